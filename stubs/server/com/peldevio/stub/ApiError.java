// Backend stand-in: a refused request, answered as {"resultCode": code, "error": text}.
package com.peldevio.stub;

public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String text) {
        super(text);
        this.code = code;
    }
}

// Backend stand-in: one endpoint; what it returns becomes the reply's `data` (Gson), an ApiError its error.
package com.peldevio.stub;

public interface Endpoint {
    Object handle(Request r) throws ApiError;
}

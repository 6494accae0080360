package com.peldevio.user;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

/*
 * Holds the app's own permission name as a string constant.
 */
package com.peldevio.user;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.peldevio.user.permission.MIPUSH_RECEIVE";
    }
}

/*
 * Declares an empty public class with no fields or methods.
 */
package com.peldevio.user.commom;

public class PicUtil {

}

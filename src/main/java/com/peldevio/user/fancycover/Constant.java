/*
 * Holds two static settings: a photo count of 9 and a scale rate of 0.9.
 */
package com.peldevio.user.fancycover;

public class Constant {

    public static final int PHOTO_NUM = 9;
    /**
     * Not final, unlike PHOTO_NUM, so any code can reassign this value at runtime.
     */
    public static float GALLEY_SCALE_RATE = 0.9f;

}

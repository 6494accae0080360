/*
 * Carries a public int id (0 unless assigned) and a constant CANCEL_ORDER equal to 998.
 */
package com.peldevio.user.event;

public class Event_Refresh_OrderStaus {

    public final static int CANCEL_ORDER = 998;

    public int id;
}

/*
 * Reports the outcome of a share through a boolean flag set at construction.
 */
package com.peldevio.user.event;

public class Event_Share {

    public boolean isSuccess;

    public Event_Share(boolean isSuccess){

        this.isSuccess =  isSuccess;
    }

}

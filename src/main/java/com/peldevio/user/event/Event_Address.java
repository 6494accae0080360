/*
 * Bundles a receiver address and an integer mode into one event object.
 */
package com.peldevio.user.event;

import com.peldevio.user.model.ReceiverAddress;

public class Event_Address {

    public ReceiverAddress info;
    public Integer mode;

    public Event_Address(ReceiverAddress info,Integer mode){
        this.info = info;
        this.mode = mode;
    }

}

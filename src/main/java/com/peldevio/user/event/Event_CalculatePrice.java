/*
 * Wraps a computed price; since it is a boxed Double, it may hold null.
 */
package com.peldevio.user.event;

public class Event_CalculatePrice {

    public Double price;
    public Event_CalculatePrice(Double price){
        this.price = price;
    }
}

/*
 * Carries no data; only the type itself signals the event.
 */
package com.peldevio.user.event;

public class Event_ChangeLocation {
    public Event_ChangeLocation() {

    }
}

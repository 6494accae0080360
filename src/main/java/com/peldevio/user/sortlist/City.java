/*
 * Holds a city's name and a second string, pinyi, each readable and replaceable through plain
 * getters and setters, with no checks on either value.
 */
package com.peldevio.user.sortlist;

/**
 * Model class for a City.
 */
public class City {
    public String name;
    public String pinyi;

    public City() {
    }

    public City(String name, String pinyi) {
        this.name = name;
        this.pinyi = pinyi;
    }

    public String getName() {
        return name;
    }

    public String getPinyi() {
        return pinyi;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyi(String pinyi) {
        this.pinyi = pinyi;
    }
}

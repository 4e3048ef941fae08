/*
 * Holder for a code, a name and an android.graphics.Point. The Point is kept by reference, so
 * changing the object returned by getLocation, or the one passed to setLocation, changes the
 * stored location too.
 */
package com.zenrevio.model;

import android.graphics.Point;

public class AirportLocation {
    private String code;
    private String name;
    private Point location;

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

/*
 * Mutable holder for three strings, code, name and city, each with a getter and a setter; values
 * are stored as given, with no check or copy, and stay null until set.
 */
package com.zenrevio.model;

public class AirportBrief {
    private String code;
    private String name;
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

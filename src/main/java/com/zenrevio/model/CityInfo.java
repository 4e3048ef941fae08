/*
 * Three strings named first, second and third, with getters and setters. It has the same shape as
 * StringTriple but is a separate type, so neither can be passed where the other is expected.
 */
package com.zenrevio.model;

public class CityInfo {
    private String first;
    private String second;
    private String third;

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

}

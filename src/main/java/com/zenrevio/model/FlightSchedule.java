package com.zenrevio.model;

/**
 * Holder for a date, time and route kept as strings; origin has a setter but no getter.
 */
public class FlightSchedule {
    private String date;
    private String time;
    private String origin;
    private String destination;

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}

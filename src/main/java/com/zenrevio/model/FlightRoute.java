/*
 * Four strings, airline, flightNo, origin and destination, that can be set but not read back,
 * because the class has no getters.
 */
package com.zenrevio.model;

public class FlightRoute {
    private String airline;
    private String flightNo;
    private String origin;
    private String destination;

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }
}

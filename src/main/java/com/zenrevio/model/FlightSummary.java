package com.zenrevio.model;

/**
 * Holder for a flight's airline, number, route and status, all strings that stay null until set.
 */
public class FlightSummary {
    // Fields
    private String airline;
    private String flight;
    private String origin;
    private String destination;
    private String status;

    // Methods
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAirline() {
        return airline;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public String getFlight() {
        return flight;
    }

    public void setFlight(String flight) {
        this.flight = flight;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }
}

/*
 * Seven strings, each with a getter and a setter that store and return the value unchanged.
 * Nothing checks formats, so as far as this class is concerned every field, time and status
 * included, is free text.
 */
package com.zenrevio.model;

/**
 * A flight reminder as the airremind table holds it; unset fields stay null.
 */
public class AirportNames {
    private String flightNo;
    private String flightId;
    /**
     * Kept as a String, not parsed; how the time is read is up to the caller.
     */
    private String scheduledTime;
    private String stationName;
    private String stationNameEn;
    private String direction;
    private String status;

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getFlightId() {
        return flightId;
    }

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationNameEn() {
        return stationNameEn;
    }

    public void setStationNameEn(String stationNameEn) {
        this.stationNameEn = stationNameEn;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

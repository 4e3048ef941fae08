/*
 * Ten String fields for one flight entry; setters store values as given, and every field stays
 * null until set. Every field except aircraftType has a getter, so aircraftType can be written but
 * not read from outside the class.
 */
package com.zenrevio.model;

public class FlightDetail {
    private String flightNo;
    private String scheduledTime;
    private String status;
    /**
     * statusEn and stationNameEn are kept apart from status and stationName, so setting one leaves
     * its counterpart unchanged.
     */
    private String statusEn;
    private String stationName;
    private String stationNameEn;
    private String flightId;
    private String direction;
    private String aircraftType;
    /**
     * Kept as a String; no color format is checked or parsed here.
     */
    private String color;

    public String getStatusEn() {
        return statusEn;
    }

    public void setStatusEn(String statusEn) {
        this.statusEn = statusEn;
    }

    public String getColor() {
        return color;
    }

    public void setAircraftType(String aircraftType) {
        this.aircraftType = aircraftType;
    }

    public String getDirection() {
        return direction;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFlightId() {
        return flightId;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getStatus() {
        return status;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStationNameEn() {
        return stationNameEn;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStationNameEn(String stationNameEn) {
        this.stationNameEn = stationNameEn;
    }
}

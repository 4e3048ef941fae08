package com.zenrevio.model;

/**
 * Mutable holder of per-flight display fields, all kept as strings; any field left unset stays
 * null.
 */
public class FlightDetail {
    private String gate;
    private String seat;
    private String boarding;
    private String terminal;
    private String checkin;
    private String carousel;
    private String counter;
    private String status;
    private String aircraftType;
    private String remark;

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The aircraft type has a setter but no getter, so it cannot be read back through this class.
     */
    public void setAircraftType(String aircraftType) {
        this.aircraftType = aircraftType;
    }

    public String getStatus() {
        return status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCounter() {
        return counter;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGate() {
        return gate;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public String getSeat() {
        return seat;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    public String getBoarding() {
        return boarding;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getCheckin() {
        return checkin;
    }

    public void setBoarding(String boarding) {
        this.boarding = boarding;
    }

    public String getCarousel() {
        return carousel;
    }

    public void setCheckin(String checkin) {
        this.checkin = checkin;
    }

    public void setCarousel(String carousel) {
        this.carousel = carousel;
    }
}

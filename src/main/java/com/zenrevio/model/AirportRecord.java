package com.zenrevio.model;

/**
 * Write-only airport record with IATA and ICAO codes; no getters exist.
 */
public class AirportRecord {
    private String name;
    private String nameEn;
    private String code;
    private String iata;
    private String icao;
    private String city;
    private String cityEn;
    private String country;
    private String countryEn;

    public void setName(String name) {
        this.name = name;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIata(String iata) {
        this.iata = iata;
    }

    public void setIcao(String icao) {
        this.icao = icao;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityEn(String cityEn) {
        this.cityEn = cityEn;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryEn(String countryEn) {
        this.countryEn = countryEn;
    }
}

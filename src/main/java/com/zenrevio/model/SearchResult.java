package com.zenrevio.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Raw-typed lists and map, so nothing checks element types; callers must cast what they read, and
 * collections are stored by reference.
 */
public class SearchResult {
    private ArrayList flights;
    private ArrayList airlines;
    private ArrayList airports;
    private ArrayList countries;
    private HashMap cache;

    public HashMap getCache() {
        return cache;
    }

    public void setFlights(ArrayList flights) {
        this.flights = flights;
    }

    public void setCache(HashMap cache) {
        this.cache = cache;
    }

    public ArrayList getFlights() {
        return flights;
    }

    public void setAirlines(ArrayList airlines) {
        this.airlines = airlines;
    }

    public ArrayList getAirlines() {
        return airlines;
    }

    public void setAirports(ArrayList airports) {
        this.airports = airports;
    }

    public ArrayList getAirports() {
        return airports;
    }

    public void setCountries(ArrayList countries) {
        this.countries = countries;
    }

    public ArrayList getCountries() {
        return countries;
    }
}

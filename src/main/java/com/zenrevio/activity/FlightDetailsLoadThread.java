/*
 * Loads one flight's details in the background for FlightDetailsActivity. run fetches JSON for the
 * activity's flightId through ApiClient and copies the needed fields into the activity's shared
 * flightInfo map under lowercase keys. It then posts 0 to the activity's handler, which reads the
 * map only after that message. Request failures post 1, and so do parse failures inside the inner
 * try. Blank belt and weather values are stored as a single space.
 */
package com.zenrevio.activity;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenrevio.api.ApiClient;

class FlightDetailsLoadThread extends Thread {
    /**
     * Per-run scratch values; run writes them and copies them into flightInfo, and nothing else in
     * this class reads them.
     */
    private String response;
    final FlightDetailsActivity activity;
    private String time;
    private String now;
    private String wind;
    private String weather;
    private String temperature;
    private String belt;

    FlightDetailsLoadThread(FlightDetailsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            // Blocking network call, so run must stay off the UI thread; ClientProtocolException
            // and IOException from here post 1.
            this.response = ApiClient.getFlightDetails(this.activity.flightId);

            try {
                // Each getString below throws JSONException if its key is missing, so an
                // incomplete body stops before message 0 and posts 1.
                JSONObject object = new JSONObject(this.response);
                String flno = object.getString("FLNO");
                String sodt = object.getString("SODT");
                String flid = object.getString("FLID");
                String trml = object.getString("TRML");
                String status = object.getString("status");
                String statusEn = object.getString("status_en");
                String airlineName = object.getString("airline_name");
                String airlineNameEn = object.getString("airline_name_en");
                String checkinArea = object.getString("checkin_area");
                String stationName = object.getString("station_name");
                String stationNameEn = object.getString("station_name_en");
                this.activity.flightInfo.put("flid", flid);
                this.activity.flightInfo.put("flno", flno);
                this.activity.flightInfo.put("sodt", sodt);
                this.activity.flightInfo.put("trml", trml);
                this.activity.flightInfo.put("airline_name", airlineName);
                this.activity.flightInfo.put("airline_name_en", airlineNameEn);
                // The body's "checkin_area" value is stored under the shorter key "checkin".
                this.activity.flightInfo.put("checkin", checkinArea);
                this.activity.flightInfo.put("station_name", stationName);
                this.activity.flightInfo.put("station_name_en", stationNameEn);
                this.activity.flightInfo.put("status", status);
                this.activity.flightInfo.put("status_en", statusEn);
                // GATE and BAGGAGE must be JSON objects; a missing one throws JSONException, which
                // reports the failure like a network error.
                String gate = object.getJSONObject("GATE").getString("GATE");
                this.activity.flightInfo.put("gate", gate);
                JSONObject baggage = object.getJSONObject("BAGGAGE");
                // An empty BELT is stored as " " so the map never holds an empty string: BELT ""
                // stores " ", and BELT "12" stores "12".
                if(baggage.getString("BELT").equals("")) {
                    this.belt = " ";
                } else {
                    this.belt = baggage.getString("BELT");
                }

                this.activity.flightInfo.put("belt", this.belt);
                // Departures ("start") use the gate's PGOT time and fall back to SODT when PGOT is
                // empty; all other directions use SODT directly.
                if(this.activity.direction.equals("start")) {
                    this.time = object.getJSONObject("GATE").getString("PGOT");
                    if(this.time.equals("")) {
                        this.time = object.getString("SODT");
                    }
                } else {
                    this.time = object.getString("SODT");
                }

                this.activity.flightInfo.put("time", this.time);
                // weather is first read as a string: an empty string fills all four weather
                // entries with " ". Anything else must parse as an object holding now, wind,
                // weather and temperature.
                if(!object.getString("weather").equals("")) {
                    JSONObject weatherObject = object.getJSONObject("weather");
                    this.now = weatherObject.getString("now");
                    this.wind = weatherObject.getString("wind");
                    this.weather = weatherObject.getString("weather");
                    this.temperature = weatherObject.getString("temperature");
                } else {
                    this.now = " ";
                    this.wind = " ";
                    this.weather = " ";
                    this.temperature = " ";
                }

                this.activity.flightInfo.put("now", this.now);
                this.activity.flightInfo.put("wind", this.wind);
                this.activity.flightInfo.put("weather", this.weather);
                this.activity.flightInfo.put("temperature", this.temperature);
                // Sent only after every put above, so the handler sees a complete map.
                this.activity.handler.sendEmptyMessage(0);
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed or incomplete body is reported with the same code as a network
                // failure.
                this.activity.handler.sendEmptyMessage(1);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            this.activity.handler.sendEmptyMessage(1);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            this.activity.handler.sendEmptyMessage(1);
        }

    }
}

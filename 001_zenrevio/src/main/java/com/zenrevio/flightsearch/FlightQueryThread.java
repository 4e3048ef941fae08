package com.zenrevio.flightsearch;

import com.zenrevio.activity.AirSearchActivity;
import com.zenrevio.api.ApiClient;
import com.zenrevio.model.AppConfig;
import com.zenrevio.model.FlightDetail;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one search request off the UI thread, parses the "rows" array into the shared flights list
 * and signals the fragment's handler.
 */
class FlightQueryThread extends Thread {

	final FlightSearchFragment fragment;
	private final String direction;
	private final String searchType;
	private final String keyword;
	private String result;

	FlightQueryThread(FlightSearchFragment query, String loadMode,
			String querytype, String keyword) {
		this.fragment = query;
		this.direction = loadMode;
		this.searchType = querytype;
		this.keyword = keyword;
	}

	public void run() {
		try {
			String loadMode = "";
			if ((this.direction.equals("1"))) {
				loadMode = "down";
			} else if (this.direction.equals("0")) {
				loadMode = "up";
			}
			// pageIndex and refreshCount are read from the fragment when the thread runs, not when
			// it was created.
			result = ApiClient.searchFlights(AppConfig.userId,
					AirSearchActivity.airportCode, this.searchType,
					this.keyword, loadMode,
					String.valueOf(fragment.pageIndex),
					String.valueOf(fragment.refreshCount),AppConfig.token);
			try {
				JSONArray jArr = new JSONObject(result)
						.getJSONArray("rows");

				// Any page after the first marks loading finished and turns off further pull-up
				// loads, so at most two pages are fetched until a refresh.
				if (this.fragment.pageIndex > 1) {
					AppConfig.loadMoreText = "加载完毕";
					// Called from this background thread, not the UI thread.
					fragment.listView.setCanPullUpLoad(false);
				}
				if (!(jArr.length() == 0)) {
					for (int i = 0; i < jArr.length(); i++) {
						FlightDetail flight = new FlightDetail();
						flight.setGate(jArr.getJSONObject(i).getString(
								"FLNO"));
						flight.setSeat(jArr.getJSONObject(i).getString(
								"SODT"));
						flight.setBoarding(jArr.getJSONObject(i).getString(
								"ex_status"));

						flight.setTerminal(jArr.getJSONObject(i)
								.getString("FTSS_en"));
						flight.setCheckin(jArr.getJSONObject(i).getString(
								"station_name"));

						flight.setCarousel(jArr.getJSONObject(i).getString(
								"station_name_en"));
						flight.setAircraftType(jArr.getJSONObject(i)
								.getString("CSFT"));
						flight.setCounter(jArr.getJSONObject(i).getString(
								"FLID"));
						flight.setRemark(jArr.getJSONObject(i).getString(
								"color"));
						// in "0" mode the rows go in front of the entries already listed
						if (this.direction.equals("0")) {
							this.fragment.flights.add(i, flight);
						} else {
							this.fragment.flights.add(flight);
						}
					}
				}
				if (this.direction.equals("1")) {
					fragment.messageHandler.sendEmptyMessage(1);
				} else {
					fragment.messageHandler.sendEmptyMessage(0);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// Only I/O errors report failure to the user; protocol and JSON errors are only
			// logged.
			e.printStackTrace();
			
			fragment.messageHandler.sendEmptyMessage(2);
		}
	}

}

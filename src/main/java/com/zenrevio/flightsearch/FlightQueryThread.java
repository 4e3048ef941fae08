/*
 * Sends one search request carrying the fragment's current page and refresh counters, turns each
 * row of the JSON reply into a FlightDetail and posts the batch to the fragment's messageHandler.
 * The direction argument picks both the mode sent to the server and the message code. "1" sends
 * "down" and posts code 1 (append), while any other value posts code 0 (insert at front). Network
 * and parse failures post code 2. The counters are read when run() executes, not when the thread
 * is built.
 */
package com.zenrevio.flightsearch;

import com.zenrevio.activity.AirSearchActivity;
import com.zenrevio.api.ApiClient;
import com.zenrevio.model.AppConfig;
import com.zenrevio.model.FlightDetail;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one search request off the UI thread, parses the "rows" array and hands the rows to the
 * fragment's handler, which puts them in the shared flights list on the UI thread.
 */
class FlightQueryThread extends Thread {

	final FlightSearchFragment fragment;
	private final String direction;
	private final String searchType;
	private final String keyword;
	private String result;

	FlightQueryThread(FlightSearchFragment fragment, String loadMode,
			String querytype, String keyword) {
		this.fragment = fragment;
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
			result = ApiClient.searchFlights(AppConfig.userId,
					AirSearchActivity.airportCode, this.searchType,
					this.keyword, loadMode,
					String.valueOf(fragment.pageIndex),
					String.valueOf(fragment.refreshCount),AppConfig.token);
			try {
				JSONArray jArr = new JSONObject(result)
						.getJSONArray("rows");
				ArrayList rows = new ArrayList();

				// Any page past the first turns the footer text to "加载完毕" and disables pull-up
				// loading, even when rows come back; onRefresh turns it back on.
				if (this.fragment.pageIndex > 1) {
					AppConfig.loadMoreText = "加载完毕";
					fragment.listView.setCanPullUpLoad(false);
				}
				// An empty "rows" array still posts a message with an empty list, so the handler
				// closes the loading dialog and can show the no-result view.
				if (!(jArr.length() == 0)) {
					for (int i = 0; i < jArr.length(); i++) {
						FlightDetail flight = new FlightDetail();
						// getString throws JSONException if any of these keys is missing, which
						// drops the whole batch and posts code 2 instead.
						flight.setFlightNo(jArr.getJSONObject(i).getString(
								"FLNO"));
						flight.setScheduledTime(jArr.getJSONObject(i).getString(
								"SODT"));
						flight.setStatus(jArr.getJSONObject(i).getString(
								"ex_status"));

						flight.setStatusEn(jArr.getJSONObject(i)
								.getString("FTSS_en"));
						flight.setStationName(jArr.getJSONObject(i).getString(
								"station_name"));

						flight.setStationNameEn(jArr.getJSONObject(i).getString(
								"station_name_en"));
						flight.setAircraftType(jArr.getJSONObject(i)
								.getString("CSFT"));
						flight.setFlightId(jArr.getJSONObject(i).getString(
								"FLID"));
						flight.setColor(jArr.getJSONObject(i).getString(
								"color"));
						rows.add(flight);
					}
				}
				if (this.direction.equals("1")) {
					fragment.messageHandler.obtainMessage(1, rows).sendToTarget();
				} else {
					fragment.messageHandler.obtainMessage(0, rows).sendToTarget();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				fragment.messageHandler.sendEmptyMessage(2);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			fragment.messageHandler.sendEmptyMessage(2);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// I/O, protocol and unreadable answers all report failure to the user.
			e.printStackTrace();
			
			fragment.messageHandler.sendEmptyMessage(2);
		}
	}

}

/*
 * Performs one flight query off the UI thread. It calls ApiClient.searchFlights with user, airport
 * code, kind, keyword, load mode, both page counters and token, and converts the JSON rows into
 * FlightDetail objects. It posts them to the fragment's handler as message 1 for direction "1", or
 * 0 otherwise. Network, protocol and row-parsing failures post message 2.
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

class SearchThread extends Thread {
	private final String direction;
	private String response;
	private final String kind;
	private final String keyword;
	final ArriveFragment fragment;

	SearchThread(ArriveFragment fragment, String direction, String kind,
			String keyword) {
		super();
		this.fragment = fragment;
		this.direction = direction;
		this.kind = kind;
		this.keyword = keyword;
	}

	@Override
	public void run() {
		try {
			String loadMode = "";
			// Direction "1" maps to "down" and "0" to "up"; any other value, such as the empty
			// string from the first load, sends an empty mode.
			if (direction.equals("1")) {
				loadMode = "down";
			} else if (direction.equals("0")) {
				loadMode = "up";
			}
			// The page counters are read when the thread runs, not when it was created, so a
			// change made in between is sent.
			response = ApiClient.searchFlights(
					AppConfig.userId, AirSearchActivity.airportCode, kind, keyword, loadMode, String.valueOf(fragment.pageDown),
					String.valueOf(fragment.pageUp), AppConfig.token);
			try {
				JSONObject jsonObject = new JSONObject(response);
				JSONArray jsonArray = jsonObject.getJSONArray("rows");
				ArrayList rows = new ArrayList();
				// Any answer while pageDown exceeds 1, that is after a load-more, marks loading
				// finished and disables pull-up, even when rows arrive.
				if (fragment.pageDown > 1) {
					AppConfig.loadMoreText = "加载完毕";
					fragment.listView.setCanPullUpLoad(false);
				}
				if (jsonArray.length() != 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						FlightDetail detail = new FlightDetail();
						// Each row must hold all nine keys; one missing key throws JSONException
						// and the whole answer is reported as message 2.
						detail.setFlightNo(jsonArray.getJSONObject(i).getString(
								"FLNO"));
						detail.setScheduledTime(jsonArray.getJSONObject(i)
								.getString("SODT"));
						detail.setStatus(jsonArray.getJSONObject(i)
								.getString("ex_status"));
						detail.setStatusEn(jsonArray.getJSONObject(i)
								.getString("FTSS_en"));
						detail.setStationName(jsonArray.getJSONObject(i).getString(
								"station_name"));
						detail.setStationNameEn(jsonArray.getJSONObject(i).getString(
								"station_name_en"));
						detail.setAircraftType(jsonArray.getJSONObject(i)
								.getString("CSFT"));
						detail.setFlightId(jsonArray.getJSONObject(i).getString(
								"FLID"));
						detail.setColor(jsonArray.getJSONObject(i).getString(
								"color"));
						rows.add(detail);

					}
				}
				// Sent even when rows is empty, so the UI still stops refreshing. The rows reach
				// the list in the handler, on the UI thread.
				if (direction.equals("1")) {
					fragment.handler.obtainMessage(1, rows).sendToTarget();
				} else {
					fragment.handler.obtainMessage(0, rows).sendToTarget();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				fragment.handler.sendEmptyMessage(2);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			fragment.handler.sendEmptyMessage(2);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			fragment.handler.sendEmptyMessage(2);
		}
	}
}

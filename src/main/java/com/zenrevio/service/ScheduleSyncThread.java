/*
 * Fetches details for AppConfig.alarmFlightId off the main thread and stores the JSON status and
 * SODT values through the receiver's database.
 */
package com.zenrevio.service;

import com.zenrevio.api.ApiClient;
import com.zenrevio.model.AppConfig;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

class ScheduleSyncThread extends Thread {

	private String response;
	final AlarmReceiver receiver;
	ScheduleSyncThread(AlarmReceiver receiver) {
		this.receiver = receiver;
	}

	public void run() {
		try {
			response = ApiClient.getFlightDetails(AppConfig.alarmFlightId);
			JSONObject jsonObject = new JSONObject(response);
			String status = jsonObject.getString("status");
			String time = jsonObject.getString("SODT");

			// An empty SODT leaves the stored reminder as it was; a missing key throws
			// JSONException, which is only printed.
			if (time.length() != 0) {

				// Opened just for this update, then closed.
				receiver.database.open();
				receiver.database.updateRemind(AppConfig.alarmFlightId, status, time);
				receiver.database.close();

			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}

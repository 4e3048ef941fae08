/*
 * Reads the airport info config through ApiClient and writes the main hotline, two complaint
 * numbers and eight grouped service numbers into HotlineAty's fields, which HotlineHandlerCallback
 * then puts on screen.
 */
package com.zenrevio.aty.service;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenrevio.api.ApiClient;

/**
 * Loads the hotline config off the main thread. It sends 0 after filling the fields, or 1 on a
 * network error or an answer it cannot read.
 */
class LoadHotlinesThread extends Thread {
	final HotlineAty aty;

	LoadHotlinesThread(HotlineAty aty) {
		super();
		this.aty = aty;
	}

	@Override
	public void run() {
		try {
			String result = ApiClient.getInfoConfig();
			JSONObject json = new JSONObject(result);
			JSONArray complaints = json.getJSONArray("airport_complaint");
			this.aty.hotlineNumber = json.getString("airport_hotline");
			// The complaint array needs at least two entries; fewer make get throw JSONException,
			// which ends in message 1.
			this.aty.complaintANumber = (String) complaints.get(0);
			this.aty.complaintBNumber = (String) complaints.get(1);

			// All eight keys are read before any slot is written, so a missing key leaves
			// phoneNumbers untouched.
			String number1 = json.getString("lost_t1");
			String number2 = json.getString("lost_t2");
			String number3 = json.getString("temporary_boarding_pass");
			String number4 = json.getString("medical_emergency");
			String number5 = json.getString("airport_police");
			String number6 = json.getString("airport_fire_chief");
			String number7 = json.getString("taxi_booking");
			String number8 = json.getString("transportation_complaints");

			// The slot layout is fixed: group 0 holds three numbers, group 1 one, groups 2 and 3
			// two each, so phoneNumbers must already have rows at least that long.
			this.aty.phoneNumbers[0][0] = number1;
			this.aty.phoneNumbers[0][1] = number2;
			this.aty.phoneNumbers[0][2] = number3;
			this.aty.phoneNumbers[1][0] = number4;
			this.aty.phoneNumbers[2][0] = number5;
			this.aty.phoneNumbers[2][1] = number6;
			this.aty.phoneNumbers[3][0] = number7;
			this.aty.phoneNumbers[3][1] = number8;

			this.aty.handler.sendEmptyMessage(0);

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			this.aty.handler.sendEmptyMessage(1);
		} catch (IOException e) {
			e.printStackTrace();
			this.aty.handler.sendEmptyMessage(1);
		} catch (JSONException e) {
			e.printStackTrace();
			this.aty.handler.sendEmptyMessage(1);
		}
	}
}

/*
 * Fetches the advertisement list for the "index4" key on a background thread and collects each
 * JSON element's "image" string into activity.imageNames. It then sends 0 to the activity's
 * handler, or 2 on any failure. AirServiceHandler case 0 reads that list to build the banner pages
 * and indicators.
 */
package com.zenrevio.activity;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenrevio.api.ApiClient;

/**
 * Loads the "index4" image paths and sends 0 when done or 2 when the load fails.
 */
class AirServiceImageLoadThread extends Thread {
	private String response;
	
	final AirServiceActivity activity;
	
	AirServiceImageLoadThread(AirServiceActivity airServiceActivity) {
		this.activity = airServiceActivity;
	}

	@Override
	public void run() {
		try {
			response=ApiClient.getAdvertisements("index4");
			JSONArray jsonArray=new JSONArray(response);
			activity.imageNames=new ArrayList<String>();
			for (int r = 0; r < jsonArray.length(); r++) {
				JSONObject object=jsonArray.getJSONObject(r);
				// An element without "image" makes getString throw JSONException, which ends the
				// load and sends 2.
				activity.imageNames.add(object.getString("image"));
			}
			activity.handler.sendEmptyMessage(0);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		} catch (JSONException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		} catch (IOException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		}
	}
};

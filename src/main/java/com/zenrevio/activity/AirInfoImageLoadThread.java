/*
 * Fetches the advertisement list for the "index3" key on a background thread and collects each
 * JSON element's "image" string into activity.imageUrls. It then sends 0 to the activity's
 * handler, or 2 on any failure. The list is replaced with a new one before parsing, so what it
 * holds on failure depends on how far the loop got.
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
 * Loads the "index3" banner image paths and sends 0 when done or 2 when the load fails.
 */
class AirInfoImageLoadThread extends Thread {
	private String response;
	final AirInfoActivity activity;
	
	AirInfoImageLoadThread(AirInfoActivity airInfoActivity) {
		this.activity = airInfoActivity;
	}

	@Override
	public void run() {
		try {
			response=ApiClient.getAdvertisements("index3");
			JSONArray jsonArray=new JSONArray(response);
			activity.imageUrls=new ArrayList<String>();
			for (int r = 0; r < jsonArray.length(); r++) {
				JSONObject object=jsonArray.getJSONObject(r);
				// getString throws JSONException when an element lacks "image", which ends the
				// whole load and sends 2 instead of 0.
				activity.imageUrls.add(object.getString("image"));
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

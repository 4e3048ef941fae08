/*
 * Fetches the More page banner list on a background thread and keeps the image field of each JSON
 * array element in activity.imageUrls. It reports to the activity's handler with message 0 on
 * success, or 2 on any HTTP, I/O or JSON failure.
 */
package com.zenrevio.activity;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenrevio.api.ApiClient;

class MoreBannerLoader extends Thread {
	final MoreActivity activity;
	private String responseText;

	MoreBannerLoader(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			responseText = ApiClient.getAdvertisements("index5");
			JSONArray imageArray = new JSONArray(responseText);
			// imageUrls is replaced before message 0 is sent, so the handler reads the complete list.
			activity.imageUrls = new ArrayList<String>();
			for (int i = 0; i < imageArray.length(); i++) {
				JSONObject object = imageArray.getJSONObject(i);
				activity.imageUrls.add(object.getString("image"));
			}
			// An empty array still sends 0 with imageUrls empty, which lets the handler mark the
			// banners as not ready.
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
}

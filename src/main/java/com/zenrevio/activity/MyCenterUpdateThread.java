package com.zenrevio.activity;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

import com.zenrevio.api.ApiClient;

/**
 * result stays -1 when an exception is caught, so a failed call never sends the success code 0.
 */
class MyCenterUpdateThread extends Thread {
	private int result = -1;
	final MyCenterActivity activity;

	MyCenterUpdateThread(MyCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// The id card is uppercased before sending.
			String id = activity.idCard.toUpperCase();
			result = ApiClient.updateUser(activity.phone, activity.oldPassword, activity.newPassword, id);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(result);
	}
}

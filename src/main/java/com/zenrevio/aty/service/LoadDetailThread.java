/*
 * Fetches one shop's details on a background thread, copies the JSON fields into EatShopDetailAty,
 * and then signals its uiHandler with 1 on success or 0 on a caught failure, so the screen is
 * filled on the main thread.
 */
package com.zenrevio.aty.service;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenrevio.api.ApiClient;

class LoadDetailThread extends Thread {
	final EatShopDetailAty detailAty;

	LoadDetailThread(EatShopDetailAty detailAty, String shopId) {
		super();
		this.detailAty = detailAty;
		this.shopId = shopId;
	}

	private final String shopId;

	@Override
	public void run() {
		try {
			JSONObject json;
			String result = ApiClient.getBusinessDetails(shopId);
			json = new JSONObject(result);
			// Each Chinese value is joined to its English one with a newline, so title "A" and
			// title_en "B" become "A\nB", shown on two lines.
			this.detailAty.name = json.getString("title") + "\n"
					+ json.getString("title_en");
			this.detailAty.hours = json.getString("business_hours");
			this.detailAty.type = json.getString("scope") + "\n"
					+ json.getString("scope_en");
			this.detailAty.location = json.getString("position") + "\n"
					+ json.getString("position_en");
			this.detailAty.description = json.getString("desc");
			this.detailAty.imagePath = json.getString("image");
			// The message is sent only after every field is set, so the handler reads a complete
			// record.
			this.detailAty.uiHandler.sendEmptyMessage(1);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			this.detailAty.uiHandler.sendEmptyMessage(0);
		} catch (JSONException e) {
			// A reply that is not JSON or lacks a key lands here; fields set before the failing
			// key stay in the activity, but only message 0 is sent.
			e.printStackTrace();
			this.detailAty.uiHandler.sendEmptyMessage(0);
		} catch (IOException e) {
			e.printStackTrace();
			this.detailAty.uiHandler.sendEmptyMessage(0);
		}
	}
}

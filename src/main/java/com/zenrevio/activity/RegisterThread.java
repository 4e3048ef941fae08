package com.zenrevio.activity;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenrevio.model.AirportRecord;
import com.zenrevio.api.ApiClient;

/**
 * Sends the registration request off the UI thread and reports back through activity.handler with
 * 0 for success, 105 for a name already registered, or 1 for any other failure.
 */
class RegisterThread extends Thread {
	private final String account;
	private final String groupId;
	private final String password;
	private final String region;
	private String response;
	final RegisterActivity activity;
	
	RegisterThread(RegisterActivity registerActivity,String account,String password,String groupId,String region) {
		this.activity = registerActivity;
		this.account = account;
		this.password = password;
		this.groupId = groupId;
		this.region = region;
	}

	@Override

	public void run() {
		try {
			response = ApiClient.register(account, password,groupId, region);
			try {
				JSONObject e = new JSONObject(response);
				// A missing "error" key counts as "200", so a reply without it is treated as
				// success.
				if (e.optString("error", "200").equals("200"))
				{
					// The fields are copied into an AirportRecord whose setter names do not match
					// the keys, for example "username" goes into setIata.
					AirportRecord info=new AirportRecord();
					info.setName(e.getString("group_name"));
					info.setNameEn(e.getString("region"));
					info.setCode(e.getString("uid"));
					info.setIata(e.getString("username"));
					info.setIcao(e.getString("created"));
					info.setCity(e.getString("idcode"));
					info.setCityEn(e.getString("group_id"));
					info.setCountry(e.getString("role"));
					info.setCountryEn(e.getString("mobile"));
					// If any getString above throws, the JSONException is caught below and the
					// failure is reported.
					activity.handler.sendEmptyMessage(0);
				}
				else{
					activity.handler.sendEmptyMessage(e.optString("error").equals("105") ? 105 : 1);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				activity.handler.sendEmptyMessage(1);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(1);
		} catch (IOException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
};

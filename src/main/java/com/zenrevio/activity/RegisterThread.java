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
	private final String phone;
	private final String password;
	private final String region;
	private String response;
	final RegisterActivity activity;
	
	RegisterThread(RegisterActivity registerActivity,String account,String password,String phone,String region) {
		this.activity = registerActivity;
		this.account = account;
		this.password = password;
		this.phone = phone;
		this.region = region;
	}

	@Override

	public void run() {
		try {
			response = ApiClient.register(account, password,phone, region);
			try {
				JSONObject object = new JSONObject(response);
				// A missing "error" key counts as "200", so a reply without it is treated as
				// success.
				if (object.optString("error", "200").equals("200"))
				{
					AirportRecord user=new AirportRecord();
					user.setGroupName(object.getString("group_name"));
					user.setRegion(object.getString("region"));
					user.setUid(object.getString("uid"));
					user.setUsername(object.getString("username"));
					user.setCreated(object.getString("created"));
					user.setIdCard(object.getString("idcode"));
					user.setGroupId(object.getString("group_id"));
					user.setRole(object.getString("role"));
					user.setMobile(object.getString("mobile"));
					// If any getString above throws, the JSONException is caught below and the
					// failure is reported.
					activity.handler.sendEmptyMessage(0);
				}
				else{
					activity.handler.sendEmptyMessage(object.optString("error").equals("105") ? 105 : 1);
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

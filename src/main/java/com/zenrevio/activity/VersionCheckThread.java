/*
 * Fetches the server's version record in the background and stores version, link, description and
 * forceUpdate, joined by "#", in activity.updateInfo. It then compares the server version with
 * AppConfig.appVersionName part by part. The result goes to activity.handler as 1 for an update, 0
 * for none, or 2 on failure.
 */
package com.zenrevio.activity;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenrevio.model.AppConfig;
import com.zenrevio.api.ApiClient;

/**
 * Compares the server version with AppConfig.appVersionName and sends 1 if an update exists, 0 if
 * not, or 2 on a network error or an answer it cannot read.
 */
class VersionCheckThread extends Thread {
	final UpdateActivity activity;
	
	VersionCheckThread(UpdateActivity updateActivity) {
		this.activity = updateActivity;
	}

	@Override
	public void run() {
		try {
			boolean newVersion = false;
			String response = ApiClient.getVersion();
			JSONObject json = new JSONObject(response);
			// Written before the comparison so that UpdateHandler case 1 finds it filled.
			activity.updateInfo = json.getString("version") + "#"
					+ json.getString("link") + "#"
					+ json.getString("description") + "#"
					+ json.getString("forceUpdate");
			String serverVersion = json.getString("version");
			String[] serverParts = serverVersion.split("\\.");
			String[] localParts = AppConfig.appVersionName.split("\\.");
			// Equal strings skip the loop and leave newVersion false. Otherwise the shared leading
			// parts are compared as integers and the first differing part decides. For server
			// 1.2.0 against local 1.10, it compares 1 with 1 and then 2 with 10, so there is no
			// update.
			if (!serverVersion.equals(AppConfig.appVersionName)) {
				int count = 0;
				if (serverParts.length > localParts.length) {
					count = localParts.length;
				} else {
					count = serverParts.length;
				}
				for (int i = 0; i < count; i++) {
					if (Integer.valueOf(serverParts[i]) < Integer.valueOf(localParts[i])) {
						newVersion = false;
						break;
					} else if (Integer.valueOf(serverParts[i]) > Integer
							.valueOf(localParts[i])) {
						newVersion = true;
						break;
					}
				}
			}
			// If all shared parts match, a longer server version that extends the local one still
			// counts as newer. Server 1.0.1 against local 1.0 starts with "1.0." and sends 1,
			// while local 1.0.1 against server 1.0 sends 0.
			if (newVersion)
				activity.handler.sendEmptyMessage(1);
			else if (serverParts.length > localParts.length && serverVersion.startsWith(AppConfig.appVersionName + ".")) {
				//公布的版本号是 1.0.1 。 本地版本 1.0 
				//这个情况应该算是有可用的更新
				activity.handler.sendEmptyMessage(1);
			} else {
				activity.handler.sendEmptyMessage(0);
			}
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

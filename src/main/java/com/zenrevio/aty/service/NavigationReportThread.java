/*
 * Sends one key and value to ApiClient.logNavigation on its own thread; a failed request is only
 * printed, and nothing is reported back to the Navigationaty screen.
 */
package com.zenrevio.aty.service;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.zenrevio.api.ApiClient;

class NavigationReportThread extends Thread {
	final Navigationaty aty;

	private final String key;
	private final String value;

	NavigationReportThread(Navigationaty aty, String key, String value) {
		super();
		this.key = key;
		this.aty = aty;
		this.value = value;
	}

	@Override
	public void run() {
		try {
			ApiClient.logNavigation(this.key, this.value);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

package com.zenrevio.view;

import java.io.IOException;

import com.zenrevio.api.ApiClient;

/**
 * Sends one navigation log (type, point) off the main thread; failures are only printed.
 */
class ReportThread extends Thread {

	private final String type;
	private final String point;

	ReportThread(String type, String point) {
		super();
		this.type = type;
		this.point = point;
	}

	@Override
	public void run() {
		try {
			ApiClient.logNavigation(this.type, this.point);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Reloads after a pull-to-refresh: it counts the refresh, empties the list and queries with load
 * mode "0", so the handler inserts the rows at the front.
 */
package com.zenrevio.flightsearch;

import com.zenrevio.model.AppConfig;

class RefreshRunnable implements Runnable {

	final FlightSearchFragment fragment;

	RefreshRunnable(FlightSearchFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		this.fragment.refreshCount = (1 + this.fragment.refreshCount);
		this.fragment.flights.clear();
		this.fragment.startQuery(AppConfig.keyword,
				String.valueOf(AppConfig.queryType), "0");
	}

}

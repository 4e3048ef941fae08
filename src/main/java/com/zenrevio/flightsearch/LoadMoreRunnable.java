/*
 * Loads the next page: it empties the flights list, bumps pageIndex and queries with load mode
 * "1", whose rows the handler appends.
 */
package com.zenrevio.flightsearch;

import com.zenrevio.model.AppConfig;

class LoadMoreRunnable implements Runnable {

	final FlightSearchFragment fragment;

	LoadMoreRunnable(FlightSearchFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		this.fragment.flights.clear();
		this.fragment.pageIndex = (1 + this.fragment.pageIndex);
		this.fragment.startQuery(AppConfig.keyword,
				String.valueOf(AppConfig.queryType), "1");
	}

}

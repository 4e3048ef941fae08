/*
 * Run by onRefresh after a one-second delay: it clears the shared list, advances pageUp and
 * requests direction "0", whose rows the handler prepends.
 */
package com.zenrevio.flightsearch;

import com.zenrevio.model.AppConfig;

class RefreshTask implements Runnable {
	final ArriveFragment fragment;

	RefreshTask(ArriveFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.flights.clear();
		fragment.pageUp += 1;
		fragment.requestFlights(AppConfig.searchKeyword,
				String.valueOf(AppConfig.searchMode), "0");
	}
}

/*
 * Run by onLoadMore after a one-second delay: it clears the shared list, advances pageDown and
 * requests direction "1", whose rows the handler appends.
 */
package com.zenrevio.flightsearch;

import com.zenrevio.model.AppConfig;

class LoadMoreTask implements Runnable {
	final ArriveFragment fragment;

	LoadMoreTask(ArriveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.flights.clear();
		fragment.pageDown = fragment.pageDown+1;
		fragment.requestFlights(AppConfig.searchKeyword,
				String.valueOf(AppConfig.searchMode), "1");
		
	}
}

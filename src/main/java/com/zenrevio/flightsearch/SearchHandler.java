/*
 * Applies query results on the handler's thread. Code 0 inserts rows at the front and rebinds the
 * adapter, code 1 appends and notifies it, and code 2 shows a network error.
 */
package com.zenrevio.flightsearch;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

class SearchHandler extends Handler {

	final FlightSearchFragment fragment;

	SearchHandler(FlightSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every message, including failures and unknown codes, closes the loading dialog first.
		fragment.hideLoading();
		switch (msg.what) {
		case 0:
			// in "0" mode the rows go in front of the entries already listed
			fragment.flights.addAll(0, (ArrayList) msg.obj);
			fragment.listView.setAdapter(fragment.flightAdapter);
			if (fragment.flightAdapter.isEmpty()) {
				this.fragment.listView.showNoResultView();
			} else {
				this.fragment.listView.hideNoResultView();
			}
			if ((fragment.pageIndex == 1) && (fragment.refreshCount == 1)) {
				// The selection is one past the flight index, matching the position - 1 mapping in
				// onItemClick.
				this.fragment.listView.setSelection(1
						+ fragment.findFirstLaterPosition());
			}
			fragment.finishRefresh();
			break;

		case 1:
			fragment.flights.addAll((ArrayList) msg.obj);
			fragment.flightAdapter.notifyDataSetChanged();
			fragment.finishRefresh();
			break;
		case 2:
			Toast.makeText(fragment.getActivity(), "连接服务器失败，请检查手机网络", 1000)
					.show();
			fragment.finishRefresh();
			break;
		}

	}

}

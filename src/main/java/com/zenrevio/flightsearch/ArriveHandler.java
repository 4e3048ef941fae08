package com.zenrevio.flightsearch;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

class ArriveHandler extends Handler {
	final ArriveFragment fragment;

	ArriveHandler(ArriveFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.hideLoading();
		switch (msg.what) {
		// 0: fresh result. The adapter is rebound, and on the first page in both directions the
		// list jumps to the next upcoming flight; the +1 skips the header.
		case 0:
			// Upward rows go in front of the existing rows, in server order.
			fragment.flights.addAll(0, (ArrayList) msg.obj);
			fragment.listView.setAdapter(fragment.adapter);
			if (fragment.adapter.isEmpty()) {
				fragment.listView.showNoResultView();
			} else {
				fragment.listView.hideNoResultView();
			}
			if (fragment.pageDown == 1 && fragment.pageUp == 1) {
				fragment.listView.setSelection(fragment.findNextFlightIndex() + 1);
			}
			fragment.finishRefresh();
			break;
		// 1: more rows are appended to the same list, so only a redraw is needed.
		case 1:
			fragment.flights.addAll((ArrayList) msg.obj);
			fragment.adapter.notifyDataSetChanged();
			fragment.finishRefresh();
			break;
		// 2: sent on I/O and protocol errors and on answers that cannot be read.
		case 2:
			Toast.makeText(fragment.getActivity(), "连接服务器失败，请检查手机网络", Toast.LENGTH_SHORT).show();
			fragment.finishRefresh();
			break;
		}
	}
}

/*
 * Unfollows one flight from the list by deleting its stored follow record. If a reminder exists,
 * it deletes that too and broadcasts the remind action. It then drops the flight from the
 * adapter's items and asks the handler to refresh.
 */
package com.zenrevio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zenrevio.model.FlightDetail;

class RemoveFlightClickListener implements View.OnClickListener {
	private final int position;
	final MyFlightAdapter adapter;

	RemoveFlightClickListener(MyFlightAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.dbHelper.open();
		String id = ((FlightDetail) adapter.items.get(position)).getFlightId();
		adapter.activity.dbHelper.deleteAirfocus(id);
		adapter.activity.dbHelper.close();
		boolean hasCancelNotify = adapter.activity.hasReminder(id);
		if (hasCancelNotify) {
			adapter.activity.dbHelper.open();
			adapter.activity.dbHelper.deleteAirremind(id);
			adapter.activity.dbHelper.close();
			Intent intentBroadcast = new Intent("com.zenrevio.main.isremind");
			adapter.activity.sendBroadcast(intentBroadcast);
		}
		Toast.makeText(adapter.context, "取消关注成功", 1000).show();
		adapter.items.remove(position);
		adapter.activity.adapter.notifyDataSetChanged();
		// Message 3 makes MyFlightHandler reload the flights and show the empty layout when
		// loadFlights returns false.
		adapter.activity.handler.sendEmptyMessage(3);
	}
}

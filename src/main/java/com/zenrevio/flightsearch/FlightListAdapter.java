/*
 * Binds each entry of the shared flights list to a row with four fields: station, flight number,
 * formatted scheduled time and status. The station and status fields each take two lines, the
 * second from the matching ..En field. All four texts use the colour string the server sent for
 * that flight. Rows are recycled through convertView, so every call must set every field again.
 */
package com.zenrevio.flightsearch;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrevio.model.FlightDetail;
import com.zenrevio.test.CommonUtils;
import com.cdairport.www.R;

import java.util.ArrayList;

class FlightListAdapter extends BaseAdapter {

	final FlightSearchFragment fragment;
	Context context;
	/**
	 * This is the same list object the fragment passes in, so rows the handler adds show up after
	 * notifyDataSetChanged or setAdapter without building a new adapter.
	 */
	ArrayList items;

	FlightListAdapter(FlightSearchFragment fragment, Context context,
			ArrayList items) {
		this.fragment = fragment;
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		// Returns the boxed position, not the FlightDetail, so callers that need the flight index
		// into the list themselves, as onItemClick does.
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(this.fragment.getActivity())
					.inflate(R.layout.fmt_listview_style, null);
		}
		TextView nameView = (TextView) convertView
				.findViewById(R.id.fmt_lv_style_name);
		TextView numberView = (TextView) convertView
				.findViewById(R.id.fmt_lv_style_number);
		TextView timeView = (TextView) convertView
				.findViewById(R.id.fmt_lv_style_time);
		TextView statusView = (TextView) convertView
				.findViewById(R.id.fmt_lv_style_case);
		// Color.parseColor throws IllegalArgumentException for a colour string it cannot parse, so
		// one bad row makes the whole getView call fail.
		nameView.setTextColor(Color.parseColor(((FlightDetail) this.items
				.get(position)).getColor()));
		numberView.setTextColor(Color.parseColor(((FlightDetail) this.items
				.get(position)).getColor()));
		timeView.setTextColor(Color.parseColor(((FlightDetail) this.items
				.get(position)).getColor()));
		statusView.setTextColor(Color.parseColor(((FlightDetail) this.items
				.get(position)).getColor()));
		nameView.setText(new StringBuilder(
				String.valueOf(((FlightDetail) this.items.get(position))
						.getStationName())).append("\n")
				.append(((FlightDetail) this.items.get(position)).getStationNameEn())
				.toString());

		numberView.setText(new StringBuilder(
				String.valueOf(((FlightDetail) this.items.get(position))
						.getFlightNo())).toString());
		// The scheduled time is passed to CommonUtils.formatTime, the same value
		// findFirstLaterPosition compares with the time in seconds.
		timeView.setText(CommonUtils.formatTime(((FlightDetail) this.items
				.get(position)).getScheduledTime()));
		statusView.setText(new StringBuilder(
				String.valueOf(((FlightDetail) this.items.get(position))
						.getStatus())).append("\n")
				.append(((FlightDetail) this.items.get(position)).getStatusEn())
				.toString());

		return convertView;
	}
}

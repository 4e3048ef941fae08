/*
 * Turns the flight list that ArriveFragment shares with ArriveHandler into rows showing station
 * names, flight number, formatted time and status, all tinted with the flight's server colour.
 * Because it keeps the list reference, rows the handler adds appear after notifyDataSetChanged or
 * reattaching the adapter.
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

/**
 * Binds flights to rows by reading each FlightDetail's fields.
 */
class FlightAdapter extends BaseAdapter {
	Context context;
	/**
	 * Same object as ArriveFragment.flights, and getCount reads it directly, so the list should
	 * change only on the UI thread before a redraw.
	 */
	ArrayList flights;
	final ArriveFragment fragment;

	FlightAdapter(ArriveFragment fragment, Context context, ArrayList flights) {
		super();
		this.fragment = fragment;
		this.context = context;
		this.flights = flights;
	}

	@Override
	public int getCount() {
		return flights.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the flight, so callers read the flight from the shared list
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, but their views are looked up again on every call.
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.fmt_listview_style, null);
		}
		TextView txtName = (TextView) convertView
				.findViewById(R.id.fmt_lv_style_name);
		TextView txtNumber = (TextView) convertView
				.findViewById(R.id.fmt_lv_style_number);
		TextView txtTime = (TextView) convertView
				.findViewById(R.id.fmt_lv_style_time);
		TextView txtCase = (TextView) convertView
				.findViewById(R.id.fmt_lv_style_case);

		// color holds the server "color" field and must be a colour string Color.parseColor
		// accepts, such as "#RRGGBB". Anything else throws IllegalArgumentException while drawing.
		txtName.setTextColor(Color.parseColor(((FlightDetail) flights
				.get(position)).getColor()));
		txtNumber.setTextColor(Color.parseColor(((FlightDetail) flights
				.get(position)).getColor()));
		txtTime.setTextColor(Color.parseColor(((FlightDetail) flights
				.get(position)).getColor()));
		txtCase.setTextColor(Color.parseColor(((FlightDetail) flights
				.get(position)).getColor()));

		// Both station name fields share one cell, one per line.
		txtName.setText(((FlightDetail) flights.get(position)).getStationName()
				+ "\n"
				+ ((FlightDetail) flights.get(position)).getStationNameEn());
		// Appending "" turns a null flight number into the text "null" instead of passing null.
		txtNumber.setText(((FlightDetail) flights.get(position)).getFlightNo()
				+ "");
		txtTime.setText(CommonUtils.formatTime(((FlightDetail) flights
				.get(position)).getScheduledTime()));
		txtCase.setText(((FlightDetail) flights.get(position)).getStatus()
				+ "\n" + ((FlightDetail) flights.get(position)).getStatusEn());
		return convertView;
	}
}

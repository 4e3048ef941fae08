/*
 * Builds the rows of the followed-flights list from a list of FlightDetail objects. Each row shows
 * station names, flight number, formatted scheduled time and a delete icon. The delete icon gets a
 * RemoveFlightClickListener bound to the row's position, which removes the flight from storage and
 * from items.
 */
package com.zenrevio.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrevio.model.FlightDetail;
import com.zenrevio.test.CommonUtils;
import com.cdairport.www.R;

import java.util.ArrayList;

class MyFlightAdapter extends BaseAdapter {
	Context context;
	/**
	 * This is the list the rows read; RemoveFlightClickListener removes entries from it directly.
	 */
	ArrayList items;
	final MyFlightActivity activity;

	MyFlightAdapter(MyFlightActivity activity, Context context, ArrayList items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the FlightDetail at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.myflight_listview_style, null);
		}
		TextView name = (TextView) view.findViewById(R.id.myflight_lv_style_name);
		TextView number = (TextView) view.findViewById(R.id.myflight_lv_style_number);
		TextView time = (TextView) view.findViewById(R.id.myflight_lv_style_time);
		ImageView delete = (ImageView) view.findViewById(R.id.myflight_del);
		// A new listener is set on every bind, so a recycled row's delete icon always carries its
		// current position.
		delete.setOnClickListener(new RemoveFlightClickListener(this, position));

		// The row shows the stationName and stationNameEn values on two lines, the flightNo value,
		// and the formatted scheduledTime value.
		name.setText(((FlightDetail) items.get(position)).getStationName() + "\n" + ((FlightDetail) items.get(position)).getStationNameEn());

		number.setText(((FlightDetail) items.get(position)).getFlightNo());
		time.setText(CommonUtils.formatTime(((FlightDetail) items.get(position)).getScheduledTime()));
		return view;
	}
}

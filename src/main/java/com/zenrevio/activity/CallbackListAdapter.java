/*
 * List adapter that shows each AirlineInfo in the given list as a row with its name and its
 * English name, with double quotes removed from both.
 */
package com.zenrevio.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrevio.model.AirlineInfo;
import com.cdairport.www.R;

import java.util.ArrayList;

class CallbackListAdapter extends BaseAdapter {
	final CallbackAty activity;
	Context context;
	ArrayList items;

	public CallbackListAdapter(CallbackAty activity, Context context, ArrayList items) {
		this.activity=activity;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// The row count follows items, which is held by reference, so list changes appear after
		// notifyDataSetChanged.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the item; the item click listener reads the AirlineInfo
		// from activity.items itself.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only its text is replaced; a new row is inflated only when
		// none is offered.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.callback_lv_style, null);
		}
		TextView name = (TextView)convertView.findViewById(R.id.callback_style_tv_name);
		TextView nameEn = (TextView)convertView.findViewById(R.id.callback_style_tv_name_en);
		// Items must be AirlineInfo instances, or the cast fails. Quote characters are stripped,
		// so "\"Air\"" shows as Air.
		name.setText(((AirlineInfo)items.get(position)).getName().replace("\"", ""));
		nameEn.setText(((AirlineInfo)items.get(position)).getNameEn().replace("\"", ""));

		return convertView;
	}
}

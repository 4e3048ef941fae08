/*
 * Supplies the rows of an AirServiceActivity list, taking each row's icon from iconResources and
 * its caption from pageTitles by position. The row count comes from iconResources, so pageTitles
 * must be at least as long. Rows use the same air_item_style layout as AirInfoAdapter.
 */
package com.zenrevio.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cdairport.www.R;

class AirServiceAdapter extends BaseAdapter {
	
	final AirServiceActivity activity;
	
	Context context;
	
	AirServiceAdapter(AirServiceActivity airServiceActivity,Context context) {
		this.activity = airServiceActivity;
		this.context = context;
	}

	@Override
	public int getCount() {
		return activity.iconResources.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a null convertView is inflated; a recycled row is reused and its icon and text are
		// overwritten.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.air_item_style, null);
		}
		ImageView icon = (ImageView) convertView.findViewById(R.id.item_style_iv);
		TextView text = (TextView) convertView.findViewById(R.id.item_style_tv);
		icon.setImageResource(activity.iconResources[position]);
		text.setText(activity.pageTitles[position]);
		return convertView;
	}
};

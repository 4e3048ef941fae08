/*
 * Supplies the rows of an AirInfoActivity list, taking each row's icon and caption by position
 * from the activity's parallel icons and titles arrays. The row count comes from titles, so icons
 * must hold at least as many entries for getView to find an icon for every row.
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

class AirInfoAdapter extends BaseAdapter {
	final AirInfoActivity activity;
	
	Context context;
	
	AirInfoAdapter(AirInfoActivity airInfoActivity,Context context) {
		this.activity = airInfoActivity;
		this.context = context;
	}

	@Override
	public int getCount() {
		return activity.titles.length;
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
		// Only a null convertView is inflated; a recycled row keeps its layout and just has its
		// icon and text overwritten below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.air_item_style, null);
		}
		ImageView icon = (ImageView) convertView.findViewById(R.id.item_style_iv);
		TextView title = (TextView) convertView.findViewById(R.id.item_style_tv);
		icon.setImageResource(activity.icons[position]);
		title.setText(activity.titles[position]);
		return convertView;
	}
};

/*
 * Feeds a menu grid from the activity's parallel menuTitles and menuIcons arrays. The count comes
 * from menuTitles, so menuIcons needs at least as many entries.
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

class MoreGridAdapter extends BaseAdapter {
	Context context;
	final MoreActivity activity;

	public MoreGridAdapter(MoreActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		return activity.menuTitles.length;
	}

	@Override
	public Object getItem(int position) {
		// The item and the id are both the position itself, so callers get an index rather than a
		// data object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused, and only its icon and title are reset.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.air_item_style, null);
		}
		ImageView iv_menu = (ImageView) view.findViewById(R.id.item_style_iv);
		TextView tv_menu = (TextView) view.findViewById(R.id.item_style_tv);
		iv_menu.setImageResource(activity.menuIcons[position]);
		tv_menu.setText(activity.menuTitles[position]);
		return view;
	}
}

/*
 * Supplies one row per string in items for the region pickers and shows that string in the row's
 * text view. The item is the string itself, and its id is its position.
 */
package com.zenrevio.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cdairport.www.R;

/**
 * One row per name of the region pickers; clicks are handled by the lists' own listeners.
 */
class CountryListAdapter extends BaseAdapter {
	Context context;
	String[] items;
	final RegisterActivity activity;

	CountryListAdapter(RegisterActivity activity, Context context, String[] items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Reuses a recycled row when the list passes one in, and inflates a new row only
		// otherwise.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.country_list_item, null);
		}
		TextView name = (TextView) view.findViewById(R.id.country_item_tv);
		name.setText(items[position]);
		return view;
	}
}

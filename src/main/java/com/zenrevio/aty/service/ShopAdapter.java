/*
 * Lists shops for EatShopAty, each row showing a FlightSummary's title with its English title on
 * one text view and its scope with its English scope on another.
 */
package com.zenrevio.aty.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrevio.model.FlightSummary;
import com.cdairport.www.R;

import java.util.ArrayList;

class ShopAdapter extends BaseAdapter {
	final EatShopAty shopAty;

	ShopAdapter(EatShopAty shopAty, Context context, ArrayList items) {
		super();
		this.shopAty = shopAty;
		this.context = context;
		this.items = items;
	}

	Context context;
	ArrayList items;

	@Override
	public int getCount() {
		// The count comes from the activity's shopList while rows read the items list passed to
		// the constructor, so both must hold the same entries; if shopList is longer, getView
		// throws IndexOutOfBoundsException.
		return this.shopAty.shopList.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the position itself as an Integer, not the FlightSummary.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(
					R.layout.es_style_lv, null);
		TextView tv_item = (TextView) convertView
				.findViewById(R.id.es_style_item);
		TextView tv_present = (TextView) convertView
				.findViewById(R.id.es_style_present);
		// Items are cast to FlightSummary, so another element type throws ClassCastException;
		// parts are joined by one space, e.g. "T" and "E" give "T E".
		tv_item.setText(((FlightSummary) items.get(position)).getTitle() + " "
				+ ((FlightSummary) items.get(position)).getTitleEn());
		tv_present.setText(((FlightSummary) items.get(position)).getScope()
				+ " " + ((FlightSummary) items.get(position)).getScopeEn());
		return convertView;
	}

}

/*
 * Backs the facilities expandable list with arrays held by FacilitiesAty: headers come from
 * categoryNames and children from the matching row of childNames. Binding a header also reports
 * its expanded state to the activity through highlightGroup or resetColors, and then takes its
 * text color from the activity's colorList at the same position.
 */
package com.zenrevio.aty.service;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cdairport.www.R;

class FacilitiesAdapter extends BaseExpandableListAdapter {

	final FacilitiesAty aty;

	Context context;

	public FacilitiesAdapter(FacilitiesAty aty, Context context) {
		super();
		this.aty = aty;
		this.context = context;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Rows are indexed as childNames[group][child], so each group index below
		// categoryNames.length needs a row in childNames, or this throws
		// ArrayIndexOutOfBoundsException.
		return this.aty.childNames[groupPosition][childPosition];
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A recycled row view is reused as it is; only the name text is rewritten below.
		if (convertView == null)
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.facilities_exp_style, null);

		TextView name = (TextView) convertView
				.findViewById(R.id.facilities_exp_style_name);

		name.setText(this.aty.childNames[groupPosition][childPosition]);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The child count is the length of that group's row, so an empty row gives a group that
		// expands to nothing.
		return this.aty.childNames[groupPosition].length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return this.aty.categoryNames.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.details_item_style, null);

		TextView name = (TextView) convertView
				.findViewById(R.id.details_item_style_tv);

		name.setText(this.aty.categoryNames[groupPosition]);
		// The activity is told about every header bind, with the group position when expanded, and
		// these calls run before colorList is read below.
		if (isExpanded)
			this.aty.highlightGroup(groupPosition);
		else {
			this.aty.resetColors();
		}

		// While colorList is null the header keeps the layout's text color; each entry must be a
		// string Color.parseColor accepts, such as "#FF0000", or it throws
		// IllegalArgumentException.
		if (this.aty.colorList != null) {
			name.setTextColor(Color.parseColor((String) this.aty.colorList
					.get(groupPosition)));
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}

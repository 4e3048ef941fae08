/*
 * Backs the hotline expandable list with HotlineAty's arrays: groupNames gives the headers, and
 * each child row pairs childNames with phoneNumbers at the same indices. Binding a header reports
 * its expanded state back to the activity and colors the title from its colorList.
 * HotlineHandlerCallback sets this adapter on the list only after the numbers have loaded.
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

class HotlineAdapter extends BaseExpandableListAdapter {

	final HotlineAty aty;

	Context context;

	HotlineAdapter(HotlineAty aty, Context context) {
		super();
		this.aty = aty;
		this.context = context;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The child object is the phone number, not the name, at that position.
		return this.aty.phoneNumbers[groupPosition][childPosition];
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.hotline_style_child_item, null);
		TextView nameText = (TextView) convertView
				.findViewById(R.id.hotline_style_child_tv_name);
		TextView phoneText = (TextView) convertView
				.findViewById(R.id.hotline_style_child_tv_phone);
		// Names and numbers share indices, so childNames[g] must be at least as long as
		// phoneNumbers[g], which sets the child count; a shorter names row throws
		// ArrayIndexOutOfBoundsException here.
		nameText.setText(this.aty.childNames[groupPosition][childPosition]);
		phoneText.setText(this.aty.phoneNumbers[groupPosition][childPosition]);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The count follows phoneNumbers, e.g. a row of three numbers gives three children
		// whatever the names row holds.
		return this.aty.phoneNumbers[groupPosition].length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return this.aty.groupNames.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A recycled header is kept as it is; its text and color are set again below.
		if (convertView == null)
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.details_item_style, null);

		TextView name = (TextView) convertView
				.findViewById(R.id.details_item_style_tv);

		name.setText(this.aty.groupNames[groupPosition]);
		// An expanded group makes the activity call highlightGroup with its position, a collapsed
		// one resetColors, both before colorList is read below.
		if (isExpanded)
			this.aty.highlightGroup(groupPosition);
		else {
			this.aty.resetColors();
		}

		// With no colorList the header keeps the layout color; each entry must be a color string
		// Color.parseColor accepts, such as "#FF0000", or it throws IllegalArgumentException.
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

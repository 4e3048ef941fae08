/*
 * Backs an expandable list of passenger notices. Each group shows a title from groupTitles, and
 * each child row pairs an icon resource from childIcons with a text from childTexts at the same
 * [group][child] indices. Group rows call back into the activity to highlight or reset the shared
 * groupColors list, then read that list for their text colour. Children cannot be selected.
 */
package com.zenrevio.aty.guide;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cdairport.www.R;

/**
 * childIcons must match childTexts in shape, because child counts come from childTexts only.
 */
class PassengersNoticeAdapter extends BaseExpandableListAdapter
{
	final PassengersNoticeAty passengersActivity;
	String groupTitles[];
	int childIcons[][];
	Context context;
	String childTexts[][];

	public PassengersNoticeAdapter(PassengersNoticeAty passengersnoticeaty, String titles[], int icons[][], String texts[][], Context context1)
	{
		passengersActivity = passengersnoticeaty;
		groupTitles = titles;
		childIcons = icons;
		context = context1;
		childTexts = texts;
	}

	public Object getChild(int i, int j)
	{
		return childTexts[i][j];
	}

	public long getChildId(int i, int j)
	{
		return 0L;
	}

	public View getChildView(int i, int j, boolean flag, View view, ViewGroup viewgroup)
	{
		if (view == null)
			view = LayoutInflater.from(context).inflate(R.layout.explv_item_child_style, null);
		ImageView imageview = (ImageView)view.findViewById(R.id.explv_style_iv);
		TextView textview = (TextView)view.findViewById(R.id.explv_style_tv);
		// The icon is set as the view's background, not its image source, so it is drawn to the
		// ImageView's bounds.
		imageview.setBackgroundResource(childIcons[i][j]);
		textview.setText(childTexts[i][j]);
		return view;
	}

	public int getChildrenCount(int i)
	{
		return childTexts[i].length;
	}

	public Object getGroup(int i)
	{
		// Returns null for every group, so callers get no group object here; titles are reached
		// only through groupTitles.
		return null;
	}

	public int getGroupCount()
	{
		return groupTitles.length;
	}

	public long getGroupId(int i)
	{
		return 0L;
	}

	/**
	 * Highlight or reset runs before groupColors is read, so the text colour reflects this group's
	 * expanded state. Each entry must be a colour string that Color.parseColor accepts.
	 */
	public View getGroupView(int i, boolean flag, View view, ViewGroup viewgroup)
	{
		if (view == null)
			view = LayoutInflater.from(context).inflate(R.layout.details_item_style, null);
		TextView textview = (TextView)view.findViewById(R.id.details_item_style_tv);
		textview.setText(groupTitles[i]);
		// flag is the expanded state the list passes for this group.
		if (flag)
			passengersActivity.highlightGroup(i);
		else
			passengersActivity.resetGroupColors();
		// If groupColors is null, no colour is set, and a reused view keeps its previous colour.
		if (passengersActivity.groupColors != null)
			textview.setTextColor(Color.parseColor((String)passengersActivity.groupColors.get(i)));
		return view;
	}

	public boolean hasStableIds()
	{
		return true;
	}

	public boolean isChildSelectable(int i, int j)
	{
		return false;
	}
}

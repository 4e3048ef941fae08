/*
 * Shows each of guideTitles from the given FlightGuideaty as a one-text row. getCount and getView
 * both read that array on every call, so it must be set before the list first asks for rows.
 */
package com.zenrevio.aty.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cdairport.www.R;

class GuideListAdapter extends BaseAdapter
{
	final FlightGuideaty guideActivity;
	Context context;

	GuideListAdapter(FlightGuideaty flightguideaty, Context context1)
	{
		guideActivity = flightguideaty;
		context = context1;
	}

	public int getCount()
	{
		return guideActivity.guideTitles.length;
	}

	public Object getItem(int i)
	{
		// The item is the position itself, not the title string.
		return Integer.valueOf(i);
	}

	public long getItemId(int i)
	{
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup)
	{
		// A recycled row is reused as it is, and only its text is replaced.
		if (view == null)
			view = LayoutInflater.from(context).inflate(R.layout.details_item_style, null);
		TextView textview = (TextView)view.findViewById(R.id.details_item_style_tv);
		textview.setText(guideActivity.guideTitles[i]);
		return view;
	}
}

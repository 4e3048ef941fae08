/*
 * Shows each entry of the activity's list array as a one-text row, inflating details_item_style
 * only when no recycled row is passed in, and reading the array afresh on every call.
 */
package com.zenrevio.aty.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cdairport.www.R;

class TransferGuideAdapter extends BaseAdapter
{
	final TransferGuideaty transferGuideActivity;

	TransferGuideAdapter(TransferGuideaty transferguideaty)
	{
		transferGuideActivity = transferguideaty;
	}

	public int getCount()
	{
		return transferGuideActivity.list.length;
	}

	public Object getItem(int i)
	{
		// The item is the position itself, not the string at that position.
		return Integer.valueOf(i);
	}

	public long getItemId(int i)
	{
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup)
	{
		if (view == null)
			view = LayoutInflater.from(transferGuideActivity).inflate(R.layout.details_item_style, null);
		TextView textview = (TextView)view.findViewById(R.id.details_item_style_tv);
		// The whole entry is shown; the second one carries its own line break.
		textview.setText(transferGuideActivity.list[i]);
		return view;
	}
}

/*
 * Shows a fixed array of transfer option texts as a plain list, one details_item_style row per
 * string, with the row count taken from the array length.
 */
package com.zenrevio.aty.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cdairport.www.R;

class TransferAdapter extends BaseAdapter
{
	final TransferAty transferActivity;
	Context context;
	String items[];

	TransferAdapter(TransferAty transferaty, Context context1, String rows[])
	{
		transferActivity = transferaty;
		context = context1;
		items = rows;
	}

	public int getCount()
	{
		// An empty array gives an empty list.
		return items.length;
	}

	public Object getItem(int i)
	{
		// Returns the position; the texts live only in items.
		return Integer.valueOf(i);
	}

	public long getItemId(int i)
	{
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup)
	{
		// Inflates a row only when the list has none to recycle; reused rows get their text and
		// size reset below.
		if (view == null)
			view = LayoutInflater.from(context).inflate(R.layout.details_item_style, null);
		TextView textview = (TextView)view.findViewById(R.id.details_item_style_tv);
		// Set on every bind so reused rows keep 14sp text.
		textview.setTextSize(14F);
		textview.setText(items[i]);
		return view;
	}
}

/*
 * Feeds the notice list view from the activity's shared items list. Each row shows an article's
 * title and English title on two lines. Count and rows are read from items when the view redraws,
 * so clearing or appending to that list shows up on the next refresh.
 */
package com.zenrevio.aty.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrevio.model.FlightSchedule;
import com.cdairport.www.R;

class NoticeListAdapter extends BaseAdapter
{
	final Noticeaty noticeActivity;
	Context context;

	NoticeListAdapter(Noticeaty noticeactivity, Context context1)
	{
		noticeActivity = noticeactivity;
		context = context1;
	}

	public int getCount()
	{
		// Counts the shared list directly, so a refresh that clears items empties the view.
		return noticeActivity.items.size();
	}

	public Object getItem(int i)
	{
		// Returns the position, not the FlightSchedule; callers read items directly.
		return Integer.valueOf(i);
	}

	public long getItemId(int i)
	{
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup)
	{
		// Inflates a row only when there is none to recycle; a reused row gets its text
		// overwritten below.
		if (view == null)
			view = LayoutInflater.from(context).inflate(R.layout.notice_style_item, null);
		((TextView)view.findViewById(R.id.ontice_style_item_title)).setText((new StringBuilder(String.valueOf(((FlightSchedule)noticeActivity.items.get(i)).getTitle()))).append("\n").append(((FlightSchedule)noticeActivity.items.get(i)).getTitleEn()).toString());
		return view;
	}
}

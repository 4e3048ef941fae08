/*
 * Opens the details screen for a tapped notice row inside the parent ActivityGroup. It takes the
 * ViewFlipper's current view out and puts in the decor view of a Noticedetailsaty started with
 * that row's article id, shown at child index 2.
 */
package com.zenrevio.aty.guide;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ViewFlipper;

import com.zenrevio.model.FlightSchedule;
import com.cdairport.www.R;

class NoticeItemClickListener implements AdapterView.OnItemClickListener
{
	final Noticeaty noticeActivity;

	NoticeItemClickListener(Noticeaty noticeactivity)
	{
		noticeActivity = noticeactivity;
	}

	public void onItemClick(AdapterView adapterview, View view, int position, long l)
	{
		// position 0 is the list header
		if (position != 0)
		{
			// The flipper is found in the parent ActivityGroup's window, not in this activity's
			// own layout.
			ViewFlipper viewflipper = (ViewFlipper)((ActivityGroup)noticeActivity.getParent()).getWindow().findViewById(R.id.llt);
			viewflipper.removeView(viewflipper.getCurrentView());
			Intent intent = new Intent(noticeActivity, Noticedetailsaty.class);
			// Rows are offset by one for the header.
			intent.putExtra("article_id", ((FlightSchedule)noticeActivity.items.get(position - 1)).getArticleId());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			viewflipper.addView(((ActivityGroup)noticeActivity.getParent()).getLocalActivityManager().startActivity("Noticedetailsaty",
					intent).getDecorView(), 2);
			// The details view is displayed at the same index it was added at.
			viewflipper.setDisplayedChild(2);
		}
	}
}

/*
 * Handles the back button on the article details page. Inside the parent ActivityGroup's
 * ViewFlipper (R.id.llt), the shown page is removed, and the notice list is started through the
 * group's LocalActivityManager under the id "Noticeaty", then inserted and displayed.
 */
package com.zenrevio.aty.guide;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import com.cdairport.www.R;

class NoticeDetailsBackClickListener
	implements android.view.View.OnClickListener
{
	final Noticedetailsaty detailsActivity;

	NoticeDetailsBackClickListener(Noticedetailsaty noticedetailsaty)
	{
		detailsActivity = noticedetailsaty;
	}

	public void onClick(View view)
	{
		// Swaps the details page for a freshly started notice list in flipper slot 2, mirroring
		// how details were opened.
		ViewFlipper viewflipper = (ViewFlipper)((ActivityGroup)detailsActivity.getParent()).getWindow().findViewById(R.id.llt);
		// The current page is removed first so the new one takes its place; addView at index 2
		// then needs at least two children left.
		viewflipper.removeView(viewflipper.getCurrentView());
		Intent intent = new Intent(detailsActivity, Noticeaty.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		viewflipper.addView(((ActivityGroup)detailsActivity.getParent()).getLocalActivityManager().startActivity("Noticeaty", intent).getDecorView(), 2);
		viewflipper.setDisplayedChild(2);
	}
}

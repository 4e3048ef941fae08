/*
 * Opens TransferDetailAty from the transfer list. For the first three rows, the displayed flipper
 * page in the parent ActivityGroup is removed. The detail activity is then started under the id
 * "TransferDetailAty", with the row index and the activity's selectedIndex as extras, and is
 * inserted at slot 2 and shown. The three cases run identical code apart from the position value
 * they send.
 */
package com.zenrevio.aty.guide;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ViewFlipper;

import com.cdairport.www.R;

class TransferItemClickListener implements AdapterView.OnItemClickListener
{
	final TransferAty transferActivity;

	TransferItemClickListener(TransferAty transferaty)
	{
		transferActivity = transferaty;
	}

	public void onItemClick(AdapterView adapterview, View view, int position, long l)
	{
		// Rows 0 to 2 open the same detail page and differ only in "clicknum", the row index as a
		// string. "click" carries the activity's selectedIndex, and other rows do nothing.
		switch (position)
		{
		case 0:
		{
			// The current page is removed and the detail page inserted at slot 2, which needs the
			// flipper to still hold two other views.
			ViewFlipper viewflipper = (ViewFlipper)((ActivityGroup)transferActivity.getParent()).getWindow().findViewById(R.id.llt);
			viewflipper.removeView(viewflipper.getCurrentView());
			Intent intent = new Intent(transferActivity, TransferDetailAty.class);
			// selectedIndex is read at click time, so the detail page sees whatever the activity
			// last stored there.
			intent.putExtra("click", transferActivity.selectedIndex);
			// clicknum goes as a String, e.g. "1" for the second row, so the receiver must read it
			// as a string extra.
			intent.putExtra("clicknum", String.valueOf(position));
			// With CLEAR_TOP, the local activity manager finishes any activity already running
			// under this id and starts a fresh one, so extras from an earlier click are not kept.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			viewflipper.addView(((ActivityGroup)transferActivity.getParent()).getLocalActivityManager().startActivity("TransferDetailAty", intent).getDecorView(), 2);
			viewflipper.setDisplayedChild(2);
			break;
		}
		case 1:
		{
			ViewFlipper viewflipper = (ViewFlipper)((ActivityGroup)transferActivity.getParent()).getWindow().findViewById(R.id.llt);
			viewflipper.removeView(viewflipper.getCurrentView());
			Intent intent = new Intent(transferActivity, TransferDetailAty.class);
			intent.putExtra("click", transferActivity.selectedIndex);
			intent.putExtra("clicknum", String.valueOf(position));
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			viewflipper.addView(((ActivityGroup)transferActivity.getParent()).getLocalActivityManager().startActivity("TransferDetailAty", intent).getDecorView(), 2);
			viewflipper.setDisplayedChild(2);
			break;
		}
		case 2:
		{
			ViewFlipper viewflipper = (ViewFlipper)((ActivityGroup)transferActivity.getParent()).getWindow().findViewById(R.id.llt);
			viewflipper.removeView(viewflipper.getCurrentView());
			Intent intent = new Intent(transferActivity, TransferDetailAty.class);
			intent.putExtra("click", transferActivity.selectedIndex);
			intent.putExtra("clicknum", String.valueOf(position));
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			viewflipper.addView(((ActivityGroup)transferActivity.getParent()).getLocalActivityManager().startActivity("TransferDetailAty", intent).getDecorView(), 2);
			viewflipper.setDisplayedChild(2);
			break;
		}
		// Rows from index 3 on are ignored.
		default:
			break;
		}
	}
}

/*
 * Opens a detail page when a facility child row is tapped: group 2 leads to ShowPubAty and every
 * other group to ShowBankAty. Both branches replace the current page of the parent ActivityGroup's
 * ViewFlipper with the started activity's decor view at index 3, and pass the tapped positions as
 * string extras.
 */
package com.zenrevio.aty.service;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ViewFlipper;

import com.cdairport.www.R;

class FacilityChildClickListener implements ExpandableListView.OnChildClickListener {
	final FacilitiesAty aty;

	FacilityChildClickListener(FacilitiesAty aty) {
		this.aty = aty;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Group 2 sends only the child position under "clildclick"; the other branch adds the
		// group position under "presentclick", so the receiver gets both indices.
		if (groupPosition == 2) {
			ViewFlipper vfLayout = (ViewFlipper) ((ActivityGroup) this.aty
					.getParent()).getWindow().findViewById(R.id.llt);
			vfLayout.removeView(vfLayout.getCurrentView());
			Intent i = new Intent(this.aty, ShowPubAty.class);
			// Positions travel as strings, e.g. child 4 becomes "4", so they must be read back as
			// strings, not ints.
			i.putExtra("clildclick", childPosition + "");
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Window subActivity = ((ActivityGroup) this.aty.getParent())
					.getLocalActivityManager().startActivity("ShowPubAty", i);
			View subView = subActivity.getDecorView();
			vfLayout.addView(subView, 3);
			vfLayout.setDisplayedChild(3);
		} else {
			ViewFlipper vfLayout = (ViewFlipper) ((ActivityGroup) this.aty
					.getParent()).getWindow().findViewById(R.id.llt);
			vfLayout.removeView(vfLayout.getCurrentView());
			Intent i = new Intent(this.aty, ShowBankAty.class);
			i.putExtra("presentclick", groupPosition + "");
			i.putExtra("clildclick", childPosition + "");
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Window subActivity = ((ActivityGroup) this.aty.getParent())
					.getLocalActivityManager().startActivity("ShowBankAty", i);
			View subView = subActivity.getDecorView();
			vfLayout.addView(subView, 3);
			vfLayout.setDisplayedChild(3);
		}
		// Returning false reports the click as not handled, leaving the list's default child-click
		// handling in place.
		return false;
	}
}

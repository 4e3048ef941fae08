/*
 * Asks the user to confirm a call when a hotline child row is tapped, using the number at the same
 * group and child position the adapter shows.
 */
package com.zenrevio.aty.service;

import android.view.View;
import android.widget.ExpandableListView;

class HotlineChildClickListener implements ExpandableListView.OnChildClickListener {
	final HotlineAty aty;

	HotlineChildClickListener(HotlineAty aty) {
		this.aty = aty;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		this.aty.showConfirmDialog(aty.phoneNumbers[groupPosition][childPosition]);
		// false marks the click as not consumed by this listener.
		return false;
	}
}

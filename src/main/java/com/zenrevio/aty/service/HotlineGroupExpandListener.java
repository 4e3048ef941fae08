/*
 * Lets only one hotline group stay open: expanding a group collapses every other expanded group,
 * checked across the adapter's group count.
 */
package com.zenrevio.aty.service;

import android.widget.ExpandableListView;

class HotlineGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final HotlineAty aty;

	HotlineGroupExpandListener(HotlineAty aty) {
		this.aty = aty;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		for (int i = 0; i < this.aty.adapter.getGroupCount(); i++) {
			if ((i != groupPosition) && (this.aty.listView.isGroupExpanded(i)))
				this.aty.listView.collapseGroup(i);
		}
	}
}

/*
 * Keeps at most one facilities group open: when a group expands, each other group that is still
 * expanded is collapsed, checked across the adapter's group count.
 */
package com.zenrevio.aty.service;

import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final FacilitiesAty aty;

	GroupExpandListener(FacilitiesAty aty) {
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

/*
 * Makes the passengers notice list act as an accordion: each time a group expands, every other
 * group the adapter counts that is still expanded is collapsed.
 */
package com.zenrevio.aty.guide;

import android.widget.ExpandableListView;

class PassengersGroupExpandListener implements ExpandableListView.OnGroupExpandListener
{
	final PassengersNoticeAty passengersActivity;

	PassengersGroupExpandListener(PassengersNoticeAty passengersnoticeaty)
	{
		passengersActivity = passengersnoticeaty;
	}

	public void onGroupExpand(int i)
	{
		// keep only the newly expanded group open
		for (int j = 0; j < passengersActivity.adapter.getGroupCount(); j++)
			if (j != i && passengersActivity.expandableList.isGroupExpanded(j))
				passengersActivity.expandableList.collapseGroup(j);

	}
}

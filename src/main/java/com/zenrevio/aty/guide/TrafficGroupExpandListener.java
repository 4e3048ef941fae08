/*
 * Makes the traffic guide list act as an accordion: each time a group expands, every other group
 * the adapter counts that is still expanded is collapsed.
 */
package com.zenrevio.aty.guide;

import android.widget.ExpandableListView;

class TrafficGroupExpandListener implements ExpandableListView.OnGroupExpandListener
{
	final TrafficGuideaty trafficActivity;

	TrafficGroupExpandListener(TrafficGuideaty trafficguideaty)
	{
		trafficActivity = trafficguideaty;
	}

	public void onGroupExpand(int i)
	{
		// keep only the newly expanded group open
		for (int j = 0; j < trafficActivity.adapter.getGroupCount(); j++)
			if (j != i && trafficActivity.expandableListView.isGroupExpanded(j))
				trafficActivity.expandableListView.collapseGroup(j);

	}
}

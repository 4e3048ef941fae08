/*
 * Opens ImageShowAty for one traffic guide image. The group and child indices captured at bind
 * time pick the drawable resource id from the activity's groupImages array, and that id is passed
 * as the "id" extra.
 */
package com.zenrevio.aty.guide;

import android.content.Intent;
import android.view.View;

import com.zenrevio.activity.ImageShowAty;

class TrafficImageClickListener
    implements View.OnClickListener {
    final TrafficGuideAdapter adapter;
    private final int childPosition;
    private final int groupPosition;

    TrafficImageClickListener(TrafficGuideAdapter trafficguideadapter, int i, int j) {
        adapter = trafficguideadapter;
        groupPosition = i;
        childPosition = j;
    }

    public void onClick(View view) {
        Intent intent = new Intent(adapter.trafficActivity, ImageShowAty.class);
        intent.putExtra("id", adapter.trafficActivity.groupImages[groupPosition][childPosition]);
        adapter.trafficActivity.startActivity(intent);
    }
}

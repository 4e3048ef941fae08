/*
 * Handles taps on the six AirInfoActivity menu entries by swapping the page shown in the parent
 * ActivityGroup's ViewFlipper with id llt. Every case takes the same steps with a different target
 * activity. It removes the flipper's current child, starts the target through the group's
 * LocalActivityManager under its class name as id, inserts the returned window's decor view at
 * index 2, and displays index 2. Positions outside 0 to 5 match no case and do nothing.
 */
package com.zenrevio.activity;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ViewFlipper;

import com.zenrevio.aty.guide.AirRoutesaty;
import com.zenrevio.aty.guide.FlightGuideaty;
import com.zenrevio.aty.guide.Introductionaty;
import com.zenrevio.aty.guide.Noticeaty;
import com.zenrevio.aty.guide.TrafficGuideaty;
import com.zenrevio.aty.guide.TransferGuideaty;
import com.cdairport.www.R;

class AirInfoItemClickListener implements OnItemClickListener {
	
	final AirInfoActivity activity;
	
	AirInfoItemClickListener(AirInfoActivity airInfoActivity) {
		this.activity = airInfoActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent;
		LocalActivityManager manager;
		ViewFlipper viewFlipper;
		Window window;
		switch (position) {
		case 0:
			//机场介绍
			window = ((ActivityGroup)activity.getParent()).getWindow();
			viewFlipper = (ViewFlipper)window.findViewById(R.id.llt);
			// Removing the current child first keeps the flipper's child count steady. Adding at
			// index 2 needs at least two children left after the removal.
			viewFlipper.removeView(viewFlipper.getCurrentView());
			intent = new Intent(activity,Introductionaty.class);
			// Each target starts under a fixed id, so repeated taps reach the same record in the
			// LocalActivityManager, and CLEAR_TOP governs how that record is reused.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			manager = ((ActivityGroup)activity.getParent()).getLocalActivityManager();
			// The index given to addView must equal the one passed to setDisplayedChild so the new
			// page is the one shown.
			viewFlipper.addView(manager.startActivity("Introductionaty", intent).getDecorView(), 2);
			viewFlipper.setDisplayedChild(2);
			break;
		// Same steps as case 0, targeting Noticeaty under id "Noticeaty".
		case 1:
			//信息公告
			window = ((ActivityGroup)activity.getParent()).getWindow();
			viewFlipper = (ViewFlipper)window.findViewById(R.id.llt);
			viewFlipper.removeView(viewFlipper.getCurrentView());
			intent = new Intent(activity,Noticeaty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			manager = ((ActivityGroup)activity.getParent()).getLocalActivityManager();
			viewFlipper.addView(manager.startActivity("Noticeaty", intent).getDecorView(), 2);
			viewFlipper.setDisplayedChild(2);
			break;
		// Same steps as case 0, targeting FlightGuideaty.
		case 2:
			//航班指南
			window = ((ActivityGroup)activity.getParent()).getWindow();
			viewFlipper = (ViewFlipper)window.findViewById(R.id.llt);
			viewFlipper.removeView(viewFlipper.getCurrentView());
			intent = new Intent(activity,FlightGuideaty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			manager = ((ActivityGroup)activity.getParent()).getLocalActivityManager();
			viewFlipper.addView(manager.startActivity("FlightGuideaty", intent).getDecorView(), 2);
			viewFlipper.setDisplayedChild(2);
			break;
		// Same steps as case 0, targeting TransferGuideaty.
		case 3:
			//换乘指南
			window = ((ActivityGroup)activity.getParent()).getWindow();
			viewFlipper = (ViewFlipper)window.findViewById(R.id.llt);
			viewFlipper.removeView(viewFlipper.getCurrentView());
			intent = new Intent(activity,TransferGuideaty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			manager = ((ActivityGroup)activity.getParent()).getLocalActivityManager();
			viewFlipper.addView(manager.startActivity("TransferGuideaty", intent).getDecorView(), 2);
			viewFlipper.setDisplayedChild(2);
			break;
		// Same steps as case 0, targeting TrafficGuideaty.
		case 4:
			//交通指南
			window = ((ActivityGroup)activity.getParent()).getWindow();
			viewFlipper = (ViewFlipper)window.findViewById(R.id.llt);
			viewFlipper.removeView(viewFlipper.getCurrentView());
			intent = new Intent(activity,TrafficGuideaty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			manager = ((ActivityGroup)activity.getParent()).getLocalActivityManager();
			viewFlipper.addView(manager.startActivity("TrafficGuideaty", intent).getDecorView(), 2);
			viewFlipper.setDisplayedChild(2);
			break;
		// Same steps as case 0, targeting AirRoutesaty.
		case 5:
			//航路图过程图
			window = ((ActivityGroup)activity.getParent()).getWindow();
			viewFlipper = (ViewFlipper)window.findViewById(R.id.llt);
			viewFlipper.removeView(viewFlipper.getCurrentView());
			intent = new Intent(activity,AirRoutesaty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			manager = ((ActivityGroup)activity.getParent()).getLocalActivityManager();
			viewFlipper.addView(manager.startActivity("AirRoutesaty", intent).getDecorView(), 2);
			viewFlipper.setDisplayedChild(2);
			break;
		}
	}
};

/*
 * Item click handler for the airline list that stores the chosen airline code in AppConfig. It
 * then replaces the flipper's current screen with AirSearchActivity at index 0.
 */
package com.zenrevio.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ViewFlipper;

import com.zenrevio.model.AirlineInfo;
import com.zenrevio.model.AppConfig;
import com.cdairport.www.R;

class CallbackItemClickListener implements AdapterView.OnItemClickListener {
	final CallbackAty activity;
    CallbackItemClickListener(CallbackAty activity)
    {
        this.activity=activity;
    }
	private Intent intent;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A kind of "start" writes AppConfig.keyword; any other value writes searchKeyword. Double
		// quotes are stripped, so a code of "\"AB\"" is stored as AB.
		if(activity.kind.equals("start")){
			AppConfig.keyword = ((AirlineInfo) activity.items.get(position)).getCode().replace("\"", "");
		}else{
			AppConfig.searchKeyword = ((AirlineInfo) activity.items.get(position)).getCode().replace("\"", "");
		}
		//执行跳转方法
		ViewFlipper flipper = (ViewFlipper) ((ActivityGroup) activity.getParent()).getWindow()
				.findViewById(R.id.llt);
		flipper.removeView(flipper.getCurrentView());

		// Same screen swap as CallbackClickListener: remove the shown view, start the search
		// activity with FLAG_ACTIVITY_CLEAR_TOP, insert its window at index 0 and show it.
		intent = new Intent(activity, AirSearchActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		flipper.addView(((ActivityGroup) activity.getParent()).getLocalActivityManager()
				.startActivity("AirSearchActivity", intent).getDecorView(), 0);
		flipper.setDisplayedChild(0);
	}

}

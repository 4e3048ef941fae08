package com.zenrevio.zxing;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.cdairport.www.R;

/**
 * Leaves the scanner after five minutes without a scan, the way its back button does. It never
 * finishes the activity: inside an ActivityGroup that would close the whole group.
 */
public final class InactivityTimer implements Runnable {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Activity activity;
	private final Handler handler = new Handler();

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		onActivity();
	}

	public void onActivity() {
		handler.removeCallbacks(this);
		handler.postDelayed(this, INACTIVITY_DELAY_MS);
	}

	public void shutdown() {
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		View back = activity.findViewById(R.id.btn_light_back);
		if (back != null) {
			back.performClick();
		}
	}
}

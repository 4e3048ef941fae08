/*
 * Re-enables the activity's upButton and nextButton together each time it runs.
 */
package com.zenrevio.activity;

class NavEnableTask implements Runnable {
	final NavActivity activity;

	NavEnableTask(NavActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.upButton.setEnabled(true);
		activity.nextButton.setEnabled(true);
	}
}

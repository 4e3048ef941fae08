/*
 * Re-enables both of the activity's navigation buttons, upButton and nextButton, when run.
 */
package com.zenrevio.activity;

class NavEnableRunnable implements Runnable {
	final NavActivity activity;

	NavEnableRunnable(NavActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.upButton.setEnabled(true);
		activity.nextButton.setEnabled(true);
	}
}

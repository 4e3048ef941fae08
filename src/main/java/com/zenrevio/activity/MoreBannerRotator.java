/*
 * Sends message 1 to the activity's handler every 5000 ms while activity.ready stays true, so the
 * pager moves on one page each time.
 */
package com.zenrevio.activity;

class MoreBannerRotator extends Thread {
	final MoreActivity activity;

	MoreBannerRotator(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.ready) {
			try {
				Thread.sleep(5000);
				activity.handler.sendEmptyMessage(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}

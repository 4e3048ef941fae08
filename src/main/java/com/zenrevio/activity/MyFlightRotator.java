package com.zenrevio.activity;

/**
 * Sends message 1 to the activity's handler every 5000 ms while activity.ready stays true, so the
 * banner pager advances.
 */
class MyFlightRotator extends Thread {
	final MyFlightActivity activity;

	MyFlightRotator(MyFlightActivity activity) {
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

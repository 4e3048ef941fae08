/*
 * Sends message 1 to the activity's handler every five seconds while activity.ready is true, a
 * flag AirServiceHandler sets before it starts polling. Interrupts are printed and ignored.
 */
package com.zenrevio.activity;

class AirServicePollThread extends Thread {
	
	final AirServiceActivity activity;
	
	AirServicePollThread(AirServiceActivity airServiceActivity) {
		this.activity = airServiceActivity;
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
};

/*
 * Sends message 1 to the activity's handler every five seconds while activity.polling is true; an
 * interrupt is printed and the loop continues.
 */
package com.zenrevio.activity;

class AirInfoPollThread extends Thread {
	
	final AirInfoActivity activity;
	
	AirInfoPollThread(AirInfoActivity airInfoActivity) {
		this.activity = airInfoActivity;
	}

	@Override
	public void run() {
		while (activity.polling) {
			try {
				Thread.sleep(5000);
				activity.handler.sendEmptyMessage(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
};

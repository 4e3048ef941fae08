/*
 * Handles two alarm broadcasts. One posts a sound notification that opens MainActivity. The other,
 * when a flight is set in AppConfig, starts ScheduleSyncThread, which writes through the database
 * field created here.
 */
package com.zenrevio.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrevio.activity.MainActivity;
import com.zenrevio.data.AirportDao;
import com.zenrevio.model.AppConfig;
import com.cdairport.www.R;

public class AlarmReceiver extends BroadcastReceiver {

	private NotificationManager notificationManager;
	private PendingIntent pendingIntent;
	private Notification notification;
	AirportDao database;

	@Override
	public void onReceive(Context context, Intent intent) {

		// Created on every broadcast, before any ScheduleSyncThread reads it through this
		// receiver.
		database = new AirportDao(context);
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// A broadcast without an action throws NullPointerException here.
		if (intent.getAction().equals("com.zenrevio.alarm.service")) {
			notification = new Notification();
			notification.icon = R.drawable.icon;
			notification.tickerText = "请查看关注航班时间";
			notification.defaults = Notification.DEFAULT_SOUND;
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			Intent launch = new Intent(context, MainActivity.class);
			launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// FLAG_UPDATE_CURRENT keeps one PendingIntent for request code 0, refreshing its
			// extras.
			pendingIntent = PendingIntent.getActivity(context, 0, launch,
					PendingIntent.FLAG_UPDATE_CURRENT);

			notification.setLatestEventInfo(context, "提醒", "请合理安排时间",
					pendingIntent);
			// The id is fixed at 520, so a new reminder replaces one still shown.
			notificationManager.notify(520, notification);

		} else if (intent.getAction().equals("com.zenrevio.alarm.update")) {

			if (AppConfig.alarmFlightId != null) {
				ScheduleSyncThread scheduleSyncThread = new ScheduleSyncThread(
						this);
				scheduleSyncThread.start();

			}
		}
	}

}

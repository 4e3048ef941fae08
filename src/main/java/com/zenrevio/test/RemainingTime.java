package com.zenrevio.test;

import android.content.Context;
import android.content.Intent;

public class RemainingTime {
	public static String[] minuteOptions = {"0","5","10","20","30","60"};
	// Remaining seconds seen last time for each reminder time, to tell when a threshold is crossed.
	private static java.util.HashMap<String, Integer> lastRemaining = new java.util.HashMap<String, Integer>();
	public static String getRemainingText(Context context, String reminderTime){
		String time = CommonUtils.truncateToSeconds(String.valueOf(System.currentTimeMillis()));
		// reminderTime and the current time are both whole seconds, so remaining is in seconds.
		int remaining = Integer.valueOf(reminderTime) - Integer.valueOf(time);
		// A broadcast fires once when the remaining time reaches 0, 5, 10, 20, 30 or 60 minutes
		// (minuteOptions) since the last call for this time, or equals one on the first call.
		Integer last = lastRemaining.put(reminderTime, remaining);
		int before = last == null ? remaining + 1 : last;
		for (String option : minuteOptions) {
			int threshold = Integer.valueOf(option) * 60;
			if (before > threshold && remaining <= threshold) {
				context.sendBroadcast(new Intent("com.zenrevio.alarm.service"));
				break;
			}
		}
		String text;
		if (remaining >= 0) {
			// Hours and minutes are zero-padded to two digits; 3725 seconds gives "01:02".
			String h = remaining / 3600 + "";
			String m = remaining % 3600 / 60 + "";
			text = "剩余 "
					+ (h.length() == 1 ? "0" + h : h)
					+ ":"
					+ (m.length() == 1 ? "0" + m : m);
		} else {
			text = "剩余 00:00";
		}
		return text;
	}
}

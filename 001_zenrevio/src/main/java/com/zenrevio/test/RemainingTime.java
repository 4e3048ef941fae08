package com.zenrevio.test;

import android.content.Context;
import android.content.Intent;

public class RemainingTime {
	public static String[] minuteOptions = {"0","5","10","20","30","60"};
	public static String getRemainingText(Context context, String fe){
		String time = CommonUtils.truncateToSeconds(String.valueOf(System.currentTimeMillis()));
		// fe and the current time are both whole seconds, so remaining is in seconds.
		int remaining = Integer.valueOf(fe) - Integer.valueOf(time);
		// A broadcast fires when exactly 0, 5, 10, 20, 30 or 60 minutes remain, matching
		// minuteOptions.
		if(remaining == 0 || remaining == 300 || remaining == 600 || remaining == 1200 || remaining == 1800 || remaining == 3600){
			context.sendBroadcast(new Intent("com.zenrevio.alarm.service"));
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

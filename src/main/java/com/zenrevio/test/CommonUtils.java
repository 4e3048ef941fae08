/*
 * Independent static helpers that convert units and epoch-second strings into formatted times and
 * dates, validate phone and ID-card numbers against fixed patterns, hash text, compare terminal
 * codes against Config.reachable, read the app version and handle double-back exit. The only
 * shared state is lastBackPressTime, which exitOnDoubleBack reads and updates across calls.
 */
package com.zenrevio.test;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.zenrevio.navigation.Config;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
	
	public static long lastBackPressTime = 0;
	
	public static int dpToPx(Context context, float dp){
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 3 dp at density 1.5
		// gives 4.5 + 0.5 = 5.0, so 5 px.
		return (int) ((dp * density) + 0.5f);
	}
	
	/**
	 * Returns 1 when the codes match and Config.reachable is set, and 3 when they match without
	 * it. Codes that differ give 3 or 2, depending on the test below.
	 */
	public static int compareTerminal(String newT, String oldT){
		int r;
		if(newT.equals(oldT)){
			if(Config.reachable){
				r = 1;
			} else {
				r = 3;
			}
		} else {
			// Different codes give 3 when one side is t2_4f and the other is not t2_3f. For
			// example, new t2_3f with old t2_4f gives 2, and two codes that are neither also give
			// 2.
			if(((!newT.equals("t2_3f")&&oldT.equals("t2_4f")) || (newT.equals("t2_4f")&&!oldT.equals("t2_3f")))){
				r = 3;
			} else {
				r = 2;
			}
		}
		return r;
	}

	public static String currentTimeSeconds(){
		String time = String.valueOf(System.currentTimeMillis());
        // The first 10 digits of the millisecond clock equal the epoch seconds as long as the
        // millisecond value has 13 digits.
        time = time.substring(0,10);
        return time;
	}
	
	public static String getAppVersionName(Context context) {
		PackageManager pm = context.getPackageManager();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pi.versionName;
	}
	
	public static boolean isValidPhone(String mobiles) {
		Pattern p = Pattern.compile("^0?(13[0-9]|15[012356789]|18[0236789]|14[57]|17[0])[0-9]{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}
	
	public static void exitOnDoubleBack(Context context){
		// A press within 2000 ms of the recorded one exits the process. Otherwise a toast is shown
		// and the time is recorded, so each toast restarts the window.
		if(System.currentTimeMillis() - lastBackPressTime > 2000){
			Toast.makeText(context, "再按一次退出程序", 1000).show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			System.exit(0);
		}
	}
	
	public static boolean isValidIdCard(String id){
		// Accepts exactly 18 characters: a nonzero digit, five digits, a four-digit year not
		// starting with 0, a month 00 to 12, a day field, three digits, and a final digit, X or x.
		Pattern p = Pattern.compile("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X|x)$");
		Matcher m = p.matcher(id);
		return m.matches();
	}
	
	public static String md5(String string) {
	    byte[] hash;
	    try {
	        hash = MessageDigest.getInstance("MD5").digest(string
	                .getBytes("UTF-8"));
	    } catch (NoSuchAlgorithmException e) {
	        throw new RuntimeException("Huh, MD5 should be supported?", e);
	    } catch (UnsupportedEncodingException e) {
	        throw new RuntimeException("Huh, UTF-8 should be supported?", e);
	    }

	    StringBuilder hex = new StringBuilder(hash.length * 2);
	    for (byte b : hash) {
	        // Bytes below 0x10 get a leading zero so that each byte gives two hex digits, making
	        // the 16-byte digest a 32-character string.
	        if ((b & 0xFF) < 0x10)
	            hex.append("0");
	        hex.append(Integer.toHexString(b & 0xFF));
	    }
	    return hex.toString();
	}
	
	public static String formatTime(String times){
        String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // The seconds are parsed as an Integer and multiplied by a long, so the millisecond value
        // is computed in long without int overflow. The result is formatted in the default time
        // zone.
        result = sdf.format(new Date(Integer.valueOf(times) * (long) 1000));
        return result;
    }
	
	public static String formatDate(String times){
        String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        result = sdf.format(new Date(Integer.valueOf(times) * (long) 1000));
        return result;
    }
	
	public static String truncateToSeconds(String time){
		return time.substring(0, 10);
	}
	
	public static String formatMonthDay(String day){
		String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd");
        result = sdf.format(new Date(Integer.valueOf(day) * (long) 1000));
        // After the split, s[0] is the year, s[1] the month and s[2] the day. For example, month
        // 03 and day 07 give "Mar 07," followed by the year.
        String[] s = result.split(":");
        String a = null;
        if(s[1].equals("01")){
			a = "Jan "+s[2]+","+s[0];
		}else{
			if(s[1].equals("02")){
				a = "Feb "+s[2]+","+s[0];
			}else{
				if(s[1].equals("03")){
					a = "Mar "+s[2]+","+s[0];
				}else{
					if(s[1].equals("04")){
						a = "Apr "+s[2]+","+s[0];
					}else{
						if(s[1].equals("05")){
							a = "May "+s[2]+","+s[0];
						}else{
							if(s[1].equals("06")){
								a = "Jun "+s[2]+","+s[0];
							}else{
								if(s[1].equals("07")){
									a = "Jul "+s[2]+","+s[0];
								}else{
									if(s[1].equals("08")){
										a = "Aug "+s[2]+","+s[0];
									}else{
										if(s[1].equals("09")){
											a = "Sep "+s[2]+","+s[0];
									    }else{
									    	if(s[1].equals("10")){
												a = "Oct "+s[2]+","+s[0];
									    	}else{
									    		if(s[1].equals("11")){
									    			a = "Nov "+s[2]+","+s[0];
									    		}else{
									    			// Only month 12 reaches here, because MM formats
									    			// months as 01 to 12.
									    			a = "Dec "+s[2]+","+s[0];
									    		}
									    	}
									    }
								    }
	                            }
						    }
					     }
				     }
				}
			}
		}
        return a;
	}
}

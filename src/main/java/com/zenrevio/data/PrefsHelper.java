/*
 * Keeps a first-launch flag and the installed SQL data version in the private preferences file
 * "First", and compares that stored version with the one read from the sqlversion asset. Calling
 * saveSqlVersion after an update makes later isSqlUpdateNeeded checks return false.
 */
package com.zenrevio.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class PrefsHelper {

	public static boolean isFirstLaunch(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"First",
				Context.MODE_PRIVATE);
		// A missing key counts as a first launch until markFirstLaunchDone stores false.
		Boolean isFirst = sp.getBoolean("isFIRST", true);
		return isFirst;
	}

	public static void markFirstLaunchDone(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"First",
				Context.MODE_PRIVATE);
		sp.edit().putBoolean("isFIRST", false).commit();

	}

	/**
	 * 根据SQL文件的版本与sharereferences中保存的版本比较是否需要更新
	 */
	public static boolean isSqlUpdateNeeded(Context context) {
		boolean isNeedUpdateSQL = false;
		SharedPreferences sp = context.getSharedPreferences(
				"First",
				Context.MODE_PRIVATE);
		// With nothing stored, "1.0" is compared, so an asset line "v:1.0" needs no update on the
		// first check while "v:2.0" does.
		String localSqlversion = sp.getString("sqlversion", "1.0");
		String appSqlversion = readSqlVersion(context);
		if (localSqlversion.equals(appSqlversion)) {
			isNeedUpdateSQL = false;
			System.out.println("不用更新");
		} else {
			isNeedUpdateSQL = true;
			System.out.println("需要更新");
		}
		return isNeedUpdateSQL;

	}
	
	public static void saveSqlVersion(Context context){
		SharedPreferences sp = context.getSharedPreferences(
				"First",
				Context.MODE_PRIVATE);
		String versionString = readSqlVersion(context);
		sp.edit().putString("sqlversion", versionString).commit();
	}

	private static String readSqlVersion(Context context) {
		AssetManager assets = context.getAssets();
		String version = null;
		try {
			InputStreamReader inputReader = null;
			inputReader = new InputStreamReader(
					assets.open("sqlversion"), "GB2312");

			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			// Every line must contain a colon or strarr[1] throws; the text between the first and
			// second colon of the last line wins, and an empty or unreadable asset returns null,
			// which no stored string equals.
			while ((line = bufReader.readLine()) != null) {
				String strarr[] = line.split(":");
				version = strarr[1];
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return version;
	}
}

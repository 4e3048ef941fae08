/*
 * Holds app-wide state in public static fields, reachable from any class without an instance and
 * kept for the life of the process.
 */
package com.zenrevio.map;

import java.util.ArrayList;

public class NavConfig {
	public static boolean isLoading = false;
	public static boolean isUpdating = false;
	public static boolean isDownloading = false;
	public static String pendingUrl = null;
	public static boolean isAlarmSet = false;
	/**
	 * Fields without an initializer start at Java defaults: 0, 0.0f, false or null.
	 */
	public static float scaleFactor;
	public static String currentMapName;
	public static String currentTerminalName;
	public static String currentAreaName;
	public static int selectedIndex;
	public static int currentFloor;
	public static int currentMapId;
	/**
	 * Both lists are raw ArrayLists, so element types are not checked when added.
	 */
	public static ArrayList favoriteList = new ArrayList();
	public static ArrayList recentList = new ArrayList();
	public static int currentTerminal;
	public static boolean isNightMode;
	public static int startHour;
	public static int endHour;
	public static String dataVersion;
	public static int pageCounter = 0;
	public static boolean isDebug = false;
	public static String serverUrl = null;
	public static int retryCount = 0;
	public static int lastErrorCode = 0;

	public static String airInfoActivityName = "com.zenrevio.activity.airinfoactivity";


}

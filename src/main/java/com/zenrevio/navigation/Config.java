/*
 * Holds static fields only, with no logic. Each value keeps the Java default (null, 0 or false)
 * until some screen writes it. The exceptions are the two route lists, which start empty and are
 * shared by reference, so changes made by one screen are seen by all the others.
 */
package com.zenrevio.navigation;

import java.util.ArrayList;

/**
 * Navigation state shared by Navigationaty, SelectAty, NavActivity and MyView.
 */
public class Config {
	public static String scanResult;
	public static String startFloor;
	public static int startX;
	public static int startY;
	public static String targetFloor;
	public static String targetName;
	public static String transferInfo;
	public static boolean reachable;
	public static int segmentCount;
	public static int segmentIndex;
	/**
	 * These are raw ArrayLists, which accept any element type, so readers must cast what they take
	 * out.
	 */
	public static ArrayList routeSegments = new ArrayList();
	public static ArrayList routePoints = new ArrayList();
	public static int cellWidth;
	public static int cellHeight;
	public static int pathLength;
	public static String svgFile;
	public static float scale;
}

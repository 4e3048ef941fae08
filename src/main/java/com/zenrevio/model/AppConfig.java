package com.zenrevio.model;

/**
 * Values shared between the screens.
 */
public class AppConfig {
    /** Installed version name, compared with the server's. */
    public static String appVersionName;
    /** Link of the APK that the update download fetches. */
    public static String apkUrl;

    public static int screenWidth;
    public static int screenHeight;
    public static int statusBarHeight;
    public static int topOffset;
    public static int rowCount;
    public static int tabMode;

    /** Reminder bar: whether it has rows; the flight (FLID) and direction whose status is re-synced. */
    public static boolean hasReminder;
    public static boolean hasMyFlights;
    public static String alarmFlightId;
    public static String alarmDirection;

    /** Region chosen for "add flight": "lnland" or "inter". */
    public static String flightArea;

    /** Flight details: the FLID to show, its direction ("start"/"arrive") and the page that opened it. */
    public static String flightId;
    public static String detailDirection;
    public static String sourcePage;

    /** Label of the list footers: load more, or all loaded. */
    public static String loadMoreText = "查看更多";

    /** Departures search: box text, keyword sent, search type (0 flight no., 1 airline, 2 destination). */
    public static String inputText = "";
    public static String keyword = "";
    public static int queryType;
    /** Arrivals search: box text, keyword sent (null before any search), search type. */
    public static String searchText = "";
    public static String searchKeyword;
    public static int searchMode;

    public static String userId;
    public static String token;

    /** Eat & Shop: terminal ("T1"/"T2") and category ("1".."4"); the page it returns to. */
    public static String terminal = "";
    public static String category = "";
    public static String lastPage = "";

    public static AirportRecord currentUser;
    public static boolean isLoggedIn;
    public static boolean registerSuccess;

    public static String transferSide = "";
}

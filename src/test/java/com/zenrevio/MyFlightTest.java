/*
 * Robolectric tests of MainActivity's my-flight tab. Followed flights and reminders are set up by
 * writing airfocus and airremind rows through AirportDao. A reminder is shown by broadcasting
 * com.zenrevio.main.isremind. The tab is then opened through openMyFlight and checked through its
 * list, banner, add dialog and delete button. The last test lets the main screen's reminder ticks
 * run, then reads back the notification manager and the airremind row. Each helper opens its own
 * AirportDao and closes it before returning.
 */
package com.zenrevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cdairport.www.R;
import com.zenrevio.activity.AirSearchActivity;
import com.zenrevio.activity.FlightDetailsActivity;
import com.zenrevio.activity.MainActivity;
import com.zenrevio.activity.MyFlightActivity;
import com.zenrevio.api.ApiClient;
import com.zenrevio.data.AirportDao;
import com.zenrevio.model.AppConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyFlightTest extends AppTestBase {
    /**
     * Departure time written into every followed row, in Unix seconds: now plus 3 * 3600 = 10800
     * s. Being static final, it is computed once when the class loads, so all rows share it and
     * the list's time cell can be compared with its HH:mm form.
     */
    private static final long SODT = System.currentTimeMillis() / 1000 + 3 * 3600;

    /** Follows flights as the details screen does: one airfocus row each (flno, flid, type). */
    private static void followFlights(Context context, String... rows) {
        AirportDao dao = new AirportDao(context);
        dao.open();
        // The arguments come in triples of flight number, flight id and direction, so six strings
        // write two rows. A length that is not a multiple of three throws
        // ArrayIndexOutOfBoundsException on the partial triple.
        for (int i = 0; i < rows.length; i += 3) {
            dao.insertAirfocus(rows[i], rows[i + 1], String.valueOf(SODT), "北京首都", "Beijing Capital", rows[i + 2]);
        }
        dao.close();
    }

    private static int count(Context context, String table) {
        AirportDao dao = new AirportDao(context);
        dao.open();
        // Any table name other than "airfocus" counts the airremind rows. The cursor and DAO are
        // both closed before the count is returned.
        Cursor c = table.equals("airfocus") ? dao.queryAirfocus() : dao.queryAirremind();
        int n = c.getCount();
        c.close();
        dao.close();
        return n;
    }

    private static MyFlightActivity openMyFlight(MainActivity main) {
        main.findViewById(R.id.llt_myflight).performClick();
        assertEquals(1, flipper(main).getDisplayedChild());
        return (MyFlightActivity) current(main);
    }

    @Test
    public void followedFlightsAreListedUnderTheBannerAndOpenTheirDetails() throws Exception {
        MainActivity main = startApp();
        followFlights(main, "CA4112", "1001", "start", "CA4111", "2002", "arrive");
        MyFlightActivity myFlight = openMyFlight(main);
        ListView list = (ListView) myFlight.findViewById(R.id.my_flight_lv);
        assertEquals(2, list.getAdapter().getCount());
        // With rows present the empty-state text block is GONE; the delete test expects it VISIBLE
        // at zero rows.
        assertEquals(View.GONE, myFlight.findViewById(R.id.my_flight_llt_txt).getVisibility());
        // getView with a null convertView inflates a fresh row, and position 1 is expected to hold
        // CA4111, the second flight followed.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("CA4111", ((TextView) row.findViewById(R.id.myflight_lv_style_number)).getText().toString());
        assertEquals("北京首都\nBeijing Capital", ((TextView) row.findViewById(R.id.myflight_lv_style_name)).getText().toString());
        // The expected time is SODT turned into milliseconds and formatted HH:mm in the default
        // time zone.
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(SODT * 1000)),
                ((TextView) row.findViewById(R.id.myflight_lv_style_time)).getText().toString());

        ViewPager banner = (ViewPager) myFlight.findViewById(R.id.myflight_vp);
        // The banner's adapter is set after loading rather than during creation, so the test waits
        // for it before counting the two children of the myflight_click group.
        waitFor("banner", () -> banner.getAdapter() != null);
        assertEquals(2, ((ViewGroup) myFlight.findViewById(R.id.myflight_click)).getChildCount());

        // Home and back: the page and its banner are built again and the rotator already running is
        // kept, so the pages do not turn faster.
        new Instrumentation().callActivityOnPause(main);
        new Instrumentation().callActivityOnResume(main);
        waitFor("banner on resume", () -> ((ViewPager) myFlight.findViewById(R.id.myflight_vp)).getAdapter() != null);
        // Thread.getAllStackTraces lists every live thread. The filter keeps those of class
        // MyFlightRotator whose private activity field, read through ReflectionHelpers, points at
        // this page, and exactly one must remain after resume.
        assertEquals(1, Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getSimpleName()
                .equals("MyFlightRotator") && ReflectionHelpers.getField(t, "activity") == myFlight).count());

        // Clicking row 1 hands that flight's id and direction on through the static AppConfig
        // fields, with sourcePage set to "myflight".
        clickItem((ListView) myFlight.findViewById(R.id.my_flight_lv), 1);
        assertTrue(current(main) instanceof FlightDetailsActivity);
        assertEquals(1, flipper(main).getDisplayedChild());
        assertEquals("2002", AppConfig.flightId);
        assertEquals("arrive", AppConfig.detailDirection);
        assertEquals("myflight", AppConfig.sourcePage);
        // Another tab ends the page, and its rotator with it.
        main.findViewById(R.id.llt_flights).performClick();
        waitFor("rotator ends", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass()
                .getSimpleName().equals("MyFlightRotator") && ReflectionHelpers.getField(t, "activity") == myFlight));
    }

    @Test
    public void deleteUnfollowsAndTakesTheFlightOffTheReminderBar() throws Exception {
        MainActivity main = startApp();
        followFlights(main, "CA4112", "1001", "start");
        AirportDao dao = new AirportDao(main);
        dao.open();
        dao.insertAirremind("CA4112", "1001", String.valueOf(SODT), "北京首都", "Beijing Capital", "start", "值机");
        dao.close();
        // The broadcast makes MainActivity read airremind and show the reminder bar, which the
        // test waits for before deleting.
        main.sendBroadcast(new Intent("com.zenrevio.main.isremind"));
        View bar = main.findViewById(R.id.main_llt_top);
        waitFor("reminder bar", () -> bar.getVisibility() == View.VISIBLE);

        MyFlightActivity myFlight = openMyFlight(main);
        ListView list = (ListView) myFlight.findViewById(R.id.my_flight_lv);
        // The delete button is clicked on a freshly inflated row view, yet it acts on the
        // adapter's data, which drops to zero rows.
        list.getAdapter().getView(0, null, list).findViewById(R.id.myflight_del).performClick();
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
        waitFor("reminder bar hidden", () -> bar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, myFlight.findViewById(R.id.my_flight_llt_txt).getVisibility());
        // Both tables end empty: unfollowing clears the matching airremind row as well as the
        // airfocus row.
        assertEquals(0, count(main, "airfocus"));
        assertEquals(0, count(main, "airremind"));
    }

    @Test
    public void addOffersTheRegionsBelowThreeFlightsAndSaysFullAtThree() throws Exception {
        MainActivity main = startApp();
        openMyFlight(main).findViewById(R.id.my_flight_rlt_add).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // show_iv_myflight_right closes the choice dialog and switches to the flights board in
        // flipper child 0, with the airport code "inter_start".
        choice.findViewById(R.id.show_iv_myflight_right).performClick();
        assertFalse(choice.isShowing());
        waitFor("flights board", () -> current(main) instanceof AirSearchActivity);
        assertEquals(0, flipper(main).getDisplayedChild());
        assertEquals("inter_start", AirSearchActivity.airportCode);
        assertEquals(0xff0093dd, ((TextView) main.findViewById(R.id.tv_main_flights_up)).getCurrentTextColor());
        assertEquals(0xffffffff, ((TextView) main.findViewById(R.id.tv_main_myflight_up)).getCurrentTextColor());

        // Three followed flights make the add button show the dialog with a cancel view instead of
        // the region choice.
        followFlights(main, "CA4112", "1001", "start", "CA4111", "2002", "arrive", "CA403", "3001", "start");
        openMyFlight(main).findViewById(R.id.my_flight_rlt_add).performClick();
        AlertDialog full = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(full.findViewById(R.id.show_tv_cancel));
        full.findViewById(R.id.show_tv_cancel).performClick();
        assertFalse(full.isShowing());
    }

    @Test
    public void reminderTickNotifiesOnceAtAThresholdAndResyncsTheStatus() throws Exception {
        MainActivity main = startApp();
        // 300 s plus a 4 s margin. The first tick sees about 304 s left, above five minutes. The
        // next tick, ten seconds later, sees about 294 s, at or below it.
        long inFiveMinutes = System.currentTimeMillis() / 1000 + 300 + 4;
        AirportDao dao = new AirportDao(main);
        dao.open();
        dao.insertAirremind("CZ3404", "1004", String.valueOf(inFiveMinutes), "广州白云", "Guangzhou Baiyun", "start", "旧");
        dao.close();
        main.sendBroadcast(new Intent("com.zenrevio.main.isremind"));
        TextView time = (TextView) main.findViewById(R.id.main_rem_tv_timedis);
        waitFor("reminder bar", () -> time.getText().toString().startsWith("剩余 00:05"));
        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notices = shadowOf(manager);
        assertEquals(0, notices.size());

        // The next tick, ten seconds on, finds five minutes reached.
        waitFor("notification", 15000, () -> notices.getNotification(520) != null);
        Notification notice = notices.getNotification(520);
        assertEquals("请查看关注航班时间", notice.tickerText.toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
        // Clearing the manager lets the final size check show that the re-sync posts no second
        // notification.
        manager.cancelAll();

        // Every third tick re-syncs the shown reminder from the server, without a second notification.
        JSONObject flight = new JSONObject(ApiClient.getFlightDetails("1004"));
        // The flight was fetched from the server beforehand to know the status and SODT the
        // re-sync should write. Until the status at column 6 matches, the time at column 2 must
        // still be the inserted value, so both are expected to change together.
        waitFor("status re-synced", 25000, () -> {
            dao.open();
            Cursor c = dao.queryAirremind();
            c.moveToFirst();
            boolean synced = c.getString(6).equals(flight.optString("status"));
            assertEquals(synced ? flight.optString("SODT") : String.valueOf(inFiveMinutes), c.getString(2));
            c.close();
            dao.close();
            return synced;
        });
        assertEquals(0, notices.size());
    }
}

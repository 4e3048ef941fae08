/*
 * End-to-end Robolectric tests of the app's start and main screen, each beginning from the
 * inherited startApp or launch. They cover the first and later runs from the launcher, the update
 * offer, switching tabs inside the main screen's flipper, the banner loaders, rotators and scroll
 * tasks, and the reminder bar. Data files are written into dataDir before the launch that reads
 * them. waitFor polls until background work shows, and reflection reaches private fields and the
 * main looper's queue to check which threads and tasks remain.
 */
package com.zenrevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cdairport.www.R;
import com.zenrevio.activity.AirInfoActivity;
import com.zenrevio.activity.AirStateActivity;
import com.zenrevio.activity.FlightDetailsActivity;
import com.zenrevio.activity.MainActivity;
import com.zenrevio.data.AirportDao;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class StartTest extends AppTestBase {
    @Test
    public void firstRunLoadsTheTablesAndOpensTheFlightsTab() throws Exception {
        // Exactly two index1 pictures are provided; the two dots and the return to the first
        // picture after two turns both depend on that count.
        Files.write(new File(dataDir, "ads.txt").toPath(),
                "index1|upload/ad/index1_1.png\nindex1|upload/ad/index1_2.png\n".getBytes("UTF-8"));
        MainActivity main = startApp();
        assertTrue(current(main) instanceof AirStateActivity);
        // The flights tab is slot 0 of the main screen's flipper.
        assertEquals(0, flipper(main).getDisplayedChild());
        // The first run must already have filled the airline, station and country tables, so these
        // lookups find rows with no further step.
        AirportDao dao = new AirportDao(main);
        dao.open();
        Cursor airline = dao.searchAirlines("国航");
        assertTrue(airline.moveToFirst());
        assertEquals("CA", airline.getString(0));
        Cursor station = dao.searchAirnames("Shuangliu");
        assertTrue(station.moveToFirst());
        assertEquals("CTU", station.getString(0));
        assertEquals(29, dao.queryCountries().getCount());
        dao.close();
        // The banner of two pictures loops: after two turns of five seconds the first picture is shown again.
        ViewPager banner = (ViewPager) current(main).findViewById(R.id.air_state_vp);
        waitFor("banner pictures", () -> banner.getChildCount() > 0
                && ((ImageView) banner.getChildAt(0).findViewById(R.id.index_pic)).getDrawable() instanceof BitmapDrawable);
        // 11 seconds covers two five-second turns with a margin: item 0 becomes 1 at 5 s and 2 at
        // 10 s.
        advance(11000);
        assertEquals(2, banner.getCurrentItem());
        // The first page view's holder lies two pager widths from the left, for example 960 px on
        // a 480 px pager, so item 2 shows the first picture again.
        View first = (View) ((List<?>) ReflectionHelpers.getField(current(main), "pageViews")).get(0);
        assertEquals(2 * banner.getWidth(), ((View) first.getParent()).getLeft());
        LinearLayout dots = (LinearLayout) current(main).findViewById(R.id.air_state_click);
        assertEquals(2, dots.getChildCount());
        // Drawables are compared by the resource id the shadow records, because each getDrawable
        // call returns a separate instance.
        assertEquals(shadowOf(main.getResources().getDrawable(R.drawable.focused)).getCreatedFromResId(),
                shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
    }

    @Test
    public void laterRunOffersTheNewerVersionAndGoesStraightToMain() throws Exception {
        // The app is started once before the newer version is written, so the launch below is a
        // later run.
        startApp();
        Files.write(new File(dataDir, "version.txt").toPath(),
                "version|1.2\ndescription|New flight boards\nforceUpdate|0\n".getBytes("UTF-8"));
        Activity logo = launch();
        assertEquals(View.GONE, logo.findViewById(R.id.tv_logo).getVisibility());
        waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String text = ((TextView) dialog.findViewById(R.id.update_tv_msg_display)).getText().toString();
        // forceUpdate|0 appears as 否 (no), and the description from version.txt ends the message.
        assertTrue(text, text.startsWith("版本号：1.2\n是否必须更新：否") && text.endsWith("New flight boards"));
        dialog.findViewById(R.id.update_show_tv_ok).performClick();
        // Only the most recent broadcast intent is checked; tapping OK must have sent
        // com.zenrevio.update.
        assertEquals("com.zenrevio.update", shadowOf(RuntimeEnvironment.getApplication())
                .getBroadcastIntents().get(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1).getAction());
        // Even after the update is accepted, the logo screen still goes on to start MainActivity.
        waitFor("main screen", () -> shadowOf(logo).peekNextStartedActivity() != null);
        assertTrue(follow(logo) instanceof MainActivity);
    }

    @Test
    public void tabsSwitchTheSlotAndColours() throws Exception {
        MainActivity main = startApp();
        // The guide tab puts AirInfoActivity in slot 2 and recolours the tab labels: the selected
        // one 0xff0093dd, the others white.
        main.findViewById(R.id.llt_guide).performClick();
        assertTrue(current(main) instanceof AirInfoActivity);
        assertEquals(2, flipper(main).getDisplayedChild());
        assertEquals(0xff0093dd, ((TextView) main.findViewById(R.id.tv_main_guide_up)).getCurrentTextColor());
        assertEquals(0xffffffff, ((TextView) main.findViewById(R.id.tv_main_flights_up)).getCurrentTextColor());
        // The guide banner turns by itself once its pictures are in (one flag starts and keeps the turning).
        ViewPager banner = (ViewPager) current(main).findViewById(R.id.air_info_vp);
        waitFor("guide banner turns", () -> banner.getCurrentItem() == 1);
        // A hub left for another tab stops its banner thread.
        Activity guide = current(main);
        main.findViewById(R.id.llt_service).performClick();
        Activity service = current(main);
        ViewPager serviceBanner = (ViewPager) service.findViewById(R.id.air_service_vp);
        waitFor("service banner turns", () -> serviceBanner.getCurrentItem() == 1);
        main.findViewById(R.id.llt_flights).performClick();
        // Poll threads are matched by a class-name suffix and by their activity field; the threads
        // of both the guide hub and the service hub must end once flights is shown.
        waitFor("banner threads stop", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t ->
                t.getClass().getSimpleName().endsWith("PollThread")
                        && (ReflectionHelpers.getField(t, "activity") == guide || ReflectionHelpers.getField(t, "activity") == service)));
        // Pages ended before their banner lists arrive (the start builds and ends each tab's page, and
        // quick taps do the same) leave no banner turning: only the shown flights page scrolls.
        main.findViewById(R.id.llt_myflight).performClick();
        // The myflight, more and flights taps come in quick succession, so two pages are ended
        // before their banner loaders can finish.
        main.findViewById(R.id.llt_more).performClick();
        main.findViewById(R.id.llt_flights).performClick();
        // Waiting until every banner loader thread has ended means each late result has already
        // been posted to the main looper.
        waitFor("late banner lists", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass()
                .getSimpleName().matches("BannerLoadThread|MyFlightBannerLoader|MoreBannerLoader|Air(Info|Service)ImageLoadThread")));
        // advance(0) runs the posted results without moving the clock, so any rotator a late
        // result started would show in the check below.
        advance(0);
        assertTrue(Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getSimpleName()
                .matches("MoreBannerRotator|MyFlightRotator|Air(Info|Service)PollThread")));
        // The main looper's pending messages are walked as a linked list through the hidden
        // mMessages and next fields; every AutoScrollTask left must belong to the activity now
        // shown.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next")) {
            if (m.getCallback() != null && m.getCallback().getClass().getSimpleName().equals("AutoScrollTask")) {
                assertTrue(ReflectionHelpers.getField(m.getCallback(), "activity") == current(main));
            }
        }
    }

    @Test
    public void reminderBarShowsAnAirremindRowAndOpensItsDetails() throws Exception {
        MainActivity main = startApp();
        View bar = main.findViewById(R.id.main_llt_top);
        assertEquals(View.GONE, bar.getVisibility());
        // The time is in epoch seconds, two hours ahead plus 59 s: 7259 s is 120 min 59 s, which
        // still shows as 02:00 when whole minutes are kept and a few seconds have passed.
        long inTwoHours = System.currentTimeMillis() / 1000 + 7200 + 59;
        AirportDao dao = new AirportDao(main);
        dao.open();
        // A departure row for CA4112; the bar joins the Chinese and English station names with the
        // flight number.
        dao.insertAirremind("CA4112", "1001", String.valueOf(inTwoHours), "北京首都", "Beijing Capital", "start", "值机");
        dao.close();
        // This broadcast makes the main screen read the reminders again.
        main.sendBroadcast(new Intent("com.zenrevio.main.isremind"));
        TextView name = (TextView) main.findViewById(R.id.main_rem_tv_name);
        waitFor("reminder bar", () -> name.getText().length() > 0);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("北京首都 Beijing Capital\nCA4112", name.getText().toString());
        assertEquals("剩余 02:00", ((TextView) main.findViewById(R.id.main_rem_tv_timedis)).getText().toString());
        // Tapping the bar opens the flight's details in slot 1 of the flipper.
        bar.performClick();
        assertTrue(current(main) instanceof FlightDetailsActivity);
        assertEquals(1, flipper(main).getDisplayedChild());

        // Closing the main screen ends the bar's thread and takes its receiver off the application.
        new Instrumentation().callActivityOnDestroy(main);
        // callActivityOnDestroy runs the main screen's onDestroy directly; the receiver list is
        // then read from the application's shadow.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(r -> r.broadcastReceiver.getClass().getSimpleName().equals("MainBroadcastReceiver")));
        waitFor("bar thread ends", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t ->
                t.getClass().getSimpleName().equals("MainCycleThread") && ReflectionHelpers.getField(t, "activity") == main));
    }

    @Test
    public void laterRunGoesOnToMainWhenTheVersionAnswerCannotBeRead() throws Exception {
        startApp();
        // From now on every call, the version check included, gets an empty JSON object, which
        // holds no version to compare.
        answerEveryCallWith("{}");
        Activity logo = launch();
        waitFor("main screen", () -> shadowOf(logo).peekNextStartedActivity() != null);
        assertTrue(follow(logo) instanceof MainActivity);
    }
}

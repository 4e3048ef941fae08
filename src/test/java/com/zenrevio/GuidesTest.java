/*
 * Drives the guide tab of the airport app through Robolectric, one test per guide page, using the
 * AppTestBase helpers to start the app and find the screen the test inspects. openGuide taps the
 * hub grid, while tap and row press a view or a list row and return the screen that follows.
 * assertHub checks that a page's back action lands on the hub again. The notice tests run against
 * the test server, which one test stops to check the failure path. The rest check tab switching,
 * group expansion and the full-screen picture viewer.
 */
package com.zenrevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cdairport.www.R;
import com.zenrevio.activity.AirInfoActivity;
import com.zenrevio.activity.ImageShowAty;
import com.zenrevio.activity.MainActivity;
import com.zenrevio.aty.guide.AirRoutesaty;
import com.zenrevio.aty.guide.AirlineAty;
import com.zenrevio.aty.guide.ArrivalsGuideAty;
import com.zenrevio.aty.guide.DepartruesGuideAty;
import com.zenrevio.aty.guide.FlightGuideaty;
import com.zenrevio.aty.guide.HoursTransAty;
import com.zenrevio.aty.guide.Introductionaty;
import com.zenrevio.aty.guide.Noticeaty;
import com.zenrevio.aty.guide.Noticedetailsaty;
import com.zenrevio.aty.guide.PassengersNoticeAty;
import com.zenrevio.aty.guide.TrafficGuideaty;
import com.zenrevio.aty.guide.TransferAty;
import com.zenrevio.aty.guide.TransferDetailAty;
import com.zenrevio.aty.guide.TransferGuideaty;
import com.zenrevio.model.AppConfig;
import com.zenrevio.view.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class GuidesTest extends AppTestBase {
    /**
     * Set by openGuide and then used by every helper that asks for the current screen, so
     * openGuide must run first in each test.
     */
    private MainActivity main;

    /** Opens the guide tab and taps one of its six rows. */
    private Activity openGuide(int row) throws Exception {
        main = startApp();
        main.findViewById(R.id.llt_guide).performClick();
        clickItem((GridView) current(main).findViewById(R.id.air_info_gv), row);
        return current(main);
    }

    /**
     * Returns the screen shown after the click, which may be a new page, the previous one after a
     * back button, or the same page after a tab switch.
     */
    private Activity tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return current(main);
    }

    private Activity row(Activity screen, int listId, int position) {
        clickItem((ListView) screen.findViewById(listId), position);
        return current(main);
    }

    /**
     * The hub is AirInfoActivity with the main flipper on child 2.
     */
    private void assertHub() {
        assertTrue(current(main) instanceof AirInfoActivity);
        assertEquals(2, flipper(main).getDisplayedChild());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Builds a fresh row view from the adapter, so it reads the row's text even when the row is
     * not laid out on screen.
     */
    private static String rowText(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    /**
     * Tab tests use this to compare the colours of the selected and unselected labels.
     */
    private static int color(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getCurrentTextColor();
    }

    /** The picture the full-screen viewer was started with, checked to be zoomable. */
    private int zoomedPicture() throws Exception {
        Activity shown = follow(main);
        assertTrue(shown instanceof ImageShowAty);
        ImageView image = (ImageView) shown.findViewById(R.id.image_show_iv);
        assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** Scrolls back to the top, then drags the list down. */
    private static void pullDown(ListView list) {
        // An offset of -10000 is far more than the list's height, so the first row is at the top
        // before the drag and the pull counts as a refresh.
        list.scrollListBy(-10000);
        advance(100);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 100, moves to y 350 (250 pixels down) 10 ms later and lifts at
        // y 350. The same x is used throughout, so the gesture is a straight vertical drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 350, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 350, 0));
    }

    /**
     * The load-more footer is the adapter's last position (count - 1), so it can be found whatever
     * number of notices is loaded.
     */
    private static View footer(ListView list) {
        return list.getAdapter().getView(list.getCount() - 1, null, list);
    }

    /**
     * Reads the activity's private field items, the notices loaded so far. It is 10 after the
     * first page and 15 after the second.
     */
    private static List<?> items(Activity notices) {
        return ReflectionHelpers.getField(notices, "items");
    }

    @Test
    public void introductionOpensFromTheHubAndBackReturns() throws Exception {
        Activity intro = openGuide(0);
        assertTrue(intro instanceof Introductionaty);
        // The introduction page keeps the hub flipper on child 2.
        assertEquals(2, flipper(main).getDisplayedChild());
        tap(intro, R.id.Introduction_iv_back);
        assertHub();
    }

    @Test
    public void noticesLoadRefreshAndLoadMoreUntilAllAreShown() throws Exception {
        Activity notices = openGuide(1);
        assertTrue(notices instanceof Noticeaty);
        XListView list = (XListView) notices.findViewById(R.id.notice_xlistview);
        // The loading dialog is up while the first page is fetched and must be gone once the page
        // arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor("first page", () -> list.getAdapter() != null && items(notices).size() == 10);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("机场无线网络升级\nAirport Wi-Fi upgraded", rowText(list, 1));
        assertEquals("查看更多", ((TextView) footer(list)).getText().toString());
        footer(list).performClick();
        // The background fetch gets a real second to finish. The count still being 10 shows its
        // rows are not applied from the worker thread, and waitFor then lets them arrive.
        advance(1000);
        Thread.sleep(1000);
        assertEquals("rows reach the list only on the UI thread", 10, items(notices).size());
        waitFor("second page", () -> items(notices).size() == 15);
        assertEquals("机场无线网络升级\nAirport Wi-Fi upgraded", rowText(list, 1));
        // Position 15 is still a notice row and the footer comes after it, so the second page
        // appends five rows after the first ten.
        assertEquals("T2航站楼正式启用\nTerminal 2 opens", rowText(list, 15));
        assertEquals("加载完毕", ((TextView) footer(list)).getText().toString());
        // Once the footer shows its end label, another tap fetches nothing and the count stays at
        // 15.
        footer(list).performClick();
        advance(2000);
        assertEquals(15, items(notices).size());

        // A pull refresh drops the second page and goes back to 10 items, and the footer returns
        // to its load-more label.
        pullDown(list);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor("refreshed first page", () -> items(notices).size() == 10 && !ShadowDialog.getLatestDialog().isShowing());
        // The drag goes down over rows, and this checks that it did not also count as a tap that
        // opened an article.
        assertTrue("the pull is no tap on a row", current(main) == notices);
        assertEquals("查看更多", ((TextView) footer(list)).getText().toString());
        footer(list).performClick();
        waitFor("second page again", () -> items(notices).size() == 15);

        // Home and back: the list starts over from the first page, with load-more on again.
        new Instrumentation().callActivityOnPause(main);
        new Instrumentation().callActivityOnResume(main);
        waitFor("first page on resume", () -> items(notices).size() == 10 && !ShadowDialog.getLatestDialog().isShowing());
        footer(list).performClick();
        waitFor("second page after resume", () -> items(notices).size() == 15);

        // Leaving through the system back action must also return to the hub.
        notices.onBackPressed();
        assertHub();
    }

    @Test
    public void aNoticeRowOpensItsArticleAndBackReturnsToTheList() throws Exception {
        Activity notices = openGuide(1);
        XListView list = (XListView) notices.findViewById(R.id.notice_xlistview);
        waitFor("first page", () -> items(notices).size() == 10);
        clickItem(list, 1);
        Activity details = current(main);
        assertTrue(details instanceof Noticedetailsaty);
        WebView web = (WebView) details.findViewById(R.id.notice_details_wv);
        // As with the list, the page is not loaded into the WebView until the UI thread runs,
        // however long the worker has had.
        Thread.sleep(1000);
        assertEquals("the WebView is used only on the UI thread", null, shadowOf(web).getLastLoadDataWithBaseURL());
        waitFor("article", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The article's image path is relative, and the page must join it to ApiClient.baseUrl so
        // the WebView can fetch it.
        assertTrue(html, html.contains("<h3>机场无线网络升级</h3>") && html.contains("速度提升三倍")
                && html.contains("<img src=\"" + com.zenrevio.api.ApiClient.baseUrl + "upload/article/15.png\""));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(details, R.id.notice_details_iv_back);
        assertTrue(current(main) instanceof Noticeaty);
        tap(current(main), R.id.notice_iv_back);
        assertHub();
    }

    @Test
    public void noticesTellOfAFailedConnection() throws Exception {
        Activity notices = openGuide(1);
        waitFor("first page", () -> items(notices).size() == 10);
        // Stopping the server after the first page has loaded lets the article request, and the
        // list reload that follows, fail.
        server.stop();
        clickItem((ListView) notices.findViewById(R.id.notice_xlistview), 1);
        Activity details = current(main);
        waitFor("toast on the article", () -> "连接服务器失败，请检查手机网络".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No page is loaded into the WebView when the request fails.
        assertEquals(null, shadowOf((WebView) details.findViewById(R.id.notice_details_wv)).getLastLoadDataWithBaseURL());

        // Clearing the toast log ensures the next wait matches a new toast from the list, not the
        // one already shown by the article.
        ShadowToast.reset();
        Activity list = tap(details, R.id.notice_details_iv_back);
        waitFor("toast on the list", () -> "连接服务器失败，请检查手机网络".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Going back reloads the list, and the failed reload leaves it empty rather than keeping
        // the ten old notices.
        assertEquals(0, items(list).size());
    }

    @Test
    public void flightGuideMenuOpensItsFourPages() throws Exception {
        Activity menu = openGuide(2);
        assertTrue(menu instanceof FlightGuideaty);
        ListView rows = (ListView) menu.findViewById(R.id.flight_guide_lv);
        assertEquals(4, rows.getAdapter().getCount());
        assertEquals("航空公司 Airlines", rowText(rows, 3));

        Activity departures = row(menu, R.id.flight_guide_lv, 0);
        assertTrue(departures instanceof DepartruesGuideAty);
        // The departures page opens on its left panel, and tapping the right tab swaps which panel
        // is visible.
        assertEquals(View.VISIBLE, departures.findViewById(R.id.departures_guide_left).getVisibility());
        assertEquals(View.GONE, departures.findViewById(R.id.departures_guide_right).getVisibility());
        tap(departures, R.id.departrues_right_llt);
        assertEquals(View.GONE, departures.findViewById(R.id.departures_guide_left).getVisibility());
        assertEquals(View.VISIBLE, departures.findViewById(R.id.departures_guide_right).getVisibility());
        // After the switch the right tab label takes the one colour and the left label the other,
        // as the airline page repeats below.
        assertEquals(0xff071674, color(departures, R.id.departrues_right_tv));
        assertEquals(0xff838281, color(departures, R.id.departrues_left_tv));
        menu = tap(departures, R.id.departrues_guide_iv_back);
        assertTrue(menu instanceof FlightGuideaty);

        Activity arrivals = row(menu, R.id.flight_guide_lv, 1);
        assertTrue(arrivals instanceof ArrivalsGuideAty);
        tap(arrivals, R.id.arrivals_right_llt);
        assertEquals(View.GONE, arrivals.findViewById(R.id.arrivals_guide_left).getVisibility());
        assertEquals(View.VISIBLE, arrivals.findViewById(R.id.arrivals_guide_right).getVisibility());
        menu = tap(arrivals, R.id.arrivals_guide_iv_back);

        Activity passengers = row(menu, R.id.flight_guide_lv, 2);
        assertTrue(passengers instanceof PassengersNoticeAty);
        ExpandableListView groups = (ExpandableListView) passengers.findViewById(R.id.Passengers_explv);
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        // Expanding a second group collapses the first, so only one group is open at a time.
        groups.expandGroup(0);
        groups.expandGroup(1);
        assertFalse(groups.isGroupExpanded(0));
        TextView title = (TextView) groups.getExpandableListAdapter().getGroupView(1, true, null, groups);
        assertEquals(0xff071673, title.getCurrentTextColor());
        tap(passengers, R.id.passengers_right_llt);
        // The right tab replaces the two groups with four.
        assertEquals(4, groups.getExpandableListAdapter().getGroupCount());
        menu = tap(passengers, R.id.Passengers_notice_iv_back);

        Activity airlines = row(menu, R.id.flight_guide_lv, 3);
        assertTrue(airlines instanceof AirlineAty);
        // Both airline lists are read from private fields, with 12 entries each.
        assertEquals(12, ((List<?>) ReflectionHelpers.getField(airlines, "domesticList")).size());
        assertEquals(12, ((List<?>) ReflectionHelpers.getField(airlines, "internationalList")).size());
        tap(airlines, R.id.airline_right_llt);
        assertEquals(0xff071674, color(airlines, R.id.airline_right_tv));
        menu = tap(airlines, R.id.airline_iv_back);
        assertTrue(menu instanceof FlightGuideaty);
        tap(menu, R.id.flight_guide_iv_back);
        assertHub();
    }

    @Test
    public void transferMenuOpensTheGuideItsDetailAndThe72HourPage() throws Exception {
        Activity menu = openGuide(3);
        assertTrue(menu instanceof TransferGuideaty);
        ListView rows = (ListView) menu.findViewById(R.id.transfer_lv);
        assertEquals("72小时过境免签\n72 hours Visa-free Transit", rowText(rows, 1));

        Activity transfer = row(menu, R.id.transfer_lv, 0);
        assertTrue(transfer instanceof TransferAty);
        // The transfer page has 3 rows on its left tab and 2 on its right.
        assertEquals(3, ((ListView) transfer.findViewById(R.id.transfer_lv)).getAdapter().getCount());
        tap(transfer, R.id.transfer_right_llt);
        assertEquals(2, ((ListView) transfer.findViewById(R.id.transfer_lv)).getAdapter().getCount());

        Activity detail = row(transfer, R.id.transfer_lv, 0);
        assertTrue(detail instanceof TransferDetailAty);
        assertEquals("国内转国际 / 港澳台", text(detail, R.id.transfer_detail_tv1));
        tap(detail, R.id.transfer_detail_right_llt);
        assertEquals(0xff5d518f, color(detail, R.id.transfer_detail_right_tv));
        // The detail's picture is the one for the selected right tab, opened in the zoomable
        // viewer.
        tap(detail, R.id.transfer_detail_iv);
        assertEquals(R.drawable.guide_dom_right, zoomedPicture());

        // Back from the detail keeps the right tab; the menu opens the guide on the left tab again.
        transfer = tap(detail, R.id.transfer_detail_iv_back);
        assertEquals(0xff071673, color(transfer, R.id.transfer_right_tv));
        assertEquals(2, ((ListView) transfer.findViewById(R.id.transfer_lv)).getAdapter().getCount());
        menu = tap(transfer, R.id.transfer_guide_iv_back);
        transfer = row(menu, R.id.transfer_lv, 0);
        assertEquals(3, ((ListView) transfer.findViewById(R.id.transfer_lv)).getAdapter().getCount());
        menu = tap(transfer, R.id.transfer_guide_iv_back);

        Activity hours = row(menu, R.id.transfer_lv, 1);
        assertTrue(hours instanceof HoursTransAty);
        // The 72-hour page's back button uses the id transfer_guide_iv_back, the same id as the
        // transfer page's back button.
        menu = tap(hours, R.id.transfer_guide_iv_back);
        assertTrue(menu instanceof TransferGuideaty);
        tap(menu, R.id.transfer_guide_iv_back);
        assertHub();
    }

    @Test
    public void trafficGuideOpensOneGroupAtATimeAndZoomsItsPicture() throws Exception {
        Activity traffic = openGuide(4);
        assertTrue(traffic instanceof TrafficGuideaty);
        ExpandableListView groups = (ExpandableListView) traffic.findViewById(R.id.traffic_guide_explv);
        // Group 1 rows are text-only, with the picture hidden, while group 0 rows show a picture
        // with the text hidden.
        groups.expandGroup(1);
        View taxi = groups.getExpandableListAdapter().getChildView(1, 0, true, null, groups);
        assertEquals(View.GONE, taxi.findViewById(R.id.traffic_child_iv_one).getVisibility());
        assertTrue(((TextView) taxi.findViewById(R.id.traffic_child_tv_one)).getText().toString().startsWith("双流机场"));
        // Opening group 0 collapses group 1, which keeps only one group open.
        groups.expandGroup(0);
        assertFalse(groups.isGroupExpanded(1));
        View bus = groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups);
        ImageView picture = (ImageView) bus.findViewById(R.id.traffic_child_iv_one);
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertEquals(View.GONE, bus.findViewById(R.id.traffic_child_tv_one).getVisibility());
        // Only the picture rows can open the zoom viewer.
        picture.performClick();
        assertEquals(R.drawable.airbus, zoomedPicture());
        traffic.onBackPressed();
        assertHub();
    }

    @Test
    public void airRoutesShowTheTallMapAndZoomIt() throws Exception {
        Activity routes = openGuide(5);
        assertTrue(routes instanceof AirRoutesaty);
        ImageView map = (ImageView) routes.findViewById(R.id.airroutes_iv);
        // The map's height is six times the screen width less two 20-dp margins. For example, at
        // density 1 and a 480-pixel screenWidth, side is 20 and the height is 6 × (480 − 40) =
        // 2640.
        int side = Math.round(20 * routes.getResources().getDisplayMetrics().density);
        assertEquals(6 * (AppConfig.screenWidth - 2 * side), map.getLayoutParams().height);
        map.performClick();
        assertEquals(R.drawable.airroutes, zoomedPicture());
        tap(routes, R.id.air_routes_iv_back);
        assertHub();
    }
}

/*
 * Robolectric tests of the flight boards, their search and picker, the details screen with follow
 * and reminder, and the pages reached from details. Each test starts the app against the local
 * server. Boards are AirSearchActivity screens whose fragments fill their lists from worker
 * threads, so the helpers poll with waitFor until the expected flight numbers appear. Rows are
 * read through the unwrapped adapter so the footer is left out. The local follow and reminder
 * tables are counted through AirportDao. Failures are made with server.stop() or
 * answerEveryCallWith.
 */
package com.zenrevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cdairport.www.R;
import com.zenrevio.activity.AirSearchActivity;
import com.zenrevio.activity.CallbackAty;
import com.zenrevio.activity.FlightDetailsActivity;
import com.zenrevio.activity.FlightHotelActivity;
import com.zenrevio.activity.HotelReservationActivity;
import com.zenrevio.activity.LeisureActivity;
import com.zenrevio.activity.MainActivity;
import com.zenrevio.activity.MoreActivity;
import com.zenrevio.activity.MyFlightActivity;
import com.zenrevio.api.ApiClient;
import com.zenrevio.aty.service.EatShopAty;
import com.zenrevio.aty.service.EatShopDetailAty;
import com.zenrevio.data.AirportDao;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class FlightsTest extends AppTestBase {
    /**
     * The first page of ten flight numbers that the departures and arrivals boards of the
     * air_state_land region show from the copied data, in board order.
     */
    private static final String LNLAND_START = "CA4112,3U8881,MU5402,CZ3404,ZH9418,8L9872,EU2211,CA4193,3U8967,HU7148";
    private static final String LNLAND_ARRIVE = "3U8882,CA4111,CZ3403,MU5401,3U8520,ZH9417,EU2736,8L9871,CA4106,3U8912";

    /** Opens the boards of a region from the flights tab; departures come first. */
    private static AirSearchActivity boards(MainActivity main, int region) {
        // The region entry replaces the flights screen in flipper slot 0 with the boards, which
        // open on departures.
        current(main).findViewById(region).performClick();
        assertEquals(0, flipper(main).getDisplayedChild());
        return (AirSearchActivity) current(main);
    }

    private static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        // A list with a footer wraps its adapter in HeaderViewListAdapter. Unwrapping leaves only
        // flight rows, so counts and positions here exclude the footer.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The flight numbers on a board, in order. */
    private static String shown(ListView list) {
        List<String> numbers = new ArrayList<>();
        ListAdapter a = rows(list);
        View row = null;
        // Each row view is passed back as the convertView for the next one. With no adapter, the
        // loop is skipped and the result is the empty string.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            row = a.getView(i, row, list);
            numbers.add(((TextView) row.findViewById(R.id.fmt_lv_style_number)).getText().toString());
        }
        return String.join(",", numbers);
    }

    private static void waitShown(ListView list, String expected) {
        try {
            // The row count is taken from the comma split, and waitFor requires both count and
            // text, so a half-filled list does not pass.
            int n = expected.split(",").length;
            waitFor(expected, () -> rows(list) != null && rows(list).getCount() == n && shown(list).equals(expected));
        } catch (AssertionError e) {
            // On timeout, the AssertionError from waitFor is replaced by this assertEquals, whose
            // message shows the expected list next to the list actually shown.
            assertEquals(expected, shown(list));
        }
    }

    /** A view of a board's fragment, once its transaction has run. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(android.app.Activity a, int id) {
        // Fragment transactions run on the main looper, so the view may not exist until waitFor
        // has idled it.
        waitFor("view " + id, () -> a.findViewById(id) != null);
        return (T) a.findViewById(id);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A finger dragging the list down, past its top, and letting go. */
    private static void pullDown(ListView list) {
        // All events share one timestamp. The moves go from y=100 to 2500 in 100-pixel steps,
        // dragging far past the top. In these tests that makes the board reload its first page.
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 100; y <= 2500; y += 100) {
            list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 2500, 0));
    }

    private static View footer(ListView list) {
        // The footer is the last item of the header-wrapped adapter, so getView at count minus one
        // builds it. The cast requires the list to have that wrapper.
        return ((HeaderViewListAdapter) list.getAdapter()).getView(list.getAdapter().getCount() - 1, null, list);
    }

    private static FlightDetailsActivity openDetails(MainActivity main, ListView list, int position) {
        clickItem(list, position);
        return loaded(main);
    }

    /** The details screen shown, once its flight has loaded. */
    private static FlightDetailsActivity loaded(MainActivity main) {
        FlightDetailsActivity details = (FlightDetailsActivity) current(main);
        // Details count as loaded once the flight-number text is non-empty, because the worker
        // fills it after the screen shows.
        waitFor("details", () -> text(details, R.id.details_tv_flno).length() > 0);
        return details;
    }

    private int count(MainActivity main, String table) {
        // A fresh AirportDao is opened and closed on each call. Any table name other than
        // "airfocus" counts the reminder table.
        AirportDao dao = new AirportDao(main);
        dao.open();
        Cursor c = table.equals("airfocus") ? dao.queryAirfocus() : dao.queryAirremind();
        int n = c.getCount();
        c.close();
        dao.close();
        return n;
    }

    /** Loads the next page; checks the worker leaves the board's list to the UI thread, then waits for it. */
    private static void loadMoreOnTheUiThread(ListView list, String expected) throws InterruptedException {
        footer(list).performClick();
        // advance runs delayed posts due within a second. The count is then taken, and this thread
        // sleeps without running the looper. An unchanged count shows the worker's rows reach the
        // adapter only through the main looper, which only this test thread drives.
        advance(1000);
        int before = rows(list).getCount();
        Thread.sleep(1000);
        assertEquals("rows reach the list only on the UI thread", before, rows(list).getCount());
        waitShown(list, expected);
    }

    /** Waits for the failure toast, with the loading dialog gone. */
    private static void waitFailure() {
        // Both the toast and the dismissed dialog are required. reset clears the toast record, so
        // the next call cannot match this same toast.
        waitFor("failure toast", () -> "连接服务器失败，请检查手机网络".equals(toast()));
        waitFor("dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
    }

    @Test
    public void departuresBoardLoadsPagesAndSearchesFlightNumbers() throws Exception {
        MainActivity main = startApp();
        AirSearchActivity board = boards(main, R.id.air_state_land);
        ListView list = find(board, R.id.fmt_start_lv_dismsg);
        waitShown(list, LNLAND_START);
        TextView footer = (TextView) footer(list);
        assertEquals("查看更多", footer.getText().toString());

        // The second page adds four rows, and the footer's label then changes to the finished
        // text.
        loadMoreOnTheUiThread(list, LNLAND_START + ",3U8695,MU5412,CA4107,3U8633");
        assertEquals("加载完毕", footer.getText().toString());
        // Pulling down reloads only the first page and restores the load-more label, and a footer
        // click brings back the same second page.
        pullDown(list);
        waitShown(list, LNLAND_START);
        assertEquals("查看更多", footer.getText().toString());
        footer.performClick();
        waitShown(list, LNLAND_START + ",3U8695,MU5412,CA4107,3U8633");

        EditText box = (EditText) board.findViewById(R.id.fmt_start_et_searchinfo);
        assertEquals("航班号/航空公司/目的地", box.getHint().toString());
        // " A " is three characters untrimmed yet gets the under-two toast, so the text is trimmed
        // before the check. The refusal is local, so no wait is needed.
        box.setText(" A ");
        board.findViewById(R.id.fmt_start_btn_search).performClick();
        assertEquals("查询内容不能低于2个字符", toast());
        box.setText("ca41");
        box.requestFocus();
        shadowOf(board).setCurrentFocus(box); // Robolectric answers getCurrentFocus() from this field
        // The keyboard's search action runs the same search as the button. Lowercase "ca41"
        // yielding CA4112, CA4193, CA4107 shows the match ignores case.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitShown(list, "CA4112,CA4193,CA4107");
        // Emptying the box restores the full two-page list without any button press.
        box.setText("");
        waitShown(list, LNLAND_START + ",3U8695,MU5412,CA4107,3U8633");

        server.stop();
        // With the server down, the refresh must end in the failure toast.
        pullDown(list);
        waitFor("failure toast", () -> "连接服务器失败，请检查手机网络".equals(toast()));
    }

    @Test
    public void arrivalsTakeTheirRowsOnTheUiThreadAndBoardsTellOfAnswersTheyCannotRead() throws Exception {
        MainActivity main = startApp();
        AirSearchActivity board = boards(main, R.id.air_state_land);
        // The arrivals tab swaps in its own fragment with a separate list, box and search button.
        board.findViewById(R.id.air_search_llt_arrive).performClick();
        ListView arrivals = find(board, R.id.fml_arrive_lv_msgdis);
        waitShown(arrivals, LNLAND_ARRIVE);
        // Arrivals are held to the same rule: their second page reaches the list only on the UI
        // thread.
        loadMoreOnTheUiThread(arrivals, LNLAND_ARRIVE + ",HU7147,MU5411,3U8748");

        // A server whose answers lack the expected fields: the details and each board say so.
        answerEveryCallWith("{}");
        // clickItem positions count one leading view before the flights, so position 1 is the
        // first flight. Its details fail against the empty answer.
        clickItem(arrivals, 1);
        FlightDetailsActivity details = (FlightDetailsActivity) current(main);
        waitFailure();
        // Back builds a new board that loads again and fails again, and so does the departures tab
        // when it is chosen.
        details.findViewById(R.id.details_iv_back).performClick();
        AirSearchActivity again = (AirSearchActivity) current(main);
        find(again, R.id.fml_arrive_lv_msgdis);
        waitFailure();
        again.findViewById(R.id.air_search_llt_start).performClick();
        find(again, R.id.fmt_start_lv_dismsg);
        waitFailure();
    }

    @Test
    public void arrivalsAndInternationalBoardsGetTheirOwnFlights() throws Exception {
        MainActivity main = startApp();
        AirSearchActivity board = boards(main, R.id.air_state_land);
        board.findViewById(R.id.air_search_llt_arrive).performClick();
        ListView list = find(board, R.id.fml_arrive_lv_msgdis);
        waitShown(list, LNLAND_ARRIVE);
        EditText box = (EditText) board.findViewById(R.id.fml_arrive_et_msg);
        assertEquals("航班号/航空公司/始发地", box.getHint().toString());
        // One character is refused with the arrivals board's own wording, which differs from the
        // departures message.
        box.setText("M");
        board.findViewById(R.id.fml_arrive_btn_search).performClick();
        assertEquals("查询内容至少为2个字符", toast());
        // "mu540" leaves the single row MU5401 on the board.
        box.setText("mu540");
        board.findViewById(R.id.fml_arrive_btn_search).performClick();
        waitShown(list, "MU5401");

        // An arrival's details, and back to the same board with the same search.
        FlightDetailsActivity details = openDetails(main, list, 1);
        // Details opened from a board stay in flipper slot 0.
        assertEquals(0, flipper(main).getDisplayedChild());
        assertEquals("始发地 From: 上海虹桥  Shanghai Hongqiao", text(details, R.id.details_tv_station));
        // The full info text is the assertion message, so a failure shows it.
        assertTrue(text(details, R.id.details_tv_info), text(details, R.id.details_tv_info).endsWith("行李转盘 Baggage belt: 22"));
        assertEquals("到达提醒\nReminder", text(details, R.id.details_tv_remind));
        details.findViewById(R.id.details_iv_back).performClick();
        // Back yields a new AirSearchActivity, fetched again through current, which must restore
        // both the arrivals tab and the "mu540" search.
        AirSearchActivity again = (AirSearchActivity) current(main);
        ListView arrivals = find(again, R.id.fml_arrive_lv_msgdis);
        waitShown(arrivals, "MU5401");
        assertEquals("mu540", ((EditText) again.findViewById(R.id.fml_arrive_et_msg)).getText().toString());

        // The flights tab returns to the flights screen, and air_state_inter opens the boards of
        // the other region.
        main.findViewById(R.id.llt_flights).performClick();
        AirSearchActivity inter = boards(main, R.id.air_state_inter);
        waitShown(find(inter, R.id.fmt_start_lv_dismsg), "CA403,KL898,TG619,3U3897,CA405,EK347,CX347,3U3837");
    }

    @Test
    public void pickerNarrowsTheBoardsToAnAirlineOrAnOrigin() throws Exception {
        MainActivity main = startApp();
        AirSearchActivity board = boards(main, R.id.air_state_land);
        ListView list = find(board, R.id.fmt_start_lv_dismsg);
        waitShown(list, LNLAND_START);
        EditText box = (EditText) board.findViewById(R.id.fmt_start_et_searchinfo);
        board.findViewById(R.id.fmt_start_snr).performClick();
        // Picker item 1 puts the departures search into airline mode, shown by the hint, and an
        // empty box is then refused locally.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("航空公司 Airlines", box.getHint().toString());
        board.findViewById(R.id.fmt_start_btn_search).performClick();
        assertEquals("查询内容不能为空", toast());

        // Even "99" opens the CallbackAty picker screen in the flipper, with callback_tv visible.
        box.setText("99");
        board.findViewById(R.id.fmt_start_btn_search).performClick();
        CallbackAty picker = (CallbackAty) current(main);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.callback_tv).getVisibility());
        picker.findViewById(R.id.callback_iv_back).performClick();
        // Back from the picker builds a new board, so the spinner and box are looked up again, and
        // the airline mode is chosen again.
        board = (AirSearchActivity) current(main);
        find(board, R.id.fmt_start_snr).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        box = (EditText) board.findViewById(R.id.fmt_start_et_searchinfo);
        box.setText("国航");
        board.findViewById(R.id.fmt_start_btn_search).performClick();
        picker = (CallbackAty) current(main);
        assertEquals(0, flipper(main).getDisplayedChild());
        ListView choices = (ListView) picker.findViewById(R.id.callback_lv);
        waitFor("airlines", () -> choices.getAdapter() != null);
        // The picker fills its list from a worker. The query matches three entries, each row
        // showing a Chinese and an English name.
        assertEquals(3, choices.getAdapter().getCount());
        View row = choices.getAdapter().getView(0, null, choices);
        assertEquals("国航", ((TextView) row.findViewById(R.id.callback_style_tv_name)).getText().toString());
        assertEquals("Air China", ((TextView) row.findViewById(R.id.callback_style_tv_name_en)).getText().toString());
        // Choosing a row returns to a board filtered to that entry's three departures, with the
        // chosen name in the box.
        clickItem(choices, 0);
        board = (AirSearchActivity) current(main);
        waitShown(find(board, R.id.fmt_start_lv_dismsg), "CA4112,CA4193,CA4107");
        assertEquals("国航", ((EditText) board.findViewById(R.id.fmt_start_et_searchinfo)).getText().toString());

        // Arrivals by origin airport: the airport names table.
        board.findViewById(R.id.air_search_llt_arrive).performClick();
        find(board, R.id.fml_arrive_snr).performClick();
        // Item 2 puts the arrivals search into origin mode, with a matching hint.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        EditText from = (EditText) board.findViewById(R.id.fml_arrive_et_msg);
        assertEquals("始发地 Origin", from.getHint().toString());
        // An English name is typed, and the first match is shown under its Chinese name. Picking
        // it filters arrivals to the two rows from that origin.
        from.setText("Pudong");
        board.findViewById(R.id.fml_arrive_btn_search).performClick();
        ListView airports = (ListView) current(main).findViewById(R.id.callback_lv);
        waitFor("airports", () -> airports.getAdapter() != null);
        assertEquals("上海浦东", ((TextView) airports.getAdapter().getView(0, null, airports)
                .findViewById(R.id.callback_style_tv_name)).getText().toString());
        clickItem(airports, 0);
        waitShown(find(current(main), R.id.fml_arrive_lv_msgdis), "3U8882,MU5411");
    }

    @Test
    public void detailsFollowAndRemindFeedMyFlightAndTheReminderBar() throws Exception {
        MainActivity main = startApp();
        AirSearchActivity board = boards(main, R.id.air_state_land);
        ListView list = find(board, R.id.fmt_start_lv_dismsg);
        waitShown(list, LNLAND_START);
        // Position 1 opens the first flight, CA4112, because the leading view takes position 0.
        FlightDetailsActivity details = openDetails(main, list, 1);
        assertEquals(0, flipper(main).getDisplayedChild());
        assertEquals("CA4112", text(details, R.id.details_tv_flno));
        assertEquals("中国国际航空  Air China", text(details, R.id.details_tv_airline));
        assertEquals("目的地 To: 北京首都  Beijing Capital", text(details, R.id.details_tv_station));
        assertEquals("已起飞  Departed", text(details, R.id.details_tv_status));
        assertEquals("计划时间 Scheduled: 06:50\n航站楼 Terminal: T2\n值机柜台 Check-in: F01-F12\n登机口 Gate: 201"
                + "\n登机时间 Boarding: 06:20", text(details, R.id.details_tv_info));
        assertEquals("关注航班\nAdd to My Flight", text(details, R.id.details_tv_add));
        assertEquals("登机提醒\nReminder", text(details, R.id.details_tv_remind));

        // The add button toggles following, shown both by its label and by the airfocus row count
        // going 1 then 0.
        details.findViewById(R.id.details_llt_add).performClick();
        assertEquals("取消关注\nRemove Flights", text(details, R.id.details_tv_add));
        assertEquals(1, count(main, "airfocus"));
        details.findViewById(R.id.details_llt_add).performClick();
        assertEquals("关注航班\nAdd to My Flight", text(details, R.id.details_tv_add));
        assertEquals(0, count(main, "airfocus"));
        AirportDao dao = new AirportDao(main);
        dao.open();
        // Three rows are written straight into the follow table. The next add then shows a dialog
        // instead, and cancelling it leaves three rows.
        for (int i = 0; i < 3; i++) {
            dao.insertAirfocus("CA" + i, "90" + i, "0", "x", "x", "start");
        }
        dao.close();
        details.findViewById(R.id.details_llt_add).performClick();
        AlertDialog full = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(full.isShowing());
        full.findViewById(R.id.show_tv_cancel).performClick();
        assertFalse(full.isShowing());
        assertEquals(3, count(main, "airfocus"));

        // The remind button adds one row to the reminder table.
        details.findViewById(R.id.details_llt_remind).performClick();
        assertEquals(1, count(main, "airremind"));
        // The reminder keeps the flight's scheduled time, the value its status re-sync writes.
        dao.open();
        Cursor remind = dao.queryAirremind();
        remind.moveToFirst();
        // Column 2 of the reminder row is compared with the SODT field of a direct ApiClient fetch
        // for flight id 1001.
        assertEquals(new JSONObject(ApiClient.getFlightDetails("1001")).getString("SODT"), remind.getString(2));
        remind.close();
        dao.close();
        TextView name = (TextView) main.findViewById(R.id.main_rem_tv_name);
        // MainActivity fills the reminder bar from its own timer. waitFor moves the looper clock
        // along with real time until the name appears.
        waitFor("reminder bar", () -> name.getText().length() > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_llt_top).getVisibility());
        assertEquals("北京首都 Beijing Capital\nCA4112", name.getText().toString());

        // The bar opens the flight from My Flight's slot; back goes to My Flight.
        main.findViewById(R.id.main_llt_top).performClick();
        FlightDetailsActivity fromBar = loaded(main);
        // Opened from the bar, the details sit in flipper slot 1, not in slot 0 where the board
        // opened them.
        assertEquals(1, flipper(main).getDisplayedChild());
        assertEquals("CA4112", text(fromBar, R.id.details_tv_flno));
        // Removing the reminder here empties the table, and the bar is then hidden on a later
        // tick.
        fromBar.findViewById(R.id.details_llt_remind).performClick();
        assertEquals(0, count(main, "airremind"));
        waitFor("bar hidden", () -> main.findViewById(R.id.main_llt_top).getVisibility() == View.GONE);
        fromBar.findViewById(R.id.details_iv_back).performClick();
        assertTrue(current(main) instanceof MyFlightActivity);
        assertEquals(1, flipper(main).getDisplayedChild());

        // A followed flight whose details cannot be fetched.
        server.stop();
        // My Flight's first row, with the server down, must give the failure toast and leave no
        // loading dialog showing.
        clickItem((ListView) current(main).findViewById(R.id.my_flight_lv), 0);
        waitFor("failure toast", () -> "连接服务器失败，请检查手机网络".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The flights tab returns to slot 0, and the flipper must still hold exactly five children
        // after all this navigation.
        main.findViewById(R.id.llt_flights).performClick();
        assertEquals(0, flipper(main).getDisplayedChild());
        assertEquals(5, flipper(main).getChildCount());
    }

    @Test
    public void eatAndShopFromDetailsComesBackToTheDetails() throws Exception {
        MainActivity main = startApp();
        AirSearchActivity board = boards(main, R.id.air_state_land);
        ListView list = find(board, R.id.fmt_start_lv_dismsg);
        waitShown(list, LNLAND_START);
        FlightDetailsActivity details = openDetails(main, list, 1);
        // Following the flight here is what makes it My Flight's first row later in this test.
        details.findViewById(R.id.details_llt_add).performClick();
        // Grid item 0 of the details opens EatShopAty in place of the details.
        clickItem((GridView) details.findViewById(R.id.details_gv), 0);
        EatShopAty shops = (EatShopAty) current(main);
        ListView shopList = (ListView) shops.findViewById(R.id.lv_es);
        // The flight's terminal (T2), on its first tab.
        waitFor("T2 shops", () -> shopList.getAdapter() != null && rows(shopList).getCount() > 0);
        // The T2 label and the first-tab label both carry 0xff28abdf, tying the opening tab to the
        // flight's terminal.
        assertEquals(0xff28abdf, ((TextView) shops.findViewById(R.id.tv_es_t2)).getCurrentTextColor());
        assertEquals(0xff28abdf, ((TextView) shops.findViewById(R.id.tv_es_one)).getCurrentTextColor());
        // Through a shop's page and back, the list still returns to the flight.
        clickItem(shopList, 1);
        EatShopDetailAty shop = (EatShopDetailAty) current(main);
        waitFor("shop", () -> text(shop, R.id.es_tv_detail_name).length() > 0);
        shop.findViewById(R.id.es_details_iv_back).performClick();
        EatShopAty shopsAgain = (EatShopAty) current(main);
        ListView shopListAgain = (ListView) shopsAgain.findViewById(R.id.lv_es);
        waitFor("T2 shops again", () -> shopListAgain.getAdapter() != null && rows(shopListAgain).getCount() > 0);
        // After a shop's page, the shop list's back icon still returns to reloaded details of the
        // same flight.
        shopsAgain.findViewById(R.id.eat_shop_iv_back).performClick();
        FlightDetailsActivity back = loaded(main);
        assertEquals("CA4112", text(back, R.id.details_tv_flno));
        back.findViewById(R.id.details_iv_back).performClick();
        // Back from those details reaches the board in slot 0, where the flight was first opened.
        assertTrue(current(main) instanceof AirSearchActivity);
        assertEquals(0, flipper(main).getDisplayedChild());

        main.findViewById(R.id.llt_myflight).performClick();
        ListView mine = (ListView) current(main).findViewById(R.id.my_flight_lv);
        // From My Flight, details and the eat-and-shop page stay in slot 1. The system back acts
        // like the back icon, and details' back then returns to My Flight.
        clickItem(mine, 0);
        FlightDetailsActivity followed = loaded(main);
        assertEquals(1, flipper(main).getDisplayedChild());
        clickItem((GridView) followed.findViewById(R.id.details_gv), 0);
        EatShopAty shops2 = (EatShopAty) current(main);
        assertEquals(1, flipper(main).getDisplayedChild());
        shops2.onBackPressed();
        FlightDetailsActivity back2 = loaded(main);
        back2.findViewById(R.id.details_iv_back).performClick();
        assertTrue(current(main) instanceof MyFlightActivity);
        assertEquals(1, flipper(main).getDisplayedChild());
    }

    @Test
    public void flightsAndHotelFromMoreAndFromDetailsGoesBackWhereItCameFrom() throws Exception {
        MainActivity main = startApp();
        main.findViewById(R.id.llt_more).performClick();
        // Row 0 of the More list opens the flights-and-hotel page in slot 4. The hotel page and
        // both back icons return through it to MoreActivity.
        clickItem((ListView) current(main).findViewById(R.id.lv_more), 0);
        FlightHotelActivity page = (FlightHotelActivity) current(main);
        assertEquals(4, flipper(main).getDisplayedChild());
        page.findViewById(R.id.flight_hotel_llt_hotel).performClick();
        HotelReservationActivity hotel = (HotelReservationActivity) current(main);
        assertEquals("酒店预订    Hotel Reservation", text(hotel, R.id.tv_title));
        hotel.findViewById(R.id.iv_back).performClick();
        page = (FlightHotelActivity) current(main);
        page.findViewById(R.id.flight_hotel_iv_back).performClick();
        assertTrue(current(main) instanceof MoreActivity);
        assertEquals(4, flipper(main).getDisplayedChild());

        main.findViewById(R.id.llt_flights).performClick();
        AirSearchActivity board = boards(main, R.id.air_state_land);
        ListView list = find(board, R.id.fmt_start_lv_dismsg);
        waitShown(list, LNLAND_START);
        // Position 3 opens MU5402, the third flight. Grid item 1 opens the same flights-and-hotel
        // page, but its back icon now returns to these details.
        FlightDetailsActivity details = openDetails(main, list, 3);
        clickItem((GridView) details.findViewById(R.id.details_gv), 1);
        page = (FlightHotelActivity) current(main);
        assertEquals("机票酒店 Flights & Hotel", text(page, R.id.flight_hotel_tv_title));
        page.findViewById(R.id.flight_hotel_llt_flight).performClick();
        LeisureActivity flights = (LeisureActivity) current(main);
        assertEquals("机票预订    Flight Reservation", text(flights, R.id.tv_title));
        flights.findViewById(R.id.iv_back).performClick();
        ((FlightHotelActivity) current(main)).findViewById(R.id.flight_hotel_iv_back).performClick();
        FlightDetailsActivity back = loaded(main);
        assertEquals("MU5402", text(back, R.id.details_tv_flno));
        back.findViewById(R.id.details_iv_back).performClick();
        assertTrue(current(main) instanceof AirSearchActivity);
    }
}

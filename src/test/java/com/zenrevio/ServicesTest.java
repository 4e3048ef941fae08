/*
 * Robolectric tests of the screens behind the service grid: eating and shopping with terminal and
 * category tabs, pull-to-refresh and load-more paging, shop details, facilities, hotlines with a
 * confirm-before-dial dialog, and mobile check-in. Each test opens a screen by grid cell through
 * openService. Screens that load from the test server show a loading dialog, and waitLoaded waits
 * for it to close before rows are read. Failures come from pointing the static ApiClient.baseUrl
 * at a refused port or a missing path, answering every call with "{}", or stopping the server. The
 * URL is put back before the next step.
 */
package com.zenrevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.cdairport.www.R;
import com.zenrevio.activity.AirServiceActivity;
import com.zenrevio.activity.MainActivity;
import com.zenrevio.api.ApiClient;
import com.zenrevio.aty.service.EatShopAty;
import com.zenrevio.aty.service.EatShopDetailAty;
import com.zenrevio.aty.service.FacilitiesAty;
import com.zenrevio.aty.service.HotlineAty;
import com.zenrevio.aty.service.MobileCheckAty;
import com.zenrevio.aty.service.ShowBankAty;
import com.zenrevio.aty.service.ShowPubAty;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

public class ServicesTest extends AppTestBase {
    /**
     * The toast expected for every failure these tests cause: a refused port, an HTTP 404, a "{}"
     * answer and a stopped server.
     */
    private static final String NETWORK_ERROR = "连接服务器失败，请检查手机网络";

    /** Taps the service tab, then the given cell of the service grid. */
    private static Activity openService(MainActivity main, int cell) {
        main.findViewById(R.id.llt_service).performClick();
        assertTrue(current(main) instanceof AirServiceActivity);
        // Grid cells used here: 0 for eating and shopping, 1 facilities, 2 hotlines and 4 mobile
        // check-in. Each one is hosted in flipper child 3.
        clickItem((AdapterView<?>) current(main).findViewById(R.id.air_service_gv), cell);
        assertEquals(3, flipper(main).getDisplayedChild());
        return current(main);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the loading dialog shown last is gone. */
    private static void waitLoaded() {
        // ShadowDialog.getLatestDialog returns the last dialog shown, so this is called only after
        // an action that shows the loading dialog.
        waitFor("loading to end", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The first line of each shop row the list shows. */
    private static List<String> shops(Activity shopAty) {
        AdapterView<?> list = (AdapterView<?>) shopAty.findViewById(R.id.lv_es);
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        // Position 0 and the last position hold no shop; the last is the footer that loadMore
        // clicks. With four shops the adapter counts six, and the loop reads positions 1 to 4. A
        // null adapter gives an empty list.
        for (int i = 1; adapter != null && i < adapter.getCount() - 1; i++) {
            rows.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.es_style_item)).getText().toString());
        }
        return rows;
    }

    private static View footer(Activity shopAty) {
        AdapterView<?> list = (AdapterView<?>) shopAty.findViewById(R.id.lv_es);
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** Pulls the shop list down past the refresh mark and lets go, then lets the one-second delay pass. */
    private static void pullToRefresh(Activity shopAty) {
        View list = shopAty.findViewById(R.id.lv_es);
        long t = SystemClock.uptimeMillis();
        // Down at y=10, a move to y=300 10 ms later and a release at y=300 make a 290-pixel pull
        // at x=10.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 300, 0));
        advance(1000);
    }

    private static void loadMore(Activity shopAty) {
        footer(shopAty).performClick();
        // The clock is advanced one second after the footer click, as after a pull.
        advance(1000);
    }

    @Test
    public void eatAndShopListsTheShopsOfTheChosenTerminalAndCategory() throws Exception {
        MainActivity main = startApp();
        Activity shop = openService(main, 0);
        assertTrue(shop instanceof EatShopAty);
        waitLoaded();
        // T1 with the first category is the starting choice, listing these four shops in order.
        assertEquals(List.of("川味面馆 Sichuan Noodle House", "咖啡吧 Café Bar", "快餐厅 Express Dining", "粥铺 Congee Shop"),
                shops(shop));
        AdapterView<?> list = (AdapterView<?>) shop.findViewById(R.id.lv_es);
        assertEquals("担担面、抄手 Dan dan noodles and wontons",
                ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.es_style_present)).getText().toString());
        // The selected tab's text is 0xff28abdf. The tab left behind turns 0xff828280, as the
        // switch to T2 shows.
        assertEquals(0xff28abdf, ((TextView) shop.findViewById(R.id.tv_es_t1)).getCurrentTextColor());

        tap(shop, R.id.llt_es_t2);
        waitLoaded();
        assertEquals("火锅快线 Hotpot Express", shops(shop).get(0));
        assertEquals(0xff28abdf, ((TextView) shop.findViewById(R.id.tv_es_t2)).getCurrentTextColor());
        assertEquals(0xff828280, ((TextView) shop.findViewById(R.id.tv_es_t1)).getCurrentTextColor());
        tap(shop, R.id.llt_es_three);
        waitLoaded();
        assertEquals(List.of("郫县豆瓣 Pixian Bean Paste Shop", "成都特产 Chengdu Specialties", "川酒坊 Sichuan Liquor"),
                shops(shop));

        // A shop opens meanwhile; pull to refresh asks again for T2's local specialties.
        Files.write(new File(dataDir, "shops.txt").toPath(), "224|T2|3|茶叶|Tea|茶|Tea|08:00-21:00|T2|T2|\n".getBytes("UTF-8"),
                StandardOpenOption.APPEND);
        // The line appended to shops.txt under dataDir reaches the list only through a new
        // request. After the pull it is the fourth row.
        pullToRefresh(shop);
        waitLoaded();
        assertEquals(List.of("郫县豆瓣 Pixian Bean Paste Shop", "成都特产 Chengdu Specialties", "川酒坊 Sichuan Liquor",
                "茶叶 Tea"), shops(shop));

        // Leaving and coming back keeps terminal and category.
        shop = openService(main, 0);
        waitLoaded();
        assertEquals("郫县豆瓣 Pixian Bean Paste Shop", shops(shop).get(0));
        assertEquals(0xff28abdf, ((TextView) shop.findViewById(R.id.tv_es_three)).getCurrentTextColor());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndAFailedPageIsAskedForAgain() throws Exception {
        MainActivity main = startApp();
        Activity shop = openService(main, 0);
        waitLoaded();
        tap(shop, R.id.llt_es_two);
        waitLoaded();
        assertEquals(5, shops(shop).size());
        assertEquals("免税店 Duty Free Shop", shops(shop).get(0));

        String url = ApiClient.baseUrl;
        // Port 1 on the loopback address refuses the connection, so the next page fails with the
        // error toast and the five rows stay.
        ApiClient.baseUrl = "http://127.0.0.1:1/";
        loadMore(shop);
        waitLoaded();
        assertEquals(NETWORK_ERROR, ShadowToast.getTextOfLatestToast());
        assertEquals(5, shops(shop).size());
        // Toasts are reset so the next assertion sees a new toast, not the one just checked.
        ShadowToast.reset();
        ApiClient.baseUrl = url + "missing/";
        loadMore(shop);
        waitLoaded();
        assertEquals(NETWORK_ERROR, ShadowToast.getTextOfLatestToast());
        assertEquals(5, shops(shop).size());

        ApiClient.baseUrl = url;
        ListAdapter rows = (ListAdapter) ((AdapterView<?>) shop.findViewById(R.id.lv_es)).getAdapter();
        loadMore(shop);
        // Rows are counted right after the click and again after a one-second sleep. The count
        // must not change, because new rows are added on the main thread, which the sleeping test
        // thread does not run.
        int before = rows.getCount();
        Thread.sleep(1000);
        assertEquals("rows reach the list only on the UI thread", before, rows.getCount());
        waitLoaded();
        // The retried second page adds two shops, seven in all, the last being 儿童玩具 Kids' Toys.
        assertEquals(7, shops(shop).size());
        assertEquals("儿童玩具 Kids' Toys", shops(shop).get(6));
        // A further load adds nothing: the list stays at seven with no repeated page.
        loadMore(shop);
        waitLoaded();
        assertEquals(7, shops(shop).size());
    }

    @Test
    public void aShopOpensItsDetailWithItsPictureAndBackReturnsToTheList() throws Exception {
        MainActivity main = startApp();
        Activity shop = openService(main, 0);
        waitLoaded();
        // Adapter position 2 is the second shop, 咖啡吧 Café Bar, since position 0 holds no shop.
        clickItem((AdapterView<?>) shop.findViewById(R.id.lv_es), 2);
        Activity detail = current(main);
        assertTrue(detail instanceof EatShopDetailAty);
        assertEquals(3, flipper(main).getDisplayedChild());
        assertEquals("餐饮 Eat & Drink", text(detail, R.id.es_details_tv_title));
        waitFor("details", () -> text(detail, R.id.es_tv_detail_name).length() > 0);
        // Name, type and location come as Chinese and English joined by a newline; hours and
        // description are single strings.
        assertEquals("咖啡吧\nCafé Bar", text(detail, R.id.es_tv_detail_name));
        assertEquals("咖啡、轻食\nCoffee and light meals", text(detail, R.id.es_tv_detail_type));
        assertEquals("T1安检后中央商业区\nT1 central shopping area after security", text(detail, R.id.es_tv_detail_location));
        assertEquals("05:30-24:00", text(detail, R.id.es_tv_detail_hours));
        assertEquals("现磨咖啡，免费无线网络。", text(detail, R.id.es_tv_detail));
        ViewGroup pictures = (ViewGroup) detail.findViewById(R.id.es_detail_llt);
        // One picture is listed. It loads afterwards as a 200-pixel-wide bitmap.
        assertEquals(1, pictures.getChildCount());
        ImageView picture = (ImageView) pictures.getChildAt(0);
        waitFor("picture", () -> picture.getDrawable() instanceof BitmapDrawable);
        assertEquals(200, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

        // Back from the detail returns to the list, which loads again from its first shop. Back
        // from the list returns to the grid, all in flipper child 3.
        tap(detail, R.id.es_details_iv_back);
        Activity back = current(main);
        assertTrue(back instanceof EatShopAty);
        assertEquals(3, flipper(main).getDisplayedChild());
        waitLoaded();
        assertEquals("川味面馆 Sichuan Noodle House", shops(back).get(0));
        tap(back, R.id.eat_shop_iv_back);
        assertTrue(current(main) instanceof AirServiceActivity);
        assertEquals(3, flipper(main).getDisplayedChild());
    }

    /** A refresh fails with the error toast and keeps the rows; a shop's page then fails the same way. */
    private static Activity refreshAndDetailFail(MainActivity main, Activity shop) {
        ShadowToast.reset();
        pullToRefresh(shop);
        waitLoaded();
        assertEquals(NETWORK_ERROR, ShadowToast.getTextOfLatestToast());
        // The four rows shown before the refresh stay after it fails.
        assertEquals(4, shops(shop).size());
        ShadowToast.reset();
        // Position 4 is the fourth shop. Its detail page opens even though loading it fails.
        clickItem((AdapterView<?>) shop.findViewById(R.id.lv_es), 4);
        assertTrue(current(main) instanceof EatShopDetailAty);
        waitLoaded();
        assertEquals(NETWORK_ERROR, ShadowToast.getTextOfLatestToast());
        return current(main);
    }

    @Test
    public void aFailureOnTheShopListOrAShopSaysSoAndKeepsTheRows() throws Exception {
        MainActivity main = startApp();
        Activity shop = openService(main, 0);
        waitLoaded();
        String url = ApiClient.baseUrl;
        // An address the server refuses (HTTP 404), then answers without the expected fields.
        ApiClient.baseUrl = url + "missing/";
        Activity detail = refreshAndDetailFail(main, shop);
        ApiClient.baseUrl = url;
        tap(detail, R.id.es_details_iv_back);
        shop = current(main);
        waitLoaded();
        answerEveryCallWith("{}");
        detail = refreshAndDetailFail(main, shop);
        ApiClient.baseUrl = url;
        tap(detail, R.id.es_details_iv_back);
        shop = current(main);
        waitLoaded();
        // Stopping the server gives the third failure, a refused connection at the restored
        // address. Refresh and detail fail as before.
        server.stop();
        refreshAndDetailFail(main, shop);
    }

    @Test
    public void facilitiesListBanksPostOfficeAndHotelsWithTheirDetails() throws Exception {
        MainActivity main = startApp();
        Activity facilities = openService(main, 1);
        assertTrue(facilities instanceof FacilitiesAty);
        ExpandableListView list = (ExpandableListView) facilities.findViewById(R.id.facilities_explv);
        // Positions count visible group and child rows, so expanding or collapsing a group changes
        // which entry a given position picks.
        clickItem(list, 0);
        assertTrue(list.isGroupExpanded(0));
        clickItem(list, 2);
        Activity bank = current(main);
        assertTrue(bank instanceof ShowBankAty);
        assertEquals("中国工商银行 双流机场支行", text(bank, R.id.tv_show_fac_name));
        assertEquals("028-85206527", text(bank, R.id.tv_show_fac_tel));
        assertEquals("Shuangliu Airport Branch of Industrial and Commercial Bank of China", text(bank, R.id.tv_show_fac_name_en));
        tap(bank, R.id.iv_show_fac_back);

        facilities = current(main);
        assertTrue(facilities instanceof FacilitiesAty);
        list = (ExpandableListView) facilities.findViewById(R.id.facilities_explv);
        clickItem(list, 0);
        // After clicks on positions 0 and 6, group 0 is collapsed, and position 2 now opens the
        // post office page.
        clickItem(list, 6);
        assertFalse(list.isGroupExpanded(0));
        clickItem(list, 2);
        Activity post = current(main);
        assertEquals("中国邮政 机场邮政所", text(post, R.id.tv_show_fac_name));
        assertEquals("09:00-15:30，节假日不营业", text(post, R.id.tv_show_fac_time));
        // The post office page hides its address row and its English phone row.
        assertEquals(View.GONE, post.findViewById(R.id.tv_show_fac_isadd).getVisibility());
        assertEquals(View.GONE, post.findViewById(R.id.tv_show_fac_istel_en).getVisibility());
        tap(post, R.id.iv_show_fac_back);

        list = (ExpandableListView) current(main).findViewById(R.id.facilities_explv);
        clickItem(list, 2);
        clickItem(list, 6);
        Activity hotel = current(main);
        assertTrue(hotel instanceof ShowPubAty);
        assertTrue(text(hotel, R.id.tv_show_pub_name_en), text(hotel, R.id.tv_show_pub_name_en).contains("Tianhao"));
        // The hotel page hides its fax row and lists one entry in show_pub_llt.
        assertEquals(View.GONE, hotel.findViewById(R.id.tv_show_pub_isfax).getVisibility());
        assertEquals(1, ((ViewGroup) hotel.findViewById(R.id.show_pub_llt)).getChildCount());
        tap(hotel, R.id.iv_show_pub_back);
        tap(current(main), R.id.facilities_iv_back);
        assertTrue(current(main) instanceof AirServiceActivity);
        assertEquals(3, flipper(main).getDisplayedChild());
    }

    @Test
    public void hotlinesShowTheServersNumbersAndDialAfterConfirming() throws Exception {
        MainActivity main = startApp();
        Activity hotlines = openService(main, 2);
        assertTrue(hotlines instanceof HotlineAty);
        View root = hotlines.findViewById(R.id.hotlines_root_view);
        // The hotline page stays hidden until the server's numbers arrive.
        waitFor("hotlines", () -> root.getVisibility() == View.VISIBLE);
        assertEquals("+86+28 5550 0111", text(hotlines, R.id.tv_hotline));
        assertEquals("+86+28 5550 0112", text(hotlines, R.id.hotline_phone_tv_complaint_a));
        assertEquals("+86+28 5550 0113", text(hotlines, R.id.hotline_phone_tv_complaint_b));

        ExpandableListView list = (ExpandableListView) hotlines.findViewById(R.id.hotline_explv);
        // Expanding group 0 puts +86+28 5550 0115 at position 2. Clicking it opens the confirm
        // dialog showing that number.
        clickItem(list, 0);
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("+86+28 5550 0115", ((TextView) row.findViewById(R.id.hotline_style_child_tv_phone)).getText().toString());
        clickItem(list, 2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("+86+28 5550 0115", ((TextView) dialog.findViewById(R.id.hotline_tv_msg_display)).getText().toString());
        dialog.findViewById(R.id.hotline_show_tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel starts no activity, so the application has no next started intent.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        tap(hotlines, R.id.hotline_phone_tv_complaint_b);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming dials: an ACTION_CALL intent whose data is "tel:" followed by the shown
        // number, spaces kept.
        dialog.findViewById(R.id.hotline_show_tv_ok).performClick();
        assertFalse(dialog.isShowing());
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+86+28 5550 0113", call.getDataString());
        tap(hotlines, R.id.hotline_iv_back);
        assertTrue(current(main) instanceof AirServiceActivity);
    }

    @Test
    public void hotlinesOfferARetryWhenTheServerCannotBeReached() throws Exception {
        MainActivity main = startApp();
        String url = ApiClient.baseUrl;
        // Set before opening, so the first load fails. The retry button appears with the error
        // toast, the page stays INVISIBLE and back still shows.
        ApiClient.baseUrl = "http://127.0.0.1:1/";
        Activity hotlines = openService(main, 2);
        View retry = hotlines.findViewById(R.id.no_result_btn);
        waitFor("no-result view", () -> retry.isShown());
        assertEquals(NETWORK_ERROR, ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, hotlines.findViewById(R.id.hotlines_root_view).getVisibility());
        assertTrue(hotlines.findViewById(R.id.hotline_iv_back).isShown());
        ApiClient.baseUrl = url;
        // With the URL restored, retry loads the numbers, shows the page and hides the retry view.
        retry.performClick();
        waitFor("hotlines", () -> hotlines.findViewById(R.id.hotlines_root_view).getVisibility() == View.VISIBLE);
        assertFalse(retry.isShown());
        assertEquals("+86+28 5550 0111", text(hotlines, R.id.tv_hotline));
    }

    @Test
    public void mobileCheckInShowsItsPage() throws Exception {
        MainActivity main = startApp();
        Activity checkIn = openService(main, 4);
        assertTrue(checkIn instanceof MobileCheckAty);
        // The check-in page is hosted inside MainActivity's flipper: its decor view is the
        // flipper's current view.
        assertTrue(flipper(main).getCurrentView() == checkIn.getWindow().getDecorView());
        ArrayList<View> found = new ArrayList<>();
        // The page is checked by searching its views for the text "Mobile check-in" rather than by
        // a view id.
        checkIn.getWindow().getDecorView().findViewsWithText(found, "Mobile check-in", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
        main.findViewById(R.id.llt_service).performClick();
        assertTrue(current(main) instanceof AirServiceActivity);
    }
}

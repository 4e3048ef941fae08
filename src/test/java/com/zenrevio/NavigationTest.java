/*
 * Robolectric tests of indoor navigation, reached from the service grid. A QR scan in
 * CaptureActivity sets the start position, and the destination dialog and SelectAty's tabbed place
 * list pick a target. NavActivity then draws the route as SVG in a WebView, one floor segment at a
 * time with up and next buttons. Scans are driven by building NV21 preview frames with ZXing's
 * QRCodeWriter and handing them to the shadow camera. The start and end positions the app reports
 * are read from the test server's navigation log. Route state lives in static fields such as
 * Config.routeSegments and Config.startFloor, which freshProcess resets before each test.
 */
package com.zenrevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cdairport.www.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenrevio.activity.AirServiceActivity;
import com.zenrevio.activity.CaptureActivity;
import com.zenrevio.activity.DisMapActivity;
import com.zenrevio.activity.MainActivity;
import com.zenrevio.activity.NavActivity;
import com.zenrevio.activity.SelecttwoAty;
import com.zenrevio.activity.ShowMapAty;
import com.zenrevio.aty.service.Navigationaty;
import com.zenrevio.aty.service.SelectAty;
import com.zenrevio.aty.service.SelectFloorAty;
import com.zenrevio.navigation.Config;
import com.zenrevio.zxing.CameraManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

public class NavigationTest extends AppTestBase {
    /**
     * Text the position label shows once a scan has been accepted; before that the label is empty.
     */
    private static final String OBTAINED = "我的位置 From:已获取";

    @Before
    public void freshProcess() throws Exception {
        // The route lists are mutated in place, so restoring the reference keeps old routes.
        Config.routeSegments.clear();
        Config.routePoints.clear();
        // openScanner reads the camera out of the static CameraManager.get(), so its static state
        // is restored before each test.
        restoreStatics("com.zenrevio.zxing.CameraManager");
        // A silent ringer: the scanner vibrates without the beep, whose player the host can't open.
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    /** Service tab, then the navigation cell of the hub's grid. */
    private static Navigationaty openNavigation(MainActivity main) {
        main.findViewById(R.id.llt_service).performClick();
        assertTrue(current(main) instanceof AirServiceActivity);
        // Cell 3 of the service grid opens navigation, hosted in flipper child 3 like the other
        // service pages.
        clickItem((AdapterView<?>) current(main).findViewById(R.id.air_service_gv), 3);
        assertEquals(3, flipper(main).getDisplayedChild());
        return (Navigationaty) current(main);
    }

    /** A 640x480 NV21 preview frame, white, with the QR code of the text (if any) in it. */
    private static byte[] frame(String text) throws Exception {
        // NV21 holds a full luma plane and a half-size interleaved chroma plane: 640*480 = 307200
        // luma bytes plus 153600 chroma bytes, 460800 in all.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, 0, 640 * 480, (byte) 0xff);
        // Chroma 0x80 is the neutral value, so the frame has no colour and only the luma plane
        // carries the code.
        Arrays.fill(nv21, 640 * 480, nv21.length, (byte) 0x80);
        if (text != null) {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    if (code.get(x, y)) {
                        // Dark modules are written as luma 0, shifted so the 300x300 code sits
                        // centred: (640 - 300) / 2 = 170 and (480 - 300) / 2 = 90.
                        nv21[(y + 90) * 640 + x + 170] = 0;
                    }
                }
            }
        }
        return nv21;
    }

    /** Opens the scanner from the navigation screen, lets its surface appear and returns the camera. */
    private static Camera openScanner(MainActivity main) {
        current(main).findViewById(R.id.nav_scanner_iv).performClick();
        CaptureActivity capture = (CaptureActivity) current(main);
        SurfaceView preview = (SurfaceView) capture.findViewById(R.id.preview_view);
        SurfaceHolder holder = preview.getHolder();
        // Robolectric creates no real surface, so surfaceCreated is called by hand on each
        // registered callback. Iterating over a copy keeps the loop independent of callbacks added
        // or removed during the call.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // The camera is read from CameraManager's private field so frames can be fed to its
        // preview callback.
        return ReflectionHelpers.getField(CameraManager.get(), "camera");
    }

    /** Scans a QR code with the text; the scanner hands over to the navigation screen. */
    private Navigationaty scan(MainActivity main, String text) throws Exception {
        Camera camera = openScanner(main);
        // The frame reaches the camera's preview callback, but decoding and the hand-back to
        // navigation finish later, hence the wait.
        shadowOf(camera).invokePreviewCallback(frame(text));
        waitFor("the decoded scan", () -> current(main) instanceof Navigationaty);
        return (Navigationaty) current(main);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toastViewText() {
        // These toasts use a custom view, so the text is read from its first child rather than
        // through ShadowToast.getTextOfLatestToast.
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
    }

    private boolean logged(String key, String value) {
        // Each log entry is a key and value pair, such as "start" with "t2_3f@1,10"; any matching
        // entry counts.
        for (String[] entry : server.navigationLog()) {
            if (entry[0].equals(key) && entry[1].equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the destination, picks a floor in the dialog and follows to the place list. */
    private static SelectAty pickFloor(MainActivity main, int floorId) throws Exception {
        current(main).findViewById(R.id.nav_mydestination_tv).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The floor id is looked up in the dialog's window. The click closes the dialog, and
        // follow moves on to the place list.
        dialog.getWindow().findViewById(floorId).performClick();
        assertFalse(dialog.isShowing());
        return (SelectAty) follow(main);
    }

    /** Picks the place in a tab of the list and follows to the route screen. */
    private static NavActivity pickPlace(SelectAty select, int tabId, String name) throws Exception {
        select.findViewById(tabId).performClick();
        AdapterView<?> list = (AdapterView<?>) select.findViewById(R.id.select_lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // A row matches when its Chinese and English names, joined by one space, equal the
            // given name, e.g. "卫生间 Toilet". If no row matches, an AssertionError names the place.
            if (name.equals(((TextView) row.findViewById(R.id.select_style_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.select_style_name_en)).getText())) {
                clickItem(list, i);
                assertTrue(select.isFinishing());
                return (NavActivity) follow(select);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static String svg(Activity a, int webViewId) {
        return shadowOf((WebView) a.findViewById(webViewId)).getLastLoadDataWithBaseURL().data;
    }

    /** The SVG circle of a route pin on cell (x,y): 20-unit cells, the pin 28 units above the centre. */
    private static String pin(int x, int y) {
        // Worked example: pin(1,10) gives cx="30" cy="182", since 1*20+10 = 30 and 10*20+10-28 =
        // 182. The test searches the SVG for this exact attribute pair.
        return "cx=\"" + (x * 20 + 10) + "\" cy=\"" + (y * 20 + 10 - 28) + "\"";
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void scanTakesThePositionAndRefusesMalformedText() throws Exception {
        MainActivity main = startApp();
        Navigationaty nav = openNavigation(main);
        // A destination chosen before any scan is refused with the bilingual toast.
        nav.findViewById(R.id.nav_mydestination_tv).performClick();
        assertEquals("请先扫描二维码\nPlease scan the QR code first", toastViewText());

        // A frame without a code asks for the next one; the malformed texts are logged, then refused.
        Camera camera = openScanner(main);
        shadowOf(camera).invokePreviewCallback(frame(null));
        // After a frame without a code the decoder asks for another, which shows as
        // CameraManager's previewHandler being set.
        waitFor("the next frame request", () -> ReflectionHelpers.getField(CameraManager.get(), "previewHandler") != null);
        // "T2_3F@1" has one coordinate only. It is refused with a toast, the camera is released
        // and no position is set.
        shadowOf(camera).invokePreviewCallback(frame("T2_3F@1"));
        waitFor("the decoded scan", () -> current(main) instanceof Navigationaty);
        assertEquals("扫描内容格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(current(main), R.id.nav_myposition_tv));
        assertTrue(shadowOf(camera).isReleased());
        // Two non-numeric coordinates are refused the same way.
        nav = scan(main, "T2_3F@a,b");
        assertEquals("扫描内容格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(nav, R.id.nav_myposition_tv));

        nav = scan(main, "T2_3F@1,10");
        assertEquals(OBTAINED, text(nav, R.id.nav_myposition_tv));
        // The accepted scan stores the floor in lower case, "t2_3f", and reports "t2_3f@1,10" as
        // the start.
        assertEquals("t2_3f", Config.startFloor);
        waitFor("the start report", () -> logged("start", "t2_3f@1,10"));
        // Both refused texts were reported too, in lower case.
        assertTrue(logged("start", "t2_3f@1") && logged("start", "t2_3f@a,b"));

        // Back to the hub and in again: the last good scan is kept.
        nav.findViewById(R.id.navigationaty_iv_back).performClick();
        assertTrue(current(main) instanceof AirServiceActivity);
        assertEquals(OBTAINED, text(openNavigation(main), R.id.nav_myposition_tv));

        // A T1 position offers the T1 floors as destinations.
        scan(main, "T1_2F@1,10").findViewById(R.id.nav_mydestination_tv).performClick();
        // The floor dialog follows the scanned terminal: a T1 position gives the title T1楼层 and
        // hides the T2 floor row.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("T1楼层", ((TextView) dialog.getWindow().findViewById(R.id.show_map_title)).getText().toString());
        assertEquals(View.GONE, dialog.getWindow().findViewById(R.id.show_map_t2_llt).getVisibility());
    }

    @Test
    public void scannerBackAndIdleTimeoutReturnWithoutAPosition() throws Exception {
        MainActivity main = startApp();
        openNavigation(main);
        openScanner(main);
        // Back from the scanner returns to navigation with the position label still empty.
        current(main).findViewById(R.id.btn_light_back).performClick();
        assertTrue(current(main) instanceof Navigationaty);
        assertEquals("", text(current(main), R.id.nav_myposition_tv));
        openScanner(main);
        // Advancing the clock by 5 * 60 * 1000 = 300000 ms with the scanner idle closes it and
        // returns to navigation in flipper child 3.
        advance(5 * 60 * 1000);
        assertTrue(current(main) instanceof Navigationaty);
        assertEquals(3, flipper(main).getDisplayedChild());
    }

    @Test
    public void sameFloorRouteGoesToTheNearestToiletAndReportsTheEnd() throws Exception {
        MainActivity main = startApp();
        openNavigation(main);
        scan(main, "T2_3F@1,10");
        current(main).findViewById(R.id.nav_mydestination_tv).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("T2楼层", ((TextView) dialog.getWindow().findViewById(R.id.show_map_title)).getText().toString());
        assertEquals(View.GONE, dialog.getWindow().findViewById(R.id.show_map_t1_llt).getVisibility());
        // show_map_ok closes the dialog without choosing a floor; pickFloor then opens it again.
        dialog.getWindow().findViewById(R.id.show_map_ok).performClick();
        assertFalse(dialog.isShowing());

        NavActivity route = pickPlace(pickFloor(main, R.id.show_map_tv2_three), R.id.select_llt_four, "卫生间 Toilet");
        // A route on one floor has a single segment, so neither up nor next is shown.
        assertFalse(shown(route, R.id.btn_nav_up));
        assertFalse(shown(route, R.id.btn_nav_next));
        // From (1,10) the toilet door at (6,9) is nearer than the one at (15,3): five steps, six cells.
        assertEquals("约：30.60m", text(route, R.id.nav_tv_km));
        String map = svg(route, R.id.ll_view);
        // The SVG must hold the floor label, a path, the 始 start marker, the start pin at (1,10),
        // a pin at (6,8) and a full document ending in </svg>.
        assertTrue(map, map.contains("T2-3F") && map.contains("<path") && map.contains(">始</text>")
                && map.contains(pin(1, 10)) && map.contains(pin(6, 8)) && map.endsWith("</svg>"));
        // The end report joins floor, cell and place name, as in "t2_3f@6,8,卫生间 Toilet".
        waitFor("the end report", () -> logged("end", "t2_3f@6,8,卫生间 Toilet"));
    }

    @Test
    public void placeListSortsByCategoryAndPicksTheNearestReachableDoor() throws Exception {
        MainActivity main = startApp();
        openNavigation(main);
        scan(main, "T2_1F@12,1");
        SelectAty select = pickFloor(main, R.id.show_map_tv2_one);
        AdapterView<?> list = (AdapterView<?>) select.findViewById(R.id.select_lv);
        // The facilities tab is chosen first.
        assertEquals(0xffffffff, ((TextView) select.findViewById(R.id.select_tv_four)).getCurrentTextColor());
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("行李提取", ((TextView) row.findViewById(R.id.select_style_name)).getText().toString());
        assertEquals("Baggage Claim", ((TextView) row.findViewById(R.id.select_style_name_en)).getText().toString());
        // Tab one takes the selection: the facilities tab text turns 0xff000000 and Noodles is
        // listed first. Tab five lists nothing on this floor.
        select.findViewById(R.id.select_llt_one).performClick();
        assertEquals(0xff000000, ((TextView) select.findViewById(R.id.select_tv_four)).getCurrentTextColor());
        assertEquals("Noodles", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.select_style_name_en)).getText().toString());
        select.findViewById(R.id.select_llt_five).performClick();
        assertEquals(0, list.getAdapter().getCount());

        // A place with lift data on the start floor: the nearest reachable toilet, right of the wall.
        NavActivity route = pickPlace(select, R.id.select_llt_four, "卫生间 Toilet");
        // One segment and no next button: start and toilet share a floor, with the start pin at
        // (12,1) and the target pin at (15,2).
        assertEquals(1, Config.routeSegments.size());
        assertFalse(shown(route, R.id.btn_nav_next));
        String map = svg(route, R.id.ll_view);
        assertTrue(map, map.contains("T2-1F") && map.contains(pin(12, 1)) && map.contains(pin(15, 2)));
    }

    @Test
    public void crossFloorRouteTakesTheLiftWithUpAndNext() throws Exception {
        MainActivity main = startApp();
        openNavigation(main);
        scan(main, "T2_3F@1,10");
        // Start on T2-3F and target on T2-1F: one segment per floor, joined at the lift cell
        // (3,4).
        NavActivity route = pickPlace(pickFloor(main, R.id.show_map_tv2_one), R.id.select_llt_one, "面馆 Noodles");
        assertFalse(shown(route, R.id.btn_nav_up));
        assertTrue(shown(route, R.id.btn_nav_next));
        String map = svg(route, R.id.ll_view);
        assertTrue(map, map.contains("T2-3F") && map.contains(pin(1, 10)) && map.contains(pin(3, 4)));
        // The first segment runs on T2-3F from the start at (1,10) to the lift at (3,4), 35.70 m,
        // with only next shown.
        assertEquals("约：35.70m", text(route, R.id.nav_tv_km));

        route.findViewById(R.id.btn_nav_next).performClick();
        // Right after next, up is shown but disabled. It is enabled again once 2000 ms have
        // passed.
        assertFalse(route.findViewById(R.id.btn_nav_up).isEnabled());
        assertTrue(shown(route, R.id.btn_nav_up));
        assertFalse(shown(route, R.id.btn_nav_next));
        map = svg(route, R.id.ll_view);
        // The last segment runs on T2-1F from the lift at (3,4) to the target at (15,8), 66.30 m.
        // Reaching it sends the end report.
        assertTrue(map, map.contains("T2-1F") && map.contains(pin(3, 4)) && map.contains(pin(15, 8)));
        assertEquals("约：66.30m", text(route, R.id.nav_tv_km));
        waitFor("the end report", () -> logged("end", "t2_1f@15,8,面馆 Noodles"));
        advance(2000);
        assertTrue(route.findViewById(R.id.btn_nav_up).isEnabled());

        // Up goes back to the T2-3F segment, where next shows again; back then finishes the route
        // screen.
        route.findViewById(R.id.btn_nav_up).performClick();
        assertTrue(svg(route, R.id.ll_view).contains("T2-3F"));
        assertTrue(shown(route, R.id.btn_nav_next));
        route.findViewById(R.id.nav_iv_back).performClick();
        assertTrue(route.isFinishing());
    }

    @Test
    public void threeFloorRouteChangesLiftsOnTheThirdFloor() throws Exception {
        MainActivity main = startApp();
        openNavigation(main);
        scan(main, "T2_1F@1,10");
        NavActivity route = pickPlace(pickFloor(main, R.id.show_map_tv2_four), R.id.select_llt_one, "茶餐厅 Tea House");
        // From T2-1F to T2-4F the route has three segments, one per floor, changing lifts on
        // T2-3F.
        assertEquals(3, Config.routeSegments.size());
        String[] floors = {"T2-1F", "T2-3F", "T2-4F"};
        for (int i = 0; i < 3; i++) {
            assertTrue(floors[i], svg(route, R.id.ll_view).contains(floors[i]));
            // Up shows on every segment but the first, and next on every one but the last.
            assertEquals(i > 0, shown(route, R.id.btn_nav_up));
            assertEquals(i < 2, shown(route, R.id.btn_nav_next));
            if (i < 2) {
                // Each next press comes after 2000 ms, the interval the previous test waits before
                // up is enabled again.
                advance(2000);
                route.findViewById(R.id.btn_nav_next).performClick();
            }
        }
        waitFor("the end report", () -> logged("end", "t2_4f@15,8,茶餐厅 Tea House"));
    }

    @Test
    public void mapScreensShowTheirFloors() throws Exception {
        MainActivity main = startApp();
        Navigationaty nav = openNavigation(main);

        // The map screen opens on T2_3F. Its label uses an underscore while the SVG holds "T2-3F".
        nav.findViewById(R.id.iv_navigation_select).performClick();
        ShowMapAty map = (ShowMapAty) follow(main);
        assertEquals("T2_3F", text(map, R.id.show_map_tv));
        assertTrue(svg(map, R.id.iv_show).contains("T2-3F"));
        map.findViewById(R.id.show_map_select_one_tv).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("T1", ((TextView) dialog.getWindow().findViewById(R.id.show_map_title)).getText().toString());
        assertEquals(View.GONE, dialog.getWindow().findViewById(R.id.show_map_t2_llt).getVisibility());
        // Choosing the second T1 floor redraws the same map screen with T1_2F.
        dialog.getWindow().findViewById(R.id.show_map_tv1_two).performClick();
        assertEquals("T1_2F", text(map, R.id.show_map_tv));
        assertTrue(svg(map, R.id.iv_show).contains("T1-2F"));

        nav.findViewById(R.id.nav_floors_tv).performClick();
        // The floor grid replaces navigation in flipper child 3 and starts with its left panel
        // shown.
        SelecttwoAty two = (SelecttwoAty) current(main);
        assertEquals(3, flipper(main).getDisplayedChild());
        assertTrue(shown(two, R.id.selecttwo_llt_left) && !shown(two, R.id.selecttwo_llt_right));
        // The top-right tab swaps panels, and the right panel's fifth entry opens the map of
        // T2_B2.
        two.findViewById(R.id.tv_top_right).performClick();
        assertTrue(shown(two, R.id.selecttwo_llt_right) && !shown(two, R.id.selecttwo_llt_left));
        two.findViewById(R.id.tv_right_five).performClick();
        map = (ShowMapAty) follow(main);
        assertEquals("T2_B2", text(map, R.id.show_map_tv));
        assertTrue(svg(map, R.id.iv_show).contains("T2-B2"));
        two.findViewById(R.id.selecttwo_iv_back).performClick();
        nav = (Navigationaty) current(main);
        assertEquals(3, flipper(main).getDisplayedChild());

        nav.findViewById(R.id.nav_floorlist_tv).performClick();
        SelectFloorAty floors = (SelectFloorAty) follow(main);
        AdapterView<?> list = (AdapterView<?>) floors.findViewById(R.id.select_floor_lv);
        assertEquals(2, list.getAdapter().getCount());
        // The floor list has 2 rows, and 5 after the right tab. Row 3 of those is T2-4F, and a
        // click opens its map.
        floors.findViewById(R.id.select_floor_llt_right).performClick();
        assertEquals(5, list.getAdapter().getCount());
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("T2-4F", ((TextView) row.findViewById(R.id.select_style_name_en)).getText().toString());
        row.performClick();
        map = (ShowMapAty) follow(floors);
        assertEquals("T2_4F", text(map, R.id.show_map_tv));
        assertTrue(svg(map, R.id.iv_show).contains("T2-4F"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void routeMapMarksTheLastRouteAndGoesBackToIt() throws Exception {
        MainActivity main = startApp();
        Navigationaty nav = openNavigation(main);
        nav.findViewById(R.id.nav_dismap_tv).performClick();
        assertEquals("请先选择目的地\nPlease choose the destination first", toastViewText());
        assertTrue(current(main) instanceof Navigationaty);

        scan(main, "T2_3F@1,10");
        NavActivity route = pickPlace(pickFloor(main, R.id.show_map_tv2_three), R.id.select_llt_four, "卫生间 Toilet");
        route.findViewById(R.id.nav_iv_back).performClick();
        current(main).findViewById(R.id.nav_dismap_tv).performClick();
        DisMapActivity dis = (DisMapActivity) current(main);
        assertEquals(3, flipper(main).getDisplayedChild());
        // The NATIVE graphics mode on this test makes Robolectric paint real pixels, so getPixel
        // reads what the screen drew.
        Bitmap shown = ((BitmapDrawable) ((ImageView) dis.findViewById(R.id.iv_dismap)).getDrawable()).getBitmap();
        // Markers at the start (1,10) and the target (6,8), 20 map units a cell; the map around them is grey.
        assertEquals(0xfff5a623, shown.getPixel(20 + 24, 200 + 24));
        // Cell (6,8) maps to 6*20 = 120 and 8*20 = 160. Both probes sit 24 units right of and
        // below the cell's corner.
        assertEquals(0xfff5a623, shown.getPixel(120 + 24, 160 + 24));
        assertEquals(0xffeeeeee, shown.getPixel(500, 500));

        // Back from the route map reopens the last route, still at 30.60 m.
        dis.findViewById(R.id.btn_dismap_back).performClick();
        NavActivity again = (NavActivity) current(main);
        assertEquals("约：30.60m", text(again, R.id.nav_tv_km));
        // Back from that route returns to navigation without finishing MainActivity.
        again.findViewById(R.id.nav_iv_back).performClick();
        assertFalse(main.isFinishing());
        assertTrue(current(main) instanceof Navigationaty);
        assertEquals(3, flipper(main).getDisplayedChild());
    }
}

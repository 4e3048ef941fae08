/*
 * Tests the More tab through Robolectric: its menu, its banner rotator thread and the version
 * update check. openMore starts the app on that tab. checkForUpdate opens the update screen and
 * runs the check, optionally writing version.txt into dataDir first. Each update test then reads
 * the dialog, toast or notification the check produced.
 */
package com.zenrevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cdairport.www.R;
import com.zenrevio.activity.FlightHotelActivity;
import com.zenrevio.activity.MainActivity;
import com.zenrevio.activity.UpdateActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class MoreTest extends AppTestBase {
    private MainActivity openMore() throws Exception {
        MainActivity main = startApp();
        main.findViewById(R.id.llt_more).performClick();
        return main;
    }

    @Test
    public void menuOpensFlightsAndHotelShowsComingSoonAndOpensVersionUpdate() throws Exception {
        MainActivity main = openMore();
        ListView menu = (ListView) current(main).findViewById(R.id.lv_more);
        android.widget.LinearLayout dots = (android.widget.LinearLayout) current(main).findViewById(R.id.more_click);
        // The banner has loaded once its dot row holds two children.
        waitFor("banner \"index5\"", () -> dots.getChildCount() == 2);
        // Home and back: the banner is built again and keeps its one rotator, so it turns no faster.
        android.app.Activity more = current(main);
        new android.app.Instrumentation().callActivityOnPause(main);
        new android.app.Instrumentation().callActivityOnResume(main);
        waitFor("banner on resume", () -> ((android.view.ViewGroup) more.findViewById(R.id.more_click)).getChildCount() == 2);
        assertEquals(1, Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getSimpleName()
                .equals("MoreBannerRotator") && org.robolectric.util.ReflectionHelpers.getField(t, "activity") == more).count());
        // Another tab ends the More page, and its rotator with it.
        main.findViewById(R.id.llt_flights).performClick();
        waitFor("rotator ends", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass()
                .getSimpleName().equals("MoreBannerRotator") && org.robolectric.util.ReflectionHelpers.getField(t, "activity") == more));
        main.findViewById(R.id.llt_more).performClick();
        menu = (ListView) current(main).findViewById(R.id.lv_more);
        clickItem(menu, 1);
        // The toast uses a custom view, so its text is read from the view's first child instead of
        // through getTextOfLatestToast.
        TextView toast = (TextView) ((android.view.ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0);
        assertEquals("敬请期待\nComing soon", toast.getText().toString());
        clickItem(menu, 0);
        assertTrue(current(main) instanceof FlightHotelActivity);
        // The flights and hotel entry opens inside main with the flipper on child 4.
        assertEquals(4, flipper(main).getDisplayedChild());
        main.findViewById(R.id.llt_more).performClick();
        clickItem((ListView) current(main).findViewById(R.id.lv_more), 2);
        assertTrue(current(main) instanceof UpdateActivity);
        assertEquals("版本 Version:1.0", ((TextView) current(main).findViewById(R.id.tv_version)).getText().toString());
    }

    private UpdateActivity checkForUpdate(String version) throws Exception {
        MainActivity main = openMore();
        // The file holds key|value lines. With null nothing is written, and
        // sameVersionSaysLatestOnce shows the check then finds no newer version.
        if (version != null) {
            Files.write(new File(dataDir, "version.txt").toPath(), version.getBytes("UTF-8"));
        }
        clickItem((ListView) current(main).findViewById(R.id.lv_more), 2);
        UpdateActivity update = (UpdateActivity) current(main);
        update.findViewById(R.id.update_click).performClick();
        // The check is over when the loading dialog has closed or an alert has been shown,
        // whichever happens first.
        waitFor("check result", () -> !ShadowDialog.getLatestDialog().isShowing() || ShadowAlertDialog.getLatestAlertDialog() != null);
        return update;
    }

    @Test
    public void sameVersionSaysLatestOnce() throws Exception {
        checkForUpdate(null);
        waitFor("tip", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The extra second gives any second tip time to appear before the shown alerts are
        // counted.
        advance(1000);
        List<AlertDialog> shown = ShadowAlertDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog).map(d -> (AlertDialog) d).collect(java.util.stream.Collectors.toList());
        // Exactly one alert dialog is expected, so the "already latest" tip is not shown twice.
        assertEquals(1, shown.size());
        shown.get(0).findViewById(R.id.show_tv_update).performClick();
        assertTrue(!shown.get(0).isShowing());
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsTheApk() throws Exception {
        checkForUpdate("version|1.0.1\ndescription|Faster boards\nforceUpdate|0\n");
        waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog puts the version and the description from version.txt into one message.
        assertEquals("版本号：1.0.1\n\n更新详情：\nFaster boards",
                ((TextView) dialog.findViewById(R.id.update_tv_msg_display)).getText().toString());
        dialog.findViewById(R.id.update_show_tv_ok).performClick();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Confirming the update sends the com.zenrevio.update broadcast, checked as the latest one
        // sent.
        assertEquals("com.zenrevio.update", sent.get(sent.size() - 1).getAction());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("download done", () -> {
            Notification n = shadowOf(nm).getNotification(136);
            return n != null && "下载成功，点击安装".equals(shadowOf(n).getContentText());
        });
        // The notification's custom progress view is rebuilt to check that it ended at 100%.
        View progress = shadowOf(nm).getNotification(136).contentView.apply(RuntimeEnvironment.getApplication(), null);
        assertEquals("100%", ((TextView) progress.findViewById(R.id.notificationPercent)).getText().toString());
        // The package waits in the app's private folder, which other apps cannot write to, not in external storage.
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "airport.apk");
        assertTrue(apk.length() > 1000);
        assertFalse(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "airport.apk").exists());
        assertFalse(new File(android.os.Environment.getExternalStorageDirectory(), "airport.apk").exists());
        // Tapping the finished notification opens the downloaded file, which is referred to by a
        // file Uri.
        assertEquals(android.net.Uri.fromFile(apk),
                shadowOf(shadowOf(nm).getNotification(136).contentIntent).getSavedIntent().getData());
    }

    @Test
    public void aVersionAnswerThatCannotBeReadSaysSo() throws Exception {
        MainActivity main = openMore();
        clickItem((ListView) current(main).findViewById(R.id.lv_more), 2);
        UpdateActivity update = (UpdateActivity) current(main);
        // The reply is set after the update screen has opened, so only the version check gets it.
        answerEveryCallWith("{}");
        update.findViewById(R.id.update_click).performClick();
        waitFor("failure toast", () -> "连接服务器失败，请检查手机网络".equals(ShadowToast.getTextOfLatestToast()));
        // An unreadable reply ends like a failed connection: the toast is shown and the loading
        // dialog is closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void olderServerVersionIsNotOffered() throws Exception {
        checkForUpdate("version|0.9.1\ndescription|Old\nforceUpdate|0\n");
        waitFor("tip", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Server version 0.9.1 is lower than the installed 1.0, so the result is the tip dialog
        // containing show_tv_update, not an update offer.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.show_tv_update) != null);
    }
}

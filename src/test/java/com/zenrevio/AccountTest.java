/*
 * Robolectric tests of login, registration, the forgotten-password code button and the
 * personal-centre form. Each test starts the app against the local AirportServer that AppTestBase
 * sets up with copied data. Helpers type into fields, click, and wait for the toast a worker
 * thread posts back. The tests then check the toast text, the shared flags in AppConfig, and what
 * the server stored. Outages come from server.stop(), and unreadable answers from
 * answerEveryCallWith.
 */
package com.zenrevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cdairport.www.R;
import com.zenrevio.activity.AirStateActivity;
import com.zenrevio.activity.ForgetPwdAty;
import com.zenrevio.activity.LoginActivity;
import com.zenrevio.activity.MainActivity;
import com.zenrevio.activity.MyCenterActivity;
import com.zenrevio.activity.RegisterActivity;
import com.zenrevio.model.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class AccountTest extends AppTestBase {

    /** From the flights tab's login entry to the login page. */
    private Activity openLogin(MainActivity main) {
        // current(main) is the screen inside the main flipper, and the login entry replaces it
        // with the login page in slot 0.
        current(main).findViewById(R.id.air_state_login).performClick();
        assertTrue(current(main) instanceof LoginActivity);
        assertEquals(0, flipper(main).getDisplayedChild());
        return current(main);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the button and waits for the worker thread's answer to show as a toast. */
    private static String tapAndWaitForToast(Activity a, int button) {
        // The count is taken before the click, so an earlier toast with the same text cannot end
        // the wait. waitFor runs the main looper so the toast the worker posts is actually shown.
        int shown = ShadowToast.shownToastCount();
        a.findViewById(button).performClick();
        waitFor("toast", () -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String login(Activity login, String name, String password) {
        type(login, R.id.et_login_phone, name);
        type(login, R.id.et_login_pwd, password);
        return tapAndWaitForToast(login, R.id.login_llt_login);
    }

    @Test
    public void loginRefusesShortNamesAndTellsTheServerErrorsApart() throws Exception {
        Activity login = openLogin(startApp());
        // " ab " has four characters untrimmed yet gets the 3-8 length message, so this pins that
        // the name is trimmed first. The refusal is local, so the toast is read right after the
        // click with no wait.
        type(login, R.id.et_login_phone, " ab ");
        type(login, R.id.et_login_pwd, "demo123");
        login.findViewById(R.id.login_llt_login).performClick();
        assertEquals("用户名长度3-8位", ShadowToast.getTextOfLatestToast());
        // A wrong password and an unknown name must get different messages from the server's
        // answers.
        assertEquals("密码输入错误", login(login, "demo", "wrong12"));
        assertEquals("用户名输入错误", login(login, "nobody", "demo123"));
        // After the server is stopped, the same login must end in the connection-failure toast and
        // leave isLoggedIn false.
        server.stop();
        assertEquals("连接服务器失败，请检查手机网络", login(login, "demo", "demo123"));
        assertFalse(AppConfig.isLoggedIn);
    }

    @Test
    public void loginKeepsTheUserAndTheFlightsTabThenOpensThePersonalCentre() throws Exception {
        MainActivity main = startApp();
        Activity login = openLogin(main);
        assertEquals("登录成功", login(login, "demo", "demo123"));
        assertTrue(AppConfig.isLoggedIn);
        // The user object's fields are read by reflection; the mobile number comes from the
        // server's stored record for demo.
        assertEquals("demo", ReflectionHelpers.getField(AppConfig.currentUser, "username"));
        assertEquals("13800000001", ReflectionHelpers.getField(AppConfig.currentUser, "mobile"));
        // Back from login returns to the flights screen, whose login entry now reads as the
        // personal centre and opens MyCenterActivity instead.
        login.findViewById(R.id.login_iv_back).performClick();
        assertTrue(current(main) instanceof AirStateActivity);
        assertEquals("个人中心 My Center",
                ((TextView) current(main).findViewById(R.id.air_state_login_tv)).getText().toString());
        current(main).findViewById(R.id.air_state_login).performClick();
        assertTrue(current(main) instanceof MyCenterActivity);
    }

    @Test
    public void loginAndRegisterTellOfAnswersTheyCannotRead() throws Exception {
        MainActivity main = startApp();
        Activity login = openLogin(main);
        // These bodies are valid JSON but are not answers the app knows. Login must show the
        // connection-failure toast and also dismiss its loading dialog, which getLatestDialog
        // checks.
        answerEveryCallWith("{\"error\":\"200\"}");
        assertEquals("连接服务器失败，请检查手机网络", login(login, "demo", "demo123"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        answerEveryCallWith("{\"error\":\"locked\"}");
        assertEquals("连接服务器失败，请检查手机网络", login(login, "demo", "demo123"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(AppConfig.isLoggedIn);

        // The register icon opens RegisterActivity in the flipper. The region is typed straight
        // into its field, so no region dialog is used here.
        login.findViewById(R.id.login_iv_regis).performClick();
        RegisterActivity register = (RegisterActivity) current(main);
        type(register, R.id.regis_et_username, "newbie");
        type(register, R.id.regis_et_pwd, "secret12");
        type(register, R.id.regis_et_conpwd, "secret12");
        type(register, R.id.regis_et_phone, "13800000009");
        type(register, R.id.regis_et_country, "美国\nUnited States");
        answerEveryCallWith("{\"error\":\"200\"}");
        assertEquals("连接服务器失败，请检查手机网络", tapAndWaitForToast(register, R.id.regis_llt_regis));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(AppConfig.registerSuccess);
    }

    /** Picks row {@code region} of the region dialog, then row {@code entry} of the list it opens. */
    private static String pickRegion(RegisterActivity register, int region, int entry, String title) {
        register.findViewById(R.id.regis_et_country).requestFocus();
        AlertDialog regions = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("选择国家及地区 Country/Region",
                ((TextView) regions.findViewById(R.id.show_count_msgone_tv)).getText().toString());
        clickItem((ListView) regions.findViewById(R.id.country_lv), region);
        assertFalse(regions.isShowing());
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, ((TextView) list.findViewById(R.id.show_count_msgone_tv)).getText().toString());
        ListView entries = (ListView) list.findViewById(R.id.country_lv);
        clickItem(entries, entry);
        assertFalse(list.isShowing());
        // The expected text is the adapter's own item at entry, so the check holds whatever that
        // list contains.
        assertEquals(entries.getAdapter().getItem(entry),
                ((EditText) register.findViewById(R.id.regis_et_country)).getText().toString());
        assertTrue(register.findViewById(R.id.regis_et_phone).hasFocus());
        return ((EditText) register.findViewById(R.id.regis_et_country)).getText().toString();
    }

    @Test
    public void registerPicksTheRegionChecksTheFormAndRefusesATakenName() throws Exception {
        MainActivity main = startApp();
        openLogin(main).findViewById(R.id.login_iv_regis).performClick();
        RegisterActivity register = (RegisterActivity) current(main);
        // Each pick overwrites the field, so the third one (row 1, entry 0) is the value the form
        // finally sends.
        assertEquals("新疆 Xinjiang", pickRegion(register, 0, 24, "请选择省市 Province/City"));
        assertEquals("香港 Hongkong", pickRegion(register, 2, 0, "中国特别行政区 SAR China"));
        String country = pickRegion(register, 1, 0, "请选择国家和地区 Country&Region");
        assertEquals("美国\nUnited States", country);

        type(register, R.id.regis_et_username, "newbie");
        type(register, R.id.regis_et_pwd, "secret12");
        type(register, R.id.regis_et_conpwd, "secret13");
        type(register, R.id.regis_et_phone, "13800000009");
        register.findViewById(R.id.regis_llt_regis).performClick();
        // A mismatched confirmation is refused locally, so the toast is read at once.
        assertEquals("密码与确认密码不一致", ShadowToast.getTextOfLatestToast());

        type(register, R.id.regis_et_conpwd, "secret12");
        assertEquals("注册成功", tapAndWaitForToast(register, R.id.regis_llt_regis));
        assertTrue(AppConfig.registerSuccess);
        // server.user reads the stored record, proving the mobile number and the region were sent.
        assertEquals("13800000009", server.user("newbie").get("mobile"));
        assertEquals(country, server.user("newbie").get("region"));

        // Resubmitting the same form with the existing name demo must get the taken-name message.
        type(register, R.id.regis_et_username, "demo");
        assertEquals("该用户名已注册", tapAndWaitForToast(register, R.id.regis_llt_regis));
    }

    @Test
    public void forgottenPasswordCodeCountsDownFromSixtyAndComesBack() throws Exception {
        MainActivity main = startApp();
        openLogin(main).findViewById(R.id.login_iv_forget).performClick();
        ForgetPwdAty forget = (ForgetPwdAty) current(main);
        TextView code = (TextView) forget.findViewById(R.id.forget_tv_code);
        forget.findViewById(R.id.forget_llt_code).performClick();
        // The button is disabled at once, before the worker's first tick sets the text to 60.
        assertFalse(forget.findViewById(R.id.forget_llt_code).isEnabled());
        waitFor("countdown", () -> code.getText().toString().equals("60"));
        waitFor("next second", () -> code.getText().toString().equals("59"));
        // Skips the remaining wait: the thread's next pass finds the last second.
        ReflectionHelpers.setField(forget, "countdown", 1);
        // When the countdown ends, the button is re-enabled and its original label comes back.
        waitFor("button back", () -> forget.findViewById(R.id.forget_llt_code).isEnabled());
        assertEquals("获取验证码\nClick", code.getText().toString());
    }

    @Test
    public void personalCentreChecksTheFormAndSaysSuccessOnlyWhenTheServerAgrees() throws Exception {
        MainActivity main = startApp();
        Activity login = openLogin(main);
        login(login, "demo", "demo123");
        login.findViewById(R.id.login_iv_back).performClick();
        current(main).findViewById(R.id.air_state_login).performClick();
        Activity centre = current(main);
        // A five-digit phone is refused by the local format check, before anything is sent.
        type(centre, R.id.et_mycenter_phone, "12345");
        type(centre, R.id.et_mycenter_oldpass, "demo123");
        type(centre, R.id.et_mycenter_pass, "newpass1");
        type(centre, R.id.et_mycenter_idcard, "510101199001011234");
        centre.findViewById(R.id.btn_mycenter_submit).performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        type(centre, R.id.et_mycenter_phone, "13800000001");
        // A lowercase x in the ID number must be stored upper-cased, as the server record shows.
        type(centre, R.id.et_mycenter_idcard, "51010119900101123x");
        assertEquals("修改成功", tapAndWaitForToast(centre, R.id.btn_mycenter_submit));
        assertEquals("newpass1", server.user("demo").get("password"));
        assertEquals("51010119900101123X", server.user("demo").get("idcode"));

        server.stop();
        int shown = ShadowToast.shownToastCount();
        centre.findViewById(R.id.btn_mycenter_submit).performClick();
        // With the server stopped, the update worker is joined by its class name and the clock is
        // moved on 100 ms to run anything it posted. An unchanged toast count means a failed
        // update shows no toast at all.
        joinWorkers("MyCenterUpdateThread");
        advance(100);
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    /** Waits for the app's worker threads of the given class to end. */
    private static void joinWorkers(String simpleName) throws InterruptedException {
        // Every live thread is scanned. Each join waits at most ten seconds, and a thread that has
        // already ended returns at once. If no thread matches, nothing waits.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getSimpleName().equals(simpleName)) {
                t.join(10000);
            }
        }
    }
}

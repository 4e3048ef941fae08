package com.zenrevio;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ViewFlipper;

import com.cdairport.www.R;
import com.zenrevio.activity.MainActivity;
import com.zenrevio.api.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import airportstub.AirportServer;

import com.sun.net.httpserver.HttpServer;

/**
 * Runs the app under Robolectric against the stand-in server, started on a free port with a copy
 * of stubs/data. The app's shared statics are put back to their first values before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static final Map<Field, Object> FIRST_VALUES = new HashMap<>();
    protected AirportServer server;
    protected File dataDir;
    private HttpServer otherServer;

    @Before
    public void startServer() throws Exception {
        for (String c : new String[] {"com.zenrevio.model.AppConfig", "com.zenrevio.activity.AirStateActivity",
                "com.zenrevio.activity.AirSearchActivity", "com.zenrevio.activity.FlightHotelActivity",
                "com.zenrevio.navigation.Config", "com.zenrevio.aty.service.EatShopAty", "com.zenrevio.test.CommonUtils"}) {
            restoreStatics(c);
        }
        dataDir = Files.createTempDirectory("stubdata").toFile();
        try (java.util.stream.Stream<Path> files = Files.list(new File("stubs/data").toPath())) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Files.copy(p, new File(dataDir, p.getFileName().toString()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        server = new AirportServer(0, dataDir);
        server.start();
        ApiClient.baseUrl = "http://127.0.0.1:" + server.getPort() + "/";
    }

    @After
    public void stopServer() throws InterruptedException {
        // Worker threads still talking to the server finish and are answered within this test,
        // not in the next one.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();
        if (otherServer != null) {
            otherServer.stop(0);
        }
    }

    /** Points the app at a server that answers every call with this body, in a form the app does not expect. */
    protected void answerEveryCallWith(String body) throws IOException {
        if (otherServer != null) {
            otherServer.stop(0);
        }
        otherServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        otherServer.createContext("/", ex -> {
            byte[] bytes = body.getBytes("UTF-8");
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        otherServer.start();
        ApiClient.baseUrl = "http://127.0.0.1:" + otherServer.getAddress().getPort() + "/";
    }

    /** Puts a class's static fields back to the values they had when first seen in this sandbox. */
    protected static void restoreStatics(String className) throws Exception {
        for (Field f : Class.forName(className).getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
                continue;
            }
            f.setAccessible(true);
            if (!FIRST_VALUES.containsKey(f)) {
                FIRST_VALUES.put(f, f.get(null));
            } else {
                f.set(null, FIRST_VALUES.get(f));
            }
        }
    }

    /** Runs the main looper, the clock moving on with it, until the condition holds (ten seconds at most). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, 10000, condition);
    }

    /** The same with another bound, for waits on timers of the app (the reminder bar ticks every ten seconds). */
    protected static void waitFor(String what, long boundMillis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + boundMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Moves the clock on, running what falls due (delayed posts such as the splash's one second). */
    protected static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Starts the manifest's launcher activity. */
    protected static Activity launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("launcher activity", launch);
        Class<? extends Activity> c = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, launch).setup().get();
    }

    /** Follows the activity the given one started, as the system would. */
    protected static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started by " + from, next);
        Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, next).setup().get();
    }

    /** The first run from the launcher: data load, version check, the four guide pages, then Main. */
    protected MainActivity startApp() throws Exception {
        Activity logo = launch();
        ViewPager pages = (ViewPager) logo.findViewById(R.id.logo_vp);
        waitFor("guide pages", () -> pages.getAdapter() != null);
        pages.setCurrentItem(3);
        waitFor("last guide page", () -> logo.findViewById(3) != null);
        logo.findViewById(3).performClick();
        return (MainActivity) follow(logo);
    }

    /** The screen shown in the main flipper. */
    protected static Activity current(MainActivity main) {
        return main.getLocalActivityManager().getCurrentActivity();
    }

    protected static ViewFlipper flipper(MainActivity main) {
        return (ViewFlipper) main.findViewById(R.id.llt);
    }

    protected static void clickItem(AdapterView<?> list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    protected static ActivityGroup group(Activity child) {
        return (ActivityGroup) child.getParent();
    }
}

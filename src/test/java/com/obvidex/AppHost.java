package com.obvidex;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopapi.ShopApi;

/**
 * Runs the app the way its host would: the shop API stand-in on loopback (one per test JVM, so
 * what one test stores stays there), the launcher intent, and each screen that ARouter opens.
 */
public final class AppHost {

    public static final ShopApi API = new ShopApi();
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    static {
        try {
            System.setProperty("shop.api.url", API.start());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screens this run started, so that those which finish are ended as the system would end them. */
    private static final List<ActivityController<? extends Activity>> SCREENS = new ArrayList<>();

    /** The screens this run reached, in the order the app started them. */
    public static final List<String> REACHED = new ArrayList<>();

    private AppHost() {
    }

    /** Starts from the launcher, as a person who granted the permissions, to the login screen. */
    public static Activity toLogin() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A device starts each run in a new process. This JVM keeps the static state of earlier runs: their
        // screens stop now (leaving the shared LocalBroadcastManager), ARouter is pointed at this application,
        // and EventBus starts afresh.
        List<ActivityController<? extends Activity>> old = new ArrayList<>(SCREENS);
        SCREENS.clear();
        for (ActivityController<? extends Activity> screen : old) {
            if (!screen.get().isDestroyed()) {
                try {
                    screen.pause().stop();
                } catch (RuntimeException alreadyGone) {   // a screen the app itself already ended
                }
            }
        }
        com.alibaba.android.arouter.launcher.ARouter.getInstance().destroy();
        com.alibaba.android.arouter.launcher.ARouter.init(app);
        try {   // a fresh default EventBus: the old one's main-thread poster may have lost its message with the old looper queue
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        API.table("sessions").delete(s -> true);   // and the stand-in sends no 409 to the sockets those runs left open
        REACHED.clear();
        REACHED.add(MainActivity.class.getSimpleName());
        SCREENS.add(Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup());
        Activity guide = next();                       // first run: the guide pages
        waitFor(() -> guide.findViewById(R.id.pager_guide) != null
                && ((androidx.viewpager.widget.ViewPager) guide.findViewById(R.id.pager_guide)).getAdapter() != null);
        guide.findViewById(R.id.btn_guide).performClick();
        Activity ad = next();                          // the ad page
        ad.findViewById(R.id.button).performClick();   // skip
        return next();
    }

    /** Logs in with the stand-in's account and returns the home screen. */
    public static Activity home() {
        return login(toLogin(), PHONE, PASSWORD);
    }

    public static Activity login(Activity login, String phone, String password) {
        type(login, R.id.usernameedittext, phone);
        type(login, R.id.passwordedittext, password);
        login.findViewById(R.id.garsatro_login_button).performClick();
        return next();
    }

    /** Opens the screen of an ARouter path, as the home screen's entries do. */
    public static Activity open(String path) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build(path).navigation();
        return next();
    }

    /** Waits for the next screen that the app starts, and creates, starts and shows it. */
    public static Activity next() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("no screen was started", started[0]);
        for (ActivityController<? extends Activity> screen : new ArrayList<>(SCREENS)) {
            if (screen.get().isFinishing() && !screen.get().isDestroyed()) {   // a finished screen stops and is destroyed
                screen.pause().stop().destroy();
                SCREENS.remove(screen);
            }
        }
        try {
            Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, started[0]).setup();
            SCREENS.add(screen);
            REACHED.add(type.getSimpleName());
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen goes behind one that it opens (it pauses and stops), as the system does. */
    public static void hide(Activity screen) {
        controller(screen).pause().stop();
    }

    /**
     * The screen comes back to the front after the one opened over it closed: it stops (unless it
     * was hidden), restarts and resumes, through the controller that started it.
     */
    public static void back(Activity screen) {
        ActivityController<? extends Activity> c = controller(screen);
        if (((androidx.lifecycle.LifecycleOwner) screen).getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            c.pause().stop();
        }
        c.restart().resume();
    }

    private static ActivityController<? extends Activity> controller(Activity screen) {
        for (ActivityController<? extends Activity> c : SCREENS) {
            if (c.get() == screen) {
                return c;
            }
        }
        throw new AssertionError("not a screen of this run");
    }

    /** The body that the app sends to path (a path that needs a token) while taps run; the stand-in answers it as before. */
    public static com.alibaba.fastjson.JSONObject sentTo(String path, Runnable taps) {
        ShopApi.Handler[] before = new ShopApi.Handler[1];
        ShopApi.Req[] sent = new ShopApi.Req[1];
        before[0] = API.on(path, r -> before[0].handle(sent[0] = r));
        try {
            taps.run();
            waitFor(() -> sent[0] != null);
        } finally {
            API.on(path, before[0]);
        }
        assertNotNull("nothing sent to " + path, sent[0]);
        return sent[0].body;
    }

    /** Idles the main looper until the condition holds (replies come on OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Waits for a toast and returns its text. */
    public static String toast() {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

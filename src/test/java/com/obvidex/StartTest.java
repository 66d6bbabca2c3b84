/*
 * Covers the app's start. The first test logs in from the login screen while a Replies subscriber
 * on the default EventBus keeps each JSON reply by code_name. It then compares every home counter
 * with the number in those replies through count. The second test builds the ad activity, leaves
 * it and advances the main looper six seconds to check that nothing starts afterwards. The third
 * runs MainActivity twice with the permissions denied and answers its request once fully and once
 * partly granted. Each time the jump page must start exactly once.
 */
package com.obvidex;

import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obvidex.moudle_home.guanggao_activity;
import com.obvidex.moudle_home.home_main_activity;
import com.obvidex.moudle_home.jumppage_activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The start: launcher, guide pages, ad page, login, home screen. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The stand-in's replies that fill the home tab's counts, as the app receives them. */
    public static final class Replies {
        /**
         * A concurrent map because a default-mode subscriber runs on the posting thread, which
         * need not be the test thread; a later reply with the same code_name replaces the earlier
         * one.
         */
        final Map<String, JSONObject> got = new ConcurrentHashMap<>();

        @Subscribe
        public void on(JSONObject reply) {
            // optString gives an empty key when a reply carries no code_name.
            got.put(reply.optString("code_name"), reply);
        }
    }

    @Test
    public void launcherLeadsThroughLoginToTheHomeScreen() throws Exception {
        Activity login = AppHost.toLogin();
        Replies replies = new Replies();
        // Registered before login so no reply sent while the home screen starts is missed.
        EventBus.getDefault().register(replies);
        Activity home = AppHost.login(login, AppHost.PHONE, AppHost.PASSWORD);
        assertTrue(home instanceof home_main_activity);
        for (String screen : AppHost.REACHED) {
            System.out.println("reached " + screen);
        }
        View screen = home.getWindow().getDecorView();
        // Both conditions are needed: the top bar text shows the screen bound its data, and the
        // three keys show each counter's reply was seen.
        waitFor(() -> text(screen, R.id.fragment_top_bar_text1).length() > 0 && replies.got.keySet().containsAll(
                java.util.Arrays.asList("Order_Status_List", "Warning_List", "OrderExceptionListNum")));
        Thread.sleep(200);   // then the screen's own subscribers get them through the main looper
        shadowOf(Looper.getMainLooper()).idle();
        // Unregistered once the replies are kept so the subscriber does not stay on the shared
        // default bus.
        EventBus.getDefault().unregister(replies);
        assertEquals("示范茶店", text(screen, R.id.fragment_top_bar_text1));
        System.out.println("home shows store " + text(screen, R.id.fragment_top_bar_text1) + ", company " + text(screen, R.id.tv_companyName));

        // status holds one integer per field name; counts pairs a caption with that field and
        // views lists the TextViews in the same order, so index i of both arrays must describe one
        // counter.
        JSONObject status = replies.got.get("Order_Status_List").getJSONObject("data");
        String[][] counts = {{"挂单", "hang"}, {"待付款", "unpaid"}, {"已取消", "cancel"}, {"待发货", "wait_freight"}, {"已完成", "paid"},
                {"房间进行中", "room_using"}, {"房间已预约", "room_reserve"}, {"房间已完成", "room_finish"}, {"房间已取消", "room_cancel"}};
        int[] views = {R.id.tv_guadanNum, R.id.tv_weifukuanNum, R.id.tv_yiquxiaoNum, R.id.tv_daifahuoNum, R.id.tv_yiwanchengNum,
                R.id.tv_TeaRoomOrderProcessingNum, R.id.tv_TeaRoomOrderBookedNum, R.id.tv_TeaRoomOrderCompleteNum, R.id.tv_TeaRoomOrderCanceledNum};
        for (int i = 0; i < views.length; i++) {
            // Here the TextView itself is checked for both visibility and text; e.g. a reply with
            // unpaid 3 expects tv_weifukuanNum shown with "3", and unpaid 0 expects it hidden.
            count(screen.findViewById(views[i]), screen.findViewById(views[i]), counts[i][0], status.getInt(counts[i][1]), String.valueOf(status.getInt(counts[i][1])));
        }
        int warnings = replies.got.get("Warning_List").getJSONObject("data").getInt("num");
        // Here the whole layout is checked for visibility while its TextView carries a sentence
        // around the number.
        count(screen.findViewById(R.id.layout_yujing), screen.findViewById(R.id.tv_yujingNum), "库存预警", warnings, "您有" + warnings + "个库存预警");
        // This reply's data is a bare integer, not an object.
        int exceptions = replies.got.get("OrderExceptionListNum").getInt("data");
        count(screen.findViewById(R.id.layout_yichang), screen.findViewById(R.id.tv_yichangNum), "异常订单", exceptions, "您有" + exceptions + "个订单异常");
    }

    @Test
    public void leavingTheAdPageEndsItsCountdown() {
        AppHost.toLogin();   // ARouter now starts this run's screens
        // setup() runs create, start and resume, so the ad page's countdown is already running
        // before it is left.
        ActivityController<guanggao_activity> ad = Robolectric.buildActivity(guanggao_activity.class).setup();
        ad.get().onBackPressed();
        ad.pause().stop().destroy();
        // Six seconds of looper time pass at once; a delayed start left by the countdown would
        // fire here and be caught by the assertNull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void grantingThePermissionsInTheDialogOpensTheNextScreenOnce() {
        AppHost.toLogin();   // ARouter now starts this run's screens
        android.app.Application app = RuntimeEnvironment.getApplication();
        String[] perms = {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA};
        int denied = android.content.pm.PackageManager.PERMISSION_DENIED;
        // In each answer row 0 means granted, matched to perms by index.
        for (int[] answer : new int[][]{{0, 0, 0, 0, 0}, {0, 0, denied, denied, 0}}) {   // all granted, some granted
            // Denied again at the start of each round, since the first round grants them all.
            shadowOf(app).denyPermissions(perms);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // MainActivity must first start the system permission request, not its next screen.
            assertEquals("the dialog comes first", android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS,
                    shadowOf(app).getNextStartedActivity().getAction());
            for (int i = 0; i < perms.length; i++) {
                if (answer[i] == 0) {
                    shadowOf(app).grantPermissions(perms[i]);
                }
            }
            // Delivered directly with the same arrays, after the shadow's granted permissions were
            // set to match the answer.
            main.onRequestPermissionsResult(123, perms, answer);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(jumppage_activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // A second start would appear here as another queued intent.
            assertNull("opened once", shadowOf(app).getNextStartedActivity());
        }
    }

    /** A count the stand-in answered: hidden at 0, else shown as the code words it. */
    private static void count(View view, TextView words, String caption, int answered, String shown) {
        // At 0 only visibility is checked, with the caption labelling any failure; no text is
        // compared.
        if (answered == 0) {
            assertFalse(caption, view.isShown());
            System.out.println("home shows " + caption + ": hidden (0)");
            return;
        }
        assertTrue(caption, view.isShown());
        assertEquals(caption, shown, words.getText().toString());
        System.out.println("home shows " + caption + ": " + shown);
    }
}

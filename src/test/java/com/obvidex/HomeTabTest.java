/*
 * Checks the home tab's counters and entry buttons against rows placed in the API tables. Existing
 * orders, reserves and goods are taken out first, and every change is paired with a Runnable in
 * undo, which the finally block replays so later tests see the tables as before. Role 1 loses
 * "title3" for the run, so the first entry must answer with the no-permission toast while the
 * second opens the goods library activity.
 */
package com.obvidex;

import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static shopapi.ShopApi.now;
import static shopapi.ShopApi.row;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The home tab: figures from the stand-in, an entry the role allows opens its screen, one it does not gets the toast. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void figuresAndEntriesFollowTheStandInAndTheRole() {
        // Each table's rows are copied into kept before deletion and re-added by the undo lambda,
        // so restoring depends on undo running in finally.
        for (String t : new String[] {"orders", "reserves", "goods"}) {   // what earlier tests stored is set aside
            List<JSONObject> kept = API.table(t).all();
            API.table(t).delete(r -> true);
            undo.add(() -> kept.forEach(API.table(t)::add));
        }
        // A timestamp two days before now, given to one order so the tab sees orders of different
        // ages.
        int old = now() - 2 * 86400;
        // Each triple gives status, mode and created_at of one store-1 order; freight_status and
        // total are the same for all five.
        for (Object[] o : new Object[][]{{2, 0, now()}, {2, 0, old}, {10, 0, now()}, {1, 0, now()}, {20, 1, now()}}) {
            add("orders", "store_id", 1, "status", o[0], "mode", o[1], "freight_status", 0, "total", 100, "created_at", o[2]);
        }
        add("reserves", "store_id", 1, "status", 1, "end_time", now() + 3600);
        add("goods", "store_id", 1, "stock", 1, "warning", 5);
        // auths is the live array inside the role row, so removing from it changes what the app
        // receives; finally puts the code back at index 0.
        JSONArray auths = API.table("roles").find(1).getJSONArray("auths");
        auths.remove("title3");   // the role loses 商品
        try {
            FragmentActivity home = (FragmentActivity) AppHost.home();
            View tab = home.getSupportFragmentManager().findFragmentByTag("flag1").getView();
            // The counters are read without further waiting, so the wait also requires both
            // warning lines to have text, i.e. their replies have arrived.
            waitFor(() -> text(tab, R.id.tv_title2).equals("商品库") && text(tab, R.id.tv_yujingNum).length() > 0
                    && text(tab, R.id.tv_yichangNum).length() > 0);
            assertEquals("2", text(tab, R.id.tv_guadanNum));
            assertEquals("1", text(tab, R.id.tv_weifukuanNum));
            assertEquals("1", text(tab, R.id.tv_yiquxiaoNum));
            assertEquals("1", text(tab, R.id.tv_daifahuoNum));
            assertEquals("1", text(tab, R.id.tv_yiwanchengNum));
            assertEquals("1", text(tab, R.id.tv_TeaRoomOrderProcessingNum));
            // No booked-room row was added, so that counter is expected hidden rather than showing
            // 0.
            assertEquals(View.GONE, tab.findViewById(R.id.tv_TeaRoomOrderBookedNum).getVisibility());
            assertEquals("您有1个库存预警", text(tab, R.id.tv_yujingNum));
            assertEquals("您有1个订单异常", text(tab, R.id.tv_yichangNum));

            tab.findViewById(R.id.bt_layoutBt1).performClick();
            assertEquals("您尚未拥有该功能权限，请联系商家", ShadowToast.getTextOfLatestToast());
            tab.findViewById(R.id.bt_layoutBt2).performClick();
            assertEquals("com.example.moudle_kucun.kucun_shangpingku_guanli_activity",   // /kucun/shangpingkuguanli
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            auths.add(0, "title3");
            undo.forEach(Runnable::run);
        }
    }

    /**
     * Restore actions gathered during the test; the finally block runs them in the order they were
     * added.
     */
    private final List<Runnable> undo = new ArrayList<>();

    /** Stores a row in the stand-in for this test only. */
    private void add(String table, Object... kv) {
        // The returned row is captured so the undo deletes exactly that object by identity, never
        // another row with equal fields.
        JSONObject r = API.table(table).add(row(kv));
        undo.add(() -> API.table(table).delete(x -> x == r));
    }
}

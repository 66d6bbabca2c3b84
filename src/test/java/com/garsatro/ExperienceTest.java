/*
 * Tests the trial entry on the login screen. list opens the trial list through the dialog's
 * continue button and checks there are three versions with the advanced one second; pick then
 * selects a row and confirms. The tests check four things: entering a trial logs in as that
 * trial's account and opens home, and a version row lists the menus its vip grants. Confirming
 * with nothing selected gives a toast and starts nothing, and an expired trial store is refused.
 * token reads the session token from the app's "data" preferences.
 */
package com.garsatro;

import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.toast;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obvidex.AppHost;
import com.obvidex.moudle_home.home_main_activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopapi.ShopApi;

/** Trial versions from the login screen: the list, entering one, and its expiry. */
@RunWith(RobolectricTestRunner.class)
public class ExperienceTest {

    /** Opens the trial list from the login screen. */
    private static Activity list() {
        Activity login = AppHost.toLogin();
        login.findViewById(com.obvidex.R.id.layout_experience).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.obvidex.R.id.tv_cancel).performClick();   // 继续体验
        Activity list = next();
        RecyclerView rows = list.findViewById(R.id.mSwipeRecyclerView);
        // The count is polled because the three versions arrive asynchronously, then asserted so a
        // timeout fails with a clear message.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("高级版", text(row(rows, 1), R.id.tv_title));
        return list;
    }

    /** Row i of the trial list, scrolled into view: a row with its rules may not fit beside the others. */
    private static View row(RecyclerView rows, int i) {
        // Scrolling first makes the RecyclerView bind the row; findViewHolderForAdapterPosition
        // returns null for rows not laid out.
        rows.scrollToPosition(i);
        waitFor(() -> rows.findViewHolderForAdapterPosition(i) != null);
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Picks row i of the trial list and enters it. */
    private static Activity pick(int i) {
        Activity list = list();
        row(list.findViewById(R.id.mSwipeRecyclerView), i).performClick();
        // pick returns the list, not the screen it starts, so each test reads the next screen, a
        // toast or their absence itself.
        list.findViewById(R.id.tv_confirm).performClick();
        return list;
    }

    private static String token() {
        // Gives an empty string when no Token is saved, which the refusal tests assert.
        return RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).getString("Token", "");
    }

    @Test
    public void enteringATrialLogsInAsItsAccount() {
        pick(1);
        Activity home = next();
        assertTrue(home instanceof home_main_activity);
        // The saved token is mapped back to its account, to check the session belongs to the
        // second version's trial account.
        assertEquals("19900000002", API.accountOf(token()).getString("mobile"));
        View screen = home.getWindow().getDecorView();
        waitFor(() -> text(screen, com.obvidex.R.id.fragment_top_bar_text1).length() > 0);
        assertEquals("体验高级版门店", text(screen, com.obvidex.R.id.fragment_top_bar_text1));
        assertEquals(View.VISIBLE, screen.findViewById(com.obvidex.R.id.img_register).getVisibility());
    }

    @Test
    public void eachVersionShowsTheMenusItGives() {
        JSONObject vip = API.table("vips").find("name", "高级版");
        // The expected menus are the auths rows whose code is in the vip's auths list, in the
        // auths table's order, so the first title must match the first menu row.
        List<JSONObject> rules = API.table("auths").filter(a -> vip.getJSONArray("auths").contains(a.getString("code")));
        RecyclerView menus = row(list().findViewById(R.id.mSwipeRecyclerView), 1).findViewById(R.id.mRecyclerView);
        assertEquals(rules.size(), menus.getAdapter().getItemCount());
        assertEquals(rules.get(0).getString("title"), text(menus.getChildAt(0), R.id.tv_title));
    }

    @Test
    public void withNoVersionChosenNothingIsSent() {
        Activity list = list();
        ShadowToast.reset();
        list.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择想要体验的版本", ShadowToast.getTextOfLatestToast());
        // No saved token and no started screen show that nothing was entered.
        assertEquals("", token());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anExpiredTrialIsRefused() {
        JSONObject user = API.table("users").find("mobile", "19900000003");
        JSONObject store = API.table("stores").find(user.getIntValue("store_id"));
        int expireAt = store.getIntValue("expire_at");
        // Moves the expiry of the trial account's store a minute into the past; the finally block
        // puts the old value back so other tests see an unexpired store.
        store.put("expire_at", ShopApi.now() - 60);
        try {
            pick(2);
            assertEquals("该体验版本已到期", toast());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals("", token());
        } finally {
            store.put("expire_at", expireAt);
        }
    }
}

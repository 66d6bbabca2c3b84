/*
 * Checks how an account linked to two chain stores chooses its store: from the home screen's store
 * name, at login when none is set, and when a store is disabled. The tests change shared rows in
 * the API tables: the owner's store, a store's status and an added staff user. @Before resets the
 * owner to the first store, and the tests that disable a store or add a user undo that in finally
 * blocks. A chosen store must reach both the server's user row and the value that
 * Common_Servise.GetStoreId reads.
 */
package com.example.moudle_mendian;

import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.toast;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garsatro.AccountTests;
import com.obvidex.AppHost;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.moudle_home.home_main_activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import shopapi.ShopApi;

/** Store choice from the home screen for an account with several stores; store linking and member recharge pages. */
@RunWith(RobolectricTestRunner.class)
public class StoreChoiceTest {

    /**
     * The owner's row in the users table; edits to it change what the server side sees on the next
     * call.
     */
    private JSONObject owner;

    @Before
    public void ownerAtTheFirstStore() {
        // Resets the owner to the first store before each test, so the picker lists that store
        // first and marks it as current.
        owner = API.table("users").find("mobile", "13900000000");
        owner.put("store_id", API.table("stores").find("name", "连锁一店").getIntValue("id"));
    }

    /** Logs in as the chain owner and opens the store picker from the home screen's store name. */
    private RecyclerView picker() {
        Activity home = AppHost.login(AppHost.toLogin(), "13900000000", "123456");
        // layout_re1 on the home screen opens the store picker.
        home.findViewById(com.obvidex.R.id.layout_re1).performClick();
        RecyclerView rows = AppHost.next().findViewById(R.id.mRecyclerView);
        // The picker has two rows, one per store the account has, and the wait covers their
        // asynchronous load.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("当前门店", text(rows.getChildAt(0), R.id.tv_isDangQian));
        return rows;
    }

    @Test
    public void theChosenStoreIsTheOneLaterCallsSend() {
        RecyclerView rows = picker();
        assertEquals("连锁二店", text(rows.getChildAt(1), R.id.tv_name));
        rows.getChildAt(1).performClick();
        Activity home = AccountTests.nextOf(home_main_activity.class);
        View screen = home.getWindow().getDecorView();
        waitFor(() -> text(screen, com.obvidex.R.id.fragment_top_bar_text1).length() > 0);
        assertEquals("连锁二店", text(screen, com.obvidex.R.id.fragment_top_bar_text1));
        int chosen = API.table("stores").find("name", "连锁二店").getIntValue("id");
        // The chosen store must be saved both on the user row and locally, so that later calls
        // send its id.
        assertEquals(chosen, owner.getIntValue("store_id"));
        assertEquals(chosen, Common_Servise.GetStoreId(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aDisabledStoreCannotBeChosen() {
        JSONObject second = API.table("stores").find("name", "连锁二店");
        // Status 0 disables the second store for this test, and finally sets it back to 1 so that
        // other tests see it enabled.
        second.put("status", 0);
        try {
            RecyclerView rows = picker();
            ShadowToast.reset();
            rows.getChildAt(1).performClick();
            assertEquals("该门店已被管理员禁用，请重新选择门店", toast());
            // The refusal must leave the owner's store unchanged and the picker open.
            assertEquals("连锁一店", API.table("stores").find(owner.getIntValue("store_id")).getString("name"));
            assertTrue(AccountTests.nextOf(mendian_xuanze.class) instanceof mendian_xuanze);
        } finally {
            second.put("status", 1);
        }
    }

    @Test
    public void withNoStoreChosenThePickerListsTheAccountsStores() {
        JSONObject first = API.table("stores").find("name", "连锁一店");
        JSONObject second = API.table("stores").find("name", "连锁二店");
        // A store id of 0 means no store is chosen, so login leads to the picker rather than home.
        owner.put("store_id", 0);
        try {
            AppHost.login(AppHost.toLogin(), "13900000000", "123456");
            RecyclerView rows = AccountTests.nextOf(mendian_xuanze.class).findViewById(R.id.mRecyclerView);
            waitFor(() -> rows.getChildCount() == 2);
            assertEquals("连锁一店", text(rows.getChildAt(0), R.id.tv_name));
            assertEquals("连锁二店", text(rows.getChildAt(1), R.id.tv_name));
            // The store is disabled only after the list has loaded, so its row is offered but
            // refused when tapped.
            second.put("status", 0);
            ShadowToast.reset();
            rows.getChildAt(1).performClick();
            assertEquals("该门店已被管理员禁用，请重新选择门店", toast());
            // After the refusal a fresh picker appears, and choosing the first store goes home
            // with that store set.
            RecyclerView again = AccountTests.nextOf(mendian_xuanze.class).findViewById(R.id.mRecyclerView);
            waitFor(() -> again.getChildCount() == 2);
            again.getChildAt(0).performClick();
            View screen = AccountTests.nextOf(home_main_activity.class).getWindow().getDecorView();
            waitFor(() -> text(screen, com.obvidex.R.id.fragment_top_bar_text1).length() > 0);
            assertEquals("连锁一店", text(screen, com.obvidex.R.id.fragment_top_bar_text1));
            assertEquals(first.getIntValue("id"), owner.getIntValue("store_id"));
        } finally {
            second.put("status", 1);
            owner.put("store_id", first.getIntValue("id"));
        }
    }

    @Test
    public void aStaffMemberWhoseOnlyStoreIsLockedIsSentToTheLinkingPage() {
        JSONObject second = API.table("stores").find("name", "连锁二店");
        // The staff user's only store link pairs the second store with the owner's role.
        JSONObject pair = ShopApi.row("sid", second.getIntValue("id"), "gid", owner.getIntValue("role_id"));
        JSONObject staff = API.table("users").add(ShopApi.row("mobile", "13900000015", "password", "123456",
                "realname", "孙五", "avatar", "/static/avatar.png", "gender", 1, "birth", "", "hiredate", "",
                "open_id_app", "", "is_test", 0, "status", 1, "store_id", pair.get("sid"), "role_id", pair.get("gid"),
                "stores", new JSONArray(Collections.singletonList(pair))));
        // With that store disabled, the staff user has no store to enter, so login ends on the
        // linking page. Once the store is enabled again, the same login reaches home.
        second.put("status", 0);
        try {
            Activity login = AppHost.toLogin();
            assertTrue(AppHost.login(login, "13900000015", "123456") instanceof mendian_guanlian_activity);
            second.put("status", 1);
            AppHost.back(login);
            assertTrue(AppHost.login(login, "13900000015", "123456") instanceof home_main_activity);
        } finally {
            second.put("status", 1);
            // The added user is deleted so that the users table stays as other tests expect.
            API.table("users").delete(staff.getIntValue("id"));
        }
    }

    @Test
    public void storeLinkingAndMemberRechargePagesOpen() {
        AppHost.home();
        // Both routes must open their pages, and the recharge page must not finish at once.
        assertTrue(AppHost.open("/mendian/guanlian") instanceof mendian_guanlian_activity);
        Activity recharge = AppHost.open("/user/member/recharge");
        assertEquals("com.garsatro.user_member__recharge_activity", recharge.getClass().getName());
        assertFalse(recharge.isFinishing());
    }
}

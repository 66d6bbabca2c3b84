/*
 * Exercises the role and staff screens reached from the mine tab, checking the roles and users
 * tables they write and the login and permission toasts that follow. role() reuses a store-1 role
 * with the given name or adds one with the given authority codes, and auths() reads a role's codes
 * back for the checks. touch() and tick() drive the role list and the menu tree where a plain
 * click is not enough: the row buttons act on the touched row, and a tree group is expanded before
 * its entries are looked up. The tables outlive each test, so added rows stay for later tests.
 */
package com.lanmenix;

import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.type;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shopapi.ShopApi.row;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obvidex.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Staff and roles from the "mine" tab, and what a role lets its staff open. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {

    /** A role of store 1 with these authority codes, as the role screens store it. */
    private static JSONObject role(String name, String... codes) {
        // An existing role is reused as it is, so a role made earlier in this JVM keeps its stored
        // codes, not the ones passed now.
        JSONObject role = API.table("roles").first(r -> r.getIntValue("store_id") == 1 && name.equals(r.getString("name")));
        // codes is cast to Object[] so asList gives a list of the codes themselves, which becomes
        // the auths array.
        return role != null ? role : API.table("roles").add(row("name", name, "store_id", 1, "auths", new JSONArray(java.util.Arrays.asList((Object[]) codes))));
    }

    /** A touch on a row of the role list (its edit and delete buttons act on the touched row). */
    private static void touch(RecyclerView list, View row, int... actions) {
        // Each action becomes its own event at x 10 and 10 pixels below the row's top, which falls
        // inside that row.
        for (int action : actions) {
            list.onTouchEvent(MotionEvent.obtain(0, 0, action, 10, row.getTop() + 10, 0));
        }
    }

    /** Ticks an entry of a group in the role form's menu tree. */
    private static void tick(RecyclerView tree, String group, String entry) {
        // Expands the group, then looks its row up again to reach the nested entry list.
        BackOffice.row(tree, group).findViewById(R.id.img_updown).performClick();
        RecyclerView entries = BackOffice.row(tree, group).findViewById(R.id.mRecyclerView2);
        BackOffice.row(entries, entry).findViewById(R.id.img_choose).performClick();
    }

    private static JSONArray auths(String name) {
        return API.table("roles").first(r -> r.getIntValue("store_id") == 1 && name.equals(r.getString("name"))).getJSONArray("auths");
    }

    @Test
    public void aRoleIsMadeWithItsAuthoritiesAndEdited() {
        Activity home = AppHost.home();
        Activity add = BackOffice.open(BackOffice.mine(home, "角色管理"), R.id.bt_else);
        RecyclerView tree = add.findViewById(R.id.mRecyclerView);
        type(add, R.id.et_name, "店员");
        tick(tree, "控制中心", "员工管理");
        assertEquals("创建角色成功", BackOffice.click(add, R.id.bt_queren));
        // Ticking one entry of the group is expected to store title63 and title132 but not
        // title64; the edit below ticks another entry and expects title64 added.
        assertTrue(auths("店员").containsAll(java.util.Arrays.asList("title63", "title132")));
        assertFalse(auths("店员").contains("title64"));

        RecyclerView list = BackOffice.mine(home, "角色管理").findViewById(R.id.recyclerView);
        View row = BackOffice.row(list, "店员");
        // Only a down event is sent here, so the row is marked for its edit button; the group
        // picker below gets down and up.
        touch(list, row, MotionEvent.ACTION_DOWN);
        row.findViewById(R.id.tv_bianji).performClick();
        Activity edit = AppHost.next();
        RecyclerView editTree = edit.findViewById(R.id.mRecyclerView);
        tick(editTree, "控制中心", "财务管理");
        assertEquals("角色修改成功", BackOffice.click(edit, R.id.bt_queren));
        assertTrue(auths("店员").containsAll(java.util.Arrays.asList("title63", "title64")));
    }

    @Test
    public void aRoleWithoutNameIsNotMade() {
        Activity add = BackOffice.open(BackOffice.mine(AppHost.home(), "角色管理"), R.id.bt_else);
        // Counted before the tap so the check below shows the refused role added no row.
        int roles = API.table("roles").all().size();
        assertEquals("请输入角色名称", BackOffice.click(add, R.id.bt_queren));
        assertEquals(roles, API.table("roles").all().size());
    }

    @Test
    public void aStaffMemberIsAddedFoundViewedAndEdited() {
        role("收银员", "title39", "title133", "title61", "title132");
        Activity staff = BackOffice.mine(AppHost.home(), "员工管理");
        Activity add = BackOffice.open(staff, R.id.bt_else);
        type(add, R.id.et_name, "赵六");
        type(add, R.id.et_mobile, "13800000066");
        type(add, R.id.et_password, "123456");
        add.findViewById(R.id.img_men).performClick();
        // Adds a store and role pair row to the list; its buttons are reached through child 0.
        add.findViewById(R.id.img_addGroup).performClick();
        RecyclerView pairs = add.findViewById(R.id.recyclerView);
        BackOffice.child(pairs, 0).findViewById(R.id.bt_store).performClick();
        // A one-element array lets the lambda keep the found dialog; the filter skips shown
        // dialogs without the store list.
        Dialog[] stores = {null};   // the store picker, not the loading dialog
        waitFor(() -> (stores[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d.findViewById(R.id.rv_recycleview) != null).findFirst().orElse(null)) != null);
        BackOffice.row(stores[0].findViewById(R.id.rv_recycleview), "示范茶店").performClick();
        BackOffice.child(pairs, 0).findViewById(R.id.bt_group).performClick();
        Activity groups = AppHost.next();
        RecyclerView groupList = groups.findViewById(R.id.recyclerView);
        // Down then up selects the role; the groups screen then sets its result, which is handed
        // to the add screen with receiveResult since each screen was built separately.
        touch(groupList, BackOffice.row(groupList, "收银员"), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        ShadowActivity caller = shadowOf(add);
        caller.receiveResult(caller.getNextStartedActivityForResult().intent, shadowOf(groups).getResultCode(),
                shadowOf(groups).getResultIntent());
        assertEquals("员工创建成功", BackOffice.click(add, R.id.bt_queren));

        // Searching by the new mobile narrows the list to the single row rows() expects.
        type(staff, R.id.et_sousuo, "13800000066");
        staff.findViewById(R.id.tv_sousuo).performClick();
        RecyclerView list = BackOffice.rows(staff, R.id.recyclerView, 1);
        assertEquals("收银员", text(BackOffice.child(list, 0), R.id.tv_level));
        BackOffice.child(list, 0).findViewById(R.id.tv_msg).performClick();
        Activity look = AppHost.next();
        waitFor(() -> "赵六".equals(text(look.getWindow().getDecorView(), R.id.et_name)));

        // The edit form fills from a reply, so the old name is awaited first; typing before that
        // could be overwritten by the load.
        BackOffice.child(list, 0).findViewById(R.id.img_bianji).performClick();
        Activity edit = AppHost.next();
        waitFor(() -> "赵六".equals(text(edit.getWindow().getDecorView(), R.id.et_name)));
        type(edit, R.id.et_name, "赵小六");
        type(edit, R.id.et_password, "654321");
        assertEquals("员工编辑成功", BackOffice.click(edit, R.id.bt_queren));
        // The name field is saved as realname in users.
        assertEquals("赵小六", API.table("users").find("mobile", "13800000066").getString("realname"));

        ShadowToast.reset();
        // Toggles the member's status from the list row; the login below expects the account to be
        // disabled.
        BackOffice.child(list, 0).findViewById(R.id.tv_islock).performClick();
        assertEquals("员工状态改变成功", AppHost.toast());
        // Logging in with the password set in the edit is refused with the disabled-account
        // message.
        Activity login = AppHost.open("/app/user/login");   // as after a logout
        type(login, R.id.usernameedittext, "13800000066");
        type(login, R.id.passwordedittext, "654321");
        assertEquals("该账号已被禁用，请联系商家", BackOffice.click(login, R.id.garsatro_login_button));
    }

    @Test
    public void aStaffMemberOpensOnlyWhatTheRoleAllows() {
        JSONObject role = role("库管", "title63", "title117", "title133", "title61", "title132");
        // The user is added once per JVM, with role_id and its stores entry both pointing at the
        // role above for store 1.
        if (API.table("users").find("mobile", "13800000077") == null) {
            API.table("users").add(row("mobile", "13800000077", "password", "123456", "realname", "钱七",
                    "avatar", "/static/avatar.png", "gender", 1, "birth", "", "hiredate", "", "open_id_app", "",
                    "is_test", 0, "status", 1, "store_id", 1, "role_id", role.getIntValue("id"),
                    "stores", new JSONArray(java.util.Arrays.asList(row("sid", 1, "gid", role.getIntValue("id"))))));
        }
        Activity home = AppHost.login(AppHost.toLogin(), "13800000077", "123456");
        // With these codes the staff screen opens from the mine tab, while the finance tile is
        // refused with the no-permission toast.
        assertEquals(wode_yuangong_main.class, BackOffice.mine(home, "员工管理").getClass());
        ShadowToast.reset();
        BackOffice.tapTile(home, "财务管理");
        assertEquals("您尚未拥有该功能权限，请联系商家", AppHost.toast());
    }
}

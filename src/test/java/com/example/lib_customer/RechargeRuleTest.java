/*
 * Robolectric tests of recharge rules: the first test goes from the home entry through choosing
 * the custom rule type, creating a rule with a gift good, and editing it from the rule list, and
 * checks the service's stored rows at each step. The other two tests open the rule creation and
 * edit screens and use groupDialogKeepsLateRepliesOut, which posts hand-built GoodsGroupList
 * replies from groupsReply onto the default EventBus. It then checks that the goods group dialog
 * ignores a reply to an earlier page and lists page 1 only once. Amounts are typed in yuan and
 * stored in cents.
 */
package com.example.lib_customer;

import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.type;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shopapi.ShopApi.row;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.obvidex.AppHost;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 7: recharge rules from the home screen: the rule type, then create with gift goods, edit, list. */
@RunWith(RobolectricTestRunner.class)
public class RechargeRuleTest {

    @Test
    public void rulesAreCreatedWithGiftGoodsEditedAndListed() {
        // A gift good in the library; its id is compared below with the storage_id stored in the
        // rule.
        int goods = AppHost.API.table("storage").add(row("title", "赠品茶", "image", "/static/tea.png", "unit", "盒",
                "price", "3000", "brandId", 0)).getIntValue("id");
        // Resets the store's rule type to 0, so the assertion below proves that confirming the
        // custom edition changed it to 1.
        AppHost.API.table("stores").find(1).put("balance_type", 0);
        // Screens.homeEntry waits until the entry has a click listener before tapping it.
        Activity choose = Screens.homeEntry(Screens.home(), com.obvidex.R.id.bt_CustomerManagementTopRechargeRule);
        choose.findViewById(R.id.bt_CustomEdition).performClick();
        choose.findViewById(R.id.bt_confirm).performClick();
        assertEquals("设置充值规则成功", Screens.toast("设置充值规则成功"));
        assertEquals(1, AppHost.API.table("stores").find(1).getIntValue("balance_type"));

        // After the rule type is saved, the rule list screen is the next activity.
        Activity main = next();
        main.findViewById(R.id.img_add).performClick();
        Activity creat = next();
        // Typed in yuan: 100 is stored as charge 10000 and 20 as handsel 2000, which are the
        // values asserted after saving.
        type(creat, R.id.et_priceRecharge, "100");
        type(creat, R.id.et_priceHandsel, "20");
        creat.findViewById(R.id.layout_add).performClick();
        Activity gifts = next();
        RecyclerView list = gifts.findViewById(R.id.mSwipeRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Two taps on the first gift row's add button raise its count to 2; that count must reach
        // the rule as the good's num.
        Screens.row(list, 0).findViewById(R.id.layout_add).performClick();
        Screens.row(list, 0).findViewById(R.id.layout_add).performClick();
        assertEquals("2", text(Screens.row(list, 0), R.id.tv_num));
        // Closes the gift picker, then waits for the create screen to be back in front before
        // confirming.
        gifts.finish();
        AppHost.back(creat);
        creat.findViewById(R.id.tv_confirm).performClick();
        assertEquals("充值规则创建成功", Screens.toast("充值规则创建成功"));
        // Finds the new rule by its charge of 100 yuan in cents.
        JSONObject rule = AppHost.API.table("recharge_rules").first(r -> r.getLongValue("charge") == 10000L);
        assertEquals(2000L, rule.getLongValue("handsel"));
        assertEquals(goods, rule.getJSONArray("goods").getJSONObject(0).getIntValue("storage_id"));
        assertEquals(2, rule.getJSONArray("goods").getJSONObject(0).getIntValue("num"));

        // The new rule is expected at the end of the list, so the edit button of the last row
        // opens it.
        AppHost.back(main);
        RecyclerView rules = main.findViewById(R.id.mSwipeRecyclerView);
        waitFor(() -> rules.getAdapter().getItemCount() > 0);
        Screens.row(rules, rules.getAdapter().getItemCount() - 1).findViewById(R.id.img_edit).performClick();
        Activity edit = next();
        // The edit screen shows the stored handsel of 2000 cents as "20.0"; waiting for it ensures
        // the rule has loaded before the field is overwritten.
        waitFor(() -> text(edit.getWindow().getDecorView(), R.id.et_priceHandsel).equals("20.0"));
        // Typing 30 should store handsel 3000.
        type(edit, R.id.et_priceHandsel, "30");
        edit.findViewById(R.id.layout_confirm).performClick();
        assertEquals("修改成功", Screens.toast("修改成功"));
        // Reads the JSONObject fetched before the edit again, so this passes only if the service
        // updates that stored row in place.
        assertEquals(3000L, rule.getLongValue("handsel"));
        assertTrue(edit.isFinishing());
    }

    /** A GoodsGroupList reply as the service posts it: one group and the request it answers. */
    static org.json.JSONObject groupsReply(int cate, int customerId, int page, String name) throws org.json.JSONException {
        // The group id is 9000 plus the page, so each page's reply carries a distinct group.
        org.json.JSONObject group = new org.json.JSONObject().put("id", 9000 + page).put("name", name).put("count", 0)
                .put("created_at", 0L).put("images", new org.json.JSONArray());
        // The request part echoes customer 0, the cate, an empty keyword, the page and a size of
        // 10, so the reply names the load it answers.
        return new org.json.JSONObject().put("code_name", "GoodsGroupList").put("code", 1).put("data", new org.json.JSONArray().put(group))
                .put("request", new org.json.JSONObject().put("customer_id", customerId).put("cate", cate).put("keyword", "")
                        .put("page", page).put("size", 10));
    }

    /**
     * Opens the screen's goods group dialog and checks that a late reply to an earlier page stays out
     * of its list and that page 1 answered twice is listed once.
     */
    private static void groupDialogKeepsLateRepliesOut(Activity screen, int cate) throws Exception {
        // The suitable-goods layout opens the goods group dialog, and the latest shown dialog is
        // that one.
        screen.findViewById(R.id.layout_suitable).performClick();
        RecyclerView groups = ShadowDialog.getLatestDialog().findViewById(R.id.mSwipeRecyclerView);
        waitFor(() -> groups.getAdapter().getItemCount() > 0);
        // The count after the first load; the page 2 reply below must leave it unchanged.
        int shown = groups.getAdapter().getItemCount();

        // The post goes to the default bus, and idling the main looper runs the main-thread
        // subscribers before the count is read.
        EventBus.getDefault().post(groupsReply(cate, 0, 2, "第二页组"));   // page 2 of a load before a refresh, answered late
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, groups.getAdapter().getItemCount());

        EventBus.getDefault().post(groupsReply(cate, 0, 1, "重发组"));   // an earlier load of page 1, answered after it
        shadowOf(Looper.getMainLooper()).idle();
        // After a second reply to page 1 the list holds one group, so the earlier rows are not
        // kept beside it.
        assertEquals(1, groups.getAdapter().getItemCount());
    }

    @Test
    public void newRulesGroupDialogKeepsLateRepliesOutOfItsList() throws Exception {
        // One cate 1 group, so the dialog's first load returns a row to wait for.
        AppHost.API.table("goods_groups").add(row("store_id", 1, "cate", 1, "name", "规则茶组", "goods", new com.alibaba.fastjson.JSONArray()));
        Screens.home();
        ARouter.getInstance().build("/customer/recharge/rule/creat").withInt("cate", 1).navigation();
        groupDialogKeepsLateRepliesOut(next(), 1);
    }

    @Test
    public void editedRulesGroupDialogKeepsLateRepliesOutOfItsList() throws Exception {
        AppHost.API.table("goods_groups").add(row("store_id", 1, "cate", 1, "name", "规则茶组", "goods", new com.alibaba.fastjson.JSONArray()));
        // A stored rule with handsel 1000 cents, which the edit screen shows as "10.0".
        int rule = AppHost.API.table("recharge_rules").add(row("store_id", 1, "cate", 1, "type", 1, "group_id", 0, "charge", 50000L,
                "handsel", 1000L, "handsel_group_id", 0, "goods", new com.alibaba.fastjson.JSONArray())).getIntValue("id");
        Screens.home();
        ARouter.getInstance().build("/customer/recharge/rule/edit").withInt("rule_id", rule).navigation();
        Activity edit = next();
        // Waits until the rule has loaded, so the later loads of the screen cannot interleave with
        // the dialog's replies.
        waitFor(() -> text(edit.getWindow().getDecorView(), R.id.et_priceHandsel).equals("10.0"));
        groupDialogKeepsLateRepliesOut(edit, 1);
    }
}

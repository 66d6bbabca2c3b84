package com.example.lib_customer;

import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.type;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static shopapi.ShopApi.row;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obvidex.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: recharge rules from the home screen: the rule type, then create with gift goods, edit, list. */
@RunWith(RobolectricTestRunner.class)
public class RechargeRuleTest {

    @Test
    public void rulesAreCreatedWithGiftGoodsEditedAndListed() {
        int goods = AppHost.API.table("storage").add(row("title", "赠品茶", "image", "/static/tea.png", "unit", "盒",
                "price", "3000", "brandId", 0)).getIntValue("id");
        AppHost.API.table("stores").find(1).put("balance_type", 0);
        Activity choose = Screens.homeEntry(Screens.home(), com.obvidex.R.id.bt_CustomerManagementTopRechargeRule);
        choose.findViewById(R.id.bt_CustomEdition).performClick();
        choose.findViewById(R.id.bt_confirm).performClick();
        assertEquals("设置充值规则成功", Screens.toast("设置充值规则成功"));
        assertEquals(1, AppHost.API.table("stores").find(1).getIntValue("balance_type"));

        Activity main = next();
        main.findViewById(R.id.img_add).performClick();
        Activity creat = next();
        type(creat, R.id.et_priceRecharge, "100");
        type(creat, R.id.et_priceHandsel, "20");
        creat.findViewById(R.id.layout_add).performClick();
        Activity gifts = next();
        RecyclerView list = gifts.findViewById(R.id.mSwipeRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        Screens.row(list, 0).findViewById(R.id.layout_add).performClick();
        Screens.row(list, 0).findViewById(R.id.layout_add).performClick();
        assertEquals("2", text(Screens.row(list, 0), R.id.tv_num));
        gifts.finish();
        AppHost.back(creat);
        creat.findViewById(R.id.tv_confirm).performClick();
        assertEquals("充值规则创建成功", Screens.toast("充值规则创建成功"));
        JSONObject rule = AppHost.API.table("recharge_rules").first(r -> r.getLongValue("charge") == 10000L);
        assertEquals(2000L, rule.getLongValue("handsel"));
        assertEquals(goods, rule.getJSONArray("goods").getJSONObject(0).getIntValue("storage_id"));
        assertEquals(2, rule.getJSONArray("goods").getJSONObject(0).getIntValue("num"));

        AppHost.back(main);
        RecyclerView rules = main.findViewById(R.id.mSwipeRecyclerView);
        waitFor(() -> rules.getAdapter().getItemCount() > 0);
        Screens.row(rules, rules.getAdapter().getItemCount() - 1).findViewById(R.id.img_edit).performClick();
        Activity edit = next();
        waitFor(() -> text(edit.getWindow().getDecorView(), R.id.et_priceHandsel).equals("20.0"));
        type(edit, R.id.et_priceHandsel, "30");
        edit.findViewById(R.id.layout_confirm).performClick();
        assertEquals("修改成功", Screens.toast("修改成功"));
        assertEquals(3000L, rule.getLongValue("handsel"));
        assertTrue(edit.isFinishing());
    }
}

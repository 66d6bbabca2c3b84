package com.example.moudle_shouye;

import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obvidex.AppHost;
import com.obvidex.lib_base.common.Common_Servise;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import shopapi.ShopApi;

/** The cashier tests' steps: goods and customers in the stand-in, the screens the home tab opens, lists and dialogs. */
final class Till {

    private Till() {
    }

    static final ShopApi API = AppHost.API;

    static JSONObject goods(String title, long price, double stock) {
        return API.table("goods").add(ShopApi.row("store_id", 1, "storage_id", 0, "title", title, "image", "/static/g.png",
                "unit", "饼", "sn", "SN" + title.hashCode(), "qrcode", "QR" + title.hashCode(), "price", price,
                "price_vip", price, "stock", stock, "cid1", "", "cid2", ""));
    }

    static JSONObject customer(String name, long balance) {
        return API.table("customers").add(ShopApi.row("store_id", 1, "cate", 1, "name", name, "mobile", "13900000001",
                "level_id", 1, "address", "", "balance", balance, "handsel_balance", 0L, "goods_group", new JSONArray()));
    }

    /** Sends a request as the logged-in app sends it (its headers and token), and returns the reply. */
    static JSONObject call(Activity app, String path, Object... kv) {
        try {
            org.json.JSONObject body = new org.json.JSONObject(ShopApi.json(ShopApi.row(kv)));
            okhttp3.Response reply = new OkHttpClient().newCall(
                    Common_Servise.BaseRequest(app, Common_Servise.CommonUrlPath() + path, body)).execute();
            return JSONObject.parseObject(reply.body().string());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Posts the answer to kv as a list service posts it when it comes late: under codeName, with the request it answers. */
    static void late(Activity app, String path, String codeName, Object... kv) {
        try {
            org.json.JSONObject reply = new org.json.JSONObject(call(app, path, kv).toJSONString());
            reply.put("code_name", codeName);
            reply.put("request", new org.json.JSONObject(ShopApi.json(ShopApi.row(kv))));
            EventBus.getDefault().post(reply);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An unpaid checkout order of num of the goods at its price, as the checkout screen creates one. */
    static JSONObject order(Activity app, JSONObject customer, JSONObject goods, double num) {
        return order(app, "/mobile/order/create", customer, goods, num);
    }

    /** The same sent to path: /mobile/order/hang holds it instead. */
    static JSONObject order(Activity app, String path, JSONObject customer, JSONObject goods, double num) {
        JSONObject line = ShopApi.row("goods_id", goods.getIntValue("id"), "group_id", 0, "num", num, "type", 0,
                "price", goods.getLongValue("price"), "discount_type", 1, "real_price", goods.getLongValue("price"));
        JSONObject reply = call(app, path, "customer_id", customer == null ? 0 : customer.getIntValue("id"),
                "platform", 1, "goods", new JSONArray(java.util.Collections.singletonList(line)));
        return API.table("orders").find(reply.getJSONObject("data").getIntValue("id"));
    }

    /** Pays an order in cash for delivery to an address, as the settle screen sends it. */
    static void delivered(Activity app, JSONObject order) {
        call(app, "/mobile/order/pay", "id", order.getIntValue("id"), "type", 2, "mode", 1,
                "name", "冯三", "phone", "13900000004", "address", "北京市东城区东四1号");
    }

    /** Fills the open shipping dialog and confirms it. */
    static void ship(String courier, String number) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_shippingName)).setText(courier);
        ((TextView) d.findViewById(R.id.et_shippingNum)).setText(number);
        d.findViewById(R.id.tv_confirm).performClick();
    }

    /** The home tab's middle entry (收银). */
    static Activity cashier(Activity home) {
        View root = home.getWindow().getDecorView();
        waitFor(() -> AppHost.text(root, R.id.tv_topmain_title).equals("收银"));
        root.findViewById(R.id.bt_topmain).performClick();
        return AppHost.next();
    }

    /** One of the home tab's order entries (全部订单, 待付款, 挂单...), searched for the order number. */
    static Activity orders(Activity home, int entry, String orderNo) {
        View root = home.getWindow().getDecorView();
        waitFor(() -> AppHost.text(root, R.id.fragment_top_bar_text1).length() > 0);
        root.findViewById(entry).performClick();
        Activity list = AppHost.next();
        AppHost.type(list, R.id.et_sousuo, orderNo);
        list.findViewById(R.id.tv_sousuo).performClick();
        waitFor(() -> row(list, R.id.mSwipeRecyclerView, 0) != null);
        return list;
    }

    /** The item view at pos of a list, once it is laid out. */
    static View row(Activity screen, int list, int pos) {
        return row(screen.getWindow().getDecorView(), list, pos);
    }

    static View row(View parent, int list, int pos) {
        waitFor(() -> at(parent, list, pos) != null);
        return at(parent, list, pos);
    }

    /** The item view at pos of a list, or null while it is not laid out. */
    static View at(View parent, int list, int pos) {
        RecyclerView.ViewHolder holder = ((RecyclerView) parent.findViewById(list)).findViewHolderForAdapterPosition(pos);
        return holder == null ? null : holder.itemView;
    }

    /** Types into the open dialog's number field (when given) and confirms it. */
    static void confirm(String input) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (input != null) {
            ((TextView) d.findViewById(R.id.et_num)).setText(input);
        }
        d.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Leaves screen (finished) and comes back to the one under it. */
    static void back(Activity screen, Activity under) {
        screen.finish();
        AppHost.back(under);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the toast with this text (an earlier one may still be the latest) and checks it. */
    static void toast(String expected) {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    static String text(Activity screen, int id) {
        return AppHost.text(screen.getWindow().getDecorView(), id);
    }
}

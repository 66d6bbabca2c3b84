package shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static shopapi.ShopApi.copy;
import static shopapi.ShopApi.eq;
import static shopapi.ShopApi.fail;
import static shopapi.ShopApi.now;
import static shopapi.ShopApi.ok;
import static shopapi.ShopApi.page;
import static shopapi.ShopApi.refuse;
import static shopapi.ShopApi.row;

/**
 * Part of the stand-in for the shop backend (see ShopApi). The cashier paths: the goods and meals
 * a checkout can pick, the scanner lookup, orders (create, hang, list, show, cancel, pay, freight,
 * print), the payment status query, delivery addresses and debt repayment.
 *
 * Amounts are cents. Tables it keeps: orders {store_id, order_no, status 1 cancelled|2 held|10
 * unpaid|20 paid, mode 0 pickup|1 delivery, freight_status 0|1, customer_id, customer_cate,
 * customer_name, level_name, goods [lines], total, freight_fee, type, balance, handsel_balance,
 * other_amount, group_amount, arrears_amount, name, phone, address, info, freight_name,
 * freight_no, uid, username, realname, created_at, updated_at}; addresses {customer_id, name,
 * mobile, city, address, is_default}; order_repays {order_id, ...} and reserve_repays
 * {reserve_id, ...}, the repayments {order_no, customer_id, customer_name, balance,
 * handsel_balance, other_amount, handle_fee, type, status, info, uid, username}; payments
 * {order_no, amount, status 0 unpaid|1 paid, queries (status queries answered)}: a payment that
 * needs the customer's paying app (Alipay, WeChat) is stored unpaid, and no paying app reaches
 * this machine, so it stays unpaid.
 * Tables of other parts it reads and changes: goods {store_id, storage_id, title, image, unit,
 * sn, qrcode, info, price, price_vip, stock, cid1, cid2} (inventory; stock falls when an order is
 * paid); meals {store_id, type 1 (the cashier's packages), title, image, unit, price0, price} (back
 * office); customers {store_id, name, mobile, cate, level_id, address,
 * balance, handsel_balance, goods_group [{id, group_id, balance}]} and customer_levels {name,
 * discount} (customers; balances fall by what they pay); goods_groups {name, goods [{storage_id,
 * price}]} (goods groups); sales {store_id, good_id [ids], discount_condition [{condition,
 * discount}], start_at, end_at} (back office); reserves {store_id, order_no, customer_id,
 * arrears_amount} (tea rooms, for their repayment).
 */
public class CashierApi {

    /** The pay reply's message for an order paid on the spot; the pay screen matches it exactly. */
    static final String PAID = "支付成功，请尽快处理该笔订单（发货或联系商家等）";

    public static void register(ShopApi api) {
        api.on("/mobile/goods/orderList", r -> ok(goodsList(r)));
        api.on("/mobile/scan/order", r -> scan(r));
        api.on("/mobile/order/create", r -> save(r, 10));
        api.on("/mobile/order/hang", r -> save(r, 2));
        api.on("/mobile/order/index", r -> ok(orders(r)));
        api.on("/mobile/order/show", r -> ok(show(r, order(r, r.i("id")))));
        api.on("/mobile/order/cancel", r -> cancel(r));
        api.on("/mobile/order/pay", r -> pay(r));
        api.on("/mobile/order/updateFreight", r -> freight(r));
        api.on("/mobile/order/printOrders", r -> print(r));
        api.on("/mobile/orderCart/delete", r -> cartDelete(r));
        api.on("/mobile/payOrder/query", r -> payQuery(r));
        api.on("/mobile/address/index", r -> ok(addresses(r)));
        api.on("/mobile/address/show", r -> ok(address(r, r.i("id"))));
        api.on("/mobile/address/create", r -> saveAddress(r, null));
        api.on("/mobile/address/edit", r -> saveAddress(r, address(r, r.i("id"))));
        api.on("/mobile/address/delete", r -> deleteAddress(r));
        api.on("/mobile/orderRepay/pay", r -> repay(r, "orders", "order_id", "order_repays"));
        api.on("/mobile/reserveRepay/pay", r -> repay(r, "reserves", "reserve_id", "reserve_repays"));
        api.on("/mobile/orderRepay/index", r -> ok(repays(r)));
    }

    // ---------------------------------------------------------------- goods for a checkout

    /** The customer row of the store, or null for a walk-in (0). */
    static JSONObject customer(ShopApi.Req r, int id) {
        if (id == 0) {
            return null;
        }
        JSONObject c = r.api.table("customers").find(id);
        if (c == null || c.getIntValue("store_id") != r.storeId()) {
            throw refuse("客户不存在");
        }
        return c;
    }

    /** The customer's level discount as the app reads it ("9.5" is 95%); "10" means none. */
    static String discount(ShopApi.Req r, JSONObject customer) {
        JSONObject level = customer == null ? null : r.api.table("customer_levels").find(customer.getIntValue("level_id"));
        return level == null || level.getString("discount") == null ? "10" : level.getString("discount");
    }

    /** The full-reduction tiers of the store's running sales that name this goods. */
    static JSONArray saleRelated(ShopApi.Req r, int goodsId) {
        JSONArray out = new JSONArray();
        int now = now();
        for (JSONObject s : r.api.table("sales").filter(s -> s.getIntValue("store_id") == r.storeId()
                && s.getIntValue("start_at") <= now && (s.getIntValue("end_at") == 0 || s.getIntValue("end_at") >= now))) {
            JSONArray ids = s.getJSONArray("good_id");
            if (ids != null && ids.stream().anyMatch(g -> eq(g, goodsId))) {
                out.addAll(s.getJSONArray("discount_condition"));
            }
        }
        return out;
    }

    /** One goods or meal as the checkout screens read it, priced for the customer and group. */
    static JSONObject item(ShopApi.Req r, JSONObject g, boolean meal, JSONObject customer, JSONObject group) {
        long origin = meal ? g.getLongValue("price0") : g.getLongValue("price");
        long groupPrice = origin;
        if (group != null) {
            for (JSONObject e : group.getJSONArray("goods").toJavaList(JSONObject.class)) {
                if (!meal && e.getIntValue("storage_id") == g.getIntValue("storage_id")) {
                    groupPrice = e.getLongValue("price");
                }
            }
        }
        JSONObject o = row("id", g.getIntValue("id"), "title", g.getString("title"),
                "image", r.api.url(g.getString("image")), "info", g.getString("info") == null ? "" : g.getString("info"),
                "unit", g.getString("unit"), "sn", g.getString("sn") == null ? "" : g.getString("sn"),
                "qrcode", g.getString("qrcode") == null ? "" : g.getString("qrcode"), "status", g.getIntValue("status"),
                "stock", meal ? 0 : g.getDoubleValue("stock"), "type", meal ? 1 : 0, "duration", 0,
                "price", origin, "price_origin", origin, "price_group", groupPrice,
                "price_vip", g.containsKey("price_vip") ? g.getLongValue("price_vip") : origin,
                "price_meal", meal ? g.getLongValue("price") : origin,
                "discount", discount(r, customer), "group_id", group == null ? 0 : group.getIntValue("id"),
                "group_name", group == null ? "" : group.getString("name"),
                "sale_related", meal ? new JSONArray() : saleRelated(r, g.getIntValue("id")));
        o.put("origin_price", origin);
        return o;
    }

    /**
     * Goods and meals of the store, 10 a page: type 2 meals only, type 1 with sale the goods in a
     * running full-reduction sale, otherwise goods, and meals too for type 0 without a category or
     * group. cid1/cid2 filter goods by category, group_id by the goods of that group, keyword by
     * title or code. Both goods pickers send this path: the checkout's (Checkout_GoodsChoose_List,
     * which names a customer, 0 for a walk-in) and the tea-storage and sale pickers'
     * (Checkout_Goods_List, which names none and lists goods only).
     */
    private static JSONArray goodsList(ShopApi.Req r) {
        JSONObject customer = customer(r, r.i("customer_id"));
        JSONObject group = r.i("group_id") == 0 ? null : r.api.table("goods_groups").find(r.i("group_id"));
        String kw = r.s("keyword");
        int store = r.storeId();
        List<JSONObject> out = new ArrayList<>();
        if (r.i("type") != 2) {
            for (JSONObject g : r.api.table("goods").filter(g -> g.getIntValue("store_id") == store
                    && (r.s("cid1").isEmpty() || eq(g.get("cid1"), r.s("cid1")))
                    && (r.s("cid2").isEmpty() || eq(g.get("cid2"), r.s("cid2")))
                    && (kw.isEmpty() || String.valueOf(g.get("title")).contains(kw) || eq(g.get("sn"), kw)))) {
                JSONObject e = item(r, g, false, customer, group);
                boolean inGroup = group == null
                        || group.getJSONArray("goods").stream().anyMatch(x -> eq(((JSONObject) x).get("storage_id"), g.get("storage_id")));
                if (inGroup && (!r.body.getBooleanValue("sale") || !e.getJSONArray("sale_related").isEmpty())) {
                    out.add(e);
                }
            }
        }
        if (r.has("customer_id") && (r.i("type") == 2
                || (r.i("type") == 0 && group == null && r.s("cid1").isEmpty() && r.s("cid2").isEmpty()))) {
            for (JSONObject m : r.api.table("meals").filter(m -> m.getIntValue("store_id") == store
                    && m.getIntValue("type") == 1 && (kw.isEmpty() || String.valueOf(m.get("title")).contains(kw)))) {
                out.add(item(r, m, true, customer, null));
            }
        }
        return page(out, r.body);
    }

    private static JSONObject scan(ShopApi.Req r) {
        String code = r.s("qrcode");
        JSONObject g = code.isEmpty() ? null : r.api.table("goods").first(x -> x.getIntValue("store_id") == r.storeId()
                && (eq(x.get("qrcode"), code) || eq(x.get("sn"), code)));
        if (g == null) {
            return fail("未找到该商品");
        }
        return ok(item(r, g, false, customer(r, r.i("customer_id")), null));
    }

    // ---------------------------------------------------------------- orders

    static JSONObject order(ShopApi.Req r, int id) {
        JSONObject o = r.api.table("orders").find(id);
        if (o == null || o.getIntValue("store_id") != r.storeId()) {
            throw refuse("订单不存在");
        }
        return o;
    }

    private static long round(double v) {
        return Math.round(v);
    }

    /**
     * Creates an order from the checkout's lines (status 10 unpaid, or 2 held). An order_no of a
     * held order of the store takes that order up again: its lines are replaced.
     */
    private static JSONObject save(ShopApi.Req r, int status) {
        JSONArray goods = r.body.getJSONArray("goods");
        if (goods == null || goods.isEmpty()) {
            return fail("请选择商品");
        }
        JSONObject customer = customer(r, r.i("customer_id"));
        JSONObject level = customer == null ? null : r.api.table("customer_levels").find(customer.getIntValue("level_id"));
        JSONArray lines = new JSONArray();
        for (int i = 0; i < goods.size(); i++) {
            JSONObject in = goods.getJSONObject(i);
            boolean meal = in.getIntValue("type") > 0;
            JSONObject g = r.api.table(meal ? "meals" : "goods").find(in.getIntValue("goods_id"));
            if (g == null || g.getIntValue("store_id") != r.storeId()) {
                return fail("商品不存在");
            }
            double num = in.getDoubleValue("num");
            if (num <= 0) {
                return fail("商品数量不能为0");
            }
            if (!meal && num > g.getDoubleValue("stock")) {
                return fail(g.getString("title") + "库存不足");
            }
            JSONObject group = in.getIntValue("group_id") == 0 ? null : r.api.table("goods_groups").find(in.getIntValue("group_id"));
            JSONObject line = item(r, g, meal, customer, group);
            long origin = in.containsKey("price") ? round(in.getDoubleValue("price")) : line.getLongValue("price_origin");
            long real = round(in.getDoubleValue("real_price"));
            long discountTotal = in.getLongValue("discount_total_amount");
            line.put("goods_id", line.remove("id"));
            line.put("group_name", group == null ? "" : group.getString("name"));
            line.put("num", num);
            line.put("price", real);
            line.put("price_origin", origin);
            line.put("discount_type", in.getIntValue("discount_type"));
            line.put("discount_total_amount", discountTotal);
            line.put("total_amount", round(origin * num));
            line.put("real_total_amount", in.containsKey("discount_total_amount") ? round(origin * num) - discountTotal : round(real * num));
            lines.add(line);
        }
        long amount = 0;
        for (int i = 0; i < lines.size(); i++) {
            amount += lines.getJSONObject(i).getLongValue("real_total_amount");
        }
        String no = r.s("order_no");
        JSONObject o = no.isEmpty() ? null : r.api.table("orders").first(x -> eq(x.get("order_no"), no)
                && x.getIntValue("store_id") == r.storeId() && x.getIntValue("status") == 2);
        if (o == null) {
            o = r.api.table("orders").add(row("store_id", r.storeId(), "uid", r.userId(), "realname", r.user.getString("realname"),
                    "username", r.user.getString("realname"),
                    "mode", 0, "freight_status", 0, "freight_fee", 0L, "type", 0, "balance", 0L, "handsel_balance", 0L,
                    "other_amount", 0L, "group_amount", 0L, "arrears_amount", 0L, "name", "", "phone", "", "address", "",
                    "info", "", "freight_name", "", "freight_no", ""));
            o.put("order_no", "SY" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.getIntValue("id"));
        }
        o.put("status", status);
        o.put("platform", r.i("platform"));
        o.put("customer_id", r.i("customer_id"));
        o.put("customer_cate", customer == null ? 0 : customer.getIntValue("cate"));
        o.put("customer_name", customer == null ? "散客" : customer.getString("name"));
        o.put("level_name", level == null ? "" : level.getString("name"));
        o.put("goods", lines);
        o.put("total", amount);
        o.put("updated_at", now());
        return ok(row("id", o.getIntValue("id"), "order_no", o.getString("order_no")));
    }

    /**
     * The store's orders, newest first, 10 a page. status: 1 all, 2 unpaid, 3 held, 4 paid and
     * waiting for delivery, 5 cancelled, 6 paid, 7 paid with debt left; keyword matches the order
     * number or the customer's name.
     */
    private static JSONArray orders(ShopApi.Req r) {
        int store = r.storeId();
        String kw = r.s("keyword");
        Predicate<JSONObject> of;
        switch (r.i("status")) {
            case 2: of = o -> o.getIntValue("status") == 10; break;
            case 3: of = o -> o.getIntValue("status") == 2; break;
            case 4: of = o -> o.getIntValue("status") == 20 && o.getIntValue("mode") == 1 && o.getIntValue("freight_status") == 0; break;
            case 5: of = o -> o.getIntValue("status") == 1; break;
            case 6: of = o -> o.getIntValue("status") == 20; break;
            case 7: of = o -> o.getIntValue("status") == 20 && o.getLongValue("arrears_amount") > 0; break;
            default: of = o -> true;
        }
        List<JSONObject> rows = r.api.table("orders").filter(of.and(o -> o.getIntValue("store_id") == store
                && (kw.isEmpty() || String.valueOf(o.get("order_no")).contains(kw) || String.valueOf(o.get("customer_name")).contains(kw))));
        rows.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : rows) {
            JSONArray images = new JSONArray();
            for (int i = 0; i < o.getJSONArray("goods").size(); i++) {
                images.add(o.getJSONArray("goods").getJSONObject(i).getString("image"));
            }
            out.add(row("id", o.getIntValue("id"), "order_no", o.getString("order_no"),
                    "customer_id", o.getIntValue("customer_id"), "customer_name", o.getString("customer_name"),
                    "customer_cate", o.getIntValue("customer_cate"), "status", o.getIntValue("status"),
                    "mode", o.getIntValue("mode"), "freight_status", o.getIntValue("freight_status"),
                    "arrears_amount", o.getLongValue("arrears_amount"), "total", o.getLongValue("total"),
                    "image", images, "created_at", o.getIntValue("created_at")));
        }
        return page(out, r.body);
    }

    /** The customer's balance in a goods group: an entry of its goods_group, or null. */
    static JSONObject groupBalance(ShopApi api, int customerId, int groupId) {
        JSONObject c = api.table("customers").find(customerId);
        JSONArray groups = c == null || c.getJSONArray("goods_group") == null ? new JSONArray() : c.getJSONArray("goods_group");
        for (int i = 0; i < groups.size(); i++) {
            if (groups.getJSONObject(i).getIntValue("group_id") == groupId) {
                return groups.getJSONObject(i);
            }
        }
        return null;
    }

    /** Amount of the order's lines in each goods group (group id to cents), in first-seen order. */
    private static Map<Integer, Long> groupAmounts(JSONObject o) {
        Map<Integer, Long> out = new LinkedHashMap<>();
        JSONArray lines = o.getJSONArray("goods");
        for (int i = 0; i < lines.size(); i++) {
            JSONObject l = lines.getJSONObject(i);
            if (l.getIntValue("group_id") != 0) {
                out.merge(l.getIntValue("group_id"), l.getLongValue("real_total_amount"), Long::sum);
            }
        }
        return out;
    }

    /** The order as its detail screens read it (the older screens' keys too). */
    private static JSONObject show(ShopApi.Req r, JSONObject o) {
        JSONObject d = copy(o);
        d.remove("goods");
        JSONObject c = o.getIntValue("customer_id") == 0 ? null : r.api.table("customers").find(o.getIntValue("customer_id"));
        JSONObject level = c == null ? null : r.api.table("customer_levels").find(c.getIntValue("level_id"));
        String address = c == null || c.getString("address") == null || c.getString("address").isEmpty() ? "暂无" : c.getString("address");
        d.put("customer_info", row("name", c == null ? "散客" : c.getString("name"), "mobile", c == null ? "" : c.getString("mobile"),
                "level_name", level == null ? "" : level.getString("name"),
                "balance", c == null ? 0L : c.getLongValue("balance"), "handsel_balance", c == null ? 0L : c.getLongValue("handsel_balance"),
                "address", address));
        d.put("customer", c == null ? null : row("id", c.getIntValue("id"), "cate", c.getIntValue("cate"), "name", c.getString("name"),
                "mobile", c.getString("mobile"),
                "address", address, "balance", c.getLongValue("balance"), "handsel_balance", c.getLongValue("handsel_balance"),
                "level_model", row("name", level == null ? "" : level.getString("name"), "discount", discount(r, c))));
        JSONArray lines = o.getJSONArray("goods");
        JSONArray goodsInfo = new JSONArray();
        JSONArray orderInfo = new JSONArray();
        for (int i = 0; i < lines.size(); i++) {
            JSONObject l = lines.getJSONObject(i);
            goodsInfo.add(l);
            orderInfo.add(row("num", l.getDoubleValue("num"), "price", l.getLongValue("price"),
                    "origin_price", l.getLongValue("price_origin"), "real_total_amount", l.getLongValue("real_total_amount"),
                    "goods", row("id", l.getIntValue("goods_id"), "image", l.getString("image"), "sn", l.getString("sn"),
                            "title", l.getString("title"), "unit", l.getString("unit"), "stock", l.getDoubleValue("stock"),
                            "price_vip", l.getLongValue("price_vip"), "type", l.getIntValue("type"), "sale_related", l.getJSONArray("sale_related"))));
        }
        d.put("goods_info", goodsInfo);
        d.put("order_info", orderInfo);
        JSONArray groupInfo = new JSONArray();
        for (Map.Entry<Integer, Long> e : groupAmounts(o).entrySet()) {
            JSONObject group = r.api.table("goods_groups").find(e.getKey());
            JSONObject b = groupBalance(r.api, o.getIntValue("customer_id"), e.getKey());
            groupInfo.add(row("id", b == null ? 0 : b.getIntValue("id"), "name", group == null ? "" : group.getString("name"),
                    "group_id", e.getKey(), "balance", b == null ? 0L : b.getLongValue("balance"), "group_amount", e.getValue()));
        }
        d.put("group_info", groupInfo);
        return d;
    }

    private static JSONObject cancel(ShopApi.Req r) {
        JSONObject o = order(r, r.i("id"));
        if (o.getIntValue("status") != 2 && o.getIntValue("status") != 10) {
            return fail("该订单不能取消");
        }
        o.put("status", 1);
        o.put("updated_at", now());
        return ok();
    }

    /** Pay types: balance in 1, 5, 6, 7, 9; cash in 2, 5; Alipay in 3, 6; WeChat in 4, 7; debt in 8, 9. */
    static boolean usesBalance(int type) {
        return type == 1 || (type >= 5 && type <= 7) || type == 9;
    }

    static boolean online(int type) {
        return type == 3 || type == 4 || type == 6 || type == 7;
    }

    /** A payment the customer makes in a paying app: stored unpaid, its link for the QR code. */
    static JSONObject online(ShopApi.Req r, String orderNo, long amount) {
        r.api.table("payments").delete(p -> eq(p.get("order_no"), orderNo));
        r.api.table("payments").add(row("order_no", orderNo, "amount", amount, "status", 0));
        JSONObject reply = ShopApi.code(1, r.api.url("/pay/qr?order_no=" + orderNo));
        reply.put("url", 1);
        reply.put("amount", amount);
        reply.put("order_no", orderNo);
        return reply;
    }

    /**
     * Pays an unpaid order. Goods in a goods group are paid from the customer's balance in that
     * group first; the rest (with freight) from the customer's balance then handsel balance when
     * the type uses balance, and what is left in cash, as debt, or in a paying app.
     */
    private static JSONObject pay(ShopApi.Req r) {
        JSONObject o = order(r, r.i("id"));
        int type = r.i("type");
        if (o.getIntValue("status") != 10) {
            return fail("该订单不是待付款订单");
        }
        if (type < 1 || type > 9) {
            return fail("请选择支付方式");
        }
        int mode = r.i("mode");
        if (mode == 1 && r.s("address").isEmpty()) {
            return fail("请选择快递地址");
        }
        JSONObject c = customer(r, o.getIntValue("customer_id"));
        if (c == null && (usesBalance(type) || type == 8)) {
            return fail("散客只能使用现金或在线支付");
        }
        long freight = mode == 1 ? r.l("freight_fee") : 0L;
        long due = freight;
        long fromGroups = 0;
        Map<Integer, Long> groups = groupAmounts(o);
        for (Map.Entry<Integer, Long> e : groups.entrySet()) {
            JSONObject b = c == null ? null : groupBalance(r.api, c.getIntValue("id"), e.getKey());
            long use = b == null ? 0 : Math.min(b.getLongValue("balance"), e.getValue());
            fromGroups += use;
            due += e.getValue() - use;
        }
        JSONArray lines = o.getJSONArray("goods");
        for (int i = 0; i < lines.size(); i++) {
            if (lines.getJSONObject(i).getIntValue("group_id") == 0) {
                due += lines.getJSONObject(i).getLongValue("real_total_amount");
            }
        }
        long balance = usesBalance(type) ? Math.min(due, c.getLongValue("balance")) : 0;
        long handsel = usesBalance(type) ? Math.min(due - balance, c.getLongValue("handsel_balance")) : 0;
        long rest = due - balance - handsel;
        if (rest > 0 && type == 1) {
            return fail("余额不足请选择在线支付补足余额");
        }
        if (rest > 0 && online(type)) {
            return online(r, o.getString("order_no"), rest);
        }
        for (Map.Entry<Integer, Long> e : groups.entrySet()) {
            JSONObject b = c == null ? null : groupBalance(r.api, c.getIntValue("id"), e.getKey());
            if (b != null) {
                b.put("balance", b.getLongValue("balance") - Math.min(b.getLongValue("balance"), e.getValue()));
            }
        }
        if (c != null) {
            c.put("balance", c.getLongValue("balance") - balance);
            c.put("handsel_balance", c.getLongValue("handsel_balance") - handsel);
        }
        for (int i = 0; i < lines.size(); i++) {
            JSONObject l = lines.getJSONObject(i);
            JSONObject g = l.getIntValue("type") > 0 ? null : r.api.table("goods").find(l.getIntValue("goods_id"));
            if (g != null) {
                g.put("stock", g.getDoubleValue("stock") - l.getDoubleValue("num"));
            }
        }
        boolean debt = type == 8 || type == 9;
        o.putAll(row("status", 20, "type", type, "mode", mode, "freight_status", 0, "freight_fee", freight,
                "name", r.s("name"), "phone", r.s("phone"), "address", r.s("address"), "info", r.s("info"),
                "balance", balance, "handsel_balance", handsel, "group_amount", fromGroups,
                "other_amount", debt ? 0L : rest, "arrears_amount", debt ? rest : 0L,
                "total", o.getLongValue("total") + freight, "updated_at", now()));
        JSONObject reply = ShopApi.code(1, PAID);
        reply.put("url", 0);
        reply.put("amount", due);
        reply.put("order_no", o.getString("order_no"));
        return reply;
    }

    private static JSONObject freight(ShopApi.Req r) {
        JSONObject o = order(r, r.i("id"));
        if (o.getIntValue("status") != 20 || o.getIntValue("mode") != 1) {
            return fail("该订单不是快递订单");
        }
        if (r.s("freight_name").isEmpty() || r.s("freight_no").isEmpty()) {
            return fail("请输入快递信息");
        }
        o.putAll(row("freight_status", 1, "freight_name", r.s("freight_name"), "freight_no", r.s("freight_no"), "updated_at", now()));
        return ok();
    }

    /** Prints the receipt of one of the store's orders; counts the prints. */
    private static JSONObject print(ShopApi.Req r) {
        JSONObject o = r.s("order_no").isEmpty() ? null : r.api.table("orders").first(x -> eq(x.get("order_no"), r.s("order_no"))
                && x.getIntValue("store_id") == r.storeId());
        if (o == null) {
            return fail("订单不存在");
        }
        o.put("prints", o.getIntValue("prints") + 1);
        return ok();
    }

    /** The older cashier's server cart: drops the account's row of this goods. */
    private static JSONObject cartDelete(ShopApi.Req r) {
        int n = r.api.table("orderCart").delete(x -> x.getIntValue("uid") == r.userId() && x.getIntValue("goods_id") == r.i("id"));
        return n == 0 ? fail("购物车中没有该商品") : ok();
    }

    /** code 1 once the payment of order_no is paid, 0 while it is not. */
    private static JSONObject payQuery(ShopApi.Req r) {
        JSONObject p = r.api.table("payments").find("order_no", r.s("order_no"));
        if (p == null) {
            return fail("支付订单不存在");
        }
        p.put("queries", p.getIntValue("queries") + 1);
        return p.getIntValue("status") == 1 ? ok() : fail("未支付");
    }

    // ---------------------------------------------------------------- delivery addresses

    private static JSONArray addresses(ShopApi.Req r) {
        customer(r, r.i("customer_id"));
        JSONArray out = new JSONArray();
        out.addAll(r.api.table("addresses").filter("customer_id", r.i("customer_id")));
        return out;
    }

    private static JSONObject address(ShopApi.Req r, int id) {
        JSONObject a = r.api.table("addresses").find(id);
        if (a == null) {
            throw refuse("地址不存在");
        }
        customer(r, a.getIntValue("customer_id"));
        return a;
    }

    private static JSONObject saveAddress(ShopApi.Req r, JSONObject a) {
        if (customer(r, r.i("customer_id")) == null) {
            return fail("请选择客户");
        }
        for (String k : new String[]{"name", "mobile", "city", "address"}) {
            if (r.s(k).isEmpty()) {
                return fail("请填写完整的地址信息");
            }
        }
        if (r.i("is_default") == 1) {
            for (JSONObject x : r.api.table("addresses").filter("customer_id", r.i("customer_id"))) {
                x.put("is_default", 0);
            }
        }
        JSONObject fields = row("customer_id", r.i("customer_id"), "name", r.s("name"), "mobile", r.s("mobile"),
                "city", r.s("city"), "address", r.s("address"), "is_default", r.i("is_default") == 1 ? 1 : 0);
        if (a == null) {
            r.api.table("addresses").add(fields);
        } else {
            a.putAll(fields);
        }
        return ok();
    }

    private static JSONObject deleteAddress(ShopApi.Req r) {
        r.api.table("addresses").delete(address(r, r.i("id")).getIntValue("id"));
        return ok();
    }

    // ---------------------------------------------------------------- debt repayment

    /**
     * Repays part of the debt of a paid order (or tea-room booking): balance types take the
     * customer's balance then handsel balance, cash completes, a paying app leaves it unpaid.
     */
    private static JSONObject repay(ShopApi.Req r, String table, String key, String records) {
        JSONObject o = r.api.table(table).find(r.i(key));
        if (o == null || o.getIntValue("store_id") != r.storeId()) {
            return fail("订单不存在");
        }
        long amount = r.l("amount");
        int type = r.i("type");
        if (amount <= 0) {
            return fail("请输入还款金额");
        }
        if (amount > o.getLongValue("arrears_amount")) {
            return fail("还款金额不能大于欠款金额");
        }
        if (type < 1 || type > 7) {
            return fail("请选择支付方式");
        }
        JSONObject c = customer(r, o.getIntValue("customer_id"));
        long balance = usesBalance(type) ? Math.min(amount, c.getLongValue("balance")) : 0;
        long handsel = usesBalance(type) ? Math.min(amount - balance, c.getLongValue("handsel_balance")) : 0;
        long rest = amount - balance - handsel;
        if (rest > 0 && type == 1) {
            return fail("余额不足请选择在线支付补足余额");
        }
        if (rest > 0 && online(type)) {
            return online(r, "HK" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.getIntValue("id"), rest);
        }
        c.put("balance", c.getLongValue("balance") - balance);
        c.put("handsel_balance", c.getLongValue("handsel_balance") - handsel);
        o.put("arrears_amount", o.getLongValue("arrears_amount") - amount);
        r.api.table(records).add(row(key, o.getIntValue("id"), "order_no", o.getString("order_no"),
                "customer_id", c.getIntValue("id"), "customer_name", c.getString("name"), "balance", balance,
                "handsel_balance", handsel, "other_amount", rest, "handle_fee", 0L, "type", type, "status", 1,
                "info", r.s("info"), "uid", r.userId(), "username", r.user.getString("realname")));
        JSONObject reply = ShopApi.code(1, "还款成功");
        reply.put("url", 0);
        reply.put("amount", amount);
        reply.put("order_no", o.getString("order_no"));
        return reply;
    }

    /** The repayments of one order, newest first, 10 a page. */
    private static JSONArray repays(ShopApi.Req r) {
        order(r, r.i("order_id"));
        List<JSONObject> rows = r.api.table("order_repays").filter(x -> x.getIntValue("order_id") == r.i("order_id")
                && (r.s("keyword").isEmpty() || String.valueOf(x.get("customer_name")).contains(r.s("keyword"))));
        rows.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
        return page(rows, r.body);
    }
}

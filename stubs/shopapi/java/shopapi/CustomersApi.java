/*
 * Serves the customer, level, recharge-rule, recharge and goods-group paths of the shop backend:
 * register seeds one default level per cate for store 1, then maps each path to a static handler.
 * The handlers read request fields through r.i, r.s and r.l. They look rows up in the api tables
 * of the current store. Bad input is rejected by throwing the result of refuse, and a reply is
 * built with ok, page and row.
 */
package shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static shopapi.ShopApi.copy;
import static shopapi.ShopApi.eq;
import static shopapi.ShopApi.now;
import static shopapi.ShopApi.ok;
import static shopapi.ShopApi.page;
import static shopapi.ShopApi.refuse;
import static shopapi.ShopApi.row;

/**
 * Part of the stand-in for the shop backend (see ShopApi). The customers paths: customers (cate 1
 * member, 2 distributor) with their levels, goods groups and balances, recharges and their records,
 * the recharge rules (general ones, type 1, and goods group ones, type 2), and the goods groups,
 * brands and goods library lists that the rule screens pick from. Money is in cents.
 *
 * Tables it writes: customers {store_id, cate, name, mobile, level_id, gender, birth, address,
 * balance, handsel_balance, arrears_amount, goods_group: [{id, group_id, balance}]};
 * customer_levels {store_id, cate, name, charge, consume, discount}; recharges {store_id,
 * customer_id, customer_cate, order_no, amount, handsel_amount, type 2 cash|3 Alipay|4 WeChat,
 * charge_type 1 general|2 goods group, status 1 paid|0 unpaid, rules_id, group_id, rule_str,
 * title_str, user_id}; recharge_rules {store_id, cate, type, group_id, charge, handsel,
 * handsel_group_id, goods: [{storage_id, num}]}; stores.balance_type. It reads goods_groups
 * {store_id, name, cate, goods: [{storage_id...}]}, brands {name}, storage {title, image, unit,
 * price, brandId} and orders {store_id, customer_id, order_no, total, arrears_amount, status,
 * username} that other parts fill.
 */
public class CustomersApi {

    public static void register(ShopApi api) {
        seed(api);
        api.on("/mobile/customer/index", r -> customers(r));
        api.on("/mobile/customer/show", r -> ok(detail(r, customer(r, r.i("id")))));
        api.on("/mobile/customer/create", r -> saveCustomer(r, null));
        api.on("/mobile/customer/edit", r -> saveCustomer(r, customer(r, r.i("id"))));
        api.on("/mobile/customer/orderList", r -> consumption(r));
        api.on("/mobile/customer/debtList", r -> debts(r));
        api.on("/mobile/customer/addGroup", r -> addGroup(r));
        api.on("/mobile/customer/deleteGroup", r -> deleteGroup(r));
        api.on("/mobile/customerLevel/index", r -> ok(levels(r)));
        api.on("/mobile/customerLevel/show", r -> ok(level(r, r.i("id"))));
        api.on("/mobile/customerLevel/create", r -> saveLevel(r, null));
        api.on("/mobile/customerLevel/edit", r -> saveLevel(r, level(r, r.i("id"))));
        api.on("/mobile/customerLevel/delete", r -> deleteLevels(r));
        api.on("/mobile/customerLevel/customerList", r -> ok(customersByLevel(r)));
        api.on("/mobile/merchant/balanceType", r -> balanceType(r));
        api.on("/mobile/merchant/rulesIndex", r -> rules(r));
        api.on("/mobile/merchant/rulesShow", r -> ok(ruleDetail(r, rule(r, r.i("id")))));
        api.on("/mobile/merchant/rulesCreate", r -> saveRule(r, null));
        api.on("/mobile/merchant/rulesUpdate", r -> saveRule(r, rule(r, r.i("id"))));
        api.on("/mobile/merchant/rulesDelete", r -> {
            r.api.table("recharge_rules").delete(rule(r, r.i("id")).getIntValue("id"));
            return ok();
        });
        api.on("/mobile/recharge/index", r -> ok(rechargeRules(r)));
        api.on("/mobile/recharge/create", r -> recharge(r));
        api.on("/mobile/recharge/record", r -> ok(page(rechargesOf(r), r.body)));
        api.on("/mobile/recharge/show", r -> ok(rechargeDetail(r)));
        api.on("/mobile/recharge/printRecharge", r -> {
            recharge(r, r.s("order_no"));
            return ok();
        });
        api.on("/mobile/goodsGroup/index", r -> ok(goodsGroups(r)));
        api.on("/mobile/brand/index", r -> ok(new JSONArray(r.api.table("brands").all().stream()
                .map(b -> (Object) row("id", b.getIntValue("id"), "name", b.getString("name"))).toList())));
    }

    private static void seed(ShopApi api) {
        api.table("customer_levels").add(row("store_id", 1, "cate", 1, "name", "普通会员", "charge", 0L, "consume", 0L, "discount", 10.0));
        api.table("customer_levels").add(row("store_id", 1, "cate", 2, "name", "普通分销商", "charge", 0L, "consume", 0L, "discount", 10.0));
    }

    // ---------------------------------------------------------------- customers

    private static JSONObject customer(ShopApi.Req r, int id) {
        JSONObject c = r.api.table("customers").find(id);
        if (c == null || c.getIntValue("store_id") != r.storeId()) {
            throw refuse("客户不存在");
        }
        return c;
    }

    private static JSONObject customers(ShopApi.Req r) {
        int store = r.storeId();
        String key = r.s("keyword");
        List<JSONObject> rows = r.api.table("customers").filter(c -> c.getIntValue("store_id") == store
                && (r.i("cate") == 0 || c.getIntValue("cate") == r.i("cate"))
                && (key.isEmpty() || c.getString("name").contains(key) || c.getString("mobile").contains(key)));
        rows.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("id")).reversed());
        JSONArray out = new JSONArray();
        for (Object o : page(rows, r.body)) {
            out.add(detail(r, (JSONObject) o));
        }
        JSONObject reply = ok(out);
        reply.put("memberCount", r.api.table("customers").count(c -> c.getIntValue("store_id") == store && c.getIntValue("cate") == 1));
        reply.put("salesCount", r.api.table("customers").count(c -> c.getIntValue("store_id") == store && c.getIntValue("cate") == 2));
        return reply;
    }

    /** A customer as the list, the details and the edit screen read it. */
    private static JSONObject detail(ShopApi.Req r, JSONObject c) {
        JSONObject level = r.api.table("customer_levels").find(c.getIntValue("level_id"));
        String name = c.getString("name");
        char first = name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        int balanceType = r.store().getIntValue("balance_type");
        JSONObject d = row("id", c.getIntValue("id"), "cate", c.getIntValue("cate"), "name", name,
                "mobile", c.getString("mobile"), "letter", first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#",
                "level_id", c.getIntValue("level_id"), "level", level == null ? "" : level.getString("name"),
                "levelName", level == null ? "" : level.getString("name"),
                "discount", level == null ? 10.0 : level.getDoubleValue("discount"),
                "gender", c.getIntValue("gender"), "birth", text(c, "birth"), "address", text(c, "address"),
                "balance", c.getLongValue("balance"), "handsel_balance", c.getLongValue("handsel_balance"),
                "balanceType", balanceType, "handsel_balance_type", balanceType,
                "arrears_amount", c.getLongValue("arrears_amount"), "created_at", c.getIntValue("created_at"));
        JSONArray groups = new JSONArray();
        for (Object o : groups(c)) {
            JSONObject g = (JSONObject) o;
            JSONObject group = r.api.table("goods_groups").find(g.getIntValue("group_id"));
            groups.add(row("id", g.getIntValue("id"), "group_id", g.getIntValue("group_id"),
                    "group_cate", group == null ? 0 : group.getIntValue("cate"),
                    "group_name", group == null ? "" : group.getString("name"), "balance", g.getLongValue("balance")));
        }
        d.put("goods_group", groups);
        return d;
    }

    private static String text(JSONObject row, String key) {
        return row.getString(key) == null ? "" : row.getString(key);
    }

    private static JSONObject saveCustomer(ShopApi.Req r, JSONObject c) {
        int store = r.storeId();
        int cate = r.i("cate");
        if (cate != 1 && cate != 2) {
            throw refuse("请选择客户类型");
        }
        if (r.s("name").trim().isEmpty()) {
            throw refuse("客户姓名不能为空");
        }
        if (r.s("mobile").trim().isEmpty()) {
            throw refuse("客户联系方式不能为空");
        }
        JSONObject level = r.api.table("customer_levels").find(r.i("level_id"));
        if (level == null || level.getIntValue("store_id") != store || level.getIntValue("cate") != cate) {
            throw refuse("请选择客户等级");
        }
        JSONObject same = r.api.table("customers").first(o -> o.getIntValue("store_id") == store
                && eq(o.get("mobile"), r.s("mobile").trim()) && o != c);
        if (same != null) {
            throw refuse("该手机号已是本店客户");
        }
        JSONObject fields = row("cate", cate, "name", r.s("name").trim(), "mobile", r.s("mobile").trim(),
                "level_id", r.i("level_id"), "gender", r.i("gender"), "birth", r.s("birth"), "address", r.s("address"));
        if (c == null) {
            fields.putAll(row("store_id", store, "balance", 0L, "handsel_balance", 0L, "arrears_amount", 0L,
                    "goods_group", new JSONArray()));
            r.api.table("customers").add(fields);
        } else {
            c.putAll(fields);
        }
        return ok();
    }

    private static JSONObject addGroup(ShopApi.Req r) {
        JSONObject c = customer(r, r.i("customer_id"));
        JSONObject group = r.api.table("goods_groups").find(r.i("group_id"));
        if (group == null || group.getIntValue("store_id") != r.storeId()) {
            throw refuse("商品组不存在");
        }
        if (groupOf(c, group.getIntValue("id")) != null) {
            throw refuse("该客户已在此商品组");
        }
        JSONArray groups = groups(c);
        int id = groups.stream().mapToInt(g -> ((JSONObject) g).getIntValue("id")).max().orElse(0) + 1;
        groups.add(row("id", id, "group_id", group.getIntValue("id"), "balance", 0L));
        return ok();
    }

    private static JSONObject deleteGroup(ShopApi.Req r) {
        JSONObject c = customer(r, r.i("customer_id"));
        JSONObject g = groupOf(c, r.i("group_id"));
        if (g == null) {
            throw refuse("该客户不在此商品组");
        }
        if (g.getLongValue("balance") != 0) {
            throw refuse("该商品组下仍有余额不能删除");
        }
        groups(c).remove(g);
        return ok();
    }

    /** The customer's goods groups, an empty list for a customer stored without any. */
    private static JSONArray groups(JSONObject c) {
        if (c.getJSONArray("goods_group") == null) {
            c.put("goods_group", new JSONArray());
        }
        return c.getJSONArray("goods_group");
    }

    private static JSONObject groupOf(JSONObject c, int groupId) {
        for (Object o : groups(c)) {
            if (((JSONObject) o).getIntValue("group_id") == groupId) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Rows whose created_at lies from start_at to the end of the day that end_at falls in. */
    private static boolean inRange(ShopApi.Req r, JSONObject row) {
        long at = row.getLongValue("created_at");
        return (r.s("start_at").isEmpty() || at >= r.l("start_at"))
                && (r.s("end_at").isEmpty() || at < r.l("end_at") + 86400);
    }

    private static JSONObject consumption(ShopApi.Req r) {
        JSONObject c = customer(r, r.i("customer_id"));
        List<JSONObject> rows = r.api.table("orders").filter(o -> o.getIntValue("customer_id") == c.getIntValue("id")
                && o.getIntValue("status") == 20 && inRange(r, o));
        rows.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("id")).reversed());
        JSONArray list = new JSONArray();
        for (Object o : page(rows, r.body)) {
            JSONObject order = (JSONObject) o;
            list.add(row("id", order.getIntValue("id"), "order_id", order.getIntValue("id"), "cid", c.getIntValue("id"),
                    "username", String.valueOf(order.getOrDefault("username", "")), "order_no", order.getString("order_no"),
                    "content", String.valueOf(order.getOrDefault("content", "消费")), "type", order.getIntValue("type"),
                    "amount", order.getLongValue("total"), "created_at", order.getLongValue("created_at")));
        }
        return ok(row("count", rows.size(), "amountSum", rows.stream().mapToLong(o -> o.getLongValue("total")).sum(),
                "list", list));
    }

    private static JSONObject debts(ShopApi.Req r) {
        JSONObject c = customer(r, r.i("customer_id"));
        List<JSONObject> rows = r.api.table("orders").filter(o -> o.getIntValue("customer_id") == c.getIntValue("id")
                && o.getLongValue("arrears_amount") > 0);
        JSONArray out = new JSONArray();
        for (Object o : page(rows, r.body)) {
            JSONObject order = (JSONObject) o;
            out.add(row("id", order.getIntValue("id"), "order_id", order.getIntValue("id"), "order_type", 1,
                    "type", order.getIntValue("type"), "username", String.valueOf(order.getOrDefault("username", "")),
                    "customer_name", c.getString("name"), "order_no", order.getString("order_no"),
                    "amount", order.getLongValue("total"), "other_amount", order.getLongValue("other_amount"),
                    "balance_amount", order.getLongValue("balance"), "arrears_amount", order.getLongValue("arrears_amount"),
                    "handle_fee", order.getLongValue("handle_fee"), "status", order.getIntValue("status"),
                    "created_at", order.getIntValue("created_at")));
        }
        JSONObject reply = ok(out);
        reply.put("customer_arrears", rows.stream().mapToLong(o -> o.getLongValue("arrears_amount")).sum());
        return reply;
    }

    // ---------------------------------------------------------------- levels

    private static JSONObject level(ShopApi.Req r, int id) {
        JSONObject l = r.api.table("customer_levels").find(id);
        if (l == null || l.getIntValue("store_id") != r.storeId()) {
            throw refuse("等级不存在");
        }
        return l;
    }

    /** The store's levels of one cate (all when cate is 0), each with its number of customers. */
    private static JSONArray levels(ShopApi.Req r) {
        int store = r.storeId();
        JSONArray out = new JSONArray();
        for (JSONObject l : r.api.table("customer_levels").filter(l -> l.getIntValue("store_id") == store
                && (r.i("cate") == 0 || l.getIntValue("cate") == r.i("cate")))) {
            JSONObject e = copy(l);
            e.put("num_count", r.api.table("customers").count(c -> c.getIntValue("level_id") == l.getIntValue("id")));
            out.add(e);
        }
        return out;
    }

    private static JSONObject saveLevel(ShopApi.Req r, JSONObject l) {
        int store = r.storeId();
        int cate = r.i("cate");
        String name = r.s("name").trim();
        double discount;
        try {
            discount = Double.parseDouble(r.s("discount"));
        } catch (NumberFormatException e) {
            throw refuse("请输入正确的折扣");
        }
        if (cate != 1 && cate != 2) {
            throw refuse("请选择客户等级类型");
        }
        if (name.isEmpty()) {
            throw refuse("等级名称不能为空");
        }
        if (discount <= 0 || discount > 10) {
            throw refuse("折扣须大于0且不大于10");
        }
        if (r.api.table("customer_levels").first(o -> o.getIntValue("store_id") == store && o.getIntValue("cate") == cate
                && eq(o.get("name"), name) && o != l) != null) {
            throw refuse("该等级名称已存在");
        }
        JSONObject fields = row("cate", cate, "name", name, "charge", r.l("charge"), "consume", r.l("consume"), "discount", discount);
        if (l == null) {
            fields.put("store_id", store);
            r.api.table("customer_levels").add(fields);
        } else {
            l.putAll(fields);
        }
        return ok();
    }

    private static JSONObject deleteLevels(ShopApi.Req r) {
        for (String id : r.s("ids").split(",")) {
            JSONObject l = level(r, Integer.parseInt(id.trim()));
            if (r.api.table("customers").count(c -> c.getIntValue("level_id") == l.getIntValue("id")) > 0) {
                throw refuse("该等级下还有客户，不能删除");
            }
        }
        for (String id : r.s("ids").split(",")) {
            r.api.table("customer_levels").delete(Integer.parseInt(id.trim()));
        }
        return ok();
    }

    /**
     * One level (every level of the cate when level_id is 0), each with a page of its customers
     * (searched by name or phone), as the pickers read it.
     */
    private static JSONArray customersByLevel(ShopApi.Req r) {
        String key = r.s("name");
        JSONArray out = new JSONArray();
        for (Object lo : r.i("level_id") == 0 ? levels(r) : List.of(level(r, r.i("level_id")))) {
            JSONObject l = (JSONObject) lo;
            List<JSONObject> rows = r.api.table("customers").filter(c -> c.getIntValue("level_id") == l.getIntValue("id")
                    && (key.isEmpty() || c.getString("name").contains(key) || c.getString("mobile").contains(key)));
            JSONArray customers = new JSONArray();
            for (Object o : page(rows, r.body)) {
                JSONObject c = (JSONObject) o;
                customers.add(row("id", c.getIntValue("id"), "cate", c.getIntValue("cate"), "name", c.getString("name"),
                        "mobile", c.getString("mobile"), "level_id", c.getIntValue("level_id"),
                        "is_group", groups(c).isEmpty() ? 0 : 1));
            }
            out.add(row("id", l.getIntValue("id"), "cate", l.getIntValue("cate"), "mid", l.getIntValue("store_id"),
                    "name", l.getString("name"), "customer", customers));
        }
        return out;
    }

    // ---------------------------------------------------------------- recharge rules

    private static JSONObject balanceType(ShopApi.Req r) {
        if (r.i("balance_type") != 1 && r.i("balance_type") != 2) {
            throw refuse("请选择充值类型");
        }
        r.store().put("balance_type", r.i("balance_type"));
        return ok();
    }

    private static JSONObject rule(ShopApi.Req r, int id) {
        JSONObject rule = r.api.table("recharge_rules").find(id);
        if (rule == null || rule.getIntValue("store_id") != r.storeId()) {
            throw refuse("充值规则不存在");
        }
        return rule;
    }

    private static String groupName(ShopApi.Req r, int id) {
        JSONObject g = r.api.table("goods_groups").find(id);
        return g == null ? "" : g.getString("name");
    }

    /** The gift goods of a rule with their titles, pictures, units and prices from the goods library. */
    private static JSONArray giftGoods(ShopApi.Req r, JSONObject rule) {
        JSONArray out = new JSONArray();
        JSONArray goods = rule.getJSONArray("goods");
        for (int i = 0; i < goods.size(); i++) {
            JSONObject g = goods.getJSONObject(i);
            JSONObject s = r.api.table("storage").find(g.getIntValue("storage_id"));
            out.add(row("id", i + 1, "rules_id", rule.getIntValue("id"), "goods_id", g.getIntValue("storage_id"),
                    "storage_id", g.getIntValue("storage_id"), "num", g.getIntValue("num"),
                    "title", s == null ? "" : s.getString("title"), "image", s == null ? "" : r.api.url(s.getString("image")),
                    "unit", s == null ? "" : s.getString("unit"), "price", s == null ? 0L : s.getLongValue("price")));
        }
        return out;
    }

    private static JSONObject ruleDetail(ShopApi.Req r, JSONObject rule) {
        JSONObject d = copy(rule);
        d.remove("goods");
        d.put("group", groupName(r, rule.getIntValue("group_id")));
        d.put("handsel_group", groupName(r, rule.getIntValue("handsel_group_id")));
        d.put("handsel_group_name", groupName(r, rule.getIntValue("handsel_group_id")));
        d.put("balance_type", r.store().getIntValue("balance_type"));
        d.put("handsel_goods", giftGoods(r, rule));
        return d;
    }

    private static JSONObject rules(ShopApi.Req r) {
        int store = r.storeId();
        JSONArray out = new JSONArray();
        for (JSONObject rule : r.api.table("recharge_rules").filter(o -> o.getIntValue("store_id") == store
                && (r.i("cate") == 0 || o.getIntValue("cate") == r.i("cate"))
                && (r.i("group_id") == 0 || o.getIntValue("group_id") == r.i("group_id")))) {
            out.add(ruleDetail(r, rule));
        }
        JSONObject reply = ok(out);
        reply.put("type", r.store().getIntValue("balance_type"));
        return reply;
    }

    private static JSONObject saveRule(ShopApi.Req r, JSONObject rule) {
        int cate = r.i("cate");
        int type = r.i("type");
        if (cate != 1 && cate != 2) {
            throw refuse("请选择客户类型");
        }
        if (type == 2 && r.api.table("goods_groups").find(r.i("group_id")) == null) {
            throw refuse("商品组不存在");
        }
        JSONArray goods = r.body.getJSONArray("goods") == null ? new JSONArray() : r.body.getJSONArray("goods");
        if (r.l("charge") <= 0) {
            throw refuse("充值金额不能为空");
        }
        if (r.l("handsel") <= 0 && goods.isEmpty()) {
            throw refuse("赠送金额和赠送商品请至少填写一项");
        }
        JSONObject fields = row("cate", cate, "type", type, "group_id", type == 2 ? r.i("group_id") : 0,
                "charge", r.l("charge"), "handsel", r.l("handsel"), "handsel_group_id", r.i("handsel_group_id"), "goods", goods);
        if (rule == null) {
            fields.put("store_id", r.storeId());
            r.api.table("recharge_rules").add(fields);
        } else {
            rule.putAll(fields);
        }
        return ok();
    }

    /** The rules of one charge_type as customer_recharge_main reads them, the largest charge first. */
    private static JSONArray chargeRules(ShopApi.Req r, int cate, int type, int groupId) {
        int store = r.storeId();
        List<JSONObject> rows = r.api.table("recharge_rules").filter(o -> o.getIntValue("store_id") == store
                && o.getIntValue("cate") == cate && o.getIntValue("type") == type && o.getIntValue("group_id") == groupId);
        rows.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("charge")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject rule : rows) {
            out.add(row("id", rule.getIntValue("id"), "cate", cate, "group_id", groupId, "charge", rule.getLongValue("charge"),
                    "handsel", rule.getLongValue("handsel"), "handsel_group_id", rule.getIntValue("handsel_group_id"),
                    "handsel_group_name", groupName(r, rule.getIntValue("handsel_group_id")), "handsel_goods", giftGoods(r, rule)));
        }
        return out;
    }

    /** The general rules of the customer's cate, and the rules of each goods group the customer is in. */
    private static JSONObject rechargeRules(ShopApi.Req r) {
        int cate = r.i("cate");
        JSONArray groups = new JSONArray();
        JSONObject c = r.i("customer_id") == 0 ? null : customer(r, r.i("customer_id"));
        if (c != null) {
            for (Object o : groups(c)) {
                int groupId = ((JSONObject) o).getIntValue("group_id");
                JSONObject group = r.api.table("goods_groups").find(groupId);
                groups.add(row("id", groupId, "cate", group == null ? cate : group.getIntValue("cate"),
                        "name", groupName(r, groupId), "charge_rules", chargeRules(r, cate, 2, groupId)));
            }
        }
        return row("rules", chargeRules(r, cate, 1, 0), "group_rules", groups);
    }

    // ---------------------------------------------------------------- recharges

    private static String money(long cents) {
        return String.valueOf(cents / 100.0);
    }

    /**
     * Recharges a customer. Cash is paid at once: the amount goes to the customer's balance (or to
     * the goods group's balance) and the rule's gift to the gift balance (or to the gift group, else
     * the same group). Alipay and WeChat wait unpaid with a pay address.
     */
    private static JSONObject recharge(ShopApi.Req r) {
        int type = r.i("type");
        long amount = r.l("amount");
        if (r.i("customer_id") == 0) {
            throw refuse("请选择客户");
        }
        JSONObject c = customer(r, r.i("customer_id"));
        if (amount <= 0) {
            throw refuse("请输入充值的金额");
        }
        if (type < 2 || type > 4) {
            throw refuse("请选择充值方式");
        }
        int groupId = r.i("group_id");
        JSONObject group = groupId == 0 ? null : groupOf(c, groupId);
        if (groupId != 0 && group == null) {
            throw refuse("该客户不在此商品组");
        }
        JSONObject rule = r.i("rules_id") == 0 ? null : rule(r, r.i("rules_id"));
        if (rule != null && (rule.getLongValue("charge") > amount || rule.getIntValue("group_id") != groupId
                || rule.getIntValue("cate") != c.getIntValue("cate"))) {
            throw refuse("充值金额不满足该充值规则");
        }
        long handsel = rule == null ? 0 : rule.getLongValue("handsel");
        String orderNo = "CZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (r.api.table("recharges").all().size() + 1);
        JSONObject rec = r.api.table("recharges").add(row("store_id", r.storeId(), "customer_id", c.getIntValue("id"),
                "customer_cate", c.getIntValue("cate"), "order_no", orderNo, "amount", amount, "handsel_amount", handsel,
                "type", type, "charge_type", groupId == 0 ? 1 : 2, "status", 0, "rules_id", rule == null ? 0 : rule.getIntValue("id"),
                "group_id", groupId, "user_id", r.userId(),
                "rule_str", rule == null ? "" : "满" + money(rule.getLongValue("charge")) + "赠" + money(handsel),
                "title_str", groupId == 0 ? "余额充值" : groupName(r, groupId) + "充值"));
        if (type == 2) {
            rec.put("status", 1);
            if (group == null) {
                c.put("balance", c.getLongValue("balance") + amount);
                c.put("handsel_balance", c.getLongValue("handsel_balance") + handsel);
            } else {
                group.put("balance", group.getLongValue("balance") + amount);
                JSONObject gift = rule == null || rule.getIntValue("handsel_group_id") == 0 ? group
                        : groupOf(c, rule.getIntValue("handsel_group_id"));
                if (gift == null) {
                    JSONArray groups = groups(c);
                    gift = row("id", groups.size() + 1, "group_id", rule.getIntValue("handsel_group_id"), "balance", 0L);
                    groups.add(gift);
                }
                gift.put("balance", gift.getLongValue("balance") + handsel);
            }
        }
        JSONObject reply = ok();
        reply.put("order_no", orderNo);
        reply.put("url", type == 2 ? "" : r.api.url("/pay/" + orderNo));
        return reply;
    }

    private static JSONObject recharge(ShopApi.Req r, String orderNo) {
        JSONObject rec = r.api.table("recharges").first(o -> eq(o.get("order_no"), orderNo) && o.getIntValue("store_id") == r.storeId());
        if (rec == null) {
            throw refuse("充值记录不存在");
        }
        return rec;
    }

    private static List<JSONObject> rechargesOf(ShopApi.Req r) {
        JSONObject c = customer(r, r.i("customer_id"));
        List<JSONObject> rows = r.api.table("recharges").filter(o -> o.getIntValue("customer_id") == c.getIntValue("id") && inRange(r, o));
        rows.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("id")).reversed());
        return rows;
    }

    private static JSONObject rechargeDetail(ShopApi.Req r) {
        JSONObject rec = r.api.table("recharges").find(r.i("id"));
        if (rec == null || rec.getIntValue("store_id") != r.storeId()) {
            throw refuse("充值记录不存在");
        }
        JSONObject c = r.api.table("customers").find(rec.getIntValue("customer_id"));
        JSONObject level = c == null ? null : r.api.table("customer_levels").find(c.getIntValue("level_id"));
        JSONObject user = r.api.table("users").find(rec.getIntValue("user_id"));
        return row("order_no", rec.getString("order_no"), "created_at", rec.getLongValue("created_at"), "type", rec.getIntValue("type"),
                "customer_name", c == null ? "" : c.getString("name"), "mobile", c == null ? "" : c.getString("mobile"),
                "customer_level", level == null ? "" : level.getString("name"), "ruleStr", rec.getString("rule_str"),
                "user_name", user == null ? "" : user.getString("realname"));
    }

    // ---------------------------------------------------------------- goods groups, brands, goods library

    private static JSONArray goodsGroups(ShopApi.Req r) {
        int store = r.storeId();
        String key = r.s("keyword");
        List<JSONObject> rows = r.api.table("goods_groups").filter(g -> g.getIntValue("store_id") == store
                && (r.i("cate") == 0 || g.getIntValue("cate") == r.i("cate")) && String.valueOf(g.get("name")).contains(key));
        JSONArray out = new JSONArray();
        for (Object o : page(rows, r.body)) {
            JSONObject g = copy((JSONObject) o);
            JSONArray goods = g.getJSONArray("goods") == null ? new JSONArray() : g.getJSONArray("goods");
            JSONArray images = new JSONArray();
            for (int i = 0; i < goods.size(); i++) {
                JSONObject s = r.api.table("storage").find(goods.getJSONObject(i).getIntValue("storage_id"));
                if (s != null) {
                    images.add(r.api.url(s.getString("image")));
                }
            }
            g.put("count", goods.size());
            g.put("images", images);
            out.add(g);
        }
        return out;
    }
}

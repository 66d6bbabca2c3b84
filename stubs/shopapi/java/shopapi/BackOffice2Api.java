package shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static shopapi.ShopApi.eq;
import static shopapi.ShopApi.fail;
import static shopapi.ShopApi.now;
import static shopapi.ShopApi.ok;
import static shopapi.ShopApi.page;
import static shopapi.ShopApi.refuse;
import static shopapi.ShopApi.row;

/**
 * Part of the stand-in for the shop backend (see ShopApi). The back office II paths: the
 * company's stores (create, show, edit, lock), the packages (meals: type 1 for the cashier, type 2
 * tea-room packages with rooms and a free duration), the full-reduction sales, the report records,
 * and the store editions with their upgrade purchase.
 *
 * Tables it keeps: meals {store_id, type 1|2, title, unit, image, price0 (the goods' worth), price,
 * duration (seconds, 0 for type 1), good_id {goods id: count}, level [customer level ids], room_id
 * [room ids], start_at, end_at}; sales {store_id, sid [store ids], name, image, type, good_id [goods
 * ids], discount_condition [{condition, discount}] largest first, start_at, end_at}; vip_terms
 * {vip_name, name, year, price} (what an edition costs for how long) and vip_limits {vip_name, max
 * (stores), is_recommend}; vip_orders {store_id, user_id, order_no, term_id, vip_name, year, price,
 * type 3 Alipay|4 WeChat, status 0 unpaid|1 paid}. An upgrade is paid in the customer's paying app
 * (Alipay, WeChat), which no run here reaches: its order stays unpaid, and the store's edition
 * (stores.vip_name) and expiry (stores.expire_at) stay as they were. An expired store still reaches
 * the editions and the upgrade purchase (ShopApi.WHILE_EXPIRED). Amounts in cents, times in unix
 * seconds.
 *
 * Tables of other parts it reads: stores and users (start; stores get cate 1 shop|2 tea house,
 * mobile and the three image paths here); vips {name, remark, sort, auths [codes]} (account: the
 * editions and the menus each grants; without them the editions are those of vip_limits); auths
 * (start); goods {store_id, title, image, unit, price, stock} (inventory); rooms {store_id, name}
 * (tea rooms); customer_levels {name} (customers); orders {store_id, status 20 paid, customer_cate,
 * customer_name, order_no, type, total, balance, other_amount, arrears_amount, username} (cashier);
 * reserves {store_id, status 2 finished, order_no, type, amount, balance, other_amount,
 * arrears_amount, username, customer_id} (tea rooms); recharges {store_id, customer_id,
 * customer_cate, order_no, amount, handsel_amount, type, charge_type, status 1 paid, rule_str,
 * title_str} and customers {name, mobile, level_id} (customers). A missing field reads as empty
 * or 0.
 */
public class BackOffice2Api {

    /** Edition name, stores it allows, recommended, then its terms: name, years, price (cents). */
    private static final Object[][] EDITIONS = {
            {"基础版", 1, 0, "一年", 1, 98000L, "两年", 2, 176400L},
            {"高级版", 3, 1, "一年", 1, 198000L, "两年", 2, 356400L},
            {"连锁版", 10, 0, "一年", 1, 398000L, "两年", 2, 716400L}};

    public static void register(ShopApi api) {
        seed(api);
        api.on("/mobile/store/create", r -> createStore(r));
        api.on("/mobile/store/show", r -> ok(storeDetail(r, companyStore(r, r.i("id")))));
        api.on("/mobile/store/edit", r -> editStore(r));
        api.on("/mobile/store/status", r -> lockStore(r));
        api.on("/mobile/meal/create", r -> saveMeal(r, null));
        api.on("/mobile/meal/index", r -> ok(meals(r)));
        api.on("/mobile/meal/show", r -> ok(mealDetail(r, meal(r, r.i("id")))));
        api.on("/mobile/meal/update", r -> saveMeal(r, meal(r, r.i("id"))));
        api.on("/mobile/meal/delete", r -> {
            r.api.table("meals").delete(meal(r, r.i("id")).getIntValue("id"));
            return ok();
        });
        api.on("/mobile/sale/create", r -> saveSale(r, null));
        api.on("/mobile/sale/index", r -> ok(page(sales(r), r.body)));
        api.on("/mobile/sale/show", r -> ok(saleDetail(r, sale(r, r.i("id")))));
        api.on("/mobile/sale/update", r -> saveSale(r, sale(r, r.i("id"))));
        api.on("/mobile/sale/delete", r -> {
            r.api.table("sales").delete(sale(r, r.i("id")).getIntValue("id"));
            return ok();
        });
        api.on("/mobile/report/show", r -> records(r));
        api.on("/mobile/vip/index", r -> editions(r));
        api.on("/mobile/vip/pay", r -> payUpgrade(r));
    }

    private static void seed(ShopApi api) {
        for (Object[] e : EDITIONS) {
            api.table("vip_limits").add(row("vip_name", e[0], "max", e[1], "is_recommend", e[2]));
            for (int i = 3; i < e.length; i += 3) {
                api.table("vip_terms").add(row("vip_name", e[0], "name", String.valueOf(e[0]) + e[i], "year", e[i + 1], "price", e[i + 2]));
            }
        }
        for (JSONObject s : api.table("stores").all()) {
            s.putIfAbsent("cate", 1);
        }
    }

    private static String str(JSONObject row, String key) {
        String v = row.getString(key);
        return v == null ? "" : v;
    }

    private static JSONArray array(ShopApi.Req r, String key) {
        Object a = r.body.get(key);
        return a instanceof JSONArray ? (JSONArray) a : new JSONArray();
    }

    // ---------------------------------------------------------------- stores

    /** A store of the account's company (the merchant of its current store). */
    private static JSONObject companyStore(ShopApi.Req r, int id) {
        String merchant = r.store().getString("merchant_name");
        JSONObject s = r.api.table("stores").find(id);
        if (s == null || !eq(s.get("merchant_name"), merchant)) {
            throw refuse("门店不存在");
        }
        return s;
    }

    /** How many stores the edition of the store allows. */
    static int maxStores(ShopApi api, JSONObject store) {
        JSONObject limit = api.table("vip_limits").find("vip_name", store.getString("vip_name"));
        return limit == null ? 1 : limit.getIntValue("max");
    }

    private static void checkStoreFields(ShopApi.Req r) {
        if (r.s("name").trim().isEmpty()) {
            throw refuse("请输入门店名称");
        }
        if (r.i("cate") != 1 && r.i("cate") != 2) {
            throw refuse("请选择门店类型");
        }
        if (r.s("address").trim().isEmpty()) {
            throw refuse("请填入门店地址");
        }
    }

    private static JSONObject createStore(ShopApi.Req r) {
        JSONObject current = r.store();
        checkStoreFields(r);
        String merchant = current.getString("merchant_name");
        if (r.api.table("stores").count(s -> eq(s.get("merchant_name"), merchant)) >= maxStores(r.api, current)) {
            return fail("门店数量已达当前版本上限，请升级版本");
        }
        JSONObject s = row("name", r.s("name").trim(), "merchant_name", merchant, "cate", r.i("cate"),
                "mobile", r.s("mobile"), "address", r.s("address").trim(), "store_img", r.s("store_img"),
                "health_license", r.s("health_license"), "business_license", r.s("business_license"),
                "status", 1, "vip_name", current.getString("vip_name"), "balance_type", 0,
                "expire_at", current.getIntValue("expire_at"), "retail_target", 0L, "sale_target", 0L);
        if (current.containsKey("user_id")) {
            s.put("user_id", current.getIntValue("user_id"));
        }
        r.api.table("stores").add(s);
        return ok(row("id", s.getIntValue("id")));
    }

    private static JSONObject storeDetail(ShopApi.Req r, JSONObject s) {
        return row("id", s.getIntValue("id"), "name", str(s, "name"), "cate", s.containsKey("cate") ? s.getIntValue("cate") : 1,
                "mobile", str(s, "mobile"), "address", str(s, "address"), "status", s.getIntValue("status"),
                "store_img", str(s, "store_img"), "store_imgShow", r.api.url(str(s, "store_img")),
                "health_license", str(s, "health_license"), "health_licenseShow", r.api.url(str(s, "health_license")),
                "business_license", str(s, "business_license"), "business_licenseShow", r.api.url(str(s, "business_license")));
    }

    /** Changes the fields; an image path left empty keeps the stored image. */
    private static JSONObject editStore(ShopApi.Req r) {
        JSONObject s = companyStore(r, r.i("id"));
        checkStoreFields(r);
        s.put("name", r.s("name").trim());
        s.put("cate", r.i("cate"));
        s.put("mobile", r.s("mobile"));
        s.put("address", r.s("address").trim());
        for (String image : new String[]{"store_img", "health_license", "business_license"}) {
            if (!r.s(image).isEmpty()) {
                s.put(image, r.s(image));
            }
        }
        return ok();
    }

    /** Locks (status 0) or unlocks (1) a store; the store the account works in can't be locked. */
    private static JSONObject lockStore(ShopApi.Req r) {
        JSONObject s = companyStore(r, r.i("id"));
        int status = r.i("status");
        if (status != 0 && status != 1) {
            return fail("门店状态有误");
        }
        if (status == 0 && s.getIntValue("id") == r.storeId()) {
            return fail("不能锁定当前所在门店");
        }
        s.put("status", status);
        return ok();
    }

    // ---------------------------------------------------------------- packages

    private static JSONObject meal(ShopApi.Req r, int id) {
        JSONObject m = r.api.table("meals").find(id);
        if (m == null || m.getIntValue("store_id") != r.storeId()) {
            throw refuse("套餐不存在");
        }
        return m;
    }

    /** 0 not started, 1 running, 2 ended (packages); sales count from 1. */
    private static int phase(JSONObject row) {
        int now = now();
        return now < row.getIntValue("start_at") ? 0 : now > row.getIntValue("end_at") ? 2 : 1;
    }

    private static JSONObject goodsOf(ShopApi.Req r, Object id) {
        JSONObject g = r.api.table("goods").find(Integer.parseInt(String.valueOf(id)));
        if (g == null || g.containsKey("store_id") && g.getIntValue("store_id") != r.storeId()) {
            throw refuse("商品不存在");
        }
        return g;
    }

    private static JSONObject saveMeal(ShopApi.Req r, JSONObject m) {
        int type = r.i("type");
        JSONObject goods = r.body.getJSONObject("good_id");
        if (type != 1 && type != 2) {
            return fail("套餐类型有误");
        }
        if (r.s("title").trim().isEmpty()) {
            return fail("套餐名不能为空");
        }
        if (goods == null || goods.isEmpty()) {
            return fail("请选择套餐商品");
        }
        for (Map.Entry<String, Object> e : goods.entrySet()) {
            goodsOf(r, e.getKey());
            if (Double.parseDouble(String.valueOf(e.getValue())) <= 0) {
                return fail("商品数量必须大于0");
            }
        }
        if (r.l("price") <= 0) {
            return fail("请输入套餐价");
        }
        if (r.i("end_at") <= r.i("start_at")) {
            return fail("结束时间必须大于开始时间");
        }
        JSONArray rooms = array(r, "room_id");
        if (type == 2) {
            rooms.removeIf(id -> r.api.table("rooms").find(Integer.parseInt(String.valueOf(id))) == null);
            if (rooms.isEmpty()) {
                return fail("请选择使用茶室");
            }
            if (r.i("duration") <= 0) {
                return fail("请输入套餐时长");
            }
        }
        JSONObject fields = row("type", type, "title", r.s("title").trim(), "image", r.s("image"),
                "price0", r.l("price0"), "price", r.l("price"), "duration", type == 2 ? r.i("duration") : 0,
                "good_id", goods, "room_id", type == 2 ? rooms : new JSONArray(),
                "start_at", r.i("start_at"), "end_at", r.i("end_at"));
        if (r.has("level")) {
            fields.put("level", array(r, "level"));
        }
        if (m == null) {
            fields.put("store_id", r.storeId());
            fields.put("unit", r.s("unit").isEmpty() ? "套" : r.s("unit"));
            fields.putIfAbsent("level", new JSONArray());
            r.api.table("meals").add(fields);
        } else {
            m.putAll(fields);
        }
        return ok();
    }

    /** The store's packages of one type, newest first. */
    private static JSONArray meals(ShopApi.Req r) {
        List<JSONObject> rows = r.api.table("meals").filter(m -> m.getIntValue("store_id") == r.storeId()
                && m.getIntValue("type") == r.i("type"));
        JSONArray out = new JSONArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            JSONObject m = rows.get(i);
            out.add(row("id", m.getIntValue("id"), "title", str(m, "title"), "image", r.api.url(str(m, "image")),
                    "price", m.getLongValue("price"), "status", phase(m),
                    "params", row("start_at", m.getIntValue("start_at"), "end_at", m.getIntValue("end_at"))));
        }
        return out;
    }

    private static JSONObject mealDetail(ShopApi.Req r, JSONObject m) {
        JSONArray goods = new JSONArray();
        for (Map.Entry<String, Object> e : m.getJSONObject("good_id").entrySet()) {
            JSONObject g = r.api.table("goods").find(Integer.parseInt(e.getKey()));
            if (g != null) {
                goods.add(row("id", g.getIntValue("id"), "title", str(g, "title"), "image", r.api.url(str(g, "image")),
                        "unit", str(g, "unit"), "price", g.getLongValue("price"), "stock", g.getDoubleValue("stock"),
                        "num", Double.parseDouble(String.valueOf(e.getValue()))));
            }
        }
        JSONArray levels = new JSONArray();
        for (Object id : m.getJSONArray("level")) {
            JSONObject l = r.api.table("customer_levels").find(Integer.parseInt(String.valueOf(id)));
            if (l != null) {
                levels.add(row("id", l.getIntValue("id"), "name", str(l, "name")));
            }
        }
        JSONArray rooms = new JSONArray();
        for (Object id : m.getJSONArray("room_id")) {
            JSONObject room = r.api.table("rooms").find(Integer.parseInt(String.valueOf(id)));
            if (room != null) {
                rooms.add(row("id", room.getIntValue("id"), "name", str(room, "name"), "norm", str(room, "norm")));
            }
        }
        return row("id", m.getIntValue("id"), "type", m.getIntValue("type"), "title", str(m, "title"),
                "image", r.api.url(str(m, "image")), "unit", str(m, "unit"), "price0", m.getLongValue("price0"),
                "price", m.getLongValue("price"), "duration", m.getLongValue("duration"),
                "start_at", m.getLongValue("start_at"), "end_at", m.getLongValue("end_at"), "status", phase(m),
                "goods", goods, "level", levels, "room", rooms);
    }

    // ---------------------------------------------------------------- full-reduction sales

    private static JSONObject sale(ShopApi.Req r, int id) {
        JSONObject s = r.api.table("sales").find(id);
        if (s == null || s.getIntValue("store_id") != r.storeId()) {
            throw refuse("活动不存在");
        }
        return s;
    }

    /**
     * The app sends its tiers as {spend: take off} (cents, spend as the key); they are kept as
     * [{condition, discount}], largest spend first, as the checkout screens read them.
     */
    private static JSONObject saveSale(ShopApi.Req r, JSONObject s) {
        JSONArray goods = array(r, "good_id");
        JSONObject tiers = r.body.getJSONObject("discount_condition");
        if (r.s("name").trim().isEmpty()) {
            return fail("请输入活动名称");
        }
        if (goods.isEmpty()) {
            return fail("请选择活动商品");
        }
        for (Object id : goods) {
            goodsOf(r, id);
        }
        if (tiers == null || tiers.isEmpty()) {
            return fail("请添加满减规则");
        }
        List<JSONObject> rules = new ArrayList<>();
        for (Map.Entry<String, Object> e : tiers.entrySet()) {
            long condition = Long.parseLong(e.getKey());
            long discount = Long.parseLong(String.valueOf(e.getValue()));
            if (discount <= 0 || discount >= condition) {
                return fail("减少金额必须大于0且小于满减金额");
            }
            rules.add(row("condition", condition, "discount", discount));
        }
        rules.sort((a, b) -> Long.compare(b.getLongValue("condition"), a.getLongValue("condition")));
        if (r.l("end_at") <= r.l("start_at")) {
            return fail("结束时间必须大于开始时间");
        }
        JSONArray sids = array(r, "sid");    // one store id when a sale is edited
        if (sids.isEmpty()) {
            sids.add(r.i("sid") > 0 ? r.i("sid") : r.storeId());
        }
        JSONObject fields = row("sid", sids, "name", r.s("name").trim(), "image", r.s("image"), "type", r.i("type"),
                "good_id", goods, "discount_condition", new JSONArray(new ArrayList<>(rules)),
                "start_at", r.i("start_at"), "end_at", r.i("end_at"));
        if (s == null) {
            fields.put("store_id", r.storeId());
            r.api.table("sales").add(fields);
        } else {
            s.putAll(fields);
        }
        return ok();
    }

    /** The tiers again as the app sends them: {spend: take off}. */
    private static JSONObject related(JSONObject s) {
        JSONObject out = new JSONObject(true);
        for (Object o : s.getJSONArray("discount_condition")) {
            JSONObject t = (JSONObject) o;
            out.put(String.valueOf(t.getLongValue("condition")), t.getLongValue("discount"));
        }
        return out;
    }

    private static List<JSONObject> sales(ShopApi.Req r) {
        List<JSONObject> rows = r.api.table("sales").filter(s -> s.getIntValue("store_id") == r.storeId());
        List<JSONObject> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            JSONObject s = rows.get(i);
            out.add(row("id", s.getIntValue("id"), "name", str(s, "name"), "image", r.api.url(str(s, "image")),
                    "status", phase(s) + 1, "start_at", s.getIntValue("start_at"), "end_at", s.getIntValue("end_at"),
                    "related", related(s)));
        }
        return out;
    }

    private static JSONObject saleDetail(ShopApi.Req r, JSONObject s) {
        JSONArray goods = new JSONArray();
        for (Object id : s.getJSONArray("good_id")) {
            JSONObject g = r.api.table("goods").find(Integer.parseInt(String.valueOf(id)));
            if (g != null) {
                goods.add(row("id", g.getIntValue("id"), "title", str(g, "title"), "image", r.api.url(str(g, "image")),
                        "unit", str(g, "unit"), "price", g.getLongValue("price"), "stock", g.getIntValue("stock")));
            }
        }
        return row("id", s.getIntValue("id"), "name", str(s, "name"), "image", r.api.url(str(s, "image")),
                "status", phase(s) + 1, "start_at", s.getLongValue("start_at"), "end_at", s.getLongValue("end_at"),
                "goods", goods, "related", related(s));
    }

    // ---------------------------------------------------------------- report records

    /**
     * One page of the records behind a report figure. cate 1 is the retail side (customers other
     * than distributors), 2 the distribution side (customer_cate 2); type 1 paid orders (income),
     * 2 paid orders partly paid from balance, 3 recharges, 4 finished tea-room orders, 5 orders
     * left in debt (with the side's debt total as store_arrears), newest first. start_day and
     * end_day are unix seconds, the end day included; without them, all records.
     */
    private static JSONObject records(ShopApi.Req r) {
        int store = r.storeId();
        int cate = r.i("cate");
        int type = r.i("type");
        if (cate != 1 && cate != 2 || type < 1 || type > 5) {
            return fail("报表类型有误");
        }
        boolean ranged = r.has("start_day") && r.has("end_day");
        int from = ranged ? r.i("start_day") : 0;
        int to = ranged ? r.i("end_day") + 86400 : Integer.MAX_VALUE;
        Predicate<JSONObject> inRange = o -> o.getIntValue("store_id") == store
                && o.getIntValue("created_at") >= from && o.getIntValue("created_at") < to;
        Predicate<JSONObject> ofSide = o -> (o.getIntValue("customer_cate") == 2) == (cate == 2);
        List<JSONObject> rows = new ArrayList<>();
        long arrears = 0;
        if (type == 3) {
            for (JSONObject c : r.api.table("recharges").filter(inRange.and(ofSide))) {
                rows.add(rechargeRecord(r, c));
            }
        } else if (type == 4) {
            if (cate == 1) {
                for (JSONObject b : r.api.table("reserves").filter(inRange.and(b -> b.getIntValue("status") == 2))) {
                    rows.add(orderRecord(r, b, 2, b.getLongValue("amount")));
                }
            }
        } else {
            for (JSONObject o : r.api.table("orders").filter(inRange.and(ofSide).and(o -> o.getIntValue("status") == 20
                    && (type == 1 || type == 2 && o.getLongValue("balance") > 0 || type == 5 && o.getLongValue("arrears_amount") > 0)))) {
                rows.add(orderRecord(r, o, 1, o.getLongValue("total")));
                arrears += o.getLongValue("arrears_amount");
            }
        }
        rows.sort((a, b) -> a.getIntValue("created_at") != b.getIntValue("created_at")
                ? b.getIntValue("created_at") - a.getIntValue("created_at") : b.getIntValue("id") - a.getIntValue("id"));
        JSONObject reply = ok(page(rows, r.body));
        if (type == 5) {
            reply.put("store_arrears", arrears);
        }
        return reply;
    }

    private static JSONObject orderRecord(ShopApi.Req r, JSONObject o, int orderType, long amount) {
        String customer = str(o, "customer_name");
        if (customer.isEmpty() && o.getIntValue("customer_id") > 0) {
            JSONObject c = r.api.table("customers").find(o.getIntValue("customer_id"));
            customer = c == null ? "" : str(c, "name");
        }
        return row("id", o.getIntValue("id"), "order_id", o.getIntValue("id"), "order_type", orderType,
                "type", o.getIntValue("type"), "username", str(o, "username"), "customer_name", customer,
                "order_no", str(o, "order_no"), "amount", amount, "other_amount", o.getLongValue("other_amount"),
                "balance_amount", o.getLongValue("balance"), "arrears_amount", o.getLongValue("arrears_amount"),
                "handle_fee", o.getLongValue("handle_fee"), "status", o.getIntValue("status"),
                "created_at", o.getIntValue("created_at"));
    }

    /** A recharge as the record list reads it: status 20 once paid. */
    private static JSONObject rechargeRecord(ShopApi.Req r, JSONObject c) {
        JSONObject customer = r.api.table("customers").find(c.getIntValue("customer_id"));
        JSONObject level = customer == null ? null : r.api.table("customer_levels").find(customer.getIntValue("level_id"));
        return row("id", c.getIntValue("id"), "customer_id", c.getIntValue("customer_id"),
                "customer_name", customer == null ? "" : str(customer, "name"),
                "customer_mobile", customer == null ? "" : str(customer, "mobile"),
                "customer_level", level == null ? "" : str(level, "name"), "order_no", str(c, "order_no"),
                "amount", c.getLongValue("amount"), "handsel_amount", c.getLongValue("handsel_amount"),
                "type", c.getIntValue("type"), "charge_type", c.getIntValue("charge_type"),
                "status", c.getIntValue("status") == 1 ? 20 : 0, "title_str", str(c, "title_str"),
                "rule_str", str(c, "rule_str"), "created_at", c.getLongValue("created_at"));
    }

    // ---------------------------------------------------------------- editions and the upgrade

    /** The editions, in order: account's vips when it keeps them, else those of vip_limits. */
    private static List<JSONObject> editionRows(ShopApi api) {
        List<JSONObject> vips = api.table("vips").all();
        vips.sort((a, b) -> a.getIntValue("sort") - b.getIntValue("sort"));
        if (vips.isEmpty()) {
            for (JSONObject l : api.table("vip_limits").all()) {
                vips.add(row("id", l.getIntValue("id"), "name", l.getString("vip_name"), "remark", ""));
            }
        }
        return vips;
    }

    /**
     * The editions with their terms (info), the menus they grant (rules) and their further rights;
     * beside data, the store's edition id (old_vip), its expiry date (end_at) and how many stores
     * its edition allows (max).
     */
    private static JSONObject editions(ShopApi.Req r) {
        JSONObject store = r.store();
        JSONArray out = new JSONArray();
        int oldVip = 0;
        for (JSONObject v : editionRows(r.api)) {
            String name = v.getString("name");
            JSONObject limit = r.api.table("vip_limits").find("vip_name", name);
            JSONArray info = new JSONArray();
            long from = 0;
            for (JSONObject t : r.api.table("vip_terms").filter("vip_name", name)) {
                info.add(row("id", t.getIntValue("id"), "name", t.getString("name"), "year", t.getIntValue("year"),
                        "price", t.getLongValue("price")));
                from = from == 0 ? t.getLongValue("price") : Math.min(from, t.getLongValue("price"));
            }
            JSONArray granted = v.getJSONArray("auths");
            JSONArray rules = new JSONArray();
            for (JSONObject a : r.api.table("auths").all()) {
                if (granted == null || granted.contains(a.getString("code"))) {
                    rules.add(row("id", a.getIntValue("id"), "level", 1, "pid", 0, "title", a.getString("title"),
                            "title_en", a.getString("code"), "icon", r.api.url("/static/icon/" + a.getString("code") + ".png")));
                }
            }
            int max = limit == null ? 1 : limit.getIntValue("max");
            JSONArray rights = new JSONArray();
            rights.add(row("title", "门店数量", "content", "最多可开设" + max + "家门店"));
            if (!str(v, "remark").isEmpty()) {
                rights.add(row("title", "版本说明", "content", v.getString("remark")));
            }
            out.add(row("id", v.getIntValue("id"), "name", name, "is_recommend", limit == null ? 0 : limit.getIntValue("is_recommend"),
                    "max", max, "price", from, "status", 1, "info", info, "rules", rules, "rights", rights));
            if (eq(name, store.getString("vip_name"))) {
                oldVip = v.getIntValue("id");
            }
        }
        JSONObject reply = ok(out);
        reply.put("old_vip", oldVip);
        reply.put("end_at", new SimpleDateFormat("yyyy-MM-dd").format(new Date(store.getLongValue("expire_at") * 1000)));
        reply.put("max", maxStores(r.api, store));
        return reply;
    }

    /**
     * Opens an upgrade order for a term and answers what the paying app needs: for WeChat (type 4)
     * the pay request fields, for Alipay (3) the order string. The order stays unpaid.
     */
    private static JSONObject payUpgrade(ShopApi.Req r) {
        JSONObject store = r.store();
        JSONObject term = r.api.table("vip_terms").find(r.i("vip"));
        if (term == null) {
            return fail("请选择需要升级的版本");
        }
        if (r.l("price") != term.getLongValue("price")) {
            return fail("支付金额与所选版本不符");
        }
        int type = r.i("type");
        if (type != 3 && type != 4) {
            return fail("请选择支付方式");
        }
        String orderNo = "VIP" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (r.api.table("vip_orders").all().size() + 1);
        r.api.table("vip_orders").add(row("store_id", store.getIntValue("id"), "user_id", r.userId(), "order_no", orderNo,
                "term_id", term.getIntValue("id"), "vip_name", term.getString("vip_name"), "year", term.getIntValue("year"),
                "price", term.getLongValue("price"), "type", type, "status", 0));
        if (type == 3) {
            return ok("app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + orderNo
                    + "&total_amount=" + term.getLongValue("price") / 100.0 + "&sign=standin");
        }
        return ok(row("appid", "wxstandin", "partnerid", "standin", "prepayid", orderNo,
                "noncestr", Long.toHexString(System.nanoTime()), "timestamp", now(), "sign", "standin"));
    }
}

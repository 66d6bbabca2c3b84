package shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import static shopapi.ShopApi.copy;
import static shopapi.ShopApi.eq;
import static shopapi.ShopApi.fail;
import static shopapi.ShopApi.now;
import static shopapi.ShopApi.ok;
import static shopapi.ShopApi.refuse;
import static shopapi.ShopApi.row;

/**
 * Part of the stand-in for the shop backend (see ShopApi). The "start" paths: login (password and
 * WeChat; 410 when every store the account owns or works in is locked or gone), the menu authorities
 * from the stored roles, ads, the version check, SMS codes, the profile, account deletion, WeChat
 * binding, the current store, and the home and "mine" figures computed from the shared tables.
 *
 * Tables it seeds and reads: users, stores, roles, auths (the authority catalogue), ads, versions,
 * sms; it only reads orders, reserves, goods and recharges (filled by later parts). Field names:
 * users {mobile, password, realname, avatar, gender, birth, hiredate, role_id, store_id,
 * open_id_app, is_test}; stores {name, merchant_name, status 1|0, vip_name, expire_at,
 * balance_type, retail_target, sale_target}; roles {name, store_id, auths: [code...]}; orders
 * {store_id, status 1 cancelled|2 held|10 unpaid|20 paid, mode 0|1, freight_status 0|1,
 * customer_cate, total, arrears_amount, balance, created_at}; reserves {store_id, status 0 booked|1
 * in use|2 finished|3 cancelled, end_time, amount, created_at}; goods {store_id, stock, warning};
 * recharges {store_id, customer_cate, amount, created_at}.
 */
public class StartApi {

    /** The authority codes (string resources titleN, whose values are their names). */
    static final int[] CODES = {3, 4, 11, 14, 16, 19, 23, 26, 32, 33, 39, 40, 46, 51, 52, 55, 59, 60,
            61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 72, 73, 74, 75, 76, 77, 78, 82, 83, 84, 85, 86, 87,
            88, 89, 90, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110,
            111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128,
            129, 130, 131, 132, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142};
    /** Titles: the labels titleNch that the home and "mine" tabs match, and the commented ones. */
    static final Object[] TITLES = {3, "商品", 4, "商品库", 11, "供应商", 14, "单位拆分", 16, "采购",
            19, "入库", 23, "盘点", 26, "调拨", 32, "挂单", 33, "茶室预约", 39, "收银", 40, "存茶服务",
            46, "新建客户", 51, "客户充值", 52, "客户等级", 55, "充值规则", 61, "系统设置", 62, "门店管理",
            63, "员工管理", 64, "财务管理", 65, "角色管理", 66, "营销推广", 67, "联系我们", 68, "报表中心",
            82, "设置目标", 135, "报表"};
    static final int[] HOME = {3, 4, 11, 14, 16, 19, 23, 26, 32, 33, 39, 40, 46, 51, 52, 55, 59, 60, 135};
    static final int[] MINE = {61, 62, 63, 64, 65, 66, 67, 68, 82};

    private static final Random RANDOM = new Random();

    public static void register(ShopApi api) {
        seed(api);
        api.open("/mobile/auth/login", r -> login(r));
        api.open("/mobile/auth/wechat", r -> wechatLogin(r));
        api.on("/mobile/auth/authList", r -> ok(authorities(r)));
        api.on("/mobile/auth/menuAuth", r -> menuAuth(r));
        api.open("/mobile/ad/index", r -> ads(r));
        api.open("/mobile/version/getVersion", r -> version(r));
        api.open("/common/sms/send", r -> sendSms(r));
        api.on("/mobile/user/profile", r -> ok(profile(r)));
        api.on("/mobile/user/delete", r -> deleteAccount(r));
        api.on("/mobile/wechat/bind", r -> bindWechat(r));
        api.on("/mobile/index/store", r -> ok(store(r)));
        api.on("/mobile/self/index", r -> ok(self(r)));
        api.on("/mobile/index/index", r -> ok(index(r)));
        api.on("/mobile/index/warning", r -> ok(warning(r)));
        api.on("/mobile/index/exceptionCount", r -> ok(exceptions(r.api, r.storeId()).size()));
        api.on("/mobile/report/index", r -> ok(report(r)));
        api.on("/mobile/report/edit", r -> editTarget(r));
    }

    private static void seed(ShopApi api) {
        for (int c : CODES) {
            api.table("auths").add(row("code", "title" + c, "title", title(c),
                    "model", in(HOME, c) ? "首页" : in(MINE, c) ? "我的" : "其他"));
        }
        JSONArray all = new JSONArray();
        for (JSONObject a : api.table("auths").all()) {
            all.add(a.getString("code"));
        }
        api.table("stores").add(row("name", "示范茶店", "merchant_name", "示范茶业有限公司",
                "address", "示范路1号", "status", 1, "vip_name", "高级版", "balance_type", 0,
                "expire_at", now() + 365 * 86400, "retail_target", 0L, "sale_target", 0L));
        api.table("roles").add(row("name", "店长", "store_id", 1, "auths", all));
        api.table("users").add(row("mobile", "13800000000", "password", "123456", "realname", "店长",
                "avatar", "/static/avatar.png", "gender", 1, "birth", "1990-01-01",
                "hiredate", "2020-01-01", "role_id", 1, "store_id", 1, "open_id_app", "", "is_test", 0));
        api.table("ads").add(row("cid", 1, "title", "开屏", "image", "/static/ad1.png", "sort", 1));
        for (int i = 1; i <= 3; i++) {
            api.table("ads").add(row("cid", 2, "title", "引导" + i, "image", "/static/guide" + i + ".png", "sort", i));
        }
        for (int i = 1; i <= 2; i++) {
            api.table("ads").add(row("cid", 5, "title", "轮播" + i, "image", "/static/banner" + i + ".png", "sort", i));
        }
        api.table("versions").add(row("version_code", "1", "version_name", "1.0",
                "path", "/static/app.apk", "info", "当前版本"));
    }

    static String title(int c) {
        for (int i = 0; i < TITLES.length; i += 2) {
            if ((int) TITLES[i] == c) {
                return (String) TITLES[i + 1];
            }
        }
        return "title" + c;
    }

    private static boolean in(int[] set, int c) {
        for (int x : set) {
            if (x == c) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- login

    private static JSONObject login(ShopApi.Req r) {
        JSONObject user = r.api.table("users").find("mobile", r.s("mobile"));
        if (user == null) {
            return fail("该账号未注册");
        }
        if (!user.getString("password").equals(r.s("password"))) {
            return fail("密码错误");
        }
        return loggedIn(r, user);
    }

    private static JSONObject wechatLogin(ShopApi.Req r) {
        String code = r.s("code");
        JSONObject user = code.isEmpty() ? null : r.api.table("users").find("open_id_app", code);
        if (user == null) {
            return fail("该微信未绑定账号，请先用手机号登录后绑定");
        }
        return loggedIn(r, user);
    }

    private static JSONObject loggedIn(ShopApi.Req r, JSONObject user) {
        if (user.containsKey("status") && user.getIntValue("status") != 1) {   // a staff member disabled on the staff list
            return fail("该账号已被禁用，请联系商家");
        }
        if (accountStores(r.api, user).stream().noneMatch(s -> s.getIntValue("status") == 1)) {   // all locked or gone
            return ShopApi.code(410, "当前账号尚未关联可用门店，请联系门店管理员关联后重新登录");
        }
        String token = r.api.newSession(user.getIntValue("id"), r.header("fdString"));
        return ok(row("token", token, "isTest", user.getIntValue("is_test"),
                "user_id", user.getIntValue("id"), "store_id", user.getIntValue("store_id")));
    }

    /** The stores the account owns or works in (its staff pairs, else its current store). */
    static List<JSONObject> accountStores(ShopApi api, JSONObject user) {
        List<Object> worksIn = new ArrayList<>();
        for (Object p : BackOfficeApi.pairs(user)) {
            worksIn.add(((JSONObject) p).get("sid"));
        }
        return api.table("stores").filter(s -> eq(s.get("user_id"), user.get("id"))
                || worksIn.stream().anyMatch(sid -> eq(sid, s.get("id"))));
    }

    // ---------------------------------------------------------------- authorities

    /** {titleN: {is_show, title}} for every catalogued code; is_show 1 where the role grants it. */
    static JSONObject authorities(ShopApi.Req r) {
        JSONObject role = r.api.table("roles").find(r.user.getIntValue("role_id"));
        JSONArray granted = role == null ? new JSONArray() : role.getJSONArray("auths");
        JSONObject out = new JSONObject(true);
        for (JSONObject a : r.api.table("auths").all()) {
            out.put(a.getString("code"), row("is_show", granted.contains(a.getString("code")) ? 1 : 0,
                    "title", a.getString("title")));
        }
        return out;
    }

    /** The catalogue entries of one menu ("model", e.g. 首页), each with is_show for the role. */
    private static JSONObject menuAuth(ShopApi.Req r) {
        JSONObject auth = authorities(r);
        JSONArray out = new JSONArray();
        for (JSONObject a : r.api.table("auths").all()) {
            if (r.s("model").isEmpty() || eq(a.get("model"), r.s("model"))) {
                JSONObject e = copy(a);
                e.put("is_show", auth.getJSONObject(a.getString("code")).getIntValue("is_show"));
                out.add(e);
            }
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- ads, version, SMS

    private static JSONObject ads(ShopApi.Req r) {
        List<JSONObject> rows = r.api.table("ads").filter("cid", r.i("cid"));
        rows.sort((a, b) -> a.getIntValue("sort") - b.getIntValue("sort"));
        JSONArray out = new JSONArray();
        for (JSONObject a : rows.subList(0, Math.min(rows.size(), Math.max(0, r.i("num"))))) {
            JSONObject e = copy(a);
            e.put("image", r.api.url(a.getString("image")));
            out.add(e);
        }
        return ok(out);
    }

    /** The newest stored version, or {} when none is stored. */
    private static JSONObject version(ShopApi.Req r) {
        List<JSONObject> all = r.api.table("versions").all();
        if (all.isEmpty()) {
            return ok();
        }
        JSONObject v = all.get(all.size() - 1);
        return ok(row("version_code", v.getString("version_code"), "version_name", v.getString("version_name"),
                "path", r.api.url(v.getString("path")), "info", v.getString("info")));
    }

    private static JSONObject sendSms(ShopApi.Req r) {
        if (r.s("mobile").isEmpty()) {
            return fail("请输入手机号");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.api.table("sms").add(row("mobile", r.s("mobile"), "template", r.s("template"), "code", code, "used", 0));
        System.out.println("shop API stand-in: SMS code " + code + " for " + r.s("mobile"));
        return ok();
    }

    /** True once for a code sent to mobile in the last 10 minutes (it is then used up). */
    public static boolean checkSms(ShopApi api, String mobile, String code) {
        JSONObject sms = api.table("sms").first(s -> eq(s.get("mobile"), mobile) && eq(s.get("code"), code)
                && s.getIntValue("used") == 0 && now() - s.getIntValue("created_at") <= 600);
        if (sms != null) {
            sms.put("used", 1);
        }
        return sms != null;
    }

    // ---------------------------------------------------------------- account

    static JSONObject profile(ShopApi.Req r) {
        JSONObject u = r.user;
        JSONObject role = r.api.table("roles").find(u.getIntValue("role_id"));
        return row("id", u.getIntValue("id"), "mobile", u.getString("mobile"), "realname", u.getString("realname"),
                "avatar", r.api.url(u.getString("avatar")), "gender", u.getIntValue("gender"),
                "birth", u.getString("birth"), "hiredate", u.getString("hiredate"),
                "role", role == null ? "" : role.getString("name"), "role_id", u.getIntValue("role_id"),
                "store_id", u.getIntValue("store_id"), "open_id_app", u.getString("open_id_app"));
    }

    private static JSONObject deleteAccount(ShopApi.Req r) {
        if (!eq(r.user.get("mobile"), r.s("mobile"))) {
            return fail("手机号与当前账号不符");
        }
        if (!checkSms(r.api, r.s("mobile"), r.s("code"))) {
            return fail("验证码错误");
        }
        r.api.table("users").delete(r.userId());
        r.api.endSessions(r.userId());
        return ok();
    }

    private static JSONObject bindWechat(ShopApi.Req r) {
        String code = r.s("code");
        if (code.isEmpty()) {
            return fail("微信授权失败");
        }
        JSONObject other = r.api.table("users").find("open_id_app", code);
        if (other != null && other != r.user) {
            return fail("该微信已绑定其他账号");
        }
        r.user.put("open_id_app", code);
        return ok();
    }

    // ---------------------------------------------------------------- store and figures

    private static JSONObject store(ShopApi.Req r) {
        JSONObject s = r.store();
        return row("storeId", s.getIntValue("id"), "storeName", s.getString("name"),
                "merchantName", s.getString("merchant_name"), "address", s.getString("address"),
                "vip_name", s.getString("vip_name"), "balance_type", s.getIntValue("balance_type"));
    }

    /** Whole days left until the store's expiry, 0 once expired. */
    static int daysLeft(JSONObject store) {
        int left = store.getIntValue("expire_at") - now();
        return left <= 0 ? 0 : (left + 86399) / 86400;
    }

    private static JSONObject self(ShopApi.Req r) {
        JSONObject s = r.store();
        return row("day", daysLeft(s), "vip_name", s.getString("vip_name"),
                "realname", r.user.getString("realname"), "mobile", r.user.getString("mobile"),
                "storeName", s.getString("name"));
    }

    /** Orders and tea-room bookings of the last "day" days by status, with the account's figures. */
    private static JSONObject index(ShopApi.Req r) {
        JSONObject s = r.store();
        int store = s.getIntValue("id");
        int since = r.has("day") ? now() - r.i("day") * 86400 : 0;
        ShopApi.Table orders = r.api.table("orders");
        ShopApi.Table reserves = r.api.table("reserves");
        Predicate<JSONObject> mine = o -> o.getIntValue("store_id") == store && o.getIntValue("created_at") >= since;
        JSONObject d = row("realname", r.user.getString("realname"), "mobile", r.user.getString("mobile"),
                "day", daysLeft(s), "balance_type", s.getIntValue("balance_type"));
        d.put("hang", orders.count(mine.and(o -> o.getIntValue("status") == 2)));
        d.put("unpaid", orders.count(mine.and(o -> o.getIntValue("status") == 10)));
        d.put("cancel", orders.count(mine.and(o -> o.getIntValue("status") == 1)));
        d.put("paid", orders.count(mine.and(o -> o.getIntValue("status") == 20)));
        d.put("wait_freight", orders.count(mine.and(o -> o.getIntValue("status") == 20
                && o.getIntValue("mode") == 1 && o.getIntValue("freight_status") == 0)));
        String[] room = {"room_reserve", "room_using", "room_finish", "room_cancel"};
        for (int i = 0; i < room.length; i++) {
            int status = i;
            d.put(room[i], reserves.count(mine.and(o -> o.getIntValue("status") == status)));
        }
        return d;
    }

    /** Goods of the store whose stock is at or below their warning level. */
    public static List<JSONObject> warningGoods(ShopApi api, int store) {
        return api.table("goods").filter(g -> g.getIntValue("store_id") == store
                && g.containsKey("warning") && g.getIntValue("stock") <= g.getIntValue("warning"));
    }

    private static JSONObject warning(ShopApi.Req r) {
        List<JSONObject> goods = warningGoods(r.api, r.storeId());
        JSONArray out = new JSONArray();
        for (JSONObject g : goods) {
            JSONObject e = copy(g);
            e.put("image", r.api.url(g.getString("image")));
            out.add(e);
        }
        return row("num", goods.size(), "goods", out);
    }

    /**
     * Exception orders of the store: cashier orders held or unpaid for over a day (order_type 1),
     * and tea-room bookings still booked or in use after their end_time (order_type 2).
     */
    public static List<JSONObject> exceptions(ShopApi api, int store) {
        int now = now();
        List<JSONObject> out = api.table("orders").filter(o -> o.getIntValue("store_id") == store
                && (o.getIntValue("status") == 2 || o.getIntValue("status") == 10)
                && now - o.getIntValue("created_at") > 86400);
        out.replaceAll(o -> { JSONObject e = copy(o); e.put("order_type", 1); return e; });
        for (JSONObject b : api.table("reserves").filter(b -> b.getIntValue("store_id") == store
                && b.getIntValue("status") <= 1 && b.containsKey("end_time") && b.getIntValue("end_time") < now)) {
            JSONObject e = copy(b);
            e.put("order_type", 2);
            out.add(e);
        }
        return out;
    }

    /**
     * The report of the store: "retail_" is the distribution side (orders of distributors,
     * customer_cate 2) and "sale_" the retail side; the month figures count paid orders of this
     * month, the others the days from start_day to end_day (unix seconds, end day included; today
     * when not sent). Amounts in cents.
     */
    private static JSONObject report(ShopApi.Req r) {
        JSONObject s = r.store();
        int store = s.getIntValue("id");
        ZoneId zone = ZoneId.systemDefault();
        int today = (int) LocalDate.now(zone).atStartOfDay(zone).toEpochSecond();
        int month = (int) LocalDate.now(zone).withDayOfMonth(1).atStartOfDay(zone).toEpochSecond();
        int from = r.has("start_day") ? r.i("start_day") : today;
        int to = (r.has("end_day") ? r.i("end_day") : today) + 86400;
        JSONObject d = new JSONObject(true);
        long balance = 0, charge = 0, amount = 0, count = 0;
        for (String side : new String[]{"retail", "sale"}) {
            Predicate<JSONObject> ofSide = o -> o.getIntValue("store_id") == store
                    && (o.getIntValue("customer_cate") == 2) == side.equals("retail");
            Predicate<JSONObject> paid = ofSide.and(o -> o.getIntValue("status") == 20);
            Predicate<JSONObject> inRange = o -> o.getIntValue("created_at") >= from && o.getIntValue("created_at") < to;
            ShopApi.Table orders = r.api.table("orders");
            long target = s.getLongValue(side + "_target");
            long monthAmount = orders.sum(paid.and(o -> o.getIntValue("created_at") >= month), "total");
            d.put(side + "_target", target);
            d.put(side + "_month_amount", monthAmount);
            d.put(side + "_diff", Math.max(0, target - monthAmount));
            d.put(side + "_total_amount", orders.sum(paid.and(inRange), "total"));
            d.put(side + "_total_count", orders.count(paid.and(inRange)));
            d.put(side + "_arrears_amount", orders.sum(paid.and(inRange), "arrears_amount"));
            d.put(side + "_amount", orders.sum(paid.and(inRange), "total") - orders.sum(paid.and(inRange), "arrears_amount"));
            d.put(side + "_balance", orders.sum(paid.and(inRange), "balance"));
            d.put(side + "_charge", r.api.table("recharges").sum(ofSide.and(inRange), "amount"));
            balance += d.getLongValue(side + "_balance");
            charge += d.getLongValue(side + "_charge");
            amount += d.getLongValue(side + "_total_amount");
            count += d.getLongValue(side + "_total_count");
        }
        d.put("sale_reserve_amount", r.api.table("reserves").sum(o -> o.getIntValue("store_id") == store
                && o.getIntValue("status") == 2 && o.getIntValue("created_at") >= from && o.getIntValue("created_at") < to, "amount"));
        d.put("balance", balance);
        d.put("charge", charge);
        d.put("total_amount", amount);
        d.put("total_count", count);
        return d;
    }

    /** Sets this month's target of one side: "retail" (distribution) or "sale" (retail), in cents. */
    private static JSONObject editTarget(ShopApi.Req r) {
        JSONObject s = r.store();
        String side = r.has("retail") ? "retail" : r.has("sale") ? "sale" : null;
        if (side == null) {
            return fail("请输入目标金额");
        }
        if (r.l(side) < 0) {
            throw refuse("目标金额不能小于0");
        }
        s.put(side + "_target", r.l(side));
        return ok();
    }
}

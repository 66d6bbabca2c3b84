package shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.List;

import static shopapi.ShopApi.code;
import static shopapi.ShopApi.eq;
import static shopapi.ShopApi.fail;
import static shopapi.ShopApi.now;
import static shopapi.ShopApi.ok;
import static shopapi.ShopApi.row;

/**
 * Part of the stand-in for the shop backend (see ShopApi). The account, store and goods group
 * paths: registration and password reset with an SMS code (StartApi.checkSms), the profile update,
 * the trial versions and entering one, choosing the current store, and the goods groups.
 *
 * Tables it writes: users (see StartApi; a registered account owns its new store), stores
 * {user_id: the owning account, ad_code, lng, lat}, roles; vips {name, remark, sort, auths: [code]}
 * and vip_infos {vip_id, name, year, user_id: the trial account entered}; goods_groups {store_id,
 * name, cate 1 customer|2 distributor, level: [customer level id], customer: [customer id], goods:
 * [{storage_id, price}]}. It reads storage {title, image, unit, price, qrcode} (the goods library),
 * goods {store_id, storage_id, stock} and customers {level_id} that other parts fill. A trial account's store keeps its expire_at: once it is past,
 * the trial can't be entered, and a login to it is held to its expiry as any store's is (ShopApi
 * answers 408 to all but the paths of WHILE_EXPIRED).
 */
public class AccountApi {

    /** Days a newly registered store runs before it must be renewed. */
    static final int REGISTER_DAYS = 30;
    /** Days a trial version's store runs from the stand-in's start. */
    static final int TRIAL_DAYS = 15;

    public static void register(ShopApi api) {
        seed(api);
        api.open("/mobile/register/handle", r -> register(r));
        api.open("/mobile/auth/reset", r -> resetPassword(r));
        api.on("/mobile/user/update", r -> updateProfile(r));
        api.open("/mobile/vip/indexList", r -> ok(row("list", versions(r.api))));
        api.open("/mobile/vip/select", r -> enterTrial(r));
        api.on("/mobile/store/select", r -> selectStore(r));
        api.on("/mobile/goodsGroup/create", r -> saveGroup(r, null));
        api.on("/mobile/goodsGroup/edit", r -> saveGroup(r, group(r)));
        api.on("/mobile/goodsGroup/show", r -> ok(groupDetail(r, group(r))));
        api.on("/mobile/goodsGroup/delete", r -> {
            r.api.table("goods_groups").delete(group(r).getIntValue("id"));
            return ok();
        });
        api.on("/mobile/scan/goodsGroup", r -> scan(r));
    }

    private static void seed(ShopApi api) {
        for (JSONObject s : api.table("stores").all()) {
            s.putIfAbsent("user_id", 1);
        }
        JSONArray home = new JSONArray();
        JSONArray mine = new JSONArray();
        JSONArray all = new JSONArray();
        for (JSONObject a : api.table("auths").all()) {
            all.add(a.getString("code"));
            (eq(a.get("model"), "我的") ? mine : home).add(a.getString("code"));
        }
        JSONArray both = new JSONArray(home);
        both.addAll(mine);
        Object[] versions = {"基础版", "适合单店日常收银、商品与客户管理", home,
                "高级版", "增加员工、财务、营销等门店管理功能", both,
                "连锁版", "多门店连锁经营，全部功能", all};
        for (int i = 0; i < versions.length; i += 3) {
            JSONObject vip = api.table("vips").add(row("name", versions[i], "remark", versions[i + 1],
                    "sort", i / 3 + 1, "auths", versions[i + 2]));
            JSONObject user = newAccount(api, "1990000000" + (i / 3 + 1), "123456", "体验用户",
                    "体验" + versions[i] + "门店", "体验" + versions[i] + "茶业", now() + TRIAL_DAYS * 86400, (JSONArray) versions[i + 2]);
            user.put("is_test", 1);
            api.table("stores").find(user.getIntValue("store_id")).put("vip_name", versions[i]);
            api.table("vip_infos").add(row("vip_id", vip.getIntValue("id"), "name", "体验" + versions[i],
                    "year", 1, "user_id", user.getIntValue("id")));
        }
        // A chain owner with two stores of one company.
        JSONObject owner = newAccount(api, "13900000000", "123456", "连锁老板", "连锁一店", "连锁茶业",
                now() + 365 * 86400, all);
        JSONObject second = ShopApi.copy(api.table("stores").find(owner.getIntValue("store_id")));
        second.remove("id");
        second.remove("created_at");
        second.put("name", "连锁二店");
        api.table("stores").add(second);
    }

    /** A store owned by a new account, with a manager role holding the given authorities. */
    private static JSONObject newAccount(ShopApi api, String mobile, String password, String realname,
                                         String storeName, String merchant, int expireAt, JSONArray auths) {
        JSONObject store = api.table("stores").add(row("name", storeName, "merchant_name", merchant,
                "address", "", "status", 1, "vip_name", "基础版", "balance_type", 0, "expire_at", expireAt,
                "retail_target", 0L, "sale_target", 0L));
        JSONObject role = api.table("roles").add(row("name", "店长", "store_id", store.getIntValue("id"),
                "auths", new JSONArray(auths)));
        JSONObject user = api.table("users").add(row("mobile", mobile, "password", password,
                "realname", realname, "avatar", "/static/avatar.png", "gender", 1, "birth", "",
                "hiredate", "", "role_id", role.getIntValue("id"), "store_id", store.getIntValue("id"),
                "open_id_app", "", "is_test", 0));
        store.put("user_id", user.getIntValue("id"));
        return user;
    }

    // ---------------------------------------------------------------- register and password

    private static JSONObject register(ShopApi.Req r) {
        String mobile = r.s("mobile");
        if (mobile.isEmpty()) {
            return fail("请输入手机号");
        }
        if (r.api.table("users").find("mobile", mobile) != null) {
            return fail("该手机号已注册");
        }
        JSONObject checked = checkPassword(r);
        if (checked != null) {
            return checked;
        }
        if (r.s("store").isEmpty()) {
            return fail("请输入店铺名称");
        }
        if (!StartApi.checkSms(r.api, mobile, r.s("code"))) {
            return fail("验证码错误或已过期");
        }
        JSONArray all = new JSONArray();
        for (JSONObject a : r.api.table("auths").all()) {
            all.add(a.getString("code"));
        }
        JSONObject user = newAccount(r.api, mobile, r.s("password"), r.s("name"), r.s("store"), r.s("name"),
                now() + REGISTER_DAYS * 86400, all);
        r.api.table("stores").find(user.getIntValue("store_id")).putAll(row("address", r.s("address"),
                "ad_code", r.s("adCode"), "lng", r.s("lng"), "lat", r.s("lat"), "license", r.s("license")));
        return ok();
    }

    /** The new password and its confirmation; null when they are fine. */
    private static JSONObject checkPassword(ShopApi.Req r) {
        if (r.s("password").length() < 6) {
            return fail("密码不能少于6位");
        }
        if (!r.s("password").equals(r.s("password_confirmation"))) {
            return fail("两次输入的密码不一致");
        }
        return null;
    }

    /** Sets the new password; every session of the account ends, so the old login is gone. */
    private static JSONObject resetPassword(ShopApi.Req r) {
        JSONObject user = r.api.table("users").find("mobile", r.s("mobile"));
        if (r.s("mobile").isEmpty() || user == null) {
            return fail(r.s("mobile").isEmpty() ? "请输入手机号" : "该账号未注册");
        }
        JSONObject checked = checkPassword(r);
        if (checked != null) {
            return checked;
        }
        if (!StartApi.checkSms(r.api, r.s("mobile"), r.s("code"))) {
            return fail("验证码错误或已过期");
        }
        user.put("password", r.s("password"));
        r.api.endSessions(user.getIntValue("id"));
        return ok();
    }

    // ---------------------------------------------------------------- profile

    /**
     * The account's own profile: a name is needed; avatar (an uploaded path), gender 1|2 and a
     * yyyy-MM-dd birth date change only when sent.
     */
    private static JSONObject updateProfile(ShopApi.Req r) {
        if (r.i("id") != r.userId()) {
            return fail("只能修改自己的账号信息");
        }
        if (r.s("realname").isEmpty()) {
            return fail("用户名不能为空");
        }
        r.user.put("realname", r.s("realname"));
        if (!r.s("avatar").isEmpty()) {
            r.user.put("avatar", r.s("avatar"));
        }
        if (r.i("gender") == 1 || r.i("gender") == 2) {
            r.user.put("gender", r.i("gender"));
        }
        if (isDate(r.s("birth"))) {
            r.user.put("birth", r.s("birth"));
        }
        if (isDate(r.s("hiredate"))) {
            r.user.put("hiredate", r.s("hiredate"));
        }
        return ok();
    }

    private static boolean isDate(String s) {
        try {
            LocalDate.parse(s);
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- trial versions

    private static JSONArray versions(ShopApi api) {
        List<JSONObject> vips = api.table("vips").all();
        vips.sort((a, b) -> a.getIntValue("sort") - b.getIntValue("sort"));
        JSONArray out = new JSONArray();
        for (JSONObject v : vips) {
            JSONArray info = new JSONArray();
            for (JSONObject i : api.table("vip_infos").filter("vip_id", v.getIntValue("id"))) {
                info.add(row("id", i.getIntValue("id"), "name", i.getString("name"), "year", i.getIntValue("year")));
            }
            JSONArray rules = new JSONArray();
            for (JSONObject a : api.table("auths").filter(a -> v.getJSONArray("auths").contains(a.getString("code")))) {
                rules.add(row("id", a.getIntValue("id"), "level", 1, "pid", 0, "title", a.getString("title"),
                        "title_en", a.getString("code")));
            }
            out.add(row("id", v.getIntValue("id"), "name", v.getString("name"), "remark", v.getString("remark"),
                    "info", info, "rules", rules));
        }
        return out;
    }

    /** Logs in as the trial account of the entry, unless its store's time is up. */
    private static JSONObject enterTrial(ShopApi.Req r) {
        JSONObject info = r.api.table("vip_infos").find(r.i("id"));
        JSONObject user = info == null ? null : r.api.table("users").find(info.getIntValue("user_id"));
        if (user == null) {
            return fail("该体验版本不存在");
        }
        JSONObject store = r.api.table("stores").find(user.getIntValue("store_id"));
        if (store == null || store.getIntValue("expire_at") <= now()) {
            return fail("该体验版本已到期");
        }
        String token = r.api.newSession(user.getIntValue("id"), r.header("fdString"));
        return ok(row("token", token, "isTest", user.getIntValue("is_test"), "user_id", user.getIntValue("id"),
                "store_id", store.getIntValue("id")));
    }

    // ---------------------------------------------------------------- stores

    /**
     * Makes one of the account's stores its current store: one it owns, or one of the company of
     * its current store that no other owner holds.
     */
    private static JSONObject selectStore(ShopApi.Req r) {
        JSONObject store = r.api.table("stores").find(r.i("id"));
        JSONObject current = r.api.table("stores").find(r.user.getIntValue("store_id"));
        boolean company = current != null && eq(current.get("merchant_name"), store == null ? null : store.get("merchant_name"))
                && (!store.containsKey("user_id") || eq(store.get("user_id"), current.get("user_id")));
        if (store == null || (store.getIntValue("user_id") != r.userId() && !company)) {
            return fail("门店不存在");
        }
        if (store.getIntValue("status") == 0) {
            return code(413, "该门店已被管理员禁用，请重新选择门店");
        }
        r.user.put("store_id", store.getIntValue("id"));
        return ok();
    }

    // ---------------------------------------------------------------- goods groups

    private static JSONObject group(ShopApi.Req r) {
        int store = r.storeId();
        JSONObject g = r.api.table("goods_groups").find(r.i("id"));
        if (g == null || g.getIntValue("store_id") != store) {
            throw ShopApi.refuse("商品组不存在");
        }
        return g;
    }

    private static JSONObject saveGroup(ShopApi.Req r, JSONObject group) {
        int store = r.storeId();
        String name = r.s("name");
        if (name.isEmpty()) {
            return fail("请输入商品组名称");
        }
        if (r.i("cate") != 1 && r.i("cate") != 2) {
            return fail("请选择客户类型");
        }
        JSONArray goods = new JSONArray();
        JSONArray sent = r.body.getJSONArray("goods");
        for (int i = 0; sent != null && i < sent.size(); i++) {
            JSONObject g = sent.getJSONObject(i);
            if (r.api.table("storage").find(g.getIntValue("storage_id")) == null) {
                return fail("商品不存在");
            }
            goods.add(row("storage_id", g.getIntValue("storage_id"), "price", g.getLongValue("price")));
        }
        if (goods.isEmpty()) {
            return fail("请选择商品");
        }
        JSONArray level = r.body.getJSONArray("level");
        JSONArray customer = r.body.getJSONArray("customer");
        if ((level == null || level.isEmpty()) && (customer == null || customer.isEmpty())) {
            return fail("发放对象为必填项");
        }
        JSONObject same = r.api.table("goods_groups").first(g -> g.getIntValue("store_id") == store
                && eq(g.get("name"), name) && (group == null || g != group));
        if (same != null) {
            return fail("商品组名称已存在");
        }
        JSONObject fields = row("store_id", store, "name", name, "cate", r.i("cate"),
                "level", level == null ? new JSONArray() : level, "customer", customer == null ? new JSONArray() : customer,
                "goods", goods);
        if (group == null) {
            r.api.table("goods_groups").add(fields);
        } else {
            group.putAll(fields);
        }
        return ok();
    }

    private static JSONObject groupDetail(ShopApi.Req r, JSONObject g) {
        JSONArray customers = new JSONArray();
        for (Object id : g.getJSONArray("customer")) {
            JSONObject c = r.api.table("customers").find(Integer.parseInt(String.valueOf(id)));
            customers.add(row("id", Integer.parseInt(String.valueOf(id)), "level_id", c == null ? 0 : c.getIntValue("level_id")));
        }
        JSONArray info = new JSONArray();
        for (int i = 0; i < g.getJSONArray("goods").size(); i++) {
            JSONObject item = g.getJSONArray("goods").getJSONObject(i);
            JSONObject s = r.api.table("storage").find(item.getIntValue("storage_id"));
            info.add(row("storage_id", item.getIntValue("storage_id"), "price", item.getLongValue("price"),
                    "name", s == null ? "" : s.getString("title"), "unit", s == null ? "" : s.getString("unit"),
                    "image", s == null ? "" : r.api.url(s.getString("image"))));
        }
        return row("id", g.getIntValue("id"), "name", g.getString("name"), "cate", g.getIntValue("cate"),
                "level", g.getJSONArray("level"), "customer", customers, "group_info", info);
    }

    /** The library goods whose barcode was scanned, with its price and the current store's stock. */
    private static JSONObject scan(ShopApi.Req r) {
        int store = r.storeId();
        String qrcode = r.s("qrcode");
        JSONObject s = qrcode.isEmpty() ? null : r.api.table("storage").find("qrcode", qrcode);
        if (s == null) {
            return fail("未找到该商品");
        }
        JSONObject kept = r.api.table("goods").first(g -> g.getIntValue("store_id") == store
                && g.getIntValue("storage_id") == s.getIntValue("id"));
        return ok(row("id", s.getIntValue("id"), "title", s.getString("title"), "unit", s.getString("unit"),
                "image", r.api.url(s.getString("image")), "price", s.getLongValue("price"),
                "stock", kept == null ? 0.0 : kept.getDoubleValue("stock")));
    }
}

/*
 * Imitates the shop backend's back-office endpoints over in-memory tables. register seeds the bank
 * catalogue, the authority names and tree links, the SMS types and the demo bills, then maps each
 * path to a handler that reads the request's store and user and answers through ok, fail or
 * refuse. The balance is worked out from bills on every call, so a withdrawal lowers it by adding
 * an expense bill. SMS sending spends stores.sms_num.
 */
package shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static shopapi.ShopApi.copy;
import static shopapi.ShopApi.eq;
import static shopapi.ShopApi.fail;
import static shopapi.ShopApi.now;
import static shopapi.ShopApi.ok;
import static shopapi.ShopApi.page;
import static shopapi.ShopApi.refuse;
import static shopapi.ShopApi.row;

/**
 * Part of the stand-in for the shop backend (see ShopApi). The back office I paths: the store's
 * finance (balance, bill, bank cards with the card-number check that GetBankName asks of the
 * card-info service, here on this server, withdrawals and their records), SMS (signatures,
 * templates and their types, sending, the sent list, recharges and their records), staff, roles
 * and the menu authority tree, and the store list the staff forms pick from.
 * Nothing is paid out or charged: a withdrawal holds its amount and stays under review, and an SMS
 * recharge is an unpaid order whose payment the paying app (not here) would have to complete.
 * Money is in cents.
 *
 * Tables it writes: bills {store_id, status 1 income|2 expense, type 1 cashier|2 tea room|3 SMS|
 * 4 VIP|5 customer recharge|6 withdrawal, pay_type, amount}; banks {name, code, logo} (the
 * catalogue); bank_cards {store_id, bank_id, name, mobile, bank_num, id_card, id_card_type,
 * is_default}; withdraws {store_id, user_id, type 2 bank card|3 Alipay|4 WeChat, account,
 * account_name, amount, handle_fee, real_amount, status 4 under review, out_order_no};
 * sms_signs {store_id, sign_master, sign_slave, license, status_master, status_slave};
 * sms_types {cate, cateString, content}; sms_templates {store_id, title, content, description,
 * cate, status 1 passed|2 failed, reason, is_open}; sms_msgs {store_id, user_id, template_id,
 * title, content, total: messages used, success: [mobile], fail: [mobile]}; sms_orders
 * {store_id, user_id, count, amount, type 3 Alipay|4 WeChat, status 0 unpaid|1 paid, order_no};
 * stores.sms_num (the SMS balance); users (staff: status 1|0, stores: [{sid, gid}], role_id and store_id from the
 * pair of the first store); roles {name, store_id, auths: [code]}; auths (the menu groups, and
 * names and "parent" for the codes of the tree). It reads customers {store_id, level_id, mobile}.
 */
public class BackOfficeApi {

    /** Fee kept on a withdrawal: 0.6%, as the Alipay confirmation screen estimates. */
    static final String RATE = "0.6%";
    /** Price of one SMS in cents. */
    static final int SMS_PRICE = 10;

    /** Bank code, name and card BINs (the first six digits) the card-number check knows. */
    static final String[][] BANKS = {
            {"ICBC", "中国工商银行", "622202", "621226", "955880"},
            {"ABC", "中国农业银行", "622848", "622845", "955990"},
            {"BOC", "中国银行", "621661", "621785", "456351"},
            {"CCB", "中国建设银行", "621700", "622700", "436742"},
            {"COMM", "交通银行", "622262", "622260"},
            {"CMB", "招商银行", "622588", "621483"},
            {"PSBC", "中国邮政储蓄银行", "621799", "622188"},
    };

    /**
     * The menu tree of the role form, in its order: section, group code and name, then its
     * entries, each an authority code (titleN) with its own entries in brackets. "设置" (title133,
     * with logout under 系统设置) comes last: the form checks it by default, and its "no authority
     * chosen" check looks at the last group.
     */
    static final String[] TREE = {
            "index index_top 首页顶部: 32, 33(103 104 105 106 107), 39, 40(108 109 110), 59, 60, 135",
            "index stock_manage 库存管理: 3, 4(89 99 100 101 102 86), 11(87 88), 14(85), 16(83 84), 19(96 97 98), 23(94 95), 26(90)",
            "customer customer_manage 客户管理: 46(74 75), 51, 52(77 78 134), 55, 72, 73, 76",
            "transaction order_list 订单列表:",
            "transaction room_order 茶室订单:",
            "myself control_center 控制中心: 62(114 115 116), 63(117 118 119 137), 64(120 121 136), 65(111 112 113), 67, 68",
            "myself title66 营销推广: 138(122 123), 139(124 125), 140(126 127), 141(128 129 130 131), 142",
            "myself set_target 设置目标: 82",
            "myself title133 设置: 61(132 69 70)",
    };
    static final String[] SECTIONS = {"index", "customer", "transaction", "myself"};
    /** Names of the codes this part's screens check, where the catalogue has none yet. */
    static final Object[] NAMES = {111, "新建角色", 112, "编辑角色", 113, "删除角色", 117, "新增员工",
            118, "编辑员工", 119, "启用/禁用员工", 137, "删除员工", 120, "银行卡", 121, "提现", 136, "我的账单",
            128, "短信签名", 129, "短信模板", 130, "短信充值", 131, "发送短信", 132, "退出登录", 133, "设置",
            141, "短信营销"};

    public static void register(ShopApi api) {
        seed(api);
        // finance
        api.on("/mobile/withdraw/index", r -> ok(row("balance", balance(r.api, r.storeId()))));
        api.on("/mobile/bank/billList", r -> bills(r));
        api.on("/mobile/bank/bankList", r -> ok(banks(r)));
        api.open("/validateAndCacheCardInfo.json", r -> cardInfo(r.raw.getRequestUrl().queryParameter("cardNo")));
        api.on("/mobile/bank/index", r -> ok(page(cards(r), r.body)));
        api.on("/mobile/bank/show", r -> ok(card(r, cardOf(r, r.i("id")))));
        api.on("/mobile/bank/create", r -> addCard(r));
        api.on("/mobile/bank/delete", r -> {
            r.api.table("bank_cards").delete(cardOf(r, r.i("id")).getIntValue("id"));
            return ok();
        });
        api.on("/mobile/withdraw/withdraw", r -> withdraw(r));
        api.on("/mobile/withdraw/withdrawList", r -> withdraws(r));
        // SMS
        api.on("/mobile/sign/index", r -> signature(r));
        api.on("/mobile/sign/create", r -> saveSignature(r, true));
        api.on("/mobile/sign/edit", r -> saveSignature(r, false));
        api.on("/mobile/template/cate", r -> ok(api.table("sms_types").all()));
        api.on("/mobile/template/index", r -> templates(r));
        api.on("/mobile/template/create", r -> saveTemplate(r, null));
        api.on("/mobile/template/edit", r -> saveTemplate(r, templateOf(r, r.i("id"))));
        api.on("/mobile/template/status", r -> {
            templateOf(r, r.i("id")).put("is_open", r.i("is_open") == 1 ? 1 : 0);
            return ok();
        });
        api.on("/mobile/template/delete", r -> {
            r.api.table("sms_templates").delete(templateOf(r, r.i("id")).getIntValue("id"));
            return ok();
        });
        api.on("/mobile/yunpian/batchSend", r -> send(r));
        api.on("/mobile/yunpian/againSend", r -> sendAgain(r));
        api.on("/mobile/msg/msgList", r -> messages(r));
        api.on("/mobile/msg/buySms", r -> buySms(r));
        api.on("/mobile/msg/buySmsLog", r -> smsOrders(r));
        // staff, roles, authorities
        api.on("/mobile/staff/index", r -> ok(staff(r)));
        api.on("/mobile/staff/show", r -> ok(staffDetail(r, staffOf(r, r.i("id")))));
        api.on("/mobile/staff/create", r -> saveStaff(r, null));
        api.on("/mobile/staff/edit", r -> saveStaff(r, staffOf(r, r.i("id"))));
        api.on("/mobile/staff/status", r -> lockStaff(r));
        api.on("/mobile/staff/delete", r -> deleteStaff(r));
        api.on("/mobile/store/index", r -> ok(stores(r)));
        api.on("/mobile/group/index", r -> ok(groups(r)));
        api.on("/mobile/group/create", r -> saveGroup(r, null));
        api.on("/mobile/group/edit", r -> saveGroup(r, groupOf(r, r.i("id"))));
        api.on("/mobile/group/delete", r -> deleteGroup(r));
        api.on("/mobile/group/new_show", r -> ok(tree(r.api, groupOf(r, r.i("id")).getJSONArray("auths"))));
        api.on("/mobile/auth/newMenuAuth", r -> ok(tree(r.api, roleAuths(r))));
    }

    private static void seed(ShopApi api) {
        for (String[] b : BANKS) {
            api.table("banks").add(row("name", b[1], "code", b[0], "logo", "/static/bank_" + b[0] + ".png"));
        }
        for (int i = 0; i < NAMES.length; i += 2) {
            JSONObject a = api.table("auths").find("code", "title" + NAMES[i]);
            if (a != null && a.getString("title").equals("title" + NAMES[i])) {
                a.put("title", NAMES[i + 1]);
            }
        }
        for (String line : TREE) {
            String[] head = line.substring(0, line.indexOf(':')).split(" ");
            JSONObject group = api.table("auths").find("code", head[1]);
            if (group == null) {
                group = api.table("auths").add(row("code", head[1], "title", head[2], "model", head[0]));
            }
            String parent = head[1];
            String second = null;
            for (String token : line.substring(line.indexOf(':') + 1).replace("(", " ( ").replace(")", " ) ")
                    .replace(",", " ").trim().split("\\s+")) {
                if (token.isEmpty()) {
                    continue;
                } else if (token.equals("(")) {
                    parent = second;
                } else if (token.equals(")")) {
                    parent = head[1];
                } else {
                    JSONObject a = api.table("auths").find("code", "title" + token);
                    if (a != null) {
                        a.put("parent", parent);
                        second = a.getString("code");
                    }
                }
            }
        }
        api.table("sms_types").add(row("cate", 1, "cateString", "营销短信",
                "content", "新品上市，欢迎到店品鉴，回T退订"));
        api.table("sms_types").add(row("cate", 2, "cateString", "验证码短信",
                "content", "您的验证码是#code#，10分钟内有效，请勿泄露。"));
        api.table("sms_types").add(row("cate", 3, "cateString", "存茶通知",
                "content", "您寄存的#goods#已入库，取茶时请出示取茶码#code#。"));
        JSONObject store = api.table("stores").find(1);
        if (store != null) {   // the demo store: its earlier online takings and some SMS to send
            store.put("sms_num", 100);
            int day = 86400;
            api.table("bills").add(row("store_id", 1, "status", 1, "type", 1, "pay_type", 4, "amount", 128800, "created_at", now() - 3 * day));
            api.table("bills").add(row("store_id", 1, "status", 1, "type", 2, "pay_type", 3, "amount", 56000, "created_at", now() - 2 * day));
            api.table("bills").add(row("store_id", 1, "status", 1, "type", 5, "pay_type", 4, "amount", 100000, "created_at", now() - day));
        }
    }

    // ---------------------------------------------------------------- finance

    /** The store's income less its expenses (withdrawals hold their amount at once). */
    public static long balance(ShopApi api, int store) {
        ShopApi.Table bills = api.table("bills");
        return bills.sum(b -> b.getIntValue("store_id") == store && b.getIntValue("status") == 1, "amount")
                - bills.sum(b -> b.getIntValue("store_id") == store && b.getIntValue("status") == 2, "amount");
    }

    /** status 0 all, 1 income, 2 expense; newest first. */
    private static JSONObject bills(ShopApi.Req r) {
        int store = r.storeId();
        int status = r.i("status");
        List<JSONObject> rows = r.api.table("bills").filter(b -> b.getIntValue("store_id") == store
                && (status == 0 || b.getIntValue("status") == status));
        return ok(page(newestFirst(rows), r.body));
    }

    private static JSONArray banks(ShopApi.Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject b : r.api.table("banks").all()) {
            JSONObject e = copy(b);
            e.put("logo", r.api.url(b.getString("logo")));
            out.add(e);
        }
        return out;
    }

    /** The card-info service's answer: a card of a known BIN, 16 to 19 digits, Luhn check passed. */
    private static JSONObject cardInfo(String cardNo) {
        String no = cardNo == null ? "" : cardNo;
        String bank = null;
        if (no.matches("\\d{16,19}") && luhn(no)) {
            for (String[] b : BANKS) {
                for (int i = 2; i < b.length; i++) {
                    if (no.startsWith(b[i])) {
                        bank = b[0];
                    }
                }
            }
        }
        JSONObject o = row("key", no, "stat", "ok", "validated", bank != null);
        if (bank != null) {
            o.put("bank", bank);
            o.put("cardType", "DC");
            o.put("messages", new JSONArray());
        } else {
            JSONArray messages = new JSONArray();
            messages.add(row("errorCodes", "CARD_BIN_NOT_MATCH", "name", "cardNo"));
            o.put("messages", messages);
        }
        return o;
    }

    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static List<JSONObject> cards(ShopApi.Req r) {
        int store = r.storeId();
        List<JSONObject> rows = r.api.table("bank_cards").filter("store_id", store);
        rows.sort((a, b) -> b.getIntValue("is_default") - a.getIntValue("is_default"));
        rows.replaceAll(c -> card(r, c));
        return rows;
    }

    private static JSONObject cardOf(ShopApi.Req r, int id) {
        JSONObject c = r.api.table("bank_cards").find(id);
        if (c == null || c.getIntValue("store_id") != r.storeId()) {
            throw refuse("银行卡不存在");
        }
        return c;
    }

    private static JSONObject card(ShopApi.Req r, JSONObject c) {
        JSONObject bank = r.api.table("banks").find(c.getIntValue("bank_id"));
        JSONObject e = copy(c);
        e.put("bank", row("id", bank.getIntValue("id"), "name", bank.getString("name")));
        e.put("logo", r.api.url(bank.getString("logo")));
        return e;
    }

    private static JSONObject addCard(ShopApi.Req r) {
        int store = r.storeId();
        JSONObject bank = r.api.table("banks").find(r.i("bank_id"));
        String num = r.s("bank_num");
        JSONObject info = cardInfo(num);
        if (!info.getBooleanValue("validated")) {
            return fail("请输入正确的银行卡号");
        }
        if (bank == null || !bank.getString("code").equals(info.getString("bank"))) {
            return fail("银行卡号与所属银行不符");
        }
        if (r.s("name").isEmpty()) {
            return fail("请输入持卡人姓名");
        }
        if (r.i("id_card_type") != 1 && r.i("id_card_type") != 2) {
            return fail("请选择证件类型");
        }
        if (r.s("id_card").isEmpty()) {
            return fail("请输入证件号码");
        }
        if (!r.s("mobile").matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        if (r.api.table("bank_cards").first(c -> c.getIntValue("store_id") == store && eq(c.get("bank_num"), num)) != null) {
            return fail("该银行卡已绑定");
        }
        if (r.i("is_default") == 1) {
            for (JSONObject c : r.api.table("bank_cards").filter("store_id", store)) {
                c.put("is_default", 0);
            }
        }
        r.api.table("bank_cards").add(row("store_id", store, "bank_id", bank.getIntValue("id"), "name", r.s("name"),
                "mobile", r.s("mobile"), "bank_num", num, "id_card", r.s("id_card"),
                "id_card_type", r.i("id_card_type"), "is_default", r.i("is_default") == 1 ? 1 : 0));
        return ok();
    }

    /** type 2 bank card (account is a bound card's number), 3 Alipay, 4 WeChat. */
    private static JSONObject withdraw(ShopApi.Req r) {
        int store = r.storeId();
        int type = r.i("type");
        long amount = r.l("amount");
        String account = r.s("account");
        if (type < 2 || type > 4) {
            return fail("请选择提现方式");
        }
        if (amount <= 0) {
            return fail("提现金额必须大于0");
        }
        if (amount > balance(r.api, store)) {
            return fail("可提现余额不足");
        }
        if (account.isEmpty() || r.s("name").isEmpty()) {
            return fail("请填写提现账号和姓名");
        }
        if (type == 2 && r.api.table("bank_cards").first(c -> c.getIntValue("store_id") == store
                && eq(c.get("bank_num"), account)) == null) {
            return fail("请选择已绑定的银行卡");
        }
        long fee = Math.round(amount * 0.006);
        String orderNo = "W" + now() + r.api.table("withdraws").count(w -> true);
        r.api.table("withdraws").add(row("store_id", store, "user_id", r.userId(), "type", type,
                "account", account, "account_name", r.s("name"), "amount", amount, "handle_fee", fee,
                "rate", RATE, "real_amount", amount - fee, "status", 4, "descriptions", "审核中",
                "remark", r.s("remark"), "out_order_no", orderNo));
        r.api.table("bills").add(row("store_id", store, "status", 2, "type", 6, "pay_type", type, "amount", amount));
        return ok();
    }

    /** Records from the start day to the end of the end day (both Unix seconds), newest first. */
    private static JSONObject withdraws(ShopApi.Req r) {
        int store = r.storeId();
        long from = dayStart(r.l("start"));
        long to = dayStart(r.l("end")) + 86400;
        List<JSONObject> rows = r.api.table("withdraws").filter(w -> w.getIntValue("store_id") == store
                && w.getLongValue("created_at") >= from && w.getLongValue("created_at") < to);
        rows = newestFirst(rows);
        rows.replaceAll(w -> {
            JSONObject e = copy(w);
            e.put("username", realname(r.api, w.getIntValue("user_id")));
            return e;
        });
        return ok(page(rows, r.body));
    }

    // ---------------------------------------------------------------- SMS

    private static JSONObject signOf(ShopApi.Req r) {
        return r.api.table("sms_signs").find("store_id", r.storeId());
    }

    /** code 0 when the store has applied for none yet. */
    private static JSONObject signature(ShopApi.Req r) {
        JSONObject s = signOf(r);
        if (s == null) {
            return fail("尚未申请签名");
        }
        JSONObject e = copy(s);
        e.put("licenseShow", r.api.url(s.getString("license")));
        return ok(e);
    }

    /** Review: a signature of 2 to 12 characters, not only digits, passes (1); else it fails (2). */
    static int review(String sign) {
        return sign.length() >= 2 && sign.length() <= 12 && !sign.matches("\\d+") ? 1 : 2;
    }

    private static JSONObject saveSignature(ShopApi.Req r, boolean create) {
        JSONObject s = signOf(r);
        if (create && s != null) {
            return fail("已申请过签名，请在编辑签名中修改");
        }
        if (!create && s == null) {
            return fail("尚未申请签名");
        }
        String license = r.has("license") ? r.s("license") : s == null ? "" : s.getString("license");
        if (r.s("sign_master").isEmpty() || r.s("sign_slave").isEmpty() || license.isEmpty()) {
            return fail("请填写签名并上传营业执照");
        }
        if (s == null) {
            s = r.api.table("sms_signs").add(row("store_id", r.storeId()));
        }
        // a passed signature stays as it is; the others are reviewed again
        for (String k : new String[]{"master", "slave"}) {
            if (s.getIntValue("status_" + k) != 1 || create) {
                s.put("sign_" + k, r.s("sign_" + k));
                s.put("status_" + k, review(r.s("sign_" + k)));
            }
        }
        s.put("license", license);
        return ok();
    }

    private static JSONObject templateOf(ShopApi.Req r, int id) {
        JSONObject t = r.api.table("sms_templates").find(id);
        if (t == null || t.getIntValue("store_id") != r.storeId()) {
            throw refuse("模板不存在");
        }
        return t;
    }

    /** status 3 all, else 0 under review, 1 passed, 2 failed; newest first. */
    private static JSONObject templates(ShopApi.Req r) {
        int store = r.storeId();
        int status = r.has("status") ? r.i("status") : 3;
        List<JSONObject> rows = newestFirst(r.api.table("sms_templates").filter(t -> t.getIntValue("store_id") == store
                && (status == 3 || t.getIntValue("status") == status)));
        rows.replaceAll(t -> {
            JSONObject e = copy(t);
            e.put("temp_id", t.getIntValue("id"));
            e.put("status", String.valueOf(t.getIntValue("status")));
            return e;
        });
        return ok(page(rows, r.body));
    }

    /**
     * Review: a type's content is fixed unless it is 1 (marketing), whose content must tell how to
     * unsubscribe ("退订"), as marketing SMS must; at most 500 characters.
     */
    private static JSONObject saveTemplate(ShopApi.Req r, JSONObject t) {
        JSONObject type = r.api.table("sms_types").find("cate", r.i("cate"));
        if (type == null) {
            return fail("请选择模板类型");
        }
        if (r.s("title").isEmpty() || r.s("content").isEmpty() || r.s("description").isEmpty()) {
            return fail("请填写模板标题、内容和审核说明");
        }
        String content = type.getIntValue("cate") == 1 ? r.s("content") : type.getString("content");
        String reason = content.length() > 500 ? "短信内容不能超过500字"
                : type.getIntValue("cate") == 1 && !content.contains("退订") ? "营销短信须注明退订方式，如：回T退订" : "";
        JSONObject fields = row("store_id", r.storeId(), "title", r.s("title"), "content", content,
                "description", r.s("description"), "cate", type.getIntValue("cate"),
                "status", reason.isEmpty() ? 1 : 2, "reason", reason.isEmpty() ? r.s("description") : reason);
        if (t == null) {
            fields.put("is_open", 1);
            r.api.table("sms_templates").add(fields);
        } else {
            t.putAll(fields);
        }
        return ok();
    }

    private static int smsNum(JSONObject store) {
        return store.getIntValue("sms_num");
    }

    /** Messages one recipient costs: 70 characters in one, 67 a part beyond that. */
    static int parts(String text) {
        return text.length() <= 70 ? 1 : (text.length() + 66) / 67;
    }

    /**
     * Sends a passed marketing template (cate 1, under the marketing signature) to the mobiles
     * given and to the store's customers of the levels given. A mobile that is not 11 digits from
     * 1 fails; each delivered one costs its parts from the SMS balance.
     */
    private static JSONObject send(ShopApi.Req r) {
        JSONObject store = r.store();
        JSONObject sign = signOf(r);
        JSONObject t = r.api.table("sms_templates").find(r.i("id"));
        if (t == null || t.getIntValue("store_id") != store.getIntValue("id")) {
            return fail("请选择短信模板");
        }
        if (t.getIntValue("status") != 1) {
            return fail("该模板未通过审核");
        }
        int cate = t.getIntValue("cate");
        if (sign == null || sign.getIntValue(cate == 1 ? "status_slave" : "status_master") != 1) {
            return fail("短信签名未通过审核");
        }
        Set<String> mobiles = new LinkedHashSet<>();
        for (String m : r.s("mobiles").split(",")) {
            if (!m.trim().isEmpty()) {
                mobiles.add(m.trim());
            }
        }
        JSONArray levels = r.body.getJSONArray("level_id");
        if (levels != null) {
            for (JSONObject c : r.api.table("customers").filter(c -> c.getIntValue("store_id") == store.getIntValue("id"))) {
                if (levels.contains(c.getIntValue("level_id")) && c.getString("mobile") != null) {
                    mobiles.add(c.getString("mobile"));
                }
            }
        }
        if (mobiles.isEmpty()) {
            return fail("请选择接收人");
        }
        String text = "【" + sign.getString(cate == 1 ? "sign_slave" : "sign_master") + "】" + t.getString("content");
        JSONObject msg = row("store_id", store.getIntValue("id"), "user_id", r.userId(), "template_id", t.getIntValue("id"),
                "title", t.getString("title"), "content", text);
        String error = deliver(store, msg, new ArrayList<>(mobiles));
        if (error != null) {
            return fail(error);
        }
        r.api.table("sms_msgs").add(msg);
        return ok();
    }

    /**
     * Fills success, fail and total (the messages used) of msg and takes them off the balance; an
     * error when it can't pay.
     */
    private static String deliver(JSONObject store, JSONObject msg, List<String> mobiles) {
        JSONArray success = new JSONArray();
        JSONArray failed = new JSONArray();
        for (String m : mobiles) {
            (m.matches("1\\d{10}") ? success : failed).add(m);
        }
        int cost = success.size() * parts(msg.getString("content"));
        if (cost > smsNum(store)) {
            return "短信余额不足，请充值";
        }
        store.put("sms_num", smsNum(store) - cost);
        msg.put("total", cost);
        msg.put("success", success);
        msg.put("fail", failed);
        return null;
    }

    /** Sends the failed numbers of a batch again, as a new batch. */
    private static JSONObject sendAgain(ShopApi.Req r) {
        JSONObject store = r.store();
        JSONObject old = r.api.table("sms_msgs").find(r.i("id"));
        if (old == null || old.getIntValue("store_id") != store.getIntValue("id")) {
            return fail("短信记录不存在");
        }
        List<String> mobiles = old.getJSONArray("fail").toJavaList(String.class);
        if (mobiles.isEmpty()) {
            return fail("没有发送失败的号码");
        }
        JSONObject msg = row("store_id", store.getIntValue("id"), "user_id", r.userId(),
                "template_id", old.getIntValue("template_id"), "title", old.getString("title"),
                "content", old.getString("content"));
        String error = deliver(store, msg, mobiles);
        if (error != null) {
            return fail(error);
        }
        if (msg.getJSONArray("success").isEmpty()) {
            return fail("号码无效，重新发送失败");
        }
        r.api.table("sms_msgs").add(msg);
        return ok();
    }

    /** The sent batches, newest first, with the SMS balance as "count". */
    private static JSONObject messages(ShopApi.Req r) {
        JSONObject store = r.store();
        JSONObject reply = ok(page(newestFirst(r.api.table("sms_msgs").filter("store_id", store.getIntValue("id"))), r.body));
        reply.put("count", smsNum(store));
        return reply;
    }

    /**
     * An order for amount / SMS_PRICE messages (a multiple of 10) paid by type 3 Alipay or 4 WeChat
     * Pay: msg carries what the paying app needs. The order stays unpaid, since no paying app can
     * confirm it here, and the balance does not change.
     */
    private static JSONObject buySms(ShopApi.Req r) {
        int store = r.storeId();
        long amount = r.l("amount");
        int type = r.i("type");
        if (amount <= 0 || amount % (10 * SMS_PRICE) != 0) {
            return fail("只能充值以10为倍数的短信数量条数");
        }
        if (type != 3 && type != 4) {
            return fail("请选择付款类型");
        }
        String orderNo = "S" + now() + r.api.table("sms_orders").count(o -> true);
        r.api.table("sms_orders").add(row("store_id", store, "user_id", r.userId(), "count", amount / SMS_PRICE,
                "amount", amount, "type", type, "status", 0, "order_no", orderNo));
        JSONObject reply = ok();
        if (type == 3) {
            reply.put("msg", "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + orderNo
                    + "&total_amount=" + amount / 100.0 + "&subject=短信充值&sign=standin");
        } else {
            reply.put("msg", row("appid", "wxstandin", "partnerid", "standin", "prepayid", orderNo,
                    "noncestr", orderNo, "timestamp", now(), "sign", "standin"));
        }
        return reply;
    }

    /** Orders from the start day to the end of the end day (Unix seconds), newest first. */
    private static JSONObject smsOrders(ShopApi.Req r) {
        int store = r.storeId();
        long from = dayStart(r.l("start_at"));
        long to = dayStart(r.l("end_at")) + 86400;
        List<JSONObject> rows = newestFirst(r.api.table("sms_orders").filter(o -> o.getIntValue("store_id") == store
                && o.getLongValue("created_at") >= from && o.getLongValue("created_at") < to));
        rows.replaceAll(o -> row("amount", o.getLongValue("amount"), "created_at", o.getIntValue("created_at"),
                "type", o.getIntValue("type"), "title_str", "短信充值" + o.getIntValue("count") + "条",
                "show_str", o.getIntValue("status") == 1 ? "已支付" : "未支付",
                "username", realname(r.api, o.getIntValue("user_id"))));
        return ok(page(rows, r.body));
    }

    // ---------------------------------------------------------------- staff and roles

    /** A staff member's {sid, gid} pairs; an account made elsewhere has its store and role. */
    static JSONArray pairs(JSONObject u) {
        JSONArray p = u.getJSONArray("stores");
        if (p == null) {
            p = new JSONArray();
            p.add(row("sid", u.getIntValue("store_id"), "gid", u.getIntValue("role_id")));
        }
        return p;
    }

    private static JSONObject pairOf(JSONObject u, int store) {
        for (Object o : pairs(u)) {
            if (((JSONObject) o).getIntValue("sid") == store) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static List<JSONObject> staffOfStore(ShopApi api, int store) {
        return api.table("users").filter(u -> pairOf(u, store) != null);
    }

    private static JSONArray staff(ShopApi.Req r) {
        int store = r.storeId();
        String key = r.s("keyword");
        JSONArray out = new JSONArray();
        for (JSONObject u : staffOfStore(r.api, store)) {
            if (!key.isEmpty() && !nz(u.getString("realname")).contains(key) && !nz(u.getString("mobile")).contains(key)) {
                continue;
            }
            JSONObject role = r.api.table("roles").find(pairOf(u, store).getIntValue("gid"));
            out.add(row("id", u.getIntValue("id"), "mobile", u.getString("mobile"), "realname", u.getString("realname"),
                    "groupName", role == null ? "" : role.getString("name"),
                    "status", u.containsKey("status") ? u.getIntValue("status") : 1,
                    "avatar", r.api.url(u.getString("avatar")), "is_boss", u.containsKey("stores") ? 0 : 1));
        }
        return out;
    }

    private static JSONObject staffOf(ShopApi.Req r, int id) {
        JSONObject u = r.api.table("users").find(id);
        if (u == null || pairOf(u, r.storeId()) == null) {
            throw refuse("员工不存在");
        }
        return u;
    }

    private static JSONObject staffDetail(ShopApi.Req r, JSONObject u) {
        JSONArray stores = new JSONArray();
        for (Object o : pairs(u)) {
            JSONObject s = r.api.table("stores").find(((JSONObject) o).getIntValue("sid"));
            JSONObject g = r.api.table("roles").find(((JSONObject) o).getIntValue("gid"));
            stores.add(row("store", row("id", s == null ? 0 : s.getIntValue("id"), "name", s == null ? "" : s.getString("name")),
                    "group", row("id", g == null ? 0 : g.getIntValue("id"), "name", g == null ? "" : g.getString("name"))));
        }
        return row("id", u.getIntValue("id"), "realname", u.getString("realname"), "mobile", u.getString("mobile"),
                "gender", u.getIntValue("gender"), "hiredate", nz(u.getString("hiredate")), "birth", nz(u.getString("birth")),
                "avatar", r.api.url(u.getString("avatar")), "user_store", stores);
    }

    /** The stores of the current store's merchant. */
    private static List<JSONObject> merchantStores(ShopApi.Req r) {
        String merchant = r.store().getString("merchant_name");
        return r.api.table("stores").filter(s -> eq(s.get("merchant_name"), merchant));
    }

    /** status 1: the enabled ones. */
    private static JSONArray stores(ShopApi.Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject s : merchantStores(r)) {
            if (!r.has("status") || s.getIntValue("status") == r.i("status")) {
                out.add(row("id", s.getIntValue("id"), "name", s.getString("name"), "status", s.getIntValue("status"),
                        "address", nz(s.getString("address"))));
            }
        }
        return out;
    }

    private static JSONObject saveStaff(ShopApi.Req r, JSONObject u) {
        if (u != null && !u.containsKey("stores")) {
            return fail("该账号无法编辑");
        }
        String mobile = r.s("mobile");
        if (r.s("realname").isEmpty()) {
            return fail("请输入员工名字");
        }
        if (!mobile.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        JSONObject other = r.api.table("users").find("mobile", mobile);
        if (other != null && other != u) {
            return fail("该手机号已注册");
        }
        if (r.s("password").length() < 6) {
            return fail("密码不能少于6位");
        }
        JSONArray pairs = r.body.getJSONArray("stores");
        if (pairs == null || pairs.isEmpty()) {
            return fail("请为员工选择门店及权限");
        }
        List<JSONObject> mine = merchantStores(r);
        for (Object o : pairs) {
            JSONObject p = (JSONObject) o;
            JSONObject g = r.api.table("roles").find(p.getIntValue("gid"));
            if (mine.stream().noneMatch(s -> s.getIntValue("id") == p.getIntValue("sid"))
                    || g == null || g.getIntValue("store_id") != p.getIntValue("sid")) {
                return fail("门店或角色选择有误，请检查");
            }
        }
        JSONObject first = pairs.getJSONObject(0);
        JSONObject fields = row("realname", r.s("realname"), "mobile", mobile, "password", r.s("password"),
                "stores", pairs, "store_id", first.getIntValue("sid"), "role_id", first.getIntValue("gid"));
        for (String k : new String[]{"hiredate", "birth", "gender"}) {
            if (r.has(k)) {
                fields.put(k, r.body.get(k));
            }
        }
        if (u == null) {
            JSONObject n = row("avatar", "/static/avatar.png", "gender", 0, "birth", "", "hiredate", "",
                    "open_id_app", "", "is_test", 0, "status", 1);
            n.putAll(fields);
            r.api.table("users").add(n);
        } else {
            u.putAll(fields);
        }
        return ok();
    }

    /** status 1 in use, 0 disabled: a disabled member's sessions end. */
    private static JSONObject lockStaff(ShopApi.Req r) {
        JSONObject u = staffOf(r, r.i("id"));
        if (!u.containsKey("stores")) {
            return fail("该账号无法禁用");
        }
        u.put("status", r.i("status") == 1 ? 1 : 0);
        if (r.i("status") != 1) {
            r.api.endSessions(u.getIntValue("id"));
        }
        return ok();
    }

    private static JSONObject deleteStaff(ShopApi.Req r) {
        JSONObject u = staffOf(r, r.i("id"));
        if (!u.containsKey("stores")) {
            return fail("该账号无法删除");
        }
        r.api.table("users").delete(u.getIntValue("id"));
        r.api.endSessions(u.getIntValue("id"));
        return ok();
    }

    private static JSONObject groupOf(ShopApi.Req r, int id) {
        JSONObject g = r.api.table("roles").find(id);
        if (g == null || g.getIntValue("store_id") != r.storeId()) {
            throw refuse("角色不存在");
        }
        return g;
    }

    private static int members(ShopApi api, JSONObject role) {
        int store = role.getIntValue("store_id");
        return (int) staffOfStore(api, store).stream()
                .filter(u -> pairOf(u, store).getIntValue("gid") == role.getIntValue("id")).count();
    }

    private static JSONArray groups(ShopApi.Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject g : r.api.table("roles").filter("store_id", r.storeId())) {
            out.add(row("id", g.getIntValue("id"), "name", g.getString("name"), "num", members(r.api, g)));
        }
        return out;
    }

    /** rules are authority ids; the role keeps their codes. */
    private static JSONObject saveGroup(ShopApi.Req r, JSONObject g) {
        int store = r.storeId();
        String name = r.s("name");
        if (name.isEmpty()) {
            return fail("请输入角色名称");
        }
        if (r.api.table("roles").first(o -> o.getIntValue("store_id") == store && eq(o.get("name"), name) && o != g) != null) {
            return fail("角色名称已存在");
        }
        JSONArray codes = new JSONArray();
        JSONArray rules = r.body.getJSONArray("rules");
        for (Object id : rules == null ? new JSONArray() : rules) {
            JSONObject a = r.api.table("auths").find(Integer.parseInt(String.valueOf(id)));
            if (a != null && !codes.contains(a.getString("code"))) {
                codes.add(a.getString("code"));
            }
        }
        if (codes.isEmpty()) {
            return fail("未选择权限");
        }
        if (g == null) {
            r.api.table("roles").add(row("name", name, "store_id", store, "auths", codes));
        } else {
            g.put("name", name);
            g.put("auths", codes);
        }
        return ok();
    }

    private static JSONObject deleteGroup(ShopApi.Req r) {
        JSONObject g = groupOf(r, r.i("id"));
        if (members(r.api, g) > 0) {
            return fail("该角色组下仍有员工，无法删除");
        }
        r.api.table("roles").delete(g.getIntValue("id"));
        return ok();
    }

    private static JSONArray roleAuths(ShopApi.Req r) {
        JSONObject role = r.api.table("roles").find(r.user.getIntValue("role_id"));
        return role == null ? new JSONArray() : role.getJSONArray("auths");
    }

    /** {index, customer, transaction, myself}: each {child_recursive: [node]}; is_show from granted. */
    static JSONObject tree(ShopApi api, JSONArray granted) {
        JSONObject out = new JSONObject(true);
        for (String section : SECTIONS) {
            JSONArray top = new JSONArray();
            for (String line : TREE) {
                if (line.startsWith(section + " ")) {
                    top.add(node(api, api.table("auths").find("code", line.split(" ")[1]), granted));
                }
            }
            out.put(section, row("title_en", section, "child_recursive", top));
        }
        return out;
    }

    private static JSONObject node(ShopApi api, JSONObject a, JSONArray granted) {
        JSONArray children = new JSONArray();
        for (JSONObject c : api.table("auths").filter("parent", a.getString("code"))) {
            children.add(node(api, c, granted));
        }
        return row("id", a.getIntValue("id"), "title", a.getString("title"), "title_en", a.getString("code"),
                "is_show", granted != null && granted.contains(a.getString("code")) ? 1 : 0, "child_recursive", children);
    }

    // ---------------------------------------------------------------- helpers

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>(rows);
        out.sort((a, b) -> b.getIntValue("created_at") != a.getIntValue("created_at")
                ? b.getIntValue("created_at") - a.getIntValue("created_at") : b.getIntValue("id") - a.getIntValue("id"));
        return out;
    }

    private static long dayStart(long seconds) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate day = Instant.ofEpochSecond(seconds).atZone(zone).toLocalDate();
        return day.atStartOfDay(zone).toEpochSecond();
    }

    private static String realname(ShopApi api, int userId) {
        JSONObject u = api.table("users").find(userId);
        return u == null ? "" : u.getString("realname");
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}

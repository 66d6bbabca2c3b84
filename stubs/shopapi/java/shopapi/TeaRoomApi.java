/*
 * Serves the tea-room paths that register wires onto ShopApi, keeping all state in ShopApi's
 * shared tables. A room order is a reserves row that goes from booked (0, via book) or in use (1,
 * via orderNow or start) to finished (2, via pay) or cancelled (3); goods and meal lines in
 * reserve_goods can only be changed while the order is at status 0 or 1. timing and lineOut
 * compute the room charge and the line totals, and reserveOut and pay both read them. pay takes
 * money first from goods-group balances, then from the customer's balance and gift balance, and
 * lowers goods stock. Tea storage rows are created, listed and taken out; taking them out checks
 * an SMS code through StartApi.checkSms.
 */
package shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static shopapi.ShopApi.copy;
import static shopapi.ShopApi.eq;
import static shopapi.ShopApi.fail;
import static shopapi.ShopApi.now;
import static shopapi.ShopApi.ok;
import static shopapi.ShopApi.page;
import static shopapi.ShopApi.refuse;
import static shopapi.ShopApi.row;

/**
 * Part of the stand-in for the shop backend (see ShopApi). The tea-room paths: rooms, bookings and
 * room orders (with their goods, timing and settlement), tea storage with its SMS pick-up code,
 * the room order's goods picker, messages and exception orders. The tea-storage goods picker
 * (/mobile/goods/orderList) is the cashier's.
 *
 * Tables it keeps: rooms {store_id, name, price, price_vip, norm "min-max", status 1|0
 * (maintenance), rule (seconds a price covers)}; reserves {store_id, room_id, order_no,
 * customer_id, person, phone, num (0: ordered on the spot), reach_at, remark, uid, username,
 * status 0 booked|1 in use|2 finished|3 cancelled, start_at, end_time, and once paid: type (pay
 * type), amount, real_total_amount, balance, handsel_balance, other_amount, arrears_amount,
 * group_info, info, finish_username, total_time, free_time, fee_time, time_amount,
 * real_time_amount}; reserve_goods (the goods and meal lines of a reserve) {reserve_id, goods_id,
 * group_id, type, num, price (real unit price), price_origin, discount_type, and the goods'
 * title, unit, image, price_vip, price_group, price_meal, duration, discount as added};
 * storage_teas {store_id, order_no, customer_id, uid, status 1 stored|2 taken, totalPrice,
 * created_at, revoke_at, goods [{id, goods_id, name, unit, image, sn, price, num (left),
 * take_num}], log [{username, created_at}]}; notices {store_id (0: every store), type 1-5,
 * title, content}. Amounts in cents, times in unix seconds.
 *
 * Tables of other parts it reads: users, stores, sms (start); goods {store_id, title, image,
 * unit, sn, qrcode, storage_id, price, price_vip, stock, cid1, cid2} (inventory); customers {name, mobile,
 * cate, level_id, balance, handsel_balance, goods_group [{id, group_id, balance}]} and
 * customer_levels {name, discount} (customers); meals {store_id, type 2 tea-room packages, title,
 * image, unit, price0, price, duration, room_id [..]} and sales {good_id [..], discount_condition
 * [{condition, discount}], start_at, end_at} (back office); goods_groups {name, goods
 * [{storage_id, price}]} (goods groups); reserve_repays {reserve_id, ...} (cashier's debt
 * repayment); orders (cashier) for the exception list. A missing field reads as empty or 0.
 */
public class TeaRoomApi {

    /** The message the settlement screen takes for a completed payment. */
    static final String PAID = "支付成功，请尽快处理该笔订单（发货或联系商家等）";

    private static final Random RANDOM = new Random();

    public static void register(ShopApi api) {
        api.on("/mobile/room/index", r -> ok(roomGroups(r)));
        api.on("/mobile/room/show", r -> ok(roomOut(r.api, room(r, r.i("id")))));
        api.on("/mobile/room/create", r -> saveRoom(r, null));
        api.on("/mobile/room/update", r -> saveRoom(r, room(r, r.i("id"))));
        api.on("/mobile/room/delete", r -> deleteRoom(r));
        api.on("/mobile/reserve/reserve", r -> book(r));
        api.on("/mobile/reserve/createReserve", r -> orderNow(r));
        api.on("/mobile/reserve/roomReserveList", r -> ok(roomReserves(r)));
        api.on("/mobile/reserve/index", r -> ok(reserveList(r)));
        api.on("/mobile/reserve/showReserve", r -> ok(reserveOut(r.api, reserve(r, r.i("id")))));
        api.on("/mobile/reserve/reserveUpdate", r -> updateReserve(r));
        api.on("/mobile/reserve/cancelReserve", r -> cancel(r));
        api.on("/mobile/reserve/startReserve", r -> start(r));
        api.on("/mobile/reserve/addGoods", r -> addGoods(r));
        api.on("/mobile/reserve/delReserveGoods", r -> cutGoods(r));
        api.on("/mobile/reserve/updateDiscountType", r -> changeDiscount(r));
        api.on("/mobile/reserve/payReserve", r -> pay(r));
        api.on("/mobile/reserve/printRoomOrder", r -> print(r));
        api.on("/mobile/reserveRepay/index", r -> ok(repayments(r)));
        api.on("/mobile/scan/room", r -> scan(r));
        api.on("/mobile/goods/roomList", r -> ok(roomGoods(r)));
        api.on("/mobile/storageTea/create", r -> store(r));
        api.on("/mobile/storageTea/index", r -> ok(storageList(r)));
        api.on("/mobile/storageTea/show", r -> ok(storageOut(r.api, storage(r, r.i("id")))));
        api.on("/mobile/storageTea/take", r -> take(r));
        api.on("/mobile/yunpian/check", r -> smsCheck(r));
        api.on("/mobile/yunpian/teaSend", r -> teaCode(r));
        api.on("/mobile/notice/index", r -> ok(notices(r)));
        api.on("/mobile/index/exception", r -> ok(exceptionOrders(r)));
    }

    // ---------------------------------------------------------------- rooms

    static JSONObject room(ShopApi.Req r, int id) {
        JSONObject room = r.api.table("rooms").find(id);
        if (room == null || room.getIntValue("store_id") != r.storeId()) {
            throw refuse("房间不存在");
        }
        return room;
    }

    /** 2 when one of the room's orders is in use, 1 when one is booked, else 0. */
    static int reserveStatus(ShopApi api, JSONObject room) {
        List<JSONObject> open = api.table("reserves").filter(b -> eq(b.get("room_id"), room.get("id"))
                && b.getIntValue("status") <= 1);
        if (open.stream().anyMatch(b -> b.getIntValue("status") == 1)) {
            return 2;
        }
        return open.isEmpty() ? 0 : 1;
    }

    static JSONObject roomOut(ShopApi api, JSONObject room) {
        JSONObject store = api.table("stores").find(room.getIntValue("store_id"));   // sid, mid: the tea-room package screens read them
        return row("id", room.getIntValue("id"), "name", room.getString("name"),
                "price", room.getLongValue("price"), "price_vip", room.getLongValue("price_vip"),
                "norm", room.getString("norm"), "rule", room.getLongValue("rule"),
                "status", room.getIntValue("status"), "reserve_status", reserveStatus(api, room),
                "qrcode_url", str(room, "qrcode_url"), "sid", room.getIntValue("store_id"),
                "mid", store == null ? 0 : store.getIntValue("user_id"));
    }

    /** One page of the store's rooms, as arrays of rooms sharing a norm (smallest norm first). */
    private static JSONArray roomGroups(ShopApi.Req r) {
        int store = r.has("sid") && r.i("sid") > 0 ? r.i("sid") : r.storeId();
        List<JSONObject> rooms = r.api.table("rooms").filter("store_id", store);
        rooms.sort(Comparator.comparingInt((JSONObject o) -> normMin(o.getString("norm")))
                .thenComparing(o -> o.getString("norm")).thenComparingInt(o -> o.getIntValue("id")));
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        for (Object o : page(rooms, r.body)) {
            JSONObject room = (JSONObject) o;
            groups.computeIfAbsent(room.getString("norm"), n -> new JSONArray()).add(roomOut(r.api, room));
        }
        return new JSONArray(new ArrayList<>(groups.values()));
    }

    static int normMin(String norm) {
        try {
            return Integer.parseInt(String.valueOf(norm).split("-")[0].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JSONObject saveRoom(ShopApi.Req r, JSONObject room) {
        if (r.s("name").isEmpty()) {
            return fail("请输入房间名称");
        }
        if (r.i("status") != 0 && r.i("status") != 1) {
            return fail("请选择房间状态");
        }
        if (r.l("price") < 0 || r.l("price_vip") < 0 || r.l("rule") <= 0) {
            return fail("房间价格或时长不正确");
        }
        JSONObject fields = row("name", r.s("name"), "price", r.l("price"), "price_vip", r.l("price_vip"),
                "norm", r.s("norm"), "status", r.i("status"), "rule", r.l("rule"));
        if (room == null) {
            fields.put("store_id", r.storeId());
            fields.put("qrcode_url", "");
            room = r.api.table("rooms").add(fields);
        } else {
            room.putAll(fields);
        }
        return ok(row("id", room.getIntValue("id"), "storeId", room.getIntValue("store_id")));
    }

    private static JSONObject deleteRoom(ShopApi.Req r) {
        JSONObject room = room(r, r.i("id"));
        if (reserveStatus(r.api, room) != 0) {
            return fail("该房间有未完成的预约，不能删除");
        }
        r.api.table("rooms").delete(room.getIntValue("id"));
        return ok();
    }

    // ---------------------------------------------------------------- bookings and room orders

    static JSONObject reserve(ShopApi.Req r, int id) {
        JSONObject b = r.api.table("reserves").find(id);
        if (b == null || b.getIntValue("store_id") != r.storeId()) {
            throw refuse("预约单不存在");
        }
        return b;
    }

    private static JSONObject openRoom(ShopApi.Req r, int id) {
        JSONObject room = room(r, id);
        if (room.getIntValue("status") != 1) {
            throw refuse("该房间维护中");
        }
        return room;
    }

    private static JSONObject newReserve(ShopApi.Req r, JSONObject room, int status) {
        JSONObject b = row("store_id", r.storeId(), "room_id", room.getIntValue("id"), "order_no", "",
                "customer_id", 0, "person", "", "phone", "", "num", 0, "reach_at", now(), "remark", "",
                "uid", r.userId(), "username", r.user.getString("realname"), "status", status,
                "start_at", 0, "end_time", 0, "arrears_amount", 0L);
        r.api.table("reserves").add(b);
        b.put("order_no", "RS" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + b.getIntValue("id"));
        return b;
    }

    /** A booking: reach_at comes as "yyyy-MM-dd HH:mm:ss". */
    private static JSONObject book(ShopApi.Req r) {
        JSONObject room = openRoom(r, r.i("room_id"));
        if (r.s("person").isEmpty() || r.s("phone").isEmpty()) {
            return fail("请输入联系人和联系方式");
        }
        if (r.i("num") <= 0) {
            return fail("请输入预约人数");
        }
        int reach = seconds(r.s("reach_at"));
        JSONObject b = newReserve(r, room, 0);
        b.putAll(row("person", r.s("person"), "phone", r.s("phone"), "num", r.i("num"), "reach_at", reach,
                "remark", r.s("remark"), "end_time", reach + room.getIntValue("rule")));
        return ok(row("id", b.getIntValue("id")));
    }

    static int seconds(String time) {
        try {
            return (int) (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000);
        } catch (ParseException e) {
            throw refuse("请选择预约时间");
        }
    }

    /** Ordered on the spot: the room is in use from now, with the goods sent. */
    private static JSONObject orderNow(ShopApi.Req r) {
        JSONObject room = openRoom(r, r.i("room_id"));
        if (reserveStatus(r.api, room) == 2) {
            return fail("该房间使用中");
        }
        JSONObject b = newReserve(r, room, 1);
        b.put("start_at", now());
        b.put("end_time", now() + room.getIntValue("rule"));
        JSONArray goods = r.body.getJSONArray("goods");
        for (int i = 0; goods != null && i < goods.size(); i++) {
            addLine(r, b, goods.getJSONObject(i));
        }
        return ok(row("id", b.getIntValue("id")));
    }

    private static JSONObject roomReserves(ShopApi.Req r) {
        JSONObject room = room(r, r.i("room_id"));
        List<JSONObject> open = r.api.table("reserves").filter(b -> eq(b.get("room_id"), room.get("id"))
                && b.getIntValue("status") <= 1);
        open.sort(Comparator.comparingInt(b -> b.getIntValue("reach_at")));
        JSONArray out = new JSONArray();
        for (JSONObject b : open) {
            out.add(row("id", b.getIntValue("id"), "room_id", b.getIntValue("room_id"),
                    "order_no", b.getString("order_no"), "num", b.getIntValue("num"), "person", b.getString("person"),
                    "phone", b.getString("phone"), "reach_at", b.getIntValue("reach_at"),
                    "start_at", b.getIntValue("start_at"), "status", b.getIntValue("status")));
        }
        return row("reserve_status", reserveStatus(r.api, room), "room_reserve", out);
    }

    /** The store's room orders, newest first: status 1001 all, 0-3 by status, 4 those in debt. */
    private static JSONArray reserveList(ShopApi.Req r) {
        int store = r.storeId();
        int status = r.has("status") ? r.i("status") : 1001;
        String keyword = r.s("keyword");
        List<JSONObject> rows = r.api.table("reserves").filter(b -> b.getIntValue("store_id") == store
                && (status == 1001 || (status == 4 ? b.getLongValue("arrears_amount") > 0 : b.getIntValue("status") == status)));
        rows.removeIf(b -> !keyword.isEmpty() && !(b.getString("order_no").contains(keyword)
                || b.getString("person").contains(keyword) || b.getString("phone").contains(keyword)
                || roomName(r.api, b).contains(keyword)));
        rows.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
        JSONArray out = new JSONArray();
        for (Object o : page(rows, r.body)) {
            JSONObject b = (JSONObject) o;
            out.add(row("id", b.getIntValue("id"), "order_no", b.getString("order_no"), "status", b.getIntValue("status"),
                    "start_at", b.getLongValue("start_at"), "end_at", b.getIntValue("status") == 2 ? b.getLongValue("end_time") : 0L,
                    "created_at", b.getLongValue("created_at"), "room_id", b.getIntValue("room_id"),
                    "room_name", roomName(r.api, b), "num", b.getIntValue("num"), "person", b.getString("person"),
                    "phone", b.getString("phone"), "username", b.getString("username"),
                    "arrears_amount", b.getLongValue("arrears_amount"), "customer_id", b.getIntValue("customer_id")));
        }
        return out;
    }

    static String roomName(ShopApi api, JSONObject b) {
        JSONObject room = api.table("rooms").find(b.getIntValue("room_id"));
        return room == null ? "" : room.getString("name");
    }

    private static JSONObject updateReserve(ShopApi.Req r) {
        JSONObject b = reserve(r, r.i("id"));
        if (b.getIntValue("status") > 1) {
            return fail("该订单已结束，不能修改");
        }
        if (r.has("customer_id") && r.i("customer_id") != 0 && customer(r.api, r.i("customer_id")) == null) {
            return fail("客户不存在");
        }
        if (r.has("room_id") && r.i("room_id") != b.getIntValue("room_id")) {
            openRoom(r, r.i("room_id"));
            b.put("room_id", r.i("room_id"));
        }
        for (String key : new String[]{"customer_id", "num", "reach_at"}) {
            if (r.has(key)) {
                b.put(key, r.i(key));
            }
        }
        for (String key : new String[]{"person", "phone", "remark"}) {
            if (r.has(key)) {
                b.put(key, r.s(key));
            }
        }
        return ok();
    }

    private static JSONObject cancel(ShopApi.Req r) {
        JSONObject b = reserve(r, r.i("id"));
        if (b.getIntValue("status") != 0) {
            return fail("只有待开始的预约可以取消");
        }
        b.put("status", 3);
        return ok();
    }

    /** The guest arrived: timing starts now, with the goods sent as the order's lines. */
    private static JSONObject start(ShopApi.Req r) {
        JSONObject b = reserve(r, r.i("id"));
        if (b.getIntValue("status") != 0) {
            return fail("该预约已开始或已结束");
        }
        JSONObject room = openRoom(r, b.getIntValue("room_id"));
        if (reserveStatus(r.api, room) == 2) {
            return fail("该房间使用中");
        }
        JSONArray goods = r.body.getJSONArray("goods");
        if (goods != null) {
            r.api.table("reserve_goods").delete(l -> eq(l.get("reserve_id"), b.get("id")));
            for (int i = 0; i < goods.size(); i++) {
                addLine(r, b, goods.getJSONObject(i));
            }
        }
        b.put("status", 1);
        b.put("start_at", now());
        b.put("end_time", now() + room.getIntValue("rule"));
        return ok();
    }

    // ---------------------------------------------------------------- goods of a room order

    static List<JSONObject> lines(ShopApi api, JSONObject b) {
        return api.table("reserve_goods").filter("reserve_id", b.getIntValue("id"));
    }

    private static JSONObject line(ShopApi api, JSONObject b, JSONObject g) {
        return api.table("reserve_goods").first(l -> eq(l.get("reserve_id"), b.get("id"))
                && eq(l.get("goods_id"), g.get("goods_id")) && l.getIntValue("group_id") == g.getIntValue("group_id")
                && l.getIntValue("type") > 0 == g.getIntValue("type") > 0);
    }

    private static JSONObject openReserve(ShopApi.Req r, int id) {
        JSONObject b = reserve(r, id);
        if (b.getIntValue("status") > 1) {
            throw refuse("该订单已结束");
        }
        return b;
    }

    /** Adds num of a goods (type 0) or meal (type > 0) at real_price each. */
    static void addLine(ShopApi.Req r, JSONObject b, JSONObject g) {
        double num = g.getDoubleValue("num");
        if (num <= 0) {
            return;
        }
        JSONObject l = line(r.api, b, g);
        if (l == null) {
            JSONObject item = g.getIntValue("type") > 0 ? mealItem(r, meal(r, g.getIntValue("goods_id")), b.getIntValue("room_id"))
                    : goodsItem(r, goods(r, g.getIntValue("goods_id")), b.getIntValue("customer_id"), g.getIntValue("group_id"));
            l = row("reserve_id", b.getIntValue("id"), "goods_id", item.getIntValue("id"),
                    "group_id", item.getIntValue("group_id"), "group_name", item.getString("group_name"),
                    "type", item.getIntValue("type"), "title", item.getString("title"), "unit", item.getString("unit"),
                    "image", item.getString("image"), "duration", item.getLongValue("duration"),
                    "price_origin", item.getLongValue("price"), "price_vip", item.getLongValue("price_vip"),
                    "price_group", item.getLongValue("price_group"), "price_meal", item.getLongValue("price_meal"),
                    "discount", item.getString("discount"), "num", 0d);
            r.api.table("reserve_goods").add(l);
        }
        if (l.getIntValue("type") == 0 && l.getDoubleValue("num") + num > stockOf(r.api, l) ) {
            throw refuse("数量不能大于库存");
        }
        l.put("num", l.getDoubleValue("num") + num);
        price(l, g);
    }

    /** The line takes the discount type and real unit price sent with g. */
    private static void price(JSONObject l, JSONObject g) {
        if (g.containsKey("discount_type")) {
            l.put("discount_type", g.getIntValue("discount_type"));
        }
        l.put("price", g.containsKey("real_price") ? Math.round(g.getDoubleValue("real_price")) : l.getLongValue("price_origin"));
    }

    private static double stockOf(ShopApi api, JSONObject l) {
        JSONObject g = api.table("goods").find(l.getIntValue("goods_id"));
        return g == null ? 0 : g.getDoubleValue("stock");
    }

    private static JSONObject addGoods(ShopApi.Req r) {
        JSONObject b = openReserve(r, r.i("id"));
        JSONArray goods = r.body.getJSONArray("goods");
        if (goods == null || goods.isEmpty()) {
            return fail("请选择商品");
        }
        for (int i = 0; i < goods.size(); i++) {
            addLine(r, b, goods.getJSONObject(i));
        }
        return ok();
    }

    private static JSONObject cutGoods(ShopApi.Req r) {
        JSONObject b = openReserve(r, r.i("reserve_id"));
        JSONObject l = line(r.api, b, r.body.getIntValue("type") > 0 ? r.body : withType(r.api, b, r.body));
        if (l == null) {
            return fail("该商品不在订单中");
        }
        double left = l.getDoubleValue("num") - r.body.getDoubleValue("num");
        if (left <= 0) {
            r.api.table("reserve_goods").delete(l.getIntValue("id"));
        } else {
            l.put("num", left);
            price(l, r.body);
        }
        return ok();
    }

    /** The cut and discount requests carry no type: the line of that goods and group is meant. */
    private static JSONObject withType(ShopApi api, JSONObject b, JSONObject g) {
        JSONObject l = api.table("reserve_goods").first(x -> eq(x.get("reserve_id"), b.get("id"))
                && eq(x.get("goods_id"), g.get("goods_id")) && x.getIntValue("group_id") == g.getIntValue("group_id"));
        JSONObject out = copy(g);
        out.put("type", l == null ? 0 : l.getIntValue("type"));
        return out;
    }

    private static JSONObject changeDiscount(ShopApi.Req r) {
        JSONObject b = openReserve(r, r.i("reserve_id"));
        JSONObject l = line(r.api, b, withType(r.api, b, r.body));
        if (l == null) {
            return fail("该商品不在订单中");
        }
        price(l, r.body);
        return ok();
    }

    static JSONObject lineOut(ShopApi api, JSONObject l) {
        double num = l.getDoubleValue("num");
        long total = Math.round(l.getLongValue("price_origin") * num);
        long real = Math.round(l.getLongValue("price") * num);
        JSONObject out = row("id", l.getIntValue("id"), "goods_id", l.getIntValue("goods_id"),
                "group_id", l.getIntValue("group_id"), "group_name", str(l, "group_name"), "type", l.getIntValue("type"),
                "title", str(l, "title"), "unit", str(l, "unit"), "image", api.url(str(l, "image")),
                "stock", l.getIntValue("type") > 0 ? 0d : stockOf(api, l), "duration", l.getLongValue("duration"),
                "discount", str(l, "discount"), "price_vip", l.getLongValue("price_vip"),
                "price_group", l.getLongValue("price_group"), "price_meal", l.getLongValue("price_meal"),
                "price_origin", l.getLongValue("price_origin"), "price", l.getLongValue("price"), "num", num,
                "discount_type", l.getIntValue("discount_type"), "total_amount", total,
                "discount_total_amount", total - real, "real_total_amount", real);
        out.put("sale_related", l.getIntValue("type") > 0 ? new JSONArray() : saleRelated(api, l.getIntValue("goods_id")));
        return out;
    }

    // ---------------------------------------------------------------- time and charge

    /**
     * The room charge: total_time runs from start_at to the end (now while in use); each meal
     * line gives duration x num seconds free; every started "rule" seconds of the rest costs the
     * room price (the member price for a customer, when set).
     */
    static JSONObject timing(ShopApi api, JSONObject b) {
        if (b.getIntValue("status") == 2) {
            return row("total_time", b.getLongValue("total_time"), "free_time", b.getLongValue("free_time"),
                    "fee_time", b.getLongValue("fee_time"), "amount", b.getLongValue("real_time_amount"));
        }
        JSONObject room = api.table("rooms").find(b.getIntValue("room_id"));
        long total = b.getIntValue("status") == 1 ? Math.max(0, now() - b.getLongValue("start_at")) : 0;
        long free = 0;
        for (JSONObject l : lines(api, b)) {
            if (l.getIntValue("type") > 0) {
                free += (long) (l.getLongValue("duration") * l.getDoubleValue("num"));
            }
        }
        long fee = Math.max(0, total - free);
        long rule = room == null ? 0 : room.getLongValue("rule");
        long amount = rule <= 0 ? 0 : (fee + rule - 1) / rule * roomPrice(room, b);
        return row("total_time", total, "free_time", Math.min(free, total), "fee_time", fee, "amount", amount);
    }

    static long roomPrice(JSONObject room, JSONObject b) {
        return b.getIntValue("customer_id") != 0 && room.getLongValue("price_vip") > 0
                ? room.getLongValue("price_vip") : room.getLongValue("price");
    }

    /** The whole order as the reservation, timing, settlement and detail screens read it. */
    static JSONObject reserveOut(ShopApi api, JSONObject b) {
        JSONObject out = copy(b);
        out.remove("store_id");
        out.remove("group_info");
        JSONObject room = api.table("rooms").find(b.getIntValue("room_id"));
        JSONObject ri = room == null ? row("id", b.getIntValue("room_id"), "name", "", "room_price", 0L,
                "room_price_vip", 0L, "rule", 0L) : row("id", room.getIntValue("id"), "name", room.getString("name"),
                "room_price", room.getLongValue("price"), "room_price_vip", room.getLongValue("price_vip"),
                "rule", room.getLongValue("rule"));
        ri.putAll(timing(api, b));
        out.put("room_info", ri);
        out.put("customer_info", customerInfo(api, b.getIntValue("customer_id")));
        JSONArray goods = new JSONArray();
        for (JSONObject l : lines(api, b)) {
            goods.add(lineOut(api, l));
        }
        out.put("goods_info", goods);
        out.put("group_info", b.containsKey("group_info") ? b.getJSONArray("group_info") : groupInfo(api, b));
        for (String key : new String[]{"info", "finish_username"}) {
            out.putIfAbsent(key, "");
        }
        for (String key : new String[]{"amount", "real_total_amount", "balance", "handsel_balance", "other_amount", "arrears_amount"}) {
            out.putIfAbsent(key, 0L);
        }
        out.putIfAbsent("type", 0);
        return out;
    }

    static JSONObject customer(ShopApi api, int id) {
        return id == 0 ? null : api.table("customers").find(id);
    }

    static JSONObject level(ShopApi api, JSONObject c) {
        return c == null || c.getIntValue("level_id") == 0 ? null : api.table("customer_levels").find(c.getIntValue("level_id"));
    }

    static String levelName(ShopApi api, JSONObject c) {
        JSONObject level = level(api, c);
        return level == null ? "普通" : level.getString("name");
    }

    /** The member discount of the customer's level in tenths ("9.5"); "10" is none. */
    static String discount(ShopApi api, int customerId) {
        JSONObject level = level(api, customer(api, customerId));
        String d = level == null ? "" : str(level, "discount");
        return d.isEmpty() || d.equals("0") ? "10" : d;
    }

    static JSONObject customerInfo(ShopApi api, int id) {
        JSONObject c = customer(api, id);
        if (c == null) {
            return row("id", 0, "cate", 0, "name", "", "level_name", "", "mobile", "", "balance", 0L, "handsel_balance", 0L);
        }
        return row("id", id, "cate", c.getIntValue("cate"), "name", str(c, "name"), "level_name", levelName(api, c),
                "mobile", str(c, "mobile"), "balance", c.getLongValue("balance"), "handsel_balance", c.getLongValue("handsel_balance"));
    }

    /** The customer's balance in each goods group the order's lines come from. */
    static JSONArray groupInfo(ShopApi api, JSONObject b) {
        JSONArray out = new JSONArray();
        List<Integer> seen = new ArrayList<>();
        for (JSONObject l : lines(api, b)) {
            int group = l.getIntValue("group_id");
            if (group == 0 || seen.contains(group)) {
                continue;
            }
            seen.add(group);
            JSONObject cg = customerGroup(api, b.getIntValue("customer_id"), group);
            if (cg != null) {
                out.add(row("id", cg.getIntValue("id"), "name", str(l, "group_name"), "group_id", group,
                        "balance", cg.getLongValue("balance"), "group_amount", 0L));
            }
        }
        return out;
    }

    /** The customer's balance entry {id, group_id, balance} of a goods group, or null. */
    static JSONObject customerGroup(ShopApi api, int customerId, int group) {
        JSONObject c = customer(api, customerId);
        JSONArray groups = c == null ? null : c.getJSONArray("goods_group");
        for (int i = 0; groups != null && i < groups.size(); i++) {
            if (groups.getJSONObject(i).getIntValue("group_id") == group) {
                return groups.getJSONObject(i);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- settlement

    /**
     * Settles an order in use. The goods of a goods group are paid from the customer's balance in
     * that group first; the rest (room and other goods) by pay_type: 1 balance, 2 cash, 3 Alipay,
     * 4 WeChat, 5-7 balance plus cash/Alipay/WeChat, 8 debt, 9 balance plus debt. Alipay and
     * WeChat need the paying app, which this machine lacks: the order stays unpaid and the reply
     * carries url 1 with the payment address for the pay screen.
     */
    private static JSONObject pay(ShopApi.Req r) {
        JSONObject b = reserve(r, r.i("id"));
        if (b.getIntValue("status") != 1) {
            return fail("该订单不是进行中的订单");
        }
        int type = r.i("pay_type");
        if (type < 1 || type > 9) {
            return fail("请选择支付方式");
        }
        JSONObject c = customer(r.api, b.getIntValue("customer_id"));
        boolean usesBalance = type == 1 || type >= 5 && type != 8;
        if (c == null && (usesBalance || type == 8)) {
            return fail("散客只能使用现金或在线支付");
        }
        JSONObject t = timing(r.api, b);
        long roomAmount = r.has("real_time_amount") ? r.l("real_time_amount") : t.getLongValue("amount");
        long goods = 0, groupPaid = 0;
        JSONArray groups = groupInfo(r.api, b);
        for (JSONObject l : lines(r.api, b)) {
            long real = lineOut(r.api, l).getLongValue("real_total_amount");
            goods += real;
            for (Object o : groups) {
                JSONObject g = (JSONObject) o;
                if (g.getIntValue("group_id") == l.getIntValue("group_id")) {
                    long use = Math.min(real, g.getLongValue("balance") - g.getLongValue("group_amount"));
                    g.put("group_amount", g.getLongValue("group_amount") + use);
                    groupPaid += use;
                }
            }
        }
        long total = goods + roomAmount;
        long rest = total - groupPaid;
        long balance = 0, handsel = 0;
        if (usesBalance) {
            balance = Math.min(rest, c.getLongValue("balance"));
            handsel = Math.min(rest - balance, c.getLongValue("handsel_balance"));
            if (type == 1 && balance + handsel < rest) {
                return fail("余额不足请选择在线支付补足余额");
            }
        }
        long other = rest - balance - handsel;
        if ((type == 3 || type == 4 || type == 6 || type == 7) && other > 0) {
            JSONObject reply = ok();
            reply.put("url", 1);
            reply.put("amount", other);
            reply.put("msg", r.api.url("/pay/" + (type == 3 || type == 6 ? "alipay" : "wechat") + "?order_no=" + b.getString("order_no")));
            return reply;
        }
        if (c != null) {
            c.put("balance", c.getLongValue("balance") - balance);
            c.put("handsel_balance", c.getLongValue("handsel_balance") - handsel);
            for (Object o : groups) {
                JSONObject g = (JSONObject) o;
                JSONObject cg = customerGroup(r.api, c.getIntValue("id"), g.getIntValue("group_id"));
                cg.put("balance", cg.getLongValue("balance") - g.getLongValue("group_amount"));
            }
        }
        for (JSONObject l : lines(r.api, b)) {
            JSONObject g = l.getIntValue("type") > 0 ? null : r.api.table("goods").find(l.getIntValue("goods_id"));
            if (g != null) {
                g.put("stock", g.getDoubleValue("stock") - l.getDoubleValue("num"));
            }
        }
        b.putAll(row("status", 2, "type", type, "end_time", now(), "total_time", t.getLongValue("total_time"),
                "free_time", t.getLongValue("free_time"), "fee_time", t.getLongValue("fee_time"),
                "time_amount", t.getLongValue("amount"), "real_time_amount", roomAmount, "amount", total,
                "real_total_amount", total, "balance", balance, "handsel_balance", handsel, "other_amount", other,
                "arrears_amount", type == 8 || type == 9 ? other : 0L, "group_info", groups, "info", r.s("info"),
                "finish_username", r.user.getString("realname")));
        JSONObject reply = ok();
        reply.put("url", 0);
        reply.put("amount", total);
        reply.put("msg", PAID);
        return reply;
    }

    private static JSONObject print(ShopApi.Req r) {
        JSONObject b = r.api.table("reserves").first(x -> eq(x.get("order_no"), r.s("order_no"))
                && x.getIntValue("store_id") == r.storeId());
        if (b == null) {
            return fail("订单不存在");
        }
        return b.getIntValue("status") == 2 ? ok() : fail("订单未完成，不能打印");
    }

    /** The debt repayments of one room order (written by the cashier's repayment), newest first. */
    private static JSONArray repayments(ShopApi.Req r) {
        JSONObject b = reserve(r, r.i("reserve_id"));
        List<JSONObject> rows = r.api.table("reserve_repays").filter("reserve_id", b.getIntValue("id"));
        rows.sort((x, y) -> y.getIntValue("id") - x.getIntValue("id"));
        JSONArray out = new JSONArray();
        for (Object o : page(rows, r.body)) {
            JSONObject e = copy((JSONObject) o);
            e.putIfAbsent("order_no", b.getString("order_no"));
            e.putIfAbsent("customer_id", b.getIntValue("customer_id"));
            e.putIfAbsent("customer_name", customerInfo(r.api, b.getIntValue("customer_id")).getString("name"));
            for (String key : new String[]{"balance", "handsel_balance", "other_amount", "handle_fee"}) {
                e.putIfAbsent(key, 0L);
            }
            for (String key : new String[]{"status", "type", "uid"}) {
                e.putIfAbsent(key, 0);
            }
            e.putIfAbsent("info", "");
            e.putIfAbsent("username", "");
            out.add(e);
        }
        return out;
    }

    // ---------------------------------------------------------------- goods pickers

    static JSONObject goods(ShopApi.Req r, int id) {
        JSONObject g = r.api.table("goods").find(id);
        if (g == null || !inStore(g, r.storeId())) {
            throw refuse("商品不存在");
        }
        return g;
    }

    static JSONObject meal(ShopApi.Req r, int id) {
        JSONObject m = r.api.table("meals").find(id);
        if (m == null || !inStore(m, r.storeId())) {
            throw refuse("套餐不存在");
        }
        return m;
    }

    static boolean inStore(JSONObject row, int store) {
        if (row.containsKey("sids") && row.get("sids") instanceof JSONArray) {
            return row.getJSONArray("sids").stream().anyMatch(s -> eq(s, store));
        }
        return !row.containsKey("store_id") || row.getIntValue("store_id") == store;
    }

    /** A goods as the pickers read it, priced for the customer and, with a group, that group. */
    static JSONObject goodsItem(ShopApi.Req r, JSONObject g, int customerId, int groupId) {
        JSONObject group = groupId == 0 ? null : r.api.table("goods_groups").find(groupId);
        long groupPrice = 0;
        if (group != null && group.getJSONArray("goods") != null) {
            for (Object o : group.getJSONArray("goods")) {
                JSONObject e = o instanceof JSONObject ? (JSONObject) o : row("goods_id", o);
                if (e.containsKey("storage_id") ? eq(e.get("storage_id"), g.get("storage_id")) : eq(e.get("goods_id"), g.get("id"))) {
                    groupPrice = e.containsKey("price") ? e.getLongValue("price") : g.getLongValue("price");
                }
            }
        }
        return row("id", g.getIntValue("id"), "type", 0, "title", str(g, "title"), "unit", str(g, "unit"),
                "image", r.api.url(str(g, "image")), "sn", str(g, "sn"), "price", g.getLongValue("price"),
                "price_vip", g.getLongValue("price_vip"), "price_group", groupPrice, "price_meal", 0L,
                "stock", g.getDoubleValue("stock"), "duration", 0L, "discount", discount(r.api, customerId),
                "group_id", group == null ? 0 : groupId, "group_name", group == null ? "" : str(group, "name"),
                "sale_related", saleRelated(r.api, g.getIntValue("id")));
    }

    static JSONObject mealItem(ShopApi.Req r, JSONObject m, int roomId) {
        long price = m.getLongValue("price");
        return row("id", m.getIntValue("id"), "type", 1, "title", str(m, "title"), "unit", str(m, "unit"),
                "image", r.api.url(str(m, "image")), "sn", "", "price", m.containsKey("price0") ? m.getLongValue("price0") : price,
                "price_vip", price, "price_group", 0L, "price_meal", price, "stock", 0d,
                "duration", m.getLongValue("duration"), "discount", "10", "group_id", 0, "group_name", "",
                "sale_related", new JSONArray());
    }

    /** The full-reduction tiers of a goods from the running sales, largest condition first. */
    static JSONArray saleRelated(ShopApi api, int goodsId) {
        List<JSONObject> tiers = new ArrayList<>();
        int now = now();
        for (JSONObject s : api.table("sales").all()) {
            JSONArray ids = s.getJSONArray("good_id");
            if (ids == null || ids.stream().noneMatch(x -> eq(x, goodsId))
                    || s.getIntValue("start_at") > now || s.getIntValue("end_at") > 0 && s.getIntValue("end_at") < now) {
                continue;
            }
            Object cond = s.get("discount_condition");
            if (cond instanceof JSONArray) {
                for (Object o : (JSONArray) cond) {
                    JSONObject e = (JSONObject) o;
                    tiers.add(row("condition", e.getLongValue("condition"), "discount", e.getLongValue("discount")));
                }
            } else if (cond instanceof JSONObject) {
                for (Map.Entry<String, Object> e : ((JSONObject) cond).entrySet()) {
                    tiers.add(row("condition", Long.parseLong(e.getKey()), "discount", Long.parseLong(String.valueOf(e.getValue()))));
                }
            }
        }
        tiers.sort((a, b) -> Long.compare(b.getLongValue("condition"), a.getLongValue("condition")));
        return new JSONArray(new ArrayList<>(tiers));
    }

    private static boolean matches(JSONObject g, String keyword) {
        return keyword.isEmpty() || str(g, "title").contains(keyword) || str(g, "sn").contains(keyword);
    }

    private static boolean inCategory(JSONObject g, ShopApi.Req r) {
        return (r.s("cid1").isEmpty() || eq(g.get("cid1"), r.s("cid1"))) && (r.s("cid2").isEmpty() || eq(g.get("cid2"), r.s("cid2")));
    }

    /**
     * The goods and meals that can go on a room order: type 2 meals only (the tea-room packages of
     * the room, or of every room), sale true goods with a full reduction, group_id the goods of that goods group,
     * else goods (by category) and, with type 0, the room's meals after them.
     */
    private static JSONArray roomGoods(ShopApi.Req r) {
        int store = r.storeId();
        int type = r.i("type");
        String keyword = r.s("keyword");
        List<JSONObject> rows = new ArrayList<>();
        if (type != 2) {
            for (JSONObject g : r.api.table("goods").filter(g -> inStore(g, store) && matches(g, keyword) && inCategory(g, r))) {
                JSONObject item = goodsItem(r, g, r.i("customer_id"), r.i("group_id"));
                if (r.i("group_id") > 0 && item.getIntValue("group_id") == 0
                        || r.body.getBooleanValue("sale") && item.getJSONArray("sale_related").isEmpty()) {
                    continue;
                }
                rows.add(item);
            }
        }
        if ((type == 0 || type == 2) && r.i("group_id") == 0 && !r.body.getBooleanValue("sale")) {
            for (JSONObject m : r.api.table("meals").filter(m -> inStore(m, store) && m.getIntValue("type") == 2 && matches(m, keyword))) {
                JSONArray rooms = m.getJSONArray("room_id");
                if (rooms == null || rooms.isEmpty() || rooms.stream().anyMatch(x -> eq(x, r.i("room_id")))) {
                    rows.add(mealItem(r, m, r.i("room_id")));
                }
            }
        }
        return page(rows, r.body);
    }

    /** A scanned code (the goods' qrcode or sn) on a room order. */
    private static JSONObject scan(ShopApi.Req r) {
        String code = r.s("qrcode");
        JSONObject g = code.isEmpty() ? null : r.api.table("goods").first(x -> inStore(x, r.storeId())
                && (eq(x.get("qrcode"), code) || eq(x.get("sn"), code)));
        if (g == null) {
            return fail("未找到该商品");
        }
        return ok(goodsItem(r, g, r.i("customer_id"), 0));
    }

    // ---------------------------------------------------------------- tea storage

    static JSONObject storage(ShopApi.Req r, int id) {
        JSONObject s = r.api.table("storage_teas").find(id);
        if (s == null || s.getIntValue("store_id") != r.storeId()) {
            throw refuse("存茶单不存在");
        }
        return s;
    }

    private static JSONObject store(ShopApi.Req r) {
        JSONObject c = customer(r.api, r.i("customer_id"));
        if (c == null) {
            return fail("请选择顾客");
        }
        JSONArray sent = r.body.getJSONArray("goods");
        if (sent == null || sent.isEmpty()) {
            return fail("请添加商品");
        }
        JSONArray goods = new JSONArray();
        long total = 0;
        for (int i = 0; i < sent.size(); i++) {
            JSONObject e = sent.getJSONObject(i);
            JSONObject g = goods(r, e.getIntValue("id"));
            double num = e.getDoubleValue("num");
            if (num <= 0) {
                return fail("存茶数量必须大于0");
            }
            long price = e.containsKey("price") ? e.getLongValue("price") : g.getLongValue("price");
            goods.add(row("id", i + 1, "goods_id", g.getIntValue("id"), "name", str(g, "title"), "unit", str(g, "unit"),
                    "image", str(g, "image"), "sn", str(g, "sn"), "price", price, "num", num, "take_num", 0d));
            total += Math.round(price * num);
        }
        JSONObject s = r.api.table("storage_teas").add(row("store_id", r.storeId(), "order_no", "",
                "customer_id", c.getIntValue("id"), "uid", r.userId(), "status", 1, "totalPrice", total,
                "created_at", r.has("created_at") ? r.i("created_at") : now(), "revoke_at", 0, "goods", goods,
                "log", new JSONArray()));
        s.put("order_no", "CC" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s.getIntValue("id"));
        return ok(row("id", s.getIntValue("id")));
    }

    /** Status 0 all, 1 stored, 2 taken; keyword in the order number, customer name or mobile. */
    private static JSONArray storageList(ShopApi.Req r) {
        int store = r.storeId();
        String keyword = r.s("keyword");
        List<JSONObject> rows = r.api.table("storage_teas").filter(s -> s.getIntValue("store_id") == store
                && (r.i("status") == 0 || s.getIntValue("status") == r.i("status"))
                && (r.i("customer_id") == 0 || s.getIntValue("customer_id") == r.i("customer_id")));
        rows.removeIf(s -> {
            JSONObject c = customerInfo(r.api, s.getIntValue("customer_id"));
            return !keyword.isEmpty() && !(s.getString("order_no").contains(keyword)
                    || c.getString("name").contains(keyword) || c.getString("mobile").contains(keyword));
        });
        rows.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
        JSONArray out = new JSONArray();
        for (Object o : page(rows, r.body)) {
            JSONObject s = (JSONObject) o;
            JSONObject c = customer(r.api, s.getIntValue("customer_id"));
            JSONArray images = new JSONArray();
            double num = 0;
            for (Object x : s.getJSONArray("goods")) {
                images.add(r.api.url(((JSONObject) x).getString("image")));
                num += ((JSONObject) x).getDoubleValue("num") + ((JSONObject) x).getDoubleValue("take_num");
            }
            out.add(row("id", s.getIntValue("id"), "status", s.getIntValue("status"), "order_no", s.getString("order_no"),
                    "name", c == null ? "" : str(c, "name"), "mobile", c == null ? "" : str(c, "mobile"),
                    "vip", level(r.api, c) == null ? "" : levelName(r.api, c), "images", images,
                    "created_at", s.getLongValue("created_at"), "revoke_at", s.getLongValue("revoke_at"),
                    "totalPrice", s.getLongValue("totalPrice"), "num", (int) Math.round(num)));
        }
        return out;
    }

    static JSONObject storageOut(ShopApi api, JSONObject s) {
        JSONObject c = customer(api, s.getIntValue("customer_id"));
        JSONObject level = level(api, c);
        JSONObject user = api.table("users").find(s.getIntValue("uid"));
        JSONArray goods = new JSONArray();
        for (Object o : s.getJSONArray("goods")) {
            JSONObject e = copy((JSONObject) o);
            e.put("image", api.url(e.getString("image")));
            goods.add(e);
        }
        return row("id", s.getIntValue("id"), "order_no", s.getString("order_no"), "status", s.getIntValue("status"),
                "created_at", s.getLongValue("created_at"), "revoke_at", s.getLongValue("revoke_at"),
                "totalPrice", s.getLongValue("totalPrice"),
                "customer", row("id", s.getIntValue("customer_id"), "name", c == null ? "" : str(c, "name"),
                        "mobile", c == null ? "" : str(c, "mobile"), "level_model", level == null ? null : row("name", level.getString("name"))),
                "user", row("realname", user == null ? "" : user.getString("realname")),
                "storage_goods", goods, "log", s.getJSONArray("log"));
    }

    /**
     * Takes tea out: is_all 1 everything left, 2 the amounts in goods {goods_id: num}. When the
     * store asks for the SMS code (yunpian/check), smsCode must be the code last sent to mobile.
     */
    private static JSONObject take(ShopApi.Req r) {
        JSONObject s = storage(r, r.i("id"));
        if (s.getIntValue("status") != 1) {
            return fail("该存茶单已全部取出");
        }
        if (smsRequired(r) && !StartApi.checkSms(r.api, r.s("mobile"), r.s("smsCode"))) {
            return fail("验证码错误");
        }
        JSONArray goods = s.getJSONArray("goods");
        JSONObject taken = r.i("is_all") == 2 ? r.body.getJSONObject("goods") : null;
        if (r.i("is_all") == 2) {
            double sum = 0;
            for (Object o : goods) {
                JSONObject e = (JSONObject) o;
                double n = taken == null ? 0 : taken.getDoubleValue(e.getString("goods_id"));
                if (n < 0 || n > e.getDoubleValue("num")) {
                    return fail("取出数量不能大于剩余数量");
                }
                sum += n;
            }
            if (sum <= 0) {
                return fail("没有选择取出商品");
            }
        } else if (r.i("is_all") != 1) {
            return fail("请选择取出方式");
        }
        boolean left = false;
        for (Object o : goods) {
            JSONObject e = (JSONObject) o;
            double n = taken == null ? e.getDoubleValue("num") : taken.getDoubleValue(e.getString("goods_id"));
            e.put("num", e.getDoubleValue("num") - n);
            e.put("take_num", e.getDoubleValue("take_num") + n);
            left |= e.getDoubleValue("num") > 0;
        }
        s.getJSONArray("log").add(row("username", r.user.getString("realname"), "created_at", now()));
        if (!left) {
            s.put("status", 2);
            s.put("revoke_at", now());
        }
        return ok();
    }

    /** The tea pick-up asks for an SMS code unless the store turned it off (stores.tea_sms 0). */
    static boolean smsRequired(ShopApi.Req r) {
        JSONObject store = r.store();
        return !store.containsKey("tea_sms") || store.getIntValue("tea_sms") != 0;
    }

    /** cate 3 is the tea pick-up: code 1 when it asks for the SMS code, else 0. */
    private static JSONObject smsCheck(ShopApi.Req r) {
        if (r.i("cate") == 3 && smsRequired(r)) {
            return ok();
        }
        return ShopApi.code(0, "未开启短信验证");
    }

    private static JSONObject teaCode(ShopApi.Req r) {
        String mobile = r.s("mobile");
        if (mobile.length() != 11) {
            return fail("请输入正确的手机号");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.api.table("sms").add(row("mobile", mobile, "template", "tea", "code", code, "used", 0));
        System.out.println("shop API stand-in: tea pick-up SMS code " + code + " for " + mobile);
        return ok();
    }

    // ---------------------------------------------------------------- messages and exceptions

    /** type 0: the newest message of each type; else the messages of that type, newest first. */
    private static JSONArray notices(ShopApi.Req r) {
        int store = r.storeId();
        List<JSONObject> rows = r.api.table("notices").filter(n -> n.getIntValue("store_id") == 0
                || n.getIntValue("store_id") == store);
        rows.sort((a, b) -> b.getIntValue("created_at") != a.getIntValue("created_at")
                ? b.getIntValue("created_at") - a.getIntValue("created_at") : b.getIntValue("id") - a.getIntValue("id"));
        JSONArray out = new JSONArray();
        List<Integer> types = new ArrayList<>();
        for (JSONObject n : rows) {
            int type = n.getIntValue("type");
            if (r.i("type") == 0 ? !types.contains(type) : type == r.i("type")) {
                types.add(type);
                out.add(row("id", n.getIntValue("id"), "type", type, "title", str(n, "title"),
                        "content", str(n, "content"), "created_at", n.getLongValue("created_at")));
            }
        }
        return out;
    }

    /** StartApi's exception orders, as the list reads them. */
    private static JSONArray exceptionOrders(ShopApi.Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject e : StartApi.exceptions(r.api, r.storeId())) {
            JSONArray images = new JSONArray();
            long amount;
            if (e.getIntValue("order_type") == 2) {
                JSONObject b = r.api.table("reserves").find(e.getIntValue("id"));
                long goods = 0;
                for (JSONObject l : lines(r.api, b)) {
                    images.add(r.api.url(str(l, "image")));
                    goods += lineOut(r.api, l).getLongValue("real_total_amount");
                }
                amount = goods + timing(r.api, b).getLongValue("amount");
            } else {
                JSONArray goods = e.getJSONArray("goods");
                for (int i = 0; goods != null && i < goods.size(); i++) {
                    images.add(r.api.url(str(goods.getJSONObject(i), "image")));
                }
                amount = e.containsKey("real_amount") ? e.getLongValue("real_amount") : e.getLongValue("total");
            }
            JSONObject c = customerInfo(r.api, e.getIntValue("customer_id"));
            out.add(row("id", e.getIntValue("id"), "customer_name", c.getIntValue("id") == 0 ? "散客" : c.getString("name"),
                    "cate", c.getIntValue("cate"), "goods_sum", images.size(), "goods_image", images,
                    "real_amount", amount, "created_at", e.getIntValue("created_at"), "order_type", e.getIntValue("order_type")));
        }
        return out;
    }

    static String str(JSONObject o, String key) {
        String v = o == null ? null : o.getString(key);
        return v == null ? "" : v;
    }
}

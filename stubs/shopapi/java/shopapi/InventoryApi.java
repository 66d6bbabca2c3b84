package shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static shopapi.ShopApi.copy;
import static shopapi.ShopApi.eq;
import static shopapi.ShopApi.now;
import static shopapi.ShopApi.ok;
import static shopapi.ShopApi.page;
import static shopapi.ShopApi.refuse;
import static shopapi.ShopApi.row;

/**
 * Part of the stand-in for the shop backend (see ShopApi). The inventory paths: categories,
 * brands, units, specs (norms), the goods library (storage) and each store's goods, suppliers,
 * purchase orders, stock-in, transfers, stock-takes (inventory) and unit splits; also the store
 * lists, image upload and barcode lookup that the inventory screens share with other parts.
 *
 * Tables (money in cents, quantities may be decimal):
 * categories {pid, name}; brands {name}; units {name}; norms {name_ch};
 * storage {title, sn, cid1, cid2, brandId, image, unit, price0, price, price_vip, commission, info,
 * batch, qrcode, warning, norm_id, norm_value} (one record of the goods library);
 * goods {store_id, storage_id, stock, warning, sales, and the storage fields copied: title, sn,
 * cid1, cid2, brandId, image, unit, price0, price, price_vip, commission, info, batch, qrcode,
 * norm_id, norm_value} (the library record as one store keeps it: its id is what lists, carts and
 * orders name); suppliers {brand_id, name, username, phone, address, unpaid};
 * purchases {store_id, user_id, order_no, supplier_id, username, total_amount, unpaid, paid, status
 * 1 unpaid|2 paid, goods: [{id, goods_id, num, input_num, purchase_price}]};
 * stockins {store_id, user_id, sn, supplier_id, purchaser, total_amount, goods: [{goods_id, num,
 * price}]}; transfers {sn, sid_out, sid_in, user_id, status 0 applied|10 refused|20 transferring|30
 * done, content, goods: [{goods_id, num}], log: [{content, user, created_at}]};
 * inventories {sn, store_id, user_id, cate, status 10 counting|20 finished, end_at, finish_at,
 * items: [{id, goods_id, stock, num, status 0 unchecked|20 normal|10 exception|-1 none, info}]};
 * splits {store_id, user_id, goods_id, after_goods_id, split_num, split_after_num, ...};
 * stockcart, transfercart {user_id} (emptied when a form opens; the app keeps its own lines);
 * stores (StartApi's) also get "cate" read as 0.
 */
public class InventoryApi {

    static final String DEFAULT_IMAGE = "/static/goods.png";

    public static void register(ShopApi api) {
        seed(api);
        // shared look-ups
        api.on("/common/upload/image", r -> upload(r));
        api.on("/mobile/store/my", r -> ok(myStores(r)));
        api.on("/mobile/store/all", r -> ok(myStores(r)));
        api.on("/mobile/scan/console", r -> ok(goodsRow(r, scan(r))));
        api.on("/mobile/scan/stock", r -> ok(goodsRow(r, scan(r))));
        api.on("/mobile/scan/transfer", r -> ok(goodsRow(r, scan(r))));
        api.on("/mobile/scan/inventory", r -> scanInventory(r));
        // categories, brands, units, specs
        api.on("/mobile/category/index", r -> ok(categories(r.api)));
        api.on("/mobile/category/create", r -> createCategories(r));
        api.on("/mobile/category/edit", r -> editCategory(r));
        api.on("/mobile/category/delete", r -> deleteCategory(r));
        named(api, "brand", "brands", "name", "品牌", "brandId");
        named(api, "unit", "units", "name", "单位", "unit");
        named(api, "norm", "norms", "name_ch", "规格", "norm_id");
        // goods library and a store's goods
        api.on("/mobile/storage/index", r -> storageList(r));
        api.on("/mobile/storage/create", r -> storageSave(r, null));
        api.on("/mobile/storage/edit", r -> storageSave(r, storage(r, r.i("id"))));
        api.on("/mobile/storage/show", r -> ok(storageShow(r, storage(r, r.i("id")))));
        api.on("/mobile/goods/index", r -> goodsList(r));
        api.on("/mobile/goods/show", r -> ok(storageShow(r, goods(r, r.i("id")))));
        api.on("/mobile/goods/stockList", r -> pickList(r, storeGoods(r)));
        api.on("/mobile/goods/inventoryList", r -> pickList(r, storeGoods(r)));
        api.on("/mobile/goods/transferList", r -> transferPickList(r));
        // suppliers
        api.on("/mobile/supplier/index", r -> ok(page(suppliers(r), r.body)));
        api.on("/mobile/supplier/show", r -> ok(supplierRow(r, supplier(r, r.i("id")))));
        api.on("/mobile/supplier/create", r -> supplierSave(r, null));
        api.on("/mobile/supplier/edit", r -> supplierSave(r, supplier(r, r.i("id"))));
        // purchases and stock-in
        api.on("/mobile/purchase/index", r -> purchaseList(r));
        api.on("/mobile/purchase/create", r -> purchaseCreate(r));
        api.on("/mobile/purchase/show", r -> ok(purchaseShow(r, purchase(r, r.i("id")))));
        api.on("/mobile/purchase/updatePaid", r -> purchasePay(r));
        api.on("/mobile/purchase/storageList", r -> purchaseStockInList(r));
        api.on("/mobile/purchase/purchaseStorage", r -> purchaseStockIn(r));
        api.on("/mobile/stock/index", r -> stockInList(r));
        api.on("/mobile/stock/newCreate", r -> stockInCreate(r));
        api.on("/mobile/stock/detail", r -> ok(stockInShow(r)));
        api.on("/mobile/stockCart/empty", r -> emptyCart(r, "stockcart"));
        // transfers
        api.on("/mobile/transfer/index", r -> transferList(r));
        api.on("/mobile/transfer/newCreate", r -> transferCreate(r));
        api.on("/mobile/transfer/detail", r -> ok(transferShow(r, transfer(r, r.i("id")))));
        api.on("/mobile/transfer/status", r -> transferStatus(r));
        api.on("/mobile/transfer/recreate", r -> transferReapply(r));
        api.on("/mobile/transferCart/empty", r -> emptyCart(r, "transfercart"));
        // stock-takes
        api.on("/mobile/inventory/index", r -> inventoryList(r));
        api.on("/mobile/inventory/newCreate", r -> inventoryCreate(r));
        api.on("/mobile/inventory/detail", r -> ok(inventoryShow(r)));
        api.on("/mobile/inventoryCart/index", r -> ok(counting(r)));
        api.on("/mobile/inventoryInfo/index", r -> ok(inventoryCounting(r)));
        api.on("/mobile/inventoryInfo/status", r -> inventoryCount(r));
        api.on("/mobile/inventoryInfo/submit", r -> inventoryFinish(r));
        // unit splits
        api.on("/mobile/goods/split", r -> split(r));
        api.on("/mobile/goods/splitList", r -> splitList(r));
        api.on("/mobile/goods/splitGoodsLog", r -> ok(splitHistory(r)));
    }

    // ---------------------------------------------------------------- seed

    private static void seed(ShopApi api) {
        JSONObject first = api.table("stores").find(1);
        api.table("stores").add(row("name", "示范茶店二店", "merchant_name", first.getString("merchant_name"),
                "address", "示范路2号", "status", 1, "vip_name", first.getString("vip_name"), "balance_type", 0,
                "expire_at", first.getIntValue("expire_at"), "retail_target", 0L, "sale_target", 0L));
        ShopApi.Table cats = api.table("categories");
        int tea = cats.add(row("pid", 0, "name", "茶叶")).getIntValue("id");
        int green = cats.add(row("pid", tea, "name", "绿茶")).getIntValue("id");
        cats.add(row("pid", tea, "name", "红茶"));
        int ware = cats.add(row("pid", 0, "name", "茶具")).getIntValue("id");
        cats.add(row("pid", ware, "name", "茶杯"));
        int brand = api.table("brands").add(row("name", "示范")).getIntValue("id");
        api.table("units").add(row("name", "盒"));
        api.table("units").add(row("name", "饼"));
        api.table("units").add(row("name", "克"));
        int norm = api.table("norms").add(row("name_ch", "克")).getIntValue("id");
        JSONObject s = api.table("storage").add(row("title", "西湖龙井", "cid1", tea, "cid2", green, "brandId", brand,
                "image", DEFAULT_IMAGE, "unit", "盒", "price0", 5000L, "price", 9900L, "price_vip", 8800L,
                "commission", 0, "info", "", "batch", "", "qrcode", "6901234567892", "warning", 2.0,
                "norm_id", norm, "norm_value", 250.0));
        s.put("sn", 10000 + s.getIntValue("id"));
        JSONObject goods = addGoods(api, s, 1);
        goods.put("stock", 20.0);
        addGoods(api, s, 2).put("stock", 5.0);
        JSONObject supplier = api.table("suppliers").add(row("brand_id", brand, "name", "示范茶厂", "username", "王经理",
                "phone", "13900000000", "address", "茶园路1号", "unpaid", 50000L));
        JSONObject p = api.table("purchases").add(row("store_id", 1, "user_id", 1,
                "supplier_id", supplier.getIntValue("id"), "username", "店长", "total_amount", 50000L, "paid", 0L,
                "unpaid", 50000L, "status", 1, "goods", new JSONArray(java.util.Collections.singletonList(
                        row("id", 1, "goods_id", goods.getIntValue("id"), "num", 10.0, "input_num", 0.0,
                                "purchase_price", 5000L)))));
        p.put("order_no", orderNo("CG", p.getIntValue("id")));
    }

    // ---------------------------------------------------------------- shared look-ups

    private static int uploads = 0;

    /** Keeps nothing of the file: answers the stored path and the address it is shown at. */
    private static JSONObject upload(ShopApi.Req r) {
        if (r.raw.getBodySize() == 0) {
            throw refuse("请选择图片");
        }
        String path = "/static/upload/" + (++uploads) + ".png";
        return ok(row("path", path, "show", r.api.url(path)));
    }

    /**
     * The stores of the account's company (the merchants of its current store and of the stores it
     * owns or works in), each {id, name, cate, status, address}: read from the account, so the
     * store picker lists them when no store is chosen yet or the current one is disabled.
     */
    static JSONArray myStores(ShopApi.Req r) {
        List<JSONObject> mine = StartApi.accountStores(r.api, r.user);
        JSONObject current = r.api.table("stores").find(r.user.getIntValue("store_id"));
        if (current != null) {
            mine.add(current);
        }
        JSONArray out = new JSONArray();
        for (JSONObject s : r.api.table("stores").filter(s -> mine.stream().anyMatch(m -> eq(m.get("merchant_name"), s.get("merchant_name"))))) {
            out.add(row("id", s.getIntValue("id"), "name", s.getString("name"), "cate", s.getIntValue("cate"),
                    "status", s.getIntValue("status"), "address", s.getString("address")));
        }
        return out;
    }

    /** The current store's goods whose barcode (or number) is the scanned code. */
    private static JSONObject scan(ShopApi.Req r) {
        String code = r.s("qrcode");
        if (code.isEmpty()) {
            throw refuse("请扫描商品条码");
        }
        int store = r.storeId();
        JSONObject g = r.api.table("goods").first(x -> x.getIntValue("store_id") == store
                && (eq(x.get("qrcode"), code) || eq(x.get("sn"), code)));
        if (g == null) {
            throw refuse("未找到该商品");
        }
        return g;
    }

    /** The current store's goods that a stock-take under way counts. */
    private static JSONArray counting(ShopApi.Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject g : storeGoods(r)) {
            if (r.api.table("inventories").first(i -> i.getIntValue("status") == 10
                    && !items(i, x -> x.getIntValue("goods_id") == g.getIntValue("id")).isEmpty()) != null) {
                out.add(goodsRow(r, g));
            }
        }
        return out;
    }

    /** Stock-take scan: the goods, with exist 1 when a stock-take under way already counts it. */
    private static JSONObject scanInventory(ShopApi.Req r) {
        JSONObject g = scan(r);
        boolean counted = r.api.table("inventories").first(i -> i.getIntValue("status") == 10
                && !items(i, x -> x.getIntValue("goods_id") == g.getIntValue("id")).isEmpty()) != null;
        JSONObject out = goodsRow(r, g);
        out.put("exist", counted ? 1 : 0);
        return ok(out);
    }

    // ---------------------------------------------------------------- categories

    /** First-level categories, each with child: its second level (each with an empty child). */
    static JSONArray categories(ShopApi api) {
        JSONArray out = new JSONArray();
        for (JSONObject c : api.table("categories").filter("pid", 0)) {
            JSONArray child = new JSONArray();
            for (JSONObject c2 : api.table("categories").filter("pid", c.getIntValue("id"))) {
                child.add(row("id", c2.getIntValue("id"), "pid", c2.getIntValue("pid"), "name", c2.getString("name"),
                        "child", new JSONArray()));
            }
            out.add(row("id", c.getIntValue("id"), "pid", 0, "name", c.getString("name"), "child", child));
        }
        return out;
    }

    /** name holds one name or several joined by commas; all under pid (0: first level). */
    private static JSONObject createCategories(ShopApi.Req r) {
        int pid = r.i("pid");
        if (pid != 0) {
            JSONObject parent = r.api.table("categories").find(pid);
            if (parent == null || parent.getIntValue("pid") != 0) {
                throw refuse("上级类别不存在");
            }
        }
        List<String> names = new ArrayList<>();
        for (String n : r.s("name").split(",")) {
            String name = n.trim();
            if (name.isEmpty()) {
                throw refuse("请输入类别名称");
            }
            if (names.contains(name) || sibling(r.api, pid, name, 0) != null) {
                throw refuse("类别" + name + "已存在");
            }
            names.add(name);
        }
        for (String name : names) {
            r.api.table("categories").add(row("pid", pid, "name", name));
        }
        return ok();
    }

    private static JSONObject sibling(ShopApi api, int pid, String name, int except) {
        return api.table("categories").first(c -> c.getIntValue("pid") == pid && eq(c.get("name"), name)
                && c.getIntValue("id") != except);
    }

    private static JSONObject editCategory(ShopApi.Req r) {
        JSONObject c = r.api.table("categories").find(r.i("id"));
        String name = r.s("name").trim();
        if (c == null) {
            throw refuse("类别不存在");
        }
        if (name.isEmpty()) {
            throw refuse("请输入类别名称");
        }
        if (sibling(r.api, c.getIntValue("pid"), name, c.getIntValue("id")) != null) {
            throw refuse("类别" + name + "已存在");
        }
        c.put("name", name);
        return ok();
    }

    private static JSONObject deleteCategory(ShopApi.Req r) {
        int id = r.i("id");
        if (r.api.table("categories").find(id) == null) {
            throw refuse("类别不存在");
        }
        if (!r.api.table("categories").filter("pid", id).isEmpty()) {
            throw refuse("该类别下仍有类别,不可删除");
        }
        if (r.api.table("storage").first(s -> s.getIntValue("cid1") == id || s.getIntValue("cid2") == id) != null) {
            throw refuse("该类别下仍有商品,不可删除");
        }
        r.api.table("categories").delete(id);
        return ok();
    }

    // ---------------------------------------------------------------- brands, units, specs

    /**
     * index, create, edit, delete of a list of names (/mobile/{path}/...): names are unique, and
     * one that goods use can't be deleted. A unit is used by name, a brand or spec by id.
     */
    private static void named(ShopApi api, String path, String table, String key, String what, String used) {
        api.on("/mobile/" + path + "/index", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject x : r.api.table(table).all()) {
                out.add(row("id", x.getIntValue("id"), key, x.getString(key)));
            }
            return ok(out);
        });
        api.on("/mobile/" + path + "/create", r -> {
            r.api.table(table).add(row(key, uniqueName(r, table, key, what, 0)));
            return ok();
        });
        api.on("/mobile/" + path + "/edit", r -> {
            JSONObject x = r.api.table(table).find(r.i("id"));
            if (x == null) {
                throw refuse(what + "不存在");
            }
            String name = uniqueName(r, table, key, what, x.getIntValue("id"));
            if (used.equals("unit")) {
                for (String t : new String[]{"storage", "goods"}) {
                    r.api.table(t).filter("unit", x.getString(key)).forEach(s -> s.put("unit", name));
                }
            }
            x.put(key, name);
            return ok();
        });
        api.on("/mobile/" + path + "/delete", r -> {
            JSONObject x = r.api.table(table).find(r.i("id"));
            if (x == null) {
                throw refuse(what + "不存在");
            }
            Object value = used.equals("unit") ? x.get(key) : x.get("id");
            if (r.api.table("storage").first(s -> eq(s.get(used), value)) != null) {
                throw refuse("该" + what + "已被商品使用,不可删除");
            }
            r.api.table(table).delete(x.getIntValue("id"));
            return ok();
        });
    }

    private static String uniqueName(ShopApi.Req r, String table, String key, String what, int except) {
        String name = r.s(key).trim();
        if (name.isEmpty()) {
            throw refuse("请输入" + what + "名称");
        }
        if (r.api.table(table).first(x -> eq(x.get(key), name) && x.getIntValue("id") != except) != null) {
            throw refuse("该" + what + "已存在");
        }
        return name;
    }

    // ---------------------------------------------------------------- goods library and goods

    static final String[] COPIED = {"title", "sn", "cid1", "cid2", "brandId", "image", "unit", "price0", "price",
            "price_vip", "commission", "info", "batch", "qrcode", "norm_id", "norm_value"};

    static JSONObject addGoods(ShopApi api, JSONObject storage, int store) {
        JSONObject g = row("store_id", store, "storage_id", storage.getIntValue("id"), "stock", 0.0,
                "warning", storage.getDoubleValue("warning"), "sales", 0);
        for (String k : COPIED) {
            g.put(k, storage.get(k));
        }
        return api.table("goods").add(g);
    }

    private static JSONObject storage(ShopApi.Req r, int id) {
        JSONObject s = r.api.table("storage").find(id);
        if (s == null) {
            throw refuse("商品不存在");
        }
        return s;
    }

    private static JSONObject goods(ShopApi.Req r, int id) {
        int store = r.storeId();
        JSONObject g = r.api.table("goods").first(x -> x.getIntValue("id") == id && x.getIntValue("store_id") == store);
        if (g == null) {
            throw refuse("商品不存在");
        }
        return g;
    }

    static List<JSONObject> storeGoods(ShopApi.Req r) {
        int store = r.storeId();
        return r.api.table("goods").filter("store_id", store);
    }

    private static boolean matches(JSONObject g, String keyword) {
        return keyword.isEmpty() || g.getString("title").contains(keyword) || eq(g.get("sn"), keyword)
                || eq(g.get("qrcode"), keyword);
    }

    /** The goods library, newest first; keyword and brand_id (0: all) filter it. */
    private static JSONObject storageList(ShopApi.Req r) {
        int store = r.storeId();
        String keyword = r.s("keyword").trim();
        int brand = r.i("brand_id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : r.api.table("storage").filter(s -> matches(s, keyword)
                && (brand == 0 || s.getIntValue("brandId") == brand))) {
            List<JSONObject> all = r.api.table("goods").filter("storage_id", s.getIntValue("id"));
            JSONObject here = r.api.table("goods").first(g -> g.getIntValue("storage_id") == s.getIntValue("id")
                    && g.getIntValue("store_id") == store);
            rows.add(0, row("id", s.getIntValue("id"), "title", s.getString("title"), "sn", s.getIntValue("sn"),
                    "price", s.getLongValue("price"), "imageShow", r.api.url(s.getString("image")),
                    "unit", s.getString("unit"), "stock", here == null ? 0.0 : here.getDoubleValue("stock"),
                    "total_stock", all.stream().mapToDouble(g -> g.getDoubleValue("stock")).sum()));
        }
        return ok(page(rows, r.body));
    }

    /** Creates (s null) or edits a library record; its stores (sids "1,2") get or keep a goods row. */
    private static JSONObject storageSave(ShopApi.Req r, JSONObject s) {
        String title = r.s("title").trim();
        if (title.isEmpty()) {
            throw refuse("请输入商品名称");
        }
        JSONObject c2 = r.api.table("categories").find(r.i("cid2"));
        if (c2 == null || c2.getIntValue("pid") != r.i("cid1")) {
            throw refuse("请选择商品分类");
        }
        if (r.api.table("brands").find(r.i("brandId")) == null) {
            throw refuse("请选择商品品牌");
        }
        if (r.s("unit").isEmpty()) {
            throw refuse("请选择商品单位");
        }
        if (r.s("price").isEmpty()) {
            throw refuse("请输入零售价");
        }
        List<Integer> sids = new ArrayList<>();
        for (String sid : r.s("sids").split(",")) {
            if (!sid.trim().isEmpty()) {
                sids.add(Integer.parseInt(sid.trim()));
            }
        }
        if (sids.isEmpty()) {
            throw refuse("请选择发布店铺");
        }
        String qrcode = r.s("qrcode");
        int self = s == null ? 0 : s.getIntValue("id");
        if (!qrcode.isEmpty() && r.api.table("storage").first(x -> eq(x.get("qrcode"), qrcode)
                && x.getIntValue("id") != self) != null) {
            throw refuse("该条码已被其他商品使用");
        }
        String image = r.s("image").isEmpty() ? (s == null ? DEFAULT_IMAGE : s.getString("image")) : r.s("image");
        JSONObject fields = row("title", title, "cid1", r.i("cid1"), "cid2", r.i("cid2"), "brandId", r.i("brandId"),
                "image", image.startsWith("http") ? image.replaceFirst("^https?://[^/]+", "") : image,
                "unit", r.s("unit"), "price0", r.l("price0"), "price", r.l("price"), "price_vip", r.l("price_vip"),
                "commission", r.i("commission"), "info", r.s("info"), "batch", r.s("batch"), "qrcode", qrcode,
                "warning", r.body.getDoubleValue("warning"), "norm_id", r.i("norm_id"),
                "norm_value", r.body.getDoubleValue("norm_value"));
        if (s == null) {
            s = r.api.table("storage").add(fields);
            s.put("sn", 10000 + s.getIntValue("id"));
        } else {
            s.putAll(fields);
        }
        int id = s.getIntValue("id");
        r.api.table("goods").delete(g -> g.getIntValue("storage_id") == id && !sids.contains(g.getIntValue("store_id")));
        for (int sid : sids) {
            JSONObject g = r.api.table("goods").first(x -> x.getIntValue("storage_id") == id
                    && x.getIntValue("store_id") == sid);
            if (g == null) {
                addGoods(r.api, s, sid);
            } else {
                for (String k : COPIED) {
                    g.put(k, s.get(k));
                }
                g.put("warning", s.getDoubleValue("warning"));
            }
        }
        return ok(row("id", id));
    }

    private static String name(ShopApi api, String table, int id, String key) {
        JSONObject x = api.table(table).find(id);
        return x == null ? "" : x.getString(key);
    }

    /** A library record (or a store's goods, which copies one) as the detail screens read it. */
    private static JSONObject storageShow(ShopApi.Req r, JSONObject s) {
        JSONObject out = copy(s);
        out.put("imageShow", r.api.url(s.getString("image")));
        out.put("cName1", name(r.api, "categories", s.getIntValue("cid1"), "name"));
        out.put("cName2", name(r.api, "categories", s.getIntValue("cid2"), "name"));
        out.put("brandName", name(r.api, "brands", s.getIntValue("brandId"), "name"));
        out.put("norm_name", name(r.api, "norms", s.getIntValue("norm_id"), "name_ch"));
        int storage = s.containsKey("storage_id") ? s.getIntValue("storage_id") : s.getIntValue("id");
        JSONArray stores = new JSONArray();
        for (JSONObject g : r.api.table("goods").filter("storage_id", storage)) {
            stores.add(row("id", g.getIntValue("store_id"), "name", name(r.api, "stores", g.getIntValue("store_id"), "name")));
        }
        out.put("stores", stores);
        return out;
    }

    /** One store goods row as the lists and scans read it. */
    static JSONObject goodsRow(ShopApi.Req r, JSONObject g) {
        return row("id", g.getIntValue("id"), "title", g.getString("title"), "sn", g.get("sn"),
                "qrcode", g.getString("qrcode"), "image", r.api.url(g.getString("image")),
                "imageShow", r.api.url(g.getString("image")), "unit", g.getString("unit"),
                "price", g.getLongValue("price"), "price0", g.getLongValue("price0"), "stock", g.getDoubleValue("stock"),
                "warning", g.getDoubleValue("warning"), "norm_id", g.getIntValue("norm_id"),
                "norm_value", g.getDoubleValue("norm_value"),
                "norm_name", name(r.api, "norms", g.getIntValue("norm_id"), "name_ch"),
                "cid1", g.getIntValue("cid1"), "cid2", g.getIntValue("cid2"), "cartNum", 0);
    }

    private static JSONObject goodsList(ShopApi.Req r) {
        String keyword = r.s("keyword").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : storeGoods(r)) {
            if (matches(g, keyword)) {
                rows.add(goodsRow(r, g));
            }
        }
        return ok(page(rows, r.body));
    }

    /** Goods pickers: keyword, and cid2 a second-level category id, "latest", "hot" or "" (all). */
    private static JSONObject pickList(ShopApi.Req r, List<JSONObject> goods) {
        String keyword = r.s("keyword").trim();
        String cid2 = r.s("cid2");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : goods) {
            if (matches(g, keyword) && (cid2.isEmpty() || cid2.equals("latest") || cid2.equals("hot")
                    || eq(g.get("cid2"), cid2))) {
                rows.add(g);
            }
        }
        if (cid2.equals("latest")) {
            rows.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("id")).reversed());
        } else if (cid2.equals("hot")) {
            rows.sort(Comparator.comparingDouble((JSONObject g) -> g.getDoubleValue("sales")).reversed());
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : rows) {
            out.add(goodsRow(r, g));
        }
        return ok(page(out, r.body));
    }

    /** The outbound store's goods that the inbound store also sells; stock is the outbound one. */
    private static JSONObject transferPickList(ShopApi.Req r) {
        int out = r.i("sidOut");
        int in = r.i("sidIn");
        if (out == 0 || in == 0) {
            throw refuse("请选择调出和调入门店");
        }
        List<JSONObject> goods = r.api.table("goods").filter(g -> g.getIntValue("store_id") == out
                && r.api.table("goods").first(x -> x.getIntValue("store_id") == in
                && x.getIntValue("storage_id") == g.getIntValue("storage_id")) != null);
        return pickList(r, goods);
    }

    // ---------------------------------------------------------------- suppliers

    private static JSONObject supplier(ShopApi.Req r, int id) {
        JSONObject s = r.api.table("suppliers").find(id);
        if (s == null) {
            throw refuse("供应商不存在");
        }
        return s;
    }

    private static JSONObject supplierRow(ShopApi.Req r, JSONObject s) {
        JSONObject out = copy(s);
        JSONObject brand = r.api.table("brands").find(s.getIntValue("brand_id"));
        out.put("brand", brand == null ? null : row("id", brand.getIntValue("id"), "name", brand.getString("name")));
        return out;
    }

    private static List<JSONObject> suppliers(ShopApi.Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : r.api.table("suppliers").all()) {
            out.add(supplierRow(r, s));
        }
        return out;
    }

    private static JSONObject supplierSave(ShopApi.Req r, JSONObject s) {
        String name = r.s("name").trim();
        if (name.isEmpty()) {
            throw refuse("请输入供应商名称");
        }
        int self = s == null ? 0 : s.getIntValue("id");
        if (r.api.table("suppliers").first(x -> eq(x.get("name"), name) && x.getIntValue("id") != self) != null) {
            throw refuse("该供应商已存在");
        }
        JSONObject fields = row("brand_id", r.i("brand_id"), "name", name, "username", r.s("username"),
                "phone", r.s("phone"), "address", r.s("address"));
        if (s == null) {
            fields.put("unpaid", 0L);
            r.api.table("suppliers").add(fields);
        } else {
            s.putAll(fields);
        }
        return ok();
    }

    // ---------------------------------------------------------------- purchases

    private static String orderNo(String prefix, int id) {
        return prefix + (now() % 100000000) + String.format("%04d", id);
    }

    private static JSONObject purchase(ShopApi.Req r, int id) {
        int store = r.storeId();
        JSONObject p = r.api.table("purchases").first(x -> x.getIntValue("id") == id && x.getIntValue("store_id") == store);
        if (p == null) {
            throw refuse("采购单不存在");
        }
        return p;
    }

    private static double goodsSum(JSONObject order) {
        return order.getJSONArray("goods").stream().mapToDouble(x -> ((JSONObject) x).getDoubleValue("num")).sum();
    }

    /** 1 not stocked in, 3 partly stocked in, 2 all stocked in. */
    private static int isInput(JSONObject p) {
        double in = 0;
        boolean all = true;
        for (Object o : p.getJSONArray("goods")) {
            JSONObject line = (JSONObject) o;
            in += line.getDoubleValue("input_num");
            all &= line.getDoubleValue("input_num") >= line.getDoubleValue("num");
        }
        return all ? 2 : in > 0 ? 3 : 1;
    }

    private static JSONObject purchaseList(ShopApi.Req r) {
        int store = r.storeId();
        int status = r.i("status");
        String keyword = r.s("keyword").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : r.api.table("purchases").filter("store_id", store)) {
            String supplier = name(r.api, "suppliers", p.getIntValue("supplier_id"), "name");
            if ((status == 0 || p.getIntValue("status") == status) && (keyword.isEmpty()
                    || p.getString("order_no").contains(keyword) || supplier.contains(keyword))) {
                JSONObject out = copy(p);
                out.remove("goods");
                out.put("supplier", supplier);
                out.put("goods_sum", goodsSum(p));
                rows.add(0, out);
            }
        }
        return ok(page(rows, r.body));
    }

    private static JSONObject purchaseCreate(ShopApi.Req r) {
        JSONObject supplier = supplier(r, r.i("supplier_id"));
        JSONArray lines = r.body.getJSONArray("goods");
        if (lines == null || lines.isEmpty()) {
            throw refuse("请选择商品");
        }
        long total = 0;
        JSONArray goods = new JSONArray();
        for (Object o : lines) {
            JSONObject line = (JSONObject) o;
            goods(r, line.getIntValue("goods_id"));
            if (line.getDoubleValue("num") <= 0) {
                throw refuse("采购数量必须大于0");
            }
            total += (long) Math.floor(line.getLongValue("purchase_price") * line.getDoubleValue("num"));
            goods.add(row("id", goods.size() + 1, "goods_id", line.getIntValue("goods_id"),
                    "num", line.getDoubleValue("num"), "input_num", 0.0, "purchase_price", line.getLongValue("purchase_price")));
        }
        long paid = r.l("paid");
        if (paid < 0 || paid > total) {
            throw refuse("已付金额不能大于采购总额");
        }
        JSONObject p = r.api.table("purchases").add(row("store_id", r.storeId(), "user_id", r.userId(),
                "supplier_id", supplier.getIntValue("id"), "username", r.s("username"), "total_amount", total,
                "paid", paid, "unpaid", total - paid, "status", paid == total ? 2 : 1, "goods", goods));
        p.put("order_no", orderNo("CG", p.getIntValue("id")));
        supplier.put("unpaid", supplier.getLongValue("unpaid") + total - paid);
        return ok(row("id", p.getIntValue("id")));
    }

    private static JSONObject purchaseShow(ShopApi.Req r, JSONObject p) {
        JSONObject out = copy(p);
        JSONObject supplier = r.api.table("suppliers").find(p.getIntValue("supplier_id"));
        out.put("supplier", supplier == null ? row("name", "") : supplierRow(r, supplier));
        out.put("user", row("realname", name(r.api, "users", p.getIntValue("user_id"), "realname")));
        out.put("storeName", name(r.api, "stores", p.getIntValue("store_id"), "name"));
        JSONArray goods = new JSONArray();
        for (Object o : p.getJSONArray("goods")) {
            JSONObject line = copy((JSONObject) o);
            JSONObject g = r.api.table("goods").find(line.getIntValue("goods_id"));
            line.put("purchase_id", p.getIntValue("id"));
            line.put("name", g == null ? "" : g.getString("title"));
            line.put("sn", g == null ? "" : g.getString("sn"));
            line.put("image", g == null ? "" : r.api.url(g.getString("image")));
            line.put("unit", g == null ? "" : g.getString("unit"));
            line.put("stock", g == null ? 0.0 : g.getDoubleValue("stock"));
            line.put("total_price", (long) Math.floor(line.getLongValue("purchase_price") * line.getDoubleValue("num")));
            goods.add(line);
        }
        out.put("purchase_goods", goods);
        return out;
    }

    /** A further payment (amount, in cents) on an order; it can't exceed what is unpaid. */
    private static JSONObject purchasePay(ShopApi.Req r) {
        JSONObject p = purchase(r, r.i("id"));
        long amount = r.l("amount");
        if (amount <= 0) {
            throw refuse("请输入付款金额");
        }
        if (amount > p.getLongValue("unpaid")) {
            throw refuse("付款金额不能大于未付金额");
        }
        p.put("paid", p.getLongValue("paid") + amount);
        p.put("unpaid", p.getLongValue("unpaid") - amount);
        p.put("status", p.getLongValue("unpaid") == 0 ? 2 : 1);
        JSONObject supplier = r.api.table("suppliers").find(p.getIntValue("supplier_id"));
        if (supplier != null) {
            supplier.put("unpaid", supplier.getLongValue("unpaid") - amount);
        }
        return ok();
    }

    private static JSONObject purchaseStockInList(ShopApi.Req r) {
        int store = r.storeId();
        String keyword = r.s("keyword").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : r.api.table("purchases").filter("store_id", store)) {
            if (keyword.isEmpty() || p.getString("order_no").contains(keyword)) {
                JSONArray images = new JSONArray();
                for (Object o : p.getJSONArray("goods")) {
                    JSONObject g = r.api.table("goods").find(((JSONObject) o).getIntValue("goods_id"));
                    if (g != null && images.size() < 4) {
                        images.add(r.api.url(g.getString("image")));
                    }
                }
                rows.add(0, row("id", p.getIntValue("id"), "order_no", p.getString("order_no"),
                        "total_amount", p.getLongValue("total_amount"), "status", p.getIntValue("status"),
                        "is_input", isInput(p), "store_name", name(r.api, "stores", store, "name"),
                        "goods_sum", (int) Math.ceil(goodsSum(p)), "image", images.toJSONString()));
            }
        }
        return ok(page(rows, r.body));
    }

    /** type 2 stocks in all that remains; type 1 the quantities of goods {goods_id: num}. */
    private static JSONObject purchaseStockIn(ShopApi.Req r) {
        JSONObject p = purchase(r, r.i("id"));
        JSONObject amounts = r.i("type") == 1 ? r.body.getJSONObject("goods") : null;
        if (isInput(p) == 2) {
            throw refuse("该采购单已全部入库");
        }
        JSONArray stocked = new JSONArray();
        for (Object o : p.getJSONArray("goods")) {
            JSONObject line = (JSONObject) o;
            double left = line.getDoubleValue("num") - line.getDoubleValue("input_num");
            double num = amounts == null ? left : amounts.getDoubleValue(line.getString("goods_id"));
            if (num < 0 || num > left + 1e-9) {
                throw refuse("入库数量不能大于可入库数量");
            }
            if (num > 0) {
                stocked.add(row("goods_id", line.getIntValue("goods_id"), "num", num,
                        "price", line.getLongValue("purchase_price")));
            }
        }
        if (stocked.isEmpty()) {
            throw refuse("请输入入库数量");
        }
        for (Object o : stocked) {
            JSONObject s = (JSONObject) o;
            for (Object o2 : p.getJSONArray("goods")) {
                JSONObject line = (JSONObject) o2;
                if (line.getIntValue("goods_id") == s.getIntValue("goods_id")) {
                    line.put("input_num", line.getDoubleValue("input_num") + s.getDoubleValue("num"));
                }
            }
        }
        addStockIn(r, r.storeId(), p.getIntValue("supplier_id"), p.getString("username"), stocked);
        return ok();
    }

    // ---------------------------------------------------------------- stock-in

    /** Empties the account's server-side cart (the app keeps its lines itself and adds none here). */
    private static JSONObject emptyCart(ShopApi.Req r, String cart) {
        r.api.table(cart).delete(x -> x.getIntValue("user_id") == r.userId());
        return ok();
    }

    /**
     * Records a stock-in into a store of the company and raises the stock of each goods there
     * (the lines name the current store's goods; another store gets its goods of the same
     * library record, added when it has none).
     */
    private static JSONObject addStockIn(ShopApi.Req r, int store, int supplier, String purchaser, JSONArray lines) {
        long total = 0;
        for (Object o : lines) {
            JSONObject line = (JSONObject) o;
            JSONObject g = goods(r, line.getIntValue("goods_id"));
            if (store != g.getIntValue("store_id")) {
                JSONObject here = g;
                g = r.api.table("goods").first(x -> x.getIntValue("store_id") == store
                        && x.getIntValue("storage_id") == here.getIntValue("storage_id"));
                if (g == null) {
                    g = addGoods(r.api, r.api.table("storage").find(here.getIntValue("storage_id")), store);
                }
                line.put("goods_id", g.getIntValue("id"));
            }
            g.put("stock", g.getDoubleValue("stock") + line.getDoubleValue("num"));
            total += (long) Math.floor(line.getLongValue("price") * line.getDoubleValue("num"));
        }
        JSONObject in = r.api.table("stockins").add(row("store_id", store, "user_id", r.userId(),
                "supplier_id", supplier, "purchaser", purchaser, "total_amount", total, "goods", lines));
        in.put("sn", orderNo("RK", in.getIntValue("id")));
        return in;
    }

    private static JSONObject stockInCreate(ShopApi.Req r) {
        int sid = r.i("sid");
        if (r.api.table("stores").first(x -> x.getIntValue("id") == sid
                && eq(x.get("merchant_name"), r.store().get("merchant_name"))) == null) {
            throw refuse("请选择门店");
        }
        JSONArray goods = r.body.getJSONArray("goods");
        if (goods == null || goods.isEmpty()) {
            throw refuse("入库商品为空");
        }
        JSONArray lines = new JSONArray();
        for (Object o : goods) {
            JSONObject x = (JSONObject) o;
            goods(r, x.getIntValue("id"));
            if (x.getDoubleValue("num") <= 0) {
                throw refuse("入库数量必须大于0");
            }
            lines.add(row("goods_id", x.getIntValue("id"), "num", x.getDoubleValue("num"), "price", x.getLongValue("price0")));
        }
        if (r.has("supplier_id")) {
            supplier(r, r.i("supplier_id"));
        }
        return ok(row("id", addStockIn(r, sid, r.i("supplier_id"), r.s("purchaser"), lines).getIntValue("id")));
    }

    private static JSONObject stockInList(ShopApi.Req r) {
        int store = r.storeId();
        String sn = r.s("sn").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject in : r.api.table("stockins").filter("store_id", store)) {
            if (sn.isEmpty() || in.getString("sn").contains(sn)) {
                rows.add(0, row("id", in.getIntValue("id"), "sn", in.getString("sn"),
                        "created_at", in.getLongValue("created_at"),
                        "userName", name(r.api, "users", in.getIntValue("user_id"), "realname"),
                        "storeName", name(r.api, "stores", store, "name")));
            }
        }
        return ok(page(rows, r.body));
    }

    private static JSONObject stockInShow(ShopApi.Req r) {
        int store = r.storeId();
        JSONObject in = r.api.table("stockins").first(x -> x.getIntValue("id") == r.i("id")
                && x.getIntValue("store_id") == store);
        if (in == null) {
            throw refuse("入库单不存在");
        }
        JSONObject base = row("created_at", in.getIntValue("created_at"), "sn", in.getString("sn"),
                "userName", name(r.api, "users", in.getIntValue("user_id"), "realname"),
                "supplierName", name(r.api, "suppliers", in.getIntValue("supplier_id"), "name"),
                "storeName", name(r.api, "stores", store, "name"));
        JSONArray goods = new JSONArray();
        for (Object o : in.getJSONArray("goods")) {
            JSONObject line = (JSONObject) o;
            JSONObject g = r.api.table("goods").find(line.getIntValue("goods_id"));
            JSONObject out = g == null ? row("title", "", "image", "", "unit", "", "stock", 0.0) : goodsRow(r, g);
            out.put("price", line.getLongValue("price"));
            out.put("num", line.getDoubleValue("num"));
            goods.add(out);
        }
        return row("base", base, "goods", goods);
    }

    // ---------------------------------------------------------------- transfers

    private static JSONObject transfer(ShopApi.Req r, int id) {
        int store = r.storeId();
        JSONObject t = r.api.table("transfers").first(x -> x.getIntValue("id") == id
                && (x.getIntValue("sid_out") == store || x.getIntValue("sid_in") == store));
        if (t == null) {
            throw refuse("调拨单不存在");
        }
        return t;
    }

    private static void log(ShopApi.Req r, JSONObject t, String content) {
        t.getJSONArray("log").add(row("content", content, "user", r.user.getString("realname"), "created_at", now()));
    }

    private static JSONObject transferList(ShopApi.Req r) {
        int store = r.storeId();
        int status = r.i("status");
        String sn = r.s("sn").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : r.api.table("transfers").filter(x -> x.getIntValue("sid_out") == store
                || x.getIntValue("sid_in") == store)) {
            if ((status == -1 || t.getIntValue("status") == status) && (sn.isEmpty() || t.getString("sn").contains(sn))) {
                rows.add(0, row("id", t.getIntValue("id"), "sn", t.getString("sn"), "status", t.getIntValue("status"),
                        "storeOutName", name(r.api, "stores", t.getIntValue("sid_out"), "name"),
                        "storeInName", name(r.api, "stores", t.getIntValue("sid_in"), "name"),
                        "created_at", t.getIntValue("created_at")));
            }
        }
        return ok(page(rows, r.body));
    }

    /** A transfer between two of the company's stores, one of them the current store. */
    private static JSONObject transferCreate(ShopApi.Req r) {
        int out = r.i("sidOut");
        int in = r.i("sidIn");
        int store = r.storeId();
        if (out == 0 || in == 0) {
            throw refuse("请选择调出和调入门店");
        }
        if (out == in) {
            throw refuse("两个门店不能相同");
        }
        if (out != store && in != store) {
            throw refuse("调拨须由调出或调入门店发起");
        }
        JSONArray goods = r.body.getJSONArray("goods");
        if (goods == null || goods.isEmpty()) {
            throw refuse("请选择调拨商品");
        }
        JSONArray lines = new JSONArray();
        for (Object o : goods) {
            JSONObject x = (JSONObject) o;
            // a goods of either store (a scan names the current store's): the outbound store's of its kind
            JSONObject named = r.api.table("goods").find(x.getIntValue("goods_id"));
            JSONObject g = named == null ? null : r.api.table("goods").first(y -> y.getIntValue("store_id") == out
                    && y.getIntValue("storage_id") == named.getIntValue("storage_id"));
            if (g == null) {
                throw refuse("调出门店没有该商品");
            }
            int id = g.getIntValue("id");
            double num = x.getDoubleValue("num");
            if (num <= 0 || num > g.getDoubleValue("stock")) {
                throw refuse(g.getString("title") + "调拨数量须大于0且不超过库存");
            }
            lines.add(row("goods_id", id, "num", num));
        }
        JSONObject t = r.api.table("transfers").add(row("sid_out", out, "sid_in", in, "user_id", r.userId(),
                "status", 0, "content", "", "goods", lines, "log", new JSONArray()));
        t.put("sn", orderNo("DB", t.getIntValue("id")));
        log(r, t, "发起调拨申请");
        return ok(row("id", t.getIntValue("id")));
    }

    private static JSONObject transferShow(ShopApi.Req r, JSONObject t) {
        JSONArray goods = new JSONArray();
        for (Object o : t.getJSONArray("goods")) {
            JSONObject line = (JSONObject) o;
            JSONObject g = r.api.table("goods").find(line.getIntValue("goods_id"));
            JSONObject out = goodsRow(r, g);
            out.put("num", line.getDoubleValue("num"));
            goods.add(out);
        }
        JSONArray log = new JSONArray();
        for (int i = t.getJSONArray("log").size() - 1; i >= 0; i--) {
            log.add(t.getJSONArray("log").get(i));
        }
        return row("id", t.getIntValue("id"), "sn", t.getString("sn"), "status", t.getIntValue("status"),
                "storeOutName", name(r.api, "stores", t.getIntValue("sid_out"), "name"),
                "storeInName", name(r.api, "stores", t.getIntValue("sid_in"), "name"),
                "user", name(r.api, "users", t.getIntValue("user_id"), "realname"),
                "created_at", t.getIntValue("created_at"), "content", t.getString("content"),
                "goods", goods, "log", log);
    }

    /**
     * 0 -> 10 (refused, with content as the reason) or 20 (agreed: the goods leave the outbound
     * store); 20 -> 30 (done: they reach the inbound store's goods of the same library record).
     */
    private static JSONObject transferStatus(ShopApi.Req r) {
        JSONObject t = transfer(r, r.i("id"));
        int from = t.getIntValue("status");
        int to = r.i("status");
        if (from == 0 && to == 10) {
            String reason = r.s("content").trim();
            if (reason.isEmpty()) {
                throw refuse("请输入拒绝原因");
            }
            t.put("content", reason);
            log(r, t, "拒绝调拨：" + reason);
        } else if (from == 0 && to == 20) {
            for (Object o : t.getJSONArray("goods")) {
                JSONObject line = (JSONObject) o;
                JSONObject g = r.api.table("goods").find(line.getIntValue("goods_id"));
                if (g.getDoubleValue("stock") < line.getDoubleValue("num")) {
                    throw refuse(g.getString("title") + "库存不足");
                }
            }
            for (Object o : t.getJSONArray("goods")) {
                JSONObject line = (JSONObject) o;
                JSONObject g = r.api.table("goods").find(line.getIntValue("goods_id"));
                g.put("stock", g.getDoubleValue("stock") - line.getDoubleValue("num"));
            }
            log(r, t, "同意调拨，商品已调出");
        } else if (from == 20 && to == 30) {
            for (Object o : t.getJSONArray("goods")) {
                JSONObject line = (JSONObject) o;
                JSONObject g = r.api.table("goods").find(line.getIntValue("goods_id"));
                JSONObject target = r.api.table("goods").first(x -> x.getIntValue("store_id") == t.getIntValue("sid_in")
                        && x.getIntValue("storage_id") == g.getIntValue("storage_id"));
                if (target == null) {
                    target = addGoods(r.api, r.api.table("storage").find(g.getIntValue("storage_id")), t.getIntValue("sid_in"));
                }
                target.put("stock", target.getDoubleValue("stock") + line.getDoubleValue("num"));
            }
            log(r, t, "调拨完成，商品已调入");
        } else {
            throw refuse("当前状态不能进行该操作");
        }
        t.put("status", to);
        return ok();
    }

    private static JSONObject transferReapply(ShopApi.Req r) {
        JSONObject t = transfer(r, r.i("id"));
        if (t.getIntValue("status") != 10) {
            throw refuse("只有已拒绝的调拨单可以重新申请");
        }
        t.put("status", 0);
        t.put("content", "");
        log(r, t, "重新申请调拨");
        return ok();
    }

    // ---------------------------------------------------------------- stock-takes

    /** The ids of the stores of the account's company. */
    private static List<Integer> companyStores(ShopApi.Req r) {
        List<Integer> ids = new ArrayList<>();
        for (Object s : myStores(r)) {
            ids.add(((JSONObject) s).getIntValue("id"));
        }
        return ids;
    }

    private static JSONObject inventory(ShopApi.Req r, int id) {
        List<Integer> stores = companyStores(r);
        JSONObject i = r.api.table("inventories").first(x -> x.getIntValue("id") == id
                && stores.contains(x.getIntValue("store_id")));
        if (i == null) {
            throw refuse("盘点单不存在");
        }
        return i;
    }

    private static List<JSONObject> items(JSONObject inv, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : inv.getJSONArray("items")) {
            if (p.test((JSONObject) o)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    private static JSONObject inventoryList(ShopApi.Req r) {
        List<Integer> stores = companyStores(r);
        int status = r.i("status");
        String sn = r.s("sn").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject i : r.api.table("inventories").filter(x -> stores.contains(x.getIntValue("store_id")))) {
            if ((status == 0 || i.getIntValue("status") == status) && (sn.isEmpty() || i.getString("sn").contains(sn))) {
                rows.add(0, row("id", i.getIntValue("id"), "sn", i.getString("sn"), "cate", i.getIntValue("cate"),
                        "storeName", name(r.api, "stores", i.getIntValue("store_id"), "name"),
                        "realname", name(r.api, "users", i.getIntValue("user_id"), "realname"),
                        "status", i.getIntValue("status"), "created_at", i.getIntValue("created_at"),
                        "end_at", i.getIntValue("finish_at"),
                        "status10Num", items(i, x -> x.getIntValue("status") == 10).size()));
            }
        }
        return ok(page(rows, r.body));
    }

    /**
     * A stock-take of a store of the company: cate 1 counts the goods ids given (the current
     * store's goods, counted in that store as the goods of the same kind), cate 2 all its goods.
     */
    private static JSONObject inventoryCreate(ShopApi.Req r) {
        int sid = r.i("sid");
        int cate = r.i("cate");
        if (!companyStores(r).contains(sid)) {
            throw refuse("请选择仓库");
        }
        if (r.api.table("inventories").first(x -> x.getIntValue("store_id") == sid && x.getIntValue("status") == 10) != null) {
            throw refuse("该仓库有未完成的盘点");
        }
        List<JSONObject> goods;
        if (cate == 2) {
            goods = r.api.table("goods").filter("store_id", sid);
        } else if (cate == 1) {
            goods = new ArrayList<>();
            JSONArray ids = r.body.getJSONArray("goods_id");
            for (Object id : ids == null ? new JSONArray() : ids) {
                JSONObject g = goods(r, Integer.parseInt(String.valueOf(id)));
                JSONObject there = r.api.table("goods").first(x -> x.getIntValue("store_id") == sid
                        && x.getIntValue("storage_id") == g.getIntValue("storage_id"));
                if (there != null && !goods.contains(there)) {
                    goods.add(there);
                }
            }
        } else {
            throw refuse("请选择盘点方式");
        }
        if (goods.isEmpty()) {
            throw refuse("请选择盘点商品");
        }
        JSONArray items = new JSONArray();
        for (JSONObject g : goods) {
            items.add(row("id", items.size() + 1, "goods_id", g.getIntValue("id"), "stock", g.getDoubleValue("stock"),
                    "num", 0.0, "status", 0, "info", ""));
        }
        JSONObject i = r.api.table("inventories").add(row("store_id", sid, "user_id", r.userId(), "cate", cate,
                "status", 10, "end_at", r.i("end_at"), "finish_at", 0, "items", items, "checkers", new JSONArray()));
        i.put("sn", orderNo("PD", i.getIntValue("id")));
        return ok(row("id", i.getIntValue("id")));
    }

    private static JSONObject itemRow(ShopApi.Req r, JSONObject item) {
        JSONObject g = r.api.table("goods").find(item.getIntValue("goods_id"));
        JSONObject out = copy(item);
        out.put("goodsId", item.getIntValue("goods_id"));
        out.put("sn", g == null ? "" : g.getString("sn"));
        out.put("title", g == null ? "" : g.getString("title"));
        out.put("unit", g == null ? "" : g.getString("unit"));
        return out;
    }

    /** The counting screen: status 0 unchecked items, 1 checked ones; keyword or qrcode filter. */
    private static JSONObject inventoryCounting(ShopApi.Req r) {
        JSONObject inv = inventory(r, r.i("id"));
        String keyword = r.s("keyword").trim();
        String qrcode = r.s("qrcode").trim();
        boolean checked = r.i("status") == 1;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject item : items(inv, x -> (x.getIntValue("status") != 0) == checked)) {
            JSONObject g = r.api.table("goods").find(item.getIntValue("goods_id"));
            if ((keyword.isEmpty() || matches(g, keyword)) && (qrcode.isEmpty() || eq(g.get("qrcode"), qrcode)
                    || eq(g.get("sn"), qrcode))) {
                rows.add(itemRow(r, item));
            }
        }
        return row("list", page(rows, r.body), "checkingNum", items(inv, x -> x.getIntValue("status") == 0).size(),
                "checkedNum", items(inv, x -> x.getIntValue("status") != 0).size());
    }

    /** One item: 20 counted as in stock, 10 counted as num (with info), -1 none found, 0 undo. */
    private static JSONObject inventoryCount(ShopApi.Req r) {
        List<Integer> stores = companyStores(r);
        int itemId = r.i("id");
        JSONObject item = null;
        JSONObject inv = null;
        for (JSONObject i : r.api.table("inventories").filter(x -> stores.contains(x.getIntValue("store_id"))
                && x.getIntValue("status") == 10)) {
            for (JSONObject x : items(i, y -> y.getIntValue("id") == itemId)) {
                item = x;
                inv = i;
            }
        }
        if (item == null) {
            throw refuse("盘点商品不存在");
        }
        int status = r.i("status");
        if (status == 20) {
            item.put("num", item.getDoubleValue("stock"));
            item.put("info", "");
        } else if (status == 10) {
            if (r.body.getDoubleValue("num") < 0) {
                throw refuse("盘点数量不能小于0");
            }
            item.put("num", r.body.getDoubleValue("num"));
            item.put("info", r.s("info"));
        } else if (status == -1) {
            item.put("num", 0.0);
            item.put("info", "");
        } else if (status != 0) {
            throw refuse("盘点状态错误");
        }
        item.put("status", status);
        if (!inv.getJSONArray("checkers").contains(r.user.getString("realname"))) {
            inv.getJSONArray("checkers").add(r.user.getString("realname"));
        }
        return ok();
    }

    /** Ends a stock-take: each counted goods' stock becomes its count (the others keep theirs). */
    private static JSONObject inventoryFinish(ShopApi.Req r) {
        JSONObject inv = inventory(r, r.i("id"));
        if (inv.getIntValue("status") != 10) {
            throw refuse("该盘点已完成");
        }
        for (JSONObject item : items(inv, x -> x.getIntValue("status") != 0)) {
            JSONObject g = r.api.table("goods").find(item.getIntValue("goods_id"));
            if (g != null) {
                g.put("stock", item.getDoubleValue("num"));
            }
        }
        inv.put("status", 20);
        inv.put("finish_at", now());
        return ok();
    }

    /**
     * A stock-take's details: status 0 while nothing is counted, else its own (10 counting, 20
     * finished); info, its header; the items of the status asked (10 exceptions, 20 normal, -1
     * none in stock) and the count of each, with surplusNum the items still to count.
     */
    private static JSONObject inventoryShow(ShopApi.Req r) {
        JSONObject inv = inventory(r, r.i("id"));
        int status = r.i("status");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject item : items(inv, x -> x.getIntValue("status") == status)) {
            rows.add(itemRow(r, item));
        }
        int surplus = items(inv, x -> x.getIntValue("status") == 0).size();
        int counted = inv.getJSONArray("items").size() - surplus;
        JSONObject info = row("id", inv.getIntValue("id"), "sn", inv.getString("sn"),
                "storeName", name(r.api, "stores", inv.getIntValue("store_id"), "name"),
                "userName", name(r.api, "users", inv.getIntValue("user_id"), "realname"),
                "cate", inv.getIntValue("cate"), "status", inv.getIntValue("status"),
                "created_at", inv.getIntValue("created_at"), "finish_at", inv.getIntValue("finish_at"),
                "checker_names", String.join(",", inv.getJSONArray("checkers").toJavaList(String.class)));
        return row("status", inv.getIntValue("status") == 10 && counted == 0 ? 0 : inv.getIntValue("status"),
                "info", info, "surplusNum", surplus,
                "exceptionNum", items(inv, x -> x.getIntValue("status") == 10).size(),
                "normalNum", items(inv, x -> x.getIntValue("status") == 20).size(),
                "withoutNum", items(inv, x -> x.getIntValue("status") == -1).size(),
                "list", page(rows, r.body));
    }

    // ---------------------------------------------------------------- unit splits

    /**
     * Splits split_num of a goods into split_after_num of another: the one split from it earlier
     * (history_goods_id), or a new goods of the same library kind with the unit, spec and price
     * given, sold in the current store.
     */
    private static JSONObject split(ShopApi.Req r) {
        JSONObject from = goods(r, r.i("goods_id"));
        double num = r.body.getDoubleValue("split_num");
        double after = r.body.getDoubleValue("split_after_num");
        if (num <= 0 || after <= 0) {
            throw refuse("拆分数量必须大于0");
        }
        if (num > from.getDoubleValue("stock")) {
            throw refuse("拆分数量不能大于库存");
        }
        JSONObject to;
        if (r.i("history_goods_id") != 0) {
            to = goods(r, r.i("history_goods_id"));
        } else {
            if (r.s("split_after_unit").isEmpty()) {
                throw refuse("请选择拆分后单位");
            }
            JSONObject s = copy(r.api.table("storage").find(from.getIntValue("storage_id")));
            s.remove("id");
            s.remove("created_at");
            s.put("title", r.s("split_after_name").isEmpty() ? from.getString("title") : r.s("split_after_name"));
            s.put("unit", r.s("split_after_unit"));
            s.put("qrcode", "");
            JSONObject added = r.api.table("storage").add(s);
            added.put("sn", 10000 + added.getIntValue("id"));
            to = addGoods(r.api, added, r.storeId());
        }
        to.put("norm_id", r.i("split_after_norm_id"));
        to.put("norm_value", r.body.getDoubleValue("split_after_norm_value"));
        to.put("price", r.l("split_after_price"));
        to.put("warning", r.body.getDoubleValue("split_after_warning"));
        if (r.has("split_after_info")) {
            to.put("info", r.s("split_after_info"));
        }
        from.put("stock", from.getDoubleValue("stock") - num);
        to.put("stock", to.getDoubleValue("stock") + after);
        r.api.table("splits").add(row("store_id", r.storeId(), "user_id", r.userId(), "goods_id", from.getIntValue("id"),
                "after_goods_id", to.getIntValue("id"), "split_num", num, "split_after_num", after,
                "split_unit", from.getString("unit"), "split_after_unit", to.getString("unit"),
                "split_norm_id", from.getIntValue("norm_id"), "split_norm_value", from.getDoubleValue("norm_value"),
                "split_after_norm_id", to.getIntValue("norm_id"), "split_after_norm_value", to.getDoubleValue("norm_value"),
                "price", from.getLongValue("price"), "split_after_price", to.getLongValue("price"),
                "split_after_warning", to.getDoubleValue("warning")));
        return ok();
    }

    private static JSONObject splitList(ShopApi.Req r) {
        int store = r.storeId();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : r.api.table("splits").filter("store_id", store)) {
            JSONObject g = r.api.table("goods").find(s.getIntValue("goods_id"));
            JSONObject out = copy(s);
            out.put("image", g == null ? "" : r.api.url(g.getString("image")));
            out.put("name", g == null ? "" : g.getString("title"));
            out.put("stock", g == null ? 0 : (int) g.getDoubleValue("stock"));
            out.put("username", name(r.api, "users", s.getIntValue("user_id"), "realname"));
            out.put("split_norm_name", name(r.api, "norms", s.getIntValue("split_norm_id"), "name_ch"));
            out.put("split_after_norm_name", name(r.api, "norms", s.getIntValue("split_after_norm_id"), "name_ch"));
            rows.add(0, out);
        }
        return ok(page(rows, r.body));
    }

    /** The goods that a goods was split into before, newest first, each once. */
    private static JSONArray splitHistory(ShopApi.Req r) {
        int store = r.storeId();
        JSONArray out = new JSONArray();
        List<Integer> seen = new ArrayList<>();
        List<JSONObject> splits = r.api.table("splits").filter(s -> s.getIntValue("store_id") == store
                && s.getIntValue("goods_id") == r.i("id"));
        for (int i = splits.size() - 1; i >= 0; i--) {
            int id = splits.get(i).getIntValue("after_goods_id");
            JSONObject g = r.api.table("goods").find(id);
            if (g != null && !seen.contains(id)) {
                seen.add(id);
                JSONObject row = goodsRow(r, g);
                row.put("warning", (int) g.getDoubleValue("warning"));
                out.add(row);
            }
        }
        return out;
    }
}

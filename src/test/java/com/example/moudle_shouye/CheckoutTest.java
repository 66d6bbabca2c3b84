/*
 * Exercises the checkout from the home tab: goods and meals picked through a chooser, counts and
 * unit prices changed on a line, a customer's level discount applied, and the order created with
 * its total. The chooser helper opens the goods chooser and waits for a search result. line
 * reaches the first goods line, which is nested inside the first section of the checkout list.
 * Prices are seeded in cents (1000 for 10.00), and the screens show them in yuan.
 */
package com.example.moudle_shouye;

import static com.example.moudle_shouye.Till.confirm;
import static com.example.moudle_shouye.Till.row;
import static com.example.moudle_shouye.Till.text;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.example.moudle_shouye.ui.CheckOut.CheckOutPayMain;
import com.obvidex.AppHost;

import shopapi.ShopApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the checkout (收银台) from the home tab: goods and meals picked, counts and prices changed, the total. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /** Opens the goods chooser from the checkout and finds one goods by its title. */
    static Activity chooser(Activity cashier, String title) {
        cashier.findViewById(R.id.img_addGoods).performClick();
        // confirm(null) answers the dialog shown before the chooser opens, without typing
        // anything.
        confirm(null);
        Activity chooser = AppHost.next();
        AppHost.type(chooser, R.id.et_search, title);
        chooser.findViewById(R.id.tv_search).performClick();
        View screen = chooser.getWindow().getDecorView();
        // The row is looked up afresh on each poll. Its title must end with the searched one
        // because the shown title may carry text before it.
        waitFor(() -> Till.at(screen, R.id.mSwipeRecyclerViewGoods, 0) != null
                && AppHost.text(Till.at(screen, R.id.mSwipeRecyclerViewGoods, 0), R.id.tv_title).endsWith(title));
        return chooser;
    }

    /** The first goods line of the checkout list (inside its section). */
    static View line(Activity cashier) {
        // The checkout list groups lines into sections, each with its own inner list, and the
        // first row of that inner list is the line.
        return row(row(cashier, R.id.mSwipeRecyclerView, 0), R.id.mSwipeRecyclerView, 0);
    }

    @Test
    public void totalFollowsCountsAndPrices() {
        JSONObject tea = Till.goods("龙井一号", 1000L, 10);
        Till.API.table("meals").add(ShopApi.row("store_id", 1, "title", "龙井礼盒", "image", "/static/m.png", "unit", "盒",
                "price0", 3000L, "price", 2500L, "type", 1));
        Activity cashier = Till.cashier(AppHost.home());
        Activity chooser = chooser(cashier, "龙井一号");
        row(chooser, R.id.mSwipeRecyclerViewGoods, 0).findViewById(R.id.layout_add).performClick();
        row(chooser, R.id.mSwipeRecyclerViewGoods, 0).findViewById(R.id.layout_add).performClick();
        Till.back(chooser, cashier);
        // Two units at 10.00 give 20.0.
        assertEquals("￥20.0", text(cashier, R.id.tv_amount));
        Activity meals = chooser(cashier, "龙井礼盒");            // a meal: at its meal price
        row(meals, R.id.mSwipeRecyclerViewGoods, 0).findViewById(R.id.layout_add).performClick();
        Till.back(meals, cashier);
        // The meal is charged at its price of 25.00, not its 30.00 list price: 20 + 25 = 45, with
        // 30 − 25 = 5 shown as the discount.
        assertEquals("￥45.0", text(cashier, R.id.tv_amount));
        assertEquals("优惠：¥5.0", text(cashier, R.id.tv_discountPrice));

        line(cashier).findViewById(R.id.img_changePrice).performClick();
        confirm("8");                                  // a price by hand: 8.00 a unit
        // Only the first line, the goods, is repriced: 2 × 8 + 25 = 41. The discount grows by 2 ×
        // (10 − 8) = 4, to 9.
        assertEquals("￥41.0", text(cashier, R.id.tv_amount));
        assertEquals("优惠：¥9.0", text(cashier, R.id.tv_discountPrice));
        line(cashier).findViewById(R.id.tv_num).performClick();
        confirm("3");
        // Three units at the hand price: 3 × 8 + 25 = 49.
        assertEquals("￥49.0", text(cashier, R.id.tv_amount));

        cashier.findViewById(R.id.tv_confirm).performClick();
        Till.toast("订单创建成功");
        Activity pay = AppHost.next();
        assertTrue(pay instanceof CheckOutPayMain);
        // The new order is found among orders with customer 0 by its first goods line. It is then
        // checked for status 10 and for the total in cents, 4900 for 49.0.
        JSONObject order = Till.API.table("orders").filter("customer_id", 0).stream()
                .filter(o -> o.getJSONArray("goods").getJSONObject(0).getIntValue("goods_id") == tea.getIntValue("id"))
                .findFirst().get();
        assertEquals(10, order.getIntValue("status"));
        assertEquals(4900L, order.getLongValue("total"));
        waitFor(() -> text(pay, R.id.tv_amount).equals("¥49.0"));
    }

    @Test
    public void aFilterListsOnlyItsOwnReplyOnce() throws Exception {
        Till.goods("茉莉一号", 600L, 10);
        Till.API.table("meals").add(ShopApi.row("store_id", 1, "title", "茉莉礼盒", "image", "/static/m.png", "unit", "盒",
                "price0", 2000L, "price", 1800L, "type", 1));
        Activity cashier = Till.cashier(AppHost.home());
        cashier.findViewById(R.id.img_addGoods).performClick();
        confirm(null);
        Activity chooser = AppHost.next();
        RecyclerView goods = chooser.findViewById(R.id.mSwipeRecyclerViewGoods);
        // The first row appearing shows that the 全部 list has loaded before the category at index 2
        // is tapped.
        row(chooser, R.id.mSwipeRecyclerViewGoods, 0);                 // 全部 listed
        row(chooser, R.id.mSwipeRecyclerViewCid1, 2).performClick();   // 套餐
        waitFor(() -> goods.getAdapter().getItemCount() > 0);
        // Nothing marks the last reply, so the test waits 300 ms more and takes the settled count
        // as the number of meals.
        long settled = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > settled);
        int meals = goods.getAdapter().getItemCount();

        // the reply to 全部, late: goods and meals
        Till.late(chooser, "/mobile/goods/orderList", "Checkout_GoodsChoose_List", "customer_id", 0, "type", 0, "page", 1, "size", 10);
        // Till.late replays a reply for the given request. The 全部 reply, type 0, must neither
        // replace nor add to the 套餐 list.
        assertEquals(meals, goods.getAdapter().getItemCount());

        // 套餐 answered twice (tapped twice before its first reply came)
        Till.late(chooser, "/mobile/goods/orderList", "Checkout_GoodsChoose_List", "customer_id", 0, "type", 2, "page", 1, "size", 10);
        // A second page-1 reply for 套餐 itself must replace the rows rather than append them, so
        // the count stays the same.
        assertEquals(meals, goods.getAdapter().getItemCount());
    }

    @Test
    public void moreThanTheStockIsRefused() {
        Till.goods("普洱一号", 500L, 1);
        Activity cashier = Till.cashier(AppHost.home());
        Activity chooser = chooser(cashier, "普洱一号");
        row(chooser, R.id.mSwipeRecyclerViewGoods, 0).findViewById(R.id.layout_add).performClick();
        row(chooser, R.id.mSwipeRecyclerViewGoods, 0).findViewById(R.id.layout_add).performClick();
        // Stock is 1, so the second add is refused with a toast and the total stays at one unit,
        // 5.0.
        Till.toast("数量不能大于库存数");
        Till.back(chooser, cashier);
        assertEquals("￥5.0", text(cashier, R.id.tv_amount));
    }

    @Test
    public void identityChoiceOffersTheGeneralOneFirst() {
        AppHost.home();
        ARouter.getInstance().build("/shouye/shouyin/identity").withInt("customerCate", 1).navigation();
        Activity identity = AppHost.next();
        View first = row(identity, R.id.mSwipeRecyclerView, 0);
        assertEquals("通用", AppHost.text(first, R.id.tv_title));
        first.performClick();
        // Choosing an identity finishes the screen.
        assertTrue(identity.isFinishing());
    }

    @Test
    public void aCustomerIsPickedAndPricedAtTheirLevel() {
        // Creates a customer level with discount 9.0, which is linked to the customer below.
        JSONObject level = Till.API.table("customer_levels").add(ShopApi.row("store_id", 1, "cate", 1, "name", "金卡", "discount", 9.0));
        JSONObject customer = Till.customer("陈一", 0);
        customer.put("level_id", level.getIntValue("id"));
        Till.goods("铁观音一号", 1000L, 10);
        Activity cashier = Till.cashier(AppHost.home());
        cashier.findViewById(R.id.layout_customer).performClick();
        confirm(null);                                 // the cart empties for another customer
        Activity customers = AppHost.next();
        AppHost.type(customers, R.id.et_search, "陈一");
        customers.findViewById(R.id.tv_search).performClick();
        View screen = customers.getWindow().getDecorView();
        waitFor(() -> Till.at(screen, R.id.mSwipeRecyclerView, 0) != null);
        Till.at(screen, R.id.mSwipeRecyclerView, 0).performClick();
        Till.back(customers, cashier);
        // The chosen customer's name is shown with the level name in full-width brackets.
        assertEquals("陈一（金卡）", text(cashier, R.id.tv_customerName));

        Activity chooser = chooser(cashier, "铁观音一号");
        row(chooser, R.id.mSwipeRecyclerViewGoods, 0).findViewById(R.id.layout_add).performClick();
        Till.back(chooser, cashier);
        line(cashier).findViewById(R.id.tv_discountChoose).performClick();   // the discounts the line can take
        View member = row(line(cashier), R.id.mSwipeRecyclerView, 1);
        // The second discount row applies the level's 9.0, so one unit at 10.00 costs 9.0.
        member.performClick();                         // 会员折扣: 9 折
        assertEquals("￥9.0", text(cashier, R.id.tv_amount));
    }
}

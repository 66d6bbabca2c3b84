/*
 * Runs a checkout screen where each item being sold is kept twice: as a row in the
 * ShouYinGoodsDBHelper table, and as a HashMap in list, which backs the adapter. Every add, cut,
 * price, quantity or delete action edits the table row and the list entry together, then refreshes
 * the adapter and calls priceAll to redraw the totals. onRestart rebuilds list from the table, so
 * the table holds what survives trips to other screens. Server replies arrive as JSONObject events
 * on EventBus. All four subscribers receive each event and pick out their own by code_name or
 * WhereCome. The hang-order and settle buttons turn list into a goods array sent through
 * Home_Servise, and a settle reply opens the settlement page.
 */
package com.example.moudle_shouye;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.Cash_Register_RecycleView_Adapter.ShouYinGoodsDBHelper;
import com.example.moudle_shouye.Cash_Register_RecycleView_Adapter.ShouYinGoodsList;
import com.example.moudle_shouye.Cash_Register_RecycleView_Adapter.ShouYinMainAdapter;
import com.example.moudle_shouye.Cash_Register_RecycleView_Adapter.ShouYinMainRecycleView;
import com.obvidex.lib_base.tools.div;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_icon.Dialog.IntNumberChangeDialog;
import com.obvidex.lib_icon.Dialog.PriceChangeDialog;
import com.obvidex.lib_icon.Dialog.SignOutDialog;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/shouye/shouyin/main")
public class shouye_shouyin_main extends BaseActivity implements View.OnClickListener {

    private ImageView img_scanGood, img_addGoods;//扫码,添加商品
    private TextView tv_custmerName,tv_storeName,tv_total_price,tv_discount_price; //客户选择，总金额
    private RelativeLayout bt_kehu,bt_guadan,bt_jiesuan,layout_re4;//挂单,结算，客户
    /**
     * Links are opened before each use. The table is emptied in onCreate and again when a named
     * customer is chosen. It holds one row per item id, and onScan_Order refuses an id that is
     * already present.
     */
    private ShouYinGoodsDBHelper mHelper;
    /**
     * One map per cart line, with keys such as id, stock, origin_price, price, num and type.
     * Values may be Integer, Long or String, so readers go through String.valueOf and then parse.
     * Positions in this list are the positions the adapter's item callbacks receive.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Built at field initialisation with this activity and list. The code changes list in place
     * and then calls notifyDataSetChanged; it never hands the adapter a new list.
     */
    private ShouYinMainAdapter mShouYinMainAdapter = new ShouYinMainAdapter(this, list);
    private ShouYinMainRecycleView mShouYinMainRecycleView;
    /**
     * Both are sums of whole-number prices that priceAll divides by 100 for display: amount adds
     * origin_price times num, and real_amount adds price times num.
     */
    private long amount = 0, real_amount = 0; //原价,实收
    /**
     * Holds one discount for each cart line whose sale_related rules matched. It is reset to an
     * empty array in onRestart and onChekOut_Order_Details, grown by one slot per match with
     * Arrays.copyOf, and summed by priceAll.
     */
    private long sale_diacount[];
    /**
     * Sum of sale_diacount as last computed by priceAll for a non-empty list.
     */
    private long sale_discountnum;
    /**
     * Read once in onCreate from the "data" preferences. It is null when no Token is stored, and
     * it is passed to the single-item delete request.
     */
    private String Token;
    /**
     * 0 stands for a walk-in customer: the label shows 散客 and each row's customer_discount is
     * stored as 0.
     */
    private int custmerId = 0;
    private String custmerName = "";
    /**
     * Sent to the goods-choose page, and copied into each row's customer_discount when custmerId
     * is not 0.
     */
    private Double custmerDiscount = 0.00;
    private String custmerLevel = "";
    private int custmerPriceChangeFirst = 0;
    /**
     * Set just before the order request, so that onCheckout_Order_Creat opens the settlement page
     * only for a settle.
     */
    private int guadanOrjiesuan; //0 挂单，1结算

    // 扫码请求码
    private static final int REQUEST_CODE_SCAN = 111;

    //获取传输的订单id
    @Autowired
    int orderId;

    //获取传输的订单号
    @Autowired
    String order_no;

    //获取来源页面
    @Autowired
    String WhereCome = "";

    /**
     * Registers for events before anything can post a reply, fills the routed fields, then empties
     * the item table. Each new instance therefore starts with an empty cart, which the hang-order
     * button relies on when it opens a fresh copy of this route.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_shouyin_main);
        EventBus.getDefault().register(this);

        // After injection, WhereCome is null rather than "" when the caller sent no WhereCome
        // extra, and orderId keeps 0 when no orderId extra was sent.
        ARouter.getInstance().inject(this);

        setTitle("收银台");

        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = sharedPreferences.getString("Token", null);

        //初始化商品数据库
        mHelper = ShouYinGoodsDBHelper.getInstance(this, 1);
        // Both links are opened before deleteAll runs. Clearing here drops rows left by an earlier
        // instance, which onRestart would otherwise load back into list.
        mHelper.openWriteLink();
        mHelper.openReadLink();
        mHelper.deleteAll();

        //初始化页面
        initView();

        //获取店铺名
        tv_storeName.setText(Common_Servise.GetStoreName(this));

        //从取单页面过来的页面
        if(!TextUtils.isEmpty(WhereCome) && WhereCome.equals("qudan"))
        {
            // TextUtils.isEmpty also covers the null left by injection. Only an entry marked qudan
            // fetches the stored order, and its items arrive later in onChekOut_Order_Details,
            // which fills the table and list.
            Home_Servise.ChekOut_Order_Details(this,orderId);
        }

    }

    /**
     * Binds views and click handlers and wires the adapter's item callbacks. It runs while
     * custmerId is still 0, so the label branch below shows 散客 on a fresh screen.
     */
    private void initView() {

        tv_custmerName = findViewById(R.id.tv_custmerName);
        bt_kehu = findViewById(R.id.bt_kehu);
        bt_kehu.setOnClickListener(this);
        tv_storeName = findViewById(R.id.tv_storeName);
        mShouYinMainRecycleView = findViewById(R.id.recycleview);
        tv_total_price = findViewById(R.id.tv_total_price);
        tv_discount_price = findViewById(R.id.tv_discount_price);
        bt_guadan = findViewById(R.id.bt_guadan);
        bt_guadan.setOnClickListener(this);
        bt_jiesuan = findViewById(R.id.bt_jiesuan);
        bt_jiesuan.setOnClickListener(this);
        img_addGoods = findViewById(R.id.img_addGoods);
        img_addGoods.setOnClickListener(this);
        img_scanGood = findViewById(R.id.img_scanGood);
        img_scanGood.setOnClickListener(this);
        layout_re4 = findViewById(R.id.layout_re4);
        layout_re4.setOnClickListener(this);

        //设置客户标签
        if(custmerId==0)
        {
            tv_custmerName.setText("散客");
        }else {
            tv_custmerName.setText(custmerName+"（"+custmerLevel+"）");
        }




        mShouYinMainRecycleView.setAdapter(mShouYinMainAdapter);
        mShouYinMainRecycleView.setLayoutManager(new LinearLayoutManager(this));

        // Row taps do nothing; edits go through the adapter's own buttons below.
        mShouYinMainRecycleView.setOnListItemClickListener(new ShouYinMainRecycleView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int position) {
            }
        });

        mShouYinMainRecycleView.setOnItemDeleteListener(new ShouYinMainRecycleView.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int i) {
                mHelper.openReadLink();
                mHelper.openWriteLink();
                // i is a position in list. The table row is deleted by the id read from that
                // position before list.remove shifts the later positions down.
                mHelper.delete("id="+Integer.parseInt(String.valueOf(list.get(i).get("id"))));
                list.remove(i);
                mShouYinMainAdapter.notifyDataSetChanged();
                priceAll();
            }
        });

        //设置列表卡片商品加号事件
        mShouYinMainAdapter.setOnItemAddListener(new ShouYinMainAdapter.OnItemAddListener() {
            // Map values may be Integer, Long or String. String.valueOf followed by parse gives
            // the same number for any of them. Only type "0" items are limited by stock, and the
            // button is blocked once num is at or above stock.
            @Override
            public void onAddClick(int i) {
                //如果是普通商品，则需要判断库存情况
                if(String.valueOf(list.get(i).get("type")).equals("0")) {
                    //如果当前商品库存等于商品数，则不允许继续添加
                    if (Integer.parseInt(String.valueOf(list.get(i).get("stock"))) <= Integer.parseInt(String.valueOf(list.get(i).get("num")))) {
                        Toast.makeText(shouye_shouyin_main.this, "该商品无库存了", Toast.LENGTH_SHORT).show();
                    } else {
                        // The table row is read by id and written back with num plus one, and the
                        // map gets the same increment, so the two stores agree. Example: stock 4
                        // and num 3 pass the check and both become 4; the next press is blocked
                        // because 4 <= 4. The stored stock value is not lowered here.
                        ShouYinGoodsList shouyinToJSon = mHelper.queryById(Integer.parseInt(String.valueOf(list.get(i).get("id"))));
                        shouyinToJSon.num = shouyinToJSon.num + 1;
                        mHelper.update(shouyinToJSon);
                        list.get(i).put("num", Integer.parseInt(String.valueOf(list.get(i).get("num"))) + 1);
                        mShouYinMainAdapter.notifyDataSetChanged();
                        priceAll();
                    }
                }else {
                    // Items of any other type skip the stock check, so each press adds one.
                    ShouYinGoodsList shouyinToJSon = mHelper.queryById(Integer.parseInt(String.valueOf(list.get(i).get("id"))));
                    shouyinToJSon.num = shouyinToJSon.num + 1;
                    mHelper.update(shouyinToJSon);
                    list.get(i).put("num", Integer.parseInt(String.valueOf(list.get(i).get("num"))) + 1);
                    mShouYinMainAdapter.notifyDataSetChanged();
                    priceAll();
                }
            }
        });

        //设置列表卡片商品减号事件
        mShouYinMainAdapter.setOnItemCutListener(new ShouYinMainAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int i) {
                // num is read from the table row, not from list. A row with num 1 is deleted
                // outright instead of dropping to 0.
                ShouYinGoodsList shouyinToJSon = mHelper.queryById(Integer.parseInt(String.valueOf(list.get(i).get("id"))));
                //如果商品数量为1，点击减少则直接删除
                if(shouyinToJSon.num==1)
                {
                    mHelper.delete("id="+Integer.parseInt(String.valueOf(list.get(i).get("id"))));
                    list.remove(i);
                    mShouYinMainAdapter.notifyDataSetChanged();
                    priceAll();
                }else {
                    // Otherwise both stores lose one, so num 3 becomes 2 in the row and in the
                    // map.
                    shouyinToJSon.num = shouyinToJSon.num - 1;
                    mHelper.update(shouyinToJSon);
                    list.get(i).put("num", Integer.parseInt(String.valueOf(list.get(i).get("num"))) - 1);
                    mShouYinMainAdapter.notifyDataSetChanged();
                    priceAll();
                }

            }
        });

        //设置价格点击事件
        mShouYinMainAdapter.setOnItemChangeListener(new ShouYinMainAdapter.OnItemChangeListener() {
            // The edited price goes into list and the table, so an onRestart rebuild keeps it.
            // price_change = 1 marks the row, and rows rebuilt in onRestart start again at 0.
            @Override
            public void onChangeClick(int i) {
                PriceChangeDialog dialog = new PriceChangeDialog(shouye_shouyin_main.this, R.style.CommonDialog);
                dialog.setTitle("修改价格");
                dialog.setMessage("请输入新的价格");
                dialog.setHint("请输入价格");
                dialog.setCancel("取消", new PriceChangeDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirm("确认", new PriceChangeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String price,Dialog dialog) {
                        // i is the position captured when the price was tapped. The entered text
                        // is turned into a whole number by Count_Servise and replaces price in
                        // both stores. origin_price stays as it was, so priceAll shows the gap as
                        // discount.
                        ShouYinGoodsList shouyinToJSon = mHelper.queryById(Integer.parseInt(String.valueOf(list.get(i).get("id"))));
                        shouyinToJSon.price = Count_Servise.StringToLongMultiplyHundred(price);
                        mHelper.update(shouyinToJSon);
                        list.get(i).put("price", Count_Servise.StringToLongMultiplyHundred(price));
                        list.get(i).put("price_change", 1);
                        mShouYinMainAdapter.notifyDataSetChanged();
                        priceAll();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        //单击数量事件
        mShouYinMainAdapter.setOnItemNumClickListener(new ShouYinMainAdapter.OnItemNumClickListener() {
            // An entry of 0 removes the row through a server delete request, from the table and
            // from list. Otherwise num is replaced in both, and for type "0" items only if it is
            // not above stock.
            @Override
            public void onNumClickClick(int i) {

                IntNumberChangeDialog dialog = new IntNumberChangeDialog(shouye_shouyin_main.this, R.style.CommonDialog);
                dialog.setTitle("修改数量");
                dialog.setMessage("请输入商品数量");
                dialog.setHint("请输入商品数量");
                dialog.setCancel("取消", new IntNumberChangeDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirm("确认", new IntNumberChangeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(int num,Dialog dialog) {
                        // type is compared as text because the map may hold it as an Integer or a
                        // String.
                        if(String.valueOf(list.get(i).get("type")).equals("0")) {
                            //如果当前输入数量大于商品库存则不允许继续添加
                            if (num == 0) {
                                // Zero removes the line: a server delete is sent with the item id
                                // and Token, then the table row and the list entry are removed.
                                // The id is read before list.remove, so it still belongs to
                                // position i.
                                int goods_id = Integer.parseInt(String.valueOf(list.get(i).get("id")));
                                Home_Servise.Checkout_ShoppingCart_Delete_Single(shouye_shouyin_main.this,goods_id,Token);
                                mHelper.delete("id="+goods_id);
                                list.remove(i);
                                mShouYinMainAdapter.notifyDataSetChanged();
                                priceAll();
                            } else if (num>Integer.parseInt(String.valueOf(list.get(i).get("stock")))){
                                Toast.makeText(shouye_shouyin_main.this, "商品数不能大于库存数", Toast.LENGTH_SHORT).show();
                            } else {
                                ShouYinGoodsList shouyinToJSon = mHelper.queryById(Integer.parseInt(String.valueOf(list.get(i).get("id"))));
                                shouyinToJSon.num = num;
                                mHelper.update(shouyinToJSon);
                                list.get(i).put("num", num);
                                mShouYinMainAdapter.notifyDataSetChanged();
                                priceAll();
                            }
                            dialog.dismiss();
                        }else {
                            // Items of other types accept any entered number above zero as the new
                            // num.
                            if (num == 0) {
                                int goods_id = Integer.parseInt(String.valueOf(list.get(i).get("id")));
                                Home_Servise.Checkout_ShoppingCart_Delete_Single(shouye_shouyin_main.this,goods_id,Token);
                                mHelper.delete("id="+goods_id);
                                list.remove(i);
                                mShouYinMainAdapter.notifyDataSetChanged();
                                priceAll();
                            } else {
                                ShouYinGoodsList shouyinToJSon = mHelper.queryById(Integer.parseInt(String.valueOf(list.get(i).get("id"))));
                                shouyinToJSon.num = num;
                                mHelper.update(shouyinToJSon);
                                list.get(i).put("num", num);
                                mShouYinMainAdapter.notifyDataSetChanged();
                                priceAll();
                            }
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            }
        });


    }

    //计算合计金额,原金额,优惠金额
    private void priceAll()
    {
        // 1.商品原总价
        amount = 0;
        // 2. 总价(单品价格 * 数量)
        real_amount = 0;


        // For an empty list the labels get fixed zero text and sale_discountnum keeps its last
        // value. Otherwise both totals are rebuilt from every row.
        if(list.size()!=0) {
            //遍历满减满赠列表，计算满赠减价
            sale_discountnum = 0;
            // sale_diacount is read here whenever list is not empty. onRestart and
            // onChekOut_Order_Details set it to an array before they fill list.
            for (int i = 0; i < sale_diacount.length; i++) {
                sale_discountnum += sale_diacount[i];
            }

            // 遍历所有商品，得出相应价格。
            for (int i = 0; i < list.size(); i++) {
                // Example: origin_price 1000, price 800 and num 3 add 3000 to amount and 2400 to
                // real_amount. discount_amount is then 600, and the labels show 2400/100 and
                // 600/100 to two places through div.div. origin_price must parse as an int and
                // price as a long.
                amount = amount + (Integer.parseInt(String.valueOf(list.get(i).get("origin_price"))) * Integer.parseInt(String.valueOf(list.get(i).get("num"))));
                real_amount = real_amount + (Long.parseLong(String.valueOf(list.get(i).get("price"))) * Integer.parseInt(String.valueOf(list.get(i).get("num"))));
            }
            //计算优惠，计算数 = 原总金额 - 真实收取总金额
            long discount_amount = amount - real_amount;

            //计算总金额
            tv_total_price.setText("合计：¥ " + div.div(real_amount, 100.0, 2));
            tv_discount_price.setText("优惠：¥ " + div.div(discount_amount, 100.0, 2));
        }else {
            tv_total_price.setText("合计：¥ 0");
            tv_discount_price.setText("优惠：¥ 0");
        }

    }

    /**
     * Dispatches on the clicked view id. The customer, add-goods and scan branches first ask for
     * confirmation in a SignOutDialog and act only in its confirm callback. Hang order and settle
     * act at once.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_kehu) {
            SignOutDialog kehuDialog = new SignOutDialog(this, R.style.CommonDialog);
            kehuDialog.setTitle("注意");
            kehuDialog.setMessage("更换客户后，商品信息将会清空,请谨慎选择目标客户");
            kehuDialog.setCancel("取消", new SignOutDialog.OnCancelListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            kehuDialog.setConfirm("前往选择客户", new SignOutDialog.OnConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog) {

                    // The customer page is opened with WhereCome naming this screen. The choice
                    // this screen acts on arrives in onCustomer as an event whose WhereCome is
                    // customer_main, and choosing a named customer empties the cart.
                    ARouter.getInstance()
                            .build("/customer/main")
                            .withString("WhereCome","shouye_shouyin_main")
                            .navigation();
                    dialog.dismiss();
                }
            });
            kehuDialog.show();
        } else if (id == R.id.bt_guadan) {
            //判断当前是否有商品
            if(list.size()!=0) {
                //挂单
                JSONObject shouyin = new JSONObject();
                JSONArray goods = new JSONArray();
                try {
                    // order_no is present when the screen was routed with one, so a resumed order
                    // is saved under its own number. A new cart leaves the key out.
                    if(!TextUtils.isEmpty(order_no))
                    {
                        shouyin.put("order_no",order_no);
                    }
                    shouyin.put("customer_id", custmerId);
                    shouyin.put("platform", 1);
                    shouyin.put("status", 2);

                    // Each line becomes goods_id, num, type as an int, price taken from
                    // origin_price and real_price taken from the possibly edited price, both as
                    // doubles. Positions in goods match positions in list.
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject data = new JSONObject();
                        data.put("goods_id", list.get(i).get("id"));
                        data.put("num", list.get(i).get("num"));
                        data.put("type", Integer.parseInt(String.valueOf(list.get(i).get("type"))));
                        data.put("price", Double.parseDouble(String.valueOf(list.get(i).get("origin_price"))));
                        data.put("real_price", Double.parseDouble(String.valueOf(list.get(i).get("price"))));
                        goods.put(i, data);
                    }
                    shouyin.put("goods", goods);
                    // The pending-order request gets order_no, custmerId, 1 and the goods array
                    // built above.
                    Home_Servise.CheckoutOrderPending(this, order_no, custmerId, 1, goods);

                    guadanOrjiesuan=0;
                    // The screen finishes and opens a new copy of its own route. That copy's
                    // onCreate empties the table, so the next cart starts empty.
                    finish();
                    ARouter.getInstance()
                            .build("/shouye/shouyin/main")
                            .navigation();


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                //提示当前没有商品无法挂单
                ShowToast("没有商品无法挂单");
            }
        } else if (id == R.id.bt_jiesuan) {
            //判断当前是否有商品
            if(list.size()!=0) {
                //结算
                guadanOrjiesuan = 1;
                // guadanOrjiesuan was set to 1 just above, so the reply handled in
                // onCheckout_Order_Creat goes on to the settlement page.
                JSONObject shouyin = new JSONObject();
                JSONArray goods = new JSONArray();
                try {
                    shouyin.put("customer_id", custmerId);
                    shouyin.put("platform", 1);
                    shouyin.put("status", 10);

                    for (int i = 0; i < list.size(); i++) {
                        JSONObject data = new JSONObject();
                        data.put("goods_id", list.get(i).get("id"));
                        data.put("num", list.get(i).get("num"));
                        data.put("type", Integer.parseInt(String.valueOf(list.get(i).get("type"))));
                        data.put("price", Double.parseDouble(String.valueOf(list.get(i).get("origin_price"))));
                        data.put("real_price", Double.parseDouble(String.valueOf(list.get(i).get("price"))));
                        goods.put(i, data);
                    }
                    shouyin.put("goods", goods);
                    // Settling passes null as the order number, while goods is built the same way
                    // as for a hang order.
                    Home_Servise.Checkout_Order_Creat(this, null, custmerId, 1, goods);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                //提示当前没有商品无法结算
                ShowToast("没有商品无法结算");
            }
        } else if (id == R.id.img_addGoods) {

            SignOutDialog goodsDialog = new SignOutDialog(this, R.style.CommonDialog);
            goodsDialog.setTitle("注意");
            goodsDialog.setMessage("选择商品前请先选择客户，如果不选择则默认为散客");
            goodsDialog.setCancel("取消", new SignOutDialog.OnCancelListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            goodsDialog.setConfirm("前往选择商品", new SignOutDialog.OnConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog) {

                    // The goods-choose page gets the customer id and discount. When this screen
                    // comes back to the front, onRestart reloads list from the table.
                    ARouter.getInstance()
                            .build("/shouye/shouyin/main/goods/choose")
                            .withInt("customer_id",custmerId)
                            .withDouble("customer_diacount",custmerDiscount)
                            .navigation();
                    dialog.dismiss();
                }
            });
            goodsDialog.show();


        } else if (id == R.id.layout_re4) {
            // Same confirmation and navigation as the add-goods icon.
            SignOutDialog SYGDialog = new SignOutDialog(this, R.style.CommonDialog);
            SYGDialog.setTitle("注意");
            SYGDialog.setMessage("选择商品前请先选择客户，如果不选择则默认为散客");
            SYGDialog.setCancel("取消", new SignOutDialog.OnCancelListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            SYGDialog.setConfirm("前往选择商品", new SignOutDialog.OnConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog) {

                    ARouter.getInstance()
                            .build("/shouye/shouyin/main/goods/choose")
                            .withInt("customer_id",custmerId)
                            .withDouble("customer_diacount",custmerDiscount)
                            .navigation();
                    dialog.dismiss();
                }
            });
            SYGDialog.show();


        } else if (id == R.id.img_scanGood) {
            SignOutDialog scanDialog = new SignOutDialog(this, R.style.CommonDialog);
            scanDialog.setTitle("注意");
            scanDialog.setMessage("扫码前请先选择客户，如果不选择则默认为散客");
            scanDialog.setCancel("取消", new SignOutDialog.OnCancelListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            scanDialog.setConfirm("前往选择商品", new SignOutDialog.OnConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog) {

                    // The scanner is started for a result under REQUEST_CODE_SCAN, which
                    // onActivityResult uses to pick out its reply. Full-screen scanning is off, so
                    // codes are read only inside the scan frame.
                    Intent intent = new Intent(shouye_shouyin_main.this, CaptureActivity.class);
                    ZxingConfig config = new ZxingConfig();
                    config.setFullScreenScan(false);//是否全屏扫描  默认为true  设为false则只会在扫描框中捕获条码
                    intent.putExtra("zxingConfig", config);
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                    dialog.dismiss();
                }
            });
            scanDialog.show();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful scan that returns data is used. Its codedContent goes to the server
        // lookup together with the current customer id, and the answer comes back through
        // onScan_Order.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                Home_Servise.Scan_Order(this,custmerId,content);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that onCreate registered, so replies stop reaching a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs when the screen returns to the front after being stopped. It rebuilds list and
     * sale_diacount from every table row and redraws the totals. Item edits survive this because
     * each edit already wrote to the table.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        list.clear();
        mShouYinMainAdapter.notifyDataSetChanged();
        mHelper.openReadLink();
        mHelper.openWriteLink();
        // Reset before the rebuild so that each restart counts discounts afresh instead of adding
        // to the earlier ones.
        sale_diacount = new long[0];

        // The condition 1=1 selects every row.
        ArrayList<ShouYinGoodsList> LS2 = mHelper.query("1=1");
        for (int i = 0; i < LS2.size(); i++)
        {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", LS2.get(i).id);
            map.put("stock", LS2.get(i).stock);
            map.put("origin_price", LS2.get(i).origin_price);
            map.put("num", LS2.get(i).num);
            map.put("unit", LS2.get(i).unit);
            map.put("type", LS2.get(i).type);
            map.put("title", LS2.get(i).title);
            map.put("sn", LS2.get(i).sn);
            map.put("price_vip", LS2.get(i).price_vip);
            map.put("image", LS2.get(i).img);
            map.put("is_sale", LS2.get(i).is_sale);
            map.put("sale_related", LS2.get(i).sale_related);
            // price_change is not stored in the table, so every rebuild sets it back to 0.
            map.put("price_change", 0);

            if(custmerId==0)
            {
                map.put("customer_discount", 0);
            }else {
                map.put("customer_discount", custmerDiscount);
            }

            try {

                // sale_related is stored as JSON array text. The first rule whose condition is at
                // most origin_price adds its discount and ends the scan, so each row adds at most
                // one entry. Example: origin_price 5000 with conditions 10000 then 3000 skips the
                // first rule and adds the second rule's discount.
                JSONArray goodsprice = new JSONArray(LS2.get(i).sale_related);

                if(goodsprice.length()!=0)
                {
                    map.put("is_sale", 1);
                    map.put("price", LS2.get(i).price);
                    for (int j = 0; j < goodsprice.length(); j++) {
                        if(LS2.get(i).origin_price >= goodsprice.getJSONObject(j).getLong("condition")) {
                            sale_diacount = Arrays.copyOf(sale_diacount, sale_diacount.length + 1);
                            //给新元素赋值
                            sale_diacount[sale_diacount.length - 1] = goodsprice.getJSONObject(j).getLong("discount");
                            break;
                        }
                    }
                }
                else {
                    map.put("is_sale", 0);
                    map.put("price", LS2.get(i).price);
                }


            } catch (JSONException e) {
                // If the text fails to parse, the row is still added below, with is_sale as read
                // from the table.
                e.printStackTrace();
            }

            list.add(map);

        }
        mShouYinMainAdapter.notifyDataSetChanged();
        priceAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScan_Order(JSONObject json) {
        try {
            // Every JSONObject event reaches this method. Events without a code_name key throw
            // JSONException here, which is caught and printed below.
            String code_name = json.getString("code_name");
            //处理得到数据
            if(code_name.equals("Scan_Order"))
            {
                // code 1 carries the item in data. 0 and 404 show messages, and any other code is
                // passed to User_Servise.UserCodeMsgToPage.
                int code = json.getInt("code");
                if (code == 1)
                {
                    JSONObject data = json.getJSONObject("data");
                    mHelper.openReadLink();
                    mHelper.openWriteLink();
                    ShouYinGoodsList shouyin = mHelper.queryById(data.getInt("id"));
                    // queryById returns null for an id not yet in the table. A scanned id that is
                    // already present only shows a warning, so scanning never raises an existing
                    // line's num.
                    if(shouyin==null) {
                        // An item with stock 0 is refused; otherwise it enters the cart with num
                        // 1.
                        if(data.getInt("stock")==0)
                        {
                            Toast.makeText(this, "该商品无库存，无法进行销售", Toast.LENGTH_SHORT).show();
                        }else {
                            ShouYinGoodsList shouYinGoodsList = new ShouYinGoodsList();
                            shouYinGoodsList.origin_price = data.getLong("origin_price");
                            shouYinGoodsList.sale_related = data.getJSONArray("sale_related").toString();
                            if (data.getJSONArray("sale_related").length() == 0) {
                                shouYinGoodsList.is_sale = 0;
                            } else {
                                shouYinGoodsList.is_sale = 1;
                            }

                            // The stored stock is the server stock minus one, in both the table
                            // and the map. Example: server stock 5 is stored as 4, so the add
                            // button stops once num reaches 4.
                            shouYinGoodsList.stock = data.getInt("stock") - 1;
                            shouYinGoodsList.num = 1;
                            shouYinGoodsList.img = data.getString("image");
                            shouYinGoodsList.price_vip = data.getLong("price_vip");
                            shouYinGoodsList.sn = data.getString("sn");
                            shouYinGoodsList.title = data.getString("title");
                            shouYinGoodsList.type = data.getInt("type");
                            shouYinGoodsList.unit = data.getString("unit");
                            shouYinGoodsList.id = data.getInt("id");
                            shouYinGoodsList.price = data.getLong("price");

                            // The table row is inserted before the map is added, so later edits
                            // that look rows up by id find it.
                            mHelper.insert(shouYinGoodsList);

                            HashMap<String, Object> map = new HashMap<>();
                            map.put("id", data.getInt("id"));
                            map.put("stock", data.getInt("stock") - 1);
                            map.put("origin_price", data.getLong("origin_price"));
                            map.put("num", 1);
                            map.put("unit", data.getString("unit"));
                            map.put("type", data.getInt("type"));
                            map.put("title", data.getString("title"));
                            map.put("sn", data.getString("sn"));
                            map.put("price_vip", data.getLong("price_vip"));
                            map.put("image", data.getString("image"));
                            if (data.getJSONArray("sale_related").length() == 0) {
                                map.put("is_sale", 0);
                            } else {
                                map.put("is_sale", 1);
                            }
                            map.put("sale_related", data.getJSONArray("sale_related").toString());
                            map.put("price_change", 0);
                            map.put("customer_discount", custmerDiscount);
                            map.put("price", data.getLong("price"));

                            // This walk-in check replaces the value put just above, so
                            // customer_discount ends as 0 when custmerId is 0.
                            if (custmerId == 0) {
                                map.put("customer_discount", 0);
                            } else {
                                map.put("customer_discount", custmerDiscount);
                            }

                            // Same first-match rule as in onRestart: at most one discount is
                            // appended to sale_diacount for this item.
                            JSONArray goodsprice = data.getJSONArray("sale_related");

                            if(goodsprice.length()!=0)
                            {
                                map.put("price", data.getLong("price"));
                                for (int j = 0; j < goodsprice.length(); j++) {
                                    if(data.getLong("origin_price") >= goodsprice.getJSONObject(j).getLong("condition")) {
                                        sale_diacount = Arrays.copyOf(sale_diacount, sale_diacount.length + 1);
                                        //给新元素赋值
                                        sale_diacount[sale_diacount.length - 1] = goodsprice.getJSONObject(j).getLong("discount");
                                        break;
                                    }
                                }
                            }
                            else {
                                map.put("price", data.getLong("price"));
                            }

                            list.add(map);
                            mShouYinMainAdapter.notifyDataSetChanged();
                            priceAll();

                        }
                    }else {
                        Toast.makeText(this, "该商品已存在，请勿重复扫码", Toast.LENGTH_SHORT).show();
                    }

                }else if (code == 0)
                {
                    Toast.makeText(this, "扫码查询商品失败", Toast.LENGTH_SHORT).show();
                }else if(code == 404)
                {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reacts only to code_name "Checkout_Order_Creat", the reply to a settlement: it passes the
     * new order id from data.id to the settlement page. A hang order is answered as
     * CheckoutOrderPending, after this screen has finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckout_Order_Creat(JSONObject json) {
        try {
            String code_name = json.getString("code_name");
            //处理得到数据
            if(code_name.equals("Checkout_Order_Creat"))
            {
                int code = json.getInt("code");
                if (code == 1)
                {
                    Toast.makeText(this, "创建订单成功", Toast.LENGTH_SHORT).show();
                    //结算时跳转到结算页面
                    if(guadanOrjiesuan == 1) {
                        // The new order id from data.id and the customer id are passed to the
                        // settlement page. With any other guadanOrjiesuan value only the toast is
                        // shown.
                        ARouter.getInstance()
                                .build("/shouye/shouyin/jiesuan/ziti_main")
                                .withInt("orderId",json.getJSONObject("data").getInt("id"))
                                .withInt("custmerId",custmerId)
                                .navigation();
                    }


                }else if (code == 0)
                {
                    Toast.makeText(this, "创建订单失败", Toast.LENGTH_SHORT).show();
                }else if(code == 404)
                {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomer(JSONObject jsonObject) {
        try {

            // Every JSONObject event also reaches this method. Events without a WhereCome key
            // throw JSONException, which is caught below. This local WhereCome hides the routed
            // field of the same name.
            String WhereCome = jsonObject.getString("WhereCome");
            //处理得到数据
            if(WhereCome.equals("customer_main"))
            {
                // All five customer fields are replaced before the label is set.
                custmerId = jsonObject.getInt("custmerId");
                custmerName = jsonObject.getString("custmerName");
                custmerDiscount = jsonObject.getDouble("custmerDiscount");
                custmerLevel = jsonObject.getString("custmerLevel");
                custmerPriceChangeFirst = jsonObject.getInt("custmerPriceChangeFirst");


                //设置客户标签
                if(custmerId==0)
                {
                    // Choosing the walk-in customer only changes the label; list and the table
                    // keep their lines.
                    tv_custmerName.setText("散客");
                }else {
                    tv_custmerName.setText(custmerName+"（"+custmerLevel+"）");
                    // A named customer empties both list and the table, as the warning shown
                    // before the customer page was opened says it would.
                    list.clear();
                    mShouYinMainAdapter.notifyDataSetChanged();
                    mHelper.openWriteLink();
                    mHelper.openReadLink();
                    mHelper.deleteAll();

                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the cart from a stored order fetched in onCreate for the qudan entry. The table and
     * list get one line per order_info entry, and the totals are redrawn once at the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChekOut_Order_Details(JSONObject jsonObject) {
        try {
            String WhereCome = jsonObject.getString("code_name");
            //处理得到数据
            if(WhereCome.equals("ChekOut_Order_Details"))
            {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Reset so that this order's discounts are not added to older ones.
                    sale_diacount = new long[0];

                    //得到客户信息,没有则默认散客
                    if (String.valueOf(data.get("customer")).equals("null"))
                    {
                        // A JSON null customer becomes the text "null" through String.valueOf,
                        // which selects the walk-in label. custmerId then stays as it was.
                        tv_custmerName.setText("散客");
                    }else {
                        custmerId = data.getJSONObject("customer").getInt("id");
                        custmerName = data.getJSONObject("customer").getString("name");
                        // The customer's discount arrives as text under level_model and is parsed
                        // into a double.
                        custmerDiscount = Double.parseDouble(data.getJSONObject("customer").getJSONObject("level_model").getString("discount"));
                        custmerLevel = data.getJSONObject("customer").getJSONObject("level_model").getString("name");

                        //设置客户标签
                        tv_custmerName.setText(custmerName+"（"+custmerLevel+"）");
                    }


                    //得到下单产品列表
                    JSONArray order_info = data.getJSONArray("order_info");
                    //将数据存储数据库
                    for(int i=0;i<order_info.length();i++)
                    {
                        JSONObject orderInfo = order_info.getJSONObject(i);

                        ShouYinGoodsList shouYinGoodsList = new ShouYinGoodsList();
                        // num, price and origin_price come from the order line and the rest from
                        // its goods object. stock is stored as sent, not lowered by one as
                        // onScan_Order does.
                        shouYinGoodsList.id = orderInfo.getJSONObject("goods").getInt("id");
                        shouYinGoodsList.img = orderInfo.getJSONObject("goods").getString("image");
                        shouYinGoodsList.num = orderInfo.getInt("num");
                        shouYinGoodsList.price = orderInfo.getLong("price");
                        shouYinGoodsList.sn = orderInfo.getJSONObject("goods").getString("sn");
                        shouYinGoodsList.title = orderInfo.getJSONObject("goods").getString("title");
                        shouYinGoodsList.unit = orderInfo.getJSONObject("goods").getString("unit");
                        shouYinGoodsList.stock = orderInfo.getJSONObject("goods").getInt("stock");
                        shouYinGoodsList.price_vip = orderInfo.getJSONObject("goods").getLong("price_vip");
                        shouYinGoodsList.type = orderInfo.getJSONObject("goods").getInt("type");
                        shouYinGoodsList.origin_price = orderInfo.getLong("origin_price");
                        // sale_related is kept as text so that onRestart can parse it again later.
                        shouYinGoodsList.sale_related = String.valueOf(orderInfo.getJSONObject("goods").get("sale_related"));

                        mHelper.insert(shouYinGoodsList);

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", orderInfo.getJSONObject("goods").getInt("id"));
                        map.put("stock", orderInfo.getJSONObject("goods").getInt("stock"));
                        map.put("origin_price", orderInfo.getLong("origin_price"));
                        map.put("num", orderInfo.getInt("num"));
                        map.put("unit", orderInfo.getJSONObject("goods").getString("unit"));
                        map.put("type", orderInfo.getJSONObject("goods").getInt("type"));
                        map.put("title", orderInfo.getJSONObject("goods").getString("title"));
                        map.put("sn", orderInfo.getJSONObject("goods").getString("sn"));
                        map.put("price_vip", orderInfo.getJSONObject("goods").getLong("price_vip"));
                        map.put("image", orderInfo.getJSONObject("goods").getString("image"));
                        map.put("sale_related", String.valueOf(orderInfo.getJSONObject("goods").get("sale_related")));
                        map.put("price_change", 0);

                        // This uses the custmerId just set from this order's customer.
                        if(custmerId==0)
                        {
                            map.put("customer_discount", 0);
                        }else {
                            map.put("customer_discount", custmerDiscount);
                        }

                        try {

                            // Same first-match discount rule as in onRestart, applied to the order
                            // line's origin_price.
                            JSONArray goodsprice = new JSONArray(String.valueOf(orderInfo.getJSONObject("goods").get("sale_related")));

                            if(goodsprice.length()!=0)
                            {
                                map.put("is_sale", 1);
                                map.put("price", orderInfo.getLong("price"));
                                for (int j = 0; j < goodsprice.length(); j++) {
                                    if(orderInfo.getLong("origin_price") >= goodsprice.getJSONObject(j).getLong("condition")) {
                                        sale_diacount = Arrays.copyOf(sale_diacount, sale_diacount.length + 1);
                                        //给新元素赋值
                                        sale_diacount[sale_diacount.length - 1] = goodsprice.getJSONObject(j).getLong("discount");
                                        break;
                                    }
                                }
                            }
                            else {
                                map.put("is_sale", 0);
                                map.put("price", orderInfo.getLong("price"));
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        list.add(map);
                    }

                    mShouYinMainAdapter.notifyDataSetChanged();
                    priceAll();

                }else if(code == 0)
                {
                    // On code 0 the server's own msg text is shown.
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
                else if(code == 404)
                {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}

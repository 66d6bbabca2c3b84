/*
 * Runs a checkout screen whose cart is the LitePal table of CheckOutGoodsDataBase rows, each
 * addressed by its goods_id and goodsgroup_id pair. onCreate empties the table. Rows then come
 * from a scanned code or a fetched order and are edited through the adapter callbacks. Each
 * callback writes the table and then calls ReadSQLite, which regroups rows into list sections,
 * recomputes every row's discountType and discountPrice and refreshes the totals. Home_Servise
 * replies arrive as JSONObject events on the main thread, and each subscriber keeps only those
 * with its own code_name. Settling or pending turns the table into a JSON array of order lines.
 */
package com.example.moudle_shouye.ui.CheckOut;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.lib_database.CheckOut.CheckOutGoodsDataBase;
import com.example.moudle_shouye.Adapter.CheckOut.CheckOutMainDiscountDetailDialogAdapter;
import com.example.moudle_shouye.Adapter.CheckOut.CheckOutMainGoodsAdapter;
import com.example.moudle_shouye.R;
import com.example.moudle_shouye.database.CheckOut.CheckOutMainGoodsDataBase;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Dialog.ShowMealGoodsDialog;
import com.obvidex.lib_base.Dialog.database.MealDataBase;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.DoubleMath;
import com.obvidex.lib_icon.Dialog.DoubleNumbersChangeDialog;
import com.obvidex.lib_icon.Dialog.GoodsScanDialogCommon;
import com.obvidex.lib_icon.Dialog.IntNumberChangeDialog;
import com.obvidex.lib_icon.Dialog.SignOutDialog;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

/**
 * Registered with EventBus from onCreate to onDestroy, so it receives every posted JSONObject; it
 * is also the click listener for the customer row, both add-goods icons, the settle and pending
 * buttons, the mask and the discount header.
 */
public class CheckOutMainActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_storeName; //门店名称
    private RelativeLayout layout_customer; //客户选择布局
    private TextView tv_customerName; //客户名称
    private ImageView img_scanGood; //扫码添加商品
    private ImageView img_addGoods; //手动搜索添加商品
    private SwipeRecyclerView mSwipeRecyclerView;
    private TextView tv_amount; //支付金额
    private TextView tv_discountPrice; //优惠总金额
    private TextView tv_pendingOrder; //挂单
    private TextView tv_confirm; //结算
    private RelativeLayout layout_showDiscountDetail;
    private SwipeRecyclerView mSwipeRecyclerViewDiscountDetail;
    private ImageView img_showDiscountDetailLogo;
    private RelativeLayout layout_mask;
    private RelativeLayout layout_discountDetail;
    /**
     * Set from the intent extra of the same name by ARouter.inject in onCreate; the generated
     * injector assigns these three fields directly, so they must stay non-private. Only the value
     * "qudan" changes behaviour, by starting a fetch of orderId's details.
     */
    @Autowired
    String WhereCome = "";
    /**
     * Order whose details are fetched when WhereCome is "qudan"; it stays 0 if the intent carries
     * no orderId extra.
     */
    @Autowired
    int orderId;
    /**
     * Sent with both the settle and the pending request; null when the intent lacks it, and
     * replaced by the order_no from the fetched order details once they arrive.
     */
    @Autowired
    String order_no;
    /**
     * Sections shown by mCheckOutMainGoodsAdapter, which is built over this same instance, so
     * filling or clearing it and calling notifyDataSetChanged redraws the list. ReadSQLite
     * rebuilds it from the table, and the callbacks index it first by section, then by row within
     * the section.
     */
    private ArrayList<CheckOutMainGoodsDataBase> list = new ArrayList<>();
    private ArrayList<MealDataBase> list_mealGoods = new ArrayList<>();
    private CheckOutMainGoodsAdapter mCheckOutMainGoodsAdapter = new CheckOutMainGoodsAdapter(this, list);
    /**
     * 0 is shown as 散客; set by onCustomer or by the order details, and sent with scans, goods
     * choosing and both order requests.
     */
    private int customerId = 0;
    private String customerName = "";
    private String customerLevel = "";
    /**
     * Passed to the goods-choosing page together with customerId; only onCustomer changes it.
     */
    private int customerCate = 0;
    /**
     * onActivityResult handles a result only when it comes back with this request code and
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_SCAN = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out_main);
        // Registering before the details request further down lets onChekOut_Order_Details receive
        // its reply.
        EventBus.getDefault().register(this);
        // Copies the intent extras into WhereCome, orderId and order_no; it must run before
        // WhereCome is tested below.
        ARouter.getInstance().inject(this);
        setTitle("收银台");
        // Views must be bound and the adapter callbacks installed before any reply can fill the
        // list.
        initView();

        tv_storeName.setText(Common_Servise.GetStoreName(CheckOutMainActivity.this));
        // Makes sure the LitePal database is open and its tables exist before the deleteAll that
        // follows.
        Connector.getDatabase();
        // Every visit starts with an empty cart: rows left from an earlier session are removed, so
        // the table only holds goods added on this screen.
        LitePal.deleteAll(CheckOutGoodsDataBase.class);

        // Only when reopening a stored order; its lines are saved into the table by
        // onChekOut_Order_Details once the reply arrives.
        if (!TextUtils.isEmpty(WhereCome) && WhereCome.equals("qudan")) {
            Home_Servise.ChekOut_Order_Details(this, orderId);
        }
    }

    /**
     * Binds the views, sets the store and customer labels and wires every adapter callback. Each
     * callback receives a section index and a row index into list. It changes the table row that
     * has that row's goods_id and goodsgroup_id, then calls ReadSQLite so the list and totals
     * follow the table.
     */
    private void initView() {
        tv_storeName = (TextView) findViewById(R.id.tv_storeName);
        tv_customerName = (TextView) findViewById(R.id.tv_customerName);
        layout_customer = (RelativeLayout) findViewById(R.id.layout_customer);
        layout_customer.setOnClickListener(this);
        img_scanGood = (ImageView) findViewById(R.id.img_scanGood);
        img_scanGood.setOnClickListener(this);
        img_addGoods = (ImageView) findViewById(R.id.img_addGoods);
        img_addGoods.setOnClickListener(this);
        mSwipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.mSwipeRecyclerView);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_discountPrice = (TextView) findViewById(R.id.tv_discountPrice);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        tv_pendingOrder = (TextView) findViewById(R.id.tv_pendingOrder);
        tv_pendingOrder.setOnClickListener(this);
        layout_showDiscountDetail = (RelativeLayout) findViewById(R.id.layout_showDiscountDetail);
        layout_showDiscountDetail.setOnClickListener(this);
        img_showDiscountDetailLogo = (ImageView) findViewById(R.id.img_showDiscountDetailLogo);
        layout_mask = (RelativeLayout) findViewById(R.id.layout_mask);
        layout_mask.setOnClickListener(this);
        layout_discountDetail = (RelativeLayout) findViewById(R.id.layout_discountDetail);
        mSwipeRecyclerViewDiscountDetail = (SwipeRecyclerView) findViewById(R.id.mSwipeRecyclerViewDiscountDetail);


        tv_storeName.setText(Common_Servise.GetStoreName(CheckOutMainActivity.this));
        // customerId is still 0 when this runs from onCreate, so the label starts as 散客 until
        // onCustomer or the order details replace it.
        if (customerId == 0) {
            tv_customerName.setText("散客");
        } else {
            tv_customerName.setText(customerName + "（" + customerLevel + "）");
        }
        mSwipeRecyclerView.setAdapter(mCheckOutMainGoodsAdapter);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCheckOutMainGoodsAdapter.setOnItemMealClickListener(new CheckOutMainGoodsAdapter.OnItemMealClickListener() {
            @Override
            public void onMealClick(int position1, int position2) {
                // Only rows with type above 0 open the meal contents dialog, which is given the
                // row's goods_id; taps on other rows do nothing.
                if (list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getType() > 0) {
                    ShowMealGoodsDialog mShowMealGoodsDialog = new ShowMealGoodsDialog(CheckOutMainActivity.this, R.style.CommonDialog);
                    mShowMealGoodsDialog.setMealId(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoods_id());
                    mShowMealGoodsDialog.show();
                }
            }
        });
        mCheckOutMainGoodsAdapter.setOnItemShowDiscountListener(new CheckOutMainGoodsAdapter.OnItemShowDiscountListener() {
            @Override
            public void onShowDiscountClick(int position1, int position2) {
                // Flips showDiscount for this row in the table: 1 becomes 0, and any other value
                // becomes 1. ReadSQLite then reloads the rows so the adapter sees the new flag.
                if (list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getShowDiscount() == 1) {
                    ContentValues values1 = new ContentValues();
                    values1.put("showDiscount", 0);
                    LitePal.updateAll(CheckOutGoodsDataBase.class, values1, "goods_id = ? and goodsgroup_id = ?", String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoods_id()), String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoodsGroup_id()));
                } else {
                    ContentValues values1 = new ContentValues();
                    values1.put("showDiscount", 1);
                    LitePal.updateAll(CheckOutGoodsDataBase.class, values1, "goods_id = ? and goodsgroup_id = ?", String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoods_id()), String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoodsGroup_id()));
                }
                ReadSQLite();
            }
        });
        mCheckOutMainGoodsAdapter.setOnItemDiscountChooseListener(new CheckOutMainGoodsAdapter.OnItemDiscountChooseListener() {
            @Override
            public void onDiscountChooseClick(int position1, int position2, long discountPrice, int discountChoose) {
                ContentValues values1 = new ContentValues();
                values1.put("discountPrice", discountPrice);
                values1.put("discountType", discountChoose);
                values1.put("priceChange", 0);
                LitePal.updateAll(CheckOutGoodsDataBase.class, values1, "goods_id = ? and goodsgroup_id = ?", String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoods_id()), String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoodsGroup_id()));
                ReadSQLite();
            }
        });
        mCheckOutMainGoodsAdapter.setOnItemAddListener(new CheckOutMainGoodsAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(int position1, int position2) {
                // Meal rows (type above 0) go up by 1 with no stock check; other rows must keep at
                // least one unit of stock free.
                if (list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getType() > 0) {
                    ContentValues values = new ContentValues();
                    values.put("num", DoubleMath.add(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getNum(), 1));
                    LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ? and goodsgroup_id = ?", String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoods_id()), String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoodsGroup_id()));
                    ReadSQLite();
                } else {
                    // stock − num must be at least 1 before adding: stock 5 with num 4.5 leaves
                    // 0.5, so the toast is shown and nothing is written.
                    if (DoubleMath.sub(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getStock(), list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getNum()) < 1) {
                        ShowToast("数量不能大于库存");
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("num", DoubleMath.add(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getNum(), 1));
                        LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ? and goodsgroup_id = ?", String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoods_id()), String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoodsGroup_id()));
                        ReadSQLite();
                    }
                }
            }
        });
        mCheckOutMainGoodsAdapter.setOnItemCutListener(new CheckOutMainGoodsAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int position1, int position2) {
                // A row whose num would reach 0 or below is deleted rather than stored: num 1 or
                // 0.5 removes the row, while num 2.5 becomes 1.5.
                if (DoubleMath.sub(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getNum(), 1) <= 0) {
                    LitePal.deleteAll(CheckOutGoodsDataBase.class, "goods_id = ? and goodsgroup_id = ?", String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoods_id()), String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoodsGroup_id()));
                } else {
                    ContentValues values = new ContentValues();
                    values.put("num", DoubleMath.sub(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getNum(), 1));
                    LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ? and goodsgroup_id = ?", String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoods_id()), String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoodsGroup_id()));
                }
                ReadSQLite();
            }
        });
        mCheckOutMainGoodsAdapter.setOnItemDeleteListener(new CheckOutMainGoodsAdapter.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int position1, int position2) {
                // This condition spells the column goodsGroup_id where the other callbacks write
                // goodsgroup_id; SQLite matches column names without regard to case, so both reach
                // the same column.
                LitePal.deleteAll(CheckOutGoodsDataBase.class, "goods_id = ? and goodsGroup_id = ?", String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoods_id()), String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoodsGroup_id()));
                ReadSQLite();
            }
        });
        mCheckOutMainGoodsAdapter.setOnItemChangeNumListener(new CheckOutMainGoodsAdapter.OnItemChangeNumListener() {
            @Override
            public void onChangeNumClick(int position1, int position2) {
                // Meal rows take whole numbers through IntNumberChangeDialog and other rows take
                // decimals through DoubleNumbersChangeDialog; only the decimal path checks stock.
                if (list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getType() > 0) {
                    IntNumberChangeDialog mNumberChangeDialog = new IntNumberChangeDialog(CheckOutMainActivity.this, R.style.CommonDialog);
                    mNumberChangeDialog.setTitle("修改数量");
                    mNumberChangeDialog.setMessage("请输入修改的数量");
                    mNumberChangeDialog.setHint("请输入修改的数量");
                    mNumberChangeDialog.setCancel("取消", new IntNumberChangeDialog.OnCancelListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    mNumberChangeDialog.setConfirm("确定", new IntNumberChangeDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(int num, Dialog dialog) {
                            // The lookup serves only the 0 case below, where the row is deleted if
                            // it still exists.
                            List<CheckOutGoodsDataBase> checkOutGoodsDataBases = LitePal.where("goods_id = ? and goodsgroup_id = ?", String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoods_id()), String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoodsGroup_id())).find(CheckOutGoodsDataBase.class);
                            // 0 removes the line; any other whole number becomes the new num, with
                            // no stock check.
                            if (num == 0) {
                                if (checkOutGoodsDataBases.size() != 0) {
                                    LitePal.deleteAll(CheckOutGoodsDataBase.class, "goods_id = ? and goodsgroup_id = ?", String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoods_id()), String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoodsGroup_id()));
                                }
                            } else {
                                ContentValues values = new ContentValues();
                                values.put("num", num);
                                LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ? and goodsgroup_id = ?", String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoods_id()), String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoodsGroup_id()));
                            }
                            ReadSQLite();
                            dialog.dismiss();
                        }
                    });
                    mNumberChangeDialog.show();
                } else {
                    DoubleNumbersChangeDialog mNumberChangeDialog = new DoubleNumbersChangeDialog(CheckOutMainActivity.this, R.style.CommonDialog);
                    mNumberChangeDialog.setTitle("修改数量");
                    mNumberChangeDialog.setMessage("请输入修改的数量");
                    mNumberChangeDialog.setHint("请输入修改的数量");
                    mNumberChangeDialog.setCancel("取消", new DoubleNumbersChangeDialog.OnCancelListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    mNumberChangeDialog.setConfirm("确定", new DoubleNumbersChangeDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(double num, Dialog dialog) {
                            // Entering 0 deletes the row. A value above stock is refused with a
                            // toast and leaves num unchanged, but the dialog still closes and the
                            // list is reloaded.
                            if (DoubleMath.sub(num, 0) == 0) {
                                LitePal.deleteAll(CheckOutGoodsDataBase.class, "goods_id = ? and goodsgroup_id = ?", String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoods_id()), String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoodsGroup_id()));
                            } else {
                                if (DoubleMath.sub(num, list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getStock()) > 0) {
                                    ShowToast("数量不能大于库存数");
                                } else {
                                    ContentValues values = new ContentValues();
                                    values.put("num", num);
                                    LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ? and goodsgroup_id = ?", String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoods_id()), String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoodsGroup_id()));
                                }
                            }
                            ReadSQLite();
                            dialog.dismiss();
                        }
                    });
                    mNumberChangeDialog.show();
                }
            }
        });
        mCheckOutMainGoodsAdapter.setOnItemChangePriceListener(new CheckOutMainGoodsAdapter.OnItemChangePriceListener() {
            @Override
            public void onChangePriceClick(int position1, int position2) {
                // A manual price applies to any row type and takes precedence both in ReadSQLite
                // and in the real_price sent when settling or pending.
                DoubleNumbersChangeDialog mNumberChangeDialog = new DoubleNumbersChangeDialog(CheckOutMainActivity.this, R.style.CommonDialog);
                mNumberChangeDialog.setTitle("修改金额");
                mNumberChangeDialog.setMessage("请输入修改的金额");
                mNumberChangeDialog.setHint("请输入修改的金额");
                mNumberChangeDialog.setCancel("取消", new DoubleNumbersChangeDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                mNumberChangeDialog.setConfirm("确定", new DoubleNumbersChangeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(double price, Dialog dialog) {
                        ContentValues values = new ContentValues();
                        // priceChange 1 together with discountType 2 marks a manual price;
                        // ReadSQLite then sets discountPrice to (price_origin − price_change) ×
                        // num.
                        values.put("priceChange", 1);
                        values.put("discountType", 2);
                        // The entered price is scaled by 100 and floored to an integer. Entering 8
                        // stores 800, and with price_origin 1000 and num 3, ReadSQLite then
                        // derives a discount of (1000 − 800) × 3 = 600.
                        values.put("price_change", Math.floor(DoubleMath.mul(price, 100)));
                        LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ? and goodsgroup_id = ?", String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoods_id()), String.valueOf(list.get(position1).getCheckOutGoodsDataBaseList().get(position2).getGoodsGroup_id()));

                        ReadSQLite();
                        dialog.dismiss();
                    }
                });
                mNumberChangeDialog.show();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Changing the customer and adding goods first ask
        // for confirmation in a SignOutDialog, while settling and pending send their request at
        // once.
        int id = view.getId();
        if (id == R.id.layout_customer) {//客户选择
            SignOutDialog mSignOutDialog = new SignOutDialog(CheckOutMainActivity.this, R.style.CommonDialog);
            mSignOutDialog.setTitle("注意");
            mSignOutDialog.setMessage("更换客户后，商品信息将会清空,请谨慎选择目标客户");
            mSignOutDialog.setCancel("取消", new SignOutDialog.OnCancelListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            mSignOutDialog.setConfirm("前往选择客户", new SignOutDialog.OnConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    // Clears the cart both in the table and on screen before leaving, as the
                    // dialog warns. The chosen customer comes back through onCustomer as an event
                    // whose WhereCome is "customer_main".
                    LitePal.deleteAll(CheckOutGoodsDataBase.class);
                    ReadSQLite();
                    ARouter.getInstance().build("/customer/main").withString("WhereCome", "shouye_shouyin_main").navigation();
                    dialog.dismiss();
                }
            });
            mSignOutDialog.show();

        } else if (id == R.id.img_scanGood) {//扫码添加商品
            SignOutDialog mSignOutDialog1 = new SignOutDialog(CheckOutMainActivity.this, R.style.CommonDialog);
            mSignOutDialog1.setTitle("注意");
            mSignOutDialog1.setMessage("扫码前请先选择客户，如果不选择则默认为散客");
            mSignOutDialog1.setCancel("取消", new SignOutDialog.OnCancelListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            mSignOutDialog1.setConfirm("前往选择商品", new SignOutDialog.OnConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    // Opens the scanner limited to its frame; the decoded text returns in
                    // onActivityResult under REQUEST_CODE_SCAN.
                    Intent intent = new Intent(CheckOutMainActivity.this, CaptureActivity.class);
                    ZxingConfig config = new ZxingConfig();
                    config.setFullScreenScan(false);//只在扫描框中扫描
                    intent.putExtra("zxingConfig", config);
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                    dialog.dismiss();
                }
            });
            mSignOutDialog1.show();
        } else if (id == R.id.img_addGoods) {//手动添加商品
            SignOutDialog mSignOutDialog2 = new SignOutDialog(CheckOutMainActivity.this, R.style.CommonDialog);
            mSignOutDialog2.setTitle("注意");
            mSignOutDialog2.setMessage("选择商品前请先选择客户，如果不选择则默认为散客");
            mSignOutDialog2.setCancel("取消", new SignOutDialog.OnCancelListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            mSignOutDialog2.setConfirm("前往选择商品", new SignOutDialog.OnConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    // The goods-choosing page receives the current customerId and customerCate;
                    // when this activity comes back to the front, onRestart reloads the cart from
                    // the table.
                    ARouter.getInstance().build("/shouye/shouyin/main/goods/choose").withInt("customerId", customerId).withInt("customerCate", customerCate).navigation();
                    dialog.dismiss();
                }
            });
            mSignOutDialog2.show();
        } else if (id == R.id.tv_confirm) {//结算
            // Builds one JSON object per table row with goods_id, group_id, num, type, the
            // original price, discount_type and a real_price picked in a fixed order.
            JSONArray mJSONArray = new JSONArray();
            List<CheckOutGoodsDataBase> checkOutGoodsDataBaseList = LitePal.findAll(CheckOutGoodsDataBase.class);
            for (int i = 0; i < checkOutGoodsDataBaseList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("goods_id", checkOutGoodsDataBaseList.get(i).getGoods_id());
                    jsonObject.put("group_id", checkOutGoodsDataBaseList.get(i).getGoodsGroup_id());
                    jsonObject.put("num", checkOutGoodsDataBaseList.get(i).getNum());
                    jsonObject.put("type", checkOutGoodsDataBaseList.get(i).getType());
                    jsonObject.put("price", checkOutGoodsDataBaseList.get(i).getPrice_origin());
                    jsonObject.put("discount_type", checkOutGoodsDataBaseList.get(i).getDiscountType());
                    // Order of real_price: a manual price first, then the group price for group
                    // rows, then the meal price for meal rows; only the remaining plain rows get a
                    // per-unit price derived from their discount.
                    if (checkOutGoodsDataBaseList.get(i).getPriceChange() == 1) {
                        jsonObject.put("real_price", checkOutGoodsDataBaseList.get(i).getPrice_change());
                    } else {
                        if (checkOutGoodsDataBaseList.get(i).getIsGroup() == 1) {
                            jsonObject.put("real_price", checkOutGoodsDataBaseList.get(i).getPrice_group());
                        } else {
                            if (checkOutGoodsDataBaseList.get(i).getType() > 0) {
                                jsonObject.put("real_price", checkOutGoodsDataBaseList.get(i).getPrice_meal());
                            } else {

                                // For discount type 4, the row's whole discount is also sent as
                                // discount_total_amount, next to the per-unit real_price.
                                if (checkOutGoodsDataBaseList.get(i).getDiscountType() == 4) {
                                    jsonObject.put("discount_total_amount", checkOutGoodsDataBaseList.get(i).getDiscountPrice());
                                }
                                // Per-unit price after discount, floored: price_origin 1000, num 3
                                // and discountPrice 500 give (3000 − 500) / 3 = 833.33, which is
                                // sent as 833.
                                jsonObject.put("real_price", (long) Math.floor((checkOutGoodsDataBaseList.get(i).getPrice_origin() * checkOutGoodsDataBaseList.get(i).getNum() - checkOutGoodsDataBaseList.get(i).getDiscountPrice()) / checkOutGoodsDataBaseList.get(i).getNum()));
                            }
                        }
                    }
                    mJSONArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Sends the lines with order_no and customerId; the reply is handled in
            // onCheckout_Order_Creat.
            Home_Servise.Checkout_Order_Creat(CheckOutMainActivity.this, order_no, customerId, 1, mJSONArray);
        } else if (id == R.id.tv_pendingOrder) {//挂单
            // Builds the same lines as the settle branch, field for field, but sends them to
            // CheckoutOrderPending, so a change to one branch needs the same change in the other.
            JSONArray mJSONArray1 = new JSONArray();
            List<CheckOutGoodsDataBase> checkOutGoodsDataBaseList1 = LitePal.findAll(CheckOutGoodsDataBase.class);
            for (int i = 0; i < checkOutGoodsDataBaseList1.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("goods_id", checkOutGoodsDataBaseList1.get(i).getGoods_id());
                    jsonObject.put("group_id", checkOutGoodsDataBaseList1.get(i).getGoodsGroup_id());
                    jsonObject.put("num", checkOutGoodsDataBaseList1.get(i).getNum());
                    jsonObject.put("type", checkOutGoodsDataBaseList1.get(i).getType());
                    jsonObject.put("price", checkOutGoodsDataBaseList1.get(i).getPrice_origin());
                    jsonObject.put("discount_type", checkOutGoodsDataBaseList1.get(i).getDiscountType());
                    if (checkOutGoodsDataBaseList1.get(i).getPriceChange() == 1) {
                        jsonObject.put("real_price", checkOutGoodsDataBaseList1.get(i).getPrice_change());
                    } else {
                        if (checkOutGoodsDataBaseList1.get(i).getIsGroup() == 1) {
                            jsonObject.put("real_price", checkOutGoodsDataBaseList1.get(i).getPrice_group());
                        } else {
                            if (checkOutGoodsDataBaseList1.get(i).getType() > 0) {
                                jsonObject.put("real_price", checkOutGoodsDataBaseList1.get(i).getPrice_meal());
                            } else {

                                if (checkOutGoodsDataBaseList1.get(i).getDiscountType() == 4) {
                                    jsonObject.put("discount_total_amount", checkOutGoodsDataBaseList1.get(i).getDiscountPrice());
                                }
                                jsonObject.put("real_price",(long)Math.floor((checkOutGoodsDataBaseList1.get(i).getPrice_origin() * checkOutGoodsDataBaseList1.get(i).getNum() - checkOutGoodsDataBaseList1.get(i).getDiscountPrice()) / checkOutGoodsDataBaseList1.get(i).getNum()));
                            }
                        }
                    }
                    mJSONArray1.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The reply is handled in onCheckoutOrderPending, which closes the screen on success.
            Home_Servise.CheckoutOrderPending(CheckOutMainActivity.this, order_no, customerId, 1, mJSONArray1);
        } else if (id == R.id.layout_mask) {
            // Tapping the mask closes the discount panel and marks the header selected, which the
            // header toggle reads as closed.
            layout_mask.setVisibility(View.GONE);
            layout_discountDetail.setVisibility(View.GONE);
            TranslateAnimation translateAnimation;
            // The panel was hidden just above, so this test always takes the second animation,
            // which slides the panel from its place down by its own height over 400 ms.
            if (layout_discountDetail.getVisibility() == View.VISIBLE) {
                translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
            } else {
                translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f);
            }
            //动画时长毫秒
            translateAnimation.setDuration(400);
            layout_discountDetail.setAnimation(translateAnimation);
            layout_showDiscountDetail.setSelected(true);
            img_showDiscountDetailLogo.setBackgroundResource(R.drawable.commonup);

        } else if (id == R.id.layout_showDiscountDetail) {
            // A selected header means the panel is closed and this tap opens it. A view starts
            // unselected, so the very first tap runs the closing branch and only sets the state;
            // the second tap opens the panel.
            if (layout_showDiscountDetail.isSelected()) {
                layout_mask.setVisibility(View.VISIBLE);
                layout_discountDetail.setVisibility(View.VISIBLE);
                TranslateAnimation translateAnimation1;
                // The panel was made visible just above, so the first animation always runs here,
                // sliding it up into place from one panel height below.
                if (layout_discountDetail.getVisibility() == View.VISIBLE) {
                    translateAnimation1 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
                } else {
                    translateAnimation1 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f);
                }
                //动画时长毫秒
                translateAnimation1.setDuration(400);
                layout_discountDetail.setAnimation(translateAnimation1);
                layout_showDiscountDetail.setSelected(false);
                img_showDiscountDetailLogo.setBackgroundResource(R.drawable.commondown);
                // This local list hides the cart field of the same name inside this branch; it
                // holds only label and amount pairs for the discount detail adapter.
                ArrayList<HashMap<String, Object>> list = new ArrayList<>();
                List<CheckOutGoodsDataBase> checkOutGoodsDataBaseList2 = LitePal.findAll(CheckOutGoodsDataBase.class);
                // Sums discountPrice over rows whose discountType is 2, the total labelled as a
                // manual price change.
                long y = 0;
                for (int i = 0; i < checkOutGoodsDataBaseList2.size(); i++) {
                    if (checkOutGoodsDataBaseList2.get(i).getDiscountType() == 2) {
                        y += checkOutGoodsDataBaseList2.get(i).getDiscountPrice();
                    }
                }
                HashMap<String, Object> hm1 = new HashMap<>();
                hm1.put("name", "手动改价");
                hm1.put("price", y);
                list.add(hm1);

                // Meal rows count toward this total unless their discount is a manual price, which
                // the first total already includes.
                long a = 0;
                for (int i = 0; i < checkOutGoodsDataBaseList2.size(); i++) {
                    if (checkOutGoodsDataBaseList2.get(i).getType() > 0) {
                        if (checkOutGoodsDataBaseList2.get(i).getDiscountType() != 2) {
                            a += checkOutGoodsDataBaseList2.get(i).getDiscountPrice();
                        }
                    }
                }
                HashMap<String, Object> hm2 = new HashMap<>();
                hm2.put("name", "套餐优惠");
                hm2.put("price", a);
                list.add(hm2);

                // Rows with discountType 6 go into this total, type 5 into the next one and type 4
                // into the one after.
                long b = 0;
                for (int i = 0; i < checkOutGoodsDataBaseList2.size(); i++) {
                    if (checkOutGoodsDataBaseList2.get(i).getDiscountType() == 6) {
                        b += checkOutGoodsDataBaseList2.get(i).getDiscountPrice();
                    }
                }
                HashMap<String, Object> hm3 = new HashMap<>();
                hm3.put("name", "会员折扣");
                hm3.put("price", b);
                list.add(hm3);

                long c = 0;
                for (int i = 0; i < checkOutGoodsDataBaseList2.size(); i++) {
                    if (checkOutGoodsDataBaseList2.get(i).getDiscountType() == 5) {
                        c += checkOutGoodsDataBaseList2.get(i).getDiscountPrice();
                    }
                }
                HashMap<String, Object> hm4 = new HashMap<>();
                hm4.put("name", "会员价");
                hm4.put("price", c);
                list.add(hm4);

                long d = 0;
                for (int i = 0; i < checkOutGoodsDataBaseList2.size(); i++) {
                    if (checkOutGoodsDataBaseList2.get(i).getDiscountType() == 4) {
                        d += checkOutGoodsDataBaseList2.get(i).getDiscountPrice();
                    }
                }
                HashMap<String, Object> hm5 = new HashMap<>();
                hm5.put("name", "满减优惠");
                hm5.put("price", d);
                list.add(hm5);

                // Group rows count here unless they carry a manual price, which keeps type 2
                // amounts out of this total.
                long e = 0;
                for (int i = 0; i < checkOutGoodsDataBaseList2.size(); i++) {
                    if (checkOutGoodsDataBaseList2.get(i).getIsGroup() == 1) {
                        if (checkOutGoodsDataBaseList2.get(i).getDiscountType() != 2) {
                            e += checkOutGoodsDataBaseList2.get(i).getDiscountPrice();
                        }
                    }
                }
                HashMap<String, Object> hm6 = new HashMap<>();
                hm6.put("name", "商品组");
                hm6.put("price", e);
                list.add(hm6);

                // A new adapter is built each time the panel opens, so the sums always reflect the
                // table at that moment.
                CheckOutMainDiscountDetailDialogAdapter mCheckOutMainDiscountDetailDialogAdapter = new CheckOutMainDiscountDetailDialogAdapter(CheckOutMainActivity.this, list);
                mSwipeRecyclerViewDiscountDetail.setLayoutManager(new LinearLayoutManager(CheckOutMainActivity.this));
                mSwipeRecyclerViewDiscountDetail.setAdapter(mCheckOutMainDiscountDetailDialogAdapter);
            } else {
                // Closing path: the same hide and slide-down as the mask tap, after which the next
                // header tap opens the panel again.
                layout_mask.setVisibility(View.GONE);
                layout_discountDetail.setVisibility(View.GONE);
                TranslateAnimation translateAnimation1;
                if (layout_discountDetail.getVisibility() == View.VISIBLE) {
                    translateAnimation1 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
                } else {
                    translateAnimation1 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f);
                }
                //动画时长毫秒
                translateAnimation1.setDuration(400);
                layout_discountDetail.setAnimation(translateAnimation1);
                layout_showDiscountDetail.setSelected(true);
                img_showDiscountDetailLogo.setBackgroundResource(R.drawable.commonup);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan started with REQUEST_CODE_SCAN is handled; a cancelled scan or a
        // null data intent does nothing.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                // The scanned text and the current customerId go to the server, and the goods data
                // comes back through onScan_Order.
                Home_Servise.Scan_Order(CheckOutMainActivity.this, customerId, content);
            }
        }
    }

    /**
     * Rebuilds list from the table. It adds one section per distinct goods group among rows with
     * isGroup 1, in order of first appearance, then a single 普通商品 section with every isGroup 0
     * row. On the way it rewrites each row's discountType and discountPrice, both in the table and
     * in the loaded object. It then sums price_origin × num and discountPrice over all rows for
     * the two totals.
     */
    private void ReadSQLite() {
        list.clear();
        mCheckOutMainGoodsAdapter.notifyDataSetChanged();
        List<CheckOutGoodsDataBase> mCheckOutGoodsDataBaseList = LitePal.where("isGroup = ?", "1").find(CheckOutGoodsDataBase.class);
        ArrayList<Integer> list2 = new ArrayList<>();
        for (int i = 0; i < mCheckOutGoodsDataBaseList.size(); i++) {
            if (mCheckOutGoodsDataBaseList.get(i).getIsGroup() == 1) {
                list2.add(mCheckOutGoodsDataBaseList.get(i).getGoodsGroup_id());
            }
        }
        if (list2.size() > 0) {
            // Drops repeated group ids while keeping first-seen order: ids 7, 3, 7 become 7, 3,
            // giving one section per group.
            HashSet<Integer> set = new HashSet<>(list2.size());
            List<Integer> duplicateList = new ArrayList<>(list2.size());
            for (Integer elem : list2) {
                if (set.add(elem)) {
                    duplicateList.add(elem);  //将不重复的元素加入集合中
                }
            }
            list2.clear();
            list2.addAll(duplicateList);
            for (int y = 0; y < list2.size(); y++) {
                CheckOutMainGoodsDataBase mCheckOutMainGoodsDataBase = new CheckOutMainGoodsDataBase();
                List<CheckOutGoodsDataBase> mCheckOutGoodsDataBaseList2 = new ArrayList<>();
                for (int z = 0; z < mCheckOutGoodsDataBaseList.size(); z++) {
                    if (mCheckOutGoodsDataBaseList.get(z).getGoodsGroup_id() == list2.get(y)) {
                        // Each row of the group sets the section name again, so the section shows
                        // the group name of its last row.
                        mCheckOutMainGoodsDataBase.setName(mCheckOutGoodsDataBaseList.get(z).getGoodsGroup_name());
                        mCheckOutGoodsDataBaseList2.add(mCheckOutGoodsDataBaseList.get(z));
                        mCheckOutMainGoodsDataBase.setCheckOutGoodsDataBaseArrayList(mCheckOutGoodsDataBaseList2);
                        ContentValues mContentValues = new ContentValues();
                        // A manual price wins over the group price: discountType becomes 2 and
                        // discountPrice becomes (price_origin − price_change) × num. Otherwise the
                        // stored type is kept and the discount is (price_origin − price_group) ×
                        // num, so 1000 − 850 with num 2 gives 300.
                        if (mCheckOutGoodsDataBaseList.get(z).getPriceChange() == 1) {
                            mContentValues.put("discountType", 2);
                            mContentValues.put("discountPrice", DoubleMath.mul((mCheckOutGoodsDataBaseList.get(z).getPrice_origin() - mCheckOutGoodsDataBaseList.get(z).getPrice_change()), mCheckOutGoodsDataBaseList.get(z).getNum()));
                            mCheckOutGoodsDataBaseList.get(z).setDiscountType(2);
                            mCheckOutGoodsDataBaseList.get(z).setDiscountPrice((long) DoubleMath.mul((mCheckOutGoodsDataBaseList.get(z).getPrice_origin() - mCheckOutGoodsDataBaseList.get(z).getPrice_change()), mCheckOutGoodsDataBaseList.get(z).getNum()));
                        } else {
                            mContentValues.put("discountType", mCheckOutGoodsDataBaseList.get(z).getDiscountType());
                            mContentValues.put("discountPrice", DoubleMath.mul((mCheckOutGoodsDataBaseList.get(z).getPrice_origin() - mCheckOutGoodsDataBaseList.get(z).getPrice_group()), mCheckOutGoodsDataBaseList.get(z).getNum()));
                            mCheckOutGoodsDataBaseList.get(z).setDiscountPrice((long) DoubleMath.mul((mCheckOutGoodsDataBaseList.get(z).getPrice_origin() - mCheckOutGoodsDataBaseList.get(z).getPrice_group()), mCheckOutGoodsDataBaseList.get(z).getNum()));
                        }
                        // Writing the recomputed values back means the totals below, the discount
                        // panel and the submitted lines all read the same amounts.
                        LitePal.updateAll(CheckOutGoodsDataBase.class, mContentValues, "goods_id = ? and goodsGroup_id = ?", String.valueOf(mCheckOutGoodsDataBaseList.get(z).getGoods_id()), String.valueOf(mCheckOutGoodsDataBaseList.get(z).getGoodsGroup_id()));
                    }
                }
                list.add(mCheckOutMainGoodsDataBase);
            }
        }

        // All rows with isGroup 0 share one section named 普通商品.
        List<CheckOutGoodsDataBase> mCheckOutGoodsDataBaseList3 = LitePal.where("isGroup = ?", "0").find(CheckOutGoodsDataBase.class);
        if (mCheckOutGoodsDataBaseList3.size() > 0) {
            CheckOutMainGoodsDataBase mCheckOutMainGoodsDataBase = new CheckOutMainGoodsDataBase();
            List<CheckOutGoodsDataBase> mCheckOutGoodsDataBaseList4 = new ArrayList<>();
            for (int i = 0; i < mCheckOutGoodsDataBaseList3.size(); i++) {
                // The query already selected isGroup 0, so this test passes for every loaded row.
                if (mCheckOutGoodsDataBaseList3.get(i).getIsGroup() != 1) {
                    mCheckOutGoodsDataBaseList4.add(mCheckOutGoodsDataBaseList3.get(i));
                    mCheckOutMainGoodsDataBase.setName("普通商品");
                    ContentValues mContentValues = new ContentValues();
                    // Each outer pass appends one row and then re-derives every row collected so
                    // far, so earlier rows are computed and written again; the last pass leaves
                    // every row with values taken from its current fields.
                    for (int y = 0; y < mCheckOutGoodsDataBaseList4.size(); y++) {
                        // Meal rows (type above 0) get type 2 from a manual price, or otherwise
                        // type 3 with (price_origin − price_meal) × num, whatever type they had
                        // before.
                        if (mCheckOutGoodsDataBaseList4.get(y).getType() > 0) {
                            if (mCheckOutGoodsDataBaseList4.get(y).getPriceChange() == 1) {
                                mContentValues.put("discountType", 2);
                                mContentValues.put("discountPrice", (long)DoubleMath.mul((mCheckOutGoodsDataBaseList4.get(y).getPrice_origin() - mCheckOutGoodsDataBaseList4.get(y).getPrice_change()), mCheckOutGoodsDataBaseList4.get(y).getNum()));
                                mCheckOutGoodsDataBaseList4.get(y).setDiscountType(2);
                                mCheckOutGoodsDataBaseList4.get(y).setDiscountPrice((long)DoubleMath.mul((mCheckOutGoodsDataBaseList4.get(y).getPrice_origin() - mCheckOutGoodsDataBaseList4.get(y).getPrice_change()), mCheckOutGoodsDataBaseList4.get(y).getNum()));
                            } else {
                                mContentValues.put("discountType", 3);
                                mContentValues.put("discountPrice", (long)DoubleMath.mul((mCheckOutGoodsDataBaseList4.get(y).getPrice_origin() - mCheckOutGoodsDataBaseList4.get(y).getPrice_meal()), mCheckOutGoodsDataBaseList4.get(y).getNum()));
                                mCheckOutGoodsDataBaseList4.get(y).setDiscountType(3);
                                mCheckOutGoodsDataBaseList4.get(y).setDiscountPrice((long)DoubleMath.mul((mCheckOutGoodsDataBaseList4.get(y).getPrice_origin() - mCheckOutGoodsDataBaseList4.get(y).getPrice_meal()), mCheckOutGoodsDataBaseList4.get(y).getNum()));
                            }
                        } else {
                            // Plain rows keep their discountType and only have discountPrice
                            // derived again. Type 1 means no discount and type 2 uses
                            // price_change. Type 4 keeps the amount stored when it was chosen or
                            // loaded, type 5 uses price_vip and type 6 uses the discount string.
                            if (mCheckOutGoodsDataBaseList4.get(y).getDiscountType() == 1) {
                                mContentValues.put("discountType", 1);
                                mContentValues.put("discountPrice", 0);
                                mCheckOutGoodsDataBaseList4.get(y).setDiscountType(1);
                                mCheckOutGoodsDataBaseList4.get(y).setDiscountPrice(0L);
                            } else if (mCheckOutGoodsDataBaseList4.get(y).getDiscountType() == 2) {
                                mContentValues.put("discountType", 2);
                                mContentValues.put("discountPrice",(long) DoubleMath.mul((mCheckOutGoodsDataBaseList4.get(y).getPrice_origin() - mCheckOutGoodsDataBaseList4.get(y).getPrice_change()), mCheckOutGoodsDataBaseList4.get(y).getNum()));
                                mCheckOutGoodsDataBaseList4.get(y).setDiscountType(2);
                                mCheckOutGoodsDataBaseList4.get(y).setDiscountPrice((long)DoubleMath.mul((mCheckOutGoodsDataBaseList4.get(y).getPrice_origin() - mCheckOutGoodsDataBaseList4.get(y).getPrice_change()), mCheckOutGoodsDataBaseList4.get(y).getNum()));
                            } else if (mCheckOutGoodsDataBaseList4.get(y).getDiscountType() == 4) {
                                mContentValues.put("discountType", 4);
                                mContentValues.put("discountPrice",mCheckOutGoodsDataBaseList4.get(y).getDiscountPrice());
                                mCheckOutGoodsDataBaseList4.get(y).setDiscountType(4);
                                mCheckOutGoodsDataBaseList4.get(y).setDiscountPrice(mCheckOutGoodsDataBaseList4.get(y).getDiscountPrice());
                            } else if (mCheckOutGoodsDataBaseList4.get(y).getDiscountType() == 5) {
                                mContentValues.put("discountType", 5);
                                // For example, price_origin 1000, price_vip 900 and num 3 give
                                // (1000 − 900) × 3 = 300.
                                mContentValues.put("discountPrice",(long) DoubleMath.mul((mCheckOutGoodsDataBaseList4.get(y).getPrice_origin() - mCheckOutGoodsDataBaseList4.get(y).getPrice_vip()), mCheckOutGoodsDataBaseList4.get(y).getNum()));
                                mCheckOutGoodsDataBaseList4.get(y).setDiscountType(5);
                                mCheckOutGoodsDataBaseList4.get(y).setDiscountPrice((long)DoubleMath.mul((mCheckOutGoodsDataBaseList4.get(y).getPrice_origin() - mCheckOutGoodsDataBaseList4.get(y).getPrice_vip()), mCheckOutGoodsDataBaseList4.get(y).getNum()));
                            } else if (mCheckOutGoodsDataBaseList4.get(y).getDiscountType() == 6) {
                                mContentValues.put("discountType", 6);
                                mContentValues.put("discountPrice",(long) ((mCheckOutGoodsDataBaseList4.get(y).getPrice_origin() - DoubleMath.mul(mCheckOutGoodsDataBaseList4.get(y).getPrice_origin(), (Double.parseDouble(mCheckOutGoodsDataBaseList4.get(y).getDiscount())))/10) * mCheckOutGoodsDataBaseList4.get(y).getNum()));
                                mCheckOutGoodsDataBaseList4.get(y).setDiscountType(6);
                                mCheckOutGoodsDataBaseList4.get(y).setDiscountPrice((long)((mCheckOutGoodsDataBaseList4.get(y).getPrice_origin() - DoubleMath.mul(mCheckOutGoodsDataBaseList4.get(y).getPrice_origin(), (Double.parseDouble(mCheckOutGoodsDataBaseList4.get(y).getDiscount())))/10) * mCheckOutGoodsDataBaseList4.get(y).getNum()));
                            }
                        }
                        // Each write matches the row's own goods_id and goodsGroup_id, so it
                        // reaches only that cart line.
                        LitePal.updateAll(CheckOutGoodsDataBase.class, mContentValues, "goods_id = ? and goodsGroup_id = ?", String.valueOf(mCheckOutGoodsDataBaseList4.get(y).getGoods_id()), String.valueOf(mCheckOutGoodsDataBaseList4.get(y).getGoodsGroup_id()));
                    }
                    // The section is handed the growing row list after every pass, so once the
                    // loop ends it holds every plain row.
                    mCheckOutMainGoodsDataBase.setCheckOutGoodsDataBaseArrayList(mCheckOutGoodsDataBaseList4);
                }
            }
            list.add(mCheckOutMainGoodsDataBase);
            mCheckOutMainGoodsAdapter.notifyDataSetChanged();
        }
        // Totals are read back from the table after the writes above: payable = Σ price_origin ×
        // num − Σ discountPrice. Rows 1000 × 2 with discount 300 and 500 × 1 with none give 2500 −
        // 300 = 2200 payable and 300 discount, both passed to Count_Servise for display.
        List<CheckOutGoodsDataBase> checkOutGoodsDataBaseList = LitePal.findAll(CheckOutGoodsDataBase.class);
        double num = 0;
        double discount = 0;
        for (int i = 0; i < checkOutGoodsDataBaseList.size(); i++) {
            num += DoubleMath.mul(checkOutGoodsDataBaseList.get(i).getPrice_origin(), checkOutGoodsDataBaseList.get(i).getNum());
            discount += checkOutGoodsDataBaseList.get(i).getDiscountPrice();
        }
        // The difference is cast to long, which drops any fraction left by decimal quantities.
        tv_amount.setText("￥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation((long) (num - discount)));
        tv_discountPrice.setText("优惠：¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation((long) discount));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; without it EventBus would keep delivering events
        // to, and holding a reference to, the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the cart from the table whenever the activity returns to the front after being
        // stopped, such as on return from a page opened here.
        list.clear();
        mCheckOutMainGoodsAdapter.notifyDataSetChanged();
        ReadSQLite();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomer(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("WhereCome").equals("customer_main")) {
                customerId = jsonObject.getInt("customerId");
                customerCate = jsonObject.getInt("customerCate");
                customerName = jsonObject.getString("customerName");
                customerLevel = jsonObject.getString("customerLevel");
                // customerId 0 shows 散客; otherwise the label shows the name and level in
                // full-width brackets. The cart is not touched here, since the confirm step that
                // opened the customer page already emptied it.
                if (customerId == 0) {
                    tv_customerName.setText("散客");
                } else {
                    tv_customerName.setText(customerName + "（" + customerLevel + "）");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckout_Order_Creat(JSONObject get) {
        try {
            if (get.getString("code_name").equals("Checkout_Order_Creat")) {
                int code = get.getInt("code");
                if (code == 1) {
                    JSONObject jsonObject = get.getJSONObject("data");
                    ShowToast("订单创建成功");
                    ARouter.getInstance().build("/shouye/shouyin/jiesuan/ziti_main").withInt("orderId", jsonObject.getInt("id")).navigation();
                    // The cart table is left as it is; the next onCreate empties it.
                    finish();
                } else if (code == 0) {
                    Toast.makeText(CheckOutMainActivity.this, get.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(CheckOutMainActivity.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(CheckOutMainActivity.this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckoutOrderPending(JSONObject get) {
        try {
            if (get.getString("code_name").equals("CheckoutOrderPending")) {
                int code = get.getInt("code");
                if (code == 1) {
                    ShowToast("挂单成功");
                    finish();
                } else if (code == 0) {
                    Toast.makeText(CheckOutMainActivity.this, get.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(CheckOutMainActivity.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(CheckOutMainActivity.this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChekOut_Order_Details(JSONObject get) {
        try {
            if (get.getString("code_name").equals("ChekOut_Order_Details")) {
                int code = get.getInt("code");
                if (code == 1) {
                    JSONObject jsonObject = get.getJSONObject("data");
                    JSONObject jsonObject1 = jsonObject.getJSONObject("customer_info");
                    JSONArray jsonArray = jsonObject.getJSONArray("goods_info");
                    jsonObject.getJSONArray("group_info");
                    // Replaces the order_no from the intent, so a later settle or pending refers
                    // to this order.
                    order_no = jsonObject.getString("order_no");

                    // customer_info is read before this test, so the reply must contain it even
                    // when customer_id is 0.
                    if (jsonObject.getInt("customer_id") == 0) {
                        customerId = 0;
                        tv_customerName.setText("散客");
                    } else {
                        customerId = jsonObject.getInt("customer_id");
                        tv_customerName.setText(jsonObject1.getString("name")+"("+jsonObject1.getString("level_name")+")");
                    }

                    for (int i = 0; i < jsonArray.length(); i++) {
                        CheckOutGoodsDataBase mCheckOutGoodsDataBase = new CheckOutGoodsDataBase();
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        mCheckOutGoodsDataBase.setDiscount(jsonObject2.getString("discount"));
                        // Fields this reply does not carry are filled with 0 or empty strings.
                        mCheckOutGoodsDataBase.setDuration(0);
                        mCheckOutGoodsDataBase.setGoods_id(jsonObject2.getInt("goods_id"));
                        mCheckOutGoodsDataBase.setImage(jsonObject2.getString("image"));
                        mCheckOutGoodsDataBase.setInfo("");
                        mCheckOutGoodsDataBase.setPrice(jsonObject2.getLong("price"));
                        mCheckOutGoodsDataBase.setPrice_origin(jsonObject2.getLong("price_origin"));
                        mCheckOutGoodsDataBase.setPrice_group(jsonObject2.getLong("price_group"));
                        mCheckOutGoodsDataBase.setPrice_vip(jsonObject2.getLong("price_vip"));
                        mCheckOutGoodsDataBase.setPrice_meal(jsonObject2.getLong("price_meal"));
                        mCheckOutGoodsDataBase.setQrcode("");
                        mCheckOutGoodsDataBase.setSn("");
                        mCheckOutGoodsDataBase.setStatus(0);
                        mCheckOutGoodsDataBase.setStock(jsonObject2.getDouble("stock"));
                        mCheckOutGoodsDataBase.setTitle(jsonObject2.getString("title"));
                        mCheckOutGoodsDataBase.setType(jsonObject2.getInt("type"));
                        mCheckOutGoodsDataBase.setUnit(jsonObject2.getString("unit"));
                        mCheckOutGoodsDataBase.setShowDiscount(0);
                        mCheckOutGoodsDataBase.setCustomerId(customerId);
                        mCheckOutGoodsDataBase.setNum(jsonObject2.getDouble("num"));
                        mCheckOutGoodsDataBase.setDiscountType(jsonObject2.getInt("discount_type"));
                        // A stored manual price comes back as discount_type 2, with the agreed
                        // unit price in price. It is restored as priceChange 1 with that price, so
                        // ReadSQLite and the submit code treat it as a manual price again.
                        if (jsonObject2.getInt("discount_type") == 2) {
                            mCheckOutGoodsDataBase.setPriceChange(1);
                            mCheckOutGoodsDataBase.setPrice_change(jsonObject2.getLong("price"));
                        } else {
                            mCheckOutGoodsDataBase.setPriceChange(0);
                            mCheckOutGoodsDataBase.setPrice_change(0);
                        }

                        // group_id 0 marks a plain row whose discountPrice follows its
                        // discount_type; any other group_id makes a group row discounted by
                        // price_group.
                        if (jsonObject2.getInt("group_id") == 0) {
                            mCheckOutGoodsDataBase.setIsGroup(0);
                            if (jsonObject2.getInt("discount_type") == 1) {
                                mCheckOutGoodsDataBase.setDiscountPrice(0);
                            } else if (jsonObject2.getInt("discount_type") == 2) {
                                mCheckOutGoodsDataBase.setDiscountPrice((long) DoubleMath.mul((jsonObject2.getLong("price_origin") - jsonObject2.getLong("price")), jsonObject2.getDouble("num")));
                            }
                            if (jsonObject2.getInt("discount_type") == 3) {
                                mCheckOutGoodsDataBase.setDiscountPrice((long) DoubleMath.mul((jsonObject2.getLong("price_origin") - jsonObject2.getLong("price_meal")), jsonObject2.getDouble("num")));
                            }
                            if (jsonObject2.getInt("discount_type") == 4) {
                                // Type 4 takes the discount of the first sale_related tier whose
                                // condition is met by price_origin × num, so the order of the
                                // tiers decides. Tiers (5000, 800) then (2000, 200), with 1500 × 2
                                // = 3000, give 200. If no tier is met, discountPrice is not set
                                // here.
                                for (int a = 0; a < jsonObject2.getJSONArray("sale_related").length(); a++) {
                                    if (DoubleMath.mul(jsonObject2.getLong("price_origin"), jsonObject2.getDouble("num")) >= jsonObject2.getJSONArray("sale_related").getJSONObject(a).getLong("condition")) {
                                        mCheckOutGoodsDataBase.setDiscountPrice(jsonObject2.getJSONArray("sale_related").getJSONObject(a).getLong("discount"));
                                        break;
                                    }
                                }
                            }
                            if (jsonObject2.getInt("discount_type") == 5) {
                                mCheckOutGoodsDataBase.setDiscountPrice((long) DoubleMath.mul((jsonObject2.getLong("price_origin") - jsonObject2.getLong("price_vip")), jsonObject2.getDouble("num")));
                            }
                            if (jsonObject2.getInt("discount_type") == 6) {
                                // Type 6 divides the discount string by 10: "8" with price_origin
                                // 1000 and num 2 gives (1000 − 1000 × 0.8) × 2 = 400.
                                mCheckOutGoodsDataBase.setDiscountPrice((long) DoubleMath.mul((jsonObject2.getLong("price_origin") - DoubleMath.mul(jsonObject2.getLong("price_origin"), (Double.parseDouble(jsonObject2.getString("discount")) / 10))), jsonObject2.getDouble("num")));
                            }

                            mCheckOutGoodsDataBase.setGoodsGroup_id(0);
                            mCheckOutGoodsDataBase.setGoodsGroup_name("");
                        } else {
                            mCheckOutGoodsDataBase.setIsGroup(1);
                            mCheckOutGoodsDataBase.setGoodsGroup_id(jsonObject2.getInt("group_id"));
                            // Group rows get (price_origin − price_group) × num, e.g. (1000 − 850)
                            // × 2 = 300; ReadSQLite computes this again when it rebuilds the list.
                            mCheckOutGoodsDataBase.setDiscountPrice((long) DoubleMath.mul((jsonObject2.getLong("price_origin") - jsonObject2.getLong("price_group")), jsonObject2.getDouble("num")));
                            mCheckOutGoodsDataBase.setGoodsGroup_name(jsonObject2.getString("group_name"));
                        }

                        // sale_related is kept both as its JSON text and as parsed condition and
                        // discount pairs. A missing array throws, which stops the loop with
                        // earlier rows already saved and skips ReadSQLite.
                        List<CheckOutGoodsDataBase.SaleRelatedBeanX> mSaleRelatedBeanXES = new ArrayList<>();
                        JSONArray mSale_relatedJSONArray = jsonObject2.getJSONArray("sale_related");
                        mCheckOutGoodsDataBase.setSale_relatedStr(jsonObject2.getJSONArray("sale_related").toString());
                        for (int i2 = 0; i2 < mSale_relatedJSONArray.length(); i2++) {
                            CheckOutGoodsDataBase.SaleRelatedBeanX mSaleRelatedBeanX = new CheckOutGoodsDataBase.SaleRelatedBeanX();
                            JSONObject mSale_relatedJSONObject = mSale_relatedJSONArray.getJSONObject(i2);
                            mSaleRelatedBeanX.setCondition(mSale_relatedJSONObject.getLong("condition"));
                            mSaleRelatedBeanX.setDiscount(mSale_relatedJSONObject.getLong("discount"));
                            mSaleRelatedBeanXES.add(mSaleRelatedBeanX);
                        }
                        mCheckOutGoodsDataBase.setSale_related(mSaleRelatedBeanXES);
                        // save inserts a new row for each entry; the table was emptied in
                        // onCreate, so unless other goods were added meanwhile these are the
                        // cart's only rows.
                        mCheckOutGoodsDataBase.save();
                    }
                    ReadSQLite();
                } else if (code == 0) {
                    Toast.makeText(CheckOutMainActivity.this, get.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(CheckOutMainActivity.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(CheckOutMainActivity.this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScan_Order(JSONObject get) {
        try {
            if (get.getString("code_name").equals("Scan_Order")) {
                int code = get.getInt("code");
                if (code == 1) {
                    JSONObject jsonObject = get.getJSONObject("data");
                    CheckOutGoodsDataBase mCheckOutGoodsDataBase = new CheckOutGoodsDataBase();
                    // A scan is refused when the table already holds a row with the same goods id
                    // and group id 0, the group id scanned rows are stored with.
                    List<CheckOutGoodsDataBase> checkOutGoodsDataBaseList = LitePal.where("goods_id = ? and goodsgroup_id = ?", String.valueOf(jsonObject.getInt("id")), "0").find(CheckOutGoodsDataBase.class);
                    if (checkOutGoodsDataBaseList.size() != 0) {
                        ShowToast("已存在该商品，请勿重复添加");
                    } else {
                        mCheckOutGoodsDataBase.setDiscount(jsonObject.getString("discount"));
                        mCheckOutGoodsDataBase.setDuration(jsonObject.getInt("duration"));
                        mCheckOutGoodsDataBase.setGoods_id(jsonObject.getInt("id"));
                        // The group_id from the reply is overwritten with 0 further down, so
                        // scanned goods always become plain rows, which matches the duplicate
                        // check above.
                        mCheckOutGoodsDataBase.setGoodsGroup_id(jsonObject.getInt("group_id"));
                        mCheckOutGoodsDataBase.setImage(jsonObject.getString("image"));
                        mCheckOutGoodsDataBase.setInfo(jsonObject.getString("info"));
                        mCheckOutGoodsDataBase.setPrice(jsonObject.getLong("price"));
                        mCheckOutGoodsDataBase.setPrice_origin(jsonObject.getLong("price_origin"));
                        mCheckOutGoodsDataBase.setPrice_group(jsonObject.getLong("price_group"));
                        mCheckOutGoodsDataBase.setPrice_vip(jsonObject.getLong("price_vip"));
                        mCheckOutGoodsDataBase.setPrice_meal(jsonObject.getLong("price_meal"));
                        mCheckOutGoodsDataBase.setQrcode(jsonObject.getString("qrcode"));
                        mCheckOutGoodsDataBase.setSn(jsonObject.getString("sn"));
                        mCheckOutGoodsDataBase.setStatus(jsonObject.getInt("status"));
                        mCheckOutGoodsDataBase.setStock(jsonObject.getDouble("stock"));
                        mCheckOutGoodsDataBase.setTitle(jsonObject.getString("title"));
                        mCheckOutGoodsDataBase.setType(jsonObject.getInt("type"));
                        mCheckOutGoodsDataBase.setUnit(jsonObject.getString("unit"));
                        mCheckOutGoodsDataBase.setCustomerId(customerId);
                        mCheckOutGoodsDataBase.setShowDiscount(0);
                        // A scanned row starts at num 0 with discount type 1, discountPrice 0 and
                        // priceChange 0; price_change is filled with price, but priceChange stays
                        // 0.
                        mCheckOutGoodsDataBase.setNum(0);
                        mCheckOutGoodsDataBase.setDiscountType(1);
                        mCheckOutGoodsDataBase.setPriceChange(0);
                        mCheckOutGoodsDataBase.setPrice_change(jsonObject.getLong("price"));

                        mCheckOutGoodsDataBase.setIsGroup(0);
                        mCheckOutGoodsDataBase.setDiscountPrice(0);
                        mCheckOutGoodsDataBase.setGoodsGroup_id(0);
                        mCheckOutGoodsDataBase.setGoodsGroup_name("");

                        // sale_related is stored in both forms here as well, as when loading an
                        // order.
                        List<CheckOutGoodsDataBase.SaleRelatedBeanX> mSaleRelatedBeanXES = new ArrayList<>();
                        JSONArray mSale_relatedJSONArray = jsonObject.getJSONArray("sale_related");
                        mCheckOutGoodsDataBase.setSale_relatedStr(jsonObject.getJSONArray("sale_related").toString());
                        for (int i = 0; i < mSale_relatedJSONArray.length(); i++) {
                            CheckOutGoodsDataBase.SaleRelatedBeanX mSaleRelatedBeanX = new CheckOutGoodsDataBase.SaleRelatedBeanX();
                            JSONObject mSale_relatedJSONObject = mSale_relatedJSONArray.getJSONObject(i);
                            mSaleRelatedBeanX.setCondition(mSale_relatedJSONObject.getLong("condition"));
                            mSaleRelatedBeanX.setDiscount(mSale_relatedJSONObject.getLong("discount"));
                            mSaleRelatedBeanXES.add(mSaleRelatedBeanX);
                        }
                        mCheckOutGoodsDataBase.setSale_related(mSaleRelatedBeanXES);
                        // The dialog shows the goods image, unit and title, stock, starting
                        // quantity and price, and its confirm callback saves the captured row
                        // object.
                        final GoodsScanDialogCommon mGoodsScanDialogCommon = new GoodsScanDialogCommon(CheckOutMainActivity.this, R.style.CommonDialog);
                        mGoodsScanDialogCommon.setImg(mCheckOutGoodsDataBase.getImage());
                        mGoodsScanDialogCommon.setTitle("(" + mCheckOutGoodsDataBase.getUnit() + ")" + mCheckOutGoodsDataBase.getTitle());
                        mGoodsScanDialogCommon.setStock(String.valueOf(mCheckOutGoodsDataBase.getStock()));
                        mGoodsScanDialogCommon.setNum(String.valueOf(mCheckOutGoodsDataBase.getNum()));
                        mGoodsScanDialogCommon.setPrice(Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mCheckOutGoodsDataBase.getPrice()));
                        mGoodsScanDialogCommon.setCancel("取消", new GoodsScanDialogCommon.OnCancelListener() {
                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                        mGoodsScanDialogCommon.setConfirm("确定", new GoodsScanDialogCommon.OnConfirmListener() {
                            @Override
                            public void onConfirm(Dialog dialog, double num) {
                                // Saves only for a quantity above the row's starting 0; confirming
                                // 0 or a negative number just closes the dialog and adds nothing.
                                if (DoubleMath.sub(num, mCheckOutGoodsDataBase.getNum()) > 0) {
                                    mCheckOutGoodsDataBase.setNum(num);
                                    // The row is inserted only now, after confirmation, so
                                    // cancelling leaves the table unchanged.
                                    mCheckOutGoodsDataBase.save();
                                    ReadSQLite();
                                }
                                dialog.dismiss();
                            }
                        });
                        mGoodsScanDialogCommon.setAdd(new GoodsScanDialogCommon.OnAddListener() {
                            @Override
                            public void onAdd(Dialog dialog) {

                            }
                        });
                        mGoodsScanDialogCommon.setCut(new GoodsScanDialogCommon.OnCutListener() {
                            @Override
                            public void onCut(Dialog dialog) {

                            }
                        });
                        mGoodsScanDialogCommon.show();
                    }
                } else if (code == 0) {
                    Toast.makeText(CheckOutMainActivity.this, get.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(CheckOutMainActivity.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(CheckOutMainActivity.this, code, this);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows one tea-room reservation before timing starts and lets staff edit its ordered goods, start
 * timing, cancel it or change its customer. Replies to the reservation request arrive through
 * EventBus; they are written into the local LitePal table ChaShiTaoCanChoose, and ReadSqLite
 * groups those rows into list for the adapter. Each item action first edits the local row, then
 * sends an add, cut or discount-type request built from the in-memory list entry. Every success
 * handler asks for the reservation again, which wipes and refills the table. All subscribers take
 * a plain JSONObject, so each one filters on its own code_name key.
 */
package com.example.moudle_shouye;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.Adapter.TeaRoomReservation.TeaRoomIsStartMainGoodsAdapter;
import com.example.moudle_shouye.database.ChaShiTaoCanChoose;
import com.example.moudle_shouye.database.TeaRoomReservation.TeaRoomReservationPayMainGoodsDataBase;
import com.obvidex.lib_base.tools.DataUtils;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Dialog.ShowMealGoodsDialog;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.DoubleMath;
import com.obvidex.lib_icon.Dialog.DoubleNumbersChangeDialog;
import com.obvidex.lib_icon.Dialog.GoodsScanDialogCommon;
import com.obvidex.lib_icon.Dialog.IntNumberChangeDialog;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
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
 * A single onClick serves every view registered in initView and branches on the view id. The
 * EventBus subscribers further down receive every JSONObject posted on the bus, not only the
 * replies meant for them.
 */
public class shouye_chashiyuyue_start_timing extends BaseActivity implements View.OnClickListener {
    private TextView tv_startTiming;
    private TextView tv_cancelReservation;
    private SwipeRecyclerView mSwipeRecyclerView;
    /**
     * Header texts, filled only when a reservation reply with code 1 arrives.
     */
    private TextView tv_sn, tv_roomName, tv_reservationNum, tv_contactPerson, tv_mobile, tv_orderTime,
            tv_remark, tv_Operator;
    private ImageView img_saoma, img_tianjia;
    private RelativeLayout layout_commodity;
    /**
     * Groups of goods shown by the adapter. Each entry holds its own child list, and every adapter
     * callback uses groupPosition to index this list and childPosition to index that child list.
     * ReadSqLite rebuilds the list from the local table.
     */
    private ArrayList<TeaRoomReservationPayMainGoodsDataBase> list = new ArrayList<>();
    /**
     * Group balances from the last reservation reply. ReadSqLite copies the balance onto each
     * displayed group whose group_id matches an entry here.
     */
    private ArrayList<TeaRoomReservationPayMainGoodsDataBase.group_info> groupInfoList = new ArrayList<>();

    /**
     * Built with the same list instance that ReadSqLite clears and refills in place. Replacing the
     * field with a new list would leave the adapter showing stale rows.
     */
    private TeaRoomIsStartMainGoodsAdapter mTeaRoomIsStartMainGoodsAdapter = new TeaRoomIsStartMainGoodsAdapter(this, list);

    private RelativeLayout layout_customerChoose;
    private TextView tv_customerName;
    private TextView tv_tearoom_price;
    /**
     * Read once in onCreate from the "data" preferences. Among the requests here, only the cancel
     * request passes it.
     */
    private String Token;

    /**
     * Filled by ARouter.inject from the route extra of the same name. It stays 0 until inject runs
     * in onCreate.
     */
    @Autowired
    int ReservationId;
    @Autowired
    int ReservationRoomId;

    /**
     * 0 means a walk-in customer, as onTeaRoom_Show_Reservation_Msg shows. The value is replaced
     * by every reservation reply and by the customer picker in onCustomer, and it is forwarded to
     * the product picker page.
     */
    private int customerId = 0;
    private int customerCate = 0;
    private TextView tv_arriveTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_chashiyuyue_start_timing);
        // Registers before any request goes out, so the reply to the first reservation request has
        // a subscriber. onDestroy undoes this registration.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        setTitle("房间预约");
        // Token is null when no login has stored it under "Token".
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        Token = sharedPreferences.getString("Token", null);
        initView();

        // Opens the LitePal database so that the deleteAll below has a table to work on.
        Connector.getDatabase();
        // Clears goods left over from any earlier reservation screen. The first reply then refills
        // the table with this reservation's goods only.
        LitePal.deleteAll(ChaShiTaoCanChoose.class);
        // Its reply arrives in onTeaRoom_Show_Reservation_Msg. That handler fills the header and
        // rebuilds the goods list.
        Home_Servise.TeaRoom_Show_Reservation_Msg(this, ReservationId);
    }

    /**
     * Binds the views and wires every adapter callback. Each callback finds the row by goods_id
     * plus group_id and changes the local table, and most of them then send a server request. The
     * callbacks read the list entry at the moment they fire, so they rely on list still matching
     * the positions the adapter reported.
     */
    private void initView() {
        tv_tearoom_price = findViewById(R.id.tv_tearoom_price);
        tv_tearoom_price.setOnClickListener(this);
        tv_startTiming = findViewById(R.id.tv_startTiming);
        tv_startTiming.setOnClickListener(this);
        tv_cancelReservation = findViewById(R.id.tv_cancelReservation);
        tv_cancelReservation.setOnClickListener(this);
        mSwipeRecyclerView = findViewById(R.id.mSwipeRecyclerView);
        tv_sn = findViewById(R.id.tv_sn);
        tv_roomName = findViewById(R.id.tv_roomName);
        tv_reservationNum = findViewById(R.id.tv_reservationNum);
        tv_contactPerson = findViewById(R.id.tv_contactPerson);
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_orderTime = findViewById(R.id.tv_orderTime);
        tv_remark = findViewById(R.id.tv_remark);
        tv_Operator = findViewById(R.id.tv_Operator);
        img_saoma = findViewById(R.id.img_saoma);
        img_saoma.setOnClickListener(this);
        img_tianjia = findViewById(R.id.img_tianjia);
        img_tianjia.setOnClickListener(this);
        layout_commodity = findViewById(R.id.layout_commodity);
        layout_commodity.setOnClickListener(this);
        tv_arriveTime = findViewById(R.id.tv_arriveTime);
        layout_customerChoose = findViewById(R.id.layout_customerChoose);
        layout_customerChoose.setOnClickListener(this);
        tv_customerName = findViewById(R.id.tv_customerName);

        // Only rows with type above 0 open the meal dialog, and their goods_id is passed as the
        // meal id. Clicks on other rows do nothing.
        mTeaRoomIsStartMainGoodsAdapter.setOnItemMealClickListener(new TeaRoomIsStartMainGoodsAdapter.OnItemMealClickListener() {
            @Override
            public void onMealClick(int groupPosition, int childPosition) {
                if (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getType() > 0) {
                    //获取套餐商品配置
                    ShowMealGoodsDialog mShowMealGoodsDialog = new ShowMealGoodsDialog(shouye_chashiyuyue_start_timing.this, R.style.CommonDialog);
                    mShowMealGoodsDialog.setMealId(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getGoods_id());
                    mShowMealGoodsDialog.show();
                }
            }
        });
        mTeaRoomIsStartMainGoodsAdapter.setOnItemShowDiscountListener(new TeaRoomIsStartMainGoodsAdapter.OnItemShowDiscountListener() {
            @Override
            public void onShowDiscountClick(int groupPosition, int childPosition) {
                // Flips showDiscount between 0 and 1 on the local row only; no server request is
                // sent. ReadSqLite then redraws the list with the new flag.
                if (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getShowDiscount() == 1) {
                    ContentValues values = new ContentValues();
                    values.put("showDiscount", 0);
                    LitePal.updateAll(ChaShiTaoCanChoose.class, values, "goods_id = ? and group_id = ?",
                            String.valueOf(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getGoods_id()),
                            String.valueOf(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getGroup_id()));
                } else {
                    ContentValues values = new ContentValues();
                    values.put("showDiscount", 1);
                    LitePal.updateAll(ChaShiTaoCanChoose.class, values, "goods_id = ? and group_id = ?",
                            String.valueOf(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getGoods_id()),
                            String.valueOf(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getGroup_id()));

                }
                ReadSqLite();
            }
        });
        mTeaRoomIsStartMainGoodsAdapter.setOnItemDiscountChooseListener(new TeaRoomIsStartMainGoodsAdapter.OnItemDiscountChooseListener() {
            @Override
            public void onDiscountChooseClick(int groupPosition, int childPosition, long discountPrice, int discountType) {
                // Stores the chosen discount amount and type, and clears priceChange so the row no
                // longer counts as a manual price change. ReadSqLite redraws the list, and
                // onChangeDiscountType then re-reads the row from the table, so the request
                // carries the discount_type just written.
                ContentValues values = new ContentValues();
                values.put("discountPrice", discountPrice);
                values.put("discount_type", discountType);
                values.put("priceChange", 0);
                LitePal.updateAll(ChaShiTaoCanChoose.class, values, "goods_id = ? and group_id = ?",
                        String.valueOf(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getGoods_id()),
                        String.valueOf(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getGroup_id()));
                ReadSqLite();
                onChangeDiscountType(groupPosition, childPosition);
            }
        });
        mTeaRoomIsStartMainGoodsAdapter.setOnItemAddListener(new TeaRoomIsStartMainGoodsAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(int groupPosition, int childPosition) {
                // Rows with type above 0 skip the stock check, while other rows must keep at least
                // one unit of stock free. Both paths add one to the local count and report an
                // addition of 1.
                if (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getType() > 0) {
                    //打包商品直接添加
                    ContentValues values = new ContentValues();
                    values.put("num", DoubleMath.add(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getNum(), 1));
                    LitePal.updateAll(ChaShiTaoCanChoose.class, values, "goods_id = ? and group_id = ?",
                            String.valueOf(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getGoods_id()),
                            String.valueOf(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getGroup_id())
                    );
                    // AddGoods runs before any reload, so the list entry still holds the old
                    // count. AddGoods adds the delta itself when it works out the threshold
                    // reduction.
                    AddGoods(groupPosition, childPosition, 1);
                } else {
                    // Refuses when less than one unit of stock is left over. For example, stock 5
                    // with count 4.5 leaves 0.5, which is refused, while count 4 leaves 1, which
                    // is allowed.
                    if (DoubleMath.sub(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getStock(), list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getNum()) < 1) {
                        ShowToast("数量不能大于库存");
                    } else {
                        //非打包商品
                        ContentValues values = new ContentValues();
                        values.put("num", DoubleMath.add(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getNum(), 1));
                        LitePal.updateAll(ChaShiTaoCanChoose.class, values, "goods_id = ? and group_id = ?",
                                String.valueOf(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getGoods_id()),
                                String.valueOf(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getGroup_id())
                        );
                        AddGoods(groupPosition, childPosition, 1);
                    }
                }
            }
        });
        mTeaRoomIsStartMainGoodsAdapter.setOnItemCutListener(new TeaRoomIsStartMainGoodsAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int groupPosition, int childPosition) {
                // When one step down would reach zero or below, the row is deleted and the whole
                // current count is reported as cut. For example, count 0.5 gives -0.5, so the row
                // is removed and 0.5 is sent. Otherwise the count drops by one and 1 is sent.
                if (DoubleMath.sub(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getNum(), 1) <= 0) {
                    //从数据库删除
                    LitePal.deleteAll(ChaShiTaoCanChoose.class, "goods_id = ? and group_id = ?",
                            String.valueOf(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getGoods_id()),
                            String.valueOf(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getGroup_id()));
                    //添加至已点单删除
                    CutGoods(groupPosition, childPosition, list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getNum());
                } else {
                    ContentValues values = new ContentValues();
                    values.put("num", DoubleMath.sub(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getNum(), 1));
                    LitePal.updateAll(ChaShiTaoCanChoose.class, values, "goods_id = ? and group_id = ?",
                            String.valueOf(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getGoods_id()),
                            String.valueOf(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getGroup_id())
                    );
                    //在已点单减一
                    CutGoods(groupPosition, childPosition, 1);
                }
            }
        });
        // Deletes the local row, then reports the whole count as cut. CutGoods still works after
        // the delete because it reads the in-memory list entry, not the table.
        mTeaRoomIsStartMainGoodsAdapter.setOnItemDeleteListener(new TeaRoomIsStartMainGoodsAdapter.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int groupPosition, int childPosition) {
                //从数据库删除
                LitePal.deleteAll(ChaShiTaoCanChoose.class, "goods_id = ? and group_id = ?",
                        String.valueOf(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getGoods_id()),
                        String.valueOf(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getGroup_id()));
                //添加至已点单删除
                CutGoods(groupPosition, childPosition, list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getNum());
            }
        });
        mTeaRoomIsStartMainGoodsAdapter.setOnItemChangeNumListener(new TeaRoomIsStartMainGoodsAdapter.OnItemChangeNumListener() {
            @Override
            public void onChangeNumClick(final int position1, final int position2) {
                // Rows with type above 0 get an integer-only dialog, while other rows get a
                // decimal dialog that also checks stock. A confirmed value equal to the current
                // count sends nothing and only closes the dialog.
                if (list.get(position1).getChaShiTaoCanChooseList().get(position2).getType() > 0) {
                    IntNumberChangeDialog mNumberChangeDialog = new IntNumberChangeDialog(shouye_chashiyuyue_start_timing.this, com.obvidex.lib_base.R.style.CommonDialog);
                    mNumberChangeDialog.setTitle("修改商品数量");
                    mNumberChangeDialog.setMessage("请输入修改的数量");
                    mNumberChangeDialog.setHint("请输入修改的数量");
                    mNumberChangeDialog.setCancel("取消", new IntNumberChangeDialog.OnCancelListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    mNumberChangeDialog.setConfirm("确认", new IntNumberChangeDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(int num, Dialog dialog) {
                            // The sign of new count minus current count decides the request. For
                            // example, with current 2, entering 5 calls AddGoods with 3 and
                            // entering 1 calls CutGoods with 1.
                            if (DoubleMath.sub(num, list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum()) > 0) {
                                ContentValues values = new ContentValues();
                                values.put("num", DoubleMath.add(list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum(), 1));
                                LitePal.updateAll(ChaShiTaoCanChoose.class, values, "goods_id = ? and group_id = ?",
                                        String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGoods_id()),
                                        String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGroup_id())
                                );
                                AddGoods(position1, position2, DoubleMath.sub(num, list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum()));
                            } else if (DoubleMath.sub(num, list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum()) < 0) {
                                ContentValues values = new ContentValues();
                                values.put("num", DoubleMath.sub(list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum(), 1));
                                LitePal.updateAll(ChaShiTaoCanChoose.class, values, "goods_id = ? and group_id = ?",
                                        String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGoods_id()),
                                        String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGroup_id())
                                );
                                // The amount passed is current minus entered, so it is positive
                                // here.
                                CutGoods(position1, position2, DoubleMath.sub(list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum(), num));
                            }
                            dialog.dismiss();
                        }
                    });
                    mNumberChangeDialog.show();
                } else {
                    DoubleNumbersChangeDialog mNumberChangeDialog = new DoubleNumbersChangeDialog(shouye_chashiyuyue_start_timing.this, com.obvidex.lib_base.R.style.CommonDialog);
                    mNumberChangeDialog.setTitle("修改商品数量");
                    mNumberChangeDialog.setMessage("请输入修改的数量");
                    mNumberChangeDialog.setHint("请输入修改的数量");
                    mNumberChangeDialog.setCancel("取消", new DoubleNumbersChangeDialog.OnCancelListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    mNumberChangeDialog.setConfirm("确认", new DoubleNumbersChangeDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(double num, Dialog dialog) {
                            if (DoubleMath.sub(num, list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum()) > 0) {
                                // A target above stock is refused. For example, with stock 3,
                                // entering 3.5 shows the stock toast, while entering exactly 3
                                // passes.
                                if (DoubleMath.sub(num, list.get(position1).getChaShiTaoCanChooseList().get(position2).getStock()) > 0) {
                                    ShowToast("数量不能大于库存");
                                } else {
                                    ContentValues values = new ContentValues();
                                    values.put("num", DoubleMath.add(list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum(), 1));
                                    LitePal.updateAll(ChaShiTaoCanChoose.class, values, "goods_id = ? and group_id = "
                                                    + "?",
                                            String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGoods_id()),
                                            String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGroup_id())
                                    );
                                    AddGoods(position1, position2, DoubleMath.sub(num, list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum()));
                                }
                            } else if (DoubleMath.sub(num, list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum()) < 0) {
                                ContentValues values = new ContentValues();
                                values.put("num", DoubleMath.sub(list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum(), 1));
                                LitePal.updateAll(ChaShiTaoCanChoose.class, values, "goods_id = ? and group_id = ?",
                                        String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGoods_id()),
                                        String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGroup_id())
                                );
                                CutGoods(position1, position2, DoubleMath.sub(list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum(), num));
                            }
                            dialog.dismiss();
                        }
                    });
                    mNumberChangeDialog.show();
                }
            }
        });
        mTeaRoomIsStartMainGoodsAdapter.setOnItemChangePriceListener(new TeaRoomIsStartMainGoodsAdapter.OnItemChangePriceListener() {
            @Override
            public void onChangePriceClick(final int position1, final int position2) {
                // Opens a decimal dialog for a new unit price for the row. The value is entered in
                // whole currency units and stored in hundredths, matching the ×100 below and the
                // division by a hundred used for display elsewhere.
                DoubleNumbersChangeDialog mNumberChangeDialog = new DoubleNumbersChangeDialog(shouye_chashiyuyue_start_timing.this, R.style.CommonDialog);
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
                    public void onConfirm(double num, Dialog dialog) {
                        ContentValues values = new ContentValues();
                        // Marks the row as manually priced and switches it to discount_type 2.
                        // onChangeDiscountType reports that type with price_change as the real
                        // price.
                        values.put("priceChange", 1);
                        values.put("discount_type", 2);
                        // The discount is the original price minus the new price. For example,
                        // price_origin 1000 and entry 8.5 give 850 as the new price and 150 as the
                        // discount. The long cast truncates, so 8.555 becomes 855.
                        values.put("discountPrice", list.get(position1).getChaShiTaoCanChooseList().get(position2).getPrice_origin() - (long) DoubleMath.mul(num, 100));
                        values.put("price_change", (long) DoubleMath.mul(num, 100));
                        LitePal.updateAll(ChaShiTaoCanChoose.class, values, "goods_id = ? and group_id = ?",
                                String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGoods_id()),
                                String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGroup_id()));
                        // No ReadSqLite call is made here. The list changes only when the
                        // change-type request succeeds and the reservation reload rebuilds the
                        // table.
                        onChangeDiscountType(position1, position2);
                        dialog.dismiss();
                    }
                });
                mNumberChangeDialog.show();
            }
        });
        mSwipeRecyclerView.setAdapter(mTeaRoomIsStartMainGoodsAdapter);
        // With a LinearLayoutManager the groups are laid out as one vertical list.
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Builds one start-timing request with the reservation id, the room id and every local
        // row. Each row carries the real unit price for its discount_type.
        if (id == R.id.tv_startTiming) {
            try {
                // Reads the table rather than list, so rows with group_id 0 and grouped rows go
                // out in table order, without the grouping done by ReadSqLite.
                List<ChaShiTaoCanChoose> chaShiTaoCanChooseList = LitePal.findAll(ChaShiTaoCanChoose.class);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", ReservationId);
                jsonObject.put("room_id", ReservationRoomId);
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < chaShiTaoCanChooseList.size(); i++) {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("goods_id", chaShiTaoCanChooseList.get(i).getGoods_id());
                    jsonObject1.put("group_id", chaShiTaoCanChooseList.get(i).getGroup_id());
                    jsonObject1.put("discount_type", chaShiTaoCanChooseList.get(i).getDiscount_type());
                    jsonObject1.put("type", chaShiTaoCanChooseList.get(i).getType());
                    jsonObject1.put("num", chaShiTaoCanChooseList.get(i).getNum());
                    jsonObject1.put("price", chaShiTaoCanChooseList.get(i).getPrice_origin());
                    // A discount_type outside 1 to 7 leaves real_price out of that row's object.
                    if (chaShiTaoCanChooseList.get(i).getDiscount_type() == 1) {
                        jsonObject1.put("real_price", chaShiTaoCanChooseList.get(i).getPrice_origin());
                    } else if (chaShiTaoCanChooseList.get(i).getDiscount_type() == 2) {
                        jsonObject1.put("real_price", chaShiTaoCanChooseList.get(i).getPrice_change());
                    } else if (chaShiTaoCanChooseList.get(i).getDiscount_type() == 3) {
                        jsonObject1.put("real_price", chaShiTaoCanChooseList.get(i).getPrice_meal());
                    } else if (chaShiTaoCanChooseList.get(i).getDiscount_type() == 4) {
                        //满减
                        long price = (long) (chaShiTaoCanChooseList.get(i).getPrice_origin() *
                                chaShiTaoCanChooseList.get(i).getNum());
                        long l = 0;
                        // The tiers come from the stored sale_related JSON text. The first tier,
                        // in array order, whose condition is at most the row total wins. For
                        // example, origin 1000 × count 3 = 3000 with tiers [5000→800, 2000→300]
                        // picks 300, and real_price is (3000−300)/3 = 900.
                        JSONArray array = new JSONArray(chaShiTaoCanChooseList.get(i).getSale_relatedStr());
                        for (int m = 0; m < array.length(); m++) {
                            if (price >= array.getJSONObject(m).getLong("condition")) {
                                l = array.getJSONObject(m).getLong("discount");
                                break;
                            }
                        }
                        jsonObject1.put("real_price", (long) DoubleMath.div((price - l), chaShiTaoCanChooseList.get(i).getNum()));
                    } else if (chaShiTaoCanChooseList.get(i).getDiscount_type() == 5) {
                        // The discount string is read as tenths. For example, origin 2000 with
                        // discount "8" sends 2000×8/10 = 1600.0, a double rather than a long.
                        jsonObject1.put("real_price", chaShiTaoCanChooseList.get(i).getPrice_vip());
                    } else if (chaShiTaoCanChooseList.get(i).getDiscount_type() == 6) {
                        //折扣
                        jsonObject1.put("real_price", chaShiTaoCanChooseList.get(i).getPrice_origin() *
                                Double.parseDouble(chaShiTaoCanChooseList.get(i).getDiscount()) / 10);
                    } else if (chaShiTaoCanChooseList.get(i).getDiscount_type() == 7) {
                        jsonObject1.put("real_price", chaShiTaoCanChooseList.get(i).getPrice_group());
                    }
                    // Fills slot i, so the array order follows the table order.
                    jsonArray.put(i, jsonObject1);
                }
                jsonObject.put("goods", jsonArray);
                // The reply goes to onTeaRoom_Reservation_StartTiming, which opens the
                // running-reservation page when the call succeeds.
                Home_Servise.TeaRoom_Reservation_StartTiming(this, jsonObject);
            } catch (JSONException e) {
                // A JSONException drops the whole request, so nothing is sent for this click.
                e.printStackTrace();
            }
        } else if (id == R.id.tv_cancelReservation) {
            // The reply goes to onTeaRoom_Cancel_Appointment, which closes this page when the call
            // succeeds.
            Home_Servise.TeaRoom_Cancel_Appointment(this, ReservationId, ReservationRoomId, Token);
        } else if (id == R.id.layout_commodity) {
            // The product row and the add icon open the same picker route with the same four
            // extras. New goods reach this page through the onRestart reload when the picker
            // returns.
            ARouter.getInstance().build("/shouye/chashiyuyue/reservation/is_start/sigleproduct/choose")
                    .withInt("ReservationId", ReservationId)
                    .withInt("ReservationRoomId", ReservationRoomId)
                    .withInt("customerId", customerId)
                    .withInt("customerCate", customerCate)
                    .navigation();
        } else if (id == R.id.img_saoma) {
            //打开二维码扫描界面
            Intent intent = new Intent(this, CaptureActivity.class);
            // Turns off full-screen scanning. The scan result comes back to onActivityResult under
            // REQUEST_CODE_SCAN.
            ZxingConfig config = new ZxingConfig();
            config.setFullScreenScan(false);
            intent.putExtra("zxingConfig", config);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        } else if (id == R.id.img_tianjia) {
            ARouter.getInstance().build("/shouye/chashiyuyue/reservation/is_start/sigleproduct/choose")
                    .withInt("ReservationId", ReservationId)
                    .withInt("ReservationRoomId", ReservationRoomId)
                    .withInt("customerId", customerId)
                    .withInt("customerCate", customerCate)
                    .navigation();
        } else if (id == R.id.layout_customerChoose) {
            // The customer page is told where it was opened from. Its choice comes back as an
            // EventBus object with WhereCome "customer_main", which onCustomer handles.
            ARouter.getInstance().build("/customer/main").withString("WhereCome",
                    "shouye_chashiyuyue_is_start").navigation();
        }
    }

    /**
     * Matched in onActivityResult, so results from other activities started by this one are
     * ignored.
     */
    private static final int REQUEST_CODE_SCAN = 111;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //扫描二维码/条码回传
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a null intent sends nothing. A scanned code is passed on as the
        // codedContent extra, and its reply arrives in onScan_RoomReservation.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                Home_Servise.Scan_RoomReservation(this, 0, data.getStringExtra("codedContent"));
            }
        }
    }

    /**
     * 包间预约添加商品
     *
     * @param groupPosition
     * @param childPosition
     */
    private void AddGoods(int groupPosition, int childPosition, double num) {
        // Sends one goods addition of num units as a one-element array. Besides the ids, type and
        // original price, the request carries the row's discount_type, real_price and
        // discount_total_amount. real_price is picked by discount_type, and only type 4 gets a
        // nonzero discount_total_amount.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goods_id", list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getGoods_id());
            jsonObject.put("group_id", list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getGroup_id());
            jsonObject.put("discount_type", list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getDiscount_type());
            jsonObject.put("num", num);
            jsonObject.put("type", list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getType());
            jsonObject.put("price", list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getPrice_origin());
            jsonObject.put("discount_type", list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getDiscount_type());
            // discount_total_amount, like real_price below, is figured on the count after the
            // change. For example, count 2 adding 1 at price_origin 1000 tests 3000 in both.
            if (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getDiscount_type() == 4) {
                //满减
                long price = (long) (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getPrice_origin() *
                        DoubleMath.add(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getNum(), num));
                // Only the first matching tier in the stored array counts; later tiers are never
                // checked once one matches. With no match, the reduction stays 0.
                long l = 0;
                JSONArray array = new JSONArray(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getSale_relatedStr());
                for (int i = 0; i < array.length(); i++) {
                    if (price >= array.getJSONObject(i).getLong("condition")) {
                        l = array.getJSONObject(i).getLong("discount");
                        break;
                    }
                }
                jsonObject.put("discount_total_amount", l);
            } else {
                jsonObject.put("discount_total_amount", 0);
            }
            if (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getDiscount_type() == 1) {
                //原价
                jsonObject.put("real_price", list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getPrice_origin());
            } else if (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getDiscount_type() == 2) {
                //改价
                jsonObject.put("real_price", list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getPrice_change());
            } else if (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getDiscount_type() == 3) {
                //特价
                jsonObject.put("real_price", list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getPrice_meal());
            } else if (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getDiscount_type() == 4) {
                //满减
                long price = (long) (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getPrice_origin() *
                        DoubleMath.add(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getNum(), num));
                long l = 0;
                JSONArray array = new JSONArray(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getSale_relatedStr());
                for (int i = 0; i < array.length(); i++) {
                    if (price >= array.getJSONObject(i).getLong("condition")) {
                        l = array.getJSONObject(i).getLong("discount");
                        break;
                    }
                }
                // For example, count 2 adding 1 at origin 1000 gives 3000. A tier 2000→300 then
                // gives (3000−300)/3 = 900 as the unit price.
                jsonObject.put("real_price", (long) DoubleMath.div((price - l),
                        DoubleMath.add(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getNum(),
                                num)));
            } else if (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getDiscount_type() == 5) {
                //会员
                jsonObject.put("real_price", list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getPrice_vip());
            } else if (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getDiscount_type() == 6) {
                //折扣
                jsonObject.put("real_price", list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getPrice_origin() *
                        Double.parseDouble(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getDiscount()) / 10);
            } else if (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getDiscount_type() == 7) {
                //团购
                jsonObject.put("real_price", list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getPrice_group());
            }
            // TeaRoom_Reservation_Add_Goods takes the reservation id separately. Its reply goes to
            // onTeaRoom_Reservation_Add_Goods, which reloads the reservation when it succeeds.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(0, jsonObject);
            Home_Servise.TeaRoom_Reservation_Add_Goods(this, ReservationId, jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 包间预约减少商品
     *
     * @param groupPosition
     * @param childPosition
     */
    private void CutGoods(int groupPosition, int childPosition, double num) {
        // Sends a removal of num units, with reserve_id inside the object rather than passed
        // separately. Its reply goes to onTeaRoom_Reservation_Cut_Goods.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reserve_id", ReservationId);
            jsonObject.put("goods_id", list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getGoods_id());
            jsonObject.put("group_id", list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getGroup_id());
            jsonObject.put("num", num);
            jsonObject.put("discount_type", list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getDiscount_type());
            jsonObject.put("price", list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getPrice_origin());
            // The tier used for discount_total_amount is chosen on the count before the removal.
            // The real_price branch further down uses the count after it.
            if (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getDiscount_type() == 4) {
                //满减
                long price = (long) (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getPrice_origin() *
                        list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getNum());
                long l = 0;
                JSONArray array = new JSONArray(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getSale_relatedStr());
                for (int i = 0; i < array.length(); i++) {
                    if (price >= array.getJSONObject(i).getLong("condition")) {
                        l = array.getJSONObject(i).getLong("discount");
                        break;
                    }
                }
                jsonObject.put("discount_total_amount", l);
            } else {
                jsonObject.put("discount_total_amount", 0);
            }
            if (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getDiscount_type() == 1) {
                //原价
                jsonObject.put("real_price", list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getPrice_origin());
            } else if (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getDiscount_type() == 2) {
                //改价
                jsonObject.put("real_price", list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getPrice_change());
            } else if (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getDiscount_type() == 3) {
                //特价
                jsonObject.put("real_price", list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getPrice_meal());
            } else if (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getDiscount_type() == 4) {
                //满减
                long price = (long) (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getPrice_origin() *
                        DoubleMath.sub(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getNum(), num));
                long l = 0;
                JSONArray array = new JSONArray(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getSale_relatedStr());
                for (int i = 0; i < array.length(); i++) {
                    if (price >= array.getJSONObject(i).getLong("condition")) {
                        l = array.getJSONObject(i).getLong("discount");
                        break;
                    }
                }
                // When the whole count is removed, real_price is sent as 0 instead of dividing by
                // a zero count. For example, origin 1000 with count 3 and 1 removed gives 2000; a
                // tier 2000→300 then gives (2000−300)/2 = 850.
                if (DoubleMath.sub(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getNum(), num) == 0) {
                    jsonObject.put("real_price", 0);
                } else {
                    jsonObject.put("real_price", (long) DoubleMath.div((price - l),
                            DoubleMath.sub(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getNum(),
                                    num)));
                }
            } else if (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getDiscount_type() == 5) {
                //会员
                jsonObject.put("real_price", list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getPrice_vip());
            } else if (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getDiscount_type() == 6) {
                //折扣
                jsonObject.put("real_price", list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getPrice_origin() *
                        Double.parseDouble(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getDiscount()) / 10);
            } else if (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getDiscount_type() == 7) {
                //团购
                jsonObject.put("real_price", list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getPrice_group());
            }
            // Called even when discount_type is not 1 to 7; real_price is then simply absent from
            // the object.
            Home_Servise.TeaRoom_Reservation_Cut_Goods(this, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a row's new discount type and real price to the server. The row is re-read from the
     * table by goods_id and group_id, and the first match is used. The pair is treated as unique;
     * onScan_RoomReservation refuses to add a second row with the same pair.
     */
    private void onChangeDiscountType(int groupPosition, int childPosition) {
        List<ChaShiTaoCanChoose> chaShiTaoCanChooseList = LitePal.where("goods_id = ? and group_id = ?",
                String.valueOf(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getGoods_id()),
                String.valueOf(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getGroup_id()))
                .find(ChaShiTaoCanChoose.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // discount_total_amount is worked out from the in-memory list entry. The real_price
            // branch below uses the freshly read row.
            if (chaShiTaoCanChooseList.get(0).getDiscount_type() == 4) {
                //满减
                long price = (long) (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getPrice_origin() *
                        list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getNum());
                long l = 0;
                JSONArray array = new JSONArray(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getSale_relatedStr());
                for (int i = 0; i < array.length(); i++) {
                    if (price >= array.getJSONObject(i).getLong("condition")) {
                        l = array.getJSONObject(i).getLong("discount");
                        break;
                    }
                }
                jsonObject.put("discount_total_amount", l);
            } else {
                jsonObject.put("discount_total_amount", 0);
            }
            jsonObject.put("reserve_id", ReservationId);
            jsonObject.put("goods_id", chaShiTaoCanChooseList.get(0).getGoods_id());
            jsonObject.put("group_id", chaShiTaoCanChooseList.get(0).getGroup_id());
            jsonObject.put("discount_type", chaShiTaoCanChooseList.get(0).getDiscount_type());
            if (chaShiTaoCanChooseList.get(0).getDiscount_type() == 1) {
                //原价
                jsonObject.put("real_price", chaShiTaoCanChooseList.get(0).getPrice_origin());
            } else if (chaShiTaoCanChooseList.get(0).getDiscount_type() == 2) {
                //改价
                jsonObject.put("real_price", chaShiTaoCanChooseList.get(0).getPrice_change());
            } else if (chaShiTaoCanChooseList.get(0).getDiscount_type() == 3) {
                //特价
                jsonObject.put("real_price", chaShiTaoCanChooseList.get(0).getPrice_meal());
            } else if (chaShiTaoCanChooseList.get(0).getDiscount_type() == 4) {
                //满减
                long price = (long) (chaShiTaoCanChooseList.get(0).getPrice_origin() *
                        chaShiTaoCanChooseList.get(0).getNum());
                long l = 0;
                JSONArray array = new JSONArray(chaShiTaoCanChooseList.get(0).getSale_relatedStr());
                for (int i = 0; i < array.length(); i++) {
                    if (price >= array.getJSONObject(i).getLong("condition")) {
                        l = array.getJSONObject(i).getLong("discount");
                        break;
                    }
                }
                // Uses the table's count. For example, count 4 at origin 500 gives 2000; a tier
                // 2000→300 gives 1700/4 = 425.
                jsonObject.put("real_price", (long) DoubleMath.div((price - l), chaShiTaoCanChooseList.get(0).getNum()));
            } else if (chaShiTaoCanChooseList.get(0).getDiscount_type() == 5) {
                //会员
                jsonObject.put("real_price", chaShiTaoCanChooseList.get(0).getPrice_vip());
            } else if (chaShiTaoCanChooseList.get(0).getDiscount_type() == 6) {
                //折扣
                jsonObject.put("real_price", chaShiTaoCanChooseList.get(0).getPrice_origin() *
                        Double.parseDouble(chaShiTaoCanChooseList.get(0).getDiscount()) / 10);
            } else if (chaShiTaoCanChooseList.get(0).getDiscount_type() == 7) {
                //团购
                jsonObject.put("real_price", chaShiTaoCanChooseList.get(0).getPrice_group());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply goes to onTeaRoomReservationChangeDiscountType, which reloads the reservation
        // when it succeeds.
        Home_Servise.TeaRoomReservationChangeDiscountType(this, jsonObject);
    }

    /*********
     * 查询本地数据库中购物车信息并显示到页面
     */
    private void ReadSqLite() {
        // Cleared in place because the adapter holds this same list instance.
        list.clear();
        List<ChaShiTaoCanChoose> chaShiTaoCanChooseList = LitePal.findAll(ChaShiTaoCanChoose.class);
        //所有查询到的
        ArrayList<Integer> list1 = new ArrayList<>();
        // Collects the nonzero group ids. Rows with group_id 0 go into the trailing ordinary group
        // built below.
        for (int i = 0; i < chaShiTaoCanChooseList.size(); i++) {
            if (chaShiTaoCanChooseList.get(i).getGroup_id() != 0) {
                list1.add(chaShiTaoCanChooseList.get(i).getGroup_id());
            }
        }
        if (list1.size() > 0) {
            //ArrayList 去除重复
            HashSet hashSet = new HashSet(list1.size());
            List arrayList = new ArrayList(list1.size());
            for (Object o : list1) {
                if (hashSet.add(o)) {//利用add特性
                    arrayList.add(o);
                }
            }
            list1.clear();
            list1.addAll(arrayList);
            //group_id 去除重复后的集合
            List<TeaRoomReservationPayMainGoodsDataBase> chaShiList = new ArrayList<>();
            for (int i = 0; i < list1.size(); i++) {
                TeaRoomReservationPayMainGoodsDataBase info = new TeaRoomReservationPayMainGoodsDataBase();
                List<ChaShiTaoCanChoose> chaShiTaoCanChooseList1 = new ArrayList<>();
                for (int j = 0; j < chaShiTaoCanChooseList.size(); j++) {
                    // list1 holds Integer values, so the comparison unboxes and compares by value.
                    if (chaShiTaoCanChooseList.get(j).getGroup_id() == list1.get(i)) {
                        chaShiTaoCanChooseList1.add(chaShiTaoCanChooseList.get(j));
                        info.setName(chaShiTaoCanChooseList.get(j).getGroup_name());
                        info.setGroupId(chaShiTaoCanChooseList.get(j).getGroup_id());
                        info.setIsGroupList(1);
                    }
                }
                // A matching group_info entry supplies the balance and sets the balance-pay flag
                // to 1. Reaching the last entry without a match sets both to 0. When groupInfoList
                // is empty the loop does not run and neither setter is called.
                for (int j = 0; j < groupInfoList.size(); j++) {
                    if (groupInfoList.get(j).getGroup_id() == list1.get(i)) {
                        info.setGroupBalance(groupInfoList.get(j).getBalance());
                        info.setGroupBalancePay(1);
                        break;
                    } else if (j == groupInfoList.size() - 1) {
                        info.setGroupBalance(0);
                        info.setGroupBalancePay(0);
                    }
                }
                info.setChaShiTaoCanChooseList(chaShiTaoCanChooseList1);
                chaShiList.add(info);
            }
            list.addAll(chaShiList);
        }
        // Rows with group_id 0 are gathered into one group that is placed after all the numbered
        // groups.
        List<TeaRoomReservationPayMainGoodsDataBase> commonGroupList = new ArrayList<>();
        TeaRoomReservationPayMainGoodsDataBase base = new TeaRoomReservationPayMainGoodsDataBase();
        List<ChaShiTaoCanChoose> chaShiTaoCanChooseList1 = new ArrayList<>();
        for (int i = 0; i < chaShiTaoCanChooseList.size(); i++) {
            if (chaShiTaoCanChooseList.get(i).getGroup_id() == 0) {
                base.setName("普通商品");
                chaShiTaoCanChooseList1.add(chaShiTaoCanChooseList.get(i));
                base.setIsGroupList(0);
                base.setGroupBalance(0);
                base.setGroupId(0);
                base.setGroupBalancePay(0);
            }
        }
        base.setChaShiTaoCanChooseList(chaShiTaoCanChooseList1);
        commonGroupList.add(base);
        // The ordinary group is added only when it has rows, so a reservation holding only grouped
        // goods shows no empty ordinary section.
        if (base.getChaShiTaoCanChooseList().size() > 0) {
            list.addAll(commonGroupList);
        }
        // Redraws the whole list once. Positions from earlier callbacks refer to this new layout
        // afterwards.
        mTeaRoomIsStartMainGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads after returning from the product picker, customer page or scanner, so goods added
     * there appear here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Home_Servise.TeaRoom_Show_Reservation_Msg(this, ReservationId);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate, so a closed screen stops receiving bus events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_Show_Reservation_Msg(JSONObject jsonObject) {
        try {
            // getString throws JSONException when code_name is missing, and the catch below only
            // prints it. Bus objects without this key, such as the customer picker's, therefore
            // end here as a printed stack trace.
            if (jsonObject.getString("code_name").equals("TeaRoom_Show_Reservation_Msg")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    // The local table is wiped before parsing, so the rows are rebuilt from this
                    // reply alone. If parsing throws part way, the table keeps only the rows saved
                    // before the throw and ReadSqLite is not called.
                    LitePal.deleteAll(ChaShiTaoCanChoose.class);
                    //成功
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject customer_info = data.getJSONObject("customer_info");
                    JSONObject room_info = data.getJSONObject("room_info");
                    JSONArray group_info = data.getJSONArray("group_info");
                    JSONArray goods_info = data.getJSONArray("goods_info");
                    tv_sn.setText(data.getString("order_no"));
                    tv_roomName.setText(room_info.getString("name"));
                    tv_reservationNum.setText(String.valueOf(data.getInt("num")));
                    tv_contactPerson.setText(data.getString("person"));
                    tv_mobile.setText(data.getString("phone"));
                    // created_at is read as an int and reach_at as a long before both are turned
                    // into strings for DataUtils.timedate.
                    tv_orderTime.setText(DataUtils.timedate(String.valueOf(data.getInt("created_at"))));
                    tv_remark.setText(data.getString("remark"));
                    tv_Operator.setText(data.getString("username"));
                    tv_arriveTime.setText(DataUtils.timedate(String.valueOf(data.getLong("reach_at"))));

                    customerId = customer_info.getInt("id");
                    customerCate = customer_info.getInt("cate");
                    // Customer id 0 shows the fixed walk-in name and the room_price. Any other id
                    // shows the name with its level and uses room_price_vip.
                    if (customerId == 0) {
                        tv_customerName.setText("散客");
                        // Integer division drops any remainder. For example, rule 3600 shows 60
                        // and rule 90 shows 1.
                        tv_tearoom_price.setText("¥" + Count_Servise.LongToDoubleDivisionHundred(room_info.getInt("room_price")) +
                                "/" + room_info.getInt("rule") / 60 + "分钟");
                    } else {
                        tv_customerName.setText(customer_info.getString("name") + "(" + customer_info.getString("level_name") + ")");
                        tv_tearoom_price.setText("¥" + Count_Servise.LongToDoubleDivisionHundred(room_info.getInt("room_price_vip")) +
                                "/" + room_info.getInt("rule") / 60 + "分钟");
                    }
                    // Rebuilt before the goods loop because ReadSqLite, called at the end, matches
                    // group ids against this list.
                    groupInfoList.clear();
                    for (int i = 0; i < group_info.length(); i++) {
                        TeaRoomReservationPayMainGoodsDataBase.group_info info = new TeaRoomReservationPayMainGoodsDataBase.group_info();
                        JSONObject jsonObject1 = group_info.getJSONObject(i);
                        info.setId(jsonObject1.getInt("id"));
                        info.setName(jsonObject1.getString("name"));
                        info.setGroup_id(jsonObject1.getInt("group_id"));
                        info.setBalance(jsonObject1.getLong("balance"));
                        groupInfoList.add(info);
                    }
                    // Every goods entry becomes a fresh saved row. The entry's "id" is kept as
                    // detailed_id, while goods_id and group_id form the pair that the callbacks
                    // use to find the row.
                    for (int i = 0; i < goods_info.length(); i++) {
                        ChaShiTaoCanChoose info = new ChaShiTaoCanChoose();
                        JSONObject jsonObject1 = goods_info.getJSONObject(i);
                        info.setType(jsonObject1.getInt("type"));
                        info.setPrice_vip(jsonObject1.getLong("price_vip"));
                        info.setPrice(jsonObject1.getLong("price"));
                        info.setUnit(jsonObject1.getString("unit"));
                        info.setGoods_id(jsonObject1.getInt("goods_id"));
                        info.setTitle(jsonObject1.getString("title"));
                        info.setDetailed_id(jsonObject1.getInt("id"));
                        info.setDiscount(jsonObject1.getString("discount"));
                        info.setDiscount_total_amount(jsonObject1.getLong("discount_total_amount"));
                        info.setDiscount_type(jsonObject1.getInt("discount_type"));
                        info.setGroup_id(jsonObject1.getInt("group_id"));
                        info.setGroup_name(jsonObject1.getString("group_name"));
                        info.setImage(jsonObject1.getString("image"));
                        info.setNum(jsonObject1.getDouble("num"));
                        info.setPrice_group(jsonObject1.getLong("price_group"));
                        info.setPrice_meal(jsonObject1.getLong("price_meal"));
                        info.setPrice_origin(jsonObject1.getLong("price_origin"));
                        info.setReal_total_amount(jsonObject1.getLong("real_total_amount"));
                        info.setStock(jsonObject1.getDouble("stock"));
                        info.setTotal_amount(jsonObject1.getLong("total_amount"));
                        info.setDuration(jsonObject1.getLong("duration"));
                        info.setShowDiscount(0);
                        // The displayed discount starts as the server's discount_total_amount, and
                        // the discount panel starts closed.
                        info.setDiscountPrice(jsonObject1.getLong("discount_total_amount"));
                        info.setCustomerId(customerId);
                        // For discount_type 2 the server's price is kept as price_change and the
                        // row is flagged as manually priced, so later real_price calculations for
                        // type 2 send that price back.
                        if (jsonObject1.getInt("discount_type") == 2) {
                            info.setPriceChange(1);
                            info.setPrice_change(jsonObject1.getLong("price"));
                        } else {
                            info.setPriceChange(0);
                            info.setPrice_change(0);
                        }
                        List<ChaShiTaoCanChoose.SaleRelatedBean> list = new ArrayList<>();
                        JSONArray sale_related = jsonObject1.getJSONArray("sale_related");
                        // The tiers are kept twice: as raw JSON text read by the
                        // threshold-reduction calculations, and as beans. isSale is 1 only when at
                        // least one tier exists.
                        info.setSale_relatedStr(jsonObject1.getJSONArray("sale_related").toString());
                        if (sale_related.length() > 0) {
                            info.setIsSale(1);
                        } else {
                            info.setIsSale(0);
                        }
                        for (int j = 0; j < sale_related.length(); j++) {
                            ChaShiTaoCanChoose.SaleRelatedBean bean =
                                    new ChaShiTaoCanChoose.SaleRelatedBean();
                            JSONObject jsonObject2 = sale_related.getJSONObject(j);
                            bean.setCondition(jsonObject2.getLong("condition"));
                            bean.setDiscount(jsonObject2.getLong("discount"));
                            list.add(bean);
                        }
                        info.setSale_related(list);
                        info.save();
                    }
                    // Regroups the freshly saved rows and redraws the list.
                    ReadSqLite();
                } else if (code == 0) {
                    // Code 0 shows the server message and 404 shows a fixed network text; any
                    // other code goes to UserCodeMsgToPage. The same four-way handling repeats in
                    // every subscriber below.
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScan_RoomReservation(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("Scan_RoomReservation")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    //成功
                    final ChaShiTaoCanChoose info = new ChaShiTaoCanChoose();
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The scanned goods id is checked against the local rows for the same group.
                    // An existing row only raises a toast, so a scan never creates a duplicate
                    // goods_id and group_id pair.
                    List<ChaShiTaoCanChoose> chaShiTaoCanChoose = LitePal.where("goods_id = ? and group_id = ?",
                            String.valueOf(data.getInt("id")),
                            String.valueOf(data.getInt("group_id")))
                            .find(ChaShiTaoCanChoose.class);
                    if (chaShiTaoCanChoose.size() != 0) {
                        ShowToast("已存在该商品，请勿重复添加");
                    } else {
                        info.setType(data.getInt("type"));
                        info.setPrice_vip(data.getLong("price_vip"));
                        info.setPrice(data.getLong("price"));
                        info.setUnit(data.getString("unit"));
                        info.setGoods_id(data.getInt("id"));
                        info.setTitle(data.getString("title"));
                        info.setDiscount(data.getString("discount"));
                        info.setGroup_id(data.getInt("group_id"));
                        info.setGroup_name(data.getString("group_name"));
                        info.setImage(data.getString("image"));
                        info.setPrice_group(data.getLong("price_group"));
                        info.setPrice_meal(data.getLong("price_meal"));
                        // price_origin takes the scanned "price", discount_type starts at 1 and
                        // the count starts at 0.
                        info.setPrice_origin(data.getLong("price"));
                        info.setStock(data.getDouble("stock"));
                        info.setDuration(data.getLong("duration"));
                        info.setShowDiscount(0);
                        info.setDiscountPrice(0);
                        info.setCustomerId(customerId);
                        info.setPriceChange(0);
                        info.setPrice_change(0);
                        info.setNum(0);
                        info.setDetailed_id(0);
                        info.setDiscount_total_amount(0);
                        info.setDiscount_type(1);
                        info.setReal_total_amount(0);
                        info.setTotal_amount(0);
                        // The row built here is never saved locally. Scanned goods reach the table
                        // only through the reload after the add request succeeds.
                        List<ChaShiTaoCanChoose.SaleRelatedBean> list = new ArrayList<>();
                        JSONArray sale_related = data.getJSONArray("sale_related");
                        info.setSale_relatedStr(data.getJSONArray("sale_related").toString());
                        if (sale_related.length() > 0) {
                            info.setIsSale(1);
                        } else {
                            info.setIsSale(0);
                        }
                        for (int j = 0; j < sale_related.length(); j++) {
                            ChaShiTaoCanChoose.SaleRelatedBean bean =
                                    new ChaShiTaoCanChoose.SaleRelatedBean();
                            JSONObject jsonObject2 = sale_related.getJSONObject(j);
                            bean.setCondition(jsonObject2.getLong("condition"));
                            bean.setDiscount(jsonObject2.getLong("discount"));
                            list.add(bean);
                        }
                        info.setSale_related(list);
                        GoodsScanDialogCommon mDialogCommon = new GoodsScanDialogCommon(this, R.style.CommonDialog);
                        mDialogCommon.setImg(info.getImage());
                        mDialogCommon.setTitle("(" + info.getUnit() + ")" + info.getTitle());
                        mDialogCommon.setStock(String.valueOf(info.getStock()));
                        mDialogCommon.setNum(String.valueOf(info.getNum()));
                        mDialogCommon.setPrice(Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(info.getPrice()));
                        mDialogCommon.setCancel("取消", new GoodsScanDialogCommon.OnCancelListener() {
                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                        mDialogCommon.setConfirm("确定", new GoodsScanDialogCommon.OnConfirmListener() {
                            @Override
                            public void onConfirm(Dialog dialog, double num) {
                                // Only a count above the starting 0 sends anything; 0 just closes
                                // the dialog.
                                if (DoubleMath.sub(num, info.getNum()) > 0) {
                                    info.setNum(num);
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("goods_id", info.getGoods_id());
                                        jsonObject.put("group_id", info.getGroup_id());
                                        jsonObject.put("num", info.getNum());
                                        jsonObject.put("type", info.getType());
                                        jsonObject.put("price", info.getPrice());
                                        // Scanned goods always go out at the plain price with no
                                        // reduction, whatever tiers they carry.
                                        jsonObject.put("discount_type", 1);
                                        jsonObject.put("real_price", info.getPrice());
                                        jsonObject.put("discount_total_amount", 0);
                                        JSONArray jsonArray = new JSONArray();
                                        jsonArray.put(0, jsonObject);
                                        // The reply goes to onTeaRoom_Reservation_Add_Goods, which
                                        // reloads the reservation and so shows the new row.
                                        Home_Servise.TeaRoom_Reservation_Add_Goods(shouye_chashiyuyue_start_timing.this,
                                                ReservationId, jsonArray);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                dialog.dismiss();
                            }
                        });

                        mDialogCommon.setAdd(new GoodsScanDialogCommon.OnAddListener() {
                            @Override
                            public void onAdd(Dialog dialog) {
                            }
                        });
                        mDialogCommon.setCut(new GoodsScanDialogCommon.OnCutListener() {
                            @Override
                            public void onCut(Dialog dialog) {
                            }
                        });
                        mDialogCommon.show();
                    }

                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_Reservation_Add_Goods(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("TeaRoom_Reservation_Add_Goods")) {
                int code = jsonObject.getInt("code");
                // Success only triggers a reload; the list changes once the reservation reply is
                // parsed.
                if (code == 1) {
                    Home_Servise.TeaRoom_Show_Reservation_Msg(this, ReservationId);
                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_Reservation_Cut_Goods(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("TeaRoom_Reservation_Cut_Goods")) {
                int code = jsonObject.getInt("code");
                // Same reload as after an addition, so the displayed counts follow the server
                // rather than the local edit.
                if (code == 1) {
                    Home_Servise.TeaRoom_Show_Reservation_Msg(this, ReservationId);
                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_Reservation_StartTiming(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("TeaRoom_Reservation_StartTiming")) {
                int code = jsonObject.getInt("code");
                // Opens the running-reservation page with the same two ids, then finish removes
                // this page from the back stack.
                if (code == 1) {
                    ARouter.getInstance().build("/shouye/chashiyuyue/reservation/is_start")
                            .withInt("ReservationId", ReservationId)
                            .withInt("ReservationRoomId", ReservationRoomId)
                            .navigation();
                    finish();
                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_Cancel_Appointment(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("TeaRoom_Cancel_Appointment")) {
                int code = jsonObject.getInt("code");
                // Closes the page once the reservation is cancelled.
                if (code == 1) {
                    ShowToast("取消预约成功");
                    finish();
                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoomReservationChangeDiscountType(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("TeaRoomReservationChangeDiscountType")) {
                int code = jsonObject.getInt("code");
                // The reload replaces the local row, including price_change and the discount
                // fields, with the server's values.
                if (code == 1) {
                    Home_Servise.TeaRoom_Show_Reservation_Msg(this, ReservationId);
                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomer(JSONObject jsonObject) {
        try {
            // Only the customer picker's objects carry WhereCome. Every other bus object throws
            // here and is swallowed by the catch.
            if (jsonObject.getString("WhereCome").equals("customer_main")) {
                // Only customerId is taken from the picker. customerCate is refreshed from the
                // reservation reply that follows a successful change.
                customerId = jsonObject.getInt("customerId");
                Home_Servise.TeaRoom_Choose_Customer(this,
                        ReservationId, customerId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_Choose_Customer(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("TeaRoom_Choose_Customer")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    // The list is emptied and redrawn before the reload, so prices for the old
                    // customer are not shown while the new reply is awaited.
                    list.clear();
                    mTeaRoomIsStartMainGoodsAdapter.notifyDataSetChanged();
                    Home_Servise.TeaRoom_Show_Reservation_Msg(this, ReservationId);
                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows a started tea-room reservation or order-now bill and lets staff edit its goods: add,
 * reduce, delete, change quantity, price and discount mode, scan a barcode, pick a customer and go
 * to settlement. Every edit is sent to the server through Home_Servise. Each successful reply
 * triggers TeaRoom_Show_Reservation_Msg, whose handler wipes the local LitePal ChaShiTaoCanChoose
 * table, refills it from goods_info and calls PriceTotal. PriceTotal groups those rows into the
 * sections held in list; the adapter draws them, and its row callbacks receive their indexes.
 * Replies arrive as JSONObject events on the main thread, and each subscriber filters them by
 * code_name.
 */
package com.example.moudle_shouye;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.Adapter.CheckOut.CheckOutMainDiscountDetailDialogAdapter;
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
 * Every row callback receives position1, the section index in list, and position2, the row index
 * within that section's ChaShiTaoCanChoose list. The row's goods_id and group_id pair then selects
 * the matching local table rows for updates and deletes.
 */
public class shouye_chashiyuyue_is_start extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_CODE_CUSTOMER = 112;
    /**
     * Request code for the barcode capture screen; onActivityResult acts only on this code
     * together with RESULT_OK.
     */
    private static final int REQUEST_CODE_SCAN = 111;
    /**
     * Sent with every server call and route on this screen; no statement in this class assigns it
     * or ReservationRoomId.
     */
    int ReservationId;
    int ReservationRoomId;
    private TextView tv_tearoom_price,
            tv_sn,//房间预约单号
            tv_customerName,
            tv_reservationNum_reservation,//预约人数
            tv_contactPerson_reservation,//联系人
            tv_mobile_reservation,//手机号码
            tv_orderTime_reservation,//下单时间
            tv_Operator_reservation,//下单人
            tv_remark_reservation,
            tv_arrivetime_reservation,//到店时间
            tv_orderTime_orderNow,
            tv_Operator_orderNow,
            tv_total_price,
            tv_discountPrice,
            tv_discountDetail,
            tv_tearoomName_reservation,//房间名字
            tv_settlement;//结算
    private SwipeRecyclerView mSwipeRecyclerView,
            mSwipeRecyclerViewDiscountDetail;
    private ImageView img_saoma,
            img_tianjia,
            img_showDiscountDetailLogo;
    private RelativeLayout layout_commodity,
            layout_reservation,
            layout_orderNow,
            layout_customerChoose,
            layout_showDiscountDetail,
            layout_mask,
            layout_discountDetail;
    /**
     * Counts the stay in the room, starting from the server's total_time when the reservation
     * loads.
     */
    private Chronometer tv_timingNum;
    /**
     * Sections drawn by the adapter: one for each distinct non-zero group_id, then one plain-goods
     * section if any row has group_id 0. PriceTotal clears and refills it in place and never
     * reassigns it, because the adapter was built around this instance.
     */
    private ArrayList<TeaRoomReservationPayMainGoodsDataBase> list = new ArrayList<>();
    /**
     * Group balances from the last reservation reply; PriceTotal copies a group's balance into its
     * section by matching group_id.
     */
    private ArrayList<TeaRoomReservationPayMainGoodsDataBase.group_info> groupInfoList = new ArrayList<>();
    /**
     * Built in a field initializer with list, so list must be declared and initialized above this
     * line.
     */
    private TeaRoomIsStartMainGoodsAdapter mTeaRoomIsStartMainGoodsAdapter = new TeaRoomIsStartMainGoodsAdapter(this, list);
    private String Token;
    private long timePrice = 0;
    /**
     * 0 marks a walk-in customer in the reply handler; also passed to the chooser route, stored on
     * each loaded row and sent with scans.
     */
    private int customerId = 0;
    /**
     * Customer category from the reservation reply, forwarded to the product chooser route.
     */
    private int customerCate = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_chashiyuyue_is_start);
        // Registration must happen before the load request at the end of this method, or the
        // TeaRoom_Show_Reservation_Msg reply could be posted with no subscriber.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(shouye_chashiyuyue_is_start.this);
        setTitle("房间预约");
        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        Token = sp.getString("Token", null);
        initView();
        // The database is opened before deleteAll uses it. The table is emptied so rows left from
        // an earlier visit are not shown or totalled before the server reply refills it.
        Connector.getDatabase();
        LitePal.deleteAll(ChaShiTaoCanChoose.class);
        list.clear();
        mTeaRoomIsStartMainGoodsAdapter.notifyDataSetChanged();
        // Loads the reservation; onTeaRoom_Show_Reservation_Msg handles the reply, fills the table
        // and calls PriceTotal.
        Home_Servise.TeaRoom_Show_Reservation_Msg(shouye_chashiyuyue_is_start.this,ReservationId);
    }
    /**
     * Binds views, attaches click handling and wires the adapter's row callbacks. A callback
     * either changes a local row and redraws through PriceTotal, or builds a server request whose
     * success reply reloads the whole reservation.
     */
    private void initView(){
        tv_tearoom_price = findViewById(R.id.tv_tearoom_price);
        tv_timingNum = findViewById(R.id.tv_timingNum);
        mSwipeRecyclerView = findViewById(R.id.mSwipeRecyclerView);
        tv_sn = findViewById(R.id.tv_sn);
        tv_customerName = findViewById(R.id.tv_customerName);
        layout_customerChoose = findViewById(R.id.layout_customerChoose);
        layout_customerChoose.setOnClickListener(this);
        layout_reservation = findViewById(R.id.layout_reservation);
        tv_reservationNum_reservation = findViewById(R.id.tv_reservationNum_reservation);
        tv_contactPerson_reservation = findViewById(R.id.tv_contactPerson_reservation);
        tv_mobile_reservation = findViewById(R.id.tv_mobile_reservation);
        tv_orderTime_reservation = findViewById(R.id.tv_orderTime_reservation);
        tv_remark_reservation = findViewById(R.id.tv_remark_reservation);
        tv_Operator_reservation = findViewById(R.id.tv_Operator_reservation);
        tv_arrivetime_reservation = findViewById(R.id.tv_arrivetime_reservation);
        tv_tearoomName_reservation = findViewById(R.id.tv_tearoomName_reservation);
        layout_orderNow = findViewById(R.id.layout_orderNow);
        tv_orderTime_orderNow = findViewById(R.id.tv_orderTime_orderNow);
        tv_Operator_orderNow = findViewById(R.id.tv_Operator_orderNow);
        tv_total_price = findViewById(R.id.tv_total_price);
        tv_settlement = findViewById(R.id.tv_settlement);
        tv_settlement.setOnClickListener(this);
        img_saoma = findViewById(R.id.img_saoma);
        img_saoma.setOnClickListener(this);
        img_tianjia = findViewById(R.id.img_tianjia);
        img_tianjia.setOnClickListener(this);
        layout_commodity = findViewById(R.id.layout_commodity);
        layout_commodity.setOnClickListener(this);
        tv_discountPrice = findViewById(R.id.tv_discountPrice);
        tv_discountDetail = findViewById(R.id.tv_discountDetail);
        layout_showDiscountDetail = findViewById(R.id.layout_showDiscountDetail);
        layout_showDiscountDetail.setOnClickListener(this);
        layout_mask = findViewById(R.id.layout_mask);
        layout_mask.setOnClickListener(this);
        img_showDiscountDetailLogo = findViewById(R.id.img_showDiscountDetailLogo);
        layout_discountDetail = findViewById(R.id.layout_discountDetail);
        mSwipeRecyclerViewDiscountDetail = findViewById(R.id.mSwipeRecyclerViewDiscountDetail);

        // The adapter is attached before any data arrives; later changes reach it through
        // notifyDataSetChanged in PriceTotal.
        mSwipeRecyclerView.setAdapter(mTeaRoomIsStartMainGoodsAdapter);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only rows with type above 0 open the meal contents dialog, keyed by goods_id; other rows
        // ignore the tap.
        mTeaRoomIsStartMainGoodsAdapter.setOnItemMealClickListener(new TeaRoomIsStartMainGoodsAdapter.OnItemMealClickListener() {
            @Override
            public void onMealClick(int position1, int position2) {
                if(list.get(position1).getChaShiTaoCanChooseList().get(position2).getType()>0){
                    ShowMealGoodsDialog dialog = new ShowMealGoodsDialog(shouye_chashiyuyue_is_start.this,R.style.CommonDialog);
                    dialog.setMealId(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGoods_id());
                    dialog.show();
                }
            }
        });
        // Flips showDiscount between 1 and 0 for the row in the local table only; nothing is sent
        // to the server.
        mTeaRoomIsStartMainGoodsAdapter.setOnItemShowDiscountListener(new TeaRoomIsStartMainGoodsAdapter.OnItemShowDiscountListener() {
            @Override
            public void onShowDiscountClick(int position1, int position2) {
                if(list.get(position1).getChaShiTaoCanChooseList().get(position2).getShowDiscount()==1){//修改为隐藏优惠详情
                    ContentValues values = new ContentValues();
                    values.put("showDiscount",0);
                    LitePal.updateAll(ChaShiTaoCanChoose.class,values,"goods_id = ? and group_id = ?",String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGoods_id()),String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGroup_id()));
                }else{//修改为显示
                    ContentValues values = new ContentValues();
                    values.put("showDiscount",1);
                    LitePal.updateAll(ChaShiTaoCanChoose.class,values,"goods_id = ? and group_id = ?",String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGoods_id()),String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGroup_id()));
                }
                // The adapter reads rows from list, not from the table, so PriceTotal must reload
                // list before the toggle shows.
                PriceTotal();
            }
        });

        // Stores the chosen discount amount and mode locally and clears priceChange, then redraws
        // and sends the new mode to the server.
        mTeaRoomIsStartMainGoodsAdapter.setOnItemDiscountChooseListener(new TeaRoomIsStartMainGoodsAdapter.OnItemDiscountChooseListener() {
            @Override
            public void onDiscountChooseClick(int position1, int position2,long discountPrice,int discountType) {
                ContentValues values = new ContentValues();
                values.put("discountPrice",discountPrice);
                values.put("discount_type",discountType);
                values.put("priceChange",0);
                // onChangeDiscountType reads this row back from the table, so this update must
                // come before the call below.
                LitePal.updateAll(ChaShiTaoCanChoose.class,values,"goods_id = ? and group_id = ?",String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGoods_id()),String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGroup_id()));
                PriceTotal();
                onChangeDiscountType(position1,position2);
            }
        });

        // Adds one unit. The table update runs first, but the row object in list still holds the
        // old num, so AddGoods sees the count before the increment plus the delta of 1.
        mTeaRoomIsStartMainGoodsAdapter.setOnItemAddListener(new TeaRoomIsStartMainGoodsAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(int position1, int position2) {
                // Rows with type above 0 skip the stock check.
                if(list.get(position1).getChaShiTaoCanChooseList().get(position2).getType()>0){
                    ContentValues values = new ContentValues();
                    values.put("num",DoubleMath.add(list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum(), 1));
                    LitePal.updateAll(ChaShiTaoCanChoose.class,values,"goods_id = ? and group_id = ?",String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGoods_id()),String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGroup_id()));
                    AddGoods(position1,position2,1);
                }else{
                    // Blocks the add when less than one unit of stock remains. With stock 5 and
                    // num 4, 1 is left and the add goes ahead; with num 4.5 only 0.5 is left and
                    // the stock toast appears.
                    if(DoubleMath.sub(list.get(position1).getChaShiTaoCanChooseList().get(position2).getStock(),list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum())<1){
                        ShowToast("数量不能大于库存");
                    }else{
                        ContentValues values = new ContentValues();
                        values.put("num",DoubleMath.add(list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum(), 1));
                        LitePal.updateAll(ChaShiTaoCanChoose.class,values,"goods_id = ? and group_id = ?",String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGoods_id()),String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGroup_id()));
                        AddGoods(position1,position2,1);
                    }
                }
            }
        });
        // Removes one unit, or the whole row when one unit or less remains.
        mTeaRoomIsStartMainGoodsAdapter.setOnItemCutListener(new TeaRoomIsStartMainGoodsAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int position1, int position2) {
                // With num 1 or 0.5 the result is 0 or less, so the row is deleted locally and
                // CutGoods reports the entire current num as removed. With num 3 the row drops to
                // 2 and CutGoods gets 1.
                if (DoubleMath.sub(list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum(), 1) <= 0) {
                    LitePal.deleteAll(ChaShiTaoCanChoose.class,"goods_id = ? and group_id = ?",String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGoods_id()),String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGroup_id()));
                    CutGoods(position1, position2, list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum());
                } else {
                    ContentValues values = new ContentValues();
                    values.put("num", DoubleMath.sub(list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum(), 1));
                    LitePal.updateAll(ChaShiTaoCanChoose.class,values,"goods_id = ? and group_id = ?",String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGoods_id()),String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGroup_id()));
                    CutGoods(position1, position2, 1);
                }
            }
        });
        // Deletes the row locally and tells the server to remove its full current quantity.
        mTeaRoomIsStartMainGoodsAdapter.setOnItemDeleteListener(new TeaRoomIsStartMainGoodsAdapter.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int position1, int position2) {
                LitePal.deleteAll(ChaShiTaoCanChoose.class,"goods_id = ? and group_id = ?",String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGoods_id()),String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGroup_id()));
                CutGoods(position1, position2, list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum());
            }
        });
        // Lets staff type a new quantity. Unlike the add and cut buttons, this path does not touch
        // the local table; the reload after a successful reply brings the table up to date.
        mTeaRoomIsStartMainGoodsAdapter.setOnItemChangeNumListener(new TeaRoomIsStartMainGoodsAdapter.OnItemChangeNumListener() {
            @Override
            public void onChangeNumClick(int position1, int position2) {
                // Rows with type above 0 get a whole-number dialog, other rows a decimal one, and
                // only the decimal path checks stock.
                if (list.get(position1).getChaShiTaoCanChooseList().get(position2).getType() > 0) {
                    IntNumberChangeDialog dialog = new IntNumberChangeDialog(shouye_chashiyuyue_is_start.this, com.obvidex.lib_base.R.style.CommonDialog);
                    dialog.setTitle("修改商品数量");
                    dialog.setMessage("请输入修改的数量");
                    dialog.setHint("请输入修改的数量");
                    dialog.setCancel("取消", new IntNumberChangeDialog.OnCancelListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setConfirm("确认", new IntNumberChangeDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(int num, Dialog dialog) {
                            // Only the difference from the current num is sent. With num 3,
                            // entering 5 adds 2, entering 1 cuts 2, and entering 3 just closes the
                            // dialog.
                            if (DoubleMath.sub(num, list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum()) > 0) {
                                AddGoods(position1, position2, DoubleMath.sub(num, list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum()));
                            } else if (DoubleMath.sub(num, list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum()) < 0) {
                                CutGoods(position1, position2, DoubleMath.sub(list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum(), num));
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    DoubleNumbersChangeDialog dialog = new DoubleNumbersChangeDialog(shouye_chashiyuyue_is_start.this, com.obvidex.lib_base.R.style.CommonDialog);
                    dialog.setTitle("修改商品数量");
                    dialog.setMessage("请输入修改的数量");
                    dialog.setHint("请输入修改的数量");
                    dialog.setCancel("取消", new DoubleNumbersChangeDialog.OnCancelListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setConfirm("确认", new DoubleNumbersChangeDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(double num, Dialog dialog) {
                            if (DoubleMath.sub(num, list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum()) > 0) {
                                // Compares the new total quantity, not the added amount, with
                                // stock. With stock 10 and num 4, entering 12 shows the toast,
                                // while entering 10 adds 6.
                                if (DoubleMath.sub(num, list.get(position1).getChaShiTaoCanChooseList().get(position2).getStock())>0){
                                    ShowToast("数量不能大于库存");
                                }else{
                                    AddGoods(position1, position2, DoubleMath.sub(num, list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum()));
                                }
                            } else if (DoubleMath.sub(num, list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum()) < 0) {
                                CutGoods(position1, position2, DoubleMath.sub(list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum(), num));
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        // Takes a new price as a decimal and scales it by 100 into the same long units as
        // price_origin.
        mTeaRoomIsStartMainGoodsAdapter.setOnItemChangePriceListener(new TeaRoomIsStartMainGoodsAdapter.OnItemChangePriceListener() {
            @Override
            public void onChangePriceClick(int position1, int position2) {
                DoubleNumbersChangeDialog dialog = new DoubleNumbersChangeDialog(shouye_chashiyuyue_is_start.this,R.style.CommonDialog);
                dialog.setTitle("修改金额");
                dialog.setMessage("请输入修改的金额");
                dialog.setHint("请输入修改的金额");
                dialog.setCancel("取消", new DoubleNumbersChangeDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirm("确定", new DoubleNumbersChangeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(double num, Dialog dialog) {
                        ContentValues values = new ContentValues();
                        values.put("priceChange",1);
                        values.put("discount_type",2);
                        // Stores the difference from price_origin as the row's discount. With
                        // price_origin 1500 and an entry of 12.5, price_change is 1250 and
                        // discountPrice is 250; the cast to long drops any fraction left after
                        // scaling.
                        values.put("discountPrice",list.get(position1).getChaShiTaoCanChooseList().get(position2).getPrice_origin()-(long)DoubleMath.mul(num,100));
                        values.put("price_change",(long) DoubleMath.mul(num,100));
                        LitePal.updateAll(ChaShiTaoCanChoose.class,values,"goods_id = ? and group_id = ?",String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGoods_id()),String.valueOf(list.get(position1).getChaShiTaoCanChooseList().get(position2).getGroup_id()));
                        // No PriceTotal call here; the new price reaches the screen through the
                        // server reply, whose success triggers a full reload.
                        onChangeDiscountType(position1,position2);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Dispatches view clicks by id. Scan results come back through onActivityResult. After the
     * chooser routes, returning to this screen runs onRestart, which reloads the reservation.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.img_saoma){
            Intent in = new Intent(shouye_chashiyuyue_is_start.this, CaptureActivity.class);
            ZxingConfig config = new ZxingConfig();
            config.setFullScreenScan(false);
            in.putExtra("zxingConfig", config);
            startActivityForResult(in, REQUEST_CODE_SCAN);
        }else if(v.getId()==R.id.img_tianjia){
            // The add icon and the goods area open the same product chooser with the same extras.
            ARouter.getInstance().build("/shouye/chashiyuyue/reservation/is_start/sigleproduct/choose")
                    .withInt("ReservationId",ReservationId)
                    .withInt("ReservationRoomId",ReservationRoomId)
                    .withInt("customerId",customerId)
                    .withInt("customerCate",customerCate)
                    .navigation();
        }else if(v.getId()==R.id.layout_commodity){
            ARouter.getInstance().build("/shouye/chashiyuyue/reservation/is_start/sigleproduct/choose")
                    .withInt("ReservationId",ReservationId)
                    .withInt("ReservationRoomId",ReservationRoomId)
                    .withInt("customerId",customerId)
                    .withInt("customerCate",customerCate)
                    .navigation();
        }else if(v.getId()==R.id.tv_settlement){//结算
            // Settlement receives only the reservation and room ids, and this screen is closed
            // once the route starts.
            ARouter.getInstance().build("/shouye/chashiyuyue/reservation/settlement")
                    .withInt("ReservationId",ReservationId)
                    .withInt("ReservationRoomId", ReservationRoomId)
                    .navigation();
            finish();
        }else if(v.getId()==R.id.layout_customerChoose){
            // The WhereCome extra names this screen; onCustomer accepts only an event whose
            // WhereCome is customer_main.
            ARouter.getInstance().build("/customer/main")
                    .withString("WhereCome","shouye_chashiyuyue_is_start")
                    .navigation();
        }else if(v.getId()==R.id.layout_mask){
            // Tapping the mask closes the discount panel and sets the summary selected again, so
            // the next tap on the summary opens the panel.
            layout_mask.setVisibility(View.GONE);//隐藏遮罩
            layout_discountDetail.setVisibility(View.GONE);//隐藏优惠详情布局
            TranslateAnimation mShowAction;
            if(layout_discountDetail.getVisibility()==View.VISIBLE){
                mShowAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                        0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF,
                        0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF,
                        1.0f,
                        TranslateAnimation.RELATIVE_TO_SELF,
                        0.0f);
            }else{
                mShowAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                        0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF,
                        0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF,
                        0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF,
                        1.0f);
            }
            mShowAction.setDuration(400);//设置动画时长
            layout_discountDetail.setAnimation(mShowAction);
            layout_showDiscountDetail.setSelected(true);
            img_showDiscountDetailLogo.setBackgroundResource(R.drawable.commonup);
        }else if(v.getId()==R.id.layout_showDiscountDetail){
            // The summary's selected state drives the toggle: when selected, a tap opens the panel
            // and clears the state; when not selected, a tap closes the panel and sets it again.
            if(layout_showDiscountDetail.isSelected()){
                layout_mask.setVisibility(View.VISIBLE);//显示遮罩
                layout_discountDetail.setVisibility(View.VISIBLE);//显示优惠详情布局
                TranslateAnimation mShowAction;
                if(layout_discountDetail.getVisibility()==View.VISIBLE){
                    mShowAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF,
                            1.0f,
                            TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f);
                }else{
                    mShowAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF,
                            1.0f);
                }
                mShowAction.setDuration(400);//设置动画时长
                layout_discountDetail.setAnimation(mShowAction);
                layout_showDiscountDetail.setSelected(false);
                img_showDiscountDetailLogo.setBackgroundResource(R.drawable.commondown);
                // This local list shadows the field of the same name, so the sections shown by the
                // goods adapter stay untouched.
                ArrayList<HashMap<String,Object>> list = new ArrayList<>();
                // The figures come straight from the table, not from the sections. Each entry sums
                // discountPrice over the rows that match its rule, and entries can overlap: a row
                // with type above 0 and group_id above 0 that is not a manual price change counts
                // in both the meal entry and the group entry.
                List<ChaShiTaoCanChoose> MenuMainGoodsCps1 = LitePal.findAll(ChaShiTaoCanChoose.class);
                //手动改价 == 2
                long shizhu = 0;
                // Manual price changes are rows with discount_type 2.
                for(int k = 0;k<MenuMainGoodsCps1.size();k++){
                    if(MenuMainGoodsCps1.get(k).getDiscount_type()==2){//手动改价
                        shizhu = shizhu + MenuMainGoodsCps1.get(k).getDiscountPrice();
                    }
                }
                HashMap<String,Object> tt1 = new HashMap<>();
                tt1.put("name","手动改价");
                tt1.put("price",shizhu);
                list.add(tt1);

                //套餐优惠
                long taocan = 0;
                // Meal rows are those with type above 0. Manual price changes are left out because
                // the first entry already counts them.
                for(int a = 0;a<MenuMainGoodsCps1.size();a++){
                    if(MenuMainGoodsCps1.get(a).getType()>0){//存在套餐
                        if(MenuMainGoodsCps1.get(a).getDiscount_type()!=2){
                            taocan = taocan + MenuMainGoodsCps1.get(a).getDiscountPrice();
                        }
                    }
                }
                HashMap<String,Object> tt2 = new HashMap<>();
                tt2.put("name","套餐优惠");
                tt2.put("price",taocan);
                list.add(tt2);

                //会员折扣 == 6
                long huiguanzhekou = 0;
                // This entry and the next two match on discount_type alone: 6, then 5, then 4.
                for(int b = 0;b<MenuMainGoodsCps1.size();b++){
                    if(MenuMainGoodsCps1.get(b).getDiscount_type()==6){//会员折扣
                        huiguanzhekou = huiguanzhekou + MenuMainGoodsCps1.get(b).getDiscountPrice();
                    }
                }
                HashMap<String,Object> tt3 = new HashMap<>();
                tt3.put("name","会员折扣");
                tt3.put("price",huiguanzhekou);
                list.add(tt3);

                //会员价 == 5
                long huiguanjia = 0;
                for(int c = 0;c<MenuMainGoodsCps1.size();c++){
                    if(MenuMainGoodsCps1.get(c).getDiscount_type()==5){
                        huiguanjia = huiguanjia + MenuMainGoodsCps1.get(c).getDiscountPrice();
                    }
                }
                HashMap<String,Object> tt4 = new HashMap<>();
                tt4.put("name","会员价");
                tt4.put("price",huiguanjia);
                list.add(tt4);

                //满减优惠 == 4
                long manjianyouhui = 0;
                for(int d = 0;d<MenuMainGoodsCps1.size();d++){
                    if(MenuMainGoodsCps1.get(d).getDiscount_type()==4){
                        manjianyouhui = manjianyouhui + MenuMainGoodsCps1.get(d).getDiscountPrice();
                    }
                }
                HashMap<String,Object> tt5 = new HashMap<>();
                tt5.put("name","满减优惠");
                tt5.put("price",manjianyouhui);
                list.add(tt5);

                //商品组
                long shangpinzu = 0;
                // Group rows have group_id above 0, again without manual price changes.
                for(int i = 0;i<MenuMainGoodsCps1.size();i++){
                    if(MenuMainGoodsCps1.get(i).getGroup_id()>0){
                        if(MenuMainGoodsCps1.get(i).getDiscount_type()!=2){
                            shangpinzu = shangpinzu + MenuMainGoodsCps1.get(i).getDiscountPrice();
                        }
                    }
                }
                HashMap<String,Object> tt6 = new HashMap<>();
                tt6.put("name","商品组");
                tt6.put("price",shangpinzu);
                list.add(tt6);

                // A new adapter is set each time the panel opens, so the figures reflect the table
                // at that moment.
                CheckOutMainDiscountDetailDialogAdapter adapters = new CheckOutMainDiscountDetailDialogAdapter(this,list);
                mSwipeRecyclerViewDiscountDetail.setLayoutManager(new LinearLayoutManager(this));
                mSwipeRecyclerViewDiscountDetail.setAdapter(adapters);
            }else{
                layout_mask.setVisibility(View.GONE);//隐藏遮罩
                layout_discountDetail.setVisibility(View.GONE);//隐藏优惠详情布局
                TranslateAnimation mShowAction;
                if(layout_discountDetail.getVisibility()==View.VISIBLE){
                    mShowAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF,
                            1.0f,
                            TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f);
                }else{
                    mShowAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF,
                            1.0f);
                }
                mShowAction.setDuration(400);//设置动画时长
                layout_discountDetail.setAnimation(mShowAction);
                layout_showDiscountDetail.setSelected(true);
                img_showDiscountDetailLogo.setBackgroundResource(R.drawable.commonup);
            }
        }
    }

    /**
     * Asks the server to add num units of one row. The fields come from the row object in list,
     * whose num is the count before this addition, so the full-reduction math uses that num plus
     * the added amount. The request is a one-element array, and onTeaRoom_Reservation_Add_Goods
     * handles the reply. A JSONException skips the request.
     */
    private void AddGoods(int position1,int position2,double num){
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("goods_id",list.get(position1).getChaShiTaoCanChooseList().get(position2).getGoods_id());
            jsonObject1.put("group_id", list.get(position1).getChaShiTaoCanChooseList().get(position2).getGroup_id());
            jsonObject1.put("discount_type",list.get(position1).getChaShiTaoCanChooseList().get(position2).getDiscount_type());
            jsonObject1.put("num",num);
            jsonObject1.put("type",list.get(position1).getChaShiTaoCanChooseList().get(position2).getType());
            jsonObject1.put("price",list.get(position1).getChaShiTaoCanChooseList().get(position2).getPrice_origin());
            jsonObject1.put("discount_type",list.get(position1).getChaShiTaoCanChooseList().get(position2).getDiscount_type());
            // discount_total_amount is the full-reduction amount for the new total; every other
            // mode sends 0.
            if(list.get(position1).getChaShiTaoCanChooseList().get(position2).getDiscount_type()==4){
                // Example: price_origin 1000, num 2 and 1 added give a subtotal of 1000 × 3 =
                // 3000.
                long zhifeizhe = (long) ((list.get(position1).getChaShiTaoCanChooseList().get(position2).getPrice_origin())*(DoubleMath.add(list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum(),num)));
                JSONArray saleRelatedBeanList = new JSONArray(list.get(position1).getChaShiTaoCanChooseList().get(position2).getSale_relatedStr());
                long jianjinn = 0;
                for(int m = 0;m<saleRelatedBeanList.length();m++){
                    // Tiers are tried in array order and the first whose condition the subtotal
                    // reaches wins, so the order of the array decides which tier applies. With no
                    // match the discount stays 0.
                    if(zhifeizhe>=saleRelatedBeanList.getJSONObject(m).getLong("condition")){
                        jianjinn = saleRelatedBeanList.getJSONObject(m).getLong("discount");
                        break;
                    }
                }
                jsonObject1.put("discount_total_amount",jianjinn);
            }else{
                jsonObject1.put("discount_total_amount",0);
            }

            // real_price is the unit price for the row's discount_type. The chain covers 1 to 7;
            // any other type sends no real_price.
            if(list.get(position1).getChaShiTaoCanChooseList().get(position2).getDiscount_type()==1){//无折扣
                jsonObject1.put("real_price",list.get(position1).getChaShiTaoCanChooseList().get(position2).getPrice_origin());
            }else if(list.get(position1).getChaShiTaoCanChooseList().get(position2).getDiscount_type()==2){//改价
                jsonObject1.put("real_price",list.get(position1).getChaShiTaoCanChooseList().get(position2).getPrice_change());
            }else if(list.get(position1).getChaShiTaoCanChooseList().get(position2).getDiscount_type()==3){//套餐
                jsonObject1.put("real_price",list.get(position1).getChaShiTaoCanChooseList().get(position2).getPrice_meal());
            }else if(list.get(position1).getChaShiTaoCanChooseList().get(position2).getDiscount_type()==4){//满减
                long zhifeizhe = (long) ((list.get(position1).getChaShiTaoCanChooseList().get(position2).getPrice_origin())*(DoubleMath.add(list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum(),num)));
                JSONArray saleRelatedBeanList = new JSONArray(list.get(position1).getChaShiTaoCanChooseList().get(position2).getSale_relatedStr());
                long jianjinn = 0;
                for(int m = 0;m<saleRelatedBeanList.length();m++){
                    if(zhifeizhe>=saleRelatedBeanList.getJSONObject(m).getLong("condition")){
                        jianjinn = saleRelatedBeanList.getJSONObject(m).getLong("discount");
                        break;
                    }else{
                        jianjinn = 0;
                    }
                }
                // Unit price after full reduction: with subtotal 3000 and a tier of condition 2500
                // and discount 300, real_price is (3000 − 300) / 3 = 900, cut to a long.
                jsonObject1.put("real_price",(long)DoubleMath.div(zhifeizhe - jianjinn,DoubleMath.add(list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum(),num)));
            }else if(list.get(position1).getChaShiTaoCanChooseList().get(position2).getDiscount_type()==5){//会员价
                jsonObject1.put("real_price",list.get(position1).getChaShiTaoCanChooseList().get(position2).getPrice_vip());
            }else if(list.get(position1).getChaShiTaoCanChooseList().get(position2).getDiscount_type()==6){//会员折扣
                // discount is read as a number out of ten: price_origin 1000 with discount 8.5
                // gives 850.0, sent as a double.
                jsonObject1.put("real_price",list.get(position1).getChaShiTaoCanChooseList().get(position2).getPrice_origin() * (Double.parseDouble(list.get(position1).getChaShiTaoCanChooseList().get(position2).getDiscount()))/10d);
            }else if(list.get(position1).getChaShiTaoCanChooseList().get(position2).getDiscount_type()==7){//商品组
                jsonObject1.put("real_price",list.get(position1).getChaShiTaoCanChooseList().get(position2).getPrice_group());
            }
            // Wraps the single item in an array because the add call takes a JSONArray.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(0,jsonObject1);
            //服务业开单（添加商品）接口
            Home_Servise.TeaRoom_Reservation_Add_Goods(shouye_chashiyuyue_is_start.this,ReservationId,jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to remove num units of one row and reports the row's discount mode and unit
     * price. Unlike AddGoods, the full-reduction subtotal uses the current num with nothing
     * subtracted, so the figures describe the row before the removal.
     * onTeaRoom_Reservation_Cut_Goods handles the reply.
     */
    private void CutGoods(int position1,int position2,double num){
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("reserve_id",ReservationId);
            jsonObject1.put("goods_id",list.get(position1).getChaShiTaoCanChooseList().get(position2).getGoods_id());
            jsonObject1.put("group_id", list.get(position1).getChaShiTaoCanChooseList().get(position2).getGroup_id());
            jsonObject1.put("num", num);
            jsonObject1.put("price", list.get(position1).getChaShiTaoCanChooseList().get(position2).getPrice_origin());
            jsonObject1.put("discount_type",list.get(position1).getChaShiTaoCanChooseList().get(position2).getDiscount_type());
            if(list.get(position1).getChaShiTaoCanChooseList().get(position2).getDiscount_type()==4){
                // Example: price_origin 500 and num 4 give 2000. A first met tier of condition
                // 1500 and discount 200 makes discount_total_amount 200 and real_price (2000 −
                // 200) / 4 = 450.
                long zhifeizhe = (long) ((list.get(position1).getChaShiTaoCanChooseList().get(position2).getPrice_origin())*(list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum()));
                JSONArray saleRelatedBeanList = new JSONArray(list.get(position1).getChaShiTaoCanChooseList().get(position2).getSale_relatedStr());
                long jianjinn=0;
                for(int m = 0;m<saleRelatedBeanList.length();m++){
                    if(zhifeizhe>=saleRelatedBeanList.getJSONObject(m).getLong("condition")){
                        jianjinn = saleRelatedBeanList.getJSONObject(m).getLong("discount");
                        break;
                    }
                }
                jsonObject1.put("discount_total_amount",jianjinn);
            }else{
                jsonObject1.put("discount_total_amount",0);
            }

            if(list.get(position1).getChaShiTaoCanChooseList().get(position2).getDiscount_type()==1){//无折扣
                jsonObject1.put("real_price",list.get(position1).getChaShiTaoCanChooseList().get(position2).getPrice_origin());
            }else if(list.get(position1).getChaShiTaoCanChooseList().get(position2).getDiscount_type()==2){//改价
                jsonObject1.put("real_price",list.get(position1).getChaShiTaoCanChooseList().get(position2).getPrice_change());
            }else if(list.get(position1).getChaShiTaoCanChooseList().get(position2).getDiscount_type()==3){//套餐
                jsonObject1.put("real_price",list.get(position1).getChaShiTaoCanChooseList().get(position2).getPrice_meal());
            }else if(list.get(position1).getChaShiTaoCanChooseList().get(position2).getDiscount_type()==4){//满减
                long zhifeizhe = (long) ((list.get(position1).getChaShiTaoCanChooseList().get(position2).getPrice_origin())*(list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum()));
                JSONArray saleRelatedBeanList = new JSONArray(list.get(position1).getChaShiTaoCanChooseList().get(position2).getSale_relatedStr());
                long jianjinn=0;
                for(int m = 0;m<saleRelatedBeanList.length();m++){
                    if(zhifeizhe>=saleRelatedBeanList.getJSONObject(m).getLong("condition")){
                        jianjinn = saleRelatedBeanList.getJSONObject(m).getLong("discount");
                        break;
                    }
                }
                // Divides by the same current num used for the subtotal above.
                jsonObject1.put("real_price",(long)DoubleMath.div(zhifeizhe - jianjinn,list.get(position1).getChaShiTaoCanChooseList().get(position2).getNum()));
            }else if(list.get(position1).getChaShiTaoCanChooseList().get(position2).getDiscount_type()==5){//会员价
                jsonObject1.put("real_price",list.get(position1).getChaShiTaoCanChooseList().get(position2).getPrice_vip());
            }else if(list.get(position1).getChaShiTaoCanChooseList().get(position2).getDiscount_type()==6){//会员折扣
                jsonObject1.put("real_price",list.get(position1).getChaShiTaoCanChooseList().get(position2).getPrice_origin() * (Double.parseDouble(list.get(position1).getChaShiTaoCanChooseList().get(position2).getDiscount()))/10d);
            }else if(list.get(position1).getChaShiTaoCanChooseList().get(position2).getDiscount_type()==7){//商品组
                jsonObject1.put("real_price",list.get(position1).getChaShiTaoCanChooseList().get(position2).getPrice_group());
            }
            //减少商品接口
            Home_Servise.TeaRoom_Reservation_Cut_Goods(shouye_chashiyuyue_is_start.this,jsonObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a successful scan that returns data goes on. The scanned text is sent with the current
     * customer, and onScan_RoomReservation handles the reply.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                Home_Servise.Scan_RoomReservation(shouye_chashiyuyue_is_start.this,customerId,content);
            }
        }
    }

    /**
     * Sends a row's current discount mode and unit price to the server after a local change. The
     * mode, prices and the real_price reduction come from the table row just written, so callers
     * must update the table first. The handler for the reply reloads the reservation.
     */
    private void onChangeDiscountType(int i,int j){
        // Expects at least one matching row and uses only the first one.
        List<ChaShiTaoCanChoose> ChaShiTaoCanChoose = LitePal.where("goods_id = ? and group_id = ?",String.valueOf(list.get(i).getChaShiTaoCanChooseList().get(j).getGoods_id()),String.valueOf(list.get(i).getChaShiTaoCanChooseList().get(j).getGroup_id())).find(ChaShiTaoCanChoose.class);
        JSONObject jsonObject1 = new JSONObject();
        try {
            if(ChaShiTaoCanChoose.get(0).getDiscount_type()==4){
                // discount_total_amount is computed from the list row's price and num, while the
                // real_price branch below recomputes from the table row.
                long zhifeizhe = (long) ((list.get(i).getChaShiTaoCanChooseList().get(j).getPrice_origin())*(list.get(i).getChaShiTaoCanChooseList().get(j).getNum()));
                JSONArray saleRelatedBeanList = new JSONArray(list.get(i).getChaShiTaoCanChooseList().get(j).getSale_relatedStr());
                long jianjinn=0;
                for(int m = 0;m<saleRelatedBeanList.length();m++){
                    if(zhifeizhe>=saleRelatedBeanList.getJSONObject(m).getLong("condition")){
                        jianjinn = saleRelatedBeanList.getJSONObject(m).getLong("discount");
                        break;
                    }
                }
                jsonObject1.put("discount_total_amount",jianjinn);
            }else{
                jsonObject1.put("discount_total_amount",0);
            }
            jsonObject1.put("reserve_id",ReservationId);
            jsonObject1.put("goods_id",ChaShiTaoCanChoose.get(0).getGoods_id());
            jsonObject1.put("group_id",ChaShiTaoCanChoose.get(0).getGroup_id());
            jsonObject1.put("discount_type",ChaShiTaoCanChoose.get(0).getDiscount_type());
            if(ChaShiTaoCanChoose.get(0).getDiscount_type()==1){//无折扣
                jsonObject1.put("real_price",ChaShiTaoCanChoose.get(0).getPrice_origin());
            }else if(ChaShiTaoCanChoose.get(0).getDiscount_type()==2){//改价
                jsonObject1.put("real_price",ChaShiTaoCanChoose.get(0).getPrice_change());
            }else if(ChaShiTaoCanChoose.get(0).getDiscount_type()==3){//套餐
                jsonObject1.put("real_price",ChaShiTaoCanChoose.get(0).getPrice_meal());
            }else if(ChaShiTaoCanChoose.get(0).getDiscount_type()==4){//满减
                long zhifeizhe = (long) ((ChaShiTaoCanChoose.get(0).getPrice_origin())*(ChaShiTaoCanChoose.get(0).getNum()));
                JSONArray saleRelatedBeanList = new JSONArray(ChaShiTaoCanChoose.get(0).getSale_relatedStr());
                long jianjinn=0;
                for(int m = 0;m<saleRelatedBeanList.length();m++){
                    if(zhifeizhe>=saleRelatedBeanList.getJSONObject(m).getLong("condition")){
                        jianjinn = saleRelatedBeanList.getJSONObject(m).getLong("discount");
                        break;
                    }
                }
                // Example: price_origin 800, num 5 and a met tier with discount 400 give (4000 −
                // 400) / 5 = 720.
                jsonObject1.put("real_price",(long)DoubleMath.div(zhifeizhe - jianjinn,ChaShiTaoCanChoose.get(0).getNum()));
            }else if(ChaShiTaoCanChoose.get(0).getDiscount_type()==5){//会员价
                jsonObject1.put("real_price",ChaShiTaoCanChoose.get(0).getPrice_vip());
            }else if(ChaShiTaoCanChoose.get(0).getDiscount_type()==6){//会员折扣
                jsonObject1.put("real_price",ChaShiTaoCanChoose.get(0).getPrice_origin() * (Double.parseDouble(ChaShiTaoCanChoose.get(0).getDiscount()))/10d);
            }else if(ChaShiTaoCanChoose.get(0).getDiscount_type()==7){//商品组
                jsonObject1.put("real_price",ChaShiTaoCanChoose.get(0).getPrice_group());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so the request is still sent when building the object
        // stopped on a JSONException, and it carries only the fields put before that point.
        Home_Servise.TeaRoomReservationChangeDiscountType(shouye_chashiyuyue_is_start.this,jsonObject1);
    }

    /**
     * Rebuilds list from the local table and refreshes the totals. Group sections come first, in
     * the order each group_id is first seen, followed by one plain-goods section for every row
     * with group_id 0. Apart from the clears in onCreate and after a customer change, this is the
     * only place the adapter's data changes, so every edit path and every reservation reload ends
     * here.
     */
    private void PriceTotal(){
        list.clear();
        List<ChaShiTaoCanChoose> ChaShiTaoCanChooseLists = LitePal.findAll(ChaShiTaoCanChoose.class);
        // Collects the group_id of every grouped row, repeats included.
        ArrayList<Integer> integers = new ArrayList<>();
        //是否存在商品组，商品组统计
        for(int i = 0;i<ChaShiTaoCanChooseLists.size();i++){
            if(ChaShiTaoCanChooseLists.get(i).getGroup_id()!=0){
                integers.add(ChaShiTaoCanChooseLists.get(i).getGroup_id());
            }
        }
        // The HashSet keeps the first occurrence of each id while newList keeps their order, so
        // ids 3, 5, 3 become 3, 5.
        if(integers.size()>0){
            HashSet      set = new HashSet(integers.size());
            List newList = new ArrayList(integers.size());
            for(Integer str: integers){
                if( set.add(str)){
                    newList.add(str);
                }
            }
            integers.clear();
            integers.addAll(newList);
            List<TeaRoomReservationPayMainGoodsDataBase> MenuMainGoodsDataBaseMore = new ArrayList<>();
            for(int i =0;i<integers.size();i++){
                TeaRoomReservationPayMainGoodsDataBase MenuMainGoodsCp1 = new TeaRoomReservationPayMainGoodsDataBase();
                List<ChaShiTaoCanChoose> ChaShiTaoCanChooseGoodsListMore = new ArrayList<>();
                for(int j=0;j<ChaShiTaoCanChooseLists.size();j++){
                    if(ChaShiTaoCanChooseLists.get(j).getGroup_id()==integers.get(i)){
                        ChaShiTaoCanChooseGoodsListMore.add(ChaShiTaoCanChooseLists.get(j));
                        // Name, id and group flag are set again on every match. All matches share
                        // one group_id, and the name comes from the last matching row.
                        MenuMainGoodsCp1.setName(ChaShiTaoCanChooseLists.get(j).getGroup_name());
                        MenuMainGoodsCp1.setGroupId(ChaShiTaoCanChooseLists.get(j).getGroup_id());
                        MenuMainGoodsCp1.setIsGroupList(1);
                    }
                }
                // Looks up the group's balance. A hit sets the balance and pay flag 1 and stops
                // the loop. If the last entry is checked without a match, balance and flag become
                // 0. If groupInfoList is empty the loop does not run, and the section keeps its
                // constructor defaults.
                for(int k = 0;k<groupInfoList.size();k++){
                    if(groupInfoList.get(k).getGroup_id()==integers.get(i)){
                        MenuMainGoodsCp1.setGroupBalance(groupInfoList.get(k).getBalance());
                        MenuMainGoodsCp1.setGroupBalancePay(1);
                        break;
                    }else{
                        if(k==groupInfoList.size()-1){
                            MenuMainGoodsCp1.setGroupBalance(0);
                            MenuMainGoodsCp1.setGroupBalancePay(0);
                        }
                    }
                }
                MenuMainGoodsCp1.setChaShiTaoCanChooseList(ChaShiTaoCanChooseGoodsListMore);
                MenuMainGoodsDataBaseMore.add(MenuMainGoodsCp1);
            }
            list.addAll(MenuMainGoodsDataBaseMore);
        }

        // Plain-goods section. Its settings are applied inside the loop, so they are set only when
        // at least one row has group_id 0.
        List<TeaRoomReservationPayMainGoodsDataBase> MenuMainGoodsDataBase = new ArrayList<>();
        TeaRoomReservationPayMainGoodsDataBase MenuMainGoodsDataBases = new TeaRoomReservationPayMainGoodsDataBase();
        List<ChaShiTaoCanChoose> ChaShiTaoCanChooseGoodsList = new ArrayList<>();
        for(int i =0;i<ChaShiTaoCanChooseLists.size();i++){
            if(ChaShiTaoCanChooseLists.get(i).getGroup_id()==0){
                MenuMainGoodsDataBases.setName("普通商品");
                ChaShiTaoCanChooseGoodsList.add(ChaShiTaoCanChooseLists.get(i));
                MenuMainGoodsDataBases.setIsGroupList(0);
                MenuMainGoodsDataBases.setGroupBalance(0);
                MenuMainGoodsDataBases.setGroupId(0);
                MenuMainGoodsDataBases.setGroupBalancePay(0);
            }
        }
        MenuMainGoodsDataBases.setChaShiTaoCanChooseList(ChaShiTaoCanChooseGoodsList);
        MenuMainGoodsDataBase.add(MenuMainGoodsDataBases);
        // The section is added only when it holds rows, so a bill of grouped goods alone shows no
        // empty plain-goods section.
        if(MenuMainGoodsDataBases.getChaShiTaoCanChooseList().size()>0){
            list.addAll(MenuMainGoodsDataBase);
        }
        mTeaRoomIsStartMainGoodsAdapter.notifyDataSetChanged();

        // The totals query the table again; each line's value is price_origin × num minus the
        // row's discountPrice.
        List<ChaShiTaoCanChoose> ChaShiTaoCanChoosees = LitePal.findAll(ChaShiTaoCanChoose.class);
        long price2 = 0;
        long discountPrice1 = 0;
        for(int i = 0;i<ChaShiTaoCanChoosees.size();i++){
            // Example: rows of 1000 × 2 with discount 0 and 500 × 3 with discount 300 give a total
            // of 2000 + 1200 = 3200 and a discount sum of 300. The running sum is cast to long as
            // each row is added, so a fractional product is truncated at every step.
            price2 = (long) (price2 + (ChaShiTaoCanChoosees.get(i).getPrice_origin()*ChaShiTaoCanChoosees.get(i).getNum() - ChaShiTaoCanChoosees.get(i).getDiscountPrice()));
            discountPrice1 = discountPrice1 + ChaShiTaoCanChoosees.get(i).getDiscountPrice();
        }
        tv_total_price.setText("¥" + Count_Servise.LongToDoubleDivisionHundred(price2));
        tv_discountPrice.setText("优惠：¥" + Count_Servise.LongToDoubleDivisionHundred(discountPrice1));
    }

    /**
     * Runs when the screen comes back into view, for example after the product chooser or customer
     * list closes. The table is emptied and the reservation reloaded so the server's current goods
     * replace the local rows.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        LitePal.deleteAll(ChaShiTaoCanChoose.class);
        Home_Servise.TeaRoom_Show_Reservation_Msg(shouye_chashiyuyue_is_start.this,ReservationId);
    }

    /**
     * Unregistering stops the event handlers below from running on a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every subscriber here takes a JSONObject, so each posted JSONObject reaches all of them, and
     * each acts only on its own code_name. An object without code_name makes getString throw, and
     * the catch prints and drops it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_Show_Reservation_Msg(JSONObject jsonObjects){
        try {
            if(jsonObjects.getString("code_name").equals("TeaRoom_Show_Reservation_Msg")){
                final int code = jsonObjects.getInt("code");
                if (code == 1) {
                    // The table and the group list are cleared before refilling so the reply fully
                    // replaces local state, including local edits.
                    LitePal.deleteAll(ChaShiTaoCanChoose.class);
                    groupInfoList.clear();

                    JSONObject data = jsonObjects.getJSONObject("data");
                    JSONObject customer_info = data.getJSONObject("customer_info");
                    JSONObject room_info = data.getJSONObject("room_info");
                    JSONArray group_info = data.getJSONArray("group_info");
                    JSONArray goods_info = data.getJSONArray("goods_info");

                    tv_sn.setText(data.getString("order_no"));//房间预约单号
                    // num 0 marks an order-now bill, which shows the order time and operator. Any
                    // other value shows the reservation panel with headcount, contact, order and
                    // arrival times, remark and room name.
                    if (data.getInt("num") == 0) {//即点即结
                        layout_reservation.setVisibility(View.GONE);
                        layout_orderNow.setVisibility(View.VISIBLE);
                        tv_orderTime_orderNow.setText(DataUtils.timedate(String.valueOf(data.getInt("created_at"))));//下单时间
                        tv_Operator_orderNow.setText(data.getString("username"));//下单人
                    } else {//预约
                        layout_reservation.setVisibility(View.VISIBLE);
                        layout_orderNow.setVisibility(View.GONE);
                        tv_reservationNum_reservation.setText(String.valueOf(data.getInt("num")));//预约人数
                        tv_contactPerson_reservation.setText(data.getString("person"));//联系人
                        tv_mobile_reservation.setText(data.getString("phone"));//联系人手机号
                        tv_orderTime_reservation.setText(DataUtils.timedate(String.valueOf(data.getInt("created_at"))));//预约时间
                        tv_remark_reservation.setText(data.getString("remark"));
                        tv_Operator_reservation.setText(data.getString("username"));
                        tv_arrivetime_reservation.setText(DataUtils.timedate(String.valueOf(data.getInt("reach_at"))));//到达时间
                        tv_tearoomName_reservation.setText(data.getJSONObject("room_info").getString("name"));//房间名称
                    }
                    customerId = customer_info.getInt("id");
                    customerCate = customer_info.getInt("cate");
                    // A customerId of 0 is a walk-in, shown with room_price; a member is shown by
                    // name and level with room_price_vip. rule is divided by 60 for the label, so
                    // rule 3600 shows 60 minutes and rule 90 shows 1.
                    if(customerId==0){//散客
                        tv_customerName.setText("散客");
                        tv_tearoom_price.setText("¥" + Count_Servise.LongToDoubleDivisionHundred(room_info.getInt("room_price"))+"/"+room_info.getInt("rule")/60+"分钟");
                    }else{//会员
                        tv_customerName.setText(customer_info.getString("name")+"("+customer_info.getString("level_name")+")");
                        tv_tearoom_price.setText("¥" + Count_Servise.LongToDoubleDivisionHundred(room_info.getInt("room_price_vip"))+"/"+room_info.getInt("rule")/60+"分钟");
                    }
                    long time1 = room_info.getLong("total_time");
                    // Sets the chronometer back by total_time seconds so it carries on from the
                    // time already spent: total_time 125 starts the display at 02:05.
                    tv_timingNum.setBase(SystemClock.elapsedRealtime() - time1*1000);
                    tv_timingNum.setFormat("%s");
                    tv_timingNum.start();
                    timePrice = data.getJSONObject("room_info").getLong("amount");
                    // Group balances are kept in memory only; PriceTotal reads them to fill each
                    // group section.
                    for (int i = 0;i<group_info.length();i++){
                        TeaRoomReservationPayMainGoodsDataBase.group_info group_info1 = new TeaRoomReservationPayMainGoodsDataBase.group_info();
                        JSONObject group_info2 = group_info.getJSONObject(i);
                        group_info1.setId(group_info2.getInt("id"));
                        group_info1.setName(group_info2.getString("name"));
                        group_info1.setGroup_id(group_info2.getInt("group_id"));
                        group_info1.setBalance(group_info2.getLong("balance"));
                        groupInfoList.add(group_info1);
                    }
                    // Each goods entry becomes a saved table row. discountPrice starts from
                    // discount_total_amount, which PriceTotal subtracts from the line value, and
                    // showDiscount starts at 0 so every row's discount detail starts hidden.
                    for (int i = 0;i<goods_info.length();i++){
                        ChaShiTaoCanChoose ChaShiTaoCanChoose = new ChaShiTaoCanChoose();
                        JSONObject goods_info1 = goods_info.getJSONObject(i);
                        ChaShiTaoCanChoose.setType(goods_info1.getInt("type"));
                        ChaShiTaoCanChoose.setPrice_vip(goods_info1.getLong("price_vip"));
                        ChaShiTaoCanChoose.setPrice(goods_info1.getLong("price"));
                        ChaShiTaoCanChoose.setUnit(goods_info1.getString("unit"));
                        ChaShiTaoCanChoose.setGoods_id(goods_info1.getInt("goods_id"));
                        ChaShiTaoCanChoose.setTitle(goods_info1.getString("title"));
                        ChaShiTaoCanChoose.setDetailed_id(goods_info1.getInt("id"));
                        ChaShiTaoCanChoose.setDiscount(goods_info1.getString("discount"));
                        ChaShiTaoCanChoose.setDiscount_total_amount(goods_info1.getLong("discount_total_amount"));
                        ChaShiTaoCanChoose.setDiscount_type(goods_info1.getInt("discount_type"));
                        ChaShiTaoCanChoose.setGroup_id(goods_info1.getInt("group_id"));
                        ChaShiTaoCanChoose.setGroup_name(goods_info1.getString("group_name"));
                        ChaShiTaoCanChoose.setImage(goods_info1.getString("image"));
                        ChaShiTaoCanChoose.setNum(goods_info1.getDouble("num"));
                        ChaShiTaoCanChoose.setPrice_group(goods_info1.getLong("price_group"));
                        ChaShiTaoCanChoose.setPrice_meal(goods_info1.getLong("price_meal"));
                        ChaShiTaoCanChoose.setPrice_origin(goods_info1.getLong("price_origin"));
                        ChaShiTaoCanChoose.setReal_total_amount(goods_info1.getLong("real_total_amount"));
                        ChaShiTaoCanChoose.setStock(goods_info1.getDouble("stock"));
                        ChaShiTaoCanChoose.setTotal_amount(goods_info1.getLong("total_amount"));
                        ChaShiTaoCanChoose.setDuration(goods_info1.getLong("duration"));
                        ChaShiTaoCanChoose.setShowDiscount(0);
                        ChaShiTaoCanChoose.setDiscountPrice(goods_info1.getLong("discount_total_amount"));
                        ChaShiTaoCanChoose.setCustomerId(customerId);
                        // In manual-price mode the server's price is kept as price_change, the
                        // value that AddGoods, CutGoods and onChangeDiscountType send as
                        // real_price; other modes store 0.
                        if(goods_info1.getInt("discount_type")==2){//改价
                            ChaShiTaoCanChoose.setPriceChange(1);
                            ChaShiTaoCanChoose.setPrice_change(goods_info1.getLong("price"));
                        }else{
                            ChaShiTaoCanChoose.setPriceChange(0);
                            ChaShiTaoCanChoose.setPrice_change(0);
                        }
                        List<ChaShiTaoCanChoose.SaleRelatedBean> saleRelatedBeans = new ArrayList<>();
                        JSONArray sale_relateds = goods_info1.getJSONArray("sale_related");
                        // sale_related is stored twice: as the raw JSON string that the
                        // full-reduction calculations parse, and as a bean list. isSale is 1 when
                        // any tier exists.
                        ChaShiTaoCanChoose.setSale_relatedStr(goods_info1.getJSONArray("sale_related").toString());
                        if(sale_relateds.length()>0){
                            ChaShiTaoCanChoose.setIsSale(1);
                        }else{
                            ChaShiTaoCanChoose.setIsSale(0);
                        }
                        for (int k = 0;k<sale_relateds.length();k++){
                            ChaShiTaoCanChoose.SaleRelatedBean saleRelatedBean = new ChaShiTaoCanChoose.SaleRelatedBean();
                            JSONObject sale_relateds1 = sale_relateds.getJSONObject(k);
                            saleRelatedBean.setCondition(sale_relateds1.getLong("condition"));
                            saleRelatedBean.setDiscount(sale_relateds1.getLong("discount"));
                            saleRelatedBeans.add(saleRelatedBean);
                        }
                        ChaShiTaoCanChoose.setSale_related(saleRelatedBeans);
                        // Sections and totals are rebuilt only after every row has been saved.
                        ChaShiTaoCanChoose.save();
                    }
                    PriceTotal();
                } else if (code == 0) {
                    // Code 0 shows the server's msg, 404 shows a not-connected toast, and any
                    // other code goes to User_Servise.UserCodeMsgToPage. The reply handlers below
                    // split the codes the same way.
                    Toast.makeText(shouye_chashiyuyue_is_start.this, jsonObjects.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(shouye_chashiyuyue_is_start.this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(shouye_chashiyuyue_is_start.this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the customer picked in the customer list. The WhereCome key is read first, so a
     * server reply without that key throws a JSONException, which the catch prints and drops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomer(JSONObject jsonObjects){
        try {
            if(jsonObjects.getString("WhereCome").equals("customer_main")){
                customerId = jsonObjects.getInt("customerId");
                tv_customerName.setText(jsonObjects.getString("customerName")+"("+jsonObjects.getString("customerLevel")+")");
                // The displayed name changes at once. The server is then told of the new customer,
                // and a success reply reloads the goods and prices.
                Home_Servise.TeaRoom_Choose_Customer(shouye_chashiyuyue_is_start.this,ReservationId,customerId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_Choose_Customer(JSONObject jsonObjects){
        try {
            if(jsonObjects.getString("code_name").equals("TeaRoom_Choose_Customer")){
                final int code = jsonObjects.getInt("code");
                // Clears the sections and redraws before the reload, so rows priced for the
                // previous customer do not stay on screen while the new data loads.
                if(code==1){
                    list.clear();
                    mTeaRoomIsStartMainGoodsAdapter.notifyDataSetChanged();
                    Home_Servise.TeaRoom_Show_Reservation_Msg(shouye_chashiyuyue_is_start.this,ReservationId);
                }else if (code == 0) {
                    Toast.makeText(shouye_chashiyuyue_is_start.this, jsonObjects.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(shouye_chashiyuyue_is_start.this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(shouye_chashiyuyue_is_start.this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply to the request from onChangeDiscountType; on success the reservation is reloaded, so
     * the server's prices replace the local edits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoomReservationChangeDiscountType(JSONObject jsonObjects){
        try {
            if(jsonObjects.getString("code_name").equals("TeaRoomReservationChangeDiscountType")){
                final int code = jsonObjects.getInt("code");
                if(code==1){
                    Home_Servise.TeaRoom_Show_Reservation_Msg(shouye_chashiyuyue_is_start.this,ReservationId);
                }else if (code == 0) {
                    Toast.makeText(shouye_chashiyuyue_is_start.this, jsonObjects.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(shouye_chashiyuyue_is_start.this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(shouye_chashiyuyue_is_start.this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply to CutGoods. Success reloads the reservation; on failure the local table stays as
     * edited until the next reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_Reservation_Cut_Goods(JSONObject jsonObjects){
        try {
            if (jsonObjects.getString("code_name").equals("TeaRoom_Reservation_Cut_Goods")) {
                int code = jsonObjects.getInt("code");
                if (code == 1) {
                    Home_Servise.TeaRoom_Show_Reservation_Msg(shouye_chashiyuyue_is_start.this,ReservationId);
                } else if (code == 0) {
                    Toast.makeText(shouye_chashiyuyue_is_start.this, jsonObjects.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(shouye_chashiyuyue_is_start.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(shouye_chashiyuyue_is_start.this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply to AddGoods and to the scan dialog's confirm; success reloads the reservation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_Reservation_Add_Goods(JSONObject jsonObjects){
        try {
            if (jsonObjects.getString("code_name").equals("TeaRoom_Reservation_Add_Goods")) {
                int code = jsonObjects.getInt("code");
                if (code == 1) {
                    Home_Servise.TeaRoom_Show_Reservation_Msg(shouye_chashiyuyue_is_start.this,ReservationId);
                } else if (code == 0) {
                    Toast.makeText(shouye_chashiyuyue_is_start.this, jsonObjects.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(shouye_chashiyuyue_is_start.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(shouye_chashiyuyue_is_start.this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply to a barcode scan. An item already in the table with the same goods_id and group_id is
     * refused with a toast. Otherwise a row object is built in memory only, never saved, and shown
     * in a dialog where staff enter a quantity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScan_RoomReservation(JSONObject jsonObjects){
        try {
            if (jsonObjects.getString("code_name").equals("Scan_RoomReservation")) {
                int code = jsonObjects.getInt("code");
                if (code == 1) {
                    ChaShiTaoCanChoose ChaShiTaoCanChoose = new ChaShiTaoCanChoose();
                    JSONObject data = jsonObjects.getJSONObject("data");
                    // The scanned item's id field is matched against goods_id, together with its
                    // group_id.
                    List<ChaShiTaoCanChoose> sameGoods = LitePal.where("goods_id = ? and group_id = ?",String.valueOf(data.getInt("id")),String.valueOf(data.getInt("group_id"))).find(ChaShiTaoCanChoose.class);
                    if(sameGoods.size()!=0){
                        ShowToast("已存在该商品，请勿重复添加");
                    }else{
                        ChaShiTaoCanChoose.setType(data.getInt("type"));
                        ChaShiTaoCanChoose.setPrice_vip(data.getLong("price_vip"));
                        ChaShiTaoCanChoose.setPrice(data.getLong("price"));
                        ChaShiTaoCanChoose.setUnit(data.getString("unit"));//单位
                        ChaShiTaoCanChoose.setGoods_id(data.getInt("id"));//商品id
                        ChaShiTaoCanChoose.setTitle(data.getString("title"));
                        ChaShiTaoCanChoose.setDiscount(data.getString("discount"));
                        ChaShiTaoCanChoose.setGroup_id(data.getInt("group_id"));
                        ChaShiTaoCanChoose.setGroup_name(data.getString("group_name"));
                        ChaShiTaoCanChoose.setImage(data.getString("image"));//图片
                        ChaShiTaoCanChoose.setPrice_group(data.getLong("price_group"));
                        ChaShiTaoCanChoose.setPrice_meal(data.getLong("price_meal"));
                        // price_origin is filled from the same price field as price.
                        ChaShiTaoCanChoose.setPrice_origin(data.getLong("price"));
                        ChaShiTaoCanChoose.setStock(data.getDouble("stock"));
                        ChaShiTaoCanChoose.setDuration(data.getLong("duration"));
                        ChaShiTaoCanChoose.setShowDiscount(0);//默认隐藏优惠详情
                        ChaShiTaoCanChoose.setDiscountPrice(0);//状态一开始的默认优惠额
                        ChaShiTaoCanChoose.setCustomerId(customerId);//会员id
                        ChaShiTaoCanChoose.setPriceChange(0);//是否改价
                        ChaShiTaoCanChoose.setPrice_change(0);
                        // A new item starts at num 0 with discount_type 1 and no reduction.
                        ChaShiTaoCanChoose.setNum(0);
                        ChaShiTaoCanChoose.setDetailed_id(0);
                        ChaShiTaoCanChoose.setDiscount_total_amount(0);
                        ChaShiTaoCanChoose.setDiscount_type(1);
                        ChaShiTaoCanChoose.setReal_total_amount(0);
                        ChaShiTaoCanChoose.setTotal_amount(0);

                        List<ChaShiTaoCanChoose.SaleRelatedBean> saleRelatedBeans = new ArrayList<>();
                        JSONArray sale_relateds = data.getJSONArray("sale_related");
                        ChaShiTaoCanChoose.setSale_relatedStr(data.getJSONArray("sale_related").toString());
                        if(sale_relateds.length()>0){
                            ChaShiTaoCanChoose.setIsSale(1);
                        }else{
                            ChaShiTaoCanChoose.setIsSale(0);
                        }
                        for (int k = 0;k<sale_relateds.length();k++){
                            ChaShiTaoCanChoose.SaleRelatedBean saleRelatedBean = new ChaShiTaoCanChoose.SaleRelatedBean();
                            JSONObject sale_relateds1 = sale_relateds.getJSONObject(k);
                            saleRelatedBean.setCondition(sale_relateds1.getLong("condition"));
                            saleRelatedBean.setDiscount(sale_relateds1.getLong("discount"));
                            saleRelatedBeans.add(saleRelatedBean);
                        }
                        ChaShiTaoCanChoose.setSale_related(saleRelatedBeans);
                        // The dialog shows the image, the unit and title, the stock, the starting
                        // num of 0 and the price formatted by Count_Servise.
                        GoodsScanDialogCommon dialog = new GoodsScanDialogCommon(shouye_chashiyuyue_is_start.this,R.style.CommonDialog);
                        dialog.setImg(ChaShiTaoCanChoose.getImage());
                        dialog.setTitle("("+ ChaShiTaoCanChoose.getUnit()+")"+ ChaShiTaoCanChoose.getTitle());
                        dialog.setStock(String.valueOf(ChaShiTaoCanChoose.getStock()));
                        dialog.setNum(String.valueOf(ChaShiTaoCanChoose.getNum()));
                        dialog.setPrice(Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(ChaShiTaoCanChoose.getPrice()));
                        dialog.setCancel("取消", new GoodsScanDialogCommon.OnCancelListener() {
                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setConfirm("确定", new GoodsScanDialogCommon.OnConfirmListener() {
                            @Override
                            public void onConfirm(Dialog dialog, double num) {
                                // Only a quantity above the current 0 is sent. It goes out as a
                                // one-item add with discount_type 1, real_price equal to price and
                                // no reduction, and the Add_Goods reply then reloads the
                                // reservation.
                                if(DoubleMath.sub(num,ChaShiTaoCanChoose.getNum())>0){//大于该商品数量
                                    ChaShiTaoCanChoose.setNum(num);
                                    JSONObject jsonObject1 = new JSONObject();
                                    try {
                                        jsonObject1.put("goods_id",ChaShiTaoCanChoose.getGoods_id());
                                        jsonObject1.put("group_id",ChaShiTaoCanChoose.getGroup_id());
                                        jsonObject1.put("num",ChaShiTaoCanChoose.getNum());
                                        jsonObject1.put("type",ChaShiTaoCanChoose.getType());
                                        jsonObject1.put("price",ChaShiTaoCanChoose.getPrice());
                                        jsonObject1.put("discount_type",1);
                                        jsonObject1.put("real_price",ChaShiTaoCanChoose.getPrice());
                                        jsonObject1.put("discount_total_amount",0);
                                        JSONArray jsonArray = new JSONArray();
                                        jsonArray.put(0,jsonObject1);
                                        Home_Servise.TeaRoom_Reservation_Add_Goods(shouye_chashiyuyue_is_start.this,ReservationId,jsonArray);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
                        // The dialog's add and cut buttons get empty listeners, so pressing them
                        // runs no code of this screen.
                        dialog.setAdd(new GoodsScanDialogCommon.OnAddListener() {
                            @Override
                            public void onAdd(Dialog dialog) {
                            }
                        });
                        dialog.setCut(new GoodsScanDialogCommon.OnCutListener() {
                            @Override
                            public void onCut(Dialog dialog) {
                            }
                        });
                        dialog.show();
                    }
                } else if (code == 0) {
                    Toast.makeText(shouye_chashiyuyue_is_start.this, jsonObjects.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(shouye_chashiyuyue_is_start.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(shouye_chashiyuyue_is_start.this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

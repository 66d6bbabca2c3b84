/*
 * Shows one tea-room reservation order, looked up by the ReservationId that ARouter injects,
 * together with its pages of repayment records. onCreate injects the id, registers with EventBus
 * and requests the order; onRestart empties every list and requests it again. Each of the three
 * @Subscribe handlers acts only on the JSONObject whose code_name matches its own request. A
 * status 2 order fills the finished panel, builds the payment breakdown and the goods rows grouped
 * by group_id, and then requests repayment records page by page; a status 3 order fills the
 * cancelled panel. Values stored from the order response (Tearoom_id, Tearoom_name, customerId,
 * arrearsAmount, order_no) are read later by the click listeners and by the repayment-record
 * handler.
 */
package com.example.moudle_shouye;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.Adapter.CheckOut.CheckOutOrderMsgRepaymentRecordAdapter;
import com.example.moudle_shouye.Adapter.TeaRoomReservation.TearRoomOrderMsgGoodsSortAdapter;
import com.example.moudle_shouye.database.ChaShiTaoCanChoose;
import com.example.moudle_shouye.database.CheckOut.CheckOutOrderMsgRepaymentRecordDataBase;
import com.example.moudle_shouye.database.TeaRoomReservation.TeaRoomReservationPayMainGoodsDataBase;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Dialog.ShowMealGoodsDialog;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.DataUtils;
import com.obvidex.lib_icon.Dialog.CheckOutOrderPayTypeDialog;
import com.obvidex.lib_icon.adapter.CheckOutOrderPayTypeDataBase;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间订单详情
 */
public class shouye_chashiyuyue_ordermsg extends BaseActivity implements View.OnClickListener {
    /**
     * Set only by ARouter injection from the "ReservationId" extra. Every request in this class
     * runs it through Integer.parseInt, so it must hold a decimal int string or a
     * NumberFormatException is thrown. It is package-visible because the injector assigns it
     * directly.
     */
    String ReservationId;
    /**
     * Views of layout_finish; they are written only when the order's status is 2.
     */
    private TextView tv_finishStatus, tv_finishRoomRule, tv_roomTime, tv_roomAmount, tv_finishRemark, tv_finishOrderNo, tv_finishNum, tv_finishPerson, tv_finishPhone,
            tv_finishedCustomerName, tv_finishedCustomerMobile, tv_finishCreatAt, tv_finishInfo, tv_finishUserName, tv_finishUserRealName, tv_finishPayType, tv_finishPayNum;
    /**
     * mSwipeRecyclerViewFinish shows the grouped goods rows held in list, and
     * mSwipeRecyclerViewRepayment shows list_repaymentRecord inside mSmartRefreshLayout.
     */
    private SwipeRecyclerView mSwipeRecyclerViewFinish, mSwipeRecyclerViewRepayment;
    /**
     * layout_finish and layout_cancel are switched so that only the one matching the order status
     * is visible. layout_confirm and layout_repayment get their visibility and click actions from
     * the order response.
     */
    private RelativeLayout layout_finishInfo, layout_finish, layout_cancel, layout_RepaymentRecord, layout_confirm, layout_repayment;
    private LinearLayout layout_bottom;
    /**
     * Views of layout_cancel; they are written only when the order's status is 3.
     */
    private TextView tv_cancelStatus, tv_cancelRoomRule, tv_cancelStatusMsg, tv_cancelReservationAgain, tv_cancelCustomerName, tv_cancelRoomName, tv_cancelRoomNum,
            tv_cancelRoomTime, tv_cancelPerson, tv_cancelPhone, tv_cancelInfo, tv_cancelOrderNo, tv_cancelReachAt, tv_cancelCreatAt, tv_cancelUserName;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Backing list of the repayment adapter built on the next line. It is only ever cleared and
     * appended to in place, and each change is followed by notifyDataSetChanged on that adapter.
     */
    private ArrayList<CheckOutOrderMsgRepaymentRecordDataBase> list_repaymentRecord = new ArrayList<CheckOutOrderMsgRepaymentRecordDataBase>();
    private CheckOutOrderMsgRepaymentRecordAdapter mCheckOutOrderMsgRepaymentRecordAdapter = new CheckOutOrderMsgRepaymentRecordAdapter(this, list_repaymentRecord);
    /**
     * One-based page index for repayment records: pull-to-refresh and onRestart reset it to 1, and
     * load-more raises it by one. The record handler treats page 1 specially, both when deciding
     * whether to hide an empty section and when deciding whether to add the placeholder row.
     */
    private int pageNumRecord = 1;
    private TextView tv_goReservation;
    /**
     * Tearoom_id and Tearoom_name are taken from room_info for status 2 and status 3 orders and
     * sent as extras by both booking buttons. Until the order response is handled they are still 0
     * and null.
     */
    private int Tearoom_id;
    private String Tearoom_name;
    /**
     * customerId and arrearsAmount are stored only for status 2 orders and passed to the repayment
     * page. The repayment-record handler also reads arrearsAmount, and it sees 0 when no order
     * response has set it yet.
     */
    private int customerId;
    private long arrearsAmount;
    /**
     * Set from every successful order response, whatever its status, and read when the print and
     * repayment buttons are pressed.
     */
    private String order_no;

    /**
     * Flat list of every goods item parsed from goods_info; the grouping step scans it after
     * parsing. Only onRestart clears it, just before the order is requested again.
     */
    private ArrayList<ChaShiTaoCanChoose> list_goodsBase = new ArrayList<ChaShiTaoCanChoose>();
    /**
     * Rows shown by the goods adapter: one row per distinct non-zero group_id, in the order each
     * id first appears, then one "普通商品" row that collects the group_id 0 items when there is at
     * least one.
     */
    private ArrayList<TeaRoomReservationPayMainGoodsDataBase> list = new ArrayList<TeaRoomReservationPayMainGoodsDataBase>();
    /**
     * Split-account entries parsed from group_info, used to look up the balance of each goods
     * group by its group_id.
     */
    private ArrayList<TeaRoomReservationPayMainGoodsDataBase.group_info> groupInfoList = new ArrayList<TeaRoomReservationPayMainGoodsDataBase.group_info>();

    private TearRoomOrderMsgGoodsSortAdapter mTearRoomOrderMsgGoodsSortAdapter = new TearRoomOrderMsgGoodsSortAdapter(shouye_chashiyuyue_ordermsg.this, list);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_chashiyuyue_ordermsg);
        // Injection fills ReservationId, which the request at the end of this method parses. If
        // injection ran later, the field would still be null and Integer.parseInt would throw
        // NumberFormatException.
        ARouter.getInstance().inject(this);
        // Registration comes before the first request so the subscriber is in place whenever the
        // result is posted; onDestroy removes it again.
        EventBus.getDefault().register(this);
        setTitle("房间订单详情");
        initView();
        // Nothing in the order panels is filled until onTeaRoom_Show_Reservation_Msg handles the
        // JSONObject tagged "TeaRoom_Show_Reservation_Msg".
        Home_Servise.TeaRoom_Show_Reservation_Msg(this, Integer.parseInt(ReservationId));
    }

    /**
     * Binds every view, sets this activity as click listener for the two booking buttons and for
     * layout_confirm and layout_repayment, and wires both adapters. The order handler later
     * replaces the click listeners of layout_confirm, layout_repayment and tv_finishPayType with
     * its own.
     */
    private void initView() {
        tv_finishStatus = findViewById(R.id.tv_finishStatus);
        tv_finishRoomRule = findViewById(R.id.tv_finishRoomRule);
        tv_roomTime = findViewById(R.id.tv_roomTime);
        tv_roomAmount = findViewById(R.id.tv_roomAmount);
        tv_goReservation = findViewById(R.id.tv_goReservation);
        tv_goReservation.setOnClickListener(this);
        mSwipeRecyclerViewFinish = findViewById(R.id.mSwipeRecyclerViewFinish);
        layout_finishInfo = findViewById(R.id.layout_finishInfo);
        tv_finishRemark = findViewById(R.id.tv_finishRemark);
        tv_finishOrderNo = findViewById(R.id.tv_finishOrderNo);
        tv_finishNum = findViewById(R.id.tv_finishNum);
        tv_finishPerson = findViewById(R.id.tv_finishPerson);
        tv_finishPhone = findViewById(R.id.tv_finishPhone);
        tv_finishedCustomerName = findViewById(R.id.tv_finishedCustomerName);
        tv_finishedCustomerMobile = findViewById(R.id.tv_finishedCustomerMobile);
        tv_finishCreatAt = findViewById(R.id.tv_finishCreatAt);
        tv_finishInfo = findViewById(R.id.tv_finishInfo);
        tv_finishUserName = findViewById(R.id.tv_finishUserName);
        tv_finishUserRealName = findViewById(R.id.tv_finishUserRealName);
        tv_finishPayType = findViewById(R.id.tv_finishPayType);
        tv_finishPayType.setOnClickListener(this);
        tv_finishPayNum = findViewById(R.id.tv_finishPayNum);
        layout_finish = findViewById(R.id.layout_finish);
        tv_cancelStatus = findViewById(R.id.tv_cancelStatus);
        tv_cancelRoomRule = findViewById(R.id.tv_cancelRoomRule);
        tv_cancelStatusMsg = findViewById(R.id.tv_cancelStatusMsg);
        tv_cancelReservationAgain = findViewById(R.id.tv_cancelReservationAgain);
        tv_cancelReservationAgain.setOnClickListener(this);
        tv_cancelCustomerName = findViewById(R.id.tv_cancelCustomerName);
        tv_cancelRoomName = findViewById(R.id.tv_cancelRoomName);
        tv_cancelRoomNum = findViewById(R.id.tv_cancelRoomNum);
        tv_cancelRoomTime = findViewById(R.id.tv_cancelRoomTime);
        tv_cancelPerson = findViewById(R.id.tv_cancelPerson);
        tv_cancelPhone = findViewById(R.id.tv_cancelPhone);
        tv_cancelInfo = findViewById(R.id.tv_cancelInfo);
        tv_cancelOrderNo = findViewById(R.id.tv_cancelOrderNo);
        tv_cancelReachAt = findViewById(R.id.tv_cancelReachAt);
        tv_cancelCreatAt = findViewById(R.id.tv_cancelCreatAt);
        tv_cancelUserName = findViewById(R.id.tv_cancelUserName);
        layout_cancel = findViewById(R.id.layout_cancel);
        mSwipeRecyclerViewRepayment = findViewById(R.id.mSwipeRecyclerViewRepayment);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        layout_RepaymentRecord = findViewById(R.id.layout_RepaymentRecord);
        layout_confirm = findViewById(R.id.layout_confirm);
        layout_confirm.setOnClickListener(this);
        layout_repayment = findViewById(R.id.layout_repayment);
        layout_repayment.setOnClickListener(this);
        layout_bottom = findViewById(R.id.layout_bottom);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(shouye_chashiyuyue_ordermsg.this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(shouye_chashiyuyue_ordermsg.this));
        // Pull-to-refresh first empties the record list and notifies the adapter so old rows
        // vanish at once, then asks for page 1 again. When there are no arrears, the handler's
        // page-1 logic adds the placeholder row back.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                list_repaymentRecord.clear();
                mCheckOutOrderMsgRepaymentRecordAdapter.notifyDataSetChanged();
                pageNumRecord = 1;
                // The empty string and the page size of 10 are the same in every repayment-record
                // request in this class.
                Home_Servise.TeaRoomDebtRepaymentRecord(shouye_chashiyuyue_ordermsg.this, Integer.parseInt(ReservationId), "", pageNumRecord, 10);
                // The header closes after a fixed 1000 ms delay, whenever the response is actually
                // handled.
                refreshLayout.finishRefresh(1000);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so after two load-more gestures from a
                // fresh start the request asks for page 3. The handler appends the new rows after
                // the existing ones.
                pageNumRecord = pageNumRecord + 1;
                Home_Servise.TeaRoomDebtRepaymentRecord(shouye_chashiyuyue_ordermsg.this, Integer.parseInt(ReservationId), "", pageNumRecord, 10);
                refreshLayout.finishLoadMore(1000);
            }
        });
        mSwipeRecyclerViewRepayment.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRecyclerViewRepayment.setAdapter(mCheckOutOrderMsgRepaymentRecordAdapter);
        mSwipeRecyclerViewFinish.setAdapter(mTearRoomOrderMsgGoodsSortAdapter);
        mSwipeRecyclerViewFinish.setLayoutManager(new LinearLayoutManager(shouye_chashiyuyue_ordermsg.this));
        // postionList indexes a row of list, and postionMealGoods indexes an item inside that row.
        // Only items whose type is greater than 0 open ShowMealGoodsDialog with their goods_id;
        // tapping any other item does nothing.
        mTearRoomOrderMsgGoodsSortAdapter.setOnItemMealClickListener(new TearRoomOrderMsgGoodsSortAdapter.OnItemMealClickListener() {
            @Override
            public void onMealClick(int postionList, int postionMealGoods) {
                if (list.get(postionList).getChaShiTaoCanChooseList().get(postionMealGoods).getType() > 0) {
                    ShowMealGoodsDialog showMealGoodsDialog = new ShowMealGoodsDialog(shouye_chashiyuyue_ordermsg.this, R.style.CommonDialog);
                    showMealGoodsDialog.setMealId(list.get(postionList).getChaShiTaoCanChooseList().get(postionMealGoods).getGoods_id());
                    showMealGoodsDialog.show();
                }
            }
        });
    }

    /**
     * Both booking buttons open the same input route, using the room stored from the last order
     * response.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_goReservation) {
            ARouter.getInstance()
                    .build("/shouye/chashiyuyue/reservation/inputMsg")
                    .withInt("Tearoom_id", Tearoom_id)
                    .withString("Tearoom_name", Tearoom_name)
                    .navigation();
        } else if (id == R.id.tv_cancelReservationAgain) {
            ARouter.getInstance()
                    .build("/shouye/chashiyuyue/reservation/inputMsg")
                    .withInt("Tearoom_id", Tearoom_id)
                    .withString("Tearoom_name", Tearoom_name)
                    .navigation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so EventBus stops delivering responses to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Every list the order handler appends to is emptied, and the record page reset, before
        // the new request. Without this, the reloaded order would add its goods, group entries and
        // records after the old ones. The adapters are notified at once so no stale rows are drawn
        // while waiting.
        list.clear();
        list_repaymentRecord.clear();
        pageNumRecord = 1;
        list_goodsBase.clear();
        groupInfoList.clear();
        mTearRoomOrderMsgGoodsSortAdapter.notifyDataSetChanged();
        mCheckOutOrderMsgRepaymentRecordAdapter.notifyDataSetChanged();
        Home_Servise.TeaRoom_Show_Reservation_Msg(this, Integer.parseInt(ReservationId));
    }

    /**
     * Handles the order-detail response. Every key is read with the throwing JSONObject getters,
     * so one missing key raises JSONException, which is caught at the end: views already written
     * keep their new values and the rest stay as they were. Code 1 is success, 0 shows the
     * server's msg, 404 shows a network-not-connected toast, and any other code goes to
     * User_Servise.UserCodeMsgToPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_Show_Reservation_Msg(JSONObject jsonObject) {
        try {
            // Each @Subscribe method here takes a JSONObject, so each one receives every posted
            // response. The code_name check makes this handler ignore the print and
            // repayment-record results.
            if (jsonObject.getString("code_name").equals("TeaRoom_Show_Reservation_Msg")) {
                if (jsonObject.getInt("code") == 1) {
                    JSONObject json_data = jsonObject.getJSONObject("data");
                    JSONObject json_room = json_data.getJSONObject("room_info");
                    JSONObject json_customer = json_data.getJSONObject("customer_info");
                    // group_info and goods_info are read before the status is checked, so they
                    // must be present even for a cancelled order.
                    JSONArray array_group = json_data.getJSONArray("group_info");
                    JSONArray array_goods = json_data.getJSONArray("goods_info");
                    order_no = json_data.getString("order_no");
                    // Only status 2 and status 3 change the screen; any other status just stores
                    // order_no.
                    if (json_data.getInt("status") == 2) {//已完成订单
                        Tearoom_id = json_room.getInt("id");
                        Tearoom_name = json_room.getString("name");
                        customerId = json_customer.getInt("id");
                        // Stored before the repayment records are requested further down, so the
                        // record handler already sees the real arrears when it handles the first
                        // page.
                        arrearsAmount = json_data.getLong("arrears_amount");
                        layout_confirm.setVisibility(View.VISIBLE);
                        // Replaces the listener set in initView. The print request sends order_no
                        // as it stands when the button is pressed.
                        layout_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Home_Servise.TeaRoomRecordPrint(shouye_chashiyuyue_ordermsg.this, order_no);
                            }
                        });
                        // A positive arrears_amount shows the repayment entry, which opens the
                        // repayment route with status 2, the parsed reservation id, customerId,
                        // arrearsAmount and order_no. A zero or negative amount hides it.
                        if (json_data.getLong("arrears_amount") > 0) {//有欠款
                            layout_repayment.setVisibility(View.VISIBLE);
                            layout_repayment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ARouter.getInstance()
                                            .build("/shouye/debt/repayment/main")
                                            .withInt("status", 2)
                                            .withInt("reserve_id", Integer.parseInt(ReservationId))
                                            .withInt("customerId", customerId)
                                            .withLong("arrearsAmount", arrearsAmount)
                                            .withString("order_no", order_no)
                                            .navigation();
                                }
                            });
                        } else {//没有欠款
                            layout_repayment.setVisibility(View.GONE);
                        }
                        layout_finish.setVisibility(View.VISIBLE);
                        layout_cancel.setVisibility(View.GONE);
                        //房间订单信息
                        tv_finishStatus.setText("已完成");
                        // Requests the current record page, which is 1 after onCreate or
                        // onRestart; later pages come only from load-more.
                        Home_Servise.TeaRoomDebtRepaymentRecord(this, Integer.parseInt(ReservationId), "", pageNumRecord, 10);
                        // A customer id of 0 uses room_price and any other id uses room_price_vip.
                        // The rule value is divided by 60 with integer division, so a rule of 1800
                        // shows "/30分钟" and a rule of 90 shows "/1分钟".
                        if (json_customer.getInt("id") == 0) {
                            tv_finishRoomRule.setText("￥" + Count_Servise.LongToDoubleDivisionHundred(json_room.getLong("room_price")) + "/" + json_room.getLong("rule") / 60 + "分钟");
                        } else {
                            tv_finishRoomRule.setText("￥" + Count_Servise.LongToDoubleDivisionHundred(json_room.getLong("room_price_vip")) + "/" + json_room.getLong("rule") / 60 + "分钟");
                        }
                        tv_roomTime.setText(DataUtils.SecondsToHMS(json_room.getLong("total_time")));
                        tv_roomAmount.setText("总计：￥" + Count_Servise.LongToDoubleDivisionHundred(json_room.getLong("amount")));
                        //客户信息
                        tv_finishOrderNo.setText(json_data.getString("order_no"));
                        tv_finishNum.setText(String.valueOf(json_data.getInt("num")));
                        // For person and phone, an empty string shows "-" instead.
                        if (TextUtils.isEmpty(json_data.getString("person"))) {
                            tv_finishPerson.setText("-");
                        } else {
                            tv_finishPerson.setText(json_data.getString("person"));
                        }
                        if (TextUtils.isEmpty(json_data.getString("phone"))) {
                            tv_finishPhone.setText("-");
                        } else {
                            tv_finishPhone.setText(json_data.getString("phone"));
                        }
                        //成交客户
                        if (TextUtils.isEmpty(json_customer.getString("name"))) {
                            // When the customer name is empty, the level name is left out too and
                            // "-" is shown; otherwise the text is the name followed by level_name
                            // in parentheses.
                            tv_finishedCustomerName.setText("-");
                        } else {
                            tv_finishedCustomerName.setText(json_customer.getString("name") + "(" + json_customer.getString("level_name") + ")");
                        }
                        //联系电话
                        if (TextUtils.isEmpty(json_customer.getString("mobile"))) {
                            tv_finishedCustomerMobile.setText("-");
                        } else {
                            tv_finishedCustomerMobile.setText(json_customer.getString("mobile"));
                        }
                        tv_finishCreatAt.setText(DataUtils.timedate(String.valueOf(json_data.getLong("created_at"))));
                        // Unlike the other optional fields, an empty info hides its whole row
                        // rather than showing "-".
                        if (TextUtils.isEmpty(json_data.getString("info"))) {
                            layout_finishInfo.setVisibility(View.GONE);
                        } else {
                            layout_finishInfo.setVisibility(View.VISIBLE);
                            tv_finishInfo.setText(json_data.getString("info"));
                        }
                        //留言
                        if (TextUtils.isEmpty(json_data.getString("remark"))) {
                            tv_finishRemark.setText("-");
                        } else {
                            tv_finishRemark.setText(json_data.getString("remark"));
                        }
                        //经手人
                        tv_finishUserName.setText(json_data.getString("username"));
                        tv_finishUserRealName.setText(json_data.getString("finish_username"));
                        //支付方式
                        tv_finishPayNum.setText("￥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(json_data.getLong("real_total_amount")));
                        // Breakdown for the pay-type dialog. The "普通余额" balance row and the "赠送余额"
                        // handsel_balance row are always added first, then at most one
                        // other_amount row picked by type, then one row per group_info entry with
                        // its group_amount.
                        ArrayList<CheckOutOrderPayTypeDataBase> list_payType = new ArrayList<CheckOutOrderPayTypeDataBase>();
                        CheckOutOrderPayTypeDataBase payData1 = new CheckOutOrderPayTypeDataBase();
                        payData1.setTitle("普通余额");
                        payData1.setPrice(json_data.getLong("balance"));
                        list_payType.add(payData1);
                        CheckOutOrderPayTypeDataBase data2 = new CheckOutOrderPayTypeDataBase();
                        data2.setTitle("赠送余额");
                        data2.setPrice(json_data.getLong("handsel_balance"));
                        list_payType.add(data2);
                        CheckOutOrderPayTypeDataBase data3 = new CheckOutOrderPayTypeDataBase();
                        // type 2 or 5 titles the other_amount row "现金", 3 or 6 "支付宝", 4 or 7 "微信",
                        // and 8 or 9 "欠款". For example, type 6 adds a "支付宝" row, while any type
                        // outside 2 to 9 adds no third row.
                        if (json_data.getInt("type") == 2 || json_data.getInt("type") == 5) {//现金
                            data3.setTitle("现金");
                            data3.setPrice(json_data.getLong("other_amount"));
                            list_payType.add(data3);
                        } else if (json_data.getInt("type") == 3 || json_data.getInt("type") == 6) {//支付宝
                            data3.setTitle("支付宝");
                            data3.setPrice(json_data.getLong("other_amount"));
                            list_payType.add(data3);
                        } else if (json_data.getInt("type") == 4 || json_data.getInt("type") == 7) {//微信
                            data3.setTitle("微信");
                            data3.setPrice(json_data.getLong("other_amount"));
                            list_payType.add(data3);
                        } else if (json_data.getInt("type") == 8 || json_data.getInt("type") == 9) {//欠款
                            data3.setTitle("欠款");
                            data3.setPrice(json_data.getLong("other_amount"));
                            list_payType.add(data3);
                        }
                        //分账余额
                        for (int i = 0; i < array_group.length(); i++) {
                            CheckOutOrderPayTypeDataBase data4 = new CheckOutOrderPayTypeDataBase();
                            data4.setTitle(array_group.getJSONObject(i).getString("name"));
                            data4.setPrice(array_group.getJSONObject(i).getLong("group_amount"));
                            list_payType.add(data4);
                        }
                        // The listener keeps list_payType and json_data and reads type again at
                        // click time. If that read throws JSONException, the exception is only
                        // printed and the dialog is not shown.
                        tv_finishPayType.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    CheckOutOrderPayTypeDialog dialog = new CheckOutOrderPayTypeDialog(shouye_chashiyuyue_ordermsg.this, R.style.CommonDialog);
                                    dialog.setType(json_data.getInt("type"));
                                    dialog.setList(list_payType);
                                    dialog.show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        //商品列表
                        for (int i = 0; i < array_goods.length(); i++) {
                            // Each goods_info object becomes one ChaShiTaoCanChoose appended to
                            // list_goodsBase. priceChange and showDiscount are fixed at 0,
                            // discountPrice repeats discount_total_amount, and every item gets the
                            // same customer_info id as customerId.
                            ChaShiTaoCanChoose data = new ChaShiTaoCanChoose();
                            JSONObject object = array_goods.getJSONObject(i);
                            data.setType(object.getInt("type"));
                            data.setPrice_vip(object.getLong("price_vip"));
                            data.setPrice(object.getLong("price"));
                            data.setUnit(object.getString("unit"));
                            data.setGoods_id(object.getInt("goods_id"));
                            data.setTitle(object.getString("title"));
                            data.setDetailed_id(object.getInt("id"));
                            data.setDiscount(object.getString("discount"));
                            data.setDiscount_total_amount(object.getLong("discount_total_amount"));
                            data.setDiscount_type(object.getInt("discount_type"));
                            data.setGroup_id(object.getInt("group_id"));
                            data.setGroup_name(object.getString("group_name"));
                            data.setImage(object.getString("image"));
                            data.setNum(object.getDouble("num"));
                            data.setPrice_group(object.getLong("price_group"));
                            data.setPrice_meal(object.getLong("price_meal"));
                            data.setPrice_origin(object.getLong("price_origin"));
                            data.setReal_total_amount(object.getLong("real_total_amount"));
                            data.setStock(object.getDouble("stock"));
                            data.setTotal_amount(object.getLong("total_amount"));
                            data.setDuration(object.getLong("duration"));
                            data.setPriceChange(0);
                            data.setShowDiscount(0);
                            data.setDiscountPrice(object.getLong("discount_total_amount"));
                            data.setCustomerId(json_customer.getInt("id"));

                            // This local list shadows the field list, so the sale_related rules
                            // collected here go only into this item and never into the adapter's
                            // rows.
                            List<ChaShiTaoCanChoose.SaleRelatedBean> list = new ArrayList<ChaShiTaoCanChoose.SaleRelatedBean>();
                            JSONArray array1 = object.getJSONArray("sale_related");
                            data.setSale_relatedStr(object.getJSONArray("sale_related").toString());
                            // isSale is 1 when sale_related has at least one entry and 0 when it
                            // is empty. The raw array is also kept as a string alongside the
                            // parsed condition and discount pairs.
                            if (array1.length() > 0) {
                                data.setIsSale(1);
                            } else {
                                data.setIsSale(0);
                            }
                            for (int j = 0; j < array1.length(); j++) {
                                ChaShiTaoCanChoose.SaleRelatedBean data1 = new ChaShiTaoCanChoose.SaleRelatedBean();
                                JSONObject object1 = array1.getJSONObject(j);
                                data1.setCondition(object1.getLong("condition"));
                                data1.setDiscount(object1.getLong("discount"));
                                list.add(data1);
                            }
                            data.setSale_related(list);
                            list_goodsBase.add(data);
                        }
                        //处理分账分离数据
                        for (int i = 0; i < array_group.length(); i++) {
                            TeaRoomReservationPayMainGoodsDataBase.group_info reservationPayMainGoodsDataBase = new TeaRoomReservationPayMainGoodsDataBase.group_info();
                            JSONObject payMainGoodsDataBase = array_group.getJSONObject(i);
                            reservationPayMainGoodsDataBase.setId(payMainGoodsDataBase.getInt("id"));
                            reservationPayMainGoodsDataBase.setName(payMainGoodsDataBase.getString("name"));
                            reservationPayMainGoodsDataBase.setGroup_id(payMainGoodsDataBase.getInt("group_id"));
                            reservationPayMainGoodsDataBase.setBalance(payMainGoodsDataBase.getLong("balance"));
                            groupInfoList.add(reservationPayMainGoodsDataBase);
                        }
                        //处理分组数据
                        List<Integer> goodsGroupIdList = new ArrayList<Integer>();
                        // group_id 0 marks an ungrouped item, so only non-zero ids are collected
                        // here; ungrouped items are gathered separately after the grouped rows.
                        for (int i = 0; i < list_goodsBase.size(); i++) {
                            if (list_goodsBase.get(i).getGroup_id() != 0) {
                                goodsGroupIdList.add(list_goodsBase.get(i).getGroup_id());
                            }
                        }
                        if (goodsGroupIdList.size() > 0) {
                            //去重
                            HashSet<Integer> set = new HashSet<Integer>(goodsGroupIdList.size());
                            // The set drops repeats while tempList keeps first-seen order. For
                            // example, item group ids 5, 0, 3, 5 are collected as 5, 3, 5 and
                            // become 5, 3.
                            List<Integer> tempList = new ArrayList<Integer>(goodsGroupIdList.size());
                            for (Integer requestType : goodsGroupIdList) {
                                if (set.add(requestType)) {
                                    tempList.add(requestType);
                                }
                            }
                            goodsGroupIdList.clear();
                            goodsGroupIdList.addAll(tempList);
                            List<TeaRoomReservationPayMainGoodsDataBase> list_groupBase = new ArrayList<TeaRoomReservationPayMainGoodsDataBase>();
                            //根据分类整理数据
                            for (int i = 0; i < goodsGroupIdList.size(); i++) {
                                // One row per distinct group id, holding every item with that id.
                                // The row's name and groupId come from its matching items, which
                                // all share that group id, and isGroupList is set to 1.
                                TeaRoomReservationPayMainGoodsDataBase data = new TeaRoomReservationPayMainGoodsDataBase();
                                List<ChaShiTaoCanChoose> data_list = new ArrayList<ChaShiTaoCanChoose>();
                                for (int j = 0; j < list_goodsBase.size(); j++) {
                                    if (list_goodsBase.get(j).getGroup_id() == goodsGroupIdList.get(i)) { //按照id查找相同
                                        data_list.add(list_goodsBase.get(j));
                                        data.setName(list_goodsBase.get(j).getGroup_name()); //商品分类名称
                                        data.setGroupId(list_goodsBase.get(j).getGroup_id()); //商品分类Id
                                        data.setIsGroupList(1);
                                    }
                                }
                                // The first group_info entry with the same group_id gives the row
                                // its balance and sets groupBalancePay to 1. When none matches,
                                // the last pass of the loop sets both to 0; when groupInfoList is
                                // empty, the loop does not run and both keep the row's initial
                                // values.
                                for (int j = 0; j < groupInfoList.size(); j++) {
                                    if (groupInfoList.get(j).getGroup_id() == goodsGroupIdList.get(i)) {
                                        data.setGroupBalance(groupInfoList.get(j).getBalance());
                                        data.setGroupBalancePay(1);
                                        break;
                                    } else {
                                        if (j == groupInfoList.size() - 1) {
                                            data.setGroupBalance(0);
                                            data.setGroupBalancePay(0);
                                        }
                                    }
                                }
                                data.setChaShiTaoCanChooseList(data_list);
                                list_groupBase.add(data);
                            }
                            // Grouped rows go in after anything already in list. Continuing the
                            // example, these are a row for group 5 with two items and a row for
                            // group 3 with one item.
                            if (list_groupBase.size() != 0) {
                                list.addAll(list_groupBase);
                            }
                        }
                        // The ungrouped row is always built but added only if it holds an item, so
                        // it comes last. In the example, the single group_id 0 item forms a "普通商品"
                        // row after the rows for groups 5 and 3.
                        List<TeaRoomReservationPayMainGoodsDataBase> list1 = new ArrayList<TeaRoomReservationPayMainGoodsDataBase>();
                        TeaRoomReservationPayMainGoodsDataBase data1 = new TeaRoomReservationPayMainGoodsDataBase();
                        List<ChaShiTaoCanChoose> data1_list_goods = new ArrayList<ChaShiTaoCanChoose>();
                        for (int i = 0; i < list_goodsBase.size(); i++) {
                            if (list_goodsBase.get(i).getGroup_id() == 0) {
                                data1.setName("普通商品");
                                data1_list_goods.add(list_goodsBase.get(i));
                                data1.setIsGroupList(0);
                                data1.setGroupBalance(0);
                                data1.setGroupId(0);
                                data1.setGroupBalancePay(0);
                            }
                        }
                        data1.setChaShiTaoCanChooseList(data1_list_goods);
                        list1.add(data1);
                        if (data1.getChaShiTaoCanChooseList().size() > 0) {
                            list.addAll(list1);
                        }
                        // One notification after list has been fully rebuilt for this response.
                        mTearRoomOrderMsgGoodsSortAdapter.notifyDataSetChanged();
                    } else if (json_data.getInt("status") == 3) {//已取消订单
                        // The cancel panel always shows the fixed message "订单超时已取消". A customer id
                        // of 0 shows "散客" with room_price, and any other id shows name(level_name)
                        // with room_price_vip. Person, phone and info appear as received, without
                        // the "-" substitution used for finished orders, and reach_at fills two
                        // views.
                        layout_confirm.setVisibility(View.GONE);
                        layout_repayment.setVisibility(View.GONE);
                        layout_finish.setVisibility(View.GONE);
                        layout_cancel.setVisibility(View.VISIBLE);
                        Tearoom_id = json_room.getInt("id");
                        Tearoom_name = json_room.getString("name");
                        tv_cancelStatus.setText("已取消");
                        tv_cancelStatusMsg.setText("订单超时已取消");
                        if (json_customer.getInt("id") == 0) {
                            tv_cancelRoomRule.setText("￥" + Count_Servise.LongToDoubleDivisionHundred(json_room.getLong("room_price")) + "/" + json_room.getLong("rule") / 60 + "分钟");
                            tv_cancelCustomerName.setText("散客");
                        } else {
                            tv_cancelRoomRule.setText("￥" + Count_Servise.LongToDoubleDivisionHundred(json_room.getLong("room_price_vip")) + "/" + json_room.getLong("rule") / 60 + "分钟");
                            tv_cancelCustomerName.setText(json_customer.getString("name") + "(" + json_customer.getString("level_name") + ")");
                        }
                        tv_cancelRoomName.setText(json_room.getString("name"));
                        tv_cancelRoomNum.setText(String.valueOf(json_data.getInt("num")));
                        tv_cancelRoomTime.setText(DataUtils.timedate(String.valueOf(json_data.getLong("reach_at"))));
                        tv_cancelPerson.setText(json_data.getString("person"));
                        tv_cancelPhone.setText(json_data.getString("phone"));
                        tv_cancelInfo.setText(json_data.getString("info"));
                        tv_cancelOrderNo.setText(json_data.getString("order_no"));
                        tv_cancelReachAt.setText(DataUtils.timedate(String.valueOf(json_data.getLong("reach_at"))));
                        tv_cancelCreatAt.setText(DataUtils.timedate(String.valueOf(json_data.getLong("created_at"))));
                        tv_cancelUserName.setText(json_data.getString("username"));
                    }
                } else if (jsonObject.getInt("code") == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getInt("code") == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, jsonObject.getInt("code"), this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the print response with the same code scheme as the order handler; on success it
     * only shows a waiting toast through BaseActivity's ShowToast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoomRecordPrint(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("TeaRoomRecordPrint")) {
                if (jsonObject.getInt("code") == 1) {
                    ShowToast("单据打印中，请稍等···");
                } else if (jsonObject.getInt("code") == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getInt("code") == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, jsonObject.getInt("code"), this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles one page of repayment records and appends it to list_repaymentRecord. This handler
     * never clears the rows; refresh and onRestart clear the list before asking for page 1 again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoomDebtRepaymentRecord(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("TeaRoomDebtRepaymentRecord")) {
                if (jsonObject.getInt("code") == 1) {
                    JSONArray array = jsonObject.getJSONArray("data");
                    // A non-empty page shows the records section. An empty page hides it only when
                    // it is page 1, so an empty later page leaves the rows already loaded visible.
                    if (array.length() > 0) {
                        layout_RepaymentRecord.setVisibility(View.VISIBLE);
                    } else {
                        if (pageNumRecord == 1) {
                            layout_RepaymentRecord.setVisibility(View.GONE);
                        }
                    }
                    // On page 1 with arrearsAmount 0, a placeholder row with isOk 1 and zero or
                    // empty fields goes in first, ahead of the server rows, which all get isOk 0.
                    // Because the list is emptied before every fresh page-1 load, the placeholder
                    // appears once per such load.
                    if (pageNumRecord == 1 && arrearsAmount == 0) {//页数是第一页时并且欠款金额为0时
                        CheckOutOrderMsgRepaymentRecordDataBase data = new CheckOutOrderMsgRepaymentRecordDataBase();
                        data.setBalance(0);
                        data.setCreated_at(0);
                        data.setCustomer_id(0);
                        data.setCustomer_name("");
                        data.setHandle_fee(0);
                        data.setHandsel_balance(0);
                        data.setId(0);
                        data.setInfo("");
                        data.setOrder_no("");
                        data.setOther_amount(0);
                        data.setStatus(0);
                        data.setType(0);
                        data.setUid(0);
                        data.setUsername("");
                        data.setIsOk(1);
                        list_repaymentRecord.add(data);
                    }
                    // Server rows are appended in the order received, after any placeholder and
                    // any rows from earlier pages.
                    for (int i = 0; i < array.length(); i++) {
                        CheckOutOrderMsgRepaymentRecordDataBase data = new CheckOutOrderMsgRepaymentRecordDataBase();
                        JSONObject object = array.getJSONObject(i);
                        data.setIsOk(0);
                        data.setBalance(object.getLong("balance"));
                        data.setCreated_at(object.getLong("created_at"));
                        data.setCustomer_id(object.getInt("customer_id"));
                        data.setCustomer_name(object.getString("customer_name"));
                        data.setHandle_fee(object.getLong("handle_fee"));
                        data.setHandsel_balance(object.getLong("handsel_balance"));
                        data.setId(object.getInt("id"));
                        data.setInfo(object.getString("info"));
                        data.setOrder_no(object.getString("order_no"));
                        data.setOther_amount(object.getLong("other_amount"));
                        data.setStatus(object.getInt("status"));
                        data.setType(object.getInt("type"));
                        data.setUid(object.getInt("uid"));
                        data.setUsername(object.getString("username"));
                        list_repaymentRecord.add(data);
                    }
                    mCheckOutOrderMsgRepaymentRecordAdapter.notifyDataSetChanged();
                } else if (jsonObject.getInt("code") == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getInt("code") == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, jsonObject.getInt("code"), this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

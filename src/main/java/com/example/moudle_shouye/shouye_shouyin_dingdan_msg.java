/*
 * Shows the details of one checkout order and offers only the actions its state allows. onCreate
 * takes orderId from the route extras and requests the details through Home_Servise. The replies
 * come back as JSONObject events on EventBus, and every subscriber method here receives every such
 * event, so each one acts only on its own code_name. The details handler picks one of five status
 * panels from freight_status, status and mode. It then fills in the customer, address, payment
 * text and the goods list, which feeds the shared adapter. The screen registers with EventBus in
 * onCreate and onRestart and unregisters in onStop; onRestart also clears the goods list before
 * reloading, because the handler only appends to it.
 */
package com.example.moudle_shouye;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.Cash_Register_RecycleView_Adapter.ShouYinJieSuanGoodsAdapter;
import com.obvidex.lib_base.tools.DataUtils;
import com.example.moudle_shouye.tools.ShippingMsgDialog;
import com.obvidex.lib_base.tools.div;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Other screens open this activity by this path with an int "orderId" extra. The logistics-update
 * handler also reopens it by this same path after a successful shipping update.
 */
@Route(path = "/shouye/shouyin/dingdan/msg")
public class shouye_shouyin_dingdan_msg extends BaseActivity implements View.OnClickListener {

    private String Token;
    /**
     * Filled from the Intent extra "orderId" when ARouter.inject runs in onCreate, and stays 0 if
     * the extra is absent. It is not private because the injector class assigns it directly. Every
     * request and every navigation made from this screen passes this value.
     */
    @Autowired(name = "orderId")
    int orderId;
    /**
     * All three are hidden at the start of each details reply, and then at most one is shown:
     * bt_pay for status 10, bt_qudan for status 2, and bt_fahuo for status 20 with mode 1 while
     * freight_status is 0.
     */
    private Button bt_qudan,bt_fahuo,bt_pay;

    /**
     * tv_Shipping and text_Shipping show the freight fee and its label. The cancelled, finished
     * and awaiting-shipment branches show them for mode 1 and hide them for mode 0, and the held
     * branch always hides them.
     */
    private TextView tv_deliveryStatus, tv_address, tv_contactInformation, tv_printReceipt, tv_goodsPrice, tv_Shipping, tv_needOperating, text_Shipping, tv_customerNameType;
    private RecyclerView recycleview;
    /**
     * Rows of goods built by the details handler, one HashMap per order_info entry. The adapter
     * below holds this same list instance, so any change to it must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Built during field initialisation with the still-empty list, and attached to the
     * RecyclerView in initView.
     */
    private ShouYinJieSuanGoodsAdapter mShouYinJieSuanGoodsAdapter = new ShouYinJieSuanGoodsAdapter(this, list);

    private RelativeLayout layout_re2, layout_re3, layout_re4,layout_re;
    private TextView fengexian1, text_totalPrice,text1;
    private ImageView img_statusTopLogo;

    /**
     * 已完成
     **/
    private RelativeLayout layout_finished, layout_finishedOrderStatusMsg, layout_finishedTime, layout_finishedSn, layout_finishedCourierName, layout_finishedCustomerName, layout_finishedMobile, layout_finishedPayType, layout_finishedPickUp, layout_finishedShippingOperator, layout_finishedTrackingNumber, layout_finishedUser;
    private TextView tv_finishedOrderStatusMsg, text1_finished, tv_finishedTime, tv_finishedSn, tv_finishedCourierName, text_finishedCourierName, tv_finishedCustomerName, tv_finishedMobile, tv_finishedPayType, tv_finishedPickUp, tv_finishedShippingOperator, tv_finishedTrackingNumber, text_finishedTrackingNumber, tv_finishedUser;

    /**
     * 已取消
     **/
    private RelativeLayout layout_cancel, layout_cancelOrderStatusMsg, layout_cancelCustomerName, layout_cancelMobile, layout_cancelTime, layout_cancelUser, layout_cancelSn, layout_cancelCancelTime;
    private TextView cancel_text1,tv_cancelOrderStatusMsg, tv_cancelCustomerName, tv_cancelMobile, tv_cancelTime, tv_cancelUser, tv_cancelSn, tv_cancelCancelTime;

    /**
     * 挂单
     **/
    private RelativeLayout layout_guadan, layout_guadanOrderStatusMsg, layout_guadanCustomerName, layout_guadanTime, layout_guadanUser, layout_guadanSn;
    private TextView tv_guadanOrderStatusMsg, tv_guadanCustomerName, tv_guadanTime, tv_guadanUser, tv_guadanSn;

    /**
     * 未支付
     **/
    private RelativeLayout layout_unpay, layout_unpayOrderStatusMsg, layout_unpayCustomerName, layout_unpayMobile, layout_unpayTime, layout_unpayUser, layout_unpaySn;
    private TextView tv_unpayOrderStatusMsg, tv_unpayCustomerName, tv_unpayMobile, tv_unpayTime, tv_unpayUser, text1_unpay, tv_unpaySn;

    /**
     * 未发货
     **/
    private RelativeLayout layout_unship, layout_unshipOrderStatusMsg, layout_unshipCustomerName, layout_unshipMobile, layout_unshipTime, layout_unshipUser, layout_unshipPickUp, layout_unshipPayType, layout_unshipSn;
    private TextView tv_unshipOrderStatusMsg, tv_unshipCustomerName, tv_unshipMobile, tv_unshipTime, tv_unshipUser, text1_unship, tv_unshipPickUp, tv_unshipPayType, tv_unshipSn;
    /**
     * Payment text built by the details handler from type and the amount fields. The field
     * outlives a single reply, so when no branch assigns it (types 5–7 with both balance parts 0,
     * or a type outside 1–7), the text from the previous reply is shown, or "" on the first load.
     */
    private String paytypeString = "";
    /**
     * The order number from the latest details reply. The take-order navigation and receipt
     * printing send it; until a reply arrives it is "".
     */
    private String orderno = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_shouyin_dingdan_msg);

        // Registered before the request below, so that its reply can reach the subscriber methods.
        // onStop undoes this and onRestart repeats it.
        EventBus.getDefault().register(this);
        // Has to run before the details request so that orderId holds the routed value rather than
        // 0.
        ARouter.getInstance().inject(this);
        setTitle("订单详情");

        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        // Read from the private "data" preferences; the value is null when no "Token" entry
        // exists.
        Token = sharedPreferences.getString("Token", null);

        // Starts the details load, whose reply is handled by onChekOut_Order_Details. That handler
        // writes to views looked up in initView, so those lookups must have run by the time the
        // reply is delivered.
        Home_Servise.ChekOut_Order_Details(this, orderId);

        initView();
    }

    /**
     * Binds the shared header views, the five status panels with their rows, and the four
     * clickable views (ship, take order, pay, print receipt), which all route to onClick. It
     * finishes by connecting the adapter and a vertical LinearLayoutManager to the goods list.
     */
    private void initView() {
        tv_deliveryStatus = findViewById(R.id.tv_deliveryStatus);
        tv_needOperating = findViewById(R.id.tv_needOperating);
        tv_address = findViewById(R.id.tv_address);
        tv_contactInformation = findViewById(R.id.tv_contactInformation);
        tv_customerNameType = findViewById(R.id.tv_customerNameType);
        recycleview = findViewById(R.id.recycleview);
        tv_goodsPrice = findViewById(R.id.tv_goodsPrice);
        tv_Shipping = findViewById(R.id.tv_Shipping);

        bt_fahuo = findViewById(R.id.bt_fahuo);
        // The activity itself is the listener; onClick tells the four views apart by id.
        bt_fahuo.setOnClickListener(this);
        bt_qudan = findViewById(R.id.bt_qudan);
        bt_qudan.setOnClickListener(this);
        text_Shipping = findViewById(R.id.text_Shipping);
        bt_pay = findViewById(R.id.bt_pay);
        bt_pay.setOnClickListener(this);

        img_statusTopLogo = findViewById(R.id.img_statusTopLogo);

        tv_printReceipt = findViewById(R.id.tv_printReceipt);
        tv_printReceipt.setOnClickListener(this);

        layout_re2 = findViewById(R.id.layout_re2);
        layout_re3 = findViewById(R.id.layout_re3);
        fengexian1 = findViewById(R.id.fengexian1);
        text_totalPrice = findViewById(R.id.text_totalPrice);
        layout_re4 = findViewById(R.id.layout_re4);

        /*挂单*/
        text1 = findViewById(R.id.text1);
        tv_guadanSn = findViewById(R.id.tv_guadanSn);
        layout_guadanSn = findViewById(R.id.layout_guadanSn);
        tv_guadanCustomerName = findViewById(R.id.tv_guadanCustomerName);
        layout_guadanCustomerName = findViewById(R.id.layout_guadanCustomerName);
        tv_guadanOrderStatusMsg = findViewById(R.id.tv_guadanOrderStatusMsg);
        layout_guadanOrderStatusMsg = findViewById(R.id.layout_guadanOrderStatusMsg);
        tv_guadanUser = findViewById(R.id.tv_guadanUser);
        layout_guadanUser = findViewById(R.id.layout_guadanUser);
        tv_guadanTime = findViewById(R.id.tv_guadanTime);
        layout_guadanTime = findViewById(R.id.layout_guadanTime);
        layout_guadan = findViewById(R.id.layout_guadan);
        /*未付款*/
        text1_unpay = findViewById(R.id.text1_unpay);
        tv_unpaySn = findViewById(R.id.tv_unpaySn);
        layout_unpaySn = findViewById(R.id.layout_unpaySn);
        tv_unpayCustomerName = findViewById(R.id.tv_unpayCustomerName);
        layout_unpayCustomerName = findViewById(R.id.layout_unpayCustomerName);
        tv_unpayMobile = findViewById(R.id.tv_unpayMobile);
        layout_unpayMobile = findViewById(R.id.layout_unpayMobile);
        tv_unpayOrderStatusMsg = findViewById(R.id.tv_unpayOrderStatusMsg);
        layout_unpayOrderStatusMsg = findViewById(R.id.layout_unpayOrderStatusMsg);
        tv_unpayUser = findViewById(R.id.tv_unpayUser);
        layout_unpayUser = findViewById(R.id.layout_unpayUser);
        tv_unpayTime = findViewById(R.id.tv_unpayTime);
        layout_unpayTime = findViewById(R.id.layout_unpayTime);
        layout_unpay = findViewById(R.id.layout_unpay);
        /*未发货*/
        text1_unship = findViewById(R.id.text1_unship);
        tv_unshipSn = findViewById(R.id.tv_unshipSn);
        layout_unshipSn = findViewById(R.id.layout_unshipSn);
        tv_unshipCustomerName = findViewById(R.id.tv_unshipCustomerName);
        layout_unshipCustomerName = findViewById(R.id.layout_unshipCustomerName);
        tv_unshipMobile = findViewById(R.id.tv_unshipMobile);
        layout_unshipMobile = findViewById(R.id.layout_unshipMobile);
        tv_unshipPayType = findViewById(R.id.tv_unshipPayType);
        layout_unshipPayType = findViewById(R.id.layout_unshipPayType);
        tv_unshipPickUp = findViewById(R.id.tv_unshipPickUp);
        layout_unshipPickUp = findViewById(R.id.layout_unshipPickUp);
        tv_unshipOrderStatusMsg = findViewById(R.id.tv_unshipOrderStatusMsg);
        layout_unshipOrderStatusMsg = findViewById(R.id.layout_unshipOrderStatusMsg);
        tv_unshipUser = findViewById(R.id.tv_unshipUser);
        layout_unshipUser = findViewById(R.id.layout_unshipUser);
        tv_unshipTime = findViewById(R.id.tv_unshipTime);
        layout_unshipTime = findViewById(R.id.layout_unshipTime);
        layout_unship = findViewById(R.id.layout_unship);
        /*已完成*/
        text1_finished = findViewById(R.id.text1_finished);
        tv_finishedSn = findViewById(R.id.tv_finishedSn);
        layout_finishedSn = findViewById(R.id.layout_finishedSn);
        tv_finishedCustomerName = findViewById(R.id.tv_finishedCustomerName);
        layout_finishedCustomerName = findViewById(R.id.layout_finishedCustomerName);
        tv_finishedMobile = findViewById(R.id.tv_finishedMobile);
        layout_finishedMobile = findViewById(R.id.layout_finishedMobile);
        tv_finishedPayType = findViewById(R.id.tv_finishedPayType);
        layout_finishedPayType = findViewById(R.id.layout_finishedPayType);
        tv_finishedPickUp = findViewById(R.id.tv_finishedPickUp);
        layout_finishedPickUp = findViewById(R.id.layout_finishedPickUp);
        tv_finishedOrderStatusMsg = findViewById(R.id.tv_finishedOrderStatusMsg);
        layout_finishedOrderStatusMsg = findViewById(R.id.layout_finishedOrderStatusMsg);
        tv_finishedUser = findViewById(R.id.tv_finishedUser);
        layout_finishedUser = findViewById(R.id.layout_finishedUser);
        tv_finishedTime = findViewById(R.id.tv_finishedTime);
        layout_finishedTime = findViewById(R.id.layout_finishedTime);
        tv_finishedShippingOperator = findViewById(R.id.tv_finishedShippingOperator);
        layout_finishedShippingOperator = findViewById(R.id.layout_finishedShippingOperator);
        tv_finishedCourierName = findViewById(R.id.tv_finishedCourierName);
        text_finishedCourierName = findViewById(R.id.text_finishedCourierName);
        layout_finishedCourierName = findViewById(R.id.layout_finishedCourierName);
        tv_finishedTrackingNumber = findViewById(R.id.tv_finishedTrackingNumber);
        text_finishedTrackingNumber = findViewById(R.id.text_finishedTrackingNumber);
        layout_finishedTrackingNumber = findViewById(R.id.layout_finishedTrackingNumber);
        layout_finished = findViewById(R.id.layout_finished);
        /*已取消*/
        cancel_text1 = findViewById(R.id.cancel_text1);
        tv_cancelSn = findViewById(R.id.tv_cancelSn);
        layout_cancelSn = findViewById(R.id.layout_cancelSn);
        tv_cancelCustomerName = findViewById(R.id.tv_cancelCustomerName);
        layout_cancelCustomerName = findViewById(R.id.layout_cancelCustomerName);
        tv_cancelMobile = findViewById(R.id.tv_cancelMobile);
        layout_cancelMobile = findViewById(R.id.layout_cancelMobile);
        tv_cancelOrderStatusMsg = findViewById(R.id.tv_cancelOrderStatusMsg);
        layout_cancelOrderStatusMsg = findViewById(R.id.layout_cancelOrderStatusMsg);
        tv_cancelUser = findViewById(R.id.tv_cancelUser);
        layout_cancelUser = findViewById(R.id.layout_cancelUser);
        tv_cancelTime = findViewById(R.id.tv_cancelTime);
        layout_cancelTime = findViewById(R.id.layout_cancelTime);
        tv_cancelCancelTime = findViewById(R.id.tv_cancelCancelTime);
        layout_cancelCancelTime = findViewById(R.id.layout_cancelCancelTime);
        layout_cancel = findViewById(R.id.layout_cancel);

        layout_re = findViewById(R.id.layout_re);


        // From here the adapter draws whatever the details handler puts into the list, once it
        // calls notifyDataSetChanged.
        recycleview.setAdapter(mShouYinJieSuanGoodsAdapter);
        recycleview.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids other than the four bound in initView do
        // nothing.
        int id = v.getId();
        if (id == R.id.bt_fahuo) {
            // Asks for the courier details. Confirming sends the courier name and tracking number
            // with orderId as a logistics update, whose reply is handled by
            // onCheckOut_Order_Logistics_Information_Update.
            ShippingMsgDialog shippingMsgDialog = new ShippingMsgDialog(this);
            shippingMsgDialog.setTitle("发货信息");
            shippingMsgDialog.setMessage("请输入快递信息");
            // Cancelling takes no action of its own, so no update is sent.
            shippingMsgDialog.setCancel("取消", new ShippingMsgDialog.IOnCancelListener() {
                @Override
                public void onCancel(ShippingMsgDialog dialog) {

                }
            });
            shippingMsgDialog.setConfirm("确定", new ShippingMsgDialog.IOnConfirmListener() {
                @Override
                public void onConfirm(ShippingMsgDialog dialog) {
                    // The name and number are read from the dialog when confirm is pressed, not
                    // when the dialog is built, so they hold what the user typed.
                    Home_Servise.CheckOut_Order_Logistics_Information_Update(shouye_shouyin_dingdan_msg.this,orderId,shippingMsgDialog.getShippingName(),shippingMsgDialog.getShippingNum());
                }
            });
            shippingMsgDialog.show();
        } else if (id == R.id.bt_qudan) {
            // Hands the held order to the cashier screen with its id, its order number from the
            // latest reply, and "qudan" as the origin marker. This screen then closes, so going
            // back from the cashier does not return here.
            ARouter.getInstance().build("/shouye/shouyin/main").withInt("orderId", orderId).withString("order_no", orderno).withString("WhereCome", "qudan").navigation();
            finish();
        } else if (id == R.id.bt_pay) {
            // Opens settlement without finishing this screen. When the user comes back, onRestart
            // reloads the details so that the new status shows.
            ARouter.getInstance().build("/shouye/shouyin/jiesuan/ziti_main").withInt("orderId",orderId).navigation();
        } else if (id == R.id.tv_printReceipt) {
            // Asks for the receipt of the current order number; the reply is handled by
            // onTCheckOutRecordPrint.
            Home_Servise.CheckOutRecordPrint(this,orderno);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While the screen is stopped, replies posted on EventBus are not delivered here.
        // onRestart reloads the details to make up for any that were missed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Pairs with the unregister in onStop. EventBus throws if an already-registered subscriber
        // registers again, and onRestart only ever follows onStop, so the screen holds one
        // registration at a time.
        EventBus.getDefault().register(this);
        // Cleared before reloading because the details handler appends rows without clearing;
        // without this step, each return to the screen would list the goods again.
        list.clear();
        mShouYinJieSuanGoodsAdapter.notifyDataSetChanged();
        Home_Servise.ChekOut_Order_Details(this, orderId);
    }

    /**
     * 隐藏所有布局
     */
    private void HideLayout() {
        // Each status branch calls this first and then shows its own panel, so after a reply that
        // reaches a branch, exactly one panel is visible.
        layout_cancel.setVisibility(View.GONE);
        layout_finished.setVisibility(View.GONE);
        layout_guadan.setVisibility(View.GONE);
        layout_unpay.setVisibility(View.GONE);
        layout_unship.setVisibility(View.GONE);
    }

    /**
     * Receives every JSONObject posted on EventBus and acts only on "ChekOut_Order_Details". A
     * missing key or a wrong type anywhere throws JSONException, which is printed and skips every
     * update after that point, leaving the screen partly filled. Code 1 fills the screen, 0 shows
     * the server's msg, 404 shows a no-network toast, and any other code goes to
     * User_Servise.UserCodeMsgToPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChekOut_Order_Details(JSONObject obj) {
        try {
            if (obj.getString("code_name").equals("ChekOut_Order_Details")) {
                int code = obj.getInt("code");
                if (code == 1) {
                    final JSONObject data = obj.getJSONObject("data");

                    orderno = data.getString("order_no");

                    // Resets all action buttons on each reply, so a button enabled by an earlier
                    // status does not stay visible after a reload.
                    bt_pay.setVisibility(View.GONE);
                    bt_fahuo.setVisibility(View.GONE);
                    bt_qudan.setVisibility(View.GONE);

                    // For mode 0, layout_re3 is hidden here; nothing in this handler shows it
                    // again.
                    if (data.getInt("mode") == 0) {
                        layout_re3.setVisibility(View.GONE);
                    }
                    // freight_status 0 chooses the panel by status, and freight_status 1 shows the
                    // finished panel whatever the status is. Any other value, or a status other
                    // than 1, 2, 10 or 20, leaves the panels as they were. Example: freight_status
                    // 0 with status 20 and mode 1 lands in the awaiting-shipment panel with the
                    // ship button shown.
                    switch (data.getInt("freight_status")) {
                        case 0://配送状态:0=待配送,1=已配送
                            switch (data.getInt("status")) {//状态:1=已取消,2=已挂单,10=待付款,20=已完成
                                // Cancelled order: updated_at fills the cancel time and created_at
                                // the order time. Both are read as longs and turned to text before
                                // formatting with DataUtils.timedate.
                                case 1:
                                    HideLayout();
                                    layout_cancel.setVisibility(View.VISIBLE);
                                    img_statusTopLogo.setBackgroundResource(R.drawable.dingdanmsg_cancellogotop);
                                    tv_deliveryStatus.setText("订单取消");
                                    tv_needOperating.setText("订单已关闭请重新下单");
                                    tv_cancelSn.setText(data.getString("order_no"));
                                    tv_cancelCancelTime.setText(DataUtils.timedate(String.valueOf(data.getLong("updated_at"))));
                                    tv_cancelOrderStatusMsg.setText("已取消");
                                    tv_cancelTime.setText(DataUtils.timedate(String.valueOf(data.getLong("created_at"))));
                                    if (data.getInt("mode") == 0) {
                                        tv_Shipping.setVisibility(View.GONE);
                                        text_Shipping.setVisibility(View.GONE);
                                    } else if (data.getInt("mode") == 1) {
                                        tv_Shipping.setVisibility(View.VISIBLE);
                                        text_Shipping.setVisibility(View.VISIBLE);
                                    }
                                    tv_cancelUser.setText(data.getString("realname"));
                                    break;
                                // Held order: only the take-order button is offered, and both
                                // layout_re3 and the freight views are hidden whatever the mode.
                                case 2:
                                    HideLayout();
                                    layout_guadan.setVisibility(View.VISIBLE);
                                    img_statusTopLogo.setBackgroundResource(R.drawable.dingdanmsg_guadanlogotop);
                                    bt_qudan.setVisibility(View.VISIBLE);
                                    layout_re3.setVisibility(View.GONE);
                                    tv_Shipping.setVisibility(View.GONE);
                                    text_Shipping.setVisibility(View.GONE);
                                    tv_deliveryStatus.setText("挂单");
                                    tv_needOperating.setText("自挂单时间起，24小时后会自动删除该订单");
                                    tv_guadanOrderStatusMsg.setText("挂单中");
                                    tv_guadanSn.setText(data.getString("order_no"));
                                    // The held time shown comes from updated_at, not created_at.
                                    tv_guadanTime.setText(DataUtils.timedate(String.valueOf(data.getLong("updated_at"))));
                                    tv_guadanUser.setText(data.getString("realname"));
                                    break;
                                // Unpaid order: the pay button is shown, and the time shown is the
                                // creation time.
                                case 10:
                                    HideLayout();
                                    layout_unpay.setVisibility(View.VISIBLE);
                                    bt_pay.setVisibility(View.VISIBLE);
                                    img_statusTopLogo.setBackgroundResource(R.drawable.dingdanmsg_unpaylogotop);
                                    tv_deliveryStatus.setText("未付款");
                                    tv_needOperating.setText("等待用户付款");
                                    tv_unpayOrderStatusMsg.setText("未付款");
                                    tv_unpaySn.setText(data.getString("order_no"));
                                    tv_unpayTime.setText(DataUtils.timedate(String.valueOf(data.getLong("created_at"))));
                                    tv_unpayUser.setText(data.getString("realname"));
                                    break;
                                // Status 20 splits on mode. Mode 0 shows the finished panel with
                                // receipt printing, and mode 1 shows the awaiting-shipment panel
                                // with the ship button. Any other mode changes no panel.
                                case 20:
                                    if (data.getInt("mode") == 0) {
                                        HideLayout();
                                        layout_finished.setVisibility(View.VISIBLE);
                                        tv_printReceipt.setVisibility(View.VISIBLE);
                                        img_statusTopLogo.setBackgroundResource(R.drawable.dingdanmsg_finishedlogotop);
                                        tv_deliveryStatus.setText("已完成");
                                        tv_needOperating.setText("订单已完成");
                                        tv_finishedSn.setText(data.getString("order_no"));
                                        if (data.getInt("mode") == 0) {
                                            tv_finishedPickUp.setText("自提");
                                            tv_Shipping.setVisibility(View.GONE);
                                            text_Shipping.setVisibility(View.GONE);
                                            layout_finishedShippingOperator.setVisibility(View.GONE);
                                            layout_finishedCourierName.setVisibility(View.GONE);
                                            layout_finishedTrackingNumber.setVisibility(View.GONE);
                                        } else if (data.getInt("mode") == 1) {
                                            tv_finishedPickUp.setText("快递");
                                            tv_Shipping.setVisibility(View.VISIBLE);
                                            text_Shipping.setVisibility(View.VISIBLE);
                                            layout_finishedShippingOperator.setVisibility(View.VISIBLE);
                                            layout_finishedCourierName.setVisibility(View.VISIBLE);
                                            layout_finishedTrackingNumber.setVisibility(View.VISIBLE);
                                        }
                                        tv_finishedOrderStatusMsg.setText("已完成");
                                        tv_finishedUser.setText(data.getString("realname"));
                                        tv_finishedTime.setText(DataUtils.timedate(String.valueOf(data.getLong("created_at"))));
                                        // realname fills both the user row and the
                                        // shipping-operator row.
                                        tv_finishedShippingOperator.setText(data.getString("realname"));

                                        tv_finishedCourierName.setText(data.getString("freight_name"));
                                        tv_finishedTrackingNumber.setText(data.getString("freight_no"));
                                    } else if (data.getInt("mode") == 1) {
                                        HideLayout();
                                        layout_unship.setVisibility(View.VISIBLE);
                                        img_statusTopLogo.setBackgroundResource(R.drawable.dingdanmsg_unshiplogotop);
                                        tv_deliveryStatus.setText("待发货");
                                        // The only path that shows the ship button, which leads to
                                        // the logistics dialog in onClick.
                                        bt_fahuo.setVisibility(View.VISIBLE);
                                        tv_needOperating.setText("点击发货填写物流信息");
                                        tv_unshipSn.setText(data.getString("order_no"));
                                        if (data.getInt("mode") == 0) {
                                            tv_unshipPickUp.setText("自提");
                                            tv_Shipping.setVisibility(View.GONE);
                                            text_Shipping.setVisibility(View.GONE);
                                        } else if (data.getInt("mode") == 1) {
                                            tv_unshipPickUp.setText("快递");
                                            tv_Shipping.setVisibility(View.VISIBLE);
                                            text_Shipping.setVisibility(View.VISIBLE);
                                        }
                                        tv_unshipOrderStatusMsg.setText("待发货");
                                        tv_unshipUser.setText(data.getString("realname"));
                                        tv_unshipTime.setText(DataUtils.timedate(String.valueOf(data.getLong("created_at"))));
                                    }
                                    break;
                            }
                            break;
                        // Delivered orders always show the finished panel with receipt printing.
                        // Only mode 1 also shows and fills the courier name, tracking number and
                        // operator rows.
                        case 1:
                            HideLayout();
                            layout_finished.setVisibility(View.VISIBLE);
                            tv_printReceipt.setVisibility(View.VISIBLE);
                            img_statusTopLogo.setBackgroundResource(R.drawable.dingdanmsg_finishedlogotop);
                            tv_deliveryStatus.setText("已完成");
                            tv_needOperating.setText("订单已完成");
                            tv_finishedSn.setText(data.getString("order_no"));
                            if (data.getInt("mode") == 0) {
                                tv_finishedPickUp.setText("自提");
                                tv_Shipping.setVisibility(View.GONE);
                                text_Shipping.setVisibility(View.GONE);
                                layout_finishedShippingOperator.setVisibility(View.GONE);
                                layout_finishedCourierName.setVisibility(View.GONE);
                                layout_finishedTrackingNumber.setVisibility(View.GONE);
                            } else if (data.getInt("mode") == 1) {
                                tv_finishedPickUp.setText("快递");
                                tv_Shipping.setVisibility(View.VISIBLE);
                                text_Shipping.setVisibility(View.VISIBLE);
                                layout_finishedShippingOperator.setVisibility(View.VISIBLE);
                                layout_finishedCourierName.setVisibility(View.VISIBLE);
                                layout_finishedTrackingNumber.setVisibility(View.VISIBLE);

                                tv_finishedCourierName.setText(data.getString("freight_name"));
                                tv_finishedTrackingNumber.setText(data.getString("freight_no"));

                                tv_finishedShippingOperator.setText(data.getString("realname"));
                            }
                            tv_finishedOrderStatusMsg.setText("已完成");
                            tv_finishedUser.setText(data.getString("realname"));
                            tv_finishedTime.setText(DataUtils.timedate(String.valueOf(data.getLong("created_at"))));
                            break;
                    }
                    // Address and contact are written only when "name" is non-empty; otherwise
                    // those views keep their earlier text. "name", "address" and "phone" must all
                    // be present, or the JSONException aborts the rest of the handler.
                    if (!TextUtils.isEmpty(data.getString("name"))) {
                        tv_address.setText(data.getString("address"));
                        tv_contactInformation.setText(data.getString("name") + " " + data.getString("phone"));
                    }


                    // With org.json, a JSON null is returned as JSONObject.NULL, whose string form
                    // is "null"; a string value "null" is matched the same way. In either case
                    // every mobile row shows "-".
                    if (String.valueOf(data.get("customer")).equals("null")) {
                        tv_cancelMobile.setText("-");
                        tv_finishedMobile.setText("-");
                        tv_unshipMobile.setText("-");
                        tv_unpayMobile.setText("-");
                    } else {
                        tv_cancelMobile.setText(data.getJSONObject("customer").getString("mobile"));
                        tv_finishedMobile.setText(data.getJSONObject("customer").getString("mobile"));
                        tv_unshipMobile.setText(data.getJSONObject("customer").getString("mobile"));
                        tv_unpayMobile.setText(data.getJSONObject("customer").getString("mobile"));
                    }


                    // Without a customer, every customer-name view shows the walk-in label.
                    if (String.valueOf(data.get("customer")).equals("null")) {
                        tv_customerNameType.setText("散客");
                        tv_guadanCustomerName.setText("散客");
                        tv_finishedCustomerName.setText("散客");
                        tv_unpayCustomerName.setText("散客");
                        tv_cancelCustomerName.setText("散客");
                        tv_unshipCustomerName.setText("散客");
                    } else {
                        // level_model is read before cate is checked, so a customer object without
                        // it throws even when cate is 0, and the payment text and goods list are
                        // then skipped.
                        JSONObject customer = data.getJSONObject("customer");
                        JSONObject level_model = customer.getJSONObject("level_model");
                        // cate 1 and cate 2 produce the same text, name followed by the level name
                        // in brackets; for example name "A" and level name "B" give "A(B)". cate 0
                        // gives the walk-in label, and any other cate leaves the name views
                        // unchanged.
                        if (customer.getInt("cate") == 1) {
                            tv_customerNameType.setText(customer.getString("name") + "(" + level_model.getString("name") + ")");
                            tv_guadanCustomerName.setText(customer.getString("name") + "(" + level_model.getString("name") + ")");
                            tv_finishedCustomerName.setText(customer.getString("name") + "(" + level_model.getString("name") + ")");
                            tv_unpayCustomerName.setText(customer.getString("name") + "(" + level_model.getString("name") + ")");
                            tv_cancelCustomerName.setText(customer.getString("name") + "(" + level_model.getString("name") + ")");
                            tv_unshipCustomerName.setText(customer.getString("name") + "(" + level_model.getString("name") + ")");
                        } else if (customer.getInt("cate") == 2) {
                            tv_customerNameType.setText(customer.getString("name") + "(" + level_model.getString("name") + ")");
                            tv_guadanCustomerName.setText(customer.getString("name") + "(" + level_model.getString("name") + ")");
                            tv_finishedCustomerName.setText(customer.getString("name") + "(" + level_model.getString("name") + ")");
                            tv_unpayCustomerName.setText(customer.getString("name") + "(" + level_model.getString("name") + ")");
                            tv_cancelCustomerName.setText(customer.getString("name") + "(" + level_model.getString("name") + ")");
                            tv_unshipCustomerName.setText(customer.getString("name") + "(" + level_model.getString("name") + ")");
                        } else if (customer.getInt("cate") == 0) {
                            tv_customerNameType.setText("散客");
                            tv_guadanCustomerName.setText("散客");
                            tv_finishedCustomerName.setText("散客");
                            tv_unpayCustomerName.setText("散客");
                            tv_cancelCustomerName.setText("散客");
                            tv_unshipCustomerName.setText("散客");
                        }
                    }

                    // The label depends on type, and the amounts come from balance,
                    // handsel_balance and other_amount, each passed through
                    // Count_Servise.LongToDoubleDivisionHundred. A part whose field is 0 is left
                    // out. Example: type 5 with balance non-zero and handsel_balance 0 gives
                    // "通用余额" plus the converted balance, then "元+现金支付" plus the converted
                    // other_amount and "元".
                    if (data.getInt("type") == 1) {//通用余额
                        if (data.getLong("balance") != 0) {
                            if (data.getLong("handsel_balance") != 0) {
                                paytypeString = "通用余额" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("balance"))) + "元+赠送余额" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("handsel_balance"))) + "元";
                            } else {
                                paytypeString = "通用余额" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("balance"))) + "元";
                            }
                        } else {
                            if (data.getLong("handsel_balance") != 0) {
                                paytypeString = "赠送余额" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("handsel_balance"))) + "元";

                            } else {
                                // For type 1 a text is produced even when both balance parts are
                                // 0.
                                paytypeString = "余额支付0元";
                            }
                        }

                    } else if (data.getInt("type") == 2) {//现金
                        // Types 2 to 4 use other_amount alone.
                        paytypeString = "现金支付" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("other_amount"))) + "元";
                    } else if (data.getInt("type") == 3) {//支付宝
                        paytypeString = "支付宝支付" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("other_amount"))) + "元";
                    } else if (data.getInt("type") == 4) {//微信
                        paytypeString = "微信支付" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("other_amount"))) + "元";
                    } else if (data.getInt("type") == 5) {//混合（通用余额+现金）
                        // Types 5 to 7 each add the balance parts in front of the third-party
                        // amount.
                        if (data.getLong("balance") != 0) {
                            if (data.getLong("handsel_balance") != 0) {
                                paytypeString = "通用余额" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("balance"))) + "元+赠送余额" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("handsel_balance"))) + "元+现金支付" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("other_amount"))) + "元";
                            } else {
                                paytypeString = "通用余额" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("balance"))) + "元+现金支付" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("other_amount"))) + "元";
                            }
                        } else {
                            if (data.getLong("handsel_balance") != 0) {
                                paytypeString = "赠送余额" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("handsel_balance"))) + "元+现金支付" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("other_amount"))) + "元";
                            }
                        }

                    } else if (data.getInt("type") == 6) {//混合（通用余额+支付宝）
                        if (data.getLong("balance") != 0) {
                            if (data.getLong("handsel_balance") != 0) {
                                paytypeString = "通用余额" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("balance"))) + "元+赠送余额" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("handsel_balance"))) + "元+支付宝支付" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("other_amount"))) + "元";
                            } else {
                                paytypeString = "通用余额" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("balance"))) + "元+支付宝支付" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("other_amount"))) + "元";
                            }
                        } else {
                            if (data.getLong("handsel_balance") != 0) {
                                paytypeString = "赠送余额" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("handsel_balance"))) + "元+支付宝支付" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("other_amount"))) + "元";
                            }
                        }

                    } else if (data.getInt("type") == 7) {//混合（通用余额+微信）
                        if (data.getLong("balance") != 0) {
                            if (data.getLong("handsel_balance") != 0) {
                                paytypeString = "通用余额" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("balance"))) + "元+赠送余额" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("handsel_balance"))) + "元+微信支付" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("other_amount"))) + "元";
                            } else {
                                paytypeString = "通用余额：" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("balance"))) + "元+微信支付" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("other_amount"))) + "元";
                            }
                        } else {
                            if (data.getLong("handsel_balance") != 0) {
                                paytypeString = "赠送余额" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("handsel_balance"))) + "元+微信支付" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("other_amount"))) + "元";
                            }
                        }
                    }

                    // Only the finished and awaiting-shipment panels have a payment row, so only
                    // they receive this text.
                    tv_finishedPayType.setText(paytypeString);
                    tv_unshipPayType.setText(paytypeString);

                    // The freight fee is written even when its view is hidden; whether it shows
                    // was decided in the status branches above.
                    tv_Shipping.setText("¥" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("freight_fee"))));

                    // Each order_info entry becomes one row. The price and quantity fields come
                    // from the entry itself, and image, title, unit and type come from its nested
                    // "goods" object. These are the keys the adapter reads.
                    JSONArray order_info = data.getJSONArray("order_info");
                    for (int i = 0; i < order_info.length(); i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("price0", order_info.getJSONObject(i).getLong("price0"));
                        map.put("price", order_info.getJSONObject(i).getLong("price"));
                        map.put("num", order_info.getJSONObject(i).getInt("num"));
                        map.put("real_total_amount", order_info.getJSONObject(i).getLong("real_total_amount"));
                        map.put("image", order_info.getJSONObject(i).getJSONObject("goods").getString("image"));
                        map.put("title", order_info.getJSONObject(i).getJSONObject("goods").getString("title"));
                        map.put("unit", order_info.getJSONObject(i).getJSONObject("goods").getString("unit"));
                        map.put("type", order_info.getJSONObject(i).getJSONObject("goods").getString("type"));

                        // Rows are appended to what the list already holds, which is why onRestart
                        // clears it before requesting a reload.
                        list.add(map);
                    }
                    // A single refresh after the loop shows every new row at once.
                    mShouYinJieSuanGoodsAdapter.notifyDataSetChanged();
                    // The goods total comes from "total", divided by 100.0 through div.div with 2
                    // as the last argument.
                    tv_goodsPrice.setText("¥ " + div.div(data.getInt("total"), 100.0, 2));
                } else if (code == 0) {
                    Toast.makeText(this, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    // Codes other than 0, 1 and 404 are handed to User_Servise together with this
                    // activity.
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on "CheckOut_Order_Logistics_Information_Update". Code 1 means the courier details
     * were saved, and the other codes are handled as in the details reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckOut_Order_Logistics_Information_Update(JSONObject obj) {
        try {
            if (obj.getString("code_name").equals("CheckOut_Order_Logistics_Information_Update")) {
                int code = obj.getInt("code");
                if (code == 1) {
                    Toast.makeText(this,"更新物流信息成功",Toast.LENGTH_SHORT).show();
                    // finish only schedules this instance to close. The route below then opens a
                    // fresh detail screen for the same orderId, which loads the updated details in
                    // its own onCreate.
                    finish();
                    ARouter.getInstance().build("/shouye/shouyin/dingdan/msg").withInt("orderId",orderId).navigation();
                } else if (code == 0) {
                    Toast.makeText(this, obj.getString("msg"), Toast.LENGTH_SHORT).show();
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


    /**
     * Acts only on "CheckOutRecordPrint". Code 1 just confirms that printing has started, and the
     * other codes are handled as in the other two replies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTCheckOutRecordPrint(JSONObject obj) {
        try {
            if (obj.getString("code_name").equals("CheckOutRecordPrint")) {
                int code = obj.getInt("code");
                if (code == 1) {
                    // ShowToast is inherited from BaseActivity, unlike the direct Toast calls used
                    // for the error codes.
                    ShowToast("单据打印中，请稍等···");
                } else if (code == 0) {
                    Toast.makeText(this, obj.getString("msg"), Toast.LENGTH_SHORT).show();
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

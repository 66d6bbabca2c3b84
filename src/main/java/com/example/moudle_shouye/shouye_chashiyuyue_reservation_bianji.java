/*
 * Edits one tea room reservation: it loads the reservation and its room by id, lets the user
 * change the room, arrival time, head count, contact fields and bound customer, then saves,
 * cancels or hands off to the arrival timing page. Each request goes out through Home_Servise, and
 * each reply comes back as a JSONObject posted on EventBus and delivered on the main thread. Every
 * subscriber here receives every posted JSONObject and acts only when its "code_name" (or
 * "WhereCome") key matches. Shared fields carry state between these callbacks: ReservationRoomId
 * follows the room picked in the dialog, room_id takes that value at save time, bookedRoomId keeps
 * the room the page opened with, and customerId decides which price the label shows. The activity
 * registers on EventBus in onCreate before its first requests and unregisters in onDestroy.
 */
package com.example.moudle_shouye;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.TeaRoom_RecycleView_Adapter.TeaRoomReservationAdapter;
import com.obvidex.lib_base.tools.CustomDatePicker;
import com.obvidex.lib_base.tools.div;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.DataUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//预约详情编辑页面
public class shouye_chashiyuyue_reservation_bianji extends BaseActivity implements View.OnClickListener {

    //@Autowired 字段
    @Autowired
    int ReservationId;
    /**
     * Both ids are filled by ARouter.inject in onCreate from extras of the same name.
     * ReservationRoomId is overwritten when a room is picked in the dialog, so after that it no
     * longer names the booked room.
     */
    @Autowired
    int ReservationRoomId;

    //控件
    private TextView tv_guestArrived;
    private TextView tv_cancelReservation;
    private RelativeLayout layout_tearoomChoose;
    private TextView tv_tearoom_name;
    private ImageView img_tearoom_choose;
    private EditText et_reservation_num;
    private TextView tv_arrival_time;
    private ImageView img_arrival_time_choose;
    private EditText et_Contact_information_name;
    private EditText et_Contact_information_mobile;
    private EditText et_Contact_information_remarks;
    private TextView tv_sn;
    private TextView tv_reach_at;
    private TextView tv_order_at;
    private TextView tv_Operator;
    private Button bt_tijiao;
    private RelativeLayout layout_customerChoose;
    private TextView tv_customerName;
    private TextView tv_tearoom_price;

    /**
     * Read from SharedPreferences in onCreate; it is null when no "Token" entry is stored. It goes
     * to the room queries, the room list and the cancel request, but not to the details, edit or
     * binding requests.
     */
    private String Token;//token令牌
    private int id_2;//预约ID
    private int room_id;//茶室ID
    /**
     * Set once in onCreate and never changed afterwards, so the cancel branch can still reach the
     * original room after a new one has been picked.
     */
    private int bookedRoomId;//预约原茶室ID
    private String person;//联系人
    private String phone;//联系方式
    private int num;//人数
    private String reach_at;//预约时间
    private String remark;//备注
    private String date;//日期
    private String time;//时间
    private int sid;//门店id
    /**
     * 0 stands for a walk-in until reservation details or a confirmed customer binding arrive, and
     * save sends whatever it holds then.
     */
    private int customerId = 0;//预约人ID
    /**
     * Holds the id returned by the customer page while the binding request is in flight; it is
     * copied into customerId only on a success reply.
     */
    private int pendingCustomerId;//待绑定预约人ID

    /**
     * Rebuilt on every room list reply with one entry per group of same-norm rooms in that page.
     */
    private String[] norm_first; //规格
    /**
     * Parsed from the room's "norm" text: for "2-6" the part after the first hyphen gives 6, and
     * for "4" the whole text gives 4.
     */
    private int norm_max; //规格上限

    /**
     * Each map holds a group's norm label, the JSONArray of rooms sharing that norm, and
     * ReservationId. The adapter reads this same list, so every clear or append is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, Object>> list_first = new ArrayList<HashMap<String, Object>>();//规格组列表
    /**
     * Replaced by a new instance each time the room dialog opens, and the list reply notifies
     * whichever instance is current.
     */
    private TeaRoomReservationAdapter mTeaRoomReservationAdapter = new TeaRoomReservationAdapter(shouye_chashiyuyue_reservation_bianji.this, list_first);

    private CustomDatePicker timePicker;

    /**
     * Page index for TeaRoom_List_All with a page size of 10. It is reset to 1 on dialog open and
     * on pull-to-refresh, and incremented on load-more.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_chashiyuyue_reservation_bianji);
        // Registration comes before the requests at the end of onCreate, so a reply that arrives
        // quickly still finds this subscriber.
        EventBus.getDefault().register(this);//建立EventBus订阅者
        // Injection must run before the ids are copied below; otherwise those copies would hold
        // the int default 0.
        ARouter.getInstance().inject(this);//@Autowired注解启动

        initView();
        setTitle("房间预约");
        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        Token = sp.getString("Token", null);//查找Token
        id_2 = ReservationId;
        room_id = ReservationRoomId;
        // room_id and bookedRoomId both start from the injected room. Only ReservationRoomId
        // changes with later dialog picks.
        bookedRoomId = ReservationRoomId;

        // The store id limits the room list in the selection dialog to this store.
        sid = Common_Servise.GetStoreId(this);

        // The two requests below answer through EventBus in no fixed order. The room query writes
        // tv_tearoom_price only while customerId is 0, so a VIP price from the details is kept.
        Home_Servise.TeaRoom_Inquire_Single(shouye_chashiyuyue_reservation_bianji.this, ReservationRoomId, Token);//房间详情查询
        Home_Servise.TeaRoom_Show_Reservation_Msg(shouye_chashiyuyue_reservation_bianji.this, ReservationId);//查询预约详细信息
    }

    /**
     * Binds the views and registers this activity as the click listener; onClick then tells the
     * sources apart by view id.
     */
    private void initView() {
        tv_tearoom_price = (TextView) findViewById(R.id.tv_tearoom_price);
        tv_guestArrived = findViewById(R.id.tv_guestArrived);
        tv_guestArrived.setOnClickListener(this);
        tv_cancelReservation = findViewById(R.id.tv_cancelReservation);
        tv_cancelReservation.setOnClickListener(this);
        tv_tearoom_name = findViewById(R.id.tv_tearoom_name);
        img_tearoom_choose = findViewById(R.id.img_tearoom_choose);
        img_tearoom_choose.setOnClickListener(this);
        et_reservation_num = findViewById(R.id.et_reservation_num);
        et_reservation_num.setOnClickListener(this);
        tv_arrival_time = findViewById(R.id.tv_arrival_time);
        tv_arrival_time.setOnClickListener(this);
        img_arrival_time_choose = findViewById(R.id.img_arrival_time_choose);
        img_arrival_time_choose.setOnClickListener(this);
        et_Contact_information_name = findViewById(R.id.et_Contact_information_name);
        et_Contact_information_mobile = findViewById(R.id.et_Contact_information_mobile);
        et_Contact_information_remarks = findViewById(R.id.et_Contact_information_remarks);
        tv_sn = findViewById(R.id.tv_sn);
        tv_reach_at = findViewById(R.id.tv_reach_at);
        tv_order_at = findViewById(R.id.tv_order_at);
        tv_Operator = findViewById(R.id.tv_Operator);
        bt_tijiao = findViewById(R.id.bt_tijiao);
        bt_tijiao.setOnClickListener(this);
        layout_tearoomChoose = findViewById(R.id.layout_tearoomChoose);
        layout_tearoomChoose.setOnClickListener(this);
        layout_customerChoose = findViewById(R.id.layout_customerChoose);
        layout_customerChoose.setOnClickListener(this);
        tv_customerName = findViewById(R.id.tv_customerName);
    }

    @Override
    public void onClick(View v) {
        // Every click on a registered view comes through here and is dispatched by its id.
        int id = v.getId();
        if (id == R.id.tv_guestArrived) { //宾客到店
            // Passes both ids on to the timing page; ReservationRoomId may already be a room
            // picked in the dialog. finish() removes this edit page, so Back does not return to
            // it.
            ARouter.getInstance().build("/shouye/chashiyuyue/reservation/start_timing")
                    .withInt("ReservationId", ReservationId)
                    .withInt("ReservationRoomId", ReservationRoomId).navigation();
            finish();

        } else if (id == R.id.tv_cancelReservation) { //取消预约
            // ReservationRoomId may already hold a room picked in the dialog, so the cancel
            // request goes out with the room the page opened with.
            room_id = bookedRoomId;
            Home_Servise.TeaRoom_Cancel_Appointment(shouye_chashiyuyue_reservation_bianji.this, ReservationId, room_id, Token);

        } else if (id == R.id.layout_tearoomChoose) { //修改茶室选择
            // The list is cleared and paging reset before the request goes out, because the reply
            // appends to list_first rather than replacing it.
            list_first.clear();
            mTeaRoomReservationAdapter.notifyDataSetChanged();
            pageNum = 1;
            Home_Servise.TeaRoom_List_All(shouye_chashiyuyue_reservation_bianji.this, sid, pageNum, 10,Token);
            final Dialog dialog_1 = new Dialog(this, R.style.ActionSheetDialogStyle);
            View inflate_1 = LayoutInflater.from(this).inflate(R.layout.dialog_chashiyuyue_reservation_bianji, null);
            SmartRefreshLayout mSmartRefreshLayoutEdit = inflate_1.findViewById(R.id.mSmartRefreshLayoutEdit);
            RecyclerView mRecyclerViewEdit = inflate_1.findViewById(R.id.mRecyclerViewEdit);

            // A fresh adapter is bound to the same list_first, and the item listener below is
            // attached to this new instance.
            mTeaRoomReservationAdapter = new TeaRoomReservationAdapter(shouye_chashiyuyue_reservation_bianji.this, list_first);
            mRecyclerViewEdit.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerViewEdit.setAdapter(mTeaRoomReservationAdapter);

            dialog_1.setContentView(inflate_1);
            Window dialogWindow_1 = dialog_1.getWindow();
            // These settings turn the dialog into a full-width bottom sheet: bottom gravity, no
            // decor padding, MATCH_PARENT width and a minimum width equal to the screen width.
            dialogWindow_1.setGravity(Gravity.BOTTOM);
            dialogWindow_1.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp_1 = dialogWindow_1.getAttributes();
            lp_1.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp_1.horizontalMargin = 0f;
            dialogWindow_1.setAttributes(lp_1);
            dialogWindow_1.getDecorView().setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
            dialogWindow_1.setAttributes(lp_1);
            dialog_1.show();

            mSmartRefreshLayoutEdit.setRefreshHeader(new ClassicsHeader(this));
            mSmartRefreshLayoutEdit.setRefreshFooter(new ClassicsFooter(this));

            mSmartRefreshLayoutEdit.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    list_first.clear();
                    mTeaRoomReservationAdapter.notifyDataSetChanged();
                    pageNum = 1;
                    Home_Servise.TeaRoom_List_All(shouye_chashiyuyue_reservation_bianji.this, sid, pageNum, 10,Token);
                    // The refresh animation stops after one second whether or not the page reply
                    // has arrived yet.
                    refreshLayout.finishRefresh(1000);
                }
            });
            mSmartRefreshLayoutEdit.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Load-more only advances the page; the reply appends its groups after those
                    // already in list_first.
                    pageNum++;
                    Home_Servise.TeaRoom_List_All(shouye_chashiyuyue_reservation_bianji.this, sid, pageNum, 10,Token);
                    refreshLayout.finishLoadMore(1000);
                }
            });

            mTeaRoomReservationAdapter.setOnItemSecondTeaRoomClickListener(new TeaRoomReservationAdapter.OnItemSecondTeaRoomClickListener() {
                @Override
                public void onItemSecondTeaRoomClick(int position, int Id, String name) {
                    // Picking a room only changes ReservationRoomId. room_id catches up at save,
                    // and the price label is not refreshed here.
                    ReservationRoomId = Id;
                    tv_tearoom_name.setText(name);
                    dialog_1.dismiss();
                }
            });

        } else if (id == R.id.tv_arrival_time) {    //选择时间选择器
            // time holds the current moment as "yyyy-MM-dd HH:mm". Splitting on the space puts the
            // date half in date, and time itself becomes the initial selection passed to show().
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            time = sdf.format(new Date());
            String[] split_time = time.split(" ");
            date = split_time[0];
            // The earliest pickable time is now, and endtime is the latest one.
            String starttime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
            String endtime = com.lanmenix.tools.DataUtils.pickerEndTime();
            timePicker = new CustomDatePicker(this, "请选择时间", new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String time) { // 回调接口，获得选中的时间
                    // The picker returns a value precise to the minute, and ":00" adds the seconds
                    // so the label matches the details format that DataUtils.dataOne converts at
                    // save time.
                    tv_arrival_time.setText(time + ":00");
                }
            }, starttime, endtime);

            timePicker.showSpecificTime(true); // 显示时和分
            timePicker.setIsLoop(true); // 允许循环滚动
            timePicker.show(time); //在要开启时间选择器的地方调用此方法

        } else if (id == R.id.bt_tijiao) {  //保存
            // Save proceeds only when NotNull finds all four required fields non-empty; otherwise
            // NotNull shows a toast and nothing is sent.
            if (NotNull()) {

                // Save is the only place the dialog pick in ReservationRoomId is copied into
                // room_id, which is then sent as the room.
                room_id = ReservationRoomId;
                person = et_Contact_information_name.getText().toString().trim();
                phone = et_Contact_information_mobile.getText().toString().trim();
                // The label text is converted to a timestamp string here and parsed into a long in
                // the edit call below.
                reach_at = DataUtils.dataOne(tv_arrival_time.getText().toString().trim()); //将时间转换为时间戳(日期转时间戳)
                remark = et_Contact_information_remarks.getText().toString().trim();
                String num_ = et_reservation_num.getText().toString().trim();
                num = Integer.parseInt(num_);

                // Sends customerId as currently held, 0 meaning walk-in. The reply is handled in
                // onTeaRoom_Reservation_Edit, which closes the page on success.
                Home_Servise.TeaRoom_Reservation_Edit(shouye_chashiyuyue_reservation_bianji.this, ReservationId, customerId, room_id, person, phone, num, Long.parseLong(reach_at), remark);

            }

        } else if (id == R.id.layout_customerChoose) { //选择预约人
            // Opens the customer list; the chosen customer comes back as a JSONObject whose
            // WhereCome is "customer_main" and is handled in onCustomer.
            ARouter.getInstance().build("/customer/main").withString("WhereCome", "shouye_chashiyuyue_is_start").navigation();
        }
    }

    //判空
    private boolean NotNull() {
        //获得联系人信息
        if (TextUtils.isEmpty(et_Contact_information_name.getText().toString().trim())) {
            // The checks run in order and return at the first empty field, so only one toast
            // appears. Because of trim, a field holding only spaces also counts as empty.
            Toast.makeText(this, "请输入联系人", Toast.LENGTH_SHORT).show();
            return false;
        }
        //获得联系方式信息
        if (TextUtils.isEmpty(et_Contact_information_mobile.getText().toString().trim())) {
            Toast.makeText(this, "请输入联系方式", Toast.LENGTH_SHORT).show();
            return false;
        }
        //获得预约人数信息
        if (TextUtils.isEmpty(et_reservation_num.getText().toString().trim())) {
            Toast.makeText(this, "请输入预约人数", Toast.LENGTH_SHORT).show();
            return false;
        }
        //获得预约时间信息
        if (TextUtils.isEmpty(tv_arrival_time.getText().toString().trim())) {
            Toast.makeText(this, "请选择预约时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so replies posted after the page is destroyed
        // no longer reach these handlers.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        // Only calls super, so returning to this page does not reload the reservation.
        super.onRestart();
    }

    /*************************************************************EvenBus传递*******************************************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_Show_Reservation_Msg(JSONObject jsonObject) {
        try {
            // Any JSONObject on the bus reaches this handler; only the details reply passes this
            // check.
            if (jsonObject.getString("code_name").equals("TeaRoom_Show_Reservation_Msg")) {
                int code = jsonObject.getInt("code");

                if (code == 1) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    JSONObject jsonObject_room_info = jsonObject1.getJSONObject("room_info");
                    JSONObject jsonObject_customer_info = jsonObject1.getJSONObject("customer_info");

                    // customerId must be set before the price branch below, and the room query
                    // handler also reads it to decide whether it may write the price.
                    customerId = jsonObject_customer_info.getInt("id"); // 获取customer_id

                    tv_customerName.setText(jsonObject_customer_info.getString("name") + "(" + jsonObject_customer_info.getString("level_name") + ")");
                    tv_sn.setText(jsonObject1.getString("order_no"));
                    tv_reach_at.setText(DataUtils.timedate(String.valueOf(jsonObject1.getInt("reach_at"))));
                    tv_order_at.setText(DataUtils.timedate(String.valueOf(jsonObject1.getInt("created_at"))));
                    tv_Operator.setText(jsonObject1.getString("username"));
                    et_reservation_num.setText(String.valueOf(jsonObject1.getInt("num")));
                    // The arrival time label gets the same formatted reach_at as the read-only
                    // label, so an unchanged save sends back the stored time.
                    tv_arrival_time.setText(DataUtils.timedate(String.valueOf(jsonObject1.getInt("reach_at"))));
                    et_Contact_information_name.setText(jsonObject1.getString("person"));
                    et_Contact_information_mobile.setText(jsonObject1.getString("phone"));
                    et_Contact_information_remarks.setText(jsonObject1.getString("remark"));

                    // The branch below rewrites the customer label and sets the price: id 0 shows
                    // the walk-in label with room_price, any other id shows name(level) with
                    // room_price_vip. The minutes come from rule / 60 using integer division, so
                    // 3600 gives 60 and 90 gives 1.
                    customerId = jsonObject_customer_info.getInt("id"); // 获取customer_id
                    if (customerId == 0){ // 0代表散客 获取散客房间数据填充字段
                        tv_customerName.setText("散客");
                        tv_tearoom_price.setText("¥" + Count_Servise.LongToDoubleDivisionHundred(jsonObject_room_info.getInt("room_price")) + "/" + jsonObject_room_info.getInt("rule") / 60 + "分钟");
                    } else { // 获取VIP房间数据填充字段
                        tv_customerName.setText(jsonObject_customer_info.getString("name") + "(" + jsonObject_customer_info.getString("level_name") + ")");
                        tv_tearoom_price.setText("¥" + Count_Servise.LongToDoubleDivisionHundred(jsonObject_room_info.getInt("room_price_vip")) + "/" + jsonObject_room_info.getInt("rule") / 60 + "分钟");

                    }

                } else if (code == 0) {
                    // Code 0 shows the server's msg, 404 shows a network message, and any other
                    // code goes to User_Servise.UserCodeMsgToPage.
                    Toast.makeText(shouye_chashiyuyue_reservation_bianji.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(shouye_chashiyuyue_reservation_bianji.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(shouye_chashiyuyue_reservation_bianji.this, code, shouye_chashiyuyue_reservation_bianji.this);
                }

            }
        } catch (JSONException e) {
            // A missing key or wrong value type throws here and is only printed, so labels set
            // before the failing key keep their new text.
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_Inquire_Single(JSONObject jsonObject) {
        try {
            // Sets the room name and norm limit. The price is written only for a walk-in; if the
            // details reply comes later, it sets the price again.
            if (jsonObject.getString("code_name").equals("TeaRoom_Inquire_Single")) {
                int code = jsonObject.getInt("code");

                if (code == 1) {
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    tv_tearoom_name.setText(jsonObjectData.getString("name"));
                    // While customerId is 0 the walk-in price from "price" is shown; once a
                    // customer is bound, the VIP price from the details reply stays in place.
                    if (customerId == 0) {
                        tv_tearoom_price.setText("￥" + div.div(jsonObjectData.getInt("price"),100.0,2) + "/" + jsonObjectData.getLong("rule") / 60 + "分钟");
                    }
                    //获取“规格”信息，取人数上限
                    String room_norm = jsonObjectData.getString("norm");
                    String regEx = "[-]";
                    SpannableString s = new SpannableString(room_norm);
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(s);
                    // The regex looks for a hyphen. With split limit 2, "2-6" gives ["2","6"] and
                    // the upper bound 6 is parsed; without a hyphen the whole text is parsed.
                    if (m.find()) {
                        String normMax = room_norm;
                        String[] split = normMax.split("-", 2);
                        String string = split[1];
                        norm_max = Integer.parseInt(string);
                    } else {
                        String normMax = room_norm;
                        norm_max = Integer.parseInt(normMax);
                    }

                } else if (code == 0) {
                    Toast.makeText(shouye_chashiyuyue_reservation_bianji.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(shouye_chashiyuyue_reservation_bianji.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(shouye_chashiyuyue_reservation_bianji.this, code, shouye_chashiyuyue_reservation_bianji.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_List_All(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("TeaRoom_List_All")) {
                int code = jsonObject.getInt("code");

                if (code == 1) { //1成功，0失败，404网络问题
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Sized to this page's group count and overwritten on each page, so it holds
                    // only the latest page's labels.
                    norm_first = new String[jsonArray.length()];

                    for (int i = 0; i < jsonArray.length(); i++) {

                        HashMap<String, Object> map = new HashMap<String, Object>();
                        // Each element of data is itself an array of rooms that share one norm;
                        // the first room's norm labels the whole group.
                        JSONArray jsonArray_room = jsonArray.getJSONArray(i);
                        JSONObject jsonObject_room = jsonArray_room.getJSONObject(0);

                        norm_first[i] = jsonObject_room.getString("norm");
                        map.put("norm_first", norm_first[i]);
                        //同规格的茶室列表
                        map.put("same_norm_room_arrylist", jsonArray_room);
                        map.put("ReservationId", ReservationId);

                        // Appending lets load-more pages build on earlier ones, while open and
                        // refresh clear the list before they request.
                        list_first.add(map);
                    }
                    mTeaRoomReservationAdapter.notifyDataSetChanged();

                } else if (code == 0) {
                    Toast.makeText(shouye_chashiyuyue_reservation_bianji.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(shouye_chashiyuyue_reservation_bianji.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(shouye_chashiyuyue_reservation_bianji.this, code, shouye_chashiyuyue_reservation_bianji.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_Reservation_Edit(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("TeaRoom_Reservation_Edit")) {
                int code = jsonObject.getInt("code");

                if (code == 1) { //1成功，0失败，404网络问题
                    Toast.makeText(shouye_chashiyuyue_reservation_bianji.this, "预约编辑成功", Toast.LENGTH_SHORT).show();
                    // A successful save closes the page. On failure the page stays open with the
                    // user's edits intact.
                    finish();
                } else if (code == 0) {
                    Toast.makeText(shouye_chashiyuyue_reservation_bianji.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(shouye_chashiyuyue_reservation_bianji.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(shouye_chashiyuyue_reservation_bianji.this, code, shouye_chashiyuyue_reservation_bianji.this);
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

                if (code == 1) { //1成功，0失败，404网络问题
                    Toast.makeText(shouye_chashiyuyue_reservation_bianji.this, "取消预约成功", Toast.LENGTH_SHORT).show();
                    // Cancellation closes the page on success; other codes leave it open with a
                    // message.
                    finish();
                } else if (code == 0) {
                    Toast.makeText(shouye_chashiyuyue_reservation_bianji.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(shouye_chashiyuyue_reservation_bianji.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(shouye_chashiyuyue_reservation_bianji.this, code, shouye_chashiyuyue_reservation_bianji.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomer(JSONObject jsonObject) {
        try {
            // Every JSONObject on the bus also reaches this method. Replies without a WhereCome
            // key make getString throw, and the catch below swallows that.
            if (jsonObject.getString("WhereCome").equals("customer_main")) {
                int id = jsonObject.getInt("customerId");
                // customerId changes only once the server confirms the binding. On success the
                // details are re-queried, and customerId is set again from the server's
                // customer_info.
                pendingCustomerId = id;
                // 进行预约人绑定
                Home_Servise.TeaRoom_Choose_Customer(this,ReservationId,id); // 选择预约人请求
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

                if (code == 1) { //1成功，0失败，404网络问题

                    // On success the confirmed id is adopted, and the details are re-queried so
                    // the customer label and VIP or walk-in price are redrawn for the new binding.
                    customerId = pendingCustomerId;
                    Home_Servise.TeaRoom_Show_Reservation_Msg(shouye_chashiyuyue_reservation_bianji.this, ReservationId);//查询预约详细信息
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

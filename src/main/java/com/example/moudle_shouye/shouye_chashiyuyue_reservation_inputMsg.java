/*
 * Lets a user book a tea room. onCreate fills the room id and name from the route, reads the saved
 * Token and store id, and asks the server for that room's details. A bottom dialog lists the
 * store's tea rooms page by page so another room can be picked, and the confirm button checks the
 * form and sends the reservation. Server replies are handled as JSONObject events on EventBus, and
 * each of the three subscriber methods acts only on the reply whose "code_name" names its own
 * request.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.TeaRoom_RecycleView_Adapter.TeaRoomReservationAdapter;
import com.obvidex.lib_base.tools.CustomDatePicker;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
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

public class shouye_chashiyuyue_reservation_inputMsg extends BaseActivity implements View.OnClickListener
{
    /**
     * Package-private so the ARouter injector in this package can assign it; a room picked in the
     * dialog replaces it, and confirm sends whatever it holds at that moment.
     */
    int Tearoom_id;

    /**
     * Read only once, by initView, to label the room; it can be null when the extra was absent.
     */
    String Tearoom_name;


    //列表
    private ArrayList<HashMap<String,Object>> list_first = new ArrayList<>();
    /**
     * Shares list_first with the dialog list, and each opening of the dialog replaces it with a
     * new adapter over that same list, so list replies notify whichever adapter this field holds
     * at the time.
     */
    private TeaRoomReservationAdapter mTeaRoomReservationAdapter = new TeaRoomReservationAdapter(this,list_first);


    /**
     * One-based page index for the room list, requested 10 rooms per page; opening the dialog or
     * pulling to refresh resets it to 1, and loading more adds 1.
     */
    private int pageNum = 1;


    //页面控件
    private TextView tv_tearoom_name;
    private EditText et_reservation_num;
    private TextView tv_arrival_time;
    private ImageView img_arrival_time_choose;
    private EditText et_Contact_information_name;
    private EditText et_Contact_information_mobile;
    private EditText et_Contact_information_remarks;
    private Button bt_confirm;
    private RelativeLayout bt_timeChoose;

    //传值
    private String Token;
    /**
     * Store id from Common_Servise, sent with every room list request.
     */
    private int sid;

    //传值抵达时间；
    private String time;
    /**
     * Date part of time, the text before its single space, in yyyy-MM-dd form.
     */
    private String date;

    //接口参数
    private String reach_at;
    /**
     * Reallocated on every list reply, so it holds the labels of the latest page only, while
     * list_first keeps every page.
     */
    private String[] norm_first;
    private String person;
    private String phone;
    private int num;        //人数
    private int room_id;
    private String remark;
    /**
     * Upper bound of the room's "norm" value as parsed in onTeaRoom_Inquire_Single, for example 6
     * from "2-6".
     */
    private int norm_max;


    //定义选时间控件
    private CustomDatePicker datePicker;
    private CustomDatePicker timePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_chashiyuyue_reservation_input_msg);
        EventBus.getDefault().register(this);
        // Must run before initView, which reads Tearoom_name, and before the room query below,
        // which sends Tearoom_id.
        ARouter.getInstance().inject(this);
        setTitle("茶室预约");
        initView();
        SharedPreferences sharedPreferences = getSharedPreferences("data",MODE_PRIVATE);
        // Token stays null if nothing was saved under "Token", and it is passed as is to every
        // request.
        Token = sharedPreferences.getString("Token",null);
        sid = Common_Servise.GetStoreId(this);
        //查询茶室信息
        Home_Servise.TeaRoom_Inquire_Single(this,Tearoom_id,Token);
    }


    private void initView()
    {
        tv_tearoom_name = findViewById(R.id.tv_tearoom_name);
        tv_tearoom_name.setOnClickListener(this);

        et_reservation_num = findViewById(R.id.et_reservation_num);
        tv_arrival_time = findViewById(R.id.tv_arrival_time);
        img_arrival_time_choose = findViewById(R.id.img_arrival_time_choose);
        img_arrival_time_choose.setOnClickListener(this);
        et_Contact_information_name = findViewById(R.id.et_Contact_information_name);
        et_Contact_information_mobile = findViewById(R.id.et_Contact_information_mobile);
        et_Contact_information_remarks = findViewById(R.id.et_Contact_information_remarks);

        bt_confirm = findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener(this);

        bt_timeChoose = findViewById(R.id.bt_timeChoose);
        bt_timeChoose.setOnClickListener(this);

        // Shows the injected room name; a later pick in the dialog overwrites this text.
        tv_tearoom_name.setText(Tearoom_name);
    }


    /**
     * Handles three views: the time row opens a picker, the confirm button submits, and the room
     * name opens the room chooser.
     */
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.bt_timeChoose)
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            time = sdf.format(new Date());//获取实时时间；
            // For example, a time formatted as yyyy-MM-dd HH:mm splits at the space, and element 0
            // is the date part.
            date = time.split(" ")[0];
            // Seconds-precision current time, used as the earliest time the picker allows.
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
            // The picker runs from now up to the end time given by DataUtils.pickerEndTime(), and
            // it opens positioned at the minute-precision time.
            timePicker = new CustomDatePicker(this, "请选择时间", new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String time) {
                    // Adds ":00" seconds to the picked value, and this text is later sent
                    // unchanged as reach_at.
                    tv_arrival_time.setText(time + ":00");
                }
            }, now, com.lanmenix.tools.DataUtils.pickerEndTime());
            timePicker.showSpecificTime(true); // 显示时和分
            timePicker.setIsLoop(true); // 允许循环滚动
            timePicker.show(time);
        }
        else if (id == R.id.bt_confirm)
        {
            // NotNull shows a toast and stops here on the first empty field.
            if(NotNull())
            {
                    // Tearoom_id here may be the injected id or the one picked in the dialog.
                    room_id = Tearoom_id;
                    person = et_Contact_information_name.getText().toString().trim();
                    phone = et_Contact_information_mobile.getText().toString().trim();
                    // Integer.parseInt reads the trimmed count as decimal digits, so "4" gives 4.
                    num = Integer.parseInt(et_reservation_num.getText().toString().trim());
                    reach_at = tv_arrival_time.getText().toString().trim();
                    remark = et_Contact_information_remarks.getText().toString().trim();
                    // On success onTeaRoom_Reservation shows a toast and closes this screen.
                    Home_Servise.TeaRoom_Reservation(this,room_id,person,phone,num,reach_at,remark,Token);
            }
        }
        else if (id == R.id.tv_tearoom_name)
        {
            // Clears rows left from an earlier opening so page 1 is not appended after them.
            list_first.clear();
            mTeaRoomReservationAdapter.notifyDataSetChanged();
            pageNum = 1;
            // The reply arrives in onTeaRoom_List_All, which appends rows to list_first.
            Home_Servise.TeaRoom_List_All(this,sid,1,10,Token);
            //选择茶室
            final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            //填充对话框的布局
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_chashiyuyue_reservation_bianji, null);
            //初始化控件
            SmartRefreshLayout mSmartRefreshLayoutEdit = inflate.findViewById(R.id.mSmartRefreshLayoutEdit);
            RecyclerView mRecyclerViewEdit = inflate.findViewById(R.id.mRecyclerViewEdit);
            // A new adapter is created for each dialog, and the item click listener below is
            // attached to this instance only.
            mTeaRoomReservationAdapter = new TeaRoomReservationAdapter(this, list_first);
            mRecyclerViewEdit.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerViewEdit.setAdapter(mTeaRoomReservationAdapter);

            //将布局设置给Dialog
            dialog.setContentView(inflate);
            //获取对话框所在的窗体
            Window dialogWindow = dialog.getWindow();
            //设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM);
            // Removes the decor view's padding so that, with the width settings below, the sheet
            // spans the full screen width at the bottom.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);//消除边距
            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
            lp.horizontalMargin = 0;
            dialogWindow.setAttributes(lp);
            // Forces the decor view to be at least as wide as the display in pixels.
            dialogWindow.getDecorView().setMinimumWidth(this.getResources().getDisplayMetrics().widthPixels);
            //将属性设置给窗体
            dialogWindow.setAttributes(lp);
            dialog.show();//显示对话框

            mSmartRefreshLayoutEdit.setRefreshHeader(new ClassicsHeader(this));
            mSmartRefreshLayoutEdit.setRefreshFooter(new ClassicsFooter(this));
            mSmartRefreshLayoutEdit.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout)
                {
                    // Clears and reloads page 1, so after a refresh only fresh rows remain.
                    list_first.clear();
                    mTeaRoomReservationAdapter.notifyDataSetChanged();
                    pageNum = 1;
                    Home_Servise.TeaRoom_List_All(shouye_chashiyuyue_reservation_inputMsg.this,sid,pageNum,10,Token);
                    // Ends the refresh animation after 1000 ms whether or not the reply has
                    // arrived.
                    refreshLayout.finishRefresh(1000);
                }
            });

            mSmartRefreshLayoutEdit.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // For example, after two load-more pulls pageNum is 3 and page 3 of 10 rooms
                    // is requested; its rows are appended after the earlier ones.
                    pageNum += 1;
                    Home_Servise.TeaRoom_List_All(shouye_chashiyuyue_reservation_inputMsg.this,sid,pageNum,10,Token);
                    refreshLayout.finishLoadMore(1000);
                }
            });

            //茶室点击事件
            mTeaRoomReservationAdapter.setOnItemSecondTeaRoomClickListener(new TeaRoomReservationAdapter.OnItemSecondTeaRoomClickListener() {
                @Override
                public void onItemSecondTeaRoomClick(int position, int roomId, String roomName)
                {
                    // Changes the room that confirm will send and its shown name, and does not
                    // query the new room's details.
                    Tearoom_id = roomId;
                    tv_tearoom_name.setText(roomName);
                    dialog.dismiss();
                }
            });
        }
    }


    /**
     * Checks contact name, phone, guest count and arrival time in that order, with each value
     * trimmed so whitespace-only input counts as empty; it returns true only when all four have
     * text.
     */
    private boolean NotNull()
    {
        if(TextUtils.isEmpty(et_Contact_information_name.getText().toString().trim()))
        {
            Toast.makeText(this, "请输入联系人", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(et_Contact_information_mobile.getText().toString().trim()))
        {
            Toast.makeText(this, "请输入联系方式", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(et_reservation_num.getText().toString().trim()))
        {
            Toast.makeText(this, "请输入预约人数", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(tv_arrival_time.getText().toString().trim()))
        {
            Toast.makeText(this, "请选择预约时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate already registered this activity, so the check stops the first onStart from
        // registering it twice, which EventBus rejects with an exception; after onStop it
        // registers the activity again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        // Pairs with the register calls in onCreate and onStart. Until the next onStart, none of
        // the handlers below receive events.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Every JSONObject posted on EventBus reaches all three subscribers, so each first compares
     * "code_name". The codes mean: 1 success, 0 a server message to show, 404 no network, and any
     * other code goes to User_Servise.UserCodeMsgToPage. A JSONException, such as a missing key,
     * is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_Inquire_Single(JSONObject jsonObject)
    {
        try {
            String code_name = jsonObject.getString("code_name");
            if (code_name.equals("TeaRoom_Inquire_Single"))
            {
                int code = jsonObject.getInt("code");
                if (code == 1)
                {
                    JSONObject jsonObject_Data = jsonObject.getJSONObject("data");
                    String norm_max_str = jsonObject_Data.getString("norm");
                    SpannableString norm_max_ss = new SpannableString(norm_max_str);
                    Pattern pattern_room = Pattern.compile("-");
                    Matcher matcher_room = pattern_room.matcher(norm_max_ss);
                    // The match only tests whether "-" occurs anywhere in the norm text.
                    if(matcher_room.find())
                    {
                        // Split with limit 2 keeps everything after the first "-", so "2-6" gives
                        // 6; without a dash the whole text is parsed, so "8" gives 8.
                        String[] norm_max_room = norm_max_str.split("-",2);
                        norm_max = Integer.parseInt(norm_max_room[1]);
                    }else{
                        norm_max = Integer.parseInt(norm_max_str);
                    }

                } else if (code == 0) {
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else
                    User_Servise.UserCodeMsgToPage(this, code, this);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_Reservation(JSONObject jsonObject)
    {
        try {
            String code_name = jsonObject.getString("code_name");
            if (code_name.equals("TeaRoom_Reservation"))
            {
                int code = jsonObject.getInt("code");
                if (code == 1)
                {
                    Toast.makeText(this, "茶室预约成功", Toast.LENGTH_SHORT).show();
                    // Closes the screen only on code 1; on other codes the form stays open for
                    // another try.
                    finish();
                } else if (code == 0) {
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else
                    User_Servise.UserCodeMsgToPage(this, code, this);
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_List_All(JSONObject jsonObject)
    {
        try {
            String code_name = jsonObject.getString("code_name");
            if (code_name.equals("TeaRoom_List_All"))
            {
                int code = jsonObject.getInt("code");
                if (code == 1)
                {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // "data" is an array of groups, and each group is an array of rooms with the
                    // same norm.
                    norm_first = new String[jsonArray.length()];
                    for(int i=0;i<jsonArray.length();i++)
                    {
                        HashMap<String,Object> hashMap = new HashMap<>();
                        JSONArray jsonArray_room = jsonArray.getJSONArray(i);
                        // The first room of a group supplies the norm label for the whole group,
                        // so a group must hold at least one room.
                        JSONObject jsonObject_room = jsonArray_room.getJSONObject(0);
                        norm_first[i] = jsonObject_room.getString("norm");
                        // Each row maps "norm_first" to the label and "same_norm_room_arrylist" to
                        // the group's full room array, so data with two groups adds two rows.
                        hashMap.put("norm_first",norm_first[i]);
                        hashMap.put("same_norm_room_arrylist",jsonArray_room);
                        list_first.add(hashMap);
                    }
                    // Rows are appended rather than replaced, so clearing the list is left to the
                    // dialog open and refresh paths.
                    mTeaRoomReservationAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else
                    User_Servise.UserCodeMsgToPage(this, code, this);
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Lists SMS templates in pages of 10, filtered by a status tab, and lets the user add, edit,
 * delete, toggle or pick a template. Requests go out through Wode_Servise, and their results come
 * back as JSONObject events on EventBus. Three subscribers each act only on their own code_name.
 * The fields status and pageNum hold the current tab and page. Every tab switch, pull refresh,
 * restart or delete clears list and requests page 1, while scrolling to the end asks for the next
 * page and appends it; WhichCate, computed from the injected MasterStatus and SlaveStatus, decides
 * which templates are kept by cate.
 */
package com.lanmenix;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.lanmenix.DuanXinAdapter.TempleteListAdapter;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class wode_duanxin_newsms_templete_main extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by ARouter.inject in onCreate. A row tap only posts the chosen template back when
     * this equals "wode_duanxin_newsms".
     */
    @Autowired(name = "WhereCome")
    String WhereCome = "";
    /**
     * Together with SlaveStatus, this feeds WhichCate and is forwarded unchanged to the
     * add-template screen.
     */
    @Autowired
    int MasterStatus ;
    @Autowired
    int SlaveStatus ;

    private TextView tv_all, tv_underReview, tv_reviewFailure, tv_reviewSucess;
    private RelativeLayout bt_all, bt_underReview, bt_reviewFailure, bt_reviewSucess;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Rows shown by the adapter, one map per template with keys id, temp_id, title, content,
     * reason, status, is_open and cate. The status value is stored as a String and the other
     * numbers as Integer, so readers go through String.valueOf before comparing or parsing.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private TempleteListAdapter mTempleteListAdapter = new TempleteListAdapter(this, list);
    private RecyclerViewNoBugLinearLayoutManager LayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
    /**
     * True from the moment a next-page request is sent until a list response with any code
     * arrives, so repeated scroll events at the bottom send one request, not many.
     */
    private boolean isLoading;
    /**
     * The page number is 1-based and is sent with each list request. It is set back to 1 whenever
     * list is cleared.
     */
    private int pageNum = 1;
    /**
     * Filter sent to the server: 3 for the bt_all tab, 1 for bt_reviewSucess, 0 for bt_underReview
     * and 2 for bt_reviewFailure.
     */
    private int status;
    /**
     * Read once in onCreate from the "data" preferences, and null if no Token was saved there.
     */
    private String Token ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_duanxin_newsms_templete_main);
        // Registered before any request goes out, so the first list response has a subscriber. It
        // is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Injection must run before the add button or WhichCate read MasterStatus and SlaveStatus.
        ARouter.getInstance().inject(this);

        setTitle("短信模板");

        isShowRightView("新建模板",true);
        setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {
                // The add screen opens only when the auth check for this operation returns 1; any
                // other result makes the click do nothing.
                if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title129)) == 1){
                    ARouter.getInstance()
                            .build("/wode/duanxin/newsms/templete/add")
                            .withInt("MasterStatus",MasterStatus)
                            .withInt("SlaveStatus",SlaveStatus)
                            .navigation();
                }

            }
        });

        // Must be read before the first list request below, which passes it along.
        Token = getSharedPreferences("data", Context.MODE_PRIVATE).getString("Token", null);

        initView();

        // Same starting state as the bt_all tab: all statuses, first page, only the all label
        // selected.
        status = 3;
        pageNum = 1;
        tv_all.setSelected(true);
        tv_reviewFailure.setSelected(false);
        tv_reviewSucess.setSelected(false);
        tv_underReview.setSelected(false);
        Wode_Servise.SMS_TempleteList(this,pageNum,10,status,Token);
    }

    /**
     * Finds the views and wires every listener. onCreate calls it before setting tab labels or
     * sending the first request, since both need these views.
     */
    private void initView() {

        tv_all = findViewById(R.id.tv_all);
        bt_all = findViewById(R.id.bt_all);
        bt_all.setOnClickListener(this);
        tv_underReview = findViewById(R.id.tv_underReview);
        bt_underReview = findViewById(R.id.bt_underReview);
        bt_underReview.setOnClickListener(this);
        tv_reviewFailure = findViewById(R.id.tv_reviewFailure);
        bt_reviewFailure = findViewById(R.id.bt_reviewFailure);
        bt_reviewFailure.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
        tv_reviewSucess = findViewById(R.id.tv_reviewSucess);
        bt_reviewSucess = findViewById(R.id.bt_reviewSucess);
        bt_reviewSucess.setOnClickListener(this);

        // Posted so that it runs after the layout pass. The spinner stays on until a list
        // response turns it off.
        mSwipeRefreshLayout.post(new Runnable() {//下拉刷新
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first is needed because the list handler appends. Without it, page 1
                // would be added after the rows already shown.
                list.clear();
                mTempleteListAdapter.notifyDataSetChanged();

                pageNum = 1;
                Wode_Servise.SMS_TempleteList(wode_duanxin_newsms_templete_main.this,pageNum,10,status,Token);
            }
        });

        mRecyclerView.setLayoutManager(LayoutManager);
        mRecyclerView.setAdapter(mTempleteListAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires when the last row is visible. For example, with 10 rows
                // findLastVisibleItemPosition returns 9, and 9 + 1 equals 10, so pageNum goes from
                // 1 to 2 and page 2 is requested.
                if (LayoutManager.findLastVisibleItemPosition() + 1 == mTempleteListAdapter.getItemCount()) {
                    // While a pull refresh is pending, no further page is requested, so a refresh
                    // reply and a next-page reply are not both appended.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mTempleteListAdapter.notifyItemRemoved(mTempleteListAdapter.getItemCount());
                        return;
                    }

                    if (!isLoading) {
                        isLoading = true;
                        // Raised before the request is sent, so the request carries the new page
                        // number.
                        pageNum ++;
                        Wode_Servise.SMS_TempleteList(wode_duanxin_newsms_templete_main.this,pageNum,10,status,Token);
                    }

                }
            }
        });

        //编辑模板
        mTempleteListAdapter.setOnItemBianJiListener(new TempleteListAdapter.OnItemBianJiListener() {
            @Override
            public void onBianJiClick(int position) {
                // Passes the row's fields to the edit screen. The id, cate and status values are
                // parsed back to int, so a non-numeric value in any of them throws
                // NumberFormatException here.
                ARouter.getInstance()
                        .build("/wode/duanxin/newsms/templete/edit")
                        .withInt("templeteId",Integer.parseInt(String.valueOf(list.get(position).get("id"))))
                        .withString("title",String.valueOf(list.get(position).get("title")))
                        .withString("content",String.valueOf(list.get(position).get("content")))
                        .withString("reason",String.valueOf(list.get(position).get("reason")))
                        .withInt("cate",Integer.parseInt(String.valueOf(list.get(position).get("cate"))))
                        .withInt("status",Integer.parseInt(String.valueOf(list.get(position).get("status"))))
                        .navigation();
            }
        });

        //群发模板
        mTempleteListAdapter.setOnItemQunFaListener(new TempleteListAdapter.OnItemQunFaListener() {
            @Override
            public void onQunFaClick(int position) {
                // Opens the send screen with this template's id and content, then closes this
                // screen.
                ARouter.getInstance()
                        .build("/wode/duanxin/newsms")
                        .withInt("temp_id",Integer.parseInt(String.valueOf(list.get(position).get("id"))))
                        .withString("temp_content",String.valueOf(list.get(position).get("content")))
                        .navigation();
                finish();
            }
        });

        //删除模板
        mTempleteListAdapter.setOnItemDeleteListener(new TempleteListAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                // Only sends the request. The row disappears when the delete response clears list
                // and reloads page 1.
                Wode_Servise.SMS_Templete_Delete(
                        wode_duanxin_newsms_templete_main.this, Integer.parseInt(String.valueOf(list.get(position).get("id")))
                );
            }
        });

        //item点击发送数据给短信新建类
        mTempleteListAdapter.setOnItemClickListener(new TempleteListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Picking works only when a WhereCome was passed. The row's status must be "1" and
                // its cate "1", otherwise a toast says which check failed; a WhereCome other than
                // "wode_duanxin_newsms" makes the tap do nothing.
                if (!TextUtils.isEmpty(WhereCome)){
                    if (String.valueOf(list.get(position).get("status")).equals("1")){
                        if (WhereCome.equals("wode_duanxin_newsms")){
                            if (String.valueOf(list.get(position).get("cate")).equals("1")){
                                JSONObject mJsonObject = new JSONObject();
                                try {
                                    mJsonObject.put("id",Integer.parseInt(String.valueOf(list.get(position).get("id"))));
                                    mJsonObject.put("temp_content",String.valueOf(list.get(position).get("content")));
                                    mJsonObject.put("WhereCome","wode_duanxin_newsms_templete_main");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // This activity's own subscribers also receive this object. It has
                                // no code_name, so their getString call throws JSONException,
                                // which they catch.
                                EventBus.getDefault().post(mJsonObject);
                                finish();
                            } else {
                                ShowToast("该模板类型不可人为发送");
                            }
                        }
                    } else {
                        ShowToast("模板审核状态异常");
                    }
                }

            }
        });

        //开关短信功能
        mTempleteListAdapter.setOnItemSwitchListener(new TempleteListAdapter.OnItemSwitchListener() {
            @Override
            public void onItemSwitch(int position,int is_open) {
                // The row is changed and redrawn before the request is sent. The switch response
                // only shows a toast and leaves list as it is.
                list.get(position).put("is_open",is_open);
                mTempleteListAdapter.notifyDataSetChanged();
                Wode_Servise.SMS_TempleteSwitch(wode_duanxin_newsms_templete_main.this,Integer.parseInt(String.valueOf(list.get(position).get("id"))),is_open,Token);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tab clears list, sets its own status and page 1, marks only its own label selected,
        // then requests the first page.
        int id = v.getId();
        if (id == R.id.bt_all) {
            list.clear();
            mTempleteListAdapter.notifyDataSetChanged();

            status = 3;
            pageNum = 1;
            tv_all.setSelected(true);
            tv_reviewFailure.setSelected(false);
            tv_reviewSucess.setSelected(false);
            tv_underReview.setSelected(false);
            Wode_Servise.SMS_TempleteList(this,pageNum,10,status,Token);
        } else if (id == R.id.bt_reviewSucess) {
            list.clear();
            mTempleteListAdapter.notifyDataSetChanged();

            status = 1;
            pageNum = 1;
            tv_all.setSelected(false);
            tv_reviewFailure.setSelected(false);
            tv_reviewSucess.setSelected(true);
            tv_underReview.setSelected(false);
            Wode_Servise.SMS_TempleteList(this,pageNum,10,status,Token);
        } else if (id == R.id.bt_underReview) {
            list.clear();
            mTempleteListAdapter.notifyDataSetChanged();

            status = 0;
            pageNum = 1;
            tv_all.setSelected(false);
            tv_reviewFailure.setSelected(false);
            tv_reviewSucess.setSelected(false);
            tv_underReview.setSelected(true);
            Wode_Servise.SMS_TempleteList(this,pageNum,10,status,Token);
        } else if (id == R.id.bt_reviewFailure) {
            list.clear();
            mTempleteListAdapter.notifyDataSetChanged();

            status = 2;
            pageNum = 1;
            tv_all.setSelected(false);
            tv_reviewFailure.setSelected(true);
            tv_reviewSucess.setSelected(false);
            tv_underReview.setSelected(false);
            Wode_Servise.SMS_TempleteList(this,pageNum,10,status,Token);
        }
    }

    @Override
    protected void onRestart() {
        // Each return to this screen, such as coming back from the add or edit screen, resets to
        // the all tab and reloads page 1. Any later pages loaded by scrolling are dropped.
        super.onRestart();
        list.clear();
        mTempleteListAdapter.notifyDataSetChanged();

        status = 3;
        pageNum = 1;
        tv_all.setSelected(true);
        tv_reviewFailure.setSelected(false);
        tv_reviewSucess.setSelected(false);
        tv_underReview.setSelected(false);
        Wode_Servise.SMS_TempleteList(this,pageNum,10,status,Token);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
        判断短信模板类型
     */
    private int WhichCate(){
        // Maps the two injected statuses to a filter mode. Both in {0, 2} gives 0, both 1 gives 1,
        // only MasterStatus 1 gives 2, and only SlaveStatus 1 gives 3. Any other value leaves b at
        // 0. For example, MasterStatus 1 with SlaveStatus 2 gives 2, and MasterStatus 1 with
        // SlaveStatus 5 gives 0.
        int b = 0;
        if (MasterStatus == 0 || MasterStatus == 2){
            if (SlaveStatus == 0 || SlaveStatus == 2){
                b = 0;
            } else if (SlaveStatus == 1){
                b = 3;
            }
        } else if (MasterStatus == 1){
            if (SlaveStatus == 0 || SlaveStatus == 2){
                b = 2;
            } else if (SlaveStatus == 1){
                b = 1;
            }
        }
        return b;
    }

    /**
     *  短信模板列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMS_TempleteList(JSONObject mJsonObject){
        try {
            // Every JSONObject posted on the bus reaches all three subscribers, so each one acts
            // only when the code_name matches its own request.
            if (mJsonObject.getString("code_name").equals("SMS_TempleteList")){
                int code = mJsonObject.getInt("code");
                if (code == 1){
                    JSONArray jsonArray = mJsonObject.getJSONArray("data");
                    for (int i = 0 ; i < jsonArray.length(); i++){
                        // Mode 0 keeps no rows, 1 keeps every row, 2 keeps rows whose cate is not
                        // 1, and 3 keeps only rows with cate 1. The page still counts as loaded,
                        // so in mode 2 a page of ten cate-1 rows adds nothing.
                        if (WhichCate() != 0){
                            if (WhichCate() == 1){
                                HashMap<String, Object> item = new HashMap<>();
                                item.put("id",jsonArray.getJSONObject(i).getInt("id"));
                                item.put("temp_id",jsonArray.getJSONObject(i).getInt("temp_id"));
                                item.put("title",jsonArray.getJSONObject(i).getString("title"));
                                item.put("content",jsonArray.getJSONObject(i).getString("content"));
                                item.put("reason",jsonArray.getJSONObject(i).getString("reason"));
                                item.put("status",jsonArray.getJSONObject(i).getString("status"));
                                item.put("is_open",jsonArray.getJSONObject(i).getInt("is_open"));
                                item.put("cate",jsonArray.getJSONObject(i).getInt("cate"));
                                list.add(item);
                            } else if (WhichCate() == 2){
                                if (jsonArray.getJSONObject(i).getInt("cate") != 1){
                                    HashMap<String, Object> item = new HashMap<>();
                                    item.put("id",jsonArray.getJSONObject(i).getInt("id"));
                                    item.put("temp_id",jsonArray.getJSONObject(i).getInt("temp_id"));
                                    item.put("title",jsonArray.getJSONObject(i).getString("title"));
                                    item.put("content",jsonArray.getJSONObject(i).getString("content"));
                                    item.put("reason",jsonArray.getJSONObject(i).getString("reason"));
                                    item.put("status",jsonArray.getJSONObject(i).getString("status"));
                                    item.put("is_open",jsonArray.getJSONObject(i).getInt("is_open"));
                                    item.put("cate",jsonArray.getJSONObject(i).getInt("cate"));
                                    list.add(item);
                                }
                            } else if (WhichCate() == 3){
                                if (jsonArray.getJSONObject(i).getInt("cate") == 1){
                                    HashMap<String, Object> item = new HashMap<>();
                                    item.put("id",jsonArray.getJSONObject(i).getInt("id"));
                                    item.put("temp_id",jsonArray.getJSONObject(i).getInt("temp_id"));
                                    item.put("title",jsonArray.getJSONObject(i).getString("title"));
                                    item.put("content",jsonArray.getJSONObject(i).getString("content"));
                                    item.put("reason",jsonArray.getJSONObject(i).getString("reason"));
                                    item.put("status",jsonArray.getJSONObject(i).getString("status"));
                                    item.put("is_open",jsonArray.getJSONObject(i).getInt("is_open"));
                                    item.put("cate",jsonArray.getJSONObject(i).getInt("cate"));
                                    list.add(item);
                                }
                            }
                        }
                    }
                    // Reached only after every row in the page has been read. Turning off the
                    // spinner and isLoading here lets the next pull or scroll send a new request.
                    mTempleteListAdapter.notifyDataSetChanged();
                    mSwipeRefreshLayout.setRefreshing(false);
                    isLoading = false;
                } else {
                    // On any error code the spinner and isLoading are cleared as well, so paging
                    // can be retried. Code 0 shows the server's msg, 404 shows a no-network toast,
                    // and any other code goes to User_Servise.UserCodeMsgToPage.
                    mSwipeRefreshLayout.setRefreshing(false);
                    isLoading = false;
                    if (code == 0) {
                        Toast.makeText(this, mJsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        if (code == 404){
                            Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                        } else {
                            User_Servise.UserCodeMsgToPage(this, code,this);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *  短信状态切换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMS_TempleteSwitch(JSONObject mJsonObject){
        try {
            // Acts only on the reply to SMS_TempleteSwitch and ignores the list and delete
            // replies.
            if (mJsonObject.getString("code_name").equals("SMS_TempleteSwitch")){
                int code = mJsonObject.getInt("code");
                if (code == 1){
                    // Success only confirms the change, since the row was already updated when the
                    // switch was used.
                    ShowToast("操作成功");
                } else {
                    // Uses the same code 0, 404 and other-code handling as the list reply, without
                    // touching the spinner or isLoading.
                    if (code == 0) {
                        Toast.makeText(this, mJsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        if (code == 404){
                            Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                        } else {
                            User_Servise.UserCodeMsgToPage(this, code,this);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *  删除短信模板
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMS_Templete_Delete(JSONObject mJsonObject){
        try {
            if (mJsonObject.getString("code_name").equals("SMS_Templete_Delete")){
                int code = mJsonObject.getInt("code");
                if (code == 1){
                    ShowToast("删除成功");

                    // A delete made while later pages are shown also returns to page 1, so rows
                    // loaded by scrolling are dropped.
                    list.clear();
                    mTempleteListAdapter.notifyDataSetChanged();
                    pageNum = 1;
                    // After a delete, the list is cleared and page 1 of the selected status is
                    // reloaded.
                    Wode_Servise.SMS_TempleteList(this,1,10,status,Token);
                } else {
                    // Error codes leave list unchanged and are handled as in the list reply.
                    if (code == 0) {
                        Toast.makeText(this, mJsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        if (code == 404){
                            Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                        } else {
                            User_Servise.UserCodeMsgToPage(this, code,this);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



}

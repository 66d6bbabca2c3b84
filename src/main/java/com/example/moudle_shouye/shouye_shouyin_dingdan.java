/*
 * Shows a paged list of cash-register orders, filtered by a status tab from 1 to 7 and an optional
 * search text. Every load goes through Home_Servise.CheckOut_Order_List. Its replies arrive as
 * EventBus JSONObject events in onCheckOut_Order_List, which appends rows to the list that
 * OrderListAdapter displays. Tabs, pull-to-refresh, load-more, search and order cancelling all
 * share checkMemory, Status and pageNum: each either resets pageNum to 1 and clears the list, or
 * advances pageNum. The activity registers for events in onCreate and onRestart and unregisters in
 * onStop, so replies posted while it is stopped are not delivered to it.
 */
package com.example.moudle_shouye;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.Cash_Register_RecycleView_Adapter.OrderListAdapter;
import com.obvidex.lib_base.tools.div;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_icon.Dialog.SignOutDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the back button, the search icon and the seven tab buttons.
 * Adapter row actions and the search text button use their own anonymous listeners.
 */
public class shouye_shouyin_dingdan extends BaseActivity implements View.OnClickListener {



    private RelativeLayout tv_fanhui;
    private ImageView img_search;
    private TextView tv_quanbu;
    private RelativeLayout bt_quanbu;
    private TextView tv_daifahuo;
    private RelativeLayout bt_daifahuo;
    private TextView tv_dingdanquxiao;
    private RelativeLayout bt_dingdanquxiao;
    private TextView tv_guadan;
    private RelativeLayout bt_guadan;
    private TextView tv_weifukuan;
    private RelativeLayout bt_weifukuan;
    private TextView tv_fukuanchenggong;
    private RelativeLayout bt_fukuanchenggong;
    private TextView tv_debt;
    private RelativeLayout bt_debt;
    private SwipeRecyclerView mSwipeRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RelativeLayout layout_re1;
    private TextView tv_sousuo;
    private EditText et_sousuo;
    /**
     * ARouter injects this by the key "checkMemory". It stays 1 when the caller passes nothing. It
     * picks the starting tab and is updated on every tab click, so onRestart can reselect the same
     * tab. A value outside 1 to 7 selects no tab and sends no request.
     */
    @Autowired(name = "checkMemory")
    int checkMemory = 1;


    private TextView tv_quanbuBottom;
    private TextView tv_daifahuoBottom;
    private TextView tv_dingdanquxiaoBottom;
    private TextView tv_guadanBottom;
    private TextView tv_weifukuanBottom;
    private TextView tv_fukuanchenggongBottom;
    private TextView tv_debtBottom;


    /**
     * Each row is a map filled in onCheckOut_Order_List. The adapter receives this same list
     * object when it is built, so every clear or add here must be followed by notifyDataSetChanged
     * for the screen to match.
     */
    private ArrayList<HashMap<String,Object>> list=new ArrayList<>();
    private OrderListAdapter mOrderListAdapter = new OrderListAdapter(this,list);

    /**
     * One-based page index. Every request asks for 10 rows, so pageNum 3 asks for the third block
     * of 10.
     */
    private int pageNum = 1;
    /**
     * Read from SharedPreferences "data" and null if it was never stored. Only the cancel request
     * sends it.
     */
    private String Token;
    /**
     * The status filter sent by refresh, load-more, search and cancel. Every assignment in this
     * class sets it to the same value as checkMemory.
     */
    private int Status=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_shouyin_dingdan);
        // Must run before checkMemory is read below, otherwise the default of 1 would always win.
        ARouter.getInstance().inject(this);
        // Registered before OnStatus sends the first request, so the reply reaches the subscriber
        // methods below.
        EventBus.getDefault().register(this);

        isShowTitleLayout(false);
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        Token=sharedPreferences.getString("Token",null);




        initView();

        //1全部 2待付款 3挂单 4待发货 5订单取消 6付款成功 7挂账
        if(checkMemory==1){
            Status=1;

            OnStatus(1);
        }else if(checkMemory==2){
            Status=2;

            OnStatus(2);
        }else if(checkMemory==3){
            Status=3;
            OnStatus(3);
        }else if(checkMemory==4){
            Status=4;
            OnStatus(4);
        }else if(checkMemory==5){
            Status=5;
            OnStatus(5);
        }else if(checkMemory==6){
            Status=6;
            OnStatus(6);
        }else if(checkMemory==7){
            Status=7;
            OnStatus(7);
        }
    }

    private void initView() {
        //返回按钮
        tv_fanhui = (RelativeLayout) findViewById(R.id.tv_fanhui);
        tv_fanhui.setOnClickListener(this);
        //查询
        img_search = (ImageView) findViewById(R.id.img_search);
        img_search.setOnClickListener(this);
        //全部按钮
        tv_quanbu = (TextView) findViewById(R.id.tv_quanbu);
        bt_quanbu = (RelativeLayout) findViewById(R.id.bt_quanbu);
        bt_quanbu.setOnClickListener(this);
        //待发货
        tv_daifahuo = (TextView) findViewById(R.id.tv_daifahuo);
        bt_daifahuo = (RelativeLayout) findViewById(R.id.bt_daifahuo);
        bt_daifahuo.setOnClickListener(this);
        //订单取消
        tv_dingdanquxiao = (TextView) findViewById(R.id.tv_dingdanquxiao);
        bt_dingdanquxiao = (RelativeLayout) findViewById(R.id.bt_dingdanquxiao);
        bt_dingdanquxiao.setOnClickListener(this);
        //挂单
        tv_guadan = (TextView) findViewById(R.id.tv_guadan);
        bt_guadan = (RelativeLayout) findViewById(R.id.bt_guadan);
        bt_guadan.setOnClickListener(this);
        //待付款
        tv_weifukuan = (TextView) findViewById(R.id.tv_weifukuan);
        bt_weifukuan = (RelativeLayout) findViewById(R.id.bt_weifukuan);
        bt_weifukuan.setOnClickListener(this);
        //付款成功
        tv_fukuanchenggong = (TextView) findViewById(R.id.tv_fukuanchenggong);
        bt_fukuanchenggong = (RelativeLayout) findViewById(R.id.bt_fukuanchenggong);
        bt_fukuanchenggong.setOnClickListener(this);

        tv_debt = (TextView) findViewById(R.id.tv_debt);
        bt_debt = (RelativeLayout) findViewById(R.id.bt_debt);
        bt_debt.setOnClickListener(this);


        mSwipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.mSwipeRecyclerView);
        mSmartRefreshLayout=(SmartRefreshLayout)findViewById(R.id.mSmartRefreshLayout);

        layout_re1=(RelativeLayout)findViewById(R.id.layout_re1);
        tv_sousuo=(TextView)findViewById(R.id.tv_sousuo);
        et_sousuo=(EditText)findViewById(R.id.et_sousuo);


        tv_quanbuBottom=(TextView)findViewById(R.id.tv_quanbuBottom);
        tv_weifukuanBottom=(TextView)findViewById(R.id.tv_weifukuanBottom);
        tv_guadanBottom=(TextView)findViewById(R.id.tv_guadanBottom);
        tv_daifahuoBottom=(TextView)findViewById(R.id.tv_daifahuoBottom);
        tv_dingdanquxiaoBottom=(TextView)findViewById(R.id.tv_dingdanquxiaoBottom);
        tv_debtBottom=(TextView)findViewById(R.id.tv_debtBottom);
        tv_fukuanchenggongBottom=(TextView)findViewById(R.id.tv_fukuanchenggongBottom);






        // The activity's own title bar is hidden above, so the top bar is pushed below the status
        // bar by its height, with a 30 px right margin. The cast requires layout_re1's parent to
        // be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout_re1.getLayoutParams();
        params.setMargins(0,getStatusBarHeight(),30,0);//4个参数按顺序分别是左上右下
        layout_re1.setLayoutParams(params);


        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRecyclerView.setAdapter(mOrderListAdapter);



        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh empties the list, resets to page 1 and requests again with the current
        // Status and search text. finishRefresh(1000) closes the header after one second, whether
        // or not the reply has arrived.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                list.clear();
                mOrderListAdapter.notifyDataSetChanged();
                pageNum=1;
                Home_Servise.CheckOut_Order_List(shouye_shouyin_dingdan.this,pageNum,10, Status,et_sousuo.getText().toString().trim());
                refreshLayout.finishRefresh(1000);
            }
        });
        // Load-more increments pageNum before requesting, and the subscriber appends the returned
        // rows after the existing ones. Starting from page 1, two pulls request page 3. The footer
        // closes after one second, independent of the reply.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                Home_Servise.CheckOut_Order_List(shouye_shouyin_dingdan.this,pageNum,10, Status,et_sousuo.getText().toString().trim());
                refreshLayout.finishLoadMore(1000);
            }
        });

        //列表点击
        mOrderListAdapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The row's id is stored as an Integer, so String.valueOf followed by parseInt
                // yields the same number for the detail route.
                ARouter.getInstance().build("/shouye/shouyin/dingdan/msg")
                        .withInt("orderId",Integer.parseInt(String.valueOf(list.get(position).get("id"))))
                        .navigation();
            }
        });
        //取消订单
        mOrderListAdapter.setOnItemQuXiaoDingDanListener(new OrderListAdapter.OnItemQuXiaoDingDanListener() {
            @Override
            public void onQuXiaoDingDanClick(int position) {



                // Asks for confirmation before cancelling. The cancel button only closes the
                // dialog.
                SignOutDialog dialog = new SignOutDialog(shouye_shouyin_dingdan.this, R.style.CommonDialog);
                dialog.setTitle("取消订单");
                dialog.setMessage("是否确认取消订单");
                dialog.setCancel("取消", new SignOutDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {

                        dialog.dismiss();
                    }
                });
                dialog.setConfirm("确认", new SignOutDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // position is the one captured from the adapter callback, and it indexes
                        // the list as it stands when the user confirms. The page 1 reload below is
                        // sent right after the cancel request, without waiting for
                        // onCheckOut_Order_Cancle to receive the cancel reply.
                        Home_Servise.CheckOut_Order_Cancle(shouye_shouyin_dingdan.this,Integer.parseInt(String.valueOf(list.get(position).get("id"))),Token);
                        list.clear();
                        mOrderListAdapter.notifyDataSetChanged();
                        pageNum = 1;
                        Home_Servise.CheckOut_Order_List(shouye_shouyin_dingdan.this,pageNum,10, Status,et_sousuo.getText().toString().trim());
                        dialog.dismiss();
                    }
                });
                dialog.show();





            }
        });

        //收款
        mOrderListAdapter.setOnItemShouKuanListener(new OrderListAdapter.OnItemShouKuanListener() {
            @Override
            public void onShouKuanClick(int position) {
                ARouter.getInstance().build("/shouye/shouyin/jiesuan/ziti_main")
                        .withInt("orderId",Integer.parseInt(String.valueOf(list.get(position).get("id"))))
                        .navigation();
            }
        });
        //发货
        mOrderListAdapter.setOnItemFaHuoListener(new OrderListAdapter.OnItemFaHuoListener() {
            @Override
            public void onFaHuoClick(int position) {
                // Shipping opens the same order detail route as a plain row tap, passing only the
                // order id.
                ARouter.getInstance().build("/shouye/shouyin/dingdan/msg")
                        .withInt("orderId",Integer.parseInt(String.valueOf(list.get(position).get("id"))))
                        .navigation();
            }
        });

        //取单
        mOrderListAdapter.setOnItemQuDanListener(new OrderListAdapter.OnItemQuDanListener() {
            @Override
            public void onQuDanClick(int position) {
                // Taking the order opens the main checkout page with the order id and number.
                // WhereCome "qudan" tells that page where the order came from.
                ARouter.getInstance().build("/shouye/shouyin/main")
                        .withInt("orderId",Integer.parseInt(String.valueOf(list.get(position).get("id"))))
                        .withString("order_no",String.valueOf(list.get(position).get("order_no")))
                        .withString("WhereCome", "qudan")
                        .navigation();
            }
        });

        //还款

        mOrderListAdapter.setOnItemDebtListener(new OrderListAdapter.OnItemDebtListener() {
            @Override
            public void onDebtClick(int position) {



                // Repayment passes status 1, the order and customer ids, the order number and
                // arrears_amount. arrears_amount is the Long stored in the row and goes through a
                // string back to a long.
                ARouter.getInstance().build("/shouye/debt/repayment/main")
                        .withInt("status",1)
                        .withInt("order_id",Integer.parseInt(String.valueOf(list.get(position).get("id"))))
                        .withInt("customerId",Integer.parseInt(String.valueOf(list.get(position).get("customer_id"))))//挂账客户id
                        .withLong("arrearsAmount", Long.parseLong(String.valueOf(list.get(position).get("arrears_amount"))))//挂账金额
                        .withString("order_no",String.valueOf(list.get(position).get("order_no")))
                        .navigation();
            }
        });

        // The search text button does the same as the search icon. It restarts from page 1 with
        // the trimmed search text and the current Status.
        tv_sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.clear();
                pageNum=1;
                mOrderListAdapter.notifyDataSetChanged();
                Home_Servise.CheckOut_Order_List(shouye_shouyin_dingdan.this,pageNum,10, Status, et_sousuo.getText().toString().trim());
            }
        });








    }





    @Override
    public void onClick(View v) {
        // The branches are checked by view id. An id that matches none of them is ignored.
        int id = v.getId();
        if (id == R.id.tv_fanhui) {
            finish();
        } else if (id == R.id.img_search) {
            list.clear();
            pageNum=1;
            mOrderListAdapter.notifyDataSetChanged();
            Home_Servise.CheckOut_Order_List(shouye_shouyin_dingdan.this,pageNum,10, Status, et_sousuo.getText().toString().trim());


        } else if (id == R.id.bt_quanbu) {//全部
            // Each tab sets checkMemory and Status to its number before OnStatus reloads. Tabs map
            // to numbers like this: all 1, unpaid 2, pending 3, to ship 4, cancelled 5, paid 6,
            // debt 7.
            checkMemory=1;
            Status=1;


            OnStatus(1);

        } else if (id == R.id.bt_daifahuo) {//待发货
            checkMemory=4;
            Status=4;

            OnStatus(4);

        } else if (id == R.id.bt_dingdanquxiao) {//订单取消
            checkMemory=5;
            Status=5;

            OnStatus(5);

        } else if (id == R.id.bt_guadan) {//挂单
            checkMemory=3;
            Status=3;

            OnStatus(3);

        } else if (id == R.id.bt_weifukuan) {//待付款
            checkMemory=2;
            Status=2;

            OnStatus(2);
        } else if (id == R.id.bt_fukuanchenggong) {//付款成功
            checkMemory=6;
            Status=6;

            OnStatus(6);
        } else if (id == R.id.bt_debt) {
            checkMemory=7;
            Status=7;

            OnStatus(7);
        }

    }

    /**
     * First clears the highlight and underline of all seven tabs, then marks only the tab matching
     * status, and finally reloads page 1. The request uses the parameter, not the Status field, so
     * callers set both first to keep later refresh and load-more on the same filter.
     */
    private void OnStatus(int status) {

        tv_quanbu.setSelected(false);
        tv_weifukuan.setSelected(false);
        tv_guadan.setSelected(false);

        tv_fukuanchenggong.setSelected(false);
        tv_daifahuo.setSelected(false);

        tv_dingdanquxiao.setSelected(false);


        tv_debt.setSelected(false);

        tv_daifahuoBottom.setVisibility(View.GONE);
        tv_quanbuBottom.setVisibility(View.GONE);
        tv_weifukuanBottom.setVisibility(View.GONE);
        tv_guadanBottom.setVisibility(View.GONE);
        tv_dingdanquxiaoBottom.setVisibility(View.GONE);
        tv_debtBottom.setVisibility(View.GONE);
        tv_fukuanchenggongBottom.setVisibility(View.GONE);


        if (status == 1) {
            tv_quanbu.setSelected(true);
            tv_quanbuBottom.setVisibility(View.VISIBLE);
        }else if (status == 2) {
            tv_weifukuan.setSelected(true);
            tv_weifukuanBottom.setVisibility(View.VISIBLE);
        } else if (status == 3) {
            tv_guadan.setSelected(true);
            tv_guadanBottom.setVisibility(View.VISIBLE);
        } else if (status == 4) {
            tv_daifahuo.setSelected(true);
            tv_daifahuoBottom.setVisibility(View.VISIBLE);
        } else if (status == 5) {
            tv_dingdanquxiao.setSelected(true);
            tv_dingdanquxiaoBottom.setVisibility(View.VISIBLE);
        } else if (status == 6) {
            tv_fukuanchenggong.setSelected(true);
            tv_fukuanchenggongBottom.setVisibility(View.VISIBLE);
        }else if (status == 7) {
            tv_debt.setSelected(true);
            tv_debtBottom.setVisibility(View.VISIBLE);
        }

        // Clearing and notifying before the request ensures rows from the previous tab are gone
        // before the new page is appended.
        list.clear();
        pageNum=1;
        mOrderListAdapter.notifyDataSetChanged();
        Home_Servise.CheckOut_Order_List(shouye_shouyin_dingdan.this,pageNum,10, status, et_sousuo.getText().toString().trim());
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters here because onRestart registers again. Registering twice without this would
        // make EventBus throw.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        // Runs when the user returns from the detail, checkout or repayment screens. It reloads
        // the current tab from page 1 with the same mapping as onCreate, only checked in a
        // different order.
        super.onRestart();

        EventBus.getDefault().register(this);
        if(checkMemory==1){
            Status=1;

            OnStatus(1);
        }else if(checkMemory==5){
            Status=5;

            OnStatus(5);
        }else if(checkMemory==4){
            Status=4;

            OnStatus(4);
        }else if(checkMemory==3){
            Status=3;

            OnStatus(3);
        }else if(checkMemory==2){
            Status=2;

            OnStatus(2);
        }else if(checkMemory==6){
            Status=6;

            OnStatus(6);
        }else if(checkMemory==7){
            Status=7;

            OnStatus(7);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckOut_Order_List(JSONObject jsonObject){
        try {
            if(jsonObject.getString("code_name").equals("CheckOut_Order_List")){
                int code = jsonObject.getInt("code");
                // On code 1, the rows in data are appended to the list. When data is the literal
                // "[]", nothing is parsed, but the adapter is still notified.
                if(code==1){
                    //成功

                    if(!String.valueOf(jsonObject.get("data")).equals("[]")){
                        JSONArray data = jsonObject.getJSONArray("data");
                        // Each order object becomes a map with fixed keys that the adapter and the
                        // click handlers read. If any key is missing or has the wrong type, the
                        // loop stops in the catch block. Rows added before the failure stay in the
                        // list, but the notify call below does not run.
                        for(int i=0;data.length()>i;i++){
                            HashMap<String, Object> objectMap = new HashMap<>();
                            objectMap.put("id",data.getJSONObject(i).getInt("id"));
                            objectMap.put("order_no",data.getJSONObject(i).getString("order_no"));
                            objectMap.put("customer_name",data.getJSONObject(i).getString("customer_name"));
                            objectMap.put("arrears_amount",data.getJSONObject(i).getLong("arrears_amount"));

                            objectMap.put("customer_cate",data.getJSONObject(i).getString("customer_cate"));
                            objectMap.put("customer_id",data.getJSONObject(i).getInt("customer_id"));

                            objectMap.put("created_at",data.getJSONObject(i).getInt("created_at"));
                            objectMap.put("status",data.getJSONObject(i).getInt("status"));

                            objectMap.put("freight_status",data.getJSONObject(i).getInt("freight_status"));
                            objectMap.put("mode",data.getJSONObject(i).getInt("mode"));
                            objectMap.put("image",String.valueOf(data.getJSONObject(i).get("image")));
                            // The raw integer total is passed to div.div with 100.0 and 2, and the
                            // result is stored under "total" for display.
                            objectMap.put("total", div.div(data.getJSONObject(i).getInt("total"),100.0,2));

                            list.add(objectMap);

                        }
                    }

                    mOrderListAdapter.notifyDataSetChanged();
                }else if(code==0){
                    Toast.makeText(shouye_shouyin_dingdan.this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    //失败
                }else if(code==404){
                    Toast.makeText(shouye_shouyin_dingdan.this,"网络未连接",Toast.LENGTH_SHORT).show();
                    //网络断开
                }else{
                    User_Servise.UserCodeMsgToPage(shouye_shouyin_dingdan.this,code,shouye_shouyin_dingdan.this);
                    //未知错误
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckOut_Order_Cancle(JSONObject jsonObject){
        try {
            if(jsonObject.getString("code_name").equals("CheckOut_Order_Cancle")){
                int code = jsonObject.getInt("code");
                // Success uses a fixed text rather than the server's msg. Failure codes follow the
                // same three branches as the list reply.
                if(code==1){

                    Toast.makeText(shouye_shouyin_dingdan.this,"取消订单成功",Toast.LENGTH_SHORT).show();
                    //成功
                }else if(code==0){
                    Toast.makeText(shouye_shouyin_dingdan.this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    //失败
                }else if(code==404){
                    Toast.makeText(shouye_shouyin_dingdan.this,"网络未连接",Toast.LENGTH_SHORT).show();
                    //网络断开
                }else{
                    User_Servise.UserCodeMsgToPage(shouye_shouyin_dingdan.this,code,shouye_shouyin_dingdan.this);
                    //未知错误
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}

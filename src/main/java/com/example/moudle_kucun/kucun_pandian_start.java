/*
 * Shows the item lines of one stock count in two tabs chosen by status_change (0 or 1), and lets
 * the user page through them, search, scan a code, mark single lines and submit the whole count.
 * Every fetch goes through Kucun_Servise with the shared pandianId, Token, status_change and
 * pageNum. The reply arrives later as a JSONObject on the EventBus, where all three subscriber
 * methods receive every posted JSONObject and act only on the one whose code_name matches. A new
 * query clears list and resets pageNum to 1, while load-more increments pageNum and appends. A
 * successful line update reloads page 1, and a successful final submit closes the screen.
 */
package com.example.moudle_kucun;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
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

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_kucun.pandian_adapter_recycleview.PanDianCheckingDetailsAdapter;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_icon.Dialog.SignOutDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class kucun_pandian_start extends BaseActivity implements View.OnClickListener {


    private EditText et_sousuo;
    private RelativeLayout tv_fanhui;
    private TextView textyipan,textweipan;
    private Button bt_tijiao;
    private TextView tv_checkingNum,tv_checkedNum;
    private ImageView img_saoma,img_sousuo;
    private RefreshLayout refreshLayout;
    /**
     * Filled from the Intent extra by ARouter.inject in onCreate; it holds the count id as text
     * and is parsed into pandianId.
     */
    @Autowired
    String pandianid;
    private RecyclerView mRecyclerView;
    private RelativeLayout re_top_re1;
    /**
     * Read from the "data" SharedPreferences in onCreate and sent with each list and final-submit
     * request; it is null if no "Token" entry was stored.
     */
    private String Token;
    private int pandianId;
    /**
     * Tab selector sent with every list request and copied onto each row as "checkstatus": 0 while
     * textweipan is selected, 1 while textyipan is.
     */
    private int status_change=0;
    /**
     * Row models shared with the adapter by reference, so each change here is followed by
     * notifyDataSetChanged, and the positions handed to the item listeners index straight into it.
     */
    private ArrayList<HashMap<String,Object>>list=new ArrayList<>();
    private RecyclerViewNoBugLinearLayoutManager layoutManager = new  RecyclerViewNoBugLinearLayoutManager(this);
    private PanDianCheckingDetailsAdapter mPanDianCheckingDetailsAdapter = new PanDianCheckingDetailsAdapter(this,list);
    /**
     * Page to request next; it is reset to 1 whenever list is cleared and raised only by
     * load-more, so after two load-mores the request asks for page 3.
     */
    private int pageNum=1;
    private int checkingNum;
    private int checkedNum;
    /**
     * Last scanned code, sent in the argument after the search text.
     */
    private String content;
    /**
     * Matched in onActivityResult to pick out the scanner's result.
     */
    private static final int REQUEST_CODE_SCAN=111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_pandian_start);
        // Must run first, because selectfalse and every later request read the views it finds.
        initView();

        // Registered before the first request below, so that request's reply has subscribers to
        // reach.
        EventBus.getDefault().register(this);
        // Fills pandianid, which the parseInt below needs.
        ARouter.getInstance().inject(this);
        isShowTitleLayout(false);
        SharedPreferences share=getSharedPreferences("data", Activity.MODE_PRIVATE);
        Token=share.getString("Token",null);

        // Starts on the textweipan tab, matching status_change's initial 0.
        selectfalse();






        // parseInt needs the extra to be a decimal integer string such as "42"; a null or
        // non-numeric value throws here.
        pandianId=Integer.parseInt(pandianid);
        // First load: page 1 with no search text and no scanned code, for the tab in
        // status_change.
        Kucun_Servise.PanDian_Unfinished_Details(kucun_pandian_start.this,pandianId,"","",status_change,pageNum,10,Token);
    }

    private void initView() {
        et_sousuo=findViewById(R.id.et_sousuo);
        et_sousuo.setOnClickListener(this);

        tv_fanhui=findViewById(R.id.tv_fanhui);
        tv_fanhui.setOnClickListener(this);

        textweipan=findViewById(R.id.textweipan);
        textweipan.setOnClickListener(this);

        textyipan=findViewById(R.id.textyipan);
        textyipan.setOnClickListener(this);

        bt_tijiao=findViewById(R.id.bt_tijiao);
        bt_tijiao.setOnClickListener(this);

        tv_checkingNum=findViewById(R.id.tv_checkingNum);
        tv_checkedNum=findViewById(R.id.tv_checkedNum);

        img_saoma=findViewById(R.id.img_saoma);
        img_saoma.setOnClickListener(this);

        img_sousuo=findViewById(R.id.img_sousuo);
        img_sousuo.setOnClickListener(this);

        mRecyclerView=findViewById(R.id.RV_list);
        refreshLayout=findViewById(R.id.refreshLayout);
        re_top_re1=findViewById(R.id.re_top_re1);
        // Shifts the top bar down by the status bar height and adds a right margin of 30, so it
        // sits below the status bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) re_top_re1.getLayoutParams();

        lp.setMargins(0, getStatusBarHeight(), 30, 0);
        re_top_re1.setLayoutParams(lp);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh starts again from page 1 with the current search text and tab.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                list.clear();
                mPanDianCheckingDetailsAdapter.notifyDataSetChanged();
                pageNum=1;


                Kucun_Servise.PanDian_Unfinished_Details(kucun_pandian_start.this,pandianId,et_sousuo.getText().toString().trim(),"",status_change,pageNum,10,Token);

                // Closes the refresh indicator after a fixed 2000 ms delay, not when the reply
                // arrives.
                refreshLayout.finishRefresh(2000);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {

                // Raised before the request; the reply's rows are appended after those already in
                // list, so earlier pages stay visible above the new one.
                pageNum++;
                Kucun_Servise.PanDian_Unfinished_Details(kucun_pandian_start.this,pandianId,et_sousuo.getText().toString().trim(),"",status_change,pageNum,10,Token);
                refreshLayout.finishLoadMore(2000);
            }
        });

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mPanDianCheckingDetailsAdapter);
        // Submits status 20 with quantity 0 and an empty note for the tapped row's id; the list
        // reloads only when the success reply arrives.
        mPanDianCheckingDetailsAdapter.setOnItemYesClickListener(new PanDianCheckingDetailsAdapter.OnItemYesClickListener() {
            @Override
            public void onYesClick(int position) {

                // The id is stored as an Integer and read back through String.valueOf and
                // parseInt.
                int id= Integer.parseInt(String.valueOf(list.get(position).get("id")));

                Kucun_Servise.PanDian_Unfinished_Details_Status_Submit(kucun_pandian_start.this,id,20,0,"");


            }
        });
        // Opens a bottom sheet to enter a counted quantity and a note, then submits that row with
        // status 10.
        mPanDianCheckingDetailsAdapter.setOnItemFalseClickListener(new PanDianCheckingDetailsAdapter.OnItemFalseClickListener() {
            @Override
            public void onFalseClick(final int position) {

                final Dialog dialog = new Dialog(kucun_pandian_start.this, R.style.ActionSheetDialogStyle);
                //填充对话框的布局
                LayoutInflater inflater = LayoutInflater.from(kucun_pandian_start.this);
                View inflate = inflater.inflate(R.layout.dialog_pandian_youwu,null);
                //初始化控件
                TextView tv_dialog_sn = (TextView) inflate.findViewById(R.id.tv_dialog_sn);
                TextView tv_dialog_title= (TextView) inflate.findViewById(R.id.tv_dialog_title);
                TextView tv_dialog_stock = (TextView) inflate.findViewById(R.id.tv_dialog_stock);
                final EditText et_dialog_pandianNum = (EditText) inflate.findViewById(R.id.et_dialog_pandianNum);
                final EditText  et_dialog_pandianInfo= (EditText) inflate.findViewById(R.id.et_dialog_pandianInfo);
                Button   bt_dialog_tijiao = (Button) inflate.findViewById(R.id.bt_dialog_tijiao);



                //输入框小数位控制
                et_dialog_pandianNum.setFilters(new InputFilter[] {lengthFilter});
                //将布局设置给Dialog
                dialog.setContentView(inflate);
                //获取对话框所在的窗体
                Window dialogWindow = dialog.getWindow();
                //设置Dialog从窗体底部弹出
                dialogWindow.setGravity(Gravity.BOTTOM);
                //获得窗体的属性
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Zero decor padding, MATCH_PARENT width and a minimum width equal to the screen
                // width together make the sheet span the display edge to edge.
                dialogWindow.getDecorView().setPadding(0,0,0,0);
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
                lp.horizontalMargin = 0.0f;

                dialogWindow.setAttributes(lp);

                dialogWindow.getDecorView().setMinimumWidth(getResources().getDisplayMetrics().widthPixels);   //设置宽度
                //将属性设置给窗体
                dialogWindow.setAttributes(lp);
                dialog.show();//显示对话框

                // The views are filled after show() from the row at the captured position in list.
                tv_dialog_sn.setText(String.valueOf(list.get(position).get("sn")));
                tv_dialog_title.setText("("+list.get(position).get("unit")+")"+list.get(position).get("title"));
                tv_dialog_stock.setText(String.valueOf(list.get(position).get("stock")));
                bt_dialog_tijiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int id= Integer.parseInt(String.valueOf(list.get(position).get("id")));

                        // Both fields must be non-blank; the first blank one triggers a toast and
                        // the dialog stays open.
                        if (TextUtils.isEmpty(et_dialog_pandianNum.getText().toString().trim())){
                            Toast.makeText(kucun_pandian_start.this,"请填写数量",Toast.LENGTH_SHORT).show();
                        }else  if (TextUtils.isEmpty(et_dialog_pandianInfo.getText().toString().trim())){
                            Toast.makeText(kucun_pandian_start.this,"请填写备注信息",Toast.LENGTH_SHORT).show();
                        }else {
                            String info=et_dialog_pandianInfo.getText().toString().trim();
                            // The quantity is parsed as a double, so "12.5" is sent as 12.5; the
                            // dialog closes once the request is sent, and the list refreshes on
                            // the success reply.
                            Kucun_Servise.PanDian_Unfinished_Details_Status_Submit(kucun_pandian_start.this,id,10,Double.parseDouble(et_dialog_pandianNum.getText().toString().trim()),info);

                            dialog.dismiss();
                        }

                    }
                });

            }
        });
        // Submits status -1 with quantity 0 and an empty note for the tapped row.
        mPanDianCheckingDetailsAdapter.setOnItemNoClickListener(new PanDianCheckingDetailsAdapter.OnItemNoClickListener() {
            @Override
            public void onNoClick(int position) {
                int id= Integer.parseInt(String.valueOf(list.get(position).get("id")));

                Kucun_Servise.PanDian_Unfinished_Details_Status_Submit(kucun_pandian_start.this,id,-1,0,"");
            }
        });
    }



    /**
     * Marks textweipan as selected and textyipan as not, matching status_change 0; it only sets
     * selection state and sends no request.
     */
    private void selectfalse() {


        textweipan.setSelected(true);
        textyipan.setSelected(false);




    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id; search, both tab switches and scan results all start over from
        // page 1 with an emptied list.
        int id = v.getId();
        // A new search sends the trimmed text but keeps status_change, so the search stays within
        // the current tab.
        if (id == R.id.img_sousuo) {
            list.clear();
            mPanDianCheckingDetailsAdapter.notifyDataSetChanged();
            pageNum=1;

            Kucun_Servise.PanDian_Unfinished_Details(kucun_pandian_start.this,pandianId,et_sousuo.getText().toString().trim(),"",status_change,pageNum,10,Token);

        } else if (id == R.id.tv_fanhui) {
            finish();

        } else if (id == R.id.img_saoma) {
            // The scanner's result returns through onActivityResult under REQUEST_CODE_SCAN.
            Intent intent4 = new Intent(this, CaptureActivity.class);
        /*ZxingConfig是配置类
         *可以设置是否显示底部布局，闪光灯，相册，
         * 是否播放提示音  震动
         * 设置扫描框颜色等
         * 也可以不传这个参数
         * */
            ZxingConfig config = new ZxingConfig();
            config.setFullScreenScan(false);//是否全屏扫描  默认为true  设为false则只会在扫描框中扫描
            intent4.putExtra("zxingConfig", config);
            startActivityForResult(intent4, REQUEST_CODE_SCAN);


        } else if (id == R.id.textweipan) {
            // Switching to this tab resets paging and sets status_change to 0 before the request,
            // so the reply's rows are tagged with the new value.
            list.clear();
            mPanDianCheckingDetailsAdapter.notifyDataSetChanged();
            pageNum=1;
            status_change=0;

            textyipan.setSelected(false);
            textweipan.setSelected(true);
            Kucun_Servise.PanDian_Unfinished_Details(kucun_pandian_start.this,pandianId,et_sousuo.getText().toString().trim(),"",status_change,pageNum,10,Token);

        } else if (id == R.id.textyipan) {

            list.clear();
            mPanDianCheckingDetailsAdapter.notifyDataSetChanged();
            pageNum=1;
            // Same steps as the other tab, but with status_change 1.
            status_change=1;

            textyipan.setSelected(true);
            textweipan.setSelected(false);
            Kucun_Servise.PanDian_Unfinished_Details(kucun_pandian_start.this,pandianId,et_sousuo.getText().toString().trim(),"",status_change,pageNum,10,Token);

        } else if (id == R.id.bt_tijiao) {

            // The final submit asks for confirmation first, warning that the counted quantities
            // will overwrite existing stock; only confirm sends the request, and the screen closes
            // on the success reply.
            final SignOutDialog dialog = new SignOutDialog(this, R.style.CommonDialog);
            dialog.setTitle("提醒");
            dialog.setMessage("提交后盘点数量将覆盖掉原有库存");
            dialog.setCancel("取消", new SignOutDialog.OnCancelListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();

                }
            });
            dialog.setConfirm("确定", new SignOutDialog.OnConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog) {

                    Kucun_Servise.PanDian_Unfinished_Submit(kucun_pandian_start.this,pandianId,Token);

                    dialog.dismiss();

                }
            });
            dialog.show();

        }



    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK result for REQUEST_CODE_SCAN with non-null data triggers a query;
        // cancelled scans change nothing.
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                content = data.getStringExtra("codedContent");
                list.clear();
                pageNum=1;
                mPanDianCheckingDetailsAdapter.notifyDataSetChanged();


                // The search-text argument is sent empty here, so a scan query ignores anything
                // typed in et_sousuo.
                Kucun_Servise.PanDian_Unfinished_Details(kucun_pandian_start.this,pandianId,"",content,status_change,pageNum,10,Token);

            }
        }
    }
    @Override
    protected void onDestroy() {
        // Unregistered here so the finished activity stops receiving bus replies.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    //EventBus返回处理事件

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPanDian_Unfinished_Details(JSONObject result) {

        JSONObject jsonObject;
        JSONArray JA;
        int code;

        // Handles list replies: code 1 updates both counters and appends one map per element of
        // data.list, code 0 shows the server's msg, 404 shows a fixed toast, and any other code
        // goes to User_Servise.UserCodeMsgToPage.
        try {
            // Every JSONObject posted on the bus reaches all three handlers; this code_name check
            // selects the list replies.
            if (result.getString("code_name").equals("PanDian_Unfinished_Details")) {
                code=result.getInt("code");
                if (code==1){
                    jsonObject = result.getJSONObject("data");
                    JA = jsonObject.getJSONArray("list");
                    checkingNum=jsonObject.getInt("checkingNum");
                    checkedNum=jsonObject.getInt("checkedNum");


                    // Each count is padded with four spaces on both sides.
                    tv_checkingNum.setText("    "+checkingNum+"    ");
                    tv_checkedNum.setText("    "+checkedNum+"    ");


                    // Each element must carry all the keys read below, or getInt or getString
                    // throws JSONException and the loop stops at that element.
                    for (int i=0;i<JA.length();i++){
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id",JA.getJSONObject(i).getInt("id"));
                        map.put("goodsId",JA.getJSONObject(i).getInt("goodsId"));
                        map.put("stock",JA.getJSONObject(i).getDouble("stock"));
                        map.put("status",JA.getJSONObject(i).getInt("status"));
                        map.put("sn",JA.getJSONObject(i).getString("sn"));
                        map.put("title",JA.getJSONObject(i).getString("title"));
                        map.put("unit",JA.getJSONObject(i).getString("unit"));
                        // Records the tab selected when the reply is handled, not when the request
                        // was sent.
                        map.put("checkstatus",status_change);
                        map.put("token",Token);
                        map.put("num",JA.getJSONObject(i).getDouble("num"));
                        map.put("info",JA.getJSONObject(i).getString("info"));
                        list.add(map);

                    }

                    // One notify after the loop redraws all appended rows at once.
                    mPanDianCheckingDetailsAdapter.notifyDataSetChanged();




                } else if (code==0) {

                    Toast.makeText(kucun_pandian_start.this,result.getString("msg"),Toast.LENGTH_SHORT).show();
                } else if (code==404) {
                    Toast.makeText(kucun_pandian_start.this,"网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(kucun_pandian_start.this, code, kucun_pandian_start.this);
                }
            }

        } catch (JSONException ex) {
            // JSON errors, including a missing code_name or code, are printed and otherwise
            // ignored.
            ex.printStackTrace();
        }

    }



    /**
     * Handles replies to single-row submits from the three item actions; on code 1 it reloads page
     * 1 with the current search text and tab, and other codes are handled as in the list handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPanDian_Unfinished_Details_Status_Submit(JSONObject result) {

        int code;

        try {
            if (result.getString("code_name").equals("PanDian_Unfinished_Details_Status_Submit")) {
                code=result.getInt("code");
                if (code==1){

                    // Resetting to page 1 drops any later pages that were loaded, so after an
                    // update only the first page is shown again.
                    pageNum = 1;
                    list.clear();
                    mPanDianCheckingDetailsAdapter.notifyDataSetChanged();
                    Kucun_Servise.PanDian_Unfinished_Details(kucun_pandian_start.this,pandianId,et_sousuo.getText().toString().trim(),"",status_change,pageNum,10,Token);


                } else if (code==0) {

                    Toast.makeText(kucun_pandian_start.this,result.getString("msg"),Toast.LENGTH_SHORT).show();
                } else if (code==404) {
                    Toast.makeText(kucun_pandian_start.this,"网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(kucun_pandian_start.this, code, kucun_pandian_start.this);
                }
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

    }



    /**
     * Handles the final submit reply: code 1 shows a success toast and closes the screen, and
     * other codes are handled as in the list handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPanDian_Unfinished_Submit(JSONObject result) {

        int code;

        try {
            if (result.getString("code_name").equals("PanDian_Unfinished_Submit")) {
                code=result.getInt("code");
                if (code==1){
                    Toast.makeText(kucun_pandian_start.this,"提交成功",Toast.LENGTH_SHORT).show();
                    finish();


                } else if (code==0) {

                    Toast.makeText(kucun_pandian_start.this,result.getString("msg"),Toast.LENGTH_SHORT).show();
                } else if (code==404) {
                    Toast.makeText(kucun_pandian_start.this,"网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(kucun_pandian_start.this, code, kucun_pandian_start.this);
                }
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

    }


}

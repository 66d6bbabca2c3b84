/*
 * Lets the user edit one recharge rule, which is fetched by rule_id and saved back through
 * GoodsGroup_Servise; replies arrive as EventBus JSONObject events, and each subscriber keeps only
 * those whose code_name matches its request. onCreate empties the local LitePal table of chosen
 * gift goods and asks for the rule, and the rule reply fills the amount fields, the gift group and
 * that table. ReadSqLite then copies the table into list, the data behind the gift goods list, and
 * swipe delete and onRestart also go through the table and ReadSqLite. The gift group is picked in
 * a paged bottom dialog backed by list_goodsGroup; confirm sends the edit and cancel sends the
 * delete, and a success reply to either closes the screen.
 */
package com.example.lib_customer.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.lib_customer.R;
import com.example.lib_database.RechargeRule.adapter.GoodsGroupRechargeRuleHanselGoodsAdapter;
import com.example.lib_database.RechargeRule.adapter.GoodsGroupRechargeRuleSuitbleAdapter;
import com.example.lib_database.RechargeRule.database.GoodsGroupGoodsChooseDataBase;
import com.example.lib_database.RechargeRule.database.GoodsGroupMainDataBase;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.moudle_goodsgroup.GoodsGroup_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

public class rechargerule_edit extends BaseActivity implements View.OnClickListener{

    /**
     * Filled from the launch intent by ARouter injection in onCreate; it is 0 if no extra was
     * passed, and it is sent with the load, edit and delete requests.
     */
    int rule_id;

    private EditText et_priceRecharge,et_priceHandsel;
    private TextView tv_suitable;
    private RelativeLayout layout_suitable;

    private RelativeLayout layout_add,layout_cancel,layout_confirm;

    private SwipeRecyclerView mSwipeRecyclerView;

    private TextView text_addgoods;

    /**
     * Gift goods shown on screen, rebuilt only by ReadSqLite from the LitePal table; it is changed
     * in place because the adapter below holds this same instance.
     */
    private ArrayList<GoodsGroupGoodsChooseDataBase> list = new ArrayList<>();

    private GoodsGroupRechargeRuleHanselGoodsAdapter mGoodsGroupRechargeRuleHanselGoodsAdapter = new GoodsGroupRechargeRuleHanselGoodsAdapter(this,list);

    /**
     * Goods groups shown in the picker dialog; reply rows land here, and item clicks index into it
     * by adapter position.
     */
    private ArrayList<GoodsGroupMainDataBase> list_goodsGroup = new ArrayList<>();

    private GoodsGroupRechargeRuleSuitbleAdapter mGoodsGroupRechargeRuleSuitbleAdapter = new GoodsGroupRechargeRuleSuitbleAdapter(this,list_goodsGroup);
    /**
     * Page the dialog last asked for; the reply handler compares replies against it, so it must be
     * set before each request goes out.
     */
    private int pageNum_dialog = 1;

    /**
     * Category of the loaded rule, 0 until the rule reply arrives; it is used both for group list
     * requests and for filtering their replies.
     */
    private int cate = 0;

    /**
     * Taken from the rule reply and sent back unchanged in the edit request; balance_type only
     * affects the title.
     */
    private int group_id = 0,type = 1,balance_type = 0;
    private long charge = 0,handsel = 0;

    /**
     * Gift group chosen for the rule; 0 means none, which the rule reply shows as an empty label.
     */
    private int handsel_group_id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechargerule_edit);
        // Registered before any request is sent, so replies posted to the bus have this screen as
        // a subscriber.
        EventBus.getDefault().register(this);
        // Must run before the load request below, because that request reads rule_id.
        ARouter.getInstance().inject(this);
        initView();
        Connector.getDatabase();
        // Clears gift goods left from an earlier session, so the table holds only the rows this
        // rule's reply saves.
        LitePal.deleteAll(com.example.lib_database.RechargeRule.database.GoodsGroupGoodsChooseDataBase.class);

        GoodsGroup_Servise.GoodsGroupRechargeRuleSingleMsg(rechargerule_edit.this,rule_id);
    }

    private void initView(){
        et_priceRecharge = (EditText)findViewById(R.id.et_priceRecharge);
        tv_suitable = (TextView)findViewById(R.id.tv_suitable);
        layout_suitable = (RelativeLayout)findViewById(R.id.layout_suitable);
        layout_suitable.setOnClickListener(this);

        et_priceHandsel = (EditText)findViewById(R.id.et_priceHandsel);
        mSwipeRecyclerView = (SwipeRecyclerView)findViewById(R.id.mSwipeRecyclerView);
        text_addgoods = (TextView)findViewById(R.id.text_addgoods);
        layout_add = (RelativeLayout)findViewById(R.id.layout_add);
        layout_add.setOnClickListener(this);

        layout_cancel = (RelativeLayout)findViewById(R.id.layout_cancel);
        layout_cancel.setOnClickListener(this);

        layout_confirm = (RelativeLayout)findViewById(R.id.layout_confirm);
        layout_confirm.setOnClickListener(this);

        et_priceRecharge.setFilters(new InputFilter[]{lengthFilter});
        et_priceHandsel.setFilters(new InputFilter[]{lengthFilter});

        // 菜单创建器。
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            // Gives every row one right-side item, so menu position 0 is always the delete item.
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                {
                    // 各种文字和图标属性设置。
                    SwipeMenuItem addItem0 = new SwipeMenuItem(rechargerule_edit.this.getBaseContext())
                            .setText("删除")
                            .setTextSize(16)
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setWidth(200)
                            .setBackgroundColor(Color.parseColor("#FA5757"));
                    rightMenu.addMenuItem(addItem0);
                }
            }
        };

        // 设置监听器。
        mSwipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

        // 菜单点击监听。
        OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                menuBridge.closeMenu();

                // 左侧还是右侧菜单。
                menuBridge.getDirection();
                // 菜单在Item中的Position。
                int position = menuBridge.getPosition();

                // Removes every table row with this row's goods_id, then reloads, so list and
                // table stay equal and the adapter position stays valid.
                if (position == 0){
                    LitePal.deleteAll(com.example.lib_database.RechargeRule.database.GoodsGroupGoodsChooseDataBase.class, "goods_id = ?", String.valueOf(list.get(adapterPosition).getGoods_id()));
                    ReadSqLite();
                }
            }
        };
        mSwipeRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRecyclerView.setAdapter(mGoodsGroupRechargeRuleHanselGoodsAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens a bottom sheet listing goods groups for the current cate; tapping a row stores its
        // id as the gift group and shows its name.
        if (id == R.id.layout_suitable) {
            // 选择对应商品组

            final Dialog dialog = new Dialog(this,R.style.ActionSheetDialogStyle);
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_rechargerule_suitable, null);

            SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) inflate.findViewById(R.id.mSmartRefreshLayout);
            SwipeRecyclerView mSwipeRecyclerView_dialog = (SwipeRecyclerView) inflate.findViewById(R.id.mSwipeRecyclerView);

            // The shared list is emptied before page 1, so groups from an earlier opening of the
            // dialog do not show while it loads.
            list_goodsGroup.clear();
            mGoodsGroupRechargeRuleSuitbleAdapter.notifyDataSetChanged();
            pageNum_dialog = 1;
            GoodsGroup_Servise.GoodsGroupList(rechargerule_edit.this,cate,"",0,pageNum_dialog,10);

            mSwipeRecyclerView_dialog.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // The position indexes list_goodsGroup because the dialog's adapter is built
                    // on that list.
                    handsel_group_id = list_goodsGroup.get(position).getId();
                    tv_suitable.setText(list_goodsGroup.get(position).getName());
                    dialog.dismiss();
                }
            });

            mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(rechargerule_edit.this));
            mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(rechargerule_edit.this));
            mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    list_goodsGroup.clear();
                    mGoodsGroupRechargeRuleSuitbleAdapter.notifyDataSetChanged();
                    pageNum_dialog = 1;
                    GoodsGroup_Servise.GoodsGroupList(rechargerule_edit.this,cate,"",0,pageNum_dialog,10);

                    // Closes the header after a one-second delay whether or not the reply has
                    // arrived; rows appear only when the reply handler runs.
                    refreshLayout.finishRefresh(1000);
                }
            });
            mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // The page number is raised before the request, so the matching reply passes
                    // the page check in onGoodsGroupList.
                    pageNum_dialog++;
                    GoodsGroup_Servise.GoodsGroupList(rechargerule_edit.this,cate,"",0,pageNum_dialog,10);

                    refreshLayout.finishLoadMore(1000);
                }
            });

            mSwipeRecyclerView_dialog.setAdapter(mGoodsGroupRechargeRuleSuitbleAdapter);
            mSwipeRecyclerView_dialog.setLayoutManager(new LinearLayoutManager(this));

            dialog.setContentView(inflate);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            //获得window窗口的属性
            android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //获取屏幕高度
            Display d = getWindowManager().getDefaultDisplay();
            //宽度为屏幕全宽
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Sheet height is 38% of the display height; for example, a 2000 px tall display gives
            // a sheet 760 px high.
            lp.height = (int)(d.getHeight()*0.38);
            lp.horizontalMargin = 0f;
            //将属性设置给窗口
            dialogWindow.setAttributes(lp);
            // A minimum width of the full screen width makes the sheet span edge to edge even if
            // the decor view would wrap its content.
            dialogWindow.getDecorView().setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
            //将属性设置给窗口
            dialogWindow.setAttributes(lp);
            dialog.show();

        } else if (id == R.id.layout_add) {
            //添加赠送商品
            ARouter.getInstance()
                    .build("/customer/recharge/rule/hanselgoods")
                    .navigation();

        } else if (id == R.id.layout_cancel) {
            //删除操作

            GoodsGroup_Servise.GoodsGroupRechargeRuleDelete(this,rule_id);

        } else if (id == R.id.layout_confirm) {
            //修改操作

            if (CheckData()){

                // CheckData has already rejected an empty recharge field, so the conversion always
                // gets text here.
                charge = Count_Servise.StringToLongMultiplyHundred(et_priceRecharge.getText().toString().trim());

                // An empty gift amount is allowed when gift goods exist, and it is then sent as 0.
                if (TextUtils.isEmpty(et_priceHandsel.getText().toString().trim())){
                    handsel = 0;
                }else {
                    handsel = Count_Servise.StringToLongMultiplyHundred(et_priceHandsel.getText().toString().trim());
                }

                JSONArray handsel_goods = new JSONArray();
                try {
                    // Each gift row becomes {storage_id: goods_id, num: count}, in list order.
                    for (int i = 0; i < list.size(); i++){
                        JSONObject goods = new JSONObject();
                        goods.put("storage_id",list.get(i).getGoods_id());
                        goods.put("num",list.get(i).getNum());
                        handsel_goods.put(goods);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // 更改充值规则
                GoodsGroup_Servise.GoodsGroupRechargeRuleEdit(this,rule_id,cate,type,group_id,handsel_group_id,charge,handsel,handsel_goods);
            }
        }
    }

    private boolean CheckData(){
        // At least one gift is required: an empty gift amount together with an empty goods list
        // fails. This check runs first, so when both amounts are empty the gift message is the one
        // shown.
        if (TextUtils.isEmpty(et_priceHandsel.getText().toString().trim())&&list.size()==0){
            ShowToast("赠送金额和赠送商品请至少填写一项");
            return false;
        }

        // The recharge amount is required on its own, whatever gifts are set.
        if (TextUtils.isEmpty(et_priceRecharge.getText().toString().trim())){
            ShowToast("充值金额不能为空");
            return false;
        }

        return true;
    }

    /**
     * Rebuilds list from every row of the LitePal table; callers change the table first and then
     * call this so the screen reflects it.
     */
    private void ReadSqLite(){
        list.clear();
        mGoodsGroupRechargeRuleHanselGoodsAdapter.notifyDataSetChanged();

        List<GoodsGroupGoodsChooseDataBase> all = LitePal.findAll(com.example.lib_database.RechargeRule.database.GoodsGroupGoodsChooseDataBase.class);
        list.addAll(all);
        mGoodsGroupRechargeRuleHanselGoodsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops reply events from reaching a screen that is already destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        // Reloads from the table on return from another screen, such as the gift goods picker, so
        // the list shows whatever the table now holds.
        super.onRestart();

        list.clear();
        mGoodsGroupRechargeRuleHanselGoodsAdapter.notifyDataSetChanged();

        ReadSqLite();
    }

    /**
     * Every subscriber receives each posted JSONObject, so each one returns early unless code_name
     * names its own request. Code 1 is success, 0 shows the server's msg, 404 shows a network
     * toast, and any other code goes to User_Servise.UserCodeMsgToPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsGroupList(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("GoodsGroupList")) {
                // A reply to another cate or an earlier page than the one now asked for is
                // dropped, so it cannot land in the list that replaced it.
                if (!Common_Servise.AnswersRequest(jsonObject, "page", pageNum_dialog, "cate", cate)) {
                    return;
                }
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    //msg 商品组 list

                    JSONArray data = jsonObject.getJSONArray("data");

                    // Page 1's rows replace the list, so the same page answered twice is not
                    // listed twice; a later page's rows are appended.
                    if (pageNum_dialog == 1) {
                        list_goodsGroup.clear();
                    }
                    // Each row becomes a GoodsGroupMainDataBase holding count, created_at, id,
                    // name and its image list; a missing key throws, and rows already added stay
                    // in the list.
                    for (int i = 0; i < data.length(); i++){

                        JSONObject json = data.getJSONObject(i);
                        GoodsGroupMainDataBase goodslist = new GoodsGroupMainDataBase();
                        goodslist.setCount(json.getInt("count"));
                        goodslist.setCreated_at(json.getLong("created_at"));
                        goodslist.setId(json.getInt("id"));

                        JSONArray images = json.getJSONArray("images");

                        goodslist.setName(json.getString("name"));

                        ArrayList<String> goodsImages = new ArrayList<>();
                        for (int j = 0; j < images.length();j++){
                            goodsImages.add(images.getString(j));
                        }

                        goodslist.setImages(goodsImages);

                        list_goodsGroup.add(goodslist);
                    }

                    // Notifies once after all rows are added rather than once for each row.
                    mGoodsGroupRechargeRuleSuitbleAdapter.notifyDataSetChanged();

                } else if (code == 0) {
                    //msg 错误
                    Toast.makeText(rechargerule_edit.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                } else if (code == 404) {
                    //msg 没连接到网络，走网络请求失败路线
                    Toast.makeText(rechargerule_edit.this, "网络未连接", Toast.LENGTH_SHORT).show();

                } else {
                    //不是 1 与 0	返回外侧，观察code值（没连接到网络没有并走这里）
                    User_Servise.UserCodeMsgToPage(rechargerule_edit.this, code, rechargerule_edit.this);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsGroupRechargeRuleSingleMsg(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("GoodsGroupRechargeRuleSingleMsg")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    //msg

                    JSONObject json = jsonObject.getJSONObject("data");

                    // From here on, dialog requests and reply filtering use this rule's cate.
                    cate = json.getInt("cate");
                    group_id = json.getInt("group_id");
                    type = json.getInt("type");
                    balance_type = json.getInt("balance_type");

                    // Type 1 picks the title by balance_type 0, 1 or 2; type 2 has a single title;
                    // any other combination leaves the title unchanged.
                    if (type ==1){
                        if (balance_type==0){
                            setTitle("编辑规则");
                        }else if (balance_type==1){
                            setTitle("编辑规则(连锁定制版)");
                        }else if (balance_type==2){
                            setTitle("编辑规则(连锁标准版)");
                        }
                    }else if (type==2){
                        setTitle("编辑规则");
                    }

                    // Stored amounts are turned back into text with the inverse of the conversion
                    // used when saving.
                    et_priceRecharge.setText(Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(json.getLong("charge")));
                    et_priceHandsel.setText(Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(json.getLong("handsel")));

                    // Kept so that an edit with no new pick in the dialog sends back the current
                    // gift group.
                    handsel_group_id = json.getInt("handsel_group_id");

                    if (json.getInt("handsel_group_id")==0){
                        tv_suitable.setText("");
                    }else {
                        tv_suitable.setText(json.getString("handsel_group_name"));
                    }

                    JSONArray handsel_goods = json.getJSONArray("handsel_goods");

                    // Each gift goods item is saved into the table cleared in onCreate, marked as
                    // chosen, and ReadSqLite then shows them.
                    for (int i = 0; i < handsel_goods.length();i++){
                        JSONObject json1 = handsel_goods.getJSONObject(i);
                        com.example.lib_database.RechargeRule.database.GoodsGroupGoodsChooseDataBase mGoodsGroupGoodsChooseDataBase = new com.example.lib_database.RechargeRule.database.GoodsGroupGoodsChooseDataBase();
                        mGoodsGroupGoodsChooseDataBase.setChoose(1);
                        mGoodsGroupGoodsChooseDataBase.setGoods_id(json1.getInt("storage_id"));
                        mGoodsGroupGoodsChooseDataBase.setImageShow(json1.getString("image"));
                        mGoodsGroupGoodsChooseDataBase.setNum(json1.getInt("num"));
                        mGoodsGroupGoodsChooseDataBase.setPrice(json1.getLong("price"));
                        mGoodsGroupGoodsChooseDataBase.setTitle(json1.getString("title"));
                        mGoodsGroupGoodsChooseDataBase.setUnit(json1.getString("unit"));
                        mGoodsGroupGoodsChooseDataBase.save();
                    }

                    ReadSqLite();

                } else if (code == 0) {
                    //msg 错误
                    Toast.makeText(rechargerule_edit.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                } else if (code == 404) {
                    //msg 没连接到网络，走网络请求失败路线
                    Toast.makeText(rechargerule_edit.this, "网络未连接", Toast.LENGTH_SHORT).show();

                } else {
                    //不是 1 与 0	返回外侧，观察code值（没连接到网络没有并走这里）
                    User_Servise.UserCodeMsgToPage(rechargerule_edit.this, code, rechargerule_edit.this);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsGroupRechargeRuleEdit(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("GoodsGroupRechargeRuleEdit")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    //msg

                    ShowToast("修改成功");
                    // Closing only on success keeps the entered values on screen after an error
                    // reply.
                    finish();

                } else if (code == 0) {
                    //msg 错误
                    Toast.makeText(rechargerule_edit.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                } else if (code == 404) {
                    //msg 没连接到网络，走网络请求失败路线
                    Toast.makeText(rechargerule_edit.this, "网络未连接", Toast.LENGTH_SHORT).show();

                } else {
                    //不是 1 与 0	返回外侧，观察code值（没连接到网络没有并走这里）
                    User_Servise.UserCodeMsgToPage(rechargerule_edit.this, code, rechargerule_edit.this);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsGroupRechargeRuleDelete(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("GoodsGroupRechargeRuleDelete")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    //msg

                    ShowToast("删除成功");
                    // Closes the screen after the server confirms the delete; on failure the
                    // screen stays open and shows the reason.
                    finish();

                } else if (code == 0) {
                    //msg 错误
                    Toast.makeText(rechargerule_edit.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                } else if (code == 404) {
                    //msg 没连接到网络，走网络请求失败路线
                    Toast.makeText(rechargerule_edit.this, "网络未连接", Toast.LENGTH_SHORT).show();

                } else {
                    //不是 1 与 0	返回外侧，观察code值（没连接到网络没有并走这里）
                    User_Servise.UserCodeMsgToPage(rechargerule_edit.this, code, rechargerule_edit.this);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Builds a recharge rule from a recharge amount, an optional gift amount, gift goods and an
 * applicable goods group, and sends them together through
 * GoodsGroup_Servise.CreatGoodsGroupRechargeRule. Gift goods are read from the LitePal table
 * GoodsGroupGoodsChooseDataBase, which is emptied in onCreate and read into list on restart or
 * after a swipe delete. The goods-group picker dialog asks GoodsGroup_Servise.GoodsGroupList for
 * pages of 10. The replies fill list_goodsGroup when they arrive through EventBus in
 * onGoodsGroupList. Both service calls answer through EventBus, so the screen registers in
 * onCreate, unregisters in onDestroy, and each subscriber filters posts by code_name.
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
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.common.Common_Servise;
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

public class rechargerule_creat extends BaseActivity implements View.OnClickListener {
    /**
     * cate, group_id and type are filled from the Intent by ARouter injection and are passed
     * unchanged to the service calls below.
     */
    int cate;
    int group_id;
    int type;

    private EditText et_priceRecharge;  //充值金额输入框
    private RelativeLayout layout_suitable;     //选择适应商品
    private EditText et_priceHandsel;   //赠送金额输入框
    private SwipeRecyclerView mSwipeRecyclerView;
    private RelativeLayout layout_add;      //添加赠送商品
    private TextView tv_suitable;   //适应商品
    private TextView tv_confirm;    //确定

    /**
     * Gift goods shown in the swipe list; it mirrors the LitePal table and is rebuilt by
     * ReadSqLite.
     */
    private ArrayList<GoodsGroupGoodsChooseDataBase> list = new ArrayList<>();
    /**
     * The adapter is handed this list object, so list is changed only in place with clear and
     * addAll, never reassigned.
     */
    private GoodsGroupRechargeRuleHanselGoodsAdapter mGoodsGroupRechargeRuleHanselGoodsAdapter = new GoodsGroupRechargeRuleHanselGoodsAdapter(this, list);
    private ArrayList<GoodsGroupMainDataBase> list_goodsGroup = new ArrayList<>();
    /**
     * The picker dialog's adapter shares list_goodsGroup the same way, so that list is also
     * changed only in place.
     */
    private GoodsGroupRechargeRuleSuitbleAdapter mGoodsGroupRechargeRuleSuitbleAdapter = new GoodsGroupRechargeRuleSuitbleAdapter(this, list_goodsGroup);
    /**
     * Page last asked for in the picker dialog; onGoodsGroupList compares each reply against it.
     */
    private int pageNum_dialog = 1;
    /**
     * Last submitted amounts as returned by Count_Servise.StringToLongMultiplyHundred; handsel
     * stays 0 when the gift field is empty.
     */
    private long charge = 0;
    private long handsel = 0;
    /**
     * Id of the goods group picked in the dialog; it stays 0, and is sent as 0, when no group has
     * been picked.
     */
    private int handsel_group_id = 0;


    /**
     * 这个是生命周期方法 创建界面后首先执行的方法
     **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载界面XML
        setContentView(R.layout.activity_rechargerule_creat);
        //ARouter注入当前界面   方便直接获取传递过来的参数
        ARouter.getInstance().inject(this);
        //EventBus注册   （EventBus用于异步方法回调之后回传数据到界面的工具，在返回数据的方法里用EventBus回调到当前界面）
        EventBus.getDefault().register(this);
        // This title is kept only if initView does not replace it; initView reads group_id, so the
        // injection above must run first.
        setTitle("新建规则");
        //XML初始化
        initView();
        // Opens the LitePal database so its tables exist, then wipes the gift-goods table so a new
        // rule starts with no gift goods left from an earlier visit.
        Connector.getDatabase();
        LitePal.deleteAll(GoodsGroupGoodsChooseDataBase.class);
    }


    /**
     * 初始化界面控件方法
     **/
    private void initView() {
        et_priceRecharge = findViewById(R.id.et_priceRecharge);
        layout_suitable = findViewById(R.id.layout_suitable);
        layout_suitable.setOnClickListener(this);
        et_priceHandsel = findViewById(R.id.et_priceHandsel);
        mSwipeRecyclerView = findViewById(R.id.mSwipeRecyclerView);
        layout_add = findViewById(R.id.layout_add);
        layout_add.setOnClickListener(this);
        tv_suitable = findViewById(R.id.tv_suitable);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        // A group_id of 0 picks the title by store balance type: 1 and 2 each add their own
        // suffix, and any other value keeps the title set in onCreate. A non-zero group_id always
        // gets the plain title.
        if(group_id==0){
            if (Common_Servise.GetStoreBalanceType(this)==1){
                setTitle("新建规则(连锁定制版)");
            }else if (Common_Servise.GetStoreBalanceType(this)==2){
                setTitle("新建规则(连锁通用版)");
            }
        }else{
            setTitle("新建规则");
        }
        // Both amount fields use the same lengthFilter instance.
        et_priceRecharge.setFilters(new InputFilter[]{lengthFilter});
        et_priceHandsel.setFilters(new InputFilter[]{lengthFilter});

        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Every row gets one right-side delete item 200 wide, so menu position 0 is always
                // delete.
                int width = 200;
                SwipeMenuItem menu_object_right = new SwipeMenuItem(rechargerule_creat.this.getBaseContext())
                        .setText("删除") // 文字
                        .setTextSize(16)
                        .setTextColor(Color.parseColor("#FFFFFF")) // 文字的颜色
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT) // 菜单高度，必须填写，AbsListView的维度。
                        .setWidth(width) // 菜单宽度
                        .setBackgroundColor(Color.parseColor("#FA5757"));
                rightMenu.addMenuItem(menu_object_right);// 在Item右侧添加一个菜单。
            }
        };
        mSwipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        OnItemMenuClickListener mOnItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                menuBridge.closeMenu();

                menuBridge.getDirection(); // 左侧、右侧菜单。
                if (menuBridge.getPosition() == 0) { // 菜单在Item中的Position：0，1，2，3...
                    int adapterPosition = position; // RecyclerView的Item的position。
                    // Deletes by goods_id, so all stored rows with that id are removed, and
                    // ReadSqLite then rebuilds list. position indexes list, which is the adapter's
                    // own list.
                    LitePal.deleteAll(GoodsGroupGoodsChooseDataBase.class, "goods_id = ?", String.valueOf(list.get(adapterPosition).getGoods_id()));
                    ReadSqLite();
                }
            }
        };
        // 菜单点击监听。
        mSwipeRecyclerView.setOnItemMenuClickListener(mOnItemMenuClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mSwipeRecyclerView.setLayoutManager(linearLayoutManager);
        mSwipeRecyclerView.setAdapter(mGoodsGroupRechargeRuleHanselGoodsAdapter);
    }

    /**
     * 各个控件的点击处理函数
     **/
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_suitable) {
            //选择适应商品
            Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            //填充对话框的布局
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_rechargerule_suitable, null);
            //初始化控件
            SmartRefreshLayout refreshLayout = inflate.findViewById(R.id.mSmartRefreshLayout);
            // This local list shadows the field mSwipeRecyclerView, so the setup below acts only
            // on the dialog's list.
            SwipeRecyclerView mSwipeRecyclerView = inflate.findViewById(R.id.mSwipeRecyclerView);
            // Each opening starts from an empty list and page 1. Results are added later in
            // onGoodsGroupList.
            list_goodsGroup.clear();
            mGoodsGroupRechargeRuleSuitbleAdapter.notifyDataSetChanged();
            pageNum_dialog = 1;
            // Asks for page 1 with 10 rows for this cate, with the empty string and 0 as passed.
            // The list fills only when onGoodsGroupList receives the reply.
            GoodsGroup_Servise.GoodsGroupList(this, cate, "", 0, pageNum_dialog, 10);
            mSwipeRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // position indexes list_goodsGroup, the dialog adapter's data; the chosen id
                    // is sent later as handsel_group_id.
                    handsel_group_id = list_goodsGroup.get(position).getId();
                    tv_suitable.setText(list_goodsGroup.get(position).getName());
                    dialog.dismiss();
                }
            });
            refreshLayout.setRefreshHeader(new ClassicsHeader(this));
            refreshLayout.setRefreshFooter(new ClassicsFooter(this));
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Pull-to-refresh repeats the opening request with an empty list and page 1.
                    list_goodsGroup.clear();
                    mGoodsGroupRechargeRuleSuitbleAdapter.notifyDataSetChanged();
                    pageNum_dialog = 1;
                    GoodsGroup_Servise.GoodsGroupList(rechargerule_creat.this, cate, "", 0, pageNum_dialog, 10);
                    // finishRefresh(1000) ends the spinner after 1000 ms, independent of when the
                    // reply arrives.
                    refreshlayout.finishRefresh(1000);
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // Load more asks for the next page, and onGoodsGroupList appends it because
                    // pageNum_dialog is no longer 1. Example: after pages 1 and 2, a pull-up
                    // requests page 3 and its rows, 21 to 30, are added.
                    pageNum_dialog += 1;
                    GoodsGroup_Servise.GoodsGroupList(rechargerule_creat.this, cate, "", 0, pageNum_dialog, 10);
                    refreshlayout.finishLoadMore(1000);
                }
            });
            mSwipeRecyclerView.setAdapter(mGoodsGroupRechargeRuleSuitbleAdapter);
            mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            dialog.setContentView(inflate);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 获取屏幕信息，用于设置Dialog的大小
            Display d = getWindowManager().getDefaultDisplay();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //宽度为屏幕宽度
            // Example: a display 2000 px tall gives a dialog 760 px tall, anchored at the bottom.
            lp.height = (int) (d.getHeight() * 0.38);  //高度为屏幕高度的0.38倍
            lp.horizontalMargin = 0;  //dialog左右不留空间
            dialogWindow.setAttributes(lp);
            // The minimum width is also pinned to the screen width in pixels, so the sheet spans
            // the whole width.
            dialogWindow.getDecorView().setMinimumWidth(
                    getResources().getDisplayMetrics().widthPixels);
            dialogWindow.setAttributes(lp);

            dialog.show();
        } else if (id == R.id.layout_add) {
            //选择商品
            ARouter.getInstance().build("/customer/recharge/rule/hanselgoods").navigation();
        } else if (id == R.id.tv_confirm) {
            //确定
            if (!CheckData()) {
                return;
            }
            // The recharge text is known to be non-empty here because CheckData passed.
            charge = Count_Servise.StringToLongMultiplyHundred(et_priceRecharge.getText().toString().trim());
            // The gift amount is optional, and an empty field gives 0.
            if (TextUtils.isEmpty(et_priceHandsel.getText().toString().trim())) {
                handsel = 0;
            } else {
                handsel = Count_Servise.StringToLongMultiplyHundred(et_priceHandsel.getText().toString().trim());
            }
            // Each gift good becomes {storage_id: its goods_id, num}. Example: rows for goods 7
            // with num 2 and goods 9 with num 1 give [{storage_id:7,num:2},{storage_id:9,num:1}].
            JSONArray array = new JSONArray();
            try {
                for (int i = 0; i < list.size(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("storage_id", list.get(i).getGoods_id());
                    object.put("num", list.get(i).getNum());
                    array.put(object);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The reply arrives in onCreatGoodsGroupRechargeRule; handsel_group_id is 0 here if no
            // group was picked in the dialog.
            GoodsGroup_Servise.CreatGoodsGroupRechargeRule(this, cate, type, charge, handsel, array, group_id, handsel_group_id);
        }
    }

    /**
     * 检查输入数据的合理性 false 数据错误 true  数据无误
     **/
    private boolean CheckData() {
        // At least one form of gift is required. This check comes first, so with every field empty
        // only the gift message shows.
        if (TextUtils.isEmpty(et_priceHandsel.getText().toString().trim()) && list.size() == 0) {
            ShowToast("赠送金额和赠送商品请至少填写一项");
            return false;
        }
        // Only emptiness is checked; the text itself is handed to Count_Servise in onClick.
        if (TextUtils.isEmpty(et_priceRecharge.getText().toString().trim())) {
            ShowToast("充值金额不能为空");
            return false;
        }
        return true;
    }

    /**
     * 读取sqlite数据并且处理数据
     **/
    private void ReadSqLite() {
        // Rebuilds list from every stored row in the order LitePal returns them; an empty table
        // leaves the list empty.
        list.clear();
        mGoodsGroupRechargeRuleHanselGoodsAdapter.notifyDataSetChanged();
        List<GoodsGroupGoodsChooseDataBase> GoodsChoose = LitePal.findAll(GoodsGroupGoodsChooseDataBase.class);
        list.addAll(GoodsChoose);
        mGoodsGroupRechargeRuleHanselGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * 销毁生命周期
     **/
    @Override
    protected void onDestroy() {
        // Matches the register in onCreate; replies posted after this no longer reach the screen.
        super.onDestroy();
        //EventBus取消注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * RESTART 生命周期
     **/
    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs each time the screen returns to the front, so the gift list shows the table's
        // current rows.
        list.clear();
        mGoodsGroupRechargeRuleHanselGoodsAdapter.notifyDataSetChanged();
        ReadSqLite();
    }

    /////////////////////////////////////////////////////////////////////EventBus回调/////////////////////////////////////////////////////////////////////////////
    /**
     * 返回数据
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsGroupList(JSONObject object) {
        try {
            if (object.getString("code_name").equals("GoodsGroupList")) {
                // A reply to another cate or an earlier page than the one now asked for is
                // dropped, so it cannot land in the list that replaced it.
                if (!Common_Servise.AnswersRequest(object, "page", pageNum_dialog, "cate", cate)) {
                    return;
                }
                // Code 1 carries rows in data, 0 shows the server's msg, and 404 shows the
                // no-network message. Any other code goes to User_Servise.UserCodeMsgToPage.
                int code = object.getInt("code");
                if (code == 1) {
                    JSONArray data = object.getJSONArray("data");
                    // Page 1's rows replace the list, so the same page answered twice is not
                    // listed twice; a later page's rows are appended.
                    if (pageNum_dialog == 1) {
                        list_goodsGroup.clear();
                    }
                    for (int i=0;i<data.length();i++){
                        // Each row is read for count, created_at, id, name and an images array of
                        // strings; a missing key throws JSONException, which is caught below.
                        JSONObject jsonObject = data.getJSONObject(i);
                        GoodsGroupMainDataBase goodsGroupMainDataBase = new GoodsGroupMainDataBase();
                        goodsGroupMainDataBase.setCount(jsonObject.getInt("count"));
                        goodsGroupMainDataBase.setCreated_at(jsonObject.getLong("created_at"));
                        goodsGroupMainDataBase.setId(jsonObject.getInt("id"));
                        goodsGroupMainDataBase.setName(jsonObject.getString("name"));
                        JSONArray jsonArrayImages = jsonObject.getJSONArray("images");
                        ArrayList<String> arrayList = new ArrayList<>();
                        for (int j=0;j<jsonArrayImages.length();j++){
                            arrayList.add(jsonArrayImages.getString(j));
                        }
                        goodsGroupMainDataBase.setImages(arrayList);
                        list_goodsGroup.add(goodsGroupMainDataBase);
                    }
                    mGoodsGroupRechargeRuleSuitbleAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();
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
     * 返回数据
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreatGoodsGroupRechargeRule(JSONObject object){
        try {
            if(object.getString("code_name").equals("CreatGoodsGroupRechargeRule")){
                int code = object.getInt("code");
                if(code == 1){
                    ShowToast("充值规则创建成功");
                    // finish returns to the previous screen. The LitePal gift table is left as it
                    // is and is wiped on the next onCreate of this screen.
                    finish();
                }
                else if (code == 0) {
                    Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();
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

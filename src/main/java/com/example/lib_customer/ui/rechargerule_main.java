/*
 * Shows the recharge rules of one goods group in a swipe list and, when opened from the home
 * screen, lets the user switch between the member (cate 1) and distribution (cate 2) categories.
 * onCreate registers with EventBus and injects the route extras, then initView picks the mode from
 * WhereCome and asks GoodsGroup_Servise for the rules. The reply arrives as a JSONObject event on
 * the main thread. onGoodsGroupRechargeRuleList filters it by rule type into the list that backs
 * the adapter. onStop unregisters and onRestart re-registers, clears the list and fetches again,
 * so changes made on the create and edit screens show up on return.
 */
package com.example.lib_customer.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.lib_customer.R;
import com.example.lib_database.RechargeRule.adapter.GoodsGroupRuleAdapter;
import com.example.lib_database.RechargeRule.database.GoodsGroupRuleDataBase;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_goodsgroup.GoodsGroup_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class rechargerule_main extends BaseActivity implements View.OnClickListener {
    @Autowired
    String WhereCome = "";  //从哪儿跳转过来的
    @Autowired
    int cate = 0;     //分类 1会员   2分销
    @Autowired
    int group_id = 0; //商品分类名称 ID
    /**
     * Chooses the title suffix when opened from the home screen: 1 and 2 give the two chain
     * titles, 0 gives the plain title, and any other value leaves the title unset.
     */
    @Autowired
    int balance_type;
    private ImageView img_add;
    private TextView tv_huiYuanBottom, tv_fenXiaoBottom, tv_huiyuan, tv_fenxiao;
    private RelativeLayout bt_huiyuan, bt_fenxiao;
    private LinearLayout layout_cate;
    /**
     * Rule type passed to the create screen: 1 from the home screen, 2 from the goods group
     * screen, and 0 if WhereCome matches neither.
     */
    private int type;

    /**
     * Rules currently shown. The adapter is built with this list and is notified after every clear
     * or add, and edit clicks read it by adapter position.
     */
    private ArrayList<GoodsGroupRuleDataBase> list = new ArrayList<GoodsGroupRuleDataBase>();
    private GoodsGroupRuleAdapter mGoodsGroupRuleAdapter = new GoodsGroupRuleAdapter(this, list);
    private SwipeRecyclerView mSwipeRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechargerule_main);
        // Registration must come before initView starts the fetch, or the reply event would not
        // reach this activity; it is balanced by the unregister in onStop.
        EventBus.getDefault().register(this);
        // Injection must run before initView, which reads WhereCome, cate, group_id and
        // balance_type.
        ARouter.getInstance().inject(this);
        initView();
    }

    private void initView() {
        mSwipeRecyclerView = findViewById(R.id.mSwipeRecyclerView);
        img_add = findViewById(R.id.img_add);
        img_add.setOnClickListener(this);
        tv_huiYuanBottom = findViewById(R.id.tv_huiYuanBottom);
        bt_huiyuan = findViewById(R.id.bt_huiyuan);
        bt_huiyuan.setOnClickListener(this);
        tv_fenXiaoBottom = findViewById(R.id.tv_fenXiaoBottom);
        bt_fenxiao = findViewById(R.id.bt_fenxiao);
        bt_fenxiao.setOnClickListener(this);
        layout_cate = findViewById(R.id.layout_cate);
        tv_huiyuan = findViewById(R.id.tv_huiyuan);
        tv_fenxiao = findViewById(R.id.tv_fenxiao);
        // From the home screen the category tabs are shown and cate is forced to 1 whatever extra
        // was passed, with the member tab drawn as selected.
        if (WhereCome.equals("home_main_shouye_fragment")) {
            layout_cate.setVisibility(View.VISIBLE);
            cate = 1;
            tv_huiyuan.setSelected(true);
            tv_huiyuan.setTextSize(16);
            tv_huiYuanBottom.setVisibility(View.VISIBLE);
            tv_fenxiao.setSelected(false);
            tv_fenxiao.setTextSize(14);
            tv_fenXiaoBottom.setVisibility(View.GONE);
            if (balance_type == 1) {
                setTitle("充值规则(连锁定制版)");
            } else if (balance_type == 2) {
                setTitle("充值规则(连锁标准版)");
            } else if (balance_type == 0) {
                setTitle("充值规则");
            }
            type = 1;
        } else if (WhereCome.equals("goodsgroup_main")) {
            layout_cate.setVisibility(View.GONE);
            setTitle("充值规则");
            type = 2;
        }

        // Fetches with the current cate, so a home-screen entry always starts on category 1.
        GoodsGroup_Servise.GoodsGroupRechargeRuleList(this, cate, group_id);

        mGoodsGroupRuleAdapter.setOnItemEditClickListener(new GoodsGroupRuleAdapter.OnItemEditClickListener() {
            @Override
            public void onEditClick(int position) {
                // Position indexes the same list the adapter shows; the rule's id is sent as
                // "rule_id".
                ARouter.getInstance().build("/customer/recharge/rule/edit").withInt("rule_id", list.get(position).getId()).navigation();
            }
        });
        mSwipeRecyclerView.setAdapter(mGoodsGroupRuleAdapter);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_add) {
            // The create screen gets the current cate, group_id and type; returning from it goes
            // through onRestart, which reloads the list.
            ARouter.getInstance().build("/customer/recharge/rule/creat").withInt("cate", cate).withInt("group_id", group_id).withInt("type", type)
                    .navigation();
        } else if (id == R.id.bt_huiyuan) {
            tv_huiyuan.setSelected(true);
            tv_huiyuan.setTextSize(16);
            tv_huiYuanBottom.setVisibility(View.VISIBLE);
            tv_fenxiao.setSelected(false);
            tv_fenxiao.setTextSize(14);
            tv_fenXiaoBottom.setVisibility(View.GONE);
            // Clearing before the fetch keeps the previous category's rules from mixing with the
            // new reply, and updating cate makes the add button and onRestart use the chosen tab.
            list.clear();
            mGoodsGroupRuleAdapter.notifyDataSetChanged();
            cate = 1;
            GoodsGroup_Servise.GoodsGroupRechargeRuleList(this, 1, group_id);
        } else if (id == R.id.bt_fenxiao) {
            tv_huiyuan.setSelected(false);
            tv_huiyuan.setTextSize(14);
            tv_huiYuanBottom.setVisibility(View.GONE);
            tv_fenxiao.setSelected(true);
            tv_fenxiao.setTextSize(16);
            tv_fenXiaoBottom.setVisibility(View.VISIBLE);
            list.clear();
            mGoodsGroupRuleAdapter.notifyDataSetChanged();
            cate = 2;
            GoodsGroup_Servise.GoodsGroupRechargeRuleList(this, 2, group_id);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While stopped the activity receives no reply events. onRestart only follows onStop, so
        // register and unregister stay paired and EventBus never sees a double registration.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        EventBus.getDefault().register(this);
        // Old rows are dropped before refetching because the reply handler only appends.
        list.clear();
        mGoodsGroupRuleAdapter.notifyDataSetChanged();
        GoodsGroup_Servise.GoodsGroupRechargeRuleList(this, cate, group_id);
    }

    /**
     * MAIN thread mode lets the handler touch the adapter and show Toasts directly. Only events
     * whose code_name is "GoodsGroupRechargeRuleList" are handled here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsGroupRechargeRuleList(JSONObject msg) {
        try {
            String codename = msg.getString("code_name");
            if (codename.equals("GoodsGroupRechargeRuleList")) {
                int code = msg.getInt("code");
                // Code 1 is success, 0 shows the server's msg, and 404 shows a not-connected
                // message. Any other code goes to User_Servise.UserCodeMsgToPage.
                if (code == 1) {
                    JSONArray jsonArray = msg.getJSONArray("data");
                    // Entries are kept by rule type: the home screen keeps type 1 and the goods
                    // group screen keeps type 2. For example, data [{type:1},{type:2}] opened from
                    // home adds one rule.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (WhereCome.equals("home_main_shouye_fragment")) {
                            if (jsonArray.getJSONObject(i).getInt("type") == 1){
                                JSONObject object = jsonArray.getJSONObject(i);
                                GoodsGroupRuleDataBase goodsGroupRuleDataBase = new GoodsGroupRuleDataBase();
                                goodsGroupRuleDataBase.setCate(object.getInt("cate"));
                                goodsGroupRuleDataBase.setCharge(object.getLong("charge"));
                                goodsGroupRuleDataBase.setCreated_at(object.getLong("created_at"));
                                goodsGroupRuleDataBase.setGroup(object.getString("group"));
                                goodsGroupRuleDataBase.setGroup_id(object.getInt("group_id"));
                                goodsGroupRuleDataBase.setHandsel(object.getLong("handsel"));
                                // HanselType is read from the "type" field of the outer msg, not
                                // from the rule object.
                                goodsGroupRuleDataBase.setHanselType(msg.getInt("type"));
                                goodsGroupRuleDataBase.setHandsel_group_id(object.getInt("handsel_group_id"));
                                goodsGroupRuleDataBase.setId(object.getInt("id"));
                                goodsGroupRuleDataBase.setType(object.getInt("type"));

                                goodsGroupRuleDataBase.setHandsel_group(object.getString("handsel_group"));
                                List<GoodsGroupRuleDataBase.HandselGoodsBean> handsel_goods = new ArrayList<>();
                                // Each gift goods entry becomes a HandselGoodsBean; an empty array
                                // gives the rule an empty list.
                                JSONArray array = object.getJSONArray("handsel_goods");
                                for (int j = 0; j < array.length(); j++) {
                                    GoodsGroupRuleDataBase.HandselGoodsBean bean = new GoodsGroupRuleDataBase.HandselGoodsBean();
                                    JSONObject object1 = array.getJSONObject(j);
                                    bean.setId(object1.getInt("id"));
                                    bean.setImage(object1.getString("image"));
                                    bean.setNum(object1.getInt("num"));
                                    bean.setPrice(object1.getLong("price"));
                                    bean.setStorage_id(object1.getInt("storage_id"));
                                    bean.setTitle(object1.getString("title"));
                                    bean.setUnit(object1.getString("unit"));
                                    handsel_goods.add(bean);
                                }
                                goodsGroupRuleDataBase.setHandsel_goods(handsel_goods);

                                list.add(goodsGroupRuleDataBase);
                            }
                            // The adapter is refreshed once per array element, including elements
                            // that the type check skipped.
                            mGoodsGroupRuleAdapter.notifyDataSetChanged();
                        } else if (WhereCome.equals("goodsgroup_main")) {
                            if (jsonArray.getJSONObject(i).getInt("type") == 2){
                                JSONObject object = jsonArray.getJSONObject(i);
                                GoodsGroupRuleDataBase goodsGroupRuleDataBase = new GoodsGroupRuleDataBase();
                                goodsGroupRuleDataBase.setCate(object.getInt("cate"));
                                goodsGroupRuleDataBase.setCharge(object.getLong("charge"));
                                goodsGroupRuleDataBase.setCreated_at(object.getLong("created_at"));
                                goodsGroupRuleDataBase.setGroup(object.getString("group"));
                                goodsGroupRuleDataBase.setGroup_id(object.getInt("group_id"));
                                goodsGroupRuleDataBase.setHandsel(object.getLong("handsel"));
                                goodsGroupRuleDataBase.setHanselType(msg.getInt("type"));
                                goodsGroupRuleDataBase.setHandsel_group_id(object.getInt("handsel_group_id"));
                                goodsGroupRuleDataBase.setId(object.getInt("id"));
                                goodsGroupRuleDataBase.setType(object.getInt("type"));

                                goodsGroupRuleDataBase.setHandsel_group(object.getString("handsel_group"));
                                List<GoodsGroupRuleDataBase.HandselGoodsBean> handsel_goods = new ArrayList<>();
                                JSONArray array = object.getJSONArray("handsel_goods");
                                for (int j = 0; j < array.length(); j++) {
                                    GoodsGroupRuleDataBase.HandselGoodsBean bean = new GoodsGroupRuleDataBase.HandselGoodsBean();
                                    JSONObject object1 = array.getJSONObject(j);
                                    bean.setId(object1.getInt("id"));
                                    bean.setImage(object1.getString("image"));
                                    bean.setNum(object1.getInt("num"));
                                    bean.setPrice(object1.getLong("price"));
                                    bean.setStorage_id(object1.getInt("storage_id"));
                                    bean.setTitle(object1.getString("title"));
                                    bean.setUnit(object1.getString("unit"));
                                    handsel_goods.add(bean);
                                }
                                goodsGroupRuleDataBase.setHandsel_goods(handsel_goods);

                                list.add(goodsGroupRuleDataBase);
                            }
                            mGoodsGroupRuleAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (code == 0) {
                    String mes = msg.getString("msg");
                    Toast.makeText(this, mes, Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    //登录提示的相关错误信息码
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            // A missing key or wrong value type stops parsing at that point. Rules already added
            // stay in the list and have already been shown, because notify runs after each
            // element.
            e.printStackTrace();
        }
    }
}

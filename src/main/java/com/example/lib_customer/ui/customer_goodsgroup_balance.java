/*
 * Shows one customer's goods groups and their balances in a swipe list, lets the user delete a
 * group, and opens the add-group screen. onCreate registers on the EventBus, injects custmerId,
 * binds the views and requests the customer detail. The reply arrives as a JSONObject event,
 * picked out by its "code_name", and fills the header fields and the list shared with the adapter.
 * A delete request is sent only when the group's balance is zero, and a successful delete clears
 * the list and requests the detail again. The EventBus registration is dropped in onStop and
 * renewed in onRestart, which also reloads the list.
 */
package com.example.lib_customer.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.lib_customer.R;
import com.example.lib_customer.adpter.CustomerGoodsGroupBalanceAdapter;
import com.example.lib_customer.database.CustomerListDataBase;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_kehu.Kehu_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class customer_goodsgroup_balance extends BaseActivity implements View.OnClickListener {
    private RelativeLayout layout_add;
    private SwipeRecyclerView mSwipeRecyclerView;
    private TextView tv_name, tv_cate, tv_level;
    /**
     * Defaults to 0 until injection overwrites it from the "custmerId" extra; every detail, delete
     * and add request uses it.
     */
    int custmerId = 0;
    /**
     * Set from the detail reply's "cate"; it stays 0 until the first successful reply, so a tap on
     * add before then passes 0.
     */
    private int custmerCate;
    /**
     * The adapter holds this same list, so changes here show after notifyDataSetChanged; the
     * detail handler only appends, so the list must be cleared before each new request or rows
     * repeat.
     */
    private ArrayList<CustomerListDataBase.GoodsGroupBean> list = new ArrayList<>();
    private CustomerGoodsGroupBalanceAdapter mCustomerGoodsGroupBalanceAdapter = new CustomerGoodsGroupBalanceAdapter(this, list);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_goodsgroup_balance);
        // Registered before the request below so its reply event is not missed.
        EventBus.getDefault().register(this);
        // Must run before the request so custmerId carries the intent's value rather than 0.
        ARouter.getInstance().inject(this);
        setTitle("商品组");
        initView();
        Kehu_Servise.Kehu_Guanli_dantiao_Xiangqing(this, custmerId);
    }

    private void initView() {
        tv_name = findViewById(R.id.tv_name);
        tv_cate = findViewById(R.id.tv_cate);
        tv_level = findViewById(R.id.tv_level);
        mSwipeRecyclerView = findViewById(R.id.mSwipeRecyclerView);
        layout_add = findViewById(R.id.layout_add);
        layout_add.setOnClickListener(this);

        // Gives every row a single right-side delete item, so menu index 0 is always delete.
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getBaseContext())
                        .setText("删除")
                        .setTextSize(16)
                        .setTextColor(Color.parseColor("#FFFFFF"))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(200)
                        .setBackgroundColor(Color.parseColor("#FA5B57"));
                // 各种文字和图标属性设置。
                // 在Item右侧添加一个菜单。
                rightMenu.addMenuItem(deleteItem); // 添加菜单到右侧。
            }
        };
        mSwipeRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        // 菜单点击监听。
        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                // getPosition() is the index of the tapped item within the menu, while the
                // position parameter is the adapter row.
                if (menuBridge.getPosition() == 0) {
                    // A group with money left cannot be removed; for example, a balance of 150
                    // only shows the toast and no request is sent.
                    if (list.get(position).getBalance() != 0) {
                        ShowToast("该商品组下仍有余额不能删除");
                    } else {
                        // Sends the group_id, not the row's id; the result comes back as an event
                        // handled by onCustomerDeleteGoodsGroup.
                        Kehu_Servise.CustomerDeleteGoodsGroup(customer_goodsgroup_balance.this,
                                custmerId, list.get(position).getGroup_id());
                    }
                }

            }
        };
        mSwipeRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        mSwipeRecyclerView.setAdapter(mCustomerGoodsGroupBalanceAdapter);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.layout_add) {
            // The add screen receives the keys "customerId" and "customerCate", spelled
            // differently from the "custmerId" extra this screen reads.
            ARouter.getInstance().build("/customer/goodsgroup/addgoodsgroup")
                    .withInt("customerId", custmerId)
                    .withInt("customerCate", custmerCate).navigation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While stopped, reply events find no subscriber here and are not delivered to this
        // screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-registers to match the unregister in onStop before sending a new request.
        EventBus.getDefault().register(this);
        // Clears first so the fresh reply replaces the rows instead of adding to them.
        list.clear();
        mCustomerGoodsGroupBalanceAdapter.notifyDataSetChanged();
        Kehu_Servise.Kehu_Guanli_dantiao_Xiangqing(this, custmerId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Guanli_dantiao_Xiangqing(JSONObject json) {
        try {
            String string = json.getString("code_name");
            if (string.equals("Kehu_Guanli_dantiao_Xiangqing")) {
                int code = json.getInt("code");
                if (code == 1) {
                    JSONObject jsonObject = json.getJSONObject("data");
                    tv_name.setText(jsonObject.getString("name"));
                    tv_level.setText(jsonObject.getString("levelName"));
                    // Kept for the add navigation; 1 shows member, 2 shows distributor, and any
                    // other value leaves tv_cate's text unchanged.
                    custmerCate = jsonObject.getInt("cate");
                    if (jsonObject.getInt("cate") == 1) {
                        tv_cate.setText("会员");
                    } else if (jsonObject.getInt("cate") == 2) {
                        tv_cate.setText("分销商");
                    }

                    JSONArray jsonArray = jsonObject.getJSONArray("goods_group");
                    // Appends to the list; an empty array leaves the list empty.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CustomerListDataBase.GoodsGroupBean bean = new CustomerListDataBase.GoodsGroupBean();
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // Read as a long; the delete check compares this value with 0.
                        bean.setBalance(jsonObject1.getLong("balance"));
                        bean.setGroup_cate(jsonObject1.getInt("group_cate"));
                        bean.setGroup_id(jsonObject1.getInt("group_id"));
                        bean.setGroup_name(jsonObject1.getString("group_name"));
                        bean.setId(jsonObject1.getInt("id"));
                        list.add(bean);
                    }
                    mCustomerGoodsGroupBalanceAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(this, json.getString("msg"), Toast.LENGTH_SHORT).show();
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomerDeleteGoodsGroup(JSONObject json) {
        try {
            String string = json.getString("code_name");
            if (string.equals("CustomerDeleteGoodsGroup")) {
                int code = json.getInt("code");
                if (code == 1) {
                    ShowToast("删除成功");
                    // Clears the rows and requests the detail again, so the list is rebuilt from
                    // the server's data.
                    list.clear();
                    mCustomerGoodsGroupBalanceAdapter.notifyDataSetChanged();
                    Kehu_Servise.Kehu_Guanli_dantiao_Xiangqing(this, custmerId);
                } else if (code == 0) {
                    Toast.makeText(this, json.getString("msg"), Toast.LENGTH_SHORT).show();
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

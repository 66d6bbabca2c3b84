/*
 * Shows a paged list of unit-split records and lets the user open one record's details or start a
 * new split. Pages of 10 are requested from Kucun_Servise.ChaiFen_List with the saved Token. Each
 * reply arrives as a JSONObject on the default EventBus, and onChaiFen_List appends its rows to
 * list, which the adapter reads directly. Pull-to-refresh and returning to the screen both clear
 * list and reload page 1, while load-more asks for the next page. The subscription is active only
 * from onCreate or onRestart until onStop, so replies posted while the screen is stopped are not
 * received.
 */
package com.example.moudle_kucun;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_kucun.ChaiFenAdapter.ChaiFenMainListAdapter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class chaifen_main extends BaseActivity implements View.OnClickListener {
    /***** Token *****/
    private String Token;
    /**
     * Holds the data array of the latest successful reply and is overwritten by each one.
     */
    private JSONArray jsonArray;
    private String jsonObjectst;
    /***** 单位拆分列表 *****/
    private RecyclerView mRecyclerView;
    /**
     * Shared by reference with the adapter below. It is cleared and appended in place, never
     * replaced, so the adapter keeps seeing the same rows.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private ChaiFenMainListAdapter mChaiFenMainListAdapter = new ChaiFenMainListAdapter(this, list);
    private LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    /***** 滑动控件 *****/
    private RefreshLayout mSwipeRefreshLayout;
    /**
     * One-based page index sent with a fixed page size of 10, so page 3 covers records 21 to 30.
     */
    private int pageNum = 1;
    private boolean isLoading;
    /***** 新增拆分 *****/
    private ImageView img_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chaifen_main);

        /***** 注册EventBus *****/
        EventBus.getDefault().register(this);

        /***** 获取Token *****/
        SharedPreferences sharedPreferences = this.getSharedPreferences("data", Context.MODE_PRIVATE);
        // Null when no Token has been saved under that key. The value is read once here and reused
        // for every page request.
        Token = sharedPreferences.getString("Token", null);

        /***** 获取组件 *****/
        initView();

        /***** 设置标题 *****/
        setTitle("单位拆分");

        /***** 调用服务 *****/
        Kucun_Servise.ChaiFen_List(this, pageNum, 10, Token);
    }

    /***** 获取组件 *****/
    private void initView() {
        /***** 单位拆分列表 *****/
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mSwipeRefreshLayout = findViewById(R.id.refreshLayout);
        img_add = findViewById(R.id.img_add);
        // The activity itself handles the add button through onClick.
        img_add.setOnClickListener(this);

        mRecyclerView.setAdapter(mChaiFenMainListAdapter);
        mRecyclerView.setLayoutManager(layoutManager);

        mSwipeRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSwipeRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the request means page 1 replaces the old rows instead of being
                // appended after them.
                list.clear();
                mChaiFenMainListAdapter.notifyDataSetChanged();
                pageNum = 1;
                Kucun_Servise.ChaiFen_List(chaifen_main.this, pageNum, 10, Token);
                // The refresh indicator closes after a fixed 2000 ms delay, whether or not the
                // reply has arrived yet.
                refreshLayout.finishRefresh(2000);
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum advances before the reply and is rolled back on a non-1 code; after
                // two load-mores it is 3, asking for the third block of 10.
                pageNum = pageNum + 1;
                Kucun_Servise.ChaiFen_List(chaifen_main.this, pageNum, 10, Token);
                // As with refresh, the footer closes after 2000 ms regardless of when the reply
                // arrives.
                refreshLayout.finishLoadMore(2000);
            }
        });

        mChaiFenMainListAdapter.setOnItemClickListener(new ChaiFenMainListAdapter.OnItemClickListener() {
            @Override
            public void onClickClick(int position) {
                // Passes the row's 18 fields to the detail screen under the same keys chaifen_msg
                // reads, each sent with the type its injector reads; an int sent where a long is
                // read would leave that field at its default. The values were stored as Integer,
                // String, Double or Long in onChaiFen_List, so the parse calls convert them back
                // unchanged.
                ARouter.getInstance().build("/kucun/chaifen/msg")
                        .withInt("id", Integer.parseInt(String.valueOf(list.get(position).get("id"))))
                        .withInt("goods_id", Integer.parseInt(String.valueOf(list.get(position).get("goods_id"))))
                        .withInt("split_num", Integer.parseInt(String.valueOf(list.get(position).get("split_num"))))
                        .withInt("split_after_num", Integer.parseInt(String.valueOf(list.get(position).get("split_after_num"))))
                        .withString("image", String.valueOf(list.get(position).get("image")))
                        .withString("name", String.valueOf(list.get(position).get("name")))
                        .withString("split_unit", String.valueOf(list.get(position).get("split_unit")))
                        .withString("username", String.valueOf(list.get(position).get("username")))
                        .withString("split_norm_name", String.valueOf(list.get(position).get("split_norm_name")))
                        .withString("split_after_norm_name", String.valueOf(list.get(position).get("split_after_norm_name")))
                        .withString("split_after_unit", String.valueOf(list.get(position).get("split_after_unit")))
                        .withInt("stock", Integer.parseInt(String.valueOf(list.get(position).get("stock"))))
                        .withDouble("split_norm_value", Double.parseDouble(String.valueOf(list.get(position).get("split_norm_value"))))
                        .withDouble("split_after_norm_value", Double.parseDouble(String.valueOf(list.get(position).get("split_after_norm_value"))))
                        .withInt("split_after_warning", Integer.parseInt(String.valueOf(list.get(position).get("split_after_warning"))))
                        .withLong("price", Long.parseLong(String.valueOf(list.get(position).get("price"))))
                        .withLong("split_after_price", Long.parseLong(String.valueOf(list.get(position).get("split_after_price"))))
                        .withLong("created_at", Long.parseLong(String.valueOf(list.get(position).get("created_at"))))
                        .navigation();
            }
        });
    }

    /***** 监听按钮 *****/
    @Override
    public void onClick(View v) {
        /***** 新增拆分 *****/
        if (v.getId() == R.id.img_add) {
            /***** 是否有权限操作 *****/
            int add_status = Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title85));

            // Only an auth status of 1 opens the create screen; any other value from
            // Common_Servise.GetOperatingAuth does nothing here.
            if (add_status == 1) {
                ARouter.getInstance().build("/kucun/chaifen/creat").navigation();
            }
        }
    }

    @Override
    protected void onStop() {
        // Pairs with the register in onCreate or onRestart, so the activity holds at most one
        // subscription. This matters because EventBus rejects registering the same subscriber
        // twice.
        super.onStop();

        /***** 反注册EventBus *****/
        EventBus.getDefault().unregister(this);
    }

    /***** 重新启动 *****/
    @Override
    protected void onRestart() {
        super.onRestart();
        /***** 注册EventBus *****/
        EventBus.getDefault().register(this);

        // On return, for example from the create screen, the list is cleared and page 1 is
        // reloaded so a newly added split appears. pageNum is reset so later load-mores start
        // again from page 2.
        list.clear();
        mChaiFenMainListAdapter.notifyDataSetChanged();
        pageNum = 1;
        Kucun_Servise.ChaiFen_List(this, 1, 10, Token);
    }

    /***** 单位拆分列表返回 *****/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChaiFen_List(JSONObject msg) {
        try {
            // Every JSONObject on the default bus arrives here, so only replies tagged
            // ChaiFen_List are handled; one without code_name throws and is only logged.
            if (msg.getString("code_name").equals("ChaiFen_List")) {
                int code = msg.getInt("code");

                if (code == 1) {
                    jsonArray = msg.getJSONArray("data");

                    // Rows are appended, so a load-more reply adds after the rows already shown;
                    // an empty data array adds nothing.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        HashMap<String, Object> temp = new HashMap<>();
                        temp.put("id", jsonObject.getInt("id"));             // 拆分ID
                        temp.put("goods_id", jsonObject.getInt("goods_id"));                    // 商品ID
                        temp.put("split_num", jsonObject.getInt("split_num"));            // 拆分前数量
                        temp.put("split_after_num", jsonObject.getInt("split_after_num"));    // 拆分后数量
                        temp.put("image", jsonObject.getString("image"));                       // 商品图片
                        temp.put("name", jsonObject.getString("name"));                         // 商品名称
                        temp.put("split_unit", jsonObject.getString("split_unit"));     // 拆分前单位
                        temp.put("username", jsonObject.getString("username"));                 // 操作人
                        temp.put("split_norm_name", jsonObject.getString("split_norm_name"));   // 拆分前规格名称
                        temp.put("split_after_norm_name", jsonObject.getString("split_after_norm_name"));   // 拆分后规格名称
                        temp.put("stock", jsonObject.getInt("stock"));                          // 库存
                        temp.put("split_norm_value", jsonObject.getDouble("split_norm_value"));            // 拆分前单位规格值
                        temp.put("split_after_norm_value", jsonObject.getDouble("split_after_norm_value"));// 拆分后单位规格值
                        temp.put("split_after_unit", jsonObject.getString("split_after_unit"));  // 拆分后单位
                        temp.put("split_after_warning", jsonObject.getInt("split_after_warning"));       // 拆分后预警库存
                        temp.put("price", jsonObject.getLong("price"));                   // 拆分前单价
                        temp.put("split_after_price", jsonObject.getLong("split_after_price")); // 拆分后单价
                        temp.put("created_at", jsonObject.getLong("created_at"));       // 创建时间

                        list.add(temp);
                    }
                    mChaiFenMainListAdapter.notifyDataSetChanged();
                    return;
                }
                // The guard keeps pageNum at 1 or above. A failed reply with pageNum 3 drops it to
                // 2, so the next load-more asks for 3 again, while a failed page-1 reply leaves it
                // at 1.
                if (pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                // Code 0 shows the server's msg and 404 shows a fixed no-network toast; any other
                // code goes to User_Servise.UserCodeMsgToPage.
                if (code == 0) {
                    Toast.makeText(this, msg.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                User_Servise.UserCodeMsgToPage(this, code, this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

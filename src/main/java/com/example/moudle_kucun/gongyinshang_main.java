/*
 * Shows the supplier list in pages of 10 and lets the user add, edit or pick a supplier. Requests
 * go through Kucun_Servise, and each successful "GongYingShang_List" bus reply appends rows to
 * list, which the adapter displays. Pull-to-refresh and onRestart clear the list and reload page
 * 1, while load-more asks for the next page. When WhereCome names a caller, tapping a row hands
 * the supplier back, either as an activity result or as a bus event, and closes the screen.
 */
package com.example.moudle_kucun;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_kucun.GongYinShangAdapter.GongYinShangAdapter;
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

public class gongyinshang_main extends BaseActivity implements View.OnClickListener {
    private ImageView img_add;
    private RecyclerView mRecyclerView;
    private RefreshLayout refreshLayout;

    /**
     * Holds one map per supplier with the keys id, brand_id, unpaid, name, username, phone,
     * address and brand_name. It is handed to the adapter at construction and afterwards only
     * cleared or appended to, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private GongYinShangAdapter mGongYinShangAdapter = new GongYinShangAdapter(this, list);
    private LinearLayoutManager LayoutManager = new LinearLayoutManager(this);
    /**
     * The 1-based number of the page last requested, at 10 rows per page. Load-more raises it
     * before asking, and a failed reply lowers it again.
     */
    private int pageNum = 1;

    private String Token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gongyinshang_main);
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);

        SharedPreferences sharedPref = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = sharedPref.getString("Token", null);

        initView();
        setTitle("供应商");
        Kucun_Servise.GongYingShang_List(gongyinshang_main.this, pageNum, 10, Token);
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        img_add = findViewById(R.id.img_add);
        img_add.setOnClickListener(this);

        mRecyclerView.setLayoutManager(LayoutManager);
        mRecyclerView.setAdapter(mGongYinShangAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first keeps the page 1 rows from being appended after the rows already
                // shown.
                list.clear();
                mGongYinShangAdapter.notifyDataSetChanged();
                pageNum = 1;
                Kucun_Servise.GongYingShang_List(gongyinshang_main.this, pageNum, 10, Token);
                // Ends the refresh indicator after a 2000 ms delay, whether or not the reply has
                // arrived.
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request. From page 1, load-more asks for page 2; a code 0 or
                // 404 reply moves pageNum back to 1, so the next load-more asks for page 2 again.
                pageNum++;
                Kucun_Servise.GongYingShang_List(gongyinshang_main.this, pageNum, 10, Token);
                refreshLayout.finishLoadMore(2000);
            }
        });

        mGongYinShangAdapter.setOnItemEditListener(new GongYinShangAdapter.OnItemEditListener() {
            @Override
            public void onEditClick(int postion) {
                if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title88)) == 1) {
                    // The row's id is stored as an Integer; going through String.valueOf and
                    // parseInt yields the int extra that gongyingshang_edit reads as supplier_id.
                    ARouter.getInstance().build("/kucun/gongyingshang/edit")
                            .withInt("supplier_id", Integer.parseInt(String.valueOf(list.get(postion).get("id"))))
                            .navigation();
                }
            }
        });

        mGongYinShangAdapter.setOnItemClickListener(new GongYinShangAdapter.OnItemClickListener() {
            @Override
            public void onClickClick(int postion) {
                // A row tap does something only when WhereCome is "/kucun/ruku/tianjia" or
                // "caigou_creat". When it is null, empty or any other value, the tap is ignored.
                if (WhereCome != null && !WhereCome.equals("")) {
                    if (WhereCome.equals("/kucun/ruku/tianjia")) {
                        // Returns the chosen supplier to the calling activity as its result, with
                        // supplier_id and supplier_name.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("supplier_id", Integer.parseInt(String.valueOf(list.get(postion).get("id"))));
                        bundle.putString("supplier_name", String.valueOf(list.get(postion).get("name")));
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    if (WhereCome.equals("caigou_creat")) {
                        JSONObject msg = new JSONObject();
                        try {
                            msg.put("supplier_name", String.valueOf(list.get(postion).get("name")));
                            msg.put("supplier_id", Integer.parseInt(String.valueOf(list.get(postion).get("id"))));
                            // Marks where the event came from, so receivers can tell it apart from
                            // other JSONObject posts.
                            msg.put("WhereCome", "gongyinshang_main");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This screen's own onGongYingShang_List also receives this post. The post
                        // has no code_name, so that handler throws JSONException, which is caught
                        // and printed.
                        EventBus.getDefault().post(msg);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_add) {
            if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title87)) == 1) {
                Intent intent = new Intent(this, gongyingshang_add.class);
                // onActivityResult does nothing with the result; the list reloads in onRestart
                // when this screen comes back after being stopped.
                startActivityForResult(intent, 100);
            }
        }
    }

    /**
     * Filled by injection from the "WhereCome" extra and null when that extra is absent; it
     * decides how a row tap returns its supplier.
     */
    @Autowired(name = "WhereCome")
    String WhereCome;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        list.clear();
        mGongYinShangAdapter.notifyDataSetChanged();
        pageNum = 1;
        Kucun_Servise.GongYingShang_List(gongyinshang_main.this, 1, 10, Token);
    }

    /**
     * Acts only on code_name "GongYingShang_List". Code 1 appends every row of data to list. Codes
     * 0 and 404 show the server's msg or a no-network message, and both lower pageNum by one when
     * it is above 1. Any other code goes to UserCodeMsgToPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGongYingShang_List(JSONObject msg) {
        try {
            if (msg.getString("code_name").equals("GongYingShang_List")) {
                int code = msg.getInt("code");
                if (code == 1) {
                    JSONArray data = msg.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject data_item = data.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", data_item.getInt("id"));
                        map.put("brand_id", data_item.getInt("brand_id"));
                        map.put("unpaid", data_item.getLong("unpaid"));
                        map.put("name", data_item.getString("name"));
                        map.put("username", data_item.getString("username"));
                        map.put("phone", data_item.getString("phone"));
                        map.put("address", data_item.getString("address"));
                        // A JSON null brand prints as "null", so those rows get a placeholder
                        // label instead of a brand name.
                        if (String.valueOf(data_item.get("brand")).equals("null")) {
                            map.put("brand_name", "未填写品牌");
                        } else {
                            map.put("brand_name", data_item.getJSONObject("brand").getString("name"));
                        }
                        list.add(map);
                    }
                    // Called once after the loop. An empty data array leaves list unchanged, and a
                    // JSONException partway through skips this call.
                    mGongYinShangAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    if (pageNum > 1) pageNum--;
                    Toast.makeText(this, msg.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    if (pageNum > 1) pageNum--;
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

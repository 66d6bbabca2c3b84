/*
 * Shows a list of identities to choose from at checkout: a fixed "通用" row with id 0, followed by
 * the goods groups fetched for customerCate. onCreate sends the group request, and the reply comes
 * back as an EventBus JSONObject handled on the main thread by onGoodsGroupList, which fills list
 * and refreshes the adapter. Tapping a row posts a JSONObject with identityId, identityName and
 * WhereCome on the bus and closes the screen. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.example.moudle_shouye.ui.CheckOut;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.Adapter.CheckOut.CheckOutIdentityAdapter;
import com.example.moudle_shouye.R;
import com.example.moudle_shouye.database.CheckOut.CheckOutIdentityDataBase;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_goodsgroup.GoodsGroup_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckOutIdentityChoose extends BaseActivity {
    /**
     * Package-private so the injector in the same package can write it; it stays 0 when the Intent
     * has no "customerCate" extra.
     */
    int customerCate;

    private SmartRefreshLayout mSmartRefreshLayout;
    private SwipeRecyclerView mSwipeRecyclerView;
    private ArrayList<CheckOutIdentityDataBase> list = new ArrayList<>();
    /**
     * Built over list; onGoodsGroupList adds rows to list and then calls notifyDataSetChanged so
     * they appear.
     */
    private CheckOutIdentityAdapter mCheckOutIdentityAdapter = new CheckOutIdentityAdapter(this, list);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out_identity_choose);

        initView();
        // Registration comes before the group request below, so this activity is already
        // subscribed when the reply is posted.
        EventBus.getDefault().register(this);
        // Must run before the GoodsGroupList call so that customerCate holds the Intent value
        // rather than its default 0.
        ARouter.getInstance().inject(this);
        setTitle("身份选择");

        //获取全部商品分组
        GoodsGroup_Servise.GoodsGroupList(CheckOutIdentityChoose.this, customerCate, "", 0, 1, 100);
    }

    private void initView(){
        mSwipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.mSwipeRecyclerView);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.mSmartRefreshLayout);

        mSwipeRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The payload marks its source as "CheckOutIdentityChoose" under WhereCome, so
                // JSONObject subscribers elsewhere can tell this selection apart from other
                // events.
                JSONObject jsonObject = new JSONObject();
                try {
                    // position indexes list directly, and index 0 is the "通用" row, so tapping the
                    // first row sends identityId 0 and identityName "通用".
                    jsonObject.put("identityId", list.get(position).getId());
                    jsonObject.put("identityName", list.get(position).getName());
                    jsonObject.put("WhereCome", "CheckOutIdentityChoose");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Posted before finish so that subscribers on the bus receive the choice while
                // this screen is still alive.
                EventBus.getDefault().post(jsonObject);

                finish();
            }
        });
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(CheckOutIdentityChoose.this));
        mSwipeRecyclerView.setAdapter(mCheckOutIdentityAdapter);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Receives every JSONObject posted on the bus, including the selection this activity posts
     * itself; events without "code_name" make getString throw JSONException, which the catch below
     * prints and ignores.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsGroupList(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("GoodsGroupList")) {
                int code = jsonObject.getInt("code");
                // code 1 means success, 0 shows the server's msg, 404 shows a "not connected"
                // toast, and any other code goes to User_Servise.UserCodeMsgToPage.
                if (code == 1) {
                    // The "通用" row is added ahead of the server rows. For example, a reply with
                    // two groups gives three rows: id 0 at position 0 and the two groups at
                    // positions 1 and 2.
                    CheckOutIdentityDataBase mCheckOutIdentityDataBase = new CheckOutIdentityDataBase();
                    mCheckOutIdentityDataBase.setId(0);
                    mCheckOutIdentityDataBase.setName("通用");
                    list.add(mCheckOutIdentityDataBase);


                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int m = 0; m < jsonArray.length(); m++) {
                        CheckOutIdentityDataBase mCheckOutIdentityDataBase_ = new CheckOutIdentityDataBase();
                        JSONObject array = jsonArray.getJSONObject(m);
                        // A group missing "id" or "name" throws here, which skips
                        // notifyDataSetChanged for this reply.
                        mCheckOutIdentityDataBase_.setId(array.getInt("id"));
                        mCheckOutIdentityDataBase_.setName(array.getString("name"));
                        list.add(mCheckOutIdentityDataBase_);
                    }
                    mCheckOutIdentityAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(CheckOutIdentityChoose.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(CheckOutIdentityChoose.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(CheckOutIdentityChoose.this, code, CheckOutIdentityChoose.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows a level-selection screen and asks the server for the levels of a customer category.
 * onCreate registers on the EventBus, binds the views, injects cate and WhereCome from the intent,
 * and then sends the query with cate. The reply returns as a JSONObject event, matched by its
 * "code_name". The 0 and 404 codes show toasts, and other unlisted codes are passed to
 * UserCodeMsgToPage.
 */
package com.example.lib_customer.ui;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.lib_customer.R;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_kehu.Kehu_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class customer_level_choose extends BaseActivity {
    /**
     * Sent as the category in the level query; it stays 0 when the intent has no "cate" extra.
     */
    int cate;
    /**
     * Filled from the "WhereCome" extra, or null when that extra is absent.
     */
    String WhereCome;
    private SwipeRecyclerView mSwipeRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private TextView bt_queren;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_level_choose);
        // Registered before the request so the reply event is not missed; it is unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        initView();
        setTitle("等级选择");
        // cate comes from the intent's "cate" extra (0 when absent).
        ARouter.getInstance().inject(this);
        Kehu_Servise.Kehu_Guanli_ChaXun_Huiyuan_Dengji(this, cate);
    }

    private void initView() {
        mSwipeRecyclerView = findViewById(R.id.mSwipeRecyclerView);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        bt_queren = findViewById(R.id.bt_queren);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Guanli_ChaXun_Huiyuan_Dengji(JSONObject json) {
        try {
            String string = json.getString("code_name");
            if (string.equals("Kehu_Guanli_ChaXun_Huiyuan_Dengji")) {
                int code = json.getInt("code");
                if (code == 1) {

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

/*
 * Lets the user edit one supplier's name, contact, phone, brand and address. onCreate injects
 * supplier_id, reads the stored Token and requests that supplier's record, and the matching bus
 * event fills the form and brand_id. Tapping the brand label opens a picker whose result replaces
 * brand_id and the label. Confirming checks the permission and blank fields, then sends the edit.
 * Both event handlers receive every JSONObject posted on the bus and filter on code_name; a
 * successful edit reply closes the screen.
 */
package com.example.moudle_kucun;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the route path that the edit action in gongyinshang_main builds, passing supplier_id as
 * an extra.
 */
@Route(path = "/kucun/gongyingshang/edit")
public class gongyingshang_edit extends BaseActivity implements View.OnClickListener {
    private EditText et_name, et_person, et_mobile, et_adress;
    private TextView tv_brand;

    private Button bt_queren;

    private String Token;
    private String name, username, phone, address;
    private long unpaid;
    /**
     * Brand id sent with the edit. The load reply and the brand picker's result both overwrite it,
     * so whichever arrives last wins; it stays 0 until one of them does.
     */
    private int brand_id;

    /**
     * Filled by ARouter injection from the "supplier_id" extra; it is package-private so the
     * injector in this package can assign it directly.
     */
    @Autowired(name = "supplier_id")
    int supplier_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gongyingshang_edit);
        // Both of these steps come before the load request below: injection supplies supplier_id,
        // and registration lets this screen receive the reply event.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);

        SharedPreferences sharedPref = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = sharedPref.getString("Token", null);

        initView();
        setTitle("修改供应商信息");
        // The handler keyed on code_name "GongYingShang_Single_Msg" fills the form from this
        // supplier's record.
        Kucun_Servise.GongYingShang_Single_Msg(gongyingshang_edit.this, supplier_id, Token);
    }

    private void initView() {
        et_name = findViewById(R.id.et_name);
        et_person = findViewById(R.id.et_person);
        et_mobile = findViewById(R.id.et_mobile);

        tv_brand = findViewById(R.id.tv_brand);
        tv_brand.setOnClickListener(this);

        et_adress = findViewById(R.id.et_adress);

        bt_queren = findViewById(R.id.bt_queren);
        bt_queren.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_queren) {
            // Continues only when GetOperatingAuth returns 1 for the permission named by title88;
            // any other value does nothing here and shows no message.
            if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title88)) == 1) {
                if (NotNull()) {
                    name = et_name.getText().toString().trim();
                    phone = et_mobile.getText().toString().trim();
                    username = et_person.getText().toString().trim();
                    address = et_adress.getText().toString().trim();
                    // Sends the brand_id that was last set, not anything read from the label;
                    // onGongYingShang_Edit handles the outcome.
                    Kucun_Servise.GongYingShang_Edit(this, supplier_id, brand_id, name, username, phone, address, Token);
                }
            }
        } else if (id == R.id.tv_brand) {
            if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title101)) == 1) {
                Intent intent = new Intent(this, kucun_shangpinku_tianjia_pingpai.class);
                startActivityForResult(intent, 100);
            }
        }
    }

    /**
     * Checks name, contact, phone, brand label and address in that order and stops at the first
     * field that is empty after trimming, so only one message shows. For example, with name filled
     * but contact and phone blank, only the contact message appears. The brand check reads the
     * label text, not brand_id.
     */
    private boolean NotNull() {
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            Toast.makeText(this, "名称不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
            Toast.makeText(this, "联系人不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
            Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(tv_brand.getText().toString().trim())) {
            Toast.makeText(this, "品牌不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_adress.getText().toString().trim())) {
            Toast.makeText(this, "地址不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and other request codes. The picker returns the id under
        // "brandid_id" and the label under "brandid_name".
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            brand_id = data.getExtras().getInt("brandid_id");
            tv_brand.setText(data.getExtras().getString("brandid_name"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so bus events stop reaching the finished
        // screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Acts only on code_name "GongYingShang_Edit". Code 1 shows success and closes the screen, 0
     * shows the server's msg, 404 reports no network, and any other code goes to
     * UserCodeMsgToPage. An event without code_name or code throws JSONException, which is only
     * printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGongYingShang_Edit(JSONObject msg) {
        try {
            if (msg.getString("code_name").equals("GongYingShang_Edit")) {
                int code = msg.getInt("code");
                if (code == 1) {
                    Toast.makeText(this, "修改供应商信息成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code == 0) {
                    Toast.makeText(this, msg.getString("msg"), Toast.LENGTH_SHORT).show();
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
     * Uses the same code scheme as onGongYingShang_Edit, for code_name "GongYingShang_Single_Msg".
     * On code 1 it fills the form from data and stores brand_id for the next edit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGongYingShang_Single_Msg(JSONObject msg) {
        try {
            if (msg.getString("code_name").equals("GongYingShang_Single_Msg")) {
                int code = msg.getInt("code");
                if (code == 1) {
                    JSONObject data = msg.getJSONObject("data");
                    et_name.setText(data.getString("name"));
                    et_person.setText(data.getString("username"));
                    et_adress.setText(data.getString("address"));
                    et_mobile.setText(data.getString("phone"));
                    // If brand is JSON null, getJSONObject throws here: the text fields are
                    // already filled, but brand_id keeps its previous value.
                    tv_brand.setText(data.getJSONObject("brand").getString("name"));
                    brand_id = data.getInt("brand_id");
                } else if (code == 0) {
                    Toast.makeText(this, msg.getString("msg"), Toast.LENGTH_SHORT).show();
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

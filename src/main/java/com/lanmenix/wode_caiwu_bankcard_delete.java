/*
 * Shows one saved bank card and lets the user unbind it. The list screen passes the card record id
 * and its bank id. onCreate copies the record id into card_id and asks for that card's details.
 * The reply fills in the bank name and a masked number, then fetches the bank list so the logo for
 * bank_id can be loaded. Delete sends card_id with the token and closes the screen on a code of 1.
 * Replies arrive as JSONObject events on EventBus, and each handler filters by code_name.
 */
package com.lanmenix;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/wode/caiwu/bankcard/delete")
public class wode_caiwu_bankcard_delete extends BaseActivity implements View.OnClickListener {

    private ImageView img_bankLogo;
    private TextView tv_bankName;
    private TextView tv_bankCardNum;
    private Button bt_delete;
    /**
     * Bank id from the "bank_id" extra; used only to pick the logo from the bank list.
     */
    @Autowired
    int bank_id;
    /**
     * Card record id from the "id" extra, copied into card_id in onCreate.
     */
    @Autowired(name = "id")
    int id_2;


    private String Token;

    private int card_id;//银行卡编号


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_caiwu_bankcard_delete);
        // Inject must run before id_2 is copied into card_id, or card_id would stay 0.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);

        setTitle("我的银行卡");

        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        Token = sharedPreferences.getString("Token", null);
        card_id = id_2;

        // Sent before initView runs, while the reply handler writes to the views that initView
        // binds.
        Wode_Servise.FinancialManagement_Bank_Single(wode_caiwu_bankcard_delete.this, card_id, Token);

        initView();

    }

    private void initView() {
        img_bankLogo = this.findViewById(R.id.img_bankLogo);
        tv_bankName = this.findViewById(R.id.tv_bankName);
        tv_bankCardNum = this.findViewById(R.id.tv_bankCardNum);
        bt_delete = this.findViewById(R.id.bt_delete);
        bt_delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_delete) {
            // The reply is handled in onFinancialManagement_Bank_Delete.
            Wode_Servise.FinancialManagement_Bank_Delete(wode_caiwu_bankcard_delete.this,card_id,Token);
        }
    }
    /**
     * Keeps the last four characters and turns the rest into asterisks. For example,
     * 6222021234567890 (16 characters) gives 12 asterisks followed by 7890. Input needs at least
     * four characters, since substring with a negative start throws.
     */
    private String Hiden(String cardNo) {
        int hidenLength = cardNo.length() - 4;
        String oldCardNo = cardNo.substring(cardNo.length() - 4);
        String newCardNo = "";
        for (int i = 0; i < hidenLength; i++) {
            newCardNo += "*";
        }
        newCardNo += oldCardNo;

        return newCardNo;
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinancialManagement_Bank_Single(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("FinancialManagement_Bank_Single")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    // The name comes from the nested bank object of the data record.
                    tv_bankName.setText(jsonObject1.getJSONObject("bank").getString("name"));
                    tv_bankCardNum.setText(Hiden(jsonObject1.getString("bank_num")));
                    // The logo is taken from the bank list, matched by bank_id.
                    Wode_Servise.FinancialManagement_Bank_List(wode_caiwu_bankcard_delete.this,Token);

                } else if (code == 0) {
                    Toast.makeText(wode_caiwu_bankcard_delete.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(wode_caiwu_bankcard_delete.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(wode_caiwu_bankcard_delete.this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinancialManagement_Bank_List(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("FinancialManagement_Bank_List")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            // Matches on the bank's id. Picasso then fetches the entry's logo URL
                            // and fits it to img_bankLogo.
                            if (bank_id == jsonArray.getJSONObject(j).getInt("id")) {
                                Picasso.with(wode_caiwu_bankcard_delete.this).load(jsonArray.getJSONObject(j).getString("logo")).fit().into(img_bankLogo);
                                break;
                            }
                        }

                    }
                } else if (code == 0) {
                    Toast.makeText(wode_caiwu_bankcard_delete.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(wode_caiwu_bankcard_delete.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(wode_caiwu_bankcard_delete.this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinancialManagement_Bank_Delete(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("FinancialManagement_Bank_Delete")) {
                int code = jsonObject.getInt("code");
                // On success the screen closes, and the list screen reloads its rows in onRestart.
                if (code == 1) {
                    Toast.makeText(wode_caiwu_bankcard_delete.this, "银行卡解绑成功", Toast.LENGTH_SHORT).show();
                    finish();

                } else if (code == 0) {
                    Toast.makeText(wode_caiwu_bankcard_delete.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(wode_caiwu_bankcard_delete.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(wode_caiwu_bankcard_delete.this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

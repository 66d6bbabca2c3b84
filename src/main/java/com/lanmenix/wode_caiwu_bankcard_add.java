/*
 * Runs the add-bank-card form. A card number must first be confirmed by the GetBankName lookup.
 * The lookup's reply fills in the bank name and starts a bank list fetch, which resolves Bank_id
 * from that name. Submitting sends the form fields, Bank_id, the chosen certificate type, the
 * default flag and the stored token to Wode_Servise.FinancialManagement_BankCard_Add. Service
 * replies come back as JSONObject events on EventBus, so every subscriber here receives every
 * reply and acts only on its own code_name. A code of 1 from the add call closes the activity.
 */
package com.lanmenix;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.longsh.optionframelibrary.OptionBottomDialog;
import com.lanmenix.tools.cardno_validate;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opened by the list screen's add button through this ARouter path.
 */
@Route(path = "/wode/caiwu/bankcard/add")
public class wode_caiwu_bankcard_add extends BaseActivity implements View.OnClickListener {

    private EditText et_name;
    private EditText et_bankCardNum;
    private TextView tv_bankCardName;
    private TextView tv_certificateType;
    private RelativeLayout bt_chooseCertificateType;
    private EditText tv_certificateNum;
    private EditText et_contactInformation;
    private Button bt_addBankCard;
    private TextView tv_cardConfirm;
    private Switch st_default;

    /**
     * Sent as 1 when the switch is on and 0 otherwise; the checked-change listener keeps it in
     * step with the switch.
     */
    private int Is_default = 0;
    private String Name;
    private String Id_card;
    /**
     * Stays 0 until an option is picked in the certificate dialog, and 0 is sent if none was
     * picked.
     */
    private int Id_card_type;//证件类型,1为身份证，2为驾驶证
    private String Mobile;
    /**
     * Holds the number as trimmed at the last confirm of 16 or more characters. Submit refuses a
     * field that no longer matches it.
     */
    private String Bank_num;
    /**
     * Set from the bank list reply by name match. Stays 0 if no entry has the shown bank name, and
     * the last match wins if several do.
     */
    private int Bank_id;
    /**
     * Login token read from the private "data" preferences. It may be null and is passed as is to
     * each service call.
     */
    private String Token;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_caiwu_bankcard_add);
        // Registered before any request so no reply is missed; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
        setTitle("添加银行卡");
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        Token = sharedPreferences.getString("Token", null);

    }

    private void initView() {
        et_name = this.findViewById(R.id.et_name);
        et_bankCardNum = this.findViewById(R.id.et_bankCardNum);
        tv_bankCardName = this.findViewById(R.id.tv_bankCardName);
        tv_certificateType = this.findViewById(R.id.tv_certificateType);
        bt_chooseCertificateType = this.findViewById(R.id.bt_chooseCertificateType);
        bt_chooseCertificateType.setOnClickListener(this);
        tv_certificateNum = this.findViewById(R.id.tv_certificateNum);
        et_contactInformation = this.findViewById(R.id.et_contactInformation);
        bt_addBankCard = this.findViewById(R.id.bt_addBankCard);
        bt_addBankCard.setOnClickListener(this);
        st_default = this.findViewById(R.id.st_default);
        st_default.setOnClickListener(this);
        tv_cardConfirm = this.findViewById(R.id.tv_cardConfirm);
        tv_cardConfirm.setOnClickListener(this);
        st_default.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Is_default = 1;
                } else {
                    Is_default = 0;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.bt_addBankCard) {//提交按钮
            // The shown bank name and the last confirmed number are the only checks before
            // submit. The name is filled only after GetBankName reports the card valid, and it is
            // cleared when the number is too short or invalid at confirm. Other fields are sent
            // unchecked.
            if (TextUtils.isEmpty(tv_bankCardName.getText().toString().trim())
                    || !et_bankCardNum.getText().toString().trim().equals(Bank_num)) {
                Toast.makeText(wode_caiwu_bankcard_add.this, "请输入正确的银行卡号", Toast.LENGTH_SHORT).show();
            } else {
                Name = et_name.getText().toString().trim();
                Mobile = et_contactInformation.getText().toString().trim();
                Bank_num = et_bankCardNum.getText().toString().trim();
                Id_card = tv_certificateNum.getText().toString().trim();

                Wode_Servise.FinancialManagement_BankCard_Add(wode_caiwu_bankcard_add.this, Bank_id, Name, Mobile, Bank_num, Id_card, Id_card_type,
                        Is_default, Token);
            }
        } else if (viewId == R.id.bt_chooseCertificateType) {//选择证件类型
            List<String> optionList = new ArrayList<>();
            optionList.add("身份证");
            optionList.add("驾驶证");
            //new出OptionBottomDialog对象
            OptionBottomDialog optionBottomDialog = new OptionBottomDialog(this, optionList);
            optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 maps to type 1 and position 1 to type 2, and the label shown
                    // matches the value sent.
                    switch (position) {
                        case 0:
                            Id_card_type = 1;
                            tv_certificateType.setText("身份证");
                            optionBottomDialog.dismiss();//关闭弹窗
                            break;
                        case 1:
                            Id_card_type = 2;
                            tv_certificateType.setText("驾驶证");
                            optionBottomDialog.dismiss();//关闭弹窗
                            break;
                    }
                }
            });
        } else if (viewId == R.id.tv_cardConfirm) {//验证银行卡号
            // Only numbers of 16 or more characters go to the lookup. A 15-digit entry instead
            // clears the bank name, which keeps submit blocked.
            if (et_bankCardNum.getText().toString().length() >= 16) {
                Bank_num = et_bankCardNum.getText().toString().trim();
                // The reply is handled in onGetBankName.
                Common_Servise.GetBankName(wode_caiwu_bankcard_add.this, et_bankCardNum.getText().toString());

            } else {
                tv_bankCardName.setText(null);

            }//不少于16位才能验证
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops replies from reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBankName(JSONObject jsonObject) {
        try {
            // Replies for other calls are ignored. A missing key throws JSONException, which is
            // only printed.
            if (jsonObject.getString("code_name").equals("GetBankName")) {
                boolean vlidate = jsonObject.getBoolean("validated");

                if (vlidate == true) {
                    String bankName = jsonObject.getString("bank");
                    // The raw bank value is mapped through cardno_validate.getBankName. The mapped
                    // text is both shown and later compared with bank list names.
                    bankName = cardno_validate.getBankName(bankName);
                    tv_bankCardName.setText(bankName);
                    // Bank_id is set only when this list reply arrives, in
                    // onFinancialManagement_Bank_List.
                    Wode_Servise.FinancialManagement_Bank_List(wode_caiwu_bankcard_add.this, Token);
                } else {
                    // Clearing the name blocks submit until a valid number is confirmed.
                    tv_bankCardName.setText(null);
                    Toast.makeText(wode_caiwu_bankcard_add.this, "无效的银行卡", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinancialManagement_BankCard_Add(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("FinancialManagement_BankCard_Add")) {
                int code = jsonObject.getInt("code");
                // A code of 1 closes the screen, 0 shows the server's msg and 404 reports no
                // network. Any other code goes to User_Servise.UserCodeMsgToPage.
                if (code == 1) {
                    Toast.makeText(wode_caiwu_bankcard_add.this, "添加银行卡成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code == 0) {
                    Toast.makeText(wode_caiwu_bankcard_add.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(wode_caiwu_bankcard_add.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(wode_caiwu_bankcard_add.this, code, this);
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
                        // Uses an exact string match between the trimmed name shown on screen and
                        // each entry's name.
                        if (tv_bankCardName.getText().toString().trim().equals(jsonArray.getJSONObject(i).getString("name"))) {
                            Bank_id = jsonArray.getJSONObject(i).getInt("id");
                        }
                    }
                } else if (code == 0) {
                    Toast.makeText(wode_caiwu_bankcard_add.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(wode_caiwu_bankcard_add.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(wode_caiwu_bankcard_add.this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

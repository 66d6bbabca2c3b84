/*
 * Edits one tea room: it loads the current record by id, lets the user change the name, price, VIP
 * price, duration, head-count range and one of two status checks, then sends an update. A
 * title-bar action deletes the room after a confirmation dialog. Requests go through Home_Servise
 * and results come back as JSONObject events on EventBus, and each handler acts only on its own
 * code_name. Tearoom_id must be injected before the load request, and the Token read from shared
 * preferences goes with every request. Save and delete run only when Common_Servise grants the
 * matching operation permission.
 */
package com.example.moudle_shouye;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.tools.CustomDialog;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class shouye_chashiyuyue_bianjichashi extends BaseActivity implements View.OnClickListener {

    private String Token;
    private ImageView img_nomal_check,img_maintain_check;
    private EditText tv_tearoom_name,tv_tearoom_price,tv_tearoom_norm_min,tv_tearoom_norm_max;
    private TextView tv_tearoom_price_vip,tv_tearoom_time;
    private Button bt_baocun;
    /**
     * These values are set only in onClick, just before TeaRoom_Updata. They hold the last save
     * attempt, not the loaded record.
     */
    long price;
    long price_vip;
    /**
     * Duration sent to the server is the field's number times 60: typing 2 sends 120.
     */
    long rule;
    int norm_min;
    int norm_max ;
    /**
     * Head-count range sent as "min-max", so min 2 and max 6 give "2-6".
     */
    String norm;
    String name;
    /**
     * ARouter.inject in onCreate sets this from the intent extra of the same name. It stays 0 when
     * no extra is given.
     */
    @Autowired
    int Tearoom_id;
    /**
     * Status sent with the update: 1 when the normal check is selected, 0 when the maintain check
     * is selected, and 4999 when neither is. NotNull refuses to save in the last case.
     */
    int status = 4999;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_chashiyuyue_bianjichashi);
        EventBus.getDefault().register(this);
        // This must run before the load request below, so that Tearoom_id holds the intent's id
        // rather than 0.
        ARouter.getInstance().inject(this);
        setTitle( "编辑茶室");
        isShowRightView("删除茶室", true);
        setOnElseClickListener(new BaseActivity.OnElseClickListener() {
            @Override
            public void onElseClick() {
                // Without the permission keyed by R.string.title107, the tap does nothing: no
                // dialog and no message.
                if (Common_Servise.GetOperatingAuth(getBaseContext() , getString(R.string.title107)) ==  1) {
                    CustomDialog dialog = new CustomDialog(shouye_chashiyuyue_bianjichashi.this);
                    dialog.setTitle("提醒");
                    dialog.setMessage("你确定要删除茶室吗?");
                    dialog.setCancel("取消", new CustomDialog.IOnCancelListener() {
                        @Override
                        public void onCancel(CustomDialog dialog) {
                        }
                    });
                    dialog.setConfirm("确定", new CustomDialog.IOnConfirmListener() {
                        @Override
                        public void onConfirm(CustomDialog dialog) {
                            Home_Servise.TeaRoom_Delete(shouye_chashiyuyue_bianjichashi.this,Tearoom_id,Token);
                            // The activity closes when the delete result reports success.
                        }
                    });
                    dialog.show();
                }
            }
        });
        SharedPreferences preferences = getSharedPreferences("data",MODE_PRIVATE);
        // This is null when no token was stored. The same value goes to the load, update and
        // delete requests.
        Token = preferences.getString("Token",null);
        // The result arrives as a JSONObject event handled by onTeaRoom_Inquire_Single, which
        // fills the views bound in initView.
        Home_Servise.TeaRoom_Inquire_Single(this,Tearoom_id,Token);
        initView();
    }



    private void initView() {
        img_nomal_check = (ImageView) findViewById(R.id.img_nomal_check);
        img_nomal_check.setOnClickListener(this);
        img_maintain_check = (ImageView) findViewById(R.id.img_maintain_check);
        img_maintain_check.setOnClickListener(this);
        tv_tearoom_name = (EditText) findViewById(R.id.tv_tearoom_name);
        tv_tearoom_price = (EditText) findViewById(R.id.tv_tearoom_price);
        tv_tearoom_norm_min = (EditText) findViewById(R.id.tv_tearoom_norm_min);
        tv_tearoom_norm_max = (EditText) findViewById(R.id.tv_tearoom_norm_max);
        tv_tearoom_price_vip = (TextView) findViewById(R.id.tv_tearoom_price_vip);
        tv_tearoom_time = (TextView) findViewById(R.id.tv_tearoom_time);
        bt_baocun = (Button) findViewById(R.id.bt_baocun);
        bt_baocun.setOnClickListener(this);

        // Both price fields get the same two-decimal filter. setFilters replaces any filters
        // already on each view.
        tv_tearoom_price.setFilters(new InputFilter[]{lengthFilter});
        tv_tearoom_price_vip.setFilters(new InputFilter[]{lengthFilter});


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_nomal_check) {
            // At most one of the two checks can be selected. Selecting one clears the other, and
            // tapping the selected one clears it and resets status to 4999.
            if (img_nomal_check.isSelected()){
                img_nomal_check.setSelected(false);
                status = 4999;
            }else {
                img_nomal_check.setSelected(true);
                img_maintain_check.setSelected(false);
                status = 1;
            }
        } else if (id == R.id.img_maintain_check) {
            if (img_maintain_check.isSelected()){
                img_maintain_check.setSelected(false);
                status = 4999;
            }else {
                img_maintain_check.setSelected(true);
                img_nomal_check.setSelected(false);
                status = 0;
            }
        } else if (id == R.id.bt_baocun) {
            // Saving needs the permission keyed by R.string.title106; without it the tap does
            // nothing.
            if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title106)) == 1) {
                // NotNull also recomputes status from the check states, so the value sent matches
                // what the screen shows.
                if (NotNull()) {
                    name = tv_tearoom_name.getText().toString().trim();
                    price = Count_Servise.StringToLongMultiplyHundred(tv_tearoom_price.getText().toString().trim());
                    price_vip = Count_Servise.StringToLongMultiplyHundred(tv_tearoom_price_vip.getText().toString().trim());
                    rule = Long.parseLong(tv_tearoom_time.getText().toString().trim()) * 60;
                    norm_min = Integer.parseInt(tv_tearoom_norm_min.getText().toString().trim());
                    norm_max = Integer.parseInt(tv_tearoom_norm_max.getText().toString().trim());
                    if (norm_max == norm_min) {
                        norm = norm_min + "-" + norm_max;
                    } else {
                        norm = norm_min + "-" + norm_max;
                    }
                    // Tearoom_id is sent as a string here, while load and delete take the int. The
                    // reply is handled by onTeaRoom_Updata.
                    Home_Servise.TeaRoom_Updata(this, String.valueOf(Tearoom_id), name, price, price_vip, norm, status, rule, Token);

                }
            }
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first problem, showing one toast: name,
     * price, duration, minimum, maximum, then minimum not above maximum, then a status choice.
     */
    private boolean NotNull() {
        if (TextUtils.isEmpty(tv_tearoom_name.getText().toString().trim())) {
            Toast.makeText(shouye_chashiyuyue_bianjichashi.this, "茶室名称不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(tv_tearoom_price.getText().toString().trim())) {
            Toast.makeText(shouye_chashiyuyue_bianjichashi.this, "价格不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(tv_tearoom_time.getText().toString().trim())) {
            Toast.makeText(shouye_chashiyuyue_bianjichashi.this, "茶室时长不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(tv_tearoom_norm_min.getText().toString().trim())) {
            Toast.makeText(shouye_chashiyuyue_bianjichashi.this, "最低人数不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(tv_tearoom_norm_max.getText().toString().trim())) {
            Toast.makeText(shouye_chashiyuyue_bianjichashi.this, "最高人数不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (Integer.parseInt(tv_tearoom_norm_min.getText().toString().trim()) > Integer.parseInt(tv_tearoom_norm_max.getText().toString().trim())) {
            Toast.makeText(shouye_chashiyuyue_bianjichashi.this, "茶室最低人数不能高于最高人数，请重新输入", Toast.LENGTH_SHORT).show();
            tv_tearoom_norm_min.setText("");
            tv_tearoom_norm_max.setText("");
            return false;
        }else if (img_nomal_check.isSelected()){
            status = 1;
        }else if (img_maintain_check.isSelected()){
            status = 0;
        }else {
            status = 4999;
            Toast.makeText(shouye_chashiyuyue_bianjichashi.this, "请选择茶室状态", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    // Turns a leading "." into "0." and blocks a third digit after the decimal point.
    private InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // This only acts on a single "." typed into an empty field, so "." becomes "0.".
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }

                // Input is blocked when the text already has two decimals and the cursor is in the
                // fraction. For "12.34" (length 5), dstart 3 or more gives 5 - dstart under 3, so
                // "" rejects the input. dstart 2 or less leaves 3 or more, so digits can still go
                // into the integer part.
                String dValue = dest.toString();
                String[] splitArray = dValue.split("\\.");
                if (splitArray.length > 1) {
                    String dotValue = splitArray[1];
                    if (dotValue.length() == 2) {
                        if (dest.length() - dstart < 3) {
                            return "";
                        }
                    }
                }

            // Returning null accepts the source text unchanged.
            return null;
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // onStop unregisters, so this re-registers on the next start. On the first start, the
        // registration from onCreate makes this skip, because EventBus throws on a second
        // register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        // A result posted while the screen is stopped does not reach these handlers.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }




    /**
     * Every JSONObject posted on the bus reaches all three handlers, so each one checks code_name
     * first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_Inquire_Single(JSONObject jsonObject){
        try {
            if (jsonObject.getString("code_name").equals("TeaRoom_Inquire_Single")){
                // Result codes: 1 is success, 0 shows the server's msg, 404 shows a not-connected
                // toast, and any other code goes to User_Servise.UserCodeMsgToPage. The update and
                // delete handlers use the same scheme.
                int code = jsonObject.getInt("code");
                if (code == 1){
                    jsonObject = jsonObject.getJSONObject("data");
                    // A status other than 1 or 0 leaves both checks unselected, so saving asks for
                    // a choice.
                    int status = jsonObject.getInt("status");
                    if (status == 1){
                        img_nomal_check.setSelected(true);
                    }else if(status == 0){
                        img_maintain_check.setSelected(true);
                    }
                    tv_tearoom_name.setText(jsonObject.getString("name"));
                    tv_tearoom_price.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(jsonObject.getLong("price"))));
                    // A VIP price of 0 is shown as an empty field rather than a number.
                    if(jsonObject.getLong("price_vip") == 0){
                        tv_tearoom_price_vip.setText("");
                    }else {
                        tv_tearoom_price_vip.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(jsonObject.getLong("price_vip"))));
                    }
                    // This uses integer division: a rule of 150 shows as 2, so saving without
                    // changes sends 120.
                    tv_tearoom_time.setText(String.valueOf(jsonObject.getLong("rule")/60));
                    String normtext = jsonObject.getString("norm");
                    // Splits at the first "-" only: "2-6" fills 2 and 6, and "2-6-8" gives 2 and
                    // "6-8". A value with no dash, such as "4", fills both bounds.
                    if (normtext.indexOf("-") != -1){
                        String[] split = normtext.split("-", 2);
                        tv_tearoom_norm_min.setText(split[0]);
                        tv_tearoom_norm_max.setText(split[1]);
                    }else {
                        tv_tearoom_norm_min.setText(normtext);
                        tv_tearoom_norm_max.setText(normtext);
                    }

                }else if (code == 0){
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if (code == 404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }

        } catch (JSONException e) {
            // A missing key only prints the trace; the views keep whatever was already set.
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_Updata(JSONObject jsonObject){
        try {
            if (jsonObject.getString("code_name").equals("TeaRoom_Updata")){
                int code = jsonObject.getInt("code");
                if (code == 1){
                    Toast.makeText(this, "更新茶室成功", Toast.LENGTH_SHORT).show();
                    // finish returns to the screen that opened this one once the update succeeds.
                    finish();
                }else if (code == 0){
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if (code == 404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives the outcome of the request sent from the delete dialog's confirm callback. Code 0
     * keeps the screen open and shows the server's message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_Delete(JSONObject jsonObject){
        try {
            if (jsonObject.getString("code_name").equals("TeaRoom_Delete")){
                int code = jsonObject.getInt("code");
                if (code == 1){
                    Toast.makeText(this, "删除茶室成功", Toast.LENGTH_SHORT).show();
                    finish();
                }else if (code == 0){
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if (code == 404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}

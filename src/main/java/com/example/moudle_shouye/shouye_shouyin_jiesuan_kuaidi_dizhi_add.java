/*
 * Screen for adding a new delivery address for a customer. The user fills in a name, a phone
 * number, a province/city/district chosen from a wheel picker and a detailed address, and toggles
 * whether the address is the default. Tapping the title bar's "完成" action checks the four fields
 * in order, then passes them to Home_Servise.Delivery_Address_Creat together with customer_id, the
 * default flag and the stored Token. The result comes back as a JSONObject over EventBus, so the
 * activity registers in onCreate and unregisters in onDestroy. Only events whose code_name is
 * "Delivery_Address_Creat" are handled, and code 1 closes the screen.
 */
package com.example.moudle_shouye;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.ViewNotNull;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class shouye_shouyin_jiesuan_kuaidi_dizhi_add extends BaseActivity implements View.OnClickListener {

    /**
     * The picker is initialised in onCreate. Its config and listener are set again on every tap of
     * bt_diqu.
     */
    CityPickerView mPicker=new CityPickerView();

    private EditText et_name;
    private EditText et_mobile;
    private TextView tv_address;
    private RelativeLayout bt_diqu;
    private EditText et_addressMsg;
    private Switch sbt_morenAddress;

    private String name;
    private String mobile;
    private String city;
    private String addres;
    /**
     * Sent as the default flag: 1 means default, 0 means not. It starts at 1 and changes only in
     * the switch's checked-change listener.
     */
    private int Default=1;
    /**
     * Read from the "data" SharedPreferences in onCreate; it is null if no Token was ever saved.
     */
    private String Token;
    /**
     * Set by ARouter injection from the "customer_id" extra and sent with the creation request.
     */
    int customer_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_shouyin_jiesuan_kuaidi_dizhi_add);
        // Without this registration, the creation result posted on EventBus would never reach
        // onDelivery_Address_Creat; it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Reads customer_id from the Intent, so it must run before any submit can use it.
        ARouter.getInstance().inject(this);

        initView();
        setTitle("新增地址");
        isShowRightView("完成",true);
        setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {
                // NotNull shows a toast for the first empty field and returns false, so no request
                // is sent until all four fields have content.
                if (NotNull()) {
                    name = et_name.getText().toString().trim();
                    mobile = et_mobile.getText().toString().trim();
                    // This is the picker's concatenated province/city/district text, not separate
                    // parts.
                    city = tv_address.getText().toString().trim();
                    addres = et_addressMsg.getText().toString().trim();
                    Home_Servise.Delivery_Address_Creat(shouye_shouyin_jiesuan_kuaidi_dizhi_add.this, customer_id, name, mobile, city, addres, Default, Token);
                }
            }
        });
        mPicker.init(this);
        // This runs inside onCreate, so Token is set before the user can tap "完成".
        Token=getSharedPreferences("data", MODE_PRIVATE).getString("Token",null);
    }

    /**
     * 控件初始化
     */
    private void initView() {
        et_name = findViewById(R.id.et_name);
        et_mobile = findViewById(R.id.et_mobile);
        tv_address = findViewById(R.id.tv_address);
        bt_diqu = findViewById(R.id.bt_diqu);
        bt_diqu.setOnClickListener(this);
        et_addressMsg = findViewById(R.id.et_addressMsg);
        sbt_morenAddress = findViewById(R.id.sbt_morenAddress);
        // onClick acts only on bt_diqu, so taps on the switch do nothing there; the checked-change
        // listener below handles it instead.
        sbt_morenAddress.setOnClickListener(this);
        sbt_morenAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    Default=1;
                }else {
                    Default=0;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_diqu) {
            // Closes any open soft keyboard before the picker wheel is shown.
            hideInput();
            // A default CityConfig is built again on every tap.
            CityConfig cityConfig=new CityConfig.Builder()
                    .build();
            mPicker.setConfig(cityConfig);
            mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                @Override
                public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                    // The leading "" makes this string concatenation; the three beans' string
                    // forms are joined with no separator.
                    tv_address.setText(""+province+city+district);
                }

                @Override
                public void onCancel() {

                }
            });
            mPicker.showCityPicker();
        }

    }

    /**
     * 隐藏软键盘
     *
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView can return null before the window's decor view exists; the check avoids
        // calling getWindowToken on null.
        View v = this.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    /**
     * Checks name, mobile, region and detailed address in that order. It returns false at the
     * first failing check after showing a toast for that field, and returns true only if all four
     * pass.
     */
    private boolean NotNull() {
        boolean notNull = ViewNotNull.EditTextNotNull(this, et_name);
        if (!notNull){Toast.makeText(this, "收货人姓名不能为空", Toast.LENGTH_SHORT).show(); return  false;}
        boolean notNull2 = ViewNotNull.EditTextNotNull(this, et_mobile);
        if (!notNull2){Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show(); return false;}
        boolean notNull3 = ViewNotNull.TextViewNotNull(this, tv_address);
        if (!notNull3){Toast.makeText(this, "省市区选择不能为空", Toast.LENGTH_SHORT).show(); return false;}
        boolean notNull4 = ViewNotNull.EditTextNotNull(this, et_addressMsg);
        if (!notNull4){Toast.makeText(this, "详细地址不能为空", Toast.LENGTH_SHORT).show(); return false;}
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread so the toasts and finish() touch the UI safely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelivery_Address_Creat(JSONObject jsonObject) {
        try{
            // Every JSONObject posted on EventBus arrives here, so code_name filters out replies
            // to other requests.
            if (jsonObject.getString("code_name").equals("Delivery_Address_Creat")) {
                int code = jsonObject.getInt("code");
                // Code 1 means success and closes the screen. 0 shows the server's msg, and 404
                // shows a no-network toast. Any other code is handed to
                // User_Servise.UserCodeMsgToPage.
                if (code== 1){
                    Toast.makeText(this, "创建地址成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                else if (code==0){
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
                else if (code==404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }
                else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}

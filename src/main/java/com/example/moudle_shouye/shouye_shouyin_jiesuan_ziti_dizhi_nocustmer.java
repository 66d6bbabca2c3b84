/*
 * Collects a delivery contact (name, mobile, province/city/district and detailed address) and
 * returns it by posting a JSONObject on the default EventBus. onCreate binds the views,
 * initialises the shared city picker and wires the title bar's "完成" button. That button runs
 * NotNull, reads the four fields trimmed, builds the JSON, posts it and closes the screen. Tapping
 * the region row hides the keyboard and opens the picker, whose selection is the only text this
 * code writes into tv_address.
 */
package com.example.moudle_shouye;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.tools.ViewNotNull;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//这个是 加入了地址选择的
public class shouye_shouyin_jiesuan_ziti_dizhi_nocustmer extends BaseActivity implements View.OnClickListener {
    /**
     * A single picker instance is initialised once in onCreate; each tap on the region row gives
     * it a new config and listener before showing it.
     */
    CityPickerView mPicker=new CityPickerView();
    private int Default = 1;
    private EditText et_name;
    private EditText et_mobile;
    private TextView tv_address;
    private RelativeLayout bt_diqu;
    private EditText et_addressMsg;
    private String name;
    private String mobile;
    private String addres;
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_shouyin_jiesuan_ziti_dizhi_nocustmer);
        initView();
        setTitle("地址信息输入");
        isShowRightView("完成", true);
        setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {
                // If any field is empty, NotNull has already shown a toast, so nothing is posted
                // and the screen stays open for correction.
                if (NotNull()) {
                    name=et_name.getText().toString().trim();
                    mobile=et_mobile.getText().toString().trim();
                    city=tv_address.getText().toString().trim();
                    addres=et_addressMsg.getText().toString().trim();

                    JSONObject jsonObject=new JSONObject();
                    try {
                        jsonObject.put("deliveryCity",city);
                        // The receiver puts deliveryCity in front of the detailed address.
                        jsonObject.put("deliveryAddress",addres);
                        jsonObject.put("deliveryName", name);
                        jsonObject.put("deliveryMobile", mobile);
                        // The class name goes into the payload as WhereCome, so a subscriber that
                        // receives JSONObject events can see which screen posted this one.
                        jsonObject.put("WhereCome","shouye_shouyin_jiesuan_ziti_dizhi_nocustmer");

                    } catch (JSONException e) {
                        // A failed put only prints the trace, and the object is still posted below
                        // with whatever keys were set before the failure.
                        e.printStackTrace();
                    }
                    EventBus.getDefault().post(jsonObject);
                    // The screen finishes right after posting, so no result is passed back through
                    // setResult.
                    finish();
                }
            }
        });
        mPicker.init(this);

    }

    private void initView() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_mobile= (EditText) findViewById(R.id.et_mobile);
        tv_address= (TextView) findViewById(R.id.tv_address);
        bt_diqu= (RelativeLayout) findViewById(R.id.bt_diqu);
        bt_diqu.setOnClickListener(this);
        et_addressMsg= (EditText) findViewById(R.id.et_addressMsg);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_diqu) {
            // The keyboard is hidden first so it does not stay over the picker wheel.
            hideInput();
            CityConfig cityConfig=new CityConfig.Builder().build();

            mPicker.setConfig(cityConfig);
            mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                @Override
                public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                    // The empty strings force string concatenation of the three selected beans;
                    // this text later becomes deliveryCity.
                    tv_address.setText(province+""+city+""+district);
                }

                @Override
                public void onCancel() {

                }
            });
            //显示
            mPicker.showCityPicker();
        }
    }


    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        /*隐藏软键盘*/
        View v = getWindow().peekDecorView();
        // peekDecorView returns null when the window has no decor view yet; in that case there is
        // no token, so hiding is skipped.
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    /**
     * Checks run in on-screen order and stop at the first empty field, each with its own toast.
     * For example, with a name entered but no mobile, only the mobile toast appears, it returns
     * false, and the region and detailed address are never checked.
     */
    private boolean NotNull() {
        if (!ViewNotNull.EditTextNotNull(this,et_name)) {
            Toast.makeText(this, "收货人姓名不能为空", Toast.LENGTH_SHORT).show();
            return false;

        }
        if (!ViewNotNull.EditTextNotNull(this,et_mobile)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Because only the picker's onSelected writes tv_address here, this check fails until a
        // region has been picked.
        if(!ViewNotNull.TextViewNotNull(this,tv_address)){
            Toast.makeText(this, "省市区选择不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!ViewNotNull.EditTextNotNull(this,et_addressMsg)) {
            Toast.makeText(this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}

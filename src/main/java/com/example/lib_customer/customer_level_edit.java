/*
 * Lets the user edit an existing customer level whose id, type and name come in the launching
 * Intent. onCreate joins EventBus, injects the extras through ARouter, then requests the level's
 * stored data. The reply preselects the type and fills the name, charge, consume and discount
 * fields. Saving runs the same permission check, validation and conversion as the create screen,
 * but it sends an edit request carrying LevelIdSend. Both replies arrive as JSONObject events and
 * are told apart by code_name.
 */
package com.example.lib_customer;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_kehu.Kehu_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.ViewNotNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class customer_level_edit extends BaseActivity implements View.OnClickListener {
    private Button tv_baocun;
    private EditText tv_mingcheng, tv_chongzhi, tv_xiaofei, tv_zhekou;
    private ImageView tv_leixing_huiyuan, tv_leixing_fenxiaoshang;

    private String Name, Charge, Consume, Discount;
    //传值
    int LevelIdSend;
    int CateSend;
    String LevelNameSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the load request below so that its reply has a subscriber.
        // Injection must also run before that request because the request reads LevelIdSend, which
        // stays 0 if the extra is absent.
        setContentView(R.layout.activity_customer_level_edit);
        //1.注册eventbus
        EventBus.getDefault().register(this);
        //2.ARouter参数注入
        ARouter.getInstance().inject(this);
        //3.设置标头
        setTitle("编辑等级");
        isShowRightView("", false);
        //4.初始化控件
        initView();
        //5.编辑等级信息初始化请求
        Kehu_Servise.Kehu_Guanli_DanTiaoDengJiXinxi(this, LevelIdSend);
    }

    private void initView() {
        tv_leixing_huiyuan = findViewById(R.id.tv_leixing_huiyuan);
        tv_leixing_huiyuan.setOnClickListener(this);
        tv_leixing_fenxiaoshang = findViewById(R.id.tv_leixing_fenxiaoshang);
        tv_leixing_fenxiaoshang.setOnClickListener(this);
        tv_mingcheng = findViewById(R.id.tv_mingcheng);
        tv_chongzhi = findViewById(R.id.tv_chongzhi);
        tv_xiaofei = findViewById(R.id.tv_xiaofei);
        tv_zhekou = findViewById(R.id.tv_zhekou);
        tv_baocun = findViewById(R.id.tv_baocun);
        tv_baocun.setOnClickListener(this);

        //过滤输入字符数
        tv_chongzhi.setFilters(new InputFilter[]{lengthFilter});
        tv_xiaofei.setFilters(new InputFilter[]{lengthFilter});
        tv_zhekou.setFilters(new InputFilter[]{lengthFilter2});
    }

    @Override
    public void onClick(View v) {
        // A tap on a type image overwrites CateSend, so the value saved is the last tap or, if
        // there was none, the type from the Intent.
        int id = v.getId();
        if (id == R.id.tv_leixing_huiyuan) {
            CateSend = 1;
            tv_leixing_huiyuan.setSelected(true);
            tv_leixing_fenxiaoshang.setSelected(false);
        } else if (id == R.id.tv_leixing_fenxiaoshang) {
            CateSend = 2;
            tv_leixing_huiyuan.setSelected(false);
            tv_leixing_fenxiaoshang.setSelected(true);
        } else if (id == R.id.tv_baocun) {
            //权限检测
            if (Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title78))==1){
                if (!NotNull()) {
                    return;
                }
                Name = tv_mingcheng.getText().toString().trim();
                // Charge and consume are converted with StringToLongMultiplyHundred, while the
                // load reply filled these fields with IntToDoubleDivisionHundred. LevelIdSend
                // tells the edit request which level to change.
                Charge = String.valueOf(Count_Servise.StringToLongMultiplyHundred(tv_chongzhi.getText().toString().trim()));
                Consume = String.valueOf(Count_Servise.StringToLongMultiplyHundred(tv_xiaofei.getText().toString().trim()));
                Discount = tv_zhekou.getText().toString().trim();
                //编辑等级请求
                Kehu_Servise.Kehu_Guanli_BianJiDengJi(customer_level_edit.this, CateSend,
                        Name, Charge, Consume, Discount, LevelIdSend);
            }
        }
    }

    //非空验证
    private boolean NotNull() {
        // A CateSend of 0 means the Intent carried no type and none was tapped. The remaining
        // checks stop at the first empty field.
        if (CateSend == 0) {
            Toast.makeText(customer_level_edit.this, "请选择客户等级类型", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!ViewNotNull.TextViewNotNull(customer_level_edit.this, tv_mingcheng)) {
            Toast.makeText(customer_level_edit.this, "等级名称不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!ViewNotNull.TextViewNotNull(customer_level_edit.this, tv_zhekou)) {
            Toast.makeText(customer_level_edit.this, "折扣不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!ViewNotNull.EditTextNotNull(customer_level_edit.this, tv_chongzhi)) {
            Toast.makeText(customer_level_edit.this, "充值金额不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!ViewNotNull.EditTextNotNull(customer_level_edit.this, tv_xiaofei)) {
            Toast.makeText(customer_level_edit.this, "消费金额不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops EventBus from holding and calling into this activity after it is destroyed.
        super.onDestroy();
        //1.注销eventbus
        EventBus.getDefault().unregister(this);
    }

    /*
     *编辑等级信息初始化请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Guanli_DanTiaoDengJiXinxi(JSONObject jsonObject) {
        try {
            // Both subscriber methods receive every JSONObject event, so each one acts only on its
            // own code_name and ignores the other's reply.
            if (jsonObject.getString("code_name").equals("Kehu_Guanli_DanTiaoDengJiXinxi")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    // Only types 1 and 2 preselect an image; any other CateSend leaves both
                    // unselected until the user taps one.
                    if (CateSend == 1) {
                        tv_leixing_huiyuan.setSelected(true);
                    }
                    if (CateSend == 2) {
                        tv_leixing_fenxiaoshang.setSelected(true);
                    }
                    // The name comes from the Intent extra, not from the reply. Charge and consume
                    // are read as ints from data and passed through IntToDoubleDivisionHundred for
                    // display.
                    tv_mingcheng.setText(LevelNameSend);
                    tv_chongzhi.setText(String.valueOf(Count_Servise.IntToDoubleDivisionHundred(jsonObject.getJSONObject("data").getInt("charge"))));
                    tv_xiaofei.setText(String.valueOf(Count_Servise.IntToDoubleDivisionHundred(jsonObject.getJSONObject("data").getInt("consume"))));
                    // getDouble yields a double, so String.valueOf shows a stored discount of 9 as
                    // "9.0", while 8.5 stays "8.5".
                    tv_zhekou.setText(String.valueOf(jsonObject.getJSONObject("data").getDouble("discount")));
                } else if (code == 0) {
                    Toast.makeText(customer_level_edit.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(customer_level_edit.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    //用户错误码
                    User_Servise.UserCodeMsgToPage(customer_level_edit.this, code, customer_level_edit.this);
                }
            }
        } catch (JSONException e) {
            // A missing code_name, code, data or field throws here and is only printed, so the
            // form stays as it was and no message is shown.
            e.printStackTrace();
        }
    }

    /*
     *编辑等级请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Guanli_BianJiDengJi(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("Kehu_Guanli_BianJiDengJi")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    Toast.makeText(customer_level_edit.this, "编辑成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code == 0) {
                    Toast.makeText(customer_level_edit.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(customer_level_edit.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    //用户错误码
                    User_Servise.UserCodeMsgToPage(customer_level_edit.this, code, customer_level_edit.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Lets the user create a customer level by picking one of two types, entering a name, charge and
 * consume values and a discount, then saving. A tap on a type image records it in Cate. The save
 * button checks the operating permission, validates the form, converts the two values and sends
 * the create request through Kehu_Servise. The reply comes back as a JSONObject on EventBus, which
 * the activity joins in onCreate and leaves in onDestroy, and a success closes the screen.
 */
package com.example.lib_customer;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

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

public class customer_level_creat extends BaseActivity implements View.OnClickListener {
    private Button tv_baocun;
    private EditText tv_mingcheng, tv_chongzhi, tv_xiaofei, tv_zhekou;
    private ImageView tv_leixing_huiyuan, tv_leixing_fenxiaoshang;

    /**
     * Chosen level type: 0 until a type image is tapped, then 1 or 2. NotNull refuses to save
     * while it is still 0.
     */
    private int Cate = 0;
    private String Name, Charge, Consume, Discount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_level_creat);
        //1.注册eventbus
        EventBus.getDefault().register(this);
        //2.设置标头
        setTitle("客户等级");
        //3.初始化控件
        initView();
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
        // Charge and consume share lengthFilter and discount uses lengthFilter2; both filters are
        // inherited from BaseActivity.
        tv_xiaofei.setFilters(new InputFilter[]{lengthFilter});
        tv_zhekou.setFilters(new InputFilter[]{lengthFilter2});
    }

    @Override
    public void onClick(View v) {
        // The two type images work as a radio pair, so selecting one clears the other.
        int id = v.getId();
        if (id == R.id.tv_leixing_huiyuan) {
            Cate = 1;
            tv_leixing_huiyuan.setSelected(true);
            tv_leixing_fenxiaoshang.setSelected(false);
        } else if (id == R.id.tv_leixing_fenxiaoshang) {
            Cate = 2;
            tv_leixing_huiyuan.setSelected(false);
            tv_leixing_fenxiaoshang.setSelected(true);
        } else if (id == R.id.tv_baocun) {
            //权限检测
            if (Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title77))==1){
                // Reached only when GetOperatingAuth returns 1; any other value ends the tap with
                // no message.
                if (!NotNull()) {
                    return;
                }
                Name = tv_mingcheng.getText().toString().trim();
                // Charge and consume are sent as the string form of the long that
                // StringToLongMultiplyHundred returns. The edit screen fills these fields with
                // IntToDoubleDivisionHundred. The discount is sent as typed, only trimmed.
                Charge = String.valueOf(Count_Servise.StringToLongMultiplyHundred(tv_chongzhi.getText().toString().trim()));
                Consume = String.valueOf(Count_Servise.StringToLongMultiplyHundred(tv_xiaofei.getText().toString().trim()));
                Discount = tv_zhekou.getText().toString().trim();

                //新建等级请求
                Kehu_Servise.Kehu_Guanli_XinJianDengJi(customer_level_creat.this, Cate,
                        Name, Charge, Consume, Discount);

            }
        }

    }

    //非空验证
    private boolean NotNull() {
        // Checks run in a fixed order (type, name, discount, charge, consume) and stop at the
        // first failure, so only one toast shows per tap.
        if (Cate == 0) {
            Toast.makeText(customer_level_creat.this, "请选择客户等级类型", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!ViewNotNull.TextViewNotNull(customer_level_creat.this, tv_mingcheng)) {
            Toast.makeText(customer_level_creat.this, "等级名称不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!ViewNotNull.TextViewNotNull(customer_level_creat.this, tv_zhekou)) {
            Toast.makeText(customer_level_creat.this, "折扣不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!ViewNotNull.EditTextNotNull(customer_level_creat.this, tv_chongzhi)) {
            Toast.makeText(customer_level_creat.this, "充值金额不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!ViewNotNull.EditTextNotNull(customer_level_creat.this, tv_xiaofei)) {
            Toast.makeText(customer_level_creat.this, "消费金额不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // EventBus keeps a reference to each registered subscriber, so without this a closed
        // screen would stay in memory and keep getting replies.
        super.onDestroy();
        //1.注销eventbus
        EventBus.getDefault().unregister(this);
    }

    /*
     *新建等级
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXinjian_Dengji(JSONObject jsonObject) {
        try {
            // Every JSONObject posted on EventBus reaches this method, so only the reply tagged
            // with this request's code_name is handled. A message without code_name or code makes
            // getString or getInt throw JSONException, which is only printed.
            if (jsonObject.getString("code_name").equals("Kehu_Guanli_XinJianDengJi")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    Toast.makeText(customer_level_creat.this, "新建等级成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code == 0) {
                    Toast.makeText(customer_level_creat.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(customer_level_creat.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    //用户错误码
                    User_Servise.UserCodeMsgToPage(customer_level_creat.this, code, customer_level_creat.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Lets the user pick one of two recharge rule types and sends the choice to the server. Tapping an
 * option row shows its check image, hides the other one and sets balance_type. Both info icons
 * open the same explanatory dialog. Confirm does nothing but warn while balance_type is 0;
 * otherwise it calls Kehu_Servise.Kehu_Recharge_Type, whose reply arrives as a JSONObject event in
 * onKehu_Recharge_Type. On success the page opens the recharge rule main page and closes itself.
 */
package com.example.lib_customer;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_kehu.Kehu_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_icon.Dialog.NoElseTouchDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class customer_recharge_firstchoose extends BaseActivity implements View.OnClickListener {

    private ImageView img_WarningMessage1;   //标准版权限消息
    private ImageView img_chooseRule;        //标准版权限按钮
    private RelativeLayout bt_StandardEdition;  //标准版权限
    private ImageView img_WarningMessage2;   //自定义版权限消息
    private ImageView img_chooseRule2;        //自定义版权限按钮
    private RelativeLayout bt_CustomEdition;  //自定义版权限
    private TextView bt_confirm;  //确认
    /**
     * Stays 0 until an option row is tapped. After that it is always 1 or 2, set by the last row
     * tapped.
     */
    private int balance_type = 0;  //充值类型  默认为0 未选 1为自定义版权限，2为标准版权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_recharge_firstchoose);
        // 注册事件监听
        EventBus.getDefault().register(this);
        // Registration happens before any listener is attached, so no confirm tap can send a
        // request before this page can receive the reply.
        initView();
        setTitle("充值规则");

    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Click listeners go only on the info icons, the option rows and confirm; the check images
        // are only shown or hidden.
        img_WarningMessage1 = findViewById(R.id.img_WarningMessage1);
        img_WarningMessage1.setOnClickListener(this);
        img_chooseRule = findViewById(R.id.img_chooseRule);
        bt_StandardEdition = findViewById(R.id.bt_StandardEdition);
        bt_StandardEdition.setOnClickListener(this);

        img_WarningMessage2 = findViewById(R.id.img_WarningMessage2);
        img_WarningMessage2.setOnClickListener(this);
        img_chooseRule2 = findViewById(R.id.img_chooseRule2);
        bt_CustomEdition = findViewById(R.id.bt_CustomEdition);
        bt_CustomEdition.setOnClickListener(this);

        bt_confirm = findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener(this);



    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.bt_StandardEdition) {
            //点击标准版权限，设置标准版权限选中效果，去掉自定义版权限选中效果
            img_chooseRule.setVisibility(View.VISIBLE);
            // In each option branch, the two visibilities and balance_type change together, so the
            // check image shown always matches the type that confirm will send.
            img_chooseRule2.setVisibility(View.GONE);
            balance_type = 2;   //设置充值类型为2
        } else if (i == R.id.bt_CustomEdition) {
            //点击自定义版权限，设置自定义版权限选中效果，去掉标准版权限选中效果
            img_chooseRule.setVisibility(View.GONE);
            img_chooseRule2.setVisibility(View.VISIBLE);
            balance_type = 1;   //设置充值类型为1
        } else if (i == R.id.img_WarningMessage1) {
            //点击标准版权限消息，弹出消息
            NoElseTouchDialog warningMessageDialog = new NoElseTouchDialog(this, R.style.CommonDialog);
            // Both info icons build the same NoElseTouchDialog with identical title and message,
            // and its button only dismisses it.
            warningMessageDialog.setTitle("门店通用规则");
            warningMessageDialog.setMessage("选定该功能后，即在当前创建充值规则后将会适用于该公司底下所有门店，拥有此权限的人员修改充值规则将会同步至其他门店，充值规则中本金及赠送金额在各门店通用");
            warningMessageDialog.setConfirm("我知道了", new NoElseTouchDialog.OnConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            warningMessageDialog.show();
        } else if (i == R.id.img_WarningMessage2) {
            //点击自定义版权限消息，弹出消息
            NoElseTouchDialog warningMessageDialog = new NoElseTouchDialog(this, R.style.CommonDialog);
            warningMessageDialog.setTitle("门店通用规则");
            warningMessageDialog.setMessage("选定该功能后，即在当前创建充值规则后将会适用于该公司底下所有门店，拥有此权限的人员修改充值规则将会同步至其他门店，充值规则中本金及赠送金额在各门店通用");
            warningMessageDialog.setConfirm("我知道了", new NoElseTouchDialog.OnConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            warningMessageDialog.show();
        } else if (i == R.id.bt_confirm) {
            //点击确认
            if (balance_type == 0){
                Toast.makeText(this,"请选择充值类型",Toast.LENGTH_SHORT).show();
            }else {
                // For example, after the standard row is tapped, balance_type is 2 and 2 is sent.
                // The page stays open until a reply with code 1 arrives.
                Kehu_Servise.Kehu_Recharge_Type(this, balance_type);
            }


        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消注册事件监听
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Recharge_Type(JSONObject mObject) {
        try {
            // The handler filters on code_name because it receives every JSONObject posted on the
            // bus while this page is registered.
            if (mObject.getString("code_name").equals("Kehu_Recharge_Type")) {
                // Reply codes follow the same pattern as the level page: 1 success, 0 the server's
                // msg, 404 a fixed network toast, and any other code to UserCodeMsgToPage.
                if (mObject.getInt("code") == 1) {
                    Toast.makeText(this, "设置充值规则成功", Toast.LENGTH_SHORT).show();
                    ARouter.getInstance()
                            .build("/customer/recharge/rule/main")
                            .withString("WhereCome", "home_main_shouye_fragment")
                            .navigation();
                    // Called after navigation so that back from the rule page does not return to
                    // this chooser.
                    finish();
                } else if (mObject.getInt("code") == 0) {
                    Toast.makeText(this, mObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if (mObject.getInt("code") == 404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, mObject.getInt("code"), this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

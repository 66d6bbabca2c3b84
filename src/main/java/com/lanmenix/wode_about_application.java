/*
 * Displays the About screen with three entries and a hidden extra section. Only the privacy policy
 * entry does anything, opening its page through ARouter.
 */
package com.lanmenix;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;

/**
 * @Description: 关于
 */
@Route(path="/wode/about/application")
public class wode_about_application extends BaseActivity implements View.OnClickListener {
    /*
     *  Description: 控件
     */
    private RelativeLayout bt_SpecialStatement,bt_UsingHelp,bt_PrivacyPolicy,layout_else;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_about_application);
        initView();
        setTitle("关于");
    }
    private void initView(){
        bt_SpecialStatement=findViewById(R.id.bt_SpecialStatement);
        bt_SpecialStatement.setOnClickListener(this);
        bt_UsingHelp=findViewById(R.id.bt_UsingHelp);
        bt_UsingHelp.setOnClickListener(this);
        bt_PrivacyPolicy=findViewById(R.id.bt_PrivacyPolicy);
        bt_PrivacyPolicy.setOnClickListener(this);
        layout_else=findViewById(R.id.layout_else);
        // layout_else is hidden on every launch and nothing here shows it again.
        layout_else.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The special-statement and usage-help branches are empty, so clicks on those rows have no
        // effect.
        if(v.getId()==R.id.bt_SpecialStatement){//点击特殊声明，暂无操作
        }else if(v.getId()==R.id.bt_UsingHelp){//点击使用帮助，暂无操作
        }else if(v.getId()==R.id.bt_PrivacyPolicy){//点击隐私政策，跳转隐私政策页面
            // Opens the route that wode_about_privacy_Policy registers.
            ARouter.getInstance().build("/wode/about/privacy/policy").navigation();
        }
    }
}

/*
 * Hosts the stock-in screen with two tabs, direct stock-in and purchase stock-in, each backed by a
 * fragment in its own container. onCreate looks up fragments already attached to those containers,
 * wires the tab buttons and then clicks the direct tab. Each tab click starts a new transaction,
 * hides both fragments, and either adds the chosen one the first time or shows it afterward, then
 * commits. The add icon is visible only on the direct tab, and it opens the add page when the
 * operating-auth check returns 1.
 */
package com.example.moudle_kucun;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;

public class kucun_ruku_main extends BaseActivity implements View.OnClickListener {
    private String Token;
    private FragmentManager fManager;
    private FragmentTransaction fTransaction;
    private RelativeLayout bt_caigou;
    private RelativeLayout bt_direct;
    private TextView tv_direct;
    private TextView tv_caigou;
    private kucun_ruku_main_directin fg_directin;
    private kucun_ruku_main_caigouin fg_caigouin;
    private ImageView imgv_tianjia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_ruku_main);
        setTitle("入库");
        SharedPreferences preferences = getSharedPreferences("data", MODE_PRIVATE);
        Token = preferences.getString("Token", null);
        fManager = getSupportFragmentManager();
        // Looking up existing fragments by container lets a recreated activity reuse them instead
        // of adding a second copy. Null means no fragment is attached there yet.
        fg_directin = (kucun_ruku_main_directin) fManager.findFragmentById(R.id.fg_direct);
        fg_caigouin = (kucun_ruku_main_caigouin) fManager.findFragmentById(R.id.fg_caigou);
        fTransaction = fManager.beginTransaction();
        initView();
        // Simulates a tap so that the direct tab is selected and its fragment is added through
        // onClick.
        bt_direct.performClick();
    }




    /**
     * 重置选中状态并隐藏添加按钮
     */
    private void SelectFalse() {
        tv_direct.setSelected(false);
        tv_caigou.setSelected(false);
         imgv_tianjia.setVisibility(View.GONE);
    }

    /**
     * 隐藏所有已实例化的Fragment
     *
     * @param transaction
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        // Null checks skip fragments that were neither found in onCreate nor created by a click
        // yet.
        if (fg_directin != null) {
            transaction.hide(fg_directin);
        }
        if (fg_caigouin != null) {
            transaction.hide(fg_caigouin);
        }

    }


    private void initView() {
        tv_direct = findViewById(R.id.tv_direct);
        tv_caigou = findViewById(R.id.tv_caigou);
        bt_caigou = findViewById(R.id.bt_caigou);
        bt_caigou.setOnClickListener(this);
        bt_direct = findViewById(R.id.bt_direct);
        bt_direct.setOnClickListener(this);
        imgv_tianjia=findViewById(R.id.imgv_tianjia);
        imgv_tianjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Only a result of exactly 1 navigates; any other value leaves the tap without
               // effect.
               if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title96))==1){
                   ARouter.getInstance().build("/kucun/ruku/tianjia").navigation();
               }

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each click gets a fresh transaction, since a committed transaction cannot be reused.
        fTransaction = fManager.beginTransaction();
        hideAllFragment(fTransaction);
        int id = v.getId();
        if (id == R.id.bt_direct) {
            SelectFalse();
           // Set after SelectFalse has hidden the icon, so the icon shows only while the direct
           // tab is selected.
           imgv_tianjia.setVisibility(View.VISIBLE);
            tv_direct.setSelected(true);
            if (fg_directin== null) {
                fg_directin= new kucun_ruku_main_directin();
                fTransaction.add(R.id.fg_direct, fg_directin);
            } else {
                fTransaction.show(fg_directin);
            }
        } else if (id == R.id.bt_caigou) {
            SelectFalse();
            tv_caigou.setSelected(true);
            if (fg_caigouin == null) {
                fg_caigouin = new kucun_ruku_main_caigouin();
                fTransaction.add(R.id.fg_caigou, fg_caigouin);
            } else {
                fTransaction.show(fg_caigouin);
            }
        }
        // commitAllowingStateLoss does not throw if the activity's state was already saved, though
        // the change may then be lost on restore.
        fTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}

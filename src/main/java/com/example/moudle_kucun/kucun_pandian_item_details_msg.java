/*
 * Shows the header details of one record, identified by checkedItemid, which ARouter injects from
 * the launching Intent. onCreate registers for EventBus, injects the id and sends a
 * PanDian_Details request. The JSONObject reply is picked out by its code_name in
 * onPanDian_Details, which fills the text views. The copy button puts the shown sn text on the
 * clipboard.
 */
package com.example.moudle_kucun;

import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_kucun.tools.DataUtils;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class kucun_pandian_item_details_msg extends BaseActivity   implements View.OnClickListener {

    private String Token;
    /**
     * Left package-private so the generated injector in this package can assign it; it stays 0
     * when the extra is absent.
     */
    int checkedItemid;//盘点id

    private TextView tv_sn,tv_copy,tv_storeName,tv_userName,tv_checker_names,tv_created_at,tv_finish_at;
    private int info_id,info_cate,info_status,info_created_at,info_finish_at;
    private String info_sn,info_storeName,info_userName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_pandian_item_details_msg);
        //确保是这个界面在注册
        EventBus.getDefault().register(this);
        // Injection has to run before the request below, which reads checkedItemid.
        ARouter.getInstance().inject(this);
        initView();
        setTitle("详情信息");
        SharedPreferences setting = this.getSharedPreferences("data", MODE_PRIVATE);
        Token = setting.getString("Token", null);
        // EventBus registration above happens before this call, so the reply reaches
        // onPanDian_Details.
        Kucun_Servise.PanDian_Details(kucun_pandian_item_details_msg.this,checkedItemid,20,1,10,Token);
    }
    private void initView() {
        tv_sn = (TextView) findViewById(R.id.tv_sn);
        tv_copy = (TextView) findViewById(R.id.tv_copy);
        tv_copy.setOnClickListener(this);
        tv_storeName = (TextView) findViewById(R.id.tv_storeName);
        tv_userName = (TextView) findViewById(R.id.tv_userName);
        tv_checker_names = (TextView) findViewById(R.id.tv_checker_names);
        tv_created_at = (TextView) findViewById(R.id.tv_created_at);
        tv_finish_at = (TextView) findViewById(R.id.tv_finish_at);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tv_copy){
            /**
             * 获取ClipboardManager对象,使用这个对象可以对剪切板进行控制
             */
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            /**
             * 将文本内容放到系统剪切板里
             */
            cm.setText(tv_sn.getText().toString().trim());
            // The sn text is trimmed before copying, so surrounding spaces are dropped; the toast
            // confirms the copy.
            Toast.makeText(kucun_pandian_item_details_msg.this, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPanDian_Details(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("PanDian_Details")) {
                int code = jsonObject.getInt("code");
                if (code== 1){
                    JSONObject object0 = jsonObject.getJSONObject("data");
                    // A data status of 0 leaves every view as laid out; only other values read the
                    // info object.
                    if (object0.getInt("status")==0){

                    }
                    else {
                        // getInt and getString throw on a missing key, which lands in the catch
                        // and shows the parse-failure toast.
                        JSONObject object1 = object0.getJSONObject("info");
                        info_id=object1.getInt("id");
                        info_sn=object1.getString("sn");
                        info_storeName=object1.getString("storeName");
                        info_userName=object1.getString("userName");
                        info_cate=object1.getInt("cate");
                        info_status=object1.getInt("status");
                        info_created_at=object1.getInt("created_at");
                        // optInt yields 0 when finish_at is absent or null, so the isNull check
                        // below is what keeps the finish view empty instead of formatting 0.
                        info_finish_at=object1.optInt("finish_at");

                        tv_sn.setText(info_sn);
                        tv_storeName.setText(info_storeName);
                        tv_userName.setText(info_userName);
                        tv_checker_names.setText(object1.getString("checker_names"));

                        // DataUtils.timedate is given the created_at number as a decimal string,
                        // e.g. 12345 becomes "12345".
                        tv_created_at.setText(DataUtils.timedate(String.valueOf(info_created_at)));
                        if (!object1.isNull("finish_at")) {
                            tv_finish_at.setText(DataUtils.timedate(String.valueOf(info_finish_at)));
                        }

                    }
                } else if (code== 0){
                    // Code 0 shows the server's msg text, 404 a fixed no-network text, and any
                    // other code goes to User_Servise.UserCodeMsgToPage.
                    Toast.makeText(kucun_pandian_item_details_msg.this, jsonObject.getString("msg" ), Toast.LENGTH_SHORT).show();
                } else if (code==404){
                    Toast.makeText(kucun_pandian_item_details_msg.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(kucun_pandian_item_details_msg.this,code,kucun_pandian_item_details_msg.this);
                }
            }
        } catch (JSONException e) {
            // A parse failure is logged and also reported with a toast; views already set before
            // the failing field, such as sn once checker_names is missing, keep their new text.
            e.printStackTrace();
            Toast.makeText(kucun_pandian_item_details_msg.this, "数据解析失败", Toast.LENGTH_SHORT).show();
        }
    }

}

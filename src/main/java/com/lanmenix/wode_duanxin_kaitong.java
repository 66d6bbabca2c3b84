/*
 * Shows a form for applying for SMS signatures: two signature texts plus a business licence image.
 * Tapping the image opens a picture picker. The chosen file is uploaded with
 * Common_Servise.ImagePost, and the server path from that reply is kept in license. Tapping
 * confirm passes an operating-permission check and local validation, then sends both signatures,
 * license and the stored Token through Wode_Servise.SMS_Signature_Add. Replies arrive as
 * JSONObject events on EventBus. Each handler picks out its own reply by code_name; a successful
 * submit closes the screen.
 */
package com.lanmenix;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class wode_duanxin_kaitong extends BaseActivity implements View.OnClickListener {
    private EditText et_signMaster;
    private EditText et_signSlave;
    private Button bt_queren;
    private ImageView img_license;
    /**
     * Token is read from the "data" preferences and is null if nothing was stored. license is null
     * until an upload succeeds, which NotNull relies on.
     */
    private String Token, license;
    /**
     * Holds the most recently picked image file, either the cropped file or a cache copy of the
     * picked content.
     */
    private File filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_duanxin_kaitong);
        // Registration comes before any request is sent, so the upload and submit replies posted
        // on the bus have a subscriber.
        EventBus.getDefault().register(this);
        setTitle("开通短信");
        Token = getSharedPreferences("data", MODE_PRIVATE).getString("Token", null);
        initView();
    }

    private void initView() {
        et_signMaster = (EditText) findViewById(R.id.et_signMaster);
        et_signSlave = (EditText) findViewById(R.id.et_signSlave);
        bt_queren = (Button) findViewById(R.id.bt_queren);
        bt_queren.setOnClickListener(this);
        img_license = (ImageView) findViewById(R.id.img_license);
        img_license.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_queren) { //确认
            // The && short-circuits, so NotNull runs and shows its toasts only when the permission
            // check returns 1. Any other value ignores the tap without a message from this method.
            if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title128)) == 1 && NotNull()) {
                //提交短信签名
                Wode_Servise.SMS_Signature_Add(this, et_signMaster.getText().toString().trim(), et_signSlave.getText().toString().trim(), license, Token);
            }
        } else if (id == R.id.img_license) {
            // 0x15 is the request code that onActivityResult checks to recognise the picker's
            // result.
            PictureSelector
                    .create(wode_duanxin_kaitong.this, 0x15)
                    .selectPicture(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent are checked. resultCode is not consulted,
        // and a null Intent skips the branch.
        if (requestCode == 0x15 && data != null) {
            PictureBean pictureBean = (PictureBean) data.getParcelableExtra(
                    "picture_result");
            // Cropped results carry a file path. Otherwise the content behind the URI is copied to
            // a cache file.
            if (pictureBean.isCut()) {
                filePath = new File(pictureBean.getPath());
            } else {
                filePath = Common_Servise.copyUriToCache(this, pictureBean.getUri());
            }
            // The upload reply comes back later as an ImagePost event, handled in onImagePost,
            // which is what fills license.
            Common_Servise.ImagePost(this, filePath);
        }
    }

    /**
     * Fields are checked in order: system signature, then marketing signature, then licence. The
     * first empty one shows its toast and returns false. Whitespace-only input counts as empty
     * because of trim.
     */
    private boolean NotNull() {
        if (TextUtils.isEmpty(et_signMaster.getText().toString().trim())) {
            ShowToast("请输入系统短信签名");
            return false;
        }
        if (TextUtils.isEmpty(et_signSlave.getText().toString().trim())) {
            ShowToast("请输入营销签名");
            return false;
        }
        if (TextUtils.isEmpty(license)) {
            ShowToast("请上传营业执照");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus hands every posted JSONObject to both subscribers in this class, because they share
     * a parameter type. The code_name test is what routes each reply to the right handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMS_Signature_Add(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("SMS_Signature_Add")) {
                switch (jsonObject.getInt("code")) {
                    case 1:
                        Toast.makeText(this, "签名申请提交成功", Toast.LENGTH_SHORT).show();
                        // The screen closes only on code 1. Code 0 shows the server's msg, and the
                        // form stays open for another try.
                        finish();
                        break;
                    case 0:
                        Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        break;
                    case 404:
                        Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        // Codes other than 1, 0 and 404 are handed to UserCodeMsgToPage along with
                        // this activity.
                        User_Servise.UserCodeMsgToPage(this, jsonObject.getInt("code"), this);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImagePost(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("ImagePost")) {
                switch (jsonObject.getInt("code")) {
                    case 1:  //成功
                        // The reply carries two values: data.show is loaded into the preview with
                        // rounded corners, and data.path is what gets stored and later submitted.
                        Picasso.with(this).load(jsonObject.getJSONObject("data").getString("show")).transform(new CircleCornerForm()).fit().into(img_license);
                        license = jsonObject.getJSONObject("data").getString("path");
                        break;
                    case 0:  //失败
                        Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        break;
                    case 404: //网络链接失败
                        Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        User_Servise.UserCodeMsgToPage(this, jsonObject.getInt("code"), this);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

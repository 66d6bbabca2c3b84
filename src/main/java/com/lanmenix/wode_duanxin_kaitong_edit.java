/*
 * Edits the SMS signatures already on file for the current Token. On creation it requests the
 * stored record with SMS_Signature_Get. The reply fills both text fields and the licence preview,
 * and a field is locked when its status flag is 1. Picking a new image uploads it, and the
 * returned path replaces license. Confirm sends the fields, license and Token through
 * SMS_Signature_Edit after the permission check. All three replies come over EventBus as
 * JSONObject events, routed by code_name. A failed fetch or edit closes the screen.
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

public class wode_duanxin_kaitong_edit extends BaseActivity implements View.OnClickListener {

    private EditText et_signMaster;
    private EditText et_signSlave;
    private Button bt_queren;
    private ImageView img_license;
    /**
     * license is set only by a successful upload in onImagePost. The fetch shows the stored
     * licence image through licenseShow but does not assign license, so until a new upload
     * succeeds it stays null.
     */
    private String Token, sign_master, sign_slave, license;
    private File filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_duanxin_kaitong_edit);
        // Registration happens before the fetch is issued, so the SMS_Signature_Get reply has a
        // subscriber waiting.
        EventBus.getDefault().register(this);
        setTitle("编辑签名");
        // Token may be null if the "data" preferences hold no entry; it is passed unchanged to the
        // fetch and to the edit.
        Token = getSharedPreferences("data", MODE_PRIVATE).getString("Token", null);
        Wode_Servise.SMS_Signature_Get(this, Token);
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
            // Only the permission check gates this submit. NotNull is not called, so empty fields
            // or a null license are sent as they are when the check returns 1.
            if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title128)) == 1) {
                //提交签名修改
                Wode_Servise.SMS_Signature_Edit(this, et_signMaster.getText().toString().trim(), et_signSlave.getText().toString().trim(), license, Token);
            }
        } else if (id == R.id.img_license) {
            // Request code 0x15 ties this picker launch to the check in onActivityResult.
            PictureSelector
                    .create(wode_duanxin_kaitong_edit.this, 0x15)
                    .selectPicture(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent skips the branch; resultCode is not examined.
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
            // The upload reply arrives as an ImagePost event and is handled by onImagePost.
            Common_Servise.ImagePost(this, filePath);
        }
    }

    /**
     * Checks the general signature, then the marketing signature, then license. It stops at the
     * first empty one with a toast and returns false.
     */
    private boolean NotNull() {
        if (TextUtils.isEmpty(et_signMaster.getText().toString().trim())) {
            ShowToast("请输入通用签名");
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
     * Each JSONObject posted on the bus reaches all three subscribers here, so the code_name
     * equality test picks out the fetch reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMS_Signature_Get(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("SMS_Signature_Get")) {
                switch (jsonObject.getInt("code")) {
                    case 1://返回成功
                        JSONObject object = jsonObject.getJSONObject("data");
                        // licenseShow is used only to show the image. The path needed for a later
                        // submit comes solely from a new upload.
                        Picasso.with(this).load(object.getString("licenseShow")).transform(new CircleCornerForm()).fit().into(img_license);
                        et_signMaster.setText(object.getString("sign_master"));
                        // A status of 1 disables the field, so that signature can't be edited and
                        // its fetched text goes back unchanged on submit. Any other value leaves
                        // the field editable.
                        if (object.getInt("status_master") == 1) {
                            et_signMaster.setEnabled(false);
                        }
                        et_signSlave.setText(object.getString("sign_slave"));
                        if (object.getInt("status_slave") == 1) {
                            et_signSlave.setEnabled(false);
                        }
                        break;
                    case 0://返回中错误
                        Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        // Without the stored record there is nothing to edit, so both code 0 and
                        // code 404 close the screen after the toast.
                        finish();
                        break;
                    case 404: //网络链接失败
                        Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                        finish();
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMS_Signature_Edit(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("SMS_Signature_Edit")) {
                switch (jsonObject.getInt("code")) {
                    case 1://返回成功
                        // Unlike the fetch and the create flow, success only shows a toast and
                        // leaves the screen open.
                        Toast.makeText(this, "更新签名申请提交成功", Toast.LENGTH_SHORT).show();
                        break;
                    case 0://返回中错误
                        Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        // A server error or a lost connection on submit closes the screen, so any
                        // edits typed in are discarded.
                        finish();
                        break;
                    case 404: //网络链接失败
                        Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    default:
                        // Unhandled codes are passed to UserCodeMsgToPage with this activity.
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
                        Picasso.with(this).load(jsonObject.getJSONObject("data").getString("show")).transform(new CircleCornerForm()).fit().into(img_license);
                        // data.path replaces license and is what the next SMS_Signature_Edit
                        // sends. data.show only drives the rounded preview.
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

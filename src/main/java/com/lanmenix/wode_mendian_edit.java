/*
 * Edits one store. It loads the store's record by the routed storeId, fills the form with it, and
 * lets the user pick the store type from a bottom dialog. The user can also replace three images
 * and then submit the edited fields. Each server call goes through Mendian_Servise or
 * Common_Servise. Its reply comes back on EventBus as a JSONObject tagged with code_name, and the
 * handler with the matching tag picks it up. imge_cate is shared state: the image click that
 * starts a pick sets it, and the upload response reads it to decide which image slot receives the
 * new path.
 */
package com.lanmenix;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle.mendian.Mendian_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.longsh.optionframelibrary.OptionBottomDialog;
import com.squareup.picasso.Picasso;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class wode_mendian_edit extends BaseActivity implements View.OnClickListener {
    private File filePath;
    private EditText tv_storeName, tv_storeContactInformation, tv_storeAdress;
    private TextView tv_storeType;
    private ImageView img_storeType, img_storeImg, img_store_health_license, img_store_business_license;
    private Uri imageUri;
    private Button bt_baocun;
    private String Token;
    /**
     * 1 or 2, matching the two options in the type dialog; it is set from the loaded record or
     * from the dialog. It stays 0 if neither sets it.
     */
    private int cate;
    private RelativeLayout layout_re2;
    /**
     * Image slot for the next upload: 0 for the store image, 1 for the business license, 2 for the
     * health license.
     */
    private int imge_cate = 0;
    /**
     * The image fields hold the server "path" from the latest successful upload of each slot and
     * are sent with the edit request. They keep their initial values if that slot was never
     * uploaded.
     */
    private String address = "", store_img = "", health_license = "", business_license = "";
    private long mobile;
    private String name;
    /**
     * Filled from the "storeId" extra by ARouter injection. It stays 0 when the extra is missing.
     */
    @Autowired
    int storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_mendian_edit);
        initView();
        setTitle("修改门店信息");
        // Registered before the load request so onStoreManagement_Single_Msg is subscribed when
        // its response is posted.
        EventBus.getDefault().register(this);
        // Must run before the load request below, which reads storeId.
        ARouter.getInstance().inject(this);
        Token = getSharedPreferences("data", MODE_PRIVATE).getString("Token", null);
        Mendian_Servise.StoreManagement_Single_Msg(this, storeId, Token);
    }

    private void initView() {
        tv_storeName = findViewById(R.id.tv_storeName);
        tv_storeType = findViewById(R.id.tv_storeType);
        img_storeType = findViewById(R.id.img_storeType);
        tv_storeContactInformation = findViewById(R.id.tv_storeContactInformation);
        tv_storeAdress = findViewById(R.id.tv_storeAdress);
        img_storeImg = findViewById(R.id.img_storeImg);
        img_storeImg.setOnClickListener(this);
        img_store_business_license = findViewById(R.id.img_store_business_license);
        img_store_business_license.setOnClickListener(this);
        img_store_health_license = findViewById(R.id.img_store_health_license);
        img_store_health_license.setOnClickListener(this);
        bt_baocun = findViewById(R.id.bt_baocun);
        bt_baocun.setOnClickListener(this);
        layout_re2 = findViewById(R.id.layout_re2);
        layout_re2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.layout_re2) {
            List<String> list = new ArrayList<>();
            list.add("门店");
            list.add("茶楼");
            final OptionBottomDialog optionBottomDialog = new OptionBottomDialog(this, list);
            optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position in the option list maps to cate: position 0 gives 1 and
                    // position 1 gives 2, and the TextView shows the chosen label for the
                    // validation in NotNull.
                    switch (position) {
                        case 0:
                            cate = 1;
                            tv_storeType.setText("门店");
                            optionBottomDialog.dismiss();
                            break;
                        case 1:
                            cate = 2;
                            tv_storeType.setText("茶楼");
                            optionBottomDialog.dismiss();
                            break;
                    }
                }
            });
        } else if (viewId == R.id.img_storeImg) {
            imge_cate = 0;
            // Request code 21 is the one onActivityResult checks for; imge_cate is set first so
            // the upload reply fills this slot.
            PictureSelector.create(this, 21).selectPicture(true);
        } else if (viewId == R.id.img_store_business_license) {
            imge_cate = 1;
            PictureSelector.create(this, 21).selectPicture(true);
        } else if (viewId == R.id.img_store_health_license) {
            imge_cate = 2;
            PictureSelector.create(this, 21).selectPicture(true);
        } else if (viewId == R.id.bt_baocun) {
            // Only sends the edit once all four text fields pass NotNull; the values are read
            // again here, after validation.
            if (NotNull()) {
                name = tv_storeName.getText().toString().trim();
                // The contact field is sent as a long, so its trimmed text is parsed as a decimal
                // number.
                mobile = Long.parseLong(tv_storeContactInformation.getText().toString().trim());
                address = tv_storeAdress.getText().toString().trim();
                Mendian_Servise.StoreManagement_Edit(this, storeId, name, cate, mobile, address, store_img, health_license, business_license, Token);
            }
        }
    }

    /**
     * Checks name, type, contact and address in that order. It shows a toast and returns false at
     * the first one whose trimmed text is empty. The type is judged by the label text, not by
     * cate.
     */
    private boolean NotNull() {
        if (TextUtils.isEmpty(tv_storeName.getText().toString().trim())) {
            Toast.makeText(this, "请输入门店名称", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(tv_storeType.getText().toString().trim())) {
            Toast.makeText(this, "请选择门店类型", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(tv_storeContactInformation.getText().toString().trim())) {
            Toast.makeText(this, "请填入联系方式", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(tv_storeAdress.getText().toString().trim())) {
            Toast.makeText(this, "请填入门店地址", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick that returns no Intent is ignored, and the image fields keep their current
        // values.
        if (requestCode == 21 && data != null) {
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            // A cropped picture has a file path. Otherwise the content behind the Uri is copied
            // to a cache file.
            if (pictureBean.isCut()) {
                filePath = new File(pictureBean.getPath());
            } else {
                filePath = Common_Servise.copyUriToCache(this, pictureBean.getUri());
            }
            // Uploads the chosen file; the reply arrives in onImagePost, which uses imge_cate to
            // place it.
            Common_Servise.ImagePost(wode_mendian_edit.this, filePath);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImagePost(JSONObject msg) {
        try {
            // Every posted JSONObject reaches each subscriber here, so each handler acts only on
            // its own code_name.
            if (msg.getString("code_name").equals("ImagePost")) {
                int code = msg.getInt("code");
                if (code == 1) {
                    // Routes by the slot set at click time. "path" is kept for the edit request,
                    // while "show" is only loaded into the matching ImageView with rounded
                    // corners.
                    if (imge_cate == 0) {
                        store_img = msg.getJSONObject("data").getString("path");
                        Picasso.with(wode_mendian_edit.this).load(msg.getJSONObject("data").getString("show")).transform(new CircleCornerForm()).fit().into(img_storeImg);
                    } else if (imge_cate == 1) {
                        business_license = msg.getJSONObject("data").getString("path");
                        Picasso.with(wode_mendian_edit.this).load(msg.getJSONObject("data").getString("show")).transform(new CircleCornerForm()).fit().into(img_store_business_license);
                    } else if (imge_cate == 2) {
                        health_license = msg.getJSONObject("data").getString("path");
                        Picasso.with(wode_mendian_edit.this).load(msg.getJSONObject("data").getString("show")).transform(new CircleCornerForm()).fit().into(img_store_health_license);
                    }
                } else if (code == 0) {
                    Toast.makeText(this, msg.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(wode_mendian_edit.this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoreManagement_Single_Msg(JSONObject msg) {
        try {
            if (msg.getString("code_name").equals("StoreManagement_Single_Msg")) {
                int code = msg.getInt("code");
                if (code == 1) {
                    JSONObject jsonObject = msg.getJSONObject("data");
                    tv_storeName.setText(jsonObject.getString("name"));
                    // Only cate values 1 and 2 set the label and field. Any other value leaves
                    // both unchanged.
                    if (jsonObject.getInt("cate") == 1) {
                        tv_storeType.setText("门店");
                        cate = 1;
                    } else if (jsonObject.getInt("cate") == 2) {
                        tv_storeType.setText("茶楼");
                        cate = 2;
                    }
                    // The contact is shown as text here and parsed back to a long on save.
                    tv_storeContactInformation.setText(jsonObject.getString("mobile"));
                    tv_storeAdress.setText(jsonObject.getString("address"));
                    // The three images are only displayed from their "Show" URLs. The path fields
                    // for the edit request are not filled from this record.
                    Picasso.with(wode_mendian_edit.this).load(jsonObject.getString("business_licenseShow")).fit().into(img_store_business_license);
                    Picasso.with(wode_mendian_edit.this).load(jsonObject.getString("health_licenseShow")).fit().into(img_store_health_license);
                    Picasso.with(wode_mendian_edit.this).load(jsonObject.getString("store_imgShow")).fit().into(img_storeImg);
                } else if (code == 0) {
                    Toast.makeText(this, msg.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(wode_mendian_edit.this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoreManagement_Edit(JSONObject msg) {
        try {
            if (msg.getString("code_name").equals("StoreManagement_Edit")) {
                int code = msg.getInt("code");
                // A successful save closes the screen.
                if (code == 1) {
                    Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code == 0) {
                    Toast.makeText(this, msg.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    // Codes other than 1, 0 and 404 are passed to UserCodeMsgToPage along with
                    // this activity.
                    User_Servise.UserCodeMsgToPage(wode_mendian_edit.this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Collects a new store's name, type, contact number and address, uploads up to three pictures, and
 * submits everything to create the store. Tapping a picture view records in imge_cate which slot
 * is being filled and opens the picture selector with request code 21. onActivityResult uploads
 * the returned file, and onImagePost stores the returned path in the matching field and shows the
 * picture. The save button checks the text fields with NotNull and then calls
 * Mendian_Servise.Store_Creat, and onStore_Creat reports the outcome. Both subscriber methods
 * receive every JSONObject posted on the default EventBus and act only on their own code_name.
 */
package com.lanmenix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class wode_mendianguanli_add extends BaseActivity implements View.OnClickListener{

    /**
     * Session token read from the "data" preferences in onCreate. It is null when none has been
     * saved and is passed as is to Store_Creat.
     */
    private String Token;

    private EditText tv_storeName;

    private TextView tv_storeType;
    private ImageView img_storeType;
    private RelativeLayout layout_storeType;

    private EditText tv_storeContactInformation;

    private EditText tv_storeAdress;

    private ImageView img_storeImg;

    private ImageView img_store_business_license;

    private ImageView img_store_health_license;

    private Button bt_baocun;

    /**
     * Picture slot that the next successful upload fills: 0 is the store picture, 1 the business
     * licence, 2 the health licence. It is set on each tap before the selector opens and read only
     * when an ImagePost reply arrives, so the most recent tap decides the target.
     */
    private int imge_cate = 0;

    private File filePath;

    private Uri imageUri;

    /**
     * Server paths of the uploaded pictures, as returned in data.path. Each stays an empty string
     * until its upload succeeds, and that empty string is what Store_Creat receives for a picture
     * never uploaded.
     */
    private String store_img = "";

    private String health_license = "";

    private String business_license = "";

    private String name ;

    /**
     * Store type code sent to Store_Creat: 1 for the first dialog option and 2 for the second. It
     * stays 0 until an option is picked.
     */
    private int cate;

    /**
     * Filled from its field only at save time, just before Store_Creat, like name and address.
     */
    private long mobile ;

    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_mendianguanli_add);

        // Registered here and unregistered in onDestroy, so upload and creation replies reach this
        // screen only while it exists.
        EventBus.getDefault().register(this);

        initView();
        setTitle("新建门店");

        //取出之前保存的Token值
        SharedPreferences sharedPreferences = getSharedPreferences("data",Context.MODE_PRIVATE);
        Token = sharedPreferences.getString("Token",null);

    }

    private void initView(){

        tv_storeName = (EditText) findViewById(R.id.tv_storeName);

        tv_storeType = (TextView) findViewById(R.id.tv_storeType);
        img_storeType = (ImageView) findViewById(R.id.img_storeType);

        tv_storeContactInformation = (EditText) findViewById(R.id.tv_storeContactInformation);

        tv_storeAdress = (EditText) findViewById(R.id.tv_storeAdress);

        img_storeImg = (ImageView) findViewById(R.id.img_storeImg);

        img_store_business_license = (ImageView) findViewById(R.id.img_store_business_license);

        img_store_health_license = (ImageView) findViewById(R.id.img_store_health_license);

        bt_baocun = (Button) findViewById(R.id.bt_baocun);

        layout_storeType = (RelativeLayout) findViewById(R.id.layout_storeType);

        // The text fields also get this listener, but onClick has no branch for their ids, so taps
        // on them do nothing beyond normal editing.
        tv_storeName.setOnClickListener(this);

        img_storeType.setOnClickListener(this);

        img_storeImg.setOnClickListener(this);

        img_store_business_license.setOnClickListener(this);

        img_store_health_license.setOnClickListener(this);

        bt_baocun.setOnClickListener(this);

        layout_storeType.setOnClickListener(this);

        tv_storeContactInformation.setOnClickListener(this);

        tv_storeAdress.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Builds a bottom option list of two store types. Picking one sets cate and the visible
        // type label, and NotNull later requires that label to be non-empty.
        if (id == R.id.layout_storeType) {
            List<String> gender = new ArrayList<>();
            gender.add("茶店");
            gender.add("茶楼");
            final OptionBottomDialog optionBottomDialog = new OptionBottomDialog(this,gender);
            optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions other than 0 and 1 match no case, so cate and the label stay
                    // unchanged and the dialog stays open.
                    switch(position)
                    {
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
        } else if (id == R.id.img_storeImg) {
            // Each picture tap records its slot before opening the selector. Request code 21 is
            // the value onActivityResult checks for.
            imge_cate = 0;
            PictureSelector.create(this, 21)
                    .selectPicture(true);
        } else if (id == R.id.img_store_business_license) {
            imge_cate = 1;
            PictureSelector.create(this, 21)
                    .selectPicture(true);
        } else if (id == R.id.img_store_health_license) {
            imge_cate = 2;
            PictureSelector.create(this, 21)
                    .selectPicture(true);
        } else if (id == R.id.bt_baocun) {
            // NotNull shows a toast for the first empty field and stops the save. The values are
            // read and sent only when all four checks pass.
            if (NotNull()){
                name = tv_storeName.getText().toString().trim();
                // NotNull checks only for emptiness, so this line relies on the field holding
                // digits that fit in a long. Long.parseLong throws NumberFormatException
                // otherwise, and nothing here catches it.
                mobile = Long.parseLong(tv_storeContactInformation.getText().toString().trim());
                address = tv_storeAdress.getText().toString().trim();
                // Pictures are optional at this point: any slot not uploaded is sent as an empty
                // string. The reply is handled in onStore_Creat.
                Mendian_Servise.Store_Creat(this,name,cate,mobile,address,store_img,health_license,business_license,Token);
            }
        }
    }

    //判断输入框是否为空
    private boolean NotNull(){
        // Checks run in field order and stop at the first empty one, so only one message shows per
        // tap. Trimming makes input that is only whitespace count as empty.
        if (TextUtils.isEmpty(tv_storeName.getText().toString().trim())){
            Toast.makeText(this,"请输入门店名称",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(tv_storeType.getText().toString().trim())){
            Toast.makeText(this,"请选择门店类型",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(tv_storeContactInformation.getText().toString().trim())){
            Toast.makeText(this,"请填入联系方式",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(tv_storeAdress.getText().toString().trim())){
            Toast.makeText(this,"请填入门店地址",Toast.LENGTH_SHORT).show();
            return false;
        }

        return true ;
    }

    /**
     * 这里是图库选择图片的返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //调用底层框架图片选择和裁剪后
        if (requestCode == 21) {
            // When data is null, nothing is uploaded and imge_cate keeps its value until the next
            // tap.
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                // A cropped image comes back as a file path. An uncropped one comes back as a Uri,
                // whose content is copied to a cache file here.
                if (pictureBean.isCut()) {
                    // A cropped picture is read straight from its path, while an uncropped one is
                    // first copied to a cache file.
                    filePath = new File(pictureBean.getPath());
                } else {
                    filePath = Common_Servise.copyUriToCache(this, pictureBean.getUri());
                }
                // The upload call does not say which slot it is for; onImagePost decides that from
                // imge_cate when its reply arrives.
                Common_Servise.ImagePost(this,filePath);
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImagePost(JSONObject jsonObject)
    {
        try {
            // Every JSONObject event reaches both subscribers in this class, so each one filters
            // on code_name before reading anything else.
            if (jsonObject.getString("code_name").equals("ImagePost"))
            {
                int code = jsonObject.getInt("code");
                // Code 1 is success, 0 shows the server's msg, 404 shows a no-network message, and
                // any other code is passed to User_Servise.UserCodeMsgToPage.
                if (code == 1)
                {
                    if(imge_cate == 0)
                    {
                        // data.path is kept for the creation request, while data.show is the
                        // address Picasso loads into the view. The image is fitted to the view's
                        // size and transformed by CircleCornerForm.
                        store_img = jsonObject.getJSONObject("data").getString("path");
                        Picasso.with(this)
                                .load(jsonObject.getJSONObject("data").getString("show"))
                                .transform(new CircleCornerForm())
                                .fit()
                                .into(img_storeImg);//加载图片
                    }
                    else if(imge_cate == 1)
                    {
                        business_license = jsonObject.getJSONObject("data").getString("path");
                        Picasso.with(this)
                                .load(jsonObject.getJSONObject("data").getString("show"))
                                .transform(new CircleCornerForm())
                                .fit()
                                .into(img_store_business_license);//加载图片
                    }
                    else if(imge_cate == 2)
                    {
                        health_license = jsonObject.getJSONObject("data").getString("path");
                        Picasso.with(this)
                                .load(jsonObject.getJSONObject("data").getString("show"))
                                .transform(new CircleCornerForm())
                                .fit()
                                .into(img_store_health_license);//加载图片
                    }

                }else if(code == 0)
                {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if(code == 404)
                {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    //异常码时的反应
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }

        } catch (JSONException e) {
            // A missing or mistyped key stops handling at that point; the trace is printed and the
            // fields and views stay as they were.
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStore_Creat(JSONObject jsonObject)
    {
        try {
            // Same filtering and code handling as onImagePost, but for the creation reply.
            if (jsonObject.getString("code_name").equals("Store_Creat"))
            {
                int code = jsonObject.getInt("code");
                if (code == 1)
                {
                    Toast.makeText(this, "创建门店成功", Toast.LENGTH_SHORT).show();
                    // On success the screen is closed after the toast, so no field needs
                    // resetting.
                    finish();
                }else if(code == 0)
                {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if(code == 404)
                {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    //异常码时的反应
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

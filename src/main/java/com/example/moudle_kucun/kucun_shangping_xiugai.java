/*
 * Shows the details of one product, identified by an int id that comes in through ARouter
 * injection. onCreate registers with EventBus, injects id and asks Kucun_Servise for the product;
 * the reply comes back as a JSONObject event to onShangPin_Search, which fills the text views.
 * That handler also loads the image into img_image with Picasso and starts initNetWorkImage, which
 * keeps a separately downloaded Bitmap in the bitmap field. A long press on the image opens a
 * dialog whose confirm action writes that Bitmap to app storage and the system gallery.
 * Registration and injection must both happen before the request is sent.
 */
package com.example.moudle_kucun;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.obvidex.lib_icon.Dialog.SaveImageDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class kucun_shangping_xiugai extends BaseActivity implements View.OnClickListener{
    private ImageView img_image;
    private RelativeLayout bt_image;
    private TextView et_title;
    private RelativeLayout bt_title;
    private TextView tv_cid;
    private RelativeLayout bt_cid;
    private TextView et_brand;
    private RelativeLayout bt_brand;
    private TextView tv_qrcode;
    private RelativeLayout bt_qrcode,tv_unit,bt_format;
    private TextView tv_unitText;
    private TextView et_price0;
    private RelativeLayout bt_price0;
    private TextView et_price;
    private RelativeLayout bt_price;
    private TextView et_commission;
    private RelativeLayout bt_commission;
    private TextView et_remark;
    private RelativeLayout bt_remark;
    private TextView tv_sid;
    private RelativeLayout bt_sid;
    private Button bt_queren;
    private String Token;
    private String[] items = new String[]{        //底部弹出框选项
            "保存图片"
    };
    private TextView et_warning,et_format,et_batch,tv_warningNorm,tv_format,et_priceVip;
    private RelativeLayout bt_warning;

    /**
     * Bitmap from the last finished initNetWorkImage download. It is null before a download
     * completes or when the download throws, and the long-press save reads it.
     */
    private Bitmap bitmap;

    /**
     * Product id sent with the search request. It stays 0 unless the launching Intent carries an
     * int extra "id".
     */
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_shangping_xiugai);
        // The subscription comes before the search request below, so the activity is already
        // listening when the reply event is posted.
        EventBus.getDefault().register(this);          //注册
        // Must run before Kucun_Servise.ShangPin_Search reads id; done after it, the request would
        // go out with the default 0.
        ARouter.getInstance().inject(this);
        setTitle("商品详情");
        initView();
        SharedPreferences sharedPreferences=getSharedPreferences("data", Context.MODE_PRIVATE);
        // Null when the "data" preferences hold no "Token" key.
        Token =sharedPreferences.getString("Token",null);
        Kucun_Servise.ShangPin_Search(this,id);
    }

    private void initView() {
        img_image=findViewById(R.id.img_image);
        bt_image=findViewById(R.id.bt_image);
        et_title=findViewById(R.id.et_title);
        bt_title=findViewById(R.id.bt_title);
        tv_cid=findViewById(R.id.tv_cid);
        bt_cid=findViewById(R.id.bt_cid);
        et_brand=findViewById(R.id.et_brand);
        bt_brand=findViewById(R.id.bt_brand);
        tv_qrcode=findViewById(R.id.tv_qrcode);
        bt_qrcode=findViewById(R.id.bt_qrcode);
        tv_unitText=findViewById(R.id.tv_unitText);
        tv_unit=findViewById(R.id.tv_unit);
        et_price0=findViewById(R.id.et_price0);
        bt_price0=findViewById(R.id.bt_price0);
        et_price=findViewById(R.id.et_price);
        bt_price=findViewById(R.id.bt_price);
        et_commission=findViewById(R.id.et_commission);
        bt_commission=findViewById(R.id.bt_commission);
        et_remark=findViewById(R.id.et_remark);
        bt_remark=findViewById(R.id.bt_remark);
        tv_sid=findViewById(R.id.tv_sid);
        bt_sid=findViewById(R.id.bt_sid);
        bt_queren=findViewById(R.id.bt_queren);


        et_warning=findViewById(R.id.et_warning);
        bt_warning=findViewById(R.id.bt_warning);

        bt_format=findViewById(R.id.bt_format);
        tv_format=findViewById(R.id.tv_format);
        et_format=findViewById(R.id.et_format);
        et_batch=findViewById(R.id.et_batch);
        et_priceVip=findViewById(R.id.et_priceVip);
        tv_warningNorm=findViewById(R.id.tv_warningNorm);

        img_image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SaveImageDialog Dialog = new SaveImageDialog(kucun_shangping_xiugai.this, com.obvidex.lib_icon.R.style.CommonDialog);
                Dialog.setConfirm(new SaveImageDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog) { //保存图片到本地
                        // bitmap is still null when the long press comes before the background
                        // download finishes or after that download failed, so the user gets a
                        // toast instead of a save; the dialog is dismissed either way.
                        if (bitmap != null){
                            saveImageToGallery(kucun_shangping_xiugai.this,bitmap);
                        }else {
                            ShowToast("未获取到网络图片");
                        }
                        dialog.dismiss();
                    }
                });
                Dialog.show();
                // Returning true consumes the long press.
                return true;
            }
        });
    }


    /**
     * Writes bmp as a JPEG into a "BarcodeBitmap" folder under the app's external files directory,
     * then adds the file to the gallery and asks the media scanner to index it; nothing is written
     * unless external storage reports MEDIA_MOUNTED.
     */
    private void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片，设置存储的路径
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(context.getExternalFilesDir(null).getPath() + File.separator + "BarcodeBitmap");
            if (!dir.exists()) {
                // mkdir creates only the last directory, which is enough here because
                // getExternalFilesDir returns an existing directory.
                dir.mkdir();
            }
            // Names the file after the current time in milliseconds, so a time of 1234567 gives
            // "1234567.jpg".
            String fileName = System.currentTimeMillis() + ".jpg";
            File destFile = new File(dir, fileName);

            try {
                FileOutputStream fos = new FileOutputStream(destFile);
                // Quality 100 is the top of the JPEG quality range; the stream is flushed and
                // closed only after compress returns.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                // FileNotFoundException has to be caught before IOException because it is a
                // subclass. Both branches return early, which skips the gallery insert, the
                // success toast and the scan broadcast.
                e.printStackTrace();
                ShowToast("图片保存失败");
                return;
            } catch (IOException e) {
                e.printStackTrace();
                ShowToast("图片保存失败");
                return;
            }

            // 把文件插入到系统图库
            try {
                // Inserts a gallery copy of the file already written. It is only reached when
                // the write above succeeded.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), destFile.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                // A failed gallery insert is only logged; the success toast and the scan broadcast
                // still follow, because the JPEG is already on disk.
                e.printStackTrace();
            }
            ShowToast("图片已保存");
            // 通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destFile)));
        }else {
            // Reached when external storage is not mounted; nothing is written.
            android.widget.Toast.makeText(this, "请至权限中心打开应用权限", android.widget.Toast.LENGTH_SHORT).show();
        }

    }

    //下载网络图片为Bitmap
    public void initNetWorkImage(String downloadUrl,Activity activity){
        // Runs the download in an AsyncTask because Glide's submit().get() blocks until the image
        // is ready. doInBackground runs on a worker thread, and onPostExecute stores the result on
        // the main thread.
        AsyncTask<Void,Void,Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                Bitmap bitmap = null;
                try {
                    //使用Glide 获取Bitmap
                    bitmap =
                            Glide.with(activity).asBitmap().load(downloadUrl).submit(360, 480).get();
                } catch (Exception e) {
                    // Any failure, including a bad or blank URL, leaves the result null.
                    e.printStackTrace();
                }
                return bitmap;
            }
            @Override
            protected void onPostExecute(final Bitmap bitmap) {
                // The qualified name is needed because the parameter shadows the field; a null
                // result here overwrites any earlier bitmap.
                kucun_shangping_xiugai.this.bitmap = bitmap;
            }
        };
        task.execute();
    }



    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);        //销毁
    }

    //--------------------------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShangPin_Search(JSONObject jsonObject){
        try {
            if (jsonObject.getString("code_name").equals("ShangPin_Search")){
                int code = jsonObject.getInt("code");
                if (code==1){      //请求成功
                    JSONObject data =jsonObject.getJSONObject("data"); //读取具体内容
                    String imageShow = data.getString("imageShow");
                    // A blank URL becomes null because Picasso throws on an empty path string,
                    // while a null path just leaves the view without an image.
                    Picasso.with(this).load(imageShow.trim().isEmpty() ? null : imageShow).transform(new CircleCornerForm()).fit().into(img_image);
                    // Downloads the same URL a second time as a Bitmap, because only that copy can
                    // be saved on long press.
                    initNetWorkImage(data.getString("imageShow"),kucun_shangping_xiugai.this);
                    // Joins the two category names with "--", so "A" and "B" display as "A--B".
                    tv_cid.setText(data.getString("cName1")+"--"+data.getString("cName2"));
                    et_brand.setText(data.getString("brandName"));
                    tv_unitText.setText(data.getString("unit"));
                    tv_warningNorm.setText(data.getString("unit"));
                    et_title.setText(data.getString("title"));

                    // A price0 of 0 shows as "-" rather than as a converted number; price_vip
                    // below is handled the same way, but price is always converted.
                    if (data.getLong("price0") == 0){
                        et_price0.setText("-");
                    }else {
                        et_price0.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("price0"))));
                    }

                    et_price.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("price"))));
                    et_commission.setText(String.valueOf(data.getInt("commission")));
                    tv_qrcode.setText(data.getString("qrcode"));
                    et_format.setText(data.getString("norm_value"));
                    tv_format.setText(data.getString("norm_name"));
                    et_warning.setText(String.valueOf(data.getInt("warning")));
                    et_batch.setText(data.getString("batch"));
                    if (data.getLong("price_vip") == 0){
                        et_priceVip.setText("-");
                    }else {
                        et_priceVip.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("price_vip"))));
                    }
                    et_remark.setText(data.getString("info"));
                }else if (code == 0){
                    Toast.makeText(this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if (code==404){
                    Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

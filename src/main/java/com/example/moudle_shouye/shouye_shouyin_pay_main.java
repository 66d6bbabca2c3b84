/*
 * Shows a payment QR code and waits for the order to be paid. initView renders payUrl into a QR
 * bitmap and posts a Runnable that calls Common_Servise.payOrder for order_no every five seconds.
 * Replies arrive as main-thread JSONObject events. When one tagged payOrder reports code 1, the
 * order details go to the success page, polling stops and the page closes. The same bitmap backs
 * the save button, which writes it to app storage and the gallery.
 */
package com.example.moudle_shouye;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.tools.div;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class shouye_shouyin_pay_main extends BaseActivity implements View.OnClickListener {

    private RelativeLayout tv_fanhui;
    private ImageView img_payImage;
    private Bitmap bitmap;
    private TextView tv_savePayimg;
    private TextView tv_payType,tv_payNum;
    /**
     * Handler built on the main thread, so the polling task runs there.
     */
    private Handler handler = new Handler();


    /**
     * Filled from Intent extras by ARouter inject; besides payUrl, payNum, payType and order_no,
     * these are only forwarded to the success page.
     */
    String payUrl;
    String payNum;
    String payTime;
    String ReservationId;
    int payType;
    String customerName;
    String customerMobile;
    String rechargeRule;
    int rechargeType;
    String order_no;
    String WhereCome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_shouyin_pay_main);
        // inject must run before initView, which reads payNum, payType and payUrl; polling only
        // starts in initView, after registration, so no reply is missed.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        initView();
        isShowTitleLayout(false);

    }

    private void initView() {
        tv_fanhui = findViewById(R.id.tv_fanhui);
        tv_fanhui.setOnClickListener(this);

        img_payImage = findViewById(R.id.img_payImage);


        tv_savePayimg = findViewById(R.id.tv_savePayimg);
        tv_savePayimg.setOnClickListener(this);

        tv_payType = findViewById(R.id.tv_payType);
        tv_payNum = findViewById(R.id.tv_payNum);
        // Double.parseDouble throws if payNum is null or not numeric; the parsed amount goes
        // through div.div with 100 and 2 before the ¥ sign.
        tv_payNum.setText("¥" + div.div(Double.parseDouble(payNum) ,100 ,2));
        // payType 3 or 6 shows the Alipay scan prompt, 4 or 7 the WeChat one; any other value
        // keeps the layout's text.
        if(payType == 3 | payType == 6) tv_payType.setText("支付宝扫一扫，向我付钱");
        else if(payType == 4 | payType == 7) tv_payType.setText("微信扫一扫，向我付钱");
        zxing(payUrl);
        // The first poll runs at once; the task then reposts itself.
        handler.post(task);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_fanhui) {
            finish();
        } else if (id == R.id.tv_savePayimg) {
            saveImageToGallery(this , bitmap);
        }
    }





    /**
     * Renders url as a 400x400 QR bitmap with the zhifuimg drawable as its logo, and keeps it in
     * bitmap for the save button.
     */
    public void zxing(String url){

        //生成二维码
        bitmap = CodeCreator.createQRCode(url ,400 , 400 , BitmapFactory.decodeResource(getResources() , R.drawable.zhifuimg));

        // Bitmap包含了二维码图片的数据信息

        img_payImage.setImageBitmap(bitmap);

    }




    // 每5秒查询一次订单支付状态
    private Runnable task = new Runnable() {
        public void run() {
            Common_Servise.payOrder(shouye_shouyin_pay_main.this , order_no);

            // Reposting continues until removeCallbacks runs, either on a paid reply or in
            // onDestroy.
            handler.postDelayed(this, 5000);
        }
    };


    //保存二维码
    private void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        String state = Environment.getExternalStorageState();
        // If external storage is mounted, writes bmp as a JPEG at quality 100 into BarcodeBitmap
        // under the app's external files folder, named by the current milliseconds. It then adds
        // the file to MediaStore and asks the media scanner to index it.
        if (Environment.MEDIA_MOUNTED.equals(state)) {


            File appDir = new File(context.getExternalFilesDir(null).getPath() + File.separator + "BarcodeBitmap");
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ShowToast("图片保存失败");
                return;
            } catch (IOException e) {
                e.printStackTrace();
                ShowToast("图片保存失败");
                return;
            }

            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                // A MediaStore failure is only logged; the file already exists, so the saved toast
                // still shows.
                e.printStackTrace();
            }

            ShowToast("图片已保存");


            // 最后通知图库更新

            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } else {
            Toast.makeText(this, "请至权限中心打开应用权限", Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(task);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onpayOrder(JSONObject jsonObject) {
        try {
            // All JSONObject events reach this method, so code_name limits it to payOrder replies;
            // a missing key throws JSONException, which is logged below.
            if(jsonObject.getString("code_name").equals("payOrder")){
                int code = jsonObject.getInt("code");
                if(code ==1){
                    ARouter.getInstance().build("/shouye/shouyin/pay/success")
                            .withString("ReservationId" ,ReservationId)
                            .withString("payNum" ,payNum)
                            .withString("payTime" ,payTime)
                            .withString("customerName" ,customerName)
                            .withString("customerMobile" ,customerMobile)
                            .withString("rechargeRule" ,rechargeRule)
                            .withInt("rechargeType" ,rechargeType)
                            .withString("order_no" ,order_no)
                            .withString("WhereCome" ,WhereCome)//跳转页面的标识
                            .navigation();

                    handler.removeCallbacks(task);
                    finish();
                }else if(code ==0){

                }else if(code ==404){
                    Toast.makeText(this , "网络未连接" ,Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(this ,jsonObject.getInt("code") ,this);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



}

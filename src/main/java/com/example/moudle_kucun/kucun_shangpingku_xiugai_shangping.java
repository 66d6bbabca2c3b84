/*
 * Edit screen for one goods item. On creation it loads the item by goodsId and Token and fills the
 * form from the reply. The user can then change category, brand, unit, scanned code, spec, picture
 * and stores, and the whole item is validated and sent back. Category, brand, unit, scan and store
 * pickers return through onActivityResult and write both the form views and the id fields the save
 * step sends. The @Subscribe methods receive JSONObject events for the load, upload, spec and edit
 * replies, and each acts only on its own "code_name". The EventBus registration made in onCreate
 * stays in place until onDestroy so those replies can reach these handlers.
 */
package com.example.moudle_kucun;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_kucun.ShangPingKuAdapter.GoodsNormListAdapter;
import com.example.moudle_kucun.ShangPingKuAdapter.ShangPingKuAddStoreListAdapter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.obvidex.lib_base.tools.div;
import com.squareup.picasso.Picasso;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so every view given this listener in initView routes
 * into the single onClick dispatch by view id.
 */
public class kucun_shangpingku_xiugai_shangping extends BaseActivity implements View.OnClickListener{
    /**
     * Request codes passed to startActivityForResult. onActivityResult dispatches on them in one
     * switch together with PictureSelector.SELECT_REQUEST_CODE, so all of them must stay distinct.
     */
    private static final int REQUEST_CODE_SCAN = 111;
    private static final int REQUEST_CODE_CID = 1001;
    private static final int REQUEST_CODE_BRAND = 1002;
    private static final int REQUEST_CODE_UNIT = 1003;
    private static final int REQUEST_CODE_SID = 1004;
    private ImageView img_image;
    private RelativeLayout bt_image;
    private EditText et_title,et_warning,et_price0,et_price,et_commission,et_remark,et_format,et_priceVip,et_batch;
    private RelativeLayout bt_title,bt_warning,bt_price0,bt_price,bt_commission,bt_remark,bt_format,bt_priceVip;
    private TextView tv_cid,et_brand,tv_sid,tv_format,tv_qrcode,text_unit,tv_unitText;
    private RelativeLayout bt_cid,bt_brand,tv_unit,bt_qrcode,bt_sid;
    private Button bt_queren;
    private Uri imageUri;
    private File filePath;
    private  RecyclerView mRecyclerView;
    /**
     * Selected stores shown by the store adapter. Each row holds "name" and "sid"; sid is an
     * Integer when loaded from the query reply and a String when returned by the store chooser.
     */
    private  ArrayList<HashMap<String,Object>> list=new ArrayList<>();
    /**
     * Built at field initialization over this same list object, so list must be changed in place
     * and never reassigned, or the RecyclerView would stop reflecting it.
     */
    private  ShangPingKuAddStoreListAdapter mShangPingKuAddStoreListAdapter=new ShangPingKuAddStoreListAdapter(this,list);
    private  ArrayList<HashMap<String,Object>> list_norm=new ArrayList<>();
    private  GoodsNormListAdapter mGoodsNormListAdapter=new GoodsNormListAdapter(this,list_norm);

    /**
     * Written by ARouter.inject from the "goodsId" extra before the query in onCreate reads it.
     * The injector in the same package assigns it directly, and it stays 0 when the extra is
     * missing.
     */
    int goodsId;//商品id
    private int cid1=0;//分类id
    private int cid2=0;//子分类id
    /**
     * Image value sent on save. It starts as the "image" key of the query reply and is replaced by
     * the "show" key of a successful upload; the preview itself loads from other keys.
     */
    private String image="";
    private int brandId=0;
    private String unit="";
    private String title="";
    private String price0="";//原价
    private String price="";//现价
    /**
     * Kept as a long, unlike price0 and price, which are sent as strings; it is 0 when the VIP
     * field is left empty.
     */
    private long priceVip=0;//会员价格
    private int commission=0;//提成
    private String qrcode="";
    private double warning=0;//警戒值
    /**
     * Set from the query reply and again whenever the spec picker posts a "guige_main" event; sent
     * as is on save.
     */
    private int norm_id=0;//规格id
    private double norm_value=0;//规格的数量值
    private String info="";//备注
    private String batch="";//批准文号
    /**
     * Read from the "data" preferences in onCreate and passed to both the query and the edit call;
     * it is null when no token is stored.
     */
    private String Token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_shangpingku_xiugai_shangping);
        // Registered before the query is fired, so the reply handlers below are already subscribed
        // when the answer comes back.
        EventBus.getDefault().register(this);
        // Must run before the query below, because this is what fills goodsId from the launching
        // Intent.
        ARouter.getInstance().inject(this);
        setTitle("编辑商品");
        initView();
        SharedPreferences sharedPreferences = this.getSharedPreferences("data", Context.MODE_PRIVATE);
        Token=sharedPreferences.getString("Token",null);
        // Starts the load; onShangPinKu_GengGai_ChaXun handles the reply and fills every form
        // field and the store list.
        Kucun_Servise.ShangPinKu_GengGai_ChaXun(this,goodsId,Token);
    }

    private void initView() {
        img_image=findViewById(R.id.img_image);
        img_image.setOnClickListener(this);
        bt_image=findViewById(R.id.bt_image);
        et_title=findViewById(R.id.et_title);
        bt_title=findViewById(R.id.bt_title);
        tv_cid=findViewById(R.id.tv_cid);
        bt_cid=findViewById(R.id.bt_cid);
        bt_cid.setOnClickListener(this);
        et_brand=findViewById(R.id.et_brand);
        bt_brand=findViewById(R.id.bt_brand);
        bt_brand.setOnClickListener(this);
        tv_qrcode=findViewById(R.id.tv_qrcode);
        bt_qrcode=findViewById(R.id.bt_qrcode);
        bt_qrcode.setOnClickListener(this);
        tv_unitText=findViewById(R.id.tv_unitText);
        tv_unit=findViewById(R.id.tv_unit);
        tv_unit.setOnClickListener(this);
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
        bt_sid.setOnClickListener(this);
        bt_queren=findViewById(R.id.bt_queren);
        bt_queren.setOnClickListener(this);
        mRecyclerView=findViewById(R.id.mRecyclerView);
        et_warning=findViewById(R.id.et_warning);
        bt_warning=findViewById(R.id.bt_warning);
        bt_format=findViewById(R.id.bt_format);
        tv_format=findViewById(R.id.tv_format);
        et_format=findViewById(R.id.et_format);
        bt_format.setOnClickListener(this);
        bt_priceVip=findViewById(R.id.bt_priceVip);
        et_priceVip=findViewById(R.id.et_priceVip);
        et_batch=findViewById(R.id.et_batch);
        text_unit=findViewById(R.id.text_unit);
        // Left blank until the unit arrives from the query reply or the unit picker, both of which
        // set it together with tv_unitText.
        text_unit.setText("");

        //小数点长度限制
        et_priceVip.setFilters(new InputFilter[]{lengthFilter});
        // Together with the VIP price line above, the current price, original price, spec value
        // and warning fields share the same lengthFilter instance.
        et_price.setFilters(new InputFilter[]{lengthFilter});
        et_price0.setFilters(new InputFilter[]{lengthFilter});
        et_format.setFilters(new InputFilter[]{lengthFilter});
        et_warning.setFilters(new InputFilter[]{lengthFilter});

        //绑定发布店铺
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads list directly, so every change below is followed by
        // notifyDataSetChanged to keep the rows and the list in step.
        mRecyclerView.setAdapter(mShangPingKuAddStoreListAdapter);
        //删除item监听事件OnItemDeleteListener
        mShangPingKuAddStoreListAdapter.setOnItemDeleteListener(new ShangPingKuAddStoreListAdapter.OnItemDeleteListener() {
            @Override
            public void onClick(int position) {
                // Removing the row from list is what drops that store from the ids sent on save
                // and from the ids preselected in the chooser.
                list.remove(position);
                mShangPingKuAddStoreListAdapter.notifyDataSetChanged();
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The category, brand, unit and save actions proceed only when
        // GetOperatingAuth returns 1 for their title string; otherwise the click does nothing.
        int id = v.getId();
        // The spec picker is opened without a request code; its choice comes back as a
        // "guige_main" EventBus event handled by onGetGoodsNorm.
        if (id == R.id.bt_format) {
            //选择规格
            ARouter.getInstance().build("/guige/main").navigation();
        } else if (id == R.id.img_image) {
            //选择图片
            PictureSelector.create(this, PictureSelector.SELECT_REQUEST_CODE).selectPicture(true);
        } else if (id == R.id.bt_cid) {
            //选择分类
            if(Common_Servise.GetOperatingAuth(getBaseContext(),this.getString(R.string.title86))==1){
                startActivityForResult(new Intent(this, kucun_shangpinku_tianjia_shangpinfenlei.class), REQUEST_CODE_CID);
            }
        } else if (id == R.id.bt_brand) {
            //选择品牌
            if(Common_Servise.GetOperatingAuth(getBaseContext(),this.getString(R.string.title101))==1){
                startActivityForResult(new Intent(this, kucun_shangpinku_tianjia_pingpai.class), REQUEST_CODE_BRAND);
            }
        } else if (id == R.id.bt_qrcode) {
            //调用扫描二维码
            Intent intent = new Intent(this, CaptureActivity.class);
            ZxingConfig config = new ZxingConfig();
            config.setFullScreenScan(false);//是否全屏扫描
            intent.putExtra("zxingConfig", config);
            // The decoded text returns under "codedContent" and is written to tv_qrcode in
            // onActivityResult.
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        } else if (id == R.id.tv_unit) {
            //商品单位
            if(Common_Servise.GetOperatingAuth(getBaseContext(),this.getString(R.string.title102))==1){
                startActivityForResult(new Intent(this, kucun_shangpinku_tianjia_danwei.class), REQUEST_CODE_UNIT);
            }
        } else if (id == R.id.bt_sid) {
            Intent intent2=new Intent(this, kucun_shangpinku_tianjia_storechoose.class);
            Bundle bundle=new Bundle();
            // Grows the array by one slot per store with Arrays.copyOf, so three stores end in an
            // array of length 3 holding their sids in list order. The chooser receives it as
            // "ids".
            int[] sid=new int[]{};
            for(int i=0;i<list.size();i++){
                sid = Arrays.copyOf(sid, sid.length + 1);
                sid[sid.length - 1] =Integer.parseInt(String.valueOf(list.get(i).get("sid")));
            }
            bundle.putIntArray("ids",sid);
            intent2.putExtras(bundle);
            // The list is emptied before the chooser opens, and onActivityResult re-adds only the
            // stores returned flagged "1". The chooser's answer therefore replaces the old
            // selection, and nothing is re-added unless it returns RESULT_OK.
            list.clear();
            mShangPingKuAddStoreListAdapter.notifyDataSetChanged();
            startActivityForResult(intent2, REQUEST_CODE_SID);
        } else if (id == R.id.bt_queren) {
            //发布
            if(Common_Servise.GetOperatingAuth(getBaseContext(),this.getString(R.string.title100))==1){
                // From here on, title, price, store list, spec value and the displayed category,
                // brand, unit and spec unit are known to be non-empty.
                if(NotNull()){

                    if(et_remark.getText().toString().trim()==null||et_remark.getText().toString().trim().equals("")){
                        //备注信息
                        info="";
                    }else {
                        info=et_remark.getText().toString().trim();
                    }
                    // An empty field means 0. Otherwise Integer.parseInt needs whole-number text,
                    // and text such as 2.5 throws NumberFormatException, which nothing here
                    // catches.
                    if(et_commission.getText().toString().trim()==null||et_commission.getText().toString().trim().equals("")){
                        //提成
                        commission=0;
                    }else {
                        commission=Integer.parseInt(et_commission.getText().toString().trim());
                    }
                    if(et_warning.getText().toString().trim()==null||et_warning.getText().toString().trim().equals("")){
                        //警戒值
                        warning=0;
                    }else {
                        warning=Double.parseDouble(et_warning.getText().toString().trim());
                    }
                    if(TextUtils.isEmpty(et_priceVip.getText().toString().trim())){
                        priceVip=0;
                    }else {
                        // Same conversion as price0 and price below, but the result is kept as a
                        // long instead of being turned into a string.
                        priceVip=Count_Servise.StringToLongMultiplyHundred(et_priceVip.getText().toString().trim());
                    }

                    if(TextUtils.isEmpty(et_batch.getText().toString().trim())){
                        batch="";
                    }else {
                        batch=et_batch.getText().toString().trim();
                    }

                    // An empty original price is sent as an empty string rather than 0. The query
                    // handler also shows a stored 0 as an empty field, so an untouched zero goes
                    // back as "".
                    if(et_price0.getText().toString().trim()==null||et_price0.getText().toString().trim().equals("")){

                        price0="";
                    }else {
                        price0=String.valueOf(Count_Servise.StringToLongMultiplyHundred(et_price0.getText().toString().trim()));
                    }
                    title=et_title.getText().toString().trim();
                    // No empty check is needed here because NotNull has already rejected an empty
                    // price.
                    price=String.valueOf(Count_Servise.StringToLongMultiplyHundred(et_price.getText().toString().trim()));
                    unit=tv_unitText.getText().toString().trim();
                    // The scanned code may be empty, since NotNull does not require it.
                    qrcode=tv_qrcode.getText().toString().trim();

                    // NotNull ensures the text is non-empty, but Double.parseDouble still throws
                    // NumberFormatException for text that is not a number.
                    norm_value=Double.parseDouble(et_format.getText().toString().trim());

                    // Sized exactly to list, and NotNull has already ensured it holds at least one
                    // store.
                    int[] sid =new int[list.size()];
                    for(int i=0;i<list.size();i++){
                        sid[i] =Integer.parseInt(String.valueOf(list.get(i).get("sid")));
                    }
                    // Sends every field in one request; onShangPinKu_Edit handles the reply and
                    // closes the screen on success.
                    Kucun_Servise.ShangPinKu_Edit(this,goodsId,title,cid1,cid2,brandId,image,unit,price0,price,
                            priceVip,commission,sid,norm_id,norm_value,qrcode,warning,info,batch,Token);


                }

            }
        }
    }
    /**
     * Checks the required fields in a fixed order and stops at the first gap, so only one toast
     * shows per attempt. Category, brand, unit and spec unit are judged by their displayed text,
     * which the pickers and the query reply fill.
     */
    private boolean NotNull(){
        if (et_title.getText().toString().trim()==null||et_title.getText().toString().trim().equals("")){
            //名称为空
            Toast.makeText(this,"请输入商品名称",Toast.LENGTH_SHORT).show();
            return false;
        }else if (tv_cid.getText().toString().trim()==null||tv_cid.getText().toString().trim().equals("")){
            //分类为空
            Toast.makeText(this,"请选择商品类别",Toast.LENGTH_SHORT).show();
            return false;
        }else if (et_brand.getText().toString().trim()==null||et_brand.getText().toString().trim().equals("")){
            //品牌为空
            Toast.makeText(this,"请选择商品品牌",Toast.LENGTH_SHORT).show();
            return false;
        }else if (tv_unitText.getText().toString().trim().equals("")||tv_unitText.getText().toString().trim()==null){
            //单位为空
            Toast.makeText(this,"请选择商品单位",Toast.LENGTH_SHORT).show();
            return false;
        }else if (et_price.getText().toString().trim().equals("")||et_price.getText().toString().trim()==null){
            //零售价格为空
            Toast.makeText(this,"请输入零售价",Toast.LENGTH_SHORT).show();
            return false;
        }else if (list.size()==0){
            //选择发布店铺
            Toast.makeText(this,"请选择发布店铺",Toast.LENGTH_SHORT).show();
            return false;
        }else if (et_format.getText().toString().trim()==null||et_format.getText().toString().trim().equals("")){
            //未输入规格值
            Toast.makeText(this, "请输入规格",Toast.LENGTH_SHORT).show();
            return false;
        }else if (tv_format.getText().toString().trim()==null||tv_format.getText().toString().trim().equals("")){
            //未选择规格单位
            Toast.makeText(this, "请选择规格单位",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * 接收选择、扫描及图片选择的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picker case requires RESULT_OK and a non-null Intent; the picture case checks only
        // that data is non-null.
        switch (requestCode){
            case REQUEST_CODE_CID:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // Sets the ids sent on save and the label NotNull checks together; for
                        // example, names Food and Snacks display as Food--Snacks.
                        cid1 = data.getExtras().getInt("cid1_id");
                        cid2 = data.getExtras().getInt("cid2_id");
                        String cname1 = data.getExtras().getString("cid1_name");
                        String cname2 = data.getExtras().getString("cid2_name");
                        tv_cid.setText(cname1+"--"+cname2);
                    }
                }
                break;
            case REQUEST_CODE_BRAND:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        brandId = data.getExtras().getInt("brandid_id");
                        String cname1 = data.getExtras().getString("brandid_name");
                        et_brand.setText(cname1);
                    }
                }
                break;
            case REQUEST_CODE_SCAN:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String content = data.getStringExtra("codedContent");
                        tv_qrcode.setText(content);
                    }
                }
                break;
            case REQUEST_CODE_UNIT:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String content = data.getExtras().getString("unit_name");
                        // Both unit views show the picked name; tv_unitText is the one read on
                        // save and checked by NotNull.
                        tv_unitText.setText(content);
                        text_unit.setText(content);

                    }
                }
                break;
            case REQUEST_CODE_SID:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The three arrays are parallel and read by the same index. With names
                        // A,B, ids 3,7 and flags 0,1, only B is added, with sid "7" stored as a
                        // String.
                        String[] storeName = data.getExtras().getStringArray("name");
                        String[] id = data.getExtras().getStringArray("id");
                        String[] chooseboolen = data.getExtras().getStringArray("chooseboolen");
                        for(int i=0;i<storeName.length;i++){
                            if(chooseboolen[i].equals("1")){
                                HashMap<String,Object> map=new HashMap<>();
                                map.put("name",storeName[i]);
                                map.put("sid",id[i]);
                                list.add(map);
                            }
                        }
                        mShangPingKuAddStoreListAdapter.notifyDataSetChanged();
                    }

                }
                break;
            case PictureSelector.SELECT_REQUEST_CODE:
                //图片选择器
                if (data != null) {
                    PictureBean pictureBean = data.getParcelableExtra(PictureSelector.PICTURE_RESULT);
                    // A cropped picture already has a file path; otherwise the content Uri is
                    // first copied to a cache file, so ImagePost always receives a File. The
                    // upload reply arrives in onImagePost.
                    if (pictureBean.isCut()) {
                        //设置图片
                        filePath = new File(pictureBean.getPath());
                    } else {
                        //未开启裁剪功能
                        filePath = Common_Servise.copyUriToCache(this, pictureBean.getUri());
                    }
                    //上传图片
                    Common_Servise.ImagePost(this,filePath);

                }
                break;
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; after this no reply event reaches the handlers
        // below.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取图片上传回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImagePost(JSONObject js) {
        try {
            // Every JSONObject event is delivered to all four handlers, so each one filters on
            // "code_name". A missing key throws JSONException, which is only printed.
            if (js.getString("code_name").equals("ImagePost")){
                // Code 1 is success, 0 shows the server's msg, 404 shows a no-network toast, and
                // any other code goes to UserCodeMsgToPage; the query and edit handlers follow the
                // same scheme.
                int code=js.getInt("code");
                if(code==1){
                    // Keeps the "show" value for the edit request, while the preview loads from
                    // "path".
                    image=js.getJSONObject("data").getString("show");
                    Picasso.with(this)
                            .load(js.getJSONObject("data").getString("path"))
                            .transform(new CircleCornerForm())
                            .fit()
                            .into(img_image);
                }else if(code==0){
                    Toast.makeText(this, js.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if (code==404){
                    Toast.makeText(this, "网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取商品规格回调
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetGoodsNorm(JSONObject js) {
        try {
            if (js.getString("code_name").equals("guige_main")){
                // The id sent on save and the label NotNull checks both come from this event.
                norm_id=js.getInt("id");
                tv_format.setText(js.getString("name_ch"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取商品查询回调
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShangPinKu_GengGai_ChaXun(JSONObject js) {
        try {
            if (js.getString("code_name").equals("ShangPinKu_GengGai_ChaXun")){
                int code=js.getInt("code");
                if(code==1){
                    JSONObject jsonObject=js.getJSONObject("data");
                    //加载图片
                    Picasso.with(this)
                            .load(jsonObject.getString("imageShow"))
                            .transform(new CircleCornerForm())
                            .fit()
                            .into(img_image);
                    // The stored "image" value is kept for saving, while the preview above loads
                    // from "imageShow".
                    image=jsonObject.getString("image");
                    cid1=jsonObject.getInt("cid1");
                    cid2=jsonObject.getInt("cid2");
                    tv_cid.setText(jsonObject.getString("cName1")+"--"+jsonObject.getString("cName2"));
                    brandId=jsonObject.getInt("brandId");
                    et_brand.setText(jsonObject.getString("brandName"));
                    tv_unitText.setText(jsonObject.getString("unit"));
                    text_unit.setText(jsonObject.getString("unit"));
                    et_title.setText(jsonObject.getString("title"));

                    // A zero original price is shown as an empty field; otherwise the stored value
                    // is passed to div.div with 100 and 2 before display.
                    if(jsonObject.getLong("price0")==0){
                        et_price0.setText("");
                    }else {
                        et_price0.setText(String.valueOf(div.div(jsonObject.getInt("price0"),100,2)));
                    }
                    // Not zero-checked like price0, so a stored 0 still appears as a value in the
                    // field.
                    et_price.setText(String.valueOf(div.div(jsonObject.getInt("price"),100,2)));
                    if(jsonObject.getLong("price_vip")==0){
                        et_priceVip.setText("");
                    }else {
                        // The VIP price goes through LongToDoubleDivisionHundred instead of
                        // div.div; 0 is likewise shown as empty.
                        et_priceVip.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(jsonObject.getLong("price_vip"))));
                    }
                    et_commission.setText(String.valueOf(jsonObject.getInt("commission")));
                    tv_qrcode.setText(jsonObject.getString("qrcode"));
                    et_format.setText(String.valueOf(jsonObject.getDouble("norm_value")));
                    tv_format.setText(jsonObject.getString("norm_name"));
                    norm_id=jsonObject.getInt("norm_id");
                    // Also written to et_format above; on save norm_value is re-read from
                    // et_format, so the field's text is what gets sent.
                    norm_value=jsonObject.getDouble("norm_value");
                    et_remark.setText(jsonObject.getString("info"));
                    et_warning.setText(String.valueOf(jsonObject.getDouble("warning")));
                    et_batch.setText(jsonObject.getString("batch"));
                    // Stores are appended to list with sid as an Integer. The bt_sid and save
                    // paths read sid through String.valueOf, so both this form and the chooser's
                    // String form parse.
                    JSONArray jsonArray=jsonObject.getJSONArray("stores");
                    for (int i=0;i<jsonArray.length();i++){
                        HashMap<String,Object> map=new HashMap<>();
                        map.put("sid",jsonArray.getJSONObject(i).getInt("id"));
                        map.put("name",jsonArray.getJSONObject(i).getString("name"));
                        list .add(map);
                    }
                    mShangPingKuAddStoreListAdapter.notifyDataSetChanged();



                }else if(code==0){
                    Toast.makeText(this,js.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if (code==404){
                    Toast.makeText(this, "网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取修改商品回调
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShangPinKu_Edit(JSONObject js) {
        try {
            if (js.getString("code_name").equals("ShangPinKu_Edit")){
                int code=js.getInt("code");
                if(code==1){
                   Toast.makeText(this,"商品信息修改成功",Toast.LENGTH_SHORT).show();
                   // finish leads to onDestroy, which unregisters this screen from EventBus.
                   finish();
                }else if(code==0){
                    Toast.makeText(this,js.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if (code==404){
                    Toast.makeText(this, "网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




}

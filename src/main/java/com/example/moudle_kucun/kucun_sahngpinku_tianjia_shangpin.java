/*
 * Activity screen that gathers the fields of a new product-library item, checks the required ones
 * and submits them through Kucun_Servise.ShangPinKu_XinZen. Category, brand, unit, barcode and
 * store pickers are started for a result, and onActivityResult copies what they return into views
 * and into the plain fields declared lower in the class. Image upload, submit outcome and spec
 * choice come back instead as EventBus JSONObject events. Each of the three subscribers receives
 * every posted JSONObject and acts only on its own "code_name". The selected-store list is shared
 * by the click handler, the result handler, the delete callback and the adapter. EventBus is
 * registered in onCreate and unregistered in onDestroy.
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so onClick sees only the views that initView registers,
 * and it tells them apart by view id.
 */
public class kucun_sahngpinku_tianjia_shangpin extends BaseActivity  implements View.OnClickListener {

    private ImageView img_image;
    private RelativeLayout bt_image;
    private EditText et_title;
    private RelativeLayout bt_title;
    private TextView tv_cid;
    private RelativeLayout bt_cid;
    private TextView et_brand;
    private RelativeLayout bt_brand;
    private TextView tv_qrcode;
    private RelativeLayout bt_qrcode;
    private TextView tv_unitText;
    private RelativeLayout tv_unit;
    private EditText et_price0;
    private RelativeLayout bt_price0;
    private EditText et_price;
    private RelativeLayout bt_price;
    private EditText et_commission;
    private RelativeLayout bt_commission;
    private EditText et_remark;
    private RelativeLayout bt_remark;
    private TextView tv_sid;
    private RelativeLayout bt_sid;
    private Button bt_queren;
    private RecyclerView mRecyclerView;
    private EditText et_warning;
    private RelativeLayout bt_warning;
    private TextView tv_format;
    private RelativeLayout bt_format;
    private EditText et_format;
    private TextView text_unit;
    private RelativeLayout bt_priceVip;

    private EditText et_priceVip;

    /**
     * Login token read once in onCreate and passed unchanged to the submit call; it is null when
     * the "data" preferences hold no "Token" entry.
     */
    private String Token;

    private  EditText et_batch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_sahngpinku_tianjia_shangpin);
        // Registration comes before any picker can be opened, so the upload, submit and spec
        // events always find a subscriber; it must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        setTitle("添加商品");
        SharedPreferences loginPreference = getSharedPreferences("data",
                Context.MODE_PRIVATE);
        Token = loginPreference.getString("Token", null);
    }

    /**
     * Binds every row, but only the image, category, brand, barcode, unit, store, spec and confirm
     * views get this activity as click listener; the other rows are bound only for their input
     * fields.
     */
    private void initView(){
        img_image = (ImageView) findViewById(R.id.img_image);img_image.setOnClickListener(this);
        bt_image = (RelativeLayout) findViewById(R.id.bt_image);
        et_title = (EditText) findViewById(R.id.et_title);
        bt_title = (RelativeLayout) findViewById(R.id.bt_title);
        tv_cid = (TextView) findViewById(R.id.tv_cid);
        bt_cid = (RelativeLayout) findViewById(R.id.bt_cid);bt_cid.setOnClickListener(this);
        et_brand = (TextView) findViewById(R.id.et_brand);
        bt_brand = (RelativeLayout) findViewById(R.id.bt_brand);bt_brand.setOnClickListener(this);

        tv_qrcode = (TextView) findViewById(R.id.tv_qrcode);
        bt_qrcode = (RelativeLayout) findViewById(R.id.bt_qrcode);bt_qrcode.setOnClickListener(this);

        tv_unitText = (TextView) findViewById(R.id.tv_unitText);
        tv_unit = (RelativeLayout) findViewById(R.id.tv_unit);tv_unit.setOnClickListener(this);
        et_price0 = (EditText) findViewById(R.id.et_price0);
        bt_price0 = (RelativeLayout) findViewById(R.id.bt_price0);
        et_price = (EditText) findViewById(R.id.et_price);
        bt_price = (RelativeLayout) findViewById(R.id.bt_price);

        et_commission = (EditText) findViewById(R.id.et_commission);
        bt_commission = (RelativeLayout) findViewById(R.id.bt_commission);
        et_remark = (EditText) findViewById(R.id.et_remark);
        bt_remark = (RelativeLayout) findViewById(R.id.bt_remark);
        tv_sid = (TextView) findViewById(R.id.tv_sid);
        bt_sid = (RelativeLayout) findViewById(R.id.bt_sid);bt_sid.setOnClickListener(this);
        bt_queren = (Button) findViewById(R.id.bt_queren);bt_queren.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);

        et_warning = (EditText) findViewById(R.id.et_warning);
        bt_warning = (RelativeLayout) findViewById(R.id.bt_warning);
        bt_format = (RelativeLayout) findViewById(R.id.bt_format);bt_format.setOnClickListener(this);
        tv_format = (TextView) findViewById(R.id.tv_format);
        et_format = (EditText) findViewById(R.id.et_format);
        text_unit = (TextView) findViewById(R.id.text_unit);

        bt_priceVip = (RelativeLayout) findViewById(R.id.bt_priceVip);
        et_priceVip = (EditText) findViewById(R.id.et_priceVip);

        et_batch = (EditText) findViewById(R.id.et_batch);

        // The unit label stays blank until the unit picker returns, which fills it together with
        // tv_unitText.
        text_unit.setText("");
        // setFilters replaces any filters declared in the layout, so these five numeric inputs end
        // up limited only by the same lengthFilter instance.
        et_price.setFilters(new InputFilter[]{lengthFilter});
        et_price0.setFilters(new InputFilter[]{lengthFilter});
        et_priceVip.setFilters(new InputFilter[]{lengthFilter});
        et_format.setFilters(new InputFilter[]{lengthFilter});
        et_warning.setFilters(new InputFilter[]{lengthFilter});

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created in a field initializer over the same list object, so it already
        // exists here, and every later change to list only needs notifyDataSetChanged.
        mRecyclerView.setAdapter(mShangPingKuAddStoreListAdapter);
        mShangPingKuAddStoreListAdapter.setOnItemDeleteListener(new ShangPingKuAddStoreListAdapter.OnItemDeleteListener() {
            @Override
            public void onClick(int i) {
                // The index comes from the adapter row; removing the entry drops that store from
                // both the submit payload and the "ids" sent on the next store selection.
                list.remove(i);
                mShangPingKuAddStoreListAdapter.notifyDataSetChanged();
            }
        });
    }

    //所有点击事件都在这里
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The spec screen is opened by route and not for a result, so its choice arrives as an
        // EventBus event in onGetGoodsNorm. Without the operating permission the tap does nothing.
        if (viewId == R.id.bt_format) {//规格选择
            if(Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title89))==1){//选择规格权限
                ARouter.getInstance().build("/guige/main").navigation();
            }
        } else if (viewId == R.id.img_image) {//上传商品图片
            // Request code 21 is the one onActivityResult matches for the picked picture.
            PictureSelector
                    .create(this, 21)
                    .selectPicture(true);
        } else if (viewId == R.id.bt_cid) {//商品分类
            // Unlike brand, unit and spec, the category picker has no permission check.
            Intent intent = new Intent(getBaseContext(),kucun_shangpinku_tianjia_shangpinfenlei.class);
            startActivityForResult(intent,REQUEST_CODE_CID);
        } else if (viewId == R.id.bt_brand) {//品牌
            if(Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title101))==1) {//权限
                Intent intent_brand = new Intent(getBaseContext(), kucun_shangpinku_tianjia_pingpai.class);
                startActivityForResult(intent_brand, REQUEST_CODE_BRAND);
            }
        } else if (viewId == R.id.bt_qrcode) {//二维码
            Intent intent_qrcode = new Intent(getBaseContext(), CaptureActivity.class);
            ZxingConfig zxingConfig = new ZxingConfig();
            zxingConfig.setFullScreenScan(false);//是否全屏扫描
            intent_qrcode.putExtra("zxingConfig", zxingConfig);
            startActivityForResult(intent_qrcode, REQUEST_CODE_SCAN);
        } else if (viewId == R.id.tv_unit) {//单位
            if(Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title102))==1){
                Intent intent_unit = new Intent(getBaseContext(),kucun_shangpinku_tianjia_danwei.class);
                startActivityForResult(intent_unit,REQUEST_CODE_UNIT);
            }
        } else if (viewId == R.id.bt_sid) {//店铺
            // Each stored "sid" is turned into an int through String.valueOf and parseInt, and the
            // array grows by one per store. For example, three stores give lengths 1, 2, then 3,
            // and the ids follow list order.
            Intent intent_youshu =new Intent(kucun_sahngpinku_tianjia_shangpin.this,kucun_shangpinku_tianjia_storechoose.class);
            Bundle bundle=new Bundle();
            int [] id={};
            for(int i=0;i<list.size();i++){
                id=Arrays.copyOf(id,id.length+1);
                id[id.length-1]=Integer.parseInt(String.valueOf(list.get(i).get("sid")));
            }
            bundle.putIntArray("ids",id);//这里面是你已经选择的在recycleview中展示的数据id
            intent_youshu.putExtras(bundle);
            // The list is emptied before the picker starts, so the REQUEST_CODE_SID result
            // rebuilds it from the returned arrays. Any result other than RESULT_OK leaves it
            // empty.
            list.clear();
            mShangPingKuAddStoreListAdapter.notifyDataSetChanged();
            startActivityForResult(intent_youshu,REQUEST_CODE_SID);
        } else if (viewId == R.id.bt_queren) {
            // Submit runs only with the add permission and after NotNull passes. Optional inputs
            // then get defaults: empty text for remark and batch, and 0 for commission, warning
            // and VIP price.
            if(Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title99))==1){//新增权限
                if(NotNull()){
                    // trim() returns a non-null String, so in these checks only the emptiness test
                    // decides which branch runs.
                    if((et_remark.getText().toString().trim()!=null)&&(!(et_remark.getText().toString().trim().equals("")))){
                        info = et_remark.getText().toString().trim();
                    }else{
                        info = "";
                    }
                    if((et_commission.getText().toString().trim()!=null)&&(!(et_commission.getText().toString().trim().equals("")))){
                        // Commission is parsed as an int, so a decimal entry such as "1.5" throws
                        // NumberFormatException instead of being stored.
                        commission = Integer.parseInt(et_commission.getText().toString().trim());
                    }else{
                       commission = 0;
                    }
                    if((et_warning.getText().toString().trim()!=null)&&(!(et_warning.getText().toString().trim().equals("")))){
                        warning = Double.parseDouble(et_warning.getText().toString().trim());
                    }else{
                        warning = 0;
                    }
                    if (TextUtils.isEmpty(et_priceVip.getText().toString().trim())){
                        priceVip = 0;
                    }else {
                        // The VIP price is kept as a long, while price0 and price below are
                        // converted the same way and then stored as Strings.
                        priceVip = Count_Servise.StringToLongMultiplyHundred(et_priceVip.getText().toString().trim());
                    }

                    if(TextUtils.isEmpty(et_batch.getText().toString().trim())){
                        batch="";
                    }else {
                        batch=et_batch.getText().toString().trim();
                    }




                    // Purchase price is optional and is sent as an empty string when left blank.
                    if((et_price0.getText().toString().trim()!=null)&&(!(et_price0.getText().toString().trim().equals("")))){
                        price0 = String.valueOf(Count_Servise.StringToLongMultiplyHundred(et_price0.getText().toString().trim()));
                    }else{
                        price0 = "";
                    }

                    title = et_title.getText().toString().trim();
                    // NotNull has already rejected an empty retail price, so this conversion
                    // always gets text.
                    price = String.valueOf(Count_Servise.StringToLongMultiplyHundred(et_price.getText().toString().trim()));
                    unit = tv_unitText.getText().toString().trim();
                    qrcode = tv_qrcode.getText().toString().trim();
                    // NotNull also requires this spec value, so parseDouble is never called on
                    // empty text.
                    norm_value = Double.parseDouble(et_format.getText().toString().trim());
                    int m = list.size();
                    // One int per selected store, in list order; NotNull ensures there is at least
                    // one.
                    int[] sid = new int[m];
                    for(int i=0;i<list.size();i++){
                        sid[i]=Integer.parseInt(String.valueOf(list.get(i).get("sid")));
                    }
                    // image is still "" when no upload succeeded, and norm_id stays 0 until
                    // onGetGoodsNorm sets it. The outcome is handled in onShangPinKu_XinZen.
                    Kucun_Servise.ShangPinKu_XinZen(getBaseContext(),title,cid1,cid2,brandId,image,unit,price0,price,priceVip,commission,sid,norm_id,norm_value,qrcode,warning,info,batch,Token);
                }
            }
        }
    }



    /**
     * Checks the required fields in a fixed order and shows a toast only for the first one
     * missing. Image, barcode, purchase price, VIP price, commission, warning, remark and batch
     * are not checked. Category, brand and unit are judged by the text of views that the picker
     * results fill.
     */
    private boolean NotNull(){
        if(!((et_title.getText().toString().trim()!=null)&&(!(et_title.getText().toString().trim().equals(""))))){
            Toast.makeText(this,"请输入商品名称",Toast.LENGTH_SHORT).show();
            return false;
        }else if(!((tv_cid.getText().toString().trim()!=null)&&(!(tv_cid.getText().toString().trim().equals(""))))){
            Toast.makeText(this,"请选择商品分类",Toast.LENGTH_SHORT).show();
            return false;
        }else if(!((et_brand.getText().toString().trim()!=null)&&(!(et_brand.getText().toString().trim().equals(""))))){
            Toast.makeText(this,"请选择商品品牌",Toast.LENGTH_SHORT).show();
            return false;
        }else if(!((tv_unitText.getText().toString().trim()!=null)&&(!(tv_unitText.getText().toString().trim().equals(""))))){
            Toast.makeText(this,"请选择商品单位",Toast.LENGTH_SHORT).show();
            return false;
        }else if(!((et_price.getText().toString().trim()!=null)&&(!(et_price.getText().toString().trim().equals(""))))){
            Toast.makeText(this,"请输入零售价",Toast.LENGTH_SHORT).show();
            return false;
        }else if(list.size()==0){
            Toast.makeText(this,"请选择发布店铺",Toast.LENGTH_SHORT).show();
            return false;
        }else if(!((et_format.getText().toString().trim()!=null)&&(!(et_format.getText().toString().trim().equals(""))))){
            Toast.makeText(this,"请输入规格",Toast.LENGTH_SHORT).show();
            return false;
        }else if(!((tv_format.getText().toString().trim()!=null)&&(!(tv_format.getText().toString().trim().equals(""))))){
            Toast.makeText(this,"请选择规格单位",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }



    /**
     * Holds the last picked picture as a file and is overwritten on each new pick.
     */
    private File filePath;
    private Uri imageUri;
    /**
     * These codes and the picture selector's 21 must all differ, because the switch in
     * onActivityResult dispatches on them alone.
     */
    private static final int REQUEST_CODE_CID = 1001;
    private static final int REQUEST_CODE_BRAND = 1002;
    private static final int REQUEST_CODE_UNIT = 1003;
    private static final int REQUEST_CODE_SID = 1004;
    private static final int REQUEST_CODE_SCAN = 111;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every case except 21 acts only on RESULT_OK with non-null data, and a cancelled picker
        // leaves its fields unchanged.
        switch (requestCode) {
            case 21:
                // This case does not check resultCode, only whether data is null. A cropped
                // picture is read from its path, otherwise copied from its Uri. The upload result
                // returns through onImagePost.
                if (data != null) {//data 为空就是图片没找到
                    PictureBean pictureBean = data.getParcelableExtra("picture_result");
                    if (pictureBean.isCut()) {//是否裁剪过
                        filePath = new File(pictureBean.getPath());
                    } else {
                        filePath = Common_Servise.copyUriToCache(this, pictureBean.getUri());
                    }
                    Common_Servise.ImagePost(this,filePath);//上传图片
                }
                break;
            case REQUEST_CODE_CID://选择商品分类
                if (resultCode == RESULT_OK) {
                    if(data !=null) {
                        // Both ids are kept for submit, while the view shows the names joined by
                        // "--". For example, "Food" and "Snacks" are shown as "Food--Snacks".
                        cid1 = data.getExtras().getInt("cid1_id");
                        cid2 = data.getExtras().getInt("cid2_id");
                        tv_cid.setText(data.getExtras().getString("cid1_name")+"--"+data.getExtras().getString("cid2_name"));
                    }
                }
                break;
            case REQUEST_CODE_BRAND://选择商品品牌
                if (resultCode == RESULT_OK) {
                    if (data !=null) {
                        // brandId feeds the submit call, and the name text is what NotNull checks.
                        brandId = data.getExtras().getInt("brandid_id");
                        et_brand.setText(data.getExtras().getString("brandid_name"));
                    }
                }
                break;
            case REQUEST_CODE_SCAN://二维码扫描
                if (resultCode == RESULT_OK) {
                    if (data !=null) {
                        // The scanned text becomes qrcode on submit; this field is not required.
                        String content = data.getStringExtra("codedContent");
                        tv_qrcode.setText(content);
                    }
                }
                break;
            case REQUEST_CODE_UNIT:
                if (resultCode == RESULT_OK) {
                    if (data !=null) {
                        // tv_unitText is what NotNull and submit read, and text_unit only repeats
                        // the name next to the spec input.
                        tv_unitText.setText(data.getExtras().getString("unit_name"));
                        text_unit.setText(data.getExtras().getString("unit_name"));
                    }
                }
                break;
            case REQUEST_CODE_SID://选择发布店铺
                if (resultCode == RESULT_OK) {
                    if (data !=null) {
                        // Three parallel arrays indexed by the same i; the loop runs over
                        // storeName's length, so id and chooseboolen must be at least that long.
                        String[] storeName=data.getExtras().getStringArray("name");
                        String[] id=data.getExtras().getStringArray("id");
                        String[] boolen=data.getExtras().getStringArray("chooseboolen");
                        for (int i=0;i<storeName.length;i++){
                            // Only entries marked "1" are appended, in order. For example, names
                            // [A, B, C] with flags ["1","0","1"] add A and C. Here "sid" holds a
                            // String, which the click handler later parses.
                            if (boolen[i].equals("1")){//"1" 表示已选择
                                HashMap<String, Object> addlist=new HashMap<String, Object>();
                                addlist.put("name",storeName[i]);
                                addlist.put("sid",id[i]);
                                list.add(addlist);
                            }
                        }
                        mShangPingKuAddStoreListAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }




    /**
     * Backing list for the store RecyclerView; each entry maps "name" to the store name and "sid"
     * to its id.
     */
    private ArrayList<HashMap<String, Object>> list=new ArrayList<HashMap<String, Object>>();
    private ShangPingKuAddStoreListAdapter mShangPingKuAddStoreListAdapter = new ShangPingKuAddStoreListAdapter(this,list);
    private ArrayList<HashMap<String, Object>> list_norm =new ArrayList<HashMap<String, Object>>();
    private GoodsNormListAdapter mGoodsNormListAdapter = new GoodsNormListAdapter(this,list_norm);
    /**
     * Defaults sent on submit when no picker or event has supplied a value.
     */
    private int cid1 = 0, cid2=0;
    private String image = "",unit ="",title = "", price0 ="", price = "";
    private long priceVip =0;
    private int brandId =0,commission =0;
    private String qrcode ="", info ="",batch ="";
    private double warning =0;

    private int norm_id =0;
    private double norm_value =0;

    //商品上传图片
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImagePost(JSONObject json){
        // Handles only events whose "code_name" is "ImagePost". Code 1 stores the image, 0 shows
        // the server message, 404 shows a no-network toast, and other codes go to
        // User_Servise.UserCodeMsgToPage. A missing key throws JSONException, which is printed and
        // otherwise ignored.
        try {
            if(json.getString("code_name").equals("ImagePost")){
                int code = json.getInt("code");
                if(code == 1){
                    // The "path" value is what gets submitted as image, while the separate "show"
                    // value is only loaded into the preview with rounded corners.
                    image = json.getJSONObject("data").getString("path");
                    Picasso.with(this)
                            .load(json.getJSONObject("data").getString("show"))
                            .transform(new CircleCornerForm())
                            .fit()
                            .into(img_image);
                } else if(code == 0){
                    Toast.makeText(this,json.getString("msg"),Toast.LENGTH_SHORT).show();
                } else if(code ==404){
                    Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,kucun_sahngpinku_tianjia_shangpin.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //商品库新增
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShangPinKu_XinZen(JSONObject json){
        // Handles only events whose "code_name" is "ShangPinKu_XinZen". On code 1 the screen
        // closes after the success toast, and other codes leave it open so the user can retry.
        try {
            if(json.getString("code_name").equals("ShangPinKu_XinZen")){
                int code = json.getInt("code");
                if(code ==1){
                    Toast.makeText(this,"新增成功",Toast.LENGTH_SHORT).show();
                    kucun_sahngpinku_tianjia_shangpin.this.finish();
                }else if(code ==0){
                    Toast.makeText(this,json.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if(code ==404){
                    Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,kucun_sahngpinku_tianjia_shangpin.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //商品库选择规格
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetGoodsNorm(JSONObject json){
        // Handles only events whose "code_name" is "guige_main". There is no result code here: the
        // id is kept for submit, and the name fills tv_format, which NotNull requires.
        try {
            if(json.getString("code_name").equals("guige_main")){
                norm_id = json.getInt("id");
                tv_format.setText(json.getString("name_ch"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate, so EventBus stops delivering
        // events to a destroyed activity and drops its reference to it.
        EventBus.getDefault().unregister(this);
    }
}

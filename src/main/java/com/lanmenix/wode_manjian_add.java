/*
 * A screen for creating a sale activity where an order total reaching a target amount gets a fixed
 * reduction. It takes an uploaded image, a title, start and end times, goods and one or more
 * target/reduction rule rows. Goods live in a local SQLite table through ManJianGoodsListDBHelper,
 * which is cleared on create. Goods are filled by scanning or by the chooser route and mirrored
 * into `list` by readSQLite. Server calls answer through EventBus as JSONObject events, each
 * handler filtering on "code_name". Saving checks permission and the form, validates every rule
 * row, builds discount_condition and posts it; a success event closes the screen.
 */
package com.lanmenix;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle.mendian.Mendian_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.obvidex.lib_base.tools.DataUtils;
import com.lanmenix.DBHelper.ManJianGoodsListDBHelper;
import com.lanmenix.MealAdapter.ManJianListAdapter;
import com.lanmenix.MealAdapter.ManJianListRecycleView;
import com.lanmenix.MealAdapter.SaleActivityRuleAdapter;
import com.lanmenix.MealAdapter.SaleActivityRuleRecycleView;
import com.lanmenix.database.ManJianGoodsList;
import com.obvidex.lib_base.tools.CustomDatePicker;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;
import com.squareup.picasso.Picasso;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class wode_manjian_add extends BaseActivity implements View.OnClickListener {

    private String Token; //用户标示
    private ImageView img_image,img_tianjia,img_saoma,img_end_choose;
    private EditText tv_title; //活动名称
    private TextView tv_storeName,text_start_at,text_end_at,tv_addrules;//当前门店/生效日期
    private ManJianListRecycleView mManJianListRecycleView;
    private SaleActivityRuleRecycleView mSaleActivityRuleRecycleView; //满减规则内容
    /**
     * Display rows for the chosen goods, rebuilt from the SQLite table by readSQLite; each map
     * carries id, title, image, price, stock, token, num and unit.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
    /**
     * The adapter holds this same `list` instance, so every change to `list` must be followed by a
     * notify call for the RecyclerView to show it.
     */
    private ManJianListAdapter mManJianListAdapter=new ManJianListAdapter(this,list);
    private RecyclerViewNoBugLinearLayoutManager LayoutManager=new RecyclerViewNoBugLinearLayoutManager(this);
    /**
     * One map per rule row; onClick seeds "achieve" and "subtract" with empty strings, and saving
     * reads the row EditTexts rather than these maps.
     */
    private ArrayList<HashMap<String, Object>> list_rule = new ArrayList<HashMap<String, Object>>();
    private SaleActivityRuleAdapter mSaleActivityRuleAdapter=new SaleActivityRuleAdapter(this,list_rule);
    private CustomDatePicker timePicker; //时间选择器
    private RelativeLayout bt_start_at,bt_end_at,layout_ChosseGoods;
    private Button bt_baocun;
    private static final int REQUEST_CODE_SCAN = 111; //扫描二维码
    private File filePath; //图片地址
    private Uri imageUri;
    private String image; //图片地址
    /**
     * sid is filled only by a successful store event as a one-element array; good_id is rebuilt
     * from `list` on every save.
     */
    private int[] sid,good_id; //门店id/商品id
    private ManJianGoodsListDBHelper mHelper;
    private String date,time,name=""; //活动名称
    private long start_at, end_at;//开始时间  结束时间
    /**
     * Maps each rule's converted target amount, as a String key, to its converted reduction; it is
     * recreated at the start of each save pass.
     */
    private JSONObject discount_condition=new JSONObject();
    /**
     * Gate for submission: 1 is set by RulesRepeatVerification when it reaches the row being
     * checked, and 0 by any empty or duplicate row, and only 1 lets the save call go out.
     */
    private int ruleOk=0; //规则OK
    /**
     * Start and end times as converted by the lib_base DataUtils in the picker callbacks, compared
     * by DataCheck; they stay empty strings until a time is picked.
     */
    private String startCheck="",endCheck=""; //检查开始/结束时间是否正确


    /**
     * 设置当前界面视图
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_manjian_add);
        // Registration must come before DangQianMendian is requested, since the store result is
        // delivered as an EventBus event to onDangQianMendian.
        EventBus.getDefault().register(this);
        setTitle("添加满减活动");
        SharedPreferences data = getSharedPreferences("data", MODE_PRIVATE);
        // The token is null when nothing was stored under "Token"; it is passed to every server
        // call and stamped on goods rows.
        Token=data.getString("Token", null);
        Mendian_Servise.DangQianMendian(this,Token); //获取当前门店

        initView();

        mHelper=ManJianGoodsListDBHelper.getInstance(this,5);
        mHelper.openReadLink();
        mHelper.openWriteLink();
        // Emptying the goods table means every new screen starts with no goods, whatever a
        // previous screen left behind.
        mHelper.deleteAll();

    }

    /**
     * 获取界面控件并实现点击
     */
    private void initView(){

        img_image=findViewById(R.id.img_image);
        img_image.setOnClickListener(this);

        tv_title=findViewById(R.id.et_title);
        tv_storeName=findViewById(R.id.tv_storeName);
        mManJianListRecycleView=findViewById(R.id.rv_recyclerview);
        text_start_at=findViewById(R.id.text_start_at);
        bt_start_at=findViewById(R.id.bt_start_at);
        bt_start_at.setOnClickListener(this);
        text_end_at=findViewById(R.id.text_end_at);
        img_end_choose=findViewById(R.id.img_end_choose);
        bt_end_at=findViewById(R.id.bt_end_at);
        bt_end_at.setOnClickListener(this);
        bt_baocun=findViewById(R.id.bt_baocun);
        bt_baocun.setOnClickListener(this);

        img_tianjia=findViewById(R.id.img_tianjia);
        img_tianjia.setOnClickListener(this);
        img_saoma=findViewById(R.id.img_saoma);
        img_saoma.setOnClickListener(this);
        tv_addrules=findViewById(R.id.tv_addrules);
        tv_addrules.setOnClickListener(this);
        mSaleActivityRuleRecycleView=findViewById(R.id.mRecyclerView);
        layout_ChosseGoods=findViewById(R.id.layout_ChosseGoods);
        layout_ChosseGoods.setOnClickListener(this);

        //添加到adapter中
        mManJianListRecycleView.setAdapter(mManJianListAdapter);
        //设置布局管理器
        mManJianListRecycleView.setLayoutManager(LayoutManager);
        //点击监听
        mManJianListRecycleView.setOnListItemClickListener(new ManJianListRecycleView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int position) {
                //方便设置特定事件实现点击效果
            }
        });
        //删除点击监听
        mManJianListRecycleView.setOnItemDeleteListener(new ManJianListRecycleView.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int i) {
                // The row's "id" is the goods id, which is also the SQLite key used by delete,
                // queryById and insert.
                int id=Integer.parseInt(String.valueOf(list.get(i).get("id")));

                mHelper.openReadLink();
                mHelper.openWriteLink();
                // The row is removed from both the table and `list`, then readSQLite rebuilds
                // `list` from the table; if the table is now empty readSQLite returns early,
                // leaving the already-shortened list as shown.
                mHelper.delete("id="+id);
                list.remove(i);
                mManJianListAdapter.notifyItemRemoved(i);
                readSQLite();
            }
        });
        //设置+事件
        mManJianListAdapter.setOnItemAddListener(new ManJianListAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(int position) {
                int id=Integer.parseInt(String.valueOf(list.get(position).get("id")));

                mHelper.openReadLink();
                mHelper.openWriteLink();
                // The table row is read, its num raised and written back, then the map's "num" is
                // set from the same object so the display follows the stored count.
                ManJianGoodsList chosse_goods=mHelper.queryById(id);
                chosse_goods.num++;
                mHelper.update(chosse_goods);
                list.get(position).put("num",chosse_goods.num++);
                mManJianListAdapter.notifyItemChanged(position);
            }
        });
        //设置-事件
        mManJianListAdapter.setOnItemCutListener(new ManJianListAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int position) {
                int id=Integer.parseInt(String.valueOf(list.get(position).get("id")));

                mHelper.openReadLink();
                mHelper.openWriteLink();
                ManJianGoodsList chosse_goods=mHelper.queryById(id);
                // A count of 1 is the floor here: the minus button shows a toast and the row can
                // only be removed by the swipe delete above.
                if(chosse_goods.num==1){
                    Toast.makeText(wode_manjian_add.this,"数量不能少于0，任需减少请右滑删除",Toast.LENGTH_SHORT).show();
                }else {
                    chosse_goods.num--;
                    mHelper.update(chosse_goods);
                    list.get(position).put("num",chosse_goods.num--);
                    mManJianListAdapter.notifyItemChanged(position);
                }
            }
        });

        //添加布局管理器
        mSaleActivityRuleRecycleView.setAdapter(mSaleActivityRuleAdapter);
        mSaleActivityRuleRecycleView.setLayoutManager(new LinearLayoutManager(this));

        //点击监听
        mSaleActivityRuleRecycleView.setOnListItemClickListener(new SaleActivityRuleRecycleView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int position) {
                //方便设置特定事件实现点击效果
            }
        });
        //删除点击监听
        mSaleActivityRuleRecycleView.setOnItemDeleteListener(new SaleActivityRuleRecycleView.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int i) {
                // Rule rows are not stored anywhere else, so removing the map is enough; a full
                // refresh rebinds the rows after the removed position.
                list_rule.remove(i);
                mSaleActivityRuleAdapter.notifyDataSetChanged();
            }
        });

    }



    /**
     * 点击事件事件处理
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        int viewId=view.getId();
        //增加规则
        if(viewId==R.id.tv_addrules){
            // A new rule row starts with empty target and reduction, which the save path rejects
            // until both EditTexts are filled.
            HashMap<String,Object> map = new HashMap<String,Object>();
            map.put("achieve", "");
            map.put("subtract", "");
            list_rule.add(map);
            mSaleActivityRuleAdapter.notifyItemInserted(list_rule.size()-1);
        }
        //图片上传
        else if(viewId==R.id.img_image){
            // Request code 21 must match the case in onActivityResult that receives the picked
            // picture.
            PictureSelector.create(this, 21).selectPicture(true);
        }
        //开始时间
        else if(viewId==R.id.bt_start_at){
            // `time` (now, to the minute) is the picker's initial selection; beginTime (now, with
            // seconds) is its lower bound and com.lanmenix.tools.DataUtils.pickerEndTime() its
            // upper bound.
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
            date= time.split(" ")[0];
            String beginTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
            timePicker = new CustomDatePicker(this, "请选择时间", new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String time) { // 回调接口，获得选中的时间
                    // The picker returns minute precision, so ":00" is appended to give a
                    // yyyy-MM-dd HH:mm:ss text; startCheck is then derived from that text for
                    // DataCheck's comparison.
                    text_start_at.setText(time+":00");
                    startCheck=DataUtils.timedatethree(DataUtils.dataOne(text_start_at.getText().toString()));
                }}, beginTime,
                    com.lanmenix.tools.DataUtils.pickerEndTime());
            timePicker.showSpecificTime(true); // 显示时和分
            timePicker.setIsLoop(true); // 允许循环滚动
            // 日期格式为yyyy-MM-dd HH:mm
            timePicker.show(time);
        }
        //结束时间
        else if(viewId==R.id.bt_end_at){
            // Same setup as the start picker, bounded from now, but the result goes to text_end_at
            // and endCheck.
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
            date= time.split(" ")[0];
            String EndTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
            timePicker = new CustomDatePicker(this, "请选择时间", new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String time) { // 回调接口，获得选中的时间
                    text_end_at.setText(time+":00");
                    endCheck=DataUtils.timedatethree(DataUtils.dataOne(text_end_at.getText().toString()));

                }}, EndTime,
                    com.lanmenix.tools.DataUtils.pickerEndTime());
            timePicker.showSpecificTime(true); // 显示时和分
            timePicker.setIsLoop(true); // 允许循环滚动
            // 日期格式为yyyy-MM-dd HH:mm
            timePicker.show(time);
        }
        //保存
        else if(viewId==R.id.bt_baocun){
            // Nothing is validated or sent unless Common_Servise.GetOperatingAuth returns 1 for
            // the R.string.title126 string.
            if(Common_Servise.GetOperatingAuth(this, getString(R.string.title126))==1){
                if(DataCheck()){

                    // Goods ids are taken in display order from `list`, one per chosen goods row;
                    // the per-row num is not part of the request.
                    good_id=new int[list.size()];
                    for (int i=0;i<list.size();i++){
                        good_id[i]=Integer.parseInt(String.valueOf(list.get(i).get("id")));
                    }
                    name=tv_title.getText().toString().trim();
                    // The trimmed start and end texts are converted with
                    // com.lanmenix.tools.DataUtils.dataOne and parsed as long for the request,
                    // separately from the startCheck/endCheck strings used in DataCheck.
                    start_at= Long.parseLong(com.lanmenix.tools.DataUtils.dataOne(text_start_at.getText().toString().trim()));
                    end_at= Long.parseLong(com.lanmenix.tools.DataUtils.dataOne(text_end_at.getText().toString().trim()));

                    // Each rule row's amounts are read from its item view obtained through the
                    // layout manager. The first row with an empty field or a duplicate stops the
                    // loop and leaves ruleOk at 0. For example rows "100/10" and "200/30" both
                    // pass and yield two entries keyed by the converted 100 and 200.
                    discount_condition=new JSONObject();
                    for (int i=0; i<list_rule.size(); i++){
                        View viewByPosition = mSaleActivityRuleRecycleView.getLayoutManager().findViewByPosition(i);
                        EditText fullprice=viewByPosition.findViewById(R.id.et_fullprice);
                        EditText cutPrice=viewByPosition.findViewById(R.id.et_cutPrice);
                        String fullprice_one=fullprice.getText().toString().trim(); //达成金额
                        String subtract=cutPrice.getText().toString().trim(); //减少金额
                        if(TextUtils.isEmpty(fullprice_one)){
                            Toast.makeText(this,"第"+(i+1)+"组，请输入满减金额",Toast.LENGTH_SHORT).show();
                            ruleOk=0;
                            break;
                        }else if(TextUtils.isEmpty(subtract)){
                            Toast.makeText(this,"第"+(i+1)+"组，请输入满减金额",Toast.LENGTH_SHORT).show();
                            discount_condition=new JSONObject();
                            ruleOk=0;
                            break;
                        }else {
                            // Only a row that passes the duplicate check is added; a row's own
                            // index sets ruleOk to 1, so after the last row passes ruleOk is 1.
                            if(RulesRepeatVerification(i,fullprice_one,subtract)){
                                try {
                                    discount_condition.put(String.valueOf(Count_Servise.StringToLongMultiplyHundred(fullprice_one)), Count_Servise.StringToLongMultiplyHundred(subtract));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }else {
                                break;
                            }
                        }
                    }

                    // ruleOk is also 0 after a break on an earlier row, so a failed rule check
                    // sends nothing; the answer arrives in onSaleActivity_Add.
                    if(ruleOk==1){
                        Wode_Servise.SaleActivity_Add(this,sid,good_id,discount_condition,name,0,image,start_at,end_at,Token);
                    }

                }

            }
        }
        //选择商品
        else if(viewId==R.id.layout_ChosseGoods){
            // The chooser and the add icon open the same route; goods picked there reach this
            // screen through the shared SQLite table and are shown when onRestart calls
            // readSQLite.
            ARouter.getInstance().build("/wode/manjian/xuanze").navigation();
        }
        //添加商品
        else if(viewId==R.id.img_tianjia){
            ARouter.getInstance().build("/wode/manjian/xuanze").navigation();
        }
        //扫码添加商品
        else if(viewId==R.id.img_saoma){
            Intent intent = new Intent(this, CaptureActivity.class);
            //ZxingConfig是扫码配置类
            ZxingConfig config = new ZxingConfig();
            config.setFullScreenScan(false);//不全屏扫描，只在扫描框中扫描
            intent.putExtra("zxingConfig", config);
            // The scan result returns through onActivityResult under REQUEST_CODE_SCAN.
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        }
    }

    /**
     * 规则设置是否重复
     */
    private boolean RulesRepeatVerification(int position,String fullprice_one,String subtract){

        // Compares the row at `position` with every other row, earlier and later, reading both
        // from their EditTexts. A match on the target amount is reported first, then a match on
        // the reduction. For example with rows "100/10" and "200/10", checking row 0 finds row 1's
        // reduction "10" equal, shows the toast for groups 2 and 1, sets ruleOk to 0 and returns
        // false.
        for (int i=0; i<list_rule.size(); i++){
            if(i==position){
                ruleOk=1;
            }else {
                View viewByPosition = mSaleActivityRuleRecycleView.getLayoutManager().findViewByPosition(i);
                EditText fullprice=viewByPosition.findViewById(R.id.et_fullprice);
                EditText cutPrice=viewByPosition.findViewById(R.id.et_cutPrice);
                String fullprice_sec=fullprice.getText().toString().trim(); //达成金额
                String subtract_sec=cutPrice.getText().toString().trim(); //减少金额
                // Comparison is on the trimmed text, so "100" and "100.0" count as different
                // targets.
                if(fullprice_one.equals(fullprice_sec)){
                    Toast.makeText(this,"第"+String.valueOf(i+1)+"组目标金额和第"+String.valueOf(position+1)+"组目标金额重复",Toast.LENGTH_SHORT).show();
                    ruleOk=0;
                    return false;
                }else if(subtract.equals(subtract_sec)){
                    Toast.makeText(this,"第"+String.valueOf(i+1)+"组减少金额和第"+String.valueOf(position+1)+"组减少金额重复",Toast.LENGTH_SHORT).show();
                    ruleOk=0;
                    return false;
                }
            }

        }
        return true;
    }



    /**
     * 表单检查
     */
    private boolean DataCheck(){
        // Checks run in a fixed order and stop at the first failure with its own toast: uploaded
        // image path, goods, title, start text, end text, at least one rule, then the time order.
        if(image==null || image.equals("")){
            Toast.makeText(wode_manjian_add.this,"请选择活动图片",Toast.LENGTH_SHORT).show();
            return false;
        }else if(list.size()==0){
            Toast.makeText(wode_manjian_add.this,"请选择活动商品",Toast.LENGTH_SHORT).show();
            return false;
        }else if(TextUtils.isEmpty(tv_title.getText().toString().trim())){
            Toast.makeText(wode_manjian_add.this,"请输入活动名称",Toast.LENGTH_SHORT).show();
            return false;
        }else  if (TextUtils.isEmpty(text_start_at.getText().toString().trim())){
            Toast.makeText(wode_manjian_add.this,"请选择活动开始时间",Toast.LENGTH_SHORT).show();
            return false;
        }else if(TextUtils.isEmpty(text_end_at.getText().toString().trim())){
            Toast.makeText(wode_manjian_add.this,"请选择活动结束时间",Toast.LENGTH_SHORT).show();
            return false;
        }else if(list_rule.size()==0){
            Toast.makeText(wode_manjian_add.this,"请添加满减规则",Toast.LENGTH_SHORT).show();
            return false;
        }else {
            try {
                // When DataUtils.dateCompare returns 1 for (startCheck, endCheck) the end-time
                // toast is shown; a ParseException also fails the check, so unparsable times block
                // saving.
                if(DataUtils.dateCompare(String.valueOf(startCheck),String.valueOf(endCheck))==1){
                    ShowToast("结束时间必须大于开始时间请重新选择");
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }


    /**
     * 活动返回数据处理
     * @param requestCode  唯一的标志请求的标志
     * @param resultCode    返回码
     * @param data 返回界面传过来的值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //照片选择返回路径
            case 21:
                // A cancelled pick gives null data and nothing happens.
                if (data != null) {
                    PictureBean pictureBean = data.getParcelableExtra("picture_result");
                    // A cropped picture comes back as a file path. An uncropped one is copied from
                    // its Uri to a cache file.
                    if (pictureBean.isCut()) {
                        filePath = new File(pictureBean.getPath());
                    } else {
                        filePath = Common_Servise.copyUriToCache(this, pictureBean.getUri());
                    }
                    Common_Servise.ImagePost(wode_manjian_add.this, filePath);
                }
                break;
            //扫描二维码获取结果
            case REQUEST_CODE_SCAN:
                // The scan result is used only on RESULT_OK; the decoded "codedContent" is sent to
                // Checkout_Scan and the goods come back in onCheckout_Scan.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Home_Servise.Checkout_Scan(wode_manjian_add.this,data.getStringExtra("codedContent"),Token);
                    }
                }
                break;
        }
    }



    /**
     * 从本地SQLite加载数据到View
     */
    private void readSQLite(){
        if (mHelper == null){
            Toast.makeText(this,"数据库连接未空",Toast.LENGTH_SHORT).show();
            return;
        }
        mHelper.openReadLink();
        mHelper.openWriteLink();
        // "1=1" selects every row of the goods table.
        ArrayList<ManJianGoodsList> goodsList = mHelper.query("1=1");
        // An empty table returns before `list` is cleared, so whatever is displayed stays as it
        // is.
        if (goodsList.size() == 0){
            return;
        }
        // `list` is cleared and refilled rather than replaced, because the adapter holds this
        // instance.
        list.clear();
        for (int i=0; i<goodsList.size(); i++) {
            ManJianGoodsList chosse_goods = goodsList.get(i);
            HashMap<String,Object> map = new HashMap<String,Object>();
            map.put("id", chosse_goods.id);
            map.put("title", chosse_goods.title);
            map.put("image", chosse_goods.image);
            map.put("price", chosse_goods.price);
            map.put("stock", chosse_goods.stock);
            map.put("token", Token);
            map.put("num", chosse_goods.num);
            map.put("unit", chosse_goods.unit);
            list.add(map);
        }
        mManJianListAdapter.notifyDataSetChanged();
    }

    /**
     * 销毁界面事件处理
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 界面不可见时关闭数据库连接
     */
    @Override
    protected void onStop() {
        super.onStop();
        // The link is closed whenever the screen stops; the handlers and readSQLite reopen read
        // and write links before each use.
        mHelper.closeLink();
    }

    /**
     * 界面重现事件处理
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the goods chooser restarts this screen, so this is where goods picked
        // there appear in `list`.
        readSQLite();  //加载本地存储的数据到页面

    }

    /**
     * @param dangQianMendian 异步通讯订阅者固定函数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDangQianMendian(JSONObject dangQianMendian) {
        try {
            // Every subscriber here takes a JSONObject, so each receives every posted result;
            // "code_name" selects the one meant for this handler. Code 1 is success, 0 shows the
            // server's msg, 404 shows a no-network toast and any other code goes to
            // User_Servise.UserCodeMsgToPage.
            if(dangQianMendian.getString("code_name").equals("DangQianMendian")){
                int dangQianMendian_code=dangQianMendian.getInt("code");
                if(dangQianMendian_code==1){
                    sid=new int[1];
                    // The store id becomes the only entry of sid, which is sent as the store list
                    // in SaleActivity_Add.
                    sid[0]=dangQianMendian.getJSONObject("data").getInt("storeId");
                    String storeName=dangQianMendian.getJSONObject("data").getString("storeName");
                    tv_storeName.setText(storeName);
                }else if(dangQianMendian_code==0){
                    Toast.makeText(this,dangQianMendian.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if(dangQianMendian_code==404){
                    Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this, dangQianMendian_code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param imagePost 异步通讯订阅者固定函数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImagePost(JSONObject imagePost) {
        try {
            if(imagePost.getString("code_name").equals("ImagePost")){
                int imagePost_code=imagePost.getInt("code");
                if(imagePost_code==1){
                    // "show" is loaded into the preview with rounded corners, while "path" is kept
                    // in `image` and is what DataCheck requires and the save request sends.
                    Picasso.with(this).load(imagePost.getJSONObject("data").getString("show")).transform(new CircleCornerForm()).fit().into(img_image);
                    image=imagePost.getJSONObject("data").getString("path");
                }else if(imagePost_code==0){
                    Toast.makeText(this,imagePost.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if(imagePost_code==404){
                    Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this, imagePost_code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param Checkout_Scan 异步通讯订阅者固定函数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckout_Scan(JSONObject Checkout_Scan) {
        try {
            if(Checkout_Scan.getString("code_name").equals("Checkout_Scan")){
                int Checkout_Scan_code=Checkout_Scan.getInt("code");
                if(Checkout_Scan_code==1){
                    JSONObject jsonObject=Checkout_Scan.getJSONObject("data");
                    ManJianGoodsList chosse_goods=new ManJianGoodsList();
                    // Scanned goods already in the table by id are refused with a toast, so a
                    // second scan does not add a second row or raise the count.
                    ManJianGoodsList sameGoods = mHelper.queryById(jsonObject.getInt("id"));
                    if (sameGoods != null){
                        Toast.makeText(wode_manjian_add.this,"该商品已存在，请勿重复扫码添加",Toast.LENGTH_SHORT).show();
                    }else {
                        chosse_goods.id=jsonObject.getInt("id");
                        chosse_goods.title=jsonObject.getString("title");
                        chosse_goods.stock=jsonObject.getInt("stock");
                        chosse_goods.price=jsonObject.getLong("price");
                        // A scanned item enters with count 1, and readSQLite then rebuilds `list`
                        // so the new row is shown.
                        chosse_goods.num=1;
                        chosse_goods.token=Token;
                        chosse_goods.image=jsonObject.getString("image");
                        mHelper.insert(chosse_goods);
                        readSQLite();
                    }
                }else if(Checkout_Scan_code==0){
                    Toast.makeText(this,Checkout_Scan.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if(Checkout_Scan_code==404){
                    Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this, Checkout_Scan_code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param SaleActivity_Add 异步通讯订阅者固定函数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaleActivity_Add(JSONObject SaleActivity_Add) {
        try {
            if(SaleActivity_Add.getString("code_name").equals("SaleActivity_Add")){
                int SaleActivity_Add_code=SaleActivity_Add.getInt("code");
                // On success the screen closes; other codes leave the form as it is so the user
                // can correct and save again.
                if(SaleActivity_Add_code==1){
                    Toast.makeText(wode_manjian_add.this,"添加活动成功",Toast.LENGTH_SHORT).show();
                    finish();
                }else if(SaleActivity_Add_code==0){
                    Toast.makeText(this, SaleActivity_Add.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if(SaleActivity_Add_code==404){
                    Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this, SaleActivity_Add_code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

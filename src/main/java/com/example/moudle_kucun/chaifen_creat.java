/*
 * Screen for splitting one stocked goods into another unit: the user picks a goods from a list
 * activity or by scanning a code, enters how much of it to split, describes the resulting goods
 * and submits. Requests go out through the lib_base service classes, and their JSONObject replies
 * arrive as EventBus events, each handler acting only on its own code_name. The reply to the
 * split-history lookup sets History, which chooses the after-split values source: a chosen history
 * entry (1) or free entry with unit and norm pickers (2). goods_id, beforeStock and the split_*
 * fields are the shared state these callbacks fill and onClick submits.
 */
package com.example.moudle_kucun;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.obvidex.lib_base.tools.div;
import com.squareup.picasso.Picasso;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every clickable view uses this activity as its listener, and onClick dispatches on the view id.
 */
public class chaifen_creat extends BaseActivity implements View.OnClickListener {
    private EditText et_beforeNum;//拆分前数量
    private TextView tv_beforeUnit;//拆分前单位
    private TextView tv_beforeNormValue;
    private TextView tv_beforeNormName;
    private EditText et_afterNumHaveHistory;//有历史拆分后数量
    private RelativeLayout layout_afterNumHaveHistory;
    private TextView tv_afterUnitHaveHistory;//有历史拆分后单位
    private RelativeLayout layout_afterUnitHaveHistory;
    private TextView et_afterNormValueHaveHistory;
    private RelativeLayout layout_afterNormValueHaveHistory;
    private TextView tv_afterNormIdHaveHistory;
    private RelativeLayout layout_afterNormIdHaveHistory;
    private TextView et_afterWarningNumHaveHistory;
    private TextView tv_afterWarningUnitHaveHistory;
    private TextView et_afterPriceHaveHistory;
    private EditText et_afterNumNoHistory;//无历史拆分后数量
    private RelativeLayout layout_afterNumNoHistory;
    private TextView tv_afterUnitNoHistory;//无历史拆分后单位
    private RelativeLayout layout_afterUnitNoHistory;
    private EditText et_afterNormValueNoHistory;
    private RelativeLayout layout_afterNormValueNoHistory;
    private TextView tv_afterNormIdNoHistory;
    private RelativeLayout layout_afterNormIdNoHistory;
    private EditText et_afterWarningNumNoHistory;
    private TextView tv_afterWarningUnitNoHistory;
    private EditText et_afterPriceNoHistory;
    private ImageView img_add;//添加商品
    private ImageView img_saoma;//二维码扫描
    private Button bt_queren;//确认按钮
    private ImageView img_image;//商品图片
    private TextView tv_goodstitle;//商品标题
    private TextView tv_stock;//商品库存
    private TextView tv_price;//商品价格
    private RelativeLayout layout_re1down;//最下面的布局
    private RelativeLayout layout_re2;//第二组布局

    private RelativeLayout layout_haveHistory;//拆分后有历史
    private RelativeLayout layout_noHistory;//拆分后没有历史
    private RelativeLayout layout_historyHaveHistory;//拆分后历史布局有历史
    private TextView  tv_historyNameHaveHistory;//拆分后历史名称

    /**
     * Filled by onnorm_list and handed by reference to the adapter below, so adding to it and
     * calling notifyDataSetChanged updates the norm dialog. It is declared before the adapter
     * because field initializers run in textual order; otherwise the adapter would receive null.
     */
    private ArrayList<HashMap<String, Object>> list_norm=new ArrayList<>();
    /**
     * One adapter instance is reused by every norm dialog opened in onClick.
     */
    private GoodsNormListAdapter mGoodsNormListAdapter=new GoodsNormListAdapter(chaifen_creat.this,list_norm);
    /**
     * Upper bound for the typed split count in the et_beforeNum watcher. It is updated whenever a
     * goods is chosen or scanned, before et_beforeNum is prefilled.
     */
    private Double beforeStock =0.0;//商品拆分前库存


    /**
     * Last scanned code, sent to Home_Servise.Checkout_Scan.
     */
    private String content="";//存放传递回来的二维码
    /**
     * Read from SharedPreferences "data" in onCreate, and null if that key is absent. It is passed
     * unchanged to the service calls.
     */
    private String Token;

    /**
     * These request codes select the branch in onActivityResult. The history selection does not
     * use one.
     */
    private static final int REQUEST_CODE_GOODSCHOOSE = 100;
    private static final int REQUEST_CODE_UNITCHOOSE = 101;
    private static final int REQUEST_CODE_SCAN = 102;

    /**
     * Stays 0 until the ChaiFen_History reply arrives. While it is 0, NotNullCheck skips every
     * after-split check and the confirm branch sends nothing.
     */
    private int History =0;//0为没传入，1为有历史，2为没有历史
    private int goods_id=0;//商品id
    /**
     * Set only by onchaifen_history_xuanze. It is reset to 0 whenever another goods is chosen or
     * scanned, so a history entry from the previous goods is not submitted.
     */
    private int history_goods_id=0;//拆分后的商品id

    //以下为拆分提交保存需要的值
    private double split_num;//拆分数量
    private double split_after_num;//拆分后数量
    /**
     * In the history path this comes from the chosen history entry, and in the free-entry path
     * from the unit picker result. It is never read from a text field at submit.
     */
    private String split_after_unit;//拆分后单位
    private double split_after_norm_value;//拆分后规格数量
    /**
     * Set together with its label, either by the norm dialog item click or by the history event.
     * NotNullCheck validates the label, not this int.
     */
    private int split_after_norm_id;//拆分后规格id
    /**
     * Starts as the chosen goods' title and is overwritten by the history entry's title when one
     * is selected.
     */
    private String split_after_name;//拆分后商品名称
    private double split_after_warning;//拆分后预警数量
    private String split_after_info="";//拆分后备注
    /**
     * Assigned at submit from the price text through Count_Servise.StringToLongMultiplyHundred.
     */
    private long split_after_price;//拆分后价格

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chaifen_creat);
        // Registered before the norm_list request so its reply can reach onnorm_list. This is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        Token= sp.getString("Token",null);
        initView();
        setTitle("单位拆分");
        // Requested once per activity creation, and onnorm_list appends the results to list_norm.
        Kucun_Servise.norm_list(this,Token);

    }

    private void initView() {
        img_add=findViewById(R.id.img_add);
        img_saoma=findViewById(R.id.img_saoma);
        et_beforeNum=findViewById(R.id.et_beforeNum);
        tv_beforeUnit=findViewById(R.id.tv_beforeUnit);
        tv_beforeNormValue=findViewById(R.id.tv_beforeNormValue);
        tv_beforeNormName=findViewById(R.id.tv_beforeNormName);
        bt_queren=findViewById(R.id.bt_queren);
        img_image=findViewById(R.id.img_image);
        tv_goodstitle=findViewById(R.id.tv_goodstitle);
        tv_stock=findViewById(R.id.tv_stock);
        tv_price=findViewById(R.id.tv_price);
        layout_re1down=findViewById(R.id.layout_re1down);
        layout_re2=findViewById(R.id.layout_re2);

        tv_historyNameHaveHistory=findViewById(R.id.tv_historyNameHaveHistory);
        layout_historyHaveHistory=findViewById(R.id.layout_historyHaveHistory);
        et_afterNumHaveHistory =findViewById(R.id.et_afterNumHaveHistory);
        layout_afterNumHaveHistory =findViewById(R.id.layout_afterNumHaveHistory);
        tv_afterUnitHaveHistory =findViewById(R.id.tv_afterUnitHaveHistory);
        layout_afterUnitHaveHistory =findViewById(R.id.layout_afterUnitHaveHistory);
        et_afterNormValueHaveHistory =findViewById(R.id.et_afterNormValueHaveHistory);
        layout_afterNormValueHaveHistory =findViewById(R.id.layout_afterNormValueHaveHistory);
        tv_afterNormIdHaveHistory =findViewById(R.id.tv_afterNormIdHaveHistory);
        layout_afterNormIdHaveHistory =findViewById(R.id.layout_afterNormIdHaveHistory);
        et_afterWarningNumHaveHistory =findViewById(R.id.et_afterWarningNumHaveHistory);
        tv_afterWarningUnitHaveHistory =findViewById(R.id.tv_afterWarningUnitHaveHistory);
        et_afterPriceHaveHistory =findViewById(R.id.et_afterPriceHaveHistory);
        layout_haveHistory=findViewById(R.id.layout_haveHistory);
        et_afterNumNoHistory =findViewById(R.id.et_afterNumNoHistory);
        layout_afterNumNoHistory =findViewById(R.id.layout_afterNumNoHistory);
        tv_afterUnitNoHistory =findViewById(R.id.tv_afterUnitNoHistory);
        layout_afterUnitNoHistory =findViewById(R.id.layout_afterUnitNoHistory);
        et_afterNormValueNoHistory =findViewById(R.id.et_afterNormValueNoHistory);
        layout_afterNormValueNoHistory =findViewById(R.id.layout_afterNormValueNoHistory);
        tv_afterNormIdNoHistory =findViewById(R.id.tv_afterNormIdNoHistory);
        layout_afterNormIdNoHistory =findViewById(R.id.layout_afterNormIdNoHistory);
        et_afterWarningNumNoHistory =findViewById(R.id.et_afterWarningNumNoHistory);
        tv_afterWarningUnitNoHistory =findViewById(R.id.tv_afterWarningUnitNoHistory);
        et_afterPriceNoHistory =findViewById(R.id.et_afterPriceNoHistory);
        layout_noHistory=findViewById(R.id.layout_noHistory);


        // Only the free-entry unit and norm rows open pickers. The history-path values are filled
        // by onchaifen_history_xuanze.
        layout_afterUnitNoHistory.setOnClickListener(this);
        layout_afterNormIdNoHistory.setOnClickListener(this);
        img_add.setOnClickListener(this);
        img_saoma.setOnClickListener(this);
        bt_queren.setOnClickListener(this);
        layout_historyHaveHistory.setOnClickListener(this);

        et_afterPriceNoHistory.setFilters(new InputFilter[]{lengthFilter});
        et_afterNormValueNoHistory.setFilters(new InputFilter[]{lengthFilter});
        et_beforeNum.setFilters(new InputFilter[]{lengthFilter});
        et_afterNumHaveHistory.setFilters(new InputFilter[]{lengthFilter});
        et_afterNumNoHistory.setFilters(new InputFilter[]{lengthFilter});



        // goods_id is still 0 when onCreate calls this, so the lower sections and the confirm
        // button start hidden. The goods-choice result and the scan reply make them visible again.
        if(goods_id==0){
            layout_re1down.setVisibility(View.GONE);
            layout_re2.setVisibility(View.GONE);
            bt_queren.setVisibility(View.GONE);
        }

        //当拆分的数量大于库存数量时，清空
        et_beforeNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the text is cleared, setText("") re-enters this callback, and the
                // empty-text check stops it there. Example: with beforeStock 5.0, typing "6" shows
                // the toast and clears the field. "abc" parses as 0 and is left for NotNullCheck
                // to reject.
                if(et_beforeNum.getText().toString().trim()!=null && !et_beforeNum.getText().toString().trim().equals("")){
                    if(parseNum(et_beforeNum)>beforeStock){
                        Toast.makeText(chaifen_creat.this,"拆分数量大于库存数量",Toast.LENGTH_SHORT).show();
                        et_beforeNum.setText("");
                    }
                }


            }
        });
    }

    /**
     * Returns 0 for any text Double.parseDouble rejects, such as "", "1.2.3" or "abc", so callers
     * treat non-numeric input as zero.
     */
    private double parseNum(TextView field){
        try {
            return Double.parseDouble(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 非空验证
     */
    private boolean NotNullCheck(){
        // The checks run in a fixed order and stop at the first failure with a toast. The goods
        // check comes first because the after-split fields are hidden until a goods is chosen.
        if(goods_id==0){
            Toast.makeText(chaifen_creat.this,"请选择需要拆分的商品",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(et_beforeNum.getText().toString().trim()==null || et_beforeNum.getText().toString().trim().equals("")){
            Toast.makeText(chaifen_creat.this,"拆分数量为空，请输入拆分数量",Toast.LENGTH_SHORT).show();
            return false;
        }
        // Any input whose value is zero, such as "0", "0.0" or "00", is rejected.
        if(parseNum(et_beforeNum)==0){
            Toast.makeText(chaifen_creat.this,"拆分数量为0，请输入拆分数量",Toast.LENGTH_SHORT).show();
            return false;
        }
        // Each pair of checks reads the field set that matches History. When History is 0, neither
        // branch runs and these checks pass.
        if(History ==1 ){
            if(TextUtils.isEmpty(et_afterNumHaveHistory.getText().toString().trim())){
                Toast.makeText(chaifen_creat.this,"拆分后数量为空，请输入拆分后数量",Toast.LENGTH_SHORT).show();
                return false;
            }
            if(parseNum(et_afterNumHaveHistory)==0){
                Toast.makeText(chaifen_creat.this,"拆分后数量为0，请输入拆分后数量",Toast.LENGTH_SHORT).show();
                return false;
            }
        }else if(History ==2){
            if(TextUtils.isEmpty(et_afterNumNoHistory.getText().toString().trim())){
                Toast.makeText(chaifen_creat.this,"拆分后数量为空，请输入拆分后数量",Toast.LENGTH_SHORT).show();
                return false;
            }
            if(parseNum(et_afterNumNoHistory)==0){
                Toast.makeText(chaifen_creat.this,"拆分后数量为0，请输入拆分后数量",Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if(History ==1 ){
            if(TextUtils.isEmpty(tv_afterUnitHaveHistory.getText().toString().trim())){
                Toast.makeText(chaifen_creat.this,"拆分后单位为空，请选择拆分后单位",Toast.LENGTH_SHORT).show();
                return false;
            }
        }else if(History ==2){
            if(TextUtils.isEmpty(tv_afterUnitNoHistory.getText().toString().trim())){
                Toast.makeText(chaifen_creat.this,"拆分后单位为空，请选择拆分后单位",Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if(History ==1 ){
            if(TextUtils.isEmpty(et_afterNormValueHaveHistory.getText().toString().trim())){
                Toast.makeText(chaifen_creat.this,"拆分后规格数量为空，请输入拆分后规格数量",Toast.LENGTH_SHORT).show();
                return false;
            }
            if(parseNum(et_afterNormValueHaveHistory)==0){
                Toast.makeText(chaifen_creat.this,"拆分后规格数量为0，请输入拆分后规格数量",Toast.LENGTH_SHORT).show();
                return false;
            }
        }else if(History ==2){
            if(TextUtils.isEmpty(et_afterNormValueNoHistory.getText().toString().trim())){
                Toast.makeText(chaifen_creat.this,"拆分后规格数量为空，请输入拆分后规格数量",Toast.LENGTH_SHORT).show();
                return false;
            }
            if(parseNum(et_afterNormValueNoHistory)==0){
                Toast.makeText(chaifen_creat.this,"拆分后规格数量为0，请输入拆分后规格数量",Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // The label is checked because the dialog and the history event set it together with
        // split_after_norm_id.
        if(History ==1 ){
            if(TextUtils.isEmpty(tv_afterNormIdHaveHistory.getText().toString().trim())){
                Toast.makeText(chaifen_creat.this,"拆分后规格单位为空，请选择拆分后规格单位",Toast.LENGTH_SHORT).show();
                return false;
            }
        }else if(History ==2){
            if(TextUtils.isEmpty(tv_afterNormIdNoHistory.getText().toString().trim())){
                Toast.makeText(chaifen_creat.this,"拆分后规格单位为空，请选择拆分后规格单位",Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // The price is only checked for being non-empty, not for being numeric or non-zero.
        if(History ==1 ){
            if(TextUtils.isEmpty(et_afterPriceHaveHistory.getText().toString().trim())){
                Toast.makeText(chaifen_creat.this,"拆分后价格为空，请输入拆分后价格",Toast.LENGTH_SHORT).show();
                return false;
            }
        }else if(History ==2){
            if(TextUtils.isEmpty(et_afterPriceNoHistory.getText().toString().trim())){
                Toast.makeText(chaifen_creat.this,"拆分后价格为空，请输入拆分后价格",Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        //选择商品
        if (id == R.id.img_add) {
            // Its result comes back in onActivityResult under REQUEST_CODE_GOODSCHOOSE with the
            // extras goodsId, image, stock, unit, title, price, norm_value and norm_name.
            Intent intent=new Intent(this, chaifen_creat_xuanze.class);
            startActivityForResult(intent,REQUEST_CODE_GOODSCHOOSE);
        //扫商品二维码
        } else if (id == R.id.img_saoma) {
            Intent intent2 = new Intent(this, CaptureActivity.class);
            ZxingConfig config = new ZxingConfig();
            config.setFullScreenScan(false);//是否全屏扫描  默认为true  设为false则只会在扫描框中扫描
            intent2.putExtra("zxingConfig", config);
            // The scanner's result is read from the "codedContent" extra under REQUEST_CODE_SCAN.
            startActivityForResult(intent2, REQUEST_CODE_SCAN);
        //单位选择
        } else if (id == R.id.layout_afterUnitNoHistory) {
            // The picker opens only when GetOperatingAuth returns 1. Otherwise the tap does
            // nothing here.
            if((Common_Servise.GetOperatingAuth(this,getString(R.string.title102))==1)){
                Intent intent3=new Intent(this,kucun_shangpinku_tianjia_danwei.class);
                startActivityForResult(intent3,REQUEST_CODE_UNITCHOOSE);
            }
        //选择规格
        } else if (id == R.id.layout_afterNormIdNoHistory) {
            // A new dialog is built on each tap. Bottom gravity, zero decor padding, MATCH_PARENT
            // width and a minimum width of the screen width make it a full-width sheet at the
            // bottom.
            final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            View dialog_inflate = LayoutInflater.from(this).inflate(R.layout.dialog_shangpinku_creat_format, null);
            RecyclerView dialog_IssuedRecycleView = (RecyclerView) dialog_inflate.findViewById(R.id.dialog_IssuedRecycleView);
            dialog.setContentView(dialog_inflate);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);             // 此处可以设置dialog显示的位置
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);      // 消除边距

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
            lp.horizontalMargin = 0;
            dialogWindow.setAttributes(lp);

            dialogWindow.getDecorView().setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
            dialogWindow.setAttributes(lp);
            dialog.show();

            // The list holds whatever onnorm_list has appended so far, and stays empty if that
            // reply has not arrived.
            dialog_IssuedRecycleView.setAdapter(mGoodsNormListAdapter);
            dialog_IssuedRecycleView.setLayoutManager(new LinearLayoutManager(dialog_inflate.getContext()));

            //规格选择事件
            mGoodsNormListAdapter.setOnItemClickListener(new GoodsNormListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    // onnorm_list stores "id" as an Integer, so it goes through String.valueOf
                    // before Integer.parseInt.
                    split_after_norm_id=Integer.parseInt(String.valueOf(list_norm.get(position).get("id")));
                    tv_afterNormIdNoHistory.setText(String.valueOf(list_norm.get(position).get("name_ch")));

                    dialog.dismiss();
                }
            });

        //确定
        } else if (id == R.id.bt_queren) {
            // The && short-circuits, so NotNullCheck and its toasts run only when the permission
            // check returns 1.
            if((Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title85))==1) && NotNullCheck()) {
                if (History == 1) {
                    // These parseDouble calls cannot throw, because NotNullCheck required parseNum
                    // to be non-zero for the same fields, and parseNum only returns non-zero when
                    // parsing succeeded.
                    split_num=Double.parseDouble(et_beforeNum.getText().toString().trim());//拆分数量

                    split_after_norm_value=Double.parseDouble(et_afterNormValueHaveHistory.getText().toString().trim());//拆分后规格数量
                    split_after_num=Double.parseDouble(et_afterNumHaveHistory.getText().toString().trim());//拆分后数量
                    // The submitted price is read back from the displayed text. This replaces the
                    // value onchaifen_history_xuanze stored in split_after_price.
                    split_after_price= Count_Servise.StringToLongMultiplyHundred(et_afterPriceHaveHistory.getText().toString().trim());//拆分后价格

                    // Empty warning text becomes 0 with a toast. Non-numeric text also becomes 0
                    // through parseNum, but without a toast.
                    if(et_afterWarningNumHaveHistory.getText().toString().trim()!=null && !et_afterWarningNumHaveHistory.getText().toString().trim().equals("")){
                        split_after_warning=parseNum(et_afterWarningNumHaveHistory);//拆分后预警数量
                    }else {
                        Toast.makeText(this,"拆分后预警数量为空，已默认为0",Toast.LENGTH_SHORT).show();
                        split_after_warning=0;
                    }

                    // The reply is handled by onChaiFen_Creat.
                    Kucun_Servise.ChaiFen_Creat(this, goods_id, history_goods_id, split_num, split_after_num, split_after_unit, split_after_norm_id, split_after_norm_value, split_after_price, split_after_name, split_after_warning,split_after_info, Token);
                }else if (History==2){
                    // In this path the norm id and unit come from the norm dialog and the unit
                    // picker, and the name is still the chosen goods' title.
                    split_num=Double.parseDouble(et_beforeNum.getText().toString().trim());//拆分数量

                    split_after_norm_value=Double.parseDouble(et_afterNormValueNoHistory.getText().toString().trim());//拆分后规格数量
                    split_after_num=Double.parseDouble(et_afterNumNoHistory.getText().toString().trim());//拆分后数量
                    split_after_price= Count_Servise.StringToLongMultiplyHundred(et_afterPriceNoHistory.getText().toString().trim());//拆分后价格

                    if(et_afterWarningNumNoHistory.getText().toString().trim()!=null && !et_afterWarningNumNoHistory.getText().toString().trim().equals("")){
                        split_after_warning=parseNum(et_afterWarningNumNoHistory);//拆分后预警数量
                    }else {
                        Toast.makeText(this,"拆分后预警数量为空，已默认为0",Toast.LENGTH_SHORT).show();
                        split_after_warning=0;
                    }

                    Kucun_Servise.ChaiFen_Creat(this, goods_id, history_goods_id, split_num, split_after_num, split_after_unit, split_after_norm_id, split_after_norm_value, split_after_price, split_after_name, split_after_warning,split_after_info, Token);

                }
            }
        //选择拆分历史
        } else if (id == R.id.layout_historyHaveHistory) {
            // Only goods_id is passed. No request code is used, and the receiver shown for history
            // selection data is onchaifen_history_xuanze.
            ARouter.getInstance().build("/kucun/chaifen/history/xuanze")
                    .withInt("goods_id",goods_id)
                    .navigation();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_GOODSCHOOSE://拆分商品选择
                if (resultCode == RESULT_OK) { // RESULT_OK = -1
                    if (data != null) {
                        // These sections stay hidden until a goods arrives here or through
                        // onCheckout_Scan.
                        layout_re1down.setVisibility(View.VISIBLE);
                        layout_re2.setVisibility(View.VISIBLE);
                        bt_queren.setVisibility(View.VISIBLE);
                        goods_id=data.getExtras().getInt("goodsId");//获取拆分商品id
                        Picasso.with(chaifen_creat.this)
                                .load(data.getExtras().getString("image"))
                                .transform(new CircleCornerForm())
                                .fit()
                                .into(img_image);//获取拆分商品图片
                        tv_stock.setText("库存："+data.getExtras().getDouble("stock"));//获取拆分商品库存

                        // This must be assigned before et_beforeNum is prefilled below, because
                        // that setText triggers the watcher. Example: with the old stock 3.0 and
                        // new stock 10.0 in reverse order, "10.0" would be compared against 3.0
                        // and cleared.
                        beforeStock = data.getExtras().getDouble("stock");//获取拆分商品拆分前库存

                        tv_goodstitle.setText("("+data.getExtras().getString("unit")+")"+data.getExtras().getString("title"));//获取拆分商品名称
                        // Default after-split name. A selected history entry overwrites it.
                        split_after_name=data.getExtras().getString("title");//获取拆分商品名称
                        tv_price.setText("¥"+div.div(data.getExtras().getLong("price"),100.0,2));//获取拆分商品价格
                        // Prefilled with the whole stock, which equals beforeStock and so passes
                        // the watcher.
                        et_beforeNum.setText(String.valueOf(data.getExtras().getDouble("stock")));//拆分数量
                        tv_beforeUnit.setText(data.getExtras().getString("unit"));//获取拆分商品单位
                        tv_beforeNormValue.setText(String.valueOf((data.getExtras().getDouble("norm_value"))));//获取拆分商品规格数量
                        tv_beforeNormName.setText(data.getExtras().getString("norm_name"));//获取商品规格单位名称

                        // Both after-split sections and history_goods_id are cleared so values
                        // from the previous goods are not submitted with the new one. History
                        // itself keeps its old value until the ChaiFen_History reply arrives.
                        et_afterNormValueHaveHistory.setText("");//拆分后有历史，规格数量
                        et_afterNumHaveHistory.setText("");//拆分后数量
                        et_afterPriceHaveHistory.setText("");//拆分后价格
                        et_afterWarningNumHaveHistory.setText("");//拆分后预警数量
                        tv_afterNormIdHaveHistory.setText("");//拆分后规格单位
                        tv_afterUnitHaveHistory.setText("");//有历史，拆分后单位
                        tv_afterWarningUnitHaveHistory.setText("");//有历史，拆分后预警单位
                        tv_historyNameHaveHistory.setText("");//拆分后名称
                        history_goods_id=0;

                        et_afterNormValueNoHistory.setText("");//拆分后无历史，规格数量
                        et_afterNumNoHistory.setText("");//拆分后数量
                        et_afterPriceNoHistory.setText("");//拆分后价格
                        et_afterWarningNumNoHistory.setText("");//拆分后预警数量
                        tv_afterUnitNoHistory.setText("");//无历史，拆分后单位
                        tv_afterWarningUnitNoHistory.setText("");//无历史，拆分后预警单位
                        tv_afterNormIdNoHistory.setText("");//拆分后规格单位

                        // Its reply in onChaiFen_History sets History and shows one of the two
                        // after-split sections.
                        Kucun_Servise.ChaiFen_History(this, data.getExtras().getInt("goodsId"));//根据商品id，获取拆分历史
                    }
                }
                break;

            case REQUEST_CODE_UNITCHOOSE://单位选择
                if (resultCode == RESULT_OK) { // RESULT_OK = -1
                    if (data != null) {
                        // The chosen unit name fills both the unit label and the warning unit
                        // label, and it is kept in split_after_unit for submit.
                        tv_afterUnitNoHistory.setText(data.getExtras().getString("unit_name"));
                        split_after_unit=data.getExtras().getString("unit_name");
                        tv_afterWarningUnitNoHistory.setText(data.getExtras().getString("unit_name"));
                    }
                }
                break;

            case REQUEST_CODE_SCAN:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        content = data.getStringExtra("codedContent");
                        // The after-split state is reset as in the goods-choice branch. The before
                        // section is filled only when the Checkout_Scan reply reaches
                        // onCheckout_Scan.
                        et_afterNormValueHaveHistory.setText("");//拆分后有历史，规格数量
                        et_afterNumHaveHistory.setText("");//拆分后数量
                        et_afterPriceHaveHistory.setText("");//拆分后价格
                        et_afterWarningNumHaveHistory.setText("");//拆分后预警数量
                        tv_afterNormIdHaveHistory.setText("");//拆分后规格单位
                        tv_afterUnitHaveHistory.setText("");//有历史，拆分后单位
                        tv_afterWarningUnitHaveHistory.setText("");//有历史，拆分后预警单位
                        tv_historyNameHaveHistory.setText("");//拆分后名称
                        history_goods_id=0;

                        et_afterNormValueNoHistory.setText("");//拆分后无历史，规格数量
                        et_afterNumNoHistory.setText("");//拆分后数量
                        et_afterPriceNoHistory.setText("");//拆分后价格
                        et_afterWarningNumNoHistory.setText("");//拆分后预警数量
                        tv_afterUnitNoHistory.setText("");//无历史，拆分后单位
                        tv_afterWarningUnitNoHistory.setText("");//无历史，拆分后预警单位
                        tv_afterNormIdNoHistory.setText("");//拆分后规格单位

                        Home_Servise.Checkout_Scan(this,content,Token);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑消息通道
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    //获取商品规格列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onnorm_list(JSONObject info) {
        try {
            // Every JSONObject subscriber in this class receives every JSONObject event, so each
            // one filters on code_name. A missing key throws JSONException, which is caught below.
            if (info.getString("code_name").equals("norm_list")) {
                int code = info.getInt("code");
                if (code == 1) {
                    JSONArray jsonArray = info.getJSONArray("data");
                    // Results are appended without clearing. Since the request is made once in
                    // onCreate, the list holds one copy.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String,Object> mHashMap=new HashMap<>();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        mHashMap.put("id",jsonObject.getInt("id"));
                        mHashMap.put("name_ch",jsonObject.getString("name_ch"));

                        list_norm.add(mHashMap);

                    }
                    mGoodsNormListAdapter.notifyDataSetChanged();

                } else if (code == 0) {
                    Toast.makeText(this, info.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if(code==404){
                    Toast.makeText(this, "网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //扫码后，通过返回的码获取商品信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckout_Scan(JSONObject info) {
        try {
            if (info.getString("code_name").equals("Checkout_Scan")) {
                int code = info.getInt("code");
                if (code == 1) {
                    layout_re1down.setVisibility(View.VISIBLE);
                    layout_re2.setVisibility(View.VISIBLE);
                    bt_queren.setVisibility(View.VISIBLE);
                    JSONObject jsonObject=info.getJSONObject("data");
                    // This fills the same state as the goods-choice result, but it reads the
                    // fields from the reply's "data" object.
                    goods_id=jsonObject.getInt("id");//获取拆分商品id
                    Picasso.with(chaifen_creat.this)
                            .load(jsonObject.getString("image"))
                            .transform(new CircleCornerForm())
                            .fit()
                            .into(img_image);//获取拆分商品图片
                    tv_stock.setText("库存："+jsonObject.getDouble("stock"));//获取拆分商品库存

                    // As in onActivityResult, this is assigned before et_beforeNum is prefilled so
                    // the watcher compares against the new stock.
                    beforeStock = jsonObject.getDouble("stock");//获取拆分商品拆分前库存

                    tv_goodstitle.setText("("+jsonObject.getString("unit")+")"+jsonObject.getString("title"));//获取拆分商品名称
                    split_after_name= jsonObject.getString("title");
                    tv_price.setText("¥"+div.div(jsonObject.getInt("price"),100.0,2));//获取拆分商品价格
                    // getInt truncates a fractional stock, for example 7.5 becomes "7". That is
                    // still within beforeStock.
                    et_beforeNum.setText(String.valueOf(jsonObject.getInt("stock")));//拆分数量
                    tv_beforeUnit.setText(jsonObject.getString("unit"));//获取拆分商品单位
                    tv_beforeNormValue.setText(String.valueOf(jsonObject.getDouble("norm_value")));//获取拆分商品规格数量
                    tv_beforeNormName.setText(jsonObject.getString("norm_name"));//获取商品规格单位名称

                    // This triggers onChaiFen_History, which decides which after-split section is
                    // shown.
                    Kucun_Servise.ChaiFen_History(this, jsonObject.getInt("id"));//根据商品id，获取拆分历史

                }else if(code == 0){
                    Toast.makeText(this,info.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if(code ==404){
                    Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 商品拆分提交
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChaiFen_Creat(JSONObject info) {
        try {
            if (info.getString("code_name").equals("ChaiFen_Creat")) {
                int code = info.getInt("code");
                if (code == 1) {
                    Toast.makeText(this,"商品拆分成功",Toast.LENGTH_SHORT).show();
                    // The screen closes only on code 1. On other codes it stays open so the user
                    // can retry.
                    finish();
                } else if (code == 0) {
                    Toast.makeText(this, info.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if(code==404){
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
     * 根据商品id获取商品拆分历史
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChaiFen_History(JSONObject info) {
        try {
            if (info.getString("code_name").equals("ChaiFen_History")) {
                int code = info.getInt("code");
                if (code == 1) {
                    JSONArray jsonArray=info.getJSONArray("data");
                    // An empty history selects free entry (History 2). Any non-empty array selects
                    // the history path (History 1).
                    if(jsonArray.length()==0){
                        layout_noHistory.setVisibility(View.VISIBLE);
                        layout_haveHistory.setVisibility(View.GONE);
                        History =2;
                    }else if (jsonArray.length()>0){
                        layout_noHistory.setVisibility(View.GONE);
                        layout_haveHistory.setVisibility(View.VISIBLE);
                        History =1;

                    }
                } else if (code == 0) {
                    Toast.makeText(this, info.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if(code==404){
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
     * 拆分后，有历史，选择拆分历史后获取信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onchaifen_history_xuanze(JSONObject info) {
        try {
            // Unlike the other handlers, this one reads no "code" field and uses the event's own
            // keys. A missing key throws JSONException, which leaves the fields assigned before it
            // updated.
            if (info.getString("code_name").equals("chaifen_history_xuanze")) {
                history_goods_id=info.getInt("id");
                split_after_unit=info.getString("unit");
                tv_afterUnitHaveHistory.setText(info.getString("unit"));
                tv_historyNameHaveHistory.setText("("+info.getString("unit")+")"+info.getString("title"));
                tv_afterWarningUnitHaveHistory.setText(info.getString("unit"));

                split_after_norm_id=info.getInt("norm_id");
                tv_afterNormIdHaveHistory.setText(info.getString("norm_name"));
                et_afterNormValueHaveHistory.setText(String.valueOf(info.getDouble("norm_value")));
                split_after_norm_value=info.getDouble("norm_value");

                // The raw value is stored, but at submit it is replaced by the price parsed back
                // from et_afterPriceHaveHistory.
                split_after_price=info.getLong("price");
                et_afterPriceHaveHistory.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(info.getLong("price"))));

                split_after_name=info.getString("title");
                // The warning value is read as an int and also shown in the warning field, which
                // the submit step re-reads through parseNum.
                split_after_warning=info.getInt("warning");
                et_afterWarningNumHaveHistory.setText(String.valueOf(info.getInt("warning")));

                // Reset on each history selection, so no free-entry note is sent with a
                // history-based split.
                split_after_info="";
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

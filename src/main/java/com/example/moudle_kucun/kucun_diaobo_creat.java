/*
 * Builds a stock transfer task between two stores. The current store fills one side: the inbound
 * side when Status is 1, the outbound side when it is 2. The user picks the other side from a
 * bottom-sheet list. Goods lines live in the LitePal table DiaoBoDataBase, which is wiped when the
 * screen opens. Every add, change or delete writes to that table first, then ReadSQLite reloads
 * list_diaobodan and refreshes the adapter. Network calls go through the service classes, and
 * their replies come back as EventBus JSONObject events. Each subscriber filters those events by
 * code_name. A successful create closes the screen.
 */
package com.example.moudle_kucun;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_kucun.diaobo_adapter_recycleview.DiaoBoCreatAdapter;
import com.example.moudle_kucun.diaobo_adapter_recycleview.DiaoBoCreatRecycleView;
import com.example.moudle_kucun.diaobo_adapter_recycleview.DiaoBoDataBase;
import com.example.moudle_kucun.diaobo_adapter_recycleview.WoDeMenDianAdapter;
import com.example.moudle_kucun.diaobo_adapter_recycleview.WoDeMenDianRecycleView;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle.mendian.Mendian_Servise;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.DoubleMath;
import com.obvidex.lib_icon.Dialog.DoubleNumbersChangeDialog;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

//1.：库存==》调拨==》创建调拨任务
public class kucun_diaobo_creat extends BaseActivity implements View.OnClickListener {

    /**
     * A value of 0 means the store has not been chosen yet. The choose-goods button refuses to
     * open until both this id and the outbound id are non-zero.
     */
    private int DiaoBo_sidIn_transfer = 0;//调入门店SID
    private int DiaoBo_sidOut_transfer = 0;//调出门店SID
    /**
     * These labels also act as tap targets. Only the side not filled from the current store opens
     * the store list.
     */
    private TextView tv_chukustorename, tv_rukustorename;
    /**
     * This is a custom RecyclerView that also reports item clicks and delete taps by position.
     */
    private DiaoBoCreatRecycleView mDiaoBoCreatRecycleView;//控件调入列表
    private ImageView img_xuanze, img_saoma;//选择商品和扫描商品
    private Button bt_tijiao;//调拨商品提交按钮
    /**
     * The token is read from the "data" preferences in onCreate. It is null when no "Token" key is
     * stored.
     */
    private String Token;

    //门店选择参数
    @Autowired
    int Status;//1为调入，2为调出
    private ArrayList<HashMap<String, Object>> list_my = new ArrayList<>();
    /**
     * Rows with "id" and "name" keys. They are rebuilt from each successful store-list reply and
     * shown by WoDeMenDianAdapter.
     */
    private ArrayList<HashMap<String, Object>> list_All = new ArrayList<>();
    /**
     * AllStoreName and AllStoreId are parallel arrays, indexed by the position tapped in the store
     * dialog.
     */
    private String[] AllStoreName;//获取门店信息
    private int[] AllStoreId;

    //商品的调拨单参数
    private ArrayList<DiaoBoDataBase> list_diaobodan = new ArrayList<>();//sqlite列表
    /**
     * The adapter is given list_diaobodan at construction. ReadSQLite refills that same list
     * object in place and then notifies this adapter.
     */
    private DiaoBoCreatAdapter mDiaoBoCreatAdapter = new DiaoBoCreatAdapter(this, list_diaobodan);

    //扫码结果
    private String content;
    /**
     * onActivityResult matches the scanner's result against this request code.
     */
    private static final int REQUEST_CODE_SCAN = 111;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs before ARouter injection. Status is only read after inject(this), so the
        // store branch below must stay after that call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_diaobo_creat);
        initView();


        //EventBus和路由注册
        EventBus.getDefault().register(this);//注册EventBus控件监听
        ARouter.getInstance().inject(this);//注入ARouter参数

        //判断是调入还是调出
        if(Status==1){
            setTitle("调入");
            // Status 1 means the current store is the destination. The source store is picked
            // later from the dialog.
            DiaoBo_sidIn_transfer=Common_Servise.GetStoreId(this);
            tv_rukustorename.setText(Common_Servise.GetStoreName(this));
        }else if(Status==2){
            setTitle("调出");
            // Status 2 means the current store is the source. For any other Status value both ids
            // stay 0, and the choose-goods button keeps showing a toast.
            DiaoBo_sidOut_transfer=Common_Servise.GetStoreId(this);
            tv_chukustorename.setText(Common_Servise.GetStoreName(this));
        }
        //获取当前的TOKEN
        SharedPreferences restoreInfo = getSharedPreferences("data", MODE_PRIVATE);
        // This token is passed to the scan lookup and to the empty-list call made when a store is
        // switched.
        Token = restoreInfo.getString("Token",null);
        //查询当前门店
        Mendian_Servise.DangQianMendian(this,Token);

        //清空Sqlite数据库之前的数据
        Connector.getDatabase();
        // Connector.getDatabase makes sure the database exists before this delete. Wiping the
        // table makes each visit start with no goods. list_diaobodan stays empty until the first
        // ReadSQLite.
        LitePal.deleteAll(DiaoBoDataBase.class);
    }

    /**
     * Binds the views and registers the adapter callbacks. Each quantity callback writes to
     * LitePal, keyed by goods_id, and then calls ReadSQLite, so the table is the single source for
     * the list.
     */
    private void initView(){
        //找到控件
        tv_chukustorename=findViewById(R.id.tv_chukustorename);tv_chukustorename.setOnClickListener(this);
        tv_rukustorename=findViewById(R.id.tv_rukustorename);tv_rukustorename.setOnClickListener(this);
        mDiaoBoCreatRecycleView =findViewById(R.id.rv_recycleviewmain);
        img_xuanze=findViewById(R.id.img_xuanze);img_xuanze.setOnClickListener(this);
        img_saoma=findViewById(R.id.img_saoma);img_saoma.setOnClickListener(this);
        bt_tijiao=findViewById(R.id.bt_tijiao);bt_tijiao.setOnClickListener(this);
        //recycleview方法的实现
        mDiaoBoCreatRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mDiaoBoCreatRecycleView.setAdapter(mDiaoBoCreatAdapter);
        //    1.内部实现点击事件 --只能使用里边的参数
        mDiaoBoCreatRecycleView.setOnListItemClickListener(new DiaoBoCreatRecycleView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int position) {
            }
        });
        //删除item
        mDiaoBoCreatRecycleView.setOnItemDeleteListener(new DiaoBoCreatRecycleView.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                // position indexes list_diaobodan as of the last ReadSQLite. The delete matches on
                // goods_id, so every row with that goods id is removed.
                LitePal.deleteAll(DiaoBoDataBase.class, "goods_id = ?",(String.valueOf(list_diaobodan.get(position).getGoods_id())));
                ReadSQLite();
            }
        });
        //mDiaoBoCreatAdapter数字加号增加
        mDiaoBoCreatAdapter.setOnItemAddListener(new DiaoBoCreatAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(int position) {
                // Plus is allowed only while stock minus num is at least 1. For example, stock 5
                // and num 4 gives 1, so num becomes 5. Stock 5 and num 4.5 gives 0.5, so the toast
                // is shown instead.
                if (DoubleMath.sub(list_diaobodan.get(position).getStock(),list_diaobodan.get(position).getNum())<1){
                    Toast.makeText(kucun_diaobo_creat.this,"调动数量不能大于库存数",Toast.LENGTH_SHORT).show();
                }else {
                    //修改数量
                    ContentValues values =new ContentValues();
                    values.put("num",DoubleMath.add(list_diaobodan.get(position).getNum(),1));
                    LitePal.updateAll(DiaoBoDataBase.class,values,"goods_id = ?",String.valueOf(list_diaobodan.get(position).getGoods_id()));
                    ReadSQLite();
                }
            }
        });
        //数字减号
        mDiaoBoCreatAdapter.setOnItemCutListener(new DiaoBoCreatAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int position) {
                // At num 0 nothing changes. A num of 1 or less, e.g. 1 or 0.5, removes the row
                // rather than leaving 0 or a negative value. A num of 3 becomes 2.
                if (DoubleMath.Comparison(list_diaobodan.get(position).getNum(),0)==0){
                    //什么也不用改变
                }else if (DoubleMath.sub(list_diaobodan.get(position).getNum(),1)<=0){
                    //删除本条数据
                    LitePal.deleteAll(DiaoBoDataBase.class, "goods_id = ?",(String.valueOf(list_diaobodan.get(position).getGoods_id())));
                    ReadSQLite();
                }else {
                    //修改数量
                    ContentValues values =new ContentValues();
                    values.put("num",DoubleMath.sub(list_diaobodan.get(position).getNum(),1));
                    LitePal.updateAll(DiaoBoDataBase.class,values,"goods_id = ?",String.valueOf(list_diaobodan.get(position).getGoods_id()));
                    ReadSQLite();
                }
            }
        });
        //数字点击 这里的数字点击可能涉及删除。
        mDiaoBoCreatAdapter.setOnItemNumClickListener(new DiaoBoCreatAdapter.OnItemNumClickListener() {
            @Override
            public void onNumClickClick(final int position) {
                // The dialog returns the entered quantity as a double to onConfirm.
                final DoubleNumbersChangeDialog dialog2 = new DoubleNumbersChangeDialog(kucun_diaobo_creat.this,R.style.CommonDialog);
                dialog2.setTitle("修改数量");
                dialog2.setMessage("请输入需要修改的数量");
                dialog2.setHint("请输入需要修改的数量");

                //设置取消
                dialog2.setCancel("取消", new DoubleNumbersChangeDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                //设置确定
                dialog2.setConfirm("确认", new DoubleNumbersChangeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(double num, Dialog dialog) {
                        // Values above stock show a toast and keep the dialog open. A value equal
                        // to stock is accepted.
                        if (DoubleMath.sub(num,list_diaobodan.get(position).getStock())>0){
                            ShowToast("数量不能大于库存数");
                        }else{
                            // Entering exactly 0 deletes the goods row. Any other accepted value
                            // overwrites num.
                            if(DoubleMath.Comparison(num,0)==0){
                                LitePal.deleteAll(DiaoBoDataBase.class, "goods_id = ?",(String.valueOf(list_diaobodan.get(position).getGoods_id())));
                            }else{
                                ContentValues values =new ContentValues();
                                values.put("num",num);
                                LitePal.updateAll(DiaoBoDataBase.class,values,"goods_id = ?",(String.valueOf(list_diaobodan.get(position).getGoods_id())));
                            }
                            // The list reloads and the dialog closes only on an accepted value.
                            ReadSQLite();
                            dialog.dismiss();
                        }
                    }
                });
                //显示对话框
                dialog2.show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Taps are dispatched on the view id. Every view in initView except the RecyclerView uses
        // this activity as its listener.
        int id = view.getId();
        if (id == R.id.tv_chukustorename) {
            // The outbound label opens the store list only when the current store is the inbound
            // side. Under Status 2 the tap does nothing.
            if (Status==1){
                // The store list arrives asynchronously in onWODeMenDianList, which builds the
                // picker dialog.
                Mendian_Servise.WODeMenDianList(this,0);
            }
        } else if (id == R.id.tv_rukustorename) {
            if (Status==2){
                Mendian_Servise.WODeMenDianList(this,0);
            }
        } else if (id == R.id.img_xuanze) {
            // The outbound id is checked first, then the inbound id. Only when both are set are
            // they passed to the goods-selection route as ints.
            if (DiaoBo_sidOut_transfer==0){
                Toast.makeText(this,"请选择出库门店",Toast.LENGTH_SHORT).show();
            }else if (DiaoBo_sidIn_transfer==0){
                Toast.makeText(this,"请选择入库门店",Toast.LENGTH_SHORT).show();
            }else{
                //将门店信息发送给选择商品页面
                ARouter.getInstance().build("/kucun/diaobo/xuanze")
                        .withInt("DiaoBo_sidOut_transfer",DiaoBo_sidOut_transfer)
                        .withInt("DiaoBo_sidIn_transfer",DiaoBo_sidIn_transfer)
                        .navigation();
            }
        } else if (id == R.id.img_saoma) {
            //使用非定制扫描
            Intent intent = new Intent(this, CaptureActivity.class);
            // Full-screen scan is turned off, so only the framed area is shown. The decoded text
            // returns through onActivityResult under REQUEST_CODE_SCAN.
            ZxingConfig config = new ZxingConfig();
            config.setFullScreenScan(false);//是否全屏扫描  默认为true  设为false则只会在扫描框中显示
            intent.putExtra("zxingConfig", config);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        } else if (id == R.id.bt_tijiao) {
            // The permission named by the title90 string must return 1. Because of the
            // short-circuit, NotNull and its toasts run only after the permission check passes.
            if (Common_Servise.GetOperatingAuth(this,getString(R.string.title90))==1 &&NotNull()){
                //提交按钮执行的操作
                JSONArray diaobodan = new JSONArray();
                // Each goods line becomes an object with goods_id and num. A JSONException drops
                // only that item, and the rest are still sent.
                for (int i=0;i<list_diaobodan.size();i++){
                    JSONObject single_diaobodan = new JSONObject();
                    try {
                        single_diaobodan.put("goods_id",list_diaobodan.get(i).getGoods_id());
                        single_diaobodan.put("num",list_diaobodan.get(i).getNum());
                        diaobodan.put(single_diaobodan);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The server's reply comes back through onDiaoBo_Creat.
                Kucun_Servise.DiaoBo_Creat(this,DiaoBo_sidOut_transfer,DiaoBo_sidIn_transfer,diaobodan);
            }
        }
    }

    //数据合法性验证
    private boolean NotNull(){
        // An empty goods list is rejected before any store-name check.
        if (list_diaobodan.size()==0){
            ShowToast("请选择需要调拨的商品");
            return false;
        }
        // The outbound store-name check here runs only when Status is 1.
        if (Status==1 && TextUtils.isEmpty(tv_chukustorename.getText().toString().trim())){
            ShowToast("请选择出库门店");
            return false;
        }
        // An inbound store name is required in every mode. Under Status 1 it was already filled
        // from the current store in onCreate.
        if (TextUtils.isEmpty(tv_rukustorename.getText().toString().trim())){
            ShowToast("请选择入库门店");
            return false;
        }
        return true;
    }

    //扫描结果返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK with non-null data starts a lookup. A cancelled scan is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    content = data.getStringExtra("codedContent");
                    // The scanned code is looked up with the token. The goods details come back
                    // through onDiaoBoDan_SaoMa.
                    Kucun_Servise.DiaoBoDan_SaoMa(this,content,Token);
                }
            }
        }
    }

    //读取Sqlite并刷新列表
    private void ReadSQLite(){
        // The list is cleared and the adapter notified before the query. It is then refilled with
        // every row in the table.
        list_diaobodan.clear();
        mDiaoBoCreatAdapter.notifyDataSetChanged();
        List<DiaoBoDataBase> diaoBoDataBases = LitePal.findAll(DiaoBoDataBase.class);
        list_diaobodan.addAll(diaoBoDataBases);
        mDiaoBoCreatAdapter.notifyDataSetChanged();
    }

    //Activity销毁的时候注消注册EventBus监听
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is paired with the register call in onCreate. Without it, events would keep
        // reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from the table when returning from another screen, such as goods selection or
        // the scanner, so the list matches the stored rows.
        ReadSQLite();
    }

    //我的门店列表接收门店列表的返回信息并执行刷新弹窗
    @Subscribe(threadMode = ThreadMode.MAIN)//有EventBus才需要添加
    public void onWODeMenDianList(JSONObject message){
        // All three subscriber methods receive every posted JSONObject, and each acts only on its
        // own code_name. A missing key throws JSONException, which is printed and otherwise
        // ignored.
        try {
            if (message.getString("code_name").equals("WODeMenDianList")) {
                // The reply codes work the same in all three handlers. Code 1 is success, 0 shows
                // the server's msg, and 404 shows a not-connected toast. Any other code goes to
                // User_Servise.
                int code=message.getInt("code");
                if (code==1){
                    //获取信息的处理
                    list_All.clear();
                    // Each entry in data must have an int "id" and a string "name". Otherwise the
                    // loop stops at a JSONException and no dialog is shown.
                    JSONArray AllStoreData = message.getJSONArray("data");
                    AllStoreId = new int[AllStoreData.length()];
                    AllStoreName  = new String[AllStoreData.length()];
                    for (int i=0;i<AllStoreData.length();i++){
                        HashMap<String, Object> map = new HashMap<>();
                        AllStoreId[i]=AllStoreData.getJSONObject(i).getInt("id");
                        AllStoreName[i]=AllStoreData.getJSONObject(i).getString("name");
                        map.put("id",AllStoreId[i]);
                        map.put("name",AllStoreName[i]);
                        list_All.add(map);
                    }
                    //页面的刷新
                    final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
                    //填充对话框的布局
                    View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_diaobo_wodemendian, null);
                    //获取控件
                    final WoDeMenDianRecycleView recyclerView = (WoDeMenDianRecycleView) inflate.findViewById(R.id.rv_recycleview);
                    //将布局设置给Dialog
                    dialog.setContentView(inflate);
                    //获取对话框所在的窗体
                    Window dialogWindow = dialog.getWindow();
                    //设置Dialog从窗体底部弹出
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    //获得窗体的属性
                    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                    // The layout params are changed to full width with no horizontal margin.
                    // Together with bottom gravity and zero decor padding, this makes the dialog
                    // span the screen as a bottom sheet.
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    //设置窗口宽度为填满
                    lp.width= ViewGroup.LayoutParams.MATCH_PARENT;
                    //设置水平边距为0
                    lp.horizontalMargin=0;
                    dialogWindow.setAttributes(lp);
                    // The minimum width is set to the display width in pixels, so the content
                    // fills the window even before it is laid out.
                    dialogWindow.getDecorView().setMinimumWidth(this.getResources().getDisplayMetrics().widthPixels);
                    //将属性设置给窗体
                    dialogWindow.setAttributes(lp);
                    dialog.show();//显示对话框
                    //设置给recyclerView添加Adapter，设置布局管理器
                    recyclerView.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
                    // The adapter reads list_All. A tapped position is mapped back to a store
                    // through AllStoreId and AllStoreName at the same index.
                    WoDeMenDianAdapter woDeMenDianAdapter = new WoDeMenDianAdapter(dialog.getContext(), list_All);
                    recyclerView.setAdapter(woDeMenDianAdapter);

                    //recyclerIte内部 item实现点击事件
                    woDeMenDianAdapter.setOnItemClickListener(new WoDeMenDianAdapter.OnItemClickListener() {
                        // Under Status 1 the tapped store becomes the outbound side; under Status
                        // 2 it becomes the inbound side. Each case first rejects the store already
                        // fixed on the other side. On a change, DiaoBoDan_Empty is called with the
                        // token before the id and label are updated.
                        @Override
                        public void onClick(int position) {
                            //判断是调入还是调出
                            if (Status==1){
                                //调入逻辑
                                if (DiaoBo_sidIn_transfer==AllStoreId[position]){
                                    Toast.makeText(kucun_diaobo_creat.this,"两个门店不能相同",Toast.LENGTH_SHORT).show();
                                }else {
                                    //如果是切换门店 需要清空之前的商品列表
                                    Kucun_Servise.DiaoBoDan_Empty(kucun_diaobo_creat.this,Token);
                                    //修改控件
                                    tv_chukustorename.setText(AllStoreName[position]);
                                    //把sid存起来，并且显示门店的名字在这里
                                    DiaoBo_sidOut_transfer =AllStoreId[position];
                                    tv_chukustorename.setText(AllStoreName[position]);
                                }
                            }else if (Status==2){
                                if (DiaoBo_sidOut_transfer==AllStoreId[position]){
                                    Toast.makeText(kucun_diaobo_creat.this,"两个门店不能相同",Toast.LENGTH_SHORT).show();
                                }else {
                                    //如果是切换门店 需要清空之前的商品列表
                                    Kucun_Servise.DiaoBoDan_Empty(kucun_diaobo_creat.this,Token);
                                    tv_rukustorename.setText(AllStoreName[position]);
                                    DiaoBo_sidIn_transfer =AllStoreId[position];
                                    tv_rukustorename.setText(AllStoreName[position]);
                                }
                            }
                            // The dialog closes after every tap, including one rejected because
                            // the two stores match.
                            dialog.dismiss();
                        }
                    });
                }else{
                    //数据返回失败后的处理
                    if (code==0){
                        //没有数据返回给客户，
                        Toast.makeText(this,message.getString("msg"),Toast.LENGTH_SHORT).show();
                    }else if(code ==404){
                        //网络连接异常
                        Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                    }else{
                        //其他错误码交给用户模块处理
                        User_Servise.UserCodeMsgToPage(this,code,this);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //调拨单商品扫码，声明Subscribe函数
    @Subscribe(threadMode = ThreadMode.MAIN)//有EventBus才需要添加
    public void onDiaoBoDan_SaoMa(JSONObject message){
        try {
            // The reply's data object must carry id, image, title, stock, price and unit.
            // Otherwise nothing is saved, because the JSONException is caught below.
            if (message.getString("code_name").equals("DiaoBoDan_SaoMa")) {
                int code=message.getInt("code");
                if (code==1){
                    //数据返回成功后的处理
                    JSONObject object = message.getJSONObject("data");
                    // The goods id from the reply is checked against existing rows. Only an unseen
                    // goods id is inserted. A repeat scan shows a toast and leaves the existing
                    // quantity unchanged.
                    List<DiaoBoDataBase> diaoBoDataBases = LitePal.where("goods_id = ?", String.valueOf(object.getInt("id"))).find(DiaoBoDataBase.class);
                    if (diaoBoDataBases.size()==0){
                        //添加列表
                        DiaoBoDataBase database = new DiaoBoDataBase();
                        database.setGoods_id(object.getInt("id"));
                        database.setImage(object.getString("image"));
                        database.setTitle(object.getString("title"));
                        database.setStock(object.getDouble("stock"));
                        database.setPrice(object.getLong("price"));
                        // A newly scanned item starts at quantity 1 with an empty sn. Quantity can
                        // then be changed with the plus, minus or number dialog.
                        database.setNum(1);
                        database.setUnit(object.getString("unit"));
                        database.setSn("");
                        database.save();//保存数据库
                        // Reloading after save shows the new row at the end of the table's order.
                        ReadSQLite();
                    }else {
                        ShowToast("该商品已经存在，请勿重复扫码");
                    }
                }else{
                    //数据返回失败后的处理
                    if (code==0){
                        //没有数据返回给客户，
                        Toast.makeText(this,message.getString("msg"),Toast.LENGTH_SHORT).show();
                    }else if(code ==404){
                        //网络连接异常
                        Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                    }else{
                        //其他错误码交给用户模块处理
                        User_Servise.UserCodeMsgToPage(this,code,this);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //接收创建结果，创建完成之后返回上一个页面
    @Subscribe(threadMode = ThreadMode.MAIN)//有EventBus才需要添加
    public void onDiaoBo_Creat(JSONObject message){
        try {
            // On success the screen shows a toast and closes. On any other code it stays open, so
            // the user can retry the submit.
            if (message.getString("code_name").equals("DiaoBo_Creat")) {
                int code=message.getInt("code");
                if (code==1){
                    //数据返回成功后的处理
                    Toast.makeText(this,"创建调拨任务成功",Toast.LENGTH_SHORT).show();
                    //返回上一个页面
                    finish();
                }else{
                    //数据返回失败后的处理
                    if (code==0){
                        //没有数据返回给客户，
                        Toast.makeText(this,message.getString("msg"),Toast.LENGTH_SHORT).show();
                    }else if(code ==404){
                        //网络连接异常
                        Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                    }else{
                        //其他错误码交给用户模块处理
                        User_Servise.UserCodeMsgToPage(this,code,this);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

/*
 * Builds a purchase order from a local LitePal table of CaiGouGoodsList rows that starts empty
 * each time the screen opens and holds the draft goods. Each list edit, scan or dialog writes to
 * that table and then calls readSQLite, which reloads the shared list, refreshes the adapter and
 * recomputes the item count, subtotal and unpaid amount. Server calls made through the service
 * classes answer through EventBus, and the subscribers below tell their replies apart by the JSON
 * fields "code_name" or "WhereCome". Submitting needs operating permission and a chosen supplier;
 * it turns the table into a JSON goods array, and a success reply closes the screen.
 */
package com.example.moudle_kucun;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_kucun.CaiGouAdapter.CaiGouCreatChangePriceDialog;
import com.example.moudle_kucun.CaiGouAdapter.CaiGouCreatGoodsListAdapter;
import com.example.moudle_kucun.CaiGouAdapter.CaiGouCreatGoodsListRecycleView;
import com.example.moudle_kucun.CaiGouAdapter.CaiGouGoodsList;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.obvidex.lib_base.tools.DoubleMath;
import com.obvidex.lib_base.tools.div;
import com.obvidex.lib_icon.Dialog.DoubleNumbersChangeDialog;
import com.obvidex.lib_icon.Dialog.GoodScanDialog1;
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

public class caigou_creat  extends BaseActivity implements View.OnClickListener {

    private static final int GONGYINGSHANG_CHOOSE = 100;

    //基础控件
    private RelativeLayout layout_retop;
    private RelativeLayout layout_re1;
    private TextView tv_supplierName;
    private RelativeLayout layout_re2;
    private RelativeLayout layout_re3;
    private TextView tv_InStoreName;
    private TextView tv_subNum;
    private TextView tv_subtotal;
    private TextView tv_payed;

    private RelativeLayout layout_subtotal;
    private TextView bt_tijiao;
    private TextView tv_userName;
    private TextView tv_unpay;

    private RelativeLayout bt_changePrice;

    //列表相关
    private CaiGouCreatGoodsListRecycleView mCaiGouCreatGoodsListRecycleView;
    private CaiGouCreatGoodsListAdapter mCaiGouCreatGoodsListAdapter;
    /**
     * Created once in the constructor and handed to the adapter, so it must only be changed in
     * place with clear and add; assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<CaiGouGoodsList> list;

    private ImageView img_saoma;

    //扫一扫相关
    private static final int REQUEST_CODE_SCAN = 111;
    /**
     * Last scanned code text, passed to the barcode lookup in onActivityResult.
     */
    private String content;

    //传给dialog的map
    private HashMap <String,Object>map_dialog = new HashMap<>();

    //传递到服务器所需的数据
    private String Token;
    private ImageView img_add;

    //整个采购单的总价
    private long price_all = 0;

    private int num_storage = 0;

    /**
     * Stays 0 until onGetGongYingShang receives a supplier, and NotNull treats 0 as no supplier
     * chosen.
     */
    private int supplier_id = 0;
    /**
     * Filled from the Wode_Top_Msg reply and sent as the order's user name.
     */
    private String username = "";
    /**
     * total_amount, unpaid and paid are set only at submit time, in hundredths, from price_all and
     * the two amount labels.
     */
    private long total_amount = 0;
    private long unpaid = 0;
    private long paid = 0;
    /**
     * Rebuilt from scratch on every submit, so a second tap after a failed request does not append
     * duplicate goods.
     */
    private JSONArray goods = new JSONArray();

    /**
     * The adapter is built here with the same list instance that readSQLite later fills.
     */
    public caigou_creat() {
        list = new ArrayList<>();
        mCaiGouCreatGoodsListAdapter = new CaiGouCreatGoodsListAdapter(this, list);
    }

    /**
     * Registers with EventBus before Wode_Top_Msg asks for the user's details, so the reply
     * reaches onWode_Top_Msg. It then makes sure the LitePal database exists and deletes all draft
     * rows, so each visit starts with an empty order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //创建
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_caigou_creat);
        EventBus.getDefault().register(this);
        setTitle("发起采购");

        // The token may be null if none was saved, and it is passed as is to every service call on
        // this screen.
        SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);
        Token = pref.getString("Token", null);
        initView();
        Wode_Servise.Wode_Top_Msg(caigou_creat.this, Token);

        //获取数据库
        Connector.getDatabase();

        //启动时清空db
        LitePal.deleteAll(CaiGouGoodsList.class);
    }
    
    //加载控件
    private void initView() {
        //基础控件
        layout_retop = findViewById(R.id.layout_retop);
        layout_re1 = findViewById(R.id.layout_re1);
        tv_supplierName = findViewById(R.id.tv_supplierName);
        layout_re2 = findViewById(R.id.layout_re2);
        layout_re3 = findViewById(R.id.layout_re3);
        layout_re2.setOnClickListener(this);
        layout_re3.setOnClickListener(this);

        //列表
        mCaiGouCreatGoodsListRecycleView = findViewById(R.id.mRecyclerView);

        img_saoma = findViewById(R.id.img_saoma);
        img_saoma.setOnClickListener(this);
        img_add = findViewById(R.id.img_add);
        img_add.setOnClickListener(this);

        bt_tijiao = findViewById(R.id.bt_tijiao);
        bt_tijiao.setOnClickListener(this);
        tv_unpay = findViewById(R.id.tv_unpay);
        tv_payed = findViewById(R.id.tv_payed);

        tv_userName = findViewById(R.id.tv_userName);


        bt_changePrice = findViewById(R.id.bt_changePrice);
        bt_changePrice.setOnClickListener(this);

        tv_InStoreName = findViewById(R.id.tv_InStoreName);
        tv_subNum = findViewById(R.id.tv_subNum);
        tv_subtotal = findViewById(R.id.tv_subtotal);

        layout_subtotal = findViewById(R.id.layout_subtotal);
        //显示门店名称
        tv_InStoreName.setText(Common_Servise.GetStoreName(caigou_creat.this));

        //设置适配器
        mCaiGouCreatGoodsListRecycleView.setAdapter(mCaiGouCreatGoodsListAdapter);
        // Without a layout manager the RecyclerView lays out no rows.
        mCaiGouCreatGoodsListRecycleView.setLayoutManager(new LinearLayoutManager(this));


        //监听
        //点击右侧+号
        mCaiGouCreatGoodsListAdapter.setOnItemAddListener(new CaiGouCreatGoodsListAdapter.OnItemAddListener() {
            // Adds one to the tapped row's quantity in the table, matching on goods_id, then
            // reloads so the list and totals follow.
            @Override
            public void onAddClick(int position) {
                ContentValues values = new ContentValues();
                values.put("num",DoubleMath.add(list.get(position).getNum(),1));
                LitePal.updateAll(CaiGouGoodsList.class, values,"goods_id = ?",
                        String.valueOf(list.get(position).getGoods_id()));
                readSQLite();
            }
        });

        //点击右侧----
        mCaiGouCreatGoodsListAdapter.setOnItemCutListener(new CaiGouCreatGoodsListAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int position) {
                // A quantity already at 0 is left alone. When subtracting one would reach zero or
                // less, the row is deleted instead; for example, 1 becomes a delete, while 3
                // becomes an update to 2.
                if(list.get(position).getNum() == 0){

                }else if(DoubleMath.sub(list.get(position).getNum(),1) <= 0){
                    LitePal.deleteAll(CaiGouGoodsList.class,"goods_id = ?",
                            String.valueOf(list.get(position).getGoods_id()));
                    readSQLite();
                }else{
                    ContentValues values = new ContentValues();
                    values.put("num",DoubleMath.sub(list.get(position).getNum(),1));
                    LitePal.updateAll(CaiGouGoodsList.class, values,"goods_id = ?",
                            String.valueOf(list.get(position).getGoods_id()));
                    readSQLite();
                }
            }
        });

        //点击修改数量
        mCaiGouCreatGoodsListAdapter.setOnItemNumClickListener(new CaiGouCreatGoodsListAdapter.OnItemNumClickListener() {
            // Opens a numeric dialog for the tapped row. Confirming 0 removes the row; any other
            // value replaces the quantity.
            @Override
            public void onNumClickClick(int position) {
                DoubleNumbersChangeDialog mDialog1 = new DoubleNumbersChangeDialog(caigou_creat.this,R.style.CommonDialog);
                mDialog1.setTitle("修改数量");
                mDialog1.setMessage("请输入商品数量");
                mDialog1.setHint("请输入商品数量");
                mDialog1.setCancel("取消", new DoubleNumbersChangeDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                mDialog1.setConfirm("确认", new DoubleNumbersChangeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(double num, Dialog dialog) {
                        // Comparison returning 0 means the entered number equals zero.
                        if(DoubleMath.Comparison(num,0) == 0){
                            LitePal.deleteAll(CaiGouGoodsList.class,"goods_id = ?",
                                    String.valueOf(list.get(position).getGoods_id()));
                        }else{
                            ContentValues values = new ContentValues();
                            values.put("num",num);
                            LitePal.updateAll(CaiGouGoodsList.class, values,"goods_id = ?",
                                    String.valueOf(list.get(position).getGoods_id()));
                        }
                        readSQLite();
                        dialog.dismiss();
                    }
                });
                mDialog1.show();
            }
        });

        //点击修改--金额
        mCaiGouCreatGoodsListAdapter.setOnItemPriceClickListener(new CaiGouCreatGoodsListAdapter.OnItemPriceClickListener() {
            // The dialog starts at "0", not at the row's current price. The confirmed text becomes
            // the new unit price in hundredths for every row with this goods_id.
            @Override
            public void onPriceClickClick(int position) {
                CaiGouCreatChangePriceDialog mDialog1 = new CaiGouCreatChangePriceDialog(caigou_creat.this,R.style.CommonDialog);
                mDialog1.setTitle("修改金额");
                mDialog1.setMessage("请输入目标金额");
                mDialog1.setHint("请输入目标金额");
                mDialog1.setNum("0");
                mDialog1.setCancel("取消", new CaiGouCreatChangePriceDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                mDialog1.setConfirm("确认", new CaiGouCreatChangePriceDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String message,String num, Dialog dialog) {
                        ContentValues values = new ContentValues();
                        // Only num is used. It is stored as a long in hundredths, the same unit
                        // readSQLite divides by 100 when displaying.
                        values.put("price", Count_Servise.StringToLongMultiplyHundred(num));
                        LitePal.updateAll(CaiGouGoodsList.class, values,"goods_id = ?",
                                String.valueOf(list.get(position).getGoods_id()));
                        readSQLite();
                        dialog.dismiss();
                    }
                });
                mDialog1.show();
            }
        });

        // Row taps have no action on this screen.
        mCaiGouCreatGoodsListRecycleView.setOnListItemClickListener(new CaiGouCreatGoodsListRecycleView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int position) {

            }
        });

        // Swipe or delete action on a row removes it from the table by goods_id, then the list is
        // reloaded.
        mCaiGouCreatGoodsListRecycleView.setOnItemDeleteListener(new CaiGouCreatGoodsListRecycleView.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                LitePal.deleteAll(CaiGouGoodsList.class,"goods_id = ?",
                        String.valueOf(list.get(position).getGoods_id()));
                readSQLite();
            }
        });
    }


    //控件点击事件
    @Override
    public void onClick(View v) {
        // Dispatches every click this activity listens for by view id.
        int id = v.getId();
        if (id == R.id.tv_fanhui) {
            finish();
        } else if (id == R.id.bt_changePrice) {
            // Without permission 1 for this action, the tap is silently ignored.
            if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title84)) != 1) {
                return;
            }
            CaiGouCreatChangePriceDialog mDialog1 = new CaiGouCreatChangePriceDialog(caigou_creat.this,R.style.CommonDialog);
            mDialog1.setTitle("修改金额");
            mDialog1.setMessage("请输入目标金额");
            mDialog1.setHint("请输入目标金额");
            // The dialog starts with the paid amount currently shown. Confirming replaces that
            // label, and readSQLite then recalculates the unpaid label from it.
            mDialog1.setNum(tv_payed.getText().toString().trim());
            mDialog1.setCancel("取消", new CaiGouCreatChangePriceDialog.OnCancelListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            mDialog1.setConfirm("确认", new CaiGouCreatChangePriceDialog.OnConfirmListener() {
                @Override
                public void onConfirm(String message,String num, Dialog dialog) {
                    tv_payed.setText(num);
                    readSQLite();
                    dialog.dismiss();
                }
            });
            mDialog1.show();
        } else if (id == R.id.layout_re2) {
            // Opens the supplier page, telling it where it came from. The chosen supplier comes
            // back through onGetGongYingShang, not as an activity result.
            ARouter.getInstance().build("/kucun/gongyingshang/main").withString("WhereCome","caigou_creat").navigation();
        } else if (id == R.id.layout_re3) {
            ARouter.getInstance().build("/kucun/caigou/creat/xuanze").navigation();
        } else if (id == R.id.img_add) {
            ARouter.getInstance().build("/kucun/caigou/creat/xuanze").navigation();
        } else if (id == R.id.img_saoma) {
            // Starts the barcode scanner in non-full-screen mode, and the result returns to
            // onActivityResult under REQUEST_CODE_SCAN.
            Intent intent = new Intent(caigou_creat.this, CaptureActivity.class);
            ZxingConfig config = new ZxingConfig();
            config.setFullScreenScan(false);
            intent.putExtra("zxingConfig", config);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        } else if (id == R.id.bt_tijiao) {
            // Submit first needs operating permission, then a chosen supplier.
            if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title83)) != 1) {
                return;
            }
            if(!NotNull()){
                return;
            }

            // price_all holds the value from the last readSQLite run, and the two amounts are
            // parsed back from their labels into hundredths.
            total_amount = price_all;
            unpaid = Count_Servise.StringToLongMultiplyHundred(tv_unpay.getText().toString().trim());
            paid = Count_Servise.StringToLongMultiplyHundred(tv_payed.getText().toString().trim());

            // Reads the table again rather than the adapter list, so an empty draft stops here
            // with a prompt and makes no server call.
            List<CaiGouGoodsList> list_all = LitePal.findAll(CaiGouGoodsList.class);
            if(list_all.size() == 0){
                Toast.makeText(this,"请选择商品",Toast.LENGTH_SHORT).show();
                return;
            }else{
                // Each table row becomes one JSON goods entry, with purchase_price in the same
                // hundredths unit as the table. An entry that throws JSONException is logged and
                // not put.
                goods = new JSONArray();
                for(int i=0;i<list_all.size();i++){
                    JSONObject obj = new JSONObject();
                    try {
                        CaiGouGoodsList list1 = list_all.get(i);
                        obj.put("goods_id", list1.getGoods_id());
                        obj.put("name", list1.getTitle());
                        obj.put("image", list1.getImage());
                        obj.put("sn", list1.getSn());
                        obj.put("purchase_price", list1.getPrice());
                        obj.put("num", list1.getNum());
                        goods.put(i,obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The reply arrives at onCaiGouDan_Creat.
                Kucun_Servise.CaiGouDan_Creat(caigou_creat.this,supplier_id,username,total_amount,unpaid,paid,goods,Token);
            }
        }
    }

    //判断非空
    private boolean NotNull() {
        // The only check made before building the order is that a supplier has been chosen.
        if(supplier_id == 0){
            Toast.makeText(caigou_creat.this,"尚未选择供应商",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Only a successful scan that returns data starts a lookup. The goods details come back
     * through onRuKuDan_SaoMa_ChaXun, which opens the add dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                content = data.getStringExtra("codedContent");
                Kucun_Servise.RuKuDan_SaoMa_ChaXun(caigou_creat.this,content,Token);
            }
        }
    }

    //扫码添加商品的dialog
    private void Dialog_tianjia() {
        // Shows the scanned goods with unit, title, stock and image from map_dialog, which
        // onRuKuDan_SaoMa_ChaXun filled just before this call. The dialog's plus and minus buttons
        // write the chosen quantity back into map_dialog under "num".
        GoodScanDialog1 mDialog1 = new GoodScanDialog1(caigou_creat.this,R.style.CommonDialog);
        mDialog1.setTitle("("+map_dialog.get("unit")+")"+
                            map_dialog.get("title"));
        mDialog1.setStock(String.valueOf(map_dialog.get("stock")));
        mDialog1.setImg(String.valueOf(map_dialog.get("image")));
        // The dialog shows 1 whatever map_dialog holds; confirming without pressing plus or minus
        // uses the stored "num", which is the existing quantity for goods already in the draft.
        mDialog1.setNum("1");
        mDialog1.setCancel("取消", new GoodScanDialog1.OnCancelListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
        mDialog1.setConfirm("确认", new GoodScanDialog1.OnConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                //如果数据库中不存在此商品
                List<CaiGouGoodsList> list = LitePal.where("goods_id = ?",
                        String.valueOf(map_dialog.get("id"))).find(CaiGouGoodsList.class);
                // Here list is the query result, not the adapter field it shadows. With no row for
                // this goods_id, a new row is saved; otherwise only the quantity is replaced with
                // the dialog's value, not added to it.
                if(list.size() == 0){
                    //新增数据
                    CaiGouGoodsList caiGouGoodsList = new CaiGouGoodsList();
                    // Values go through String.valueOf because the map holds Integer, Double or
                    // String objects depending on the key and on which listener wrote them last.
                    caiGouGoodsList.setGoods_id(Integer.parseInt(String.valueOf(map_dialog.get("id"))));
                    caiGouGoodsList.setPrice(Long.parseLong(String.valueOf(map_dialog.get("price"))));
                    caiGouGoodsList.setTitle(String.valueOf(map_dialog.get("title")));
                    //stock和num可能以小数形式存放
                    caiGouGoodsList.setStock((int) Double.parseDouble(String.valueOf(map_dialog.get("stock"))));
                    caiGouGoodsList.setImage(String.valueOf(map_dialog.get("image")));
                    // Quantity is parsed as a double and truncated to int, so "1", "2.0" and "2.7"
                    // give 1, 2 and 2.
                    caiGouGoodsList.setNum((int) Double.parseDouble(String.valueOf(map_dialog.get("num"))));
                    caiGouGoodsList.setSn(String.valueOf(map_dialog.get("sn")));
                    caiGouGoodsList.setUnit(String.valueOf(map_dialog.get("unit")));
                    caiGouGoodsList.save();
                }else{
                    ContentValues values = new ContentValues();
                    // For an existing row the quantity stays a double, so no truncation happens
                    // here.
                    values.put("num",Double.parseDouble(String.valueOf((map_dialog.get("num")))));
                    LitePal.updateAll(CaiGouGoodsList.class, values,"goods_id = ?",
                            String.valueOf(String.valueOf(map_dialog.get("id"))));
                }
                //更新list列表
                readSQLite();
                dialog.dismiss();
            }
        });
        mDialog1.setAdd(new GoodScanDialog1.OnAddListener() {
            @Override
            public void onAdd(Dialog dialog,double num) {
                // Stores the dialog's current count so that confirming saves it.
                map_dialog.put("num",num);
            }
        });
        mDialog1.setCut(new GoodScanDialog1.OnCutListener() {
            @Override
            public void onCut(Dialog dialog, double num) {
                // A count where subtracting one gives zero or less is stored as 0; for example, 1
                // stores 0 and 3 stores 3.
                if(DoubleMath.sub(num,1) <= 0){
                    map_dialog.put("num",0);
                }else{
                    map_dialog.put("num",num);
                }
            }
        });
        mDialog1.show();
    }

    //列表加载数据库
    private void readSQLite() {
        // Rebuilds the shared list from the table and recomputes the totals. With an empty table
        // it clears the list, shows unpaid as "0" and hides the subtotal bar, and leaves price_all
        // as it was.
        List<CaiGouGoodsList> list1 = LitePal.findAll(CaiGouGoodsList.class);
        if(list1.size() == 0){
            list.clear();
            mCaiGouCreatGoodsListAdapter.notifyDataSetChanged();
            tv_unpay.setText("0");
            layout_subtotal.setVisibility(View.GONE);
        }else{
            layout_subtotal.setVisibility(View.VISIBLE);
            // price_all is reset before summing, so repeated reloads do not pile up totals.
            price_all = 0;
            double num_sub = 0;
            list.clear();
            mCaiGouCreatGoodsListAdapter.notifyDataSetChanged();
            for(int i = 0;i < list1.size(); i++){
                CaiGouGoodsList list0;
                list0 = list1.get(i);
                // price_all is a long in hundredths. The compound += narrows the product back to
                // long, dropping any fraction; for example, price 1250 with num 2 adds 2500.
                price_all += DoubleMath.mul(list0.getPrice(),list0.getNum());
                num_sub = DoubleMath.add(list0.getNum(),num_sub);
                list.add(list0);
            }
            mCaiGouCreatGoodsListAdapter.notifyDataSetChanged();
            // Unpaid is the subtotal minus the paid label, both in hundredths, divided by 100 to
            // two places. For example, with a subtotal of 2500 and paid "10" read as 1000, the
            // label shows 15.0.
            tv_unpay.setText(String.valueOf
                    (div.div((price_all - Count_Servise.StringToLongMultiplyHundred
                            (tv_payed.getText().toString().trim())),100,2)));

            tv_subtotal.setText("￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(price_all));
            // num_sub is a double, so the count shows with a decimal, as in "共3.0件".
            tv_subNum.setText("共"+num_sub+"件");
        }
    }


    //生命周期
    @Override
    protected void onDestroy() {
        // Unregisters from EventBus to match the registration in onCreate, so replies that arrive
        // after the screen is gone are not delivered to it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void onRestart() {
        // When the screen comes back into view, the list is rebuilt from the table so it matches
        // the table's current contents.
        super.onRestart();
        list.clear();
        mCaiGouCreatGoodsListAdapter.notifyDataSetChanged();
        readSQLite();
    }




    /**
     * Every EventBus subscriber here gets every posted JSONObject and acts only on its own
     * code_name. A message without that key makes getString throw JSONException, which is caught
     * and printed. Code 1 means success, 0 shows the server's message, 404 shows a no-network
     * prompt, and other codes go to UserCodeMsgToPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRuKuDan_SaoMa_ChaXun(JSONObject msg){
        try {
            if(msg.getString("code_name").equals("RuKuDan_SaoMa_ChaXun")){
                int code = msg.getInt("code");
                if(code == 1){
                    // Clears the map so that no value left from an earlier scan reaches the
                    // dialog.
                    map_dialog.clear();
                    JSONObject json =msg.getJSONObject("data");
                    map_dialog.put("id",json.getInt("id"));
                    map_dialog.put("image",json.getString("image"));
                    map_dialog.put("title",json.getString("title"));
                    map_dialog.put("stock",json.getDouble("stock"));
                    map_dialog.put("price",json.getInt("price"));
                    map_dialog.put("unit",json.getString("unit"));
                    List<CaiGouGoodsList> list = LitePal.where("goods_id = ?",
                            String.valueOf(json.getInt("id"))).find(CaiGouGoodsList.class);
                    // For goods already in the draft, the dialog is seeded with the existing
                    // quantity, and its confirm then overwrites that quantity instead of adding a
                    // second row. New goods start at 1.
                    if(list.size()>0){
                        Toast.makeText(caigou_creat.this,"该商品已经存在，无法新建，只能修改数量",Toast.LENGTH_SHORT).show();
                        map_dialog.put("num",list.get(0).getNum());
                    }else{
                        map_dialog.put("num",1);
                    }
                    Dialog_tianjia();
                }else if(code == 0){
                    Toast.makeText(caigou_creat.this,msg.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if(code == 404){
                    Toast.makeText(caigou_creat.this,"网络未连接",Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(caigou_creat.this,code,caigou_creat.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the user's real name and keeps it for the order's username field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWode_Top_Msg(JSONObject msg){
        try {
            if(msg.getString("code_name").equals("Wode_Top_Msg")){
                int code = msg.getInt("code");
                if(code == 1){
                    JSONObject json = msg.getJSONObject("data");
                    tv_userName.setText(json.getString("realname"));
                    username = json.getString("realname");
                }else if(code == 0){
                    Toast.makeText(caigou_creat.this,msg.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if(code == 404){
                    Toast.makeText(caigou_creat.this,"网络未连接",Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(caigou_creat.this,code,caigou_creat.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * On success the screen closes. The draft rows are not deleted here, because onCreate clears
     * them the next time the screen opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaiGouDan_Creat(JSONObject msg){
        try {
            if(msg.getString("code_name").equals("CaiGouDan_Creat")){
                int code = msg.getInt("code");
                if(code == 1){
                    Toast.makeText(caigou_creat.this,"创建采购单成功",Toast.LENGTH_SHORT).show();
                    finish();
                }else if(code == 0){
                    Toast.makeText(caigou_creat.this,msg.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if(code == 404){
                    Toast.makeText(caigou_creat.this,"网络未连接",Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(caigou_creat.this,code,caigou_creat.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * The supplier page's reply is told apart by its WhereCome value, not by code_name. It sets
     * both the label and the supplier_id that NotNull checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetGongYingShang(JSONObject msg) {
        try {
            if (msg.getString("WhereCome").equals("gongyinshang_main")) {
                tv_supplierName.setText(msg.getString("supplier_name"));
                supplier_id = msg.getInt("supplier_id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

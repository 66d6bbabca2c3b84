/*
 * Builds a new stock-in order and submits it with the chosen store, supplier and purchaser. Goods
 * are added by scanning a barcode and kept as RuKuDataBase rows in a local LitePal table. Every
 * edit writes to that table first and then calls ReadSQLite, which reloads the in-memory list the
 * adapter shows and recomputes the totals, so list positions are valid only until the next reload.
 * Server calls go through Kucun_Servise and User_Servise. Their replies come back as JSONObject
 * events on the main thread, and each subscriber ignores replies whose code_name is not its own.
 * The table is emptied in onCreate, so each new screen starts with no goods.
 */
package com.example.moudle_kucun;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_kucun.RuKuAdapter.RuKuDataBase;
import com.example.moudle_kucun.RuKuAdapter.RuKuDerectInAdapter;
import com.example.moudle_kucun.RuKuAdapter.RuKuDerectInRecycleView;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.DoubleMath;
import com.obvidex.lib_icon.Dialog.DoubleNumbersChangeDialog;
import com.obvidex.lib_icon.Dialog.GoodScanDialog3;
import com.obvidex.lib_icon.Dialog.PriceChangeDialog;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

public class kucun_ruku_tianjia extends BaseActivity implements View.OnClickListener {

    /**
     * Store the order is for; 0 means none chosen and blocks submission. It is set by injection,
     * then replaced in onCreate and again by a store picker result.
     */
    int storeid;

    /**
     * Name shown for storeid, taken from the launching extras or from the store picker.
     */
    String storename;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 100;
    private static final int REQUEST_CODE_GONGYINGSHNAG = 101;
    private static final int REQUEST_CODE_STORE = 102;

    private ListView listView;//商品列表
    private TextView tv_caijifang;//采集方
    private TextView tv_name;//采购人
    private TextView tv_totalNum;//共**种
    private TextView tv_totalPrice;//总价
    /**
     * Filled from the realname in a successful UserMsg reply; it stays null until then and is
     * submitted as it is.
     */
    private String purchaser;//采购人

    private RelativeLayout bt_goodsChoose;
    private RelativeLayout bt_gongyingshangChoose;
    private RelativeLayout bt_storeChoose;
    private RelativeLayout layout_totalMsg;

    private String Token;
    private ImageView img_ruku_tianjia_xuanze;
    private ImageView img_saoma;
    private String content;

    private Button bt_tijiao;

    /**
     * Rebuilt from scratch on each submit press, one object per row with id, price0 and num.
     */
    private JSONArray goods = new JSONArray();//提交的商品列表
    /**
     * Sum over rows of floor(price * num), reset to 0 before each submit.
     */
    private long total_amount;//提交的入库总价

    private RuKuDerectInRecycleView mRecyclerView;//直接入库列表
    /**
     * Mirror of every row in the RuKuDataBase table. The adapter is given this same list, and
     * ReadSQLite refills it in place rather than replacing it.
     */
    private ArrayList<RuKuDataBase> list = new ArrayList<>();//本地数据库
    private RuKuDerectInAdapter adapter = new RuKuDerectInAdapter(kucun_ruku_tianjia.this, list);

    /**
     * Stays 0 until a supplier is picked, and that 0 is submitted as it is.
     */
    private int supplier_id = 0;
    private TextView tv_gongyingshang;//供应商
    private String supplier_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_ruku_tianjia);
        initView();
        // Registered here and unregistered in onStop; onRestart registers again, so registration
        // stays paired across stop and restart.
        EventBus.getDefault().register(this);
        // Overwrites storeid and storename from the launching intent's extras, after the first
        // initView call has already run with storeid still 0.
        ARouter.getInstance().inject(this);

        setTitle("新建入库");
        initView();
        SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);
        Token = pref.getString("Token", null);//查找键名为TOKEN的数据，如果没找到返回null
        // Replaces any store name that initView showed from the injected extras.
        tv_caijifang.setText(Common_Servise.GetStoreName(this));
        // The saved store id likewise replaces the injected one, so submission uses it unless the
        // store picker returns another.
        storeid = Common_Servise.GetStoreId(this);

        Kucun_Servise.RuKuDan_Delete(this, Token);
        // The reply is handled in onUserMsg.
        User_Servise.UserMsg(this, Token);

        Connector.getDatabase();
        // Empties the draft table so goods from an earlier order do not carry over. The list is
        // not reloaded here; it stays empty until the first edit or onRestart.
        LitePal.deleteAll(RuKuDataBase.class);
    }

    private void initView() {
        tv_totalNum = findViewById(R.id.tv_totalNum);
        tv_totalPrice = findViewById(R.id.tv_totalPrice);
        tv_caijifang = findViewById(R.id.tv_caijifang);

        img_saoma = findViewById(R.id.img_saoma);
        img_saoma.setOnClickListener(this);
        listView = findViewById(R.id.lv_rukudan_list);

        bt_tijiao = findViewById(R.id.bt_tijiao);
        bt_tijiao.setOnClickListener(this);

        img_ruku_tianjia_xuanze = findViewById(R.id.img_ruku_tianjia_xuanze);
        img_ruku_tianjia_xuanze.setOnClickListener(this);

        bt_storeChoose = findViewById(R.id.bt_storeChoose);
        bt_storeChoose.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.mRecyclerView);

        bt_goodsChoose = findViewById(R.id.bt_goodsChoose);
        bt_goodsChoose.setOnClickListener(this);

        tv_name = findViewById(R.id.tv_name);

        bt_gongyingshangChoose = findViewById(R.id.bt_gongyingshangChoose);
        bt_gongyingshangChoose.setOnClickListener(this);
        tv_gongyingshang = findViewById(R.id.tv_gongyingshang);

        layout_totalMsg = findViewById(R.id.layout_totalMsg);

        //适配器初始化
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //点击事件
        mRecyclerView.setOnListItemClickListener(new RuKuDerectInRecycleView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int pos) {
                //点击回调，不做处理
            }
        });

        //滑动删除
        mRecyclerView.setOnItemDeleteListener(new RuKuDerectInRecycleView.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int pos) {
                //Litepal删除该商品
                LitePal.deleteAll(RuKuDataBase.class, "goods_id = ?",String.valueOf(list.get(pos).getGoods_id()));
                //刷新展示列表
                ReadSQLite();
            }
        });

        //点击添加数量
        adapter.setOnItemAddListener(new RuKuDerectInAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(int pos) {
                //Litepal数量加一
                ContentValues values = new ContentValues();
                // Quantities are doubles; for example, a num of 2.5 becomes 3.5 and is written
                // back for that goods_id.
                values.put("num", DoubleMath.add(list.get(pos).getNum(),1.0));
                LitePal.updateAll(RuKuDataBase.class, values, "goods_id = ?",String.valueOf(list.get(pos).getGoods_id()));
                //刷新展示列表
                ReadSQLite();

            }
        });

        //点击减少数量
        adapter.setOnItemCutListener(new RuKuDerectInAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int pos) {
                //减一后数量不大于零则清空商品
                if (DoubleMath.sub(list.get(pos).getNum(),1.0)<=0){
                    LitePal.deleteAll(RuKuDataBase.class, "goods_id = ?", String.valueOf(list.get(pos).getGoods_id()));
                } else {
                    //Litepal数量减一
                    ContentValues values = new ContentValues();
                    values.put("num", DoubleMath.sub(list.get(pos).getNum(),1.0));
                    LitePal.updateAll(RuKuDataBase.class, values, "goods_id = ?", String.valueOf(list.get(pos).getGoods_id()));
                }
                //刷新展示列表
                ReadSQLite();
            }
        });

        //点击修改数量
        adapter.setOnItemNumClickListener(new RuKuDerectInAdapter.OnItemNumClickListener() {
            @Override
            public void onNumClickClick(int pos) {
                DoubleNumbersChangeDialog dialog = new DoubleNumbersChangeDialog(kucun_ruku_tianjia.this, R.style.CommonDialog);
                dialog.setTitle("修改数量");
                dialog.setMessage("请输入修改数量");
                dialog.setHint("请输入修改数量");
                dialog.setCancel("取消", new DoubleNumbersChangeDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirm("确认", new DoubleNumbersChangeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(double number, Dialog dialog) {

                        //等于零则删除
                        if (DoubleMath.Comparison(number, 0.0) == 0){
                            LitePal.deleteAll(RuKuDataBase.class, "goods_id = ?" ,String.valueOf(list.get(pos).getGoods_id()));
                        }else {
                            //修改数量
                            ContentValues values = new ContentValues();
                            values.put("num", number);
                            LitePal.updateAll(RuKuDataBase.class, values, "goods_id = ?",String.valueOf(list.get(pos).getGoods_id()));
                        }
                        //刷新展示列表
                        ReadSQLite();

                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });

        //点击修改价格
        adapter.setOnItemPriceClickListener(new RuKuDerectInAdapter.OnItemPriceClickListener() {
            @Override
            public void onPriceClick(int pos) {
                PriceChangeDialog dialog = new PriceChangeDialog(kucun_ruku_tianjia.this, R.style.CommonDialog);
                dialog.setTitle("修改价格");
                dialog.setMessage("请输入修改的价格");
                dialog.setHint("请输入修改价格");
                dialog.setCancel("取消", new PriceChangeDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirm("确认", new PriceChangeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String price, Dialog dialog) {

                        //修改价格
                        ContentValues values = new ContentValues();
                        // Price is stored as the long that StringToLongMultiplyHundred returns for
                        // the typed text, the same form that the totals pass through
                        // LongToDoubleDivisionHundred for display.
                        values.put("price", Count_Servise.StringToLongMultiplyHundred(price));
                        LitePal.updateAll(RuKuDataBase.class, values, "goods_id = ?",String.valueOf(list.get(pos).getGoods_id()));
                        //刷新展示列表
                        ReadSQLite();

                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });

        //门店动态化
        if (storeid != 0) {
            tv_caijifang.setText(storename);
        }
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.img_ruku_tianjia_xuanze) {
            // Opens the goods selection route without waiting for a result. Any rows written to
            // the table meanwhile show up when onRestart reloads.
            ARouter.getInstance().build("/kucun/ruku/tianjia/xuanze").navigation();

        }else if (v.getId() == R.id.bt_goodsChoose) {
            ARouter.getInstance().build("/kucun/ruku/tianjia/xuanze").navigation();
        }else if (v.getId() == R.id.bt_gongyingshangChoose) {
            Intent intent = new Intent(this, gongyinshang_main.class);
            Bundle bundle = new Bundle();
            bundle.putString("WhereCome", "/kucun/ruku/tianjia");
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE_GONGYINGSHNAG);
        }else if (v.getId() == R.id.bt_storeChoose) {
            startActivityForResult(new Intent(this, kucun_ruku_tianjia_xuanzemendian.class), REQUEST_CODE_STORE);
        }else if (v.getId() == R.id.img_saoma) {
            Intent intent = new Intent(this, CaptureActivity.class);
            ZxingConfig config = new ZxingConfig();
            config.setFullScreenScan(false);//是否全屏扫描  默认为true  设为false则只会在扫描框中扫描
            intent.putExtra("zxingConfig", config);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        }else if (v.getId() == R.id.bt_tijiao) {
            // Store is checked before goods, so with both missing only the store message shows.
            if (storeid == 0) {
                Toast.makeText(this, "请选择门店", Toast.LENGTH_SHORT).show();
            } else if (list.size() == 0) {
                Toast.makeText(this, "入库商品为空", Toast.LENGTH_SHORT).show();
            } else {
                // Both are reset so that repeated presses, for example after a failed submit, do
                // not add to the previous array or total.
                total_amount = 0;
                goods = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("id", list.get(i).getGoods_id());
                        object.put("price0", list.get(i).getPrice());
                        object.put("num", list.get(i).getNum());
                        goods.put(i, object);
                        // Example: a price of 199 with num 1.5 gives 298.5, which is floored to
                        // 298 before it is added.
                        total_amount = (long) (total_amount + Math.floor(list.get(i).getPrice() * list.get(i).getNum()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The reply is handled in onRuKuDan_TiJiao.
                Kucun_Servise.RuKuDan_TiJiao(this, storeid, total_amount, purchaser, supplier_id, goods, Token);
            }

        }
    }

    /**
     * Hides the totals bar when the list is empty. Otherwise it shows the number of rows (kinds of
     * goods, not units) and the summed price.
     */
    private void ShowMsg() {
        //展示数量与价格
        if (list.size() == 0) {
            layout_totalMsg.setVisibility(View.GONE);
        } else {
            layout_totalMsg.setVisibility(View.VISIBLE);
            tv_totalNum.setText("共" + String.valueOf(list.size()) + "种");
            long total = 0;
            for (int i = 0; i < list.size(); i++) {
                // Because total is always whole, flooring the running sum gives the same result as
                // flooring each product; this matches the submitted total_amount.
                total = (long) Math.floor(total + list.get(i).getPrice() * list.get(i).getNum());
            }
            tv_totalPrice.setText("￥" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(total)));
        }
    }

    //扫码与供应商选择的返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, or null data, leaves everything unchanged.
        switch (requestCode) {
            case REQUEST_CODE_SCAN: {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        content = data.getStringExtra("codedContent");

                        // The reply is handled in onRuKuDan_SaoMa_ChaXun.
                        Kucun_Servise.RuKuDan_SaoMa_ChaXun(kucun_ruku_tianjia.this, content, Token);
                    }
                }
                break;
            }

            case REQUEST_CODE_STORE: {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        storeid = data.getExtras().getInt("storeid");
                        storename = data.getExtras().getString("storename");
                        tv_caijifang.setText(storename);
                    }
                }
                break;
            }

            case REQUEST_CODE_GONGYINGSHNAG: {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // String.valueOf turns a missing name into the text "null".
                        tv_gongyingshang.setText(String.valueOf(data.getExtras().getString("supplier_name")));
                        // Bundle.getInt returns 0 when the key is absent, which leaves no supplier
                        // chosen.
                        supplier_id = data.getExtras().getInt("supplier_id");
                    }
                }
                break;
            }
        }
    }

    /**
     * Rebuilds list from every row of the table in findAll order, notifies the adapter, then
     * refreshes the totals. Each edit path calls this so that positions match the table again.
     */
    private void ReadSQLite(){
        //刷新展示列表
        list.clear();
        adapter.notifyDataSetChanged();//声明数据集已更改
        List<RuKuDataBase> mlist = LitePal.findAll(RuKuDataBase.class);//读取数据库所有数据
        list.addAll(mlist);//添加到列表
        adapter.notifyDataSetChanged();//声明数据集已更改

        //展示商品总数与总价
        ShowMsg();
    }

    //注销
    @Override
    protected void onStop() {
        super.onStop();

        // While unregistered, replies posted on the bus are not delivered here.
        EventBus.getDefault().unregister(this);
    }

    //重启开启
    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-registers before reloading, which pairs with the unregister in onStop.
        EventBus.getDefault().register(this);

        //刷新展示列表
        ReadSQLite();
    }


//-------------------------------------------eventbus-----------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserMsg(JSONObject object){
        try {
            // All subscribers here take a JSONObject, so EventBus hands each reply to every one of
            // them; code_name picks out the reply this one handles.
            if (object.getString("code_name").equals("UserMsg")) {
                int code = object.getInt("code");
                // Code 1 means success, 0 shows the server's msg, and 404 means no network. Any
                // other code goes to UserCodeMsgToPage.
                if (code == 1) {
                    JSONObject obj = object.getJSONObject("data");//获取数据对象
                    tv_name.setText(obj.getString("realname"));
                    purchaser = obj.getString("realname");
                } else if (code == 0) {
                    Toast.makeText(this, object.getString("msg"),Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接",Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRuKuDan_SaoMa_ChaXun(JSONObject object){
        try {
            if (object.getString("code_name").equals("RuKuDan_SaoMa_ChaXun")) {
                int code = object.getInt("code");
                if (code == 1) {
                    // Built from the reply with num 1.0 and an empty sn, but saved only when the
                    // dialog is confirmed; cancel drops it.
                    final RuKuDataBase database_dialog = new RuKuDataBase();
                    JSONObject obj0 = object.getJSONObject("data");
                    database_dialog.setGoods_id(obj0.getInt("id"));
                    database_dialog.setImage(obj0.getString("image"));
                    database_dialog.setTitle(obj0.getString("title"));
                    database_dialog.setStock(obj0.getDouble("stock"));
                    database_dialog.setPrice(obj0.getLong("price"));
                    database_dialog.setUnit(obj0.getString("unit"));
                    database_dialog.setSn("");
                    database_dialog.setNum(1.0);


                    //判断是否重复，根据id查询
                    List<RuKuDataBase> list1 = LitePal.where("goods_id = ?", String.valueOf(obj0.getInt("id"))).find(RuKuDataBase.class);
                    if (list1.size() != 0) {
                        //已保存过该商品
                        ShowToast("已存在该商品，请勿重复扫码");
                    } else {
                        //未保存时弹窗展示
                        GoodScanDialog3 scanDialog = new GoodScanDialog3(this, R.style.CommonDialog);
                        scanDialog.setTitle("(" + database_dialog.getUnit() + ")" + database_dialog.getTitle());
                        scanDialog.setStock(String.valueOf(database_dialog.getStock()));
                        // The stored long price is shown through LongToDoubleDivisionHundred, the
                        // same way as the totals.
                        scanDialog.setPrice(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(database_dialog.getPrice())));
                        scanDialog.setImg(database_dialog.getImage());
                        scanDialog.setCancel("取消", new GoodScanDialog3.OnCancelListener() {
                            @Override
                            public void onCancel(Dialog dialog) {
                                scanDialog.dismiss();
                            }
                        });
                        //数据待确认后本地保存
                        scanDialog.setConfirm("确认", new GoodScanDialog3.OnConfirmListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                // Saves first so that ReadSQLite picks up the new row.
                                database_dialog.save();
                                ReadSQLite();
                                scanDialog.dismiss();
                            }
                        });
                        scanDialog.show();

                    }
                }  else if (code == 0) {
                    Toast.makeText(this, object.getString("msg"),Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接",Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRuKuDan_TiJiao(JSONObject object){
        try {
            if (object.getString("code_name").equals("RuKuDan_TiJiao")) {
                int code = object.getInt("code");
                if (code == 1) {
                    Toast.makeText(this, "提交成功",Toast.LENGTH_SHORT).show();
                    // Closes on success; the table is not emptied here, but the next onCreate
                    // empties it.
                    finish();
                }  else if (code == 0) {
                    Toast.makeText(this, object.getString("msg"),Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接",Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

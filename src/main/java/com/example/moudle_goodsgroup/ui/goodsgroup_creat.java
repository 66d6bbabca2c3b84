/*
 * A screen for building a goods group from a title, a list of goods with editable prices, and a
 * set of recipient levels and customers, all submitted in one call. The goods list mirrors the
 * GoodsGroupGoodsChooseDataBase LitePal table. Every change, whether a swipe delete, a price edit
 * or a confirmed scan, writes that table first, and then ReadSqLite reloads list and the adapter.
 * Recipient selections live in the CustomerLevelDataBase and CustomerBean tables, which onCreate
 * empties and onRestart reads. The two subscribers handle EventBus JSONObject events on the main
 * thread, and each acts only on its own code_name.
 */
package com.example.moudle_goodsgroup.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.lib_customer.database.CustomerBean;
import com.example.lib_customer.database.CustomerLevelDataBase;
import com.example.lib_database.RechargeRule.database.GoodsGroupGoodsChooseDataBase;
import com.example.moudle_goodsgroup.R;
import com.example.moudle_goodsgroup.adapter.GoodsGroupCreatAdapter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.moudle_goodsgroup.GoodsGroup_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_icon.Dialog.GoodScanDialog3;
import com.obvidex.lib_icon.Dialog.PriceChangeDialog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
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

public class goodsgroup_creat extends BaseActivity implements View.OnClickListener{
    private EditText et_title;
    private ImageView img_addGoods,img_scanGoods;
    private SwipeRecyclerView mSwipeRecyclerView;
    /**
     * This list is handed to the adapter when the field is initialised, and ReadSqLite refills
     * this same instance with clear and addAll before notifying the adapter.
     */
    private ArrayList<GoodsGroupGoodsChooseDataBase>list = new ArrayList<>();
    private GoodsGroupCreatAdapter mGoodsGroupCreatAdapter = new GoodsGroupCreatAdapter(this,list);
    /**
     * Matched in onActivityResult to recognise the result coming back from CaptureActivity.
     */
    private static final int REQUEST_CODE_SCAN = 100;
    private TextView tv_confirm;
    private TextView tv_customer;
    private RelativeLayout layout_customer;
    private String content;//扫码内容

    /**
     * Package-private so the generated injector in the same package can assign it. It defaults to
     * 0 when the "cate" extra is absent, and it is forwarded to the customer chooser and to
     * CreatGoodsGroup.
     */
    int cate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsgroup_creat);
        EventBus.getDefault().register(this);
        // Injection runs inside onCreate, so cate already holds the extra before any click can
        // read it.
        ARouter.getInstance().inject(this);
        setTitle("新建商品组");
        initView();
        //创建数据库
        Connector.getDatabase();
        //清数据库
        LitePal.deleteAll(GoodsGroupGoodsChooseDataBase.class);
        //清空当前选择消费者表和消费者组表
        LitePal.deleteAll(CustomerBean.class);
        // All three tables are emptied each time the screen is created, so a new group starts with
        // no goods and no recipients. list is not loaded here and stays empty until the first
        // ReadSqLite.
        LitePal.deleteAll(CustomerLevelDataBase.class);
    }

    /**
     * Binds the views and click targets, builds the swipe menu, wires the delete and price-edit
     * callbacks, and finally attaches the layout manager and adapter.
     */
    private void initView() {
        et_title = findViewById(R.id.et_title);
        img_addGoods = findViewById(R.id.img_addGoods);
        img_addGoods.setOnClickListener(this);
        img_scanGoods = findViewById(R.id.img_scanGoods);
        img_scanGoods.setOnClickListener(this);
        mSwipeRecyclerView = findViewById(R.id.mSwipeRecyclerView);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        tv_customer = findViewById(R.id.tv_customer);
        layout_customer = findViewById(R.id.layout_customer);
        layout_customer.setOnClickListener(this);


        // 创建菜单：
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                    // Each row gets exactly one right-side item, so the delete action is menu
                    // index 0, which the click listener checks.
                    SwipeMenuItem deleteItem = new SwipeMenuItem(goodsgroup_creat.this.getBaseContext()) // 各种文字和图标属性设置。
                            .setText("删除") // 文字。
                            .setTextSize(16)
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setWidth(200)
                            .setBackgroundColor(Color.parseColor("#FA5757"));
                    rightMenu.addMenuItem(deleteItem);

            }
        };
        mSwipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);


        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // 先关闭菜单
            menuBridge.closeMenu();
            // getPosition is the index of the tapped menu item, while position is the row index
            // used to look up list.
            if (menuBridge.getPosition() == 0){
                //删除
                LitePal.deleteAll(GoodsGroupGoodsChooseDataBase.class, "goods_id = ?",String.valueOf(list.get(position).getGoods_id()) );
                ReadSqLite();
            }
            }
        };
        // 菜单点击监听。
        mSwipeRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);

        mGoodsGroupCreatAdapter.setOnItemPriceChangeListener(new GoodsGroupCreatAdapter.OnItemPriceChangeListener() {
            @Override
            public void onPriceChangePriceChange(final int position) {
                // position is final so the confirm callback can read it, and the row is looked up
                // in list again only when the user confirms.
                PriceChangeDialog priceChangeDialog = new PriceChangeDialog(goodsgroup_creat.this,com.obvidex.lib_icon.R.style.CommonDialog);
                priceChangeDialog.setTitle("修改价格");
                priceChangeDialog.setMessage("请输入修改的价格");
                priceChangeDialog.setHint("请输入修改的价格");
                priceChangeDialog.setCancel("取消", new PriceChangeDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog confirm) {
                        confirm.dismiss();
                    }
                });
                priceChangeDialog.setConfirm("确定", new PriceChangeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String price,Dialog confirm) {
                        ContentValues values = new ContentValues();
                        // The typed string is stored as the long returned by
                        // Count_Servise.StringToLongMultiplyHundred, the same unit that getPrice
                        // later sends under "price".
                        values.put("price",  Count_Servise.StringToLongMultiplyHundred(price));
                        // The update targets the table by goods_id, not the list entry, so the
                        // change is visible only after ReadSqLite reloads.
                        LitePal.updateAll(GoodsGroupGoodsChooseDataBase.class,values,"goods_id = ?",String.valueOf(list.get(position).getGoods_id()));
                        ReadSqLite();
                        confirm.dismiss();
                    }
                });
                priceChangeDialog.show();


            }
        });
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRecyclerView.setAdapter(mGoodsGroupCreatAdapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_addGoods) {
            // Opens the goods chooser with no extras, and on return onRestart reloads list from
            // the table.
            ARouter.getInstance().build("/goodsGroup/creat/goodschoose").navigation();
        } else if (id == R.id.img_scanGoods) {
            Intent intent = new Intent(this, CaptureActivity.class);
            //非全屏扫码
            ZxingConfig config = new ZxingConfig();
            // The scanner reads the non-full-screen setting from the "zxingConfig" extra.
            config.setFullScreenScan(false);
            intent.putExtra("zxingConfig", config);
            startActivityForResult(intent,REQUEST_CODE_SCAN);
        } else if (id == R.id.tv_confirm) {
            // Nothing is sent unless all three checks in DataCheck pass.
            if (DataCheck()){
                JSONArray jsonArray = new JSONArray();
                JSONArray jsonArrayLevel = new JSONArray();
                JSONArray jsonArrayCustomer = new JSONArray();
                try {
                    for (int i = 0 ;i < list.size(); i ++ ){
                        JSONObject jsonObject = new JSONObject();
                        // Each goods entry pairs storage_id, taken from goods_id, with the stored
                        // long price.
                        jsonObject.put("storage_id",list.get(i).getGoods_id());
                        jsonObject.put("price",list.get(i).getPrice());
                        jsonArray.put(jsonObject);
                    }

                    //添加等级的id
                    List<CustomerLevelDataBase> level1 = LitePal.findAll(CustomerLevelDataBase.class);
                    for (int m = 0 ;m < level1.size(); m ++ ){
                        jsonArrayLevel.put(level1.get(m).getLevel_id());
                    }
                    //添加消费者的id
                    List<CustomerBean> objects = LitePal.findAll(CustomerBean.class);
                    for (int n = 0 ;n < objects.size(); n ++ ){
                        jsonArrayCustomer.put(objects.get(n).getCustomer_id());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The trimmed title and cate are passed with the arrays in the order levels,
                // customers, goods.
                GoodsGroup_Servise.CreatGoodsGroup(this,et_title.getText().toString().trim(),cate,jsonArrayLevel,jsonArrayCustomer,jsonArray);
            }
        } else if (id == R.id.layout_customer) {
            // The customer chooser receives cate and a WhereCome marker of "goodsgroup_creat".
            ARouter.getInstance().build("/customer/choose/level")
                    .withInt("cate",cate)
                    .withString("WhereCome","goodsgroup_creat")
                    .navigation();
        }
    }

    /**
     * The checks run in the order title, recipients, goods, and the first one that fails shows its
     * toast and returns false, so only one message appears at a time. For example, a title of "  "
     * trims to empty and fails first, even when no goods are chosen.
     */
    private boolean DataCheck() {
        if (TextUtils.isEmpty(et_title.getText().toString().trim())){
            ShowToast("请输入商品组名称");
            return false;
        }
        // Recipients are read from the level and customer tables, the same tables onRestart uses
        // for the label.
        if (LitePal.findAll(CustomerLevelDataBase.class).isEmpty() && LitePal.findAll(CustomerBean.class).isEmpty()){
            ShowToast("发放对象为必填项");
            return false;
        }
        // list reflects the table only as of the last ReadSqLite, so goods count as chosen once
        // they have been reloaded into list.
        if (list.size() == 0){
            ShowToast("请选择商品");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a null result intent is ignored.
        if ( requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                //返回的文本内容
               content = data.getStringExtra("codedContent");
               // The scanned text goes to GoodsGroupScan, and onGoodsGroupScan reacts to the event
               // whose code_name is "GoodsGroupScan".
               GoodsGroup_Servise.GoodsGroupScan(this,content);
            }
        }
    }

    /**
     * The table is the source of truth: the list is cleared and notified, then refilled from
     * findAll and notified again. If list held 3 items and the table has 2 rows, list ends with
     * those 2.
     */
    private void ReadSqLite() {
        list.clear();
        mGoodsGroupCreatAdapter.notifyDataSetChanged();
        List<GoodsGroupGoodsChooseDataBase>list2 = LitePal.findAll(GoodsGroupGoodsChooseDataBase.class);
        list.addAll(list2);
        mGoodsGroupCreatAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        // Runs on return from the chooser screens and from the scanner, reloading goods and
        // refreshing the recipient label from the tables.
        super.onRestart();
        //清空重新选择
        list.clear();
        mGoodsGroupCreatAdapter.notifyDataSetChanged();

        ReadSqLite();

        List<CustomerLevelDataBase> level = LitePal.findAll(CustomerLevelDataBase.class);
        List<CustomerBean> objects = LitePal.findAll(CustomerBean.class);
        // The label shows "查看已选" in blue when either table has a row, and otherwise "请选择" in grey.
        if (level.size() > 0 || objects.size() > 0){
            tv_customer.setText("查看已选");
            tv_customer.setTextColor(Color.parseColor("#4078F4"));
        }else {
            tv_customer.setText("请选择");
            tv_customer.setTextColor(Color.parseColor("#999999"));
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreatGoodsGroup(JSONObject jsonObject) {
        //创建商品组结果
        try {
            // Both subscribers receive every JSONObject event, so the code_name filter keeps each
            // one to its own result. A missing key throws JSONException, which is caught and
            // printed.
            if (jsonObject.getString("code_name").equals("CreatGoodsGroup")){
                int code = jsonObject.getInt("code");
                // Code 1 closes the screen, code 0 shows the msg field, code 404 shows a fixed
                // message, and any other code goes to User_Servise.UserCodeMsgToPage.
                if (code == 1) {
                    ShowToast("商品组创建成功");
                    finish();
                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    //UserCode
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsGroupScan(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("GoodsGroupScan")){
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    JSONObject DataJSONObject = jsonObject.getJSONObject("data");
                    int id = DataJSONObject.getInt("id");
                    // Duplicates are checked against the table by goods_id, so a goods already
                    // present gets a toast and no dialog.
                    List<GoodsGroupGoodsChooseDataBase> databases = LitePal.where("goods_id = ?", String.valueOf(id)).find(GoodsGroupGoodsChooseDataBase.class);
                    if (databases.size() != 0){
                        ShowToast("已存在该商品请勿重复扫码");
                    }else {
                        GoodsGroupGoodsChooseDataBase dataBase = new GoodsGroupGoodsChooseDataBase();
                        dataBase.setGoods_id(DataJSONObject.getInt("id"));
                        dataBase.setImageShow(DataJSONObject.getString("image"));
                        dataBase.setPrice(DataJSONObject.getLong("price"));
                        dataBase.setTitle(DataJSONObject.getString("title"));
                        dataBase.setUnit(DataJSONObject.getString("unit"));
                        // The new row has num 1 and choose 1 but is not saved until confirm, so
                        // cancelling leaves the table unchanged.
                        dataBase.setNum(1);
                        dataBase.setChoose(1);

                        GoodScanDialog3 goodScanDialog = new GoodScanDialog3(this, R.style.CommonDialog);
                        goodScanDialog.setTitle("("+dataBase.getUnit()+")" + dataBase.getTitle());
                        // The price is shown through LongToDoubleDivisionHundred of the stored
                        // long, and stock is shown in the dialog but never stored in the row.
                        goodScanDialog.setPrice(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(dataBase.getPrice())));
                        goodScanDialog.setStock(String.valueOf(DataJSONObject.getDouble("stock")));
                        goodScanDialog.setImg(dataBase.getImageShow());
                        goodScanDialog.setCancel("取消", new GoodScanDialog3.OnCancelListener() {
                            @Override
                            public void onCancel(Dialog confirm) {
                                goodScanDialog.dismiss();
                            }
                        });
                        goodScanDialog.setConfirm("确认", new GoodScanDialog3.OnConfirmListener() {
                            @Override
                            public void onConfirm(Dialog confirm) {
                                // The row is saved first, so the ReadSqLite that follows picks it
                                // up.
                                dataBase.save();
                                ReadSqLite();
                                goodScanDialog.dismiss();
                            }
                        });
                        goodScanDialog.show();

                    }

                } else if (code == 0) {
                    // Same code handling as in onCreatGoodsGroup, except that success opens the
                    // dialog instead of finishing.
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

/*
 * This screen edits an existing goods group. It loads the group from the server and copies its
 * customer levels, customers and goods into local LitePal tables. The user can then add goods by
 * picking or scanning, change prices or delete rows, and finally send the edited group to the
 * server or delete the group. The local tables are the shared state: onCreate clears them, the
 * load handler fills them, screens opened through ARouter may change them, and ReadSqLite redraws
 * the list and the customer label from them. Server replies arrive as JSONObject events on the
 * main thread. All four handlers receive every such event, so each one filters on "code_name".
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

/**
 * The UI is built from the three LitePal tables rather than from in-memory state. Every change
 * goes to a table first and is then shown through ReadSqLite.
 */
public class goodsgroup_edit extends BaseActivity implements View.OnClickListener {
    //接收商品组id
    int goodsGroupId;

    private ImageView img_addGoods;
    private ImageView img_scanGoods;
    private SwipeRecyclerView mSwipeRecyclerView;
    /**
     * The adapter is given this same list when it is created. Every refresh changes the list in
     * place with clear and addAll, followed by notifyDataSetChanged.
     */
    private ArrayList<GoodsGroupGoodsChooseDataBase> list = new ArrayList<>();
    private GoodsGroupCreatAdapter mGoodsGroupCreatAdapter = new GoodsGroupCreatAdapter(this,list);
    private EditText et_title;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_customer;

    private RelativeLayout layout_customer;
    /**
     * The group category. It starts at 0, is replaced by the "cate" value from the load response,
     * and is sent both to the level chooser and with the edit request.
     */
    private int cate = 0;

    private static final int REQUEST_CODE_SCAN = 100;   //扫码成功的返回标识
    /**
     * Holds the last scanned code, which is passed to GoodsGroup_Servise.GoodsGroupScan.
     */
    private String content; //需要传到扫描接口的商品ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsgroup_edit);
        // Registers before the load request is sent, so the reply event has a subscriber.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        setTitle("编辑商品组");
        initView();
        //请求商品组数据
        GoodsGroup_Servise.GoodsGroupSingleMsg(this,goodsGroupId);

        // Makes LitePal open or create the database before the tables are cleared.
        Connector.getDatabase();
        // Clears rows left by earlier screens, so the tables hold only this group's data once the
        // load response is saved.
        LitePal.deleteAll(GoodsGroupGoodsChooseDataBase.class);
        LitePal.deleteAll(CustomerBean.class);
        LitePal.deleteAll(CustomerLevelDataBase.class);
    }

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

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);

        // Every row gets the same single right-hand swipe item, a delete button 200 px wide.
        SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                rightMenu.addMenuItem(
                        //一个SwipeMenuItem是一个item
                        new SwipeMenuItem(getBaseContext())
                                .setText("删除")
                                .setTextSize(16)
                                .setTextColor(Color.parseColor("#FFFFFF"))
                                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                                .setWidth(200)
                                .setBackgroundColor(Color.parseColor("#FA5757")));
            }
        };
        mSwipeRecyclerView.setSwipeMenuCreator(menuCreator);

        OnItemMenuClickListener itemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                // This is the index of the tapped menu item. Index 0 is the only item, the delete
                // button.
                int position1 = menuBridge.getPosition();
                if (position1 == 0) {
                    // Deletes by goods_id, not by row, so every local row with that goods id is
                    // removed. ReadSqLite then rebuilds the list.
                    LitePal.deleteAll(GoodsGroupGoodsChooseDataBase.class, "goods_id = ?",String.valueOf(list.get(adapterPosition).getGoods_id()));
                    ReadSqLite();
                }
            }
        };
        mSwipeRecyclerView.setOnItemMenuClickListener(itemMenuClickListener);

        mGoodsGroupCreatAdapter.setOnItemPriceChangeListener(new GoodsGroupCreatAdapter.OnItemPriceChangeListener() {
            @Override
            public void onPriceChangePriceChange(int position) {
                // The position comes from the adapter's callback. It is read from list when the
                // user confirms, so the row must still sit at that index.
                PriceChangeDialog dialog = new PriceChangeDialog(goodsgroup_edit.this, com.obvidex.lib_icon.R.style.CommonDialog);
                dialog.setTitle("修改价格");
                dialog.setMessage("请输入修改的价格");
                dialog.setHint("请输入修改的价格");
                dialog.setCancel("取消", new PriceChangeDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirm("确定", new PriceChangeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String changePrice, Dialog mdialog) {
                        ContentValues values = new ContentValues();
                        // Prices are stored as longs. The text is converted with
                        // Count_Servise.StringToLongMultiplyHundred, the counterpart of the
                        // LongToDoubleDivisionHundred call the scan dialog uses for display.
                        values.put("price", Count_Servise.StringToLongMultiplyHundred(changePrice));
                        // Updates every row with this goods_id, then redraws from the table so the
                        // list shows the stored value.
                        LitePal.updateAll(GoodsGroupGoodsChooseDataBase.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                        ReadSqLite();
                        mdialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRecyclerView.setAdapter(mGoodsGroupCreatAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_addGoods) {
            // The chooser screen edits the goods table directly. When the user comes back,
            // onRestart reloads the list.
            ARouter.getInstance().build("/goodsGroup/creat/goodschoose").navigation();
        } else if (id == R.id.img_scanGoods) {
            Intent intent1 = new Intent(this, CaptureActivity.class);
            ZxingConfig config = new ZxingConfig();
            config.setFullScreenScan(false);
            intent1.putExtra("zxingConfig", config);
            // The result comes back in onActivityResult under REQUEST_CODE_SCAN.
            startActivityForResult(intent1, REQUEST_CODE_SCAN);
        } else if (id == R.id.tv_confirm) {
            //进行数据检查
            if (DataCheck()) {
                // goods sends each goods_id as storage_id, the same key the group response uses for
                // goods.
                JSONArray goods = new JSONArray();
                // level and customer hold bare ids read from the local tables. These rows come
                // from the load response or from the customer chooser.
                JSONArray level = new JSONArray();
                JSONArray customer = new JSONArray();

                // If a put throws, the exception is only logged. The request on the following
                // lines is still sent with the arrays as built up to that point.
                try {
                    for (int x = 0; x < list.size(); x++) {
                        JSONObject single = new JSONObject();
                        single.put("storage_id", list.get(x).getGoods_id());
                        single.put("price", list.get(x).getPrice());
                        goods.put(single);
                    }

                    // Only getLevel_id is read. Other level fields, such as the name set during
                    // loading, are not sent.
                    List<CustomerLevelDataBase> all_level = LitePal.findAll(CustomerLevelDataBase.class);
                    for (int x = 0; x < all_level.size(); x++) {
                        level.put(all_level.get(x).getLevel_id());
                    }

                    List<CustomerBean> all_customer = LitePal.findAll(CustomerBean.class);
                    for (int x = 0; x < all_customer.size(); x++) {
                        customer.put(all_customer.get(x).getCustomer_id());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //数据检查完毕，上传数据
                GoodsGroup_Servise.EditGoodsGroup(this, goodsGroupId,et_title.getText().toString().trim(), cate, level, customer, goods);

            }
        } else if (id == R.id.tv_cancel) {
            //进行删除商品组操作
            GoodsGroup_Servise.GoodsGroupDelete(this, goodsGroupId);
        } else if (id == R.id.layout_customer) {
            // The chooser receives the current cate and a "WhereCome" tag. It writes its selection
            // to the local customer and level tables, and onRestart then updates the label.
            ARouter.getInstance().build("/customer/choose/level")
                    .withInt("cate", cate)
                    .withString("WhereCome","goodsgroup_creat")
                    .navigation();
        }
    }

    /**
     * The checks run in order, and the first failure shows its toast and returns false. Example: a
     * named group with one customer row and no goods passes the first two checks and fails on the
     * goods check.
     */
    private boolean DataCheck() {
        //检查名称是否为空
        if (TextUtils.isEmpty(et_title.getText().toString().trim())) {
            ShowToast("请输入商品组名称");
            return false;
        }
        //检查发放对象是否为空
        if (LitePal.count(CustomerLevelDataBase.class) == 0 && LitePal.count(CustomerBean.class) == 0) {
            ShowToast("发放对象为必填项");
            return false;
        }
        //检查商品是否为空
        if (list.size() == 0) {
            ShowToast("请选择商品");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancelled scan or a null Intent is ignored.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                content = data.getStringExtra("codedContent");
                //执行进行商品ID查询的请求操作
                GoodsGroup_Servise.GoodsGroupScan(this, content);

            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        list.clear();
        mGoodsGroupCreatAdapter.notifyDataSetChanged();
        ReadSqLite();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsGroupSingleMsg(JSONObject object) {
        try {
            // getString throws JSONException when "code_name" is missing. That is caught below, so
            // such events are dropped.
            if (object.getString("code_name").equals("GoodsGroupSingleMsg")) {
                int code = object.getInt("code");
                // The reply codes are handled the same way in every handler here: 1 means success,
                // 0 shows the server's "msg", 404 shows a no-network toast, and any other code
                // goes to User_Servise.UserCodeMsgToPage.
                if (code == 1) {
                    JSONObject data = object.getJSONObject("data");
                    //赋值名称
                    et_title.setText(data.getString("name"));
                    //赋值分类
                    cate=data.getInt("cate");
                    //赋值等级
                    JSONArray level = data.getJSONArray("level");
                    // "level" is an array of bare level ids. Each id is saved as a fully selected
                    // level row so the chooser and the submit step can see it.
                    for (int x=0;x<level.length();x++){
                        CustomerLevelDataBase customerLevelDataBase = new CustomerLevelDataBase();
                        customerLevelDataBase.setAll_choose(1);
                        customerLevelDataBase.setPart_choose(0);
                        customerLevelDataBase.setNum_count(0);
                        customerLevelDataBase.setName("从单条拿到等级名称");
                        customerLevelDataBase.setLevel_id(level.getInt(x));
                        customerLevelDataBase.save();
                    }

                    //赋值客户
                    JSONArray customer = data.getJSONArray("customer");
                    // Each customer object must have "id" and "level_id". A missing key throws and
                    // leaves in the table the rows already saved.
                    for (int x=0;x<customer.length();x++){
                        JSONObject customerInfo = customer.getJSONObject(x);
                        CustomerBean customerBean = new CustomerBean();
                        // Each customer row is marked is_group 1.
                        customerBean.setIs_group(1);
                        customerBean.setCustomer_id(customerInfo.getInt("id"));
                        customerBean.setCate(cate);
                        customerBean.setLevel_id(customerInfo.getInt("level_id"));
                        customerBean.setMobile("从单条拿到的客户号码");
                        customerBean.setName("从单条拿到的客户名称");
                        customerBean.save();
                    }
                    //赋值商品
                    JSONArray group_info = data.getJSONArray("group_info");
                    // The server returns goods under "storage_id". They are stored locally as
                    // goods_id, and the submit step maps them back to "storage_id".
                    for (int x=0;x<group_info.length();x++){
                        GoodsGroupGoodsChooseDataBase goodsChooseDataBase = new GoodsGroupGoodsChooseDataBase();
                        JSONObject infoSingle = group_info.getJSONObject(x);
                        goodsChooseDataBase.setGoods_id(infoSingle.getInt("storage_id"));
                        goodsChooseDataBase.setPrice(infoSingle.getLong("price"));
                        goodsChooseDataBase.setChoose(1);
                        goodsChooseDataBase.setUnit(infoSingle.getString("unit"));
                        goodsChooseDataBase.setImageShow(infoSingle.getString("image"));
                        goodsChooseDataBase.setTitle(infoSingle.getString("name"));
                        goodsChooseDataBase.save();
                    }
                    //展示在界面
                    ReadSqLite();
                } else if (code == 0) {
                    Toast.makeText(goodsgroup_edit.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(goodsgroup_edit.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditGoodsGroup(JSONObject object) {
        try {
            if (object.getString("code_name").equals("EditGoodsGroup")) {
                int code = object.getInt("code");
                if (code == 1) {
                    ShowToast("编辑成功");
                    // On success the screen closes. The local tables are left as they are, and the
                    // next onCreate clears them.
                    finish();
                } else if (code == 0) {
                    Toast.makeText(goodsgroup_edit.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(goodsgroup_edit.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsGroupDelete(JSONObject object) {
        try {
            if (object.getString("code_name").equals("GoodsGroupDelete")) {
                int code = object.getInt("code");
                if (code == 1) {
                    ShowToast("删除成功");
                    // Closes the screen once the server confirms the group was deleted.
                    finish();
                } else if (code == 0) {
                    Toast.makeText(goodsgroup_edit.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(goodsgroup_edit.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsGroupScan(JSONObject object) {
        try {
            if (object.getString("code_name").equals("GoodsGroupScan")) {
                int code = object.getInt("code");
                if (code == 1) {
                    //查询本地商品库，是否存在同一个商品
                    JSONObject data = object.getJSONObject("data");
                    //判断是否有重复商品
                    List<GoodsGroupGoodsChooseDataBase> sameGoods = LitePal.where("goods_id = ?", String.valueOf(data.getInt("id"))).find(GoodsGroupGoodsChooseDataBase.class);
                    if (sameGoods.size() != 0) {
                        ShowToast("已存在该商品请勿重复扫码");
                    } else {
                        //创建单条商品
                        GoodsGroupGoodsChooseDataBase goodsGroupGoodsChooseDataBase = new GoodsGroupGoodsChooseDataBase();
                        // The new row is only built in memory at this point. It is saved only if
                        // the user confirms the dialog, so cancelling leaves the table unchanged.
                        goodsGroupGoodsChooseDataBase.setGoods_id(data.getInt("id"));
                        goodsGroupGoodsChooseDataBase.setImageShow(data.getString("image"));
                        goodsGroupGoodsChooseDataBase.setPrice(data.getLong("price"));
                        goodsGroupGoodsChooseDataBase.setTitle(data.getString("title"));
                        goodsGroupGoodsChooseDataBase.setUnit(data.getString("unit"));
                        goodsGroupGoodsChooseDataBase.setNum(1);
                        goodsGroupGoodsChooseDataBase.setChoose(1);

                        GoodScanDialog3 scanDialog = new GoodScanDialog3(this, R.style.CommonDialog);
                        scanDialog.setTitle("(" + goodsGroupGoodsChooseDataBase.getUnit() + ")" + goodsGroupGoodsChooseDataBase.getTitle());
                        // The stored long price is converted back for display with
                        // Count_Servise.LongToDoubleDivisionHundred.
                        scanDialog.setPrice(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(goodsGroupGoodsChooseDataBase.getPrice())));
                        // Stock appears only in the dialog and is not stored in the row.
                        scanDialog.setStock(String.valueOf(data.getDouble("stock")));
                        scanDialog.setImg(goodsGroupGoodsChooseDataBase.getImageShow());
                        scanDialog.setCancel("取消", new GoodScanDialog3.OnCancelListener() {
                            @Override
                            public void onCancel(Dialog mdialog) {
                                scanDialog.dismiss();
                            }
                        });
                        scanDialog.setConfirm("确认", new GoodScanDialog3.OnConfirmListener() {
                            @Override
                            public void onConfirm(Dialog mdialog) {
                                // Saves the scanned goods and redraws, which adds the new row to
                                // the list.
                                goodsGroupGoodsChooseDataBase.save();
                                ReadSqLite();

                                scanDialog.dismiss();
                            }
                        });

                        scanDialog.show();
                    }

                } else if (code == 0) {
                    Toast.makeText(goodsgroup_edit.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(goodsgroup_edit.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list and the customer label entirely from the tables. Every change in this
     * screen ends with this call.
     */
    private void ReadSqLite() {
        list.clear();
        // This first notify tells the adapter the list is empty before it is refilled.
        mGoodsGroupCreatAdapter.notifyDataSetChanged();
        List<GoodsGroupGoodsChooseDataBase> all_goods = LitePal.findAll(GoodsGroupGoodsChooseDataBase.class);
        list.addAll(all_goods);
        mGoodsGroupCreatAdapter.notifyDataSetChanged();

        List<CustomerLevelDataBase> all_level = LitePal.findAll(CustomerLevelDataBase.class);
        List<CustomerBean> all_customer = LitePal.findAll(CustomerBean.class);
        // The label shows "查看已选" in blue when at least one level or customer row exists, and "请选择"
        // in grey otherwise.
        if (all_customer.size() > 0 || all_level.size() > 0) {
            tv_customer.setText("查看已选");
            tv_customer.setTextColor(Color.parseColor("#4078F4"));
        } else {
            tv_customer.setText("请选择");
            tv_customer.setTextColor(Color.parseColor("#999999"));
        }
    }
}

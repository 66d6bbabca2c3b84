/*
 * Collects the goods for one customer's tea-deposit record and submits them to the server. The
 * goods are kept in the LitePal table CunChaGoodsList, which is emptied when the screen is
 * created. Rows are added by scanning a code or through a separate goods-picking route. They
 * change through the +/-, typed-quantity and swipe-delete callbacks, each of which writes to the
 * table and then calls readSQLite to rebuild the in-memory list. Server replies and the chosen
 * customer arrive as JSONObject events on EventBus, and each subscriber checks a key in the event
 * to decide whether the event is meant for it. Saving reads the table, builds a JSON array and
 * sends it with the customer id, a timestamp and the stored token.
 */
package com.example.moudle_shouye;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.CunChaAdapter.CunChaAddMainAdapter;
import com.example.moudle_shouye.database.CunChaGoodsList;
import com.obvidex.lib_base.tools.DataUtils;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.obvidex.lib_base.tools.DoubleMath;
import com.obvidex.lib_icon.Dialog.DoubleNumbersChangeDialog;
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

public class shouye_cuncha_creat_main extends BaseActivity implements View.OnClickListener {

    private TextView tv_memberNameType;//顾客名称和等级
    private RelativeLayout bt_memberNameLevel;//顾客选择按钮
    private TextView tv_Operator;//操作员
    private SwipeRecyclerView mCunChaAddMainRecycleView;//选择的商品列表
    private Button bt_baocun;//保存按钮
    /**
     * Read from SharedPreferences "data" in onCreate; it is null if nothing was stored, and is
     * passed unchanged to each server call.
     */
    private String Token;

    private ImageView img_tianjia;
    private RelativeLayout bt_choosegoods;

    /**
     * Mirror of the CunChaGoodsList table, refilled by readSQLite; the adapter below holds this
     * same ArrayList, so it must be changed in place rather than reassigned.
     */
    private ArrayList<CunChaGoodsList> list = new ArrayList<>();//从数据库取出来的存茶商品列表
    /**
     * Created at field initialisation with the list reference, before onCreate runs.
     */
    private CunChaAddMainAdapter mCunChaAddMainAdapter = new CunChaAddMainAdapter(this, list);
    private ImageView img_saoma;
    private RecyclerViewNoBugLinearLayoutManager LayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);

    /**
     * Matched in onActivityResult to tell the scanner's result apart from other results.
     */
    private static final int REQUEST_CODE_SCAN = 111;//扫码结果

    /**
     * Stays 0 until onCustomer receives a customer_main event; saving refuses while it is 0.
     */
    private int customer_id;//顾客id
    /**
     * Filled from DataUtils.getTime() on each save attempt and sent with the goods.
     */
    private long created_at = 0;//创建时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_cuncha_creat_main);
        // Registered before Wode_Top_Msg is requested below, so that its reply has a subscriber to
        // reach.
        EventBus.getDefault().register(this);
        setTitle("存取服务");
        //取出Token
        SharedPreferences spf = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = spf.getString("Token", null);

        initView();

        // Opening the database and then deleting all rows means each new instance of this screen
        // starts with no goods.
        Connector.getDatabase();//初始化数据库
        LitePal.deleteAll(CunChaGoodsList.class);//清空表
        // Requests the operator's profile; the reply fills tv_Operator in onWode_Top_Msg.
        Wode_Servise.Wode_Top_Msg(this, Token);//显示个人信息
    }

    private void initView() {
        tv_memberNameType = (TextView) findViewById(R.id.tv_memberNameType);//顾客名称和等级
        bt_memberNameLevel = (RelativeLayout) findViewById(R.id.bt_memberNameLevel);//顾客选择按钮
        bt_memberNameLevel.setOnClickListener(this);
        tv_Operator = (TextView) findViewById(R.id.tv_Operator);//操作员
        mCunChaAddMainRecycleView = (SwipeRecyclerView) findViewById(R.id.mRecyclerView);//选择的商品列表

        bt_baocun = (Button) findViewById(R.id.bt_baocun);//保存按钮
        bt_baocun.setOnClickListener(this);

        img_tianjia = (ImageView) findViewById(R.id.img_tianjia);
        img_tianjia.setOnClickListener(this);
        img_saoma = (ImageView) findViewById(R.id.img_saoma);
        img_saoma.setOnClickListener(this);
        bt_choosegoods = (RelativeLayout) findViewById(R.id.bt_choosegoods);
        bt_choosegoods.setOnClickListener(this);


        // Gives each row one right-side menu item, so menu index 0 in the click listener is always
        // delete.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(shouye_cuncha_creat_main.this)
                        .setText("删除") // 文字。
                        .setTextSize(16)
                        .setTextColor(Color.parseColor("#ffffff")) // 文字颜色。
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT) // 菜单高度。
                        .setWidth(200)//宽度
                        .setBackgroundColor(Color.parseColor("#FA5757"));

                // 在Item右侧添加一个菜单。
                rightMenu.addMenuItem(deleteItem);
            }
        };
        mCunChaAddMainRecycleView.setSwipeMenuCreator(mSwipeMenuCreator);

        // 菜单点击监听。
        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。

                // getPosition() here is the index of the menu item, not of the row; the row index
                // is the position parameter.
                if (menuBridge.getPosition() == 0) {//第一个菜单项：删除
                    // Deletes by goods_id, so every table row with that id goes; onCheckout_Scan
                    // refuses duplicate ids, which normally keeps it to one row.
                    LitePal.deleteAll(CunChaGoodsList.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                    readSQLite();//查询列表并刷新
                }
            }
        };
        mCunChaAddMainRecycleView.setOnItemMenuClickListener(mItemMenuClickListener);


        mCunChaAddMainRecycleView.setAdapter(mCunChaAddMainAdapter);
        mCunChaAddMainRecycleView.setLayoutManager(LayoutManager);


        //接口回调，实现“+”
        mCunChaAddMainAdapter.setOnItemAddListener(new CunChaAddMainAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(int position) {
                // The +1 is written to the table by goods_id, not to the list item, and the list
                // is then reloaded; for example, num 2.5 becomes 3.5.
                ContentValues values = new ContentValues();
                values.put("num", DoubleMath.add(list.get(position).getNum(), (double) 1));//数量加1
                LitePal.updateAll(CunChaGoodsList.class, values,
                        "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                readSQLite();//查询列表并刷新
            }
        });

        //接口回调，实现“-”
        mCunChaAddMainAdapter.setOnItemCutListener(new CunChaAddMainAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int position) {
                // If the comparison with 1 gives zero or less, the row is removed instead of
                // dropping to zero or below; otherwise one is subtracted, so 3.0 becomes 2.0.
                if (DoubleMath.Comparison(list.get(position).getNum(), 1) <= 0) {//如果数值小等于1，则删除
                    LitePal.deleteAll(CunChaGoodsList.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                } else {
                    ContentValues values = new ContentValues();
                    values.put("num", DoubleMath.sub(list.get(position).getNum(), 1));
                    LitePal.updateAll(CunChaGoodsList.class, values,
                            "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                }
                readSQLite();//查询列表并刷新
            }
        });

        //接口回调，实现数量-手动输入
        mCunChaAddMainAdapter.setOnItemNumChangeListener(new CunChaAddMainAdapter.OnItemNumChangeListener() {
            @Override
            public void onNumChangeClick(int position) {
                // The typed quantity comes back as a double in onConfirm; the position of the row
                // is captured from the enclosing callback.
                DoubleNumbersChangeDialog edioDialog = new DoubleNumbersChangeDialog(shouye_cuncha_creat_main.this,
                        R.style.CommonDialog);
                edioDialog.setTitle("修改数量");
                edioDialog.setMessage("请输入修改的数量");
                edioDialog.setHint("请输入修改的数量");
                edioDialog.setCancel("取消", new DoubleNumbersChangeDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                edioDialog.setConfirm("确定", new DoubleNumbersChangeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(double num, Dialog dialog) {
                        // An entered value of 0 deletes the row; any other value is stored as the
                        // new num without further checks.
                        if (DoubleMath.sub(num, 0) == 0) {//如果为0，则删除
                            LitePal.deleteAll(CunChaGoodsList.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                        } else {
                            ContentValues values = new ContentValues();
                            values.put("num", num);
                            LitePal.updateAll(CunChaGoodsList.class, values,
                                    "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                        }
                        readSQLite();//查询列表并刷新
                        // Dismissed after the table update and refresh, so the list already shows
                        // the new quantity when the dialog closes.
                        dialog.dismiss();
                    }
                });
                edioDialog.show();
            }
        });



    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_memberNameLevel) {
            // Opens the customer route tagged with this screen's name; the selection comes back
            // through onCustomer.
            ARouter.getInstance().build("/customer/main").withString("WhereCome", "shouye_cuncha_creat_main").navigation();
        } else if (id == R.id.bt_baocun) {
            JSONArray goods = new JSONArray();//商品数组
            // The table is the source for the upload, not the in-memory list.
            List<CunChaGoodsList> list2 = LitePal.findAll(CunChaGoodsList.class);//取出数据库的商品列表，并判空
            if (list2.size() == 0) {
                Toast.makeText(this, "尚未添加商品", Toast.LENGTH_SHORT).show();
            } else {
                // The timestamp is taken before the customer check, so it is also set on attempts
                // that fail for a missing customer.
                created_at = Long.parseLong(DataUtils.getTime());//获取当前时间戳
                if (customer_id == 0) {
                    Toast.makeText(this, "尚未选择顾客", Toast.LENGTH_SHORT).show();

                } else {
                    // Each stored row becomes one object with id, name, image, num, sn and price,
                    // placed at the same index i in the array.
                    for (int i = 0; i < list2.size(); i++) {//把存茶服务里的数据整合成JSONArray
                        CunChaGoodsList goods1 = list2.get(i);
                        JSONObject goodsList = new JSONObject();
                        try {
                            goodsList.put("id", goods1.getGoods_id());
                            goodsList.put("name", goods1.getTitle());
                            goodsList.put("image", goods1.getImage());
                            goodsList.put("num", goods1.getNum());
                            goodsList.put("sn", goods1.getSn());
                            goodsList.put("price", goods1.getPrice());
                            goods.put(i, goodsList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    //调用添加
                    Home_Servise.CunCha_Add(this, customer_id, created_at, goods, Token);

                }
            }

        } else if (id == R.id.img_tianjia) {
            // The "+" icon and the choose-goods row both open the same selection route.
            ARouter.getInstance().build("/shouye/cuncha/creat/xuanze")
                    .navigation();
        } else if (id == R.id.bt_choosegoods) {
            ARouter.getInstance().build("/shouye/cuncha/creat/xuanze")
                    .navigation();

        } else if (id == R.id.img_saoma) {
            // Starts the scanner for a result; the decoded text is handled in onActivityResult.
            Intent intent = new Intent(this, CaptureActivity.class);
            //ZxingConfig是扫码配置类
            ZxingConfig config = new ZxingConfig();
            // With full-screen scan turned off, only codes inside the scan frame are read.
            config.setFullScreenScan(false);//是否全屏扫描，设为false则只会在扫描框中扫描
            intent.putExtra("zxingConfig", config);
            startActivityForResult(intent, REQUEST_CODE_SCAN);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled scan, another request code or a missing Intent is ignored.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK && null != data) {
            // The decoded text is sent to the server for lookup; the product comes back through
            // onCheckout_Scan.
            Home_Servise.Checkout_Scan(this, data.getStringExtra("codedContent"), Token);
        }

    }

    /**
     * Rebuilds the list from the table after any change; clear and addAll keep the same ArrayList
     * object that the adapter reads.
     */
    private void readSQLite() {
        list.clear();
        mCunChaAddMainAdapter.notifyDataSetChanged();
        List<CunChaGoodsList> goodsList = LitePal.findAll(CunChaGoodsList.class);
        list.addAll(goodsList);
        mCunChaAddMainAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so this destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);//解除订阅
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the table when the activity comes back to the foreground, so rows saved while it
        // was stopped are shown.
        readSQLite();
    }

    //存茶结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCunCha_Add(JSONObject jsonObject) {
        try {
            // All four JSONObject subscribers receive every posted JSONObject, so this one acts
            // only on code_name CunCha_Add; an event without code_name throws and reaches the
            // catch.
            if (jsonObject.getString("code_name").equals("CunCha_Add")) {
                int code = jsonObject.getInt("code");
                // Code 1 closes the screen; 0 shows the server's msg; 404 is treated as no
                // network; any other code is passed to User_Servise.
                if (code == 1) {
                    Toast.makeText(this, "存茶成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();

                } else {
                    //调用工具类，处理各个code码所需要的动作
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //捕获回调[顶部主要信息]
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWode_Top_Msg(JSONObject jsonObject) {
        try {
            // Reacts only to the profile reply requested in onCreate.
            if (jsonObject.getString("code_name").equals("Wode_Top_Msg")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    // Shows the logged-in user's realname as the operator.
                    tv_Operator.setText(jsonObject1.getString("realname"));//操作员姓名

                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                } else if (code == 404) {
                    Toast.makeText(this, "网络请求错误", Toast.LENGTH_SHORT).show();

                } else {
                    //调用工具类，处理各个code码所需要的动作
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //接收扫码数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckout_Scan(JSONObject jsonObject) {
        try {
            // Reacts only to the reply to the scan lookup sent from onActivityResult.
            if (jsonObject.getString("code_name").equals("Checkout_Scan")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    CunChaGoodsList item = new CunChaGoodsList();

                    //判断是否重复扫码
                    List<CunChaGoodsList> cunChaGoodsLists = LitePal.where("goods_id = ?", String.valueOf(jsonObject1.getInt("id"))).find(CunChaGoodsList.class);
                    if (cunChaGoodsLists.size() != 0) {
                        Toast.makeText(this, "该商品已存在，请勿重复扫码添加",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        item.setGoods_id(jsonObject1.getInt("id"));//id
                        item.setTitle(jsonObject1.getString("title"));
                        item.setStock(jsonObject1.getDouble("stock"));
                        // Price is read with getInt, so the stored price is a whole number.
                        item.setPrice(jsonObject1.getInt("price"));
                        item.setSn(jsonObject1.getString("sn"));
                        // A newly scanned product starts with quantity 1.0.
                        item.setNum(1.0);
                        item.setImage(jsonObject1.getString("image"));
                        item.setUnit(jsonObject1.getString("unit"));
                        // The row is written to the table first, and readSQLite then pulls it into
                        // the list.
                        item.save();

                        readSQLite();
                    }

                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();

                } else {
                    //调用工具类，处理各个code码所需要的动作
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //顾客
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomer(JSONObject jsonObject) {
        try {
            // Events without a WhereCome key, such as the server replies above, throw here and are
            // only printed in the catch.
            if (jsonObject.getString("WhereCome").equals("customer_main")) {
                //顾客名称
                customer_id = jsonObject.getInt("memberId");//客户ID
                //顾客类型
                if (jsonObject.getInt("cate") == 1) {
                    // cate 1 marks the customer as a member and cate 2 as a distributor; the key
                    // is read as memberlName, spelled as the sender uses it.
                    tv_memberNameType.setText(jsonObject.getString("memberlName") + "（会员）");

                } else if (jsonObject.getInt("cate") == 2) {
                    tv_memberNameType.setText(jsonObject.getString("memberlName") + "（分销商）");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}

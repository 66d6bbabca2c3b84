/*
 * Builds one tea-room package from a cover image, chosen goods, start and end times, a
 * whole-number duration and a set of rooms, and posts it through Wode_Servise.Meal_Creat. Goods
 * and rooms are not held only in memory. Each change writes to the LitePal tables
 * CheckOutGoodsDataBase and MealTeaRoomChooseList. readSQLite and TeaRoomShow then rebuild the
 * in-memory lists and adapters from those tables. Every network call goes through a service class
 * whose reply comes back as a JSONObject on EventBus. Every @Subscribe method here takes
 * JSONObject and so receives every such reply, which is why each one first filters on its
 * "code_name". onCreate empties both tables, so a visit starts with no goods and no rooms until
 * the user adds them.
 */
package com.lanmenix;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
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
import com.example.lib_database.CheckOut.CheckOutGoodsDataBase;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.obvidex.lib_base.tools.DoubleMath;
import com.obvidex.lib_icon.Dialog.DoubleNumbersChangeDialog;
import com.lanmenix.MealAdapter.MealTeaRoomChooseList;
import com.lanmenix.MealAdapter.TanCanYouHuiChaiShiMainAdapter;
import com.lanmenix.MealAdapter.TaoCanYouHuiCreatMealAdapter;
import com.lanmenix.MealAdapter.TaoCanYouHuiCreatMealRecycleView;
import com.lanmenix.MealAdapter.TeaRoomReservationAdapter;
import com.obvidex.lib_base.tools.CustomDatePicker;
import com.lanmenix.tools.DataUtils;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

/**
 * Implements View.OnClickListener so that a single onClick, dispatching on the view id, handles
 * every tappable view registered in initView.
 */
public class wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal extends BaseActivity implements View.OnClickListener {
    private ImageView img_image;
    private EditText et_title, et_meal_time, et_huodongjia;
    private TextView tv_storeName, tv_yuanjia, text_start_at, text_end_at;
    private ImageView img_tianjia, img_saoma;
    private ImageView img_strat_choose, img_end_choose;
    private RelativeLayout bt_roomChoose;
    private RelativeLayout bt_chooseGoods;
    private RelativeLayout bt_start_at;
    private RelativeLayout bt_end_at;
    private Button bt_baocun;
    private TaoCanYouHuiCreatMealRecycleView mTaoCanYouHuiCreatMealRecycleView;
    /**
     * In-memory copy of the CheckOutGoodsDataBase rows, refilled only by readSQLite. The goods
     * callbacks look up goods_id through list.get(position), so this list must match what the
     * adapter currently shows.
     */
    private ArrayList<CheckOutGoodsDataBase> list = new ArrayList<>();
    /**
     * The adapter holds this same list instance. Refreshing it therefore means clear/addAll on
     * list followed by notifyDataSetChanged; assigning a new list to the field would leave the
     * adapter on the old one.
     */
    private TaoCanYouHuiCreatMealAdapter mTaoCanYouHuiCreatMealAdapter = new TaoCanYouHuiCreatMealAdapter(this, list);
    private RecyclerViewNoBugLinearLayoutManager LayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
    private TeaRoomReservationAdapter mTeaRoomReservationAdapter;
    /**
     * Rows for the room-picker dialog. Each HashMap holds "norm" (String), "tearoom" (ArrayList of
     * MealTeaRoomChooseList) and "allcheck" (0 or 1). Pages are appended to it by
     * onTeaRoom_List_All.
     */
    private ArrayList<HashMap<String, Object>> list_first = new ArrayList<>();
    /**
     * Page index for the room list. It is reset to 1 when the dialog opens and on pull-to-refresh,
     * and is incremented on load-more.
     */
    private int pageNumTeaRoom = 1;
    private RecyclerView mIssuedRecycleView;
    private ImageView img_Issued;
    /**
     * Chosen rooms grouped by norm, with keys "norm" and "tearoom", rebuilt only by TeaRoomShow
     * from the table. NotNull refuses to save while it is empty, and the save branch reads every
     * tid out of it.
     */
    private ArrayList<HashMap<String, Object>> list_show = new ArrayList<>();
    private TanCanYouHuiChaiShiMainAdapter mTanCanYouHuiChaiShiMainAdapter = new TanCanYouHuiChaiShiMainAdapter(this, list_show);
    private String Token, storeNme;
    /**
     * Server-side path of the uploaded cover. It stays empty until onImagePost sees code 1, and
     * NotNull checks it first.
     */
    private String image = "";
    private File filePath;
    /**
     * Request code for the scanner activity. It must differ from 21, the picture-selector code, so
     * onActivityResult can tell the two results apart.
     */
    private static final int REQUEST_CODE_SCAN = 111;
    private String time;
    private String date;
    private CustomDatePicker timePicker;
    /**
     * Maps each goods_id, as a string key, to its quantity. It is replaced with a fresh object on
     * every save attempt.
     */
    private JSONObject jsonObject_Commodity = new JSONObject();
    private int start_at, end_at;
    private int storeId;
    /**
     * Sum of DoubleMath.mul(price, num) over every stored goods row. readSQLite recomputes it, it
     * is shown in tv_yuanjia after Count_Servise.LongToDoubleDivisionHundred, and it is sent as
     * the total alongside price_now.
     */
    private long price_all;
    /**
     * Single-element array passed unchanged to Meal_Creat; nothing in this class changes it.
     */
    private int[] level = {0};
    /**
     * Built anew on each save, one slot per room in list_show.
     */
    private int[] room_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal);
        // Registers before any service call can post a reply, so the @Subscribe methods receive
        // results. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setTitle("添加茶室套餐");
        SharedPreferences prefs1 = getSharedPreferences("data", Context.MODE_PRIVATE);
        // May be null if nothing was stored under "Token"; it is forwarded as is to every service
        // call.
        Token = prefs1.getString("Token", null);
        initView();
        //创建数据库
        Connector.getDatabase();
        // Clears rows left by an earlier visit; otherwise readSQLite and TeaRoomShow would list
        // them as part of this package. readSQLite is not called here, so the goods list stays
        // empty until the first edit or onRestart.
        LitePal.deleteAll(MealTeaRoomChooseList.class);
        LitePal.deleteAll(CheckOutGoodsDataBase.class);
    }

    /**
     * Binds every view, wires click handlers, and sets up both RecyclerViews and their item
     * callbacks. Every callback ends by re-reading the database, so the screen always reflects the
     * tables.
     */
    private void initView() {
        img_image = (ImageView) findViewById(R.id.img_image);
        img_image.setOnClickListener(this);
        et_title = (EditText) findViewById(R.id.et_title);
        et_title.setOnClickListener(this);
        tv_storeName = (TextView) findViewById(R.id.tv_storeName);
        tv_storeName.setOnClickListener(this);
        et_meal_time = (EditText) findViewById(R.id.et_meal_time);
        et_meal_time.setOnClickListener(this);
        mTaoCanYouHuiCreatMealRecycleView = (TaoCanYouHuiCreatMealRecycleView) findViewById(R.id.rv_recyclerview);
        tv_yuanjia = (TextView) findViewById(R.id.tv_yuanjia);
        et_huodongjia = (EditText) findViewById(R.id.et_huodongjia);
        et_huodongjia.setOnClickListener(this);
        text_start_at = (TextView) findViewById(R.id.text_start_at);
        img_strat_choose = (ImageView) findViewById(R.id.img_strat_choose);
        img_strat_choose.setOnClickListener(this);
        text_end_at = (TextView) findViewById(R.id.text_end_at);
        img_end_choose = (ImageView) findViewById(R.id.img_end_choose);
        img_end_choose.setOnClickListener(this);
        img_Issued = (ImageView) findViewById(R.id.img_Issued);
        img_Issued.setOnClickListener(this);
        mIssuedRecycleView = (RecyclerView) findViewById(R.id.issuedRecycleView);
        bt_baocun = (Button) findViewById(R.id.bt_baocun);
        bt_baocun.setOnClickListener(this);
        img_tianjia = (ImageView) findViewById(R.id.img_tianjia);
        img_tianjia.setOnClickListener(this);
        img_saoma = (ImageView) findViewById(R.id.img_saoma);
        img_saoma.setOnClickListener(this);
        bt_chooseGoods = (RelativeLayout) findViewById(R.id.bt_chooseGoods);
        bt_chooseGoods.setOnClickListener(this);
        bt_start_at = (RelativeLayout) findViewById(R.id.bt_start_at);
        bt_start_at.setOnClickListener(this);
        bt_end_at = findViewById(R.id.bt_end_at);
        bt_end_at.setOnClickListener(this);
        bt_roomChoose = (RelativeLayout) findViewById(R.id.bt_roomChoose);
        bt_roomChoose.setOnClickListener(this);
        //活动价输入过滤
        et_huodongjia.setFilters(new InputFilter[]{lengthFilter});
        //获取员工的StoreId
        storeId = Common_Servise.GetStoreId(this);
        //获取员工的Storename
        storeNme = Common_Servise.GetStoreName(this);
        // storeId is read alongside the name; it later scopes the room list request and is sent as
        // store_id on save.
        tv_storeName.setText(storeNme);

        //显示RecycleView
        mTaoCanYouHuiCreatMealRecycleView.setAdapter(mTaoCanYouHuiCreatMealAdapter);
        mTaoCanYouHuiCreatMealRecycleView.setLayoutManager(LayoutManager);
        mTaoCanYouHuiCreatMealRecycleView.setOnListItemClickListener(new TaoCanYouHuiCreatMealRecycleView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int position) {
            }
        });
        // Deletes every row with the tapped item's goods_id and then reloads. list.get(position)
        // is read before readSQLite clears list, which is why the delete comes first.
        mTaoCanYouHuiCreatMealRecycleView.setOnItemDeleteListener(new TaoCanYouHuiCreatMealRecycleView.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                LitePal.deleteAll(CheckOutGoodsDataBase.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                readSQLite();
            }
        });

        // Adds 1 to num through DoubleMath.add and writes it to all rows with that goods_id;
        // readSQLite then refreshes list, price_all and tv_yuanjia.
        mTaoCanYouHuiCreatMealAdapter.setOnItemAddListener(new TaoCanYouHuiCreatMealAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(int position) {
                ContentValues values = new ContentValues();
                values.put("num", DoubleMath.add(list.get(position).getNum(), 1));
                LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                readSQLite();
            }
        });
        mTaoCanYouHuiCreatMealAdapter.setOnItemCutListener(new TaoCanYouHuiCreatMealAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int position) {
                // If one fewer would be 0 or below, the row is removed instead of stored with a
                // zero quantity. For example, num 1 gives 0 and the row is deleted, while num 3
                // becomes 2.
                if (DoubleMath.sub(list.get(position).getNum(), 1) <= 0) {
                    LitePal.deleteAll(CheckOutGoodsDataBase.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                } else {
                    ContentValues values = new ContentValues();
                    values.put("num", DoubleMath.sub(list.get(position).getNum(), 1));
                    LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                }
                readSQLite();
            }
        });
        mTaoCanYouHuiCreatMealAdapter.setOnItemNumChangeListener(new TaoCanYouHuiCreatMealAdapter.OnItemNumChangeListener() {
            @Override
            public void onNumChangeClick(int position) {
                // Opens a dialog for typing a quantity directly. The confirm callback chooses
                // among delete, insert and update, depending on the entered number and whether the
                // row still exists in the table.
                DoubleNumbersChangeDialog dialog = new DoubleNumbersChangeDialog(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, com.obvidex.lib_base.R.style.CommonDialog);
                /**
                 * Dialog属性设置
                 */
                dialog.setTitle("修改商品数量");
                dialog.setMessage("请输入需要修改的商品数量");
                dialog.setHint("请输入需要修改的商品数量");
                /**
                 * Cancel
                 */
                dialog.setCancel("取消", new DoubleNumbersChangeDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                /**
                 * Confirm
                 */
                dialog.setConfirm("确定", new DoubleNumbersChangeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(double num, Dialog dialog) {
                        //修改
                        if (DoubleMath.sub(num, 0) == 0) {
                            if (LitePal.where("goods_id = ?", String.valueOf(list.get(position).getGoods_id())).find(CheckOutGoodsDataBase.class).size() != 0) {
                                LitePal.deleteAll(CheckOutGoodsDataBase.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                            }
                        } else {
                            if (LitePal.where("goods_id = ?", String.valueOf(list.get(position).getGoods_id())).find(CheckOutGoodsDataBase.class).size() == 0) {
                                CheckOutGoodsDataBase mCheckOutGoodsDataBase = list.get(position);
                                mCheckOutGoodsDataBase.setNum(1);
                                mCheckOutGoodsDataBase.save();
                            } else {
                                ContentValues values = new ContentValues();
                                values.put("num", num);
                                LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                            }
                        }
                        // Reloads before dismissing, so the list and total are current when the
                        // dialog closes.
                        readSQLite();
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        //展示茶室
        mIssuedRecycleView.setAdapter(mTanCanYouHuiChaiShiMainAdapter);
        // Shows list_show, the chosen rooms grouped by norm, below the form.
        mIssuedRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // position selects the group in list_show and po selects the room within its "tearoom"
        // list. After the delete, TeaRoomShow regroups, so a group whose last room was removed
        // disappears.
        mTanCanYouHuiChaiShiMainAdapter.setOnItemDeleteListener(new TanCanYouHuiChaiShiMainAdapter.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int position, int po) {
                LitePal.deleteAll(MealTeaRoomChooseList.class, "tid = ?", String.valueOf(((List<MealTeaRoomChooseList>) list_show.get(position).get("tearoom")).get(po).getTid()));
                TeaRoomShow();
            }
        });
    }

    /**
     * Dispatches every click by view id. Goods, image and scan actions start other screens whose
     * results come back later. The save branch validates and then posts asynchronously.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_chooseGoods || id == R.id.img_tianjia) {
            // Opens the goods-selection route. When this activity comes back to the foreground,
            // onRestart calls readSQLite, so rows present in CheckOutGoodsDataBase at that point
            // appear in the list.
            ARouter.getInstance().build("/wode/yingxiaotuiguang/taocanyouhui/chashi/creat/xuanze").navigation();
        } else if (id == R.id.img_image) {
            // The 21 here is the request code matched by case 21 in onActivityResult.
            PictureSelector
                    .create(this, 21)
                    .selectPicture(true);
        } else if (id == R.id.bt_start_at) {
            // The picker is bounded from the current time up to DataUtils.pickerEndTime(). Its
            // result gets ":00" appended, giving the label a seconds field, and the save branch
            // later passes that label to DataUtils.dataOne.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            time = sdf.format(new Date());//当期日期
            date = time.split(" ")[0];
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            String nowTime =  sdf1.format(new Date(System.currentTimeMillis()));
            timePicker = new CustomDatePicker(this, "请选择时间", new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String time) {
                    text_start_at.setText(time + ":00");
                }
            }, nowTime, DataUtils.pickerEndTime());
            timePicker.showSpecificTime(true); // 显示时和分
            timePicker.setIsLoop(true); //允许循环滚动
            // Opens the picker preset to the current minute held in time.
            timePicker.show(time);
        } else if (id == R.id.bt_end_at) {
            // Same flow as the start-time branch, but the result goes to text_end_at.
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            time = sdf2.format(new Date());//当期日期
            date = time.split(" ")[0];
            SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
           String nowTime1 =  sdf3.format(new Date(System.currentTimeMillis()));
            timePicker = new CustomDatePicker(this, "请选择时间", new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String time) {
                    text_end_at.setText(time + ":00");
                }
            }, nowTime1, DataUtils.pickerEndTime());
            timePicker.showSpecificTime(true); // 显示时和分
            timePicker.setIsLoop(true); //允许循环滚动
            timePicker.show(time);
        } else if (id == R.id.bt_roomChoose) {
            // Room picker shown as a full-width bottom sheet with paged, pull-to-refresh loading.
            // Every check change is written straight to MealTeaRoomChooseList.
            final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_chashitaocan_creat, null);
            SwipeRecyclerView mSwipeRecyclerView = (SwipeRecyclerView) view.findViewById(R.id.mSwipeRecyclerView);
            SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.mSmartRefreshLayout);
            //开始工作
            mTeaRoomReservationAdapter = new TeaRoomReservationAdapter(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, list_first);
            // Clears and resets before the request so page 1 is not appended after rows from a
            // previous opening.
            list_first.clear();
            pageNumTeaRoom = 1;
            // Asynchronous request for 10 rooms per page; the rows are added in
            // onTeaRoom_List_All.
            Home_Servise.TeaRoom_List_All(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, storeId, 1, 10, Token);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            // Anchors the dialog to the bottom edge, removes decor padding and forces the window
            // to the full screen width.
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (WindowManager.LayoutParams.MATCH_PARENT);
            lp.horizontalMargin = 0;
            window.setAttributes(lp);
            window.getDecorView().setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
            window.setAttributes(lp);
            dialog.show();
            //显示RecycleView
            mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this));
            mSwipeRecyclerView.setAdapter(mTeaRoomReservationAdapter);
            //设置刷新和加载更多
            mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this));
            mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this));
            mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Refresh discards the loaded rows and asks for page 1 again. Check marks
                    // survive because onTeaRoom_List_All restores them from the table.
                    list_first.clear();
                    mTeaRoomReservationAdapter.notifyDataSetChanged();
                    pageNumTeaRoom = 1;
                    Home_Servise.TeaRoom_List_All(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, storeId, 1, 10, Token);
                    // The 1000 ms delay only ends the header animation; it is not tied to the
                    // reply arriving.
                    mSmartRefreshLayout.finishRefresh(1000);
                }
            });
            mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // The page number advances before the request and stays advanced whether or
                    // not that page returns rows.
                    pageNumTeaRoom++;
                    Home_Servise.TeaRoom_List_All(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, storeId, pageNumTeaRoom, 10, Token);
                    mSmartRefreshLayout.finishLoadMore(1000);
                }
            });
            mTeaRoomReservationAdapter.setOnItemCheckListener(new TeaRoomReservationAdapter.OnItemCheckListener() {
                @Override
                public void onCheckClick(int position, int po) {
                    // Whether the tid exists in the table decides the action: if absent, a new row
                    // copying every field with check 1 is saved; if present, all rows with that
                    // tid are deleted. The in-memory item's check is then set to match.
                    ArrayList<MealTeaRoomChooseList> TeaRoomList = (ArrayList<MealTeaRoomChooseList>) list_first.get(position).get("tearoom");
                    if (LitePal.where("tid = ?", String.valueOf(TeaRoomList.get(po).getTid())).find(MealTeaRoomChooseList.class).size() == 0) {
                        MealTeaRoomChooseList mTeaRoomChooseList = new MealTeaRoomChooseList();
                        mTeaRoomChooseList.setSid(TeaRoomList.get(po).getSid());
                        mTeaRoomChooseList.setCheck(1);
                        mTeaRoomChooseList.setReserve_status(TeaRoomList.get(po).getReserve_status());
                        mTeaRoomChooseList.setMid(TeaRoomList.get(po).getMid());
                        mTeaRoomChooseList.setName(TeaRoomList.get(po).getName());
                        mTeaRoomChooseList.setPrice(TeaRoomList.get(po).getPrice());
                        mTeaRoomChooseList.setPrice_vip(TeaRoomList.get(po).getPrice_vip());
                        mTeaRoomChooseList.setNorm(TeaRoomList.get(po).getNorm());
                        mTeaRoomChooseList.setRule(TeaRoomList.get(po).getRule());
                        mTeaRoomChooseList.setStatus(TeaRoomList.get(po).getStatus());
                        mTeaRoomChooseList.setTid(TeaRoomList.get(po).getTid());
                        mTeaRoomChooseList.save();
                        TeaRoomList.get(po).setCheck(1);
                    } else {
                        LitePal.deleteAll(MealTeaRoomChooseList.class, "tid=?", String.valueOf(TeaRoomList.get(po).getTid()));
                        TeaRoomList.get(po).setCheck(0);
                    }
                    list_first.get(position).put("tearoom", TeaRoomList);
                    // Order matters: recompute each group's allcheck from the new check values,
                    // redraw the dialog, then rebuild list_show from the table for the main
                    // screen.
                    TeaRoomAllCheck();
                    mTeaRoomReservationAdapter.notifyDataSetChanged();
                    TeaRoomShow();
                }
            });
            mTeaRoomReservationAdapter.setOnItemAllCheckListener(new TeaRoomReservationAdapter.OnItemAllCheckListener() {
                @Override
                public void onAllCheckClick(int position) {
                    // allcheck is stored as an Integer, so it is compared through String.valueOf.
                    // A value of 1 unchecks the group and deletes every room's row. A value of 0
                    // checks the group and saves only the tids not yet in the table, so no
                    // duplicate rows are created.
                    if (String.valueOf(list_first.get(position).get("allcheck")).equals("1")) {
                        list_first.get(position).put("allcheck", 0);
                        ArrayList<MealTeaRoomChooseList> mList = (ArrayList<MealTeaRoomChooseList>) list_first.get(position).get("tearoom");
                        for (int j = 0; j < mList.size(); j++) {
                            mList.get(j).setCheck(0);
                            LitePal.deleteAll(MealTeaRoomChooseList.class, "tid=?", String.valueOf(mList.get(j).getTid()));
                        }
                        list_first.get(position).put("tearoom", mList);
                    } else if (String.valueOf(list_first.get(position).get("allcheck")).equals("0")) {
                        list_first.get(position).put("allcheck", 1);
                        ArrayList<MealTeaRoomChooseList> mList = (ArrayList<MealTeaRoomChooseList>) list_first.get(position).get("tearoom");
                        for (int j = 0; j < mList.size(); j++) {
                            mList.get(j).setCheck(1);
                            if (LitePal.where("tid = ?", String.valueOf(mList.get(j).getTid())).find(MealTeaRoomChooseList.class).size() == 0) {
                                MealTeaRoomChooseList mTeaRoomChooseList = new MealTeaRoomChooseList();
                                mTeaRoomChooseList.setSid(mList.get(j).getSid());
                                mTeaRoomChooseList.setCheck(1);
                                mTeaRoomChooseList.setReserve_status(mList.get(j).getReserve_status());
                                mTeaRoomChooseList.setMid(mList.get(j).getMid());
                                mTeaRoomChooseList.setName(mList.get(j).getName());
                                mTeaRoomChooseList.setPrice(mList.get(j).getPrice());
                                mTeaRoomChooseList.setPrice_vip(mList.get(j).getPrice_vip());
                                mTeaRoomChooseList.setNorm(mList.get(j).getNorm());
                                mTeaRoomChooseList.setRule(mList.get(j).getRule());
                                mTeaRoomChooseList.setStatus(mList.get(j).getStatus());
                                mTeaRoomChooseList.setTid(mList.get(j).getTid());
                                mTeaRoomChooseList.save();
                            }
                        }
                        list_first.get(position).put("tearoom", mList);
                    }
                    TeaRoomAllCheck();
                    mTeaRoomReservationAdapter.notifyDataSetChanged();
                    TeaRoomShow();
                }
            });
        } else if (id == R.id.img_saoma) {
            //二维码扫码
            Intent intent = new Intent(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, CaptureActivity.class);
            // Starts the scanner in non-full-screen mode; the decoded text returns under
            // REQUEST_CODE_SCAN.
            ZxingConfig config = new ZxingConfig();
            config.setFullScreenScan(false);
            intent.putExtra("zxingConfig", config);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        } else if (id == R.id.bt_baocun) {
            // The permission check runs first. Because of &&, NotNull and its toasts only run when
            // GetOperatingAuth returns 1.
            if (Common_Servise.GetOperatingAuth(this, getString(R.string.title124)) == 1 && NotNull()) {
                //套餐名称
                String title = et_title.getText().toString().trim();
                //门店ID
                int store_id = storeId;
                //套餐价
                long price_now = Count_Servise.StringToLongMultiplyHundred(et_huodongjia.getText().toString().trim());
                List<CheckOutGoodsDataBase> dataBaseList = LitePal.findAll(CheckOutGoodsDataBase.class);
                // Reads the goods table directly instead of list, so the request matches what is
                // stored even if list has not been refreshed.
                if (dataBaseList.size() == 0) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, "尚未选择商品", Toast.LENGTH_SHORT).show();
                } else {
                    // Starts from an empty object so goods removed since a previous attempt are
                    // not sent. Rows sharing a goods_id collapse to one key, and the last one
                    // wins.
                    jsonObject_Commodity = new JSONObject();
                    for (int i = 0; i < dataBaseList.size(); i++) {
                        CheckOutGoodsDataBase database = dataBaseList.get(i);
                        try {
                            jsonObject_Commodity.put(String.valueOf(database.getGoods_id()), database.getNum());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    start_at = Integer.parseInt(DataUtils.dataOne(text_start_at.getText().toString().trim()));
                    end_at = Integer.parseInt(DataUtils.dataOne(text_end_at.getText().toString().trim()));
                    // Grows the array by one for each room across all groups, in group order. For
                    // example, groups holding 2 rooms and 1 room give three tids.
                    room_id = new int[0];
                    for (int i = 0; i < list_show.size(); i++) {
                        List<MealTeaRoomChooseList> TeaRoomList = (List<MealTeaRoomChooseList>) list_show.get(i).get("tearoom");
                        for (int j = 0; j < TeaRoomList.size(); j++) {
                            room_id = Arrays.copyOf(room_id, room_id.length + 1);
                            room_id[room_id.length - 1] = TeaRoomList.get(j).getTid();
                        }
                    }
                    //时长
                    int meal_time = Integer.parseInt(et_meal_time.getText().toString().trim()) * 60;
                    // The outcome arrives in onMeal_Creat, which closes the screen on success.
                    Wode_Servise.Meal_Creat(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, 2, title, store_id, "套", image, price_all, price_now, meal_time, level, jsonObject_Commodity, room_id, start_at, end_at, Token);
                }
            }
        }
    }

    /**
     * 限制内容
     */
    private boolean NotNull() {
        // Checks fields in a fixed order and toasts only the first failure. An empty tv_yuanjia
        // counts as "no goods" because readSQLite blanks it when the goods table is empty. The
        // room check comes before the end-time check.
        if (image == null || image.equals("")) {
            Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, "请选择套餐图片", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(et_title.getText().toString().trim())) {
            Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, "套餐名称不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(tv_yuanjia.getText().toString().trim())) {
            Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, "请选择套餐商品", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(et_huodongjia.getText().toString().trim())) {
            Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, "请输入套餐价", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(text_start_at.getText().toString().trim())) {
            Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, "请选择开始时间", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(et_meal_time.getText().toString().trim())) {
            Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, "请输入免费时长", Toast.LENGTH_SHORT).show();
            return false;
        } else if (list_show.size() == 0) {
            Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, "请选择使用茶室", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(text_end_at.getText().toString().trim())) {
            Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, "请选择结束时间", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // This must stay equal to the code passed to PictureSelector.create. A cropped image
            // is read from its path, otherwise copied from its Uri. The upload result arrives in
            // onImagePost.
            case 21:
                //套餐图片
                if (data != null) {
                    // The picture result is read only when data is non-null; a cropped result uses
                    // its file path, and otherwise the Uri is copied into the cache.
                    PictureBean pictureBean = data.getParcelableExtra("picture_result");
                    if (pictureBean.isCut()) {
                        //裁切图片路径
                        filePath = new File(pictureBean.getPath());
                    } else {
                        //图片路径
                        filePath = Common_Servise.copyUriToCache(this, pictureBean.getUri());
                    }
                    // The upload is asynchronous. image stays unchanged until onImagePost receives
                    // code 1, so saving remains blocked while an upload is pending.
                    Common_Servise.ImagePost(this, filePath);
                }
                break;
            case REQUEST_CODE_SCAN:
                // Only a successful scan with data is used. The decoded text is sent to
                // Checkout_Scan, and onCheckout_Scan adds the matching goods row.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String content = data.getStringExtra("codedContent");
                        Home_Servise.Checkout_Scan(this, content, Token);
                    }
                }
                break;
        }
    }

    /**
     * 读取数据库商品
     */
    private void readSQLite() {
        // Rebuilds the goods list and total from the table, which is the source of truth. Every
        // goods edit, scan and return to the screen ends here.
        List<CheckOutGoodsDataBase> dataBaseList = LitePal.findAll(CheckOutGoodsDataBase.class);
        if (dataBaseList.size() == 0) {
            tv_yuanjia.setText("");
            list.clear();
            mTaoCanYouHuiCreatMealAdapter.notifyDataSetChanged();
        } else {
            // Reset only when rows exist. In the empty branch, price_all keeps its last value, but
            // tv_yuanjia is blanked, so NotNull stops a save.
            price_all = 0;
            list.clear();
            mTaoCanYouHuiCreatMealAdapter.notifyDataSetChanged();
            list.addAll(dataBaseList);
            for (int i = 0; i < dataBaseList.size(); i++) {
                CheckOutGoodsDataBase database = dataBaseList.get(i);
                // Each row adds DoubleMath.mul(price, num) into the long total, and the total is
                // displayed once the loop ends.
                price_all += DoubleMath.mul(database.getPrice(), database.getNum());
            }
            mTaoCanYouHuiCreatMealAdapter.notifyDataSetChanged();
            tv_yuanjia.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(price_all)));
        }
    }

    /**
     * For each group, sets allcheck to 0 at the first unchecked room, or to 1 when the loop
     * reaches the last room with all of them checked. For example, checks [1,0,1] stop at index 1
     * and give 0, while [1,1] reach the last index and give 1. A group with an empty "tearoom"
     * list keeps its previous allcheck.
     */
    private void TeaRoomAllCheck() {
        for (int i = 0; i < list_first.size(); i++) {
            ArrayList<MealTeaRoomChooseList> mList = (ArrayList<MealTeaRoomChooseList>) list_first.get(i).get("tearoom");
            for (int j = 0; j < mList.size(); j++) {
                if (mList.get(j).getCheck() == 0) {
                    list_first.get(i).put("allcheck", 0);
                    break;
                } else if (j == mList.size() - 1) {
                    list_first.get(i).put("allcheck", 1);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters so replies arriving after this screen is destroyed are not delivered to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the screen returns to the foreground, picking up any goods rows written while
        // another screen was on top.
        readSQLite();
    }

    /**
     * Accepts only "ImagePost" replies. On code 1, the "show" URL is displayed with rounded
     * corners while "path" is kept for saving; code 0 toasts the server message, 404 toasts a
     * connection message, and any other code goes to UserCodeMsgToPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImagePost(JSONObject object) {
        try {
            if (object.getString("code_name").equals("ImagePost")) {
                int code = object.getInt("code");
                if (code == 1) {
                    Picasso.with(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this)
                            .load(object.getJSONObject("data").getString("show"))
                            .transform(new CircleCornerForm())
                            .fit()
                            .into(img_image);
                    image = object.getJSONObject("data").getString("path");
                } else if (code == 0) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, code, wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckout_Scan(JSONObject object) {
        try {
            if (object.getString("code_name").equals("Checkout_Scan")) {
                int code = object.getInt("code");
                if (code == 1) {
                    JSONObject jsonObject = object.getJSONObject("data");
                    CheckOutGoodsDataBase mCheckOutGoodsDataBase = new CheckOutGoodsDataBase();
                    // A goods id already in the table is refused with a toast, so scanning the
                    // same code twice never doubles a row. A new row starts at num 1 with the
                    // server's price as a long.
                    if (LitePal.where("goods_id = ?", String.valueOf(jsonObject.getInt("id"))).find(CheckOutGoodsDataBase.class).size() != 0) {
                        Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, "该商品已存在，请勿重复扫码添加", Toast.LENGTH_SHORT).show();
                    } else {
                        mCheckOutGoodsDataBase.setGoods_id((jsonObject.getInt("id")));
                        mCheckOutGoodsDataBase.setTitle(jsonObject.getString("title"));
                        mCheckOutGoodsDataBase.setStock((jsonObject.getInt("stock")));
                        mCheckOutGoodsDataBase.setPrice((jsonObject.getLong("price")));
                        mCheckOutGoodsDataBase.setNum(1);
                        mCheckOutGoodsDataBase.setImage(jsonObject.getString("image"));
                        mCheckOutGoodsDataBase.setUnit(jsonObject.getString("unit"));
                        mCheckOutGoodsDataBase.save();
                        readSQLite();
                    }
                } else if (code == 0) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, code, wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "data" is an array of arrays, and each inner array is one group of rooms; the group's norm
     * is taken from its first element. An empty inner array makes getJSONObject(0) throw a
     * JSONException, which the catch below handles, so later groups in that reply are not added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_List_All(JSONObject object) {
        try {
            if (object.getString("code_name").equals("TeaRoom_List_All")) {
                int code = object.getInt("code");
                if (code == 1) {
                    JSONArray ItemJsonArray = object.getJSONArray("data");
                    for (int i = 0; i < ItemJsonArray.length(); i++) {
                        HashMap<String, Object> mHashMap = new HashMap<>();
                        JSONArray jsonListArray = ItemJsonArray.getJSONArray(i);
                        mHashMap.put("norm", jsonListArray.getJSONObject(0).getString("norm"));
                        ArrayList<MealTeaRoomChooseList> mMealTeaRoomChooseListArrayList = new ArrayList<>();
                        JSONArray TeaRoomArray = ItemJsonArray.getJSONArray(i);
                        for (int j = 0; j < TeaRoomArray.length(); j++) {
                            JSONObject mJsonObject = TeaRoomArray.getJSONObject(j);
                            MealTeaRoomChooseList mTeaRoomChooseList = new MealTeaRoomChooseList();
                            mTeaRoomChooseList.setTid(mJsonObject.getInt("id"));
                            mTeaRoomChooseList.setStatus(mJsonObject.getInt("status"));
                            mTeaRoomChooseList.setRule(mJsonObject.getInt("rule"));
                            mTeaRoomChooseList.setNorm(mJsonObject.getString("norm"));
                            mTeaRoomChooseList.setPrice_vip(mJsonObject.getLong("price_vip"));
                            mTeaRoomChooseList.setPrice(mJsonObject.getLong("price"));
                            mTeaRoomChooseList.setName(mJsonObject.getString("name"));
                            mTeaRoomChooseList.setSid(mJsonObject.getInt("sid"));
                            mTeaRoomChooseList.setMid(mJsonObject.getInt("mid"));
                            mTeaRoomChooseList.setReserve_status(mJsonObject.getInt("reserve_status"));
                            // Check marks are restored from the table, so rooms chosen earlier
                            // still show as checked after reopening the dialog, refreshing or
                            // loading more.
                            if (LitePal.where("tid = ?", String.valueOf(mJsonObject.getInt("id"))).find(MealTeaRoomChooseList.class).size() == 0) {
                                mTeaRoomChooseList.setCheck(0);
                            } else {
                                mTeaRoomChooseList.setCheck(1);
                            }
                            mMealTeaRoomChooseListArrayList.add(mTeaRoomChooseList);
                        }
                        mHashMap.put("tearoom", mMealTeaRoomChooseListArrayList);
                        // 0 is only a placeholder; TeaRoomAllCheck below recomputes allcheck for
                        // every group in list_first once the page has been added.
                        mHashMap.put("allcheck", 0);
                        list_first.add(mHashMap);
                    }
                    TeaRoomAllCheck();
                    mTeaRoomReservationAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, code, wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds list_show from the table. It first collects the distinct norms with GROUP BY, then
     * queries the rooms for each norm, so every group holds only chosen rooms.
     */
    private void TeaRoomShow() {
        list_show.clear();
        //循环获取Norm
        String[] NormArray = new String[0];
        // The raw SQL names the table after the MealTeaRoomChooseList class, so it depends on
        // LitePal's naming of that model's table.
        Cursor c = LitePal.findBySQL("SELECT norm FROM MealTeaRoomChooseList GROUP BY norm");
        while (c.moveToNext()) {
            NormArray = Arrays.copyOf(NormArray, NormArray.length + 1);
            NormArray[NormArray.length - 1] = c.getString(0);
        }
        // Closes the cursor before the per-norm queries run.
        c.close();
        for (int i = 0; i < NormArray.length; i++) {
            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("norm", NormArray[i]);
            List<MealTeaRoomChooseList> TeaRoomList = LitePal.where("norm = ?", NormArray[i]).find(MealTeaRoomChooseList.class);
            mHashMap.put("tearoom", TeaRoomList);
            list_show.add(mHashMap);
        }
        mTanCanYouHuiChaiShiMainAdapter.notifyDataSetChanged();
    }

    /**
     * Accepts only "Meal_Creat" replies. Code 1 toasts and finishes the activity, which leads to
     * the unregister in onDestroy; other codes are handled the same way as in the handlers above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeal_Creat(JSONObject object) {
        try {
            if (object.getString("code_name").equals("Meal_Creat")) {
                int code = object.getInt("code");
                if (code == 1) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, "创建套餐成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code == 0) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this, code, wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

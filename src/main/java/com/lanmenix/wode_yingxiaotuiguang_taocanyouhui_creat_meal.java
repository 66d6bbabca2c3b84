/*
 * Builds a package offer from chosen goods, a typed price, an uploaded image, a start and end time
 * and chosen customer levels, then sends it with Wode_Servise.Normal_Meal_Creat. Goods are kept in
 * the LitePal CheckOutGoodsDataBase table, which onCreate empties; readSQLite copies that table
 * into list and sums price_all. Levels arrive from two Kehu_Servise queries as EventBus JSONObject
 * posts and are stored in the CreatMealLevelListDBHelper table with cate 1 or 2. A bottom dialog
 * flips each level's choose flag and rebuilds level_list_choose_show, which the save step reads.
 * Image upload, barcode lookup and package creation also answer through EventBus, and each
 * subscriber only acts on posts whose code_name matches it.
 */
package com.lanmenix;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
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
import com.alibaba.android.arouter.utils.TextUtils;
import com.example.lib_database.CheckOut.CheckOutGoodsDataBase;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.moudle_kehu.Kehu_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.obvidex.lib_base.tools.DoubleMath;
import com.obvidex.lib_icon.Dialog.DoubleNumbersChangeDialog;
import com.lanmenix.DBHelper.CreatMealLevelListDBHelper;
import com.lanmenix.MealAdapter.DiaologIssuedAdapter;
import com.lanmenix.MealAdapter.IssuedAdapter;
import com.lanmenix.MealAdapter.IssuedRecycleView;
import com.lanmenix.MealAdapter.TaoCanYouHuiCreatMealAdapter;
import com.lanmenix.MealAdapter.TaoCanYouHuiCreatMealRecycleView;
import com.lanmenix.database.CreatMealLevelList;
import com.obvidex.lib_base.tools.CustomDatePicker;
import com.lanmenix.tools.DataUtils;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;
import com.squareup.picasso.Picasso;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;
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
 * One onClick serves every view that registers this activity as its listener, and it branches on
 * the view id.
 */
public class wode_yingxiaotuiguang_taocanyouhui_creat_meal extends BaseActivity implements View.OnClickListener {

    private ImageView img_image;
    private RelativeLayout layout_ChosseGoods;
    private EditText tv_title;
    private TextView tv_storeName;
    private TaoCanYouHuiCreatMealRecycleView mTaoCanYouHuiCreatMealRecycleView;
    private ImageView img_tianjia;
    private ImageView img_saoma;
    private RelativeLayout bt_end_at;
    private RelativeLayout bt_start_at;
    private EditText et_huodongjia;
    /**
     * Shows the goods total that readSQLite writes. ConfirmCheck treats an empty text as meaning
     * no goods were chosen.
     */
    private TextView tv_yuanjia;
    /**
     * Holds the picked start time with ':00' appended. At save it goes through DataUtils.dataOne
     * and becomes the int start_at.
     */
    private TextView text_start_at;

    //时间选择
    private String time;
    /**
     * A new picker is built on every start or end tap. The callback of each picker writes only its
     * own text field.
     */
    private CustomDatePicker timePicker;
    private ImageView img_strat_choose;
    private ImageView img_end_choose;
    private TextView text_end_at;
    private Button bt_baocun;

    /**
     * Filled only at save time, from the two time texts.
     */
    private int start_at;
    private int end_at;

    private CreatMealLevelListDBHelper mLevelHelper;

    /**
     * In-memory copy of the LitePal goods table, passed to the goods adapter. readSQLite clears
     * and refills this same list object and then notifies the adapter.
     */
    private ArrayList<CheckOutGoodsDataBase> list = new ArrayList<>();
    private TaoCanYouHuiCreatMealAdapter mTaoCanYouHuiCreatMealAdapter = new TaoCanYouHuiCreatMealAdapter(wode_yingxiaotuiguang_taocanyouhui_creat_meal.this, list);
    private RecyclerViewNoBugLinearLayoutManager LayoutManager = new RecyclerViewNoBugLinearLayoutManager(wode_yingxiaotuiguang_taocanyouhui_creat_meal.this);

    //层级
    private RelativeLayout img_Issued;
    private IssuedRecycleView mIssuedRecycleView;
    //弹窗
    private ArrayList<HashMap<String, Object>> level_list_show = new ArrayList<>();
    private DiaologIssuedAdapter mDiaologIssuedAdapter = new DiaologIssuedAdapter(wode_yingxiaotuiguang_taocanyouhui_creat_meal.this, level_list_show);
    private RecyclerViewNoBugLinearLayoutManager level_LayoutManager = new RecyclerViewNoBugLinearLayoutManager(wode_yingxiaotuiguang_taocanyouhui_creat_meal.this);

    /**
     * Level rows of either category whose choose is 1. It is rebuilt after each toggle in the
     * dialog, trimmed by the delete callback, and read at save time to build level.
     */
    private ArrayList<HashMap<String, Object>> level_list_choose_show = new ArrayList<>();
    private IssuedAdapter mIssuedAdapter = new IssuedAdapter(wode_yingxiaotuiguang_taocanyouhui_creat_meal.this, level_list_choose_show);

    /**
     * Read from the data preferences in onCreate and sent with the scan lookup and the create
     * request. It is null if the key was never stored.
     */
    private String Token;
    /**
     * Store id and name from Common_Servise. The id goes with the create request and the name is
     * only displayed.
     */
    private int storeId;
    private String storeNme;

    /**
     * Request code for the scanner. The image picker uses the literal 21, and onActivityResult
     * tells the two apart by these values.
     */
    private static final int REQUEST_CODE_SCAN = 111;

    /**
     * Sum of price times num over the goods rows, recomputed by readSQLite and sent as the
     * original price. It keeps its last value when the table becomes empty, but ConfirmCheck then
     * blocks the save because tv_yuanjia is cleared.
     */
    private long price_all;
    /**
     * Server path of the uploaded image, set by onImagePost. ConfirmCheck refuses to save while it
     * is null.
     */
    private String image;

    /**
     * Replaced by a fresh object on each save and filled with goods_id to num pairs.
     */
    private JSONObject jsonObject_Commodity = new JSONObject();

    private int[] room_id = {0};
    /**
     * Ids of the chosen levels, rebuilt on each save from level_list_choose_show.
     */
    private int[] level;
    /**
     * File handed to the upload. It is either the cropped file or a cache copy of the original
     * picture.
     */
    private File filePath;
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_yingxiaotuiguang_taocanyouhui_creat_meal);
        EventBus.getDefault().register(this);
        setTitle("添加套餐");

        // Token is read before any request below can need it.
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        Token = sharedPreferences.getString("Token", null);
        // Views are bound first because tv_storeName is written further down.
        initView();
        //层级数据库创建
        mLevelHelper = CreatMealLevelListDBHelper.getInstance(this, 1);
        mLevelHelper.openReadLink();
        mLevelHelper.openWriteLink();

        //数据清空
        mLevelHelper.deleteAll();

        // Connector.getDatabase makes LitePal open or create its database before the deleteAll
        // below. Emptying the goods table means each visit starts with no goods, and later scans
        // and the goods picker add to an empty table.
        Connector.getDatabase();
        //清空数据里面的信息
        LitePal.deleteAll(CheckOutGoodsDataBase.class);

        // Must follow initView, since the name is put into tv_storeName right after.
        storeId = Common_Servise.GetStoreId(this);
        storeNme = Common_Servise.GetStoreName(this);
        tv_storeName.setText(storeNme);

        // Asks for the Huiyuan_Dengji levels with argument 1 and the Fenxiaoshang_Dengji levels
        // with argument 2. The replies reach the two Dengji subscribers, which insert rows with
        // cate 1 and cate 2. The level table was emptied just above, so these replies are its only
        // rows.
        Kehu_Servise.Kehu_Guanli_ChaXun_Huiyuan_Dengji(this, 1);
        Kehu_Servise.Kehu_Guanli_ChaXun_Fenxiaoshang_Dengji(this, 2);
    }

    /**
     * Binds the views, makes this activity the click listener and wires the goods list and the
     * chosen-level list. Each goods callback first writes the LitePal table and then calls
     * readSQLite, so list, the adapter and the total always follow the table.
     */
    private void initView() {

        img_image = findViewById(R.id.img_image);
        img_image.setOnClickListener(this);
        tv_title = findViewById(R.id.et_title);
        tv_storeName = findViewById(R.id.tv_storeName);
        mTaoCanYouHuiCreatMealRecycleView = findViewById(R.id.rv_recyclerview);

        tv_yuanjia = findViewById(R.id.tv_yuanjia);
        et_huodongjia = findViewById(R.id.et_huodongjia);

        text_start_at = findViewById(R.id.text_start_at);
        img_strat_choose = findViewById(R.id.img_strat_choose);
        img_strat_choose.setOnClickListener(this);

        text_end_at = findViewById(R.id.text_end_at);
        img_end_choose = findViewById(R.id.img_end_choose);
        img_end_choose.setOnClickListener(this);

        bt_baocun = findViewById(R.id.bt_baocun);
        bt_baocun.setOnClickListener(this);

        img_tianjia = findViewById(R.id.img_tianjia);
        img_tianjia.setOnClickListener(this);

        img_saoma = findViewById(R.id.img_saoma);
        img_saoma.setOnClickListener(this);

        //选择会员层级
        img_Issued = findViewById(R.id.img_Issued);
        img_Issued.setOnClickListener(this);
        //已选层级展示
        mIssuedRecycleView = findViewById(R.id.issuedRecycleView);

        //选择商品
        layout_ChosseGoods = findViewById(R.id.layout_ChosseGoods);
        layout_ChosseGoods.setOnClickListener(this);

        bt_end_at = findViewById(R.id.bt_end_at);
        bt_end_at.setOnClickListener(this);
        bt_start_at = findViewById(R.id.bt_start_at);
        bt_start_at.setOnClickListener(this);

        //限制金额输入长度
        InputFilter[] filters = {lengthFilter};
        et_huodongjia.setFilters(filters);

        //价格展示
        //设置适配器
        mTaoCanYouHuiCreatMealRecycleView.setAdapter(mTaoCanYouHuiCreatMealAdapter);
        //设置布局管理器
        mTaoCanYouHuiCreatMealRecycleView.setLayoutManager(LayoutManager);
        // Row taps on the goods list do nothing. Only the delete, add, cut and count callbacks
        // change data.
        mTaoCanYouHuiCreatMealRecycleView.setOnListItemClickListener(new TaoCanYouHuiCreatMealRecycleView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int position) {

            }
        });

        mTaoCanYouHuiCreatMealRecycleView.setOnItemDeleteListener(new TaoCanYouHuiCreatMealRecycleView.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int position) {

                // Deletes by goods_id, so every row with that id is removed, not only the one at
                // position.
                LitePal.deleteAll(CheckOutGoodsDataBase.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                readSQLite();

            }
        });

        mTaoCanYouHuiCreatMealAdapter.setOnItemAddListener(new TaoCanYouHuiCreatMealAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(int position) {
                ContentValues values = new ContentValues();
                // Adds one through DoubleMath.add, so num 2.0 becomes 3.0. The new value is
                // written to every row with the same goods_id.
                values.put("num", DoubleMath.add(list.get(position).getNum(), 1));
                LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                readSQLite();
            }
        });

        mTaoCanYouHuiCreatMealAdapter.setOnItemCutListener(new TaoCanYouHuiCreatMealAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int position) {
                // A count that would reach zero or below removes the row. Num 1 gives 0 and the
                // row is deleted, while num 2.5 is updated to 1.5.
                if (DoubleMath.sub(list.get(position).getNum(), 1) <= 0) {
                    LitePal.deleteAll(CheckOutGoodsDataBase.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                } else {
                    //更改模式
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

                // Opens a number dialog. The typed value replaces the count rather than being
                // added to it.
                final DoubleNumbersChangeDialog dialog = new DoubleNumbersChangeDialog(wode_yingxiaotuiguang_taocanyouhui_creat_meal.this, com.obvidex.lib_base.R.style.CommonDialog);
                dialog.setTitle("修改商品数量");
                dialog.setMessage("请输入需要修改的商品数量");
                dialog.setHint("请输入需要修改的商品数量");
                dialog.setCancel("取消", new DoubleNumbersChangeDialog.OnCancelListener() {

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });

                dialog.setConfirm("确定", new DoubleNumbersChangeDialog.OnConfirmListener() {

                    @Override
                    public void onConfirm(double numbers, Dialog dialog) {
                        // A typed 0 deletes the row, but only if it is still in the table.
                        if (DoubleMath.sub(numbers, 0) == 0) {
                            if (LitePal.where("goods_id = ?", String.valueOf(list.get(position).getGoods_id())).find(CheckOutGoodsDataBase.class).size() != 0) {
                                LitePal.deleteAll(CheckOutGoodsDataBase.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                            }
                        } else {
                            // If the row has left the table in the meantime, the in-memory object
                            // at position is saved back with num 1, not the typed number.
                            // Otherwise num is set to the typed value, for example 4.5.
                            if (LitePal.where("goods_id = ?", String.valueOf(list.get(position).getGoods_id())).find(CheckOutGoodsDataBase.class).size() == 0) {
                                CheckOutGoodsDataBase checkOutGoodsDataBase = list.get(position);
                                checkOutGoodsDataBase.setNum(1);
                                checkOutGoodsDataBase.save();
                            } else {
                                //更改模式
                                ContentValues values = new ContentValues();
                                values.put("num", numbers);
                                LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                            }
                        }
                        // Refreshes list and the total before the dialog closes, so the new count
                        // is shown at once.
                        readSQLite();
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        //层级展示
        //设置适配器
        mIssuedRecycleView.setAdapter(mIssuedAdapter);
        //设置布局管理器
        mIssuedRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // Taps on a chosen level do nothing. Only its delete button acts.
        mIssuedRecycleView.setOnListItemClickListener(new IssuedRecycleView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int position) {
            }
        });

        mIssuedRecycleView.setOnItemDeleteListener(new IssuedRecycleView.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                // Removing a chosen level also sets its choose to 0 in the level table. The dialog
                // then shows it unticked when rebuilt, and a later toggle of another row does not
                // bring it back, because the chosen list is rebuilt from rows with choose 1.
                mLevelHelper.openReadLink();
                mLevelHelper.openWriteLink();

                CreatMealLevelList issuedLevelList =
                        mLevelHelper.queryById(Integer.parseInt(String.valueOf(level_list_choose_show.get(position).get("id"))));
                issuedLevelList.choose = 0;
                mLevelHelper.update(issuedLevelList);
                // The map is removed only after the table update, because position must still
                // index level_list_choose_show when its id is read.
                level_list_choose_show.remove(position);
                mIssuedAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        if (viewId == R.id.img_image) {
            // 21 is the request code that the first case of onActivityResult waits for, where the
            // picked picture is uploaded.
            PictureSelector.create(this, 21).selectPicture(true);//true裁剪，false不裁剪
        } else if (viewId == R.id.bt_start_at) {
            // time is the preselected value. nowTime is the earliest time the picker allows, so
            // neither start nor end can be set in the past. The upper bound comes from
            // DataUtils.pickerEndTime().
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
            String nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis()));

            timePicker = new CustomDatePicker(this, "请选择时间", new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String time) { // 回调接口，获得选中的时间
                    // Appends ':00' as seconds to the picked value. The whole text is what
                    // ConfirmCheck tests for emptiness and what DataUtils.dataOne converts at
                    // save.
                    text_start_at.setText(time + ":00");
                }
            }, nowTime, DataUtils.pickerEndTime()); // 开始日期和结束日期

            timePicker.showSpecificTime(true); // 是否显示时分秒

            timePicker.setIsLoop(true); // 是否允许循环滚动

            // Opens the picker preselected at the current minute.
            timePicker.show(time);
        } else if (viewId == R.id.bt_end_at) {
            // Same setup as the start picker, but the result is written to text_end_at instead.
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
            String nowTime01 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis()));

            timePicker = new CustomDatePicker(this, "请选择时间", new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String time) { // 回调接口，获得选中的时间
                    // The ':00' suffix matches the start text, so both go through
                    // DataUtils.dataOne in the same form.
                    text_end_at.setText(time + ":00");
                }
            }, nowTime01, DataUtils.pickerEndTime()); // 开始日期和结束日期

            timePicker.showSpecificTime(true); // 是否显示时分秒

            timePicker.setIsLoop(true); // 是否允许循环滚动

            timePicker.show(time);
        } else if (viewId == R.id.img_Issued) {
            // Builds a new bottom-sheet level chooser on each tap. Every dialog instance reuses
            // level_list_show and mDiaologIssuedAdapter, so ticks are read back from the level
            // table rather than from the view.
            Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            //填充对话框的布局
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_yingxiaotuiguang_taocanyouhui_creat_issued, null);
            final TextView diaolog_text_huiyuan = inflate.findViewById(R.id.dialog_text_huiyuan);
            final TextView diaolog_text_fenxiaoshang = inflate.findViewById(R.id.dialog_text_fenxiaoshang);
            RecyclerView dialog_mIssuedRecycleView = inflate.findViewById(R.id.dialog_IssuedRecycleView);
            //将布局设置给Dialog
            dialog.setContentView(inflate);
            //获取当前Activity所在的窗体
            Window dialogWindow = dialog.getWindow();
            //设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM);
            //获得窗体的属性
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //窗口的宽度充满全屏
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Together with the zero padding and the screen-width minimum set below, this makes
            // the sheet span the full width.
            lp.horizontalMargin = (float) 0;
            //将属性设置给窗体
            dialogWindow.setAttributes(lp);
            //处理边框强制充满的问题
            dialogWindow.getDecorView().setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
            dialogWindow.setAttributes(lp);
            //显示对话框
            dialog.show();

            // The adapter field is shared with earlier dialogs, and its list is refilled below
            // after the dialog is shown.
            dialog_mIssuedRecycleView.setAdapter(mDiaologIssuedAdapter);
            dialog_mIssuedRecycleView.setLayoutManager(new LinearLayoutManager(inflate.getContext()));

            // The Huiyuan tab starts selected, matching the cate 1 rows loaded below.
            diaolog_text_huiyuan.setSelected(true);

            mLevelHelper.openWriteLink();
            mLevelHelper.openReadLink();
            // Cleared first so that reopening the dialog does not append a second copy of the
            // rows.
            level_list_show.clear();
            // The condition 1=1 filters out no rows. The cate filter is applied in the loop, and 1
            // is the Huiyuan tab.
            ArrayList<CreatMealLevelList> mQueryCateList = mLevelHelper.query("1=1");
            for (int i = 0; i < mQueryCateList.size(); i++) {
                if (mQueryCateList.get(i).cate == 1) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", mQueryCateList.get(i).id);
                    map.put("name", mQueryCateList.get(i).name);
                    map.put("num", mQueryCateList.get(i).num);
                    // choose is copied from the table, so ticks made in an earlier dialog are
                    // still shown.
                    map.put("choose", mQueryCateList.get(i).choose);
                    map.put("cate", mQueryCateList.get(i).cate);
                    map.put("is_show", mQueryCateList.get(i).is_show);
                    level_list_show.add(map);
                }
            }
            mDiaologIssuedAdapter.notifyDataSetChanged();

            // The Huiyuan tab selects itself, clears the other tab and rebuilds level_list_show
            // from the cate 1 rows.
            diaolog_text_huiyuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    diaolog_text_huiyuan.setSelected(true);
                    diaolog_text_fenxiaoshang.setSelected(false);
                    mLevelHelper.openWriteLink();
                    mLevelHelper.openReadLink();
                    level_list_show.clear();
                    ArrayList<CreatMealLevelList> mQueryCateList = mLevelHelper.query("1=1");
                    for (int i = 0; i < mQueryCateList.size(); i++) {
                        if (mQueryCateList.get(i).cate == 1) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("id", mQueryCateList.get(i).id);
                            map.put("name", mQueryCateList.get(i).name);
                            map.put("num", mQueryCateList.get(i).num);
                            map.put("choose", mQueryCateList.get(i).choose);
                            map.put("cate", mQueryCateList.get(i).cate);
                            map.put("is_show", mQueryCateList.get(i).is_show);
                            level_list_show.add(map);
                        }
                    }
                    mDiaologIssuedAdapter.notifyDataSetChanged();
                }
            });

            // Mirror of the Huiyuan tab handler, but it keeps rows whose cate is 2.
            diaolog_text_fenxiaoshang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    diaolog_text_huiyuan.setSelected(false);
                    diaolog_text_fenxiaoshang.setSelected(true);
                    mLevelHelper.openWriteLink();
                    mLevelHelper.openReadLink();
                    level_list_show.clear();
                    ArrayList<CreatMealLevelList> mQueryCateList = mLevelHelper.query("1=1");
                    for (int j = 0; j < mQueryCateList.size(); j++) {
                        if (mQueryCateList.get(j).cate == 2) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("id", mQueryCateList.get(j).id);
                            map.put("name", mQueryCateList.get(j).name);
                            map.put("num", mQueryCateList.get(j).num);
                            map.put("choose", mQueryCateList.get(j).choose);
                            map.put("cate", mQueryCateList.get(j).cate);
                            map.put("is_show", mQueryCateList.get(j).is_show);
                            level_list_show.add(map);
                        }
                    }
                    mDiaologIssuedAdapter.notifyDataSetChanged();
                }
            });

            // A tap flips choose between 0 and 1 in the map, writes it to the table, then rebuilds
            // level_list_choose_show from every table row with choose 1 in both categories. For
            // example, ticking id 7 under one tab and id 9 under the other leaves both in the
            // chosen list.
            mDiaologIssuedAdapter.setOnItemAddListener(new DiaologIssuedAdapter.OnItemAddListener() {
                @Override
                public void onAddClick(int position) {

                    // choose is stored as an Integer, so String.valueOf gives "0" or "1". Any
                    // other value is left unchanged and written back as it is.
                    if (String.valueOf(level_list_show.get(position).get("choose")).equals("0")) {
                        level_list_show.get(position).put("choose", 1);
                    } else if (String.valueOf(level_list_show.get(position).get("choose")).equals("1")) {
                        level_list_show.get(position).put("choose", 0);
                    }

                    //修改层级
                    int id = Integer.parseInt(String.valueOf(level_list_show.get(position).get("id")));
                    CreatMealLevelList issuedLevelList =
                            mLevelHelper.queryById(id);
                    issuedLevelList.choose = Integer.parseInt(String.valueOf(level_list_show.get(position).get("choose")));
                    mLevelHelper.update(issuedLevelList);

                    mDiaologIssuedAdapter.notifyDataSetChanged();
                    //修改展示页层级
                    level_list_choose_show.clear();
                    ArrayList<CreatMealLevelList> mQueryCateList_01 = mLevelHelper.query("1=1");
                    for (int j = 0; j < mQueryCateList_01.size(); j++) {
                        //添加到展示
                        if (mQueryCateList_01.get(j).choose == 1) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("id", mQueryCateList_01.get(j).id);
                            map.put("name", mQueryCateList_01.get(j).name);
                            map.put("num", mQueryCateList_01.get(j).num);
                            map.put("choose", mQueryCateList_01.get(j).choose);
                            map.put("cate", mQueryCateList_01.get(j).cate);
                            map.put("is_show", mQueryCateList_01.get(j).is_show);
                            level_list_choose_show.add(map);
                        }
                    }
                    mIssuedAdapter.notifyDataSetChanged();
                }
            });

        } else if (viewId == R.id.bt_baocun) {

            //判断功能权限，1为有权限
            if (Common_Servise.GetOperatingAuth(this, getString(R.string.title122)) != 1) {
                // Without operating permission for this action (any result other than 1), the tap
                // does nothing and shows no message.
                return;
            }
            // ConfirmCheck shows the message for the first missing input and stops the save there.
            if (ConfirmCheck()) {
                String title = tv_title.getText().toString().trim();
                // The unit sent with the package is fixed.
                String unit = "套";

                // The typed package price becomes a long through
                // Count_Servise.StringToLongMultiplyHundred and is sent as price, beside
                // price_all.
                long price = Count_Servise.StringToLongMultiplyHundred(et_huodongjia.getText().toString().trim());

                // Goods are read again from the table, not from list.
                List<CheckOutGoodsDataBase> checkOutGoodsDataBaseList = LitePal.findAll(CheckOutGoodsDataBase.class);

                int goods_id;
                double num;

                // An empty goods table stops the save with a toast, even after ConfirmCheck has
                // passed.
                if (checkOutGoodsDataBaseList.size() == 0) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_creat_meal.this, "尚未选择商品", Toast.LENGTH_SHORT).show();
                } else {
                    // A fresh object on each save keeps goods removed since an earlier attempt out
                    // of the request.
                    jsonObject_Commodity = new JSONObject();
                    for (int i = 0; i < checkOutGoodsDataBaseList.size(); i++) {

                        CheckOutGoodsDataBase checkOutGoodsDataBase = checkOutGoodsDataBaseList.get(i);
                        goods_id = checkOutGoodsDataBase.getGoods_id();
                        num = checkOutGoodsDataBase.getNum();

                        //商品数据保存到jsonObject
                        try {
                            // Keyed by goods_id as a string, with num as the value. Ids 12 and 15
                            // with counts 2 and 1 give {"12":2.0,"15":1.0}, and a repeated
                            // goods_id overwrites the earlier count.
                            jsonObject_Commodity.put(String.valueOf(goods_id), num);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Starts empty on every save and grows by one slot per chosen id through
                    // Arrays.copyOf. Chosen rows with ids 7 and 9 give {7, 9}.
                    level = new int[]{};
                    for (int k = 0; k < level_list_choose_show.size(); k++) {
                        String is_choose = String.valueOf(level_list_choose_show.get(k).get("choose"));
                        int id = Integer.parseInt(String.valueOf(level_list_choose_show.get(k).get("id")));
                        // Entries whose choose is "0" are skipped. Only "1" adds an id.
                        if (is_choose.equals("0")) {
                            continue;
                        } else if (is_choose.equals("1")) {
                            level = Arrays.copyOf(level, level.length + 1);
                            level[level.length - 1] = id;
                        }
                    }

                    // DataUtils.dataOne converts the shown time text, and its result must parse as
                    // an int. Otherwise parseInt throws NumberFormatException before any request
                    // is sent.
                    start_at = Integer.parseInt(DataUtils.dataOne(text_start_at.getText().toString().trim()));
                    end_at = Integer.parseInt(DataUtils.dataOne(text_end_at.getText().toString().trim()));

                    // At least one level must be chosen. Otherwise a toast is shown and no request
                    // is made; when levels exist, the create request goes out and its answer
                    // arrives in onMeal_Creat.
                    if (level.length == 0) {
                        Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_creat_meal.this, "请选择套餐发放对象", Toast.LENGTH_SHORT).show();
                    } else {
                        //网络请求
                        Wode_Servise.Normal_Meal_Creat(wode_yingxiaotuiguang_taocanyouhui_creat_meal.this, 1, title,
                                storeId, unit, image, price_all, price, level,
                                jsonObject_Commodity, start_at, end_at, Token);
                    }
                }
            }

        } else if (viewId == R.id.layout_ChosseGoods) {
            //选择商品
            //传值到选择页
            ARouter.getInstance().build("/wode/yingxiaotuiguang/taocanyouhui/creat/xuanze")
                    .navigation();
        } else if (viewId == R.id.img_tianjia) {
            //选择商品
            //传值到选择页
            ARouter.getInstance().build("/wode/yingxiaotuiguang/taocanyouhui/creat/xuanze")
                    .navigation();
        } else if (viewId == R.id.img_saoma) {
            /*ZXing二维码扫码*/
            Intent intent = new Intent(wode_yingxiaotuiguang_taocanyouhui_creat_meal.this, CaptureActivity.class);
            // The scanner reads only inside its frame. Its result comes back under
            // REQUEST_CODE_SCAN.
            ZxingConfig config = new ZxingConfig();
            config.setFullScreenScan(false);//是否全屏扫描  默认为true  设为false则只会在扫描框中扫描
            intent.putExtra("zxingConfig", config);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        }
    }

    //确认判空Check
    private boolean ConfirmCheck() {
        //图片未选择返回false
        if (image == null) {
            // The checks run in a fixed order and stop at the first failure, so only one toast
            // shows: image, goods total, name, price, start time, end time.
            Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_creat_meal.this, "请选择套餐图片", Toast.LENGTH_SHORT).show();
            return false;
        }
        //商品未选择返回false
        if (TextUtils.isEmpty(tv_yuanjia.getText().toString().trim())) {
            // tv_yuanjia is empty exactly when readSQLite found no goods rows, so this text serves
            // as the goods check.
            Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_creat_meal.this, "请选择套餐商品", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(tv_title.getText().toString().trim())) {
            Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_creat_meal.this, "套餐名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_huodongjia.getText().toString().trim())) {
            Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_creat_meal.this, "请输入套餐价", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (text_start_at.getText().toString().trim().isEmpty()) {
            Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_creat_meal.this, "请选择开始时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (text_end_at.getText().toString().trim().isEmpty()) {
            Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_creat_meal.this, "请选择结束时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only non-empty text is tested here. Whether the times can be parsed is left to the save
        // step.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 21:
                //有数据才保存
                if (data != null) {
                    // picture_result carries the picker's PictureBean. The upload starts in both
                    // branches, and the server path arrives later in onImagePost, not here.
                    PictureBean pictureBean = data.getParcelableExtra("picture_result");
                    //裁剪后的图片文件
                    if (pictureBean.isCut()) {
                        // A cropped result is read from its path, an uncropped one is copied from its
                        // Uri to a cache file.
                        filePath = new File(pictureBean.getPath());
                    } else {
                        //原图
                        filePath = Common_Servise.copyUriToCache(this, pictureBean.getUri());
                    }
                    //网络请求
                    Common_Servise.ImagePost(this,filePath);
                }
                break;

            case REQUEST_CODE_SCAN:
                // Only a successful scan that returns data is looked up. A cancelled scan leaves
                // the goods unchanged.
                if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
                    if (data != null) {
                        String content = data.getStringExtra("codedContent");

                        // The scanned text and Token go to Home_Servise.Checkout_Scan. The goods
                        // row is added in onCheckout_Scan once the answer is posted.
                        Home_Servise.Checkout_Scan(wode_yingxiaotuiguang_taocanyouhui_creat_meal.this, content, Token);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reloads list from the goods table and recomputes price_all and the shown total. It runs
     * after every change to that table made in this file, and again in onRestart.
     */
    private void readSQLite() {
        List<CheckOutGoodsDataBase> CheckOutGoodsDataBaseList = LitePal.findAll(CheckOutGoodsDataBase.class);
        // With no rows, the total text is cleared, which is what ConfirmCheck later tests.
        if (CheckOutGoodsDataBaseList.size() == 0) {
            tv_yuanjia.setText("");
            list.clear();
            mTaoCanYouHuiCreatMealAdapter.notifyDataSetChanged();
        } else {
            // Reset before summing. With DoubleMath.mul giving price times num, rows priced 500
            // with num 2 and 300 with num 1 give 0 + 1000 + 300 = 1300. The += narrows each double
            // product to long.
            price_all = 0;
            list.clear();
            mTaoCanYouHuiCreatMealAdapter.notifyDataSetChanged();
            list.addAll(CheckOutGoodsDataBaseList);
            for (int i = 0; i < CheckOutGoodsDataBaseList.size(); i++) {
                //总价计算
                price_all += DoubleMath.mul(CheckOutGoodsDataBaseList.get(i).getPrice(),CheckOutGoodsDataBaseList.get(i).getNum());
            }
            mTaoCanYouHuiCreatMealAdapter.notifyDataSetChanged();
            // The long total is shown after Count_Servise.LongToDoubleDivisionHundred.
            tv_yuanjia.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(price_all)));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While stopped, this activity is off the bus, so posts sent in that time are not
        // delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Registers again on return, for example from the goods picker or the scanner. readSQLite
        // then picks up any rows written to the goods table while away.
        EventBus.getDefault().register(this);
        readSQLite();
    }

    /**
     * Every subscriber here takes a JSONObject, so EventBus hands each post to all of them and
     * each acts only on its own code_name. In all of them, code 1 is success, 0 shows the server
     * msg, 404 shows a no-network toast and other codes go to User_Servise.UserCodeMsgToPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImagePost(JSONObject jsonObjectEventBus) {
        try {

            if (jsonObjectEventBus.getString("code_name").equals("ImagePost")) {

                switch (jsonObjectEventBus.getInt("code")) {
                    case 1:
                        // show is the URL loaded into the preview. path is what is stored in image
                        // and later sent with the package.
                        Picasso.with(this).load(jsonObjectEventBus.getJSONObject("data").getString("show"))
                                .transform(new CircleCornerForm())
                                .fit().into(img_image);
                        //获取path存储地址
                        image = jsonObjectEventBus.getJSONObject("data").getString("path");
                        break;
                    case 0:
                        Toast.makeText(this, jsonObjectEventBus.getString("msg"), Toast.LENGTH_SHORT).show();
                        break;
                    case 404:
                        Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        User_Servise.UserCodeMsgToPage(this, jsonObjectEventBus.getInt("code"),this);
                        break;
                }
            }
        } catch (
                JSONException e) {
            //json异常执行的代码
            e.printStackTrace();
        }
    }

    /**
     * Adds a scanned goods item with num 1 unless a row with the same goods id already exists, in
     * which case only a toast is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckout_Scan(JSONObject jsonObjectEventBus) {
        try {

            if (jsonObjectEventBus.getString("code_name").equals("Checkout_Scan")) {

                switch (jsonObjectEventBus.getInt("code")) {
                    case 1:

                        JSONObject jsonObject = jsonObjectEventBus.getJSONObject("data");

                        CheckOutGoodsDataBase checkOutGoodsDataBase = new CheckOutGoodsDataBase();

                        //判断商品是否存在
                        if (LitePal.where("goods_id = ?",
                                String.valueOf(jsonObject.getInt("id"))).find(CheckOutGoodsDataBase.class).size() != 0) {
                            Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_creat_meal.this,
                                    "该商品已存在，请勿重复扫码添加", Toast.LENGTH_SHORT).show();
                        } else {
                            //不存在则添加上列表
                            checkOutGoodsDataBase.setGoods_id(jsonObject.getInt("id"));
                            checkOutGoodsDataBase.setTitle(jsonObject.getString("title"));
                            checkOutGoodsDataBase.setStock(jsonObject.getInt("stock"));
                            // The price is stored as a long, the same type that readSQLite
                            // multiplies and sums into price_all.
                            checkOutGoodsDataBase.setPrice(jsonObject.getLong("price"));
                            checkOutGoodsDataBase.setNum(1);//默认为1
                            checkOutGoodsDataBase.setImage(jsonObject.getString("image"));
                            checkOutGoodsDataBase.setUnit(jsonObject.getString("unit"));
                            // Saved first, so the readSQLite call that follows finds the new row.
                            checkOutGoodsDataBase.save();
                            //扫描后增加的数据显示在表上
                            readSQLite();
                        }
                        break;
                    case 0:
                        Toast.makeText(this, jsonObjectEventBus.getString("msg"), Toast.LENGTH_SHORT).show();
                        break;
                    case 404:
                        Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        User_Servise.UserCodeMsgToPage(this, jsonObjectEventBus.getInt("code"),this);
                        break;
                }
            }
        } catch (
                JSONException e) {
            //json异常执行的代码
            e.printStackTrace();
        }
    }

    /**
     * Stores every Huiyuan_Dengji level as an unticked cate 1 row, with num_count copied into num.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Guanli_ChaXun_Huiyuan_Dengji(JSONObject jsonObjectEventBus) {
        try {
            if (jsonObjectEventBus.getString("code_name").equals("Kehu_Guanli_ChaXun_Huiyuan_Dengji")) {
                switch (jsonObjectEventBus.getInt("code")) {
                    case 1:
                        JSONArray level_list = jsonObjectEventBus.getJSONArray("data");
                        for (int i = 0; i < level_list.length(); i++) {

                            CreatMealLevelList levelList = new CreatMealLevelList();
                            levelList.id = level_list.getJSONObject(i).getInt("id");
                            levelList.name = level_list.getJSONObject(i).getString("name");
                            levelList.num = level_list.getJSONObject(i).getInt("num_count");
                            levelList.choose = 0;
                            levelList.cate = 1;
                            levelList.is_show = 0;
                            // Rows only accumulate here. The table is emptied once in onCreate,
                            // and the server id kept in id is what the dialog later passes to
                            // queryById.
                            mLevelHelper.insert(levelList);
                        }
                        break;

                    case 0:
                        Toast.makeText(this, jsonObjectEventBus.getString("msg"), Toast.LENGTH_SHORT).show();
                        break;
                    case 404:
                        Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        User_Servise.UserCodeMsgToPage(this, jsonObjectEventBus.getInt("code"),this);
                        break;
                }
            }
        } catch (
                JSONException e) {
            //json异常执行的代码
            e.printStackTrace();
        }
    }

    /**
     * Same as the Huiyuan_Dengji subscriber, but the rows get cate 2 so they show under the
     * Fenxiaoshang tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Guanli_ChaXun_Fenxiaoshang_Dengji(JSONObject jsonObjectEventBus) {
        try {
            if (jsonObjectEventBus.getString("code_name").equals("Kehu_Guanli_ChaXun_Fenxiaoshang_Dengji")) {
                switch (jsonObjectEventBus.getInt("code")) {
                    case 1:
                        JSONArray level_list = jsonObjectEventBus.getJSONArray("data");
                        for (int i = 0; i < level_list.length(); i++) {
                            CreatMealLevelList levelList = new CreatMealLevelList();
                            levelList.id = level_list.getJSONObject(i).getInt("id");
                            levelList.name = level_list.getJSONObject(i).getString("name");
                            levelList.num = level_list.getJSONObject(i).getInt("num_count");
                            levelList.choose = 0;
                            levelList.cate = 2;
                            levelList.is_show = 0;
                            // Inserted unticked, so the offer has no levels until the user ticks
                            // some in the dialog.
                            mLevelHelper.insert(levelList);
                        }
                        break;

                    case 0:

                        Toast.makeText(this, jsonObjectEventBus.getString("msg"), Toast.LENGTH_SHORT).show();
                        break;
                    case 404:
                        Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        User_Servise.UserCodeMsgToPage(this, jsonObjectEventBus.getInt("code"),this);
                        break;
                }
            }
        } catch (
                JSONException e) {
            //json异常执行的代码
            e.printStackTrace();
        }
    }

    //套餐创建
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeal_Creat(JSONObject jsonObjectEventBus) {
        // Only code 1 closes the screen. Any other code leaves the inputs in place so the save can
        // be tried again.
        try {
            if (jsonObjectEventBus.getString("code_name").equals("Meal_Creat")) {
                switch (jsonObjectEventBus.getInt("code")) {
                    case 1:
                        Toast.makeText(this, "创建套餐成功", Toast.LENGTH_SHORT).show();
                        // Closing does not clear the goods table here. The next visit's onCreate
                        // empties it.
                        finish();

                        break;
                    case 0:

                        Toast.makeText(this, jsonObjectEventBus.getString("msg"), Toast.LENGTH_SHORT).show();
                        break;
                    case 404:
                        Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        User_Servise.UserCodeMsgToPage(this, jsonObjectEventBus.getInt("code"),this);
                        break;
                }
            }
        } catch (
                JSONException e) {
            //json异常执行的代码
            e.printStackTrace();
        }
    }
}

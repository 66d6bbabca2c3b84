/*
 * Lets the user edit or delete an existing set meal: its picture, title, goods and quantities,
 * meal price, start and end times, and the levels it is issued to. Goods live in the
 * CheckOutGoodsDataBase table, which is emptied on create and mirrored into list by readSQLite
 * after each change. Levels live in the CreatMealLevelListDBHelper table, where choose marks
 * selected rows and cate splits the two kinds. Server replies arrive as JSONObject events that
 * each handler filters by code_name; meal details load only after both level queries are stored,
 * and saving reads both tables.
 */
package com.lanmenix;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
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

public class wode_yingxiaotuiguang_taocanyouhui_edit extends BaseActivity implements View.OnClickListener {
    private TextView text_start_at, text_end_at,tv_storeName,tv_yuanjia;
    private ImageView img_strat_choose, img_end_choose,img_image,img_tianjia,img_saoma;
    private Button bt_baocun;
    private CreatMealLevelListDBHelper mLevelHelper;

    private RecyclerViewNoBugLinearLayoutManager level_LayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
    private RecyclerViewNoBugLinearLayoutManager LayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);

    /**
     * Mirror of the goods table that the goods adapter shows. readSQLite clears and refills it,
     * and the item listeners index into it by adapter position, so it must be refreshed after
     * every table change.
     */
    private ArrayList<CheckOutGoodsDataBase> list = new ArrayList<>();
    private TaoCanYouHuiCreatMealAdapter mTaoCanYouHuiCreatMealAdapter=new TaoCanYouHuiCreatMealAdapter(this,list);
    private TaoCanYouHuiCreatMealRecycleView mTaoCanYouHuiCreatMealRecycleView;

    /**
     * Request code for the scanner started from img_saoma; onActivityResult matches it to forward
     * the scanned text.
     */
    private static final int REQUEST_CODE_SCAN = 111;

    /**
     * image holds the picture value sent on save, set by an upload reply or by the loaded meal
     * details; ConfirmCheck refuses to save while it is null. time is the current minute, given to
     * the pickers as their starting value.
     */
    private String image,time;
    /**
     * Sum over the goods rows of price times num, recomputed by readSQLite and sent on save. It
     * keeps its last value when the table becomes empty.
     */
    private long price_all;
    /**
     * start_at and end_at are parsed from the two time texts only when saving.
     */
    private int start_at,end_at,storeId;
    private CustomDatePicker timePicker;
    private String storeNme,Token;
    /**
     * Filled from the launch intent by ARouter.getInstance().inject in onCreate. MealId selects
     * the meal to load, edit or delete; status decides in initView whether the save button is
     * shown.
     */
    @Autowired
    int MealId,status;

    /**
     * Level rows of the cate shown in the issue dialog's current tab, rebuilt from the level table
     * on each tab switch.
     */
    private ArrayList<HashMap<String, Object>> level_list_show = new ArrayList<>();  //适配器显示的数据
    private DiaologIssuedAdapter mDiaologIssuedAdapter = new DiaologIssuedAdapter(this, level_list_show);
    /**
     * Level rows with choose 1 from both cates, shown under the issue button and read on save.
     * Every entry is added with choose 1.
     */
    private ArrayList<HashMap<String, Object>> level_list_choose_show = new ArrayList<>();  //适配器显示的数据
    private IssuedAdapter  mIssuedAdapter=new IssuedAdapter(this,level_list_choose_show);
    private IssuedRecycleView mIssuedRecycleView;
    private RelativeLayout layout_ChosseGoods,img_Issued;
    private JSONObject jsonObject_Commodity = new JSONObject();
    /**
     * Ids of the chosen levels, rebuilt on each save.
     */
    private int[] level;
    private int[] room_id = {0};
    /**
     * Counts level queries that replied with code 1; at 2 the meal details are requested. If
     * either reply carries another code it stays below 2 and the details are not requested.
     */
    private int levelReplies;

    private EditText et_huodongjia, tv_title;

    private RelativeLayout bt_end_at, bt_start_at;

    private File filePath;
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_yingxiaotuiguang_taocanyouhui_edit);

        // Registered before the requests below, so their reply events reach the handlers. onStop
        // unregisters and onRestart registers again.
        EventBus.getDefault().register(this);

        // Must run before initView, which reads the injected status to set the save button's
        // visibility.
        ARouter.getInstance().inject(this);
        // Sent with the cancel, edit and scan requests; null when no token is stored.
        Token = getSharedPreferences("data", MODE_PRIVATE).getString("Token", null);

        setTitle("修改套餐");
        isShowRightView("删除套餐", true);
        // The right title view deletes the meal; onMeal_Cancel handles the reply and closes the
        // screen on code 1.
        setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {
                Wode_Servise.Meal_Cancel(wode_yingxiaotuiguang_taocanyouhui_edit.this,MealId,Token);
            }
        });

        initView();

        // Both tables are emptied here, so only the goods and levels loaded for this meal follow;
        // the server replies refill them.
        Connector.getDatabase();
        LitePal.deleteAll(CheckOutGoodsDataBase.class);
        mLevelHelper = CreatMealLevelListDBHelper.getInstance(this, 1);
        // Both links are opened before deleteAll and before the inserts made by the level replies;
        // later uses open them again before querying.
        mLevelHelper.openReadLink();
        mLevelHelper.openWriteLink();
        mLevelHelper.deleteAll();
        storeId = Common_Servise.GetStoreId(this);
        storeNme = Common_Servise.GetStoreName(this);
        tv_storeName.setText(storeNme);
        // Rows from this response are stored with cate 1, and the distributor response with cate
        // 2. The meal details are requested only after the rows of both responses are stored.
        Kehu_Servise.Kehu_Guanli_ChaXun_Huiyuan_Dengji(this, 1);
        Kehu_Servise.Kehu_Guanli_ChaXun_Fenxiaoshang_Dengji(this, 2);
    }

    /**
     * Binds the views and wires the list listeners. Every goods listener changes the table by
     * goods_id and then calls readSQLite, so the list, adapter and price total follow the table.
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

        img_Issued = findViewById(R.id.img_Issued);
        img_Issued.setOnClickListener(this);
        mIssuedRecycleView = findViewById(R.id.issuedRecycleView);
        layout_ChosseGoods = findViewById(R.id.layout_ChosseGoods);
        layout_ChosseGoods.setOnClickListener(this);

        bt_end_at = findViewById(R.id.bt_end_at);
        bt_end_at.setOnClickListener(this);
        bt_start_at = findViewById(R.id.bt_start_at);
        bt_start_at.setOnClickListener(this);

        et_huodongjia.setFilters(new InputFilter[]{lengthFilter});

        // status 0 shows the save button, 1 and 2 hide it, and any other value leaves the layout's
        // visibility.
        if (status == 1) {
            bt_baocun.setVisibility(View.GONE);
        } else if (status == 0) {
            bt_baocun.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            bt_baocun.setVisibility(View.GONE);
        }

        mTaoCanYouHuiCreatMealRecycleView.setAdapter(mTaoCanYouHuiCreatMealAdapter);
        mTaoCanYouHuiCreatMealRecycleView.setLayoutManager(LayoutManager);
        mTaoCanYouHuiCreatMealRecycleView.setOnListItemClickListener(new TaoCanYouHuiCreatMealRecycleView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int position) {
            }
        });
        mTaoCanYouHuiCreatMealRecycleView.setOnItemDeleteListener(new TaoCanYouHuiCreatMealRecycleView.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                // Deletes every goods row with this item's goods_id, then rebuilds the list from
                // the table.
                LitePal.deleteAll(CheckOutGoodsDataBase.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                readSQLite();
            }
        });
        mTaoCanYouHuiCreatMealAdapter.setOnItemAddListener(new TaoCanYouHuiCreatMealAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(int position) {
                ContentValues values = new ContentValues();
                // Raises the stored quantity by 1 through DoubleMath.add, so a num of 2.5 becomes
                // 3.5. The update applies to all rows with this goods_id.
                values.put("num", DoubleMath.add(list.get(position).getNum(), 1));
                LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                readSQLite();
            }
        });
        mTaoCanYouHuiCreatMealAdapter.setOnItemCutListener(new TaoCanYouHuiCreatMealAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int position) {
                // A quantity that would fall to 0 or below removes the row: num 1 or 0.5 is
                // deleted, while num 1.5 becomes 0.5.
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
                DoubleNumbersChangeDialog doubleNumbersChangeDialog = new DoubleNumbersChangeDialog(wode_yingxiaotuiguang_taocanyouhui_edit.this, com.obvidex.lib_base.R.style.CommonDialog);
                doubleNumbersChangeDialog.setTitle("修改商品数量");
                doubleNumbersChangeDialog.setMessage("请输入需要修改的商品数量");
                doubleNumbersChangeDialog.setHint("请输入需要修改的商品数量");
                doubleNumbersChangeDialog.setCancel("取消", new DoubleNumbersChangeDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                doubleNumbersChangeDialog.setConfirm("确定", new DoubleNumbersChangeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(double nums, Dialog dialog) {
                        // An entered quantity of 0 removes the goods row if it is still in the
                        // table.
                        if (DoubleMath.sub(nums, 0) == 0) {
                            if (LitePal.where("goods_id = ?", String.valueOf(list.get(position).getGoods_id())).find(CheckOutGoodsDataBase.class).size() != 0) {
                                LitePal.deleteAll(CheckOutGoodsDataBase.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                            }
                        } else {
                            if (LitePal.where("goods_id = ?", String.valueOf(list.get(position).getGoods_id())).find(CheckOutGoodsDataBase.class).size() == 0) {
                                CheckOutGoodsDataBase checkOutGoodsDataBase = list.get(position);
                                checkOutGoodsDataBase.setNum(1);
                                checkOutGoodsDataBase.save();
                            } else {
                                // Otherwise the existing row takes the entered quantity as is, for
                                // example 2.5.
                                ContentValues values = new ContentValues();
                                values.put("num", nums);
                                LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                            }
                        }
                        readSQLite();
                        dialog.dismiss();
                    }
                });
                doubleNumbersChangeDialog.show();
            }
        });
        mIssuedRecycleView.setAdapter(mIssuedAdapter);
        mIssuedRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mIssuedRecycleView.setOnListItemClickListener(new IssuedRecycleView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int position) {

            }
        });
        // Clears choose for this level in the level table and drops it from the chosen list. The
        // issue dialog reads choose from the table when it is next filled, so the level shows as
        // unchosen there.
        mIssuedRecycleView.setOnItemDeleteListener(new IssuedRecycleView.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                mLevelHelper.openReadLink();
                mLevelHelper.openWriteLink();
                // The map's id is the level table key, so queryById returns the row to update.
                CreatMealLevelList mCreatMealLevelList = mLevelHelper.queryById(Integer.parseInt(String.valueOf(level_list_choose_show.get(position).get("id"))));
                //更新choose
                mCreatMealLevelList.choose = 0;
                mLevelHelper.update(mCreatMealLevelList);
                level_list_choose_show.remove(position);
                mIssuedAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Dispatches on view id. The picture and scan branches start activities whose results arrive
     * in onActivityResult. The goods branches open another screen, and onRestart reloads the goods
     * table on return.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_image) {
            // Request code 21 is the one onActivityResult handles as a picture result.
            PictureSelector.create(this, 21)
                    .selectPicture(true);
        } else if (id == R.id.bt_start_at) {
            // The current minute is the picker's initial value; now2, with seconds, and
            // DataUtils.pickerEndTime() are passed as its two bounds.
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
            String now2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
            timePicker = new CustomDatePicker(this, "请选择时间", new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String time) { // 回调接口，获得选中的时间
                    // Appends seconds to the picked value. The save path later converts this text
                    // through DataUtils.dataOne.
                    text_start_at.setText(time + ":00");
                }
            }, now2, DataUtils.pickerEndTime());
            timePicker.showSpecificTime(true); // 显示时和分
            timePicker.setIsLoop(true); // 允许循环滚动
            timePicker.show(time);
        } else if (id == R.id.bt_end_at) {
            // Same picker as for the start time, writing to the end time text.
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
            timePicker = new CustomDatePicker(this, "请选择时间", new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String time) { // 回调接口，获得选中的时间
                    text_end_at.setText(time + ":00");
                }
            }, now, DataUtils.pickerEndTime());
            timePicker.showSpecificTime(true); // 显示时和分
            timePicker.setIsLoop(true); // 允许循环滚动
            timePicker.show(time);
        } else if (id == R.id.img_Issued) {
            // Opens a bottom sheet listing the cate 1 levels first; its two tabs refilter
            // level_list_show from the level table by cate.
            final Dialog issued_room = new Dialog(this, R.style.ActionSheetDialogStyle);
            //填充对话框的布局
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_yingxiaotuiguang_taocanyouhui_creat_issued, null);
            //初始化控件
            TextView diaolog_text_huiyuan, diaolog_text_fenxiaoshang;
            diaolog_text_huiyuan = inflate.findViewById(R.id.dialog_text_huiyuan);
            diaolog_text_fenxiaoshang = inflate.findViewById(R.id.dialog_text_fenxiaoshang);
            RecyclerView issuedRecycleView;
            issuedRecycleView = inflate.findViewById(R.id.dialog_IssuedRecycleView);

            issued_room.setContentView(inflate);
            Window dialogWindow = issued_room.getWindow();
            // Docked at the bottom with no decor padding and stretched to the full screen width.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
            lp.horizontalMargin = 0f;   //设置水平边距
            dialogWindow.setAttributes(lp);
            dialogWindow.getDecorView().setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
            dialogWindow.setAttributes(lp);
            issued_room.show();

            issuedRecycleView.setAdapter(mDiaologIssuedAdapter);
            issuedRecycleView.setLayoutManager(new LinearLayoutManager(inflate.getContext()));
            // The first tab starts selected, matching the cate 1 rows loaded below.
            diaolog_text_huiyuan.setSelected(true);
            mLevelHelper.openWriteLink();
            mLevelHelper.openReadLink();
            level_list_show.clear();
            // query("1=1") returns every level row; only cate 1 rows enter the dialog list.
            ArrayList<CreatMealLevelList> list1 = mLevelHelper.query("1=1");
            for (int i = 0; i < list1.size(); i++) {
                if (list1.get(i).cate == 1) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("id", list1.get(i).id);
                    map.put("name", list1.get(i).name);
                    map.put("num", list1.get(i).num);
                    map.put("choose", list1.get(i).choose);
                    map.put("cate", list1.get(i).cate);
                    map.put("is_show", list1.get(i).is_show);
                    level_list_show.add(map);
                }
            }
            mDiaologIssuedAdapter.notifyDataSetChanged();

            // Each tab click reloads from the table rather than from the maps, so choose values
            // toggled in the other tab are kept.
            diaolog_text_huiyuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    diaolog_text_huiyuan.setSelected(true);
                    diaolog_text_fenxiaoshang.setSelected(false);
                    mLevelHelper.openWriteLink();
                    mLevelHelper.openReadLink();
                    level_list_show.clear();
                    ArrayList<CreatMealLevelList> list2 = mLevelHelper.query("1=1");
                    for (int i = 0; i < list2.size(); i++) {
                        if (list2.get(i).cate == 1) {
                            //将数据在存入数组中
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("id", list2.get(i).id);
                            map.put("name", list2.get(i).name);
                            map.put("num", list2.get(i).num);
                            map.put("choose", list2.get(i).choose);
                            map.put("cate", list2.get(i).cate);
                            map.put("is_show", list2.get(i).is_show);
                            level_list_show.add(map);
                        }
                    }
                    mDiaologIssuedAdapter.notifyDataSetChanged();
                }
            });

            diaolog_text_fenxiaoshang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    diaolog_text_huiyuan.setSelected(false);
                    diaolog_text_fenxiaoshang.setSelected(true);
                    mLevelHelper.openWriteLink();
                    mLevelHelper.openReadLink();
                    level_list_show.clear();
                    ArrayList<CreatMealLevelList> list2 = mLevelHelper.query("1=1");
                    for (int i = 0; i < list2.size(); i++) {
                        if (list2.get(i).cate == 2) {
                            //将数据在存入数组中
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("id", list2.get(i).id);
                            map.put("name", list2.get(i).name);
                            map.put("num", list2.get(i).num);
                            map.put("choose", list2.get(i).choose);
                            map.put("cate", list2.get(i).cate);
                            map.put("is_show", list2.get(i).is_show);
                            level_list_show.add(map);
                        }
                    }
                    mDiaologIssuedAdapter.notifyDataSetChanged();
                }
            });

            mDiaologIssuedAdapter.setOnItemAddListener(new DiaologIssuedAdapter.OnItemAddListener() {
                @Override
                public void onAddClick(int position) {
                    // Toggles choose between 0 and 1 for the tapped level. The values are compared
                    // as strings because the map holds them as Object. A row with choose 0 becomes
                    // 1 and then joins the chosen list.
                    if (String.valueOf(level_list_show.get(position).get("choose")).equals("0")) {
                        level_list_show.get(position).put("choose", 1);
                    } else if (String.valueOf(level_list_show.get(position).get("choose")).equals("1")) {
                        level_list_show.get(position).put("choose", 0);
                    }
                    // The table row is found by the map's id and given the toggled value, so the
                    // choice survives tab switches and reopening the dialog.
                    int id_level = Integer.parseInt(String.valueOf(level_list_show.get(position).get("id")));
                    CreatMealLevelList mCreatMealLevelList = mLevelHelper.queryById(id_level);
                    //更新choose
                    mCreatMealLevelList.choose = Integer.parseInt(String.valueOf(level_list_show.get(position).get("choose")));
                    mLevelHelper.update(mCreatMealLevelList);
                    mDiaologIssuedAdapter.notifyDataSetChanged();

                    // Rebuilt from all rows with choose 1 across both cates, not only from the
                    // visible tab.
                    level_list_choose_show.clear();
                    ArrayList<CreatMealLevelList> list3 = mLevelHelper.query("1=1");
                    for (int i = 0; i < list3.size(); i++) {
                        if (list3.get(i).choose == 1) {
                            //将数据在存入数组中
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("id", list3.get(i).id);
                            map.put("name", list3.get(i).name);
                            map.put("num", list3.get(i).num);
                            map.put("choose", list3.get(i).choose);
                            map.put("cate", list3.get(i).cate);
                            map.put("is_show", list3.get(i).is_show);
                            level_list_choose_show.add(map);
                        }
                    }
                    mIssuedAdapter.notifyDataSetChanged();
                }
            });
        } else if (id == R.id.bt_baocun) {
            // Saving goes ahead only when Common_Servise.GetOperatingAuth returns 1 for the
            // permission named by R.string.title123; otherwise the tap does nothing.
            if (Common_Servise.GetOperatingAuth(this, getString(R.string.title123))==1){
                if (ConfirmCheck()) {
                    String title = tv_title.getText().toString().trim();
                    // The entered meal price is converted by
                    // Count_Servise.StringToLongMultiplyHundred to the long value sent with the
                    // request.
                    long price = Count_Servise.StringToLongMultiplyHundred(et_huodongjia.getText().toString().trim());

                    // Goods are read from the table, not from list, so the request matches the
                    // table at save time.
                    List<CheckOutGoodsDataBase> checkOutGoodsDataBasesList = LitePal.findAll(CheckOutGoodsDataBase.class);
                    if (checkOutGoodsDataBasesList.size() == 0) {
                        Toast.makeText(this, "尚未选择商品", Toast.LENGTH_SHORT).show();
                    } else {
                        // Rebuilt on each save, so goods removed after a refused save are not sent.
                        jsonObject_Commodity = new JSONObject();
                        for (int i = 0; i < checkOutGoodsDataBasesList.size(); i++) {
                            CheckOutGoodsDataBase checkoutGoods = checkOutGoodsDataBasesList.get(i);
                            try {
                                // Keys are goods_id and values are num, so a repeated put on the
                                // same id replaces the earlier quantity.
                                jsonObject_Commodity.put(String.valueOf(checkoutGoods.getGoods_id()), checkoutGoods.getNum());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Grows level by one slot per chosen id, so chosen ids 5 and 9 give {5,
                        // 9}. An empty result stops the save with the toast below.
                        level = new int[0];
                        for (int i = 0; i < level_list_choose_show.size(); i++) {
                            String choose = String.valueOf(level_list_choose_show.get(i).get("choose"));
                            int id_level = Integer.parseInt(String.valueOf(level_list_choose_show.get(i).get("id")));
                            if (choose.equals("0")) {

                            } else if (choose.equals("1")) {
                                level = Arrays.copyOf(level, level.length + 1);
                                level[level.length - 1] = id_level;
                            }
                        }
                        // DataUtils.dataOne converts each time text to a string for
                        // Integer.parseInt, which throws NumberFormatException on a value that is
                        // not an int.
                        start_at = Integer.parseInt(DataUtils.dataOne(text_start_at.getText().toString().trim()));
                        end_at = Integer.parseInt(DataUtils.dataOne(text_end_at.getText().toString().trim()));

                        if (level.length == 0) {
                            Toast.makeText(this, "请选择套餐发放对象", Toast.LENGTH_SHORT).show();
                        } else {
                            // Sends price_all from the last readSQLite, the entered price, goods
                            // quantities, chosen level ids, end_at - start_at and both times.
                            // onNormalMeal_Edit handles the reply.
                            Wode_Servise.NormalMeal_Edit(this, MealId, 1, title, image, price_all, price, jsonObject_Commodity, level, end_at - start_at, start_at, end_at, Token);
                        }
                    }
                }
            }
        } else if (id == R.id.layout_ChosseGoods) {
            // Both goods buttons open the same route; onRestart reloads the goods table when this
            // screen comes back.
            ARouter.getInstance().build("/wode/yingxiaotuiguang/taocanyouhui/creat/xuanze").navigation();
        } else if (id == R.id.img_tianjia) {
            ARouter.getInstance().build("/wode/yingxiaotuiguang/taocanyouhui/creat/xuanze").navigation();
        } else if (id == R.id.img_saoma) {
            // Starts the scanner in non-full-screen mode; the codedContent of a RESULT_OK reply is
            // sent to Checkout_Scan.
            Intent intent1 = new Intent(this, CaptureActivity.class);
            ZxingConfig config = new ZxingConfig();
            config.setFullScreenScan(false);
            intent1.putExtra("zxingConfig", config);
            startActivityForResult(intent1, REQUEST_CODE_SCAN);
        }
    }

    /**
     * Checks picture, goods total, title, price and both times, in that order. It shows a toast
     * for the first missing one and returns false. The goods check relies on readSQLite clearing
     * tv_yuanjia when the table is empty.
     */
    private boolean ConfirmCheck() {
        if (image==null){
            Toast.makeText(this, "请选择套餐图片", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(tv_yuanjia.getText().toString().trim())) {
            Toast.makeText(this, "请选择套餐商品", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(tv_title.getText().toString().trim())) {
            Toast.makeText(this, "套餐名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_huodongjia.getText().toString().trim())) {
            Toast.makeText(this, "请输入套餐价", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (text_start_at.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (text_end_at.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "请选择结束时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 21:
                // Any result code is accepted for a picture as long as data is present; without
                // data nothing happens.
                if (data != null) {
                    PictureBean pictureBean = data.getParcelableExtra("picture_result");
                    // A cropped image is read from its file path, otherwise copied from its URI.
                    // The upload result arrives in onImagePost.
                    if (pictureBean.isCut()) {
                        filePath = new File(pictureBean.getPath());
                    } else {
                        filePath = Common_Servise.copyUriToCache(this, pictureBean.getUri());
                    }
                    Common_Servise.ImagePost(this, filePath);
                }
                break;
            case REQUEST_CODE_SCAN:
                // The scan branch needs RESULT_OK and data; the duplicate check happens later in
                // onCheckout_Scan.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Home_Servise.Checkout_Scan(wode_yingxiaotuiguang_taocanyouhui_edit.this, data.getStringExtra("codedContent"), Token);
                    }
                }
                break;
        }
    }

    /**
     * Reloads list from the goods table and sums DoubleMath.mul(price, num) over the rows into
     * price_all. Rows of 1000 x 2 and 250 x 1 give 2250, which is shown through
     * Count_Servise.LongToDoubleDivisionHundred. An empty table clears the price text but leaves
     * price_all untouched.
     */
    private void readSQLite() {
        List<CheckOutGoodsDataBase> checkOutGoodsDataBasesList = LitePal.findAll(CheckOutGoodsDataBase.class);

        if (checkOutGoodsDataBasesList.size() == 0) {
            tv_yuanjia.setText("");
            list.clear();
            mTaoCanYouHuiCreatMealAdapter.notifyDataSetChanged();
        } else {
            // Reset before summing, because price_all is a field and would otherwise accumulate
            // across calls.
            price_all = 0;
            list.clear();
            list.addAll(checkOutGoodsDataBasesList);
            for (int i = 0; i < checkOutGoodsDataBasesList.size(); i++) {
                CheckOutGoodsDataBase checkOutGoodsDataBase = checkOutGoodsDataBasesList.get(i);
                price_all += DoubleMath.mul(checkOutGoodsDataBase.getPrice(), checkOutGoodsDataBase.getNum());
            }
            mTaoCanYouHuiCreatMealAdapter.notifyDataSetChanged();
            tv_yuanjia.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(price_all)));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the register in onCreate or onRestart, so the handlers stop receiving events
        // while the screen is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Registers again only after onStop unregistered, since EventBus throws when an already
        // registered subscriber registers twice. readSQLite then picks up goods table changes made
        // while stopped.
        EventBus.getDefault().register(this);
        readSQLite();
    }

    //**********************************************************处理网络层********************************************************************************
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImagePost(JSONObject result) {
        // Every posted JSONObject reaches every JSONObject handler here, on the main thread, so
        // each handler checks code_name first. On code 1 this one shows data.show and keeps
        // data.path as the saved value. Code 0 shows the server message, 404 shows a no-network
        // toast, and other codes go to User_Servise.UserCodeMsgToPage; the other handlers use the
        // same scheme.
        try {
            if (result.getString("code_name").equals("ImagePost")) {
                int code = result.getInt("code");
                if (code == 1) {
                    Picasso.with(this).load(result.getJSONObject("data").getString("show")).transform(new CircleCornerForm()).fit().into(img_image);
                    image = result.getJSONObject("data").getString("path");
                } else if (code == 0) {
                    Toast.makeText(this, result.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckout_Scan(JSONObject result) {
        // On code 1 it adds the scanned goods with num 1, unless a row with that id already
        // exists, in which case a toast refuses the repeat. readSQLite then refreshes the list and
        // total.
        try {
            if (result.getString("code_name").equals("Checkout_Scan")) {
                int code = result.getInt("code");
                if (code == 1) {
                    JSONObject data = result.getJSONObject("data");
                    CheckOutGoodsDataBase checkoutGoods=new CheckOutGoodsDataBase();
                    if(LitePal.where("goods_id = ?",String.valueOf(data.getInt("id"))).find(CheckOutGoodsDataBase.class).size()!=0){
                        Toast.makeText(this,"该商品已存在，请勿重复扫码添加",Toast.LENGTH_SHORT).show();
                    }else {
                        checkoutGoods.setGoods_id(data.getInt("id"));
                        checkoutGoods.setTitle(data.getString("title"));
                        checkoutGoods.setStock(data.getInt("stock"));
                        checkoutGoods.setPrice(data.getLong("price"));
                        checkoutGoods.setNum(1);
                        checkoutGoods.setImage(data.getString("image"));
                        checkoutGoods.setUnit(data.getString("unit"));
                        checkoutGoods.save();
                        readSQLite();
                    }
                } else if (code == 0) {
                    Toast.makeText(this, result.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Guanli_ChaXun_Huiyuan_Dengji(JSONObject result) {
        // On code 1 it stores each returned level as a cate 1 row with choose 0 and its num_count,
        // then counts the reply toward levelReplies.
        try {
            if (result.getString("code_name").equals("Kehu_Guanli_ChaXun_Huiyuan_Dengji")) {
                int code = result.getInt("code");
                if (code == 1) {
                    JSONArray data = result.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        CreatMealLevelList creatMealLevelList = new CreatMealLevelList();
                        creatMealLevelList.id = data.getJSONObject(i).getInt("id");
                        creatMealLevelList.name = data.getJSONObject(i).getString("name");
                        creatMealLevelList.num = data.getJSONObject(i).getInt("num_count");
                        creatMealLevelList.choose = 0;
                        creatMealLevelList.cate = 1;
                        creatMealLevelList.is_show = 0;
                        mLevelHelper.insert(creatMealLevelList);
                    }
                    // Pre-increment: the first stored reply makes it 1, and the second makes it 2
                    // and triggers the details request.
                    if (++levelReplies == 2) {
                        Wode_Servise.NormalMeal_Msg(this,MealId);
                    }
                } else if (code == 0) {
                    Toast.makeText(this, result.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Guanli_ChaXun_Fenxiaoshang_Dengji(JSONObject result) {
        // Same as the handler above, but stores rows with cate 2, which the issue dialog's second
        // tab shows.
        try {
            if (result.getString("code_name").equals("Kehu_Guanli_ChaXun_Fenxiaoshang_Dengji")) {
                int code = result.getInt("code");
                if (code == 1) {
                    JSONArray data = result.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        CreatMealLevelList creatMealLevelList = new CreatMealLevelList();
                        creatMealLevelList.id = data.getJSONObject(i).getInt("id");
                        creatMealLevelList.name = data.getJSONObject(i).getString("name");
                        creatMealLevelList.num = data.getJSONObject(i).getInt("num_count");
                        creatMealLevelList.choose = 0;
                        creatMealLevelList.cate = 2;
                        creatMealLevelList.is_show = 0;
                        mLevelHelper.insert(creatMealLevelList);
                    }
                    // Requested by whichever level response is stored second, because
                    // onNormalMeal_Msg looks up level rows of both cates by id.
                    if (++levelReplies == 2) {
                        Wode_Servise.NormalMeal_Msg(this,MealId);
                    }
                } else if (code == 0) {
                    Toast.makeText(this, result.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNormalMeal_Edit(JSONObject result) {
        // Closes the screen when the edit succeeds; on other codes the screen stays open, so the
        // user can save again.
        try {
            if (result.getString("code_name").equals("NormalMeal_Edit")) {
                int code = result.getInt("code");
                if (code == 1) {
                    Toast.makeText(this, "更改套餐成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code == 0) {
                    Toast.makeText(this, result.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeal_Cancel(JSONObject result) {
        // Closes the screen once the meal is deleted, on code 1.
        try {
            if (result.getString("code_name").equals("Meal_Cancel")) {
                int code = result.getInt("code");
                if (code == 1) {
                    Toast.makeText(this, "删除套餐成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code == 0) {
                    Toast.makeText(this, result.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNormalMeal_Msg(JSONObject result) {
        // Fills the form from the meal details, stores its goods in the emptied goods table, and
        // marks its levels as chosen before rebuilding the chosen list.
        try {
            if (result.getString("code_name").equals("NormalMeal_Msg")) {
                int code = result.getInt("code");
                if (code == 1) {
                    JSONObject data = result.getJSONObject("data");
                    Picasso.with(this).load(data.getString("image")).transform(new CircleCornerForm()).fit().into(img_image);
                    // The loaded image value is kept, so saving without a new picture sends it
                    // back and ConfirmCheck passes.
                    image = data.getString("image");
                    tv_title.setText(data.getString("title"));
                    // price0 is shown first, but readSQLite below replaces this text with the
                    // total of the stored goods, or empties it when goods is empty.
                    tv_yuanjia.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("price0"))));
                    et_huodongjia.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("price"))));
                    // DataUtils.date3 turns the numeric times into the text shown; saving later
                    // parses that text through DataUtils.dataOne.
                    text_start_at.setText(DataUtils.date3(String.valueOf(data.getLong("start_at"))));
                    text_end_at.setText(DataUtils.date3(String.valueOf(data.getLong("end_at"))));

                    JSONArray goods = data.getJSONArray("goods");
                    // Each goods entry becomes a saved row with its own num, so quantities such as
                    // 2.5 are kept.
                    for (int i=0;i<goods.length();i++){
                        CheckOutGoodsDataBase checkoutGoods=new CheckOutGoodsDataBase();
                        checkoutGoods.setGoods_id(goods.getJSONObject(i).getInt("id"));
                        checkoutGoods.setImage(goods.getJSONObject(i).getString("image"));
                        checkoutGoods.setNum(goods.getJSONObject(i).getDouble("num"));
                        checkoutGoods.setPrice(goods.getJSONObject(i).getLong("price"));
                        checkoutGoods.setStock(goods.getJSONObject(i).getDouble("stock"));
                        checkoutGoods.setTitle(goods.getJSONObject(i).getString("title"));
                        checkoutGoods.setUnit(goods.getJSONObject(i).getString("unit"));
                        checkoutGoods.save();
                    }
                    // readSQLite fills the list from the table and computes price_all.
                    readSQLite();

                    JSONArray level = data.getJSONArray("level");
                    for (int i=0;i<level.length();i++){
                        // Marks each of the meal's levels as chosen, using the rows the two level
                        // queries stored.
                        CreatMealLevelList mCreatMealLevelList = mLevelHelper.queryById(Integer.parseInt(String.valueOf(level.getJSONObject(i).getInt("id"))));
                        mCreatMealLevelList.choose=1;
                        mLevelHelper.update(mCreatMealLevelList);
                    }

                    // Rebuilt from all chosen rows of both cates, as in the dialog's add listener.
                    level_list_choose_show.clear();
                    ArrayList<CreatMealLevelList> list3 = mLevelHelper.query("1=1");
                    for (int i = 0; i < list3.size(); i++) {
                        if (list3.get(i).choose == 1) {
                            //将数据在存入数组中
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("id", list3.get(i).id);
                            map.put("name", list3.get(i).name);
                            map.put("num", list3.get(i).num);
                            map.put("choose", list3.get(i).choose);
                            map.put("cate", list3.get(i).cate);
                            map.put("is_show", list3.get(i).is_show);
                            level_list_choose_show.add(map);
                        }
                    }
                    mIssuedAdapter.notifyDataSetChanged();

                } else if (code == 0) {
                    Toast.makeText(this, result.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

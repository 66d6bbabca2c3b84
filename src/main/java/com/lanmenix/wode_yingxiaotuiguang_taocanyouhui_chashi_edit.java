/*
 * Edits one stored package: it loads the package named by MealId into a form, lets the user change
 * its goods, rooms, cover image, prices and time window, then submits the edit or deletes the
 * package. Chosen goods and chosen rooms live in two LitePal tables, CheckOutGoodsDataBase and
 * MealTeaRoomChooseList, which onCreate empties before loading. After changes, readSQLite and
 * TeaRoomShow rebuild the shown lists and the original total from those tables. Replies come back
 * as EventBus JSONObject events that each @Subscribe handler filters by code_name, so the bus
 * registration must be live when they arrive.
 */
package com.lanmenix;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.lib_database.CheckOut.CheckOutGoodsDataBase;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle.mendian.Mendian_Servise;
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
 * Implements View.OnClickListener so every view wired in initView shares the one onClick
 * dispatcher, which branches on the view id.
 */
public class wode_yingxiaotuiguang_taocanyouhui_chashi_edit extends BaseActivity implements View.OnClickListener{

    private ImageView img_image,img_tianjia,img_saoma,img_Issued,img_strat_choose,img_end_choose;
    private EditText et_title,et_huodongjia,et_meal_time;
    private TextView tv_storeName,text_start_at,text_end_at,tv_yuanjia;
    /**
     * Read once in initView and passed with every room-list request; it is not read again while
     * this screen stays open.
     */
    private int storeId;
    private String storeNme;
    private TaoCanYouHuiCreatMealRecycleView mTaoCanYouHuiCreatMealRecycleView;
    private TaoCanYouHuiCreatMealAdapter mTaoCanYouHuiCreatMealAdapter;
    private RecyclerViewNoBugLinearLayoutManager LayoutManager;
    /**
     * Goods shown in the list, mirroring the CheckOutGoodsDataBase table; readSQLite clears and
     * refills this same object so the adapter built on it sees the change, and the positions given
     * to the goods callbacks index into it.
     */
    private ArrayList<CheckOutGoodsDataBase> list = new ArrayList<>();
    /**
     * Picker data for the room dialog: one map per group with keys norm, tearoom (rooms, each with
     * check 1 or 0) and allcheck (1 or 0); onTeaRoom_List_All fills it and
     * mTeaRoomReservationAdapter reads it.
     */
    private ArrayList<HashMap<String, Object>> list_first = new ArrayList<>();
    private TeaRoomReservationAdapter mTeaRoomReservationAdapter;
    /**
     * Page passed to TeaRoom_List_All, always with 10 as the size argument; set to 1 when the
     * dialog opens or is refreshed and raised by one on each load-more.
     */
    private int pageNum=1;
    /**
     * Chosen rooms grouped by norm, with keys norm and tearoom only; TeaRoomShow rebuilds it from
     * the table, NotNull requires at least one group and save collects the room ids from it.
     */
    private ArrayList<HashMap<String, Object>> list_show = new ArrayList<>();
    private TanCanYouHuiChaiShiMainAdapter mTanCanYouHuiChaiShiMainAdapter;
    private RecyclerView mIssuedRecycleView;
    private Button bt_baocun;
    private CustomDatePicker timePicker;
    private String time;
    /**
     * Server path of the cover; onNormalMeal_Msg sets it from the package and a successful upload
     * replaces it in onImagePost. It starts empty, so NotNull rejects a save before either has
     * happened.
     */
    private String image="";
    private File filePath;
    private Uri imageUri;
    private RelativeLayout bt_roomChoose,bt_chooseGoods,bt_start_at,bt_end_at;
    private static final int REQUEST_CODE_SCAN = 111;
    /**
     * Goods payload of the edit request, built anew on each save with goods_id strings as keys and
     * quantities as values.
     */
    private JSONObject jsonObject_Commodity = new JSONObject();
    private String Token;
    private int[] room_id,level={0};
    /**
     * Start and end times as ints, parsed from the two labels through DataUtils.dataOne at save
     * time.
     */
    private int start_at,end_at;
    /**
     * Original total of the goods: the sum of price times num over the table, in the stored long
     * unit that Count_Servise.LongToDoubleDivisionHundred turns into the label text. readSQLite
     * recomputes it and save sends it beside the package price.
     */
    private long price_all;

    /**
     * Set from the launching Intent by ARouter.inject in onCreate; it stays 0 if the extra is
     * absent, since 0 is the field default and the injector falls back to the current value.
     */
    @Autowired
    int MealId;

    /**
     * Injected the same way. In initView, 0 shows the save button, 1 and 2 hide it, and any other
     * value leaves the layout's own visibility.
     */
    @Autowired
    int status;

    /**
     * Order matters here: the bus is registered and the fields are injected before initView reads
     * status, and both tables are emptied before the package request whose reply refills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_yingxiaotuiguang_taocanyouhui_chashi_edit);
        // Registered before the requests below go out, so their replies can reach the handlers;
        // onStop unregisters and onRestart registers again.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        setTitle("修改茶室套餐");
        // Null when nothing is stored under Token in the data preferences; it is passed to every
        // request unchanged.
        Token = getSharedPreferences("data", Context.MODE_PRIVATE).getString("Token", null);

        // Built on list, which readSQLite refills in place, so this one adapter stays valid for
        // the whole screen.
        mTaoCanYouHuiCreatMealAdapter = new TaoCanYouHuiCreatMealAdapter(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,list);
        LayoutManager = new RecyclerViewNoBugLinearLayoutManager(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this);

        // Built on list_show, which TeaRoomShow clears and refills in place, so this adapter keeps
        // seeing the current chosen rooms.
        mTanCanYouHuiChaiShiMainAdapter = new TanCanYouHuiChaiShiMainAdapter(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,list_show);
        setTitle("修改茶室套餐");
        isShowRightView("删除套餐",true);
        // The right title action deletes the package at once with no confirmation; onMeal_Cancel
        // shows the result and finishes on code 1.
        setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {
                Wode_Servise.Meal_Cancel(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,MealId,Token);
            }
        });
        initView();
        // Opens or creates the LitePal database before the deleteAll calls touch its tables.
        Connector.getDatabase();
        // Starting from empty tables keeps rows from an earlier screen out of this package;
        // onNormalMeal_Msg then saves the package's own goods and rooms into them.
        LitePal.deleteAll(MealTeaRoomChooseList.class);
        LitePal.deleteAll(CheckOutGoodsDataBase.class);
        Mendian_Servise.DangQianMendian(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,Token);
        // The reply with code_name NormalMeal_Msg fills the form through onNormalMeal_Msg.
        Wode_Servise.NormalMeal_Msg(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,MealId);
    }

    /**
     * Finds and wires the views, loads the store id and name, and hooks the goods list and the
     * chosen-room list to their adapters; it must run after injection because it reads status.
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

        bt_end_at = (RelativeLayout) findViewById(R.id.bt_end_at);
        bt_end_at.setOnClickListener(this);

        bt_roomChoose = (RelativeLayout) findViewById(R.id.bt_roomChoose);
        bt_roomChoose.setOnClickListener(this);

        et_huodongjia.setFilters(new InputFilter[]{lengthFilter});

        storeId = Common_Servise.GetStoreId(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this);
        storeNme = Common_Servise.GetStoreName(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this);

        tv_storeName.setText(storeNme);

        if (status==1){
            bt_baocun.setVisibility(View.GONE);
        }else if (status==0){
            bt_baocun.setVisibility(View.VISIBLE);
        }else if (status==2){
            bt_baocun.setVisibility(View.GONE);
        }

        //商品列表
        mTaoCanYouHuiCreatMealRecycleView.setAdapter(mTaoCanYouHuiCreatMealAdapter);
        // In the goods list, every edit below changes the CheckOutGoodsDataBase table first and
        // then calls readSQLite, which rebuilds list and the original total, rather than changing
        // list directly.
        mTaoCanYouHuiCreatMealRecycleView.setLayoutManager(LayoutManager);
        mTaoCanYouHuiCreatMealRecycleView.setOnListItemClickListener(new TaoCanYouHuiCreatMealRecycleView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int position) {

            }
        });

        //移除商品
        mTaoCanYouHuiCreatMealRecycleView.setOnItemDeleteListener(new TaoCanYouHuiCreatMealRecycleView.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                // Deletes by goods_id, so every table row with that id goes; the id is read from
                // list before the rebuild shifts the positions.
                LitePal.deleteAll(CheckOutGoodsDataBase.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                readSQLite();
            }
        });

        //增加商品数量
        mTaoCanYouHuiCreatMealAdapter.setOnItemAddListener(new TaoCanYouHuiCreatMealAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(int position) {
                ContentValues cv = new ContentValues();
                // Quantities are doubles (they are saved from getDouble), so one is added with
                // DoubleMath.add; for example 2.5 becomes 3.5.
                cv.put("num", DoubleMath.add(list.get(position).getNum(), 1));

                // updateAll sets num on every row with this goods_id; readSQLite then reloads the
                // list and the total.
                LitePal.updateAll(CheckOutGoodsDataBase.class, cv, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                readSQLite();
            }
        });

        //减少商品数量
        mTaoCanYouHuiCreatMealAdapter.setOnItemCutListener(new TaoCanYouHuiCreatMealAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int position) {
                // A quantity of 1 or less is removed rather than lowered to 0 or below.
                if (DoubleMath.sub(list.get(position).getNum(), 1) <= 0){
                    LitePal.deleteAll(CheckOutGoodsDataBase.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                    readSQLite();
                }else {
                    ContentValues cv = new ContentValues();
                    // Example: num 3 is saved as 2 and num 1.5 as 0.5, while num 1 or 0.8 deletes
                    // the row.
                    cv.put("num", DoubleMath.sub(list.get(position).getNum(), 1));

                    LitePal.updateAll(CheckOutGoodsDataBase.class, cv, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                    readSQLite();
                }
            }
        });

        //修改商品数量
        mTaoCanYouHuiCreatMealAdapter.setOnItemNumChangeListener(new TaoCanYouHuiCreatMealAdapter.OnItemNumChangeListener() {
            @Override
            public void onNumChangeClick(int position) {
                // The dialog hands the typed value to onConfirm as a double; both buttons dismiss
                // it themselves.
                DoubleNumbersChangeDialog dialog = new DoubleNumbersChangeDialog(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,com.obvidex.lib_base.R.style.CommonDialog);
                dialog.setTitle("修改商品数量");
                dialog.setMessage("请输入需要修改的商品数量");
                dialog.setHint("请输入需要修改的商品数量");
                dialog.setCancel("取消", new DoubleNumbersChangeDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog comminuteDialog) {
                        comminuteDialog.dismiss();
                    }
                });
                dialog.setConfirm("确定", new DoubleNumbersChangeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(double countValue, Dialog confirmDialog) {
                        // DoubleMath.sub(countValue, 0) compares the entered value with zero, so
                        // only exactly 0 takes the delete path.
                        if (DoubleMath.sub(countValue, 0) == 0){//为零则代表删除商品
                            List<CheckOutGoodsDataBase> dataBases = LitePal.where("goods_id = ?", String.valueOf(list.get(position).getGoods_id())).find(CheckOutGoodsDataBase.class);
                            if (dataBases.size()!=0){//查询是否存在（防止重复删除）
                                LitePal.deleteAll(CheckOutGoodsDataBase.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                            }
                        }else {
                            List<CheckOutGoodsDataBase> dataBases = LitePal.where("goods_id = ?", String.valueOf(list.get(position).getGoods_id())).find(CheckOutGoodsDataBase.class);
                            if (dataBases.size()==0){//不存在则以数量1重新保存
                                CheckOutGoodsDataBase Data = list.get(position);
                                Data.setNum(1);
                                Data.save();
                            }else {//存在则更新数量
                                ContentValues cv = new ContentValues();
                                // Any nonzero value replaces num outright; for example 4 typed
                                // over 2.5 stores 4.
                                cv.put("num", countValue);

                                LitePal.updateAll(CheckOutGoodsDataBase.class, cv, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                            }
                        }
                        // Runs after every branch so that list, label and total match the table
                        // before the dialog closes.
                        readSQLite();
                        confirmDialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        //商品列表END

        //套餐使用茶室
        mIssuedRecycleView.setAdapter(mTanCanYouHuiChaiShiMainAdapter);
        // The chosen-rooms list shows list_show, which only TeaRoomShow rebuilds from
        // MealTeaRoomChooseList.
        mIssuedRecycleView.setLayoutManager(new LinearLayoutManager(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this));
        mTanCanYouHuiChaiShiMainAdapter.setOnItemDeleteListener(new TanCanYouHuiChaiShiMainAdapter.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int position,int childPosition) {
                // position picks the norm group and childPosition the room inside it; the row is
                // deleted by tid and TeaRoomShow regroups, dropping a group left empty. list_first
                // is not changed here; its check flags are rebuilt from the table when the picker
                // reloads.
                LitePal.deleteAll(MealTeaRoomChooseList.class, "tid = ?", String.valueOf(((List<MealTeaRoomChooseList>) list_show.get(position).get("tearoom")).get(childPosition).getTid()));
                TeaRoomShow();
            }
        });
        //套餐使用茶室END

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; bt_chooseGoods and img_tianjia open the same goods route.
        int id = v.getId();
        if (id == R.id.bt_chooseGoods) {
            //商品选择
            ARouter.getInstance().build("/wode/yingxiaotuiguang/taocanyouhui/chashi/creat/xuanze").navigation();
        } else if (id == R.id.img_image) {
            //选择封面
            PictureSelector
                    .create(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this, 21)
                    .selectPicture(true);
        } else if (id == R.id.bt_start_at) {
            //开始时间
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis()));//当前时间

            timePicker = new CustomDatePicker(this, "请选择时间", new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String time) {
                    // The picker gives minutes only, so seconds :00 are appended; this label text
                    // is what DataUtils.dataOne parses on save.
                    text_start_at.setText(time+":00");
                }
            }, now, DataUtils.pickerEndTime());
            timePicker.showSpecificTime(true); // 显示时和分

            timePicker.setIsLoop(true); // 允许循环滚动

            timePicker.show(time);
        } else if (id == R.id.bt_end_at) {
            //结束时间
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
            String now1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis()));//当前时间

            timePicker = new CustomDatePicker(this, "请选择时间", new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String time) {
                    // Same setup as the start picker, but only the end label changes; it also gets
                    // :00 appended and is parsed on save.
                    text_end_at.setText(time+":00");
                }
            }, now1, DataUtils.pickerEndTime());
            timePicker.showSpecificTime(true); // 显示时和分

            timePicker.setIsLoop(true); // 允许循环滚动

            timePicker.show(time);
        } else if (id == R.id.bt_roomChoose) {
            //使用茶室
            final Dialog dialog = new Dialog(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this, R.style.ActionSheetDialogStyle);

            View mTeaRoomView = LayoutInflater.from(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this).inflate(R.layout.dialog_chashitaocan_creat, null);
            SwipeRecyclerView mSwipeRecyclerView = (SwipeRecyclerView) mTeaRoomView.findViewById(R.id.mSwipeRecyclerView);
            SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) mTeaRoomView.findViewById(R.id.mSmartRefreshLayout);

            mTeaRoomReservationAdapter = new TeaRoomReservationAdapter(this, list_first);
            pageNum = 1;//默认第一页
            Home_Servise.TeaRoom_List_All(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,storeId,1,10,Token);

            dialog.setContentView(mTeaRoomView);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The width is set to fill, and the decor's minimum width to the display width, so the
            // bottom sheet spans the whole screen width.
            lp.width = WindowManager.LayoutParams.FILL_PARENT; // 宽度
            lp.horizontalMargin = 0f;
            dialogWindow.setAttributes(lp);
            dialogWindow.getDecorView().setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
            dialogWindow.setAttributes(lp);
            dialog.show();

            mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this));
            mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this));

            mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Clearing before the request empties the picker at once; onTeaRoom_List_All
                    // clears it again before filling.
                    list_first.clear();
                    mTeaRoomReservationAdapter.notifyDataSetChanged();
                    pageNum = 1;//默认第一页
                    Home_Servise.TeaRoom_List_All(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,storeId,pageNum,10,Token);
                    // The header animation stops after 1000 ms whether or not the reply has
                    // arrived.
                    refreshLayout.finishRefresh(1000);
                }
            });
            mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Asks for the next page of 10 and stops the footer after 1000 ms; the reply
                    // goes through onTeaRoom_List_All like any other page.
                    pageNum ++;
                    Home_Servise.TeaRoom_List_All(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,storeId,pageNum,10,Token);
                    refreshLayout.finishLoadMore(1000);
                }
            });

            mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this));
            mSwipeRecyclerView.setAdapter(mTeaRoomReservationAdapter);
            //单选事件
            mTeaRoomReservationAdapter.setOnItemCheckListener(new TeaRoomReservationAdapter.OnItemCheckListener() {
                @Override
                public void onCheckClick(int groupPosition,int childPosition) {
                    // The tearoom value is the list built by onTeaRoom_List_All, so changing its
                    // items changes what the picker draws.
                    List<MealTeaRoomChooseList> TeaRoomList = (ArrayList<MealTeaRoomChooseList>) list_first.get(groupPosition).get("tearoom");

                    // Toggles on whether a table row with this tid exists, not on the item's check
                    // flag. With no row, a copy of the room is saved with check 1; with a row,
                    // every row with that tid is deleted and the flag is cleared.
                    if (LitePal.where("tid = ?", String.valueOf(TeaRoomList.get(childPosition).getTid())).find(MealTeaRoomChooseList.class).size() == 0){
                        MealTeaRoomChooseList roomList = new MealTeaRoomChooseList();
                        roomList.setSid(TeaRoomList.get(childPosition).getSid());
                        roomList.setCheck(1);
                        roomList.setReserve_status(TeaRoomList.get(childPosition).getReserve_status());
                        roomList.setMid(TeaRoomList.get(childPosition).getMid());
                        roomList.setName(TeaRoomList.get(childPosition).getName());
                        roomList.setPrice(TeaRoomList.get(childPosition).getPrice());
                        roomList.setPrice_vip(TeaRoomList.get(childPosition).getPrice_vip());
                        roomList.setNorm(TeaRoomList.get(childPosition).getNorm());
                        roomList.setRule(TeaRoomList.get(childPosition).getRule());
                        roomList.setStatus(TeaRoomList.get(childPosition).getStatus());
                        roomList.setTid(TeaRoomList.get(childPosition).getTid());
                        roomList.save();

                        TeaRoomList.get(childPosition).setCheck(1);
                    }else {
                        LitePal.deleteAll(MealTeaRoomChooseList.class, "tid=?", String.valueOf(TeaRoomList.get(childPosition).getTid()));

                        TeaRoomList.get(childPosition).setCheck(0);
                    }

                    // TeaRoomList is the object already in the map, so this put keeps the same
                    // list; TeaRoomAllCheck then recomputes allcheck, the picker is redrawn and
                    // TeaRoomShow rebuilds the chosen rooms.
                    list_first.get(groupPosition).put("tearoom",TeaRoomList);
                    TeaRoomAllCheck();
                    mTeaRoomReservationAdapter.notifyDataSetChanged();
                    TeaRoomShow();
                }
            });
            //全选事件
            mTeaRoomReservationAdapter.setOnItemAllCheckListener(new TeaRoomReservationAdapter.OnItemAllCheckListener() {
                @Override
                public void onAllCheckClick(int position) {
                    // allcheck holds the Integer 0 or 1, so String.valueOf turns it into "1" or
                    // "0"; any other value matches neither branch and only the refresh calls below
                    // run.
                    if (String.valueOf(list_first.get(position).get("allcheck")).equals("1")) {
                        list_first.get(position).put("allcheck", 0);
                        List<MealTeaRoomChooseList> TeaRoomList = (ArrayList<MealTeaRoomChooseList>) list_first.get(position).get("tearoom");
                        for (int i = 0; i <TeaRoomList.size() ; i++) {
                            TeaRoomList.get(i).setCheck(0);
                            // Unchecking a group deletes every room of that group from the table
                            // by tid.
                            LitePal.deleteAll(MealTeaRoomChooseList.class, "tid=?", String.valueOf(TeaRoomList.get(i).getTid()));
                        }
                        list_first.get(position).put("tearoom",TeaRoomList);
                    } else if (String.valueOf(list_first.get(position).get("allcheck")).equals("0")){
                        list_first.get(position).put("allcheck",1);
                        List<MealTeaRoomChooseList> TeaRoomList = (ArrayList<MealTeaRoomChooseList>) list_first.get(position).get("tearoom");
                        for (int i = 0; i <TeaRoomList.size() ; i++) {
                            TeaRoomList.get(i).setCheck(1);
                            // Checking a group saves only the rooms missing from the table, so
                            // rooms already chosen one by one are not saved twice.
                            if (LitePal.where("tid = ?", String.valueOf(TeaRoomList.get(i).getTid())).find(MealTeaRoomChooseList.class).size() == 0) {
                                MealTeaRoomChooseList roomList = new MealTeaRoomChooseList();
                                roomList.setSid(TeaRoomList.get(i).getSid());
                                roomList.setCheck(1);
                                roomList.setReserve_status(TeaRoomList.get(i).getReserve_status());
                                roomList.setMid(TeaRoomList.get(i).getMid());
                                roomList.setName(TeaRoomList.get(i).getName());
                                roomList.setPrice(TeaRoomList.get(i).getPrice());
                                roomList.setPrice_vip(TeaRoomList.get(i).getPrice_vip());
                                roomList.setNorm(TeaRoomList.get(i).getNorm());
                                roomList.setRule(TeaRoomList.get(i).getRule());
                                roomList.setStatus(TeaRoomList.get(i).getStatus());
                                roomList.setTid(TeaRoomList.get(i).getTid());
                                roomList.save();
                            }
                        }
                        list_first.get(position).put("tearoom",TeaRoomList);
                    }
                    TeaRoomAllCheck();
                    mTeaRoomReservationAdapter.notifyDataSetChanged();
                    TeaRoomShow();
                }
            });
        } else if (id == R.id.bt_baocun) {
            // Only 1 lets the save go ahead; any other value returns with no message.
            final int userEnable = Common_Servise.GetOperatingAuth(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this, getString(R.string.title125));
            if (userEnable == 1) {
                //保存
                if (NotNull()){
                    String meal_title = et_title.getText().toString().trim();
                    String price = et_huodongjia.getText().toString().trim();
                    // The typed package price becomes the long sent as the package price through
                    // Count_Servise.StringToLongMultiplyHundred.
                    long price_now = Count_Servise.StringToLongMultiplyHundred(price);

                    // Goods are read from the table, not from list; an empty table stops the save
                    // here with a toast.
                    List<CheckOutGoodsDataBase> dataBases = LitePal.findAll(CheckOutGoodsDataBase.class);
                    if (dataBases.size() == 0){
                        Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,"尚未选择商品",Toast.LENGTH_SHORT).show();
                    }else {
                        // A fresh object per save keeps goods removed since the last attempt out
                        // of the payload. Rows sharing a goods_id end up as one key holding the
                        // last row's num; goods 12 with num 2 and goods 15 with num 1 give keys 12
                        // and 15 holding 2 and 1.
                        jsonObject_Commodity = new JSONObject();
                        for (int i = 0; i <dataBases.size() ; i++) {
                            CheckOutGoodsDataBase dataBase = dataBases.get(i);
                            try {
                                jsonObject_Commodity.put(String.valueOf(dataBase.getGoods_id()),dataBase.getNum());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Integer.parseInt throws NumberFormatException if DataUtils.dataOne
                        // returns text that is not an int; NotNull has only checked that the
                        // labels are non-empty.
                        start_at = Integer.parseInt(DataUtils.dataOne(text_start_at.getText().toString().trim()));
                        end_at = Integer.parseInt(DataUtils.dataOne(text_end_at.getText().toString().trim()));
                        // room_id grows by one slot per room, in list_show order; groups A with
                        // tids 3 and 5 and B with tid 9 give {3, 5, 9}.
                        room_id = new int[0];
                        for (int i = 0; i <list_show.size() ; i++) {
                            List<MealTeaRoomChooseList> TeaRoomList = (List<MealTeaRoomChooseList>) list_show.get(i).get("tearoom");
                            for(int j = 0;j < TeaRoomList.size();j++){
                                room_id = Arrays.copyOf(room_id,room_id.length+1);
                                room_id[room_id.length-1] = TeaRoomList.get(j).getTid();
                            }
                        }
                        // Converts minutes to seconds, so 30 becomes 1800. parseInt throws on text
                        // such as 1.5, since NotNull only checked for emptiness.
                        int et_meal_time_string = Integer.parseInt(et_meal_time.getText().toString().trim()) *60;//转换成秒
                        // price_all goes as the original total and price_now as the package price;
                        // the reply with code_name TeaRommNormalMeal_Edit finishes the screen on
                        // code 1.
                        Wode_Servise.TeaRommNormalMeal_Edit(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,MealId,2,meal_title,image,price_all,price_now,jsonObject_Commodity,room_id,start_at,end_at,et_meal_time_string,Token);
                    }
                }
            }
        } else if (id == R.id.img_tianjia) {
            //商品添加
            ARouter.getInstance().build("/wode/yingxiaotuiguang/taocanyouhui/chashi/creat/xuanze").navigation();
        } else if (id == R.id.img_saoma) {
            // The scanner result comes back under REQUEST_CODE_SCAN, and its codedContent is
            // passed to Checkout_Scan, whose reply onCheckout_Scan turns into a goods row.
            Intent intent = new Intent(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this, CaptureActivity.class);
            ZxingConfig config = new ZxingConfig();
            config.setFullScreenScan(false);//关闭全屏扫码
            intent.putExtra("zxingConfig", config);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        }
    }

    /**
     * Checks the form in a fixed order and toasts only the first failure. tv_yuanjia serves as the
     * chosen-goods check because readSQLite clears it when the goods table is empty; the rooms
     * check uses list_show, which counts norm groups.
     */
    private boolean NotNull() {
        if (image==null||image.equals("")){
            Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,"请选择套餐图片",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_title.getText().toString().trim())){
            Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,"套餐名称不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(tv_yuanjia.getText().toString().trim())){
            Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,"请选择套餐商品",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_huodongjia.getText().toString().trim())){
            Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,"请输入套餐价",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(text_start_at.getText().toString().trim())){
            Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,"请选择开始时间",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_meal_time.getText().toString().trim())){
            Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,"请输入免费时长",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (list_show.size()==0){
            Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,"请选择使用茶室",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(text_end_at.getText().toString().trim())){
            Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,"请选择结束时间",Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 21 matches the request code given to PictureSelector.create; resultCode is not
            // checked here, so only a null data skips the upload.
            case 21:
                //图片选择结果回调
                if (data !=null) {
                    PictureBean pictureBean = data.getParcelableExtra("picture_result");
                    // A cropped result has a file path; otherwise the content behind the Uri is
                    // copied to a cache file.
                    if (pictureBean.isCut()) {
                        //裁剪
                        filePath = new File(pictureBean.getPath());
                    } else {
                        //不裁剪
                        filePath = Common_Servise.copyUriToCache(this, pictureBean.getUri());
                    }

                    // The upload reply sets image in onImagePost; until then image keeps its
                    // earlier value.
                    Common_Servise.ImagePost(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,filePath);
                }
                break;
            case REQUEST_CODE_SCAN:
                // Only RESULT_OK with non-null data passes the scanned content on.
                if (resultCode == Activity.RESULT_OK){
                    if (data!=null){
                        String content = data.getStringExtra("codedContent");
                        Home_Servise.Checkout_Scan(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,content,Token);
                    }
                }
                break;

        }
    }

    //查询商品数据库
    private void readSQLite() {
        //查询数据
        List<CheckOutGoodsDataBase> Datas = LitePal.findAll(CheckOutGoodsDataBase.class);
        // With an empty table the price text and list are cleared; price_all keeps its previous
        // value.
        if (Datas.size() == 0){
            tv_yuanjia.setText("");
            list.clear();
            mTaoCanYouHuiCreatMealAdapter.notifyDataSetChanged();
        }else {
            // The total restarts from zero on each non-empty rebuild.
            price_all = 0;
            list.clear();
            for (int i = 0; i <Datas.size() ; i++) {
                CheckOutGoodsDataBase Data = Datas.get(i);
                list.add(Data);
                // Example: rows with price 1250 and num 2 and with price 800 and num 1 give
                // price_all 3300, which the label shows after LongToDoubleDivisionHundred.
                price_all += DoubleMath.mul(Data.getPrice(),Data.getNum());
            }

            mTaoCanYouHuiCreatMealAdapter.notifyDataSetChanged();
            tv_yuanjia.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(price_all)));

        }
    }

    /**
     * Sets each group's allcheck from its rooms: 0 at the first room with check 0, and 1 when the
     * loop reaches the last room without finding one. For checks [1, 0, 1] it stops at j = 1 with
     * 0; for [1, 1] it sets 1 at j = 1. A group with no rooms keeps its old allcheck.
     */
    private void TeaRoomAllCheck() {
        for (int i = 0; i <list_first.size() ; i++) {
            List<MealTeaRoomChooseList> TeaRoomList = (ArrayList<MealTeaRoomChooseList>) list_first.get(i).get("tearoom");
            for(int j = 0;j < TeaRoomList.size();j++) {
                if (TeaRoomList.get(j).getCheck() == 0){
                    list_first.get(i).put("allcheck",0);
                    break;
                }
                if (j == TeaRoomList.size() -1){
                    list_first.get(i).put("allcheck",1);
                }
            }
        }
    }

    /**
     * Rebuilds list_show from MealTeaRoomChooseList. One SQL query gets the distinct norm values,
     * a where query per norm then fetches that group's rooms, and finally the adapter is told to
     * redraw.
     */
    private void TeaRoomShow() {
        list_show.clear();
        //分组
        Cursor cNames = LitePal.findBySQL("SELECT norm FROM MealTeaRoomChooseList GROUP BY norm");
        String[] names = new String[0];
        while (cNames.moveToNext()) {
            names = Arrays.copyOf(names,names.length+1);
            names[names.length-1] = cNames.getString(0);
        }
        // The cursor is closed once the names have been copied out.
        cNames.close();
        // 循环展示
        for(int i = 0;i < names.length;i++) {
            //填充部分对应的子项内容
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("norm", names[i]);
            map.put("tearoom", LitePal.where("norm = ?", names[i]).find(MealTeaRoomChooseList.class));
            list_show.add(map);
        }
        mTanCanYouHuiChaiShiMainAdapter.notifyDataSetChanged();
    }

    /**
     * While the screen is stopped, events posted on the bus do not reach these handlers, so a
     * reply that arrives then is lost to this screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this);
    }

    /**
     * Registers again after onStop and re-reads the goods table, so rows saved by another screen
     * show here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        EventBus.getDefault().register(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this);
        readSQLite();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImagePost(JSONObject JsonData) {
        try {
            if (JsonData.getString("code_name").equals("ImagePost")) {
                int code = JsonData.getInt("code");
                if (code == 1) {
                    JSONObject data = JsonData.getJSONObject("data");
                    // On success only image changes; this path is what the next save sends.
                    image = data.getString("path");
                } else if (code == 0) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this, JsonData.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,code,wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckout_Scan(JSONObject JsonData) {
        try {
            if (JsonData.getString("code_name").equals("Checkout_Scan")) {
                int code = JsonData.getInt("code");
                if (code == 1) {
                    JSONObject data = JsonData.getJSONObject("data");
                    CheckOutGoodsDataBase Data = new CheckOutGoodsDataBase();
                    // A goods id already in the table is refused with a toast; a new one is saved
                    // with quantity 1, and readSQLite adds it to the list and the total.
                    List<CheckOutGoodsDataBase> datas = LitePal.where("goods_id = ?", String.valueOf(data.getInt("id"))).find(CheckOutGoodsDataBase.class);
                    if (datas.size() != 0){
                        Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,"该商品已存在，请勿重复扫码添加",Toast.LENGTH_SHORT).show();
                    }else {
                        Data.setGoods_id(data.getInt("id"));
                        Data.setTitle(data.getString("title"));
                        Data.setStock(data.getDouble("stock"));
                        Data.setPrice(data.getLong("price"));
                        Data.setNum(1);
                        Data.setImage(data.getString("image"));
                        Data.setUnit(data.getString("unit"));
                        Data.save();
                        readSQLite();
                    }
                } else if (code == 0) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this, JsonData.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,code,wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * data is an array of groups, each group an array of room objects; the group name is taken
     * from the first room's norm.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_List_All(JSONObject JsonData) {
        try {
            if (JsonData.getString("code_name").equals("TeaRoom_List_All")) {
                int code = JsonData.getInt("code");
                if (code == 1){
                    list_first.clear();
                    JSONArray first = JsonData.getJSONArray("data");
                    for(int i = 0;i < first.length();i++){//一级分类
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        JSONArray second = first.getJSONArray(i);
                        // An empty group array makes getJSONObject(0) throw, which ends the loop
                        // with list_first only partly filled.
                        JSONObject norm_name = second.getJSONObject(0);
                        map.put("norm",norm_name.getString("norm"));//分组
                        ArrayList<MealTeaRoomChooseList> TeaRoomList = new ArrayList<>();//子分类列表
                        // third is the same inner array as second; each of its elements becomes
                        // one room.
                        JSONArray third = first.getJSONArray(i);//二级分类
                        for(int j = 0;j < third.length();j++){//二级分类循环遍历
                            JSONObject json1 = third.getJSONObject(j);
                            MealTeaRoomChooseList mTeaRoom = new MealTeaRoomChooseList();
                            mTeaRoom.setTid(json1.getInt("id"));
                            mTeaRoom.setStatus(json1.getInt("status"));
                            mTeaRoom.setRule(json1.getInt("rule"));
                            mTeaRoom.setNorm(json1.getString("norm"));
                            mTeaRoom.setPrice_vip(json1.getLong("price_vip"));
                            mTeaRoom.setPrice(json1.getLong("price"));
                            mTeaRoom.setName(json1.getString("name"));
                            mTeaRoom.setSid(json1.getInt("sid"));
                            mTeaRoom.setMid(json1.getInt("mid"));
                            mTeaRoom.setReserve_status(json1.getInt("reserve_status"));
                            // check comes from the table, not from the server reply: it is 1 when
                            // a row with this tid exists.
                            List<MealTeaRoomChooseList> tid = LitePal.where("tid = ?", String.valueOf(json1.getInt("id"))).find(MealTeaRoomChooseList.class);
                            if (tid.size()==0){
                                mTeaRoom.setCheck(0);
                            }else {
                                mTeaRoom.setCheck(1);
                            }
                            TeaRoomList.add(mTeaRoom);
                        }
                        map.put( "tearoom",TeaRoomList);
                        // allcheck starts at 0, and TeaRoomAllCheck sets the real value once all
                        // groups are in.
                        map.put("allcheck",0);
                        list_first.add(map);
                    }
                    TeaRoomAllCheck();
                    // mTeaRoomReservationAdapter is the adapter made by the latest dialog open.
                    mTeaRoomReservationAdapter.notifyDataSetChanged();
                }else if (code == 0) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this, JsonData.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,code,wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On code 1 the screen finishes; the selection tables are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRommNormalMeal_Edit(JSONObject JsonData) {
        try {
            if (JsonData.getString("code_name").equals("TeaRommNormalMeal_Edit")) {
                int code = JsonData.getInt("code");
                if (code == 1) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,"修改茶室套餐成功",Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code == 0) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this, JsonData.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,code,wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same handling as the edit reply: on code 1 the screen finishes after the toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeal_Cancel(JSONObject JsonData) {
        try {
            if (JsonData.getString("code_name").equals("Meal_Cancel")) {
                int code = JsonData.getInt("code");
                if (code == 1) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,"删除套餐成功",Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code == 0) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this, JsonData.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,code,wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the form and both tables from the package each time a NormalMeal_Msg reply arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNormalMeal_Msg(JSONObject JsonData) {
        try {
            if (JsonData.getString("code_name").equals("NormalMeal_Msg")) {
                int code = JsonData.getInt("code");
                if (code == 1) {
                    JSONObject data = JsonData.getJSONObject("data");
                    // Fills the form from the stored package. price0 is shown as the original total
                    // until readSQLite recomputes it from the goods, and price becomes the package price.
                    et_title.setText(data.getString("title"));
                    tv_yuanjia.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("price0"))));
                    et_huodongjia.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("price"))));
                    text_start_at.setText(DataUtils.date3(String.valueOf(data.getLong("start_at"))));
                    text_end_at.setText(DataUtils.date3(String.valueOf(data.getLong("end_at"))));
                    // duration is in seconds, and long division drops the remainder: 1800 shows 30
                    // and 90 shows 1.
                    et_meal_time.setText(String.valueOf(data.getLong("duration")/60));
                    // Keeping the stored path lets a save pass NotNull without a new upload.
                    image = data.getString("image");
                    // Picasso loads the cover into the preview with CircleCornerForm, sized to the
                    // view by fit().
                    Picasso.with(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this).load(data.getString("image"))
                            .transform(new CircleCornerForm())
                            .fit()
                            .into(img_image);

                    // Each goods entry becomes a row with its own stored num, so the list shows
                    // the package's quantities.
                    JSONArray goods = data.getJSONArray("goods");
                    for (int i = 0; i <goods.length() ; i++) {
                        CheckOutGoodsDataBase Data = new CheckOutGoodsDataBase();
                        JSONObject json_goods = goods.getJSONObject(i);
                        Data.setGoods_id(json_goods.getInt("id"));
                        Data.setImage(json_goods.getString("image"));
                        Data.setNum(json_goods.getDouble("num"));
                        Data.setPrice(json_goods.getLong("price"));
                        Data.setStock(json_goods.getDouble("stock"));
                        Data.setTitle(json_goods.getString("title"));
                        Data.setUnit(json_goods.getString("unit"));
                        // These rows go into the table emptied in onCreate.
                        Data.save();
                    }
                    // readSQLite fills the list from the table and computes price_all.
                    readSQLite();

                    JSONArray room = data.getJSONArray("room");
                    for (int i = 0; i <room.length() ; i++) {
                        // Loaded rooms keep check, name, tid and norm (TeaRoomShow groups the
                        // table by norm); the other fields stay unset. The picker matches them by
                        // tid, so they show as checked there.
                        MealTeaRoomChooseList roomList = new MealTeaRoomChooseList();
                        roomList.setCheck(1);
                        roomList.setName(room.getJSONObject(i).getString("name"));
                        roomList.setTid(room.getJSONObject(i).getInt("id"));
                        roomList.setNorm(room.getJSONObject(i).getString("norm"));
                        roomList.save();
                    }

                    // TeaRoomShow regroups the rooms just saved into list_show and already redraws
                    // its adapter.
                    TeaRoomShow();
                    mTanCanYouHuiChaiShiMainAdapter.notifyDataSetChanged();


                    mTaoCanYouHuiCreatMealAdapter.notifyDataSetChanged();

                } else if (code == 0) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this, JsonData.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this,code,wode_yingxiaotuiguang_taocanyouhui_chashi_edit.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

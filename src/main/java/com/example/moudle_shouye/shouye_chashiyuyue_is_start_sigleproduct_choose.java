/*
 * Lets the user pick single goods and meals for a tea-room reservation already under way, and
 * keeps each chosen count both on the server and in a local LitePal table keyed by goods_id and
 * group_id. Loading is chained through EventBus replies: onCreate asks for categories,
 * oncategory_list builds four fixed filter entries plus the categories and asks for goods groups,
 * and onGoodsGroupList fills the fourth entry's children and asks for the first goods page. Filter
 * taps, search, refresh and load-more set the shared filter fields and pageNum and call Good_List,
 * whose replies append to list. Add, cut and change-count taps go out through AddGoods or
 * CutGoods. The reply handlers undo or confirm the local write and then let ReadSqLite copy the
 * stored counts back onto the shown items.
 */
package com.example.moudle_shouye;

import android.app.Dialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.example.lib_database.KuCun.CommonGoodsChooseFenLeiAdapter;
import com.example.lib_database.KuCun.CommonGoodsChooseSecondFenLeiAdapter;
import com.example.lib_database.KuCun.FenLeiBean;
import com.example.moudle_shouye.TeaRoom_RecycleView_Adapter.TeaRoomIsStartSingleProductChooseAdapter;
import com.example.moudle_shouye.database.ChaShiTaoCanChoose;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Dialog.ShowMealGoodsDialog;
import com.obvidex.lib_base.moudle_goodsgroup.GoodsGroup_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.obvidex.lib_base.tools.DoubleMath;
import com.obvidex.lib_icon.Dialog.DoubleNumbersChangeDialog;
import com.obvidex.lib_icon.Dialog.IntNumberChangeDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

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

public class shouye_chashiyuyue_is_start_sigleproduct_choose extends BaseActivity implements View.OnClickListener {

    /**
     * Keyword field. Its trimmed text is sent with every Good_List request except a
     * pull-to-refresh, which sends an empty keyword.
     */
    private EditText et_sousuo;
    /**
     * Tapping it reloads page 1 with the current filters and keyword, through onClick.
     */
    private TextView tv_sousuo;
    private RelativeLayout layout_back;
    private RelativeLayout layout_top_serch;

    /**
     * Shows list through mTeaRoomIsStartSingleProductChooseAdapter. Its item callbacks, set in
     * initView, carry the adapter position, which is used straight as an index into list.
     */
    private SwipeRecyclerView mSwipeRecyclerView;
    /**
     * Pull-to-refresh and load-more for the goods list. Both close on a fixed delay and do not
     * wait for the Good_List reply.
     */
    private SmartRefreshLayout mSmartRefreshLayout;

    //recycleview的数据源
    private ArrayList<ChaShiTaoCanChoose> list = new ArrayList<>();
    //recycleview的适配器
    private TeaRoomIsStartSingleProductChooseAdapter mTeaRoomIsStartSingleProductChooseAdapter = new TeaRoomIsStartSingleProductChooseAdapter(this, list);

    /**
     * Reservation that goods lines are sent for. AddGoods passes it next to the body, and CutGoods
     * puts it into the line itself as reserve_id.
     */
    int ReservationId;
    /**
     * Sent as the room argument of every Good_List request.
     */
    int ReservationRoomId;

    //分类
    private RecyclerView mFenLeiRecyclerView;
    /**
     * Horizontal strip with the children of the selected goods-group or category entry. It is
     * hidden for 全部, 满减 and 套餐 and for entries without children, and it gets a new adapter on each
     * tap of an entry that has children.
     */
    private RecyclerView mSecondRecyclerView;

    //第一页默认为1页
    private int pageNum = 1;
    //搜索时的一级筛选id
    private String cid1 = "";
    //搜索时的二级筛选id
    private String cid2 = "";
    //搜索时是否筛选满减
    private Boolean sale = false;
    //搜索时的筛选字段
    private int type = 0;
    //搜索时的商品组筛选id
    private int groupId = 0;

    //分类的数组和适配器
    private ArrayList<FenLeiBean> mFenLeiBeanList = new ArrayList<>();
    /**
     * Left column over mFenLeiBeanList. An entry with allchoose == 1 is the highlighted one.
     * NotChoose clears the flag on all entries and each tap handler then sets it on one.
     */
    private CommonGoodsChooseFenLeiAdapter mCommonGoodsChooseFenLeiAdapter = new CommonGoodsChooseFenLeiAdapter(this, mFenLeiBeanList);

    /**
     * Used only as an argument of the GoodsGroupList request.
     */
    int customerCate;
    /**
     * Sent with Good_List and GoodsGroupList, and copied onto every item built from a Good_List
     * reply.
     */
    int customerId;

    //线性布局管理器
    private LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_chashiyuyue_is_start_sigleproduct_choose);
        // Registered before any request goes out, so the category_list reply, which comes back as
        // an EventBus post, finds a subscriber. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        isShowTitleLayout(false);

        // Must run before the category request. The reply handlers notify the adapters and read
        // et_sousuo, and all of these are bound here.
        initView();

        //得到数据库
        Connector.getDatabase();

        //获取分类
        Kucun_Servise.category_list(shouye_chashiyuyue_is_start_sigleproduct_choose.this);
    }


    /**
     * 初始化相关视图
     */
    private void initView() {
        et_sousuo = (EditText) findViewById(R.id.et_sousuo);
        // Gives the search field this activity's OnClickListener. onClick reacts only to tv_sousuo
        // and layout_back, so a tap on the field itself does nothing here.
        et_sousuo.setOnClickListener(this);

        tv_sousuo = (TextView) findViewById(R.id.tv_sousuo);
        tv_sousuo.setOnClickListener(this);

        //返回按钮
        layout_back = (RelativeLayout) findViewById(R.id.layout_back);
        layout_back.setOnClickListener(this);

        //设置搜索栏布局距离顶部的距离
        layout_top_serch = (RelativeLayout) findViewById(R.id.layout_top_serch);
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) layout_top_serch.getLayoutParams();
        // Pushes the search bar down by the status bar height so it sits below the status bar and
        // not under it.
        mParams.setMargins(0, getStatusBarHeight(), 0, 0);
        layout_top_serch.setLayoutParams(mParams);

        mSwipeRecyclerView = findViewById(R.id.mSwipeRecyclerView);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);

        //左侧主分类
        mFenLeiRecyclerView = findViewById(R.id.mFenLeiRecyclerView);
        //右侧二级分类
        mSecondRecyclerView = findViewById(R.id.mSecondRecyclerView);
        // Stays hidden until an entry with children is tapped. The 全部 entry, selected at start,
        // has none.
        mSecondRecyclerView.setVisibility(View.GONE);

        //设置第二级分类的线性布局管理器
        mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

        //初始化分类
        FenLei();

        //设置布局管理
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //商品数据适配器
        mSwipeRecyclerView.setAdapter(mTeaRoomIsStartSingleProductChooseAdapter);
        //设置刷新控件
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh. It keeps the current cid1, cid2, groupId and sale but drops type and
        // the keyword, as the comment inside notes.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Good_List replies are appended to list, so a refresh clears it first and starts
                // again at page 1. Refresh always sends type 0 and an empty keyword.
                // cid1, cid2, groupId and sale keep the current filter.
                list.clear();
                // Notifies right after clearing so the RecyclerView holds no positions of items
                // that were removed.
                mTeaRoomIsStartSingleProductChooseAdapter.notifyDataSetChanged();
                pageNum = 1;
                Wode_Servise.Good_List(shouye_chashiyuyue_is_start_sigleproduct_choose.this, ReservationRoomId, customerId, groupId, 0, "", cid1, cid2, sale, pageNum, 10);
                // Closes the refresh header 1000 ms later, whether or not the Good_List reply has
                // come back.
                refreshLayout.finishRefresh(1000);
            }
        });
        // Load-more asks for the next page with every current filter, keyword and type included,
        // and the reply appends to list. After two load-mores pageNum is 3 and list holds up to 30
        // items at 10 per page.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                Wode_Servise.Good_List(shouye_chashiyuyue_is_start_sigleproduct_choose.this, ReservationRoomId, customerId, groupId, type, et_sousuo.getText().toString().trim(), cid1, cid2, sale, pageNum, 10);
                // Like refresh, the footer closes on a 1000 ms delay and not on the reply.
                refreshLayout.finishLoadMore(1000);
            }
        });

        mTeaRoomIsStartSingleProductChooseAdapter.setOnItemMealClickListener(new TeaRoomIsStartSingleProductChooseAdapter.OnItemMealClickListener() {
            @Override
            public void onMealClick(int position) {
                // Only meals (type > 0) open the dialog that lists their contents, by goods_id.
                // For single goods the tap does nothing.
                if (list.get(position).getType() > 0) {
                    //查看套餐商品
                    ShowMealGoodsDialog mShowMealGoodsDialog = new ShowMealGoodsDialog(shouye_chashiyuyue_is_start_sigleproduct_choose.this, R.style.CommonDialog);
                    mShowMealGoodsDialog.setMealId(list.get(position).getGoods_id());
                    mShowMealGoodsDialog.show();
                }
            }
        });

        mTeaRoomIsStartSingleProductChooseAdapter.setOnItemAddListener(new TeaRoomIsStartSingleProductChooseAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(int position) {
                // Meals skip the stock check and the local write. Their row is written only in
                // onTeaRoom_Reservation_Add_Goods once the server accepts the line.
                if (list.get(position).getType() > 0) {
                    AddGoods(position, 1, list.get(position).getDiscount_type());
                } else {
                    // Blocked when the count after adding one would exceed stock.
                    if (DoubleMath.sub(DoubleMath.add(list.get(position).getNum(), 1), list.get(position).getStock()) > 0) {
                        // Example: num 4.5 and stock 5 give 5.5 − 5 = 0.5 > 0, so the toast shows
                        // and nothing is sent. num 4 and stock 5 give 0 and the add goes ahead.
                        ShowToast("数量不能大于库存");
                    } else {
                        // The key is the goods_id and group_id pair, so the same goods in two
                        // groups are two rows. With no row, the shown item itself is saved with
                        // num 1 as a new row.
                        if (LitePal.where("goods_id = ? and group_id = ?", String.valueOf(list.get(position).getGoods_id()), String.valueOf(list.get(position).getGroup_id())).find(ChaShiTaoCanChoose.class).size() == 0) {
                            list.get(position).setNum(1);
                            list.get(position).save();
                        } else {
                            ContentValues values = new ContentValues();
                            // Writes the shown count plus one. The shown count follows the table
                            // because ReadSqLite copies it back after each add or cut reply.
                            values.put("num", DoubleMath.add(list.get(position).getNum(), 1));
                            LitePal.updateAll(ChaShiTaoCanChoose.class, values, "goods_id = ? and group_id = ?", String.valueOf(list.get(position).getGoods_id()), String.valueOf(list.get(position).getGroup_id()));
                        }
                        // Sends a line that adds 1. If the reply code is not 1,
                        // onTeaRoom_Reservation_Add_Goods takes that 1 back off the row.
                        AddGoods(position, 1, list.get(position).getDiscount_type());
                    }
                }

            }
        });

        mTeaRoomIsStartSingleProductChooseAdapter.setOnItemCutListener(new TeaRoomIsStartSingleProductChooseAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int position) {
                // A tap at count 0 does nothing: no local change and no request.
                if (DoubleMath.sub(list.get(position).getNum(), 0) != 0) {
                    // A count of 1 or less removes the row instead of storing zero or a negative
                    // count. Example: num 0.5 gives −0.5 ≤ 0, so the row is deleted.
                    if (DoubleMath.sub(list.get(position).getNum(), 1) <= 0) {
                        LitePal.deleteAll(ChaShiTaoCanChoose.class,"goods_id = ? and group_id = ?", String.valueOf(list.get(position).getGoods_id()), String.valueOf(list.get(position).getGroup_id()));
                        // Marks the shown items as unsaved in LitePal, so a later save() on one of
                        // them inserts a new row instead of trying to update the deleted one.
                        LitePal.markAsDeleted(list);
                    } else {
                        // Lowers the row only when it exists. Without a row there is no stored
                        // count to lower.
                        if (LitePal.where("goods_id = ? and group_id = ?", String.valueOf(list.get(position).getGoods_id()), String.valueOf(list.get(position).getGroup_id())).find(ChaShiTaoCanChoose.class).size() != 0) {
                            ContentValues values = new ContentValues();
                            values.put("num", DoubleMath.sub(list.get(position).getNum(), 1));
                            LitePal.updateAll(ChaShiTaoCanChoose.class, values, "goods_id = ? and group_id = ?", String.valueOf(list.get(position).getGoods_id()), String.valueOf(list.get(position).getGroup_id()));
                        }
                    }
                    // The line always carries 1 as the amount removed, with the item's current
                    // discount_type. onTeaRoom_Reservation_Cut_Goods puts that 1 back on the row
                    // if the server does not accept it.
                    CutGoods(position, 1, list.get(position).getDiscount_type());
                }
            }
        });

        mTeaRoomIsStartSingleProductChooseAdapter.setOnItemChangeNumListener(new TeaRoomIsStartSingleProductChooseAdapter.OnItemChangeNumListener() {
            @Override
            public void onChangeNumClick(int position) {
                // Meals change by whole numbers through IntNumberChangeDialog. Single goods take
                // decimal counts through DoubleNumbersChangeDialog.
                if (list.get(position).getType() > 0) {
                    //套餐修改数量
                    IntNumberChangeDialog mIntNumberChangeDialog = new IntNumberChangeDialog(shouye_chashiyuyue_is_start_sigleproduct_choose.this, com.obvidex.lib_base.R.style.CommonDialog);
                    mIntNumberChangeDialog.setTitle("修改商品数量");
                    mIntNumberChangeDialog.setMessage("请输入修改的数量");
                    mIntNumberChangeDialog.setHint("请输入修改的数量");
                    mIntNumberChangeDialog.setCancel("取消", new IntNumberChangeDialog.OnCancelListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            // Cancel closes the dialog with no local write and no request.
                            dialog.dismiss();
                        }
                    });
                    mIntNumberChangeDialog.setConfirm("确认", new IntNumberChangeDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(int num, Dialog dialog) {
                            //判断修改后的数量是否大于当前数量
                            if (DoubleMath.sub(num, list.get(position).getNum()) > 0) {
                                //增加商品
                                double oldnum = list.get(position).getNum();
                                // The add reply and the request both use only the difference
                                // (num − oldnum).
                                AddGoods(position, DoubleMath.sub(num, oldnum), list.get(position).getDiscount_type());
                            } else if (DoubleMath.sub(num, list.get(position).getNum()) < 0) {
                                //减少商品
                                double oldnum = list.get(position).getNum();
                                // Lowering a meal's count writes the new total to its row before
                                // the request. Raising it waits for the add reply, as the comment
                                // above notes.
                                if (LitePal.where("goods_id = ? and group_id = ?", String.valueOf(list.get(position).getGoods_id()), String.valueOf(list.get(position).getGroup_id())).find(ChaShiTaoCanChoose.class).size() != 0) {
                                    ContentValues values = new ContentValues();
                                    values.put("num", num);
                                    LitePal.updateAll(ChaShiTaoCanChoose.class, values, "goods_id = ? and group_id = ?", String.valueOf(list.get(position).getGoods_id()), String.valueOf(list.get(position).getGroup_id()));
                                }
                                // The amount removed is old minus new. Example: old 5 and new 2
                                // send a cut of 3.
                                CutGoods(position, DoubleMath.sub(oldnum, num), list.get(position).getDiscount_type());
                            }
                            // Closes the dialog in every case. When the new count equals the old
                            // one, nothing is written or sent.
                            dialog.dismiss();
                        }
                    });
                    mIntNumberChangeDialog.show();
                } else {
                    //非套餐修改数量
                    DoubleNumbersChangeDialog mDoubleNumbersChangeDialog = new DoubleNumbersChangeDialog(shouye_chashiyuyue_is_start_sigleproduct_choose.this, com.obvidex.lib_base.R.style.CommonDialog);
                    mDoubleNumbersChangeDialog.setTitle("修改商品数量");
                    mDoubleNumbersChangeDialog.setMessage("请输入修改的数量");
                    mDoubleNumbersChangeDialog.setHint("请输入修改的数量");
                    mDoubleNumbersChangeDialog.setCancel("取消", new DoubleNumbersChangeDialog.OnCancelListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    // For a single item, a higher count is written to the row before the request,
                    // and a lower count is written before the cut request too. In both cases the
                    // reply handler undoes the change if the server refuses.
                    mDoubleNumbersChangeDialog.setConfirm("确认", new DoubleNumbersChangeDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(double num, Dialog dialog) {
                            //判断修改后的数量是否大于当前数量
                            if (DoubleMath.sub(num, list.get(position).getNum()) > 0) {
                                //判断数量是否大于库存
                                if (DoubleMath.sub(num, list.get(position).getStock()) > 0) {
                                    // Stock is checked against the new total, not the difference.
                                    // Example: stock 10, current 3, entry 12 gives 12 − 10 = 2 >
                                    // 0, so the toast shows and the dialog still closes.
                                    ShowToast("数量不能大于库存");
                                } else {
                                    //增加商品
                                    double oldnum = list.get(position).getNum();
                                    // With no row, the shown item is saved with the new total.
                                    // Otherwise the row's num is overwritten with that total.
                                    if (LitePal.where("goods_id = ? and group_id = ?", String.valueOf(list.get(position).getGoods_id()), String.valueOf(list.get(position).getGroup_id())).find(ChaShiTaoCanChoose.class).size() == 0) {
                                        list.get(position).setNum(num);
                                        list.get(position).save();
                                    } else {
                                        ContentValues values = new ContentValues();
                                        values.put("num", num);
                                        LitePal.updateAll(ChaShiTaoCanChoose.class, values, "goods_id = ? and group_id = ?", String.valueOf(list.get(position).getGoods_id()), String.valueOf(list.get(position).getGroup_id()));
                                    }
                                    // The line carries only the increase. Example: old 2 and new 5
                                    // send num 3.
                                    AddGoods(position, DoubleMath.sub(num, oldnum), list.get(position).getDiscount_type());
                                }
                            } else if (DoubleMath.sub(num, list.get(position).getNum()) < 0) {
                                //减少商品
                                double oldnum = list.get(position).getNum();
                                // As for meals, the new lower total goes to the row before the cut
                                // is sent.
                                if (LitePal.where("goods_id = ? and group_id = ?", String.valueOf(list.get(position).getGoods_id()), String.valueOf(list.get(position).getGroup_id())).find(ChaShiTaoCanChoose.class).size() != 0) {
                                    ContentValues values = new ContentValues();
                                    values.put("num", num);
                                    LitePal.updateAll(ChaShiTaoCanChoose.class, values, "goods_id = ? and group_id = ?", String.valueOf(list.get(position).getGoods_id()), String.valueOf(list.get(position).getGroup_id()));
                                }
                                // The amount removed is old minus new. On a refused reply this
                                // same amount is added back to the row.
                                CutGoods(position, DoubleMath.sub(oldnum, num), list.get(position).getDiscount_type());
                            }
                            // Closes the dialog after every confirm, including a refused entry
                            // above stock.
                            dialog.dismiss();
                        }
                    });
                    mDoubleNumbersChangeDialog.show();
                }
            }
        });

    }

    /**
     * Sends one "add" line for the reservation. num is the change in count, not the new total.
     * discount_type chooses how real_price is worked out: 1 origin, 2 changed, 3 meal, 4
     * full-reduction, 5 vip, 6 percentage, 7 group. Any other value sends no real_price. The body
     * is a JSON array holding a single item.
     */
    private void AddGoods(int position, double num, int discount_type) {
        // The add request takes an array of lines. Here it always holds one, put at index 0 below.
        JSONArray mGoodsbody = new JSONArray();
        JSONObject mGoodsItem = new JSONObject();
        try {
            mGoodsItem.put("goods_id", list.get(position).getGoods_id());
            mGoodsItem.put("group_id", list.get(position).getGroup_id());
            mGoodsItem.put("discount_type", discount_type);
            // The change in count, which the add reply handler later reads back as the amount to
            // apply to the row or to take off it.
            mGoodsItem.put("num", num);
            mGoodsItem.put("type", list.get(position).getType());
            // The list price from the Good_List reply, sent for every discount_type. real_price
            // below carries the price actually charged.
            mGoodsItem.put("price", list.get(position).getPrice_origin());
            mGoodsItem.put("discount_type", discount_type);

            // For full-reduction goods, this finds the reduction that applies to the item's
            // current num. Example: price 1500 and num 2 give 3000. With tiers [{condition 5000,
            // discount 800}, {condition 2000, discount 300}], 5000 does not match, 2000 does, and
            // 300 is sent.
            if (discount_type == 4) {
                //满减
                long discount_total_amount = (long) (list.get(position).getPrice_origin() * list.get(position).getNum());
                // Stays 0 when no tier's condition is reached or the tier list is empty.
                long discount = 0;
                // Parses the string copy of sale_related stored by onGood_List. Tiers are tried in
                // the order the server sent them and the first one reached wins, so that order
                // decides the result.
                JSONArray salelist = new JSONArray(list.get(position).getSale_relatedStr());
                for (int i = 0; i < salelist.length(); i++) {
                    if (discount_total_amount >= salelist.getJSONObject(i).getLong("condition")) {
                        discount = salelist.getJSONObject(i).getLong("discount");
                        break;
                    }
                }
                mGoodsItem.put("discount_total_amount", discount);
            } else {
                // Every type other than 4 sends a reduction of 0.
                mGoodsItem.put("discount_total_amount", 0);
            }

            // The real_price branches: 1 list price, 2 changed price, 3 meal price, 5 vip price, 7
            // group price. Type 6 multiplies the list price by the discount string over 10, for
            // example 2000 × 8.5 / 10 = 1700. The discount string must parse as a number, because
            // Double.parseDouble throws NumberFormatException, which this catch does not handle.
            if (discount_type == 1) {
                //原价
                mGoodsItem.put("real_price", list.get(position).getPrice_origin());
            } else if (discount_type == 2) {
                //改价
                mGoodsItem.put("real_price", list.get(position).getPrice_change());
            } else if (discount_type == 3) {
                //套餐
                mGoodsItem.put("real_price", list.get(position).getPrice_meal());
            } else if (discount_type == 4) {
                //满减
                long discount_total_amount = (long) (list.get(position).getPrice_origin() * DoubleMath.add(list.get(position).getNum(), num));
                long discount = 0;
                // Uses the parsed SaleRelatedBean list rather than the string copy, with the same
                // order and first-match rule, but over the count after the change.
                for (int i = 0; i < list.get(position).getSale_related().size(); i++) {
                    if (discount_total_amount >= list.get(position).getSale_related().get(i).getCondition()) {
                        discount = list.get(position).getSale_related().get(i).getDiscount();
                        break;
                    }
                }
                // Per-unit price after the reduction, truncated to long. Example: price 1500, num
                // 2 plus 1 gives 4500. The 2000 tier matches with 300, and (4500 − 300) / 3 =
                // 1400.
                mGoodsItem.put("real_price", (long) DoubleMath.div(discount_total_amount - discount, DoubleMath.add(list.get(position).getNum(), num)));
            } else if (discount_type == 5) {
                //会员价
                mGoodsItem.put("real_price", list.get(position).getPrice_vip());
            } else if (discount_type == 6) {
                //折扣
                mGoodsItem.put("real_price", list.get(position).getPrice_origin() * Double.parseDouble(list.get(position).getDiscount()) / 10);
            } else if (discount_type == 7) {
                //商品组
                mGoodsItem.put("real_price", list.get(position).getPrice_group());
            }
            mGoodsbody.put(0, mGoodsItem);
            // The reply comes to onTeaRoom_Reservation_Add_Goods, which reads this line back from
            // request.goods[0].
            Home_Servise.TeaRoom_Reservation_Add_Goods(shouye_chashiyuyue_is_start_sigleproduct_choose.this, ReservationId, mGoodsbody);
        } catch (JSONException e) {
            // A JSONException while building the line means no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Sends one "cut" line. Unlike AddGoods, it is a single object that carries reserve_id itself.
     * num is the amount removed. The price rules for each discount_type match AddGoods.
     */
    private void CutGoods(int position, double num, int discount_type) {
        // A single object rather than an array. onTeaRoom_Reservation_Cut_Goods reads it back from
        // the reply's request field.
        JSONObject mGoodsItem = new JSONObject();
        try {
            // Unlike AddGoods, the reservation id goes inside the line.
            mGoodsItem.put("reserve_id", ReservationId);
            mGoodsItem.put("goods_id", list.get(position).getGoods_id());
            mGoodsItem.put("group_id", list.get(position).getGroup_id());
            mGoodsItem.put("discount_type", discount_type);
            // Same tier search as AddGoods: first tier in server order whose condition is reached
            // by price × the item's current num.
            if (discount_type == 4) {
                //满减
                long discount_total_amount = (long) (list.get(position).getPrice_origin() * list.get(position).getNum());
                long discount = 0;
                JSONArray salelist = new JSONArray(list.get(position).getSale_relatedStr());
                for (int i = 0; i < salelist.length(); i++) {
                    if (discount_total_amount >= salelist.getJSONObject(i).getLong("condition")) {
                        discount = salelist.getJSONObject(i).getLong("discount");
                        break;
                    }
                }
                // Only type 4 sends a nonzero reduction, and it may be 0 when no tier is reached.
                mGoodsItem.put("discount_total_amount", discount);
            } else {
                mGoodsItem.put("discount_total_amount", 0);
            }
            // The amount removed, which is positive. The cut reply handler adds it back to the row
            // on failure.
            mGoodsItem.put("num", num);
            mGoodsItem.put("price", list.get(position).getPrice_origin());
            if (discount_type == 1) {
                //原价
                mGoodsItem.put("real_price", list.get(position).getPrice_origin());
            } else if (discount_type == 2) {
                //改价
                mGoodsItem.put("real_price", list.get(position).getPrice_change());
            } else if (discount_type == 3) {
                //套餐
                mGoodsItem.put("real_price", list.get(position).getPrice_meal());
            } else if (discount_type == 4) {
                //满减
                long discount_total_amount = (long) Math.floor(list.get(position).getPrice_origin() * list.get(position).getNum());
                // Unlike the add path, this works out the full-reduction price over the current
                // num, floored, and not over the count after the change.
                long discount = 0;
                for (int i = 0; i < list.get(position).getSale_related().size(); i++) {
                    if (discount_total_amount >= list.get(position).getSale_related().get(i).getCondition()) {
                        discount = list.get(position).getSale_related().get(i).getDiscount();
                        break;
                    }
                }
                // Example: price 1500, num 3 gives 4500. The 2000 tier matches with 300, and
                // floor((4500 − 300) / 3) = 1400.
                mGoodsItem.put("real_price", (long) Math.floor(DoubleMath.div(discount_total_amount - discount, list.get(position).getNum())));
            } else if (discount_type == 5) {
                //会员价
                mGoodsItem.put("real_price", list.get(position).getPrice_vip());
            } else if (discount_type == 6) {
                //折扣
                mGoodsItem.put("real_price", list.get(position).getPrice_origin() * Double.parseDouble(list.get(position).getDiscount()) / 10);
            } else if (discount_type == 7) {
                //商品组
                mGoodsItem.put("real_price", list.get(position).getPrice_group());
            }

            // The reply comes to onTeaRoom_Reservation_Cut_Goods.
            Home_Servise.TeaRoom_Reservation_Cut_Goods(shouye_chashiyuyue_is_start_sigleproduct_choose.this, mGoodsItem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies num from the local table into every item shown, by goods_id and group_id. Items with
     * no row are reset to 0, and an empty table resets all of them. Runs after every add or cut
     * reply, so the counts shown follow the database and not the local edits.
     */
    private void ReadSqLite() {
        List<ChaShiTaoCanChoose> Tempgoods = LitePal.findAll(ChaShiTaoCanChoose.class);
        // With an empty table the inner loop below would never run, so this branch does the reset
        // to 0 on its own.
        if (Tempgoods.size() == 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setNum(0);
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < Tempgoods.size(); j++) {
                    // The single & on two booleans evaluates both sides and gives the same result
                    // as &&.
                    if ((list.get(i).getGoods_id() == Tempgoods.get(j).getGoods_id()) & (list.get(i).getGroup_id() == Tempgoods.get(j).getGroup_id())) {
                        list.get(i).setNum(Tempgoods.get(j).getNum());
                        break;
                    } else {
                        // An item is reset only after the last row has been checked without a
                        // match. Example: rows [A, B] and shown item C: j = 0 fails, j = 1 fails
                        // and is last, so C gets 0.
                        if (j == Tempgoods.size() - 1) {
                            list.get(i).setNum(0);
                        }
                    }
                }
            }
        }
        // One notify after all counts are updated, so the list redraws once.
        mTeaRoomIsStartSingleProductChooseAdapter.notifyDataSetChanged();
    }

    /**
     * Adds num, which may be negative, to the local row of the line's goods_id and group_id pair.
     * A count of 0 or below removes the row. A missing row is saved from the shown item with those
     * ids, or from the line when the list no longer shows it.
     */
    private void ChangeSqLite(JSONObject mGoodsItem, double num) throws JSONException {
        // getString on the line's integer ids gives their text form, which the where arguments
        // need.
        List<ChaShiTaoCanChoose> Tempgoods = LitePal.where("goods_id = ? and group_id = ?", mGoodsItem.getString("goods_id"), mGoodsItem.getString("group_id")).find(ChaShiTaoCanChoose.class);
        // Works out the new stored count. Example: a row at 3 with num −1 gives 2, a row at 1 with
        // num −1 gives 0, and no row with num 2 gives 2.
        num = DoubleMath.add(Tempgoods.size() == 0 ? 0 : Tempgoods.get(0).getNum(), num);
        if (num <= 0) {
            LitePal.deleteAll(ChaShiTaoCanChoose.class, "goods_id = ? and group_id = ?", mGoodsItem.getString("goods_id"), mGoodsItem.getString("group_id"));
            // As in the cut tap, the shown items are marked unsaved so a later save() inserts a
            // new row.
            LitePal.markAsDeleted(list);
        } else if (Tempgoods.size() == 0) {
            // fastjson copies the line's matching keys (goods_id, group_id, type, num, price and
            // so on) onto a new model. That model is saved only if no shown item has the same ids.
            ChaShiTaoCanChoose mGood_List = JSON.parseObject(mGoodsItem.toString(), ChaShiTaoCanChoose.class);
            for (int i = 0; i < list.size(); i++) {
                // The shown item is preferred because it carries the title, prices and sale tiers
                // that the line lacks.
                if ((list.get(i).getGoods_id() == mGood_List.getGoods_id()) & (list.get(i).getGroup_id() == mGood_List.getGroup_id())) {
                    mGood_List = list.get(i);
                    break;
                }
            }
            // The row gets the computed total, not the line's num.
            mGood_List.setNum(num);
            mGood_List.save();
        } else {
            ContentValues values = new ContentValues();
            values.put("num", num);
            // Overwrites num on every row with this key.
            LitePal.updateAll(ChaShiTaoCanChoose.class, values, "goods_id = ? and group_id = ?", mGoodsItem.getString("goods_id"), mGoodsItem.getString("group_id"));
        }
    }

    /**
     * 商品筛选
     */
    private void FenLei() {
        //设置分类管理器
        mFenLeiRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置分类的适配器
        mFenLeiRecyclerView.setAdapter(mCommonGoodsChooseFenLeiAdapter);

        // 全部 clears every filter. The keyword in et_sousuo is still sent.
        mCommonGoodsChooseFenLeiAdapter.setOnItemQuanBuListener(new CommonGoodsChooseFenLeiAdapter.OnItemQuanBuListener() {
            @Override
            public void onQuanBuClick(int position) {
                // Clears the highlight on all entries, then highlights the tapped one.
                NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();

                // Hides the strip, because this entry has no second level.
                mSecondRecyclerView.setVisibility(View.GONE);
                //清空数据源
                list.clear();
                mTeaRoomIsStartSingleProductChooseAdapter.notifyDataSetChanged();
                //第一页默认为1页
                pageNum = 1;
                //搜索时的一级筛选id
                cid1 = "";
                //搜索时的二级筛选id
                cid2 = "";
                groupId = 0;
                type = 0;
                //搜索时是否筛选满减
                sale = false;
                // Loads page 1 into the cleared list.
                Wode_Servise.Good_List(shouye_chashiyuyue_is_start_sigleproduct_choose.this, ReservationRoomId, customerId, groupId, type, et_sousuo.getText().toString().trim(), cid1, cid2, sale, pageNum, 10);
            }
        });

        mCommonGoodsChooseFenLeiAdapter.setOnItemManJianListener(new CommonGoodsChooseFenLeiAdapter.OnItemManJianListener() {
            @Override
            public void onManJianClick(int position) {
                NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();

                mSecondRecyclerView.setVisibility(View.GONE);
                //清空数据源
                list.clear();
                mTeaRoomIsStartSingleProductChooseAdapter.notifyDataSetChanged();
                //第一页默认为1页
                pageNum = 1;
                //搜索时的一级筛选id
                cid1 = "";
                //搜索时的二级筛选id
                cid2 = "";
                groupId = 0;
                // Full-reduction filter: type 1 together with sale true.
                type = 1;
                //搜索时是否筛选满减
                sale = true;
                Wode_Servise.Good_List(shouye_chashiyuyue_is_start_sigleproduct_choose.this, ReservationRoomId, customerId, groupId, type, et_sousuo.getText().toString().trim(), cid1, cid2, sale, pageNum, 10);
            }
        });

        mCommonGoodsChooseFenLeiAdapter.setOnItemTaoCanListener(new CommonGoodsChooseFenLeiAdapter.OnItemTaoCanListener() {
            @Override
            public void onTaoCanClick(int position) {
                NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();

                mSecondRecyclerView.setVisibility(View.GONE);
                //清空数据源
                list.clear();
                mTeaRoomIsStartSingleProductChooseAdapter.notifyDataSetChanged();
                //第一页默认为1页
                pageNum = 1;
                //搜索时的一级筛选id
                cid1 = "";
                //搜索时的二级筛选id
                cid2 = "";
                groupId = 0;
                // Meal filter: type 2, with sale off.
                type = 2;
                //搜索时是否筛选满减
                sale = false;
                Wode_Servise.Good_List(shouye_chashiyuyue_is_start_sigleproduct_choose.this, ReservationRoomId, customerId, groupId, type, et_sousuo.getText().toString().trim(), cid1, cid2, sale, pageNum, 10);
            }
        });

        // 商品组 entry. Its children are the goods groups put at index 3 by onGoodsGroupList.
        mCommonGoodsChooseFenLeiAdapter.setOnItemGoodsGroupListener(new CommonGoodsChooseFenLeiAdapter.OnItemGoodsGroupListener() {
            @Override
            public void onGoodsGroupClick(int position) {
                NotChoose();
                // No groups, so the toast shows and the screen falls back to 全部 at index 0 with
                // all filters cleared.
                if(mFenLeiBeanList.get(position).child.size() == 0) {
                    mSecondRecyclerView.setVisibility(View.GONE);
                        ShowToast("该分类下无二级分类无法查询");
                        NotChoose();
                        // Index 0 is the 全部 entry added first in oncategory_list.
                        mFenLeiBeanList.get(0).allchoose = 1;
                        mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();

                        mSecondRecyclerView.setVisibility(View.GONE);
                        //清空数据源
                        list.clear();
                        mTeaRoomIsStartSingleProductChooseAdapter.notifyDataSetChanged();
                        //第一页默认为1页
                        pageNum = 1;
                        //搜索时的一级筛选id
                        cid1 = "";
                        //搜索时的二级筛选id
                        cid2 = "";
                        groupId = 0;
                        type = 0;
                        //搜索时是否筛选满减
                        sale = false;
                        Wode_Servise.Good_List(shouye_chashiyuyue_is_start_sigleproduct_choose.this, ReservationRoomId, customerId, groupId, type, et_sousuo.getText().toString().trim(), cid1, cid2, sale, pageNum, 10);

                }else {
                    if (mFenLeiBeanList.get(position).child.size() > 0) {
                        mFenLeiBeanList.get(position).allchoose = 1;
                        mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();

                        // Shows the strip with its first child selected before the adapter is
                        // attached.
                        mSecondRecyclerView.setVisibility(View.VISIBLE);
                        for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                            mFenLeiBeanList.get(position).child.get(i).choose = 0;
                        }
                        mFenLeiBeanList.get(position).child.get(0).choose = 1;

                        //清空数据源
                        list.clear();
                        mTeaRoomIsStartSingleProductChooseAdapter.notifyDataSetChanged();
                        //第一页默认为1页
                        pageNum = 1;
                        type = 0;
                        //搜索时是否筛选满减
                        sale = false;
                        cid1 = "";
                        cid2 = "";
                        // Index 3 is the 商品組 entry as built in oncategory_list, so this is the
                        // first group's id. cid1 and cid2 are cleared, so only the group filters.
                        groupId = mFenLeiBeanList.get(3).child.get(0).getId();
                        Wode_Servise.Good_List(shouye_chashiyuyue_is_start_sigleproduct_choose.this, ReservationRoomId, customerId, groupId, type, et_sousuo.getText().toString().trim(), cid1, cid2, sale, pageNum, 10);

                        // A new strip adapter over this entry's child list is built on each tap.
                        // It reuses the shared horizontal mLinearLayoutManager.
                        CommonGoodsChooseSecondFenLeiAdapter mCommonGoodsChooseSecondFenLeiAdapter = new CommonGoodsChooseSecondFenLeiAdapter(shouye_chashiyuyue_is_start_sigleproduct_choose.this, mFenLeiBeanList.get(position).child);
                        mSecondRecyclerView.setLayoutManager(mLinearLayoutManager);
                        mSecondRecyclerView.setAdapter(mCommonGoodsChooseSecondFenLeiAdapter);
                        mCommonGoodsChooseSecondFenLeiAdapter.setOnItemClickListener(new CommonGoodsChooseSecondFenLeiAdapter.OnItemClickListener() {
                            @Override
                            public void onClickClick(int position2) {
                                for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                                    mFenLeiBeanList.get(position).child.get(i).choose = 0;
                                }
                                mFenLeiBeanList.get(position).child.get(position2).choose = 1;
                                // Redraws the strip with the one chip now selected.
                                mCommonGoodsChooseSecondFenLeiAdapter.notifyDataSetChanged();

                                list.clear();
                                mTeaRoomIsStartSingleProductChooseAdapter.notifyDataSetChanged();
                                //第一页默认为1页
                                pageNum = 1;
                                type = 0;
                                //搜索时是否筛选满减
                                sale = false;
                                cid1 = "";
                                cid2 = "";
                                // Same index-3 lookup as the first load. position2 is the index of the
                                // tapped second-level chip.
                                groupId = mFenLeiBeanList.get(3).child.get(position2).getId();
                                Wode_Servise.Good_List(shouye_chashiyuyue_is_start_sigleproduct_choose.this, ReservationRoomId, customerId, groupId, type, et_sousuo.getText().toString().trim(), cid1, cid2, sale, pageNum, 10);
                            }
                        });
                    }
                }

            }
        });

        // A real category from the server. Its chips filter by cid1 and cid2 instead of by group.
        mCommonGoodsChooseFenLeiAdapter.setOnItemFenLeiListener(new CommonGoodsChooseFenLeiAdapter.OnItemFenLeiListener() {
            @Override
            public void onFenLeiClick(int position) {
                NotChoose();
                // A category with no second level cannot be queried, so the toast shows and the
                // screen falls back to 全部.
                if(mFenLeiBeanList.get(position).child.size() == 0) {
                    mSecondRecyclerView.setVisibility(View.GONE);
                    ShowToast("该分类下无二级分类无法查询");
                    NotChoose();
                    // Same fallback as the goods-group case: index 0 highlighted and every filter
                    // cleared.
                    mFenLeiBeanList.get(0).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();

                    mSecondRecyclerView.setVisibility(View.GONE);
                    //清空数据源
                    list.clear();
                    mTeaRoomIsStartSingleProductChooseAdapter.notifyDataSetChanged();
                    //第一页默认为1页
                    pageNum = 1;
                    //搜索时的一级筛选id
                    cid1 = "";
                    //搜索时的二级筛选id
                    cid2 = "";
                    groupId = 0;
                    type = 0;
                    //搜索时是否筛选满减
                    sale = false;
                    Wode_Servise.Good_List(shouye_chashiyuyue_is_start_sigleproduct_choose.this, ReservationRoomId, customerId, groupId, type, et_sousuo.getText().toString().trim(), cid1, cid2, sale, pageNum, 10);

                }else {
                    if (mFenLeiBeanList.get(position).child.size() > 0) {
                        mFenLeiBeanList.get(position).allchoose = 1;
                        mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();

                        // Shows the strip with the first child chip selected.
                        mSecondRecyclerView.setVisibility(View.VISIBLE);
                        for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                            mFenLeiBeanList.get(position).child.get(i).choose = 0;
                        }
                        mFenLeiBeanList.get(position).child.get(0).choose = 1;

                        //清空数据源
                        list.clear();
                        mTeaRoomIsStartSingleProductChooseAdapter.notifyDataSetChanged();
                        //第一页默认为1页
                        pageNum = 1;
                        // The first load for a category sends type 0 with the first child as cid2,
                        // like a later chip tap.
                        type = 0;
                        //搜索时是否筛选满减
                        sale = false;
                        // cid1 is the tapped category's id and cid2 its first child's id. groupId
                        // 0 turns the group filter off.
                        cid1 = String.valueOf(mFenLeiBeanList.get(position).getId());
                        cid2 = String.valueOf(mFenLeiBeanList.get(position).child.get(0).id);
                        groupId = 0;
                        Wode_Servise.Good_List(shouye_chashiyuyue_is_start_sigleproduct_choose.this, ReservationRoomId, customerId, groupId, type, et_sousuo.getText().toString().trim(), cid1, cid2, sale, pageNum, 10);

                        // The strip adapter is rebuilt over this category's children and the
                        // shared layout manager is reattached.
                        CommonGoodsChooseSecondFenLeiAdapter mCommonGoodsChooseSecondFenLeiAdapter = new CommonGoodsChooseSecondFenLeiAdapter(shouye_chashiyuyue_is_start_sigleproduct_choose.this, mFenLeiBeanList.get(position).child);
                        mSecondRecyclerView.setLayoutManager(mLinearLayoutManager);
                        mSecondRecyclerView.setAdapter(mCommonGoodsChooseSecondFenLeiAdapter);
                        mCommonGoodsChooseSecondFenLeiAdapter.setOnItemClickListener(new CommonGoodsChooseSecondFenLeiAdapter.OnItemClickListener() {
                            @Override
                            public void onClickClick(int position2) {
                                for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                                    mFenLeiBeanList.get(position).child.get(i).choose = 0;
                                }
                                mFenLeiBeanList.get(position).child.get(position2).choose = 1;
                                mCommonGoodsChooseSecondFenLeiAdapter.notifyDataSetChanged();

                                list.clear();
                                mTeaRoomIsStartSingleProductChooseAdapter.notifyDataSetChanged();
                                //第一页默认为1页
                                pageNum = 1;
                                type = 0;
                                //搜索时是否筛选满减
                                sale = false;
                                cid1 = String.valueOf(mFenLeiBeanList.get(position).getId());
                                cid2 = String.valueOf(mFenLeiBeanList.get(position).child.get(position2).id);
                                groupId = 0;
                                // Loads page 1 of the chosen child category.
                                Wode_Servise.Good_List(shouye_chashiyuyue_is_start_sigleproduct_choose.this, ReservationRoomId, customerId, groupId, type, et_sousuo.getText().toString().trim(), cid1, cid2, sale, pageNum, 10);
                            }
                        });
                    }
                }

            }
        });

    }

    private void NotChoose() {
        // Clears allchoose on every left entry. Each caller then sets it on exactly one entry.
        for (int i = 0; i < mFenLeiBeanList.size(); i++) {
            mFenLeiBeanList.get(i).allchoose = 0;
        }
        mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Search keeps type, cid1, cid2, groupId and sale as they stand and only restarts at page
        // 1 with the current keyword.
        if (id == R.id.tv_sousuo) {
            //清空数据源
            list.clear();
            mTeaRoomIsStartSingleProductChooseAdapter.notifyDataSetChanged();
            //第一页默认为1页
            pageNum = 1;
            Wode_Servise.Good_List(shouye_chashiyuyue_is_start_sigleproduct_choose.this, ReservationRoomId, customerId, groupId, type, et_sousuo.getText().toString().trim(), cid1, cid2, sale, pageNum, 10);
        } else if (id == R.id.layout_back) {
            // Closes the screen. Rows already written to the local table stay there.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy(), so no reply handler runs once the screen is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles a goods page reply. It is reached only by the Good_List code_name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGood_List(JSONObject mJSONObject) {
        try {
            // Every subscriber gets every JSONObject, so this check selects the goods list reply
            // and ignores the rest.
            if (mJSONObject.getString("code_name").equals("Good_List")) {
                int code = mJSONObject.getInt("code");
                if (code == 1) {
                    // One page of goods. Each one is appended to list, so earlier pages stay in
                    // place.
                    JSONArray mdata = mJSONObject.getJSONArray("data");

                    for (int i = 0; i < mdata.length(); i++) {
                        JSONObject mJSONObject1 = mdata.getJSONObject(i);
                        ChaShiTaoCanChoose mGood_List = new ChaShiTaoCanChoose();
                        mGood_List.setType(mJSONObject1.getInt("type"));
                        mGood_List.setUnit(mJSONObject1.getString("unit"));
                        // The server's id becomes goods_id, which with group_id keys the local
                        // row.
                        mGood_List.setGoods_id(mJSONObject1.getInt("id"));
                        mGood_List.setTitle(mJSONObject1.getString("title"));
                        mGood_List.setDiscount(mJSONObject1.getString("discount"));
                        mGood_List.setGroup_id(mJSONObject1.getInt("group_id"));
                        mGood_List.setGroup_name(mJSONObject1.getString("group_name"));
                        mGood_List.setImage(mJSONObject1.getString("image"));
                        mGood_List.setPrice_vip(mJSONObject1.getLong("price_vip"));
                        mGood_List.setPrice_group(mJSONObject1.getLong("price_group"));
                        mGood_List.setPrice_meal(mJSONObject1.getLong("price_meal"));
                        // Prices are read as whole numbers (long), as are every reduction
                        // condition and amount below.
                        mGood_List.setPrice_origin(mJSONObject1.getLong("price"));
                        mGood_List.setStock(mJSONObject1.getDouble("stock"));
                        mGood_List.setDuration(mJSONObject1.getLong("duration"));
                        mGood_List.setCustomerId(customerId);

                        // Restores the count and pricing fields from the local row, so goods
                        // already chosen show their counts after any reload.
                        List<ChaShiTaoCanChoose> Tempgoods = LitePal.where("goods_id = ? and group_id = ?", String.valueOf(mJSONObject1.getInt("id")), String.valueOf(mJSONObject1.getInt("group_id"))).find(ChaShiTaoCanChoose.class);
                        if (Tempgoods.size() == 0) {
                            mGood_List.setNum(0);
                            mGood_List.setDetailed_id(0);
                            // Default pricing when there is no row: a group item gets 7, a meal
                            // gets 3, otherwise 1. Example: group_id 5 and type 0 give 7, and
                            // group_id 0 and type 2 give 3.
                            if (mJSONObject1.getInt("group_id") > 0) {
                                mGood_List.setDiscount_type(7);
                            } else {
                                if (mJSONObject1.getInt("type") > 0) {
                                    mGood_List.setDiscount_type(3);
                                } else {
                                    mGood_List.setDiscount_type(1);
                                }
                            }
                            // A new item starts with no changed price and all totals and
                            // reductions at 0.
                            mGood_List.setPriceChange(0);
                            mGood_List.setPrice_change(0);
                            mGood_List.setPrice(mJSONObject1.getLong("price"));
                            mGood_List.setDiscount_total_amount(0);
                            mGood_List.setReal_total_amount(0);
                            mGood_List.setTotal_amount(0);
                            mGood_List.setShowDiscount(0);
                            mGood_List.setDiscountPrice(0);
                        } else {
                            // With a row, its stored values replace the defaults, including its
                            // discount_type.
                            mGood_List.setNum(Tempgoods.get(0).getNum());
                            mGood_List.setDetailed_id(Tempgoods.get(0).getDetailed_id());
                            mGood_List.setDiscount_type(Tempgoods.get(0).getDiscount_type());
                            mGood_List.setPriceChange(Tempgoods.get(0).getPriceChange());
                            mGood_List.setPrice_change(Tempgoods.get(0).getPrice_change());
                            mGood_List.setPrice(Tempgoods.get(0).getPrice());
                            mGood_List.setDiscount_total_amount(Tempgoods.get(0).getDiscount_total_amount());
                            mGood_List.setReal_total_amount(Tempgoods.get(0).getReal_total_amount());
                            mGood_List.setTotal_amount(Tempgoods.get(0).getTotal_amount());
                            mGood_List.setShowDiscount(Tempgoods.get(0).getShowDiscount());
                            mGood_List.setDiscountPrice(Tempgoods.get(0).getDiscountPrice());
                        }

                        List<ChaShiTaoCanChoose.SaleRelatedBean> SaleRelatedBeanList = new ArrayList<>();

                        JSONArray SaleRelated = mJSONObject1.getJSONArray("sale_related");
                        // The string copy is what the first tier search in AddGoods and CutGoods
                        // parses.
                        mGood_List.setSale_relatedStr(mJSONObject1.getJSONArray("sale_related").toString());
                        // isSale is 1 when the goods have any reduction tier.
                        if (SaleRelated.length() > 0) {
                            mGood_List.setIsSale(1);
                        } else {
                            mGood_List.setIsSale(0);
                        }
                        for (int j = 0; j < SaleRelated.length(); j++) {
                            ChaShiTaoCanChoose.SaleRelatedBean mSaleRelatedBean = new ChaShiTaoCanChoose.SaleRelatedBean();
                            JSONObject SaleRelated1 = SaleRelated.getJSONObject(j);
                            mSaleRelatedBean.setCondition(SaleRelated1.getLong("condition"));
                            mSaleRelatedBean.setDiscount(SaleRelated1.getLong("discount"));
                            SaleRelatedBeanList.add(mSaleRelatedBean);
                        }
                        // The parsed tiers are used by the real_price branch for type 4.
                        mGood_List.setSale_related(SaleRelatedBeanList);
                        list.add(mGood_List);
                    }
                    // One notify after the whole page is appended.
                    mTeaRoomIsStartSingleProductChooseAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    // Code 0 shows the server's msg and leaves list unchanged.
                    Toast.makeText(shouye_chashiyuyue_is_start_sigleproduct_choose.this, mJSONObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    // Code 404 is shown as the network not being connected.
                    Toast.makeText(shouye_chashiyuyue_is_start_sigleproduct_choose.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    // Any other code goes to User_Servise.UserCodeMsgToPage, which receives this
                    // activity.
                    User_Servise.UserCodeMsgToPage(shouye_chashiyuyue_is_start_sigleproduct_choose.this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the left column once the category reply arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oncategory_list(JSONObject mJSONObject) {
        try {
            if (mJSONObject.getString("code_name").equals("category_list")) {
                int code = mJSONObject.getInt("code");
                if (code == 1) {
                    JSONArray mdata = mJSONObject.getJSONArray("data");

                    //全部
                    FenLeiBean mFenLeiBean = new FenLeiBean();
                    // The four fixed entries go in at indices 0 to 3 in this order. The fallback
                    // code reads index 0 as 全部, and the goods-group code and onGoodsGroupList read
                    // index 3 as 商品组.
                    mFenLeiBean.name = "全部";
                    // 全部 starts highlighted, matching the unfiltered first load.
                    mFenLeiBean.allchoose = 1;
                    mFenLeiBeanList.add(mFenLeiBean);

                    //满减
                    mFenLeiBean = new FenLeiBean();
                    mFenLeiBean.name = "满减";
                    mFenLeiBean.allchoose = 0;
                    mFenLeiBeanList.add(mFenLeiBean);

                    //套餐
                    mFenLeiBean = new FenLeiBean();
                    mFenLeiBean.name = "套餐";
                    mFenLeiBean.allchoose = 0;
                    mFenLeiBeanList.add(mFenLeiBean);
                    //商品组
                    mFenLeiBean = new FenLeiBean();
                    mFenLeiBean.name = "商品组";
                    mFenLeiBean.allchoose = 0;
                    // GoodsGroupList is asked for only after index 3 exists. Its reply runs on the
                    // main thread after this method returns, so all categories are in the list by
                    // then.
                    mFenLeiBeanList.add(mFenLeiBean);

                    //获取商品组
                    GoodsGroup_Servise.GoodsGroupList(shouye_chashiyuyue_is_start_sigleproduct_choose.this, customerCate, "", customerId, 1, 100);

                    // Server categories follow the fixed four, so data index i lands at list index
                    // i + 4.
                    for (int i = 0; i < mdata.length(); i++) {
                        mFenLeiBean = new FenLeiBean();
                        JSONObject mJSONObject2 = mdata.getJSONObject(i);
                        mFenLeiBean.id = mJSONObject2.getInt("id");
                        mFenLeiBean.name = mJSONObject2.getString("name");
                        mFenLeiBean.pid = mJSONObject2.getInt("pid");
                        // Categories start with showSecond 0 and no highlight.
                        mFenLeiBean.showSecond = 0;
                        mFenLeiBean.allchoose = 0;

                        List<FenLeiBean.ChildBean> mChildBeans = new ArrayList<>();
                        //先将原始数据读取出来
                        JSONArray mdata1 = mJSONObject2.getJSONArray("child");
                        // Each child becomes a chip for the second-level strip.
                        for (int j = 0; j < mdata1.length(); j++) {
                            JSONObject mJSONObject3 = mdata1.getJSONObject(j);
                            FenLeiBean.ChildBean mChildBean = new FenLeiBean.ChildBean();

                            mChildBean.id = mJSONObject3.getInt("id");
                            mChildBean.name = mJSONObject3.getString("name");
                            mChildBean.pid = mJSONObject3.getInt("pid");
                            mChildBean.choose = 0;
                            // Grandchildren are kept as a raw fastjson array and are not turned
                            // into beans.
                            mChildBean.child = JSON.parseArray(mJSONObject3.get("child").toString());

                            mChildBeans.add(mChildBean);
                        }

                        mFenLeiBean.child = mChildBeans;

                        mFenLeiBeanList.add(mFenLeiBean);
                    }

                    // Redraws the column with all entries.
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();

                } else if (code == 0) {
                    Toast.makeText(shouye_chashiyuyue_is_start_sigleproduct_choose.this, mJSONObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(shouye_chashiyuyue_is_start_sigleproduct_choose.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(shouye_chashiyuyue_is_start_sigleproduct_choose.this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the 商品组 entry and then starts the first goods load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsGroupList(JSONObject mJSONObject) {
        try {
            if (mJSONObject.getString("code_name").equals("GoodsGroupList")) {
                int code = mJSONObject.getInt("code");
                if (code == 1) {
                    JSONArray mdata = mJSONObject.getJSONArray("data");
                    if(mdata.length() == 0){
                        // showSecond on the 商品組 entry is 1 only when at least one group came back.
                        mFenLeiBeanList.get(3).setShowSecond(0);
                    }else {
                        mFenLeiBeanList.get(3).setShowSecond(1);
                    }
                    List<FenLeiBean.ChildBean> mChildBeanList = new ArrayList<>();
                    for (int i = 0; i < mdata.length(); i++) {
                        FenLeiBean.ChildBean mChildBean = new FenLeiBean.ChildBean();
                        JSONObject item = mdata.getJSONObject(i);
                        mChildBean.setId(item.getInt("id"));
                        // Groups get pid 0, since they are not server categories.
                        mChildBean.setPid(0);
                        mChildBean.setName(item.getString("name"));
                        mChildBean.setChoose(0);
                        mChildBeanList.add(mChildBean);
                    }
                    // Replaces the entry's children. An empty reply leaves it with an empty list,
                    // which onGoodsGroupClick turns into the fallback to 全部.
                    mFenLeiBeanList.get(3).setChild(mChildBeanList);
                    // The first goods page is asked for here, with the start filters and page 1.
                    // On any reply code other than 1 this call is not made.
                    Wode_Servise.Good_List(shouye_chashiyuyue_is_start_sigleproduct_choose.this, ReservationRoomId, customerId, groupId, type, et_sousuo.getText().toString().trim(), cid1, cid2, sale, pageNum, 10);
                } else if (code == 0) {
                    Toast.makeText(shouye_chashiyuyue_is_start_sigleproduct_choose.this, mJSONObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(shouye_chashiyuyue_is_start_sigleproduct_choose.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(shouye_chashiyuyue_is_start_sigleproduct_choose.this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirms or reverts a cut line after the server replies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_Reservation_Cut_Goods(JSONObject mJSONObject) {
        try {
            if (mJSONObject.getString("code_name").equals("TeaRoom_Reservation_Cut_Goods")) {
                int code = mJSONObject.getInt("code");
                // The cut was taken off the local row before the request, so a cut that the
                // server refused or never got is put back on it, from the line that the reply
                // echoes.
                if (code != 1) {
                    // Example: a row went from 3 to 2 before a cut of 1 that was refused.
                    // ChangeSqLite adds 1 back, giving 3. If the cut had deleted the row, it is
                    // inserted again from the shown item.
                    ChangeSqLite(mJSONObject.getJSONObject("request"), mJSONObject.getJSONObject("request").getDouble("num"));
                    // Copies the reverted count back onto the shown items.
                    ReadSqLite();
                }
                if (code == 1) {
                    // On success the row already holds the new count, so only the shown counts are
                    // refreshed.
                    ReadSqLite();
                } else if (code == 0) {
                    Toast.makeText(shouye_chashiyuyue_is_start_sigleproduct_choose.this, mJSONObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(shouye_chashiyuyue_is_start_sigleproduct_choose.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(shouye_chashiyuyue_is_start_sigleproduct_choose.this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirms or reverts an add line after the server replies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_Reservation_Add_Goods(JSONObject mJSONObject) {
        try {
            if (mJSONObject.getString("code_name").equals("TeaRoom_Reservation_Add_Goods")) {
                int code = mJSONObject.getInt("code");
                // The line that this reply answers. type > 0 marks a meal.
                JSONObject mGoodsItem = mJSONObject.getJSONObject("request").getJSONArray("goods").getJSONObject(0);
                // A single item's row was written before the request, so an add that the server
                // refused or never got is taken back off it.
                if (code != 1 && mGoodsItem.getInt("type") <= 0) {
                    // Example: a single item's row went from 2 to 3 before an add of 1 that was
                    // refused. Adding −1 brings it back to 2. A row that drops to 0 or below is
                    // deleted.
                    ChangeSqLite(mGoodsItem, -mGoodsItem.getDouble("num"));
                    ReadSqLite();
                }
                if (code == 1) {
                    // A meal's local row is written only here, after the server accepts the add,
                    // by the line that the reply echoes, so a later tap or a reloaded list does
                    // not change which row it goes to or by how much. Single goods are written
                    // before the request instead. Same goods_id and group_id key as the tap
                    // handlers: insert the row if it is absent, otherwise add to its num.
                    if (mGoodsItem.getInt("type") > 0) {
                        ChangeSqLite(mGoodsItem, mGoodsItem.getDouble("num"));
                    }
                    // Copies the stored counts onto the shown items, including a meal row just
                    // written above.
                    ReadSqLite();
                } else if (code == 0) {
                    Toast.makeText(shouye_chashiyuyue_is_start_sigleproduct_choose.this, mJSONObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(shouye_chashiyuyue_is_start_sigleproduct_choose.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(shouye_chashiyuyue_is_start_sigleproduct_choose.this, code, this);
                }
            }
        } catch (JSONException e) {
            // Any JSONException while reading the reply is only logged, so the row and the shown
            // counts stay as they were.
            e.printStackTrace();
        }
    }
}

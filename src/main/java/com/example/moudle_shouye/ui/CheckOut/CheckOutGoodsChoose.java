/*
 * Lets the user pick goods for a customer's checkout. A first-level filter column, an optional
 * horizontal second-level row and a paged goods list send requests through Home_Servise, and the
 * replies come back as EventBus JSONObject events that are told apart by their code_name. Chosen
 * quantities live in the LitePal CheckOutGoodsDataBase table, keyed by goods id plus goods-group
 * id. Each add, cut or edit writes that table first, and ReadSQLite then copies the stored counts
 * back onto the listed items. The filter fields are shared by every request path and are reset
 * together whenever the filter changes.
 */
package com.example.moudle_shouye.ui.CheckOut;

import android.app.Dialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.example.lib_database.CheckOut.CheckOutGoodsDataBase;
import com.example.lib_database.KuCun.CommonGoodsChooseFenLeiAdapter;
import com.example.lib_database.KuCun.CommonGoodsChooseSecondFenLeiAdapter;
import com.example.lib_database.KuCun.FenLeiBean;
import com.example.moudle_shouye.Adapter.CheckOut.CheckOutGoodsChooseAdapter;
import com.example.moudle_shouye.R;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Dialog.ShowMealGoodsDialog;
import com.obvidex.lib_base.moudle_goodsgroup.GoodsGroup_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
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

/**
 * The four fixed first-level entries "全部", "满减", "套餐" and "商品组" sit at indices 0 to 3, and several
 * handlers reach them by those fixed indices, so real categories always start at index 4.
 */
public class CheckOutGoodsChoose extends BaseActivity implements View.OnClickListener {
    private RelativeLayout layout_back;
    private EditText et_search;
    private TextView tv_search;
    private RelativeLayout layout_top_serch;

    private SwipeRecyclerView mSwipeRecyclerViewCid1;
    private SwipeRecyclerView mSwipeRecyclerViewCid2;
    private SwipeRecyclerView mSwipeRecyclerViewGoods;
    private SmartRefreshLayout mSmartRefreshLayoutGoods;

    /**
     * Backs the first-level adapter built on the next line, so entries added or flagged here show
     * up after notifyDataSetChanged; allchoose marks the highlighted entry.
     */
    private ArrayList<FenLeiBean> mFenLeiBeanList = new ArrayList<>();
    private CommonGoodsChooseFenLeiAdapter mCommonGoodsChooseFenLeiAdapter = new CommonGoodsChooseFenLeiAdapter(CheckOutGoodsChoose.this, mFenLeiBeanList);
    /**
     * Shared horizontal layout manager for the second-level row; it is attached to that row again
     * each time a first-level entry with children gets a new adapter.
     */
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    /**
     * Goods shown by the goods adapter. The items are CheckOutGoodsDataBase models themselves, so
     * an item can be saved straight into the cart table, and its num is only a copy that
     * ReadSQLite refreshes from that table.
     */
    private ArrayList<CheckOutGoodsDataBase> list_good = new ArrayList<>();
    private CheckOutGoodsChooseAdapter mCheckOutGoodsChooseAdapter = new CheckOutGoodsChooseAdapter(CheckOutGoodsChoose.this, list_good);

    /**
     * Page last requested: load-more raises it before the request, a failed reply for a page above
     * 1 lowers it again, and every filter change or search sets it back to 1.
     */
    private int pageNumGoods = 1;
    /**
     * type, sale, cid1, cid2 and goodsGroupId form the current filter; every goods request sends
     * them and replies are checked against them, so each handler that changes the filter sets all
     * of them.
     */
    private int type = 0;
    private boolean sale = false;
    private String cid1 = "";
    private String cid2 = "";
    /**
     * A nonzero goodsGroupId makes every parsed item a group item carrying this id and
     * goodsGroupName, with discount type 7.
     */
    private int goodsGroupId = 0;
    private String goodsGroupName = "";

    /**
     * customerCate is only sent with the goods-group list request, while customerId goes with
     * every goods request and is stored on each parsed item.
     */
    @Autowired(name = "customerCate")
    int customerCate;
    @Autowired(name = "customerId")
    int customerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out_goods_choose);
        // Registered before any request is sent, so the replies posted on the bus reach the
        // @Subscribe handlers below.
        EventBus.getDefault().register(this);
        // Fills customerId and customerCate from the intent extras; this has to run before the
        // first goods request, which sends customerId.
        ARouter.getInstance().inject(this);

        isShowTitleLayout(false);
        initView();

        // Opens the LitePal database before the add, cut and reply handlers query the cart table.
        Connector.getDatabase();
        Kucun_Servise.category_list(CheckOutGoodsChoose.this);
        // The first page goes out with the default filter: type 0, sale false, empty category ids,
        // group 0 and whatever text is in the search box.
        Home_Servise.Checkout_GoodsChoose_List(CheckOutGoodsChoose.this, customerId, et_search.getText().toString().trim(), cid1, cid2, type, false, goodsGroupId, pageNumGoods, 10);
    }

    /**
     * Binds the views, installs the first-level filter listeners, the refresh and load-more
     * handlers and the four goods-row listeners, and attaches the goods adapter and its vertical
     * layout manager last.
     */
    private void initView() {
        layout_back = findViewById(R.id.layout_back);
        layout_back.setOnClickListener(this);
        et_search = findViewById(R.id.et_search);
        tv_search = findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        layout_top_serch = findViewById(R.id.layout_top_serch);

        mSwipeRecyclerViewCid1 = findViewById(R.id.mSwipeRecyclerViewCid1);
        mSwipeRecyclerViewCid2 = findViewById(R.id.mSwipeRecyclerViewCid2);
        mSwipeRecyclerViewGoods = findViewById(R.id.mSwipeRecyclerViewGoods);
        mSmartRefreshLayoutGoods = findViewById(R.id.mSmartRefreshLayoutGoods);

        RelativeLayout.LayoutParams default_Params = (RelativeLayout.LayoutParams) layout_top_serch.getLayoutParams();
        // Pushes the search bar down by the status bar height so it is not drawn under the status
        // bar.
        default_Params.setMargins(0, getStatusBarHeight(), 0, 0);
        layout_top_serch.setLayoutParams(default_Params);

        CidMainFunction();
        // The second-level row stays hidden until a first-level entry with children is picked.
        mSwipeRecyclerViewCid2.setVisibility(View.GONE);

        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSmartRefreshLayoutGoods.setRefreshHeader(new ClassicsHeader(CheckOutGoodsChoose.this));
        mSmartRefreshLayoutGoods.setRefreshFooter(new ClassicsFooter(CheckOutGoodsChoose.this));
        mSmartRefreshLayoutGoods.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull to refresh drops the shown goods and starts again from page 1 with the
                // current filter and search text.
                list_good.clear();
                mCheckOutGoodsChooseAdapter.notifyDataSetChanged();
                pageNumGoods = 1;
                Home_Servise.Checkout_GoodsChoose_List(CheckOutGoodsChoose.this, customerId, et_search.getText().toString().trim(), cid1, cid2, type, sale, goodsGroupId, pageNumGoods, 10);
                // The header closes after a fixed 1000 ms, not when the reply arrives.
                refreshLayout.finishRefresh(1000);
            }
        });
        mSmartRefreshLayoutGoods.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request so the reply's page can be matched against
                // it. Example: on page 2, pulling up asks for page 3, and a failing reply sets
                // pageNumGoods back to 2.
                pageNumGoods++;
                Home_Servise.Checkout_GoodsChoose_List(CheckOutGoodsChoose.this, customerId, et_search.getText().toString().trim(), cid1, cid2, type, sale, goodsGroupId, pageNumGoods, 10);
                refreshLayout.finishLoadMore(1000);
            }
        });
        mCheckOutGoodsChooseAdapter.setOnItemMealClickListener(new CheckOutGoodsChooseAdapter.OnItemMealClickListener() {
            @Override
            public void onMealClick(int position) {
                // Only items with type above 0 open the contents dialog; a tap on any other item
                // does nothing.
                if (list_good.get(position).getType() > 0) {
                    ShowMealGoodsDialog dialog = new ShowMealGoodsDialog(CheckOutGoodsChoose.this, R.style.CommonDialog);
                    dialog.setMealId(list_good.get(position).getGoods_id());
                    dialog.show();
                }
            }
        });
        mCheckOutGoodsChooseAdapter.setOnItemAddListener(new CheckOutGoodsChooseAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(final int position) {
                // Items with type above 0 skip the stock check used below and only look for an
                // existing cart row with the same goods id and group id.
                if (list_good.get(position).getType() > 0) {
                    // 套餐
                    // 套餐不限库存
                    List<CheckOutGoodsDataBase> checkOutGoodsDataBaseList = LitePal.where("goods_id = ? and goodsgroup_id = ?", String.valueOf(list_good.get(position).getGoods_id()), String.valueOf(list_good.get(position).getGoodsGroup_id())).find(CheckOutGoodsDataBase.class);

                    // With no row yet, the list item itself is saved as a new cart row with
                    // quantity 1.
                    if (checkOutGoodsDataBaseList.size() == 0) {
                        // 没有该商品，直接添加
                        list_good.get(position).setNum(1);
                        list_good.get(position).save();
                    } else {
                        // 已有该商品，更新数量
                        ContentValues values = new ContentValues();
                        // The new quantity is the displayed num plus 1, not the stored row's num,
                        // so this relies on ReadSQLite having kept num in step with the table.
                        values.put("num", DoubleMath.add(list_good.get(position).getNum(), 1));
                        LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ? and goodsgroup_id = ?", String.valueOf(list_good.get(position).getGoods_id()), String.valueOf(list_good.get(position).getGoodsGroup_id()));
                    }
                    // Copies the updated cart counts back onto the listed items and redraws them.
                    ReadSQLite();
                } else {
                    // 非套餐
                    if (DoubleMath.sub(list_good.get(position).getStock(), list_good.get(position).getNum()) < 1) {
                        ShowToast("数量不能大于库存数");
                    } else {
                        List<CheckOutGoodsDataBase> checkOutGoodsDataBaseList = LitePal.where("goods_id = ? and goodsgroup_id = ?", String.valueOf(list_good.get(position).getGoods_id()), String.valueOf(list_good.get(position).getGoodsGroup_id())).find(CheckOutGoodsDataBase.class);

                        if (checkOutGoodsDataBaseList.size() == 0) {
                            // 没有该商品，直接添加
                            list_good.get(position).setNum(1);
                            list_good.get(position).save();
                        } else {
                            // 已有该商品
                            if (list_good.get(position).getIsGroup() == 1) {
                                // 需要判断不同的商品组
                                for (int i = 0; i < checkOutGoodsDataBaseList.size(); i++) {
                                    if (list_good.get(position).getGoodsGroup_id() == checkOutGoodsDataBaseList.get(i).getGoodsGroup_id()) {
                                        // 已有该商品，更新数量
                                        ContentValues values = new ContentValues();
                                        values.put("num", DoubleMath.add(list_good.get(position).getNum(), 1));
                                        LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ? and goodsgroup_id = ?", String.valueOf(list_good.get(position).getGoods_id()), String.valueOf(list_good.get(position).getGoodsGroup_id()));
                                        break;
                                    } else {
                                        if (i == checkOutGoodsDataBaseList.size() - 1) {
                                            // 添加新的商品
                                            list_good.get(position).setNum(1);
                                            list_good.get(position).save();
                                        }
                                    }
                                }
                            } else {
                                // 已有该商品，更新数量
                                ContentValues values = new ContentValues();
                                values.put("num", DoubleMath.add(list_good.get(position).getNum(), 1));
                                LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ? and goodsgroup_id = ?", String.valueOf(list_good.get(position).getGoods_id()), String.valueOf(list_good.get(position).getGoodsGroup_id()));
                            }
                        }
                        ReadSQLite();
                    }
                }
            }
        });
        mCheckOutGoodsChooseAdapter.setOnItemCutListener(new CheckOutGoodsChooseAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int position) {
                // For group items, cut only acts on rows returned by the lookup, so with no stored
                // row nothing changes apart from the reread below.
                if (list_good.get(position).getIsGroup() == 1) {
                    // 需要判断不同的商品组
                    List<CheckOutGoodsDataBase> checkOutGoodsDataBaseList = LitePal.where("goods_id = ? and goodsgroup_id = ?", String.valueOf(list_good.get(position).getGoods_id()), String.valueOf(list_good.get(position).getGoodsGroup_id())).find(CheckOutGoodsDataBase.class);
                    for (int i = 0; i < checkOutGoodsDataBaseList.size(); i++) {
                        if (list_good.get(position).getGoodsGroup_id() == checkOutGoodsDataBaseList.get(i).getGoodsGroup_id()) {
                            double newNum = DoubleMath.sub(list_good.get(position).getNum(), 1);
                            // A result of 0 or less removes the row instead of storing a zero or
                            // negative count. Example: num 1 gives 0 and deletes, num 0.5 gives
                            // -0.5 and also deletes, and num 3 gives 2 and updates.
                            if (newNum <= 0) {
                                // 删除该商品
                                LitePal.deleteAll(CheckOutGoodsDataBase.class, "goods_id = ? and goodsgroup_id = ?", String.valueOf(list_good.get(position).getGoods_id()), String.valueOf(list_good.get(position).getGoodsGroup_id()));
                                LitePal.markAsDeleted(list_good);
                            } else {
                                ContentValues values = new ContentValues();
                                values.put("num", DoubleMath.sub(list_good.get(position).getNum(), 1));
                                LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ? and goodsgroup_id = ?", String.valueOf(list_good.get(position).getGoods_id()), String.valueOf(list_good.get(position).getGoodsGroup_id()));
                            }
                        }
                    }
                } else {
                    // Non-group items skip the lookup; deleteAll and updateAll just match no row
                    // when none is stored.
                    double newNum = DoubleMath.sub(list_good.get(position).getNum(), 1);
                    if (newNum <= 0) {
                        // 删除该商品
                        LitePal.deleteAll(CheckOutGoodsDataBase.class, "goods_id = ? and goodsgroup_id = ?", String.valueOf(list_good.get(position).getGoods_id()), String.valueOf(list_good.get(position).getGoodsGroup_id()));
                        LitePal.markAsDeleted(list_good);
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("num", DoubleMath.sub(list_good.get(position).getNum(), 1));
                        LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ? and goodsgroup_id = ?", String.valueOf(list_good.get(position).getGoods_id()), String.valueOf(list_good.get(position).getGoodsGroup_id()));
                    }
                }
                // Runs on every path so the shown counts match the table after the change.
                ReadSQLite();
            }
        });
        mCheckOutGoodsChooseAdapter.setOnItemChangeNumListener(new CheckOutGoodsChooseAdapter.OnItemChangeNumListener() {
            @Override
            public void onChangeNumClick(final int position) {
                // Items with type above 0 get a whole-number dialog with no stock check; other
                // goods get a decimal dialog whose entry is checked against stock.
                if (list_good.get(position).getType() > 0) {
                    IntNumberChangeDialog dialog = new IntNumberChangeDialog(CheckOutGoodsChoose.this, R.style.CommonDialog);
                    dialog.setTitle("修改数量");
                    dialog.setMessage("请输入修改的数量");
                    dialog.setHint("请输入修改的数量");
                    dialog.setCancel("取消", new IntNumberChangeDialog.OnCancelListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setConfirm("确定", new IntNumberChangeDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(int num, Dialog dialog) {
                            // An entered 0 removes the cart row for this goods id and group id if
                            // one exists.
                            if (num == 0) {
                                // 删除该商品
                                List<CheckOutGoodsDataBase> checkOutGoodsDataBaseList = LitePal.where("goods_id = ? and goodsgroup_id = ?", String.valueOf(list_good.get(position).getGoods_id()), String.valueOf(list_good.get(position).getGoodsGroup_id())).find(CheckOutGoodsDataBase.class);
                                if (checkOutGoodsDataBaseList.size() != 0) {
                                    for (int i = 0; i < checkOutGoodsDataBaseList.size(); i++) {
                                        if (list_good.get(position).getGoodsGroup_id() == checkOutGoodsDataBaseList.get(i).getGoodsGroup_id()) {
                                            LitePal.deleteAll(CheckOutGoodsDataBase.class, "goods_id = ? and goodsgroup_id = ?", String.valueOf(list_good.get(position).getGoods_id()), String.valueOf(list_good.get(position).getGoodsGroup_id()));
                                            LitePal.markAsDeleted(list_good);
                                        }
                                    }
                                }
                            } else {
                                // Any other value becomes the new quantity, replacing the stored
                                // one rather than adding to it; with no stored row, the item is
                                // saved with that quantity.
                                List<CheckOutGoodsDataBase> checkOutGoodsDataBaseList = LitePal.where("goods_id = ? and goodsgroup_id = ?", String.valueOf(list_good.get(position).getGoods_id()), String.valueOf(list_good.get(position).getGoodsGroup_id())).find(CheckOutGoodsDataBase.class);
                                if (checkOutGoodsDataBaseList.size() == 0) {
                                    // 没有该商品，直接添加
                                    list_good.get(position).setNum(num);
                                    list_good.get(position).save();
                                } else {
                                    // 已有该商品
                                    for (int i = 0; i < checkOutGoodsDataBaseList.size(); i++) {
                                        if (list_good.get(position).getGoodsGroup_id() == checkOutGoodsDataBaseList.get(i).getGoodsGroup_id()) {
                                            // 已有该商品，更新数量
                                            ContentValues values = new ContentValues();
                                            values.put("num", num);
                                            LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ? and goodsgroup_id = ?", String.valueOf(list_good.get(position).getGoods_id()), String.valueOf(list_good.get(position).getGoodsGroup_id()));
                                            break;
                                        } else {
                                            if (i == checkOutGoodsDataBaseList.size() - 1) {
                                                // 添加新的商品
                                                list_good.get(position).setNum(num);
                                                list_good.get(position).save();
                                            }
                                        }
                                    }
                                }
                            }
                            // The counts are reread from the table, and then the dialog closes
                            // after every confirm.
                            ReadSQLite();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    DoubleNumbersChangeDialog dialog = new DoubleNumbersChangeDialog(CheckOutGoodsChoose.this, R.style.CommonDialog);
                    dialog.setTitle("修改数量");
                    dialog.setMessage("请输入修改的数量");
                    dialog.setHint("请输入修改的数量");
                    dialog.setCancel("取消", new DoubleNumbersChangeDialog.OnCancelListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setConfirm("确定", new DoubleNumbersChangeDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(double num, Dialog dialog) {
                            // A zero entry deletes the row, as in the whole-number dialog; any
                            // other entry is first checked against stock.
                            if (DoubleMath.sub(num, 0) == 0) {
                                // 删除该商品
                                List<CheckOutGoodsDataBase> checkOutGoodsDataBaseList = LitePal.where("goods_id = ? and goodsgroup_id = ?", String.valueOf(list_good.get(position).getGoods_id()), String.valueOf(list_good.get(position).getGoodsGroup_id())).find(CheckOutGoodsDataBase.class);
                                if (checkOutGoodsDataBaseList.size() != 0) {
                                    for (int i = 0; i < checkOutGoodsDataBaseList.size(); i++) {
                                        if (list_good.get(position).getGoodsGroup_id() == checkOutGoodsDataBaseList.get(i).getGoodsGroup_id()) {
                                            LitePal.deleteAll(CheckOutGoodsDataBase.class, "goods_id = ? and goodsgroup_id = ?", String.valueOf(list_good.get(position).getGoods_id()), String.valueOf(list_good.get(position).getGoodsGroup_id()));
                                            LitePal.markAsDeleted(list_good);
                                        }
                                    }
                                }
                            } else {
                                // Unlike the add button, this allows the entered quantity to use
                                // up all the stock. Example: stock 3 with entry 3 gives 0 and is
                                // accepted, while entry 3.5 gives -0.5 and shows the toast.
                                if (DoubleMath.sub(list_good.get(position).getStock(), num) < 0) {
                                    ShowToast("数量不能大于库存数");
                                } else {
                                    List<CheckOutGoodsDataBase> checkOutGoodsDataBaseList = LitePal.where("goods_id = ? and goodsgroup_id = ?", String.valueOf(list_good.get(position).getGoods_id()), String.valueOf(list_good.get(position).getGoodsGroup_id())).find(CheckOutGoodsDataBase.class);
                                    if (checkOutGoodsDataBaseList.size() == 0) {
                                        // 没有该商品，直接添加
                                        list_good.get(position).setNum(num);
                                        list_good.get(position).save();
                                    } else {
                                        // 已有该商品
                                        for (int i = 0; i < checkOutGoodsDataBaseList.size(); i++) {
                                            if (list_good.get(position).getGoodsGroup_id() == checkOutGoodsDataBaseList.get(i).getGoodsGroup_id()) {
                                                // 已有该商品，更新数量
                                                ContentValues values = new ContentValues();
                                                values.put("num", num);
                                                LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ? and goodsgroup_id = ?", String.valueOf(list_good.get(position).getGoods_id()), String.valueOf(list_good.get(position).getGoodsGroup_id()));
                                                break;
                                            } else {
                                                if (i == checkOutGoodsDataBaseList.size() - 1) {
                                                    // 添加新的商品
                                                    list_good.get(position).setNum(num);
                                                    list_good.get(position).save();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Also reached after the stock toast, so in that case the dialog
                            // closes with the cart unchanged.
                            ReadSQLite();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        // Goods use a vertical list; the shared horizontal manager is kept for the second-level
        // row.
        mSwipeRecyclerViewGoods.setAdapter(mCheckOutGoodsChooseAdapter);
        mSwipeRecyclerViewGoods.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_back) {
            finish();
        } else if (id == R.id.tv_search) {
            // Search restarts from page 1 with the new keyword and keeps the current filter
            // fields.
            list_good.clear();
            mCheckOutGoodsChooseAdapter.notifyDataSetChanged();
            pageNumGoods = 1;
            Home_Servise.Checkout_GoodsChoose_List(CheckOutGoodsChoose.this, customerId, et_search.getText().toString().trim(), cid1, cid2, type, sale, goodsGroupId, pageNumGoods, 10);
        }
    }

    /**
     * Installs the five first-level listeners. Each one clears the highlights, marks its entry,
     * empties the goods list, sets the page to 1, sets every filter field and asks for page 1, so
     * no field left over from the previous filter goes out with the new request.
     */
    private void CidMainFunction() {
        mSwipeRecyclerViewCid1.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRecyclerViewCid1.setAdapter(mCommonGoodsChooseFenLeiAdapter);
        mCommonGoodsChooseFenLeiAdapter.setOnItemQuanBuListener(new CommonGoodsChooseFenLeiAdapter.OnItemQuanBuListener() {
            @Override
            public void onQuanBuClick(int position) {
                NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                mSwipeRecyclerViewCid2.setVisibility(View.GONE);
                list_good.clear();
                mCheckOutGoodsChooseAdapter.notifyDataSetChanged();
                pageNumGoods = 1;
                // Every filter field goes back to its default.
                type = 0;
                sale = false;
                cid1 = "";
                cid2 = "";
                goodsGroupId = 0;
                goodsGroupName = "";
                Home_Servise.Checkout_GoodsChoose_List(CheckOutGoodsChoose.this, customerId, et_search.getText().toString().trim(), cid1, cid2, type, sale, goodsGroupId, pageNumGoods, 10);
            }
        });
        mCommonGoodsChooseFenLeiAdapter.setOnItemManJianListener(new CommonGoodsChooseFenLeiAdapter.OnItemManJianListener() {
            @Override
            public void onManJianClick(int position) {
                NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                mSwipeRecyclerViewCid2.setVisibility(View.GONE);
                list_good.clear();
                mCheckOutGoodsChooseAdapter.notifyDataSetChanged();
                pageNumGoods = 1;
                // The "满减" entry asks with type 1 and sale true.
                type = 1;
                sale = true;
                cid1 = "";
                cid2 = "";
                goodsGroupId = 0;
                goodsGroupName = "";
                Home_Servise.Checkout_GoodsChoose_List(CheckOutGoodsChoose.this, customerId, et_search.getText().toString().trim(), cid1, cid2, type, sale, goodsGroupId, pageNumGoods, 10);
            }
        });
        mCommonGoodsChooseFenLeiAdapter.setOnItemTaoCanListener(new CommonGoodsChooseFenLeiAdapter.OnItemTaoCanListener() {
            @Override
            public void onTaoCanClick(int position) {
                NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                mSwipeRecyclerViewCid2.setVisibility(View.GONE);
                list_good.clear();
                mCheckOutGoodsChooseAdapter.notifyDataSetChanged();
                pageNumGoods = 1;
                // The "套餐" entry asks with type 2 and sale false.
                type = 2;
                sale = false;
                cid1 = "";
                cid2 = "";
                goodsGroupId = 0;
                goodsGroupName = "";
                Home_Servise.Checkout_GoodsChoose_List(CheckOutGoodsChoose.this, customerId, et_search.getText().toString().trim(), cid1, cid2, type, sale, goodsGroupId, pageNumGoods, 10);
            }
        });
        mCommonGoodsChooseFenLeiAdapter.setOnItemGoodsGroupListener(new CommonGoodsChooseFenLeiAdapter.OnItemGoodsGroupListener() {
            @Override
            public void onGoodsGroupClick(int position) {
                NotChoose();
                // With no children, a toast is shown and the choice falls back to the entry at
                // index 0 and its default filter.
                if (mFenLeiBeanList.get(position).child.size() == 0) {
                    mSwipeRecyclerViewCid2.setVisibility(View.GONE);
                    ShowToast("该分类下无二级分类无法查询");
                    NotChoose();
                    mFenLeiBeanList.get(0).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    list_good.clear();
                    mCheckOutGoodsChooseAdapter.notifyDataSetChanged();
                    pageNumGoods = 1;
                    type = 0;
                    sale = false;
                    cid1 = "";
                    cid2 = "";
                    goodsGroupId = 0;
                    goodsGroupName = "";
                    Home_Servise.Checkout_GoodsChoose_List(CheckOutGoodsChoose.this, customerId, et_search.getText().toString().trim(), cid1, cid2, type, sale, goodsGroupId, pageNumGoods, 10);
                } else {
                    if (mFenLeiBeanList.get(position).child.size() > 0) {
                        mFenLeiBeanList.get(position).allchoose = 1;
                        mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                        mSwipeRecyclerViewCid2.setVisibility(View.VISIBLE);
                        for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                            mFenLeiBeanList.get(position).child.get(i).choose = 0;
                        }
                        // The first child is preselected, and its id is sent as goodsGroupId.
                        mFenLeiBeanList.get(position).child.get(0).choose = 1;
                        list_good.clear();
                        mCheckOutGoodsChooseAdapter.notifyDataSetChanged();
                        pageNumGoods = 1;
                        type = 0;
                        sale = false;
                        cid1 = "";
                        cid2 = "";
                        // Both the group id and the name are read from the entry at index 3, the
                        // fixed "商品组" entry.
                        goodsGroupId = mFenLeiBeanList.get(3).getChild().get(0).getId();
                        goodsGroupName = mFenLeiBeanList.get(3).getChild().get(0).getName();
                        Home_Servise.Checkout_GoodsChoose_List(CheckOutGoodsChoose.this, customerId, et_search.getText().toString().trim(), cid1, cid2, type, sale, goodsGroupId, pageNumGoods, 10);

                        // A new second-level adapter is built over this entry's child list on each
                        // pick, so it draws the choose flags set just above.
                        final CommonGoodsChooseSecondFenLeiAdapter mCommonGoodsChooseSecondFenLeiAdapter = new CommonGoodsChooseSecondFenLeiAdapter(CheckOutGoodsChoose.this, mFenLeiBeanList.get(position).child);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        mSwipeRecyclerViewCid2.setLayoutManager(linearLayoutManager);
                        mSwipeRecyclerViewCid2.setAdapter(mCommonGoodsChooseSecondFenLeiAdapter);
                        mCommonGoodsChooseSecondFenLeiAdapter.setOnItemClickListener(new CommonGoodsChooseSecondFenLeiAdapter.OnItemClickListener() {
                            @Override
                            public void onClickClick(int position) {
                                // Clicks in the second-level row clear and set choose on the
                                // children of entry 3, then ask for the picked group's goods while
                                // cid1 and cid2 stay empty.
                                for (int i = 0; i < mFenLeiBeanList.get(3).child.size(); i++) {
                                    mFenLeiBeanList.get(3).child.get(i).choose = 0;
                                }
                                mFenLeiBeanList.get(3).child.get(position).choose = 1;
                                mCommonGoodsChooseSecondFenLeiAdapter.notifyDataSetChanged();
                                list_good.clear();
                                mCheckOutGoodsChooseAdapter.notifyDataSetChanged();
                                pageNumGoods = 1;
                                type = 0;
                                sale = false;
                                cid1 = "";
                                cid2 = "";
                                goodsGroupId = mFenLeiBeanList.get(3).child.get(position).getId();
                                goodsGroupName = mFenLeiBeanList.get(3).child.get(position).getName();
                                Home_Servise.Checkout_GoodsChoose_List(CheckOutGoodsChoose.this, customerId, et_search.getText().toString().trim(), cid1, cid2, type, sale, goodsGroupId, pageNumGoods, 10);
                            }
                        });
                    }
                }
            }
        });
        mCommonGoodsChooseFenLeiAdapter.setOnItemFenLeiListener(new CommonGoodsChooseFenLeiAdapter.OnItemFenLeiListener() {
            @Override
            public void onFenLeiClick(final int position) {
                NotChoose();
                // With no children, this falls back to the entry at index 0 and the default
                // filter, the same as the goods-group listener.
                if (mFenLeiBeanList.get(position).child.size() == 0) {
                    mSwipeRecyclerViewCid2.setVisibility(View.GONE);
                    ShowToast("该分类下无二级分类无法查询");
                    NotChoose();
                    mFenLeiBeanList.get(0).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    list_good.clear();
                    mCheckOutGoodsChooseAdapter.notifyDataSetChanged();
                    pageNumGoods = 1;
                    type = 0;
                    sale = false;
                    cid1 = "";
                    cid2 = "";
                    goodsGroupId = 0;
                    goodsGroupName = "";
                    Home_Servise.Checkout_GoodsChoose_List(CheckOutGoodsChoose.this, customerId, et_search.getText().toString().trim(), cid1, cid2, type, sale, goodsGroupId, pageNumGoods, 10);
                } else {
                    if (mFenLeiBeanList.get(position).child.size() > 0) {
                        mFenLeiBeanList.get(position).allchoose = 1;
                        mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                        mSwipeRecyclerViewCid2.setVisibility(View.VISIBLE);
                        for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                            mFenLeiBeanList.get(position).child.get(i).choose = 0;
                        }
                        mFenLeiBeanList.get(position).child.get(0).choose = 1;
                        list_good.clear();
                        mCheckOutGoodsChooseAdapter.notifyDataSetChanged();
                        pageNumGoods = 1;
                        // The first pick of a category sends type 1, with the category id as cid1
                        // and its first child's id as cid2.
                        type = 1;
                        sale = false;
                        cid1 = String.valueOf(mFenLeiBeanList.get(position).getId());
                        cid2 = String.valueOf(mFenLeiBeanList.get(position).child.get(0).id);
                        goodsGroupId = 0;
                        goodsGroupName = "";
                        Home_Servise.Checkout_GoodsChoose_List(CheckOutGoodsChoose.this, customerId, et_search.getText().toString().trim(), cid1, cid2, type, sale, goodsGroupId, pageNumGoods, 10);

                        // position is final so the inner listener below can reach the first-level
                        // entry it was built for.
                        final CommonGoodsChooseSecondFenLeiAdapter mCommonGoodsChooseSecondFenLeiAdapter = new CommonGoodsChooseSecondFenLeiAdapter(CheckOutGoodsChoose.this, mFenLeiBeanList.get(position).child);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        mSwipeRecyclerViewCid2.setLayoutManager(linearLayoutManager);
                        mSwipeRecyclerViewCid2.setAdapter(mCommonGoodsChooseSecondFenLeiAdapter);
                        mCommonGoodsChooseSecondFenLeiAdapter.setOnItemClickListener(new CommonGoodsChooseSecondFenLeiAdapter.OnItemClickListener() {
                            @Override
                            public void onClickClick(int position2) {
                                // A later child click keeps cid1, takes cid2 from the picked child
                                // and sends type 0.
                                for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                                    mFenLeiBeanList.get(position).child.get(i).choose = 0;
                                }
                                mFenLeiBeanList.get(position).child.get(position2).choose = 1;
                                mCommonGoodsChooseSecondFenLeiAdapter.notifyDataSetChanged();
                                list_good.clear();
                                mCheckOutGoodsChooseAdapter.notifyDataSetChanged();
                                pageNumGoods = 1;
                                type = 0;
                                sale = false;
                                cid1 = String.valueOf(mFenLeiBeanList.get(position).getId());
                                cid2 = String.valueOf(mFenLeiBeanList.get(position).child.get(position2).id);
                                goodsGroupId = 0;
                                goodsGroupName = "";
                                Home_Servise.Checkout_GoodsChoose_List(CheckOutGoodsChoose.this, customerId, et_search.getText().toString().trim(), cid1, cid2, type, sale, goodsGroupId, pageNumGoods, 10);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Clears the highlight on every first-level entry; each caller then sets allchoose on the
     * chosen one.
     */
    private void NotChoose() {
        for (int i = 0; i < mFenLeiBeanList.size(); i++) {
            mFenLeiBeanList.get(i).allchoose = 0;
        }
        mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
    }

    /**
     * Rereads the whole cart table and sets each listed item's num to the count stored for the
     * same goods id and group id, or to 0 when there is none. Example: a row for goods 7 in group
     * 0 with num 2 shows 2 on goods 7 in the plain list, but 0 on goods 7 listed under group 5.
     */
    private void ReadSQLite() {
        List<CheckOutGoodsDataBase> checkOutGoodsDataBaseList = LitePal.findAll(CheckOutGoodsDataBase.class);
        if (checkOutGoodsDataBaseList.size() == 0) {
            // 购物车为空，全部都清空
            for (int i = 0; i < list_good.size(); i++) {
                // 赋值为0
                list_good.get(i).setNum(0);
            }
        } else {
            // 购物车不为空
            for (int i = 0; i < list_good.size(); i++) {
                // 遍历商品
                for (int y = 0; y < checkOutGoodsDataBaseList.size(); y++) {
                    // 遍历购物车
                    if ((list_good.get(i).getGoods_id() == checkOutGoodsDataBaseList.get(y).getGoods_id())
                            && (list_good.get(i).getGoodsGroup_id() == checkOutGoodsDataBaseList.get(y).getGoodsGroup_id())) {
                        // 购物车有这个商品
                        list_good.get(i).setNum(checkOutGoodsDataBaseList.get(y).getNum());

                        // The first matching row wins; the else branch zeroes the count only after
                        // the last row has been checked without a match.
                        break;
                    } else {
                        if (y == checkOutGoodsDataBaseList.size() - 1) {
                            // 购物车没有
                            list_good.get(i).setNum(0);
                        }
                    }
                }
            }
        }
        mCheckOutGoodsChooseAdapter.notifyDataSetChanged();
    }

    /**
     * Unregistering here pairs with the register in onCreate and onRestart, so the bus never holds
     * this activity twice; replies posted while it is stopped are not delivered to it.
     */
    @Override
    protected void onStop() {//程序运行到后台时执行
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Registers again when the activity comes back from the stopped state, since onCreate only
        // covers the first start.
        EventBus.getDefault().register(this);
    }

    /**
     * Every JSONObject posted on the bus reaches all three handlers, so each one acts only on its
     * own code_name. Code 1 builds the first-level list, 0 shows the server message, 404 shows a
     * no-network toast, and any other code goes to User_Servise.UserCodeMsgToPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oncategory_list(JSONObject jsonObject_l_ok) {
        try {
            String c = jsonObject_l_ok.getString("code_name");
            if (c.equals("category_list")) {
                int code = jsonObject_l_ok.getInt("code");

                if (code == 1) {
                    // 成功
                    JSONArray info = jsonObject_l_ok.getJSONArray("data");

                    // The four fixed entries go in first, with the first one highlighted, which is
                    // what lets handlers elsewhere reach them at indices 0 and 3.
                    FenLeiBean bannerBean = new FenLeiBean();
                    bannerBean.name = "全部";
                    bannerBean.allchoose = 1;
                    mFenLeiBeanList.add(bannerBean);
                    FenLeiBean bannerBean2 = new FenLeiBean();
                    bannerBean2.name = "满减";
                    bannerBean2.allchoose = 0;
                    mFenLeiBeanList.add(bannerBean2);
                    FenLeiBean bannerBean3 = new FenLeiBean();
                    bannerBean3.name = "套餐";
                    bannerBean3.allchoose = 0;
                    mFenLeiBeanList.add(bannerBean3);
                    FenLeiBean bannerBean4 = new FenLeiBean();
                    bannerBean4.name = "商品组";
                    bannerBean4.allchoose = 0;
                    mFenLeiBeanList.add(bannerBean4);
                    // Requested only once the "商品组" entry exists, because the reply handler writes
                    // the groups into index 3.
                    GoodsGroup_Servise.GoodsGroupList(CheckOutGoodsChoose.this, customerCate, "", customerId, 1, 100);

                    for (int i = 0; i < info.length(); i++) {
                        FenLeiBean bean = new FenLeiBean();
                        JSONObject jsonobject = info.getJSONObject(i);
                        bean.id = jsonobject.getInt("id");
                        bean.name = jsonobject.getString("name");
                        bean.pid = jsonobject.getInt("pid");
                        // Each category starts with no second level shown and no highlight; its
                        // children are parsed below.
                        bean.showSecond = 0;
                        bean.allchoose = 0;

                        List<FenLeiBean.ChildBean> childBeanList = new ArrayList<>();
                        JSONArray jsonArray = jsonobject.getJSONArray("child");
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject object = jsonArray.getJSONObject(k);
                            FenLeiBean.ChildBean childBean = new FenLeiBean.ChildBean();
                            childBean.id = object.getInt("id");
                            childBean.name = object.getString("name");
                            childBean.pid = object.getInt("pid");
                            childBean.choose = 0;
                            // A child's own child array is kept as a fastjson array and is not
                            // turned into beans.
                            childBean.child = JSON.parseArray(object.get("child").toString());
                            childBeanList.add(childBean);
                        }
                        bean.child = childBeanList;
                        mFenLeiBeanList.add(bean);
                    }
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(CheckOutGoodsChoose.this, jsonObject_l_ok.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(CheckOutGoodsChoose.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(CheckOutGoodsChoose.this, code, CheckOutGoodsChoose.this);
                }
            }
        } catch (JSONException e) {
            // A missing or mistyped field ends parsing at that point; entries added before it stay
            // in the list without a redraw.
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckout_GoodsChoose_List(JSONObject jsonObject_l_ok) {
        try {
            String c = jsonObject_l_ok.getString("code_name");
            if (c.equals("Checkout_GoodsChoose_List")) {
                // A reply to an earlier filter, search text or page than the one now asked for is
                // dropped, so it cannot land in the list that replaced it.
                if (!Common_Servise.AnswersRequest(jsonObject_l_ok, "page", pageNumGoods, "type", type, "sale", sale, "group_id", goodsGroupId,
                        "cid1", cid1, "cid2", cid2, "keyword", et_search.getText().toString().trim())) {
                    return;
                }
                int code = jsonObject_l_ok.getInt("code");
                // A failed reply for a later page steps pageNumGoods back so the next load-more
                // asks for that page again; page 1 is never lowered.
                if (code != 1 && pageNumGoods > 1) {
                    pageNumGoods = pageNumGoods - 1;
                }

                // A page-1 reply replaces list_good, so the same query answered twice is not listed
                // twice; later pages are appended.
                if (code == 1) {
                    // 成功
                    JSONArray info = jsonObject_l_ok.getJSONArray("data");
                    if (pageNumGoods == 1) {
                        list_good.clear();
                    }

                    for (int i = 0; i < info.length(); i++) {
                        CheckOutGoodsDataBase bean = new CheckOutGoodsDataBase();
                        JSONObject jsonobject = info.getJSONObject(i);
                        bean.setDiscount(jsonobject.getString("discount"));
                        bean.setDuration(jsonobject.getInt("duration"));
                        bean.setGoods_id(jsonobject.getInt("id"));
                        bean.setImage(jsonobject.getString("image"));
                        bean.setInfo(jsonobject.getString("info"));
                        bean.setPrice(jsonobject.getLong("price"));
                        bean.setPrice_origin(jsonobject.getLong("price_origin"));
                        bean.setPrice_group(jsonobject.getLong("price_group"));
                        bean.setPrice_vip(jsonobject.getLong("price_vip"));
                        bean.setPrice_meal(jsonobject.getLong("price_meal"));
                        bean.setQrcode(jsonobject.getString("qrcode"));
                        bean.setSn(jsonobject.getString("sn"));
                        bean.setStatus(jsonobject.getInt("status"));
                        // Stock is read as a double, matching the decimal quantities that the
                        // decimal dialog and the stock checks work with.
                        bean.setStock(jsonobject.getDouble("stock"));
                        bean.setTitle(jsonobject.getString("title"));
                        bean.setType(jsonobject.getInt("type"));
                        bean.setUnit(jsonobject.getString("unit"));
                        bean.setShowDiscount(0);
                        bean.setPriceChange(0);
                        bean.setCustomerId(customerId);

                        // The discount type follows the current filter: 7 for any item listed
                        // under a goods group, otherwise 3 for items with type above 0 and 1 for
                        // the rest.
                        if (goodsGroupId != 0) {
                            bean.setDiscountType(7);
                        } else {
                            if (jsonobject.getInt("type") > 0) {
                                bean.setDiscountType(3);
                            } else {
                                bean.setDiscountType(1);
                            }
                        }

                        // The lookup uses the current goodsGroupId, so the same goods keeps
                        // separate counts in the plain list and in each group; only the first
                        // matching row's num and priceChange are copied.
                        List<CheckOutGoodsDataBase> checkOutGoodsDataBaseList = LitePal.where("goods_id = ? and goodsgroup_id = ?", String.valueOf(jsonobject.getInt("id")), String.valueOf(goodsGroupId)).find(CheckOutGoodsDataBase.class);
                        if (checkOutGoodsDataBaseList.size() == 0) {
                            bean.setNum(0.0);
                            bean.setPriceChange(0);
                        } else {
                            bean.setNum(checkOutGoodsDataBaseList.get(0).getNum());
                            bean.setPriceChange(checkOutGoodsDataBaseList.get(0).getPriceChange());
                        }

                        // Outside a group the item has group id 0 and a discount price of 0;
                        // inside one, the discount price is price minus price_group. Example:
                        // price 1000 and price_group 850 give 150.
                        if (goodsGroupId == 0) {
                            bean.setIsGroup(0);
                            bean.setDiscountPrice(0L);
                            bean.setGoodsGroup_id(0);
                            bean.setGoodsGroup_name("");
                        } else {
                            bean.setIsGroup(1);
                            bean.setGoodsGroup_id(goodsGroupId);
                            bean.setDiscountPrice(jsonobject.getLong("price") - jsonobject.getLong("price_group"));
                            bean.setGoodsGroup_name(goodsGroupName);
                        }

                        List<CheckOutGoodsDataBase.SaleRelatedBeanX> childBeanList = new ArrayList<>();
                        JSONArray jsonArray = jsonobject.getJSONArray("sale_related");
                        // sale_related is kept both as its raw JSON text and as parsed pairs of
                        // condition and discount.
                        bean.setSale_relatedStr(jsonobject.getJSONArray("sale_related").toString());
                        for (int k = 0; k < jsonArray.length(); k++) {
                            CheckOutGoodsDataBase.SaleRelatedBeanX childBean = new CheckOutGoodsDataBase.SaleRelatedBeanX();
                            JSONObject object = jsonArray.getJSONObject(k);
                            childBean.setCondition(object.getLong("condition"));
                            childBean.setDiscount(object.getLong("discount"));
                            childBeanList.add(childBean);
                        }
                        bean.setSale_related(childBeanList);
                        list_good.add(bean);
                    }
                    mCheckOutGoodsChooseAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(CheckOutGoodsChoose.this, jsonObject_l_ok.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(CheckOutGoodsChoose.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(CheckOutGoodsChoose.this, code, CheckOutGoodsChoose.this);
                }
            }
        } catch (JSONException e) {
            // A bad field stops the page at that item; items parsed before it stay in list_good,
            // but the adapter is not notified.
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsGroupList(JSONObject jsonObject_l_ok) {
        try {
            String c = jsonObject_l_ok.getString("code_name");
            if (c.equals("GoodsGroupList")) {
                int code = jsonObject_l_ok.getInt("code");

                if (code == 1) {
                    // 成功
                    JSONArray info = jsonObject_l_ok.getJSONArray("data");
                    // showSecond on that entry is 1 only when at least one group came back.
                    if (info.length() == 0) {
                        mFenLeiBeanList.get(3).setShowSecond(0);
                    } else {
                        mFenLeiBeanList.get(3).setShowSecond(1);
                    }
                    List<FenLeiBean.ChildBean> childBeanList = new ArrayList<>();
                    for (int i = 0; i < info.length(); i++) {
                        FenLeiBean.ChildBean childBean = new FenLeiBean.ChildBean();
                        JSONObject jsonobject = info.getJSONObject(i);
                        childBean.setId(jsonobject.getInt("id"));
                        // Groups are stored with pid 0, and none of them starts selected.
                        childBean.setPid(0);
                        childBean.setName(jsonobject.getString("name"));
                        childBean.setChoose(0);
                        childBeanList.add(childBean);
                    }
                    // The child list of entry 3 is replaced as a whole, so a repeated reply does
                    // not add the groups twice.
                    mFenLeiBeanList.get(3).setChild(childBeanList);

                } else if (code == 0) {
                    Toast.makeText(CheckOutGoodsChoose.this, jsonObject_l_ok.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(CheckOutGoodsChoose.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(CheckOutGoodsChoose.this, code, CheckOutGoodsChoose.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

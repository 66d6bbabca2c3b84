/*
 * Lets the user pick goods and quantities for a transfer between the two ids received through
 * ARouter. On start it requests the category list and page 1 of goods; both replies arrive as
 * JSONObject events on EventBus and are told apart by their code_name. Category taps, second-level
 * taps, search, pull-to-refresh and reaching the end of the list all rebuild the same goods query
 * from the shared fields idsecond, pageNum, the search text and Token. Every path except paging
 * clears the list first. Chosen quantities live in a local LitePal table of DiaoBoDataBase rows
 * keyed by goods_id; the add, cut and edit handlers keep it in step with the in-memory list, and
 * each goods reply reads it back.
 */
package com.example.moudle_kucun;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.example.lib_database.KuCun.CommonGoodsChooseFenLeiAdapter;
import com.example.lib_database.KuCun.CommonGoodsChooseSecondFenLeiAdapter;
import com.example.lib_database.KuCun.FenLeiBean;
import com.example.moudle_kucun.diaobo_adapter_recycleview.DiaoBoDataBase;
import com.example.moudle_kucun.diaobo_adapter_recycleview.DiaoBoShangPinXuanZeAdapter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.DoubleMath;
import com.obvidex.lib_icon.Dialog.DoubleNumbersChangeDialog;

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
 * Acts as its own click listener for the search views, while goods rows and their quantities are
 * driven by the DiaoBoShangPinXuanZeAdapter callbacks installed in initView.
 */
public class kucun_diaobo_xuanze extends BaseActivity implements View.OnClickListener {

    /**
     * Package-private so the generated ARouter injector can assign it from the intent extra of the
     * same name. It stays 0 if the extra is absent and is passed unchanged as the outbound id in
     * every goods query.
     */
    int DiaoBo_sidOut_transfer;

    /**
     * Filled the same way as the outbound field and passed as the inbound id in every goods query.
     */
    int DiaoBo_sidIn_transfer;

    private EditText et_sousuo;
    private TextView tv_sousuo;

    /**
     * Read once in onCreate from the "data" preferences and sent with each goods query; it is null
     * when nothing is stored.
     */
    private String Token;

    /**
     * Backs the goods adapter by reference, so every clear or append below must be followed by a
     * notify call for the screen to match.
     */
    private List<DiaoBoDataBase> list = new ArrayList<>();
    private DiaoBoShangPinXuanZeAdapter adapter = new DiaoBoShangPinXuanZeAdapter(this, list);

    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager = new LinearLayoutManager(this);

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set when an end-of-list page request is sent and cleared when any goods reply arrives.
     * Scrolling further before that reply therefore cannot request the same page twice.
     */
    private boolean isLoading;

    /**
     * Starts at 1 and is reset to 1 whenever the list is cleared. Only the end-of-list scroll
     * handler increments it, and every request asks for 10 rows.
     */
    private int pageNum = 1;//请求page

    /**
     * Holds "", "latest", "hot" or a second-level category id as text. Refresh, search and paging
     * reuse whatever value is current.
     */
    private String idsecond = "";//请求分类id

    //分类适配器
    private RecyclerView mFenLeiRecyclerView;
    /**
     * Rebuilt by the category reply as four fixed entries at indexes 0 to 3, followed by the
     * server's categories. allchoose marks the single highlighted entry.
     */
    private ArrayList<FenLeiBean> mFenLeiBeanList = new ArrayList<>();
    private CommonGoodsChooseFenLeiAdapter mCommonGoodsChooseFenLeiAdapter = new CommonGoodsChooseFenLeiAdapter(this, mFenLeiBeanList);

    //二级分类
    private RecyclerView mSecondRecyclerView;
    /**
     * A single instance is reused for each second-level adapter that gets attached; initView sets
     * it to horizontal.
     */
    private LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_diaobo_xuanze);
        // Registered before the two service calls below, so replies posted to EventBus after those
        // calls reach this activity's handlers.
        EventBus.getDefault().register(this);
        // Must run before the first goods query, which reads the two transfer ids this injection
        // fills.
        ARouter.getInstance().inject(this);

        SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);
        Token = pref.getString("Token", null);

        initView();
        setTitle("选择商品");
        isShowRightView("确定", true);
        // The callback only closes the screen. Selected quantities are written to the local table
        // as they change, so nothing is saved here.
        setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {
                finish();
            }
        });

        // The reply is handled in oncategory_list, which builds the category column.
        Kucun_Servise.category_list(this);
        // The initial query has no search text and an empty idsecond, and asks for page 1 of 10
        // rows.
        Kucun_Servise.DiaoBo_Choose_commodity(this, "", DiaoBo_sidOut_transfer, DiaoBo_sidIn_transfer, "", pageNum, 10, Token);

        // Opens the LitePal database that holds the chosen quantities read and written by the
        // handlers, creating its tables if needed.
        Connector.getDatabase();

    }

    /**
     * Binds the views and installs every listener; all of them feed the same goods query through
     * the shared paging and filter fields.
     */
    private void initView() {
        et_sousuo = findViewById(R.id.et_sousuo);
        et_sousuo.setOnClickListener(this);
        tv_sousuo = findViewById(R.id.tv_sousuo);
        tv_sousuo.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.lv_list2);
        mSwipeRefreshLayout = findViewById(R.id.RL_freshlayout);
        mFenLeiRecyclerView = findViewById(R.id.mFenLeiRecyclerView);
        mSecondRecyclerView = findViewById(R.id.mSecondRecyclerView);
        // The second-level row is shown only while a category with child entries is selected.
        mSecondRecyclerView.setVisibility(View.GONE);

        //分类
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFenLeiRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFenLeiRecyclerView.setAdapter(mCommonGoodsChooseFenLeiAdapter);
        // Each top-level listener clears all highlights through NotChoose, highlights the tapped
        // entry, then restarts the goods query at page 1 with its own idsecond. This one sets
        // idsecond back to "", the same value the initial query uses.
        mCommonGoodsChooseFenLeiAdapter.setOnItemQuanBuListener(new CommonGoodsChooseFenLeiAdapter.OnItemQuanBuListener() {
            @Override
            public void onQuanBuClick(int position) {
                NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();

                mSecondRecyclerView.setVisibility(View.GONE);
                //调用接口查询
                list.clear();
                adapter.notifyDataSetChanged();
                // Reset before the request, so the reply's rows start a fresh first page in the
                // emptied list.
                pageNum = 1;
                idsecond = "";
                Kucun_Servise.DiaoBo_Choose_commodity(kucun_diaobo_xuanze.this, et_sousuo.getText().toString().trim(), DiaoBo_sidOut_transfer, DiaoBo_sidIn_transfer, idsecond, pageNum, 10, Token);

            }
        });
        mCommonGoodsChooseFenLeiAdapter.setOnItemManJianListener(new CommonGoodsChooseFenLeiAdapter.OnItemManJianListener() {
            @Override
            public void onManJianClick(int position) {
                NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();

                mSecondRecyclerView.setVisibility(View.GONE);
                //调用接口查询
                list.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                // Uses the fixed filter value "latest" in place of a category id.
                idsecond = "latest";
                Kucun_Servise.DiaoBo_Choose_commodity(kucun_diaobo_xuanze.this, et_sousuo.getText().toString().trim(), DiaoBo_sidOut_transfer, DiaoBo_sidIn_transfer, idsecond, pageNum, 10, Token);
            }
        });
        mCommonGoodsChooseFenLeiAdapter.setOnItemTaoCanListener(new CommonGoodsChooseFenLeiAdapter.OnItemTaoCanListener() {
            @Override
            public void onTaoCanClick(int position) {
                NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();

                mSecondRecyclerView.setVisibility(View.GONE);
                //调用接口查询
                list.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                // Uses the fixed filter value "hot" in place of a category id.
                idsecond = "hot";
                Kucun_Servise.DiaoBo_Choose_commodity(kucun_diaobo_xuanze.this, et_sousuo.getText().toString().trim(), DiaoBo_sidOut_transfer, DiaoBo_sidIn_transfer, idsecond, pageNum, 10, Token);
            }
        });
        mCommonGoodsChooseFenLeiAdapter.setOnItemGoodsGroupListener(new CommonGoodsChooseFenLeiAdapter.OnItemGoodsGroupListener() {
            @Override
            public void onGoodsGroupClick(int position) {
                NotChoose();
                // An entry with no second-level children has no id to filter by. After a toast,
                // the code falls back to index 0, the first fixed entry, with an empty idsecond.
                if (mFenLeiBeanList.get(position).child.size() == 0) {
                    mSecondRecyclerView.setVisibility(View.GONE);
                    ShowToast("该分类下无二级分类无法查询");
                    //查询全部列表
                    NotChoose();
                    mFenLeiBeanList.get(0).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.GONE);
                    //调用接口查询
                    list.clear();
                    adapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = "";
                    Kucun_Servise.DiaoBo_Choose_commodity(kucun_diaobo_xuanze.this, et_sousuo.getText().toString().trim(), DiaoBo_sidOut_transfer, DiaoBo_sidIn_transfer, idsecond, pageNum, 10, Token);
                } else if (mFenLeiBeanList.get(position).child.size() > 0) {
                    // With children, the tapped entry stays highlighted and its first child is
                    // preselected and used as the filter. For example, children with ids 12 and 15
                    // give idsecond "12".
                    mFenLeiBeanList.get(position).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();

                    mSecondRecyclerView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                        mFenLeiBeanList.get(position).child.get(i).choose = 0;
                    }
                    mFenLeiBeanList.get(position).child.get(0).choose = 1;

                    //调用接口查询
                    list.clear();
                    adapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = String.valueOf(mFenLeiBeanList.get(position).child.get(0).id);
                    Kucun_Servise.DiaoBo_Choose_commodity(kucun_diaobo_xuanze.this, et_sousuo.getText().toString().trim(), DiaoBo_sidOut_transfer, DiaoBo_sidIn_transfer, idsecond, pageNum, 10, Token);


                    //添加二分类
                    CommonGoodsChooseSecondFenLeiAdapter mCommonGoodsChooseSecondFenLeiAdapter = new CommonGoodsChooseSecondFenLeiAdapter(kucun_diaobo_xuanze.this, mFenLeiBeanList.get(position).child);
                    // A new second-level adapter is built over this entry's child list on every
                    // tap, so it first shows the choose flags set just above.
                    mSecondRecyclerView.setLayoutManager(mLinearLayoutManager);
                    mSecondRecyclerView.setAdapter(mCommonGoodsChooseSecondFenLeiAdapter);
                    mCommonGoodsChooseSecondFenLeiAdapter.setOnItemClickListener(new CommonGoodsChooseSecondFenLeiAdapter.OnItemClickListener() {
                        @Override
                        public void onClickClick(int position2) {
                            // position is captured from the enclosing tap, and position2 indexes
                            // that entry's child list. The handler clears every child flag, marks
                            // the tapped child and requeries with its id.
                            for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                                mFenLeiBeanList.get(position).child.get(i).choose = 0;
                            }
                            mFenLeiBeanList.get(position).child.get(position2).choose = 1;

                            mCommonGoodsChooseSecondFenLeiAdapter.notifyDataSetChanged();
                            //调用接口查询
                            list.clear();
                            adapter.notifyDataSetChanged();
                            pageNum = 1;
                            idsecond = String.valueOf(mFenLeiBeanList.get(position).child.get(position2).id);
                            Kucun_Servise.DiaoBo_Choose_commodity(kucun_diaobo_xuanze.this, et_sousuo.getText().toString().trim(), DiaoBo_sidOut_transfer, DiaoBo_sidIn_transfer, idsecond, pageNum, 10, Token);
                        }
                    });
                }
            }
        });
        // Same flow as the group listener: it falls back to the first fixed entry when there are
        // no children, and otherwise preselects the first child and shows the second-level row.
        mCommonGoodsChooseFenLeiAdapter.setOnItemFenLeiListener(new CommonGoodsChooseFenLeiAdapter.OnItemFenLeiListener() {
            @Override
            public void onFenLeiClick(int position) {
                NotChoose();
                if (mFenLeiBeanList.get(position).child.size() == 0) {
                    mSecondRecyclerView.setVisibility(View.GONE);
                    ShowToast("该分类下无二级分类无法查询");
                    //查询全部列表
                    NotChoose();
                    mFenLeiBeanList.get(0).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.GONE);
                    //调用接口查询
                    list.clear();
                    adapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = "";
                    Kucun_Servise.DiaoBo_Choose_commodity(kucun_diaobo_xuanze.this, et_sousuo.getText().toString().trim(), DiaoBo_sidOut_transfer, DiaoBo_sidIn_transfer, idsecond, pageNum, 10, Token);
                } else if (mFenLeiBeanList.get(position).child.size() > 0) {
                    mFenLeiBeanList.get(position).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                        mFenLeiBeanList.get(position).child.get(i).choose = 0;
                    }
                    mFenLeiBeanList.get(position).child.get(0).choose = 1;

                    //调用接口查询
                    list.clear();
                    adapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = String.valueOf(mFenLeiBeanList.get(position).child.get(0).id);
                    Kucun_Servise.DiaoBo_Choose_commodity(kucun_diaobo_xuanze.this, et_sousuo.getText().toString().trim(), DiaoBo_sidOut_transfer, DiaoBo_sidIn_transfer, idsecond, pageNum, 10, Token);


                    //添加二分类
                    CommonGoodsChooseSecondFenLeiAdapter mCommonGoodsChooseSecondFenLeiAdapter = new CommonGoodsChooseSecondFenLeiAdapter(kucun_diaobo_xuanze.this, mFenLeiBeanList.get(position).child);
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
                            //调用接口查询
                            list.clear();
                            adapter.notifyDataSetChanged();
                            pageNum = 1;
                            idsecond = String.valueOf(mFenLeiBeanList.get(position).child.get(position2).id);
                            Kucun_Servise.DiaoBo_Choose_commodity(kucun_diaobo_xuanze.this, et_sousuo.getText().toString().trim(), DiaoBo_sidOut_transfer, DiaoBo_sidIn_transfer, idsecond, pageNum, 10, Token);
                        }
                    });
                }
            }
        });

        // Posted so the spinner is shown once the layout is attached. It turns off when a goods
        // reply arrives.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        // Pull-to-refresh clears the list and reloads page 1, keeping the current search text and
        // idsecond.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                list.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                Kucun_Servise.DiaoBo_Choose_commodity(kucun_diaobo_xuanze.this, et_sousuo.getText().toString().trim(), DiaoBo_sidOut_transfer, DiaoBo_sidIn_transfer, idsecond, pageNum, 10, Token);
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Matches when the last item is visible: with 10 rows, last visible index 9 gives
                // 9 + 1 == 10. With an empty list, findLastVisibleItemPosition returns NO_POSITION
                // (-1), so -1 + 1 == 0 also matches.
                if (layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) { //判断是否滚动到底部
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                    } else {
                        // isLoading blocks another page until the reply handler clears it. pageNum
                        // is advanced before the request, so the first scroll to the end after
                        // page 1 asks for page 2.
                        if (!isLoading) { //如果不是正在加载数据状态
                            isLoading = true;
                            pageNum++;
                            Kucun_Servise.DiaoBo_Choose_commodity(kucun_diaobo_xuanze.this, et_sousuo.getText().toString().trim(), DiaoBo_sidOut_transfer, DiaoBo_sidIn_transfer, idsecond, pageNum, 10, Token);
                        }
                    }
                }
            }
        });

        // Adds 1 to a row's quantity. The tap is refused when stock is 0, when the quantity
        // already equals stock, or when one more would pass stock.
        adapter.setOnItemAddListener(new DiaoBoShangPinXuanZeAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(int position) {
                if (list.get(position).getStock() == 0) {
                    ShowToast("当前商品无库存无法发起调拨");
                    return;
                } else if (list.get(position).getNum() == list.get(position).getStock()) {
                    Toast.makeText(kucun_diaobo_xuanze.this, "已达到最大库存数量", Toast.LENGTH_SHORT).show();
                    return;
                } else if (DoubleMath.Comparison(list.get(position).getStock(), DoubleMath.add(list.get(position).getNum(), 1)) < 0) {
                    ShowToast("增加数量将会超过最大库存数");
                    return;
                }

                // Looks up the local table by goods_id to decide between inserting a new row and
                // updating the stored quantity.
                int count = LitePal.where("goods_id = ?", String.valueOf(list.get(position).getGoods_id())).find(DiaoBoDataBase.class).size();
                if (count == 0) {
                    // A new row starts at 1, matching the in-memory quantity after the increment
                    // below when that quantity was 0.
                    DiaoBoDataBase database = new DiaoBoDataBase();
                    database.setGoods_id(list.get(position).getGoods_id());
                    database.setNum(1);
                    database.setUnit(list.get(position).getUnit());
                    database.setStock(list.get(position).getStock());
                    database.setSn(list.get(position).getSn());
                    database.setImage(list.get(position).getImage());
                    database.setTitle(list.get(position).getTitle());
                    database.setPrice(list.get(position).getPrice());
                    database.save();
                } else {
                    ContentValues values = new ContentValues();
                    values.put("num", DoubleMath.add(list.get(position).getNum(), 1));
                    LitePal.updateAll(DiaoBoDataBase.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                }
                // The in-memory quantity is updated after the table, so the adapter shows the
                // value just stored.
                list.get(position).setNum(DoubleMath.add(list.get(position).getNum(), 1));
                adapter.notifyDataSetChanged();
            }
        });

        // Subtracts 1 from a row's quantity; a quantity of 0 is left alone.
        adapter.setOnItemCutListener(new DiaoBoShangPinXuanZeAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int position) {
                if (list.get(position).getNum() != 0) {
                    // A fractional quantity under 1, such as 0.5, is cleared completely: its
                    // stored row is deleted and the quantity is set to 0.
                    if (list.get(position).getNum() > 0 && list.get(position).getNum() < 1) {
                        LitePal.deleteAll(DiaoBoDataBase.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                        list.get(position).setNum(0);
                    } else {
                        // A quantity of exactly 1 drops to 0, so its stored row is deleted rather
                        // than kept at 0. Larger values are stored minus 1, so 2.5 becomes 1.5.
                        if (list.get(position).getNum() == 1) {
                            LitePal.deleteAll(DiaoBoDataBase.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                        } else {
                            ContentValues values = new ContentValues();
                            values.put("num", DoubleMath.sub(list.get(position).getNum(), 1));
                            LitePal.updateAll(DiaoBoDataBase.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                        }
                        list.get(position).setNum(DoubleMath.sub(list.get(position).getNum(), 1));
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Opens a number dialog that sets a row's quantity directly.
        adapter.setOnItemChangeListener(new DiaoBoShangPinXuanZeAdapter.OnItemChangeListener() {
            @Override
            public void onChangeClick(int position) {
                DoubleNumbersChangeDialog dialog = new DoubleNumbersChangeDialog(kucun_diaobo_xuanze.this, R.style.CommonDialog);
                dialog.setTitle("修改数量");
                dialog.setMessage("请输入需要修改的数量");
                dialog.setHint("请输入需要修改的数量");
                dialog.setCancel("取消", new DoubleNumbersChangeDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirm("确认", new DoubleNumbersChangeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(double num, Dialog confirm) {
                        // Above stock, the toast shows and the dialog stays open, because dismiss
                        // is called only on the accepted path.
                        if (DoubleMath.sub(num, list.get(position).getStock()) > 0) {
                            ShowToast("数量不能大于库存数");
                        } else {
                            // Zero removes the stored row; the list row still gets 0 below.
                            if (DoubleMath.Comparison(num, 0) == 0) {
                                LitePal.deleteAll(DiaoBoDataBase.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                            } else {
                                // When there is no stored row yet, the list row object itself is
                                // saved as the new row.
                                int count = LitePal.where("goods_id = ?", String.valueOf(list.get(position).getGoods_id())).find(DiaoBoDataBase.class).size();
                                if (count == 0) {
                                    list.get(position).setNum(num);
                                    // clearSavedState makes LitePal treat the object as unsaved,
                                    // so save() inserts a new row instead of updating one.
                                    list.get(position).clearSavedState();
                                    list.get(position).save();
                                } else {
                                    ContentValues values = new ContentValues();
                                    values.put("num", num);
                                    LitePal.updateAll(DiaoBoDataBase.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                                }
                            }
                            // Runs for zero, insert and update alike, so the visible quantity
                            // matches the table.
                            list.get(position).setNum(num);
                            adapter.notifyDataSetChanged();
                            confirm.dismiss();
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Only the search button starts a query. It restarts at page 1 with the current idsecond and
     * the trimmed search text.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sousuo) {
            //调用接口查询
            list.clear();
            adapter.notifyDataSetChanged();
            pageNum = 1;
            Kucun_Servise.DiaoBo_Choose_commodity(kucun_diaobo_xuanze.this, et_sousuo.getText().toString().trim(), DiaoBo_sidOut_transfer, DiaoBo_sidIn_transfer, idsecond, pageNum, 10, Token);
        }
    }

    /**
     * Clears allchoose on every category entry so the caller can mark exactly one. The
     * second-level choose flags are left untouched.
     */
    private void NotChoose() {
        for (int i = 0; i < mFenLeiBeanList.size(); i++) {
            mFenLeiBeanList.get(i).allchoose = 0;
        }
        mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
    }

    /**
     * Unregistered before super.onDestroy, so EventBus stops delivering replies to this activity
     * once it is gone.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives every JSONObject posted on EventBus on the main thread, as the goods handler does;
     * each acts only on its own code_name. A missing key throws JSONException, which is caught and
     * printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oncategory_list(JSONObject event) {
        try {
            if (event.getString("code_name").equals("category_list")) {  //商品分类列表
                int code = event.getInt("code");
                if (code == 1) {
                    JSONArray data = event.getJSONArray("data");
                    // Entries are appended without clearing, so each successful reply adds the
                    // four fixed entries plus the server categories to what is already there. The
                    // first entry is highlighted to match the initial query's empty idsecond.
                    FenLeiBean fenLeiBean = new FenLeiBean();
                    fenLeiBean.name = "全部";
                    fenLeiBean.allchoose = 1;
                    mFenLeiBeanList.add(fenLeiBean);

                    FenLeiBean fenLeiBean2 = new FenLeiBean();
                    fenLeiBean2.name = "最新";
                    fenLeiBean2.allchoose = 0;
                    mFenLeiBeanList.add(fenLeiBean2);

                    FenLeiBean fenLeiBean3 = new FenLeiBean();
                    fenLeiBean3.name = "热销";
                    fenLeiBean3.allchoose = 0;
                    mFenLeiBeanList.add(fenLeiBean3);

                    FenLeiBean fenLeiBean4 = new FenLeiBean();
                    fenLeiBean4.name = "商品组";
                    fenLeiBean4.allchoose = 0;
                    mFenLeiBeanList.add(fenLeiBean4);

                    // Each server category keeps its id, name and pid, and its "child" array
                    // becomes the second-level list. Each child's own "child" value is kept as an
                    // array parsed by fastjson.
                    for (int i = 0; i < data.length(); i++) {
                        FenLeiBean bean = new FenLeiBean();
                        JSONObject item = data.getJSONObject(i);
                        bean.id = item.getInt("id");
                        bean.name = item.getString("name");
                        bean.pid = item.getInt("pid");
                        bean.showSecond = 0;
                        bean.allchoose = 0;

                        List<FenLeiBean.ChildBean> beanList = new ArrayList<>();
                        JSONArray child = item.getJSONArray("child");
                        for (int j = 0; j < child.length(); j++) {
                            JSONObject childItem = child.getJSONObject(j);
                            FenLeiBean.ChildBean childBean = new FenLeiBean.ChildBean();
                            childBean.id = childItem.getInt("id");
                            childBean.name = childItem.getString("name");
                            childBean.pid = childItem.getInt("pid");
                            childBean.choose = 0;
                            childBean.child = JSON.parseArray(childItem.get("child").toString());

                            beanList.add(childBean);
                        }

                        bean.child = beanList;

                        mFenLeiBeanList.add(bean);
                    }
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();

                } else if (code == 0) {
                    // Code 0 shows the server's msg, 404 shows a fixed offline message, and any
                    // other code goes to User_Servise.UserCodeMsgToPage.
                    Toast.makeText(this, event.getString("msg"), Toast.LENGTH_SHORT).show();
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
    public void onDiaoBo_Choose_commodity(JSONObject event) {
        try {
            if (event.getString("code_name").equals("DiaoBo_Choose_commodity")) {  //调拨可选商品列表
                // Cleared before the code is checked, so any goods reply, successful or not, stops
                // the spinner and allows the next page request.
                isLoading = false;
                mSwipeRefreshLayout.setRefreshing(false);
                int code = event.getInt("code");
                if (code == 1) {
                    JSONArray data = event.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        DiaoBoDataBase message = new DiaoBoDataBase();
                        message.setGoods_id(item.getInt("id"));
                        message.setTitle(item.getString("title"));
                        message.setImage(item.getString("image"));
                        message.setSn(item.getString("sn"));
                        // Stock is read as a double, which the add, cut and edit checks compare
                        // against fractional quantities.
                        message.setStock(item.getDouble("stock"));
                        message.setUnit(item.getString("unit"));
                        message.setPrice(item.getLong("price"));

                        // Restores the quantity from the local table by goods_id, so choices made
                        // earlier survive refresh, filtering, search and paging. Goods without a
                        // stored row show 0.
                        List<DiaoBoDataBase> findList = LitePal.where("goods_id = ?", String.valueOf(item.getInt("id"))).find(DiaoBoDataBase.class);
                        if (findList.size() == 0) {
                            message.setNum(0);
                        } else {
                            message.setNum(findList.get(0).getNum());
                        }

                        // Rows are appended, so a paging reply extends the list, while the other
                        // paths rely on the list being cleared before their request.
                        list.add(message);
                    }
                    adapter.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(this, event.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            // On a parse failure, items already appended stay in the list.
            e.printStackTrace();
        }
    }
}

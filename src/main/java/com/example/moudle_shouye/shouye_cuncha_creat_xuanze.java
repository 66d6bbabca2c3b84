/*
 * Lets the user pick goods and quantities for a stock-check list. It shows a paged goods list from
 * the server, filtered by search text and by category, and keeps chosen quantities in a local
 * LitePal table of CunChaGoodsList rows. Requests go out through Home_Servise and Kucun_Servise,
 * and replies come back as JSONObject events on the EventBus main thread, where the code_name
 * field decides which handler acts. The fields pageNum, idsecond, isLoading and the search text
 * define every goods query, and each filter change clears the list, resets to page 1 and asks
 * again. Quantity edits write to the table first, then ReadSQLite copies the saved quantities back
 * onto the shown rows.
 */
package com.example.moudle_shouye;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.example.lib_database.KuCun.CommonGoodsChooseFenLeiAdapter;
import com.example.lib_database.KuCun.CommonGoodsChooseSecondFenLeiAdapter;
import com.example.lib_database.KuCun.FenLeiBean;
import com.example.moudle_shouye.CunChaAdapter.CunChaGoodsChooseAdapter;
import com.example.moudle_shouye.database.CunChaGoodsList;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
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
 * 存查新增商品
 */
public class shouye_cuncha_creat_xuanze extends BaseActivity implements View.OnClickListener{
    private EditText et_sousuo;
    private TextView tv_sousuo;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Rows currently shown, in server order, appended one page at a time; each row's num mirrors
     * the saved quantity in the local table, or 0 when the goods has no saved row.
     */
    private ArrayList<CunChaGoodsList> list = new ArrayList<CunChaGoodsList>();
    /**
     * The adapter works on this same list instance, so every clear or add below must be followed
     * by notifyDataSetChanged to keep the view in step.
     */
    private CunChaGoodsChooseAdapter adapter = new CunChaGoodsChooseAdapter(shouye_cuncha_creat_xuanze.this, list);
    private RecyclerViewNoBugLinearLayoutManager LayoutManager = new RecyclerViewNoBugLinearLayoutManager(shouye_cuncha_creat_xuanze.this);
    /**
     * Guards against asking for the same next page twice while the user keeps scrolling; set true
     * in onScrolled and cleared when any Checkout_Goods_List reply arrives.
     */
    private boolean isLoading;
    /**
     * One-based page index sent with every goods request; the page size is always passed as 10.
     */
    private int pageNum = 1;
    private RecyclerView mFenLeiRecyclerView,mSecondRecyclerView;
    /**
     * Goods filter passed as the second query argument: "" for all goods, "latest", "hot", or a
     * second-level category id as text; it is kept across refresh, search and paging.
     */
    private String idsecond = "";
    /**
     * Read from the "data" preferences in onCreate and passed as is to every goods request; null
     * when no token was stored.
     */
    private String Token;

    private int storeId;
    private String storeName;

    /**
     * First-level category strip: oncategory_list fills positions 0 to 3 with fixed entries and
     * appends server categories after them; allchoose = 1 marks the highlighted entry.
     */
    private ArrayList<FenLeiBean> mFenLeiBeanList = new ArrayList<FenLeiBean>();
    private CommonGoodsChooseFenLeiAdapter mCommonGoodsChooseFenLeiAdapter = new CommonGoodsChooseFenLeiAdapter(shouye_cuncha_creat_xuanze.this,mFenLeiBeanList);
    /**
     * Horizontal manager for the second-level row, oriented in initView and reused each time a
     * category with children is picked.
     */
    private LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(shouye_cuncha_creat_xuanze.this);




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_cuncha_creat_xuanze);

        // Registered before the requests below are sent so their replies are delivered to the
        // @Subscribe handlers; unregistered in onDestroy.
        EventBus.getDefault().register(this);

        setTitle("选择商品");
        isShowRightView("确定",true);
        // The right-hand confirm view only closes the screen; quantities are already stored in the
        // local table as each one is edited.
        setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {
                finish();
            }
        });

        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = sharedPreferences.getString("Token",null);
        initView();

        storeId = Common_Servise.GetStoreId(shouye_cuncha_creat_xuanze.this);
        storeName = Common_Servise.GetStoreName(shouye_cuncha_creat_xuanze.this);

        // Opens the LitePal database before any handler queries the CunChaGoodsList table.
        Connector.getDatabase();
        // Categories and goods are requested together and their replies may come back in either
        // order; each handler checks code_name and ignores the other's event.
        Kucun_Servise.category_list(shouye_cuncha_creat_xuanze.this);//商品二级分类获取
        // First load: empty search text, no filter (idsecond is ""), page 1, ten rows.
        Home_Servise.Checkout_Goods_List(shouye_cuncha_creat_xuanze.this,"","",pageNum,10,Token);//商品全部


    }

    /**
     * Binds the views and installs every listener; all later loading is driven by these listeners
     * and the EventBus handlers.
     */
    private void initView(){
        et_sousuo = (EditText)findViewById(R.id.et_sousuo);
        et_sousuo.setOnClickListener(this);
        tv_sousuo = (TextView)findViewById(R.id.tv_sousuo);
        tv_sousuo.setOnClickListener(this);
        mRecyclerView = (RecyclerView)findViewById(R.id.lv_list2);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.RL_freshlayout);
        mFenLeiRecyclerView = (RecyclerView)findViewById(R.id.mFenLeiRecyclerView);
        mSecondRecyclerView = (RecyclerView)findViewById(R.id.mSecondRecyclerView);
        // The second-level row stays hidden until a category that has children is chosen.
        mSecondRecyclerView.setVisibility(View.GONE);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The first-level list gets its own vertical manager, so mLinearLayoutManager is left for
        // the second-level row.
        mFenLeiRecyclerView.setLayoutManager(new LinearLayoutManager(shouye_cuncha_creat_xuanze.this));
        mFenLeiRecyclerView.setAdapter(mCommonGoodsChooseFenLeiAdapter);
        // Each header listener follows the same steps: clear all highlights, highlight the tapped
        // entry, hide the second-level row, empty the list, go back to page 1, set idsecond and
        // request again.
        mCommonGoodsChooseFenLeiAdapter.setOnItemQuanBuListener(new CommonGoodsChooseFenLeiAdapter.OnItemQuanBuListener() {
            @Override
            public void onQuanBuClick(int position) {
                // Clears every highlight first so only the tapped entry ends up with allchoose =
                // 1.
                NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                mSecondRecyclerView.setVisibility(View.GONE);
                // The list is emptied before the request because onCheckout_Goods_List only
                // appends, so stale rows would otherwise stay above the new ones.
                list.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                // An empty filter asks the server for goods of any category.
                idsecond = "";
                Home_Servise.Checkout_Goods_List(shouye_cuncha_creat_xuanze.this,et_sousuo.getText().toString().trim(),idsecond,pageNum,10,Token);
            }
        });

        mCommonGoodsChooseFenLeiAdapter.setOnItemManJianListener(new CommonGoodsChooseFenLeiAdapter.OnItemManJianListener() {
            @Override
            public void onManJianClick(int position) {
                NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                mSecondRecyclerView.setVisibility(View.GONE);
                list.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                idsecond = "latest";
                Home_Servise.Checkout_Goods_List(shouye_cuncha_creat_xuanze.this,et_sousuo.getText().toString().trim(),idsecond,pageNum,10,Token);
            }
        });

        mCommonGoodsChooseFenLeiAdapter.setOnItemTaoCanListener(new CommonGoodsChooseFenLeiAdapter.OnItemTaoCanListener() {
            @Override
            public void onTaoCanClick(int position) {
                NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                mSecondRecyclerView.setVisibility(View.GONE);
                list.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                idsecond = "hot";
                Home_Servise.Checkout_Goods_List(shouye_cuncha_creat_xuanze.this,et_sousuo.getText().toString().trim(),idsecond,pageNum,10,Token);
            }
        });

        // Group entries and the regular categories below are handled by identical code: a category
        // with children filters by its first child, and one without falls back to the unfiltered
        // list.
        mCommonGoodsChooseFenLeiAdapter.setOnItemGoodsGroupListener(new CommonGoodsChooseFenLeiAdapter.OnItemGoodsGroupListener() {
            @Override
            public void onGoodsGroupClick(int position) {
                NotChoose();
                // With no second-level children there is nothing to filter by, so the highlight
                // moves back to position 0 (the "全部" entry built in oncategory_list) and the
                // unfiltered list is reloaded.
                if(mFenLeiBeanList.get(position).child.size() == 0){
                    mSecondRecyclerView.setVisibility(View.GONE);
                    ShowToast("该分类下无二级分类无法查询");
                    NotChoose();
                    mFenLeiBeanList.get(0).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.GONE);
                    list.clear();
                    adapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = "";
                    Home_Servise.Checkout_Goods_List(shouye_cuncha_creat_xuanze.this,et_sousuo.getText().toString().trim(),idsecond,pageNum,10,Token);
                } else  if(mFenLeiBeanList.get(position).child.size() > 0){
                    mFenLeiBeanList.get(position).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.VISIBLE);
                    // All children are reset before the first is marked, so exactly one child is
                    // highlighted and its id becomes the filter.
                    for(int i = 0; i< mFenLeiBeanList.get(position).child.size();i++){
                        mFenLeiBeanList.get(position).child.get(i).choose = 0;
                    }
                    mFenLeiBeanList.get(position).child.get(0).choose = 1;
                    list.clear();
                    adapter.notifyDataSetChanged();
                    pageNum = 1;
                    // For example, a first child with id 12 gives idsecond "12".
                    idsecond = String.valueOf(mFenLeiBeanList.get(position).child.get(0).id);
                    Home_Servise.Checkout_Goods_List(shouye_cuncha_creat_xuanze.this,et_sousuo.getText().toString().trim(),idsecond,pageNum,10,Token);


                    // A new second-level adapter is built on every tap over this category's own
                    // child list, so its highlight changes edit the beans in mFenLeiBeanList
                    // directly.
                    CommonGoodsChooseSecondFenLeiAdapter mCommonGoodsChooseSecondFenLeiAdapter =  new CommonGoodsChooseSecondFenLeiAdapter(shouye_cuncha_creat_xuanze.this,mFenLeiBeanList.get(position).child);
                    mSecondRecyclerView.setLayoutManager(mLinearLayoutManager);
                    mSecondRecyclerView.setAdapter(mCommonGoodsChooseSecondFenLeiAdapter);

                    // The listener captures this category's position, so later child taps always
                    // change the category that built this adapter.
                    mCommonGoodsChooseSecondFenLeiAdapter.setOnItemClickListener(new CommonGoodsChooseSecondFenLeiAdapter.OnItemClickListener() {
                        @Override
                        public void onClickClick(int childposition) {
                            // Clears every child's highlight before marking the tapped one, so
                            // only one child has choose = 1.
                            for(int i = 0; i< mFenLeiBeanList.get(position).child.size();i++){
                                mFenLeiBeanList.get(position).child.get(i).choose = 0;
                            }
                            mFenLeiBeanList.get(position).child.get(childposition).choose = 1;
                            mCommonGoodsChooseSecondFenLeiAdapter.notifyDataSetChanged();
                            list.clear();
                            adapter.notifyDataSetChanged();
                            pageNum = 1;
                            // The tapped child's id replaces the filter while the search text is
                            // kept.
                            idsecond = String.valueOf(mFenLeiBeanList.get(position).child.get(childposition).id);
                            Home_Servise.Checkout_Goods_List(shouye_cuncha_creat_xuanze.this,et_sousuo.getText().toString().trim(),idsecond,pageNum,10,Token);
                        }
                    });



                }
            }
        });

        // Same flow as the group listener: fall back to the full list when there are no children,
        // otherwise filter by the first child and show the second-level row.
        mCommonGoodsChooseFenLeiAdapter.setOnItemFenLeiListener(new CommonGoodsChooseFenLeiAdapter.OnItemFenLeiListener() {
            @Override
            public void onFenLeiClick(int position) {
                NotChoose();
                // Empty categories cannot be queried, so the toast explains why the view returns
                // to the "全部" entry.
                if(mFenLeiBeanList.get(position).child.size() == 0){
                    mSecondRecyclerView.setVisibility(View.GONE);
                    ShowToast("该分类下无二级分类无法查询");
                    NotChoose();
                    mFenLeiBeanList.get(0).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.GONE);
                    list.clear();
                    adapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = "";
                    Home_Servise.Checkout_Goods_List(shouye_cuncha_creat_xuanze.this,et_sousuo.getText().toString().trim(),idsecond,pageNum,10,Token);
                } else if(mFenLeiBeanList.get(position).child.size() > 0){
                    mFenLeiBeanList.get(position).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.VISIBLE);
                    for(int i = 0; i< mFenLeiBeanList.get(position).child.size();i++){
                        mFenLeiBeanList.get(position).child.get(i).choose = 0;
                    }
                    mFenLeiBeanList.get(position).child.get(0).choose = 1;
                    list.clear();
                    adapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = String.valueOf(mFenLeiBeanList.get(position).child.get(0).id);
                    Home_Servise.Checkout_Goods_List(shouye_cuncha_creat_xuanze.this,et_sousuo.getText().toString().trim(),idsecond,pageNum,10,Token);


                    // As above, the row gets a fresh adapter over this category's children each
                    // time the category is tapped.
                    CommonGoodsChooseSecondFenLeiAdapter mCommonGoodsChooseSecondFenLeiAdapter =  new CommonGoodsChooseSecondFenLeiAdapter(shouye_cuncha_creat_xuanze.this,mFenLeiBeanList.get(position).child);
                    mSecondRecyclerView.setLayoutManager(mLinearLayoutManager);
                    mSecondRecyclerView.setAdapter(mCommonGoodsChooseSecondFenLeiAdapter);

                    mCommonGoodsChooseSecondFenLeiAdapter.setOnItemClickListener(new CommonGoodsChooseSecondFenLeiAdapter.OnItemClickListener() {
                        @Override
                        public void onClickClick(int childposition) {
                            // One child stays highlighted: all are reset before the tapped one is
                            // marked.
                            for(int i = 0; i< mFenLeiBeanList.get(position).child.size();i++){
                                mFenLeiBeanList.get(position).child.get(i).choose = 0;
                            }
                            mFenLeiBeanList.get(position).child.get(childposition).choose = 1;
                            mCommonGoodsChooseSecondFenLeiAdapter.notifyDataSetChanged();
                            list.clear();
                            adapter.notifyDataSetChanged();
                            pageNum = 1;
                            idsecond = String.valueOf(mFenLeiBeanList.get(position).child.get(childposition).id);
                            Home_Servise.Checkout_Goods_List(shouye_cuncha_creat_xuanze.this,et_sousuo.getText().toString().trim(),idsecond,pageNum,10,Token);
                        }
                    });



                }
            }
        });

        //SwipeRefreshLayout的下拉刷新
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after layout; this shows the spinner for the first request
                // from onCreate until its reply turns it off.
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        //SwipeRefreshLayout的下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh keeps the current search text and idsecond and reloads from page
                // 1.
                list.clear();
                adapter.notifyDataSetChanged();

                pageNum = 1;
                Home_Servise.Checkout_Goods_List(shouye_cuncha_creat_xuanze.this,et_sousuo.getText().toString().trim(),idsecond,pageNum,10,Token);
            }
        });
        //设置RecyclerView的布局方式
        mRecyclerView.setLayoutManager(LayoutManager);
        //设置Adapter
        mRecyclerView.setAdapter(adapter);
        //设置RecycleView滚动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The bottom is reached when the last visible index plus one equals the item
                // count, for example index 9 of 10 rows; an empty list gives NO_POSITION (-1), so
                // 0 equals a count of 0 too.
                if(LayoutManager.findLastVisibleItemPosition()+1 == adapter.getItemCount()){

                    // While a page-1 load is showing the spinner, paging waits so page 2 is not
                    // asked for before page 1 arrives.
                    if(mSwipeRefreshLayout.isRefreshing()){
                        return;
                    }

                    if(!isLoading){
                        isLoading = true;
                        // pageNum moves on before the request, for example from 1 to 2, so it
                        // names the page being fetched when the reply comes in.
                        pageNum++;
                        Home_Servise.Checkout_Goods_List(shouye_cuncha_creat_xuanze.this,et_sousuo.getText().toString().trim(),idsecond,pageNum,10,Token);
                    }
                }

            }
        });

        //添加监听
        adapter.setOnItemAddListener(new CunChaGoodsChooseAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(int position) {
                // Looks up the saved row for this goods by goods_id to decide between inserting
                // and incrementing.
                List<CunChaGoodsList> cuncha_goods = LitePal.where("goods_id = ?",String.valueOf(list.get(position).getGoods_id())).find(CunChaGoodsList.class);
                // First add: a new saved row copies the shown goods' fields and starts at quantity
                // 1.
                if(cuncha_goods.size() == 0){//就是第一次加
                    CunChaGoodsList cunChaGoodsList = new CunChaGoodsList();
                    cunChaGoodsList.setGoods_id(list.get(position).getGoods_id());//商品id
                    cunChaGoodsList.setNum(1);//数量
                    cunChaGoodsList.setImage(list.get(position).getImage());//图片
                    cunChaGoodsList.setPrice(list.get(position).getPrice());//价格
                    cunChaGoodsList.setStock(list.get(position).getStock());//库存
                    cunChaGoodsList.setTitle(list.get(position).getTitle());//标题
                    cunChaGoodsList.setUnit(list.get(position).getUnit());//单位
                    cunChaGoodsList.setSn(list.get(position).getSn());//Sn
                    cunChaGoodsList.save();
                }else{
                    ContentValues values = new ContentValues();
                    // Quantities are doubles, so adding 1 to a saved 2.5 stores 3.5.
                    values.put("num", DoubleMath.add(cuncha_goods.get(0).getNum(),1));
                    LitePal.updateAll(CunChaGoodsList.class,values,"goods_id = ?",String.valueOf(list.get(position).getGoods_id()));
                }
                // Copies the updated table back onto the shown rows so the new quantity appears.
                ReadSQLite();
            }
        });

        //减少监听
        adapter.setOnItemCutListener(new CunChaGoodsChooseAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int position) {
                // A shown quantity of 0 has no saved row, so there is nothing to reduce.
                if(DoubleMath.Comparison(list.get(position).getNum(),0) == 0){//数量相等    相同为0
                    return;
                }
                // Works from the shown quantity: 1 becomes 0 and 0.5 becomes -0.5, and both remove
                // the saved row instead of storing a value at or below zero.
                if(DoubleMath.sub(list.get(position).getNum(),1) <=0){//1减到不能减为止
                    LitePal.deleteAll(CunChaGoodsList.class,"goods_id = ?",String.valueOf(list.get(position).getGoods_id()));
                    ReadSQLite();
                }else{
                    ContentValues values = new ContentValues();
                    // Otherwise the saved quantity drops by one, for example 3 to 2.
                    values.put("num", DoubleMath.sub(list.get(position).getNum(),1));
                    LitePal.updateAll(CunChaGoodsList.class,values,"goods_id = ?",String.valueOf(list.get(position).getGoods_id()));
                    ReadSQLite();
                }
            }
        });

        //改变数量
        adapter.setOnItemChangeNumListener(new CunChaGoodsChooseAdapter.OnItemChangeNumListener() {
            @Override
            public void onChangeNumClick(final int position) {
                // The dialog hands back the typed number as a double; position is final so the
                // confirm listener can read the row it was opened for.
                final DoubleNumbersChangeDialog dialog = new DoubleNumbersChangeDialog(shouye_cuncha_creat_xuanze.this, R.style.CommonDialog);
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
                    public void onConfirm(double num, Dialog confirmDialog) {
                        List<CunChaGoodsList> cuncha_goods = LitePal.where("goods_id = ?",String.valueOf(list.get(position).getGoods_id())).find(CunChaGoodsList.class);
                        // With no saved row, a typed 0 saves nothing and any other number creates
                        // a row holding exactly that number.
                        if(cuncha_goods.size() == 0){//就是第一次加
                            if(DoubleMath.Comparison(num,0)!=0){
                                CunChaGoodsList cunChaGoodsList = new CunChaGoodsList();
                                cunChaGoodsList.setNum(num);
                                cunChaGoodsList.setUnit(list.get(position).getUnit());
                                cunChaGoodsList.setSn(list.get(position).getSn());
                                cunChaGoodsList.setStock(list.get(position).getStock());
                                cunChaGoodsList.setPrice(list.get(position).getPrice());
                                cunChaGoodsList.setImage(list.get(position).getImage());
                                cunChaGoodsList.setTitle(list.get(position).getTitle());
                                cunChaGoodsList.setGoods_id(list.get(position).getGoods_id());//商品id
                                cunChaGoodsList.save();
                            }
                        }else{
                            // With a saved row, a typed 0 deletes it instead of keeping a zero
                            // quantity; any other number overwrites the saved one rather than
                            // adding to it.
                            if(DoubleMath.Comparison(num,0) == 0){
                                LitePal.deleteAll(CunChaGoodsList.class,"goods_id = ?",String.valueOf(list.get(position).getGoods_id()));
                            }else{
                                ContentValues values = new ContentValues();
                                values.put("num", num);
                                LitePal.updateAll(CunChaGoodsList.class,values,"goods_id = ?",String.valueOf(list.get(position).getGoods_id()));
                            }
                        }
                        ReadSQLite();
                        // The dialog closes only after the table and the shown rows are updated.
                        confirmDialog.dismiss();
                    }
                });
                dialog.show();
            }
        });


    }

    /**
     * Clears the first-level highlight on every entry; the children's choose flags are left as
     * they are.
     */
    private void NotChoose(){
        for(int i = 0; i< mFenLeiBeanList.size();i++){
            mFenLeiBeanList.get(i).allchoose = 0;
        }
        mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
    }

    /**
     * Loads every saved row, sets each shown row's num to 0, then copies the quantity of any saved
     * row with the same goods_id, so goods removed from the table end up at 0.
     */
    private void ReadSQLite(){
        List<CunChaGoodsList> cuncha_goods = LitePal.findAll(CunChaGoodsList.class);
        if(cuncha_goods.size() == 0){
            for(int i=0;i<list.size();i++){
                list.get(i).setNum(0);
            }
        }else{
            // Each shown row is checked against every saved row; a matching goods_id sets the
            // saved quantity on the shown row.
            for(int i=0;i<list.size();i++){
                list.get(i).setNum(0);
                for(int j=0;j<cuncha_goods.size();j++){
                    if(list.get(i).getGoods_id() == cuncha_goods.get(j).getGoods_id()){
                        list.get(i).setNum(cuncha_goods.get(j).getNum());
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Only the search button starts a query; it keeps idsecond, so the search runs inside the
        // current filter from page 1.
        if (view.getId() == R.id.tv_sousuo) {
            list.clear();
            adapter.notifyDataSetChanged();
            pageNum = 1;
            Home_Servise.Checkout_Goods_List(shouye_cuncha_creat_xuanze.this,et_sousuo.getText().toString().trim(),idsecond,pageNum,10,Token);
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering here stops replies that arrive after the screen closes from reaching these
        // handlers.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread so it can touch views; every JSONObject event reaches both handlers,
     * and only the one whose code_name matches acts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckout_Goods_List(JSONObject jsonObject){
        try {
            if(jsonObject.getString("code_name").equals("Checkout_Goods_List")) {
                // The spinner and isLoading are reset for any reply code, so a failed page does
                // not block later paging.
                mSwipeRefreshLayout.setRefreshing(false);
                isLoading = false;
                int code = jsonObject.getInt("code");
                // A failed next page is asked for again on the next scroll.
                if (code != 1 && pageNum > 1) pageNum--;
                // Code 1 appends the page's rows; each row starts with the quantity saved in the
                // local table, so earlier picks show as soon as the row appears.
                if (code == 1) {
                    JSONArray array = jsonObject.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        CunChaGoodsList cunChaGoodsList = new CunChaGoodsList();
                        JSONObject obj1 = array.getJSONObject(i);
                        cunChaGoodsList.setGoods_id(obj1.getInt("id"));
                        cunChaGoodsList.setTitle(obj1.getString("title"));
                        cunChaGoodsList.setImage(obj1.getString("image"));
                        // Price is read as a long and stock as a double, matching the setters used
                        // on CunChaGoodsList.
                        cunChaGoodsList.setPrice(obj1.getLong("price"));
                        cunChaGoodsList.setStock(obj1.getDouble("stock"));
                        cunChaGoodsList.setSn(obj1.getString("sn"));
                        cunChaGoodsList.setUnit(obj1.getString("unit"));

                        // One table lookup per received goods to fetch its saved quantity.
                        List<CunChaGoodsList> cuncha_goods = LitePal.where("goods_id = ?",String.valueOf(obj1.getInt("id"))).find(CunChaGoodsList.class);
                        if(cuncha_goods.size() == 0){
                            cunChaGoodsList.setNum(0);
                        }else{
                            cunChaGoodsList.setNum(cuncha_goods.get(0).getNum());
                        }

                        list.add(cunChaGoodsList);
                    }
                    adapter.notifyDataSetChanged();
                    // The refresh spinner is stopped as soon as a list response arrives, whatever
                    // its code.
                    mSwipeRefreshLayout.setRefreshing(false);

                } else if (code == 0) {
                    // Code 0 is a server failure and 404 means no network; any other code goes to
                    // User_Servise.UserCodeMsgToPage.
                    Toast.makeText(this, "商品列表获取失败", Toast.LENGTH_SHORT).show();
                }else if(code == 404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }
                else {
                    User_Servise.UserCodeMsgToPage(this, code,this);
                }
            }
        } catch (JSONException e) {
            // A missing or mistyped key stops the handler and is only printed; rows appended
            // before the failure stay in the list.
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oncategory_list(JSONObject jsonObject){
        try {
            if(jsonObject.getString("code_name").equals("category_list")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    JSONArray array = jsonObject.getJSONArray("data");
                    // Position 0 "全部" starts highlighted to match the unfiltered first load, and
                    // the category listeners fall back to index 0.
                    FenLeiBean fenLeiBean1 = new FenLeiBean();
                    fenLeiBean1.name = "全部";
                    fenLeiBean1.allchoose = 1;
                    mFenLeiBeanList.add(fenLeiBean1);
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
                    for (int i = 0; i < array.length(); i++) {
                        FenLeiBean fenLeiBean = new FenLeiBean();
                        JSONObject obj1 = array.getJSONObject(i);
                        fenLeiBean.id = obj1.getInt("id");
                        fenLeiBean.name = obj1.getString("name");
                        fenLeiBean.pid = obj1.getInt("pid");
                        // Server categories start unhighlighted; each child array becomes
                        // ChildBean entries with choose = 0.
                        fenLeiBean.showSecond = 0;
                        fenLeiBean.allchoose = 0;
                        List<FenLeiBean.ChildBean> chidlBeanList = new ArrayList<FenLeiBean.ChildBean>();

                        JSONArray jsonArray = obj1.getJSONArray("child");
                        for(int j = 0; j < jsonArray.length(); j++){
                            JSONObject obj2 = jsonArray.getJSONObject(j);
                            FenLeiBean.ChildBean childBean = new FenLeiBean.ChildBean();
                            childBean.id = obj2.getInt("id");
                            childBean.name = obj2.getString("name");
                            childBean.pid = obj2.getInt("pid");
                            childBean.choose = 0;
                            // The grandchild array is passed through as text and parsed with
                            // fastjson, with no further conversion into beans.
                            childBean.child = JSON.parseArray(obj2.get("child").toString());
                            chidlBeanList.add(childBean);
                        }

                        fenLeiBean.child = chidlBeanList;
                        mFenLeiBeanList.add(fenLeiBean);
                    }


                    // Redraws the strip once every category has been added.
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();

                } else if (code == 0) {
                    Toast.makeText(this, "商品二级分类获取失败", Toast.LENGTH_SHORT).show();
                }else if(code == 404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Codes other than 1, 0 and 404 go to the shared user-code handling, as for
                    // the goods list.
                    User_Servise.UserCodeMsgToPage(this, code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }






}

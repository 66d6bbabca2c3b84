/*
 * Paged list of the user's bank cards titled "我的银行卡", requested 10 at a time. Pull-to-refresh and
 * onRestart both clear the rows and reload from page 1, while load-more requests the next page and
 * the reply handler appends to the list. Tapping a row opens the bank-card withdraw screen with
 * that card's id and closes this list. The add-card button opens the add screen, and coming back
 * from it triggers onRestart, which reloads the list. An empty-state image and text are shown when
 * no cards have been collected.
 */
package com.lanmenix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.lanmenix.CaiWuAdapter.BankChooseAdapter;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class wode_caiwu_withdraw_bankcardchoose extends BaseActivity  implements  View.OnClickListener {

    private SwipeRecyclerView mSwipeRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Created in a field initializer with this as the context, before onCreate runs.
     */
    private RecyclerViewNoBugLinearLayoutManager   LayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
    private ArrayList<HashMap<String,Object>> list = new ArrayList<>();
    /**
     * The adapter holds the same list object, so adding to or clearing the list and then notifying
     * updates the rows.
     */
    private BankChooseAdapter mBankChooseAdapter = new BankChooseAdapter(this,list);
    private TextView tv_addBankCard;

    /**
     * Page number of the most recent request, starting at 1. Load-more increments it, and refresh
     * and onRestart reset it to 1.
     */
    private int pageNum=1;

    private String Token;

    private ImageView img_noBankCard;
    private TextView text_noBankCard;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_caiwu_withdraw_bankcardchoose);
        EventBus.getDefault().register(this);
        setTitle("我的银行卡");
        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = sharedPreferences.getString("Token",null);

        // The reply is appended by onFinancialManagement_BankCard_List; this first call starts
        // from an empty list.
        Wode_Servise.FinancialManagement_BankCard_List(this,pageNum,10,Token);


        initView();
    }

    private void initView() {

        img_noBankCard=findViewById(R.id.img_noBankCard);
        text_noBankCard = findViewById(R.id.text_noBankCard);

        mSwipeRecyclerView=findViewById(R.id.mSwipeRecyclerView);
        mSmartRefreshLayout=findViewById(R.id.mSmartRefreshLayout);

        tv_addBankCard=findViewById(R.id.tv_addBankCard);
        tv_addBankCard.setOnClickListener(this);

        mSwipeRecyclerView.setAdapter(mBankChooseAdapter);
        mSwipeRecyclerView.setLayoutManager( LayoutManager);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears and notifies before the new request, so old rows disappear at once.
                // Without the clear, the reply would be appended after them.
                list.clear();
                mBankChooseAdapter.notifyDataSetChanged();
                pageNum=1;
                Wode_Servise.FinancialManagement_BankCard_List(wode_caiwu_withdraw_bankcardchoose.this,pageNum,10,Token);
                // Ends the refresh animation after a fixed 1000 ms, whether or not the reply has
                // arrived.
                refreshLayout.finishRefresh(1000);
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Advances the page before the request, so page 1 is followed by page 2. The
                // counter still advances when a reply fails or comes back empty.
                pageNum++;
                Wode_Servise.FinancialManagement_BankCard_List(wode_caiwu_withdraw_bankcardchoose.this,pageNum,10,Token);
                // Like finishRefresh above, this stops the footer after 1000 ms, independent of
                // the reply.
                refreshLayout.finishLoadMore(1000);

            }
        });

        mBankChooseAdapter.setOnItemClickListener(new BankChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int whereItem) {
                ARouter.getInstance()
                        .build("/wode/caiwu/withdraw/bankcard")
                        .withInt("bankcardId",Integer.parseInt(String.valueOf(list.get(whereItem).get("id"))))
                        .navigation();
                // Closes the list after navigating, so the new withdraw screen replaces it in the
                // back stack.
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_addBankCard) {
                ARouter.getInstance()
                        .build("/wode/caiwu/bankcard/add")
                        .navigation();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        list.clear();
        mBankChooseAdapter.notifyDataSetChanged();
        pageNum=1;
        Wode_Servise.FinancialManagement_BankCard_List(wode_caiwu_withdraw_bankcardchoose.this,pageNum,10,Token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinancialManagement_BankCard_List(JSONObject jsonObject){
        try {
            String code_name = jsonObject.getString("code_name");
            if (code_name.equals("FinancialManagement_BankCard_List")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {

                    JSONArray data = jsonObject.getJSONArray("data");

                    // Appends instead of clearing, so load-more pages accumulate. Refresh and
                    // onRestart do their own clearing before a reload.
                    for (int i =0;i<data.length();i++){
                        HashMap<String,Object> whereBank = new HashMap<>();
                        // The card record's own "id" becomes bankcardId on the withdraw screen.
                        // "bank_id" identifies the bank and is kept alongside it.
                        whereBank.put("id",data.getJSONObject(i).getInt("id"));
                        whereBank.put("bank_id",data.getJSONObject(i).getInt("bank_id"));
                        whereBank.put("bank_num",data.getJSONObject(i).getString("bank_num"));
                        whereBank.put("bank_name",data.getJSONObject(i).getJSONObject("bank").getString("name"));
                        whereBank.put("bank_logo",data.getJSONObject(i).getString("logo"));

                        list.add(whereBank);
                    }
                    // Checks the whole accumulated list, so an empty later page keeps the existing
                    // rows and hides the empty-state views.
                    if (list.size()==0){
                        img_noBankCard.setVisibility(View.VISIBLE);
                        text_noBankCard.setVisibility(View.VISIBLE);
                    } else {
                        img_noBankCard.setVisibility(View.GONE);
                        text_noBankCard.setVisibility(View.GONE);
                    }
                    mBankChooseAdapter.notifyDataSetChanged();

                } else if (code == 0) {
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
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

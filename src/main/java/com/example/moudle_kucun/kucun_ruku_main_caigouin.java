/*
 * Shows a paged, searchable list of purchase receiving orders and lets the user open one, receive
 * part of it, or receive all of it. Requests go out through Kucun_Servise with the current page, a
 * page size of 10, the trimmed search text and the Token from the "data" preferences. Replies come
 * back as JSONObject events on the default EventBus, and each is picked out by its code_name. The
 * refresh, search, resume and receive-success paths all reset pageNum to 1 before asking for the
 * list, while load more advances it. The reply handler clears list only when pageNum is 1, so
 * later pages append.
 */
package com.example.moudle_kucun;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_kucun.RuKuAdapter.CaiGouRuKuListAdapter;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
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

public class kucun_ruku_main_caigouin extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private Context mContext;
    private String mParam1;
    private String mParam2;
    private SwipeRecyclerView mSwipeRecyclerView;
    private CaiGouRuKuListAdapter mCaiGouRuKuListAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Read in onCreateView from the "data" SharedPreferences, so it stays null when nothing is
     * stored under "Token", and it is passed unchanged with every request.
     */
    private String Token;
    private EditText et_sousuo;
    //  创建集合模板
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * This is a 1-based page index. The list reply handler reads it when the reply arrives to
     * decide whether to clear list, so it has to be set before each request is sent, never after.
     */
    private int pageNum = 1;
    public kucun_ruku_main_caigouin() {
        // Required empty public constructor
    }
    /**
     * Both strings are put in the arguments Bundle, which onCreate reads back into mParam1 and
     * mParam2, and which Android keeps when the fragment is recreated.
     */
    public static kucun_ruku_main_caigouin newInstance(String param1, String param2) {
        kucun_ruku_main_caigouin fragment = new kucun_ruku_main_caigouin();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Pairs with the unregister in onDestroy. While registered, both @Subscribe handlers
        // receive every JSONObject posted on the default bus and filter on code_name themselves.
        EventBus.getDefault().register(this);
        // Kept for the adapter and layout manager built in onCreateView, which runs after
        // onCreate.
        mContext = getActivity();

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The Token is read again each time the view is created, so a value saved after onCreate
        // is still picked up.
        SharedPreferences spImage = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = spImage.getString("Token", null);
        View view = inflater.inflate(R.layout.fragment_kucun_ruku_main_caigouin, container, false);
        et_sousuo = view.findViewById(R.id.et_sousuo);
        mSwipeRecyclerView = view.findViewById(R.id.mSwipeRecyclerView);
        mSmartRefreshLayout = view.findViewById(R.id.mSmartRefreshLayout);
        // The adapter gets the same list object that this fragment clears and fills, so rows show
        // up once a change to list is followed by notifyDataSetChanged.
        mCaiGouRuKuListAdapter = new CaiGouRuKuListAdapter(mContext, list);
        layoutManager = new LinearLayoutManager(mContext);
        mSwipeRecyclerView.setAdapter(mCaiGouRuKuListAdapter);
        mSwipeRecyclerView.setLayoutManager(layoutManager);

        //刷新控件
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //清空集合里的数据
                list.clear();
                mCaiGouRuKuListAdapter.notifyDataSetChanged();
                mCaiGouRuKuListAdapter.notifyItemRemoved(mCaiGouRuKuListAdapter.getItemCount());
                // pageNum is reset before the request so a refresh always reloads page 1. The
                // search box text is sent, so a refresh keeps the search filter.
                pageNum = 1;
                Kucun_Servise.RuKuDan_CaiGou_List(getActivity(),pageNum,10,et_sousuo.getText().toString().trim(),Token);
                // finishRefresh(1000) closes the header after a fixed one-second delay, however
                // long the reply takes.
                refreshLayout.finishRefresh(1000);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is incremented before the request, so after the first page it asks for
                // page 2 with size 10. The search box text is sent, so loading more after a search
                // keeps the search filter.
                pageNum++;
                Kucun_Servise.RuKuDan_CaiGou_List(getActivity(),pageNum,10,et_sousuo.getText().toString().trim(),Token);
                refreshLayout.finishLoadMore(1000);
            }
        });
        et_sousuo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit of the box restarts from page 1 with the new text, so typing "ab"
                // sends one request for "a" and then one for "ab".
                list.clear();
                mCaiGouRuKuListAdapter.notifyDataSetChanged();
                pageNum = 1;
                Kucun_Servise.RuKuDan_CaiGou_List(getActivity(),pageNum,10,et_sousuo.getText().toString().trim(),Token);
            }
        });


        mCaiGouRuKuListAdapter.setOnItemPartListener(new CaiGouRuKuListAdapter.OnItemPartListener() {
            @Override
            public void onPartClick(int position) {
                // The permission check is keyed by the title97 string. Any result other than 1
                // returns without navigating.
                int code = Common_Servise.GetOperatingAuth( getActivity(),getString(R.string.title97));
                if(code != 1) {
                    return;
                }
                // The reply handler stored id as an Integer, so String.valueOf and parseInt turn
                // 42 into "42" and back into 42 for the orderId extra.
                ARouter.getInstance().build("/kucun/ruku/caigou/partin").withInt("orderId",Integer.parseInt(String.valueOf(list.get(position).get("id")))).navigation();
            }

        });
        mCaiGouRuKuListAdapter.setOnItemAllListener(new CaiGouRuKuListAdapter.OnItemAllListener() {
            @Override
            public void onAllClick(int position) {
                int code = Common_Servise.GetOperatingAuth( getActivity(),getString(R.string.title98));
                if(code != 1) {
                    return;
                }
                // An empty JSONObject is sent with the row's id and the value 2 after its own
                // title98 check. onRuKu_CaiGou_In handles the reply.
                JSONObject data = new JSONObject();
                Kucun_Servise.RuKu_CaiGou_In(getActivity(),Integer.parseInt(String.valueOf(list.get(position).get("id"))),2,data,Token);
            }
        });
        mCaiGouRuKuListAdapter.setOnItemClickListener(new CaiGouRuKuListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

                // Opening a row has no permission check, unlike the part and all actions above.
                ARouter.getInstance().build("/kucun/ruku/caigouin/msg").withInt("orderId",Integer.parseInt(String.valueOf(list.get(position).get("id")))).navigation();


            }
        });
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on first display and on every return from the routed pages, reloading page 1
        // with the search box text.
        pageNum = 1;
        list.clear();
        mCaiGouRuKuListAdapter.notifyDataSetChanged();
        Kucun_Servise.RuKuDan_CaiGou_List(getActivity(),pageNum,10,et_sousuo.getText().toString().trim(),Token);

    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, which lets it change list and notify the
     * adapter directly. A missing code_name or code throws JSONException, which is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRuKuDan_CaiGou_List(JSONObject json) {
        try {
            if (json.getString("code_name").equals("RuKuDan_CaiGou_List")) {
                int code = json.getInt("code");
                if (code == 1) {
                    JSONArray data = json.getJSONArray("data");
                    // Rows are appended, and list is cleared first when page 1 is current. A row
                    // with a missing field throws and ends the loop, but rows added before it stay
                    // in the list.
                    if (pageNum == 1) {
                        list.clear();
                    }
                    for (int i = 0; i < data.length(); i++) {
                        //  创建Map集合
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id",data.getJSONObject(i).getInt("id"));//id
                        // total_amount is read as a long. image is read with get(), so it keeps
                        // whatever JSON type the server sent, including JSONObject.NULL.
                        map.put("total_amount",data.getJSONObject(i).getLong("total_amount"));
                        map.put("status",data.getJSONObject(i).getInt("status"));
                        map.put("is_input",data.getJSONObject(i).getInt("is_input"));
                        map.put("store_name",data.getJSONObject(i).getString("store_name"));
                        map.put("order_no",data.getJSONObject(i).getString("order_no"));
                        map.put("goods_sum",data.getJSONObject(i).getInt("goods_sum"));
                        map.put("image",data.getJSONObject(i).get("image"));
                        list.add(map);
                    }
                    //刷新数据
                    mCaiGouRuKuListAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    // Code 0 shows the server's msg, 404 shows a fixed network-not-connected
                    // message, and any other code goes to User_Servise.UserCodeMsgToPage.
                    Toast.makeText(getActivity(), json.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if(code == 404){
                    Toast.makeText(getActivity(), "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(getActivity(),code,getActivity());
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRuKu_CaiGou_In(JSONObject json) {
        try {
            if (json.getString("code_name").equals("RuKu_CaiGou_In")) {
                int code = json.getInt("code");
                if (code == 1) {
                    // After a successful call the list is rebuilt from page 1 with the search
                    // box text.
                    pageNum = 1;
                    list.clear();
                    mCaiGouRuKuListAdapter.notifyDataSetChanged();
                    Kucun_Servise.RuKuDan_CaiGou_List(getActivity(),pageNum,10,et_sousuo.getText().toString().trim(),Token);
                    // The success toast is shown right after the reload request is sent, before
                    // its reply arrives.
                    Toast.makeText(getActivity(), "入库成功", Toast.LENGTH_SHORT).show();
                } else if (code == 0) {
                    Toast.makeText(getActivity(), json.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if(code == 404){
                    Toast.makeText(getActivity(), "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(getActivity(),code,getActivity());
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

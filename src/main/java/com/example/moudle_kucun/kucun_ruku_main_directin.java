/*
 * Shows a paged, searchable list of rows from RuKu_Guanli_List. A tap opens the row's detail page,
 * and the copy action puts the row's sn on the clipboard. Each request carries the current page, a
 * page size of 10, the trimmed search text and the stored Token. The reply comes back as a
 * JSONObject event on the default EventBus tagged RuKu_Guanli_List. Refresh, search and onResume
 * reset pageNum to 1, load more advances it, and the reply handler clears list only on page 1, so
 * further pages append.
 */
package com.example.moudle_kucun;

import android.content.ClipboardManager;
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

/**
 * 直接入库页面
 */
public class kucun_ruku_main_directin extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Set in onCreate from getActivity(). It is then used for the adapter, the layout manager, the
     * clipboard service and the copy toast.
     */
    private Context mContext;
    private SwipeRecyclerView mSwipeRecyclerView;
    private RuKuDanListAdapter mRuKuDanListAdapter;
    private LinearLayoutManager layoutManager;
    private SmartRefreshLayout mSmartRefreshLayout;
    private String Token;
    private EditText et_sousuo;
    //  创建集合模板
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * A 1-based page that is sent with each request and checked against each reply, so it must
     * still hold the latest request's page when that reply arrives.
     */
    private int pageNum = 1;

    public kucun_ruku_main_directin() {
    }

    public static kucun_ruku_main_directin newInstance(String param1, String param2) {
        kucun_ruku_main_directin fragment = new kucun_ruku_main_directin();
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
        EventBus.getDefault().register(this);
        mContext = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        SharedPreferences spImage = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        // Stays null when the "data" preferences hold no Token, and is sent as it is with each
        // request.
        Token = spImage.getString("Token", null);
        View view = inflater.inflate(R.layout.fragment_kucun_ruku_main_directin, container, false);
        et_sousuo = view.findViewById(R.id.et_sousuo);
        mSwipeRecyclerView = view.findViewById(R.id.mSwipeRecyclerView);
        mSmartRefreshLayout = view.findViewById(R.id.mSmartRefreshLayout);
        // The adapter is built over the same list object that the handler fills, so it shows the
        // rows after each notifyDataSetChanged.
        mRuKuDanListAdapter = new RuKuDanListAdapter(mContext, list);
        layoutManager = new LinearLayoutManager(mContext);
        mSwipeRecyclerView.setAdapter(mRuKuDanListAdapter);
        mSwipeRecyclerView.setLayoutManager(layoutManager);

        //刷新控件
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //清空集合里的数据
                list.clear();
                mRuKuDanListAdapter.notifyDataSetChanged();
                mRuKuDanListAdapter.notifyItemRemoved(mRuKuDanListAdapter.getItemCount());
                // pageNum is reset before the request so a refresh always reloads page 1. The
                // trimmed search box text is applied as the keyword.
                pageNum = 1;
                Kucun_Servise.RuKu_Guanli_List(getActivity(), pageNum, 10, et_sousuo.getText().toString().trim(), Token);

                // The header closes after a fixed one-second delay, whether or not the reply has
                // come back.
                refreshLayout.finishRefresh(1000);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is incremented before the request, for example from 1 to 2 to fetch the
                // second block of ten. The search keyword is kept when loading more.
                pageNum++;
                Kucun_Servise.RuKu_Guanli_List(getActivity(), pageNum, 10, et_sousuo.getText().toString().trim(), Token);
                refreshLayout.finishLoadMore(1000);
            }
        });

        mRuKuDanListAdapter.setOnItemCopyListener(new RuKuDanListAdapter.OnItemCopyListener() {
            @Override
            public void onAddClick(int position) {
                //复制系统黏贴板
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The handler stored sn as a String, so String.valueOf returns that text
                // unchanged. setText then replaces whatever the clipboard held.
                String str = String.valueOf(list.get(position).get("sn"));
                cm.setText(str);
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
            }

        });
        mRuKuDanListAdapter.setOnItemClickListener(new RuKuDanListAdapter.OnItemClickListener() {
            @Override
            public void onCutClick(int position) {
                //跳转入库单详情
                ARouter.getInstance().build("/kucun/ruku/xiangqing").withInt("ruku_liebiao_id",Integer.parseInt(String.valueOf(list.get(position).get("id")))).navigation();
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
                // A request goes out for every edit, so replies for older text can still arrive.
                // The handler checks each reply against the text now in the box before adding its
                // rows.
                list.clear();
                mRuKuDanListAdapter.notifyDataSetChanged();
                pageNum = 1;
            Kucun_Servise.RuKu_Guanli_List(getActivity(), pageNum, 10, et_sousuo.getText().toString().trim(), Token);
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
        // onResume runs after onCreateView, so et_sousuo and the adapter already exist here.
        super.onResume();
        // This runs on first display and on each return from the detail page, reloading from page
        // 1 with the current search keyword.
        pageNum = 1;
        list.clear();
        mRuKuDanListAdapter.notifyDataSetChanged();
        Kucun_Servise.RuKu_Guanli_List(getActivity(), pageNum, 10, et_sousuo.getText().toString().trim(), Token);

    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, which lets it change list and notify the
     * adapter directly. Events with any other code_name pass through untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRuKu_Guanli_List(JSONObject json) {
        try {
            // A missing code_name, code or row field throws JSONException, which the catch below
            // only prints.
            if (json.getString("code_name").equals("RuKu_Guanli_List")) {
                // A reply to a keyword or page other than the one now asked for is dropped.
                if (!Common_Servise.AnswersRequest(json, "page", pageNum, "sn", et_sousuo.getText().toString().trim())) {
                    return;
                }
                int code = json.getInt("code");
                if (code == 1) {
                    JSONArray data = json.getJSONArray("data");
                    // Rows are appended, and list is cleared first when page 1 is current. A row
                    // missing a field stops the loop, and rows already added stay.
                    if (pageNum == 1) {
                        list.clear();
                    }
                    for (int i = 0; i < data.length(); i++) {
                        //  创建Map集合
                        HashMap<String, Object> map = new HashMap<>();

                        map.put("id", data.getJSONObject(i).getInt("id"));//id
                        // created_at is read as a long and kept in that form for the adapter.
                        map.put("created_at", data.getJSONObject(i).getLong("created_at"));
                        map.put("sn", data.getJSONObject(i).getString("sn"));
                        map.put("userName", data.getJSONObject(i).getString("userName"));
                        map.put("storeName", data.getJSONObject(i).getString("storeName"));
                        list.add(map);
                    }
                    //刷新数据
                    mRuKuDanListAdapter.notifyDataSetChanged();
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
}

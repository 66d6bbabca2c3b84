/*
 * Shows a paged list of transfer orders that can be filtered by status tab, and starts creating a
 * new order from a chooser dialog. Requests go out through Kucun_Servise.DiaoBo_List with the
 * current status, page number, a page size of 10 and the stored Token. Replies reach onDiaoBo_List
 * as EventBus JSONObject events. The fields list, pageNum, status_send and isLoading are shared by
 * the tab clicks, pull-to-refresh, scroll paging, onRestart and the reply handler. Every path that
 * starts over clears list and sets pageNum to 1 before it sends a request, so each reply can be
 * matched against the page and status now wanted.
 */
package com.example.moudle_kucun;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_kucun.diaobo_adapter_recycleview.DiaoBoMainListAdapter;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_icon.Dialog.DiaoBoChooseDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class kucun_diaobo_main extends BaseActivity implements View.OnClickListener {

    private TextView text_quanbu, text_shengqingzhong, text_diaobozhong, text_jujue, text_yiwancheng;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ImageView img_tianjia;
    private RelativeLayout layout_nolist;
    /**
     * Set when a next-page request is sent and cleared by any DiaoBo_List reply, so scrolling
     * cannot send a second page request while one is pending.
     */
    private boolean isLoading;
    /**
     * Status filter sent with every request: -1 for the all tab, or 0, 20, 10 or 30 as set by the
     * other tabs; the reply handler compares it with the reply's status.
     */
    private int status_send = -1;

    /**
     * Rows keyed id, sn, storeOutName, storeInName, status and created_at, shared by reference
     * with the adapter, so every change here is followed by an adapter notify.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private RecyclerViewNoBugLinearLayoutManager LayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
    private DiaoBoMainListAdapter mDiaoBoMainListAdapter = new DiaoBoMainListAdapter(this, list);

    private String Token;
    /**
     * One-based page index; with a page size of 10, page n covers rows 10*(n-1) to 10*n-1.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_diaobo_main);
        initView();
        // All tabs are cleared and then only the all tab is marked, which matches the starting
        // status_send of -1.
        selectfalse();
        text_quanbu.setSelected(true);
        // Registers before the first request is sent, so its reply has a subscriber; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        setTitle("调拨");
        SharedPreferences sp = getSharedPreferences("data", Context.MODE_PRIVATE);
        // Token is null if nothing was stored under that key, and it is passed to the requests
        // unchanged.
        Token = sp.getString("Token", null);

        //获取调拨列表
        Kucun_Servise.DiaoBo_List(this, status_send, "", pageNum, 10, Token);

        Kucun_Servise.DiaoBoDan_Empty(this, Token);


    }

    /**
     * Clears the selected state of all five tabs; each caller then selects exactly one, so only
     * one tab is ever highlighted.
     */
    private void selectfalse() {
        text_quanbu.setSelected(false);
        text_shengqingzhong.setSelected(false);
        text_diaobozhong.setSelected(false);
        text_jujue.setSelected(false);
        text_yiwancheng.setSelected(false);
    }


    private void initView() {

        text_quanbu = findViewById(R.id.text_quanbu);
        text_quanbu.setOnClickListener(this);
        text_shengqingzhong = findViewById(R.id.text_shengqingzhong);
        text_shengqingzhong.setOnClickListener(this);
        text_diaobozhong = findViewById(R.id.text_diaobozhong);
        text_diaobozhong.setOnClickListener(this);
        text_jujue = findViewById(R.id.text_jujue);
        text_jujue.setOnClickListener(this);
        text_yiwancheng = findViewById(R.id.text_yiwancheng);
        text_yiwancheng.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.recycleview);
        mSwipeRefreshLayout = findViewById(R.id.srl_layout);
        img_tianjia = findViewById(R.id.img_tianjia);
        img_tianjia.setOnClickListener(this);
        layout_nolist = findViewById(R.id.layout_nolist);

        // The spinner is shown for the first load. It is cleared when a DiaoBo_List response to
        // the current request with code 1, 0 or 404 arrives.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);

            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Pull-to-refresh keeps the current status_send and reloads only page 1.
                list.clear();
                mDiaoBoMainListAdapter.notifyDataSetChanged();
                mDiaoBoMainListAdapter.notifyItemRemoved(mDiaoBoMainListAdapter.getItemCount());
                pageNum = 1;
                Kucun_Servise.DiaoBo_List(kucun_diaobo_main.this, status_send, "", pageNum, 10, Token);
            }
        });

        mRecyclerView.setLayoutManager(LayoutManager);
        mRecyclerView.setAdapter(mDiaoBoMainListAdapter);

        mDiaoBoMainListAdapter.setOnItemClickListener(new DiaoBoMainListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

                //根据id跳转详情
                ARouter.getInstance()
                        .build("/kucun/diaobo/main/item/detail")
                        .withInt("id_transfer", Integer.parseInt(String.valueOf(list.get(position).get("id"))))
                        .navigation();

            }
        });

        mDiaoBoMainListAdapter.setOnItemCopyListener(new DiaoBoMainListAdapter.OnItemCopyListener() {
            @Override
            public void onCopy(int position) {
                //复制调拨单号
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the order number (sn) of the tapped row as plain text.
                cm.setText(String.valueOf(list.get(position).get("sn")));
                Toast.makeText(kucun_diaobo_main.this, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // This is true when the last row is on screen; for example, with 10 rows the last
                // visible index is 9, and 9 + 1 == 10.
                if (LayoutManager.findLastVisibleItemPosition() + 1 == mDiaoBoMainListAdapter.getItemCount()) {

                    // During a refresh no page is requested, so the clear-and-reload that is
                    // running is not mixed with a next-page load.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mDiaoBoMainListAdapter.notifyItemRemoved(mDiaoBoMainListAdapter.getItemCount());
                    } else {

                        // More pages are requested only while every page so far came back full:
                        // with pageNum 2 and 20 rows the next page is asked for, but with 17 rows
                        // it is not, because 17 != 20.
                        if (!isLoading && list.size() == pageNum * 10) {
                            isLoading = true;
                            // pageNum is raised before the request is sent, so the reply's page
                            // equals pageNum and passes the AnswersRequest filter.
                            pageNum++;
                            Kucun_Servise.DiaoBo_List(kucun_diaobo_main.this, status_send, "", pageNum, 10, Token);
                        }

                    }
                }
            }

        });


    }

    @Override
    public void onClick(View v) {
        // Each tab clears the rows, goes back to page 1, sets its status code, moves the highlight
        // and requests the first page for that status.
        if (v.getId() == R.id.text_quanbu) {  //全部
            list.clear();
            mDiaoBoMainListAdapter.notifyDataSetChanged();
            pageNum = 1;
            status_send = -1;
            selectfalse();
            text_quanbu.setSelected(true);
            Kucun_Servise.DiaoBo_List(this, status_send, "", pageNum, 10, Token);

        } else if (v.getId() == R.id.text_shengqingzhong) { //申请中
            list.clear();
            mDiaoBoMainListAdapter.notifyDataSetChanged();
            pageNum = 1;
            status_send = 0;
            selectfalse();
            text_shengqingzhong.setSelected(true);
            Kucun_Servise.DiaoBo_List(this, status_send, "", pageNum, 10, Token);

        } else if (v.getId() == R.id.text_diaobozhong) {  //调拨中
            list.clear();
            mDiaoBoMainListAdapter.notifyDataSetChanged();
            pageNum = 1;
            status_send = 20;
            selectfalse();
            text_diaobozhong.setSelected(true);
            Kucun_Servise.DiaoBo_List(this, status_send, "", pageNum, 10, Token);

        } else if (v.getId() == R.id.text_jujue) {  //已拒绝
            list.clear();
            mDiaoBoMainListAdapter.notifyDataSetChanged();
            pageNum = 1;
            status_send = 10;
            selectfalse();
            text_jujue.setSelected(true);
            Kucun_Servise.DiaoBo_List(this, status_send, "", pageNum, 10, Token);

        } else if (v.getId() == R.id.text_yiwancheng) {  //已完成
            list.clear();
            mDiaoBoMainListAdapter.notifyDataSetChanged();
            pageNum = 1;
            status_send = 30;
            selectfalse();
            text_yiwancheng.setSelected(true);
            Kucun_Servise.DiaoBo_List(this, status_send, "", pageNum, 10, Token);

        } else if (v.getId() == R.id.img_tianjia) {

            //判断是否有创建权限
            if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title90)) == 1) {
                //弹出调入/调出选择框
                DiaoBoChooseDialog diaoBoChooseDialog = new DiaoBoChooseDialog(kucun_diaobo_main.this, R.style.CommonDialog);
                diaoBoChooseDialog.setDiaoRu(new DiaoBoChooseDialog.OnDiaoRuListener() {
                    @Override
                    public void onDiaoRu(Dialog dialog) {
                        //跳转至调入创建页面

                        ARouter.getInstance()
                                .build("/kucun/diaobo/creat")
                                .withInt("Status", 1)
                                .navigation();

                        // The dialog is dismissed after navigation starts, so it is gone when the
                        // user comes back.
                        dialog.dismiss();
                    }
                });

                diaoBoChooseDialog.setDiaoChu(new DiaoBoChooseDialog.OnDiaoChuListener() {
                    @Override
                    public void onDiaoChu(Dialog dialog) {
                        //跳转至调出创建页面

                        ARouter.getInstance()
                                .build("/kucun/diaobo/creat")
                                .withInt("Status", 2)
                                .navigation();


                        dialog.dismiss();
                    }
                });

                diaoBoChooseDialog.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register in onCreate, so the destroyed activity stops getting list
        // replies.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onRestart() {
        super.onRestart();

        // Coming back to this screen, for example from a detail or create page, reloads page 1 of
        // the tab that is selected.
        list.clear();
        mDiaoBoMainListAdapter.notifyDataSetChanged();
        pageNum = 1;
        Kucun_Servise.DiaoBo_List(this, status_send, "", pageNum, 10, Token);

    }

    //调拨列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDiaoBo_List(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("DiaoBo_List")) {
                // Cleared before the stale-reply check, so even a dropped reply unblocks scroll
                // paging.
                isLoading = false;
                // A reply to a status tab or page other than the one now asked for is dropped.
                if (!Common_Servise.AnswersRequest(jsonObject, "page", pageNum, "status", status_send)) {
                    return;
                }
                // 1 is success, 0 is a server failure with a msg, 404 means no connection, and any
                // other code is passed to User_Servise.
                int code = jsonObject.getInt("code");
                if (code == 1) { //成功
                    JSONArray ja = jsonObject.getJSONArray("data");
                    // A page-1 reply replaces the rows, so the same query answered twice is not
                    // listed twice; later pages add onto earlier ones.
                    if (pageNum == 1) {
                        list.clear();
                    }
                    // Every field is read with getInt or getString, so a missing or mistyped field
                    // throws JSONException, which ends the loop and is caught below.
                    for (int i = 0; i < ja.length(); i++) {
                        HashMap<String, Object> hm = new HashMap<String, Object>();
                        hm.put("id", ja.getJSONObject(i).getInt("id"));
                        hm.put("sn", ja.getJSONObject(i).getString("sn"));
                        hm.put("storeOutName", ja.getJSONObject(i).getString("storeOutName"));
                        hm.put("storeInName", ja.getJSONObject(i).getString("storeInName"));
                        hm.put("status", ja.getJSONObject(i).getInt("status"));
                        hm.put("created_at", ja.getJSONObject(i).getInt("created_at"));
                        list.add(hm);
                    }
                    mDiaoBoMainListAdapter.notifyDataSetChanged();
                    // The spinner started in initView or by a pull is cleared only after the rows
                    // are in place.
                    mSwipeRefreshLayout.setRefreshing(false);

                    // The empty view is decided only after a successful reply, using the total row
                    // count, so a full first page followed by an empty second page still shows the
                    // list.
                    if (list.size() == 0) {
                        layout_nolist.setVisibility(View.VISIBLE);
                    } else {
                        layout_nolist.setVisibility(View.GONE);
                    }

                } else if (code == 0) {  //失败
                    mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) { //请求未连接
                    mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    // For these codes the spinner is left as it is and the toast branches do not
                    // run; handling is left to UserCodeMsgToPage.
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            // A parse failure is only logged, and isLoading may stay set if the code_name read
            // itself failed.
            e.printStackTrace();
        }
    }


}

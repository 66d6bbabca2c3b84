/*
 * Lists the current store's tea rooms in groups, where each row holds the rooms that share one
 * norm. onCreate registers with EventBus, reads the Token and requests the current store. That
 * reply stores sid, clears the list and requests page 1 of the room list with a page size of 100,
 * and the room-list reply fills list_first and stops the spinner. Pull-to-refresh repeats only the
 * room-list request with the stored sid, while onRestart repeats the whole chain starting from the
 * store lookup. The title bar's right view opens the add-room route.
 */
package com.example.moudle_shouye;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.TeaRoom_RecycleView_Adapter.TeaRoomMainAdapter;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle.mendian.Mendian_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class shouye_chashiyuyue_main extends BaseActivity {

    /**
     * pageNum is only ever set to 1. sid stays 0 until a successful store reply sets it.
     */
    private int pageNum, sid;
    private RecyclerView mRecyclerView;

    /**
     * Rebuilt on each successful room-list reply, with one label per group taken from the first
     * room of that group.
     */
    private String[] norm_first;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private boolean isLoading;
    /**
     * Shared with the adapter, which got this instance when it was constructed. Each map holds a
     * "norm_first" label and the group's JSONArray under "same_norm_room_arrylist".
     */
    private ArrayList<HashMap<String, Object>> list_first = new ArrayList<HashMap<String, Object>>();
    private TeaRoomMainAdapter mTeaRoomMainAdapter = new TeaRoomMainAdapter(shouye_chashiyuyue_main.this, list_first);
    private RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
    private String Token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_chashiyuyue_main);
        EventBus.getDefault().register(this);

        pageNum = 1;
        setTitle("房间服务");
        // Shows the right-side title action, whose click is handled by the listener set just
        // below.
        isShowRightView("添加房间", true);
        setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {
                ARouter.getInstance().build("/shouye/chashiyuyue/tianjiachashi/main").navigation();
            }
        });

        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        Token = sp.getString("Token",null);

        initview();

        // Only the store lookup is sent here. Its reply triggers the room-list request, so the
        // list waits on both round trips.
        Mendian_Servise.DangQianMendian(shouye_chashiyuyue_main.this, Token);

        // Posted so the spinner is set once the view is attached. It stays on until a room-list
        // reply or a failed store lookup turns it off.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Uses sid from the most recent store reply and requests page 1 with a page size
                // of 100. The list is shown empty until the reply arrives.
                list_first.clear();
                mTeaRoomMainAdapter.notifyDataSetChanged();
                pageNum = 1;
                Home_Servise.TeaRoom_List_All(shouye_chashiyuyue_main.this, sid, pageNum, 100, Token);
            }
        });

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mTeaRoomMainAdapter);
        // While a refresh is running, reaching the last row re-binds it. No further page is
        // requested.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //判断界面显示的最后item的position
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                int itemCount = mTeaRoomMainAdapter.getItemCount();
                // itemCount > 0 matters for an empty list, where findLastVisibleItemPosition gives
                // -1 and -1 + 1 would equal the count of 0. With 5 rows and row 4 visible, 4 + 1
                // == 5 matches.
                if (itemCount > 0 && lastItemPosition + 1 == itemCount) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mTeaRoomMainAdapter.notifyItemChanged(lastItemPosition);
                    }
                }
            }
        });

    }

    private void initview() {

        mSwipeRefreshLayout = findViewById(R.id.srf_layout);
        mRecyclerView = findViewById(R.id.rv_view);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-running the store lookup, rather than only the list request, means a different
        // storeId in the reply is used for the reload.
        Mendian_Servise.DangQianMendian(shouye_chashiyuyue_main.this, Token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDangQianMendian(JSONObject object){
        try {
            if(object.getString("code_name").equals("DangQianMendian")){
                int code = object.getInt("code");
                if(code == 1){
                    JSONObject data = object.getJSONObject("data");
                    // Kept for pull-to-refresh, which reuses it without another store lookup.
                    sid = data.getInt("storeId");

                    // Cleared before the request because the room-list handler appends. Without
                    // it, the groups would appear twice.
                    list_first.clear();
                    mTeaRoomMainAdapter.notifyDataSetChanged();
                    pageNum = 1;
                    Home_Servise.TeaRoom_List_All(shouye_chashiyuyue_main.this, sid, pageNum, 100, Token);

                }else if(code == 0){
                    Toast.makeText(shouye_chashiyuyue_main.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if(code == 404){
                    Toast.makeText(shouye_chashiyuyue_main.this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(shouye_chashiyuyue_main.this,code,shouye_chashiyuyue_main.this);
                }
                // On failure no room-list request is sent, so the spinner is stopped here. On
                // success, the room-list reply stops it.
                if(code != 1){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_List_All(JSONObject object){
        try {
            if(object.getString("code_name").equals("TeaRoom_List_All")){
                int code = object.getInt("code");
                if(code == 1){
                    JSONArray data = object.getJSONArray("data");

                    norm_first = new String[data.length()];

                    for(int i = 0;i < data.length();i++){
                        HashMap<String,Object> map = new HashMap<>();

                        // data is an array of arrays, with one inner array per norm. For example,
                        // [[{norm:"A"},{norm:"A"}],[{norm:"B"}]] yields two rows labelled A and B.
                        // An empty inner array makes getJSONObject(0) throw, which ends the parse.
                        JSONArray same_norm_room_arrylist = data.getJSONArray(i);
                        JSONObject norm_data = same_norm_room_arrylist.getJSONObject(0);
                        norm_first[i] = norm_data.getString("norm");
                        map.put("norm_first",norm_first[i]);
                        map.put("same_norm_room_arrylist",same_norm_room_arrylist);

                        list_first.add(map);
                    }

                    mTeaRoomMainAdapter.notifyDataSetChanged();
                }else if(code == 0){
                    Toast.makeText(shouye_chashiyuyue_main.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if(code == 404){
                    Toast.makeText(shouye_chashiyuyue_main.this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(shouye_chashiyuyue_main.this,code,shouye_chashiyuyue_main.this);
                }
                // Every room-list reply turns the spinner off.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

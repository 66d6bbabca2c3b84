/*
 * Lists the user's stores in a swipeable list, lets each row be edited or locked and unlocked, and
 * shows the store count against the allowed maximum. onCreate and onRestart request the list.
 * onWODeMenDianList appends the rows to list, which the adapter shares, and then requests the
 * level data. onStoreLevelList shows the count and the expiry time, and shows an add action only
 * while below the maximum. Swipe actions check an operating permission before opening the store
 * editor or sending a lock change, and a successful lock change clears and reloads the list. Each
 * EventBus subscriber receives every posted JSONObject and acts only on its own code_name.
 */
package com.lanmenix;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle.mendian.Mendian_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.lanmenix.StoreManagementAdapter.StoreManagementListAdapter;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class wode_mendianguanli_main extends BaseActivity implements View.OnClickListener{

    //列表数据
    private ArrayList<HashMap<String,Object>> list = new ArrayList<>();
    private SwipeRecyclerView mSwipeRecyclerView;   //列表控件
    private RecyclerViewNoBugLinearLayoutManager layoutManager;     //布局管理器
    /**
     * Built at field initialisation with the same list object that the handlers fill. Rows on
     * screen change by mutating list and then calling notifyDataSetChanged.
     */
    private StoreManagementListAdapter mStoreManagementListAdapter = new StoreManagementListAdapter(this,list);  //列表适配器


    /**
     * Token from the "data" preferences; in this class it is used only for the StoreLevelList
     * request.
     */
    private String Token;

    private TextView tv_storeNum;
    private TextView tv_maturityTime;
    private TextView bt_upLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_mendianguanli_main);
        // Created before initView, which hands it to the list view.
        layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        initView();

        // Registered before the first list request so that the reply event has a receiver;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);

        setTitle("门店管理");//设置标题
        //取出之前保存的Token值
        SharedPreferences sharedPreferences = getSharedPreferences("data",Context.MODE_PRIVATE);
        Token = sharedPreferences.getString("Token",null);

        //列表获取数据
        Mendian_Servise.WODeMenDianList(this,1);
    }


    private void initView(){

        mSwipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.mSwipeRecyclerView);

        tv_storeNum = (TextView) findViewById(R.id.tv_storeNum);
        tv_maturityTime = (TextView) findViewById(R.id.tv_maturityTime);
        bt_upLevel = (TextView) findViewById(R.id.bt_upLevel);

        bt_upLevel.setOnClickListener(this);

        // Runs for each row. The first item is always edit, and the second depends on the row's
        // status: unlock for 0 and lock for 1. Any other status leaves only edit, so menu position
        // 1 does not exist for that row.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

                SwipeMenuItem edit = new SwipeMenuItem(getBaseContext())
                        .setText("编辑")
                        .setTextSize(16)
                        .setTextColor(Color.parseColor("#FFFFFF"))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(200)
                        .setBackgroundColor(Color.parseColor("#CCCCCC"));
                rightMenu.addMenuItem(edit);

                //判断status的值
                if (Integer.parseInt(String.valueOf(list.get(position).get("status"))) == 0){
                    SwipeMenuItem jiesuo = new SwipeMenuItem(getBaseContext())
                            .setText("解锁")
                            .setTextSize(16)
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setWidth(200)
                            .setBackgroundColor(Color.parseColor("#3660C8"));
                    rightMenu.addMenuItem(jiesuo);
                }else if (Integer.parseInt(String.valueOf(list.get(position).get("status"))) == 1){
                    SwipeMenuItem suoding = new SwipeMenuItem(getBaseContext())
                            .setText("锁定")
                            .setTextSize(16)
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setWidth(200)
                            .setBackgroundColor(Color.parseColor("#FB5A58"));
                    rightMenu.addMenuItem(suoding);
                }

            }
        };
        //设置菜单创建器。
        mSwipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener()
        {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // 关闭菜单
                menuBridge.closeMenu();
                // 菜单在Item中的Position：
                int menuPosition = menuBridge.getPosition();

                // Menu position follows the order in which the creator added items: 0 is edit and
                // 1 is the status toggle, so the two must stay in that order.
                if(menuPosition == 0)
                {
                    // The edit action goes ahead only when GetOperatingAuth returns 1 for this
                    // permission string, and the row's boxed id is parsed back to an int for
                    // storeId. Otherwise the tap only closes the menu.
                    if(Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title115)) == 1)
                    {
                        //跳转到管理门店的编辑
                        ARouter.getInstance().build("/wode/mendian/main")
                                .withInt("storeId",Integer.parseInt(String.valueOf(list.get(adapterPosition).get("id"))))
                                .navigation();
                    }
                }

                if(menuPosition == 1)
                {
                    // Same permission gate, with a different string, for the status change.
                    if(Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title116)) == 1)
                    {
                        //这里需要判断状态修改状态
                        if (Integer.parseInt(String.valueOf(list.get(adapterPosition).get("status"))) == 0){
                            // Sends the opposite of the current status: a row at 0 asks for 1, and
                            // a row at 1 asks for 0. For example, store id 7 with status 0 becomes
                            // StoreManagement_Lock(context, 7, 1).
                            Mendian_Servise.StoreManagement_Lock(getBaseContext(),Integer.parseInt(String.valueOf(list.get(adapterPosition).get("id"))),1);
                        }else if (Integer.parseInt(String.valueOf(list.get(adapterPosition).get("status"))) == 1){
                            Mendian_Servise.StoreManagement_Lock(getBaseContext(),Integer.parseInt(String.valueOf(list.get(adapterPosition).get("id"))),0);
                        }
                    }
                }
            }
        };

        //设置Item 菜单点击事件
        mSwipeRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        mSwipeRecyclerView.setLayoutManager(layoutManager); // 布局管理器。
        mSwipeRecyclerView.setAdapter(mStoreManagementListAdapter); // 设置适配器。

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_upLevel) {
            // Opens the level-upgrade screen by route, and no result is read back. Any change to
            // the maximum shows after the next reload in onRestart.
            ARouter.getInstance().build("/wode/store/levelup").navigation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //重新返回时获取数据
    @Override
    protected void onRestart() {
        super.onRestart();
        // The reply handler only appends rows, so the list is emptied first. Without this,
        // returning to the screen would show every store twice and double the count compared with
        // the maximum.
        list.clear();
        // Notified right after clearing so the view never points at positions that list no longer
        // holds.
        mStoreManagementListAdapter.notifyDataSetChanged();
        //列表获取数据
        Mendian_Servise.WODeMenDianList(this,1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWODeMenDianList(JSONObject jsonObject)
    {
        try {
            // Filters on code_name because every JSONObject event reaches all three subscribers.
            if (jsonObject.getString("code_name").equals("WODeMenDianList"))
            {
                int code = jsonObject.getInt("code");
                if (code == 1)
                {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Each server entry is copied into a map with id, name, cate and status. The
                    // values are stored boxed, which is why the menu code turns them back into
                    // ints through String.valueOf and Integer.parseInt.
                    for (int i = 0 ; i < jsonArray.length() ; i++)
                    {
                        HashMap<String,Object> map = new HashMap<>();
                        map.put("id",jsonArray.getJSONObject(i).getInt("id"));
                        map.put("name",jsonArray.getJSONObject(i).getString("name"));
                        map.put("cate",jsonArray.getJSONObject(i).getInt("cate"));
                        map.put("status",jsonArray.getJSONObject(i).getInt("status"));
                        list.add(map);
                    }
                    // The level request is made only after the rows are added, because
                    // onStoreLevelList uses list.size() as the number of stores owned.
                    mStoreManagementListAdapter.notifyDataSetChanged();
                    //获取到门店列表，获取到拥有的门店个数
                    Wode_Servise.StoreLevelList(this,Token);
                }else if(code == 0)
                {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if(code == 404)
                {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    //异常码时的反应
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoreLevelList(JSONObject jsonObject)
    {
        try {
            if (jsonObject.getString("code_name").equals("StoreLevelList"))
            {
                int code = jsonObject.getInt("code");
                if (code == 1)
                {
                    //门店到期时间
                    tv_maturityTime.setText("到期时间：" + jsonObject.getString("end_at").toString());
                    // For example, 2 stores and a max of 3 shows （2/3）.
                    tv_storeNum.setText("（" + list.size() + "/" + jsonObject.getLong("max") + "）");
                    //门店个数达到最大个数时去掉新建门店功能
                    if (list.size() >= jsonObject.getLong("max")){
                         isShowRightView("",false);
                    }else{
                        isShowRightView("添加门店",true);
                        setOnElseClickListener(new OnElseClickListener() {
                            @Override
                            public void onElseClick() {
                                // Adding needs the same permission check as the swipe actions,
                                // here with its own string, before the add screen is opened by
                                // route.
                                if(Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title114)) == 1)
                                {
                                    ARouter.getInstance().build("/wode/mendianguanli/addStore").navigation();
                                }
                            }
                        });
                    }
                }else if(code == 0)
                {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if(code == 404)
                {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                    // Unlike the other handlers, a lost connection here also closes the screen.
                    finish();
                }
                else
                {
                    //异常码时的反应
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //修改门店状态成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoreManagement_Lock(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("StoreManagement_Lock")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    ShowToast("门店状态改变成功");
                    // Cleared before reloading for the same reason as in onRestart: the list
                    // handler only appends, and the new status must replace the old rows and their
                    // swipe menus.
                    list.clear();
                    mStoreManagementListAdapter.notifyDataSetChanged();
                    //重新获取列表
                    Mendian_Servise.WODeMenDianList(this, 1);
                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    //异常码时的反应
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

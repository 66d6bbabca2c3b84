/*
 * Shows the package list titled 套餐优惠, loaded by Wode_Servise.Meal_list with argument 1 and the
 * saved Token. It drives the same TaoCanYouHuiMainAdapter type as the 茶室套餐 screen through its list
 * field. Parsed rows are appended in onMeal_list, and the adapter is told to redraw. A row tap
 * opens the edit screen with its MealId and status, and the 新建套餐 button opens the create screen;
 * both first check GetOperatingAuth with their own permission string. Each onRestart empties the
 * list and fetches it again, and bus registration lasts from onCreate or onRestart until onStop.
 */
package com.lanmenix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.lanmenix.MealAdapter.TaoCanYouHuiMainAdapter;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/wode/yingxiaotuiguang/taocanyouhui/main")
public class wode_yingxiaotuiguang_taocanyouhui_main extends BaseActivity implements View.OnClickListener {

    private String Token;
    private RecyclerView mRecyclerView;
    /**
     * Holds rows as maps of id, image, title, start_at, end_at, price and status. The adapter is
     * constructed with this list and refreshed by notifyDataSetChanged after each change.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private TaoCanYouHuiMainAdapter mTaoCanYouHuiMainAdapter = new TaoCanYouHuiMainAdapter(this, list);
    private RecyclerViewNoBugLinearLayoutManager LayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_yingxiaotuiguang_taocanyouhui_main);
        EventBus.getDefault().register(this);
        initView();

        setTitle("套餐优惠");
        isShowRightView("新建套餐",true);
        setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {
                //!!!注意要添加权限 和菜单里的标题对应
                if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title122))==1) {
                    // Creating needs the title122 permission string; editing a row needs title123.
                    ARouter.getInstance().build("/wode/yingxiaotuiguang/taocanyouhui/creat/meal").navigation();
                }
            }
        });
        SharedPreferences data_user = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = data_user.getString("Token", null);
        //网络请求
        Wode_Servise.Meal_list(this, 1,Token);//列表
    }

    private void initView() {
        //套餐列表
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_recyclerview);
        //  设置LayoutManager
        mRecyclerView.setLayoutManager(LayoutManager);
        //  设置Adapter
        mRecyclerView.setAdapter(mTaoCanYouHuiMainAdapter);

        //  设置Item监听器
        mTaoCanYouHuiMainAdapter.setOnItemClickListener(new TaoCanYouHuiMainAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //!!!注意要添加权限 和菜单里的标题对应
                if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title123))==1) {
                    // Both extras are parsed back from the stored boxed Integers through their
                    // string form; for example, status 1 gives "1" and then 1. A non-numeric value
                    // would throw NumberFormatException.
                    ARouter.getInstance().build("/wode/yingxiaotuiguang/taocanyouhui/edit")
                            .withInt("MealId", Integer.parseInt(String.valueOf(list.get(position).get("id"))))
                            .withInt("status", Integer.parseInt(String.valueOf(list.get(position).get("status"))))
                            .navigation();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    //EventBus
    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering here means Meal_list replies posted while another screen is in front are
        // not handled by this one.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        EventBus.getDefault().register(this);
        // onMeal_list only appends, so the rows are dropped before the new fetch to avoid showing
        // each package twice. The notify redraws the empty state straight away.
        list.clear();
        mTaoCanYouHuiMainAdapter.notifyDataSetChanged();
        //网络请求
        Wode_Servise.Meal_list(this, 1,Token);//列表
    }

    //列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeal_list(JSONObject event) {
        try {
            // Ignores every JSONObject event whose code_name is not Meal_list.
            if (event.getString("code_name").equals("Meal_list")) {
                int code = event.getInt("code");
                if (code == 1)//成功
                {
                    JSONArray dataArray = event.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        //根据id
                        HashMap<String, Object> ChangYongMiaoDuHashMap = new HashMap<String, Object>();
                        // Each row reads from dataArray element i. The start_at and end_at
                        // validity window sits in a nested params object and is read as int.
                        ChangYongMiaoDuHashMap.put("id", dataArray.getJSONObject(i).getInt("id"));
                        //图片
                        ChangYongMiaoDuHashMap.put("image", dataArray.getJSONObject(i).getString("image"));
                        //名称
                        ChangYongMiaoDuHashMap.put("title", dataArray.getJSONObject(i).getString("title"));
                        //有效时间START
                        ChangYongMiaoDuHashMap.put("start_at",  dataArray.getJSONObject(i).getJSONObject("params").getInt("start_at"));
                        //有效时间END
                        ChangYongMiaoDuHashMap.put("end_at",  dataArray.getJSONObject(i).getJSONObject("params").getInt("end_at"));
                        //原价
                        Integer price = dataArray.getJSONObject(i).getInt("price");
                        // Here price is read with getInt and stored as an Integer, whereas the
                        // 茶室套餐 screen stores a Long.
                        ChangYongMiaoDuHashMap.put("price", price);
                        //状态
                        Integer status = dataArray.getJSONObject(i).getInt("status");
                        ChangYongMiaoDuHashMap.put("status", status);
                        //填入列表
                        list.add(ChangYongMiaoDuHashMap);
                    }
                    // A JSONException from any element jumps past this call to the catch, so rows
                    // added before it stay in the list without a redraw.
                    mTaoCanYouHuiMainAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(this, event.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {//代码统一处理
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

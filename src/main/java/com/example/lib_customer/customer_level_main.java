/*
 * Lists the customer levels of one category, members (Cate 1) or distributors (Cate 2), and lets
 * the user open, edit or delete a level. Queries go out through Kehu_Servise, and their replies
 * come back as JSONObject events on the main thread, told apart by code_name. Each list reply
 * rebuilds Huiyuan_listitem, which the adapter displays. The page registers with EventBus before
 * its first query and unregisters in onDestroy. When launched with WhereCome set to
 * wode_duanxin_newsms, tapping a row posts the chosen level as an event and closes the page
 * instead of opening the editor.
 */
package com.example.lib_customer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.lib_customer.CustomerLevelAdapter.LevelGuanLiRecycleView;
import com.example.lib_customer.CustomerLevelAdapter.levelGuanLiAdapter;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_kehu.Kehu_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class customer_level_main extends BaseActivity implements View.OnClickListener {

    /**
     * ARouter.inject overwrites this with the "WhereCome" intent extra, so it becomes null when
     * that extra is absent; the row-click handler checks for both null and empty.
     */
    @Autowired
    String WhereCome = "";

    private TextView tv_huiyuan;
    private TextView tv_fenxiaoshang;
    private TextView tv_level_id_noshow;
    private LevelGuanLiRecycleView mLevelGuanLiRecycleView;

    /**
     * Row data for the adapter, in reply order: each map holds Levelid and Levelnum as Integer and
     * Levelname as String. Every change to it is followed by notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, Object>> Huiyuan_listitem = new ArrayList<HashMap<String, Object>>();
    private RecyclerViewNoBugLinearLayoutManager LayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
    /**
     * Built from Huiyuan_listitem, so the page changes that list in place rather than assigning a
     * new one.
     */
    private levelGuanLiAdapter mlevelGuanLiAdapter = new levelGuanLiAdapter(this, Huiyuan_listitem);
    private String Name;
    /**
     * Category sent with every query and every edit navigation: 1 for members, 2 for distributors.
     */
    private int Cate;
    private String Discount;
    private String Charge;
    private String Consume;
    private int status = 1;  //默认为1会员，2为分销商

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_level_main);
        // 注册事件监听
        EventBus.getDefault().register(this);
        // 给当前Activity注入
        ARouter.getInstance().inject(this);
        setTitle("客户等级");
        this.isShowRightView("新建等级", true);
        // The header action opens the create page only when GetOperatingAuth returns 1 for the
        // title77 permission; any other result makes the tap do nothing.
        this.setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {
                if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title77)) == 1) {
                    ARouter.getInstance().build("/customer/level/creat").navigation();
                }
            }
        });

        initView();

        // Starts on the member category with its tab selected. This must follow initView, which
        // looks up tv_huiyuan.
        Cate = 1;
        tv_huiyuan.setSelected(true);

        // The reply arrives later in onKehu_Guanli_ChaXun_Huiyuan_Dengji, which depends on the
        // EventBus registration made above.
        Kehu_Servise.Kehu_Guanli_ChaXun_Huiyuan_Dengji(this, Cate);

    }

    private void initView() {

        tv_level_id_noshow = findViewById(R.id.tv_level_id_noshow);
        tv_huiyuan = findViewById(R.id.tv_huiyuan);
        tv_huiyuan.setOnClickListener(this);
        tv_fenxiaoshang = findViewById(R.id.tv_fenxiaoshang);
        tv_fenxiaoshang.setOnClickListener(this);

        mLevelGuanLiRecycleView = findViewById(R.id.rv_dengjilist);
        mLevelGuanLiRecycleView.setAdapter(mlevelGuanLiAdapter);
        mLevelGuanLiRecycleView.setLayoutManager(LayoutManager);
        // When WhereCome is non-empty, only the value wode_duanxin_newsms does anything, so any
        // other value makes a row tap a no-op. When WhereCome is null or empty, the tap opens the
        // edit page with no permission check.
        mLevelGuanLiRecycleView.setOnListItemClickListener(new LevelGuanLiRecycleView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int Pos) {
                if (WhereCome != null && !WhereCome.equals("")) { //如果是从wode_duanxin_newsms过来的，那么就把所选等级发给wode_duanxin_newsms并关闭页面
                    if (WhereCome.equals("wode_duanxin_newsms")) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("cate", Cate);
                            // Levelid is stored as an Integer, so String.valueOf followed by
                            // parseInt gives back the same number; for example, 7 becomes "7" and
                            // then 7.
                            object.put("levelId", Integer.parseInt(String.valueOf(Huiyuan_listitem.get(Pos).get("Levelid"))));
                            object.put("levelName", String.valueOf(Huiyuan_listitem.get(Pos).get("Levelname")));
                            object.put("levelnum", Integer.parseInt(String.valueOf(Huiyuan_listitem.get(Pos).get("Levelnum"))));
                            object.put("Where", "customer_level_main");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Subscribers of JSONObject receive this event, including this page's two
                        // handlers while it is still registered. They find no code_name, catch the
                        // JSONException and print it.
                        EventBus.getDefault().post(object);
                        finish();
                    }
                } else { // 如果是从别的地方过来的，那么就跳到编辑页面
                    int levelIdSend = Integer.parseInt(String.valueOf(Huiyuan_listitem.get(Pos).get("Levelid")));
                    ARouter.getInstance()
                            .build("/customer/level/edit")
                            .withInt("LevelIdSend", levelIdSend)
                            .withInt("CateSend", Cate)
                            .withString("LevelNameSend", String.valueOf(Huiyuan_listitem.get(Pos).get("Levelname")))
                            .navigation();

                }
            }
        });
        // The edit button opens the same edit page as a plain row tap, but only when the title78
        // permission check returns 1.
        mLevelGuanLiRecycleView.setOnItemBianjiListener(new LevelGuanLiRecycleView.OnItemBianjiListener() {
            @Override
            public void onBianjiClick(int Pos) {
                int levelIdSend = Integer.parseInt(String.valueOf(Huiyuan_listitem.get(Pos).get("Levelid")));
                if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title78)) == 1) {
                    ARouter.getInstance()
                            .build("/customer/level/edit")
                            .withInt("LevelIdSend", levelIdSend)
                            .withInt("CateSend", Cate)
                            .withString("LevelNameSend", String.valueOf(Huiyuan_listitem.get(Pos).get("Levelname")))
                            .navigation();
                }
            }
        });
        // Delete is allowed only when the title134 permission check returns 1. It sends the level
        // id as a string, and the outcome comes back in onKehu_Guanli_ShanChuDengJi.
        mLevelGuanLiRecycleView.setOnItemDeleteListener(new LevelGuanLiRecycleView.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int Pos) {
                if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title134)) == 1) {
                    Kehu_Servise.Kehu_Guanli_ShanChuDengJi(customer_level_main.this, String.valueOf(Huiyuan_listitem.get(Pos).get("Levelid")));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_huiyuan) {
            // Clear first so that rows of the previous category are not shown while the new
            // ones load.
            Huiyuan_listitem.clear();
            mlevelGuanLiAdapter.notifyDataSetChanged();
            Cate = 1;
            status = 1;
            tv_huiyuan.setSelected(true);
            tv_fenxiaoshang.setSelected(false);
            // Both tab branches do the same steps and differ only in the value 1 or 2. For
            // example, tapping tv_fenxiaoshang empties the list, sets Cate to 2, swaps the
            // selected tab and queries category 2.
            Kehu_Servise.Kehu_Guanli_ChaXun_Huiyuan_Dengji(this, Cate);
        } else if (i == R.id.tv_fenxiaoshang) {
            Huiyuan_listitem.clear();
            mlevelGuanLiAdapter.notifyDataSetChanged();
            Cate = 2;
            status = 2;
            tv_huiyuan.setSelected(false);
            tv_fenxiaoshang.setSelected(true);
            Kehu_Servise.Kehu_Guanli_ChaXun_Huiyuan_Dengji(this, Cate);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy stops EventBus from holding this activity and delivering
        // replies to it after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads after returning from the create or edit page. The clear hides the old rows
        // while the reply loads.
        Huiyuan_listitem.clear();
        mlevelGuanLiAdapter.notifyDataSetChanged();
        // Cate keeps the tab chosen before leaving, so the reload shows the same category.
        Kehu_Servise.Kehu_Guanli_ChaXun_Huiyuan_Dengji(this, Cate);
    }

    /**
     * 填充客户等级列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Guanli_ChaXun_Huiyuan_Dengji(JSONObject mObject) {
        // Every JSONObject on the bus reaches both handlers on this page, so each one first checks
        // code_name and ignores the rest.
        try {
            if (mObject.getString("code_name").equals("Kehu_Guanli_ChaXun_Huiyuan_Dengji")) {
                // Reply codes: 1 means success with the rows in data, 0 shows the server's msg as
                // a toast, 404 shows a fixed network toast, and any other code goes to
                // UserCodeMsgToPage.
                if (mObject.getInt("code") == 1) {
                    JSONArray JsonArray = mObject.getJSONArray("data");
                    // Each reply replaces the rows, so an earlier reply that arrives late adds none.
                    Huiyuan_listitem.clear();
                    for (int j = 0; j < JsonArray.length(); j++) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        JSONObject jsonObject = JsonArray.getJSONObject(j);
                        // Only id, name and num_count are read from each row. If a row lacks one
                        // of them, the JSONException ends the loop, and the rows before it stay in
                        // the list.
                        map.put("Levelid", jsonObject.getInt("id"));
                        map.put("Levelname", jsonObject.getString("name"));
                        map.put("Levelnum", jsonObject.getInt("num_count"));
                        Huiyuan_listitem.add(map);
                    }
                    mlevelGuanLiAdapter.notifyDataSetChanged();
                } else if (mObject.getInt("code") == 0) {
                    Toast.makeText(this, mObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if (mObject.getInt("code") == 404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, mObject.getInt("code"), this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Guanli_ShanChuDengJi(JSONObject mObject) {
        try {
            if (mObject.getString("code_name").equals("Kehu_Guanli_ShanChuDengJi")) {
                // After a successful delete, the list is emptied and queried again for the current
                // Cate, so the removed row is gone once the reply arrives.
                if (mObject.getInt("code") == 1) {
                    Toast.makeText(this, "删除等级成功", Toast.LENGTH_SHORT).show();
                    Huiyuan_listitem.clear();
                    mlevelGuanLiAdapter.notifyDataSetChanged();
                    Kehu_Servise.Kehu_Guanli_ChaXun_Huiyuan_Dengji(this, Cate);
                } else if (mObject.getInt("code") == 0) {
                    Toast.makeText(this, mObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if (mObject.getInt("code") == 404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, mObject.getInt("code"), this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

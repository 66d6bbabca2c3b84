/*
 * Shows a list of specification entries, each with an id and a name_ch, and lets the user create,
 * edit and delete them or pick one to return. Kucun_Servise requests carry the stored Token, and
 * replies arrive as EventBus JSONObject events. Each subscriber method accepts only events whose
 * code_name matches its own request. The list and the adapter share one ArrayList, so the handlers
 * change it and then notify the adapter. Every successful create, edit or delete clears the list
 * and requests it again from the server. Tapping a row posts the chosen id and name_ch on EventBus
 * and closes the activity.
 */
package com.example.moudle_kucun;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.moudle_kucun.GuiGeAdapter.GuiGeMainListAdapter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_icon.Dialog.GuiGeCreatDialog;
import com.yanzhenjie.recyclerview.OnItemClickListener;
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

public class guige_main extends BaseActivity {
    /**
     * Read from SharedPreferences "data" under key "Token" in onCreate, and null if it was never
     * saved; every Kucun_Servise call sends it.
     */
    private String Token;



    private SwipeRecyclerView mSwipeRecyclerView;
    /**
     * Each map holds "id" as an Integer and "name_ch" as a String, both filled in onnorm_list.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
    /**
     * Built at field initialisation around the same list instance, so a change to list followed by
     * a notify call is what the adapter draws.
     */
    private GuiGeMainListAdapter mGuiGeMainListAdapter = new GuiGeMainListAdapter(this, list);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guige_main);

        // Registered before the first norm_list request so the reply can be delivered; onDestroy
        // balances this with unregister.
        EventBus.getDefault().register(this);

        setTitle("商品规格管理");

        // The right header view, labelled 添加, opens the create dialog through the listener below.
        isShowRightView("添加", true);
        setOnElseClickListener(new BaseActivity.OnElseClickListener() {
            @Override
            public void onElseClick() {

                GuiGeCreatDialog dialog = new GuiGeCreatDialog(guige_main.this, R.style.CommonDialog);
                dialog.setTitle("创建商品规格");
                dialog.setMessage("请输入商品规格");
                dialog.setHint1("请输入商品规格名称");
                dialog.setCancel("取消", new GuiGeCreatDialog.OnCancelListener() {
                    @Override
                    public void onCancel(final Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirm("确认", new GuiGeCreatDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(final String InputStr, final Dialog dialog) {

                        // Token is read when the user confirms, so it is already set even though
                        // it is assigned after this listener is installed; the new row appears
                        // only after onnorm_creat refetches the list.
                        Kucun_Servise.norm_creat(guige_main.this, InputStr, Token);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        // Token must be loaded before initView and the first norm_list call, which both rely on
        // it.
        SharedPreferences share = getSharedPreferences("data", MODE_PRIVATE);
        Token = share.getString("Token", null);

        initView();


        // First load of the list; onnorm_list appends the rows to the still empty list.
        Kucun_Servise.norm_list(guige_main.this, Token);


    }

    private void initView() {
        mSwipeRecyclerView = findViewById(R.id.mSwipeRecyclerView);

        // 设置监听器。
        mSwipeRecyclerView.setSwipeMenuCreator(swipeMenuCreator);

        // 菜单点击监听。
        mSwipeRecyclerView.setOnItemMenuClickListener(menuItemClickListener);

        // 列表点击监听。
        mSwipeRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // 传ID回去
                try {
                    JSONObject returnjsonObject = new JSONObject();
                    returnjsonObject.put("code_name", "guige_main");
                    // The id is stored as an Integer, so String.valueOf followed by parseInt turns
                    // it back into an int, for example 7 becomes "7" and then 7.
                    returnjsonObject.put("id", Integer.parseInt(String.valueOf(list.get(position).get("id"))));
                    returnjsonObject.put("name_ch", String.valueOf(list.get(position).get("name_ch")));

                    // This activity's own subscribers also receive this object, but they ignore it
                    // because its code_name, guige_main, matches none of theirs.
                    EventBus.getDefault().post(returnjsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs even if a put call threw, so the activity closes after any tap.
                finish();
            }
        });

        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。

        mSwipeRecyclerView.setAdapter(mGuiGeMainListAdapter);// 添加适配器。
    }

    /**
     * 菜单项点击监听。
     */
    private OnItemMenuClickListener menuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            menuBridge.closeMenu();// 关闭被点击的菜单。

            // Index in the order the items were added in swipeMenuCreator: 0 is 编辑 (edit) and 1 is
            // 删除 (delete).
            int menuPosition = menuBridge.getPosition();// 菜单在RecyclerView的Item中的Position。

            if (menuPosition == 0) {

                GuiGeCreatDialog dialog = new GuiGeCreatDialog(guige_main.this, R.style.CommonDialog);
                dialog.setTitle("编辑商品规格");
                dialog.setMessage("请输入商品规格");
                dialog.setHint1("请输入商品规格名称");
                // Fills the input with the current name so the user edits the existing text.
                dialog.setText1(String.valueOf(list.get(adapterPosition).get("name_ch")));
                dialog.setCancel("取消", new GuiGeCreatDialog.OnCancelListener() {
                    @Override
                    public void onCancel(final Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirm("确认", new GuiGeCreatDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(final String InputStr, final Dialog dialog) {

                        // adapterPosition comes from the enclosing callback and list is read when
                        // confirm is pressed; the refreshed list arrives through onnorm_edit.
                        Kucun_Servise.norm_edit(guige_main.this, Integer.parseInt(String.valueOf(list.get(adapterPosition).get("id"))), InputStr, Token);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            if (menuPosition == 1) {
                // Sends the delete at once with the row's id; onnorm_delete shows the result and
                // reloads the list.
                Kucun_Servise.norm_delete(guige_main.this, Integer.parseInt(String.valueOf(list.get(adapterPosition).get("id"))), Token);
            }
        }
    };


    /**
     * 创建菜单：
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Both menu items share a width of 200 and fill the row's full height.
            int width = 200;
            int height = LinearLayout.LayoutParams.MATCH_PARENT;

            SwipeMenuItem buMenuItem = new SwipeMenuItem(guige_main.this)
                    .setText("编辑")
                    .setTextSize(16)
                    .setTextColor(Color.parseColor("#FFFFFF"))
                    .setHeight(height)
                    .setWidth(width)
                    .setBackgroundColor(Color.parseColor("#CCCCCC"));


            // Added first, so a tap on it reports menu position 0.
            swipeRightMenu.addMenuItem(buMenuItem);
            SwipeMenuItem closeMenuItem = new SwipeMenuItem(guige_main.this)
                    .setText("删除")
                    .setTextSize(16)
                    .setTextColor(Color.parseColor("#FFFFFF"))
                    .setHeight(height)
                    .setWidth(width)
                    .setBackgroundColor(Color.parseColor("#FB5A58"));


            // Added second, so a tap on it reports menu position 1.
            swipeRightMenu.addMenuItem(closeMenuItem);
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery after the activity is destroyed, matching the register call in
        // onCreate.
        EventBus.getDefault().unregister(this);
    }


    // 获取商品规格列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onnorm_list(JSONObject text) {
        try {
            // Every JSONObject posted on EventBus reaches this method; an event without code_name
            // throws JSONException, which the catch below prints.
            if (text.getString("code_name").equals("norm_list")) {

                int code = text.getInt("code");
                // Code 1 means success, code 0 shows the server's msg, and code 404 shows a
                // not-connected toast. Any other code goes to User_Servise.UserCodeMsgToPage.
                if (code == 1) {
                    JSONArray data = text.getJSONArray("data");
                    // Rows are appended, not replaced, so each caller clears list before asking
                    // again; otherwise a reload would duplicate every row.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject dataSon = data.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("id", dataSon.getInt("id"));
                        map.put("name_ch", dataSon.getString("name_ch"));
                        list.add(map);
                    }
                    // One full notify after the loop redraws all the appended rows together.
                    mGuiGeMainListAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(this, text.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(guige_main.this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 创建商品规格
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onnorm_creat(JSONObject text) {
        try {
            if (text.getString("code_name").equals("norm_creat")) {

                int code = text.getInt("code");
                if (code == 1) {
                    ShowToast("创建成功");


                    // Clearing and notifying before the refetch removes the old rows at once, and
                    // onnorm_list then fills an empty list.
                    list.clear();
                    mGuiGeMainListAdapter.notifyDataSetChanged();
                    Kucun_Servise.norm_list(guige_main.this, Token);

                } else if (code == 0) {
                    Toast.makeText(this, text.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(guige_main.this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 删除商品规格
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  onnorm_delete(JSONObject text) {
        try {
            // Same filter and code handling as onnorm_list, matching the norm_delete reply.
            if (text.getString("code_name").equals("norm_delete")) {

                int code = text.getInt("code");
                if (code == 1) {
                    ShowToast("删除规格成功");

                    // Clears the list and reloads it so the deleted row disappears, as after a
                    // create.
                    list.clear();
                    mGuiGeMainListAdapter.notifyDataSetChanged();
                    Kucun_Servise.norm_list(guige_main.this, Token);

                } else if (code == 0) {
                    Toast.makeText(this, text.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(guige_main.this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 编辑商品规格
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onnorm_edit(JSONObject text) {
        try {
            // Filters on norm_edit; on success the renamed entry is shown through the same clear,
            // notify and refetch sequence as create and delete.
            if (text.getString("code_name").equals("norm_edit")) {

                int code = text.getInt("code");
                if (code == 1) {
                    ShowToast("编辑规格成功");

                    list.clear();
                    mGuiGeMainListAdapter.notifyDataSetChanged();
                    Kucun_Servise.norm_list(guige_main.this, Token);

                } else if (code == 0) {
                    Toast.makeText(this, text.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(guige_main.this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

/*
 * Shows the SMS template types fetched from the server in a single-choice list and passes the
 * chosen one to other screens over EventBus. onCreate registers for events, injects MasterStatus
 * and SlaveStatus, and sends the SMS_TempleteType request with the stored token.
 * onSMS_TempleteType receives the reply, filters rows by the category that WhichCate derives from
 * the two statuses, and fills the list shared with the adapter. Item taps keep at most one row's
 * flag at 1, and the confirm button posts that row's fields as a JSONObject, then closes the
 * activity.
 */
package com.lanmenix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.lanmenix.DuanXinAdapter.DuanXinTempleteTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class wode_duanxin_newsms_tmplete_choose extends BaseActivity {
    int MasterStatus;
    int SlaveStatus;

    private RecyclerView mRecyclerView;
    /**
     * Each row map holds cate, cateString, content and a "choose" flag of 0 or 1. The same list
     * object is handed to the adapter, and every change is followed by notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
    private DuanXinTempleteTypeAdapter mDuanXinTempleteTypeAdapter = new DuanXinTempleteTypeAdapter(this,list);
    private String Token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_duanxin_newsms_tmplete_choose);
        // Registration comes before the template request at the end of onCreate, so the reply
        // event can be delivered to this activity.
        EventBus.getDefault().register(this);
        // Must run before any reply is handled, because WhichCate reads the injected MasterStatus
        // and SlaveStatus.
        ARouter.getInstance().inject(this);

        initView();

        setTitle("短信模板");
        isShowRightView("确定",true);

        setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {
                // Scans for the first row whose flag is 1, posts it and stops. If the scan reaches
                // the last row with its flag at 0, a toast asks for a choice; an empty list does
                // nothing.
                for (int i = 0; i < list.size(); i++) {
                    if (String.valueOf(list.get(i).get("choose")).equals("1")) {
                        try {
                            JSONObject obj = new JSONObject();
                            // cate is stored boxed in the map, so it is turned into text and
                            // parsed back to an int for the payload.
                            obj.put("cate",Integer.parseInt(String.valueOf(list.get(i).get("cate"))));
                            obj.put("cateString",String.valueOf(list.get(i).get("cateString")));
                            obj.put("content",String.valueOf(list.get(i).get("content")));
                            // Receivers of the posted JSONObject use this value to tell that the
                            // payload came from the template chooser.
                            obj.put("WhereCome", "wode_duanxin_newsms_tmplete_choose");
                            org.greenrobot.eventbus.EventBus.getDefault().post(obj);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    }else if (String.valueOf(list.get(i).get("choose")).equals("0")) {
                        if(i == list.size() - 1) {
                            ShowToast("请选择模板类型");
                        }
                    }
                }
            }
        });
        //获取短信模板类型
        SharedPreferences sp = getSharedPreferences("data", Context.MODE_PRIVATE);
        // Token is null when no "Token" entry was saved in the "data" preferences.
        Token = sp.getString("Token", null);
        Wode_Servise.SMS_TempleteType(wode_duanxin_newsms_tmplete_choose.this, Token);
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setAdapter(mDuanXinTempleteTypeAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mDuanXinTempleteTypeAdapter.setOnItemClickListener(new DuanXinTempleteTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping an unselected row clears every flag and selects that row, while tapping
                // the selected row clears all flags. For example, flags 0,1,0 and a tap on row 0
                // give 1,0,0, and a second tap on row 0 gives 0,0,0.
                if (String.valueOf(list.get(position).get("choose")).equals("0")) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).put("choose",0);
                    }
                    list.get(position).put("choose",1);
                } else if (String.valueOf(list.get(position).get("choose")).equals("1")) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).put("choose",0);
                    }
                    list.get(position).put("choose",0);
                }
                mDuanXinTempleteTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    //根据主、从状态决定显示哪些模板类型
    private int WhichCate() {
        // Maps the two statuses to a display category. Master 1 with Slave 1 gives 1, Master 1
        // with Slave 0 or 2 gives 2, and Master 0 or 2 with Slave 1 gives 3. Every other
        // combination, including values outside 0 to 2, stays 0.
        int Cate = 0;
        if (MasterStatus == 1) {
            if (SlaveStatus == 0 || SlaveStatus == 2) {
                Cate = 2;
            } else if (SlaveStatus == 1) {
                Cate = 1;
            }
        } else if (MasterStatus == 0 || MasterStatus == 2) {
            if (SlaveStatus == 0 || SlaveStatus == 2) {
                Cate = 0;
            } else if (SlaveStatus == 1) {
                Cate = 3;
            }
        }
        return Cate;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMS_TempleteType(JSONObject o) {
        try {
            // Every JSONObject posted on the bus reaches this subscriber, so only replies named
            // SMS_TempleteType are processed.
            if (o.getString("code_name").equals("SMS_TempleteType")) {
                if (o.getInt("code") == 1) {
                    // Rows are appended to the existing list, and each new row starts with its
                    // flag at 0.
                    JSONArray arr = o.getJSONArray("data");
                    JSONObject j;
                    for (int i = 0; i < arr.length(); i++) {
                        j = arr.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        // Category 0 adds no rows, 1 adds every row, 2 skips rows with cate 1, and
                        // 3 keeps only rows with cate 1. For example, with MasterStatus 0 and
                        // SlaveStatus 1, a reply with cates 1, 2, 1 adds two rows.
                        if (WhichCate() != 0) {
                            if (WhichCate() == 1) {
                                //显示所有类型
                                map.put("cate",j.getInt("cate"));
                                map.put("cateString",j.getString("cateString"));
                                map.put("content",j.getString("content"));
                                map.put("choose",0);
                                list.add(map);
                            } else if (WhichCate() == 2) {
                                //显示除 cate 为 1 之外的所有类型
                                if (j.getInt("cate") != 1) {
                                    map.put("cate",j.getInt("cate"));
                                    map.put("cateString",j.getString("cateString"));
                                    map.put("content",j.getString("content"));
                                    map.put("choose",0);
                                    list.add(map);
                                }
                            } else if (WhichCate() == 3) {
                                //只显示 cate 为 1 的类型
                                if (j.getInt("cate") == 1) {
                                    map.put("cate",j.getInt("cate"));
                                    map.put("cateString",j.getString("cateString"));
                                    map.put("content",j.getString("content"));
                                    map.put("choose",0);
                                    list.add(map);
                                }
                            }
                        }
                    }
                    mDuanXinTempleteTypeAdapter.notifyDataSetChanged();
                } else if (o.getInt("code") == 0) {
                    // Code 0 shows the server's msg text and 404 shows a not-connected notice; any
                    // other code is passed to User_Servise.UserCodeMsgToPage.
                    Toast.makeText(wode_duanxin_newsms_tmplete_choose.this, o.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (o.getInt("code") == 404) {
                    Toast.makeText(wode_duanxin_newsms_tmplete_choose.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    //其他问题
                    User_Servise.UserCodeMsgToPage(this, o.getInt("code"), wode_duanxin_newsms_tmplete_choose.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

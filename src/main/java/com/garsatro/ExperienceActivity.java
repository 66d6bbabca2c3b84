/*
 * Lets the user pick one trial version from a server list, then stores the login token the server
 * returns for it. onCreate registers on EventBus and calls User_Servise.ExperienceGet; replies
 * arrive as JSONObjects on the main thread, where one handler per request parses them. Fetched
 * rows fill the list the adapter draws, a tap marks one row as chosen, and confirm, after onCheck,
 * sends that row's id through ExperienceCustomer. Its success saves the token and calls
 * GetUserMenuAuth, whose success saves menu rights, opens /home/main and closes this screen.
 */
package com.garsatro;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.garsatro.adapter.ExperienceAdapter;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceActivity extends BaseActivity implements View.OnClickListener {

    private SwipeRecyclerView mSwipeRecyclerView;
    /**
     * Shared with the adapter below; rows are appended here and the adapter reads them by index.
     */
    private ArrayList<ExperienceDataBase> list = new ArrayList<>();
    private ExperienceAdapter mExperienceAdapter = new ExperienceAdapter(ExperienceActivity.this, list);

    private TextView tv_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience);

        // Registered before ExperienceGet is sent so the reply has a subscriber; every posted
        // JSONObject reaches all three handlers below, and each acts only on its own code_name.
        EventBus.getDefault().register(this);
        isShowTitleLayout(false);
        initView();

        User_Servise.ExperienceGet(ExperienceActivity.this);
    }

    private void initView() {
        mSwipeRecyclerView = findViewById(R.id.mSwipeRecyclerView);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(ExperienceActivity.this);

        mSwipeRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Clearing every row before marking the tapped one keeps at most one row chosen;
                // with B chosen, tapping C clears B, finds C at 0 and marks it.
                for (int i = 0; i<list.size(); i++){
                    list.get(i).setChoose(0);
                }

                if (list.get(position).getChoose() == 0){
                    list.get(position).setChoose(1);
                }else {
                    list.get(position).setChoose(0);
                }
                mExperienceAdapter.notifyDataSetChanged();
            }
        });

        mSwipeRecyclerView.setAdapter(mExperienceAdapter);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(ExperienceActivity.this));
    }

    @Override
    public void onClick(View view) {
        // The && runs onCheck, and so its toast, only for the confirm button.
        if (view.getId() == R.id.tv_confirm && onCheck()) {
                for (int i= 0; i<list.size(); i++){
                    if (list.get(i).getChoose() == 1){
                        // Sends the id of the first info entry of the chosen row, not the row's
                        // own id; break stops after the single chosen row.
                        User_Servise.ExperienceCustomer(ExperienceActivity.this, list.get(i).getInfo().get(0).getId() );
                        break;
                    }
                    continue;
                }
        }
    }


    /**
     * Returns the base check once a chosen row is found; with three rows and none chosen, rows 0
     * and 1 continue and row 2, the last, shows the toast and returns false. An empty list skips
     * the loop and falls through to the base check.
     */
    @Override
    public boolean onCheck() {
        for (int i= 0; i<list.size(); i++){
            if (list.get(i).getChoose() == 1){
                return super.onCheck();
            }else if (i == list.size() - 1){
                ShowToast("请选择想要体验的版本");
                return false;
            }else {
                continue;
            }
        }
        return super.onCheck();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering to this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Code 1 turns data.list into rows with their info and rules lists and appends them; 0 shows
     * the server msg, 404 a network toast, and any other code goes to UserCodeMsgToPage. A missing
     * or mistyped key throws JSONException, which is only printed: rows parsed before it stay in
     * the list, but the adapter is not notified.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExperienceGet(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("ExperienceGet")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    JSONArray data = jsonObject.getJSONObject("data").getJSONArray("list");
                    for (int i = 0; i < data.length(); i++) {
                        ExperienceDataBase experienceDataBase = new ExperienceDataBase();
                        JSONObject data_item = data.getJSONObject(i);

                        experienceDataBase.setId(data_item.getInt("id"));
                        experienceDataBase.setName(data_item.getString("name"));
                        experienceDataBase.setRemark(data_item.getString("remark"));
                        // Every new row starts unchosen, so onCheck needs a tap before confirm
                        // goes through.
                        experienceDataBase.setChoose(0);

                        List<ExperienceDataBase.InfoBean> InfoList = new ArrayList<>();
                        JSONArray Info = data_item.getJSONArray("info");
                        for (int j = 0; j< Info.length(); j++){
                            JSONObject data_item_item = Info.getJSONObject(j);
                            ExperienceDataBase.InfoBean Item = new ExperienceDataBase.InfoBean();
                            Item.setId(data_item_item.getInt("id"));
                            Item.setName(data_item_item.getString("name"));
                            Item.setYear(data_item_item.getInt("year"));
                            InfoList.add(Item);
                        }
                        experienceDataBase.setInfo(InfoList);

                        List<ExperienceDataBase.RulesBean> RuleList = new ArrayList<>();
                        JSONArray Rules = data_item.getJSONArray("rules");
                        for (int k = 0; k<Rules.length(); k++){
                            ExperienceDataBase.RulesBean RuleItem = new ExperienceDataBase.RulesBean();
                            JSONObject data_item_item_item = Rules.getJSONObject(k);
                            RuleItem.setId(data_item_item_item.getInt("id"));
                            RuleItem.setLevel(data_item_item_item.getInt("level"));
                            RuleItem.setPid(data_item_item_item.getInt("pid"));
                            RuleItem.setTitle(data_item_item_item.getString("title"));
                            RuleItem.setTitle_en(data_item_item_item.getString("title_en"));
                            RuleList.add(RuleItem);
                        }
                        experienceDataBase.setRules(RuleList);

                        // Rows are added to whatever the list already holds rather than replacing
                        // it.
                        list.add(experienceDataBase);
                    }
                    mExperienceAdapter.notifyDataSetChanged();
                } else if (code == 0){
                    Toast.makeText(ExperienceActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404){
                    Toast.makeText(ExperienceActivity.this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(ExperienceActivity.this, code, ExperienceActivity.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On code 1 stores the new token and isTest flag in the "data" preferences, then asks for the
     * user's menu rights; the other codes are handled as in onExperienceGet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExperienceCustomer(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("ExperienceCustomer")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    SharedPreferences share = getSharedPreferences("data", MODE_PRIVATE);
                    SharedPreferences.Editor editor = share.edit();
                    editor.putString("Token", jsonObject.getJSONObject("data").getString("token"));
                    editor.putInt("isTest", jsonObject.getJSONObject("data").getInt("isTest"));
                    // commit writes synchronously, so both values are saved before GetUserMenuAuth
                    // is called.
                    editor.commit();

                    Common_Servise.GetUserMenuAuth(ExperienceActivity.this);

                } else if (code == 0){
                    Toast.makeText(ExperienceActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404){
                    Toast.makeText(ExperienceActivity.this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(ExperienceActivity.this, code, ExperienceActivity.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On code 1 saves the whole data object as JSON text under UserMenuAuth, then opens
     * /home/main; the other codes follow the same pattern as the handlers above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserMenuAuth(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("GetUserMenuAuth")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    SharedPreferences share = getSharedPreferences("data", MODE_PRIVATE);
                    SharedPreferences.Editor editor = share.edit();
                    editor.putString("UserMenuAuth", jsonObject.getJSONObject("data").toString());
                    editor.commit();

                    ARouter.getInstance().build("/home/main").navigation();
                    // Closing this screen after navigation keeps it off the back stack.
                    finish();
                } else if (code == 0){
                    Toast.makeText(ExperienceActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404){
                    Toast.makeText(ExperienceActivity.this, "网络请求错误", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(ExperienceActivity.this, code, ExperienceActivity.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

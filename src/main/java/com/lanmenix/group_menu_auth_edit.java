/*
 * Lets the user rename a role and choose its permissions from a three-level checkbox tree, then
 * sends the result. onCreate registers for EventBus, injects groupId and groupName, builds the
 * list and asks Wode_Servise for the group's permissions. The reply arrives as a JSONObject event
 * and is merged into jsonArray, with "updown" and "check" flags seeded from each node's "is_show",
 * and then the adapter is refreshed. Click callbacks from the adapter flip those flags in
 * jsonArray in place, cascading checks down to descendants and, when checking, up to ancestors.
 * The confirm button validates the form, gathers the ids of the checked nodes and sends them with
 * the trimmed name; a successful reply closes the screen.
 */
package com.lanmenix;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.lanmenix.MenuAuthAdapter.MenuAuthAdapter1;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * jsonArray holds the top-level nodes. Each has a "child_recursive" array of second-level nodes,
 * and each of those has its own "child_recursive" array of third-level leaves; the code reads no
 * deeper. A node missing a key the code reads ("check", "id", "child_recursive") throws
 * JSONException, which aborts the current operation with only a log.
 */
public class group_menu_auth_edit extends BaseActivity implements View.OnClickListener {

    private EditText et_name;
    private RecyclerView mRecyclerView;
    private TextView bt_queren;
    /**
     * Set from the "groupId" intent extra during injection and stays 0 if the extra is missing; it
     * is sent with both the load request and the save request.
     */
    int groupId;
    /**
     * Initial text of the name field; null when the extra is missing.
     */
    String groupName;

    /**
     * The one tree model for this screen; it is created once and never reassigned, so every edit
     * below is an in-place put followed by notifyDataSetChanged.
     */
    private JSONArray jsonArray = new JSONArray();
    /**
     * Built at field initialisation, before onCreate runs, while jsonArray is still empty; rows
     * only appear after the permission reply fills the array.
     */
    private MenuAuthAdapter1 mMenuAuthAdapter1 = new MenuAuthAdapter1(this,jsonArray);

    /**
     * Ids of the checked nodes; rebuilt from an empty array on every confirm click and passed to
     * Group_SingleChange.
     */
    private int[] rules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_menu_auth_edit);
        // Registered before the permission request below so that its reply can reach
        // onGroup_SingleJurisdiction; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Must run before initView and the request, because they read groupName and groupId.
        ARouter.getInstance().inject(this);
        initView();
        setTitle("编辑角色");

        // Asynchronous: the outcome comes back as an EventBus event handled by
        // onGroup_SingleJurisdiction, not as a return value.
        Wode_Servise.Group_SingleJurisdiction(this,groupId);
    }

    private void initView() {
        et_name = (EditText) findViewById(R.id.et_name);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        bt_queren = (TextView) findViewById(R.id.bt_queren);
        bt_queren.setOnClickListener(this);
        et_name.setText(groupName);

        mRecyclerView.setAdapter(mMenuAuthAdapter1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Expand toggle for a top-level row. Position indexes jsonArray, and "updown" 1 becomes 0
        // while 0 becomes 1. Any other value leaves the row unchanged, and a missing key is only
        // logged.
        mMenuAuthAdapter1.setOnItemUpDownListener(new MenuAuthAdapter1.OnItemUpDownListener() {
            @Override
            public void onUpDownClick(final int Position) {
                try {
                    if (jsonArray.getJSONObject(Position).getInt("updown")==1){
                        UpDownLevel1(Position,0);
                    }else if (jsonArray.getJSONObject(Position).getInt("updown")==0){
                        UpDownLevel1(Position,1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Checkbox toggle for a top-level row, using the same flip rule; AllChooseLevel1 then
        // pushes the new value down to every descendant.
        mMenuAuthAdapter1.setOnItemCheckListener(new MenuAuthAdapter1.OnItemCheckListener() {
            @Override
            public void onCheckClick(final int Position) {
                try {
                    if (jsonArray.getJSONObject(Position).getInt("check")==1){
                        AllChooseLevel1(Position,0);
                    }else if (jsonArray.getJSONObject(Position).getInt("check")==0){
                        AllChooseLevel1(Position,1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Second-level expand toggle: Position picks the top-level node, and position2 picks the
        // child inside its "child_recursive".
        mMenuAuthAdapter1.setOnItemUpDownLevel2Listener(new MenuAuthAdapter1.OnItemUpDownLevel2Listener() {
            @Override
            public void onUpDownLevel2Click(final int Position,int position2) {
                try {
                    if (jsonArray.getJSONObject(Position).getJSONArray("child_recursive")
                            .getJSONObject(position2).getInt("updown")==1){
                        UpDownLevel2(Position,position2,0);
                    }else if (jsonArray.getJSONObject(Position).getJSONArray("child_recursive")
                            .getJSONObject(position2).getInt("updown")==0){
                        UpDownLevel2(Position,position2,1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Second-level checkbox toggle; AllChooseLevel2 also updates the parent and the leaves
        // under the node.
        mMenuAuthAdapter1.setOnItemCheckLevel2Listener(new MenuAuthAdapter1.OnItemCheckLevel2Listener() {
            @Override
            public void onCheckLevel2Click(final int Position,int position2) {
                try {
                    if (jsonArray.getJSONObject(Position).getJSONArray("child_recursive")
                            .getJSONObject(position2).getInt("check")==1){
                        AllChooseLevel2(Position,position2,0);
                    }else if (jsonArray.getJSONObject(Position).getJSONArray("child_recursive")
                            .getJSONObject(position2).getInt("check")==0){
                        AllChooseLevel2(Position,position2,1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Third-level leaf checkbox. No expand listener is registered for this depth.
        mMenuAuthAdapter1.setOnItemCheckLevel3Listener(new MenuAuthAdapter1.OnItemCheckLevel3Listener() {
            @Override
            public void onCheckLevel3Click(final int Position,int position2,int position3) {
                try {
                    if (jsonArray.getJSONObject(Position).getJSONArray("child_recursive")
                            .getJSONObject(position2).getJSONArray("child_recursive")
                            .getJSONObject(position3).getInt("check")==1){
                        AllChooseLevel3(Position,position2,position3,0);
                    }else if (jsonArray.getJSONObject(Position).getJSONArray("child_recursive")
                            .getJSONObject(position2).getJSONArray("child_recursive")
                            .getJSONObject(position3).getInt("check")==0){
                        AllChooseLevel3(Position,position2,position3,1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //一级 权限全选
    private void AllChooseLevel1(int index,int SetCheck) {
        // Sets "check" on the node, on each of its second-level children and on each of their
        // third-level leaves. For example, ticking a top-level row with 2 children of 3 leaves
        // each writes 1 + 2 + 6 = 9 flags. If a JSONException occurs partway, the writes already
        // made stay and the refresh is skipped.
        try {
            jsonArray.getJSONObject(index).put("check",SetCheck);

            for (int i = 0; i < jsonArray.getJSONObject(index).getJSONArray("child_recursive").length(); i++) {
                jsonArray.getJSONObject(index).getJSONArray("child_recursive")
                        .getJSONObject(i).put("check",SetCheck);

                for (int i2 = 0; i2 < jsonArray.getJSONObject(index).getJSONArray("child_recursive").getJSONObject(i).getJSONArray("child_recursive").length(); i2++) {
                    jsonArray.getJSONObject(index).getJSONArray("child_recursive")
                            .getJSONObject(i).getJSONArray("child_recursive")
                            .getJSONObject(i2).put("check",SetCheck);
                }
            }

            mMenuAuthAdapter1.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //一级 展开收缩
    private void UpDownLevel1(int index,int SetUpDown) {
        try {
            // Only this node's "updown" changes; the "updown" values of its children are left as
            // they were.
            jsonArray.getJSONObject(index).put("updown",SetUpDown);
            mMenuAuthAdapter1.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //二级 权限全选
    private void AllChooseLevel2(int index,int index2,int SetCheck) {
        try {
            //check=1的情况下 上一级如果==0  上一级就等于1
            if (SetCheck==1 && jsonArray.getJSONObject(index).getInt("check")==0){
                jsonArray.getJSONObject(index).put("check",1);
            }

            // Unchecking affects only this node and its leaves. The parent keeps "check" 1 even
            // when none of its children is ticked any more, so the parent's id is still collected
            // into rules.
            jsonArray.getJSONObject(index).getJSONArray("child_recursive")
                    .getJSONObject(index2).put("check",SetCheck);

            // Cascades the same value to each third-level leaf under this node.
            for (int i2 = 0; i2 < jsonArray.getJSONObject(index).getJSONArray("child_recursive").getJSONObject(index2).getJSONArray("child_recursive").length(); i2++) {
                jsonArray.getJSONObject(index).getJSONArray("child_recursive")
                        .getJSONObject(index2).getJSONArray("child_recursive")
                        .getJSONObject(i2).put("check",SetCheck);
            }

            mMenuAuthAdapter1.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //二级 展开收缩
    private void UpDownLevel2(int index,int index2,int SetUpDown) {
        try {
            jsonArray.getJSONObject(index).getJSONArray("child_recursive")
                    .getJSONObject(index2).put("updown",SetUpDown);
            mMenuAuthAdapter1.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //三级 权限全选
    private void AllChooseLevel3(int index,int index2,int index3,int SetCheck) {
        try {
            //check=1的情况下 上一级如果==0  上一级就等于1
            if (SetCheck==1 && jsonArray.getJSONObject(index).getInt("check")==0){
                jsonArray.getJSONObject(index).put("check",1);
            }

            if (SetCheck==1 && jsonArray.getJSONObject(index).getJSONArray("child_recursive")
                    .getJSONObject(index2).getInt("check")==0){
                jsonArray.getJSONObject(index).getJSONArray("child_recursive")
                        .getJSONObject(index2).put("check",1);
            }

            // Example: ticking leaf (0,1,2) when both ancestors are 0 sets jsonArray[0], its child
            // 1 and the leaf to 1. Unticking the same leaf later resets only the leaf, and both
            // ancestors stay checked.
            jsonArray.getJSONObject(index).getJSONArray("child_recursive")
                    .getJSONObject(index2).getJSONArray("child_recursive")
                    .getJSONObject(index3).put("check",SetCheck);

            mMenuAuthAdapter1.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.bt_queren){
            // Nothing is sent unless NotNull passes; NotNull shows its own toast on failure.
            if (NotNull()){
                // Starts empty on each click so that repeated confirms don't accumulate ids.
                rules = new int[]{};
                try {
                    // Walks the tree depth-first, parent before children. A checked top-level row
                    // with one checked child and one checked leaf under that child yields rules =
                    // {parentId, childId, leafId}. The array grows by one slot per checked node
                    // through Arrays.copyOf.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (jsonArray.getJSONObject(i).getInt("check")==1){
                            rules = Arrays.copyOf(rules, rules.length + 1);
                            rules[rules.length - 1] = jsonArray.getJSONObject(i).getInt("id");
                        }
                        for (int i2 = 0; i2 < jsonArray.getJSONObject(i).getJSONArray("child_recursive").length(); i2++) {
                            if (jsonArray.getJSONObject(i).getJSONArray("child_recursive")
                                    .getJSONObject(i2).getInt("check")==1){
                                rules = Arrays.copyOf(rules, rules.length + 1);
                                rules[rules.length - 1] = jsonArray.getJSONObject(i).getJSONArray("child_recursive")
                                        .getJSONObject(i2).getInt("id");
                            }
                            for (int i3 = 0; i3 < jsonArray.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(i2).getJSONArray("child_recursive").length(); i3++) {
                                if (jsonArray.getJSONObject(i).getJSONArray("child_recursive")
                                        .getJSONObject(i2).getJSONArray("child_recursive")
                                        .getJSONObject(i3).getInt("check")==1) {
                                    rules = Arrays.copyOf(rules, rules.length + 1);
                                    rules[rules.length - 1] = jsonArray.getJSONObject(i).getJSONArray("child_recursive")
                                            .getJSONObject(i2).getJSONArray("child_recursive")
                                            .getJSONObject(i3).getInt("id");
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException stops the walk, but the request below is still sent with the
                    // ids collected up to that point.
                    e.printStackTrace();
                }
                // Asynchronous; the server's answer is handled by onGroup_SingleChange.
                Wode_Servise.Group_SingleChange(this,groupId,et_name.getText().toString().trim(),rules);
            }
        }
    }

    /**
     * Returns true only if the trimmed name is non-empty, at least one top-level row is checked,
     * and the logout entry, if found, is not unchecked. Each failure shows a toast and returns
     * false.
     */
    private boolean NotNull() {
        if (TextUtils.isEmpty(et_name.getText().toString().trim())){
            ShowToast("请填写角色名");
            return false;
        }
        // Breaks at the first checked top-level row. The toast fires only when the loop reaches
        // the last index without breaking, which means no top-level row is checked. Checked
        // children alone don't count here, but ticking any child or leaf also ticks its top-level
        // row. An empty jsonArray skips this loop and passes.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                if (jsonArray.getJSONObject(i).getInt("check")==1){
                    break;
                }
                if (jsonArray.getJSONObject(i).getInt("check")!=1 && i==jsonArray.length()-1){
                    ShowToast("未选择权限");
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ShowToast("权限验证错误");
                return false;
            }
        }
        //设置-》权限管理  必须赋予该角色退出登录的权限
        try {
            // Starts true, so the rule also passes when the entry isn't found at all. It fails
            // only when the node on the title133, then title61, then title132 "title_en" path
            // exists and has "check" 0.
            boolean QuitJurisdiction = true;
            // Labelled so that the first unchecked match can leave all three loops at once.
            outloop:
            for (int i = 0; i < jsonArray.length(); i++) {
                // Matches "title_en" against string resources, so the match follows the app's
                // string values. A node without "title_en" throws, which leads to the error toast.
                if (jsonArray.getJSONObject(i).getString("title_en")
                        .equals(getString(R.string.title133))) {
                    for (int i2 = 0; i2 < jsonArray.getJSONObject(i).
                            getJSONArray("child_recursive").length(); i2++) {
                        if (jsonArray.getJSONObject(i).getJSONArray("child_recursive")
                                .getJSONObject(i2).getString("title_en")
                                .equals(getString(R.string.title61))) {
                            for (int i3 = 0; i3 < jsonArray.getJSONObject(i).getJSONArray("child_recursive")
                                    .getJSONObject(i2).getJSONArray("child_recursive").length(); i3++) {
                                if (jsonArray.getJSONObject(i).getJSONArray("child_recursive")
                                        .getJSONObject(i2).getJSONArray("child_recursive")
                                        .getJSONObject(i3).getString("title_en")
                                        .equals(getString(R.string.title132))
                                ) {
                                    if (jsonArray.getJSONObject(i).getJSONArray("child_recursive")
                                            .getJSONObject(i2).getJSONArray("child_recursive")
                                            .getJSONObject(i3).getInt("check")==0){
                                        QuitJurisdiction = false;
                                        break outloop;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (!QuitJurisdiction){
                ShowToast("请赋予该角色退出登录的权限");
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ShowToast("权限验证错误");
            return false;
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both subscribers in this class receive every posted JSONObject, so the "code_name" test
     * decides which reply this is. An event without "code_name" throws and is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroup_SingleJurisdiction(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("Group_SingleJurisdiction")){
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    // On code 1, the tree comes as four sections under "data": "index",
                    // "customer", "transaction" and "myself". Each section's "child_recursive"
                    // rows are appended to jsonArray in that order.
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray index = data.getJSONObject("index").getJSONArray("child_recursive");
                    // For each row, first-level and second-level nodes start collapsed ("updown"
                    // 0), and every node's "check" mirrors "is_show": 1 gives 1 and any other
                    // value gives 0. Third-level nodes get no "updown".
                    for (int i = 0; i < index.length(); i++) {
                        //展开收缩 是否展开
                        index.getJSONObject(i).put("updown",0);
                        //复选框  是否全选
                        if (index.getJSONObject(i).getInt("is_show")==1) {
                            index.getJSONObject(i).put("check",1);
                        }else {
                            index.getJSONObject(i).put("check",0);
                        }
                        for (int i2 = 0; i2 <index.getJSONObject(i).getJSONArray("child_recursive").length(); i2++) {
                            //展开收缩 是否展开
                            index.getJSONObject(i).getJSONArray("child_recursive")
                                    .getJSONObject(i2).put("updown",0);
                            //复选框  是否全选
                            if (index.getJSONObject(i).getJSONArray("child_recursive")
                                    .getJSONObject(i2).getInt("is_show")==1) {
                                index.getJSONObject(i).getJSONArray("child_recursive")
                                        .getJSONObject(i2).put("check",1);
                            }else {
                                index.getJSONObject(i).getJSONArray("child_recursive")
                                        .getJSONObject(i2).put("check",0);
                            }

                            for (int i3 = 0; i3 < index.getJSONObject(i).getJSONArray("child_recursive")
                                    .getJSONObject(i2).getJSONArray("child_recursive").length(); i3++) {
                                //复选框  是否全选
                                if (index.getJSONObject(i).getJSONArray("child_recursive")
                                        .getJSONObject(i2).getJSONArray("child_recursive")
                                        .getJSONObject(i3).getInt("is_show")==1) {
                                    index.getJSONObject(i).getJSONArray("child_recursive")
                                            .getJSONObject(i2).getJSONArray("child_recursive")
                                            .getJSONObject(i3).put("check",1);
                                }else {
                                    index.getJSONObject(i).getJSONArray("child_recursive")
                                            .getJSONObject(i2).getJSONArray("child_recursive")
                                            .getJSONObject(i3).put("check",0);
                                }
                            }
                        }
                        // Rows are appended rather than replacing existing ones, so a second
                        // delivery of this reply would list them twice. A missing key aborts the
                        // whole handler: rows already appended stay, but the refresh at the end is
                        // skipped.
                        jsonArray.put(index.getJSONObject(i));
                    }


                    // Seeded the same way as the "index" rows.
                    JSONArray customer = data.getJSONObject("customer").getJSONArray("child_recursive");
                    for (int i = 0; i < customer.length(); i++) {
                        //展开收缩 是否展开
                        customer.getJSONObject(i).put("updown",0);
                        //复选框  是否全选
                        if (customer.getJSONObject(i).getInt("is_show")==1) {
                            customer.getJSONObject(i).put("check",1);
                        }else {
                            customer.getJSONObject(i).put("check",0);
                        }
                        for (int i2 = 0; i2 <customer.getJSONObject(i).getJSONArray("child_recursive").length(); i2++) {
                            //展开收缩 是否展开
                            customer.getJSONObject(i).getJSONArray("child_recursive")
                                    .getJSONObject(i2).put("updown",0);
                            //复选框  是否全选
                            if (customer.getJSONObject(i).getJSONArray("child_recursive")
                                    .getJSONObject(i2).getInt("is_show")==1) {
                                customer.getJSONObject(i).getJSONArray("child_recursive")
                                        .getJSONObject(i2).put("check",1);
                            }else {
                                customer.getJSONObject(i).getJSONArray("child_recursive")
                                        .getJSONObject(i2).put("check",0);
                            }

                            for (int i3 = 0; i3 < customer.getJSONObject(i).getJSONArray("child_recursive")
                                    .getJSONObject(i2).getJSONArray("child_recursive").length(); i3++) {
                                //复选框  是否全选
                                if (customer.getJSONObject(i).getJSONArray("child_recursive")
                                        .getJSONObject(i2).getJSONArray("child_recursive")
                                        .getJSONObject(i3).getInt("is_show")==1) {
                                    customer.getJSONObject(i).getJSONArray("child_recursive")
                                            .getJSONObject(i2).getJSONArray("child_recursive")
                                            .getJSONObject(i3).put("check",1);
                                }else {
                                    customer.getJSONObject(i).getJSONArray("child_recursive")
                                            .getJSONObject(i2).getJSONArray("child_recursive")
                                            .getJSONObject(i3).put("check",0);
                                }
                            }
                        }
                        jsonArray.put(customer.getJSONObject(i));
                    }


                    JSONArray transaction = data.getJSONObject("transaction").getJSONArray("child_recursive");
                    for (int i = 0; i < transaction.length(); i++) {
                        //展开收缩 是否展开
                        transaction.getJSONObject(i).put("updown",0);
                        //复选框  是否全选
                        if (transaction.getJSONObject(i).getInt("is_show")==1) {
                            transaction.getJSONObject(i).put("check",1);
                        }else {
                            transaction.getJSONObject(i).put("check",0);
                        }
                        for (int i2 = 0; i2 <transaction.getJSONObject(i).getJSONArray("child_recursive").length(); i2++) {
                            //展开收缩 是否展开
                            transaction.getJSONObject(i).getJSONArray("child_recursive")
                                    .getJSONObject(i2).put("updown",0);
                            //复选框  是否全选
                            if (transaction.getJSONObject(i).getJSONArray("child_recursive")
                                    .getJSONObject(i2).getInt("is_show")==1) {
                                transaction.getJSONObject(i).getJSONArray("child_recursive")
                                        .getJSONObject(i2).put("check",1);
                            }else {
                                transaction.getJSONObject(i).getJSONArray("child_recursive")
                                        .getJSONObject(i2).put("check",0);
                            }

                            for (int i3 = 0; i3 < transaction.getJSONObject(i).getJSONArray("child_recursive")
                                    .getJSONObject(i2).getJSONArray("child_recursive").length(); i3++) {
                                //复选框  是否全选
                                if (transaction.getJSONObject(i).getJSONArray("child_recursive")
                                        .getJSONObject(i2).getJSONArray("child_recursive")
                                        .getJSONObject(i3).getInt("is_show")==1) {
                                    transaction.getJSONObject(i).getJSONArray("child_recursive")
                                            .getJSONObject(i2).getJSONArray("child_recursive")
                                            .getJSONObject(i3).put("check",1);
                                }else {
                                    transaction.getJSONObject(i).getJSONArray("child_recursive")
                                            .getJSONObject(i2).getJSONArray("child_recursive")
                                            .getJSONObject(i3).put("check",0);
                                }
                            }
                        }
                        jsonArray.put(transaction.getJSONObject(i));
                    }


                    // Last section, so its rows come after those of the other three.
                    JSONArray myself = data.getJSONObject("myself").getJSONArray("child_recursive");
                    for (int i = 0; i < myself.length(); i++) {
                        //展开收缩 是否展开
                        myself.getJSONObject(i).put("updown",0);
                        //复选框  是否全选
                        if (myself.getJSONObject(i).getInt("is_show")==1) {
                            myself.getJSONObject(i).put("check",1);
                        }else {
                            myself.getJSONObject(i).put("check",0);
                        }
                        for (int i2 = 0; i2 <myself.getJSONObject(i).getJSONArray("child_recursive").length(); i2++) {
                            //展开收缩 是否展开
                            myself.getJSONObject(i).getJSONArray("child_recursive")
                                    .getJSONObject(i2).put("updown",0);
                            //复选框  是否全选
                            if (myself.getJSONObject(i).getJSONArray("child_recursive")
                                    .getJSONObject(i2).getInt("is_show")==1) {
                                myself.getJSONObject(i).getJSONArray("child_recursive")
                                        .getJSONObject(i2).put("check",1);
                            }else {
                                myself.getJSONObject(i).getJSONArray("child_recursive")
                                        .getJSONObject(i2).put("check",0);
                            }

                            for (int i3 = 0; i3 < myself.getJSONObject(i).getJSONArray("child_recursive")
                                    .getJSONObject(i2).getJSONArray("child_recursive").length(); i3++) {
                                //复选框  是否全选
                                if (myself.getJSONObject(i).getJSONArray("child_recursive")
                                        .getJSONObject(i2).getJSONArray("child_recursive")
                                        .getJSONObject(i3).getInt("is_show")==1) {
                                    myself.getJSONObject(i).getJSONArray("child_recursive")
                                            .getJSONObject(i2).getJSONArray("child_recursive")
                                            .getJSONObject(i3).put("check",1);
                                }else {
                                    myself.getJSONObject(i).getJSONArray("child_recursive")
                                            .getJSONObject(i2).getJSONArray("child_recursive")
                                            .getJSONObject(i3).put("check",0);
                                }
                            }
                        }
                        jsonArray.put(myself.getJSONObject(i));
                    }


                    // One refresh after all four sections are merged.
                    mMenuAuthAdapter1.notifyDataSetChanged();
                } else if (code == 0) {
                    // Code 0 shows the server's "msg", 404 is treated as having no network, and
                    // any other code goes to User_Servise.UserCodeMsgToPage.
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroup_SingleChange(JSONObject jsonObject) {
        try {
            // Reply to the save request, filtered by "code_name" in the same way as the load
            // reply.
            if (jsonObject.getString("code_name").equals("Group_SingleChange")){
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    Toast.makeText(this, "角色修改成功", Toast.LENGTH_SHORT).show();
                    // The screen closes only on code 1. On any other code the edits stay in place
                    // and the user can confirm again.
                    finish();
                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

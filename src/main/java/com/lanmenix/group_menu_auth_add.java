/*
 * Builds a role-creation screen: it requests a menu permission tree, shows it as a three-level
 * checklist, and on confirm sends the role name with the ids of every checked node. Top-level
 * nodes from four response sections are flattened into one JSONArray shared with the adapter. Each
 * click listener flips a check or updown flag in that array, cascading checks down or up, then
 * refreshes the adapter. Server replies arrive as EventBus JSONObject events on the main thread
 * and are routed by their code_name.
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

import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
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

public class group_menu_auth_add extends BaseActivity implements View.OnClickListener {
    private TextView bt_queren;
    private RecyclerView mRecyclerView;
    private EditText et_name;
    /**
     * Top-level menu nodes, each a JSONObject with id, title_en, a child_recursive array and local
     * check and updown flags; the same instance is given to the adapter, so every change is made
     * in place and followed by notifyDataSetChanged.
     */
    private JSONArray jsonArray = new JSONArray();
    /**
     * Built in a field initializer with the still-empty jsonArray; rows appear only after
     * onGetMenuAuth appends nodes and notifies it.
     */
    private MenuAuthAdapter1 mMenuAuthAdapter1 = new MenuAuthAdapter1(group_menu_auth_add.this, jsonArray);
    /**
     * Ids of checked nodes, rebuilt from empty on each confirm click and passed to
     * Group_SingleAdd.
     */
    private int[] rules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_menu_auth_add);

        initView();

        // Registering before sending the GetMenuAuth request lets this activity receive its result
        // event; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        setTitle("新建角色");

        // The reply is not returned here; it comes back as a JSONObject event with code_name
        // GetMenuAuth and is handled by onGetMenuAuth.
        Common_Servise.GetMenuAuth(this, "");
    }

    private void initView() {
        et_name = findViewById(R.id.et_name);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        bt_queren = findViewById(R.id.bt_queren);
        bt_queren.setOnClickListener(this);

        mRecyclerView.setAdapter(mMenuAuthAdapter1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Flips the top-level node's updown flag between 1 and 0; a value other than 0 or 1 leaves
        // it unchanged, and a bad position or missing key only prints the JSONException.
        mMenuAuthAdapter1.setOnItemUpDownListener(new MenuAuthAdapter1.OnItemUpDownListener() {
            @Override
            public void onUpDownClick(int position) {
                try {
                    if (jsonArray.getJSONObject(position).getInt("updown") == 1) {
                        UpDownLevel1(position, 0);
                    } else if (jsonArray.getJSONObject(position).getInt("updown") == 0) {
                        UpDownLevel1(position, 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Toggles a top-level check; AllChooseLevel1 then cascades the new value to all its
        // descendants.
        mMenuAuthAdapter1.setOnItemCheckListener(new MenuAuthAdapter1.OnItemCheckListener() {
            @Override
            public void onCheckClick(int position) {
                try {
                    if (jsonArray.getJSONObject(position).getInt("check") == 1) {
                        AllChooseLevel1(position, 0);
                    } else if (jsonArray.getJSONObject(position).getInt("check") == 0) {
                        AllChooseLevel1(position, 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Same updown toggle one level down, addressed by parent position and child index within
        // its child_recursive.
        mMenuAuthAdapter1.setOnItemUpDownLevel2Listener(new MenuAuthAdapter1.OnItemUpDownLevel2Listener() {
            @Override
            public void onUpDownLevel2Click(int position, int childPosition) {
                try {
                    if (jsonArray.getJSONObject(position).getJSONArray("child_recursive").getJSONObject(childPosition).getInt("updown") == 1) {
                        UpDownLevel2(position, childPosition, 0);
                    } else if (jsonArray.getJSONObject(position).getJSONArray("child_recursive").getJSONObject(childPosition).getInt("updown") == 0) {
                        UpDownLevel2(position, childPosition, 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Toggles a second-level check; turning it on also turns on its parent, turning it off
        // leaves the parent as it is.
        mMenuAuthAdapter1.setOnItemCheckLevel2Listener(new MenuAuthAdapter1.OnItemCheckLevel2Listener() {
            @Override
            public void onCheckLevel2Click(int position, int childPosition) {
                try {
                    if (jsonArray.getJSONObject(position).getJSONArray("child_recursive").getJSONObject(childPosition).getInt("check") == 1) {
                        AllChooseLevel2(position, childPosition, 0);
                    } else if (jsonArray.getJSONObject(position).getJSONArray("child_recursive").getJSONObject(childPosition).getInt("check") == 0) {
                        AllChooseLevel2(position, childPosition, 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Grandchild nodes have no updown flag, only a check toggle; turning one on also turns on
        // its parent and grandparent.
        mMenuAuthAdapter1.setOnItemCheckLevel3Listener(new MenuAuthAdapter1.OnItemCheckLevel3Listener() {
            @Override
            public void onCheckLevel3Click(int position, int childPosition, int grandchildPosition) {
                try {
                    if (jsonArray.getJSONObject(position).getJSONArray("child_recursive").getJSONObject(childPosition).getJSONArray("child_recursive").getJSONObject(grandchildPosition).getInt("check") == 1) {
                        AllChooseLevel3(position, childPosition, grandchildPosition, 0);
                    } else if (jsonArray.getJSONObject(position).getJSONArray("child_recursive").getJSONObject(childPosition).getJSONArray("child_recursive").getJSONObject(grandchildPosition).getInt("check") == 0) {
                        AllChooseLevel3(position, childPosition, grandchildPosition, 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets check to isChooseAll on a top-level node and every child and grandchild under it. For
     * example, unchecking a node with two children of three grandchildren each writes 0 to nine
     * flags in total. Every child must have a child_recursive array: a missing one throws
     * JSONException, keeping the flags already written but skipping the adapter refresh.
     */
    private void AllChooseLevel1(int position, int isChooseAll) {
        try {
            jsonArray.getJSONObject(position).put("check", isChooseAll);
            for (int i = 0; i < jsonArray.getJSONObject(position).getJSONArray("child_recursive").length(); i++) {
                jsonArray.getJSONObject(position).getJSONArray("child_recursive").getJSONObject(i).put("check", isChooseAll);
                for (int j = 0; j < jsonArray.getJSONObject(position).getJSONArray("child_recursive").getJSONObject(i).getJSONArray("child_recursive").length(); j++) {
                    jsonArray.getJSONObject(position).getJSONArray("child_recursive").getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).put("check", isChooseAll);
                }
            }
            mMenuAuthAdapter1.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the new updown flag on a top-level node and redraws the whole list.
     */
    private void UpDownLevel1(int position, int updown) {
        try {
            jsonArray.getJSONObject(position).put("updown", updown);
            mMenuAuthAdapter1.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets check on one child and all its grandchildren. When checking, a parent still at 0 is
     * raised to 1 so every checked child has a checked ancestor, which NotNull and the id
     * collection rely on; when unchecking, the parent stays checked even if no other child remains
     * checked.
     */
    private void AllChooseLevel2(int position, int childPosition, int isChooseAll) {
        try {
            if (isChooseAll == 1) {
                if (jsonArray.getJSONObject(position).getInt("check") == 0) {
                    jsonArray.getJSONObject(position).put("check", 1);
                }
            }
            jsonArray.getJSONObject(position).getJSONArray("child_recursive").getJSONObject(childPosition).put("check", isChooseAll);
            for (int i = 0; i < jsonArray.getJSONObject(position).getJSONArray("child_recursive").getJSONObject(childPosition).getJSONArray("child_recursive").length(); i++) {
                jsonArray.getJSONObject(position).getJSONArray("child_recursive").getJSONObject(childPosition).getJSONArray("child_recursive").getJSONObject(i).put("check", isChooseAll);
            }
            mMenuAuthAdapter1.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as UpDownLevel1 but on the child at childPosition inside the top-level node's
     * child_recursive.
     */
    private void UpDownLevel2(int position, int childPosition, int updown) {
        try {
            jsonArray.getJSONObject(position).getJSONArray("child_recursive").getJSONObject(childPosition).put("updown", updown);
            mMenuAuthAdapter1.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets check on a single grandchild, which has no descendants. When checking, its child and
     * top-level ancestors are raised to 1 if they are 0; for example checking grandchild (2,0,3)
     * sets node 2, node 2's child 0 and that grandchild. Unchecking touches only the grandchild.
     */
    private void AllChooseLevel3(int position, int childPosition, int grandchildPosition, int isChooseAll) {
        try {
            if (isChooseAll == 1) {
                if (jsonArray.getJSONObject(position).getInt("check") == 0) {
                    jsonArray.getJSONObject(position).put("check", 1);
                }
                if (jsonArray.getJSONObject(position).getJSONArray("child_recursive").getJSONObject(childPosition).getInt("check") == 0) {
                    jsonArray.getJSONObject(position).getJSONArray("child_recursive").getJSONObject(childPosition).put("check", 1);
                }
            }
            jsonArray.getJSONObject(position).getJSONArray("child_recursive").getJSONObject(childPosition).getJSONArray("child_recursive").getJSONObject(grandchildPosition).put("check", isChooseAll);
            mMenuAuthAdapter1.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * After NotNull passes, the tree is walked and the checked ids are posted; the outcome comes
     * back through onGroup_SingleAdd.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_queren) {
            if (NotNull()) {
                // 收集三级菜单中所有选中项的id
                rules = new int[]{};
                // Walks depth-first so a parent's id precedes those of its children: with top node
                // 5 checked, its child 7 checked and grandchild 9 unchecked, rules becomes {5, 7}.
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (jsonArray.getJSONObject(i).getInt("check") == 1) {
                            // Each match copies the array one element longer; the new last slot
                            // starts at zero and the next line overwrites it.
                            rules = Arrays.copyOf(rules, rules.length + 1);
                            rules[rules.length - 1] = jsonArray.getJSONObject(i).getInt("id");
                        }
                        if (jsonArray.getJSONObject(i).getJSONArray("child_recursive").length() > 0) {
                            for (int j = 0; j < jsonArray.getJSONObject(i).getJSONArray("child_recursive").length(); j++) {
                                if (jsonArray.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getInt("check") == 1) {
                                    rules = Arrays.copyOf(rules, rules.length + 1);
                                    rules[rules.length - 1] = jsonArray.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getInt("id");
                                }
                                if (jsonArray.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getJSONArray("child_recursive").length() > 0) {
                                    for (int k = 0; k < jsonArray.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getJSONArray("child_recursive").length(); k++) {
                                        if (jsonArray.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getJSONArray("child_recursive").getJSONObject(k).getInt("check") == 1) {
                                            rules = Arrays.copyOf(rules, rules.length + 1);
                                            rules[rules.length - 1] = jsonArray.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getJSONArray("child_recursive").getJSONObject(k).getInt("id");
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // On a JSONException the ids gathered so far are still sent below, since the
                    // request is outside this try.
                    e.printStackTrace();
                }

                // The role name is trimmed, matching the emptiness test in NotNull.
                Wode_Servise.Group_SingleAdd(this, et_name.getText().toString().trim(), rules);
            }
        }
    }

    /**
     * Returns true only when the trimmed name is non-empty, some top-level node is checked and the
     * required node described below is checked; each failure shows a toast and returns false, and
     * any JSONException counts as failure.
     */
    private boolean NotNull() {
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            ShowToast("请输入角色名称");
            return false;
        }
        try {
            // Stops at the first checked top-level node and fails only on reaching the last index
            // without one; an empty array skips the loop and passes. Checking any lower node also
            // checks its top-level ancestor, so looking at the top level is enough.
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.getJSONObject(i).getInt("check") == 1) {
                    break;
                } else if (i == jsonArray.length() - 1) {
                    ShowToast("未选择权限");
                    return false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ShowToast("权限验证错误");
            return false;
        }
        // Finds, across all top-level nodes, the path title133 then title61 then title132 by
        // title_en and rejects the form if that leaf is unchecked; the toast calls it the
        // permission to log out. If no such path exists, this check passes.
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.getJSONObject(i).getString("title_en").equals(getString(R.string.title133))) {
                    if (jsonArray.getJSONObject(i).getJSONArray("child_recursive").length() > 0) {
                        for (int j = 0; j < jsonArray.getJSONObject(i).getJSONArray("child_recursive").length(); j++) {
                            if (jsonArray.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getString("title_en").equals(getString(R.string.title61))) {
                                if (jsonArray.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getJSONArray("child_recursive").length() > 0) {
                                    for (int k = 0; k < jsonArray.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getJSONArray("child_recursive").length(); k++) {
                                        if (jsonArray.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getJSONArray("child_recursive").getJSONObject(k).getString("title_en").equals(getString(R.string.title132))) {
                                            // Only a check of exactly 0 fails here; any other
                                            // value passes.
                                            if (jsonArray.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getJSONArray("child_recursive").getJSONObject(k).getInt("check") == 0) {
                                                ShowToast("请赋予该角色退出登录的权限");
                                                return false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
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
        // Unregistering pairs with the register in onCreate; without it the bus would keep
        // delivering events to this finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it writes to the adapter's data and shows toasts. Sets local
     * flags on every node of four sections and appends each top-level node to jsonArray, then
     * refreshes the list once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMenuAuth(JSONObject event) {
        try {
            // Both subscribers receive every JSONObject posted on the bus, so each one acts only
            // on its own code_name; an event without code_name throws and is just printed.
            if (event.getString("code_name").equals("GetMenuAuth")) {
                int code = event.getInt("code");
                // Code 1 is success; 0 carries a server message in msg, 404 shows a no-network
                // toast, and any other code goes to UserCodeMsgToPage.
                if (code == 1) {
                    JSONArray child_recursive;
                    JSONObject data = event.getJSONObject("data");

                    // Each section's top-level nodes start collapsed and unchecked, as do their
                    // children; grandchildren get only a check flag because they have no updown
                    // toggle.
                    child_recursive = data.getJSONObject("index").getJSONArray("child_recursive");
                    for (int i = 0; i < child_recursive.length(); i++) {
                        child_recursive.getJSONObject(i).put("updown", 0);
                        child_recursive.getJSONObject(i).put("check", 0);
                        if (child_recursive.getJSONObject(i).getJSONArray("child_recursive").length() > 0) {
                            for (int j = 0; j < child_recursive.getJSONObject(i).getJSONArray("child_recursive").length(); j++) {
                                child_recursive.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).put("updown", 0);
                                child_recursive.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).put("check", 0);
                                if (child_recursive.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getJSONArray("child_recursive").length() > 0) {
                                    for (int k = 0; k < child_recursive.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getJSONArray("child_recursive").length(); k++) {
                                        child_recursive.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getJSONArray("child_recursive").getJSONObject(k).put("check", 0);
                                    }
                                }
                            }
                        }
                        // jsonArray is never cleared first, so each successful GetMenuAuth event
                        // appends its nodes after any already present.
                        jsonArray.put(child_recursive.getJSONObject(i));
                    }

                    // The customer section gets the same reset as the index section.
                    child_recursive = data.getJSONObject("customer").getJSONArray("child_recursive");
                    for (int i = 0; i < child_recursive.length(); i++) {
                        child_recursive.getJSONObject(i).put("updown", 0);
                        child_recursive.getJSONObject(i).put("check", 0);
                        if (child_recursive.getJSONObject(i).getJSONArray("child_recursive").length() > 0) {
                            for (int j = 0; j < child_recursive.getJSONObject(i).getJSONArray("child_recursive").length(); j++) {
                                child_recursive.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).put("updown", 0);
                                child_recursive.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).put("check", 0);
                                if (child_recursive.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getJSONArray("child_recursive").length() > 0) {
                                    for (int k = 0; k < child_recursive.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getJSONArray("child_recursive").length(); k++) {
                                        child_recursive.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getJSONArray("child_recursive").getJSONObject(k).put("check", 0);
                                    }
                                }
                            }
                        }
                        jsonArray.put(child_recursive.getJSONObject(i));
                    }

                    // Transaction nodes follow, so row order is index, customer, transaction, then
                    // myself.
                    child_recursive = data.getJSONObject("transaction").getJSONArray("child_recursive");
                    for (int i = 0; i < child_recursive.length(); i++) {
                        child_recursive.getJSONObject(i).put("updown", 0);
                        child_recursive.getJSONObject(i).put("check", 0);
                        if (child_recursive.getJSONObject(i).getJSONArray("child_recursive").length() > 0) {
                            for (int j = 0; j < child_recursive.getJSONObject(i).getJSONArray("child_recursive").length(); j++) {
                                child_recursive.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).put("updown", 0);
                                child_recursive.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).put("check", 0);
                                if (child_recursive.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getJSONArray("child_recursive").length() > 0) {
                                    for (int k = 0; k < child_recursive.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getJSONArray("child_recursive").length(); k++) {
                                        child_recursive.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getJSONArray("child_recursive").getJSONObject(k).put("check", 0);
                                    }
                                }
                            }
                        }
                        jsonArray.put(child_recursive.getJSONObject(i));
                    }

                    // In the myself section, nodes whose title_en matches title133, title61 or
                    // title132 at levels one, two and three start checked, pre-checking the path
                    // NotNull requires. A title61 child under a different parent is checked too,
                    // since each level matches on its own title only.
                    child_recursive = data.getJSONObject("myself").getJSONArray("child_recursive");
                    for (int i = 0; i < child_recursive.length(); i++) {
                        child_recursive.getJSONObject(i).put("updown", 0);
                        if (child_recursive.getJSONObject(i).getString("title_en").equals(getString(R.string.title133))) {
                            child_recursive.getJSONObject(i).put("check", 1);//默认选中
                        } else {
                            child_recursive.getJSONObject(i).put("check", 0);
                        }

                        if (child_recursive.getJSONObject(i).getJSONArray("child_recursive").length() > 0) {
                            for (int j = 0; j < child_recursive.getJSONObject(i).getJSONArray("child_recursive").length(); j++) {
                                child_recursive.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).put("updown", 0);
                                if (child_recursive.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getString("title_en").equals(getString(R.string.title61))) {
                                    child_recursive.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).put("check", 1);
                                } else {
                                    child_recursive.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).put("check", 0);
                                }

                                if (child_recursive.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getJSONArray("child_recursive").length() > 0) {
                                    for (int k = 0; k < child_recursive.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getJSONArray("child_recursive").length(); k++) {
                                        if (child_recursive.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getJSONArray("child_recursive").getJSONObject(k).getString("title_en").equals(getString(R.string.title132))) {
                                            child_recursive.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getJSONArray("child_recursive").getJSONObject(k).put("check", 1);
                                        } else {
                                            child_recursive.getJSONObject(i).getJSONArray("child_recursive").getJSONObject(j).getJSONArray("child_recursive").getJSONObject(k).put("check", 0);
                                        }
                                    }
                                }
                            }
                        }
                        jsonArray.put(child_recursive.getJSONObject(i));
                    }
                    // One refresh after all four sections; a JSONException in any section skips
                    // it, leaving earlier sections appended but the adapter not notified.
                    mMenuAuthAdapter1.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(this, event.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    // Codes other than 1, 0 and 404 are passed to UserCodeMsgToPage along with
                    // this activity.
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the reply to the Group_SingleAdd request sent from onClick; on success the activity
     * closes, otherwise it stays open with the current selections.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroup_SingleAdd(JSONObject event) {
        try {
            if (event.getString("code_name").equals("Group_SingleAdd")) {
                int code = event.getInt("code");
                if (code == 1) {
                    Toast.makeText(this, "创建角色成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code == 0) {
                    Toast.makeText(this, event.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

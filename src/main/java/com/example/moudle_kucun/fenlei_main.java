/*
 * Shows the two-level category tree and lets the user create, rename and delete categories through
 * Kucun_Servise requests. onCreate registers with EventBus, reads the Token, wires the list and
 * title-bar callbacks, then requests the category list. Each reply arrives as a JSONObject on the
 * main thread, and every subscriber here receives every such object, acting only when its
 * code_name matches. On success, the create, edit and delete replies clear mFenLeiBeanList and
 * request the list again, and oncategory_list appends the parsed rows and refreshes
 * mFenLeiMainListAdapter. Registration in onCreate is paired with unregistration in onDestroy.
 */
package com.example.moudle_kucun;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.lib_database.KuCun.FenLeiBean;
import com.example.moudle_kucun.FenLeiAdapter.FenLeiCreatChildAdapter;
import com.example.moudle_kucun.FenLeiAdapter.FenLeiMainListAdapter;
import com.example.moudle_kucun.FenLeiAdapter.FenLeiMainListRecycleView;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_icon.Dialog.InputTextDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 类别主页面
 */
public class fenlei_main extends BaseActivity {

    private String fatherName;//一级类别名称
    /**
     * Names typed in the create-second-level dialog; replaced by an empty array each time that
     * dialog opens and grown by one empty slot per add click, so it always holds exactly the rows
     * shown in the dialog.
     */
    private String[] ChildList;//创建二级类别集合
    private List<FenLeiBean> mFenLeiBeanList = new ArrayList<>();//一级类别列表
    /**
     * Built once over mFenLeiBeanList, so every refresh in this page changes that same list in
     * place and then calls notifyDataSetChanged rather than handing the adapter a new list.
     */
    private FenLeiMainListAdapter mFenLeiMainListAdapter = new FenLeiMainListAdapter(this,mFenLeiBeanList);//一级类别列表适配器
    private FenLeiMainListRecycleView mFenLeiMainListRecycleView;//一级类别列表
    /**
     * Read from the "data" preferences in onCreate and passed to every create, edit and delete
     * call; it is null when no Token has been stored.
     */
    private String Token;//请求参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fenlei_main);
        // Registered before the first category_list request below, so that request's reply can
        // reach oncategory_list.
        EventBus.getDefault().register(this);
        SharedPreferences mysp = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = mysp.getString("Token",null);//请求参数
        initView();
        // Sets the title and the right-hand "添加类别" button before the list loads.
        CreatCategory();
        Kucun_Servise.category_list(this);
    }
    /**
     * @Description: 初始化view
     */
    private void initView(){
        //一级类别列表
        mFenLeiMainListRecycleView = findViewById(R.id.mFenLeiMainListRecycleView);
        mFenLeiMainListRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mFenLeiMainListRecycleView.setAdapter(mFenLeiMainListAdapter);
        //列表项点击
        mFenLeiMainListRecycleView.setOnListItemClickListener(new FenLeiMainListRecycleView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int position) {

            }
        });
        //列表项添加二级点击
        mFenLeiMainListRecycleView.setOnItemAddListener(new FenLeiMainListRecycleView.OnItemAddListener() {
            @Override
            public void onAddClick(int position) {
                // Captured when the dialog opens, so the confirm handler sends the id of the row
                // whose add button was tapped even though it runs later.
                int FatherId= mFenLeiBeanList.get(position).id;
                final Dialog mDialogChildCreat = new Dialog(fenlei_main.this, R.style.ActionSheetDialogStyle);
                View mView = LayoutInflater.from(fenlei_main.this).inflate(R.layout.dialog_fenlei_child_creat, null);
                TextView tvFather = mView.findViewById(R.id.tv_father);
                TextView tvConfirm = mView.findViewById(R.id.tv_confirm);
                RelativeLayout layoutAddChild = mView.findViewById(R.id.layout_addChild);
                tvFather.setText(mFenLeiBeanList.get(position).name);
                // Reset for each dialog so names from an earlier dialog are not carried over; the
                // first adapter therefore starts with zero rows.
                ChildList = new String[]{};
                RecyclerView mRecyclerView = mView.findViewById(R.id.mRecyclerView);
                FenLeiCreatChildAdapter mFenLeiCreatChildAdapter = new FenLeiCreatChildAdapter(fenlei_main.this, ChildList);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(fenlei_main.this));
                mRecyclerView.setAdapter(mFenLeiCreatChildAdapter);
                mDialogChildCreat.setContentView(mView);
                // The following settings dock the dialog at the bottom of the screen, at full
                // screen width, with no decor padding and no horizontal margin.
                Window dialogWindow = mDialogChildCreat.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.horizontalMargin = 0f;
                dialogWindow.setAttributes(lp);
                dialogWindow.getDecorView().setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
                dialogWindow.setAttributes(lp);
                mDialogChildCreat.show();
                layoutAddChild.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Grows the array by one slot, e.g. length 2 becomes 3 with ChildList[2]
                        // set to "". Because Arrays.copyOf returns a new array object, a new
                        // adapter is built over it and bound in place of the old one.
                        ChildList = Arrays.copyOf(ChildList, ChildList.length + 1);
                        ChildList[ChildList.length - 1] = "";
                        FenLeiCreatChildAdapter mFenLeiCreatChildAdapter = new FenLeiCreatChildAdapter(fenlei_main.this, ChildList);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(fenlei_main.this));
                        mRecyclerView.setAdapter(mFenLeiCreatChildAdapter);
                        // Writes each row's reported text back into ChildList at that row's index;
                        // the confirm handler reads only ChildList, not the views.
                        mFenLeiCreatChildAdapter.setOnItemChildListener(new FenLeiCreatChildAdapter.OnItemChildListener() {
                            @Override
                            public void onChildClick(int ChildPosition, String str) {
                                ChildList[ChildPosition] = str;
                            }
                        });
                    }
                });
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // An empty array gets a toast and nothing is sent. Otherwise the loop
                        // stops at the first empty slot and reports its 1-based index, e.g. index
                        // 1 empty gives "第2项为空"; only reaching the last index without a break
                        // joins and submits.
                        if(ChildList.length == 0){
                            ShowToast("请添加二级类别");
                        }else{
                            for(int i = 0; i < ChildList.length; i++){
                                if(TextUtils.isEmpty(ChildList[i])){
                                    ShowToast("第" + (i + 1) + "项为空");
                                    break;
                                } else if(i == ChildList.length - 1){
                                    //所有项都已填写，倒序拼接为逗号分隔的名称串
                                    String names = ChildList[0];
                                    // Each later name is put in front of the string built so far,
                                    // so {"a","b","c"} becomes "c,b,a"; with a single name the
                                    // string is just that name.
                                    for(int j = 1; j < ChildList.length; j++){
                                        names = ChildList[j] + "," + names;
                                    }
                                    // All names go in one create call under FatherId. The dialog
                                    // closes without waiting for the reply, which oncategory_creat
                                    // handles by reloading the list.
                                    Kucun_Servise.category_creat(fenlei_main.this,FatherId,names,0,Token);
                                    mDialogChildCreat.dismiss();
                                }
                            }
                        }

                    }
                });
            }
        });
        //列表项删除一级
        mFenLeiMainListRecycleView.setOnItemDeleteListener(new FenLeiMainListRecycleView.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                // A first-level category is sent for deletion only when its child list is empty;
                // if any child exists, a toast is shown and no request is made.
                if(mFenLeiBeanList.get(position).getChild().size()>0){
                    ShowToast("该类别下仍有类别,不可删除");
                }else if(mFenLeiBeanList.get(position).getChild().size()==0){
                    Kucun_Servise.category_delete(fenlei_main.this,mFenLeiBeanList.get(position).id,Token);
                }
            }
        });
        //列表项编辑一级
        mFenLeiMainListRecycleView.setOnItemEditListener(new FenLeiMainListRecycleView.OnItemEditListener() {
            @Override
            public void onEditClick(int position) {
                InputTextDialog dialog = new InputTextDialog(fenlei_main.this, R.style.CommonDialog);
                dialog.setTitle("编辑一级类别");
                dialog.setMessage("请输入一级类别名称");
                dialog.setHint("请输入一级类别名称");
                dialog.setText(mFenLeiBeanList.get(position).name);
                dialog.setCancel("取消", new InputTextDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirm("确认", new InputTextDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String text, Dialog dialog) {
                        // Text equal to the current name is rejected with a toast and the dialog
                        // stays open; any other text is sent and the dialog closes.
                        if(text.equals(mFenLeiBeanList.get(position).name)){
                            ShowToast("编辑内容与原内容重复");
                        }else{
                            // Passes 0 as the second argument where the second-level edit passes
                            // the parent's id, and passes the row's own id as the target id.
                            Kucun_Servise.category_edit(fenlei_main.this,0,text,0,mFenLeiBeanList.get(position).id,Token);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            }
        });
        //列表项二级集合点击
        mFenLeiMainListAdapter.setOnItemShowSecondListener(new FenLeiMainListAdapter.OnItemShowSecondListener() {
            @Override
            public void onShowSecondClick(int position, int showSecond) {
                // Stores the expanded state on the bean itself so the full refresh that follows
                // redraws the row with it.
                mFenLeiBeanList.get(position).showSecond = showSecond;
                mFenLeiMainListAdapter.notifyDataSetChanged();
            }
        });
        //列表项删除二级
        mFenLeiMainListAdapter.setOnItemDeleteSecondListener(new FenLeiMainListAdapter.OnItemDeleteSecondListener() {
            @Override
            public void onDeleteSecondClick(int GroupPosition, int childPosition) {
                // Unlike first-level deletion, no child check is made here; the request uses the
                // second-level item's own id, found through both positions.
                Kucun_Servise.category_delete(fenlei_main.this,mFenLeiBeanList.get(GroupPosition).getChild().get(childPosition).id,Token);
            }
        });
        //列表项编辑二级
        mFenLeiMainListAdapter.setOnItemEditSecondListener(new FenLeiMainListAdapter.OnItemEditSecondListener() {
            @Override
            public void onEditSecondClick(int GroupPosition, int childPosition) {
                InputTextDialog dialog = new InputTextDialog(fenlei_main.this, R.style.CommonDialog);
                dialog.setTitle("编辑二级类别");
                dialog.setMessage("请输入二级类别名称");
                dialog.setHint("请输入二级类别名称");
                // Prefills the dialog with the current second-level name, located by group
                // position and then child position.
                dialog.setText(mFenLeiBeanList.get(GroupPosition).child.get(childPosition).name);
                dialog.setCancel("取消", new InputTextDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirm("确认", new InputTextDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String text, Dialog dialog) {
                        if(text.equals(mFenLeiBeanList.get(GroupPosition).child.get(childPosition).name)){
                            ShowToast("编辑内容与原内容重复");
                        }else{
                            // Sends the parent's id, the new text and the second-level item's id;
                            // the reply is handled by oncategory_edit.
                            Kucun_Servise.category_edit(fenlei_main.this,mFenLeiBeanList.get(GroupPosition).id,text,0,mFenLeiBeanList.get(GroupPosition).getChild().get(childPosition).id,Token);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            }
        });
    }
    /**
     * @Description: 设置标题栏及创建一级类别按钮
     */
    private void  CreatCategory(){
        //标题栏左右的名字
        setTitle("类别");
        // Shows the right-hand title-bar button whose clicks go to the listener set below.
        isShowRightView("添加类别",true);
        //右边按钮点击事件
        setOnElseClickListener(new BaseActivity.OnElseClickListener() {
            @Override
            public void onElseClick() {
                // The create dialog opens only when GetOperatingAuth returns 1 for the
                // R.string.title86 string; any other value leaves the tap without effect.
                if(Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title86))==1){
                    InputTextDialog dialog = new InputTextDialog(fenlei_main.this,R.style.CommonDialog);
                    dialog.setTitle("创建一级类别");
                    dialog.setMessage("请输入一级类别名称");
                    dialog.setHint("请输入一级类别名称");
                    dialog.setCancel("取消", new InputTextDialog.OnCancelListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setConfirm("确认", new InputTextDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(String text, Dialog dialog) {
                            // Passes 0 where the second-level create passes FatherId; the dialog
                            // closes right away and the reply goes to oncategory_creat.
                            Kucun_Servise.category_creat(fenlei_main.this,0,text,0,Token);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters to match the registration in onCreate, so no further replies are delivered
        // to this destroyed page.
        EventBus.getDefault().unregister(this);

    }
    /**
     * @Description: 类别列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oncategory_list(JSONObject jsonObject) {
        try {
            // Every posted JSONObject reaches all four subscribers, so each one ignores objects
            // whose code_name is not its own request name.
            String code_name = jsonObject.getString("code_name");
            if (code_name.equals("category_list")) {
                int code = jsonObject.getInt("code");
                // Code 1 is success, 0 shows the server's msg, 404 shows a network toast, and any
                // other code is handed to User_Servise.UserCodeMsgToPage.
                if (code == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Appends to mFenLeiBeanList without clearing it; the other handlers clear the
                    // list before asking for a reload, otherwise rows would be duplicated.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        FenLeiBean mFenLeiBean=new FenLeiBean();
                        JSONObject FirstObj = jsonArray.getJSONObject(i);
                        mFenLeiBean.setId(FirstObj.getInt("id"));
                        mFenLeiBean.setPid(FirstObj.getInt("pid"));
                        mFenLeiBean.setName(FirstObj.getString("name"));
                        // Selection and expansion flags are set to 0 on each load, so after any
                        // reload every row appears collapsed.
                        mFenLeiBean.setAllchoose(0);
                        mFenLeiBean.setShowSecond(0);
                        List<FenLeiBean.ChildBean> mChildBeanList=new ArrayList<>();
                        JSONArray childArray = FirstObj.getJSONArray("child");
                        for(int j = 0;j < childArray.length();j++){
                            FenLeiBean.ChildBean mChildBean=new FenLeiBean.ChildBean();
                            JSONObject ChildObj = childArray.getJSONObject(j);
                            mChildBean.setId(ChildObj.getInt("id"));
                            mChildBean.setPid(ChildObj.getInt("pid"));
                            mChildBean.setChoose(0);
                            // The third level is not turned into beans; its JSON text is parsed as
                            // a generic array with fastjson.
                            mChildBean.setChild(JSON.parseArray(ChildObj.get("child").toString()));
                            mChildBean.setName(ChildObj.getString("name"));
                            mChildBeanList.add(mChildBean);
                        }
                        mFenLeiBean.setChild(mChildBeanList);
                        mFenLeiBeanList.add(mFenLeiBean);
                    }
                    mFenLeiMainListAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            // A missing key or wrong value type ends processing at that point; the exception is
            // only printed.
            e.printStackTrace();
        }
    }
    /**
     *@Description：创建类别
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oncategory_creat(JSONObject jsonObject) {
        try {
            String code_name = jsonObject.getString("code_name");
            if (code_name.equals("category_creat")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    ShowToast("创建类别成功");
                    // Cleared and redrawn before the reload because oncategory_list appends to
                    // whatever the list already holds.
                    mFenLeiBeanList.clear();
                    mFenLeiMainListAdapter.notifyDataSetChanged();
                    Kucun_Servise.category_list(this);
                } else if (code == 0) {
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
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
    /**
     *@Description：删除类别
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oncategory_delete(JSONObject jsonObject) {
        try {
            String code_name = jsonObject.getString("code_name");
            if (code_name.equals("category_delete")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    ShowToast("删除类别成功");
                    // Same reload sequence as after a create: clear, redraw empty, then request
                    // the list.
                    mFenLeiBeanList.clear();
                    mFenLeiMainListAdapter.notifyDataSetChanged();
                    Kucun_Servise.category_list(this);
                } else if (code == 0) {
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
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
    /**
     *@Description：编辑类别
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oncategory_edit(JSONObject jsonObject) {
        try {
            String code_name = jsonObject.getString("code_name");
            if (code_name.equals("category_edit")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    ShowToast("编辑类别成功");
                    // Same reload sequence again, so a renamed category appears in the refreshed
                    // list.
                    mFenLeiBeanList.clear();
                    mFenLeiMainListAdapter.notifyDataSetChanged();
                    Kucun_Servise.category_list(this);
                } else if (code == 0) {
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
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

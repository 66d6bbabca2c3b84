/*
 * Lists the member levels of the category in cate and lets the user mark each level as fully or
 * partly chosen, keeping the choice in the LitePal database. onCreate registers on EventBus,
 * injects cate and sends the level query; the reply reaches onKehu_Guanli_ChaXun_Huiyuan_Dengji,
 * which fills list_level and sets each level's flags from stored rows. A stored
 * CustomerLevelDataBase row with the level's level_id marks a full choice, while CustomerBean rows
 * with that level_id mark a partial one made on /customer/choose/customer. onRestart empties the
 * list and queries again, so flags changed in that picker show on return.
 */
package com.example.lib_customer.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.lib_customer.R;
import com.example.lib_customer.adpter.CustomerChooseLevel;
import com.example.lib_customer.database.CustomerBean;
import com.example.lib_customer.database.CustomerLevelDataBase;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_kehu.Kehu_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

@Route(path = "/customer/choose/level")
public class customer_chooseLevel extends BaseActivity {

    private SwipeRecyclerView mSwipeRecyclerView;

    /**
     * Shared with mCustomerChooseLevel, which is built from it on the next line; the code edits
     * this list in place and then calls notifyDataSetChanged.
     */
    private ArrayList<CustomerLevelDataBase> list_level = new ArrayList<>();
    private CustomerChooseLevel mCustomerChooseLevel = new CustomerChooseLevel(this,list_level);
    /**
     * Filled by inject() from the "cate" extra and stays 0 when the extra is absent; it is sent
     * with every level query and every picker launch.
     */
    @Autowired(name = "cate")
    int cate;
    @Autowired(name = "WhereCome")
    String WhereCome;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_choose_level);
        // Registered before the query is sent so the reply has a subscriber; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        //ARouter注入
        ARouter.getInstance().inject(this);
        //设置标题
        setTitle("等级选择");
        //初始化
        initView();
        //查询
        Kehu_Servise.Kehu_Guanli_ChaXun_Huiyuan_Dengji(this,cate);
        //获得数据库
        Connector.getDatabase();
    }

    private void initView() {
        mSwipeRecyclerView = (SwipeRecyclerView)findViewById(R.id.mSwipeRecyclerView);
        mSwipeRecyclerView.setAdapter(mCustomerChooseLevel);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCustomerChooseLevel.setOnItemAllChooseListener(new CustomerChooseLevel.OnItemAllChooseListener() {
            @Override
            public void onAllChoose(int position) {
                // Toggles full choice. Unchecking deletes the stored level row and calls
                // clearSavedState so a later save() inserts the row again; checking saves this
                // level as a row.
                if(list_level.get(position).getAll_choose() == 1){
                    list_level.get(position).setAll_choose(0);
                    LitePal.deleteAll(CustomerLevelDataBase.class,"level_id = ?",String.valueOf(list_level.get(position).getLevel_id()));
                    list_level.get(position).clearSavedState();
                }else{
                    list_level.get(position).setAll_choose(1);
                    list_level.get(position).save();
                }
                //删除之前的
                LitePal.deleteAll(CustomerBean.class,"level_id = ?",String.valueOf(list_level.get(position).getLevel_id()));
                // The delete above and this reset run whichever way the flag turned, so a level
                // toggled here ends with no partial choice and the two flags are never both 1.
                list_level.get(position).setPart_choose(0);

                mCustomerChooseLevel.notifyDataSetChanged();
            }
        });
        mCustomerChooseLevel.setOnItemPartChooseListener(new CustomerChooseLevel.OnItemPartChooseListener() {
            @Override
            public void onPartChoose(int position) {
                // Unchecking removes the picked customers. Checking drops a full choice of this
                // level and opens the customer picker for it; the flag becomes 1 only after
                // onRestart reloads and finds CustomerBean rows.
                if(list_level.get(position).getPart_choose() == 1){
                    list_level.get(position).setPart_choose(0);
                    LitePal.deleteAll(CustomerBean.class,"level_id = ?",String.valueOf(list_level.get(position).getLevel_id()));
                }else {
                    // The full choice is dropped before the picker opens; clearSavedState lets a
                    // later save() on this object insert a new row.
                    LitePal.deleteAll(CustomerLevelDataBase.class,"level_id = ?",String.valueOf(list_level.get(position).getLevel_id()));
                    list_level.get(position).clearSavedState();
                    //部分选择
                    ARouter.getInstance()
                            .build("/customer/choose/customer")
                            .withInt("cate", cate)
                            .withInt("level_id", list_level.get(position).getLevel_id())
                            .navigation();
                }
                //取消全选
                list_level.get(position).setAll_choose(0);
                mCustomerChooseLevel.notifyDataSetChanged();
            }

        });
        // Reopens the customer picker only for a level whose part_choose is 1; for other levels
        // the tap does nothing.
        mCustomerChooseLevel.setOnItemShowCheckListener(new CustomerChooseLevel.OnItemShowCheckListener() {
            @Override
            public void onShowCheck(int position) {
                if(list_level.get(position).getPart_choose() == 1){
                    ARouter.getInstance()
                            .build("/customer/choose/customer")
                            .withInt("cate", cate)
                            .withInt("level_id", list_level.get(position).getLevel_id())
                            .navigation();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        // The list is emptied and the adapter told before the query because the reply appends to
        // list_level; without the clear, each return would repeat every level.
        super.onRestart();
        list_level.clear();
        mCustomerChooseLevel.notifyDataSetChanged();
        //查询
        Kehu_Servise.Kehu_Guanli_ChaXun_Huiyuan_Dengji(this,cate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Guanli_ChaXun_Huiyuan_Dengji(JSONObject object){
        try {
            if(object.getString("code_name").equals("Kehu_Guanli_ChaXun_Huiyuan_Dengji")){
                int code = object.getInt("code");
                if(code == 1){
                    JSONArray data = object.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        CustomerLevelDataBase levelDataBase = new CustomerLevelDataBase();
                        JSONObject object1 = data.getJSONObject(i);

                        levelDataBase.setLevel_id(object1.getInt("id"));
                        levelDataBase.setName(object1.getString("name"));
                        levelDataBase.setNum_count(object1.getInt("num_count"));
                        // Full choice wins. For level id 7 with a CustomerLevelDataBase row the
                        // flags are all 1, part 0, even if CustomerBean rows for 7 exist; with
                        // only CustomerBean rows they are 0 and 1; with neither, both are 0.
                        if(LitePal.where("level_id = ?",String.valueOf(object1.getInt("id"))).find(CustomerLevelDataBase.class).size()>0){
                            levelDataBase.setAll_choose(1);
                            levelDataBase.setPart_choose(0);
                        }else if(LitePal.where("level_id = ?",String.valueOf(object1.getInt("id"))).find(CustomerBean.class).size()>0){
                            levelDataBase.setAll_choose(0);
                            levelDataBase.setPart_choose(1);
                        }else {
                            levelDataBase.setAll_choose(0);
                            levelDataBase.setPart_choose(0);
                        }
                        list_level.add(levelDataBase);
                    }
                    mCustomerChooseLevel.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(customer_chooseLevel.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(customer_chooseLevel.this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Card-picker screen titled "更换银行卡". It asks for page 1 of the user's cards with 100 as the size
 * argument, converts each returned card into a map and shows the list through BankChooseAdapter.
 * Each successful list reply also sends a bank-list request, whose handler here only reports
 * failures. onClick does nothing, and no item listener is set in the code shown.
 */
package com.lanmenix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.lanmenix.CaiWuAdapter.BankChooseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class wode_caiwu_withdraw_bankcard_choosebank extends BaseActivity  implements  View.OnClickListener {


    private RecyclerView recyclerView;
    /**
     * The adapter holds this same list object. Clearing and refilling it, then calling
     * notifyDataSetChanged, is how the rows are updated.
     */
    private ArrayList<HashMap<String,Object>> list = new ArrayList<>();
    private BankChooseAdapter mBankChooseAdapter = new BankChooseAdapter(this,list);

    private String Token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_caiwu_withdraw_bankcard_choosebank);
        EventBus.getDefault().register(this);
        setTitle("更换银行卡");
        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = sharedPreferences.getString("Token",null);

        // Fetches a single page with up to 100 entries. No load-more exists here, so any cards
        // beyond that page are never shown.
        Wode_Servise.FinancialManagement_BankCard_List(this,1,100,Token);

        initView();
    }

    private void initView() {
        recyclerView=findViewById(R.id.recyclerView);
        recyclerView.setAdapter(mBankChooseAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    public void onClick(View view) {
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //FinancialManagement_BankCard_List

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinancialManagement_BankCard_List(JSONObject jsonObject){
        try {
            String code_name = jsonObject.getString("code_name");
            if (code_name.equals("FinancialManagement_BankCard_List")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    // Sent on every successful card-list reply. Its result is not used to change
                    // this screen.
                    Wode_Servise.FinancialManagement_Bank_List(this,Token);
                    JSONArray data = jsonObject.getJSONArray("data");
                    // Clears the list before adding rows, so a repeated reply replaces the rows
                    // instead of appending duplicates.
                    list.clear();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        HashMap<String,Object> map = new HashMap<>();
                        // Each row keeps only bank_num, the nested bank name and logo. Unlike the
                        // paged card screen, it stores no "id" key.
                        map.put("bank_num", item.getString("bank_num"));
                        map.put("bank_name", item.getJSONObject("bank").getString("name"));
                        map.put("bank_logo", item.getString("logo"));
                        list.add(map);
                    }
                    mBankChooseAdapter.notifyDataSetChanged();

                } else if (code == 0) {
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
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

    //Bank_List

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinancialManagement_Bank_List(JSONObject jsonObject){
        try {
            String code_name = jsonObject.getString("code_name");
            if (code_name.equals("FinancialManagement_Bank_List")) {
                int code = jsonObject.getInt("code");
                // A success code needs no handling here, so only the failure codes are reported.
                if (code != 1) {
                    if (code == 0) {
                        String msg = jsonObject.getString("msg");
                        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
                    } else if (code == 404) {
                        Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                    } else {
                        User_Servise.UserCodeMsgToPage(this, code, this);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}

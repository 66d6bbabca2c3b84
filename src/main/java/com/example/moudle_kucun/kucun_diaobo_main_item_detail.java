/*
 * Loads one transfer by id and shows it, then lets the user act on it. In onCreate, ARouter fills
 * id_transfer, the Token is read from the "data" preferences, and a details request is sent
 * through Kucun_Servise. Replies come back as EventBus JSONObject events on the main thread. All
 * three subscriber methods take JSONObject, so every reply reaches each of them, and each one acts
 * only when "code_name" matches its own request. Replies share the same code handling: 1 success,
 * 0 server message, 404 no network, any other code passed to User_Servise. A successful operation
 * or reapply sends the details request again. That second response redraws the status and the
 * visible buttons.
 */
package com.example.moudle_kucun;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_kucun.diaobo_adapter_recycleview.DiaoBoItemGoodsListAdapter;
import com.example.moudle_kucun.diaobo_adapter_recycleview.DiaoBoItemLogListAdapter;
import com.example.moudle_kucun.tools.DataUtils;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_icon.Dialog.InputTextDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调拨单详情：单号、状态、调出与调入门店、申请人和时间，调拨的商品和操作记录。
 * 按状态给出操作：申请中(0)可拒绝(10，需填写原因)或同意(20)，调拨中(20)可确认完成(30)，
 * 已拒绝(10)可重新申请；已完成(30)没有操作。操作成功后重新读取详情。
 */
@Route(path = "/kucun/diaobo/main/item/detail")
public class kucun_diaobo_main_item_detail extends BaseActivity implements View.OnClickListener {

    private TextView tv_sn, tv_copy, tv_status, tv_storeOutName, tv_storeInName, tv_user, tv_created_at, tv_reason;
    private RecyclerView rv_goods, rv_log;
    private Button bt_refuse, bt_agree, bt_finish, bt_reapply;

    private ArrayList<HashMap<String, Object>> list_goods = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> list_log = new ArrayList<>();
    /**
     * The adapters keep these two lists by reference. Refreshing the view means clearing and
     * refilling the lists, then calling notifyDataSetChanged.
     */
    private DiaoBoItemGoodsListAdapter mGoodsListAdapter = new DiaoBoItemGoodsListAdapter(this, list_goods);
    private DiaoBoItemLogListAdapter mLogListAdapter = new DiaoBoItemLogListAdapter(this, list_log);

    /**
     * Filled from the route's extras by ARouter.inject; until then it is 0.
     */
    @Autowired
    int id_transfer;//调拨单id
    private String Token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_diaobo_main_item_detail);
        setTitle("调拨详情");
        initView();
        EventBus.getDefault().register(this);
        // inject runs before the details request below, which needs id_transfer. The subscriber is
        // registered before that request is sent, so its reply has a receiver.
        ARouter.getInstance().inject(this);
        SharedPreferences sp = getSharedPreferences("data", Context.MODE_PRIVATE);
        // A missing Token gives null, which is passed on as is to every request.
        Token = sp.getString("Token", null);
        Kucun_Servise.DiaoBo_Item_Details(this, id_transfer, Token);
    }

    private void initView() {
        tv_sn = findViewById(R.id.tv_sn);
        tv_copy = findViewById(R.id.tv_copy);
        tv_status = findViewById(R.id.tv_status);
        tv_storeOutName = findViewById(R.id.tv_storeOutName);
        tv_storeInName = findViewById(R.id.tv_storeInName);
        tv_user = findViewById(R.id.tv_user);
        tv_created_at = findViewById(R.id.tv_created_at);
        tv_reason = findViewById(R.id.tv_reason);
        rv_goods = findViewById(R.id.rv_goods);
        rv_log = findViewById(R.id.rv_log);
        bt_refuse = findViewById(R.id.bt_refuse);
        bt_agree = findViewById(R.id.bt_agree);
        bt_finish = findViewById(R.id.bt_finish);
        bt_reapply = findViewById(R.id.bt_reapply);

        rv_goods.setLayoutManager(new LinearLayoutManager(this));
        rv_goods.setAdapter(mGoodsListAdapter);
        rv_log.setLayoutManager(new LinearLayoutManager(this));
        rv_log.setAdapter(mLogListAdapter);

        tv_copy.setOnClickListener(this);
        bt_refuse.setOnClickListener(this);
        bt_agree.setOnClickListener(this);
        bt_finish.setOnClickListener(this);
        bt_reapply.setOnClickListener(this);
        // -1 matches no status, so all four buttons stay hidden until the first details reply
        // arrives.
        ShowOperating(-1);
    }

    /**
     * Shows only the operations that the status allows; -1 (not loaded yet) shows none.
     */
    private void ShowOperating(int status) {
        // Each button matches one status. For example, status 20 shows only bt_finish; 30 or any
        // unknown value hides all four.
        bt_refuse.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        bt_agree.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        bt_finish.setVisibility(status == 20 ? View.VISIBLE : View.GONE);
        bt_reapply.setVisibility(status == 10 ? View.VISIBLE : View.GONE);
    }

    /**
     * Codes outside 0, 10, 20 and 30 show an empty status text.
     */
    private String StatusName(int status) {
        if (status == 0) {
            return "申请中";
        } else if (status == 10) {
            return "已拒绝";
        } else if (status == 20) {
            return "调拨中";
        } else if (status == 30) {
            return "已完成";
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_copy) {
            //复制调拨单号
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the trimmed text on screen, so the number copied is the one from the last
            // details reply.
            cm.setText(tv_sn.getText().toString().trim());
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.bt_refuse) {
            //拒绝需要填写原因
            InputTextDialog dialog = new InputTextDialog(this, R.style.CommonDialog);
            dialog.setTitle("拒绝调拨");
            dialog.setMessage("请输入拒绝原因");
            dialog.setHint("请输入拒绝原因");
            dialog.setCancel("取消", new InputTextDialog.OnCancelListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            dialog.setConfirm("确认", new InputTextDialog.OnConfirmListener() {
                @Override
                public void onConfirm(String text, Dialog dialog) {
                    // On empty input the dialog stays open and nothing is sent.
                    if (text.isEmpty()) {
                        ShowToast("请输入拒绝原因");
                    } else {
                        // The activity is named explicitly because this is inside the listener.
                        // Status 10 is the refuse operation, and the typed text is sent as the
                        // reason.
                        Kucun_Servise.DiaoBo_Item_Operating(kucun_diaobo_main_item_detail.this, id_transfer, 10, text, Token);
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        } else if (v.getId() == R.id.bt_agree) {
            // Agree (20) and finish (30) send no reason, so the text argument is empty.
            Kucun_Servise.DiaoBo_Item_Operating(this, id_transfer, 20, "", Token);
        } else if (v.getId() == R.id.bt_finish) {
            Kucun_Servise.DiaoBo_Item_Operating(this, id_transfer, 30, "", Token);
        } else if (v.getId() == R.id.bt_reapply) {
            // Reapply has its own request and its own reply handler, onDiaoBo_Item_ReApply.
            Kucun_Servise.DiaoBo_Item_ReApply(this, id_transfer, Token);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register in onCreate. After that, no reply can reach a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    //调拨详情
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDiaoBo_Item_Details(JSONObject jsonObject) {
        try {
            // This check ignores replies that belong to the other two subscriber methods.
            if (jsonObject.getString("code_name").equals("DiaoBo_Item_Details")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The status is read first because it drives both the status text and the
                    // buttons.
                    int status = data.getInt("status");
                    tv_sn.setText(data.getString("sn"));
                    tv_status.setText(StatusName(status));
                    tv_storeOutName.setText(data.getString("storeOutName"));
                    tv_storeInName.setText(data.getString("storeInName"));
                    tv_user.setText(data.getString("user"));
                    // created_at is read as an int and handed to DataUtils.timedate as its decimal
                    // string.
                    tv_created_at.setText(DataUtils.timedate(String.valueOf(data.getInt("created_at"))));
                    // The reason shown comes from the transfer's "content" field.
                    tv_reason.setText(data.getString("content"));
                    ShowOperating(status);

                    // The list is cleared first, so a reload replaces the rows instead of adding
                    // to them.
                    list_goods.clear();
                    JSONArray goods = data.getJSONArray("goods");
                    for (int i = 0; i < goods.length(); i++) {
                        JSONObject item = goods.getJSONObject(i);
                        HashMap<String, Object> hm = new HashMap<>();
                        // This is the same list object the goods adapter received when it was
                        // built.
                        hm.put("goodsList_image", item.getString("image"));
                        hm.put("goodsList_title", item.getString("title"));
                        hm.put("goodsList_unit", item.getString("unit"));
                        hm.put("goodsList_sn", item.getString("sn"));
                        // stock and num are stored as Double, so fractional quantities are kept.
                        hm.put("goodsList_stock", item.getDouble("stock"));
                        hm.put("goodsList_num", item.getDouble("num"));
                        list_goods.add(hm);
                    }
                    mGoodsListAdapter.notifyDataSetChanged();

                    list_log.clear();
                    JSONArray log = data.getJSONArray("log");
                    for (int i = 0; i < log.length(); i++) {
                        JSONObject item = log.getJSONObject(i);
                        HashMap<String, Object> hm = new HashMap<>();
                        hm.put("content", item.getString("content"));
                        // The log time is stored as a raw Integer, not formatted here.
                        hm.put("created_at", item.getInt("created_at"));
                        hm.put("user", item.getString("user"));
                        list_log.add(hm);
                    }
                    mLogListAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    // Code 0 shows the server's own message.
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    // Other codes are handed to User_Servise.UserCodeMsgToPage together with this
                    // activity.
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            // A missing key stops the handler at that point. For example, with no "log" array, the
            // goods rows are already updated but the log keeps its old rows.
            e.printStackTrace();
        }
    }

    //调拨审核操作
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDiaoBo_Item_Operating(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("DiaoBo_Item_Operating")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    ShowToast("操作成功");
                    // Fetching the details again refreshes the status, the log and the buttons, so
                    // the buttons of the old status go away.
                    Kucun_Servise.DiaoBo_Item_Details(this, id_transfer, Token);
                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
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

    //重新申请
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDiaoBo_Item_ReApply(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("DiaoBo_Item_ReApply")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    ShowToast("重新申请成功");
                    // Same refresh as after an operation, so the rejected status is replaced by
                    // whatever status the server now reports.
                    Kucun_Servise.DiaoBo_Item_Details(this, id_transfer, Token);
                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            // A reply without "code_name" or "code" also lands here and is only printed.
            e.printStackTrace();
        }
    }
}

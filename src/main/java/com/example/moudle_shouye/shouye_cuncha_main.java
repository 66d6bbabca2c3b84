/*
 * Shows a paged, searchable list of storage orders split into three status tabs, and lets the user
 * open an order, start a partial take, create an order or take out a whole order. Every list
 * request goes through Home_Servise.CunCha_List, and its reply comes back as an EventBus
 * JSONObject that is told apart by its code_name. pageNum, status and the search box text are
 * state shared by the code that sends requests and the handler that reads replies. The SMS_Check
 * reply requested at startup decides whether a full take asks for an SMS code or only for a
 * confirmation. Before a take is sent, a CunCha_Msg request fills goods with each item's remaining
 * quantity, and a successful take reloads page 1.
 */
package com.example.moudle_shouye;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.CunChaAdapter.CunChaCodeDialog;
import com.example.moudle_shouye.CunChaAdapter.CunChaListAdapter;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.obvidex.lib_icon.Dialog.SignOutDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class shouye_cuncha_main extends BaseActivity implements View.OnClickListener {

    /**
     * Rows shown by the adapter, one map per order with the keys id, status, name, order_no, vip,
     * image, created_at, revoke_at, totalPrice, num and mobile. The adapter is given this list
     * when it is built, and each change made here is followed by notifyDataSetChanged.
     */
    private ArrayList<HashMap<String,Object>> list = new ArrayList<>();
    private RecyclerViewNoBugLinearLayoutManager LayoutManager = new RecyclerViewNoBugLinearLayoutManager(shouye_cuncha_main.this);
    private CunChaListAdapter mCunChaListAdapter = new CunChaListAdapter(shouye_cuncha_main.this,list);
    private TextView tv_all,tv_storage,tv_removed;
    private RelativeLayout bt_all,bt_storage,bt_removed;
    private SwipeRecyclerView mSwipeRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * pageNum is the page last requested, starting at 1 with 10 rows a page. status is the tab
     * filter: 0 for bt_all, 1 for bt_storage, 2 for bt_removed. customer_id is sent with every
     * list request and is never changed in this class.
     */
    private int pageNum = 1,customer_id = 0,status = 0,orderCheck = 0;
    private ImageView img_add;
    /**
     * Login token read from the "data" preferences in onCreate, or null if none is stored. It is
     * passed to the list and order-detail requests.
     */
    private String Token;
    private EditText et_search;
    /**
     * Map from goods_id, as a string, to the quantity still held. Each CunCha_Msg reply rebuilds
     * it, and the take request sends it as it stands at that moment.
     */
    private JSONObject goods = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_cuncha_main);
        // Registers for reply events before the requests below are sent, so their replies can be
        // delivered to the handlers. The matching unregister is in onStop.
        EventBus.getDefault().register(this);
        setTitle("存取服务");

        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        Token = sp.getString("Token", null);

        initView();

        // First page of the unfiltered list: status 0, customer 0 and an empty keyword, which
        // match the initial field values.
        Home_Servise.CunCha_List(this,pageNum,10,0,0,"",Token);
        // Asks which take-out mode applies. Only onSMS_Check sets the adapter's full-take click
        // listener, so nothing here handles that click until the reply is handled.
        Wode_Servise.SMS_Check(this,3);
        // Highlights the all tab to match the status 0 request just sent.
        tv_all.setSelected(true);
    }

    private void initView(){
        tv_all = findViewById(R.id.tv_all);
        bt_all = findViewById(R.id.bt_all);
        bt_all.setOnClickListener(this);
        tv_storage = findViewById(R.id.tv_storage);
        bt_storage = findViewById(R.id.bt_storage);
        bt_storage.setOnClickListener(this);
        tv_removed = findViewById(R.id.tv_removed);
        bt_removed = findViewById(R.id.bt_removed);
        bt_removed.setOnClickListener(this);
        mSwipeRecyclerView = findViewById(R.id.mSwipeRecyclerView);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        img_add = findViewById(R.id.img_add);
        img_add.setOnClickListener(this);
        et_search = findViewById(R.id.et_search);

        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRecyclerView.setAdapter(mCunChaListAdapter);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // Pull-to-refresh restarts at page 1 with the current tab and search text. The rows are
        // cleared first, so the reply fills an empty list.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                list.clear();
                mCunChaListAdapter.notifyDataSetChanged();

                pageNum = 1;
                // A search box that is empty or holds only whitespace sends an empty keyword;
                // otherwise the trimmed text is sent.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    Home_Servise.CunCha_List(shouye_cuncha_main.this,pageNum,10,status,customer_id,
                            "",Token);
                }else {
                    Home_Servise.CunCha_List(shouye_cuncha_main.this,pageNum,10,status,customer_id,
                            et_search.getText().toString().trim(),Token);
                }
                // The header closes after a fixed 1000 ms delay, whether or not the reply has
                // arrived.
                refreshLayout.finishRefresh(1000);
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is requested with the same filters. Because pageNum is then above
                // 1, onCunCha_List appends the reply instead of clearing. For example, going from
                // page 1 to page 2 asks for the next 10 rows, which are added below the first 10.
                pageNum++;
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    Home_Servise.CunCha_List(shouye_cuncha_main.this,pageNum,10,status,customer_id,
                            "",Token);
                }else {
                    Home_Servise.CunCha_List(shouye_cuncha_main.this,pageNum,10,status,customer_id,
                            et_search.getText().toString().trim(),Token);
                }
                // As with refresh, the footer closes after 1000 ms, independent of the reply.
                refreshLayout.finishLoadMore(1000);
            }
        });

        mCunChaListAdapter.setOnItemClickListener(new CunChaListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the order detail route with the row's id. The id is stored as an int and
                // converted to a string and parsed back, so a missing id would throw
                // NumberFormatException.
                ARouter.getInstance()
                        .build("/shouye/cuncha/main/msg")
                        .withInt("CunDanId",Integer.parseInt(String.valueOf(list.get(position).get("id"))))
                        .navigation();
            }
        });

        mCunChaListAdapter.setOnItemPartClickListener(new CunChaListAdapter.OnItemPartClickListener() {
            @Override
            public void onItemPartClick(int position) {
                // The partial-take route opens only when GetOperatingAuth returns 1 for this
                // operation's title string; any other result leaves the tap without effect.
                if(Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title109)) == 1){
                    ARouter.getInstance()
                            .build("/shouye/cuncha/partout/main")
                            .withInt("CunDanId",Integer.parseInt(String.valueOf(list.get(position).get("id"))))
                            .navigation();
                }
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to the text, each typed or deleted character included.
                // Each run clears the rows and asks again for page 1 with the current tab.
                list.clear();
                mCunChaListAdapter.notifyDataSetChanged();

                pageNum = 1;
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    Home_Servise.CunCha_List(shouye_cuncha_main.this,pageNum,10,status,customer_id,
                            "",Token);
                }else {
                    Home_Servise.CunCha_List(shouye_cuncha_main.this,pageNum,10,status,customer_id,
                            et_search.getText().toString().trim(),Token);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tab button clears the rows, moves the highlight to its own label and resets pageNum
        // to 1 before it requests. The reply is therefore handled as a fresh first page.
        int id = v.getId();
        if (id == R.id.bt_all) {
            list.clear();
            mCunChaListAdapter.notifyDataSetChanged();

            tv_all.setSelected(true);
            tv_storage.setSelected(false);
            tv_removed.setSelected(false);
            pageNum = 1;
            status = 0;
            // Switching tabs keeps sending the search text held in et_search. The filter is
            // passed as a literal that matches the status set just above.
            Home_Servise.CunCha_List(this,1,10,0,customer_id,et_search.getText().toString().trim(),Token);
        } else if (id == R.id.bt_storage) {
            list.clear();
            mCunChaListAdapter.notifyDataSetChanged();

            tv_all.setSelected(false);
            tv_storage.setSelected(true);
            tv_removed.setSelected(false);
            pageNum = 1;
            status = 1;
            Home_Servise.CunCha_List(this,1,10,1,customer_id,et_search.getText().toString().trim(),Token);
        } else if (id == R.id.bt_removed) {
            list.clear();
            mCunChaListAdapter.notifyDataSetChanged();

            tv_all.setSelected(false);
            tv_storage.setSelected(false);
            tv_removed.setSelected(true);
            pageNum = 1;
            status = 2;
            Home_Servise.CunCha_List(this,1,10,2,customer_id,et_search.getText().toString().trim(),Token);
        } else if (id == R.id.img_add) {
            // The create route opens only when GetOperatingAuth returns 1 for this operation.
            if(Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title108)) == 1) {
                ARouter.getInstance()
                        .build("/shouye/cuncha/creat/main")
                        .navigation();
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistered each time the screen stops, so replies posted while another screen is in
        // front are not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Registers again before the reload below, because onStop removed the subscription.
        EventBus.getDefault().register(this);

        tv_all.setSelected(true);
        tv_storage.setSelected(false);
        tv_removed.setSelected(false);
        pageNum = 1;
        status = 0;

        list.clear();
        mCunChaListAdapter.notifyDataSetChanged();

        // Returning to this screen always resets to the "all" tab and page 1. The search text
        // kept in et_search is sent.
        Home_Servise.CunCha_List(this,pageNum,10,status,customer_id,et_search.getText().toString().trim(),Token);
    }

    //存茶列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCunCha_List(JSONObject event) {
        // Every subscriber here takes a JSONObject, so each posted event reaches all of them. Each
        // handler checks code_name first and ignores events meant for the others.
        try {
            if (event.getString("code_name").equals("CunCha_List")) {
                // A reply to an earlier tab, search text or page than the one now asked for is
                // dropped, so it cannot land in the list that replaced it.
                if (!Common_Servise.AnswersRequest(event, "page", pageNum, "status", status, "keyword", et_search.getText().toString().trim())) {
                    return;
                }
                // In all handlers, code 1 means success and 0 carries a server message to toast.
                // 404 is shown as no network, and any other code is handed to UserCodeMsgToPage.
                int code = event.getInt("code");
                if (code == 1) {
                    // A page-1 reply replaces the rows, so the same query answered twice is not
                    // listed twice; later pages are appended, which is what makes load-more work.
                    JSONArray data = event.getJSONArray("data");
                    if (pageNum == 1) {
                        list.clear();
                    }
                    for (int i = 0; i < data.length(); i++) {
                        HashMap<String, Object> map = new HashMap<>();

                        // Each entry needs every key read below with the right type. A missing or
                        // mistyped key throws JSONException, which ends this handler in the catch
                        // at the bottom.
                        map.put("id", data.getJSONObject(i).getInt("id"));
                        map.put("status", data.getJSONObject(i).getInt("status"));
                        map.put("name", data.getJSONObject(i).getString("name"));
                        map.put("order_no", data.getJSONObject(i).getString("order_no"));
                        // An empty vip value is replaced by a fixed default label.
                        if (data.getJSONObject(i).getString("vip") != null && !data.getJSONObject(i).getString("vip").equals("")) {
                            map.put("vip", data.getJSONObject(i).getString("vip"));
                        } else {
                            map.put("vip", "普通");
                        }
                        // images is stored as the raw JSON value under the key image, without
                        // conversion.
                        map.put("image", data.getJSONObject(i).get("images"));
                        map.put("created_at", data.getJSONObject(i).getLong("created_at"));
                        map.put("revoke_at", data.getJSONObject(i).getLong("revoke_at"));
                        map.put("totalPrice", data.getJSONObject(i).getLong("totalPrice"));
                        map.put("num", data.getJSONObject(i).getInt("num"));
                        map.put("mobile", data.getJSONObject(i).getString("mobile"));
                        list.add(map);
                    }
                    mCunChaListAdapter.notifyDataSetChanged();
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

    //发送取茶验证码
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMS_QuChaGetCode(JSONObject event) {
        try {
            // Reply to the code request sent from the take dialog's get-code button. Success only
            // shows a toast.
            if (event.getString("code_name").equals("SMS_QuChaGetCode")) {
                int code = event.getInt("code");
                if (code == 1) {
                    Toast.makeText(shouye_cuncha_main.this, "验证码已发送，请注意查收", Toast.LENGTH_SHORT).show();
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

    //存单数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCunCha_Msg(JSONObject event) {
        try {
            if (event.getString("code_name").equals("CunCha_Msg")) {
                int code = event.getInt("code");
                if (code == 1) {
                    // goods is replaced, not merged, so it holds only the items of the order
                    // fetched most recently.
                    goods = new JSONObject();
                    JSONArray storage_goods = event.getJSONObject("data").getJSONArray("storage_goods");
                    for (int i = 0; i < storage_goods.length(); i++) {
                        // Each value is the quantity not yet taken, num minus take_num. For
                        // example, goods_id 7 with num 5 and take_num 2 is stored as key "7" with
                        // value 3.
                        goods.put(String.valueOf(storage_goods.getJSONObject(i).getInt("goods_id")),
                                storage_goods.getJSONObject(i).getInt("num") - storage_goods.getJSONObject(i).getInt("take_num"));
                    }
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

    //取茶
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCunCha_QuCha(JSONObject event) {
        try {
            // Reply to the take request sent from either confirmation dialog.
            if (event.getString("code_name").equals("CunCha_QuCha")) {
                int code = event.getInt("code");
                if (code == 1) {
                    Toast.makeText(this, "取茶成功", Toast.LENGTH_SHORT).show();
                    // After a successful pickup, page 1 is reloaded so the changed quantities and
                    // status show. The search text is applied, as on the next pages.
                    pageNum = 1;
                    list.clear();
                    mCunChaListAdapter.notifyDataSetChanged();
                    Home_Servise.CunCha_List(this, pageNum, 10, status, customer_id, et_search.getText().toString().trim(), Token);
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

    //二次验证
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMS_Check(JSONObject event) {
        try {
            // Code 1 installs a full-take handler that asks for an SMS code, and code 0 installs
            // one that asks only for confirmation. Other codes install no handler.
            if (event.getString("code_name").equals("SMS_Check")) {
                int code = event.getInt("code");
                if (code == 1) {
                    mCunChaListAdapter.setOnItemAllClickListener(new CunChaListAdapter.OnItemAllClickListener() {
                        @Override
                        public void onItemAllClick(int position) {
                            if(Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title110)) == 1) {
                                // Requests the order's item detail as the dialog opens. The reply
                                // fills goods, which the confirm button then sends.
                                Home_Servise.CunCha_Msg(shouye_cuncha_main.this, Integer.parseInt(String.valueOf(list.get(position).get("id"))), Token);
                                CunChaCodeDialog dialog = new CunChaCodeDialog(shouye_cuncha_main.this, R.style.CommonDialog);
                                dialog.setTitle("取茶验证");
                                dialog.setMessage("请输入手机号及验证码");
                                // The dialog is given the row's mobile. The get-code button passes
                                // a mobile back, and SMS_QuChaGetCode is requested for it.
                                dialog.setMobile(String.valueOf(list.get(position).get("mobile")));
                                dialog.setCancel("取消", new CunChaCodeDialog.OnCancelListener() {
                                    @Override
                                    public void onCancel(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setConfirm("确认", new CunChaCodeDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm(String phone, String code, Dialog dialog) {
                                        // The take sends the row's id, the value 1, the current
                                        // goods map, the row's stored mobile and the code typed
                                        // into the dialog.
                                        Home_Servise.CunCha_QuCha(shouye_cuncha_main.this, Integer.parseInt(String.valueOf(list.get(position).get("id"))),
                                                1, goods, String.valueOf(list.get(position).get("mobile")), code);
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setGetCode(new CunChaCodeDialog.OnGetCodeListener() {
                                    @Override
                                    public void onGetCode(String mobile, Dialog dialog) {
                                        Wode_Servise.SMS_QuChaGetCode(shouye_cuncha_main.this, mobile);
                                    }
                                });
                                dialog.show();
                            }
                        }
                    });
                } else if (code == 0) {
                    mCunChaListAdapter.setOnItemAllClickListener(new CunChaListAdapter.OnItemAllClickListener() {
                        @Override
                        public void onItemAllClick(int position) {
                            if(Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title110)) == 1) {
                                // As in the code 1 branch, detail is requested first so goods is
                                // filled for the take.
                                Home_Servise.CunCha_Msg(shouye_cuncha_main.this, Integer.parseInt(String.valueOf(list.get(position).get("id"))), Token);
                                SignOutDialog dialog = new SignOutDialog(shouye_cuncha_main.this, R.style.CommonDialog);
                                dialog.setTitle("当前取茶用户");
                                // The row's mobile is shown as the message under this title.
                                dialog.setMessage(String.valueOf(list.get(position).get("mobile")));
                                dialog.setCancel("取消", new SignOutDialog.OnCancelListener() {
                                    @Override
                                    public void onCancel(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setConfirm("确定", new SignOutDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm(Dialog dialog) {
                                        dialog.dismiss();
                                        // The take is sent with an empty code string, because this
                                        // branch asks for no SMS code.
                                        Home_Servise.CunCha_QuCha(shouye_cuncha_main.this, Integer.parseInt(String.valueOf(list.get(position).get("id"))),
                                                1, goods, String.valueOf(list.get(position).get("mobile")), "");
                                    }
                                });
                                dialog.show();
                            }
                        }
                    });
                } else if (code == 404) {
                    // No full-take listener is set in this branch, so full-take taps are not
                    // handled by this class.
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(shouye_cuncha_main.this, code, shouye_cuncha_main.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

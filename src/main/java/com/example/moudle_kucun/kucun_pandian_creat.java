/*
 * Lets the user build a stock-check list for one store and submit it. Goods found by scanning are
 * looked up on the server and confirmed in a dialog. Each confirmed record is saved to a local
 * LitePal table and mirrored into an in-memory list that the RecyclerView adapter shares. onCreate
 * empties that table first, and onRestart and each confirm rebuild the list from it. Server
 * replies arrive as JSONObject events on EventBus, and each subscriber acts only on the reply
 * whose code_name matches its request. Submitting sends the store id, the chosen mode and the
 * goods ids of the listed records, and a successful reply closes the screen.
 */
package com.example.moudle_kucun;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_kucun.pandian_adapter_recycleview.PanDianDanListAdapter;
import com.example.moudle_kucun.pandian_adapter_recycleview.PanDianDanListRecycleView;
import com.example.moudle_kucun.pandian_adapter_recycleview.PanDianDataBase;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_icon.Dialog.GoodScanDialog3;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

public class kucun_pandian_creat extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes that let onActivityResult tell a scanner result from a store-picker result;
     * they only need to differ from each other.
     */
    private static final int REQUEST_CODE_SCAN = 111;
    private static final int REQUEST_CODE_CANGKU = 112;

    private ImageView img_saoma, img_pandiandan_quanpan, img_pandiandan_choupan
            , img_pandiandan_tianjia_xuanze;
    private Button bt_tijiao;
    /**
     * Read once in onCreate from the private "data" preferences, null if never stored, and passed
     * along with every server call made here.
     */
    private String Token;
    private RelativeLayout bt_storeChoose;
    private String cangku_name_choose;//仓库名称选择
    /**
     * Zero counts as no store chosen: NotNull blocks submission while it is 0.
     */
    private int cangku_id_choose;//仓库id
    /**
     * Last raw scanned text, kept only to pass to the lookup request.
     */
    private String content;//二维码返回的内容

    private PanDianDanListRecycleView mPanDianDanListRecycleView;//盘点单列表
    private PanDianDanListAdapter mPanDianDanListAdapter;
    /**
     * 0 means no mode picked yet; NotNull refuses to submit in that state, and deselecting either
     * mode button sets it back to 0.
     */
    private int pandianchoose =0;//盘点的选择方式  1 抽盘 2 是全盘
    private TextView tv_cangkuName;

    /**
     * Each successful lookup replaces this with a new record and fills its fields before the
     * confirm dialog is shown.
     */
    private PanDianDataBase dialog_panDianDataBase = new PanDianDataBase();
    /**
     * The same ArrayList object is handed to the adapter in the constructor, so every clear, add
     * or remove here must be followed by a notify call for the RecyclerView to match.
     */
    private ArrayList<PanDianDataBase> list = new ArrayList<>();


    /**
     * The adapter is built at construction, before onCreate, and initview later attaches it to the
     * RecyclerView; it keeps this list reference, which is never reassigned.
     */
    public kucun_pandian_creat() {
        mPanDianDanListAdapter = new PanDianDanListAdapter(kucun_pandian_creat.this, list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_pandian_creat);
        //确保是这个界面在注册
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        setTitle("发起盘点");
        initview();
        SharedPreferences setting = this.getSharedPreferences("data", MODE_PRIVATE);
        Token = setting.getString("Token", null);
        // The starting store comes from Common_Servise; a result from the store picker in
        // onActivityResult may replace both id and name later.
        cangku_id_choose = Common_Servise.GetStoreId(this);
        cangku_name_choose = Common_Servise.GetStoreName(this);
        tv_cangkuName.setText(cangku_name_choose);

        // Opens or creates the LitePal database, then empties the table, because the list is only
        // ever rebuilt from this table and rows from an earlier visit would otherwise appear on
        // the first onRestart or confirm.
        Connector.getDatabase();
        LitePal.deleteAll(PanDianDataBase.class);

    }

    private void initview() {
        tv_cangkuName=(TextView) findViewById(R.id.tv_cangkuName);
        img_saoma = findViewById(R.id.img_saoma);
        img_saoma.setOnClickListener(this);
        img_pandiandan_quanpan = findViewById(R.id.img_pandiandan_quanpan);
        img_pandiandan_quanpan.setOnClickListener(this);
        img_pandiandan_choupan = findViewById(R.id.img_pandiandan_choupan);
        img_pandiandan_choupan.setOnClickListener(this);
        bt_tijiao = findViewById(R.id.bt_tijiao);
        bt_tijiao.setOnClickListener(this);
        img_pandiandan_tianjia_xuanze = findViewById(R.id.img_pandiandan_tianjia_xuanze);
        img_pandiandan_tianjia_xuanze.setOnClickListener(this);
        bt_storeChoose = (RelativeLayout) findViewById(R.id.bt_storeChoose);
        bt_storeChoose.setOnClickListener(this);
        mPanDianDanListRecycleView = (PanDianDanListRecycleView) findViewById(R.id.lv_rukudan_list);
        // Both mode buttons start unselected, matching pandianchoose 0, so the first click on
        // either one takes its "select" branch in onClick.
        img_pandiandan_quanpan.setSelected(false);
        img_pandiandan_choupan.setSelected(false);
        mPanDianDanListRecycleView.setAdapter(mPanDianDanListAdapter);
        mPanDianDanListRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mPanDianDanListRecycleView.setOnListItemClickListener(new PanDianDanListRecycleView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int position) {
            }
        });
        //删除条目
        mPanDianDanListRecycleView.setOnItemDeleteListener(new PanDianDanListRecycleView.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int i) {
                // The table row is deleted first because list.get(i) must still point at the
                // entry; the where clause matches on goods_id, so every stored row with that id is
                // removed while only position i leaves the list.
                LitePal.deleteAll(PanDianDataBase.class, "goods_id = ?", String.valueOf(list.get(i).getGoods_id()));
                //然后删除数据
                list.remove(i);
                // notifyItemRemoved updates just that row; later positions shift down by one, e.g.
                // deleting index 1 of three rows moves the old index 2 to index 1.
                mPanDianDanListAdapter.notifyItemRemoved(i);
            }
        });
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.bt_tijiao) {
            // NotNull shows a toast and returns false when store or mode is missing, so nothing is
            // sent in that case.
            if (NotNull()) {
                // The array holds the goods ids in list order, e.g. [7, 9] for two listed records
                // with ids 7 and 9; both modes build it the same way.
                JSONArray array = new JSONArray();
                if (pandianchoose==1){
                    for (int i = 0; i < list.size(); i++) {
                        array.put(list.get(i).getGoods_id());
                    }
                    // The reply is handled by onPanDianDan_TiJiao; for any code other than 1 the
                    // screen stays open with the list intact.
                    Kucun_Servise.PanDianDan_TiJiao(this, cangku_id_choose, pandianchoose, 0, array, Token);
                    //成功后在回调中退出
                }else if (pandianchoose==2) {
                    for (int i = 0; i < list.size(); i++) {
                        array.put(list.get(i).getGoods_id());
                    }
                    Kucun_Servise.PanDianDan_TiJiao(this, cangku_id_choose, pandianchoose, 0, array, Token);
                    //成功后在回调中退出
                }


            }
        } else if (v.getId() == R.id.bt_storeChoose) {
            // The picked store comes back in onActivityResult under REQUEST_CODE_CANGKU.
            startActivityForResult(new Intent(this, kucun_pandian_choosecangku.class), REQUEST_CODE_CANGKU);
        } else if (v.getId() == R.id.img_pandiandan_tianjia_xuanze) {
            //选择抽盘
            img_pandiandan_choupan.setSelected(true);
            img_pandiandan_quanpan.setSelected(false);
            img_saoma.setVisibility(View.VISIBLE);
            img_pandiandan_tianjia_xuanze.setVisibility(View.VISIBLE);
            // Picking goods this way forces mode 1 and empties the on-screen list before opening
            // the selection screen; the local table is not cleared here, and onRestart rebuilds
            // the list from that table when this screen returns.
            pandianchoose=1;
            list.clear();
            mPanDianDanListAdapter.notifyDataSetChanged();
            Kucun_Servise.PanDianDan_List(kucun_pandian_creat.this,Token);
            //选择跳转
            ARouter.getInstance().build("/kucun/pandian/creat/shangpinxuanze").navigation();

        } else if (v.getId() == R.id.img_saoma) {
            //选择抽盘
            img_pandiandan_choupan.setSelected(true);
            // Unlike the other mode choices, scanning sets mode 1 without clearing the list, so
            // each scan adds to the records already listed.
            img_pandiandan_quanpan.setSelected(false);
            //选择抽盘 选择1
            pandianchoose=1;
            //开启二维码扫描
            Intent intent = new Intent(kucun_pandian_creat.this, CaptureActivity.class);
            // Full-screen scanning is turned off in the config passed under the "zxingConfig"
            // extra; the scanned text comes back in onActivityResult under REQUEST_CODE_SCAN.
            ZxingConfig config = new ZxingConfig();
            config.setFullScreenScan(false);
            intent.putExtra("zxingConfig", config);
            startActivityForResult(intent, REQUEST_CODE_SCAN);


        } else if (v.getId() == R.id.img_pandiandan_choupan) {
           //抽盘
            if (img_pandiandan_choupan.isSelected()) {
                //再次点击时
                img_pandiandan_choupan.setSelected(false);
                // Clicking the selected button again deselects it, resets the mode to 0 and
                // empties the list, so NotNull blocks submission until a mode is picked again.
                img_saoma.setVisibility(View.VISIBLE);
                img_pandiandan_tianjia_xuanze.setVisibility(View.VISIBLE);
                pandianchoose=0;
                list.clear();
                mPanDianDanListAdapter.notifyDataSetChanged();
                mPanDianDanListRecycleView.setOnListItemClickListener(new PanDianDanListRecycleView.OnListItemClickListener() {
                    @Override
                    public void onListItemClick(int position) {
                    }
                });
            } else {
                // Choosing mode 1 unselects the other mode button so only one mode shows as
                // active, and clears the list so entries from the other mode do not carry over.
                img_pandiandan_choupan.setSelected(true);
                img_pandiandan_quanpan.setSelected(false);


                img_saoma.setVisibility(View.VISIBLE);
                img_pandiandan_tianjia_xuanze.setVisibility(View.VISIBLE);

                pandianchoose=1;
                list.clear();
                mPanDianDanListAdapter.notifyDataSetChanged();
                Kucun_Servise.PanDianDan_List(kucun_pandian_creat.this,Token);
            }
        } else if (v.getId() == R.id.img_pandiandan_quanpan) {
            // Same toggle as the other mode button: a second click returns to mode 0 and shows the
            // scan and add buttons again.
            if (img_pandiandan_quanpan.isSelected()) {
                img_pandiandan_quanpan.setSelected(false);
                img_saoma.setVisibility(View.VISIBLE);
                img_pandiandan_tianjia_xuanze.setVisibility(View.VISIBLE);
                pandianchoose=0;
                list.clear();
                mPanDianDanListAdapter.notifyDataSetChanged();
                mPanDianDanListRecycleView.setOnListItemClickListener(new PanDianDanListRecycleView.OnListItemClickListener() {
                    @Override
                    public void onListItemClick(int position) {
                    }
                });
            } else {
                img_pandiandan_quanpan.setSelected(true);
                img_pandiandan_choupan.setSelected(false);
                // Mode 2 hides both the scan and add buttons, so no records can be added from this
                // screen while it is active.
                img_saoma.setVisibility(View.GONE);
                img_pandiandan_tianjia_xuanze.setVisibility(View.GONE);
                pandianchoose=2;
                list.clear();
                mPanDianDanListAdapter.notifyDataSetChanged();
                mPanDianDanListRecycleView.setOnListItemClickListener(new PanDianDanListRecycleView.OnListItemClickListener() {
                    @Override
                    public void onListItemClick(int position) {
                    }
                });
            }
        }
    }

    private boolean NotNull() {
        // Store is checked before mode, so when both are missing only the store toast appears.
        if (cangku_id_choose == 0) {
            Toast.makeText(kucun_pandian_creat.this, "请选择仓库", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (pandianchoose == 0) {
            Toast.makeText(kucun_pandian_creat.this, "请选择盘点类型", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //选择的仓库
        if (requestCode == REQUEST_CODE_CANGKU && resultCode == RESULT_OK && data != null) {
            cangku_id_choose = data.getExtras().getInt("storeid");
            cangku_name_choose = data.getExtras().getString("storename");
            tv_cangkuName.setText(cangku_name_choose);
        }

        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {

            if (null != data) {
                content = data.getStringExtra("codedContent");
                //去扫码查询
                Kucun_Servise.PanDianDan_SaoMa_ChaXun(kucun_pandian_creat.this, content, Token);
            }
        }
    }

    //根据条码查出的信息 进行添加 弹出层
    private void Dialog_tianjia() {
        // Called only after onPanDianDan_SaoMa_ChaXun has filled dialog_panDianDataBase; the title
        // joins unit and title, e.g. unit "box" and title "Tea" give "(box)Tea".
        final GoodScanDialog3 dialog = new GoodScanDialog3(kucun_pandian_creat.this, R.style.CommonDialog);
        dialog.setTitle("(" + dialog_panDianDataBase.getUnit() + ")" + dialog_panDianDataBase.getTitle());
        dialog.setStock(String.valueOf(dialog_panDianDataBase.getStock()));
        // Price is held as a long and passed through Count_Servise.StringToDoubleDivisionHundred
        // as a string before display.
        dialog.setPrice(String.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(dialog_panDianDataBase.getPrice()))));
        dialog.setImg(dialog_panDianDataBase.getImage());
        /**
         * 设置取消按钮的显示内容和监听
         */
        dialog.setCancel("取消", new GoodScanDialog3.OnCancelListener() {
            @Override
            public void onCancel(Dialog cancelDialog) {
                // Cancelling saves nothing; the looked-up record stays in the field until the next
                // lookup replaces it.
                dialog.dismiss();
            }
        });
        dialog.setConfirm("确认", new GoodScanDialog3.OnConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                //存储于本地
                dialog_panDianDataBase.save();//存储 litepal

                // After saving, the list is rebuilt from the whole table rather than appending the
                // one record, so it keeps the table's contents and order, including rows saved
                // earlier.
                list.clear();
                mPanDianDanListAdapter.notifyDataSetChanged();

                List<PanDianDataBase> data_db = LitePal.findAll(PanDianDataBase.class);
                list.addAll(data_db);
                mPanDianDanListAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onRestart() {
        // Each return to the foreground, for example after the scanner or the goods selection
        // screen closes, rebuilds the list from the local table so whatever rows it holds become
        // visible.
        super.onRestart();
        list.clear();
        mPanDianDanListAdapter.notifyDataSetChanged();
        List<PanDianDataBase> data_db = LitePal.findAll(PanDianDataBase.class);
        list.addAll(data_db);
        mPanDianDanListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; events posted after this point no longer reach
        // this screen.
        EventBus.getDefault().unregister(this);
    }


    /**
     * EventBus hands each posted JSONObject to every JSONObject subscriber, so this method first
     * filters by code_name; MAIN thread mode lets it show toasts and dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPanDianDan_SaoMa_ChaXun(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("PanDianDan_SaoMa_ChaXun")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    //需要判断  exist 为1时，商品已存在，请勿重复
                    JSONObject object0 = jsonObject.getJSONObject("data");
                    int i = object0.getInt("exist");
                    if (i == 1) {
                        Toast.makeText(kucun_pandian_creat.this, "该商品已经入库，请勿重复扫码", Toast.LENGTH_SHORT).show();
                    } else {
                        JSONObject object = jsonObject.getJSONObject("data");
                        // A new object per lookup keeps the record saved by an earlier confirm
                        // from being reused, since LitePal's save on an already saved object
                        // updates its row instead of inserting a new one.
                        dialog_panDianDataBase = new PanDianDataBase();
                        dialog_panDianDataBase.setGoods_id(object.getInt("id"));
                        dialog_panDianDataBase.setImage(object.getString("image"));
                        dialog_panDianDataBase.setTitle(object.getString("title"));
                        dialog_panDianDataBase.setStock(object.getDouble("stock"));
                        dialog_panDianDataBase.setPrice(object.getLong("price"));
                        dialog_panDianDataBase.setUnit(object.getString("unit"));
                        // Every scanned record is stored with check set to 1.
                        dialog_panDianDataBase.setCheck(1);

                        Dialog_tianjia();
                    }

                } else if (code == 0) {
                    // Code 0 shows the server's msg text, 404 a fixed no-network text, and any
                    // other code goes to User_Servise.UserCodeMsgToPage.
                    Toast.makeText(kucun_pandian_creat.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(kucun_pandian_creat.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(kucun_pandian_creat.this, code, kucun_pandian_creat.this);
                }
            }
        } catch (JSONException e) {
            // A missing or mistyped field ends handling here with only a logged stack trace, so
            // neither dialog nor toast appears.
            e.printStackTrace();
        }
    }
    /**
     * Same filtering and code handling as the lookup reply; only code 1 finishes the screen, and
     * the local table is left as it is until the next onCreate empties it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPanDianDan_TiJiao(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("PanDianDan_TiJiao")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    Toast.makeText(kucun_pandian_creat.this, "提交盘点单成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code == 0) {
                    Toast.makeText(kucun_pandian_creat.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(kucun_pandian_creat.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(kucun_pandian_creat.this, code, kucun_pandian_creat.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

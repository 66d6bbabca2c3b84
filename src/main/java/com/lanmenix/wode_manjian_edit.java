/*
 * Runs the screen that edits one discount activity, chosen by ManJianId. It loads the activity's
 * details, lets the user change the image, title, time range, goods and rules, and then submits
 * the changes or deletes the activity. Goods go through a local table behind
 * ManJianGoodsListDBHelper: onCreate empties it, the detail reply fills it, barcode scans add to
 * it, and list is rebuilt from it after a restart or a row deletion. Server calls go through the
 * Servise helpers, and their results are handled by EventBus subscribers on JSONObject; each
 * subscriber acts only when code_name matches its call. Saving runs DataCheck and then per-rule
 * duplicate checks that set the shared ruleOk flag, and it submits only when that flag ends at 1.
 */
package com.lanmenix;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle.mendian.Mendian_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.lanmenix.DBHelper.ManJianGoodsListDBHelper;
import com.lanmenix.MealAdapter.ManJianListAdapter;
import com.lanmenix.MealAdapter.ManJianListRecycleView;
import com.lanmenix.MealAdapter.SaleActivityRuleAdapter;
import com.lanmenix.MealAdapter.SaleActivityRuleRecycleView;
import com.lanmenix.database.ManJianGoodsList;
import com.obvidex.lib_base.tools.CustomDatePicker;
import com.lanmenix.tools.DataUtils;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;
import com.squareup.picasso.Picasso;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity id is read from the launching Intent by ARouter injection; without the extra it
 * stays 0, and the detail, edit and delete calls are sent with id 0.
 */
public class wode_manjian_edit extends BaseActivity implements View.OnClickListener {
    private ImageView img_image, img_end_choose, img_tianjia, img_saoma;
    private EditText tv_title;
    private RelativeLayout bt_start_at, bt_end_at, layout_ChosseGoods;
    private TextView tv_storeName, tv_addrules, text_start_at, text_end_at;
    private Button bt_baocun;
    private SaleActivityRuleRecycleView mSaleActivityRuleRecycleView;
    private ManJianListRecycleView mManJianListRecycleView;
    /**
     * Goods rows shown by mManJianListAdapter; every row map carries an id, which the row handlers
     * turn back into an int with Integer.parseInt(String.valueOf(...)).
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Both adapters are built at field initialization around list and list_rule; these lists are
     * never reassigned in this class, only changed in place, so the adapters always hold the
     * current rows.
     */
    private ManJianListAdapter mManJianListAdapter = new ManJianListAdapter(wode_manjian_edit.this, list);
    private ManJianGoodsListDBHelper mHelper;
    private RecyclerViewNoBugLinearLayoutManager LayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
    /**
     * Rule rows with keys achieve and subtract; a row added by the user starts with both as empty
     * strings, while rows from the detail reply hold converted amounts.
     */
    private ArrayList<HashMap<String, Object>> list_rule = new ArrayList<>();
    private SaleActivityRuleAdapter mSaleActivityRuleAdapter = new SaleActivityRuleAdapter(wode_manjian_edit.this, list_rule);
    /**
     * Replaced by a new picker on every start or end time click.
     */
    private CustomDatePicker timePicker;
    /**
     * Set by the generated injector from the Intent extra of the same name.
     */
    @Autowired
    int ManJianId;
    /**
     * sid comes from the current-store reply, and good_id is rebuilt from list on each save.
     * ruleOk is written by the rule checks, and the save submits only when it is 1.
     */
    private int sid, good_id[], ruleOk = 0;
    /**
     * Numeric start and end times, parsed at save time from the text fields through
     * DataUtils.dataOne.
     */
    private long start_at, end_at;
    /**
     * Rule map sent on save: keys are the converted target amounts as strings and values are the
     * converted subtract amounts; it is rebuilt from scratch on each save.
     */
    private JSONObject discount_condition = new JSONObject();
    /**
     * image holds the activity image path, first from the detail reply and then from each upload
     * reply; DataCheck refuses to save while it is null or empty. Token is read once in onCreate
     * and passed to every server call.
     */
    private String name = "", image, Token, date, time, startCheck = "", endCheck = "";
    /**
     * Request code for the barcode scanner, checked in onActivityResult; the image picker uses 21
     * instead.
     */
    private static final int REQUEST_CODE_SCAN = 111;
    private Uri imageUri;
    private File filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_manjian_edit);
        // Injection must run before ManJianId is used by the delete action and the detail request
        // below.
        ARouter.getInstance().inject(this);
        // Registered before any request is sent so that the result events reach the subscribers;
        // the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        setTitle("修改活动");
        // getString returns null when no Token was stored, and that null is then passed on as is.
        Token = getSharedPreferences("data", MODE_PRIVATE).getString("Token", null);
        setTitle("修改活动");
        // The right-hand title action deletes the activity; onSaleActivity_Cancel handles the
        // result and closes the screen on success.
        isShowRightView("删除活动", true);
        setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {
                Wode_Servise.SaleActivity_Cancel(wode_manjian_edit.this, ManJianId, Token);
            }
        });
        //调用查询门店当前门店
        Mendian_Servise.DangQianMendian(this, Token);
        // Sets up the views and adapters that the reply handlers later write into.
        initView();
        mHelper = ManJianGoodsListDBHelper.getInstance(this, 5);
        mHelper.openReadLink();
        mHelper.openWriteLink();
        // The goods table is emptied so that it holds only this activity's goods and those added
        // in this session; the detail request below then inserts into the empty table.
        mHelper.deleteAll();
        //调用活动详情
        Wode_Servise.SaleActivity_Msg(this, ManJianId, Token);
    }

    /**
     * Binds views and click listeners and wires both lists to their adapters and row actions;
     * goods row actions change the table first and then patch list.
     */
    private void initView() {
        img_image = (ImageView) findViewById(R.id.img_image);
        img_image.setOnClickListener(this);
        tv_title = (EditText) findViewById(R.id.et_title);
        tv_storeName = (TextView) findViewById(R.id.tv_storeName);
        //商品数据
        mManJianListRecycleView = (ManJianListRecycleView) findViewById(R.id.rv_recyclerview);
        text_start_at = (TextView) findViewById(R.id.text_start_at);
        bt_start_at = (RelativeLayout) findViewById(R.id.bt_start_at);
        bt_start_at.setOnClickListener(this);
        text_end_at = (TextView) findViewById(R.id.text_end_at);
        img_end_choose = (ImageView) findViewById(R.id.img_end_choose);
        bt_end_at = (RelativeLayout) findViewById(R.id.bt_end_at);
        bt_end_at.setOnClickListener(this);
        bt_baocun = (Button) findViewById(R.id.bt_baocun);
        bt_baocun.setOnClickListener(this);
        img_tianjia = (ImageView) findViewById(R.id.img_tianjia);
        img_tianjia.setOnClickListener(this);
        img_saoma = (ImageView) findViewById(R.id.img_saoma);
        img_saoma.setOnClickListener(this);
        tv_addrules = (TextView) findViewById(R.id.tv_addrules);
        tv_addrules.setOnClickListener(this);
        mSaleActivityRuleRecycleView = (SaleActivityRuleRecycleView) findViewById(R.id.mRecyclerView);
        layout_ChosseGoods = (RelativeLayout) findViewById(R.id.layout_ChosseGoods);
        layout_ChosseGoods.setOnClickListener(this);
        //适配
        mManJianListRecycleView.setAdapter(mManJianListAdapter);
        mManJianListRecycleView.setLayoutManager(LayoutManager);
        mManJianListRecycleView.setOnListItemClickListener(new ManJianListRecycleView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int position) {
            }
        });
        // Removes the row from the table by id, then from list, then reloads list from the table.
        // When the last row is deleted, the query returns nothing and readSQLite leaves the
        // already shortened list as it is.
        mManJianListRecycleView.setOnItemDeleteListener(new ManJianListRecycleView.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                int i = Integer.parseInt(String.valueOf(list.get(position).get("id")));
                // Links are reopened before each table access because onStop closes them.
                mHelper.openReadLink();
                mHelper.openWriteLink();
                // The delete filter is built from the numeric id; for example, id 7 gives the
                // filter "id=7".
                mHelper.delete("id=" + i);
                list.remove(position);
                mManJianListAdapter.notifyItemRemoved(position);
                readSQLite();
            }
        });
        // Raises the stored count for the row's id by one and writes it back before updating the
        // row's num and redrawing that single row.
        mManJianListAdapter.setOnItemAddListener(new ManJianListAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(int position) {
                int i = Integer.parseInt(String.valueOf(list.get(position).get("id")));
                mHelper.openReadLink();
                mHelper.openWriteLink();
                ManJianGoodsList mManJianGoodsList = mHelper.queryById(i);
                mManJianGoodsList.num++;
                mHelper.update(mManJianGoodsList);
                list.get(position).put("num", mManJianGoodsList.num++);
                mManJianListAdapter.notifyItemChanged(position);
            }
        });
        // A stored count of 1 or less is never lowered; only counts of 2 or more drop by one. For
        // example, num 3 becomes 2 in the table, while num 1 only shows the toast.
        mManJianListAdapter.setOnItemCutListener(new ManJianListAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int position) {
                int i = Integer.parseInt(String.valueOf(list.get(position).get("id")));
                mHelper.openReadLink();
                mHelper.openWriteLink();
                ManJianGoodsList mManJianGoodsList = mHelper.queryById(i);
                if (mManJianGoodsList.num <= 1) {
                    Toast.makeText(wode_manjian_edit.this, "数量不能少于0，任需减少请右滑删除", Toast.LENGTH_SHORT).show();
                } else {
                    mManJianGoodsList.num--;
                    mHelper.update(mManJianGoodsList);
                    list.get(position).put("num", mManJianGoodsList.num--);
                    mManJianListAdapter.notifyItemChanged(position);
                }
            }
        });
        //适配
        mSaleActivityRuleRecycleView.setAdapter(mSaleActivityRuleAdapter);
        mSaleActivityRuleRecycleView.setLayoutManager(new LinearLayoutManager(wode_manjian_edit.this));
        mSaleActivityRuleRecycleView.setOnListItemClickListener(new SaleActivityRuleRecycleView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int position) {
            }
        });
        // Rule rows live only in list_rule, so deleting one touches no table; the whole list is
        // redrawn afterwards.
        mSaleActivityRuleRecycleView.setOnItemDeleteListener(new SaleActivityRuleRecycleView.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                list_rule.remove(position);
                mSaleActivityRuleAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Dispatches on the clicked view's id; ids with no branch are ignored.
     */
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_addrules) {
            // A new rule with empty amounts is appended at the end, so only the last position is
            // announced as inserted.
            HashMap<String, Object> data = new HashMap<>();
            data.put("achieve", "");
            data.put("subtract", "");
            list_rule.add(data);
            mSaleActivityRuleAdapter.notifyItemInserted(list_rule.size() - 1);
        } else if (viewId == R.id.img_image) {
            // 21 is the request code that onActivityResult checks for the picked image.
            PictureSelector.create(wode_manjian_edit.this, 21).selectPicture(true);
        } else if (viewId == R.id.bt_start_at) {
            // The current time, to the minute, is the picker's initial value; the same moment with
            // seconds is passed as the start of its range, and DataUtils.pickerEndTime() as the
            // end.
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
            date = time.split(" ")[0];
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
            timePicker = new CustomDatePicker(this, "请选择时间", new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String s) {
                    // The chosen value gets ":00" appended so the text carries a seconds field;
                    // for example, 10:30 is shown as 10:30:00.
                    text_start_at.setText(s + ":00");
                }
            }, now, DataUtils.pickerEndTime());
            timePicker.showSpecificTime(true);
            timePicker.setIsLoop(true);
            timePicker.show(time);
        } else if (viewId == R.id.bt_end_at) {
            // Same picker setup as the start time, but the result goes into the end field.
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
            date = time.split(" ")[0];
            String now2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
            timePicker = new CustomDatePicker(this, "请选择时间", new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String s) {
                    text_end_at.setText(s + ":00");
                }
            }, now2, DataUtils.pickerEndTime());
            timePicker.showSpecificTime(true);
            timePicker.setIsLoop(true);
            timePicker.show(time);
        } else if (viewId == R.id.bt_baocun) {
            // The save continues only when GetOperatingAuth returns 1 for this permission string;
            // any other value ends the click here with no action in this method.
            if (Common_Servise.GetOperatingAuth(this, getString(R.string.title127)) == 1) {
                if (DataCheck()) {
                    // Goods ids are sent in list order, one per row.
                    good_id = new int[list.size()];
                    for (int i = 0; i < list.size(); i++)
                        good_id[i] = Integer.parseInt(String.valueOf(list.get(i).get("id")));
                    name = tv_title.getText().toString().trim();
                    // Both times are parsed to long from DataUtils.dataOne of the field text;
                    // DataCheck has already rejected empty fields.
                    start_at = Long.parseLong(DataUtils.dataOne(text_start_at.getText().toString().trim()));
                    end_at = Long.parseLong(DataUtils.dataOne(text_end_at.getText().toString().trim()));
                    // The rule map starts empty on each save so that entries from an earlier
                    // failed attempt are not sent.
                    discount_condition = new JSONObject();
                    for (int i = 0; i < list_rule.size(); i++) {
                        // Amounts are read from the item views bound at position i rather than
                        // from list_rule, so the text typed into a row is what gets saved.
                        EditText Perfect_targetamount = (EditText) mSaleActivityRuleRecycleView.getLayoutManager().findViewByPosition(i).findViewById(R.id.et_fullprice);
                        EditText Percent_targetamount = (EditText) mSaleActivityRuleRecycleView.getLayoutManager().findViewByPosition(i).findViewById(R.id.et_cutPrice);
                        String targetamount = Perfect_targetamount.getText().toString().trim();
                        String subtract = Percent_targetamount.getText().toString().trim();
                        // An empty target or subtract amount stops the loop with ruleOk at 0, so
                        // nothing is submitted; the message numbers the group from 1.
                        if (TextUtils.isEmpty(targetamount)) {
                            Toast.makeText(this, "第" + (i + 1) + "组，请输入满减金额", Toast.LENGTH_SHORT).show();
                            ruleOk = 0;
                            break;
                        } else if (TextUtils.isEmpty(subtract)) {
                            Toast.makeText(this, "第" + (i + 1) + "组，请输入满减金额", Toast.LENGTH_SHORT).show();
                            discount_condition = new JSONObject();
                            ruleOk = 0;
                            break;
                        } else {
                            // The map entry is added only when this rule differs from every other
                            // row in both amounts; a repeat leaves ruleOk at 0 and stops the loop.
                            if (RulesRepeatVerification(i, targetamount, subtract)) {
                                try {
                                    // The key is the string form of the converted target amount,
                                    // and the value is the converted subtract amount, both from
                                    // Count_Servise.StringToLongMultiplyHundred.
                                    discount_condition.put(String.valueOf(Count_Servise.StringToLongMultiplyHundred(targetamount)), Count_Servise.StringToLongMultiplyHundred(subtract));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    // Each rule either breaks the loop with ruleOk at 0 or passes with it set to
                    // 1, so after a full loop 1 means every rule passed.
                    if (ruleOk == 1) {
                        Wode_Servise.SaleActivity_Edit(wode_manjian_edit.this, ManJianId, sid, good_id, discount_condition, name, 0, image, start_at, end_at, Token);
                    }
                }
            }
        } else if (viewId == R.id.layout_ChosseGoods) {
            // Both the goods row and the add icon open the same selection route; coming back from
            // it runs onRestart, which reloads list from the table.
            ARouter.getInstance().build("/wode/manjian/xuanze").navigation();
        } else if (viewId == R.id.img_tianjia) {
            ARouter.getInstance().build("/wode/manjian/xuanze").navigation();
        } else if (viewId == R.id.img_saoma) {
            Intent intent1 = new Intent(wode_manjian_edit.this, CaptureActivity.class);
            ZxingConfig config = new ZxingConfig();
            config.setFullScreenScan(false);//设为false则只会在扫描框中扫描
            intent1.putExtra("zxingConfig", config);
            // The scan result comes back in onActivityResult under REQUEST_CODE_SCAN.
            startActivityForResult(intent1, REQUEST_CODE_SCAN);
        }
    }

    /**
     * 验证组件是否重复
     */
    private boolean RulesRepeatVerification(int index, String fullprice_one, String subtract_one) {
        // Compares rule index with every other row, both before and after it, by the trimmed text
        // of both amounts, and stops at the first match. For example, with rows (100, 10) and
        // (200, 10) and index 0, row 1 has a different target but the same subtract, so the toast
        // names groups 2 and 1, ruleOk becomes 0 and false is returned. Texts are compared
        // exactly, so 100 and 100.0 are not treated as repeats.
        for (int i = 0; i < list_rule.size(); i++) {
            if (i == index) {
                // Reaching the row itself sets ruleOk to 1; a later match still resets it to 0
                // before returning.
                ruleOk = 1;
            } else {
                EditText Perfect_targetamount = (EditText) mSaleActivityRuleRecycleView.getLayoutManager().findViewByPosition(i).findViewById(R.id.et_fullprice);
                EditText Percent_targetamount = (EditText) mSaleActivityRuleRecycleView.getLayoutManager().findViewByPosition(i).findViewById(R.id.et_cutPrice);
                String targetamount = Perfect_targetamount.getText().toString().trim();
                String subtract = Percent_targetamount.getText().toString().trim();

                if (fullprice_one.equals(targetamount)) {
                    Toast.makeText(this, "第" + String.valueOf((i + 1)) + "组目标金额和第" + String.valueOf(index + 1) + "组目标金额重复", Toast.LENGTH_SHORT).show();
                    ruleOk = 0;
                    return false;
                } else if (subtract_one.equals(subtract)) {
                    Toast.makeText(this, "第" + String.valueOf((i + 1)) + "组减少金额和第" + String.valueOf(index + 1) + "组减少金额重复", Toast.LENGTH_SHORT).show();
                    ruleOk = 0;
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 验证数据是否全
     */
    private boolean DataCheck() {
        // Checks run in a fixed order and only the first failure is reported: image, goods, title,
        // start time, end time, rules, then time order.
        if (image == null || image.equals("")) {
            Toast.makeText(this, "请选择活动图片", Toast.LENGTH_SHORT).show();
            return false;
        } else if (list.size() == 0) {
            Toast.makeText(this, "请选择活动商品", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(tv_title.getText().toString().trim())) {
            Toast.makeText(this, "请输入活动名称", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(text_start_at.getText().toString().trim())) {
            Toast.makeText(this, "请选择活动开始时间", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(text_end_at.getText().toString().trim())) {
            Toast.makeText(this, "请选择活动结束时间", Toast.LENGTH_SHORT).show();
            return false;
        } else if (list_rule.size() == 0) {
            Toast.makeText(this, "请添加满减规则", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            try {
                // Both times go through the lib_base DataUtils, which is a different class from
                // the imported lanmenix.tools.DataUtils.
                startCheck = com.obvidex.lib_base.tools.DataUtils.timedatethree(com.obvidex.lib_base.tools.DataUtils.dataOne(text_start_at.getText().toString()));
                endCheck = com.obvidex.lib_base.tools.DataUtils.timedatethree(com.obvidex.lib_base.tools.DataUtils.dataOne(text_end_at.getText().toString()));
                // Both times are converted through dataOne and then timedatethree before
                // comparing; a result of 1 rejects the range, and any other result accepts it.
                int returnInt = com.obvidex.lib_base.tools.DataUtils.dateCompare(startCheck + "", endCheck + "");
                if (returnInt == 1) {
                    ShowToast("结束时间必须大于开始时间请重新选择");
                    return false;
                } else {
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // A time that fails to parse counts as invalid and blocks the save.
                return false;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker code 21 and REQUEST_CODE_SCAN are handled; other codes are ignored.
        switch (requestCode) {
            //调用照相机返回图片文件
            case 21:
                // For the picker, resultCode is not checked; only a null data skips the upload.
                if (data != null) {
                    PictureBean pictureBean = data.getParcelableExtra("picture_result");
                    // A cropped image is read from its file path; otherwise the content behind
                    // the Uri is copied to a cache file.
                    if (pictureBean.isCut()) {
                        filePath = new File(pictureBean.getPath());
                    } else {
                        filePath = Common_Servise.copyUriToCache(this, pictureBean.getUri());
                    }
                    // The upload result is handled in onImagePost, which replaces image with the
                    // returned path.
                    Common_Servise.ImagePost(this, filePath);
                }
                break;
            case REQUEST_CODE_SCAN:
                // A scan is used only when it ended with RESULT_OK and returned data; the code
                // text is sent for lookup, and the result arrives in onCheckout_Scan.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String codedContent = data.getStringExtra("codedContent");
                        Home_Servise.Checkout_Scan(this, codedContent, Token);
                    }
                }
                break;
        }
    }

    //检索数据库并提交数据由list进行显示
    private void readSQLite() {
        if (mHelper == null) {
            Toast.makeText(wode_manjian_edit.this, "数据库连接未空", Toast.LENGTH_SHORT).show();
        } else {
            mHelper.openReadLink();
            mHelper.openWriteLink();
            // "1=1" selects every row, and list is rebuilt from them with the whole adapter
            // redrawn; if the table is empty, list and the adapter are left unchanged.
            ArrayList<ManJianGoodsList> goodsList = mHelper.query("1=1");
            if (goodsList.size() != 0) {
                list.clear();
                for (int i = 0; i < goodsList.size(); i++) {
                    ManJianGoodsList mManJianGoodsList = goodsList.get(i);
                    HashMap<String, Object> item = new HashMap<String, Object>();
                    item.put("id", mManJianGoodsList.id);
                    item.put("title", mManJianGoodsList.title);
                    item.put("image", mManJianGoodsList.image);
                    item.put("price", mManJianGoodsList.price);
                    item.put("stock", mManJianGoodsList.stock);
                    item.put("token", Token);
                    // After each reload, every map entry shows the count the table holds and is
                    // marked chosen.
                    item.put("num", mManJianGoodsList.num);
                    item.put("choose", 1);
                    item.put("unit", mManJianGoodsList.unit);
                    list.add(item);
                }
                mManJianListAdapter.notifyDataSetChanged();
            }
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that no more events reach a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    protected void onStop() {
        super.onStop();
        // Closes the table links whenever the screen stops; every later access in this class
        // reopens them first.
        mHelper.closeLink();
    }

    protected void onRestart() {
        super.onRestart();
        // Runs when the screen comes back from another one, such as goods selection, so that list
        // shows what the table now holds.
        readSQLite();
    }

    //调用查询门店当前门店
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDangQianMendian(JSONObject jsonObject) {
        try {
            // code_name picks out the result meant for this handler. Code 1 means success, 0 shows
            // the server message, 404 shows a network message, and any other code goes to
            // User_Servise.UserCodeMsgToPage; the handlers below follow the same pattern.
            if (jsonObject.getString("code_name").equals("DangQianMendian")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    // The store id kept here is sent as sid with the edit request.
                    sid = jsonObject.getJSONObject("data").getInt("storeId");
                    String shop_name = jsonObject.getJSONObject("data").getString("storeName");
                    tv_storeName.setText(shop_name);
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

    //上传图片返回结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImagePost(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("ImagePost")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The returned path replaces image and is sent on the next save; the preview
                    // image view is not reloaded here.
                    image = data.getString("path");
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

    //调用识别商品码返回商品信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckout_Scan(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("Checkout_Scan")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    ManJianGoodsList mManJianGoodsList = new ManJianGoodsList();
                    // A row with the scanned id already in the table is refused, so each goods id
                    // appears only once.
                    ManJianGoodsList ManJianGoodsList_Already = mHelper.queryById(data.getInt("id"));
                    if (ManJianGoodsList_Already != null) {
                        Toast.makeText(this, "该商品已存在，请勿重复扫码添加", Toast.LENGTH_SHORT).show();
                    } else {
                        mManJianGoodsList.id = data.getInt("id");
                        mManJianGoodsList.title = data.getString("title");
                        mManJianGoodsList.stock = data.getInt("stock");
                        mManJianGoodsList.price = data.getLong("price");
                        // A scanned item starts with count 1; its unit is not set from the reply.
                        mManJianGoodsList.num = 1;
                        mManJianGoodsList.token = Token;
                        mManJianGoodsList.image = data.getString("image");
                        mHelper.insert(mManJianGoodsList);
                        // list is rebuilt from the table so that the new row appears with its
                        // count.
                        readSQLite();
                    }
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

    //调用修改活动
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaleActivity_Edit(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("SaleActivity_Edit")) {
                int code = jsonObject.getInt("code");
                // On success the screen closes; on any failure it stays open so the user can
                // correct the input and save again.
                if (code == 1) {
                    Toast.makeText(this, "修改活动成功", Toast.LENGTH_SHORT).show();
                    finish();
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

    //调用删除满减活动
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaleActivity_Cancel(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("SaleActivity_Cancel")) {
                int code = jsonObject.getInt("code");
                // A successful delete closes the screen in the same way.
                if (code == 1) {
                    Toast.makeText(this, "删除活动成功", Toast.LENGTH_SHORT).show();
                    finish();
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

    //调用满减活动详情
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaleActivity_Msg(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("SaleActivity_Msg")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The existing image path is kept so that a save without a new upload passes
                    // DataCheck and sends the same image again.
                    image = data.getString("image");
                    Picasso.with(this).load(data.getString("image")).transform(new CircleCornerForm()).fit().into(img_image);
                    tv_title.setText(data.getString("name"));
                    // The times are formatted by DataUtils.date3 into the same text fields that
                    // DataCheck and the save later parse.
                    text_start_at.setText(DataUtils.date3(String.valueOf(data.getLong("start_at"))));
                    text_end_at.setText(DataUtils.date3(String.valueOf(data.getLong("end_at"))));
                    // Each goods entry is stored with count 0 into the table that onCreate emptied
                    // before the request.
                    JSONArray jsonArray = data.getJSONArray("goods");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ManJianGoodsList mManJianGoodsList = new ManJianGoodsList();
                        mManJianGoodsList.id = jsonArray.getJSONObject(i).getInt("id");
                        mManJianGoodsList.title = jsonArray.getJSONObject(i).getString("title");
                        mManJianGoodsList.image = jsonArray.getJSONObject(i).getString("image");
                        mManJianGoodsList.stock = jsonArray.getJSONObject(i).getInt("stock");
                        mManJianGoodsList.unit = jsonArray.getJSONObject(i).getString("unit");
                        mManJianGoodsList.price = jsonArray.getJSONObject(i).getLong("price");
                        mManJianGoodsList.num = 0;
                        mManJianGoodsList.token = Token;
                        mHelper.insert(mManJianGoodsList);
                    }

                    // list is then filled from every table row, but these maps carry no num,
                    // choose or token keys until readSQLite rebuilds them.
                    ArrayList<ManJianGoodsList> goodsList = mHelper.query("1=1");
                    for (int i = 0; i < goodsList.size(); i++) {
                        HashMap<String, Object> item = new HashMap<String, Object>();
                        item.put("id", goodsList.get(i).id);
                        item.put("title", goodsList.get(i).title);
                        item.put("image", goodsList.get(i).image);
                        item.put("stock", goodsList.get(i).stock);
                        item.put("unit", goodsList.get(i).unit);
                        item.put("price", goodsList.get(i).price);
                        list.add(item);
                    }
                    mManJianListAdapter.notifyDataSetChanged();

                    // related maps target amount keys to subtract amounts. Its keys are copied
                    // into an array that grows by one per key, so three keys give lengths 1, 2 and
                    // 3, in the JSONObject's iteration order.
                    JSONObject related = data.getJSONObject("related");
                    Iterator<String> iterator = related.keys();
                    String[] strings = new String[0];
                    while (iterator.hasNext()) {
                        strings = Arrays.copyOf(strings, strings.length + 1);
                        strings[strings.length - 1] = String.valueOf(iterator.next());
                    }
                    for (int i = 0; i < strings.length; i++) {
                        HashMap<String, Object> item = new HashMap<String, Object>();
                        // Each rule row takes achieve from the key text and subtract from that
                        // key's long value, converted by the Count_Servise helpers; each row is
                        // announced as inserted at its own end position.
                        item.put("achieve", Count_Servise.StringToDoubleDivisionHundred(strings[i]));
                        item.put("subtract", Count_Servise.LongToDoubleDivisionHundred(related.getLong(strings[i])));
                        list_rule.add(item);
                        mSaleActivityRuleAdapter.notifyItemInserted(list_rule.size() - 1);
                    }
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

}

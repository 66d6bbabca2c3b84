/*
 * Shows store edition upgrade choices. After the views are built a request is sent, and the
 * StoreLevelUp JSON event handler parses editions, each with pricing terms, base rules and extra
 * rights, into storeLevelUpDataBaseList. Edition taps move the single choose flag among the
 * editions, refill the two adapter-backed lists from that edition and reset its terms. Term taps
 * set vip and price from the chosen edition's first or second info entry. onRefresh redraws the
 * tabs and the two term cards from these flags, so every tap changes flags first and then calls
 * it; paying forwards vip, old_vip and price once CheckData passes.
 */
package com.lanmenix.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.obvidex.lib_icon.Dialog.NoTouchDialog;
import com.obvidex.lib_icon.Dialog.SignOutDialog;
import com.lanmenix.R;
import com.lanmenix.adapter.StoreLevelUpBaseRightsAdapter;
import com.lanmenix.adapter.StoreLevelUpMoreRightsAdapter;
import com.lanmenix.database.StoreLevelUpDataBase;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener; onClick routes every tappable view by id, and the event handler
 * fills the data that those branches index into.
 */
public class StoreLevelUp extends BaseActivity implements View.OnClickListener {
    /**
     * Package-private so the generated injector in the same package can assign it from the LevelUp
     * intent extra; initView reads it, and only the value 1 shows the sign-out text.
     */
    int LevelUp;
    private TextView tv_titleName;
    private ImageView img_choose;
    private TextView tv_agreement;
    private SwipeRecyclerView mSwipeRecyclerViewBaseRights, mSwipeRecyclerViewMoreRights;
    private TextView tv_baseEdition, tv_professionEdition, tv_flagshipEdition, tv_info1Name, tv_info1Year, tv_info1Price, tv_info2Name, tv_info2Year, tv_info2Price, tv_payNow, tv_back;
    private RelativeLayout layout_baseEdition, layout_professionEdition, layout_flagshipEdition, layout_info1, layout_info2, layout_back;
    /**
     * Backing list of the base rights grid: the adapter on the next line is built over it, and the
     * code clears and refills this list in place and calls notifyDataSetChanged, rather than
     * handing the adapter a new list.
     */
    ArrayList<StoreLevelUpDataBase.RulesBean> list = new ArrayList<>();
    private StoreLevelUpBaseRightsAdapter mStoreLevelUpBaseRightsAdapter = new StoreLevelUpBaseRightsAdapter(this, list);
    /**
     * Same arrangement for the extra rights list and its adapter.
     */
    ArrayList<StoreLevelUpDataBase.MoreRightsBean> list_more = new ArrayList<>();
    private StoreLevelUpMoreRightsAdapter mStoreLevelUpMoreRightsAdapter = new StoreLevelUpMoreRightsAdapter(this, list_more);
    /**
     * Editions in reply order; positions 0, 1 and 2 are wired to the base, profession and flagship
     * tabs, and onRefresh reads two info terms from the chosen one, so the data must hold at least
     * three editions with two terms each.
     */
    private ArrayList<StoreLevelUpDataBase> storeLevelUpDataBaseList = new ArrayList<>();//获取的开店数据
    /**
     * vip holds the id of the tapped term, not an edition index; 0 means no term is picked, which
     * CheckData rejects. old_vip comes from the server reply and is only passed on to the payment
     * route.
     */
    private int vip = 0, old_vip;// 记录选择版本
    /**
     * Price of the tapped term exactly as parsed from the reply; it is forwarded unchanged when
     * paying.
     */
    private long price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_level_up);
        // Registering before the request at the end of onCreate means onStoreLevelUp is already
        // subscribed when the request goes out.
        EventBus.getDefault().register(this);
        // Injection must come before initView, which reads LevelUp to decide whether the sign-out
        // text shows; before injection the field is still 0.
        ARouter.getInstance().inject(this);
        isShowTitleLayout(false);
        initView();
        //获取开店信息
        Wode_Servise.StoreLevelUp(this);
    }

    /**
     * Binds views, click listeners and adapters only; no edition data shows yet, since the lists
     * stay empty until onStoreLevelUp runs onRefresh.
     */
    private void initView() {
        tv_titleName = findViewById(R.id.tv_titleName);

        img_choose = findViewById(R.id.img_choose);
        img_choose.setOnClickListener(this);
        tv_agreement = findViewById(R.id.tv_agreement);
        tv_agreement.setOnClickListener(this);
        tv_payNow = findViewById(R.id.tv_payNow);
        tv_payNow.setOnClickListener(this);

        mSwipeRecyclerViewBaseRights = findViewById(R.id.mSwipeRecyclerViewBaseRights);
        mSwipeRecyclerViewMoreRights = findViewById(R.id.mSwipeRecyclerViewMoreRights);

        tv_baseEdition = findViewById(R.id.tv_baseEdition);
        layout_baseEdition = findViewById(R.id.layout_baseEdition);
        layout_baseEdition.setOnClickListener(this);

        tv_professionEdition = findViewById(R.id.tv_professionEdition);
        layout_professionEdition = findViewById(R.id.layout_professionEdition);
        layout_professionEdition.setOnClickListener(this);

        tv_flagshipEdition = findViewById(R.id.tv_flagshipEdition);
        layout_flagshipEdition = findViewById(R.id.layout_flagshipEdition);
        layout_flagshipEdition.setOnClickListener(this);

        tv_info1Name = findViewById(R.id.tv_info1Name);
        tv_info1Year = findViewById(R.id.tv_info1Year);
        tv_info1Price = findViewById(R.id.tv_info1Price);
        layout_info1 = findViewById(R.id.layout_info1);
        layout_info1.setOnClickListener(this);

        tv_info2Name = findViewById(R.id.tv_info2Name);
        tv_info2Year = findViewById(R.id.tv_info2Year);
        tv_info2Price = findViewById(R.id.tv_info2Price);
        layout_info2 = findViewById(R.id.layout_info2);
        layout_info2.setOnClickListener(this);

        tv_back = findViewById(R.id.tv_back);
        tv_back.setOnClickListener(this);
        layout_back = findViewById(R.id.layout_back);
        layout_back.setOnClickListener(this);
        // Example: an intent with LevelUp 1 shows the sign-out text; a missing extra leaves 0 and
        // hides it. layout_back is wired either way and just closes the screen.
        if (LevelUp == 1) {
            tv_back.setVisibility(View.VISIBLE);
        } else {
            tv_back.setVisibility(View.GONE);
        }
        // Base rules show as a four-column grid; the extra rights below show as a vertical list.
        mSwipeRecyclerViewBaseRights.setLayoutManager(new GridLayoutManager(this, 4));
        mSwipeRecyclerViewBaseRights.setAdapter(mStoreLevelUpBaseRightsAdapter);

        mSwipeRecyclerViewMoreRights.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRecyclerViewMoreRights.setAdapter(mStoreLevelUpMoreRightsAdapter);
    }

    /**
     * Dispatches by view id. The edition and term branches change flags in
     * storeLevelUpDataBaseList before calling onRefresh, because onRefresh draws only from those
     * flags.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_payNow) {
            // Navigation happens only when CheckData passes; otherwise it has already shown a
            // toast. The route receives the term id as vip, old_vip from the reply and the tapped
            // term's price.
            if (CheckData()) {
                ARouter.getInstance().build("/wode/store/levelup/pay").withInt("vip", vip).withInt("old_vip", old_vip).withLong("price", price).navigation();
            }
        } else if (id == R.id.tv_back) {
            // Sign-out confirmation: cancel only dismisses, confirm clears the login token and
            // moves to the login route.
            SignOutDialog dialog = new SignOutDialog(this, R.style.CommonDialog);
            dialog.setTitle("提醒");
            dialog.setMessage("尊敬的用户\n是否确认退出当前用户");
            dialog.setCancel("取消", new SignOutDialog.OnCancelListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            dialog.setConfirm("确认退出", new SignOutDialog.OnConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    // The stored token is overwritten with an empty string rather than removed;
                    // commit writes synchronously, so the change is stored before the login route
                    // opens and this screen finishes.
                    SharedPreferences.Editor sp = StoreLevelUp.this.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
                    sp.putString("Token", "");
                    sp.commit();
                    ARouter.getInstance().build("/app/user/login").navigation();
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
        } else if (id == R.id.img_choose) {
            // The selected state of this image serves as the agreement checkbox that CheckData
            // reads; each tap flips it.
            if (img_choose.isSelected()) {
                img_choose.setSelected(false);
            } else {
                img_choose.setSelected(true);
            }
        } else if (id == R.id.layout_baseEdition) {
            // Acts only once data has loaded and when this tab is not already chosen, so
            // re-tapping the current edition keeps its picked term and vip.
            if (!storeLevelUpDataBaseList.isEmpty() && storeLevelUpDataBaseList.get(0).getChoose() == 0) {
                // After this step exactly one edition carries choose 1, which onRefresh relies on
                // to fill the term cards from a single edition.
                for (int i = 0; i < storeLevelUpDataBaseList.size(); i++) {
                    storeLevelUpDataBaseList.get(i).setChoose(0);
                }
                storeLevelUpDataBaseList.get(0).setChoose(1);//设置当前点击项
                vip = 0;
                // Clears the term flags of the tapped edition, so no term card is highlighted
                // after switching. vip is reset, so a term must be chosen again before paying.
                for (int i = 0; i < storeLevelUpDataBaseList.size(); i++) {
                    for (int j = 0; j < storeLevelUpDataBaseList.get(0).getInfo().size(); j++) {
                        storeLevelUpDataBaseList.get(0).getInfo().get(j).setChoose(0);
                    }
                }
                // Swaps the rules grid to this edition's rules in place, then does the same for
                // the extra rights list below.
                list.clear();
                mStoreLevelUpBaseRightsAdapter.notifyDataSetChanged();
                list.addAll(storeLevelUpDataBaseList.get(0).getRules());
                mStoreLevelUpBaseRightsAdapter.notifyDataSetChanged();

                list_more.clear();
                mStoreLevelUpMoreRightsAdapter.notifyDataSetChanged();
                list_more.addAll(storeLevelUpDataBaseList.get(0).getRights());
                mStoreLevelUpMoreRightsAdapter.notifyDataSetChanged();

                onRefresh();
            }
        } else if (id == R.id.layout_professionEdition) {
            // Same flow as the base tab for position 1: skip if already chosen, move the choose
            // flag, reset vip and this edition's terms, swap both lists, redraw.
            if (!storeLevelUpDataBaseList.isEmpty() && storeLevelUpDataBaseList.get(1).getChoose() == 0) {
                for (int i = 0; i < storeLevelUpDataBaseList.size(); i++) {
                    storeLevelUpDataBaseList.get(i).setChoose(0);
                }
                storeLevelUpDataBaseList.get(1).setChoose(1);//设置当前点击项
                vip = 0;
                for (int i = 0; i < storeLevelUpDataBaseList.size(); i++) {
                    for (int j = 0; j < storeLevelUpDataBaseList.get(1).getInfo().size(); j++) {
                        storeLevelUpDataBaseList.get(1).getInfo().get(j).setChoose(0);
                    }
                }
                list.clear();
                mStoreLevelUpBaseRightsAdapter.notifyDataSetChanged();
                list.addAll(storeLevelUpDataBaseList.get(1).getRules());
                mStoreLevelUpBaseRightsAdapter.notifyDataSetChanged();

                list_more.clear();
                mStoreLevelUpMoreRightsAdapter.notifyDataSetChanged();
                list_more.addAll(storeLevelUpDataBaseList.get(1).getRights());
                mStoreLevelUpMoreRightsAdapter.notifyDataSetChanged();

                onRefresh();
            }
        } else if (id == R.id.layout_flagshipEdition) {
            // Same flow for position 2, the flagship tab.
            if (!storeLevelUpDataBaseList.isEmpty() && storeLevelUpDataBaseList.get(2).getChoose() == 0) {
                for (int i = 0; i < storeLevelUpDataBaseList.size(); i++) {
                    storeLevelUpDataBaseList.get(i).setChoose(0);
                }
                storeLevelUpDataBaseList.get(2).setChoose(1);//设置当前点击项
                vip = 0;
                for (int i = 0; i < storeLevelUpDataBaseList.size(); i++) {
                    for (int j = 0; j < storeLevelUpDataBaseList.get(2).getInfo().size(); j++) {
                        storeLevelUpDataBaseList.get(2).getInfo().get(j).setChoose(0);
                    }
                }
                list.clear();
                mStoreLevelUpBaseRightsAdapter.notifyDataSetChanged();
                list.addAll(storeLevelUpDataBaseList.get(2).getRules());
                mStoreLevelUpBaseRightsAdapter.notifyDataSetChanged();

                list_more.clear();
                mStoreLevelUpMoreRightsAdapter.notifyDataSetChanged();
                list_more.addAll(storeLevelUpDataBaseList.get(2).getRights());
                mStoreLevelUpMoreRightsAdapter.notifyDataSetChanged();

                onRefresh();
            }
        } else if (id == R.id.layout_info1) {
            // First clears the first two term flags of every edition, so after this branch only
            // one term across all editions is marked.
            for (int i = 0; i < storeLevelUpDataBaseList.size(); i++) {
                storeLevelUpDataBaseList.get(i).getInfo().get(0).setChoose(0);
                storeLevelUpDataBaseList.get(i).getInfo().get(1).setChoose(0);
            }
            // Then marks the first term of whichever edition is chosen and copies its id and
            // price. Example: a chosen edition whose info[0] has id 5 and price 9900 gives vip 5
            // and price 9900, so CheckData no longer rejects for a missing term.
            for (int i = 0; i < storeLevelUpDataBaseList.size(); i++) {
                if (storeLevelUpDataBaseList.get(i).getChoose() == 1) {
                    storeLevelUpDataBaseList.get(i).getInfo().get(0).setChoose(1);
                    storeLevelUpDataBaseList.get(i).getInfo().get(1).setChoose(0);
                    vip = storeLevelUpDataBaseList.get(i).getInfo().get(0).getId();
                    price = storeLevelUpDataBaseList.get(i).getInfo().get(0).getPrice();
                    break;
                }
            }
            onRefresh();
        } else if (id == R.id.layout_info2) {
            // Mirror of the first-term branch for the second term, info index 1.
            for (int i = 0; i < storeLevelUpDataBaseList.size(); i++) {
                storeLevelUpDataBaseList.get(i).getInfo().get(0).setChoose(0);
                storeLevelUpDataBaseList.get(i).getInfo().get(1).setChoose(0);
            }
            for (int i = 0; i < storeLevelUpDataBaseList.size(); i++) {
                if (storeLevelUpDataBaseList.get(i).getChoose() == 1) {
                    storeLevelUpDataBaseList.get(i).getInfo().get(0).setChoose(0);
                    storeLevelUpDataBaseList.get(i).getInfo().get(1).setChoose(1);
                    vip = storeLevelUpDataBaseList.get(i).getInfo().get(1).getId();
                    price = storeLevelUpDataBaseList.get(i).getInfo().get(1).getPrice();
                    break;
                }
            }
            onRefresh();
        } else if (id == R.id.tv_agreement) {
            // Shows the fixed agreement text in a dialog; opening it does not tick the agreement
            // box, which only img_choose toggles.
            NoTouchDialog noTouchDialog = new NoTouchDialog(this, com.obvidex.lib_base.R.style.CommonDialog);
            noTouchDialog.setTitle("开店协议");
            noTouchDialog.setMessage("本隐私政策规定了公司及其关联公司（下文简称“我们”）如何收集、使用、披露、处理和保护您使用我们位于xxx.com、ui.com、xx.com 以及我们在移动设备上提供的应用程序套装的产品或服务时提供给我们的信息，有关这些应用程序的列表，请点击这里。我们要求您提供某些信息，以便在使用本产品或服务时验证您的身份，我们将严格遵守本隐私政策/或我们的用户条款与条件来使用这些信息。");
            noTouchDialog.show();
        } else if (id == R.id.layout_back) {
            // Closes this screen without the sign-out dialog, whatever LevelUp holds.
            finish();
        }
    }

    /**
     * Checks run in order, agreement first and term second, so with neither done the user sees
     * only the agreement toast. Returns true only when the box is selected and vip is non-zero.
     */
    private boolean CheckData() {
        if (!img_choose.isSelected()) {
            ShowToast("请阅读开通协议");
            return false;
        }
        if (vip == 0) {
            ShowToast("请选择需要升级的版本");
            return false;
        }
        return true;
    }

    /**
     * Repaints from the flags: both term cards are first reset to the grey look, then each tab
     * gets its name and either its chosen theme or grey. Only the chosen edition's branch fills
     * the term card texts and highlights the card whose term has choose 1; with no term chosen,
     * both cards stay grey from the reset.
     */
    private void onRefresh() {
        layout_info1.setBackgroundResource(R.drawable.layoutback_grey_corn15);
        tv_info1Name.setTextColor(Color.parseColor("#404040"));
        tv_info1Year.setTextColor(Color.parseColor("#999999"));
        tv_info1Price.setTextColor(Color.parseColor("#404040"));
        layout_info2.setBackgroundResource(R.drawable.layoutback_grey_corn15);
        tv_info2Name.setTextColor(Color.parseColor("#404040"));
        tv_info2Year.setTextColor(Color.parseColor("#999999"));
        tv_info2Price.setTextColor(Color.parseColor("#404040"));
        // Tab labels come from the reply's edition names, not from the layout.
        tv_baseEdition.setText(storeLevelUpDataBaseList.get(0).getName());
        if (storeLevelUpDataBaseList.get(0).getChoose() == 1) {
            layout_baseEdition.setBackgroundResource(R.drawable.layoutback_red_corn23);
            tv_baseEdition.setTextColor(Color.parseColor("#FFFFFF"));
            // The chosen edition also restyles the pay button, the agreement checkbox and the
            // agreement text, so the whole page follows that edition's theme.
            tv_payNow.setBackgroundResource(R.drawable.layoutback_red_corn4);
            img_choose.setBackgroundResource(R.drawable.img_store_levelup_read_red);
            tv_agreement.setTextColor(Color.parseColor("#FA5B57"));
            tv_info1Name.setText(storeLevelUpDataBaseList.get(0).getInfo().get(0).getName());
            // The year count gets the 年 suffix and the price the ￥ prefix, with the raw price
            // passed through the Count_Servise helper before display.
            tv_info1Year.setText(storeLevelUpDataBaseList.get(0).getInfo().get(0).getYear() + "年");
            tv_info1Price.setText("￥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(storeLevelUpDataBaseList.get(0).getInfo().get(0).getPrice()));
            tv_info2Name.setText(storeLevelUpDataBaseList.get(0).getInfo().get(1).getName());
            tv_info2Year.setText(storeLevelUpDataBaseList.get(0).getInfo().get(1).getYear() + "年");
            tv_info2Price.setText("￥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(storeLevelUpDataBaseList.get(0).getInfo().get(1).getPrice()));
            // Within this edition at most one of the two terms is marked, so the branches are
            // exclusive; each one also sets the other card back to grey explicitly.
            if (storeLevelUpDataBaseList.get(0).getInfo().get(0).getChoose() == 1) {
                layout_info1.setBackgroundResource(R.drawable.storelevelupinfored);
                tv_info1Name.setTextColor(Color.parseColor("#FFFFFF"));
                tv_info1Year.setTextColor(Color.parseColor("#FA5B57"));
                tv_info1Price.setTextColor(Color.parseColor("#FFFFFF"));
                layout_info2.setBackgroundResource(R.drawable.layoutback_grey_corn15);
                tv_info2Name.setTextColor(Color.parseColor("#404040"));
                tv_info2Year.setTextColor(Color.parseColor("#999999"));
                tv_info2Price.setTextColor(Color.parseColor("#404040"));
            } else if (storeLevelUpDataBaseList.get(0).getInfo().get(1).getChoose() == 1) {
                layout_info1.setBackgroundResource(R.drawable.layoutback_grey_corn15);
                tv_info1Name.setTextColor(Color.parseColor("#404040"));
                tv_info1Year.setTextColor(Color.parseColor("#999999"));
                tv_info1Price.setTextColor(Color.parseColor("#404040"));
                layout_info2.setBackgroundResource(R.drawable.storelevelupinfored);
                tv_info2Name.setTextColor(Color.parseColor("#FFFFFF"));
                tv_info2Year.setTextColor(Color.parseColor("#FA5B57"));
                tv_info2Price.setTextColor(Color.parseColor("#FFFFFF"));
            }
        } else {
            // An unchosen tab only gets the grey background and dark text; the term cards are left
            // to the chosen edition's branch.
            layout_baseEdition.setBackgroundResource(R.drawable.layouback_grey_corn23);
            tv_baseEdition.setTextColor(Color.parseColor("#404040"));
        }
        tv_professionEdition.setText(storeLevelUpDataBaseList.get(1).getName());
        // Same rendering for the profession edition with its own backgrounds and colours.
        if (storeLevelUpDataBaseList.get(1).getChoose() == 1) {
            layout_professionEdition.setBackgroundResource(R.drawable.layouback_oringe_corn23);
            tv_professionEdition.setTextColor(Color.parseColor("#FFFFFF"));
            tv_payNow.setBackgroundResource(R.drawable.layoutback_oringe_corn4);
            img_choose.setBackgroundResource(R.drawable.img_store_levelup_read_oringe);
            tv_agreement.setTextColor(Color.parseColor("#F59A31"));
            tv_info1Name.setText(storeLevelUpDataBaseList.get(1).getInfo().get(0).getName());
            tv_info1Year.setText(storeLevelUpDataBaseList.get(1).getInfo().get(0).getYear() + "年");
            tv_info1Price.setText("￥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(storeLevelUpDataBaseList.get(1).getInfo().get(0).getPrice()));
            tv_info2Name.setText(storeLevelUpDataBaseList.get(1).getInfo().get(1).getName());
            tv_info2Year.setText(storeLevelUpDataBaseList.get(1).getInfo().get(1).getYear() + "年");
            tv_info2Price.setText("￥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(storeLevelUpDataBaseList.get(1).getInfo().get(1).getPrice()));
            if (storeLevelUpDataBaseList.get(1).getInfo().get(0).getChoose() == 1) {
                layout_info1.setBackgroundResource(R.drawable.storelevelupinfooringe);
                tv_info1Name.setTextColor(Color.parseColor("#FFFFFF"));
                tv_info1Year.setTextColor(Color.parseColor("#F59A31"));
                tv_info1Price.setTextColor(Color.parseColor("#FFFFFF"));
                layout_info2.setBackgroundResource(R.drawable.layoutback_grey_corn15);
                tv_info2Name.setTextColor(Color.parseColor("#404040"));
                tv_info2Year.setTextColor(Color.parseColor("#999999"));
                tv_info2Price.setTextColor(Color.parseColor("#404040"));
            } else if (storeLevelUpDataBaseList.get(1).getInfo().get(1).getChoose() == 1) {
                layout_info1.setBackgroundResource(R.drawable.layoutback_grey_corn15);
                tv_info1Name.setTextColor(Color.parseColor("#404040"));
                tv_info1Year.setTextColor(Color.parseColor("#999999"));
                tv_info1Price.setTextColor(Color.parseColor("#404040"));
                layout_info2.setBackgroundResource(R.drawable.storelevelupinfooringe);
                tv_info2Name.setTextColor(Color.parseColor("#FFFFFF"));
                tv_info2Year.setTextColor(Color.parseColor("#F59A31"));
                tv_info2Price.setTextColor(Color.parseColor("#FFFFFF"));
            }
        } else {
            layout_professionEdition.setBackgroundResource(R.drawable.layouback_grey_corn23);
            tv_professionEdition.setTextColor(Color.parseColor("#404040"));
        }
        tv_flagshipEdition.setText(storeLevelUpDataBaseList.get(2).getName());
        // Same for the flagship edition; here the highlighted term card uses one text colour for
        // name, year and price.
        if (storeLevelUpDataBaseList.get(2).getChoose() == 1) {
            layout_flagshipEdition.setBackgroundResource(R.drawable.layouback_black_corn23);
            tv_flagshipEdition.setTextColor(Color.parseColor("#F7C463"));
            tv_payNow.setBackgroundResource(R.drawable.layoutback_black_corn4);
            img_choose.setBackgroundResource(R.drawable.img_store_levelup_read_black);
            tv_agreement.setTextColor(Color.parseColor("#473F31"));
            tv_info1Name.setText(storeLevelUpDataBaseList.get(2).getInfo().get(0).getName());
            tv_info1Year.setText(storeLevelUpDataBaseList.get(2).getInfo().get(0).getYear() + "年");
            tv_info1Price.setText("￥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(storeLevelUpDataBaseList.get(2).getInfo().get(0).getPrice()));
            tv_info2Name.setText(storeLevelUpDataBaseList.get(2).getInfo().get(1).getName());
            tv_info2Year.setText(storeLevelUpDataBaseList.get(2).getInfo().get(1).getYear() + "年");
            tv_info2Price.setText("￥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(storeLevelUpDataBaseList.get(2).getInfo().get(1).getPrice()));
            if (storeLevelUpDataBaseList.get(2).getInfo().get(0).getChoose() == 1) {
                layout_info1.setBackgroundResource(R.drawable.storelevelupinfoblack);
                tv_info1Name.setTextColor(Color.parseColor("#F7C463"));
                tv_info1Year.setTextColor(Color.parseColor("#F7C463"));
                tv_info1Price.setTextColor(Color.parseColor("#F7C463"));
                layout_info2.setBackgroundResource(R.drawable.layoutback_grey_corn15);
                tv_info2Name.setTextColor(Color.parseColor("#404040"));
                tv_info2Year.setTextColor(Color.parseColor("#999999"));
                tv_info2Price.setTextColor(Color.parseColor("#404040"));
            } else if (storeLevelUpDataBaseList.get(2).getInfo().get(1).getChoose() == 1) {
                layout_info1.setBackgroundResource(R.drawable.layoutback_grey_corn15);
                tv_info1Name.setTextColor(Color.parseColor("#404040"));
                tv_info1Year.setTextColor(Color.parseColor("#999999"));
                tv_info1Price.setTextColor(Color.parseColor("#404040"));
                layout_info2.setBackgroundResource(R.drawable.storelevelupinfoblack);
                tv_info2Name.setTextColor(Color.parseColor("#F7C463"));
                tv_info2Year.setTextColor(Color.parseColor("#F7C463"));
                tv_info2Price.setTextColor(Color.parseColor("#F7C463"));
            }
        } else {
            layout_flagshipEdition.setBackgroundResource(R.drawable.layouback_grey_corn23);
            tv_flagshipEdition.setTextColor(Color.parseColor("#404040"));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters to match the registration in onCreate, so a destroyed activity gets no
        // further bus events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers every posted JSONObject here on the main thread, which the view updates
     * below need; the code_name check picks out the store reply from other JSON events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoreLevelUp(JSONObject object) {
        try {
            if (object.getString("code_name").equals("StoreLevelUp")) {
                int code = object.getInt("code");
                // Code 1 carries data; 0 shows the server's msg; 404 shows a fixed no-network
                // message; any other code goes to User_Servise.
                if (code == 1) {
                    old_vip = object.getInt("old_vip");
                    JSONArray jsonArray = object.getJSONArray("data");
                    // Each edition is fully parsed, including its info, rules and rights arrays,
                    // before it is appended, so a JSONException partway leaves only complete
                    // earlier editions in the list, skips onRefresh and is only logged.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        StoreLevelUpDataBase storeLevelUpDataBase = new StoreLevelUpDataBase();
                        JSONObject jb = jsonArray.getJSONObject(i);
                        storeLevelUpDataBase.setId(jb.getInt("id"));
                        storeLevelUpDataBase.setIs_recommend(jb.getInt("is_recommend"));
                        storeLevelUpDataBase.setMax(jb.getInt("max"));
                        storeLevelUpDataBase.setName(jb.getString("name"));
                        storeLevelUpDataBase.setPrice(jb.getLong("price"));
                        storeLevelUpDataBase.setStatus(jb.getInt("status"));
                        storeLevelUpDataBase.setRead(0);
                        // The first edition starts chosen and every term starts unchosen, so the
                        // page opens on tab 0 with vip still 0 and no term card highlighted.
                        if (i == 0) {
                            storeLevelUpDataBase.setChoose(1);
                        } else {
                            storeLevelUpDataBase.setChoose(0);
                        }
                        // This local list shadows the field list; the field is filled only after
                        // the loop, from edition 0.
                        List<StoreLevelUpDataBase.InfoBean> list = new ArrayList<>();
                        JSONArray jsonArray1 = jb.getJSONArray("info");
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            StoreLevelUpDataBase.InfoBean infoBean = new StoreLevelUpDataBase.InfoBean();
                            JSONObject jb1 = jsonArray1.getJSONObject(j);
                            infoBean.setId(jb1.getInt("id"));
                            infoBean.setName(jb1.getString("name"));
                            infoBean.setPrice(jb1.getLong("price"));
                            infoBean.setYear(jb1.getInt("year"));
                            infoBean.setChoose(0);
                            list.add(infoBean);
                        }
                        storeLevelUpDataBase.setInfo(list);

                        List<StoreLevelUpDataBase.RulesBean> list1 = new ArrayList<>();
                        JSONArray jsonArray2 = jb.getJSONArray("rules");
                        for (int j = 0; j < jsonArray2.length(); j++) {
                            StoreLevelUpDataBase.RulesBean rulesBean = new StoreLevelUpDataBase.RulesBean();
                            JSONObject jb1 = jsonArray2.getJSONObject(j);
                            rulesBean.setId(jb1.getInt("id"));
                            rulesBean.setLevel(jb1.getInt("level"));
                            rulesBean.setPid(jb1.getInt("pid"));
                            rulesBean.setTitle(jb1.getString("title"));
                            rulesBean.setTitle_en(jb1.getString("title_en"));
                            rulesBean.setIcon(jb1.getString("icon"));
                            list1.add(rulesBean);
                        }
                        storeLevelUpDataBase.setRules(list1);

                        List<StoreLevelUpDataBase.MoreRightsBean> list2 = new ArrayList<>();
                        JSONArray jsonArray3 = jb.getJSONArray("rights");
                        for (int j = 0; j < jsonArray3.length(); j++) {
                            StoreLevelUpDataBase.MoreRightsBean RightsBean = new StoreLevelUpDataBase.MoreRightsBean();
                            JSONObject jb1 = jsonArray3.getJSONObject(j);
                            RightsBean.setContent(jb1.getString("content"));
                            RightsBean.setTitle(jb1.getString("title"));
                            list2.add(RightsBean);
                        }
                        storeLevelUpDataBase.setRights(list2);
                        mStoreLevelUpBaseRightsAdapter.notifyDataSetChanged();
                        storeLevelUpDataBaseList.add(storeLevelUpDataBase);
                    }
                    // The lists now show edition 0's rules and rights, matching the choose flag
                    // set above; get(0) needs at least one edition, and onRefresh then needs
                    // three.
                    list.addAll(storeLevelUpDataBaseList.get(0).getRules());
                    mStoreLevelUpBaseRightsAdapter.notifyDataSetChanged();

                    list_more.addAll(storeLevelUpDataBaseList.get(0).getRights());
                    mStoreLevelUpMoreRightsAdapter.notifyDataSetChanged();
                    onRefresh();
                } else if (code == 0) {
                    Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();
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

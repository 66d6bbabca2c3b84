/*
 * Hosts the home screen, where three tab fragments share one activity and a bottom bar of three
 * clickable layouts switches between them by hiding all and showing one. On start it checks the
 * stored token, opens the first tab and requests version info. Network replies arrive as EventBus
 * JSONObject posts; every subscriber here takes JSONObject, so each one receives every post and
 * filters on its code_name field. The chain runs version check, optional update dialog, home info
 * request, then a current store request whose reply is saved. The preferences file named data
 * holds the token and every value these handlers write.
 */
package com.obvidex.moudle_home;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.azhon.appupdate.manager.DownloadManager;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle.mendian.Mendian_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_icon.Dialog.DeleteUserDialog;
import com.obvidex.moudle_home.HomeDialog.updatadialog;
import com.obvidex.moudle_home.ShouYe.ShouYeNoticeDialog;
import com.obvidex.moudle_home.VersionNumTools.VersionUtils;
import com.obvidex.moudle_home.tools.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页主activity，负责整体容器UI显示（fragment容器和下面栏）
 */
public class home_main_activity extends BaseActivity implements View.OnClickListener{

    /**
     * Transaction most recently begun by onClick; it is committed there, and onRestart passes it
     * again to hideAllFragment.
     */
    private FragmentTransaction fTransaction;
    private FragmentManager fManager;
    /**
     * Tab fragments, created in onCreate and tagged flag1, flag2 and flag4 so the same instances
     * can be looked up after the activity is recreated.
     */
    private home_main_shouye_fragment fg1;
    private home_mian_kehu_fragment fg2;
    private home_mian_wode_fragment fg4;

    /**
     * The first three are tab buttons routed to onClick; layout_reNoDay is a banner that the home
     * info handler shows only when the day value is zero, and tapping it navigates to
     * /wode/store/levelup.
     */
    private RelativeLayout txt_channel,txt_message,txt_setting,layout_reNoDay;
    private TextView tv_shouye,tv_kehu,tv_wode;
    private ImageView img_shouye,img_kehu,img_wode;
    /**
     * Login token read from preferences in onCreate and passed to the home info, current store and
     * user delete requests.
     */
    private String Token;
    /**
     * Download manager obtained when the user confirms the update dialog.
     */
    private DownloadManager manager;
    /**
     * Update description taken from the info field of the version reply and shown as the dialog
     * message.
     */
    private String content;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at zero,
     * so the first press always shows the toast.
     */
    private long ExitTime;

    /**
     * Last selected tab: 0 before any click, then 1, 2 or 4 for fg1, fg2 or fg4; onRestart reads
     * it to reselect the same tab.
     */
    private int channelInt = 0;

    /**
     * Builds the tab fragments, binds the bottom bar and either leaves for login when no token is
     * stored or opens the first tab and starts the version request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The manager is needed first because the recreation branch below looks fragments up
        // through it.
        fManager = getSupportFragmentManager();
        // When the system recreates the activity the fragment manager restores the old fragments
        // by itself; the flag written in onSaveInstanceState marks that case, and the old tagged
        // instances are removed so the fresh ones added below do not stack on them in the same
        // containers.
        if (savedInstanceState != null){
            boolean isMainActivityDestroyed = savedInstanceState.getBoolean("isMainActivityDestroy", false);
            if (isMainActivityDestroyed) {
                fg1 = (home_main_shouye_fragment) fManager.findFragmentByTag("flag1");
                fg2 = (home_mian_kehu_fragment) fManager.findFragmentByTag("flag2");
                fg4 = (home_mian_wode_fragment) fManager.findFragmentByTag("flag4");
                fManager.beginTransaction().remove(fg1).commit();
                fManager.beginTransaction().remove(fg2).commit();
                fManager.beginTransaction().remove(fg4).commit();
            }
        }
        setContentView(R.layout.activity_home_main_activity);
        // Registered before any request is sent, so no reply is missed; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        //取消标头栏
        isShowTitleLayout(false);
        //实例化三个fragment，默认打开首页
        fg1 = new home_main_shouye_fragment();
        fg2 = new home_mian_kehu_fragment();
        fg4 = new home_mian_wode_fragment();
        // fg1 is added visible while fg2 and fg4 are added hidden, so only the first container
        // shows content even before the tab click below runs.
        fManager.beginTransaction().add(R.id.ly_fg_shouye_main_fragment, fg1, "flag1").commit();
        fManager.beginTransaction().add(R.id.ly_fg_kehu_main_fragment, fg2, "flag2").
                hide(fg2).
                add(R.id.ly_fg_wode_main_fragment, fg4, "flag4").
                hide(fg4).commit();

        // The same preferences file is also written by the reply handlers further down.
        SharedPreferences loginTokenData = getSharedPreferences("data", MODE_PRIVATE);
        Token = loginTokenData.getString("Token", null);

        // Views must be bound before performClick, because onClick reads the tab labels and icons.
        bindViews();

        //每次进主页都判断用户token是否为空
        if (TextUtils.isEmpty(Token)){
            //转登录页面，并结束主页activity
            ARouter.getInstance().build("/app/user/login").navigation();
            // The activity finishes right after starting the login route, so back from login does
            // not return here.
            this.finish();
        }else {
            // performClick runs onClick as a real tap would, selecting the first tab and setting
            // channelInt to 1.
            txt_channel.performClick();
            //获取版本信息
            Common_Servise.GetVersionNumber(this);
        }
    }

    /**
     * Marks the saved state so that onCreate can tell a system recreation from a fresh launch.
     */
    @Override
    protected void onSaveInstanceState(Bundle outInstanceState) {
        super.onSaveInstanceState(outInstanceState);
        outInstanceState.putBoolean("isMainActivityDestroy", true);
    }

    /**
     * Two presses within 2000 ms close the activity. Example: with ExitTime 0, a press at 10000
     * shows the toast and stores 10000; a press at 11500 gives 1500, not over 2000, so finish
     * runs; a press at 12500 instead gives 2500 and only toasts again.
     */
    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        if (secondTime - ExitTime > 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            ExitTime = secondTime;
        } else {
            finish();

        }
    }

    /**
     * Looks up the bottom bar views and wires the three tabs to this activity's onClick, with its
     * own listener for the banner.
     */
    private void bindViews() {
        txt_channel  = (RelativeLayout) findViewById(R.id.txt_channel);
        txt_message  = (RelativeLayout) findViewById(R.id.txt_message);
        txt_setting  = (RelativeLayout) findViewById(R.id.txt_setting);
        tv_shouye =  (TextView) findViewById(R.id.tv_shouye);
        tv_kehu =  (TextView) findViewById(R.id.tv_kehu);
        tv_wode =  (TextView) findViewById(R.id.tv_wode);
        img_shouye =  (ImageView) findViewById(R.id.img_shouye);
        img_kehu =  (ImageView) findViewById(R.id.img_kehu);
        img_wode =  (ImageView) findViewById(R.id.img_wode);
        layout_reNoDay=findViewById(R.id.layout_reNoDay);
        txt_channel.setOnClickListener(this);
        txt_message.setOnClickListener(this);
        txt_setting.setOnClickListener(this);
        layout_reNoDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/wode/store/levelup").navigation();
            }
        });
    }
    // 重置底部栏的选中状态
    private void setSelected(){
        // All labels and icons are cleared so the caller can then mark exactly one tab as
        // selected.
        tv_shouye.setSelected(false);
        tv_kehu.setSelected(false);
        tv_wode.setSelected(false);
        img_shouye.setSelected(false);
        img_kehu.setSelected(false);
        img_wode.setSelected(false);
    }
    // 当fragment已被实例化，就隐藏起来
    private void hideAllFragment(FragmentTransaction fragmentTransaction){
        // Null checks let this run even when a fragment field has not been assigned yet.
        if(fg1 != null) {
            fragmentTransaction.hide(fg1);
        }
        if(fg2 != null) {
            fragmentTransaction.hide(fg2);
        }
        if(fg4 != null) {
            fragmentTransaction.hide(fg4);
        }
    }

    /**
     * Every tap hides all three fragments and shows the chosen one in a single transaction, so one
     * tab is visible after the commit; a fragment that is still null is created and added instead
     * of shown. An unmatched view id leaves all three hidden. The commit allows state loss, so a
     * tap after the state was saved still switches tabs but the change may not be kept on
     * recreation.
     */
    @Override
    public void onClick(View v) {
        //开启一个Fragment事务
        fTransaction = fManager.beginTransaction();
        //隐藏所有Fragment
        hideAllFragment(fTransaction);

        int id = v.getId();
        if (id == R.id.txt_channel) {
            channelInt = 1;
            setSelected();
            tv_shouye.setSelected(true);
            img_shouye.setSelected(true);
            if (fg1 == null) {
                fg1 = new home_main_shouye_fragment();
                fTransaction.add(R.id.ly_fg_shouye_main_fragment, fg1);
            }else {
                fTransaction.show(fg1);
            }
            // setSystemUiVisibility replaces the whole flag set, so tabs 1 and 4 drop the light
            // status bar flag that tab 2 adds; all three keep layout fullscreen so content draws
            // under the status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (id == R.id.txt_message) {
            channelInt = 2;
            setSelected();
            tv_kehu.setSelected(true);
            img_kehu.setSelected(true);
            if (fg2 == null) {
                fg2 = new home_mian_kehu_fragment();
                fTransaction.add(R.id.ly_fg_kehu_main_fragment, fg2);
            }else {
                fTransaction.show(fg2);
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (id == R.id.txt_setting) {
            channelInt = 4;
            setSelected();
            tv_wode.setSelected(true);
            img_wode.setSelected(true);
            if (fg4 == null){
                fg4 = new home_mian_wode_fragment();
                fTransaction.add(R.id.ly_fg_wode_main_fragment, fg4);
            }else {
                fTransaction.show(fg4);
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        //提交事务
        fTransaction.commitAllowingStateLoss();
    }
    /**
     * Pairs with the register call in onCreate so the bus stops delivering to a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * On return from another screen, replays the click for the tab stored in channelInt, which
     * shows that fragment again and resets its status bar flags; with channelInt still 0 nothing
     * is clicked.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        hideAllFragment(fTransaction);
        if (channelInt == 1){
            txt_channel.performClick();
        }else if (channelInt == 2){
            txt_message.performClick();
        }else if (channelInt == 4){
            txt_setting.performClick();
        }
    }

    /**
     * -----------------------------------------------------------------------------|
     * ---------------------------EventBus 接收处理方法------------------------------|
     * -----------------------------------------------------------------------------|
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVersionNumber(JSONObject object) {
        // Handles only the GetVersionNumber reply. On code 1 it either reports the app is current
        // or shows the update dialog, and every path that does not wait on the dialog requests
        // home info next; the dialog's buttons make that request themselves. Code 0 toasts the
        // server msg, 404 toasts a network error, and other codes go to
        // User_Servise.UserCodeMsgToPage; the other handlers below use the same code scheme.
        String sz_code_name = null;
        try {
            sz_code_name = object.getString("code_name");
            if (sz_code_name.equals("GetVersionNumber")) {
                int code = object.getInt("code");
                if (code == 1){
                    String data=String.valueOf(object.get("data"));
                    // An empty data object prints as {} and means there is no newer build to
                    // offer.
                    if(data.equals("{}")){
                        Toast.makeText(home_main_activity.this, "已是最新版本无需更新", Toast.LENGTH_SHORT).show();
                        // 请求首页信息
                        Home_Servise.ShouYe_Msg(this, 7, Token);
                    }else{
                        final String path = object.getJSONObject("data").getString("path");
                        content = object.getJSONObject("data").getString("info");
                        String mVersionCode = object.getJSONObject("data").getString("version_code");
                        String mVersionName = object.getJSONObject("data").getString("version_name");
                        // Version names are parsed as decimals, scaled by 1000000 and rounded, so
                        // "1.25" becomes 1250000 and "1.3" becomes 1300000; comparing whole
                        // numbers avoids equality checks on doubles.
                        long berferVsersion= Math.round(Double.parseDouble(mVersionName)*1000000);
                        long currentVsersion= Math.round(Double.parseDouble(VersionUtils.getVersionName(home_main_activity.this))*1000000);
                        if(berferVsersion!=currentVsersion){
                            // Only a newer server version opens the dialog; an older one goes
                            // straight on to home info without a toast.
                            if (currentVsersion<berferVsersion) {
                                final updatadialog mupdatadialog=new updatadialog(home_main_activity.this,  R.style.CommonDialog);
                                mupdatadialog.setTitle(mVersionCode+"."+mVersionName+"邀您体验");
                                mupdatadialog.setMessage(content);
                                // Cancel still requests home info, so declining the update does
                                // not stop the start-up chain.
                                mupdatadialog.setCancel("取消", new updatadialog.IOnCancelListener() {

                                    @Override
                                    public void onCancel(updatadialog dialog) {
                                        // 请求首页信息
                                        Home_Servise.ShouYe_Msg(home_main_activity.this, 7, Token);
                                        mupdatadialog.dismiss();
                                    }


                                });
                                mupdatadialog.setConfirm("立即升级", new updatadialog.IOnConfirmListener() {

                                    @Override
                                    public void onConfirm(updatadialog dialog) {
                                        // Before downloading, sets the flag that
                                        // SharedPreferencesUtils.putWelcomeGuideBoolean writes to
                                        // true.
                                        SharedPreferencesUtils.putWelcomeGuideBoolean(home_main_activity.this,true);
                                        manager = DownloadManager.getInstance(home_main_activity.this);
                                        // The download library fetches the file from the path in
                                        // the reply under the fixed apk name; home info is
                                        // requested right after download is called, without
                                        // waiting for it to finish.
                                        manager.setApkName("ioemarket.apk")
                                                .setApkUrl(path)
                                                .setSmallIcon(R.drawable.applogo)
                                                .setShowNewerToast(true)
                                                .setApkDescription(getString(R.string.dialog_msg))
                                                //调用下载模块进行下载
                                                .download();
                                        // 请求首页信息
                                        Home_Servise.ShouYe_Msg(home_main_activity.this, 7, Token);
                                        mupdatadialog.dismiss();
                                    }


                                });
                                mupdatadialog.show();
                            } else {
                                // 请求首页信息
                                Home_Servise.ShouYe_Msg(home_main_activity.this, 7, Token);
                            }
                        }else{
                            Toast.makeText(home_main_activity.this, "已是最新版本无需更新", Toast.LENGTH_SHORT).show();
                            // 请求首页信息
                            Home_Servise.ShouYe_Msg(home_main_activity.this, 7, Token);
                        }
                    }
                } else if (code == 0) {
                    Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if (code == 404) {
                    Toast.makeText(this, "网络请求错误", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShouYe_Msg(JSONObject object) {
        // Handles the ShouYe_Msg reply: it asks for the current store, saves balance_type and
        // realName, and decides from the day field and the stored last_time whether to show an
        // expiry reminder.
        String sz_code_name = null;
        try {
            sz_code_name = object.getString("code_name");
            if (sz_code_name.equals("ShouYe_Msg")) {
                int code = object.getInt("code");
                if (code==1){
                    // Current store request sent first; its reply is saved by onDangQianMendian.
                    Mendian_Servise.DangQianMendian(home_main_activity.this, Token);
                    final JSONObject data = object.getJSONObject("data");
                    SharedPreferences.Editor editor8 = getSharedPreferences("data", MODE_PRIVATE).edit();
                    editor8.putInt("balance_type", object.getJSONObject("data").getInt("balance_type"));
                    editor8.apply();

                        Log.e("jsss1",object.getJSONObject("data").getString("realname"));
                    Log.e("jsss2",object.getJSONObject("data").getString("realname"));
                    SharedPreferences login05Data = getSharedPreferences("data", MODE_PRIVATE);
                        Log.e("jsss3",object.getJSONObject("data").getString("realname"));
                    SharedPreferences.Editor editor05 = login05Data.edit();
                        Log.e("jsss4",object.getJSONObject("data").getString("realname"));
                    editor05.putString("realName",object.getJSONObject("data").getString("realname"));
                    editor05.apply();
                    // Held in a final local so the nested dialog listeners can pass it to the
                    // account cancel dialog.
                    final String mobile = object.getJSONObject("data").getString("mobile");
                    // Formats today as a fixed year-month-day string, so string equality with
                    // last_time means the same calendar day.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    Date curDate = new Date(System.currentTimeMillis());
                    String str = format.format(curDate);
                    // The default "0" never equals a date string, so the very first reply takes
                    // the first-of-the-day branch.
                    String last_time = getSharedPreferences("data", MODE_PRIVATE).getString("last_time", "0");
                    // Banner is hidden first; only the day zero cases make it visible again.
                    layout_reNoDay.setVisibility(View.GONE);
                    // On a later reply the same day, only day zero shows anything: the banner and
                    // the reminder dialog, again on every such reply.
                    if (last_time.equals(str)){

                        if (data.getInt("day")==0) {
                            layout_reNoDay.setVisibility(View.VISIBLE);
                            final ShouYeNoticeDialog dialog=new ShouYeNoticeDialog(this,  R.style.CommonDialog);
                            dialog.setTitle("到期提醒");
                            dialog.setUser("尊敬的"+data.getString("mobile")+"用户您好");
                            dialog.setDay(String.valueOf(data.getInt("day")));
                            // The keep button here opens account cancellation: the get code button
                            // sends an SMS code request with type common, and confirm sends
                            // UserDelete with the mobile, entered code and token, whose reply goes
                            // to onUserDelete.
                            dialog.setKeep("注销账号", new ShouYeNoticeDialog.OnKeepListener() {
                                @Override
                                public void onKeep(Dialog dialog0) {
                                    dialog0.dismiss();
                                    final DeleteUserDialog dialog = new DeleteUserDialog(home_main_activity.this, R.style.CommonDialog);
                                    dialog.setTitle("注销账号验证");
                                    dialog.setMessage(mobile);
                                    dialog.setCancel("取消", new DeleteUserDialog.OnCancelListener() {
                                        @Override
                                        public void onCancel(Dialog dialog0) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.setConfirm("确认", new DeleteUserDialog.OnConfirmListener() {
                                        @Override
                                        public void onConfirm(String mobile, String code, final Dialog dialog1) {
                                            User_Servise.UserDelete(home_main_activity.this, mobile, code, Token);
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.setGetCode(new DeleteUserDialog.OnGetCodeListener() {
                                        @Override
                                        public void onGetCode(String mobile, Dialog dialog1) {
                                            Common_Servise.GetSmsCode(home_main_activity.this, mobile, "common");
                                        }
                                    });
                                    dialog.show();
                                }
                            });
                            // Join dismisses the reminder and opens the same level-up route as the
                            // banner.
                            dialog.setJoin("开通会员", new ShouYeNoticeDialog.OnJoinListener() {
                                @Override
                                public void onJoin(Dialog dialog) {
                                    dialog.dismiss();
                                    ARouter.getInstance().build("/wode/store/levelup").navigation();
                                }
                            });
                            dialog.setDelete(new ShouYeNoticeDialog.OnDeleteListener() {

                                @Override
                                public void onDelete(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }else{
                        // The first reply of a day stores today's date before any dialog, so the
                        // reminders for days 1 to 7 appear at most once per day.
                        SharedPreferences.Editor editor3 = getSharedPreferences("data", MODE_PRIVATE).edit();
                        editor3.putString("last_time", str);
                        editor3.commit();
                        // Examples: day 10 shows nothing; day 3 shows the continue-use reminder;
                        // day 0 shows the banner and the account cancel reminder.
                        if (data.getInt("day")<=7){
                            layout_reNoDay.setVisibility(View.GONE);
                            // Same day-zero dialog as the same-day branch above, with cancellation
                            // wired the same way.
                            if (data.getInt("day")==0){
                                layout_reNoDay.setVisibility(View.VISIBLE);
                                final ShouYeNoticeDialog dialog=new ShouYeNoticeDialog(this,  R.style.CommonDialog);
                                dialog.setTitle("到期提醒");
                                dialog.setUser("尊敬的"+data.getString("mobile")+"用户您好");
                                dialog.setDay(String.valueOf(data.getInt("day")));
                                dialog.setKeep("注销账号", new ShouYeNoticeDialog.OnKeepListener() {
                                    @Override
                                    public void onKeep(Dialog dialog0) {
                                        dialog0.dismiss();
                                        final DeleteUserDialog dialog = new DeleteUserDialog(home_main_activity.this, R.style.CommonDialog);
                                        dialog.setTitle("注销账号验证");
                                        dialog.setMessage(mobile);
                                        dialog.setCancel("取消", new DeleteUserDialog.OnCancelListener() {
                                            @Override
                                            public void onCancel(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.setConfirm("确认", new DeleteUserDialog.OnConfirmListener() {
                                            @Override
                                            public void onConfirm(String mobile, String code, Dialog dialog) {
                                                dialog.dismiss();
                                                User_Servise.UserDelete(home_main_activity.this, mobile, code, Token);
                                            }
                                        });
                                        dialog.setGetCode(new DeleteUserDialog.OnGetCodeListener() {
                                            @Override
                                            public void onGetCode(String mobile, Dialog dialog) {
                                                Common_Servise.GetSmsCode(home_main_activity.this, mobile, "common");
                                            }
                                        });
                                        dialog.show();
                                    }
                                });
                                dialog.setJoin("开通会员", new ShouYeNoticeDialog.OnJoinListener() {

                                    @Override
                                    public void onJoin(Dialog dialog) {
                                        dialog.dismiss();
                                        ARouter.getInstance().build("/wode/store/levelup").navigation();
                                    }


                                });
                                dialog.setDelete(new ShouYeNoticeDialog.OnDeleteListener() {

                                    @Override
                                    public void onDelete(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }else{
                                // Any other value up to 7, including a negative one, gets the
                                // reminder whose keep button only closes the dialog.
                                layout_reNoDay.setVisibility(View.GONE);
                                final ShouYeNoticeDialog dialog=new ShouYeNoticeDialog(this,  R.style.CommonDialog);
                                dialog.setTitle("到期提醒");
                                dialog.setUser("尊敬的"+data.getString("mobile")+"用户您好");
                                dialog.setDay(String.valueOf(data.getInt("day")));
                                dialog.setKeep("继续使用", new ShouYeNoticeDialog.OnKeepListener() {
                                    @Override
                                    public void onKeep(Dialog dialog) {

                                        dialog.dismiss();
                                    }


                                });
                                dialog.setJoin("开通会员", new ShouYeNoticeDialog.OnJoinListener() {

                                    @Override
                                    public void onJoin(Dialog dialog) {
                                        ARouter.getInstance().build("/wode/store/levelup").navigation();
                                        dialog.dismiss();
                                    }


                                });
                                dialog.setDelete(new ShouYeNoticeDialog.OnDeleteListener() {

                                    @Override
                                    public void onDelete(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }

                        }
                    }

                } else if (code == 0) {
                    Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if (code == 404) {
                    Toast.makeText(this, "网络请求错误", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserDelete(final JSONObject object) {
        // Handles the UserDelete reply; on success it toasts and starts the login route, while
        // this activity stays open.
        String sz_code_name = null;
        try {
            sz_code_name = object.getString("code_name");
            if (sz_code_name.equals("UserDelete")) {
                int code = object.getInt("code");
                if (code == 1){
                    Toast.makeText(home_main_activity.this, "用户注销成功", Toast.LENGTH_SHORT).show();
                    ARouter.getInstance().build("/app/user/login").navigation();
                } else if (code == 0) {
                    Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if (code == 404) {
                    Toast.makeText(this, "网络请求错误", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前门店
     * @param object
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDangQianMendian(final JSONObject object) {
        // Handles the DangQianMendian reply by storing the data object's JSON text under StoreMsg;
        // commit writes it synchronously before returning.
        try {
            String sz_code_name = object.getString("code_name");
            if (sz_code_name.equals("DangQianMendian")) {
                int code = object.getInt("code");
                if (code==1) {

                    SharedPreferences.Editor spEditor = getSharedPreferences("data", MODE_PRIVATE).edit();
                    spEditor.putString("StoreMsg",object.getJSONObject("data").toString());
                    spEditor.commit();
                }else if (code == 0) {
                    Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if (code == 404) {
                    Toast.makeText(this, "网络请求错误", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

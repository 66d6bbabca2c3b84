/*
 * Supplies a base activity that wraps each subclass's layout in a shared frame with a title bar, a
 * back button and an optional right-hand button. onCreate installs the frame first, so a subclass
 * must call super.onCreate before its own setContentView, whose overrides put its views inside the
 * content area. While the activity is started, a local broadcast receiver listens for one action
 * and answers it with a blocking dialog that empties the stored token and returns to login. It
 * also drops rapid repeated touches, and it offers subclasses two decimal-input filters and a
 * rounded-corner Picasso transformation.
 */
package com.obvidex.lib_base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.tools.DestroyActivityUtil;
import com.obvidex.lib_base.tools.DoubleClickUtil;
import com.obvidex.lib_base.tools.RoundedTransformationBuilder;
import com.obvidex.lib_icon.Dialog.NoElseTouchDialog;
import com.squareup.picasso.Transformation;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description：封装 activity 标题，
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Views of the shared frame are looked up in initViews and stay null until onCreate has run,
     * which is why the show and hide methods check for null first.
     */
    private TextView tv_title;
    private RelativeLayout bt_back;
    private TextView tv_else;
    private RelativeLayout bt_else;
    private RelativeLayout layout_titlebar;
    private FrameLayout layout_content;

    /**
     * Rounded-corner Picasso transformation for subclasses, with 5 dp corners, a zero-width
     * transparent border and no oval crop.
     */
    public Transformation transformation = new RoundedTransformationBuilder()
            .borderColor(Color.TRANSPARENT)
            .borderWidthDp(0)
            .cornerRadiusDp(5)
            .oval(false)
            .build();

    // 小数点后最多两位
    public InputFilter lengthFilter = new InputFilter() {
        // Limits decimal input to two digits after the dot, and a "." typed into an empty field
        // becomes "0.". Once two fraction digits exist, an insertion is refused only inside the
        // last three positions, that is, after the dot. For "12.34" (length 5), typing at index 3
        // or 5 gives 2 or 0, below 3, so it is blocked, while typing at index 2, before the dot,
        // gives 3 and is kept. "12." splits into one part, so digits after a bare dot pass.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            String[] str = dest.toString().split("\\.");
            if (str.length > 1 && str[1].length() == 2) {
                if (dest.length() - dstart < 3) {
                    // Returning "" only replaces the inserted text, so deletions, which arrive
                    // with an empty source, still go through.
                    return "";
                }
                return null;
            }
            return null;
        }
    };

    // 小数点后最多一位
    public InputFilter lengthFilter2 = new InputFilter() {
        // Same rule as lengthFilter with one fraction digit. For "5.6" (length 3), an insertion at
        // index 2 or 3 gives 1 or 0, below 2, and is blocked, while one at index 0 or 1 is kept.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            String[] str = dest.toString().split("\\.");
            if (str.length > 1 && str[1].length() == 1) {
                if (dest.length() - dstart < 2) {
                    return "";
                }
                return null;
            }
            return null;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initViews builds the frame before the defaults below touch its views, and
        // a subclass's setContentView after super.onCreate then lands inside layout_content.
        super.onCreate(savedInstanceState);
        initViews();
        isShowTitleLayout(true);
        isShowLeftView(true);
        isShowRightView("", false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//内容延伸到状态栏，状态栏图标和文字使用深色
        getWindow().setStatusBarColor(Color.TRANSPARENT);//把状态栏设置为透明
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//关闭屏幕旋转
    }

    /**
     * 初始化标题栏和内容区域
     * 软键盘弹出时平移界面
     */
    private void initViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // super.setContentView is called directly because this class's own override inserts into
        // layout_content, which does not exist until this layout is inflated.
        super.setContentView(R.layout.activity_base);
        tv_title = findViewById(R.id.tv_title);
        bt_back = findViewById(R.id.bt_back);
        tv_else = findViewById(R.id.tv_else);
        bt_else = findViewById(R.id.bt_else);
        layout_titlebar = findViewById(R.id.layout_titlebar);
        layout_content = findViewById(R.id.layout_content);
        // The full-screen layout flag set in onCreate draws content under the status bar, so this
        // top padding keeps the title bar's contents below it.
        layout_titlebar.setPadding(0, getStatusBarHeight(), 0, 0);
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftBackward(view);
            }
        });
        bt_else.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards to the listener stored by setOnElseClickListener. The button stays
                // hidden unless isShowRightView(content, true) is called.
                mOnElseClickListener.onElseClick();
            }
        });
    }
//注册广播

    private LocalReceiver localReceiver;
    private IntentFilter intentFilter;

    /**
     * Handles the local broadcast with a dialog that neither an outside touch nor the back key can
     * close, so its confirm button is the only way out. Confirm empties Token in the "data"
     * preferences, opens the login route and calls DestroyActivityUtil.exit.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent intent) /**其他账号登陆的回调*/ {
            NoElseTouchDialog otherLoginDialog = new NoElseTouchDialog(BaseActivity.this, R.style.CommonDialog);
            otherLoginDialog.setCanceledOnTouchOutside(false);
            otherLoginDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Consuming the back key keeps the dialog open. Every other key returns
                        // false and is handled normally.
                        return true;
                    }
                    return false;
                }
            });
            otherLoginDialog.setTitle("提醒");
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            // The time shown is the moment the broadcast is received, formatted with the pattern
            // above.
            otherLoginDialog.setMessage("您的账号已于"+simpleDateFormat.format(new Date(System.currentTimeMillis()))+"在另一设备登录 您的账号已被泄露请尽快修改密码");
            otherLoginDialog.setConfirm("退出", new NoElseTouchDialog.OnConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    SharedPreferences.Editor editor = BaseActivity.this.getSharedPreferences("data", MODE_PRIVATE).edit();
                    editor.putString("Token","");
                    editor.commit();
                    ARouter.getInstance().build("/app/user/login").navigation();
                    dialog.dismiss();
                    new DestroyActivityUtil().exit();
                }
            });
            otherLoginDialog.show();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Each start builds and registers a fresh receiver, and onStop unregisters it, so only a
        // started activity reacts to the broadcast and shows the dialog.
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.ioemarket.broadcast.LOCAL_BROADCAST");
        localReceiver = new LocalReceiver();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(BaseActivity.this);
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(BaseActivity.this);
        // Unregisters the same instance that the matching onStart registered.
        localBroadcastManager.unregisterReceiver(localReceiver);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is tested. When DoubleClickUtil reports a fast repeat, returning true
        // swallows the press before any view sees it, so the click it would start never fires.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 通过 DoubleClickUtil 来控制在我们规定的时间段内是否执行了另一次的点击事件 防止重复提交请求
            if (DoubleClickUtil.isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public static boolean isDestroy(Activity mActivity) {
        // The SDK check guards isDestroyed, which exists only from API 17 on. Null, finishing or
        // destroyed activities all count as destroyed.
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    public void ShowToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void isShowTitleLayout(boolean show) {
        if (layout_titlebar != null) {
            if (show) {
                layout_titlebar.setVisibility(View.VISIBLE);
            } else {
                layout_titlebar.setVisibility(View.GONE);
            }
        }
    }

    public void isShowLeftView(boolean show) {
        if (bt_back != null) {
            if (show) {
                bt_back.setVisibility(View.VISIBLE);
            } else {
                bt_back.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The text is set only when showing, so hiding leaves the previous text in tv_else.
     */
    public void isShowRightView(String content, boolean show) {
        if (bt_else != null) {
            if (show) {
                tv_else.setText(content);
                bt_else.setVisibility(View.VISIBLE);
            } else {
                bt_else.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called by the back button. Subclasses may override it to do more than finish.
     */
    protected void onLeftBackward(View view) {
        finish();
    }

    /**
     * Empty here. Subclasses that register themselves as a click listener override it.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * 标题名
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * Set the activity content from a layout resource.  The resource will be
     * inflated, adding all top-level views to the activity.
     *
     * @param layoutResID Resource ID to be inflated.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView variant clears layout_content first, so a second call replaces the
        // subclass layout rather than stacking it, and the title bar outside it is kept.
        // onContentChanged is then called, as the framework's own setContentView does.
        layout_content.removeAllViews();
        View.inflate(this, layoutResID, layout_content);
        onContentChanged();
    }

    @Override
    public void setContentView(View view) {
        layout_content.removeAllViews();
        layout_content.addView(view);
        onContentChanged();

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        layout_content.removeAllViews();
        layout_content.addView(view, params);
        onContentChanged();

    }

    /**
     * 用来计算状态栏高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. If it is not found the id
        // is 0, the method returns 0 and the title bar gets no padding.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public boolean onCheck() {
        return true;
    }


    /**
     * Callback for the right-hand title button. It is stored by setOnElseClickListener and called
     * from the click handler set in initViews.
     */
    public interface OnElseClickListener {

        void onElseClick();
    }

    private OnElseClickListener mOnElseClickListener;

    public void setOnElseClickListener(OnElseClickListener onElseClickListener) {
        mOnElseClickListener = onElseClickListener;
    }
}

/*
 * A single-choice dialog over a list of level maps, each read through its choose, id and name
 * keys. The dialog and LevelChooseDialogAdapter share one list object, so a choose value changed
 * here shows on screen after notifyDataSetChanged. setLevel must run before the dialog is first
 * shown, because onCreate attaches the adapter and the tap handler only if the list is non-empty
 * at that moment. Taps on an item's check image come back through the adapter's listener, which
 * moves the 1 to that entry, and confirm reports each entry marked 1.
 */
package com.obvidex.lib_icon.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvidex.lib_icon.R;
import com.obvidex.lib_icon.adapter.LevelChooseDialogAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class LevelChooseDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private LevelChooseDialogAdapter mLevelChooseDialogAdapter;
    private OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;
    private TextView tv_title, tv_cancel, tv_confirm;
    private RecyclerView mRecyclerView;
    /**
     * Each entry carries choose as 0 or 1. The checks compare String.valueOf of the value, so both
     * Integer and String values match.
     */
    private ArrayList<HashMap<String, Object>> Level = new ArrayList<>();
    private String title, cancel, confirm;


    public LevelChooseDialog(Context context) {
        super(context);
        // The adapter receives this same Level list and keeps it as its own data.
        mLevelChooseDialogAdapter = new LevelChooseDialogAdapter(LevelChooseDialog.this.context, Level);
    }

    //主题
    public LevelChooseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mLevelChooseDialogAdapter = new LevelChooseDialogAdapter(LevelChooseDialog.this.context, Level);
        this.context = context;
    }

    //设置title
    public void setTitle(String title) {
        this.title = title;
    }

    //设置Level
    public void setLevel(ArrayList<HashMap<String, Object>> levels) {
        // Appends rather than replaces, so a second call adds the entries again after the first
        // ones.
        Level.addAll(levels);
        mLevelChooseDialogAdapter.notifyDataSetChanged();
    }

    //设置取消按钮
    public void setCancel(String cancel, OnCancelListener onCancelListener) {
        this.cancel = cancel;
        this.cancelListener = onCancelListener;
    }

    //设置确定按钮
    public void setConfirm(String confirm, OnConfirmListener onConfirmListener) {
        this.confirm = confirm;
        this.confirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dailog_level_choose);
        Display d = getWindow().getWindowManager().getDefaultDisplay();  // 获取屏幕宽度
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point point = new Point();
        d.getSize(point);
        // For example, a display 1080 pixels wide gives a dialog width of 864.
        p.width = (int) (point.x * 0.8); // 宽度为屏幕宽度的80%
        getWindow().setAttributes(p);

        //初始化
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        //对设置信息的处理
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }

        // With no levels at this point, the RecyclerView gets neither an adapter nor a layout
        // manager.
        if (Level.size() != 0) {
            mRecyclerView.setAdapter(mLevelChooseDialogAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            //单选
            mLevelChooseDialogAdapter.setOnItemCheckListener(new LevelChooseDialogAdapter.OnItemCheckListener() {
                @Override
                public void onCheckClick(int position) {
                    // Only an entry whose choose reads 0 is acted on: every entry is reset to 0,
                    // then the tapped one is set to 1. Tapping the entry already at 1, or one
                    // holding any other value, changes nothing but still refreshes the list.
                    if (!String.valueOf(Level.get(position).get("choose")).equals("1")) {
                        if (String.valueOf(Level.get(position).get("choose")).equals("0")) {
                            for (int i = 0; i < Level.size(); i++) {
                                Level.get(i).put("choose", 0);
                            }
                            Level.get(position).put("choose", 1);
                        }
                    }
                    mLevelChooseDialogAdapter.notifyDataSetChanged();
                }
            });
        }


        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }
        } else if (i == R.id.tv_confirm) {
            if (confirmListener != null) {
                // Every entry whose choose reads 1 triggers a call, with id parsed as an int and
                // name passed as text. The dialog is not closed here.
                for (int j = 0; j < Level.size(); j++) {
                    if (String.valueOf(Level.get(j).get("choose")).equals("1")) {
                        confirmListener.onConfirm(Integer.parseInt(String.valueOf(Level.get(j).get("id"))), String.valueOf(Level.get(j).get("name")), this);
                    }
                }
            }
        }
    }

    public interface OnCancelListener {
        //Dialog dialog为下面一个方法的形参，使用时不用实例化Dialog
        void onCancel(Dialog dialog);
    }

    public interface OnConfirmListener {
        void onConfirm(int id, String name, Dialog dialog);
    }

}

/*
 * Shows a notice dialog whose four texts and three click callbacks are set through setters before
 * it is shown. The setters only store values in fields. onCreate reads those fields once, so
 * values set after the dialog is first created never reach the views. onCreate sizes the window to
 * 70% of the screen width, binds the views and replaces layout text only for non-empty values.
 * Clicks on the three controls go through onClick to the matching listener, which receives this
 * dialog.
 */
package com.obvidex.moudle_home.ShouYe;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvidex.moudle_home.R;

import org.json.JSONException;

public class ShouYeNoticeDialog extends Dialog implements View.OnClickListener
{
    private TextView tv_title,tv_noticeUser,tv_noticeDay,bt_KeepUsing,bt_JoinUs;
    private ImageView img_delete;
    private Context context;
    /**
     * A null or empty value leaves the text defined in the layout unchanged.
     */
    private String title,user,day,keep,join;
    private OnKeepListener KeepListener;
    private OnJoinListener JoinListener;
    private OnDeleteListener DeleteListener;


    public ShouYeNoticeDialog(Context context) {
        super(context);
    }

    public ShouYeNoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public void setTitle(String title){this.title=title;}

    public void setUser(String user){this.user=user;}

    public void setDay(String day){this.day=day;}

    /**
     * The button text and its listener are set together; passing a null listener makes a click on
     * that button do nothing.
     */
    public void setKeep(String keep,OnKeepListener KeepListener){
        this.keep=keep;
        this.KeepListener=KeepListener;
    }

    public void setJoin(String join,OnJoinListener JoinListener){
        this.join=join;
        this.JoinListener=JoinListener;
    }
    public void setDelete(OnDeleteListener DeleteListener){
        this.DeleteListener=DeleteListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they cannot find the
        // views.
        setContentView(R.layout.dialog_notice_time);
        //设置dialog的宽度为屏幕宽度的70%
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        int measuredWidth = size.x;
        // The width is truncated to an int; for example, a 1080 px wide display gives 756 px.
        lp.width = (int) (measuredWidth * 0.70 );
        getWindow().setAttributes(lp);

        tv_title=(TextView)findViewById(R.id.tv_title);
        tv_noticeUser=(TextView)findViewById(R.id.tv_noticeUser);
        tv_noticeDay=(TextView)findViewById(R.id.tv_noticeDay);
        bt_KeepUsing=(TextView)findViewById(R.id.bt_KeepUsing);
        bt_JoinUs=(TextView)findViewById(R.id.bt_JoinUs);
        img_delete=(ImageView) findViewById(R.id.img_delete);
        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }
        if(!TextUtils.isEmpty(user)){
            tv_noticeUser.setText(user);
        }
        if(!TextUtils.isEmpty(day)){
            tv_noticeDay.setText(day);
        }
        if(!TextUtils.isEmpty(keep)){
            bt_KeepUsing.setText(keep);
        }
        if(!TextUtils.isEmpty(join)){
            bt_JoinUs.setText(join);
        }
        // All three controls share this dialog as their listener; onClick tells them apart by view
        // id.
        bt_JoinUs.setOnClickListener(this);
        bt_KeepUsing.setOnClickListener(this);
        img_delete.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // R.id values are not constant in a library module, so no switch here
        int id = view.getId();
        if (id == R.id.bt_KeepUsing) {
            if(KeepListener!=null){
                try
                {
                    // A JSONException thrown by the listener is caught and printed here. The
                    // dialog stays open unless the listener dismisses it.
                    KeepListener.onKeep(this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.bt_JoinUs) {
            if(JoinListener!=null){
                JoinListener.onJoin(this);
            }
        } else if (id == R.id.img_delete) {
            if(DeleteListener!=null){
                DeleteListener.onDelete(this);
            }
        }
    }

    public interface OnKeepListener {
        /**
         * This is the only callback allowed to throw JSONException, and onClick catches it.
         */
        public abstract void onKeep(Dialog dialog) throws JSONException;
    }

    public interface OnJoinListener {
        public abstract void onJoin(Dialog dialog);
    }

    public interface OnDeleteListener{
        public abstract void onDelete(Dialog dialog);
    }
}

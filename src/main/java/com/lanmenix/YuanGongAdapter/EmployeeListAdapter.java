/*
 * Binds employee rows: a circular avatar loaded by Picasso from the "avatar" URL, the real name,
 * the group name, and a mobile number passed through MobileUtils.settingphone. The "is_boss" flag
 * switches between two sets of controls. The "status" flag picks the text, color and frame of the
 * lock label. Taps on edit, view, lock and delete go with the row index to four separate listener
 * interfaces set through setters. The adapter never changes its data, so the caller updates the
 * shared list and notifies the adapter after acting on a tap.
 */
package com.lanmenix.YuanGongAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvidex.lib_base.tools.CircleTransform;
import com.obvidex.lib_base.tools.MobileUtils;
import com.lanmenix.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class EmployeeListAdapter extends RecyclerView.Adapter {

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_level;
        ImageView img_bianji;
        TextView mFengexian1;
        TextView tv_islock;
        TextView tv_msg;
        TextView tv_mobile;
        ImageView img_avatar;

        //侧滑部分
        TextView tv_delete;
        RelativeLayout layout_tv_msg;
        RelativeLayout layout_parentBottom;
        //老板本人时显示，只能查看
        TextView tv_msg2;

        public ItemHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_level = (TextView) itemView.findViewById(R.id.tv_level);
            img_bianji = (ImageView) itemView.findViewById(R.id.img_bianji);

            mFengexian1 = (TextView) itemView.findViewById(R.id.fengexian1);
            tv_islock = (TextView) itemView.findViewById(R.id.tv_islock);
            tv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
            tv_mobile = (TextView) itemView.findViewById(R.id.tv_mobile);
            img_avatar = (ImageView) itemView.findViewById(R.id.img_avatar);
            //侧滑相关
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            layout_tv_msg = (RelativeLayout) itemView.findViewById(R.id.layout_tv_msg);
            layout_parentBottom = (RelativeLayout) itemView.findViewById(R.id.layout_parentBottom);
            tv_msg2 = itemView.findViewById(R.id.tv_msg2);
        }
    }

    private Context mcontext;
    /**
     * The empty list is only a placeholder; the constructor replaces it with the caller's list,
     * held by reference.
     */
    private ArrayList<HashMap<String, Object>> mlist = new ArrayList<>();

    private OnItemChangeListener onItemChangeListener;

    private OnItemLookListener onItemLookListener;

    private OnItemLockListener onItemLockListener;

    private OnItemDeleteListener onItemDeleteListener;

    public EmployeeListAdapter(Context context, ArrayList<HashMap<String, Object>> data) {
        this.mcontext = context;
        this.mlist = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's. attachToRoot is false
        // because RecyclerView adds the view itself.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_employeelist, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        // Picasso loads the image asynchronously into the recycled ImageView. A missing "avatar"
        // key becomes the string "null" as the URL.
        Picasso.with(mcontext).load(String.valueOf(mlist.get(position).get("avatar"))).
                transform(new CircleTransform()).into(itemHolder.img_avatar);
        itemHolder.tv_name.setText(String.valueOf(mlist.get(position).get("realname")));
        itemHolder.tv_level.setText(String.valueOf(mlist.get(position).get("groupName")));
        itemHolder.tv_mobile.setText(MobileUtils.settingphone(String.valueOf(mlist.get(position).get("mobile"))));
        // "is_boss" and "status" must hold integer text. Integer.parseInt throws
        // NumberFormatException on a missing key, which String.valueOf turns into "null".
        if (Integer.parseInt(String.valueOf(mlist.get(position).get("is_boss"))) == 1) {
            // Boss row: lock, delete and edit are hidden, and tv_msg2 replaces tv_msg.
            itemHolder.tv_islock.setVisibility(View.GONE);
            itemHolder.tv_delete.setVisibility(View.GONE);
            itemHolder.img_bianji.setVisibility(View.GONE);
            itemHolder.tv_msg.setVisibility(View.GONE);
            itemHolder.tv_msg2.setVisibility(View.VISIBLE);
        } else {
            // Every visibility is set again here because holders are recycled; without this, a row
            // bound after a boss row would keep its controls hidden.
            itemHolder.tv_islock.setVisibility(View.VISIBLE);
            itemHolder.tv_delete.setVisibility(View.VISIBLE);
            itemHolder.img_bianji.setVisibility(View.VISIBLE);
            itemHolder.tv_msg.setVisibility(View.VISIBLE);
            itemHolder.tv_msg2.setVisibility(View.GONE);
        }

        // Only 1 and 0 are handled. Any other value leaves the label's text, color and frame as
        // they were for the holder's previous row.
        if (Integer.parseInt(String.valueOf(mlist.get(position).get("status"))) == 1) {
            itemHolder.tv_islock.setText("使用中");
            // Color.parseColor accepts both the 8-digit and the 6-digit hex forms used in these
            // two branches.
            itemHolder.tv_islock.setTextColor(Color.parseColor("#ff404040"));
            itemHolder.tv_islock.setBackgroundResource(R.drawable.heikuang);
        } else if (Integer.parseInt(String.valueOf(mlist.get(position).get("status"))) == 0) {
            itemHolder.tv_islock.setText("禁用中");
            itemHolder.tv_islock.setTextColor(Color.parseColor("#FB5A58"));
            itemHolder.tv_islock.setBackgroundResource(R.drawable.hongkuang);
        }
        // Listeners are replaced on each bind and pass the index captured at bind time.
        // onItemChangeListener must be set before any edit icon is tapped.
        itemHolder.img_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemChangeListener.onItemChangeListener(position);
            }
        });

        // tv_msg and tv_msg2 both lead to the same view callback; is_boss decides which of the two
        // is visible.
        itemHolder.tv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemLookListener.onItemLookListener(position);
            }
        });


        // The lock tap only reports the index. The caller must change "status" in the map and
        // rebind the row before the label changes.
        itemHolder.tv_islock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemLockListener.onItemLockListener(position);
            }
        });

        // Delete is reported, not performed: the caller removes the map from the shared list and
        // notifies the adapter.
        itemHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemDeleteListener.onItemDeleteListener(position);
            }
        });

        itemHolder.tv_msg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemLookListener.onItemLookListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }


    /**
     * Each callback receives the bind-time row index. None has a default, so each listener must be
     * set before its view can be tapped.
     */
    public interface OnItemChangeListener {
        void onItemChangeListener(int position);
    }


    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
    }


    public interface OnItemLookListener {
        void onItemLookListener(int position);
    }

    public void setOnItemLookListener(OnItemLookListener onItemLookListener) {
        this.onItemLookListener = onItemLookListener;
    }

    public interface OnItemLockListener {
        void onItemLockListener(int position);
    }

    public void setOnItemLockListener(OnItemLockListener onItemLockListener) {
        this.onItemLockListener = onItemLockListener;
    }


    public interface OnItemDeleteListener {
        void onItemDeleteListener(int position);
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }


}

/*
 * Shows a list of message templates in a RecyclerView, each a HashMap read by the keys title,
 * content, status, cate, is_open and reason. onCreateViewHolder inflates item_templete_list and
 * EventHolder caches its views. onBindViewHolder uses status and cate to choose which controls a
 * row shows, then wires their taps. Each tap goes to the host as a row position only, through one
 * of five listeners set with the setters at the end. The host keeps the data and decides what
 * edit, delete, group send, switch and row taps do.
 */
package com.lanmenix.DuanXinAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TempleteListAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    /**
     * The constructor replaces this empty list with the caller's list, so getItemCount and
     * onBindViewHolder read the caller's list.
     */
    private ArrayList<HashMap<String,Object>> mDatalist = new ArrayList<>();
    private OnItemDeleteListener onItemDeleteListener;
    private OnItemSwitchListener onItemSwitchListener;
    private OnItemClickListener onItemClickListener;
    private OnItemBianJiListener onItemBianJiListener;
    private OnItemQunFaListener onItemQunFaListener;

    /**
     * Keeps the list reference rather than copying it, so rows the host adds or removes show up
     * after the host notifies the adapter.
     */
    public TempleteListAdapter(Context mcontext, ArrayList<HashMap<String, Object>> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against parent with attachToRoot false, so the row gets the RecyclerView's
        // layout params while RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_templete_list,parent,false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        EventHolder eventHolder = (EventHolder)holder;
        // String.valueOf turns a missing key into the text "null" instead of throwing, so a row
        // without a title shows that word.
        eventHolder.tv_title.setText(String.valueOf(mDatalist.get(position).get("title")));
        eventHolder.tv_msg.setText(String.valueOf(mDatalist.get(position).get("content")));
        // Holders are recycled, so every optional control is hidden first and each branch below
        // shows only what its status and cate need. Without this, a row could keep buttons from
        // the row it showed before. A status other than "0", "1" or "2" leaves all of them hidden.
        eventHolder.img_edit.setVisibility(View.GONE);
        eventHolder.tv_edit.setVisibility(View.GONE);
        eventHolder.tv_checkFailMsg.setVisibility(View.GONE);
        eventHolder.tv_groupSend.setVisibility(View.GONE);
        eventHolder.img_groupSend.setVisibility(View.GONE);
        eventHolder.sv_isOpen.setVisibility(View.GONE);
        eventHolder.bt_delete.setVisibility(View.GONE);
        // Status "0" is labelled as under review. Only rows whose cate is "1" get edit and delete;
        // other cates show just the label.
        if (String.valueOf(mDatalist.get(position).get("status")).equals("0")) {//审核中
            eventHolder.tv_checkStatus.setText("审核中");
            if (String.valueOf(mDatalist.get(position).get("cate")).equals("1")) {//自定义
                eventHolder.img_edit.setVisibility(View.VISIBLE);
                eventHolder.tv_edit.setVisibility(View.VISIBLE);
                eventHolder.bt_delete.setVisibility(View.VISIBLE);
                eventHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemBianJiListener.onBianJiClick(position);
                    }
                });
                eventHolder.bt_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemDeleteListener.onItemDelete(position);
                    }
                });
            }
        } else if (String.valueOf(mDatalist.get(position).get("status")).equals("1")) {//审核成功
            // Approved rows split on cate: cate "1" offers group send and delete, and any other
            // cate gets the on/off switch instead.
            eventHolder.tv_checkStatus.setText("审核成功");
            if (String.valueOf(mDatalist.get(position).get("cate")).equals("1")) {//自定义，可群发
                eventHolder.tv_groupSend.setVisibility(View.VISIBLE);
                eventHolder.img_groupSend.setVisibility(View.VISIBLE);
                eventHolder.bt_delete.setVisibility(View.VISIBLE);
                eventHolder.tv_groupSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemQunFaListener.onQunFaClick(position);
                    }
                });
                eventHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemBianJiListener.onBianJiClick(position);
                    }
                });
                eventHolder.bt_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemDeleteListener.onItemDelete(position);
                    }
                });
            } else {//系统
                eventHolder.sv_isOpen.setVisibility(View.VISIBLE);
                // drop the listener of a recycled row so setting the state does not report a switch
                eventHolder.sv_isOpen.setOnCheckedChangeListener(null);
                // Only an is_open of exactly "1" checks the switch; "0", any other value and a
                // missing key all leave it unchecked.
                if (String.valueOf(mDatalist.get(position).get("is_open")).equals("1")) {//系统开关状态
                    eventHolder.sv_isOpen.setChecked(true);
                } else {
                    eventHolder.sv_isOpen.setChecked(false);
                }
                // Attached only after setChecked, so only a user toggle reaches the host, reported
                // as 1 for on and 0 for off.
                eventHolder.sv_isOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            onItemSwitchListener.onItemSwitch(position,1);
                        } else {
                            onItemSwitchListener.onItemSwitch(position,0);
                        }
                    }
                });
            }
        } else if (String.valueOf(mDatalist.get(position).get("status")).equals("2")) {//审核失败
            // A failed review shows the reason text for every cate. Cate "1" rows can be edited
            // and deleted; other cates can only be edited.
            eventHolder.tv_checkStatus.setText("审核失败");
            if (String.valueOf(mDatalist.get(position).get("cate")).equals("1")) {//自定义
                eventHolder.tv_checkFailMsg.setVisibility(View.VISIBLE);
                eventHolder.tv_edit.setVisibility(View.VISIBLE);
                eventHolder.img_edit.setVisibility(View.VISIBLE);
                eventHolder.bt_delete.setVisibility(View.VISIBLE);
                eventHolder.tv_checkFailMsg.setText(String.valueOf(mDatalist.get(position).get("reason")));
                eventHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemBianJiListener.onBianJiClick(position);
                    }
                });
                eventHolder.bt_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemDeleteListener.onItemDelete(position);
                    }
                });
            } else {
                eventHolder.img_edit.setVisibility(View.VISIBLE);
                eventHolder.tv_edit.setVisibility(View.VISIBLE);
                eventHolder.tv_checkFailMsg.setVisibility(View.VISIBLE);
                eventHolder.tv_checkFailMsg.setText(String.valueOf(mDatalist.get(position).get("reason")));
                eventHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemBianJiListener.onBianJiClick(position);
                    }
                });
            }
        }
        // Set for every status, so a tap anywhere on the row reaches onItemClickListener even when
        // no other control is visible.
        eventHolder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The row count follows the list size directly, so an empty list shows no rows.
        return mDatalist.size();
    }

    /**
     * Looks up each view once per inflated row, so binding does not repeat findViewById.
     * layout_item and bt_delete are typed as RelativeLayout, so the layout must use that type for
     * those ids.
     */
    public class EventHolder extends RecyclerView.ViewHolder{
        TextView tv_title,tv_msg,tv_groupSend,tv_edit,tv_checkStatus,tv_checkFailMsg;
        ImageView img_groupSend,img_edit;
        Switch sv_isOpen;
        RelativeLayout layout_item,bt_delete;
        public EventHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_msg = itemView.findViewById(R.id.tv_msg);
            tv_groupSend = itemView.findViewById(R.id.tv_groupSend);
            img_groupSend = itemView.findViewById(R.id.img_groupSend);
            tv_edit = itemView.findViewById(R.id.tv_edit);
            img_edit = itemView.findViewById(R.id.img_edit);
            tv_checkStatus = itemView.findViewById(R.id.tv_checkStatus);
            tv_checkFailMsg = itemView.findViewById(R.id.tv_checkFailMsg);
            sv_isOpen = itemView.findViewById(R.id.sv_isOpen);
            layout_item = itemView.findViewById(R.id.layout_item);
            bt_delete = itemView.findViewById(R.id.bt_delete);
        }

    }

    public interface OnItemDeleteListener{
        void onItemDelete(int position);
    }

    public interface OnItemSwitchListener{
        /**
         * is_open is 1 when the user turned the switch on and 0 when they turned it off.
         */
        void onItemSwitch(int position,int is_open);
    }

    /**
     * Each setter replaces the single listener of its kind. The handlers call their listener
     * without a check, so each listener must be set before its control can be tapped.
     */
    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    public void setOnItemSwitchListener(OnItemSwitchListener onItemSwitchListener) {
        this.onItemSwitchListener = onItemSwitchListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemBianJiListener {
        void onBianJiClick(int position);
    }

    public void setOnItemBianJiListener(OnItemBianJiListener onItemBianJiListener) {
        this.onItemBianJiListener = onItemBianJiListener;
    }

    public interface OnItemQunFaListener {
        void onQunFaClick(int position);
    }

    public void setOnItemQunFaListener(OnItemQunFaListener onItemQunFaListener) {
        this.onItemQunFaListener = onItemQunFaListener;
    }
}

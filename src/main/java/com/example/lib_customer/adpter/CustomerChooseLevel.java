/*
 * Lists customer levels, one item_customer_chooselevel row per CustomerLevelDataBase. Each row has
 * a level name, an all-choose image and a part-choose image, whose selected states mirror the
 * all_choose and part_choose flags. Three callbacks connect a row to its owner: the all image
 * calls onAllChoose, the part image calls onPartChoose and the part text calls onShowCheck, each
 * with the bound position. The adapter only reads the flags, so the owner changes them in its list
 * and notifies the adapter before the images change.
 */
package com.example.lib_customer.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_customer.R;
import com.example.lib_customer.database.CustomerLevelDataBase;

import java.util.ArrayList;

public class CustomerChooseLevel extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<CustomerLevelDataBase> mDatalist;

    /**
     * Fires when img_allChoose is tapped, with that row's position.
     */
    public interface OnItemAllChooseListener{
        void onAllChoose(int position);
    }
    private OnItemAllChooseListener onItemAllChooseListener;

    /**
     * Fires when the img_partChoose image is tapped.
     */
    public interface OnItemPartChooseListener{
        void onPartChoose(int position);
    }
    private OnItemPartChooseListener onItemPartChooseListener;

    /**
     * Fires when the text_partChoose label is tapped, which is separate from the part-choose
     * image.
     */
    public interface OnItemShowCheckListener{
        void onShowCheck(int position);
    }
    private OnItemShowCheckListener onItemShowCheckListener;

    public CustomerChooseLevel(Context mcontext,
                               ArrayList<CustomerLevelDataBase> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customer_chooselevel,parent,false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;

        eventHolder.tv_name.setText(mDatalist.get(position).getName());

        // Both flags are tested against 1 only, so 0 or any other value shows the image
        // unselected. Both images are therefore reset on every bind.
        if(mDatalist.get(position).getAll_choose() == 1){
            eventHolder.img_allChoose.setSelected(true);
        }else {
            eventHolder.img_allChoose.setSelected(false);
        }

        if(mDatalist.get(position).getPart_choose() == 1){
            eventHolder.img_partChoose.setSelected(true);
        }else {
            eventHolder.img_partChoose.setSelected(false);
        }

        // Each bind attaches fresh listeners that capture this row's position and replace those
        // from the holder's previous row. None of the three handlers checks for null, so all three
        // setters must be called before a tap can reach them.
        eventHolder.img_allChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemAllChooseListener.onAllChoose(position);
            }
        });

        eventHolder.img_partChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemPartChooseListener.onPartChoose(position);
            }
        });

        eventHolder.text_partChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemShowCheckListener.onShowCheck(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView img_partChoose,img_allChoose;
        TextView text_partChoose;

        public EventHolder(@NonNull View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            img_partChoose = view.findViewById(R.id.img_partChoose);
            img_allChoose = view.findViewById(R.id.img_allChoose);
            text_partChoose = view.findViewById(R.id.text_partChoose);
        }
    }

    public void setOnItemShowCheckListener(OnItemShowCheckListener onItemShowCheckListener) {
        this.onItemShowCheckListener = onItemShowCheckListener;
    }

    public void setOnItemAllChooseListener(OnItemAllChooseListener onItemAllChooseListener) {
        this.onItemAllChooseListener = onItemAllChooseListener;
    }

    public void setOnItemPartChooseListener(OnItemPartChooseListener onItemPartChooseListener) {
        this.onItemPartChooseListener = onItemPartChooseListener;
    }
}

/*
 * Shows a list of FenLeiBean entries as one text row each and sends each tap to one of four
 * callbacks, chosen only by the row's position. The constructor keeps the caller's list, and every
 * bind reads name and allchoose from it. To move the highlight, the caller changes allchoose and
 * notifies the adapter. Rows 0, 1 and 2 each have their own listener and every later row goes to
 * the FenLei listener, so the list must put its three fixed entries first.
 */
package com.example.lib_database.KuCun;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_database.R;

import java.util.ArrayList;

public class CommonGoodsChooseFenLei3Adapter extends RecyclerView.Adapter{

    private Context mContext;
    /**
     * Stored by reference, not copied, so edits the caller makes to this list appear after the
     * adapter is notified.
     */
    private ArrayList<FenLeiBean> mDataList;
    public CommonGoodsChooseFenLei3Adapter(Context context, ArrayList<FenLeiBean> dataList){
        mContext=context;
        mDataList=dataList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach false gives the row the parent's layout params, while
        // RecyclerView does the attaching itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fenlei_list,parent,false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        EventHolder holder1 = (EventHolder) holder;
        holder1.tv_name.setText(mDataList.get(position).name);
        // allchoose 1 marks the chosen row: selected state on a white background. 0 gives
        // unselected on light grey. Any other value matches neither branch, so a recycled holder
        // keeps the look of the row it last showed.
        if (mDataList.get(position).allchoose==0){

            holder1.tv_name.setSelected(false);
            holder1.tv_name.setBackgroundColor(Color.parseColor("#F5F5F5"));

        }else if (mDataList.get(position).allchoose==1){

            holder1.tv_name.setSelected(true);
            holder1.tv_name.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position captured at bind time picks the callback. For example, tapping
                // position 3 falls to default and calls onFenLeiClick(3). The listener for that
                // slot must be set before the tap.
                switch (position){


                    case 0:

                        onItemQuanBuListener.onQuanBuClick(position);

                        break;


                    case 1:

                        onItemManJianListener.onManJianClick(position);

                        break;


                    case 2:

                        onItemTaoCanListener.onTaoCanClick(position);

                        break;
                    default:

                        onItemFenLeiListener.onFenLeiClick(position);

                        break;


                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Caches the row's only TextView so that each bind skips the view lookup.
     */
    public class EventHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;


        public EventHolder(View itemView) {
            super(itemView);

            tv_name=(TextView)itemView.findViewById(R.id.tv_name);

        }//item属性初始化



    }



    /**
     * Reached by every position from 3 upward, so with a long list this listener handles most
     * taps.
     */
    private OnItemFenLeiListener onItemFenLeiListener;
    private OnItemTaoCanListener onItemTaoCanListener;
    private OnItemQuanBuListener onItemQuanBuListener;
    private OnItemManJianListener onItemManJianListener;


    public void setOnItemFenLeiListener(OnItemFenLeiListener onItemFenLeiListener) {
        this.onItemFenLeiListener = onItemFenLeiListener;
    }

    public void setOnItemTaoCanListener(OnItemTaoCanListener onItemTaoCanListener) {
        this.onItemTaoCanListener = onItemTaoCanListener;
    }

    public void setOnItemQuanBuListener(OnItemQuanBuListener onItemQuanBuListener) {
        this.onItemQuanBuListener = onItemQuanBuListener;
    }

    public void setOnItemManJianListener(OnItemManJianListener onItemManJianListener) {
        this.onItemManJianListener = onItemManJianListener;
    }

    public interface OnItemFenLeiListener{

        public void onFenLeiClick(int position);

    }

    public interface OnItemTaoCanListener{

        public void onTaoCanClick(int position);

    }

    public interface OnItemQuanBuListener{

        public void onQuanBuClick(int position);

    }

    public interface OnItemManJianListener{

        public void onManJianClick(int position);

    }


}

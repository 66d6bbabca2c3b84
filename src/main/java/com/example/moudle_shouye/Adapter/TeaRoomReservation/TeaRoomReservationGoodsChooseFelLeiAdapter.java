/*
 * Shows a column of FenLeiBean names and highlights each entry by its allchoose flag. The layout
 * and view ids come from the lib_database R class, not from this module's. Each bind sets the name
 * and sets its selected state and background from allchoose, then attaches a click handler. The
 * first five positions each call their own listener, and every position from 5 on goes to
 * OnItemFenLeiListener. The list must therefore keep that order, and each listener that can be
 * reached must be set before its row is tapped.
 */
package com.example.moudle_shouye.Adapter.TeaRoomReservation;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_database.KuCun.FenLeiBean;
import com.example.lib_database.R;

import java.util.ArrayList;

public class TeaRoomReservationGoodsChooseFelLeiAdapter extends RecyclerView.Adapter{
    /**
     * Six separately set listeners; onBindViewHolder chooses which one a tap reaches purely by the
     * row's position.
     */
    private OnItemQuanBuListener onItemQuanBuListener;
    public interface OnItemQuanBuListener {
        void onQuanBuClick(int position);
    }
    public void setOnItemQuanBuListener(OnItemQuanBuListener onItemQuanBuListener) {
        this.onItemQuanBuListener = onItemQuanBuListener;
    }
    private OnItemManJianListener onItemManJianListener;
    public interface OnItemManJianListener {
        void onManJianClick(int position);
    }
    public void setOnItemManJianListener(OnItemManJianListener onItemManJianListener) {
        this.onItemManJianListener = onItemManJianListener;
    }
    private OnItemTaoCanListener onItemTaoCanListener;
    public interface OnItemTaoCanListener {
        void onTaoCanClick(int position);
    }
    public void setOnItemTaoCanListener(OnItemTaoCanListener onItemTaoCanListener) {
        this.onItemTaoCanListener = onItemTaoCanListener;
    }

    private OnItemGoodsGroupListener onItemGoodsGroupListener;
    public interface OnItemGoodsGroupListener {
        void onGoodsGroupClick(int position);
    }
    public void setOnItemGoodsGroupListener(OnItemGoodsGroupListener onItemGoodsGroupListener) {
        this.onItemGoodsGroupListener = onItemGoodsGroupListener;
    }
    private OnItemFenLeiListener onItemFenLeiListener;
    public interface OnItemFenLeiListener {
        void onFenLeiClick(int position);
    }
    public void setOnItemFenLeiListener(OnItemFenLeiListener onItemFenLeiListener) {
        this.onItemFenLeiListener = onItemFenLeiListener;
    }
    private OnItemTeaRoomTaoCanListener onItemTeaRoomTaoCanListener;
    public interface OnItemTeaRoomTaoCanListener {
        void onTeaRoomTaoCanClick(int position);
    }
    public void setOnItemTeaRoomTaoCanListener(OnItemTeaRoomTaoCanListener onItemTeaRoomTaoCanListener) {
        this.onItemTeaRoomTaoCanListener = onItemTeaRoomTaoCanListener;
    }
    private Context mContext;
    /**
     * Held by reference; the allchoose value on each FenLeiBean decides the highlight, so changes
     * the caller makes show after the rows are bound again.
     */
    private ArrayList<FenLeiBean> mDataList;
    public TeaRoomReservationGoodsChooseFelLeiAdapter(Context context, ArrayList<FenLeiBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_fenlei_list from lib_database's resources, since R here is imported from
        // that library.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fenlei_list, parent, false);
        return new EventHolder(itemView);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder=(EventHolder)holder;
        eventHolder.tv_name.setText(mDataList.get(position).name);
        // allchoose 0 means unselected on grey #F5F5F5 and 1 means selected on white; any other
        // value keeps the recycled row's previous look.
        if(mDataList.get(position).allchoose==0){
            eventHolder.tv_name.setSelected(false);
            eventHolder.tv_name.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }else if(mDataList.get(position).allchoose==1){
            eventHolder.tv_name.setSelected(true);
            eventHolder.tv_name.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // The switch uses the position captured at bind time; for example, a tap on row 3 calls
        // onTeaRoomTaoCanClick(3), and a tap on row 7 falls through to onFenLeiClick(7).
        eventHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                    case 3:
                        onItemTeaRoomTaoCanListener.onTeaRoomTaoCanClick(position);
                        break;
                    case 4:
                        onItemGoodsGroupListener.onGoodsGroupClick(position);
                        break;
                    // Every position from 5 upward takes this route, so a list shorter than six
                    // entries never reaches it.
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
     * Holds only the name TextView from item_fenlei_list; the whole itemView receives the click.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        public EventHolder(View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_name);
        }
    }

}

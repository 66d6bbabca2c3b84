/*
 * Binds PanDianDanDataBase items into rows that show a "(unit)title" label, a Picasso image shaped
 * by CircleCornerForm, and the stock. The row's root layout and its delete text view are looked up
 * but not bound here. PanDianDanListRecycleView reads both from the holder to slide the row and
 * wire up the delete tap, so its touch handling depends on this holder type.
 */
package com.example.moudle_kucun.pandian_adapter_recycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PanDianDanListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<PanDianDataBase> mDataList;


    public PanDianDanListAdapter(Context mContext, ArrayList<PanDianDataBase> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pandiandan_tianjia, parent, false);

        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        EventHolder eventHolder = (EventHolder) holder;
        eventHolder.tv_pandiandan_title.setText("(" + mDataList.get(position).getUnit() + ")" + mDataList.get(position).getTitle());
        // fit() resizes the image to the ImageView's measured size, so Picasso waits until the
        // view has been laid out before loading.
        Picasso.with(mContext).load(String.valueOf(mDataList.get(position).getImage())).transform(new CircleCornerForm()).fit().into(eventHolder.img_pandiandan_tupian);
        eventHolder.tv_pandiandan_kucun.setText(String.valueOf(mDataList.get(position).getStock()));


    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * The fields are public so that PanDianDanListRecycleView can reach mLayout and
     * tv_pandiandan_shanchu through getChildViewHolder.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        public LinearLayout mLayout;
        public ImageView img_pandiandan_tupian;
        public TextView tv_pandiandan_title;
        public TextView tv_pandiandan_kucun;
        public TextView tv_pandiandan_shanchu;

        public EventHolder(@NonNull View itemView) {
            super(itemView);
            mLayout = (LinearLayout) itemView.findViewById(R.id.layout_alarm_root);
            img_pandiandan_tupian = (ImageView) itemView.findViewById(R.id.img_pandiandan_list_tupian);
            tv_pandiandan_title = (TextView) itemView.findViewById(R.id.tv_pandiandan_list_title);
            tv_pandiandan_kucun = (TextView) itemView.findViewById(R.id.tv_pandiandan_list_kucun);
            tv_pandiandan_shanchu = (TextView) itemView.findViewById(R.id.tv_pandiandan_list_shanchu);
        }
    }


}

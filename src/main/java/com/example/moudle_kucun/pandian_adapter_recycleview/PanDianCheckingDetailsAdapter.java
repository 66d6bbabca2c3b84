/*
 * Binds a list of string-keyed maps into rows of an inventory-check details list, each row showing
 * the sn, a "(unit)title" label and the stock. A row whose "checkstatus" reads "0" shows a bar
 * with three actions, and each action passes the row position to one of the three listeners set
 * through the setters. Any other checkstatus hides that bar and shows a counted number and a note,
 * both chosen by the row's "status" value. The adapter keeps the list reference it was given, so
 * the caller changes that list and then notifies the adapter.
 */
package com.example.moudle_kucun.pandian_adapter_recycleview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The click handlers call the listeners directly, so all three setters must be called before a
 * row's buttons can be tapped.
 */
public class PanDianCheckingDetailsAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Rows are read by the keys "checkstatus", "sn", "unit", "title", "stock", "status", "num" and
     * "info". Each value goes through String.valueOf or string concatenation, so a missing key is
     * shown as the text "null".
     */
    private ArrayList<HashMap<String, Object>> mDataList;

    private OnItemYesClickListener mOnItemYesClickListener;
    private OnItemFalseClickListener mOnItemFalseClickListener;
    private OnItemNoClickListener mOnItemNoClickListener;

    public PanDianCheckingDetailsAdapter(Context mContext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with false applies the parent's layout params without attaching the
        // view, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pandian_checking_details, parent, false);

        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        EventHolder eventHolder = (EventHolder) holder;
        // The comparison is done on text, so an Integer 0 and the String "0" both count as
        // unchecked. A Double 0.0 becomes "0.0" and falls into the checked branch.
        if (String.valueOf(mDataList.get(position).get("checkstatus")).equals("0"))  //未盘点 需对盘点进行操作
        {
            eventHolder.img_checkingOrchecked.setImageResource(R.drawable.weipandian);
            eventHolder.tv_sn.setText(String.valueOf(mDataList.get(position).get("sn")));
            //名称
            eventHolder.tv_title.setText("(" + mDataList.get(position).get("unit") + ")" + mDataList.get(position).get("title"));
            //库存
            eventHolder.tv_stock.setText(String.valueOf(mDataList.get(position).get("stock")));

            // Holders are recycled between rows, so each branch sets the visibility of every
            // optional view. Otherwise a row last bound as checked would keep its count and note.
            eventHolder.ly_buttom.setVisibility(View.VISIBLE);
            eventHolder.text_pandianNum.setVisibility(View.GONE);
            eventHolder.tv_pandianNum.setVisibility(View.GONE);
            eventHolder.tv_beizhu.setVisibility(View.GONE);
            eventHolder.text_beizhu.setVisibility(View.GONE);
            // Each listener captures the position at bind time and reports that index, not the
            // holder's current adapter position.
            eventHolder.tv_xiangfu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemYesClickListener.onYesClick(position);
                }
            });
            eventHolder.tv_youwu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemFalseClickListener.onFalseClick(position);
                }
            });
            eventHolder.tv_wukucun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemNoClickListener.onNoClick(position);
                }
            });

        } else {
            eventHolder.img_checkingOrchecked.setImageResource(R.drawable.yipandian);
            eventHolder.tv_sn.setText(String.valueOf(mDataList.get(position).get("sn")));
            //名称
            eventHolder.tv_title.setText("(" + mDataList.get(position).get("unit") + ")" + mDataList.get(position).get("title"));
            //库存
            eventHolder.tv_stock.setText(String.valueOf(mDataList.get(position).get("stock")));
            eventHolder.ly_buttom.setVisibility(View.GONE);
            eventHolder.text_pandianNum.setVisibility(View.VISIBLE);
            eventHolder.tv_pandianNum.setVisibility(View.VISIBLE);
            // Restores the background saved when the holder was created. The "10" branch replaces
            // it with redback, and a recycled holder would otherwise stay red.
            eventHolder.tv_pandianNum.setBackgroundDrawable(eventHolder.pandianNumBackground);
            // "20" shows the stock as the counted number with the note "无". "10" shows "num" on a
            // red background with "info" as the note. "-1" shows 0 with the note "无".
            String status = String.valueOf(mDataList.get(position).get("status"));
            if (status.equals("20")) {
                eventHolder.tv_pandianNum.setText(String.valueOf(mDataList.get(position).get("stock")));
                eventHolder.text_beizhu.setVisibility(View.VISIBLE);
                eventHolder.tv_beizhu.setVisibility(View.VISIBLE);
                eventHolder.tv_beizhu.setText("无");
            } else if (status.equals("10")) {
                eventHolder.tv_pandianNum.setBackgroundResource(R.drawable.redback);
                eventHolder.text_beizhu.setVisibility(View.VISIBLE);
                eventHolder.tv_beizhu.setVisibility(View.VISIBLE);

                eventHolder.tv_pandianNum.setText(String.valueOf(mDataList.get(position).get("num")));
                eventHolder.tv_beizhu.setText(String.valueOf(mDataList.get(position).get("info")));
            } else if (status.equals("-1")) {//无库存
                eventHolder.tv_pandianNum.setText("0");
                eventHolder.text_beizhu.setVisibility(View.VISIBLE);
                eventHolder.tv_beizhu.setVisibility(View.VISIBLE);
                eventHolder.tv_beizhu.setText("无");
            }

        }

        eventHolder.tv_sn.setText(String.valueOf(mDataList.get(position).get("sn")));
        //名称
        eventHolder.tv_title.setText("(" + mDataList.get(position).get("unit") + ")" + mDataList.get(position).get("title"));
        //库存
        eventHolder.tv_stock.setText(String.valueOf(mDataList.get(position).get("stock")));


    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        public LinearLayout mLayout;
        public TextView tv_sn;
        public TextView tv_title;
        public TextView tv_stock;
        public TextView tv_xiangfu;
        public TextView tv_youwu;
        public TextView tv_wukucun;
        public ImageView img_checkingOrchecked;
        public LinearLayout ly_buttom;
        public TextView text_pandianNum;
        public TextView tv_pandianNum;
        public Drawable pandianNumBackground;
        public TextView tv_beizhu;
        public TextView text_beizhu;


        public EventHolder(@NonNull View itemView) {
            super(itemView);
            mLayout = (LinearLayout) itemView.findViewById(R.id.layout_alarm_root);
            tv_sn = (TextView) itemView.findViewById(R.id.tv_sn);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_stock = (TextView) itemView.findViewById(R.id.tv_stock);
            tv_xiangfu = (TextView) itemView.findViewById(R.id.tv_xiangfu);
            tv_youwu = (TextView) itemView.findViewById(R.id.tv_youwu);
            tv_wukucun = (TextView) itemView.findViewById(R.id.tv_wukucun);
            img_checkingOrchecked = (ImageView) itemView.findViewById(R.id.img_checkingOrchecked);
            ly_buttom = (LinearLayout) itemView.findViewById(R.id.ly_buttom);
            text_pandianNum = (TextView) itemView.findViewById(R.id.text_pandianNum);
            tv_pandianNum = (TextView) itemView.findViewById(R.id.tv_pandianNum);
            // Read before any bind changes the view, so this is the background from the layout and
            // can be restored later.
            pandianNumBackground = tv_pandianNum.getBackground();
            tv_beizhu = (TextView) itemView.findViewById(R.id.tv_beizhu);
            text_beizhu = (TextView) itemView.findViewById(R.id.text_beizhu);
        }
    }

    /**
     * Receives the adapter position captured when the row was bound.
     */
    public interface OnItemYesClickListener {
        void onYesClick(int pos);
    }

    public void setOnItemYesClickListener(OnItemYesClickListener listener) {
        this.mOnItemYesClickListener = listener;
    }
    public interface OnItemFalseClickListener {
        void onFalseClick(int pos);
    }

    public void setOnItemFalseClickListener(OnItemFalseClickListener listener) {
        this.mOnItemFalseClickListener = listener;
    }
    public interface OnItemNoClickListener {
        void onNoClick(int pos);
    }

    public void setOnItemNoClickListener(OnItemNoClickListener listener) {
        this.mOnItemNoClickListener= listener;
    }

}

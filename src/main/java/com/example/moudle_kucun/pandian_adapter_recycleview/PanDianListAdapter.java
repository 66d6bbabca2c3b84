/*
 * Shows one card per stock-count record from a list of string-keyed maps. It picks status and type
 * icons with Picasso, formats the creation and end times through DataUtils.timedate, and fills the
 * number, warehouse and person texts. Three actions leave the adapter: a start button shown for
 * status "10", a whole-row click, and a copy button that puts the record's sn on the clipboard and
 * shows a toast. Each listener gets the position captured when the row was bound.
 */
package com.example.moudle_kucun.pandian_adapter_recycleview;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;
import com.example.moudle_kucun.tools.DataUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class PanDianListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<HashMap<String, Object>> mDataList;
    /**
     * Receives start-button taps. The click handler calls it directly, so it must be set before a
     * status "10" row can be tapped.
     */
    private OnItemStartClickListener mOnItemStartClickListener;
    public void setOnItemStartClickListener(OnItemStartClickListener onItemStartClickListener1) {
        mOnItemStartClickListener= onItemStartClickListener1;
    }
    public PanDianListAdapter(Context context, ArrayList<HashMap<String, Object>> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ruku_pandian_main, parent, false);
        EventHolder vh = new EventHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 绑定数据
        EventHolder eventHolder = (EventHolder) holder;
        // Status is compared as text, so an Integer 10 and the string "10" both match. A status
        // other than "10" or "20" leaves the icon, the start button and the result text as they
        // were.
        String status = String.valueOf(mDataList.get(position).get("status"));
        if (status.equals("10")) {  //盘点状态   未开始
            Picasso.with(mContext).load(R.drawable.weipandian).fit().into(eventHolder.img_pandianZhangtai);
            eventHolder.tv_pandianStart.setVisibility(View.VISIBLE);
            // The result is reset to "-" with the colour taken from the layout. This undoes the
            // red that a recycled holder may carry over from a "20" row.
            eventHolder.tv_pandianJieguo.setText("-");
            eventHolder.tv_pandianJieguo.setTextColor(eventHolder.jieguoDefaultColors);
            eventHolder.tv_pandianStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemStartClickListener.onStartClick(position);
                }
            });
        }else if (status.equals("20")) {  //盘点状态
            Picasso.with(mContext).load(R.drawable.yipandian).fit().into(eventHolder.img_pandianZhangtai);
            String status10Num = String.valueOf(mDataList.get(position).get("status10Num"));
            eventHolder.tv_pandianStart.setVisibility(View.GONE);
            // status10Num is also compared as text. "0" keeps the default colour, while any other
            // count, such as "3", is shown in red.
            if(status10Num.equals("0")){
                eventHolder.tv_pandianJieguo.setText("0");
                eventHolder.tv_pandianJieguo.setTextColor(eventHolder.jieguoDefaultColors);
            }else{
                eventHolder.tv_pandianJieguo.setText(status10Num);
                eventHolder.tv_pandianJieguo.setTextColor(Color.parseColor("#E02020"));

            }

        }


        // Only types "2" and "1" load an icon; any other type leaves the image from the holder's
        // previous binding.
        String cate = String.valueOf(mDataList.get(position).get("cate"));   //盘点类型
        if (cate.equals("2")) {
            Picasso.with(mContext).load(R.drawable.qunchou).fit().into(eventHolder.img_pandianleixing);
        } else if(cate.equals("1")){
            Picasso.with(mContext).load(R.drawable.choupan).fit().into(eventHolder.img_pandianleixing);
        }
        eventHolder.tv_pandianNumber.setText(String.valueOf(mDataList.get(position).get("sn")));
        eventHolder.tv_pandianCangku.setText(String.valueOf(mDataList.get(position).get("storeName")));
        eventHolder.tv_pandianPeople.setText(String.valueOf(mDataList.get(position).get("realname")));
        // created_at is passed to DataUtils.timedate as text, which parses it as whole seconds. A
        // missing value becomes "null", which cannot be parsed.
        eventHolder.tv_pandianStarttime.setText(DataUtils.timedate(String.valueOf(mDataList.get(position).get("created_at"))));
        String endTime = String.valueOf(mDataList.get(position).get("end_at"));
        // An end_at of "0" is shown as "-" instead of being formatted as the epoch origin.
        if (endTime.equals("0")) {
            eventHolder.tv_pandianEndtime.setText("-");
        } else {
            eventHolder.tv_pandianEndtime.setText(DataUtils.timedate(String.valueOf(mDataList.get(position).get("end_at"))));
        }

        //点击Item
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position);
                }
            });
        }


        // The handler reads sn from the list at click time, using the captured position, then
        // confirms with a short toast.
        eventHolder. tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clip;
                clip = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(String.valueOf(mDataList.get(position).get("sn")));
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();

            }
        });


    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    public class EventHolder extends RecyclerView.ViewHolder {
        public LinearLayout mLayout;
        public ImageView img_pandianleixing;
        public ImageView img_pandianZhangtai;
        public TextView tv_pandianNumber;
        public TextView tv_pandianCangku;
        public TextView tv_pandianPeople;
        public TextView tv_pandianStarttime;
        public TextView tv_pandianEndtime;
        public TextView tv_pandianStart;
        public TextView tv_pandianJieguo;
        /**
         * These are the result view's default text colours, read once in the constructor. They
         * restore the original colour when a holder is rebound to a row that should not be red.
         */
        ColorStateList jieguoDefaultColors;
        TextView tv_copy;

        public EventHolder(View view) {
            super(view);
            mLayout = (LinearLayout) view.findViewById(R.id.layout_alarm_root);
            img_pandianleixing = (ImageView) view.findViewById(R.id.img_pandianleixing);
            img_pandianZhangtai = (ImageView) view.findViewById(R.id.img_pandianZhangtai);
            tv_pandianNumber = (TextView) view.findViewById(R.id.tv_pandianNumber);
            tv_pandianCangku = (TextView) view.findViewById(R.id.tv_pandianCangku);
            tv_pandianPeople = (TextView) view.findViewById(R.id.tv_pandianPeople);
            tv_pandianStarttime = (TextView) view.findViewById(R.id.tv_pandianStarttime);
            tv_pandianEndtime = (TextView) view.findViewById(R.id.tv_pandianEndtime);
            tv_pandianNumber = (TextView) view.findViewById(R.id.tv_pandianNumber);
            tv_pandianStart = (TextView) view.findViewById(R.id.tv_pandianStart);
            tv_pandianJieguo = (TextView) view.findViewById(R.id.tv_pandianJieguo);
            jieguoDefaultColors = tv_pandianJieguo.getTextColors();
            tv_copy=(TextView)view.findViewById(R.id.tv_copy);
        }
    }

    // 定义接口
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Row-click callback; it receives the position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
    /**
     * Callback for the start button, which is visible only on status "10" rows.
     */
    public interface OnItemStartClickListener{
        void onStartClick(int position);
    }


}

/*
 * Binds a list of order records, each a string-keyed map, into rows of item_tearoom_allorderlist,
 * one row per map. onCreateViewHolder inflates the row and EventHolder caches its views.
 * onBindViewHolder reads "num", "status", "arrears_amount", "room_name", "username" and
 * "created_at" from the map at the row's position. The repayment text is shown only when
 * arrears_amount is above zero, and taps on it are passed with the row position to the listener
 * given to setOnItemRepaymentClickListener.
 */
package com.example.moudle_shouye.TeaRoom_RecycleView_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;
import com.obvidex.lib_base.tools.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class TeaRoomAllOrderList extends RecyclerView.Adapter{
	/**
	 * Receives taps on the repayment text; it is null until setOnItemRepaymentClickListener is
	 * called.
	 */
	private OnItemRepaymentClickListener onItemRepaymentClickListener;

    private Context mContext;
    /**
     * The constructor swaps this empty list for the caller's own list object, so the caller must
     * notify the adapter after changing that list.
     */
    private ArrayList<HashMap<String,Object>> mDataList=new ArrayList<>();

    public TeaRoomAllOrderList(Context context, ArrayList<HashMap<String,Object>> mDataList) {
        this.mContext = context;
        this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tearoom_allorderlist, parent, false);

        return new EventHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final EventHolder eventHolder = (EventHolder) holder;

        // String.valueOf turns a missing key into "null", so any value other than "0", a missing
        // one included, shows "预约".
        String book_type = String.valueOf(mDataList.get(position).get("num"));
        if(book_type.equals("0")){
            eventHolder.tv_type.setText("立即点单");
        }else{
            eventHolder.tv_type.setText("预约");
        }

        // A status outside "0" to "3" matches no branch and leaves img_useing's background as the
        // previous binding set it.
        String status = String.valueOf(mDataList.get(position).get("status"));

        if(status.equals("0")){
            eventHolder.img_useing.setBackgroundResource(R.drawable.yiyuyue);
        }else if(status.equals("1")){
            eventHolder.img_useing.setBackgroundResource(R.drawable.jinxingzhong);
        }else if(status.equals("2")){
            // For status "2" the arrears pick the drawable: "1500" parses to 1500, which is above
            // zero, and selects reservationlistdebtlogo, while "0" selects yiwancheng. A value
            // that is not a whole number, such as "12.5" or a missing key, makes parseLong throw
            // NumberFormatException.
            long Jiesheng=Long.parseLong(String.valueOf(mDataList.get(position).get("arrears_amount")));
            if(Jiesheng>0){
                eventHolder.img_useing.setBackgroundResource(R.drawable.reservationlistdebtlogo);
            }else{
                eventHolder.img_useing.setBackgroundResource(R.drawable.yiwancheng);
            }
        }else if(status.equals("3")){
            eventHolder.img_useing.setBackgroundResource(R.drawable.yiquxiao);
        }

        eventHolder.tv_order_no.setText(String.valueOf(mDataList.get(position).get("room_name")));
        eventHolder.tv_userName.setText(String.valueOf(mDataList.get(position).get("username")));
        eventHolder.tv_creatAt.setText(DataUtils.timedate(String.valueOf(mDataList.get(position).get("created_at"))));

        // Parsed again for every status so the repayment text's visibility follows the arrears on
        // each bind; GONE also frees its space in the row.
        long Jiesheng=Long.parseLong(String.valueOf(mDataList.get(position).get("arrears_amount")));
        if(Jiesheng>0){
            eventHolder.tv_repayment.setVisibility(View.VISIBLE);
        }else{
            eventHolder.tv_repayment.setVisibility(View.GONE);
        }

        // Rebound on each bind so that a recycled holder reports the position it now shows.
        eventHolder.tv_repayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemRepaymentClickListener.onItemRepaymentClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    //继承RecyclerView.ViewHolder类，并重写它的构造函数
    public class EventHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout_re2;
        TextView tv_order_no;
        TextView tv_type;
        ImageView img_useing;
        TextView tv_userName;
        TextView tv_creatAt;
        TextView tv_repayment;

        public EventHolder(View itemView) {
            super(itemView);

            tv_order_no=itemView.findViewById(R.id.tv_order_no);
            img_useing=itemView.findViewById(R.id.img_useing);
            tv_userName=itemView.findViewById(R.id.tv_userName);
            layout_re2=itemView.findViewById(R.id.layout_re2);
            tv_type=itemView.findViewById(R.id.tv_type);
            tv_repayment=itemView.findViewById(R.id.tv_repayment);
            tv_creatAt=itemView.findViewById(R.id.tv_creatAt);
        }
    }

    public interface OnItemRepaymentClickListener {
        void onItemRepaymentClick(int position);
    }

    public void setOnItemRepaymentClickListener(OnItemRepaymentClickListener onItemRepaymentClickListener) {
        this.onItemRepaymentClickListener = onItemRepaymentClickListener;
    }
}

/*
 * Adapts a list of reservation maps for a RecyclerView, one card per entry showing the order
 * number and either start-time or reach-time details. onBindViewHolder first uses status to choose
 * the border, the badge and which time row is visible. A second pass on num then decides whether
 * the contact rows appear or the count slot shows the start time instead. Because holders are
 * recycled, each pass sets visibilities in both branches and restores the background and label
 * that EventHolder saved at inflation. Taps go to the callback stored by setOnItemClickListener.
 */
package com.example.moudle_shouye.TeaRoom_RecycleView_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;
import com.obvidex.lib_base.tools.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class TeaRommReservationFirstChooseAdapter extends RecyclerView.Adapter {

    private Context mcontext;
    private ArrayList<HashMap<String, Object>> mDatalist;

    public TeaRommReservationFirstChooseAdapter(Context mcontext, ArrayList<HashMap<String, Object>> mDatalist) {
        this.mcontext=mcontext;
        this.mDatalist=mDatalist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tearoom_reservation_firstchoose, parent, false);
        EventHolder eventHolder = new EventHolder(view);
        return eventHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder=(EventHolder)holder;

        // status must be an integer string or Integer.parseInt throws. Value 1 gets the
        // chengkuang_yuanjiao_baidi border, the shiyongzhong_firstchoose badge and the start-time
        // row. Every other value gets the default border, the yiyuyuelogo badge, the reach-time
        // row and the contact rows.
        if (Integer.parseInt(String.valueOf(mDatalist.get(position).get("status")))==1){

            eventHolder.rl_biankuang.setBackgroundResource(R.drawable.chengkuang_yuanjiao_baidi);

            eventHolder.img_useing.setVisibility(View.VISIBLE);
            eventHolder.text_start_at.setVisibility(View.VISIBLE);
            eventHolder.tv_start_at.setVisibility(View.VISIBLE);
            eventHolder.text_reach_at.setVisibility(View.GONE);
            eventHolder.tv_reach_at.setVisibility(View.GONE);
            eventHolder.img_useing.setBackgroundResource(R.drawable.shiyongzhong_firstchoose);
        }else {

            eventHolder.text_reach_at.setVisibility(View.VISIBLE);
            eventHolder.tv_reach_at.setVisibility(View.VISIBLE);
            eventHolder.img_useing.setVisibility(View.VISIBLE);
            eventHolder.text_reservationNum.setVisibility(View.VISIBLE);
            eventHolder.tv_reservationNum.setVisibility(View.VISIBLE);

            eventHolder.text_contactPerson.setVisibility(View.VISIBLE);
            eventHolder.tv_contactPerson.setVisibility(View.VISIBLE);

            eventHolder.text_contactNum.setVisibility(View.VISIBLE);
            eventHolder.tv_contactNum.setVisibility(View.VISIBLE);

            eventHolder.text_start_at.setVisibility(View.GONE);
            eventHolder.tv_start_at.setVisibility(View.GONE);

            // Restores the border read from the layout in the holder's constructor, undoing the
            // status-1 background a recycled holder may carry.
            eventHolder.rl_biankuang.setBackground(eventHolder.defaultBackground);
            eventHolder.img_useing.setBackgroundResource(R.drawable.yiyuyuelogo);
        }

        // order_no and num are set on every bind, and num is replaced below by the start time when
        // it is "0".
        eventHolder.tv_order_no.setText(String.valueOf(mDatalist.get(position).get("order_no")));
        eventHolder.tv_reservationNum.setText(String.valueOf(mDatalist.get(position).get("num")));

        // This pass runs after the status pass and overrides its visibilities. With num "0" the
        // contact rows are hidden and the count slot is reused: its label becomes "开始时间" and its
        // value the formatted start_at. The separate start row is then hidden so the time does not
        // show twice.
        if (String.valueOf(mDatalist.get(position).get("num")).equals("0")){//当预约人数为0时
            eventHolder.tv_contactPerson.setVisibility(View.GONE);
            eventHolder.text_contactPerson.setVisibility(View.GONE);
            eventHolder.tv_contactNum.setVisibility(View.GONE);
            eventHolder.text_contactNum.setVisibility(View.GONE);

            eventHolder.tv_reservationNum.setText(DataUtils.timedate(String.valueOf(mDatalist.get(position).get("start_at"))));
            eventHolder.text_reservationNum.setText("开始时间");

            eventHolder.tv_start_at.setVisibility(View.GONE);
            eventHolder.text_start_at.setVisibility(View.GONE);
        }else {
            // Any other num restores the label saved at inflation, shows the contact rows, and
            // fills the person, phone, start and reach times. The reach row stays hidden for
            // status 1 even though its text is set.
            eventHolder.tv_contactPerson.setVisibility(View.VISIBLE);
            eventHolder.text_contactPerson.setVisibility(View.VISIBLE);
            eventHolder.tv_contactNum.setVisibility(View.VISIBLE);
            eventHolder.text_contactNum.setVisibility(View.VISIBLE);
            eventHolder.text_reservationNum.setText(eventHolder.defaultReservationNumLabel);
            eventHolder.tv_contactPerson.setText(String.valueOf(mDatalist.get(position).get("person")));
            eventHolder.tv_contactNum.setText(String.valueOf(mDatalist.get(position).get("phone")));
            eventHolder.tv_start_at.setText(DataUtils.timedate(String.valueOf(mDatalist.get(position).get("start_at"))));

            eventHolder.tv_reach_at.setText(DataUtils.timedate(String.valueOf(mDatalist.get(position).get("reach_at"))));
        }

        //添加点击事件
        if (mOnItemClickListener!=null){
            // The listener is attached only when a callback is already set at bind time, so
            // setOnItemClickListener should run before rows are bound. The captured position is
            // the one from this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rl_biankuang;

        public ImageView img_useing;
        public TextView tv_order_no;
        public TextView tv_reservationNum;

        public TextView tv_contactPerson;
        public TextView tv_contactNum;

        public TextView text_start_at,tv_start_at;//开始时间
        public TextView text_reach_at,tv_reach_at;

        public TextView text_contactPerson,text_contactNum,text_reservationNum;

        /**
         * These are captured in the constructor before any bind changes them, so they hold the
         * layout's original border and count label for the later restores.
         */
        private Drawable defaultBackground;
        private CharSequence defaultReservationNumLabel;

        public EventHolder(View view) {
            super(view);

            rl_biankuang=view.findViewById(R.id.rl_biankuang);

            img_useing=view.findViewById(R.id.img_useing);
            tv_order_no=view.findViewById(R.id.tv_order_no);
            tv_reservationNum=view.findViewById(R.id.tv_reservationNum);

            tv_contactPerson=view.findViewById(R.id.tv_contactPerson);
            tv_contactNum=view.findViewById(R.id.tv_contactNum);

            text_start_at=view.findViewById(R.id.text_start_at);
            tv_start_at=view.findViewById(R.id.tv_start_at);

            text_reach_at=view.findViewById(R.id.text_reah_at);
            tv_reach_at=view.findViewById(R.id.tv_reach_at);

            text_contactPerson=view.findViewById(R.id.text_contactPerson);
            text_contactNum=view.findViewById(R.id.text_contactNum);
            text_reservationNum=view.findViewById(R.id.text_reservationNum);

            defaultBackground=rl_biankuang.getBackground();
            defaultReservationNumLabel=text_reservationNum.getText();

        }
    }

    /**
     * Null until setOnItemClickListener is called; onBindViewHolder checks it before attaching a
     * row listener.
     */
    private OnItemClickListener mOnItemClickListener;
    public  interface OnItemClickListener{
        void onClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;
    }
}

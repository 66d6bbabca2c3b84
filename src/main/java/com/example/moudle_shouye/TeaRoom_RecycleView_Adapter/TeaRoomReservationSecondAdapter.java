/*
 * Shows one tea room per grid cell. Each room's "status" and "reserve_status" choose the
 * background image and button drawable, and decide whether the button reports a selection or shows
 * a toast. Rows come from TeaRoomReservationAdapter with integer values, so both fields are
 * compared as the strings "0", "1" and "2" after String.valueOf. A tap in status "1" reaches
 * OnItemTeaRoomClickListener with the position, numeric id and name. That listener must be set
 * before such a tap, or the click throws NullPointerException.
 */
package com.example.moudle_shouye.TeaRoom_RecycleView_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TeaRoomReservationSecondAdapter extends RecyclerView.Adapter
{

    private Context mContext;
    private ArrayList<HashMap<String, Object>> mDataList;
    private OnItemTeaRoomClickListener onItemTeaRoomClickListener;

    public TeaRoomReservationSecondAdapter(Context context, ArrayList<HashMap<String, Object>> mDataList)
    {
        this.mContext = context;
        this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View eventView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_tearoom_reservation_bianji_second,
                parent, false);
        return new TeaRoomReservationSecondAdapter.EventHolder(eventView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        TeaRoomReservationSecondAdapter.EventHolder eventHolder = (TeaRoomReservationSecondAdapter.EventHolder) holder;
        String id = String.valueOf(mDataList.get(position).get("id"));
        String room_name = String.valueOf(mDataList.get(position).get("name"));
        String reserve_status = String.valueOf(mDataList.get(position).get("reserve_status"));
        String status = String.valueOf(mDataList.get(position).get("status"));

        // The id must be numeric. A missing id becomes the text "null", parseInt throws
        // NumberFormatException, and the bind stops.
        int ReservationRoomId = Integer.parseInt(id);
        // In status "1" the button gets the selection callback, and reserve_status picks one of
        // three looks. Any other reserve_status changes neither drawable, so a recycled cell keeps
        // the images it showed before.
        if (status.equals("1"))
        {
            eventHolder.bt_tearoom_msg.setClickable(true);
            if (reserve_status.equals("1"))
            {
                eventHolder.img_background.setImageResource(R.drawable.tearoom_main_second_yiyuding);
                eventHolder.bt_tearoom_msg.setBackgroundResource(R.drawable.bt_yiyuding);
            }
            else if (reserve_status.equals("0"))
            {
                eventHolder.img_background.setImageResource(R.drawable.tearoom_main_second_kongxian);
                eventHolder.bt_tearoom_msg.setBackgroundResource(R.drawable.bt_xuanze);
            }
            else if (reserve_status.equals("2"))
            {
                eventHolder.img_background.setImageResource(R.drawable.tearoom_main_second_shiyongzhong);
                eventHolder.bt_tearoom_msg.setBackgroundResource(R.drawable.bt_shiyongzhong);
            }
            eventHolder.bt_tearoom_msg.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The id is captured at bind time, while the name is read again from mDataList
                    // at click time. An edit to the list without a rebind can therefore pair an
                    // old id with a new name.
                    onItemTeaRoomClickListener.onItemTeaRoomClick(position,ReservationRoomId,String.valueOf(mDataList.get(position).get("name")));
                }
            });
        }
        else if (status.equals("0"))
        {
            eventHolder.img_background.setImageResource(R.drawable.tearoom_main_second_weihu);
            eventHolder.bt_tearoom_msg.setBackgroundResource(R.drawable.bt_weihu);
            // setOnClickListener below makes the view clickable again, so a tap on a status "0"
            // cell still reaches the toast rather than being ignored.
            eventHolder.bt_tearoom_msg.setClickable(false);
            eventHolder.bt_tearoom_msg.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The toast uses mContext, the context passed to the constructor, not the
                    // cell's own view context.
                    Toast.makeText(mContext,"该茶室维护中无法预约",Toast.LENGTH_SHORT).show();
                }
            });
        }

        // Runs for every status. Values other than "0" and "1" leave the image, button drawable
        // and listener from the cell's previous binding in place.
        eventHolder.tv_tearoom_name.setText(room_name);
    }

    @Override
    public int getItemCount()
    {
        return mDataList.size();
    }

    public interface OnItemTeaRoomClickListener
    {
        void onItemTeaRoomClick(int position, int roomId, String roomName);
    }

    public void setOnItemTeaRoomClickListener(TeaRoomReservationSecondAdapter.OnItemTeaRoomClickListener onItemTeaRoomClickListener)
    {
        this.onItemTeaRoomClickListener = onItemTeaRoomClickListener;
    }

    public class EventHolder extends RecyclerView.ViewHolder
    {
        public TextView tv_id;
        public ImageView img_background;
        public TextView tv_tearoom_name;
        public Button bt_tearoom_msg;

        public EventHolder(View itemView)
        {
            super(itemView);
            tv_id = itemView.findViewById(R.id.tv_id);
            img_background = itemView.findViewById(R.id.img_background);
            tv_tearoom_name = itemView.findViewById(R.id.tv_tearoom_name);
            bt_tearoom_msg = itemView.findViewById(R.id.bt_tearoom_msg);
        }
    }
}

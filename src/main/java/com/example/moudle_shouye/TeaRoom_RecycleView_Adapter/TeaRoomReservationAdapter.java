/*
 * Renders groups of tea rooms. Each outer row shows a size label and holds a nested three-column
 * grid, built by TeaRoomReservationSecondAdapter from that group's JSON room list. Each map in
 * mDataList supplies "norm_first" for the label and "same_norm_room_arrylist", whose string form
 * must be a JSON array of room objects. A tap on a room button goes from the inner adapter's
 * listener, through the anonymous forwarder here, to OnItemSecondTeaRoomClickListener with the
 * inner position, room id and room name. The outer listener must be set before any room is tapped,
 * or the forwarder throws NullPointerException.
 */
package com.example.moudle_shouye.TeaRoom_RecycleView_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class TeaRoomReservationAdapter extends RecyclerView.Adapter
{

    private Context mContext;
    /**
     * One map per outer row. The constructor stores the caller's list itself, so later edits to it
     * appear only after the caller notifies the adapter and rows rebind.
     */
    private ArrayList<HashMap<String, Object>> mDataList;
    private OnItemSecondTeaRoomClickListener onItemSecondTeaRoomClickListener;

    public TeaRoomReservationAdapter(Context context, ArrayList<HashMap<String, Object>> mDataList)
    {
        this.mContext = context;
        this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View eventView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_tearoom_reservation_edit,
                parent, false);
        return new EventHolder(eventView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        EventHolder eventHolder = (EventHolder) holder;
        // Appends a fixed suffix to the group's norm_first value. A missing key prints as "null"
        // followed by the suffix.
        eventHolder.tv_norm.setText(mDataList.get(position).get("norm_first")+"人间");
        // String.valueOf yields the array's JSON text whether the map holds a JSONArray or a
        // string, so both forms parse the same way below.
        String norm_first = String.valueOf(mDataList.get(position).get("same_norm_room_arrylist"));
        try
        {
            JSONArray roomList = new JSONArray(norm_first);
            ArrayList<HashMap<String,Object>> roomMsgList = new ArrayList<>();
            // Every element must carry all seven keys with the right types, because getInt and
            // getString throw JSONException otherwise. A single bad room abandons the whole group.
            for (int i = 0 ; i < roomList.length(); i++){
                HashMap<String,Object> singleMap = new HashMap<>();
                singleMap.put("id",roomList.getJSONObject(i).getInt("id"));
                singleMap.put("name",roomList.getJSONObject(i).getString("name"));
                singleMap.put("price",roomList.getJSONObject(i).getInt("price"));
                singleMap.put("norm",roomList.getJSONObject(i).getString("norm"));
                singleMap.put("rule",roomList.getJSONObject(i).getInt("rule"));
                singleMap.put("reserve_status",roomList.getJSONObject(i).getInt("reserve_status"));
                singleMap.put("status",roomList.getJSONObject(i).getInt("status"));
                roomMsgList.add(singleMap);
            }
            // A new layout manager and inner adapter are created on every bind. This replaces
            // whatever a recycled holder showed, so the grid matches this row's rooms.
            eventHolder.rv_recycleViewSecond.setLayoutManager(new GridLayoutManager(mContext, 3));
            TeaRoomReservationSecondAdapter teaRoomReservationSecondAdapter = new TeaRoomReservationSecondAdapter(mContext, roomMsgList);
            eventHolder.rv_recycleViewSecond.setAdapter(teaRoomReservationSecondAdapter);
            teaRoomReservationSecondAdapter.setOnItemTeaRoomClickListener(new TeaRoomReservationSecondAdapter.OnItemTeaRoomClickListener()
            {
                @Override
                public void onItemTeaRoomClick(int position, int roomId,String roomName)
                {
                    // The position passed on is the room's index inside this group's grid. The
                    // outer row index is not forwarded.
                    onItemSecondTeaRoomClickListener.onItemSecondTeaRoomClick(position, roomId,roomName);
                }
            });
        }
        catch (JSONException e)
        {
            // On a parse failure the stack trace is printed and the inner grid is left as it was,
            // so a recycled row keeps showing its previous rooms.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount()
    {
        return mDataList.size();
    }

    public interface OnItemSecondTeaRoomClickListener
    {
        /**
         * roomId is the room's "id" value, and roomName its "name".
         */
        void onItemSecondTeaRoomClick(int position, int roomId, String roomName);
    }

    public void setOnItemSecondTeaRoomClickListener(OnItemSecondTeaRoomClickListener onItemSecondTeaRoomClickListener)
    {
        this.onItemSecondTeaRoomClickListener = onItemSecondTeaRoomClickListener;
    }

    public class EventHolder extends RecyclerView.ViewHolder
    {
        public RecyclerView rv_recycleViewSecond;
        public TextView tv_norm;

        public EventHolder(View itemView)
        {
            super(itemView);
            tv_norm = itemView.findViewById(R.id.tv_norm);
            rv_recycleViewSecond = itemView.findViewById(R.id.rv_recycleViewSecond);
        }
    }
}

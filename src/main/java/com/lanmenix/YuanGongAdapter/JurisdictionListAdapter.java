/*
 * Shows a list of groups, each with a title, a select-all icon and a nested three-column grid of
 * child entries built by JurisdictionListChildAdapter. Each group's "child" value is parsed as
 * JSON text into maps of id, title and Choose on every bind, so the nested list is rebuilt
 * whenever a row is rebound. Taps never write back to mDataList. The group icon reports through
 * OnItemClickAllListener, and child taps are relayed through OnItemClickListener with the group
 * position added, so the host must update the data and refresh for the screen to follow. Both
 * listeners must be set before the user can tap.
 */
package com.lanmenix.YuanGongAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class JurisdictionListAdapter extends RecyclerView.Adapter {


    private Context mContext;
    private ArrayList<HashMap<String,Object>> mDataList;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(JurisdictionListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Receives the group position, the child's position inside that group, and the requested
     * state, 0 to clear or 1 to set.
     */
    public interface OnItemClickListener{
        public void  onClickListener(int position,int Chiledposition,int Choose);
    }

    private OnItemClickAllListener onItemClickAllListener;

    public void setOnItemClickAllListener(OnItemClickAllListener onItemClickAllListener) {
        this.onItemClickAllListener = onItemClickAllListener;
    }
    /**
     * Receives the group position and the state the select-all icon was just toggled to, 0 or 1.
     */
    public interface OnItemClickAllListener{
        public void  onClickAllListener(int position,int Choose);
    }
    public JurisdictionListAdapter(Context mContext, ArrayList<HashMap<String,Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_edit, parent, false);
        RecyclerView.ViewHolder viewHolder = new JurisdictionListAdapter.EventHolder(view);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;
        eventHolder.tv_title.setText(String.valueOf(mDataList.get(position).get("title")));
        // "ChooseAll" is compared as text, so an Integer 1 and a String "1" both select the icon;
        // any other value, including a missing key, leaves whatever selected state the recycled
        // view last had.
        if(String.valueOf(mDataList.get(position).get("ChooseAll")).equals("0")){
            eventHolder.img_choose.setSelected(false);
        } else if (String.valueOf(mDataList.get(position).get("ChooseAll")).equals("1")) {
            eventHolder.img_choose.setSelected(true);
        }
        eventHolder.img_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the child cells, this icon flips its own selected state at once and then
                // reports the new value, so a tap on a selected icon sends 0.
                if(eventHolder.img_choose.isSelected()){
                    eventHolder.img_choose.setSelected(false);
                    onItemClickAllListener.onClickAllListener(position,0);
                } else {
                    eventHolder.img_choose.setSelected(true);
                    onItemClickAllListener.onClickAllListener(position,1);
                }

            }
        });

        //类别的列表
        ArrayList<HashMap<String, Object>> task_expandList = new ArrayList<HashMap<String, Object>>();
        JurisdictionListChildAdapter jurisdictionListChildAdapter = new JurisdictionListChildAdapter(mContext,task_expandList);
        try {
            // A missing "child" key becomes the text "null", which is not a JSON array, so it
            // lands in the catch branch just like malformed text.
            JSONArray data = new JSONArray(String.valueOf(mDataList.get(position).get("child")));
            for (int i = 0; i < data.length(); i++) {

                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("id", data.getJSONObject(i).getInt("id"));
                map.put("title", data.getJSONObject(i).getString("title"));
                map.put("Choose", data.getJSONObject(i).getInt("Choose"));
                task_expandList.add(map);
            }
            // A group with no children hides its select-all icon, since there is nothing for it to
            // act on.
            if(task_expandList.size()==0){
                eventHolder.img_choose.setVisibility(View.GONE);
            } else {
                eventHolder.img_choose.setVisibility(View.VISIBLE);
            }
            jurisdictionListChildAdapter.notifyDataSetChanged();
            eventHolder.recycleView_child.setAdapter(jurisdictionListChildAdapter);
            // Three columns: for example, five children fill one row of three and a second row of
            // two.
            eventHolder.recycleView_child.setLayoutManager(new GridLayoutManager(mContext,3));
            jurisdictionListChildAdapter.setOnItemSecondClickListener(new JurisdictionListChildAdapter.OnItemSecondClickListener() {
                @Override
                public void onSecondClickListener(int Childposition, int Choose) {
                    // Only 0 and 1 are forwarded, which covers every value the child adapter
                    // sends.
                    if(Choose==0){
                        onItemClickListener.onClickListener(position,Childposition,0);
                    } else if (Choose==1) {
                        onItemClickListener.onClickListener(position,Childposition,1);

                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // Entries parsed before the failing element are dropped too, so a partly malformed
            // array shows no children and no icon.
            task_expandList.clear();
            eventHolder.img_choose.setVisibility(View.GONE);
            // An empty child adapter is still attached so a recycled row does not keep showing the
            // previous group's children.
            eventHolder.recycleView_child.setAdapter(jurisdictionListChildAdapter);
        }

    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder{

        TextView tv_title;
        ImageView img_choose;
        RecyclerView recycleView_child;
        public EventHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            img_choose = itemView.findViewById(R.id.img_choose);
            recycleView_child = itemView.findViewById(R.id.recycleView_child);
        }
    }
}

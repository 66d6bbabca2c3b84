/*
 * Binds a list of ExperienceDataBase entries to rows inflated from item_experience. Each row shows
 * the entry's name and remark, a background picked by its choose value, and a nested vertical list
 * of its rules. onCreateViewHolder builds an EventHolder that finds the row's views, records the
 * title and logo backgrounds the layout supplied, and gives the nested RecyclerView a
 * LinearLayoutManager. onBindViewHolder then fills that holder for one position and attaches a
 * fresh ExperienceContentAdapter for the rules.
 */
package com.garsatro.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsatro.ExperienceDataBase;
import com.garsatro.R;

import java.util.ArrayList;

public class ExperienceAdapter extends RecyclerView.Adapter {
    /**
     * Kept as the caller's list, not copied, so getItemCount and every bind read whatever that
     * ArrayList holds at the time.
     */
    private ArrayList<ExperienceDataBase> mDataList;
    /**
     * Only handed on to each nested ExperienceContentAdapter; inflation uses the parent's context.
     */
    private Context mContext;
    public ExperienceAdapter(Context context, ArrayList<ExperienceDataBase> dataList) {
        this.mContext=context;
        this.mDataList=dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_experience, parent, false);
        RecyclerView.ViewHolder viewHolder1 = new EventHolder(view);
        return viewHolder1;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;
        eventHolder.tv_title.setText(mDataList.get(position).getName());
        eventHolder.tv_content.setText(mDataList.get(position).getRemark());

        // A choose value of 0 picks layoutback_single_lightbule_corn4; any other value, such as 1
        // or -1, picks layoutback_lightbule_corn4.
        if(mDataList.get(position).getChoose() == 0){
            eventHolder.layout_content.setBackgroundResource(R.drawable.layoutback_single_lightbule_corn4);
        }else{
            eventHolder.layout_content.setBackgroundResource(R.drawable.layoutback_lightbule_corn4);
        }

        // Only the first three positions get their own title background and logo. From position 3
        // on both are restored to what the layout gave the holder when it was created.
        if(position == 0){
            eventHolder.layout_title.setBackgroundResource(R.drawable.experience_adapter_position0);
            eventHolder.img_logo.setBackgroundResource(R.drawable.experienceposition0);
        }else if(position == 1){
            eventHolder.layout_title.setBackgroundResource(R.drawable.experience_adapter_position1);
            eventHolder.img_logo.setBackgroundResource(R.drawable.experienceposition1);
        }else if(position == 2){
            eventHolder.layout_title.setBackgroundResource(R.drawable.experience_adapter_position2);
            eventHolder.img_logo.setBackgroundResource(R.drawable.experienceposition2);
        }else{
            // The restore matters because holders are recycled: a holder last bound at position 1
            // and reused for position 7 would otherwise keep position 1's title and logo
            // drawables.
            eventHolder.layout_title.setBackground(eventHolder.title_background);
            eventHolder.img_logo.setBackground(eventHolder.logo_background);
        }

        // On each bind the rules are copied into a new list and given to a new inner adapter, so
        // the nested list shows the entry now bound even if this holder showed another entry
        // before.
        ArrayList<ExperienceDataBase.RulesBean> dataList = new ArrayList<>(mDataList.get(position).getRules());
        ExperienceContentAdapter experienceContentAdapter = new ExperienceContentAdapter(mContext,dataList);
        eventHolder.mRecyclerView.setAdapter(experienceContentAdapter);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout_content;
        ImageView img_logo;
        TextView tv_title;
        TextView tv_content;
        RelativeLayout layout_title;
        RecyclerView mRecyclerView;
        Drawable title_background;
        Drawable logo_background;

        public EventHolder(@NonNull View itemView) {
            super(itemView);
            layout_content=itemView.findViewById(R.id.layout_content);
            img_logo=itemView.findViewById(R.id.img_logo);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_content=itemView.findViewById(R.id.tv_content);
            layout_title=itemView.findViewById(R.id.layout_title);
            mRecyclerView=itemView.findViewById(R.id.mRecyclerView);
            // Set once per holder here rather than per bind, since the nested RecyclerView keeps
            // its layout manager across rebinds.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            // Captured before any bind changes them; these are the drawables the last branch of
            // onBindViewHolder puts back for positions 3 and above.
            title_background=layout_title.getBackground();
            logo_background=img_logo.getBackground();
        }
    }
}

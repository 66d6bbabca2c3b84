/*
 * Lists split records from HashMap entries, showing for each the image, the name with its split
 * unit, and two quantity-unit pairs taken from "split_num"/"split_unit" and
 * "split_after_num"/"split_after_unit". Taps go back as positions through one listener, which must
 * be set before use. The adapter reads the caller's list directly, with no copy.
 */
package com.example.moudle_kucun.ChaiFenAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class ChaiFenMainListAdapter extends RecyclerView.Adapter
{
    private Context mcontext;
    private ArrayList<HashMap<String,Object>> mlist = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ChaiFenMainListAdapter(Context context, ArrayList<HashMap<String, Object>> list)
    {
        this.mcontext = context;
        // Replaces the empty default with the caller's list, so the row count tracks that list.
        this.mlist = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {

        // attachToRoot is false so RecyclerView, not the inflater, attaches the row.
        return new ItemHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_chaifen_main_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
    {
        final ItemHolder itemHolder = (ItemHolder)holder;
        Picasso.with(mcontext).load(String.valueOf(mlist.get(position).get("image"))).transform(new CircleCornerForm()).fit().into(itemHolder.img_image);
        // The title uses split_unit, the same unit shown as the before unit, e.g. name "Cola",
        // split_num 1, split_unit "box", split_after_num 24 and split_after_unit "can" show
        // "(box)Cola", then "1" "box" and "24" "can".
        itemHolder.tv_title.setText("("+mlist.get(position).get("split_unit")+")"+mlist.get(position).get("name"));
        // String.valueOf shows numbers as stored, so an Integer 24 shows "24" and a Double 24.0
        // shows "24.0". A missing key shows "null".
        itemHolder.tv_beforeNum.setText(String.valueOf(mlist.get(position).get("split_num")));
        itemHolder.tv_beforeUnit.setText(String.valueOf(mlist.get(position).get("split_unit")));
        itemHolder.tv_afterNum.setText(String.valueOf(mlist.get(position).get("split_after_num")));
        itemHolder.tv_afterUnit.setText(String.valueOf(mlist.get(position).get("split_after_unit")));
        itemHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only the position fixed at bind time is passed, not the record, and
                // setOnItemClickListener must have been called first.
                onItemClickListener.onClickClick(position);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mlist.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder
    {
        ImageView img_image;
        TextView tv_title;
        TextView tv_beforeNum;
        TextView tv_beforeUnit;
        TextView tv_afterNum;
        TextView tv_afterUnit;
        /**
         * Each view is found once here, so onBindViewHolder only writes content into them.
         */
        public ItemHolder(@NonNull View itemView)
        {
            super(itemView);
            img_image = itemView.findViewById(R.id.img_image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_beforeNum = itemView.findViewById(R.id.tv_beforeNum);
            tv_beforeUnit = itemView.findViewById(R.id.tv_beforeUnit);
            tv_afterNum = itemView.findViewById(R.id.tv_afterNum);
            tv_afterUnit = itemView.findViewById(R.id.tv_afterUnit);
        }
    }
    public interface OnItemClickListener
    {
        void onClickClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }
}

/*
 * Shows brand names as chips, drawing the chosen ones with one background and the others with
 * another, based on each map's "choose" value. The adapter registers no click handling, so
 * changing a selection means the caller changes "choose" in its own list and notifies the adapter.
 * The list passed in is the caller's, held by reference.
 */
package com.example.moudle_kucun.ShangPingKuAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ShangPingKuMianBrandAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    /**
     * The empty list created here is replaced by the constructor argument, so the shown code
     * always reads from the caller's list.
     */
    private ArrayList<HashMap<String,Object>> mDataList = new ArrayList<>();

    public ShangPingKuMianBrandAdapter(Context mcontext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mcontext = mcontext;
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This adapter inflates with the stored context rather than the parent's.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_shangpingku_main_brand,parent,false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder)holder;
        itemHolder.tv_name.setText(String.valueOf(mDataList.get(position).get("name")));

        // The two checks are separate ifs but cannot both match. "1" sets textback4 and selects
        // the text, and "0" sets textback5 and unselects it. Any other value keeps the recycled
        // view's previous background and state.
        if(String.valueOf(mDataList.get(position).get("choose")).equals("1")){
            // The backgrounds come from the lib_database module's resources, so that module's R
            // must be on the classpath.
            itemHolder.tv_name.setBackgroundResource(com.example.lib_database.R.drawable.textback4);
            itemHolder.tv_name.setSelected(true);
        }

        if(String.valueOf(mDataList.get(position).get("choose")).equals("0")){
            itemHolder.tv_name.setBackgroundResource(com.example.lib_database.R.drawable.textback5);
            itemHolder.tv_name.setSelected(false);
        }

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder{
        TextView tv_name;

        public ItemHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}

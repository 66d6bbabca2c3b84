/*
 * Inner list of tea room entries, shown inside one row of the outer adapter. A row's layout_main
 * is shown with the entry's name when getCheck() is 1 and hidden when it is 0. Each row's delete
 * view reports its bind-time position to the single registered listener.
 */
package com.lanmenix.MealAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.R;

import java.util.List;

import org.json.JSONArray;

public class TanCanYouHuiChaiShiMainSecondAdapter extends RecyclerView.Adapter {
    private List<MealTeaRoomChooseList> mDataList;
    private Context mContext;
    private JSONArray jsonArray;
    private JSONArray jsonArray1;

    private OnItemDeleteListener onItemDeleteListener;    //Item上的删除按钮点击 监听

    //通过构造方法把数据源传进来
    public TanCanYouHuiChaiShiMainSecondAdapter(Context context, List<MealTeaRoomChooseList> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yingxiaotuiguang_taocanyouhui_chashi_main_second, parent, false);
        return new EventHolder(view);
    }

    //绑定数据
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        EventHolder myEventHolder = (EventHolder) holder;
        // Check values other than 1 or 0 keep whatever visibility the recycled holder had; a
        // hidden row still holds a position, so delete positions index the full list, not the
        // visible rows.
        if (mDataList.get(position).getCheck() == 1){
            myEventHolder.layout_main.setVisibility(View.VISIBLE);
            myEventHolder.tv_tearoom_name.setText(mDataList.get(position).getName());
        }else if (mDataList.get(position).getCheck() == 0){
            myEventHolder.layout_main.setVisibility(View.GONE);
        }

        //删除按钮的点击事件
        myEventHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemDeleteListener.onDeleteClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Counts every entry, including unchecked ones that render as hidden rows.
        return mDataList.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        public TextView tv_tearoom_id,tv_tearoom_name,tv_delete;
        public RelativeLayout layout_main;

        public EventHolder(View itemView) {
            super(itemView);
            layout_main = itemView.findViewById(R.id.layout_main);
            tv_tearoom_id = itemView.findViewById(R.id.tv_tearoom_id);
            tv_tearoom_name = itemView.findViewById(R.id.tv_tearoom_name);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }

    /**************** 删除 start****************/
    public interface OnItemDeleteListener {
        void onDeleteClick(int position);
    }

    public void setOnItemDeleteListener(TanCanYouHuiChaiShiMainSecondAdapter.OnItemDeleteListener listener) {
        onItemDeleteListener = listener;
    }
    /**************** 删除 end****************/

}

/*
 * Binds the leaf level of the permission menu: one row per object in a second-level row's
 * 'child_recursive' array, showing 'title' and a check box driven by 'check'. This level has no
 * arrow and no nested list. A check-box tap only reports this level's index, and MenuAuthAdapter2
 * turns it into a (level-2, level-3) pair.
 */
package com.lanmenix.MenuAuthAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.R;

import org.json.JSONArray;
import org.json.JSONException;

public class MenuAuthAdapter3 extends RecyclerView.Adapter {
    /**
     * 1.定义上下文（Context）成员变量
     */
    private Context mcontext;
    /**
     * 2.定义数据List
     */
    private JSONArray mDatalist = new JSONArray();

    /**
     * 3.构造方法赋值
     *
     * @param context
     * @param datalist
     */
    public MenuAuthAdapter3(Context context, JSONArray datalist) {
        mcontext = context;
        // Held by reference, so edits to this child array appear only when the list is rebound.
        mDatalist = datalist;
    }

    /**
     * 4.获取数据item的总数，决定了多少条item会被展示出来
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return mDatalist.length();
    }

    /**
     * 5.将item布局的xml文件转换成view对象
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the leaf row layout without attaching it, since RecyclerView adds the view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menuauth3, parent, false);
        EventHolder holder = new EventHolder(view);
        return holder;
    }

    /**
     * 6.EventHolder内部类
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView img_choose;
        RelativeLayout layout_re1;

        public EventHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            img_choose = (ImageView) itemView.findViewById(R.id.img_choose);
            layout_re1 = (RelativeLayout) itemView.findViewById(R.id.layout_re1);
        }
    }

    /**
     * 7.该方法中对三级子项赋值
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast holds because onCreateViewHolder only returns this class's EventHolder.
        final MenuAuthAdapter3.EventHolder holder1 = (MenuAuthAdapter3.EventHolder) holder;
        try {
            holder1.tv_name.setText(mDatalist.getJSONObject(position).getString("title"));
            // Only 0 and 1 change img_choose. A missing or non-numeric 'check' throws
            // JSONException after the title is set, leaving the selected state from the view's
            // last binding.
            if (mDatalist.getJSONObject(position).getInt("check") == 1) {
                holder1.img_choose.setSelected(true);
            } else if (mDatalist.getJSONObject(position).getInt("check") == 0) {
                holder1.img_choose.setSelected(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //点击选中事件
        holder1.img_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the index captured at bind time; MenuAuthAdapter2 sets this listener right
                // after creating the adapter.
                onItemCheckListener.onCheckClick(position);
            }
        });
    }


    /**
     * 8.定义三级Item点击间接监听接口
     */
    //定义间接监听接口
    public interface OnItemCheckListener{
        void onCheckClick(int position);
    }
    /**
     * Not set by the constructor; it must be assigned before a leaf check box can be tapped.
     */
    private MenuAuthAdapter3.OnItemCheckListener onItemCheckListener;
    public void setOnItemCheckListener(MenuAuthAdapter3.OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }
}

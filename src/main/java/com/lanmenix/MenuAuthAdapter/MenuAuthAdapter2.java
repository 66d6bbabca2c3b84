/*
 * Binds the second level of the permission menu: one row per object in one top-level row's
 * 'child_recursive' array, reading 'title', 'updown', 'check' and its own 'child_recursive'. On
 * each bind, a row builds a MenuAuthAdapter3 for its children in mRecyclerView3. Taps are only
 * reported. Check-box and arrow taps give this level's index, and third-level taps give (this
 * index, child index) to MenuAuthAdapter1, which adds the top-level index in front.
 * MenuAuthAdapter1 sets all three listeners right after creating this adapter, before any tap can
 * reach them.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.R;

import org.json.JSONArray;
import org.json.JSONException;

public class MenuAuthAdapter2 extends RecyclerView.Adapter {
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
    public MenuAuthAdapter2(Context context, JSONArray datalist) {
        mcontext = context;
        // MenuAuthAdapter1 passes one top-level row's 'child_recursive' array, and it is held by
        // reference, so edits made there appear when that row is rebound.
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
        // Inflates the second-level row layout; attachToRoot is false because RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menuauth2, parent, false);
        EventHolder holder = new EventHolder(view);
        return holder;
    }

    /**
     * 6.EventHolder内部类
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView img_updown;
        ImageView img_choose;
        RelativeLayout layout_re1;
        RecyclerView mRecyclerView3;

        public EventHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            img_updown = (ImageView) itemView.findViewById(R.id.img_updown);
            img_choose = (ImageView) itemView.findViewById(R.id.img_choose);
            layout_re1 = (RelativeLayout) itemView.findViewById(R.id.layout_re1);
            mRecyclerView3 = (RecyclerView) itemView.findViewById(R.id.mRecyclerView3);
        }
    }

    /**
     * 7.该方法中对二级子项赋值
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast holds because onCreateViewHolder only returns this class's EventHolder.
        final  EventHolder holder1 = (EventHolder) holder;
        try {
            holder1.tv_name.setText(mDatalist.getJSONObject(position).getString("title"));
            // Unlike the top level, expanding shows or hides mRecyclerView3 itself rather than a
            // wrapper layout. Example: updown=1 with children shows the nested list, while
            // updown=1 with none or updown=0 hides it. Any other value leaves the list as last
            // bound.
            if (mDatalist.getJSONObject(position).getInt("updown") == 1) {
                holder1.img_updown.setSelected(true);
                if (mDatalist.getJSONObject(position).getJSONArray("child_recursive").length()>0) {
                    holder1.mRecyclerView3.setVisibility(View.VISIBLE);
                } else if (mDatalist.getJSONObject(position).getJSONArray("child_recursive").length()<=0) {
                    holder1.mRecyclerView3.setVisibility(View.GONE);
                }
            } else if (mDatalist.getJSONObject(position).getInt("updown") == 0){
                holder1.img_updown.setSelected(false);
                holder1.mRecyclerView3.setVisibility(View.GONE);
            }
            // Arrow visibility depends only on whether children exist, so this step settles it
            // after the branch above.
            if (mDatalist.getJSONObject(position).getJSONArray("child_recursive").length()>0) {
                holder1.img_updown.setVisibility(View.VISIBLE);
            } else if (mDatalist.getJSONObject(position).getJSONArray("child_recursive").length()<=0) {
                holder1.img_updown.setVisibility(View.GONE);
            }
            // Only 0 and 1 change img_choose; a missing key throws JSONException and leaves the
            // rest of this block unapplied.
            if (mDatalist.getJSONObject(position).getInt("check") == 1) {
                holder1.img_choose.setSelected(true);
            } else if (mDatalist.getJSONObject(position).getInt("check") == 0) {
                holder1.img_choose.setSelected(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        /**
         * 7.Adapter的内嵌
         */
        try {
            // A fresh adapter and layout manager are made on every bind, so a recycled row never
            // keeps another row's third-level items.
            MenuAuthAdapter3 adapter3 = new MenuAuthAdapter3(mcontext, mDatalist.getJSONObject(position).getJSONArray("child_recursive"));
            holder1.mRecyclerView3.setAdapter(adapter3);
            holder1.mRecyclerView3.setLayoutManager(new LinearLayoutManager(mcontext));

            //三级子项 选中事件
            adapter3.setOnItemCheckListener(new MenuAuthAdapter3.OnItemCheckListener() {

                @Override
                public void onCheckClick(int position3) {
                    // Here position is this second-level index; MenuAuthAdapter1 adds the
                    // top-level index in front of it.
                    onItemCheckLevel3Listener.onCheckLevel3Click(position, position3);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //点击选中事件
        holder1.img_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports only the index captured at bind time; flipping 'check' is left to the
                // listener.
                onItemCheckListener.onCheckClick(position);
            }
        });

        //展开关闭事件
        holder1.img_updown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A row without children only shows the toast; the expand listener is called
                    // only when there is something to expand.
                    if (mDatalist.getJSONObject(position).getJSONArray("child_recursive").length()<=0) {
                        Toast.makeText(mcontext, "该父级权限下无子级权限无法展开", Toast.LENGTH_SHORT).show();
                    } else if (mDatalist.getJSONObject(position).getJSONArray("child_recursive").length()>0){
                        onItemUpDownListener.onUpDownClick(position);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }




    /**
     * 8.定义二级Item点击间接监听接口
     */
    //定义间接监听接口
    public interface OnItemCheckListener{
        void onCheckClick(int position);
    }
    private MenuAuthAdapter2.OnItemCheckListener onItemCheckListener;
    public void setOnItemCheckListener(MenuAuthAdapter2.OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }


    /**
     * 9.定义二级Item展开/折叠间接监听接口
     */
    public interface OnItemUpDownListener{
        void onUpDownClick(int position);
    }
    private MenuAuthAdapter2.OnItemUpDownListener onItemUpDownListener;
    public void setOnItemUpDownListener(MenuAuthAdapter2.OnItemUpDownListener onItemUpDownListener) {
        this.onItemUpDownListener = onItemUpDownListener;
    }


    /**
     * 10.定义三级Item点击间接监听接口
     */
    public interface OnItemCheckLevel3Listener {
        /**
         * position is this second-level row, and position3 is the child within its
         * 'child_recursive' array.
         */
        void onCheckLevel3Click(int position, int position3);
    }
    private MenuAuthAdapter2.OnItemCheckLevel3Listener onItemCheckLevel3Listener;
    public void setOnItemCheckLevel3Listener(OnItemCheckLevel3Listener onItemCheckLevel3Listener) {
        this.onItemCheckLevel3Listener = onItemCheckLevel3Listener;
    }
}

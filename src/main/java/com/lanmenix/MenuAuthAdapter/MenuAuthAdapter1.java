/*
 * Binds the top level of a three-level permission menu held as a JSONArray of objects, each with
 * 'title', 'title_en', 'updown', 'check' and a 'child_recursive' array. Each bound row gets a
 * fresh MenuAuthAdapter2 over its own 'child_recursive' array, and that adapter nests
 * MenuAuthAdapter3 in the same way, so three lists render inside one another. The adapter never
 * edits the data. Taps on a check box or an arrow at any level are passed up as index paths to the
 * listeners set here. The shown state changes only after the caller edits the shared array and the
 * rows are rebound.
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
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;

public class MenuAuthAdapter1 extends RecyclerView.Adapter {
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
    public MenuAuthAdapter1(Context context, JSONArray datalist) {
        mcontext = context;
        // Keeps the caller's array itself rather than a copy, so edits the caller makes to it
        // appear once rows are rebound; the empty JSONArray from the field initializer is replaced
        // here.
        mDatalist = datalist;
    }

    /**
     * 4.获取数据item的总数，决定了多少条item会被展示出来
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // One row per top-level object; an empty array shows no rows.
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
        // attachToRoot is false because RecyclerView attaches the row view itself; parent is
        // passed only so the root's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menuauth1, parent, false);
        EventHolder holder = new EventHolder(view);
        return holder;
    }

    /**
     * 6.EventHolder内部类
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        ImageView img_logo;
        TextView tv_name;
        ImageView img_updown;
        ImageView img_choose;
        RelativeLayout layout_re2;
        /**
         * Hosts the second-level list for this row; a new adapter is set on it on every bind.
         */
        RecyclerView mRecyclerView2;

        public EventHolder(@NonNull View itemView) {
            super(itemView);
            img_logo = (ImageView) itemView.findViewById(R.id.img_logo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            img_updown = (ImageView) itemView.findViewById(R.id.img_updown);
            img_choose = (ImageView) itemView.findViewById(R.id.img_choose);
            layout_re2 = (RelativeLayout) itemView.findViewById(R.id.layout_re2);
            mRecyclerView2 = (RecyclerView) itemView.findViewById(R.id.mRecyclerView2);
        }
    }

    /**
     * 7.该方法中对一级子项赋值
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast holds because onCreateViewHolder only returns EventHolder.
        final  EventHolder holder1 = (EventHolder) holder;
        try {
            // A missing key throws JSONException, which skips the rest of this block and leaves
            // the recycled views in whatever state their last binding gave them.
            holder1.tv_name.setText(mDatalist.getJSONObject(position).getString("title"));
            // Example: updown=1 with two children shows layout_re2 and a selected arrow; updown=1
            // with no children hides both; updown=0 with three children hides layout_re2 and shows
            // an unselected arrow. A value other than 0 or 1 runs neither branch.
            if (mDatalist.getJSONObject(position).getInt("updown") == 1) {
                holder1.img_updown.setSelected(true);
                if (mDatalist.getJSONObject(position).getJSONArray("child_recursive").length()>0) {
                    holder1.layout_re2.setVisibility(View.VISIBLE);
                    holder1.img_updown.setVisibility(View.VISIBLE);
                } else if (mDatalist.getJSONObject(position).getJSONArray("child_recursive").length()<=0) {
                    holder1.layout_re2.setVisibility(View.GONE);
                    holder1.img_updown.setVisibility(View.GONE);
                }
            } else if (mDatalist.getJSONObject(position).getInt("updown") == 0){
                holder1.img_updown.setSelected(false);
                holder1.layout_re2.setVisibility(View.GONE);
            }
            // Arrow visibility depends only on whether children exist, whatever 'updown' holds, so
            // this step sets the final visibility even after the branch above.
            if (mDatalist.getJSONObject(position).getJSONArray("child_recursive").length()>0) {
                holder1.img_updown.setVisibility(View.VISIBLE);
            } else if (mDatalist.getJSONObject(position).getJSONArray("child_recursive").length()<=0) {
                holder1.img_updown.setVisibility(View.GONE);
            }
            // Only 0 and 1 are handled; any other value keeps img_choose's selected state from the
            // view's previous binding.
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
            // A new nested adapter and layout manager are made on each bind, so a recycled row
            // never shows another row's children. Each callback from the nested adapter gets this
            // row's index added before it is passed on.
            MenuAuthAdapter2 adapter2 = new MenuAuthAdapter2(mcontext, mDatalist.getJSONObject(position).getJSONArray("child_recursive"));
            holder1.mRecyclerView2.setAdapter(adapter2);
            holder1.mRecyclerView2.setLayoutManager(new LinearLayoutManager(mcontext));

            //二级子项 选中事件
            adapter2.setOnItemCheckListener(new MenuAuthAdapter2.OnItemCheckListener() {
                @Override
                public void onCheckClick(int position2) {
                    // position is the index captured when this row was bound, so the path reported
                    // is (this row, tapped child).
                    onItemCheckLevel2Listener.onCheckLevel2Click(position, position2);
                }
            });

            //二级子项 展开与关闭事件
            adapter2.setOnItemUpDownListener(new MenuAuthAdapter2.OnItemUpDownListener() {
                @Override
                public void onUpDownClick(int position2) {
                    onItemUpDownLevel2Listener.onUpDownLevel2Click(position, position2);
                }
            });

            //三级子项 点击事件
            adapter2.setOnItemCheckLevel3Listener(new MenuAuthAdapter2.OnItemCheckLevel3Listener() {
                @Override
                public void onCheckLevel3Click(int position2, int position3) {
                    // Completes the three-index path: MenuAuthAdapter2 supplies the second and
                    // third indexes, and this row supplies the first.
                    onItemCheckLevel3Listener.onCheckLevel3Click(position, position2, position3);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }


        //点击选中事件
        holder1.img_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports only the index; changing 'check' in the data is left to the listener.
                onItemCheckListener.onCheckClick(position);
            }
        });

        //展开关闭事件
        holder1.img_updown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // With no children the tap shows a short toast saying this permission has no
                    // sub-permissions to expand, and the listener is not called; only rows with
                    // children report an expand or collapse.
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


        try {
            // Picks a bundled drawable by 'title_en', and fit() scales it to the ImageView's
            // bounds. A 'title_en' that matches none of the seven names leaves img_logo untouched,
            // so a recycled row keeps its previous icon.
            if (mDatalist.getJSONObject(position).getString("title_en").equals("stock_manage")) {
                Picasso.with(mcontext).load(R.drawable.menustock_manage).fit().into(holder1.img_logo);
            }
            if (mDatalist.getJSONObject(position).getString("title_en").equals("index_top")) {
                Picasso.with(mcontext).load(R.drawable.menuindex_top).fit().into(holder1.img_logo);
            }
            if (mDatalist.getJSONObject(position).getString("title_en").equals("customer_manage")) {
                Picasso.with(mcontext).load(R.drawable.menucustomer_manage).fit().into(holder1.img_logo);
            }
            if (mDatalist.getJSONObject(position).getString("title_en").equals("room_order")) {
                Picasso.with(mcontext).load(R.drawable.menuroom_order).fit().into(holder1.img_logo);
            }
            if (mDatalist.getJSONObject(position).getString("title_en").equals("order_list")) {
                Picasso.with(mcontext).load(R.drawable.menuorder_list).fit().into(holder1.img_logo);
            }
            if (mDatalist.getJSONObject(position).getString("title_en").equals("set_target")) {
                Picasso.with(mcontext).load(R.drawable.menuset_target).fit().into(holder1.img_logo);
            }
            if (mDatalist.getJSONObject(position).getString("title_en").equals("control_center")) {
                Picasso.with(mcontext).load(R.drawable.menucontrol_center).fit().into(holder1.img_logo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    /**
     * 8.定义一级Item点击间接监听接口
     */
    //定义间接监听接口
    public interface OnItemCheckListener{
        void onCheckClick(int position);
    }
    /**
     * Not set by the constructor; it must be assigned before a top-level check box can be tapped.
     */
    private MenuAuthAdapter1.OnItemCheckListener onItemCheckListener;
    public void setOnItemCheckListener(MenuAuthAdapter1.OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }


    /**
     * 9.定义一级Item展开/折叠间接监听接口
     */
    public interface OnItemUpDownListener{
        void onUpDownClick(int position);
    }
    /**
     * Must be assigned before an arrow on a row with children can be tapped.
     */
    private MenuAuthAdapter1.OnItemUpDownListener onItemUpDownListener;
    public void setOnItemUpDownListener(MenuAuthAdapter1.OnItemUpDownListener onItemUpDownListener) {
        this.onItemUpDownListener = onItemUpDownListener;
    }

    /**
     * 10.定义二级Item点击间接监听接口
     */
    public interface OnItemCheckLevel2Listener {
        /**
         * position is the top-level row, and position2 is the child within that row's
         * 'child_recursive' array.
         */
        void onCheckLevel2Click(int position, int position2);
    }
    /**
     * Must be assigned before any second-level check box can be tapped.
     */
    private MenuAuthAdapter1.OnItemCheckLevel2Listener onItemCheckLevel2Listener;
    public void setOnItemCheckLevel2Listener(OnItemCheckLevel2Listener onItemCheckLevel2Listener) {
        this.onItemCheckLevel2Listener = onItemCheckLevel2Listener;
    }

    /**
     * 11.定义二级Item展开/折叠间接监听接口
     */
    public interface OnItemUpDownLevel2Listener {
        void onUpDownLevel2Click(int position, int position2);
    }
    /**
     * Must be assigned before any second-level arrow can be tapped.
     */
    private MenuAuthAdapter1.OnItemUpDownLevel2Listener onItemUpDownLevel2Listener;
    public void setOnItemUpDownLevel2Listener(OnItemUpDownLevel2Listener onItemUpDownLevel2Listener) {
        this.onItemUpDownLevel2Listener = onItemUpDownLevel2Listener;
    }

    /**
     * 12.定义三级Item点击间接监听接口
     */
    public interface OnItemCheckLevel3Listener {
        /**
         * Indexes the path data[position].child_recursive[position2].child_recursive[position3].
         */
        void onCheckLevel3Click(int position, int position2, int position3);
    }
    /**
     * Must be assigned before any third-level check box can be tapped.
     */
    private MenuAuthAdapter1.OnItemCheckLevel3Listener onItemCheckLevel3Listener;
    public void setOnItemCheckLevel3Listener(OnItemCheckLevel3Listener onItemCheckLevel3Listener) {
        this.onItemCheckLevel3Listener = onItemCheckLevel3Listener;
    }
}

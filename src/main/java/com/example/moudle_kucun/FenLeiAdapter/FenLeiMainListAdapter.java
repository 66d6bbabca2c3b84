/*
 * Renders the list as given and only reports taps: the adapter never changes showSecond or removes
 * children itself. The listeners get the group index (and child index) from the binding, and the
 * caller is expected to update its beans and call a notify method so the row is bound again with
 * the new state. All three listeners must be set before the rows can be tapped.
 */
package com.example.moudle_kucun.FenLeiAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_database.KuCun.FenLeiBean;
import com.example.moudle_kucun.R;

import java.util.List;

/**
 * First-level categories of fenlei_main. Each row shows its name; tapping the arrow asks to open
 * (showSecond 1) or close (0) its second level, which lists each child with edit and delete.
 * FenLeiMainListRecycleView casts its holders to ItemHolder and slides ll_layout to expose
 * tv_add, tv_edit and tv_delete.
 */
public class FenLeiMainListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<FenLeiBean> mDataList;
    private OnItemShowSecondListener onItemShowSecondListener;
    private OnItemDeleteSecondListener onItemDeleteSecondListener;
    private OnItemEditSecondListener onItemEditSecondListener;

    public FenLeiMainListAdapter(Context context, List<FenLeiBean> dataList) {
        mContext = context;
        // The list is kept by reference, so the caller's edits show up after a notify call.
        mDataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fenlei_main_list, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        FenLeiBean bean = mDataList.get(position);
        itemHolder.tv_name.setText(bean.name);
        // Puts the slide offset back to 0, so a reused holder that was left open by the swipe list
        // shows closed. The next step empties ll_second so a reused holder does not stack the
        // previous row's children on top of the new ones.
        itemHolder.ll_layout.scrollTo(0, 0);
        //二级类别列表
        itemHolder.ll_second.removeAllViews();
        // Only 1 counts as open; any other value takes the closed branch. For example, a bean with
        // showSecond 1 and three children gets three inflated child rows with childPosition 0, 1
        // and 2.
        if (bean.showSecond == 1) {
            // The selected state is what marks the arrow as open; the closed branch clears it
            // again.
            itemHolder.img_showSecond.setSelected(true);
            itemHolder.ll_second.setVisibility(View.VISIBLE);
            for (int i = 0; i < bean.getChild().size(); i++) {
                // A final copy of the loop index, so each child's click listeners keep their own
                // index.
                final int childPosition = i;
                // Inflated with ll_second as parent for its layout params but not attached;
                // addView below attaches it.
                View childView = LayoutInflater.from(mContext).inflate(R.layout.item_fenlei_main_second, itemHolder.ll_second, false);
                TextView tv_childName = childView.findViewById(R.id.tv_name);
                TextView tv_childEdit = childView.findViewById(R.id.tv_edit);
                TextView tv_childDelete = childView.findViewById(R.id.tv_delete);
                tv_childName.setText(bean.getChild().get(i).name);
                tv_childEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the group row and the child index; onItemEditSecondListener must
                        // be set before a child's edit is tapped.
                        onItemEditSecondListener.onEditSecondClick(position, childPosition);
                    }
                });
                tv_childDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the indices only; removing the child and notifying is left to
                        // the listener.
                        onItemDeleteSecondListener.onDeleteSecondClick(position, childPosition);
                    }
                });
                itemHolder.ll_second.addView(childView);
            }
        } else {
            itemHolder.img_showSecond.setSelected(false);
            // GONE frees the space of the closed list, so the row shrinks to its first-level part.
            itemHolder.ll_second.setVisibility(View.GONE);
        }
        // The arrow asks for the opposite of the row's current state.
        itemHolder.img_showSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads showSecond at tap time from this binding's bean. For example, a closed row
                // (0) asks for 1, and an open row (1) asks for 0.
                onItemShowSecondListener.onShowSecondClick(position, bean.showSecond == 1 ? 0 : 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Fields left without a modifier are used only by this adapter's bind step; the public ones
     * are reached from the swipe list view.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView img_showSecond;
        LinearLayout ll_second;
        /**
         * The sliding container of the row; the swipe list scrolls it horizontally to show or hide
         * the buttons.
         */
        public LinearLayout ll_layout;
        public TextView tv_add, tv_edit, tv_delete;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            img_showSecond = itemView.findViewById(R.id.img_showSecond);
            ll_second = itemView.findViewById(R.id.ll_second);
            ll_layout = itemView.findViewById(R.id.ll_layout);
            tv_add = itemView.findViewById(R.id.tv_add);
            tv_edit = itemView.findViewById(R.id.tv_edit);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }

    public void setOnItemShowSecondListener(OnItemShowSecondListener onItemShowSecondListener) {
        this.onItemShowSecondListener = onItemShowSecondListener;
    }

    public void setOnItemDeleteSecondListener(OnItemDeleteSecondListener onItemDeleteSecondListener) {
        this.onItemDeleteSecondListener = onItemDeleteSecondListener;
    }

    public void setOnItemEditSecondListener(OnItemEditSecondListener onItemEditSecondListener) {
        this.onItemEditSecondListener = onItemEditSecondListener;
    }

    /**
     * showSecond is the requested new state, 1 for open and 0 for closed.
     */
    public interface OnItemShowSecondListener {
        void onShowSecondClick(int position, int showSecond);
    }

    public interface OnItemDeleteSecondListener {
        /**
         * GroupPosition is the first-level row and childPosition the index in that row's child
         * list.
         */
        void onDeleteSecondClick(int GroupPosition, int childPosition);
    }

    public interface OnItemEditSecondListener {
        void onEditSecondClick(int GroupPosition, int childPosition);
    }
}

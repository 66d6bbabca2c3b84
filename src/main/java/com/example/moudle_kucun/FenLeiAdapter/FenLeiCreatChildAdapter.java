package com.example.moudle_kucun.FenLeiAdapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;

/**
 * Name fields of the second-level categories being created, one row per slot of the caller's
 * array. Each edit reports the row and its whole text; the caller writes it into its array.
 */
public class FenLeiCreatChildAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private String[] mChildList;
    private OnItemChildListener onItemChildListener;

    public FenLeiCreatChildAdapter(Context context, String[] childList) {
        mContext = context;
        mChildList = childList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fenlei_child_creat, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.tv_index.setText("二级类别" + (position + 1));
        // The watcher of the row's previous binding goes first, so filling in the text reports
        // nothing and later edits report this row only.
        if (itemHolder.watcher != null) {
            itemHolder.et_name.removeTextChangedListener(itemHolder.watcher);
        }
        itemHolder.et_name.setText(mChildList[position]);
        itemHolder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onItemChildListener.onChildClick(position, s.toString().trim());
            }
        };
        itemHolder.et_name.addTextChangedListener(itemHolder.watcher);
    }

    @Override
    public int getItemCount() {
        return mChildList.length;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_index;
        EditText et_name;
        TextWatcher watcher;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            tv_index = itemView.findViewById(R.id.tv_index);
            et_name = itemView.findViewById(R.id.et_name);
        }
    }

    public void setOnItemChildListener(OnItemChildListener onItemChildListener) {
        this.onItemChildListener = onItemChildListener;
    }

    public interface OnItemChildListener {
        void onChildClick(int ChildPosition, String str);
    }
}

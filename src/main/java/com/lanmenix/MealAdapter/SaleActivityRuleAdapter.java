/*
 * Binds each rule row's two editable amounts, "achieve" and "subtract", from a list of HashMaps.
 * It also installs one shared InputFilter on both fields that allows at most two digits after a
 * decimal point. Edits are not written back to mDataList here.
 */
package com.lanmenix.MealAdapter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SaleActivityRuleAdapter extends RecyclerView.Adapter {


    private Context mContext;
    private ArrayList<HashMap<String, Object>> mDataList;

    public SaleActivityRuleAdapter(Context mContext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sale_activity_rule, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;
        eventHolder.et_fullprice.setText(String.valueOf(mDataList.get(position).get("achieve")));
        eventHolder.et_cutPrice.setText(String.valueOf(mDataList.get(position).get("subtract")));
        // The filters are installed after setText, so a new holder's bound value is not checked; a
        // recycled holder already carries the filter from its earlier bind.
        eventHolder.et_cutPrice.setFilters(new InputFilter[]{lengthFilter});//最多两位小数
        eventHolder.et_fullprice.setFilters(new InputFilter[]{lengthFilter});
    }

    /**
     * One instance serves all rows and keeps no state, judging each edit only from dest and the
     * cursor position.
     */
    private InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 空输入时首先输入小数点，自动补0
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            // Rejects input once two decimals exist and the cursor sits in the decimal part. For
            // "12.34", dstart 3, 4 or 5 leaves under 3 characters after the cursor, so the
            // insertion becomes ""; dstart 2 or less still lets the integer part change. For a
            // deletion, returning "" is still a deletion.
            String[] str = dest.toString().split("\\.");
            if (str.length > 1 && str[1].length() == 2) {
                if (dest.length() - dstart < 3) {
                    return "";
                }
            }
            // null keeps the edit as typed.
            return null;
        }
    };

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_layout;
        public RelativeLayout tv_delete;
        public EditText et_fullprice;
        public EditText et_cutPrice;

        public EventHolder(View convertView) {
            super(convertView);
            et_fullprice = convertView.findViewById(R.id.et_fullprice);
            et_cutPrice = convertView.findViewById(R.id.et_cutPrice);
            tv_delete = convertView.findViewById(R.id.tv_delete);
            ll_layout = convertView.findViewById(R.id.ll_layout);
        }
    }
}

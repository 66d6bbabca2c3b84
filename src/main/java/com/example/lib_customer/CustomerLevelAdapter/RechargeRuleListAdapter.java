/*
 * Binds a list of maps to rows inflated from item_recharge_rule_list, showing each map's "charge"
 * and "handsel" values after passing them through Count_Servise.StringToDoubleDivisionHundred. Its
 * EventHolder also looks up ll_layout, tv_cancel and tv_edit, which RechargeRuleListRecycleView
 * reads on ACTION_DOWN to slide the row and attach its tap handlers.
 */
package com.example.lib_customer.CustomerLevelAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_customer.R;
import com.obvidex.lib_base.Units_Count.Count_Servise;

import java.util.ArrayList;
import java.util.HashMap;

public class RechargeRuleListAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<HashMap<String, Object>> mDatalist = new ArrayList<>();

    public RechargeRuleListAdapter(Context context, ArrayList<HashMap<String, Object>> DataList) {
        mcontext = context;
        // The caller's list is kept by reference, so the item count follows that list.
        mDatalist = DataList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View itemView = layoutInflater.inflate(R.layout.item_recharge_rule_list, parent, false);
        return new EventHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventHolder holders = (EventHolder) holder;
        // Each value goes through String.valueOf first, so a missing key reaches the converter as
        // the text "null".
        holders.tv_rechargeNum.setText(String.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDatalist.get(position).get("charge")))));
        holders.tv_handselNum.setText(String.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDatalist.get(position).get("handsel")))));


    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    /**
     * Fields are package-private so the swipe view in this package can read them; each id must
     * exist in the row layout or its field is null.
     */
    public class EventHolder extends RecyclerView.ViewHolder  {
        TextView tv_rechargeNum;
        TextView tv_handselNum;
        LinearLayout ll_layout;
        TextView tv_cancel;
        TextView tv_edit;


        public EventHolder(View itemView) {
            super(itemView);
            tv_rechargeNum = itemView.findViewById(R.id.tv_rechargeNum);
            tv_handselNum = itemView.findViewById(R.id.tv_handselNum);
            ll_layout = itemView.findViewById(R.id.ll_layout);
            tv_edit = itemView.findViewById(R.id.tv_edit);
            tv_cancel=itemView.findViewById(R.id.tv_cancel);
        }

    }


}

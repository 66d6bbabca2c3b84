/*
 * Shows an editable list of chosen goods, each row with an image, a "(unit)title" line, a price
 * and its current count. Each row offers plus, minus and count-tap controls. The adapter changes
 * no data itself: each control only passes the row position to its own listener. Changing the
 * count is up to the code behind those listeners, which must update getNum in the shared list and
 * notify the adapter before the new count appears. All three listeners must be set before the user
 * touches a row.
 */
package com.example.lib_database.RechargeRule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_database.R;
import com.example.lib_database.RechargeRule.database.GoodsGroupGoodsChooseDataBase;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GoodsGroupRechargeRuleHanselGoodsChooseAdapter extends RecyclerView.Adapter {


    private Context mcontext;

    /**
     * Stored by reference, not copied, so count changes the listeners make to these items show
     * once the adapter is notified.
     */
    private ArrayList<GoodsGroupGoodsChooseDataBase> mDatalist;

    public GoodsGroupRechargeRuleHanselGoodsChooseAdapter(Context context, ArrayList<GoodsGroupGoodsChooseDataBase> Datalist){

        this.mcontext=context;
        this.mDatalist=Datalist;

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goodsgroup_addrule_hanselgoods_choose,parent,false);

        return new EventHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        EventHolder holder1 = (EventHolder) holder;

        // Builds the title as "(" + unit + ")" + title. For example, unit "kg" and title "Rice"
        // give "(kg)Rice".
        holder1.tv_title.setText("("+mDatalist.get(position).getUnit()+")"+mDatalist.get(position).getTitle());
        // The long price is turned into text by the Count_Servise helper and prefixed with "¥".
        holder1.tv_price.setText("¥"+ Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(position).getPrice()));

        //图片
        Picasso.with(mcontext).load(mDatalist.get(position).getImageShow()).transform(new CircleCornerForm()).fit().into(holder1.img_iamge);

        // The count goes through String.valueOf because setText with a plain int would read it as
        // a string resource id, not as text.
        holder1.tv_num.setText(String.valueOf(mDatalist.get(position).getNum()));


        //加号点击
        holder1.layout_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The plus control only reports the position. Raising the count and refreshing the
                // row are left to the listener.
                onItemAddListener.onAdd(position);

            }
        });

        //减号点击
        holder1.layout_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The minus control only reports the position. Any lower limit on the count has to
                // be enforced by the listener.
                onItemCutListener.onCut(position);

            }
        });

        //num文字点击
        holder1.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the count text reports the position. What the listener does with it,
                // such as opening an editor for the count, is up to the caller.
                onItemNumChangeListener.onNumChange(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder{

        ImageView img_iamge;
        TextView tv_title;
        TextView tv_price;

        RelativeLayout layout_add;
        TextView tv_num;
        RelativeLayout layout_cut;

        public EventHolder(@NonNull View itemView) {
            super(itemView);

            // Looked up by the id img_iamge, spelled exactly as in the row layout.
            img_iamge=itemView.findViewById(R.id.img_iamge);
            tv_title=itemView.findViewById(R.id.tv_title);

            tv_price=itemView.findViewById(R.id.tv_price);
            layout_add=itemView.findViewById(R.id.layout_add);

            tv_num=itemView.findViewById(R.id.tv_num);
            layout_cut=itemView.findViewById(R.id.layout_cut);

        }
    }


    /**
     * Each of these three listeners is called only from its own control's click handler and is set
     * through the matching setter.
     */
    private OnItemAddListener onItemAddListener;
    private OnItemCutListener onItemCutListener;
    private OnItemNumChangeListener onItemNumChangeListener;

    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    public void setOnItemCutListener(OnItemCutListener onItemCutListener) {
        this.onItemCutListener = onItemCutListener;
    }

    public void setOnItemNumChangeListener(OnItemNumChangeListener onItemNumChangeListener) {
        this.onItemNumChangeListener = onItemNumChangeListener;
    }

    public interface OnItemAddListener{

        public void onAdd(int Position);
    }

    public interface OnItemCutListener{

        public void onCut(int position);
    }


    public interface OnItemNumChangeListener{

        public void onNumChange(int position);
    }
}

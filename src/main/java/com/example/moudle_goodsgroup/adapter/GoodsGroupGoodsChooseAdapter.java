/*
 * Shows candidate goods with a picture, unit and title, price, and a choose marker whose selected
 * state mirrors each item's choose flag. Tapping the marker only reports the bound position
 * through OnItemClickListener. The adapter does not change the flag, so the marker changes only
 * once the item is updated and the row is bound again.
 */
package com.example.moudle_goodsgroup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_database.RechargeRule.database.GoodsGroupGoodsChooseDataBase;
import com.example.moudle_goodsgroup.R;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GoodsGroupGoodsChooseAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<GoodsGroupGoodsChooseDataBase> mDatalist;

    public GoodsGroupGoodsChooseAdapter(Context mcontext, ArrayList<GoodsGroupGoodsChooseDataBase> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goodsgroup_goodschoose,parent,false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;
                eventHolder.tv_title.setText("("+mDatalist.get(position).getUnit()+")"+mDatalist.get(position).getTitle());
        // Price goes through Count_Servise's formatting method with the half-width ¥ sign in
        // front.
        eventHolder.tv_price.setText("¥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(position).getPrice()));
        Picasso.with(mcontext).load(mDatalist.get(position).getImageShow()).transform(new CircleCornerForm()).fit().into(eventHolder.img_iamge);
        //是否被选中显示
        if(mDatalist.get(position).getChoose()==1){
            eventHolder.img_choose.setSelected(true);
        }else{
            eventHolder.img_choose.setSelected(false);
        }
        eventHolder.img_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnItemClickListener must be called before the
                // marker can be tapped. position is the value captured at bind time.
                onItemClickListener.onClickClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }


    public interface OnItemClickListener{
        public void onClickClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class EventHolder extends RecyclerView.ViewHolder{
        /**
         * The field and the view id are both spelled img_iamge, and they must stay matched to the
         * layout.
         */
        ImageView img_iamge;
        TextView tv_title;
        TextView tv_price;
        ImageView img_choose;
        public EventHolder(@NonNull View itemView) {
            super(itemView);
            img_iamge=itemView.findViewById(R.id.img_iamge);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_price=itemView.findViewById(R.id.tv_price);
            img_choose=itemView.findViewById(R.id.img_choose);

        }
    }
}

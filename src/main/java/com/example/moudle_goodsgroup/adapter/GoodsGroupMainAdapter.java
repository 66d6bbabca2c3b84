/*
 * Shows goods groups as rows with a name, a goods count, up to four preview pictures and two
 * actions. Each bind first hides all four image slots, then shows and loads one slot per image, so
 * a recycled row never keeps pictures from an earlier group. Taps on the edit text and on the
 * recharge rule text go out as the bound position through two separate listeners. Each listener
 * must be set before its view can be tapped. The list is held by reference, and getItemCount and
 * binds read it live.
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

import com.example.lib_database.RechargeRule.database.GoodsGroupMainDataBase;
import com.example.moudle_goodsgroup.R;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GoodsGroupMainAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<GoodsGroupMainDataBase> mDatalist;

    public GoodsGroupMainAdapter(Context mcontext, ArrayList<GoodsGroupMainDataBase> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goodsgroup_main,parent,false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;
        eventHolder.tv_title.setText(mDatalist.get(position).getName());
        // The count comes from getCount, not from the number of images. A group with 12 goods but
        // 3 images reads "共12件商品" and shows three pictures.
        eventHolder.tv_num.setText("共"+mDatalist.get(position).getCount()+"件商品");
        /**
         * 图片显示
         * */
        eventHolder.img_image1.setVisibility(View.GONE);
        eventHolder.img_image2.setVisibility(View.GONE);
        eventHolder.img_image3.setVisibility(View.GONE);
        eventHolder.img_image4.setVisibility(View.GONE);
        // Slots fill in order from the images list, and each visible slot gets its own Picasso
        // load with fit() and CircleCornerForm.
        if(mDatalist.get(position).getImages().size()==1){
            eventHolder.img_image1.setVisibility(View.VISIBLE);
            eventHolder.img_image2.setVisibility(View.GONE);
            eventHolder.img_image3.setVisibility(View.GONE);
            eventHolder.img_image4.setVisibility(View.GONE);
            Picasso.with(mcontext).load(mDatalist.get(position).getImages().get(0)).transform(new CircleCornerForm()).fit().into(eventHolder.img_image1);
        }else if(mDatalist.get(position).getImages().size()==2){
            eventHolder.img_image1.setVisibility(View.VISIBLE);
            eventHolder.img_image2.setVisibility(View.VISIBLE);
            eventHolder.img_image3.setVisibility(View.GONE);
            eventHolder.img_image4.setVisibility(View.GONE);
            Picasso.with(mcontext).load(mDatalist.get(position).getImages().get(0)).transform(new CircleCornerForm()).fit().into(eventHolder.img_image1);
            Picasso.with(mcontext).load(mDatalist.get(position).getImages().get(1)).transform(new CircleCornerForm()).fit().into(eventHolder.img_image2);
        }else if(mDatalist.get(position).getImages().size()==3){
            eventHolder.img_image1.setVisibility(View.VISIBLE);
            eventHolder.img_image2.setVisibility(View.VISIBLE);
            eventHolder.img_image3.setVisibility(View.VISIBLE);
            eventHolder.img_image4.setVisibility(View.GONE);
            Picasso.with(mcontext).load(mDatalist.get(position).getImages().get(0)).transform(new CircleCornerForm()).fit().into(eventHolder.img_image1);
            Picasso.with(mcontext).load(mDatalist.get(position).getImages().get(1)).transform(new CircleCornerForm()).fit().into(eventHolder.img_image2);
            Picasso.with(mcontext).load(mDatalist.get(position).getImages().get(2)).transform(new CircleCornerForm()).fit().into(eventHolder.img_image3);
        }else if(mDatalist.get(position).getImages().size()>=4){
            eventHolder.img_image1.setVisibility(View.VISIBLE);
            eventHolder.img_image2.setVisibility(View.VISIBLE);
            eventHolder.img_image3.setVisibility(View.VISIBLE);
            eventHolder.img_image4.setVisibility(View.VISIBLE);
            Picasso.with(mcontext).load(mDatalist.get(position).getImages().get(0)).transform(new CircleCornerForm()).fit().into(eventHolder.img_image1);
            Picasso.with(mcontext).load(mDatalist.get(position).getImages().get(1)).transform(new CircleCornerForm()).fit().into(eventHolder.img_image2);
            Picasso.with(mcontext).load(mDatalist.get(position).getImages().get(2)).transform(new CircleCornerForm()).fit().into(eventHolder.img_image3);
            Picasso.with(mcontext).load(mDatalist.get(position).getImages().get(3)).transform(new CircleCornerForm()).fit().into(eventHolder.img_image4);
        }
        // Uses the position captured at bind time. onItemEditClickListener is called without a
        // null check.
        eventHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemEditClickListener.onEditClick(position);
            }
        });
        // Separate from the edit action. onItemRuleClickListener is also called without a null
        // check, so setOnItemRuleClickListener must be called first.
        eventHolder.tv_rechargeRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemRuleClickListener.onRuleClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }
    /**
     * 充值规则点击事件
     * */
    public interface OnItemRuleClickListener{
        public void onRuleClick(int position);
    }

    /**
     * Null until setOnItemRuleClickListener runs. Each listener is independent of the other.
     */
    private OnItemRuleClickListener onItemRuleClickListener;

    public void setOnItemRuleClickListener(OnItemRuleClickListener onItemRuleClickListener) {
        this.onItemRuleClickListener = onItemRuleClickListener;
    }
    /**
     * 分类编辑点击事件
     * */
    public interface OnItemEditClickListener{
        public void onEditClick(int position);
    }

    private OnItemEditClickListener onItemEditClickListener;

    public void setOnItemEditClickListener(OnItemEditClickListener onItemEditClickListener) {
        this.onItemEditClickListener = onItemEditClickListener;
    }

    /**
     * Looks up all eight views once, when the row is inflated, so binds only set content and
     * visibility.
     */
    public class EventHolder extends RecyclerView.ViewHolder{
        TextView tv_title;
        TextView tv_edit;
        ImageView img_image1;
        ImageView img_image2;
        ImageView img_image3;
        ImageView img_image4;
        TextView tv_num;
        TextView tv_rechargeRule;

        public EventHolder(@NonNull View itemView) {
            super(itemView);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_edit=itemView.findViewById(R.id.tv_edit);
            img_image1=itemView.findViewById(R.id.img_image1);
            img_image2=itemView.findViewById(R.id.img_image2);
            img_image3=itemView.findViewById(R.id.img_image3);
            img_image4=itemView.findViewById(R.id.img_image4);
            tv_num=itemView.findViewById(R.id.tv_num);
            tv_rechargeRule=itemView.findViewById(R.id.tv_rechargeRule);

        }
    }
}

/*
 * Shows goods for a partial take-out in item_cuncha_partout rows. Each row has a picture, a
 * (unit)name title, the original count, the price, the remaining count and the chosen amount held
 * in the map's out key. The adapter only displays out. Taps on plus, minus and the amount text are
 * passed by position to three listeners, so a new amount shows only once it is written into the
 * map's out entry and the row is bound again.
 */
package com.example.moudle_shouye.CunChaAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.obvidex.lib_base.tools.DoubleMath;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class CunChaPartOutAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<HashMap<String, Object>> mDataList;

    public CunChaPartOutAdapter(Context context, ArrayList<HashMap<String, Object>> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    /**
     * img_add and img_cut are the plus and minus taps; tv_num shows the out amount and is itself
     * tappable.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        ImageView img_image, img_add, img_cut;
        TextView tv_title, tv_originNum, tv_price, tv_allNum, tv_num;

        public EventHolder(View itemView) {
            super(itemView);

            img_image = itemView.findViewById(R.id.img_image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_originNum = itemView.findViewById(R.id.tv_originNum);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_allNum = itemView.findViewById(R.id.tv_allNum);
            img_add = itemView.findViewById(R.id.img_add);
            tv_num = itemView.findViewById(R.id.tv_num);
            img_cut = itemView.findViewById(R.id.img_cut);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cuncha_partout,
                parent, false);
        return new CunChaPartOutAdapter.EventHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;

        Picasso.with(mContext).load(String.valueOf(mDataList.get(position).get("image"))).transform(new CircleCornerForm()).
                fit().into(eventHolder.img_image);
        eventHolder.tv_title.setText("(" + mDataList.get(position).get("unit") + ")" +
                mDataList.get(position).get("name"));
        // The original count is the DoubleMath.add result for num and take_num, each parsed as a
        // double. A missing key reads as "null" and makes Double.parseDouble throw
        // NumberFormatException.
        eventHolder.tv_originNum.setText(String.valueOf(DoubleMath.add(Double.parseDouble(String.valueOf(mDataList.get(position).get("num"))),
                Double.parseDouble(String.valueOf(mDataList.get(position).get("take_num"))))));
        // price goes through String.valueOf and Count_Servise.StringToDoubleDivisionHundred; that
        // call's result is shown as text.
        eventHolder.tv_price.setText(String.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("price")))));
        // num is parsed as a double before concatenation, so "3" shows as "  ×3.0(剩余数量)" and the
        // decimal part is always present.
        eventHolder.tv_allNum.setText("  ×" + Double.parseDouble(String.valueOf(mDataList.get(position).get("num"))) + "(剩余数量)");
        // A map without an out key shows the text "null" here.
        eventHolder.tv_num.setText(String.valueOf(mDataList.get(position).get("out")));

        // The three listeners pass the position of this bind and call their fields without a null
        // check, so all three setters must be called before rows are tapped.
        eventHolder.img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemAddListener.onAddClick(position);
            }
        });

        eventHolder.img_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemCutListener.onCutClick(position);
            }
        });

        eventHolder.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemNumClickListener.onNumClickClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Receives the position when the amount text is tapped.
     */
    private OnItemNumClickListener onItemNumClickListener;

    public interface OnItemNumClickListener {
        void onNumClickClick(int position);
    }

    public void setOnItemNumClickListener(OnItemNumClickListener onItemNumClickListener) {
        this.onItemNumClickListener = onItemNumClickListener;
    }


    /**
     * Receives the position when the plus image is tapped.
     */
    private OnItemAddListener onItemAddListener;

    public interface OnItemAddListener {
        void onAddClick(int position);
    }

    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }


    /**
     * Receives the position when the minus image is tapped.
     */
    private OnItemCutListener onItemCutListener;

    public interface OnItemCutListener {
        void onCutClick(int position);
    }

    public void setOnItemCutListener(OnItemCutListener onItemCutListener) {
        this.onItemCutListener = onItemCutListener;
    }
}

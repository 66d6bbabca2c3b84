/*
 * Binds a list of HashMap records to rows that show the customer, a price total, an item count
 * with up to four images, and a countdown of 24 hours from each record's created_at. Each holder
 * owns one CountDownTimer, which every bind cancels and replaces. When a timer ends, the row's
 * current adapter position goes to the OnItemDeleteListener. Taps on the row and its two buttons
 * go to listeners typed by OrderListAdapter's interfaces, each passed the position captured at
 * bind time. The data list is held by reference, so the caller changes it and notifies the
 * adapter.
 */
package com.example.moudle_shouye.Cash_Register_RecycleView_Adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;
import com.obvidex.lib_base.tools.div;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class ShouYinGuaDanList extends RecyclerView.Adapter {

    /**
     * These three listeners and the delete listener start null and are set only through the
     * setters below. Each one must be set before its row is tapped or its timer ends.
     */
    private OrderListAdapter.OnItemClickListener onItemClickListener;
    private OrderListAdapter.OnItemQuXiaoDingDanListener onItemQuXiaoDingDanListener;
    private OrderListAdapter.OnItemQuDanListener onItemQuDanListener;
    private OnItemDeleteListener onItemDeleteListener;

    private Context mContext;
    /**
     * Each record is read by the keys customer_cate, customer_name, total, created_at and image.
     */
    private ArrayList<HashMap<String, Object>> mDataList;

    public class EventHolder extends RecyclerView.ViewHolder {

        public TextView tv_customerNameType;
        public ImageView img_goodsImage1;
        public ImageView img_goodsImage2;
        public ImageView img_goodsImage3;
        public ImageView img_goodsImage4;
        public TextView tv_goodsNum;
        public TextView tv_totalPrice;
        public TextView bt_orderQudan;
        public TextView bt_orderQuxiaodingdan;
        public TextView tv_countdown;
        public RelativeLayout layout_re1;
        /**
         * The timer is kept on the holder so that rebinding a recycled view can cancel the timer
         * started for its previous record.
         */
        public CountDownTimer countDownTimer;

        public EventHolder(View itemView) {
            super(itemView);

            tv_customerNameType = (TextView)itemView.findViewById(R.id.tv_customerNameType);
            img_goodsImage1 = (ImageView)itemView.findViewById(R.id.img_goodsImage1);
            img_goodsImage2 = (ImageView)itemView.findViewById(R.id.img_goodsImage2);
            img_goodsImage3 = (ImageView)itemView.findViewById(R.id.img_goodsImage3);
            img_goodsImage4 = (ImageView)itemView.findViewById(R.id.img_goodsImage4);
            tv_goodsNum = (TextView)itemView.findViewById(R.id.tv_goodsNum);
            tv_totalPrice = (TextView)itemView.findViewById(R.id.tv_totalPrice);
            bt_orderQudan = (TextView)itemView.findViewById(R.id.bt_orderQudan);
            bt_orderQuxiaodingdan = (TextView)itemView.findViewById(R.id.bt_orderQuxiaodingdan);
            tv_countdown = (TextView)itemView.findViewById(R.id.tv_countdown);
            layout_re1 = (RelativeLayout)itemView.findViewById(R.id.layout_re1);
        }
    }

    public ShouYinGuaDanList(Context mContext, ArrayList<HashMap<String, Object>> dataList ) {
        this.mContext = mContext;
        this.mDataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shouyin_guadan_list,parent,false);
        return new EventHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final EventHolder eventHolder = (EventHolder)holder;

        // String.valueOf lets an Integer 1 and the text "1" match alike. Categories 1 and 2 append
        // a label to customer_name, and 0 shows a fixed label without the name. Any other value
        // sets no text, so a recycled row keeps what it showed before.
        if(String.valueOf(mDataList.get(position).get("customer_cate")).equals("1")){
            eventHolder.tv_customerNameType.setText(mDataList.get(position).get("customer_name")+"（会员）");
        }else if(String.valueOf(mDataList.get(position).get("customer_cate")).equals("2")){
            eventHolder.tv_customerNameType.setText(mDataList.get(position).get("customer_name")+"（分销商）");
        }else if(String.valueOf(mDataList.get(position).get("customer_cate")).equals("0")){
            eventHolder.tv_customerNameType.setText("散客");
        }


        //保留两位小数
        eventHolder.tv_totalPrice.setText(
                "¥ "+div.div(Integer.parseInt(String.valueOf(mDataList.get(position).get("total"))),100.0,2)

        );

        // created_at is compared with the clock in seconds, so it must hold Unix time in seconds
        // as integer text.
        final int created_at = Integer.parseInt(String.valueOf(mDataList.get(position).get("created_at")));

        long nowtime = System.currentTimeMillis() / 1000;
        //用于计算倒计时
        long endtime = nowtime - created_at;

        // Counts down what remains of 24 hours (86400 s) since creation. For example, an order
        // created 3600 s ago gives 82800 s, shown as 23:0:0. If the order is already older than 24
        // hours the duration is zero or negative, and onFinish runs at once without a tick. Each
        // bind cancels the row's previous timer and starts a new one.
        if (eventHolder.countDownTimer != null) {
            eventHolder.countDownTimer.cancel();
        }
        eventHolder.countDownTimer = new CountDownTimer((86400L - endtime)*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 在倒计时过程中的回调方法
                // millisUntilFinished 是当前时间距离到时倒数的时间，单位是毫秒
                // 将其转换为小时、分钟和秒等单位

                int totalSeconds = (int) (millisUntilFinished / 1000);
                // The parts are not zero-padded. For example, 3725 s left gives 1 hour, 2 minutes
                // and 5 seconds, shown as 1:2:5.
                int seconds = totalSeconds % 60;
                int minutes = (totalSeconds / 60) % 60;
                int hours = totalSeconds / 3600;

                // 在这里更新UI，显示剩余时间
                eventHolder.tv_countdown.setText(hours + ":" + minutes + ":" + seconds);

            }

            // Reports the row's current adapter position. The delete listener must be set before
            // the timer ends, or this throws a NullPointerException.
            @Override
            public void onFinish() {
                // 到时回调方法，表示倒计时结束
                // 在这里执行到时处理逻辑
                int currentPosition = eventHolder.getAdapterPosition();
                // The holder reports NO_POSITION when it is no longer bound to an item, for
                // example after its record was removed; nothing is reported then.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    onItemDeleteListener.onDeleteClick(currentPosition);
                }

            }
        }.start();

        // Clearing first cancels any Picasso load still pending for the recycled views and blanks
        // them. Without it, a record with fewer images would show pictures left from an earlier
        // bind.
        clearImage(eventHolder.img_goodsImage1);
        clearImage(eventHolder.img_goodsImage2);
        clearImage(eventHolder.img_goodsImage3);
        clearImage(eventHolder.img_goodsImage4);
        // The count is reset so that a malformed image value does not leave the previous record's
        // count on screen.
        eventHolder.tv_goodsNum.setText("");
        try {
            // image holds JSON array text of image URLs. A malformed value is caught, and the
            // count and images stay empty.
            final JSONArray imgList = new JSONArray(String.valueOf(mDataList.get(position).get("image")));

            // The count is the number of image entries, not a quantity field; for example, three
            // URLs show a count of 3.
            eventHolder.tv_goodsNum.setText("共"+imgList.length()+"件商品");

            //根据imgList长度，显示对应的image1--4
            if (imgList.length() == 1) {

                // In this branch the views for images two to four stay cleared; each later branch
                // fills one more view in order.
                Picasso.with(mContext)
                        .load(String.valueOf(imgList.get(0)))
                        .transform(new CircleCornerForm())
                        .fit()
                        .into(eventHolder.img_goodsImage1);

            } else if (imgList.length() == 2) {
                Picasso.with(mContext)
                        .load(String.valueOf(imgList.get(0)))
                        .transform(new CircleCornerForm())
                        .fit()
                        .into(eventHolder.img_goodsImage1);


                Picasso.with(mContext)
                        .load(String.valueOf(imgList.get(1)))
                        .transform(new CircleCornerForm())
                        .fit()
                        .into(eventHolder.img_goodsImage2);

            } else if (imgList.length() == 3) {

                Picasso.with(mContext)
                        .load(String.valueOf(imgList.get(0)))
                        .transform(new CircleCornerForm())
                        .fit()
                        .into(eventHolder.img_goodsImage1);


                Picasso.with(mContext)
                        .load(String.valueOf(imgList.get(1)))
                        .transform(new CircleCornerForm())
                        .fit()
                        .into(eventHolder.img_goodsImage2);

                Picasso.with(mContext)
                        .load(String.valueOf(imgList.get(2)))
                        .transform(new CircleCornerForm())
                        .fit()
                        .into(eventHolder.img_goodsImage3);

            } else if (imgList.length() >= 4) {

                // With more than four entries only the first four load. An empty array loads none,
                // leaving the image views empty.
                Picasso.with(mContext)
                        .load(String.valueOf(imgList.get(0)))
                        .transform(new CircleCornerForm())
                        .fit()
                        .into(eventHolder.img_goodsImage1);


                Picasso.with(mContext)
                        .load(String.valueOf(imgList.get(1)))
                        .transform(new CircleCornerForm())
                        .fit()
                        .into(eventHolder.img_goodsImage2);

                Picasso.with(mContext)
                        .load(String.valueOf(imgList.get(2)))
                        .transform(new CircleCornerForm())
                        .fit()
                        .into(eventHolder.img_goodsImage3);

                Picasso.with(mContext)
                        .load(String.valueOf(imgList.get(3)))
                        .transform(new CircleCornerForm())
                        .fit()
                        .into(eventHolder.img_goodsImage4);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // position is fixed at bind time, whereas onFinish asks the holder for its current
        // position. Disabling the view blocks repeat taps. A rebind calls setOnClickListener
        // again, which makes the view clickable once more.
        eventHolder.layout_re1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventHolder.layout_re1.setClickable(false);
                // This throws NullPointerException if setOnItemClickListener was never called.
                onItemClickListener.onItemClick(position);
            }
        });

        eventHolder.bt_orderQuxiaodingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same one-tap pattern as the row click, passing the bind-time position
                // to onQuXiaoDingDanClick.
                eventHolder.bt_orderQuxiaodingdan.setClickable(false);
                onItemQuXiaoDingDanListener.onQuXiaoDingDanClick(position);
            }
        });


        eventHolder.bt_orderQudan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same one-tap pattern, passing the bind-time position to onQuDanClick.
                eventHolder.bt_orderQudan.setClickable(false);
                onItemQuDanListener.onQuDanClick(position);
            }
        });


    }

    /**
     * Cancelling first stops a late response from an earlier request from filling the view after
     * it has been blanked.
     */
    private void clearImage(ImageView imageView) {
        Picasso.with(mContext).cancelRequest(imageView);
        imageView.setImageDrawable(null);
    }

    @Override
    public int getItemCount() {
        // The live size of the shared list is read on each call.
        return mDataList.size();
    }


    /**
     * Set this before the adapter binds any row. A record already past its 24 hours starts a timer
     * with no time left, so onFinish can run inside onBindViewHolder itself.
     */
    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener){
        this.onItemDeleteListener = onItemDeleteListener ;
    }

    /**
     * The parameter type is OrderListAdapter's interface, not the OnItemClickListener declared in
     * this class.
     */
    public void setOnItemClickListener(OrderListAdapter.OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener ;
    }


    /**
     * The parameter type is OrderListAdapter's interface; the listener receives the bind-time
     * position of a tapped bt_orderQuxiaodingdan.
     */
    public void setOnItemQuXiaoDingDanListener(OrderListAdapter.OnItemQuXiaoDingDanListener onItemQuXiaoDingDanListener){
        this.onItemQuXiaoDingDanListener = onItemQuXiaoDingDanListener ;
    }

    /**
     * The parameter type is OrderListAdapter's interface; the listener receives the bind-time
     * position of a tapped bt_orderQudan.
     */
    public void setOnItemQuDanListener(OrderListAdapter.OnItemQuDanListener onItemQuDanListener){
        this.onItemQuDanListener = onItemQuDanListener ;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    /**
     * The caller implements this to receive the adapter position of a row whose countdown has
     * ended.
     */
    public interface OnItemDeleteListener{
        void onDeleteClick(int position);
    }

    public interface OnItemQuXiaoDingDanListener{
        void onQuXiaoDingDanClick(int position);
    }

    public interface OnItemQuDanListener{
        void onQuDanClick(int position);
    }
}

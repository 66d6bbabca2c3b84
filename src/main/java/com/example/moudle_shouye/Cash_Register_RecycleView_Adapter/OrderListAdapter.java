/*
 * Binds each order map to one card in an order list: a customer label, the creation time, a status
 * text and colour, the action buttons that status allows, up to four goods thumbnails, and the
 * total. The branch is picked first by freight_status, then by status, and for status "20" by
 * mode. Each branch sets the visibility of every action button, so a recycled card keeps none of
 * its previous order's buttons. Held orders (status "2") run a CountDownTimer stored in the
 * holder, which is cancelled on every rebind. Every button forwards to one of the listener
 * interfaces, and the host installs each one through its setter.
 */
package com.example.moudle_shouye.Cash_Register_RecycleView_Adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.obvidex.lib_base.tools.DataUtils;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class OrderListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Each map must supply string-convertible values for the keys read in onBindViewHolder. The
     * list is stored as passed, so the owner's later edits show only after a RecyclerView notify
     * call.
     */
    private ArrayList<HashMap<String, Object>> mDataList;

    public OrderListAdapter(Context mContext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_custmerNamLevel, tv_orderStatus, tv_creatTime, tv_totalPrice, tv_goodsNum;
        ImageView img_goodsImage1, img_goodsImage2, img_goodsImage3, img_goodsImage4;
        RelativeLayout layout_re1,layout_Countdown;
        TextView bt_orderQuxiaodingdan, bt_orderShoukuan, bt_orderFahuo, bt_orderQudan, bt_debt;
        TextView  text_countdown;
        /**
         * Holds the countdown of the held order currently shown in this card, or null, so that the
         * next bind of this holder can cancel it.
         */
        CountDownTimer timer;

        public EventHolder(View itemView) {
            super(itemView);
            tv_custmerNamLevel = (TextView) itemView.findViewById(R.id.tv_custmerNamLevel);
            tv_creatTime = (TextView) itemView.findViewById(R.id.tv_creatTime);
            tv_orderStatus = (TextView) itemView.findViewById(R.id.tv_orderStatus);
            tv_totalPrice = (TextView) itemView.findViewById(R.id.tv_totalPrice);
            img_goodsImage1 = (ImageView) itemView.findViewById(R.id.img_goodsImage1);
            img_goodsImage2 = (ImageView) itemView.findViewById(R.id.img_goodsImage2);
            img_goodsImage3 = (ImageView) itemView.findViewById(R.id.img_goodsImage3);
            img_goodsImage4 = (ImageView) itemView.findViewById(R.id.img_goodsImage4);
            tv_goodsNum = (TextView) itemView.findViewById(R.id.tv_goodsNum);
            bt_orderShoukuan = (TextView) itemView.findViewById(R.id.bt_orderShoukuan);
            bt_orderFahuo = (TextView) itemView.findViewById(R.id.bt_orderFahuo);
            bt_debt = (TextView) itemView.findViewById(R.id.bt_debt);
            bt_orderQudan = (TextView) itemView.findViewById(R.id.bt_orderQudan);
            bt_orderQuxiaodingdan = (TextView) itemView.findViewById(R.id.bt_orderQuxiaodingdan);
            layout_re1 = (RelativeLayout) itemView.findViewById(R.id.layout_re1);
            layout_Countdown = (RelativeLayout) itemView.findViewById(R.id.layout_Countdown);
            text_countdown = (TextView) itemView.findViewById(R.id.text_countdown);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dingdan_msg_list, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final EventHolder eventHolder = (EventHolder) holder;
        // Cancels any countdown left from this holder's previous order before anything else.
        // Without this, the old timer's ticks would keep writing into text_countdown, and its
        // onFinish could cancel whichever order is now bound to this card.
        if (eventHolder.timer != null) {
            eventHolder.timer.cancel();
            eventHolder.timer = null;
        }

        // customer_cate "0" shows a walk-in label without a name. "1" and "2" append a member or
        // distributor suffix to customer_name.
        if (String.valueOf(mDataList.get(position).get("customer_cate")).equals("0")) {
            eventHolder.tv_custmerNamLevel.setText("散客");
        } else if (String.valueOf(mDataList.get(position).get("customer_cate")).equals("1")) {
            eventHolder.tv_custmerNamLevel.setText(mDataList.get(position).get("customer_name") + "（会员）");
        } else if (String.valueOf(mDataList.get(position).get("customer_cate")).equals("2")) {
            eventHolder.tv_custmerNamLevel.setText(mDataList.get(position).get("customer_name") + "（分销商）");
        }

        // created_at is turned into display text by DataUtils.timedate. The held-order branch
        // below parses the same value as whole seconds.
        eventHolder.tv_creatTime.setText(DataUtils.timedate(String.valueOf(mDataList.get(position).get("created_at"))));

        // Shipped orders (freight_status "1") hide every action button, and only the debt button
        // can show, only while arrears_amount is above zero. arrears_amount must be an integer
        // string: a missing key becomes "null", which Long.parseLong rejects with
        // NumberFormatException, here and in the status "20" branches.
        if (String.valueOf(mDataList.get(position).get("freight_status")).equals("1")) {
            if (Long.parseLong(String.valueOf(mDataList.get(position).get("arrears_amount"))) > 0) {
                eventHolder.bt_debt.setVisibility(View.VISIBLE);
                eventHolder.tv_orderStatus.setText("欠款：" + Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("arrears_amount"))));
            } else {
                eventHolder.bt_debt.setVisibility(View.GONE);
                eventHolder.tv_orderStatus.setText("已发货");
            }
            eventHolder.tv_orderStatus.setTextColor(Color.parseColor("#999999"));

            eventHolder.bt_orderQudan.setVisibility(View.GONE);
            eventHolder.bt_orderShoukuan.setVisibility(View.GONE);
            eventHolder.bt_orderQuxiaodingdan.setVisibility(View.GONE);
            eventHolder.bt_orderFahuo.setVisibility(View.GONE);
            eventHolder.layout_Countdown.setVisibility(View.GONE);
            eventHolder.tv_creatTime.setVisibility(View.VISIBLE);

            if (Long.parseLong(String.valueOf(mDataList.get(position).get("arrears_amount"))) > 0) {
                eventHolder.bt_debt.setVisibility(View.VISIBLE);
            } else {
                eventHolder.bt_debt.setVisibility(View.GONE);
            }
            // The listener is installed even while bt_debt is hidden. It reports the position
            // captured at this bind, not the card's current adapter position.
            eventHolder.bt_debt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemDebtListener.onDebtClick(position);
                }
            });

        } else if (String.valueOf(mDataList.get(position).get("freight_status")).equals("0")) {

            // With freight_status "0", status picks the branch: "1" cancelled, "2" held, "10"
            // awaiting payment, and "20" paid, which mode splits further.
            if (String.valueOf(mDataList.get(position).get("status")).equals("1")) {
                eventHolder.tv_orderStatus.setText("订单取消");
                eventHolder.tv_orderStatus.setTextColor(Color.parseColor("#999999"));

                eventHolder.bt_orderQudan.setVisibility(View.GONE);
                eventHolder.bt_orderShoukuan.setVisibility(View.GONE);
                eventHolder.bt_orderQuxiaodingdan.setVisibility(View.GONE);
                eventHolder.bt_orderFahuo.setVisibility(View.GONE);
                eventHolder.layout_Countdown.setVisibility(View.GONE);
                eventHolder.tv_creatTime.setVisibility(View.VISIBLE);
                eventHolder.bt_debt.setVisibility(View.GONE);
                //已挂单
            } else if (String.valueOf(mDataList.get(position).get("status")).equals("2")) {
                eventHolder.tv_orderStatus.setText("已挂单");
                eventHolder.tv_orderStatus.setTextColor(Color.parseColor("#999999"));

                eventHolder.bt_orderQudan.setVisibility(View.VISIBLE);
                eventHolder.bt_orderShoukuan.setVisibility(View.GONE);
                eventHolder.bt_orderQuxiaodingdan.setVisibility(View.VISIBLE);
                eventHolder.bt_orderFahuo.setVisibility(View.GONE);
                eventHolder.bt_debt.setVisibility(View.GONE);

                eventHolder.bt_orderQudan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabling the button blocks repeat taps while the callback runs.
                        // View.setOnClickListener makes a view clickable again, so the next bind
                        // of this card re-enables it. The same pattern applies to the other action
                        // buttons and to the card body.
                        eventHolder.bt_orderQudan.setClickable(false);
                        onItemQuDanListener.onQuDanClick(position);
                    }
                });

                eventHolder.bt_orderQuxiaodingdan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eventHolder.bt_orderQuxiaodingdan.setClickable(false);
                        onItemQuXiaoDingDanListener.onQuXiaoDingDanClick(position);
                    }
                });

                eventHolder.layout_Countdown.setVisibility(View.VISIBLE);
                eventHolder.tv_creatTime.setVisibility(View.GONE);

                // created_at is read as whole seconds since the epoch and must fit in an int.
                // mCountdown is the order's age in seconds.
                int mStarttime = Integer.parseInt(String.valueOf(mDataList.get(position).get("created_at")));
                // Worked example: for an order created 3600 s ago, mCountdown is 3600, so the
                // timer below runs for (86400 − 3600) × 1000 = 82,800,000 ms and ticks once a
                // second.
                long mCountdown =System.currentTimeMillis()/ 1000-mStarttime;

                // held orders are cancelled 24 hours after creation
                CountDownTimer timer = new CountDownTimer((86400-mCountdown) * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining seconds into hours, minutes and seconds with no
                        // zero padding. For example, 82,799,500 ms gives 82799 s, so ss is 59;
                        // 1379 min remain, so mm is 59; then hh is 22, shown as "22:59:59". Five
                        // seconds left shows as "0:0:5".
                        int ms = (int) (millisUntilFinished / 1000);
                        int ss = ms % 60;
                        ms/=60;
                        int mm = ms % 60;
                        ms/=60;
                        int hh=ms;
                        eventHolder.text_countdown.setText(hh+":"+mm+":"+ss);
                    }

                    @Override
                    public void onFinish() {
                        // On expiry the row goes through the same cancel callback as the cancel
                        // button, with the row's current adapter position; a row no longer bound
                        // to an order (recycled after the list changed) cancels nothing.
                        // onItemQuXiaoDingDanListener must therefore be set whenever a held order
                        // is on screen.
                        int currentPosition = eventHolder.getAdapterPosition();
                        if (currentPosition != RecyclerView.NO_POSITION) {
                            onItemQuXiaoDingDanListener.onQuXiaoDingDanClick(currentPosition);
                        }
                    }
                };
                // A new timer is started on every bind of a held row; the row's previous one was
                // cancelled at the top of this bind. If the order is already past
                // 86400 s, the duration is non-positive and CountDownTimer calls onFinish as soon
                // as it starts, so the cancel callback runs at once.
                timer.start();
                eventHolder.timer = timer;

            } else if (String.valueOf(mDataList.get(position).get("status")).equals("10")) {
                // An unpaid order (status "10") shows the collect and cancel buttons in the accent
                // colour, with the creation time instead of a countdown.
                eventHolder.tv_orderStatus.setText("待付款");
                eventHolder.tv_orderStatus.setTextColor(Color.parseColor("#3660C8"));

                eventHolder.bt_orderQudan.setVisibility(View.GONE);
                eventHolder.bt_orderShoukuan.setVisibility(View.VISIBLE);
                eventHolder.bt_orderQuxiaodingdan.setVisibility(View.VISIBLE);
                eventHolder.bt_orderFahuo.setVisibility(View.GONE);
                eventHolder.layout_Countdown.setVisibility(View.GONE);
                eventHolder.tv_creatTime.setVisibility(View.VISIBLE);
                eventHolder.bt_debt.setVisibility(View.GONE);

                eventHolder.bt_orderQuxiaodingdan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eventHolder.bt_orderQuxiaodingdan.setClickable(false);
                        onItemQuXiaoDingDanListener.onQuXiaoDingDanClick(position);
                    }
                });

                eventHolder.bt_orderShoukuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eventHolder.bt_orderShoukuan.setClickable(false);
                        onItemShouKuanListener.onShouKuanClick(position);
                    }
                });
                //付款成功
            } else if (String.valueOf(mDataList.get(position).get("status")).equals("20")) {
                // For paid orders, mode "0" offers no action except the debt button, while mode
                // "1" adds the ship button. In both modes, arrears above zero replace the status
                // text with the formatted arrears amount.
                if (String.valueOf(mDataList.get(position).get("mode")).equals("0")) {
                    eventHolder.tv_orderStatus.setTextColor(Color.parseColor("#999999"));

                    eventHolder.bt_orderQudan.setVisibility(View.GONE);
                    eventHolder.bt_orderShoukuan.setVisibility(View.GONE);
                    eventHolder.bt_orderQuxiaodingdan.setVisibility(View.GONE);
                    eventHolder.bt_orderFahuo.setVisibility(View.GONE);
                    eventHolder.layout_Countdown.setVisibility(View.GONE);
                    eventHolder.tv_creatTime.setVisibility(View.VISIBLE);

                    if (Long.parseLong(String.valueOf(mDataList.get(position).get("arrears_amount"))) > 0) {
                        eventHolder.bt_debt.setVisibility(View.VISIBLE);
                        eventHolder.tv_orderStatus.setText("欠款：" + Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("arrears_amount"))));
                    } else {
                        eventHolder.bt_debt.setVisibility(View.GONE);
                        eventHolder.tv_orderStatus.setText("付款成功");
                    }

                    eventHolder.bt_debt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemDebtListener.onDebtClick(position);
                        }
                    });
                    //待发货
                } else if (String.valueOf(mDataList.get(position).get("mode")).equals("1")) {
                    eventHolder.tv_orderStatus.setTextColor(Color.parseColor("#3660C8"));

                    eventHolder.bt_orderQudan.setVisibility(View.GONE);
                    eventHolder.bt_orderShoukuan.setVisibility(View.GONE);
                    eventHolder.bt_orderQuxiaodingdan.setVisibility(View.GONE);
                    eventHolder.bt_orderFahuo.setVisibility(View.VISIBLE);
                    eventHolder.layout_Countdown.setVisibility(View.GONE);
                    eventHolder.tv_creatTime.setVisibility(View.VISIBLE);

                    if (Long.parseLong(String.valueOf(mDataList.get(position).get("arrears_amount"))) > 0) {
                        eventHolder.bt_debt.setVisibility(View.VISIBLE);
                        eventHolder.tv_orderStatus.setText("欠款：" + Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("arrears_amount"))));
                    } else {
                        eventHolder.bt_debt.setVisibility(View.GONE);
                        eventHolder.tv_orderStatus.setText("待发货");
                    }

                    eventHolder.bt_orderFahuo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            eventHolder.bt_orderFahuo.setClickable(false);
                            onItemFaHuoListener.onFaHuoClick(position);
                        }
                    });

                    eventHolder.bt_debt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemDebtListener.onDebtClick(position);
                        }
                    });

                }
            }
        }

        // A tap on the card body reports the order for every status. This includes cancelled
        // orders and cards whose freight_status or status matched none of the branches above.
        eventHolder.layout_re1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventHolder.layout_re1.setClickable(false);
                onItemClickListener.onItemClick(position);
            }
        });

        // All four thumbnails are hidden first, so a recycled card shows none of its previous
        // order's images. The branches below show again only as many as there are URLs, up to
        // four.
        eventHolder.img_goodsImage1.setVisibility(View.GONE);
        eventHolder.img_goodsImage2.setVisibility(View.GONE);
        eventHolder.img_goodsImage3.setVisibility(View.GONE);
        eventHolder.img_goodsImage4.setVisibility(View.GONE);
        try {
            // image must hold a JSON array of image URLs. Its length is the goods count shown, and
            // the first four entries are loaded through Picasso with the CircleCornerForm
            // transform, fitted to each ImageView. An array of six shows "共6件商品" with four
            // thumbnails; an empty array shows a count of 0 and no thumbnails.
            JSONArray jsonArray = new JSONArray(String.valueOf(mDataList.get(position).get("image")));
            eventHolder.tv_goodsNum.setText("共" + jsonArray.length() + "件商品");
            if (jsonArray.length() == 1) {
                eventHolder.img_goodsImage1.setVisibility(View.VISIBLE);
                Picasso.with(mContext)
                        .load(String.valueOf(jsonArray.get(0)))
                        .transform(new CircleCornerForm())
                        .fit()
                        .into(eventHolder.img_goodsImage1);
            } else if (jsonArray.length() == 2) {
                eventHolder.img_goodsImage1.setVisibility(View.VISIBLE);
                eventHolder.img_goodsImage2.setVisibility(View.VISIBLE);
                Picasso.with(mContext)
                        .load(String.valueOf(jsonArray.get(0)))
                        .transform(new CircleCornerForm())
                        .fit()
                        .into(eventHolder.img_goodsImage1);
                Picasso.with(mContext)
                        .load(String.valueOf(jsonArray.get(1)))
                        .transform(new CircleCornerForm())
                        .fit()
                        .into(eventHolder.img_goodsImage2);
            } else if (jsonArray.length() == 3) {
                eventHolder.img_goodsImage1.setVisibility(View.VISIBLE);
                eventHolder.img_goodsImage2.setVisibility(View.VISIBLE);
                eventHolder.img_goodsImage3.setVisibility(View.VISIBLE);
                Picasso.with(mContext)
                        .load(String.valueOf(jsonArray.get(0)))
                        .transform(new CircleCornerForm())
                        .fit()
                        .into(eventHolder.img_goodsImage1);
                Picasso.with(mContext)
                        .load(String.valueOf(jsonArray.get(1)))
                        .transform(new CircleCornerForm())
                        .fit()
                        .into(eventHolder.img_goodsImage2);
                Picasso.with(mContext)
                        .load(String.valueOf(jsonArray.get(2)))
                        .transform(new CircleCornerForm())
                        .fit()
                        .into(eventHolder.img_goodsImage3);
            } else if (jsonArray.length() >= 4) {
                eventHolder.img_goodsImage1.setVisibility(View.VISIBLE);
                eventHolder.img_goodsImage2.setVisibility(View.VISIBLE);
                eventHolder.img_goodsImage3.setVisibility(View.VISIBLE);
                eventHolder.img_goodsImage4.setVisibility(View.VISIBLE);
                Picasso.with(mContext)
                        .load(String.valueOf(jsonArray.get(0)))
                        .transform(new CircleCornerForm())
                        .fit()
                        .into(eventHolder.img_goodsImage1);
                Picasso.with(mContext)
                        .load(String.valueOf(jsonArray.get(1)))
                        .transform(new CircleCornerForm())
                        .fit()
                        .into(eventHolder.img_goodsImage2);
                Picasso.with(mContext)
                        .load(String.valueOf(jsonArray.get(2)))
                        .transform(new CircleCornerForm())
                        .fit()
                        .into(eventHolder.img_goodsImage3);
                Picasso.with(mContext)
                        .load(String.valueOf(jsonArray.get(3)))
                        .transform(new CircleCornerForm())
                        .fit()
                        .into(eventHolder.img_goodsImage4);
            }
        } catch (JSONException e) {
            // Image data that cannot be parsed clears the goods count and leaves every thumbnail
            // hidden.
            eventHolder.tv_goodsNum.setText("");
            e.printStackTrace();
        }
        // total is shown exactly as stored, without the Count_Servise conversion that the arrears
        // amount goes through.
        eventHolder.tv_totalPrice.setText("¥ " + String.valueOf(mDataList.get(position).get("total")));

    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Must be set before any card body is tapped, because the click handler calls it without a
     * null check.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //Button点击事件接口
    public interface OnItemQuXiaoDingDanListener {
        /**
         * Shared by the cancel buttons of held and unpaid orders, and by a held order's countdown
         * expiry.
         */
        void onQuXiaoDingDanClick(int position);
    }

    public interface OnItemShouKuanListener {
        /**
         * Called from the collect button, which shows only for status "10".
         */
        void onShouKuanClick(int position);
    }

    public interface OnItemFaHuoListener {
        /**
         * Called from the ship button, which shows only for paid orders with mode "1".
         */
        void onFaHuoClick(int position);
    }

    public interface OnItemQuDanListener {
        /**
         * Called from the take-order button, which shows only for held orders (status "2").
         */
        void onQuDanClick(int position);
    }

    /**
     * Wired up for paid orders (status "20") and for shipped orders, whose debt button is shown
     * when arrears remain.
     */
    public interface OnItemDebtListener {
        void onDebtClick(int position);
    }

    public void setOnItemDebtListener(OnItemDebtListener onItemDebtListener) {
        this.onItemDebtListener = onItemDebtListener;
    }

    private OnItemDebtListener onItemDebtListener;
    private OnItemQuDanListener onItemQuDanListener;

    public void setOnItemQuDanListener(OnItemQuDanListener onItemQuDanListener) {
        this.onItemQuDanListener = onItemQuDanListener;
    }

    private OnItemQuXiaoDingDanListener onItemQuXiaoDingDanListener;

    public void setOnItemQuXiaoDingDanListener(OnItemQuXiaoDingDanListener onItemQuXiaoDingDanListener) {
        this.onItemQuXiaoDingDanListener = onItemQuXiaoDingDanListener;
    }

    private OnItemShouKuanListener onItemShouKuanListener;

    public void setOnItemShouKuanListener(OnItemShouKuanListener onItemShouKuanListener) {
        this.onItemShouKuanListener = onItemShouKuanListener;
    }

    private OnItemFaHuoListener onItemFaHuoListener;

    public void setOnItemFaHuoListener(OnItemFaHuoListener onItemFaHuoListener) {
        this.onItemFaHuoListener = onItemFaHuoListener;
    }

}

/*
 * Binds address records to rows that show a default marker, the city and address, and the contact
 * name with a mobile number formatted by MobileUtils.settingphone. Only the change icon reacts to
 * taps; it forwards the bind-time position to OnItemChangeListener.
 */
package com.example.moudle_shouye.Cash_Register_RecycleView_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;
import com.obvidex.lib_base.tools.MobileUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ShouYinKuaiDiAddressAdapter extends RecyclerView.Adapter {

    /**
     * The listener starts null, so setOnItemChangeListener must be called before any change icon
     * is tapped.
     */
    private OnItemChangeListener onItemChangeListener;

    public interface OnItemChangeListener{
        void onChangeClick(int position);
    }

    private Context mContext;
    /**
     * Records are read by the keys is_default, city, address, name and mobile, and the list is
     * held by reference.
     */
    private ArrayList<HashMap<String, Object>> mDataList;

    public class EventHolder extends RecyclerView.ViewHolder {

        public LinearLayout ll_layout;
        public TextView tv_kuaidiAddress;
        public TextView tv_contactInformation;
        public ImageView img_changeAddress;
        public ImageView img_default;
        public TextView tv_delete;

        public EventHolder(View itemView) {
            super(itemView);

            ll_layout = (LinearLayout)itemView.findViewById(R.id.ll_layout);
            tv_kuaidiAddress = (TextView)itemView.findViewById(R.id.tv_kuaidiAddress);
            tv_contactInformation = (TextView)itemView.findViewById(R.id.tv_contactInformation);
            img_changeAddress = (ImageView)itemView.findViewById(R.id.img_changeAddress);
            img_default = (ImageView)itemView.findViewById(R.id.img_default);
            tv_delete = (TextView)itemView.findViewById(R.id.tv_delete);

        }
    }

    public ShouYinKuaiDiAddressAdapter(Context mContext, ArrayList<HashMap<String, Object>> dataList ) {
        this.mContext = mContext;
        this.mDataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shouyin_kuaidi_address_list,parent,false);
        return new EventHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final EventHolder eventHolder = (EventHolder)holder;

        // Only "1" and "0" change the marker. Any other value, including a missing key read as
        // "null", leaves the visibility from the recycled row's last bind.
        if(String.valueOf(mDataList.get(position).get("is_default")).equals("1")){
            eventHolder.img_default.setVisibility(View.VISIBLE);
        }else if(String.valueOf(mDataList.get(position).get("is_default")).equals("0")){
            eventHolder.img_default.setVisibility(View.GONE);
        }

        // The empty string makes Java treat the + as string concatenation of two Objects. A
        // missing key prints as "null"; for example, no city and address X gives "nullX".
        eventHolder.tv_kuaidiAddress.setText(mDataList.get(position).get("city")+""+ mDataList.get(position).get("address") );

        // Name and number are joined with one space. The number is passed as text, so a missing
        // mobile is sent to settingphone as "null".
        eventHolder.tv_contactInformation.setText(mDataList.get(position).get("name")+" "+ MobileUtils.settingphone(String.valueOf(mDataList.get(position).get("mobile"))) );

        eventHolder.img_changeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time and is not refreshed if items move without a
                // rebind.
                onItemChangeListener.onChangeClick(position);
            }
        });

    }
    @Override
    public int getItemCount() {
        // The live size of the shared list is read on each call.
        return mDataList.size();
    }


    /**
     * Replaces any earlier listener; the change icon's click calls whichever one is set at the
     * time of the tap.
     */
    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener){
        this.onItemChangeListener = onItemChangeListener ;
    }


}

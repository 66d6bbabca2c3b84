/*
 * Binds a list of room maps into grid cells of item_tearoom_main_second. Each cell shows the room
 * name, and the "status" and "reserve_status" values together pick the background image and the
 * button drawable. When status is "1", the button opens
 * "/shouye/chashiyuyue/reservation/firstchoose" through ARouter with the room's id and name. The
 * edit icon opens "/shouye/chashiyuyue/bianjichashi" with the room id. TeaRoomMainAdapter builds
 * these maps from JSON.
 */
package com.example.moudle_shouye.TeaRoom_RecycleView_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TeaRoomMainSecondAdapter extends RecyclerView.Adapter {
	private Context mContext;
	/**
	 * Holds the list object passed to the constructor, and each grid cell reads its map from it by
	 * position.
	 */
	private ArrayList<HashMap<String, Object>> mDataList;

	public TeaRoomMainSecondAdapter(Context context, ArrayList<HashMap<String, Object>> mychashiwangPojoData) {
		this.mContext = context;
		this.mDataList = mychashiwangPojoData;
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tearoom_main_second, parent, false);
		return new EventHolder(itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final EventHolder eventHolder = (EventHolder) holder;
		// All four values are read through String.valueOf, so integers put in by
		// TeaRoomMainAdapter compare as their decimal text; for example, status 1 becomes "1".
		final String id = String.valueOf(mDataList.get(position).get("id"));
		final String name = String.valueOf(mDataList.get(position).get("name"));
		final String reserve_status = String.valueOf(mDataList.get(position).get("reserve_status"));
		final String status = String.valueOf(mDataList.get(position).get("status"));

		// With status "1", reserve_status "0", "1" and "2" each set their own drawables but
		// register the same navigation. Any other reserve_status value changes neither the images
		// nor the button handler.
		if(status.equals("1")){
			if(reserve_status.equals("1")){
				eventHolder.img_background.setImageResource(R.drawable.tearoom_main_second_yiyuding);
				eventHolder.bt_tearoom_msg.setBackgroundResource(R.drawable.bt_yiyuding);

				//已预订
				eventHolder.bt_tearoom_msg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The id is parsed only when the button is tapped. An id taken from the
						// JSON integer round-trips, for example 12 to "12" and back to 12.
						int Tearoom_id=Integer.parseInt(id);
						ARouter.getInstance().build("/shouye/chashiyuyue/reservation/firstchoose").withInt("Tearoom_id",Tearoom_id).withString("Tearoom_name",name).navigation();
					}
				});

			}else if(reserve_status.equals("0")){
				eventHolder.img_background.setImageResource(R.drawable.tearoom_main_second_kongxian);
				eventHolder.bt_tearoom_msg.setBackgroundResource(R.drawable.bt_xuanze);

				//空闲
				eventHolder.bt_tearoom_msg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int Tearoom_id=Integer.parseInt(id);
						ARouter.getInstance().build("/shouye/chashiyuyue/reservation/firstchoose").withInt("Tearoom_id",Tearoom_id).withString("Tearoom_name",name).navigation();
					}
				});
			}else if(reserve_status.equals("2")){
				eventHolder.img_background.setImageResource(R.drawable.tearoom_main_second_shiyongzhong);
				eventHolder.bt_tearoom_msg.setBackgroundResource(R.drawable.bt_shiyongzhong);

				//使用中
				eventHolder.bt_tearoom_msg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int Tearoom_id=Integer.parseInt(id);
						ARouter.getInstance().build("/shouye/chashiyuyue/reservation/firstchoose").withInt("Tearoom_id",Tearoom_id).withString("Tearoom_name",name).navigation();
					}
				});
			}
		}else if(status.equals("0")){
			// Under maintenance (status "0") only the images are set, and any button handler is
			// cleared here.
			eventHolder.img_background.setImageResource(R.drawable.tearoom_main_second_weihu);
			eventHolder.bt_tearoom_msg.setBackgroundResource(R.drawable.bt_weihu);
			eventHolder.bt_tearoom_msg.setOnClickListener(null);
		}

		// The name is set for every status, including values that match neither branch above.
		eventHolder.tv_tearoom_name.setText(name);

		// The edit handler is attached whatever the status, so every cell's edit icon navigates
		// with its room id.
		eventHolder.img_bianji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int Tearoom_id=Integer.parseInt(id);
				ARouter.getInstance().build("/shouye/chashiyuyue/bianjichashi").withInt("Tearoom_id",Tearoom_id).navigation();
			}
		});
	}

	@Override
	public int getItemCount() {
		return mDataList.size();
	}


	//继承RecyclerView.ViewHolder类，并重写它的构造函数
	public class EventHolder extends RecyclerView.ViewHolder {

		public TextView tv_id;
		public ImageView img_background;
		public ImageView img_bianji;
		public TextView tv_tearoom_name;
		public Button bt_tearoom_msg;


		public EventHolder(View itemView) {
			super(itemView);
			img_background = itemView.findViewById(R.id.img_background);
			img_bianji = itemView.findViewById(R.id.img_bianji);
			tv_id = itemView.findViewById(R.id.tv_id);
			tv_tearoom_name = itemView.findViewById(R.id.tv_tearoom_name);
			bt_tearoom_msg = itemView.findViewById(R.id.bt_tearoom_msg);
		}
	}

}

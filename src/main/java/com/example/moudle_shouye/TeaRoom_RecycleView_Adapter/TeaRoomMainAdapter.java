/*
 * Shows a header row followed by one row per room group, and each group row holds its own
 * three-column grid of rooms. getItemViewType gives position 0 the header type and getItemCount
 * adds one row for it, so data rows read mDataList at position - 1. Each data row parses the
 * group's "same_norm_room_arrylist" JSON text into maps and hands them to a new
 * TeaRoomMainSecondAdapter.
 */
package com.example.moudle_shouye.TeaRoom_RecycleView_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class TeaRoomMainAdapter extends RecyclerView.Adapter {
	private Context mContext;
	private ArrayList<HashMap<String,Object>> mDataList=new ArrayList<>();
	
	/**
	 * 1001 only has to differ from the default view type that super.getItemViewType returns, which
	 * is 0.
	 */
	private int TYPE_HEADER = 1001; //类型一：头部

	public TeaRoomMainAdapter(Context context, ArrayList<HashMap<String,Object>> mDataList) {
		this.mContext = context;
		this.mDataList = mDataList;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
		// HeaderViewHolder extends EventHolder, so the tv_norm and rv_recycleViewSecond lookups
		// also run against the header layout.
		if (viewType == TYPE_HEADER) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tearoom_main_header, parent, false);
			return new HeaderViewHolder(itemView);
		} else {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tearoom_main, parent, false);
			return new EventHolder(itemView);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		//头部不需要绑定数据
		if (position == 0) {
			return;
		} else {
			// Position p reads list index p - 1; for example, position 1 shows the first group,
			// with its norm_first value followed by "人间".
			final EventHolder eventHolder = (EventHolder) holder;
			 //因为header占用了position 0的位置。所以真实数据position应该为position -1

			eventHolder.tv_norm.setText(mDataList.get(position-1).get("norm_first")+"人间");

			try {
				// The JSON text must be an array of objects, each with id, name, price, norm,
				// rule, reserve_status and status. A missing key or wrong type throws
				// JSONException, which leaves this row's grid unset for that bind.
				JSONArray jsonArray=new JSONArray(String.valueOf(mDataList.get(position-1).get("same_norm_room_arrylist")));
				ArrayList<HashMap<String,Object>> allArrayList=new ArrayList<>();

				for(int i=0;i<jsonArray.length();i++){
					HashMap<String,Object> item=new HashMap<>();
					item.put("id",jsonArray.getJSONObject(i).getInt("id"));
					item.put("name",jsonArray.getJSONObject(i).getString("name"));
					item.put("price",jsonArray.getJSONObject(i).getInt("price"));
					item.put("norm",jsonArray.getJSONObject(i).getString("norm"));
					item.put("rule",jsonArray.getJSONObject(i).getInt("rule"));
					item.put("reserve_status",jsonArray.getJSONObject(i).getInt("reserve_status"));
					item.put("status",jsonArray.getJSONObject(i).getInt("status"));
					allArrayList.add(item);
				}

				TeaRoomMainSecondAdapter TeaRoom_adapter=new TeaRoomMainSecondAdapter(mContext,allArrayList);
				// Every bind creates a new grid adapter and a new layout manager with three
				// columns.
				eventHolder.rv_recycleViewSecond.setLayoutManager(new GridLayoutManager(mContext,3));
				eventHolder.rv_recycleViewSecond.setAdapter(TeaRoom_adapter);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return TYPE_HEADER;
		}
		return super.getItemViewType(position);
	}

	@Override
	public int getItemCount() {
		//需要1个头布局，所以长度在原有基础上+1
		return mDataList.size()+1;
	}


	//继承RecyclerView.ViewHolder类，并重写它的构造函数
	public class EventHolder extends RecyclerView.ViewHolder {

		public TextView tv_norm;
		public RecyclerView rv_recycleViewSecond;

		public EventHolder(View itemView) {
			super(itemView);
			tv_norm=itemView.findViewById(R.id.tv_norm);
			rv_recycleViewSecond=itemView.findViewById(R.id.rv_recycleViewSecond);

		}
	}

	private class HeaderViewHolder extends EventHolder {
		public HeaderViewHolder(View itemView) {
			super(itemView);

		}
	}

}

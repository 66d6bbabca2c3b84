/*
 * Lists exception orders and opens a detail page for the row that is tapped. onCreate registers on
 * the default EventBus, binds the adapter and its click handler to the shared row list, reads
 * Token from the "data" preferences and asks Home_Servise for the list. The matching JSONObject
 * reply is turned into maps, and each map is appended to the list before the adapter is refreshed.
 * A tap reads the row's "order_type" and "id" to pick an ARouter route. The activity unregisters
 * from the bus in onDestroy.
 */
package com.example.moudle_shouye;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.OrderException.OrderExceptionList;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class shouye_order_exception extends BaseActivity implements View.OnClickListener {
	private RecyclerView mRecyclerView;
	private String Token;
	private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
	/**
	 * The adapter is built with the same list that the event handler fills and the click handler
	 * reads, so all three share one set of rows.
	 */
	private OrderExceptionList mOrderExceptionList = new OrderExceptionList(shouye_order_exception.this, list);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shouye_order_exception);
		// Registration happens before the request is sent, so the reply can reach
		// onOrderExceptionList.
		EventBus.getDefault().register(this);
		initView();
		setTitle("异常订单");
		SharedPreferences shared = getSharedPreferences("data", MODE_PRIVATE);
		Token = shared.getString("Token", null);
		Home_Servise.OrderExceptionList(shouye_order_exception.this, Token);
	}

	private void initView() {
		mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
		mRecyclerView.setAdapter(mOrderExceptionList);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mOrderExceptionList.setOnItemClickListener(new OrderExceptionList.OnItemClickListener() {
			@Override
			public void onClickClick(int position) {
				// The order_type and id values are stored as Integer objects, so String.valueOf
				// followed by parseInt turns them back into ints. With type 1, the cashier order
				// detail opens with an int "orderId". With type 2, the reservation detail opens
				// with the id as a String "ReservationId". With any other type, the tap does
				// nothing.
				if(Integer.parseInt(String.valueOf(list.get(position).get("order_type")))==1){
					ARouter.getInstance().build("/shouye/shouyin/dingdan/msg")
							.withInt("orderId",Integer.parseInt(String.valueOf(list.get(position).get("id"))))
							.navigation();
				}else if(Integer.parseInt(String.valueOf(list.get(position).get("order_type")))==2){
					ARouter.getInstance().build("/shouye/chashiyuyue/ordermsg")
							.withString("ReservationId",String.valueOf(list.get(position).get("id")))
							.navigation();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onClick(View v) {

	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onOrderExceptionList(JSONObject data) {
		try {
			// Any JSONObject posted on the bus arrives here, so only replies tagged
			// "OrderExceptionList" are handled.
			if (data.getString("code_name").equals("OrderExceptionList")) {
				int code = data.getInt("code");
				if (code == 1) {
					JSONArray mData = data.getJSONArray("data");
					for (int i = 0; i < mData.length(); i++) {
						HashMap<String, Object> map = new HashMap<>();
						map.put("id", mData.getJSONObject(i).getInt("id"));
						map.put("name", mData.getJSONObject(i).getString("customer_name"));
						map.put("cate", mData.getJSONObject(i).getInt("cate"));
						map.put("goods_sum", mData.getJSONObject(i).getInt("goods_sum"));
						// get() keeps goods_image as whatever JSON type the server sent, unlike
						// the typed getters around it.
						map.put("goods_image", mData.getJSONObject(i).get("goods_image"));
						map.put("real_amount", mData.getJSONObject(i).getInt("real_amount"));
						// Here "created_at" is kept as a raw int and is not formatted, unlike in
						// the message list.
						map.put("created_at", mData.getJSONObject(i).getInt("created_at"));
						// The click handler needs order_type to choose a route, so every row must
						// carry it.
						map.put("order_type", mData.getJSONObject(i).getInt("order_type"));
						list.add(map);
					}
					mOrderExceptionList.notifyDataSetChanged();
				} else if (code == 0) {
					// Code 0 shows a fixed message instead of the server's text. Code 404 shows a
					// network toast, and any other code is passed to
					// User_Servise.UserCodeMsgToPage.
					Toast.makeText(shouye_order_exception.this, "获取消息列表失败", Toast.LENGTH_SHORT).show();
				} else if (code == 404) {
					Toast.makeText(shouye_order_exception.this, "网络未连接", Toast.LENGTH_SHORT).show();
				} else {
					User_Servise.UserCodeMsgToPage(shouye_order_exception.this, code, this);
				}
			}
		}catch (JSONException e){
			e.printStackTrace();
		}
	}
}

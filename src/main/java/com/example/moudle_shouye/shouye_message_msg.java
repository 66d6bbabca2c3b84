/*
 * Shows a list of messages in a RecyclerView. onCreate wires the adapter to the shared row list,
 * injects typeId, registers on the default EventBus, reads Token from the "data" preferences and
 * asks Home_Servise for the messages. The reply comes back as a JSONObject event on the main
 * thread. Its items become title/content/time rows that are appended to the list before the
 * adapter is refreshed. The activity unregisters from the bus in onDestroy.
 */
package com.example.moudle_shouye;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.Message.MessageList;
import com.obvidex.lib_base.tools.DataUtils;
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

public class shouye_message_msg extends BaseActivity implements View.OnClickListener {
	@Autowired
	int typeId;
	private String Token;
	private RecyclerView mRecyclerView;
	private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
	/**
	 * The adapter holds this same list instance, so rows added to list show up once
	 * notifyDataSetChanged is called.
	 */
	private MessageList mMessageListAdapter = new MessageList(this, list);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shouye_message_msg);
		initView();
		// Injection runs before the request on the last line of onCreate, so the typeId passed
		// there already holds the intent value.
		ARouter.getInstance().inject(this);
		// Registration comes before the request, so the reply event has a subscriber whenever it
		// is posted.
		EventBus.getDefault().register(this);
		setTitle("消息中心");
		SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
		// If no token was ever saved, this is null and is passed on unchanged.
		Token = sharedPreferences.getString("Token", null);
		Home_Servise.GetMessageList(shouye_message_msg.this,typeId, Token);
	}

	@Override
	public void onClick(View v) {

	}

	private void initView() {
		mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
		mRecyclerView.setAdapter(mMessageListAdapter);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGetMessageList(JSONObject data) {
		try {
			if (data.getString("code_name").equals("GetMessageList")) {
				int code = data.getInt("code");
				if (code == 1) {
					JSONArray mData = data.getJSONArray("data");
					for (int i = 0; i < mData.length(); i++) {
						HashMap<String, Object> map1 = new HashMap<>();
						map1.put("title", mData.getJSONObject(i).getString("title"));
						map1.put("content", mData.getJSONObject(i).getString("content"));
						// The epoch value "created_at" is read as a long and passed as a string to
						// DataUtils.timedate, and the formatted text is stored.
						String timedate = DataUtils.timedate(String.valueOf(mData.getJSONObject(i).getLong("created_at")));
						map1.put("created_at", timedate);
						// Rows are appended after any existing ones; the list is not cleared
						// first.
						list.add(map1);
					}
					mMessageListAdapter.notifyDataSetChanged();
				} else if (code == 0) {
					Toast.makeText(shouye_message_msg.this, data.getString("msg"), Toast.LENGTH_SHORT).show();
				} else if (code == 404) {
					Toast.makeText(shouye_message_msg.this, "网络未连接", Toast.LENGTH_SHORT).show();
				} else {
					User_Servise.UserCodeMsgToPage(shouye_message_msg.this, code, this);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Shows a dialog 80% of the screen width that lists the goods of one meal, fetched by id. onCreate
 * builds the list view and calls Wode_Servise.NormalMeal_Msg for the meal. The reply arrives as a
 * JSONObject on the EventBus, and onNormalMeal_Msg fills the list the adapter was given, then
 * refreshes it. setMealId, and setList_mealGoods if used, must be called before the dialog is
 * first shown, because onCreate reads both once. Replies reach the dialog only between
 * registration in onCreate or onStart and unregistration in onStop.
 */
package com.obvidex.lib_base.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvidex.lib_base.Dialog.adapter.ShowMealGoodsDialogAdapter;
import com.obvidex.lib_base.Dialog.database.MealDataBase;
import com.obvidex.lib_base.R;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.obvidex.lib_base.tools.DataUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowMealGoodsDialog extends Dialog {
    private int mealId;
    /**
     * Filled in place by onNormalMeal_Msg. The adapter is built on this exact object, so replacing
     * it through setList_mealGoods after onCreate leaves the adapter showing the old list.
     */
    private ArrayList<MealDataBase> list_mealGoods = new ArrayList<>();
    private Context context;
    private ShowMealGoodsDialogAdapter mShowMealGoodsDialogAdapter;
    private TextView tv_mealTime;

    public ShowMealGoodsDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ShowMealGoodsDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public void setMealId(int mealId) {
        this.mealId = mealId;
    }

    public void setList_mealGoods(ArrayList<MealDataBase> list_mealGoods) {
        this.list_mealGoods = list_mealGoods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_meal_goods);
        EventBus.getDefault().register(this);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        Point point = new Point();
        d.getSize(point);
        // Example: a display 1080 px wide gives 1080 * 0.8 = 864 px, cast to int; the height keeps
        // the window's own value.
        p.width = (int) (point.x * 0.8); // 宽度设置为屏幕的0.8
        getWindow().setAttributes(p);
        tv_mealTime = (TextView) findViewById(R.id.tv_mealTime);
        SwipeRecyclerView mSwipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.mSwipeRecyclerView);
        mShowMealGoodsDialogAdapter = new ShowMealGoodsDialogAdapter(context, list_mealGoods);
        mSwipeRecyclerView.setAdapter(mShowMealGoodsDialogAdapter);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Sent last, after the adapter exists, because the reply handler writes to the adapter.
        // mealId is 0 unless setMealId was called before the dialog was shown.
        Wode_Servise.NormalMeal_Msg(context,mealId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On first show, onCreate has already registered, and EventBus rejects registering the
        // same subscriber twice. This check therefore only registers again after onStop, when the
        // dialog is shown again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        // After this, replies still in flight are not delivered here, so a closed dialog does not
        // touch its views.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * @param jsonObject 商品套餐列表返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNormalMeal_Msg(JSONObject jsonObject) {
        try {
            // Every JSONObject posted on the default bus reaches this method, so only events
            // tagged NormalMeal_Msg are handled. A missing code_name throws and is caught below.
            if (jsonObject.getString("code_name").equals("NormalMeal_Msg")) {
                if (jsonObject.getInt("code") == 1) {
                    // Cleared first so a repeated reply replaces the list rather than appending to
                    // it. If a later key is missing, the JSONException leaves the list partly
                    // filled and skips the notify call.
                    list_mealGoods.clear();
                    JSONObject resObj = jsonObject.getJSONObject("data");
                    // A zero duration hides the free-time label, but the text is set in both
                    // cases.
                    if (resObj.getLong("duration")!= 0){
                        tv_mealTime.setVisibility(View.VISIBLE);
                    }else {
                        tv_mealTime.setVisibility(View.GONE);
                    }
                    tv_mealTime.setText("免费时长："+ DataUtils.SecondsToHMS(resObj.getLong("duration")));
                    JSONArray normal_meal = resObj.getJSONArray("goods");
                    for (int i = 0; i < normal_meal.length(); i++) {
                        MealDataBase mMealDataBase = new MealDataBase();
                        JSONObject mJSONObject = normal_meal.getJSONObject(i);
                        mMealDataBase.setId(mJSONObject.getInt("id"));
                        mMealDataBase.setImage(mJSONObject.getString("image"));
                        mMealDataBase.setNum(mJSONObject.getDouble("num"));
                        // Price is read as a whole number, while num and stock are read as
                        // doubles.
                        mMealDataBase.setPrice(mJSONObject.getLong("price"));
                        mMealDataBase.setSn(mJSONObject.getString("sn"));
                        mMealDataBase.setStock(mJSONObject.getDouble("stock"));
                        mMealDataBase.setTitle(mJSONObject.getString("title"));
                        mMealDataBase.setUnit(mJSONObject.getString("unit"));
                        list_mealGoods.add(mMealDataBase);
                    }
                    mShowMealGoodsDialogAdapter.notifyDataSetChanged();
                } else if (jsonObject.getInt("code") == 0) {
                    Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getInt("code") == 404) {
                    Toast.makeText(context, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    // Any other code is passed to User_Servise.UserCodeMsgToPage. The cast
                    // requires that the dialog was created with an Activity context; otherwise it
                    // throws ClassCastException.
                    User_Servise.UserCodeMsgToPage(context, jsonObject.getInt("code"), (Activity) context);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Guide screen that is offered only while a stored flag is true. When the flag is false it goes
 * straight to the "/home/guanggao" route and finishes. When it is true it clears the flag and asks
 * Home_Servise.GetJumpPage for the guide images. The reply comes as an EventBus JSONObject to
 * onGetJumpPage, which saves the image URLs, builds three image pages and attaches MyPagerAdapter,
 * and the enter button leads to the same route.
 */
package com.obvidex.moudle_home;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.moudle_home.tools.SharedPreferencesUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 引导页面
 */
public class jumppage_activity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager; //引导页的viewpager
    private List<View> list;//引导页的view图片
    private Button btn_guide; //进入app
    private String Token;
    private RelativeLayout layout1,layout2,layout3;
    /**
     * URLs from the latest successful reply; null until one arrives.
     */
    private String [] images;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jumppage_activity);
        // Registered before GetJumpPage is sent, so the reply can be received; onDestroy undoes
        // this.
        EventBus.getDefault().register(jumppage_activity.this);
        isShowTitleLayout(false);
        initView();
        //以下方法读取 返回的boolean值  ,开头这个boolean值为true，显示引导页，为false展示加载页面
        if(SharedPreferencesUtils.getWelcomeGuideBoolean(this)==false){  //不是第一次进入展示启动页面
            // finish removes the guide from the back stack, so going back does not return to it.
            ARouter.getInstance().build("/home/guanggao").navigation();
            finish();
        }else {//第一次进入显示引导页
            //在启动页面显示过就存储标识符为false ,引导页只显示一次
            SharedPreferencesUtils.putWelcomeGuideBoolean(this, false); //设置为不是第一次进入
            //读取token
            SharedPreferences mSharedPrefences=getSharedPreferences("data", Activity.MODE_PRIVATE);
            // Reads the "Token" entry from the private "data" preferences; it is null when no
            // entry is stored.
            Token=mSharedPrefences.getString("Token",null);
            //获取引导页图片
            Home_Servise.GetJumpPage(this,2,3);
         }

    }


    private void initView(){
        //获取引导页  viewpage
        viewPager = (ViewPager) findViewById(R.id.pager_guide);
        //点击按钮启动app
        btn_guide = (Button) findViewById(R.id.btn_guide);
        btn_guide.setOnClickListener(this);
        //引导页图片下标横线 layout
        layout1 = (RelativeLayout) findViewById(R.id.layout1);
        layout2 = (RelativeLayout) findViewById(R.id.layout2);
        layout3 = (RelativeLayout) findViewById(R.id.layout3);
    }

    @Override
    public void onClick(View v) {
        // The button is made visible only on the last guide page.
        if (v.getId() == R.id.btn_guide) {  //进入主页面
            ARouter.getInstance().build("/home/guanggao").navigation();
            finish();
        }
    }

    /**
     * Needs images to hold at least three URLs, and any beyond the third are not shown. Picasso's
     * fit() sizes each load to its view, and FIT_XY stretches it to fill.
     */
    private void initViewPager() {
        list = new ArrayList<>();
        //引导页的图片
        ImageView view1 = new ImageView(this);
        Picasso.with(this).load(images[0]).fit().into(view1);
        view1.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageView view2 = new ImageView(this);
        Picasso.with(this).load(images[1]).fit().into(view2);
        view2.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageView view3 = new ImageView(this);
        Picasso.with(this).load(images[2]).fit().into(view3);
        view3.setScaleType(ImageView.ScaleType.FIT_XY);
        list.add(view1);
        list.add(view2);
        list.add(view3);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The bar for the selected page turns #3660C8 and the other two #6F91E6. Position
                // 2 is the third and last page, the only one that shows the enter button.
                if (position == 0) {
                    btn_guide.setVisibility(View.GONE);
                    layout1.setBackgroundColor(Color.parseColor("#3660C8"));
                    layout2.setBackgroundColor(Color.parseColor("#6F91E6"));
                    layout3.setBackgroundColor(Color.parseColor("#6F91E6"));
                } else if (position == 1) {
                    btn_guide.setVisibility(View.GONE);
                    layout1.setBackgroundColor(Color.parseColor("#6F91E6"));
                    layout2.setBackgroundColor(Color.parseColor("#3660C8"));
                    layout3.setBackgroundColor(Color.parseColor("#6F91E6"));
                } else if (position == 2) {
                    btn_guide.setVisibility(View.VISIBLE);
                    layout1.setBackgroundColor(Color.parseColor("#6F91E6"));
                    layout2.setBackgroundColor(Color.parseColor("#6F91E6"));
                    layout3.setBackgroundColor(Color.parseColor("#3660C8"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(jumppage_activity.this);
    }

    /**
     * Serves the three views built in initViewPager, and each view is also the key object for its
     * own page.
     */
    class MyPagerAdapter extends PagerAdapter{
        @Override
        public int getCount() { //获得size
            return list.size();
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view instance is returned every time, so destroyItem must remove it before
            // it can be added again.
            container.addView(list.get(position));
            return list.get(position);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list.get(position));
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity works as the test because instantiateItem returns the view itself as the
            // key.
            return arg0 == arg1;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetJumpPage(JSONObject object){
        try{
            // Every JSONObject posted on EventBus arrives here, so code_name selects the
            // guide-image reply.
            if(object.getString("code_name").equals("GetJumpPage")){
                if(object.getInt("code")==1){
                     JSONArray jsonArray=object.getJSONArray("data");
                     images=new String[jsonArray.length()];
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        images[i]=jsonObject.getString("image");
                    }
                  //布置view
                    initViewPager();
                    // The adapter is set only after initViewPager has filled list, because
                    // getCount reads its size.
                    viewPager.setAdapter(new MyPagerAdapter());

                }else if(object.getInt("code")==0){  //初始化失败
                    Toast.makeText(jumppage_activity.this,object.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if(object.getInt("code")==404){
                    Toast.makeText(jumppage_activity.this,"网络请求错误",Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(this,object.getInt("code"),this);
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}

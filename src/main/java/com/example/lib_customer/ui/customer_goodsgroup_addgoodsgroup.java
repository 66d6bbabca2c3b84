/*
 * Lists goods groups for one customer and lets a tap attach the tapped group to that customer.
 * Startup requests the customer's details. That reply records which groups the customer already
 * has in list_customer and then requests the group list, whose rows are marked with choose 1 or 0
 * by matching against list_customer. Pull-down restarts at page 1, pull-up asks for the next page,
 * and a successful attach clears the list and repeats the detail-then-list chain so the marks are
 * recomputed. Replies arrive as JSONObject events on the main thread, and each handler acts only
 * on its own code_name.
 */
package com.example.lib_customer.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.lib_customer.R;
import com.example.lib_customer.adpter.CustomerAddGoodsGroupAdapter;
import com.example.lib_customer.database.CustomerListDataBase;
import com.example.lib_database.RechargeRule.database.GoodsGroupMainDataBase;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_goodsgroup.GoodsGroup_Servise;
import com.obvidex.lib_base.moudle_kehu.Kehu_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//客户商品组_添加
public class customer_goodsgroup_addgoodsgroup extends BaseActivity {
    private SwipeRecyclerView mSwipeRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;//上拉刷新
    /**
     * Goods groups already attached to the customer, taken from the detail reply and used only to
     * set each listed group's choose mark.
     */
    private ArrayList<CustomerListDataBase.GoodsGroupBean> list_customer = new ArrayList<>();
    private ArrayList<GoodsGroupMainDataBase> list_goodsGroup = new ArrayList<>();
    /**
     * The adapter holds list_goodsGroup itself, so the handlers change that list in place and call
     * notifyDataSetChanged instead of handing over a new list.
     */
    private CustomerAddGoodsGroupAdapter mCustomerAddGoodsGroupAdapter = new CustomerAddGoodsGroupAdapter(this,list_goodsGroup);
    /**
     * Page of the group list last asked for. It starts at 1, is reset to 1 by refresh and by a
     * successful attach, and is raised by load-more before its request.
     */
    private int pageNum = 1;//页数
    int customerId;//客户ID
    int customerCate; //客户类型
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_goodsgroup_addgoodsgroup);
        //注册EventBus
        EventBus.getDefault().register(this);
        // 绑定注解监听类（自动IOC注入）
        ARouter.getInstance().inject(this);
        setTitle("商品组");
        // The detail request goes out after registration and injection, so customerId is already
        // set and the reply can be received.
        initView();
        //请求客户详情
        Kehu_Servise.Kehu_Guanli_dantiao_Xiangqing(this,customerId);
    }

    private void initView() {
        mSwipeRecyclerView = findViewById(R.id.mSwipeRecyclerView);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        //列表点击事件
        mSwipeRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            // Sends the id of the group at the tapped position in list_goodsGroup to be attached
            // to customerId, with the reply going to onCustomerAddGoodsGroup. A tap on a group
            // already marked as chosen sends the same request.
            @Override
            public void onItemClick(View view, int adapterPosition) {
                //添加商品组
                Kehu_Servise.CustomerAddGoodsGroup(
                        customer_goodsgroup_addgoodsgroup.this,
                        customerId,
                        list_goodsGroup.get(adapterPosition).getId());
            }
        });
        ///////////////刷新//////////////////
        //设置刷新控件
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));//头部配置
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));//底部配置
        //设置刷新监听
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新，清空列表，重新请求
                list_goodsGroup.clear();
                // The list is emptied and the adapter notified at once, so the screen stays blank
                // until page 1 arrives rather than showing old rows.
                mCustomerAddGoodsGroupAdapter.notifyDataSetChanged();
                pageNum= 1;
                GoodsGroup_Servise.GoodsGroupList(customer_goodsgroup_addgoodsgroup.this,customerCate,"",customerId,pageNum,10);
                // finishRefresh(1000) ends the refresh animation after 1000 ms whether or not the
                // reply has arrived.
                refreshLayout.finishRefresh(1000);
            }
        });
        //上拉加载
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is raised before the request, so a late reply for an earlier page is
                // then dropped by the AnswersRequest check in onGoodsGroupList.
                pageNum++;
                GoodsGroup_Servise.GoodsGroupList(customer_goodsgroup_addgoodsgroup.this,customerCate,"",customerId,pageNum,10);
                refreshLayout.finishLoadMore(1000);
            }
        });
        mSwipeRecyclerView.setAdapter(mCustomerAddGoodsGroupAdapter);//适配器
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));//线性
    }

    /**
     * 取消EventBus注册
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so replies posted after the screen is
        // destroyed are not delivered to it.
        EventBus.getDefault().unregister(this);
    }
    //请求商品组 客户详情 回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Guanli_dantiao_Xiangqing(JSONObject event){
        try {
            // EventBus hands every posted JSONObject to all three subscriber methods, so each one
            // first compares code_name.
            if (event.getString("code_name").equals("Kehu_Guanli_dantiao_Xiangqing")){
                int code = event.getInt("code");
                if (code == 1){
                    //data
                    JSONObject data = event.getJSONObject("data");
                    // Every entry of goods_group is appended to list_customer, which is not
                    // cleared here. After a repeated detail request the earlier entries stay
                    // beside the new ones, and no choose mark changes because a single match is
                    // enough. The list request is sent only after this loop, so the marks see this
                    // reply's groups.
                    JSONArray goods_group = data.getJSONArray("goods_group");
                    for (int i = 0; i < goods_group.length(); i++) {
                        //客户信息实体
                        CustomerListDataBase.GoodsGroupBean goodsGroupBean = new CustomerListDataBase.GoodsGroupBean();
                        JSONObject object = goods_group.getJSONObject(i);
                        goodsGroupBean.setBalance(object.getLong("balance"));
                        goodsGroupBean.setGroup_cate(object.getInt("group_cate"));
                        goodsGroupBean.setGroup_id(object.getInt("group_id"));
                        goodsGroupBean.setGroup_name(object.getString("group_name"));
                        goodsGroupBean.setId(object.getInt("id"));
                        list_customer.add(goodsGroupBean);
                    }
                    //请求商品组
                    GoodsGroup_Servise.GoodsGroupList(customer_goodsgroup_addgoodsgroup.this,customerCate,"",customerId,pageNum,10);
                }else if (code == 0){
                    Toast.makeText(customer_goodsgroup_addgoodsgroup.this,event.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if (code == 404){
                    Toast.makeText(customer_goodsgroup_addgoodsgroup.this,"网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(customer_goodsgroup_addgoodsgroup.this,code,customer_goodsgroup_addgoodsgroup.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //请求商品组 商品组列表 回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsGroupList(JSONObject event){
        try {
            if (event.getString("code_name").equals("GoodsGroupList")){
                // A reply to another customer's list or an earlier page than the one now asked
                // for is dropped, so it cannot land in the list that replaced it.
                if (!Common_Servise.AnswersRequest(event, "page", pageNum, "cate", customerCate, "customer_id", customerId)) {
                    return;
                }
                int code = event.getInt("code");
                if (code == 1){
                    //data 数组列表
                    JSONArray data = event.getJSONArray("data");
                    // Page 1's rows replace the list, so the same page answered twice is not
                    // listed twice; a later page's rows are appended.
                    if (pageNum == 1) {
                        list_goodsGroup.clear();
                    }
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = data.getJSONObject(i);
                        //需求实体
                        GoodsGroupMainDataBase mGoodsGroupMainDataBase = new GoodsGroupMainDataBase();
                        //判断是否包含客户添加的商品组
                        for (int j = 0; j < list_customer.size(); j++) {
                            // Compares this row's id with each attached group_id. A match sets
                            // choose to 1 and stops, and reaching the last entry without a match
                            // sets 0. For example, with attached ids 3 and 7, row 7 fails at index
                            // 0 and matches at index 1, giving 1; row 5 fails both and is set to 0
                            // at index 1. With list_customer empty the loop does not run, so
                            // setChoose is never called and the row keeps the entity's initial
                            // value.
                            if (list_customer.get(j).getGroup_id()==object.getInt("id")){
                                //商品组之一
                                mGoodsGroupMainDataBase.setChoose(1);
                                break;
                            }else if (j==list_customer.size()-1){
                                //非商品组之一
                                mGoodsGroupMainDataBase.setChoose(0);
                            }
                        }
                        //商品组实体属性
                        mGoodsGroupMainDataBase.setCount(object.getInt("count"));
                        mGoodsGroupMainDataBase.setCreated_at(object.getLong("created_at"));
                        mGoodsGroupMainDataBase.setId(object.getInt("id"));
                        mGoodsGroupMainDataBase.setName(object.getString("name"));
                        //图片集对象
                        ArrayList<String> images = new ArrayList<>();
                        // Each row gets its own empty image list; no image data is read from the
                        // reply.
                        mGoodsGroupMainDataBase.setImages(images);
                        //添加到集合
                        list_goodsGroup.add(mGoodsGroupMainDataBase);
                    }
                    //更新
                    mCustomerAddGoodsGroupAdapter.notifyDataSetChanged();
                }else if (code == 0){
                    Toast.makeText(customer_goodsgroup_addgoodsgroup.this,event.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if (code == 404){
                    Toast.makeText(customer_goodsgroup_addgoodsgroup.this,"网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(customer_goodsgroup_addgoodsgroup.this,code,customer_goodsgroup_addgoodsgroup.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //请求商品组 客户跟随商品组_联动添加 回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomerAddGoodsGroup(JSONObject event){
        try {
            if (event.getString("code_name").equals("CustomerAddGoodsGroup")){
                int code = event.getInt("code");
                if (code == 1){
                    ShowToast("添加成功");
                    // On success the shown list is emptied and pageNum is reset to 1, then the
                    // detail request is repeated. Its reply refills list_customer and requests
                    // page 1 again, so the newly attached group shows as chosen.
                    list_goodsGroup.clear();
                    mCustomerAddGoodsGroupAdapter.notifyDataSetChanged();
                    pageNum = 1;
                    //请求客户详情
                    Kehu_Servise.Kehu_Guanli_dantiao_Xiangqing(this,customerId);
                }else if (code == 0){
                    Toast.makeText(customer_goodsgroup_addgoodsgroup.this,event.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if (code == 404){
                    Toast.makeText(customer_goodsgroup_addgoodsgroup.this,"网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(customer_goodsgroup_addgoodsgroup.this,code,customer_goodsgroup_addgoodsgroup.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

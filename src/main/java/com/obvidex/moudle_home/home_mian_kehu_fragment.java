/*
 * Shows a paged, searchable customer list split into two tabs (Cate 1 and Cate 2) and sends taps
 * to the detail, edit, recharge and create screens. The search button, the tab switches,
 * pull-to-refresh and the fragment being shown again each clear customerLists, reset pageNum to 1
 * and ask Kehu_Servise.Kehu_Search for 10 rows; load-more only raises pageNum. Replies come back
 * later as JSONObject events on EventBus and are handled by onKehu_Search, which fills
 * customerLists for mAdapter and updates both tab counts. The fragment registers for those events
 * when onHiddenChanged reports it shown, and unregisters when it is hidden or destroyed.
 */
package com.obvidex.moudle_home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.lib_customer.adpter.CustomerList;
import com.example.lib_customer.adpter.KeHuListAdapter;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;
import com.obvidex.lib_base.BaseFragment;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_kehu.Kehu_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import me.jessyan.autosize.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户的fragment页面
 */
public class home_mian_kehu_fragment extends BaseFragment {

    //客户页面切换
    private TextView tv_huiyuan,tv_fenxiaoshang;
  /**
   * Displays customerLists; each row gets a two-item right swipe menu, and a tap on the row opens
   * that customer's detail page.
   */
  private SwipeRecyclerView mSwipeRecyclerView;

  private ImageView img_addNewClient; //新建持卡人
  /**
   * Shared by reference with mAdapter, so every change is followed by notifyDataSetChanged; this
   * keeps adapter positions equal to the indexes the click handlers read.
   */
  private ArrayList<CustomerList>customerLists=new ArrayList<>();
  private KeHuListAdapter mAdapter=new KeHuListAdapter(getContext(), customerLists);
  private TextView mTip;
  private RelativeLayout layout_top; //搜索的顶部
    private EditText et_search; //搜索的输入框
    private TextView tv_search;  //搜索按钮
    private RecyclerViewNoBugLinearLayoutManager LayoutManager=new RecyclerViewNoBugLinearLayoutManager(getContext());
    //上拉加载下拉刷新
    private SmartRefreshLayout mSmartRefreshLayout;
    private boolean isLoading;
    /**
     * Page sent to Kehu_Search with a page size of 10. It is reset to 1 whenever customerLists is
     * cleared, grows on load-more and steps back when that page's request fails.
     */
    private  int  pageNum=1; //初始页
    private    java.util.ArrayList<HashMap<String, Object>>list_customer_manage=new ArrayList<>();
    /**
     * Sent with every search and the create route, copied into each parsed row, and chooses which
     * edit permission is checked.
     */
    private int Cate=1; //页面分类判断，如果在之前为1，后为2   对应的会员 和 分销商
    private String []key; //状态判断
  private RelativeLayout Re_kehu_top;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public home_mian_kehu_fragment() {
        // Required empty public constructor
    }
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment home_mian_kehu_fragment.
     */
    public static home_mian_kehu_fragment newInstance(String param1, String param2) {
        home_mian_kehu_fragment fragment = new home_mian_kehu_fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment is built through newInstance; otherwise both
        // params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_home_mian_kehu_fragment, container, false);
        tv_huiyuan=(TextView)view.findViewById(R.id.tv_huiyuan);
        tv_fenxiaoshang=(TextView)view.findViewById(R.id.tv_fenxiaoshang);
        mSwipeRecyclerView=(SwipeRecyclerView)view.findViewById(R.id.mSwipeRecyclerView);
        img_addNewClient=(ImageView)view.findViewById(R.id.img_addNewClient);
        mTip=(TextView)view.findViewById(R.id.tip);
        layout_top=(RelativeLayout)view.findViewById(R.id.layout_top);
        et_search=(EditText)view.findViewById(R.id.et_search);
        tv_search=(TextView)view.findViewById(R.id.tv_search);
        mSmartRefreshLayout=(SmartRefreshLayout)view.findViewById(R.id.mSmartRefreshLayout);

        Re_kehu_top=(RelativeLayout)view.findViewById(R.id.Re_kehu_top);

        // Cate starts at 1, so the first tab is marked selected to match before anything loads.
        tv_huiyuan.setSelected(true);


      //设置margin top
        RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) Re_kehu_top.getLayoutParams(); //取控件当前的布局参数
        // The status bar height becomes the top margin so the top bar sits below it; the cast
        // needs Re_kehu_top's parent to be a RelativeLayout.
        linearParams.setMargins(0,ScreenUtils.getStatusBarHeight(),0,0);// 设置margin属性
        Re_kehu_top.setLayoutParams(linearParams);
       //点击搜索按钮
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Old rows are dropped here, so they do not stay on screen while the new search
                // is answered.
                customerLists.clear();
                mAdapter.notifyDataSetChanged();
                pageNum=1;
                // The keyword is trimmed, so "  abc " and "abc" send the same text, which is also
                // the text the reply handler compares against.
                Kehu_Servise.Kehu_Search(getActivity(),Cate,et_search.getText().toString().trim(),pageNum,10);
            }
        });

        //切换分销商的页面
        tv_fenxiaoshang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching tabs keeps the typed search text, so the new tab is searched with the
                // same keyword from page 1.
                Cate=2;
                tv_huiyuan.setSelected(false);
                tv_fenxiaoshang.setSelected(true);
                customerLists.clear();
                mAdapter.notifyDataSetChanged();
                pageNum=1;
                Kehu_Servise.Kehu_Search(getActivity(),Cate,et_search.getText().toString().trim(),pageNum,10);
            }
        });
        //切换会员页面
        tv_huiyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cate=1;
                tv_huiyuan.setSelected(true);
                tv_fenxiaoshang.setSelected(false);
                customerLists.clear();
                mAdapter.notifyDataSetChanged();
                pageNum=1;
                Kehu_Servise.Kehu_Search(getActivity(),Cate,et_search.getText().toString().trim(),pageNum,10);
            }
        });
      //添加客户按钮  /customer/creat
        img_addNewClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a result of exactly 1 opens the create screen; any other value makes the
                // tap do nothing here. Cate tells that screen which kind of customer to create.
                int limit_key=  Common_Servise.GetOperatingAuth(getActivity(),getString(com.example.lib_customer.R.string.title74)); //添加会员分销商权限
               if(limit_key==1) {
                   ARouter.getInstance().build("/customer/creat").withInt("Cate",Cate).navigation();
               }
            }
        });


        //左右侧滑的布局创建
        SwipeMenuCreator mSwipeMenuCreator=new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
               //创建右侧菜单  如果需要创建左侧菜单，直接用leftSwipeMenu添加即可
                SwipeMenuItem item1=new SwipeMenuItem(getActivity())
                        .setText("编辑")
                        .setTextSize(16)
                         .setTextColor(Color.parseColor("#FFFFFF"))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(200)
                        .setBackgroundColor(Color.parseColor("#CCCCCC"));

                SwipeMenuItem item2=new SwipeMenuItem(getActivity())
                        .setText("充值")
                        .setTextSize(16)
                        .setTextColor(Color.parseColor("#FFFFFF"))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(200)
                        .setBackgroundColor(Color.parseColor("#FB5A58"));
                // The order they are added sets menuPosition in the click handler below: edit is 0
                // and recharge is 1.
                rightMenu.addMenuItem(item1);
                rightMenu.addMenuItem(item2);
            }
        };
       mSwipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

        //左右侧滑菜单的点击
        OnItemMenuClickListener mOnItemMenuClickListener=new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
               menuBridge.closeMenu();
               //左侧还是右侧菜单
                int direction=menuBridge.getDirection();
                int menuPosition=menuBridge.getPosition(); //菜单在RecyclerView的Item中position
                //如果点击的是编辑
                if(menuPosition==0){
                    if(Cate==1){  //会员编辑
                        //权限判断
                        int limit_key=  Common_Servise.GetOperatingAuth(getActivity(),getString(com.example.lib_customer.R.string.title72)); //会员的编辑
                      if(limit_key==1) {
                          // adapterPosition indexes customerLists directly, which matches because
                          // the adapter is built on that same list.
                          ARouter.getInstance().build("/customer/edit").withInt("personid", customerLists.get(adapterPosition).customer_id).navigation();
                      }
                    }else if(Cate==2){ //分销商编辑
                        int limit_key=  Common_Servise.GetOperatingAuth(getActivity(),getString(com.example.lib_customer.R.string.title76)); //分销商的编辑
                        if(limit_key==1) {
                            ARouter.getInstance().build("/customer/edit").withInt("personid", customerLists.get(adapterPosition).customer_id).navigation();
                        }
                    }
                 }
                //如果点击的是充值
                if(menuPosition==1){
                    //权限判断
                    int limit_key=  Common_Servise.GetOperatingAuth(getActivity(),getString(com.example.lib_customer.R.string.title73));
                    if(limit_key==1) {
                        // Every value comes from the row as last parsed in onKehu_Search,
                        // including the Cate stored in that row.
                        ARouter.getInstance().build("/customer/recharge/main")
                                .withInt("custmerId", customerLists.get(adapterPosition).customer_id)
                                .withString("custmerName", customerLists.get(adapterPosition).name)
                                .withLong("custmerBalance", customerLists.get(adapterPosition).balance)
                                .withLong("customerHanselBlance", customerLists.get(adapterPosition).handsel_balance)
                                .withString("customerMobile", customerLists.get(adapterPosition).mobile)
                                .withInt("custmerCate", customerLists.get(adapterPosition).cate)
                                .withString("customerLevel",  customerLists.get(adapterPosition).level)
                                .withInt("customerBalanceType",  customerLists.get(adapterPosition).balanceType)
                                .withString("customerGoodsGroup",  customerLists.get(adapterPosition).goods_group)
                                    .navigation();
                         }
                }

            }
        };
        //Item菜单的点击注册
    mSwipeRecyclerView.setOnItemMenuClickListener(mOnItemMenuClickListener);
    mSwipeRecyclerView.setOnItemClickListener(new OnItemClickListener() {//item点击事件
        @Override
        public void onItemClick(View view, int adapterPosition) {
          //跳转页面  参数传递customer_id  /customer/msg
            ARouter.getInstance().build("/customer/msg").withInt("personId",customerLists.get(adapterPosition).customer_id).navigation();
        }
    });
     mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
     mSwipeRecyclerView.setAdapter(mAdapter);


        //会员标签的刷新
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        //下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                customerLists.clear();
                mAdapter.notifyDataSetChanged();
                pageNum=1;
                //获取会员页面的  会员分销商标签
                Kehu_Servise.Kehu_Search(getActivity(),Cate,et_search.getText().toString().trim(),pageNum,10);

                // The spinner closes after 1000 ms whatever happens to the request, because the
                // reply arrives separately through onKehu_Search.
                refreshlayout.finishRefresh(1000);

            }
        });

      //上拉加载
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // pageNum goes up before the request is sent. Example: at page 2, load-more asks
                // for page 3; if that reply's code is not 1, onKehu_Search puts pageNum back to 2,
                // so the next pull asks for page 3 again.
                pageNum++;
                //获取会员页面的  会员分销商标签
                Kehu_Servise.Kehu_Search(getActivity(),Cate,et_search.getText().toString().trim(),pageNum,10);

                refreshlayout.finishLoadMore(1000);
            }
        });

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // While hidden the fragment gets no EventBus events, so search replies posted in that time
        // do not reach onKehu_Search.
        if(hidden){ //在隐藏中
          EventBus.getDefault().unregister(home_mian_kehu_fragment.this);
        }else{ //页面不隐藏
            // Each time the fragment is shown it registers again and reloads page 1 for the
            // current tab and search text.
            EventBus.getDefault().register(this);
            //初始化加载列表数据
            customerLists.clear();
            mAdapter.notifyDataSetChanged();
            pageNum=1;
            //获取会员页面的  会员分销商标签
            Kehu_Servise.Kehu_Search(getActivity(),Cate,et_search.getText().toString().trim(),pageNum,10);
            list_customer_manage.clear();
         }
     }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check is needed because registration depends on onHiddenChanged, so the fragment may
        // not be registered when it is destroyed.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
//客户搜索
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Search(JSONObject object){
       try{
           if(object.getString("code_name").equals("Kehu_Search")){
                 // A reply to an earlier tab, search text or page than the one now asked for is
                 // dropped, so it cannot land in the list that replaced it.
                 if (!Common_Servise.AnswersRequest(object, "page", pageNum, "cate", Cate, "keyword", et_search.getText().toString().trim())) {
                     return;
                 }
                 // A failed reply for page 1 leaves pageNum at 1, so the page never drops below
                 // the first.
                 if(object.getInt("code")!=1&&pageNum>1){
                     pageNum--;
                 }
                 if(object.getInt("code")==1){
                  JSONArray jsonArray=object.getJSONArray("data");
                  // Both counts are refreshed on every successful reply, later pages included.
                  tv_huiyuan.setText("会员("+object.getString("memberCount")+")");
                  tv_fenxiaoshang.setText("分销商("+object.getString("salesCount")+")");
                 // Page 1's rows replace the list, so the same search answered twice is not
                 // listed twice; a later page's rows are appended. An empty later page adds
                 // nothing and leaves the current rows as they are.
                 if(pageNum==1){
                     customerLists.clear();
                 }
                 for(int i=0;i<jsonArray.length();i++){
                     CustomerList customerList=new CustomerList();
                     JSONObject jsonObject=jsonArray.getJSONObject(i);
                     // Rows take the tab selected when the response arrives, which is the tab
                     // the reply's request was sent for.
                     customerList.cate=Cate;
                     // A missing or non-numeric field throws JSONException, which ends parsing of
                     // this reply at the catch below.
                     customerList.handsel_balance=jsonObject.getLong("handsel_balance"); //添加赠送余额
                     customerList.balance=jsonObject.getLong("balance");
                     customerList.discount=jsonObject.getDouble("discount"); //折扣
                     customerList.customer_id=jsonObject.getInt("id");
                     customerList.letter=jsonObject.getString("letter");
                     customerList.level=jsonObject.getString("level");
                     customerList.level_id=jsonObject.getInt("level_id");
                     customerList.mobile=jsonObject.getString("mobile");
                     customerList.name=jsonObject.getString("name");
                     customerList.balanceType=jsonObject.getInt("balanceType");
                     // get().toString() accepts any JSON type; an array, for example, is kept as
                     // its JSON text.
                     customerList.goods_group=jsonObject.get("goods_group").toString();
                     customerLists.add(customerList);
                 }
                mAdapter.notifyDataSetChanged();


             }else if(object.getInt("code")==0){
                  // Code 0 shows the server's msg, 404 shows a fixed network message, and any
                  // other code goes to User_Servise.UserCodeMsgToPage.
                  Toast.makeText(getActivity(),object.getString("msg"),Toast.LENGTH_SHORT).show();
              }else if(object.getInt("code")==404){
                  Toast.makeText(getActivity(),"网络未连接",Toast.LENGTH_SHORT).show();
              }else{
                   User_Servise.UserCodeMsgToPage(getActivity(),object.getInt("code"),getActivity());
               }
           }
        }catch (JSONException e){
            e.printStackTrace();
         }
     }




}

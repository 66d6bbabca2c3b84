/*
 * Fragment screen that shows the current store and company name, counts for order and tea-room
 * states, stock-warning and order-exception alerts, an image banner, and a grid of feature buttons
 * gated by permissions. When the fragment becomes visible, onHiddenChanged registers it with the
 * default EventBus and starts two service requests. Each result comes back as a posted JSONObject,
 * and every @Subscribe handler acts only on the one whose "code_name" matches it. A successful
 * store response starts four more requests: banner images, exception count, warning list and order
 * status. The order-status handler saves balance_type and then calls AuthMain, which rebuilds the
 * permission lists in a fixed order that UserMenuAuth reads by index to set each button's icon,
 * label and click action.
 */
package com.obvidex.moudle_home;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.azhon.appupdate.manager.DownloadManager;
import com.bumptech.glide.Glide;
import com.obvidex.lib_base.BaseFragment;
import com.obvidex.lib_base.CommonJavaBean.SingleAuth;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle.mendian.Mendian_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields below are bound once in onCreateView, and the EventBus handlers write into them.
 * Registration happens at the end of onCreateView or in onHiddenChanged, and onDestroyView removes
 * it, so handlers only touch views of the current layout.
 */
public class home_main_shouye_fragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private String content;
    private DownloadManager manager;
    private TextView tv_dangqianmendian,tv_companyName;
    private TextView tv_guadanNum,tv_weifukuanNum,tv_yiquxiaoNum,tv_daifahuoNum,tv_yiwanchengNum;
    private RelativeLayout bt_layoutBt1,bt_layoutBt2,bt_layoutBt3,bt_layoutBt4,bt_layoutBt5,bt_layoutBt6,bt_layoutBt7,bt_layoutBt8;
    private RelativeLayout bt_top1,bt_top2,bt_topmain,bt_top3,bt_top4,bt_TeaRoomOrderMore,bt_TeaRoomOrderProcessing,bt_TeaRoomOrderBooked,bt_TeaRoomOrderCanceled,bt_TeaRoomOrderComplete,bt_CustomerManagementTopAdd,bt_CustomerManagementTopRecharge,bt_CustomerManagementTopLevel,bt_CustomerManagementTopRechargeRule;
    private RelativeLayout bt_dingdanxiangqing,bt_dingdan_guadan,bt_weifukuan,bt_yiquxiao,bt_daifahuo,bt_yiwancheng;
    /**
     * These three lists are emptied on every successful order-status response, just before the
     * home authority list is requested.
     */
    private ArrayList<HashMap<String,Object>>list=new ArrayList<>();
    private ArrayList<HashMap<String,Object>>list_top=new ArrayList<>();
    private ArrayList<HashMap<String,Object>>list_customer_manage=new ArrayList<>();
    private TextView tv_title1,tv_title2,tv_title3,tv_title4,tv_title5,tv_title6,tv_title7,tv_title8,tv_top1_title,tv_top2_title,tv_top3_title,tv_top4_title,tv_topmain_title;
    private ImageView img_imageLogo1,img_imageLogo2,img_imageLogo3,img_imageLogo4,img_imageLogo5,img_imageLogo6,img_imageLogo7,img_imageLogo8,img_top1_logo,img_top2_logo,img_top3_logo,img_top4_logo,img_topmain_logo, img_register;
    private TextView tv_TeaRoomOrderProcessingNum,tv_TeaRoomOrderBookedNum,tv_TeaRoomOrderCompleteNum,tv_TeaRoomOrderCanceledNum,tv_CustomerManagementTopAdd,tv_CustomerManagementTopRecharge,tv_CustomerManagementTopLevel,tv_CustomerManagementTopRechargeRule,tv_CustomerManagementTopAdd2,tv_CustomerManagementTopRecharge2,tv_CustomerManagementTopLevel2,tv_CustomerManagementTopRechargeRule2;
    private ImageView img_TeaRoomOrderProcessingLogo,img_TeaRoomOrderBookedLogo,img_TeaRoomOrderCompleteLogo,img_TeaRoomOrderCanceledLogo,img_CustomerManagementTopAddLogo,img_CustomerManagementTopRecharge,img_CustomerManagementTopLevel,img_CustomerManagementTopRechargeRuleLogo,img_CustomerManagementTopAddLogoback,img_CustomerManagementTopRechargeback,img_CustomerManagementTopLevelback,img_CustomerManagementTopRechargeRuleLogoback;
    /**
     * Session token read from the "data" preferences in onCreateView. It is passed to the store,
     * exception, warning, order-status and authority requests, and it stays null when the key is
     * absent.
     */
    private String Token;
    /**
     * Filled by IndexTopAuth in the order title32, title33, title39, title40, title135.
     * UserMenuAuth reads positions 0 to 4 directly, so this order decides which top slot shows
     * which feature.
     */
    private ArrayList<SingleAuth> IndexTopAuthList=new ArrayList<>();
    private ArrayList<SingleAuth> IndexTopAuthIsShowList=new ArrayList<>();  //顶部栏权限
    private ArrayList<SingleAuth> IndexTopAuthNoShowList=new ArrayList<>();
    /**
     * Holds the eight entries StockManageAuth adds, in that order. UserMenuAuth reads them as
     * indexes 0 to 7 for grid buttons 1 to 8.
     */
    private ArrayList<SingleAuth> StockManageAuthList=new ArrayList<>();
    private ArrayList<SingleAuth> StockManageAuthIsShowList=new ArrayList<>();  //库存管理权限
    private ArrayList<SingleAuth> StockManageAuthNoShowList=new ArrayList<>();
    /**
     * Holds four entries, title46, title51, title52 and title55. UserMenuAuth maps them in that
     * order to the add, recharge, level and recharge-rule tiles.
     */
    private ArrayList<SingleAuth> CustomerManageAuthList=new ArrayList<>();
    private ArrayList<SingleAuth> CustomerManageAuthIsShowList=new ArrayList<>();
    private ArrayList<SingleAuth> CustomerManageAuthNoShowList=new ArrayList<>();
    private TextView tv_yujingNum,tv_yujingTime;
    private RelativeLayout layout_yujing;
    private RelativeLayout layout_yichang;
    private TextView tv_yichangNum,tv_yichangTime;
    /**
     * initView configures and restarts this banner each time a banner response succeeds.
     */
    private Banner mbanner;
    private MyImageLoader myImageLoader;
    private ArrayList<String> imagePath;//存放图片路径
    private ArrayList<String> imageTitle;//存放标题
    /**
     * Recharge type taken from the order-status response. It stays 0 until a response arrives.
     * bt_AuthorityShowManagement uses it to choose the recharge-rule route, so it must be set
     * before AuthMain runs.
     */
    private int balance_type;

    public home_main_shouye_fragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment home_main_shouye_fragment.
     */
    public static home_main_shouye_fragment newInstance(String param1, String param2) {
        // The arguments travel in a Bundle, so they survive the system recreating the fragment.
        // When that happens the system calls the empty constructor, and onCreate reads the values
        // back.
        home_main_shouye_fragment fragment = new home_main_shouye_fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance; otherwise mParam1
        // and mParam2 stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The token is read before any request starts, because onHiddenChanged at the end of this
        // method already passes it to the store request.
        Token=getActivity().getSharedPreferences("data", Context.MODE_PRIVATE).getString("Token",null);
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_home_main_shouye_fragment, container, false);
        // Every lookup here must finish before the onHiddenChanged call at the end of this method,
        // since the responses it triggers write straight into these fields.
        tv_dangqianmendian=view.findViewById(R.id.fragment_top_bar_text1);
        tv_companyName=view.findViewById(R.id.tv_companyName);
        tv_guadanNum=view.findViewById(R.id.tv_guadanNum);
        tv_weifukuanNum=view.findViewById(R.id.tv_weifukuanNum);
        tv_yiquxiaoNum=view.findViewById(R.id.tv_yiquxiaoNum);
        tv_daifahuoNum=view.findViewById(R.id.tv_daifahuoNum);
        tv_yiwanchengNum=view.findViewById(R.id.tv_yiwanchengNum);
        bt_layoutBt1=view.findViewById(R.id.bt_layoutBt1);
        img_imageLogo1=view.findViewById(R.id.img_imageLogo1);
        tv_title1=view.findViewById(R.id.tv_title1);
        bt_layoutBt2=view.findViewById(R.id.bt_layoutBt2);
        img_imageLogo2=view.findViewById(R.id.img_imageLogo2);
        tv_title2=view.findViewById(R.id.tv_title2);
        bt_layoutBt3=view.findViewById(R.id.bt_layoutBt3);
        img_imageLogo3=view.findViewById(R.id.img_imageLogo3);
        tv_title3=view.findViewById(R.id.tv_title3);
        bt_layoutBt4=view.findViewById(R.id.bt_layoutBt4);
        img_imageLogo4=view.findViewById(R.id.img_imageLogo4);
        tv_title4=view.findViewById(R.id.tv_title4);
        bt_layoutBt5=view.findViewById(R.id.bt_layoutBt5);
        img_imageLogo5=view.findViewById(R.id.img_imageLogo5);
        tv_title5=view.findViewById(R.id.tv_title5);
        bt_layoutBt6=view.findViewById(R.id.bt_layoutBt6);
        img_imageLogo6=view.findViewById(R.id.img_imageLogo6);
        tv_title6=view.findViewById(R.id.tv_title6);
        bt_layoutBt7=view.findViewById(R.id.bt_layoutBt7);
        img_imageLogo7=view.findViewById(R.id.img_imageLogo7);
        tv_title7=view.findViewById(R.id.tv_title7);
        bt_layoutBt8=view.findViewById(R.id.bt_layoutBt8);
        img_imageLogo8=view.findViewById(R.id.img_imageLogo8);
        tv_title8=view.findViewById(R.id.tv_title8);
        img_top1_logo=view.findViewById(R.id.img_top1_logo);
        tv_top1_title=view.findViewById(R.id.tv_top1_title);
        bt_top1=view.findViewById(R.id.bt_top1);
        img_top2_logo=view.findViewById(R.id.img_top2_logo);
        tv_top2_title=view.findViewById(R.id.tv_top2_title);
        bt_top2=view.findViewById(R.id.bt_top2);
        img_topmain_logo=view.findViewById(R.id.img_topmain_logo);
        tv_topmain_title=view.findViewById(R.id.tv_topmain_title);
        bt_topmain=view.findViewById(R.id.bt_topmain);
        img_top3_logo=view.findViewById(R.id.img_top3_logo);
        tv_top3_title=view.findViewById(R.id.tv_top3_title);
        bt_top3=view.findViewById(R.id.bt_top3);
        img_top4_logo=view.findViewById(R.id.img_top4_logo);
        tv_top4_title=view.findViewById(R.id.tv_top4_title);
        bt_top4=view.findViewById(R.id.bt_top4);
        bt_TeaRoomOrderMore=view.findViewById(R.id.bt_TeaRoomOrderMore);
        img_TeaRoomOrderProcessingLogo=view.findViewById(R.id.img_TeaRoomOrderProcessingLogo);
        tv_TeaRoomOrderProcessingNum=view.findViewById(R.id.tv_TeaRoomOrderProcessingNum);
        bt_TeaRoomOrderProcessing=view.findViewById(R.id.bt_TeaRoomOrderProcessing);
        img_TeaRoomOrderBookedLogo=view.findViewById(R.id.img_TeaRoomOrderBookedLogo);
        tv_TeaRoomOrderBookedNum=view.findViewById(R.id.tv_TeaRoomOrderBookedNum);
        bt_TeaRoomOrderBooked=view.findViewById(R.id.bt_TeaRoomOrderBooked);
        img_TeaRoomOrderCanceledLogo=view.findViewById(R.id.img_TeaRoomOrderCanceledLogo);
        tv_TeaRoomOrderCanceledNum=view.findViewById(R.id.tv_TeaRoomOrderCanceledNum);
        bt_TeaRoomOrderCanceled=view.findViewById(R.id.bt_TeaRoomOrderCanceled);
        img_TeaRoomOrderCompleteLogo=view.findViewById(R.id.img_TeaRoomOrderCompleteLogo);
        tv_TeaRoomOrderCompleteNum=view.findViewById(R.id.tv_TeaRoomOrderCompleteNum);
        bt_TeaRoomOrderComplete=view.findViewById(R.id.bt_TeaRoomOrderComplete);
        img_CustomerManagementTopAddLogo=view.findViewById(R.id.img_CustomerManagementTopAddLogo);
        bt_CustomerManagementTopAdd=view.findViewById(R.id.bt_CustomerManagementTopAdd);
        img_CustomerManagementTopRecharge=view.findViewById(R.id.img_CustomerManagementTopRecharge);
        bt_CustomerManagementTopRecharge=view.findViewById(R.id.bt_CustomerManagementTopRecharge);
        img_CustomerManagementTopLevel=view.findViewById(R.id.img_CustomerManagementTopLevel);
        bt_CustomerManagementTopLevel=view.findViewById(R.id.bt_CustomerManagementTopLevel);
        img_CustomerManagementTopRechargeRuleLogo=view.findViewById(R.id.img_CustomerManagementTopRechargeRuleLogo);
        bt_CustomerManagementTopRechargeRule=view.findViewById(R.id.bt_CustomerManagementTopRechargeRule);
        img_CustomerManagementTopAddLogo=view.findViewById(R.id.img_CustomerManagementTopAddLogo);
        tv_CustomerManagementTopAdd=view.findViewById(R.id.tv_CustomerManagementTopAdd);
        img_CustomerManagementTopAddLogoback=view.findViewById(R.id.img_CustomerManagementTopAddLogoback);
        tv_CustomerManagementTopAdd2=view.findViewById(R.id.tv_CustomerManagementTopAdd2);
        bt_CustomerManagementTopAdd=view.findViewById(R.id.bt_CustomerManagementTopAdd);
        img_CustomerManagementTopRecharge=view.findViewById(R.id.img_CustomerManagementTopRecharge);
        tv_CustomerManagementTopRecharge=view.findViewById(R.id.tv_CustomerManagementTopRecharge);
        img_CustomerManagementTopRechargeback=view.findViewById(R.id.img_CustomerManagementTopRechargeback);
        tv_CustomerManagementTopRecharge2=view.findViewById(R.id.tv_CustomerManagementTopRecharge2);
        bt_CustomerManagementTopRecharge=view.findViewById(R.id.bt_CustomerManagementTopRecharge);
        img_CustomerManagementTopLevel=view.findViewById(R.id.img_CustomerManagementTopLevel);
        tv_CustomerManagementTopLevel=view.findViewById(R.id.tv_CustomerManagementTopLevel);
        img_CustomerManagementTopLevelback=view.findViewById(R.id.img_CustomerManagementTopLevelback);
        tv_CustomerManagementTopLevel2=view.findViewById(R.id.tv_CustomerManagementTopLevel2);
        bt_CustomerManagementTopLevel=view.findViewById(R.id.bt_CustomerManagementTopLevel);
        img_CustomerManagementTopRechargeRuleLogo=view.findViewById(R.id.img_CustomerManagementTopRechargeRuleLogo);
        tv_CustomerManagementTopRechargeRule=view.findViewById(R.id.tv_CustomerManagementTopRechargeRule);
        img_CustomerManagementTopRechargeRuleLogoback=view.findViewById(R.id.img_CustomerManagementTopRechargeRuleLogoback);
        tv_CustomerManagementTopRechargeRule2=view.findViewById(R.id.tv_CustomerManagementTopRechargeRule2);
        bt_CustomerManagementTopRechargeRule=view.findViewById(R.id.bt_CustomerManagementTopRechargeRule);
        bt_dingdanxiangqing=view.findViewById(R.id.bt_dingdanxiangqing);
        bt_dingdan_guadan=view.findViewById(R.id.bt_dingdan_guadan);
        bt_weifukuan=view.findViewById(R.id.bt_weifukuan);
        bt_yiquxiao=view.findViewById(R.id.bt_yiquxiao);
        bt_daifahuo=view.findViewById(R.id.bt_daifahuo);
        bt_yiwancheng=view.findViewById(R.id.bt_yiwancheng);
        img_register = view.findViewById(R.id.img_register);

        //是否为试用状态
        int isTest = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE).getInt("isTest", 0);
        // getInt defaults to 0 when the key is missing, so only a stored nonzero value shows the
        // register icon and attaches its click action.
        if (isTest == 0) {
            //隐藏注册图标
            img_register.setVisibility(View.GONE);
        }
        else{
            //试用状态展示注册
            img_register.setVisibility(View.VISIBLE);
            img_register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/user/register").navigation();//注册
                    // The host activity is finished right after the register route starts, so this
                    // screen does not stay underneath it.
                    getActivity().finish();
                }
            });
        }

        ImageView img_message=view.findViewById(R.id.img_message);
        img_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/shouye/message/main").navigation();
            }
        });
        //跳转切换店铺
        RelativeLayout layout_re1=view.findViewById(R.id.layout_re1);
        layout_re1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/mendian/xuanze").navigation();//切换店铺
            }
        });
        layout_yujing=view.findViewById(R.id.layout_yujing);
        layout_yujing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/shouye/warning/main").navigation();//库存预警
            }
        });
        tv_yujingNum=view.findViewById(R.id.tv_yujingNum);
        tv_yujingTime=view.findViewById(R.id.tv_yujingTime);
        // One Calendar snapshot, taken when the view is built, supplies both alert timestamps. New
        // counts arriving later do not refresh these times.
        Calendar calendar=Calendar.getInstance();
        // Hour and minute are joined as plain ints without padding, so at 9:05 the text reads
        // "9:5".
        tv_yujingTime.setText(calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE));

        layout_yichang=view.findViewById(R.id.layout_yichang);
        layout_yichang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/shouye/order/exception").navigation();//订单异常
            }
        });
        tv_yichangNum=view.findViewById(R.id.tv_yichangNum);
        tv_yichangTime=view.findViewById(R.id.tv_yichangTime);
        tv_yichangTime.setText(calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE));

        mbanner=view.findViewById(R.id.img_banner);//轮播图
        // The first show comes with the view, not through onHiddenChanged.
        if (!isHidden()) {
            // Calling onHiddenChanged(false) directly runs the same registration and requests as a
            // later show. Its isRegistered check keeps this call and any following show from
            // registering twice.
            onHiddenChanged(false);
        }

        return view;
    }

    private void AuthMain()
    {
        // All nine lists are emptied first because AuthMain runs on every order-status response
        // and the add methods only append. Without clearing, get(0) onward in UserMenuAuth would
        // keep returning the previous round's entries.
        IndexTopAuthList.clear();
        IndexTopAuthIsShowList.clear();
        IndexTopAuthNoShowList.clear();
        StockManageAuthList.clear();
        StockManageAuthIsShowList.clear();
        StockManageAuthNoShowList.clear();
        CustomerManageAuthList.clear();
        CustomerManageAuthIsShowList.clear();
        CustomerManageAuthNoShowList.clear();
        // The three fill calls must come before UserMenuAuth, which reads their lists by index.
        // RoomOrderAuth and CheckOutOrderAuth only attach click listeners and do not depend on the
        // lists.
        IndexTopAuth();
        StockManageAuth();
        CustomerManageAuth();
        RoomOrderAuth();
        CheckOutOrderAuth();
        UserMenuAuth();
    }

    private void IndexTopAuth()
    {
        // The add order fixes the indexes UserMenuAuth uses: title39 lands at index 2 and goes to
        // the middle slot, while title40 and title135 at indexes 3 and 4 go to slots 3 and 4.
        IndexTopPutSingleAuth(getString(R.string.title32));
        IndexTopPutSingleAuth(getString(R.string.title33));
        IndexTopPutSingleAuth(getString(R.string.title39));
        IndexTopPutSingleAuth(getString(R.string.title40));
        IndexTopPutSingleAuth(getString(R.string.title135));
    }

    private void StockManageAuth()
    {
        // These eight entries become grid buttons 1 to 8 in this order. Inserting one shifts every
        // later button, and a shorter list makes UserMenuAuth throw IndexOutOfBoundsException.
        StockManagePutSingleAuth(getString(R.string.title3));
        StockManagePutSingleAuth(getString(R.string.title4));
        StockManagePutSingleAuth(getString(R.string.title11));
        StockManagePutSingleAuth(getString(R.string.title14));
        StockManagePutSingleAuth(getString(R.string.title16));
        StockManagePutSingleAuth(getString(R.string.title19));
        StockManagePutSingleAuth(getString(R.string.title23));
        StockManagePutSingleAuth(getString(R.string.title26));
    }

    /**
     * Adds four entries that UserMenuAuth matches by index to the add, recharge, level and
     * recharge-rule tiles, so their order and count must stay in step with it.
     */
    private void CustomerManageAuth()
    {
        CustomerManagePutSingleAuth(getString(R.string.title46));//客户管理模块
        CustomerManagePutSingleAuth(getString(R.string.title51));
        CustomerManagePutSingleAuth(getString(R.string.title52));
        CustomerManagePutSingleAuth(getString(R.string.title55));
    }

    private void RoomOrderAuth()
    {
        // The title59 permission is checked when the button is clicked, not when the listener is
        // attached, so the current stored permission decides. When the result is not 1, this
        // listener does nothing further.
        bt_TeaRoomOrderMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Common_Servise.GetOperatingAuth(getActivity(),getString(R.string.title59))==1) {
                    ARouter.getInstance().build("/shouye/chashiyuyue/orderlist").navigation();//茶室预约列表
                }
            }
        });
        // Each status button opens the same list route with a fixed "status" extra: Booked sends
        // 0, Processing 1, Complete 2 and Canceled 3. The More button sends no extra.
        bt_TeaRoomOrderBooked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Common_Servise.GetOperatingAuth(getActivity(),getString(R.string.title59))==1) {
                    ARouter.getInstance().build("/shouye/chashiyuyue/orderlist").withInt("status",0).navigation();//茶室预约列表
                }
            }
        });
        bt_TeaRoomOrderCanceled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Common_Servise.GetOperatingAuth(getActivity(),getString(R.string.title59))==1) {
                    ARouter.getInstance().build("/shouye/chashiyuyue/orderlist").withInt("status",3).navigation();//茶室预约列表
                }
            }
        });
        bt_TeaRoomOrderComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Common_Servise.GetOperatingAuth(getActivity(),getString(R.string.title59))==1) {
                    ARouter.getInstance().build("/shouye/chashiyuyue/orderlist").withInt("status",2).navigation();//茶室预约列表
                }
            }
        });
        bt_TeaRoomOrderProcessing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Common_Servise.GetOperatingAuth(getActivity(),getString(R.string.title59))==1) {
                    ARouter.getInstance().build("/shouye/chashiyuyue/orderlist").withInt("status",1).navigation();//茶室预约列表
                }
            }
        });
    }

    private void CheckOutOrderAuth()
    {
        // All six order buttons share the title60 check and the same route and differ only in the
        // "checkMemory" extra. bt_dingdan_guadan sends 3, bt_weifukuan 2, bt_yiquxiao 5,
        // bt_daifahuo 4 and bt_yiwancheng 6, while bt_dingdanxiangqing sends none.
        bt_dingdanxiangqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Common_Servise.GetOperatingAuth(getActivity(),getString(R.string.title60))==1) {
                    ARouter.getInstance().build("/shouye/shouyin/dingdan").navigation();//收银点单列表
                }
            }
        });
        bt_dingdan_guadan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Common_Servise.GetOperatingAuth(getActivity(),getString(R.string.title60))==1) {
                    ARouter.getInstance().build("/shouye/shouyin/dingdan").withInt("checkMemory",3).navigation();//收银点单列表
                }
            }
        });
        bt_weifukuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Common_Servise.GetOperatingAuth(getActivity(),getString(R.string.title60))==1) {
                    ARouter.getInstance().build("/shouye/shouyin/dingdan").withInt("checkMemory",2).navigation();//收银点单列表
                }
            }
        });
        bt_yiquxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Common_Servise.GetOperatingAuth(getActivity(),getString(R.string.title60))==1) {
                    ARouter.getInstance().build("/shouye/shouyin/dingdan").withInt("checkMemory",5).navigation();//收银点单列表
                }
            }
        });
        bt_daifahuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Common_Servise.GetOperatingAuth(getActivity(),getString(R.string.title60))==1) {
                    ARouter.getInstance().build("/shouye/shouyin/dingdan").withInt("checkMemory",4).navigation();//收银点单列表
                }
            }
        });
        bt_yiwancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Common_Servise.GetOperatingAuth(getActivity(),getString(R.string.title60))==1) {
                    ARouter.getInstance().build("/shouye/shouyin/dingdan").withInt("checkMemory",6).navigation();//收银点单列表
                }
            }
        });
    }

    /**
     * Both branches build the same entry and differ only in is_show. An entry gets 1 only when
     * GetOperatingAuthNoToast returns exactly 1, and 0 for any other result. An entry is added
     * either way, so the list always holds one per call and the indexes stay fixed.
     */
    private void IndexTopPutSingleAuth(String authName)
    {
        SingleAuth singleAuth=new SingleAuth();
        if(Common_Servise.GetOperatingAuthNoToast(getActivity(),authName)==1)
        {
            singleAuth.setAuthName(authName);
            singleAuth.setIs_show(1);
            singleAuth.setAuthNama_ch(Common_Servise.GetAuthCh(getActivity(),authName));
            IndexTopAuthList.add(singleAuth);
        }else
        {
            singleAuth.setAuthName(authName);
            singleAuth.setIs_show(0);
            singleAuth.setAuthNama_ch(Common_Servise.GetAuthCh(getActivity(),authName));
            IndexTopAuthList.add(singleAuth);
        }
    }

    /**
     * Unlike the top-bar version, is_show stores the lookup's raw return value.
     * bt_AuthorityShowMsg still enables a button only when that value is 1.
     */
    private void StockManagePutSingleAuth(String authName)
    {
        SingleAuth singleAuth=new SingleAuth();
        singleAuth.setAuthName(authName);
        singleAuth.setAuthNama_ch(Common_Servise.GetAuthCh(getActivity(),authName));
        singleAuth.setIs_show(Common_Servise.GetOperatingAuthNoToast(getActivity(),authName));
        StockManageAuthList.add(singleAuth);
    }

    /**
     * Built the same way as the stock entries. The customer tiles are enabled only when the stored
     * value is exactly 1.
     */
    private void CustomerManagePutSingleAuth(String authName)
    {
        SingleAuth singleAuth=new SingleAuth();
        singleAuth.setAuthName(authName);
        singleAuth.setAuthNama_ch(Common_Servise.GetAuthCh(getActivity(),authName));
        singleAuth.setIs_show(Common_Servise.GetOperatingAuthNoToast(getActivity(),authName));
        CustomerManageAuthList.add(singleAuth);
    }

    private void UserMenuAuth()
    {
        //库存管理栏
        bt_AuthorityShow(bt_layoutBt1,tv_title1,img_imageLogo1,StockManageAuthList.get(0).getAuthName(),StockManageAuthList.get(0).getIs_show());
        bt_AuthorityShow(bt_layoutBt2,tv_title2,img_imageLogo2,StockManageAuthList.get(1).getAuthName(),StockManageAuthList.get(1).getIs_show());
        bt_AuthorityShow(bt_layoutBt3,tv_title3,img_imageLogo3,StockManageAuthList.get(2).getAuthName(),StockManageAuthList.get(2).getIs_show());
        bt_AuthorityShow(bt_layoutBt4,tv_title4,img_imageLogo4,StockManageAuthList.get(3).getAuthName(),StockManageAuthList.get(3).getIs_show());
        bt_AuthorityShow(bt_layoutBt5,tv_title5,img_imageLogo5,StockManageAuthList.get(4).getAuthName(),StockManageAuthList.get(4).getIs_show());
        bt_AuthorityShow(bt_layoutBt6,tv_title6,img_imageLogo6,StockManageAuthList.get(5).getAuthName(),StockManageAuthList.get(5).getIs_show());
        bt_AuthorityShow(bt_layoutBt7,tv_title7,img_imageLogo7,StockManageAuthList.get(6).getAuthName(),StockManageAuthList.get(6).getIs_show());
        bt_AuthorityShow(bt_layoutBt8,tv_title8,img_imageLogo8,StockManageAuthList.get(7).getAuthName(),StockManageAuthList.get(7).getIs_show());

        //顶栏点单栏
        bt_AuthorityShow(bt_top1,tv_top1_title,img_top1_logo,IndexTopAuthList.get(0).getAuthName(),IndexTopAuthList.get(0).getIs_show());
        bt_AuthorityShow(bt_top2,tv_top2_title,img_top2_logo,IndexTopAuthList.get(1).getAuthName(),IndexTopAuthList.get(1).getIs_show());
        // The top slots do not follow list order: slots 3 and 4 take indexes 3 and 4, and the
        // middle bt_topmain takes index 2 last.
        bt_AuthorityShow(bt_top3,tv_top3_title,img_top3_logo,IndexTopAuthList.get(3).getAuthName(),IndexTopAuthList.get(3).getIs_show());
        bt_AuthorityShow(bt_top4,tv_top4_title,img_top4_logo,IndexTopAuthList.get(4).getAuthName(),IndexTopAuthList.get(4).getIs_show());
        bt_AuthorityShow(bt_topmain,tv_topmain_title,img_topmain_logo,IndexTopAuthList.get(2).getAuthName(),IndexTopAuthList.get(2).getIs_show());

        //会员管理
        bt_AuthorityShowManagement(bt_CustomerManagementTopAdd,tv_CustomerManagementTopAdd,tv_CustomerManagementTopAdd2,img_CustomerManagementTopAddLogo,img_CustomerManagementTopAddLogoback,CustomerManageAuthList.get(0).getAuthName(),CustomerManageAuthList.get(0).getIs_show());
        bt_AuthorityShowManagement(bt_CustomerManagementTopRecharge,tv_CustomerManagementTopRecharge,tv_CustomerManagementTopRecharge2,img_CustomerManagementTopRecharge,img_CustomerManagementTopRechargeback,CustomerManageAuthList.get(1).getAuthName(),CustomerManageAuthList.get(1).getIs_show());
        bt_AuthorityShowManagement(bt_CustomerManagementTopLevel,tv_CustomerManagementTopLevel,tv_CustomerManagementTopLevel2,img_CustomerManagementTopLevel,img_CustomerManagementTopLevelback,CustomerManageAuthList.get(2).getAuthName(),CustomerManageAuthList.get(2).getIs_show());
        bt_AuthorityShowManagement(bt_CustomerManagementTopRechargeRule,tv_CustomerManagementTopRechargeRule,tv_CustomerManagementTopRechargeRule2,img_CustomerManagementTopRechargeRuleLogo,img_CustomerManagementTopRechargeRuleLogoback,CustomerManageAuthList.get(3).getAuthName(),CustomerManageAuthList.get(3).getIs_show());
    }

    /**
     * 当fragment隐藏显示时回调这个函数
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Posts made while the fragment is unregistered are not delivered to it, so its counts and
        // labels refresh only on the next show.
        if(hidden)
        {
            EventBus.getDefault().unregister(this);
        }
        else
        {
            // EventBus throws when the same subscriber registers twice, so this check lets the
            // branch run on every show, including the direct call from onCreateView.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // Only the store and menu-permission requests start here. The banner, alert and
            // order-count requests wait for a successful store response in onDangQianMendian.
            Mendian_Servise.DangQianMendian(getActivity(),Token);
            Common_Servise.GetUserMenuAuth(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down stops handlers from writing into views of a
        // destroyed layout. The check skips the call when a hide has already unregistered the
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * 当前门店
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDangQianMendian(JSONObject jsonObject)
    {
        try {
            // EventBus delivers each posted JSONObject to every handler here because it dispatches
            // by parameter type. Each handler therefore compares "code_name" first and ignores the
            // rest. A post without "code_name" throws JSONException, which is caught and printed.
            if(jsonObject.getString("code_name").equals("DangQianMendian"))
            {
                // Every handler here uses the same scheme: 1 is success, 0 shows the server's
                // "msg" as a toast, 404 shows a fixed network toast, and any other code goes to
                // User_Servise.UserCodeMsgToPage.
                int code=jsonObject.getInt("code");
                // The four follow-up requests are sent only on success, so a failed store lookup
                // leaves the banner, alerts and counts as they were.
                if(code==1)
                {
                    tv_dangqianmendian.setText(jsonObject.getJSONObject("data").getString("storeName"));
                    // get returns JSONObject.NULL for a JSON null, and its string form is "null",
                    // so a null merchantName shows the placeholder text. A missing key throws
                    // JSONException instead, which skips the follow-up requests below.
                    if(String.valueOf(jsonObject.getJSONObject("data").get("merchantName")).equals("null"))
                    {
                        tv_companyName.setText("未填写公司名称");
                    }
                    else
                    {
                        tv_companyName.setText(jsonObject.getJSONObject("data").getString("merchantName"));
                    }
                    //更新获取图片api数据
                    Home_Servise.GetViewPagerImage(getActivity(),5,5);
                    //获取首页订单各种异常数量
                    Home_Servise.OrderExceptionListNum(getActivity(),Token);
                    //获取预警商品列表
                    Home_Servise.Warning_List(getActivity(),Token);
                    //获取各种订单状态的数量
                    Home_Servise.Order_Status_List(getActivity(),7,Token);
                }
                else if(code==0)
                {
                    Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
                else if(code==404)
                {
                    Toast.makeText(getActivity(), "网络请求错误", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    User_Servise.UserCodeMsgToPage(getActivity(),code,getActivity());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
    * 获取轮播图
    */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetViewPagerImage(JSONObject jsonObject)
    {
        try {
            if(jsonObject.getString("code_name").equals("GetViewPagerImage"))
            {
                int code=jsonObject.getInt("code");
                if(code==1)
                {
                    // Fresh lists are created on each success rather than cleared, and initView
                    // hands these new instances to the banner. An empty "data" array gives the
                    // banner an empty image list.
                    imagePath=new ArrayList<>();
                    imageTitle=new ArrayList<>();
                    JSONArray jsonArray=jsonObject.getJSONArray("data");
                    for(int i=0;i<jsonArray.length();i++)
                    {
                        imagePath.add(jsonArray.getJSONObject(i).getString("image"));
                        // One empty title is added per image, so imageTitle always has the same
                        // length as imagePath when both reach the banner.
                        imageTitle.add("");
                    }
                    initView();
                }
                else if(code==0)
                {
                    Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
                else if(code==404)
                {
                    Toast.makeText(getActivity(), "网络请求错误", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    User_Servise.UserCodeMsgToPage(getActivity(),code,getActivity());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
     * 获取首页提醒区域订单异常数量
     * 修改区域数量并且根据数量0隐藏显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderExceptionListNum(JSONObject jsonObject)
    {
        try {
            if(jsonObject.getString("code_name").equals("OrderExceptionListNum"))
            {
                int code=jsonObject.getInt("code");
                if(code==1)
                {
                    // A count of 0 hides the whole alert row. Any other value shows the row with
                    // the count read back as a string; for example, data 3 shows "您有3个订单异常".
                    if(jsonObject.getInt("data")==0)
                    {
                        layout_yichang.setVisibility(View.GONE);
                    }
                    else
                    {
                        layout_yichang.setVisibility(View.VISIBLE);
                        tv_yichangNum.setText("您有"+jsonObject.getString("data")+"个订单异常");
                    }
                }
                else if(code==0)
                {
                    Toast.makeText(getActivity(),jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                }
                else if(code==404)
                {
                    Toast.makeText(getActivity(), "网络未连接", Toast.LENGTH_SHORT).show();
                }
                else {
                    User_Servise.UserCodeMsgToPage(getActivity(),code,getActivity());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
    * 获取商品预警列表
    */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWarning_List(JSONObject jsonObject)
    {
        try {
            if(jsonObject.getString("code_name").equals("Warning_List"))
            {
                int code=jsonObject.getInt("code");
                if(code==1)
                {
                    JSONObject jsonObject1=jsonObject.getJSONObject("data");
                    // The count is read once for the test and again for the text. A value of 0
                    // hides the row; num 4, for example, shows "您有4个库存预警".
                    if(jsonObject1.getInt("num")==0)
                    {
                        layout_yujing.setVisibility(View.GONE);
                    }
                    else
                    {
                        layout_yujing.setVisibility(View.VISIBLE);
                        tv_yujingNum.setText("您有"+jsonObject1.getInt("num")+"个库存预警");
                    }
                }
                else if(code==0)
                {
                    Toast.makeText(getActivity(),jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                }
                else if(code==404)
                {
                    Toast.makeText(getActivity(), "网络未连接", Toast.LENGTH_SHORT).show();
                }
                else {
                    User_Servise.UserCodeMsgToPage(getActivity(),code,getActivity());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
    * 调用api获取订单状态列表
    */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrder_Status_List(JSONObject jsonObject)
    {
        try {
            if(jsonObject.getString("code_name").equals("Order_Status_List"))
            {
                int code=jsonObject.getInt("code");
                if(code==1)
                {
                    JSONObject jsonObject1=jsonObject.getJSONObject("data");

                    //取出充值类型
                    balance_type = jsonObject1.getInt("balance_type");
                    SharedPreferences.Editor nrechargetype_editor=getActivity().getSharedPreferences("data", Context.MODE_PRIVATE).edit();
                    nrechargetype_editor.putInt("RechargeType", jsonObject1.getInt("balance_type"));
                    // commit writes synchronously and returns only after the write, so the value
                    // is on disk before the next editor opens the same file.
                    nrechargetype_editor.commit();

                    //账号姓名
                    SharedPreferences.Editor nuserName_editor=getActivity().getSharedPreferences("data", Context.MODE_PRIVATE).edit();
                    // The account's realname is stored under "userName" in the same preferences
                    // file.
                    nuserName_editor.putString("userName", jsonObject1.getString("realname"));
                    nuserName_editor.commit();

                    // The three lists are emptied before the home authority list is requested with
                    // the token; that request's response is handled elsewhere.
                    list.clear();
                    list_top.clear();
                    list_customer_manage.clear();
                    Common_Servise.GetAuthorityList(getActivity(),"首页",Token);//获取首页列表数据
                    // Each counter below follows one rule: 0 hides its badge, and any other value
                    // shows it as text, so hang 2 puts "2" on tv_guadanNum. A missing key throws
                    // JSONException, which skips the remaining badges and AuthMain.
                    if(jsonObject1.getInt("hang")==0)
                    {
                        tv_guadanNum.setVisibility(View.GONE);
                    }
                    else
                    {
                        tv_guadanNum.setVisibility(View.VISIBLE);
                        tv_guadanNum.setText(String.valueOf(jsonObject1.getInt("hang")));
                    }
                    if(jsonObject1.getInt("unpaid")==0)
                    {
                        tv_weifukuanNum.setVisibility(View.GONE);
                    }
                    else
                    {
                        tv_weifukuanNum.setVisibility(View.VISIBLE);
                        tv_weifukuanNum.setText(String.valueOf(jsonObject1.getInt("unpaid")));
                    }
                    if(jsonObject1.getInt("cancel")==0)
                    {
                        tv_yiquxiaoNum.setVisibility(View.GONE);
                    }
                    else
                    {
                        tv_yiquxiaoNum.setVisibility(View.VISIBLE);
                        tv_yiquxiaoNum.setText(String.valueOf(jsonObject1.getInt("cancel")));
                    }
                    if(jsonObject1.getInt("wait_freight")==0)
                    {
                        tv_daifahuoNum.setVisibility(View.GONE);
                    }
                    else
                    {
                        tv_daifahuoNum.setVisibility(View.VISIBLE);
                        tv_daifahuoNum.setText(String.valueOf(jsonObject1.getInt("wait_freight")));
                    }
                    if(jsonObject1.getInt("paid")==0)
                    {
                        tv_yiwanchengNum.setVisibility(View.GONE);
                    }
                    else
                    {
                        tv_yiwanchengNum.setVisibility(View.VISIBLE);
                        tv_yiwanchengNum.setText(String.valueOf(jsonObject1.getInt("paid")));
                    }
                    // The four tea-room badges follow the same rule, using the room_using,
                    // room_reserve, room_finish and room_cancel keys.
                    if(jsonObject1.getInt("room_using")==0)
                    {
                        tv_TeaRoomOrderProcessingNum.setVisibility(View.GONE);
                    }
                    else
                    {
                        tv_TeaRoomOrderProcessingNum.setVisibility(View.VISIBLE);
                        tv_TeaRoomOrderProcessingNum.setText(String.valueOf(jsonObject1.getInt("room_using")));
                    }
                    if(jsonObject1.getInt("room_reserve") == 0)
                    {
                        tv_TeaRoomOrderBookedNum.setVisibility(View.GONE);
                    }
                    else
                    {
                        tv_TeaRoomOrderBookedNum.setVisibility(View.VISIBLE);
                        tv_TeaRoomOrderBookedNum.setText(String.valueOf(jsonObject1.getInt("room_reserve")));
                    }
                    if(jsonObject1.getInt("room_finish")==0)
                    {
                        tv_TeaRoomOrderCompleteNum.setVisibility(View.GONE);
                    }
                    else
                    {
                        tv_TeaRoomOrderCompleteNum.setVisibility(View.VISIBLE);
                        tv_TeaRoomOrderCompleteNum.setText(String.valueOf(jsonObject1.getInt("room_finish")));
                    }
                    if(jsonObject1.getInt("room_cancel")==0)
                    {
                        tv_TeaRoomOrderCanceledNum.setVisibility(View.GONE);
                    }
                    else
                    {
                        tv_TeaRoomOrderCanceledNum.setVisibility(View.VISIBLE);
                        tv_TeaRoomOrderCanceledNum.setText(String.valueOf(jsonObject1.getInt("room_cancel")));
                    }

                    // AuthMain runs last, after balance_type has been set at the top of this
                    // block, so the recharge-rule tile is routed with this response's type.
                    AuthMain();//按权限展示功能入口

                }
                else if(code==0)
                {
                    Toast.makeText(getActivity(),jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                }
                else if(code==404)
                {
                    Toast.makeText(getActivity(), "网络未连接", Toast.LENGTH_SHORT).show();
                }
                else {
                    User_Servise.UserCodeMsgToPage(getActivity(),code,getActivity());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserMenuAuth(JSONObject jsonObject)
    {
        try {
            if(jsonObject.getString("code_name").equals("GetUserMenuAuth"))
            {
                int code=jsonObject.getInt("code");
                if(code==1)
                {
                    //添加权限数据
                    SharedPreferences.Editor editor=getActivity().getSharedPreferences("data",Context.MODE_PRIVATE).edit();
                    // The whole "data" object is stored as a JSON string under "UserMenuAuth",
                    // replacing any earlier value. Nothing on screen changes in this handler.
                    editor.putString("UserMenuAuth",jsonObject.getJSONObject("data").toString());
                    editor.commit();
                }
                else if(code == 0)
                {
                    Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
                else if(code==404)
                {
                    Toast.makeText(getActivity(), "网络请求错误", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    User_Servise.UserCodeMsgToPage(getActivity(),code,getActivity());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // initView runs on every successful banner response, so each call creates a new loader and
        // listener and reapplies every setting before start.
        myImageLoader = new MyImageLoader();
        //设置banner样式
        mbanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        // The outline is a rounded rectangle with a 30-pixel corner radius, sized from the
        // banner's width and height each time it is requested.
        mbanner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30f);
            }
        });
        // Clipping to the outline cuts the slides to the rounded shape. The later setDelayTime
        // value is in milliseconds, so 100000 waits 100 seconds between slides.
        mbanner.setClipToOutline(true);
        //设置图片加载器
        mbanner.setImageLoader(myImageLoader);
        //设置轮播的动画效果
        mbanner.setBannerAnimation(Transformer.ZoomOutSlide);
        //设置轮播图的标题
        mbanner.setBannerTitles(imageTitle);
        //设置轮播间隔时间
        mbanner.setDelayTime(100000);
        //设置为自动轮播
        mbanner.isAutoPlay(true);
        //设置指示器的位置，小点点，居中
        mbanner.setIndicatorGravity(BannerConfig.CENTER);
        //设置图片集合
        mbanner.setImages(imagePath);
        //设置点击事件
        mbanner.setOnBannerListener(new OnBannerListener() {
            // The callback body is empty, so tapping a slide has no effect.
            @Override
            public void OnBannerClick(int position) {

            }
        });
        //banner设置方法全部调用完毕时最后调用
        mbanner.start();
    }

    /**
     * 自定义的图片加载器
     */
    public class MyImageLoader extends ImageLoader {
        /**
         * The banner calls this once per slide; path is one of the strings from imagePath.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Glide gets the application context, so each load follows the application's lifecycle
            // rather than the activity's.
            Glide.with(context.getApplicationContext()).load(path).into(imageView);
        }
    }

    /*
     * 可点界面的权限控制
     */
    private void bt_AuthorityShow(RelativeLayout bt,TextView tv_title,ImageView img_logo,String authName,int isShow)
    {
        // The label, icon and route come from matching authName against string resources, top-bar
        // names first and stock names after. A name that matches none leaves the button's label,
        // icon and listener unchanged.
        if(authName.equals(getString(R.string.title32)))//挂单
        {
            tv_title.setText(getString(R.string.title32ch));
            // Top-bar items pass the same drawable for both states, so only the click action
            // reveals a missing permission. Stock items pass a separate disabled drawable.
            bt_AuthorityShowMsg(bt,isShow,img_logo,R.drawable.guadan,R.drawable.guadan,"/shouye/shouyin/dingdan/guadanlist/main");
        }
        else if(authName.equals(getString(R.string.title33)))//茶室预约
        {
            tv_title.setText(getString(R.string.title33ch));
            bt_AuthorityShowMsg(bt,isShow,img_logo,R.drawable.chashiyuyue,R.drawable.chashiyuyue,"/shouye/chashiyuyue/main");
        }
        else if(authName.equals(getString(R.string.title40)))//存茶服务
        {
            tv_title.setText(getString(R.string.title40ch));
            bt_AuthorityShowMsg(bt,isShow,img_logo,R.drawable.cunchafuwu,R.drawable.cunchafuwu,"/shouye/cuncha/main");
        }
        else if(authName.equals(getString(R.string.title135)))//报表
        {
            tv_title.setText(getString(R.string.title135ch));
            bt_AuthorityShowMsg(bt,isShow,img_logo,R.drawable.baobiaologoshow,R.drawable.baobiaologoshow,"/wode/report");
        }
        else if(authName.equals(getString(R.string.title39)))//收银
        {
            tv_title.setText(getString(R.string.title39ch));
            bt_AuthorityShowMsg(bt,isShow,img_logo,R.drawable.shouyinlogo,R.drawable.shouyinlogo,"/shouye/shouyin/main");
        }
        else if(authName.equals(getString(R.string.title3)))
        {
            tv_title.setText(getString(R.string.title3ch));
            bt_AuthorityShowMsg(bt,isShow,img_logo,R.drawable.shangpinlogo,R.drawable.shangpinlogonoshow,"/kucun/shangpingguanli");
        }
        else if(authName.equals(getString(R.string.title4)))
        {
            tv_title.setText(getString(R.string.title4ch));
            bt_AuthorityShowMsg(bt,isShow,img_logo,R.drawable.shangpingkulogo,R.drawable.shangpingkulogonoshow,"/kucun/shangpingkuguanli");
        }
        else if(authName.equals(getString(R.string.title11)))
        {
            tv_title.setText(getString(R.string.title11ch));
            bt_AuthorityShowMsg(bt,isShow,img_logo,R.drawable.gongyingshanglogo,R.drawable.gongyingshanglogonoshow,"/kucun/gongyingshang/main");
        }
        else if(authName.equals(getString(R.string.title14)))
        {
            tv_title.setText(getString(R.string.title14ch));
            bt_AuthorityShowMsg(bt,isShow,img_logo,R.drawable.danweichaifenlogo,R.drawable.danweichaifenlogonoshow,"/kucun/chaifen/main");
        }
        else if(authName.equals(getString(R.string.title16)))
        {
            tv_title.setText(getString(R.string.title16ch));
            bt_AuthorityShowMsg(bt,isShow,img_logo,R.drawable.caigoulogo,R.drawable.caigoulogonoshow,"/kucun/caigou/main");
        }
        else if(authName.equals(getString(R.string.title19)))
        {
            tv_title.setText(getString(R.string.title19ch));
            bt_AuthorityShowMsg(bt,isShow,img_logo,R.drawable.rukulogo,R.drawable.rukulogonoshow,"/kucun/ruku");
        }
        else if(authName.equals(getString(R.string.title26)))
        {
            tv_title.setText(getString(R.string.title26ch));
            bt_AuthorityShowMsg(bt,isShow,img_logo,R.drawable.diaobologo,R.drawable.diaobologonoshow,"/kucun/diaobo/main");
        }
        else if(authName.equals(getString(R.string.title23)))
        {
            // This branch passes the resource id straight to setText, which resolves it to the
            // same text getString would return.
            tv_title.setText(R.string.title23ch);
            bt_AuthorityShowMsg(bt,isShow,img_logo,R.drawable.pandianlogo,R.drawable.pandianlogonoshow,"/kucun/pandian/main");
        }
    }

    /*
     * 会员管理权限功能控制
     * */
    private void bt_AuthorityShowManagement(RelativeLayout bt,TextView tv_title,TextView tv_title2,ImageView img_logo,ImageView img_logoback,String authName,int isShow)
    {
        // The first three tiles each have a fixed route and background colour. Only the title55
        // tile depends on balance_type.
        if(authName.equals(getString(R.string.title46)))//新建客户
        {
            bt_AuthorityShowMsgCustomerManagement(bt,isShow,img_logo,img_logoback,tv_title,tv_title2,R.drawable.xinjiankehulogo,R.drawable.xinjiankehulogonoshow, com.obvidex.lib_icon.R.drawable.back_green_corn6,com.obvidex.lib_icon.R.drawable.back_grey_corn6,"/customer/creat");
        }
        else if(authName.equals(getString(R.string.title51)))//客户充值
        {
            bt_AuthorityShowMsgCustomerManagement(bt,isShow,img_logo,img_logoback,tv_title,tv_title2,R.drawable.kehuchongzhilogo,R.drawable.kehuchongzhilogonoshow, com.obvidex.lib_icon.R.drawable.back_bule_corn6,com.obvidex.lib_icon.R.drawable.back_grey_corn6,"/customer/recharge/main");
        }
        else if(authName.equals(getString(R.string.title52)))//客户等级
        {
            bt_AuthorityShowMsgCustomerManagement(bt,isShow,img_logo,img_logoback,tv_title,tv_title2,R.drawable.kehudengjilogo,R.drawable.kehudengjilogonoshow, com.obvidex.lib_icon.R.drawable.back_origin_corn6,com.obvidex.lib_icon.R.drawable.back_grey_corn6,"/customer/level/main");
        }
        else if(authName.equals(getString(R.string.title55)))//充值规则
        {
            // balance_type 0 routes to the firstchoose screen, while 1 and 2 both route to
            // rule/main. Any other value binds nothing, so the tile keeps whatever icon and
            // listener it had before.
            if(balance_type == 0)//会员未设置充值规则
            {
                bt_AuthorityShowMsgCustomerManagement(bt,isShow,img_logo,img_logoback,tv_title,tv_title2,R.drawable.chongzhiguizelogo,R.drawable.chongzhiguizelogonoshow, com.obvidex.lib_icon.R.drawable.back_bule_corn6,com.obvidex.lib_icon.R.drawable.back_grey_corn6,"/customer/recharge/firstchoose");
            }
            else if(balance_type == 1)//定额
            {
                bt_AuthorityShowMsgCustomerManagement(bt,isShow,img_logo,img_logoback,tv_title,tv_title2,R.drawable.chongzhiguizelogo,R.drawable.chongzhiguizelogonoshow, com.obvidex.lib_icon.R.drawable.back_bule_corn6,com.obvidex.lib_icon.R.drawable.back_grey_corn6,"/customer/recharge/rule/main");
            }
            else if(balance_type == 2)//自由
            {
                bt_AuthorityShowMsgCustomerManagement(bt,isShow,img_logo,img_logoback,tv_title,tv_title2,R.drawable.chongzhiguizelogo,R.drawable.chongzhiguizelogonoshow, com.obvidex.lib_icon.R.drawable.back_bule_corn6,com.obvidex.lib_icon.R.drawable.back_grey_corn6,"/customer/recharge/rule/main");
            }
        }
    }

    //按权限设置图标与点击事件
    private void bt_AuthorityShowMsg(RelativeLayout rl,int isShow,ImageView img_logo,int logoIsshow,int logoNoShow,String targetActivity)
    {
        // Only an isShow of exactly 1 enables the route; any other value gives the disabled icon
        // and a toast. setOnClickListener replaces the earlier listener, so rerunning AuthMain
        // updates the action.
        if(isShow==1)
        {
            img_logo.setBackgroundResource(logoIsshow);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty route shows a coming-soon toast instead of calling ARouter.
                    if(TextUtils.isEmpty(targetActivity))
                    {
                        Toast.makeText(getContext(), "功能正在开发中，敬请期待", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        ARouter.getInstance().build(targetActivity).navigation();
                    }
                }
            });
        }
        else{
            img_logo.setBackgroundResource(logoNoShow);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "您尚未拥有该功能权限，请联系商家", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    //会员管理点击控制
    private void bt_AuthorityShowMsgCustomerManagement(RelativeLayout rl,int isShow,ImageView img_logo,ImageView img_logoback,TextView tv_title,TextView tv_title2,int logoIsshow,int logoNoShow,int backIs,int backNo,String targetActivity)
    {
        // The enabled state mirrors bt_AuthorityShowMsg and additionally sets the tile background
        // and the opacity of both text lines.
        if(isShow==1)
        {
            img_logo.setBackgroundResource(logoIsshow);
            img_logoback.setBackgroundResource(backIs);
            // Opacity is reset to 1 because an earlier pass through the disabled branch may have
            // left these same views at 0.5.
            tv_title.setAlpha(1);
            tv_title2.setAlpha(1);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(TextUtils.isEmpty(targetActivity))
                    {
                        Toast.makeText(getContext(), "功能正在开发中，敬请期待", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // Only the rule/main route gets extras: "WhereCome" set to this class
                        // name, and the balance_type value current at click time.
                        if(targetActivity.equals("/customer/recharge/rule/main")) {
                            ARouter.getInstance().build(targetActivity).withString("WhereCome", "home_main_shouye_fragment").withInt("balance_type", balance_type).navigation();
                        }
                        else
                        {
                            ARouter.getInstance().build(targetActivity).navigation();
                        }
                    }
                }
            });
        }
        else{
            // The disabled state swaps both images to their grey resources, recolours both text
            // lines and fades them to half opacity.
            img_logo.setBackgroundResource(logoNoShow);
            img_logoback.setBackgroundResource(backNo);
            tv_title.setTextColor(Color.parseColor("#404040"));
            tv_title2.setTextColor(Color.parseColor("#999999"));
            tv_title.setAlpha(0.5f);
            tv_title2.setAlpha(0.5f);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same permission toast is used for every disabled tile, whatever its
                    // route.
                    Toast.makeText(getActivity(), "您尚未拥有该功能权限，请联系商家", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}

/*
 * Builds the account screen: user name, role and avatar, store name, level and day count, a
 * monthly target panel with two modes, seven permission-gated entry tiles, and two report links.
 * Each time the fragment is shown, it registers with EventBus and fires several service requests
 * carrying the stored Token. Replies come back as JSONObject events; each handler filters by
 * code_name and writes into views bound in onCreateView. The permission reply is saved and then
 * drives AuthMain, which rebuilds two lists of SingleAuth entries and rebinds the tiles and links.
 * The shared RetailOrSail field decides which keys the report reply is read from and which edit
 * request the target dialog sends.
 */
package com.obvidex.moudle_home;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseFragment;
import com.obvidex.lib_base.CommonJavaBean.SingleAuth;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle.mendian.Mendian_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.obvidex.lib_base.tools.ArabicNumeralsToChinese;
import com.obvidex.lib_base.tools.CircleTransform;
import com.obvidex.lib_base.tools.DataUtils;
import com.obvidex.lib_icon.Dialog.SailTargetSetDialog;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link home_mian_wode_fragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class home_mian_wode_fragment extends BaseFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys shared by newInstance, which writes the two strings, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;



    /**
     * Session token read from the "data" preferences in onCreateView and passed to every service
     * request here. It is null when nothing is stored, and it is read only when the view is
     * created.
     */
    private String  Token;




    /**
     * Fragments need a public no-argument constructor because the framework re-creates them
     * itself; values go through the arguments Bundle from newInstance instead.
     */
    public home_mian_wode_fragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment home_mian_wode_fragment.
     */
    public static home_mian_wode_fragment newInstance(String param1, String param2) {
        home_mian_wode_fragment fragment = new home_mian_wode_fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments set before the fragment is attached are kept when the framework re-creates it,
        // which constructor parameters would not be.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was made with the plain constructor rather than
        // newInstance, so both parameters then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Same "data" preferences file that onGetUserMenuAuth later writes the menu permissions
        // into.
        SharedPreferences shared = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = shared.getString("Token",null);
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_home_mian_wode_fragment, container, false);
        // Every view field is bound here. The EventBus handlers and AuthMain write into these
        // fields, so they depend on this running before any reply arrives.
        img_userSet  = v.findViewById(R.id.img_userSet);
        tv_UserName  = v.findViewById(R.id.tv_UserName);
        tv_vipLevel  = v.findViewById(R.id.tv_vipLevel);
        bt_TargetSet = v.findViewById(R.id.bt_TargetSet);
        bt_Retail    = v.findViewById(R.id.bt_Retail);
        bt_Sale      = v.findViewById(R.id.bt_Sale);
        tv_TargetNum        = v.findViewById(R.id.tv_TargetNum);
        tv_CompleteNum      = v.findViewById(R.id.tv_CompleteNum);
        tv_CompleteDistance = v.findViewById(R.id.tv_CompleteDistance);
        bt_More = v.findViewById(R.id.bt_More);
        img_imageLogo1 = v.findViewById(R.id.img_imageLogo1);
        tv_title1      = v.findViewById(R.id.tv_title1);
        bt_layoutBt1   = v.findViewById(R.id.bt_layoutBt1);
        img_imageLogo2 = v.findViewById(R.id.img_imageLogo2);
        tv_title2      = v.findViewById(R.id.tv_title2);
        bt_layoutBt2   = v.findViewById(R.id.bt_layoutBt2);
        img_imageLogo3 = v.findViewById(R.id.img_imageLogo3);
        tv_title3      = v.findViewById(R.id.tv_title3);
        bt_layoutBt3   = v.findViewById(R.id.bt_layoutBt3);
        img_imageLogo4 = v.findViewById(R.id.img_imageLogo4);
        tv_title4      = v.findViewById(R.id.tv_title4);
        bt_layoutBt4   = v.findViewById(R.id.bt_layoutBt4);
        img_imageLogo5 = v.findViewById(R.id.img_imageLogo5);
        tv_title5      = v.findViewById(R.id.tv_title5);
        bt_layoutBt5   = v.findViewById(R.id.bt_layoutBt5);
        img_imageLogo6 = v.findViewById(R.id.img_imageLogo6);
        tv_title6      = v.findViewById(R.id.tv_title6);
        bt_layoutBt6   = v.findViewById(R.id.bt_layoutBt6);
        img_imageLogo7 = v.findViewById(R.id.img_imageLogo7);
        tv_title7      = v.findViewById(R.id.tv_title7);
        bt_layoutBt7   = v.findViewById(R.id.bt_layoutBt7);
        img_imageLogo8 = v.findViewById(R.id.img_imageLogo8);
        tv_title8      = v.findViewById(R.id.tv_title8);
        bt_layoutBt8   = v.findViewById(R.id.bt_layoutBt8);
        tv_storeName = v.findViewById(R.id.tv_storeName);
        tv_RetailTargetOrSailTarget  = v.findViewById(R.id.tv_RetailTargetOrSailTarget);
        img_userLogo = v.findViewById(R.id.img_userLogo);
        tv_day       = v.findViewById(R.id.tv_day);
        bt_goRenew   = v.findViewById(R.id.bt_goRenew);
        img_More     = v.findViewById(R.id.img_More);
        tv_storeLevel = v.findViewById(R.id.tv_storeLevel);
        // Test mode (GetIsTest returns exactly 1) hides the renew link; any other value shows it.
        if(Common_Servise.GetIsTest(getActivity()) == 1){
            bt_goRenew.setVisibility(View.GONE);
        }else{
            bt_goRenew.setVisibility(View.VISIBLE);
        }
        // The month from DataUtils.getMonth() is converted to Chinese numerals and joined with the
        // label text for mode 1, the mode onHiddenChanged sets on each show.
        tv_RetailTargetOrSailTarget.setText(ArabicNumeralsToChinese.Change(DataUtils.getMonth())+"月零售目标");
        // setFlags replaces the paint's whole flag set with the underline flag alone.
        bt_goRenew.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        bt_goRenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/wode/store/levelup").navigation();
            }
        });

        // Tile 7 and the header settings icon get unconditional listeners until permissions
        // arrive. bt_AuthorityShow later replaces tile 7's listener when its entry name matches,
        // and bt_AuthorityShowMsg replaces the settings icon's listener, gating both by
        // permission.
        bt_layoutBt7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/wode/zhanghao/shezhi").navigation();
            }
        });
        img_userSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/wode/zhanghao/shezhi").navigation();
            }
        });
        // Switches to mode 0 and re-requests the report. The mode must be set before the reply
        // arrives, because onReport_Center_Main reads it to pick the retail_* keys.
        bt_Retail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetailOrSail = 0;
                tv_RetailTargetOrSailTarget.setText(ArabicNumeralsToChinese.Change(DataUtils.getMonth())+"月分销目标");
                Wode_Servise.Report_Center_Main(getActivity(),"",Token);
            }
        });
        // Mode 1 counterpart: the reply is read from the sale_* keys, and the target dialog then
        // sends the retail target edit.
        bt_Sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetailOrSail = 1;
                tv_RetailTargetOrSailTarget.setText(ArabicNumeralsToChinese.Change(DataUtils.getMonth())+"月零售目标");
                Wode_Servise.Report_Center_Main(getActivity(),"",Token);
            }
        });
        return v;
    }
    /**
     * Showing and hiding, not creation, drive subscription and loading here. While hidden the
     * fragment gets no events; each time it is shown it re-registers and fetches everything again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // 不在最前端界面显示
            EventBus.getDefault().unregister(this);
        } else {
            // Registration comes before the requests so that their replies, posted through
            // EventBus, find this subscriber.
            EventBus.getDefault().register(this);
            Mendian_Servise.DangQianMendian(getActivity(),Token);
            User_Servise.UserMsg(getActivity(),Token);
            // Each show resets to mode 1, so a mode picked before hiding is not kept.
            RetailOrSail = 1;//零售
            Wode_Servise.Report_Center_Main(getActivity(),"",Token);
            Wode_Servise.Wode_Top_Msg(getActivity(),Token);
            // The permission reply triggers AuthMain; until then the tiles keep their layout
            // defaults, and tile 7 keeps its unconditional listener.
            Common_Servise.GetUserMenuAuth(getActivity());
        }
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // The isRegistered check is needed because the view can be destroyed after onHiddenChanged
        // has already unregistered, or before the fragment was ever shown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Eight tile containers with matching titles and icons; UserMenuAuth binds only tiles 1 to 7.
     */
    private RelativeLayout bt_layoutBt1,bt_layoutBt2,bt_layoutBt3,bt_layoutBt4,bt_layoutBt5,bt_layoutBt6,bt_layoutBt7,bt_layoutBt8;
    private TextView tv_RetailTargetOrSailTarget,tv_TargetNum,tv_CompleteNum,tv_CompleteDistance;
    private ImageView img_userLogo,img_userSet,img_More;
    /**
     * bt_TargetSet, bt_Retail and bt_Sale are TextViews used as buttons. bt_Retail and bt_Sale
     * also carry the selected state and underline that mark the active mode.
     */
    private TextView tv_UserName,tv_vipLevel, bt_TargetSet,bt_Retail,bt_Sale,tv_storeName,tv_storeLevel,tv_day;
    private TextView bt_goRenew;
    private ImageView img_imageLogo1,img_imageLogo2,img_imageLogo3,img_imageLogo4,img_imageLogo5,img_imageLogo6,img_imageLogo7,img_imageLogo8;
    private TextView  tv_title1,tv_title2,tv_title3,tv_title4,tv_title5,tv_title6,tv_title7,tv_title8,bt_More;



    /**
     * Rebuilds both permission lists from scratch, then rebinds. Without the clears, a second
     * permission reply would append behind the old entries, and the fixed indexes in UserMenuAuth
     * would keep reading the stale ones. UserMenuAuth reads indexes 0 to 6 and 0 to 1, so both
     * fill steps must run before it.
     */
    private void AuthMain(){
        ControlCenterAuthList.clear();
        ControlCenterIsShowList.clear();
        ControlCenterNoShowList.clear();
        ReportAuthList.clear();
        ReportIsShowList.clear();
        ReportNoShowList.clear();
        ControlCenterAuth();
        ReportAuth();
        UserMenuAuth();
    }
    /**
     * 报表
     */
    private ArrayList<SingleAuth> ReportAuthList = new ArrayList<>();
    private ArrayList<SingleAuth> ReportIsShowList = new ArrayList<>();
    private ArrayList<SingleAuth> ReportNoShowList = new ArrayList<>();
    /**
     * Target panel mode, 0 or 1. onReport_Center_Main reads it to choose retail_* (0) or sale_*
     * (1) keys, and the target dialog reads it on each click to choose the edit request. It holds
     * 0 until the fragment is first shown or a mode button is tapped.
     */
    private int  RetailOrSail;
    /**
     * Fixed order: index 0 is the title68 entry bound to bt_More, and index 1 is the title82 entry
     * bound to bt_TargetSet.
     */
    private void ReportAuth(){
            ReportPutSingleAuth(getString(R.string.title68));
            ReportPutSingleAuth(getString(R.string.title82));
    }
    private void ReportPutSingleAuth(String AuthName){
        SingleAuth singleAuth = new SingleAuth();
        singleAuth.setAuthName(AuthName);
        // The permission value is stored exactly as returned, not folded to 0 or 1;
        // tv_AuthorityShow enables a link only on exactly 1.
        singleAuth.setIs_show(Common_Servise.GetOperatingAuthNoToast(getActivity(),AuthName));
        singleAuth.setAuthNama_ch(Common_Servise.GetAuthCh(getActivity(),AuthName));
        ReportAuthList.add(singleAuth);
    }
    /**
     * 控制中心标题
     */
    private ArrayList<SingleAuth> ControlCenterAuthList = new ArrayList<>();
    private ArrayList<SingleAuth> ControlCenterIsShowList = new ArrayList<>();
    private ArrayList<SingleAuth> ControlCenterNoShowList = new ArrayList<>();

    /**
     * Appends seven entries in this order, which becomes tile order 1 to 7 in UserMenuAuth.
     */
    private void ControlCenterAuth() {
            ControlCenterPutSingleAuth(getString(R.string.title62));//门店
            ControlCenterPutSingleAuth(getString(R.string.title63));//员工
            ControlCenterPutSingleAuth(getString(R.string.title64));//财务
            ControlCenterPutSingleAuth(getString(R.string.title65));//权限
            ControlCenterPutSingleAuth(getString(R.string.title66));//营销
            ControlCenterPutSingleAuth(getString(R.string.title67));//联系我们
            ControlCenterPutSingleAuth(getString(R.string.title61));//系统设置
            ControlCenterAuthList.addAll(ControlCenterIsShowList);
            ControlCenterAuthList.addAll(ControlCenterNoShowList);
    }
    /**
     * Both branches append, so each call adds one entry whatever the permission. is_show is folded
     * to 1 when GetOperatingAuthNoToast returns exactly 1, and to 0 otherwise, e.g. a return of 2
     * or -1 stores 0. The GetAuthCh display name is what bt_AuthorityShow later matches on.
     */
    private void ControlCenterPutSingleAuth(String AuthName){
        SingleAuth singleAuth = new SingleAuth();
        if(Common_Servise.GetOperatingAuthNoToast(getActivity(),AuthName) == 1){
            singleAuth.setAuthName(AuthName);
            singleAuth.setIs_show(1);
            singleAuth.setAuthNama_ch(Common_Servise.GetAuthCh(getActivity(),AuthName));
            ControlCenterAuthList.add(singleAuth);
        }else{
            singleAuth.setAuthName(AuthName);
            singleAuth.setIs_show(0);
            singleAuth.setAuthNama_ch(Common_Servise.GetAuthCh(getActivity(),AuthName));
            ControlCenterAuthList.add(singleAuth);
        }
    }

    /**
     * Binds tile n to control-center entry n-1. A tile's title, icon and route come from the
     * entry's display name, not its position, so reordering ControlCenterAuth moves tiles without
     * changes here. The seven fixed appends keep index 6 valid.
     */
    private void UserMenuAuth(){
        bt_AuthorityShow(bt_layoutBt1,tv_title1,img_imageLogo1,ControlCenterAuthList.get(0).getAuthNama_ch(),ControlCenterAuthList.get(0).getIs_show());
        bt_AuthorityShow(bt_layoutBt2,tv_title2,img_imageLogo2,ControlCenterAuthList.get(1).getAuthNama_ch(),ControlCenterAuthList.get(1).getIs_show());
        bt_AuthorityShow(bt_layoutBt3,tv_title3,img_imageLogo3,ControlCenterAuthList.get(2).getAuthNama_ch(),ControlCenterAuthList.get(2).getIs_show());
        bt_AuthorityShow(bt_layoutBt4,tv_title4,img_imageLogo4,ControlCenterAuthList.get(3).getAuthNama_ch(),ControlCenterAuthList.get(3).getIs_show());
        bt_AuthorityShow(bt_layoutBt5,tv_title5,img_imageLogo5,ControlCenterAuthList.get(4).getAuthNama_ch(),ControlCenterAuthList.get(4).getIs_show());
        bt_AuthorityShow(bt_layoutBt6,tv_title6,img_imageLogo6,ControlCenterAuthList.get(5).getAuthNama_ch(),ControlCenterAuthList.get(5).getIs_show());
        bt_AuthorityShow(bt_layoutBt7,tv_title7,img_imageLogo7,ControlCenterAuthList.get(6).getAuthNama_ch(),ControlCenterAuthList.get(6).getIs_show());

        //报表权限
        tv_AuthorityShow(bt_More,img_More,ReportAuthList.get(0).getAuthNama_ch(),ReportAuthList.get(0).getIs_show());
        // tv_AuthorityShow uses the image only in its title68ch branch, so img_imageLogo7 given
        // here is left untouched when this entry matches title82ch.
        tv_AuthorityShow(bt_TargetSet,img_imageLogo7,ReportAuthList.get(1).getAuthNama_ch(),ReportAuthList.get(1).getIs_show());
    }
    /**
     * 获取顶部门店天数与等级
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWode_Top_Msg(JSONObject event) {
        // EventBus delivers every posted JSONObject to each JSONObject subscriber here, so each
        // handler first checks code_name and ignores the others. Code 1 carries data, 0 shows the
        // server's msg, 404 shows a network toast, and other codes go to
        // User_Servise.UserCodeMsgToPage. A missing key throws JSONException, which is printed and
        // swallowed; views set before the failing key keep their new values.
        try {
            if (event.getString("code_name").equals("Wode_Top_Msg")) {
                int code = event.getInt("code");
                if (code == 1) {
                    JSONObject object = event.getJSONObject("data");
                    // day is read as an int and shown as text; vip_name fills the store level
                    // label.
                    tv_day.setText(String.valueOf(object.getInt("day")));
                    tv_storeLevel.setText(object.getString("vip_name"));
                } else if (code == 0) {
                    Toast.makeText(getActivity(),event.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if(code == 404){
                    Toast.makeText(getActivity(),"网络请求错误",Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(getActivity(),code,getActivity());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserMsg(JSONObject event) {
        try {
            // Same code convention as onWode_Top_Msg, filling the name, role and avatar from data.
            if (event.getString("code_name").equals("UserMsg")) {
                int code = event.getInt("code");
                if (code == 1) {
                    JSONObject object = event.getJSONObject("data");
                    tv_UserName.setText(object.getString("realname"));
                    tv_vipLevel.setText(object.getString("role"));
                    // Picasso loads the avatar URL asynchronously, and CircleTransform reshapes
                    // the bitmap before it is set into img_userLogo.
                    Picasso.with(getActivity()).load(object.getString("avatar")).transform(new CircleTransform()).into(img_userLogo);
                } else if (code == 0) {
                    Toast.makeText(getActivity(),event.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if(code == 404){
                    Toast.makeText(getActivity(),"网络请求错误",Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(getActivity(),code,getActivity());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取当前门店
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDangQianMendian(JSONObject event) {
        try {
            // Same code convention; only storeName is read from data.
            if (event.getString("code_name").equals("DangQianMendian")) {
                int code = event.getInt("code");
                if (code == 1) {
                    JSONObject object = event.getJSONObject("data");
                    tv_storeName.setText(object.getString("storeName"));
                } else if (code == 0) {
                    Toast.makeText(getActivity(),event.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if(code == 404){
                    Toast.makeText(getActivity(),"网络请求错误",Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(getActivity(),code,getActivity());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 门店管理多门店检测
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoreManagement_Check(JSONObject event) {
        try {
            // Code 1 opens store management. Code 0 here means the store limit is reached, so it
            // shows its own toast and routes to the upgrade page instead of showing the server
            // msg.
            if (event.getString("code_name").equals("StoreManagement_Check")) {
                int code = event.getInt("code");
                if (code == 1) {
                    ARouter.getInstance().build("/wode/mendianguanli/main").navigation();
                } else if (code == 0) {
                    Toast.makeText(getActivity(),"门店创建达到上限，请充值",Toast.LENGTH_SHORT).show();
                    ARouter.getInstance().build("/wode/store/levelup").navigation();
                }else if(code == 404){
                    Toast.makeText(getActivity(),"网络未连接",Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(getActivity(),code,getActivity());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 报表中心首页
     * @param event
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReport_Center_Main(JSONObject event) {
        try {
            // Fills the target panel from data according to RetailOrSail, and also marks the
            // matching mode button as selected and underlined.
            if (event.getString("code_name").equals("Report_Center_Main")) {
                int code = event.getInt("code");
                if (code == 1) {
                    JSONObject object = event.getJSONObject("data");
                    if(RetailOrSail == 0) {//分销
                        // The active button is selected and underlined; the other is deselected,
                        // its flags cleared to 0, and invalidate forces a redraw so the removed
                        // underline disappears.
                        bt_Retail.setSelected(true);
                        bt_Retail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                        bt_Sale.setSelected(false);
                        bt_Sale.getPaint().setFlags(0);//正常
                        bt_Sale.invalidate();
                        // Amounts arrive as longs and go through
                        // Count_Servise.LongToDoubleDivisionHundred. The double becomes a
                        // BigDecimal through its string form, so the label shows that decimal
                        // text.
                        BigDecimal Double_retail_target = new BigDecimal(""+ Count_Servise.LongToDoubleDivisionHundred(object.getLong("retail_target")));
                        tv_TargetNum.setText(String.valueOf(Double_retail_target));


                        BigDecimal Double_retail_month_amount = new BigDecimal(""+ Count_Servise.LongToDoubleDivisionHundred(object.getLong("retail_month_amount")));
                        tv_CompleteNum.setText(String.valueOf(Double_retail_month_amount));
                        // Mode 0 compares the converted values, while mode 1 compares the raw
                        // longs. In both, the remaining gap is subtracted on the longs before
                        // conversion: target 150000 and amount 62550 pass 87450 to the converter,
                        // while amount 160000 against target 150000 shows "0.0".
                        if(Count_Servise.LongToDoubleDivisionHundred(object.getLong("retail_target")) >=(Count_Servise.LongToDoubleDivisionHundred(object.getLong("retail_month_amount")))){
                            BigDecimal Double_complete_distance = new BigDecimal(""+ Count_Servise.LongToDoubleDivisionHundred(object.getLong("retail_target") - object.getLong("retail_month_amount")));
                            tv_CompleteDistance.setText(String.valueOf(Double_complete_distance));
                        }else{
                            tv_CompleteDistance.setText("0.0");
                        }
                    }else if(RetailOrSail == 1){//零售
                        // Mirror of mode 0 with the selection reversed and the sale_* keys read
                        // instead of retail_*.
                        bt_Retail.setSelected(false);
                        bt_Retail.getPaint().setFlags(0);//正常
                        bt_Retail.invalidate();
                        bt_Sale.setSelected(true);
                        bt_Sale.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

                        BigDecimal Double_sale_target = new BigDecimal(""+ Count_Servise.LongToDoubleDivisionHundred(object.getLong("sale_target")));
                        tv_TargetNum.setText(String.valueOf(Double_sale_target));

                        BigDecimal Double_sale_month_amount = new BigDecimal(""+ Count_Servise.LongToDoubleDivisionHundred(object.getLong("sale_month_amount")));
                        tv_CompleteNum.setText(String.valueOf(Double_sale_month_amount));

                        if(object.getLong("sale_target") >= object.getLong("sale_month_amount")){
                            BigDecimal Double_complete_distance = new BigDecimal(""+ Count_Servise.LongToDoubleDivisionHundred(object.getLong("sale_target") - object.getLong("sale_month_amount")));
                            tv_CompleteDistance.setText(String.valueOf(Double_complete_distance));
                        }else{
                            tv_CompleteDistance.setText("0.0");
                        }
                    }
                } else if (code == 0){
                    Toast.makeText(getActivity(),event.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if(code == 404){
                    Toast.makeText(getActivity(),"网络未连接",Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(getActivity(),code,getActivity());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReport_Center_Retail_Target_Edit(JSONObject event) {
        try {
            // Reply to the mode 1 target edit sent from the target dialog. On success it
            // re-requests the report, so onReport_Center_Main redraws the new target and gap.
            if (event.getString("code_name").equals("Report_Center_Retail_Target_Edit")){
                int code = event.getInt("code");
                if(code ==1){
                    Toast.makeText(getActivity(),"金额设置成功",Toast.LENGTH_SHORT).show();
                    Wode_Servise.Report_Center_Main(getActivity(),"",Token);
                }else if(code == 0){
                    Toast.makeText(getActivity(),event.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if(code == 404){
                    Toast.makeText(getActivity(),"网络未连接",Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(getActivity(),code,getActivity());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReport_Center_Distribution_Target_Edit(JSONObject event) {
        try {
            // Reply to the mode 0 target edit, handled like the mode 1 reply and refreshing the
            // panel the same way on success.
            if (event.getString("code_name").equals("Report_Center_Distribution_Target_Edit")){
                int code = event.getInt("code");
                if(code ==1){
                    Toast.makeText(getActivity(),"金额设置成功",Toast.LENGTH_SHORT).show();
                    Wode_Servise.Report_Center_Main(getActivity(),"",Token);
                }else if(code == 0){
                    Toast.makeText(getActivity(),event.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if(code == 404){
                    Toast.makeText(getActivity(),"网络未连接",Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(getActivity(),code,getActivity());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 权限
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserMenuAuth(JSONObject event) {
        try {
            if (event.getString("code_name").equals("GetUserMenuAuth")){
                int code = event.getInt("code");
                if(code ==1){
                    // The permission data is saved as a JSON string under "UserMenuAuth" before
                    // AuthMain runs. commit writes synchronously, so the value is stored before
                    // the lists are rebuilt.
                    SharedPreferences sp = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor Editor = sp.edit();
                    Editor.putString("UserMenuAuth", event.getJSONObject("data").toString());
                    Editor.commit();
                    AuthMain();
                }else if(code == 0){
                    Toast.makeText(getActivity(),event.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if(code == 404){
                    Toast.makeText(getActivity(),"网络请求错误",Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(getActivity(),code,getActivity());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void bt_AuthorityShow(RelativeLayout bt,TextView tv_title,ImageView img_imageLogo,String Authority,int IsShow){
        // Matches the display name against the seven *ch strings and sets the tile's title, icon
        // pair and route. A name matching none leaves the tile's title, icon and listener as they
        // were.
        if(Authority.equals(getString(R.string.title62ch))){
            tv_title.setText(getString(R.string.title62ch));
            bt_AuthorityShowMsg(bt,IsShow,img_imageLogo,R.drawable.mendianguanlilogo,R.drawable.nomendianguanlilogo,"/wode/mendianguanli/main");
        }else if(Authority.equals(getString(R.string.title63ch))){
            tv_title.setText(getString(R.string.title63ch));
            bt_AuthorityShowMsg(bt,IsShow,img_imageLogo,R.drawable.yuangongguanlilogo,R.drawable.noyuangongguanlilogo,"/wode/yuangong/main");
        }else if(Authority.equals(getString(R.string.title64ch))){
            tv_title.setText(getString(R.string.title64ch));
            bt_AuthorityShowMsg(bt,IsShow,img_imageLogo,R.drawable.caiwuguanlilogo,R.drawable.nocaiwuguanlilogo,"/wode/caiwu/main");
        }else if(Authority.equals(getString(R.string.title65ch))){
            tv_title.setText(getString(R.string.title65ch));
            bt_AuthorityShowMsg(bt,IsShow,img_imageLogo,R.drawable.jueseguanlilogo,R.drawable.nojueseguanllilogo,"/wode/group/menu/auth/main");
        }else if(Authority.equals(getString(R.string.title66ch))){
            tv_title.setText(getString(R.string.title66ch));
            bt_AuthorityShowMsg(bt,IsShow,img_imageLogo,R.drawable.yingxiaotuiguanglogo,R.drawable.noyingxiaotuiguanglogo,"/wode/yingxiaotuiguang/main");
        }else if(Authority.equals(getString(R.string.title67ch))){
            tv_title.setText(getString(R.string.title67ch));
            bt_AuthorityShowMsg(bt,IsShow,img_imageLogo,R.drawable.lianxiwomenlogo,R.drawable.nolianxiwomenlogo,"/wode/conect/us");
        }else if(Authority.equals(getString(R.string.title61ch))){
            tv_title.setText(getString(R.string.title61ch));
            bt_AuthorityShowMsg(bt,IsShow,img_imageLogo,R.drawable.xitongshezhilogo,R.drawable.noxitongshezhilogo,"/app/wode/zhanghao/shezhi");
        }
    }

    /**
     * IsShow 1 gives the enabled icon and a listener routing to Path; any other value gives the
     * disabled icon and a listener that only shows the no-permission toast. Either way the old
     * listener is replaced, so a later permission reply can enable or disable a tile. The
     * listeners can capture Path because the parameter is never reassigned.
     */
    private void bt_AuthorityShowMsg(RelativeLayout bt,int IsShow,ImageView img_imageLogo,int YesLogo,int NoLogo,String Path){
        if(IsShow == 1){
            img_imageLogo.setBackgroundResource(YesLogo);
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build(Path).navigation();
                }
            });
            // The settings route also opens from the header icon, so that icon gets the same
            // permission gate as its tile, replacing the listener set in onCreateView.
            if(Path.equals("/app/wode/zhanghao/shezhi")){
                img_userSet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build(Path).navigation();
                    }
                });
            }
        }else{
            img_imageLogo.setBackgroundResource(NoLogo);
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(),"您尚未拥有该功能权限，请联系商家",Toast.LENGTH_SHORT).show();
                }
            });
            // Denied counterpart: the header settings icon also shows the toast instead of
            // navigating.
            if(Path.equals("/app/wode/zhanghao/shezhi")){
                img_userSet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getActivity(),"您尚未拥有该功能权限，请联系商家",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }
    private void tv_AuthorityShow(TextView tv_Old,ImageView img_value,String Authority,int IsShow){
        // Binds the two report links by display name: title68ch colours the link and its icon and
        // routes to the report page, and title82ch controls the target dialog. Any other name
        // leaves the view unchanged.
        if(Authority.equals(getString(R.string.title68ch))) {
            if (IsShow == 1) {
                tv_Old.setTextColor(Color.parseColor("#4C87F6"));
                img_value.setBackgroundResource(R.drawable.lanlujingyou);
                tv_Old.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/wode/report").navigation();
                    }
                });
            } else {
                tv_Old.setTextColor(Color.parseColor("#999999"));
                img_value.setBackgroundResource(R.drawable.lujingyoucommon);
                tv_Old.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getActivity(),"您尚未拥有该功能权限，请联系商家",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }else if(Authority.equals(getString(R.string.title82ch))) {
            if (IsShow == 1) {
                // Enabled target link. RetailOrSail is read inside the click, so the dialog
                // follows the mode active when tapped, not the one active when permissions were
                // bound.
                tv_Old.setTextColor(Color.parseColor("#FFFFFF"));
                tv_Old.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (RetailOrSail == 0) {
                            SailTargetSetDialog dialog = new SailTargetSetDialog(getActivity(), R.style.CommonDialog);
                            dialog.setTitle("修改金额");
                            dialog.setMessage("请设置目标");
                            dialog.setHint("请输入目标金额");
                            dialog.setCancel("取消", new SailTargetSetDialog.OnCancelListener() {

                                @Override
                                public void onCancel(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setConfirm("确定", new SailTargetSetDialog.OnConfirmListener() {

                                @Override
                                public void onConfirm(String salesTarget, Dialog dialog) {
                                    // Empty input keeps the dialog open and shows a prompt.
                                    // Otherwise the text goes through
                                    // Count_Servise.StringToLongMultiplyHundred, the mode 0 edit
                                    // is sent, and the dialog closes; the reply arrives in
                                    // onReport_Center_Distribution_Target_Edit.
                                    if (TextUtils.isEmpty(salesTarget)) {
                                        Toast.makeText(getActivity(), "请输入目标金额", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Wode_Servise.Report_Center_Distribution_Target_Edit(getActivity(), Count_Servise.StringToLongMultiplyHundred(salesTarget), Token);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else if (RetailOrSail == 1) {
                            SailTargetSetDialog dialog = new SailTargetSetDialog(getActivity(), R.style.CommonDialog);
                            dialog.setTitle("修改金额");
                            dialog.setMessage("请设置目标");
                            dialog.setHint("请输入目标金额");
                            dialog.setCancel("取消", new SailTargetSetDialog.OnCancelListener() {

                                @Override
                                public void onCancel(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setConfirm("确定", new SailTargetSetDialog.OnConfirmListener() {

                                @Override
                                public void onConfirm(String salesTarget, Dialog dialog) {

                                    // Same empty-input check for mode 1; the converted amount goes
                                    // out as the retail target edit, answered in
                                    // onReport_Center_Retail_Target_Edit.
                                    if (TextUtils.isEmpty(salesTarget)) {

                                        Toast.makeText(getActivity(), "请输入目标金额", Toast.LENGTH_SHORT).show();

                                        return;
                                    }
                                    Wode_Servise.Report_Center_Retail_Target_Edit(getActivity(), Count_Servise.StringToLongMultiplyHundred(salesTarget), Token);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                });
            }else{
                // Denied: grey text and a toast on tap; unlike the title68ch branch, no icon is
                // changed.
                tv_Old.setTextColor(Color.parseColor("#999999"));
                tv_Old.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getActivity(),"您尚未拥有该功能权限，请联系商家",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }
}

package com.lanmenix;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanmenix.ui.WithdrawRecordActivity;

import java.util.Map;

/** Back office I's entries of ARouter$$Group$$wode (see ARouter$$Root$$backoffice1test). */
public class BackOffice1Routes implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        Object[] routes = {
            "/wode/caiwu/bankcard/add", wode_caiwu_bankcard_add.class,
            "/wode/caiwu/bankcard/delete", wode_caiwu_bankcard_delete.class,
            "/wode/caiwu/bankcard/list", wode_caiwu_bankcard_list.class,
            "/wode/caiwu/bill", wode_caiwu_bill.class,
            "/wode/caiwu/main", wode_caiwu_main.class,
            "/wode/caiwu/withdraw/alipay/main", wode_caiwu_withdraw_alipay_main.class,
            "/wode/caiwu/withdraw/alipay/step2", wode_caiwu_withdraw_alipay_step2.class,
            "/wode/caiwu/withdraw/bankcard", wode_caiwu_withdraw_bankcard.class,
            "/wode/caiwu/withdraw/bankcardchoose", wode_caiwu_withdraw_bankcardchoose.class,
            "/wode/caiwu/withdraw/main", wode_caiwu_withdraw_main.class,
            "/wode/duanxin/kaitong", wode_duanxin_kaitong.class,
            "/wode/duanxin/kaitong/edit", wode_duanxin_kaitong_edit.class,
            "/wode/duanxin/main", wode_duanxin_main.class,
            "/wode/duanxin/main/msg", wode_duanxin_main_msg.class,
            "/wode/duanxin/newsms", wode_duanxin_newsms.class,
            "/wode/duanxin/newsms/templete/add", wode_duanxin_newsms_templete_add.class,
            "/wode/duanxin/newsms/templete/edit", wode_duanxin_newsms_templete_edit.class,
            "/wode/duanxin/newsms/templete/main", wode_duanxin_newsms_templete_main.class,
            "/wode/duanxin/newsms/templete/type", wode_duanxin_newsms_tmplete_choose.class,
            "/wode/duanxin/recharge/main", wode_duanxin_recharge_main.class,
            "/wode/duanxin/recharge/record", wode_duanxin_recharge_main_record.class,
            "/wode/group/menu/auth/add", group_menu_auth_add.class,
            "/wode/group/menu/auth/edit", group_menu_auth_edit.class,
            "/wode/group/menu/auth/main", group_menu_auth_main.class,
            "/wode/withdraw/record", WithdrawRecordActivity.class,
            "/wode/yuangong/add", wode_yuangong_add.class,
            "/wode/yuangong/edit", wode_yuangong_edit.class,
            "/wode/yuangong/look", wode_yuangong_look.class,
            "/wode/yuangong/main", wode_yuangong_main.class,
        };
        for (int i = 0; i < routes.length; i += 2) {
            atlas.put((String) routes[i], RouteMeta.build(RouteType.ACTIVITY, (Class<?>) routes[i + 1],
                    (String) routes[i], "wode", null, -1, Integer.MIN_VALUE));
        }
    }
}

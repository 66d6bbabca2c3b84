/*
 * Gives the rest of the app static entry points into the user module while referring only to the
 * interface, never to an implementation class. Each method asks ARouter for the registered
 * IMoule_User_Servise and, if one is found, passes its arguments through unchanged. If none is
 * found, the call silently does nothing. The methods return nothing, so callers learn results only
 * from the events User_Servise posts on the default EventBus, each tagged with a code_name equal
 * to the method name. No state is kept between calls.
 */
package com.obvidex.lib_base.garsatro;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class MoudleRouteServise {

    /**
     * 登录
     */
    public static void UserLogin(Context mcontext, String mobile, String password) {
        // ARouter returns the provider instance registered for this interface, or null when no
        // implementation is registered. The lookup is repeated on every call rather than cached in
        // a field.
        IMoule_User_Servise moule_user_servise= ARouter.getInstance().navigation(IMoule_User_Servise.class);
        // Without this check, a missing user module would throw a NullPointerException. With it,
        // the request is skipped and nothing is posted, so a screen waiting for the result
        // receives no event at all.
        if (moule_user_servise!=null){
            moule_user_servise.UserLogin( mcontext,  mobile,  password);
        }
    }

    /**
     * 忘记密码
     */
    public static void UserPasswordGetVerificationCode(Context mcontext, String mobile) {
        IMoule_User_Servise moule_user_servise= ARouter.getInstance().navigation(IMoule_User_Servise.class);
        if (moule_user_servise!=null){
            moule_user_servise.UserPasswordGetVerificationCode( mcontext,  mobile);
        }
    }

    /**
     * 重置密码
     */
    public static void UserChangePassword(Context mcontext, String mobile, String password, String password_confirmation, String code) {
        IMoule_User_Servise moule_user_servise= ARouter.getInstance().navigation(IMoule_User_Servise.class);
        if (moule_user_servise!=null){
            moule_user_servise.UserChangePassword( mcontext,  mobile,  password,  password_confirmation,  code);
        }
    }

    /**
     * 用户权限code 跳转页面
     */
    public static void UserCodeMsgToPage(Context mcontext, int code, Activity activity) {
        // The outcome here is a page navigation or toast, not an EventBus event.
        IMoule_User_Servise moule_user_servise= ARouter.getInstance().navigation(IMoule_User_Servise.class);
        if (moule_user_servise!=null){
            moule_user_servise.UserCodeMsgToPage( mcontext,  code,  activity);
        }
    }

    /**
     * 注册 获取验证码
     */
    public static void RegisterStep1Getcode(Context mcontext, String mobile, String template) {
        // template selects the message template sent to the SMS endpoint. The password-reset path
        // uses the same endpoint but fixes its own template instead of taking one from the caller.
        IMoule_User_Servise moule_user_servise= ARouter.getInstance().navigation(IMoule_User_Servise.class);
        if (moule_user_servise!=null){
            moule_user_servise.RegisterStep1Getcode( mcontext,  mobile,  template);
        }
    }

    /**
     * 注册 提交门店信息
     */
    public static void RegisterStep(Context mcontext, String mobile, String password, String password_confirmation, String code, String name, String adCode, String store, String lng, String lat, String address, String license) {
        // All twelve arguments are passed in declaration order. Because most are Strings, swapping
        // two of them at a call site still compiles but sends the values under the wrong keys.
        IMoule_User_Servise moule_user_servise= ARouter.getInstance().navigation(IMoule_User_Servise.class);
        if (moule_user_servise!=null){
            moule_user_servise.RegisterStep( mcontext,  mobile,  password,  password_confirmation,  code,  name,  adCode,  store,  lng,  lat,  address,  license);
        }
    }

    /**
     * 微信登录
     */
    public static void WechatLogin(Context mcontext, String code) {
        IMoule_User_Servise moule_user_servise= ARouter.getInstance().navigation(IMoule_User_Servise.class);
        if (moule_user_servise!=null){
            moule_user_servise.WechatLogin( mcontext,  code);
        }
    }

    /**
     * 获取用户信息
     */
    public static void UserMsg(Context mcontext, String token) {
        IMoule_User_Servise moule_user_servise= ARouter.getInstance().navigation(IMoule_User_Servise.class);
        if (moule_user_servise!=null){
            moule_user_servise.UserMsg( mcontext,  token);
        }
    }

    /**
     * 修改用户信息
     */
    public static void UserMsgChange(Context mcontext, int id, String realname, String avatar, String hiredate, int gender, String birth, String token) {
        IMoule_User_Servise moule_user_servise= ARouter.getInstance().navigation(IMoule_User_Servise.class);
        if (moule_user_servise!=null){
            moule_user_servise.UserMsgChange( mcontext,  id,  realname,  avatar,  hiredate,  gender,  birth,  token);
        }
    }

    /**
     * 注销用户
     */
    public static void UserDelete(Context mcontext, String mobile, String code, String token) {
        IMoule_User_Servise moule_user_servise= ARouter.getInstance().navigation(IMoule_User_Servise.class);
        if (moule_user_servise!=null){
            moule_user_servise.UserDelete( mcontext,  mobile,  code,  token);
        }
    }

    /**
     * 体验会员所有信息
     */
    public static void ExperienceGet(Context mcontext) {
        IMoule_User_Servise moule_user_servise= ARouter.getInstance().navigation(IMoule_User_Servise.class);
        if (moule_user_servise!=null){
            moule_user_servise.ExperienceGet( mcontext);
        }
    }

    /**
     * 选择体验会员
     */
    public static void ExperienceCustomer(Context mcontext, int id) {
        IMoule_User_Servise moule_user_servise= ARouter.getInstance().navigation(IMoule_User_Servise.class);
        if (moule_user_servise!=null){
            moule_user_servise.ExperienceCustomer( mcontext,  id);
        }
    }

}

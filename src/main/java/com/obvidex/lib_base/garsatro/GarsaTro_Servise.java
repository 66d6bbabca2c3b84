/*
 * Implements the user-module provider contract by handing each call straight to the same-named
 * static method of User_Servise, with the same arguments in the same order. MoudleRouteServise
 * asks ARouter for an IMoule_User_Servise and calls whatever implementation it gets, and this
 * class can fill that role. Nothing is returned, because User_Servise reports each network result
 * later on the default EventBus. The class holds no fields, so its instances share no state and
 * the calls need no particular order.
 */
package com.obvidex.lib_base.garsatro;

import android.app.Activity;
import android.content.Context;

public class GarsaTro_Servise implements IMoule_User_Servise {
    /**
     * ARouter calls init once when it first builds a provider. Here it does nothing, and the
     * forwarded calls need no setup before them.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void UserLogin(Context mcontext, String mobile, String password) {
        User_Servise.UserLogin(mcontext,mobile,password);
    }

    @Override
    public void UserPasswordGetVerificationCode(Context mcontext, String mobile) {
        User_Servise.UserPasswordGetVerificationCode(mcontext,mobile);
    }

    @Override
    public void UserChangePassword(Context mcontext, String mobile, String password, String password_confirmation, String code) {
        User_Servise.UserChangePassword( mcontext,  mobile,  password,  password_confirmation,  code);
    }

    @Override
    public void UserCodeMsgToPage(Context mcontext, int code, Activity activity) {
        User_Servise.UserCodeMsgToPage( mcontext,  code,  activity);
    }

    @Override
    public void RegisterStep1Getcode(Context mcontext, String mobile, String template) {
        User_Servise.RegisterStep1Getcode( mcontext,  mobile,  template);
    }

    @Override
    public void RegisterStep(Context mcontext, String mobile, String password, String password_confirmation, String code, String name, String adCode, String store, String lng, String lat, String address, String license) {
        User_Servise.RegisterStep(mcontext,mobile,password,password_confirmation,code,name,adCode,store,lng,lat,address,license);
    }

    @Override
    public void WechatLogin(Context mcontext, String code) {
        User_Servise.WechatLogin(mcontext,code);
    }

    @Override
    public void UserMsg(Context mcontext, String token) {
        User_Servise.UserMsg(mcontext,token);
    }

    @Override
    public void UserMsgChange(Context mcontext, int id, String realname, String avatar, String hiredate, int gender, String birth, String token) {
        User_Servise.UserMsgChange(mcontext,id,realname,avatar,hiredate,gender,birth,token);
    }

    @Override
    public void UserDelete(Context mcontext, String mobile, String code, String token) {
        User_Servise.UserDelete(mcontext,mobile,code,token);
    }

    @Override
    public void ExperienceGet(Context mcontext) {
        User_Servise.ExperienceGet(mcontext);
    }

    @Override
    public void ExperienceCustomer(Context mcontext, int id) {
        User_Servise.ExperienceCustomer(mcontext,id);
    }
}

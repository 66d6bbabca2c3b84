package com.obvidex.lib_base.garsatro;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 用户模块对外会话接口
 */

public interface IMoule_User_Servise extends IProvider {
    /**
     * 登录
     */
    public void UserLogin(Context mcontext, String mobile, String password);

    /**
     * 忘记密码
     */
    public void UserPasswordGetVerificationCode(Context mcontext, String mobile);

    /**
     * 重置密码
     */
    public void UserChangePassword(Context mcontext, String mobile, String password, String password_confirmation, String code);

    /**
     * 用户权限code 跳转页面
     */
    public void UserCodeMsgToPage(Context mcontext, int code, Activity activity);

    /**
     * 注册 获取验证码
     */
    public void RegisterStep1Getcode(Context mcontext, String mobile, String template);

    /**
     * 注册 提交门店信息
     */
    public void RegisterStep(Context mcontext, String mobile, String password, String password_confirmation, String code, String name, String adCode, String store, String lng, String lat, String address, String license);

    /**
     * 微信登录
     */
    public void WechatLogin(Context mcontext, String code);

    /**
     * 获取用户信息
     */
    public void UserMsg(Context mcontext, String token);

    /**
     * 修改用户信息
     */
    public void UserMsgChange(Context mcontext, int id, String realname, String avatar, String hiredate, int gender, String birth, String token);

    /**
     * 注销用户
     */
    public void UserDelete(Context mcontext, String mobile, String code, String token);

    /**
     * 体验会员所有信息
     */
    public void ExperienceGet(Context mcontext);

    /**
     * 选择体验会员
     */
    public void ExperienceCustomer(Context mcontext, int id);

}

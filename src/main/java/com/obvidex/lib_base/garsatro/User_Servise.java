/*
 * Performs the user module's server calls and page jumps. Each network method builds a JSON body
 * from its arguments, wraps it with Common_Servise.BaseRequest against the base URL plus a fixed
 * path, and enqueues it on a new OkHttpClient, so the calling thread returns at once. When the
 * call ends, the reply body is parsed as a JSON object; on a transport or parse error,
 * Common_Servise.Failure() is used instead. A code_name key holding the method's name is then
 * added, and the object is posted on the default EventBus. Subscribers tell replies apart only by
 * that code_name. UserCodeMsgToPage is the exception: it maps a status code straight to a route.
 */
package com.obvidex.lib_base.garsatro;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.common.Common_Servise;
import com.selnero.widget.loadingdialog.SimpleLoadingDialog;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户模块网络请求，结果通过EventBus发送
 */
public class User_Servise {

    /**
     * 注册 获取验证码
     */
    public static void RegisterStep1Getcode(Context mcontext, String mobile,String template) {
        // Both this method and UserPasswordGetVerificationCode call /common/sms/send. Only the
        // template and the code_name on the posted event differ, so a subscriber must check
        // code_name to know which flow a reply belongs to.
        String url = Common_Servise.CommonUrlPath()+"/common/sms/send";
        // A new client is created for every request, so nothing configured on a client carries
        // over from one call to the next.
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject mJSONObject = new JSONObject();
        // A failed put is only printed. The request is still sent with whatever fields were added
        // before it.
        try {
            mJSONObject.put("mobile",mobile);
            mJSONObject.put("template",template);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // BaseRequest turns the context, URL and JSON body into the request. Its method and
        // headers are decided there, not here.
        Request request = Common_Servise.BaseRequest(mcontext,url,mJSONObject);
        Call call = okHttpClient.newCall(request);
        // enqueue returns immediately and runs the callbacks on one of OkHttp's background
        // threads. Subscribers that touch views must therefore receive the event on the main
        // thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Failure() supplies the object posted for a failed call. It gets the same
                // code_name tag as a success, so one subscriber method can handle both outcomes.
                JSONObject mjsonObject = null;
                try {
                    mjsonObject = Common_Servise.Failure();
                    mjsonObject.put("code_name","RegisterStep1Getcode");
                    EventBus.getDefault().post(mjsonObject);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // string() reads the whole body into memory and closes it. The HTTP status is not
                // looked at, so any reply that parses as a JSON object is posted, whatever its
                // status code.
                String result = response.body().string();
                try {
                    // new JSONObject(result) throws for an empty body or a top-level JSON array as
                    // well as for non-JSON text.
                    JSONObject jsonObject = new JSONObject(result);
                    // put adds code_name, or replaces one the server sent, so the tag on the
                    // posted object is the calling method's name.
                    jsonObject.put("code_name","RegisterStep1Getcode");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not a JSON object is wrapped in an IOException and sent
                    // through onFailure. Subscribers then see the same failure event as for a lost
                    // connection.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 注册 提交门店信息
     */
    public static void RegisterStep(Context mcontext, String mobile, String password, String password_confirmation, String code, String name, String adCode, String store, String lng, String lat, String address, String license) {
        // The eleven form fields go into the body as strings under keys matching their parameter
        // names. This includes lng and lat, which are sent as text rather than numbers.
        String url = Common_Servise.CommonUrlPath()+"/mobile/register/handle";
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject mJSONObject = new JSONObject();
        try {
            mJSONObject.put("name",name);
            mJSONObject.put("store",store);
            mJSONObject.put("lng",lng);
            mJSONObject.put("lat",lat);
            mJSONObject.put("address",address);
            mJSONObject.put("license",license);
            mJSONObject.put("mobile",mobile);
            mJSONObject.put("adCode",adCode);
            mJSONObject.put("password",password);
            mJSONObject.put("password_confirmation",password_confirmation);
            mJSONObject.put("code",code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = Common_Servise.BaseRequest(mcontext,url,mJSONObject);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                JSONObject mjsonObject = null;
                try {
                    mjsonObject = Common_Servise.Failure();
                    mjsonObject.put("code_name","RegisterStep");
                    EventBus.getDefault().post(mjsonObject);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The code_name RegisterStep lets a subscriber separate this reply from the
                    // verification-code reply of RegisterStep1Getcode.
                    jsonObject.put("code_name","RegisterStep");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 登录
     */
    public static void UserLogin(Context mcontext, String mobile, String password) {
        String url = Common_Servise.CommonUrlPath()+"/mobile/auth/login";
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject mJSONObject = new JSONObject();
        try {
            mJSONObject.put("mobile",mobile);
            mJSONObject.put("password",password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is built on the caller's thread before the dialog appears; only the network
        // exchange runs in the background.
        Request request = Common_Servise.BaseRequest(mcontext,url,mJSONObject);
        Call call = okHttpClient.newCall(request);
        // Login is the only request here that shows a loading dialog. It is shown before the call
        // is enqueued, so it is already up before either callback can dismiss it.
        final SimpleLoadingDialog mSimpleLoadingDialog = new SimpleLoadingDialog(mcontext);
        mSimpleLoadingDialog.showFirst("登陆中.....");
        // Back presses and outside touches cannot close the dialog, so it stays up until one of
        // the two callbacks dismisses it.
        mSimpleLoadingDialog.setCancelable(false);
        mSimpleLoadingDialog.setCanceledOnTouchOutside(false);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // The dialog is dismissed first in both callbacks, so it closes whether the call
                // failed or succeeded. When a parse error is rerouted through onFailure, dismiss
                // runs a second time on the already closed dialog.
                mSimpleLoadingDialog.dismiss();
                JSONObject mjsonObject = null;
                try {
                    mjsonObject = Common_Servise.Failure();
                    mjsonObject.put("code_name","UserLogin");
                    EventBus.getDefault().post(mjsonObject);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // The dialog is dismissed before the body is read, so it closes even when reading
                // or parsing fails afterwards.
                mSimpleLoadingDialog.dismiss();
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.put("code_name","UserLogin");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error reported through onFailure posts the Failure() object tagged
                    // UserLogin. A subscriber therefore sees one kind of failure whether the
                    // network or the reply was at fault.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 忘记密码
     */
    public static void UserPasswordGetVerificationCode(Context mcontext, String mobile) {
        String url = Common_Servise.CommonUrlPath()+"/common/sms/send";
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject mJSONObject = new JSONObject();
        try {
            mJSONObject.put("mobile",mobile);
            // The template is fixed here, whereas RegisterStep1Getcode takes it from its caller.
            // The reply is tagged UserPasswordGetVerificationCode.
            mJSONObject.put("template","adminPassword");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = Common_Servise.BaseRequest(mcontext,url,mJSONObject);
        Call call = okHttpClient.newCall(request);
        // These callbacks repeat RegisterStep1Getcode's parse and failure handling; only the tag
        // differs.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                JSONObject mjsonObject = null;
                try {
                    mjsonObject = Common_Servise.Failure();
                    mjsonObject.put("code_name","UserPasswordGetVerificationCode");
                    EventBus.getDefault().post(mjsonObject);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.put("code_name","UserPasswordGetVerificationCode");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 重置密码
     */
    public static void UserChangePassword(Context mcontext, String mobile, String password, String password_confirmation, String code) {
        String url = Common_Servise.CommonUrlPath()+"/mobile/auth/reset";
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject mJSONObject = new JSONObject();
        try {
            mJSONObject.put("mobile",mobile);
            mJSONObject.put("password",password);
            // password and password_confirmation are both sent exactly as given, and this side
            // does not compare them.
            mJSONObject.put("password_confirmation",password_confirmation);
            mJSONObject.put("code",code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = Common_Servise.BaseRequest(mcontext,url,mJSONObject);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                JSONObject mjsonObject = null;
                try {
                    mjsonObject = Common_Servise.Failure();
                    mjsonObject.put("code_name","UserChangePassword");
                    EventBus.getDefault().post(mjsonObject);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.put("code_name","UserChangePassword");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 用户权限code 跳转页面
     */
    public static void UserCodeMsgToPage(Context mcontext, int code, Activity activity) {
        // Maps a status code to a route or toast on the calling thread; any code not listed,
        // including success codes, does nothing. Example: 413 shows a short toast and then opens
        // the same route as 411.
        switch (code){
            case 401://重新登录
                // navigation() is called without a context, so ARouter opens the page from the
                // context it was initialised with rather than from activity.
                ARouter.getInstance().build("/app/user/login").navigation();
                break;
            case 411://选择门店
                ARouter.getInstance().build("/mendian/xuanze").navigation();
                break;
            case 413://该门店已经被管理员禁用，请重新选择门店
                // The toast uses mcontext and is shown first; the route used for 411 is then
                // opened as well.
                Toast.makeText(mcontext,"该门店已被管理员禁用，请重新选择门店",Toast.LENGTH_SHORT).show();
                ARouter.getInstance().build("/mendian/xuanze").navigation();
                break;
            case 408:
                // 408 attaches the int extra LevelUp, set to 1, before opening its route.
                ARouter.getInstance().build("/wode/store/levelup").withInt("LevelUp",1).navigation();
                break;
            case 410:
                // 410 passes the same LevelUp = 1 extra to a different route. Codes outside the
                // five cases fall out of the switch with no effect.
                ARouter.getInstance().build("/mendian/guanlian").withInt("LevelUp",1).navigation();
                break;
        }
    }

    /**
     * 微信登录
     */
    public static void WechatLogin(Context mcontext, String code) {
        // Only the code argument goes into the body. The reply is tagged WechatLogin, so a
        // subscriber handling both login kinds tells them apart from UserLogin by code_name.
        String url = Common_Servise.CommonUrlPath()+"/mobile/auth/wechat";
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject mJSONObject = new JSONObject();
        try {
            mJSONObject.put("code",code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = Common_Servise.BaseRequest(mcontext,url,mJSONObject);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                JSONObject mjsonObject = null;
                try {
                    mjsonObject = Common_Servise.Failure();
                    mjsonObject.put("code_name","WechatLogin");
                    EventBus.getDefault().post(mjsonObject);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.put("code_name","WechatLogin");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    public static void UserMsg(Context mcontext,String token) {
        String url = Common_Servise.CommonUrlPath()+"/mobile/user/profile";
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject mJSONObject = new JSONObject();
        // The body is an empty JSON object, so everything else this request carries comes from
        // BaseRequest.
        Request request = Common_Servise.BaseRequest(mcontext,url,mJSONObject);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                JSONObject mjsonObject = null;
                try {
                    mjsonObject = Common_Servise.Failure();
                    mjsonObject.put("code_name","UserMsg");
                    EventBus.getDefault().post(mjsonObject);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.put("code_name","UserMsg");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 修改用户信息
     */
    public static void UserMsgChange(Context mcontext, int id, String realname, String avatar, String hiredate, int gender, String birth, String token) {
        String url = Common_Servise.CommonUrlPath()+"/mobile/user/update";
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject mJSONObject = new JSONObject();
        try {
            // id and gender are put as ints, so they reach the server as JSON numbers. birth and
            // hiredate stay as whatever strings the caller formatted.
            mJSONObject.put("id",id);
            mJSONObject.put("realname",realname);
            mJSONObject.put("avatar",avatar);
            mJSONObject.put("hiredate",hiredate);
            mJSONObject.put("gender",gender);
            mJSONObject.put("birth",birth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = Common_Servise.BaseRequest(mcontext,url,mJSONObject);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                JSONObject mjsonObject = null;
                try {
                    mjsonObject = Common_Servise.Failure();
                    mjsonObject.put("code_name","UserMsgChange");
                    EventBus.getDefault().post(mjsonObject);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.put("code_name","UserMsgChange");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 注销用户
     */
    public static void UserDelete(Context mcontext, String mobile, String code, String token) {
        String url = Common_Servise.CommonUrlPath()+"/mobile/user/delete";
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject mJSONObject = new JSONObject();
        try {
            // The body carries mobile and code only; everything else about the request comes from
            // BaseRequest.
            mJSONObject.put("mobile",mobile);
            mJSONObject.put("code",code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = Common_Servise.BaseRequest(mcontext,url,mJSONObject);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                JSONObject mjsonObject = null;
                try {
                    mjsonObject = Common_Servise.Failure();
                    mjsonObject.put("code_name","UserDelete");
                    EventBus.getDefault().post(mjsonObject);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.put("code_name","UserDelete");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 体验会员所有信息
     */
    public static void ExperienceGet(Context mcontext) {
        String url = Common_Servise.CommonUrlPath()+"/mobile/vip/indexList";
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject mJSONObject = new JSONObject();
        // The body is empty JSON. The reply is posted as-is with code_name ExperienceGet, so its
        // fields are whatever the server returns.
        Request request = Common_Servise.BaseRequest(mcontext,url,mJSONObject);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                JSONObject mjsonObject = null;
                try {
                    mjsonObject = Common_Servise.Failure();
                    mjsonObject.put("code_name","ExperienceGet");
                    EventBus.getDefault().post(mjsonObject);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.put("code_name","ExperienceGet");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 选择体验会员
     */
    public static void ExperienceCustomer(Context mcontext, int id) {
        String url = Common_Servise.CommonUrlPath()+"/mobile/vip/select";
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject mJSONObject = new JSONObject();
        try {
            // id is put as an int, so it is sent as a JSON number under the key id.
            mJSONObject.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = Common_Servise.BaseRequest(mcontext,url,mJSONObject);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                JSONObject mjsonObject = null;
                try {
                    mjsonObject = Common_Servise.Failure();
                    mjsonObject.put("code_name","ExperienceCustomer");
                    EventBus.getDefault().post(mjsonObject);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.put("code_name","ExperienceCustomer");
                    // Posting happens on the OkHttp callback thread. EventBus then delivers to
                    // each subscriber on the thread its subscription asks for.
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }
}

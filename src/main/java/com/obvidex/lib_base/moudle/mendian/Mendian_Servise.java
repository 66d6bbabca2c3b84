/*
 * Sends each store request to the backend as an asynchronous OkHttp call and reports the outcome
 * as an org.json JSONObject posted to the default EventBus. Every method follows the same path:
 * append a fixed endpoint to Common_Servise.CommonUrlPath(), fill a JSON body, let
 * Common_Servise.BaseRequest build the Request from context, URL and body, then enqueue it. Both
 * callbacks tag the posted object with a code_name equal to the method's name, so one subscriber
 * can tell the replies apart. A network failure or an unparsable body yields the object from
 * Common_Servise.Failure() under the same tag. No static fields exist, so calls share no state.
 */
package com.obvidex.lib_base.moudle.mendian;

import android.content.Context;

import com.obvidex.lib_base.common.Common_Servise;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class Mendian_Servise {


    /**
     * 1.获取当前门店
     * @param context
     * @param token
     */
    public static void DangQianMendian(Context context, final String token) {
        // The endpoint is appended to whatever base CommonUrlPath returns at call time, so a
        // changed base takes effect on the next request.
        String url = Common_Servise.CommonUrlPath() + "/mobile/index/store";

        // A new OkHttpClient is built for every request, so these calls share no connection pool
        // or dispatcher with one another.
        OkHttpClient client = new OkHttpClient();
        // This request sends an empty JSON body; everything else in the request comes from
        // BaseRequest.
        JSONObject reqistor_json = new JSONObject();
        Request request = Common_Servise.BaseRequest(context, url, reqistor_json);
        Call call = client.newCall(request);
        // enqueue returns immediately. The callbacks run later on an OkHttp worker thread, and
        // EventBus delivers there to subscribers using the default posting thread mode.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    // The IOException is not copied into the event, so subscribers see only what
                    // Failure() builds plus the tag.
                    JSONObject object = Common_Servise.Failure();
                    // The tag is the only field that separates this failure from failures of the
                    // other nine requests in this class. If put threw, the catch only prints the
                    // trace and nothing would be posted.
                    object.put("code_name", "DangQianMendian");
                    EventBus.getDefault().post(object);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // string() reads the whole body into memory and closes it. An IOException while
                // reading leaves this method before it posts anything. The HTTP status is not
                // inspected, so any response whose body parses is forwarded, and subscribers must
                // judge success from the JSON itself.
                String string = response.body().string();
                try {
                    // If the body is not valid JSON the exception is printed and the failure
                    // event is posted instead, so the subscriber still receives a result for
                    // this call.
                    JSONObject object = new JSONObject(string);
                    // put replaces an existing key. For example, if the server's JSON already
                    // holds "code_name":"x", subscribers still see DangQianMendian.
                    object.put("code_name", "DangQianMendian");
                    EventBus.getDefault().post(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }


    /**
     * 2.我的门店-门店列表
     * @param context
     * @param is_manage
     */
    public static void WODeMenDianList(Context context, final int is_manage) {
        // is_manage is sent as a plain integer field with no range check, so any int reaches the
        // server.
        String url = Common_Servise.CommonUrlPath() + "/mobile/store/my";

        OkHttpClient client = new OkHttpClient();
        JSONObject reqistor_json = new JSONObject();
        try {
            // With a non-null key, put of an int does not throw, so this catch only satisfies the
            // declared exception.
            reqistor_json.put("is_manage", is_manage);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = Common_Servise.BaseRequest(context, url, reqistor_json);
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject object = Common_Servise.Failure();
                    object.put("code_name", "WODeMenDianList");
                    EventBus.getDefault().post(object);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String string = response.body().string();
                try {
                    // A top-level array body such as [] is not a JSON object and throws here. It
                    // therefore reaches subscribers as the failure event tagged WODeMenDianList
                    // rather than as data.
                    JSONObject object = new JSONObject(string);
                    object.put("code_name", "WODeMenDianList");
                    EventBus.getDefault().post(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    public static void XuanZeMenDian(Context context, int id, String token) {
        String url = Common_Servise.CommonUrlPath() + "/mobile/store/select";

        OkHttpClient client = new OkHttpClient();
        JSONObject reqistor_json = new JSONObject();
        try {
            // The id goes in as given; zero or negative values are not rejected before sending.
            reqistor_json.put("id", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = Common_Servise.BaseRequest(context, url, reqistor_json);
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject object = Common_Servise.Failure();
                    object.put("code_name", "XuanZeMenDian");
                    EventBus.getDefault().post(object);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String string = response.body().string();
                try {
                    JSONObject object = new JSONObject(string);
                    object.put("code_name", "XuanZeMenDian");
                    EventBus.getDefault().post(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }


    public static void AllMenDianList(Context context, final String token) {
        // Like DangQianMendian, this sends an empty body and relies on BaseRequest for the rest of
        // the request.
        String url = Common_Servise.CommonUrlPath() + "/mobile/store/all";

        OkHttpClient client = new OkHttpClient();
        JSONObject reqistor_json = new JSONObject();
        Request request = Common_Servise.BaseRequest(context, url, reqistor_json);
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject object = Common_Servise.Failure();
                    object.put("code_name", "AllMenDianList");
                    EventBus.getDefault().post(object);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String string = response.body().string();
                try {
                    JSONObject object = new JSONObject(string);
                    object.put("code_name", "AllMenDianList");
                    EventBus.getDefault().post(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    public static void StoreManagement_List(Context context, final int status, String token) {
        String url = Common_Servise.CommonUrlPath() + "/mobile/store/index";

        OkHttpClient client = new OkHttpClient();
            JSONObject reqistor_json = new JSONObject();
            try {
                // status is forwarded as a plain int under the same key that StoreManagement_Lock
                // uses on a different endpoint.
                reqistor_json.put("status", status);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        Request request = Common_Servise.BaseRequest(context, url, reqistor_json);
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject object = Common_Servise.Failure();
                    object.put("code_name", "StoreManagement_List");
                    EventBus.getDefault().post(object);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String string = response.body().string();
                try {
                    JSONObject object = new JSONObject(string);
                    object.put("code_name", "StoreManagement_List");
                    EventBus.getDefault().post(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * mobile is a long because an 11-digit value such as 13800000000 exceeds the int maximum of
     * 2147483647. It is sent as a JSON number, so a leading zero cannot survive.
     */
    public static void Store_Creat(Context context, String name, int cate,long mobile, String address, String store_img,String health_license, String business_license, final String token){
        String url = Common_Servise.CommonUrlPath() + "/mobile/store/create";

        OkHttpClient client = new OkHttpClient();
            JSONObject reqistor_json = new JSONObject();
            // org.json put with a null value removes the key rather than storing null, so a null
            // name, address, store_img or license string is simply absent from the body. The same
            // seven keys are sent by StoreManagement_Edit, so keep the two key sets in step.
            try {
                // 1.门店名称
                reqistor_json.put("name", name);
                //2.分级
                reqistor_json.put("cate", cate);
                //3.联系电话
                reqistor_json.put("mobile", mobile);
                //4.门店地址
                reqistor_json.put("address", address);
                //5.门店照片
                reqistor_json.put("store_img", store_img);
                //6.健康许可证
                reqistor_json.put("health_license", health_license);
                //7. 经营许可证
                reqistor_json.put("business_license", business_license);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        // If a put above failed, the catch only prints the trace and the body is still sent,
        // holding just the keys added before the failure.
        Request request = Common_Servise.BaseRequest(context, url, reqistor_json);
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject object = Common_Servise.Failure();
                    object.put("code_name", "Store_Creat");
                    EventBus.getDefault().post(object);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String string = response.body().string();
                try {
                    JSONObject object = new JSONObject(string);
                    object.put("code_name", "Store_Creat");
                    // The reply is posted under Store_Creat whether the body reports success or
                    // not; parsing failure is the only case that switches to the failure object.
                    EventBus.getDefault().post(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }


    public static void StoreManagement_Single_Msg(Context context, int id, final String token) {
        String url = Common_Servise.CommonUrlPath() + "/mobile/store/show";

        OkHttpClient client = new OkHttpClient();
        JSONObject reqistor_json = new JSONObject();
        try {
            // The id decides which store's content the server returns; the reply is matched to
            // this request only by the code_name tag, so two overlapping calls cannot be told
            // apart.
            reqistor_json.put("id", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = Common_Servise.BaseRequest(context, url, reqistor_json);
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject object = Common_Servise.Failure();
                    object.put("code_name", "StoreManagement_Single_Msg");
                    EventBus.getDefault().post(object);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String string = response.body().string();
                try {
                    JSONObject object = new JSONObject(string);
                    object.put("code_name", "StoreManagement_Single_Msg");
                    EventBus.getDefault().post(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * Sends id plus the same seven fields as Store_Creat to the edit endpoint. A null String
     * argument drops that key from the edit body instead of sending null.
     */
    public static void StoreManagement_Edit(Context context, int id, String name, int cate,long mobile, String address, String store_img,String health_license, String business_license, final String token) {
        String url = Common_Servise.CommonUrlPath() + "/mobile/store/edit";

        OkHttpClient client = new OkHttpClient();
        JSONObject reqistor_json = new JSONObject();
        try {
            reqistor_json.put("id", id);
            // 1.门店名称
            reqistor_json.put("name", name);
            //2.分级
            reqistor_json.put("cate", cate);
            //3.联系电话
            reqistor_json.put("mobile", mobile);
            //4.门店地址
            reqistor_json.put("address", address);
            //5.门店照片
            reqistor_json.put("store_img", store_img);
            //6.健康许可证
            reqistor_json.put("health_license", health_license);
            //7. 经营许可证
            reqistor_json.put("business_license", business_license);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = Common_Servise.BaseRequest(context, url, reqistor_json);
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject object = Common_Servise.Failure();
                    object.put("code_name", "StoreManagement_Edit");
                    EventBus.getDefault().post(object);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String string = response.body().string();
                try {
                    JSONObject object = new JSONObject(string);
                    object.put("code_name", "StoreManagement_Edit");
                    EventBus.getDefault().post(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * Lock and unlock share this endpoint, and both id and status are sent as ints without any
     * check.
     */
    public static void StoreManagement_Lock(Context context, int id, int status) {
        String url = Common_Servise.CommonUrlPath() + "/mobile/store/status";

        OkHttpClient client = new OkHttpClient();
        JSONObject reqistor_json = new JSONObject();
        try {
            reqistor_json.put("id", id);
            reqistor_json.put("status", status);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = Common_Servise.BaseRequest(context, url, reqistor_json);
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject object = Common_Servise.Failure();
                    object.put("code_name", "StoreManagement_Lock");
                    EventBus.getDefault().post(object);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String string = response.body().string();
                try {
                    JSONObject object = new JSONObject(string);
                    object.put("code_name", "StoreManagement_Lock");
                    // Subscribers tell this reply from StoreManagement_List, which also sends a
                    // status key, only by the code_name tag.
                    EventBus.getDefault().post(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    public static void StoreManagement_Check(Context context, final String code) {
        // This sends an empty body, and the reply is posted tagged StoreManagement_Check.
        String url = Common_Servise.CommonUrlPath() + "/mobile/store/checkNum";

        OkHttpClient client = new OkHttpClient();
        JSONObject reqistor_json = new JSONObject();
        Request request = Common_Servise.BaseRequest(context, url, reqistor_json);
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject object = Common_Servise.Failure();
                    object.put("code_name", "StoreManagement_Check");
                    EventBus.getDefault().post(object);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String string = response.body().string();
                try {
                    JSONObject object = new JSONObject(string);
                    object.put("code_name", "StoreManagement_Check");
                    EventBus.getDefault().post(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Falling back to onFailure means that either callback path ends in a single
                    // post tagged StoreManagement_Check, unless reading the body threw first.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

}

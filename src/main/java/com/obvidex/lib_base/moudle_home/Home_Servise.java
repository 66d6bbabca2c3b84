/*
 * Wraps server endpoints in static methods that each fire one asynchronous OkHttp request and
 * report the outcome through the default EventBus instead of a return value. Every method follows
 * the same path. It builds a JSONObject body from its arguments, or takes one from the caller, and
 * joins CommonUrlPath() to a fixed path. It turns the two into a Request with BaseRequest,
 * enqueues it on its own new OkHttpClient, and returns at once. Later, one callback posts a
 * JSONObject tagged with a code_name key: either the parsed response object or the object from
 * Failure(). Subscribers must be registered before the call and filter posted JSONObjects by
 * code_name, plus the attached request for the few methods that add it; no other state links the
 * calls.
 */
package com.obvidex.lib_base.moudle_home;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.obvidex.lib_base.common.Common_Servise.BaseRequest;
import static com.obvidex.lib_base.common.Common_Servise.CommonUrlPath;
import static com.obvidex.lib_base.common.Common_Servise.Failure;

/**
 * Has no fields, so calls share nothing but the default EventBus. Two requests in flight, even
 * from the same method, are enqueued independently and can post their results in either order, so
 * a subscriber must not assume replies come back in call order.
 */
public class Home_Servise {
    //获取首页轮播图
    public static void GetViewPagerImage(Context context, int cid, int num) {
        // CommonUrlPath() is called afresh on every request, so a change to the base it returns
        // takes effect on the next call. GetJumpPage and GetImageUrl send the same two fields to
        // this same path; only the code_name written in the callbacks keeps their three results
        // apart on the bus.
        String url = CommonUrlPath() + "/mobile/ad/index";
        // A new client is built per call, so this request shares no connection pool, dispatcher or
        // settings with any other method here. Every method below repeats this setup, so a change
        // to client options has to be made in each one.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        // The keys are constants and the values are ints, so these puts are not expected to throw.
        // If one did, the trace would be printed and the request would still be sent with only the
        // fields set before it. Example: cid 2 and num 5 give the body {"cid":2,"num":5}.
        try {
            rj.put("cid", cid);
            rj.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The context is used only here, handed to BaseRequest together with the URL and the body;
        // the Request it returns is what gets sent, so anything beyond the body and URL is decided
        // inside BaseRequest.
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once and runs the exchange on an OkHttp background thread, so this
        // method returns before any result exists. The callbacks below post on that background
        // thread, which means a subscriber that touches views has to ask EventBus for main-thread
        // delivery.
        call.enqueue(new Callback() {
            // Reached for connection errors, timeouts or cancellation, and also called directly
            // from the catch in onResponse, so subscribers get one failure shape for both cases.
            // The IOException argument is never read, so no cause reaches the bus.
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    // Failure() supplies the base error object. Tagging it with the same code_name
                    // a success would carry lets one subscriber branch handle both outcomes of
                    // this call.
                    JSONObject data = Failure();
                    data.put("code_name", "GetViewPagerImage");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            // Runs once the response headers arrive. The HTTP status is never checked, so a
            // non-success reply whose body is a JSON object is posted exactly like a normal
            // result, and the subscriber must read any error flag the server puts in the object.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() buffers the whole body in memory and closes it. An IOException while
                // reading leaves this callback before the try, and no event is posted for that
                // case.
                String result = response.body().string();
                try {
                    // Only a body that parses as a JSON object reaches subscribers as a success. An
                    // empty body, a JSON array or HTML makes this constructor throw, the trace is
                    // printed and a failure is posted under this code_name instead.
                    JSONObject data = new JSONObject(result);
                    // put replaces any code_name field the server itself returned, so subscribers
                    // always see this method's own tag rather than a server value.
                    data.put("code_name", "GetViewPagerImage");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The parse error is wrapped only to fit onFailure's signature. onFailure
                    // drops it, so subscribers cannot tell an unreadable body from a network
                    // failure.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //首页接口
    public static void ShouYe_Msg(Context context, int day,String token) {
        // Sends {"day":day} to the same path with the same body as Order_Status_List. Only the
        // code_name differs, so subscribers that filter on code_name keep the two results apart.
        // Example: day 30 sends {"day":30} and the reply arrives tagged ShouYe_Msg.
        String url = CommonUrlPath() + "/mobile/index/index";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("day", day);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "ShouYe_Msg");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    // Subscribers compare against this exact string, so renaming it here silently
                    // stops any subscriber that still checks the old name.
                    data.put("code_name", "ShouYe_Msg");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //存茶列表
    public static void CunCha_List(Context context, int page, int size, int status, int customer_id, String keyword,String token) {
        // Paged list request. A customer_id of 0 means no customer filter: the key is left out of
        // the body entirely rather than sent as zero, while the other four fields are always
        // added.
        String url = CommonUrlPath() + "/mobile/storageTea/index";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        // Example: customer_id 0, keyword "abc", status 1, page 2, size 20 sends
        // {"keyword":"abc","status":1,"page":2,"size":20}. A customer_id of 15 adds
        // "customer_id":15 to the same body. A null keyword drops the keyword key in both
        // branches, since org.json removes a key that is put with a null value.
        if (customer_id == 0) {
            try {
                rj.put("keyword", keyword);
                rj.put("status", status);
                rj.put("page", page);
                rj.put("size", size);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                rj.put("customer_id", customer_id);
                rj.put("keyword", keyword);
                rj.put("status", status);
                rj.put("page", page);
                rj.put("size", size);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        // Both callbacks capture rj, which stays in scope after this method returns, so the event
        // can carry the exact body that was sent.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "CunCha_List");
                    // The request body is attached to the failure event, so a subscriber can tell
                    // which page and filter this outcome belongs to, for example to ignore a late
                    // reply for an earlier page.
                    data.put("request", rj);
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "CunCha_List");
                    // Added after code_name on the server's object; a server field named request
                    // would be replaced by the body that was sent.
                    data.put("request", rj);
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //存茶
    public static void CunCha_Add(Context context, int customer_id, long created_at, JSONArray goods,String token) {
        // Sends customer_id, the created_at long and the goods array as given. The array is put
        // without inspection, so its item layout is whatever the caller built, and a null goods
        // leaves the key out.
        String url = CommonUrlPath() + "/mobile/storageTea/create";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("customer_id", customer_id);
            // created_at is a long, so it goes out as a JSON integer with no conversion; its unit
            // is whatever the caller passes.
            rj.put("created_at", created_at);
            rj.put("goods", goods);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "CunCha_Add");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    // The whole server object is posted, so a subscriber reads the created record,
                    // or an error flag, from it directly.
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "CunCha_Add");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //存茶信息接口
    public static void CunCha_Msg(Context context, int id,String token) {
        // Single-record lookup: the only body field is {"id":id}, and the full reply object is
        // posted under CunCha_Msg.
        String url = CommonUrlPath() + "/mobile/storageTea/show";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "CunCha_Msg");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "CunCha_Msg");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //取茶
    public static void CunCha_QuCha(Context context, int id, int is_all, JSONObject goods, String mobile, String smsCode) {
        // The body always has id, is_all and mobile. goods is added only when is_all is 2, and
        // smsCode only when it is non-empty.
        String url = CommonUrlPath() + "/mobile/storageTea/take";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("id", id);
            rj.put("is_all", is_all);
            rj.put("mobile", mobile);
            // An is_all of 1 adds nothing here, and any value other than 1 or 2 also adds nothing,
            // so goods goes out only for 2. Example: is_all 2 with a goods object sends it under
            // goods; is_all 1 with the same object leaves goods out.
            if (is_all == 1) {
            } else if (is_all == 2) {
                rj.put("goods", goods);
            }
            // smsCode must be non-null. Calling equals on null throws NullPointerException, which
            // this catch does not handle, so the method would throw to its caller before any
            // request is built. An empty string omits the key.
            if (!smsCode.equals("")) {
                rj.put("smsCode", smsCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is complete at this point; everything below is the shared enqueue-and-post
        // pattern tagged CunCha_QuCha.
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "CunCha_QuCha");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "CunCha_QuCha");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //取茶校验短信验证码接口
    public static void CunCha_QuCha_Code(Context context, String mobile, String smsCode,String lan) {
        // Sends the mobile and smsCode pair to the verification path. Whether the code was
        // accepted is read by the subscriber from the server object posted as CunCha_QuCha_Code; a
        // null argument drops its key from the body.
        String url = CommonUrlPath() + "/mobile/storageTea/verifySmsCode";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("mobile", mobile);
            rj.put("smsCode", smsCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "CunCha_QuCha_Code");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "CunCha_QuCha_Code");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //获取地址信息
    public static void Delivery_Address_List(Context context, int customer_id) {
        // Lists addresses for one customer_id; the whole reply object reaches subscribers tagged
        // Delivery_Address_List, so paging or sorting, if any, comes from the server.
        String url = CommonUrlPath() + "/mobile/address/index";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("customer_id", customer_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "Delivery_Address_List");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "Delivery_Address_List");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //新增收货地址接口
    public static void Delivery_Address_Creat(Context context, int customer_id, String name, String mobile, String city, String address, int is_default,String token) {
        // All six fields are always sent. is_default is passed through as an int with no range
        // check, and a null string field drops its key from the body rather than sending null.
        String url = CommonUrlPath() + "/mobile/address/create";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("customer_id", customer_id);
            rj.put("name", name);
            rj.put("mobile", mobile);
            rj.put("city", city);
            rj.put("address", address);
            rj.put("is_default", is_default);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No check on the fields happens before sending; empty names or numbers go to the server
        // as given, and any rejection comes back in the posted object.
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "Delivery_Address_Creat");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "Delivery_Address_Creat");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //删除地址接口
    public static void Delivery_Address_Delete(Context context, int id,String token) {
        // Deletes by id. The posted reply is the only confirmation, and because status codes are
        // not checked, a refusal returned as a JSON object arrives as an ordinary event that the
        // subscriber has to inspect.
        String url = CommonUrlPath() + "/mobile/address/delete";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "Delivery_Address_Delete");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "Delivery_Address_Delete");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //地址详情
    public static void Delivery_Address_SingleMsg(Context context, int id,String token) {
        // Fetches one address by id; the reply is posted tagged Delivery_Address_SingleMsg.
        String url = CommonUrlPath() + "/mobile/address/show";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "Delivery_Address_SingleMsg");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "Delivery_Address_SingleMsg");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //修改收货地址
    public static void Delivery_Address_Change(Context context, int id, int customer_id, String name, String mobile, String city, String address, int is_default,String token) {
        // Same fields as Delivery_Address_Creat plus id, sent to the edit path. Every field is
        // sent each time, so values the user did not change still have to be supplied.
        String url = CommonUrlPath() + "/mobile/address/edit";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("id", id);
            rj.put("customer_id", customer_id);
            rj.put("name", name);
            rj.put("mobile", mobile);
            rj.put("city", city);
            rj.put("address", address);
            rj.put("is_default", is_default);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "Delivery_Address_Change");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "Delivery_Address_Change");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //获取首页弹窗跳转类型
    public static void GetJumpPage(Context context, int cid, int num) {
        // Builds the same request as GetViewPagerImage, with the same path, cid and num; only the
        // GetJumpPage tag on the posted object differs.
        String url = CommonUrlPath() + "/mobile/ad/index";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("cid", cid);
            rj.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "GetJumpPage");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "GetJumpPage");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //获取广告图片
    public static void GetImageUrl(Context context) {
        // Same path as GetViewPagerImage with cid and num both fixed at 1, so the body is always
        // {"cid":1,"num":1} and the method takes no arguments beyond the context.
        String url = CommonUrlPath() + "/mobile/ad/index";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("cid", 1);
            rj.put("num", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "GetImageUrl");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "GetImageUrl");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //根据消息类型获取消息
    public static void GetMessageList(Context context, int type,String token) {
        // Filters messages by type only; the int is sent unchanged and the reply is posted under
        // GetMessageList.
        String url = CommonUrlPath() + "/mobile/notice/index";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "GetMessageList");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "GetMessageList");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //扫码获取结账台账单
    public static void Scan_Order(Context context, int customer_id, String qrcode) {
        // Sends the scanned qrcode text together with customer_id. The string goes as-is, with no
        // trimming or format check, and a null qrcode leaves the key out.
        String url = CommonUrlPath() + "/mobile/scan/order";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("customer_id", customer_id);
            rj.put("qrcode", qrcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "Scan_Order");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "Scan_Order");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //扫码获取品茶间信息
    public static void Scan_RoomReservation(Context context, int customer_id, String qrcode) {
        // Same body shape as Scan_Order sent to a different path and tagged Scan_RoomReservation,
        // so a scan screen can fire either and still tell the replies apart.
        String url = CommonUrlPath() + "/mobile/scan/room";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("customer_id", customer_id);
            rj.put("qrcode", qrcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "Scan_RoomReservation");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "Scan_RoomReservation");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //扫码结账台
    public static void Checkout_Scan(Context context, String qrcode,String token) {
        // Sends only the qrcode. Unlike Scan_Order, no customer_id is included.
        String url = CommonUrlPath() + "/mobile/scan/console";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("qrcode", qrcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "Checkout_Scan");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "Checkout_Scan");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //获取订单列表
    public static void CheckOut_Order_List(Context context, int page, int size, int status, String keyword) {
        // Paged order list. All four fields are always added, and keyword is dropped only when
        // null. Example: page 1, size 10, status 3 send those three numbers plus the keyword.
        String url = CommonUrlPath() + "/mobile/order/index";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("page", page);
            rj.put("size", size);
            rj.put("status", status);
            rj.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "CheckOut_Order_List");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "CheckOut_Order_List");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //取消订单接口
    public static void CheckOut_Order_Cancle(Context context, int id,String token) {
        // Cancels one order by id. The reply posted under CheckOut_Order_Cancle is the only signal
        // of whether the cancel took effect.
        String url = CommonUrlPath() + "/mobile/order/cancel";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "CheckOut_Order_Cancle");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "CheckOut_Order_Cancle");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //结账支付
    public static void CheckOut_Order_Pay(Context context, JSONObject rj) {
        // The caller builds the whole body. This method adds no fields and does not read rj, so
        // its contents go straight to BaseRequest.
        String url = CommonUrlPath() + "/mobile/order/pay";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "CheckOut_Order_Pay");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                // A payment reply that cannot be parsed reaches the subscriber only as the
                // Failure() object, with nothing from the server's body, so its outcome has to be
                // checked another way.
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "CheckOut_Order_Pay");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //更新物流信息
    public static void CheckOut_Order_Logistics_Information_Update(Context context, int id, String freight_name, String freight_no) {
        // Sends the order id with the freight name and number. Both strings go unchecked and drop
        // their key when null.
        String url = CommonUrlPath() + "/mobile/order/updateFreight";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("id", id);
            rj.put("freight_name", freight_name);
            rj.put("freight_no", freight_no);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "CheckOut_Order_Logistics_Information_Update");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "CheckOut_Order_Logistics_Information_Update");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //品茶间预约列表
    public static void TeaRoom_Order_List(Context context, int room_id,String token) {
        // Lists the reservations of one room_id; the reply is posted under TeaRoom_Order_List.
        String url = CommonUrlPath() + "/mobile/reserve/roomReserveList";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("room_id", room_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "TeaRoom_Order_List");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "TeaRoom_Order_List");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //查询所有品茶间订单，status为1001时不按状态筛选
    public static void TeaRoom_AllOrder_List(Context context, int status, String keyword, int page, int size,String token) {
        // A status of 1001 acts as a sentinel for all statuses: the status key is omitted. Every
        // other value, including 0 or a negative number, is sent as a filter.
        String url = CommonUrlPath() + "/mobile/reserve/index";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            // Example: status 1001, keyword "a", page 1, size 20 sends
            // {"keyword":"a","page":1,"size":20}. Status 2 with the same rest also sends
            // "status":2.
            if (status == 1001) {
                rj.put("keyword", keyword);
                rj.put("page", page);
                rj.put("size", size);
            } else {
                rj.put("status", status);
                rj.put("keyword", keyword);
                rj.put("page", page);
                rj.put("size", size);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "TeaRoom_AllOrder_List");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "TeaRoom_AllOrder_List");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //查看预约信息
    public static void TeaRoom_Show_Reservation_Msg(Context context, int id) {
        // Reads one reservation by id; the full reply is posted under
        // TeaRoom_Show_Reservation_Msg.
        String url = CommonUrlPath() + "/mobile/reserve/showReserve";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "TeaRoom_Show_Reservation_Msg");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "TeaRoom_Show_Reservation_Msg");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //预警列表
    public static void Warning_List(Context context,String token) {
        // The endpoint takes no body fields, but an empty JSONObject is still built so BaseRequest
        // gets the same kind of argument as every other call.
        String url = CommonUrlPath() + "/mobile/index/warning";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "Warning_List");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "Warning_List");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //订单状态统计
    public static void Order_Status_List(Context context, int day,String token) {
        // Same request as ShouYe_Msg, same path and same day field, posted under Order_Status_List
        // instead.
        String url = CommonUrlPath() + "/mobile/index/index";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("day", day);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "Order_Status_List");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "Order_Status_List");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //提交预约信息
    public static void TeaRoom_Reservation(Context context, int room_id, String person, String phone, int num, String reach_at, String remark,String token) {
        // Creates a reservation. reach_at is passed as a String here, while
        // TeaRoom_Reservation_Edit sends it as a long, so the JSON type of reach_at differs
        // between create and edit.
        String url = CommonUrlPath() + "/mobile/reserve/reserve";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("room_id", room_id);
            rj.put("person", person);
            rj.put("phone", phone);
            // num is a plain int with no lower bound here; zero or negative counts are sent as
            // given.
            rj.put("num", num);
            rj.put("reach_at", reach_at);
            rj.put("remark", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "TeaRoom_Reservation");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "TeaRoom_Reservation");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //取消预约接口
    public static void TeaRoom_Cancel_Appointment(Context context, int id, int room_id,String token) {
        // Sends both the reservation id and its room_id to the cancel path.
        String url = CommonUrlPath() + "/mobile/reserve/cancelReserve";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("id", id);
            rj.put("room_id", room_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "TeaRoom_Cancel_Appointment");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "TeaRoom_Cancel_Appointment");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //预约修改接口
    public static void TeaRoom_Reservation_Edit(Context context, int id, int customer_id, int room_id, String person, String phone, int num, long reach_at, String remark) {
        // Resends every reservation field to the update path. TeaRoom_Choose_Customer posts to the
        // same path with only id and customer_id.
        String url = CommonUrlPath() + "/mobile/reserve/reserveUpdate";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("id", id);
            rj.put("customer_id", customer_id);
            rj.put("room_id", room_id);
            rj.put("person", person);
            rj.put("phone", phone);
            rj.put("num", num);
            // reach_at is a long here and goes out as a JSON number, unlike the string sent on
            // create.
            rj.put("reach_at", reach_at);
            rj.put("remark", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "TeaRoom_Reservation_Edit");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "TeaRoom_Reservation_Edit");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure goes through the same onFailure as a network error, tagged
                    // TeaRoom_Reservation_Edit.
                    onFailure(call, new IOException(e));
                }

            }
        });
    }

    //品茶间查询单个茶室的信息
    public static void TeaRoom_Inquire_Single(Context context, int id,String token) {
        // Fetches one room by id; the reply is posted under TeaRoom_Inquire_Single.
        String url = CommonUrlPath() + "/mobile/room/show";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "TeaRoom_Inquire_Single");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "TeaRoom_Inquire_Single");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //品茶间查询，返回茶室列表
    public static void TeaRoom_List_All(Context context, int sid, int page, int size,String token) {
        // Paged room list filtered by sid; all three ints are always sent.
        String url = CommonUrlPath() + "/mobile/room/index";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("sid", sid);
            rj.put("page", page);
            rj.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "TeaRoom_List_All");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "TeaRoom_List_All");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //品茶间创建新房间
    public static void TeaRoom_Creat(Context context, int sid, String name, long price, long price_vip, String norm, int status,
                                    long rule, String token) {
        // Creates a room. price and price_vip are longs sent as JSON integers exactly as given, so
        // no conversion or rounding happens here.
        String url = CommonUrlPath() + "/mobile/room/create";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("sid", sid);
            rj.put("name", name);
            rj.put("price", price);
            rj.put("price_vip", price_vip);
            rj.put("norm", norm);
            // rule is a long and status an int; both are always included, and key order in the
            // body does not affect how JSON is read.
            rj.put("rule", rule);
            rj.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "TeaRoom_Creat");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "TeaRoom_Creat");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //品茶间更新房间信息
    public static void TeaRoom_Updata(Context context, String id, String name, long price, long price_vip, String norm, int status, long rule, String token) {
        // Same fields as TeaRoom_Creat except that id replaces sid. id is a String here and so
        // goes out as a JSON string, while the other room methods send id as a number.
        String url = CommonUrlPath() + "/mobile/room/update";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("id", id);
            rj.put("name", name);
            rj.put("price", price);
            rj.put("price_vip", price_vip);
            rj.put("norm", norm);
            rj.put("rule", rule);
            rj.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "TeaRoom_Updata");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "TeaRoom_Updata");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //品茶间删除房间
    public static void TeaRoom_Delete(Context context, int id,String token) {
        // Deletes a room by its numeric id; the reply is posted under TeaRoom_Delete.
        String url = CommonUrlPath() + "/mobile/room/delete";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "TeaRoom_Delete");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "TeaRoom_Delete");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //收银下单详情
    public static void ChekOut_Order_Details(Context context, int id) {
        // Reads one order by id; the reply is posted under ChekOut_Order_Details.
        String url = CommonUrlPath() + "/mobile/order/show";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "ChekOut_Order_Details");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "ChekOut_Order_Details");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //获取商品列表
    public static void Checkout_Goods_List(Context context, String keyword, String category, int page, int size,String token) {
        // The category chooses the key: "latest" and "hot" go under cid1, and any other value goes
        // under cid2. type 0 and sale false are always added.
        String url = CommonUrlPath() + "/mobile/goods/orderList";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("keyword", keyword);//搜索框输入内容
            // category must be non-null, since equals on it throws NullPointerException out of
            // this method before the request is made. Example: "hot" sends "cid1":"hot", while
            // "12" sends "cid2":"12".
            if (category.equals("latest")) {
                rj.put("cid1", category);
            } else if (category.equals("hot")) {
                rj.put("cid1", category);
            } else {
                rj.put("cid2", category);
            }
            rj.put("type", 0);
            rj.put("sale", false);
            rj.put("page", page);
            rj.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "Checkout_Goods_List");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "Checkout_Goods_List");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });

    }

    //清空购物车
    public static void Checkout_Goods_List_Delete(Context context,String lan) {
        // Empties the cart with an empty body; the request carries no field naming a cart.
        String url = CommonUrlPath() + "/mobile/orderCart/empty";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "Checkout_Goods_List_Delete");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "Checkout_Goods_List_Delete");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //开始计时下单
    public static void TeaRoom_Reservation_StartTiming(Context context, JSONObject rj) {
        // The caller supplies the whole body. TeaRoom_Reservation_StartTiming_OrderNow posts to
        // this same path with a body it builds itself.
        String url = CommonUrlPath() + "/mobile/reserve/startReserve";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "TeaRoom_Reservation_StartTiming");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "TeaRoom_Reservation_StartTiming");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //开始计时并立即下单（type固定为2，商品取自goodsObject中的goods）
    public static void TeaRoom_Reservation_StartTiming_OrderNow(Context context, int room_id, JSONObject goodsObject,String lan) {
        String url = CommonUrlPath() + "/mobile/reserve/startReserve";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("room_id", room_id);
            // type is fixed at 2 for this variant, while the caller-built body of
            // TeaRoom_Reservation_StartTiming sets its own fields.
            rj.put("type", 2);
            // getJSONArray throws JSONException when goodsObject has no goods key or the value is
            // not an array. The catch then prints the trace, and the request still goes out with
            // only room_id and type. A null goodsObject throws NullPointerException instead, which
            // escapes this method.
            rj.put("goods", goodsObject.getJSONArray("goods"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "TeaRoom_Reservation_StartTiming_OrderNow");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "TeaRoom_Reservation_StartTiming_OrderNow");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //立即下单接口
    public static void TeaRoomOrderNow(Context context, int room_id, JSONArray goods) {
        // Sends room_id and goods to the createReserve path. Unlike the StartTiming_OrderNow
        // variant, no type field is set.
        String url = CommonUrlPath() + "/mobile/reserve/createReserve";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("room_id", room_id);
            rj.put("goods", goods);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "TeaRoomOrderNow");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "TeaRoomOrderNow");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //品茶间选择客户接口
    public static void TeaRoom_Choose_Customer(Context context, int id, int customer_id) {
        // Updates only the customer of a reservation: id and customer_id go to the same path
        // TeaRoom_Reservation_Edit uses, and the reply is tagged separately.
        String url = CommonUrlPath() + "/mobile/reserve/reserveUpdate";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("id", id);
            rj.put("customer_id", customer_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "TeaRoom_Choose_Customer");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "TeaRoom_Choose_Customer");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //获取购物车列表
    public static void Checkout_ShoppingCart_List(Context context,String lan) {
        // Reads the cart with an empty body; the reply is posted under Checkout_ShoppingCart_List.
        String url = CommonUrlPath() + "/mobile/orderCart/index";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "Checkout_ShoppingCart_List");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "Checkout_ShoppingCart_List");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //更新购物车数据接口
    public static void Checkout_ShoppingCart_Change(Context context, int goods_id, int num, long price, long price0,String lan) {
        // Sends goods_id, num and both prices in one edit. Checkout_ShoppingCart_Change_price
        // sends the identical body to the same path and differs only in code_name, so subscribers
        // can route the two callers' results to different handlers.
        String url = CommonUrlPath() + "/mobile/orderCart/edit";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("goods_id", goods_id);
            rj.put("num", num);
            rj.put("price0", price0);
            rj.put("price", price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "Checkout_ShoppingCart_Change");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "Checkout_ShoppingCart_Change");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //更新购物车数据接口
    public static void Checkout_ShoppingCart_Change_price(Context context, int goods_id, int num, long price, long price0,String lan) {
        // Request built exactly as in Checkout_ShoppingCart_Change; only the
        // Checkout_ShoppingCart_Change_price tag in the callbacks differs.
        String url = CommonUrlPath() + "/mobile/orderCart/edit";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("goods_id", goods_id);
            rj.put("num", num);
            rj.put("price0", price0);
            rj.put("price", price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "Checkout_ShoppingCart_Change_price");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "Checkout_ShoppingCart_Change_price");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //商品列表
    public static void Checkout_GoodsChoose_List(Context context, int customer_id, String keyword, String cid1, String cid2, int type, Boolean ifsale, int group_id, int page, int size) {
        // Builds a sparse filter: customer_id, type, page and size are always present, and the
        // rest only when set.
        String url = CommonUrlPath() + "/mobile/goods/orderList";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("customer_id", customer_id);
            // TextUtils.isEmpty treats null and empty alike, so either one omits keyword. The same
            // rule applies to cid1 and cid2 below.
            if (!TextUtils.isEmpty(keyword)) {
                rj.put("keyword", keyword);//搜索框输入内容
            }
            if (!TextUtils.isEmpty(cid1)) {
                rj.put("cid1", cid1);
            }
            if (!TextUtils.isEmpty(cid2)) {
                rj.put("cid2", cid2);
            }
            rj.put("type", type);
            // ifsale must be non-null, since unboxing null throws NullPointerException out of this
            // method. false leaves sale out instead of sending false.
            if (ifsale) {
                rj.put("sale", ifsale);
            }
            // A group_id of 0 means no group filter. Example: keyword null, cid1 "x", cid2 "",
            // type 1, ifsale true, group_id 0, page 1, size 20 sends customer_id, cid1, type, sale
            // true, page and size, with no keyword, cid2 or group_id.
            if (group_id != 0) {
                rj.put("group_id", group_id);
            }
            rj.put("page", page);
            rj.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "Checkout_GoodsChoose_List");
                    // The request body travels with the event, so a subscriber can match a reply
                    // to the page and filters that produced it.
                    data.put("request", rj);
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "Checkout_GoodsChoose_List");
                    data.put("request", rj);
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }


    //商品列表，无customer_id
    public static void Checkout_GoodsChoose_List_All(Context context, String keyword, String cid2, Boolean ifsale, int page, int size,String lan) {
        // Always sends keyword, cid2, sale, page and size, without the empty checks of
        // Checkout_GoodsChoose_List. A null string or a null ifsale removes that key, since the
        // Boolean goes through the Object overload of put.
        String url = CommonUrlPath() + "/mobile/goods/orderList";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("keyword", keyword);
            rj.put("cid2", cid2);
            rj.put("sale", ifsale);
            rj.put("page", page);
            rj.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    // Posts under Checkout_GoodsChoose_List, the same tag as the customer variant,
                    // but with no request attached. A subscriber shared by both can tell them
                    // apart only by whether request is present.
                    data.put("code_name", "Checkout_GoodsChoose_List");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "Checkout_GoodsChoose_List");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });

    }

    //品茶间当前购物车增量更新
    public static void TeaRoom_Reservation_Add_Goods(Context context, int id, JSONArray goods) {
        // Sends the reservation id and the goods array to addGoods. The request body is attached
        // to both outcomes below.
        String url = CommonUrlPath() + "/mobile/reserve/addGoods";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("id", id);
            rj.put("goods", goods);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "TeaRoom_Reservation_Add_Goods");
                    // With the body attached, the subscriber can see which goods were in the
                    // failed request without keeping its own copy.
                    data.put("request", rj);
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "TeaRoom_Reservation_Add_Goods");
                    data.put("request", rj);
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //删除当前购物车中商品
    public static void TeaRoom_Reservation_Cut_Goods(Context context, JSONObject rj) {
        // The caller builds the whole body, and the same object is attached as request to the
        // event, so the subscriber sees exactly what was sent.
        String url = CommonUrlPath() + "/mobile/reserve/delReserveGoods";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "TeaRoom_Reservation_Cut_Goods");
                    data.put("request", rj);
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "TeaRoom_Reservation_Cut_Goods");
                    data.put("request", rj);
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //单订单结账
    public static void Checkout_Order_Creat(Context context, String order_no, int customer_id, int platform, JSONArray goods) {
        // order_no is optional: null or empty leaves the key out. customer_id, platform and goods
        // are always set.
        String url = CommonUrlPath() + "/mobile/order/create";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            // Example: a null order_no sends only customer_id, platform and goods, and a non-empty
            // one is added first. CheckoutOrderPending, by contrast, always puts order_no.
            if (!TextUtils.isEmpty(order_no)) {
                rj.put("order_no", order_no);
            }
            rj.put("customer_id", customer_id);
            rj.put("platform", platform);
            rj.put("goods", goods);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "Checkout_Order_Creat");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "Checkout_Order_Creat");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //删除购物车单个商品
    public static void Checkout_ShoppingCart_Delete_Single(Context context, int id,String token) {
        // Removes one cart line by id, while Checkout_Goods_List_Delete empties the whole cart
        // instead.
        String url = CommonUrlPath() + "/mobile/orderCart/delete";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "Checkout_ShoppingCart_Delete_Single");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "Checkout_ShoppingCart_Delete_Single");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //挂起订单
    public static void CheckoutOrderPending(Context context, String order_no, int customer_id, int platform, JSONArray goods) {
        // Same fields as Checkout_Order_Creat sent to the hang path, but order_no is put
        // unconditionally: an empty string is sent as-is, and only null drops the key.
        String url = CommonUrlPath() + "/mobile/order/hang";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("order_no", order_no);
            rj.put("customer_id", customer_id);
            rj.put("platform", platform);
            rj.put("goods", goods);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "CheckoutOrderPending");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "CheckoutOrderPending");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //品茶间结算接口
    public static void TeaRomm_Reservation_Settlement(Context context, int id,String lan) {
        // Sends the reservation id to the calculateReserve path; any figures come back only in the
        // object posted under TeaRomm_Reservation_Settlement.
        String url = CommonUrlPath() + "/mobile/reserve/calculateReserve";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "TeaRomm_Reservation_Settlement");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "TeaRomm_Reservation_Settlement");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }


    //改变折扣
    public static void TeaRoomReservationChangeDiscountType(Context context, JSONObject rj) {
        // Body built by the caller and sent unchanged to updateDiscountType.
        String url = CommonUrlPath() + "/mobile/reserve/updateDiscountType";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "TeaRoomReservationChangeDiscountType");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "TeaRoomReservationChangeDiscountType");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }


    //品茶间下单支付接口
    public static void TeaRoomReservationPay(Context context, JSONObject rj) {
        // Caller-built payment body, sent unchanged. Nothing here retries, so each call yields at
        // most one event: the reply, or the Failure() object.
        String url = CommonUrlPath() + "/mobile/reserve/payReserve";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "TeaRoomReservationPay");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "TeaRoomReservationPay");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //返回所有异常订单
    public static void OrderExceptionList(Context context,String token) {
        // Empty body; the list comes back in the object posted under OrderExceptionList.
        String url = CommonUrlPath() + "/mobile/index/exception";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "OrderExceptionList");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "OrderExceptionList");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //返回异常订单数
    public static void OrderExceptionListNum(Context context,String token) {
        // Empty body to the count path. Only the tag separates this reply from OrderExceptionList.
        String url = CommonUrlPath() + "/mobile/index/exceptionCount";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "OrderExceptionListNum");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "OrderExceptionListNum");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //茶室还款接口
    public static void TeaRoomDebtRepayment(Context context, JSONObject rj) {
        // Caller-built repayment body for the reserveRepay path; CheckOutDebtRepayment does the
        // same for orderRepay.
        String url = CommonUrlPath() + "/mobile/reserveRepay/pay";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "TeaRoomDebtRepayment");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "TeaRoomDebtRepayment");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //订单还款接口
    public static void CheckOutDebtRepayment(Context context, JSONObject rj) {
        // Caller-built body sent unchanged to orderRepay, with the reply tagged
        // CheckOutDebtRepayment.
        String url = CommonUrlPath() + "/mobile/orderRepay/pay";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "CheckOutDebtRepayment");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "CheckOutDebtRepayment");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //订单还款记录
    public static void CheckOutDebtRepaymentRecord(Context context, int order_id, String keyword, int page, int size) {
        // Paged repayment history for one order_id, narrowed by keyword, which is dropped when
        // null. All four fields are otherwise always sent.
        String url = CommonUrlPath() + "/mobile/orderRepay/index";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("order_id", order_id);
            rj.put("keyword", keyword);
            rj.put("page", page);
            rj.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "CheckOutDebtRepaymentRecord");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "CheckOutDebtRepaymentRecord");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //茶室还款记录
    public static void TeaRoomDebtRepaymentRecord(Context context, int reserve_id, String keyword, int page, int size) {
        // Same shape as CheckOutDebtRepaymentRecord, with reserve_id in place of order_id and sent
        // to the reserveRepay path.
        String url = CommonUrlPath() + "/mobile/reserveRepay/index";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("reserve_id", reserve_id);
            rj.put("keyword", keyword);
            rj.put("page", page);
            rj.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "TeaRoomDebtRepaymentRecord");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "TeaRoomDebtRepaymentRecord");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //品茶间打印订单
    public static void TeaRoomRecordPrint(Context context, String orderNo) {
        // The orderNo argument is sent under the key order_no, matching CheckOutRecordPrint. A
        // null value drops the key.
        String url = CommonUrlPath() + "/mobile/reserve/printRoomOrder";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("order_no", orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "TeaRoomRecordPrint");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "TeaRoomRecordPrint");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //订单打印
    public static void CheckOutRecordPrint(Context context, String order_no) {
        // Same body as TeaRoomRecordPrint sent to the order print path; the reply is posted under
        // CheckOutRecordPrint.
        String url = CommonUrlPath() + "/mobile/order/printOrders";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject rj = new JSONObject();
        try {
            rj.put("order_no", order_no);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context, url, rj);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject data = Failure();
                    data.put("code_name", "CheckOutRecordPrint");
                    EventBus.getDefault().post(data);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject data = new JSONObject(result);
                    data.put("code_name", "CheckOutRecordPrint");
                    EventBus.getDefault().post(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }
}

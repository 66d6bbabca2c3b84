/*
 * Each method fills a JSONObject body, has Common_Servise.BaseRequest turn the context, URL and
 * body into a request, and enqueues it on a client created just for that call. The reply body is
 * parsed as a JSON object and tagged before posting; a body that fails to parse is sent down the
 * failure path instead, so a subscriber receives at most one event per call under that code_name.
 * Several methods share one endpoint and body shape and are told apart only by that name, so
 * subscribers must filter on code_name rather than on content.
 */
package com.obvidex.lib_base.moudle_kehu;

import android.content.Context;

import com.obvidex.lib_base.common.Common_Servise;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network calls for the customer screens (customers, levels, recharge). Like the other *_Servise
 * classes, no method returns a result: each sends one asynchronous request and posts the reply,
 * or Common_Servise.Failure() after a transport error, on the default EventBus as a JSONObject
 * whose "code_name" is the method's own name. Money is sent in cents.
 */
public class Kehu_Servise {

    /**
     * 客户 - 客户列表 - 按姓名或手机号搜索（分页）
     * The reply also carries the request body as "request", so a screen can tell which search
     * and page it answers.
     */
    public static void Kehu_Search(Context mContext, int cate, String keyword, int page, int limit) {
        // CommonUrlPath() is called again on every request, so each URL is built from whatever
        // base it returns at that moment; only the path after it is fixed per method.
        String Url = Common_Servise.CommonUrlPath() + "/mobile/customer/index";
        // A fresh OkHttpClient per call shares no connection pool, dispatcher or cache with the
        // other methods, and the Call below is local, so nothing in this class can cancel it once
        // enqueued.
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        // JSONObject.put with a null value removes the key rather than storing null, so a null
        // keyword sends a body with no "keyword" field; the int fields are always present, for
        // example {"cate":1,"keyword":"abc","page":1,"limit":20}.
        try {
            json.put("cate", cate);
            json.put("keyword", keyword);
            json.put("page", page);
            json.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // mContext is used only here, handed to BaseRequest together with the URL and body; this
        // class never reads it itself.
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        // enqueue returns at once, so this method ends before any reply exists and the result
        // arrives only as an EventBus event.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The exception e is not added to the posted object, so a subscriber learns that
                // the call failed but not why.
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "Kehu_Search");
                    resultJson.put("request", json);
                    // This runs on an OkHttp worker thread and post delivers from it, so a
                    // subscriber that updates views must ask EventBus for main-thread delivery.
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it; an IOException while
                // reading escapes onResponse before the try below, so in that case neither a reply
                // nor a failure is posted.
                String responces = response.body().string();
                try {
                    // The HTTP status is not checked, so a JSON body sent with status 500 is
                    // posted like any other; only a body that is not a JSON object, such as an
                    // HTML error page, reaches the catch.
                    JSONObject resultJson = new JSONObject(responces);
                    // put replaces any "code_name" key the server's reply already had, so
                    // subscribers always see this method's name.
                    resultJson.put("code_name", "Kehu_Search");
                    // This likewise overwrites any server field named "request" with the body that
                    // was sent.
                    resultJson.put("request", json);
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Routing through onFailure gives a parse failure the same Failure() shape,
                    // code_name and request as a transport error.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 客户管理 - 获取会员列表
     */
    public static void Kehu_Guanli_Huiyuan_Liebiao(Context mContext, int cate, int page, int limit) {
        // Same URL as Kehu_Search and Kehu_Guanli_Fenxiaoshang_Liebiao; here no keyword is sent,
        // and the posted reply can be told from theirs only by code_name.
        String Url = Common_Servise.CommonUrlPath() + "/mobile/customer/index";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // For cate 1, page 2 and limit 20 the body is {"cate":1,"page":2,"limit":20}.
            json.put("cate", cate);
            json.put("page", page);
            json.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    // No "request" is attached here, so the event carries no record of which cate
                    // or page it answers.
                    resultJson.put("code_name", "Kehu_Guanli_Huiyuan_Liebiao");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "Kehu_Guanli_Huiyuan_Liebiao");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // For this method a parse failure posts only Failure()'s fields plus
                    // code_name, since nothing else is added on the failure path.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 客户管理 - 获取分销商列表
     */
    public static void Kehu_Guanli_Fenxiaoshang_Liebiao(Context mContext, int cate) {
        // Only cate reaches the list endpoint shared with Kehu_Search, with no page, limit or
        // keyword in the body.
        String Url = Common_Servise.CommonUrlPath() + "/mobile/customer/index";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("cate", cate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    // The code_name set here is the only mark separating this list from the other
                    // two that share the endpoint.
                    resultJson.put("code_name", "Kehu_Guanli_Fenxiaoshang_Liebiao");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "Kehu_Guanli_Fenxiaoshang_Liebiao");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 客户管理 - 查询会员等级
     */
    public static void Kehu_Guanli_ChaXun_Huiyuan_Dengji(Context mContext, int cate) {
        // Kehu_Guanli_ChaXun_Fenxiaoshang_Dengji and Kehu_Guanli_Tianjia_Dengji send this same
        // {"cate":n} body to this same URL; the three differ only in the code_name they post, so a
        // subscriber filtering on one name ignores replies requested through the other two.
        String Url = Common_Servise.CommonUrlPath() + "/mobile/customerLevel/index";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("cate", cate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "Kehu_Guanli_ChaXun_Huiyuan_Dengji");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "Kehu_Guanli_ChaXun_Huiyuan_Dengji");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 客户管理 - 查询分销商等级
     */
    public static void Kehu_Guanli_ChaXun_Fenxiaoshang_Dengji(Context mContext, int cate) {
        String Url = Common_Servise.CommonUrlPath() + "/mobile/customerLevel/index";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // The only difference from the member-level query is the cate value the caller passes
            // and the code_name below; this method does not choose a cate itself.
            json.put("cate", cate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "Kehu_Guanli_ChaXun_Fenxiaoshang_Dengji");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "Kehu_Guanli_ChaXun_Fenxiaoshang_Dengji");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 客户管理 - 添加客户 - 填写资料（该类型可选的等级）
     */
    public static void Kehu_Guanli_Tianjia_Dengji(Context mContext, int cate) {
        String Url = Common_Servise.CommonUrlPath() + "/mobile/customerLevel/index";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("cate", cate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "Kehu_Guanli_Tianjia_Dengji");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "Kehu_Guanli_Tianjia_Dengji");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 客户管理 - 添加客户
     */
    public static void Kehu_Guanli_Tianjia_Zenjia(Context mContext, int cate, String sid, String name, String mobile, String level_id, int gender, String birth, String address) {
        // Posts to the create endpoint with the same fields Kehu_Guanli_Tianjia_Genggai sends to
        // the edit endpoint, minus id.
        String Url = Common_Servise.CommonUrlPath() + "/mobile/customer/create";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("cate", cate);
            json.put("sid", sid);
            json.put("name", name);
            json.put("mobile", mobile);
            // level_id is a String here, so it goes out as a JSON string such as "3", whereas
            // Kehu_Guanli_Tianjia_Genggai puts an int and sends the number 3.
            json.put("level_id", level_id);
            // gender is an int and goes out as a number; sid, name, mobile, birth and address are
            // sent as given, with no format check, and any that is null is left out of the body.
            json.put("gender", gender);
            json.put("birth", birth);
            json.put("address", address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "Kehu_Guanli_Tianjia_Zenjia");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    // The reply is posted whatever it contains, so whether the customer was
                    // created has to be read from the fields the server returned.
                    resultJson.put("code_name", "Kehu_Guanli_Tianjia_Zenjia");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 客户管理 - 单个客户详情
     */
    public static void Kehu_Guanli_dantiao_Xiangqing(Context mContext, int id) {
        String Url = Common_Servise.CommonUrlPath() + "/mobile/customer/show";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // The int id is the only field; 0 or a negative id is sent unchanged, since no
            // argument in this class is checked before sending.
            json.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "Kehu_Guanli_dantiao_Xiangqing");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "Kehu_Guanli_dantiao_Xiangqing");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 客户管理 - 编辑客户
     */
    public static void Kehu_Guanli_Tianjia_Genggai(Context mContext, int cate, String sid, String name, String mobile, int level_id, int gender, String birth, String address, String id) {
        // Sends the create fields of Kehu_Guanli_Tianjia_Zenjia plus id to the edit endpoint.
        String Url = Common_Servise.CommonUrlPath() + "/mobile/customer/edit";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("cate", cate);
            json.put("sid", sid);
            json.put("name", name);
            json.put("mobile", mobile);
            // Here level_id is an int, so it is sent as a JSON number.
            json.put("level_id", level_id);
            json.put("gender", gender);
            json.put("birth", birth);
            json.put("address", address);
            // id is a String in this method, so it goes out as a JSON string, while
            // Kehu_Guanli_dantiao_Xiangqing sends its id as a number; in every method the JSON
            // type follows the parameter's Java type.
            json.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "Kehu_Guanli_Tianjia_Genggai");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "Kehu_Guanli_Tianjia_Genggai");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 客户等级 - 新建等级（充值、消费金额以分计）
     */
    public static void Kehu_Guanli_XinJianDengJi(Context mContext, int cate, String name, String charge, String consume, String discount) {
        String Url = Common_Servise.CommonUrlPath() + "/mobile/customerLevel/create";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("cate", cate);
            json.put("name", name);
            // charge, consume and discount are Strings put as given; no conversion to cents
            // happens here, so a charge of 50.00 has to arrive already as "5000".
            json.put("charge", charge);
            json.put("consume", consume);
            json.put("discount", discount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "Kehu_Guanli_XinJianDengJi");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "Kehu_Guanli_XinJianDengJi");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 客户等级 - 删除等级
     */
    public static void Kehu_Guanli_ShanChuDengJi(Context mContext, String ids) {
        String Url = Common_Servise.CommonUrlPath() + "/mobile/customerLevel/delete";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // ids is a single String field sent exactly as the caller built it; this method
            // neither splits nor checks it, and the reply carries no echo of it.
            json.put("ids", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "Kehu_Guanli_ShanChuDengJi");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "Kehu_Guanli_ShanChuDengJi");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 客户等级 - 单个等级信息
     */
    public static void Kehu_Guanli_DanTiaoDengJiXinxi(Context mContext, int id) {
        String Url = Common_Servise.CommonUrlPath() + "/mobile/customerLevel/show";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // Only the level's int id is sent, and the reply comes back under this method's own
            // name, not under that of any level list query.
            json.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "Kehu_Guanli_DanTiaoDengJiXinxi");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "Kehu_Guanli_DanTiaoDengJiXinxi");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 客户等级 - 编辑等级
     */
    public static void Kehu_Guanli_BianJiDengJi(Context mContext, int cate, String name, String charge, String consume, String discount, int id) {
        // The body is Kehu_Guanli_XinJianDengJi's plus the int id of the level to change; charge
        // and consume follow the same cent rule.
        String Url = Common_Servise.CommonUrlPath() + "/mobile/customerLevel/edit";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("cate", cate);
            json.put("name", name);
            json.put("charge", charge);
            json.put("consume", consume);
            json.put("discount", discount);
            json.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "Kehu_Guanli_BianJiDengJi");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "Kehu_Guanli_BianJiDengJi");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 充值 - 提交充值（金额以分计）
     */
    public static void KeHu_Recharge(Context mContext, int type, long amount, int customer_id, int platform, int rules_id, int group_id) {
        String Url = Common_Servise.CommonUrlPath() + "/mobile/recharge/create";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // type, platform, rules_id and group_id are plain ints; no combination of them is
            // checked here.
            json.put("type", type);
            // amount is a long in cents sent as a JSON number, so recharging 199.99 sends 19999,
            // and totals above 2147483647 cents still fit where an int would overflow.
            json.put("amount", amount);
            json.put("customer_id", customer_id);
            json.put("platform", platform);
            json.put("rules_id", rules_id);
            json.put("group_id", group_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "KeHu_Recharge");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "KeHu_Recharge");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 充值 - 设置门店的充值规则类型
     */
    public static void Kehu_Recharge_Type(Context mContext, int balance_type) {
        String Url = Common_Servise.CommonUrlPath() + "/mobile/merchant/balanceType";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // balance_type is the whole body; no customer or order id is sent.
            json.put("balance_type", balance_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "Kehu_Recharge_Type");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "Kehu_Recharge_Type");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 充值 - 客户可用的充值规则与商品组余额
     */
    public static void Kehu_Recharge_List(Context mContext, int customer_id, int cate) {
        String Url = Common_Servise.CommonUrlPath() + "/mobile/recharge/index";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // Both ids go out as JSON numbers; a 0 is sent as 0, not omitted, because only null
            // values drop a key.
            json.put("customer_id", customer_id);
            json.put("cate", cate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "Kehu_Recharge_List");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "Kehu_Recharge_List");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 充值 - 创建充值订单
     */
    public static void Kehu_Recharge_Creat(Context mContext, int customer_id, long amount, long type) {
        // The order endpoint receives customer_id, amount and type only; unlike KeHu_Recharge, no
        // platform, rules_id or group_id is sent.
        String Url = Common_Servise.CommonUrlPath() + "/mobile/recharge/order";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("customer_id", customer_id);
            // amount is a long in cents, as in KeHu_Recharge.
            json.put("amount", amount);
            // type is taken as a long here, but a JSON number carries no width, so type 2 yields
            // the same "type":2 an int would.
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "Kehu_Recharge_Creat");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "Kehu_Recharge_Creat");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 充值 - 修改充值订单金额
     */
    public static void Kehu_Recharge_Edit(Context mContext, int customer_id, int order_id, long status, long amount) {
        String Url = Common_Servise.CommonUrlPath() + "/mobile/recharge/edit";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("customer_id", customer_id);
            json.put("order_id", order_id);
            // status and amount are longs sent as JSON numbers; amount is in cents, so changing an
            // order to 88.00 sends 8800.
            json.put("status", status);
            json.put("amount", amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "Kehu_Recharge_Edit");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "Kehu_Recharge_Edit");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 充值 - 取消充值订单
     */
    public static void Kehu_Recharge_Cancel(Context mContext, int id) {
        String Url = Common_Servise.CommonUrlPath() + "/mobile/recharge/cancel";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // The id is the whole body; no customer_id accompanies it, unlike Kehu_Recharge_Edit.
            json.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "Kehu_Recharge_Cancel");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "Kehu_Recharge_Cancel");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 客户详情 - 充值记录（分页）
     */
    public static void Kehu_Recharge_Record(Context mContext, int customer_id, String start_at, String end_at, int page, int limit) {
        String Url = Common_Servise.CommonUrlPath() + "/mobile/recharge/record";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("customer_id", customer_id);
            // start_at and end_at are Strings sent without any date check; a null one drops its
            // key, so the body may carry only customer_id, page and limit.
            json.put("start_at", start_at);
            json.put("end_at", end_at);
            json.put("page", page);
            json.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "Kehu_Recharge_Record");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "Kehu_Recharge_Record");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 客户详情 - 消费记录（分页）
     */
    public static void Kehu_consumption_Record(Context mContext, int customer_id, String start_at, String end_at, int page, int limit) {
        // The body is identical to Kehu_Recharge_Record's, only sent to the customer order list
        // endpoint, so the same date and paging rules apply.
        String Url = Common_Servise.CommonUrlPath() + "/mobile/customer/orderList";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("customer_id", customer_id);
            json.put("start_at", start_at);
            json.put("end_at", end_at);
            json.put("page", page);
            json.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "Kehu_consumption_Record");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "Kehu_consumption_Record");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 充值记录 - 单条充值详情
     */
    public static void Kehu_Recharge_Msg(Context mContext, int id) {
        String Url = Common_Servise.CommonUrlPath() + "/mobile/recharge/show";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // A single int id, as in Kehu_Recharge_Cancel; the reply is posted under this method's
            // name and does not reach subscribers of the record list.
            json.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "Kehu_Recharge_Msg");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "Kehu_Recharge_Msg");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 客户资源 - 按等级获取客户列表
     */
    public static void CustomerListBaseLevel(Context mContext, int cate, int level_id, int store_id, String name, int page, int limit) {
        String Url = Common_Servise.CommonUrlPath() + "/mobile/customerLevel/customerList";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // cate, level_id and store_id are ints and always sent, 0 included; name is dropped
            // when null, and page and limit are sent as in the other paged calls.
            json.put("cate", cate);
            json.put("level_id", level_id);
            json.put("store_id", store_id);
            json.put("name", name);
            json.put("page", page);
            json.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "CustomerListBaseLevel");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "CustomerListBaseLevel");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 订货点 - 退出商品群组
     */
    public static void CustomerDeleteGoodsGroup(Context mContext, int customer_id, int group_id) {
        // Same {customer_id, group_id} body as CustomerAddGoodsGroup; only the endpoint and the
        // code_name differ, so which method is called decides between joining and leaving.
        String Url = Common_Servise.CommonUrlPath() + "/mobile/customer/deleteGroup";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("customer_id", customer_id);
            json.put("group_id", group_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "CustomerDeleteGoodsGroup");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "CustomerDeleteGoodsGroup");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 订货点 - 添加商品群组
     */
    public static void CustomerAddGoodsGroup(Context mContext, int customer_id, int group_id) {
        // Mirrors CustomerDeleteGoodsGroup on the addGroup endpoint; since the two bodies are the
        // same, the replies can be told apart only by code_name.
        String Url = Common_Servise.CommonUrlPath() + "/mobile/customer/addGroup";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("customer_id", customer_id);
            json.put("group_id", group_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "CustomerAddGoodsGroup");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "CustomerAddGoodsGroup");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 客户资源 - 客户充值流水打印
     */
    public static void CustomerRechargePrint(Context mContext, String order_no) {
        // Nothing is printed here; sending order_no to this endpoint and posting the reply is all
        // the method does.
        String Url = Common_Servise.CommonUrlPath() + "/mobile/recharge/printRecharge";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // order_no is a String, so leading zeros or letters in the number reach the server
            // intact.
            json.put("order_no", order_no);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "CustomerRechargePrint");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "CustomerRechargePrint");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 客户 - 账款管理 - 欠款记录（分页）
     */
    public static void CustomerDebtRecord(Context mContext, int cate, int customer_id, int page, int limit) {
        String Url = Common_Servise.CommonUrlPath() + "/mobile/customer/debtList";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // cate, customer_id, page and limit are all ints and always present in the body.
            json.put("cate", cate);
            json.put("customer_id", customer_id);
            json.put("page", page);
            json.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "CustomerDebtRecord");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "CustomerDebtRecord");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }
}

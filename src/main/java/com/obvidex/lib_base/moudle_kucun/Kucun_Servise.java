/*
 * Sends the stock, stock-in, stock-count, transfer, purchase, supplier, split, category and spec
 * requests under the "/mobile" paths, one static method per endpoint, and reports every outcome
 * through the default EventBus instead of a return value. Each method joins
 * Common_Servise.CommonUrlPath() with a fixed path and fills a JSONObject from its arguments. It
 * passes both, with the Context, to Common_Servise.BaseRequest and enqueues the call on a newly
 * built OkHttpClient, so it returns before any network work starts. A reply whose body parses as a
 * JSON object is stamped with "code_name" equal to the method's name and posted. A network failure
 * or an unparsable body posts the object from Common_Servise.Failure() with the same stamp.
 * Subscribers tell events apart only by "code_name", and nothing ties two calls together, so they
 * may be made in any order and their replies may arrive in any order.
 */
package com.obvidex.lib_base.moudle_kucun;

import android.content.Context;
import android.text.TextUtils;

import com.obvidex.lib_base.common.Common_Servise;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so calls share no state of their own; only what Common_Servise and
 * EventBus.getDefault() keep is common to them. Every method repeats the same build, enqueue and
 * post steps, so a change to how results are reported has to be made in each method separately.
 */
public class Kucun_Servise {


    /**
     * 商品库—管理—列表
     */
    public static void ShangPingKu_GuanLi_List(Context mContext, String keyword, int brand_id, int page, int size) {
        // The URL is plain string concatenation of the shared base and "/mobile/storage/index". A
        // base that already ends in a slash would therefore give a double slash before "mobile".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/storage/index";
        // Each call builds a new client. OkHttpClient() creates its own dispatcher and connection
        // pool, so this request never reuses a connection opened by an earlier call.
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // keyword is a String, so the Object overload of put is used. A null keyword removes
            // the key instead of storing JSON null, while an empty string is sent as "".
            json.put("keyword", keyword);
            // brand_id 0 means no brand filter and leaves the key out. Brand 5 sends
            // {"keyword":..,"brand_id":5,"page":..,"size":..}, while 0 sends the same body without
            // "brand_id".
            if (brand_id != 0) {
                json.put("brand_id", brand_id);
            }
            // page and size are sent exactly as passed. Nothing here checks that they are positive
            // or that size has an upper bound.
            json.put("page", page);
            json.put("size", size);
        } catch (JSONException e) {
            // put with a non-null key and an int or String value does not throw, so this branch
            // only satisfies the checked exception. If it ever ran, the request below would still
            // go out with the keys added before the failure.
            e.printStackTrace();
        }
        // newCall only wraps the request that BaseRequest builds from the Context, URL and body.
        // No network work starts until enqueue on the next line.
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        // enqueue returns at once and runs the exchange on one of the client's dispatcher threads.
        // Both callbacks therefore run off the calling thread, and EventBus.post delivers from
        // that thread unless a subscriber asks for another thread mode.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    // The failure event is whatever JSONObject Common_Servise.Failure() returns.
                    // The IOException e is not copied into it, so a subscriber cannot tell a
                    // dropped connection from a body that failed to parse.
                    JSONObject resultJson = Common_Servise.Failure();
                    // This tag is the only thing that routes the event to its subscriber. Any
                    // subscriber comparing against "ShangPingKu_GuanLi_List" must change if this
                    // string changes.
                    resultJson.put("code_name", "ShangPingKu_GuanLi_List");
                    // The event is posted even if the screen that asked has since gone away. Who
                    // receives it depends only on which subscribers are registered on the default
                    // bus at that moment.
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it. It sits outside the
                // try, so an IOException while reading is not caught here and never reaches the
                // onFailure path below, which means no event is posted for that call.
                String responces = response.body().string();
                try {
                    // The HTTP status is never checked: any body that parses as a JSON object is
                    // posted, whatever the status code. A body that is not a top-level JSON object
                    // throws JSONException here and the failure object is posted instead. That
                    // includes an empty body, an HTML page or a top-level JSON array.
                    JSONObject resultJson = new JSONObject(responces);
                    // put replaces any "code_name" the server itself returned, so the tag always
                    // names this method and any server value under that key is lost.
                    resultJson.put("code_name", "ShangPingKu_GuanLi_List");
                    // The posted object is the parsed reply with every field the server sent; only
                    // the tag is added. Whether the server accepted the request has to be read
                    // from those fields.
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // This calls onFailure on the same anonymous callback, so a malformed body
                    // ends in the same tagged failure event as a network error. The wrapped
                    // JSONException is dropped there like any other exception.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }


    /**
     * 商品库—新增商品—获取店铺
     */
    public static void SangPinKu_XinZen_HuoQuMenDian(Context mContext, String token) {
        // Asks "/mobile/store/all" for the store list with no filter. Every call sends the same
        // empty body, and replies are tagged "SangPinKu_XinZen_HuoQuMenDian", spelled exactly as
        // the method name.
        String Url = Common_Servise.CommonUrlPath() + "/mobile/store/all";
        OkHttpClient client = new OkHttpClient();
        // No key is ever added, so BaseRequest always receives an empty object {} rather than
        // null.
        JSONObject json = new JSONObject();
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "SangPinKu_XinZen_HuoQuMenDian");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // As in ShangPingKu_GuanLi_List, the body is read once here and closed. A second
                // read of response would find nothing, so only the parsed object below carries the
                // data on.
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "SangPinKu_XinZen_HuoQuMenDian");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }


    /**
     * 商品库—新增商品
     */
    public static void ShangPinKu_XinZen(Context mContext, String title, int cid1, int cid2, int brandId, String image, String unit, String price0
            , String price, long price_vip, int commission, int[] sids, int norm_id, double norm_value, String qrcode, double warning, String info, String batch
            , String token) {
        // Creates a stock item at "/mobile/storage/create" from the form values. The reply or
        // failure is tagged "ShangPinKu_XinZen", so a subscriber waiting for the save must match
        // that string.
        String Url = Common_Servise.CommonUrlPath() + "/mobile/storage/create";
        OkHttpClient client = new OkHttpClient();
        // sids is flattened into one comma-separated string, so the server receives text such as
        // "3,7,9" under "sids" rather than a JSON array.
        String sidsStr;
        // sids must hold at least one element. An empty array skips this branch and the else
        // branch then reads sids[0], which throws ArrayIndexOutOfBoundsException on the caller's
        // thread before any request exists. A null array throws NullPointerException at the length
        // check.
        if (sids.length == 1) {
            sidsStr = String.valueOf(sids[0]);
        } else {
            sidsStr = String.valueOf(sids[0]);
            // The loop starts from the second element and prefixes each with a comma. For {3,7,9}
            // it runs twice, growing "3" into "3,7" and then "3,7,9". For a single element it
            // would not run at all, giving the same result as the branch above.
            for (int i = 0; i < sids.length - 1; i++) {
                sidsStr += "," + String.valueOf(sids[i + 1]);
            }
        }
        JSONObject json = new JSONObject();
        try {
            // title, image, unit, price, info and batch are Strings. A null one drops its key
            // instead of sending JSON null, and nothing here checks that any of them is filled in.
            json.put("title", title);
            json.put("cid1", cid1);
            json.put("cid2", cid2);
            // This endpoint gets the camel-case key "brandId", unlike the "brand_id" sent by
            // ShangPingKu_GuanLi_List and the supplier calls.
            json.put("brandId", brandId);
            json.put("image", image);
            json.put("unit", unit);
            // TextUtils.isEmpty is true for both null and "", so price0 is left out in either
            // case. "0" is not empty and is sent as the string "0".
            if (!TextUtils.isEmpty(price0)) {
                json.put("price0", price0);
            }
            // price is always put, so a blank price goes out as "", while price0 in the same state
            // is omitted entirely.
            json.put("price", price);
            // price_vip is a long and commission an int, so both are sent as JSON numbers, unlike
            // price and price0, which stay strings exactly as typed.
            json.put("price_vip", price_vip);
            json.put("commission", commission);
            json.put("sids", sidsStr);
            json.put("info", info);
            json.put("batch", batch);
            // qrcode is omitted when null or "". ShangPinKu_Edit instead always puts it, so there
            // an empty code is sent as "".
            if (qrcode != null && !qrcode.equals("")) {
                json.put("qrcode", qrcode);
            }
            // warning, and norm_value below, are doubles. A NaN or infinite value makes put throw,
            // which skips every key after it. A NaN warning therefore sends the body without
            // norm_id and norm_value.
            json.put("warning", warning);
            json.put("norm_id", norm_id);
            json.put("norm_value", norm_value);
        } catch (JSONException e) {
            // The catch only logs, and the call below is still built, so a failed put results in a
            // request with a partial body rather than no request.
            e.printStackTrace();
        }

        // Everything above runs on the caller's thread before this point, so the
        // ArrayIndexOutOfBoundsException from an empty sids escapes the method instead of turning
        // into a failure event.
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "ShangPinKu_XinZen");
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
                    resultJson.put("code_name", "ShangPinKu_XinZen");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 库存商品编辑
     */
    public static void ShangPinKu_Edit(Context mContext, int id, String title, int cid1, int cid2, int brandId, String image, String unit
            , String price0, String price, long price_vip, int commission, int[] sids, int norm_id, double norm_value, String qrcode, double warning, String info, String batch
            , String token) {
        // Sends the same fields as ShangPinKu_XinZen plus the item "id" to "/mobile/storage/edit",
        // tagged "ShangPinKu_Edit". The key order differs, which changes which keys survive if a
        // double put throws.
        String Url = Common_Servise.CommonUrlPath() + "/mobile/storage/edit";
        OkHttpClient client = new OkHttpClient();
        // sids is joined exactly as in ShangPinKu_XinZen and has the same need for a non-null,
        // non-empty array.
        String sidsStr;
        if (sids.length == 1) {
            sidsStr = String.valueOf(sids[0]);
        } else {
            sidsStr = String.valueOf(sids[0]);
            for (int i = 0; i < sids.length - 1; i++) {
                sidsStr += "," + String.valueOf(sids[i + 1]);
            }
        }
        JSONObject json = new JSONObject();
        try {
            // id is put first, so it is present even when a later put throws on a NaN double.
            json.put("id", id);
            json.put("title", title);
            json.put("cid1", cid1);
            json.put("cid2", cid2);
            json.put("brandId", brandId);
            json.put("image", image);
            json.put("unit", unit);
            // As in the create call, a null or "" price0 is left out of the body rather than sent
            // as empty.
            if (!TextUtils.isEmpty(price0)) {
                json.put("price0", price0);
            }
            json.put("price", price);
            json.put("price_vip", price_vip);
            json.put("commission", commission);
            json.put("sids", sidsStr);
            // qrcode is put without a check. "" is sent as an empty string, while null removes the
            // key because the Object overload of put treats null as removal.
            json.put("qrcode", qrcode);
            // Here warning and norm_value come before info and batch. A NaN in either drops those
            // trailing strings too; with a NaN warning the body ends at "qrcode".
            json.put("warning", warning);
            json.put("norm_id", norm_id);
            json.put("norm_value", norm_value);
            json.put("info", info);
            json.put("batch", batch);
        } catch (JSONException e) {
            // Only logs; the edit request still goes out with whatever keys were added before the
            // throw.
            e.printStackTrace();
        }

        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "ShangPinKu_Edit");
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
                    resultJson.put("code_name", "ShangPinKu_Edit");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });


    }

    /**
     * 商品库—更改—单个查询
     */
    public static void ShangPinKu_GengGai_ChaXun(Context mContext, int id, String token) {
        // Fetches one stock item by id from "/mobile/storage/show". The reply is tagged
        // "ShangPinKu_GengGai_ChaXun".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/storage/show";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        // The request is built and enqueued inside this try, so a JSONException from put would
        // mean no request and no event at all, unlike the methods that build the body in a
        // separate try.
        try {
            json.put("id", id);
            // The call starts from inside the try, but the callbacks run later on a dispatcher
            // thread, so the catch at the end never sees their errors.
            Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    try {
                        JSONObject resultJson = Common_Servise.Failure();
                        resultJson.put("code_name", "ShangPinKu_GengGai_ChaXun");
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
                        resultJson.put("code_name", "ShangPinKu_GengGai_ChaXun");
                        EventBus.getDefault().post(resultJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that is not a JSON object, for example an error page, reaches
                        // the subscriber as the same tagged failure as a network error.
                        onFailure(call, new IOException(e));
                    }
                }
            });
        } catch (JSONException e) {
            // Reached only when building the body fails. Nothing is posted in that case, so a
            // subscriber waiting on this tag would wait indefinitely.
            e.printStackTrace();
        }
    }

    /**
     * 商品库—库存申请—商品搜索
     */

    public static void ShangPin_Search(Context mContext, int id) {
        // Looks up one goods record by id at "/mobile/goods/show". The body carries only the id,
        // and the reply is tagged "ShangPin_Search".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/goods/show";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        // Same layout as ShangPinKu_GengGai_ChaXun: the enqueue sits inside the try, so a failed
        // put would mean neither a request nor an event.
        try {
            json.put("id", id);
            // Several lookups in a row give events with the same tag and no copy of the id asked
            // for. The reply's own contents are the only way to tell them apart.
            Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    try {
                        JSONObject resultJson = Common_Servise.Failure();
                        resultJson.put("code_name", "ShangPin_Search");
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
                        resultJson.put("code_name", "ShangPin_Search");
                        EventBus.getDefault().post(resultJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFailure(call, new IOException(e));
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品管理—列表
     */
    public static void ShangPing_GuanLi_List(Context mContext, String keyword, int page, int size, String token) {
        // Pages through goods at "/mobile/goods/index" with keyword, page and size. The tag
        // "ShangPing_GuanLi_List" differs from "ShangPingKu_GuanLi_List" by two letters, so
        // subscribers must compare the full string.
        String Url = Common_Servise.CommonUrlPath() + "/mobile/goods/index";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // There is no brand filter here, unlike ShangPingKu_GuanLi_List. A null keyword drops
            // the key, and "" sends an empty search string.
            json.put("keyword", keyword);
            json.put("page", page);
            json.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "ShangPing_GuanLi_List");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Replies for page 1 and page 2 carry the same tag and no request copy. A caller
                // that asks for two pages at once can only tell them apart by the reply's
                // contents.
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "ShangPing_GuanLi_List");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });

    }


    /**
     * 品牌管理—获取品牌
     */
    public static void PingPai_Get(Context mContext) {
        // Loads brands from "/mobile/brand/index" with an empty body and no paging, so each call
        // asks for the same list and is tagged "PingPai_Get".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/brand/index";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        // The body is always {}, and the Context is the only input that can change between calls.
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "PingPai_Get");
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
                    resultJson.put("code_name", "PingPai_Get");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 品牌管理—新增
     */
    public static void PingPai_XinZen(Context mContext, String name, String token) {
        // Creates a brand at "/mobile/brand/create". The body is just {"name": name}, and the
        // event tag is "PingPai_XinZen".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/brand/create";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // name is not checked here. null drops the key and "" is sent as an empty string, so
            // any rejection can only come back in the reply.
            json.put("name", name);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "PingPai_XinZen");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Whether the brand was created is known only from the posted reply. A failure
                // event may also follow a request the server did handle, if the connection broke
                // before the reply arrived.
                String responces = response.body().string();
                try {
                    JSONObject resultJson = new JSONObject(responces);
                    resultJson.put("code_name", "PingPai_XinZen");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 品牌管理—编辑
     */
    public static void PingPai_BianJi(Context mContext, int id, String name, String token) {
        // Renames brand id at "/mobile/brand/edit". Both id and name are sent, tagged
        // "PingPai_BianJi".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/brand/edit";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // id is an int and always sent, 0 included, so an unset id reaches the server as 0
            // rather than being left out.
            json.put("id", id);
            json.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "PingPai_BianJi");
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
                    resultJson.put("code_name", "PingPai_BianJi");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 品牌管理—删除
     */
    public static void PingPai_Delete(Context mContext, int id, String token) {
        // Deletes brand id through "/mobile/brand/delete". The body holds only the id, and the
        // event is tagged "PingPai_Delete".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/brand/delete";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // Nothing here checks that id names an existing brand. Calling twice sends two
            // identical deletes, and each posts its own event.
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
                    resultJson.put("code_name", "PingPai_Delete");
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
                    resultJson.put("code_name", "PingPai_Delete");
                    // The event is posted whatever the reply says, because the HTTP status is not
                    // read. A refused delete arrives under the same tag as a successful one.
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 单位管理—获取列表
     */
    public static void Danwei_ListGet(Context mContext, String token) {
        // Loads units from "/mobile/unit/index" with an empty body. The tag "Danwei_ListGet" has a
        // lower-case w while the other unit calls use "DanWei", so string matches must keep that
        // casing.
        String Url = Common_Servise.CommonUrlPath() + "/mobile/unit/index";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        // The body is the empty object built just above, so every call sends {}.
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "Danwei_ListGet");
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
                    resultJson.put("code_name", "Danwei_ListGet");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 单位管理—新增
     */
    public static void DanWei_XinZen(Context mContext, String name, String token) {
        // Creates a unit at "/mobile/unit/create" with body {"name": name}, tagged
        // "DanWei_XinZen".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/unit/create";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // A null name removes the key, so the server then receives {} and has nothing to
            // create from.
            json.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "DanWei_XinZen");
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
                    resultJson.put("code_name", "DanWei_XinZen");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 单位管理—编辑
     */
    public static void DanWei_BianJi(Context mContext, int id, String name, String token) {
        // Renames unit id at "/mobile/unit/edit", sending both id and name, tagged
        // "DanWei_BianJi".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/unit/edit";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            // name goes in after id, so even if this put failed the id would already be in the
            // body.
            json.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "DanWei_BianJi");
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
                    resultJson.put("code_name", "DanWei_BianJi");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 单位管理—删除
     */
    public static void DanWei_Delete(Context mContext, int id, String token) {
        // Deletes unit id through "/mobile/unit/delete" with body {"id": id}, tagged
        // "DanWei_Delete".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/unit/delete";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // id 0 is sent as 0; there is no guard that skips the request for an unset id.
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
                    resultJson.put("code_name", "DanWei_Delete");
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
                    resultJson.put("code_name", "DanWei_Delete");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 入库—管理—列表
     */
    public static void RuKu_Guanli_List(Context mContext, int page, int size, String keyword, String token) {
        // Lists stock-in records from "/mobile/stock/index". Unlike most methods, it also attaches
        // its own request body to the event under "request", on both success and failure.
        String Url = Common_Servise.CommonUrlPath() + "/mobile/stock/index";
        OkHttpClient client = new OkHttpClient();
        // The whole method sits in a try that catches any Exception, so an error while building
        // the body or the call is logged, and then no request is sent and no event posted.
        try {
            // json is created inside the try and never reassigned, which lets both callbacks
            // capture it as an effectively final local.
            JSONObject json = new JSONObject();
            // keyword is sent under "sn". A null keyword removes the key, and the copy under
            // "request" then has no "sn" either.
            json.put("sn", keyword);
            // The server receives page as "page", size as "size" and keyword as "sn".
            json.put("page", page);
            json.put("size", size);
            // json is both the request body and the object later nested into the event, so
            // anything added to it here shows up in both places.
            Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    try {
                        JSONObject resultJson = Common_Servise.Failure();
                        resultJson.put("code_name", "RuKu_Guanli_List");
                        // The failure event carries the request too, so a subscriber can tell
                        // which page failed, for example page 3 of a search, without keeping its
                        // own record.
                        resultJson.put("request", json);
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
                        resultJson.put("code_name", "RuKu_Guanli_List");
                        // Overwrites any "request" key the server sent, so the event's "request"
                        // is always the body built above: {"sn":..,"page":..,"size":..}.
                        resultJson.put("request", json);
                        EventBus.getDefault().post(resultJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFailure(call, new IOException(e));
                    }
                }
            });


        } catch (Exception e) {
            // Catches Exception, not only JSONException, so unexpected runtime errors while
            // building the call are also only logged here.
            e.printStackTrace();
        }
    }


    /**
     * 入库申请—扫码查询
     */
    public static void RuKuDan_SaoMa_ChaXun(Context mContext, String code, String token) {
        // Looks up a scanned code at "/mobile/scan/stock". The scanned text goes out as "qrcode",
        // and the reply is tagged "RuKuDan_SaoMa_ChaXun".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/scan/stock";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // code is sent as given, with no trimming, so whitespace around the scanned text
            // reaches the server. A null code drops the key.
            json.put("qrcode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "RuKuDan_SaoMa_ChaXun");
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
                    // Fast repeated scans post events with the same tag and no copy of the code.
                    // If replies arrive out of order, only their contents show which scan each
                    // belongs to.
                    resultJson.put("code_name", "RuKuDan_SaoMa_ChaXun");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 入库申请—列表
     */
    public static void RuKuDan_List(Context mContext, String empty) {
        // Reads the stock-in cart from "/mobile/stockCart/index" with an empty body, tagged
        // "RuKuDan_List".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/stockCart/index";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        // The body is always {}, so the cart returned is whatever the server holds for the session
        // BaseRequest carries.
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "RuKuDan_List");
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
                    resultJson.put("code_name", "RuKuDan_List");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 入库申请—新建入库单—获取可选采购单
     */
    public static void RuKuDan_CaiGou_List(Context mContext, int page, int size, String keyword, String token) {
        // Pages purchase orders that can be stocked in, from "/mobile/purchase/storageList".
        // Unlike RuKu_Guanli_List, the search text goes out as "keyword", not "sn".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/purchase/storageList";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("page", page);
            json.put("size", size);
            // keyword is put last. A null keyword drops the key while page and size are still
            // sent.
            json.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "RuKuDan_CaiGou_List");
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
                    resultJson.put("code_name", "RuKuDan_CaiGou_List");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 入库申请—数量修改
     */
    public static void RuKuDan_ShuLiang_XiuGai(Context mContext, String id, int num, String empty) {
        // Sets the quantity of one stock-in cart line at "/mobile/stockCart/edit", tagged
        // "RuKuDan_ShuLiang_XiuGai".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/stockCart/edit";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // id is a String here, so it goes out as a JSON string such as "12", whereas
            // DiaoBoDan_ShuLiang_XiuGai sends its id as the number 12.
            json.put("id", id);
            // num is an int, so fractional quantities cannot be set through this call. Zero or
            // negative values are sent without a check.
            json.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "RuKuDan_ShuLiang_XiuGai");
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
                    resultJson.put("code_name", "RuKuDan_ShuLiang_XiuGai");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 入库申请—提交入库单
     */
    public static void RuKuDan_TiJiao(Context mContext, int sid, long total_amount, String purchaser, int supplier_id, JSONArray goods, String token) {
        // Submits a stock-in order to "/mobile/stock/newCreate" with shop, total, purchaser, an
        // optional supplier and the goods array, tagged "RuKuDan_TiJiao".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/stock/newCreate";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        // supplier_id 0 means no supplier, and that branch omits the key. For example, it sends
        // {"sid":2,"total_amount":1500,"purchaser":"A","goods":[..]}, while supplier_id 4 also
        // adds "supplier_id":4.
        if (supplier_id == 0) {
            try {
                json.put("sid", sid);
                // total_amount is a long and is sent as a whole number in whatever unit the caller
                // uses. Nothing here converts it or checks it against goods.
                json.put("total_amount", total_amount);
                json.put("purchaser", purchaser);
                // goods is nested as a JSON array. A null array removes the key, and the order is
                // then sent without any lines.
                json.put("goods", goods);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                json.put("sid", sid);
                json.put("total_amount", total_amount);
                json.put("purchaser", purchaser);
                // This branch differs from the one above only by this key, so any new field must
                // be added to both branches to reach the server in every case.
                json.put("supplier_id", supplier_id);
                json.put("goods", goods);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Both branches end here, so the same call and callbacks serve orders with and without a
        // supplier.
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "RuKuDan_TiJiao");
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
                    resultJson.put("code_name", "RuKuDan_TiJiao");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 入库单—清空
     */
    public static void RuKuDan_Delete(Context mContext, String token) {
        // Empties the whole stock-in cart through "/mobile/stockCart/empty" with an empty body,
        // tagged "RuKuDan_Delete"; RuKuDan_Delete_Single removes a single line.
        String Url = Common_Servise.CommonUrlPath() + "/mobile/stockCart/empty";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        // The body is always {}, so the call cannot be narrowed to a subset of lines.
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "RuKuDan_Delete");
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
                    resultJson.put("code_name", "RuKuDan_Delete");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 入库单—单个删除
     */
    public static void RuKuDan_Delete_Single(Context mContext, int id, String empty) {
        // Removes one stock-in cart line by id at "/mobile/stockCart/delete", tagged
        // "RuKuDan_Delete_Single".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/stockCart/delete";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // Here id is an int and goes out as a number, while RuKuDan_ShuLiang_XiuGai sends a
            // cart line id as a string.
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
                    resultJson.put("code_name", "RuKuDan_Delete_Single");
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
                    resultJson.put("code_name", "RuKuDan_Delete_Single");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 入库—采购单—提交入库
     */
    public static void RuKu_CaiGou_In(Context mContext, int id, int type, JSONObject goods, String token) {
        // Stocks in purchase order id through "/mobile/purchase/purchaseStorage". type decides
        // whether a goods object is attached, and the reply is tagged "RuKu_CaiGou_In".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/purchase/purchaseStorage";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("type", type);
            // goods is sent only when type is 1. Any other type, for example 2, sends just
            // {"id":..,"type":2} and ignores goods even when it is non-null.
            if (type == 1) {
                // goods is a JSONObject here, not a JSONArray as in RuKuDan_TiJiao. With type 1
                // and a null goods, the key is removed.
                json.put("goods", goods);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "RuKu_CaiGou_In");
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
                    resultJson.put("code_name", "RuKu_CaiGou_In");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });

    }

    /**
     * 入库—详情查询
     */
    public static void RuKu_XiangQing(Context mContext, int id, String token) {
        // Fetches one stock-in record by id from "/mobile/stock/detail", tagged "RuKu_XiangQing".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/stock/detail";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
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
                    resultJson.put("code_name", "RuKu_XiangQing");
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
                    resultJson.put("code_name", "RuKu_XiangQing");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 入库—商品选择
     */
    public static void RuKu_ShangPin_XuanZe(Context mContext, String keyword, String cid2, int page, int size, String token) {
        // Pages goods that can be stocked in, from "/mobile/goods/stockList", filtered by keyword
        // and cid2 and tagged "RuKu_ShangPin_XuanZe".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/goods/stockList";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("keyword", keyword);
            // cid2 is a String. null drops the category filter entirely, while "" sends it as an
            // empty string.
            json.put("cid2", cid2);
            json.put("page", page);
            json.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "RuKu_ShangPin_XuanZe");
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
                    resultJson.put("code_name", "RuKu_ShangPin_XuanZe");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 盘点—列表
     */

    public static void PanDian_List(Context mContext, String keyword, int status, int page, int size, String token) {
        // Pages stock-count records from "/mobile/inventory/index" by status and search text,
        // tagged "PanDian_List".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/inventory/index";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // status is always sent, 0 included. Nothing here turns any status value into a
            // missing key.
            json.put("status", status);
            // The search text goes out as "sn", as in RuKu_Guanli_List and DiaoBo_List.
            json.put("sn", keyword);
            json.put("page", page);
            json.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "PanDian_List");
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
                    resultJson.put("code_name", "PanDian_List");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 盘点详情/编辑
     */
    public static void PanDian_Details(Context mContext, int id, int status, int page, int size, String token) {
        // Pages the lines of one stock count by id and status from "/mobile/inventory/detail".
        // Like RuKu_Guanli_List, it attaches the request body to the event.
        String Url = Common_Servise.CommonUrlPath() + "/mobile/inventory/detail";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // id is put first, so it is in the body and in the event's "request" copy even if a
            // later put threw.
            json.put("id", id);
            json.put("status", status);
            json.put("page", page);
            json.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "PanDian_Details");
                    // json is a local captured by the callback and is not touched after enqueue,
                    // so the "request" in the event shows the body as it was built, for example
                    // {"id":7,"status":1,"page":2,"size":20}.
                    resultJson.put("request", json);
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
                    resultJson.put("code_name", "PanDian_Details");
                    // On success the server's reply and the request sit side by side, so a
                    // subscriber can check that the id and page in "request" match what it is
                    // showing.
                    resultJson.put("request", json);
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 盘点未完成
     */
    public static void PanDian_Unfinished_Details(Context mContext, int id, String keyword, String qrcode, int status, int page, int size, String token) {
        // Pages the lines of count id from "/mobile/inventoryInfo/index" by keyword, qrcode and
        // status, tagged "PanDian_Unfinished_Details".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/inventoryInfo/index";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("keyword", keyword);
            // Both keyword and qrcode are always put. A null in either removes that key, so a
            // caller can search by text alone or by code alone.
            json.put("qrcode", qrcode);
            // status is sent after the two strings, and a null string above does not stop it from
            // being added.
            json.put("status", status);
            json.put("page", page);
            json.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "PanDian_Unfinished_Details");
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
                    resultJson.put("code_name", "PanDian_Unfinished_Details");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }


    /**
     * 盘点扫码提交数据
     */
    public static void PanDian_Unfinished_Details_Status_Submit(Context mContext, int id, int status, double num, String info) {
        // Records the count result for one line at "/mobile/inventoryInfo/status" with status,
        // counted num and a note, tagged "PanDian_Unfinished_Details_Status_Submit".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/inventoryInfo/status";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            // status is sent as given; this call does not check it against the line's current
            // state.
            json.put("status", status);
            // num is a double, so a counted quantity such as 2.5 is kept. A NaN num makes put
            // throw, which leaves "info" out, and the request still goes.
            json.put("num", num);
            json.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "PanDian_Unfinished_Details_Status_Submit");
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
                    resultJson.put("code_name", "PanDian_Unfinished_Details_Status_Submit");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });

    }

    /**
     * 盘点完成
     */
    public static void PanDian_Unfinished_Submit(Context mContext, int id, String token) {
        // Marks stock count id as finished through "/mobile/inventoryInfo/submit", tagged
        // "PanDian_Unfinished_Submit".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/inventoryInfo/submit";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();

        try {
            // Only the id is sent; the line results are expected to be on the server already
            // through the status call above.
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
                    resultJson.put("code_name", "PanDian_Unfinished_Submit");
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
                    resultJson.put("code_name", "PanDian_Unfinished_Submit");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });

    }

    /**
     * 盘点单—列表
     */
    public static void PanDianDan_List(Context mContext, String token) {
        // Reads the stock-count cart from "/mobile/inventoryCart/index" with an empty body, tagged
        // "PanDianDan_List".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/inventoryCart/index";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();

        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "PanDianDan_List");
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
                    resultJson.put("code_name", "PanDianDan_List");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 盘点申请—扫码查询
     */
    public static void PanDianDan_SaoMa_ChaXun(Context mContext, String qrcode, String token) {
        // Looks up a scanned code for stock counting at "/mobile/scan/inventory", tagged
        // "PanDianDan_SaoMa_ChaXun".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/scan/inventory";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // Same rule as RuKuDan_SaoMa_ChaXun: the code is sent as scanned, and null removes the
            // "qrcode" key.
            json.put("qrcode", qrcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "PanDianDan_SaoMa_ChaXun");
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
                    resultJson.put("code_name", "PanDianDan_SaoMa_ChaXun");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 盘点单—已盘编辑
     */
    public static void PanDianDan_Bianji(Context mContext, int id, int checked, String empty) {
        // Changes the checked value of one stock-count cart line at "/mobile/inventoryCart/edit",
        // tagged "PanDianDan_Bianji".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/inventoryCart/edit";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();

        try {
            json.put("id", id);
            // checked is an int and goes out as a JSON number, never as true or false.
            json.put("checked", checked);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "PanDianDan_Bianji");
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
                    resultJson.put("code_name", "PanDianDan_Bianji");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });

    }

    /**
     * 盘点单—单个删除
     */
    public static void PanDianDan_DeleteSingle(Context mContext, int id, String empty) {
        // Removes one stock-count cart line by id at "/mobile/inventoryCart/delete", tagged
        // "PanDianDan_DeleteSingle".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/inventoryCart/delete";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();

        try {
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
                    resultJson.put("code_name", "PanDianDan_DeleteSingle");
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
                    resultJson.put("code_name", "PanDianDan_DeleteSingle");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });

    }

    /**
     * 盘点单—提交盘点单
     */
    public static void PanDianDan_TiJiao(Context mContext, int shop_id, int cate, int end_at, JSONArray goods_id_array, String token) {
        // Creates a stock-count order at "/mobile/inventory/newCreate" from the cart's goods ids,
        // tagged "PanDianDan_TiJiao".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/inventory/newCreate";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();

        try {
            // shop_id goes out as "sid", cate as "cate" and end_at as "end_at".
            json.put("sid", shop_id);
            json.put("cate", cate);
            // end_at is an int and is sent unchanged, so the caller decides its scale and range.
            json.put("end_at", end_at);
            // goods_id_array is nested as a JSON array under "goods_id". A null array removes the
            // key, and the order then lists no goods.
            json.put("goods_id", goods_id_array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "PanDianDan_TiJiao");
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
                    resultJson.put("code_name", "PanDianDan_TiJiao");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 盘点单—新增盘点单--商品选择
     */
    public static void PanDianDan_ShangPin_XuanZe(Context mContext, String keyword, String cid2, int page, int size) {
        // Pages goods for a new stock count from "/mobile/goods/inventoryList", tagged
        // "PanDianDan_ShangPin_XuanZe".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/goods/inventoryList";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();

        try {
            json.put("keyword", keyword);
            // cid2 is a String, as in RuKu_ShangPin_XuanZe, so null drops the filter and "" sends
            // an empty one.
            json.put("cid2", cid2);
            json.put("page", page);
            json.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "PanDianDan_ShangPin_XuanZe");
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
                    resultJson.put("code_name", "PanDianDan_ShangPin_XuanZe");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });

    }

    /**
     * 盘点单—全部删除
     */
    public static void PanDianDan_DeleteAll(Context mContext, String Empty) {
        // Empties the whole stock-count cart through "/mobile/inventoryCart/empty" with an empty
        // body, tagged "PanDianDan_DeleteAll".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/inventoryCart/empty";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();

        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "PanDianDan_DeleteAll");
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
                    resultJson.put("code_name", "PanDianDan_DeleteAll");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }


    /**
     * 调拨列表信息
     */
    public static void DiaoBo_List(Context mContext, int status, String keyword, int page, int size, String token) {
        // Pages transfer records from "/mobile/transfer/index" by status and search text. Like
        // RuKu_Guanli_List, it copies the request into the event under "request".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/transfer/index";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();

        try {
            // status is always sent, 0 included, and the search text goes out as "sn".
            json.put("status", status);
            json.put("sn", keyword);
            json.put("page", page);
            json.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "DiaoBo_List");
                    // Both paths attach the body, so a subscriber can read status and page from
                    // "request" on success and failure alike, for example to retry the same page.
                    resultJson.put("request", json);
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
                    resultJson.put("code_name", "DiaoBo_List");
                    resultJson.put("request", json);
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 调拨单—列表
     */
    public static void DiaoBoDan_List(Context mContext, String Empty) {
        // Reads the transfer cart from "/mobile/transferCart/index" with an empty body, tagged
        // "DiaoBoDan_List".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/transferCart/index";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "DiaoBoDan_List");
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
                    resultJson.put("code_name", "DiaoBoDan_List");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 调拨单—扫码
     */
    public static void DiaoBoDan_SaoMa(Context mContext, String code, String token) {
        // Looks up a scanned code for a transfer at "/mobile/scan/transfer", tagged
        // "DiaoBoDan_SaoMa".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/scan/transfer";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // The code is sent as given. A null code removes the key, leaving an empty body.
            json.put("qrcode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "DiaoBoDan_SaoMa");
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
                    resultJson.put("code_name", "DiaoBoDan_SaoMa");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 调拨申请—数量修改
     */
    public static void DiaoBoDan_ShuLiang_XiuGai(Context mContext, int id, int num, String empty) {
        // Sets the quantity of one transfer cart line at "/mobile/transferCart/edit", tagged
        // "DiaoBoDan_ShuLiang_XiuGai".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/transferCart/edit";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // id is an int here, sent as a number, unlike the string id in
            // RuKuDan_ShuLiang_XiuGai. num is also an int, so whole quantities only.
            json.put("id", id);
            json.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "DiaoBoDan_ShuLiang_XiuGai");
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
                    resultJson.put("code_name", "DiaoBoDan_ShuLiang_XiuGai");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 调拨—商品—删除
     */
    public static void DiaoBoDan_Delete_Single(Context mContext, int id, String empty) {
        // Removes one transfer cart line by id at "/mobile/transferCart/delete", tagged
        // "DiaoBoDan_Delete_Single".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/transferCart/delete";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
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
                    resultJson.put("code_name", "DiaoBoDan_Delete_Single");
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
                    resultJson.put("code_name", "DiaoBoDan_Delete_Single");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 调拨—商品—选择
     */
    public static void DiaoBo_Choose_commodity(Context mContext, String keyword, int sidOut, int sidIn, String cid2, int page, int size, String token) {
        // Pages goods that can be moved between two stores, from "/mobile/goods/transferList",
        // filtered by keyword and cid2 and tagged "DiaoBo_Choose_commodity".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/goods/transferList";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // A null keyword drops the key while the store pair and paging are still sent.
            json.put("keyword", keyword);
            // DiaoBo_Creat uses the same two keys, so both calls must receive the pair in the same
            // roles.
            json.put("sidOut", sidOut);
            json.put("sidIn", sidIn);
            json.put("cid2", cid2);
            json.put("page", page);
            json.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "DiaoBo_Choose_commodity");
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
                    resultJson.put("code_name", "DiaoBo_Choose_commodity");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 调拨单—清空
     */
    public static void DiaoBoDan_Empty(Context mContext, String token) {
        // Empties the whole transfer cart through "/mobile/transferCart/empty" with an empty body,
        // tagged "DiaoBoDan_Empty".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/transferCart/empty";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "DiaoBoDan_Empty");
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
                    resultJson.put("code_name", "DiaoBoDan_Empty");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });

    }

    /**
     * 调拨—新建调拨
     */
    public static void DiaoBo_Creat(Context mContext, int sidOut, int sidIn, JSONArray goods) {
        // Creates a transfer at "/mobile/transfer/newCreate" from the source store, the target
        // store and the goods array, tagged "DiaoBo_Creat".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/transfer/newCreate";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // sidOut and sidIn are sent as given. Nothing here rejects a pair where both name the
            // same store.
            json.put("sidOut", sidOut);
            json.put("sidIn", sidIn);
            // goods is nested as a JSON array. A null array removes the key, and the transfer is
            // then sent without goods.
            json.put("goods", goods);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "DiaoBo_Creat");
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
                    resultJson.put("code_name", "DiaoBo_Creat");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });

    }

    /**
     * 调拨——信息详情
     */
    public static void DiaoBo_Item_Details(Context mContext, int id, String token) {
        // Fetches one transfer by id from "/mobile/transfer/detail", tagged "DiaoBo_Item_Details".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/transfer/detail";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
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
                    resultJson.put("code_name", "DiaoBo_Item_Details");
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
                    resultJson.put("code_name", "DiaoBo_Item_Details");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 调拨——审核操作
     */
    public static void DiaoBo_Item_Operating(Context mContext, int id, int status, String reason, String token) {
        // Sets the review status of transfer id at "/mobile/transfer/status", with an optional
        // reason, tagged "DiaoBo_Item_Operating".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/transfer/status";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            // status is sent as given; this call does not check it against the transfer's current
            // state.
            json.put("status", status);
            // The reason text goes out under the key "content", not "reason". A null reason
            // removes the key while id and status are still sent.
            json.put("content", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "DiaoBo_Item_Operating");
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
                    resultJson.put("code_name", "DiaoBo_Item_Operating");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 调拨——重新申请
     */
    public static void DiaoBo_Item_ReApply(Context mContext, int id, String token) {
        // Asks "/mobile/transfer/recreate" to submit transfer id again, with a body of only the
        // id, tagged "DiaoBo_Item_ReApply".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/transfer/recreate";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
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
                    resultJson.put("code_name", "DiaoBo_Item_ReApply");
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
                    resultJson.put("code_name", "DiaoBo_Item_ReApply");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 采购单—列表信息
     */

    public static void CaiGouDan_List(Context mContext, int status, int page, int size, String keyword, String token) {
        // Pages purchase orders from "/mobile/purchase/index" by status and keyword, tagged
        // "CaiGouDan_List".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/purchase/index";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // status is always sent, 0 included, so it is never treated as a missing filter here.
            json.put("status", status);
            json.put("page", page);
            json.put("size", size);
            // Here the search text is "keyword", as in RuKuDan_CaiGou_List, not "sn".
            json.put("keyword", keyword);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "CaiGouDan_List");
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
                    resultJson.put("code_name", "CaiGouDan_List");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 采购单-新增采购单
     */
    public static void CaiGouDan_Creat(Context mContext, int supplier_id, String username, long total_amount, long unpaid, long paid, JSONArray goods, String token) {
        // Creates a purchase order at "/mobile/purchase/create" with supplier, user name, the
        // three amounts and the goods array, tagged "CaiGouDan_Creat".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/purchase/create";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // The three amounts are longs, and nothing here checks how they relate to each other.
            // Whatever the caller passes is sent unchanged.
            json.put("supplier_id", supplier_id);
            // username is a String, so null removes the key and "" is sent as an empty string.
            json.put("username", username);
            json.put("total_amount", total_amount);
            json.put("unpaid", unpaid);
            json.put("paid", paid);
            // goods is nested as a JSON array. If it is null, the "goods" key is dropped.
            json.put("goods", goods);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "CaiGouDan_Creat");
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
                    resultJson.put("code_name", "CaiGouDan_Creat");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 采购单—查询单个采购单信息
     */
    public static void CaiGouDan_Single_Msg(Context mContext, int id, String token) {
        // Fetches one purchase order by id from "/mobile/purchase/show", tagged
        // "CaiGouDan_Single_Msg".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/purchase/show";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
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
                    resultJson.put("code_name", "CaiGouDan_Single_Msg");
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
                    resultJson.put("code_name", "CaiGouDan_Single_Msg");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 采购单—修改金额
     */
    public static void CaiGouDan_Change_Money(Context mContext, int id, int supplier_id, Long last_paid, String token) {
        // Records an amount against purchase order id at "/mobile/purchase/updatePaid", tagged
        // "CaiGouDan_Change_Money".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/purchase/updatePaid";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // last_paid is a boxed Long, so the Object overload of put is chosen. A null value
            // therefore removes "amount" from the body instead of throwing.
            json.put("id", id);
            // supplier_id is an int and always sent, 0 included, unlike RuKuDan_TiJiao where 0
            // leaves the key out.
            json.put("supplier_id", supplier_id);
            json.put("amount", last_paid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "CaiGouDan_Change_Money");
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
                    resultJson.put("code_name", "CaiGouDan_Change_Money");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 采购—供应商管理—列表
     */
    public static void GongYingShang_List(Context mContext, int page, int size, String token) {
        // Pages suppliers from "/mobile/supplier/index" with page and size only, tagged
        // "GongYingShang_List".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/supplier/index";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("page", page);
            json.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "GongYingShang_List");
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
                    resultJson.put("code_name", "GongYingShang_List");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }


    /**
     * 采购—供应商管理—新增
     */
    public static void GongYingShang_Add(Context mContext, int brand_id, String name, String username, String phone, String address, String token) {
        // Creates a supplier at "/mobile/supplier/create" with an optional brand and the contact
        // fields, tagged "GongYingShang_Add".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/supplier/create";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // brand_id 0 leaves the key out, as in ShangPingKu_GuanLi_List, while
            // GongYingShang_Edit sends it even when it is 0.
            if (brand_id != 0) {
                json.put("brand_id", brand_id);
            }
            json.put("name", name);
            json.put("username", username);
            json.put("phone", phone);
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
                    resultJson.put("code_name", "GongYingShang_Add");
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
                    resultJson.put("code_name", "GongYingShang_Add");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 采购—供应商管理—编辑
     */
    public static void GongYingShang_Edit(Context mContext, int id, int brand_id, String name, String username, String phone, String address, String token) {
        // Updates supplier id at "/mobile/supplier/edit" with the same fields as
        // GongYingShang_Add, tagged "GongYingShang_Edit".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/supplier/edit";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            // brand_id is always put here, so 0 is sent as the number 0 rather than left out as it
            // is on create.
            json.put("brand_id", brand_id);
            json.put("name", name);
            json.put("username", username);
            json.put("phone", phone);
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
                    resultJson.put("code_name", "GongYingShang_Edit");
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
                    resultJson.put("code_name", "GongYingShang_Edit");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 采购—供应商管理—获取单个信息
     */
    public static void GongYingShang_Single_Msg(Context mContext, int id, String token) {
        // Fetches one supplier by id from "/mobile/supplier/show", tagged
        // "GongYingShang_Single_Msg".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/supplier/show";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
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
                    resultJson.put("code_name", "GongYingShang_Single_Msg");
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
                    resultJson.put("code_name", "GongYingShang_Single_Msg");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 拆分—创建
     */
    public static void ChaiFen_Creat(Context mContext, int goodsId, int history_goods_id, double num, double to_num, String unit
            , int norm_id, double norm_value, long price, String name, double warning, String info, String token) {
        // Splits a goods item into a new unit through "/mobile/goods/split", sending the item ids
        // and the split-after values, tagged "ChaiFen_Creat".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/goods/split";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // history_goods_id goes out as "history_goods_id", num as "split_num" and to_num as
            // "split_after_num". norm_id and norm_value go out as "split_after_norm_id" and
            // "split_after_norm_value", and name goes out as "split_after_name".
            json.put("goods_id", goodsId);
            json.put("history_goods_id", history_goods_id);
            // The doubles num, to_num, norm_value and warning must be finite. A NaN or infinite
            // value throws, and every later key is skipped, but the request is still sent. A NaN
            // to_num, for example, leaves the body with only goods_id, history_goods_id and
            // split_num.
            json.put("split_num", num);
            json.put("split_after_num", to_num);
            // unit, price, warning and info go out as "split_after_unit", "split_after_price",
            // "split_after_warning" and "split_after_info".
            json.put("split_after_unit", unit);
            json.put("split_after_norm_id", norm_id);
            json.put("split_after_norm_value", norm_value);
            // price is a long, so it is sent as a whole number in whatever unit the caller uses.
            json.put("split_after_price", price);
            json.put("split_after_name", name);
            // warning is the last double; if it alone is NaN, only "split_after_warning" and
            // "split_after_info" are missing from the body.
            json.put("split_after_warning", warning);
            json.put("split_after_info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "ChaiFen_Creat");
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
                    resultJson.put("code_name", "ChaiFen_Creat");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 拆分-列表
     */
    public static void ChaiFen_List(Context mContext, int page, int size, String token) {
        // Pages split records from "/mobile/goods/splitList" with page and size only, tagged
        // "ChaiFen_List".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/goods/splitList";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("page", page);
            json.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "ChaiFen_List");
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
                    resultJson.put("code_name", "ChaiFen_List");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 所有分类
     */
    public static void category_list(Context mContext) {
        // Loads all categories from "/mobile/category/index" with an empty body, tagged
        // "category_list".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/category/index";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "category_list");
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
                    resultJson.put("code_name", "category_list");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 拆分—分解历史
     */
    public static void ChaiFen_History(Context mContext, int id) {
        // Loads the split history of goods id from "/mobile/goods/splitGoodsLog", tagged
        // "ChaiFen_History".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/goods/splitGoodsLog";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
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
                    resultJson.put("code_name", "ChaiFen_History");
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
                    resultJson.put("code_name", "ChaiFen_History");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 分类管理—新增分类
     */

    public static void category_creat(Context mContext, int pid, String name, int type, String token) {
        // Creates a category at "/mobile/category/create" under parent pid, tagged
        // "category_creat".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/category/create";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // pid is an int and always sent, 0 included. The body holds pid and name.
            json.put("pid", pid);
            json.put("name", name);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "category_creat");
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
                    resultJson.put("code_name", "category_creat");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 分类管理—删除
     */
    public static void category_delete(Context mContext, int id, String token) {
        // Deletes category id through "/mobile/category/delete", tagged "category_delete".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/category/delete";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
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
                    resultJson.put("code_name", "category_delete");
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
                    resultJson.put("code_name", "category_delete");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 分类管理—编辑
     */
    public static void category_edit(Context mContext, int pid, String name, int category_id, int id, String token) {
        // Updates category id at "/mobile/category/edit" with its parent pid and name, tagged
        // "category_edit".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/category/edit";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {

            // The body is {"pid":..,"id":..,"name":..}; the id sent is the id parameter.
            json.put("pid", pid);
            json.put("id", id);
            json.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "category_edit");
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
                    resultJson.put("code_name", "category_edit");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 规格管理—列表
     */
    public static void norm_list(Context mContext, String token) {
        // Loads specs from "/mobile/norm/index" with an empty body, tagged "norm_list".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/norm/index";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "norm_list");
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
                    resultJson.put("code_name", "norm_list");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 规格管理—新增
     */
    public static void norm_creat(Context mContext, String guige, String token) {

        // Creates a spec at "/mobile/norm/create" from the text guige, tagged "norm_creat".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/norm/create";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {


            // The spec name goes out under "name_ch", the same key norm_edit uses. A null name
            // removes the key and leaves an empty body.
            json.put("name_ch", guige);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "norm_creat");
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
                    resultJson.put("code_name", "norm_creat");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 规格管理—删除
     */
    public static void norm_delete(Context mContext, int id, String token) {

        // Deletes spec id through "/mobile/norm/delete", tagged "norm_delete".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/norm/delete";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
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
                    resultJson.put("code_name", "norm_delete");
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
                    resultJson.put("code_name", "norm_delete");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 规格管理—编辑
     */
    public static void norm_edit(Context mContext, int id, String name, String token) {
        // Renames spec id at "/mobile/norm/edit", tagged "norm_edit".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/norm/edit";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            // name is sent as "name_ch", matching norm_creat, so both calls write the same field.
            json.put("name_ch", name);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "norm_edit");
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
                    resultJson.put("code_name", "norm_edit");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 规格管理—规格获取
     */
    public static void norm_msg(Context mContext, int norm_id, String empty) {
        // Fetches one spec from "/mobile/norm/show", tagged "norm_msg".
        String Url = Common_Servise.CommonUrlPath() + "/mobile/norm/show";
        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            // norm_id is sent under the plain key "id", not "norm_id".
            json.put("id", norm_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(Common_Servise.BaseRequest(mContext, Url, json));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject resultJson = Common_Servise.Failure();
                    resultJson.put("code_name", "norm_msg");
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
                    resultJson.put("code_name", "norm_msg");
                    EventBus.getDefault().post(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }
}

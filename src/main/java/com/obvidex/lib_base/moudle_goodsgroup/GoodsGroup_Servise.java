/*
 * Sends the goods-group and recharge-rule requests to the server and reports each outcome as an
 * EventBus event. Each method puts its arguments into a JSONObject and appends a fixed path to
 * Common_Servise.CommonUrlPath(). Common_Servise.BaseRequest then builds the request from the
 * context, URL and body, and the request is enqueued on a new OkHttpClient, so the method returns
 * before any reply. The parsed reply, or Common_Servise.Failure() when the call fails or the body
 * is not a JSON object, is tagged with a "code_name" equal to the method name and posted to the
 * default EventBus. All replies share the event type JSONObject, so subscribers must switch on
 * "code_name" to find theirs.
 */
package com.obvidex.lib_base.moudle_goodsgroup;

import android.content.Context;

import com.obvidex.lib_base.common.Common_Servise;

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

public class GoodsGroup_Servise {

    /**
     * Queries /mobile/storage/index for goods to choose from, filtered by keyword and brand_id and
     * paged by page and size. A null keyword leaves that key out of the body, while a brand_id of
     * 0 is still sent as 0.
     */
    public static void CreatGoodsChoose(Context context,String keyword,int brand_id,int page,int size) {
        String url = Common_Servise.CommonUrlPath() + "/mobile/storage/index";
        // A new client is built for each request, so no connection pool or cache is shared between
        // calls in this class.
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        // The keys are non-null constants, so these puts do not throw in practice; if one did, the
        // trace is printed and the request still goes out with the fields put before it.
        try {
            json.put("keyword", keyword);
            json.put("brand_id", brand_id);
            json.put("page", page);
            json.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // BaseRequest receives the whole body; the HTTP method, headers and encoding are decided
        // there, not here.
        Request request = Common_Servise.BaseRequest(context,url,json);
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once and both callbacks run later on an OkHttp worker thread, so
        // EventBus posts from that thread and subscribers that touch views need a main-thread
        // delivery mode.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    // Failure() supplies the generic failure object; the IOException itself is not
                    // passed on, so subscribers cannot tell a timeout from an unreadable body.
                    JSONObject jsonObject = Common_Servise.Failure();
                    jsonObject.put("code_name","CreatGoodsChoose");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException jsonException) {
                    // If tagging the failure object throws, only the trace is printed and no event
                    // is posted for this call.
                    jsonException.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the entire body into memory. OkHttp calls onResponse for any HTTP
                // status, so an error status with a JSON body is posted like a normal reply, and
                // subscribers must check the reply's own fields.
                String responseStr = response.body().string();
                try {
                    // A body that is not a JSON object throws here. The exception is printed and
                    // the failure object is posted in place of the reply.
                    JSONObject jsonObject = new JSONObject(responseStr);
                    // The tag is put into the parsed reply itself, so a server field named
                    // code_name would be overwritten with this value.
                    jsonObject.put("code_name","CreatGoodsChoose");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Sends a parse failure down the same onFailure path, wrapping the
                    // JSONException, so subscribers get one failure shape whether the network or
                    // the body failed.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }


    //创建商品组
    public static void CreatGoodsGroup(Context context,String name,int cate,JSONArray level,JSONArray customer, JSONArray goods) {
        // Creates a group from name, cate and three arrays. A null name or array removes that key
        // from the body instead of sending null, because JSONObject.put drops the mapping for a
        // null value.
        String url = Common_Servise.CommonUrlPath() + "/mobile/goodsGroup/create";
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);//name
            json.put("cate", cate);//cate
            json.put("goods", goods);
            json.put("level", level);
            json.put("customer", customer);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = Common_Servise.BaseRequest(context,url,json);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject jsonObject = Common_Servise.Failure();
                    jsonObject.put("code_name","CreatGoodsGroup");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    // The reply does not carry the request body, so two creates in flight produce
                    // events that differ only in what the server returned.
                    jsonObject.put("code_name","CreatGoodsGroup");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //获取商品组列表
    public static void GoodsGroupList(Context context,int cate,String keyword,int customer_id,int page,int size) {
        // The int fields are always sent, even when zero; only a null keyword is left out. The
        // reply also carries this body as "request", so a screen can tell which list it answers.
        String url = Common_Servise.CommonUrlPath() + "/mobile/goodsGroup/index";
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("customer_id", customer_id);
            json.put("cate", cate);
            json.put("keyword", keyword);
            json.put("page", page);
            json.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = Common_Servise.BaseRequest(context,url,json);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject jsonObject = Common_Servise.Failure();
                    jsonObject.put("code_name","GoodsGroupList");
                    // json is the same body that was sent, so an error also tells a list screen
                    // which page and filters failed; for example, a failure for page 2 carries 2
                    // in request.page.
                    jsonObject.put("request", json);
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    jsonObject.put("code_name","GoodsGroupList");
                    jsonObject.put("request", json);
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }
    //获取商品组列详情
    public static void GoodsGroupSingleMsg(Context context,int id) {
        // Fetches one group by id from /mobile/goodsGroup/show; id is always sent, so 0 reaches
        // the server as 0 rather than being left out.
        String url = Common_Servise.CommonUrlPath() + "/mobile/goodsGroup/show";
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = Common_Servise.BaseRequest(context,url,json);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject jsonObject = Common_Servise.Failure();
                    jsonObject.put("code_name","GoodsGroupSingleMsg");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    // Only the tag marks this reply; two detail requests for different ids can be
                    // told apart only by the contents the server returns.
                    jsonObject.put("code_name","GoodsGroupSingleMsg");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //商品组编辑
    public static void EditGoodsGroup(Context context,int id,String name,int cate,JSONArray level,JSONArray customer, JSONArray goods) {
        // Uses the same body as CreatGoodsGroup plus id, sent to /mobile/goodsGroup/edit. A null
        // array is left out rather than sent as an empty list, so an edit with null does not
        // explicitly clear that list.
        String url = Common_Servise.CommonUrlPath() + "/mobile/goodsGroup/edit";
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("name", name);//name
            json.put("cate", cate);//cate
            json.put("goods", goods);
            json.put("level", level);
            json.put("customer", customer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = Common_Servise.BaseRequest(context,url,json);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject jsonObject = Common_Servise.Failure();
                    jsonObject.put("code_name","EditGoodsGroup");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    jsonObject.put("code_name","EditGoodsGroup");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //商品组删除
    public static void GoodsGroupDelete(Context context,int id) {
        // Deletes by id; the event tagged "GoodsGroupDelete" is the only report of the result, and
        // it does not echo the id.
        String url = Common_Servise.CommonUrlPath() + "/mobile/goodsGroup/delete";
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = Common_Servise.BaseRequest(context,url,json);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject jsonObject = Common_Servise.Failure();
                    jsonObject.put("code_name","GoodsGroupDelete");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    jsonObject.put("code_name","GoodsGroupDelete");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //创建充值规则
    public static void CreatGoodsGroupRechargeRule(Context context,int cate,int type,long charge,long handsel,JSONArray goods,int group_id,int handsel_group_id) {
        // Recharge rules use paths under /mobile/merchant/ rather than /mobile/goodsGroup/. charge
        // and handsel are put as JSON integers unchanged; no scaling is applied here, so callers
        // pass them in the unit the server expects.
        String url = Common_Servise.CommonUrlPath() + "/mobile/merchant/rulesCreate";
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("cate", cate);
            json.put("type", type);
            json.put("charge", charge);
            json.put("handsel", handsel);
            json.put("goods", goods);
            // Both group ids are always sent; when no handsel group applies, whatever value the
            // caller passes, such as 0, goes out as is.
            json.put("group_id", group_id);
            json.put("handsel_group_id", handsel_group_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = Common_Servise.BaseRequest(context,url,json);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject jsonObject = Common_Servise.Failure();
                    jsonObject.put("code_name","CreatGoodsGroupRechargeRule");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    jsonObject.put("code_name","CreatGoodsGroupRechargeRule");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }


    //获取商品组充值规则列表
    public static void GoodsGroupRechargeRuleList(Context context,int cate,int group_id) {
        // Lists the rules for group_id filtered by cate. No paging fields are sent, and unlike
        // GoodsGroupList the reply does not echo the request.
        String url = Common_Servise.CommonUrlPath() + "/mobile/merchant/rulesIndex";
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("cate", cate);
            json.put("group_id", group_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = Common_Servise.BaseRequest(context,url,json);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject jsonObject = Common_Servise.Failure();
                    jsonObject.put("code_name","GoodsGroupRechargeRuleList");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    // A subscriber that shows rules for several groups cannot tell from the tag
                    // alone which group_id this reply answers.
                    jsonObject.put("code_name","GoodsGroupRechargeRuleList");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //充值规则详情
    public static void GoodsGroupRechargeRuleSingleMsg(Context context,int id) {
        // Fetches one rule by id from /mobile/merchant/rulesShow; the event is tagged
        // "GoodsGroupRechargeRuleSingleMsg".
        String url = Common_Servise.CommonUrlPath() + "/mobile/merchant/rulesShow";
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = Common_Servise.BaseRequest(context,url,json);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject jsonObject = Common_Servise.Failure();
                    jsonObject.put("code_name","GoodsGroupRechargeRuleSingleMsg");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    jsonObject.put("code_name","GoodsGroupRechargeRuleSingleMsg");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //充值规则删除
    public static void GoodsGroupRechargeRuleDelete(Context context,int id) {
        // Deletes one rule by id at /mobile/merchant/rulesDelete; success and failure both arrive
        // as the event tagged "GoodsGroupRechargeRuleDelete", with no echo of the id.
        String url = Common_Servise.CommonUrlPath() + "/mobile/merchant/rulesDelete";
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = Common_Servise.BaseRequest(context,url,json);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject jsonObject = Common_Servise.Failure();
                    jsonObject.put("code_name","GoodsGroupRechargeRuleDelete");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    jsonObject.put("code_name","GoodsGroupRechargeRuleDelete");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //充值规则编辑
    public static void GoodsGroupRechargeRuleEdit(Context context,int id,int cate,int type,int group_id,int handsel_group_id,long charge,long handsel,JSONArray goods) {
        // Sends to /mobile/merchant/rulesUpdate with the same keys as the create call plus id. The
        // parameter order differs from CreatGoodsGroupRechargeRule: the two group ids come before
        // charge and handsel, and goods comes last.
        String url = Common_Servise.CommonUrlPath() + "/mobile/merchant/rulesUpdate";
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("cate", cate);
            json.put("type", type);
            json.put("group_id", group_id);
            json.put("handsel_group_id", handsel_group_id);
            json.put("charge", charge);
            json.put("handsel", handsel);
            json.put("goods", goods);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = Common_Servise.BaseRequest(context,url,json);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject jsonObject = Common_Servise.Failure();
                    jsonObject.put("code_name","GoodsGroupRechargeRuleEdit");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    jsonObject.put("code_name","GoodsGroupRechargeRuleEdit");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //扫码获取商品组信息
    public static void GoodsGroupScan(Context context,String qrcode) {
        // Resolves a scanned code through /mobile/scan/goodsGroup; a null qrcode drops the key, so
        // the body then has no qrcode field at all.
        String url = Common_Servise.CommonUrlPath() + "/mobile/scan/goodsGroup";
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("qrcode", qrcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = Common_Servise.BaseRequest(context,url,json);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject jsonObject = Common_Servise.Failure();
                    jsonObject.put("code_name","GoodsGroupScan");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    // The reply is tagged "GoodsGroupScan" without the scanned code, so a screen
                    // that scans twice quickly cannot match replies to scans.
                    jsonObject.put("code_name","GoodsGroupScan");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }


}

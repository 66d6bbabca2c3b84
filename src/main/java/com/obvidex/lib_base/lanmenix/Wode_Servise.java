/*
 * Sends requests to a set of "/mobile/..." endpoints under the base path from CommonUrlPath(), and
 * delivers each reply through the default EventBus rather than as a return value or callback.
 * Every static method follows the same path: it fills a JSONObject body from its arguments, passes
 * it with the URL to BaseRequest, enqueues the call on a new OkHttpClient and returns at once.
 * When the call fails, or when the reply body is read, the result is a JSONObject tagged with a
 * "code_name" string and posted to EventBus. Every event is a JSONObject, so a JSONObject
 * subscriber receives all of them and must pick its own by code_name. The methods share no fields,
 * so calls may overlap and run in any order.
 */
package com.obvidex.lib_base.lanmenix;

import android.content.Context;

import com.selnero.widget.loadingdialog.SimpleLoadingDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.obvidex.lib_base.common.Common_Servise.BaseRequest;
import static com.obvidex.lib_base.common.Common_Servise.CommonUrlPath;
import static com.obvidex.lib_base.common.Common_Servise.Failure;

public class Wode_Servise {

    /**
     * 创建套餐
     * */
    public static void Meal_Creat(Context mContext,int type,String title,int cid1,String unit,
                                  String img,long price_old,long price_now,int  duration,
                                  int[] level,JSONObject good_id,int[] room,int start_at,int end_at,
                                  String user_token){
        // The URL is the base from CommonUrlPath() with a fixed path appended. Normal_Meal_Creat
        // posts to this same path with a smaller body, so the server tells the two apart only by
        // the keys present.
        String url = CommonUrlPath() + "/mobile/meal/create";

        // A new client is built on every call, so requests made by this class share no connection
        // pool, dispatcher, timeouts or interceptors. A setting added here affects only this one
        // method.
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {

            // i runs from 0 upward, so put(i, ...) appends in order: level {1, 3} becomes
            // "level":[1,3], and an empty array becomes []. A null level throws
            // NullPointerException on .length, which the JSONException catch does not handle, so
            // the caller gets the exception and nothing is enqueued.
            JSONArray levelArrays = new JSONArray();
            for (int i = 0; i <level.length ; i++) {
                levelArrays.put(i,level[i]);
            }

            // room is copied the same way into the "room_id" array, so room {12} gives
            // "room_id":[12]. A null room fails like a null level does, before any request exists.
            JSONArray roomArrays = new JSONArray();
            for (int i = 0; i <room.length ; i++) {
                roomArrays.put(i,room[i]);
            }

            // For example, type 2, title "A", price_old 1000 and price_now 800 give a body
            // containing "type":2, "title":"A", "price0":1000 and "price":800. The old price goes
            // under price0 and the current price under price. A null String or a null good_id
            // drops its key instead of sending null, because JSONObject.put removes a key whose
            // value is null.
            data.put("type", type);
            data.put("title", title);
            data.put("cid1", cid1);
            data.put("unit", unit);
            data.put("image", img);
            data.put("price0",price_old);
            data.put("price", price_now);
            // duration, start_at and end_at are ints, so they are always written, including 0. The
            // server receives 0 rather than a missing key.
            data.put("duration", duration);
            // good_id is nested as a JSON object under "good_id" exactly as the caller built it;
            // this method does not check its contents.
            data.put("good_id", good_id);
            data.put("level", levelArrays);
            data.put("room_id", roomArrays);
            data.put("start_at", start_at);
            data.put("end_at", end_at);
        } catch (JSONException e) {
            // Only a put call can throw inside this block, and the failure is only printed. The
            // request still goes out carrying whatever keys were set before the throw.
            e.printStackTrace();
        }


        // BaseRequest builds the request from the context, URL and body. newCall only prepares the
        // call, and nothing is sent until enqueue.
        Call call = client.newCall(BaseRequest(mContext, url, data));

        // enqueue runs the call on OkHttp's own worker threads, so this method returns before any
        // reply arrives. Both callbacks run on such a worker thread, so an EventBus subscriber
        // that updates views has to ask for main-thread delivery.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onFailure is called for connection, timeout and cancellation errors, and also
                // from onResponse below. It ignores the exception e: the posted object is what
                // Failure() returns, with "code_name" set so subscribers can route it.
                try {
                    JSONObject failureJson = Failure();
                    failureJson.put("code_name", "Meal_Creat");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // onResponse runs for every HTTP status, 4xx and 5xx included, so an error reply
                // reaches the parser just like a success does. string() reads the whole body into
                // memory and closes it. If that read throws, the IOException leaves onResponse,
                // OkHttp does not then call onFailure, and no event is posted.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    // If the body is not a JSON object (empty, an array, an HTML error page), the
                    // constructor throws and the Failure() payload is posted under "Meal_Creat"
                    // instead, as in onFailure. This holds for every method in this class.
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "Meal_Creat");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The JSONException is wrapped only to fit onFailure's signature. onFailure
                    // never reads its argument, so the parse error is printed above but its
                    // message never reaches subscribers.
                    onFailure(call, new IOException(e));
                }
            }
        });


    }

    //创建普通类型套餐
    public static void Normal_Meal_Creat(Context mContext, int type, String title, int cid1, String unit,
                                  String img, long price_old, long price_now,
                                  int[] level, JSONObject good_id, int start_at, int end_at,
                                  String user_token) {
        // The path is the same as Meal_Creat's. This body carries no "duration" and no "room_id",
        // so the server sees those keys as absent rather than zero or empty.
        String url = CommonUrlPath() + "/mobile/meal/create";

        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {

            // level {5} becomes "level":[5] and an empty array becomes []. A null level throws
            // NullPointerException outside the JSONException catch, so nothing is enqueued.
            JSONArray levelArrays = new JSONArray();
            for (int i = 0; i < level.length; i++) {
                levelArrays.put(i, level[i]);
            }
            // The key mapping matches Meal_Creat: img goes under "image", price_old under "price0"
            // and price_now under "price". Null strings and a null good_id are dropped from the
            // body.
            data.put("type", type);
            data.put("title", title);
            data.put("cid1", cid1);
            data.put("unit", unit);
            data.put("image", img);
            data.put("price0", price_old);
            data.put("price", price_now);
            data.put("good_id", good_id);
            data.put("level", levelArrays);
            data.put("start_at", start_at);
            data.put("end_at", end_at);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    // The tag here is "Meal_Creat", the same string Meal_Creat uses. A subscriber
                    // filtering on that tag gets the results of both methods and cannot tell from
                    // code_name which one sent the request.
                    JSONObject failureJson = Failure();
                    failureJson.put("code_name", "Meal_Creat");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply is parsed and tagged exactly as in Meal_Creat. Nothing in the posted
                // event records that it came from the normal-meal variant.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "Meal_Creat");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });


    }

    //获取套餐列表
    public static void Meal_list(Context mContext,int type,String user_token){
        // The only filter is type, so type 0 gives the body {"type":0}. An int is always written,
        // including zero, so this key is never missing.
        String url = CommonUrlPath() + "/mobile/meal/index";

        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {

            data.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // The event does not record which type was asked for. If two lists with
                    // different types are requested at once, the replies can be told apart only by
                    // their content.
                    failureJson.put("code_name", "Meal_list");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The server's reply object itself is posted, with "code_name" added. A reply that
                // already holds a "code_name" key has that value replaced with "Meal_list".
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "Meal_list");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });


    }

    //普通套餐信息_查看
    public static void NormalMeal_Msg(Context mContext,int id){
        // Fetches one meal by id from the show path. id 42 gives the body {"id":42}, and 0 or
        // negative ids are sent unchanged.
        String url = CommonUrlPath() + "/mobile/meal/show";

        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {

            data.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // Failures carry "NormalMeal_Msg". Failure() is the only content, so the
                    // requested id is not in the event.
                    failureJson.put("code_name", "NormalMeal_Msg");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    // The parsed reply is posted under "NormalMeal_Msg"; a body that is not a JSON
                    // object falls through to the failure path above.
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "NormalMeal_Msg");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });



    }

    //普通套餐信息_修改
    public static void NormalMeal_Edit(Context mContext,int id,int type,String title,
                                       String img,long price_old,long price_now,
                                       JSONObject good_id,int[] level,int duration,int start_at,
                                       int end_at,
                                       String user_token){
        // Updates a meal at the update path, with id selecting the record and the other keys
        // carrying the new values. TeaRommNormalMeal_Edit posts to the same path with "room_id" in
        // place of "level".
        String url = CommonUrlPath() + "/mobile/meal/update";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            // level {1, 2, 3} becomes "level":[1,2,3]. A null level throws NullPointerException
            // before the body is finished, and no request is made.
            JSONArray levelArrays = new JSONArray();
            for (int i = 0; i <level.length ; i++) {
                levelArrays.put(i,level[i]);
            }
            // id, type, duration, start_at and end_at are ints and always written. cid1 and unit
            // are not part of this body, and null strings or a null good_id are dropped.
            data.put("id",id);
            data.put("type", type);
            data.put("title", title);
            data.put("image", img);
            data.put("price0",price_old);
            data.put("price", price_now);
            // duration comes from its own parameter, which here sits after level in the argument
            // list; TeaRommNormalMeal_Edit takes it after end_at instead.
            data.put("duration",duration);
            data.put("good_id", good_id);
            data.put("level", levelArrays);
            data.put("start_at", start_at);
            data.put("end_at", end_at);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // The tag is "NormalMeal_Edit". It is posted for both network failures and
                    // unparseable replies, so the subscriber needs the content from Failure() to
                    // tell those cases from a real reply.
                    failureJson.put("code_name", "NormalMeal_Edit");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An HTTP error status still lands here, and its body is posted under
                // "NormalMeal_Edit" whenever it parses as a JSON object.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "NormalMeal_Edit");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //房吧服务_房吧一次性套餐信息_修改
    public static void TeaRommNormalMeal_Edit(Context mContext,int id,int type,String title,
                                       String img,long price_old,long price_now,
                                       JSONObject good_id,int[] room,int start_at,int end_at,
                                       int duration,
                                       String user_token){
        // The path is the same as NormalMeal_Edit, but the parameter order differs: room comes
        // before start_at and end_at, and duration comes last before user_token. A call site moved
        // from one method to the other needs its arguments reordered.
        String url = CommonUrlPath() + "/mobile/meal/update";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            // room {3, 4} becomes "room_id":[3,4], and an empty room array still sends
            // "room_id":[]. A null room throws NullPointerException and stops the method before
            // enqueue.
            JSONArray roomArrays = new JSONArray();
            for (int i = 0; i <room.length ; i++) {
                roomArrays.put(i,room[i]);
            }
            data.put("id",id);
            data.put("type", type);
            data.put("title", title);
            data.put("image", img);
            data.put("price0",price_old);
            data.put("price", price_now);
            // Apart from room_id replacing level, the keys match NormalMeal_Edit. id, type,
            // duration, start_at and end_at are always sent.
            data.put("duration",duration);
            data.put("good_id", good_id);
            data.put("room_id", roomArrays);
            data.put("start_at", start_at);
            data.put("end_at", end_at);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // The tag keeps the method's exact spelling, "TeaRommNormalMeal_Edit", and
                    // subscribers must compare against that string letter for letter.
                    failureJson.put("code_name", "TeaRommNormalMeal_Edit");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read before parsing, so a large reply is held in memory once
                // as a String and once as the parsed JSONObject.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "TeaRommNormalMeal_Edit");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //删除套餐
    public static void Meal_Cancel(Context mContext,int id,String user_token){
        // Deletes a meal by id at the delete path. The body is just {"id":id}, and the result
        // comes back under "Meal_Cancel".
        String url = CommonUrlPath() + "/mobile/meal/delete";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            data.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failed delete posts the Failure() object under "Meal_Cancel". The deleted
                    // id is not included, so a screen deleting several meals at once cannot match
                    // events to ids from the event alone.
                    failureJson.put("code_name", "Meal_Cancel");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A successful HTTP exchange with any status posts the server's object. Whether
                // the server actually deleted the meal can be read only from that object.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "Meal_Cancel");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //获取商品列表
    public static void Good_List(Context mContext,int room_id,int customer_id,int group_id,
                                 int type,String keyword,String cid1,String cid2,Boolean sale,
                                 int page,int size){
        // Queries the goods roomList path with filters and paging. Every int filter, including 0
        // values, is always present, while keyword, cid1, cid2 and sale may be omitted through
        // null.
        String url = CommonUrlPath() + "/mobile/goods/roomList";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            data.put("room_id", room_id);
            data.put("customer_id", customer_id);
            data.put("group_id", group_id);
            data.put("type", type);
            // An empty keyword "" is sent as an empty string and is not omitted; only null removes
            // the key. The same applies to cid1 and cid2, which are Strings here even though the
            // meal methods pass cid1 as an int.
            data.put("keyword", keyword);
            data.put("cid1", cid1);
            data.put("cid2", cid2);
            // sale is a boxed Boolean. A null value drops "sale" from the body, and so do null
            // keyword, cid1 or cid2 strings.
            data.put("sale", sale);
            // page and size are sent as given, with no range check, so page 0 or a negative size
            // reach the server unchanged.
            data.put("page", page);
            data.put("size", size);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // The failure event carries only "Good_List" and no copy of the filters. A
                    // screen that changes filters quickly may receive an older page's failure
                    // after a newer request was sent.
                    failureJson.put("code_name", "Good_List");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Replies are posted in the order their callbacks finish, not the order the
                // requests were made, because each call runs on its own worker thread.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "Good_List");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });


    }

    //我的_财务管理_首页数据
    public static void FinancialManagement_Home_Msg(Context mContext,String user_token){
        // Takes no filters: the body is always an empty JSONObject, so the request differs from
        // other calls only by URL and context.
        String url = CommonUrlPath() + "/mobile/withdraw/index";
        OkHttpClient client = new OkHttpClient();


        JSONObject data = new JSONObject();


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // The event tag is "FinancialManagement_Home_Msg"; a failure here posts the
                    // Failure() object with that tag and nothing else added.
                    failureJson.put("code_name", "FinancialManagement_Home_Msg");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The parsed reply is posted as received, with only "code_name" added.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "FinancialManagement_Home_Msg");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //我的-财务管理-银行卡列表
    public static void FinancialManagement_BankCard_List(Context mContext,int page,int page_size,String user_token){
        // page_size is sent under the key "size", so page 1 and page_size 20 give
        // {"page":1,"size":20}.
        String url = CommonUrlPath() + "/mobile/bank/index";

        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            data.put("page", page);
            data.put("size", page_size);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // The tag "FinancialManagement_BankCard_List" differs from the
                    // "FinancialManagement_Bank_List" tag of the bank list below only by "Card".
                    // Subscribers should compare the whole string rather than a prefix.
                    failureJson.put("code_name", "FinancialManagement_BankCard_List");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply from the card list path is posted here.
                // FinancialManagement_Bank_Default also posts to this path, and only its different
                // tag separates the two replies.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "FinancialManagement_BankCard_List");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //我的-财务管理-添加银行卡
    public static void FinancialManagement_BankCard_Add(Context mContext,int bank_id,String name,String mobile,
                                                        String bank_num,String id_card,int id_card_type,int is_default,
                                                        String user_token){
        // Creates a card record at the create path from seven values. bank_id, id_card_type and
        // is_default are ints and always sent, and a null String drops its key.
        String url = CommonUrlPath() + "/mobile/bank/create";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {

            data.put("bank_id", bank_id);
            // The strings go out exactly as passed. No trimming or format checks on mobile,
            // bank_num or id_card happen in this method.
            data.put("name",  name);
            data.put("mobile",  mobile);
            data.put("bank_num", bank_num);
            data.put("id_card",  id_card);
            data.put("id_card_type",   id_card_type);
            data.put("is_default",  is_default);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // The failure event tag is "FinancialManagement_BankCard_Add"; no card data is
                    // copied into it.
                    failureJson.put("code_name", "FinancialManagement_BankCard_Add");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The server's reply, with its own success or error fields, is posted as the
                // result of the add.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "FinancialManagement_BankCard_Add");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });

    }

    //我的-财务管理-银行列表
    public static void FinancialManagement_Bank_List(Context mContext,String user_token){
        // The body is empty. The reply is tagged "FinancialManagement_Bank_List", which lists
        // banks rather than the user's cards returned under "FinancialManagement_BankCard_List".
        String url = CommonUrlPath() + "/mobile/bank/bankList";
        OkHttpClient client = new OkHttpClient();


        JSONObject data = new JSONObject();


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "FinancialManagement_Bank_List".
                    failureJson.put("code_name", "FinancialManagement_Bank_List");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply is parsed and posted whole, with no field picked out.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "FinancialManagement_Bank_List");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });

    }

    //我的-财务管理-银行卡查看
    public static void FinancialManagement_Bank_Single(Context mContext,int bank_card_id,String user_token){
        // bank_card_id is sent under the generic key "id", so card 7 gives {"id":7}.
        String url = CommonUrlPath() + "/mobile/bank/show";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            data.put("id", bank_card_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // The failure event does not include the card id that was asked for.
                    failureJson.put("code_name", "FinancialManagement_Bank_Single");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply is posted under "FinancialManagement_Bank_Single" once it parses as a
                // JSON object.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "FinancialManagement_Bank_Single");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });

    }

    //我的-财务管理-删除银行卡
    public static void FinancialManagement_Bank_Delete(Context mContext,int bank_card_id,String user_token){
        // The body has the same shape as FinancialManagement_Bank_Single, {"id":n}, but goes to
        // the delete path. Only the tag "FinancialManagement_Bank_Delete" tells subscribers that
        // the event belongs to a delete.
        String url = CommonUrlPath() + "/mobile/bank/delete";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            data.put("id", bank_card_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged
                    // "FinancialManagement_Bank_Delete"; the card id is not added.
                    failureJson.put("code_name", "FinancialManagement_Bank_Delete");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The server's reply, posted as the result of the delete, is the only place that
                // shows whether the card was removed.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "FinancialManagement_Bank_Delete");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });


    }

    //我的-财务管理-设置默认银行卡
    public static void FinancialManagement_Bank_Default(Context mContext,int is_default,String user_token){
        // The path is the same as FinancialManagement_BankCard_List, and the body holds only
        // is_default, for example {"is_default":1}. The tag "FinancialManagement_Bank_Default" is
        // the only thing that separates this reply from a card-list reply.
        String url = CommonUrlPath() + "/mobile/bank/index";

        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            data.put("is_default", is_default);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // The failure event is tagged "FinancialManagement_Bank_Default".
                    failureJson.put("code_name", "FinancialManagement_Bank_Default");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Whatever the shared path returns is posted under this method's tag.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "FinancialManagement_Bank_Default");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //我的_财务管理_微信授权
    public static void SendWeChatCode(Context mContext, String wecode, String user_token) {
        // Sends the code string under "code" to the bind path. A null wecode removes the key,
        // leaving the body {}.
        String url = CommonUrlPath() + "/mobile/wechat/bind";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            data.put("code", wecode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "SendWeChatCode"; the code that
                    // was sent is not included.
                    failureJson.put("code_name", "SendWeChatCode");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The bind result is posted as the server returns it, with "code_name" added.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "SendWeChatCode");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //我的_余额提现申请
    public static void BalanceWithdraw(Context mContext,long amount,int type,String account,
                                       String remark,String name,String user_token){
        // amount is a long written as a JSON number unchanged, so 1500 goes out as 1500 with no
        // unit conversion in this method.
        String url = CommonUrlPath() + "/mobile/withdraw/withdraw";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {

            data.put("amount", amount);
            data.put("type", type);
            // account, remark and name are dropped only when null; an empty string is sent as "".
            data.put("account", account);
            data.put("remark", remark);
            data.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failed withdrawal request posts the Failure() object tagged
                    // "BalanceWithdraw" and nothing about the amount.
                    failureJson.put("code_name", "BalanceWithdraw");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The server's reply is the only result of the withdrawal. The method does not
                // retry, so each call makes one request.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "BalanceWithdraw");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });



    }

    //我的_财务管理_账单列表
    public static void MyBill(Context mContext,int status,int page,int size,String user_token){
        // status 1, page 2 and size 10 give {"status":1,"page":2,"size":10}. All three are ints
        // and always present.
        String url = CommonUrlPath() + "/mobile/bank/billList";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            data.put("status", status);
            data.put("page", page);
            data.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    failureJson.put("code_name", "MyBill");
                    // The callback captures data and attaches it whole under "request", so a
                    // failure event carries the parameters that were asked for. For example, a
                    // list screen can tell which status and page a late failure belongs to.
                    failureJson.put("request", data);
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "MyBill");
                    // The same data object is attached to a parsed reply. A reply that fails to
                    // parse falls back to onFailure, which attaches "request" as well, so every
                    // MyBill event posted from a callback carries it.
                    success_json.put("request", data);
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });


    }

    //基本设置_员工设置_员工列表
    public static void Employee_list(Context mContext,String keyword,String user_token){
        // Searches staff by keyword. A null keyword removes the key so the body is {}, while ""
        // sends an empty keyword.
        String url = CommonUrlPath() + "/mobile/staff/index";
        OkHttpClient client = new OkHttpClient();
        JSONObject data = new JSONObject();
        try {
            data.put("keyword", keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call call = client.newCall(BaseRequest(mContext, url, data));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "Employee_list"; the keyword is
                    // not copied into it.
                    failureJson.put("code_name", "Employee_list");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply is parsed and posted under "Employee_list".
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "Employee_list");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });


    }

    //基本设置_员工设置_添加员工
    public static void Employee_Add(Context mContext, String name, String mobile, String password,String hiredate,int gender,
                                    String birth,JSONArray store, String user_token){
        // Creates a staff member at the create path. name goes under "realname", and mobile,
        // password and stores are put without checks, so a null value drops its key.
        String url = CommonUrlPath() + "/mobile/staff/create";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {

            data.put("realname", name);
            data.put("mobile", mobile);
            data.put("password", password);
            // store is the caller's JSONArray, nested as is under "stores". A null store removes
            // the key, and an empty array sends [].
            data.put("stores", store);
            // hiredate and birth must be non-null. equals("") on null throws NullPointerException,
            // which this catch does not handle, so the method fails before any request is made. An
            // empty string leaves hiredate or birth out of the body.
            if(!hiredate.equals("")){
                data.put("hiredate", hiredate);
            }
            // gender 0 means not set and is left out. Any other value, negatives included, is
            // sent, so gender 1 gives "gender":1.
            if(gender!=0){
                data.put("gender", gender);
            }
            if(!birth.equals("")){
                data.put("birth", birth);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "Employee_Add"; none of the
                    // submitted fields are included.
                    failureJson.put("code_name", "Employee_Add");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The server's reply to the create is posted whole.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "Employee_Add");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //基本设置_员工设置_修改员工
    public static void Employee_edit(Context mContext,int id, String name, String mobile, String password, String hiredate, int gender,
                                    String birth, JSONArray store, String user_token){
        // Edits the staff member with the given id at the edit path. id is an int and always sent;
        // the other keys follow Employee_Add's rules.
        String url = CommonUrlPath() + "/mobile/staff/edit";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {

            data.put("id", id);
            data.put("realname", name);
            data.put("mobile", mobile);
            // password is put like the other strings, so a null password leaves the key out of the
            // body, while an empty string sends "".
            data.put("password", password);
            data.put("stores", store);
            // Same omission rules as Employee_Add. An empty string or a gender of 0 leaves the
            // field out of the request, so those values cannot be used to send a blank hiredate,
            // birth or gender. hiredate and birth must still be non-null.
            if(!hiredate.equals("")){
                data.put("hiredate", hiredate);
            }
            if(gender!=0){
                data.put("gender", gender);
            }
            if(!birth.equals("")){
                data.put("birth", birth);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // The tag is "Employee_edit" with a lower-case e, unlike "Employee_Add";
                    // subscribers must match that exact casing.
                    failureJson.put("code_name", "Employee_edit");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The edit result is posted as returned by the server.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "Employee_edit");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //基本设置_员工设置_员工详情
    public static void Employee_Single_Msg(Context mContext,int id,String user_token){
        // Fetches one staff member, with id 15 giving the body {"id":15}.
        String url = CommonUrlPath() + "/mobile/staff/show";

        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {

            data.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "Employee_Single_Msg".
                    failureJson.put("code_name", "Employee_Single_Msg");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The detail reply is posted whole, with "code_name" added.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "Employee_Single_Msg");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //基本设置_员工设置_员工锁定
    public static void Employee_Lock(Context mContext,int id,int status,String user_token){
        // Sends id and status together to the status path. Both are ints and always present, and
        // status is passed through without checking its range.
        String url = CommonUrlPath() + "/mobile/staff/status";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            data.put("id",id);
            data.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // The failure event is tagged "Employee_Lock" and does not say which id or
                    // status was requested.
                    failureJson.put("code_name", "Employee_Lock");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply from the status change is posted as received.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "Employee_Lock");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });

    }

    //基本设置_员工设置_员工删除
    public static void Employee_Delete(Context mContext,int id, String user_token){
        // Deletes the staff member by id; the body is {"id":id}.
        String url = CommonUrlPath() + "/mobile/staff/delete";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {

            data.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "Employee_Delete".
                    failureJson.put("code_name", "Employee_Delete");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The server's reply is the only confirmation of the delete.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "Employee_Delete");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });

    }

    //基本设置_权限组设置_获取权限组列表
    public static void Group_List(Context mContext){
        // Lists permission groups with an empty body; the result is tagged "Group_List".
        String url = CommonUrlPath() + "/mobile/group/index";
        OkHttpClient client = new OkHttpClient();


        JSONObject data = new JSONObject();


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "Group_List".
                    failureJson.put("code_name", "Group_List");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The list reply is posted whole for the subscriber to read.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "Group_List");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //基本设置_权限组设置_删除权限组
    public static void Group_Delete(Context mContext, int id){
        // Deletes a group by id at the group delete path, with id 3 giving {"id":3}.
        String url = CommonUrlPath() + "/mobile/group/delete";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {

            data.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // The failure event is tagged "Group_Delete"; the group id is not added.
                    failureJson.put("code_name", "Group_Delete");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply is posted under "Group_Delete" after it parses.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "Group_Delete");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //基本设置_权限组设置_获取权限列表
    public static void Jurisdiction_List(Context mContext,String user_token){
        // Fetches the menu index with an empty body. The reply is tagged "Jurisdiction_List",
        // which differs from the path name.
        String url = CommonUrlPath() + "/mobile/menu/index";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();

        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "Jurisdiction_List".
                    failureJson.put("code_name", "Jurisdiction_List");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The menu reply is posted whole.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "Jurisdiction_List");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //基本设置_权限组设置_获取单个权限组信息
    public static void Group_SingleJurisdiction(Context mContext, int id){
        // Reads one group from the "new_show" path, with id 8 giving {"id":8}.
        String url = CommonUrlPath() + "/mobile/group/new_show";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            data.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "Group_SingleJurisdiction".
                    failureJson.put("code_name", "Group_SingleJurisdiction");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The group detail is posted as received, with "code_name" added.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "Group_SingleJurisdiction");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //基本设置_权限组设置_添加权限组
    public static void Group_SingleAdd(Context mContext, String name, int rules[]){
        // Creates a group from a name and a list of rule ids at the create path.
        String url = CommonUrlPath() + "/mobile/group/create";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();

        try {
            // rules {1, 4, 9} become "rules":[1,4,9], and an empty array sends []. A null rules
            // throws NullPointerException before the request is built.
            JSONArray arrays = new JSONArray();
            for (int i = 0; i <rules.length ; i++) {
                arrays.put(i,rules[i]);
            }
            // A null name removes the "name" key; the rules array is sent regardless.
            data.put("name", name);
            data.put("rules",arrays);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "Group_SingleAdd".
                    failureJson.put("code_name", "Group_SingleAdd");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The create reply is posted whole.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "Group_SingleAdd");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //基本设置_权限组设置_修改权限组信息
    public static void Group_SingleChange(Context mContext,int id, String name, int rules[]){
        // Updates the group with the given id at the edit path, sending the full rules list each
        // time rather than a change set.
        String url = CommonUrlPath() + "/mobile/group/edit";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            // rules {2, 5} give "rules":[2,5]; a null array stops the method with
            // NullPointerException before enqueue.
            JSONArray arrays = new JSONArray();
            for (int i = 0; i <rules.length ; i++) {
                arrays.put(i,rules[i]);
            }
            data.put("id", id);
            data.put("name", name);
            data.put("rules", arrays);


        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "Group_SingleChange".
                    failureJson.put("code_name", "Group_SingleChange");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The edit reply is posted as received.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "Group_SingleChange");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //数据中心_首页获取数据
    public static void Report_Center_Main(Context mContext,String begin,String end){
        // Loads report summary data for an optional date range. The range is sent only when both
        // ends are given.
        String url = CommonUrlPath() + "/mobile/report/index";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            // Both strings must be non-empty for either key to be written. begin "x" with end ""
            // sends {}, and && stops at an empty begin, so begin "" with a null end sends {}
            // without throwing. A non-empty begin with a null end throws NullPointerException
            // outside the catch.
            if(!begin.equals("")&&!end.equals("")){
                data.put("start_day", begin);
                data.put("end_day", end);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "Report_Center_Main"; the range
                    // is not included.
                    failureJson.put("code_name", "Report_Center_Main");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The summary reply is posted whole.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "Report_Center_Main");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }

            }
        });


    }

    //数据中心_数据概览
    public static void Report_DataMsg(Context mContext,int cate,int type,String begin,String end,int page,int size){
        // Loads paged report detail. cate, type, page and size are always sent, and the date range
        // follows the same both-or-neither rule as Report_Center_Main.
        String url = CommonUrlPath() + "/mobile/report/show";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {

            // A null begin throws NullPointerException before the request is built, and so does a
            // null end when begin is non-empty.
            if(!begin.equals("")&&!end.equals("")){
                data.put("start_day", begin);
                data.put("end_day", end);
            }
            data.put("cate", cate);
            data.put("type", type);
            data.put("page", page);
            data.put("size", size);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "Report_DataMsg".
                    failureJson.put("code_name", "Report_DataMsg");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The detail reply is posted under "Report_DataMsg".
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "Report_DataMsg");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }

            }
        });


    }

    //数据中心_首页_筛选
    public static void Report_Center_Search(Context mContext,String begin,String end){
        // Uses the same path and builds the same body as Report_Center_Main. Only the posted tag
        // "Report_Center_Search" differs, which lets a subscriber route a filtered reload apart
        // from the first load.
        String url = CommonUrlPath() + "/mobile/report/index";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            // For example, begin "a" and end "b" give {"start_day":"a","end_day":"b"}, and an
            // empty value on either side sends {}.
            if(!begin.equals("")&&!end.equals("")){
                data.put("start_day", begin);
                data.put("end_day", end);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "Report_Center_Search".
                    failureJson.put("code_name", "Report_Center_Search");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply is posted under "Report_Center_Search", even though the server saw the
                // same request it gets from Report_Center_Main.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "Report_Center_Search");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }

            }
        });


    }

    //数据中心_零售日目标设置
    public static void Report_Center_Retail_Target_Edit(Context mContext,long day_target,String user_token){
        // Both target methods post a one-key body to the report edit path. The server can tell
        // them apart only by which key is present.
        String url = CommonUrlPath() + "/mobile/report/edit";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            // day_target is a long and always written, so 0 is sent as 0.
            data.put("sale", day_target);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged
                    // "Report_Center_Retail_Target_Edit".
                    failureJson.put("code_name", "Report_Center_Retail_Target_Edit");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply to the target change is posted as received.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "Report_Center_Retail_Target_Edit");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }

            }
        });


    }

    //数据中心_分销日目标设置
    public static void Report_Center_Distribution_Target_Edit(Context mContext,long day_target,String user_token){
        // Posts to the same edit path as the retail target method, with its own single key.
        String url = CommonUrlPath() + "/mobile/report/edit";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            data.put("retail", day_target);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged
                    // "Report_Center_Distribution_Target_Edit".
                    failureJson.put("code_name", "Report_Center_Distribution_Target_Edit");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply is posted under "Report_Center_Distribution_Target_Edit".
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "Report_Center_Distribution_Target_Edit");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }

            }
        });


    }

    //我的页面_头部数据获取
    public static void Wode_Top_Msg(Context mContext,String user_token){
        // Loads the header data for the personal page with an empty body.
        String url = CommonUrlPath() + "/mobile/self/index";
        OkHttpClient client = new OkHttpClient();


        JSONObject data = new JSONObject();


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "Wode_Top_Msg".
                    failureJson.put("code_name", "Wode_Top_Msg");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The header reply is posted whole.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "Wode_Top_Msg");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //获取短信签名
    public static void SMS_Signature_Get(Context mContext,String user_token){
        // Reads the current signature with an empty body; the result is tagged
        // "SMS_Signature_Get".
        String url = CommonUrlPath() + "/mobile/sign/index";
        OkHttpClient client = new OkHttpClient();


        JSONObject data = new JSONObject();


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "SMS_Signature_Get".
                    failureJson.put("code_name", "SMS_Signature_Get");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The signature reply is posted as received.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "SMS_Signature_Get");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //添加短信签名
    public static void SMS_Signature_Add(Context mContext,String sign_master,String sign_slave,String business_license,
                                         String user_token){
        // Creates a signature from two signature strings and a license string. business_license
        // goes under the key "license".
        String url = CommonUrlPath() + "/mobile/sign/create";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {

            // Any null value
            // drops its key.
            data.put("sign_master", sign_master);
            data.put("sign_slave", sign_slave);
            data.put("license", business_license);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "SMS_Signature_Add".
                    failureJson.put("code_name", "SMS_Signature_Add");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The create reply is posted whole.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "SMS_Signature_Add");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //修改短信签名
    public static void SMS_Signature_Edit(Context mContext,String sign_master,String sign_slave,String business_license,
                                         String user_token){
        // Sends the same three keys as SMS_Signature_Add, with no id, to the edit path. A null
        // argument drops its key here too.
        String url = CommonUrlPath() + "/mobile/sign/edit";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            data.put("sign_master", sign_master);
            data.put("sign_slave", sign_slave);
            data.put("license", business_license);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "SMS_Signature_Edit".
                    failureJson.put("code_name", "SMS_Signature_Edit");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The edit reply is posted under "SMS_Signature_Edit".
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "SMS_Signature_Edit");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //短信发送历史列表
    public static void SMS_SendHistory_List(Context mContext,int page,int size,String user_token){
        // Pages through the send history; page 1 and size 20 give {"page":1,"size":20}.
        String url = CommonUrlPath() + "/mobile/msg/msgList";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {

            data.put("page", page);
            data.put("size",size);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "SMS_SendHistory_List".
                    failureJson.put("code_name", "SMS_SendHistory_List");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The history reply is posted whole.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "SMS_SendHistory_List");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //短信模板列表
    public static void SMS_TempleteList(Context mContext,int page,int size,int status,String user_token){
        // Lists templates with paging and a status filter. All three are ints and always sent, so
        // status 0 is a real filter value rather than "no filter".
        String url = CommonUrlPath() + "/mobile/template/index";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            data.put("page", page);
            data.put("size", size);
            data.put("status", status);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "SMS_TempleteList".
                    failureJson.put("code_name", "SMS_TempleteList");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The template list is posted as received.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "SMS_TempleteList");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });


    }

    //短信模板开关
    public static void SMS_TempleteSwitch(Context mContext,int id,int is_open,String user_token){
        // Sets one template's switch, with id 4 and is_open 1 giving {"id":4,"is_open":1}.
        String url = CommonUrlPath() + "/mobile/template/status";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {

            data.put("id", id);
            data.put("is_open", is_open);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "SMS_TempleteSwitch" and does
                    // not say which template was changed.
                    failureJson.put("code_name", "SMS_TempleteSwitch");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The switch reply is posted under "SMS_TempleteSwitch".
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "SMS_TempleteSwitch");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });



    }

    //短信模板类型
    public static void SMS_TempleteType(Context mContext,String user_token){
        // Reads the template categories with an empty body.
        String url = CommonUrlPath() + "/mobile/template/cate";
        OkHttpClient client = new OkHttpClient();


        JSONObject data = new JSONObject();


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "SMS_TempleteType".
                    failureJson.put("code_name", "SMS_TempleteType");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The category reply is posted whole.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "SMS_TempleteType");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    //新增短信模板
    public static void SMS_Templete_Add(Context mContext,String content,String title,int cate,String description,
                                        String user_token){
        // Creates a template at the create path. cate is an int and always sent.
        String url = CommonUrlPath() + "/mobile/template/create";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            data.put("content", content);
            // A null content, title or description
            // drops its key.
            data.put("title", title);
            data.put("cate", cate);
            data.put("description", description);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "SMS_Templete_Add".
                    failureJson.put("code_name", "SMS_Templete_Add");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The create reply is posted as received.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "SMS_Templete_Add");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });



    }

    //修改短信信息
    public static void SMS_Templete_Edit(Context mContext,int id,String content,String title,String description,int cate,
                                        String user_token){
        // Edits the template with the given id. The parameter order differs from SMS_Templete_Add,
        // with description before cate here, so a call copied from one to the other must swap
        // those arguments.
        String url = CommonUrlPath() + "/mobile/template/edit";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {

            data.put("id", id);
            // content, title and description drop their keys when null, and id and cate are always
            // present.
            data.put("content", content);
            data.put("title", title);
            data.put("description", description);
            data.put("cate", cate);


        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "SMS_Templete_Edit".
                    failureJson.put("code_name", "SMS_Templete_Edit");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The edit reply is posted whole.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "SMS_Templete_Edit");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });



    }

    //删除短信模板
    public static void SMS_Templete_Delete(Context mContext,int tid){
        // tid is sent under "id", so template 6 gives {"id":6}.
        String url = CommonUrlPath() + "/mobile/template/delete";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {

            data.put("id", tid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "SMS_Templete_Delete".
                    failureJson.put("code_name", "SMS_Templete_Delete");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The delete reply is posted under "SMS_Templete_Delete".
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "SMS_Templete_Delete");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });



    }

    //批量发送短信
    public static void SMS_Send(Context mContext,int temple_id,String mobiles,int level[],String user_token){
        // Sends a template to many recipients through the batchSend path. It is the only method
        // here that shows a blocking dialog while the request runs.
        String url = CommonUrlPath() + "/mobile/yunpian/batchSend";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            // level {1, 2} becomes "level_id":[1,2]. A null level throws NullPointerException
            // before any dialog is shown or request made.
            JSONArray arrays = new JSONArray();
            for (int i = 0; i <level.length ; i++) {
                arrays.put(i,level[i]);
            }
            // mobiles must not be null, because equals("") on null throws NullPointerException outside
            // the JSONException catch. An empty mobiles leaves "mobiles" out of the body entirely.
            if(!mobiles.equals("")){
                data.put("mobiles", mobiles);
            }
            data.put("id", temple_id);
            // cate is fixed at 1 for every batch send; no argument can change it.
            data.put("cate", 1);
            data.put("level_id", arrays);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        // The dialog is created after the call is prepared and shown before enqueue, so it is on
        // screen for the whole time the request is in flight.
        SimpleLoadingDialog mSimpleLoadingDialog = new SimpleLoadingDialog(mContext);
        mSimpleLoadingDialog.showFirst("数据请求中.....");
        // The dialog cannot be cancelled by back or by touching outside it, so only the callbacks
        // below close it. A call whose callback never runs would leave it open.
        mSimpleLoadingDialog.setCancelable(false);
        mSimpleLoadingDialog.setCanceledOnTouchOutside(false);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This dismiss also runs on the parse-failure path, because onResponse calls
                // onFailure after it has already dismissed the dialog, so dismiss is called twice
                // there.
                mSimpleLoadingDialog.dismiss();
                try {
                    JSONObject failureJson = Failure();
                    // The failure event is tagged "SMS_Send", the same whether the network failed
                    // or the reply was not JSON.
                    failureJson.put("code_name", "SMS_Send");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Dismissed before the body is read. A read error or a non-JSON body still closes
                // the dialog, even though a read error posts no event.
                mSimpleLoadingDialog.dismiss();
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "SMS_Send");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });


    }

    //重新群发短信
    public static void SMS_SendAgain(Context mContext,int id,String user_token){
        // Repeats a previous batch by id at the againSend path, with no dialog shown.
        String url = CommonUrlPath() + "/mobile/yunpian/againSend";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            data.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "SMS_SendAgain".
                    failureJson.put("code_name", "SMS_SendAgain");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The resend reply is posted whole.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "SMS_SendAgain");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });



    }

    //短信充值
    public static void SMS_Recharge(Context mContext,int price,int amount,int type, String user_token){
        // Buys message credit at the buySms path with three int values, all always present.
        String url = CommonUrlPath() + "/mobile/msg/buySms";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            data.put("amount", price);
            data.put("type", amount);
            data.put("platform", type);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "SMS_Recharge".
                    failureJson.put("code_name", "SMS_Recharge");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The purchase reply is posted as received; any payment step after it is up to the
                // subscriber.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "SMS_Recharge");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });



    }

    //短信充值记录
    public static void SMS_RechargeRecord(Context mContext,long begin,long end,int page,int size){
        // begin and end are longs and always sent, so 0 goes out as "start_at":0 and is never
        // omitted.
        String url = CommonUrlPath() + "/mobile/msg/buySmsLog";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {

            data.put("start_at", begin);
            data.put("end_at", end);
            data.put("page", page);
            data.put("size", size);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "SMS_RechargeRecord".
                    failureJson.put("code_name", "SMS_RechargeRecord");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The record list is posted whole.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "SMS_RechargeRecord");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });



    }

    //短信账户余额查看
    public static void SMS_Check(Context mContext,int cate){
        // Checks the message account balance for the given cate, with cate 1 giving {"cate":1}.
        String url = CommonUrlPath() + "/mobile/yunpian/check";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            data.put("cate", cate);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "SMS_Check".
                    failureJson.put("code_name", "SMS_Check");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The balance reply is posted under "SMS_Check".
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "SMS_Check");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });


    }

    //去插发送验证码
    public static void SMS_QuChaGetCode(Context mContext,String mobile){
        // Requests a verification code for one mobile number. A null mobile removes the key,
        // leaving the body {}.
        String url = CommonUrlPath() + "/mobile/yunpian/teaSend";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {

            data.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "SMS_QuChaGetCode"; the number
                    // is not included.
                    failureJson.put("code_name", "SMS_QuChaGetCode");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The send result is posted as received.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "SMS_QuChaGetCode");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });


    }

    //营销活动列表
    public static void SaleActivity_List(Context mContext,int page,int size,String user_token){
        // Pages through the activity list; page and size are always sent.
        String url = CommonUrlPath() + "/mobile/sale/index";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            data.put("page", page);
            data.put("size", size);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "SaleActivity_List".
                    failureJson.put("code_name", "SaleActivity_List");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The list reply is posted whole.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "SaleActivity_List");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });

    }

    //营销活动添加
    public static void SaleActivity_Add(Context mContext,int[] sid,int[] good_id,JSONObject discount
            ,String name,int type,String img,long start_at,long end_at,String user_token){
        // Creates an activity at the create path from store ids, goods ids, a discount object and
        // basic fields.
        String url = CommonUrlPath() + "/mobile/sale/create";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            // For example, sid {2} with good_id {7,
            // 8} gives sid [2] and good_id [7, 8]. Either array being null throws
            // NullPointerException to the caller with no request sent.
            JSONArray sidArrays = new JSONArray();
            for (int i = 0; i <sid.length ; i++) {
                sidArrays.put(i,sid[i]);
            }
            JSONArray goodIdArrays = new JSONArray();
            for (int i = 0; i <good_id.length ; i++) {
                goodIdArrays.put(i,good_id[i]);
            }

            data.put("sid", sidArrays);
            data.put("good_id", goodIdArrays);
            // discount is nested as is under "discount_condition", and a null discount removes
            // that key.
            data.put("discount_condition", discount);
            data.put("name", name);
            data.put("type", type);
            data.put("image", img);
            // start_at and end_at are longs here, while the meal methods send ints. Both are
            // written as JSON numbers without conversion.
            data.put("start_at", start_at);
            data.put("end_at", end_at);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "SaleActivity_Add".
                    failureJson.put("code_name", "SaleActivity_Add");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The create reply is posted whole.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "SaleActivity_Add");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });

    }

    //营销活动信息
    public static void SaleActivity_Msg(Context mContext,int id,String user_token){
        // Reads one activity by id, with id 9 giving {"id":9}.
        String url = CommonUrlPath() + "/mobile/sale/show";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            data.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "SaleActivity_Msg".
                    failureJson.put("code_name", "SaleActivity_Msg");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The activity reply is posted under "SaleActivity_Msg".
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "SaleActivity_Msg");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });



    }

    //营销活动编辑
    public static void SaleActivity_Edit(Context mContext,int activity_id,int sid,int[] good_id,JSONObject discount
            ,String name,int type,String img,long start_at,long end_at,String user_token){
        // Updates an activity by activity_id, sent under "id", at the update path.
        String url = CommonUrlPath() + "/mobile/sale/update";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            // good_id {7, 8} becomes good_id [7, 8]. Order and duplicates are kept as passed.
            JSONArray goodIdArrays = new JSONArray();
            for (int i = 0; i <good_id.length ; i++) {
                goodIdArrays.put(i,good_id[i]);
            }

            data.put("id", activity_id);
            // sid is a single number here, for example "sid":2, whereas SaleActivity_Add sends an
            // array such as [2].
            data.put("sid", sid);
            data.put("good_id", goodIdArrays);
            data.put("discount_condition", discount);
            data.put("name", name);
            data.put("type", type);
            data.put("image", img);
            data.put("start_at", start_at);
            data.put("end_at", end_at);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "SaleActivity_Edit".
                    failureJson.put("code_name", "SaleActivity_Edit");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The edit reply is posted whole.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "SaleActivity_Edit");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });



    }

    //营销活动删除
    public static void SaleActivity_Cancel(Context mContext,int id,String user_token){
        // Deletes an activity by id; the body is {"id":id}.
        String url = CommonUrlPath() + "/mobile/sale/delete";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            data.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "SaleActivity_Cancel".
                    failureJson.put("code_name", "SaleActivity_Cancel");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The delete reply is posted under "SaleActivity_Cancel".
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "SaleActivity_Cancel");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });



    }

    //店铺等级列表
    public static void StoreLevelList(Context mContext,String user_token){
        // Reads the level list from the vip index path with an empty body.
        String url = CommonUrlPath() + "/mobile/vip/index";
        OkHttpClient client = new OkHttpClient();


        JSONObject data = new JSONObject();

        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "StoreLevelList".
                    failureJson.put("code_name", "StoreLevelList");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The level list is posted whole.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "StoreLevelList");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });



    }

    //店铺等级升级
    public static void StoreLevelUp(Context mContext){
        // Uses the same path and empty body as StoreLevelList, so the server sees identical
        // requests. Only the tag "StoreLevelUp" separates the replies.
        String url = CommonUrlPath() + "/mobile/vip/index";
        OkHttpClient client = new OkHttpClient();


        JSONObject data = new JSONObject();


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "StoreLevelUp".
                    failureJson.put("code_name", "StoreLevelUp");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Whatever the shared path returns is posted under "StoreLevelUp".
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "StoreLevelUp");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });

    }

    //店铺等级充值
    public static void StoreLevelRecharge(Context mContext,int level,int wish_level,long price,int wexin,int supply,int price_low){
        // Posts six values to the vip pay path. price is a long and the rest are ints, and all six
        // are always written.
        String url = CommonUrlPath() + "/mobile/vip/pay";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {
            data.put("vip", level);
            data.put("old_vip", wish_level);
            data.put("price", price);
            data.put("type", wexin);
            data.put("platform", supply);
            data.put("sid", price_low);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "StoreLevelRecharge".
                    failureJson.put("code_name", "StoreLevelRecharge");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The pay reply is posted as received.
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "StoreLevelRecharge");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });



    }

    //提现记录
    public static void WithdrawRecord(Context mContext,String start,String end,int page,int size){
        // Pages through withdrawal records between two date strings. Unlike the report methods,
        // empty strings are still sent as "" and only null drops "start" or "end".
        String url = CommonUrlPath() + "/mobile/withdraw/withdrawList";
        OkHttpClient client = new OkHttpClient();

        JSONObject data = new JSONObject();
        try {

            // A null start or end does not throw here, because no equals call is made; the key is
            // simply removed.
            data.put("start", start);
            data.put("end", end);
            data.put("page", page);
            data.put("size", size);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call call = client.newCall(BaseRequest(mContext, url, data));

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject failureJson = Failure();
                    // A failure posts the Failure() object tagged "WithdrawRecord".
                    failureJson.put("code_name", "WithdrawRecord");
                    EventBus.getDefault().post(failureJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The record list is posted whole under "WithdrawRecord".
                String success = response.body().string();
                JSONObject success_json = null;
                try {
                    success_json = new JSONObject(success);
                    success_json.put("code_name", "WithdrawRecord");
                    EventBus.getDefault().post(success_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });



    }





}

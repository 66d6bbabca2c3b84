/*
 * Sends the app's HTTP requests with OkHttp and hands each result to the default EventBus, and
 * reads values kept in the "data" SharedPreferences. Most request methods get a JSON POST from
 * BaseRequest, whose Platform, Authorization and fdString headers come from preferences. Each
 * enqueued call parses the reply as a JSON object, adds "code_name" set to the method's own name,
 * and posts it. On a network error or an unparsable body it posts Failure() under the same
 * code_name instead, so subscribers tell events apart by code_name. The permission and store
 * getters read the "UserMenuAuth" and "StoreMsg" JSON strings and return 0 or "" until those keys
 * hold matching JSON.
 */
package com.obvidex.lib_base.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class Common_Servise {
    /**
     * Builds a new object on each call, so each callback can add its own code_name without
     * touching another's. The 404 is set here and not by the server, so it also marks replies
     * whose body failed to parse.
     */
    public static JSONObject Failure() {
        JSONObject back = new JSONObject();
        try {
            back.put("code",404);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return back;
    }

    /**
     * Whether a list reply answers the request that a screen would send now. The list services
     * tag their reply with the body they sent, as "request"; each key given must hold the value
     * given, a key the body leaves out counting as 0, false or "". A reply with no "request" counts
     * as answering.
     */
    public static boolean AnswersRequest(JSONObject reply, Object... keysAndValues) {
        // With no "request" object the loop condition fails at once and the method returns true.
        JSONObject request = reply.optJSONObject("request");
        // keysAndValues must alternate key and value. An odd count throws
        // ArrayIndexOutOfBoundsException when the last key is read, and a key that is not a String
        // throws ClassCastException.
        for (int i = 0; request != null && i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            // The kind of lookup follows the class of the expected value: Boolean uses optBoolean,
            // String uses optString, and anything else uses optInt. optInt turns a sent "3" into
            // 3, so AnswersRequest(reply, "page", 3) matches {"page":"3"}. A Long or Double
            // expected value never equals the Integer from optInt.
            Object sent = value instanceof Boolean ? request.optBoolean(key) : value instanceof String ? request.optString(key) : request.optInt(key);
            // Boxed equality decides the match. With request {"page":2} and arguments ("page", 2,
            // "keyword", "tea"), page gives 2 and matches, but the missing keyword gives "" and
            // the method returns false.
            if (!sent.equals(value)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the picture behind a Uri into the cache folder, for ImagePost to send as a file.
     */
    public static File copyUriToCache(Context context, Uri uri) {
        // The extension comes from the content type the resolver reports, e.g. "image/png" gives
        // "png" and the file picked_image.png. With no known extension the name has none.
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        // The name is fixed, so each call overwrites the copy made by the previous one.
        File file = new File(context.getCacheDir(), "picked_image" + (ext == null ? "" : "." + ext));
        // Try-with-resources closes both streams even when copying stops partway.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 only at end of stream. Each chunk writes just the len bytes actually
            // read, so the last partial buffer adds no stale bytes.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 上传图片
     */
    public static void ImagePost(Context context,File selectImg) {
        String url = CommonUrlPath() + "/common/upload/image";

        OkHttpClient okHttpClient = new OkHttpClient();
        // Nothing is posted in this case, so a subscriber waiting for code_name "ImagePost"
        // receives no event at all.
        if (selectImg == null || !selectImg.exists()) {  //不存在直接返回
            return;
        }
        // Builds a File on the same path string as selectImg.
        File file = new File(String.valueOf(selectImg));

        // Absent keys read as "", and the headers below are then sent with empty values.
        final String fdString = context.getSharedPreferences("data", Context.MODE_PRIVATE).getString("fdString" ,"");
        //在这里拿到Token
        final String tokens = context.getSharedPreferences("data", Context.MODE_PRIVATE).getString("Token", "");

        // The part is labelled application/octet-stream whatever the picture's real type is.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)//传输类型选择表单
                .addFormDataPart("file", String.valueOf(file), fileBody)//传入文件和文件名
                .build();

        // Carries the same three headers as BaseRequest but with a multipart body. That is why
        // this method builds its own Request instead of calling BaseRequest.
        Request request = new Request.Builder()
                .addHeader("Platform","Android")//添加请求头
                .addHeader("Authorization", tokens)//添加请求头
                .addHeader("fdString", fdString)//添加请求头
                .url(url)
                .post(multipartBody)
                .build();

        // enqueue returns at once and the callback runs later on an OkHttp worker thread.
        // Subscribers that touch views must receive the event on the main thread.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject back = Failure();
                    back.put("code_name" ,"ImagePost");
                    EventBus.getDefault().post(back);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP status is accepted here. The body is read in full and posted if it
                // parses as a JSON object; a body that does not parse is logged and the failure
                // object is posted under this code_name instead.
                String result = response.body().string();
                try {
                    JSONObject back = new JSONObject(result);
                    back.put("code_name" ,"ImagePost");
                    EventBus.getDefault().post(back);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });

    }

    /**
     * 获取商品分类
     */
    public static void ShangPinFenLei(Context context,String token) {
        String url = CommonUrlPath() + "/mobile/category/index";
        OkHttpClient okHttpClient = new OkHttpClient();

        // An empty payload goes out as the body "{}". The token argument plays no part in the
        // request, since authorization comes from preferences inside BaseRequest.
        JSONObject payload = new JSONObject();
        Request request = BaseRequest(context,url,payload);

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject back = Failure();
                    back.put("code_name" ,"ShangPinFenLei");
                    EventBus.getDefault().post(back);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and consumes the whole body, so it can be read only once. Replies
                // of every HTTP status take this path.
                String result = response.body().string();
                try {
                    JSONObject back = new JSONObject(result);
                    back.put("code_name" ,"ShangPinFenLei");
                    EventBus.getDefault().post(back);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A server reply that is not a JSON object arrives at subscribers as the same
                    // 404 failure a dropped connection gives.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 商品二级分类
     */
    public static void ShangPinFenLeiSecond(Context context,String token) {
        String url = CommonUrlPath() + "/common/category/second";
        OkHttpClient okHttpClient = new OkHttpClient();

        // As with the first-level categories, the body is "{}" and only the preference-based
        // headers identify the user.
        JSONObject payload = new JSONObject();
        Request request = BaseRequest(context,url,payload);

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject back = Failure();
                    back.put("code_name" ,"ShangPinFenLeiSecond");
                    EventBus.getDefault().post(back);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject back = new JSONObject(result);
                    back.put("code_name" ,"ShangPinFenLeiSecond");
                    EventBus.getDefault().post(back);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The failure object reaches subscribers as code_name "ShangPinFenLeiSecond",
                    // the same as a network error.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 当查询银行名称（GET）
     * */
    public static void GetBankName(Context context,String BankNum) {
        OkHttpClient client = new OkHttpClient();
        // This call goes to an external card-info service instead of CommonUrlPath and carries no
        // Platform, Authorization or fdString headers. BankNum is placed into the query string as
        // given. The setting shop.api.url points it at that server too.
        String url = System.getProperty("shop.api.url", "https://ccdcapi.alipay.com") + "/validateAndCacheCardInfo.json?" +
                "_input_charset=utf-8&cardNo=" + BankNum + "&cardBinCheck=true";

        Request.Builder builder = new Request.Builder()
                .url(url);
        // A GET with a null body, the only combination OkHttp accepts for this method.
        builder.method("GET", null);
        Request request = builder.build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject back = Failure();
                    back.put("code_name" ,"GetBankName");
                    EventBus.getDefault().post(back);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The card-info reply is posted whole, with only code_name added. Its fields
                // depend on that service, not on the shop backend.
                String result = response.body().string();
                try {
                    JSONObject back = new JSONObject(result);
                    back.put("code_name" ,"GetBankName");
                    EventBus.getDefault().post(back);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }

            }
        });
    }


    /**
     * 当获取银行logo
     * */
    public static void GetBankLogo(Context context,String billLogo) {
        OkHttpClient client = new OkHttpClient();
        // This host is fixed and not affected by shop.api.url, unlike the card-info lookup.
        // billLogo is appended as the t parameter as given.
        String url = "https://apimg.alipay.com/combo.png?d=cashier&t=" + billLogo;

        Request.Builder builder = new Request.Builder()
                .url(url);
        builder.method("GET", null);
        Request request = builder.build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject back = Failure();
                    back.put("code_name" ,"GetBankLogo");
                    EventBus.getDefault().post(back);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply is an image, so raw bytes are read here rather than text parsed as
                // JSON.
                byte[] result = response.body().bytes();
                try {
                    JSONObject back = new JSONObject();
                    // code is the real HTTP status, e.g. 200, and not the 404 of Failure(). An
                    // error page still yields an event, so subscribers should check code before
                    // decoding logo.
                    back.put("code", response.code());
                    // NO_WRAP leaves out line breaks, so the string is a single line. Every 3
                    // bytes become 4 characters, e.g. a 300-byte image gives 400 characters.
                    back.put("logo", Base64.encodeToString(result, Base64.NO_WRAP));
                    back.put("code_name" ,"GetBankLogo");
                    EventBus.getDefault().post(back);
                } catch (JSONException e) {
                    // Unlike the other callbacks this one posts nothing when building the event
                    // fails.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取商品规格
     */
    public static void GetGoodsNorm(Context context,String token) {
        String url = CommonUrlPath() + "/common/goods_norm/index";
        OkHttpClient okHttpClient = new OkHttpClient();

        // Sent as "{}", like the category lists.
        JSONObject payload = new JSONObject();
        Request request = BaseRequest(context,url,payload);

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject back = Failure();
                    back.put("code_name" ,"GetGoodsNorm");
                    EventBus.getDefault().post(back);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject back = new JSONObject(result);
                    back.put("code_name" ,"GetGoodsNorm");
                    EventBus.getDefault().post(back);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The GetGoodsNorm subscriber sees this case as code 404.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 获取版本号
     */
    public static void GetVersionNumber(Context context) {
        String url = CommonUrlPath() + "/mobile/version/getVersion";
        OkHttpClient okHttpClient = new OkHttpClient();

        JSONObject payload = new JSONObject();
        // No parameters are sent, so the result depends only on the headers from preferences.
        Request request = BaseRequest(context,url,payload);

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject back = Failure();
                    back.put("code_name" ,"GetVersionNumber");
                    EventBus.getDefault().post(back);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject back = new JSONObject(result);
                    back.put("code_name" ,"GetVersionNumber");
                    EventBus.getDefault().post(back);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 获取权限列表
     */
    public static void GetAuthorityList(Context context,String Model,String token) {
        String url = CommonUrlPath() + "/mobile/auth/menuAuth";
        OkHttpClient okHttpClient = new OkHttpClient();

        JSONObject payload = new JSONObject();
        try {
            // A null Model removes the key, since Android's JSONObject.put drops a mapping when
            // the value is null, and the body becomes "{}".
            payload.put("model" ,Model);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context,url,payload);

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject back = Failure();
                    back.put("code_name" ,"GetAuthorityList");
                    EventBus.getDefault().post(back);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject back = new JSONObject(result);
                    back.put("code_name" ,"GetAuthorityList");
                    EventBus.getDefault().post(back);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }
    /**
     * 获取短信验证码
     */
    public static void GetSmsCode(Context context,String phoneNum,String template) {
        String url = CommonUrlPath() + "/common/sms/send";
        OkHttpClient okHttpClient = new OkHttpClient();

        JSONObject payload = new JSONObject();
        try {
            payload.put("mobile", phoneNum);
            // The body carries both fields, e.g. {"mobile":"…","template":"…"}. A null argument is
            // left out of the JSON rather than sent as null.
            payload.put("template", template);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = BaseRequest(context,url,payload);

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject back = Failure();
                    back.put("code_name" ,"GetSmsCode");
                    EventBus.getDefault().post(back);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject back = new JSONObject(result);
                    back.put("code_name" ,"GetSmsCode");
                    EventBus.getDefault().post(back);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * Base请求
     */
    public static Request BaseRequest(Context context,String url,JSONObject payload) {

        // Preferences are read on each call, so a Token saved after login applies to the next
        // request built.
        final String fdString = context.getSharedPreferences("data", Context.MODE_PRIVATE).getString("fdString" ,"");
        //在这里拿到Token
        final String tokens = context.getSharedPreferences("data", Context.MODE_PRIVATE).getString("Token", "");

        // String.valueOf turns the payload into its JSON text, e.g. {"order_no":"A1"}. A null
        // payload would send the four characters null.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), String.valueOf(payload));

        // addHeader appends, and OkHttp accepts empty values, so a logged-out user still sends
        // Authorization with an empty value.
        Request request = new Request.Builder()
                .addHeader("Platform","Android")//添加请求头
                .addHeader("Authorization", tokens)//添加请求头
                .addHeader("fdString", fdString)//添加请求头
                .url(url)
                .post(body)
                .build();
        return request;
    }

    /**
     * 获取支付状态
     */
    public static void payOrder(Context context,String order_no) {
        String url = CommonUrlPath() + "/mobile/payOrder/query";
        OkHttpClient okHttpClient = new OkHttpClient();

        JSONObject payload = new JSONObject();
        try {
            // The order number is the only field in the body.
            payload.put("order_no",order_no);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context,url,payload);

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject back = Failure();
                    back.put("code_name" ,"payOrder");
                    EventBus.getDefault().post(back);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The payment status arrives on the bus under code_name "payOrder" in whatever
                // form the server returns it.
                String result = response.body().string();
                try {
                    JSONObject back = new JSONObject(result);
                    back.put("code_name" ,"payOrder");
                    EventBus.getDefault().post(back);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 获取权限
     */
    public static void GetMenuAuth(Context context ,String Model) {

        String url = CommonUrlPath() + "/mobile/auth/newMenuAuth";
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject payload = new JSONObject();
        try {
            // Model must not be null: equals would throw NullPointerException, which the
            // JSONException catch does not handle. An empty Model leaves the key out and sends
            // "{}".
            if (!Model.equals("")) {
                payload.put("model", Model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = BaseRequest(context,url,payload);
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject back = Failure();
                    back.put("code_name" ,"GetMenuAuth");
                    EventBus.getDefault().post(back);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject back = new JSONObject(result);
                    back.put("code_name" ,"GetMenuAuth");
                    EventBus.getDefault().post(back);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 获取权限
     */
    public static void GetUserMenuAuth(Context context) {
        String url = CommonUrlPath() + "/mobile/auth/authList";
        OkHttpClient okHttpClient = new OkHttpClient();

        // No model is sent, unlike GetMenuAuth. The server answers for the user in the
        // Authorization header.
        JSONObject payload = new JSONObject();

        Request request = BaseRequest(context,url,payload);

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    JSONObject back = Failure();
                    back.put("code_name" ,"GetUserMenuAuth");
                    EventBus.getDefault().post(back);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject back = new JSONObject(result);
                    back.put("code_name" ,"GetUserMenuAuth");
                    EventBus.getDefault().post(back);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 获取操作权限
     */
    public static int GetOperatingAuth(Context context,String Code) {
        // Returns 1 only when the entry for Code has is_show equal to 1, and 0 otherwise.
        int showAuth = 0;
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        try {
            // An empty stored string makes the JSONObject constructor throw, so before any
            // permissions are saved the method returns 0 without a toast.
            JSONObject dataObject = new JSONObject(preferences.getString("UserMenuAuth",""));
            // A missing Code entry also throws here and returns 0 silently. Only an entry that
            // exists with another is_show value reaches the toast.
            if (dataObject.getJSONObject(Code).getInt("is_show") == 1) {
                showAuth = dataObject.getJSONObject(Code).getInt("is_show");
            } else {
                // Toast needs a Looper, so any call that may reach this branch has to come from
                // the main thread.
                Toast.makeText(context,"您尚未拥有该功能权限，请联系商家",Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return showAuth;
    }


    /**
     * 获取操作权限无toast
     */
    public static int GetOperatingAuthNoToast(Context context,String Code) {
        // Same lookup as GetOperatingAuth without the toast, so it can run from any thread.
        int showAuth = 0;
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        try {
            JSONObject dataObject = new JSONObject(preferences.getString("UserMenuAuth",""));
            if (dataObject.getJSONObject(Code).getInt("is_show") == 1) {
                showAuth = dataObject.getJSONObject(Code).getInt("is_show");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return showAuth;
    }

    /**
     * 获取权限中文
     */
    public static String GetAuthCh(Context context,String Code) {
        String showAuth = "";
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        try {
            JSONObject dataObject = new JSONObject(preferences.getString("UserMenuAuth",""));
            // getString returns the title as text. A missing entry or title leaves the result "".
            showAuth = dataObject.getJSONObject(Code).getString("title");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return showAuth;
    }

    /**
     * 获取门店id
     */
    public static int GetStoreId(Context context) {
        int storeId = 0;
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // The default "{}" parses, so the fallback to 0 comes from getInt failing on the missing
        // key.
        String StoreMsgStr = preferences.getString("StoreMsg" ,"{}");
        try {
            JSONObject StoreMsgJson = new JSONObject(StoreMsgStr);
            // getInt also accepts a number stored as text, e.g. "12" gives 12.
            storeId = StoreMsgJson.getInt("storeId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return storeId;
    }

    /**
     * 获取门店名称
     */
    public static String GetStoreName(Context context) {
        String StoreNme = "";
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        String StoreMsgStr = preferences.getString("StoreMsg" ,"{}");
        try {
            JSONObject StoreMsgJson = new JSONObject(StoreMsgStr);
            // A numeric storeName would come back converted to text. A missing one leaves "".
            StoreNme = StoreMsgJson.getString("storeName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return StoreNme;
    }

    /**
     * 是否定源
     */
    public static int GetStoreBalanceType(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // Returns 0 when the key is absent. A value stored under this key with another type makes
        // getInt throw ClassCastException.
        return preferences.getInt("balance_type" ,0);
    }

    /**
     * 获取真实姓名
     */
    public static String GetRealName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // "" when no name has been saved.
        return preferences.getString("realName" ,"");
    }

    /**
     * 获取是否测试环境
     */
    public static int GetIsTest(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // Stored as an int, and 0 when absent.
        return preferences.getInt("isTest" ,0);
    }

    /**
     * 请求地址
     */
    public static String CommonUrlPath() {
        // The base has no trailing slash. Every endpoint path appended to it begins with "/", e.g.
        // base + "/common/sms/send". The setting shop.api.url points it at another server.
        String Url = System.getProperty("shop.api.url", "https://api.shop-backend.example");
        // The property is read each time this runs, so a value set while the app runs applies to
        // every URL built afterwards.
        return Url;
    }
}

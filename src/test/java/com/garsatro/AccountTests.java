package com.garsatro;

import static com.obvidex.AppHost.API;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvidex.AppHost;

import org.robolectric.shadows.ShadowActivity;


import shopapi.ShopApi;

/** Helpers for the account part's tests. */
public final class AccountTests {

    private AccountTests() {
    }

    /** The next screen of that type that the app starts; screens of other types started before it are dropped. */
    public static Activity nextOf(Class<? extends Activity> type) {
        Activity screen = AppHost.next();
        for (int i = 0; i < 5 && !type.isInstance(screen); i++) {
            screen = AppHost.next();
        }
        return screen;
    }

    /** An account of the chain owner's first store (its manager role), made once. */
    public static JSONObject user(String mobile, String password, String realname) {
        JSONObject user = API.table("users").find("mobile", mobile);
        if (user == null) {
            JSONObject owner = API.table("users").find("mobile", "13900000000");
            user = API.table("users").add(ShopApi.row("mobile", mobile, "password", password, "realname", realname,
                    "avatar", "/static/avatar.png", "gender", 1, "birth", "", "hiredate", "",
                    "role_id", owner.getIntValue("role_id"), "store_id", API.table("stores").find("name", "连锁一店").getIntValue("id"),
                    "open_id_app", "", "is_test", 0));
        }
        return user;
    }

    /** The last SMS code that the stand-in sent to the number. */
    public static String smsCode(String mobile) {
        return API.table("sms").filter("mobile", mobile).stream().reduce((a, b) -> b).get().getString("code");
    }

    /** Hands the result of a finished screen back to the screen that started it for a result. */
    public static void returnResult(Activity caller, Activity done) {
        ShadowActivity shadow = shadowOf(caller);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, shadowOf(done).getResultCode(),
                shadowOf(done).getResultIntent());
    }
}

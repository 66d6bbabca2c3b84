/*
 * Opens the home screen and waits until the app's socket has stored its fd in the "data"
 * preferences and the API holds a session bound to that fd. It then logs the same account in a
 * second time over plain HTTP. The app must then show a NoElseTouchDialog and clear its token.
 * Pressing the dialog's confirm must ask to end the process, which NoExit turns into a returned
 * true, and open the login screen.
 */
package com.obvidex;

import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obvidex.lib_icon.Dialog.NoElseTouchDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Logged in elsewhere: a second login of the account sends 409 down this app's socket; the dialog's 退出 leads to login. */
@RunWith(RobolectricTestRunner.class)
public class ElsewhereLoginTest {

    @Test
    public void secondLoginEndsThisSession() throws Exception {
        Activity home = AppHost.home();
        SharedPreferences data = home.getSharedPreferences("data", Activity.MODE_PRIVATE);
        // waitFor polls until the preference is non-empty; the assertFalse below fails the test if
        // the wait ended without an fd.
        waitFor(() -> !data.getString("fdString", "").isEmpty());
        assertFalse(data.getString("fdString", "").isEmpty());   // the socket is open and gave its fd
        // The click makes the app send a request, and the wait below holds until the API has a
        // session row with this fd, since the second login can only reach this app through that
        // session.
        home.findViewById(R.id.txt_setting).performClick();   // requests now carry the socket's fd
        waitFor(() -> API.table("sessions").find("fd", data.getString("fdString", "")) != null);

        String login = JSONObject.toJSONString(new JSONObject().fluentPut("mobile", AppHost.PHONE).fluentPut("password", AppHost.PASSWORD));
        // A fresh OkHttpClient outside the app acts as the other device; execute() is synchronous
        // and close() releases the response.
        new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("shop.api.url") + "/mobile/auth/login")
                .post(RequestBody.create(MediaType.parse("application/json"), login)).build()).execute().close();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NoElseTouchDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_message)).getText().toString().contains("在另一设备登录"));
        // An empty string is expected, not the null default, which is returned only when the key
        // is absent.
        assertEquals("", data.getString("Token", null));

        assertTrue(NoExit.asked(() -> dialog.findViewById(R.id.tv_confirm).performClick()));
        assertTrue(AppHost.next() instanceof user_login_ctivity);
    }
}

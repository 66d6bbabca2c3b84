/*
 * Walks the account settings screen from the home screen, checks the role label and the unbound
 * WeChat state, then deletes the account through the dialog's SMS code. The code is read from the
 * sms table once the get-code tap has filled it, and the login screen that follows must clear the
 * task and hold an empty token. Deletion removes the user from the shared users table, so finally
 * clears sms rows and adds back the user read at the start, letting later tests log in.
 */
package com.obvidex;

import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.toast;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Account settings: the profile, the WeChat binding shown, and deletion with an SMS code in DeleteUserDialog. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    @Test
    public void profileWeChatBindingAndDeletion() {
        // Read before deletion so finally can restore this same row.
        JSONObject user = API.table("users").find("mobile", AppHost.PHONE);
        Activity home = AppHost.home();
        home.findViewById(R.id.txt_setting).performClick();
        home.findViewById(R.id.img_userSet).performClick();
        Activity settings = AppHost.next();
        // The screen fills from a reply; waiting for the name keeps the checks below from reading
        // unfilled views.
        waitFor(() -> text(settings.getWindow().getDecorView(), R.id.tv_userName).length() > 0);
        View screen = settings.getWindow().getDecorView();
        assertEquals("店长", text(screen, R.id.tv_userLevel));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_noWeChat).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_yesWeChat).getVisibility());

        try {
            screen.findViewById(R.id.bt_deleteUser).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(AppHost.PHONE, ((TextView) dialog.findViewById(R.id.tv_mobile)).getText().toString());
            dialog.findViewById(R.id.tv_getCode).performClick();
            // The code exists only after the request is handled, so the table is polled for it.
            waitFor(() -> API.table("sms").find("mobile", AppHost.PHONE) != null);
            String code = API.table("sms").find("mobile", AppHost.PHONE).getString("code");
            ((TextView) dialog.findViewById(R.id.et_code)).setText(code);
            dialog.findViewById(R.id.tv_confirm).performClick();
            Activity login = AppHost.next();
            assertTrue(login instanceof user_login_ctivity);
            assertTrue((login.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);   // no page of the account stays
            assertEquals("", login.getSharedPreferences("data", Context.MODE_PRIVATE).getString("Token", null));
            assertEquals("用户注销成功", toast());
            assertNull(API.table("users").find("mobile", AppHost.PHONE));
        } finally {
            API.table("sms").delete(s -> true);
            // Adds the row back only when deletion actually happened, so a failure before the
            // confirm does not leave a duplicate user.
            if (API.table("users").find(user.getIntValue("id")) == null) {
                API.table("users").add(user);
            }
        }
    }
}

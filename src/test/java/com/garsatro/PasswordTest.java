/*
 * Tests the forgot-password flow from the login screen. resetForm creates the account with an old
 * password, opens the reset form, enters the mobile and requests a code, then resets toasts so
 * later checks see only new ones. One test resets with the code actually sent and checks the old
 * password is refused and the new one logs in. The other gives a wrong code and checks the stored
 * password is unchanged.
 */
package com.garsatro;

import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.toast;
import static com.obvidex.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obvidex.AppHost;
import com.obvidex.moudle_home.home_main_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Password reset with an SMS code, from the login screen's "forgot password". */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private static Activity resetForm(Activity login, String mobile) {
        // AccountTests.user adds the account only when no user has that mobile, so each test uses
        // its own number.
        AccountTests.user(mobile, "old12345", "店员");
        login.findViewById(com.obvidex.R.id.passworforgettextview).performClick();
        Activity form = next();
        type(form, R.id.mobilenum, mobile);
        form.findViewById(R.id.get_code).performClick();
        assertEquals("验证码发送成功", toast());
        ShadowToast.reset();
        return form;
    }

    @Test
    public void afterAResetTheOldPasswordIsRefusedAndTheNewOneWorks() {
        Activity login = AppHost.toLogin();
        Activity form = resetForm(login, "13600000001");
        // smsCode returns the last code sent to that number, the one just requested.
        type(form, R.id.duanxin_code, AccountTests.smsCode("13600000001"));
        type(form, R.id.newpassword, "new12345");
        type(form, R.id.newpasswordqueren, "new12345");
        form.findViewById(R.id.button_queren).performClick();
        assertEquals("更改密码成功", toast());
        // A successful reset closes the form and goes back to login.
        assertTrue(form.isFinishing());

        ShadowToast.reset();
        type(login, com.obvidex.R.id.usernameedittext, "13600000001");
        type(login, com.obvidex.R.id.passwordedittext, "old12345");
        login.findViewById(com.obvidex.R.id.garsatro_login_button).performClick();
        assertEquals("密码错误", toast());
        assertTrue(AppHost.login(login, "13600000001", "new12345") instanceof home_main_activity);
    }

    @Test
    public void aWrongCodeLeavesThePasswordAsItWas() {
        Activity form = resetForm(AppHost.toLogin(), "13600000002");
        type(form, R.id.duanxin_code, "999999x");
        type(form, R.id.newpassword, "new12345");
        type(form, R.id.newpasswordqueren, "new12345");
        form.findViewById(R.id.button_queren).performClick();
        assertEquals("验证码错误或已过期", toast());
        // A wrong code keeps the form open, and the users row still holds the old password.
        assertFalse(form.isFinishing());
        assertEquals("old12345", API.table("users").find("mobile", "13600000002").getString("password"));
    }
}

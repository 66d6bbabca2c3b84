/*
 * Drives the login screen through three attempts: blank username, empty password, wrong password.
 * The first two must be refused locally with a toast and no dialog. The third must reach the API
 * and show its refusal as the third toast, with no next activity started.
 */
package com.obvidex;

import static com.obvidex.AppHost.toast;
import static com.obvidex.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login refused: an empty field stops it before anything is sent; a wrong password gets the stand-in's message. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void emptyFieldAndWrongPasswordAreRefused() {
        Activity login = AppHost.toLogin();
        // Two spaces, so the check must treat whitespace-only input as empty.
        type(login, R.id.usernameedittext, "  ");
        type(login, R.id.passwordedittext, "x");
        login.findViewById(R.id.garsatro_login_button).performClick();
        assertEquals("账号未填写", toast());
        type(login, R.id.usernameedittext, AppHost.PHONE);
        type(login, R.id.passwordedittext, "");
        login.findViewById(R.id.garsatro_login_button).performClick();
        assertEquals("密码未填写", toast());
        assertNull("nothing is sent: no 登陆中 dialog", ShadowDialog.getLatestDialog());

        type(login, R.id.passwordedittext, "654321");
        login.findViewById(R.id.garsatro_login_button).performClick();
        // A count of 3 marks that the server's reply was shown after the two local toasts.
        AppHost.waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(org.robolectric.Shadows.shadowOf(login.getApplication()).getNextStartedActivity());
    }
}

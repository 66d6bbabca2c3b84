/*
 * Robolectric tests of the registration form that opens from the login screen's register button.
 * Each test reaches the form through form(), which clicks register and takes the activity
 * AppHost.next() yields. The main path asks for an SMS code, fills the passwords and names, takes
 * a position from the map screen, submits, and then logs in with the new account on the login
 * screen it started from. The other tests check that the map screen answers with the last place
 * searched, that it can be closed before any search, and that mismatched passwords or a wrong SMS
 * code leave no row in API's users table.
 */
package com.garsatro;

import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.toast;
import static com.obvidex.AppHost.type;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obvidex.AppHost;
import com.obvidex.moudle_home.home_main_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registration from the login screen: SMS code, the map step, the form's checks, then the new account logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** The registration form, from the login screen's "register". */
    private static Activity form(Activity login) {
        // The register id comes from com.obvidex.R, unlike the form's own ids below, which come
        // from this package's R.
        login.findViewById(com.obvidex.R.id.register).performClick();
        // The form is whatever activity AppHost.next() yields after the click, so the click has to
        // come first.
        return next();
    }

    /**
     * Starts from a fresh login screen, for tests that don't need that screen again later.
     */
    private static Activity form() {
        return form(AppHost.toLogin());
    }

    @Test
    public void registerThenLogInAsTheNewAccount() {
        // The login screen is kept so that the same screen logs in the new account at the end.
        Activity login = AppHost.toLogin();
        Activity form = form(login);
        type(form, R.id.et_mobilenum, "13700000001");
        // The code is asked for before AccountTests.smsCode reads it back for this number, and the
        // toast confirms the send.
        form.findViewById(R.id.tv_getCode).performClick();
        assertEquals("验证码发送成功，请注意查收", toast());
        type(form, R.id.et_password, "abc12345");
        type(form, R.id.et_passwordqueren, "abc12345");
        type(form, R.id.et_duanxinCode, AccountTests.smsCode("13700000001"));
        type(form, R.id.tv_companyName, "新茶业");
        type(form, R.id.tv_storeName, "新茶一店");

        // the map step: the user sets a place on the map stand-in and picks the address row
        form.findViewById(R.id.img_dingwei).performClick();
        Activity map = next();
        // The map screen's first child is a column: children 2 and 3 take latitude and longitude,
        // and child 4 starts the search.
        ViewGroup column = (ViewGroup) ((ViewGroup) map.findViewById(R.id.bmapView)).getChildAt(0);
        ((EditText) column.getChildAt(2)).setText("30.2741");
        ((EditText) column.getChildAt(3)).setText("120.1551");
        column.getChildAt(4).performClick();
        RecyclerView rows = map.findViewById(R.id.mRecyclerView);
        // Result rows arrive after the search replies, so the test waits for at least one row.
        waitFor(() -> rows.getChildCount() > 0);
        // Picking the first row finishes the map screen with that place as its result.
        rows.getChildAt(0).performClick();
        assertTrue(map.isFinishing());
        // The map's result is handed to the form explicitly before the position text is checked.
        AccountTests.returnResult(form, map);
        // The position shows the latitude with six decimals, so 30.2741 appears as 30.274100.
        assertTrue(text(form.getWindow().getDecorView(), R.id.tv_storeposition).contains("30.274100"));

        // Clears the earlier send-code toast so that the toast read next is the one from
        // submitting.
        ShadowToast.reset();
        form.findViewById(R.id.bt_queren).performClick();
        assertEquals("注册成功", toast());
        assertTrue(form.isFinishing());
        // The stored store row keeps the latitude as typed, "30.2741", not the six-decimal text
        // the form shows.
        assertEquals("30.2741", API.table("stores").find("name", "新茶一店").getString("lat"));

        Activity home = AppHost.login(login, "13700000001", "abc12345");
        assertTrue(home instanceof home_main_activity);
        View screen = home.getWindow().getDecorView();
        // The top bar's store name is filled from a reply, so it is waited for before the
        // comparison.
        waitFor(() -> text(screen, com.obvidex.R.id.fragment_top_bar_text1).length() > 0);
        assertEquals("新茶一店", text(screen, com.obvidex.R.id.fragment_top_bar_text1));
    }

    @Test
    public void theMapStepAnswersThePlaceTheMapWasMovedToLast() {
        form().findViewById(R.id.img_dingwei).performClick();
        Activity map = next();
        ViewGroup column = (ViewGroup) ((ViewGroup) map.findViewById(R.id.bmapView)).getChildAt(0);
        RecyclerView rows = map.findViewById(R.id.mRecyclerView);
        // Two places are searched in turn, and each search waits until the first row shows its
        // latitude, so the final pick can only come from the second search.
        for (String[] place : new String[][]{{"30.2741", "120.1551"}, {"31.2304", "121.4737"}}) {
            ((EditText) column.getChildAt(2)).setText(place[0]);
            ((EditText) column.getChildAt(3)).setText(place[1]);
            column.getChildAt(4).performClick();
            waitFor(() -> rows.getChildCount() > 0 && text(rows.getChildAt(0), R.id.tv_item_name).contains(place[0]));
        }
        rows.getChildAt(0).performClick();
        // LAT is read as a double and compared within 1e-6 with 31.2304, the last place, not the
        // first.
        assertEquals(31.2304, shadowOf(map).getResultIntent().getDoubleExtra("LAT", 0), 1e-6);
    }

    @Test
    public void leavingTheMapStepBeforeTheMapMovesClosesIt() {
        Activity form = form();
        form.findViewById(R.id.img_dingwei).performClick();
        Activity map = next();
        // Finishing the map before any search is the early exit under test.
        map.finish();
        form.findViewById(R.id.tv_login).performClick();
        // Opening another screen lets the main looper carry out the destroy that the finished map
        // was waiting for.
        next();   // the finished map step is destroyed here
        assertTrue(map.isDestroyed());
    }

    @Test
    public void mismatchedPasswordsAreRefusedOnTheFormAndNothingIsSent() {
        Activity form = form();
        type(form, R.id.et_mobilenum, "13700000002");
        type(form, R.id.et_password, "abc12345");
        type(form, R.id.et_passwordqueren, "abc12346");
        form.findViewById(R.id.bt_queren).performClick();
        // Reads Robolectric's latest toast directly, since the mismatch is caught on the form
        // itself.
        assertEquals("两次输入的密码不相同", ShadowToast.getTextOfLatestToast());
        // No users row exists for this number, so nothing was registered.
        assertNull(API.table("users").find("mobile", "13700000002"));
    }

    @Test
    public void aWrongSmsCodeIsRefusedByTheServer() {
        Activity form = form();
        type(form, R.id.et_mobilenum, "13700000003");
        type(form, R.id.et_password, "abc12345");
        type(form, R.id.et_passwordqueren, "abc12345");
        type(form, R.id.et_duanxinCode, "000000x");
        type(form, R.id.tv_companyName, "茶业");
        ((android.widget.TextView) form.findViewById(R.id.tv_storeposition)).setText("某地");
        type(form, R.id.tv_storeName, "茶店");
        form.findViewById(R.id.bt_queren).performClick();
        // The server's refusal comes back as a toast, and no users row is created.
        assertEquals("验证码错误或已过期", toast());
        assertNull(API.table("users").find("mobile", "13700000003"));
    }
}

package com.obvidex;

import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.obvidex.moudle_home.home_main_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: launcher, guide pages, ad page, login, home screen. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsThroughLoginToTheHomeScreen() {
        Activity login = AppHost.toLogin();
        System.out.println("reached " + login.getClass().getSimpleName());
        Activity home = AppHost.login(login, AppHost.PHONE, AppHost.PASSWORD);
        System.out.println("reached " + home.getClass().getSimpleName());
        assertTrue(home instanceof home_main_activity);
        View screen = home.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.fragment_top_bar_text1).length() > 0);
        assertEquals("示范茶店", text(screen, R.id.fragment_top_bar_text1));
        System.out.println("home shows store " + text(screen, R.id.fragment_top_bar_text1) + ", company "
                + text(screen, R.id.tv_companyName) + ", held orders " + text(screen, R.id.tv_guadanNum)
                + ", unpaid " + text(screen, R.id.tv_weifukuanNum) + ", " + text(screen, R.id.tv_yujingNum)
                + ", " + text(screen, R.id.tv_yichangNum));
    }
}

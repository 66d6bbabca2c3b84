package com.example.lib_customer;

import static com.obvidex.AppHost.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** What the customers tests share: the customers tab, list rows, the level dialog. */
final class Screens {

    private Screens() {
    }

    /**
     * ARouter initialises once per JVM and keeps the first test's Application, so a later test's
     * navigations would start screens in an Application that no longer runs: point it at this one.
     */
    static void routeInThisApp() {
        try {
            for (Class<?> c : new Class<?>[] {Class.forName("com.alibaba.android.arouter.launcher._ARouter"), LogisticsCenter.class}) {
                Field f = c.getDeclaredField("mContext");
                f.setAccessible(true);
                f.set(null, RuntimeEnvironment.getApplication());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the customers tab once the menu authorities that its buttons check are stored. */
    static View customersTab(FragmentActivity home) {
        waitFor(() -> !home.getSharedPreferences("data", 0).getString("UserMenuAuth", "").isEmpty());
        home.findViewById(com.obvidex.R.id.txt_message).performClick();
        return home.getSupportFragmentManager().findFragmentByTag("flag2").getView();
    }

    /** Lays the list out so that its rows exist, and returns row i. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(i);
    }

    /** Taps a list row as a finger would: on its content, inside the swipe menu when it has one. */
    static void tap(View row) {
        ViewGroup content = row.findViewById(row.getResources().getIdentifier("swipe_content", "id", "com.obvidex"));
        (content == null ? row : content.getChildAt(0)).performClick();
    }

    /** Taps the level button and picks the first level in the level dialog. */
    static void pickFirstLevel(Activity screen) {
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.bt_level).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        row(dialog.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.img_choose).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
    }
}

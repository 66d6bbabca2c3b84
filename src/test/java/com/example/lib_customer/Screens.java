package com.example.lib_customer;

import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obvidex.AppHost;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the customers tests share: the customers tab, list rows, the level dialog. */
final class Screens {

    private Screens() {
    }

    /** The home screen, once the menu authorities that the screens' buttons check are stored. */
    static FragmentActivity home() {
        FragmentActivity home = (FragmentActivity) AppHost.home();
        waitFor(() -> !home.getSharedPreferences("data", 0).getString("UserMenuAuth", "").isEmpty());
        return home;
    }

    /** Waits for a toast with this text and returns the latest toast's text. */
    static String toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps an entry of the home screen once it is bound, and returns the screen it opens. */
    static Activity homeEntry(Activity home, int id) {
        View entry = home.findViewById(id);
        waitFor(entry::hasOnClickListeners);
        entry.performClick();
        return next();
    }

    /** Touches a row of a list that reads its own touches: down, and up unless only pressing. */
    static void touch(RecyclerView list, View row, boolean up) {
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.getX() + 5, row.getY() + 5, 0));
        if (up) {
            list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, row.getX() + 5, row.getY() + 5, 0));
        }
    }

    /** Opens the customers tab and waits for its first page. */
    static View customersTab(FragmentActivity home) {
        home.findViewById(com.obvidex.R.id.txt_message).performClick();
        View tab = home.getSupportFragmentManager().findFragmentByTag("flag2").getView();
        waitFor(() -> ((TextView) tab.findViewById(R.id.tv_huiyuan)).getText().toString().startsWith("会员("));
        return tab;
    }

    /** Lays the list out so that its rows exist, and returns row i. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(i);
    }

    /**
     * Taps a list row as a finger would: inside a swipe menu the row's content takes the tap when
     * it listens for clicks, else the tap goes up to the row.
     */
    static void tap(View row) {
        ViewGroup content = row.findViewById(row.getResources().getIdentifier("swipe_content", "id", "com.obvidex"));
        View inner = content == null ? null : content.getChildAt(0);
        (inner != null && inner.hasOnClickListeners() ? inner : row).performClick();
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

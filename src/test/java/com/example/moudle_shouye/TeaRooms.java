package com.example.moudle_shouye;

import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obvidex.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopapi.ShopApi;

/** Test helpers of the tea-room part: the home screen's entries, list rows and dialogs. */
final class TeaRooms {

    private TeaRooms() {
    }

    /** The home screen of the running test. */
    static Activity home;

    /** Logs in (once a test) and returns the home screen. */
    static Activity home() {
        if (home == null || home.getApplication() != RuntimeEnvironment.getApplication()) {
            home = AppHost.home();
        }
        return home;
    }

    /** Logs in (once a test) and taps the home screen entry with this title. */
    static Activity fromHome(String title) {
        home();
        waitFor(() -> find(home.getWindow().getDecorView(), title) != null);
        View label = find(home.getWindow().getDecorView(), title);
        assertNotNull("no home entry " + title, label);
        String name = home.getResources().getResourceEntryName(label.getId());
        String button = name.replace("tv_title", "bt_layoutBt").replace("_title", "").replace("tv_", "bt_");
        home.findViewById(home.getResources().getIdentifier(button, "id", home.getPackageName())).performClick();
        return AppHost.next();
    }

    /** The first TextView under root showing exactly this text. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.getId() != View.NO_ID) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a view and returns the screen it opens. */
    static Activity tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return AppHost.next();
    }

    /** Taps a view and returns the toast that follows. */
    static String tapForToast(View screen, int id) {
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        return AppHost.toast();
    }

    static String tapForToast(Activity screen, int id) {
        return tapForToast(screen.getWindow().getDecorView(), id);
    }

    /** The row of a list whose view textId shows text, once the list has it (a reply may refill the list). */
    static View row(RecyclerView list, int textId, String text) {
        long end = System.currentTimeMillis() + 10_000;
        do {
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View row = row(list, i);
                if (row.findViewById(textId) != null && text.contentEquals(((TextView) row.findViewById(textId)).getText())) {
                    return row;
                }
            }
            long pause = System.currentTimeMillis() + 100;
            waitFor(() -> System.currentTimeMillis() > pause);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("no row " + text);
    }

    /** Row position of a list, once the list shows it. */
    static View row(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The dialog on screen now. */
    static Dialog dialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static ShopApi.Table table(String name) {
        return API.table(name);
    }

    /** A goods of the seeded store, as the inventory part keeps it. */
    static JSONObject goods(String title, long price, double stock) {
        return table("goods").add(ShopApi.row("store_id", 1, "title", title, "unit", "盒", "image", "/static/g.png",
                "sn", "SN" + title.hashCode(), "price", price, "price_vip", price, "stock", stock));
    }
}

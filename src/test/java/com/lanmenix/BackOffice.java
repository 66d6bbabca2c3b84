package com.lanmenix;

import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.waitFor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obvidex.AppHost;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Back office I's steps on the app's own screens: the "mine" tab's tiles, list rows. */
final class BackOffice {

    private static final int[] TITLES = {R.id.tv_title1, R.id.tv_title2, R.id.tv_title3, R.id.tv_title4,
            R.id.tv_title5, R.id.tv_title6, R.id.tv_title7};
    private static final int[] TILES = {R.id.bt_layoutBt1, R.id.bt_layoutBt2, R.id.bt_layoutBt3, R.id.bt_layoutBt4,
            R.id.bt_layoutBt5, R.id.bt_layoutBt6, R.id.bt_layoutBt7};

    private BackOffice() {
    }

    /** On the home screen: the "mine" tab, then the tile of that name (it may open nothing). */
    static void tapTile(Activity home, String name) {
        home.findViewById(R.id.txt_setting).performClick();
        View tab = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("flag4").getView();
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < TITLES.length; i++) {
                if (name.equals(text(tab, TITLES[i]))) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        tab.findViewById(TILES[at[0]]).performClick();
    }

    /** The screen a tile of the "mine" tab opens. */
    static Activity mine(Activity home, String name) {
        tapTile(home, name);
        return AppHost.next();
    }

    /** Clicks a view and returns the screen that it opens. */
    static Activity open(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return AppHost.next();
    }

    /** Waits for n rows in the list and returns it. */
    static RecyclerView rows(Activity screen, int id, int n) {
        RecyclerView list = screen.findViewById(id);
        waitFor(() -> list.getAdapter().getItemCount() == n);
        return list;
    }

    /** Clicks the view and returns the toast that follows. */
    static String click(Activity screen, int id) {
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        return AppHost.toast();
    }

    /** A private field of a screen, to wait for a reply that shows nothing. */
    static Object field(Object screen, String name) {
        try {
            Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lays the list out so that its rows exist, and returns row i. */
    static View child(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(i);
    }

    /** The row of the list that holds a TextView with this text. */
    static View row(RecyclerView list, String text) {
        View[] found = {null};
        waitFor(() -> {
            child(list, 0);
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                if (holds(list.getChildAt(i), text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The first view of that type in the tree. */
    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = first(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean holds(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

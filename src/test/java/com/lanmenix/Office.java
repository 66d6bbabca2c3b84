package com.lanmenix;

import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.DBHelper.CreatMealLevelListDBHelper;
import com.lanmenix.DBHelper.ManJianGoodsListDBHelper;
import com.obvidex.AppHost;
import com.obvidex.moudle_home.home_mian_wode_fragment;
import com.wildma.pictureselector.PictureBean;
import com.yanzhenjie.recyclerview.SwipeMenuView;
import com.wildma.pictureselector.PictureSelector;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** Back office II's steps on the app's own screens: the "mine" tab's tiles, rows, pictures. */
final class Office {

    private static final int[] TITLES = {R.id.tv_title1, R.id.tv_title2, R.id.tv_title3, R.id.tv_title4,
            R.id.tv_title5, R.id.tv_title6, R.id.tv_title7, R.id.tv_title8};
    private static final int[] TILES = {R.id.bt_layoutBt1, R.id.bt_layoutBt2, R.id.bt_layoutBt3, R.id.bt_layoutBt4,
            R.id.bt_layoutBt5, R.id.bt_layoutBt6, R.id.bt_layoutBt7, R.id.bt_layoutBt8};

    private Office() {
    }

    /** The stand-in's tables that these tests add rows to, with the last id each held before the test. */
    private static final String[] TABLES = {"stores", "sales", "meals", "rooms", "orders", "vip_orders"};
    private static final Map<String, Integer> MARKS = new HashMap<>();

    private static int lastId(String table) {
        return AppHost.API.table(table).all().stream().mapToInt(r -> r.getIntValue("id")).max().orElse(0);
    }

    /** After each test: the rows it added go, so that other parts' tests find the stand-in as seeded. */
    static void sweep() {
        for (String table : TABLES) {
            int mark = MARKS.get(table);
            AppHost.API.table(table).delete(r -> r.getIntValue("id") > mark);
        }
    }

    /** Before each test: the screens' SQLite helpers are singletons opened on an earlier test's application. */
    static void fresh() {
        for (String table : TABLES) {
            MARKS.put(table, lastId(table));
        }
        try {
            for (Class<?> helper : new Class<?>[]{ManJianGoodsListDBHelper.class, CreatMealLevelListDBHelper.class}) {
                Field single = helper.getDeclaredField("mHelper");
                single.setAccessible(true);
                single.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** From the home screen: the "mine" tab, once its tiles show. */
    static View mineTab(Activity home) {
        home.findViewById(R.id.txt_setting).performClick();
        View[] screen = {null};
        waitFor(() -> {
            for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
                if (f instanceof home_mian_wode_fragment && f.getView() != null) {
                    screen[0] = f.getView();
                }
            }
            return screen[0] != null && text(screen[0], R.id.tv_title1).length() > 0;
        });
        return screen[0];
    }

    /** From the home screen: the "mine" tab, then the screen its tile of that name opens. */
    static Activity mine(Activity home, String name) {
        View screen = mineTab(home);
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < TITLES.length; i++) {
                if (name.equals(text(screen, TITLES[i]))) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        screen.findViewById(TILES[at[0]]).performClick();
        return AppHost.next();
    }

    /** Clicks a view and returns the screen it opens. */
    static Activity open(Activity screen, int id) {
        Activity opened = open(screen.getWindow().getDecorView(), id);
        AppHost.hide(screen);
        return opened;
    }

    static Activity open(View screen, int id) {
        screen.findViewById(id).performClick();
        return AppHost.next();
    }

    /** The top screen closes and the one below shows again. */
    static void back(Activity top, Activity below) {
        top.finish();
        AppHost.back(below);
    }

    /** Clicks a view and returns the toast it leads to. */
    static String click(View view) {
        ShadowToast.reset();
        view.performClick();
        return AppHost.toast();
    }

    static String click(Activity screen, int id) {
        return click(screen.findViewById(id));
    }

    /** A field of a screen, as the screen holds it. */
    static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the list holds n rows and lays them out. */
    static RecyclerView rows(Activity screen, int id, int n) {
        RecyclerView list = screen.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        assertEquals(n, list.getAdapter().getItemCount());
        return laid(list);
    }

    /** Waits for the list's first rows (in a dialog too) and lays it out. */
    static RecyclerView laid(RecyclerView list) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static RecyclerView rows(Activity screen, int id) {
        return laid(screen.findViewById(id));
    }

    /** The shown row of the list that holds this text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static boolean holds(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (holds(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the row's swipe menu item (as a swipe that opens the menu and a tap on it would). */
    static void menu(View row, int item) {
        SwipeMenuView menu = first(row, SwipeMenuView.class, item);
        menu.getChildAt(item).performClick();
    }

    /** Taps the view that opens the date picker (CustomDatePicker), moves it by the years, confirms. */
    static void date(Activity screen, int id, int years) {
        screen.findViewById(id).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = picker.findViewById(R.id.np_year);
        year.setValue(year.getValue() + years);
        picker.findViewById(R.id.tv_confirm).performClick();
    }

    /** Chooses an option of the option list dialog (OptionBottomDialog) shown last. */
    static void option(int position) {
        ListView options = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, -1);
        options.performItemClick(options.getAdapter().getView(position, null, options), position, position);
    }

    /** The first view of that type in the tree with more than min children (for ViewGroups). */
    static <T extends View> T first(View v, Class<T> type, int min) {
        if (type.isInstance(v) && (!(v instanceof ViewGroup) || ((ViewGroup) v).getChildCount() > min)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = first(((ViewGroup) v).getChildAt(i), type, min);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view; the picture picker it opens hands back a small PNG file. */
    static void pickPicture(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Intent result = new Intent().putExtra(PictureSelector.PICTURE_RESULT,
                new PictureBean(png.getPath(), android.net.Uri.fromFile(png), true));
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, result);
    }
}

package com.example.moudle_kucun;

import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvidex.AppHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayDeque;
import java.util.Deque;

/** The inventory screens as a person goes through them: from a home-screen tile, forward and back. */
final class Inv {

    private static final Deque<ActivityController<? extends Activity>> STACK = new ArrayDeque<>();

    private Inv() {
    }

    /** Logs in and taps the home-screen tile with this title. */
    static Activity fromHome(String tile) {
        if (!STACK.isEmpty() && !STACK.peek().get().isDestroyed()) {
            STACK.peek().pause().stop();           // the last test's top screen, as AppHost does with its own
        }
        STACK.clear();
        Activity home = AppHost.home();
        View[] found = new View[1];
        waitFor(() -> (found[0] = tile(home.getWindow().getDecorView(), tile)) != null
                || (found[0] = tileById(home, withText(home.getWindow().getDecorView(), tile))) != null);
        assertNotNull("no tile " + tile, found[0]);
        found[0].performClick();
        return next();
    }

    /** The home screen's tile of a title: tv_titleN names the title of bt_layoutBtN. */
    private static View tileById(Activity home, View title) {
        if (title == null || title.getId() == View.NO_ID) {
            return null;
        }
        String name = home.getResources().getResourceEntryName(title.getId());
        if (!name.matches("tv_title\\d+")) {
            return null;
        }
        int bt = home.getResources().getIdentifier("bt_layoutBt" + name.substring(8), "id", home.getPackageName());
        View tile = home.findViewById(bt);
        return tile != null && tile.hasOnClickListeners() ? tile : null;
    }

    /** A clickable view holding a shown text view with this text. */
    private static View tile(View v, String text) {
        if (v.hasOnClickListeners() && v.isShown() && withText(v, text) != null) {
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View f = tile(((ViewGroup) v).getChildAt(i), text);
                    if (f != null) {
                        return f;
                    }
                }
            }
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = tile(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The screen the app started last: the one below it is paused and stopped. */
    static Activity next() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull("no screen was started", started[0]);
        if (!STACK.isEmpty()) {
            STACK.peek().pause().stop();
        }
        try {
            Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, started[0]).setup();
            STACK.push(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** After the top screen finished: its result goes to the one below, which comes back. */
    static Activity back() {
        ActivityController<? extends Activity> top = STACK.pop();
        Activity child = top.get();
        waitFor(child::isFinishing);
        top.pause().stop().destroy();
        ActivityController<? extends Activity> below = STACK.peek();
        shadowOf(below.get()).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        below.restart().resume();
        idle();
        return below.get();
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Waits until the list shows a row with this text, and returns the row. */
    static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        int[] step = {0};
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAdapterPosition(list.getChildAt(i)) == RecyclerView.NO_POSITION) {
                    continue;   // a row of the data before the last change
                }
                if (contains(list.getChildAt(i), text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            if (count > 0) {   // look further down the list, as a person scrolls
                list.scrollToPosition(step[0]++ % count);
            }
            return false;
        });
        if (found[0] == null) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < list.getChildCount(); i++) {
                b.append(dump(list.getChildAt(i))).append(" | ");
            }
            throw new AssertionError("no row " + text + "; the list shows: " + b);
        }
        return found[0];
    }

    /** Clicks the row of the list showing this text (the innermost clickable view around it). */
    static void tap(RecyclerView list, String text) {
        View v = row(list, text);
        View t = withText(v, text);
        for (View p = t; p != null && p != list; p = (View) p.getParent()) {
            if (p.hasOnClickListeners()) {
                v = p;
                break;
            }
        }
        v.performClick();
        idle();
    }

    private static String dump(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + (v.getVisibility() == View.VISIBLE ? "" : "(hidden)") + ",";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(dump(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    private static boolean contains(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString().contains(text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A tap (down and up in place) on a row of a list that handles its own touches. */
    static void touch(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Types into a text dialog's field and confirms; returns the toast. */
    static String confirm(Dialog d, String text) {
        TextView field = d.findViewById(R.id.et_text);
        field.setText(text);
        org.robolectric.shadows.ShadowToast.reset();
        d.findViewById(R.id.tv_confirm).performClick();
        return AppHost.toast();
    }

    /** Only a finger down on a row: a swipe list then binds its row buttons to that row. */
    static void press(RecyclerView list, View row) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + row.getWidth() / 2f,
                row.getTop() + row.getHeight() / 2f, 0));
        idle();
    }

    /** The dialog shown last, once shown. */
    static Dialog dialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Runs what is due on the main thread, frames (layout) included. */
    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    /** Like AppHost.waitFor, with the clock moving so that layout passes run too. */
    static void await(java.util.function.BooleanSupplier condition) {
        waitFor(() -> {
            idle();
            return condition.getAsBoolean();
        });
    }

    /** Clicks and returns the toast that follows. */
    static View v(Activity a) {
        return a.getWindow().getDecorView();
    }

    static String clickToast(Activity a, int id) {
        return clickToast(v(a), id);
    }

    static void click(Activity a, int id) {
        click(v(a), id);
    }

    static String text(Activity a, int id) {
        return text(v(a), id);
    }

    static String clickToast(View root, int id) {
        org.robolectric.shadows.ShadowToast.reset();
        click(root, id);
        return AppHost.toast();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

/*
 * Opens the spec chooser from the add-goods form and creates a new spec. It then deletes through
 * the swipe menu: the row at position 0 is refused because goods use it, and the row at position 1
 * is removed.
 */
package com.example.moudle_kucun;

import static com.example.moudle_kucun.Inv.await;
import static com.example.moudle_kucun.Inv.click;
import static com.example.moudle_kucun.Inv.confirm;
import static com.example.moudle_kucun.Inv.dialog;
import static com.example.moudle_kucun.Inv.row;
import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.toast;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 5: specs: list, create, delete; one that goods use stays. */
@RunWith(RobolectricTestRunner.class)
public class SpecTest {

    @Test
    public void createAndDeleteASpec() {
        Activity library = Inv.fromHome("商品库");
        click(library, R.id.tv_kucun_shangpinku_tianjia);
        click(next(), R.id.bt_format);
        Activity specs = next();
        SwipeRecyclerView list = specs.findViewById(R.id.mSwipeRecyclerView);
        row(list, "克");
        click(specs, R.id.bt_else);
        assertEquals("创建成功", confirm(dialog(), "两"));
        row(list, "两");

        assertEquals("该规格已被商品使用,不可删除", delete(list, 0));
        assertEquals("删除规格成功", delete(list, 1));
        // One row left in the adapter shows that the deleted spec is gone and the used one stayed.
        await(() -> list.getAdapter().getItemCount() == 1);
    }

    /** Swipes the row open and taps its 删除 menu item. */
    private static String delete(SwipeRecyclerView list, int position) {
        // The menu is opened in code, and await lets layout run until the list is no longer
        // computing it, so findViewByPosition returns the row with its menu built.
        list.smoothOpenRightMenu(position);
        Inv.await(() -> false == list.isComputingLayout());
        View item = Inv.withText(list.getLayoutManager().findViewByPosition(position), "删除");
        ShadowToast.reset();
        // The 删除 text view itself may have no listener, so the loop climbs to the nearest ancestor
        // that has one.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        return toast();
    }
}

/*
 * Runs through the two-level category screen reached from the goods library. A first-level
 * category is added, and two second-level names are entered in one dialog. One child is renamed
 * and the other deleted, and deleting the first level is then refused because a child remains.
 * Each step is checked through the toast the screen raises.
 */
package com.example.moudle_kucun;

import static com.example.moudle_kucun.Inv.await;
import static com.example.moudle_kucun.Inv.click;
import static com.example.moudle_kucun.Inv.confirm;
import static com.example.moudle_kucun.Inv.dialog;
import static com.example.moudle_kucun.Inv.row;
import static com.example.moudle_kucun.Inv.touch;
import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.toast;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 3: categories of two levels: add, rename, delete; a first level with children stays. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Test
    public void addRenameAndDeleteCategories() {
        Activity library = Inv.fromHome("商品库");
        click(library, R.id.bt_else);                           // 分类
        Activity fenlei = next();
        RecyclerView list = fenlei.findViewById(R.id.mFenLeiMainListRecycleView);
        // Waits until an existing category is shown, so the list has loaded before anything is
        // added.
        row(list, "茶具");

        click(fenlei, R.id.bt_else);                            // 添加类别: a first level
        assertEquals("创建类别成功", confirm(dialog(), "花茶"));
        View flower = row(list, "花茶");

        // touch sends a down and an up at the row's centre before tv_add is clicked, the way a
        // person taps the row first.
        touch(list, flower);                                    // its second level, two at once
        flower.findViewById(R.id.tv_add).performClick();
        Dialog children = dialog();
        children.findViewById(R.id.layout_addChild).performClick();
        children.findViewById(R.id.layout_addChild).performClick();
        RecyclerView names = children.findViewById(R.id.mRecyclerView);
        // Two clicks on layout_addChild must give two name rows; await lets layout run so both
        // exist before getChildAt(0) and getChildAt(1) are read.
        await(() -> names.getChildCount() == 2);
        ((EditText) names.getChildAt(0).findViewById(R.id.et_name)).setText("茉莉");
        ((EditText) names.getChildAt(1).findViewById(R.id.et_name)).setText("玫瑰");
        ShadowToast.reset();
        children.findViewById(R.id.tv_confirm).performClick();
        assertEquals("创建类别成功", toast());

        View opened = row(list, "花茶");                        // open it, rename one, delete the other
        opened.findViewById(R.id.img_showSecond).performClick();
        View rose = row(list, "玫瑰");
        ((View) Inv.withText(rose, "玫瑰").getParent()).findViewById(R.id.tv_edit).performClick();
        assertEquals("编辑类别成功", confirm(dialog(), "玫瑰花"));

        // The second level is opened again before the remaining child is looked up, since row only
        // matches views that are visible.
        row(list, "花茶").findViewById(R.id.img_showSecond).performClick();
        View jasmine = (View) Inv.withText(row(list, "茉莉"), "茉莉").getParent();
        ShadowToast.reset();
        jasmine.findViewById(R.id.tv_delete).performClick();
        assertEquals("删除类别成功", toast());

        View again = row(list, "花茶");
        touch(list, again);
        ShadowToast.reset();
        again.findViewById(R.id.tv_delete).performClick();      // still has children
        assertEquals("该类别下仍有类别,不可删除", toast());
    }
}

/*
 * Drives the add-customer screen opened from the customers tab and checks the results both on
 * screen and in the shop API's customers table. One test follows the path from the typed fields to
 * the saved row and then to a search that lists it. The other two check that a missing name, or a
 * level dropped by switching type, is rejected with a toast and leaves no row for the entered
 * mobile.
 */
package com.example.lib_customer;

import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.type;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obvidex.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: a customer added from the customers tab is stored by the shop API and then listed. */
@RunWith(RobolectricTestRunner.class)
public class CustomerAddTest {

    @Test
    public void addedCustomerIsStoredAndListed() {
        FragmentActivity home = Screens.home();
        View tab = Screens.customersTab(home);
        tab.findViewById(R.id.img_addNewClient).performClick();
        Activity add = next();
        type(add, R.id.et_name, "新客户甲");
        type(add, R.id.et_mobile, "13711112222");
        Screens.pickFirstLevel(add);
        assertEquals("普通会员", AppHost.text(add.getWindow().getDecorView(), R.id.tv_levelName));
        add.findViewById(R.id.tv_add).performClick();
        // The toast and the stored row are checked only once the add screen is finishing, the
        // point this test treats as a completed save.
        waitFor(add::isFinishing);
        assertEquals("添加成功", Screens.toast("添加成功"));
        assertEquals("新客户甲", AppHost.API.table("customers").find("mobile", "13711112222").getString("name"));

        ((TextView) tab.findViewById(R.id.et_search)).setText("新客户甲");
        tab.findViewById(R.id.tv_search).performClick();
        RecyclerView list = tab.findViewById(R.id.mSwipeRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyNameShowsTheMessageAndSendsNothing() {
        FragmentActivity home = Screens.home();
        Screens.customersTab(home).findViewById(R.id.img_addNewClient).performClick();
        Activity add = next();
        type(add, R.id.et_mobile, "13711113333");
        add.findViewById(R.id.tv_add).performClick();
        assertEquals("客户姓名不能为空", Screens.toast("客户姓名不能为空"));
        // On a validation error the add screen stays open, so the user can fill in the missing
        // name.
        assertTrue(!add.isFinishing());
        assertNull(AppHost.API.table("customers").find("mobile", "13711113333"));
    }

    @Test
    public void switchingTheTypeDropsTheLevelPickedForTheOtherType() {
        Screens.customersTab(Screens.home()).findViewById(R.id.img_addNewClient).performClick();
        Activity add = next();
        type(add, R.id.et_name, "换类客户");
        type(add, R.id.et_mobile, "13711114444");
        // A level is picked under this type and the other type is tapped afterwards; saving is
        // then expected to report a missing level.
        add.findViewById(R.id.img_huiYuan).performClick();
        Screens.pickFirstLevel(add);
        add.findViewById(R.id.img_fenXiao).performClick();
        add.findViewById(R.id.tv_add).performClick();
        assertEquals("客户等级不能为空", Screens.toast("客户等级不能为空"));
        assertNull(AppHost.API.table("customers").find("mobile", "13711114444"));
    }
}

/*
 * Opens the home screen, switches to the fourth tab and checks the profile and store figures it
 * shows. It then sets a sales target through the dialog and checks the shown text, the toast and
 * the stored store row. A finally block resets sale_target. Last it opens account settings and
 * confirms logout. The token must then be cleared, an exit request caught by NoExit, and the login
 * screen started next.
 */
package com.obvidex;

import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "mine" tab: profile and store figures, the retail target set through SailTargetSetDialog, logout. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void profileTargetAndLogout() {
        // The live store row, so what the app writes through the API is visible here without
        // reading it again.
        JSONObject store = API.table("stores").find(1);
        FragmentActivity home = (FragmentActivity) AppHost.home();
        home.findViewById(R.id.txt_setting).performClick();
        View tab = home.getSupportFragmentManager().findFragmentByTag("flag4").getView();
        // All five texts are required before asserting, because they fill in from separate
        // replies.
        waitFor(() -> text(tab, R.id.tv_title7).equals("系统设置") && text(tab, R.id.tv_UserName).length() > 0
                && text(tab, R.id.tv_storeName).length() > 0 && text(tab, R.id.tv_day).length() > 0
                && text(tab, R.id.tv_TargetNum).length() > 0);
        assertEquals("店长", text(tab, R.id.tv_UserName));
        assertEquals("示范茶店", text(tab, R.id.tv_storeName));
        assertEquals("高级版", text(tab, R.id.tv_storeLevel));
        assertEquals("365", text(tab, R.id.tv_day));
        try {
            tab.findViewById(R.id.bt_TargetSet).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((TextView) dialog.findViewById(R.id.et_text)).setText("1234.5");
            dialog.findViewById(R.id.tv_confirm).performClick();
            waitFor(() -> text(tab, R.id.tv_TargetNum).equals("1234.5"));
            assertEquals("金额设置成功", ShadowToast.getTextOfLatestToast());
            assertEquals("1234.5", text(tab, R.id.tv_TargetNum));
            // The 1234.5 typed in the dialog is stored as 123450, in hundredths.
            assertEquals(123450L, store.getLongValue("sale_target"));
        } finally {
            // Puts back the seeded zero target even when an assertion above failed.
            store.put("sale_target", 0L);
        }

        tab.findViewById(R.id.bt_layoutBt7).performClick();
        Activity settings = AppHost.next();
        assertTrue(settings instanceof wode_zhanghao_shezhi);
        settings.findViewById(R.id.bt_tuichudenglu).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(NoExit.asked(() -> confirm.findViewById(R.id.tv_confirm).performClick()));
        // The refused exit throws out of the click, so this passes only if the token was cleared
        // before exit was called.
        assertEquals("", settings.getSharedPreferences("data", Context.MODE_PRIVATE).getString("Token", null));
        assertTrue(AppHost.next() instanceof user_login_ctivity);
    }
}

/*
 * Robolectric test that walks from the home screen's mine tab through settings to the about page
 * and its privacy policy, then returns to the home screen to open the contact tile. Office.fresh
 * records each table's last id and resets the screens' SQLite helper singletons before the test,
 * and Office.sweep deletes the rows added afterwards.
 */
package com.lanmenix;

import static com.obvidex.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.obvidex.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The about page (from the settings), its privacy policy, and the contact page of the "mine" tab. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Before
    public void fresh() {
        Office.fresh();
    }

    @After
    public void sweep() {
        Office.sweep();
    }

    @Test
    public void aboutPrivacyAndContactPagesShowTheirTexts() {
        Activity home = AppHost.home();
        Activity settings = Office.open(Office.mineTab(home), R.id.img_userSet);
        Activity about = Office.open(settings, R.id.bt_AboutApp);
        assertEquals("关于", text(about.getWindow().getDecorView(), R.id.tv_title));
        Activity privacy = Office.open(about, R.id.bt_PrivacyPolicy);
        View policy = privacy.getWindow().getDecorView();
        assertEquals("隐私政策", text(policy, R.id.tv_title));
        // Only the first ten characters of the policy string are compared, so the shown text need
        // only begin with that prefix.
        assertTrue(text(policy, R.id.tv_text).startsWith(privacy.getString(R.string.bo2_privacy_policy).substring(0, 10)));
        // The three screens are closed so that the home screen's mine tab can be used again for
        // the contact tile.
        privacy.finish();
        about.finish();
        settings.finish();
        Activity contact = Office.mine(home, "联系我们");
        assertEquals("联系我们", text(contact.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(contact.getString(R.string.bo2_contact_us), text(contact.getWindow().getDecorView(), R.id.tv_text));
    }
}

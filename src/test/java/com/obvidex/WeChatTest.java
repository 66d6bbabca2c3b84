package com.obvidex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat login: the login screen's WeChat entry opens /app/weixin/main, which registers with the
 * WeChat SDK and asks it whether WeChat is there. This machine has no WeChat app, so the SDK
 * refuses and no code ever reaches WXEntryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    @Test
    public void weChatLoginAsksTheSdk() {
        Activity login = AppHost.toLogin();
        login.findViewById(R.id.layout_weChat).performClick();
        Activity weixin = AppHost.next();
        assertTrue(weixin instanceof weixin);
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.startsWith("register app failed")));
        assertEquals("用户未安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(weixin.isFinishing());
        assertEquals("", login.getSharedPreferences("data", Context.MODE_PRIVATE).getString("code", null));
    }
}

/*
 * Adds a version row to the API's versions table, opens the home screen and checks what follows.
 * With version_code "2" the updatadialog must appear with the row's info. Its confirm must then
 * hand the full URL of the row's path to the download manager and close the dialog. With "0" no
 * dialog is checked. In both tests the home figures must still load, seen through the realName
 * preference, and the finally block removes the added row by identity.
 */
package com.obvidex;

import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static shopapi.ShopApi.row;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.azhon.appupdate.manager.DownloadManager;
import com.obvidex.moudle_home.HomeDialog.updatadialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The version check on the home screen: a newer version on the stand-in brings the update dialog, whose 立即升级 starts the download. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    @Test
    public void newerVersionOffersTheUpdate() {
        // version_code is a string; the app is expected to take "2" as newer than itself and "0"
        // as older.
        JSONObject newer = API.table("versions").add(row("version_code", "2", "version_name", "2.0",
                "path", "/static/app-2.0.apk", "info", "新版本说明"));
        try {
            Activity home = AppHost.home();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof updatadialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The title is the app's own text, not built from version_name "2.0".
            assertEquals("2.2.0邀您体验", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("新版本说明", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
            dialog.findViewById(R.id.tv_confirm).performClick();
            // API.url turns the stored relative path into the full address the app received, so
            // both sides are in the same form.
            assertEquals(API.url("/static/app-2.0.apk"), DownloadManager.getInstance(home).getApkUrl());
            assertFalse(dialog.isShowing());
            android.content.SharedPreferences data = home.getSharedPreferences("data", Activity.MODE_PRIVATE);
            waitFor(() -> data.getString("realName", "").length() > 0);   // then the home figures are asked for
            assertEquals("店长", data.getString("realName", ""));
        } finally {
            API.table("versions").delete(v -> v == newer);
        }
    }

    @Test
    public void olderVersionOnTheServerStillLoadsTheHomeFigures() {
        JSONObject older = API.table("versions").add(row("version_code", "0", "version_name", "0.9",
                "path", "/static/app-0.9.apk", "info", "旧版本说明"));
        try {
            // The older row must not stop the start: the same profile name has to arrive as in the
            // newer case.
            android.content.SharedPreferences data = AppHost.home().getSharedPreferences("data", Activity.MODE_PRIVATE);
            waitFor(() -> data.getString("realName", "").length() > 0);
            assertEquals("店长", data.getString("realName", ""));
        } finally {
            API.table("versions").delete(v -> v == older);
        }
    }
}

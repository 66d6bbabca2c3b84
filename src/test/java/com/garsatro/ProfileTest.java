/*
 * Tests the profile screen reached from the mine tab's settings. The first test changes name,
 * gender, birthday and avatar. It answers the two chained picture requests, waits for the upload
 * to fill the screen's private avatar field, read by reflection, and saves. It then checks the
 * users row, and the mine tab's name after switching tabs. The others check that saving only a new
 * name sends the stored avatar as a full URL, and that a blank name is refused without changing
 * the stored name. png writes a small 8 by 6 bitmap into the cache directory as the picked
 * picture.
 */
package com.garsatro;

import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.toast;
import static com.obvidex.AppHost.type;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obvidex.AppHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile from the "mine" tab's settings: name, gender, birthday and avatar saved and shown on the tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void profileChangesAreSavedAndShownOnTheMineTab() {
        JSONObject user = AccountTests.user("13600000010", "pw123456", "张三");
        Activity home = AppHost.login(AppHost.toLogin(), "13600000010", "pw123456");
        home.findViewById(com.obvidex.R.id.txt_setting).performClick();
        View mine = home.getWindow().getDecorView();
        // The mine tab fills the name asynchronously, so it is polled before the settings are
        // opened.
        waitFor(() -> text(mine, com.obvidex.R.id.tv_UserName).equals("张三"));
        mine.findViewById(com.obvidex.R.id.img_userSet).performClick();
        next().findViewById(com.obvidex.R.id.bt_changeUser).performClick();
        Activity profile = next();
        waitFor(() -> text(profile.getWindow().getDecorView(), R.id.et_userName).equals("张三"));
        // An empty birth in the users row shows as the prompt text instead of a date.
        assertEquals("前往设置", text(profile.getWindow().getDecorView(), R.id.tv_birth));

        type(profile, R.id.et_userName, "李四");
        profile.findViewById(R.id.img_genderWomen).performClick();
        profile.findViewById(R.id.br_birth).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May, and the screen shows 1991-05-06.
        picker.updateDate(1991, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !picker.isShowing());
        assertEquals("1991-05-06", text(profile.getWindow().getDecorView(), R.id.tv_birth));
        // the avatar: a picture from the device's picker, cut square and uploaded
        profile.findViewById(R.id.bt_avatar).performClick();
        Activity pictures = next();
        // Two screens await results: the picture screen asked the device's picker, and the profile
        // asked the picture screen; the later request is answered first so its result can flow
        // back.
        IntentForResult toDevice = shadowOf(pictures).getNextStartedActivityForResult();   // the latest first
        IntentForResult toPictures = shadowOf(profile).getNextStartedActivityForResult();
        shadowOf(pictures).receiveResult(toDevice.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(profile))));
        // The picture screen's result code and intent are handed to the profile as if that screen
        // had finished.
        shadowOf(profile).receiveResult(toPictures.intent, shadowOf(pictures).getResultCode(), shadowOf(pictures).getResultIntent());
        // String.valueOf turns a still-null field into "null", so the wait keeps polling until the
        // upload reply sets a /static/upload/ path.
        waitFor(() -> String.valueOf(uploadedAvatar(profile)).startsWith("/static/upload/"));   // the upload's reply
        ShadowToast.reset();
        profile.findViewById(com.obvidex.R.id.bt_else).performClick();   // 完成
        assertEquals("用户信息修改成功", toast());
        assertTrue(user.getString("avatar").startsWith("/static/upload/"));
        assertTrue(profile.isFinishing());
        // Gender 2 is what the women button saves.
        assertEquals(2, user.getIntValue("gender"));
        assertEquals("1991-05-06", user.getString("birth"));

        // Switching to another tab and back to mine gives it the chance to show the new name,
        // which is then polled.
        home.findViewById(com.obvidex.R.id.txt_channel).performClick();
        home.findViewById(com.obvidex.R.id.txt_setting).performClick();
        waitFor(() -> text(mine, com.obvidex.R.id.tv_UserName).equals("李四"));
        assertEquals("李四", text(mine, com.obvidex.R.id.tv_UserName));
    }

    @Test
    public void aNameChangedWithoutANewPictureKeepsTheAvatar() throws Exception {
        AccountTests.user("13600000011", "pw123456", "王五");
        AppHost.login(AppHost.toLogin(), "13600000011", "pw123456");
        Activity profile = AppHost.open("/user/change");
        waitFor(() -> text(profile.getWindow().getDecorView(), R.id.et_userName).equals("王五"));
        type(profile, R.id.et_userName, "王六");
        ShadowToast.reset();
        // sentTo captures the body of the update request that tapping save sends.
        String avatar = AppHost.sentTo("/mobile/user/update", () -> profile.findViewById(com.obvidex.R.id.bt_else).performClick()).getString("avatar");
        assertEquals("用户信息修改成功", toast());
        // The avatar sent is the account's stored /static/avatar.png made into a full URL by
        // API.url, so an unchanged picture keeps the old avatar.
        assertEquals(API.url("/static/avatar.png"), avatar);
    }

    private static File png(Activity screen) {
        File file = new File(screen.getCacheDir(), "me.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    private static Object uploadedAvatar(Activity profile) {
        try {
            // avatar is a private field of the profile screen, so reflection is the only way to
            // read it.
            Field avatar = profile.getClass().getDeclaredField("avatar");
            avatar.setAccessible(true);
            return avatar.get(profile);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void anEmptyNameIsRefusedOnTheScreenAndNothingIsSent() {
        AppHost.home();
        Activity profile = AppHost.open("/user/change");
        waitFor(() -> text(profile.getWindow().getDecorView(), R.id.et_userName).length() > 0);
        // A single space counts as an empty name.
        type(profile, R.id.et_userName, " ");
        profile.findViewById(com.obvidex.R.id.bt_else).performClick();
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        // The name stored for the account logged in by AppHost.home is unchanged, so nothing was
        // saved.
        assertEquals("店长", API.table("users").find("mobile", AppHost.PHONE).getString("realname"));
    }
}

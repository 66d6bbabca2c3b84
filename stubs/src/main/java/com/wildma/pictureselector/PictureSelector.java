// Stand-in for PictureSelector's com.wildma.pictureselector.PictureSelector (not on Maven Central):
// opens PictureSelectActivity, which picks an image through the platform's content picker and
// hands back a PictureBean under PICTURE_RESULT to the caller's onActivityResult(requestCode).
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

public class PictureSelector {

    public static final int SELECT_REQUEST_CODE = 0x15;
    public static final String PICTURE_RESULT = "picture_result";

    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    /** cropEnabled: cut the picture to a centred square. */
    public void selectPicture(boolean cropEnabled) {
        Intent intent = new Intent(activity, PictureSelectActivity.class);
        intent.putExtra(PictureSelectActivity.ENABLE_CROP, cropEnabled);
        activity.startActivityForResult(intent, requestCode);
    }
}

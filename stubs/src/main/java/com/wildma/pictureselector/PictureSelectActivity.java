// Stand-in for PictureSelector's com.wildma.pictureselector.PictureSelectActivity (not on Maven
// Central): asks the platform's content picker for an image (ACTION_GET_CONTENT, image/*), copies
// it into a file in the app's cache folder (cut to a centred square when asked and the image
// decodes), and returns a PictureBean with that file's path under PICTURE_RESULT with RESULT_OK.
// Nothing picked, no picker, or an unreadable image: RESULT_CANCELED with no data.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PictureSelectActivity extends Activity {

    static final String ENABLE_CROP = "enable_crop";
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(pick, PICK_IMAGE);
            } catch (ActivityNotFoundException e) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE) {
            return;
        }
        Uri picked = data == null ? null : data.getData();
        PictureBean bean = null;
        if (resultCode == RESULT_OK && picked != null) {
            bean = save(picked, getIntent().getBooleanExtra(ENABLE_CROP, false));
        }
        if (bean == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(PictureSelector.PICTURE_RESULT, bean);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /** Copies (or cuts) the picked image into the cache folder; null when it can't be read. */
    private PictureBean save(Uri picked, boolean crop) {
        File file = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        if (crop) {
            Bitmap square = decodeSquare(picked);
            if (square != null) {
                try (OutputStream out = new FileOutputStream(file)) {
                    square.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    return new PictureBean(file.getPath(), Uri.fromFile(file), true);
                } catch (IOException e) {
                    return null;
                }
            }
        }
        try (InputStream in = getContentResolver().openInputStream(picked);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            return null;
        }
        return new PictureBean(file.getPath(), picked, false);
    }

    private Bitmap decodeSquare(Uri picked) {
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(picked)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
    }
}

// Stand-in for zxinglibrary's com.yzq.zxinglibrary.encode.CodeCreator (not on Maven Central). No QR
// encoder is to be had: this draws a QR-like square picture whose modules come from a SHA-256 of
// the text (the same text gives the same picture), with the three corner finder squares and the
// logo in the middle. It is a stand-in image; a scanner would not read the text back from it.
package com.yzq.zxinglibrary.encode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CodeCreator {

    private static final int MODULES = 25;
    private static final int QUIET = 2;

    private CodeCreator() {
    }

    public static Bitmap createQRCode(String content, int w, int h, Bitmap logo) {
        boolean[][] modules = modulesOf(content == null ? "" : content);
        int total = MODULES + 2 * QUIET;
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int my = y * total / h - QUIET;
            for (int x = 0; x < w; x++) {
                int mx = x * total / w - QUIET;
                boolean dark = mx >= 0 && my >= 0 && mx < MODULES && my < MODULES && modules[my][mx];
                pixels[y * w + x] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        if (logo != null) {
            int lw = w / 5;
            int lh = h / 5;
            Rect dst = new Rect((w - lw) / 2, (h - lh) / 2, (w + lw) / 2, (h + lh) / 2);
            new Canvas(bitmap).drawBitmap(logo, null, dst, null);
        }
        return bitmap;
    }

    private static boolean[][] modulesOf(String content) {
        boolean[][] modules = new boolean[MODULES][MODULES];
        byte[] bits = new byte[0];
        int bit = 0;
        byte[] seed = content.getBytes(StandardCharsets.UTF_8);
        for (int y = 0; y < MODULES; y++) {
            for (int x = 0; x < MODULES; x++) {
                if (bit >= bits.length * 8) {
                    seed = sha256(seed);
                    bits = seed;
                    bit = 0;
                }
                modules[y][x] = ((bits[bit / 8] >> (bit % 8)) & 1) == 1;
                bit++;
            }
        }
        finder(modules, 0, 0);
        finder(modules, MODULES - 7, 0);
        finder(modules, 0, MODULES - 7);
        return modules;
    }

    /** A 7x7 finder square at (left, top), with a light ring around it. */
    private static void finder(boolean[][] modules, int left, int top) {
        for (int y = -1; y <= 7; y++) {
            for (int x = -1; x <= 7; x++) {
                int mx = left + x;
                int my = top + y;
                if (mx < 0 || my < 0 || mx >= MODULES || my >= MODULES) {
                    continue;
                }
                boolean ring = x == -1 || y == -1 || x == 7 || y == 7;
                boolean border = x == 0 || y == 0 || x == 6 || y == 6;
                boolean centre = x >= 2 && x <= 4 && y >= 2 && y <= 4;
                modules[my][mx] = !ring && (border || centre);
            }
        }
    }

    private static byte[] sha256(byte[] input) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(input);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

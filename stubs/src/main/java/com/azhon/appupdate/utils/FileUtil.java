// Stand-in for appupdate's com.azhon.appupdate.utils.FileUtil (not on Maven Central).
package com.azhon.appupdate.utils;

import java.io.File;
import java.io.IOException;

public final class FileUtil {

    private FileUtil() {
    }

    /** The file fileName in the folder path, made (with its folder) if missing; null if it can't be made. */
    public static File createFile(String path, String fileName) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }
}

/*
 * Builds file names from the current time and a random number, and deletes single files by path.
 */
package com.velvinia.television.player.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * File name and delete helpers.
 */
public class FileUtils {

    private static final Random random = new Random();

    /**
     * Time to the millisecond plus four random digits, without extension, e.g. "20240501120000123_0427".
     */
    public static String getRandomFileName() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
        // nextInt(10000) gives 0 to 9999, padded to four digits, so 427 becomes "0427" and the
        // name always has 22 characters.
        return time + "_" + String.format(Locale.CHINA, "%04d", random.nextInt(10000));
    }

    /**
     * Deletes the file if it exists; true when a file was deleted.
     */
    public static boolean delFile(String path) {
        if (path == null) return false;
        File file = new File(path);
        // False for a missing path, a directory, or a failed delete.
        return file.isFile() && file.delete();
    }

    public static boolean deleteFile(String path) {
        return delFile(path);
    }
}

/*
 * Lists the device's videos, audio or pictures from MediaStore as MediaModel lists, and adds files
 * to it or removes them. A load starts a background thread, queries newest first and returns the
 * list through the callback on the activity's UI thread. Deletes go straight to the content
 * resolver, matched by file path.
 */
package com.velvinia.television.player.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.velvinia.television.player.entity.MediaModel;

import java.util.ArrayList;

/**
 * Reads and changes the system's MediaStore.
 */
public class MediaUtils {

    /**
     * Receives the finished list on the UI thread; the list is empty when nothing is found.
     */
    public interface LoadMediaCallback {
        void callback(ArrayList<MediaModel> list);
    }

    public static void loadVideos(Activity activity, LoadMediaCallback callback) {
        load(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, callback);
    }

    public static void loadAudios(Activity activity, LoadMediaCallback callback) {
        load(activity, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, callback);
    }

    public static void loadPictures(Activity activity, LoadMediaCallback callback) {
        load(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, callback);
    }

    /**
     * Queries on a thread of its own, newest first, and hands the list over on the UI thread.
     * Pictures have no duration column before Android 10, so it is asked only for timed media.
     */
    private static void load(Activity activity, Uri uri, boolean timed, LoadMediaCallback callback) {
        new Thread(() -> query(activity, uri, timed, callback)).start();
    }

    private static void query(Activity activity, Uri uri, boolean timed, LoadMediaCallback callback) {
        ArrayList<MediaModel> list = new ArrayList<>();
        // Column order matters: the loop reads them through this array, with 0 the path, 1 the
        // name, 2 and 3 the size, and 4 the duration.
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.Video.Media.DURATION};
        // Dropping the last entry leaves path, name, width and height for pictures.
        if (!timed) columns = java.util.Arrays.copyOf(columns, 4);
        try (Cursor c = activity.getContentResolver().query(uri, columns, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // A null cursor ends the loop at once, so the callback still gets an empty list.
            while (c != null && c.moveToNext()) {
                MediaModel m = new MediaModel();
                m.setPath(c.getString(c.getColumnIndexOrThrow(columns[0])));
                m.setName(c.getString(c.getColumnIndexOrThrow(columns[1])));
                int w = c.getColumnIndexOrThrow(columns[2]);
                int h = c.getColumnIndexOrThrow(columns[3]);
                // A null size column stays null in the model instead of turning into 0.
                m.setWidth(c.isNull(w) ? null : c.getInt(w));
                m.setHeight(c.isNull(h) ? null : c.getInt(h));
                if (timed) {
                    long ms = c.getLong(c.getColumnIndexOrThrow(columns[4]));
                    m.setDurationV(ms);
                    // The duration is kept both in ms and as formatTime text.
                    m.setDuration(ThisUtils.formatTime(ms));
                }
                list.add(m);
            }
        }
        // Posted to the UI thread, so the callback may update views directly.
        activity.runOnUiThread(() -> callback.callback(list));
    }

    /**
     * Lets the media scanner add a newly written file to the gallery.
     */
    public static void refreshSystemMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static void deleteVideo(Context context, String path) {
        delete(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path);
    }

    public static void deletePicture(Context context, String path) {
        delete(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
    }

    private static void delete(Context context, Uri uri, String path) {
        // Removes rows whose DATA column equals the path; with no match, nothing is removed.
        context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
    }
}

/*
 * Turns a view into a bitmap, and saves bitmaps as JPG files in the app's videoPath folder, then
 * passes them to the media scanner.
 */
package com.velvinia.television.player.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.velvinia.television.player.App;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Draws the view and its children into a bitmap of the view's size.
     */
    public static Bitmap getViewBitmap(View view) {
        // The view must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves as JPG (quality 90) under videoPath and adds it to the media store. Returns the path,
     * or null when the file could not be written.
     */
    public static String saveBitmapJPG(Context context, Bitmap bitmap) {
        String path = App.getContext().videoPath + "/IMG_" + System.currentTimeMillis() + ".jpg";
        // try-with-resources closes the stream on success and on failure alike.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Scanned only after a successful write; a failed write returns before this.
        MediaUtils.refreshSystemMedia(context, path);
        return path;
    }
}

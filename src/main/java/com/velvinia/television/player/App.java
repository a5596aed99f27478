/*
 * Holds the process-wide state that activities reach through getContext(): whether a TV is
 * connected, the TV's host:port, and the output and temp folders. onCreate sets the static
 * instance first, then sets up the utility library and the HTTP base URL, and creates both
 * folders.
 */
package com.velvinia.television.player;

import android.app.Application;
import android.os.Environment;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;

import rxhttp.wrapper.param.RxHttp;

/**
 * The application: shared state of the casting session and the folders the tools write into.
 */
public class App extends Application {
    private static App context;

    /**
     * A TV is connected (set by the connect dialog).
     */
    public boolean isConnected = false;
    /**
     * Folder for made videos, pictures and recordings, without a trailing "/".
     */
    public String videoPath;
    /**
     * Temp folder, ending in "/".
     */
    public String cacheTempPath;
    /**
     * host:port of the TV, remembered from the last good connect.
     */
    public String tvAddress;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Utils.init(this);
        RxHttp.setBaseUrl(getString(R.string.server_url));
        // getExternalFilesDir can return null when external storage is unavailable, and then
        // videos go under the internal files folder.
        File movies = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        File video = movies != null ? movies : new File(getFilesDir(), "video");
        video.mkdirs();
        videoPath = video.getAbsolutePath();
        File temp = new File(getCacheDir(), "temp");
        temp.mkdirs();
        cacheTempPath = temp.getAbsolutePath() + "/";
        // The saved address wins, and the resource default is used only until a connect has
        // succeeded.
        tvAddress = getSharedPreferences("tv", MODE_PRIVATE).getString("address", getString(R.string.tv_address));
    }

    public void copyText(String text) {
        ClipboardUtils.copyText(text);
    }
}

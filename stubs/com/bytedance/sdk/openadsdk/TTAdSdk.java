// Stand-in for the Pangle (CSJ) ad SDK (not served here): keeps the config in force, start succeeds, no real ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static TTAdConfig sConfig;
    private static final TTAdManager sManager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    /**
     * Always calls success at once on the caller's thread; fail is never called here.
     */
    public static void start(Callback callback) {
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }

    /** Applies the new data to the config in force (or keeps the new config if none yet). */
    public static void updateAdConfig(TTAdConfig config) {
        if (sConfig == null) {
            sConfig = config;
        } else {
            sConfig.data = config.getData();
        }
    }

    public static TTAdConfig getAdConfig() {
        return sConfig;
    }
}

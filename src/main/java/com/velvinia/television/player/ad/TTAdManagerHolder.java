/*
 * Initializes and starts the ad SDK at most once per process and hands back its manager. init
 * calls TTAdSdk.init under the sInit guard, then start under the sStart guard, and reports the
 * outcome to the given callback. The personalized-ads setting is kept in the "ADNotice"
 * preferences and sent to the SDK as a JSON data string, both at first init and whenever
 * updateNotice changes it.
 */
package com.velvinia.television.player.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.velvinia.television.player.App;

import org.json.JSONArray;
import org.json.JSONObject;

public class TTAdManagerHolder {

    private static boolean sInit;
    private static boolean sStart;

    /**
     * Returns the SDK manager without checking whether init has run.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.Callback callback) {
        doInit(callback);
    }

    //step1:广告sdk的初始化操作
    private static void doInit(TTAdSdk.Callback callback) {
        // Later calls skip TTAdSdk.init but still go on to the start step.
        if (!sInit) {
            TTAdSdk.init(App.getContext(), buildConfig());
            sInit = true;
        }
        doStart(callback);
    }

    //step2:广告sdk的启动操作
    private static void doStart(TTAdSdk.Callback initCallback) {
        if (!sStart) {
            // Set before start finishes, so a second init while the first start is still pending
            // goes to the else branch and gets success at once.
            sStart = true;
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    if (initCallback != null) {
                        initCallback.success();
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    // Cleared on failure so a later init call tries to start again.
                    sStart = false;
                    if (initCallback != null) {
                        initCallback.fail(code, msg);
                    }
                }
            });
        } else {
            if (initCallback != null) {
                initCallback.success();
            }
        }

    }

    /**
     * Reads the app id from AdConfig and the personalization choice from preferences at the time
     * of first init.
     */
    private static TTAdConfig buildConfig() {

        return new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .directDownloadNetworkType()
                .data(getData(getNoticeState()))
                // 使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .useTextureView(true)
                //allow sdk show push notice 允许显示下载广告通知
                .allowShowNotify(true)
                //print LogCat 打开调试模式
                .debug(false)
                .supportMultiProcess(false)
                .build();
    }

    public static void updateNotice(boolean isOpen) {
        Context context = App.getContext();
        // Saved first so that later buildConfig calls read the same value that is pushed to the
        // SDK below.
        context.getSharedPreferences("ADNotice", Context.MODE_PRIVATE).edit().putBoolean("isOpen", isOpen).apply();
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(getData(isOpen))
                .build());
    }

    public static boolean getNoticeState() {
        Context context = App.getContext();
        // Defaults to true when the user has never chosen.
        return context.getSharedPreferences("ADNotice", Context.MODE_PRIVATE).getBoolean("isOpen", true);
    }

    /**
     * For true this yields [{"name":"personal_ads_type","value":"1"}], and "0" is used for false;
     * on any exception it returns an empty string.
     */
    private static String getData(boolean isOpen) {
        try {

            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("name", "personal_ads_type");
            object.put("value", isOpen ? "1" : "0");
            array.put(object);

            return array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }
}

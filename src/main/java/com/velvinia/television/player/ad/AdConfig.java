/*
 * Holds ad settings as static fields that other code reads and writes. TTAdManagerHolder reads the
 * app id when it builds the ad SDK configuration, so setAdAppId must run before that. Each code id
 * starts empty until its setter is called, and the splash id also depends on the build channel.
 */
package com.velvinia.television.player.ad;

import android.text.TextUtils;

import com.velvinia.television.player.App;
import com.velvinia.television.player.R;

public class AdConfig {
    /**
     * Default app id, replaced through setAdAppId.
     */
    private static String AD_APP_ID = "1";
    public static final String AD_LOG_TAG = "广告TAG";

    /**
     * Empty until set; getters return the empty string when nothing has been assigned.
     */
    private static String BannerCodeId = "";
    private static String BannerCodeId_600x150 = "";
    private static String DialogCodeId = "";
    private static String SplashCodeId = "";
    private static String SplashCodeId_other = "";
    private static String FeedCodeId = "";
    private static String VideoCodeId = "";

    /**
     * 友盟 AppKey
     */
    public static String UmengId = "UMENG_APP_KEY_PLACEHOLDER";


    /**
     * 工作日
     */
    public static final int VACATION_WORKING = 0;
    /**
     * 下班时间
     */
    public static final int VACATION_OFF_WORK = 1;
    /**
     * 节假日
     */
    public static final int VACATION_HOLIDAY = 2;
    /**
     * 不开屏广告
     */
    public static final int VACATION_OFF_WORK_NOSPLASHAD = 3;
    /**
     * 不弹窗广告
     */
    public static final int VACATION_OFF_WORK_NOPOPAD = 4;

    /**
     * 不开banner广告
     */
    public static final int VACATION_OFF_WORK_NOBANNERAD = 5;

    /**
     * 当前所处的状态
     */
    public static int vacation = VACATION_OFF_WORK;

    /**
     * 是否开启广告
     */
    public static boolean isShowAd = true;

    /**
     * 是否开启开屏广告
     */
    public static boolean isShowSplashAd = true;

    /**
     * 是否禁用广告
     */
    public static boolean adDisable = false;

    public static String getAdAppId() {
        return AD_APP_ID;
    }

    /**
     * On the "huawei" channel SplashCodeId is always used; elsewhere SplashCodeId_other wins when
     * it is non-empty, else SplashCodeId is the fallback.
     */
    public static String getSplashCodeId() {
        if (isHuawei()) {
            return SplashCodeId;
        }
        if (!TextUtils.isEmpty(SplashCodeId_other)) {
            return SplashCodeId_other;
        }
        return SplashCodeId;
    }


    public static String getVideoCodeId() {
        return VideoCodeId;
    }

    public static String getDialogCodeId() {
        return DialogCodeId;
    }

    public static String getBannerCodeId() {
        return BannerCodeId;
    }

    public static void setAdAppId(String adAppId) {
        AD_APP_ID = adAppId;
    }

    public static void setSplashCodeId(String splashCodeId) {
        SplashCodeId = splashCodeId;
    }

    public static void setVideoCodeId(String videoCodeId) {
        VideoCodeId = videoCodeId;
    }

    public static void setDialogCodeId(String dialogCodeId) {
        DialogCodeId = dialogCodeId;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        BannerCodeId = bannerCodeId;
    }

    public static String getBannerCodeId_600x150() {
        return BannerCodeId_600x150;
    }

    public static void setBannerCodeId_600x150(String bannerCodeId_600x150) {
        BannerCodeId_600x150 = bannerCodeId_600x150;
    }

    public static String getFeedCodeId() {
        return FeedCodeId;
    }

    public static void setFeedCodeId(String feedCodeId) {
        FeedCodeId = feedCodeId;
    }

    /**
     * 是华为渠道
     *
     * @return
     */
    public static boolean isHuawei() {
        // The channel comes from a string resource, so it is fixed per build, and App.getContext
        // must be ready before this is called.
        String channel = App.getContext().getString(R.string.channel);
        // Exact, case-sensitive match: "Huawei" returns false; calling equals on the literal also
        // returns false for a null channel.
        if ("huawei".equals(channel)) {
            return true;
        }
        return false;
    }
}

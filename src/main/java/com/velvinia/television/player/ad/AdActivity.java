/*
 * Base for screens that show ads and connect to the TV. Every ad load passes canShow, which checks
 * the global AdConfig switches and a non-empty slot id. Full-screen ads are spaced by static
 * timestamps shared by every activity, so an ad closed on one screen delays the next one on any
 * screen. The connect dialog checks a typed address off the main thread, saves it on success, and
 * calls connectSuccessful so subclasses can resume their work.
 */
package com.velvinia.television.player.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.velvinia.television.player.App;
import com.velvinia.television.player.base.BaseActivity;

import org.json.JSONObject;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Activity with the ad slots (video, feed, banners, pop-up) and the TV connect dialog.
 */
public abstract class AdActivity extends BaseActivity {
    /**
     * When the last video ad and the last pop-up ad were closed (ms).
     */
    public static long lastWatchVideo = 0;
    public static long lastShowDialog = 0;
    /**
     * The first video ad of a launch is shown whatever AdDelay says.
     */
    public static boolean onlyOneVideo = true;
    /**
     * Least time between two video ads, and between two pop-up ads (ms).
     */
    public static int AdDelay = 0;

    public void showVideoAd() {
        // adCloseCallBack runs when the ad closes, when it fails to load, or at once when it is
        // skipped, so a subclass can continue its work from there.
        loadVideoAd(this, this::adCloseCallBack);
    }

    /**
     * Runs when the video ad closes, or at once when none can be shown.
     */
    protected void adCloseCallBack() {
    }

    /**
     * Banners for second-level pages, plus the pop-up ad when its delay has passed.
     */
    public void showSecondPageAd_TwoBanner(ViewGroup bannerView, ViewGroup bannerView2) {
        // Banners and the pop-up each check their own vacation value, so one mode drops the
        // banners and the other drops only the pop-up.
        if (AdConfig.vacation != AdConfig.VACATION_OFF_WORK_NOBANNERAD) {
            loadExpressAd(this, AdConfig.getBannerCodeId(), bannerView, true);
            loadExpressAd(this, AdConfig.getBannerCodeId_600x150(), bannerView2, true);
        }
        if (AdConfig.vacation != AdConfig.VACATION_OFF_WORK_NOPOPAD && canShow(AdConfig.getDialogCodeId())
                && System.currentTimeMillis() - lastShowDialog >= AdDelay) {
            // onError runs the same callback, so a pop-up that fails to load also starts the
            // AdDelay wait.
            loadFullScreenAd(this, AdConfig.getDialogCodeId(), () -> lastShowDialog = System.currentTimeMillis());
        }
    }

    /**
     * A null or empty slot id counts as no ad.
     */
    static boolean canShow(String codeId) {
        return AdConfig.isShowAd && !AdConfig.adDisable && !TextUtils.isEmpty(codeId);
    }

    static void loadVideoAd(Activity activity, Runnable onClose) {
        // With AdDelay 60000, the first video ad of a launch shows anyway. One closed at time t
        // then makes a request at t+30000 skip straight to onClose.
        if (!canShow(AdConfig.getVideoCodeId())
                || (!onlyOneVideo && System.currentTimeMillis() - lastWatchVideo < AdDelay)) {
            onClose.run();
            return;
        }
        // This runs on close and also on a load error, so a failed load clears the first-ad bypass
        // and starts the delay too.
        loadFullScreenAd(activity, AdConfig.getVideoCodeId(), () -> {
            onlyOneVideo = false;
            lastWatchVideo = System.currentTimeMillis();
            onClose.run();
        });
    }

    /**
     * onClose runs when the ad closes or fails to load.
     */
    private static void loadFullScreenAd(Activity activity, String codeId, Runnable onClose) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setAdLoadType(TTAdLoadType.LOAD).build();
        TTAdManagerHolder.get().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.i(AdConfig.AD_LOG_TAG, "video ad " + code + ":" + msg);
                onClose.run();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(onClose::run);
                ad.showFullScreenVideoAd(activity);
            }
        });
    }

    static void loadExpressAd(Activity activity, String codeId, ViewGroup container, boolean banner) {
        if (container == null || !canShow(codeId)) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setAdCount(1)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(activity), 0).build();
        TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.i(AdConfig.AD_LOG_TAG, "express ad " + code + ":" + msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is used, and it replaces whatever the container held before.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                container.removeAllViews();
                container.addView(ads.get(0).getExpressAdView());
                ads.get(0).render();
            }
        };
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(activity);
        // banner picks the banner loader, and false loads a feed ad through the same listener.
        if (banner) {
            adNative.loadBannerExpressAd(adSlot, listener);
        } else {
            adNative.loadNativeExpressAd(adSlot, listener);
        }
    }

    /**
     * Asks for the TV's address, checks it with GET /info and, when the TV answers, marks the app
     * connected and calls connectSuccessful().
     */
    public void showConnectDialog() {
        // builder is kept in a variable because the connect action reads its edit text.
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setTitle("连接电视")
                .setPlaceholder("电视地址，如 127.0.0.1:18090")
                .setDefaultText(App.getContext().tvAddress)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("连接", (dialog, index) -> {
                    String address = builder.getEditText().getText().toString().trim();
                    // The dialog is closed before the check starts, so a failure shows as a tip on
                    // the window instead.
                    dialog.dismiss();
                    connect(address);
                })
                .show();
    }

    private void connect(String address) {
        showLoading("正在连接");
        new Thread(() -> {
            String name = null;
            // A new client is made for each attempt, and try-with-resources closes the response on
            // every path.
            try (Response response = new OkHttpClient().newCall(new Request.Builder()
                    .url("http://" + address + "/info").build()).execute()) {
                // Connected means HTTP success and a JSON body with a name. A missing name or bad
                // JSON throws, is logged, and counts as failure.
                if (response.isSuccessful()) {
                    name = new JSONObject(response.body().string()).getString("name");
                }
            } catch (Exception e) {
                Log.i("connect", "connect failed: " + e);
            }
            // Copied into a final local for the lambda.
            String tvName = name;
            runOnUiThread(() -> {
                hideLoading();
                App app = App.getContext();
                // A failed attempt also clears isConnected, even if an earlier address had
                // connected.
                app.isConnected = tvName != null;
                if (tvName == null) {
                    showErrorTip(getWindow().getDecorView(), "连接失败，请检查电视地址");
                    return;
                }
                // The address is kept only on success, both in App and in the tv preferences that
                // App reads on start.
                app.tvAddress = address;
                getSharedPreferences("tv", MODE_PRIVATE).edit().putString("address", address).apply();
                Toast.makeText(this, "已连接：" + tvName, Toast.LENGTH_SHORT).show();
                connectSuccessful();
            });
        }).start();
    }

    /**
     * Runs after a good connect.
     */
    protected void connectSuccessful() {
    }
}

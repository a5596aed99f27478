/*
 * Decides from a remote config query whether ads run and whether a full-screen splash ad is shown
 * before MainActivity opens. init resets AdActivity's static timers, then posts to
 * api/queryConfigByKey. It is keyed either by the stored ad app id (initAdConfig) or by a fixed
 * key (queryAdMethod). Both parse the reply into static AdConfig fields and then call showMain.
 * After 500 ms, showMain either initialises analytics and the ad SDK and loads the splash ad, or
 * goes straight on. Most paths end in goToMainActivity, which starts MainActivity and finishes
 * this activity.
 */
package com.velvinia.television.player.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.velvinia.television.player.MainActivity;
import com.velvinia.television.player.R;
import com.velvinia.television.player.ad.AdActivity;
import com.velvinia.television.player.ad.AdConfig;
import com.velvinia.television.player.ad.TTAdManagerHolder;
import com.velvinia.television.player.ad.UIUtils;
import com.velvinia.television.player.base.BaseActivity;
import com.velvinia.television.player.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {

    //开屏广告加载超时时间（毫秒）
    private static final int AD_TIME_OUT = 5000;

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Counts config requests and is shared by both query methods. Starting at 1, the first two
     * failures each trigger a retry, and the third calls showMain with whatever AdConfig already
     * holds: 1→2 retry, 2→3 retry, 3>2 give up.
     */
    private int loadCount = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }

    /**
     * requestWindowFeature must run before any content is added, so both window calls precede
     * super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        //已有任务被带到前台时直接关闭
        if ((getIntent().getFlags() &
                Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // When the launch only brings an existing task to the front, this extra launcher
            // instance closes instead of rerunning the ad flow.
            finish();
            return;
        }
        //重置广告相关的静态变量
        //看视频、看弹窗后的开始时间
        AdActivity.lastWatchVideo = 0;
        AdActivity.lastShowDialog = 0;
        //一次性视频观看
        AdActivity.onlyOneVideo = true;

        // The lookup keyed by the stored app id runs only when that id is not "1" and a splash
        // code id exists. Otherwise the config is fetched under the fixed key, whose reply can
        // fill in those ids.
        if (!"1".equals(AdConfig.getAdAppId()) && !TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            Log.i("广告TAG", "开始InitAdConfig");
            initAdConfig();
        }else{
            queryAdMethod();
        }
    }



    //友盟初始化
    private void initUmeng() {
        // Uses the channel string resource as the analytics channel. It is reached only from
        // showMain, on the branch where ads are still enabled.
        UMConfigure.init(this,AdConfig.UmengId,getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE,"");

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MobclickAgent.onEvent(this,"start_app");
    }



    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 suppresses the exit animation for every finish, including the one in
        // goToMainActivity.
        overridePendingTransition(0, 0);
    }

    private void showMain() {
        Log.i("广告TAG", "showMain--" + AdConfig.adDisable);
        // With no splash code id, ads are forced off even if the config reply enabled them.
        if(TextUtils.isEmpty(AdConfig.getSplashCodeId())){
            AdConfig.adDisable = true;
        }
        // new Handler() binds to the looper of the thread that called showMain, so the delayed
        // block runs on that thread after 500 ms.
        new Handler().postDelayed(() -> {
            if (!AdConfig.adDisable) {
                initUmeng();

                Log.i("广告TAG", "开始初始化");
                TTAdManagerHolder.init(new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        // Navigation in these callbacks is wrapped in runOnUiThread, so
                        // startActivity happens on the UI thread whichever thread the SDK calls
                        // back on.
                        if(AdConfig.isShowSplashAd){
                            loadSplashAd();
                        }else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    goToMainActivity();
                                }
                            });
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        // A failed SDK init also sets the global adDisable flag, so later checks
                        // of that flag treat ads as off.
                        AdConfig.adDisable = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMainActivity();
                            }
                        });
                    }
                });
            } else {
                goToMainActivity();
            }
        }, 500);
    }

    private void queryAdMethod() {
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", "aggregated.film.television.player")
                .asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel o) {
                        // Only a 200 code with a non-null obj map updates ad ids and modes. Other
                        // replies just set adDisable from closeAd and keep earlier AdConfig
                        // values.
                        if (o.getCode() == 200) {
                            Map<String, String> obj = o.getObj();
                            //有参数才去设置值、否则用已有的值
                            if (obj != null) {
                                // Each AdConfig id comes from a fixed map key: splash from
                                // "huawei", video from "vivo", dialog from "xiaomi", banner from
                                // "oppo" and feed from "three".
                                AdConfig.setAdAppId(obj.get("appName"));
                                AdConfig.setSplashCodeId(obj.get("huawei"));
                                AdConfig.setVideoCodeId(obj.get("vivo"));
                                AdConfig.setDialogCodeId(obj.get("xiaomi"));
                                AdConfig.setBannerCodeId(obj.get("oppo"));
                                AdConfig.setFeedCodeId(obj.get("three"));

                                //是否关闭广告（总开关）
                                if (o.getCloseAd() == 1) {
                                    // A closeAd of 1 switches ads off. Any other value leaves
                                    // adDisable as it was, unlike the fallback branches below,
                                    // which assign it outright.
                                    AdConfig.adDisable = true;
                                }
                                //假期模式
                                AdConfig.vacation = o.getVacation();
                                // An adMode of "1" to "5" overrides the server's vacation value.
                                // Any other or absent adMode keeps o.getVacation().
                                String adMode = obj.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK_NOSPLASHAD;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK_NOPOPAD;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK_NOBANNERAD;
                                }
                                String adDelay = obj.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        // adDelay arrives in minutes and is stored in
                                        // milliseconds, for example "3" gives 3 * 60 * 1000 =
                                        // 180000. Non-numeric text is logged and the previous
                                        // AdDelay is kept. Values above 35791 minutes exceed the
                                        // int range and wrap.
                                        AdActivity.AdDelay = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Runs after the adMode override, so it sees the final vacation
                                // value. The splash shows when "zol" is empty and vacation is not
                                // VACATION_OFF_WORK_NOSPLASHAD. Otherwise it is hidden only when
                                // AdConfig's device check returns true.
                                if (TextUtils.isEmpty(obj.get("zol")) && AdConfig.vacation != AdConfig.VACATION_OFF_WORK_NOSPLASHAD)
                                    AdConfig.isShowSplashAd = true;
                                else {
                                    if (AdConfig.isHuawei()) {
                                        AdConfig.isShowSplashAd = false;
                                    } else {
                                        AdConfig.isShowSplashAd = true;
                                    }
                                }
                            } else {
                                AdConfig.adDisable = o.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = o.getCloseAd() == 1;
                        }
                        // showMain runs once per reply, after AdConfig has been updated.
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the third failed request the launcher proceeds rather than
                        // waiting, using whatever AdConfig values are already set.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            queryAdMethod();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Parses the reply the same way as queryAdMethod. The request is keyed by the stored ad app
     * id, an analytics event is logged first, and a per-channel shut-off is added.
     */
    private void initAdConfig() {
        //打开应用方法，Appid
        MobclickAgent.onEvent(LauncherActivity.this,"hou_tai", "Appid" + AdConfig.getAdAppId());
        //查询后台广告参数
        RxHttp.postForm("api/queryConfigByKey").add("key", AdConfig.getAdAppId())
                .asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel o) {
                        Log.i("广告TAG", "http--" + o.toString());
                        if (o.getCode() == 200) {
                            Map<String, String> obj = o.getObj();
                            //有参数才去设置值、否则用已有的值
                            if (obj != null) {
                                //按渠道关闭广告
                                if ("0".equals(obj.get("status")) &&
                                        "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                                    // Ads turn off for this build's channel when status is "0" and
                                    // the map entry named by the channel string equals "1.1", case
                                    // ignored.
                                    AdConfig.adDisable = true;
                                }

                                //关闭广告（总开关）
                                if (o.getCloseAd() == 1) {
                                    AdConfig.adDisable = true;
                                }
                                //是否假期模式
                                AdConfig.vacation = o.getVacation();
                                String adMode = obj.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK_NOSPLASHAD;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK_NOPOPAD;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK_NOBANNERAD;
                                }
                                String adDelay = obj.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        AdActivity.AdDelay = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                //是否关闭开屏广告
                                if (TextUtils.isEmpty(obj.get("zol")) && AdConfig.vacation != AdConfig.VACATION_OFF_WORK_NOSPLASHAD)
                                    AdConfig.isShowSplashAd = true;
                                else {
                                    if (AdConfig.isHuawei()) {
                                        AdConfig.isShowSplashAd = false;
                                    } else {
                                        AdConfig.isShowSplashAd = true;
                                    }
                                }
                            } else {
                                AdConfig.adDisable = o.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = o.getCloseAd() == 1;
                        }
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            // Each retry posts the same request again and reruns this parsing.
                            // With the first try, that makes at most three requests.
                            initAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 加载开屏广告
     */
    final void loadSplashAd() {
        Log.i("广告TAG", "开始加载广告" + AdConfig.getSplashCodeId());

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getRealMetrics(realDisplayMetrics);

        int mImageWidth = UIUtils.getScreenWidthInPx(this); //图片的期望宽度，单位px
        int mImageHeight = UIUtils.getScreenHeight(this);

        // The template size is given in dp and the image size in px. The template height is the px
        // screen height converted to dp, so both describe the full screen.
        float mExpressWidth = UIUtils.getScreenWidthDp(this); //单位dp
        float mExpressHeight = UIUtils.px2dip(this, mImageHeight);

        Log.d("广告TAG", "loadSplashAd--" + mExpressWidth + "--" + mExpressHeight + "--" + mImageWidth + "--" + mImageHeight);

        //创建AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId()) //广告位id
                //模板广告期望尺寸，单位dp，高度为屏幕高度
                .setExpressViewAcceptedSize(mExpressWidth, mExpressHeight)
                .setImageAcceptedSize(mImageWidth, mImageHeight)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        MobclickAgent.onEvent(this,"start_load_splash", "广告位:" + AdConfig.getSplashCodeId() + "_模块渲染尺寸：" + mExpressWidth + "*" + mExpressHeight + "-" +"Image尺寸" + mImageWidth + "*" + mImageHeight);
        //请求开屏广告，对回调的广告作渲染处理

        TTAdManagerHolder.get().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
               // A null ad returns without navigating, so the launcher stays on screen.
               if (csjSplashAd == null) {
                    return;
                }
                // The container starts hidden and is made visible before showSplashView places the
                // ad view in it.
                mSplashContainer.setVisibility(View.VISIBLE);

                //把开屏广告的View 添加到容器中
                csjSplashAd.showSplashView(mSplashContainer);
                // Closing the ad is the normal exit to MainActivity, and the close type i is
                // logged with the event.
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        MobclickAgent.onEvent(LauncherActivity.this,"render_success");
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        MobclickAgent.onEvent(LauncherActivity.this,"render_click");
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        MobclickAgent.onEvent(LauncherActivity.this,"render_close","关闭类型:" + i);
                        goToMainActivity();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                MobclickAgent.onEvent(LauncherActivity.this,"render_fail", csjAdError.getCode() + ":" + csjAdError.getMsg());
                Log.d("广告TAG", "csjAdError-:" + csjAdError.getCode() + "---"  + csjAdError.getMsg());
                goToMainActivity();
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
               // A load success only logs. Navigation waits for the render callbacks.
               MobclickAgent.onEvent(LauncherActivity.this,"splash_load_success", "交互类型：" + csjSplashAd.getInteractionType());
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                MobclickAgent.onEvent(LauncherActivity.this,"splash_load_fail", AdConfig.getSplashCodeId() + "-" + csjAdError.getMsg());
                Log.d("广告TAG", "onSplashLoadFail--" + csjAdError.getCode() + "--" + csjAdError.getMsg());
                goToMainActivity();
            }
        }, AD_TIME_OUT);
    }


    /**
     * 跳转到主页面
     */
    final void goToMainActivity() {
        Log.d("广告TAG", "goToMainActivity-:");
        // MainActivity is started first, then the splash views are cleared and this activity
        // finishes without an exit animation.
        startActivity(new Intent(this, MainActivity.class));

        if (mSplashContainer != null) {
            // The null check lets finish still run when the container is null.
            mSplashContainer.removeAllViews();
        }

        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding resume and pause lets the analytics SDK time this page, matching the AUTO
        // page mode set in initUmeng.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

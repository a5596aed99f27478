/*
 * Robolectric tests of the start-up path and the main screen. launch() starts LauncherActivity the
 * way a launcher does and waits until it starts MainActivity and finishes, while launchWith() puts
 * a local config server on port 18089 in front of it. The assertions then read the static AdConfig
 * and AdActivity fields that the config answer set. Because those fields are static and outlive
 * each launch, reset() runs before every test and is called again between launches inside a test.
 * ChannelApp swaps the channel string so the "huawei" branch can be run. Further tests cover the
 * tab bar, a video ad with no fill and the stored notice state.
 */
package com.velvinia.television.player.launch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.sun.net.httpserver.HttpServer;
import com.velvinia.television.player.*;
import com.velvinia.television.player.activity.LauncherActivity;
import com.velvinia.television.player.ad.*;
import com.velvinia.television.player.fragment.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import server.ConfigServer;

/**
 * Every activity built in this class runs under ChannelApp, so its getResources override is what
 * the code under test sees.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LaunchTest.ChannelApp.class)
public class LaunchTest {
    /** The app whose channel string can be "huawei" (AdConfig.isHuawei reads it). */
    public static class ChannelApp extends App {
        /**
         * Static, so it outlives a test; reset() clears it before each case.
         */
        static boolean huawei;

        @Override
        public Resources getResources() {
            Resources r = super.getResources();
            // When the flag is off, the packaged Resources come back unchanged. When it is on, a
            // new Resources over the same assets, metrics and configuration is returned, and it
            // overrides only getString(int); other lookups of R.string.channel still give the
            // packaged value.
            return !huawei ? r : new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.channel ? "huawei" : super.getString(id);
                }
            };
        }
    }

    /**
     * Sets the baseline that every expectation in configRules is measured against: ads on,
     * vacation 1, splash on, app id "1", empty code ids and no delay. For example, the 500-code
     * row expects vacation 1 only because reset left it at 1.
     */
    @Before
    public void reset() {
        ChannelApp.huawei = false;
        AdConfig.adDisable = false;
        AdConfig.vacation = 1;
        AdConfig.isShowSplashAd = true;
        AdConfig.setAdAppId("1");
        AdConfig.setSplashCodeId("");
        AdConfig.setVideoCodeId("");
        // The table in configRules reads adDelay as minutes in milliseconds: '3' is expected as
        // 180000 and '2' as 120000.
        AdActivity.AdDelay = 0;
    }

    /** Starts LauncherActivity as the launcher does; it must open MainActivity and close. */
    private static void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        Intent next = null;
        // Runs at most 100 rounds. Each round sleeps 50 ms of real time, so work on other threads
        // such as the config request can finish, then advances the main looper 200 ms so delayed
        // posts run. That is about 5 s real and 20 s looper time. If nothing starts, next stays
        // null and the assertion below fails with a NullPointerException.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Takes the intent off the shadow's queue, so a later call returns the next one.
            next = shadowOf(launcher).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    /** Launches with the config server answering this for the fixed key and for the app id "5100001". */
    private static void launchWith(String answer) throws Exception {
        // The quotes are swapped afterwards so the JSON can be written inline without escapes,
        // which means an answer must not contain an apostrophe. For example, the answer
        // {'code':200} becomes
        // {"aggregated.film.television.player":{"code":200},"5100001":{"code":200}}.
        File data = File.createTempFile("config", ".json");
        Files.write(data.toPath(), ("{'aggregated.film.television.player':" + answer + ",'5100001':" + answer + "}")
                .replace('\'', '"').getBytes());
        // This is the same port the failing-server case binds, so each server is stopped in
        // finally; otherwise the next launch could not bind it.
        HttpServer server = ConfigServer.start(18089, data.getPath());
        try {
            launch();
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void startFetchesConfigThenOpensMain() throws Exception {
        // The expectations are that the "vivo" value in obj becomes the video code id, vacation is
        // copied, and closeAd 0 leaves ads on.
        launchWith("{'code':200,'closeAd':0,'vacation':2,'obj':{'huawei':'s1','vivo':'v1'}}");
        assertEquals("v1", AdConfig.getVideoCodeId());
        assertEquals(2, AdConfig.vacation);
        assertFalse(AdConfig.adDisable);

        reset();
        // A failing server: three tries, then MainActivity anyway (ads off, no splash id).
        AtomicInteger tries = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18089), 0);
        server.createContext("/", e -> {
            tries.incrementAndGet();
            e.sendResponseHeaders(503, -1);
            e.close();
        });
        server.start();
        try {
            launch();
        } finally {
            server.stop(0);
        }
        // Exactly three requests are expected; one retry more or fewer fails here.
        assertEquals(3, tries.get());
        assertTrue(AdConfig.adDisable);
    }

    /**
     * Each row holds the app id, the flags, the answer fields and the expected "adDisable vacation
     * AdDelay isShowSplashAd" string.
     */
    @Test
    public void configRules() throws Exception {
        // app id, h: huawei / d: ads off before, code,closeAd,vacation[,obj] -> adDisable vacation AdDelay splash
        String[][] cases = {
                {"1", "", "200,1,2,{'huawei':'s','adMode':'4','adDelay':'3'}", "true 4 180000 true"},
                {"1", "", "200,0,3,{'huawei':'s','adMode':'9','zol':''}", "false 3 0 true"},
                {"1", "h", "200,0,3,{'huawei':'s'}", "false 3 0 false"},
                {"1", "h", "200,0,3,{'huawei':'s','adMode':'1'}", "false 1 0 true"},
                {"1", "h", "200,0,1,{'huawei':'s','zol':'1'}", "false 1 0 false"},
                {"1", "d", "500,0,3,{'huawei':'s','adMode':'2'}", "false 1 0 true"},
                {"1", "", "200,1,3", "true 1 0 true"},
                {"5100001", "", "200,0,1,{'status':'0','vivo':'1.1'}", "true 1 0 true"},
                {"5100001", "", "200,0,1,{'status':'0','vivo':'1.2','adMode':'5','adDelay':'2'}", "false 5 120000 true"},
        };
        for (String[] c : cases) {
            reset();
            AdConfig.setAdAppId(c[0]);
            // Gives every case a non-empty splash id, so the last column depends only on the
            // config answer.
            AdConfig.setSplashCodeId("s");
            ChannelApp.huawei = c[1].contains("h");
            AdConfig.adDisable = c[1].contains("d");
            // The limit of 4 keeps the commas inside obj in a[3]. So
            // "200,1,2,{'huawei':'s','adMode':'4','adDelay':'3'}" splits into 200, 1, 2 and the
            // whole object, while "200,1,3" gives three parts and sends no obj.
            String[] a = c[2].split(",", 4);
            launchWith("{'code':" + a[0] + ",'closeAd':" + a[1] + ",'vacation':" + a[2]
                    + (a.length > 3 ? ",'obj':" + a[3] : "") + "}");
            // The raw answer is the failure message, so a failing row can be identified.
            assertEquals(c[2], c[3], AdConfig.adDisable + " " + AdConfig.vacation + " "
                    + AdActivity.AdDelay + " " + AdConfig.isShowSplashAd);
        }
    }

    /**
     * Each click must leave exactly one visible fragment, of the class at the same index in shown.
     */
    @Test
    public void tabsShowTheirFragments() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.tab_creation, R.id.tab_play, R.id.tab_article, R.id.tab_setting, R.id.tab_test, R.id.tab_tp};
        Class<?>[] shown = {CreationFragment.class, PlayFrament.class, ArticleFrament.class,
                SettingFragment.class, TestFragment.class, TpFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick(); // commitNow: no idling needed
            Fragment visible = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    // Fails as soon as a second visible fragment turns up.
                    assertNull(visible);
                    visible = f;
                }
            }
            // If no fragment is visible, visible is null and this throws rather than reporting a
            // mismatch.
            assertEquals(shown[i], visible.getClass());
        }
    }

    @Test
    public void videoAdWithoutFillStillOpensWhatIsBehindIt() {
        // A non-empty video code id makes the connect button go through the video ad path.
        AdConfig.setVideoCodeId("v1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_connect).performClick(); // the ad stand-in answers "no fill"
        shadowOf(Looper.getMainLooper()).idle();
        // The expectation is that a QMUIDialog is shown once the main looper has run.
        assertTrue(ShadowDialog.getLatestDialog() instanceof QMUIDialog);
    }

    @Test
    public void noticeStateIsStoredAndSentToTheSdk() {
        // The stored notice state is expected to start as true; updateNotice(false) must change
        // both the stored value and the SDK config data, where it appears as "value":"0".
        assertTrue(TTAdManagerHolder.getNoticeState());
        TTAdManagerHolder.updateNotice(false);
        assertFalse(TTAdManagerHolder.getNoticeState());
        assertTrue(TTAdSdk.getAdConfig().getData().contains("\"value\":\"0\""));
    }
}

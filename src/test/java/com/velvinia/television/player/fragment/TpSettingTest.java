/*
 * Tests MainActivity's casting and settings tabs against a TV HTTP server on port 18090 that
 * stores files under the cache temp path's tv folder. Helpers pair each tap with idling the main
 * looper. click returns the activity so taps chain, open builds whichever screen the last tap
 * started, pick answers the media picker with freshly written files, and await polls a condition
 * for about 5 s. Ads are turned off before MainActivity is built, and the server is stopped after
 * each test.
 */
package com.velvinia.television.player.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.wifi.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sun.net.httpserver.HttpServer;
import com.velvinia.television.player.*;
import com.velvinia.television.player.activity.*;
import com.velvinia.television.player.ad.*;
import com.velvinia.television.player.entity.MediaModel;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.nio.file.*;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import server.TvServer;

// TpFragment and SettingFragment in MainActivity
@RunWith(RobolectricTestRunner.class)
public class TpSettingTest {
    App app;
    Activity main;
    HttpServer tv;

    @Before
    public void setUp() throws Exception {
        AdConfig.adDisable = true;
        app = App.getContext();
        tv = TvServer.start(18090, app.cacheTempPath + "tv");
        main = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void tearDown() {
        tv.stop(0);
    }

    @Test
    public void connect() throws Exception {
        // The test starts connected so the failure can be seen clearing the flag.
        app.isConnected = true;
        // Nothing listens on loopback port 1, so this connection fails.
        connect("127.0.0.1:1");
        assertTrue(await(() -> ShadowView.innerText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("连接失败")));
        assertFalse(app.isConnected);
        // the failed address was not kept
        connect(app.tvAddress);
        // Connecting to the app's own TV address must succeed and be stored under address in the
        // tv preferences.
        assertTrue(await(() -> app.isConnected));
        assertEquals(app.tvAddress, app.getSharedPreferences("tv", 0).getString("address", ""));
    }

    @Test
    public void cast() throws Exception {
        app.isConnected = true;
        // Two pictures: the status names the first, and next moves on to the second.
        Activity image = pick(R.id.iv_image, "a.jpg", "b.jpg");
        shows(image, "正在显示图片 a.jpg");
        click(image, R.id.btn_next);
        shows(image, "正在显示图片 b.jpg");
        Activity video = pick(R.id.iv_video, "v.mp4");
        shows(video, "正在播放视频 v.mp4");
        // pick wrote each file with its name as content, so matching bytes on the server show that
        // each file arrived unchanged.
        for (String name : new String[]{"a.jpg", "b.jpg", "v.mp4"})
            assertEquals(name, Files.readString(Path.of(app.cacheTempPath + "tv/" + name)));
        // With the server stopped, casting again must put the failure message in the status.
        tv.stop(0);
        click(video, R.id.btn_cast);
        shows(video, "投屏失败");
    }

    @Test
    public void labels() {
        View net = main.findViewById(R.id.tv_network_name);
        // The device label shows the build model, and the network label asks for a tap until one
        // happens.
        assertEquals("本机：" + android.os.Build.MODEL, ShadowView.innerText(main.findViewById(R.id.device)));
        assertEquals("点击获取网络", ShadowView.innerText(net));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("家里");
        // Both a connection with that SSID and the fine location permission are set up before the
        // tap.
        shadowOf((WifiManager) app.getSystemService("wifi")).setConnectionInfo(info);
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        net.performClick();
        assertEquals("当前网络：家里", ShadowView.innerText(net));
    }

    @Test
    public void personalAds() {
        // Index 0 is the closed icon and 1 the open one; on selects the icon expected before the
        // tap.
        int[] icons = {R.mipmap.icon_set_notice_close, R.mipmap.icon_set_notice_open};
        // on: the stored state; round 2 runs after a restart
        for (int on = 1; on >= 0; on--, main = Robolectric.setupActivity(MainActivity.class)) {
            ImageView icon = click(main, R.id.tab_setting).findViewById(R.id.qib_user_notice);
            assertEquals(icons[on], shadowOf(icon.getDrawable()).getCreatedFromResId());
            icon.performClick();
            assertEquals(on == 0, TTAdManagerHolder.getNoticeState());
            assertEquals(icons[1 - on], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // The ad SDK's config data must carry the new state as a quoted digit: 0 after turning
            // off, 1 after turning on.
            assertTrue(TTAdSdk.getAdConfig().getData().contains("\"" + (1 - on) + "\""));
        }
    }

    @Test
    public void feedback() throws Exception {
        int[] fields = {R.id.edit_des, R.id.edit_phone, R.id.edit_qq};
        // filled -1 leaves every field blank, and 0..2 fills exactly one. Blank input must be
        // refused with a toast while the screen stays open, and any single filled field is enough
        // to submit and finish.
        for (int filled = -1; filled < 3; filled++) {
            Activity screen = open(R.id.qib_advice);
            for (int i = 0; i < 3; i++)
                ((EditText) screen.findViewById(fields[i])).setText(i == filled ? "无法投屏" : " ");
            click(screen, R.id.btnSubmit);
            assertEquals(filled < 0 ? "未输入内容" : "提交成功", ShadowToast.getTextOfLatestToast());
            assertEquals(filled >= 0, screen.isFinishing());
        }
    }

    @Test
    public void rulePages() throws Exception {
        String[] titles = {"隐私政策", "用户协议"};
        for (int i = 0; i < 2; i++) {
            Activity page = open(i == 0 ? R.id.qib_private : R.id.qib_user);
            assertEquals(titles[i], ((QMUITopBarLayout) page.findViewById(R.id.topBar)).getTitleView().getText().toString());
            // Each page's loaded HTML must contain an h3 heading that begins with its title.
            assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("<h3>" + titles[i]));
        }
    }

    // Types the address in the dialog, presses 连接
    void connect(String address) {
        click(main, R.id.iv_connect);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.qmui_dialog_edit_input)).setText(address);
        ((ViewGroup) dialog.findViewById(R.id.qmui_dialog_operator_layout_id)).getChildAt(2).performClick();
    }

    // Answers the picker with new files
    Activity pick(int button, String... names) throws Exception {
        // The tap starts the picker, and its result is delivered by hand instead of running the
        // picker screen.
        Intent picker = shadowOf(click(main, button)).getNextStartedActivity();
        var list = new ArrayList<MediaModel>();
        for (String name : names) {
            list.add(new MediaModel());
            // Each file holds its own name as content and lies under the cache temp path.
            list.get(list.size() - 1).setPath(Files.writeString(Path.of(app.cacheTempPath + name), name).toString());
        }
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(PickerMediaActivity.RESULT, list));
        // open(0) builds the screen that handling the result started.
        return open(0);
    }

    // Builds the screen started by a settings row (0: by the last tap)
    Activity open(int row) throws Exception {
        // Row 0 reuses the main activity's next started intent; any other row taps the settings
        // tab, then that row. Reading the intent consumes it.
        Intent next = shadowOf(row == 0 ? main : click(click(main, R.id.tab_setting), row)).getNextStartedActivity();
        // The class is loaded from the intent's component, so any started screen can be built; the
        // cast only satisfies buildActivity's type.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
    }

    static Activity click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static void shows(Activity screen, String msg) throws Exception {
        // Only the start of the status text must match the message.
        assertTrue(await(() -> ShadowView.innerText(screen.findViewById(R.id.tv_status)).startsWith(msg)));
    }

    static boolean await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Returns the final check instead of failing, so callers make the assertion; it waits
        // about 5 s at most.
        return done.getAsBoolean();
    }
}

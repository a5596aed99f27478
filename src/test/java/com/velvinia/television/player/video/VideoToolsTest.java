/*
 * Robolectric tests of video editing, format conversion and media info that run the host's real
 * ffmpeg and ffprobe from PATH, both to make input videos and to check the output files. c is a
 * bare Activity that only acts as the caller; each screen is built from the intent it started. The
 * edits run off the main thread, so idle() polls in real time while advancing the looper until a
 * condition holds. Output lands in App.getContext().videoPath and is read back with ffprobe.
 */
package com.velvinia.television.player.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.media.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.velvinia.television.player.*;
import com.velvinia.television.player.activity.SpgszhActivity;
import com.velvinia.television.player.activity.function.EditActivity;
import com.velvinia.television.player.entity.MediaModel;
import com.velvinia.television.player.entity.event.RxFFmpegMediaInfo;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.File;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Built but never set up; used only as a context and to record started activities.
     */
    private final Activity c = Robolectric.buildActivity(Activity.class).get(); // the caller

    // output of a command line
    private static String run(String cmd) throws Exception {
        // Splits on single spaces, so paths must contain none. Only stdout is read. ISO-8859-1
        // maps each byte to one char, so a raw gray pixel read with charAt keeps its value from 0
        // to 255.
        return new String(new ProcessBuilder(cmd.split(" ")).start().getInputStream().readAllBytes(), "ISO-8859-1");
    }

    // black, 320x240, 3 s, 25 fps, with a sine as audio
    private String video(String name, String opts) throws Exception {
        String f = tmp.getRoot() + "/" + name;
        // opts go straight before the file name, so a non-empty opts must end with a space, as
        // "-vn " does.
        run("ffmpeg -v error -f lavfi -i color=s=320x240:r=25:d=3 -f lavfi -i sine=d=3 " + opts + f);
        return f;
    }

    private static String probe(String f, String entries) throws Exception {
        // p=0 prints bare values, comma-separated, one line per stream or section.
        return run("ffprobe -v error -of csv=p=0 -show_entries " + entries + " " + f).trim();
    }

    private static MediaModel model(String path) {
        MediaModel m = new MediaModel();
        m.setPath(path);
        // Matches the 3 s of generated video.
        m.setDurationV(3000);
        return m;
    }

    private <T extends Activity> T next(Class<T> k) {
        return Robolectric.buildActivity(k, shadowOf(c).getNextStartedActivity()).setup().get();
    }

    private static void click(Activity a, int... ids) {
        for (int id : ids) a.findViewById(id).performClick();
    }

    // a minute at most
    private static void idle(BooleanSupplier done) throws Exception {
        // 600 rounds of 100 ms is about a minute of real time. On timeout it returns quietly and
        // the next assertion fails. idle(() -> true) runs exactly one round.
        for (int i = 0; i < 600; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
        }
    }

    private static void drag(View v, float from, float to) {
        // a * 2 % 3 gives 0, 2, 1, which are ACTION_DOWN, ACTION_MOVE and ACTION_UP. Down is at
        // from and the rest are at to, all at y = 10.
        for (int a = 0; a < 3; a++) // down, move, up
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, a * 2 % 3, a == 0 ? from : to, 10, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editTrimsDrawsAndCrops() throws Exception {
        String f = video("s.mp4", "");
        ShadowMediaMetadataRetriever.addMetadata(f, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        EditActivity.Companion.show(c, 0, model(f));
        Activity a = next(EditActivity.class);
        idle(() -> true);
        // Calls onPrepared by hand with a player that reports 320x240, so the screen can size its
        // crop to the video.
        shadowOf((VideoView) a.findViewById(R.id.video_view)).getOnPreparedListener().onPrepared(new MediaPlayer() {
            public int getVideoWidth() { return 320; } public int getVideoHeight() { return 240; }
        });
        // handles 14dp wide: left to 500 ms, right to 2500 ms
        View bar = a.findViewById(R.id.video_crop_seek_bar);
        // d is half a handle in pixels, and t is the bar width minus two handles. Against 3000 ms,
        // d + t/6 gives 500 ms and 3d + 5t/6 gives 2500 ms, so 2 s remain, as checked below.
        float d = 7 * bar.getResources().getDisplayMetrics().density, t = bar.getWidth() - 4 * d;
        drag(bar, d, d + t / 6);
        drag(bar, bar.getWidth() - d, 3 * d + t * 5 / 6);
        click(a, R.id.cb_edit_tab5);
        idle(() -> true);
        ((ViewGroup) a.findViewById(R.id.recycler_edit_sticker)).getChildAt(0).performClick();
        click(a, R.id.cb_edit_tab4);
        ((EditText) a.findViewById(R.id.et_edit_text)).setText("你好");
        idle(() -> true);
        click(a, R.id.ib_text_sure, R.id.cb_edit_tab1);
        idle(() -> true);
        click(a, R.id.top_bar_right_image);
        idle(a::isFinishing);
        // Takes the first file, so videoPath must hold only this output.
        f = new File(App.getContext().videoPath).listFiles()[0].getPath();
        // The regex splits both the commas and the line break, giving width, height and then
        // duration. At 80%, 320x240 becomes 256x192.
        String[] p = probe(f, "stream=width,height:format=duration").split("[,\\s]+");
        assertEquals("256x192", p[0] + "x" + p[1]); // crop window: 80% of each side
        assertEquals(2.0, Double.parseDouble(p[2]), 0.15);
        // sticker and text light up the black centre
        assertTrue(run("ffmpeg -v error -i " + f + " -frames:v 1 -vf crop=40:40,scale=1:1 -f rawvideo -pix_fmt gray -")
                .charAt(0) > 60);
    }

    @Test
    public void editWithoutPathCloses() {
        EditActivity.Companion.show(c, 0, new MediaModel());
        assertTrue(next(EditActivity.class).isFinishing());
        assertEquals("视频有误！", ShadowToast.getTextOfLatestToast());
    }

    // to MKV
    private TextView convert(MediaModel... videos) throws Exception {
        // Granted before the screen starts.
        shadowOf(c.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        SpgszhActivity.Companion.show(c, List.of(videos));
        Activity a = next(SpgszhActivity.class);
        click(a, R.id.qib_gs);
        idle(() -> true);
        ArrayList<View> v = new ArrayList<>();
        // Finds the "MKV" entry by its text in the latest popup. The click then uses position 3
        // for it.
        shadowOf(c.getApplication()).getLatestPopupWindow().getContentView().findViewsWithText(v, "MKV", View.FIND_VIEWS_WITH_TEXT);
        ((ListView) v.get(0).getParent()).performItemClick(v.get(0), 3, 3);
        click(a, R.id.qib_zh);
        return a.findViewById(R.id.tv_savepath);
    }

    @Test
    public void convertsEachVideo() throws Exception {
        TextView tv = convert(model(video("a.mp4", "")), model(video("b.mp4", "")));
        // The save path is filled in only after every conversion has finished.
        idle(() -> tv.length() > 0);
        assertTrue(tv.getText().toString().startsWith("保存地址：" + App.getContext().videoPath));
        File[] out = new File(App.getContext().videoPath).listFiles();
        // One output is expected per input.
        assertEquals(2, out.length);
        for (File f : out) assertTrue(probe(f.getPath(), "format=format_name").contains("matroska"));
    }

    @Test
    public void failingVideoShowsError() throws Exception {
        // newFile creates an empty file, which ffmpeg cannot read.
        TextView tv = convert(model(tmp.newFile("bad.mp4").getPath()));
        idle(() -> ShadowToast.getLatestToast() != null);
        TextView t = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("格式不支持或该视频已经是所转格式", t.getText().toString());
        assertEquals(0, tv.length());
    }

    @Test
    public void mediaInfoReadsRatesOrKeepsDefaults() throws Exception {
        String f = video("r.mp4", "");
        RxFFmpegMediaInfo i = new RxFFmpegMediaInfo(f);
        // The first line is the video stream's rate, listed before audio. It is compared in kbit/s
        // with 1 of leeway.
        assertEquals(Long.parseLong(probe(f, "stream=bit_rate").split("\n")[0]) / 1000f, i.getBitRate(), 1);
        assertEquals(25, i.getFrameRate(), 0);
        // no video stream: the defaults stay
        i = new RxFFmpegMediaInfo(video("r.m4a", "-vn "));
        assertEquals("400.0 50.0", i.getBitRate() + " " + i.getFrameRate());
    }
}

/*
 * Drives four screens under Robolectric through small helpers. idle advances the main looper 100
 * ms, await polls a supplier until it is non-null, and find looks up a view by text in the latest
 * dialog. save presses the top-bar save while connected and returns the image handed to
 * TPActivity. The tests cover the audio list (listing from a test media provider, recording,
 * renaming, deleting, casting), the drawing panel (pen, eraser, unsaved warning, saved colour),
 * picture splicing and the web address screen.
 */
package com.velvinia.television.player.audio;

import static android.Manifest.permission.*;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.*;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import com.velvinia.television.player.*;
import com.velvinia.television.player.activity.*;
import com.velvinia.television.player.entity.MediaModel;
import com.velvinia.television.player.util.ImageUtils;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.*;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The audio list, drawing, splicing and web input screens. */
@RunWith(RobolectricTestRunner.class)
public class AudioDrawTest {
    /**
     * Opaque red expected after colour row 2 is picked; the panel assertions compare exact ARGB
     * values.
     */
    static final int RED = 0xFFE02020;
    RecyclerView list;

    /** The device's MediaStore with one audio. */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            c.newRow().add("_data", "/m/歌.mp3").add("_display_name", "歌.mp3").add("duration", 65000);
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Idles first so pending adapter changes are bound; an unbound row gives null here and the
     * lookup fails with a NullPointerException.
     */
    View row(int pos, int id) {
        idle();
        return list.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    String text(int pos, int id) {
        return ((TextView) row(pos, id)).getText().toString();
    }

    static View find(String text) {
        ArrayList<View> out = new ArrayList<>();
        // Only the most recent dialog's window is searched. findViewsWithText matches text that
        // contains the string, ignoring case, and the first match is returned.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return out.get(0);
    }

    /** The first non-null answer, waiting for other threads. */
    static <T> T await(Supplier<T> get) throws InterruptedException {
        T t;
        // Up to 100 tries with 50 ms sleeps, about 5 s, before the assertion fails. Each round
        // idles the looper so results posted from worker threads are delivered.
        for (int n = 0; (t = get.get()) == null; n++) {
            assertTrue(n < 100);
            Thread.sleep(50);
            idle();
        }
        return t;
    }

    /** Saves while connected; returns the picture TPActivity gets. */
    Bitmap save(Activity a) throws InterruptedException {
        // The connected flag is set before the save button is pressed.
        App.getContext().isConnected = true;
        a.findViewById(R.id.top_bar_right_image).performClick();
        Intent next = await(() -> shadowOf(a).getNextStartedActivity());
        opened(TPActivity.class, next);
        // The defaults passed differ from the expected TYPE 1 and AUTO_PLAY 0, so a missing extra
        // fails the check.
        assertEquals(1, next.getIntExtra("TYPE", 0));
        assertEquals(0, next.getIntExtra("AUTO_PLAY", 1));
        MediaModel m = next.<MediaModel>getParcelableArrayListExtra("MODEL_LIST").get(0);
        assertTrue(m.getPath().endsWith(".jpg"));
        return BitmapFactory.decodeFile(m.getPath());
    }

    static void opened(Class<?> screen, Intent i) {
        assertEquals(screen.getName(), i.getComponent().getClassName());
    }

    /**
     * A three-event gesture: down at the start, one move at the midpoint, up at the end, all with
     * zero times and no meta state.
     */
    static void stroke(View v, float x1, float y1, float x2, float y2) {
        v.dispatchTouchEvent(obtain(0, 0, ACTION_DOWN, x1, y1, 0));
        v.dispatchTouchEvent(obtain(0, 0, ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        v.dispatchTouchEvent(obtain(0, 0, ACTION_UP, x2, y2, 0));
    }

    @Test
    public void audioListRecordRenameDeleteCast() throws Exception {
        // The authority media is MediaStore's, so the app's media queries reach the Media provider
        // above.
        Robolectric.setupContentProvider(Media.class, "media");
        AudioTPActivity a = Robolectric.buildActivity(AudioTPActivity.class).setup().get();
        list = a.findViewById(R.id.recycler_view);
        // MediaUtils loads on its own thread
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++, idle()) Thread.sleep(20);
        // 65000 ms must be shown as minutes and seconds, 01:05.
        assertEquals("01:05", text(0, R.id.tv_time));
        // no permissions: the explaining dialog first
        a.findViewById(R.id.iv_add).performClick();
        assertNull(a.findViewById(R.id.btn_record));
        // Permissions are granted before the dialog's OK is pressed, so confirming can go on to
        // the recorder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO, MANAGE_EXTERNAL_STORAGE);
        find("确定").performClick();
        // Pressed twice; afterwards row 0 must be a new .m4a whose name starts with the recording
        // prefix.
        a.findViewById(R.id.btn_record).performClick();
        a.findViewById(R.id.btn_record).performClick();
        assertTrue(text(0, R.id.tv_name).matches("录音_.*\\.m4a"));

        // The listed audio is now row 1; the rename replaces its base name and keeps the
        // extension.
        row(1, R.id.iv_rename).performClick();
        ((EditText) find("歌")).setText("新歌");
        find("确定").performClick();
        assertEquals("新歌.mp3", text(1, R.id.tv_name));

        // Deleting the recording leaves only the renamed audio, which is then cast: TPActivity
        // must get TYPE 3 and that model.
        row(0, R.id.iv_delete).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        row(0, R.id.iv_tp).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        opened(TPActivity.class, i);
        assertEquals(3, i.getIntExtra("TYPE", 0));
        assertEquals("新歌.mp3", i.<MediaModel>getParcelableExtra("MODEL").getName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawEraseAndSave() throws Exception {
        DrawActivity a = Robolectric.buildActivity(DrawActivity.class).setup().get();
        idle();
        View panel = a.findViewById(R.id.paint_panel);
        ((RecyclerView) a.findViewById(R.id.rv_color)).findViewHolderForAdapterPosition(2).itemView.performClick();
        SeekBar width = a.findViewById(R.id.seek_bar_graffiti);
        width.setProgress(30);
        // setProgress does not call onStopTrackingTouch, so the test calls it on the registered
        // listener to apply the width.
        shadowOf(width).getOnSeekBarChangeListener().onStopTrackingTouch(width);
        // A horizontal red line along y 50 from x 20 to 180.
        stroke(panel, 20, 50, 180, 50);
        // ic_2 switches to the eraser; the vertical stroke at x 100 crosses the red line.
        a.findViewById(R.id.ic_2).performClick();
        stroke(panel, 100, 0, 100, 120);
        Bitmap b = ImageUtils.getViewBitmap(panel);
        // (150, 66) lies 16 px below the line's centre, inside half of the 40 px pen. (120, 50)
        // lies 20 px from the eraser's path, outside half of its 25 px width.
        assertEquals(RED, b.getPixel(150, 66)); // pen width 40
        assertEquals(0, b.getPixel(100, 50)); // erased
        assertEquals(RED, b.getPixel(120, 50)); // eraser width 25

        // Back with unsaved strokes must show the unsaved dialog and keep the activity open.
        a.onBackPressed();
        find("还未保存");
        assertFalse(a.isFinishing());
        // Red has almost no green and white has 255, so a green channel below 90 tells them apart
        // despite JPEG loss.
        assertTrue(Color.green(save(a).getPixel(150, 50)) < 90); // red, not white
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void splicesPicturesTopToBottom() throws Exception {
        ArrayList<MediaModel> list = new ArrayList<>();
        // Two PNGs, 100×50 and 50×100, each written under the cache temp path and named by its
        // width.
        for (int[] p : new int[][]{{100, 50}, {50, 100}}) {
            Bitmap b = Bitmap.createBitmap(p[0], p[1], Bitmap.Config.ARGB_8888);
            MediaModel m = new MediaModel();
            m.setPath(App.getContext().cacheTempPath + p[0] + ".png");
            try (FileOutputStream out = new FileOutputStream(m.getPath())) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            list.add(m);
        }
        SplicingActivity a = Robolectric.buildActivity(SplicingActivity.class,
                new Intent().putParcelableArrayListExtra("MODEL_LIST", list)).setup().get();
        ImageView shown = a.findViewById(R.id.iv_splicing);
        // The spliced preview appears asynchronously; await waits until the image view has a
        // drawable.
        await(shown::getDrawable);
        Bitmap out = save(a);
        assertEquals(100, out.getWidth());
        // The pictures stack at the widest width: the first keeps its 50 px height, and 50×100
        // scaled by 2 becomes 100×200.
        assertEquals(50 + 200, out.getHeight()); // the second one scaled to width 100
    }

    @Test
    public void webInputRefusesEmptyAndPlaysAddress() {
        WebInputActivity a = Robolectric.buildActivity(WebInputActivity.class).setup().get();
        View play = a.findViewById(R.id.btn_play);
        play.performClick();
        // Empty input must show a dialog with this prompt and start nothing.
        find("请输入视频地址");
        assertNull(shadowOf(a).getNextStartedActivity());
        ((EditText) a.findViewById(R.id.et_address)).setText(" http://127.0.0.1/v.mp4");
        play.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        opened(SimplePlayer.class, i);
        assertEquals("http://127.0.0.1/v.mp4", i.getStringExtra("VIDEO"));
    }
}

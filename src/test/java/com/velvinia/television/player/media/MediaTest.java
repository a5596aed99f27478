/*
 * Robolectric tests of the media lists and the screens they open. A ContentProvider registered
 * under MediaStore's authority "media" answers every query with `rows` made-up videos, so rows
 * must be set before a tab is opened. The tests click through the Play tab, PlayerActivity,
 * PickerMediaActivity and the creation tab, and check the started intents, toasts and dialogs.
 * Started activities are taken from the shadow with next(), which consumes them, so each started
 * intent can be read only once.
 */
package com.velvinia.television.player.media;

import static android.app.Activity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.*;
import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvinia.television.player.*;
import com.velvinia.television.player.activity.*;
import com.velvinia.television.player.activity.function.EditActivity;
import com.velvinia.television.player.ad.AdConfig;
import com.velvinia.television.player.entity.MediaModel;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.*;

/**
 * The tall screen makes RecyclerView lay out enough rows that getChildAt works up to index 9;
 * off-screen rows have no child view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class MediaTest {
    static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Static because Robolectric creates the provider itself; it is read on every query.
     */
    static int rows;
    /**
     * Replaced by every tab() call, so next(main) always refers to the last MainActivity built.
     */
    MainActivity main;

    // MediaStore's provider is not in Robolectric: rows m0.. for any uri
    public static class Media extends ContentProvider {
        public Cursor query(Uri u, String[] cols, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(cols);
            // Fills each requested column: _data becomes "/sdcard/m<i>.mp4", _display_name becomes
            // "m<i>" and every other column 1000. With rows = 2 that gives m0 and m1. The
            // selection and sort arguments are ignored, and the loop over cols needs a non-null
            // projection.
            for (int i = 0; i < rows; i++) {
                var r = c.newRow();
                for (String k : cols) r.add(k.equals("_data") ? "/sdcard/m" + i + ".mp4" : k.equals("_display_name") ? "m" + i : 1000);
            }
            return c;
        }
        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        /**
         * Writes are accepted and do nothing.
         */
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // "media" is MediaStore's authority, so MediaStore URIs resolve to this provider.
        Robolectric.setupContentProvider(Media.class, "media");
        AdConfig.adDisable = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    static void idle() {
        // Advances the looper by 100 ms, so posts delayed up to that long also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        idle();
        return a;
    }

    // the tab's page (TpFragment's is first)
    View tab(int id) {
        // A new MainActivity is built on every call.
        main = start(MainActivity.class, null);
        main.findViewById(id).performClick();
        return ((ViewGroup) main.findViewById(R.id.fl_content)).getChildAt(1);
    }

    // MediaUtils loads on its own thread
    static RecyclerView loaded(RecyclerView rv) throws InterruptedException {
        // Sleeps 20 ms of real time, then idles, for at most 100 rounds (about 2 s). It stops as
        // soon as the adapter has items, so with rows = 0 it always runs all 100 rounds and
        // returns the empty list.
        for (int i = 0; i < 100 && rv.getAdapter().getItemCount() == 0; i++, idle()) Thread.sleep(20);
        return rv;
    }

    RecyclerView playTab(int n) throws Exception {
        // Must be set before tab(), which triggers the query.
        rows = n;
        return loaded(tab(R.id.tab_play).findViewById(R.id.rv1));
    }

    static View find(View v, String t) {
        // Depth-first search that returns the first TextView whose text equals t.
        if (v instanceof TextView && t.equals("" + ((TextView) v).getText())) return v;
        View found = null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            found = find(((ViewGroup) v).getChildAt(i), t);
        return found;
    }

    static boolean hasText(View v, String t) {
        return find(v, t) != null;
    }

    // a tap, then the layout it asks for
    static void tap(RecyclerView rv, int i) {
        // i is a child index, not an adapter position; the two match only while the list has not
        // scrolled.
        rv.getChildAt(i).performClick();
        idle();
    }

    Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void playTabShowsSixMoreAndTapPlay() throws Exception {
        var rv = playTab(10);
        // Ten rows exist, but the Play tab is expected to list only six.
        assertEquals(6, rv.getAdapter().getItemCount());
        tap(rv, 1);
        assertEquals("/sdcard/m1.mp4", next(main).getStringExtra("VIDEO"));
        main.findViewById(R.id.qtv_more).performClick();
        idle();
        var more = start(PlayerActivity.class, next(main));
        RecyclerView all = loaded(more.findViewById(R.id.recycler_view));
        assertEquals(10, all.getAdapter().getItemCount());
        tap(all, 8);
        var play = next(more);
        assertEquals("/sdcard/m8.mp4", play.getStringExtra("VIDEO"));
        // a long press offers the video tools; 编辑视频 opens EditActivity with that video
        all.getChildAt(3).performLongClick();
        idle();
        View item = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑视频");
        while (!item.isClickable()) item = (View) item.getParent();
        item.performClick();
        var edit = next(more);
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("/sdcard/m3.mp4", edit.<MediaModel>getParcelableExtra("MediaModel").getPath());

        // Gives ShadowMediaPlayer a 5000 ms duration and no preparation delay for this URI;
        // without it the shadow cannot prepare the file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file:///sdcard/m8.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        assertTrue(((NiceVideoPlayer) start(SimplePlayer.class, play).findViewById(R.id.video_player)).isPlaying());
        // putExtra changes the same intent after the first start. An empty VIDEO extra is expected
        // to close SimplePlayer.
        assertTrue(start(SimplePlayer.class, play.putExtra("VIDEO", "")).isFinishing());
    }

    @Test
    public void playTabEmptyOrNoPermission() throws Exception {
        // With no rows the list shows "暂无视频".
        assertTrue(hasText(playTab(0), "暂无视频"));
        // The permission is denied and a fresh MainActivity is built, so the empty view must ask
        // for permission ("去授权").
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        View empty = tab(R.id.tab_play).findViewById(R.id.empty_view);
        assertTrue(empty.isShown() && hasText(empty, "去授权"));
    }

    @Test
    public void pickerAndCreationRouting() throws Exception {
        rows = 10;
        var page = tab(R.id.tab_creation);
        page.findViewById(R.id.iv_pj).performClick();
        var pick = next(main);
        var picker = start(PickerMediaActivity.class, pick);
        RecyclerView rv = loaded(picker.findViewById(R.id.recycler_view));
        View ok = picker.findViewById(R.id.btn_confirm);
        // One tick and confirm must give "至少选择2个". Taps 1 to 9 make ten in all, and the tenth is
        // expected to be refused with "最多选择9个", so the last ticked item is m8.
        tap(rv, 0);
        ok.performClick();
        assertEquals("至少选择2个", ShadowToast.getTextOfLatestToast());
        for (int i = 1; i < 10; i++) tap(rv, i);
        assertEquals("最多选择9个", ShadowToast.getTextOfLatestToast());
        ok.performClick();
        var result = shadowOf(picker).getResultIntent();
        ArrayList<MediaModel> ticked = result.getParcelableArrayListExtra(PickerMediaActivity.RESULT);
        assertEquals("/sdcard/m8.mp4", ticked.get(ticked.size() - 1).getPath());

        // The result goes back to main against the same request intent, which should lead on to
        // SplicingActivity with the same list.
        shadowOf(main).receiveResult(pick, RESULT_OK, result);
        var splice = next(main);
        assertEquals(SplicingActivity.class, shadowOf(splice).getIntentClass());
        assertEquals(ticked, splice.getSerializableExtra("MODEL_LIST"));

        // Set directly on the app object before the image button is tried.
        App.getContext().isConnected = true;
        var image = page.findViewById(R.id.iv_image);
        image.performClick();
        // A cancelled pick must start nothing.
        shadowOf(main).receiveResult(next(main), RESULT_CANCELED, new Intent());
        assertNull(next(main));
        image.performClick();
        shadowOf(main).receiveResult(next(main), RESULT_OK, result);
        assertEquals(ImageTPActivity.class, shadowOf(next(main)).getIntentClass());
    }

    @Test
    public void testFragmentCounts() {
        tab(R.id.tab_test).findViewById(R.id.btn_picker2).performClick();
        // Three copies of one MediaModel are enough, since only the count is shown.
        shadowOf(main).receiveResult(next(main), RESULT_OK, new Intent().putParcelableArrayListExtra(
                PickerMediaActivity.RESULT, new ArrayList<>(Collections.nCopies(3, new MediaModel()))));
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择了3张图片"));
    }
}

/*
 * Opens MainActivity's article tab and checks both ways into ShowDetailActivity: a row of the film
 * list, and the top image. Before each test it creates the package's data folder under /data/data
 * on the host file system and remembers the highest folder it had to make. Afterwards it deletes
 * that folder, or only the databases subfolder when the whole path already existed.
 */
package com.velvinia.television.player.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvinia.television.player.MainActivity;
import com.velvinia.television.player.R;
import com.velvinia.television.player.activity.ShowDetailActivity;
import com.velvinia.television.player.ad.AdConfig;
import com.velvinia.television.player.adapter.ArticleAdapter;
import com.velvinia.television.player.entity.DataModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import kotlin.io.FilesKt;

@RunWith(RobolectricTestRunner.class)
public class ArticleFramentTest {
    // For SQLdm's hand-built path (see SQLdmTest).
    private static final File PKG = new File("/data/data/com.velvinia.television.player");
    /**
     * Highest folder on the PKG path that did not exist before setup, or null when PKG was already
     * there.
     */
    private File made;
    private MainActivity main;

    @Before
    public void openTab() {
        // Walks up from PKG while folders are missing, so made ends at the highest missing one.
        // Example: if /data exists but /data/data does not, made becomes /data/data.
        for (File f = PKG; !f.exists(); f = f.getParentFile()) made = f;
        PKG.mkdirs();
        AdConfig.setVideoCodeId("");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_article).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void removeFolders() {
        // Deleting made removes everything setup created; otherwise only PKG/databases is removed
        // and the rest of PKG stays.
        FilesKt.deleteRecursively(made != null ? made : new File(PKG, "databases"));
    }

    private ShowDetailActivity next() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Checks the target class so that a tap that started another screen fails with a clear
        // message; a tap that started nothing gives a null intent and a NullPointerException
        // instead.
        assertEquals(ShowDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ShowDetailActivity.class, intent).setup().get();
    }

    @Test
    public void listsFilmsRated9AndOpensTapped() {
        RecyclerView list = main.findViewById(R.id.list1);
        // The adapter's whole list is read, not only the rows that are bound.
        List<DataModel> films = ((ArticleAdapter) list.getAdapter()).getData();
        // data.db has 40 films rated 9.x.
        assertEquals(40, films.size());
        // Every film's rating string must begin with 9.
        for (DataModel m : films) assertTrue(m.rating.startsWith("9."));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShowDetailActivity detail = next();
        // The detail screen must show the tapped film's rating after the label, which shows that
        // the second row's film was passed.
        assertEquals("评分：" + films.get(1).rating, ((TextView) detail.findViewById(R.id.tv_rating)).getText().toString());
    }

    @Test
    public void topImageOpensJieShaoSecond() {
        main.findViewById(R.id.iv_top).performClick();
        ShowDetailActivity detail = next();
        // queryJieShao skips 520 rows: its second film is row 522, read without movieType.
        assertEquals("影片522", ((DataModel) detail.getIntent().getSerializableExtra("model")).title);
        // A field read as null must not show up as the text null in the info line.
        assertFalse(((TextView) detail.findViewById(R.id.tv_info)).getText().toString().contains("null"));
    }
}

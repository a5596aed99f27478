/*
 * Tests SQLdm, which copies data.db into the package's databases folder on first use and then
 * reuses it, and checks that no query leaves the file open by reading /proc/self/fd, which exists
 * only on Linux. Each test deletes the copy first and removes the folders it created afterwards.
 */
package com.velvinia.television.player.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import kotlin.io.FilesKt;

@RunWith(RobolectricTestRunner.class)
public class SQLdmTest {
    // SQLdm makes only the last folder of its hand-built path; on the host the test makes the rest.
    private static final File PKG = new File("/data/data/com.velvinia.television.player");
    private File made;

    @Before
    public void makeFolders() {
        // Climbs from PKG to the highest missing folder and keeps it in made, so only folders
        // created here are deleted. If PKG already exists, made stays null and only databases is
        // removed.
        for (File f = PKG; !f.exists(); f = f.getParentFile()) made = f;
        PKG.mkdirs();
        // Removes any earlier copy, so the first query must copy it again.
        new File(PKG, "databases/data.db").delete();
    }

    @After
    public void removeFolders() {
        FilesKt.deleteRecursively(made != null ? made : new File(PKG, "databases"));
    }

    @Test
    public void copiesDataDbOnFirstUseAndReusesItAfter() {
        File db = new File(PKG, "databases/data.db");
        int rated9 = SQLdm.queryDataByScore().size();
        assertTrue(db.exists() && rated9 > 0);
        // A reused copy keeps this change; a new copy would not.
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // The '9.9' rating is expected to be counted by queryDataByScore, so the count goes up by
        // one only if the file is reused.
        copy.execSQL("insert into moviemodel (name, rating) values ('新片', '9.9')");
        copy.close();
        assertEquals(rated9 + 1, SQLdm.queryDataByScore().size());
    }

    @Test
    public void queriesLeaveNoHandleOnTheDatabase() throws IOException {
        SQLdm.queryDataByScore();
        SQLdm.queryDataByType("剧情");
        SQLdm.queryDataByContentType("电影");
        SQLdm.queryJieShao();
        SQLdm.queryData();
        // Each entry is a link to an open file, and none may point at data.db.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            assertEquals(0, fds.map(SQLdmTest::target).filter(t -> t.contains("data.db")).count());
        }
    }

    private static String target(Path fd) {
        try {
            return Files.readSymbolicLink(fd).toString();
        } catch (IOException gone) {
            // A descriptor can close between the listing and the read; it then counts as no match.
            return "";
        }
    }
}

/*
 * Exercises AppDatabase, FavoriteStore and ZipExtractor against a database.db that
 * TestDatabase.create writes with the SEED rows before each test. The drill-down and search tests
 * walk category levels down to the texts, checking paging, column counts and matches in both
 * scripts. The favourite test shows that the flag lives in database.db while FavoriteStore keeps
 * its own rows, so a re-created database is flagged again from the store. The zip test checks a
 * round trip, that broken archives throw IOException, and that a truncated one leaves no output
 * file.
 */
package garteto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import da.bangla.literature.TestDatabase;
import org.robolectric.RuntimeEnvironment;

/** database.db built from the shipped schema and the stand-in server's seed rows. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {
    private Context context;
    private AppDatabase db;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        buildDatabase();
        db = AppDatabase.getInstance(context);
        db.open();
    }

    private void buildDatabase() throws IOException {
        // Closed at once: only the file is needed, and AppDatabase opens its own connection to it.
        TestDatabase.create(context, TestDatabase.SEED).close();
    }

    /**
     * Reads one column of every remaining row as strings and closes the cursor, so a cursor passed
     * in cannot be read again afterwards.
     */
    private static List<String> column(Cursor c, int index) {
        List<String> values = new ArrayList<>();
        while (c.moveToNext()) {
            values.add(c.getString(index));
        }
        c.close();
        return values;
    }

    @Test
    public void drillDownGivesTheNextLevelOrNothing() {
        // Poet 1 has nothing at the next level: the result is an empty cursor, not null.
        assertEquals(0, db.getSubCategories("1", "").getCount());
        assertEquals(List.of("4"), column(db.getSubCategories("3", ""), 0));
        assertEquals(List.of("2", "3"), column(db.getSubCategory2List("3", "4", ""), 0));
        assertEquals(0, db.getSubCategory2List("2", "2", "").getCount());
        assertEquals(0, db.getSubCategory3List("3", "4", "3", "").getCount());
        assertEquals(List.of("2", "3"), column(db.getItems("3", "4", "2", "2", ""), 0));
        Cursor level5 = db.getSubCategoryItems("3", "4", "2", "2", "2", "");
        // Level-five rows have 13 columns, with the section name at index 7.
        assertEquals(13, level5.getColumnCount());
        assertEquals(List.of("Section A", "Section B"), column(level5, 7));
        assertEquals(0, db.getSubCategoryItems("3", "4", "2", "2", "3", "").getCount());
        // a poet without sub-levels: its texts carry the "1" placeholder, in manual order, paged
        assertEquals(List.of("1", "2", "3"), column(db.getFinalContent("1", "1", "1", "1", "1", "1", 0, 50, ""), 0));
        // Position 1 with count 1 gives the second text of the manual order, id 2.
        Cursor page = db.getFinalContent("1", "1", "1", "1", "1", "1", 1, 1, "");
        // Text rows have 21 columns; the favourite test copies only the first 19 into a
        // ContentItem2.
        assertEquals(21, page.getColumnCount());
        assertEquals(List.of("2"), column(page, 0));
        assertEquals(List.of("7", "8"), column(db.getFinalContent("3", "4", "2", "2", "2", "2", 0, 50, ""), 0));
    }

    @Test
    public void searchesFilterEnglishAndBanglaText() {
        // English matching ignores case ("SONG" finds Songs), and Bangla text in the row matches
        // as well.
        assertEquals(List.of("Songs"), column(db.getSubCategories("2", "SONG"), 3));
        assertEquals(List.of("Songs"), column(db.getSubCategories("2", "ঋতুর"), 3));
        assertEquals(List.of("1"), column(db.getFinalContent("1", "1", "1", "1", "1", "1", 0, 50, "rain"), 0));
        assertEquals(List.of("1"), column(db.getFinalContent("1", "1", "1", "1", "1", "1", 0, 50, "বৃষ্টি"), 0));
        // searchPage crosses poets: one Bangla word matches ids 1, 6 and 11.
        assertEquals(List.of("1", "6", "11"), column(db.searchPage(0, 50, "নদীর"), 0));
        // Position 3 with count 2 gives two texts of the same poet; index 19 holds the poet name.
        assertEquals(List.of("Nilima Das", "Nilima Das"), column(db.searchPage(3, 2, ""), 19));
        Cursor all = db.searchCursor("");
        assertEquals(14, all.getCount());
        // An empty filter returns all 14 texts, ordered by the main id in index 2.
        assertEquals(List.of("1", "1", "1", "2", "2", "2", "3", "3", "3", "3", "3", "3", "4", "4"), column(all, 2));
    }

    @Test
    public void favouritesAreFlaggedStoredAndResyncedIntoAFreshDatabase() throws IOException {
        FavoriteStore favorites = FavoriteStore.getInstance(context);
        favorites.open();
        Cursor row = db.getFinalContent("2", "2", "1", "1", "1", "1", 0, 1, "");
        row.moveToFirst();
        String[] v = new String[19];
        for (int i = 0; i < 19; i++) {
            v[i] = row.getString(i);
        }
        ContentItem2 item = new ContentItem2(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10],
                v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18]);
        // Favouriting writes to both stores: the item with its poet names goes into FavoriteStore,
        // and the flag "1" goes into database.db for id 4, the id that isFavorite then confirms.
        favorites.addFavorite(item, "Nilima Das", "নীলিমা দাস");
        db.setFavorite("1", item.id);
        assertTrue(db.isFavorite("4"));
        assertFalse(db.isFavorite("5"));
        // Index 20 of a favourite row is the Bangla poet name; the search matches a word of that
        // row's text.
        assertEquals(List.of("নীলিমা দাস"), column(favorites.getFavorites("চিঠি"), 20));
        assertEquals(0, favorites.getFavorites("nothing like this").getCount());

        // the favourites screen flags a row "0" first and purges it later
        favorites.setFavoriteStatus("4", "0");
        assertEquals(List.of("0"), column(favorites.getFavorites(""), 18));
        favorites.setFavoriteStatus("4", "1");

        // a new download replaces database.db; the favourites file stays and is marked again
        db.close();
        // The connection is closed before the file is deleted and rebuilt; the fresh file carries
        // no flag.
        context.deleteDatabase("database.db");
        buildDatabase();
        db = AppDatabase.getInstance(context);
        db.open();
        assertFalse(db.isFavorite("4"));
        // Reads the FavoriteStore's own database directly and flags each saved final_id again in
        // the new database.db.
        Cursor saved = favorites.db.rawQuery("SELECT final_id FROM favorite", null);
        for (String id : column(saved, 0)) {
            db.setFavorite("1", id);
        }
        assertTrue(db.isFavorite("4"));

        // Unlike status "0", deleteFavorite removes the row entirely.
        favorites.deleteFavorite("4");
        assertEquals(0, favorites.getFavorites("").getCount());
    }

    @Test
    public void extractsAZipAndFailsCleanlyOnBrokenOnes() throws IOException {
        File dir = new File(context.getCacheDir(), "zip");
        dir.mkdirs();
        byte[] content = new byte[20000];
        // The repeating i * 31 byte pattern means any misplaced or missing bytes make the
        // comparison fail.
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 31);
        }
        File good = new File(dir, "database.zip");
        zip(good, "database.db", content);
        File out = new File(dir, "out");
        // The destination is passed here with a trailing "/"; assertFails passes it without one.
        new ZipExtractor().extract(good.getPath(), out.getPath() + "/", "");
        assertArrayEquals(content, Files.readAllBytes(new File(out, "database.db").toPath()));

        File garbage = new File(dir, "garbage.zip");
        Files.write(garbage.toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        assertFails(garbage, new File(dir, "out2"));

        byte[] whole = Files.readAllBytes(good.toPath());
        File truncated = new File(dir, "truncated.zip");
        // Keeps only the first half of a valid archive, cutting off the rest of the entry data and
        // the zip's central directory.
        Files.write(truncated.toPath(), java.util.Arrays.copyOf(whole, whole.length / 2));
        File out3 = new File(dir, "out3");
        assertFails(truncated, out3);
        // A failed extraction leaves no partial database.db behind.
        assertFalse(new File(out3, "database.db").exists());
    }

    private static void zip(File file, String entry, byte[] content) throws IOException {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(content);
            zip.closeEntry();
        }
    }

    private static void assertFails(File archive, File dir) {
        // Any IOException passes; if extract returns normally, the test fails and names the
        // archive.
        try {
            new ZipExtractor().extract(archive.getPath(), dir.getPath(), "");
            fail("extracted " + archive);
        } catch (IOException expected) {
            // the caller reports a failed download
        }
    }
}

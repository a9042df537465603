/*
 * Exercises the favourites screen, both search-all screens and MainActivity2 under Robolectric
 * against an SQLite database built fresh for each test. setUp seeds the tables, runs AsyncTask
 * background work inline and records the database as present. Each test then builds an activity,
 * advances the main looper with settle so posted and delayed work runs, and checks adapter counts,
 * visible views or the intent a row click starts. The favorite helper copies a text row through
 * AppDatabase into the FavoriteStore table, just as a favourite would be stored. Tests about
 * overlapping loads swap the AsyncTask executor for a queue, let several loads pile up, and then
 * run them all.
 */
package kotlin.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;

import da.bangla.literature.AppTestRunner;
import da.bangla.literature.TestDatabase;
import da.bangla.literature.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import garteto.AdGlueTest;
import garteto.AppDatabase;
import garteto.AppSettings;
import garteto.FavoriteStore;
import garteto.GroupAdapter;
import garteto.ItemAdapter;

/** Favourites, the two search-all screens and MainActivity2 over a database of 60 texts by two poets. */
@RunWith(AppTestRunner.class)
public class FavoritesAndSearchTest {
    /**
     * Application context, shared by setUp and the helpers that open AppDatabase and
     * FavoriteStore.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // AsyncTask background work now runs on the calling thread, so results are posted to the
        // main looper at once and a later settle delivers them without real waiting.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SQLiteDatabase db = TestDatabase.create(context);
        // A single ads_info row whose status columns are all '0' and whose app id is empty, so the
        // screens that read ad settings find a row.
        db.execSQL("INSERT INTO ads_info (admob_status, facebook_status, startapp_app_id, ad_interval, market_status) VALUES ('0', '0', '', 0, '0')");
        // Two main categories, ids 1 and 2, which the favourites and search-all screens use as
        // their two groups.
        db.execSQL("INSERT INTO main_category VALUES (1, 1, 'Poet A', 'কবি ক', '', '', '', ''), (2, 2, 'Poet B', 'কবি খ', '', '', '', '')");
        for (int i = 1; i <= 60; i++) {
            // Texts 1–30 belong to category 1 and 31–60 to category 2. Only id 7 is titled "River
            // song", so a "river" search matches exactly one row. The fifteenth column gets
            // "0171000" + i, so id 2 carries "01710002", which the dial test expects.
            db.execSQL("INSERT INTO final_data VALUES (?, ?, ?, 1, 1, 1, 1, 1, ?, ?, '', '', '', '', ?, '', '', '', '0')",
                    new Object[]{i, i, i <= 30 ? 1 : 2, i == 7 ? "River song" : "Poem " + i, "কবিতা " + i, "0171000" + i});
        }
        db.close();
        // Records in AppSettings that the database is present, which is the state every screen
        // here is tested in.
        new AppSettings(context).setDatabaseDownloaded(true);
    }

    /**
     * Moves the main looper's clock forward by time, running every message due in that span, such
     * as a delayed search or a reload posted from background work.
     */
    private static void settle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Stores text id as a favourite row with the given flag, as the reader does. */
    private void favorite(int id, String flag) {
        // Reads one row at offset id - 1 with an empty filter; since ids run 1–60 in order,
        // favorite(40) copies text 40.
        AppDatabase db = AppDatabase.getInstance(context);
        db.open();
        Cursor row = db.searchPage(id - 1, 1, "");
        row.moveToFirst();
        ContentValues values = new ContentValues();
        // Copies every column of the text row, so the favourite row has the same fields the reader
        // would store; only the favorite flag is overwritten next.
        DatabaseUtils.cursorRowToContentValues(row, values);
        values.put("favorite", flag);
        FavoriteStore store = FavoriteStore.getInstance(context);
        store.open();
        // Inserts straight into the favorite table, so a flag of "0" leaves a row that the
        // favourites screen must drop itself.
        store.db.insert("favorite", null, values);
    }

    private static View row(RecyclerView list, int position) {
        // Returns the view only if the RecyclerView has laid that position out; an unbound
        // position gives null here, so callers settle first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void favouritesAreGroupedByPoetSearchedToggledAndOpened() {
        // Favourites 3, 40 and 41 are flagged "1" and 5 is flagged "0". Only 3 belongs to category
        // 1, while 40 and 41 belong to category 2.
        favorite(3, "1");
        favorite(5, "0");
        favorite(40, "1");
        favorite(41, "1");
        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class).setup();
        FavoriteActivity activity = controller.get();
        settle(Duration.ofMillis(100));
        GroupAdapter adapter = activity.groupAdapter;
        // the un-favourited row is purged; two poets, every group open
        assertEquals(2, activity.groups.size());
        // Five items: two group headers plus rows 3, 40 and 41. Collapsing all groups leaves the 2
        // headers, and toggling again restores 5.
        assertEquals(5, adapter.getItemCount());
        activity.findViewById(R.id.toggleList).performClick();
        assertEquals(2, adapter.getItemCount());
        activity.findViewById(R.id.toggleList).performClick();
        assertEquals(5, adapter.getItemCount());

        // "poem 4" matches Poem 40 and Poem 41 but not Poem 3, whatever the case, leaving one
        // group of header plus two rows, that is 3 items. The two-second settle covers any delay
        // before the filter runs.
        activity.searchView.setQuery("poem 4", false);
        settle(Duration.ofSeconds(2));
        assertEquals(1, activity.groups.size());
        assertEquals(3, activity.groupAdapter.getItemCount());
        activity.searchView.setQuery("", false);
        settle(Duration.ofSeconds(2));
        assertEquals(2, activity.groups.size());

        // The expanded layout is header A, text 3, header B, text 40, text 41, so position 4 opens
        // text 41.
        row(activity.recyclerView, 4).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentDisplayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("FAVORITE", intent.getStringExtra("ACTIVITY"));
        assertEquals("41", intent.getStringExtra("FINAL_ID"));

        // the reader un-favourites it; back on the list it is gone
        FavoriteStore.getInstance(context).setFavoriteStatus("41", "0");
        // Cycling through stop and restart makes the activity reload from the store. With 41 now
        // flagged "0", it shows 2 headers and 2 rows.
        controller.pause().stop().restart().start().resume();
        settle(Duration.ofMillis(100));
        assertEquals(4, activity.groupAdapter.getItemCount());
    }

    @Test
    public void anEmptyFavouritesListSaysSo() {
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        settle(Duration.ofMillis(100));
        // With no favourite rows, the empty notice shows and no groups are built.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noFavorite).getVisibility());
        assertEquals(0, activity.groups.size());
    }

    @Test
    public void searchAllPagesToTheEndSearchesOnSubmitAndOpensAResult() {
        SearchAllActivity2 activity = Robolectric.buildActivity(SearchAllActivity2.class).setup().get();
        settle(Duration.ofMillis(100));
        // The first page holds 50 of the 60 texts. Scrolling to its last position, 49, loads the
        // rest, so the count becomes 60.
        assertEquals(50, activity.recyclerView.getAdapter().getItemCount());
        activity.recyclerView.smoothScrollToPosition(49);
        settle(Duration.ofSeconds(5));
        assertEquals(60, activity.recyclerView.getAdapter().getItemCount());

        // Submitting the query, rather than only typing it, runs the search at once. Only text 7
        // matches, and its row passes the id and the filter text on to the reader.
        activity.searchView.setQuery("river", true);
        settle(Duration.ofMillis(100));
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        row(activity.recyclerView, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentDisplayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("SEARCH_ALL", intent.getStringExtra("ACTIVITY"));
        assertEquals("7", intent.getStringExtra("FINAL_ID"));
        assertEquals("river", intent.getStringExtra("FILTER_DATA"));
    }

    @Test
    public void aContactDialogActionDialsTheRowsNumber() {
        SearchAllActivity activity = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        settle(Duration.ofMillis(100));
        // The screen starts with its two groups collapsed, so it shows only the 2 headers.
        // Expanding them gives 2 headers plus 60 rows, which is 62.
        assertEquals(2, activity.adapter.getItemCount());
        activity.findViewById(R.id.toggleList).performClick();
        settle(Duration.ofMillis(100));
        assertEquals(62, activity.adapter.getItemCount());
        // Position 2 is the second row under the first header, that is text 2. The first dialog
        // option dials its stored number, and the expected data string keeps the space after
        // "tel:".
        row(activity.recyclerView, 2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView options = dialog.findViewById(R.id.component_list);
        options.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel: 01710002", intent.getData().toString());
    }

    @Test
    public void aTextsDescriptionShowsInTheSearchAndMainActivity2Lists() {
        AppDatabase db = AppDatabase.getInstance(context);
        db.open();
        // The description is set before any activity is built, so each list reads it on its first
        // load.
        db.db.execSQL("UPDATE final_data SET final_description = 'Ballad' WHERE final_id = 1");
        MainActivity2 main2 = Robolectric.buildActivity(MainActivity2.class).setup().get();
        SearchAllActivity2 search2 = Robolectric.buildActivity(SearchAllActivity2.class).setup().get();
        SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        settle(Duration.ofMillis(100));
        search.findViewById(R.id.toggleList).performClick();
        settle(Duration.ofMillis(100));
        // Text 1 is row 0 in MainActivity2 and in SearchAllActivity2. In the expanded
        // SearchAllActivity it is row 1, because row 0 is a group header.
        for (View row : new View[]{row(main2.recyclerView, 0), row(search2.recyclerView, 0), row(search.recyclerView, 1)}) {
            TextView description = row.findViewById(R.id.finalDescription);
            assertEquals(View.VISIBLE, description.getVisibility());
            assertEquals("Ballad", description.getText().toString());
        }
    }

    @Test
    public void mainActivity2ShowsItsListAndARowOpensTheContactDialog() {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        settle(Duration.ofMillis(100));
        assertTrue(activity.recyclerView.getAdapter() instanceof ItemAdapter);
        // MainActivity2 also loads a first page of 50 rows into an ItemAdapter, and tapping a row
        // opens a dialog instead of starting an activity.
        assertEquals(50, activity.resultAdapter.getItemCount());
        row(activity.recyclerView, 0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void favouritesReloadedAfterAnAddOrOverlappingASearchMatchTheNewList() {
        favorite(3, "1");
        favorite(40, "1");
        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class).setup();
        FavoriteActivity activity = controller.get();
        settle(Duration.ofMillis(100));
        // the reader adds a favourite; back on the list, its row opens at its own place
        favorite(41, "1");
        // Text 41 is added after the first load, and the restart reloads the list. Position 4,
        // text 41, must then report CURRENT_POSITION 2, its index among favourites 3, 40 and 41.
        controller.pause().stop().restart().start().resume();
        settle(Duration.ofMillis(100));
        row(activity.recyclerView, 4).performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("CURRENT_POSITION", -1));

        // a search typed while the list reloads: only its result shows
        List<Runnable> queue = new ArrayList<>();
        // From here on, background work is only queued. The reload started by the lifecycle cycle
        // and the search started after the two-second settle both wait in the queue.
        ShadowPausedAsyncTask.overrideExecutor(queue::add);
        controller.pause().stop().restart().start().resume();
        activity.searchView.setQuery("poem 4", false);
        settle(Duration.ofSeconds(2));
        // The loop reads size() on each pass, so tasks queued while earlier ones run are also run.
        // After that, only the search result, one group with two rows, may be left showing.
        for (int i = 0; i < queue.size(); i++) {
            queue.get(i).run();
        }
        settle(Duration.ofMillis(100));
        assertEquals(1, activity.groups.size());
        assertEquals(3, activity.groupAdapter.getItemCount());
    }

    @Test
    public void searchAllASearchOverlappingTheFirstLoadShowsOnlyItsResult() {
        List<Runnable> queue = new ArrayList<>();
        // Both activities queue their first load and then their submitted "river" search before
        // any task runs. Each must end showing only the match for text 7.
        ShadowPausedAsyncTask.overrideExecutor(queue::add);
        SearchAllActivity first = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        first.searchView.setQuery("river", true);
        SearchAllActivity2 second = Robolectric.buildActivity(SearchAllActivity2.class).setup().get();
        second.searchView.setQuery("river", true);
        for (int i = 0; i < queue.size(); i++) {
            queue.get(i).run();
        }
        settle(Duration.ofMillis(100));
        assertEquals(1, first.groups.size());
        assertEquals(1, second.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void searchAllPagesOnAfterASearchWithAdsIsClosedAndCyclesOneAdmobAdOverAPage() {
        AppDatabase db = AppDatabase.getInstance(context);
        db.open();
        // Texts 61–70 are added to category 2, bringing the total to 70, so the second page holds
        // exactly 20 rows.
        for (int i = 61; i <= 70; i++) {
            db.db.execSQL("INSERT INTO final_data VALUES (?, ?, 2, 1, 1, 1, 1, 1, ?, ?, '', '', '', '', '', '', '', '', '0')",
                    new Object[]{i, i, "Poem " + i, "কবিতা " + i});
        }
        SearchAllActivity2 activity = Robolectric.buildActivity(SearchAllActivity2.class).setup().get();
        settle(Duration.ofMillis(100));
        // a search places a Facebook ad every sixth row; closing it lists everything again
        activity.adType = "FB";
        activity.fbNativeAds.add(new NativeAd(activity, "p"));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.action_search).expandActionView();
        activity.searchView.setQuery("poem", true);
        settle(Duration.ofMillis(100));
        toolbar.collapseActionView();
        settle(Duration.ofMillis(100));
        // the next page of 20 rows, with one AdMob ad loaded
        activity.adType = "ADMOB";
        activity.admobNativeAds.add(new AdGlueTest.GmaAd());
        activity.admobLoader = new AdLoader.Builder(activity, "").build();
        activity.recyclerView.smoothScrollToPosition(49);
        settle(Duration.ofSeconds(5));
        assertEquals(50 + 20 + 3, activity.recyclerView.getAdapter().getItemCount());
    }
}

/*
 * Walks the five sub-category levels and the final-content screen with Robolectric against a
 * seeded database in which every level holds one row leading further and one dead end. open builds
 * a screen from an extras intent, tap lays out the list and clicks a row, and idle advances the
 * main looper so posted and delayed work runs. Tests chain levels by passing each started intent,
 * or an extras intent with the next sub id added, to the next open. AsyncTask work runs inline by
 * default so data is ready after open; the overlap test swaps in a queue to hold it back.
 */
package kotlin.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import da.bangla.literature.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import da.bangla.literature.AppTestRunner;
import da.bangla.literature.TestDatabase;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import garteto.AppSettings;
import garteto.ItemAdapter2;
import garteto.SubCategoryRow;

/** The sub-category screens, levels 1 to 5: drill-down, search and its reset, the ad turn. */
@RunWith(AppTestRunner.class)
public class SubCategoryScreensTest {
    /**
     * Index level-1 is the screen for that level and index level is the screen one of its rows
     * opens; level 5 leads to FinalContentActivity.
     */
    private static final List<Class<? extends Activity>> SCREENS = List.of(SubCategoryActivity.class, SubCategoryActivity2.class,
            SubCategoryActivity3.class, SubCategoryActivity4.class, SubCategoryActivity5.class, FinalContentActivity.class);
    /**
     * Extra keys for the chosen row id at each level: SUB_IDS[k] belongs to level k+1.
     */
    private static final String[] SUB_IDS = {"SUB_ID", "SUB_ID_2", "SUB_ID_3", "SUB_ID_4", "SUB_ID_5"};
    /**
     * Kept open so tests can change ads_info and more_apps after setUp.
     */
    private SQLiteDatabase db;

    /** database.db from the shipped schema: poet 2 with rows "Alpha<n>" (id 2, has a next level) and "Beta<n>" (id 3, none) at each level. */
    @Before
    public void setUp() throws Exception {
        // Runs AsyncTask work on the calling thread, so loading finishes inside setup and idle
        // instead of waiting on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        db = TestDatabase.create(context);
        db.execSQL("INSERT INTO main_category VALUES (2, 1, 'Poet', 'কবি', '', '', '', '')");
        for (int level = 1; level <= 5; level++) {
            // Each level table carries one parent column per ancestor, all set to 2; at level 3,
            // for example, parents is "2, 2, 2", so Alpha (id 2) always has a child at the next
            // level while no row names Beta's id 3 as a parent.
            String table = level == 1 ? "sub_category" : "sub_category_" + level, parents = "2" + ", 2".repeat(level - 1);
            String suffix = level == 1 ? "" : String.valueOf(level);
            db.execSQL("INSERT INTO " + table + " VALUES (2, 1, " + parents + ", 'Alpha" + suffix + "', 'আলফা', '', '', '', 'd')");
            db.execSQL("INSERT INTO " + table + " VALUES (3, 2, " + parents + ", 'Beta" + suffix + "', 'বেটা', '', '', '', 'd')");
        }
        // ad_interval starts at 0 here; the ad test raises it to 1.
        db.execSQL("INSERT INTO ads_info VALUES ('0', '0', '', '', '', '', '', '', '', '', 0, '1', '', '', '')");
        // This app becomes the third row of every list, after Alpha and Beta, which is why full
        // lists count 3.
        db.execSQL("INSERT INTO more_apps VALUES ('n', 't', 'Other app', '', '', 'com.example.other', 'desc', '')");
        new AppSettings(context).setDatabaseDownloaded(true);
    }

    private static void idle(long millis) {
        // Advances the looper clock by millis and runs every task that falls due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Activity open(int level, Intent extras) {
        // The extras are copied into a new Intent, so callers can keep adding to their own intent
        // without altering a screen already built.
        Activity activity = Robolectric.buildActivity(SCREENS.get(level - 1), new Intent(extras)).setup().get();
        idle(100);
        return activity;
    }

    private static Intent level1() {
        return new Intent().putExtra("MAIN_ID", "2").putExtra("MAIN_TITLE", "Poet");
    }

    /** Taps the row at position on the screen's list, as a user does. */
    private static void tap(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Exact 1080x1920 specs give the list room to create all three rows before a child is
        // clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(position).performClick();
        idle(100);
    }

    /**
     * Tapping Alpha at each level must open the next screen, pass the title and main id along, and
     * set exactly the sub ids of the levels chosen so far.
     */
    @Test
    public void eachLevelOpensTheNextWithTheIdChain() {
        Intent extras = level1();
        for (int level = 1; level <= 5; level++) {
            Activity screen = open(level, extras);
            tap(screen, 0);
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals("level " + level, SCREENS.get(level).getName(), next.getComponent().getClassName());
            assertEquals("level " + level, "Alpha" + (level == 1 ? "" : level), next.getStringExtra("TITLE"));
            assertEquals("2", next.getStringExtra("MAIN_ID"));
            assertEquals("Poet", next.getStringExtra("MAIN_TITLE"));
            for (int k = 0; k < 5; k++) {
                // At level 2, for example, SUB_ID and SUB_ID_2 are "2" while SUB_ID_3 to SUB_ID_5
                // are absent.
                assertEquals("level " + level + " " + SUB_IDS[k], k < level ? "2" : null, next.getStringExtra(SUB_IDS[k]));
            }
            // The started intent becomes the extras for the next level, so the id chain is built
            // the way the app builds it.
            extras = next;
        }
    }

    @Test
    public void rowWithoutNextLevelOpensFinalContentWithUnusedLevelsAsOne() {
        Activity screen = open(1, level1());
        // Beta has no child rows, so it skips straight to the final screen; the levels it skipped
        // are filled with "1" instead of being left absent.
        tap(screen, 1);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FinalContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Beta", next.getStringExtra("TITLE"));
        assertEquals("3", next.getStringExtra("SUB_ID"));
        for (int k = 1; k < 5; k++) {
            assertEquals("1", next.getStringExtra(SUB_IDS[k]));
        }
    }

    @Test
    public void moreAppRowOpensTheStorePageOfItsPackage() {
        Activity screen = open(1, level1());
        tap(screen, 2);
        // The more-app row links to the store page of its package name.
        assertEquals("market://details?id=com.example.other", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void searchFiltersEachLevelAndClosingItRestoresTheList() {
        Intent extras = level1();
        for (int level = 1; level <= 5; level++) {
            Activity screen = open(level, extras);
            MenuItem search = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
            search.expandActionView();
            ((SearchView) search.getActionView()).setQuery("BET", false);
            // 1.5 s of looper time lets the delayed search work run before the adapter is read.
            idle(1500);
            ItemAdapter2 adapter = (ItemAdapter2) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
            assertEquals("level " + level, 1, adapter.getItemCount());
            assertEquals("level " + level, "Beta" + (level == 1 ? "" : level), ((SubCategoryRow) adapter.items.get(0)).englishTitle);
            search.collapseActionView();
            idle(100);
            adapter = (ItemAdapter2) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
            // Collapsing the search brings back both categories and the more-app row.
            assertEquals("level " + level + " after closing", 3, adapter.getItemCount());
            // Adds this level's chosen id so the next level's screen finds rows, without tapping
            // through.
            extras.putExtra(SUB_IDS[level - 1], "2").putExtra("TITLE", "Alpha");
        }
    }

    @Test
    public void adTurnShowsTheHouseDialogWhoseCrossOpensTheItemOrWithoutMoreAppsOpensIt() {
        // With ad_interval 1, a tap at each level meets the ad turn checked below.
        db.execSQL("UPDATE ads_info SET ad_interval = 1");
        // The first pass runs with the more-app row present; deleting it at the end of that pass
        // makes the second pass run without one.
        for (boolean moreApps : new boolean[]{true, false}) {
            Intent extras = level1();
            for (int level = 1; level <= 5; level++) {
                Activity screen = open(level, extras);
                tap(screen, 0);
                if (moreApps) {
                    // While the house dialog is up, the tapped item has not started yet.
                    assertNull("level " + level, shadowOf(screen).getNextStartedActivity());
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    assertTrue("level " + level, dialog.isShowing());
                    assertEquals("Other app", ((TextView) dialog.findViewById(R.id.Ads_AppName)).getText().toString());
                    dialog.findViewById(R.id.CrossButton).performClick();
                    assertFalse(dialog.isShowing());
                }
                // In both passes the tapped item ends up opening the next screen: after the cross
                // in the first pass, directly in the second.
                assertEquals("level " + level, SCREENS.get(level).getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
                extras.putExtra(SUB_IDS[level - 1], "2").putExtra("TITLE", "Alpha");
            }
            db.execSQL("DELETE FROM more_apps");
        }
    }

    @Test
    public void aLevelWithoutRowsSaysSoAndStillSearches() {
        // Main id 9 has no rows at any level, so every screen opens empty.
        Intent extras = new Intent().putExtra("MAIN_ID", "9").putExtra("MAIN_TITLE", "None");
        for (int level = 1; level <= 5; level++) {
            // Cleared so the assertion sees this screen's toast, not one left over from the
            // previous level.
            ShadowToast.reset();
            Activity screen = open(level, extras);
            assertEquals("level " + level, "Sorry! No data found.", ShadowToast.getTextOfLatestToast());
            MenuItem search = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
            search.expandActionView();
            ((SearchView) search.getActionView()).setQuery("BET", false);
            idle(1500);
            // Searching an empty level leaves the list without an adapter instead of failing.
            assertNull("level " + level, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter());
            extras.putExtra(SUB_IDS[level - 1], "2");
        }
    }

    @Test
    public void aSearchAndItsCloseOverlappingLeaveTheFullListOnce() {
        Intent extras = level1();
        for (int level = 1; level <= 5; level++) {
            Activity screen = open(level, extras);
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            List<Runnable> queue = new ArrayList<>();
            // Background work is now queued rather than run, so the search started below stays
            // pending while the close happens.
            ShadowPausedAsyncTask.overrideExecutor(queue::add);
            MenuItem search = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
            search.expandActionView();
            ((SearchView) search.getActionView()).setQuery("BET", false);
            idle(1500);
            // Counts full-change notifications from the adapter that is current once the search is
            // pending.
            int[] told = {0};
            list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    told[0]++;
                }
            });
            search.collapseActionView();
            // Closing the search notifies the list exactly once before the held work runs.
            assertEquals("level " + level + ": the emptied list is announced", 1, told[0]);
            // Releasing the queued work afterwards must not leave the filtered result in place:
            // the list ends with all three rows.
            queue.forEach(Runnable::run);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("level " + level, 3, list.getAdapter().getItemCount());
            // Restores inline execution so the next level's open loads its rows at once.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            extras.putExtra(SUB_IDS[level - 1], "2").putExtra("TITLE", "Alpha");
        }
    }
}

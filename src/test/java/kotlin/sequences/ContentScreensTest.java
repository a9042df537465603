/*
 * Robolectric tests that drive the content list (FinalContentActivity) and the two readers
 * (ContentDisplayActivity and SingleContentDisplayActivity) over a database built in setUp with
 * two poets and four texts. Intents carry the level ids plus an ACTIVITY extra (FINAL_CONTENT,
 * SEARCH_ALL or FAVORITE) that selects which list the reader rebuilds, and FILTER_DATA and
 * CURRENT_POSITION set where it starts. Checks read the reader's counter and the WebView's last
 * loaded URL through shown(), and favourites through both AppDatabase's flag and FavoriteStore's
 * rows. Two tests turn ads_info to an ad turn on every third press: one checks that an AdMob
 * interstitial holds the page, the other that paging goes on with own ads and no more_apps row.
 */
package kotlin.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import garteto.AppDatabase;
import garteto.AppSettings;
import garteto.FavoriteStore;

/**
 * The content list and the readers. Poet 2's category (sub id 3) lists Boat (11), Sun (12), Rain
 * (10) by manual id; poet 3 has Moon (5), so "search all" (by final id) lists Moon, Rain, Boat, Sun.
 */
@RunWith(AppTestRunner.class)
public class ContentScreensTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Runs each paused AsyncTask on the calling thread, so list and reader loads finish within
        // start().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SQLiteDatabase db = TestDatabase.create(context);
        // All networks are off, and ad_interval is set far above the handful of presses these
        // tests make; the ad-turn tests overwrite it.
        db.execSQL("INSERT INTO ads_info (admob_status, facebook_status, startapp_app_id, ad_interval, market_status) VALUES ('0', '0', '', 100, '0')");
        db.execSQL("INSERT INTO main_category VALUES (2, 1, 'Poet', 'কবি', '', '', '', ''), (3, 2, 'Other', 'অন্য', '', '', '', '')");
        // Each row gives the final id, manual id, main id, sub id and the English and Bangla
        // titles; every text's URL ends in its final id, so shown() tells the pages apart.
        Object[][] rows = {{10, 3, 2, 3, "Rain", "বৃষ্টি"}, {11, 1, 2, 3, "Boat", "নৌকা"}, {12, 2, 2, 3, "Sun", "সূর্য"}, {5, 1, 3, 1, "Moon", "চাঁদ"}};
        for (Object[] r : rows) {
            db.execSQL("INSERT INTO final_data VALUES (?, ?, ?, ?, 1, 1, 1, 1, ?, ?, '', '', 'ic_launcher', '', 'Author', ?, ?, '', '0')",
                    new Object[]{r[0], r[1], r[2], r[3], r[4], r[5], "http://127.0.0.1:1/" + r[0], "<p>" + r[4] + " text</p>"});
        }
        db.close();
        new AppSettings(context).setDatabaseDownloaded(true);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * setup() runs create, start and resume; the 100 ms idle then lets the posted loads land.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(100);
        return activity;
    }

    private static Intent category() {
        return new Intent().putExtra("MAIN_ID", "2").putExtra("MAIN_TITLE", "Poet").putExtra("TITLE", "Poems").putExtra("SUB_ID", "3")
                .putExtra("SUB_ID_2", "1").putExtra("SUB_ID_3", "1").putExtra("SUB_ID_4", "1").putExtra("SUB_ID_5", "1");
    }

    /**
     * Category extras plus the list kind, the filter and a 0-based start position: position 2 in
     * the category shows "3/3".
     */
    private static Intent reader(String activity, String filter, int position) {
        return category().putExtra("ACTIVITY", activity).putExtra("FILTER_DATA", filter).putExtra("CURRENT_POSITION", position);
    }

    /**
     * Lays the list out at a fixed size, since view holders exist only after measure and layout.
     */
    private static View row(Activity list, int position) {
        RecyclerView view = list.findViewById(R.id.recyclerView);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(100);
    }

    /** "n / total" and the loaded page of the reader. */
    private static String shown(Activity reader) {
        return ((TextView) reader.findViewById(R.id.countData)).getText() + "/" + ((TextView) reader.findViewById(R.id.countDataTotal)).getText()
                + " " + shadowOf((WebView) reader.findViewById(R.id.contentView)).getLastLoadedUrl();
    }

    /**
     * Each favourite as final id, status flag, English poet name and Bangla poet name, in the
     * store's order, for example "11:1:Poet:কবি".
     */
    private String favorites() {
        FavoriteStore store = FavoriteStore.getInstance(context);
        store.open();
        StringBuilder out = new StringBuilder();
        try (Cursor c = store.getFavorites("")) {
            while (c.moveToNext()) out.append(c.getString(0)).append(':').append(c.getString(18)).append(':').append(c.getString(19)).append(':').append(c.getString(20)).append(' ');
        }
        return out.toString().trim();
    }

    private boolean favorite(String id) {
        return AppDatabase.getInstance(context).isFavorite(id);
    }

    @Test
    public void aListRowOpensTheReaderWhichPagesToBothEndsAndKeepsTheSearch() {
        FinalContentActivity list = start(FinalContentActivity.class, category());
        // Row 1 in manual order is Sun, final id 12; the intent names FINAL_CONTENT, so the reader
        // rebuilds this category list.
        row(list, 1).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ContentDisplayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("12", opened.getStringExtra("FINAL_ID"));
        assertEquals("FINAL_CONTENT", opened.getStringExtra("ACTIVITY"));

        ContentDisplayActivity reader = start(ContentDisplayActivity.class, opened);
        assertEquals("2/3 http://127.0.0.1:1/12", shown(reader));
        assertEquals("Poet", ((Toolbar) reader.findViewById(R.id.toolbar)).getTitle().toString());
        // Next on the last text stays at 3/3, and previous on the first stays at 1/3: paging stops
        // at both ends and does not wrap.
        String[] steps = {"3/3 http://127.0.0.1:1/10", "3/3 http://127.0.0.1:1/10", "2/3 http://127.0.0.1:1/12", "1/3 http://127.0.0.1:1/11", "1/3 http://127.0.0.1:1/11"};
        int[] buttons = {R.id.nextBtn, R.id.nextBtn, R.id.previousBtn, R.id.previousBtn, R.id.previousBtn};
        for (int i = 0; i < steps.length; i++) {
            click(reader, buttons[i]);
            assertEquals("step " + i, steps[i], shown(reader));
        }

        MenuItem search = ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("RAIN", false);
        idle(1500);
        row(list, 0).performClick();
        opened = shadowOf(list).getNextStartedActivity();
        // The typed "RAIN" reaches the reader lower-cased, and the filtered reader rebuilds a
        // one-text list.
        assertEquals("rain", opened.getStringExtra("FILTER_DATA"));
        assertEquals("1/1 http://127.0.0.1:1/10", shown(start(ContentDisplayActivity.class, opened)));
    }

    @Test
    public void favouriteTogglesReachBothDatabasesFromTheListAndTheReaders() {
        FinalContentActivity list = start(FinalContentActivity.class, category());
        // Row 0 is Boat (11) and row 1 is Sun (12); a second toggle clears the flag and removes
        // the store row.
        row(list, 0).findViewById(R.id.favorite).performClick();
        row(list, 1).findViewById(R.id.favorite).performClick();
        assertTrue(favorite("11") && favorite("12"));
        assertEquals("11:1:Poet:কবি 12:1:Poet:কবি", favorites());
        row(list, 1).findViewById(R.id.favorite).performClick();
        assertFalse(favorite("12"));
        assertEquals("11:1:Poet:কবি", favorites());

        // Position 2 of the category is Rain (10).
        ContentDisplayActivity reader = start(ContentDisplayActivity.class, reader("FINAL_CONTENT", "", 2));
        click(reader, R.id.favorite);
        assertTrue(favorite("10"));
        assertEquals("11:1:Poet:কবি 10:1:Poet:কবি", favorites());
        click(reader, R.id.favorite);
        assertFalse(favorite("10"));
        assertEquals("11:1:Poet:কবি", favorites());

        // from the favourites screen the row stays, flagged "0", so positions hold while paging
        reader = start(ContentDisplayActivity.class, reader("FAVORITE", "", 0));
        assertEquals("1/1 http://127.0.0.1:1/11", shown(reader));
        click(reader, R.id.favorite);
        assertFalse(favorite("11"));
        // Status "0" keeps the row in place, where a toggle from the list would remove it.
        assertEquals("11:0:Poet:কবি", favorites());

        SingleContentDisplayActivity single = start(SingleContentDisplayActivity.class,
                new Intent().putExtra("FINAL_ID", "5").putExtra("MAIN_TITLE", "Other").putExtra("ACTIVITY", "SEARCH_ALL"));
        // The favourite stores the poet names of Moon's poet, the second poet, as the Other entry
        // shows.
        click(single, R.id.favorite);
        assertTrue(favorite("5"));
        assertEquals("11:0:Poet:কবি 5:1:Other:অন্য", favorites());
    }

    @Test
    public void theReaderRebuildsTheSearchAllAndFavouritesLists() {
        // With no filter, all four texts are listed by final id: Moon, Rain, Boat, Sun.
        assertEquals("1/4 http://127.0.0.1:1/5", shown(start(ContentDisplayActivity.class, reader("SEARCH_ALL", "", 0))));
        // "n text" matches Moon, Rain and Sun, listed by final id
        assertEquals("3/3 http://127.0.0.1:1/12", shown(start(ContentDisplayActivity.class, reader("SEARCH_ALL", "n text", 2))));
        ContentDisplayActivity reader = start(ContentDisplayActivity.class, reader("SEARCH_ALL", "", 2));
        assertEquals("3/4 http://127.0.0.1:1/11", shown(reader));
        // Positions 2, 3 and 0 of that list favourite Boat, Sun and Moon in turn.
        click(reader, R.id.favorite);
        click(start(ContentDisplayActivity.class, reader("SEARCH_ALL", "", 3)), R.id.favorite);
        click(start(ContentDisplayActivity.class, reader("SEARCH_ALL", "", 0)), R.id.favorite);
        // favourites come by poet, then manual id: Boat, Sun (poet 2), Moon (poet 3)
        reader = start(ContentDisplayActivity.class, reader("FAVORITE", "", 2));
        assertEquals("3/3 http://127.0.0.1:1/5", shown(reader));
        // The toolbar title follows the poet of the current text, not the category extras.
        assertEquals("Other", ((Toolbar) reader.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void copyAndShareCarryTheTextAndSingleReaderShowsItsItem() {
        ContentDisplayActivity reader = start(ContentDisplayActivity.class, reader("FINAL_CONTENT", "", 2));
        click(reader, R.id.copyToClipBoard);
        String copied = context.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text starts with the Bangla title, a blank line and the poet line, and it
        // includes the app name.
        assertTrue(copied, copied.startsWith("বৃষ্টি\n\nকবি : Poet"));
        assertTrue(copied, copied.contains(context.getString(R.string.app_name)));
        click(reader, R.id.shareContent);
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps a send intent carrying exactly the copied text in a chooser.
        assertEquals(copied, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        SingleContentDisplayActivity single = start(SingleContentDisplayActivity.class,
                new Intent().putExtra("FINAL_ID", "10").putExtra("MAIN_TITLE", "Poet").putExtra("ACTIVITY", "FINAL_CONTENT"));
        // The single reader's counter is fixed at 1 of 1, and it loads the HTML body through
        // loadDataWithBaseURL rather than a URL.
        assertEquals("1", ((TextView) single.findViewById(R.id.countData)).getText().toString());
        assertEquals("1", ((TextView) single.findViewById(R.id.countDataTotal)).getText().toString());
        assertEquals("Poet", ((Toolbar) single.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(shadowOf((WebView) single.findViewById(R.id.contentView)).getLastLoadDataWithBaseURL().data.contains("<p>Rain text</p>"));
        click(single, R.id.shareContent);
        String shared = shadowOf(single).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the title, then "( poet --- author )", a blank line, and the body
        // with its HTML tags dropped.
        assertTrue(shared, shared.startsWith("বৃষ্টি\n( Poet --- Author )\n\nRain text"));
    }

    @Test
    public void aSearchWithoutRowsClosesTheReaderWithAToast() {
        // A filter that matches nothing finishes the reader at once and shows the toast.
        ContentDisplayActivity reader = start(ContentDisplayActivity.class, reader("SEARCH_ALL", "nothing like it", 0));
        assertTrue(reader.isFinishing());
        assertEquals("Sorry! No data found.", ShadowToast.getTextOfLatestToast());
    }

    /** The reader at its first text, with the given ads_info setting and the ad turn on every third press. */
    private ContentDisplayActivity readerOnTheAdTurnEveryThirdPress(String setting) {
        AppDatabase database = AppDatabase.getInstance(context);
        database.open();
        // Writes ads_info through AppDatabase's own open connection before the reader starts and
        // reads it.
        database.db.execSQL("UPDATE ads_info SET " + setting + ", ad_interval = 0");
        return start(ContentDisplayActivity.class, reader("FINAL_CONTENT", "", 0));
    }

    @Test
    public void theAdTurnDoesNotPageBehindAShownAdmobInterstitial() {
        ContentDisplayActivity reader = readerOnTheAdTurnEveryThirdPress("admob_status = '1'");
        int[] shows = {0};
        // Replaces the reader's interstitial with one that counts show() calls and ignores the
        // callback, so no dismissal is ever reported back.
        reader.admobInterstitial = reader.admobInterstitial = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                shows[0]++;
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }
        };
        click(reader, R.id.nextBtn);
        click(reader, R.id.previousBtn);
        // the third press (interval 0 + 3) is the ad turn
        click(reader, R.id.nextBtn);
        assertEquals(1, shows[0]);
        // The ad turn showed the interstitial once and did not page, so the reader is still at
        // 1/3.
        assertEquals("1/3 http://127.0.0.1:1/11", shown(reader));
    }

    @Test
    public void theAdTurnWithOwnAdsOnAndNoMoreAppsStillPages() {
        ContentDisplayActivity reader = readerOnTheAdTurnEveryThirdPress("market_status = '1'");
        click(reader, R.id.nextBtn);
        click(reader, R.id.nextBtn);
        click(reader, R.id.previousBtn);
        // The third press, an ad turn with nothing to show, still pages from 3/3 back to 2/3.
        assertEquals("2/3 http://127.0.0.1:1/12", shown(reader));
        // each third press is the ad turn
        click(reader, R.id.previousBtn);
        click(reader, R.id.previousBtn);
        click(reader, R.id.nextBtn);
        // The sixth press is again an ad turn, and it pages from 1/3 to 2/3.
        assertEquals("2/3 http://127.0.0.1:1/12", shown(reader));
    }

    @Test
    public void aSearchTypedWhileTheListLoadsShowsItsRowsOnce() {
        List<Runnable> queue = new ArrayList<>();
        // AsyncTasks are queued instead of run, so the search is typed while the first load is
        // still pending.
        ShadowPausedAsyncTask.overrideExecutor(queue::add);
        FinalContentActivity list = start(FinalContentActivity.class, category());
        MenuItem search = ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("RAIN", false);
        idle(1500);
        // Running the queued loads afterwards must leave only the one filtered row, not the whole
        // list or a duplicate of it.
        queue.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}

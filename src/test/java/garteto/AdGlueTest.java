/*
 * Tests the app's ad handling under Robolectric when no ad network fills. Each test builds a list
 * screen from a seeded database, idles the main looper so banner and load callbacks settle, then
 * checks views, the latest dialog or the next started intent. setUp runs paused AsyncTasks inline
 * and leaves one more_apps row, so the house banner and the house dialog both name that app. The
 * native-ad tests skip the networks: they call the glue listeners directly and read placements
 * back through ads(), as position and adapter view type.
 */
package garteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

import da.bangla.literature.AppTestRunner;
import da.bangla.literature.R;
import da.bangla.literature.TestDatabase;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import kotlin.sequences.ContentDisplayActivity;
import kotlin.sequences.FinalContentActivity;
import kotlin.sequences.MainActivity;

/**
 * The app's ad glue with the ad stand-ins (AdMob and Facebook on, nothing ever fills): the banner
 * chain ending in the own banner, the house dialog of the ad turn, installed apps not advertised,
 * and where native ads handed to the glue listeners land in the lists.
 */
@RunWith(AppTestRunner.class)
public class AdGlueTest {
    private Context context;
    /**
     * Writable handle on the seeded database; tests change ads_info and more_apps through it
     * before poemList builds the screen.
     */
    private SQLiteDatabase db;

    /** The seed (poet 1 holds three texts), with one more_apps row. */
    @Before
    public void setUp() throws Exception {
        // Runs each paused AsyncTask on the calling thread, so database loads end inside setup()
        // and idle() instead of waiting on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        context = RuntimeEnvironment.getApplication();
        db = TestDatabase.create(context, TestDatabase.SEED);
        // Keeps only the row of the one advertised package; a row whose package is NULL would also
        // stay, since NULL <> ? is never true in SQL.
        db.execSQL("DELETE FROM more_apps WHERE app_names_app_package <> ?", new Object[]{"com.example.banglarhymes"});
        new AppSettings(context).setDatabaseDownloaded(true);
    }

    /**
     * Advances the paused main looper by 500 ms of virtual time, running tasks posted now or
     * delayed up to then: a task delayed by 300 ms runs, one delayed by 600 ms stays queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Content list of poet 1 with every sub level at "1"; setup() takes the activity through
     * create, start and resume, then the idle lets the list and the banner chain settle.
     */
    private static FinalContentActivity poemList() {
        Intent intent = new Intent().putExtra("MAIN_ID", "1").putExtra("MAIN_TITLE", "Kazi Anwar").putExtra("TITLE", "Poems")
                .putExtra("SUB_ID", "1").putExtra("SUB_ID_2", "1").putExtra("SUB_ID_3", "1").putExtra("SUB_ID_4", "1").putExtra("SUB_ID_5", "1");
        FinalContentActivity activity = Robolectric.buildActivity(FinalContentActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * View holders exist only after measure and layout, so the list is laid out at a fixed
     * 1080x1920 first; a position outside that space has no holder, and reading itemView then
     * throws NullPointerException.
     */
    private static View rowView(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapRow(Activity activity, int position) {
        rowView(activity.findViewById(R.id.recyclerView), position).performClick();
        idle();
    }

    @Test
    public void bannerChainFallsThroughEveryNetworkToTheOwnBanner() {
        // Each of the three network containers ends GONE and the own banner shows the single
        // more_apps app; clicking it starts a store intent for that package.
        FinalContentActivity list = poemList();
        for (int id : new int[]{R.id.admob_banner_view_container, R.id.fan_banner_view_container, R.id.ironsource_banner}) {
            assertEquals(View.GONE, list.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, list.findViewById(R.id.Own_Banner).getVisibility());
        assertEquals("Bangla Rhymes", ((TextView) list.findViewById(R.id.BannerTitle)).getText().toString());
        list.findViewById(R.id.Own_Banner).performClick();
        assertEquals("market://details?id=com.example.banglarhymes", shadowOf(list).getNextStartedActivity().getDataString());
    }

    @Test
    public void houseDialogOnTheAdTurnOpensTheStoreOrClosesToTheText() {
        // With ad_interval 1, both taps in this test fall on the ad turn and show the house
        // dialog.
        db.execSQL("UPDATE ads_info SET ad_interval = 1");
        FinalContentActivity list = poemList();
        tapRow(list, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Bangla Rhymes", ((TextView) dialog.findViewById(R.id.Ads_AppName)).getText().toString());
        // Nothing starts while the dialog is up: the tapped text waits behind it.
        assertNull(shadowOf(list).getNextStartedActivity());
        // Tapping the full-screen ad starts the store intent and dismisses the dialog.
        dialog.findViewById(R.id.FullScreenAds).performClick();
        assertEquals("market://details?id=com.example.banglarhymes", shadowOf(list).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        tapRow(list, 1);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Closing with the cross dismisses the dialog and then opens the reader.
        dialog.findViewById(R.id.CrossButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(ContentDisplayActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** With no more_apps rows the ad turn opens the text. */
    @Test
    public void adTurnWithoutHouseAdsOpensTheText() {
        db.execSQL("UPDATE ads_info SET ad_interval = 1");
        db.execSQL("DELETE FROM more_apps");
        FinalContentActivity list = poemList();
        tapRow(list, 0);
        assertEquals(ContentDisplayActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** The picked more_apps row's app is installed: no own banner, and the ad turn opens the text. */
    @Test
    public void installedAppIsNotAdvertised() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.banglarhymes";
        // Robolectric's package manager reports the package as installed once its PackageInfo is
        // registered; the package name alone is enough for this lookup.
        shadowOf(context.getPackageManager()).installPackage(info);
        db.execSQL("UPDATE ads_info SET ad_interval = 1");
        FinalContentActivity list = poemList();
        // The only more_apps row's app is installed and there is no other row, so the own banner
        // stays GONE.
        assertEquals(View.GONE, list.findViewById(R.id.Own_Banner).getVisibility());
        tapRow(list, 0);
        assertEquals(ContentDisplayActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** An AdMob native ad the test hands to the glue (the stand-ins never deliver one). */
    public static class GmaAd extends NativeAd {
        public String getHeadline() { return "h"; }
        public String getBody() { return "b"; }
        public String getCallToAction() { return "c"; }
        /**
         * The null icon makes the ad row hide its icon view, which the main list test checks.
         */
        public Image getIcon() { return null; }
        public String getPrice() { return null; }
        public String getStore() { return null; }
        public Double getStarRating() { return null; }
        public String getAdvertiser() { return null; }
        public MediaContent getMediaContent() { return null; }
    }

    /** Positions of the non-row entries of a list, each with its adapter view type. */
    private static String ads(List<Object> items, RecyclerView.Adapter<?> adapter, Class<?> rowType) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            // Any entry that is not a rowType instance counts as an ad; for example, 10 rows with
            // ads at 5 and 11 give "5:2 11:2 of 12".
            if (!rowType.isInstance(items.get(i))) out.append(i).append(':').append(adapter.getItemViewType(i)).append(' ');
        }
        // With no ads the text is " of 11" with a leading space, since only the builder's part is
        // trimmed.
        return out.toString().trim() + " of " + items.size();
    }

    /** Main list, 10 poets (offline, so nothing is requested): Facebook ads may end the list, AdMob ads not. */
    @Test
    public void mainListPlacesNativeAdsEverySixthRow() throws Exception {
        // Adds poets 5 to 10, bringing the main list to 10 category rows, as the later "of 11"
        // with one ad confirms; the id is bound to both of the first two columns.
        for (int id = 5; id <= 10; id++) {
            db.execSQL("INSERT INTO main_category VALUES (?, ?, 'Poet', 'কবি', '', '', 'ic_launcher', '')", new Object[]{id, id});
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls with real 10 ms sleeps between looper idles until the adapter is set, and fails
        // with "timed out" after 20 s; the sleeps give work on other threads time to finish.
        for (long end = System.currentTimeMillis() + 20000; main.adapter == null; Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One Facebook ad is already loaded and the listener adds a second. With 10 rows the slots
        // fall at 5 and 11, both view type 2, so the last slot ends the list after rows 6 to 10.
        com.facebook.ads.NativeAd first = new com.facebook.ads.NativeAd(main, "p");
        main.fbNativeAds.add(first);
        new FbNativeAdListener(main).onAdLoaded(new com.facebook.ads.NativeAd(main, "p"));
        assertEquals("5:2 11:2 of 12", ads(main.items, main.adapter, CategoryItem.class));
        assertEquals(main.fbNativeAds.get(1), main.items.get(11));

        // Stripping the Facebook entries leaves the 10 bare rows for the AdMob pass.
        main.items.removeIf(o -> !(o instanceof CategoryItem));
        main.adLoader = new AdLoader.Builder(main, "u").build();
        NativeAd admob = new GmaAd();
        new AdmobNativeAdListener(main).onNativeAdLoaded(admob);
        // One AdMob ad goes only to position 5, view type 1; unlike the Facebook pass, no slot is
        // added after the last row.
        assertEquals("5:1 of 11", ads(main.items, main.adapter, CategoryItem.class));
        assertEquals(admob, main.items.get(5));
        // the ad has no icon: its icon view is hidden
        assertEquals(View.GONE, rowView(main.recyclerView, 5).findViewById(R.id.ad_app_icon).getVisibility());
    }

    /** Content list, 17 texts: ads at 5, 11, 17, cycling through the loaded ads. */
    @Test
    public void contentListPlacesNativeAdsEverySixthRowCyclingTheAds() {
        // Adds texts 4 to 17 for poet 1 at sub level 1, giving 17 rows together with the seed's
        // three; final ids run from 104 to 117, and the second column continues the manual order.
        for (int id = 4; id <= 17; id++) {
            db.execSQL("INSERT INTO final_data VALUES (?, ?, 1, 1, 1, 1, 1, 1, 'T', 'ট', '', '', 'ic_launcher', '', '', '', '', '', '0')",
                    new Object[]{100 + id, id});
        }
        FinalContentActivity list = poemList();
        assertEquals(17, list.items.size());
        // Two Facebook ads for 17 rows: slots at 5, 11 and 17 of 20 entries, with the third slot
        // cycling back to the first ad. adCount counts the three placed slots, not the two
        // distinct ads.
        com.facebook.ads.NativeAd first = new com.facebook.ads.NativeAd(list, "p"), second = new com.facebook.ads.NativeAd(list, "p");
        list.fbAds.add(first);
        new FbNativeAdListener(list).onAdLoaded(second);
        assertEquals("5:2 11:2 17:2 of 20", ads(list.items, list.adapter, ContentItem2.class));
        assertEquals(List.of(first, second, first), List.of(list.items.get(5), list.items.get(11), list.items.get(17)));
        assertEquals(3, list.adCount);

        // After the Facebook entries are stripped, one AdMob ad fills all three slots, each with
        // view type 1.
        list.items.removeIf(o -> !(o instanceof ContentItem2));
        list.admobLoader = new AdLoader.Builder(list, "u").build();
        new AdmobNativeAdListener(list).onNativeAdLoaded(new GmaAd());
        assertEquals("5:1 11:1 17:1 of 20", ads(list.items, list.adapter, ContentItem2.class));
    }
}

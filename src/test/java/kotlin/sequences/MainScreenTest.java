/*
 * Drives SplashActivity and MainActivity as a user would, against a local HTTP server started once
 * and kept for the whole class. A first run downloads a zipped database, unzips and opens it, then
 * restarts MainActivity; most tests start from that state. Download and more-apps work runs on
 * real threads, so waitUntil polls a condition while idling the main looper, with a 20-second
 * limit. restarted follows the MainActivity a finishing activity started, and listed waits until
 * that list and its more-apps refresh are done. sql edits database.db directly between launches to
 * change ads_info fields or the schema version.
 */
package kotlin.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;
import android.graphics.BitmapFactory;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import da.bangla.literature.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.nio.file.Files;
import java.net.InetSocketAddress;
import java.net.URL;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import da.bangla.literature.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import garteto.AppDatabase;
import garteto.AppSettings;
import garteto.FavoriteStore;
import server.StandInServer;

/** Splash and main screen, driven as a user drives them, against the stand-in server. */
@RunWith(AppTestRunner.class)
public class MainScreenTest {
    /**
     * Static, so the server is started by the first setUp and reused by every later test in the
     * class.
     */
    private static StandInServer server;
    private Context context;
    private AppSettings settings;
    private NetworkInfo network;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = StandInServer.start(0);
        }
        context = RuntimeEnvironment.getApplication();
        settings = new AppSettings(context);
        // Every test points the app's API base URL at the local server; the failing-download test
        // changes it only briefly.
        settings.setApiBaseUrl(server.getBaseUrl());
    }

    /** Idles the main looper until the condition holds (background work runs on real threads). */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Each pass checks the condition, fails with "timed out" once 20000 ms have passed, runs
        // due main-looper messages, then sleeps 10 ms so background threads can post their
        // results.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The MainActivity an activity started and finished for (download, language, restart). */
    private static MainActivity restarted(MainActivity activity) throws InterruptedException {
        // Waits until the old activity finishes, checks that it started MainActivity, then builds
        // the new MainActivity from that exact intent so its extras carry over.
        waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return listed(Robolectric.buildActivity(MainActivity.class, next).setup().get());
    }

    /** Waits for the list, the more-apps section and the background more-apps refresh. */
    private static MainActivity listed(MainActivity main) throws InterruptedException {
        // Waiting for the more-apps task to reach FINISHED keeps its background refresh from
        // changing the list during later assertions.
        waitUntil(() -> main.adapter != null && main.adapter.appItems.size() > 0
                && main.moreAppsTask != null && main.moreAppsTask.getStatus() == AsyncTask.Status.FINISHED);
        return main;
    }

    /** First run: the database is downloaded from the stand-in, unzipped and opened; Main restarts. */
    private MainActivity firstRun() throws InterruptedException {
        return restarted(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private static View row(MainActivity main, int position) {
        RecyclerView list = main.recyclerView;
        // An exact 1080×20000 measure and layout binds enough rows for any position asked,
        // including the more-apps rows after the categories.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String started(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getDataString();
    }

    /** YES of the latest AlertDialog (its buttons answer through a Handler). */
    private static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the Handler message the positive button posted, so the dialog's action has happened
        // when this returns.
        idleFor(0);
    }

    private static void drawer(MainActivity main, int id) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Triggers the navigation item's listener as if the drawer entry had been tapped, without
        // opening the drawer.
        nav.getMenu().performIdentifierAction(id, 0);
    }

    private void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The first call keeps the real active network, so going online later restores it; offline
        // sets the active network to null.
        if (network == null) {
            network = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(online ? network : null);
    }

    private void sql(String statement) {
        // Opens the app's own database file read-write, runs a single statement and closes it, so
        // the next launch reads the change.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("database.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL(statement);
        db.close();
    }

    @Test
    public void splashIsColouredShowsVersionRepairsTheFlagAndOpensMainAfterThreeSeconds() throws Exception {
        // Colours are stored as resource ids written as strings.
        settings.setBackgroundColor(String.valueOf(R.color.palette_navy));
        settings.setTextColor(String.valueOf(R.color.palette_cream));
        // The flag says downloaded, but database.db is absent, so the splash must reset the flag
        // to false.
        settings.setDatabaseDownloaded(true); // but database.db is not there
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(settings.isDatabaseDownloaded());
        assertEquals(context.getColor(R.color.palette_navy),
                ((ColorDrawable) splash.findViewById(R.id.Splash_Screen).getBackground()).getColor());
        TextView version = splash.findViewById(R.id.VersionTxt);
        assertEquals("Version : 1.0, Version Code : 1", version.getText().toString());
        assertEquals(context.getColor(R.color.palette_cream), version.getCurrentTextColor());
        assertEquals("Acme Studio", ((TextView) splash.findViewById(R.id.Splash_DeveloperName)).getText().toString());
        // At 2900 ms after building, no activity has started yet and the progress bar shows. After
        // another 200 ms, that is 3100 ms, MainActivity has started and the splash is finishing.
        idleFor(2900 - (SystemClock.uptimeMillis() - start));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progressBar).getVisibility());
        idleFor(200);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // with the database: the developer name comes from it
        firstRun();
        // Once a downloaded database exists, a new splash reads the developer name from
        // ads_info.publisher_name.
        sql("UPDATE ads_info SET publisher_name = 'Rupa Publications'");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(settings.isDatabaseDownloaded());
        assertEquals("Rupa Publications", ((TextView) splash.findViewById(R.id.Splash_DeveloperName)).getText().toString());
    }

    @Test
    public void firstRunDownloadsUnzipsOpensResyncsFavouritesAndRestartsIntoTheList() throws Exception {
        FavoriteStore favorites = FavoriteStore.getInstance(context);
        favorites.open();
        // A favourite stored before the download must survive it: text 2 stays a favourite after
        // the resync, and text 1 never becomes one.
        favorites.db.execSQL("INSERT INTO favorite (final_id, favorite) VALUES (2, '1')");
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity main = restarted(first);
        assertTrue(ShadowToast.showedToast("Database Download Successful."));
        assertEquals(100, first.progressDialog.getProgress());
        assertTrue(settings.isDatabaseDownloaded());
        assertTrue(context.getDatabasePath("database.db").exists());
        // The archive is removed after unzipping, leaving only database.db.
        assertFalse(context.getDatabasePath("database.zip").exists());
        assertTrue(main.dbHelper.isFavorite("2"));
        assertFalse(main.dbHelper.isFavorite("1"));
        assertEquals(4, main.items.size());
        // The adapter holds the 4 categories followed by the more-apps items, so position 4 is the
        // first more-apps row.
        assertEquals(4 + main.adapter.appItems.size(), main.adapter.getItemCount());
        assertEquals("Kazi Anwar", ((TextView) row(main, 0).findViewById(R.id.title)).getText().toString());
        assertNotNull(row(main, 4).findViewById(R.id.moreApp_header));
        assertEquals(3, main.dbHelper.getMoreApps().getCount());
    }

    @Test
    public void offlineOrFailedFirstRunOffersTheDownloadButton() throws Exception {
        // With no active network, the first run shows the download button and a notice dialog
        // instead of downloading.
        setOnline(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.downloadButton.getVisibility());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.Open_Internet).performClick();
        // Open_Internet starts the settings action, which has no data, hence " null".
        assertEquals("android.settings.SETTINGS null", started(main));
        notice.findViewById(R.id.Close_App).performClick();
        assertFalse(notice.isShowing());
        shadowOf(main).clickMenuItem(R.id.favorite_menu);
        // Without a database, the favourites menu only shows a toast and starts nothing.
        assertEquals(context.getString(R.string.DatabaseDownload), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        main.downloadButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog() != notice && ShadowDialog.getLatestDialog().isShowing());

        // online, but the API is unreachable: the button shows
        setOnline(true);
        // Nothing listens on port 1 of the loopback address, so the download fails. The URL is
        // restored right after the build, so only this activity sees the bad address.
        settings.setApiBaseUrl("http://127.0.0.1:1/");
        MainActivity failed = Robolectric.buildActivity(MainActivity.class).setup().get();
        settings.setApiBaseUrl(server.getBaseUrl());
        waitUntil(() -> failed.downloadButton.getVisibility() == View.VISIBLE);
        assertEquals("Something Went Wrong. Please try again later.", ShadowToast.getTextOfLatestToast());

        // online again with the stand-in: the button downloads and restarts
        main.downloadButton.performClick();
        assertTrue(restarted(main).items.size() > 0);
    }

    @Test
    public void searchWaitsOneSecondFiltersAndCollapsingResets() throws Exception {
        MainActivity main = firstRun();
        idleFor(100);
        main.toolbar.getMenu().findItem(R.id.action_search).expandActionView();
        // The second query, typed 500 ms after the first, cancels the first. 600 ms later its own
        // delay has not yet run out, so the list still has 4 items; 500 ms more lets the search
        // run.
        main.searchView.setQuery("nilima", false);
        idleFor(500);
        main.searchView.setQuery("rahman", false);
        idleFor(600);
        assertEquals(4, main.items.size()); // the first text was cancelled, the second not due yet
        idleFor(500);
        waitUntil(() -> main.adapter.getItemCount() == 1 && main.items.size() == 1);
        assertEquals("Hasan Rahman", ((TextView) row(main, 0).findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, main.searchResultsText.getVisibility());
        assertEquals(View.GONE, main.searchAllButton.getVisibility());
        // While a search shows results, the more-apps rows are left out.
        assertEquals(0, main.adapter.appItems.size());

        main.toolbar.collapseActionView();
        waitUntil(() -> main.items.size() == 4 && main.adapter.appItems.size() > 0);
        // Collapsing clears the query and reloads the 4 categories along with the more-apps rows.
        assertEquals("", main.searchQuery);
        assertEquals(View.GONE, main.searchResultsText.getVisibility());
        assertEquals(View.VISIBLE, main.searchAllButton.getVisibility());
    }

    @Test
    public void categoryTapsDrillDownWithAnAdTurnAndMoreAppRowsOpenTheStore() throws Exception {
        MainActivity main = firstRun();
        // A category with no sub-levels opens FinalContentActivity directly and passes "1" for
        // every sub-level extra.
        row(main, 0).performClick(); // Kazi Anwar: no sub-levels
        assertEquals("Kazi Anwar", ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FinalContentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("MAIN_ID"));
        assertEquals("Kazi Anwar", intent.getStringExtra("TITLE"));
        for (String level : new String[]{"SUB_ID", "SUB_ID_2", "SUB_ID_3", "SUB_ID_4", "SUB_ID_5"}) {
            assertEquals("1", intent.getStringExtra(level));
        }
        row(main, 1).performClick(); // Nilima Das: one sub-level
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SubCategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("MAIN_ID"));
        assertEquals("Nilima Das", intent.getStringExtra("MAIN_TITLE"));
        // every 3rd tap is an ad turn: no network fills, so the house ad shows instead
        row(main, 2).performClick();
        idleFor(100);
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog houseAd = ShadowDialog.getLatestDialog();
        assertTrue(houseAd.isShowing());
        houseAd.findViewById(R.id.CrossButton).performClick();
        assertFalse(houseAd.isShowing());

        // a more-app row (not installed) opens its store page
        row(main, main.items.size()).performClick();
        assertTrue(started(main).startsWith("android.intent.action.VIEW market://details?id=com.example."));
        // with market status "0" the Play Store instructions show instead
        sql("UPDATE ads_info SET market_status = '0'");
        row(main, main.items.size()).performClick();
        AlertDialog instructions = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) instructions.findViewById(R.id.PlayStore_Instruction)).getText().toString().contains("\"Acme Studio\""));
        instructions.findViewById(R.id.buttonOk).performClick();
        assertFalse(instructions.isShowing());
    }

    @Test
    public void buttonsMenusAndDrawerOpenTheirScreensAndLinks() throws Exception {
        MainActivity main = firstRun();
        main.searchAllButton.performClick();
        assertEquals(SearchAllActivity2.class.getName(), started(main));
        shadowOf(main).clickMenuItem(R.id.favorite_menu);
        assertEquals(FavoriteActivity.class.getName(), started(main));
        shadowOf(main).clickMenuItem(R.id.action_setting);
        assertEquals(SettingActivity.class.getName(), started(main));
        shadowOf(main).clickMenuItem(R.id.about_apps);
        assertEquals(AboutAppsActivity.class.getName(), started(main));
        drawer(main, R.id.favorite);
        assertEquals(FavoriteActivity.class.getName(), started(main));
        drawer(main, R.id.setting_menu);
        assertEquals(SettingActivity.class.getName(), started(main));
        drawer(main, R.id.about_apps);
        assertEquals(AboutAppsActivity.class.getName(), started(main));
        drawer(main, R.id.more_application);
        assertEquals("android.intent.action.VIEW market://search?q=pub:Acme Studio", started(main));
        // After market_status is set to '0', the more-apps button opens MoreApplicationActivity
        // instead of a store search.
        sql("UPDATE ads_info SET market_status = '0'");
        main.moreAppsButton.performClick();
        assertEquals(MoreApplicationActivity.class.getName(), started(main));
        drawer(main, R.id.share_apps);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=da.bangla.literature"));
        drawer(main, R.id.update_apps);
        assertEquals("android.intent.action.VIEW https://play.google.com/store/apps/details?id=da.bangla.literature", started(main));
        drawer(main, R.id.privacy_policy);
        assertTrue(started(main).startsWith("android.intent.action.VIEW http"));
        main.findViewById(R.id.FB_Like).performClick();
        assertEquals("android.intent.action.VIEW fb://page/000000000000000", started(main));

        // language toggle restarts Main in Bangla
        main.languageToggleButton.performClick();
        assertEquals("BANGLA", settings.getLanguage());
        MainActivity bangla = restarted(main);
        assertEquals("অনুসন্ধান ফলাফল", bangla.searchResultsText.getText().toString());
        row(bangla, 0).performClick();
        assertEquals("কাজী আনোয়ার", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateAndDeleteAreRefusedWhileTheMoreAppsTaskRunsThenDownloadAgain() throws Exception {
        MainActivity main = firstRun();
        // The new task was never executed, so its status is PENDING rather than FINISHED. Deleting
        // is refused, the task is cancelled and database.db stays.
        main.moreAppsTask = main.new MoreAppsTask(); // not finished
        shadowOf(main).clickMenuItem(R.id.delte_database);
        yes();
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(main.moreAppsTask.isCancelled());
        assertTrue(context.getDatabasePath("database.db").exists());
        // The same refusal applies to the update entry, with its own toast text.
        main.moreAppsTask = main.new MoreAppsTask();
        drawer(main, R.id.update_app_database);
        yes();
        assertEquals("Something went wrong! Please try again.", ShadowToast.getTextOfLatestToast());

        // With no task, deleting goes ahead, and the restart downloads the database again.
        main.moreAppsTask = null;
        drawer(main, R.id.delete_app_database);
        yes();
        assertTrue(ShadowToast.showedToast("Database deleted"));
        main = restarted(main);
        assertTrue(ShadowToast.showedToast("Database Download Successful."));

        // The update path also restarts MainActivity and leaves the downloaded flag set.
        shadowOf(main).clickMenuItem(R.id.action_update_database);
        yes();
        restarted(main);
        assertTrue(ShadowToast.showedToast("Database Update Successful."));
        assertTrue(settings.isDatabaseDownloaded());
    }

    @Test
    public void versionCheckOffersTheDatabaseUpdate() throws Exception {
        firstRun();
        // Setting the file's user_version to 0 makes the next launch's version check offer a
        // database update.
        sql("PRAGMA user_version = 0"); // older than the server's database_version 1
        MainActivity main = listed(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.BtnYes) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnYes).performClick();
        restarted(main);
        assertTrue(ShadowToast.showedToast("Database Update Successful."));
    }

    @Test
    public void appRaterAfterFiveLaunchesThenBackClosesTheDrawerAndTheExitDialogRatesOrExits() throws Exception {
        firstRun();
        SharedPreferences rater = context.getSharedPreferences("appRater", 0);
        // The first run counted one launch. Setting the count to 5 makes the next launch show the
        // rating prompt, and "remind" resets the count to 0.
        assertEquals(1, rater.getLong("launchCount", 0));
        rater.edit().putLong("launchCount", 5).commit();
        MainActivity main = listed(Robolectric.buildActivity(MainActivity.class).setup().get());
        Dialog promotion = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.RemindBtn) != null).findFirst().get();
        assertTrue(((TextView) promotion.findViewById(R.id.Ads_AppName)).getText().toString().startsWith("Bangla "));
        promotion.findViewById(R.id.RemindBtn).performClick();
        assertFalse(promotion.isShowing());
        assertEquals(0, rater.getLong("launchCount", -1));

        main.drawerLayout.openDrawer(GravityCompat.START, false);
        int dialogs = ShadowDialog.getShownDialogs().size();
        // With the drawer open, back only closes the drawer and adds no dialog; with it closed,
        // back opens the exit dialog.
        main.onBackPressed(); // closes the drawer (its animation needs drawing, which does not run here)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        main.drawerLayout.closeDrawer(GravityCompat.START, false);
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertNotNull(exit.findViewById(R.id.ExitConfirm));
        exit.findViewById(R.id.BtnNo).performClick();
        assertFalse(exit.isShowing());
        drawer(main, R.id.exit_apps);
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.BtnRate).performClick();
        assertEquals("android.intent.action.VIEW market://details?id=da.bangla.literature", started(main));
        main.onBackPressed();
        // A cache file made before confirming the exit must be gone once the activity finishes.
        File cached = new File(context.getCacheDir(), "page.html");
        assertTrue(cached.createNewFile());
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnYes).performClick();
        assertTrue(main.isFinishing());
        assertFalse(cached.exists());
    }

    @Test
    public void downloadResumesAPartialArchiveAndStoresTheMoreAppsImages() throws Exception {
        byte[] zip;
        try (InputStream in = new URL(server.getBaseUrl() + "files/database.zip").openStream()) {
            zip = in.readAllBytes();
        }
        File partial = context.getDatabasePath("database.zip");
        partial.getParentFile().mkdirs();
        // The first half of the real archive is left as database.zip, so the first run has to
        // resume it. It must still give 4 categories and the stored more-apps images.
        Files.write(partial.toPath(), Arrays.copyOf(zip, zip.length / 2));
        MainActivity main = firstRun();
        assertEquals(4, main.items.size());
        Cursor apps = main.dbHelper.getMoreApps();
        apps.moveToFirst();
        // Column 4 of a more-apps row holds a Base64 image that must decode to a bitmap 96 pixels
        // wide.
        byte[] image = Base64.decode(apps.getString(4), Base64.DEFAULT);
        assertEquals(96, BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());
    }

    @Test
    public void versionCheckOffersANewerAppInTheStore() throws Exception {
        firstRun();
        // Lowering the installed versionCode to 0 makes the check treat the store version as
        // newer, and yes opens the store page.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 0;
        MainActivity main = listed(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        yes();
        assertEquals("android.intent.action.VIEW market://details?id=da.bangla.literature", started(main));
    }

    @Test
    public void downloadWritesTheArchiveFromItsStartWhenTheServerAnswersTheRangeWithTheWholeFile() throws Exception {
        byte[] zip;
        try (InputStream in = new URL(server.getBaseUrl() + "files/database.zip").openStream()) {
            zip = in.readAllBytes();
        }
        HttpServer whole = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // This server ignores any Range header and answers 200 with the whole archive.
        whole.createContext("/", exchange -> { // ignores Range: 200 and the whole file
            exchange.sendResponseHeaders(200, zip.length);
            exchange.getResponseBody().write(zip);
            exchange.close();
        });
        whole.start();
        MainActivity main = firstRun();
        // A half-written archive is left in place before the update download. Since the server
        // sends the whole file, the task must write from the start instead of appending, or the
        // unzip would not give 4 categories.
        Files.write(context.getDatabasePath("database.zip").toPath(), Arrays.copyOf(zip, zip.length / 2));
        AsyncTask<?, ?, ?> task = main.new DatabaseDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new String[]{"http://127.0.0.1:" + whole.getAddress().getPort() + "/database.zip", "UPDATE"});
        waitUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        whole.stop(0);
        assertTrue(ShadowToast.showedToast("Database Update Successful."));
        assertEquals(4, restarted(main).items.size());
    }

    @Test
    public void aSearchOverlappingTheReloadOnCollapseLeavesTheFullListOnce() throws Exception {
        MainActivity main = firstRun();
        List<Runnable> queue = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(queue::add);
        main.toolbar.getMenu().findItem(R.id.action_search).expandActionView();
        main.searchView.setQuery("rahman", false);
        // 1100 ms passes the search delay, so the search task is queued. Collapsing then queues
        // the reload of the full list.
        idleFor(1100);
        main.toolbar.collapseActionView();
        // Running every queued task, including any queued during the loop, must leave the full
        // list once: 4 categories plus the more-apps rows, with nothing doubled.
        for (int i = 0; i < queue.size(); i++) {
            queue.get(i).run();
        }
        idleFor(0);
        assertEquals(4, main.items.size());
        assertEquals(4 + main.adapter.appItems.size(), main.adapter.getItemCount());
    }
}

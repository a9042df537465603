/*
 * Drives the more-apps screen and the about screen under Robolectric against a seeded test
 * database, and checks what each row shows and which intent, dialog or toast each click produces.
 * setUp writes one ads_info row and two more_apps rows, then marks the database as downloaded so
 * the screens read those rows instead of their placeholders. setMarketStatus flips the market flag
 * mid-test, and click and text are the helpers the assertions go through. Each test builds its
 * activity after setUp, so rows and settings are in place before the screen is created.
 */
package kotlin.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import da.bangla.literature.R;

import garteto.AppDatabase;
import garteto.AppSettings;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import da.bangla.literature.AppTestRunner;
import da.bangla.literature.TestDatabase;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** MoreApplicationActivity and AboutAppsActivity: rows, their intents, the dialogs and the toast. */
@RunWith(AppTestRunner.class)
public class MoreAboutTest {
    /**
     * Package names of the two seeded apps; INSTALLED is later registered with the package
     * manager, while STORE never is, so the two rows take different click paths.
     */
    private static final String INSTALLED = "com.example.installed", STORE = "com.example.store";
    private Context context;
    private AppSettings settings;

    @Before
    public void setUp() throws Exception {
        // setUp seeds the rows, then sets the download flag and text size 20 that the screens
        // read; the size-20 assertions depend on that value.
        context = RuntimeEnvironment.getApplication();
        SQLiteDatabase sql = TestDatabase.create(context);
        sql.execSQL("INSERT INTO ads_info (admob_status, facebook_status, startapp_app_id, ad_interval, market_status, publisher_name, facebook_page, download_apps_text) VALUES ('1', '1', '', 0, '1', 'Dev Studio', 'page/4242', 'our apps')");
        // Row template whose two placeholders are the title and the package name; the remaining
        // columns are filler shared by both apps.
        String row = "INSERT INTO more_apps VALUES ('n', 't', ?, 'u', '', ?, 'about it', 'c')";
        sql.execSQL(row, new Object[]{"Installed App", INSTALLED});
        sql.execSQL(row, new Object[]{"Store App", STORE});
        sql.close();
        settings = new AppSettings(context);
        settings.setDatabaseDownloaded(true);
        settings.setTextSize(20);
    }

    /**
     * Writes through the shared AppDatabase instance, so an activity that is already open sees the
     * new market_status on its next click without being rebuilt.
     */
    private static void setMarketStatus(String status) {
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).db.execSQL("UPDATE ads_info SET market_status = ?", new Object[]{status});
    }

    /**
     * Returns the intent the click started, taken off the shadow's queue, or null when the click
     * started nothing.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void moreAppsListsAppsShowsOwnBannerAndOpensAppStoreOrNotice() {
        MoreApplicationActivity activity = Robolectric.buildActivity(MoreApplicationActivity.class).setup().get();
        // Runs the work posted during creation, such as ad callbacks, before the banner is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // AdMob and Facebook give no fill: the own banner shows one of the (not installed) apps
        assertEquals(View.VISIBLE, activity.findViewById(R.id.Own_Banner).getVisibility());
        // Both seeded titles end in " App", so this holds whichever app the banner picks.
        assertTrue(text(activity, R.id.BannerTitle).endsWith(" App"));

        PackageManager pm = context.getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = INSTALLED;
        // INSTALLED is registered after the screen exists, so the installed check must happen at
        // click time, not when the list is built.
        shadowOf(pm).installPackage(info);
        ComponentName launcher = new ComponentName(INSTALLED, INSTALLED + ".Main");
        shadowOf(pm).addActivityIfNotPresent(launcher);
        // The MAIN/LAUNCHER filter makes the launcher component resolvable as the package's launch
        // activity; without it the click could not start that component.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(launcher, filter);

        RecyclerView list = activity.recyclerView;
        // Without a measure and layout pass the RecyclerView creates no children and getChildCount
        // would be 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getChildCount());
        assertEquals("Installed App", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // Expected size 20 is the text size stored in setUp.
        assertEquals(20f, ((TextView) list.getChildAt(1).findViewById(R.id.title)).getTextSize(), 0.1f);

        // The installed app opens its launcher activity and toasts its title; the store-only app
        // gets a market details link.
        list.getChildAt(0).performClick();
        assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());
        assertEquals("Installed App", ShadowToast.getTextOfLatestToast());
        list.getChildAt(1).performClick();
        assertEquals("market://details?id=" + STORE, shadowOf(activity).getNextStartedActivity().getDataString());

        // With market_status "0" a store-only row starts nothing and shows a notice naming the
        // app, whose instruction includes the download_apps_text value.
        setMarketStatus("0");
        list.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("Store App", ((TextView) notice.findViewById(R.id.Ads_AppName)).getText().toString());
        assertTrue(((TextView) notice.findViewById(R.id.PlayStore_Instruction)).getText().toString().contains("our apps"));
        notice.findViewById(R.id.buttonOk).performClick();
        assertFalse(notice.isShowing());

        assertTrue(activity.onSupportNavigateUp());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutRowsShowTheAppAndOpenTheirTargets() {
        AboutAppsActivity activity = Robolectric.buildActivity(AboutAppsActivity.class).setup().get();
        assertEquals(context.getString(R.string.app_name), text(activity, R.id.AppName_Description));
        // The about rows come from the app name string, the package's version, the seeded
        // publisher name and the content string.
        assertEquals("Version : 1.0, Version Code : 1", text(activity, R.id.BuildVersion_Description));
        assertEquals("Dev Studio", text(activity, R.id.Developer_Description));
        assertEquals(context.getString(R.string.Content), text(activity, R.id.Content_Description));
        TextView title = activity.findViewById(R.id.AppName_Title);
        assertEquals(20f, title.getTextSize(), 0.1f);
        // The stored text color is a color resource id kept as a string, so it is parsed before
        // being resolved.
        assertEquals(context.getColor(Integer.parseInt(settings.getTextColor())), title.getCurrentTextColor());
        // The description keeps a fixed 18, unlike the titles, which follow the size-20 setting.
        assertEquals(18f, ((TextView) activity.findViewById(R.id.About_Description)).getTextSize(), 0.1f);

        assertEquals("fb://page/4242", click(activity, R.id.FB_Layout).getDataString());
        Intent chooser = click(activity, R.id.Email_Layout);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The e-mail row wraps a SENDTO intent in a chooser; the address is read from the data's
        // scheme-specific part.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@mail.example", mail.getData().getSchemeSpecificPart());
        assertEquals("http://policy.example/privacy_policy.html", click(activity, R.id.Term_Layout).getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=" + context.getPackageName(), click(activity, R.id.Rate_Layout).getDataString());
        // With market_status "1" this row searches the store by publisher name; after the flag
        // becomes "0" it opens the in-app list instead.
        assertEquals("market://search?q=pub:Dev Studio", click(activity, R.id.More_Layout).getDataString());
        setMarketStatus("0");
        assertEquals(MoreApplicationActivity.class.getName(), click(activity, R.id.More_Layout).getComponent().getClassName());
        // Tapping the description dials a fixed number.
        Intent dial = click(activity, R.id.About_Description);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel: 00000-000000", dial.getDataString());

        // The image opens a dialog holding a profile picture, and its OK button dismisses it.
        activity.findViewById(R.id.About_Image).performClick();
        AlertDialog picture = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(picture.isShowing());
        assertNotNull(((ImageView) picture.findViewById(R.id.Profile_Image)).getDrawable());
        picture.findViewById(R.id.buttonOk).performClick();
        assertFalse(picture.isShowing());
    }

    @Test
    public void aboutWithoutTheDatabaseShowsPlaceholdersAndTheDownloadToast() {
        // Overrides the flag set in setUp before the screen is built, so onCreate takes the
        // no-database path.
        settings.setDatabaseDownloaded(false);
        AboutAppsActivity activity = Robolectric.buildActivity(AboutAppsActivity.class).setup().get();
        // Placeholder publisher and page replace the ads_info values, and the more row starts
        // nothing but toasts the download prompt.
        assertEquals("Example Studio", text(activity, R.id.Developer_Description));
        assertEquals("fb://page/000000000000000", click(activity, R.id.FB_Layout).getDataString());
        assertNull(click(activity, R.id.More_Layout));
        assertEquals(context.getString(R.string.DatabaseDownload), ShadowToast.getTextOfLatestToast());
    }
}

package kotlin.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.util.Base64;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import da.bangla.literature.AppTestRunner;
import da.bangla.literature.R;
import garteto.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The settings object the screens read, the settings screen, and BaseActivity's network helpers. */
@RunWith(AppTestRunner.class)
public class SettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void defaultsAreUsableFromTheFirstLaunch() {
        AppSettings settings = new AppSettings(context);
        // getColor throws when given an id that is not a color resource, so these calls fail the
        // test unless the default colors are valid resource ids stored as strings.
        context.getResources().getColor(Integer.parseInt(settings.getBackgroundColor()));
        context.getResources().getColor(Integer.parseInt(settings.getTextColor()));
        assertEquals("ENGLISH", settings.getLanguage());
        assertFalse(settings.isDatabaseDownloaded());
        settings.setDatabaseDownloaded(true);
        // A fresh instance reads the flag back, showing that the setter persists the value rather
        // than holding it only in memory.
        assertTrue(new AppSettings(context).isDatabaseDownloaded());
    }

    @Test
    public void settingScreenSavesTheChoicesAndReopensMain() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((LinearLayout) screen.findViewById(R.id.background_colors)).getChildAt(1).performClick();
        ((LinearLayout) screen.findViewById(R.id.text_colors)).getChildAt(6).performClick();
        ((SeekBar) screen.findViewById(R.id.text_size)).setProgress(8);
        screen.findViewById(R.id.language_bangla).performClick();
        screen.findViewById(R.id.save_settings).performClick();

        AppSettings settings = new AppSettings(context);
        assertEquals(String.valueOf(R.color.palette_indigo), settings.getBackgroundColor());
        assertEquals(String.valueOf(R.color.palette_cream), settings.getTextColor());
        assertEquals(20, settings.getTextSize());
        assertEquals("BANGLA", settings.getLanguage());
        // Saving starts MainActivity and finishes the settings screen.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void connectivityCheckFollowsTheActiveNetwork() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(screen.isOnline());
        // With no active network the check reports offline, so it follows the active network
        // instead of a cached value.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(screen.isOnline());
    }

    @Test
    public void encodeImageGivesTheServedImageInBase64() throws Exception {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        StandInServer server = StandInServer.start(0);
        try {
            // Fetches the served image, base64-decodes the result and confirms that it is a
            // decodable bitmap 96 pixels wide.
            byte[] image = Base64.decode(screen.encodeImage(server.getBaseUrl() + "images/app1.png"), Base64.DEFAULT);
            assertEquals(96, BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());
        } finally {
            server.stop();
        }
        // Once the server is stopped the fetch fails and encodeImage returns an empty string
        // rather than throwing.
        assertEquals("", screen.encodeImage(server.getBaseUrl() + "images/app1.png"));
    }
}

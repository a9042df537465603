package garteto;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import da.bangla.literature.R;

/**
 * The settings object every screen reads through BaseActivity: colours (colour resource ids as
 * decimal strings), text size, language, the downloaded-database flag and where the remote API is.
 */
public class AppSettings extends ContextWrapper {

    private final SharedPreferences prefs;

    public AppSettings(Context context) {
        // Wrapping the application context means these settings never keep the creating screen
        // alive.
        super(context.getApplicationContext());
        prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public String getBackgroundColor() {
        // The default is a colour resource id stored as decimal text. A stored value names a
        // resource of the build that saved it.
        return prefs.getString("background_color", String.valueOf(R.color.palette_teal));
    }

    public void setBackgroundColor(String colorId) {
        prefs.edit().putString("background_color", colorId).apply();
    }

    public String getTextColor() {
        return prefs.getString("text_color", String.valueOf(R.color.palette_white));
    }

    public void setTextColor(String colorId) {
        prefs.edit().putString("text_color", colorId).apply();
    }

    public int getTextSize() {
        return prefs.getInt("text_size", 16);
    }

    public void setTextSize(int size) {
        prefs.edit().putInt("text_size", size).apply();
    }

    /** "ENGLISH", or anything else for Bangla. */
    public String getLanguage() {
        return prefs.getString("language", "ENGLISH");
    }

    public void setLanguage(String language) {
        prefs.edit().putString("language", language).apply();
    }

    public boolean isDatabaseDownloaded() {
        return prefs.getBoolean("database_downloaded", false);
    }

    public void setDatabaseDownloaded(boolean downloaded) {
        // commit() writes before it returns, unlike apply(), so the flag is on disk before the
        // caller continues.
        prefs.edit().putBoolean("database_downloaded", downloaded).commit();
    }

    /** Base URL of the remote API, with a trailing slash; it points at this machine. */
    public String getApiBaseUrl() {
        return prefs.getString("api_base_url", "http://127.0.0.1:8080/");
    }

    public void setApiBaseUrl(String url) {
        // commit() here too, so the new URL is written to disk before the method returns.
        prefs.edit().putString("api_base_url", url).commit();
    }

    public String getApiKey() {
        return prefs.getString("api_key", "local");
    }
}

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
        super(context.getApplicationContext());
        prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public String getBackgroundColor() {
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
        prefs.edit().putBoolean("database_downloaded", downloaded).commit();
    }

    /** Base URL of the remote API, with a trailing slash; it points at this machine. */
    public String getApiBaseUrl() {
        return prefs.getString("api_base_url", "http://127.0.0.1:8080/");
    }

    public void setApiBaseUrl(String url) {
        prefs.edit().putString("api_base_url", url).commit();
    }

    public String getApiKey() {
        return prefs.getString("api_key", "local");
    }

    public String a() { return getBackgroundColor(); }
    public String getColorCode() { return getBackgroundColor(); }
    public String getBackgroundColorId() { return getBackgroundColor(); }
    public String getThemeColorId() { return getBackgroundColor(); }
    public String getPrimaryColor() { return getBackgroundColor(); }
    public String getAccentColor() { return getBackgroundColor(); }
    public String getHeaderColor() { return getBackgroundColor(); }
    public String getButtonColor() { return getBackgroundColor(); }
    public String getButtonColorId() { return getBackgroundColor(); }
    public String getGridColor() { return getBackgroundColor(); }
    public String e() { return getTextColor(); }
    public String getSecondaryColor() { return getTextColor(); }
    public String getTextColorId() { return getTextColor(); }
    public String getDividerColor() { return getTextColor(); }
    public int b() { return getTextSize(); }
    public String d() { return getLanguage(); }
    public String getAdapterTheme() { return getLanguage(); }
    public String getDisplayOption() { return getLanguage(); }
    public boolean g() { return isDatabaseDownloaded(); }
    public boolean isDatabaseReady() { return isDatabaseDownloaded(); }
    public boolean canLoadData() { return isDatabaseDownloaded(); }
    public boolean isReady() { return isDatabaseDownloaded(); }
    public boolean shouldLoadOnStart() { return isDatabaseDownloaded(); }
    public boolean isLoadOnStart() { return isDatabaseDownloaded(); }
    public void h(boolean downloaded) { setDatabaseDownloaded(downloaded); }
}

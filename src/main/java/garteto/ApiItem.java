package garteto;

import com.google.gson.annotations.SerializedName;

/** Where database.zip is, and the latest app version code and database version. */
public class ApiItem {
    private String url;
    /**
     * The JSON keys are snake_case. url matches its field name and needs no annotation.
     */
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("version_code")
    private String versionCode;
    /**
     * Versions arrive as strings and must be parsed before being compared as numbers.
     */
    @SerializedName("database_version")
    private String databaseVersion;

    public String getUrl() { return url; }
    public String getPackageName() { return packageName; }
    public String getVersionCode() { return versionCode; }
    public String getDatabaseVersion() { return databaseVersion; }
}

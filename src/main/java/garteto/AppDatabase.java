package garteto;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

/**
 * The downloaded content database, database.db (schema: assets/database.sql). The file is opened
 * as it is, never created here.
 */
public class AppDatabase {
    /**
     * getDatabasePath resolves this name inside the app's databases directory, so the downloaded
     * file must be saved there under exactly this name.
     */
    public static final String FILE_NAME = "database.db";
    /** final_data's text columns the content searches match. */
    private static final String FINAL_TEXT = "final_data.final_title LIKE ? OR final_data.final_title_bangla LIKE ? OR final_data.final_description LIKE ? OR final_data.final_header LIKE ? OR final_data.final_header_bangla LIKE ? OR final_data.final_demo LIKE ? OR final_data.final_extra LIKE ? OR final_data.final_data LIKE ? OR final_data.final_status LIKE ?";
    /**
     * final_data.* comes first, so its columns keep indexes 0-18 ahead of main_title and
     * main_title_bangla. The inner join drops final_data rows whose main_id has no main_category
     * row.
     */
    private static final String FINAL_JOIN = "SELECT final_data.*, main_category.main_title, main_category.main_title_bangla FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id";

    /**
     * There is one instance per application context. A new instance starts with db null and has to
     * be opened.
     */
    private static AppDatabase instance;
    private final Context context;
    /**
     * This stays null until open(). Every query method below needs it open.
     */
    public SQLiteDatabase db;

    private AppDatabase(Context context) {
        this.context = context;
    }

    public static synchronized AppDatabase getInstance(Context context) {
        // Only the application context is kept, so the instance never holds a screen alive.
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new AppDatabase(app);
        }
        return instance;
    }

    /** Opens database.db read-write unless it is open already; reopens it after close(). */
    public synchronized void open() {
        if (db == null || !db.isOpen()) {
            // There is no create flag, so a missing file makes openDatabase throw an
            // SQLiteException rather than create an empty database.
            db = SQLiteDatabase.openDatabase(context.getDatabasePath(FILE_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    public synchronized void close() {
        // db keeps its reference after closing. open() then sees that isOpen() is false and
        // reopens it.
        if (db != null) {
            db.close();
        }
    }

    // ---- category levels: rows of one parent, ordered by their manual id, optionally filtered

    /**
     * Rows of sub_category (level 1) .. sub_category_5 whose parent ids equal ids (main_id,
     * sub_id, sub_id_2, ...), filtered on their text columns when query is not empty.
     */
    private Cursor level(int level, String query, String... ids) {
        // Level 1 has no suffix and level n adds "_n". For example, level 3 reads sub_category_3
        // with sub_title_3 and orders by sub_manual_id_3.
        String s = level == 1 ? "" : "_" + level;
        StringBuilder sql = new StringBuilder("SELECT * FROM sub_category").append(s).append(" WHERE main_id=?");
        // ids[0] binds main_id and ids[i] binds sub_id (i = 1) or sub_id_i. Four ids at level 4
        // filter on main_id, sub_id, sub_id_2 and sub_id_3.
        for (int i = 1; i < ids.length; i++) {
            sql.append(" AND sub_id").append(i == 1 ? "" : "_" + i).append("=?");
        }
        // The ids go first in args because their placeholders come before the five LIKE
        // placeholders.
        ArrayList<String> args = new ArrayList<>(Arrays.asList(ids));
        if (!query.isEmpty()) {
            sql.append(" AND (");
            String[] columns = {"sub_title", "sub_title_bangla", "sub_header", "sub_header_bangla", "sub_description"};
            for (int i = 0; i < columns.length; i++) {
                sql.append(i == 0 ? "" : " OR ").append("LOWER(").append(columns[i]).append(s).append(") LIKE ?");
                // Both sides are lower-cased, using Locale.ROOT so the pattern does not change
                // with the device language. A % or _ in the query still acts as a wildcard.
                args.add("%" + query.toLowerCase(Locale.ROOT) + "%");
            }
            sql.append(")");
        }
        sql.append(" ORDER BY sub_manual_id").append(s).append(" ASC");
        return db.rawQuery(sql.toString(), args.toArray(new String[0]));
    }

    public Cursor getSubCategories(String mainId, String query) {
        return level(1, query, mainId);
    }

    public Cursor getSubCategory2List(String mainId, String subId, String query) {
        return level(2, query, mainId, subId);
    }

    public Cursor getSubCategory3List(String mainId, String subId, String subId2, String query) {
        return level(3, query, mainId, subId, subId2);
    }

    public Cursor getItems(String mainId, String subId, String subId2, String subId3, String query) {
        return level(4, query, mainId, subId, subId2, subId3);
    }

    public Cursor getSubCategoryItems(String mainId, String subId, String subId2, String subId3, String subId4, String query) {
        return level(5, query, mainId, subId, subId2, subId3, subId4);
    }

    // ---- final content

    /**
     * One page of a leaf category's content with the main titles: the rows and order
     * ContentDisplayActivity lists for the same ids and filter, so positions carry over.
     */
    public Cursor getFinalContent(String mainId, String subId, String subId2, String subId3, String subId4, String subId5,
                                  int offset, int limit, String filter) {
        String where = " where (final_data.main_id=?) AND (final_data.sub_id=?)  AND (final_data.sub_id_2=?) AND (final_data.sub_id_3=?) AND (final_data.sub_id_4=?) AND (final_data.sub_id_5=?)";
        // Arguments bind in list order: six ids, then nine filter copies, then limit and offset.
        ArrayList<String> args = new ArrayList<>(Arrays.asList(mainId, subId, subId2, subId3, subId4, subId5));
        if (!filter.isEmpty()) {
            where += " AND (" + FINAL_TEXT + ")";
            args.addAll(likeArgs(filter));
        }
        args.add(String.valueOf(limit));
        // For example, limit 20 and offset 40 return rows 41-60 in final_manual_id order.
        args.add(String.valueOf(offset));
        return db.rawQuery(FINAL_JOIN + where + " ORDER BY final_data.final_manual_id ASC LIMIT ? OFFSET ?", args.toArray(new String[0]));
    }

    /** One page of all content with the main titles, in ContentDisplayActivity's "SEARCH_ALL" order. */
    public Cursor searchPage(int offset, int limit, String text) {
        ArrayList<String> args = new ArrayList<>();
        String where = "";
        // An empty text leaves out the WHERE clause, so the pages run through every row.
        if (!text.isEmpty()) {
            where = " WHERE " + FINAL_TEXT;
            args.addAll(likeArgs(text));
        }
        args.add(String.valueOf(limit));
        args.add(String.valueOf(offset));
        // This orders by final_id, unlike the per-category pages, which order by final_manual_id.
        return db.rawQuery(FINAL_JOIN + where + " ORDER BY final_data.final_id ASC LIMIT ? OFFSET ?", args.toArray(new String[0]));
    }

    /**
     * All matching content grouped by main category: final_data columns 0-18, then main_title,
     * main_title_bangla, main_description and main_image (22), ordered by main_id.
     */
    public Cursor searchCursor(String query) {
        String sql = "SELECT final_data.*, main_category.main_title, main_category.main_title_bangla, main_category.main_description, main_category.main_image FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id";
        if (query.isEmpty()) {
            return db.rawQuery(sql + " ORDER BY final_data.main_id ASC, final_data.final_manual_id ASC", null);
        }
        return db.rawQuery(sql + " WHERE " + FINAL_TEXT + " ORDER BY final_data.main_id ASC, final_data.final_manual_id ASC", likeArgs(query).toArray(new String[0]));
    }

    private static ArrayList<String> likeArgs(String text) {
        // There are nine copies, one for each LIKE in FINAL_TEXT. Adding or removing a column
        // there means changing this count.
        return new ArrayList<>(Collections.nCopies(9, "%" + text + "%"));
    }

    /** The final_data row of one final id. */
    public Cursor getAddressDetails(String finalId) {
        return db.rawQuery("SELECT * FROM final_data WHERE final_id=?", new String[]{finalId});
    }

    /** Marks a row favourite ("1") or not ("0"); note the flag comes first. */
    public void setFavorite(String status, String finalId) {
        ContentValues values = new ContentValues();
        values.put("favorite", status);
        // An unknown finalId updates no row and raises no error.
        db.update("final_data", values, "final_id=?", new String[]{finalId});
    }

    public boolean isFavorite(String finalId) {
        try (Cursor c = db.rawQuery("SELECT favorite FROM final_data WHERE final_id=?", new String[]{finalId})) {
            // A missing row or a NULL flag reads as not favourite.
            return c.moveToFirst() && "1".equals(c.getString(0));
        }
    }

    // ---- more apps (the house ads are drawn from these rows)

    public Cursor getMoreApps() {
        return db.rawQuery("SELECT * FROM more_apps", null);
    }

    /** Stores one more-apps item; its image field already holds the Base64 image. */
    public void insertMoreApp(MoreAppItem item) {
        ContentValues values = new ContentValues();
        values.put("app_names_name", item.getApp_names_name());
        values.put("app_names_popup_title", item.getApp_names_popup_title());
        values.put("app_names_popup_text", item.getApp_names_popup_text());
        values.put("app_names_app_url", item.getApp_names_app_url());
        values.put("app_names_image", item.getApp_names_image());
        values.put("app_names_app_package", item.getApp_names_app_package());
        values.put("app_names_desc", item.getApp_names_desc());
        values.put("app_names_custim_text", item.getApp_names_custim_text());
        // Each call adds a new row; nothing here removes earlier ones.
        db.insert("more_apps", null, values);
    }

    /** Replaces the one more_info row with the promoted app of a banner response. */
    public void saveBanner(BannerItem item) {
        ContentValues values = new ContentValues();
        values.put("more_id", item.getMore_id());
        values.put("more_title", item.getMore_title());
        values.put("more_status", item.getMore_status());
        values.put("more_title_bangla", item.getMore_title_bangla());
        values.put("more_image", item.getMore_image());
        values.put("more_url", item.getMore_url());
        values.put("more_app_name", item.getMore_app_name());
        values.put("more_app_package", item.getMore_app_package());
        values.put("more_description", item.getMore_description());
        // Deleting every row first keeps more_info at a single row. If the insert then fails, the
        // table is left empty.
        db.delete("more_info", null, null);
        db.insert("more_info", null, values);
    }

    // ---- settings of the one ads_info row ("" when the row or value is missing)

    private String setting(String column) {
        // column goes into the SQL text rather than being bound, so only ads_info column names may
        // be passed. Only the first row is read.
        try (Cursor c = db.rawQuery("SELECT " + column + " FROM ads_info LIMIT 1", null)) {
            return c.moveToFirst() && c.getString(0) != null ? c.getString(0) : "";
        }
    }

    /**
     * Only the exact text "1" enables a network; "" and any other value disable it.
     */
    public boolean isAdmobEnabled() { return setting("admob_status").equals("1"); }

    public boolean isFacebookEnabled() { return setting("facebook_status").equals("1"); }

    public String getBannerAdUnitId() { return setting("admob_banner_id"); }
    public String getAdmobInterstitialId() { return setting("admob_interstitial_id"); }
    public String getAdmobNativeId() { return setting("admob_native_id"); }

    public String getFbBannerId() { return setting("facebook_banner_id"); }
    public String getFbInterstitialId() { return setting("facebook_interstitial_id"); }
    public String getFbNativeId() { return setting("facebook_native_id"); }

    public String getIronSourceAppKey() { return setting("ironsource_app_key"); }

    /** The StartApp app id: "" or digits (screens parse it as an int when it is not empty). */
    public String getStartAppId() { return setting("startapp_app_id"); }

    /** Every how many opens an interstitial (or the house ad) is due; 0 means never. */
    public int getAdInterval() {
        // A value that is not an integer after trimming makes parseInt throw
        // NumberFormatException.
        String value = setting("ad_interval").trim();
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /** "0": house ads off and more apps listed in the app; otherwise house ads on and the store is used. */
    public String getMoreAppsStatus() { return setting("market_status"); }

    public String getPublisherName() { return setting("publisher_name"); }

    public String getFacebookPageId() { return setting("facebook_page"); }

    public String getDownloadAppsText() { return setting("download_apps_text"); }
}

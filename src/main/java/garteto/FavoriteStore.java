/*
 * Stores favourites in one SQLite table keyed by final_id, through a single shared helper. Callers
 * take the helper from getInstance and must call open first, since db stays null until then. The
 * add, delete, flag and read methods then all work on that one handle.
 */
package garteto;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourites, in a database file of their own (favorite.db) so that they survive a new
 * download of database.db. Table favorite: the 19 final_data columns, then main_title and
 * main_title_bangla.
 */
public class FavoriteStore extends SQLiteOpenHelper {
    public static final String FILE_NAME = "favorite.db";
    private static FavoriteStore instance;
    private final Context context;
    /** The open database. */
    public SQLiteDatabase db;

    private FavoriteStore(Context context) {
        super(context, FILE_NAME, null, 1);
        this.context = context;
    }

    /**
     * The helper keeps the application context and not the caller's, so an activity passed in is
     * never held by the static instance.
     */
    public static synchronized FavoriteStore getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new FavoriteStore(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when getWritableDatabase first creates the file. With final_id as the primary
        // key, each content item has at most one row.
        db.execSQL("CREATE TABLE favorite (final_id INTEGER PRIMARY KEY, final_manual_id INTEGER, main_id INTEGER,"
                + " sub_id INTEGER, sub_id_2 INTEGER, sub_id_3 INTEGER, sub_id_4 INTEGER, sub_id_5 INTEGER,"
                + " final_title TEXT, final_title_bangla TEXT, final_header TEXT, final_header_bangla TEXT,"
                + " final_image TEXT, final_description TEXT, final_demo TEXT, final_extra TEXT, final_data TEXT,"
                + " final_status TEXT, favorite TEXT, main_title TEXT, main_title_bangla TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * A new handle is fetched only when none is open, so repeated calls from several screens share
     * one connection.
     */
    public synchronized void open() {
        if (db == null || !db.isOpen()) {
            db = getWritableDatabase();
        }
    }

    /**
     * All favourites (all 21 columns), grouped by main category; filtered on the text columns when
     * filter is not empty.
     */
    public Cursor getFavorites(String filter) {
        // Sorting by main_id first keeps the rows of one main category next to each other.
        String order = " ORDER BY main_id ASC, final_manual_id ASC";
        // filter must not be null; an empty string returns every row.
        if (filter.isEmpty()) {
            return db.rawQuery("SELECT * FROM favorite" + order, null);
        }
        // The text is wrapped for a substring match. For example, "rain" becomes "%rain%" and is
        // bound to all nine placeholders, so a hit in any of the nine text columns keeps the row.
        String like = "%" + filter + "%";
        return db.rawQuery("SELECT * FROM favorite WHERE final_title LIKE ? OR final_title_bangla LIKE ? OR final_description LIKE ?"
                        + " OR final_header LIKE ? OR final_header_bangla LIKE ? OR final_demo LIKE ? OR final_extra LIKE ?"
                        + " OR final_data LIKE ? OR final_status LIKE ?" + order,
                new String[]{like, like, like, like, like, like, like, like, like});
    }

    /** Stores a content row as a favourite, with its main category's titles. */
    public void addFavorite(ContentItem2 item, String mainTitle, String mainTitleBangla) {
        ContentValues values = new ContentValues();
        values.put("final_id", item.id);
        values.put("final_manual_id", item.manualId);
        values.put("main_id", item.mainId);
        values.put("sub_id", item.subId);
        values.put("sub_id_2", item.subId2);
        values.put("sub_id_3", item.subId3);
        values.put("sub_id_4", item.subId4);
        values.put("sub_id_5", item.subId5);
        values.put("final_title", item.titleEnglish);
        values.put("final_title_bangla", item.titleBangla);
        values.put("final_header", item.headerEnglish);
        values.put("final_header_bangla", item.headerBangla);
        values.put("final_image", item.imageName);
        values.put("final_description", item.description);
        // ContentItem2 keeps final_demo, final_extra, final_data and final_status in mobile,
        // phone, fax and email, so these four lines write them back under their own column names.
        values.put("final_demo", item.mobile);
        values.put("final_extra", item.phone);
        values.put("final_data", item.fax);
        values.put("final_status", item.email);
        // This is always stored as "1", whatever the item's own favorite field holds.
        values.put("favorite", "1");
        values.put("main_title", mainTitle);
        values.put("main_title_bangla", mainTitleBangla);
        // REPLACE on the final_id key means that adding an item already stored overwrites its row
        // and does not fail.
        db.insertWithOnConflict("favorite", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteFavorite(String finalId) {
        db.delete("favorite", "final_id=?", new String[]{finalId});
    }

    /** Flags a favourite "1" or "0" (the favourites screen purges "0" rows); note the id comes first. */
    public void setFavoriteStatus(String finalId, String status) {
        ContentValues values = new ContentValues();
        values.put("favorite", status);
        // Only the favorite column changes, and an id with no row updates nothing.
        db.update("favorite", values, "final_id=?", new String[]{finalId});
    }
}

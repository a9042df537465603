package garteto;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.Map;

/** Answer of the ads endpoint: status "true" and the ad settings, keyed by ads_info column. */
public class AdConfigResponse {
    private String status;
    private List<Map<String, String>> data;

    public String getStatus() { return status; }
    public List<Map<String, String>> getData() { return data; }

    /** Writes the settings into the one ads_info row of the database. */
    public void saveTo(SQLiteDatabase db) {
        // status is compared as the string "true". Any other value or an empty list leaves
        // ads_info as it is.
        if (status.equals("true") && !data.isEmpty()) {
            ContentValues values = new ContentValues();
            // Only the first map is used. Its keys must be ads_info column names.
            for (Map.Entry<String, String> setting : data.get(0).entrySet()) {
                values.put(setting.getKey(), setting.getValue());
            }
            // With no where clause, every row is updated, which relies on the table holding a
            // single row.
            db.update("ads_info", values, null, null);
        }
    }
}

package da.bangla.literature;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** A fresh database.db, where the app looks for it, from the shipped schema and the given scripts. */
public final class TestDatabase {
    public static final String SCHEMA = "src/main/assets/database.sql";
    public static final String SEED = "stubs/server/seed.sql";

    private TestDatabase() {
    }

    /** Creates database.db from the schema and then each script, and returns it open. */
    public static SQLiteDatabase create(Context context, String... scripts) throws IOException {
        File file = context.getDatabasePath("database.db");
        file.getParentFile().mkdirs();
        // Deleted first, so the schema never meets tables left by an earlier test.
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        run(db, SCHEMA);
        for (String script : scripts) {
            run(db, script);
        }
        return db;
    }

    private static void run(SQLiteDatabase db, String path) throws IOException {
        String script = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        // Comment lines are removed first. Statements split only where a ; ends a line, so a ;
        // inside a line stays in its statement.
        for (String statement : script.replaceAll("(?m)^--.*$", "").split(";\\s*\\n")) {
            if (!statement.trim().isEmpty()) {
                // Every {BASE} in the scripts becomes a loopback URL, so no stored URL points off
                // the machine.
                db.execSQL(statement.replace("{BASE}", "http://127.0.0.1:1/"));
            }
        }
    }
}

package garteto;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import kotlin.sequences.MainActivity;

/**
 * Compares the latest versions from the API with the installed app and database: a newer app
 * offers its store page, a newer database offers the database update.
 */
public class VersionObserver extends ResultObserver {
    public final MainActivity activity;
    public final Context context;

    public VersionObserver(MainActivity activity) {
        this.activity = activity;
        this.context = activity;
    }

    @Override
    public void onError(Throwable th) {
        // No offer is made.
    }

    @Override
    public void onSuccess(Object obj) {
        ApiResponse response = (ApiResponse) obj;
        // status is compared as the string "true", and an empty list gives nothing to compare.
        if (!response.getStatus().equals("true") || response.getItems().isEmpty()) {
            return;
        }
        ApiItem item = response.getItems().get(0);
        int installedVersion;
        try {
            // The integer versionCode, not versionName, is compared with the server's number.
            installedVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, neither offer is made, the database one
            // included.
            return;
        }
        if (Integer.parseInt(item.getVersionCode()) > installedVersion) {
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle("Update App")
                    .setMessage("A new version of this app is available.")
                    .setPositiveButton("UPDATE", null)
                    .setNegativeButton("CANCEL", null)
                    .create();
            // The listener is set after show() because getButton returns null before the dialog is
            // shown.
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setOnClickListener(new MarketClickListener(this, item, dialog));
        }
        // The database's version is its user_version, set when the server builds it.
        if (Integer.parseInt(item.getDatabaseVersion()) > activity.dbHelper.db.getVersion()) {
            // When both the app and the database are behind, both dialogs appear.
            MainActivity.showDbUpdateDialog(activity);
        }
    }
}

package garteto;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

/**
 * Tap on a house ad (the full-screen dialog an adapter shows on the ad turn): opens the store page
 * of the app in the cursor's current more_apps row (column 5 is the package), then closes the
 * dialog. Used over FinalContentActivity (ContentAdapter4), SearchAllActivity2 (ResultAdapter) and
 * MainActivity2 (ItemAdapter).
 */
public class HouseAdClickListener implements View.OnClickListener {

    public final Activity activity;
    public final Cursor cursor;
    public final Dialog dialog;

    public HouseAdClickListener(Activity activity, Cursor cursor, Dialog dialog) {
        this.activity = activity;
        this.cursor = cursor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Column 5 is read at tap time, so the cursor must still be open and on the ad's row.
        openStorePage(activity, cursor.getString(5));
        // This is reached only if a start succeeded. If the web page has no handler either, the
        // exception escapes and the dialog stays open.
        dialog.dismiss();
    }

    /** The app's store page: the market scheme first, the web page when no app handles it. */
    public static void openStorePage(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Utils.parseUri("http://play.google.com/store/apps/details?id=", packageName)));
        }
    }
}

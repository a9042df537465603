package garteto;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import kotlin.sequences.MainActivity;

/** YES of the database-update offer: the same steps as YES of MainActivity's update dialog. */
public class DialogConfirmListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public DialogConfirmListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (activity.isOnline()) {
            if (activity.settings.isDatabaseDownloaded()) {
                if (activity.moreAppsTask != null
                        && activity.moreAppsTask.getStatus() != AsyncTask.Status.FINISHED) {
                    activity.moreAppsTask.cancel(true);
                    Toast.makeText(activity, "Something went wrong! Please try again.", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    activity.recyclerView.removeAllViews();
                    activity.dbHelper.close();
                    activity.deleteDatabase("database.db");
                    activity.settings.setDatabaseDownloaded(false);
                    activity.fetchDatabaseUrl("UPDATE");
                }
            }
        } else {
            Toast.makeText(activity, "Please check your Internet connection.", Toast.LENGTH_SHORT).show();
            activity.showNoInternetDialog();
        }
    }
}

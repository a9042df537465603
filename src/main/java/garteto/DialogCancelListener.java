package garteto;

import android.app.AlertDialog;
import android.view.View;

import kotlin.sequences.MainActivity;

/** NO of the database-update offer. */
public class DialogCancelListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public DialogCancelListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Turns a click on a view into a call to MainActivity's update listener with BUTTON_POSITIVE, so a
 * custom YES view runs the same handler the dialog's own positive button would.
 */
package garteto;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import kotlin.sequences.MainActivity;

/** YES of the database-update offer: the YES of MainActivity's update dialog. */
public class DialogConfirmListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public DialogConfirmListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.updateYesListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}

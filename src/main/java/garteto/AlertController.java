/*
 * Carries the dialog that an item click acts on, plus a params class holding the click listener
 * and whether the list is single-choice.
 */
package garteto;

import android.content.DialogInterface;

/**
 * The dialog and the list settings AlertItemClickListener reads.
 */
public class AlertController {
    public final DialogInterface mDialog;

    public AlertController(DialogInterface dialog) {
        this.mDialog = dialog;
    }

    public static class AlertParams {
        public DialogInterface.OnClickListener mOnClickListener;
        public boolean mIsSingleChoice;
    }
}

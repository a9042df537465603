package garteto;

import android.app.Dialog;

import kotlin.sequences.FinalContentActivity;

/** Closes the house-ad dialog that ContentAdapter4 shows. */
public class DialogDismissListener extends DismissClickListener {

    public DialogDismissListener(FinalContentActivity activity, Dialog dialog) {
        super(activity, dialog);
    }
}

package garteto;

import android.app.Activity;
import android.app.Dialog;

/** Closes the house-ad dialog that ItemAdapter shows over MainActivity2. */
public class DialogCloseListener extends DismissClickListener {

    public DialogCloseListener(Activity activity, Dialog dialog) {
        super(activity, dialog);
    }
}

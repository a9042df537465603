package garteto;

import android.app.Activity;
import android.app.Dialog;

/** Closes the Play Store instruction dialog that AppItemClickListener shows over MainActivity. */
public class DialogOkListener extends DismissClickListener {

    public DialogOkListener(Activity activity, Dialog dialog) {
        super(activity, dialog);
    }
}

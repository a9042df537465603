/*
 * Dismisses the dialog it was built with when the view is tapped. The activity argument is
 * accepted but not stored.
 */
package garteto;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Click Listener to dismiss the dialog */
public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Activity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

package garteto;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;

/** Tap on the house ad that ItemAdapter shows over MainActivity2: the store page, then close. */
public class DialogAdClickListener extends HouseAdClickListener {

    public DialogAdClickListener(Activity activity, Cursor cursor, Dialog dialog) {
        super(activity, cursor, dialog);
    }
}

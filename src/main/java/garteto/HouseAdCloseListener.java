package garteto;

import android.app.Dialog;

import kotlin.sequences.SearchAllActivity2;

/** Closes the house-ad dialog that ResultAdapter shows. */
public class HouseAdCloseListener extends DismissClickListener {

    public HouseAdCloseListener(SearchAllActivity2 activity, Dialog dialog) {
        super(activity, dialog);
    }
}

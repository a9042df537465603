/*
 * Holds the two views of a group row, found once when the holder is built, plus the context and
 * language from the adapter, so binding code can read them from the holder.
 */
package garteto;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import da.bangla.literature.R;

/** Group row of ExpandableContactAdapter (group_item_row): the main category's icon and name. */
public class ContactGroupHolder extends GroupItemHolder {
    public ImageView icon;
    public TextView title;
    public Context context;
    public String language;

    public ContactGroupHolder(View view, Context context, String language) {
        super(view);
        this.context = context;
        this.language = language;
        icon = view.findViewById(R.id.image);
        title = view.findViewById(R.id.title);
    }
}

/*
 * Shows each DialogItem as a row of the given layout, with its icon set from a resource id and its
 * text parsed as HTML. The ArrayAdapter supplies the items and the count.
 */
package garteto;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import da.bangla.literature.R;

import java.util.ArrayList;

/** The options list of the contact dialog: one row (icon and text) per DialogItem. */
public class DialogAdapter extends ArrayAdapter<DialogItem> {
    /**
     * ArrayAdapter keeps its own copy of the layout id private, so this copy is kept for
     * inflating.
     */
    private final int rowLayout;

    public DialogAdapter(Context context, int rowLayout, ArrayList<DialogItem> items) {
        super(context, rowLayout, items);
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is, and a row is inflated only when the list has none to
        // give. Both branches then fill the icon and text again, so no value from the row's
        // earlier item is left behind.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        }
        DialogItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.image)).setImageResource(item.imageResId);
        // The texts carry the database's HTML fields.
        ((TextView) view.findViewById(R.id.title)).setText(Html.fromHtml(item.text));
        return view;
    }
}

package garteto;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.transition.ChildModel;

import da.bangla.literature.R;

/**
 * Child row of ExpandableContactAdapter (child_item_row): a final_data row, its directory lines
 * (columns 14-17) in the finalDemo..finalStatus views. A tap goes to the adapter's child callback.
 */
public class ContactChildHolder extends ChildItemHolder {
    public ImageView icon, favoriteIcon;
    public TextView title, description, mobile, telephone, fax, email;
    public View divider;
    public Context context;
    public ChildModel childModel;
    public String englishName, banglaName;

    public ContactChildHolder(View view, Context context, ExpandableContactAdapter.ChildCallback childCallback,
                              ExpandableContactAdapter.GroupCallback groupCallback) {
        super(view);
        this.context = context;
        icon = view.findViewById(R.id.image);
        favoriteIcon = view.findViewById(R.id.favorite);
        title = view.findViewById(R.id.title);
        description = view.findViewById(R.id.finalDescription);
        mobile = view.findViewById(R.id.finalDemo);
        telephone = view.findViewById(R.id.finalExtra);
        fax = view.findViewById(R.id.finalData);
        email = view.findViewById(R.id.finalStatus);
        divider = view.findViewById(R.id.divider);
        // childModel is read when the tap happens, not when the listener is set, so binding must
        // assign it first; before that the callback gets null.
        view.setOnClickListener(v -> childCallback.onChildClick(childModel));
    }

    /** The drawable a row's image column names, or 0 when there is none. */
    public int getIconResId(String name) {
        // The name is trimmed and looked up as "@drawable/name" in this package. A name with no
        // drawable gives 0.
        return context.getResources().getIdentifier("@drawable/" + name.trim(), null, context.getPackageName());
    }
}

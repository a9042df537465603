package garteto;

import android.content.Context;

import java.util.ArrayList;

/** The level-5 list (SubCategoryActivity5, SubCategory5Row rows): ItemAdapter2's rows, ads and more apps. */
public class ItemAdapter3 extends ItemAdapter2 {
    /**
     * Adds nothing to ItemSelectListener; it gives SubCategoryActivity5's listener its own type.
     */
    public interface ItemActionListener extends ItemSelectListener {
    }

    public ItemAdapter3(Context context, ArrayList<Object> items, ItemClickListener callback, ItemActionListener actionListener, String language) {
        super(context, items, callback, actionListener, language);
    }
}

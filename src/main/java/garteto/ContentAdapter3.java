package garteto;

import android.content.Context;

import java.util.ArrayList;

/** The level-2 list (SubCategoryActivity2, SubCategory2Row rows): ItemAdapter2's rows, ads and more apps. */
public class ContentAdapter3 extends ItemAdapter2 {
    /** SubCategoryActivity2 opens a tapped row with onContentClicked. */
    public interface OnItemClickListener extends ItemClickListener {
        void onContentClicked(String subId2, String title);

        /**
         * Unless an implementer overrides this, no ad step happens: the row opens at once through
         * onContentClicked.
         */
        default void showAdThenOpen(String id, String title) {
            onContentClicked(id, title);
        }
    }

    /**
     * Adds nothing to ItemSelectListener; it gives the level-2 screen's listener its own type.
     */
    public interface OnActionListener extends ItemSelectListener {
    }

    public ContentAdapter3(Context context, ArrayList<Object> items, OnItemClickListener callback, OnActionListener actionListener, String language) {
        super(context, items, callback, actionListener, language);
    }
}

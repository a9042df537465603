package garteto;

import android.content.Context;

import java.util.ArrayList;

/** The level-1 list (SubCategoryActivity, ContentItem rows): ItemAdapter2's rows, ads and more apps. */
public class ContentAdapter2 extends ItemAdapter2 {
    /**
     * Adds no calls to ItemSelectListener; it only gives the level-1 screen's listener a type of
     * its own.
     */
    public interface ItemLoadListener extends ItemSelectListener {
    }

    public ContentAdapter2(Context context, ArrayList<Object> items, ItemClickListener callback, ItemLoadListener actionListener, String language) {
        super(context, items, callback, actionListener, language);
    }
}

package garteto;

import android.content.Context;

import java.util.ArrayList;

/** The level-3 list (SubCategoryActivity3, ContentItem rows): ItemAdapter2's rows, ads and more apps. */
public class SubCategoryAdapter3 extends ItemAdapter2 {
    public SubCategoryAdapter3(Context context, ArrayList<Object> items, ItemClickListener callback, ItemSelectListener actionListener, String language) {
        // Passes every argument through unchanged; all behavior is ItemAdapter2's.
        super(context, items, callback, actionListener, language);
    }
}

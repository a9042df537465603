/*
 * Packs thirteen values with text starting at index 7, so columns 1–6 are skipped and 7 + 6 = 13
 * columns.
 */
package garteto;

/** A level-5 row (sub_category_5, 13 columns). */
public class SubCategory5Row extends SubCategoryRow {
    public SubCategory5Row(String a0, String a1, String a2, String a3, String a4, String a5, String a6,
                   String a7, String a8, String a9, String a10, String a11, String a12) {
        super(new String[]{a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12}, 7);
    }
}

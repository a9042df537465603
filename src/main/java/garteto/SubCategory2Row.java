/*
 * Packs ten values with text starting at index 4, so columns 1–3 are skipped and 4 + 6 = 10
 * columns.
 */
package garteto;

/** A level-2 row (sub_category_2, 10 columns). */
public class SubCategory2Row extends SubCategoryRow {
    public SubCategory2Row(String a0, String a1, String a2, String a3, String a4, String a5, String a6,
                         String a7, String a8, String a9) {
        super(new String[]{a0, a1, a2, a3, a4, a5, a6, a7, a8, a9}, 4);
    }
}

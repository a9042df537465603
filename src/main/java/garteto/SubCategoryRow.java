package garteto;

/**
 * The text of a sub-category row, the same six columns at every level (sub_category ..
 * sub_category_5): title, Bangla title, header, Bangla header, image name, description. The
 * level classes differ only in how many parent ids precede them.
 */
public abstract class SubCategoryRow {
    public String id, englishTitle, localTitle, englishSubHeader, localSubHeader, icon, description;

    /**
     * Leaves every field null.
     */
    SubCategoryRow() {
    }

    /** row: the cursor's values in column order; text: index of the first text column. */
    SubCategoryRow(String[] row, int text) {
        // row needs at least text + 6 values or an ArrayIndexOutOfBoundsException is thrown; for
        // example, text 4 needs 10.
        id = row[0];
        englishTitle = row[text];
        localTitle = row[text + 1];
        englishSubHeader = row[text + 2];
        localSubHeader = row[text + 3];
        icon = row[text + 4];
        description = row[text + 5];
    }
}

package garteto;

/**
 * A level-1 row (sub_category, 9 columns) or a level-3 row (sub_category_3, 11 columns); the
 * search-all list reads its rows under this name too, so the final_data fields of
 * {@link BookRecord} are declared here.
 */
public class ContentItem extends SubCategoryRow {
    public String finalId, finalManualId, mainId, subId, subId2, subId3, subId4, subId5;
    public String finalTitle, finalTitleBangla, finalHeader, finalHeaderBangla, finalImage;
    public String finalDescription, finalDemo, finalExtra, finalData, finalStatus, favorite;
    public String mainTitle, mainTitleBangla;

    /**
     * Leaves every field null, for callers that set the final_data fields themselves.
     */
    ContentItem() {
    }

    /**
     * The 9 sub_category columns, in column order. The second argument to SubCategoryRow differs
     * by row kind: 3 here, 5 for the 11-column form.
     */
    public ContentItem(String a0, String a1, String a2, String a3, String a4, String a5, String a6,
                       String a7, String a8) {
        super(new String[]{a0, a1, a2, a3, a4, a5, a6, a7, a8}, 3);
    }

    public ContentItem(String a0, String a1, String a2, String a3, String a4, String a5, String a6,
                       String a7, String a8, String a9, String a10) {
        super(new String[]{a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10}, 5);
    }
}

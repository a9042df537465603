/*
 * Wraps one row of AppDatabase's FINAL_JOIN queries (getFinalContent, searchPage) as a ContentItem
 * by copying its 21 column values into the inherited fields, with no conversion or checks.
 */
package garteto;

/**
 * A search-all row: final_data columns 0-18, then main_title and main_title_bangla.
 */
public class BookRecord extends ContentItem {
    /**
     * Parameters follow the cursor's column order, the 19 final_data columns and then the two
     * joined titles, so a caller reading column index i passes it as argument i+1; for example
     * index 19, main_title, becomes mainTitle.
     */
    public BookRecord(String finalId, String finalManualId, String mainId, String subId, String subId2,
                      String subId3, String subId4, String subId5, String finalTitle, String finalTitleBangla,
                      String finalHeader, String finalHeaderBangla, String finalImage, String finalDescription,
                      String finalDemo, String finalExtra, String finalData, String finalStatus, String favorite,
                      String mainTitle, String mainTitleBangla) {
        this.finalId = finalId;
        this.finalManualId = finalManualId;
        this.mainId = mainId;
        this.subId = subId;
        this.subId2 = subId2;
        this.subId3 = subId3;
        this.subId4 = subId4;
        this.subId5 = subId5;
        this.finalTitle = finalTitle;
        this.finalTitleBangla = finalTitleBangla;
        this.finalHeader = finalHeader;
        this.finalHeaderBangla = finalHeaderBangla;
        this.finalImage = finalImage;
        this.finalDescription = finalDescription;
        this.finalDemo = finalDemo;
        this.finalExtra = finalExtra;
        this.finalData = finalData;
        this.finalStatus = finalStatus;
        // Holds "1" or "0" as setFavorite writes it; isFavorite counts only "1" as a favourite.
        this.favorite = favorite;
        // These come from the INNER JOIN on main_id, so content rows without a matching
        // main_category row never reach this constructor.
        this.mainTitle = mainTitle;
        this.mainTitleBangla = mainTitleBangla;
    }
}

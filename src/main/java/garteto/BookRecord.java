package garteto;

/**
 * A search-all row: final_data columns 0-18, then main_title and main_title_bangla. SearchAllActivity2
 * reads a few fields under short names (a = final id, c = main id, d-h = sub ids, p = main title).
 */
public class BookRecord extends ContentItem {
    public String a, c, d, e, f, g, h, p;

    public BookRecord(String finalId, String finalManualId, String mainId, String subId, String subId2,
                      String subId3, String subId4, String subId5, String finalTitle, String finalTitleBangla,
                      String finalHeader, String finalHeaderBangla, String finalImage, String finalDescription,
                      String finalDemo, String finalExtra, String finalData, String finalStatus, String favorite,
                      String mainTitle, String mainTitleBangla) {
        this.finalId = a = finalId;
        this.finalManualId = finalManualId;
        this.mainId = c = mainId;
        this.subId = d = subId;
        this.subId2 = e = subId2;
        this.subId3 = f = subId3;
        this.subId4 = g = subId4;
        this.subId5 = h = subId5;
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
        this.favorite = favorite;
        this.mainTitle = p = mainTitle;
        this.mainTitleBangla = mainTitleBangla;
    }
}

package garteto;

/**
 * One final_data row (columns 0-18). The content list, the reader and the single reader name the
 * same columns differently, so those fields are filled from the same column: title = Bangla
 * title (9), category = final_description (13), author = final_demo (14), url = final_extra (15,
 * the page the reader loads), body/content = final_data (16, HTML), favoriteStatus = favorite (18).
 */
public class ContentItem2 {
    public String id, manualId, mainId, subId, subId2, subId3, subId4, subId5;
    public String titleEnglish, titleBangla, headerEnglish, headerBangla, imageName, description;
    public String mobile, phone, fax, email, favorite;
    public String title, category, author, url, body, content, favoriteStatus;

    /**
     * The arguments follow final_data column order 0-18. All are Strings, so swapping two of them
     * still compiles.
     */
    public ContentItem2(String id, String manualId, String mainId, String subId, String subId2, String subId3,
                        String subId4, String subId5, String titleEnglish, String titleBangla, String headerEnglish,
                        String headerBangla, String imageName, String description, String demo, String extra,
                        String data, String status, String favorite) {
        this.id = id;
        this.manualId = manualId;
        this.mainId = mainId;
        this.subId = subId;
        this.subId2 = subId2;
        this.subId3 = subId3;
        this.subId4 = subId4;
        this.subId5 = subId5;
        this.titleEnglish = titleEnglish;
        // Chained assignment gives both fields the same reference; a later write to one field does
        // not change the other.
        this.titleBangla = title = titleBangla;
        this.headerEnglish = headerEnglish;
        this.headerBangla = headerBangla;
        this.imageName = imageName;
        this.description = category = description;
        // mobile, phone, fax and email hold demo, extra, data and status. addFavorite writes them
        // back to final_demo, final_extra, final_data and final_status, so this mapping must stay
        // as it is.
        this.mobile = author = demo;
        this.phone = url = extra;
        this.fax = body = content = data;
        this.email = status;
        this.favorite = favoriteStatus = favorite;
    }
}

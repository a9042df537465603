package androidx.transition;

/**
 * A final_data row (columns 0-18) shown as a child of a favourites or search group, with its place
 * in the loaded list. The contact-style names are those of columns 14-17.
 */
public class ChildModel {
    /**
     * Fields follow the row's columns: these eight are columns 0-7, then titles and headers 8-11,
     * icon 12, description 13, contacts 14-17 and favorite 18.
     */
    public String finalId, manualId, mainId, subId, subId2, subId3, subId4, subId5;
    public String englishTitle, banglaTitle, englishHeader, banglaHeader, iconName, description;
    public String mobile, telephone, fax, email, favorite;
    /** Not among the row's columns and never set: FavoriteActivity passes it on as MAIN_TITLE, which the reader does not read. */
    public String mainTitle;
    /**
     * Index of the row in the loaded list, not a database column.
     */
    public int position;

    /**
     * Parameters run in column order 0-18, then the position. All but the last are Strings, so two
     * swapped arguments still compile.
     */
    public ChildModel(String finalId, String manualId, String mainId, String subId, String subId2, String subId3,
                      String subId4, String subId5, String englishTitle, String banglaTitle, String englishHeader,
                      String banglaHeader, String iconName, String description, String mobile, String telephone,
                      String fax, String email, String favorite, int position) {
        this.finalId = finalId;
        this.manualId = manualId;
        this.mainId = mainId;
        this.subId = subId;
        this.subId2 = subId2;
        this.subId3 = subId3;
        this.subId4 = subId4;
        this.subId5 = subId5;
        this.englishTitle = englishTitle;
        this.banglaTitle = banglaTitle;
        this.englishHeader = englishHeader;
        this.banglaHeader = banglaHeader;
        this.iconName = iconName;
        this.description = description;
        this.mobile = mobile;
        this.telephone = telephone;
        this.fax = fax;
        this.email = email;
        this.favorite = favorite;
        this.position = position;
    }
}

/*
 * Holds one main_category row as plain public strings that callers may change; ids stay strings,
 * matching the text arguments AppDatabase binds in its queries.
 */
package garteto;

/** A main category (poet): one main_category row, columns 0-7 in table order. */
public class CategoryItem {
    public String id, manualId, englishTitle, localTitle, englishHeader, localHeader, iconName, description;

    /**
     * Arguments follow table columns 0-7 in order, so column 6 becomes iconName.
     */
    public CategoryItem(String id, String manualId, String englishTitle, String localTitle,
                        String englishHeader, String localHeader, String iconName, String description) {
        this.id = id;
        this.manualId = manualId;
        this.englishTitle = englishTitle;
        this.localTitle = localTitle;
        this.englishHeader = englishHeader;
        this.localHeader = localHeader;
        this.iconName = iconName;
        this.description = description;
    }
}

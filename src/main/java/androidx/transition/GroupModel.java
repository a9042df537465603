package androidx.transition;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;

/** A main category with its favourite or found rows; the title is the one shown. */
public class GroupModel extends ExpandableGroup<ChildModel> {
    public String mainId, englishName, banglaName;
    /**
     * A drawable resource id for the group's icon.
     */
    public int iconResId;

    /**
     * title goes to ExpandableGroup and is the text shown. Both names are kept apart from it.
     */
    public GroupModel(String mainId, String title, ArrayList<ChildModel> items, int iconResId,
                      String englishName, String banglaName) {
        super(title, items);
        this.mainId = mainId;
        this.iconResId = iconResId;
        this.englishName = englishName;
        this.banglaName = banglaName;
    }
}

package androidx.transition;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A final_data row (columns 0-18) shown as a child of a favourites or search group, with its place
 * in the loaded list. The contact-style names are those of columns 14-17.
 */
public class ChildModel implements Parcelable {
    public String finalId, manualId, mainId, subId, subId2, subId3, subId4, subId5;
    public String englishTitle, banglaTitle, englishHeader, banglaHeader, iconName, description;
    public String mobile, telephone, fax, email, favorite;
    /** Not among the row's columns; set by whoever knows the main category's title. */
    public String mainTitle;
    public int position;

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{finalId, manualId, mainId, subId, subId2, subId3, subId4, subId5,
                englishTitle, banglaTitle, englishHeader, banglaHeader, iconName, description, mobile, telephone,
                fax, email, favorite, mainTitle});
        dest.writeInt(position);
    }
}

/*
 * Orders SQLite upgrade script file names by the two version numbers in their "_upgrade_X-Y" part:
 * first by X, then by Y. Both names must match the pattern, or SQLiteAssetException is thrown.
 */
package garteto;

import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class UpgradeScriptComparator implements Comparator {
    public static final String TAG = SQLiteAssetHelper.class.getSimpleName();
    /**
     * The pattern must match the whole name. Group 1 is the first number and group 2 the second;
     * for example, "db_upgrade_2-3.sql" gives 2 and 3.
     */
    public Pattern versionPattern = Pattern.compile(".*_upgrade_([0-9]+)-([0-9]+).*");

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        Matcher matcher = this.versionPattern.matcher(str);
        Matcher matcher2 = this.versionPattern.matcher(str2);
        if (!matcher.matches()) {
            throw new SQLiteAssetHelper.SQLiteAssetException("Invalid upgrade script file");
        } else if (matcher2.matches()) {
            // Integer.valueOf throws NumberFormatException when a number does not fit in an int.
            int intValue = Integer.valueOf(matcher.group(1)).intValue();
            int intValue2 = Integer.valueOf(matcher2.group(1)).intValue();
            int intValue3 = Integer.valueOf(matcher.group(2)).intValue();
            int intValue4 = Integer.valueOf(matcher2.group(2)).intValue();
            int i = 1;
            // Example: 1-3 against 2-3 returns -1 from the first numbers. 2-3 against 2-4 ties on
            // the first number and returns -1 from the second.
            if (intValue == intValue2) {
                if (intValue3 == intValue4) {
                    return 0;
                }
                if (intValue3 < intValue4) {
                    return -1;
                }
                return 1;
            } else if (intValue < intValue2) {
                return -1;
            } else {
                return i;
            }
        } else {
            throw new SQLiteAssetHelper.SQLiteAssetException("Invalid upgrade script file");
        }
    }
}

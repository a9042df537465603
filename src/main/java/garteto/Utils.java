package garteto;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/** Small operations the more-apps adapters and click listeners share. */
public final class Utils {

    private Utils() {
    }

    public static Uri parseUri(String prefix, String value) {
        // The strings are joined as they are, so prefix must end with any separator it needs.
        return Uri.parse(prefix + value);
    }

    /** Shows the app's name and finds the next view of the dialog. */
    public static View bindTextAndFind(MoreAppItem item, TextView view, View root, int nextViewId) {
        // getName returns the popup text column, not app_names_name.
        view.setText(item.getName());
        return root.findViewById(nextViewId);
    }

    /** The app's HTML description between the two given pieces of HTML. */
    public static String appendWithItemValue(StringBuilder builder, String open, MoreAppItem item, String close) {
        // The description is inserted unescaped, and anything builder already held is returned
        // with it.
        return builder.append(open).append(item.getApp_names_desc()).append(close).toString();
    }
}

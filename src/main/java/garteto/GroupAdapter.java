/*
 * Reuses ExpandableContactAdapter unchanged and only narrows its callback types.
 */
package garteto;

import android.content.Context;

import androidx.transition.ChildModel;
import androidx.transition.GroupModel;

import java.util.ArrayList;

/** FavoriteActivity's favourites grouped by main category: ExpandableContactAdapter's rows; a child opens in the reader. */
public class GroupAdapter extends ExpandableContactAdapter {

    public interface ChildClickListener extends ChildCallback {
        void openChildDetail(ChildModel child);

        /**
         * The base adapter's onChildClick is routed to openChildDetail, so an implementer writes
         * only that one method.
         */
        @Override
        default void onChildClick(ChildModel child) {
            openChildDetail(child);
        }
    }

    public interface GroupToggleListener extends GroupCallback {
    }

    public GroupAdapter(ArrayList<GroupModel> groups, Context context, ChildClickListener childListener,
                        GroupToggleListener groupListener, String language) {
        super(groups, context, childListener, groupListener, language);
    }
}

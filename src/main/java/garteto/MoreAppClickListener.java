package garteto;

import android.app.Activity;
import android.view.View;

/**
 * Handles a tap on a more-apps row of a sub-category list, as AppItemClickListener does on the
 * main list: an installed app is launched; otherwise the store page opens, or, when the market
 * flag is "0", an instruction dialog is shown.
 */
public final class MoreAppClickListener implements View.OnClickListener {
    public final ItemAdapter2.MoreAppsViewHolder holder;

    public MoreAppClickListener(ItemAdapter2.MoreAppsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time, so the tap maps to the row's current item. The cast
        // requires the adapter's context to be an Activity.
        AppAdapter.openApp((Activity) holder.adapter.context,
                (MoreAppItem) AdHelper.getOffsetItem(holder.adapter.items, holder.getAdapterPosition(), holder.adapter.extraItems));
    }
}

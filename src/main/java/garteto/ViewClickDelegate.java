/*
 * Forwards a click on any view to the host's clickTarget, performing it only when that target is
 * clickable.
 */
package garteto;

import android.view.View;

public class ViewClickDelegate implements View.OnClickListener {
    public final AdViewHost host;

    public ViewClickDelegate(AdViewHost adViewHost) {
        this.host = adViewHost;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.host.clickTarget.isClickable()) {
            this.host.clickTarget.performClick();
        }
    }
}

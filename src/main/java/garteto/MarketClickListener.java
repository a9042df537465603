/*
 * Opens the store listing for the app's package name through the owner's context, then dismisses
 * the dialog. A market link is tried first; when no activity handles it, the Google Play web page
 * for the same package is opened instead.
 */
package garteto;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class MarketClickListener implements View.OnClickListener {

    public final VersionObserver owner;
    public final ApiItem app;
    public final AlertDialog dialog;

    public MarketClickListener(VersionObserver owner, ApiItem app, AlertDialog dialog) {
        this.owner = owner;
        this.app = app;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.context.startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + app.getPackageName())));

        } catch (ActivityNotFoundException anfe) {
            owner.context.startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName())));

        }
        // If the web fallback also finds no activity, its exception leaves onClick before this
        // line and the dialog stays open.
        dialog.dismiss();
    }

}

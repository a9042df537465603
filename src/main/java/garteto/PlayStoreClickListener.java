package garteto;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** A tap on the Play Store instruction of the more-apps dialog opens the Play Store app. */
public class PlayStoreClickListener implements View.OnClickListener {
    public final Activity activity;

    public PlayStoreClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.android.vending");
        // Null when the Play Store app is not installed; the tap then does nothing.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}

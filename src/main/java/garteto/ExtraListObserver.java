/*
 * Result observer that saves the first banner of a response into the activity's database, only
 * when the response status string equals "true".
 */
package garteto;

import kotlin.sequences.MainActivity2;

public class ExtraListObserver extends ResultObserver {
    public final MainActivity2 activity;

    public ExtraListObserver(MainActivity2 mainActivity2) {
        this.activity = mainActivity2;
    }

    @Override
    public void onError(Throwable th) {
        // Failures are ignored.
    }

    @Override
    public void onSuccess(Object obj) {
        BannerResponse bannerResponse = (BannerResponse) obj;
        if (bannerResponse.getStatus().equals("true")) {
            // The data list needs at least one element, and only element 0 is saved.
            this.activity.databaseHelper.saveBanner(bannerResponse.getData().get(0));
        }
    }
}

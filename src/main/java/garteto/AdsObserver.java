package garteto;

import kotlin.sequences.MainActivity;

/** Stores the promoted app (the banner row) from the API in the database. */
public class AdsObserver extends ResultObserver {
    public final MainActivity activity;

    public AdsObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable th) {
        // Failures are ignored.
    }

    @Override
    public void onSuccess(Object obj) {
        // The result must be a BannerResponse, or the cast throws ClassCastException.
        BannerResponse bannerResponse = (BannerResponse) obj;
        // Only the first row is saved. Any other status or empty data leaves the database
        // unchanged.
        if (bannerResponse.getStatus().equals("true") && !bannerResponse.getData().isEmpty()) {
            activity.dbHelper.saveBanner(bannerResponse.getData().get(0));
        }
    }
}

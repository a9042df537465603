/*
 * Runnable that, when run, calls d on the wrapped MaxAdViewImpl, passing that same object's field
 * i.
 */
package garteto;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;

public class AdViewRefresher implements Runnable {
    public final MaxAdViewImpl adView;

    public AdViewRefresher(MaxAdViewImpl maxAdViewImpl) {
        this.adView = maxAdViewImpl;
    }

    @Override
    public void run() {
        MaxAdViewImpl maxAdViewImpl = this.adView;
        maxAdViewImpl.d(maxAdViewImpl.i);
    }
}

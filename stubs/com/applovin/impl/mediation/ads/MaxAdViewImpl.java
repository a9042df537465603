// Stand-in for AppLovin MAX's com.applovin.impl.mediation.ads.MaxAdViewImpl (the SDK is not served):
// only the member garteto.AdViewRefresher calls. It shows no ad.
package com.applovin.impl.mediation.ads;

public class MaxAdViewImpl {
    public Object i;

    public void d(Object ad) {
    }
}

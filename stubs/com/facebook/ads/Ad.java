// Stand-in for Facebook Audience Network's com.facebook.ads.Ad (the SDK is not served).
// It never delivers an ad.
package com.facebook.ads;

public interface Ad {
}

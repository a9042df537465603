package garteto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;

import da.bangla.literature.R;

/**
 * List row of an AdMob native ad (layout ad_unified, whose root is the NativeAdView). The asset
 * views are registered on the NativeAdView here, since the adapters only read them back. The
 * adapters name the same views differently, so each is held under each name.
 */
public class GoogleAdViewHolder extends RecyclerView.ViewHolder {

    public final NativeAdView adView, nativeAdView;
    public final View divider, dividerView, footer;
    public final View container;

    public GoogleAdViewHolder(View itemView) {
        super(itemView);
        // The cast requires ad_unified's root to be a NativeAdView; any other root throws
        // ClassCastException.
        adView = nativeAdView = (NativeAdView) itemView;
        // The views are registered once per row, and the adapters read them back through adView's
        // getters when binding.
        adView.setMediaView(itemView.findViewById(R.id.ad_media));
        adView.setHeadlineView(itemView.findViewById(R.id.ad_headline));
        adView.setBodyView(itemView.findViewById(R.id.ad_body));
        adView.setCallToActionView(itemView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(itemView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(itemView.findViewById(R.id.ad_price));
        adView.setStarRatingView(itemView.findViewById(R.id.ad_stars));
        adView.setStoreView(itemView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(itemView.findViewById(R.id.ad_advertiser));
        // All three names refer to the same view, so hiding it under one name hides it under every
        // name.
        divider = dividerView = footer = itemView.findViewById(R.id.divider);
        container = itemView.findViewById(R.id.llView);
    }
}

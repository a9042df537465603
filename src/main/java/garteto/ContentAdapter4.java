/*
 * Feeds a RecyclerView from one mixed list that holds Google native ads, Facebook native ads and
 * content rows, and picks the row kind from each element's runtime class. onCreateViewHolder
 * inflates a layout for each kind and onBindViewHolder fills it. Text colour, background colour
 * and text size come from the settings of the context, which is cast to FinalContentActivity. A
 * content row click advances a click counter on the activity; when the counter reaches the ad
 * interval, the click tries an interstitial or a house-ad dialog before the content opens. The
 * favourite icon toggles the item's flag in memory, in the database and in a favourites store.
 */
package garteto;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ironsource.mediationsdk.IronSource;

import da.bangla.literature.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.sequences.FinalContentActivity;

public class ContentAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values are what getItemViewType returns and what onCreateViewHolder receives as
     * viewType, so they must stay distinct. A new row kind needs a constant here and a case in
     * getItemViewType, onCreateViewHolder and onBindViewHolder.
     */
    private static final int ITEM_VIEW_TYPE_CONTENT = 0, ITEM_VIEW_TYPE_AM = 1, ITEM_VIEW_TYPE_FB = 2;

    /**
     * Stored as passed, not copied, so changes the caller makes to the list are read here on the
     * next bind. Any element that is neither kind of NativeAd is cast to ContentItem2 when it is
     * bound or clicked, so any other type fails with ClassCastException.
     */
    public ArrayList<Object> items;
    /**
     * Must be a FinalContentActivity, because every branch of onBindViewHolder casts it to read
     * settings; any other Context throws ClassCastException on the first bind.
     */
    public Context context;
    /**
     * Cast to FinalContentActivity in the row click handler, where it supplies the click counter,
     * the interstitials and openContentDisplay.
     */
    public ContentHost listener;
    /**
     * Cast to FinalContentActivity in the favourite click handler, which uses its database,
     * favourites store and adapter.
     */
    public ClickHandler clickHandler;
    /**
     * Compared case-sensitively with "ENGLISH"; any other value, such as "english", selects the
     * Bangla header and title. A null value throws when a content row is bound.
     */
    public String language;
    public ContentAdapter4(Context context, ArrayList<Object> items, ContentHost listener, ClickHandler clickHandler, String language) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.clickHandler = clickHandler;
        this.language = language;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The Google NativeAd check runs first. The two NativeAd classes are separate types, so an
     * element matches at most one of them. Everything else, including null, maps to the content
     * type.
     */
    @Override
    public int getItemViewType(final int position) {
        if (this.items.get(position) instanceof NativeAd) {
            return ITEM_VIEW_TYPE_AM;
        }
        if (this.items.get(position) instanceof com.facebook.ads.NativeAd) {
            return ITEM_VIEW_TYPE_FB;
        }
        return ITEM_VIEW_TYPE_CONTENT;
    }

    /**
     * Casts the holder to the class that onCreateViewHolder made for the same view type, so the
     * two switches must agree. Optional views are hidden when their data is absent and shown again
     * when it is present, because a recycled holder keeps the visibility the previous item left.
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case ITEM_VIEW_TYPE_AM:
                GoogleAdViewHolder AmAdViewHolder = (GoogleAdViewHolder) holder;
                NativeAd AmNativeAd = (NativeAd) items.get(position);

                // Colour comes from getTextColor(), a string parsed as a decimal colour resource
                // id. A non-numeric value throws NumberFormatException, and an unknown id fails in
                // getColor. The headline uses the full text size and the secondary fields use the
                // size minus 4, so 18 becomes 14 sp.
                NativeAdView am_nativeAdView = AmAdViewHolder.nativeAdView;
                ((TextView) am_nativeAdView.getHeadlineView()).setText(AmNativeAd.getHeadline());
                ((TextView) am_nativeAdView.getHeadlineView()).setTextColor(context.getResources().getColor(Integer.parseInt(((FinalContentActivity) context).settings.getTextColor())));
                ((TextView) am_nativeAdView.getHeadlineView()).setTextSize(((FinalContentActivity) context).settings.getTextSize());
                ((TextView) am_nativeAdView.getHeadlineView()).setTypeface(null, Typeface.BOLD);

                ((TextView) am_nativeAdView.getBodyView()).setText(AmNativeAd.getBody());
                ((TextView) am_nativeAdView.getBodyView()).setTextColor(context.getResources().getColor(Integer.parseInt(((FinalContentActivity) context).settings.getTextColor())));
                ((TextView) am_nativeAdView.getBodyView()).setTextSize(((FinalContentActivity) context).settings.getTextSize() - 4);
                ((TextView) am_nativeAdView.getBodyView()).setVisibility(View.VISIBLE);

                // Each optional asset follows one pattern: it is hidden when the ad does not
                // supply it, and otherwise filled, for some assets through an AdHelper call.
                if (AmNativeAd.getCallToAction() == null) {
                    am_nativeAdView.getCallToActionView().setVisibility(View.GONE);
                } else {
                    ((Button) AdHelper.callToActionViewOf(am_nativeAdView, View.GONE)).setText(AmNativeAd.getCallToAction());
                }

                // The explicit VISIBLE undoes a GONE left by an earlier icon-less ad bound to this
                // recycled holder.
                NativeAd.Image icon = AmNativeAd.getIcon();
                if (icon == null) {
                    am_nativeAdView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) am_nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
                    am_nativeAdView.getIconView().setVisibility(View.VISIBLE);
                }

                if (AmNativeAd.getPrice() == null) {
                    am_nativeAdView.getPriceView().setVisibility(View.GONE);
                } else {
                    ((TextView) AdHelper.priceViewOf(am_nativeAdView, View.VISIBLE)).setText(AmNativeAd.getPrice());
                    ((TextView) am_nativeAdView.getPriceView()).setTextColor(context.getResources().getColor(Integer.parseInt(((FinalContentActivity) context).settings.getTextColor())));
                    ((TextView) am_nativeAdView.getPriceView()).setTextSize(((FinalContentActivity) context).settings.getTextSize() - 4);
                }

                if (AmNativeAd.getStore() == null) {
                    am_nativeAdView.getStoreView().setVisibility(View.GONE);
                } else {
                    ((TextView) AdHelper.storeViewOf(am_nativeAdView, View.VISIBLE)).setText(AmNativeAd.getStore());

                    ((TextView) am_nativeAdView.getStoreView()).setTextColor(context.getResources().getColor(Integer.parseInt(((FinalContentActivity) context).settings.getTextColor())));
                    ((TextView) am_nativeAdView.getStoreView()).setTextSize(((FinalContentActivity) context).settings.getTextSize() - 4);
                }

                if (AmNativeAd.getStarRating() == null) {
                    am_nativeAdView.getStarRatingView().setVisibility(View.GONE);
                } else {
                    AdHelper.bindStarRating(AmNativeAd, (RatingBar) am_nativeAdView.getStarRatingView(), am_nativeAdView, View.GONE);
                }

                if (AmNativeAd.getAdvertiser() == null) {
                    am_nativeAdView.getAdvertiserView().setVisibility(View.GONE);
                } else {
                    ((TextView) am_nativeAdView.getAdvertiserView()).setText(AmNativeAd.getAdvertiser());

                    ((TextView) am_nativeAdView.getAdvertiserView()).setTextColor(context.getResources().getColor(Integer.parseInt(((FinalContentActivity) context).settings.getTextColor())));
                    ((TextView) am_nativeAdView.getAdvertiserView()).setTextSize(((FinalContentActivity) context).settings.getTextSize() - 4);
                    am_nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // setNativeAd registers the ad with its view so the Google SDK can track
                // impressions and clicks. It runs after all asset views are filled.
                am_nativeAdView.setNativeAd(AmNativeAd);
                View view = AmAdViewHolder.divider;
                AdHelper.applyBackgroundColor(((FinalContentActivity) context).settings, context.getResources(), view);

                break;
            case ITEM_VIEW_TYPE_FB:
                final FacebookAdViewHolder AdViewHolder = (FacebookAdViewHolder) holder;
                final com.facebook.ads.NativeAd FbNativeAd = (com.facebook.ads.NativeAd) items.get(position);

                // Any registration left from an earlier bind is released before a fresh layout
                // replaces the container's contents. The matching registration is made at the end
                // of this branch.
                FbNativeAd.unregisterView();
                NativeAdLayout FbNativeAdContainer = AdViewHolder.adLayout;
                FbNativeAdContainer.removeAllViews();

                LayoutInflater fb_inflater = LayoutInflater.from(context);
                // A new row layout is inflated and added on every bind, so the lookups below
                // always find fresh views in the layout's default state.
                final LinearLayout fb_adView = (LinearLayout)  fb_inflater.inflate(R.layout.fb_native_ad_row_layout, FbNativeAdContainer, false);
                FbNativeAdContainer.addView(fb_adView);

                // The AdOptionsView goes in at index 0 of a cleared ad_choices_container. The
                // container's background comes from the text-colour setting, not the background
                // one.
                LinearLayout adChoicesContainer = FbNativeAdContainer.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(context, FbNativeAd, FbNativeAdContainer);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
                adChoicesContainer.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((FinalContentActivity) context).settings.getTextColor())));

                LinearLayout adUnit = fb_adView.findViewById(R.id.ad_unit);
                View dividerStart = fb_adView.findViewById(R.id.dividerStart);
                View divider = fb_adView.findViewById(R.id.divider);

                MediaView nativeAdIcon = fb_adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = fb_adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = fb_adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = fb_adView.findViewById(R.id.native_ad_body);
                TextView nativeAdSponsoredLabel = fb_adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = fb_adView.findViewById(R.id.native_ad_call_to_action);

                // Title, body and social context are each hidden when the ad leaves the value
                // null. The title is bold at full size, and the others are 4 smaller.
                if (FbNativeAd.getAdvertiserName() == null) {
                    nativeAdTitle.setVisibility(View.GONE);
                } else {
                    nativeAdTitle.setText(FbNativeAd.getAdvertiserName());
                    AdHelper.applyTextColor(((FinalContentActivity) context).settings, context.getResources(), nativeAdTitle);
                    nativeAdTitle.setTextSize(((FinalContentActivity) context).settings.getTextSize());
                    nativeAdTitle.setVisibility(View.VISIBLE);
                    nativeAdTitle.setTypeface(null, Typeface.BOLD);
                }

                if (FbNativeAd.getAdBodyText() == null) {
                    nativeAdBody.setVisibility(View.GONE);
                } else {
                    nativeAdBody.setText(FbNativeAd.getAdBodyText());
                    AdHelper.applyTextColor(((FinalContentActivity) context).settings, context.getResources(), nativeAdBody);
                    nativeAdBody.setTextSize(((FinalContentActivity) context).settings.getTextSize() - 4);
                    nativeAdBody.setVisibility(View.VISIBLE);
                }

                if (FbNativeAd.getAdSocialContext() == null) {
                    nativeAdSocialContext.setVisibility(View.GONE);
                } else {
                    nativeAdSocialContext.setText(FbNativeAd.getAdSocialContext());
                    AdHelper.applyTextColor(((FinalContentActivity) context).settings, context.getResources(), nativeAdSocialContext);
                    nativeAdSocialContext.setTextSize(((FinalContentActivity) context).settings.getTextSize() - 4);
                    nativeAdSocialContext.setVisibility(View.VISIBLE);
                }

                // Unlike the fields above, a null translation still leaves the label VISIBLE,
                // showing the text of the freshly inflated layout.
                if (FbNativeAd.getSponsoredTranslation() == null) {
                    nativeAdSponsoredLabel.setVisibility(View.VISIBLE);
                } else {
                    nativeAdSponsoredLabel.setText(FbNativeAd.getSponsoredTranslation());
                    AdHelper.applyTextColor(((FinalContentActivity) context).settings, context.getResources(), nativeAdSponsoredLabel);
                    nativeAdSponsoredLabel.setTextSize(((FinalContentActivity) context).settings.getTextSize() - 4);
                    nativeAdSponsoredLabel.setVisibility(View.VISIBLE);
                }

                // Both dividers take the background-colour setting, parsed as a resource id in the
                // same way as the text colour.
                dividerStart.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((FinalContentActivity) context).settings.getBackgroundColor())));
                divider.setBackgroundColor(context.getResources().getColor( Integer.parseInt(((FinalContentActivity) context).settings.getBackgroundColor())));

                // Only these views respond to ad clicks; the sponsored label and the AdChoices
                // container are not in the list.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdBody);
                clickableViews.add(nativeAdSocialContext);
                clickableViews.add(nativeAdCallToAction);

                // Registers the whole inflated row together with the icon MediaView. The next bind
                // releases this registration with unregisterView at the top of the branch.
                FbNativeAd.registerViewForInteraction(fb_adView, nativeAdIcon, clickableViews);

                break;
            default:
                ContentViewHolder viewHolder = (ContentViewHolder) holder;
                // imageName, headerEnglish, description, mobile, phone, fax, email and favorite
                // are all trimmed in this branch, so each must be non-null or binding throws
                // NullPointerException. The name is "@drawable/" followed by the trimmed
                // imageName, so " rose " gives "@drawable/rose".
                String img_name = AdHelper.newBuilder("@drawable/").append(((ContentItem2) items.get(position)).imageName.trim()).toString();
                int img_id = context.getResources().getIdentifier(img_name, null, context.getPackageName());
                // getIdentifier returns 0 when the app has no drawable of that name, and the
                // launcher icon is shown instead.
                if(img_id == 0) {
                    AdHelper.setImage(context, R.drawable.ic_launcher, viewHolder.imageView);
                }else {
                    AdHelper.setImage(context, img_id, viewHolder.imageView);
                }

                // Header and title are parsed as HTML, so tags in the data render as styling
                // rather than appearing as text.
                if(language.equals("ENGLISH")) {
                    viewHolder.titleView.setText(Html.fromHtml(((ContentItem2) items.get(position)).headerEnglish));
                    viewHolder.subtitleView.setText(Html.fromHtml(((ContentItem2) items.get(position)).titleEnglish));
                }else {
                    viewHolder.titleView.setText(Html.fromHtml(((ContentItem2) items.get(position)).headerBangla));
                    viewHolder.subtitleView.setText(Html.fromHtml(((ContentItem2) items.get(position)).titleBangla));
                }

                // The header's visibility follows headerEnglish even when Bangla text is shown, so
                // a blank English header hides the header in both languages. When shown, the
                // header is white on the background-colour setting.
                if (((ContentItem2) items.get(position)).headerEnglish.trim().equals("")) {
                    viewHolder.titleView.setVisibility(View.GONE);
                } else {
                    viewHolder.titleView.setVisibility(View.VISIBLE);
                    viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.white));
                    viewHolder.titleView.setTextSize(((FinalContentActivity) context).settings.getTextSize());
                    viewHolder.titleView.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((FinalContentActivity) context).settings.getBackgroundColor())));
                }

                // The subtitle uses the full text size; the description and the contact lines
                // below use the size minus 4.
                AdHelper.applyTextColor(((FinalContentActivity) context).settings, context.getResources(), viewHolder.subtitleView);
                viewHolder.subtitleView.setTextSize(((FinalContentActivity) context).settings.getTextSize());
                // A blank or whitespace-only description hides the view; otherwise its HTML is
                // rendered.
                if (((ContentItem2) items.get(position)).description.trim().equals("")) {
                    viewHolder.descriptionView.setVisibility(View.GONE);
                } else {
                    viewHolder.descriptionView.setVisibility(View.VISIBLE);
                    viewHolder.descriptionView.setText(Html.fromHtml(((ContentItem2) items.get(position)).description));

                    AdHelper.applyTextColor(((FinalContentActivity) context).settings, context.getResources(), viewHolder.descriptionView);
                    viewHolder.descriptionView.setTextSize(((FinalContentActivity) context).settings.getTextSize() - 4);
                }

                viewHolder.demoView.setVisibility(View.GONE);
                viewHolder.demoView.setText(Html.fromHtml(AdHelper.newBuilder("<b>Mob : </b>").append(((ContentItem2) items.get(position)).mobile.trim()).toString()));
                AdHelper.applyTextColor(((FinalContentActivity) context).settings, context.getResources(), viewHolder.demoView);
                viewHolder.demoView.setTextSize(((FinalContentActivity) context).settings.getTextSize() - 4);

                if (((ContentItem2) items.get(position)).phone.trim().equals("")) {
                    viewHolder.extraView.setVisibility(View.GONE);
                } else {
                    viewHolder.extraView.setVisibility(View.GONE);
                    AdHelper.setHtmlText(AdHelper.newBuilder("<b>Tel : </b>"), (((ContentItem2) items.get(position)).phone), viewHolder.extraView);
                    AdHelper.applyTextColor(((FinalContentActivity) context).settings, context.getResources(), viewHolder.extraView);
                    viewHolder.extraView.setTextSize(((FinalContentActivity) context).settings.getTextSize() - 4);
                }

                if (((ContentItem2) items.get(position)).fax.trim().equals("")) {
                    viewHolder.dataView.setVisibility(View.GONE);
                } else {
                    viewHolder.dataView.setVisibility(View.GONE);
                    AdHelper.setHtmlText(AdHelper.newBuilder("<b>Fax : </b>"), (((ContentItem2) items.get(position)).fax), viewHolder.dataView);
                    AdHelper.applyTextColor(((FinalContentActivity) context).settings, context.getResources(), viewHolder.dataView);
                    viewHolder.dataView.setTextSize(((FinalContentActivity) context).settings.getTextSize() - 4);
                }

                if (((ContentItem2) items.get(position)).email.trim().equals("")) {
                    viewHolder.statusView.setVisibility(View.GONE);
                } else {
                    viewHolder.statusView.setVisibility(View.GONE);
                    AdHelper.setHtmlText(AdHelper.newBuilder("<b>Email : </b>"), (((ContentItem2) items.get(position)).email), viewHolder.statusView);
                    AdHelper.applyTextColor(((FinalContentActivity) context).settings, context.getResources(), viewHolder.statusView);
                    viewHolder.statusView.setTextSize(((FinalContentActivity) context).settings.getTextSize() - 4);
                }

                // Only "1" after trimming counts as a favourite; any other value shows the
                // unfavourite icon.
                if (((ContentItem2) items.get(position)).favorite.trim().equals("1")) {
                    AdHelper.setImage(context, R.drawable.favorite_icon, viewHolder.favoriteView);
                } else {
                    AdHelper.setImage(context, R.drawable.unfavorite_icon, viewHolder.favoriteView);
                }

                AdHelper.applyBackgroundColor(((FinalContentActivity) context).settings, context.getResources(), viewHolder.dividerView);

                break;
        }
    }

    /**
     * Each view type maps to one layout and one holder class. onBindViewHolder casts to that
     * class, so a change here must be matched there. An unknown type falls back to the content
     * row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {

        switch (viewType){
            case ITEM_VIEW_TYPE_AM:
                View nativeLayoutView = AdHelper.inflate(viewGroup, R.layout.ad_unified, viewGroup, false);
                return new GoogleAdViewHolder(nativeLayoutView);

            case ITEM_VIEW_TYPE_FB:
                View fbNativeLayoutView = AdHelper.inflate(viewGroup, R.layout.facebook_native_ad_row, viewGroup, false);
                return new FacebookAdViewHolder(fbNativeLayoutView);

            default:
                View view = AdHelper.inflate(viewGroup, R.layout.final_content_row, viewGroup, false);
                return new ContentViewHolder(view);
        }
    }


    /**
     * An inner, non-static class, so its click listeners read the adapter's current items,
     * listener and clickHandler. View lookups happen once per holder. Both listeners are also set
     * once, and they read the position at click time rather than capturing it.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView ;
        public ImageView imageView ;
        public TextView subtitleView;
        public TextView descriptionView ;
        public TextView demoView ;
        public TextView extraView ;
        public TextView dataView ;
        public TextView statusView ;
        public View dividerView;
        public ImageView favoriteView;


        public ContentViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.finalHeader);
            imageView = (ImageView) view.findViewById(R.id.image);
            subtitleView = (TextView) view.findViewById(R.id.title);
            descriptionView = (TextView) view.findViewById(R.id.finalDescription);
            demoView = (TextView) view.findViewById(R.id.finalDemo);
            extraView = (TextView) view.findViewById(R.id.finalExtra);
            dataView = (TextView) view.findViewById(R.id.finalData);
            statusView = (TextView) view.findViewById(R.id.finalStatus);
            dividerView = view.findViewById(R.id.divider);
            favoriteView = (ImageView) view.findViewById(R.id.favorite);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition() is -1 (NO_POSITION) while the holder is being removed
                    // or before a pending layout pass, so such clicks do nothing.
                    if (getAdapterPosition() >= 0) {
                        ContentHost listener = ContentAdapter4.this.listener;
                        ContentItem2 item = (ContentItem2) items.get(getAdapterPosition());
                        String id = item.id;

                        // Index of the item among content rows only; 0 when it is not found
                        int positionInAll = -1;
                        boolean found = false;
                        // For items [content A, ad, content B], clicking B counts A as 0, skips
                        // the ad, and stops at B with 1. Matching is by id, so when ids repeat,
                        // the first content row with that id wins.
                        for(int i=0; i<items.size(); i++){
                            if(items.get(i) instanceof ContentItem2){
                                positionInAll++;
                                if (((ContentItem2) items.get(i)).id.equals(item.id) ){
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (!found) {
                            positionInAll = 0;
                        }

                        FinalContentActivity activity = (FinalContentActivity) listener;
                        // Every n-th click shows an interstitial instead of opening the content
                        if (++activity.clickCount == activity.database.getAdInterval()) {
                            activity.clickCount = 0;
                            // Ads are tried in this order: AdMob, Facebook, IronSource, then a
                            // house ad. When an interstitial is shown, the handler returns without
                            // opening the content here.
                            if (activity.database.isAdmobEnabled() && activity.isAdmobInterstitialReady()) {
                                activity.admobInterstitial.show(activity);
                                return;
                            }
                            if (activity.database.isFacebookEnabled() && activity.isFbInterstitialReady()) {
                                activity.fbInterstitial.show();
                                return;
                            }
                            // IronSource is tried only when Facebook is enabled but its
                            // interstitial is not ready, so with Facebook disabled this step is
                            // skipped.
                            if (activity.database.isFacebookEnabled() && !activity.isFbInterstitialReady() && IronSource.isInterstitialReady()) {
                                IronSource.showInterstitial();
                                return;
                            }
                            if (activity.isOnline()) {
                                // A status of "0" turns house ads off; any other value enables
                                // them.
                                if (!activity.database.getMoreAppsStatus().equals("0")) {
                                    // Cursor columns read on this path: 5 holds a package name, 4
                                    // a Base64 image, and 2 and 6 are handed to AdHelper for the
                                    // dialog texts.
                                    Cursor cursor = activity.database.getMoreApps();
                                    if (cursor.getCount() > 0) {
                                        // nextInt(count) gives a value from 0 to count-1, so each
                                        // row is equally likely; with 4 rows, any position from 0
                                        // to 3 can be picked.
                                        cursor.moveToPosition(new Random().nextInt(cursor.getCount()));
                                        String packageName = cursor.getString(5);
                                        PackageManager packageManager = activity.getPackageManager();
                                        boolean installed = true;
                                        // getPackageInfo throws NameNotFoundException when no
                                        // package of that name is installed, and only that case
                                        // goes on to show the dialog.
                                        try {
                                            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            installed = false;
                                        }
                                        // The promoted app is already installed, so open the content directly
                                        if (installed) {
                                            cursor.close();
                                            activity.openContentDisplay(id, positionInAll);
                                            return;
                                        }
                                        // positionInAll is reassigned above, so the anonymous
                                        // listener needs this final copy.
                                        final int contentPosition = positionInAll;
                                        // A full-screen dialog covers the list. From here, the
                                        // content opens only when the dialog is closed with the
                                        // cross button.
                                        final Dialog dialog = new Dialog(activity,
                                                android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                        dialog.setContentView(R.layout.dialog_interstitial_ads);
                                        dialog.show();
                                        ((ImageView) dialog.findViewById(R.id.CrossButton))
                                                .setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialog.dismiss();
                                                        activity.openContentDisplay(id, contentPosition);
                                                    }
                                                });
                                        ImageView appImage = (ImageView) dialog.findViewById(R.id.NewApps_Image);
                                        // Base64.decode throws IllegalArgumentException on
                                        // malformed text. decodeByteArray returns null for bytes
                                        // that are not an image, which leaves the image view
                                        // empty.
                                        byte[] imageBytes = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                                        appImage.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
                                        ((RelativeLayout) AdHelper.setTextAndFind(cursor, 6,
                                                (TextView) AdHelper.setTextAndFind(cursor, 2,
                                                (TextView) dialog.findViewById(R.id.Ads_AppName), dialog,
                                                R.id.Ads_App_Des), dialog, R.id.FullScreenAds))
                                                .setOnClickListener(new HouseAdClickListener(activity, cursor, dialog));
                                        return;
                                    }
                                    // With no house-ad rows the content opens without an ad.
                                    cursor.close();
                                    activity.openContentDisplay(id, positionInAll);
                                    return;
                                }
                                // With house ads off, the content opens at once.
                                activity.openContentDisplay(id, positionInAll);
                                if (activity.database.getIronSourceAppKey().length() < 1) {
                                    activity.database.getStartAppId().length();
                                }
                                return;
                            }
                            // When offline, no house ad is tried and the content opens directly.
                            activity.openContentDisplay(id, positionInAll);
                            return;
                        }
                        // A click that does not reach the interval opens the content straight
                        // away.
                        activity.openContentDisplay(id, positionInAll);
                    }
                }
            });
            favoriteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    if (getAdapterPosition() >= 0) {
                        ClickHandler clickHandler = ContentAdapter4.this.clickHandler;
                        ContentItem2 item = (ContentItem2) items.get(getAdapterPosition());
                        FinalContentActivity activity = (FinalContentActivity) clickHandler;
                        // Only "1" counts as a favourite, so any other stored value is switched to
                        // "1". The in-memory field is updated too, because the rebind below reads
                        // item.favorite to choose the icon.
                        if (item.favorite.equals("1")) {
                            activity.database.setFavorite("0", item.id);
                            // Removal from the favourites store uses the item id alone.
                            activity.analyticsHelper.deleteFavorite(item.id);
                            item.favorite = "0";
                        } else {
                            activity.database.setFavorite("1", item.id);
                            item.favorite = "1";
                            FavoriteStore favorites = activity.analyticsHelper;
                            String categoryName = activity.mainTitle;
                            AppDatabase database = activity.database;
                            String mainCategoryId = activity.mainId;
                            // Looks up the Bangla title of the current main category with a bound
                            // parameter. moveToFirst returns false when mainId has no row, and
                            // getString(0) then throws, so that row must exist.
                            Cursor cursor = database.db.rawQuery("SELECT main_title_bangla FROM main_category WHERE main_id = ?",
                                    new String[]{mainCategoryId});
                            cursor.moveToFirst();
                            favorites.addFavorite(item, categoryName, cursor.getString(0));
                            cursor.close();
                        }
                        // notifyDataSetChanged rebinds the rows of activity.adapter, which
                        // refreshes the icon from the updated favorite field.
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * A type with no methods. The row click handler casts the stored listener to
     * FinalContentActivity, so any other implementation fails on click.
     */
    public interface ContentHost {
    }

    /**
     * A type with no methods. The favourite click handler casts the stored clickHandler to
     * FinalContentActivity, so any other implementation fails on click.
     */
    public interface ClickHandler {
    }

}

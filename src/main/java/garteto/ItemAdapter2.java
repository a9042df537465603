/*
 * Backs a RecyclerView whose positions first run over items and then over extraItems.
 * getItemViewType picks one of four row kinds from the position and the runtime class of the
 * entry. onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts
 * both the holder and the entry back to fill the row. Text size and colours come from the hosting
 * activity's settings and are read on every bind; colour settings are strings parsed into colour
 * resource ids. Clicks go to listener objects built with the holder, which exposes this adapter to
 * them.
 */
package garteto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import da.bangla.literature.R;

import java.util.ArrayList;

import androidx.annotation.BaseActivity;

/**
 * Adapter for one list that mixes content records, Google native ads and Facebook native ads from
 * items, followed by the entries of extraItems. It is the list of every sub-category level (the
 * level adapters extend it); the rows are SubCategoryRows and the context must be a BaseActivity,
 * because binding reads its config by casting the context.
 */
public class ItemAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Kept by reference, not copied, so entries the caller adds or removes change what is shown
     * once RecyclerView is notified. Positions 0 to items.size()-1 map straight onto this list.
     */
    public ArrayList<Object> items;
    public ItemClickListener callback;
    public ItemSelectListener actionListener;
    public interface ItemSelectListener{

    }
    public interface ItemClickListener{
        void showAdThenOpen(String id, String title);
    }
    /**
     * Drawn after every entry of items. With 5 items and 3 extra entries, positions 5, 6 and 7
     * show extraItems entries, and only position 5 carries the header.
     */
    public ArrayList<MoreAppItem> extraItems=new ArrayList<>();
    /** The same list under the names the screens use. */
    public final ArrayList<MoreAppItem> moreAppItems = extraItems, moreApps = extraItems;
    /**
     * Compared with equals against the exact text ENGLISH, so case matters. Any other value shows
     * the local title and sub-header, and a null value throws on the first content row bound.
     */
    public String language;

    /**
     * The four values only need to differ. onCreateViewHolder sends any value other than 0, 1 and
     * 2 to the more-apps layout.
     */
    private static final int TYPE_MENU_ITEM = 0;
    private static final int TYPE_NATIVE_AD_FACEBOOK = 2;
    private static final int TYPE_MORE_APP_FACEBOOK=3;
    private static final int TYPE_NATIVE_AD_GOOGLE = 1;

    public ItemAdapter2(Context context, ArrayList<Object> items, ItemClickListener callback, ItemSelectListener actionListener,String language) {
        this.context = context;
        this.items = items;
        this.callback=callback;
        this.actionListener=actionListener;
        this.language=language;
    }

    @Override
    public int getItemCount() {
        // Counts both lists, so an empty items list makes every row an extraItems row. For
        // example, 0 items and 2 extra entries give 2 rows, both of the more-apps kind.
        return items.size()+extraItems.size();
    }

    /**
     * Any object in items that is neither a SubCategoryRow nor a Google NativeAd is treated as a
     * Facebook ad. So items may hold only these three kinds, or the cast in onBindViewHolder
     * throws.
     */
    @Override
    public int getItemViewType(int position) {

        // Any position past the last index of items belongs to extraItems. With 4 items the test
        // is position > 3; with no items it is position > -1, which is true for every position.
        if (position>items.size()-1){
            return TYPE_MORE_APP_FACEBOOK;
        }
        else if (items.get(position) instanceof SubCategoryRow) {
            return TYPE_MENU_ITEM;
        } else if (items.get(position) instanceof NativeAd) {
            return TYPE_NATIVE_AD_GOOGLE;
        }

        return TYPE_NATIVE_AD_FACEBOOK;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputed from the position rather than read from the holder. The casts below therefore
        // hold only while the lists are unchanged since RecyclerView asked for this position's
        // type.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case TYPE_MENU_ITEM:
                SubCategoryViewHolder customHolder = (SubCategoryViewHolder) holder;
                // The row's icon text names a drawable. Trimmed and prefixed, an icon of 'book '
                // becomes @drawable/book, which getIdentifier looks up in this package.
                String name="@drawable/"+((SubCategoryRow) items.get(position)).icon.trim();
                int idIcon= context.getResources().getIdentifier(name, null, context.getPackageName());


                // getIdentifier returns 0 when no drawable has that name, so a missing or misspelt
                // icon shows the launcher icon instead of failing.
                if (idIcon==0){
                    AdHelper.setImage(context, R.drawable.ic_launcher, customHolder.icon);

                }else {
                    AdHelper.setImage(context, idIcon, customHolder.icon);

                }

                // Title and sub-header come from the same language pair; the description below has
                // no language variant and is always read from one field.
                if (language.equals("ENGLISH")){
                    customHolder.subHeader.setText(Html.fromHtml(((SubCategoryRow) items.get(position)).englishSubHeader));
                    customHolder.title.setText(Html.fromHtml(((SubCategoryRow) items.get(position)).englishTitle));

                }else {
                    customHolder.subHeader.setText(Html.fromHtml(((SubCategoryRow) items.get(position)).localSubHeader));
                    customHolder.title.setText(Html.fromHtml(((SubCategoryRow) items.get(position)).localTitle));

                }


                // Visibility follows the English sub-header in both languages. An English
                // sub-header that is empty or only spaces hides the sub-header even when a local
                // one is set.
                if (((SubCategoryRow) items.get(position)).englishSubHeader.trim().equals("")) {
                    customHolder.subHeader.setVisibility(View.GONE);
                } else {
                    // Set visible again because holders are reused: a holder that last showed a
                    // row without a sub-header would otherwise stay GONE.
                    customHolder.subHeader.setVisibility(View.VISIBLE);
                    customHolder.subHeader.setTextColor(context.getResources().getColor(R.color.white));
                    customHolder.subHeader.setTextSize(((BaseActivity) context).settings.getTextSize());
                    // The background colour is stored as text holding a colour resource id. A
                    // non-numeric value makes parseInt throw.
                    customHolder.subHeader.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((BaseActivity) context).settings.getBackgroundColor())));
                }
                // Title and description take the configured text colour, and the divider the
                // configured background colour, on every bind. A reused holder thus shows the
                // current settings.
                AdHelper.applyTextColor(((BaseActivity) context).settings, context.getResources(), customHolder.title);
                customHolder.title.setTextSize(((BaseActivity) context).settings.getTextSize());

                customHolder.subDescription.setText(Html.fromHtml(((SubCategoryRow) items.get(position)).description));
                AdHelper.applyTextColor(((BaseActivity) context).settings, context.getResources(), customHolder.subDescription);

                AdHelper.applyBackgroundColor(((BaseActivity) context).settings,context.getResources(), customHolder.divider);


                break;
            case TYPE_NATIVE_AD_GOOGLE:
                GoogleAdViewHolder googleHolder=(GoogleAdViewHolder)holder;

                // The entry itself is the Google NativeAd. The holder's NativeAdView supplies the
                // asset views filled below.
                NativeAd googleNativeAd= (NativeAd) items.get(position);
                NativeAdView nativeAdView=googleHolder.adView;

                ((TextView)nativeAdView.getHeadlineView()).setText(googleNativeAd.getHeadline());
                ((TextView)nativeAdView.getHeadlineView()).setTextColor(context.getResources().getColor(Integer.parseInt(((BaseActivity) context).settings.getTextColor())));
                ((TextView)nativeAdView.getHeadlineView()).setTextSize(((BaseActivity) context).settings.getTextSize());
                ((TextView)nativeAdView.getHeadlineView()).setTypeface(null, Typeface.BOLD);


                ((TextView)nativeAdView.getBodyView()).setText(googleNativeAd.getBody());
                ((TextView)nativeAdView.getBodyView()).setVisibility(View.GONE);
                ((TextView)nativeAdView.getBodyView()).setTextColor(context.getResources().getColor(Integer.parseInt(((BaseActivity) context).settings.getTextColor())));

                ((TextView)nativeAdView.getBodyView()).setTextSize(((BaseActivity) context).settings.getTextSize()-4);




                // The optional assets below follow one pattern. A null value hides the view;
                // otherwise the view gets the value and, for price, store and advertiser, the
                // configured text colour and a size four below the configured text size.
                if (googleNativeAd.getCallToAction() == null) {
                    nativeAdView.getCallToActionView().setVisibility(View.GONE);
                } else {
                    ((Button) AdHelper.callToActionViewOf(nativeAdView, View.GONE)).setText(googleNativeAd.getCallToAction());


                }

                // The icon view is made VISIBLE again when an icon exists, since it may have been
                // hidden for an earlier ad shown in this holder.
                NativeAd.Image icon = googleNativeAd.getIcon();

                if (icon == null) {
                    nativeAdView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
                    nativeAdView.getIconView().setVisibility(View.VISIBLE);
                }

                if (googleNativeAd.getPrice() == null) {
                    nativeAdView.getPriceView().setVisibility(View.GONE);
                } else {
                    ((TextView) AdHelper.priceViewOf(nativeAdView, View.GONE)).setText(googleNativeAd.getPrice());
                    ((TextView)nativeAdView.getPriceView()).setTextColor(context.getResources().getColor(Integer.parseInt(((BaseActivity) context).settings.getTextColor())));
                    ((TextView)nativeAdView.getPriceView()).setTextSize(((BaseActivity) context).settings.getTextSize()-4);

                }

                if (googleNativeAd.getStore() == null) {
                    nativeAdView.getStoreView().setVisibility(View.GONE);
                } else {
                    ((TextView) AdHelper.storeViewOf(nativeAdView, View.GONE)).setText(googleNativeAd.getStore());
                    ((TextView)nativeAdView.getStoreView()).setTextColor(context.getResources().getColor(Integer.parseInt(((BaseActivity) context).settings.getTextColor())));
                    ((TextView)nativeAdView.getStoreView()).setTextSize(((BaseActivity) context).settings.getTextSize()-4);

                }

                if (googleNativeAd.getStarRating() == null) {
                    nativeAdView.getStarRatingView().setVisibility(View.GONE);
                } else {


                    AdHelper.bindStarRating(googleNativeAd, (RatingBar) nativeAdView.getStarRatingView(), nativeAdView, View.GONE);

                }

                if (googleNativeAd.getAdvertiser() == null) {
                    nativeAdView.getAdvertiserView().setVisibility(View.GONE);
                } else {
                    ((TextView) nativeAdView.getAdvertiserView()).setText(googleNativeAd.getAdvertiser());
                    ((TextView) nativeAdView.getAdvertiserView()).setTextColor(context.getResources().getColor(Integer.parseInt(((BaseActivity) context).settings.getTextColor())));
                    ((TextView) nativeAdView.getAdvertiserView()).setTextSize(((BaseActivity) context).settings.getTextSize()-4);


                    nativeAdView.getAdvertiserView().setVisibility(View.GONE);
                }

                // Called after the asset views are filled, so the NativeAdView is bound to this
                // ad. The Google Mobile Ads SDK uses that binding for the ad's clicks and
                // impressions.
                nativeAdView.setNativeAd(googleNativeAd);
                AdHelper.applyBackgroundColor(((BaseActivity) context).settings,context.getResources(), googleHolder.divider);

                break;
            case TYPE_NATIVE_AD_FACEBOOK:
                FacebookAdViewHolder fbHolder=(FacebookAdViewHolder)holder;

                com.facebook.ads.NativeAd fbNativeAd = (com.facebook.ads.NativeAd)items.get(position);

                // The ad may already be registered with another row's views from an earlier bind.
                // Unregistering first lets it be registered with the new views below.
                fbNativeAd.unregisterView();

                NativeAdLayout nativeAdLayout = fbHolder.adLayout;

                // The row layout is dropped and inflated again on every bind, so nothing from the
                // ad last shown in this holder remains in the views looked up below.
                nativeAdLayout.removeAllViews();

                    LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fb_native_ad_row_layout, nativeAdLayout, false);
                    nativeAdLayout.addView(adView);


                // The AdOptionsView for this ad replaces whatever the container held, so a reused
                // row never shows two of them.
                LinearLayout adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(context, fbNativeAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
                adChoicesContainer.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((BaseActivity) context).settings.getTextColor())));

                // Views are looked up in the freshly inflated row. An id missing from
                // fb_native_ad_row_layout gives null and a NullPointerException where the view is
                // used below.
                LinearLayout adUnit = adView.findViewById(R.id.ad_unit);
                View dividerStart = adView.findViewById(R.id.dividerStart);
                View divider = adView.findViewById(R.id.divider);
                MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView nativeAdSponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Setting the Text.
                if (fbNativeAd.getAdvertiserName() == null) {
                    nativeAdTitle.setVisibility(View.GONE);
                } else {
                    nativeAdTitle.setText(fbNativeAd.getAdvertiserName());
                    AdHelper.applyTextColor(((BaseActivity) context).settings, context.getResources(), nativeAdTitle);
                    nativeAdTitle.setTextSize(((BaseActivity) context).settings.getTextSize());
                    nativeAdTitle.setVisibility(View.VISIBLE);
                    nativeAdTitle.setTypeface(null, Typeface.BOLD);
                }

                if (fbNativeAd.getAdBodyText() == null) {
                    nativeAdBody.setVisibility(View.GONE);
                } else {
                    nativeAdBody.setText(fbNativeAd.getAdBodyText());
                    AdHelper.applyTextColor(((BaseActivity) context).settings, context.getResources(), nativeAdBody);
                    nativeAdBody.setTextSize(((BaseActivity) context).settings.getTextSize() - 4);
                    nativeAdBody.setVisibility(View.GONE);
                }

                if (fbNativeAd.getAdSocialContext() == null) {
                    nativeAdSocialContext.setVisibility(View.GONE);
                } else {
                    nativeAdSocialContext.setText(fbNativeAd.getAdSocialContext());
                    AdHelper.applyTextColor(((BaseActivity) context).settings, context.getResources(), nativeAdSocialContext);
                    nativeAdSocialContext.setTextSize(((BaseActivity) context).settings.getTextSize() - 4);
                    nativeAdSocialContext.setVisibility(View.GONE);
                }

                // The label stays visible either way. Without a translation it keeps the text set
                // in the layout and is not restyled.
                if (fbNativeAd.getSponsoredTranslation() == null) {
                    nativeAdSponsoredLabel.setVisibility(View.VISIBLE);
                } else {
                    nativeAdSponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());
                    AdHelper.applyTextColor(((BaseActivity) context).settings, context.getResources(), nativeAdSponsoredLabel);
                    nativeAdSponsoredLabel.setTextSize(((BaseActivity) context).settings.getTextSize() - 4);

                    nativeAdSponsoredLabel.setVisibility(View.VISIBLE);
                }

                // Both dividers take the background colour from settings, parsed from text like
                // the other colour values, so a non-numeric setting throws here.
                dividerStart.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((BaseActivity) context).settings.getBackgroundColor())));

                divider.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((BaseActivity) context).settings.getBackgroundColor())));

                // Only these five views react to taps as ad clicks. The sponsored label and the ad
                // choices container are left out of the list.
                ArrayList<View> clickableViews=new ArrayList<>();
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdBody);
                clickableViews.add(nativeAdSocialContext);
                clickableViews.add(nativeAdCallToAction);

                // Register the clickable views for interaction.
                fbNativeAd.registerViewForInteraction(
                        adView,
                        nativeAdIcon,
                        clickableViews);



                break;
            case TYPE_MORE_APP_FACEBOOK:
                MoreAppsViewHolder moreAppsHolder=(MoreAppsViewHolder)holder;

                // position - items.size() is the index into extraItems, so the header appears only
                // on the first extra entry; with 6 items that is position 6.
                if (position-items.size()==0){
                    moreAppsHolder.header.setVisibility(View.VISIBLE);

                    moreAppsHolder.header.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((BaseActivity) context).settings.getBackgroundColor())));
                    moreAppsHolder.header.setTextSize(((BaseActivity) context).settings.getTextSize());
                }else {
                    // Hidden explicitly because a recycled holder may have shown the header for
                    // the first extra entry.
                    moreAppsHolder.header.setVisibility(View.GONE);
                }
                moreAppsHolder.title.setText(Html.fromHtml(((MoreAppItem) AdHelper.getOffsetItem(items,position,extraItems)).getName()));
                AdHelper.applyTextColor(((BaseActivity) context).settings,context.getResources(), moreAppsHolder.title);

                moreAppsHolder.title.setTextSize(((BaseActivity) context).settings.getTextSize());
                // The app icon arrives as Base64 text. Bad Base64 makes decode throw
                // IllegalArgumentException, and bytes that are not an image make decodeByteArray
                // return null, which leaves the view with no bitmap.
                byte[] decodedString = android.util.Base64.decode(((MoreAppItem) AdHelper.getOffsetItem(items,position,extraItems)).getIcon(), android.util.Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                moreAppsHolder.icon.setImageBitmap(bitmap);

                AdHelper.applyBackgroundColor(((BaseActivity) context).settings,context.getResources(), moreAppsHolder.divider);

                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        RecyclerView.ViewHolder viewHolder;

        // Each case must build the holder class that onBindViewHolder casts to for the same type.
        // The default branch serves TYPE_MORE_APP_FACEBOOK and any other value.
        switch (viewType) {
            case TYPE_MENU_ITEM:
                itemView = AdHelper.inflate(parent, R.layout.sub_category_row, parent, false);
                viewHolder = new SubCategoryViewHolder(itemView);
                break;

            case TYPE_NATIVE_AD_GOOGLE:
                itemView = AdHelper.inflate(parent, R.layout.ad_unified, parent, false);
                viewHolder = new GoogleAdViewHolder(itemView);
                break;

            case TYPE_NATIVE_AD_FACEBOOK:
                itemView = AdHelper.inflate(parent, R.layout.facebook_native_ad_row, parent, false);
                viewHolder = new FacebookAdViewHolder(itemView);
                break;

            default:
                itemView = AdHelper.inflate(parent, R.layout.more_apps_row, parent, false);
                viewHolder = new MoreAppsViewHolder(itemView);

        }

        return viewHolder;
    }

    // View holder for menu item

    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives code that is handed only the holder, like the listener created below, a way to
         * reach the enclosing adapter and its lists.
         */
        public final ItemAdapter2 adapter = ItemAdapter2.this;

        public ImageView icon;
        public TextView title;
        public TextView subDescription;
        public TextView subHeader;
        public View divider;

        /**
         * Views are looked up once per holder, and the click listener is attached once here rather
         * than on each bind. It therefore serves every row the holder is later bound to.
         */
        public SubCategoryViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            subDescription = view.findViewById(R.id.subDescription);
            subHeader=view.findViewById(R.id.subHeader);
            divider=view.findViewById(R.id.divider);
            view.setOnClickListener(new garteto.ItemClickListener(this));
        }

    }
    public class MoreAppsViewHolder extends RecyclerView.ViewHolder {
        public final ItemAdapter2 adapter = ItemAdapter2.this;

        public ImageView icon;
        public TextView title;
        public TextView header;
        public View divider;

        /**
         * Same pattern as the content-row holder: lookups and the click listener are set once,
         * while header visibility is decided on each bind.
         */
        public MoreAppsViewHolder(View view) {
            super(view);
            header=view.findViewById(R.id.moreApp_header);
            icon = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            divider = view.findViewById(R.id.divider);
            view.setOnClickListener(new MoreAppClickListener(this));
        }

    }


}

/*
 * Feeds a RecyclerView one flat list: the main items, followed by the more-apps entries. Positions
 * below items.size() index items directly, and the rest map into appItems through
 * AdHelper.getOffsetItem. getItemViewType returns 0 for a CategoryItem, 1 for a Google NativeAd, 2
 * for any other main item (bound as a Facebook native ad) and 3 for a more-apps position.
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. Text colour, size
 * and background come from the settings of the context, cast to MainActivity. Category taps call
 * openItemWithAd, and more-apps taps go to AppItemClickListener.
 */
package garteto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import da.bangla.literature.R;

import java.util.ArrayList;

import kotlin.sequences.MainActivity;

public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * "ENGLISH" selects the English title and header of each category. Any other value selects the
     * local ones.
     */
    public String language;
    public Context context;
    /**
     * A mixed list of CategoryItem, Google NativeAd and Facebook NativeAd objects. Its order is
     * the display order of the first rows.
     */
    public ArrayList<Object> items;
    /**
     * More-apps entries shown after all main items. Rows appear here only once entries are added
     * to this public list.
     */
    public ArrayList<MoreAppItem> appItems;
    public ItemListener itemListener;
    /**
     * Kept only as a value for AppItemClickListener, which casts it to MainActivity.
     */
    public ItemClickListener host;

    /**
     * context, host and itemListener are later cast to MainActivity for settings and clicks. Passing
     * any other type fails at bind or tap time. appItems always starts empty.
     */
    public ContentAdapter(Context context, String language, ArrayList<Object> items, ItemListener itemListener, ItemClickListener host) {
        this.appItems = new ArrayList<>();
        this.context = context;
        this.language = language;
        this.items = items;
        this.itemListener = itemListener;
        this.host = host;
    }

    @Override
    public int getItemCount() {
        int size = items.size();
        // Example: 10 main items and 3 apps give 13 positions, with positions 10 to 12 being
        // more-apps rows.
        return size + appItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions after the main items belong to the more-apps rows
        if (position > items.size() - 1) {
            // With an empty items list, the test is position > -1, so every position is a
            // more-apps row.
            return 3;
        }
        if (items.get(position) instanceof CategoryItem) {
            return 0;
        }
        if (items.get(position) instanceof NativeAd) {
            return 1;
        }
        // Anything that is neither a category nor a Google ad is assumed to be a Facebook native
        // ad. Any other type fails with a ClassCastException in onBindViewHolder.
        return 2;
    }

    @Override

    @SuppressLint("UseCompatLoadingForDrawables")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder casts below rely on onCreateViewHolder having built the holder for this same
        // view type.
        int viewType = getItemViewType(position);
        int pos = position;
        switch (viewType) {
            case 0:
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("@drawable/");
                stringBuilder.append(((CategoryItem) this.items.get(pos)).iconName.trim());
                // Resolves "@drawable/<iconName>" by name. For example, an iconName of " poetry "
                // becomes "@drawable/poetry". A result of 0 means no such drawable, so the
                // launcher icon is used instead.
                int resID = this.context.getResources().getIdentifier(stringBuilder.toString(), null, this.context.getPackageName());
                if (resID == 0) {
                    ImageView imageView = categoryViewHolder.icon;
                    AdHelper.setImage(this.context, R.drawable.ic_launcher, imageView);
                } else {
                    ImageView imageView2 = categoryViewHolder.icon;
                    AdHelper.setImage(this.context, resID, imageView2);
                }

                if (this.language.equals("ENGLISH")) {
                    categoryViewHolder.title.setText(Html.fromHtml(((CategoryItem) this.items.get(pos)).englishTitle));
                    categoryViewHolder.header.setText(Html.fromHtml(((CategoryItem) this.items.get(pos)).englishHeader));
                } else {
                    categoryViewHolder.title.setText(Html.fromHtml(((CategoryItem) this.items.get(pos)).localTitle));
                    categoryViewHolder.header.setText(Html.fromHtml(((CategoryItem) this.items.get(pos)).localHeader));
                }
                // Header visibility depends only on englishHeader, whichever language is being
                // shown.
                if (((CategoryItem) this.items.get(pos)).englishHeader.trim().equals("")) {
                    categoryViewHolder.header.setVisibility(View.GONE);
                } else {
                    categoryViewHolder.header.setVisibility(View.VISIBLE);
                    categoryViewHolder.header.setTextColor(this.context.getResources().getColor(R.color.white));
                    // Context is cast to MainActivity for its settings. A context of any other
                    // type throws a ClassCastException on the first bound header.
                    categoryViewHolder.header.setTextSize(((MainActivity) this.context).settings.getTextSize());
                    // The background colour setting is a resource id held as text.
                    // Integer.parseInt throws NumberFormatException if it is not numeric.
                    categoryViewHolder.header.setBackgroundColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).settings.getBackgroundColor())));
                }
                TextView textView = categoryViewHolder.title;
                // Title, description and divider colours come from the settings through AdHelper,
                // so each rebind picks up any changed setting.
                AdHelper.applyTextColor(((MainActivity) this.context).settings, this.context.getResources(), textView);
                categoryViewHolder.title.setTextSize(((MainActivity) this.context).settings.getTextSize());
                categoryViewHolder.description.setText(Html.fromHtml(((CategoryItem) this.items.get(pos)).description));
                TextView textView2 = categoryViewHolder.description;
                AdHelper.applyTextColor(((MainActivity) this.context).settings, this.context.getResources(), textView2);
                View view = categoryViewHolder.divider;
                AdHelper.applyBackgroundColor(((MainActivity) this.context).settings, this.context.getResources(), view);
                break;
            case 1:
                GoogleAdViewHolder googleAdViewHolder = (GoogleAdViewHolder) holder;
                NativeAd nativeAd = (NativeAd) this.items.get(pos);
                // Each asset getter's result is cast and used directly, so every asset view must
                // already be set on the NativeAdView. A null view throws here.
                NativeAdView adView = googleAdViewHolder.adView;
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                ((TextView) adView.getHeadlineView()).setTextColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).settings.getTextColor())));
                ((TextView) adView.getHeadlineView()).setTextSize(((MainActivity) this.context).settings.getTextSize());
                ((TextView) adView.getHeadlineView()).setTypeface(null, Typeface.BOLD);
                ((TextView) adView.getBodyView()).setVisibility(View.GONE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                ((TextView) adView.getBodyView()).setTextColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).settings.getTextColor())));
                ((TextView) adView.getBodyView()).setTextSize(((MainActivity) this.context).settings.getTextSize() - 4);
                // Each optional asset whose value is null has its view hidden, so a recycled row
                // never shows an earlier ad's value.
                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.GONE);
                } else {
                    ((Button) AdHelper.callToActionViewOf(adView, View.GONE)).setText(nativeAd.getCallToAction());
                }
                NativeAd.Image icon = nativeAd.getIcon();
                if (icon == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
                if (nativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.GONE);
                } else {
                    ((TextView) AdHelper.priceViewOf(adView, View.GONE)).setText(nativeAd.getPrice());
                    ((TextView) adView.getPriceView()).setTextColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).settings.getTextColor())));
                    ((TextView) adView.getPriceView()).setTextSize(((MainActivity) this.context).settings.getTextSize() - 4);
                }
                if (nativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.GONE);
                } else {
                    ((TextView) AdHelper.storeViewOf(adView, View.GONE)).setText(nativeAd.getStore());
                    ((TextView) adView.getStoreView()).setTextColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).settings.getTextColor())));
                    ((TextView) adView.getStoreView()).setTextSize(((MainActivity) this.context).settings.getTextSize() - 4);
                }
                if (nativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.GONE);
                } else {
                    AdHelper.bindStarRating(nativeAd, (RatingBar) adView.getStarRatingView(), adView, View.GONE);
                }
                if (nativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.GONE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    // The advertiser text is filled and styled but stays hidden.
                    adView.getAdvertiserView().setVisibility(View.GONE);
                    ((TextView) adView.getAdvertiserView()).setTextColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).settings.getTextColor())));
                    ((TextView) adView.getAdvertiserView()).setTextSize(((MainActivity) this.context).settings.getTextSize() - 4);
                }
                // Called after all assets are bound, which registers this ad with the view for
                // impressions and clicks.
                adView.setNativeAd(nativeAd);
                View view2 = googleAdViewHolder.divider;
                AdHelper.applyBackgroundColor(((MainActivity) this.context).settings, this.context.getResources(), view2);
                break;
            case 2:
                FacebookAdViewHolder fbAdViewHolder = (FacebookAdViewHolder) holder;
                com.facebook.ads.NativeAd nativeAd2 = (com.facebook.ads.NativeAd) this.items.get(pos);
                // Detaches the ad from any view it was registered with earlier, before a new row
                // is built for it.
                nativeAd2.unregisterView();
                NativeAdLayout adView2 = fbAdViewHolder.adLayout;
                // Clears the previous row of a recycled holder, so each bind inflates a fresh
                // fb_native_ad_row_layout.
                adView2.removeAllViews();
                LinearLayout adView3 = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.fb_native_ad_row_layout, adView2, false);
                adView2.addView(adView3);
                final LinearLayout adChoicesContainer = (LinearLayout) adView2.findViewById(R.id.ad_choices_container);
                final AdOptionsView adOptionsView2 = new AdOptionsView(this.context, nativeAd2, adView2);
                // The container is emptied first, so repeated binds never stack more than one
                // options view.
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView2, 0);
                adChoicesContainer.setBackgroundColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).settings.getTextColor())));

                final LinearLayout banner = (LinearLayout) adView3.findViewById(R.id.llView);
                final LinearLayout adUnit = (LinearLayout) adView3.findViewById(R.id.ad_unit);

                final MediaView nativeAdIcon = (MediaView) adView3.findViewById(R.id.native_ad_icon);
                final TextView nativeAdTitle = (TextView) adView3.findViewById(R.id.native_ad_title);
                final TextView nativeAdSocialContext = (TextView) adView3.findViewById(R.id.native_ad_social_context);
                final TextView nativeAdBody = (TextView) adView3.findViewById(R.id.native_ad_body);
                final TextView sponsoredLabel = (TextView) adView3.findViewById(R.id.native_ad_sponsored_label);
                final Button nativeAdCallToAction = (Button) adView3.findViewById(R.id.native_ad_call_to_action);

                if (nativeAd2.getAdvertiserName() == null) {
                    nativeAdTitle.setVisibility(View.GONE);
                } else {
                    nativeAdTitle.setText(nativeAd2.getAdvertiserName());
                    AdHelper.applyTextColor(((MainActivity) this.context).settings, this.context.getResources(), nativeAdTitle);
                    nativeAdTitle.setTextSize(((MainActivity) this.context).settings.getTextSize());
                    nativeAdTitle.setVisibility(View.VISIBLE);
                    nativeAdTitle.setTypeface(null, Typeface.BOLD);
                }

                if (nativeAd2.getAdBodyText() == null) {
                    nativeAdBody.setVisibility(View.GONE);
                } else {
                    nativeAdBody.setText(nativeAd2.getAdBodyText());
                    AdHelper.applyTextColor(((MainActivity) this.context).settings, this.context.getResources(), nativeAdBody);
                    nativeAdBody.setTextSize(((MainActivity) this.context).settings.getTextSize() - 4);
                    // Body text is filled and styled but stays hidden, like the social context
                    // below.
                    nativeAdBody.setVisibility(View.GONE);
                }

                if (nativeAd2.getAdSocialContext() == null) {
                    nativeAdSocialContext.setVisibility(View.GONE);
                } else {
                    nativeAdSocialContext.setText(nativeAd2.getAdSocialContext());
                    AdHelper.applyTextColor(((MainActivity) this.context).settings, this.context.getResources(), nativeAdSocialContext);
                    nativeAdSocialContext.setTextSize(((MainActivity) this.context).settings.getTextSize() - 4);
                    nativeAdSocialContext.setVisibility(View.GONE);
                }

                // The sponsored label is visible in both branches. Only its text and style depend
                // on the translation being present.
                if (nativeAd2.getSponsoredTranslation() == null) {
                    sponsoredLabel.setVisibility(View.VISIBLE);
                } else {
                    sponsoredLabel.setText(nativeAd2.getSponsoredTranslation());
                    AdHelper.applyTextColor(((MainActivity) this.context).settings, this.context.getResources(), sponsoredLabel);
                    sponsoredLabel.setTextSize(((MainActivity) this.context).settings.getTextSize() - 4);
                    sponsoredLabel.setVisibility(View.VISIBLE);

                }

                final View dividerStart = adView3.findViewById(R.id.dividerStart);
                dividerStart.setBackgroundColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).settings.getBackgroundColor())));

                final View divider = adView3.findViewById(R.id.divider);
                divider.setBackgroundColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).settings.getBackgroundColor())));

                // Only these five views respond to ad clicks. The sponsored label and the dividers
                // are not part of this list.
                ArrayList<View> views = new ArrayList<>();
                views.add(nativeAdIcon);
                views.add(nativeAdTitle);
                views.add(nativeAdBody);
                views.add(nativeAdSocialContext);
                views.add(nativeAdCallToAction);

                // adView3 is the registered ad view and nativeAdIcon is the media view passed for
                // the icon.
                nativeAd2.registerViewForInteraction(adView3, nativeAdIcon, views);

                break;
            case 3:
                MoreAppViewHolder appViewHolder = (MoreAppViewHolder) holder;
                // Only the first more-apps row shows the section title. For example, with 10 main
                // items, position 10 shows it and position 11 hides it.
                if (pos - this.items.size() == 0) {
                    appViewHolder.title.setVisibility(View.VISIBLE);
                    appViewHolder.title.setBackgroundColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).settings.getBackgroundColor())));
                    appViewHolder.title.setTextSize(((MainActivity) this.context).settings.getTextSize());
                } else {
                    appViewHolder.title.setVisibility(View.GONE);
                }

                AdHelper.applyBackgroundColor(((MainActivity) this.context).settings, this.context.getResources(), appViewHolder.divider);
                appViewHolder.subtitle.setText(Html.fromHtml(((MoreAppItem) AdHelper.getOffsetItem(this.items, pos, this.appItems)).getName()));
                AdHelper.applyTextColor(((MainActivity) this.context).settings, this.context.getResources(), appViewHolder.subtitle);
                appViewHolder.subtitle.setTextSize(((MainActivity) this.context).settings.getTextSize());
                // The app icon is stored as Base64 text. Base64.decode throws
                // IllegalArgumentException on malformed input, and decodeByteArray returns null
                // for bytes that are not an image, which leaves the ImageView empty.
                byte[] decodedString = Base64.decode(((MoreAppItem) AdHelper.getOffsetItem(this.items, pos, this.appItems)).getIcon(), Base64.DEFAULT);
                Bitmap mBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                appViewHolder.icon.setImageBitmap(mBitmap);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 3, and any value outside 0 to 2, inflates the more-apps row.
        if (viewType == 0) {
            View view = AdHelper.inflate(parent, R.layout.main_category_row, parent, false);
            return new CategoryViewHolder(view);
        } else if (viewType == 1) {
            View view = AdHelper.inflate(parent, R.layout.ad_unified, parent, false);
            return new GoogleAdViewHolder(view);
        } else if (viewType == 2) {
            View view = AdHelper.inflate(parent, R.layout.facebook_native_ad_row, parent, false);
            return new FacebookAdViewHolder(view);
        } else {
            View view = AdHelper.inflate(parent, R.layout.more_apps_row, parent, false);
            return new MoreAppViewHolder(view);
        }
    }

    /**
     * Category taps reach this through itemListener, but the tap code casts the listener to
     * MainActivity instead of calling the interface directly.
     */
    public interface ItemListener {
        void openItemWithAd(String mainId, String mainTitle);
    }

    /**
     * Declares no methods. Its holder is only ever used after a cast to MainActivity.
     */
    public interface ItemClickListener {}

    /**
     * An inner class, so adapter() reaches the enclosing adapter's lists and host.
     */
    public class MoreAppViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;
        public TextView subtitle;
        public View divider;

        public MoreAppViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.moreApp_header);
            this.icon = itemView.findViewById(R.id.image);
            this.subtitle = itemView.findViewById(R.id.title);
            this.divider = itemView.findViewById(R.id.divider);
            // One click listener is created per holder and reads the holder's current position at
            // tap time, so recycling does not need a new listener.
            itemView.setOnClickListener(new AppItemClickListener(this));
        }

        final ContentAdapter adapter() {
            return ContentAdapter.this;
        }
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView description;
        public TextView header;
        public TextView title;
        public ImageView icon;
        public View divider;

        public CategoryViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.image);
            this.title = view.findViewById(R.id.title);
            this.header = view.findViewById(R.id.mainHeader);
            this.description = view.findViewById(R.id.mainDescription);
            this.divider = view.findViewById(R.id.divider);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // language is read from the adapter at tap time and must match the language
                    // used to bind the title.
                    if (language.equals("ENGLISH")) {
                        ItemListener listener = outerAdapter().itemListener;
                        // getAdapterPosition is looked up on every access. The row must still hold
                        // a CategoryItem, or the cast fails.
                        String id = ((CategoryItem) outerAdapter().items.get(getAdapterPosition())).id;
                        String name = ((CategoryItem) outerAdapter().items.get(getAdapterPosition())).englishTitle;
                        ((MainActivity) listener).openItemWithAd(id, name);
                        return;
                    }
                    ItemListener localListener = outerAdapter().itemListener;
                    String localId = ((CategoryItem) outerAdapter().items.get(getAdapterPosition())).id;
                    String localName = ((CategoryItem) outerAdapter().items.get(getAdapterPosition())).localTitle;
                    ((MainActivity) localListener).openItemWithAd(localId, localName);
                }
            });
        }

        final ContentAdapter outerAdapter() {
            return ContentAdapter.this;
        }
    }

}

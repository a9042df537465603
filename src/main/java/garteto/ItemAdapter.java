/*
 * Feeds a RecyclerView from one mixed list that holds book records alongside Google and Facebook
 * native ad objects, and gives each kind its own row layout. getItemViewType tags each element as
 * 0 for a record, 1 for a Google ad or 2 for a Facebook ad. onCreateViewHolder inflates the
 * matching holder and onBindViewHolder fills it, styling text and backgrounds from the settings of
 * the hosting MainActivity2, which the context must be. Record rows carry two click handlers: the
 * row click counts taps toward an interstitial or house-ad break before opening the record, and
 * the icon click toggles the favourite flag in the record, the main database and a local
 * favourites table.
 */
package garteto;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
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

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ironsource.mediationsdk.IronSource;

import da.bangla.literature.R;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import kotlin.sequences.MainActivity2;

/**
 * A holder is only bound to elements of the view type it was created for, so the casts in
 * onBindViewHolder hold only while getItemViewType and onCreateViewHolder use the same numbers.
 */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Compared against "ENGLISH" to pick the language of record titles and against "GRID" to pick
     * grid styling; any value other than "ENGLISH" shows the Bangla fields, and any value other
     * than "GRID" gets list styling.
     */
    public String layoutMode;
    /**
     * Cast to MainActivity2 when the favourite icon is tapped, so the object passed in must be
     * that activity or the tap throws ClassCastException.
     */
    public ActivityHandle favoriteListener;
    /**
     * Cast to MainActivity2 when a row is tapped; that activity's click counter, interstitial
     * objects and showContactDialog decide what the tap does.
     */
    public ClickHandler itemListener;
    /**
     * Cast to MainActivity2 throughout binding and in RowHolder's constructor to reach its
     * settings, so a context of any other type fails when the first holder is created.
     */
    public Context context;
    /**
     * The constructor keeps the caller's list object itself, so edits made by the caller appear
     * here and reach the screen only after a notify call; adapter positions index straight into
     * it.
     */
    public ArrayList<Object> items;



    /**
     * Turns a TextView into a single line that scrolls sideways: a repeat limit of -1 loops the
     * marquee forever, and the view has to be selected or the marquee never starts. Only the GRID
     * paths call it.
     */
    public final void applyMarquee(final TextView textView) {
        textView.setHorizontallyScrolling(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setSingleLine();
        textView.setSelected(true);
    }

    @Override
    public int getItemCount() {
        // Ads occupy rows of their own, so the count includes them along with the records.
        return this.items.size();
    }

    @Override
    public int getItemViewType(int n) {
        // The Google class is tested first; any element that is neither ad class falls through to
        // 0 and is cast to BookRecord when bound.
        if (this.items.get(n) instanceof NativeAd) {
            return 1;
        }
        if (this.items.get(n) instanceof com.facebook.ads.NativeAd) {
            return 2;
        }
        return 0;
    }

    @Override
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public void onBindViewHolder(final RecyclerView.ViewHolder z, final int n) {
        // Each branch casts the holder to the class onCreateViewHolder built for the same view
        // type number.
        switch (this.getItemViewType(n)) {
            default:
                // Record row: every field is rebound on each call, because the holder may still
                // show a previous row's values.
                final RowHolder rowHolder = (RowHolder)z;
                // Builds a resource name such as "@drawable/cover1" from the trimmed image field;
                // getIdentifier resolves it inside this app's package and returns 0 when no such
                // drawable exists.
                final String string = AdHelper.newBuilder("@drawable/").append(((BookRecord) this.items.get(n)).finalImage.trim()).toString();
                final int identifier = this.context.getResources().getIdentifier(string, null, this.context.getPackageName());
                // A missing drawable shows the launcher icon, so the image view is written on both
                // branches and never keeps the picture of a recycled row.
                if (identifier == 0) {
                    AdHelper.setImage(this.context, R.drawable.ic_launcher, rowHolder.image);
                }
                else {
                    AdHelper.setImage(this.context, identifier, rowHolder.image);
                }
                // Header and title text are HTML, parsed by Html.fromHtml, and come from the
                // English or the Bangla fields depending on the mode.
                if (this.layoutMode.equals("ENGLISH")) {
                    rowHolder.header.setText(Html.fromHtml(((BookRecord) this.items.get(n)).finalHeader));
                    rowHolder.title.setText(Html.fromHtml(((BookRecord) this.items.get(n)).finalTitle));
                }
                else {
                    rowHolder.header.setText(Html.fromHtml(((BookRecord) this.items.get(n)).finalHeaderBangla));
                    rowHolder.title.setText(Html.fromHtml(((BookRecord) this.items.get(n)).finalTitleBangla));
                }
                // Each optional line is set to GONE or VISIBLE explicitly on every bind, since a
                // reused holder may have been hidden or shown for another record.
                if (((BookRecord) this.items.get(n)).finalHeader.trim().equals("")) {
                    rowHolder.header.setVisibility(View.GONE);
                }
                else {
                    rowHolder.header.setVisibility(View.VISIBLE);
                    AdHelper.applyTextColor(((MainActivity2) this.context).settings, this.context.getResources(), rowHolder.header);
                    rowHolder.header.setTextSize(((MainActivity2) this.context).settings.getTextSize());
                    // getBackgroundColor returns a colour resource id as a decimal string;
                    // parseInt throws NumberFormatException on any other text, and getColor then
                    // loads the colour for that id.
                    rowHolder.header.setBackgroundColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity2) this.context).settings.getBackgroundColor())));
                }
                AdHelper.applyTextColor(((MainActivity2) this.context).settings, this.context.getResources(), rowHolder.title);
                rowHolder.title.setTextSize(((MainActivity2) this.context).settings.getTextSize());
                // The main title always shows and takes the full text colour treatment, but at the
                // smaller size used for secondary lines.
                rowHolder.mainTitle.setText(Html.fromHtml(((BookRecord) this.items.get(n)).mainTitle));
                AdHelper.applyTextColor(((MainActivity2) this.context).settings, this.context.getResources(), rowHolder.mainTitle);
                // Secondary texts use the size setting minus 4, for example 18 becomes 14; the
                // header and title use the full size.
                rowHolder.mainTitle.setTextSize(((MainActivity2) this.context).settings.getTextSize() - 4);
                if (((BookRecord) this.items.get(n)).finalDescription.trim().equals("")) {
                    rowHolder.description.setVisibility(View.GONE);
                }
                else {
                    rowHolder.description.setVisibility(View.VISIBLE);
                    rowHolder.description.setText(Html.fromHtml(((BookRecord) this.items.get(n)).finalDescription));
                    AdHelper.applyTextColor(((MainActivity2) this.context).settings, this.context.getResources(), rowHolder.description);
                    rowHolder.description.setTextSize(((MainActivity2) this.context).settings.getTextSize() - 4);
                }
                // The mobile line is always visible and always gets its bold "Mob : " label, with
                // the trimmed field appended.
                rowHolder.demo.setVisibility(View.VISIBLE);
                rowHolder.demo.setText(Html.fromHtml(AdHelper.newBuilder("<b>Mob : </b>").append(((BookRecord) this.items.get(n)).finalDemo.trim()).toString()));

                AdHelper.applyTextColor(((MainActivity2) this.context).settings, this.context.getResources(), rowHolder.demo);
                rowHolder.demo.setTextSize(((MainActivity2) this.context).settings.getTextSize() - 4);
                // Tel, Fax and Email lines share one pattern: hidden when the trimmed field is
                // empty, otherwise filled by setHtmlText with a bold label, then coloured and
                // sized.
                if (((BookRecord) this.items.get(n)).finalExtra.trim().equals("")) {
                    rowHolder.extra.setVisibility(View.GONE);
                }
                else {
                    rowHolder.extra.setVisibility(View.VISIBLE);
                    AdHelper.setHtmlText(AdHelper.newBuilder("<b>Tel : </b>"), ((BookRecord) this.items.get(n)).finalExtra, rowHolder.extra);
                    AdHelper.applyTextColor(((MainActivity2) this.context).settings, this.context.getResources(), rowHolder.extra);
                    rowHolder.extra.setTextSize(((MainActivity2) this.context).settings.getTextSize() - 4);
                }
                if (((BookRecord) this.items.get(n)).finalData.trim().equals("")) {
                    rowHolder.data.setVisibility(View.GONE);
                }
                else {
                    rowHolder.data.setVisibility(View.VISIBLE);
                    AdHelper.setHtmlText(AdHelper.newBuilder("<b>Fax : </b>"), ((BookRecord) this.items.get(n)).finalData, rowHolder.data);
                    AdHelper.applyTextColor(((MainActivity2) this.context).settings, this.context.getResources(), rowHolder.data);
                    rowHolder.data.setTextSize(((MainActivity2) this.context).settings.getTextSize() - 4);
                }
                if (((BookRecord) this.items.get(n)).finalStatus.trim().equals("")) {
                    rowHolder.status.setVisibility(View.GONE);
                }
                else {
                    rowHolder.status.setVisibility(View.VISIBLE);
                    AdHelper.setHtmlText(AdHelper.newBuilder("<b>Email : </b>"), ((BookRecord) this.items.get(n)).finalStatus, rowHolder.status);
                    AdHelper.applyTextColor(((MainActivity2) this.context).settings, this.context.getResources(), rowHolder.status);
                    rowHolder.status.setTextSize(((MainActivity2) this.context).settings.getTextSize() - 4);
                }
                // Favourite state is the string "1" after trimming; any other value, including an
                // empty one, shows the unfavourite icon.
                if (((BookRecord) this.items.get(n)).favorite.trim().equals("1")) {
                    AdHelper.setImage(this.context, R.drawable.favorite_icon, rowHolder.favoriteIcon);
                }
                else {
                    AdHelper.setImage(this.context, R.drawable.unfavorite_icon, rowHolder.favoriteIcon);
                }
                // The divider takes the background colour from settings through
                // applyBackgroundColor.
                AdHelper.applyBackgroundColor(((MainActivity2) this.context).settings, this.context.getResources(), rowHolder.divider);
                return;
            // Google native ad: every asset view is taken from the NativeAdView held by the holder
            // and filled from the ad object at this position.
            case 1:
                final GoogleAdViewHolder googleAdViewHolder = (GoogleAdViewHolder)z;
                final NativeAd nativeAd2 = (NativeAd)this.items.get(n);
                final NativeAdView nativeAd = googleAdViewHolder.nativeAdView;
                ((TextView)nativeAd.getHeadlineView()).setText(nativeAd2.getHeadline());
                ((TextView) nativeAd.getHeadlineView()).setTextColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity2)this.context).settings.getTextColor())));
                ((TextView) nativeAd.getHeadlineView()).setTextSize(((MainActivity2)this.context).settings.getTextSize());
                // In GRID mode the container takes the background colour and the headline scrolls
                // as a marquee.
                if (this.layoutMode.equals("GRID")) {
                    googleAdViewHolder.container.setBackgroundColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity2) this.context).settings.getBackgroundColor())));
                    this.applyMarquee((TextView) nativeAd.getHeadlineView());
                }
                ((TextView)nativeAd.getBodyView()).setText(nativeAd2.getBody());
                ((TextView)nativeAd.getBodyView()).setTextColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity2)this.context).settings.getTextColor())));
                ((TextView)nativeAd.getBodyView()).setTextSize(((MainActivity2)this.context).settings.getTextSize() - 4);
                ((TextView)nativeAd.getBodyView()).setVisibility(View.VISIBLE);
                // Each optional asset the ad lacks is hidden, and each present one is set and
                // styled, so a recycled view never shows text from a different ad.
                if (nativeAd2.getCallToAction() == null) {
                    nativeAd.getCallToActionView().setVisibility(View.GONE);
                }
                else {
                    ((Button) AdHelper.callToActionViewOf(nativeAd, View.GONE)).setText(nativeAd2.getCallToAction());
                }
                // The icon is shown only when the ad supplies one; its drawable is set straight
                // into the ImageView.
                final NativeAd.Image icon = nativeAd2.getIcon();
                if (icon == null) {
                    nativeAd.getIconView().setVisibility(View.GONE);
                }
                else {
                    ((ImageView)nativeAd.getIconView()).setImageDrawable(icon.getDrawable());
                    nativeAd.getIconView().setVisibility(View.VISIBLE);
                }
                if (nativeAd2.getPrice() == null) {
                    nativeAd.getPriceView().setVisibility(View.GONE);
                }
                else {
                    ((TextView) AdHelper.priceViewOf(nativeAd, View.GONE)).setText(nativeAd2.getPrice());
                    ((TextView)nativeAd.getPriceView()).setTextColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity2)this.context).settings.getTextColor())));
                    ((TextView)nativeAd.getPriceView()).setTextSize(((MainActivity2)this.context).settings.getTextSize() - 4);
                }
                if (nativeAd2.getStore() == null) {
                    nativeAd.getStoreView().setVisibility(View.GONE);
                }
                else {
                    ((TextView) AdHelper.storeViewOf(nativeAd, View.GONE)).setText(nativeAd2.getStore());
                    ((TextView)nativeAd.getStoreView()).setTextColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity2)this.context).settings.getTextColor())));
                    ((TextView)nativeAd.getStoreView()).setTextSize(((MainActivity2)this.context).settings.getTextSize() - 4);
                }
                // The rating is bound through AdHelper with the RatingBar and the ad view; a null
                // rating hides the bar.
                if (nativeAd2.getStarRating() == null) {
                    nativeAd.getStarRatingView().setVisibility(View.GONE);
                }
                else {
                    AdHelper.bindStarRating(nativeAd2, (RatingBar)nativeAd.getStarRatingView(), nativeAd, View.GONE);
                }
                if (nativeAd2.getAdvertiser() == null) {
                    nativeAd.getAdvertiserView().setVisibility(View.GONE);
                }
                else {
                    ((TextView)nativeAd.getAdvertiserView()).setText(nativeAd2.getAdvertiser());
                    ((TextView)nativeAd.getAdvertiserView()).setTextColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity2)this.context).settings.getTextColor())));
                    ((TextView)nativeAd.getAdvertiserView()).setTextSize(((MainActivity2)this.context).settings.getTextSize() - 4);
                    nativeAd.getAdvertiserView().setVisibility(View.VISIBLE);
                }
                // Attaches the ad object to the view only after every asset view has been filled.
                nativeAd.setNativeAd(nativeAd2);
                // The footer strip below the ad takes the background colour from settings.
                AdHelper.applyBackgroundColor(((MainActivity2) this.context).settings, this.context.getResources(), googleAdViewHolder.footer);

                return;
            // Facebook native ad: the row layout is inflated anew on each bind instead of reusing
            // views from a previous bind.
            case 2:
                final FacebookAdViewHolder facebookAdViewHolder = (FacebookAdViewHolder)z;
                final com.facebook.ads.NativeAd nativeAd3 = (com.facebook.ads.NativeAd)this.items.get(n);
                // Detaches the ad from any view it was registered with earlier, so that the new
                // layout can be registered at the end of this branch.
                nativeAd3.unregisterView();
                final NativeAdLayout adLayout = facebookAdViewHolder.adLayout;
                // Clears whatever a previous bind of this holder inflated before the new row is
                // added.
                adLayout.removeAllViews();
                final LayoutInflater from = LayoutInflater.from(this.context);
                // Inflated with attachToRoot false so the layout params come from adLayout, then
                // added by hand on the next line.
                final LinearLayout linearLayout = ((LinearLayout)from.inflate(R.layout.fb_native_ad_row_layout, adLayout, false));

                adLayout.addView((View)linearLayout);
                final LinearLayout linearLayout2 = (LinearLayout)adLayout.findViewById(R.id.ad_choices_container);
                // The ad choices view is built for this ad and this layout, and the container is
                // emptied before it is placed first in it.
                final AdOptionsView adOptionsView = new AdOptionsView(this.context, nativeAd3, adLayout);
                linearLayout2.removeAllViews();
                linearLayout2.addView((View)adOptionsView, 0);
                linearLayout2.setBackgroundColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity2)this.context).settings.getTextColor())));
                final LinearLayout linearLayout3 = (LinearLayout)linearLayout.findViewById(R.id.llView);
                final LinearLayout linearLayout4 = (LinearLayout)linearLayout.findViewById(R.id.ad_unit);
                MediaView mediaView = (MediaView)linearLayout.findViewById(R.id.native_ad_icon);
                TextView textView2 = (TextView)linearLayout.findViewById(R.id.native_ad_title);
                TextView textView3 = (TextView)linearLayout.findViewById(R.id.native_ad_social_context);
                TextView textView4 = (TextView)linearLayout.findViewById(R.id.native_ad_body);
                TextView textView5 = (TextView)linearLayout.findViewById(R.id.native_ad_sponsored_label);
                Button button2 = (Button)linearLayout.findViewById(R.id.native_ad_call_to_action);
                // Each text view is hidden when its getter returns null; otherwise it gets the
                // text and the settings colour and size.
                if (nativeAd3.getAdvertiserName() == null) {
                    textView2.setVisibility(View.GONE);
                }
                else {
                    textView2.setText(nativeAd3.getAdvertiserName());
                    AdHelper.applyTextColor(((MainActivity2) this.context).settings, this.context.getResources(), textView2);
                    textView2.setTextSize(((MainActivity2)this.context).settings.getTextSize());
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setTypeface(null, Typeface.BOLD);
                }
                if (nativeAd3.getAdBodyText() == null) {
                    textView4.setVisibility(View.GONE);
                }
                else {
                    textView4.setText(nativeAd3.getAdBodyText());
                    AdHelper.applyTextColor(((MainActivity2) this.context).settings, this.context.getResources(), textView4);
                    textView4.setTextSize(((MainActivity2)this.context).settings.getTextSize() - 4);
                    textView4.setVisibility(View.GONE);
                }
                if (nativeAd3.getAdSocialContext() == null) {
                    textView3.setVisibility(View.GONE);
                }
                else {
                    textView3.setText(nativeAd3.getAdSocialContext());
                    AdHelper.applyTextColor(((MainActivity2) this.context).settings, this.context.getResources(), textView3);
                    textView3.setTextSize(((MainActivity2)this.context).settings.getTextSize() - 4);
                    textView3.setVisibility(View.GONE);
                }
                if (nativeAd3.getSponsoredTranslation() == null) {
                    textView5.setVisibility(View.VISIBLE);
                }
                else {
                    textView5.setText(nativeAd3.getSponsoredTranslation());
                    AdHelper.applyTextColor(((MainActivity2) this.context).settings, this.context.getResources(), textView5);
                    textView5.setTextSize(((MainActivity2)this.context).settings.getTextSize() - 4);
                    textView5.setVisibility(View.VISIBLE);
                }
                // Grid cells get marquee scrolling and the background colour. List rows instead
                // colour the two dividers with it.
                if (this.layoutMode.equals("GRID")) {
                    // Only the advertiser name and sponsored label scroll; the body and social
                    // context stay as they are.
                    this.applyMarquee(textView2);
                    this.applyMarquee(textView5);
                    linearLayout3.setBackgroundColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity2)this.context).settings.getBackgroundColor())));
                }
                else {
                    linearLayout.findViewById(R.id.dividerStart).setBackgroundColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity2)this.context).settings.getBackgroundColor())));
                    linearLayout.findViewById(R.id.divider).setBackgroundColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity2)this.context).settings.getBackgroundColor())));
                }
                // These are the views that react to ad clicks; the sponsored label and the choices
                // container are left out of the list.
                final ArrayList<View> list = new ArrayList<View>();
                list.add(mediaView);
                list.add(textView2);
                list.add(textView4);
                list.add(textView3);
                list.add(button2);
                // Registers the whole inflated row, with the media view as the icon view and the
                // listed views as clickable ones.
                nativeAd3.registerViewForInteraction((View)linearLayout, mediaView, list);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // The mapping mirrors getItemViewType: 1 is a Google ad, 2 a Facebook ad, and any other
        // number a record row.
        switch (n) {
            default:
                return new RowHolder(AdHelper.inflate(viewGroup, R.layout.all_search2_row, viewGroup, false));
            case 1:
                return new GoogleAdViewHolder(AdHelper.inflate(viewGroup, R.layout.ad_unified, viewGroup, false));
            case 2:
                return new FacebookAdViewHolder(AdHelper.inflate(viewGroup, R.layout.facebook_native_ad_row, viewGroup, false));
        }
    }

    /**
     * s becomes the layout mode; the list and both listeners are stored as given, not copied.
     */
    public ItemAdapter(final Context context, final String s, final ArrayList<Object> list, final ItemAdapter.ClickHandler itemListener, final ItemAdapter.ActivityHandle favoriteListener) {
        this.context = context;
        this.layoutMode = s;
        this.items = list;
        this.itemListener = itemListener;
        this.favoriteListener = favoriteListener;
    }

    /**
     * Empty marker interfaces: the click handlers cast the stored objects to MainActivity2 rather
     * than calling anything through these types.
     */
    public interface ActivityHandle {
    }

    public interface ClickHandler {
    }

    /**
     * Holds the views of one record row and installs its row and favourite click handlers once,
     * when the holder is created; the handlers read the record by adapter position at click time,
     * so they stay right when the holder is rebound to another row.
     */
    public class RowHolder extends RecyclerView.ViewHolder {
        public View divider;
        public TextView header;
        public ImageView image;
        public TextView title,mainTitle;
        public TextView description, extra,data,status,demo;
        public ImageView favoriteIcon;

        /**
         * Gives the anonymous listeners a reference to the enclosing adapter.
         */
        final ItemAdapter getOuter() {
            return ItemAdapter.this;
        }

        public RowHolder(View itemView) {
            super(itemView);


            this.header = (TextView)itemView.findViewById(R.id.finalHeader);
            this.image = (ImageView)itemView.findViewById(R.id.image);
            this.title = (TextView)itemView.findViewById(R.id.title);
            this.mainTitle = (TextView)itemView.findViewById(R.id.mainTitle);
            // Title colour and size are applied here at creation and applied again on every bind.
            AdHelper.applyTextColor(((MainActivity2) context).settings, context.getResources(), this.title);
            this.title.setTextSize(((MainActivity2) context).settings.getTextSize());
            this.description = (TextView)itemView.findViewById(R.id.finalDescription);
            this.demo =  (TextView)itemView.findViewById(R.id.finalDemo);
            this.extra =  (TextView)itemView.findViewById(R.id.finalExtra);
            this.data =  (TextView)itemView.findViewById(R.id.finalData);
            this.status =  (TextView)itemView.findViewById(R.id.finalStatus);
            this.favoriteIcon = (ImageView) itemView.findViewById(R.id.favorite);
            this.divider = itemView.findViewById(R.id.divider);

            // Grid cells get the background colour on the inner llView and a scrolling title and
            // description.
            if (ItemAdapter.this.layoutMode.equals("GRID")) {
                ((LinearLayout)itemView.findViewById(R.id.llView)).setBackgroundColor(ItemAdapter.this.context.getResources().getColor(Integer.parseInt(((MainActivity2) ItemAdapter.this.context).settings.getBackgroundColor())));
                ItemAdapter.this.applyMarquee(this.title);
                ItemAdapter.this.applyMarquee(this.description);
            }
            else {
                this.divider = itemView.findViewById(R.id.divider);
            }



            // Row click: either opens the record through showContactDialog or, on every
            // ad-interval tap, tries an ad first.
            itemView.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                @Override
                public void onClick(final View view) {

                    final ClickHandler clickHandler = RowHolder.this.getOuter().itemListener;
                    final ItemAdapter clickedAdapter = RowHolder.this.getOuter();
                    final RowHolder clickedHolder = RowHolder.this;
                    // The position is read at click time, so the record matches what the row shows
                    // at that moment.
                    final BookRecord bookRecord = (BookRecord)clickedAdapter.items.get(clickedHolder.getAdapterPosition());
                    final ItemAdapter adapter = RowHolder.this.getOuter();
                    final RowHolder rowHolder = RowHolder.this;
                    final BookRecord bookRecord2 = (BookRecord)adapter.items.get(rowHolder.getAdapterPosition());
                    // Looks up the clicked record's index in the list; the index is not used afterwards
                    int n = 0;
                    while (n < adapter.items.size() && (!(adapter.items.get(n) instanceof BookRecord) || !((BookRecord)adapter.items.get(n)).finalId.equals(bookRecord2.finalId))) {
                        ++n;
                    }
                    // The click counter and ad objects live on the activity, so the count is
                    // shared by all rows rather than kept per row.
                    final MainActivity2 mainActivity2 = (MainActivity2) clickHandler;
                    // Every getAdInterval() clicks an ad is shown instead of opening the record
                    if (mainActivity2.clickCount++ == mainActivity2.databaseHelper.getAdInterval() - 1) {
                        mainActivity2.clickCount = 0;
                        // Providers are tried in the order AdMob, then Facebook, then IronSource,
                        // the last only when Facebook is enabled but its interstitial is not
                        // ready; when any interstitial is shown this handler does not open the
                        // record.
                        if (mainActivity2.databaseHelper.isAdmobEnabled() && mainActivity2.isAdmobInterstitialReady()) {
                            mainActivity2.admobInterstitial.show(mainActivity2);
                        } else if (mainActivity2.databaseHelper.isFacebookEnabled() && mainActivity2.isFbInterstitialReady()) {
                            mainActivity2.fbInterstitial.show();
                        } else if (mainActivity2.databaseHelper.isFacebookEnabled() && !mainActivity2.isFbInterstitialReady() && IronSource.isInterstitialReady()) {
                            IronSource.showInterstitial();
                        } else if (mainActivity2.isOnline()){
                            // While the more-apps task exists and has not reached FINISHED, the
                            // house ad is skipped and the record opens.
                            if (mainActivity2.moreAppsTask != null && mainActivity2.moreAppsTask.getStatus() != AsyncTask.Status.FINISHED) {
                                mainActivity2.showContactDialog(bookRecord.finalId);
                            }
                            else if (!mainActivity2.databaseHelper.getMoreAppsStatus().equals("0")) {
                                final Cursor appCursor = mainActivity2.databaseHelper.getMoreApps();
                                if (appCursor.getCount() > 0) {
                                    // Picks a random row: nextInt(count) gives 0 to count-1, for
                                    // example 0, 1 or 2 when the table has three apps.
                                    appCursor.moveToPosition(new Random().nextInt(appCursor.getCount()));
                                    // Column 5 is used as a package name to test whether that app
                                    // is already installed.
                                    final String string = appCursor.getString(5);
                                    final PackageManager packageManager = mainActivity2.getPackageManager();
                                    boolean b;
                                    try {
                                        // getPackageInfo throws NameNotFoundException when the
                                        // package is absent, and that is the only way b becomes
                                        // false.
                                        packageManager.getPackageInfo(string, 1);
                                        b = true;
                                    }
                                    catch (final PackageManager.NameNotFoundException ex) {
                                        b = false;
                                    }
                                    // An app already installed is not advertised; the cursor is
                                    // closed and the record opens.
                                    if (b) {
                                        appCursor.close();
                                        mainActivity2.showContactDialog(bookRecord.finalId);
                                    }
                                    else {
                                        // Full-screen dialog showing the chosen app; the record
                                        // opens only when the cross button dismisses it.
                                        final Dialog dialog = new Dialog(mainActivity2, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                        dialog.setContentView(R.layout.dialog_interstitial_ads);
                                        dialog.show();
                                        ((ImageView)dialog.findViewById(R.id.CrossButton)).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View view) {
                                                dialog.dismiss();
                                                mainActivity2.showContactDialog(bookRecord.finalId);
                                            }
                                        });
                                        final ImageView imageView = (ImageView)dialog.findViewById(R.id.NewApps_Image);
                                        // Column 4 holds Base64 text, decoded with default flags
                                        // into bytes that BitmapFactory turns into the dialog's
                                        // image.
                                        final byte[] decode = Base64.decode(appCursor.getString(4), 0);
                                        imageView.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));
                                        ((RelativeLayout)AdHelper.setTextAndFind(appCursor, 6, (TextView)AdHelper.setTextAndFind(appCursor, 2, (TextView)dialog.findViewById(R.id.Ads_AppName), dialog, R.id.Ads_App_Des), dialog, R.id.FullScreenAds)).setOnClickListener(new HouseAdClickListener(mainActivity2, appCursor, dialog));
                                    }
                                }
                                else {
                                    // An empty app table closes the cursor and opens the record
                                    // without a house ad.
                                    appCursor.close();
                                    mainActivity2.showContactDialog(bookRecord.finalId);
                                }
                            }
                            else {
                                // With house ads turned off, the record opens straight away.
                                mainActivity2.showContactDialog(bookRecord.finalId);
                                if (mainActivity2.databaseHelper.getIronSourceAppKey().length() < 1) {
                                    mainActivity2.databaseHelper.getStartAppId().length();
                                }
                            }
                        }else {
                            // Offline, no house ad is tried and the record opens.
                            mainActivity2.showContactDialog(bookRecord.finalId);
                        }
                    }
                    else {
                        // Between ad breaks the tap simply opens the record.
                        mainActivity2.showContactDialog(bookRecord.finalId);
                    }

                }
            });
            // Favourite icon click: flips the record between "1" and "0" in memory and in both
            // stores.
            this.favoriteIcon.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    final ActivityHandle activityHandle = RowHolder.this.getOuter().favoriteListener;
                    // The record is read by current position and its in-memory flag is changed
                    // too, so the next bind draws the new icon.
                    final BookRecord bookRecord = (BookRecord)RowHolder.this.getOuter().items.get(RowHolder.this.getAdapterPosition());
                    final MainActivity2 mainActivity2 = (MainActivity2) activityHandle;
                    Objects.requireNonNull(mainActivity2);
                    if (bookRecord.favorite.equals("1")) {
                        // Unfavouriting writes "0" for this id to the main database and deletes
                        // the matching row from the local favourites store.
                        mainActivity2.databaseHelper.setFavorite("0", bookRecord.finalId);
                        mainActivity2.localDatabase.deleteFavorite(bookRecord.finalId);
                        bookRecord.favorite = "0";
                    }
                    else {
                        // Favouriting writes "1" for this id and copies every field of the record
                        // into a new row of the local favorite table.
                        mainActivity2.databaseHelper.setFavorite("1", bookRecord.finalId);
                        bookRecord.favorite = "1";
                        final FavoriteStore localDatabase = mainActivity2.localDatabase;
                        final String finalId = bookRecord.finalId;
                        final String mainId = bookRecord.mainId;
                        final String finalManualId = bookRecord.finalManualId;
                        final String subId = bookRecord.subId;
                        final String subId2 = bookRecord.subId2;
                        final String subId3 = bookRecord.subId3;
                        final String subId4 = bookRecord.subId4;
                        final String subId5 = bookRecord.subId5;
                        final String finalTitle = bookRecord.finalTitle;
                        final String finalTitleBangla = bookRecord.finalTitleBangla;
                        final String finalHeader = bookRecord.finalHeader;
                        final String finalHeaderBangla = bookRecord.finalHeaderBangla;
                        final String finalImage = bookRecord.finalImage;
                        final String finalDescription = bookRecord.finalDescription;
                        final String finalDemo = bookRecord.finalDemo;
                        final String finalExtra = bookRecord.finalExtra;
                        final String finalData = bookRecord.finalData;
                        final String finalStatus = bookRecord.finalStatus;
                        final String mainTitle = bookRecord.mainTitle;
                        final String mainTitleBangla = bookRecord.mainTitleBangla;

                        // Keys are the favorite table's column names, each filled from the record
                        // field of the same meaning, with favorite stored as "1".
                        final ContentValues contentValues = new ContentValues();
                        contentValues.put("final_id", finalId);
                        contentValues.put("final_manual_id", finalManualId);
                        contentValues.put("main_id", mainId);
                        contentValues.put("sub_id", subId);
                        contentValues.put("sub_id_2", subId2);
                        contentValues.put("sub_id_3", subId3);
                        contentValues.put("sub_id_4", subId4);
                        contentValues.put("sub_id_5", subId5);
                        contentValues.put("final_title", finalTitle);
                        contentValues.put("final_title_bangla", finalTitleBangla);
                        contentValues.put("final_header", finalHeader);
                        contentValues.put("final_header_bangla", finalHeaderBangla);
                        contentValues.put("final_image", finalImage);
                        contentValues.put("final_description", finalDescription);
                        contentValues.put("final_demo", finalDemo);
                        contentValues.put("final_extra", finalExtra);
                        contentValues.put("final_data", finalData);
                        contentValues.put("final_status", finalStatus);
                        contentValues.put("favorite", "1");
                        contentValues.put("main_title", mainTitle);
                        contentValues.put("main_title_bangla", mainTitleBangla);
                        localDatabase.db.insert("favorite", (String)null, contentValues);
                    }
                    // Refreshes the activity's resultAdapter so its rows redraw with the changed
                    // flag.
                    mainActivity2.resultAdapter.notifyDataSetChanged();

                }
            });
        }
    }
}

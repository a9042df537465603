/*
 * RecyclerView adapter for a single list that mixes content rows with Google and Facebook native
 * ads. getItemViewType picks a view type from each element's class, and onCreateViewHolder
 * inflates the matching layout and holder for that type. onBindViewHolder fills each holder,
 * taking text colour, background colour and text size from the settings of the SearchAllActivity2
 * that is passed in as the context. Clicking a content row counts towards the activity's ad
 * interval, then either tries an interstitial or house ad or opens the item. The favourite button
 * turns an item's flag on or off in both the database and the favourites store.
 */
package garteto;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.util.Base64;
import android.util.TypedValue;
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
import java.util.Random;

import kotlin.sequences.SearchAllActivity2;

public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every bind and every holder casts this to SearchAllActivity2 to read its settings, so it
     * must be that activity or a ClassCastException follows.
     */
    public Context context;
    /**
     * Holds ContentItem rows, Google NativeAd objects and Facebook NativeAd objects together. The
     * list is the caller's own, not a copy, so changes made elsewhere show up here after a notify
     * call.
     */
    public ArrayList<Object> items;
    /**
     * Click handling casts this to SearchAllActivity2 to reach retryCount, the database, the
     * interstitials and openContentDisplay.
     */
    public ItemClickListener host;

    /**
     * Only the exact value "ENGLISH" selects the English header and title. Any other value, null
     * included, makes the equals call in onBindViewHolder pick the Bangla fields; a null value
     * throws there instead.
     */
    public String language;

    /**
     * The favourite handler casts this to SearchAllActivity2 to reach the database,
     * favoritesManager and the activity's adapter.
     */
    public ItemSelectListener actions;

    /**
     * All five references are stored as given. Nothing is validated until the first holder is
     * created or bound.
     */
    public ResultAdapter(Context context, ArrayList<Object> items, ItemClickListener host, ItemSelectListener actions, String language) {
        this.context = context;
        this.items = items;
        this.host = host;
        this.actions = actions;
        this.language = language;
    }

    /**
     * Has no methods. It only carries the click host, which the row click handler casts to
     * SearchAllActivity2.
     */
    public interface ItemClickListener {
    }

    /**
     * Has no methods. It only carries the favourite host, which the favourite click handler casts
     * to SearchAllActivity2.
     */
    public interface ItemSelectListener {
    }

    @Override
    public int getItemCount() {
        // Counts ad elements as well as content rows, because each element is one row.
        return this.items.size();
    }

    /**
     * Holder for content rows only. Ad rows use GoogleAdViewHolder or FacebookAdViewHolder, chosen
     * in onCreateViewHolder.
     */
    public class ResultHolder extends RecyclerView.ViewHolder {
        public TextView demoView;
        public View dividerView;
        public TextView extraView;
        public TextView headerView;
        public ImageView imageView;
        public TextView mainTitleView;
        public TextView descriptionView;
        public TextView dataView;

        public ImageView favoriteView;
        public TextView statusView;
        public TextView titleView;

        /**
         * Lets the anonymous click listeners reach the enclosing adapter's current fields at click
         * time.
         */
        final ResultAdapter outer() {
            return ResultAdapter.this;
        }

        /**
         * Finds every row view once, styles the title from the activity settings, and attaches
         * both click listeners. onBindViewHolder sets the title style again on every bind.
         */
        public ResultHolder(View view) {
            super(view);
            this.headerView = (TextView) view.findViewById(R.id.finalHeader);
            this.imageView = (ImageView) view.findViewById(R.id.image);
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.mainTitleView = (TextView) view.findViewById(R.id.mainTitle);
            AdHelper.applyTextColor(((SearchAllActivity2) ResultAdapter.this.context).settings, ResultAdapter.this.context.getResources(), this.titleView);
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((SearchAllActivity2) ResultAdapter.this.context).settings.getTextSize());
            this.descriptionView = (TextView) view.findViewById(R.id.finalDescription);
            this.demoView = (TextView) view.findViewById(R.id.finalDemo);
            this.extraView = (TextView) view.findViewById(R.id.finalExtra);
            this.dataView = (TextView) view.findViewById(R.id.finalData);
            this.statusView = (TextView) view.findViewById(R.id.finalStatus);
            this.favoriteView = (ImageView) view.findViewById(R.id.favorite);
            this.dividerView = view.findViewById(R.id.divider);
            // A row click advances retryCount towards getAdInterval(), then either tries to show an ad or
            // opens the item through openContentDisplay.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ResultAdapter adapter = ResultHolder.this.outer();
                    ItemClickListener listener = adapter.host;
                    // The element at the holder's current position is cast to BookRecord, so a
                    // click on a row whose element is not a BookRecord would throw.
                    BookRecord clickedItem = (BookRecord) adapter.items.get(ResultHolder.this.getAdapterPosition());
                    // Position of the clicked item among the content rows only, ads skipped
                    int contentIndex = -1;
                    int index = 0;
                    // Only ContentItem elements raise contentIndex. For items [A, ad, B] and a
                    // click on B: index 0 gives contentIndex 0, which does not match; index 1 is
                    // skipped; index 2 gives contentIndex 1, which matches, so the loop stops at
                    // 1.
                    while (true) {
                        if (index >= adapter.items.size()) {
                            // When no ContentItem has the clicked finalId, the loop runs past the
                            // end and contentIndex falls back to 0.
                            contentIndex = 0;
                            break;
                        }
                        if (adapter.items.get(index) instanceof ContentItem) {
                            contentIndex++;
                            // If several items share a finalId, the first one wins.
                            if (((ContentItem) adapter.items.get(index)).finalId.equals(clickedItem.finalId)) {
                                break;
                            }
                        }
                        index++;
                    }
                    SearchAllActivity2 activity = (SearchAllActivity2) listener;
                    // retryCount is pre-incremented on every click. The ad path runs only when retryCount equals
                    // getAdInterval() exactly, and retryCount is then reset to 0. For example, with an
                    // interval of 3, clicks 1 and 2 call openContentDisplay and click 3 tries an ad.
                    if (++activity.retryCount == activity.database.getAdInterval()) {
                        // The counter is reset before any ad source is checked. So when no source
                        // is available and the item opens normally, the next cycle still needs a
                        // full getAdInterval() clicks.
                        activity.retryCount = 0;
                        // Ad sources are tried in this order: primary (needs isAdmobInterstitialReady()), secondary
                        // (needs isFbInterstitialReady()), the IronSource interstitial if one is ready, and finally
                        // the house-ad branch (needs isOnline()). Only the first available source is
                        // used.
                        if (activity.database.isAdmobEnabled() && activity.isAdmobInterstitialReady()) {
                            // In the Admob, Facebook and IronSource branches, this handler shows
                            // the ad and does not open the item itself.
                            activity.admobInterstitial.show(activity);
                        } else if (activity.database.isFacebookEnabled() && activity.isFbInterstitialReady()) {
                            activity.fbInterstitial.show();
                        } else if (activity.database.isFacebookEnabled() && !activity.isFbInterstitialReady() && IronSource.isInterstitialReady()) {
                            IronSource.showInterstitial();
                        } else if (activity.isOnline()) {
                            // A house-ad setting of "0" skips house ads and calls showContactDialog directly. Any
                            // other value picks a random row from the house-ads cursor.
                            if (!activity.database.getMoreAppsStatus().equals("0")) {
                                Cursor cursor = activity.database.getMoreApps();
                                // An empty cursor means there are no house ads, so the else branch
                                // below closes it and opens the item directly.
                                if (cursor.getCount() > 0) {
                                    // nextInt(count) gives a position from 0 to count - 1. For
                                    // example, with 3 rows one of positions 0, 1 or 2 is chosen,
                                    // each with equal chance.
                                    cursor.moveToPosition(new Random().nextInt(cursor.getCount()));
                                    // Column 5 is read as a package name. Column 4 is a Base64
                                    // image, and columns 2 and 6 are passed to setTextAndFind for
                                    // the dialog.
                                    String packageName = cursor.getString(5);
                                    PackageManager packageManager = activity.getPackageManager();
                                    boolean installed = true;
                                    try {
                                        // The lookup only shows whether the package is installed:
                                        // a NameNotFoundException means it is not, and the
                                        // returned info is ignored.
                                        packageManager.getPackageInfo(packageName, 1);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        installed = false;
                                    }
                                    // When the advertised package is already installed, no house
                                    // ad is shown and the item opens through showContactDialog.
                                    if (installed) {
                                        // The cursor is closed here because nothing else reads it
                                        // on this path.
                                        cursor.close();
                                        activity.showContactDialog(clickedItem.finalId);
                                    } else {
                                        // Full-screen dialog for the house ad. Closing it or
                                        // clicking it, not the row click, decides what happens
                                        // next.
                                        final Dialog dialog = new Dialog(activity,
                                                android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                        dialog.setContentView(R.layout.dialog_interstitial_ads);
                                        dialog.show();
                                        ((ImageView) dialog.findViewById(R.id.CrossButton))
                                                .setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // The dialog is dismissed first, then the item opens
                                                        // through showContactDialog, so skipping the house
                                                        // ad still opens the item.
                                                        dialog.dismiss();
                                                        activity.showContactDialog(clickedItem.finalId);
                                                    }
                                                });
                                        ImageView appImage = (ImageView) dialog.findViewById(R.id.NewApps_Image);
                                        // Base64.decode throws IllegalArgumentException on
                                        // malformed input. decodeByteArray returns null for bytes
                                        // it cannot decode, which leaves the image view blank.
                                        byte[] imageBytes = Base64.decode(cursor.getString(4), 0);
                                        appImage.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
                                        TextView appNameView = (TextView) dialog.findViewById(R.id.Ads_AppName);
                                        TextView appDescriptionView = (TextView) AdHelper.setTextAndFind(cursor, 2, appNameView, dialog, R.id.Ads_App_Des);
                                        RelativeLayout adLayout = (RelativeLayout) AdHelper.setTextAndFind(cursor, 6, appDescriptionView, dialog, R.id.FullScreenAds);
                                        // The cursor stays open here on purpose. It goes with the
                                        // dialog to HouseAdClickListener, which reads the chosen
                                        // row when the ad is clicked.
                                        adLayout.setOnClickListener(new HouseAdClickListener(activity, cursor, dialog));
                                    }
                                } else {
                                    // With no house-ad rows the item opens without an ad.
                                    cursor.close();
                                    activity.showContactDialog(clickedItem.finalId);
                                }
                            } else {
                                // With house ads turned off by the "0" setting, the item opens
                                // straight away through showContactDialog.
                                activity.showContactDialog(clickedItem.finalId);
                                if (activity.database.getIronSourceAppKey().length() < 1) {
                                    activity.database.getStartAppId().length();
                                }
                            }
                        } else {
                            // Offline with no interstitial ready: no ad is possible, so the click
                            // simply opens the item with its content-only index.
                            activity.openContentDisplay(clickedItem, contentIndex);
                        }
                    } else {
                        // The usual path on clicks that have not yet reached the interval.
                        activity.openContentDisplay(clickedItem, contentIndex);
                    }
                }
            });
            // Turns the item's favourite flag on or off. On the next rebind the row icon follows
            // item.favorite.
            this.favoriteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ResultAdapter adapter = ResultHolder.this.outer();
                    ItemSelectListener listener = adapter.actions;
                    // Favourite clicks expect a ContentItem at the holder's current position.
                    ContentItem item = (ContentItem) adapter.items.get(ResultHolder.this.getAdapterPosition());
                    SearchAllActivity2 activity = (SearchAllActivity2) listener;
                    // This compares with exact "1" and no trim, while onBindViewHolder trims
                    // before comparing.
                    if (item.favorite.equals("1")) {
                        // The flag is written through database.setFavorite and mirrored in the
                        // FavoriteStore held by favoritesManager. Both stores and item.favorite must change
                        // together.
                        activity.database.setFavorite("0", item.finalId);
                        activity.favoritesManager.deleteFavorite(item.finalId);
                        item.favorite = "0";
                    } else {
                        activity.database.setFavorite("1", item.finalId);
                        item.favorite = "1";
                        // Each ContentItem field is copied into the favourite table under its
                        // column name, and "favorite" is always written as "1". A new column on
                        // ContentItem needs its own put here, or favourites stored from now on
                        // will lack it.
                        FavoriteStore favorites = activity.favoritesManager;
                        ContentValues values = new ContentValues();
                        values.put("final_id", item.finalId);
                        values.put("final_manual_id", item.finalManualId);
                        values.put("main_id", item.mainId);
                        values.put("sub_id", item.subId);
                        values.put("sub_id_2", item.subId2);
                        values.put("sub_id_3", item.subId3);
                        values.put("sub_id_4", item.subId4);
                        values.put("sub_id_5", item.subId5);
                        values.put("final_title", item.finalTitle);
                        values.put("final_title_bangla", item.finalTitleBangla);
                        values.put("final_header", item.finalHeader);
                        values.put("final_header_bangla", item.finalHeaderBangla);
                        values.put("final_image", item.finalImage);
                        values.put("final_description", item.finalDescription);
                        values.put("final_demo", item.finalDemo);
                        values.put("final_extra", item.finalExtra);
                        values.put("final_data", item.finalData);
                        values.put("final_status", item.finalStatus);
                        values.put("favorite", "1");
                        values.put("main_title", item.mainTitle);
                        values.put("main_title_bangla", item.mainTitleBangla);
                        // SQLiteDatabase.insert reports a failed write by returning -1 rather than
                        // by throwing.
                        favorites.db.insert("favorite", null, values);
                    }
                    // A full rebind so that every row showing this item picks up the new icon.
                    activity.adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Type 1 is a Google NativeAd, type 2 is a Facebook NativeAd, and any other element is
        // type 0. onCreateViewHolder and onBindViewHolder rely on these same three values.
        if (this.items.get(i) instanceof NativeAd) {
            return 1;
        }
        if (this.items.get(i) instanceof com.facebook.ads.NativeAd) {
            return 2;
        }
        return 0;
    }

    @Override
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The view type is worked out again from the element, so the cast of the holder below
        // matches the holder that onCreateViewHolder made for that type.
        int itemViewType = getItemViewType(i);
        if (itemViewType != 1) {
            if (itemViewType != 2) {
                ResultHolder resultHolder = (ResultHolder) holder;
                // finalImage is the name of a drawable resource, trimmed so that stray spaces do
                // not make the lookup fail.
                String trim = ((ContentItem) this.items.get(i)).finalImage.trim();
                // getIdentifier returns 0 when no drawable has that name. In that case the
                // launcher icon is shown instead.
                int identifier = this.context.getResources().getIdentifier("@drawable/" + trim, null, this.context.getPackageName());
                if (identifier == 0) {
                    AdHelper.setImage(this.context, R.drawable.ic_launcher, resultHolder.imageView);
                } else {
                    AdHelper.setImage(this.context, identifier, resultHolder.imageView);
                }
                // Only header and title change with language. Main title, description and the
                // other fields always use the single field they hold.
                if (this.language.equals("ENGLISH")) {
                    resultHolder.headerView.setText(Html.fromHtml(((ContentItem) this.items.get(i)).finalHeader));
                    resultHolder.titleView.setText(Html.fromHtml(((ContentItem) this.items.get(i)).finalTitle));
                } else {
                    resultHolder.headerView.setText(Html.fromHtml(((ContentItem) this.items.get(i)).finalHeaderBangla));
                    resultHolder.titleView.setText(Html.fromHtml(((ContentItem) this.items.get(i)).finalTitleBangla));
                }
                // The header shows or hides according to the English finalHeader alone, even when
                // the Bangla header text is the one shown.
                if (((ContentItem) this.items.get(i)).finalHeader.trim().equals("")) {
                    resultHolder.headerView.setVisibility(View.GONE);
                } else {
                    resultHolder.headerView.setVisibility(View.VISIBLE);
                    ResultAdapter resultAdapter = this;
                    AdHelper.applyTextColor(((SearchAllActivity2) resultAdapter.context).settings, resultAdapter.context.getResources(), resultHolder.headerView);
                    // Headers and titles use the full settings text size. Secondary views below
                    // use 4 sp less; for example, a setting of 18 gives 14 sp.
                    resultHolder.headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((SearchAllActivity2) this.context).settings.getTextSize());
                    // getBackgroundColor must hold a colour resource id as decimal digits. Anything
                    // else makes parseInt throw NumberFormatException.
                    resultHolder.headerView.setBackgroundColor(resultAdapter.context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) resultAdapter.context).settings.getBackgroundColor())));
                }
                // Title style is set on every bind, so a changed setting takes effect on recycled
                // holders without recreating them.
                AdHelper.applyTextColor(((SearchAllActivity2) this.context).settings, this.context.getResources(), resultHolder.titleView);
                resultHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((SearchAllActivity2) this.context).settings.getTextSize());
                resultHolder.mainTitleView.setText(Html.fromHtml(((ContentItem) this.items.get(i)).mainTitle));
                AdHelper.applyTextColor(((SearchAllActivity2) this.context).settings, this.context.getResources(), resultHolder.mainTitleView);
                resultHolder.mainTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((SearchAllActivity2) this.context).settings.getTextSize() - 4.0f);
                // A blank description hides the view. Visibility is set in both branches because a
                // recycled holder may still carry the state of its last item.
                if (((ContentItem) this.items.get(i)).finalDescription.trim().equals("")) {
                    resultHolder.descriptionView.setVisibility(View.GONE);
                } else {
                    resultHolder.descriptionView.setVisibility(View.VISIBLE);
                    resultHolder.descriptionView.setText(Html.fromHtml(((ContentItem) this.items.get(i)).finalDescription));
                    AdHelper.applyTextColor(((SearchAllActivity2) this.context).settings, this.context.getResources(), resultHolder.descriptionView);
                    resultHolder.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((SearchAllActivity2) this.context).settings.getTextSize() - 4.0f);
                }
                resultHolder.demoView.setVisibility(View.GONE);
                resultHolder.demoView.setText(Html.fromHtml("" + ((ContentItem) this.items.get(i)).finalDemo.trim()));
                AdHelper.applyTextColor(((SearchAllActivity2) this.context).settings, this.context.getResources(), resultHolder.demoView);
                resultHolder.demoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((SearchAllActivity2) this.context).settings.getTextSize() - 4.0f);
                // Extra, data and status follow one pattern: blank after trim means GONE;
                // otherwise the view is made VISIBLE, filled through AdHelper.setHtmlText and
                // styled at the smaller text size.
                if (((ContentItem) this.items.get(i)).finalExtra.trim().equals("")) {
                    resultHolder.extraView.setVisibility(View.GONE);
                } else {
                    resultHolder.extraView.setVisibility(View.VISIBLE);
                    ResultAdapter resultAdapter2 = this;
                    AdHelper.setHtmlText(new StringBuilder(""), ((ContentItem) this.items.get(i)).finalExtra, resultHolder.extraView);
                    AdHelper.applyTextColor(((SearchAllActivity2) resultAdapter2.context).settings, resultAdapter2.context.getResources(), resultHolder.extraView);
                    resultHolder.extraView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((SearchAllActivity2) resultAdapter2.context).settings.getTextSize() - 4.0f);
                }
                if (((ContentItem) this.items.get(i)).finalData.trim().equals("")) {
                    resultHolder.dataView.setVisibility(View.GONE);
                } else {
                    resultHolder.dataView.setVisibility(View.VISIBLE);
                    ResultAdapter resultAdapter3 = this;
                    AdHelper.setHtmlText(new StringBuilder(""), ((ContentItem) this.items.get(i)).finalData, resultHolder.dataView);
                    AdHelper.applyTextColor(((SearchAllActivity2) resultAdapter3.context).settings, resultAdapter3.context.getResources(), resultHolder.dataView);
                    resultHolder.dataView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((SearchAllActivity2) resultAdapter3.context).settings.getTextSize() - 4.0f);
                }
                if (((ContentItem) this.items.get(i)).finalStatus.trim().equals("")) {
                    resultHolder.statusView.setVisibility(View.GONE);
                } else {
                    resultHolder.statusView.setVisibility(View.VISIBLE);
                    ResultAdapter resultAdapter4 = this;
                    AdHelper.setHtmlText(new StringBuilder(""), ((ContentItem) this.items.get(i)).finalStatus, resultHolder.statusView);
                    AdHelper.applyTextColor(((SearchAllActivity2) resultAdapter4.context).settings, resultAdapter4.context.getResources(), resultHolder.statusView);
                    resultHolder.statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((SearchAllActivity2) resultAdapter4.context).settings.getTextSize() - 4.0f);
                }
                // The value is trimmed here, so " 1" counts as a favourite when drawing the icon.
                if (((ContentItem) this.items.get(i)).favorite.trim().equals("1")) {
                    AdHelper.setImage(this.context, R.drawable.favorite_icon, resultHolder.favoriteView);
                } else {
                    AdHelper.setImage(this.context, R.drawable.unfavorite_icon, resultHolder.favoriteView);
                }
                ResultAdapter resultAdapter5 = this;
                // The divider colour is set on every bind so it follows the current settings.
                AdHelper.applyBackgroundColor(((SearchAllActivity2) resultAdapter5.context).settings, resultAdapter5.context.getResources(), resultHolder.dividerView);
            } else {
                // Facebook native ad row. The whole ad layout is rebuilt on each bind, because a
                // recycled holder may hold the views of a different ad.
                FacebookAdViewHolder facebookAdViewHolder = (FacebookAdViewHolder) holder;
                com.facebook.ads.NativeAd nativeAd = (com.facebook.ads.NativeAd) this.items.get(i);
                // The ad's earlier registration is dropped before new views are built. The ad is
                // registered again at the end of this branch.
                nativeAd.unregisterView();
                NativeAdLayout nativeAdLayout = facebookAdViewHolder.adLayout;
                // Clears the views inflated on the previous bind, so the row layout added just
                // below is the only child.
                nativeAdLayout.removeAllViews();
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.fb_native_ad_row_layout, nativeAdLayout, false);
                nativeAdLayout.addView(linearLayout);
                LinearLayout linearLayout2 = (LinearLayout) nativeAdLayout.findViewById(R.id.ad_choices_container);
                // AdOptionsView is added at index 0 of a cleared container, so there is only ever
                // one.
                AdOptionsView adOptionsView = new AdOptionsView(this.context, nativeAd, nativeAdLayout);
                linearLayout2.removeAllViews();
                linearLayout2.addView(adOptionsView, 0);
                // getTextColor is parsed as a colour resource id and used here as the background
                // of the ad-choices strip. A non-numeric setting throws NumberFormatException.
                linearLayout2.setBackgroundColor(this.context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) this.context).settings.getTextColor())));
                LinearLayout linearLayout3 = (LinearLayout) linearLayout.findViewById(R.id.ad_unit);
                View findViewById = linearLayout.findViewById(R.id.dividerStart);
                View findViewById2 = linearLayout.findViewById(R.id.divider);
                MediaView mediaView = (MediaView) linearLayout.findViewById(R.id.native_ad_icon);
                TextView textView = (TextView) linearLayout.findViewById(R.id.native_ad_title);
                TextView textView2 = (TextView) linearLayout.findViewById(R.id.native_ad_social_context);
                TextView textView3 = (TextView) linearLayout.findViewById(R.id.native_ad_body);
                TextView textView4 = (TextView) linearLayout.findViewById(R.id.native_ad_sponsored_label);
                Button button = (Button) linearLayout.findViewById(R.id.native_ad_call_to_action);
                // Each optional Facebook field is checked for null before its text is set. A null
                // advertiser name hides the title view.
                if (nativeAd.getAdvertiserName() == null) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setText(nativeAd.getAdvertiserName());
                    AdHelper.applyTextColor(((SearchAllActivity2) this.context).settings, this.context.getResources(), textView);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((SearchAllActivity2) this.context).settings.getTextSize());
                    textView.setVisibility(View.VISIBLE);
                }
                if (nativeAd.getAdBodyText() == null) {
                    textView3.setVisibility(View.GONE);
                } else {
                    textView3.setText(nativeAd.getAdBodyText());
                    AdHelper.applyTextColor(((SearchAllActivity2) this.context).settings, this.context.getResources(), textView3);
                    textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((SearchAllActivity2) this.context).settings.getTextSize() - 4.0f);
                    textView3.setVisibility(View.GONE);
                }
                if (nativeAd.getAdSocialContext() == null) {
                    textView2.setVisibility(View.GONE);
                } else {
                    textView2.setText(nativeAd.getAdSocialContext());
                    AdHelper.applyTextColor(((SearchAllActivity2) this.context).settings, this.context.getResources(), textView2);
                    textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((SearchAllActivity2) this.context).settings.getTextSize() - 4.0f);
                    textView2.setVisibility(View.GONE);
                }
                if (nativeAd.getSponsoredTranslation() == null) {
                    textView4.setVisibility(View.VISIBLE);
                } else {
                    textView4.setText(nativeAd.getSponsoredTranslation());
                    AdHelper.applyTextColor(((SearchAllActivity2) this.context).settings, this.context.getResources(), textView4);
                    textView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((SearchAllActivity2) this.context).settings.getTextSize() - 4.0f);
                    textView4.setVisibility(View.VISIBLE);
                }
                // Both dividers take the same background colour resource as content-row headers.
                findViewById.setBackgroundColor(this.context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) this.context).settings.getBackgroundColor())));
                findViewById2.setBackgroundColor(this.context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) this.context).settings.getBackgroundColor())));
                // Only these views respond to clicks on the ad. The sponsored label and the
                // ad-choices container are left out.
                ArrayList<View> arrayList = new ArrayList<>();
                arrayList.add(mediaView);
                arrayList.add(textView);
                arrayList.add(textView3);
                arrayList.add(textView2);
                arrayList.add(button);
                // linearLayout is the ad view and mediaView the icon view.
                nativeAd.registerViewForInteraction(linearLayout, mediaView, arrayList);
            }
        } else {
            // Google native ad row. Each asset view is filled, or hidden when its asset is null,
            // and only then is the ad attached to the NativeAdView.
            GoogleAdViewHolder googleAdViewHolder = (GoogleAdViewHolder) holder;
            NativeAd nativeAd2 = (NativeAd) this.items.get(i);
            NativeAdView nativeAdView = googleAdViewHolder.adView;
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd2.getHeadline());
            ((TextView) nativeAdView.getHeadlineView()).setTextColor(this.context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) this.context).settings.getTextColor())));
            ((TextView) nativeAdView.getHeadlineView()).setTextSize(((SearchAllActivity2) this.context).settings.getTextSize());
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd2.getBody());
            ((TextView) nativeAdView.getBodyView()).setTextColor(this.context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) this.context).settings.getTextColor())));
            ((TextView) nativeAdView.getBodyView()).setTextSize(((SearchAllActivity2) this.context).settings.getTextSize() - 4.0f);
            ((TextView) nativeAdView.getBodyView()).setVisibility(View.VISIBLE);
            // A missing call-to-action hides its view, so a recycled holder does not show the
            // previous ad's button.
            if (nativeAd2.getCallToAction() == null) {
                nativeAdView.getCallToActionView().setVisibility(View.GONE);
            } else {
                ((Button) AdHelper.callToActionViewOf(nativeAdView, View.GONE)).setText(nativeAd2.getCallToAction());
            }
            // A null icon hides the icon view; otherwise the icon's drawable is shown and the view
            // made visible.
            NativeAd.Image icon = nativeAd2.getIcon();
            if (icon == null) {
                nativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
            // Price and store are hidden when null. Otherwise they get text, colour and the
            // smaller text size.
            if (nativeAd2.getPrice() == null) {
                nativeAdView.getPriceView().setVisibility(View.GONE);
            } else {
                ((TextView) AdHelper.priceViewOf(nativeAdView, View.VISIBLE)).setText(nativeAd2.getPrice());
                ((TextView) nativeAdView.getPriceView()).setTextColor(this.context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) this.context).settings.getTextColor())));
                ((TextView) nativeAdView.getPriceView()).setTextSize(((SearchAllActivity2) this.context).settings.getTextSize() - 4.0f);
            }
            if (nativeAd2.getStore() == null) {
                nativeAdView.getStoreView().setVisibility(View.GONE);
            } else {
                ((TextView) AdHelper.storeViewOf(nativeAdView, View.VISIBLE)).setText(nativeAd2.getStore());
                ((TextView) nativeAdView.getStoreView()).setTextColor(this.context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) this.context).settings.getTextColor())));
                ((TextView) nativeAdView.getStoreView()).setTextSize(((SearchAllActivity2) this.context).settings.getTextSize() - 4.0f);
            }
            // A null star rating hides the rating view. Otherwise AdHelper.bindStarRating fills
            // it.
            if (nativeAd2.getStarRating() == null) {
                nativeAdView.getStarRatingView().setVisibility(View.GONE);
            } else {
                AdHelper.bindStarRating(nativeAd2, (RatingBar) nativeAdView.getStarRatingView(), nativeAdView, View.GONE);
            }
            // The advertiser is hidden when null. Otherwise it is shown with the smaller text
            // size.
            if (nativeAd2.getAdvertiser() == null) {
                nativeAdView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd2.getAdvertiser());
                ((TextView) nativeAdView.getAdvertiserView()).setTextColor(this.context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) this.context).settings.getTextColor())));
                ((TextView) nativeAdView.getAdvertiserView()).setTextSize(((SearchAllActivity2) this.context).settings.getTextSize() - 4.0f);
                nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            // Called after all asset views are filled, so the SDK tracks the ad against the views
            // as they now stand.
            nativeAdView.setNativeAd(nativeAd2);
            ResultAdapter resultAdapter6 = this;
            // The Google ad row's divider uses the same background colour as content rows.
            AdHelper.applyBackgroundColor(((SearchAllActivity2) resultAdapter6.context).settings, resultAdapter6.context.getResources(), googleAdViewHolder.dividerView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        // Type 1 inflates ad_unified into a GoogleAdViewHolder, type 2 inflates
        // facebook_native_ad_row into a FacebookAdViewHolder, and every other type inflates
        // all_search2_row into a ResultHolder.
        if (i != 1) {
            if (i != 2) {
                viewHolder = new ResultHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.all_search2_row, viewGroup, false));
            } else {
                viewHolder = new FacebookAdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.facebook_native_ad_row, viewGroup, false));
            }
        } else {
            viewHolder = new GoogleAdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_unified, viewGroup, false));
        }
        return viewHolder;
    }
}

/*
 * Lists the subcategories of one main category from the local database, lets the user filter them
 * with a search query, and opens either a deeper subcategory screen or the final content screen.
 * ContentLoadTask reads the rows off the main thread. Back on the main thread it rebuilds the
 * shared items list, mixes in native ads and attaches a new ContentAdapter2. Settings read from
 * AppDatabase choose which ad network supplies native ads, interstitials and the banner, with
 * IronSource and promoted apps from the database as fallbacks. showAdThenOpen counts calls so that
 * an interstitial or a promoted-app dialog appears at a set interval before navigation.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import da.bangla.literature.R;
import garteto.ContentItem;
import garteto.AdHelper;
import garteto.InterstitialListener;
import garteto.BannerListener4;
import garteto.AppDatabase;
import garteto.ContentAdapter2;
import garteto.AdmobNativeAdListener3;
import garteto.FacebookAdListener;
import garteto.FacebookAdsManagerListener;
import garteto.BannerPostRunnable5;
import garteto.MoreAppItem;

public class SubCategoryActivity extends BaseActivity implements ContentAdapter2.ItemClickListener, ContentAdapter2.ItemLoadListener, SearchView.OnQueryTextListener {
    /**
     * Index of the first native ad used when ads are spread through the list.
     */
    public static final int DEFAULT_AD_INDEX = 0;
    /**
     * Mixed list of ContentItem rows and native ad objects in display order; it is handed to
     * ContentAdapter2, and the adapter is notified after each change.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public ContentAdapter2 adapter;
    public String mainId = "", mainTitle = "", searchQuery = "";
    public ImageView bannerImage;
    public TextView bannerTitle, bannerDescription;
    public LinearLayout ownBannerLayout;
    public ArrayList<MoreAppItem> subCategories = new ArrayList<>();
    public AppDatabase database;
    public FrameLayout admobBannerContainer;
    public SearchView searchView;
    public NativeAdsManager facebookAdsManager;
    /**
     * Counts calls to showAdThenOpen since the last ad slot; reset to zero when it reaches the
     * database ad interval.
     */
    public int clickCount = 0;
    public String adUnitId;
    public String facebookPlacementId;
    public com.google.android.gms.ads.AdView admobBannerView;
    public AdView facebookBannerView;
    public AdLoader adLoader;
    public List<NativeAd> admobNativeAds = new ArrayList<>();
    public ArrayList<com.facebook.ads.NativeAd> facebookNativeAds = new ArrayList<>();
    /**
     * "FB" or "ADMOB" picks the native ad network in ContentLoadTask; an empty value means no
     * native ads are loaded or inserted.
     */
    public String adType = "";
    /**
     * Pending one-second search delay; replaced on each non-blank query change.
     */
    public CountDownTimer searchDebounceTimer;

    // Places a loaded native ad after every fifth item, cycling through the loaded ads.
    public static void insertFacebookAds(final SubCategoryActivity activity) {
        // position is the index of the next ad to place, while i walks the item slots 5, 11, 17
        // and so on, six apart.
        int position = DEFAULT_AD_INDEX, positionInc = 6;
        // Stops any running fling so the list is not scrolling while its contents change.
        activity.recyclerView.stopScroll();
        if (activity.facebookNativeAds.size() > 0) {
            // With five items or fewer, the loop is skipped and the first loaded ad is appended at
            // the end.
            if (activity.items.size() > 5) {
                for (int i = 5; i <= activity.items.size(); i += positionInc) {
                    // The index returned by AdHelper.insertAd becomes the next ad index; when it
                    // equals the number of loaded ads it wraps to 0, so placement starts again
                    // from the first ad.
                    position = AdHelper.insertAd(activity.facebookNativeAds, position, activity.items, i, position, 1);
                    if (position == activity.facebookNativeAds.size()) position = 0;
                }
            } else
                activity.items.add(activity.items.size(), activity.facebookNativeAds.get(0));
            // A single full refresh after all insertions.
            activity.adapter.notifyDataSetChanged();
        }
    }

    public static void insertAdmobAds(final SubCategoryActivity activity) {
        // Same scheme as insertFacebookAds, but here the loop stops before the list size and the
        // short-list case is fewer than five items.
        int position = DEFAULT_AD_INDEX, positionInc = 6;
        activity.recyclerView.stopScroll();
        if (activity.admobNativeAds.size() > 0) {
            // With fewer than five items, a single ad, the first one loaded, goes at the end.
            if (activity.items.size() < 5) {
                activity.items.add(activity.items.size(), activity.admobNativeAds.get(0));
            } else {
                for (int i = 5; i < activity.items.size(); i += positionInc) {
                    position = AdHelper.insertAd(activity.admobNativeAds, position, activity.items, i, position, 1);
                    if (position == activity.admobNativeAds.size()) position = 0;
                }
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    // Requests one native ad per five items, at least one and at most five.
    public static void loadAdmobNativeAds(final SubCategoryActivity activity) {
        // For example, 3 items give 0, which is raised to 1; 12 items give 2; 40 items give 8,
        // which is capped at 5.
        int adCount = activity.items.size() / 5;
        if (adCount < 5) {
            adCount = adCount == 0 ? 1 : adCount;
        } else {
            adCount = 5;
        }
        // Drops ads from an earlier load before this request is made.
        activity.admobNativeAds.clear();
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.adUnitId);
        // AdmobNativeAdListener3 receives the activity, so the loaded ads are handled there; one
        // call asks for adCount ads.
        activity.adLoader = new AdLoader.Builder(activity, activity.adUnitId).forNativeAd(new AdmobNativeAdListener3(activity)).build();
        activity.adLoader.loadAds(new AdRequest.Builder().build(), adCount);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    // Shows a random promoted app as a banner unless it is already installed.
    public final void loadOwnBanner() {
        // Nothing is shown when offline or when the more-apps status is "0".
        if (isOnline()) {
            if (!database.getMoreAppsStatus().equals("0")) {
                final Cursor cursor = database.getMoreApps();
                if (cursor.getCount() > 0) {
                    // nextInt is bounded by the row count, so the random position always lands on
                    // an existing row.
                    cursor.moveToPosition(new Random().nextInt(cursor.getCount()));
                    ownBannerLayout = findViewById(R.id.Own_Banner);
                    bannerImage = findViewById(R.id.Banner_Image);
                    bannerTitle = findViewById(R.id.BannerTitle);
                    bannerDescription = findViewById(R.id.BannerDescription);
                    boolean installed = true;
                    // Column 5 holds the package name; getPackageInfo throws NameNotFoundException
                    // when that app is absent, which is the only way installed becomes false.
                    String packageName = cursor.getString(5);
                    PackageManager pm = getPackageManager();
                    try {
                        pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                    } catch (PackageManager.NameNotFoundException e) {
                        installed = false;
                    }
                    if (installed) {
                        // An already installed app is not promoted, so the banner stays hidden.
                        ownBannerLayout.setVisibility(View.GONE);
                        database.getStartAppId().length();
                    } else {
                        ownBannerLayout.setVisibility(View.VISIBLE);
                        String encodedImage = cursor.getString(4);
                        // Column 4 is a Base64 image decoded into a bitmap; columns 2 and 6 supply
                        // the title and description.
                        byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        bannerImage.setImageBitmap(decodedByte);
                        bannerTitle.setText(cursor.getString(2));
                        // A marquee only scrolls while the view is selected and single-line, hence
                        // these three calls together.
                        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        bannerTitle.setSelected(true);
                        bannerTitle.setSingleLine(true);
                        bannerDescription.setText(cursor.getString(6));
                        // The cursor stays open because this listener reads the package name from
                        // it at click time.
                        ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Tries the store app first; if no activity handles that URI,
                                    // it falls back to a web store page that AdHelper.buildUri
                                    // builds from column 5.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, AdHelper.buildUri(cursor, 5, new StringBuilder("http://play.google.com/store/apps/details?id="))));
                                }
                            }
                        });
                    }
                }
            } else {
                database.getStartAppId().length();
            }
        }
    }

    public final void openNextScreen(String subId, String title) {
        // Queries the next level with an empty filter only to count its rows; the cursor is closed
        // straight after.
        Cursor next = database.getSubCategory2List(mainId, subId, "");
        boolean hasNext = next.getCount() > 0;
        next.close();
        if (hasNext) {
            // When deeper rows exist, the next subcategory screen receives the ids and titles.
            startActivity(new Intent(this, SubCategoryActivity2.class).putExtra("MAIN_ID", mainId).putExtra("MAIN_TITLE", mainTitle).putExtra("TITLE", title).putExtra("SUB_ID", subId));
        } else {
            // When there is no deeper level, the final content screen opens with the lower-level
            // ids all set to "1".
            startActivity(new Intent(this, FinalContentActivity.class).putExtra("MAIN_ID", mainId).putExtra("MAIN_TITLE", mainTitle).putExtra("TITLE", title).putExtra("SUB_ID", subId).putExtra("SUB_ID_2", "1").putExtra("SUB_ID_3", "1").putExtra("SUB_ID_4", "1").putExtra("SUB_ID_5", "1"));
        }
    }

    // Falls back to an IronSource banner when the Facebook banner fails.
    public final void loadFacebookBanner() {
        // When the Facebook network is disabled, the promoted-app banner is shown instead.
        if (database.isFacebookEnabled()) {
            facebookBannerView = new AdView(this, database.getFbBannerId(), AdSize.BANNER_HEIGHT_50);
            final LinearLayout adContainer = findViewById(R.id.fan_banner_view_container);
            adContainer.addView(facebookBannerView);
            com.facebook.ads.AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // On failure, hides the Facebook container and builds an IronSource banner in
                    // its own container, inserted at index 0 at full width and loaded for the
                    // "DefaultBanner" placement.
                    adContainer.setVisibility(View.GONE);
                    final SubCategoryActivity activity = SubCategoryActivity.this;
                    IronSource.init(activity, activity.database.getIronSourceAppKey(), IronSource.AD_UNIT.BANNER);
                    final FrameLayout containerBanner = findViewById(R.id.ironsource_banner);
                    final IronSourceBannerLayout mBanner = IronSource.createBanner(activity, ISBannerSize.BANNER);
                    containerBanner.addView(mBanner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    mBanner.setBannerListener(new BannerListener4(activity));
                    IronSource.loadBanner(mBanner, "DefaultBanner");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The container becomes visible only once a banner has loaded.
                    adContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            // The listener reaches the banner through the load config passed to loadAd.
            AdView.AdViewLoadConfig loadAdConfig = facebookBannerView.buildLoadAdConfig().withAdListener(adListener).build();
            facebookBannerView.loadAd(loadAdConfig);
        } else
            loadOwnBanner();
    }

    @Override
    public void onBackPressed() {
        // Only defers to the default back handling.
        super.onBackPressed();
    }

    // Every configured number of clicks an interstitial is shown instead of opening the next screen.
    public void showAdThenOpen(String id, String title) {
        // With an interval of 3, the first two calls open the next screen directly, and the third
        // takes the ad path and resets the count. If the interval is zero or negative, the count
        // never equals it, so every call opens directly.
        clickCount++;
        if (clickCount == database.getAdInterval()) {
            clickCount = 0;
            // Priority is a ready AdMob interstitial, then a ready Facebook one, then a ready
            // IronSource one (only while Facebook is enabled). In these three branches the next
            // screen is not opened here.
            if (database.isAdmobEnabled() && isAdmobInterstitialReady()) {
                admobInterstitial.show(this);
            } else if (database.isFacebookEnabled() && isFbInterstitialReady()) {
                fbInterstitial.show();
            } else if (database.isFacebookEnabled() && (!isFbInterstitialReady()) && IronSource.isInterstitialReady()) {
                IronSource.showInterstitial();
            } else if (isOnline()) {
                if (!database.getMoreAppsStatus().equals("0")) {
                    Cursor cursor = database.getMoreApps();
                    if (cursor.getCount() > 0) {
                        cursor.moveToPosition(new Random().nextInt(cursor.getCount()));
                        boolean installed = true;
                        String packageName = cursor.getString(5);
                        PackageManager pm = getPackageManager();
                        try {
                            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                        } catch (PackageManager.NameNotFoundException e) {
                            installed = false;
                        }
                        if (installed) {
                            // For an installed app, the cursor is closed and navigation continues
                            // without an ad.
                            cursor.close();
                            openNextScreen(id, title);
                        } else {
                            // The cursor is handed over still open; the dialog reads from it until
                            // it is dismissed.
                            showOwnAdDialog(id, title, cursor);
                        }
                    } else {
                        cursor.close();
                        openNextScreen(id, title);
                    }
                } else {
                    openNextScreen(id, title);
                    if (database.getIronSourceAppKey().length() < 1) {
                        database.getStartAppId().length();
                    }
                }
            } else {
                // When offline, the call opens the next screen without an ad.
                openNextScreen(id, title);
            }
        } else {
            openNextScreen(id, title);
        }
    }

    private void showOwnAdDialog(final String id, final String title, final Cursor cursor) {
        // Full-screen dialog in the device default light theme without an action bar.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_interstitial_ads);
        dialog.show();
        ImageView crossButton = dialog.findViewById(R.id.CrossButton);
        final ImageView newAppImage = dialog.findViewById(R.id.NewApps_Image);
        // Closing the dialog continues to the next screen.
        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openNextScreen(id, title);
            }
        });
        // Uses the same column layout as loadOwnBanner: 4 image, 2 name, 6 description, 5 package.
        String encodedImage = cursor.getString(4);
        byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        newAppImage.setImageBitmap(decodedByte);
        TextView adsAppName = dialog.findViewById(R.id.Ads_AppName), adsAppDescription = dialog.findViewById(R.id.Ads_App_Des);
        adsAppName.setText(cursor.getString(2));
        adsAppDescription.setText(cursor.getString(6));
        RelativeLayout adsContainer = dialog.findViewById(R.id.FullScreenAds);
        // Tapping the ad opens the store page and dismisses the dialog without opening the next
        // screen.
        adsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, AdHelper.buildUri(cursor, 5, new StringBuilder("http://play.google.com/store/apps/details?id="))));
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        // The shared database is opened before any setting is read from it.
        database = AppDatabase.getInstance(this);
        database.open();
        if (database.getStartAppId().length() > 0) {
            Integer.parseInt(database.getStartAppId().toString());
        }
        final RelativeLayout startappBannerContainer = findViewById(R.id.startapp_banner_view_container);
        AudienceNetworkAds.initialize(this);
        // Native ad ids are kept in fields for the static load helpers.
        adUnitId = database.getAdmobNativeId();
        facebookPlacementId = database.getFbNativeId();
        LinearLayout llView = findViewById(R.id.llView);
        final String backgroundColor = settings.getBackgroundColor();
        // The stored background color is a number parsed as a color resource id; a non-numeric
        // value makes parseInt throw.
        final int color = getResources().getColor(Integer.parseInt(backgroundColor));
        llView.setBackgroundColor(color);
        // Without extras, mainId and mainTitle stay empty strings.
        if (getIntent().getExtras() != null) {
            mainId = getIntent().getExtras().getString("MAIN_ID");
            mainTitle = getIntent().getExtras().getString("MAIN_TITLE");
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(mainTitle);
        getDelegate().setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        recyclerView = findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The list loads only after the content database has been downloaded; this load passes the
        // empty action, not "SEARCH".
        if (settings.isDatabaseDownloaded()) {
            new ContentLoadTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{""});
        }
        fbInterstitialId = database.getFbInterstitialId();
        // Facebook wins for native ads when both networks are enabled, while AdMob wins for
        // interstitials below.
        if (database.isFacebookEnabled())
            adType = "FB";
        else if (database.isAdmobEnabled())
            adType = "ADMOB";
        if (database.isAdmobEnabled())
            loadAdmobInterstitial(database.getAdmobInterstitialId());
        else if (database.isFacebookEnabled()) {
            loadFbInterstitial(database.getFbInterstitialId());
            IronSource.init(this, database.getIronSourceAppKey());
            IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
            IronSource.loadInterstitial();
            IronSource.setInterstitialListener(new InterstitialListener(this));
        }
        // Banners are requested only when online; the AdMob banner is queued with post on its
        // container instead of being started at once.
        if (isOnline()) {
            if (database.isAdmobEnabled()) {
                if (database.isAdmobEnabled()) {
                    admobBannerContainer = findViewById(R.id.admob_banner_view_container);
                    admobBannerContainer.post(new BannerPostRunnable5(this));
                }
            } else if (database.isFacebookEnabled())
                loadFacebookBanner();
            else
                loadOwnBanner();
        }
    }

    /**
     * Loads the subcategory rows for mainId and searchQuery. Each instance runs once, and its
     * single parameter is the action: "" for a full load or "SEARCH" for a filtered one.
     */
    @SuppressLint("StaticFieldLeak")
    public class ContentLoadTask extends AsyncTask {
        public String action = "";
        /**
         * Filled on the background thread and read in onPostExecute; AsyncTask makes those writes
         * visible on the main thread.
         */
        final ArrayList<ContentItem> rows = new ArrayList<>();

        @Override
        public Object doInBackground(Object[] objects) {
            action = ((String[]) objects)[0];
            // searchQuery is read when the task runs, so the latest query at that moment is the
            // one used.
            Cursor cursor = database.getSubCategories(mainId, searchQuery);
            boolean isAdded = false;
            if (cursor.getCount() > 0) {
                isAdded = true;
                cursor.moveToFirst();
                do {
                    // The first nine columns of each row become one ContentItem, in column order.
                    ContentItem item = new ContentItem(cursor.getString(0), cursor.getString(1), cursor.getString(2)
                            , cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6)
                            , cursor.getString(7), cursor.getString(8));
                    rows.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
            // True only when at least one row was read.
            return isAdded;
        }

        @Override
        public void onPostExecute(Object o) {
            boolean isDataAdded = (boolean) o;
            super.onPostExecute(isDataAdded);
            // Replaces the whole list even when nothing was found, so stale rows disappear.
            items.clear();
            items.addAll(rows);
            if (isDataAdded) {
                // A search only places native ads that are already loaded; new ones are requested
                // on full loads alone.
                if (action.equals("SEARCH")) {
                    if (adType.equals("FB")) insertFacebookAds(SubCategoryActivity.this);
                    else if (adType.equals("ADMOB")) insertAdmobAds(SubCategoryActivity.this);
                } else {
                    if (isOnline()) {
                        if (adType.equals("FB")) {
                            final SubCategoryActivity activity = SubCategoryActivity.this;
                            // One native ad per five items, at least one and at most ten.
                            int noOfAds = activity.items.size() / 5;
                            // For example, 7 items give 1 ad, 23 give 4, and 60 give 12, which is
                            // capped at 10.
                            if (noOfAds >= 10)
                                noOfAds = 10;
                            else
                                noOfAds = noOfAds == 0 ? 1 : noOfAds;
                            activity.facebookNativeAds.clear();
                            // A single ad is fetched as one NativeAd without media caching, while
                            // several go through NativeAdsManager; both listeners receive the
                            // activity.
                            if (noOfAds == 1) {
                                com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(activity, activity.facebookPlacementId);
                                FacebookAdListener listener = new FacebookAdListener(activity);
                                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE).build());
                            } else {
                                activity.facebookAdsManager = new NativeAdsManager(activity, activity.facebookPlacementId, noOfAds);
                                activity.facebookAdsManager.setListener(new FacebookAdsManagerListener(activity));
                                activity.facebookAdsManager.loadAds();
                            }
                        } else if (adType.equals("ADMOB"))
                            loadAdmobNativeAds(SubCategoryActivity.this);
                    }
                }
                // A new adapter is built on every load that found data, carrying the current
                // language setting.
                adapter = new ContentAdapter2(SubCategoryActivity.this, items, SubCategoryActivity.this, SubCategoryActivity.this, settings.getLanguage());
                recyclerView.setAdapter(adapter);
            } else
                Toast.makeText(settings, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
            // Hides the loading view whether or not data came back.
            hideLoading();
            // Promoted apps are refreshed only on full loads; the search handler clears them
            // before a filtered load.
            if (!action.equals("SEARCH")) {
                subCategories.clear();
                Cursor cursor = database.getMoreApps();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        MoreAppItem appItem = new MoreAppItem();
                        // AdHelper copies the row's columns 0 to 7 into the MoreAppItem across
                        // three calls.
                        AdHelper.fillMoreAppHead(cursor, 0, appItem, 1, 2);
                        AdHelper.fillMoreAppMiddle(cursor, 3, appItem, 4, 5);
                        AdHelper.fillMoreAppTail(cursor, 6, appItem, 7);
                        subCategories.add(appItem);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                // When no data has been found yet, no adapter may exist, so the list is passed on
                // only when one does.
                if (adapter != null) {
                    adapter.moreApps.clear();
                    adapter.moreApps.addAll(subCategories);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows the loading view on the main thread before the query starts.
            showLoading();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The searchable configuration is looked up for this activity's own component.
        getMenuInflater().inflate(R.menu.sub_category, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);
        // Closing the search view reloads the full list.
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Clearing the query first makes the reload read the full list; the serial
                // executor runs loads one after another in the order they started.
                searchQuery = "";
                recyclerView.removeAllViews();
                items.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                new ContentLoadTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{""});
            }
        });
        this.searchView = searchView;
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves a submitted query to the SearchView's default handling.
        return false;
    }

    // Searches one second after the last change of the query.
    @Override
    public boolean onQueryTextChange(String query) {
        // The lowercase query is stored even when blank, but only a non-blank query starts a
        // search.
        searchQuery = query.toLowerCase();
        if (!query.trim().equals("")) {
            // Cancelling the pending timer restarts the one-second wait, so typing "abc" quickly
            // runs a single search for "abc".
            if (searchDebounceTimer != null)
                searchDebounceTimer.cancel();
            searchDebounceTimer = new CountDownTimer(1000, 1000) {
                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    // Empties the list and the promoted apps before the filtered load.
                    recyclerView.removeAllViews();
                    items.clear();
                    if (adapter != null) {
                        adapter.moreApps.clear();
                        adapter.notifyDataSetChanged();
                    }
                    new ContentLoadTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{"SEARCH"});
                }
            }.start();
        }
        // Returning true marks the change as handled.
        return true;
    }
}

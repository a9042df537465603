/*
 * Shows a list of third-level subcategory entries for the category ids passed in the launching
 * intent, reads them from the app database on a background task, and lets the user search them,
 * with native ads mixed into the list and banner and interstitial ads around it. onCreate reads
 * the ids, picks the ad network from database flags and starts a full load; LoadItemsTask replaces
 * items, then either requests new native ads (full load) or places ones already held (search),
 * builds a fresh SubCategoryAdapter3 and attaches more-apps entries. Search text restarts a
 * one-second timer that triggers a search load, and the search view leaving the window triggers a
 * full reload. showAdThenOpen counts calls and may show an interstitial or an in-house promotion
 * before openContentScreen picks the next screen. Items, the ad lists, the adapter and adNetwork
 * are public fields shared with static helpers that take the activity as a parameter.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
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
import android.view.MenuItem;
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
import garteto.AdHelper;
import garteto.AdmobNativeListener;
import garteto.AppDatabase;
import garteto.BannerListener;
import garteto.BannerPostRunnable;
import garteto.ContentItem;
import garteto.FbNativeAdListener;
import garteto.FbNativeManagerListener;
import garteto.InterstitialListener;
import garteto.SubCategoryAdapter3;
import garteto.MoreAppItem;

/**
 * The adapter's click and select callbacks and the search view's query callbacks are all received
 * by this activity.
 */
public class SubCategoryActivity3 extends BaseActivity implements SubCategoryAdapter3.ItemClickListener, SubCategoryAdapter3.ItemSelectListener, SearchView.OnQueryTextListener {

    public static final int ZERO_INDEX = 0;

    public SearchView searchView;
    public RecyclerView recyclerView;
    /**
     * Holds ContentItem rows and native ad objects side by side, which is why it is typed Object;
     * the same list object is passed to each new adapter, so changes here need
     * notifyDataSetChanged to show.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public SubCategoryAdapter3 adapter;
    public LinearLayout ownBannerLayout;
    public ImageView bannerImage;
    public TextView bannerTitle;
    public TextView bannerDescription;

    /**
     * Filled from intent extras; they stay "" when the intent has no extras, and a key missing
     * from the extras gives null because Bundle.getString returns null for it.
     */
    public String mainId = "", title = "", mainTitle = "", subId = "", subId2 = "";
    /**
     * Lowercased text of the last query change; every load passes it to getSubCategory3List, so a
     * full load depends on it being reset to "" first.
     */
    public String searchQuery = "";
    /**
     * At most one pending timer is kept: each new query change cancels the previous one before
     * starting another.
     */
    public CountDownTimer searchTimer;
    public ArrayList<MoreAppItem> recentItems = new ArrayList<>();
    /**
     * Incremented on every showAdThenOpen call and reset to 0 when it equals the database ad
     * interval; with an interval of 3, the 3rd, 6th and 9th calls are the ones that may show an
     * ad.
     */
    public int adCounter = 0;

    public AppDatabase database;

    /**
     * Cleared in loadAdmobAds before each request; the ads that end up here are what
     * insertAdmobAds places in the list.
     */
    public List<NativeAd> admobNativeAds = new ArrayList<>();
    public FrameLayout admobBannerContainer;
    public com.google.android.gms.ads.AdView admobBannerView;
    public AdLoader adLoader;
    public String admobUnitId;

    public AdView fbBannerView;
    public NativeAdsManager nativeAdsManager;
    /**
     * Cleared before each Facebook native request in a full load; insertFbAds places these into
     * the list.
     */
    public ArrayList<com.facebook.ads.NativeAd> fbNativeAds = new ArrayList<>();
    public String fbPlacementId;
    /**
     * "FB" when Facebook is enabled, otherwise "ADMOB" when AdMob is enabled, otherwise empty, in
     * which case no native ads are requested or placed. Facebook wins here, while interstitials
     * and banners prefer AdMob.
     */
    public String adNetwork="";

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category3);

        // The database is opened before any id, flag or list is read from it below.
        database = AppDatabase.getInstance(this);
        database.open();
        if (database.getStartAppId().length() > 0) {
            Integer.parseInt(database.getStartAppId().toString());
        }
        RelativeLayout fbBannerViewContainer = findViewById(R.id.startapp_banner_view_container);

        // Audience Network is initialized before any Facebook banner or native ad object is
        // created.
        AudienceNetworkAds.initialize(this);

        admobUnitId = database.getAdmobNativeId();
        fbPlacementId = database.getFbNativeId();

        LinearLayout linearLayout = findViewById(R.id.llView);
        // The background colour setting is a string parsed as a colour resource id; a non-numeric
        // value throws NumberFormatException here.
        linearLayout.setBackgroundColor(getResources().getColor(Integer.parseInt(settings.getBackgroundColor())));

        // All five ids come from the extras set by the previous screen; openContentScreen forwards
        // the same keys onward.
        if (getIntent().getExtras() != null) {
            mainId = getIntent().getExtras().getString("MAIN_ID");
            mainTitle = getIntent().getExtras().getString("MAIN_TITLE");
            title = getIntent().getExtras().getString("TITLE");
            subId = getIntent().getExtras().getString("SUB_ID");
            subId2 = getIntent().getExtras().getString("SUB_ID_2");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        getDelegate().setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        recyclerView = findViewById(R.id.recyclerView);
        // Vertical, non-reversed list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Items load on a background thread, one load after another. The empty-string mode marks a
        // full load rather than a search.
        if(settings.isDatabaseDownloaded()) {
            new LoadItemsTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{""});
        }

        // Kept for the interstitial logic in the base class.
        fbInterstitialId = database.getFbInterstitialId();

        if(database.isFacebookEnabled()){
            adNetwork = "FB";
        }
        else if(database.isAdmobEnabled()){
            adNetwork = "ADMOB";
        }

        // Only one interstitial source is loaded: AdMob when enabled, else Facebook, and only the
        // Facebook branch sets up IronSource, which is the branch where showAdThenOpen falls back
        // to it.
        if(database.isAdmobEnabled()) {
            loadAdmobInterstitial(database.getAdmobInterstitialId());
        }
        else if( database.isFacebookEnabled()) {
            loadFbInterstitial(database.getFbInterstitialId());
            IronSource.init(this, database.getIronSourceAppKey());
            IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
            IronSource.loadInterstitial();
            IronSource.setInterstitialListener(new InterstitialListener(this));

        }

        // Banners are requested only when online: AdMob's banner setup is queued on its container
        // to run after onCreate returns, else the Facebook banner, else the in-house banner.
        if(isOnline()){
            if(database.isAdmobEnabled()) {
                if(database.isAdmobEnabled()) {
                    admobBannerContainer = findViewById(R.id.admob_banner_view_container);
                    admobBannerContainer.post(new BannerPostRunnable(this));

                }
            } else {
                if(database.isFacebookEnabled() ) {
                    showFbBanner();
                } else {
                    showOwnBanner();
                }
            }
        }
    }

    /**
     * Shows a random in-house app promotion in the banner area; a more-apps status of "0" or an
     * empty list shows nothing, and an already installed app hides the banner instead.
     */
    public final void showOwnBanner() {
        if(isOnline()){
            if (!database.getMoreAppsStatus().equals("0")) {
                Cursor cursor = database.getMoreApps();
                if (cursor.getCount() > 0) {
                    // Picks a row uniformly from 0 to count minus 1; columns used are 2 for title,
                    // 4 for a Base64 image, 5 for the package name and 6 for the description.
                    cursor.moveToPosition(new Random().nextInt(cursor.getCount()));
                    ownBannerLayout = (LinearLayout) findViewById(R.id.Own_Banner);
                    bannerImage = (ImageView) findViewById(R.id.Banner_Image);
                    bannerTitle = (TextView) findViewById(R.id.BannerTitle);
                    bannerDescription = (TextView) findViewById(R.id.BannerDescription);

                    String appPackage = cursor.getString(5);
                    boolean isAppInstalled = false;
                    PackageManager packageManager = getPackageManager();
                    try {
                        // getPackageInfo throws NameNotFoundException for a package that is not
                        // installed, which is what sets the flag to false.
                        packageManager.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES);
                        isAppInstalled = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        isAppInstalled = false;
                    }
                    // The cursor is left open on this path because the click listener below reads
                    // the package column from it when tapped.
                    if (isAppInstalled) {
                        ownBannerLayout.setVisibility(View.GONE);
                        if (database.getStartAppId().length() > 0) {
                        }
                    } else {
                        ownBannerLayout.setVisibility(View.VISIBLE);
                        byte[] decodedString = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                        // decodeByteArray returns null for bytes it cannot decode, which leaves
                        // the image view empty.
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        bannerImage.setImageBitmap(decodedByte);
                        bannerTitle.setText(cursor.getString(2));
                        // A marquee only scrolls when the view is single-line and selected, hence
                        // the two calls after it.
                        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        bannerTitle.setSelected(true);
                        bannerTitle.setSingleLine(true);
                        bannerDescription.setText(cursor.getString(6));
                        ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // The market scheme targets the Play Store app; when no app
                                    // handles it, ActivityNotFoundException falls back to the web
                                    // store page for the same package.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
                                }
                            }
                        });
                    }
                }
            } else {
                if (database.getStartAppId().length() > 0) {
                }
            }
        }
    }

    /**
     * Places Facebook native ads already loaded into the list; scrolling is stopped first so the
     * list is not flinging while positions shift.
     */
    public static void insertFbAds(SubCategoryActivity3 ac) {
        ac.recyclerView.stopScroll();
        if (ac.fbNativeAds.size() > 0) {
            // With five items or fewer a single ad is appended at the end; with exactly 5 it lands
            // at index 5.
            if (ac.items.size() <= 5) {
                ac.items.add(ac.items.size(), ac.fbNativeAds.get(0));
            } else {
                // place an ad after every fifth item, cycling through the loaded ads
                for (int start = 0, i = 5; i <= ac.items.size(); i += 6) {
                    start = AdHelper.insertAd(ac.fbNativeAds, start, ac.items, i, start, 1);
                    // Once start reaches the ad count it goes back to 0, so ads are reused from
                    // the first.
                    if(start == ac.fbNativeAds.size()) start = 0;
                }
            }
            // The adapter is told of the change only when there were ads to place.
            ac.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same placement as insertFbAds for AdMob ads; with fewer than five items one ad is appended
     * at the end.
     */
    public static void insertAdmobAds(SubCategoryActivity3 ac) {
        ac.recyclerView.stopScroll();
        if (ac.admobNativeAds.size() > 0) {
            if (ac.items.size() < 5) {
                ac.items.add(ac.items.size(), ac.admobNativeAds.get(0));
            } else {
                // place an ad after every fifth item, cycling through the loaded ads
                for (int start = 0, i = 5; i < ac.items.size(); i += 6) {
                    start = AdHelper.insertAd(ac.admobNativeAds, start, ac.items, i, start, 1);
                    if(start == ac.admobNativeAds.size()) start = 0;
                }
            }
            ac.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests AdMob native ads, one per five items clamped to 1..5: 23 items gives 4, 40 gives 8
     * capped to 5, and 3 gives 0 raised to 1.
     */
    public static void loadAdmobAds(SubCategoryActivity3 ac){
        int adCount = ac.items.size() / 5;
        if (adCount >= 5) {
            adCount = 5;
        } else if (adCount == 0) adCount = 1;

        ac.admobNativeAds.clear();
        new AdLoader.Builder(ac, ac.admobUnitId);
        AdLoader.Builder builder = new AdLoader.Builder(ac, ac.admobUnitId);
        // The listener is given the activity so loaded ads can reach admobNativeAds; the loader is
        // kept in a field.
        ac.adLoader = builder.forNativeAd(new AdmobNativeListener(ac)).build();
        ac.adLoader.loadAds(new AdRequest.Builder().build(), adCount);
    }

    /**
     * Adds a 50dp Facebook banner to its container and shows the container only on load; on error
     * the container is hidden and an IronSource banner is loaded instead. With Facebook disabled
     * it falls back to the in-house banner.
     */
    public final void showFbBanner() {
        if (database.isFacebookEnabled()) {
            fbBannerView = new AdView(this, database.getFbBannerId(), AdSize.BANNER_HEIGHT_50);
            final LinearLayout fanBannerContainer = findViewById(R.id.fan_banner_view_container);
            fanBannerContainer.addView(fbBannerView);
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    fanBannerContainer.setVisibility(View.GONE);
                    // IronSource is initialized for the banner unit only at this point, after the
                    // Facebook banner has failed.
                    IronSource.init(SubCategoryActivity3.this, database.getIronSourceAppKey(), IronSource.AD_UNIT.BANNER);
                    FrameLayout ironsrcBanner = findViewById(R.id.ironsource_banner);
                    IronSourceBannerLayout banner = IronSource.createBanner(SubCategoryActivity3.this, ISBannerSize.BANNER);
                    // Inserted at index 0 of its frame, full width and wrap-content height.
                    ironsrcBanner.addView(banner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    banner.setBannerListener(new BannerListener(SubCategoryActivity3.this));
                    IronSource.loadBanner(banner, "DefaultBanner");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    fanBannerContainer.setVisibility(View.VISIBLE);
                }
                @Override
                public void onAdClicked(Ad ad) { }
                @Override
                public void onLoggingImpression(Ad ad) { }
            };
            AdView.AdViewLoadConfig loadAdConfig = fbBannerView.buildLoadAdConfig().withAdListener(adListener).build();
            fbBannerView.loadAd(loadAdConfig);
        } else {
            showOwnBanner();
        }
    }

    /**
     * Sources are tried in order: AdMob interstitial if enabled and ready, Facebook interstitial
     * if ready, IronSource when Facebook is enabled but its ad is not ready, else the in-house
     * promotion. The three network branches do not call openContentScreen here.
     */
    public void showAdThenOpen(String subId3, String subTitle) {
        adCounter++;
        // Only every interval-th call reaches the ad choice; all other calls open the content
        // screen directly.
        if (adCounter == database.getAdInterval()) {
            adCounter = 0;
            if (database.isAdmobEnabled() && isAdmobInterstitialReady()) {
                admobInterstitial.show(this);
            } else if (database.isFacebookEnabled()&& isFbInterstitialReady()) {
                fbInterstitial.show();
            } else if (database.isFacebookEnabled() && !isFbInterstitialReady() && IronSource.isInterstitialReady()) {
                IronSource.showInterstitial();
            } else {
                if(isOnline()){
                    if (!database.getMoreAppsStatus().equals("0")) {
                        final Cursor cursor = database.getMoreApps();
                        if (cursor.getCount() > 0) {
                            cursor.moveToPosition(new Random().nextInt(cursor.getCount()));
                            boolean isAppInstalled = false;
                            String appPackage = cursor.getString(5);
                            PackageManager packageManager = this.getPackageManager();
                            try {
                                packageManager.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES);
                                isAppInstalled = true;
                            } catch (PackageManager.NameNotFoundException e) {
                                isAppInstalled = false;
                            }
                            if (isAppInstalled) {
                                // The cursor is closed only where nothing reads it later; the
                                // dialog branch keeps it open for the store click listener.
                                cursor.close();
                                openContentScreen(subId3, subTitle);
                            } else {
                                // In this branch the content screen opens only when the dialog is
                                // closed with its cross.
                                final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                // Full-screen promotion dialog built from the same more-apps
                                // columns as the banner.
                                dialog.setContentView(R.layout.dialog_interstitial_ads);
                                dialog.show();
                                ((ImageView) dialog.findViewById(R.id.CrossButton)).setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        openContentScreen(subId3, subTitle);
                                    }
                                });
                                final ImageView inAppAdImage = dialog.findViewById(R.id.NewApps_Image);
                                byte[] b = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                                Bitmap bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
                                inAppAdImage.setImageBitmap(bmp);
                                ((RelativeLayout) AdHelper.setTextAndFind(cursor, 6, (TextView) AdHelper.setTextAndFind(cursor, 2, (TextView) dialog.findViewById(R.id.Ads_AppName), dialog, R.id.Ads_App_Des), dialog, R.id.FullScreenAds)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                                        } catch (ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
                                        }
                                        // Tapping the promotion dismisses the dialog without
                                        // opening the content screen.
                                        dialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            cursor.close();
                            openContentScreen(subId3, subTitle);
                        }
                    } else {
                        // With more-apps disabled the content screen opens at once.
                        openContentScreen(subId3, subTitle);
                        if (database.getIronSourceAppKey().length() < 1) {
                            if(database.getStartAppId().length() > 0){
                            }
                        }
                    }
                } else {
                    openContentScreen(subId3, subTitle);
                }
            }
        } else {
            openContentScreen(subId3, subTitle);
        }
    }

    /**
     * Probes the next level with an empty search filter; the cursor is used only for its count and
     * closed before navigating.
     */
    public final void openContentScreen(String subId3, String subTitle) {
        Cursor next = database.getItems(mainId, subId, subId2, subId3, "");
        boolean hasNext = next.getCount() > 0;
        next.close();
        // Any row means a deeper level exists and SubCategoryActivity4 opens; otherwise
        // FinalContentActivity opens with SUB_ID_4 and SUB_ID_5 both "1". In both, TITLE becomes
        // the chosen entry's title and MAIN_TITLE is carried forward.
        if (hasNext) {
            Intent intent = new Intent(SubCategoryActivity3.this, SubCategoryActivity4.class)
                    .putExtra("MAIN_ID", mainId)
                    .putExtra("MAIN_TITLE", mainTitle)
                    .putExtra("TITLE", subTitle)
                    .putExtra("SUB_ID", subId)
                    .putExtra("SUB_ID_2", subId2)
                    .putExtra("SUB_ID_3", subId3);
            startActivity(intent);
        } else {
            Intent intent = new Intent(SubCategoryActivity3.this, FinalContentActivity.class)
                    .putExtra("MAIN_ID", mainId)
                    .putExtra("MAIN_TITLE", mainTitle)
                    .putExtra("TITLE", subTitle)
                    .putExtra("SUB_ID", subId)
                    .putExtra("SUB_ID_2", subId2)
                    .putExtra("SUB_ID_3", subId3)
                    .putExtra("SUB_ID_4", "1")
                    .putExtra("SUB_ID_5", "1");
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sub_category, menu);
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchMenuItem.getActionView();

        // Binds the search view to this activity's searchable configuration.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);
        // When the search view leaves the window, as when the action view collapses, the query is
        // reset and the full list reloads.
        searchView.addOnAttachStateChangeListener(
                new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewDetachedFromWindow(View arg0) {
                        searchQuery = "";
                        recyclerView.removeAllViews();
                        items.clear();
                        // The adapter is still null if no load has finished with rows.
                        if (adapter != null) adapter.notifyDataSetChanged();
                        new LoadItemsTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{""});
                    }

                    @Override
                    public void onViewAttachedToWindow(View arg0) {
                    }
                });
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // The lowercased query is stored even when blank, but a blank or whitespace-only query
        // starts no timer, so clearing the text alone does not reload the list.
        searchQuery = query.toLowerCase();
        if (!query.trim().equals("")) {
            if (searchTimer != null) searchTimer.cancel();
            // One-second debounce: typing "abc" quickly cancels the timers for "a" and "ab", so
            // only one search for "abc" runs after a one-second pause.
            searchTimer = new CountDownTimer(1000,1000) {
                public void onTick(long millisUntilFinished) {
                }
                public void onFinish() {
                    // Old results and more-apps entries are cleared first so none show while the
                    // search loads.
                    recyclerView.removeAllViews();
                    items.clear();
                    if (adapter != null) {
                        adapter.moreApps.clear();
                        adapter.notifyDataSetChanged();
                    }
                    new LoadItemsTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{"SEARCH"});
                }
            }.start();
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String p1) {
        // Returning false leaves submission to the search view's default handling; searching is
        // driven only by text changes.
        return false;
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadItemsTask extends AsyncTask {

        /**
         * Set from the first argument in doInBackground and read in onPostExecute; "SEARCH" marks
         * a search, anything else a full load.
         */
        public String mode = "";
        final ArrayList<ContentItem> rows = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Paired with hideLoading in onPostExecute, which runs whether or not rows were found.
            showLoading();
        }

        @Override
        public Object doInBackground(Object[] args) {
            mode = ((String[]) args)[0];
            // searchQuery is read when the task runs, not when it was created, so a full load uses
            // whatever query is current then.
            Cursor cursor = database.getSubCategory3List(mainId, subId, subId2,  searchQuery);
            boolean found = false;
            // Columns 0 to 10 map in order to id, manual id, the three parent ids, title, Bangla
            // title, header, Bangla header, image and description.
            if (cursor.getCount() > 0) {
                found = true;
                cursor.moveToFirst();
                do {
                    String id = cursor.getString(0);
                    String manualId = cursor.getString(1);
                    String rowMainId = cursor.getString(2);
                    String rowSubId = cursor.getString(3);
                    String rowSubId2 = cursor.getString(4);
                    String title = cursor.getString(5);
                    String banglaTitle = cursor.getString(6);
                    String header = cursor.getString(7);
                    String banglaHeader = cursor.getString(8);
                    String image = cursor.getString(9);
                    String description = cursor.getString(10);

                    ContentItem contentItem = new ContentItem(id, manualId, rowMainId,
                            rowSubId, rowSubId2, title, banglaTitle, header, banglaHeader, image, description);
                    // Rows are collected in the task's own list; onPostExecute puts them in items.
                    rows.add(contentItem);
                } while (cursor.moveToNext());
            }
            cursor.close();
            // The Boolean reports whether any row matched; onPostExecute casts it back.
            return found;
        }

        @Override
        public void onPostExecute(Object args) {
            Boolean found = (Boolean) args;
            super.onPostExecute(found);
            // The list is replaced on the UI thread, so the background thread never touches items.
            items.clear();
            items.addAll(rows);
            if (found) {
                // A search places the ads already held from the last full load; only a full load
                // requests new native ads, and only when online.
                if(mode.equals("SEARCH")){
                    if(adNetwork.equals("FB")){
                        insertFbAds(SubCategoryActivity3.this);
                    } else if(adNetwork.equals("ADMOB")){
                        insertAdmobAds(SubCategoryActivity3.this);
                    }
                }
                else {
                    if(isOnline()) {
                        if (adNetwork.equals("FB")) {
                            // One Facebook ad per five items clamped to 1..10: 37 items gives 7,
                            // 60 gives 12 capped to 10, and 4 gives 0 raised to 1. A count of one
                            // loads a single NativeAd; more use a NativeAdsManager.
                            int adCount = items.size() / 5;
                            if (adCount >= 10) {
                                adCount = 10;
                            } else if (adCount == 0) adCount = 1;

                            fbNativeAds.clear();
                            if (adCount == 1) {
                                com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(SubCategoryActivity3.this, fbPlacementId);
                                FbNativeAdListener listener = new FbNativeAdListener(SubCategoryActivity3.this);
                                AdHelper.loadFbNativeAd(nativeAd.buildLoadAdConfig().withAdListener(listener), NativeAdBase.MediaCacheFlag.NONE, nativeAd);
                            } else {
                                nativeAdsManager = new NativeAdsManager(SubCategoryActivity3.this, fbPlacementId, adCount);
                                nativeAdsManager.setListener(new FbNativeManagerListener(SubCategoryActivity3.this));
                                nativeAdsManager.loadAds();
                            }
                        } else if (adNetwork.equals("ADMOB")) {
                            loadAdmobAds(SubCategoryActivity3.this);
                        }
                    }
                }
                // A new adapter is built on every load with rows, using the current items and the
                // language setting.
                adapter = new SubCategoryAdapter3(SubCategoryActivity3.this, items,
                        SubCategoryActivity3.this, SubCategoryActivity3.this, settings.getLanguage());
                recyclerView.setAdapter(adapter);
            } else {
                // When nothing matched, the previous adapter stays set.
                Toast.makeText(settings, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
            }
            hideLoading();

            // More-apps entries are loaded only on full loads; a search clears them before
            // loading, so skipping this keeps them out of search results.
            if(!mode.equals("SEARCH")) {
                recentItems.clear();
                Cursor cursor = database.getMoreApps();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        MoreAppItem item = new MoreAppItem();
                        // The AdHelper fill calls copy cursor columns 0 through 7 into the item.
                        AdHelper.fillMoreAppHead(cursor, 0, item, 1, 2);
                        AdHelper.fillMoreAppMiddle(cursor, 3, item, 4, 5);
                        AdHelper.fillMoreAppTail(cursor, 6, item, 7);
                        recentItems.add(item);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                // With no adapter yet, such as a first load that found no rows, the entries are
                // kept only in recentItems.
                if (adapter != null) {
                    adapter.moreApps.clear();
                    adapter.moreApps.addAll(recentItems);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}

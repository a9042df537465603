/*
 * Shows a paged, searchable list of content rows read from the local AppDatabase for the category
 * ids passed in the intent, mixes native ads into the list and shows one banner. onCreate reads
 * the ids, picks the native ad network and the interstitial, starts ContentFetchTask for the first
 * page, and adds a scroll listener that runs ContentLoadTask to append each next page of 50 rows.
 * Search text is debounced by a one-second timer and reloads from offset 0 through
 * ContentFetchTask with the "SEARCH" request type. The fields offset, pageSize, adCount, items and
 * pageItems are shared by the tasks, the scroll listener and the static ad helpers, so adCount has
 * to count every ad placed in the list for the next-page trigger to line up. openContentDisplay
 * starts ContentDisplayActivity with the same ids and the current filter.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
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
import android.widget.ProgressBar;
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
import garteto.InterstitialListener;
import garteto.BannerPostRunnable2;
import garteto.IronSourceBannerListener3;
import garteto.AdmobNativeAdListener;
import garteto.FbNativeAdListener;
import garteto.AppDatabase;
import garteto.FbAdsManagerListener;
import garteto.ContentAdapter4;
import garteto.FavoriteStore;
import garteto.ContentItem2;


public class FinalContentActivity extends BaseActivity implements ContentAdapter4.ContentHost,
        ContentAdapter4.ClickHandler, androidx.appcompat.widget.SearchView.OnQueryTextListener {
    public RecyclerView recyclerView;
    public ContentAdapter4 adapter;

    /**
     * Opened in onCreate alongside the main database.
     */
    public FavoriteStore analyticsHelper;

    /**
     * Start index into the native ad lists; the insertion loops reset to it once every cached ad
     * has been used, so ads repeat in order.
     */
    public final static int DEFAULT_INDEX = 0;

    /**
     * These ids stay empty only when the intent has no extras at all; a Bundle returns null for a
     * key it lacks, so a missing key sets the field to null.
     */
    public String mainId = "", mainTitle = "";
    public String subId = "", subId2 = "", subId3 = "", subId4 = "", subId5 = "";
    public String title = "";
    /**
     * Lower-cased search text passed to every content query; empty means no search is active.
     */
    public String filterData = "";
    /**
     * Debounce timer for search input, replaced on every keystroke.
     */
    public CountDownTimer timer;

    public ProgressBar progressBar;

    public ArrayList<Object> items = new ArrayList<Object>();
    /**
     * offset is the row index of the next page to query; with pageSize 50 the pages start at 0,
     * 50, 100 and so on.
     */
    public int offset = 0, pageSize = 50;
    /**
     * adCount is the number of ad entries placed in the list since the last reset, and the scroll
     * trigger adds it to the row count.
     */
    public int adCount = 0, clickCount = 0;
    /**
     * Rows of the page being appended; cleared by the scroll listener before each ContentLoadTask
     * runs.
     */
    public ArrayList<Object> pageItems = new ArrayList<Object>();
    public int lastLoadedPosition = 0;

    public com.google.android.gms.ads.AdView admobBannerView;
    public FrameLayout admobBannerContainer;
    public String admobUnitId;
    /**
     * Native ads cached for insertion; filled outside this class through the listener built in
     * loadAdmobAds.
     */
    public List<NativeAd> admobAds = new ArrayList<>();
    public AdLoader admobLoader;
    public String fbPlacementId;
    public com.facebook.ads.AdView fanBannerView;
    public NativeAdsManager fbAdsManager;
    /**
     * Facebook native ads cached for insertion, cleared before each new request in
     * ContentFetchTask.
     */
    public ArrayList<com.facebook.ads.NativeAd> fbAds = new ArrayList<>();

    /**
     * "FB", "ADMOB" or empty; decides which native ad list the insertion code reads.
     */
    public String adNetwork = "";

    public LinearLayout ownBannerLayout;
    public ImageView bannerImage;
    public TextView bannerTitle, bannerDescription;

    public SearchView searchView;

    public AppDatabase database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_final_content);

        LinearLayout llView = findViewById(R.id.llView);
        // The background setting is stored as a string holding a color resource id, so it is
        // parsed to int first; a non-numeric value throws NumberFormatException.
        llView.setBackgroundColor(getResources().getColor(Integer.parseInt(settings.getBackgroundColor())));

        if (getIntent().getExtras() != null) {
            mainId = getIntent().getExtras().getString("MAIN_ID");
            mainTitle = getIntent().getExtras().getString("MAIN_TITLE");
            title = getIntent().getExtras().getString("TITLE");
            subId = getIntent().getExtras().getString("SUB_ID");
            subId2 = getIntent().getExtras().getString("SUB_ID_2");
            subId3 = getIntent().getExtras().getString("SUB_ID_3");
            subId4 = getIntent().getExtras().getString("SUB_ID_4");
            subId5 = getIntent().getExtras().getString("SUB_ID_5");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        getDelegate().setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        database = AppDatabase.getInstance(this);
        database.open();

        analyticsHelper = FavoriteStore.getInstance(this);
        analyticsHelper.open();

        // The parsed value is not stored, so this only checks that a non-empty id is numeric.
        if (database.getStartAppId().length() > 0) {
            Integer.parseInt(database.getStartAppId().toString());
        }

        RelativeLayout adLayout = findViewById(R.id.startapp_banner_view_container);

        AudienceNetworkAds.initialize(this);

        // Native ad unit ids
        admobUnitId = database.getAdmobNativeId();
        fbPlacementId = database.getFbNativeId();

        progressBar = findViewById(R.id.progress);

        recyclerView = findViewById(R.id.recyclerView);
        // The literal 1 is LinearLayoutManager.VERTICAL, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));

        fbInterstitialId = database.getFbInterstitialId();

        // Check which ad to fetch
        if (database.isFacebookEnabled()) {
            adNetwork = "FB";
        } else if (database.isAdmobEnabled()) {
            adNetwork = "ADMOB";
        }

        if (database.isAdmobEnabled()) {
            loadAdmobInterstitial(database.getAdmobInterstitialId());
        } else if (database.isFacebookEnabled()) {
            loadFbInterstitial(database.getFbInterstitialId());

            // IronSource is set up and asked for an interstitial only in the Facebook branch.
            IronSource.init(this, database.getIronSourceAppKey());
            IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");

            IronSource.loadInterstitial();

            IronSource.setInterstitialListener(new InterstitialListener(this));
        }

        // Without a downloaded database nothing is queried and no adapter is created here.
        if (settings.isDatabaseDownloaded()) {
            // Start initial loading
            ContentFetchTask task = new ContentFetchTask();
            task.execute(new String[]{""});
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int lastPosition = BaseActivity.getItemPosition(recyclerView);
                // The last entry sits at offset + pageSize + adCount - 1; with offset 0, pageSize
                // 50 and 9 ads placed, the next page loads when position 58 is reached, after
                // which offset becomes 50.
                if (lastPosition == (offset + pageSize) + adCount - 1) {
                    offset = offset + pageSize;
                    pageItems.clear();
                    ContentLoadTask task = new ContentLoadTask();
                    task.execute(new String[]{""});
                }
            }
        });

        // Banner choice follows the order AdMob, then Facebook, then the app's own banner; offline
        // no banner is loaded.
        if (isOnline()) {
            if (database.isAdmobEnabled()) {
                if (database.isAdmobEnabled()) {
                    admobBannerContainer = findViewById(R.id.admob_banner_view_container);
                    // Posting defers the AdMob banner setup to the UI queue, after the container
                    // has been attached.
                    admobBannerContainer.post(new BannerPostRunnable2(this));
                }
            } else if (database.isFacebookEnabled()) {
                loadFanBanner();
            } else {
                loadOwnBanner();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search item in this menu must use an appcompat SearchView, since its action view is
        // cast to that class.
        getMenuInflater().inflate(R.menu.sub_category, menu);

        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) menuItem.getActionView();

        // Search goes through this activity's onQueryTextChange; submitting returns false and does
        // nothing extra.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);

        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    //AsyncTask to fetch data from Database as per request
    @SuppressLint("StaticFieldLeak")
    public class ContentFetchTask extends AsyncTask {
        public String requestType = "";
        /**
         * Per-task list, so each run starts from no rows.
         */
        final ArrayList<Object> rows = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            showLoading();

            if (filterData.equals("")) {
                pageSize = 50;
            } else {
                pageSize = 50;
            }
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // The request type comes from the first string passed to execute: "" from onCreate,
            // "SEARCH" from the search timer.
            requestType = ((String[]) objects)[0];

            Boolean check = false;
            Cursor result = database.getFinalContent(mainId, subId, subId2, subId3, subId4, subId5,
                    offset, pageSize, filterData);

            int count = result.getCount();

            // The cursor's 19 columns map by position onto the ContentItem2 constructor, so the
            // query's column order must match it.
            if (result.getCount() > 0) {
                check = true;
                result.moveToFirst();
                do {
                    ContentItem2 contentItem = new ContentItem2(result.getString(0), result.getString(1), result.getString(2), result.getString(3), result.getString(4), result.getString(5),
                            result.getString(6), result.getString(7), result.getString(8), result.getString(9), result.getString(10), result.getString(11),
                            result.getString(12), result.getString(13), result.getString(14), result.getString(15), result.getString(16), result.getString(17),
                            result.getString(18));
                    rows.add(contentItem);

                } while (result.moveToNext());
            }
            result.close();

            // true only when at least one row came back, which selects the adapter path in
            // onPostExecute.
            return check;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            // items is cleared and refilled in place instead of being replaced, because the
            // adapter and the static ad helpers hold this same list.
            items.clear();
            items.addAll(rows);
            if ((boolean) o == true) {
                // Insert native ads on search results
                if (requestType.equals("SEARCH")) {
                    if (adNetwork.equals("FB")) {
                        FinalContentActivity.insertFbAds(FinalContentActivity.this);
                    } else if (adNetwork.equals("ADMOB")) {
                        FinalContentActivity.insertAdmobAds(FinalContentActivity.this);
                    }
                } else {
                    if (isOnline()) {
                        if (adNetwork.equals("FB")) {
                            // One ad per five rows, capped at 10 and at least 1; for example 23
                            // rows ask for 4 ads, 3 rows for 1 and 80 rows for 10.
                            int adItemsCount = items.size() / 5;
                            if (adItemsCount >= 10) {
                                adItemsCount = 10;
                            } else if (adItemsCount == 0){
                                adItemsCount = 1;
                            }
                            fbAds.clear();
                            // A single ad is loaded on its own with no media caching; more than
                            // one goes through NativeAdsManager, which the load-more task later
                            // checks with isLoaded.
                            if (adItemsCount == 1) {
                                com.facebook.ads.NativeAd fbAd = new com.facebook.ads.NativeAd(FinalContentActivity.this, fbPlacementId);

                                FbNativeAdListener fbListener = new FbNativeAdListener(FinalContentActivity.this);
                                fbAd.loadAd(fbAd.buildLoadAdConfig().withAdListener(fbListener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE).build());

                            } else {
                                fbAdsManager = new NativeAdsManager(FinalContentActivity.this, fbPlacementId, adItemsCount);
                                fbAdsManager.setListener(new FbAdsManagerListener(FinalContentActivity.this));
                                fbAdsManager.loadAds();
                            }
                        } else if (adNetwork.equals("ADMOB")) {
                                FinalContentActivity.loadAdmobAds(FinalContentActivity.this);

                        }
                    }
                }

                // A new adapter is built over items on each fetch, so any ads inserted above are
                // part of its data.
                adapter = new ContentAdapter4(FinalContentActivity.this, items, FinalContentActivity.this, FinalContentActivity.this,
                        settings.getLanguage());
                recyclerView.setAdapter(adapter);
            } else {
                // An empty result leaves the old adapter in place over the now-emptied items list.
                Toast.makeText(settings, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
            }

            // Runs on both paths, so the loading indicator shown in onPreExecute is always hidden
            // again.
            hideLoading();
        }
    }


    //AsyncTask to load more data from Database
    @SuppressLint("StaticFieldLeak")
    public class ContentLoadTask extends AsyncTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);

            // pageSize must still be 50 here, because the scroll trigger in onCreate added the
            // same value to offset.
            pageSize = 50;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            Cursor result = database.getFinalContent(mainId, subId, subId2, subId3, subId4, subId5,
                    offset, pageSize, filterData);
            // Same 19-column positional mapping as ContentFetchTask.
            if (result.getCount() > 0) {
                result.moveToFirst();
                do {
                    ContentItem2 contentItem = new ContentItem2(result.getString(0), result.getString(1), result.getString(2), result.getString(3), result.getString(4), result.getString(5),
                            result.getString(6), result.getString(7), result.getString(8), result.getString(9), result.getString(10), result.getString(11),
                            result.getString(12), result.getString(13), result.getString(14), result.getString(15), result.getString(16), result.getString(17),
                            result.getString(18));
                    pageItems.add(contentItem);

                } while (result.moveToNext());
            }
            result.close();

            return true;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute((Boolean) o);
            // Ads go into the new page before it is appended to the adapter
            if (adNetwork.equals("FB")) {
                // Ads are placed only once the manager reports it has loaded; otherwise the page
                // is appended without ads and adCount is unchanged.
                if (fbAdsManager != null) {
                    if (fbAdsManager.isLoaded()) {
                        recyclerView.stopScroll();
                        if (fbAds.size() > 0) {
                            // A page of five rows or fewer gets one ad, the first cached one, at
                            // its end.
                            if (pageItems.size() <= 5) {
                                pageItems.add(pageItems.size(), fbAds.get(0));
                                adCount++;
                            } else {
                                // Slots 5, 11, 17 and so on are visited while the slot is within
                                // the page size: an ad at 5 leaves rows 6 to 10 before the next ad
                                // at 11.
                                int position = 5;
                                int adPosition = DEFAULT_INDEX;
                                while (position <= pageItems.size()) {
                                    adPosition = AdHelper.insertAd(fbAds, adPosition, pageItems, position, adPosition, 1);
                                    // When the returned index reaches the number of cached ads, it
                                    // wraps to the start so the ads repeat.
                                    if (adPosition == fbAds.size()) {
                                        adPosition = DEFAULT_INDEX;
                                    }
                                    position = position + 6;
                                    // Every visited slot adds one to adCount, which moves the
                                    // next-page trigger in onCreate.
                                    adCount++;
                                }
                            }
                        }
                    }
                }
            } else if (adNetwork.equals("ADMOB")) {
                // AdMob ads are placed only after the loader has finished loading.
                if (admobLoader != null) {
                    if (!admobLoader.isLoading()) {
                        recyclerView.stopScroll();
                        if (admobAds.size() > 0) {
                            // Unlike the Facebook branch, which tests <= 5 and <=, this branch
                            // uses < 5 and <, so a page of exactly five rows takes the slot path
                            // here, and no ad goes at a slot equal to the page size.
                            if (pageItems.size() < 5) {
                                pageItems.add(pageItems.size(), admobAds.get(0));
                                adCount++;
                            } else {
                                int position = 5;
                                int adPosition = DEFAULT_INDEX;
                                while (position < pageItems.size()) {
                                    adPosition = AdHelper.insertAd(admobAds, adPosition, pageItems, position, adPosition, 1);
                                    if (adPosition == admobAds.size()) {
                                        adPosition = DEFAULT_INDEX;
                                    }
                                    position = position + 6;
                                    adCount++;
                                }
                            }
                        }
                    }
                }
            }

            // Rows and ads go into the adapter's own list; items is not touched here.
            adapter.items.addAll(pageItems);
            adapter.notifyDataSetChanged();

            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows a Facebook banner, falling back to an IronSource banner if it fails, or shows the
     * app's own banner when Facebook is off.
     */
    public final void loadFanBanner() {
        if (database.isFacebookEnabled()) {
            // Instantiate an AdView view
            fanBannerView = new AdView(this, database.getFbBannerId(), AdSize.BANNER_HEIGHT_50);

            // Find the Ad Container
            LinearLayout adContainer = findViewById(R.id.fan_banner_view_container);

            // Add the ad view to your activity layout
            adContainer.addView(fanBannerView);

            // Request an ad; fall back to an IronSource banner on error
            AdListener listener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                    // On a failed Facebook banner its container is hidden and an IronSource banner
                    // is created and loaded in the ironsource_banner frame instead.
                    adContainer.setVisibility(View.GONE);
                    IronSource.init(FinalContentActivity.this, database.getIronSourceAppKey(), IronSource.AD_UNIT.BANNER);
                    FrameLayout layout = findViewById(R.id.ironsource_banner);
                    IronSourceBannerLayout isLayout = IronSource.createBanner(FinalContentActivity.this, ISBannerSize.BANNER);
                    // Added at index 0, so the IronSource banner sits below any other child of the
                    // frame.
                    layout.addView(isLayout, 0, new FrameLayout.LayoutParams
                            (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    isLayout.setBannerListener(new IronSourceBannerListener3(FinalContentActivity.this));
                    IronSource.loadBanner(isLayout, "DefaultBanner");

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The container is shown only after the ad has loaded.
                    adContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            AdView.AdViewLoadConfig loadAdConfig = fanBannerView.buildLoadAdConfig().withAdListener(listener).build();
            fanBannerView.loadAd(loadAdConfig);
        } else {
            loadOwnBanner();
        }
    }

    /**
     * Places cached Facebook native ads into items after a search and refreshes the adapter;
     * nothing changes when no ads are cached.
     */
    public static void insertFbAds(FinalContentActivity activity) {
        activity.recyclerView.stopScroll();
        if (activity.fbAds.size() > 0) {
            // A list of five rows or fewer gets one ad at its end; with 3 rows the ad lands at
            // index 3.
            if (activity.items.size() <= 5) {
                activity.items.add(activity.items.size(),
                        activity.fbAds.get(0));
                activity.adCount++;
            } else {
                // An ad at position 5 and at every sixth position after it
                int position = 5;
                int adPosition = DEFAULT_INDEX;
                int index = DEFAULT_INDEX;

                while (position <= activity.items.size()) {
                    // index keeps the ad index from before this slot and is passed along with
                    // adPosition.
                    index = adPosition;
                    adPosition = AdHelper.insertAd(activity.fbAds, adPosition, activity.items, position, index, 1);
                    // Wraps to the first cached ad once all of them have been used.
                    if (adPosition == activity.fbAds.size()) {
                        adPosition = DEFAULT_INDEX;
                    }
                    position = position + 6;
                    activity.adCount++;
                }
            }
            // Runs only when ads were cached, since the refresh sits inside the size check.
            activity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * AdMob version of insertFbAds; it appends at the end only for fewer than five rows and stops
     * before a slot equal to the list size.
     */
    public static void insertAdmobAds(FinalContentActivity activity) {
        activity.recyclerView.stopScroll();
        if (activity.admobAds.size() > 0) {
            if (activity.items.size() < 5) {
                activity.items.add(activity.items.size(), activity.admobAds.get(0));
                activity.adCount++;
            } else {
                int position = 5;
                int adPosition = DEFAULT_INDEX;
                int index = DEFAULT_INDEX;
                while (position < activity.items.size()) {
                    index = adPosition;
                    adPosition = AdHelper.insertAd(activity.admobAds, adPosition, activity.items, position, index, 1);
                    if (adPosition == activity.admobAds.size()) {
                        adPosition = DEFAULT_INDEX;
                    }
                    position = position + 6;
                    activity.adCount++;
                }
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {

        if (timer != null) {
            timer.cancel();
        }
        // Wait one second after the last change before searching
        timer = new CountDownTimer(1000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

                // offset and adCount reset so that both the query and the scroll trigger start
                // again from the first page.
                offset = 0;
                adCount = 0;
                filterData = query.toLowerCase();

                // Views are dropped at once so old rows are not shown while the query runs.
                recyclerView.removeAllViews();
                // The old rows go at once; ContentFetchTask puts the results in items when it
                // finishes.
                items.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                ContentFetchTask task = new ContentFetchTask();
                // "SEARCH" makes ContentFetchTask insert cached ads rather than request new ones.
                task.execute(new String[]{"SEARCH"});
            }
        }.start();

        return true;
    }

    /**
     * Shows a random entry from the database's more-apps list as a banner when it is online, the
     * list is enabled and the app is not installed.
     */
    public final void loadOwnBanner() {
        if (isOnline()) {
            // A status of "0" disables the own banner.
            if (!database.getMoreAppsStatus().equals("0")) {
                final Cursor cursor = database.getMoreApps();
                String packageName;
                if (cursor.getCount() > 0) {
                    // A random row is picked: nextInt(n) gives 0 to n-1, so with 4 rows any of
                    // rows 0 to 3 may show.
                    cursor.moveToPosition(new Random().nextInt(cursor.getCount()));

                    ownBannerLayout = findViewById(R.id.Own_Banner);
                    bannerImage = findViewById(R.id.Banner_Image);
                    bannerTitle = findViewById(R.id.BannerTitle);
                    bannerDescription = findViewById(R.id.BannerDescription);

                    // Column 5 holds the package name, column 4 the Base64 image, column 2 the
                    // title and column 6 the description.
                    packageName = cursor.getString(5);
                    PackageManager pm = getPackageManager();
                    boolean appInstalled;
                    try {
                        // The package lookup throws NameNotFoundException when the app is not
                        // installed, which decides whether the banner is shown.
                        pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                        appInstalled = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        appInstalled = false;
                    }

                    if (appInstalled) {
                        ownBannerLayout.setVisibility(View.GONE);
                        // The cursor is closed only when the banner is hidden; in the other branch
                        // it stays open because the click listener reads column 5 later.
                        cursor.close();
                        database.getStartAppId().length();
                    } else {
                        ownBannerLayout.setVisibility(View.VISIBLE);
                        // Flag 0 is Base64.DEFAULT.
                        byte[] imgbyte = Base64.decode(cursor.getString(4), 0);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imgbyte, 0, imgbyte.length);
                        bannerImage.setImageBitmap(bitmap);
                        bannerTitle.setText(cursor.getString(2));
                        // The marquee runs only when the view is selected and set to a single
                        // line, hence the next two calls.
                        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        bannerTitle.setSelected(true);
                        bannerTitle.setSingleLine(true);
                        bannerDescription.setText(cursor.getString(6));
                        ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    startActivity(new Intent("android.intent.action.VIEW",
                                            Uri.parse("market://details?id=" + cursor.getString(5))));
                                } catch (ActivityNotFoundException ex) {
                                    startActivity(new Intent("android.intent.action.VIEW",
                                            Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
                                }
                            }
                        });
                    }
                } else {
                    cursor.close();
                }
            } else {
                database.getStartAppId().length();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public final void openContentDisplay(String finalID, int position) {
        // Passes on every id, the filter and the position argument so the display screen can
        // rebuild the same list; "ACTIVITY" tells it which screen started it.
        this.startActivity(new Intent(this, ContentDisplayActivity.class)
                .putExtra("MAIN_ID", this.mainId)
                .putExtra("MAIN_TITLE", this.mainTitle)
                .putExtra("SUB_ID", this.subId)
                .putExtra("SUB_ID_2", this.subId2)
                .putExtra("SUB_ID_3", this.subId3)
                .putExtra("SUB_ID_4", this.subId4)
                .putExtra("SUB_ID_5", this.subId5)
                .putExtra("FINAL_ID", finalID)
                .putExtra("CURRENT_POSITION", position)
                .putExtra("FILTER_DATA", this.filterData)
                .putExtra("ACTIVITY", "FINAL_CONTENT"));
    }

    /**
     * Requests AdMob native ads for the current list: one per five rows, capped at 5 and at least
     * 1, so 12 rows ask for 2 and 40 rows for 5.
     */
    public static void loadAdmobAds(FinalContentActivity activity) {
        int count = activity.items.size() / 5;
        if (count >= 5) {
            count = 5;
        } else if (count == 0) {
            count = 1;
        }
        // Old ads are cleared before the new request so the insertion code never mixes ads from
        // two loads.
        activity.admobAds.clear();
        AdLoader.Builder admobBuilder = new AdLoader.Builder(activity, activity.admobUnitId);
        // admobLoader is kept on the activity because ContentLoadTask checks isLoading on it
        // before inserting ads.
        activity.admobLoader = new AdLoader.Builder(activity, activity.admobUnitId)
                .forNativeAd(new AdmobNativeAdListener(activity)).build();
        activity.admobLoader.loadAds(new AdRequest.Builder().build(), count);
    }
}

/*
 * Shows the second-level list of a category, read from a local database and keyed by the main and
 * sub ids passed in the launching intent, with native ads mixed into the rows, a debounced search,
 * and interstitial or house ads on every Nth tap. onCreate opens the database, reads the extras,
 * picks the ad network and starts ContentLoadTask. That task queries rows on a worker thread, then
 * on the main thread replaces items and builds a fresh ContentAdapter3 over that shared list.
 * Native ads are requested after a normal load and put into items by the static insert methods,
 * while a search load reuses the ad lists already fetched. A tap goes through onContentClicked,
 * which may show an ad, and then openSubCategory picks the next screen by whether third-level rows
 * exist.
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
import garteto.AppDatabase;
import garteto.ContentAdapter3;
import garteto.MoreAppItem;
import garteto.AdViewSetupTask;
import garteto.InterstitialListener;
import garteto.IronSourceBannerListener4;
import garteto.AdmobNativeAdListener4;
import garteto.FbNativeAdListener6;
import garteto.FbNativeAdsManagerListener;
import garteto.SubCategory2Row;

/**
 * Acts as the adapter's item-click and action listener and as the search view's query listener, so
 * list taps and typed text both come back here.
 */
public class SubCategoryActivity2 extends BaseActivity implements ContentAdapter3.OnItemClickListener, ContentAdapter3.OnActionListener, SearchView.OnQueryTextListener {

    public static final int DEFAULT_INDEX = 0;

    public RecyclerView recyclerView;
    public LinearLayout ownBannerLayout;
    public AdLoader adLoader;
    public NativeAdsManager fbNativeAdsManager;
    public CountDownTimer searchTimer;
    public SearchView searchView;
    public FrameLayout admobBannerContainer;
    public AppDatabase database;

    public com.google.android.gms.ads.AdView admobBannerView;
    public AdView fbBannerView;
    public ImageView bannerImage;
    public TextView bannerTitle, bannerDescription;

    /**
     * Rows and native ad objects share this one list, which the adapter, the load task and both
     * insert methods read; here it is changed only in main-thread callbacks.
     */
    public ArrayList<Object> items = new ArrayList<>();

    /**
     * mainId and subId come from the intent and feed the queries. searchQuery holds the lowercased
     * filter text. adProvider is "FB", "ADMOB" or empty and decides which native ads are loaded.
     */
    public String mainId = "", subId = "", adProvider = "", searchQuery = "";
    public String adUnitId, fbPlacementId, title = "", mainTitle = "";
    /**
     * Taps since the last ad attempt; reset to 0 each time it reaches the configured interval.
     */
    public int adCounter = 0;

    public List<NativeAd> admobNativeAds = new ArrayList<>();
    public ArrayList<com.facebook.ads.NativeAd> fbNativeAds = new ArrayList<>();

    /**
     * More-apps rows handed to the adapter's moreApps list after a normal load.
     */
    public ArrayList<MoreAppItem> contentList = new ArrayList<>();

    public ContentAdapter3 adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category2);

        //Creating Database
        database = AppDatabase.getInstance(this);
        // Opened before any query runs; every later database call in this class depends on it.
        database.open();

        if (database.getStartAppId().length()>0) {
            Integer.parseInt(database.getStartAppId().toString());
        }

        RelativeLayout startAppBanner = (RelativeLayout)findViewById(R.id.startapp_banner_view_container);

        // Initializes Audience Network before any of its native or banner ads are built, here or
        // in later loads.
        AudienceNetworkAds.initialize(this);
        adUnitId = database.getAdmobNativeId();
        fbPlacementId = database.getFbNativeId();

        LinearLayout llView = (LinearLayout)findViewById(R.id.llView);
        String bgColor = settings.getBackgroundColor();
        // The string returned by getBackgroundColor() is parsed as a color resource id. A non-numeric value
        // throws here, before any view is filled.
        llView.setBackgroundColor(getResources().getColor(Integer.parseInt(bgColor)));

        // Without extras the ids stay empty strings. With extras, a missing key yields null from
        // getString, which replaces the default.
        if (getIntent().getExtras() != null){
            mainId = getIntent().getExtras().getString("MAIN_ID");
            mainTitle = getIntent().getExtras().getString("MAIN_TITLE");
            title = getIntent().getExtras().getString("TITLE");
            subId = getIntent().getExtras().getString("SUB_ID");
        }

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        getDelegate().setSupportActionBar(toolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        // Orientation 1 is vertical, and false keeps the normal top-to-bottom order.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);

        // Until the content database is marked downloaded, no load runs and the list stays empty.
        if(settings.isDatabaseDownloaded()){
            // An empty mode marks a normal load, which when online later requests fresh native ads
            // and refills the more-apps list. The serial executor runs loads one at a time in the
            // order they were submitted.
            new ContentLoadTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{""});
        }

        // Ad Ids
        fbInterstitialId = database.getFbInterstitialId();

        //Preparing Ad
        if(database.isFacebookEnabled()){
            // Facebook is preferred for native ads when both networks are enabled, while the block
            // below prefers AdMob. With both enabled, native ads come from Facebook, but
            // interstitials and the banner come from AdMob.
            adProvider = "FB";
        } else if(database.isAdmobEnabled()){
            adProvider = "ADMOB";
        }

        if(database.isAdmobEnabled()){
            loadAdmobInterstitial(database.getAdmobInterstitialId());
        } else if(database.isFacebookEnabled()){

            loadFbInterstitial(database.getFbInterstitialId());

            // IronSource is set up only on the Facebook path, where onContentClicked falls back to
            // it when the Facebook interstitial is not ready.
            IronSource.init(this, database.getIronSourceAppKey());

            IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
            IronSource.loadInterstitial();

            IronSource.setInterstitialListener(new InterstitialListener(this));
        }

        // When offline, no banner of any kind is set up.
        if (isOnline()){
            if(database.isAdmobEnabled()){
                if (database.isAdmobEnabled()) {
                    admobBannerContainer = (FrameLayout) findViewById(R.id.admob_banner_view_container);
                    // Posting queues the AdMob banner setup on the main thread's message queue, so
                    // it runs after onCreate returns.
                    admobBannerContainer.post(new AdViewSetupTask(this));
                }
            } else if (database.isFacebookEnabled()) {
                loadFbBanner();
            } else {
               // With neither network enabled, the house banner from the more-apps table is shown.
               showOwnBanner();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ContentLoadTask extends AsyncTask {

        public String mode = "";
        /**
         * Filled only in doInBackground and read in onPostExecute, which AsyncTask runs after the
         * background work completes.
         */
        final ArrayList<SubCategory2Row> rows = new ArrayList<>();

        @Override
        public Object doInBackground(Object[] params) {

            mode = ((String[])params)[0];

            // Columns are read by position, 0 to 9, in the order the row constructor expects, so
            // the query's column order must stay in step with it.
            Cursor dbCursor = database.getSubCategory2List(mainId, subId, searchQuery);
            // An empty result closes the cursor and returns false, which leads to the no-data
            // toast.
            if(dbCursor.getCount()>0){
                boolean success = false;
                if (dbCursor.moveToFirst()) {
                    do {
                        String id = dbCursor.getString(0);
                        String manualId = dbCursor.getString(1);
                        String rowMainId = dbCursor.getString(2);
                        String rowSubId = dbCursor.getString(3);
                        String title = dbCursor.getString(4);
                        String banglaTitle = dbCursor.getString(5);
                        String header = dbCursor.getString(6);

                        String banglaHeader = dbCursor.getString(7);
                        String image = dbCursor.getString(8);
                        String description = dbCursor.getString(9);

                        SubCategory2Row contentItem = new SubCategory2Row(id, manualId, rowMainId, rowSubId, title, banglaTitle, header, banglaHeader, image, description);
                        rows.add(contentItem);
                    } while (dbCursor.moveToNext());


                }
                dbCursor.close();

                success = true;
                return success;
            }
            dbCursor.close();

            return false;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);

            // items is replaced even on failure, so a search with no matches empties the list
            // instead of keeping the old rows.
            boolean success = (Boolean)o;
            items.clear();
            items.addAll(rows);

            if(success){

                // A search reload passes the ads already fetched to the insert methods rather than
                // requesting new ones, so ad requests happen only on normal loads. This runs
                // before the new adapter is built below, so that adapter sees the ads.
                if(mode.equals("SEARCH")){

                    if(adProvider.equals("FB")){

                        insertFbAds(SubCategoryActivity2.this);

                    } else if(adProvider.equals("ADMOB")){

                        insertAdmobAds(SubCategoryActivity2.this);
                    }

                } else {

                    // When offline, a normal load shows rows without native ads.
                    if (isOnline()) {

                        if (adProvider.equals("FB")) {

                            loadFbNativeAds(SubCategoryActivity2.this);

                        } else if (adProvider.equals("ADMOB")) {

                            loadAdmobNativeAds(SubCategoryActivity2.this);
                        }
                    }

                }

                // A new adapter is bound on each load, over the shared items list and with the
                // current language.
                adapter = new ContentAdapter3(SubCategoryActivity2.this, items, SubCategoryActivity2.this, SubCategoryActivity2.this, settings.getLanguage());
                recyclerView.setAdapter(adapter);

            } else {
                Toast.makeText(settings, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
            }

            hideLoading();

            // Only normal loads refill the more-apps list. A search leaves adapter.moreApps as the
            // debounce callback cleared it, so no more-apps entries show among search results.
            if(!mode.equals("SEARCH")) {
                getAppList();
                if (adapter != null) {
                    adapter.moreApps.clear();
                    adapter.moreApps.addAll(contentList);
                    adapter.notifyDataSetChanged();
                }
            }

        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Counts every tap. On the tap that equals the ad interval, the counter resets and an ad is
     * tried in this order: AdMob interstitial, Facebook interstitial, IronSource interstitial,
     * then a house ad. For an interval of 3, taps one and two open the item at once and tap three
     * tries an ad. An interval of zero or less is never matched. When a network interstitial is
     * shown, this method does not open the item.
     */
    public void onContentClicked(String subId2, String itemTitle) {
        adCounter++;
        if(adCounter==database.getAdInterval()){

            adCounter = 0;

            if(database.isAdmobEnabled() && isAdmobInterstitialReady()){

                admobInterstitial.show(this);

            } else if(database.isFacebookEnabled() && isFbInterstitialReady()) {

                fbInterstitial.show();

            } else if(database.isFacebookEnabled() && !isFbInterstitialReady() && IronSource.isInterstitialReady()){

                IronSource.showInterstitial();

            } else if(isOnline()) {

                // A status of "0" turns house ads off.
                if (!database.getMoreAppsStatus().equals("0")) {

                    Cursor cursor = database.getMoreApps();
                    // If the more-apps table is empty, the item opens.
                    if (cursor.getCount() > 0) {
                        Random r = new Random();
                        // Picks one more-apps row at random; nextInt needs a positive bound, which
                        // the count check above ensures.
                        int index = r.nextInt(cursor.getCount());
                        cursor.moveToPosition(index);

                        // Column 5 holds the package name, and getPackageInfo throws
                        // NameNotFoundException when that package is not installed.
                        final String packageName = cursor.getString(5);
                        PackageManager pm = getPackageManager();
                        boolean isInstalled = true;
                        try {
                            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                        } catch (PackageManager.NameNotFoundException e) {
                            isInstalled = false;
                        }

                        // An app already on the device is not advertised, so the item opens
                        // straight away.
                        if (isInstalled) {

                            cursor.close();
                            openSubCategory(subId2, itemTitle);

                        } else {

                            // The cursor stays open while the dialog shows, because the ad's click
                            // handler reads column 5 from it later.
                            final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                            dialog.setContentView(R.layout.dialog_interstitial_ads);
                            dialog.show();

                            ImageView close = (ImageView) dialog.findViewById(R.id.CrossButton);
                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // Closing the ad continues on to the tapped item.
                                    openSubCategory(subId2, itemTitle);
                                }
                            });

                            TextView name = (TextView) dialog.findViewById(R.id.Ads_AppName);
                            name.setText(cursor.getString(2));

                            TextView dev = (TextView) dialog.findViewById(R.id.Ads_App_Des);
                            dev.setText(cursor.getString(6));

                            ImageView icon = (ImageView) dialog.findViewById(R.id.NewApps_Image);
                            // Column 4 holds the icon as Base64. If the bytes are not a decodable
                            // image, decodeByteArray returns null and the icon is left blank.
                            byte[] byteArray = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                            icon.setImageBitmap(bitmap);

                            RelativeLayout applayout = (RelativeLayout) dialog.findViewById(R.id.FullScreenAds);
                            applayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // The market: scheme is tried first, and the web store
                                        // page opens when no app handles it. On this path only the
                                        // dialog closes; the item is not opened.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
                                    }

                                    dialog.dismiss();
                                }
                            });

                        }
                    } else {
                        cursor.close();
                        openSubCategory(subId2, itemTitle);
                    }

                } else {

                    // With house ads off, the item opens without an ad.
                    openSubCategory(subId2, itemTitle);

                    if(database.getIronSourceAppKey().length()<1){
                        database.getStartAppId().length();
                    }
                }

            } else {
                openSubCategory(subId2, itemTitle);
            }

        } else {
            openSubCategory(subId2, itemTitle);
        }
    }

    /**
     * Looks for third-level rows under this main id, this sub id and the tapped id, with no search
     * filter. If any exist, the next list screen opens; otherwise the final content screen opens
     * with levels 3 to 5 fixed at "1". Both branches close the cursor before the activity starts.
     */
    public final void openSubCategory(String subId2, String itemTitle) {

        Cursor dbCursor = database.getSubCategory3List(this.mainId, subId, subId2, "");
        if(dbCursor.getCount()>0){
            dbCursor.close();

            Intent intent = new Intent(this, SubCategoryActivity3.class);
            intent.putExtra("MAIN_ID", this.mainId);
            intent.putExtra("MAIN_TITLE", this.mainTitle);
            intent.putExtra("TITLE", itemTitle);
            intent.putExtra("SUB_ID", this.subId);
            intent.putExtra("SUB_ID_2", subId2);
            startActivity(intent);

        } else {
            dbCursor.close();

            Intent intent = new Intent(this, FinalContentActivity.class);
            intent.putExtra("MAIN_ID", this.mainId);
            intent.putExtra("MAIN_TITLE", this.mainTitle);
            intent.putExtra("TITLE", itemTitle);
            intent.putExtra("SUB_ID", this.subId);
            intent.putExtra("SUB_ID_2", subId2);
            intent.putExtra("SUB_ID_3", "1");
            intent.putExtra("SUB_ID_4", "1");
            intent.putExtra("SUB_ID_5", "1");
            startActivity(intent);

        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to SearchView's default, since filtering already
        // happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // The stored query is updated on every change, including blank text, which starts no
        // timer.
        searchQuery = s.toLowerCase();
        if (!s.trim().equals("")) {
            if(searchTimer!=null){
                searchTimer.cancel();
            }

            // Debounces typing: each change cancels the pending timer and starts a new one. Typing
            // "a" and then "b" within a second runs a single search for "ab", one second after the
            // last key.
            searchTimer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    // The old results are cleared before the reload, so none show while it runs.
                    recyclerView.removeAllViews();
                    items.clear();
                    if (adapter != null) {
                        adapter.moreApps.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // Because loads run on the serial executor, this search starts only after any
                    // earlier load has finished.
                    new ContentLoadTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{"SEARCH"});
                }
            }.start();
        }

        return true;
    }

    private void loadFbNativeAds(final SubCategoryActivity2 activity) {

        // Requests one ad per five rows, clamped to between 1 and 10: 3 rows gives 1, 23 rows
        // gives 4, 80 rows gives 10.
        final int totalAdRequest = items.size()/5<10 ? (items.size()/5)==0 ? 1 : items.size()/5 : 10;

        // Cleared so that the new batch replaces the previous load's ads.
        fbNativeAds.clear();

        // A single ad is loaded on its own; more than one goes through NativeAdsManager with the
        // requested count.
        if(totalAdRequest==1){

            final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(activity, fbPlacementId);
            FbNativeAdListener6 nativeAdListener = new FbNativeAdListener6(activity);

            AdHelper.loadFbNativeAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener), NativeAdBase.MediaCacheFlag.NONE, nativeAd);

        } else {

            fbNativeAdsManager = new NativeAdsManager(activity, fbPlacementId, totalAdRequest);
            fbNativeAdsManager.setListener(new FbNativeAdsManagerListener(activity));
            fbNativeAdsManager.loadAds();
        }
    }

    public static void insertFbAds(SubCategoryActivity2 activity) {

        // Stops any fling before the list changes under the view.
        activity.recyclerView.stopScroll();

        if(activity.fbNativeAds.size()>0){

            // i is the first slot, 5, and advances by 6 on each pass. j is the next ad to use,
            // returned by AdHelper.insertAd and wrapped to 0 when it reaches the number of ads, so
            // ads repeat in a cycle when there are fewer ads than slots.
            int i = 5;
            int j = 0;

            // Lists of five or fewer rows get the first ad appended at the end.
            if(activity.items.size() <= i){

                activity.items.add(activity.items.size(), activity.fbNativeAds.get(0));

            } else {

                // items.size() is read again on each pass, so the bound follows the list as it
                // grows.
                while (i <= activity.items.size()) {

                    j = AdHelper.insertAd(activity.fbNativeAds, j, activity.items, i, j, 1);

                    if (j == activity.fbNativeAds.size()) {
                        j = 0;
                    }

                    i += 6;
                }

            }

            // adapter is dereferenced here, so it must already be set when this runs.
            activity.adapter.notifyDataSetChanged();
        }
    }

    public static void loadAdmobNativeAds(final SubCategoryActivity2 activity) {

        // Requests one ad per five rows, clamped to between 1 and 5: 3 rows gives 1, 23 rows gives
        // 4, 40 rows gives 5.
        final int totalAdRequest = activity.items.size()/5<5 ? (activity.items.size()/5)==0 ? 1 : activity.items.size()/5 : 5;

        activity.admobNativeAds.clear();

        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.adUnitId);

        // The listener receives each loaded ad, and loadAds then asks for up to the computed count
        // in one request.
        activity.adLoader = new AdLoader.Builder(activity, activity.adUnitId).forNativeAd(
                        new AdmobNativeAdListener4(activity))
                .build();

        activity.adLoader.loadAds(new AdRequest.Builder().build(), totalAdRequest);
    }

    public static void insertAdmobAds(SubCategoryActivity2 activity) {

        activity.recyclerView.stopScroll();

        if(activity.admobNativeAds.size()>0){

            // Same slot walk as insertFbAds: the first slot is 5, the step is 6, and the ad index
            // wraps to 0 once every ad has been used.
            int i = 5;
            int j = 0;

            // Lists shorter than five rows get the first ad appended at the end.
            if(activity.items.size() < i){

                activity.items.add(activity.items.size(), activity.admobNativeAds.get(0));

            } else {

                while (i < activity.items.size()) {

                    j = AdHelper.insertAd(activity.admobNativeAds, j, activity.items, i, j, 1);

                    if (j == activity.admobNativeAds.size()) {
                        j = 0;
                    }

                    i += 6;
                }

            }

            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sub_category, menu);

        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);

        // When the search view is detached from the window, the filter is cleared and a normal
        // load runs, which fetches native ads and the more-apps list again.
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                searchQuery = "";
                recyclerView.removeAllViews();
                items.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                new ContentLoadTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{""});
            }
        });

        return true;
    }

    /**
     * Rebuilds contentList from the more-apps table, one item per row, passing column indexes 0 to
     * 7 to AdHelper's fill helpers. Clearing first keeps repeated loads from duplicating entries.
     */
    private void getAppList() {

        contentList.clear();

        Cursor dbCursor = database.getMoreApps();
        if(dbCursor.getCount()>0){
            if (dbCursor.moveToFirst()) {
                do {
                    MoreAppItem item = new MoreAppItem();

                    AdHelper.fillMoreAppHead(dbCursor, 0, item, 1, 2);
                    AdHelper.fillMoreAppMiddle(dbCursor, 3, item, 4, 5);
                    AdHelper.fillMoreAppTail(dbCursor, 6, item, 7);

                    contentList.add(item);
                } while (dbCursor.moveToNext());
            }
        }
        dbCursor.close();
    }

    /**
     * When online with house ads on, shows a random more-apps row as a banner; if that app is
     * already installed, the banner is hidden instead.
     */
    public final void showOwnBanner(){

        if (isOnline()){

            if (!database.getMoreAppsStatus().equals("0")) {

                // The cursor is left open because the banner's click handler reads column 5 from
                // it when tapped.
                final Cursor cursor = database.getMoreApps();
                if (cursor.getCount() > 0) {
                    Random r = new Random();
                    int index = r.nextInt(cursor.getCount());
                    cursor.moveToPosition(index);

                    ownBannerLayout = (LinearLayout)findViewById(R.id.Own_Banner);
                    bannerImage = (ImageView)findViewById(R.id.Banner_Image);
                    bannerTitle = (TextView)findViewById(R.id.BannerTitle);
                    bannerDescription = (TextView)findViewById(R.id.BannerDescription);

                    final String packageName = cursor.getString(5);
                    PackageManager pm = getPackageManager();
                    boolean isInstalled = true;
                    try {
                        pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                    } catch (PackageManager.NameNotFoundException e) {
                        isInstalled = false;
                    }
                    if(isInstalled){
                        ownBannerLayout.setVisibility(View.GONE);
                        database.getStartAppId().length();


                    } else {

                        ownBannerLayout.setVisibility(View.VISIBLE);

                        byte[] byteArray = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                        bannerImage.setImageBitmap(bitmap);
                        bannerTitle.setText(cursor.getString(2));
                        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        // Marquee scrolling runs only on a selected view, so selection is set
                        // along with single-line ellipsizing.
                        bannerTitle.setSelected(true);
                        bannerTitle.setSingleLine(true);
                        bannerDescription.setText(cursor.getString(6));
                        ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+cursor.getString(5))));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+cursor.getString(5))));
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

   /**
    * Loads a 50 dp Facebook banner into its container and shows the container on success. On
    * error, the container is hidden and an IronSource banner is built in its own frame instead.
    * When Facebook is disabled, the house banner is shown.
    */
   public final void loadFbBanner(){

        if(database.isFacebookEnabled()){

            fbBannerView = new AdView(this, database.getFbBannerId(), AdSize.BANNER_HEIGHT_50);

            LinearLayout adContainer = (LinearLayout)findViewById(R.id.fan_banner_view_container);
            adContainer.addView(fbBannerView);

            final LinearLayout container = adContainer;

            AdListener listener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    container.setVisibility(View.GONE);

                    // IronSource is initialized for the banner unit only here, after the Facebook
                    // banner has failed.
                    IronSource.init(SubCategoryActivity2.this, database.getIronSourceAppKey(), IronSource.AD_UNIT.BANNER);
                    FrameLayout ironSourceContainer = (FrameLayout)findViewById(R.id.ironsource_banner);
                    IronSourceBannerLayout banner = IronSource.createBanner(SubCategoryActivity2.this, ISBannerSize.BANNER);
                    ironSourceContainer.addView(banner, 0, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    banner.setBannerListener(new IronSourceBannerListener4(SubCategoryActivity2.this));
                    IronSource.loadBanner(banner, "DefaultBanner");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    container.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            // The listener is attached through the load config, so it receives this load's result.
            AdView.AdViewLoadConfig loadAdConfig = fbBannerView.buildLoadAdConfig().withAdListener(listener).build();
            fbBannerView.loadAd(loadAdConfig);
        } else {
            showOwnBanner();
        }
   }
}

/*
 * Shows a list of sub category rows read from AppDatabase, filtered by the ids passed in the
 * starting intent and by a search query, and mixes native ads into that list. onCreate reads the
 * ad settings and intent extras, sets up the toolbar and RecyclerView, starts LoadItemsTask, and
 * prepares interstitials and one banner according to which ad network is enabled. LoadItemsTask
 * queries on a background thread, replaces the shared items list on the UI thread, requests or
 * reinserts native ads, and binds a new ItemAdapter3. Search input is debounced for one second
 * before a reload. showAdThenOpen counts opens and, on every Nth one, tries an interstitial or a
 * promo dialog before starting FinalContentActivity with every id.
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
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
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
import garteto.AdmobNativeListener2;
import garteto.AppDatabase;
import garteto.SubCategory5Row;
import garteto.BannerCallback;
import garteto.BannerPostRunnable6;
import garteto.FbAdsManagerListener3;
import garteto.FbNativeAdListener4;
import garteto.InterstitialListener;
import garteto.ItemAdapter3;
import garteto.MoreAppItem;

public class SubCategoryActivity5 extends BaseActivity implements ItemAdapter3.ItemClickListener, SearchView.OnQueryTextListener, ItemAdapter3.ItemActionListener {

    public static final int DEFAULT_POSITION = 0;
    public RecyclerView recyclerView;
    public ItemAdapter3 adapter;
    /**
     * Holds SubCategory5Row objects and native ads of either network in one list; the adapter is
     * built on this same instance, so the code changes it in place and then calls
     * notifyDataSetChanged.
     */
    public ArrayList<Object> items = new ArrayList<>();
    /**
     * These ids start empty and are replaced by intent extras; Bundle.getString gives null for an
     * absent key, so any of them can become null. Each is used in the item query and forwarded to
     * FinalContentActivity.
     */
    public String mainId = "";
    public String mainTitle = "";
    public String title = "";
    public String subId = "";
    public String subId2 = "";
    public String subId3 = "";
    public String subId4 = "";
    public AppDatabase adConfig;
    public com.google.android.gms.ads.AdView admobBannerView;
    public FrameLayout admobBannerContainer;
    public AdLoader admobLoader;
    public com.facebook.ads.AdView fbBannerView;
    public String admobNativeId;
    public String fbNativeId;
    public NativeAdsManager fbAdsManager;
    public SearchView searchView;
    /**
     * Lower-cased search text that LoadItemsTask passes to the query in every mode, so it must be
     * reset to "" before a full-list reload.
     */
    public String searchQuery = "";
    /**
     * At most one pending debounce timer; each new keystroke cancels the previous one.
     */
    public CountDownTimer searchTimer;

    public ImageView bannerImage;
    public TextView bannerTitle;
    public TextView bannerDescription;
    public LinearLayout ownBannerLayout;

    /**
     * Promo app rows cached from the more-apps table after each non-search load and copied into
     * the adapter's moreAppItems.
     */
    public ArrayList<MoreAppItem> savedItems = new ArrayList<>();


    /**
     * Counts item opens since the last ad attempt; showAdThenOpen resets it to 0 when it reaches
     * the configured interval.
     */
    public int interstitialCounter = 0;


    /**
     * Native ads of each network that insertAdmobAds and insertFbAds read; each list is cleared
     * before a new load request.
     */
    public List<NativeAd> admobNativeAds = new ArrayList<>();
    public ArrayList<com.facebook.ads.NativeAd> fbNativeAds = new ArrayList<>();
    /**
     * "FB" wins over "ADMOB" here, while interstitials prefer AdMob; "" when neither is enabled,
     * in which case LoadItemsTask adds no native ads.
     */
    public String adNetwork = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category5);

        adConfig = AppDatabase.getInstance(this);



        // The database is opened before any of the getters below are called.
        adConfig.open();
        // The id is parsed only when non-empty; a non-numeric value throws NumberFormatException
        // here and ends onCreate.
        if(adConfig.getStartAppId().length()>0) Integer.parseInt(adConfig.getStartAppId().toString());
        RelativeLayout startAppFrameLayout = findViewById(R.id.startapp_banner_view_container);



        // Audience Network is initialized before any Facebook ad object is created in this
        // activity.
        AudienceNetworkAds.initialize(this);

        admobNativeId = adConfig.getAdmobNativeId();
        fbNativeId = adConfig.getFbNativeId();


        LinearLayout llmain = findViewById(R.id.llView);
        // The stored background color is parsed as an integer resource id and then resolved, so
        // the setting must hold a numeric id.
        llmain.setBackgroundColor(getResources().getColor(Integer.parseInt(settings.getBackgroundColor())));

        if(getIntent().getExtras()!=null){
            mainId = getIntent().getExtras().getString("MAIN_ID");
            mainTitle = getIntent().getExtras().getString("MAIN_TITLE");
            title = getIntent().getExtras().getString("TITLE");
            subId = getIntent().getExtras().getString("SUB_ID");

            subId2 = getIntent().getExtras().getString("SUB_ID_2");
            subId3 = getIntent().getExtras().getString("SUB_ID_3");
            subId4 = getIntent().getExtras().getString("SUB_ID_4");

        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        // The toolbar is installed through the delegate before getSupportActionBar is read, so the
        // up button settings below apply to this toolbar.
        getDelegate().setSupportActionBar(toolbar);

        if (getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        recyclerView= findViewById(R.id.recyclerView);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(mLayoutManager);


        // Without a downloaded database no load runs and adapter stays null, which is why later
        // code checks adapter for null.
        if(settings.isDatabaseDownloaded()){
            new LoadItemsTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "");
        }


        fbInterstitialId=adConfig.getFbInterstitialId();

        if(adConfig.isFacebookEnabled()){
            adNetwork = "FB";
        }
        else if(adConfig.isAdmobEnabled()){
            adNetwork = "ADMOB";
        }

        // AdMob interstitials take priority; the Facebook interstitial and the IronSource fallback
        // are only prepared when AdMob is off and Facebook is on.
        if(adConfig.isAdmobEnabled()){
            loadAdmobInterstitial(adConfig.getAdmobInterstitialId());
        }else if(adConfig.isFacebookEnabled()){
            loadFbInterstitial(adConfig.getFbInterstitialId());

            IronSource.init(this, adConfig.getIronSourceAppKey());
            IronSource.setMetaData("Facebook_IS_CacheFlag","IMAGE");
            IronSource.loadInterstitial();
            IronSource.setInterstitialListener(new InterstitialListener(this));
        }

        // Only one banner source is used: AdMob, else Facebook, else the own promo banner, and
        // none at all when offline.
        if(isOnline()){
            if(adConfig.isAdmobEnabled()){
                if(adConfig.isAdmobEnabled()){
                    admobBannerContainer = (FrameLayout) findViewById(R.id.admob_banner_view_container);
                    // The AdMob banner setup is posted to the container's message queue, so it
                    // runs after onCreate returns.
                    admobBannerContainer.post(new BannerPostRunnable6(this));
                }
            }else if(adConfig.isFacebookEnabled()){
                loadFanBanner();
            }else{
                showOwnBanner();
            }

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sub_category, menu);

        //Associate searchable configuration with the SearchView
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        searchView =
                (SearchView) searchMenuItem.getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);

        // Closing the search view reloads the full list
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewDetachedFromWindow(View v)
            {
                // Clearing the query first makes the reload unfiltered; the "" mode also requests
                // fresh native ads and refills the promo list.
                searchQuery = "";
                recyclerView.removeAllViews();
                items.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                new LoadItemsTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "");
            }
            @Override
            public void onViewAttachedToWindow(View v) {}
        });

        return true;
    }


    // Puts a Facebook native ad after every five items
    public static void insertFbAds(SubCategoryActivity5 activity){
        // Scrolling is stopped before rows are inserted, so the list does not move while it
        // changes.
        activity.recyclerView.stopScroll();
        if(activity.fbNativeAds.size()>0){
            if (activity.items.size() > 5) {
                int adIndex = 0;
                // When a pass adds one ad, items grows by one, so the step of 6 keeps five rows
                // between slots. With 10 rows, slots 5 and 11 are filled, because the bound uses
                // <= and reaches the end.
                for (int i = 5; i <= activity.items.size(); i = i + 6) {
                    adIndex = AdHelper.insertAd(activity.fbNativeAds, adIndex, activity.items, i, adIndex, 1);
                    // The returned index wraps to 0 once it equals the number of loaded ads, so a
                    // short ad list is reused in turn.
                    if (adIndex == activity.fbNativeAds.size()) adIndex = 0;
                }
            } else {
                // With five rows or fewer, a single ad (the first loaded) goes at the end.
                activity.items.add(activity.items.size(), activity.fbNativeAds.get(0));
            }
            activity.adapter.notifyDataSetChanged();
        }
    }


    // Puts an AdMob native ad after every five items
    public static void insertAdmobAds(SubCategoryActivity5 activity) {
        activity.recyclerView.stopScroll();
        if(activity.admobNativeAds.size()>0){
            if (activity.items.size() >= 5) {
                int adIndex = 0;
                // Here the bound is <, so no ad is placed at the very end. With 10 rows, only slot
                // 5 is filled: after that insert the size is 11, and 11 < 11 fails.
                for (int i = 5; i < activity.items.size(); i = i + 6) {
                    adIndex = AdHelper.insertAd(activity.admobNativeAds, adIndex, activity.items, i, adIndex, 1);
                    if (adIndex == activity.admobNativeAds.size()) adIndex = 0;
                }
            } else {
                // With fewer than five rows, the first loaded ad is appended at the end.
                activity.items.add(activity.items.size(), activity.admobNativeAds.get(0));
            }
            activity.adapter.notifyDataSetChanged();
        }
    }


    /**
     * Adds a 50dp Facebook banner to its container and shows the container once the ad loads. On
     * error, the container is hidden and an IronSource banner is created instead. When Facebook is
     * off, falls back to the own promo banner.
     */
    public final void loadFanBanner(){
        if (adConfig.isFacebookEnabled()) {
            fbBannerView = new com.facebook.ads.AdView(this, adConfig.getFbBannerId(), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.fan_banner_view_container);
            adContainer.addView(fbBannerView);

            // Set an ad listener
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    adContainer.setVisibility(View.GONE);
                    SubCategoryActivity5 activity = SubCategoryActivity5.this;
                    String appKey = adConfig.getIronSourceAppKey();
                    IronSource.init(activity, appKey, com.ironsource.mediationsdk.IronSource.AD_UNIT.BANNER);

                    FrameLayout bl = (FrameLayout)activity.findViewById(R.id.ironsource_banner);

                    IronSourceBannerLayout banner = IronSource.createBanner(activity, ISBannerSize.BANNER);
                    // The IronSource banner goes in at index 0 of its frame, full width and
                    // wrapped height.
                    bl.addView(banner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

                    banner.setBannerListener(new BannerCallback(activity));

                    // load banner
                    IronSource.loadBanner(banner, "DefaultBanner");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    adContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };

            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = fbBannerView.buildLoadAdConfig().withAdListener(adListener).build();
            fbBannerView.loadAd(loadAdConfig);
        }else{
            showOwnBanner();
        }
    }

    /**
     * Shows one random promo app from the more-apps table, unless the status is "0" or the device
     * is offline. Reads column 5 as the package, 4 as a Base64 image, 2 as the title and 6 as the
     * description. A promo whose app is already installed is hidden rather than replaced by
     * another. With an empty table nothing changes.
     */
    public final void showOwnBanner(){
        if(!isOnline()) return;

        final String bannerAd = adConfig.getMoreAppsStatus();

        if(bannerAd.equals("0")){
            adConfig.getStartAppId().length();
        }
        else{
            final Cursor cursor = adConfig.getMoreApps();
            final int count = cursor.getCount();
            if(count>0){
                Random r = new Random();
                // nextInt(count) picks 0 to count-1; with 4 rows, any of positions 0 to 3.
                int i1 = r.nextInt(count);
                cursor.moveToPosition(i1);

                ownBannerLayout = findViewById(R.id.Own_Banner);


                bannerImage = findViewById(R.id.Banner_Image);
                bannerTitle = findViewById(R.id.BannerTitle);
                bannerDescription = findViewById(R.id.BannerDescription);


                final String app_package = cursor.getString(5);
                //check if any of app is already installed or not
                PackageManager pm = getPackageManager();
                boolean appInstalled;
                try {
                    // getPackageInfo throws NameNotFoundException when the package is not
                    // installed, which is how the two cases are told apart.
                    pm.getPackageInfo(app_package, PackageManager.GET_ACTIVITIES);
                    appInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    appInstalled = false;
                }

                if(appInstalled){
                    ownBannerLayout.setVisibility(View.GONE);
                    adConfig.getStartAppId().length();
                } else{
                    ownBannerLayout.setVisibility(View.VISIBLE);
                    // If the decoded bytes are not an image, decodeByteArray returns null and the
                    // ImageView is left empty.
                    byte[] encodeByte = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                    bannerImage.setImageBitmap(bitmap);

                    bannerTitle.setText(cursor.getString(2));
                    // A marquee only scrolls when the view is selected and single-line, so all
                    // three calls are needed together.
                    bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    bannerTitle.setSelected(true);
                    bannerTitle.setSingleLine(true);

                    bannerDescription.setText(cursor.getString(6));

                    // The listener reads column 5 from the cursor at click time, so the cursor
                    // must stay open at the chosen position.
                    ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try
                            {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                            }
                            catch (ActivityNotFoundException anfe)
                            {
                                // When no app handles the market scheme, the same package is
                                // opened through the web store URL instead.
                                startActivity(new Intent(Intent.ACTION_VIEW, AdHelper.buildUri(cursor,5, AdHelper.newBuilder("http://play.google.com/store/apps/details?id="))));
                            }
                        }
                    });
                }
            }
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to SearchView's default handling; filtering happens in
        // onQueryTextChange.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // The query is stored even when blank, but blank input returns without a reload; the full
        // list comes back when the search view is closed.
        searchQuery = query.toLowerCase();

        if(query.trim().equals(""))
            return true;

        // Cancelling the old timer restarts the wait. Typing "a" then "b" within a second runs one
        // reload, for "ab".
        if (searchTimer != null) {
            searchTimer.cancel();
        }

        // Waits a second after the last change before searching
        searchTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish()
            {
                // The list and the adapter's more-apps items are emptied while the search reloads.
                recyclerView.removeAllViews();
                items.clear();
                if (adapter != null) {
                    // Promo items are cleared here, and a SEARCH load does not refill them, so
                    // search results show no promos.
                    adapter.moreAppItems.clear();
                    adapter.notifyDataSetChanged();
                }
                // SEARCH mode requests no new native ads; it reinserts the ones already loaded.
                new LoadItemsTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "SEARCH");
            }
        }.start();

        return true;
    }


    /**
     * Starts FinalContentActivity with this screen's ids, plus the chosen fifth-level id and its
     * title.
     */
    public final void openFinalContent(String subId5, String title5){
        Intent intent = new Intent(this, FinalContentActivity.class)
                .putExtra("MAIN_ID", this.mainId)
                .putExtra("MAIN_TITLE", this.mainTitle)
                .putExtra("TITLE", title5)
                .putExtra("SUB_ID", this.subId)
                .putExtra("SUB_ID_2", this.subId2)
                .putExtra("SUB_ID_3", this.subId3)
                .putExtra("SUB_ID_4", this.subId4)
                .putExtra("SUB_ID_5", subId5);
        startActivity(intent);
    }


    /**
     * Only every Nth open tries an ad, N being getAdInterval. With N = 3, opens 1 and 2
     * go straight to the content and open 3 resets the counter and tries an ad.
     */
    public void showAdThenOpen(final String subId5, final String title5){

        interstitialCounter++;

        // The counter is at least 1 when compared, so an interval of 1 tries an ad on every open,
        // while 0 or a negative interval never matches and never resets.
        if(interstitialCounter==adConfig.getAdInterval()){
            interstitialCounter = 0;
        }else{
            openFinalContent(subId5, title5);
            return;
        }



        // The order is AdMob, then Facebook, then IronSource when Facebook is on, then the own
        // promo. When a network ad is shown, this method returns without calling openFinalContent
        // itself.
        if(adConfig.isAdmobEnabled() && isAdmobInterstitialReady()){
            admobInterstitial.show(this);
            return;
        }
        if(adConfig.isFacebookEnabled() && isFbInterstitialReady()){
            fbInterstitial.show();
            return;
        }

        if(adConfig.isFacebookEnabled() && !isFbInterstitialReady() && IronSource.isInterstitialReady()){
            IronSource.showInterstitial();
            return;
        }

        // Offline, and on every path that finds nothing to show, the content opens directly.
        if(isOnline()){
            final String bannerAd = adConfig.getMoreAppsStatus();

            if(bannerAd.equals("0")){
                openFinalContent(subId5, title5);
                if(adConfig.getIronSourceAppKey().length()<1){
                    adConfig.getStartAppId().length();
                }
            }
            else{
                final Cursor cursor = adConfig.getMoreApps();
                final int count = cursor.getCount();

                if(count>0){
                    Random r = new Random();
                    int i1 = r.nextInt(count);
                    cursor.moveToPosition(i1);

                    //check if any of app is already installed or not
                    PackageManager pm = getPackageManager();
                    boolean appInstalled;
                    String app_package = cursor.getString(5);
                    try {
                        pm.getPackageInfo(app_package, PackageManager.GET_ACTIVITIES);
                        appInstalled = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        appInstalled = false;
                    }

                    // An already-installed promo app is not advertised; the content opens at once.
                    if(appInstalled)
                    {
                        openFinalContent(subId5, title5);
                    }
                    else{
                        // When the own ad dialog is shown, closing it with its cross opens the
                        // content.
                        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                        dialog.setContentView(R.layout.dialog_interstitial_ads);
                        dialog.show();
                        ImageView cross=dialog.findViewById(R.id.CrossButton);
                        // Closing the dialog with the cross is the only path in this dialog that
                        // opens the content.
                        cross.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                openFinalContent(subId5, title5);
                            }
                        });

                        TextView appDescription = (TextView) AdHelper.setTextAndFind(cursor, 2, (TextView) dialog.findViewById(R.id.Ads_AppName), dialog, R.id.Ads_App_Des);
                        RelativeLayout fullScreenAds = (RelativeLayout) AdHelper.setTextAndFind(cursor, 6, appDescription, dialog, R.id.FullScreenAds);
                        ImageView newApps_Image=dialog.findViewById(R.id.NewApps_Image);
                        byte[] encodeByte = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                        newApps_Image.setImageBitmap(bitmap);

                        // A tap on the promo opens the store and dismisses the dialog without
                        // opening the content.
                        fullScreenAds.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                try
                                {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                                }
                                catch (ActivityNotFoundException anfe)
                                {
                                    startActivity(new Intent(Intent.ACTION_VIEW, AdHelper.buildUri(cursor,5, AdHelper.newBuilder("http://play.google.com/store/apps/details?id="))));
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                }else{
                    openFinalContent(subId5, title5);
                }
            }

        }else{
            openFinalContent(subId5, title5);
        }
    }



    // Loads the sub category items in the background
    @SuppressLint("StaticFieldLeak")
    public class LoadItemsTask extends AsyncTask<String, Void, Boolean> {

        /**
         * Set from the first execute argument: "SEARCH" for debounced searches, "" for full loads.
         */
        public String mode="";
        /**
         * Rows are collected here on the background thread and copied into the shared items list
         * only in onPostExecute, on the UI thread.
         */
        final ArrayList<Object> rows = new ArrayList<>();
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        public Boolean doInBackground(String... modes) {

            boolean rv = false;
            mode = modes[0];
            // The ids and searchQuery are read when the background work starts, so a later
            // keystroke does not change this query.
            Cursor cursor = adConfig.getSubCategoryItems(mainId, subId, subId2, subId3, subId4, searchQuery);
            if (cursor.getCount() > 0){
                rv = true;
                cursor.moveToFirst();
                do {
                    SubCategory5Row p=new SubCategory5Row(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                            cursor.getString(5), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8),
                            cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12));
                    rows.add(p);
                }while(cursor.moveToNext());
            }
            // The cursor is closed whether or not it had rows.
            cursor.close();
            return rv;
        }

        @Override
        public void onPostExecute(Boolean s) {
            super.onPostExecute(s);
            // Items are replaced even when nothing matched, so an empty result leaves an empty
            // list behind.
            items.clear();
            items.addAll(rows);
            if(s){

                if(mode.equals("SEARCH")){
                    if(adNetwork.equals("FB")){
                        insertFbAds(SubCategoryActivity5.this);
                    }else if(adNetwork.equals("ADMOB")){
                        insertAdmobAds(SubCategoryActivity5.this);
                    }
                }else{
                    if(isOnline()){
                        if(adNetwork.equals("FB")){
                            // One ad is requested per five rows, capped at 10 and at least 1. For
                            // example, 23 rows give 4, 60 give 10, and 3 give 1.
                            int adCount = items.size()/5;
                            if(adCount>=10) adCount = 10;
                            else if(adCount==0) adCount = 1;
                            fbNativeAds.clear();
                            // A single ad uses a plain NativeAd; more than one uses
                            // NativeAdsManager with the requested count.
                            if(adCount==1){
                                com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(SubCategoryActivity5.this, fbNativeId);
                                NativeAdListener nativeAdListener = new FbNativeAdListener4(SubCategoryActivity5.this);
                                AdHelper.loadFbNativeAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener),
                                        NativeAdBase.MediaCacheFlag.NONE, nativeAd);
                            }else{
                                fbAdsManager = new NativeAdsManager(SubCategoryActivity5.this, fbNativeId, adCount);
                                fbAdsManager.setListener(new FbAdsManagerListener3(SubCategoryActivity5.this));
                                fbAdsManager.loadAds();
                            }
                        }else if(adNetwork.equals("ADMOB")){
                            loadAdmobNativeAds(SubCategoryActivity5.this);
                        }
                    }
                }

                // Each successful load binds a new adapter on the current items list and language.
                adapter = new ItemAdapter3(SubCategoryActivity5.this, items, SubCategoryActivity5.this, SubCategoryActivity5.this, settings.getLanguage());
                recyclerView.setAdapter(adapter);
            }else{
                Toast.makeText(settings, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
            }

            hideLoading();

            // After full loads, the promo table is reread. Columns 0 to 7 fill each MoreAppItem,
            // which is then handed to the adapter.
            if(!mode.equals("SEARCH")) {
                savedItems.clear();
                Cursor cursor = adConfig.getMoreApps();
                if (cursor.getCount() > 0){
                    cursor.moveToFirst();
                    do {
                        MoreAppItem p=new MoreAppItem();
                        AdHelper.fillMoreAppHead(cursor, 0, p, 1, 2);
                        AdHelper.fillMoreAppMiddle(cursor, 3, p, 4, 5);
                        AdHelper.fillMoreAppTail(cursor, 6, p, 7);

                        savedItems.add(p);
                    }while(cursor.moveToNext());
                }
                cursor.close();

                // The adapter is null if no load has succeeded yet; then the rows stay only in
                // savedItems.
                if (adapter != null) {
                    adapter.moreAppItems.clear();
                    adapter.moreAppItems.addAll(savedItems);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Asks AdMob for one native ad per five rows, capped at 5 and at least 1; 12 rows request 2.
     * Results go to AdmobNativeListener2, and the list is cleared before the request.
     */
    public static void loadAdmobNativeAds(final SubCategoryActivity5 context){
        int adCount = context.items.size()/5;
        if(adCount>=5) adCount = 5;
        else if(adCount==0) adCount = 1;

        context.admobNativeAds.clear();

        AdLoader.Builder builder = new AdLoader.Builder(context, context.admobNativeId);

        context.admobLoader = new AdLoader.Builder(context, context.admobNativeId).forNativeAd(new AdmobNativeListener2(context)).build();
        context.admobLoader.loadAds(new AdRequest.Builder().build(), adCount);


    }

}

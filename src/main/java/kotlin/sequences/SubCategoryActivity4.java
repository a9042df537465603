/*
 * Shows one level of a nested category list. A background task reads the rows that match the ids
 * from the launching intent out of the local database, puts them in a RecyclerView and mixes
 * native ads into the list. onCreate chooses the ad network from the database config, preloads
 * interstitials and a banner, and starts the first load. Each non-blank search change restarts a
 * one-second timer that reloads the list with the lowercased query. Tapping a row goes through
 * showAdThenOpen, which every few taps shows an interstitial or an in-app promotion before
 * openContentScreen picks the next screen. The items list is read and changed by the load task,
 * the ad insertion helpers and the adapter, and each change is followed by notifyDataSetChanged.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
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
import garteto.InterstitialListener;
import garteto.BannerListener3;
import garteto.AdmobNativeAdListener2;
import garteto.FbNativeAdListener2;
import garteto.AppDatabase;
import garteto.NativeAdsManagerListener;
import garteto.ItemAdapter2;
import garteto.MoreAppItem;
import garteto.BannerPoster;
import garteto.SubCategory4Row;

/**
 * Acts as the click and select listener passed to ItemAdapter2, and as the query listener of the
 * toolbar SearchView that onCreateOptionsMenu sets up.
 */
public class SubCategoryActivity4 extends BaseActivity implements ItemAdapter2.ItemClickListener, ItemAdapter2.ItemSelectListener , androidx.appcompat.widget.SearchView.OnQueryTextListener {
    /**
     * Pending debounce timer for search. Each non-blank query change cancels it and replaces it.
     */
    public CountDownTimer searchTimer;
    public RecyclerView recyclerView;
    public ItemAdapter2 adapter;
    /**
     * Mixed list of SubCategory4Row rows and native ad objects. The adapter gets this same list
     * object, so edits show up after notifyDataSetChanged.
     */
    public ArrayList<Object> items = new ArrayList<>();
    /**
     * Path ids from the intent extras. They stay empty strings when the intent carries no extras
     * at all.
     */
    public String mainId = "", mainTitle = "", title = "", subId = "", subId2 = "", subId3 = "";
    public SearchView searchView;
    /**
     * Lowercased search text passed to getItems. It is reset to empty when the search view closes.
     */
    public String searchQuery = "";
    /**
     * Promotion entries read on each non-search load and copied into adapter.moreAppItems.
     */
    public ArrayList<MoreAppItem> GET_APPS_NAMES = new ArrayList<>();
    public static final int DEFAULT_VALUE = 0;

    public String admobAdUnitId;
    public FrameLayout admobBannerContainer;
    public com.google.android.gms.ads.AdView admobBannerView;
    public AdLoader adLoader;
    /**
     * Cleared before each AdMob request. insertAdmobAds cycles through it, so the same ad can
     * appear more than once.
     */
    public List<NativeAd> admobNativeAds = new ArrayList<>();

    public String fbPlacementId;
    public com.facebook.ads.AdView fbBannerView;
    public NativeAdsManager nativeAdsManager;
    /**
     * Cleared before each Facebook request and cycled through by insertFbAds.
     */
    public ArrayList<com.facebook.ads.NativeAd> fbNativeAds = new ArrayList<>();

    public LinearLayout ownBannerLayout;
    public ImageView bannerImage;
    public TextView bannerTitle;
    public TextView bannerDescription;

    public AppDatabase appConfig;

    /**
     * Counts row taps in showAdThenOpen and goes back to zero when it reaches getAdInterval.
     */
    public int adCounter = 0;

    /**
     * Holds "FB", "ADMOB" or empty. onCreate sets it, and Facebook wins when both networks are
     * enabled. It decides which native ads are requested and inserted, and empty means none.
     */
    public String adNetwork = "";

    /**
     * Does nothing when no ads have loaded. With fewer than five rows, one ad is appended.
     * Otherwise ads go after every five rows: with 12 rows and 2 ads, ad0 goes in at 5 (size 13),
     * ad1 at 11 (size 14), then i=17 ends the loop.
     */
    public static void insertAdmobAds(final SubCategoryActivity4 ongAct) {
        // Stops any fling first, so the list is not scrolling while positions shift under it.
        ongAct.recyclerView.stopScroll();
        if (ongAct.admobNativeAds.size() > 0) {
            int k = 0;
            if(ongAct.items.size() < 5){
                ongAct.items.add(ongAct.items.size(), ongAct.admobNativeAds.get(k++));
            } else {
                // one ad after every five items, cycling through the loaded ads
                for (int i = 5; i < ongAct.items.size(); i = i + 6) {
                    ongAct.items.add(i, ongAct.admobNativeAds.get(k++));
                    if (k == ongAct.admobNativeAds.size()) {
                        k = 0;
                    }
                }

            }
            // A full refresh is needed because the inserts shift every later position.
            ongAct.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks for items/5 ads, limited to between 1 and 5. For example, 3 rows gives 1, 17 rows gives
     * 3, and 40 rows gives 5.
     */
    public static void loadAdmobNativeAds(final SubCategoryActivity4 ongAct) {
        int numberOfAds = ongAct.items.size() / 5;
        if(numberOfAds < 5) {
            if(numberOfAds == 0) numberOfAds = 1;
        } else {
            numberOfAds = 5;
        }
        // Old ads are dropped so insertAdmobAds only uses ads from this request.
        ongAct.admobNativeAds.clear();
        new AdLoader.Builder(ongAct, ongAct.admobAdUnitId);
        ongAct.adLoader = new AdLoader.Builder(ongAct, ongAct.admobAdUnitId)
                .forNativeAd(new AdmobNativeAdListener2(ongAct))
                .build();

        ongAct.adLoader.loadAds(new AdRequest.Builder().build(), numberOfAds);
    }

    /**
     * Works like insertAdmobAds, but a list of exactly five rows gets one ad appended, and the <=
     * bound lets an ad land at the end. With 11 rows and 2 ads, they go in at 5 and 11, leaving
     * row 10 last.
     */
    public static void insertFbAds(final SubCategoryActivity4 ongAct) {
        ongAct.recyclerView.stopScroll();
        if (ongAct.fbNativeAds.size() > 0) {
            int k = 0;
            if(ongAct.items.size() <= 5){
                ongAct.items.add(ongAct.items.size(), ongAct.fbNativeAds.get(k++));
            } else {
                // one ad after every five items, cycling through the loaded ads
                for (int i = 5; i <= ongAct.items.size(); i = i + 6) {
                    ongAct.items.add(i, ongAct.fbNativeAds.get(k++));
                    if (k == ongAct.fbNativeAds.size()) {
                        k = 0;
                    }
                }

            }
            ongAct.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows one random promotion from getMoreApps in the Own_Banner layout. It does nothing when
     * offline, when the status is "0" or when the table is empty, and it hides the layout when the
     * promoted package is already installed. It uses columns 2 (title), 4 (image), 5 (package) and
     * 6 (description).
     */
    public final void showOwnBanner() {
        if(!isOnline()) return;

        if(!appConfig.getMoreAppsStatus().equals("0")) {
            final Cursor cursor = appConfig.getMoreApps();
            if (cursor.getCount() > 0) {
                // nextInt(count) picks a row index from 0 to count-1.
                cursor.moveToPosition(new Random().nextInt(cursor.getCount()));
                ownBannerLayout = (LinearLayout) findViewById(R.id.Own_Banner);
                bannerImage = (ImageView) findViewById(R.id.Banner_Image);
                bannerTitle = (TextView) findViewById(R.id.BannerTitle);
                bannerDescription = (TextView) findViewById(R.id.BannerDescription);

                String addedPackage = cursor.getString(5);
                boolean installed;
                PackageManager packageManager = getPackageManager();
                try {
                    // getPackageInfo throws NameNotFoundException for a package that is not
                    // installed, and that exception is the only thing that tells installed from
                    // not installed here.
                    packageManager.getPackageInfo(addedPackage, PackageManager.GET_ACTIVITIES);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }

                if (installed) {
                    ownBannerLayout.setVisibility(View.GONE);

                    appConfig.getStartAppId().length();
                } else {
                    ownBannerLayout.setVisibility(View.VISIBLE);

                    // Column 4 holds the image as Base64 text, which is decoded to bytes and then
                    // to a bitmap.
                    byte[] imageAsBytes = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);

                    bannerImage.setImageBitmap(bitmap);
                    bannerTitle.setText(cursor.getString(2));
                    // A marquee only scrolls while the view is selected and on a single line,
                    // which is why the next two calls are needed.
                    bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    bannerTitle.setSelected(true);
                    bannerTitle.setSingleLine(true);
                    bannerDescription.setText(cursor.getString(6));

                    // The listener keeps the cursor and reads column 5 when it is clicked.
                    ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Opens the store app's page for the package. If no activity
                                // handles that scheme, the catch opens the web page instead.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
                            }
                        }
                    });
                }
            }
        } else {
            appConfig.getStartAppId().length();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The query is stored even when blank, but blank text starts no reload, so the list on
        // screen stays as it is.
        searchQuery = newText.toLowerCase();

        if (!newText.trim().equals("")) {
            // Cancelling the earlier timer means typing quickly reloads only once, for the final
            // text.
            if (searchTimer != null) {
                searchTimer.cancel();
            }

            // search runs one second after the last change
            searchTimer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {

                    // Clears the rows and promotions while the search reloads.
                    recyclerView.removeAllViews();
                    // The promotions are emptied too, and only a non-search load refills them.
                    items.clear();
                    if (adapter != null) {
                        adapter.moreAppItems.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // SERIAL_EXECUTOR runs the loads one after another in the order they were
                    // started. "SEARCH" makes onPostExecute reuse the ads already loaded.
                    new LoadItemsTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{"SEARCH"});
                }
            }.start();
        }

        return true;
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadItemsTask extends AsyncTask {
        public String queryType = "";
        /**
         * Rows are gathered here off the main thread and only copied into items in onPostExecute.
         */
        final ArrayList<Object> rows = new ArrayList<>();

        @Override
        public Object doInBackground(Object[] objects) {
            // The cast works because every caller passes a String[], which becomes the varargs
            // array itself.
            queryType = ((String[]) objects)[0];

            boolean goodToGo = true;

            // Reads the activity's id and query fields as they are when the background step runs.
            Cursor cursor = appConfig.getItems(mainId, subId, subId2, subId3, searchQuery);

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    // Columns 0 to 11 are passed in order to the row constructor.
                    SubCategory4Row items = new SubCategory4Row(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                            cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11));

                    // Collects into the task's own list; onPostExecute puts the rows in the
                    // activity's list on the main thread.
                    rows.add(items);
                } while (cursor.moveToNext());
            } else {
                goodToGo = false;
            }
            // The cursor is closed on both the found and the empty path.
            cursor.close();

            return goodToGo;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the query; hideLoading() in onPostExecute follows it on both
            // outcomes.
            showLoading();
        }

        @Override
        public void onPostExecute(Object result) {
            // The cast matches the Boolean that doInBackground returns.
            super.onPostExecute((Boolean) result);
            // The contents are replaced even when nothing was found, so a search with no matches
            // drops the earlier rows.
            items.clear();
            items.addAll(rows);

            if ((Boolean) result) {
                // Search results reuse the native ads loaded for the full list and send no new ad
                // request.
                if (queryType.equals("SEARCH")) {
                    if(adNetwork.equals("FB")) {
                        insertFbAds(SubCategoryActivity4.this);
                    } else if (adNetwork.equals("ADMOB")) {
                        insertAdmobAds(SubCategoryActivity4.this);
                    }
                }  else {
                    // Fresh native ads are requested only for full loads while online.
                    if(isOnline()) {
                        if(adNetwork.equals("FB")) {
                            // The count is items/5, at least 1 and at most 10. For example, 7 rows
                            // gives 1, 30 rows gives 6, and 60 rows gives 10.
                            int numberOfAds = items.size() / 5;
                            if(numberOfAds >= 10) {
                                numberOfAds = 10;
                            } else if(numberOfAds == 0) {
                                numberOfAds = 1;
                            }

                            fbNativeAds.clear();

                            // A single ad is loaded directly with FbNativeAdListener2. Larger
                            // counts go through NativeAdsManager and its own listener.
                            if(numberOfAds==1) {
                                com.facebook.ads.NativeAd myNativeAd = new com.facebook.ads.NativeAd(SubCategoryActivity4.this, fbPlacementId);
                                FbNativeAdListener2 nativeAdListener = new FbNativeAdListener2(SubCategoryActivity4.this);
                                // MediaCacheFlag.NONE asks that no media be precached while the ad
                                // loads.
                                myNativeAd.loadAd(myNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener)
                                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE).build());

                            } else {
                                nativeAdsManager = new NativeAdsManager(SubCategoryActivity4.this, fbPlacementId, numberOfAds);
                                nativeAdsManager.setListener(new NativeAdsManagerListener(SubCategoryActivity4.this));
                                nativeAdsManager.loadAds();
                            }
                        } else if(adNetwork.equals("ADMOB")) {
                            loadAdmobNativeAds(SubCategoryActivity4.this);
                        }
                    }
                }

                // A new adapter is made on each load that finds rows. It wraps the shared items
                // list and uses this activity as both listeners.
                adapter = new ItemAdapter2(SubCategoryActivity4.this, items, SubCategoryActivity4.this, SubCategoryActivity4.this, settings.getLanguage());
                recyclerView.setAdapter(adapter);



            } else {
                // Shown when the query returned no rows. The previous adapter stays attached.
                Toast.makeText(settings, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
            }

            // Runs after both branches, matching the showLoading in onPreExecute.
            hideLoading();

            // Promotions are reloaded only on full loads. Columns 0 to 7 map in order to the
            // MoreAppItem setters.
            if (!queryType.equals("SEARCH")) {
                GET_APPS_NAMES.clear();

                final Cursor appData = appConfig.getMoreApps();
                if (appData.getCount() > 0) {
                    appData.moveToFirst();

                    do {
                        MoreAppItem APP_NAMES_ITEMS = new MoreAppItem();

                        APP_NAMES_ITEMS.setApp_names_name(appData.getString(0));
                        APP_NAMES_ITEMS.setApp_names_popup_title(appData.getString(1));
                        APP_NAMES_ITEMS.setApp_names_popup_text(appData.getString(2));

                        APP_NAMES_ITEMS.setApp_names_app_url(appData.getString(3));
                        APP_NAMES_ITEMS.setApp_names_image(appData.getString(4));
                        APP_NAMES_ITEMS.setApp_names_app_package(appData.getString(5));

                        APP_NAMES_ITEMS.setApp_names_desc(appData.getString(6));
                        APP_NAMES_ITEMS.setApp_names_custim_text(appData.getString(7));

                        GET_APPS_NAMES.add(APP_NAMES_ITEMS);
                    } while (appData.moveToNext());
                }
                appData.close();

                // The adapter is still null here when the first load found no rows, and then the
                // promotions are only kept in GET_APPS_NAMES.
                if (adapter != null) {
                    adapter.moreAppItems.clear();
                    adapter.moreAppItems.addAll(GET_APPS_NAMES);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Looks for child rows under subId4 with an empty query. If there are any, it opens
     * SubCategoryActivity5. Otherwise it opens FinalContentActivity with SUB_ID_5 set to "1". Both
     * carry the whole id path so the next screen can query its level.
     */
    public final void openContentScreen(String subId4, String title){
        // The cursor is only used for its row count.
        Cursor cursor = appConfig.getSubCategoryItems(mainId, subId, subId2, subId3, subId4, "");
        Intent intent;

        if(cursor.getCount() > 0) {
            intent = new Intent(SubCategoryActivity4.this, SubCategoryActivity5.class)
                    .putExtra("MAIN_ID", mainId)
                    .putExtra("MAIN_TITLE", mainTitle)
                    .putExtra("TITLE", title)
                    .putExtra("SUB_ID", subId)
                    .putExtra("SUB_ID_2", subId2)
                    .putExtra("SUB_ID_3", subId3)
                    .putExtra("SUB_ID_4", subId4);

            startActivity(intent);
        } else {
            intent = new Intent(SubCategoryActivity4.this, FinalContentActivity.class)
                    .putExtra("MAIN_ID", mainId)
                    .putExtra("MAIN_TITLE", mainTitle)
                    .putExtra("TITLE", title)
                    .putExtra("SUB_ID", subId)
                    .putExtra("SUB_ID_2", subId2)
                    .putExtra("SUB_ID_3", subId3)
                    .putExtra("SUB_ID_4", subId4)
                    .putExtra("SUB_ID_5", "1");

            startActivity(intent);
        }
    }

    /**
     * Uses a Facebook banner when Facebook is enabled and otherwise the own promotion banner. The
     * Facebook container is shown once the ad loads. On error it is hidden and an IronSource
     * banner goes into the ironsource_banner frame instead.
     */
    public final void loadBanner() {
        if(appConfig.isFacebookEnabled()) {
            fbBannerView = new com.facebook.ads.AdView(this, appConfig.getFbBannerId(), AdSize.BANNER_HEIGHT_50);
            final LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.fan_banner_view_container);

            bannerContainer.addView(fbBannerView);

            AdListener listener = new AdListener() {

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Fall back to an IronSource banner

                    bannerContainer.setVisibility(View.GONE);

                    // IronSource is set up for the banner unit here, when the Facebook banner
                    // fails.
                    IronSource.init(SubCategoryActivity4.this, appConfig.getIronSourceAppKey(), IronSource.AD_UNIT.BANNER);
                    FrameLayout frameLayout = (FrameLayout) findViewById(R.id.ironsource_banner);
                    final IronSourceBannerLayout banner = IronSource.createBanner(SubCategoryActivity4.this, ISBannerSize.BANNER);
                    // Index 0 puts the banner first in the frame, filling its width and wrapping
                    // its height.
                    frameLayout.addView(banner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    banner.setBannerListener(new BannerListener3(SubCategoryActivity4.this));
                    // Loads the banner under the placement name "DefaultBanner".
                    IronSource.loadBanner(banner, "DefaultBanner");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback

                    bannerContainer.setVisibility(View.VISIBLE);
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

            // Request an ad
            fbBannerView.loadAd(fbBannerView.buildLoadAdConfig().withAdListener(listener).build());
        } else {
            showOwnBanner();
        }
    }

    /**
     * Every getAdInterval-th tap tries, in order: an AdMob interstitial, a Facebook interstitial,
     * an IronSource interstitial when Facebook is on but not ready, then a promotion dialog when
     * online. With an interval of 3, taps 3, 6 and 9 try an ad. All other taps, and the fallbacks,
     * open the content directly.
     */
    public void showAdThenOpen(String subId4, String title){
        adCounter++;
        // The counter is incremented before the check, so an interval below 1 never matches and no
        // ad is ever tried.
        if(adCounter == appConfig.getAdInterval()) {
            adCounter = 0;

            // The three interstitial branches show the ad but do not call openContentScreen here.
            if(appConfig.isAdmobEnabled() && isAdmobInterstitialReady()) {
                admobInterstitial.show(this);
            } else if(appConfig.isFacebookEnabled() && isFbInterstitialReady()) {
                fbInterstitial.show();
            } else if(appConfig.isFacebookEnabled() && !isFbInterstitialReady() && IronSource.isInterstitialReady()) {
                IronSource.showInterstitial();
            } else if(isOnline()) {
                if(!appConfig.getMoreAppsStatus().equals("0")) {
                    final Cursor appData = appConfig.getMoreApps();
                    if (appData.getCount() > 0) {
                        // Picks a random promotion, in the same way as showOwnBanner.
                        appData.moveToPosition(new Random().nextInt(appData.getCount()));

                        String addedPackage = appData.getString(5);
                        boolean installed;
                        PackageManager packageManager = getPackageManager();
                        try {
                            packageManager.getPackageInfo(addedPackage, PackageManager.GET_ACTIVITIES);
                            installed = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            installed = false;
                        }

                        // An installed package means there is nothing to promote, so the content
                        // opens at once.
                        if (installed) {
                            openContentScreen(subId4, title);
                        } else {
                            // Closing this dialog with its cross opens the content.
                            final Dialog continueDialog = new Dialog(SubCategoryActivity4.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                            // Full-screen dialog. Tapping its body opens the store page and closes
                            // the dialog without opening the content.
                            continueDialog.setContentView(R.layout.dialog_interstitial_ads);
                            continueDialog.show();

                            ImageView dlgCrosButton = (ImageView) continueDialog.findViewById(R.id.CrossButton);
                            // if decline button is clicked, close the custom dialog
                            dlgCrosButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Close dialog
                                    continueDialog.dismiss();
                                    openContentScreen(subId4, title);
                                }
                            });

                            ImageView dlgIcon = (ImageView) continueDialog.findViewById(R.id.NewApps_Image);
                            // Uses the same column layout as the banner: 4 is the Base64 image, 2
                            // the name, 6 the description, 5 the package.
                            byte[] imageAsBytes = Base64.decode(appData.getString(4), Base64.DEFAULT);
                            dlgIcon.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length));

                            TextView dlgName = (TextView) continueDialog.findViewById(R.id.Ads_AppName);
                            dlgName.setText(appData.getString(2));

                            TextView dlgDesc = (TextView) continueDialog.findViewById(R.id.Ads_App_Des);
                            dlgDesc.setText(appData.getString(6));

                            RelativeLayout dlgFull = (RelativeLayout) continueDialog.findViewById(R.id.FullScreenAds);
                            dlgFull.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appData.getString(5))));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appData.getString(5))));
                                    }

                                    // Close dialog
                                    continueDialog.dismiss();
                                }
                            });
                        }
                    } else {
                        // An empty promotion table skips the dialog.
                        openContentScreen(subId4, title);
                    }
                } else {
                    // Promotions are turned off with status "0", so the content opens at once.
                    openContentScreen(subId4, title);

                    if(appConfig.getIronSourceAppKey().length() < 1) {
                        appConfig.getStartAppId().length();
                    }
                }
            } else {
                openContentScreen(subId4, title);
            }
        } else {
            openContentScreen(subId4, title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category4);

        appConfig = AppDatabase.getInstance(this);
        // Must come before the getters below, which all query this database.
        appConfig.open();

        if(appConfig.getStartAppId().length() > 0) {
            Integer.parseInt(appConfig.getStartAppId().toString());
        }

        final RelativeLayout startAppBannerContainer = (RelativeLayout) findViewById(R.id.startapp_banner_view_container);

        // Initializes the Audience Network SDK before any Facebook ad object is created below.
        AudienceNetworkAds.initialize(this);

        admobAdUnitId = appConfig.getAdmobNativeId();
        fbPlacementId = appConfig.getFbNativeId();

        LinearLayout llView = (LinearLayout) findViewById(R.id.llView);
        // getBackgroundColor() must return a numeric string, which is used as a colour resource id.
        int xx =  Integer.parseInt(settings.getBackgroundColor());

        // getColor(int) turns the parsed number into a colour by resource id.
        llView.setBackgroundColor(getResources().getColor(xx));

        // Extras that are missing from a non-empty bundle come back as null, not as empty strings.
        if (getIntent().getExtras() != null) {
            mainId = getIntent().getExtras().getString("MAIN_ID");
            mainTitle = getIntent().getExtras().getString("MAIN_TITLE");
            title = getIntent().getExtras().getString("TITLE");
            subId = getIntent().getExtras().getString("SUB_ID");
            subId2 = getIntent().getExtras().getString("SUB_ID_2");
            subId3 = getIntent().getExtras().getString("SUB_ID_3");
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        getDelegate().setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);

        // Loads the list at start only when isDatabaseDownloaded() holds.
        if (settings.isDatabaseDownloaded()) {
            // onPostExecute is posted to the main thread and runs after onCreate returns, so
            // adNetwork, set just below, is ready when ads are chosen. Without a downloaded
            // database, the list stays empty until a search or the search view closing starts a
            // load.
            new LoadItemsTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{""});
        }

        fbInterstitialId = appConfig.getFbInterstitialId();

        if(appConfig.isFacebookEnabled()) {
            adNetwork = "FB";
        } else if(appConfig.isAdmobEnabled()) {
            adNetwork = "ADMOB";
        }

        // AdMob takes precedence for interstitials. With Facebook, IronSource is also set up and
        // preloaded, because showAdThenOpen falls back to it.
        if(appConfig.isAdmobEnabled()) {
            loadAdmobInterstitial(appConfig.getAdmobInterstitialId());
        } else if (appConfig.isFacebookEnabled()) {
            loadFbInterstitial(appConfig.getFbInterstitialId());

            IronSource.init(this, appConfig.getIronSourceAppKey());
            IronSource.setMetaData("Facebook_IS_CacheFlag","IMAGE");
            IronSource.loadInterstitial();

            // InterstitialListener gets this activity so it can react to IronSource interstitial
            // events.
            IronSource.setInterstitialListener(new InterstitialListener(this));
        }

        // Banners are set up only when online, one network at a time, with the own promotion
        // banner used when neither network is enabled.
        if(isOnline()) {
            if (appConfig.isAdmobEnabled()) {
                if (appConfig.isAdmobEnabled()) {
                    admobBannerContainer = (FrameLayout) findViewById(R.id.admob_banner_view_container);
                    // The AdMob banner setup is posted to the container's queue, so it runs on the
                    // main thread after onCreate.
                    admobBannerContainer.post(new BannerPoster(SubCategoryActivity4.this));
                }
            } else if (appConfig.isFacebookEnabled()) {
                loadBanner();
            } else {
                showOwnBanner();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The SearchView only exists once the menu is inflated, so the query listener is attached
        // here and not in onCreate.
        getMenuInflater().inflate(R.menu.sub_category, menu);

        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        searchView = (androidx.appcompat.widget.SearchView) menu.findItem(R.id.action_search).getActionView();
        // Reads the searchable settings declared for this activity's component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);

        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            // Search closed: reload the full list
            @Override
            public void onViewDetachedFromWindow(View v) {
                // The query is cleared first so the reload gets an empty filter. The "" load type
                // also requests fresh native ads and refills the promotions.
                searchQuery = "";
                recyclerView.removeAllViews();
                items.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                new LoadItemsTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{""});
            }
        });

        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

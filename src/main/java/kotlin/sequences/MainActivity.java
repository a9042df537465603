/*
 * Runs the main screen of a content app. It lists the main categories from a locally downloaded
 * SQLite database and mixes native ads into the list, with drawer and menu actions around it. When
 * the settings flag says the database is present, onCreate opens it, runs SearchTask to fill the
 * shared `items` list and a new ContentAdapter, and starts the API fetches and the banner and
 * interstitial setup. When the flag is false, fetchDatabaseUrl asks the API for an archive URL,
 * and DatabaseDownloadTask downloads it, unzips it and restarts the activity. Typed search text
 * waits one second and then reruns SearchTask, and `adNetwork` decides which native-ad helper adds
 * ads to `items`. Delete and update both close and delete the database, clear the flag and fetch
 * the URL again.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import da.bangla.literature.R;

import garteto.AdManager;
import garteto.DismissClickListener;
import garteto.ContentAdapter;
import garteto.AdHelper;
import garteto.InterstitialListener;
import garteto.BannerListener;
import garteto.ResultObserver;
import androidx.appcompat.app.ActionBarDrawerToggle;
import garteto.Schedulers;
import garteto.ZipExtractor;
import garteto.CategoryObserver;
import garteto.SliderObserver;
import garteto.AdmobBannerRunnable;
import garteto.ServiceLocator;
import garteto.AppDatabase;
import garteto.ApiService;
import garteto.AdsObserver;
import garteto.MoreAppItem;
import garteto.FavoriteStore;
import garteto.VersionObserver;
import garteto.ApiItem;
import garteto.AdmobNativeAdListener;
import garteto.MainThreadScheduler;
import garteto.ApiResponse;
import garteto.FbNativeAdListener;
import garteto.CategoryItem;
import garteto.FbAdsManagerListener;
import garteto.DisposableBag;
import garteto.VideoCallback;
import garteto.DialogConfirmListener;

/**
 * This activity is its own listener for drawer items, search text and adapter callbacks. The
 * header views registered in onCreate also send their clicks here, to onClick.
 */
public class MainActivity extends BaseActivity
    implements NavigationView.OnNavigationItemSelectedListener,
    ContentAdapter.ItemListener,
    SearchView.OnQueryTextListener,
    ContentAdapter.ItemClickListener {
  /**
   * Used as the default and as the reset value for the rater counters in showAppRater.
   */
  public static final int ZERO_VALUE = 0;
  public SearchView searchView;
  public DrawerLayout drawerLayout;
  /**
   * Resolved with getDatabasePath, so the archive sits in the app's database directory. The
   * download task appends to it and the extractor reads it from there.
   */
  public String databaseArchiveName = "database.zip";
  /**
   * The download task uses it to unpack the archive next to the database files.
   */
  public ZipExtractor zipExtractor = new ZipExtractor();
  public AppDatabase dbHelper;
  /**
   * Holds CategoryItem rows from SearchTask mixed with native-ad objects added by fillFbAds or
   * fillAdmobAds. The adapter is built on this same list, so any change must be followed by
   * notifyDataSetChanged.
   */
  public ArrayList<Object> items = new ArrayList<>();
  /**
   * Holds the lowercased search text. An empty value makes SearchTask list every main category,
   * and the search-view detach listener resets it to empty.
   */
  public String searchQuery = "";
  /**
   * Holds more-app rows read from the more_apps table at the end of a full listing, then copied
   * into adapter.appItems.
   */
  public ArrayList<MoreAppItem> categoryItems = new ArrayList<>();
  public Button downloadButton;
  public ContentAdapter adapter;
  public RecyclerView recyclerView;
  public DisposableBag disposables = new DisposableBag();
  /**
   * Parallel to moreAppItems: entry i holds the encoded image of moreAppItems entry i, built by
   * MoreAppsTask before it writes the rows.
   */
  public ArrayList<String> moreAppNames = new ArrayList<>();
  public ArrayList<MoreAppItem> moreAppItems = new ArrayList<>();
  /**
   * While this task is unfinished, delete, update and the house interstitial back off, because the
   * task rewrites the more_apps table through dbHelper.
   */
  public MoreAppsTask moreAppsTask;
  /**
   * Set on the background thread of DatabaseDownloadTask; its length is the resume offset of a
   * partial download.
   */
  public File databaseFile;
  public AdView fbBannerView;
  public FrameLayout admobBannerContainer;
  /**
   * Counts item opens in openItemWithAd. It goes back to 0 each time it reaches the interval
   * stored in the database.
   */
  public int adCounter = 0;
  /**
   * Filled by AdmobNativeAdListener after loadAdmobAds. Entry 0 is also the ad shown in the exit
   * dialog.
   */
  public List<NativeAd> admobNativeAds = new ArrayList<>();
  /**
   * Entry 0 is the ad shown by fillFbExitAd. loadAdmobAds does not touch this list; SearchTask
   * clears it before each Facebook load.
   */
  public ArrayList<com.facebook.ads.NativeAd> fbNativeAds = new ArrayList<>();
  public AdLoader adLoader;
  public NativeAdsManager fbAdsManager;
  public String admobUnitId;
  public String fbPlacementId;
  /**
   * Holds "FB", "ADMOB" or stays empty. onCreate sets it, and "FB" wins when both networks are
   * enabled. Only these two values make SearchTask place native ads.
   */
  public String adNetwork = "";
  public ApiService apiService;
  public Toolbar toolbar;
  public TextView searchResultsText;
  public Button searchAllButton;
  public ImageView languageToggleButton;
  public ImageView moreAppsButton;
  /**
   * Restarted on every non-empty change of the search text, so only the last text typed within one
   * second triggers a search.
   */
  public CountDownTimer searchDebounceTimer;
  public FavoriteStore favoriteDb;
  public AdManager adManager;
  public LinearLayout ownBannerLayout;
  public ImageView ownBannerImage;
  public TextView ownBannerTitle;
  public TextView ownBannerDescription;
  public com.google.android.gms.ads.AdView admobBannerView;

  /**
   * Inflates the update-offer layout into a dialog that cannot be cancelled. The Yes and No
   * buttons get listener objects that hold this activity and the dialog. setCancelable after show
   * still takes effect, because it only changes how back and outside touches are handled.
   */
  public static void showDbUpdateDialog(final MainActivity activity) {
    View view =
        LayoutInflater.from(activity).inflate(R.layout.dialog_db_update, null, false);
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setView(view);
    final AlertDialog dialog = builder.create();
    dialog.show();
    dialog.setCancelable(false);
    ((Button) view.findViewById(R.id.BtnYes))
        .setOnClickListener(new DialogConfirmListener(activity, dialog));
    ((Button) view.findViewById(R.id.BtnNo))
        .setOnClickListener(new DismissClickListener(activity, dialog));
  }

  public static void fillFbAds(final MainActivity activity) {
    // Scrolling is stopped before the list changes, so the RecyclerView does not lay out positions
    // while `items` is being altered.
    activity.recyclerView.stopScroll();
    if (activity.fbNativeAds.size() > 0) {
      // With five rows or fewer, one ad is simply appended at the end. For example, 3 rows become
      // 3 rows plus the first loaded ad.
      if (activity.items.size() <= 5) {
        activity.items.add(activity.items.size(), activity.fbNativeAds.get(0));
      } else {
        int previousIndex = 0;
        // Ad slots start at position 5 and repeat every 6 positions, for example 5, 11 and 17. The
        // bound is read again on each pass, so it follows any growth of `items` made by insertAd.
        for (int i = 5; i <= activity.items.size(); i += 6) {
          // AdHelper.insertAd takes and returns an index into the ad list. The returned value is
          // fed back in on the next pass, so successive slots use successive ads.
          previousIndex =
              AdHelper.insertAd(
                  activity.fbNativeAds,
                  previousIndex,
                  activity.items,
                  i,
                  previousIndex,
                  1);
          // When the index reaches the number of loaded ads it wraps to 0, so a few ads repeat
          // through a long list. For example, with 2 ads the slots use ads 0, 1, 0, 1.
          if (previousIndex == activity.fbNativeAds.size()) {
            previousIndex = 0;
          }
        }
      }
      // A single full refresh runs after all insertions, because every position after the first
      // slot may have shifted.
      activity.adapter.notifyDataSetChanged();
    }
  }

  public static void fillAdmobAds(final MainActivity activity) {
    // Mirrors fillFbAds for AdMob ads: the list is frozen by stopScroll, and the rows are changed
    // before one refresh.
    activity.recyclerView.stopScroll();
    if (activity.admobNativeAds.size() > 0) {
      // Fewer than five rows get one ad appended. Otherwise slots start at 5 and step by 6 while
      // the slot lies below the current size.
      if (activity.items.size() < 5) {
        activity.items.add(activity.items.size(), activity.admobNativeAds.get(0));
      } else {
        int previousIndex = 0;
        for (int i = 5; i < activity.items.size(); i += 6) {
          previousIndex =
              AdHelper.insertAd(
                  activity.admobNativeAds,
                  previousIndex,
                  activity.items,
                  i,
                  previousIndex,
                  1);
          // Wraps the ad index to 0 once every loaded AdMob ad has been placed, so ads are reused
          // in turn.
          if (previousIndex == activity.admobNativeAds.size()) {
            previousIndex = 0;
          }
        }
      }
      activity.adapter.notifyDataSetChanged();
    }
  }

  /**
   * Requests one native ad for every five rows, with at least 1 and at most 5. For example, 3 rows
   * ask for 1 ad, 23 rows for 4, and 40 rows for 8, which is capped at 5. The old ads are cleared
   * first so the listener fills a fresh list.
   */
  public static void loadAdmobAds(final MainActivity activity) {
    int adsToRequest = activity.items.size() / 5;
    if (adsToRequest >= 5) adsToRequest = 5;
    else if (adsToRequest == 0) adsToRequest = 1;
    activity.admobNativeAds.clear();
    AdLoader.Builder builder =
        new AdLoader.Builder(activity, activity.admobUnitId);
    // The loader keeps the unit id read from the database in onCreate. Each loaded ad is handed to
    // AdmobNativeAdListener with this activity.
    activity.adLoader =
        new AdLoader.Builder(activity, activity.admobUnitId)
            .forNativeAd(new AdmobNativeAdListener(activity))
            .build();
    // A single request asks for up to adsToRequest ads. The listener gets them one by one as they
    // arrive.
    activity.adLoader.loadAds(new AdRequest.Builder().build(), adsToRequest);
  }

  /**
   * Deletes depth first, because File.delete fails on a directory that still has entries. It
   * returns false at the first failure and leaves the remaining entries. A null argument, or a
   * path that is neither a file nor a directory, returns false without deleting anything.
   */
  public static boolean deleteRecursive(File fileOrDirectory) {
    if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
      String[] children = fileOrDirectory.list();
      for (int i = 0; i < children.length; i++) {
        if (!deleteRecursive(new File(fileOrDirectory, children[i]))) {
          return false;
        }
      }
      return fileOrDirectory.delete();
    } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
      return fileOrDirectory.delete();
    } else {
      return false;
    }
  }

  @SuppressLint("UseCompatLoadingForDrawables")
  public final void showDeleteDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
    builder.setTitle("Delete Database");
    Drawable drawable = getResources().getDrawable(R.drawable.ic_launcher);
    AlertDialog.Builder alertParams1 = builder;
    alertParams1.setIcon(drawable);
    final DialogInterface.OnClickListener onClickYesListener =
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int id) {
            // Offline, nothing is deleted: the user gets a toast and the no-internet dialog.
            // Online with no database downloaded, the handler only dismisses.
            if (MainActivity.this.isOnline()) {
              if (MainActivity.this.settings.isDatabaseDownloaded()) {
                // A running MoreAppsTask is cancelled and the user is asked to retry instead of
                // deleting. That task still writes to the database being removed.
                if (MainActivity.this.moreAppsTask != null
                    && MainActivity.this.moreAppsTask.getStatus() != AsyncTask.Status.FINISHED) {
                  MainActivity.this.moreAppsTask.cancel(true);
                  Toast.makeText(
                          MainActivity.this.settings,
                          "Something went wrong. Please try again.",
                          Toast.LENGTH_SHORT)
                      .show();
                } else {
                  // The helper is closed before deleteDatabase, so no open connection remains on
                  // the file. The flag is cleared before the new fetch, so a failed download
                  // leaves the app in the no-database state.
                  MainActivity.this.recyclerView.removeAllViews();
                  MainActivity.this.dbHelper.close();
                  MainActivity.this.deleteDatabase("database.db");
                  Toast.makeText(MainActivity.this.settings, "Database deleted", Toast.LENGTH_SHORT)
                      .show();
                  MainActivity.this.settings.setDatabaseDownloaded(false);
                  // "DOWNLOAD" makes DatabaseDownloadTask report a download rather than an update
                  // when it succeeds.
                  MainActivity.this.fetchDatabaseUrl("DOWNLOAD");
                }
              }
            } else {
              Toast.makeText(
                      MainActivity.this.settings, "Please check your Internet connection.", Toast.LENGTH_SHORT)
                  .show();
              MainActivity.this.showNoInternetDialog();
            }
            dialog.dismiss();
          }
        };
    AlertDialog.Builder alertParams2 = builder;
    alertParams2.setPositiveButton("YES", onClickYesListener);
    DialogInterface.OnClickListener onClickNoListener =
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
          }
        };
    AlertDialog.Builder alertParams3 = builder;
    alertParams3.setNegativeButton("CANCEL", onClickNoListener);
    // Html.fromHtml with a flags argument exists only from API 24. Older devices use the
    // one-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Spanned spanned =
          Html.fromHtml(getString(R.string.database_delete_msg), Html.FROM_HTML_MODE_COMPACT);
      builder.setMessage(spanned);
    } else {
      Spanned spanned = Html.fromHtml(getString(R.string.database_delete_msg));
      builder.setMessage(spanned);
    }
    builder.show();
  }

  /**
   * Shows a house banner for a randomly chosen app from the more_apps table, and only when online.
   * A more-apps status of "0" skips the banner. Columns used: 5 is the package, 4 is the Base64
   * image, 2 is the title and 6 is the description. If the chosen app is already installed, the
   * banner is hidden instead.
   */
  public final void showOwnBanner() {
    if (isOnline()) {
      String adsResult = dbHelper.getMoreAppsStatus();
      if (!adsResult.equals("0")) {
        final Cursor cursor = dbHelper.getMoreApps();
        if (cursor.getCount() > 0) {
          // nextInt(count) returns a value from 0 to count minus 1. For example, 3 rows give
          // position 0, 1 or 2, so moveToPosition always lands on a row.
          cursor.moveToPosition(new Random().nextInt(cursor.getCount()));
          ownBannerLayout =
              (LinearLayout) findViewById(R.id.Own_Banner);
          ownBannerImage =
              (ImageView) findViewById(R.id.Banner_Image);
          ownBannerTitle = (TextView) findViewById(R.id.BannerTitle);
          ownBannerDescription =
              (TextView) findViewById(R.id.BannerDescription);
          final String packageName = cursor.getString(5);
          PackageManager packageManager = getPackageManager();
          boolean appInstalled = false;
          try {
            // getPackageInfo throws NameNotFoundException when the package is not installed. The
            // exception is what sets appInstalled to false.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
          } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
          }
          if (appInstalled) {
            ownBannerLayout.setVisibility(View.GONE);
            dbHelper.getStartAppId().length();
          } else {
            ownBannerLayout.setVisibility(View.VISIBLE);
            // The stored image is Base64 text. It is decoded to bytes and then to a Bitmap before
            // display.
            byte[] imageBytes = Base64.decode(cursor.getString(4), Base64.DEFAULT);
            Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            ownBannerImage.setImageBitmap(decodedImage);

            ownBannerTitle.setText(cursor.getString(2));
            // A marquee only scrolls when the TextView is selected and single-line, so these three
            // calls work together.
            ownBannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            ownBannerTitle.setSelected(true);
            ownBannerTitle.setSingleLine(true);
            ownBannerDescription.setText(cursor.getString(6));
            // The click reads the captured cursor, which stays on the randomly chosen row. If no
            // activity handles the market-scheme URI, a web store URI for the same package is
            // opened instead.
            ownBannerLayout.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                try {
                  startActivity(new Intent("android.intent.action.VIEW",
                      Uri.parse("market://details?id=" + cursor.getString(5))));
                } catch (ActivityNotFoundException anfe) {
                  startActivity(new Intent("android.intent.action.VIEW", AdHelper.buildUri(cursor, 5,
                      AdHelper.newBuilder("http://play.google.com/store/apps/details?id="))));
                }
              }
            });
          }
        }
      } else {
        dbHelper.getStartAppId().length();
      }
    }
  }

  public final void showExitDialog() {
    // When the database exists, the dialog view gets a native ad before it is shown. Otherwise it
    // shows its plain message.
    final View view = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null, false);

    if (settings.isDatabaseDownloaded()) {
      // The Facebook path goes straight to fillFbExitAd. The AdMob path uses the first loaded
      // AdMob ad, or falls back to the Facebook ad when none has loaded yet.
      if (adNetwork.equals("FB")) {
        fillFbExitAd(view);
      } else if (adNetwork.equals("ADMOB")) {
        if (admobNativeAds.size() > 0) {
          ((RelativeLayout) view.findViewById(R.id.msg)).setVisibility(View.GONE);
          FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
          NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_for_dialog, null);
          frameLayout.removeAllViews();
          frameLayout.addView(adView);
          // Each asset view is registered with the NativeAdView before it is filled, so the SDK
          // can track the assets and handle clicks.
          adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
          adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
          adView.setBodyView(adView.findViewById(R.id.ad_body));
          adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
          adView.setIconView(adView.findViewById(R.id.ad_app_icon));
          adView.setPriceView(adView.findViewById(R.id.ad_price));
          adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
          adView.setStoreView(adView.findViewById(R.id.ad_store));
          adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
          ((TextView) adView.getHeadlineView()).setText(admobNativeAds.get(0).getHeadline());
          adView.getMediaView().setMediaContent(admobNativeAds.get(0).getMediaContent());

          // Each optional asset that the ad lacks has its view hidden. The star rating is set to
          // INVISIBLE instead of GONE, so its space stays in the layout.
          if (admobNativeAds.get(0).getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
          } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(admobNativeAds.get(0).getBody());
          }
          if (admobNativeAds.get(0).getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
          } else {
            ((Button) AdHelper.callToActionViewOf(adView, View.GONE)).setText(admobNativeAds.get(0).getCallToAction());
          }
          if (admobNativeAds.get(0).getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
          } else {
            ((ImageView) adView.getIconView()).setImageDrawable(admobNativeAds.get(0).getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
          }
          if (admobNativeAds.get(0).getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
          } else {
            ((TextView) AdHelper.priceViewOf(adView, View.GONE)).setText(admobNativeAds.get(0).getPrice());
          }
          if (admobNativeAds.get(0).getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
          } else {
            ((TextView) AdHelper.storeViewOf(adView, View.GONE)).setText(admobNativeAds.get(0).getStore());
          }
          if (admobNativeAds.get(0).getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
          } else {
            AdHelper.bindStarRating(admobNativeAds.get(0), (RatingBar) adView.getStarRatingView(), adView, View.VISIBLE);
          }
          if (admobNativeAds.get(0).getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
          } else {
            ((TextView) adView.getAdvertiserView()).setText(admobNativeAds.get(0).getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
          }
          // setNativeAd runs after all views are bound, which attaches the ad to the filled view.
          adView.setNativeAd(admobNativeAds.get(0));
          VideoController vc = admobNativeAds.get(0).getMediaContent().getVideoController();
          // Video callbacks are set only when the media content holds a video.
          if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoCallback(this));
          }
        } else {
          fillFbExitAd(view);
        }
      }
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setView(view);
    final AlertDialog dialog = builder.create();
    dialog.show();
    dialog.setCancelable(false);
    final TextView exitConfirm = (TextView) view.findViewById(R.id.ExitConfirm);
    ((Button) view.findViewById(R.id.BtnYes)).
        setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The dialog is dismissed before finish, and the code after finish still runs in this
            // callback. Cache cleanup therefore happens as the activity closes, and any exception
            // from it is ignored.
            dialog.dismiss();
            MainActivity.this.finish();
            Context applicationContext = MainActivity.this.getApplicationContext();
            try {
              deleteRecursive(applicationContext.getCacheDir());
            } catch (Exception ex) {
            }
          }
        });
    ((Button) view.findViewById(R.id.BtnRate)).
        setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Uri uri;
            try {
              // Opens this app's own store page through the market scheme, falling back to the web
              // store URI when no activity handles it.
              MainActivity.this.startActivity(
                  new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + MainActivity.this.getPackageName())));
            } catch (ActivityNotFoundException anfe) {
              uri = Uri.parse(AdHelper.newBuilder("http://play.google.com/store/apps/details?id=").append(MainActivity.this.getPackageName()).toString());
              MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", uri));
            }
            dialog.dismiss();
          }
        });
    ((Button) view.findViewById(R.id.BtnNo)).
        setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            dialog.dismiss();
          }
        });
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    return false;
  }

  @Override
  public boolean onQueryTextChange(final String query) {
    // Nothing happens without a database, or for empty text. An empty query is not handled here;
    // collapsing the search view, seen by the detach listener, restores the full list.
    if (settings.isDatabaseDownloaded()) {
      if (!query.equals("")) {
        // Cancelling the earlier timer drops the search it would have started. For example, typing
        // three letters within one second starts a single search for the full word.
        if (searchDebounceTimer != null) {
          searchDebounceTimer.cancel();
        }
        searchDebounceTimer =
            new CountDownTimer(1000, 1000) {
              @Override
              public void onTick(long millisUntilFinished) {
              }

              @Override
              public void onFinish() {
                // The query is lowercased to match the LOWER(...) comparisons in SearchTask.
                MainActivity.this.searchQuery = query.toLowerCase();

                // Old rows, ads and more-app entries are cleared before the search, so stale
                // results do not show while the task runs. The adapter is null until the first
                // SearchTask has found rows.
                MainActivity.this.recyclerView.removeAllViews();
                MainActivity.this.items.clear();
                ContentAdapter contentAdapter = MainActivity.this.adapter;
                if (contentAdapter != null) {
                  contentAdapter.appItems.clear();
                  contentAdapter.notifyDataSetChanged();
                }
                // In search mode the Search-All button is hidden and the results header is shown.
                // The detach listener reverses this.
                MainActivity.this.searchAllButton.setVisibility(View.GONE);
                MainActivity.this.searchResultsText.setVisibility(View.VISIBLE);
                // The serial executor runs SearchTasks one after another, so two queued searches
                // do not change `items` at the same time.
                new SearchTask()
                    .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{"SEARCH"});
              }
            }.start();
      }
    }
    return true;
  }

  /**
   * Gets the database archive URL from the API on the io scheduler and handles the answer on the
   * main thread. A "true" status starts DatabaseDownloadTask with the first item's URL and the
   * given type ("DOWNLOAD" or "UPDATE"). Any other status does nothing. A network error shows the
   * download button again for a manual retry.
   */
  public final void fetchDatabaseUrl(final String type) {
    ResultObserver observer = new ResultObserver() {
      @Override
      public void onError(Throwable e) {
        MainActivity.this.downloadButton.setVisibility(View.VISIBLE);
        Toast.makeText(
            MainActivity.this.settings,
            "Something Went Wrong. Please try again later.",
            Toast.LENGTH_SHORT)
            .show();
      }

      @Override
      public void onSuccess(Object result) {
        ApiResponse response = (ApiResponse) result;
        if (response.getStatus().equals("true")) {
          // Only the first item of the response is used as the archive source.
          ApiItem apiItem = response.getItems().get(0);
          // The thread-pool executor keeps the download apart from the serial queue used by
          // SearchTask.
          new DatabaseDownloadTask()
              .executeOnExecutor(
                  AsyncTask.THREAD_POOL_EXECUTOR, new String[]{apiItem.getUrl(), type});
        }
      }
    };
    this.apiService.fetchDatabaseInfo(apiKey)
        .subscribeOn(Schedulers.io)
        .observeOn(MainThreadScheduler.get())
        .subscribe(observer);
    // The observer is kept in `disposables`, so onDestroy disposes it along with the other
    // subscriptions.
    disposables.add(observer);
  }

  /**
   * Shows a promotion dialog from the first row of more_info once the app has been launched more
   * than RATE_LAUNCHES times with a database. It stops for good when the "dontShowAgain"
   * preference is true.
   */
  public final void showAppRater() {
    int RATE_LAUNCHES = 5;
    // Runs only when more_info has at least one row, and reads that row's columns 2, 6, 7 and 8
    // below.
    final Cursor cursor = dbHelper.db.rawQuery("SELECT * FROM more_info", null);
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      PackageManager packageManager = getPackageManager();
      try {
        packageManager.getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
      SharedPreferences prefs = this.getSharedPreferences("appRater", 0);
      if (prefs.getBoolean("dontShowAgain", false))
        return;
      final SharedPreferences.Editor editor = prefs.edit();
      // Each launch with the database is counted; both dialog buttons start the count over at 0.
      long launch_count = prefs.getLong("launchCount", ZERO_VALUE);
      Long date_firstLaunch = prefs.getLong("dateFirstLaunch", ZERO_VALUE);
      launch_count++;
      editor.putLong("launchCount", launch_count);
      if (date_firstLaunch == ZERO_VALUE) {
        date_firstLaunch = System.currentTimeMillis();
        editor.putLong("dateFirstLaunch", date_firstLaunch);
      }
      try {
        // Throwing here is how the code jumps into the catch block that shows the dialog. It
        // happens after the sixth counted launch when the package in column 7 has no launch
        // intent. With fewer launches, or with that app present, no dialog appears.
        if (launch_count > RATE_LAUNCHES && packageManager.getLaunchIntentForPackage(cursor.getString(7)) == null) {
          throw new PackageManager.NameNotFoundException();
        }
      } catch (PackageManager.NameNotFoundException nf) {
        // A value of "0" in column 2 turns the dialog off, while the launch count keeps growing.
        if (!cursor.getString(2).equals("0")) {
          final View view = LayoutInflater.from(this).inflate(R.layout.dialog_own_ads, null, false);
          AlertDialog.Builder builder = new AlertDialog.Builder(this);
          builder.setView(view);
          final AlertDialog dialog = builder.create();
          dialog.show();
          ((TextView) view.findViewById(R.id.Ads_AppName)).setText(cursor.getString(6));
          WebView webAds = (WebView) view.findViewById(R.id.Ads_AppDes);
          String mimeType = "text/html";
          // The WebView loads an HTML string with no base URL. The string starts with text built
          // by AdHelper.prepareWebView, and the column-8 description is wrapped in a justified
          // div.
          webAds.loadDataWithBaseURL(null,
              AdHelper.prepareWebView(webAds, true, true, true, -1).append("<div style=\"text-align: justify\">")
                  .append(cursor.getString(8)).append("</div>").toString(), mimeType, "utf-8", null);
          ((Button) view.findViewById(R.id.buttonOk)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              try {
                startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + cursor.getString(7))));
              } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent("android.intent.action.VIEW",
                    AdHelper.buildUri(cursor, 7, AdHelper.newBuilder("http://play.google.com/store/apps/details?id="))));
              }
              // The outer apply has already saved the incremented count, so this apply overwrites
              // it with 0, and the dialog can return after more launches.
              editor.putLong("launchCount", ZERO_VALUE);
              editor.apply();
              dialog.dismiss();
            }
          });
          ((Button) view.findViewById(R.id.RemindBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              editor.putLong("launchCount", ZERO_VALUE);
              editor.apply();
              dialog.dismiss();
            }
          });
        }
      }
      // This saves the count and the first-launch time even when no dialog is shown.
      editor.apply();
    }
  }

  /**
   * Shows a 50dp Facebook banner when Facebook is enabled, and the house banner from showOwnBanner
   * otherwise. The banner container becomes visible only when an ad loads.
   */
  public final void showFbBanner() {
    if (dbHelper.isFacebookEnabled()) {
      fbBannerView = new AdView(this, dbHelper.getFbBannerId(), AdSize.BANNER_HEIGHT_50);
      final LinearLayout bannerContainer =
          (LinearLayout) findViewById(R.id.fan_banner_view_container);
      bannerContainer.addView(fbBannerView);
      AdListener bannerAdListener = new AdListener() {
        @Override
        public void onAdLoaded(Ad ad) {
          bannerContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(Ad ad, AdError error) {
          // The failed Facebook container is hidden before the IronSource banner is set up in its
          // own container.
          bannerContainer.setVisibility(View.GONE);
          // Falls back to an IronSource banner when the Facebook banner fails.
          MainActivity activity = MainActivity.this;
          // IronSource is started here only for the banner unit and only on this failure path.
          // onCreate starts it separately for interstitials.
          IronSource.init(activity, activity.dbHelper.getIronSourceAppKey(), IronSource.AD_UNIT.BANNER);
          FrameLayout ironSourceContainer =
              (FrameLayout) activity.findViewById(R.id.ironsource_banner);
          IronSourceBannerLayout ironSourceBanner = IronSource.createBanner(activity, ISBannerSize.BANNER);
          // Index 0 puts the banner first in the container, matching its width and wrapping its
          // height.
          ironSourceContainer.addView(ironSourceBanner, 0,
              new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                  FrameLayout.LayoutParams.WRAP_CONTENT));
          ironSourceBanner.setBannerListener(new BannerListener(activity));
          // BannerListener gets the activity and handles the load results of the IronSource
          // banner.
          IronSource.loadBanner(ironSourceBanner, "DefaultBanner");
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
      };
      AdView.AdViewLoadConfig loadConfig =
          fbBannerView.buildLoadAdConfig().withAdListener(bannerAdListener).build();
      fbBannerView.loadAd(loadConfig);
    } else {
      showOwnBanner();
    }
  }

  /**
   * Fills the exit dialog only when the first Facebook native ad exists and has loaded. Otherwise
   * the dialog keeps its plain message, unless the layout is hidden at the top of the method.
   */
  public final void fillFbExitAd(View view) {
    if (fbNativeAds.size() > 0) {
      ((RelativeLayout) view.findViewById(R.id.msg)).setVisibility(View.GONE);
      if (fbNativeAds.get(0).isAdLoaded()) {
        // The same ad object may already be registered to a list row, so it is unregistered before
        // it is bound to this dialog view.
        fbNativeAds.get(0).unregisterView();
        NativeAdLayout adContainer = (NativeAdLayout) view.findViewById(R.id.native_ad_container);
        adContainer.setVisibility(View.VISIBLE);
        LinearLayout adLayout = (LinearLayout) LayoutInflater.from(this)
            .inflate(R.layout.fb_native_ad_for_dialog, adContainer, false);
        adContainer.addView(adLayout);
        LinearLayout adChoicesContainer =
            (LinearLayout) adLayout.findViewById(R.id.ad_choices_container);
        // The ad-choices container is cleared before the options view goes in at index 0, so only
        // one options view is shown.
        AdOptionsView adOptionsView = new AdOptionsView(this, fbNativeAds.get(0), adContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        com.facebook.ads.MediaView adIcon =
            (com.facebook.ads.MediaView) adLayout.findViewById(R.id.native_ad_icon);
        TextView adTitle = (TextView) adLayout.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView adMedia =
            (com.facebook.ads.MediaView) adLayout.findViewById(R.id.native_ad_media);
        TextView adSocialContext = (TextView) adLayout.findViewById(R.id.native_ad_social_context);
        TextView adBody = (TextView) adLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) adLayout.findViewById(R.id.native_ad_sponsored_label);
        Button adCallToAction = (Button) adLayout.findViewById(R.id.native_ad_call_to_action);
        adTitle.setText(fbNativeAds.get(0).getAdvertiserName());
        adBody.setText(fbNativeAds.get(0).getAdBodyText());
        adSocialContext.setText(fbNativeAds.get(0).getAdSocialContext());
        // The call-to-action button keeps its space as INVISIBLE when the ad has no action, so the
        // layout does not shift.
        adCallToAction.setVisibility(fbNativeAds.get(0).hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adCallToAction.setText(fbNativeAds.get(0).getAdCallToAction());
        sponsoredLabel.setText(fbNativeAds.get(0).getSponsoredTranslation());
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(adCallToAction);
        clickableViews.add(adIcon);
        clickableViews.add(adMedia);
        clickableViews.add(adSocialContext);
        clickableViews.add(adBody);
        // Only the views in clickableViews respond to taps for the ad. The title and sponsored
        // label are left out.
        fbNativeAds.get(0).registerViewForInteraction(adLayout, adMedia, adIcon, clickableViews);
      }
    }
  }

  @Override
  public void onBackPressed() {
    // The drawer is looked up again here, which also sets the field if onCreate has not.
    drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    // Back first closes an open drawer. Only a back press with the drawer closed opens the exit
    // dialog.
    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
      drawerLayout.closeDrawer(GravityCompat.START);
    } else {
      showExitDialog();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_update_database) {
      if (isOnline()) {
        // Update needs a connection. Offline, the no-internet dialog appears instead of the
        // confirmation.
        showUpdateDialog();
      } else {
        showNoInternetDialog();
      }
    } else if (item.getItemId() == R.id.action_setting) {
      if (settings.isDatabaseDownloaded()) {
        startActivity(new Intent(MainActivity.this, SettingActivity.class));
      }
    } else if (item.getItemId() == R.id.delte_database) {
      showDeleteDialog();
    } else if (item.getItemId() == R.id.favorite_menu) {
      if (settings.isDatabaseDownloaded()) {
        startActivity(new Intent(MainActivity.this, FavoriteActivity.class));
      } else {
        Toast.makeText(settings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT)
            .show();
      }
    } else if (item.getItemId() == R.id.about_apps) {
      if (settings.isDatabaseDownloaded()) {
        startActivity(new Intent(MainActivity.this, AboutAppsActivity.class));
      } else {
        Toast.makeText(settings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT)
            .show();
      }
    }
    return true;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    disposables.dispose();
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    drawerLayout.closeDrawer(GravityCompat.START);
    int id = item.getItemId();
    if (id == R.id.setting_menu) {
      if (settings.isDatabaseDownloaded()) {
        startActivity(new Intent(MainActivity.this, SettingActivity.class));
      } else {
        Toast.makeText(settings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT)
            .show();
      }
    } else if (id == R.id.share_apps) {
      Intent shareIntent = new Intent();
      shareIntent.setAction(Intent.ACTION_SEND);
      // The shared text joins the app name from resources with a store link built from this
      // package name.
      shareIntent.putExtra(
          Intent.EXTRA_TEXT,
          AdHelper.newBuilder("App Name : ")
              .append(getString(R.string.app_name))
              .append(
                  "\nApp Download Link :\n"
                      + "https://play.google.com/store/apps/details?id=")
              .append(getPackageName())
              .toString());
      shareIntent.setType("text/plain");
      Intent.createChooser(shareIntent, "Share via");
      startActivity(shareIntent);
    } else if (id == R.id.update_apps) {
      Uri uri =
          Uri.parse(
              AdHelper.newBuilder("https://play.google.com/store/apps/details?id=")
                  .append(getPackageName())
                  .toString());
      startActivity(new Intent("android.intent.action.VIEW", uri));
    } else if (id == R.id.more_application) {
      if (settings.isDatabaseDownloaded()) {
        // A more-apps status other than "0" opens a store search for the publisher name from the
        // database, with the market scheme tried first. A status of "0" opens the in-app
        // MoreApplicationActivity.
        if (!dbHelper.getMoreAppsStatus().equals("0")) {
          try {
            startActivity(
                new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("market://search?q=pub:" + dbHelper.getPublisherName())));

          } catch (ActivityNotFoundException anfe) {
            startActivity(
                new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(
                        AdHelper.newBuilder("http://play.google.com/store/search?q=")
                            .append(dbHelper.getPublisherName())
                            .toString())));
          }
        } else {
          startActivity(new Intent(MainActivity.this, MoreApplicationActivity.class));
        }
      } else {
        Toast.makeText(settings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT)
            .show();
      }
    } else if (id == R.id.exit_apps) {
      showExitDialog();
    } else if (id == R.id.privacy_policy) {
      // Opens the fixed privacy-policy page in any app that can view it.
      Uri uri =
          Uri.parse("http://app-policy.example/privacy_policy.html");
      startActivity(new Intent("android.intent.action.VIEW", uri));
    } else if (id == R.id.update_app_database) {
      if (isOnline()) {
        showUpdateDialog();
      } else {
        showNoInternetDialog();
      }
    } else if (id == R.id.delete_app_database) {
      showDeleteDialog();
    } else if (id == R.id.favorite) {
      if (settings.isDatabaseDownloaded()) {
        startActivity(new Intent(MainActivity.this, FavoriteActivity.class));
      } else {
        Toast.makeText(settings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT)
            .show();
      }
    } else if (id == R.id.about_apps) {
      if (settings.isDatabaseDownloaded()) {
        startActivity(new Intent(MainActivity.this, AboutAppsActivity.class));
      } else {
        Toast.makeText(settings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT)
            .show();
      }
    }
    return false;
  }

  @Override
  public void onClick(View v) {
    // The language button switches the setting between "ENGLISH" and "BANGLA". It then starts a
    // new MainActivity and finishes this one, so onCreate runs again with the new language.
    if (v.getId() == R.id.changeView) {
      if (settings.isDatabaseDownloaded()) {
        if (settings.getLanguage().equals("ENGLISH")) {
          settings.setLanguage("BANGLA");
          startActivity(new Intent(MainActivity.this, MainActivity.class));
          finish();
          // overridePendingTransition goes after finish, so it sets the slide animation for this
          // switch.
          overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
          settings.setLanguage("ENGLISH");
          startActivity(new Intent(MainActivity.this, MainActivity.class));
          finish();
          overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
      } else {
        Toast.makeText(settings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT)
            .show();
      }
    } else if (v.getId() == R.id.moreApps) {
      if (settings.isDatabaseDownloaded()) {
        if (!dbHelper.getMoreAppsStatus().equals("0")) {
          try {
            startActivity(
                new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("market://search?q=pub:" + dbHelper.getPublisherName())));

          } catch (ActivityNotFoundException anfe) {
            startActivity(
                new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(
                        AdHelper.newBuilder("http://play.google.com/store/search?q=")
                            .append(dbHelper.getPublisherName())
                            .toString())));
          }
        } else {
          startActivity(new Intent(MainActivity.this, MoreApplicationActivity.class));
        }
      } else {
        Toast.makeText(settings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT)
            .show();
      }
    } else if (v.getId() == R.id.downloadDatabaseBtn) {
      // Downloading starts only when online; otherwise only the no-internet dialog appears.
      if (isOnline()) {
        fetchDatabaseUrl("DOWNLOAD");
      } else {
        showNoInternetDialog();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Window window = getWindow();
    window.setFlags(
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llView);
    // Colour settings are stored as strings holding a colour resource id, parsed with
    // Integer.parseInt and resolved with getColor. A non-numeric value throws
    // NumberFormatException here.
    linearLayout.setBackgroundColor(getResources().getColor(Integer.parseInt(settings.getBackgroundColor())));
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setTitle(getString(R.string.app_name));
    setSupportActionBar(toolbar);

    LinearLayout operateLayout = (LinearLayout) findViewById(R.id.Function_Layout);
    operateLayout.setBackgroundColor(getResources().getColor(Integer.parseInt(settings.getBackgroundColor())));
    searchAllButton = (Button) findViewById(R.id.Search_All_Info);
    searchAllButton.setBackgroundColor(getResources().getColor(Integer.parseInt(settings.getBackgroundColor())));
    searchAllButton.setTextColor(getResources().getColor(Integer.parseInt(settings.getTextColor())));
    searchAllButton.setTextSize(settings.getTextSize());
    searchAllButton.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    searchAllButton.setSelected(true);
    searchAllButton.setSingleLine(true);
    // The Search-All button opens SearchAllActivity2 with no extras.
    searchAllButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(new Intent(MainActivity.this, SearchAllActivity2.class));
      }
    });
    searchResultsText = (TextView) findViewById(R.id.Search_Results);
    searchResultsText.setBackgroundColor(getResources().getColor(Integer.parseInt(settings.getBackgroundColor())));
    Resources resources = getResources();
    AdHelper.applyTextColor(settings, resources, searchResultsText);
    searchResultsText.setTextSize(settings.getTextSize());
    View divider = findViewById(R.id.all_divider);
    divider.setBackgroundColor(getResources().getColor(Integer.parseInt(settings.getTextColor())));
    ((ImageView) findViewById(R.id.FB_Like)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Without a database the fixed fb: page URI is used. After download, the page id stored in
        // the database is used. Any failure to start the view only shows a toast.
        String url = "fb://page/000000000000000";
        if (settings.isDatabaseDownloaded()) {
          url = AdHelper.newBuilder("fb://").append(dbHelper.getFacebookPageId()).toString();
        }
        try {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
          Toast.makeText(settings, "Facebook App not Found.", Toast.LENGTH_SHORT)
              .show();
        }
      }
    });
    adManager = new AdManager(this);
    adManager.init();
    getApplicationContext();
    // apiService must be created before any fetch below or in fetchDatabaseUrl, because those
    // calls use it directly.
    apiService = ServiceLocator.getInstance(getApplicationContext()).create(ApiService.class);
    drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    // Syncing the toggle after adding it as a drawer listener makes the toolbar icon match the
    // drawer's current state.
    ActionBarDrawerToggle drawerToggle =
        new ActionBarDrawerToggle(
            this,
            drawerLayout,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close);
    drawerLayout.addDrawerListener(drawerToggle);
    drawerToggle.syncState();
    NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
    navigationView.setNavigationItemSelectedListener(this);
    // A null tint list keeps the menu icons in their own colours.
    navigationView.setItemIconTintList(null);

    View headerView = navigationView.getHeaderView(0);
    LinearLayout navHeader = (LinearLayout) headerView.findViewById(R.id.llNavHeader);
    navHeader.setBackgroundColor(getResources().getColor(Integer.parseInt(settings.getBackgroundColor())));
    recyclerView = (RecyclerView) findViewById(R.id.reView);
    LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(linearLayoutManager);

    languageToggleButton = (ImageView) findViewById(R.id.changeView);
    languageToggleButton.setOnClickListener(this);

    moreAppsButton = (ImageView) findViewById(R.id.moreApps);
    moreAppsButton.setOnClickListener(this);
    downloadButton = (Button) findViewById(R.id.downloadDatabaseBtn);
    downloadButton.setOnClickListener(this);
    // The favourites store is opened on every start, because DatabaseDownloadTask reads it to copy
    // favourites into a fresh database.
    favoriteDb = FavoriteStore.getInstance(MainActivity.this);
    favoriteDb.open();

    // The language button shows the flag of the language it switches to: the Bangla image while
    // English is active, and the English image otherwise.
    if (settings.getLanguage().equals("ENGLISH")) {
      languageToggleButton.setImageResource(R.drawable.bangla);
      searchAllButton.setText(getString(R.string.Search_All_Info));
      searchResultsText.setText("Search Results");
    } else {
      toolbar.setTitle(getString(R.string.app_name));
      languageToggleButton.setImageResource(R.drawable.english);
      searchAllButton.setText(getString(R.string.Search_All_Info));
      searchResultsText.setText("অনুসন্ধান ফলাফল");
    }
    if (settings.isDatabaseDownloaded()) {
      // The database is opened before SearchTask runs, because the task queries dbHelper.db on its
      // background thread.
      dbHelper = AppDatabase.getInstance(MainActivity.this);
      dbHelper.open();
      // An empty action string picks the full-listing path in onPostExecute, which loads native
      // ads and adds the more-app rows.
      new SearchTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{""});
      showAppRater();

      // These ids are set after the task starts but before it ends. onPostExecute runs on the main
      // thread, which is still busy with onCreate, so the ad loaders see the values.
      admobUnitId = dbHelper.getAdmobNativeId();
      fbPlacementId = dbHelper.getFbNativeId();
      if (isOnline()) {
        // Four API calls start together, each with its own observer holding this activity. Each
        // observer is added to `disposables` for onDestroy.
        CategoryObserver categoryObserver = new CategoryObserver(this);
        this.apiService.fetchCategories(apiKey)
            .subscribeOn(Schedulers.io)
            .observeOn(MainThreadScheduler.get())
            .subscribe(categoryObserver);
        disposables.add(categoryObserver);
        SliderObserver sliderObserver = new SliderObserver(this);
        this.apiService.fetchAdConfig(apiKey)
            .subscribeOn(Schedulers.io)
            .observeOn(MainThreadScheduler.get())
            .subscribe(sliderObserver);
        disposables.add(sliderObserver);
        AdsObserver adsObserver = new AdsObserver(this);
        this.apiService.fetchBanners(apiKey)
            .subscribeOn(Schedulers.io)
            .observeOn(MainThreadScheduler.get())
            .subscribe(adsObserver);
        disposables.add(adsObserver);
        PackageManager manager = getPackageManager();
        VersionObserver versionObserver = new VersionObserver(this);
        this.apiService.fetchDatabaseInfo(apiKey)
            .subscribeOn(Schedulers.io)
            .observeOn(MainThreadScheduler.get())
            .subscribe(versionObserver);
        disposables.add(versionObserver);
        // AdMob's banner takes priority over Facebook's, and the house banner is used when neither
        // is enabled. The AdMob banner is posted to its container, so it is built after onCreate
        // returns.
        if (dbHelper.isAdmobEnabled()) {
          if (dbHelper.isAdmobEnabled()) {
            admobBannerContainer =
                (FrameLayout)
                    findViewById(R.id.admob_banner_view_container);
            admobBannerContainer.post(new AdmobBannerRunnable(this));
          }
        } else if (dbHelper.isFacebookEnabled()) {
          showFbBanner();
        } else {
          showOwnBanner();
        }

        if (dbHelper.getStartAppId().length() > 0) {
          Integer.parseInt(dbHelper.getStartAppId().toString());
        }
        RelativeLayout start_app =
            (RelativeLayout)
                findViewById(R.id.startapp_banner_view_container);
        // The Audience Network SDK is initialised only on the online path.
        AudienceNetworkAds.initialize(this);
      }
      fbInterstitialId = dbHelper.getFbInterstitialId();
      // Facebook takes priority for native ads, but AdMob takes priority for interstitials below.
      // With both enabled, native ads come from Facebook and interstitials from AdMob.
      if (dbHelper.isFacebookEnabled()) {
        adNetwork = "FB";
      } else if (dbHelper.isAdmobEnabled()) {
        adNetwork = "ADMOB";
      }
      if (dbHelper.isAdmobEnabled()) {
        loadAdmobInterstitial(dbHelper.getAdmobInterstitialId());
      } else if (dbHelper.isFacebookEnabled()) {
        loadFbInterstitial(dbHelper.getFbInterstitialId());
        // With Facebook interstitials, IronSource also loads an interstitial. openItemWithAd uses
        // it when the Facebook one is not ready.
        IronSource.init(MainActivity.this, dbHelper.getIronSourceAppKey());
        IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
        IronSource.loadInterstitial();
        IronSource.setInterstitialListener(new InterstitialListener(this));
      }
    } else {
      // On a first run without a database, the download starts at once when online. Offline, the
      // download button stays visible for a later manual try.
      if (isOnline()) {
        fetchDatabaseUrl("DOWNLOAD");
      } else {
        downloadButton.setVisibility(View.VISIBLE);
        Toast.makeText(settings, "Please check your Internet connection.", Toast.LENGTH_SHORT)
            .show();
        showNoInternetDialog();
      }
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.main_menu, menu);
    SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
    // The search view is set up with this activity's searchable info and listens for text changes.
    searchView =
        (SearchView) menu.findItem(R.id.action_search).getActionView();
    searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
    searchView.setOnQueryTextListener(this);
    searchView.setIconifiedByDefault(true);
    // Detaching from the window marks the search view being collapsed. The query is reset, the
    // Search-All button comes back, and the full listing is loaded again.
    searchView.addOnAttachStateChangeListener(
        new View.OnAttachStateChangeListener() {
          @Override
          public void onViewAttachedToWindow(View view) {
          }

          @Override
          public void onViewDetachedFromWindow(View view) {
            if (settings.isDatabaseDownloaded()) {
              MainActivity.this.searchQuery = "";
              MainActivity.this.recyclerView.removeAllViews();
              MainActivity.this.items.clear();
              // The adapter may still be null if no SearchTask has found rows yet.
              if (MainActivity.this.adapter != null) MainActivity.this.adapter.notifyDataSetChanged();
              MainActivity.this.searchAllButton.setVisibility(View.VISIBLE);
              MainActivity.this.searchResultsText.setVisibility(View.GONE);
              new SearchTask()
                  .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{""});
            }
          }
        });

    return true;
  }

  /**
   * Goes to SubCategoryActivity when the main category has subcategories. Otherwise it opens
   * FinalContentActivity with all five sub ids set to "1" and the main title reused as the title.
   * The cursor is closed after the choice is made.
   */
  public final void openNextScreen(String mainId, String mainTitle) {
    Cursor cursor = this.dbHelper.getSubCategories(mainId, "");
    if (cursor.getCount() > 0) {
      this.startActivity(
          new Intent(MainActivity.this, SubCategoryActivity.class)
              .putExtra("MAIN_ID", mainId)
              .putExtra("MAIN_TITLE", mainTitle));
    } else {
      startActivity(
          new Intent(MainActivity.this, FinalContentActivity.class)
              .putExtra("MAIN_ID", mainId)
              .putExtra("MAIN_TITLE", mainTitle)
              .putExtra("TITLE", mainTitle)
              .putExtra("SUB_ID", "1")
              .putExtra("SUB_ID_2", "1")
              .putExtra("SUB_ID_3", "1")
              .putExtra("SUB_ID_4", "1")
              .putExtra("SUB_ID_5", "1"));
    }
    cursor.close();
  }

  @Override
  public void openItemWithAd(final String mainId, final String mainTitle) {
    // Every open is counted. Only the open where the counter equals getAdInterval() tries an ad,
    // and the counter then returns to 0. For example, with an interval of 3, opens 1 and 2
    // navigate directly and open 3 tries an ad. Because the counter starts at 1, an interval of 0
    // or less never matches.
    Toast.makeText(settings, mainTitle, Toast.LENGTH_SHORT).show();
    adCounter++;
    if (adCounter == dbHelper.getAdInterval()) {
      adCounter = 0;
      // Ad sources are tried in a fixed order: AdMob interstitial, Facebook interstitial, the
      // IronSource interstitial when Facebook is enabled but not ready, and then the house ad. The
      // three network branches do not call openNextScreen here.
      if (dbHelper.isAdmobEnabled() && isAdmobInterstitialReady()) {
        admobInterstitial.show(MainActivity.this);
      } else if (dbHelper.isFacebookEnabled() && isFbInterstitialReady()) {
        fbInterstitial.show();
      } else if (dbHelper.isFacebookEnabled() && !isFbInterstitialReady() && IronSource.isInterstitialReady()) {
        IronSource.showInterstitial();
      } else if (MainActivity.this.isOnline()) {
        // While MoreAppsTask is rewriting more_apps, the house ad is skipped and the user goes
        // straight to the content.
        if (MainActivity.this.moreAppsTask != null
            && MainActivity.this.moreAppsTask.getStatus() != AsyncTask.Status.FINISHED) {
          MainActivity.this.openNextScreen(mainId, mainTitle);
        } else {
          String adsResult = MainActivity.this.dbHelper.getMoreAppsStatus();
          if (!adsResult.equals("0")) {
            final Cursor cursor = dbHelper.getMoreApps();
            if (cursor.getCount() > 0) {
              cursor.moveToPosition(new Random().nextInt(cursor.getCount()));
              final String packageName = cursor.getString(5);
              PackageManager packageManager = getPackageManager();
              boolean appInstalled;
              try {
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                appInstalled = true;
              } catch (PackageManager.NameNotFoundException e) {
                appInstalled = false;
              }
              // If the randomly picked app is already installed, the user is taken to the content
              // instead of seeing an ad for it. A house ad shown here does not navigate, and that
              // open is consumed by the ad.
              if (appInstalled) {
                openNextScreen(mainId, mainTitle);
              } else {
                // The house interstitial is a full-screen dialog. The cross button closes it, and
                // the ad area opens the store page of the chosen package.
                final Dialog dialog =
                    new Dialog(
                        MainActivity.this,
                        android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                dialog.setContentView(R.layout.dialog_interstitial_ads);
                dialog.show();
                ((ImageView) dialog.findViewById(R.id.CrossButton))
                    .setOnClickListener(
                        new View.OnClickListener() {
                          @Override
                          public void onClick(View view) {
                            dialog.dismiss();
                          }
                        });
                ImageView newAppsImage =
                    (ImageView)
                        dialog.findViewById(R.id.NewApps_Image);
                byte[] imageBytes = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                newAppsImage.setImageBitmap(decodedImage);

                ((RelativeLayout)
                    AdHelper.setTextAndFind(cursor, 6,
                        (TextView) AdHelper.setTextAndFind(cursor, 2,
                            (TextView) dialog.findViewById(R.id.Ads_AppName),
                            dialog, R.id.Ads_App_Des),
                        dialog, R.id.FullScreenAds)
                ).setOnClickListener(
                    new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                        try {
                          startActivity(
                              new Intent("android.intent.action.VIEW",
                                  Uri.parse("market://details?id=" + cursor.getString(5))));
                        } catch (ActivityNotFoundException anfe) {
                          startActivity(
                              new Intent("android.intent.action.VIEW",
                                  AdHelper.buildUri(cursor, 5, AdHelper.newBuilder("http://play.google.com/store/apps/details?id="))));
                        }
                        dialog.dismiss();
                      }
                    });
              }
            }
          } else {
            // With more-apps status "0" there is no house ad, and the item opens directly.
            openNextScreen(mainId, mainTitle);
            if (dbHelper.getIronSourceAppKey().length() < 1) {
              dbHelper.getStartAppId().length();
            }
          }
        }
      } else {
        // Offline, the house ad is skipped because its click leads to the store.
        openNextScreen(mainId, mainTitle);
      }
    } else {
      openNextScreen(mainId, mainTitle);
    }
  }

  public final void showNoInternetDialog() {
    // The dialog cannot be cancelled. "Open Internet" opens system settings and leaves the dialog
    // up, while "Close" only dismisses it; the activity stays open.
    final View view =
        LayoutInflater.from(this)
            .inflate(R.layout.dialog_no_internet_, null, false);
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setView(view);
    final AlertDialog dialog = builder.create();
    dialog.show();
    dialog.setCancelable(false);

    ((TextView) view.findViewById(R.id.Database_AppName))
        .setText(
            Html.fromHtml(
                new StringBuilder()
                    .append("<b><u>")
                    .append(getString(R.string.app_name))
                    .append("</b></u>")
                    .toString()));

    ((TextView) view.findViewById(R.id.Starting_Notice))
        .setText(Html.fromHtml(getResources().getString(R.string.noInternetMsg)));

    ((Button) view.findViewById(R.id.Open_Internet))
        .setOnClickListener(
            new View.OnClickListener() {

              @Override
              public void onClick(View view) {
                startActivity(new Intent("android.settings.SETTINGS"));
              }
            });
    ((Button) view.findViewById(R.id.Close_App))
        .setOnClickListener(
            new View.OnClickListener() {

              @Override
              public void onClick(View view) {
                dialog.dismiss();
              }
            });
  }

  /** YES of the update dialog; the database-update offer (DialogConfirmListener) runs it too. */
  public final DialogInterface.OnClickListener updateYesListener =
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int id) {
            // Does the same work as the delete dialog's YES handler, without the "deleted" toast,
            // and fetches with "UPDATE". Without a downloaded database it only dismisses.
            if (MainActivity.this.isOnline()) {
              if (MainActivity.this.settings.isDatabaseDownloaded()) {
                if (MainActivity.this.moreAppsTask != null
                    && MainActivity.this.moreAppsTask.getStatus() != AsyncTask.Status.FINISHED) {
                  MainActivity.this.moreAppsTask.cancel(true);
                  Toast.makeText(
                          MainActivity.this.settings,
                          "Something went wrong! Please try again.",
                          Toast.LENGTH_SHORT)
                      .show();
                } else {
                  MainActivity.this.recyclerView.removeAllViews();
                  MainActivity.this.dbHelper.close();
                  MainActivity.this.deleteDatabase("database.db");
                  MainActivity.this.settings.setDatabaseDownloaded(false);
                  MainActivity.this.fetchDatabaseUrl("UPDATE");
                }
              }
            } else {
              Toast.makeText(
                      MainActivity.this.settings, "Please check your Internet connection.", Toast.LENGTH_SHORT)
                  .show();
              MainActivity.this.showNoInternetDialog();
            }
            dialog.dismiss();
          }
        };

  @SuppressLint("UseCompatLoadingForDrawables")
  public final void showUpdateDialog() {
    final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
    builder.setTitle("Update Database");
    Drawable drawable = getResources().getDrawable(R.drawable.ic_launcher);
    AlertDialog.Builder alertParams = builder;
    alertParams.setIcon(drawable);
    AlertDialog.Builder alertParams1 = builder;
    alertParams1.setPositiveButton("YES", updateYesListener);
    DialogInterface.OnClickListener onClickNoListener =
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
          }
        };
    AlertDialog.Builder alertParams2 = builder;
    alertParams2.setNegativeButton("CANCEL", onClickNoListener);
    String message = getString(R.string.update_database_msg);
    builder.setMessage(message);
    builder.show();
  }

  @SuppressLint("StaticFieldLeak")
  public class SearchTask extends AsyncTask {
    public String action = "";
    /**
     * Rows are gathered per task instance, so a task never writes into a list that another task is
     * filling.
     */
    final ArrayList<Object> rows = new ArrayList<>();

    public SearchTask() {
    }

    @Override
    public void onPreExecute() {
      super.onPreExecute();
      // showLoading runs on the main thread before the query starts, and onPostExecute always
      // calls hideLoading.
      MainActivity.this.showLoading();
      MainActivity.this.recyclerView.removeAllViews();
    }

    @Override
    public Object doInBackground(Object[] values) {
      action = ((String[]) values)[0];
      MainActivity activity = MainActivity.this;
      AppDatabase database = activity.dbHelper;
      String query = activity.searchQuery;
      Cursor mainCategoryCursor;
      // An empty query lists every main category, ordered by main_manual_id.
      if (query.equals("")) {
        mainCategoryCursor =
            database.db.rawQuery("SELECT * FROM main_category ORDER BY main_manual_id ASC", null);
      } else {
        // The query text is bound through ? placeholders and wrapped in % on both sides, so it
        // matches anywhere in five text columns. For example, "ab" becomes "%ab%". Any % or _ the
        // user types still acts as a LIKE wildcard.
        mainCategoryCursor =
            database.db.rawQuery(
                "SELECT * FROM main_category where LOWER(main_title) LIKE ? OR LOWER(main_title_bangla) LIKE ? OR LOWER(main_description) LIKE ? OR LOWER(main_header) LIKE ? OR LOWER(main_header_bangla) LIKE ? ORDER BY main_manual_id ASC",
                new String[]{
                    AdHelper.concat("%", query, "%"),
                    AdHelper.concat("%", query, "%"),
                    AdHelper.concat("%", query, "%"),
                    AdHelper.concat("%", query, "%"),
                    AdHelper.concat("%", query, "%")});
      }
      boolean b;
      if (mainCategoryCursor.getCount() > 0) {
        mainCategoryCursor.moveToFirst();
        do {
          // Each row's first eight columns go, in order, into one CategoryItem.
          CategoryItem categoryItem =
              new CategoryItem(
                  mainCategoryCursor.getString(0),
                  mainCategoryCursor.getString(1),
                  mainCategoryCursor.getString(2),
                  mainCategoryCursor.getString(3),
                  mainCategoryCursor.getString(4),
                  mainCategoryCursor.getString(5),
                  mainCategoryCursor.getString(6),
                  mainCategoryCursor.getString(7));
          // Rows are collected in the task's own list; onPostExecute puts them in items on the UI
          // thread.
          rows.add(categoryItem);
        } while (mainCategoryCursor.moveToNext());
        b = true;
      } else {
        b = false;
      }
      mainCategoryCursor.close();
      return b;
    }

    @Override
    public void onPostExecute(Object object) {
      Boolean b = (Boolean) object;
      super.onPostExecute(b);
      // `items` is replaced even when nothing matched, so an empty search clears the old rows. The
      // adapter is only rebuilt when rows were found.
      MainActivity.this.items.clear();
      MainActivity.this.items.addAll(rows);
      if (b) {
        // A search reuses the native ads already loaded. The full listing requests new ones, which
        // the listeners receive later.
        if (action.equals("SEARCH")) {
          if (adNetwork.equals("FB")) {
            fillFbAds(MainActivity.this);
          } else if (adNetwork.equals("ADMOB")) {
            fillAdmobAds(MainActivity.this);
          }
        } else {
          if (MainActivity.this.isOnline()) {
            if (adNetwork.equals("FB")) {
              MainActivity activity = MainActivity.this;
              // Requests one Facebook ad for every five rows, with at least 1 and at most 10. For
              // example, 37 rows ask for 7. A single ad is loaded as one NativeAd, and more ads go
              // through a NativeAdsManager with its own listener.
              int adsToRequest = activity.items.size() / 5;
              if (adsToRequest >= 10) adsToRequest = 10;
              else if (adsToRequest == 0) adsToRequest = 1;
              activity.fbNativeAds.clear();
              if (adsToRequest == 1) {
                com.facebook.ads.NativeAd nativeAd =
                    new com.facebook.ads.NativeAd(
                        activity, activity.fbPlacementId);
                FbNativeAdListener nativeAdListener =
                    new FbNativeAdListener(activity);
                AdHelper.loadFbNativeAd(
                    nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener),
                    NativeAdBase.MediaCacheFlag.NONE,
                    nativeAd);
              } else {
                activity.fbAdsManager =
                    new NativeAdsManager(
                        activity, activity.fbPlacementId, adsToRequest);
                activity.fbAdsManager.setListener(
                    new FbAdsManagerListener(activity));
                activity.fbAdsManager.loadAds();
              }
            } else if (adNetwork.equals("ADMOB")) {
              loadAdmobAds(MainActivity.this);
            }
          }
        }
        MainActivity activity1 = MainActivity.this;
        // A new adapter is bound to the shared `items` list each run. The activity is passed as
        // both listener arguments.
        activity1.adapter = new ContentAdapter(
            activity1,
            activity1.settings.getLanguage(),
            activity1.items,
            MainActivity.this, MainActivity.this);
        MainActivity.this.recyclerView.setAdapter(MainActivity.this.adapter);
      } else {
        Toast.makeText(MainActivity.this.settings, "Sorry! No data found.", Toast.LENGTH_SHORT)
            .show();
      }
      MainActivity.this.hideLoading();
      // More-apps rows are appended only for the full listing, once an adapter exists.
      if (!action.equals("SEARCH")) {
        MainActivity activity = MainActivity.this;
        // Scrolling stops before the more-app rows change the adapter's data.
        activity.recyclerView.stopScroll();
        activity.categoryItems.clear();
        Cursor cursor = activity.dbHelper.getMoreApps();
        if (cursor.getCount() > 0) {
          cursor.moveToFirst();
          do {
            MoreAppItem moreAppItem = new MoreAppItem();
            // The three helpers copy cursor columns 0 to 7 into one MoreAppItem.
            AdHelper.fillMoreAppHead(cursor, 0, moreAppItem, 1, 2);
            AdHelper.fillMoreAppMiddle(cursor, 3, moreAppItem, 4, 5);
            AdHelper.fillMoreAppTail(cursor, 6, moreAppItem, 7);
            activity.categoryItems.add(moreAppItem);
          } while (cursor.moveToNext());
          ContentAdapter contentAdapter = activity.adapter;
          ArrayList<MoreAppItem> loadedItems = activity.categoryItems;
          // The adapter is null when this listing found no rows and no earlier run built one. The
          // more-app rows then stay only in categoryItems.
          if (contentAdapter != null) {
            contentAdapter.appItems.clear();
            contentAdapter.appItems.addAll(loadedItems);
            contentAdapter.notifyDataSetChanged();
          }
        }
        cursor.close();
      }
    }
  }

  @SuppressLint("StaticFieldLeak")
  public class MoreAppsTask extends AsyncTask {
    public MoreAppsTask() {
    }

    @Override
    public void onPreExecute() {
      super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] objects) {
      String[] values = (String[]) objects;
      moreAppNames.clear();
      for (int i = 0; i < moreAppItems.size(); i++) {
        // encodeImage is called with each item's image URL. The results are kept in order, so
        // index i matches moreAppItems index i in the loop below.
        moreAppNames.add(encodeImage(moreAppItems.get(i).getImageUrl()));
      }
      AppDatabase database = dbHelper;
      if (database.getMoreApps().getCount() > 0) {
        // Deleting with a null where clause removes every row, so the table holds only the new set
        // afterwards.
        database.db.delete("more_apps", null, null);
      }
      for (int i = 0; i < moreAppNames.size(); i++) {
        MoreAppItem moreAppItem =
            MainActivity.this.moreAppItems.get(i);
        moreAppItem.setImageData(moreAppNames.get(i));
        dbHelper.insertMoreApp(moreAppItem);
      }
      return true;
    }

    @Override
    public void onPostExecute(Object object) {
      super.onPostExecute((Boolean) object);
    }
  }

  @SuppressLint("StaticFieldLeak")
  public class DatabaseDownloadTask extends AsyncTask {

    public long downloadedBytes = 0;
    public String downloadType = "";

    public DatabaseDownloadTask() {
    }

    @Override
    public void onPreExecute() {
      super.onPreExecute();
      progressDialog.show();
      // The flag is cleared and the list emptied before the transfer starts, so a failure or a
      // kill mid-download leaves the app in the no-database state.
      settings.setDatabaseDownloaded(false);
      recyclerView.removeAllViews();
      items.clear();
    }

    @Override
    public Object doInBackground(Object[] values) {
      try {
        URL url = new URL(((String[]) values)[0]);
        downloadType = ((String[]) values)[1];
        databaseFile = new File(getDatabasePath(databaseArchiveName).getAbsolutePath());
        URLConnection connection = url.openConnection();
        downloadedBytes = 0;
        BufferedOutputStream output;
        // Resumes a partial download by requesting only the missing bytes.
        if (databaseFile.exists()) {
          // The size of the file on disk is the resume offset. For example, 4096 bytes give the
          // header "bytes=4096-", and new data is appended to the file.
          downloadedBytes = databaseFile.length();
          connection.setRequestProperty("Range", "bytes=" + downloadedBytes + "-");
          output = new BufferedOutputStream(new FileOutputStream(databaseFile, true));
        } else {
          output = new BufferedOutputStream(new FileOutputStream(databaseFile));
        }
        connection.connect();
        // A server that ignores the Range answers 200 with the whole file, which is then written
        // from its start.
        if (downloadedBytes > 0 && ((HttpURLConnection) connection).getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
          output.close();
          downloadedBytes = 0;
          output = new BufferedOutputStream(new FileOutputStream(databaseFile));
        }
        BufferedInputStream input = new BufferedInputStream(connection.getInputStream());
        byte data[] = new byte[8192];
        int count;
        // The total is the length of this response plus the bytes already on disk. For example,
        // 4096 on disk and 10000 still to come give 14096. After 2000 more bytes, progress is 6096
        // × 100 / 14096, which is 43.
        int lengthOfFile = (int) (connection.getContentLength() + downloadedBytes);
        while ((count = input.read(data)) != -1) {
          downloadedBytes += count;
          // downloadedBytes is a long, so the multiplication by 100 happens in long arithmetic
          // before the division.
          int progress = (int) (downloadedBytes * 100 / lengthOfFile);
          publishProgress(new String[]{"" + progress});
          output.write(data, 0, count);
        }
        input.close();
        output.flush();
        output.close();
        // The archive is unpacked into its own directory, the app's database directory, and then
        // deleted with deleteDatabase.
        zipExtractor.extract(getDatabasePath(databaseArchiveName).getAbsolutePath(), getDatabasePath(databaseArchiveName).getParent() + "/", "");
        deleteDatabase("database.zip");
      } catch (Exception e) {
        // Any failure returns false. When it happens before the archive is deleted, the partial
        // archive stays on disk, so the next attempt resumes from its length.
        return false;
      }
      // The database is reopened on the background thread. Each final_id saved in the favourites
      // store is then marked with "1" in the new database, so favourites survive a download or
      // update.
      dbHelper = AppDatabase.getInstance(MainActivity.this);
      dbHelper.open();
      final Cursor cursor = favoriteDb.db.rawQuery("SELECT final_id FROM favorite", null);
      if (cursor.getCount() > 0) {
        cursor.moveToFirst();
        do {
          dbHelper.setFavorite("1", cursor.getString(0));
        } while (cursor.moveToNext());
      }
      return true;
    }

    @Override
    public void onProgressUpdate(Object[] objects) {
      String[] progress = (String[]) objects;
      // The progress value travels as a string from publishProgress and is parsed back to an int
      // for the dialog.
      progressDialog.setProgress(Integer.parseInt(progress[0]));
    }

    @Override
    public void onPostExecute(Object object) {
      // On success the flag is set again and the activity restarts itself, so onCreate takes the
      // database-present path. On failure the download button comes back for a retry.
      if ((Boolean) object) {
        if (downloadType.equals("DOWNLOAD")) {
          Toast.makeText(MainActivity.this, "Database Download Successful.", Toast.LENGTH_SHORT)
              .show();
        } else {
          Toast.makeText(MainActivity.this, "Database Update Successful.", Toast.LENGTH_SHORT)
              .show();
        }
        settings.setDatabaseDownloaded(true);
        downloadButton.setVisibility(View.GONE);
        progressDialog.dismiss();
        startActivity(new Intent(MainActivity.this, MainActivity.class));
        finish();
      } else {
        settings.setDatabaseDownloaded(false);
        Toast.makeText(MainActivity.this, "Something went wrong, Please try again.", Toast.LENGTH_SHORT)
            .show();
        downloadButton.setVisibility(View.VISIBLE);
        progressDialog.dismiss();
      }
      progressDialog.dismiss();
    }
  }
}

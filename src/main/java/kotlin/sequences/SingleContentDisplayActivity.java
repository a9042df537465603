/*
 * Shows one content entry at a time in a WebView and lets the user page through every row that
 * shares the final id passed in the launching intent. onCreate reads the extras, sets up the
 * WebView and the six buttons, then starts ContentLoadTask, which fills items, titles and
 * titlesBangla in step from a join query before renderContent draws the entry at position. onClick
 * moves position, toggles favourites in both AppDatabase and FavoriteStore, or copies and shares
 * the text from buildShareText. Ads follow flags stored in the database: AdMob first, then
 * Facebook with IronSource as backup, then an own banner picked from a stored list of apps.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.ArrayList;
import java.util.Random;

import da.bangla.literature.R;

import garteto.AdBannerPoster;
import garteto.AppDatabase;
import garteto.BannerListener2;
import garteto.ContentItem2;
import garteto.FavoriteStore;
import garteto.InterstitialListener;

/**
 * The activity itself is registered as the click listener of all six buttons, so onClick
 * dispatches on the view id.
 */
public class SingleContentDisplayActivity extends BaseActivity {
    public TextView countView,
            totalCountView;
    public WebView contentWebView;
    /**
     * Counts previous and next clicks since the last interstitial attempt; onClick resets it to 0
     * when it reaches the ad interval plus 3.
     */
    public int clickCount = 0;

    public Toolbar toolbar;

    public ImageView previousButton,
            nextButton,
            favoriteButton,
            copyButton,
            shareButton,
            moreAppsButton;
    /**
     * Lowest valid position, where the previous button stops moving.
     */
    public static final int INITIAL_INDEX = 0;

    public String mainTitle = "",
            finalId = "",
            activityName = "";
    /**
     * Index shared by items, titles and titlesBangla; the three lists are filled row by row
     * together, so one index picks matching entries.
     */
    public int position = INITIAL_INDEX;

    /**
     * Parallel lists written by ContentLoadTask: items holds the content rows, titles and
     * titlesBangla the two main category titles for the row at the same index.
     */
    public ArrayList<ContentItem2> items = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<String> titlesBangla = new ArrayList<>();

    public AppDatabase database;
    public FavoriteStore favoriteStore;

    public LinearLayout ownBannerLayout;
    public ImageView bannerImage;
    public TextView bannerTitle,
            bannerDescription;
    public FrameLayout admobBannerContainer;
    public com.google.android.gms.ads.AdView admobAdView;

    public AdView fanAdView;


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_display);
        // Only MAIN_TITLE, FINAL_ID and ACTIVITY are kept: FINAL_ID selects the rows, MAIN_TITLE
        // goes into the shared text, and ACTIVITY decides which FavoriteStore call a favourite
        // toggle makes.
        if (getIntent().getExtras() != null) {
            getIntent().getExtras().getString("MAIN_ID");
            mainTitle = getIntent().getExtras().getString("MAIN_TITLE");
            getIntent().getExtras().getString("SUB_ID");
            finalId = getIntent().getExtras().getString("FINAL_ID");
            getIntent().getExtras().getString("FILTER_DATA");
            activityName = getIntent().getExtras().getString("ACTIVITY");
        }

        toolbar = findViewById(R.id.toolbar);

        if (!activityName.equals("SEARCH_ALL")) {
            activityName.equals("FAVORITE");
        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Both stores are opened here and kept for the life of the activity; ContentLoadTask
        // queries database.db, so open() has to run before the task started below.
        database = AppDatabase.getInstance(this);
        database.open();
        favoriteStore = FavoriteStore.getInstance(this);
        favoriteStore.open();

        if (database.getStartAppId().length() > 0) {
            Integer.parseInt(database.getStartAppId().toString());
        }

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.startapp_banner_view_container);

        AudienceNetworkAds.initialize(this);

        contentWebView = findViewById(R.id.contentView);
        WebSettings webSettings = contentWebView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        // JavaScript and DOM storage are on for the HTML that renderContent loads, and the default
        // font size comes from the shared settings so the text size follows the stored preference.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultFontSize(settings.getTextSize());

        contentWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        contentWebView.setVerticalScrollBarEnabled(true);
        contentWebView.setHorizontalScrollBarEnabled(true);
        contentWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        contentWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        contentWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Returning true consumes every long press, and long-click is also disabled, so the
        // WebView's own long-press handling is not reached; text leaves the page through the copy
        // and share buttons instead.
        contentWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        contentWebView.setLongClickable(false);

        countView = findViewById(R.id.countData);
        totalCountView = findViewById(R.id.countDataTotal);

        previousButton = findViewById(R.id.previousBtn);
        nextButton = findViewById(R.id.nextBtn);
        favoriteButton = findViewById(R.id.favorite);
        copyButton = findViewById(R.id.copyToClipBoard);
        shareButton = findViewById(R.id.shareContent);
        moreAppsButton = findViewById(R.id.moreApps);

        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);

        // The query runs in the background, and the first page is drawn only from onPostExecute
        // once rows have arrived.
        new ContentLoadTask().execute("");

        // Interstitials follow the ad flags: AdMob when enabled, otherwise Facebook, in which case
        // IronSource is also initialised and loaded as the backup that maybeShowInterstitial falls
        // back to.
        if (database.isAdmobEnabled()) {
            loadAdmobInterstitial(database.getAdmobInterstitialId());
        } else if (database.isFacebookEnabled()) {

            loadFbInterstitial(database.getFbInterstitialId());
            IronSource.init(this, database.getIronSourceAppKey());
            IronSource.setMetaData("Facebook_IS_CacheFlag","IMAGE");
            IronSource.loadInterstitial();
            IronSource.setInterstitialListener(new InterstitialListener(this));
        }


        // Banners are requested only with a connection and use the same priority: AdMob, else the
        // Facebook banner, else the own banner from the stored app list.
        if (isOnline()) {

            if (database.isAdmobEnabled()) {
                if (database.isAdmobEnabled()) {
                    admobBannerContainer = (FrameLayout) findViewById(R.id.admob_banner_view_container);
                    // View.post queues the AdBannerPoster work on the main thread to run after
                    // this container is attached.
                    admobBannerContainer.post(new AdBannerPoster(this));
                }
            } else if (database.isFacebookEnabled()) {
                loadFanBanner();
            } else {
                loadOwnBanner();
            }
        }


    }

    // Returns true only when an interstitial was shown.
    public final boolean maybeShowInterstitial() {
        // Checks in order: a ready AdMob ad, a ready Facebook ad, then IronSource, but only when
        // Facebook is enabled and its own ad is not ready. With AdMob enabled but not ready, the
        // Facebook branches still run if Facebook is also enabled.
        if (database.isAdmobEnabled() && isAdmobInterstitialReady()) {
            admobInterstitial.show(this);
            return true;
        }


        if (database.isFacebookEnabled() && isFbInterstitialReady()) {
            fbInterstitial.show();
            return true;
        }

        if (database.isFacebookEnabled()) {
            if (!isFbInterstitialReady()) {
                if (IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial();
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Adds a Facebook banner to its container and requests an ad; on a load error the container is
     * hidden and an IronSource banner is created and loaded into a separate frame. When Facebook
     * is off, loadOwnBanner runs instead.
     */
    public final void loadFanBanner() {
        if (database.isFacebookEnabled()) {
            // Instantiate an AdView view
            final LinearLayout container = (LinearLayout) findViewById(R.id.fan_banner_view_container);
            fanAdView = new com.facebook.ads.AdView(this, database.getFbBannerId(), AdSize.BANNER_HEIGHT_50);
            container.addView(fanAdView);

            // Set a listener to get notified on changes or when the user interact with the ad.
            AdListener listener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // IronSource is initialised for the banner unit only on this error path, so it
                    // is set up only after the Facebook banner has failed.
                    container.setVisibility(View.GONE);

                    IronSource.init(SingleContentDisplayActivity.this,
                            database.getIronSourceAppKey(), IronSource.AD_UNIT.BANNER);
                    final FrameLayout frameLayout =
                            (FrameLayout) findViewById(R.id.ironsource_banner);
                    final IronSourceBannerLayout banner =
                            IronSource.createBanner(SingleContentDisplayActivity.this,
                                    ISBannerSize.BANNER);
                    // Inserted at index 0 of the frame, full width with the banner's own height.
                    frameLayout.addView(banner, 0,
                            new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT));
                    // add banner listener
                    banner.setBannerListener(new BannerListener2(SingleContentDisplayActivity.this));
                    IronSource.loadBanner(banner, "DefaultBanner");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The container is shown only after an ad has actually loaded.
                    container.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };

            // Request an ad
            AdView.AdViewLoadConfig loadAdConfig = fanAdView.buildLoadAdConfig().withAdListener(listener).build();
            fanAdView.loadAd(loadAdConfig);
        } else {
            loadOwnBanner();
        }
    }

    public final void loadOwnBanner() {


        // Whole method is skipped when isOnline() is false. A stored own-ad status of "0" turns own ads
        // off.
        if (isOnline()) {
            if (!database.getMoreAppsStatus().equals("0")) {
                final Cursor cursor = database.getMoreApps();
                if (cursor.getCount() > 0) {
                    // Picks one stored app at random; for example, with 4 rows nextInt(4) gives 0
                    // to 3, so each visit may show a different app.
                    cursor.moveToPosition(new Random().nextInt(cursor.getCount()));
                    ownBannerLayout = (LinearLayout) findViewById(R.id.Own_Banner);
                    bannerImage = (ImageView) findViewById(R.id.Banner_Image);
                    bannerTitle = (TextView) findViewById(R.id.BannerTitle);
                    bannerDescription = (TextView) findViewById(R.id.BannerDescription);

                    // Column 5 holds a package name, which is looked up on the device so that an
                    // app the user already has is not advertised.
                    String packageName = cursor.getString(5);

                    PackageManager pm = getPackageManager();
                    boolean appInstalled = false;
                    try {
                        pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                        appInstalled = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        appInstalled = false;
                    }

                    // For an installed app the banner stays hidden and the cursor is closed; no
                    // other row is tried.
                    if (appInstalled) {
                        ownBannerLayout.setVisibility(View.GONE);
                        cursor.close();

                        database.getStartAppId().length();
                    } else {
                        ownBannerLayout.setVisibility(View.VISIBLE);

                        // Column 4 stores the banner image as Base64 text, decoded to bytes and
                        // then to a Bitmap; columns 2 and 6 give the title and description.
                        byte[] bytes = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                        bannerImage.setImageBitmap(bitmap);
                        bannerTitle.setText(cursor.getString(2));
                        // A marquee scrolls only when the view is selected and single-line, so all
                        // three calls are needed for a long title to scroll.
                        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        bannerTitle.setSelected(true);
                        bannerTitle.setSingleLine(true);
                        bannerDescription.setText(cursor.getString(6));

                        // The cursor is left open here because the click handler reads column 5
                        // again when the banner is tapped.
                        ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Tries the store app's market scheme first; if no activity
                                    // handles it, opens the store's web page for the same package.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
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

    @Override
    public void onClick(View v) {
        final Intent intent;
        switch (v.getId()) {
            case R.id.previousBtn:
                // The counter advances on every previous click. When it reaches the stored ad
                // interval plus 3 (an interval of 2 gives every 5th click), it resets and an
                // interstitial is tried.
                if ((++clickCount) == (database.getAdInterval() + 3)) {
                    clickCount = 0;

                    final boolean scenario = maybeShowInterstitial();
                    // When an interstitial was shown, the page does not move back on this click.
                    if (!scenario) {
                        // Position 0 is the first item, so there is nothing to go back to.
                        if (position != INITIAL_INDEX) {
                            position--;
                            renderContent();
                        }
                    }

                } else {

                    if (position != INITIAL_INDEX) {
                        position--;
                        renderContent();
                    }
                }

                break;
            case R.id.nextBtn:
                // Same counter and threshold as the previous button, so previous and next clicks
                // count toward one shared total.
                if (++clickCount == (database.getAdInterval() + 3)) {
                    clickCount = 0;

                    final boolean scenario = maybeShowInterstitial();
                    // When an interstitial was shown, the page does not move forward on this click.
                    if (!scenario) {
                        // Stops at the last index of items.
                        if (position != items.size() - 1) {
                            position++;
                            renderContent();
                        }
                    }

                } else {
                    if (position != items.size() - 1) {
                        position++;
                        renderContent();
                    }
                }
                break;
            case R.id.favorite:

                // The current state is read from the database, not the item, then written to the
                // database, the in-memory item and FavoriteStore, so the icon that renderContent
                // draws next matches the stored value.
                if (database.isFavorite(items.get(position).id)) {

                    database.setFavorite("0", items.get(position).id);
                    items.get(position).favorite = "0";
                    // When opened from the favourites list, only the stored status changes, so the
                    // entry stays listed there; from anywhere else, the entry is deleted from
                    // FavoriteStore.
                    if (activityName.equals("FAVORITE")) {
                        favoriteStore.setFavoriteStatus(items.get(position).id, "0");

                    } else {
                        favoriteStore.deleteFavorite(items.get(position).id);
                    }

                } else {
                    database.setFavorite("1", items.get(position).id);
                    items.get(position).favorite = "1";
                    if (activityName.equals("FAVORITE")) {
                        favoriteStore.setFavoriteStatus(items.get(position).id, "1");

                    } else {
                        // Adding stores the whole item with its main titles, taken from the
                        // parallel lists at the same position.
                        favoriteStore.addFavorite(items.get(position), titles.get(position), titlesBangla.get(position));
                    }
                }

                renderContent();
                break;
            case R.id.copyToClipBoard:
                final ClipboardManager clipboardManager =
                        (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                // Copied text matches the shared text: buildShareText followed by the app name and
                // a Play Store link built from this package name.
                final ClipData data = ClipData.newPlainText("Content Text", buildShareText() +
                        "\n\nSource App Name : " + getString(R.string.app_name)
                        + "\nApp Download Link :\n"
                        + "https://play.google.com/store/apps/details?id=" + getPackageName());
                clipboardManager.setPrimaryClip(data);

                Toast.makeText(settings, "Text Copied", Toast.LENGTH_SHORT).show();

                break;
            case R.id.shareContent:
                // The send intent carries the same text as the copy action and is typed as plain
                // text.
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, buildShareText()
                        + "\n\nSource App Name : " + getString(R.string.app_name)
                        + "\nApp Download Link :\n"
                        + "https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");
                Intent.createChooser(intent, "Share via");
                startActivity(intent);
                break;
            case R.id.moreApps:
                startActivity(new Intent(SingleContentDisplayActivity.this, MoreApplicationActivity.class));
                // Slides the new screen in from the right as this one slides out left.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the title, then in parentheses the main title plus " --- author" when the trimmed
     * author is not blank, then the content with its HTML turned into plain text. For example,
     * title A, main title B and author " C " give "A", "( B --- C )" and the text.
     */
    public final String buildShareText() {
        return items.get(position).title
                + "\n( "
                + mainTitle
                + (!items.get(position).author.trim().equals("") ?
                        " --- " + items.get(position).author.trim()
                        : "")
                + " )\n\n"
                + Html.fromHtml(items.get(position).content).toString();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * onPreExecute shows the loading view and clears items, doInBackground fills the lists, and
     * onPostExecute renders and hides the loading view on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class ContentLoadTask extends AsyncTask<String, String, Boolean> {
        ContentLoadTask() {
        }

        @Override
        public Boolean doInBackground(String... params) {
            // Selects every final_data row with the given final_id, joined to its main category.
            // Columns 0 to 18 become the ContentItem2 fields, and 19 and 20 are the two main
            // titles.
            final Cursor cursor = database.db.rawQuery("SELECT final_data.*, main_category.main_title,main_category.main_title_bangla FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id WHERE final_data.final_id = ?  ORDER BY final_data.main_id ASC",
                    new String[]{finalId});
            // An empty result returns false, so onPostExecute skips rendering and only hides the
            // loading view.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    items.add(new ContentItem2(cursor.getString(0),
                            cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getString(4),
                            cursor.getString(5), cursor.getString(6),
                            cursor.getString(7), cursor.getString(8),
                            cursor.getString(9), cursor.getString(10),
                            cursor.getString(11), cursor.getString(12),
                            cursor.getString(13), cursor.getString(14),
                            cursor.getString(15), cursor.getString(16),
                            cursor.getString(17), cursor.getString(18)));
                    titles.add(cursor.getString(19));
                    titlesBangla.add(cursor.getString(20));
                } while (cursor.moveToNext());
                cursor.close();
                return true;
            }
            cursor.close();
            return false;
        }

        @Override
        public void onPostExecute(Boolean model) {
            super.onPostExecute(model);
            if (model) {
                renderContent();
            }
            // Runs whether or not rows were found. It pairs with showLoading() in onPreExecute.
            hideLoading();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showLoading();
            items.clear();
        }
    }


    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void renderContent() {
        // The subtitle depends on which of category and author are non-blank after trimming: both
        // give "( main title --- author )", category alone gives the category, author alone gives
        // the author, and neither leaves it empty.
        String titleText = "";
        // ENGLISH takes the toolbar and subtitle title from titles, and any other language from
        // titlesBangla; the subtitle rules are otherwise the same.
        if (settings.getLanguage().equals("ENGLISH")) {
            toolbar.setTitle(titles.get(position));
            if (!items.get(position).category.trim().equals("") && !items.get(position).author.trim().equals("")) {
                titleText = "<p style=\"text-align: center;\">( " + titles.get(position) +
                        " --- " + items.get(position).author.trim()
                        + " )</p>\n";
            } else if (!items.get(position).category.trim().equals("") && items.get(position).author.trim().equals("")) {
                titleText = "<p style=\"text-align: center;\">( " + items.get(position).category + " )</p>\n";
            } else if (items.get(position).category.trim().equals("") && !items.get(position).author.trim().equals("")) {
                titleText = "<p style=\"text-align: center;\">( " + items.get(position).author + " )</p>\n";
            }
        } else {
            toolbar.setTitle(titlesBangla.get(position));
            if (!items.get(position).category.trim().equals("") && !items.get(position).author.trim().equals("")) {
                titleText = "<p style=\"text-align: center;\">( " +
                        titlesBangla.get(position) +
                        " --- " + items.get(position).author.trim()
                        + " )</p>\n";
            } else if (!items.get(position).category.trim().equals("") && items.get(position).author.trim().equals("")) {
                titleText = "<p style=\"text-align: center;\">( " + items.get(position).category + " )</p>\n";
            } else if (items.get(position).category.trim().equals("") && !items.get(position).author.trim().equals("")) {
                titleText = "<p style=\"text-align: center;\">( " + items.get(position).author + " )</p>\n";
            }
        }

        // A centred title heading, the optional subtitle, then the item's content inserted as raw
        // HTML inside a justified div.
        final String html = "<h2 style=\"text-align: center;\"><strong>"
                + items.get(position).title + "</strong></h2>\n"
                + titleText
                + "<div style=\"text-align: justify;\">"
                + items.get(position).content
                + "</div>";
        // With a null base URL the string is loaded as the page itself.
        contentWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

        // Any trimmed value other than "0" shows the filled favourite icon.
        if (items.get(position).favorite.trim().equals("0")) {
            favoriteButton.setImageDrawable(getResources().getDrawable(R.drawable.unfavorite_icon));
        } else {
            favoriteButton.setImageDrawable(getResources().getDrawable(R.drawable.favorite_icon));
        }

        // The counter is one-based: position 0 of 12 items reads 1 and 12.
        countView.setText("" + (position + 1));
        totalCountView.setText("" + items.size());
    }
}

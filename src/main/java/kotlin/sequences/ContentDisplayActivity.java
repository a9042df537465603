/*
 * Shows one text item at a time from a list loaded out of the local database, with previous and
 * next buttons, favorite toggling, copy, share and ad placements around the reading view. onCreate
 * reads the launch extras that choose the query mode, sets up the WebView and buttons, then starts
 * ContentLoader, whose background query fills contentList together with the parallel lists
 * titlesEnglish and titlesBangla. showCurrentContent renders the entry at currentPosition, and
 * each button handler in onClick moves that index or acts on it. Navigation taps are counted so
 * that at a set interval an interstitial or the app's own full-screen promotion is shown instead
 * of moving.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import garteto.AppDatabase;
import garteto.BannerPostRunnable;
import garteto.ContentItem2;
import garteto.FavoriteStore;
import garteto.IronSourceBannerListener5;
import garteto.InterstitialListener;

/**
 * The activity itself is the click listener for all six action buttons, and onClick tells them
 * apart by view id.
 */
public class ContentDisplayActivity extends BaseActivity {
    /**
     * Starting index when the launch Intent has no extras; getInt also yields 0 when the extras
     * lack CURRENT_POSITION.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * Together with the five sub ids, this selects one category path; in the default query mode
     * they are bound, in this order, to main_id and sub_id through sub_id_5.
     */
    public String mainId = "";
    public String subId = "";
    public String subId2 = "";
    public String subId3 = "";
    public String subId4 = "";
    public String subId5 = "";
    /**
     * Query mode: "SEARCH_ALL1", "SEARCH_ALL" and "FAVORITE" each choose their own query in
     * ContentLoader, and any other value means browsing one category path.
     */
    public String activityType = "";
    /**
     * Index shared by contentList, titlesEnglish and titlesBangla; the navigation buttons keep it
     * between 0 and the last index.
     */
    public int currentPosition = DEFAULT_POSITION;
    /**
     * Filled row by row together with the two title lists, so index i in all three refers to the
     * same database row.
     */
    public ArrayList<ContentItem2> contentList = new ArrayList<>();
    /**
     * Category titles taken from the joined main_category columns, used for the toolbar title and
     * the poet line.
     */
    public ArrayList<String> titlesEnglish = new ArrayList<>();
    public ArrayList<String> titlesBangla = new ArrayList<>();
    public Toolbar toolbar;
    public WebView webView;
    /**
     * HTML fragments rebuilt by showCurrentContent for the current item; titleHtml and authorHtml
     * feed the copy and share text.
     */
    public String titleHtml, authorHtml, bodyHtml;
    public ImageView copyButton, previousButton, nextButton, favoriteButton, shareButton, moreAppsButton;
    public TextView countText, totalCountText;
    /**
     * Search text; when non-empty it is wrapped in percent signs and matched with LIKE against
     * nine columns.
     */
    public String filterData;
    public ProgressBar progressBar;
    public FavoriteStore favoritesManager;
    public AppDatabase database;
    public LinearLayout ownBannerLayout;
    public ImageView ownBannerImage;
    public TextView ownBannerTitle, ownBannerDescription;
    public FrameLayout admobBannerContainer;
    public AdView facebookAdView;
    public com.google.android.gms.ads.AdView admobAdView;
    /**
     * Counts previous and next taps since the last ad check; it is reset to 0 each time it reaches
     * the ad interval plus three.
     */
    public int navigationCount = 0;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_display);
        progressBar = findViewById(R.id.progressBarWeb);
        // Extras are read only when the launching Intent carried a bundle; otherwise the fields
        // keep their defaults and currentPosition stays 0.
        if (getIntent().getExtras() != null) {
            mainId = getIntent().getExtras().getString("MAIN_ID");
            getIntent().getExtras().getString("MAIN_TITLE");
            subId = getIntent().getExtras().getString("SUB_ID");
            subId2 = getIntent().getExtras().getString("SUB_ID_2");
            subId3 = getIntent().getExtras().getString("SUB_ID_3");
            subId4 = getIntent().getExtras().getString("SUB_ID_4");
            subId5 = getIntent().getExtras().getString("SUB_ID_5");
            getIntent().getExtras().getString("FINAL_ID");
            currentPosition = getIntent().getExtras().getInt("CURRENT_POSITION");
            filterData = getIntent().getExtras().getString("FILTER_DATA");
            activityType = getIntent().getExtras().getString("ACTIVITY");
        }
        toolbar = findViewById(R.id.toolbar);
        if (activityType.equals("SEARCH_ALL")) {

        } else if (activityType.equals("FAVORITE")) {

        }
        // The toolbar must be installed as the action bar before getSupportActionBar returns it;
        // the up arrow enabled here is handled by onSupportNavigateUp.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Both stores are opened here, before ContentLoader and the ad code query them.
        database = AppDatabase.getInstance(ContentDisplayActivity.this);
        database.open();

        favoritesManager = FavoriteStore.getInstance(ContentDisplayActivity.this);
        favoritesManager.open();

        if (database.getStartAppId().length() > 0) {
            Integer.parseInt(database.getStartAppId().toString());
        }


        RelativeLayout startapp_banner = findViewById(R.id.startapp_banner_view_container);

        // Initializes the Audience Network SDK before the Facebook interstitial or loadBanner
        // request ads from it.
        AudienceNetworkAds.initialize(this);


        webView = findViewById(R.id.contentView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        // The WebView's default font size comes from the saved text-size setting.
        webSettings.setDefaultFontSize(settings.getTextSize());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.setWebViewClient(new WebViewClient() {

            // Hides the spinner once a page finishes; the navigation paths make it visible again
            // just before loading the next item.
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            // On a load failure the page is replaced with a short static message instead of the
            // WebView's own error page.
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                String mimeType = "text/html";
                String encoding = null;
                String htmlText = "<html><body>Could not connect to the server.</body></html>";
                ContentDisplayActivity.this.webView.loadData(htmlText, mimeType, encoding);
            }
        });
        // Lets pages loaded over https also pull http resources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        countText = findViewById(R.id.countData);
        totalCountText = findViewById(R.id.countDataTotal);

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

        // Loads the list off the main thread; doInBackground never reads the empty string
        // argument.
        new ContentLoader().execute("");

        // Interstitials: AdMob is preferred, and only when it is off does the Facebook path load,
        // together with IronSource, which showInterstitialAd falls back to when the Facebook
        // interstitial is not ready.
        if (database.isAdmobEnabled()) {
            loadAdmobInterstitial(database.getAdmobInterstitialId());

        }else if(database.isFacebookEnabled()) {

            loadFbInterstitial(database.getFbInterstitialId());
            // IronSource is initialized with its app key and starts loading an interstitial right
            // away, so one can be ready by the first ad threshold.
            IronSource.init(this, database.getIronSourceAppKey());
            IronSource.setMetaData("Facebook_IS_CacheFlag" , "IMAGE");
            IronSource.loadInterstitial();
            IronSource.setInterstitialListener(new InterstitialListener(ContentDisplayActivity.this));
        }

        // Banners are only set up when isOnline() holds; the same order applies, Admob first, then
        // Facebook, and the app's own banner only when neither network is enabled.
        if(isOnline()) {
            if (database.isAdmobEnabled()) {

                //Admob Code
                if(database.isAdmobEnabled()) {
                    admobBannerContainer = findViewById(R.id.admob_banner_view_container);
                    // Banner creation is handed to a runnable posted to the container, so it runs
                    // on a later pass of the main thread's message queue rather than inside
                    // onCreate.
                    admobBannerContainer.post(new BannerPostRunnable(ContentDisplayActivity.this));
                }
                //End of Admob Code

            } else if (database.isFacebookEnabled()) {
                // loadBanner itself switches to an IronSource banner if the Facebook banner fails
                // to load.
                loadBanner();
            } else {
                showOwnBanner();
            }
        }
    }

    /**
     * Promotes one of the entries in the more-apps table in the own-banner area, chosen at random;
     * a more-apps status of "0" turns the feature off.
     */
    public final void showOwnBanner() {
        if(isOnline()) {
            if (!database.getMoreAppsStatus().equals("0")) {
                final Cursor cursor = database.getMoreApps();
                // With no rows nextInt would be called with a bound of 0 and throw, so the empty
                // case only closes the cursor.
                if (cursor.getCount() > 0) {
                    // With 4 rows, nextInt(4) yields 0 to 3, so any row can be chosen.
                    cursor.moveToPosition(new Random().nextInt(cursor.getCount()));//it will move to random position

                    ownBannerLayout = findViewById(R.id.Own_Banner);
                    ownBannerImage = findViewById(R.id.Banner_Image);
                    ownBannerTitle = findViewById(R.id.BannerTitle);
                    ownBannerDescription = findViewById(R.id.BannerDescription);
                    // An app that is already installed is not promoted, so the banner stays
                    // hidden.
                    if (isPackageInstalled(cursor.getString(5))) {//banner Package_Name && COL_5
                        ownBannerLayout.setVisibility(View.GONE);
                        cursor.close();
                        database.getStartAppId().length();
                    } else {
                        ownBannerLayout.setVisibility(View.VISIBLE);
                        // Column 4 holds the banner image as Base64 text, decoded to bytes and
                        // then to a Bitmap.
                        byte[] decodedString = Base64.decode(cursor.getString(4), Base64.DEFAULT);//Base64 banner image COL_4
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        ownBannerImage.setImageBitmap(decodedByte);
                        ownBannerTitle.setText(cursor.getString(2));
                        // Marquee scrolling only runs while the view is selected and single-line,
                        // so these three calls work together.
                        ownBannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        ownBannerTitle.setSelected(true);
                        ownBannerTitle.setSingleLine(true);
                        ownBannerDescription.setText(cursor.getString(6));
                        ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // Tries the Play Store app's market scheme first; if no
                                    // activity handles it, ActivityNotFoundException sends the
                                    // user to the web store page instead.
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
    public boolean onSupportNavigateUp() {

        // The up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }
    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }
    /**
     * Runs the query for the current mode on a background thread, then shows the item at
     * currentPosition or closes the screen when nothing matched.
     */
    @SuppressLint("StaticFieldLeak")
    public class ContentLoader extends AsyncTask<String, String, Boolean> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread, so the loading indicator appears and
            // contentList is emptied before doInBackground starts.
            showLoading();
            contentList.clear();
        }

        @Override
        public Boolean doInBackground(String... strings) {

            // Exactly one branch below assigns the cursor, chosen by activityType.
            Cursor cursor = null;

            if (activityType.equals("SEARCH_ALL1")) {
                // "SEARCH_ALL1" hands the search to the database helper's own method.
                cursor = database.searchCursor(filterData);
            } else if (activityType.equals("SEARCH_ALL")) {
                // Without search text every row of final_data is listed, across all categories, in
                // final_id order.
                if (filterData.equals("")) {
                    cursor = database.db.rawQuery("SELECT final_data.*, main_category.main_title, main_category.main_title_bangla FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id ORDER BY final_data.final_id ASC", null);
                } else {
                    // The same text is bound to all nine placeholders; for example "rain" becomes
                    // "%rain%", so a row matches when any of the nine columns contains rain
                    // anywhere.
                    cursor = database.db.rawQuery("SELECT final_data.*, main_category.main_title, main_category.main_title_bangla FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id WHERE final_data.final_title LIKE ? OR final_data.final_title_bangla LIKE ? OR final_data.final_description LIKE ? OR final_data.final_header LIKE ? OR final_data.final_header_bangla LIKE ? OR final_data.final_demo LIKE ? OR final_data.final_extra LIKE ? OR final_data.final_data LIKE ? OR final_data.final_status LIKE ? ORDER BY final_data.final_id ASC",
                            new String[]{"%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%",
                                    "%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%",
                                    "%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%"});
                }
            } else if (activityType.equals("FAVORITE")) {
                // Favorites come from the separate favorites store, whose cursor is read below
                // with the same 21-column layout.
                cursor = favoritesManager.getFavorites(filterData);
            } else {
                if (filterData.equals("")) {
                    // Category browsing: rows must match all six ids and are ordered by
                    // final_manual_id rather than final_id.
                    cursor = database.db.rawQuery("SELECT final_data.*, main_category.main_title, main_category.main_title_bangla FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id where final_data.main_id=? AND final_data.sub_id=? AND final_data.sub_id_2=? AND final_data.sub_id_3=? AND final_data.sub_id_4=? AND final_data.sub_id_5=? ORDER BY final_data.final_manual_id ASC",
                            new String[]{mainId, subId, subId2, subId3, subId4, subId5});
                } else {
                    // Filtered browsing keeps the six id conditions and adds the nine LIKE matches
                    // as one parenthesized OR group, so the text search stays inside the category.
                    cursor = database.db.rawQuery("SELECT final_data.*, main_category.main_title, main_category.main_title_bangla FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id where (final_data.main_id=?) AND (final_data.sub_id=?)  AND (final_data.sub_id_2=?) AND (final_data.sub_id_3=?) AND (final_data.sub_id_4=?) AND (final_data.sub_id_5=?) AND (final_data.final_title LIKE ? OR final_data.final_title_bangla LIKE ? OR final_data.final_description LIKE ? OR final_data.final_header LIKE ? OR  final_data.final_header_bangla LIKE ? OR final_data.final_demo LIKE ? OR final_data.final_extra LIKE ? OR final_data.final_data LIKE ? OR final_data.final_status LIKE ?) ORDER BY final_data.final_manual_id ASC",
                            new String[]{mainId, subId, subId2, subId3, subId4, subId5,
                                    "%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%",
                                    "%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%",
                                    "%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%"});
                }
            }

            // If the query matched nothing the list stays empty, and onPostExecute then closes the
            // reader with a toast, since showCurrentContent indexes the lists at currentPosition.
            if (cursor.getCount() > 0) {

                cursor.moveToFirst();

                do {
                    // Columns 0 to 18 come from final_data.* and go into the item in order;
                    // columns 19 and 20 are main_title and main_title_bangla added by the join, so
                    // this layout depends on final_data having exactly 19 columns.
                    ContentItem2 favoritesItem2 = new ContentItem2(cursor.getString(0),
                            cursor.getString(1), cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), cursor.getString(5), cursor.getString(6),
                            cursor.getString(7), cursor.getString(8), cursor.getString(9),
                            cursor.getString(10), cursor.getString(11), cursor.getString(12),
                            cursor.getString(13), cursor.getString(14), cursor.getString(15), cursor.getString(16),
                            cursor.getString(17), cursor.getString(18));

                    contentList.add(favoritesItem2);
                    titlesEnglish.add(cursor.getString(19));
                    titlesBangla.add(cursor.getString(20));

                } while (cursor.moveToNext());
            }
            // The cursor is closed once all rows are copied; the method always reports true, so
            // onPostExecute judges success by the list size instead.
            cursor.close();
            return true;
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            // An empty list closes the activity, because showCurrentContent would index past its
            // end.
            if (contentList.size() > 0) {
                showCurrentContent();
            } else {
                Toast.makeText(settings, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
                finish();
            }
            hideLoading();
        }
    }

    /**
     * Renders the item at currentPosition: toolbar title, the HTML fragments used for sharing, the
     * WebView page, the favorite icon and the position counter.
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showCurrentContent() {
        // The language setting chooses between the English and Bangla category titles, which also
        // fill the author line.
        if (settings.getLanguage().equals("ENGLISH")) {
            toolbar.setTitle(titlesEnglish.get(currentPosition));
            authorHtml = "<p style=\"text-align: center;\">কবি : " + titlesEnglish.get(currentPosition) + "</p>";
        } else {
            toolbar.setTitle(titlesBangla.get(currentPosition));
            authorHtml = "<p style=\"text-align: center;\">কবি : " + titlesBangla.get(currentPosition) + "</p>";
        }
        // The title and body HTML come from the item's fields, while the WebView itself shows the
        // page at the item's url.
        titleHtml = "<h2 style=\"text-align: center;\"><strong>" + contentList.get(currentPosition).title + "</strong></h2>";
        bodyHtml = "<div style=\"text-align: justify;\">" + contentList.get(currentPosition).body + "</div>";
        // Loading goes through the WebViewClient set in onCreate, which hides the progress bar
        // when the page finishes.
        webView.loadUrl(contentList.get(currentPosition).url);

        //setting favorite icon highlight when the content is favorite

        if (contentList.get(currentPosition).favoriteStatus.trim().equals("0")) {
            // A favoriteStatus of "0", after trimming spaces, shows the empty icon; any other
            // value shows the filled one.
            favoriteButton.setImageDrawable(getResources().getDrawable(R.drawable.unfavorite_icon));
        } else {
            favoriteButton.setImageDrawable(getResources().getDrawable(R.drawable.favorite_icon));
        }

        // The counter is 1-based: currentPosition 0 with 12 items shows 1 and 12.
        countText.setText(new StringBuilder().append(currentPosition + 1).toString());
        totalCountText.setText(new StringBuilder().append(contentList.size()).toString());
    }

    /**
     * Returns the title and author fragments joined by a newline; callers pass this through
     * Html.fromHtml to get plain text.
     */
    public final String getContentText() {
        return titleHtml + "\n" + authorHtml;
    }

    // returns true only when an interstitial was shown and navigation should wait
    public final boolean showInterstitialAd() {
        // AdMob is checked first, then Facebook, then IronSource; each is shown only when its ad
        // has already loaded.
        if (database.isAdmobEnabled() && isAdmobInterstitialReady()) {
            admobInterstitial.show(this);
            return true;
        }
        if (database.isFacebookEnabled() && isFbInterstitialReady()) {
            fbInterstitial.show();
            return true;
        }
        // IronSource is the fallback when the Facebook interstitial is not ready.
        if (database.isFacebookEnabled() && !isFbInterstitialReady() && IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
            return true;
        }
        // With nothing ready, false lets the caller fall through to its own promotion or to normal
        // navigation.
        return false;
    }

    /**
     * Takes a package name; getPackageInfo throws NameNotFoundException when no such package is
     * installed, which becomes false.
     */
    public final boolean isPackageInstalled(String uri) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            // Shares the plain-text title and author followed by the app name and its store link,
            // through the system chooser.
            case R.id.shareContent: {

                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(getContentText()) + "\nSource App Name : " + getString(R.string.app_name) + "\nApp Download Link :\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                i.setType("text/plain");
                startActivity(Intent.createChooser(i, "Share via"));
                break;
            }

            case R.id.moreApps: {
                Intent intent = new Intent(ContentDisplayActivity.this, MoreApplicationActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            }
            case R.id.nextBtn: {
                // Both navigation buttons share this counter, so taps in either direction add
                // toward the same threshold.
                navigationCount++;

                // every few navigations an interstitial or the own full-screen ad is shown
                if (navigationCount == database.getAdInterval() + 3) {
                    // With an ad interval of 2 the threshold is 5: the fifth tap resets the
                    // counter and tries an ad instead of normal navigation.
                    navigationCount = 0;
                    // When an interstitial is shown the tap ends here and the item does not
                    // change; the user taps again after closing it.
                    if (showInterstitialAd())
                        break;


                    // Offline, the tap simply advances, as it also does when the more-apps status
                    // is "0".
                    if (isOnline()) {
                        if (!database.getMoreAppsStatus().equals("0")) {
                            final Cursor cursor = database.getMoreApps();
                            if (cursor.getCount() > 0) {
                                cursor.moveToPosition(new Random().nextInt(cursor.getCount()));//it will move to random position

                                // If the randomly chosen app is installed, no promotion is shown
                                // and the tap advances normally, stopping at the last item.
                                if (isPackageInstalled(cursor.getString(5))) {//banner Package_Name col_5
                                    cursor.close();
                                    if (currentPosition == contentList.size() - 1)
                                        break;
                                    currentPosition++;
                                    progressBar.setVisibility(View.VISIBLE);
                                    showCurrentContent();
                                } else {
                                    // Otherwise a full-screen dialog promotes the chosen app, and
                                    // the item does not change on this tap.
                                    final Dialog nagDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                    nagDialog.setContentView(R.layout.dialog_interstitial_ads);
                                    nagDialog.show();
                                    ImageView crossButton = nagDialog.findViewById(R.id.CrossButton);
                                    crossButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            nagDialog.dismiss();
                                        }
                                    });
                                    ImageView newAppImage = nagDialog.findViewById(R.id.NewApps_Image);
                                    byte[] decodedString = Base64.decode(cursor.getString(4), Base64.DEFAULT);//Base64 banner image col_4
                                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                    newAppImage.setImageBitmap(decodedByte);
                                    TextView appName = nagDialog.findViewById(R.id.Ads_AppName);
                                    appName.setText(cursor.getString(2));
                                    TextView appDes = nagDialog.findViewById(R.id.Ads_App_Des);
                                    appDes.setText(cursor.getString(6));
                                    RelativeLayout fullScreenAds = nagDialog.findViewById(R.id.FullScreenAds);
                                    // Tapping the promotion opens its store page with the same
                                    // market-then-web fallback as the banner, then dismisses the
                                    // dialog.
                                    fullScreenAds.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                                            } catch (android.content.ActivityNotFoundException anfe) {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
                                            }
                                            nagDialog.dismiss();
                                        }
                                    });
                                }
                            } else {
                                // An empty more-apps table falls back to a plain advance.
                                cursor.close();
                                if (currentPosition != contentList.size() - 1) {
                                    currentPosition++;
                                    progressBar.setVisibility(View.VISIBLE);
                                    showCurrentContent();
                                }
                            }
                        } else {
                            if (currentPosition != contentList.size() - 1) {
                                currentPosition++;
                                progressBar.setVisibility(View.VISIBLE);
                                showCurrentContent();
                            }
                            if (database.getIronSourceAppKey().length() < 1) {
                                database.getStartAppId().length();
                            }
                        }
                    } else {
                        if (currentPosition == contentList.size() - 1)
                            break;
                        currentPosition++;
                        progressBar.setVisibility(View.VISIBLE);
                        showCurrentContent();
                    }


                } else {
                    // Below the threshold the tap just moves forward, unless already on the last
                    // item.
                    if (currentPosition == contentList.size() - 1)
                        break;
                    currentPosition++;
                    progressBar.setVisibility(View.VISIBLE);
                    showCurrentContent();
                }

                break;
            }
            // Mirrors the next-button case, with currentPosition decreasing and 0 as the bound
            // instead of the last index.
            case R.id.previousBtn: {

                navigationCount++;

                // Because the counter is shared, four next taps followed by one previous tap also
                // reach 5 with an ad interval of 2.
                if (navigationCount == database.getAdInterval() + 3) {
                    navigationCount = 0;
                    if (showInterstitialAd())
                        break;


                    if (isOnline()) {
                        if (!database.getMoreAppsStatus().equals("0")) {
                            final Cursor cursor = database.getMoreApps();
                            if (cursor.getCount() > 0) {
                                cursor.moveToPosition(new Random().nextInt(cursor.getCount()));//it will move to random position

                                if (isPackageInstalled(cursor.getString(5))) {//banner Package_Name col_5
                                    cursor.close();
                                    if (currentPosition == 0)
                                        break;
                                    currentPosition--;
                                    progressBar.setVisibility(View.VISIBLE);
                                    showCurrentContent();
                                } else {
                                    final Dialog nagDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                    nagDialog.setContentView(R.layout.dialog_interstitial_ads);
                                    nagDialog.show();
                                    ImageView crossButton = nagDialog.findViewById(R.id.CrossButton);
                                    crossButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            nagDialog.dismiss();
                                        }
                                    });
                                    ImageView newAppImage = nagDialog.findViewById(R.id.NewApps_Image);
                                    byte[] decodedString = Base64.decode(cursor.getString(4), Base64.DEFAULT);//Base64 banner image col_4
                                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                    newAppImage.setImageBitmap(decodedByte);
                                    TextView appName = nagDialog.findViewById(R.id.Ads_AppName);
                                    appName.setText(cursor.getString(2));
                                    TextView appDes = nagDialog.findViewById(R.id.Ads_App_Des);
                                    appDes.setText(cursor.getString(6));
                                    RelativeLayout fullScreenAds = nagDialog.findViewById(R.id.FullScreenAds);
                                    fullScreenAds.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                                            } catch (android.content.ActivityNotFoundException anfe) {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
                                            }
                                            nagDialog.dismiss();
                                        }
                                    });
                                }
                            } else {
                                cursor.close();
                                if (currentPosition != 0) {
                                    currentPosition--;
                                    progressBar.setVisibility(View.VISIBLE);
                                    showCurrentContent();
                                }
                            }
                        } else {
                            if (currentPosition != 0) {
                                currentPosition--;
                                progressBar.setVisibility(View.VISIBLE);
                                showCurrentContent();
                            }
                            if (database.getIronSourceAppKey().length() < 1) {
                                database.getStartAppId().length();
                            }
                        }
                    } else {

                        if (currentPosition == 0)
                            break;
                        currentPosition--;
                        progressBar.setVisibility(View.VISIBLE);
                        showCurrentContent();
                    }
                } else {

                    if (currentPosition == 0)
                        break;
                    currentPosition--;
                    progressBar.setVisibility(View.VISIBLE);
                    showCurrentContent();
                }

                break;
            }

            // Copies the same text the share action sends, as a plain-text clip.
            case R.id.copyToClipBoard: {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Content Text", Html.fromHtml(getContentText()) + "\nSource App Name : " + getString(R.string.app_name) + "\nApp Download Link :\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(settings, "Text Copied", Toast.LENGTH_SHORT).show();
                break;
            }
            // Toggles favorite state in the main database and the favorites store, then mirrors it
            // on the in-memory item so the icon updates.
            case R.id.favorite: {

                // The current state is read from the main database, not from the item's cached
                // favoriteStatus.
                if (database.isFavorite(contentList.get(currentPosition).id)) {
                    database.setFavorite("0", contentList.get(currentPosition).id);
                    contentList.get(currentPosition).favoriteStatus = "0";
                    // Inside the favorites screen only the stored status flips, so the row stays
                    // listed; elsewhere the favorites row is deleted outright.
                    if (activityType.equals("FAVORITE")) {
                        favoritesManager.setFavoriteStatus(contentList.get(currentPosition).id, "0");
                    } else {
                        favoritesManager.deleteFavorite(contentList.get(currentPosition).id);
                    }
                } else {
                    database.setFavorite("1", contentList.get(currentPosition).id);
                    contentList.get(currentPosition).favoriteStatus = "1";
                    if (activityType.equals("FAVORITE")) {
                        favoritesManager.setFavoriteStatus(contentList.get(currentPosition).id, "1");
                    } else {
                        // The favorites store receives the whole item plus both category titles,
                        // the same fields the FAVORITE query reads back.
                        favoritesManager.addFavorite(contentList.get(currentPosition), titlesEnglish.get(currentPosition), titlesBangla.get(currentPosition));
                    }
                }
                // Redrawing refreshes the icon, and it also reloads the item's page in the
                // WebView.
                showCurrentContent();
                break;
            }
        }
    }

    /**
     * Loads a Facebook banner when that network is enabled, switches to an IronSource banner if
     * that ad fails, and shows the app's own banner when Facebook is off.
     */
    public final void loadBanner() {

        if (database.isFacebookEnabled()) {
            facebookAdView = new AdView(this, database.getFbBannerId(), AdSize.BANNER_HEIGHT_50);

            LinearLayout adContainer = findViewById(R.id.fan_banner_view_container);
            adContainer.addView(facebookAdView);

            AdListener adListener = new AdListener() {

                @Override
                public void onError(Ad ad, AdError adError) {
                    // On a Facebook error the container is hidden and an IronSource banner is
                    // placed in a separate frame.
                    adContainer.setVisibility(View.GONE);

                    IronSource.init(ContentDisplayActivity.this, database.getIronSourceAppKey(), IronSource.AD_UNIT.BANNER);
                    FrameLayout FLbanner = (FrameLayout) findViewById(R.id.ironsource_banner);

// build layouts for the banner ad view

                    IronSourceBannerLayout bannerLayout = IronSource.createBanner(ContentDisplayActivity.this, ISBannerSize.BANNER);
                    // The IronSource banner is inserted at child index 0, full width and
                    // wrap-content height.
                    FLbanner.addView(bannerLayout, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    bannerLayout.setBannerListener(new IronSourceBannerListener5(ContentDisplayActivity.this));

// load the banner ad view
                    IronSource.loadBanner(bannerLayout, "DefaultBanner");
                }

                // The container is made visible only once an ad has actually loaded.
                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    adContainer.setVisibility(View.VISIBLE);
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

            // The listener is attached through the load config built here, so it must exist before
            // loadAd is called.
            AdView.AdViewLoadConfig loadAdConfig = facebookAdView.buildLoadAdConfig().withAdListener(adListener).build();
            facebookAdView.loadAd(loadAdConfig);
        } else {
            // showOwnBanner repeats its own online and more-apps status checks.
            showOwnBanner();
        }


    }


}

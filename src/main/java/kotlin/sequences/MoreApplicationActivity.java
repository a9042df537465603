/*
 * Shows a vertical list of app entries read from the database, plus one banner whose source is
 * chosen by database flags. AdMob is tried first (handed to BannerPostRunnable3), then Facebook,
 * then the activity's own banner, and nothing loads when isOnline() is false. A failed Facebook
 * load also falls back to the own banner. The own banner picks a random database row and is shown
 * only when that row's package is not installed. The database is opened in onCreate, and both
 * banner loaders read from it afterwards.
 */
package kotlin.sequences;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;

import da.bangla.literature.R;

import java.util.ArrayList;
import java.util.Random;

import garteto.AdHelper;
import garteto.AppAdapter;
import garteto.AppDatabase;
import garteto.BannerPostRunnable3;
import garteto.MoreAppItem;

/**
 * Passes itself to AppAdapter as the adapter listener.
 */
public class MoreApplicationActivity extends BaseActivity implements AppAdapter.AdapterListener {
    public RecyclerView recyclerView;
    public AdView admobAdView;
    public static final int INITIAL_ATTEMPT = 0;
    public FrameLayout admobBannerContainer;
    public com.facebook.ads.AdView facebookAdView;
    public AppAdapter adapter;
    /**
     * Filled from the database in onCreate; the adapter receives this same list, not a copy.
     */
    public ArrayList<MoreAppItem> items = new ArrayList<>();
    /**
     * Opened in onCreate; loadOwnBanner and loadFacebookBanner query it, so they must run after
     * that.
     */
    public AppDatabase db;
    public LinearLayout ownBannerLayout;
    public ImageView ownBannerImage;
    public TextView ownBannerTitle, ownBannerDescription;

    /**
     * The toolbar's Up arrow goes through the same back handling as the system back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    //code for own banner
    public final void loadOwnBanner() {
        if (isOnline()) {

            // A status of "0" turns the own banner off, and nothing in the layout is changed.
            if (!db.getMoreAppsStatus().equals("0")){
                final Cursor cursor = db.getMoreApps();
                if (cursor.getCount() > 0) {
                    Random random = new Random();
                    // nextInt(count) returns a value from 0 to count-1, so a count of 3 picks
                    // position 0, 1 or 2; the count check above keeps the bound positive.
                    int n = random.nextInt(cursor.getCount());
                    cursor.moveToPosition(n);
                    ownBannerLayout = findViewById(R.id.Own_Banner);
                    ownBannerImage = findViewById(R.id.Banner_Image);
                    ownBannerTitle = findViewById(R.id.BannerTitle);
                    ownBannerDescription = findViewById(R.id.BannerDescription);
                    String appPackage = cursor.getString(5);
                    boolean isAppInstalled = true;
                    PackageManager packageManager = getPackageManager();
                    try {
                        // getPackageInfo throws NameNotFoundException for a package that is not
                        // installed, which makes it the install test.
                        packageManager.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES);
                    } catch (PackageManager.NameNotFoundException e) {
                        isAppInstalled = false;
                    }
                    if (isAppInstalled) {
                        int numRecords = db.getStartAppId().length();

                        // An app that is already installed is not advertised, so the banner stays
                        // hidden and the cursor can be closed.
                        ownBannerLayout.setVisibility(View.GONE);
                        cursor.close();
                    } else {
                        ownBannerLayout.setVisibility(View.VISIBLE);
                        String str = cursor.getString(4);
                        // Column 4 holds the image as Base64 text; decodeByteArray returns null
                        // for bytes it cannot decode, which leaves the image view empty.
                        byte[] decodedString = Base64.decode(str, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0,
                                decodedString.length);
                        ownBannerImage.setImageBitmap(bitmap);
                        ownBannerTitle.setText(cursor.getString(2));
                        // A marquee only scrolls when the view is selected and single-line, so the
                        // next two calls are needed too.
                        ownBannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        ownBannerTitle.setSelected(true);
                        ownBannerTitle.setSingleLine(true);
                        ownBannerDescription.setText(cursor.getString(6));
                        // The cursor stays open in this branch because the click handler reads
                        // column 5 from it when the banner is tapped.
                        ownBannerLayout.setOnClickListener(
                                v -> {
                                    try {
                                        // Tries the Play Store app's market scheme first; if no
                                        // activity handles it, the catch opens the web store
                                        // address built from the same package column.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, AdHelper.buildUri(cursor, 5, AdHelper.newBuilder("http://play.google.com/store/apps/details?id="))));
                                    }
                                }
                        );
                    }
                } else {
                    // An empty cursor is closed without showing anything.
                    cursor.close();
                }
            }else {
                int numRecords = db.getStartAppId().length();
            }
        }
    }
    //code for facebook banner
    public final void loadFacebookBanner() {
        if (db.isFacebookEnabled()) {
            // The placement id comes from the database, at the 50dp banner height.
            facebookAdView = new com.facebook.ads.AdView(this, db.getFbBannerId(), AdSize.BANNER_HEIGHT_50);
            final LinearLayout container = findViewById(R.id.fan_banner_view_container);
            // The ad view is added before loading starts, so the listener only has to toggle the
            // container's visibility.
            container.addView(facebookAdView);
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    // A failed Facebook load hides its container and falls back to the own banner.
                    container.setVisibility(View.GONE);
                    loadOwnBanner();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    container.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

            };
            // The listener takes effect only through this load config.
            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = facebookAdView.buildLoadAdConfig().withAdListener(adListener).build();
            facebookAdView.loadAd(loadAdConfig);
        } else {
            loadOwnBanner();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_application);
        LinearLayout layout = (LinearLayout) findViewById(R.id.llView);
        // The stored value is parsed as an integer resource id; a non-numeric value makes parseInt
        // throw NumberFormatException.
        layout.setBackgroundColor(getResources().getColor(Integer.parseInt(settings.getBackgroundColor())));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.more_application));
        getDelegate().setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        db = AppDatabase.getInstance(this);
        // Must be opened before the list query below and before any banner loader runs.
        db.open();
        if (db.getStartAppId().length() > 0) {
            int numRecords = Integer.parseInt(db.getStartAppId().toString());
        }
        RelativeLayout startAppBannerContainer = findViewById(R.id.startapp_banner_view_container);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        items.clear();
        {
            Cursor cursor = db.getMoreApps();
            if (cursor.getCount() > 0) {
                // moveToFirst is needed because the do-while reads the current row before
                // advancing, and the loop ends when moveToNext returns false; the count check
                // keeps an empty cursor out of the loop.
                cursor.moveToFirst();
                do {
                    MoreAppItem item = new MoreAppItem();

                    // Columns 0 to 7 of each row are copied into the item in three calls.
                    AdHelper.fillMoreAppHead(cursor, 0, item, 1, 2);
                    AdHelper.fillMoreAppMiddle(cursor, 3, item, 4, 5);
                    AdHelper.fillMoreAppTail(cursor, 6, item, 7);

                    items.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // The adapter is built after the list is filled, so it shows every row from the first
        // draw.
        adapter = new AppAdapter(this, items, this);
        recyclerView.setAdapter(adapter);
        // No banner of any kind loads unless isOnline() is true.
        if (isOnline()) {
            if (db.isAdmobEnabled()) {
                if (db.isAdmobEnabled()) {
                    admobBannerContainer = findViewById(R.id.admob_banner_view_container);
                    // post queues the runnable on the UI thread, so it runs after onCreate returns
                    // rather than during it.
                    admobBannerContainer.post(new BannerPostRunnable3(this));
                }
            } else if (db.isFacebookEnabled()) {
                loadFacebookBanner();
            } else {
                loadOwnBanner();
            }
        }
    }
}

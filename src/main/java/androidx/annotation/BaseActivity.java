/*
 * Gives every screen that extends it a shared setup. onCreate builds the settings, reads the API
 * key and creates two progress dialogs that cannot be cancelled: a public horizontal one with a
 * 0-100 range, and a private one driven by a counter. The interstitial loaders keep one AdMob ad
 * and one Facebook ad in public fields and reload after each dismissal, and the ready checks read
 * those fields. The other helpers check connectivity, read a list's last visible row and fetch an
 * image as Base64.
 */
package androidx.annotation;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import garteto.AppSettings;

/**
 * The base of every screen: the settings object, the API key, the interstitial ads, the loading
 * indicator and the connectivity check.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate, and apiKey is read from it right after, so neither field is set before
     * onCreate has run.
     */
    public AppSettings settings;
    public String apiKey;
    public InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd fbInterstitial;
    public String fbInterstitialId;
    /**
     * Horizontal, with a 0-100 range and not cancellable; nothing here shows it or updates its
     * progress.
     */
    public ProgressDialog progressDialog;
    private ProgressDialog loadingDialog;
    /**
     * Counts showLoading calls not yet matched by hideLoading. The dialog appears on the step from
     * 0 to 1 and goes away on the step from 1 to 0.
     */
    private int loadingCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new AppSettings(this);
        apiKey = settings.getApiKey();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setCancelable(false);
    }

    @Override
    public void onClick(View view) {
    }

    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline, and so does having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Shows the loading indicator; loads may overlap, so it stays until the last one hides it. */
    public void showLoading() {
        // The count goes up even when the activity is finishing, so a later hideLoading still
        // balances it. Only the first of overlapping calls shows the dialog: for example, show,
        // show, hide leaves the count at 1 and the dialog still up.
        if (loadingCount++ == 0 && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // The count never drops below zero, so an extra hideLoading does nothing. The dialog is
        // dismissed only when the last pending load ends and the dialog is actually showing.
        if (loadingCount > 0 && --loadingCount == 0 && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isAdmobInterstitialReady() {
        // Non-null only from onAdLoaded until the ad is dismissed; a failed load also clears it.
        return admobInterstitial != null;
    }

    public boolean isFbInterstitialReady() {
        return fbInterstitial != null && fbInterstitial.isAdLoaded();
    }

    /** Loads an AdMob interstitial into admobInterstitial; once shown and closed, the next one loads. */
    public void loadAdmobInterstitial(final String adUnitId) {
        InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                admobInterstitial = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Cleared before reloading, so the ready check stays false while the next
                        // ad loads.
                        admobInterstitial = null;
                        loadAdmobInterstitial(adUnitId);
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                admobInterstitial = null;
            }
        });
    }

    /** Loads a Facebook interstitial into fbInterstitial; once shown and closed, the next one loads. */
    public void loadFbInterstitial(final String placementId) {
        final com.facebook.ads.InterstitialAd ad = new com.facebook.ads.InterstitialAd(this, placementId);
        // Stored before loading finishes, which is why isFbInterstitialReady also asks isAdLoaded
        // instead of only testing for null.
        fbInterstitial = ad;
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad shown) {
            }

            @Override
            public void onInterstitialDismissed(Ad dismissed) {
                // Replaces fbInterstitial with a fresh ad for the same placement; onError does not
                // retry.
                loadFbInterstitial(placementId);
            }

            @Override
            public void onError(Ad failed, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad loaded) {
            }

            @Override
            public void onAdClicked(Ad clicked) {
            }

            @Override
            public void onLoggingImpression(Ad shown) {
            }
        }).build());
    }

    /** The last visible position of a list laid out by a LinearLayoutManager. */
    public static int getItemPosition(RecyclerView recyclerView) {
        // The list must use a LinearLayoutManager or a subclass of it, or the cast fails.
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
    }

    /** Downloads the image at the URL and returns it Base64-encoded, or "" when it can't be had. */
    public String encodeImage(String imageUrl) {
        // Opens the stream on the calling thread; try-with-resources closes it on every path.
        try (InputStream in = new URL(imageUrl).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the data in 8 KB chunks until read returns -1 at the end of the stream.
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            // Any failure, such as a malformed URL or an I/O error, returns the empty string
            // instead of throwing.
            return "";
        }
    }
}

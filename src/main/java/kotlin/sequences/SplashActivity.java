/*
 * Runs a fullscreen splash that takes its colours from settings, shows the installed version name
 * and code, and zooms the logo, revealing a progress bar when the animation ends. Three remote
 * requests run on a background scheduler and report to observers on the main thread. Each observer
 * is added to one DisposableBag, and onDestroy disposes the bag and clears the handler that holds
 * the delayed move to MainActivity.
 */
package kotlin.sequences;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.BaseActivity;

import da.bangla.literature.R;

import garteto.ApiService;
import garteto.AppDatabase;
import garteto.DisposableBag;
import garteto.MainThreadScheduler;
import garteto.Schedulers;
import garteto.ServiceLocator;
import garteto.SplashAppObserver;
import garteto.SplashConfigObserver;
import garteto.SplashVersionObserver;

/**
 * Colours the splash screen and starts config, app list and version requests when a local database
 * exists. After 3 seconds it moves on to MainActivity, whether or not those requests have
 * finished, unless the splash was left first.
 */
public class SplashActivity extends BaseActivity {
    /**
     * Kept as a field so onDestroy can remove the delayed navigation.
     */
    public Handler handler;
    public AppDatabase database;
    /**
     * Collects the three request observers so one dispose() call cancels all of them.
     */
    public DisposableBag disposables;
    public ApiService remoteService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the fullscreen flag hides the status bar while the splash is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        RelativeLayout Splash_Screen = (RelativeLayout) findViewById(R.id.Splash_Screen);
        // getBackgroundColor() and getTextColor() must return decimal strings of colour resource ids. Integer.parseInt
        // throws on anything else.
        Splash_Screen.setBackgroundColor(getResources().getColor(Integer.parseInt(settings.getBackgroundColor())));
        TextView Splash_Text = (TextView) findViewById(R.id.Splash_Text);
        Splash_Text.setTextColor(getResources().getColor(Integer.parseInt(settings.getTextColor())));
        TextView Splash_Sponsor = (TextView) findViewById(R.id.Splash_Sponsor);
        Splash_Sponsor.setTextColor(getResources().getColor(Integer.parseInt(settings.getTextColor())));
        TextView Splash_DeveloperName = (TextView) findViewById(R.id.Splash_DeveloperName);
        Splash_DeveloperName.setTextColor(getResources().getColor(Integer.parseInt(settings.getTextColor())));
        TextView txtVersion = (TextView) findViewById(R.id.VersionTxt);
        txtVersion.setTextColor(getResources().getColor(Integer.parseInt(settings.getTextColor())));

        // The version name and code come from this app's own package info.
        PackageManager pm = getPackageManager();
        PackageInfo pInfo = null;
        try {
            pInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        txtVersion.setText("Version : " + pInfo.versionName + ", Version Code : " + pInfo.versionCode);
        ImageView imageView = (ImageView) findViewById(R.id.logo);
        final Animation zoomAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        imageView.startAnimation(zoomAnimation);

        // The listener is attached after startAnimation, but the animation only begins on a later
        // frame, so onAnimationEnd still arrives and shows the progress bar.
        zoomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ProgressBar progressBar = findViewById(R.id.progressBar);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        disposables = new DisposableBag();
        // Remote calls are made only when isDatabaseDownloaded() is true and database.db exists on disk. Otherwise
        // setDatabaseDownloaded(false) is set and a fixed developer name is shown.
        if (settings.isDatabaseDownloaded()) {
            if (getDatabasePath("database.db").exists()) {
                getApplicationContext();
                remoteService = ServiceLocator.getInstance(getApplicationContext()).create(ApiService.class);
                database = AppDatabase.getInstance(this);
                database.open();
                // The developer line shows the publisher name stored in the local database.
                Splash_DeveloperName.setText(database.getPublisherName());

                // Each request subscribes on Schedulers.background and observes on the main
                // thread, so the observers can update views. Each observer is then added to
                // disposables so onDestroy can cancel it.
                SplashConfigObserver configObserver = new SplashConfigObserver(this);
                remoteService.fetchConfig(apiKey)
                        .subscribeOn(Schedulers.background)
                        .observeOn(MainThreadScheduler.get())
                        .subscribe(configObserver);
                disposables.add(configObserver);

                SplashAppObserver appObserver = new SplashAppObserver(this);
                remoteService.fetchApps(apiKey)
                        .subscribeOn(Schedulers.background)
                        .observeOn(MainThreadScheduler.get())
                        .subscribe(appObserver);
                disposables.add(appObserver);

                SplashVersionObserver versionObserver = new SplashVersionObserver(this);
                remoteService.fetchVersion(apiKey)
                        .subscribeOn(Schedulers.background)
                        .observeOn(MainThreadScheduler.get())
                        .subscribe(versionObserver);
                disposables.add(versionObserver);
            } else {
                settings.setDatabaseDownloaded(false);
                Splash_DeveloperName.setText("Acme Studio");
            }
        } else {
            settings.setDatabaseDownloaded(false);
            Splash_DeveloperName.setText("Acme Studio");
        }

        handler = new Handler();
        // The delay does not wait for the requests above. If the activity is destroyed first, they
        // are disposed and their results are dropped, and onDestroy removes this callback.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }, 3000);
    }

    @Override
    public void onDestroy() {
        // Passing null removes every callback and message on this handler, not only the navigation
        // runnable.
        super.onDestroy();
        disposables.dispose();
        handler.removeCallbacksAndMessages(null);
    }
}

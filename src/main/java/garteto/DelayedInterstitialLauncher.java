/*
 * Schedules the launch of an interstitial activity on the context's main thread after a delay. run
 * posts a task to a Handler on the main looper. That task picks the activity class from the ad's
 * "fs_2" flag, puts the wrapper id and SDK key into the intent, and stores the wrapper in two
 * static fields before starting the activity.
 */
package garteto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.StrictMode;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.adview.AppLovinInterstitialActivity;

public class DelayedInterstitialLauncher implements Runnable {
    public final Context context;
    public final long delayMillis;
    public final InterstitialWrapper wrapper;

    public DelayedInterstitialLauncher(InterstitialWrapper interstitialWrapper, Context context2, long j) {
        this.wrapper = interstitialWrapper;
        this.context = context2;
        this.delayMillis = j;
    }

    @Override
    public void run() {
        // run may be called from any thread, because the launch itself runs on the main looper;
        // the delay counts from this post.
        new Handler(this.context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                DelayedInterstitialLauncher delayedInterstitialLauncher = DelayedInterstitialLauncher.this;
                InterstitialWrapper interstitialWrapper = delayedInterstitialLauncher.wrapper;
                Context context = delayedInterstitialLauncher.context;
                // A true "fs_2" value selects AppLovinFullscreenActivity; a missing or false value
                // gives AppLovinInterstitialActivity.
                Intent intent = new Intent(context, interstitialWrapper.currentAd.getBooleanFromAdObject("fs_2", Boolean.FALSE).booleanValue() ? AppLovinFullscreenActivity.class : AppLovinInterstitialActivity.class);
                intent.putExtra("com.applovin.interstitial.wrapper_id", interstitialWrapper.wrapperId);
                intent.putExtra("com.applovin.interstitial.sdk_key", interstitialWrapper.sdk.sdkKey);
                // Both static fields are set before startActivity is called.
                InterstitialWrapperHolder.lastKnownWrapper = interstitialWrapper;
                AppLovinFullscreenActivity.parentInterstitialWrapper = interstitialWrapper;
                // Disk reads are allowed only around the activity start, and the previous thread
                // policy is restored afterwards.
                StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
                // Activity contexts start the screen with no transition animation.
                if (context instanceof Activity) {
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(0, 0);
                } else {
                    // Starting an activity from a context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                StrictMode.setThreadPolicy(allowThreadDiskReads);
            }
        }, this.delayMillis);
    }
}

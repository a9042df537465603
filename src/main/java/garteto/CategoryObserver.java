package garteto;

import android.os.AsyncTask;

import kotlin.sequences.MainActivity;

/** Takes the developer's other apps into MainActivity.moreAppItems and stores them with their images. */
public class CategoryObserver extends ResultObserver {
    public final MainActivity activity;

    public CategoryObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable th) {
        // The stored list stays as it is.
    }

    @Override
    public void onSuccess(Object obj) {
        MoreAppsResponse response = (MoreAppsResponse) obj;
        // Only status "true" replaces the list; any other answer keeps the stored items.
        if (response.getStatus().equals("true")) {
            activity.moreAppItems.clear();
            activity.moreAppItems.addAll(response.getData());
            // A new task is needed each time because an AsyncTask can execute only once.
            // THREAD_POOL_EXECUTOR runs it alongside other tasks instead of queued behind them.
            activity.moreAppsTask = activity.new MoreAppsTask();
            activity.moreAppsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{});
        }
    }
}

/*
 * Reuses the inherited screen and swaps in two pieces through overrides. newListAdapter builds an
 * ItemAdapter over the inherited items, with this activity as both click handler and handle, and
 * newAdmobBannerRunnable hands out an AdBannerRunnable. onCreate copies the inherited database and
 * favourites references into its own fields once super.onCreate has set them, then starts the
 * banner request when online. onDestroy disposes that request.
 */
package kotlin.sequences;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import garteto.AdBannerRunnable;
import garteto.ApiService;
import garteto.AppDatabase;
import garteto.DisposableBag;
import garteto.ExtraListObserver;
import garteto.FavoriteStore;
import garteto.ItemAdapter;
import garteto.MainThreadScheduler;
import garteto.Schedulers;
import garteto.ServiceLocator;

/**
 * All content as ItemAdapter's list: SearchAllActivity2's screen (paging, search, contact dialog,
 * ads) under ItemAdapter's rows, where a tap shows the row's contact dialog. The promoted app (the
 * banner row) is fetched and stored through ExtraListObserver.
 */
public class MainActivity2 extends SearchAllActivity2 implements ItemAdapter.ClickHandler, ItemAdapter.ActivityHandle {

    public AppDatabase databaseHelper;
    public FavoriteStore localDatabase;
    public ItemAdapter resultAdapter;
    public FrameLayout adContainer;
    public AsyncTask<?, ?, ?> moreAppsTask;
    public int clickCount = 0;
    public final DisposableBag disposables = new DisposableBag();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databaseHelper = database;
        localDatabase = favoritesManager;
        // When offline, no request is made and nothing is added to disposables.
        if (isOnline()) {
            ExtraListObserver observer = new ExtraListObserver(this);
            ServiceLocator.getInstance(this).create(ApiService.class).fetchBanners(apiKey)
                    .subscribeOn(Schedulers.io)
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(observer);
            // Kept in the bag after subscribing, so disposing the bag in onDestroy cancels a
            // request still in flight or drops its late result.
            disposables.add(observer);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public RecyclerView.Adapter<?> newListAdapter() {
        resultAdapter = new ItemAdapter(this, settings.getLanguage(), items, this, this);
        return resultAdapter;
    }

    @Override
    public Runnable newAdmobBannerRunnable() {
        // adContainer mirrors the inherited banner container at the moment the runnable is
        // requested.
        adContainer = admobBannerContainer;
        return new AdBannerRunnable(this);
    }
}

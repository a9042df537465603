package garteto;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** The observers of a screen, disposed of together when it is destroyed. */
public final class DisposableBag {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * After dispose, any disposable added later is disposed at once, so the bag cannot serve a new
     * screen.
     */
    public void dispose() {
        disposables.dispose();
    }
}

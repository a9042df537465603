package garteto;

import io.reactivex.observers.DisposableSingleObserver;

/** Observer of any API call: subclasses take the response as an Object and cast it. */
public abstract class ResultObserver extends DisposableSingleObserver<Object> {
}

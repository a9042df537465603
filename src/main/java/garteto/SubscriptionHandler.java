/*
 * Coroutine context element that takes a continuation and returns one for it, and can remove one;
 * InstanceProvider is a context key type with one shared INSTANCE, and INITIAL_STATE is 0.
 */
package garteto;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface SubscriptionHandler extends CoroutineContext.Element {

    int INITIAL_STATE = initialState();

    <T> Continuation<T> addSubscription(Continuation<? super T> subscription);

    void removeSubscription(Continuation<?> subscription);

    final class InstanceProvider implements CoroutineContext.Key<SubscriptionHandler> {

        public static final InstanceProvider INSTANCE = new InstanceProvider();

    }

    static int initialState() {
        return 0;
    }

}

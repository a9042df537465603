package garteto;

public interface SubscriptionHandler extends HandlerContext.Element {

    /**
     * Always 0, as set by initialState.
     */
    int INITIAL_STATE = initialState();

    <T> Subscription<T> addSubscription(Subscription<? super T> subscription);

    void removeSubscription(Subscription<?> subscription);

    final class InstanceProvider implements HandlerContext.Key<SubscriptionHandler> {

        /**
         * One shared key instance used to look up this element.
         */
        public static final InstanceProvider INSTANCE = new InstanceProvider();

    }

    static int initialState() {
        return 0;
    }

}

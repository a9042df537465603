package garteto;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Delivers an activity result to the callback registered under its request code.
 */
public class ActivityResultDispatcher implements Runnable {
    public final ActivityResultRegistry registry;
    public final int requestCode;
    public final ActivityResultContract.SynchronousResult result;

    public ActivityResultDispatcher(ActivityResultRegistry activityRegistry, int i, ActivityResultContract.SynchronousResult contractResult) {
        this.registry = activityRegistry;
        this.requestCode = i;
        this.result = contractResult;
    }

    @Override
    public void run() {
        ActivityResultRegistry resultRegistry = this.registry;
        int i = this.requestCode;
        ActivityResultContract.SynchronousResult contractResult = this.result;
        Object value = contractResult.getValue();
        // A request code with no key is ignored, and its result is dropped. With no active
        // callback the registry keeps the result until one is registered; with a live callback
        // the value goes straight to it and is not kept.
        resultRegistry.dispatchResult(i, value);
    }
}

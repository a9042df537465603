package garteto;

import androidx.activity.ComponentActivity$b;

/**
 * Delivers an activity result to the callback registered under its request code.
 */
public class ActivityResultDispatcher implements Runnable {
    public final ComponentActivity$b registry;
    public final int requestCode;
    public final ResultContract.Result result;

    public ActivityResultDispatcher(ComponentActivity$b activityRegistry, int i, ResultContract.Result contractResult) {
        this.registry = activityRegistry;
        this.requestCode = i;
        this.result = contractResult;
    }

    @Override
    public void run() {
        ResultRegistry resultRegistry = this.registry;
        int i = this.requestCode;
        ResultContract.Result contractResult = this.result;
        Object value = contractResult.value;
        String str = resultRegistry.keysByRequestCode.get(i);
        // A request code with no key is ignored, and its result is dropped.
        if (str != null) {
            // The key stops counting as launched before the result is either delivered or stored.
            resultRegistry.launchedKeys.remove(str);
            ResultRegistry.CallbackEntry callbackEntry = resultRegistry.callbacksByKey.get(str);
            if (callbackEntry == null || callbackEntry.callback == null) {
                // No active callback: keep the result until one is registered
                resultRegistry.pendingResults.remove(str);
                resultRegistry.parsedResults.put(str, value);
                return;
            }
            // With a live callback the value goes straight to it and is not kept.
            callbackEntry.callback.onResult(value);
        }
    }
}

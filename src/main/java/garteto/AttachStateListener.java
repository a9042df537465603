/*
 * Callback pair for a view being attached to or detached from a window.
 */
package garteto;

import android.view.View;

public interface AttachStateListener {
    void onViewAttachedToWindow(View view);

    void onViewDetachedFromWindow(View view);
}

package garteto;

import android.view.View;

/**
 * An ad view and the view its clicks go to.
 */
public class AdViewHost {
    /**
     * The view that receives the ad view's clicks; it is set from outside.
     */
    public View clickTarget;
}

package garteto;

import android.os.Bundle;

/**
 * The lifecycle level reached (1 created to 5 destroyed) and the saved state by tag.
 */
public class LifecycleState {
    /**
     * Starts at 0, below the documented range, until a level is first set.
     */
    public int b;
    public Bundle c;
}

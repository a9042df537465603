/*
 * ImageButton that remembers the visibility last set through setVisibility, apart from visibility
 * applied through applyVisibility with the flag false.
 */
package garteto;

import android.annotation.SuppressLint;
import android.widget.ImageButton;

@SuppressLint("AppCompatCustomView")
public class VisibilityImageButton extends ImageButton {
    public int userSetVisibility;

    /**
     * Always applies i to the view, and stores it as the user-set value only when z is true.
     */
    public final void applyVisibility(int i, boolean z) {
        super.setVisibility(i);
        if (z) {
            this.userSetVisibility = i;
        }
    }

    public final int getUserSetVisibility() {
        return this.userSetVisibility;
    }

    @Override
    public void setVisibility(int i) {
        applyVisibility(i, true);
    }

    protected VisibilityImageButton() {
        super(null);
    }
}

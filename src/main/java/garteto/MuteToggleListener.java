/*
 * Click listener that calls toggleMute on its presenter for any click and ignores which view was
 * clicked.
 */
package garteto;

import android.view.View;

public class MuteToggleListener implements View.OnClickListener
{
    public final RewardedVideoPresenter owner;
    
    public MuteToggleListener(final RewardedVideoPresenter owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final View view) {
        this.owner.toggleMute();
    }
}

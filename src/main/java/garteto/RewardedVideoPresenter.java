package garteto;

/**
 * A rewarded video whose sound can be toggled.
 */
public interface RewardedVideoPresenter
{
    /**
     * Callers cannot pick muted or unmuted; each call only switches.
     */
    void toggleMute();
}

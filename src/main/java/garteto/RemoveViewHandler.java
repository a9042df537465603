/*
 * Handles a remove message for the container. Once isValidMessage passes, it takes the message's
 * "id" out of both the views and videoViews maps and tears down the video view. If either map
 * lacked that id, it reports a failure with the message type and id instead.
 */
package garteto;

import android.view.View;

public class RemoveViewHandler implements MessageListener
{
    public final AdContainer manager;
    
    public RemoveViewHandler(final AdContainer manager) {
        this.manager = manager;
    }
    
    @Override
    public void handle(final BridgeMessage message) {
        if (this.manager.isValidMessage(message)) {
            final AdContainer container = this.manager;
            // optInt gives 0 when "id" is missing or not a number, so such a message targets id 0.
            final int optInt = message.params.optInt("id");
            // Both removals happen before the null check, so if only one map had the id, that
            // entry is still dropped while the failure is reported.
            final View view = container.views.remove(Integer.valueOf(optInt));
            final AdVideoView videoView = container.videoViews.remove(Integer.valueOf(optInt));
            if (view != null && videoView != null) {
                if (videoView.mediaPlayer != null) {
                    // The player is released only if one exists; a live surface is not touched
                    // here, only flagged with destroyPending.
                    videoView.releasePlayer();
                }
                if (videoView.surface != null) {
                    videoView.destroyPending = true;
                }
                // The executor is shut down, and then the video view, not the view removed from
                // views, is detached from the container.
                videoView.executor.shutdown();
                container.removeView(videoView);
            }
            else {
                AdRuntime.get().getReporter().reportFailure(message.type, "" + optInt);
            }
        }
    }
}

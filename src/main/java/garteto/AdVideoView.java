/*
 * Bundles an ad video's MediaPlayer, Surface and state flags with a single-thread executor, so
 * work queued for one video runs in order on that video's own thread.
 */
package garteto;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A video view of the ad bridge: its player, surface and worker.
 */
public class AdVideoView extends View
{
    public MediaPlayer mediaPlayer;
    public Surface surface;
    public boolean destroyPending;
    public boolean ready;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public AdVideoView(final Context context) {
        super(context);
    }

    public static boolean isValidMessage(final AdVideoView video, final BridgeMessage message) {
        return video != null && message.params != null;
    }

    public void releasePlayer() {
        // Needs a player to be present. The field is then nulled and ready reset, so the view
        // reads as having no prepared player.
        this.mediaPlayer.release();
        this.mediaPlayer = null;
        this.ready = false;
    }
}

/*
 * Sets the video player's volume from a bridge message and replies with success true. It does this
 * only when the message is valid for this video and the video is ready; otherwise it sends no
 * reply.
 */
package garteto;

import org.json.JSONObject;

public class VolumeActionListener implements MessageListener
{
    public final AdVideoView video;
    
    public VolumeActionListener(final AdVideoView video) {
        this.video = video;
    }
    
    @Override
    public void handle(final BridgeMessage message) {
        if (AdVideoView.isValidMessage(this.video, message)) {
            final AdVideoView video = this.video;
            if (video.ready) {
                // A missing "volume" gives 0.0, which silences playback, and the same value is
                // applied to both the left and right channels.
                final float volume = (float)message.params.optDouble("volume", 0.0);
                final AudioState audio = AdRuntime.get().audio;
                video.mediaPlayer.setVolume(volume, volume);
                final JSONObject jsonObject = new JSONObject();
                JsonUtils2.putBoolean(jsonObject, "success", true);
                message.reply(jsonObject).send();
            }
        }
    }
}

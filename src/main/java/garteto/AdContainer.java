package garteto;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * The layout holding an ad's views and video views, by the id the bridge gives them.
 */
public class AdContainer extends FrameLayout
{
    /**
     * Views and video views are kept in separate maps, so one id may appear in both.
     */
    public final Map<Integer, View> views = new HashMap<>();
    public final Map<Integer, AdVideoView> videoViews = new HashMap<>();

    public AdContainer(final Context context) {
        super(context);
    }

    /**
     * A message without parameters cannot name a view.
     */
    public boolean isValidMessage(final BridgeMessage message) {
        return message.params != null;
    }
}

/*
 * Holds one ad payload: the JSON data and options, the settings, an item list that starts empty
 * and is replaced through the public field, and the creation time. The creation time is wall-clock
 * milliseconds taken in the constructor.
 */
package garteto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class AdDataHolder
{
    public static final List<String> MIME_TYPES;
    public final AdSettings config;
    public final JSONObject data;
    public final long createdAt;
    public final JSONObject options;
    public List<AdItem> items;
    
    static {
        // Arrays.asList gives a fixed-size list, so add or remove on MIME_TYPES throws
        // UnsupportedOperationException.
        MIME_TYPES = Arrays.asList("video/mp4", "video/webm", "video/3gpp", "video/x-matroska");
    }
    
    public AdDataHolder(final JSONObject data, final JSONObject options, final AdSettings config, final ClockSource clockSource) {
        this.data = data;
        this.options = options;
        this.config = config;
        this.items = new ArrayList<>();
        this.createdAt = System.currentTimeMillis();
    }
}

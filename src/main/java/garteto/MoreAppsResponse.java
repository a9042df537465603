package garteto;

import java.util.List;

/** Answer of the apps endpoint: status "true" and the developer's other apps. */
public class MoreAppsResponse {
    private String status;
    /**
     * Null when the JSON has no data key, since Gson leaves missing fields unset.
     */
    private List<MoreAppItem> data;

    public String getStatus() { return status; }
    public List<MoreAppItem> getData() { return data; }
}

package garteto;

import java.util.List;

/** Answer of the banner endpoint: status "true" and the promoted app. */
public class BannerResponse {
    /**
     * There are no setters. Values arrive by field name, so renaming a field loses its JSON key.
     */
    private String status;
    private List<BannerItem> data;

    public String getStatus() { return status; }
    public List<BannerItem> getData() { return data; }
}

package garteto;

import java.util.List;

/** Answer of the database endpoint: status "true" and the database item. */
public class ApiResponse {
    /**
     * status is the string "true" on success, not a boolean.
     */
    private String status;
    private List<ApiItem> items;

    public String getStatus() { return status; }
    public List<ApiItem> getItems() { return items; }
}

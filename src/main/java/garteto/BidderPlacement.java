package garteto;

import org.json.JSONObject;

/**
 * One placement of a mediation network, as given in JSON.
 */
public class BidderPlacement {
    public final JSONObject json;

    public BidderPlacement(JSONObject json) {
        // The given object is kept as it is, so later changes to it show here.
        this.json = json;
    }
}

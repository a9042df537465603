/*
 * Parses one mediation network's JSON config into a name, a display name, an optional bidder
 * placement and a list of placements. Missing strings become empty. A missing bidder_placement
 * object leaves bidderPlacement null, and a missing placements array gives an empty list.
 */
package garteto;

import com.applovin.impl.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkConfig {
    public final BidderPlacement bidderPlacement;
    public final String displayName;
    public final String name;
    public final List<BidderPlacement> placements;

    public NetworkConfig(JSONObject jSONObject, MediationNetwork mediationNetwork, SdkContext sdk) {
        this.network = mediationNetwork;
        this.name = JsonUtils.getString(jSONObject, "name", "");
        this.displayName = JsonUtils.getString(jSONObject, "display_name", "");
        JSONObject jSONObject2 = JsonUtils.getJSONObject(jSONObject, "bidder_placement", null);
        if (jSONObject2 != null) {
            this.bidderPlacement = new BidderPlacement(jSONObject2);
        } else {
            this.bidderPlacement = null;
        }
        JSONArray jSONArray = JsonUtils.getJSONArray(jSONObject, "placements", new JSONArray());
        // Sized to the array length; the final list can be shorter.
        this.placements = new ArrayList<>(jSONArray.length());
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jSONObject3 = JsonUtils.getJSONObject(jSONArray, i, null);
            // Entries that are not JSON objects are skipped rather than failing the parse.
            if (jSONObject3 != null) {
                this.placements.add(new BidderPlacement(jSONObject3));
            }
        }
    }

    public final MediationNetwork network;
}

/*
 * Reads the optional "adds" object and "removes" array from in-app message JSON, leaving each null
 * when its key is absent.
 */
package garteto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InAppMessageTag
{
    public JSONObject adds;
    public JSONArray removes;
    
    public InAppMessageTag(final JSONObject jsonObject) throws JSONException {
        // has() is also true for a key mapped to JSON null, and the getter then throws
        // JSONException; a value of the wrong type throws too.
        this.adds = (jsonObject.has("adds") ? jsonObject.getJSONObject("adds") : null);
        this.removes = (jsonObject.has("removes") ? jsonObject.getJSONArray("removes") : null);
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OSInAppMessageTag{adds=");
        sb.append(this.adds);
        sb.append(", removes=");
        sb.append(this.removes);
        sb.append('}');
        return sb.toString();
    }
}

package garteto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON writes that cannot fail for a plain key.
 */
public final class JsonUtils2
{
    /**
     * Never throws: a JSONException is swallowed and json stays unchanged.
     */
    public static void putBoolean(final JSONObject json, final String key, final boolean value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // thrown only for a null key
        }
    }
}

/*
 * Frame body that adds one launch-option key and its list of string values to the base JSON. The
 * values become a JSON array in list order.
 */
package app.metrics;

import androidx.annotation.NonNull;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LaunchOptionsEvent extends FrameBody {
    public final List<String> values;
    public final String key;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject aoSuper = super.toJson();
        JSONArray launchOptionsArray = new JSONArray();
        // Throws NullPointerException if values is null.
        for (String value : this.values) {
            launchOptionsArray.put(value);
        }
        aoSuper.put("fl.launch.options.key", this.key);
        aoSuper.put("fl.launch.options.values", launchOptionsArray);
        return aoSuper;
    }

    /**
     * The list is kept by reference, so changes the caller makes to it later show up in toJson.
     */
    public LaunchOptionsEvent(@NonNull String key, List<String> values) {
        this.key = key;
        this.values = values;
    }
}

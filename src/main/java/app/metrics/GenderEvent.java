/*
 * Adds a gender value to the base JSON of a frame body under the "fl.demo.gender" key.
 */
package app.metrics;

import org.json.JSONException;
import org.json.JSONObject;

public final class GenderEvent extends FrameBody {
    public final int gender;
    public GenderEvent(int gender) {
        this.gender = gender;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject setGenderNested = super.toJson();
        // Integer.MIN_VALUE leaves the key out entirely, so that value is never written to the
        // JSON.
        if (this.gender != Integer.MIN_VALUE) {
            setGenderNested.put("fl.demo.gender", this.gender);
        }
        return setGenderNested;
    }
}

/*
 * Frame payload carrying one opt-out flag, serialized by adding it under a fixed key to whatever
 * JSON the parent payload produces.
 */
package app.metrics;

import org.json.JSONException;
import org.json.JSONObject;

public final class CcpaOptOutFrame extends FrameData {
    public final boolean ccpaOptOut;

    public CcpaOptOutFrame(boolean optOut) {
        this.ccpaOptOut = optOut;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.ccpa.optout", this.ccpaOptOut);
        return json;
    }
}

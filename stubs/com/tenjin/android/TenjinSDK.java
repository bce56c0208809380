// Stand-in for the Tenjin attribution SDK's com.tenjin.android.TenjinSDK (not served by Maven Central):
// connecting records and sends nothing.
package com.tenjin.android;

import android.content.Context;

public class TenjinSDK {
    private static TenjinSDK instance;

    private final String apiKey;

    private TenjinSDK(String apiKey) {
        this.apiKey = apiKey;
    }

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        if (instance == null) {
            instance = new TenjinSDK(apiKey);
        }
        return instance;
    }

    public void connect() {
    }

    public void eventWithName(String name) {
    }
}

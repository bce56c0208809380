// Stand-in for SVGAPlayer-Android's com.opensource.svgaplayer.SVGAParser. No SVGA file is decoded:
// decodeFromAssets reports an empty animation (no frames) to the callback on the main thread, so a
// caller that then plays it shows nothing and finishes at once.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> callback.onComplete(new SVGAVideoEntity()));
    }
}

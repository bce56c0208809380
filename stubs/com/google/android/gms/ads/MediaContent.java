// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MediaContent (not served by Maven Central).
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    float getAspectRatio();

    boolean hasVideoContent();

    Drawable getMainImage();
}

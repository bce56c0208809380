// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError (not served by Maven Central).
// The stand-in SDK never fills a request, so every load ends with one of these.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}

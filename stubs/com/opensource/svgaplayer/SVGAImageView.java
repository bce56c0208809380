// Stand-in for SVGAPlayer-Android's com.opensource.svgaplayer.SVGAImageView: an ImageView that plays
// an SVGADrawable. The stand-in animations have no frames, so playing one ends at once (and clears
// the image when clearsAfterStop is set).
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int loops = 0;
    private boolean clearsAfterStop = true;
    private boolean animating = false;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Plays the SVGADrawable set on this view; with no frames to show, playback ends at once. */
    public void startAnimation() {
        if (!(getDrawable() instanceof SVGADrawable)) {
            return;
        }
        animating = true;
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        animating = false;
        if (clear) {
            clear();
        }
    }

    /** Drops the animation shown by this view. */
    public void clear() {
        if (getDrawable() instanceof SVGADrawable) {
            setImageDrawable(null);
        }
    }
}

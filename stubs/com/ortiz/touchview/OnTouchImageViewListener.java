// Stand-in for TouchImageView's com.ortiz.touchview.OnTouchImageViewListener: told whenever the
// image is zoomed or moved.
package com.ortiz.touchview;

public interface OnTouchImageViewListener {
    void onMove();
}

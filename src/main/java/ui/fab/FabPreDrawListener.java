/*
 * Before each draw pass, reads the view's rotation and, only when it differs from the cached value
 * m, stores it and calls r(). The listener always returns true, so drawing is never cancelled.
 */
package ui.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.d_2;

// Notifies the button implementation when the view's rotation has changed.
public class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final d_2 fab;

    public FabPreDrawListener(d_2 view) {
        this.fab = view;
    }

    @Override
    public boolean onPreDraw() {
        d_2 view = this.fab;
        float rotation = view.s.getRotation();
        if (view.m != rotation) {
            view.m = rotation;
            view.r();
        }
        return true;
    }
}

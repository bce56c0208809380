/*
 * Returns a context that carries the materialThemeOverlay found in the given attributes. It wraps
 * base in a new c_2 built from the overlay id. It then reapplies the theme resolved from the
 * view's theme attributes on top of it.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.sdk.R;

import m.c_2;

public class ThemeOverlayUtils
{
    /**
     * Index 0 is read first below and takes precedence over index 1.
     */
    public static final int[] themeAttrs = { 16842752, R.attr.theme };
    public static final int[] overlayAttrs = { com.mireria.cleanup.filecleaner.junk.clean.R.attr.materialThemeOverlay };

    // Wraps the context with the materialThemeOverlay style unless that overlay is already applied
    @NonNull
    public static Context wrapWithOverlay(@NonNull Context base, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        int themeId = 0;
        TypedArray a = base.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        // A result of 0 means no overlay is set, and base is returned unchanged.
        int overlayId = a.getResourceId(0, 0);
        a.recycle();
        // Compares field a to overlayId, so a context already wrapped with the same overlay is not
        // wrapped again.
        boolean isAlreadyInflated = (base instanceof c_2) && ((c_2) base).a == overlayId;
        if (overlayId != 0 && !isAlreadyInflated)
        {
            c_2 wrapped = new c_2(base, overlayId);
            a = base.obtainStyledAttributes(attrs, themeAttrs);
            int android_theme = a.getResourceId(0, 0);
            int app_theme = a.getResourceId(1, 0);
            a.recycle();
            // The attribute at index 0 wins, and index 1 is used only when index 0 is unset.
            themeId = android_theme != 0 ? android_theme : app_theme;
            if (themeId != 0)
                wrapped.getTheme().applyStyle(themeId, true);
            return wrapped;
        }
        return base;
    }
}

/*
 * Holds two FrameLayouts, a root and a content frame, each assigned once in the constructor.
 * getRoot returns rootFrame, so contentFrame is reached only through its own field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class DualFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final FrameLayout contentFrame;

    public DualFrameBinding(@NonNull FrameLayout rootFrame, @NonNull FrameLayout contentFrame, @NonNull LottieAnimationView animationView) {
        this.rootFrame = rootFrame;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootFrame;
    }
}

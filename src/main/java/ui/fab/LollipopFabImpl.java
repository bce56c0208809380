/*
 * An API 21+ subclass of d_2 that takes its elevation from the view and moves its shadow with
 * platform elevation and translationZ through a StateListAnimator. Method j builds that animator,
 * mapping each state set to animators for elevation and translationZ, and installs it on the view.
 * Method d fills the padding rect in one of three ways depending on a button flag and q(). Methods
 * g, i, n and r are left empty, so none of those calls does anything here.
 */
package ui.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.d_2;

import java.util.ArrayList;

import shadow.ShadowDelegate;

@RequiresApi(21)
public class LollipopFabImpl extends d_2 {
    public LollipopFabImpl(FloatingActionButton fab, ShadowDelegate shadowDelegate) {
        super(fab, shadowDelegate);
    }

    @Override
    public float c() {
        return s.getElevation();
    }

    @Override
    public void d(@NonNull Rect r) {
        // When the button flag j is set, the base calculation is used. Otherwise, when q() is
        // false, each side gets half the negative size dimension, so a size of 56 gives -28 on all
        // sides. When q() is true, every side is 0.
        if (((FloatingActionButton.b_2) t).this$0.j) {
            super.d(r);
        } else if (!q()) {
            int paddingSize = (0 - s.getSizeDimension()) / 2;
            r.set(paddingSize, paddingSize, paddingSize, paddingSize);
        } else {
            r.set(0, 0, 0, 0);
        }
    }

    @Override
    public void h() {
        s();
    }

    @Override
    public void g() {
    }

    @Override
    public void i(@NonNull int[] states) {
    }

    @Override
    public void j(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        StateListAnimator stateListAnimator;
        AnimatorSet set;
        int sdk_int = Build.VERSION.SDK_INT;
        stateListAnimator = new StateListAnimator();
        // StateListAnimator uses the first state set that matches, so the order of these addState
        // calls matters. The first state uses pressedTranslationZ and the next three use
        // hoveredFocusedTranslationZ.
        stateListAnimator.addState(d_2.y, createElevationAnimator(elevation, pressedTranslationZ));
        stateListAnimator.addState(d_2.z, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
        stateListAnimator.addState(d_2.A, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
        stateListAnimator.addState(d_2.B, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
        set = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();
        animators.add(ObjectAnimator.ofFloat(s, "elevation", elevation).setDuration(0L));
        // On SDK 24 and below, an extra 100 ms step animates translationZ to its current value
        // before it drops to 0. The sequence for this state therefore takes 200 ms there and 100
        // ms on newer releases.
        if (sdk_int <= 24) {
            animators.add(ObjectAnimator.ofFloat(s, View.TRANSLATION_Z, s.getTranslationZ()).setDuration(100L));
        }
        animators.add(ObjectAnimator.ofFloat(s, View.TRANSLATION_Z, 0.0F).setDuration(100L));
        set.playSequentially(animators.toArray(new Animator[0]));
        set.setInterpolator(d_2.x);
        stateListAnimator.addState(d_2.C, set);
        // State D gets zero elevation and zero translationZ.
        stateListAnimator.addState(d_2.D, createElevationAnimator(0.0F, 0.0F));
        s.setStateListAnimator(stateListAnimator);
        // s() runs only when o() holds, the same test that h() skips by calling s() directly.
        if (o()) {
            s();
        }
    }

    @Override
    public boolean o() {
        // True when the button flag j is set or when q() is false.
        return ((FloatingActionButton.b_2) t).this$0.j || !q();
    }

    @NonNull
    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();
        // play().with() starts both animators together: elevation jumps at once and translationZ
        // moves over 100 ms.
        set.play(ObjectAnimator.ofFloat(s, "elevation", elevation).setDuration(0L))
                .with(ObjectAnimator.ofFloat(s, View.TRANSLATION_Z, translationZ).setDuration(100L));
        set.setInterpolator(d_2.x);
        return set;
    }

    @Override
    public void n(@Nullable ColorStateList backgroundTintList) {
    }

    @Override
    public void r() {
    }
}

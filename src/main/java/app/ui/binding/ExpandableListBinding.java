/*
 * Holds typed references to a RelativeLayout screen with an ExpandableListView, a frame, two
 * images, two Lottie animations, two LinearLayouts, a button, a footer and a title; the caller
 * supplies every view through the constructor, since no bind or inflate is defined here, and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class ExpandableListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ExpandableListView expandList;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageA;

    @NonNull
    public final ImageView imageB;

    @NonNull
    public final LottieAnimationView animA;

    @NonNull
    public final LottieAnimationView animB;

    @NonNull
    public final LinearLayout layoutA;

    @NonNull
    public final LinearLayout layoutB;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView titleText;

    public ExpandableListBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ExpandableListView expandList, @NonNull FrameLayout frameLayout,
            @NonNull ImageView imageA, @NonNull ImageView imageB,
            @NonNull LottieAnimationView animA, @NonNull LottieAnimationView animB,
            @NonNull LinearLayout layoutA, @NonNull LinearLayout layoutB,
            @NonNull Button button, @NonNull LinearLayout footerLayout,
            @NonNull TextView titleText) {
        // Each argument goes to the field of the same name in the same order, so swapping two
        // arguments of one type, such as animA and animB, compiles without error and only shows at
        // run time.
        this.rootLayout = rootLayout;
        this.expandList = expandList;
        this.frameLayout = frameLayout;
        this.imageA = imageA;
        this.imageB = imageB;
        this.animA = animA;
        this.animB = animB;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.button = button;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}

/*
 * Holds typed references to a LinearLayout of eight StandbyItemView rows with a title and a
 * toolbar; the caller supplies every view through the constructor, since no bind or inflate is
 * defined here, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.standby.StandbyItemView;

import androidx.viewbinding.ViewBinding;

public final class StandbyListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final StandbyItemView itemOne;

    @NonNull
    public final StandbyItemView itemTwo;

    @NonNull
    public final StandbyItemView itemThree;

    @NonNull
    public final StandbyItemView itemFour;

    @NonNull
    public final StandbyItemView itemFive;

    @NonNull
    public final StandbyItemView itemSix;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppToolbar toolbar;

    @NonNull
    public final StandbyItemView itemSeven;

    @NonNull
    public final StandbyItemView itemEight;

    public StandbyListBinding(@NonNull LinearLayout rootLayout,
            @NonNull StandbyItemView carouselView, @NonNull StandbyItemView midView,
            @NonNull StandbyItemView videoView, @NonNull StandbyItemView infoView,
            @NonNull StandbyItemView messageView, @NonNull StandbyItemView cleanerView,
            @NonNull TextView subtitleText, @NonNull AppToolbar toolbar,
            @NonNull StandbyItemView notificationView, @NonNull StandbyItemView chargingView) {
        this.rootLayout = rootLayout;
        // Items one to six are the second to seventh arguments in order, from carouselView to
        // cleanerView.
        this.itemOne = carouselView;
        this.itemTwo = midView;
        this.itemThree = videoView;
        this.itemFour = infoView;
        this.itemFive = messageView;
        this.itemSix = cleanerView;
        // titleText takes the argument named subtitleText, the eighth, and toolbar takes the
        // ninth.
        this.titleText = subtitleText;
        this.toolbar = toolbar;
        // itemSeven and itemEight come after toolbar in the argument list, as notificationView and
        // chargingView, so they do not follow on from the first six items.
        this.itemSeven = notificationView;
        this.itemEight = chargingView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}

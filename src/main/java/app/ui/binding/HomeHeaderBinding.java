/*
 * Ties a RelativeLayout root to a toolbar, a content frame, a Lottie animation and two nested
 * bindings (DeviceInfoBinding and DeviceInfoDetailBinding), letting a header screen reach the
 * nested views as deviceInfo and statusPanel fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import androidx.viewbinding.ViewBinding;

public final class HomeHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * A nested binding with its own root. Its fields are reached as deviceInfo.itemOne and so on,
   * not on this class.
   */
  @NonNull
  public final DeviceInfoBinding deviceInfo;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final DeviceInfoDetailBinding statusPanel;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * The sync icon and header title arguments are accepted, but only the root, the two nested
   * bindings, the frame, the animation and the toolbar are assigned to fields.
   */
  public HomeHeaderBinding(@NonNull RelativeLayout root, @NonNull DeviceInfoBinding deviceInfo,
      @NonNull FrameLayout contentFrame, @NonNull DeviceInfoDetailBinding statusPanel,
      @NonNull ImageView syncIcon, @NonNull LottieAnimationView animationView,
      @NonNull AppToolbar toolbar, @NonNull TextView headerTitle) {
    this.root = root;
    this.deviceInfo = deviceInfo;
    this.contentFrame = contentFrame;
    this.statusPanel = statusPanel;
    this.animationView = animationView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}

/*
 * Bundles a LinearLayout root, two label TextViews and four DeviceInfoItem3 views into final
 * fields, with getRoot returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mireria.cleanup.filecleaner.junk.clean.device.DeviceInfoItem3;
import androidx.viewbinding.ViewBinding;

public final class DeviceInfoDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final DeviceInfoItem3 itemOne;

  @NonNull
  public final DeviceInfoItem3 itemTwo;

  @NonNull
  public final DeviceInfoItem3 itemThree;

  @NonNull
  public final DeviceInfoItem3 itemFour;

  /**
   * The four items share one type, and so do the two labels, so the compiler catches no
   * reordering. itemOne through itemFour keep the order in which they are passed, and callers rely
   * on that order to address each row.
   */
  public DeviceInfoDetailBinding(@NonNull LinearLayout root, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull DeviceInfoItem3 itemOne,
      @NonNull DeviceInfoItem3 itemTwo, @NonNull DeviceInfoItem3 itemThree,
      @NonNull DeviceInfoItem3 itemFour) {
    this.root = root;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}

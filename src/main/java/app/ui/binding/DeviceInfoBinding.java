/*
 * Gathers a LinearLayout root, seven device info item views, a circular progress view and a title
 * text into final fields, so a screen can fill them all through one object. The root returned by
 * getRoot is the same one the caller passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mireria.cleanup.filecleaner.junk.clean.device.CircularProgressView;
import com.mireria.cleanup.filecleaner.junk.clean.device.DeviceInfoItem1;
import com.mireria.cleanup.filecleaner.junk.clean.device.DeviceInfoItem2;
import androidx.viewbinding.ViewBinding;

public final class DeviceInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final DeviceInfoItem1 itemOne;

  @NonNull
  public final DeviceInfoItem2 itemTwo;

  @NonNull
  public final DeviceInfoItem1 itemThree;

  @NonNull
  public final DeviceInfoItem1 itemFour;

  @NonNull
  public final DeviceInfoItem2 itemFive;

  @NonNull
  public final DeviceInfoItem1 itemSix;

  @NonNull
  public final DeviceInfoItem2 itemSeven;

  @NonNull
  public final CircularProgressView progressView;

  @NonNull
  public final TextView titleText;

  /**
   * The seven items follow the type pattern 1, 2, 1, 1, 2, 1, 2 (DeviceInfoItem1 or
   * DeviceInfoItem2). Putting an item of the wrong type in a position fails at compile time. Items
   * of the same type, such as itemOne and itemThree or itemTwo and itemFive, can still be swapped
   * with no error, so the argument order must match the layout.
   */
  public DeviceInfoBinding(@NonNull LinearLayout root, @NonNull DeviceInfoItem1 itemOne,
      @NonNull DeviceInfoItem2 itemTwo, @NonNull DeviceInfoItem1 itemThree,
      @NonNull DeviceInfoItem1 itemFour, @NonNull DeviceInfoItem2 itemFive,
      @NonNull DeviceInfoItem1 itemSix, @NonNull DeviceInfoItem2 itemSeven,
      @NonNull CircularProgressView progressView, @NonNull TextView titleText) {
    this.root = root;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.itemSix = itemSix;
    this.itemSeven = itemSeven;
    this.progressView = progressView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}

/*
 * Bundles the views of a flip-clock screen: three FlipLayoutLand and three FlipLayoutPop views in
 * fields named for hours, minutes and seconds, a date TextView, RelativeLayout panels and a
 * ClockToolbar. The constructor copies the references into public final fields, and getRoot
 * returns the RelativeLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mireria.cleanup.filecleaner.junk.clean.clock.ClockToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.clock.FlipLayoutLand;
import com.mireria.cleanup.filecleaner.junk.clean.clock.FlipLayoutPop;

import androidx.viewbinding.ViewBinding;

public final class ClockBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FlipLayoutLand hourFlip;

  @NonNull
  public final FlipLayoutLand minuteFlip;

  @NonNull
  public final FlipLayoutLand secondFlip;

  @NonNull
  public final FlipLayoutPop hourPop;

  @NonNull
  public final FlipLayoutPop minutePop;

  @NonNull
  public final FlipLayoutPop secondPop;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RelativeLayout middlePanel;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final ClockToolbar toolbar;

  /**
   * Arguments map by position, and the Pop views follow the same order as the Flip views. Inside
   * this constructor the bare name secondFlip means the parameter, which is stored in minuteFlip.
   * The field named secondFlip receives the thirdFlip argument.
   */
  public ClockBinding(@NonNull RelativeLayout rootView, @NonNull FlipLayoutLand firstFlip,
      @NonNull FlipLayoutLand secondFlip, @NonNull FlipLayoutLand thirdFlip,
      @NonNull FlipLayoutPop firstPop, @NonNull FlipLayoutPop secondPop,
      @NonNull FlipLayoutPop thirdPop, @NonNull TextView dateText,
      @NonNull RelativeLayout bottomPanel, @NonNull RelativeLayout otherPanel,
      @NonNull RelativeLayout middlePanel, @NonNull RelativeLayout topPanel,
      @NonNull ClockToolbar toolbar) {
    this.rootView = rootView;
    this.hourFlip = firstFlip;
    this.minuteFlip = secondFlip;
    this.secondFlip = thirdFlip;
    this.hourPop = firstPop;
    this.minutePop = secondPop;
    this.secondPop = thirdPop;
    this.bottomPanel = bottomPanel;
    this.dateText = dateText;
    this.middlePanel = middlePanel;
    this.topPanel = topPanel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

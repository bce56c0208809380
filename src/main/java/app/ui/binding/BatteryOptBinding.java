/*
 * Holds a LinearLayout root and its children for a battery screen layout: four BatteryOptItemView
 * rows, three container layouts, an SVGA animation, the toolbar and one title label. Each view is
 * passed into the constructor and stored once. There is no inflate or bind method, so the caller
 * must locate the views itself and pass them in the constructor's parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.battery.BatteryOptItemView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;

public final class BatteryOptBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BatteryOptItemView batteryItemFour;

  @NonNull
  public final BatteryOptItemView batteryItemOne;

  @NonNull
  public final BatteryOptItemView batteryItemThree;

  @NonNull
  public final BatteryOptItemView batteryItemTwo;

  @NonNull
  public final LinearLayout clAutoKill;

  @NonNull
  public final RelativeLayout clNoInterrupt;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final SVGAImageView animationView;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView title;

  /**
   * Two arguments are not kept: relativeLayout and svgaImageView. Of the two SVGAImageView
   * arguments, only ivAutoOptimization becomes animationView. deepOptimization becomes
   * footerLayout and tvDeepOptimizationTitle becomes title. batteryItemTwo comes last, after
   * toolbar, unlike its place among the fields.
   */
  public BatteryOptBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout relativeLayout,
      @NonNull SVGAImageView svgaImageView, @NonNull TextView tvDeepOptimizationTitle,
      @NonNull BatteryOptItemView batteryItemFour, @NonNull BatteryOptItemView batteryItemOne,
      @NonNull BatteryOptItemView batteryItemThree, @NonNull LinearLayout clAutoKill,
      @NonNull RelativeLayout clNoInterrupt, @NonNull RelativeLayout deepOptimization,
      @NonNull SVGAImageView ivAutoOptimization, @NonNull AppToolbar toolbar,
      @NonNull BatteryOptItemView batteryItemTwo) {
    this.rootView = rootView;
    this.batteryItemFour = batteryItemFour;
    this.batteryItemOne = batteryItemOne;
    this.batteryItemThree = batteryItemThree;
    this.batteryItemTwo = batteryItemTwo;
    this.clAutoKill = clAutoKill;
    this.clNoInterrupt = clNoInterrupt;
    this.footerLayout = deepOptimization;
    this.animationView = ivAutoOptimization;
    this.toolbar = toolbar;
    this.title = tvDeepOptimizationTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

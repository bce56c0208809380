package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.battery.ChargeReportItem1;
import com.mireria.cleanup.filecleaner.junk.clean.battery.ChargeReportItem2;
import com.mireria.cleanup.filecleaner.junk.clean.battery.ExRelativeLayout;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the charge report screen, with twenty-one views. Every field is final, and the
 * fields are declared in the same order as the constructor parameters.
 */
public final class ChargeReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ChargeReportItem1 itemOne;

  @NonNull
  public final ChargeReportItem2 itemTwo;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final ChargeReportItem2 itemThree;

  @NonNull
  public final ChargeReportItem2 itemFour;

  @NonNull
  public final LinearLayout sectionTwo;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final SVGAImageView animationView;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final LinearLayout sectionThree;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ChargeReportItem1 itemFive;

  @NonNull
  public final ChargeReportItem1 reportItem;

  @NonNull
  public final ChargeReportItem2 itemSeven;

  @NonNull
  public final SVGAImageView animationNotice;

  @NonNull
  public final TextView tvHighTemperature;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final ExRelativeLayout exLayout;

  /**
   * All twenty-one arguments are positional, with repeated types: five TextView, four LinearLayout
   * counting rootView, four ChargeReportItem2, three ChargeReportItem1 and two SVGAImageView. A
   * swap within one type compiles and only shows at runtime, when the wrong view changes.
   */
  public ChargeReportBinding(@NonNull LinearLayout rootView, @NonNull TextView mailPermission,
      @NonNull ChargeReportItem1 reportLowTemperature, @NonNull ChargeReportItem2 end,
      @NonNull LinearLayout linearLayout, @NonNull ChargeReportItem2 optimizationItem,
      @NonNull ChargeReportItem2 stopChargeItem, @NonNull LinearLayout optimization,
      @NonNull RelativeLayout rlLayout, @NonNull SVGAImageView svg, @NonNull TextView next,
      @NonNull LinearLayout useTimeLayout, @NonNull TextView tvLowTemperature,
      @NonNull ChargeReportItem1 reportHighTemperature, @NonNull ChargeReportItem1 reportItem,
      @NonNull ChargeReportItem2 stopChargeLayout, @NonNull SVGAImageView animationNotice,
      @NonNull TextView tvHighTemperature, @NonNull TextView stopCharge,
      @NonNull AppToolbar toolbar, @NonNull ExRelativeLayout exLayout) {
    this.rootView = rootView;
    this.titleText = mailPermission;
    this.itemOne = reportLowTemperature;
    this.itemTwo = end;
    this.sectionOne = linearLayout;
    this.itemThree = optimizationItem;
    this.itemFour = stopChargeItem;
    this.sectionTwo = optimization;
    this.headerLayout = rlLayout;
    this.animationView = svg;
    this.summaryText = next;
    this.sectionThree = useTimeLayout;
    this.footerText = tvLowTemperature;
    this.itemFive = reportHighTemperature;
    this.reportItem = reportItem;
    this.itemSeven = stopChargeLayout;
    this.animationNotice = animationNotice;
    this.tvHighTemperature = tvHighTemperature;
    this.noteText = stopCharge;
    this.toolbar = toolbar;
    this.exLayout = exLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

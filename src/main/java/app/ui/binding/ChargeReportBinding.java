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
  public final TextView mailPermission;

  @NonNull
  public final ChargeReportItem1 reportLowTemperature;

  @NonNull
  public final ChargeReportItem2 end;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ChargeReportItem2 optimizationItem;

  @NonNull
  public final ChargeReportItem2 stopChargeItem;

  @NonNull
  public final LinearLayout optimization;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final SVGAImageView svg;

  @NonNull
  public final TextView next;

  @NonNull
  public final LinearLayout useTimeLayout;

  @NonNull
  public final TextView tvLowTemperature;

  @NonNull
  public final ChargeReportItem1 reportHighTemperature;

  @NonNull
  public final ChargeReportItem1 reportItem;

  @NonNull
  public final ChargeReportItem2 stopChargeLayout;

  @NonNull
  public final SVGAImageView animationNotice;

  @NonNull
  public final TextView tvHighTemperature;

  @NonNull
  public final TextView stopCharge;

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
    this.mailPermission = mailPermission;
    this.reportLowTemperature = reportLowTemperature;
    this.end = end;
    this.linearLayout = linearLayout;
    this.optimizationItem = optimizationItem;
    this.stopChargeItem = stopChargeItem;
    this.optimization = optimization;
    this.rlLayout = rlLayout;
    this.svg = svg;
    this.next = next;
    this.useTimeLayout = useTimeLayout;
    this.tvLowTemperature = tvLowTemperature;
    this.reportHighTemperature = reportHighTemperature;
    this.reportItem = reportItem;
    this.stopChargeLayout = stopChargeLayout;
    this.animationNotice = animationNotice;
    this.tvHighTemperature = tvHighTemperature;
    this.stopCharge = stopCharge;
    this.toolbar = toolbar;
    this.exLayout = exLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

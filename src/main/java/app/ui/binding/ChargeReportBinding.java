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
  public final ChargeReportItem1 itemSix;

  @NonNull
  public final ChargeReportItem2 itemSeven;

  @NonNull
  public final SVGAImageView secondAnimationView;

  @NonNull
  public final TextView detailText;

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
  public ChargeReportBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ChargeReportItem1 itemOne, @NonNull ChargeReportItem2 itemTwo,
      @NonNull LinearLayout sectionOne, @NonNull ChargeReportItem2 itemThree,
      @NonNull ChargeReportItem2 itemFour, @NonNull LinearLayout sectionTwo,
      @NonNull RelativeLayout headerLayout, @NonNull SVGAImageView animationView, @NonNull TextView summaryText,
      @NonNull LinearLayout sectionThree, @NonNull TextView footerText,
      @NonNull ChargeReportItem1 itemFive, @NonNull ChargeReportItem1 itemSix,
      @NonNull ChargeReportItem2 itemSeven, @NonNull SVGAImageView secondAnimationView,
      @NonNull TextView detailText, @NonNull TextView noteText,
      @NonNull AppToolbar toolbar, @NonNull ExRelativeLayout exLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.sectionOne = sectionOne;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.sectionTwo = sectionTwo;
    this.headerLayout = headerLayout;
    this.animationView = animationView;
    this.summaryText = summaryText;
    this.sectionThree = sectionThree;
    this.footerText = footerText;
    this.itemFive = itemFive;
    this.itemSix = itemSix;
    this.itemSeven = itemSeven;
    this.secondAnimationView = secondAnimationView;
    this.detailText = detailText;
    this.noteText = noteText;
    this.toolbar = toolbar;
    this.exLayout = exLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

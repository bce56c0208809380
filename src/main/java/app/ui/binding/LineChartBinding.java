/*
 * Keeps a RelativeLayout root with an MPAndroidChart LineChart, a footer LinearLayout and a title
 * label, all handed in by the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.charts.LineChart;

import androidx.viewbinding.ViewBinding;

public final class LineChartBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LineChart chatView;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView titleText;

  /**
   * The chart argument goes into the field named chatView and title into titleText. footer is
   * passed last, though it is declared before titleText.
   */
  public LineChartBinding(@NonNull RelativeLayout rootView, @NonNull LineChart chart,
      @NonNull TextView title, @NonNull LinearLayout footer) {
    this.rootView = rootView;
    this.chatView = chart;
    this.footer = footer;
    this.titleText = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

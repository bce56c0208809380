/*
 * Holds a RelativeLayout root, a LineChart, a title TextView and a LinearLayout container for one
 * screen; the constructor assigns them and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.charts.LineChart;

import androidx.viewbinding.ViewBinding;

public final class ChartScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Set from the constructor's chart argument, so the field name and the parameter name differ.
   */
  @NonNull
  public final LineChart chatView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout container;

  public ChartScreenBinding(@NonNull RelativeLayout rootView, @NonNull LineChart chart,
      @NonNull TextView titleText, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.chatView = chart;
    this.titleText = titleText;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

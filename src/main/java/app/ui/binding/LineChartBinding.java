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
   * titleText is passed before footer, although footer is declared first. Callers follow the parameter
   * order, not the field order.
   */
  public LineChartBinding(@NonNull RelativeLayout rootView, @NonNull LineChart chatView,
      @NonNull TextView titleText, @NonNull LinearLayout footer) {
    this.rootView = rootView;
    this.chatView = chatView;
    this.footer = footer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

/*
 * Has the same four fields as LineChartBinding (a RelativeLayout root, a LineChart, a footer
 * LinearLayout and a title label) for another layout. The caller supplies the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.charts.LineChart;

import androidx.viewbinding.ViewBinding;

public final class LineChartCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LineChart chatView;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView titleText;

  /**
   * dataChart is stored as chatView, tvTitle as titleText and llDate as footer.
   */
  public LineChartCardBinding(@NonNull RelativeLayout rootView, @NonNull LineChart dataChart,
      @NonNull TextView tvTitle, @NonNull LinearLayout llDate) {
    this.rootView = rootView;
    this.chatView = dataChart;
    this.footer = llDate;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

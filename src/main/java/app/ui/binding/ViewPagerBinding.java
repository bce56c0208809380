package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

/**
 * The root is a RelativeLayout. The pager and the views around it are exposed as final fields.
 */
public final class ViewPagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent1;

  @NonNull
  public final FrameLayout flContent2;

  @NonNull
  public final ImageView ivProcess2;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final TextView tvContentTotal;

  @NonNull
  public final TextView tvUseTime;

  @NonNull
  public final ViewPager viewPager;

  /**
   * viewPager sits between the FrameLayouts and the ImageViews, and pagerAdCard comes before the
   * two TextViews. tvContentTotal precedes tvUseTime, so callers must keep this order.
   */
  public ViewPagerBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContent1,
      @NonNull FrameLayout flContent2, @NonNull ViewPager viewPager, @NonNull ImageView ivProcess2,
      @NonNull ImageView ivPublish, @NonNull CardView pagerAdCard,
      @NonNull TextView tvContentTotal, @NonNull TextView tvUseTime) {
    this.rootView = rootView;
    this.flContent1 = flContent1;
    this.flContent2 = flContent2;
    this.viewPager = viewPager;
    this.ivProcess2 = ivProcess2;
    this.ivPublish = ivPublish;
    this.tvContentTotal = tvContentTotal;
    this.tvUseTime = tvUseTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

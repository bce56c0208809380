/*
 * Gives named access to a LinearLayout root and its FrameLayout, an inner LinearLayout, one image,
 * a Lottie animation and four text labels. The caller supplies all of these views to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LottieAnimationView lavStop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView unit;

  /**
   * The constructor takes three ImageViews but keeps only ivPublish; ivPublishBg and ivPublishLine
   * are held in no field. The four TextViews keep their names, so tvContent, tvTitle, tvValue and
   * unit must be passed in that order to land in the matching fields.
   */
  public DetailPanelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flLayout,
      @NonNull ImageView ivPublish, @NonNull ImageView ivPublishBg,
      @NonNull ImageView ivPublishLine, @NonNull LinearLayout linearLayout,
      @NonNull LottieAnimationView lavStop, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull TextView tvValue, @NonNull TextView unit) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.ivPublish = ivPublish;
    this.linearLayout = linearLayout;
    this.lavStop = lavStop;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.unit = unit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Typed holder for a card whose root is a ShadowLayout. Every field is final and set once, so
 * re-inflating the view tree needs a new binding.
 */
public final class ShadowCardItemBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView titleTv;

  public ShadowCardItemBinding(@NonNull ShadowLayout rootView, @NonNull ImageView iconIv,
      @NonNull LinearLayout container, @NonNull ShadowLayout root, @NonNull TextView tipsTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.container = container;
    this.tipsTv = tipsTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

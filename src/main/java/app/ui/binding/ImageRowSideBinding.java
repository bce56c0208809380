package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Row under a LinearLayout with a leading image, an arrow, a title, and a side RelativeLayout
 * holding sizeTv. checkBtn and indicateIv share a type, so only argument order tells them
 * apart.
 */
public final class ImageRowSideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView checkBtn;

  @NonNull
  public final ImageView indicateIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView sizeTv;

  public ImageRowSideBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkBtn,
      @NonNull ImageView indicateIv, @NonNull TextView nameTv,
      @NonNull RelativeLayout rl, @NonNull TextView sizeTv) {
    this.rootView = rootView;
    this.checkBtn = checkBtn;
    this.indicateIv = indicateIv;
    this.nameTv = nameTv;
    this.rl = rl;
    this.sizeTv = sizeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

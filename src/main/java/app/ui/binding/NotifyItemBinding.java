package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;

/**
 * One notification row of the notification cleaner list (R.layout.layout_notify_item).
 * NotifyAdapter builds it from the inflated row.
 */
public final class NotifyItemBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final ImageView appIconIv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ShadowLayout shIcon;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  public NotifyItemBinding(@NonNull ShadowLayout rootView, @NonNull ImageView appIconIv,
      @NonNull TextView contentTv, @NonNull ShadowLayout shIcon, @NonNull TextView timeTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.appIconIv = appIconIv;
    this.contentTv = contentTv;
    this.shIcon = shIcon;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

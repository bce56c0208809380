/*
 * Holds the views of one notification row around a ShadowLayout root. It has no inflate or bind,
 * so the caller finds and passes each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;

/**
 * One collected notification row (layout_notify_item): app icon, title, content and time.
 */
public final class NotifyItemBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout root;

  @NonNull
  public final ImageView appIconIv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  public NotifyItemBinding(@NonNull ShadowLayout root, @NonNull ImageView appIconIv,
      @NonNull TextView contentTv, @NonNull ShadowLayout shIcon, @NonNull TextView timeTv,
      @NonNull TextView titleTv) {
    this.root = root;
    this.appIconIv = appIconIv;
    this.contentTv = contentTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  /**
   * Returns ShadowLayout rather than View, which still satisfies ViewBinding and spares callers a
   * cast.
   */
  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return root;
  }
}

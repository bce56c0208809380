/*
 * Holds the six views of one app-monitor row as final fields. It has no inflate or bind method, so
 * whoever builds it finds each view first and passes it in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * One installed app row of the app monitor (R.layout.layout_app_monitor_app_item).
 * AppListAdapter builds it from the inflated row.
 */
public final class AppRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView appIconIv;

  @NonNull
  public final TextView appLastUsedTv;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final TextView appSizeTv;

  @NonNull
  public final ImageView checkStatusIv;

  public AppRowBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView appIconIv,
      @NonNull TextView appLastUsedTv, @NonNull TextView appNameTv, @NonNull TextView appSizeTv,
      @NonNull ImageView checkStatusIv) {
    this.rootView = rootView;
    this.appIconIv = appIconIv;
    this.appLastUsedTv = appLastUsedTv;
    this.appNameTv = appNameTv;
    this.appSizeTv = appSizeTv;
    this.checkStatusIv = checkStatusIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

/*
 * Binds an already inflated layout whose root is a FrameLayout. It exposes that root a second time
 * as flLayout, plus the two text views found under tv_junk_scanned_size and tv_junk_scanned_unit.
 * bind checks four required ids in order, then builds the binding or throws. Two of the checked
 * views, the ConstraintLayout and the top LinearLayout, are verified but not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mireria.cleanup.filecleaner.junk.clean.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScannedInfoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final TextView junkSize;

  @NonNull
  public final TextView junkUnit;

  /**
   * clScannedInfo and llTopScanned are not stored. rootView and flLayout are separate parameters,
   * but bind passes the same object for both.
   */
  public ScannedInfoBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clScannedInfo,
      @NonNull FrameLayout flLayout, @NonNull LinearLayout llTopScanned,
      @NonNull TextView junkSize, @NonNull TextView junkUnit) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.junkSize = junkSize;
    this.junkUnit = junkUnit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannedInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.cl_scanned_info;
      ConstraintLayout clScannedInfo = ViewBindings.findChildViewById(rootView, id);
      if (clScannedInfo == null) {
        break missingId;
      }

      // The root itself serves as flLayout rather than a child looked up by id, and the cast
      // throws ClassCastException if the root is not a FrameLayout. The cast runs after the first
      // lookup, so a missing cl_scanned_info is reported before a wrong root type.
      FrameLayout flLayout = (FrameLayout) rootView;

      id = R.id.ll_top_scanned;
      LinearLayout llTopScanned = ViewBindings.findChildViewById(rootView, id);
      if (llTopScanned == null) {
        break missingId;
      }

      id = R.id.tv_junk_scanned_size;
      TextView junkSize = ViewBindings.findChildViewById(rootView, id);
      if (junkSize == null) {
        break missingId;
      }

      id = R.id.tv_junk_scanned_unit;
      TextView junkUnit = ViewBindings.findChildViewById(rootView, id);
      if (junkUnit == null) {
        break missingId;
      }

      // flLayout appears twice because the same FrameLayout is both the root and the flLayout
      // field.
      return new ScannedInfoBinding(flLayout, clScannedInfo, flLayout, llTopScanned, junkSize,
          junkUnit);
    }
    // id still holds the id whose lookup broke out of the block; getResourceName gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

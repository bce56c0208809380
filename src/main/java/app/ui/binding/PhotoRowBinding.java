/*
 * Stores a LinearLayout row root, three PhotoItemSubView cells and a footer LinearLayout as final
 * fields, with getRoot returning the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.mireria.cleanup.filecleaner.junk.clean.image.view.PhotoItemSubView;
import androidx.viewbinding.ViewBinding;

public final class PhotoRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final PhotoItemSubView photoOne;

  @NonNull
  public final PhotoItemSubView photoTwo;

  @NonNull
  public final PhotoItemSubView photoThree;

  @NonNull
  public final LinearLayout footerPanel;

  /**
   * The three photo cells share one type, and the footer shares the root's type, so a misordered
   * call still compiles. photoOne to photoThree keep the order in which they are passed.
   */
  public PhotoRowBinding(@NonNull LinearLayout root, @NonNull PhotoItemSubView photoOne,
      @NonNull PhotoItemSubView photoTwo, @NonNull PhotoItemSubView photoThree,
      @NonNull LinearLayout footerPanel) {
    this.root = root;
    this.photoOne = photoOne;
    this.photoTwo = photoTwo;
    this.photoThree = photoThree;
    this.footerPanel = footerPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}

/*
 * Holds a ConstraintLayout root with a MaterialTextView and a RecyclerView in public final fields,
 * set from the constructor arguments of the same names; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class TextListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * No adapter or layout manager is set here; the RecyclerView is stored as passed.
   */
  public TextListBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView textView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.textView = textView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

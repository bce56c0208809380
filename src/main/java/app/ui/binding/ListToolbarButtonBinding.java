/*
 * Holds a RelativeLayout screen root with a RecyclerView, a Button and an AppToolbar in public
 * final fields, each set from the constructor argument of the same name; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;

import androidx.viewbinding.ViewBinding;

public final class ListToolbarButtonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button button;

  @NonNull
  public final AppToolbar toolbar;

  public ListToolbarButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull Button button, @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.button = button;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

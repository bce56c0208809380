/*
 * Holds a LinearLayout root, two ConstraintLayout panels, an icon, a card, a title and five
 * HomeItemView2 entries as final fields, so a home screen grid can be filled without repeated
 * lookups. The constructor takes more views than it stores, and getRoot returns the root it was
 * given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.mireria.cleanup.filecleaner.junk.clean.home.home.HomeItemView2;
import androidx.viewbinding.ViewBinding;

public final class HomeGridBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ConstraintLayout leftPanel;

  @NonNull
  public final ConstraintLayout rightPanel;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final HomeItemView2 itemOne;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final HomeItemView2 itemTwo;

  @NonNull
  public final HomeItemView2 itemThree;

  @NonNull
  public final HomeItemView2 itemFour;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final HomeItemView2 itemFive;

  /**
   * The parameters run root, leftPanel, rightPanel, content, titleIcon, iconView, itemOne,
   * cardView, itemTwo to itemFour, subtitle1, titleText and itemFive. The five HomeItemView2
   * arguments share one type, and so do the two ImageViews and the two TextViews, so a wrong order
   * still compiles. For example, swapping titleIcon and iconView would make iconView point at the
   * other image.
   */
  public HomeGridBinding(@NonNull LinearLayout root, @NonNull ConstraintLayout leftPanel,
      @NonNull ConstraintLayout rightPanel, @NonNull LinearLayout content,
      @NonNull ImageView titleIcon, @NonNull ImageView iconView,
      @NonNull HomeItemView2 itemOne, @NonNull MaterialCardView cardView,
      @NonNull HomeItemView2 itemTwo, @NonNull HomeItemView2 itemThree,
      @NonNull HomeItemView2 itemFour, @NonNull TextView subtitle1,
      @NonNull TextView titleText, @NonNull HomeItemView2 itemFive) {
    this.root = root;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.iconView = iconView;
    this.itemOne = itemOne;
    this.cardView = cardView;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.titleText = titleText;
    this.itemFive = itemFive;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}

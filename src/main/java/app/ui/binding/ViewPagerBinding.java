/*
 * Inflates R.layout.fragment_main and binds its ViewPager, two bottom FrameLayouts and their icon
 * and label views, checking eight required ids before building the binding. inflate delegates to
 * bind, and bind can also wrap a tree that was inflated elsewhere. The CardView under
 * pager_ad_card must exist for bind to succeed, but it is kept in no field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.mireria.cleanup.filecleaner.junk.clean.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent1;

  @NonNull
  public final FrameLayout flContent2;

  @NonNull
  public final ImageView ivProcess2;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final TextView tvContentTotal;

  @NonNull
  public final TextView tvPro;

  @NonNull
  public final ViewPager viewPager;

  /**
   * ivProcess2 and ivPublish receive the views under iv_home and iv_pro, tvContentTotal receives
   * tv_home, and tvUseTime becomes tvPro. pagerAdCard is accepted but held in no field.
   */
  public ViewPagerBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContent1,
      @NonNull FrameLayout flContent2, @NonNull ViewPager viewPager, @NonNull ImageView ivProcess2,
      @NonNull ImageView ivPublish, @NonNull CardView pagerAdCard,
      @NonNull TextView tvContentTotal, @NonNull TextView tvUseTime) {
    this.rootView = rootView;
    this.flContent1 = flContent1;
    this.flContent2 = flContent2;
    this.viewPager = viewPager;
    this.ivProcess2 = ivProcess2;
    this.ivPublish = ivPublish;
    this.tvContentTotal = tvContentTotal;
    this.tvPro = tvUseTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_main (the main shell: the home/settings pager and its two bottom
   * tabs) and resolves its children by id; the first child not found is named in the exception. If
   * attachToParent is true, parent must not be null.
   */
  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root; with true it would return parent,
    // which bind would then treat as the root. parent, when present, still provides layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before any
      // lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the block leaves id naming
    // the missing view. For example, a layout lacking home_vp passes the two FrameLayout checks
    // and then exits with id equal to R.id.home_vp.
    missingId: {
      id = R.id.fl_bottom_home;
      FrameLayout flContent1 = ViewBindings.findChildViewById(rootView, id);
      if (flContent1 == null) {
        break missingId;
      }

      id = R.id.fl_bottom_pro;
      FrameLayout flContent2 = ViewBindings.findChildViewById(rootView, id);
      if (flContent2 == null) {
        break missingId;
      }

      id = R.id.home_vp;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivProcess2 = ViewBindings.findChildViewById(rootView, id);
      if (ivProcess2 == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      ImageView ivPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivPublish == null) {
        break missingId;
      }

      // This lookup only enforces that the card exists; the view it finds is passed to the
      // constructor but not stored.
      id = R.id.pager_ad_card;
      CardView pagerAdCard = ViewBindings.findChildViewById(rootView, id);
      if (pagerAdCard == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvContentTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTotal == null) {
        break missingId;
      }

      id = R.id.tv_pro;
      TextView tvUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewPagerBinding((RelativeLayout) rootView, flContent1, flContent2, viewPager,
          ivProcess2, ivPublish, pagerAdCard, tvContentTotal, tvUseTime);
    }
    // Builds the message from the resource name of the failed id, in the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

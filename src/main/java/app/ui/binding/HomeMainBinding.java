/*
 * Inflates R.layout.fragment_notify_guide, looks up twelve child views by id and keeps eleven of
 * them, plus the root, in final fields. inflate is the entry point: it creates the view tree,
 * optionally adds it to a parent, then resolves each child in a fixed order inside a labeled
 * block. The first missing child aborts with a NullPointerException naming its resource, so a
 * layout edit that drops or retypes an id fails at inflate time, not later at first use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireria.cleanup.filecleaner.junk.clean.R;

public final class HomeMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FrameLayout flBtn;

  @NonNull
  public final LottieAnimationView lottieCleanClick;

  @NonNull
  public final LottieAnimationView animationTwo;

  @NonNull
  public final LottieAnimationView animationThree;

  @NonNull
  public final RelativeLayout rlGuide;

  @NonNull
  public final RelativeLayout rlGuidePermission;

  @NonNull
  public final RelativeLayout rlPostToolbar;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView tvClean;

  /**
   * Parameter names differ from field names: contentFrame goes to flBtn, animationOne to
   * lottieCleanClick, sectionOne, sectionTwo and sectionThree to rlGuide, rlGuidePermission and
   * rlPostToolbar, and titleText to tvClean. inflate passes the views positionally, so these
   * pairings decide which view each field holds. The syncIcon and bodyText arguments are taken but
   * not kept.
   */
  public HomeMainBinding(@NonNull RelativeLayout root, @NonNull ImageButton backButton,
      @NonNull FrameLayout contentFrame, @NonNull ImageView syncIcon,
      @NonNull LottieAnimationView animationOne, @NonNull LottieAnimationView animationTwo,
      @NonNull LottieAnimationView animationThree, @NonNull RelativeLayout sectionOne,
      @NonNull RelativeLayout sectionTwo, @NonNull RelativeLayout sectionThree,
      @NonNull TextView bodyText, @NonNull AppToolbar toolbar, @NonNull TextView titleText) {
    this.root = root;
    this.backButton = backButton;
    this.flBtn = contentFrame;
    this.lottieCleanClick = animationOne;
    this.animationTwo = animationTwo;
    this.animationThree = animationThree;
    this.rlGuide = sectionOne;
    this.rlGuidePermission = sectionTwo;
    this.rlPostToolbar = sectionThree;
    this.toolbar = toolbar;
    this.tvClean = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * When attachToParent is true, parent must not be null, since parent.addView is called on it.
   */
  @NonNull
  public static HomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater use parent to build layout params
    // for root, while the explicit addView decides whether the view is attached.
    View root = inflater.inflate(R.layout.fragment_notify_guide, parent, false);
    // The view is added before any lookup, so if a child is missing the exception is thrown while
    // root is already attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }

    // Holds the id currently being looked up. When a lookup breaks out of the block, it names
    // exactly the view that was missing.
    int id;
    // Any break jumps past the return to the error path below. Only a run where all twelve lookups
    // succeed reaches the constructor.
    missingId: {
      // Lookups run in this fixed order, and only the first failure is reported. If both fl_btn
      // and toolbar are missing, the message names fl_btn.
      id = R.id.back_btn_post;
      ImageButton backBtnPost = ViewBindings.findChildViewById(root, id);
      if (backBtnPost == null) {
        break missingId;
      }

      id = R.id.fl_btn;
      FrameLayout flBtn = ViewBindings.findChildViewById(root, id);
      if (flBtn == null) {
        break missingId;
      }

      // ivGuide is required to be present even though the constructor does not keep it.
      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(root, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.lottie_clean_click;
      LottieAnimationView lottieCleanClick = ViewBindings.findChildViewById(root, id);
      if (lottieCleanClick == null) {
        break missingId;
      }

      id = R.id.lottie_view_guide;
      LottieAnimationView lottieViewGuide = ViewBindings.findChildViewById(root, id);
      if (lottieViewGuide == null) {
        break missingId;
      }

      id = R.id.lottie_view_guide_perm;
      LottieAnimationView lottieViewGuidePerm = ViewBindings.findChildViewById(root, id);
      if (lottieViewGuidePerm == null) {
        break missingId;
      }

      id = R.id.rl_guide;
      RelativeLayout rlGuide = ViewBindings.findChildViewById(root, id);
      if (rlGuide == null) {
        break missingId;
      }

      id = R.id.rl_guide_permission;
      RelativeLayout rlGuidePermission = ViewBindings.findChildViewById(root, id);
      if (rlGuidePermission == null) {
        break missingId;
      }

      id = R.id.rl_post_toolbar;
      RelativeLayout rlPostToolbar = ViewBindings.findChildViewById(root, id);
      if (rlPostToolbar == null) {
        break missingId;
      }

      id = R.id.text_guide;
      TextView textGuide = ViewBindings.findChildViewById(root, id);
      if (textGuide == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView tvClean = ViewBindings.findChildViewById(root, id);
      if (tvClean == null) {
        break missingId;
      }

      // Arguments line up with the constructor by position: ivGuide fills syncIcon and textGuide
      // fills bodyText. The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new HomeMainBinding((RelativeLayout) root, backBtnPost, flBtn, ivGuide,
          lottieCleanClick, lottieViewGuide, lottieViewGuidePerm, rlGuide, rlGuidePermission,
          rlPostToolbar, textGuide, toolbar, tvClean);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing fl_btn yields
    // a message ending in id/fl_btn.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

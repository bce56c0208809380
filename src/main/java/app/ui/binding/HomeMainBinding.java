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

/**
 * The notification cleaner guide (fragment_notify_guide); fields carry the names
 * NotifyGuideFragment reads. Holds the views of one layout rooted at a RelativeLayout. All fields are final and set only by
 * the constructor.
 */
public final class HomeMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageButton backBtnPost;

  @NonNull
  public final FrameLayout flBtn;

  @NonNull
  public final LottieAnimationView lottieCleanClick;

  @NonNull
  public final LottieAnimationView lottieViewGuide;

  @NonNull
  public final LottieAnimationView lottieViewGuidePerm;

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
   * syncIcon and bodyText are taken but dropped. The other eleven arguments are stored under their
   * own names. The three animations share one type, as do the three sections, so the compiler does
   * not catch a swap within either group.
   */
  public HomeMainBinding(@NonNull RelativeLayout root, @NonNull ImageButton backButton,
      @NonNull FrameLayout contentFrame, @NonNull ImageView syncIcon,
      @NonNull LottieAnimationView animationOne, @NonNull LottieAnimationView animationTwo,
      @NonNull LottieAnimationView animationThree, @NonNull RelativeLayout sectionOne,
      @NonNull RelativeLayout sectionTwo, @NonNull RelativeLayout sectionThree,
      @NonNull TextView bodyText, @NonNull AppToolbar toolbar, @NonNull TextView titleText) {
    this.root = root;
    this.backBtnPost = backButton;
    this.flBtn = contentFrame;
    this.lottieCleanClick = animationOne;
    this.lottieViewGuide = animationTwo;
    this.lottieViewGuidePerm = animationThree;
    this.rlGuide = sectionOne;
    this.rlGuidePermission = sectionTwo;
    this.rlPostToolbar = sectionThree;
    this.toolbar = toolbar;
    this.tvClean = titleText;
  }

  /**
   * Returns the RelativeLayout root, not any of the sections.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Inflates R.layout.fragment_notify_guide (the notification cleaner guide) and resolves its
   * children by id; the first child not found is named in the exception. If attachToParent is
   * true, parent must not be null.
   */
  @NonNull
  public static HomeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notify_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_btn_post;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fl_btn;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView syncIcon = ViewBindings.findChildViewById(rootView, id);
      if (syncIcon == null) {
        break missingId;
      }

      id = R.id.lottie_clean_click;
      LottieAnimationView animationOne = ViewBindings.findChildViewById(rootView, id);
      if (animationOne == null) {
        break missingId;
      }

      id = R.id.lottie_view_guide;
      LottieAnimationView animationTwo = ViewBindings.findChildViewById(rootView, id);
      if (animationTwo == null) {
        break missingId;
      }

      id = R.id.lottie_view_guide_perm;
      LottieAnimationView animationThree = ViewBindings.findChildViewById(rootView, id);
      if (animationThree == null) {
        break missingId;
      }

      id = R.id.rl_guide;
      RelativeLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = R.id.rl_guide_permission;
      RelativeLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = R.id.rl_post_toolbar;
      RelativeLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new HomeMainBinding((RelativeLayout) rootView, backButton, contentFrame, syncIcon,
          animationOne, animationTwo, animationThree, sectionOne, sectionTwo, sectionThree,
          bodyText, toolbar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

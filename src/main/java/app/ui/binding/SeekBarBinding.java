/*
 * Holds a LinearLayout root with a Lottie animation, a FrameLayout mark, a SeekBar and three text
 * labels; the caller supplies every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class SeekBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lavStop;

  @NonNull
  public final FrameLayout mark;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvTickContent;

  @NonNull
  public final TextView tvTickContent2;

  @NonNull
  public final TextView tvSeekBarValue;

  /**
   * Only seven of the twelve arguments are kept: linearLayout, linearLayout2, tv20, tvSeekBarUnit
   * and tvSeekBarLabel are held in no field. There are six TextView parameters, so the compiler
   * cannot catch two of them swapped. tvTickContent, tvTickContent2 and tvSeekBarValue must sit in
   * their exact positions to reach the matching fields.
   */
  public SeekBarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout mark,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull LottieAnimationView lavStop, @NonNull SeekBar seekBar, @NonNull TextView tv20,
      @NonNull TextView tvSeekBarUnit, @NonNull TextView tvTickContent,
      @NonNull TextView tvTickContent2, @NonNull TextView tvSeekBarLabel,
      @NonNull TextView tvSeekBarValue) {
    this.rootView = rootView;
    this.lavStop = lavStop;
    this.mark = mark;
    this.seekBar = seekBar;
    this.tvTickContent = tvTickContent;
    this.tvTickContent2 = tvTickContent2;
    this.tvSeekBarValue = tvSeekBarValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

/*
 * Text view that counts up from zero to the number it is given instead of showing it at once.
 * setContent can drop a repeat of the last value, then animateText strips commas and hyphens,
 * parses the rest and runs a ValueAnimator whose every frame calls setText. Mode 0 parses a float
 * and shows two decimals, mode 1 parses an int; text that fails to parse or falls below the mode's
 * minimum is shown unchanged.
 */
package com.mireria.cleanup.filecleaner.junk.clean.speedtest.wifiview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.mireria.cleanup.filecleaner.junk.clean.R;

import java.text.DecimalFormat;

public class NumberRunningTextView extends AppCompatTextView {

    /**
     * Milliseconds per count-up, 1000 when the attribute is absent.
     */
    public int animationDuration;
    public String content;
    /**
     * 0 selects float counting and 1 integer counting; the default is 0.
     */
    public int mode;
    public float minFloatValue;
    public DecimalFormat decimalFormat;
    /**
     * Together with minFloatValue, the threshold below which a value is shown directly: 3 for
     * integers and 0.1 for floats by default.
     */
    public int minIntValue;
    // 重复的数字跳过不刷新
    public boolean skipDuplicate;

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.numberRunningTextView);
        decimalFormat = new DecimalFormat("0.00");

        animationDuration = t.getInt(0, 1000);
        mode = t.getInt(4, 0);
        skipDuplicate = t.getBoolean(3, true);
        minIntValue = t.getInt(2, 3);
        minFloatValue = t.getFloat(1, 0.1f);
        t.recycle();
    }

    public void setContent(String newContent) {
        if (skipDuplicate) {
            // An empty or null previous value always animates, so the first call is never skipped.
            if (TextUtils.isEmpty(this.content)) {
                this.content = newContent;
                animateText(newContent);
            } else if (this.content.equals(newContent)) {
            } else {
                this.content = newContent;
                animateText(newContent);
            }
        } else {
            // content is not updated on this path, so it only tracks values while skipDuplicate is
            // true.
            animateText(newContent);
        }
    }

    public final void animateText(String newContent) {
        if (mode == 0) {
            // Commas and hyphens are removed only for parsing, so "1,234.5" parses as 1234.5.
            String content = newContent.replace(",", "").replace("-", "");
            float endFloatVal;
            try {
                endFloatVal = Float.parseFloat(content);
                // Small values skip the animation, e.g. "0.05" is set exactly as given.
                if (endFloatVal < minFloatValue) {
                    setText(newContent);
                    return;
                }
                ValueAnimator animator = ValueAnimator.ofFloat(0f, endFloatVal);
                animator.setDuration(animationDuration);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float animateValue = (float) animation.getAnimatedValue();
                        // Frames use the two-decimal pattern with no grouping, so the last frame
                        // replaces the input text: "1,234.5" ends as "1234.50".
                        String newContent = decimalFormat.format(animateValue);
                        setText(newContent);
                    }
                });
                animator.start();
            } catch (NumberFormatException e) {
                // Text that is not a number is logged and then shown as given.
                e.printStackTrace();
                setText(newContent);
            }
        } else if (mode == 1) {
            String content = newContent.replace(",", "").replace("-", "");
            int endIntVal;
            try {
                endIntVal = Integer.parseInt(content);
                // Below minIntValue, for example "2" with the default 3, the text is shown
                // directly.
                if (endIntVal < minIntValue) {
                    setText(newContent);
                    return;
                }
                ValueAnimator animator = new ValueAnimator();
                animator = ValueAnimator.ofInt(0, endIntVal);
                animator.setDuration(animationDuration);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int animateValue = (int) animation.getAnimatedValue();
                        // Integer frames are plain digits, so "1,234" ends on screen as "1234".
                        String newContent = Integer.toString(animateValue);
                        setText(newContent);
                    }
                });
                animator.start();
            } catch (NumberFormatException e) {
                e.printStackTrace();
                setText(newContent);
            }
        }
    }
}

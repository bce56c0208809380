// Stand-in for lihang's ShadowLayout (com.lihang.ShadowLayout): a FrameLayout that holds its
// children; no shadow is drawn. setSpecialCorner rounds the four corners (radii in px) by
// clipping what the layout draws.
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final float[] cornerRadii = new float[8];
    private boolean specialCorner = false;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        // Only FrameLayout reads attrs here, so any attributes of the library's own (shadow,
        // corners) set in XML have no effect, whereas the real ShadowLayout applies them when it
        // is built.
        super(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpecialCorner(int leftTop, int rightTop, int leftBottom, int rightBottom) {
        cornerRadii[0] = cornerRadii[1] = leftTop;
        cornerRadii[2] = cornerRadii[3] = rightTop;
        cornerRadii[4] = cornerRadii[5] = rightBottom;
        cornerRadii[6] = cornerRadii[7] = leftBottom;
        specialCorner = leftTop > 0 || rightTop > 0 || leftBottom > 0 || rightBottom > 0;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!specialCorner) {
            super.draw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
        int saveId = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(saveId);
    }
}

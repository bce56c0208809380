// Stand-in for willy's SimpleRatingBar (com.willy.ratingbar.ScaleRatingBar): a row of five stars;
// a touch sets the rating in half-star steps, and getRating reads it.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws its five stars itself and offers only getRating; there is no setRating, no rating-change
 * listener and no star-scaling animation as in the library's ScaleRatingBar, so a touch only
 * updates the stored value and redraws.
 */
public class ScaleRatingBar extends View {
    private static final int NUM_STARS = 5;
    private static final float STEP_SIZE = 0.5f;

    private float rating = 0f;
    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        filledPaint.setColor(Color.rgb(255, 193, 7));
        filledPaint.setStyle(Paint.Style.FILL);
        emptyPaint.setColor(Color.rgb(204, 204, 204));
        emptyPaint.setStyle(Paint.Style.FILL);
        setClickable(true);
    }

    public float getRating() {
        return rating;
    }

    private void setRatingFromX(float x) {
        float starWidth = (float) getWidth() / NUM_STARS;
        if (starWidth <= 0f) {
            return;
        }
        float value = (float) Math.ceil(x / starWidth / STEP_SIZE) * STEP_SIZE;
        rating = Math.max(STEP_SIZE, Math.min(NUM_STARS, value));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(starSize * NUM_STARS, widthMeasureSpec),
                resolveSize(starSize, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setRatingFromX(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                setRatingFromX(event.getX());
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float starWidth = (float) getWidth() / NUM_STARS;
        float size = Math.min(starWidth, getHeight()) * 0.9f;
        for (int i = 0; i < NUM_STARS; i++) {
            float cx = starWidth * i + starWidth / 2f;
            float cy = getHeight() / 2f;
            buildStar(cx, cy, size / 2f);
            canvas.drawPath(star, emptyPaint);
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0f) {
                int saveId = canvas.save();
                canvas.clipRect(cx - size / 2f, 0f, cx - size / 2f + size * fill, getHeight());
                canvas.drawPath(star, filledPaint);
                canvas.restoreToCount(saveId);
            }
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        float inner = outer * 0.45f;
        star.reset();
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
    }
}

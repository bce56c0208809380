/*
 * Draws the static background track of the gauge: one 260-degree arc starting at 140 degrees, in
 * light default colours unless the attributes override them. Attribute reading, measuring and arc
 * geometry follow CircleProgressBar, so with equal attributes and size the two arcs share a centre
 * and radius, and this track runs past the foreground's largest sweep of 252 degrees. As in that
 * view, onMeasure must set radius and arcRect before onDraw can stroke the arc.
 */
package com.mireria.cleanup.filecleaner.junk.clean.speedtest.wifiview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.mireria.cleanup.filecleaner.junk.clean.R;

public class CircleProgressBarBg extends View {
    public static final int DEFAULT_START_COLOR = Color.parseColor("#EEF2F7");
    public static final int DEFAULT_END_COLOR = Color.parseColor("#EEF2F7");
    public static final int DEFAULT_TEXT_COLOR = Color.parseColor("#EEF2F7");


    public int startColor, textColor;
    public int endColor;
    public int strokeWidth;
    public int innerStrokeWidth;
    public int radius;
    public SweepGradient sweepGradient;
    public Paint progressPaint, endPaint, outerPaint, textPaint;
    public RectF arcRect;

    public CircleProgressBarBg(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs,0);

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.circleProgress);
        startColor = t.getColor(2, DEFAULT_START_COLOR);
        textColor  = t.getColor(3, DEFAULT_TEXT_COLOR);
        endColor   = t.getColor(1, DEFAULT_END_COLOR);
        strokeWidth = (int) t.getDimension(5, dpToPx(22));
        // Same index 5 as strokeWidth; only the 18dp fallback differs from the foreground view's
        // 22dp.
        innerStrokeWidth = (int) t.getDimension(5, dpToPx(18));
        // Starting radius only, used for the wrap_content request; onMeasure replaces it.
        radius = (int) t.getDimension(4, dpToPx(128));
        t.recycle();

        // Centred at (0,0), the point onDraw translates to the view's centre.
        sweepGradient = new SweepGradient(0, 0, startColor, endColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setShader(sweepGradient);


        endPaint = new Paint();
        endPaint.setAntiAlias(true);
        endPaint.setStyle(Paint.Style.STROKE);
        endPaint.setStrokeWidth(innerStrokeWidth);

        outerPaint = new Paint();
        outerPaint.setAntiAlias(true);
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(textColor);


        Path trackPath = new Path();

    }

    /**
     * Same truncating dp-to-pixel conversion as the foreground view, e.g. 18dp at density 2.75
     * gives 49.5, returned as 49.
     */
    public int dpToPx(int dp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Matrix matrix = new Matrix();

        sweepGradient.setLocalMatrix(matrix);

        // Moves the origin to the circle's centre so arcRect, built around (0,0), lands inside the
        // padded area.
        canvas.translate(getPaddingLeft() + radius, getPaddingTop() + radius);

        endPaint.setColor(endColor);
        // Runs from 140 to 400 degrees, ending at 40; the 100-degree gap between 40 and 140 is
        // centred on 90, the bottom of the view, since canvas angles run clockwise from 3 o'clock.
        float sweep_360 = 260;
        canvas.drawArc(arcRect, 140, sweep_360, false, progressPaint);

    }

    //updating the view area

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth, measuredHeight;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);



        // Same rules as the foreground view: EXACTLY keeps the given size, otherwise padding plus
        // the diameter, capped under AT_MOST.
        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        } else {
            measuredWidth = getPaddingLeft() + radius * 2 + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) {
                measuredWidth = Math.min(measuredWidth, widthSize);
            }
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        } else {
            measuredHeight = getPaddingTop() + radius * 2 + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                measuredHeight = Math.min(measuredHeight, heightSize);
            }
        }

        setMeasuredDimension(measuredWidth, measuredHeight);

        // Half the smaller content side, e.g. 600 by 500 with 20px padding on each side gives
        // min(560, 460) / 2 = 230.
        radius = (Math.min(
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom()
        ) / 2);

        // Half-side of arcRect, inset by half the stroke so the stroke's outer edge stays on
        // radius.
        int arcDiameter = radius - strokeWidth / 2;
        arcRect = new RectF(-arcDiameter, -arcDiameter, arcDiameter, arcDiameter);


    }

}

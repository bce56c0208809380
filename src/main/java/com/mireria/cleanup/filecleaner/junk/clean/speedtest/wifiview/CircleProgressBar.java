/*
 * Draws an animated gauge: a gradient arc that starts at 140 degrees and sweeps to progressAngle,
 * plus a rounded bar rotated to the same angle as a needle. setValue maps a ping value onto 0 to
 * 252 degrees and animates progressAngle toward 140 plus that amount, invalidating on each frame
 * so onDraw repaints. onMeasure must run before onDraw, because it sets radius from the measured
 * size and builds arcRect, which onDraw strokes. progressAngle is the state shared by the
 * animator, onDraw and the next setValue call.
 */
package com.mireria.cleanup.filecleaner.junk.clean.speedtest.wifiview;

import android.animation.ValueAnimator;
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
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import com.mireria.cleanup.filecleaner.junk.clean.R;

public class CircleProgressBar extends View {
    public static final int DEFAULT_START_COLOR = Color.parseColor("#0075FF");
    public static final int DEFAULT_END_COLOR = Color.parseColor("#0075FF");
    public static final int DEFAULT_TEXT_COLOR = Color.parseColor("#0075FF");


    public int startColor, textColor;
    public int endColor;
    public int strokeWidth;
    public int innerStrokeWidth;
    public int radius;
    public int animationDuration;
    /**
     * Absolute canvas angle, clockwise from 3 o'clock; 141 is one degree past the arc's start, so
     * the first sweep is 1 degree.
     */
    public int progressAngle = 141;
    public SweepGradient sweepGradient;
    public Paint progressPaint, endPaint, outerPaint, textPaint;
    public RectF arcRect;

    /**
     * When false, onDraw shows only a one-degree dot and snaps the needle back to 141.
     */
    public Boolean showProgress = true;
    public Path trackPath;
    private ValueAnimator valueAnimator;



    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs,0);

        // Attributes are read by index, so each index must match its position in
        // R.styleable.circleProgress.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.circleProgress);
        startColor = t.getColor(2, DEFAULT_START_COLOR);
        textColor  = t.getColor(3, DEFAULT_TEXT_COLOR);
        endColor   = t.getColor(1, DEFAULT_END_COLOR);
        strokeWidth = (int) t.getDimension(5, dpToPx(22));
        // Reads the same index 5 as strokeWidth, so both widths always come out equal here.
        innerStrokeWidth = (int) t.getDimension(5, dpToPx(22));
        radius = (int) t.getDimension(4, dpToPx(128));
        // Milliseconds for each setValue animation, 300 when the attribute is absent.
        animationDuration = t.getInt(0, 300);
        t.recycle();

        // The gradient is centred at (0,0), which onDraw moves to the view's centre with
        // canvas.translate.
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


        trackPath = new Path();

    }

    /**
     * applyDimension returns a float and the cast truncates it, e.g. 22dp at density 2.75 gives
     * 60.5, returned as 60.
     */
    public int dpToPx(int dp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An identity matrix, so each draw clears any local transform on the gradient and keeps
        // its centre on the translated origin.
        Matrix matrix = new Matrix();

        sweepGradient.setLocalMatrix(matrix);

        // From here the origin is the circle's centre, which arcRect and the needle are both built
        // around.
        canvas.translate(getPaddingLeft() + radius, getPaddingTop() + radius);

        endPaint.setColor(endColor);
        if (showProgress){
            // Sweep is counted from the fixed 140-degree start, e.g. progressAngle 280 sweeps 140
            // degrees.
            float sweep_360 = progressAngle-140;
            // A zero sweep draws nothing, so it is raised to 1, which the round cap turns into a
            // dot.
            if (sweep_360==0){sweep_360=(float)1;}
            // Progress Arc
            canvas.drawArc(arcRect, 140, sweep_360, false, progressPaint);

        }else{
            canvas.drawArc(arcRect, 140, 1, false, progressPaint);
        }

        // Progress End
        if (progressAngle>360){
            // Past 360 the arc has crossed 0 degrees, where the sweep gradient wraps from endColor
            // back to startColor; this repaints that stretch in solid endColor, starting one
            // degree early to cover the seam. At the largest angle, 392, it sweeps 33 degrees.
            canvas.drawArc(arcRect, -1, progressAngle-360+1, false, endPaint);
        }


        // Resets shared state while drawing so the needle sits at the start; a later setValue then
        // animates from 141.
        if (!showProgress){
            progressAngle = 141;}
        // Rotating the canvas lets the needle be drawn as a fixed horizontal bar pointing right
        // from the centre.
        canvas.rotate(progressAngle);


        float stripeLen = dpToPx(95);
        float stripeHeight = dpToPx(5);
        float stripeRdRcr = dpToPx(4);

        // A bar 95dp long and 5dp thick, starting at the centre, centred on the x axis, with 4dp
        // rounded corners.
        RectF trackRect = new RectF(0,-stripeHeight/2,0+stripeLen,stripeHeight/2);

        trackPath.reset();
        trackPath.addRoundRect(trackRect, stripeRdRcr, stripeRdRcr, Path.Direction.CW);

        // The needle is filled with textPaint, so it takes textColor.
        canvas.drawPath(trackPath,textPaint);


    }

    //updating the view area

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth, measuredHeight;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);



        // EXACTLY takes the parent's size; otherwise the view asks for padding plus the diameter,
        // capped by the offered size under AT_MOST.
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

        // radius is overwritten with half the smaller content side, so the attribute only shapes
        // the first wrap_content request and later passes use this measured value; 600 by 500 with
        // no padding gives 250.
        radius = (Math.min(
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom()
        ) / 2);

        // Used as the half-side of arcRect, inset by half the stroke so the stroke's outer edge
        // lands on radius; radius 250 with a 60px stroke gives 220 and a rect from -220 to 220.
        int arcDiameter = radius - strokeWidth / 2;
        arcRect = new RectF(-arcDiameter, -arcDiameter, arcDiameter, arcDiameter);


    }

    /**
     * Each range ends 42 degrees above the previous one: 2 maps to 2, 5 to 42, 10 to 84, 20 to
     * 126, 50 to 168, 100 to 210 and 200 to 252, and anything above 200 stays at 252. For example
     * 30 gives 126 + 1.4 × 10 = 140.
     */
    public void setValue(double pingValue){
        int progressValue = 0;

        if(pingValue<=2){
            progressValue = (int) (1 * pingValue);
        }else if(pingValue<=5){
            progressValue=  (int) (13.333333333333334 * (pingValue - 2) + 2);
        }else if(pingValue<=10){
            progressValue =  (int) (42 + 8.4 * (pingValue - 5));
        }else if(pingValue<=20){
            progressValue =  (int) (84 + 4.2 * (pingValue - 10));
        }else if(pingValue<=50){
            progressValue =  (int) (126 + 1.4 * (pingValue - 20));
        }else if(pingValue<=100){
            progressValue =  (int) (168 + 0.84 * (pingValue - 50));
        }else if(pingValue<=200){
            progressValue =  (int) (210 + 0.42 * (pingValue - 100));
        }else{
            progressValue=  (int) (252 + 0);
        }
        // Cancelling stops the old animation from writing progressAngle while the new one runs.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // Starting from the current angle lets the needle move on from wherever it is; adding 140
        // turns the gauge offset into an absolute angle, e.g. 140 becomes 280.
        ValueAnimator va = ValueAnimator.ofInt(progressAngle, progressValue + 140);
        valueAnimator = va;
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressAngle = (int) animation.getAnimatedValue();
                // Requests a redraw so onDraw picks up the new angle on every frame.
                invalidate();
            }
        });
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.setDuration(animationDuration);

        va.start();

    }
}

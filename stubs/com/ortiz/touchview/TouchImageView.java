// Stand-in for Mike Ortiz's TouchImageView (com.ortiz.touchview.TouchImageView): an ImageView whose
// picture fits the view and can be pinch-zoomed (1x to 3x) and dragged; setZoom copies another
// view's zoom and position; the listener hears of every change.
package com.ortiz.touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 3f;

    private float currentZoom = 1f;
    // The point of the drawable (as a fraction of its width and height) shown at the view centre.
    private float focusX = 0.5f;
    private float focusY = 0.5f;
    private final Matrix imageMatrix = new Matrix();
    private final PointF last = new PointF();
    private ScaleGestureDetector scaleDetector;
    private OnTouchImageViewListener touchImageViewListener;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
        // setScaleType is not overridden here, so a later call with another scale type stops the
        // matrix from being used; the library keeps drawing through its matrix.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                currentZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, currentZoom * detector.getScaleFactor()));
                applyMatrix();
                notifyMove();
                return true;
            }
        });
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        touchImageViewListener = listener;
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    /** Shows the same zoom and the same part of the picture as the given view. */
    public void setZoom(TouchImageView img) {
        currentZoom = img.currentZoom;
        focusX = img.focusX;
        focusY = img.focusY;
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    /**
     * Only pinch zoom and one-finger drag are handled; unlike the library, there is no double-tap
     * zoom and no fling after a drag.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    float scale = baseScale() * currentZoom;
                    Drawable d = getDrawable();
                    if (d != null && scale > 0f && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
                        focusX -= (event.getX() - last.x) / (scale * d.getIntrinsicWidth());
                        focusY -= (event.getY() - last.y) / (scale * d.getIntrinsicHeight());
                        applyMatrix();
                        notifyMove();
                    }
                }
                last.set(event.getX(), event.getY());
                break;
            default:
                break;
        }
        return true;
    }

    private void notifyMove() {
        if (touchImageViewListener != null) {
            touchImageViewListener.onMove();
        }
    }

    private float baseScale() {
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || vw <= 0 || vh <= 0) {
            return 0f;
        }
        return Math.min((float) vw / d.getIntrinsicWidth(), (float) vh / d.getIntrinsicHeight());
    }

    private void applyMatrix() {
        Drawable d = getDrawable();
        float base = baseScale();
        if (base <= 0f) {
            return;
        }
        float vw = getWidth() - getPaddingLeft() - getPaddingRight();
        float vh = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = base * currentZoom;
        float iw = d.getIntrinsicWidth() * scale;
        float ih = d.getIntrinsicHeight() * scale;
        // Keep the picture over the view: centred when smaller, no gap at an edge when larger.
        float halfX = Math.min(0.5f, vw / (2f * iw));
        float halfY = Math.min(0.5f, vh / (2f * ih));
        focusX = Math.max(halfX, Math.min(1f - halfX, focusX));
        focusY = Math.max(halfY, Math.min(1f - halfY, focusY));
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(vw / 2f - focusX * iw, vh / 2f - focusY * ih);
        setImageMatrix(imageMatrix);
    }
}

// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart: a View that draws its
// LineData as polylines (optional fill, circles, icons and value labels), the x axis with its labels,
// axis line and grid lines, and the marker at the highlighted entry. No zoom, no scroll, no y-axis
// drawing, no legend or description drawing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private LineData mData;
    private IMarker mMarker;
    private Highlight mHighlight;
    /**
     * Both flags are only stored: this stub handles no touch events, so it never pans, zooms or
     * highlights on touch as the library does by default.
     */
    private boolean mScaleEnabled = true;
    private boolean mTouchEnabled = true;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** Highlights the entry at x in the given data set (drawn with the marker, if any). */
    public void highlightValue(float x, int dataSetIndex) {
        LineDataSet set = mData != null ? mData.getDataSetByIndex(dataSetIndex) : null;
        Entry e = set != null ? set.getEntryForXValue(x) : null;
        mHighlight = e != null ? new Highlight(e.getX(), e.getY(), dataSetIndex) : null;
        invalidate();
    }

    private float minX;
    private float maxX;
    private float minY;
    private float maxY;

    private float px(float x) {
        return mContent.left + (x - minX) / (maxX - minX) * mContent.width();
    }

    private float py(float y) {
        return mContent.bottom - (y - minY) / (maxY - minY) * mContent.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        minX = mData.getXMin();
        // Only a custom x maximum is honoured; the x minimum always comes from the data, and the
        // YAxis objects are never read, so y-axis bounds and settings have no effect.
        maxX = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax();
        if (maxX <= minX) maxX = minX + 1f;
        float dataMinY = mData.getYMin();
        float dataMaxY = mData.getYMax();
        float range = dataMaxY - dataMinY;
        if (range == 0f) range = Math.max(1f, Math.abs(dataMaxY));
        minY = dataMinY - range * 0.1f;
        maxY = dataMaxY + range * 0.1f;

        // A fixed 12dp margin replaces the library's label- and legend-based offsets.
        float margin = Utils.convertDpToPixel(12f);
        boolean drawX = mXAxis.isEnabled();
        mTextPaint.setTextSize(mXAxis.getTextSize());
        float labelHeight = drawX ? mTextPaint.getFontSpacing() + Utils.convertDpToPixel(4f) : 0f;
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        mContent.set(getPaddingLeft() + margin,
                getPaddingTop() + margin + (top ? labelHeight : 0f),
                getWidth() - getPaddingRight() - margin,
                getHeight() - getPaddingBottom() - margin - (top ? 0f : labelHeight));
        if (mContent.width() <= 0f || mContent.height() <= 0f) {
            return;
        }

        if (drawX) {
            drawXAxis(canvas, top);
        }
        for (LineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set);
        }
        drawMarker(canvas);
    }

    private void drawXAxis(Canvas canvas, boolean top) {
        float span = maxX - minX;
        // Labels go on every whole x up to a span of 12, else every ceil(span/6), so a span of 20
        // gives a step of 4; the library uses label count and granularity instead.
        float step = span <= 12f ? 1f : (float) Math.ceil(span / 6f);
        float axisY = top ? mContent.top : mContent.bottom;
        mAxisPaint.setStyle(Paint.Style.STROKE);
        mAxisPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        if (mXAxis.isDrawGridLinesEnabled()) {
            mAxisPaint.setColor(mXAxis.getGridColor());
            mAxisPaint.setPathEffect(mXAxis.getGridDashPathEffect());
            for (float v = (float) Math.ceil(minX); v <= maxX; v += step) {
                Path p = new Path();
                p.moveTo(px(v), mContent.top);
                p.lineTo(px(v), mContent.bottom);
                canvas.drawPath(p, mAxisPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mXAxis.getAxisLineColor());
            mAxisPaint.setPathEffect(mXAxis.getAxisLineDashPathEffect());
            Path p = new Path();
            p.moveTo(mContent.left, axisY);
            p.lineTo(mContent.right, axisY);
            canvas.drawPath(p, mAxisPaint);
        }
        mAxisPaint.setPathEffect(null);
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextSize(mXAxis.getTextSize());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        ValueFormatter formatter = mXAxis.getValueFormatter();
        float textY = top ? mContent.top - Utils.convertDpToPixel(4f)
                : mContent.bottom + Utils.convertDpToPixel(4f) - mTextPaint.ascent();
        for (float v = (float) Math.ceil(minX); v <= maxX; v += step) {
            String label = formatter != null ? formatter.getAxisLabel(v, mXAxis) : String.valueOf((int) v);
            if (label != null && !label.isEmpty()) {
                canvas.drawText(label, px(v), textY, mTextPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getValues();
        if (entries.isEmpty()) {
            return;
        }
        Path line = new Path();
        // Points are always joined by straight segments, whatever line mode or dash the data set
        // sets.
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            if (i == 0) line.moveTo(px(e.getX()), py(e.getY()));
            else line.lineTo(px(e.getX()), py(e.getY()));
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(px(entries.get(entries.size() - 1).getX()), mContent.bottom);
            fill.lineTo(px(entries.get(0).getX()), mContent.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int saveId = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(saveId);
            } else {
                mFillPaint.setStyle(Paint.Style.FILL);
                mFillPaint.setColor(set.getFillColor());
                // Fill alpha is fixed at 85, the library's default, instead of read from the data
                // set.
                mFillPaint.setAlpha(85);
                canvas.drawPath(fill, mFillPaint);
            }
        }
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
        canvas.drawPath(line, mLinePaint);

        if (set.isDrawCirclesEnabled()) {
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setColor(set.getColor());
            for (Entry e : entries) {
                // Circles are a fixed 4dp in the line colour with no hole, ignoring the data set's
                // circle settings.
                canvas.drawCircle(px(e.getX()), py(e.getY()), Utils.convertDpToPixel(4f), mFillPaint);
            }
        }
        if (set.isDrawIconsEnabled()) {
            for (Entry e : entries) {
                Drawable icon = e.getIcon();
                if (icon == null) continue;
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) Utils.convertDpToPixel(12f);
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) Utils.convertDpToPixel(12f);
                int x = (int) px(e.getX()) - w / 2;
                int y = (int) py(e.getY()) - h / 2;
                icon.setBounds(x, y, x + w, y + h);
                icon.draw(canvas);
            }
        }
        if (set.isDrawValuesEnabled()) {
            ValueFormatter formatter = set.getValueFormatter();
            // Value text is fixed black 9dp instead of the data set's value colour and size.
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextSize(Utils.convertDpToPixel(9f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : entries) {
                String text = formatter != null ? formatter.getPointLabel(e) : String.valueOf(e.getY());
                if (text != null && !text.isEmpty()) {
                    canvas.drawText(text, px(e.getX()), py(e.getY()) - Utils.convertDpToPixel(6f), mTextPaint);
                }
            }
        }
    }

    private void drawMarker(Canvas canvas) {
        if (mMarker == null || mHighlight == null) {
            return;
        }
        LineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null || !set.isHighlightEnabled()) {
            return;
        }
        Entry e = set.getEntryForXValue(mHighlight.getX());
        if (e == null) {
            return;
        }
        mMarker.refreshContent(e, mHighlight);
        mMarker.draw(canvas, px(e.getX()), py(e.getY()));
    }
}

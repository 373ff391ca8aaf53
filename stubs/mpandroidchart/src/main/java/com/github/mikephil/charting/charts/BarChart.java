// Stand-in for MPAndroidChart's BarChart: a plain View that holds the data, axes, limit lines,
// marker and selection listener set on it, draws the bars (selected bar in the highlight colour),
// x labels, limit lines and the marker, and selects the bar nearest to a tap.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class BarChart extends View {
    protected MarkerView mMarker;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private boolean fitBars;
    private boolean drawGridBackground;
    private boolean drawMarkers = true;
    private Highlight highlight;
    private Entry highlighted;
    private OnChartValueSelectedListener listener;
    private float phaseY = 1f;
    private float left, top, right, bottom, xMin, xMax, yMin, yMax;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(BarData data) {
        this.data = data;
        highlight = null;
        highlighted = null;
        invalidate();
    }

    /** When set, the x range widens by half a bar on each side so the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public boolean isDrawMarkersEnabled() {
        return drawMarkers;
    }

    public boolean valuesToHighlight() {
        return highlight != null;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** Bars grow from zero to their value over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Selects the entry at x in the given data set (none if there is no such entry) and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        Entry entry = null;
        if (data != null && dataSetIndex >= 0 && dataSetIndex < data.getDataSets().size()) {
            for (BarEntry e : data.getDataSets().get(dataSetIndex).getValues()) {
                // Only an exact x match selects an entry here; MPAndroidChart takes the entry
                // closest to x.
                if (e.getX() == x) {
                    entry = e;
                    break;
                }
            }
        }
        select(entry, dataSetIndex);
    }

    private void select(Entry entry, int dataSetIndex) {
        highlighted = entry;
        highlight = entry == null ? null : new Highlight(entry.getX(), entry.getY(), dataSetIndex);
        invalidate();
        if (listener != null) {
            if (entry == null) {
                listener.onNothingSelected();
            } else {
                listener.onValueSelected(entry, highlight);
            }
        }
    }

    /** A tap selects the nearest bar; tapping the selected bar again clears the selection. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finished tap counts here; MPAndroidChart also drags and pinch-zooms by default,
        // which this stub does not.
        if (event.getAction() == MotionEvent.ACTION_UP && data != null && right > left) {
            float x = xMin + (event.getX() - left) / (right - left) * (xMax - xMin);
            Entry nearest = null;
            int nearestSet = -1;
            for (int s = 0; s < data.getDataSets().size(); s++) {
                for (BarEntry e : data.getDataSets().get(s).getValues()) {
                    if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) {
                        nearest = e;
                        nearestSet = s;
                    }
                }
            }
            if (nearest != null && highlight != null && highlight.getX() == nearest.getX() && highlight.getDataSetIndex() == nearestSet) {
                nearest = null;
            }
            select(nearest, nearestSet);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float px(float x) {
        return xMax == xMin ? (left + right) / 2 : left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    private float py(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    /**
     * Unlike MPAndroidChart, this stub draws no y axis labels, y axis lines or horizontal grid
     * lines; the y axes only supply limit lines.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float dp = getResources().getDisplayMetrics().density;
        // With no data this stub draws nothing, whereas MPAndroidChart draws its no-data text.
        if (data == null) {
            return;
        }
        paint.setTextSize(10 * dp);
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        float labelSpace = xLabels ? paint.getTextSize() + 4 * dp : 0;
        left = getPaddingLeft() + 8 * dp;
        right = getWidth() - getPaddingRight() - 8 * dp;
        top = getPaddingTop() + 8 * dp + (xAxis.getPosition() == XAxis.XAxisPosition.TOP ? labelSpace : 0);
        bottom = getHeight() - getPaddingBottom() - 8 * dp - (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? labelSpace : 0);

        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = 0;
        yMax = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            for (LimitLine line : axis.getLimitLines()) {
                yMax = axis.isEnabled() ? Math.max(yMax, line.getLimit()) : yMax;
            }
        }
        if (xMin > xMax) {
            return;
        }
        float pad = fitBars ? data.getBarWidth() / 2 : 0;
        xMin -= pad;
        xMax += pad;
        yMax = yMax == yMin ? yMin + 1 : yMax + (yMax - yMin) * 0.1f;

        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        drawLimitLines(canvas, dp, true);
        float halfBar = data.getBarWidth() / 2;
        for (int s = 0; s < data.getDataSets().size(); s++) {
            BarDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getValues().size(); i++) {
                BarEntry e = set.getValues().get(i);
                boolean selected = highlight != null && highlight.getDataSetIndex() == s && highlight.getX() == e.getX();
                paint.setColor(selected ? set.getHighLightColor() : set.getColor(i));
                float y = e.getY() * phaseY;
                canvas.drawRect(px(e.getX() - halfBar), py(Math.max(y, 0)), px(e.getX() + halfBar), py(Math.min(y, 0)), paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(Color.DKGRAY);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(String.valueOf(e.getY()), px(e.getX()), py(Math.max(y, 0)) - 2 * dp, paint);
                }
            }
        }
        drawLimitLines(canvas, dp, false);

        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(dp);
        float axisY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom : top;
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(left, axisY, right, axisY, paint);
        }
        if (xAxis.isEnabled()) {
            paint.setTextAlign(Paint.Align.CENTER);
            float step = Math.max(xAxis.getGranularity(), 1e-3f);
            for (float x = (float) Math.ceil(xMin / step) * step; x <= xMax; x += step) {
                if (xAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(px(x), top, px(x), bottom, paint);
                }
                if (xLabels) {
                    float ty = axisY == bottom ? bottom + 2 * dp + paint.getTextSize() : top - 4 * dp;
                    canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), px(x), ty, paint);
                }
            }
        }

        if (mMarker != null && drawMarkers && highlight != null) {
            mMarker.refreshContent(highlighted, highlight);
            mMarker.draw(canvas, px(highlighted.getX()), py(Math.max(highlighted.getY() * phaseY, 0)));
        }
    }

    private void drawLimitLines(Canvas canvas, float dp, boolean behindData) {
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled() || axis.isDrawLimitLinesBehindDataEnabled() != behindData) {
                continue;
            }
            for (LimitLine line : axis.getLimitLines()) {
                float y = py(line.getLimit());
                paint.setColor(line.getLineColor());
                paint.setStrokeWidth(line.getLineWidth() * dp);
                canvas.drawLine(left, y, right, y, paint);
                paint.setColor(line.getTextColor());
                paint.setTextSize(line.getTextSize() * dp);
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(line.getLabel(), right, y - 2 * dp, paint);
                paint.setTextSize(10 * dp);
            }
        }
    }
}

/*
 * Lets the bar chart's marker receive its own touches. When a marker is shown and a touch falls
 * inside the rectangle where BarChartMarker was last drawn, the event goes to the marker and the
 * chart ignores it. Every other touch goes to the normal chart handling.
 */
package com.ixnorel.driver.components.charts;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarChart;

public class BarChartCustom extends BarChart {

    public BarChartCustom(Context context) {
        super(context);
    }

    public BarChartCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChartCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isShowingMarker() && mMarker instanceof BarChartMarker) {
            BarChartMarker barChartMarker = (BarChartMarker)mMarker;

            // The rectangle uses the position recorded in BarChartMarker.draw, so it matches the
            // last drawn frame.
            Rect bounds = new Rect((int)barChartMarker.drawingPosX,
                                   (int) barChartMarker.drawingPosY,
                                   (int) barChartMarker.drawingPosX + barChartMarker.getWidth(),
                                   (int) barChartMarker.drawingPosY + barChartMarker.getHeight());

            if (bounds.contains((int)event.getX(), (int) event.getY())) {
                barChartMarker.dispatchTouchEvent(event);
                // Returning true consumes the touch, so the chart does not also act on it.
                return true;
            }
        }

        return super.onTouchEvent(event);
    }


    /**
     * True only when a marker is set, marker drawing is enabled and some value is highlighted.
     */
    private boolean isShowingMarker() {
        return mMarker != null && isDrawMarkersEnabled() && valuesToHighlight();
    }
}

/*
 * Marker view for the bar chart. refreshContent shows the highlighted bar's value with a currency
 * suffix and works out that bar's date as startDate plus the entry's x. draw records where the
 * marker lands on screen, and BarChartCustom uses that position to send touches here. A press
 * released within MAX_CLICK_DURATION counts as a click, and the listener then receives the date
 * set by the latest refreshContent.
 */
package com.ixnorel.driver.components.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnorel.driver.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.Calendar;

import org.joda.time.LocalDate;

public class BarChartMarker extends MarkerView {

    /**
     * Milliseconds; a press at least this long is not treated as a click.
     */
    private static final int MAX_CLICK_DURATION = 500;
    private TextView textView;
    private String currency;
    private MarkerListener mListener;
    LinearLayout markerContainerView;

    protected float drawingPosX;
    protected float drawingPosY;

    public interface MarkerListener {
        void onMarkerClicked(LocalDate selectedDate);
    }

    private LocalDate selectedDate;
    private LocalDate startDate;

    public BarChartMarker(Context context, MarkerListener listener, String currency, LocalDate startDate) {
        super(context, R.layout.bar_chart_marker);
        this.currency = currency;
        this.startDate = startDate;
        this.mListener = listener;
        markerContainerView = (LinearLayout)findViewById(R.id.earning_chart_marker);
        textView =(TextView)findViewById(R.id.textViewWeight);

        // The lambda reads selectedDate when the click happens, so the listener gets the latest
        // highlighted bar's date, or null before any refreshContent.
        markerContainerView.setOnClickListener(view -> mListener.onMarkerClicked(selectedDate));
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        textView.setText(e.getY() + " " + currency);
        // The entry's x is a day offset from startDate, with any fraction dropped by the cast. For
        // example, x = 3.0 gives startDate plus three days.
        selectedDate = startDate.plusDays((int)e.getX());

        super.refreshContent(e, highlight);
    }

    private long startClickTime;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startClickTime = Calendar.getInstance().getTimeInMillis();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // For example, down at 1000 ms and up at 1300 ms gives 300, which is under 500, so
                // it counts as a click.
                long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                if(clickDuration < MAX_CLICK_DURATION) {
                   markerContainerView.performClick();
                }

            }
        }
        // The event still reaches the base class after the click check.
        return super.onTouchEvent(event);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        // The offset is the one the library applies at this point, so the stored position is the
        // marker's actual top-left corner.
        this.drawingPosX = posX + offset.x;
        this.drawingPosY = posY + offset.y;

        super.draw(canvas, posX, posY);
    }

    private MPPointF mOffset;

    @Override
    public MPPointF getOffset() {
        // The offset is computed on the first call and reused afterwards.
        if(mOffset == null) {
            // center the marker horizontally and place it above the point
            mOffset = new MPPointF(-(getWidth() / 2), -getHeight());
        }

        return mOffset;
    }
}

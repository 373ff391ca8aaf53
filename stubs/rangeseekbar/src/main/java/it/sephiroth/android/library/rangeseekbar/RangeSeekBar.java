// Stand-in for sephiroth's RangeSeekBar (not served here): a bar from 0 to max (android:max,
// default 100) with a start and an end thumb; dragging the nearer thumb changes its value, never
// past the other one, and the listener hears every change and the start and stop of a drag.
package it.sephiroth.android.library.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp = getResources().getDisplayMetrics().density;
    private final int accent;
    private int max = 100;
    private int start;
    private int end;
    /** 0: start thumb, 1: end thumb, -1: not dragging. */
    private int dragging = -1;
    private OnRangeSeekBarChangeListener listener;

    public interface OnRangeSeekBarChangeListener {
        void onProgressChanged(RangeSeekBar rangeSeekBar, int start, int end, boolean fromUser);

        void onStartTrackingTouch(RangeSeekBar rangeSeekBar);

        void onStopTrackingTouch(RangeSeekBar rangeSeekBar);
    }

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            max = Math.max(1, attrs.getAttributeIntValue(ANDROID_NS, "max", max));
        }
        end = max;
        TypedValue value = new TypedValue();
        accent = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true) && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                ? value.data : Color.rgb(0, 133, 119);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public int getProgressStart() {
        return start;
    }

    public int getProgressEnd() {
        return end;
    }

    /** Values are clamped to 0..max and the start is kept at or below the end. */
    public void setProgress(int start, int end) {
        update(start, end, false);
    }

    private void update(int newStart, int newEnd, boolean fromUser) {
        newEnd = Math.max(0, Math.min(max, newEnd));
        newStart = Math.max(0, Math.min(newEnd, newStart));
        if (newStart == start && newEnd == end) {
            return;
        }
        start = newStart;
        end = newEnd;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, start, end, fromUser);
        }
    }

    private float thumbRadius() {
        return 10 * dp;
    }

    private float xOf(int value) {
        float left = getPaddingLeft() + thumbRadius();
        float width = getWidth() - getPaddingRight() - thumbRadius() - left;
        return left + width * value / max;
    }

    private int valueAt(float x) {
        float left = getPaddingLeft() + thumbRadius();
        float width = getWidth() - getPaddingRight() - thumbRadius() - left;
        return width <= 0 ? 0 : Math.round((x - left) / width * max);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius() + 8 * dp) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(event.getX() - xOf(start)) <= Math.abs(event.getX() - xOf(end)) && !(start == end && value > end) ? 0 : 1;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // fall through: the thumb jumps to the touched value
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    update(Math.min(value, end), end, true);
                } else if (dragging == 1) {
                    update(start, Math.max(value, start), true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging >= 0 && listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                dragging = -1;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setStrokeWidth(3 * dp);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(0), cy, xOf(max), cy, paint);
        paint.setColor(isEnabled() ? accent : Color.GRAY);
        canvas.drawLine(xOf(start), cy, xOf(end), cy, paint);
        canvas.drawCircle(xOf(start), cy, thumbRadius(), paint);
        canvas.drawCircle(xOf(end), cy, thumbRadius(), paint);
    }
}

/*
 * Shows one calendar month, labelled with abbreviated month and year, and has arrows that move it
 * back or forward and report its first and last day to an optional listener. The shared calendar
 * field is the working state. init computes the last day and then the first day of the current
 * month at midnight. Each click moves firstDayMonth by one month through the calendar, then sets
 * the calendar to that month's last day and back to the first. No selected month goes into saved
 * state, so each new instance starts on the current month.
 */
package com.ixnorel.driver.components.date_navigator;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnorel.driver.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Handle date selection at monthly interval
 *
 */
public class MonthlyDateNavigator extends LinearLayout {

    private changeMonthListener listener;
    private Date firstDayMonth;
    private Date lastDayMonth;

    private ImageView mPrevDate;
    private ImageView mNextDate;
    private TextView mCurrMonthText;

    private final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    /**
     * Shared by init, the click handlers, addMonth and substractMonth; each leaves it on the date
     * it returned or last set, and the next step reads that position.
     */
    Calendar calendar = Calendar.getInstance();

    public MonthlyDateNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setListener(changeMonthListener listener) {
        this.listener = listener;
    }

    private void init() {
        inflate(getContext(), R.layout.component_date_navigator, this);

        //Set up last day of the month initially at the beginning
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        try {
            // Formatting and parsing through dd/MM/yyyy drops the time of day, so the bound is
            // midnight of the month's last day.
            lastDayMonth = dateFormatter.parse(dateFormatter.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //Set up the first day of the month initially at the beginning
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        try {
            // After this the calendar rests on the month's first day but still carries the time of
            // day it was created with.
            firstDayMonth = dateFormatter.parse(dateFormatter.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mPrevDate = findViewById(R.id.iv_date_nav_prev_date);
        mNextDate = findViewById(R.id.iv_date_nav_next_date);
        mCurrMonthText = findViewById(R.id.iv_date_current_date);

        mPrevDate.setOnClickListener(view -> {
            // firstDayMonth is always the 1st, so moving by a month never clamps the day;
            // substractMonth also leaves the calendar on the new first day, which the next line
            // relies on.
            firstDayMonth = substractMonth(firstDayMonth);
            // The arguments are read before set runs, so getActualMaximum uses the new month; from
            // the 1st of February it gives 28 or 29. lastDayMonth inherits midnight from
            // firstDayMonth.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            lastDayMonth = calendar.getTime();
            // Returns the calendar to the 1st, matching firstDayMonth, ready for the next click.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
            setTextDate();
            if (listener != null) listener.onMonthChange(firstDayMonth, lastDayMonth);
        });

        mNextDate.setOnClickListener(view -> {
            firstDayMonth = addMonth(firstDayMonth);
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            lastDayMonth = calendar.getTime();
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
            setTextDate();
            if (listener != null) {
                if (listener != null) listener.onMonthChange(firstDayMonth, lastDayMonth);
            }
        });

        setTextDate();
    }

    private Date addMonth(Date date) {
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTime();
    }

    private Date substractMonth(Date date) {
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }

    public Date getFirstDayMonth() {
        return firstDayMonth;
    }

    public Date getLastDayMonth() {
        return lastDayMonth;
    }

    private void setTextDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM", Locale.getDefault());
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy", Locale.getDefault());
        // The label takes month and year from the first day, e.g. "Mar" followed by a space and
        // the four-digit year.
        StringBuilder stringBuilder = new StringBuilder(simpleDateFormat.format(firstDayMonth)).append(" ").append(simpleDateFormat1.format(firstDayMonth));
        mCurrMonthText.setText(stringBuilder.toString());
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Freezes only this view and not its children, so the child views keep no separate saved
        // state.
        super.dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        super.dispatchThawSelfOnly(container);
    }

    public interface changeMonthListener{
        void onMonthChange(Date firstDay, Date lastDay);
    }
}

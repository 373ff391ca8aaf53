/*
 * Shows one Monday-to-Sunday week with arrows that shift it by seven days, and a label giving its
 * first and last day. The arrows move firstDayWeek and lastDayWeek separately by the same amount;
 * after the label updates, an optional listener gets the old and new bounds. onFinishInflate sets
 * the week that holds the current moment, and both bounds keep the current time of day. The view
 * saves both bounds as dd/MM/yyyy strings and blocks its children's state, so restored bounds are
 * at midnight.
 */
package com.ixnorel.driver.components.date_navigator;

import android.content.Context;
import android.os.Bundle;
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
 * Handle date selection at weekly interval
 */
public class WeeklyDateNavigator extends LinearLayout {

    /**
     * Bundle keys for the parent's state and for each bound of the week.
     */
    private static String STATE_DATE_NAVIGATOR = "StateDateNavigator";
    private static String FIRST_DAY_WEEK_SELECTED = "FirstDayWeekSelected";
    private static String LAST_DAY_WEEK_SELECTED = "LastDayWeekSelected";

    private changeWeekListener listener;
    private Date firstDayWeek;
    private Date lastDayWeek;

    private ImageView mPrevWeek;
    private ImageView mNextWeek;
    private TextView mCurrWeekText;

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());


    public WeeklyDateNavigator(Context context) {
        super(context);
        init();
    }

    public WeeklyDateNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeeklyDateNavigator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        inflate(getContext(), R.layout.component_date_navigator, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mPrevWeek = findViewById(R.id.iv_date_nav_prev_date);
        mNextWeek = findViewById(R.id.iv_date_nav_next_date);
        mCurrWeekText = findViewById(R.id.iv_date_current_date);


        mPrevWeek.setOnClickListener( view ->{
            // Kept before the shift so the listener receives both the old week and the new one.
            Date previousFirstDayWeek = firstDayWeek;
            Date previousLastDayWeek = lastDayWeek;

            firstDayWeek = substractWeek(firstDayWeek);
            lastDayWeek = substractWeek(lastDayWeek);
            setTextDate();
            if(listener != null) listener.onWeekChange(previousFirstDayWeek, previousLastDayWeek, firstDayWeek, lastDayWeek);
        });

        mNextWeek.setOnClickListener( view -> {
            Date previousFirstDayWeek = firstDayWeek;
            Date previousLastDayWeek = lastDayWeek;

            firstDayWeek = addWeek(firstDayWeek);
            lastDayWeek = addWeek(lastDayWeek);
            setTextDate();
            if(listener != null) listener.onWeekChange(previousFirstDayWeek, previousLastDayWeek, firstDayWeek, lastDayWeek);
        });

        setSelectedWeek(initWeekStartDate(), initWeekEndDate());

    }

    public void setListener(changeWeekListener listener) {
        this.listener = listener;
    }

    /**
     * Sets both bounds and the label without notifying the listener.
     */
    private void setSelectedWeek(Date mondayDate, Date sundayDate){
        firstDayWeek = mondayDate;
        lastDayWeek = sundayDate;
        setTextDate();
    }


    private Date addWeek(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding to DAY_OF_MONTH rolls over months and years, so a week that starts on the 29th of
        // December moves into January.
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        return calendar.getTime();
    }

    private Date substractWeek(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return calendar.getTime();
    }

    private Date initWeekStartDate(){
        Calendar calendarStartWeek = Calendar.getInstance();
        // Steps back one day at a time until Monday, at most six steps; on a Monday nothing
        // changes. DAY_OF_WEEK values do not depend on the locale's first day of the week.
        while (calendarStartWeek.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY){
            calendarStartWeek.add(Calendar.DAY_OF_MONTH, -1);
        }
        return calendarStartWeek.getTime();
    }

    private Date initWeekEndDate(){
        Calendar calendarEndWeek = Calendar.getInstance();
        // Monday needs its own branch because the loop below would stop at once, and the -1 after
        // it would give the previous Sunday.
        if(calendarEndWeek.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY){
            calendarEndWeek.add(Calendar.DAY_OF_MONTH, 6);
            return calendarEndWeek.getTime();
        }
        // From a Wednesday this walks five days to the next Monday, and the -1 below lands on
        // Sunday, four days after the start.
        while (calendarEndWeek.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY){
            calendarEndWeek.add(Calendar.DAY_OF_MONTH, 1);
        }
        calendarEndWeek.add(Calendar.DAY_OF_MONTH, -1);
        return calendarEndWeek.getTime();
    }

    private void setTextDate(){
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());

        StringBuilder stringBuilder = new StringBuilder(monthFormat.format(firstDayWeek));
        stringBuilder.append(" ");
        stringBuilder.append(dayFormat.format(firstDayWeek));
        stringBuilder.append(" - ");

        // The last day's month is written only when it differs from the first day's, e.g. "Mar 28
        // - Apr 03" but "Mar 03 - 09".
        if(!monthFormat.format(firstDayWeek).equals(monthFormat.format(lastDayWeek))){
            stringBuilder.append(monthFormat.format(lastDayWeek));
            stringBuilder.append(" ");
        }

        stringBuilder.append(dayFormat.format(lastDayWeek));
        mCurrWeekText.setText(stringBuilder.toString());
    }

    public Date getFirstDayWeek() {
        return firstDayWeek;
    }

    public Date getLastDayWeek() {
        return lastDayWeek;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(STATE_DATE_NAVIGATOR, super.onSaveInstanceState());
        bundle.putString(FIRST_DAY_WEEK_SELECTED, dateFormat.format(firstDayWeek));
        bundle.putString(LAST_DAY_WEEK_SELECTED, dateFormat.format(lastDayWeek));
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if(state instanceof  Bundle){
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(STATE_DATE_NAVIGATOR));
            Date firstDayWeekState;
            Date lastDayWeekState;
            try {
                // A string that does not match dd/MM/yyyy throws ParseException, and the catch
                // resets to the current week.
                firstDayWeekState = dateFormat.parse(bundle.getString(FIRST_DAY_WEEK_SELECTED));
                lastDayWeekState = dateFormat.parse(bundle.getString(LAST_DAY_WEEK_SELECTED));
                setSelectedWeek(firstDayWeekState, lastDayWeekState);
            } catch (ParseException e) {
                setSelectedWeek(initWeekStartDate(), initWeekEndDate());
            }
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Freezes only this view and not its children, so the week survives only through the
        // bundle from onSaveInstanceState.
        super.dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        super.dispatchThawSelfOnly(container);
    }

    public interface changeWeekListener {
        void onWeekChange(Date previousFistDay, Date previousLastDay, Date newFistDay, Date newLastDay);
    }
}

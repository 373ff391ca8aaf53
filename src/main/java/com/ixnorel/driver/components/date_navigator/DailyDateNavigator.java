/*
 * Shows one day with previous and next arrows that move it by one calendar day, and a label giving
 * abbreviated weekday, month and day. Each arrow click keeps the old date, shifts currentDate
 * through Calendar and, if a listener is set, passes it the old date and the new date cut to
 * midnight. onFinishInflate starts at the current moment. The view saves its own state as a
 * dd/MM/yyyy string and blocks its children's state, so a restored date is midnight of the saved
 * day.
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
 * Handle date selection at daily interval
 *
 */
public class DailyDateNavigator extends LinearLayout {

    /**
     * Bundle keys under which the parent's state and the selected day are stored.
     */
    private static String STATE_DATE_NAVIGATOR = "StateDateNavigator";
    private static String DATE_SELECTED = "SelectedDate";

    private changeDateListener listener;
    private Date currentDate;

    private ImageView mPrevDate;
    private ImageView mNextDate;
    private TextView mCurrDateText;

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());


    public DailyDateNavigator(Context context) {
        super(context);
        init();
    }

    public DailyDateNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DailyDateNavigator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setListener(changeDateListener listener) {
        this.listener = listener;
    }

    private void init(){
        inflate(getContext(), R.layout.component_date_navigator, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mPrevDate = findViewById(R.id.iv_date_nav_prev_date);
        mNextDate = findViewById(R.id.iv_date_nav_next_date);
        mCurrDateText = findViewById(R.id.iv_date_current_date);


        mPrevDate.setOnClickListener( view ->{
            // Captured before previousDay replaces currentDate, so the listener can receive both
            // values.
            Date previousDate = currentDate;
            previousDay();
            if(listener != null){
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date tempPrevious;
                try {
                    // Formatting to yyyy-MM-dd and parsing back drops the time of day, so 14:30 on
                    // a day becomes 00:00 of that day. The old date is passed exactly as stored,
                    // with whatever time it carries.
                    tempPrevious = simpleDateFormat.parse(simpleDateFormat.format(currentDate));
                    listener.onDayChange(previousDate, tempPrevious);
                } catch (ParseException e) {
                    // On a parse error the listener is not called, although the date and label
                    // have already moved.
                    e.printStackTrace();
                }
            }
        });

        mNextDate.setOnClickListener( view ->{
            Date previousDate = currentDate;
            nextDay();
            if(listener != null){
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date tempPrevious;
                try {
                    tempPrevious = simpleDateFormat.parse(simpleDateFormat.format(currentDate));
                    listener.onDayChange(previousDate, tempPrevious);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // Runs after inflation so the text view exists; any saved state is restored later and
        // replaces this value.
        setSelectedDate(new Date());
    }

    public void setSelectedDate(Date date){
        currentDate = date;
        setTextDate();
    }

    public Date getSelectedDate(){
        return currentDate;
    }

    private void nextDay(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        // Adding to DATE rolls the month and year as needed, so the last day of a month steps to
        // the first day of the next.
        calendar.add(Calendar.DATE, 1);
        currentDate = calendar.getTime();
        setTextDate();
    }

    private void previousDay(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.add(Calendar.DATE, -1);
        currentDate = calendar.getTime();
        setTextDate();
    }

    private void setTextDate(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, MMM dd", Locale.getDefault());
        mCurrDateText.setText(simpleDateFormat.format(currentDate));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(STATE_DATE_NAVIGATOR, super.onSaveInstanceState());
        // Only day precision survives saving; the time of day is lost.
        bundle.putString(DATE_SELECTED, dateFormat.format(currentDate));
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if(state instanceof  Bundle){
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(STATE_DATE_NAVIGATOR));
            Date stateDate;
            try {
                // A string that does not match dd/MM/yyyy throws ParseException, and the catch
                // falls back to the current moment.
                stateDate = dateFormat.parse(bundle.getString(DATE_SELECTED));
                setSelectedDate(stateDate);
            } catch (ParseException e) {
                setSelectedDate(new Date());
            }
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Freezes only this view and not its children, so the date is kept solely through the
        // bundle built in onSaveInstanceState.
        super.dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        super.dispatchThawSelfOnly(container);
    }

    public interface changeDateListener{

        void onDayChange(Date previousDay, Date currentDay);
    }
}

/*
 * Lets the user pick a start date and an end date from two text views, each of which opens a
 * DatePickerDialog seeded with the date it currently shows. The dialog callbacks check the picked
 * day against the other bound using the scratch calendarForCompare. Only when the check passes do
 * they store the day, refresh both labels and report the new pair to the listener; otherwise a
 * toast asks for a lower or higher date. Both bounds start at the moment the view is built, and
 * setListener must be called before any pick because the callbacks call the listener without a
 * null check.
 */
package com.ixnorel.driver.components.date_navigator;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnorel.driver.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CustomDateNavigator extends LinearLayout {

    private Calendar startDateCalendar = Calendar.getInstance();
    private Calendar endDateCalendar = Calendar.getInstance();
    /**
     * Scratch calendar that holds a candidate day, so a rejected pick never alters the stored
     * bounds.
     */
    private Calendar calendarForCompare = Calendar.getInstance();
    private onDateSelectedInterface listener;

    /**
     * Labels show abbreviated weekday, day, abbreviated month and two-digit year in the device
     * locale, e.g. "Tue, 4 Mar 25".
     */
    private final SimpleDateFormat dateFormatter = new SimpleDateFormat("EEE, d MMM yy", Locale.getDefault());

    private TextView tvStartDate;
    private TextView tvEndDate;

    public CustomDateNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        inflate(getContext(), R.layout.component_custom_date_navigator, this);
    }

    public void setListener(onDateSelectedInterface listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        tvStartDate = findViewById(R.id.textViewStartDate);
        tvEndDate = findViewById(R.id.textViewEndDate);

        tvStartDate.setOnClickListener(v ->{
            // The month from Calendar is zero-based, which is what DatePickerDialog expects, so it
            // passes through unchanged.
            DatePickerDialog startDialog = new DatePickerDialog(getContext(), this::onStartDateSet, startDateCalendar.get(Calendar.YEAR), startDateCalendar.get(Calendar.MONTH), startDateCalendar.get(Calendar.DAY_OF_MONTH));
            startDialog.show();
        });

        tvEndDate.setOnClickListener(v ->{
            DatePickerDialog endDialog = new DatePickerDialog(getContext(), this::onEndDateSet, endDateCalendar.get(Calendar.YEAR), endDateCalendar.get(Calendar.MONTH), endDateCalendar.get(Calendar.DAY_OF_MONTH));
            endDialog.show();
        });

        setTextDate();

    }

    private void setTextDate() {
        tvStartDate.setText(dateFormatter.format(startDateCalendar.getTime()));
        tvEndDate.setText(dateFormatter.format(endDateCalendar.getTime()));
    }

    public void onStartDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // set changes only year, month and day, so this calendar keeps the time of day it got at
        // construction, and the comparison below is on full instants rather than on calendar days.
        calendarForCompare.set(year, month, dayOfMonth);
        if(calendarForCompare.getTime().compareTo(endDateCalendar.getTime()) <= 0){
            startDateCalendar.set(year, month, dayOfMonth);
            setTextDate();
            listener.onCustomDatesChanged(startDateCalendar.getTime(), endDateCalendar.getTime());
        } else {
            Toast.makeText(getContext(), getResources().getString(R.string.lower_date_required), Toast.LENGTH_LONG).show();
        }
    }

    public void onEndDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        calendarForCompare.set(year, month, dayOfMonth);

        // Mirrors the start check: the new end may equal the start but must not precede it.
        if(calendarForCompare.getTime().compareTo(startDateCalendar.getTime()) >= 0){
            endDateCalendar.set(year, month, dayOfMonth);
            setTextDate();
            listener.onCustomDatesChanged(startDateCalendar.getTime(), endDateCalendar.getTime());
        } else {
            Toast.makeText(getContext(), getResources().getString(R.string.higher_date_required), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Calendar.getTime returns a new Date, so callers cannot change the stored bound through the
     * result.
     */
    public Date getStartDate(){
        return startDateCalendar.getTime();
    }

    public Date getEndDate(){
        return endDateCalendar.getTime();
    }

    public interface onDateSelectedInterface{
        void onCustomDatesChanged(Date startDate, Date endDate);
    }
}

/*
 * Supplies weekly and daily earnings summaries from SummaryRepository. A week holder starts at the
 * current Monday-to-Sunday range. Its switchMap re-fetches whenever changeWeek replaces the range.
 * The daily summary follows the date set by onChangeDate. DateUtil turns each date or date pair
 * into the from and to strings the repository takes.
 */
package com.ixnorel.driver.controllers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.repositories.SummaryRepository;
import com.ixnorel.driver.rest.models.requests.DateParamRequestModel;
import com.ixnorel.driver.rest.models.responses.summary.Summary;
import com.ixnorel.driver.rest.utils.DateUtil;
import com.ixnorel.driver.vo.Resource;

import java.util.Date;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

public class EarningsViewModel extends ViewModel {

    private SummaryRepository summaryRepo;
    private MutableLiveData<WeekModel> mldWeek;
    private MutableLiveData<Date> mldDate;
    private LiveData<Resource<Summary>> weeklySummaryLiveData;

    public EarningsViewModel(){
        summaryRepo = SummaryRepository.getInstance();
        mldWeek = new MutableLiveData<>();
        mldDate = new MutableLiveData<>();

        LocalDate today = new LocalDate();
        DateUtil dateUtil = new DateUtil();
        // Joda-Time's withDayOfWeek stays within the ISO week, which starts on Monday. On a
        // Wednesday this gives the Monday two days before and the Sunday four days after.
        DateParamRequestModel week = dateUtil.getStartAndEndTimeofDates(today.withDayOfWeek(DateTimeConstants.MONDAY).toDate(),
                today.withDayOfWeek(DateTimeConstants.SUNDAY).toDate());
        mldWeek.setValue(new WeekModel(week.getDateFrom(), week.getDateTo()));

        // The week value is set before the switchMap is built. The switchMap holds it, so the
        // first observer triggers the current week's fetch.
        weeklySummaryLiveData = Transformations.switchMap(mldWeek, input -> summaryRepo.getSummary(input.firstDayofWeek, input.lastDateOfWeek));
    }

    public void onChangeDate(Date date){
        mldDate.setValue(date);
    }

    /**
     * Each call builds a new switchMap. Nothing is fetched until onChangeDate sets a date, and
     * every stream obtained this way re-queries when the date changes.
     */
    public LiveData<Resource<Summary>> getDailySummary() {
        return Transformations.switchMap(
                mldDate,
                input -> {
                    DateUtil dateUtil = new DateUtil();
                    DateParamRequestModel typeMS = dateUtil.getStartAndEndTimeOfSingleDate(input);
                    return summaryRepo.getSummary(typeMS.getDateFrom(), typeMS.getDateTo());
                });
    }

    public void changeWeek(Date dateObjectStartOfWeek, Date dateObjectEndOfWeek) {
        DateUtil dateUtil = new DateUtil();
        DateParamRequestModel week = dateUtil.getStartAndEndTimeofDates(dateObjectStartOfWeek, dateObjectEndOfWeek);
        // Replacing the value re-runs the weekly query for the new range. Must be called on the
        // main thread.
        mldWeek.setValue(new WeekModel(week.getDateFrom(), week.getDateTo()));
    }

    public LiveData<Resource<Summary>> getWeeklySummaryLiveData() {
        return weeklySummaryLiveData;
    }

    /**
     * Pairs the formatted start and end strings of one week, so a single LiveData value can carry
     * both bounds.
     */
    private class WeekModel {

        String firstDayofWeek;
        String lastDateOfWeek;

        public WeekModel(String firstDayofWeek, String lastDateOfWeek){
            this.firstDayofWeek=firstDayofWeek;
            this.lastDateOfWeek=lastDateOfWeek;
        }
    }

}

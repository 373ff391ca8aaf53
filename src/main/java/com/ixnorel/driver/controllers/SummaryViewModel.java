/*
 * Loads driver summaries for a chosen date range, plus a total summary. setDates converts two Date
 * values into start and end strings, stores them in one reusable Dates holder and pushes that
 * holder into a LiveData. switchMap turns each push into a repository request, so summaryLiveData
 * follows the most recent range. getSummaryFromDb instead reads the cached total-summary JSON of
 * the logged-in user on the disk executor and posts it once it is parsed.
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
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.vo.Resource;
import com.google.gson.Gson;

import java.util.Date;

public class SummaryViewModel extends ViewModel {
    private SummaryRepository summaryRepository;

    private LiveData<Resource<Summary>> summaryLiveData;
    private MutableLiveData<Dates> filterDatesMutableLiveData;
    private Dates dates;


    public SummaryViewModel() {
        summaryRepository = SummaryRepository.getInstance();
        filterDatesMutableLiveData = new MutableLiveData<>();
        dates = new Dates();

        // No request is made until setDates has published a range and an observer is attached.
        this.summaryLiveData = Transformations.switchMap(filterDatesMutableLiveData,
                input -> summaryRepository.getSummary(input.getStartDate(), input.getEndDate())
        );
    }

    /**
     * One instance serves every range; each setDates call overwrites both fields before the holder
     * is published again.
     */
    private class Dates {
        private String startDate;
        private String endDate;

        public void setDates(String start, String end) {
            this.startDate = start;
            this.endDate = end;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }

    public LiveData<Resource<Summary>> getSummaryLiveData() {
        return summaryLiveData;
    }

    public void setDates(Date startDate, Date endDate) {
        // The from and to strings come from DateUtil, so their format and the time of day on each
        // bound are decided there.
        DateParamRequestModel dateParamRequestModel = new DateUtil().getStartAndEndTimeofDates(startDate, endDate);
        dates.setDates(dateParamRequestModel.getDateFrom(), dateParamRequestModel.getDateTo());
        // The same Dates reference is published each time; setValue still notifies observers even
        // though the reference has not changed.
        this.filterDatesMutableLiveData.setValue(dates);
    }

    public LiveData<Resource<Summary>> getTotalSummary() {
        return summaryRepository.getTotalSummary();
    }

    public LiveData<Summary> getSummaryFromDb() {
        final MutableLiveData<Summary> data = new MutableLiveData<>();
        // The database read runs off the main thread, and postValue hands the parsed summary back
        // to main-thread observers.
        AppExecutors.getInstance().diskIO().execute(() -> {
            Summary summary = new Gson().fromJson(
                    VelbenoApp.app.getDb().driverDao().getDriverByUserIdSynchronus(
                            UserSession.getInstance().getUserId()).getTotalSummaryJson(),
                    Summary.class
            );
            data.postValue(summary);
        });
        // Returned before the read finishes, so observers first see no value until the post
        // arrives.
        return data;
    }

}

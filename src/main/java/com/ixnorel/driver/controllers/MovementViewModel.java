/*
 * Holds the state of a day's movement screen. A selected date drives two repository queries, and
 * the screen stores the loaded locations, route points, selection and map markers back here.
 * Setting the date pushes it into dateMLD, and while observed, both locationHistoryLD and
 * summaryLD switch to fresh repository LiveData for that date. The list, route, selection and
 * summary fields are plain values the screen writes after results arrive; only the list setter
 * also signals through locationListRefreshed. markersStore maps map symbol ids to their location
 * so click handlers can recover the model.
 */
package com.ixnorel.driver.controllers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.models.LocationHistoryModel;
import com.ixnorel.driver.repositories.SummaryRepository;
import com.ixnorel.driver.rest.models.requests.DateParamRequestModel;
import com.ixnorel.driver.rest.models.responses.summary.Summary;
import com.ixnorel.driver.rest.utils.DateUtil;
import com.ixnorel.driver.vo.Resource;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MovementViewModel extends ViewModel {

    private SummaryRepository summaryRepository = SummaryRepository.getInstance();
    private List<LocationHistoryModel> locationList = new ArrayList<>();
    private List<Point> routeCoordinateList = new ArrayList<>();
    private LocationHistoryModel selectedLocation;
    private Integer selectedLocationIndex;
    /**
     * Trigger for both switchMap chains below. It must be declared above them because field
     * initializers run in textual order and switchMap needs a non-null source.
     */
    private MutableLiveData<Date> dateMLD = new MutableLiveData<>();
    private MutableLiveData<Boolean> locationListRefreshed = new MutableLiveData<>();
    //we store the markers for every symbol that was added to retrieve the model properties when a balloon or symbol is clicked.
    private HashMap<Long, LocationHistoryModel> markersStore = new HashMap<>();
    private Summary summary;

    public MovementViewModel() {
    }

    /////////DATA/////////
    LiveData<Resource<List<LocationHistoryModel>>> locationHistoryLD = Transformations.switchMap(dateMLD, input ->
            summaryRepository.getLocationHistory(input)
    );

    LiveData<Resource<Summary>> summaryLD = Transformations.switchMap(dateMLD, input ->
    {
        // The single date becomes a from/to pair, and the summary request uses that range rather
        // than the date itself.
        DateParamRequestModel currentDate = new DateUtil().getStartAndEndTimeOfSingleDate(input);
        return summaryRepository.getSummary(currentDate.getDateFrom(), currentDate.getDateTo());
    });

    /////////DATA GETTERS/////////
    public List<LocationHistoryModel> getLocationList() {
        return locationList;
    }

    /**
     * postValue lets this be called from a background thread. A null list still replaces the
     * field; it is only reported as false.
     */
    public void setLocationList(List<LocationHistoryModel> locationList) {
        //we need to know when the locationList is updated and verify if location list isn't null
        if (locationList != null)
            locationListRefreshed.postValue(true);
        else
            locationListRefreshed.postValue(false);

        this.locationList = locationList;
    }

    public MutableLiveData<Boolean> getLocationListRefreshed() {
        return locationListRefreshed;
    }

    public List<Point> getRouteCoordinateList() {
        return routeCoordinateList;
    }

    public void setRouteCoordinateList(List<Point> routeCoordinateList) {
        this.routeCoordinateList = routeCoordinateList;
    }

    public LocationHistoryModel getSelectedLocation() {
        return selectedLocation;
    }

    public void setSelectedLocation(LocationHistoryModel selectedLocation) {
        this.selectedLocation = selectedLocation;
    }

    public Integer getSelectedLocationIndex() {
        return selectedLocationIndex;
    }

    public void setSelectedLocationIndex(Integer selectedLocationIndex) {
        this.selectedLocationIndex = selectedLocationIndex;
    }

    /**
     * A symbol id already in the store is overwritten by the new model. findMarkerInStore returns
     * null for ids that were never added or were cleared by clearMarkerStore.
     */
    public void addMarkerToStore(Symbol symbol, LocationHistoryModel locationHistoryModel) {
        markersStore.put(symbol.getId(), locationHistoryModel);
    }

    public LocationHistoryModel findMarkerInStore(Symbol symbol) {
        return markersStore.get(symbol.getId());
    }

    public void clearMarkerStore() {
        markersStore.clear();
    }

    /////////DATE/////////
    public void setSelectedDate(Date date) {
        // setValue must run on the main thread, and it re-triggers both switchMap chains for their
        // observers.
        dateMLD.setValue(date);
    }

    /**
     * Returns null until setSelectedDate has been called.
     */
    public Date getSelectedDate() {
        return dateMLD.getValue();
    }

    /////////SUMMARY/////////
    public Summary getSummary() {
        return summary;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    /////////LIVE DATA/////////
    public LiveData<Resource<List<LocationHistoryModel>>> getLocationHistoryLD() {
        return locationHistoryLD;
    }

    public LiveData<Resource<Summary>> getSummaryLD() {
        return summaryLD;
    }
}

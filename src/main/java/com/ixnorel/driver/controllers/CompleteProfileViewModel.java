/*
 * Backs the profile-completion screen. The driver profile is loaded through a switchMap on the
 * refreshDriver trigger, so each refresh re-queries the repository for the session user. City
 * suggestions come from a second switchMap on the search text, scoped by the current countryCode.
 * The remaining methods pass uploads, lookups and updates straight through to the user, driver and
 * list-of-values repositories. Plain fields hold screen state that callers set and read back.
 */
package com.ixnorel.driver.controllers;

import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.R;
import com.ixnorel.driver.models.DriverModel;
import com.ixnorel.driver.models.UserModel;
import com.ixnorel.driver.models.VehicleModel;
import com.ixnorel.driver.repositories.DriverRepository;
import com.ixnorel.driver.repositories.LovsRepository;
import com.ixnorel.driver.repositories.UserRepository;
import com.ixnorel.driver.rest.models.requests.PaymentDetailsRequestModel;
import com.ixnorel.driver.rest.models.requests.UpdateUserRequestModel;
import com.ixnorel.driver.rest.models.responses.CityModel;
import com.ixnorel.driver.rest.models.responses.CountryModel;
import com.ixnorel.driver.rest.models.responses.ProfilePhotoResponseModel;
import com.ixnorel.driver.rest.models.responses.StateModel;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.vo.Resource;

import java.util.List;

public class CompleteProfileViewModel extends ViewModel {

    private UserSession userSession;
    private List<CountryModel> countryList;
    private List<StateModel> stateList;
    private List<VehicleModel> vehicleModelList;
    private List<String> vehicleStringList;
    /**
     * Defaults to "MY". The city search reads it each time a search fires, so setCountryCode
     * affects later searches but not one already running.
     */
    private String countryCode;
    private DriverModel driverModel;
    private Integer activationStatus;
    private String fromActivity;

    private LiveData<Resource<DriverModel>> driverLiveData;

    private LiveData<Resource<List<CityModel>>> citiesLiveData;
    /**
     * Acts only as a trigger. The Boolean value is ignored, and each new value re-fetches the
     * profile.
     */
    private MutableLiveData<Boolean> refreshDriver;

    private MutableLiveData<String> cityEntrySearch;
    private UserRepository userRepo;
    private DriverRepository driverRepo;
    private LovsRepository lovsRepository;

    public CompleteProfileViewModel() {
        userSession = UserSession.getInstance();
        cityEntrySearch = new MutableLiveData<>();
        refreshDriver = new MutableLiveData<>();
        countryCode = "MY";
        userRepo = UserRepository.getInstance();
        driverRepo = DriverRepository.getInstance();
        lovsRepository = LovsRepository.getInstance();

        // The switchMap is built first. It subscribes to refreshDriver only once observed, so the
        // stored true value starts the first profile load when the screen begins observing.
        initDriver();
        refreshDriver();

        // Each new search text swaps in a fresh repository query, and results from the previous
        // query stop being delivered.
        citiesLiveData = Transformations.switchMap(cityEntrySearch,
                searchText -> {
                    Log.d("BUSCADOR", "entro al switch");
                    return lovsRepository.getCities(countryCode, searchText);
                });
    }

    public void refreshDriver(){
        // setValue must be called on the main thread.
        refreshDriver.setValue(true);
    }

    public void initDriver(){
        // Calling this again creates a new LiveData, so callers must fetch getDriverLiveData
        // afresh to observe it.
        driverLiveData = Transformations.switchMap(refreshDriver,
                isTrue -> driverRepo.getDriverProfile(userSession.getUserId())
        );
    }

    public LiveData<Resource<ProfilePhotoResponseModel>> uploadProfilePhoto(Uri fileUri) {
        // Requires a user in the session. The upload is keyed by that user's id.
        UserModel userModel = userSession.getUser();
        return userRepo.uploadProfilePhoto(userModel.getId(), fileUri);
    }

    public LiveData<Resource<List<CountryModel>>> getCountries(){
        return lovsRepository.getCountries();
    }

    public LiveData<Resource<List<VehicleModel>>> getDriverVehicles(Integer driverId){
        return driverRepo.getDriverVehicles(driverId, true);
    }

    /**
     * The parameter shadows the field, so this lookup does not change the countryCode used for
     * city searches.
     */
    public LiveData<Resource<List<StateModel>>> getStatesByCountry(String countryCode){
        return lovsRepository.getStatesByCountry(countryCode);
    }

    public void searchCity(String cityName) {
        // Empty text is ignored, so clearing the field leaves the last results showing. A null
        // cityName throws here.
        if(cityName.length() > 0) {
            // postValue may be called from any thread. If several posts happen before the main
            // thread runs, only the last text is searched.
            cityEntrySearch.postValue(cityName);
            Log.d("BUSCADOR", "searchCity: " + cityName);
        }
    }

    public LiveData<Resource<List<CityModel>>> getCitiesLiveData() {
        return citiesLiveData;
    }

    public LiveData<Resource<DriverModel>> updateDriver(DriverModel driverModel){
       // The id is taken from the model itself.
       return driverRepo.updateDriver(driverModel.getId(), driverModel);
    }

    public LiveData<Resource<DriverModel>> updateDriverPaymentDetails(Integer driverId, PaymentDetailsRequestModel paymentDetailsRequestModel){
        return driverRepo.updateDriverPaymentDetails(driverId, paymentDetailsRequestModel);
    }

    public LiveData<Resource<UserModel>> updateUser(UpdateUserRequestModel updateUserRequestModel){
        return userRepo.updateUserAccount(updateUserRequestModel);
    }

    public LiveData<Resource<DriverModel>> getDriverLiveData() {
        return driverLiveData;
    }

    /**
     * Holds whatever the caller stored. It is not filled from driverLiveData or from updateDriver.
     */
    public DriverModel getDriverModel() {
        return driverModel;
    }

    public void setDriverModel(DriverModel driverModel) {
        this.driverModel = driverModel;
    }

    public List<VehicleModel> getVehicleModelList() {
        return vehicleModelList;
    }

    public void setVehicleModelList(List<VehicleModel> vehicleModelList) {
        this.vehicleModelList = vehicleModelList;
    }

    public Integer getActivationStatus() {
        return activationStatus;
    }

    public void setActivationStatus(Integer activationStatus) {
        this.activationStatus = activationStatus;
    }

    public String getFromActivity() {
        return fromActivity;
    }

    public void setFromActivity(String fromActivity) {
        this.fromActivity = fromActivity;
    }

    public List<String> getVehicleStringList() {
        return vehicleStringList;
    }

    public void setVehicleStringList(List<String> vehicleStringList) {
        // Inserts the placeholder label at index 0 of the caller's own list, so the list must be
        // mutable. Real vehicle entries then start at index 1. For example, two vehicles become
        // three items, with the label first.
        vehicleStringList.add(0, VelbenoApp.app.getString(R.string.profile_vehicle_type));
        this.vehicleStringList = vehicleStringList;
    }

    public List<CountryModel> getCountryList() {
        return countryList;
    }

    public void setCountryList(List<CountryModel> countryList) {
        this.countryList = countryList;
    }

    public List<StateModel> getStateList() {
        return stateList;
    }

    public void setStateList(List<StateModel> stateList) {
        this.stateList = stateList;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}

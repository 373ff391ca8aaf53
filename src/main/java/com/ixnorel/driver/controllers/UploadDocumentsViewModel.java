/*
 * Backs the driver document upload screen. It loads the driver's documents through
 * DriverRepository and keeps the latest LiveData in driverDocuments, which getDriverDocuments
 * returns. It checks whether the required document types are present and starts single-photo
 * uploads. It also keeps the pending request code, picked photos and selected document type
 * between screen events.
 */
package com.ixnorel.driver.controllers;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.models.DriverDocumentModel;
import com.ixnorel.driver.models.DriverDocumentsType;
import com.ixnorel.driver.repositories.DriverRepository;
import com.ixnorel.driver.vo.Resource;

import java.util.List;

public class UploadDocumentsViewModel extends ViewModel {

    private int requestCode;
    private List<Uri> photosList;
    private DriverRepository driverRepo = DriverRepository.getInstance();
    private LiveData<Resource<List<DriverDocumentModel>>> driverDocuments;
    private DriverDocumentsType documentTypeSelected;

    /**
     * Each call replaces driverDocuments with a new repository LiveData, so observers of an
     * earlier one do not see later loads.
     */
    public LiveData<Resource<List<DriverDocumentModel>>> getDriverDocumentsByDriver(Integer idDriver) {
        driverDocuments = driverRepo.getDriverDocuments(idDriver);
        return driverDocuments;
    }

    /**
     * True only when the list holds at least one document of each of the four required types;
     * extra types and duplicates do not matter. A null or empty list gives false, and so does a
     * list with NRIC, driving licence and road tax but no insurance.
     */
    public boolean checkDriverDocuments(List<DriverDocumentModel> list) {
        boolean result = false;

        if (list != null && !list.isEmpty()) {

            boolean nric = false;
            boolean drivingLicense = false;
            boolean roadTax = false;
            boolean insurance = false;

            for (DriverDocumentModel d : list) {
                if (d.getType().equals(DriverDocumentsType.USER_NRIC)) {
                    nric = true;
                } else if (d.getType().equals(DriverDocumentsType.USER_DRIVING_LICENSE)) {
                    drivingLicense = true;
                }  else if (d.getType().equals(DriverDocumentsType.VEHICLE_ROAD_TAX)) {
                    roadTax = true;
                }  else if (d.getType().equals(DriverDocumentsType.VEHICLE_INSURANCE)) {
                    insurance = true;
                }
            }

            if (nric && drivingLicense && roadTax && insurance) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns true at the first document whose type equals the requested one. A null or empty list
     * gives false, and documents with a null type never match.
     */
    public boolean isDocumentLoaded(DriverDocumentsType type, List<DriverDocumentModel> driverDocuments) {

        if (driverDocuments != null && !driverDocuments.isEmpty()) {
            for (DriverDocumentModel doc : driverDocuments) {
                if (type.equals(doc.getType())) {
                    return true;
                }
            }
        }
        return false;
    }

    public LiveData<Resource<DriverDocumentModel>> uploadDocument(String urlEndpoint,Uri photoUri){
        LiveData<Resource<DriverDocumentModel>> data = driverRepo.uploadDriverDocument(urlEndpoint,photoUri);
        return data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public List<Uri> getPhotosList() {
        return photosList;
    }

    public void setPhotosList(List<Uri> photosList) {
        this.photosList = photosList;
    }

    public LiveData<Resource<List<DriverDocumentModel>>> getDriverDocuments() {
        return driverDocuments;
    }

    public DriverDocumentsType getDocumentTypeSelected() {
        return documentTypeSelected;
    }

    public void setDocumentTypeSelected(DriverDocumentsType documentTypeSelected) {
        this.documentTypeSelected = documentTypeSelected;
    }
}

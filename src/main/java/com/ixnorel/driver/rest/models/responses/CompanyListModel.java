/*
 * Receives the "listOfCompanies" array of a JSON response as CompanyModel objects. When the key is
 * missing the list stays null rather than empty, so callers must check for null before iterating.
 */
package com.ixnorel.driver.rest.models.responses;

import com.ixnorel.driver.models.CompanyModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompanyListModel {

    @SerializedName("listOfCompanies")
    @Expose
    private List<CompanyModel> listOfCompanies = null;

    public List<CompanyModel> getListOfCompanies() {
        return listOfCompanies;
    }

    public void setListOfCompanies(List<CompanyModel> listOfCompanies) {
        this.listOfCompanies = listOfCompanies;
    }
}

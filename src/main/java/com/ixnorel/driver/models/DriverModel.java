package com.ixnorel.driver.models;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.ixnorel.driver.database.converters.DateConverter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * The signed-in driver's profile as the API sends it; one row per user in the DriverModel table.
 */
@Entity(tableName = "DriverModel")
@TypeConverters(DateConverter.class)
public class DriverModel {

    /**
     * The server driver id is the row key, so storing the profile again with the same id lands on
     * the same row.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("companyId")
    @Expose
    private String companyId;

    /**
     * online, status, profile, training and exam arrive as Integer codes. Check for null before
     * comparing them with int values.
     */
    @SerializedName("online")
    @Expose
    private Integer online;

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("profile")
    @Expose
    private Integer profile;

    @SerializedName("training")
    @Expose
    private Integer training;

    @SerializedName("exam")
    @Expose
    private Integer exam;

    @SerializedName("identity")
    @Expose
    private String identity;

    @SerializedName("license")
    @Expose
    private String license;

    @SerializedName("licenseType")
    @Expose
    private String licenseType;

    @SerializedName("address1")
    @Expose
    private String address1;

    @SerializedName("address2")
    @Expose
    private String address2;

    @SerializedName("city")
    @Expose
    private String city;

    /**
     * The key is postcode here but postCode in Contact, and each matches its own JSON.
     */
    @SerializedName("postcode")
    @Expose
    private String postcode;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("emergencyContactName")
    @Expose
    private String emergencyContactName;

    @SerializedName("emergencyContactNo")
    @Expose
    private String emergencyContactNo;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Pay settings come as plain strings, and this class does not check their content.
     */
    @SerializedName("payTerm")
    @Expose
    private String payTerm;

    @SerializedName("payCycle")
    @Expose
    private String payCycle;

    /**
     * payValue, overTimeValue and commissionValue are text, not numbers. Parse them before any
     * arithmetic, and allow for empty or non-numeric text.
     */
    @SerializedName("payValue")
    @Expose
    private String payValue;

    @SerializedName("payDay")
    @Expose
    private String payDay;

    @SerializedName("overTimeType")
    @Expose
    private String overTimeType;

    @SerializedName("overTimeValue")
    @Expose
    private String overTimeValue;

    @SerializedName("commissionType")
    @Expose
    private String commissionType;

    @SerializedName("commissionValue")
    @Expose
    private String commissionValue;

    @SerializedName("payMethod")
    @Expose
    private String payMethod;

    @SerializedName("payBank")
    @Expose
    private String payBank;

    @SerializedName("payAccount")
    @Expose
    private String payAccount;

    @SerializedName("payName")
    @Expose
    private String payName;

    /**
     * Boxed Boolean that is null when the JSON omits it; unboxing null throws
     * NullPointerException.
     */
    @SerializedName("deleted")
    @Expose
    private Boolean deleted;

    /**
     * createdAt and updatedAt go through the class-level DateConverter.
     */
    @SerializedName("createdAt")
    @Expose
    private Date createdAt;

    @SerializedName("updatedAt")
    @Expose
    private Date updatedAt;

    /**
     * Preferred work day and hour are kept as free text from the API.
     */
    @SerializedName("prefWorkDay")
    @Expose
    private String prefWorkDay;

    @SerializedName("prefWorkHour")
    @Expose
    private String prefWorkHour;

    @SerializedName("shortBio")
    @Expose
    private String shortBio;

    @SerializedName("language")
    @Expose
    private String language;

    /**
     * location is a single string, unlike CoordModel's separate lat and lng.
     */
    @SerializedName("location")
    @Expose
    private String location;

    /**
     * Counters and ratings are boxed and are null when the JSON omits them, so check before
     * unboxing.
     */
    @SerializedName("totalTask")
    @Expose
    private Integer totalTask;

    @SerializedName("totalScore")
    @Expose
    private Double totalScore;

    @SerializedName("avgStar")
    @Expose
    private Double avgStar;

    @SerializedName("unitNo")
    @Expose
    private String unitNo;

    /**
     * vehicleId and walletId refer to other records by Integer id. The wallet balance itself comes
     * embedded below.
     */
    @SerializedName("vehicleId")
    @Expose
    private Integer vehicleId;

    @SerializedName("walletId")
    @Expose
    private Integer walletId;

    @SerializedName("pic")
    @Expose
    private String pic;

    /** Not in the JSON: the last summary the app fetched, kept as JSON text. */
    private String totalSummaryJson;

    @SerializedName("extId")
    @Expose
    private String extId;

    @SerializedName("extIdType")
    @Expose
    private String extIdType;

    @SerializedName("referralCode")
    @Expose
    private String referralCode;

    /**
     * Stored as the columns walletBalance_amount and walletBalance_currency. When both are null,
     * Room reads walletBalance back as null, so check it before reading the amount. Renaming the
     * prefix or the Cash fields renames columns and changes the table schema.
     */
    @Embedded(prefix = "walletBalance_")
    @SerializedName("walletBalance")
    @Expose
    private Cash walletBalance;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public Integer getOnline() {
        return online;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getProfile() {
        return profile;
    }

    public void setProfile(Integer profile) {
        this.profile = profile;
    }

    public Integer getTraining() {
        return training;
    }

    public void setTraining(Integer training) {
        this.training = training;
    }

    public Integer getExam() {
        return exam;
    }

    public void setExam(Integer exam) {
        this.exam = exam;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEmergencyContactName() {
        return emergencyContactName;
    }

    public void setEmergencyContactName(String emergencyContactName) {
        this.emergencyContactName = emergencyContactName;
    }

    public String getEmergencyContactNo() {
        return emergencyContactNo;
    }

    public void setEmergencyContactNo(String emergencyContactNo) {
        this.emergencyContactNo = emergencyContactNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPayTerm() {
        return payTerm;
    }

    public void setPayTerm(String payTerm) {
        this.payTerm = payTerm;
    }

    public String getPayCycle() {
        return payCycle;
    }

    public void setPayCycle(String payCycle) {
        this.payCycle = payCycle;
    }

    public String getPayValue() {
        return payValue;
    }

    public void setPayValue(String payValue) {
        this.payValue = payValue;
    }

    public String getPayDay() {
        return payDay;
    }

    public void setPayDay(String payDay) {
        this.payDay = payDay;
    }

    public String getOverTimeType() {
        return overTimeType;
    }

    public void setOverTimeType(String overTimeType) {
        this.overTimeType = overTimeType;
    }

    public String getOverTimeValue() {
        return overTimeValue;
    }

    public void setOverTimeValue(String overTimeValue) {
        this.overTimeValue = overTimeValue;
    }

    public String getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(String commissionType) {
        this.commissionType = commissionType;
    }

    public String getCommissionValue() {
        return commissionValue;
    }

    public void setCommissionValue(String commissionValue) {
        this.commissionValue = commissionValue;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayBank() {
        return payBank;
    }

    public void setPayBank(String payBank) {
        this.payBank = payBank;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getPrefWorkDay() {
        return prefWorkDay;
    }

    public void setPrefWorkDay(String prefWorkDay) {
        this.prefWorkDay = prefWorkDay;
    }

    public String getPrefWorkHour() {
        return prefWorkHour;
    }

    public void setPrefWorkHour(String prefWorkHour) {
        this.prefWorkHour = prefWorkHour;
    }

    public String getShortBio() {
        return shortBio;
    }

    public void setShortBio(String shortBio) {
        this.shortBio = shortBio;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Integer getTotalTask() {
        return totalTask;
    }

    public void setTotalTask(Integer totalTask) {
        this.totalTask = totalTask;
    }

    public Double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Double totalScore) {
        this.totalScore = totalScore;
    }

    public Double getAvgStar() {
        return avgStar;
    }

    public void setAvgStar(Double avgStar) {
        this.avgStar = avgStar;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public Integer getWalletId() {
        return walletId;
    }

    public void setWalletId(Integer walletId) {
        this.walletId = walletId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Returned as stored text that callers parse themselves. It is null unless a summary was set.
     */
    public String getTotalSummaryJson() {
        return totalSummaryJson;
    }

    public void setTotalSummaryJson(String totalSummaryJson) {
        this.totalSummaryJson = totalSummaryJson;
    }

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public String getExtIdType() {
        return extIdType;
    }

    public void setExtIdType(String extIdType) {
        this.extIdType = extIdType;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public Cash getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(Cash walletBalance) {
        this.walletBalance = walletBalance;
    }
}

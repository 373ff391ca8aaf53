package com.ixnorel.driver.models;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.ixnorel.driver.R;
import com.ixnorel.driver.database.converters.CoordConverter;
import com.ixnorel.driver.database.converters.DateConverter;
import com.ixnorel.driver.database.converters.ListStringConverter;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A task (order) as the API sends it and as the TaskModel table stores it. The waypoints come in
 * the same JSON but are kept in their own table, so they are not a column here.
 */
@Entity(tableName = "TaskModel")
@TypeConverters(DateConverter.class)
public class TaskModel {

    /**
     * The server's id is the row key and Room does not generate it, so tasks are stored under the
     * id the API sends.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("companyId")
    @Expose
    private String companyId;

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("customerId")
    @Expose
    private Integer customerId;

    @SerializedName("serviceId")
    @Expose
    private Integer serviceId;

    @SerializedName("serviceName")
    @Expose
    private String serviceName;

    @SerializedName("driverId")
    @Expose
    private Integer driverId;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("cn")
    @Expose
    private String cn;

    @SerializedName("note")
    @Expose
    private String note;

    @SerializedName("sequence")
    @Expose
    private Integer sequence;

    @SerializedName("podSign")
    @Expose
    private String podSign;

    @SerializedName("podPin")
    @Expose
    private String podPin;

    /**
     * ListStringConverter is declared on this field alone because Room cannot hold a List column;
     * feedbackPicture needs its own annotation for the same reason.
     */
    @TypeConverters(ListStringConverter.class)
    @SerializedName("podPicture")
    @Expose
    private List<String> podPicture;

    @SerializedName("podName")
    @Expose
    private String podName;

    @SerializedName("podNRIC")
    @Expose
    private String podNRIC;

    @SerializedName("podMobile")
    @Expose
    private String podMobile;

    @SerializedName("feedbackNote")
    @Expose
    private String feedbackNote;

    @SerializedName("feedbackStatus")
    @Expose
    private Integer feedbackStatus;

    @SerializedName("feedbackIssue")
    @Expose
    private String feedbackIssue;

    @TypeConverters(ListStringConverter.class)
    @SerializedName("feedbackPicture")
    @Expose
    private List<String> feedbackPicture;

    @SerializedName("deleted")
    @Expose
    private Boolean deleted;

    /**
     * createdAt and updatedAt go through the class-level DateConverter, so they need no field
     * annotation.
     */
    @SerializedName("createdAt")
    @Expose
    private Date createdAt;

    @SerializedName("updatedAt")
    @Expose
    private Date updatedAt;

    @SerializedName("itemType")
    @Expose
    private String itemType;

    /**
     * Kept as one converted column through CoordConverter, not embedded like price and the other
     * value objects below.
     */
    @TypeConverters(CoordConverter.class)
    @SerializedName("lastCoordinate")
    @Expose
    private CoordModel lastCoordinate;

    @SerializedName("paymentTerm")
    @Expose
    private String paymentTerm;

    @SerializedName("commission")
    @Expose
    private String commission;

    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;

    @SerializedName("no")
    @Expose
    private String no;

    @SerializedName("orderId")
    @Expose
    private String orderId;

    @SerializedName("currentWaypointId")
    @Expose
    private String currentWaypointId;

    /**
     * The prefixes keep same-named fields apart, e.g. price_currency and duration_unit, and
     * renaming one renames its columns. When every column of an embedded object is null, Room
     * reads it back as null, which the null checks below rely on.
     */
    @Embedded(prefix = "price_")
    @SerializedName("price")
    @Expose
    private Price price;

    @Embedded(prefix = "cash_")
    @SerializedName("cash")
    @Expose
    private Cash cash;

    @Embedded(prefix = "distance_")
    @SerializedName("distance")
    @Expose
    private Distance distance;

    @Embedded(prefix = "weight_")
    @SerializedName("weight")
    @Expose
    private Weight weight;

    @Embedded(prefix = "duration_")
    @SerializedName("duration")
    @Expose
    private Duration duration;

    @Embedded(prefix = "dimension_")
    @SerializedName("dimension")
    @Expose
    private Dimension dimension;

    @Ignore
    @SerializedName("taskWaypoint")
    @Expose
    private List<TaskWaypoint> taskWaypoint;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public Integer getDriverId() {
        return driverId;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getPodSign() {
        return podSign;
    }

    public void setPodSign(String podSign) {
        this.podSign = podSign;
    }

    public String getPodPin() {
        return podPin;
    }

    public void setPodPin(String podPin) {
        this.podPin = podPin;
    }

    public List<String> getPodPicture() {
        return podPicture;
    }

    public void setPodPicture(List<String> podPicture) {
        this.podPicture = podPicture;
    }

    public String getPodName() {
        return podName;
    }

    public void setPodName(String podName) {
        this.podName = podName;
    }

    public String getPodNRIC() {
        return podNRIC;
    }

    public void setPodNRIC(String podNRIC) {
        this.podNRIC = podNRIC;
    }

    public String getPodMobile() {
        return podMobile;
    }

    public void setPodMobile(String podMobile) {
        this.podMobile = podMobile;
    }

    public String getFeedbackNote() {
        return feedbackNote;
    }

    public void setFeedbackNote(String feedbackNote) {
        this.feedbackNote = feedbackNote;
    }

    public Integer getFeedbackStatus() {
        return feedbackStatus;
    }

    public void setFeedbackStatus(Integer feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public String getFeedbackIssue() {
        return feedbackIssue;
    }

    public void setFeedbackIssue(String feedbackIssue) {
        this.feedbackIssue = feedbackIssue;
    }

    public List<String> getFeedbackPicture() {
        return feedbackPicture;
    }

    public void setFeedbackPicture(List<String> feedbackPicture) {
        this.feedbackPicture = feedbackPicture;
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

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public CoordModel getLastCoordinate() {
        return lastCoordinate;
    }

    public void setLastCoordinate(CoordModel lastCoordinate) {
        this.lastCoordinate = lastCoordinate;
    }

    public String getPaymentTerm() {
        return paymentTerm;
    }

    public void setPaymentTerm(String paymentTerm) {
        this.paymentTerm = paymentTerm;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCurrentWaypointId() {
        return currentWaypointId;
    }

    public void setCurrentWaypointId(String currentWaypointId) {
        this.currentWaypointId = currentWaypointId;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public Cash getCash() {
        return cash;
    }

    public void setCash(Cash cash) {
        this.cash = cash;
    }

    public Distance getDistance() {
        return distance;
    }

    public void setDistance(Distance distance) {
        this.distance = distance;
    }

    public Weight getWeight() {
        return weight;
    }

    public void setWeight(Weight weight) {
        this.weight = weight;
    }

    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public Dimension getDimension() {
        return dimension;
    }

    public void setDimension(Dimension dimension) {
        this.dimension = dimension;
    }

    /**
     * Returns the held list, not a copy, so changes made through it change this task.
     */
    public List<TaskWaypoint> getTaskWaypoint() {
        return taskWaypoint;
    }

    public void setTaskWaypoint(List<TaskWaypoint> taskWaypoint) {
        this.taskWaypoint = taskWaypoint;
    }

    /**
     * Price as e.g. "MYR 12.50"; the no-set text when there is no price amount.
     */
    public String getPayment() {
        // A price with a currency but no amount still counts as no price.
        if (price == null || price.getAmount() == null)
            return noSet();
        // Locale.US keeps a decimal point and two places on every device, so 12.5 gives "12.50",
        // never "12,50".
        String amount = String.format(Locale.US, "%.2f", price.getAmount());
        // Without a currency only the number is shown, e.g. "12.50".
        return price.getCurrency() != null ? price.getCurrency() + " " + amount : amount;
    }

    public String getEstimatedDistance() {
        // A distance object whose value is null also gives the no-set text, through measure.
        return distance == null ? noSet() : measure(distance.getValue(), distance.getUnit());
    }

    public String getEstimatedDuration() {
        return duration == null ? noSet() : measure(duration.getValue(), duration.getUnit());
    }

    /**
     * Distance and duration together, e.g. "12.5 km / 30 min".
     */
    public String getEstimatedDistanceTime() {
        // Each half falls back on its own, so one side can be the no-set text while the other
        // shows a value.
        return getEstimatedDistance() + " / " + getEstimatedDuration();
    }

    public String getWeightPackage() {
        return weight == null ? noSet() : measure(weight.getValue(), weight.getUnit());
    }

    /**
     * Same shape as the waypoint's text: "CASH MYR 5.0", or "CASH 0" without cash.
     */
    public String getCollectOnDelivery() {
        StringBuilder stringBuilder = new StringBuilder("CASH ");
        if (cash != null) {
            // A null currency or amount prints as nothing, so a cash object holding neither gives
            // "CASH" followed by two spaces.
            stringBuilder.append(cash.getCurrency() != null ? cash.getCurrency() : "");
            stringBuilder.append(" ");
            stringBuilder.append(cash.getAmount() != null ? cash.getAmount() : "");
        } else {
            // Without a cash object the text is "CASH 0", with no currency.
            stringBuilder.append("0");
        }
        return stringBuilder.toString();
    }

    /**
     * Takes Object so every value type shares one path; the value prints by its toString, e.g. 30
     * and "min" give "30 min".
     */
    private static String measure(Object value, String unit) {
        if (value == null)
            return noSet();
        // A null unit leaves the bare value instead of appending "null".
        return unit != null ? value + " " + unit : String.valueOf(value);
    }

    private static String noSet() {
        // Reads the static VelbenoApp.app, so a getter that reaches here before it is set throws
        // NullPointerException; the text comes from the app's resources for the current locale.
        return VelbenoApp.app.getApplicationContext().getResources().getString(R.string.no_set);
    }
}

/*
 * Holds one stop of a task as read by Gson from the annotated fields, plus two local fields,
 * taskId and orderUI, that carry no Gson annotations. Besides plain accessors, it builds display
 * strings from its contact, cash, schedule and inventory data. When data is missing it falls back
 * to string resources read through VelbenoApp.app, so those methods need that application object
 * in place. Coordinates convert to Mapbox LatLng or Point, and equality and hashing rest on id
 * alone.
 */
package com.ixnorel.driver.models;

import com.ixnorel.driver.R;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.utils.AppDateUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Two waypoints with the same id count as equal in sets and maps even if their status, times or
 * coordinates differ.
 */
public class TaskWaypoint {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("cash")
    @Expose
    private Cash cash;
    @SerializedName("contact")
    @Expose
    private Contact contact;
    @SerializedName("inventory")
    @Expose
    private List<Inventory> inventory = null;
    @SerializedName("coord")
    @Expose
    private CoordModel coord = null;

    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("scheduledAt")
    @Expose
    private Date scheduledAt;

    @SerializedName("deleted")
    @Expose
    private Boolean deleted;
    @SerializedName("createdAt")
    @Expose
    private Date createdAt;
    @SerializedName("updatedAt")
    @Expose
    private Date updatedAt;


    /**
     * Has no Gson annotations; in the shown code it is written only through setTaskId.
     */
    private Integer taskId;

    /**
     * Has no Gson annotations; in the shown code it is written only through setOrderUI.
     */
    private Integer orderUI;

    @SerializedName("checkoutTime")
    @Expose
    private Date checkoutTime;

    @SerializedName("checkinTime")
    @Expose
    private Date checkinTime;

    @SerializedName("checkincoord")
    @Expose
    private CoordModel checkincoord;

    @SerializedName("checkoutcoord")
    @Expose
    private CoordModel checkoutcoord;

    @SerializedName("late")
    @Expose
    private Boolean late;

    @SerializedName("lateReason")
    @Expose
    private String lateReason;

    @SerializedName("no")
    @Expose
    private Integer no;

    @SerializedName("done")
    @Expose
    private Boolean done;

    @SerializedName("flag")
    @Expose
    private Flag flag;

    public Integer getNo() {
        return no;
    }

    public void setNo(Integer no) {
        this.no = no;
    }

    public CoordModel getCheckincoord() {
        return checkincoord;
    }

    public void setCheckincoord(CoordModel checkincoord) {
        this.checkincoord = checkincoord;
    }

    public CoordModel getCheckoutcoord() {
        return checkoutcoord;
    }

    public void setCheckoutcoord(CoordModel checkoutcoord) {
        this.checkoutcoord = checkoutcoord;
    }

    public Date getCheckinTime() {
        return checkinTime;
    }

    public void setCheckinTime(Date checkinTime) {
        this.checkinTime = checkinTime;
    }

    public Date getCheckoutTime() {
        return checkoutTime;
    }

    public void setCheckoutTime(Date checkoutTime) {
        this.checkoutTime = checkoutTime;
    }

    public Boolean getDone() {
        return done;
    }

    public void setDone(Boolean done) {
        this.done = done;
    }

    public Boolean getLate() {
        return late;
    }

    public void setLate(Boolean late) {
        this.late = late;
    }

    public String getLateReason() {
        return lateReason;
    }

    public void setLateReason(String lateReason) {
        this.lateReason = lateReason;
    }

    public Flag getFlag() {
        return flag;
    }

    public void setFlag(Flag flag) {
        this.flag = flag;
    }

    /**
     * Returns null unless coord and both of its parts are present; otherwise each part is
     * converted with Double.valueOf and passed latitude first.
     */
    public LatLng getCoordsAsLatLng() {
        if (getCoord() == null || getCoord().getLat() == null || getCoord().getLng() == null)
            return null;

        return new LatLng(Double.valueOf(getCoord().getLat()), Double.valueOf(getCoord().getLng()));
    }

    /**
     * Point.fromLngLat takes longitude first, the reverse of LatLng, so swapping the two arguments
     * would place the point at the wrong spot.
     */
    public Point getCoordAsPoint() {
        if (getCoord() == null || getCoord().getLat() == null || getCoord().getLng() == null)
            return null;

        return Point.fromLngLat(Double.valueOf(getCoord().getLng()), Double.valueOf(getCoord().getLat()));
    }

    /**
     * With no contact this returns the no_set_contact resource; otherwise it returns the contact's
     * name, and a null name is appended by StringBuilder as the text "null".
     */
    public String getContactName() {
        StringBuilder stringBuilder = new StringBuilder();

        if (getContact() == null)
            return VelbenoApp.app.getApplicationContext().getResources().getString(R.string.no_set_contact);

        stringBuilder.append(this.contact.getName());

        return stringBuilder.toString();
    }

    /**
     * Uses exactly one address part: the first non-null of city, post code, address2, address1 and
     * unit number, in that order. City and post code keep a leading space, so a city of "Leeds"
     * yields " Leeds" once the trailing comma is dropped.
     */
    public String getShortAddress() {
        StringBuilder stringBuilder = new StringBuilder();

        if (getContact() == null)
            return VelbenoApp.app.getApplicationContext().getResources().getString(R.string.no_set_contact);

        Contact contactEntity = getContact();

        if (contactEntity.getCity() != null) {
            stringBuilder.append(" ");
            stringBuilder.append(contactEntity.getCity());
            stringBuilder.append(",");
        } else if (contactEntity.getPostCode() != null) {
            stringBuilder.append(" ");
            stringBuilder.append(contactEntity.getPostCode());
            stringBuilder.append(",");
        } else if (contactEntity.getAddress2() != null) {
            stringBuilder.append(contactEntity.getAddress2());
            stringBuilder.append(",");
        } else if (contactEntity.getAddress1() != null) {
            stringBuilder.append(contactEntity.getAddress1());
            stringBuilder.append(",");
        } else if (contactEntity.getUnitNo() != null) {
            stringBuilder.append(contactEntity.getUnitNo());
            stringBuilder.append(",");
        }

        // Every branch ends with a comma, which is removed here; an empty builder means every
        // checked part was null, so the no_set resource is returned instead.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        }

        return VelbenoApp.app.getApplicationContext().getResources().getString(R.string.no_set);
    }

    /**
     * Joins every non-null part in the order unit number, address1, address2, post code, state,
     * country, each followed by a comma, with a space before each part after address1. For
     * example, unit "5", address1 "Main St" and country "UK" give "5,Main St, UK," and then
     * "5,Main St, UK".
     */
    public String getFullAddress() {
        StringBuilder stringBuilder = new StringBuilder();

        if (getContact() == null)
            return VelbenoApp.app.getApplicationContext().getResources().getString(R.string.no_set_contact);

        Contact contactEntity = getContact();

        if (contactEntity.getUnitNo() != null) {
            stringBuilder.append(contactEntity.getUnitNo());
            stringBuilder.append(",");
        }
        if (contactEntity.getAddress1() != null) {
            stringBuilder.append(contactEntity.getAddress1());
            stringBuilder.append(",");
        }
        if (contactEntity.getAddress2() != null) {
            stringBuilder.append(" ");
            stringBuilder.append(contactEntity.getAddress2());
            stringBuilder.append(",");
        }
        if (contactEntity.getPostCode() != null) {
            stringBuilder.append(" ");
            stringBuilder.append(contactEntity.getPostCode());
            stringBuilder.append(",");
        }
        if (contactEntity.getState() != null) {
            stringBuilder.append(" ");
            stringBuilder.append(contactEntity.getState());
            stringBuilder.append(",");
        }
        if (contactEntity.getCountry() != null) {
            stringBuilder.append(" ");
            stringBuilder.append(contactEntity.getCountry());
            stringBuilder.append(",");
        }

        // Drops the last trailing comma; if no part was set, the builder is empty and the no_set
        // resource is returned.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        }

        return VelbenoApp.app.getApplicationContext().getResources().getString(R.string.no_set);
    }

    /**
     * Builds "CASH " followed by currency, a space and amount, writing an empty string for a null
     * currency or amount. A null currency with amount 10 gives "CASH  10", and no cash object at
     * all gives "CASH 0".
     */
    public String getCollectOnDelivery() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("CASH ");

        if (getCash() != null) {
            stringBuilder.append(getCash().getCurrency() != null ? getCash().getCurrency() : "");
            stringBuilder.append(" ");
            stringBuilder.append(getCash().getAmount() != null ? getCash().getAmount() : "");
        } else {
            stringBuilder.append("0");
        }

        return stringBuilder.toString();
    }

    /**
     * Without a schedule the text is "Due " followed by " - ", which leaves two spaces after
     * "Due".
     */
    public String getDueTime() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("Due ");

        if (getScheduledAt() != null)
            stringBuilder.append(new SimpleDateFormat("MMM d HH:mm").format(getScheduledAt()));
        else
            stringBuilder.append(" - ");

        return stringBuilder.toString();
    }


    /**
     * Passes the current time first and the scheduled time second to AppDateUtils; without a
     * schedule it returns the no_set resource.
     */
    public String getMinutesRemaining() {
        StringBuilder stringBuilder = new StringBuilder();

        if (getScheduledAt() != null) {
            stringBuilder.append(AppDateUtils.getFormatedTimeDiffInMinutes(new Date(), getScheduledAt()));
        } else {
            stringBuilder.append(VelbenoApp.app.getApplicationContext().getResources().getString(R.string.no_set));
        }

        return stringBuilder.toString();
    }

    /**
     * A null or empty list gives the no_set_inventory resource. A single item gives its type, a
     * space and its package weight. Two or more items give the inventory_total_items resource, a
     * space and the count, so three items end in " 3".
     */
    public String getSummaryInventory() {
        StringBuilder stringBuilder = new StringBuilder();

        if (getInventory() == null || getInventory().isEmpty()) {
            stringBuilder.append(VelbenoApp.app.getApplicationContext().getResources().getString(R.string.no_set_inventory));
        } else {
            if (getInventory().size() == 1) {
                Inventory inventory = getInventory().get(0);

                stringBuilder.append(inventory.getType());
                stringBuilder.append(" ");
                stringBuilder.append(inventory.getWeightPackage());

            } else {
                stringBuilder.append(VelbenoApp.app.getApplicationContext().getResources().getString(R.string.inventory_total_items));
                stringBuilder.append(" ");
                stringBuilder.append(getInventory().size());
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Adds the amounts of all priced items, skipping items with no price or no amount. The
     * currency shown is the last non-null one met, so mixed currencies are labelled with the final
     * one. If nothing is priced, the result is "0.00 " with an empty currency.
     */
    public String getTotalPriceInventory() {
        StringBuilder stringBuilder = new StringBuilder();

        if (getInventory() == null || getInventory().isEmpty()) {
            stringBuilder.append(VelbenoApp.app.getApplicationContext().getResources().getString(R.string.no_set_inventory));
        } else {

            BigDecimal sumOfPrice = new BigDecimal(0);
            String currency = "";

            for (Inventory inventory : getInventory()) {

                if (inventory.getPrice() == null)
                    continue;

                Price price = inventory.getPrice();

                if (price.getCurrency() != null)
                    currency = price.getCurrency();

                if (price.getAmount() != null)
                    sumOfPrice = sumOfPrice.add(BigDecimal.valueOf(price.getAmount().doubleValue()));
            }

            // CEILING rounds any fraction of a cent up to the next cent.
            sumOfPrice = sumOfPrice.setScale(2, RoundingMode.CEILING);

            stringBuilder.append(sumOfPrice);
            stringBuilder.append(" ");
            stringBuilder.append(currency);
        }

        return stringBuilder.toString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The stored note keeps its raw newlines; only this getter turns them into "</br>" tags, and
     * the null check keeps nl2br from receiving null.
     */
    public String getNote() {
        return this.note == null ? null : nl2br(this.note);
    }

    /**
     * Turns each newline into "</br>", so "a\n\nb" becomes "a</br></br>b". A "\r" before a newline
     * is left in place, and a null argument throws.
     */
    public static String nl2br(String s) {

        s = s.replace("\n\n", "</br></br>");
        s = s.replace("\n", "</br>");

        return s;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Date getScheduledAt() {
        return scheduledAt;
    }

    public void setScheduledAt(Date scheduledAt) {
        this.scheduledAt = scheduledAt;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public List<Inventory> getInventory() {
        return inventory;
    }

    public void setInventory(List<Inventory> inventory) {
        this.inventory = inventory;
    }

    public CoordModel getCoord() {
        return coord;
    }

    public void setCoord(CoordModel coord) {
        this.coord = coord;
    }

    public Cash getCash() {
        return cash;
    }

    public void setCash(Cash cash) {
        this.cash = cash;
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

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public Integer getOrderUI() {
        return orderUI;
    }

    public void setOrderUI(Integer orderUI) {
        this.orderUI = orderUI;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        // Comparing getClass() means an instance of a subclass is never equal to a plain
        // TaskWaypoint.
        if (obj == null || getClass() != obj.getClass())
            return false;

        TaskWaypoint taskWaypoint = (TaskWaypoint) obj;

        // The receiver's id is dereferenced, so it must be non-null; the other waypoint's id may
        // be null, which makes the result false.
        return this.id.equals(taskWaypoint.id);
    }

    @Override
    public int hashCode() {
        // Hashes id alone, matching equals; Objects.hash also accepts a null id.
        return Objects.hash(this.id);
    }
}

/*
 * Describes one conversation entry in an inbox list, read from JSON keys such as name, last_text,
 * last_date and id. unreadMessages and updatedAt have no serialization annotations and start at 0
 * and the construction time. Equality and hashing use only conversationId, so two entries for the
 * same conversation compare equal whatever their other fields hold, and a set keeps the first one
 * added.
 */
package com.ixnorel.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Objects;

public class InboxModel {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("last_text")
    private String lastText;
    @Expose
    @SerializedName("last_name")
    private String lastName;
    /**
     * Parsed as a Date, so the JSON value must be in a date form the Gson instance in use accepts.
     */
    @Expose
    @SerializedName("last_date")
    private Date lastDate;
    @Expose
    @SerializedName("last_status")
    private Integer lastStatus;
    @Expose
    @SerializedName("last_pic")
    private String lastPic;
    /**
     * Bound to the JSON key id; equals and hashCode depend on this field alone.
     */
    @Expose
    @SerializedName("id")
    private String conversationId;

    private int unreadMessages = 0;

    private Date updatedAt = new Date();

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public int getUnreadMessages() {
        return unreadMessages;
    }

    public void setUnreadMessages(int unreadMessages) {
        this.unreadMessages = unreadMessages;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastText() {
        return lastText;
    }

    public void setLastText(String lastText) {
        this.lastText = lastText;
    }

    public Date getLastDate() {
        return lastDate;
    }

    public void setLastDate(Date lastDate) {
        this.lastDate = lastDate;
    }

    public Integer getLastStatus() {
        return lastStatus;
    }

    public void setLastStatus(Integer lastStatus) {
        this.lastStatus = lastStatus;
    }

    public String getLastPic() {
        return lastPic;
    }

    public void setLastPic(String lastPic) {
        this.lastPic = lastPic;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InboxModel model = (InboxModel) o;
        // The receiver's conversationId must be non-null, because its equals method is called
        // directly; a null id on the other object simply yields false.
        return conversationId.equals(model.conversationId);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts a null id, and equal ids give equal hashes, which matches equals
        // above.
        return Objects.hash(conversationId);
    }
}

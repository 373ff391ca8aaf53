package com.ixnorel.driver.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.ixnorel.driver.database.converters.ConversationAttachmentConverter;
import com.ixnorel.driver.database.converters.DateConverter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * One chat message, from the message API or a "message" push. Messages are equal when their ids
 * match, so the same message received twice is found in a list.
 */
@Entity(tableName = "ConversationMessageModel")
@TypeConverters(DateConverter.class)
public class ConversationMessageModel {

    /**
     * Room key, so it must be set before a message is stored, including one built on this device.
     */
    @PrimaryKey
    @NonNull
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("conversationId")
    @Expose
    private String conversationId;

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("text")
    @Expose
    private String text;

    /**
     * Room cannot store a list directly, so this converter maps it to one column.
     */
    @TypeConverters(ConversationAttachmentConverter.class)
    @SerializedName("attachment")
    @Expose
    private List<ConversationAttachmentModel> attachment;

    /** Not in the JSON: local URI of a picture sent from this device. */
    private String photoUri;

    /**
     * Stored through the class-level DateConverter.
     */
    @SerializedName("createdAt")
    @Expose
    private Date createdAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<ConversationAttachmentModel> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<ConversationAttachmentModel> attachment) {
        this.attachment = attachment;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Only id is compared, so two copies of the same message match even when text, attachment or
     * photoUri differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Two messages whose ids are both null also count as equal.
        return Objects.equals(id, ((ConversationMessageModel) o).id);
    }

    /**
     * Hashes id alone to stay consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}

package com.ixnorel.driver.rest.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body of a chat message: its text and the ids of attachments already uploaded.
 */
public class MessageRequestModel {

    @SerializedName("text")
    @Expose
    private String text;

    /**
     * Holds ids only, and is null by default. The class does not require text or ids to be
     * present.
     */
    @SerializedName("attachmentIds")
    @Expose
    private List<String> attachmentIds;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getAttachmentIds() {
        return attachmentIds;
    }

    public void setAttachmentIds(List<String> attachmentIds) {
        this.attachmentIds = attachmentIds;
    }
}

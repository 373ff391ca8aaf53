package com.ixnorel.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A file attached to a chat message; path is relative to the chat file host.
 */
public class ConversationAttachmentModel {

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * The path is relative, so prefix it with the chat file host before loading.
     */
    @SerializedName("path")
    @Expose
    private String path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

package com.ixnorel.driver.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's account as the API sends it.
 */
@Entity(tableName = "UserModel")
public class UserModel {

    /**
     * The id is both the JSON key and the Room primary key, so it must be non-null before the user
     * is stored. Two users with the same id map to the same row.
     */
    @PrimaryKey
    @NonNull
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * The key here is "userName" in camel case, while VerifyUserRequestModel and
     * ForgotPwdRequestModel send "username".
     */
    @SerializedName("userName")
    @Expose
    private String userName;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("profilePic")
    @Expose
    private String profilePic;

    /**
     * companyId stays a String, the same type VerifyUserRequestModel uses for its companyId.
     */
    @SerializedName("companyId")
    @Expose
    private String companyId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}

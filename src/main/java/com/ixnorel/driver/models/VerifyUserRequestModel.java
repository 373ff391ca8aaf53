package com.ixnorel.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the verification-code calls (send to mobile or email, and verify).
 */
public class VerifyUserRequestModel {

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("companyId")
    @Expose
    private String companyId;

    /**
     * mobile and email are separate fields, so sending to the phone and sending to the email share
     * this one body.
     */
    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * The key is lower-case "username", unlike "userName" in UserModel.
     */
    @SerializedName("username")
    @Expose
    private String username;

    /**
     * The verification code being checked. Calls that only send a code can leave it null.
     */
    @SerializedName("code")
    @Expose
    private String code;

    /**
     * companyCode sits beside companyId. Each is set on its own and neither is derived from the
     * other.
     */
    @SerializedName("companyCode")
    @Expose
    private String companyCode;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }
}

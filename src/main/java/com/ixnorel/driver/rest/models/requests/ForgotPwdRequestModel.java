package com.ixnorel.driver.rest.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body of the forgot-password request and of the password reset that follows it.
 */
public class ForgotPwdRequestModel {

    @SerializedName("companyCode")
    @Expose
    private String companyCode;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("confirmPassword")
    @Expose
    private String confirmPassword;

    /**
     * Request form with only company and username; email, code and both passwords stay null.
     */
    public ForgotPwdRequestModel(String companyCode, String username) {
        this.companyCode = companyCode;
        this.username = username;
    }

    /**
     * Adds the email to the request form; the reset fields stay null.
     */
    public ForgotPwdRequestModel(String companyCode, String username, String email) {
        this.companyCode = companyCode;
        this.username = username;
        this.email = email;
    }

    /**
     * The reset form, with email left null. Both passwords are sent as given; this class never
     * checks that they match.
     */
    public ForgotPwdRequestModel(String companyCode, String username, String code, String password, String confirmPassword) {
        this.companyCode = companyCode;
        this.username = username;
        this.code = code;
        this.password = password;
        this.confirmPassword = confirmPassword;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getCode() {
        return code;
    }

    public String getPassword() {
        return password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }
}

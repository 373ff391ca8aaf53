package com.ixnorel.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the social log-in call: the provider's token exchanged for an app token.
 */
public class TokenExchangeModel {

    @SerializedName("token")
    @Expose
    private String token;

    /**
     * The id travels as a String here, while ActionTaskRequestModel sends its driverId as an
     * Integer.
     */
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * The JSON key "companyCode" is the same one VerifyUserRequestModel and ForgotPwdRequestModel
     * send.
     */
    @SerializedName("companyCode")
    @Expose
    private String companyCode;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }
}

package com.ixnorel.driver.models;

/**
 * A company account the user can log in to; built from a CompanyModel or the default company.
 */
public class AccountModel {

    private String name;
    private String code;
    private String status;
    /**
     * Starts false rather than null, so getSelected can be unboxed straight away.
     */
    private Boolean selected = false;

    public AccountModel(String name) {
        this.name = name;
    }

    public AccountModel(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public Boolean getSelected() {
        return selected;
    }

    /**
     * Returns only the name, so wherever the account is turned into text the user sees its name.
     */
    @Override
    public String toString() {
        return name;
    }
}

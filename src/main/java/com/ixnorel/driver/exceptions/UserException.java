package com.ixnorel.driver.exceptions;

public class UserException extends Exception {
    @Override
    public String toString() {
        // The text is fixed and carries no detail about which user or why loading failed.
        return "UserException. Can´t load user data";
    }
}

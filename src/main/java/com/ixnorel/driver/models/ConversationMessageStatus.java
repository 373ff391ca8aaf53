package com.ixnorel.driver.models;

/**
 * At which state is a message
 *
 */
public enum ConversationMessageStatus {
    /**
     * The numeric status mirrors declaration order; getStatus returns it, so reordering constants
     * does not change the number.
     */
    SENT(0),
    DELIVERED(1),
    READ(2);

    private int status;

    ConversationMessageStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}

/*
 * Gives each of four payment terms a readable text, for example CASHONPICKUP becomes "Cash on
 * pickup".
 */
package com.ixnorel.driver.models;

public enum PaymentTerm {
    DEBIT("Debit"), CREDIT("Credit"), CASHONPICKUP("Cash on pickup"), CASHONDELIVER("Cash on deliver");

    private String payment;

    PaymentTerm(String payment) {
        this.payment = payment;
    }

    public String getPayment() {
        return payment;
    }
}

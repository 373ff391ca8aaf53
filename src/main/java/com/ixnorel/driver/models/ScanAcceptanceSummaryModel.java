/*
 * Holds one label and detail pair of text, both set by the constructor and replaceable later
 * through setters.
 */
package com.ixnorel.driver.models;

public class ScanAcceptanceSummaryModel {
    private String summaryLabel;
    private String summaryDetail;

    /**
     * Either argument may be null; nothing here checks, trims or copies them.
     */
    public ScanAcceptanceSummaryModel(String summaryLabel, String summaryDetail) {
        this.summaryLabel = summaryLabel;
        this.summaryDetail = summaryDetail;
    }

    public String getSummaryLabel() {
        return summaryLabel;
    }

    public void setSummaryLabel(String summaryLabel) {
        this.summaryLabel = summaryLabel;
    }

    public String getSummaryDetail() {
        return summaryDetail;
    }

    public void setSummaryDetail(String summaryDetail) {
        this.summaryDetail = summaryDetail;
    }
}

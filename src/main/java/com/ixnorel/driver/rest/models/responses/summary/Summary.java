/*
 * Holds the driver summary that SummaryResource returns, with Gson filling each field from the
 * JSON key named in its @SerializedName. Most figures are nested objects whose own types carry the
 * amount, while counts and durations arrive as Integer, Double or String. Every field starts null
 * and stays null when its key is absent, so callers must check before use.
 * getWalletBalancedFormatted is the only member that does more than read or write a field: it
 * turns the wallet balance into display text.
 */
package com.ixnorel.driver.rest.models.responses.summary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Summary {

    /**
     * Read by getWalletBalancedFormatted below, which needs its currency and value.
     */
    @SerializedName("walletBalance")
    @Expose
    private WalletBalance walletBalance;

    @SerializedName("totalEarning")
    @Expose
    private TotalEarning totalEarning;

    @SerializedName("earningPotential")
    @Expose
    private EarningPotential earningPotential;

    /**
     * Declared as Integer rather than int, so a missing key leaves null instead of zero and
     * callers can tell absent from zero; the same holds for totalTask and totalMileage.
     */
    @SerializedName("totalScore")
    @Expose
    private Integer totalScore;

    @SerializedName("totalLoad")
    @Expose
    private TotalLoad totalLoad;

    @SerializedName("cod")
    @Expose
    private Cod cod;

    @SerializedName("totalTask")
    @Expose
    private Integer totalTask;

    /**
     * Parsed as a Double, whereas totalTime and timePerPoint below keep the server's strings and
     * are not parsed here.
     */
    @SerializedName("timePerTask")
    @Expose
    private Double timePerTask;

    @SerializedName("totalMileage")
    @Expose
    private Integer totalMileage;

    @SerializedName("totalTime")
    @Expose
    private String totalTime;

    @SerializedName("timePerPoint")
    @Expose
    private String timePerPoint;

    @SerializedName("avgSpeed")
    @Expose
    private AvgSpeed avgSpeed;

    @SerializedName("totalTip")
    @Expose
    private TotalTip totalTip;

    @SerializedName("totalCost")
    @Expose
    private TotalCost totalCost;

    @SerializedName("totalCredited")
    @Expose
    private TotalCredited totalCredited;

    /**
     * Left null, not empty, when the response has no earnings key; an empty JSON array gives an
     * empty list.
     */
    @SerializedName("earnings")
    @Expose
    private List<Earning> earnings;

    /**
     * Builds the balance label by appending the currency, then a space and the value, each only
     * when non-null, so currency USD with value 12.5 gives "USD 12.5". A null wallet object gives
     * the fixed text "0.00" with no currency. A wallet whose currency is null but whose value is
     * 12.5 gives " 12.5", and one with both null gives an empty string.
     */
    public String getWalletBalancedFormatted() {

        StringBuilder sb = new StringBuilder();

        if(getWalletBalance() != null) {
            if(getWalletBalance().getCurrency() != null) {
                sb.append(getWalletBalance().getCurrency());
            }

            if(getWalletBalance().getValue() != null) {
                sb.append(" ");
                sb.append(getWalletBalance().getValue());
            }
        }else {
            sb.append("0.00");
        }
        return sb.toString();
    }

    public WalletBalance getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(WalletBalance walletBalance) {
        this.walletBalance = walletBalance;
    }

    public TotalEarning getTotalEarning() {
        return totalEarning;
    }

    public void setTotalEarning(TotalEarning totalEarning) {
        this.totalEarning = totalEarning;
    }

    public EarningPotential getEarningPotential() {
        return earningPotential;
    }

    public void setEarningPotential(EarningPotential earningPotential) {
        this.earningPotential = earningPotential;
    }

    public Integer getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }

    public TotalLoad getTotalLoad() {
        return totalLoad;
    }

    public void setTotalLoad(TotalLoad totalLoad) {
        this.totalLoad = totalLoad;
    }

    public Cod getCod() {
        return cod;
    }

    public void setCod(Cod cod) {
        this.cod = cod;
    }

    public Integer getTotalTask() {
        return totalTask;
    }

    public void setTotalTask(Integer totalTask) {
        this.totalTask = totalTask;
    }

    public Double getTimePerTask() {
        return timePerTask;
    }

    public void setTimePerTask(Double timePerTask) {
        this.timePerTask = timePerTask;
    }

    public Integer getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(Integer totalMileage) {
        this.totalMileage = totalMileage;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getTimePerPoint() {
        return timePerPoint;
    }

    public void setTimePerPoint(String timePerPoint) {
        this.timePerPoint = timePerPoint;
    }

    public AvgSpeed getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(AvgSpeed avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public TotalTip getTotalTip() {
        return totalTip;
    }

    public void setTotalTip(TotalTip totalTip) {
        this.totalTip = totalTip;
    }

    public TotalCost getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(TotalCost totalCost) {
        this.totalCost = totalCost;
    }

    public TotalCredited getTotalCredited() {
        return totalCredited;
    }

    public void setTotalCredited(TotalCredited totalCredited) {
        this.totalCredited = totalCredited;
    }

    /**
     * Returns the stored reference without copying, so a caller that changes the list changes this
     * summary's data too; setEarnings likewise keeps the list it is given.
     */
    public List<Earning> getEarnings() {
        return earnings;
    }

    public void setEarnings(List<Earning> earnings) {
        this.earnings = earnings;
    }

}

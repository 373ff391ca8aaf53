/*
 * Loads the referral partners of one referral type from ReferralRepository and keeps the referral
 * code and type the screen works with. Setting the type replaces referralsByType with a new
 * repository LiveData. After setting the type, callers should fetch getReferralsByType or
 * getDriverReferrals, which return the same field, and observe the result.
 */
package com.ixnorel.driver.controllers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.models.ReferralPartnerModel;
import com.ixnorel.driver.repositories.ReferralRepository;
import com.ixnorel.driver.vo.Resource;

import java.util.List;

public class ReferralViewModel extends ViewModel {
    LiveData<Resource<List<ReferralPartnerModel>>> referralsByType;
    ReferralRepository referralRepo;
    String referralCode;
    String referralType;

    public ReferralViewModel() {
        referralRepo = ReferralRepository.getInstance();
    }

    /**
     * Replaces the field rather than updating it, so observers of an earlier LiveData receive
     * nothing for the new type. Before the first call, both getters return null.
     */
    public void getReferrals() {
        referralsByType = referralRepo.getReferralsByType(referralType);
    }

    public LiveData<Resource<List<ReferralPartnerModel>>> getReferralsByType() {
        return referralsByType;
    }

    public LiveData<Resource<List<ReferralPartnerModel>>> getDriverReferrals() {
        return referralsByType;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getReferralType() {
        return referralType;
    }

    public void setReferralType(String referralType) {
        this.referralType = referralType;
        // Setting a type reloads the referrals of that type.
        getReferrals();
    }
}

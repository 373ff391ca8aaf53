/*
 * Reads referral partners, either filtered by a type string or with no argument, and sends email
 * invitations. All three are direct network calls through DirectNetworkBoundResource. Each call
 * returns LiveData of a Resource whose data is the ApiResponse payload, and nothing is stored
 * locally. One RefferralsResource client is created in the constructor and shared by all three
 * calls.
 */
package com.ixnorel.driver.repositories;

import androidx.lifecycle.LiveData;

import com.ixnorel.driver.models.ReferralPartnerModel;
import com.ixnorel.driver.rest.models.requests.ReferralInviteRequestModel;
import com.ixnorel.driver.rest.models.responses.ReferralInviteResponseModel;
import com.ixnorel.driver.rest.resources.RefferralsResource;
import com.ixnorel.driver.rest.responses.ApiResponse;
import com.ixnorel.driver.rest.utils.DirectNetworkBoundResource;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.vo.Resource;

import java.util.List;

public class ReferralRepository {

    private static ReferralRepository instance;
    private RefferralsResource referralResource;

    public ReferralRepository() {
        this.referralResource = VelbenoApp.app.getApi().create(RefferralsResource.class);
    }


    /**
     * Creates the shared instance on the first call under the class lock and returns it
     * afterwards.
     */
    public static synchronized ReferralRepository getInstance() {
        if (instance == null) {
            synchronized (ReferralRepository.class) {
                if (instance == null) {
                    instance = new ReferralRepository();
                }
            }
        }
        return instance;
    }


    /**
     * type is sent to the server as given; this code does not check or map its value.
     */
    public LiveData<Resource<List<ReferralPartnerModel>>> getReferralsByType(String type) {
        return new DirectNetworkBoundResource<List<ReferralPartnerModel>, List<ReferralPartnerModel>>() {
            @Override
            protected List<ReferralPartnerModel> processResponse(ApiResponse<List<ReferralPartnerModel>> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<List<ReferralPartnerModel>>> createCall() {
                return referralResource.getReferralsByType(type);
            }
        }.asLiveData();
    }

    /**
     * Returns the same list model as getReferralsByType but passes no filter argument to the
     * endpoint.
     */
    public LiveData<Resource<List<ReferralPartnerModel>>> getDriverReferrals() {
        return new DirectNetworkBoundResource<List<ReferralPartnerModel>, List<ReferralPartnerModel>>() {
            @Override
            protected List<ReferralPartnerModel> processResponse(ApiResponse<List<ReferralPartnerModel>> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<List<ReferralPartnerModel>>> createCall() {
                return referralResource.getDriverReferrals();
            }
        }.asLiveData();
    }




    /**
     * The request model goes to invitePartners unchanged, and the response payload comes back as
     * the Resource's data.
     */
    public LiveData<Resource<ReferralInviteResponseModel>> inviteByEmail(ReferralInviteRequestModel inviteModel) {
        return new DirectNetworkBoundResource<ReferralInviteResponseModel, ReferralInviteResponseModel>() {
            @Override
            protected ReferralInviteResponseModel processResponse(ApiResponse<ReferralInviteResponseModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<ReferralInviteResponseModel>> createCall() {
                return referralResource.invitePartners(inviteModel);
            }
        }.asLiveData();
    }



}

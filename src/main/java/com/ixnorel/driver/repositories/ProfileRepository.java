/*
 * Fetches the driver's profile compliments and badges straight from the server. Each call is
 * wrapped in DirectNetworkBoundResource, so the caller observes a Resource built from the response
 * payload, with no local cache. The constructor creates one ProfileResource from the app's API
 * client, so VelbenoApp.app must be set up before first use.
 */
package com.ixnorel.driver.repositories;

import androidx.lifecycle.LiveData;

import com.ixnorel.driver.rest.models.responses.BadgeModel;
import com.ixnorel.driver.rest.models.responses.ComplimentModel;
import com.ixnorel.driver.rest.models.responses.Paginator;
import com.ixnorel.driver.rest.resources.ProfileResource;
import com.ixnorel.driver.rest.responses.ApiResponse;
import com.ixnorel.driver.rest.utils.DirectNetworkBoundResource;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.vo.Resource;

import java.util.List;

public class ProfileRepository {

    private static ProfileRepository instance;
    /**
     * Built once per repository instance and reused by both calls below.
     */
    private ProfileResource profileResource;

    public ProfileRepository() {
       this.profileResource = VelbenoApp.app.getApi().create(ProfileResource.class);
    }

    /**
     * Lazily creates the shared instance on the first call; the constructor is public, so other
     * code can still create separate instances.
     */
    public static synchronized ProfileRepository getInstance() {
        if (instance == null) {
            synchronized (ProfileRepository.class) {
                if (instance == null) {
                    instance = new ProfileRepository();
                }
            }
        }
        return instance;
    }




    /**
     * limit goes to getProfileCompliments unchanged, and the result keeps the server's Paginator
     * wrapper around the list.
     */
    public LiveData<Resource<Paginator<List<ComplimentModel>>>> getCompliments(Integer limit) {
        return new DirectNetworkBoundResource<Paginator<List<ComplimentModel>>, Paginator<List<ComplimentModel>>>() {
            @Override
            protected Paginator<List<ComplimentModel>> processResponse(ApiResponse<Paginator<List<ComplimentModel>>> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<Paginator<List<ComplimentModel>>>> createCall() {
                return profileResource.getProfileCompliments(limit);
            }
        }.asLiveData();
    }


    public LiveData<Resource<Paginator<List<BadgeModel>>>> getBadges() {
        return new DirectNetworkBoundResource<Paginator<List<BadgeModel>>, Paginator<List<BadgeModel>>>() {
            @Override
            protected Paginator<List<BadgeModel>> processResponse(ApiResponse<Paginator<List<BadgeModel>>> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<Paginator<List<BadgeModel>>>> createCall() {
                return profileResource.getBadges();
            }
        }.asLiveData();
    }
}

/*
 * Sends bag and bulk scans to the server and looks up scanned bags and orders by consignment, each
 * as a direct network call with no local cache. Every method wraps a ScanBagResource call in
 * DirectNetworkBoundResource and unwraps the ApiResponse payload in processResponse, so the caller
 * observes a Resource of the server's data model. The ScanBagResource client is created once per
 * repository in the constructor.
 */
package com.ixnorel.driver.repositories;

import androidx.lifecycle.LiveData;

import com.ixnorel.driver.models.BagModel;
import com.ixnorel.driver.rest.models.requests.ScanBagRequestModel;
import com.ixnorel.driver.rest.models.requests.ScanBulkRequestModel;
import com.ixnorel.driver.rest.models.responses.ScanBulkResponseModel;
import com.ixnorel.driver.rest.models.responses.order.OrderModel;
import com.ixnorel.driver.rest.models.responses.scanbag.ScanBagResponseModel;
import com.ixnorel.driver.rest.resources.ScanBagResource;
import com.ixnorel.driver.rest.responses.ApiResponse;
import com.ixnorel.driver.rest.utils.DirectNetworkBoundResource;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.vo.Resource;

import java.util.List;

public class ScanBagRepository {

    private static ScanBagRepository instance;
    private ScanBagResource scanBagResource;

    public ScanBagRepository() {
        scanBagResource = VelbenoApp.app.getApi().create(ScanBagResource.class);
    }

    /**
     * Returns one shared repository, created on the first call. The method is synchronized, so
     * concurrent first calls still build only one.
     */
    public synchronized static ScanBagRepository getInstance() {
        if (instance == null) {
            synchronized (ReferralRepository.class) {
                if (instance == null) {
                    instance = new ScanBagRepository();
                }
            }
        }
        return instance;
    }

    /**
     * The request model is sent as given, and the response model is returned as the Resource's
     * data.
     */
    public LiveData<Resource<ScanBagResponseModel>>  scanBag(ScanBagRequestModel bag) {
        return new DirectNetworkBoundResource<ScanBagResponseModel,ScanBagResponseModel>() {
            @Override
            protected ScanBagResponseModel processResponse(ApiResponse<ScanBagResponseModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<ScanBagResponseModel>> createCall() {
                return scanBagResource.scanBag(bag);
            }
        }.asLiveData();
    }

    /**
     * status is passed to getScannedBags unchanged, and the result is the server's list of
     * BagModel.
     */
    public LiveData<Resource<List<BagModel>>>  getScannedBags(String status) {
        return new DirectNetworkBoundResource<List<BagModel>,List<BagModel>>() {
            @Override
            protected List<BagModel> processResponse(ApiResponse<List<BagModel>> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<List<BagModel>>> createCall() {
                return scanBagResource.getScannedBags(status);
            }
        }.asLiveData();
    }

    /**
     * Sends scanBulkRequestModel in a single request; the result is one ScanBulkResponseModel for
     * the whole request.
     */
    public LiveData<Resource<ScanBulkResponseModel>> scanBulk(ScanBulkRequestModel scanBulkRequestModel) {
        return new DirectNetworkBoundResource<ScanBulkResponseModel, ScanBulkResponseModel>() {
            @Override
            protected ScanBulkResponseModel processResponse(ApiResponse<ScanBulkResponseModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<ScanBulkResponseModel>> createCall() {
                return scanBagResource.scanBulk(scanBulkRequestModel);
            }
        }.asLiveData();
    }


    /**
     * The result is a list of orders. consignmentNo and companyId go to the endpoint in that
     * order, unchanged.
     */
    public LiveData<Resource<List<OrderModel>>> getOrderByConsignment(String consignmentNo, String companyId) {
        return new DirectNetworkBoundResource<List<OrderModel>, List<OrderModel>>() {
            @Override
            protected List<OrderModel> processResponse(ApiResponse<List<OrderModel>> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<List<OrderModel>>> createCall() {
                return scanBagResource.getOrderByConsignment(consignmentNo,companyId);
            }
        }.asLiveData();
    }

}

/*
 * Singleton front for the wallet endpoints: transaction history, withdraw requests, and looking up
 * and then confirming a customer top-up by code. Each method wraps one call on the shared
 * WalletResource in a DirectNetworkBoundResource whose processResponse returns the response data
 * unchanged. Nothing in this file reads from or writes to the local database.
 */
package com.ixnorel.driver.repositories;

import androidx.lifecycle.LiveData;

import com.ixnorel.driver.models.WithdrawModel;
import com.ixnorel.driver.rest.models.requests.ConfirmCustomerTopupRequestModel;
import com.ixnorel.driver.rest.models.requests.WithdrawRequestModel;
import com.ixnorel.driver.rest.models.responses.CustomerTopupResponseModel;
import com.ixnorel.driver.rest.models.responses.TransactionHistoryResponseModel;
import com.ixnorel.driver.rest.resources.WalletResource;
import com.ixnorel.driver.rest.responses.ApiResponse;
import com.ixnorel.driver.rest.utils.DirectNetworkBoundResource;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.vo.Resource;

import java.util.List;

public class WalletRepository {

    private static WalletRepository instance;

    /**
     * Builds the instance on the first call, and the walletResource field is created at that
     * moment as part of construction.
     */
    public static WalletRepository getInstance() {
        if (instance == null) {
            synchronized (WalletRepository.class) {
                if (instance == null) {
                    instance = new WalletRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Created once per instance, when getInstance first runs. VelbenoApp.app and its API must
     * already be set up before the first call.
     */
    private WalletResource walletResource = VelbenoApp.app.getApi().create(WalletResource.class);

    /**
     * The history comes back as a list of entries taken unchanged from the response data.
     */
    public LiveData<Resource<List<TransactionHistoryResponseModel>>> getTransactionHistory() {
        return new DirectNetworkBoundResource<List<TransactionHistoryResponseModel>, List<TransactionHistoryResponseModel>>() {
            @Override
            protected List<TransactionHistoryResponseModel> processResponse(ApiResponse<List<TransactionHistoryResponseModel>> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<List<TransactionHistoryResponseModel>>> createCall() {
                return walletResource.getTransactionHistory();
            }
        }.asLiveData();
    }

    /**
     * Sends the withdraw request model as given and returns the WithdrawModel from the reply.
     */
    public LiveData<Resource<WithdrawModel>> requestWithdraw(WithdrawRequestModel withdraw) {
        return new DirectNetworkBoundResource<WithdrawModel, WithdrawModel>() {
            @Override
            protected WithdrawModel processResponse(ApiResponse<WithdrawModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<WithdrawModel>> createCall() {
                return walletResource.requestWithdraw(withdraw);
            }
        }.asLiveData();
    }

    /**
     * Fetches the top-up details for the given code; confirmCustomerTopup below then sends a
     * separate confirmation model.
     */
    public LiveData<Resource<CustomerTopupResponseModel>> getCustomerTopupData(String code) {
        return new DirectNetworkBoundResource<CustomerTopupResponseModel, CustomerTopupResponseModel>() {
            @Override
            protected CustomerTopupResponseModel processResponse(ApiResponse<CustomerTopupResponseModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<CustomerTopupResponseModel>> createCall() {
                return walletResource.getCustomerTopupData(code);
            }
        }.asLiveData();
    }

    /**
     * Posts the confirmation, and the response uses the same CustomerTopupResponseModel type as
     * the lookup.
     */
    public LiveData<Resource<CustomerTopupResponseModel>> confirmCustomerTopup(ConfirmCustomerTopupRequestModel confirmationModel) {
        return new DirectNetworkBoundResource<CustomerTopupResponseModel, CustomerTopupResponseModel>() {
            @Override
            protected CustomerTopupResponseModel processResponse(ApiResponse<CustomerTopupResponseModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<CustomerTopupResponseModel>> createCall() {
                return walletResource.confirmTopup(confirmationModel);
            }
        }.asLiveData();
    }
}

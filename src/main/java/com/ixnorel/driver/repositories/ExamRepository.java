/*
 * Wraps the exam endpoints as one-shot server calls, each built on DirectNetworkBoundResource and
 * returning the response data unchanged inside a LiveData Resource. Nothing is cached or written
 * to the database, so every call goes to the server. The examId and questionId arguments are
 * passed straight through to the API service.
 */
package com.ixnorel.driver.repositories;

import androidx.lifecycle.LiveData;

import com.ixnorel.driver.rest.models.requests.ExamAnswerRequestModel;
import com.ixnorel.driver.rest.models.requests.ExamStartRequestModel;
import com.ixnorel.driver.rest.models.responses.ExamEndResponseModel;
import com.ixnorel.driver.rest.models.responses.ExamQuestionsResponseModel;
import com.ixnorel.driver.rest.models.responses.ExamStartResponseModel;
import com.ixnorel.driver.rest.resources.ExamsResource;
import com.ixnorel.driver.rest.responses.ApiResponse;
import com.ixnorel.driver.rest.utils.DirectNetworkBoundResource;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.vo.Resource;

import java.util.List;

public class ExamRepository {
    /**
     * Lazily created shared instance handed out by getInstance.
     */
    private static ExamRepository instance;
    private ExamsResource examResource;

    private static final String TAG = "velbeno.ExamRepository";

    /**
     * Returns the one shared repository, creating it on first use under the class lock.
     */
    public static synchronized ExamRepository getInstance() {
        if (instance == null) {
            synchronized (ExamRepository.class) {
                if (instance == null) {
                    instance = new ExamRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the exam API service once from the app's API client; every method reuses it.
     */
    public ExamRepository() {
        examResource = VelbenoApp.app.getApi().create(ExamsResource.class);
    }

    /**
     * Sends the start request and passes back whatever start data the server returns.
     */
    public LiveData<Resource<ExamStartResponseModel>> startExam(ExamStartRequestModel examStart) {
        return new DirectNetworkBoundResource<ExamStartResponseModel, ExamStartResponseModel>() {
            @Override
            protected ExamStartResponseModel processResponse(ApiResponse<ExamStartResponseModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<ExamStartResponseModel>> createCall() {
                return examResource.startExam(examStart);
            }
        }.asLiveData();
    }

    /**
     * Returns the question list for examId exactly as the server sends it, with no caching.
     */
    public LiveData<Resource<List<ExamQuestionsResponseModel>>> getExamQuestions(Integer examId) {
        return new DirectNetworkBoundResource<List<ExamQuestionsResponseModel>, List<ExamQuestionsResponseModel>>() {

            @Override
            protected List<ExamQuestionsResponseModel> processResponse(ApiResponse<List<ExamQuestionsResponseModel>> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<List<ExamQuestionsResponseModel>>> createCall() {
                return examResource.getExamQuestions(examId);
            }
        }.asLiveData();
    }

    /**
     * Posts one answer for questionId within examId; the Integer result is passed through from the
     * response unchanged.
     */
    public LiveData<Resource<Integer>> answerExamQuestions(Integer examId, Integer questionId, ExamAnswerRequestModel examAnswer) {
        return new DirectNetworkBoundResource<Integer, Integer>() {

            @Override
            protected LiveData<ApiResponse<Integer>> createCall() {
                return examResource.answerExamQuestions(examId, questionId, examAnswer);
            }

            @Override
            protected Integer processResponse(ApiResponse<Integer> response) {
                return response.getData();
            }
        }.asLiveData();
    }

    /**
     * Closes the exam on the server and returns its end-of-exam data.
     */
    public LiveData<Resource<ExamEndResponseModel>> finishExam(Integer examId) {
        return new DirectNetworkBoundResource<ExamEndResponseModel, ExamEndResponseModel>() {
            @Override
            protected ExamEndResponseModel processResponse(ApiResponse<ExamEndResponseModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<ExamEndResponseModel>> createCall() {
                return examResource.finishExam(examId);
            }
        }.asLiveData();
    }
}

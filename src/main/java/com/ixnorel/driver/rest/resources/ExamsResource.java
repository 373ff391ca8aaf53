/*
 * Declares the Retrofit calls for a driver exam: starting one, fetching its questions, answering a
 * question and ending it. Every call except startExam names the exam by the id in its path, and
 * answers also name the question.
 */
package com.ixnorel.driver.rest.resources;

import androidx.lifecycle.LiveData;

import com.ixnorel.driver.rest.models.requests.ExamAnswerRequestModel;
import com.ixnorel.driver.rest.models.requests.ExamStartRequestModel;
import com.ixnorel.driver.rest.models.responses.ExamEndResponseModel;
import com.ixnorel.driver.rest.models.responses.ExamQuestionsResponseModel;
import com.ixnorel.driver.rest.models.responses.ExamStartResponseModel;
import com.ixnorel.driver.rest.responses.ApiResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ExamsResource {
    @POST("exam/start")
    LiveData<ApiResponse<ExamStartResponseModel>> startExam(@Body ExamStartRequestModel model);

    @GET("exam/{exam_id}/end")
    LiveData<ApiResponse<ExamEndResponseModel>> finishExam(@Path("exam_id") Integer examId);

    /**
     * Both ids are path segments, so the URL reads exam/{examId}/{questionNo}, with the answer
     * itself in the body.
     */
    @POST("exam/{exam_id}/{question_id}")
    LiveData<ApiResponse<Integer>> answerExamQuestions(@Path("exam_id") Integer examId, @Path("question_id") Integer questionNo, @Body ExamAnswerRequestModel model);

    @GET("exam/{exam_id}")
    LiveData<ApiResponse<List<ExamQuestionsResponseModel>>> getExamQuestions(@Path("exam_id") Integer examId);

}

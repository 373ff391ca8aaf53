/*
 * Holds one driver exam session for the exam screens and forwards exam calls to ExamRepository.
 * startExam must succeed first: it stores the started exam and its questions, and every later
 * request reads the exam id from that stored exam. The screen then sets the current question,
 * which rebuilds the choices list from its choice strings. choices carries each option's pressed
 * and correct flags, while selectedAnswers separately tracks what the driver picked.
 * sendAnsweredQuestions submits those texts for the current question, and finishExam closes the
 * exam.
 */
package com.ixnorel.driver.controllers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.repositories.ExamRepository;
import com.ixnorel.driver.rest.models.requests.ExamAnswerRequestModel;
import com.ixnorel.driver.rest.models.requests.ExamStartRequestModel;
import com.ixnorel.driver.rest.models.responses.ExamChoices;
import com.ixnorel.driver.rest.models.responses.ExamEndResponseModel;
import com.ixnorel.driver.rest.models.responses.ExamQuestionsResponseModel;
import com.ixnorel.driver.rest.models.responses.ExamStartResponseModel;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.vo.Resource;
import com.ixnorel.driver.vo.Status;

import java.util.ArrayList;
import java.util.List;

public class ExamViewModel extends ViewModel {

    ExamStartResponseModel exam;

    ExamEndResponseModel examResult;

    List<ExamQuestionsResponseModel> questions;

    ExamQuestionsResponseModel actualQuestion;

    List<ExamChoices> selectedAnswers = new ArrayList<>();

    List<ExamChoices> choices = new ArrayList<>();

    /**
     * Starts at 0 and changes only through its setter; setActualQuestion does not touch it, so
     * callers keep the two in step.
     */
    Integer actualQuestionIndex = 0;

    ExamRepository examRepository;

    private UserSession userSession = UserSession.getInstance();

    public ExamViewModel() {
        this.examRepository = ExamRepository.getInstance();
    }

    public LiveData<Resource<ExamStartResponseModel>> startExam(){
        ExamStartRequestModel examStartRequestModel = new ExamStartRequestModel();
        Integer driverId = userSession.getDriver().getId();
        String companyId = userSession.getCompanyId();

        examStartRequestModel.setCompanyId(companyId);
        examStartRequestModel.setDriverId(driverId);
        MediatorLiveData<Resource<ExamStartResponseModel>> result = new MediatorLiveData<>();

        final LiveData<Resource<ExamStartResponseModel>> startResponse = this.examRepository.startExam(examStartRequestModel);

        // Only a SUCCESS start triggers the question request with the new exam id; any other start
        // status is passed straight through.
        result.addSource(startResponse, apiResponse -> {
            if(apiResponse.status.equals(Status.SUCCESS)){
                this.exam = apiResponse.data;
                final LiveData<Resource<List<ExamQuestionsResponseModel>>> questionsResponse = this.examRepository.getExamQuestions(this.exam.getId());
                result.addSource(questionsResponse, questionsApiResponse -> {
                    if(questionsApiResponse.status.equals(Status.SUCCESS)){
                        this.questions = questionsApiResponse.data;
                        // The start response is published only after the questions arrive, so an
                        // observer seeing SUCCESS can read getQuestions() at once.
                        result.postValue(apiResponse);
                    }else {
                        // A failed question fetch is reported with that call's status, message and
                        // error but null data, even though this.exam is already set.
                        result.postValue(new Resource<>(questionsApiResponse.status, null, questionsApiResponse.message, questionsApiResponse.error));
                    }
                });
            }else {
                result.postValue(apiResponse);
            }
        });
        return result;
    }

    public LiveData<Resource<Integer>> sendAnsweredQuestions(List<ExamChoices> answeredQuesttions){
        List<String> answered = new ArrayList<>();

        for(ExamChoices response: answeredQuesttions){
            answered.add(response.getText());
        }

        ExamAnswerRequestModel request = new ExamAnswerRequestModel();
        request.setAnswer(answered);

        // Needs a successful startExam and a prior setActualQuestion; texts are sent in list
        // order, so picks X then Y become [X, Y].
        return this.examRepository.answerExamQuestions(this.exam.getId(), this.actualQuestion.getId(), request);
    }

    public LiveData<Resource<ExamEndResponseModel>> finishExam(){
        return this.examRepository.finishExam(this.exam.getId());
    }

    public ExamStartResponseModel getExam() {
        return exam;
    }

    public void setExam(ExamStartResponseModel exam) {
        this.exam = exam;
    }

    public List<ExamQuestionsResponseModel> getQuestions() {
        return questions;
    }

    public void setQuestions(List<ExamQuestionsResponseModel> questions) {
        this.questions = questions;
    }

    public Integer getActualQuestionIndex() {
        return actualQuestionIndex;
    }

    public void setActualQuestionIndex(Integer actualQuestionIndex) {
        this.actualQuestionIndex = actualQuestionIndex;
    }

    public ExamQuestionsResponseModel getActualQuestion() {
        return actualQuestion;
    }

    public void setActualQuestion(ExamQuestionsResponseModel actualQuestion) {
        this.actualQuestion = actualQuestion;

        // Fresh ExamChoices objects per question, so flags from the previous question are not
        // carried over.
        List<ExamChoices> choices = new ArrayList<>();
        choices.clear();

        for(String examChoice: actualQuestion.getChoices()){
            choices.add(new ExamChoices(examChoice));
        }

        this.setChoices(choices);
    }

    public ExamEndResponseModel getExamResult() {
        return examResult;
    }

    public void setExamResult(ExamEndResponseModel examResult) {
        this.examResult = examResult;
    }

    public List<ExamChoices> getSelectedAnswers() {
        return selectedAnswers;
    }

    public int findSelectedAnswer(ExamChoices choice){
        return this.selectedAnswers.indexOf(choice);
    }

    public void togglePressed(ExamChoices choice){
        // The choice, matched by equals, must be in choices; otherwise indexOf gives -1 and get
        // throws.
        int index = this.choices.indexOf(choice);
        this.choices.get(index).togglePressed();
    }

    public void removeSelectedAnswer(ExamChoices answer){
        this.selectedAnswers.remove(answer);
    }

    public void addSelectedAnswer(ExamChoices answer){
        this.selectedAnswers.add(answer);
    }

    public void removeAllSelectedAnswers(){
        this.selectedAnswers.clear();
    }

    public List<ExamChoices> getChoices() {
        return choices;
    }

    public void setChoices(List<ExamChoices> choices) {
        // Empties the old list object before swapping the reference, so anyone holding the list
        // from an earlier getChoices sees it empty.
        this.choices.clear();
        this.choices = choices;
    }

    public void setChoicesStatus(List<ExamChoices> choices, Boolean isCorrect){
        for(ExamChoices choice: choices){
            // Every given choice gets pressed set and the same correct flag; each must be present
            // in choices.
            int index = this.choices.indexOf(choice);
            this.choices.get(index).setPressed(true);
            this.choices.get(index).setCorrect(isCorrect);
        }
    }
}

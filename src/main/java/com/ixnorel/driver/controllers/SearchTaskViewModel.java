/*
 * Turns each search string passed to setQuery into a repository search by code number, and exposes
 * the latest result through one LiveData.
 */
package com.ixnorel.driver.controllers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.models.ViewObjects.TaskVO;
import com.ixnorel.driver.repositories.TaskRepository;
import com.ixnorel.driver.vo.Resource;

import java.util.List;

public class SearchTaskViewModel extends ViewModel {
    private TaskRepository taskRepository = TaskRepository.getInstance();

    private MutableLiveData<String> query = new MutableLiveData<>();
    private LiveData<Resource<List<TaskVO>>> taskLiveData;

    public SearchTaskViewModel() {
        // switchMap runs no search until the query has a value and an observer is attached, and
        // each new query value detaches the previous search source.
        taskLiveData = Transformations.switchMap(query, (code) -> taskRepository.searchTasksByCodeNumber(code));
    }

    public void setQuery(String query) {
        // setValue must run on the main thread.
        this.query.setValue(query);
    }

    public LiveData<Resource<List<TaskVO>>> getTaskLiveData() {
        return taskLiveData;
    }
}

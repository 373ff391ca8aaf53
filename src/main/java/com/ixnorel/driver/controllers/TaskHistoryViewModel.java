/*
 * Loads done tasks from the API either by date or by page. Each getter builds a switchMap on its
 * own input LiveData, and setDate or setPage then triggers a request whose result flows out
 * through the returned LiveData. Both getters write to the same taskLD field, so only the most
 * recently built stream is kept there.
 */
package com.ixnorel.driver.controllers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.models.ViewObjects.TaskVO;
import com.ixnorel.driver.repositories.TaskRepository;
import com.ixnorel.driver.vo.Resource;

import java.util.Date;
import java.util.List;

public class TaskHistoryViewModel extends ViewModel {
    private TaskRepository taskRepository;

    private MutableLiveData<Date> date;
    private LiveData<Resource<List<TaskVO>>> taskLD;

    private MutableLiveData<Integer> page;

    public TaskHistoryViewModel() {
        this.date = new MutableLiveData<>();
        taskRepository = TaskRepository.getInstance();
        this.page = new MutableLiveData<>();
    }

    public LiveData<Resource<List<TaskVO>>> getTasksFromDate() {
        // Each call builds a new LiveData, and every such LiveData follows the same date input.
        this.taskLD = Transformations.switchMap(this.date, date -> {
            return taskRepository.getDoneTasksByDateFromAPI(date);
        });
        return this.taskLD;
    }

    public LiveData<Resource<List<TaskVO>>> getTasks() {
        // Works the same way, keyed by page; a page set before this call is still delivered once
        // an observer attaches, because LiveData keeps its latest value.
        this.taskLD = Transformations.switchMap(this.page, page -> {
            return taskRepository.getDoneTasksByPageFromAPI(page);
        });
        return this.taskLD;
    }

    public void setDate(Date date) {
        this.date.setValue(date);
    }

    public void setPage(Integer page) {
        this.page.setValue(page);
    }
}

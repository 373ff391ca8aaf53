/*
 * Exposes task issues from the shared LovsRepository; each getTaskIssues call asks the repository
 * again instead of keeping a LiveData here.
 */
package com.ixnorel.driver.controllers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.models.TaskIssue;
import com.ixnorel.driver.repositories.LovsRepository;
import com.ixnorel.driver.vo.Resource;

import java.util.List;

public class ReportIssueViewModel extends ViewModel {
    public ReportIssueViewModel() {

    }

    public LiveData<Resource<List<TaskIssue>>> getTaskIssues() {
        return LovsRepository.getInstance().getTaskIssues();
    }
}

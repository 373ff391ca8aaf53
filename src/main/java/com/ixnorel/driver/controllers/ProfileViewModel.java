/*
 * Gives the profile screen compliments, badges, recent conversations and an unread count, each
 * returned directly from the profile or chat repository singletons. Nothing is cached except the
 * summary field, which the screen sets and reads itself. Each getter call therefore returns
 * whatever LiveData the repository hands back for that call.
 */
package com.ixnorel.driver.controllers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.models.InboxModel;
import com.ixnorel.driver.repositories.ChatRepository;
import com.ixnorel.driver.repositories.ProfileRepository;
import com.ixnorel.driver.rest.models.responses.BadgeModel;
import com.ixnorel.driver.rest.models.responses.ComplimentModel;
import com.ixnorel.driver.rest.models.responses.Paginator;
import com.ixnorel.driver.rest.models.responses.summary.Summary;
import com.ixnorel.driver.vo.Resource;

import java.util.List;

public class ProfileViewModel extends ViewModel {
    private ProfileRepository profileRepository = ProfileRepository.getInstance();
    private ChatRepository chatRepo = ChatRepository.getInstance();
    private Summary summary;

    public ProfileViewModel() {

    }

    public LiveData<Resource<Paginator<List<ComplimentModel>>>> getCompliments() {
        return profileRepository.getCompliments(3);
    }

    public LiveData<Resource<Paginator<List<BadgeModel>>>> getBadges() {
        return profileRepository.getBadges();
    }

    public LiveData<Resource<List<InboxModel>>> getInboxLiveData() {
        return chatRepo.getChatsTop4();
    }

    public LiveData<Integer> getUnreadConversations() {
        return chatRepo.getUnreadConversations();
    }

    /**
     * The count is zeroed on the passed model before it is saved, so the stored conversation
     * carries zero. The caller's object is changed as well.
     */
    public void resetUnreadCounter(InboxModel inboxModel) {
        inboxModel.setUnreadMessages(0);
        chatRepo.insertOrUpdateConversation(inboxModel);
    }

    public LiveData<InboxModel> getUpdatedConversationLiveData() {
        return chatRepo.getUpdatedConversation();
    }

    public Summary getSummary() {
        return summary;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }
}

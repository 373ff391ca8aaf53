/*
 * Supplies the inbox screen with the conversation list and a stream of single updated
 * conversations, both taken once from the shared ChatRepository when the ViewModel is built. It
 * also keeps the screen's InboxAdapter, so the adapter lives as long as the ViewModel does.
 */
package com.ixnorel.driver.controllers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.adapters.InboxAdapter;
import com.ixnorel.driver.models.InboxModel;
import com.ixnorel.driver.repositories.ChatRepository;
import com.ixnorel.driver.vo.Resource;

import java.util.List;

public class ChatViewModel extends ViewModel {

    private LiveData<Resource<List<InboxModel>>> chatsLiveData;
    private LiveData<InboxModel> updatedConversationLiveData;
    private ChatRepository chatRepo = ChatRepository.getInstance();
    private InboxAdapter adapter;

    public ChatViewModel(){
        chatsLiveData = chatRepo.getChats();
        updatedConversationLiveData = chatRepo.getUpdatedConversation();
    }

    /**
     * Mutates the given conversation in place, setting its unread count to 0, and then writes it
     * back through the repository.
     */
    public void resetUnreadCounter(InboxModel inboxModel){
        inboxModel.setUnreadMessages(0);
        chatRepo.insertOrUpdateConversation(inboxModel);
    }

    public LiveData<Resource<List<InboxModel>>> getInboxLiveData() {
        return chatsLiveData;
    }

    public LiveData<InboxModel> getUpdatedConversationLiveData() {
        return updatedConversationLiveData;
    }

    public InboxAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(InboxAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Loads one conversation's messages page by page and tracks its message count, page total and
 * latest message. setConversationId must be called first, because it builds every LiveData from
 * that id. Until then the messages stream is absent and the other getters return null. Each
 * refreshMessages call advances the page counter, which drives the paged query. The loadingNewPage
 * flag lets a page's result through until it leaves the loading state and turns later emissions
 * into nulls. Sending, uploading and inbox updates go to the shared ChatRepository.
 */
package com.ixnorel.driver.controllers;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.adapters.ChatMessageAdapter;
import com.ixnorel.driver.models.ConversationAttachmentModel;
import com.ixnorel.driver.models.ConversationMessageModel;
import com.ixnorel.driver.models.InboxModel;
import com.ixnorel.driver.repositories.ChatRepository;
import com.ixnorel.driver.rest.models.requests.MessageRequestModel;
import com.ixnorel.driver.rest.utils.AbsentLiveData;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.vo.Resource;
import com.ixnorel.driver.vo.Status;

import java.util.ArrayList;
import java.util.List;

public class ConversationMessagesViewModel extends ViewModel {

    private String conversationId;
    private String name;

    private MutableLiveData<Integer> paginatorLiveData = new MutableLiveData<>();
    private LiveData<Resource<List<ConversationMessageModel>>> messagesPaginated;

    /**
     * Starts at -1 so the first refreshMessages requests page 0.
     */
    private int pageLoaded = -1;
    /**
     * Counts messages added locally through messageAdded. The current value is passed along with
     * every page query.
     */
    int messagesAdded = 0;
    /**
     * Cleared once a page result arrives with a status other than LOADING. From then on, emissions
     * map to null until the next refreshMessages sets it again.
     */
    private boolean loadingNewPage = true;
    /**
     * A static field, so a change here applies to every instance and to the page total.
     */
    public static int quantityPerPage = 25;

    private LiveData<Integer> messagesQuantity;
    private LiveData<Integer> totalPages;
    private LiveData<ConversationMessageModel> lastMessageLiveData;

    private ChatRepository chatRepo = ChatRepository.getInstance();

    private ChatMessageAdapter adapter;

    public ConversationMessagesViewModel() {
        // A placeholder, so getMessagesPaginated never returns null before a conversation id is
        // set.
        messagesPaginated = AbsentLiveData.create();
    }

    public void refreshMessages(){
        pageLoaded++;
        loadingNewPage = true;
        // The counter and flag are updated before setValue, so the mapping below sees the new page
        // with the flag already set. Must be called on the main thread.
        paginatorLiveData.setValue(pageLoaded);
    }

    private void setLiveDatas(){

        lastMessageLiveData = chatRepo.getLastChatMessage(conversationId);
        // Drops repeated emissions whose value equals the previous one.
        lastMessageLiveData = Transformations.distinctUntilChanged(lastMessageLiveData);

        messagesQuantity = Transformations.switchMap(paginatorLiveData,
                page -> chatRepo.getMessagesQuantity(conversationId));

        totalPages = Transformations.map(messagesQuantity,
                input -> input / quantityPerPage);

        messagesPaginated = Transformations.switchMap(paginatorLiveData,
                page -> {
                    // messagesAdded is read when each page switch happens, so messages added since
                    // the last switch change the next query.
                    return Transformations.map(chatRepo.getChatMessages(conversationId, page, messagesAdded),
                            resource ->
                            {
                                // A LOADING result passes through but keeps the flag set, so the
                                // SUCCESS or ERROR that follows still gets through. Anything after
                                // that reaches observers as null.
                                if (resource != null && loadingNewPage) {
                                    if(resource.status!= Status.LOADING) {
                                        loadingNewPage = false;
                                    }
                                    return resource;
                                } else {
                                    return null;
                                }
                            });
                });
    }

    public LiveData<Resource<ConversationAttachmentModel>> uploadAttachment(String uri){
        // The string is parsed into a Uri for the repository.
        return chatRepo.uploadAttachment(conversationId, Uri.parse(uri));
    }

    public LiveData<Resource<ConversationMessageModel>> sendMessage(String message, String photoUri, String attachmentId) {

        MessageRequestModel messageModel = new MessageRequestModel();
        messageModel.setText(message);
        // Attachment ids are attached only when a photo uri is given; attachmentId itself is not
        // checked.
        if(photoUri!=null) {
            List<String> attachment = new ArrayList<>();
            attachment.add(attachmentId);
            messageModel.setAttachmentIds(attachment);
        }
        // The photo uri is passed on as well, whether or not it is null.
        return chatRepo.sendMessage(conversationId, messageModel, photoUri);
    }

    public void resetUnreadCounter() {
        chatRepo.resetUnreadCounterConversationById(conversationId);
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
        // Rebuilds all streams for the new id, so observers must attach after this call.
        setLiveDatas();
    }

    public LiveData<Resource<List<ConversationMessageModel>>> getMessagesPaginated() {
        return messagesPaginated;
    }

    public int getPageLoaded() {
        return pageLoaded;
    }

    public LiveData<Integer> getTotalPages() {
        return totalPages;
    }

    public LiveData<ConversationMessageModel> getLastMessageLiveData() {
        return lastMessageLiveData;
    }

    public boolean isLoadingNewPage() {
        return loadingNewPage;
    }

    public void messageAdded() {
            messagesAdded++;
    }

    public ChatMessageAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    public void updateConversation(ConversationMessageModel msg) {
        // Runs on the disk executor because getConversationById returns the conversation directly
        // rather than through LiveData.
        AppExecutors.getInstance().diskIO().execute(() -> {
            InboxModel inboxModel = chatRepo.getConversationById(conversationId);
            inboxModel.setLastText(msg.getText());
            if(msg.getAttachment()!=null && msg.getAttachment().size()>0) {
                // "yes" marks a last message that had at least one attachment. A message without
                // attachments sets the marker to null, clearing any earlier one.
                inboxModel.setLastPic("yes");
            }
            else{
                inboxModel.setLastPic(null);
            }
            chatRepo.insertOrUpdateConversation(inboxModel);
        });
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

package com.ixnorel.driver.repositories;

import android.net.Uri;

import androidx.lifecycle.LiveData;

import com.ixnorel.driver.controllers.ConversationMessagesViewModel;
import com.ixnorel.driver.models.ConversationAttachmentModel;
import com.ixnorel.driver.models.ConversationMessageModel;
import com.ixnorel.driver.models.InboxModel;
import com.ixnorel.driver.rest.models.requests.MessageRequestModel;
import com.ixnorel.driver.rest.resources.ChatResource;
import com.ixnorel.driver.rest.responses.ApiResponse;
import com.ixnorel.driver.rest.utils.DirectNetworkBoundResource;
import com.ixnorel.driver.rest.utils.NetworkBoundResource;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.vo.Resource;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Response;

/**
 * Singleton for the chat with operations: conversations and messages are kept in the database and
 * refreshed from the server; sending and attachments go straight to the network.
 */
public class ChatRepository {

    /**
     * Set on the first getInstance(). The public constructor can still build further instances,
     * each with its own ChatResource.
     */
    private static ChatRepository instance;
    private ChatResource chatResource;

    public ChatRepository() {
        // VelbenoApp.app and its API client must exist before the first instance is built.
        this.chatResource = VelbenoApp.app.getApi().create(ChatResource.class);
    }

    public static synchronized ChatRepository getInstance() {
        if (instance == null) {
            instance = new ChatRepository();
        }
        return instance;
    }

    public LiveData<Resource<List<InboxModel>>> getChats() {
        return inbox(false);
    }

    public LiveData<Resource<List<InboxModel>>> getChatsTop4() {
        return inbox(true);
    }

    /**
     * The stored inbox, refreshed from the server on every call.
     */
    private LiveData<Resource<List<InboxModel>>> inbox(boolean top4) {
        // top4 only picks the DAO query. The server call and the save are the same, so the full
        // inbox is stored either way.
        return new NetworkBoundResource<List<InboxModel>, List<InboxModel>>() {
            @Override
            protected void saveCallResult(List<InboxModel> item) {
                saveConversations(item);
            }

            @Override
            protected boolean shouldFetch(List<InboxModel> data) {
                // Fetches even when data is stored, so every call reaches the server.
                return true;
            }

            @Override
            protected LiveData<List<InboxModel>> loadFromDb() {
                return top4 ? VelbenoApp.app.getDb().conversationDao().getConversationsTop4()
                        : VelbenoApp.app.getDb().conversationDao().getConversations();
            }

            @Override
            protected LiveData<ApiResponse<List<InboxModel>>> createCall() {
                return chatResource.getChats();
            }
        }.asLiveData();
    }

    /**
     * Blocking inbox refresh for the push service: saves and returns the server's conversations,
     * or an empty list when the call fails.
     */
    public List<InboxModel> getUpdatedChatsSync() {
        try {
            // execute() blocks until the response arrives, so this must run off the main thread.
            Response<ApiResponse<List<InboxModel>>> response = chatResource.getChatsSync().execute();
            // A failed status, a missing body or missing data all fall through to the empty list,
            // the same result as an exception.
            if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                saveConversations(response.body().getData());
                return response.body().getData();
            }
        } catch (Exception e) {
            // The error is only printed. Callers cannot tell a failed call from an empty inbox.
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * The server does not know the local unread counters, so each stored one is kept; the last
     * message date orders the inbox.
     */
    private void saveConversations(List<InboxModel> conversations) {
        // A null list leaves the table untouched.
        if (conversations == null) {
            return;
        }
        for (InboxModel conversation : conversations) {
            // One synchronous read per conversation. For a conversation not yet stored, the
            // server's unread value is kept.
            InboxModel stored = VelbenoApp.app.getDb().conversationDao().getConversationByIdSync(conversation.getConversationId());
            if (stored != null) {
                conversation.setUnreadMessages(stored.getUnreadMessages());
            }
            // Without a last date, updatedAt keeps whatever value the server object already holds.
            if (conversation.getLastDate() != null) {
                conversation.setUpdatedAt(conversation.getLastDate());
            }
        }
        // Inserted in one batch after the loop, so every item already carries its kept counter and
        // date.
        VelbenoApp.app.getDb().conversationDao().insertAllConversations(conversations);
    }

    public LiveData<InboxModel> getUpdatedConversation() {
        return VelbenoApp.app.getDb().conversationDao().getUpdatedConversation();
    }

    public LiveData<Integer> getUnreadConversations() {
        return VelbenoApp.app.getDb().conversationDao().getUnreadConversations();
    }

    /**
     * Synchronous database read, so call it off the main thread; null when not stored.
     */
    public InboxModel getConversationById(String conversationId) {
        return VelbenoApp.app.getDb().conversationDao().getConversationByIdSync(conversationId);
    }

    public void insertOrUpdateConversation(InboxModel conversation) {
        // Runs on the disk executor, so the call returns before the row is written.
        AppExecutors.getInstance().diskIO().execute(() ->
                VelbenoApp.app.getDb().conversationDao().insertConversation(conversation));
    }

    public void resetUnreadCounterConversationById(String conversationId) {
        AppExecutors.getInstance().diskIO().execute(() -> {
            InboxModel conversation = VelbenoApp.app.getDb().conversationDao().getConversationByIdSync(conversationId);
            // Skips the write when the count is already zero, which also spares a refresh in
            // observers of the table.
            if (conversation != null && conversation.getUnreadMessages() != 0) {
                conversation.setUnreadMessages(0);
                VelbenoApp.app.getDb().conversationDao().insertConversation(conversation);
            }
        });
    }

    public void insertMessageInDb(ConversationMessageModel message) {
        AppExecutors.getInstance().diskIO().execute(() ->
                VelbenoApp.app.getDb().conversationMessageDao().insertMessage(message));
    }

    public LiveData<ConversationMessageModel> getLastChatMessage(String conversationId) {
        return VelbenoApp.app.getDb().conversationMessageDao().getLastMessage(conversationId);
    }

    public LiveData<Integer> getMessagesQuantity(String conversationId) {
        return VelbenoApp.app.getDb().conversationMessageDao().getMessagesQuantity(conversationId);
    }

    /**
     * One page of stored messages, newest first, skipping the pages before it and the messages
     * added since the screen opened. The first page always asks the server for the latest
     * messages; a later page asks for enough older ones when the database runs short.
     */
    public LiveData<Resource<List<ConversationMessageModel>>> getChatMessages(String conversationId, Integer page, int messagesAdded) {
        // Worked offset: with a page size of 20, page 2 and 3 messages added give 2 * 20 + 3 = 43.
        final int pageSize = ConversationMessagesViewModel.quantityPerPage;
        // Messages are read newest first, so each new arrival pushes older rows down by one.
        // Adding messagesAdded keeps the page boundaries where they were.
        final int offset = page * pageSize + messagesAdded;
        return new NetworkBoundResource<List<ConversationMessageModel>, List<ConversationMessageModel>>() {
            @Override
            protected void saveCallResult(List<ConversationMessageModel> item) {
                if (item == null) {
                    return;
                }
                for (ConversationMessageModel message : item) {
                    // Set on every message whatever the server sent, so the getMessages query by
                    // conversationId finds them.
                    message.setConversationId(conversationId);
                }
                VelbenoApp.app.getDb().conversationMessageDao().insertMessages(item);
            }

            @Override
            protected boolean shouldFetch(List<ConversationMessageModel> data) {
                // Page 0 always fetches. A later page fetches only when the database gave less
                // than a full page, e.g. 12 rows of 20.
                return page == 0 || data == null || data.size() < pageSize;
            }

            @Override
            protected LiveData<List<ConversationMessageModel>> loadFromDb() {
                return VelbenoApp.app.getDb().conversationMessageDao().getMessages(conversationId, pageSize, offset);
            }

            @Override
            protected LiveData<ApiResponse<List<ConversationMessageModel>>> createCall() {
                // The count is offset + pageSize, e.g. 43 + 20 = 63, so that counting from the
                // newest message it reaches the end of this page.
                return chatResource.getMessages(conversationId, offset + pageSize);
            }
        }.asLiveData();
    }

    /**
     * Sends the message and stores the server's copy, which makes it the conversation's last
     * message; photoUri is the local picture of an attachment message, kept to show it without
     * downloading.
     */
    public LiveData<Resource<ConversationMessageModel>> sendMessage(String conversationId, MessageRequestModel message, String photoUri) {
        return new DirectNetworkBoundResource<ConversationMessageModel, ConversationMessageModel>() {
            @Override
            protected ConversationMessageModel processResponse(ApiResponse<ConversationMessageModel> response) {
                ConversationMessageModel sent = response.getData();
                // A response without data stores nothing and passes null to the caller.
                if (sent != null) {
                    // The local conversation id is set so the stored copy appears in this
                    // conversation's pages and last-message query.
                    sent.setConversationId(conversationId);
                    // Set before the insert, so the stored row keeps the local picture.
                    sent.setPhotoUri(photoUri);
                    VelbenoApp.app.getDb().conversationMessageDao().insertMessage(sent);
                }
                return sent;
            }

            @Override
            protected LiveData<ApiResponse<ConversationMessageModel>> createCall() {
                return chatResource.sendMessage(conversationId, message);
            }
        }.asLiveData();
    }

    public LiveData<Resource<ConversationAttachmentModel>> uploadAttachment(String conversationId, Uri fileUri) {
        // The multipart part is built here, when uploadAttachment is called, not later when the
        // request is created.
        MultipartBody.Part file = AndroidUtils.prepareFilePart(VelbenoApp.app.getApplicationContext(), "file", fileUri);
        return new DirectNetworkBoundResource<ConversationAttachmentModel, ConversationAttachmentModel>() {
            @Override
            protected ConversationAttachmentModel processResponse(ApiResponse<ConversationAttachmentModel> response) {
                // Nothing is stored locally; only the returned model reaches the caller.
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<ConversationAttachmentModel>> createCall() {
                return chatResource.saveAttachment(conversationId, file, null);
            }
        }.asLiveData();
    }
}

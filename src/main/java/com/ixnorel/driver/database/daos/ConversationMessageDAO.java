package com.ixnorel.driver.database.daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixnorel.driver.models.ConversationMessageModel;

import java.util.List;

/**
 * Chat messages kept per conversation; REPLACE makes a message received twice (push and page
 * load) stay a single row.
 */
@Dao
public interface ConversationMessageDAO {

    /**
     * A message that arrives twice, by push and again in a page load, overwrites its earlier row
     * instead of failing on the duplicate key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMessage(ConversationMessageModel message);

    /**
     * The whole list is written in one transaction, so a page is stored completely or not at all.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMessages(List<ConversationMessageModel> messages);

    /**
     * Emits the newest message of the conversation, or null while it has none.
     */
    @Query("SELECT * FROM ConversationMessageModel WHERE conversationId = :conversationId ORDER BY createdAt DESC LIMIT 1")
    LiveData<ConversationMessageModel> getLastMessage(String conversationId);

    /**
     * Re-emits whenever any message row changes, including rows of other conversations.
     */
    @Query("SELECT COUNT(*) FROM ConversationMessageModel WHERE conversationId = :conversationId")
    LiveData<Integer> getMessagesQuantity(String conversationId);

    /**
     * One page of the conversation, newest first: offset skips the messages already shown.
     */
    @Query("SELECT * FROM ConversationMessageModel WHERE conversationId = :conversationId ORDER BY createdAt DESC LIMIT :limit OFFSET :offset")
    LiveData<List<ConversationMessageModel>> getMessages(String conversationId, int limit, int offset);

    /**
     * Removes the messages of every conversation, not only one.
     */
    @Query("DELETE FROM ConversationMessageModel")
    void clearConversationMessages();
}

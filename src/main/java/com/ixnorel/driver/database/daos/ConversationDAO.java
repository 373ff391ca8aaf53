/*
 * Room data-access interface for the conversations table. It offers observable queries sorted by
 * lastTimeStamp with the newest first, a blocking lookup by autoGenId, a count of unread rows,
 * inserts that replace conflicting rows, and a full clear.
 */
package com.ixnorel.driver.database.daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixnorel.driver.models.InboxModel;

import java.util.List;

@Dao
public interface ConversationDAO {
    @Query("SELECT * FROM conversations ORDER BY lastTimeStamp DESC")
    LiveData<List<InboxModel>> getConversations();

    /**
     * This query is not LiveData, so it runs on the calling thread. It returns null when no row
     * matches.
     */
    @Query("SELECT * FROM conversations WHERE autoGenId = :autoGenId")
    InboxModel getConversationByIdSync(String autoGenId);

    /**
     * Returns only the first row of the ordering, which is the conversation with the latest
     * lastTimeStamp; it emits null when the table is empty.
     */
    @Query("SELECT * FROM conversations ORDER BY lastTimeStamp DESC")
    LiveData<InboxModel> getUpdatedConversation();

    /**
     * Counts only rows whose readStatus is exactly the text 'UNREAD'.
     */
    @Query(value = "SELECT COUNT(*) FROM conversations WHERE readStatus = 'UNREAD'")
    LiveData<Integer> getUnreadConversations();

    @Query("SELECT * FROM conversations ORDER BY lastTimeStamp DESC LIMIT 4")
    LiveData<List<InboxModel>> getConversationsTop4();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertConversation(InboxModel conversation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllConversations(List<InboxModel> conversations);

    /**
     * Deletes every row; each LiveData query above then emits an empty result, or zero for the
     * count.
     */
    @Query("DELETE FROM conversations")
    public void clearConversations();
}

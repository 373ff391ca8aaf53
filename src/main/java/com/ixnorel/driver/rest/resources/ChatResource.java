/*
 * Declares the Retrofit calls for driver messaging: the inbox, the messages of one conversation,
 * sending text, uploading and listing attachments, and a push payload post. Conversation ids go
 * into the path, and Retrofit URL-encodes them. Most calls return LiveData around an ApiResponse.
 * The two Call methods are run by the caller instead, through execute or enqueue.
 */
package com.ixnorel.driver.rest.resources;

import androidx.lifecycle.LiveData;

import com.ixnorel.driver.models.ConversationAttachmentModel;
import com.ixnorel.driver.models.ConversationMessageModel;
import com.ixnorel.driver.models.InboxModel;
import com.ixnorel.driver.models.PayloadFirebaseModel;
import com.ixnorel.driver.rest.models.requests.MessageRequestModel;
import com.ixnorel.driver.rest.responses.ApiResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChatResource {

    @GET("message/inbox")
    LiveData<ApiResponse<List<InboxModel>>> getChats();

    /**
     * Same request as getChats, but as a Call, so it can run as a blocking execute where no
     * LiveData is observed.
     */
    @GET("message/inbox")
    Call<ApiResponse<List<InboxModel>>> getChatsSync();

    /**
     * A null limit is dropped from the query string.
     */
    @GET("message/{conversation_id}")
    LiveData<ApiResponse<List<ConversationMessageModel>>> getMessages(@Path("conversation_id") String chatId,
                                                                      @Query("limit")  Integer limit);

    @POST("message/{conversation_id}")
    LiveData<ApiResponse<ConversationMessageModel>> sendMessage(@Path("conversation_id") String chatId,
                                                                @Body MessageRequestModel message);


    @Multipart
    @POST("message/{conversation_id}/attachment")
    LiveData<ApiResponse<ConversationAttachmentModel>> saveAttachment(@Path("conversation_id") String conversationId,
                                                                      @Part MultipartBody.Part file,
                                                                      @Part("caption") RequestBody caption);


    @GET("message/{conversation_id}/attachments")
    LiveData<ApiResponse<List<ConversationAttachmentModel>>> getAtachments(@Path("conversation_id") String chatId);


    @GET("message/{conversation_id}/attachment/{attachment_id}")
    LiveData<ApiResponse<ConversationAttachmentModel>> getAtachment(@Path("conversation_id") String chatId, @Path("attachment_id") String attachmentId);

    /**
     * The reply is declared as Object, so it is not mapped to any model type.
     */
    @POST("fcm/send")
    Call<Object> sendMessageFB(@Body PayloadFirebaseModel message);




}

/*
 * Shows a chat conversation in a RecyclerView, using a sent or a received row layout depending on
 * whether a message's user id equals the session user's. All rows read one list: older batches are
 * inserted at its front and new messages appended at its end, each with the matching insert
 * notification. Binding a row decides whether a day header shows by comparing the message's UTC
 * day with the previous message's, and loads the first attachment image through a Picasso target
 * owned by the holder. Taps go to the click callback, and binding the last row reports its
 * position to the added listener.
 */
package com.ixnorel.driver.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.models.ConversationMessageModel;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.utils.AppDateUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Raw adapter type, so onBindViewHolder casts each holder to the class its view type selects.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter {

    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;

    // Variables need to control messages
    private UserSession userSession;
    /**
     * Day headers compare each entry with the one before it, so they only mark day changes
     * correctly when this list is in time order.
     */
    private List<ConversationMessageModel> chatMessages;

    private InChatMessageClickAction mInChatMessageClickAction;
    /**
     * Told the layout position whenever the last row is bound.
     */
    private ChatMessageItemAddedListener mAddedListener;

    private Context context;

    public interface InChatMessageClickAction {
        void onChatMessageClickListener(ConversationMessageModel chatMessage);
    }

    public interface ChatMessageItemAddedListener {
        void onItemAddedListener(int positionChanged);
    }

    public ChatMessageAdapter(Context context, InChatMessageClickAction mInChatMessageClickAction, ChatMessageItemAddedListener mAddedListener) {
        userSession = UserSession.getInstance();
        chatMessages = new ArrayList<>();
        this.mInChatMessageClickAction = mInChatMessageClickAction;
        this.mAddedListener = mAddedListener;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // A message from the session user gets type 1 (sent); every other message gets type 2
        // (received).
        ConversationMessageModel chatMessage = chatMessages.get(position);

        // Only for chat participant for configuration
        if(chatMessage.getUserId().equals(userSession.getUserId())){
            // If the current user is the sender of the message
            return VIEW_TYPE_MESSAGE_SENT;
        } else {
            // If some other user sent the message
            return VIEW_TYPE_MESSAGE_RECEIVED;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_msg_send, parent, false);
            return new ChatSendMsgViewHolder(view);
        } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_msg_receive, parent, false);
            return new ChatReceiveMsgViewHolder(view);
        }

        // Not reached, since getItemViewType returns only the two types above.
        return null;
    }

    @Override
    public int getItemCount() {
        return chatMessages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConversationMessageModel chatMessage = chatMessages.get(position);

        switch(holder.getItemViewType()){
            case VIEW_TYPE_MESSAGE_SENT:
                ((ChatSendMsgViewHolder)holder).bindData(chatMessage, position);
                break;
            case VIEW_TYPE_MESSAGE_RECEIVED:
                ((ChatReceiveMsgViewHolder)holder).bindData(chatMessage, position);
        }
    }

    public boolean isMessageInAdapter(ConversationMessageModel message){
        // indexOf compares with equals, so an equal message counts as present even if it is a
        // different object.
        return Integer.valueOf(this.chatMessages.indexOf(message)) != -1;
    }

    public void addChatMessageList(List<ConversationMessageModel> listChatMessages){
        // The batch goes in front in its own order: with [C, D] shown, adding [A, B] gives [A, B,
        // C, D].
        this.chatMessages.addAll(0, listChatMessages);
        notifyItemRangeInserted(0, listChatMessages.size());
    }

    public void addChatMessage(ConversationMessageModel messageModel){
        // The size read before adding is the index the new message takes.
        int position = getItemCount();
        this.chatMessages.add(messageModel);
        notifyItemInserted(position);
    }

    public class ChatSendMsgViewHolder extends RecyclerView.ViewHolder{

        ImageView mImage;
        TextView mMessage;
        TextView mHour;
        ImageView mStatus;
        TextView mChatDayCut;
        ImageView mLoader;
        /**
         * The message whose URI load is in flight; onBitmapFailed uses it for one retry from the
         * attachment path URL.
         */
        ConversationMessageModel mFallbackMessage;

        /**
         * Held in a field because Picasso keeps only a weak reference to targets, and reusing the
         * same target lets a new load replace the one still pending for this holder.
         */
        final Target mTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                mLoader.setVisibility(View.GONE);
                mImage.setImageBitmap(bitmap);
                mImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // Clearing the field before retrying allows one retry only: if the path URL also
                // fails, this branch is skipped.
                if (mFallbackMessage != null) {
                    ConversationMessageModel message = mFallbackMessage;
                    mFallbackMessage = null;
                    String url = "https://cdn.chat-files.example/" + message.getAttachment().get(0).getPath();
                    Picasso.get().load(url).into(mTarget);
                }
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) { }
        };

        public ChatSendMsgViewHolder(View itemView) {
            super(itemView);

            mImage = itemView.findViewById(R.id.iv_chat_msg_send);
            mMessage = itemView.findViewById(R.id.tv_chat_msg_send);
            mHour = itemView.findViewById(R.id.tv_chat_hour_send);
            mStatus = itemView.findViewById(R.id.iv_chat_msg_send_status);
            mChatDayCut = itemView.findViewById(R.id.tv_chat_day_cut);
            mLoader = itemView.findViewById(R.id.imageViewLoader);

            itemView.setOnClickListener(view -> {
                // getAdapterPosition can be NO_POSITION (-1) during layout changes; such taps are
                // ignored.
                int adapterPosition = getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                // Reads the list at tap time, so the message passed is the one now at that
                // position.
                mInChatMessageClickAction.onChatMessageClickListener(chatMessages.get(adapterPosition));
            });
        }

        public void bindData(ConversationMessageModel chatMessage, int position) {

            // Both formatters use UTC, so a message sent at 00:30 in a UTC+2 zone is 22:30 UTC on
            // the previous day and is grouped and labelled with that day.
            SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdfWeekDay = new SimpleDateFormat("EEEE");

            TimeZone tz = TimeZone.getTimeZone("UTC");
            sdfDay.setTimeZone(tz);
            sdfWeekDay.setTimeZone(tz);

            try {
                // Formatting and parsing back cuts a time to midnight UTC, so any two times on the
                // same UTC day compare as equal.
                Date today = sdfDay.parse(sdfDay.format(Calendar.getInstance().getTime()));
                Date date = sdfDay.parse(sdfDay.format(chatMessage.getCreatedAt()));

                // The first row always shows a header, "Today" or the weekday name.
                if (position == 0) {
                    if (today.compareTo(date) == 0)
                        mChatDayCut.setText("Today");
                    else
                        mChatDayCut.setText(sdfWeekDay.format(date));

                    mChatDayCut.setVisibility(View.VISIBLE);
                } else {
                    ConversationMessageModel previousChat = chatMessages.get(position - 1);
                    Date previousDay = sdfDay.parse(sdfDay.format(previousChat.getCreatedAt()));

                    // Same day as the message before: no header, so a run of messages on one day
                    // shows it only on its first row.
                    if (date.compareTo(previousDay) == 0)
                        mChatDayCut.setVisibility(View.GONE);
                    else {
                        if (today.compareTo(date) == 0)
                            mChatDayCut.setText("Today");
                        else
                            mChatDayCut.setText(sdfWeekDay.format(date));

                        mChatDayCut.setVisibility(View.VISIBLE);
                    }
                }
            }
            catch (ParseException e) {
                // If parsing fails, the header keeps the text and visibility the recycled row had.
                e.printStackTrace();
            }

            // Only the first attachment is shown; the loader stays visible until onBitmapLoaded
            // swaps it for the image.
            if(chatMessage.getAttachment() != null && chatMessage.getAttachment().size() > 0){
                mLoader.setVisibility(View.VISIBLE);
                mImage.setVisibility(View.INVISIBLE);
                try {
                    // Set before the URI load so a failed load can fall back to the path URL.
                    mFallbackMessage = chatMessage;
                    Picasso.get().load(Uri.parse(chatMessage.getPhotoUri())).into(mTarget);
                } catch (Exception e) {
                    mFallbackMessage = null;
                    String url = "https://cdn.chat-files.example/" + chatMessage.getAttachment().get(0).getPath();
                    Picasso.get().load(url).into(mTarget);
                }

            } else {
                // A recycled holder may still have a load pending for an earlier message;
                // cancelling it keeps that image off a row without attachments.
                Picasso.get().cancelRequest(mTarget);
                mLoader.setVisibility(View.GONE);
                mImage.setVisibility(View.GONE);
            }

            mMessage.setText(chatMessage.getText());
            mHour.setText(AppDateUtils.formatDate(context, chatMessage.getCreatedAt(), 1));

            // True only when binding the newest message, at index size minus one.
            if(getLayoutPosition() == getItemCount() - 1) {
                mAddedListener.onItemAddedListener(getLayoutPosition());
            }
        }
    }

    /**
     * Binds like the sent holder, with no status icon and no retry after a failed image load.
     */
    public class ChatReceiveMsgViewHolder extends RecyclerView.ViewHolder{

        ImageView mImage;
        TextView mMessage;
        TextView mHour;
        TextView mChatDayCut;
        ImageView mLoader;

        final Target mTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                mLoader.setVisibility(View.GONE);
                mImage.setImageBitmap(bitmap);
                mImage.setVisibility(View.VISIBLE);
            }

            // Nothing happens on failure, so the loader stays shown.
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {}

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) { }
        };

        public ChatReceiveMsgViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.iv_chat_msg_receive);
            mMessage = itemView.findViewById(R.id.tv_chat_msg_receive);
            mHour = itemView.findViewById(R.id.tv_chat_hour_receive);
            mChatDayCut = itemView.findViewById(R.id.tv_chat_day_cut);
            mLoader = itemView.findViewById(R.id.imageViewLoader);

            itemView.setOnClickListener(view -> {
                int adapterPosition = getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                mInChatMessageClickAction.onChatMessageClickListener(chatMessages.get(adapterPosition));
            });
        }

        public void bindData(ConversationMessageModel chatMessage, int position) {

            SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdfWeekDay = new SimpleDateFormat("EEEE");

            TimeZone tz = TimeZone.getTimeZone("UTC");
            sdfDay.setTimeZone(tz);
            sdfWeekDay.setTimeZone(tz);

            try {
                Date today = sdfDay.parse(sdfDay.format(Calendar.getInstance().getTime()));
                Date date = sdfDay.parse(sdfDay.format(chatMessage.getCreatedAt()));

                // Header rules match the sent holder: always on the first row, then only where the
                // UTC day differs from the previous message.
                if (position == 0) {
                    if(today.compareTo(date) == 0)
                        mChatDayCut.setText("Today");
                    else
                        mChatDayCut.setText(sdfWeekDay.format(date));

                    mChatDayCut.setVisibility(View.VISIBLE);
                } else {
                    ConversationMessageModel previousChat = chatMessages.get(position - 1);
                    Date previousDay = sdfDay.parse(sdfDay.format(previousChat.getCreatedAt()));

                    if(date.compareTo(previousDay) == 0)
                        mChatDayCut.setVisibility(View.GONE);
                    else {
                        if(today.compareTo(date) == 0)
                            mChatDayCut.setText("Today");
                        else
                            mChatDayCut.setText(sdfWeekDay.format(date));

                        mChatDayCut.setVisibility(View.VISIBLE);
                    }
                }
            }
            catch (ParseException e) {
                e.printStackTrace();
            }

            if(chatMessage.getAttachment() != null && chatMessage.getAttachment().size() > 0){
                mLoader.setVisibility(View.VISIBLE);
                mImage.setVisibility(View.INVISIBLE);

                try {
                    // Unlike the sent holder, no fallback is recorded, so only an exception here
                    // leads to the path URL.
                    Picasso.get().load(Uri.parse(chatMessage.getPhotoUri())).into(mTarget);
                } catch (Exception e) {
                    String url = "https://cdn.chat-files.example/" + chatMessage.getAttachment().get(0).getPath();
                    Picasso.get().load(url).into(mTarget);
                }

            } else {
                // Cancels a pending load left from a message this holder showed before.
                Picasso.get().cancelRequest(mTarget);
                mLoader.setVisibility(View.GONE);
                mImage.setVisibility(View.GONE);
            }

            mMessage.setText(chatMessage.getText());

            mHour.setText(AppDateUtils.formatDate(context, chatMessage.getCreatedAt(), 1));

            // Same end-of-list check as the sent holder.
            if(getLayoutPosition() == getItemCount() - 1){
                mAddedListener.onItemAddedListener(getLayoutPosition());
            }
        }
    }

}

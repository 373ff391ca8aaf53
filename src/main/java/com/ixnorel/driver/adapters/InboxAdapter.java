/*
 * Lists chat conversations, showing each partner's full name, a relative time for the last
 * message, a preview of its text and an unread count. A row tap hands its InboxModel to the
 * listener. setChatsList replaces the whole list and rebinds every row. updateOrInsertItem moves
 * or inserts a single conversation at the top and reports only that change to the view.
 */
package com.ixnorel.driver.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.models.InboxModel;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.utils.AppDateUtils;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.ChatViewHolder> {

    /**
     * Replaced by reference in setChatsList, so after that call the adapter reads and reorders the
     * caller's own list.
     */
    List<InboxModel> chatList = new ArrayList<>();
    private Context ctx;
    private final ChatClickListener mOnClickListener;

    private UserSession userSession = UserSession.getInstance();

    public InboxAdapter(Context ctx, ChatClickListener clickListener) {
        mOnClickListener = clickListener;
        this.ctx = ctx;
    }

    public class ChatViewHolder extends RecyclerView.ViewHolder {

        CircularImageView mImgChat;
        TextView mTitle;
        TextView mLastMessage;
        TextView mLastTime;
        TextView mUnreadCounter;
        ImageView msendStatus;

        public ChatViewHolder(View view) {
            super(view);
            mImgChat = view.findViewById(R.id.chatImage);
            mTitle = view.findViewById(R.id.tv_chat_title);
            mLastTime = view.findViewById(R.id.tv_chat_time);
            mLastMessage = view.findViewById(R.id.tv_chat_last_msg);
            mUnreadCounter = view.findViewById(R.id.tv_chat_unread_count);
            msendStatus = view.findViewById(R.id.iv_chat_msg_send_status);

            view.setOnClickListener(v -> {
                // Taps that land while the row has no adapter position, such as during a removal,
                // are ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                mOnClickListener.onChatItemClickListener(chatList.get(getAdapterPosition()));
            });

        }

        @SuppressLint("SimpleDateFormat")
        public void bindData(int pos) {
            InboxModel inboxModel = chatList.get(pos);
            mTitle.setText(inboxModel.getName() + " " + inboxModel.getLastName());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            Date lastDateTime = inboxModel.getLastDate();

            mLastTime.setText(AppDateUtils.formatRelativeDate(ctx, lastDateTime));


            // A last message that carries a picture gets a fixed symbol in front of its text. A
            // null or empty picture value counts as no picture.
            if(inboxModel.getLastPic() != null && inboxModel.getLastPic().length() > 0){
                mLastMessage.setText("\uD83D\uDCF7 " + inboxModel.getLastText());
            }else{
                mLastMessage.setText(inboxModel.getLastText());
            }


            // The counter appears only for a positive count and is removed from the layout
            // otherwise.
            if (inboxModel.getUnreadMessages() > 0) {
                mUnreadCounter.setText(String.valueOf(inboxModel.getUnreadMessages()));
                mUnreadCounter.setVisibility(View.VISIBLE);
            } else {
                mUnreadCounter.setVisibility(View.GONE);
            }

            msendStatus.setVisibility(View.GONE);
        }
    }

    public interface ChatClickListener {
        void onChatItemClickListener(InboxModel args);
    }

    @NonNull
    @Override
    public InboxAdapter.ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inbox_item, parent, false);
        ChatViewHolder holder = new ChatViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull InboxAdapter.ChatViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }

    public void updateOrInsertItem(InboxModel inboxModel){
        // Matching uses InboxModel's equals, so an updated model that equals a listed one takes
        // its place; any other model is new.
        int index = chatList.indexOf(inboxModel);
        if (index != -1) {
            chatList.remove(index);
            chatList.add(0, inboxModel); // add it to the top of list
            // For index 3, removing it and reinserting at 0 shifts rows 0 to 2 down by one, which
            // is what notifyItemMoved(3, 0) reports. notifyItemChanged(0) then rebinds that row
            // with the new content.
            if(index == 0) {
                notifyItemChanged(0); // when the item is already on top we need notify the item has change
            }else{
                notifyItemMoved(index, 0); // we need notify that the item has been moved to top
                notifyItemChanged(0); // then we need notify the item has change.
            }
        } else {
            // A new conversation goes to the top, and only that insertion is reported.
            chatList.add(0, inboxModel);
            notifyItemInserted(0);
        }
    }

    public void setChatsList(List<InboxModel> data) {
        this.chatList = data;
        // Every row is rebound, since nothing links the new list's rows to the old ones.
        notifyDataSetChanged();
    }

}

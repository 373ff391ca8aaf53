/*
 * Lists chat conversations in a RecyclerView and opens the selected one in InboxChatActivity. The
 * adapter is created here but stored in ChatViewModel, so both observers reach it through
 * viewModel.getAdapter(). The initial inbox load is observed only until it reports success or
 * error, after which its observer is removed. Later changes arrive through a separate stream of
 * updated conversations and are applied one item at a time. configRecyclerView must run before
 * registerObservers, because the observers use the adapter and the recycler view that it sets up.
 */
package com.ixnorel.driver;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.adapters.InboxAdapter;
import com.ixnorel.driver.controllers.ChatViewModel;
import com.ixnorel.driver.models.InboxModel;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.vo.Resource;

import java.util.List;

public class InboxActivity extends BaseActivity implements InboxAdapter.ChatClickListener{

    private ChatViewModel viewModel;
    private RecyclerView mRVChats;
    private TextView textViewNoConversations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
        //Init ViewModel
        viewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        //Init UI control
        textViewNoConversations = findViewById(R.id.textViewNoConversation);
        //Config recyclerView
        configRecyclerView();
        registerObservers();
    }

    private void registerObservers(){
        LiveData<Resource<List<InboxModel>>> inboxObserver = viewModel.getInboxLiveData();

        Observer<Resource<List<InboxModel>>> observer = new Observer<Resource<List<InboxModel>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<InboxModel>> listResource) {
                // LOADING and any other status match no case, so the observer stays attached until
                // SUCCESS or ERROR arrives.
                switch (listResource.status) {
                    case SUCCESS:
                        viewModel.getAdapter().setChatsList(listResource.data);
                        // removeObservers with this activity drops every observer this activity
                        // registered on that LiveData, which ends the one-time load.
                        inboxObserver.removeObservers(InboxActivity.this);
                        break;
                    case ERROR:
                        // On error the empty-state text takes the list's place; no dialog is
                        // shown.
                        textViewNoConversations.setVisibility(View.VISIBLE);
                        mRVChats.setVisibility(View.GONE);
                        inboxObserver.removeObservers(InboxActivity.this);
                        break;
                }
            }
        };
        inboxObserver.observe(this,observer);

        viewModel.getUpdatedConversationLiveData().observe(this, new Observer<InboxModel>() {
            // The first value this observer receives is always skipped, whatever its source; every
            // later value is passed to updateOrInsertItem.
            private boolean shouldPost = false;

            @Override
            public void onChanged(InboxModel model) {
                if(shouldPost){
                    viewModel.getAdapter().updateOrInsertItem(model);
                }else {
                    shouldPost= true;
                }
            }
        });
    }

    private void configRecyclerView(){
        mRVChats = findViewById(R.id.recyclerview_generic);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        mRVChats.addItemDecoration(dividerItemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRVChats.setLayoutManager(layoutManager);
        InboxAdapter adapter = new InboxAdapter(InboxActivity.this,this);
        viewModel.setAdapter(adapter);
        mRVChats.setAdapter(viewModel.getAdapter());
    }

    @Override
    public void onChatItemClickListener(InboxModel model) {
        // The unread count is reset through the view model before the chat screen opens.
        viewModel.resetUnreadCounter(model);
        goInboxChatActivity(model);
    }

    public void goInboxChatActivity(InboxModel model){
        Bundle bundle = new Bundle();
        bundle.putString(InboxChatActivity.CONVERSATION_ID,model.getConversationId());
        // The chat title is the first name, a space and the last name; "Ana" and "Ruiz" become
        // "Ana Ruiz".
        bundle.putString(InboxChatActivity.NAME,model.getName() +" "+model.getLastName());
        NavigationHandler.goInboxChatActivity(InboxActivity.this,bundle);
    }

}

package com.ixnorel.driver;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.adapters.BadgeAdapter;
import com.ixnorel.driver.adapters.ComplimentAdapter;
import com.ixnorel.driver.adapters.InboxAdapter;
import com.ixnorel.driver.controllers.ProfileViewModel;
import com.ixnorel.driver.models.InboxModel;
import com.ixnorel.driver.models.UserModel;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.utils.AndroidUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The driver's profile: account data with links to edit it, the latest messages with the unread
 * count, compliments and badges.
 */
public class ProfileActivity extends BaseActivity implements InboxAdapter.ChatClickListener {

    /**
     * Value of the callingActivity extra that ChangePasswordActivity expects from this screen.
     */
    private static final String CURRENT_ACTIVITY = "ProfileAccountActivity";

    private ProfileViewModel viewModel;
    private ImageView mIvProfilePic;
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvEmail;
    private TextView mTvUnread;
    private InboxAdapter inboxAdapter;
    private ComplimentAdapter complimentAdapter;
    private BadgeAdapter badgeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        init();
        registerObservers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile may have been edited on the screens opened from here.
        bindUser(UserSession.getInstance().getUser());
    }

    private void init() {
        mIvProfilePic = findViewById(R.id.iv_profile_pic);
        mTvName = findViewById(R.id.tv_profile_name);
        mTvPhone = findViewById(R.id.tv_profile_phone);
        mTvEmail = findViewById(R.id.tv_profile_email);
        mTvUnread = findViewById(R.id.tv_profile_unread);

        Button mBtnEdit = findViewById(R.id.btn_profile_edit);
        Button mBtnPassword = findViewById(R.id.btn_profile_change_password);
        Button mBtnLanguage = findViewById(R.id.btn_profile_language);
        TextView mTvAllMessages = findViewById(R.id.tv_profile_all_messages);
        mBtnEdit.setOnClickListener(v -> NavigationHandler.goCompleteProfileActivity(this));
        mBtnPassword.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(ChangePasswordActivity.PREVOIOUS_ACTIVITY, CURRENT_ACTIVITY);
            NavigationHandler.goChangePasswordActivity(this, bundle);
        });
        mBtnLanguage.setOnClickListener(v -> NavigationHandler.goChangeLanguageActivity(this));
        mTvAllMessages.setOnClickListener(v -> NavigationHandler.goInboxActivity(this));

        RecyclerView mRvInbox = findViewById(R.id.rv_profile_inbox);
        mRvInbox.setLayoutManager(new LinearLayoutManager(this));
        inboxAdapter = new InboxAdapter(this, this);
        mRvInbox.setAdapter(inboxAdapter);

        RecyclerView mRvCompliments = findViewById(R.id.rv_profile_compliments);
        mRvCompliments.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        complimentAdapter = new ComplimentAdapter();
        complimentAdapter.setDataSet(new ArrayList<>());
        mRvCompliments.setAdapter(complimentAdapter);

        RecyclerView mRvBadges = findViewById(R.id.rv_profile_badges);
        mRvBadges.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        badgeAdapter = new BadgeAdapter();
        badgeAdapter.setDataSet(new ArrayList<>());
        mRvBadges.setAdapter(badgeAdapter);
    }

    private void bindUser(UserModel user) {
        if (user == null) return;
        mTvName.setText(user.getName());
        mTvPhone.setText(user.getMobile());
        mTvEmail.setText(user.getEmail());
        if (!TextUtils.isEmpty(user.getProfilePic())) Picasso.get().load(user.getProfilePic()).into(mIvProfilePic);
    }

    private void registerObservers() {
        viewModel.getUnreadConversations().observe(this, unread ->
                mTvUnread.setText(String.valueOf(unread != null ? unread : 0)));

        viewModel.getInboxLiveData().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    if (resource.data != null) inboxAdapter.setChatsList(resource.data);
                    break;
                case ERROR:
                    // Stored conversations arrive with the error when there is no connection.
                    if (resource.data != null) inboxAdapter.setChatsList(resource.data);
                    break;
            }
        });

        viewModel.getCompliments().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    if (resource.data != null && resource.data.getData() != null) {
                        complimentAdapter.setDataSet(resource.data.getData());
                        complimentAdapter.notifyDataSetChanged();
                    }
                    break;
                case ERROR:
                    AndroidUtils.showErrorDialog(this, resource.message);
                    break;
            }
        });

        viewModel.getBadges().observe(this, resource -> {
            if (resource.data != null && resource.data.getData() != null) {
                badgeAdapter.setDataSet(resource.data.getData());
                badgeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onChatItemClickListener(InboxModel model) {
        viewModel.resetUnreadCounter(model);
        Bundle bundle = new Bundle();
        bundle.putString(InboxChatActivity.CONVERSATION_ID, model.getConversationId());
        bundle.putString(InboxChatActivity.NAME, model.getName() + " " + model.getLastName());
        NavigationHandler.goInboxChatActivity(this, bundle);
    }
}

package com.ixnorel.driver;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.controllers.ReferralInviteViewModel;
import com.google.android.material.tabs.TabLayout;

/**
 * Invite people by e-mail with the referral code: one tab picks Gmail contacts, the other phone
 * contacts; both share this activity's ReferralInviteViewModel, which sends the invitations with
 * the referral_type extra.
 */
public class ReferralInviteActivity extends BaseActivity {

    /**
     * The index matches the tab position: 0 is Gmail and 1 is phone. showTab and the permission
     * forwarding both rely on this order.
     */
    private static final String[] TAB_TAGS = {"referral_invite_gmail", "referral_invite_phone"};

    private ReferralInviteViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_invite);

        viewModel = new ViewModelProvider(this).get(ReferralInviteViewModel.class);
        // Set before any tab fragment is added, so both tabs send invitations with the same type.
        if (getIntent().getExtras() != null) {
            viewModel.setReferralType(getIntent().getExtras().getString(ReferralActivity.REFERRAL_TYPE));
        }

        TabLayout tabLayout = findViewById(R.id.tl_referral_invite);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.invite_gmail_contacts));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.invite_phone_contacts));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // No selection gives -1, so the first tab is used. After recreation the restored fragments
        // are found by tag and not added again.
        showTab(tabLayout.getSelectedTabPosition() < 0 ? 0 : tabLayout.getSelectedTabPosition());
    }

    /**
     * Each tab's fragment is made on first use and then only hidden and shown again: the Gmail one
     * binds a Google client to this activity, which can be done once.
     */
    private void showTab(int position) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(TAB_TAGS[i]);
            if (i != position) {
                if (fragment != null) ft.hide(fragment);
            } else if (fragment != null) {
                ft.show(fragment);
            } else {
                // Added with its tag so that later calls find it and only show or hide it.
                ft.add(R.id.frg_referral_invite_tabs, i == 0 ? new ReferralInviteByGmailFragment() : new ReferralInviteByPhoneFragment(), TAB_TAGS[i]);
            }
        }
        ft.commit();
        setTitle(position == 0 ? R.string.invite_gmail_contacts : R.string.invite_phone_contacts);
    }

    /**
     * The phone tab asks for the contacts permission through this activity, so the answer is
     * handed on to it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment phone = getSupportFragmentManager().findFragmentByTag(TAB_TAGS[1]);
        // The result is forwarded even while the phone tab is hidden. requestCode is passed on
        // unchanged.
        if (phone != null) phone.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

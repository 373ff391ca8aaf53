/*
 * Shows the ways to share a referral code. Copying the link is delegated to the hosting activity
 * through ReferralInviteListeners. Inviting by email opens the invite activity with the referral
 * type held by the activity-scoped ReferralViewModel. Each messaging option builds a text from a
 * share string, the code and the app name, then passes it with a store-listing URL to ShareUtils.
 * onAttach must succeed before any click, because the copy handler calls the listener it stores.
 */
package com.ixnorel.driver;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.controllers.ReferralViewModel;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.utils.ShareUtils;

public class ReferralInviteTabFragment extends Fragment {
    private String referralCode;
    private String referralType;
    private ReferralInviteListeners referralInviteListeners;
    private ReferralViewModel viewModel;
    private ShareUtils shareUtils = new ShareUtils();

    public ReferralInviteTabFragment() { }

    /**
     * Keeps its arguments in a Bundle, so a fragment that the system recreates through the
     * no-argument constructor still has them.
     */
    public ReferralInviteTabFragment(String referralCode, String referralType){
        Bundle arguments = new Bundle();
        arguments.putString("referral_code", referralCode);
        arguments.putString("referral_type", referralType);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_referral_invite_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read back from the arguments set by the two-argument constructor. The stored referral
        // type is not what the email option sends, which asks the view model instead.
        referralCode = getArguments().getString("referral_code");
        referralType = getArguments().getString("referral_type");

        FrameLayout copyLinkLayout = view.findViewById(R.id.tv_copy_referral_link);
        FrameLayout inviteByEmailLayout = view.findViewById(R.id.tv_inviteByEmail);
        FrameLayout messageLayout = view.findViewById(R.id.frameLayoutMsg);
        FrameLayout smsLayout = view.findViewById(R.id.frameLayoutSms);
        FrameLayout whatsAppLayout = view.findViewById(R.id.frameLayoutWhatsApp);
        FrameLayout facebookLayout = view.findViewById(R.id.frameLayoutFacebook);
        FrameLayout twitterLayout = view.findViewById(R.id.frameLayoutTwitter);

        // The URL ends with the app's package name; for a package "a.b.c" it ends in "id=a.b.c".
        String referralCodeUrl = "http://play.google.com/store/apps/details?id=" + getActivity().getApplicationContext().getPackageName();
        String referralCodeMessage = getString(R.string.app_name);

        viewModel = new ViewModelProvider(getActivity()).get(ReferralViewModel.class);

        // Copying is left to the hosting activity, which onAttach has checked for the interface.
        copyLinkLayout.setOnClickListener(v -> referralInviteListeners.referralClickListener());

        inviteByEmailLayout.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("referral_type", viewModel.getReferralType());
            NavigationHandler.goReferralInviteActivity(getActivity(), bundle);
        });

        messageLayout.setOnClickListener(v -> {
            // The message is the share text, a space, the code, " - " and the app name; code "K7Q"
            // gives "<share_sms text> K7Q - <app name>".
            String message = getString(R.string.share_sms) + " " + referralCode + " - " + referralCodeMessage;
            ShareUtils.shareMsg(getActivity(), message, referralCodeUrl);
        });

        smsLayout.setOnClickListener(v -> {
            String message = getString(R.string.share_sms) + " " + referralCode + " - " +  referralCodeMessage;
            ShareUtils.shareSMS(getActivity(), message, referralCodeUrl);
        });

        whatsAppLayout.setOnClickListener(v -> {
            String message = getString(R.string.share_whastapp) + " " + referralCode + " - " +  referralCodeMessage;
            ShareUtils.shareWhatsapp(getActivity(), message, referralCodeUrl);
        });

        twitterLayout.setOnClickListener(v -> {
            String message = getString(R.string.share_twitter) + " " + referralCode + " - " +  referralCodeMessage;
            ShareUtils.shareTwitter(getActivity(), message, referralCodeUrl, null, null);
        });

        facebookLayout.setOnClickListener(v -> {
            String message = getString(R.string.share_fb) + " " + referralCode + " - " +  referralCodeMessage;
            ShareUtils.shareFacebook(getActivity(), message, referralCodeUrl);
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before onViewCreated, so the listener is set before any click handler can
        // use it. A host that doesn't implement the interface fails here, with a message naming
        // the interface.
        try {
            referralInviteListeners = (ReferralInviteListeners) getActivity();
        } catch (ClassCastException ex) {
            throw new ClassCastException("Error in cast. Activity must implement ReferralInviteListeners interface");
        }
    }

    /**
     * Package-private callback that the hosting activity must implement to handle the copy-link
     * action.
     */
    interface ReferralInviteListeners {
        void referralClickListener();
    }
}

package com.ixnorel.driver;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.adapters.ReferralPartnerAdapter;
import com.ixnorel.driver.controllers.ReferralViewModel;
import com.ixnorel.driver.models.DriverModel;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.utils.AndroidUtils;

/**
 * Referral screen for partners ("P") or customers ("C"), as the referral_type extra says: the
 * driver's referral code with the ways to share it, and the people referred so far.
 */
public class ReferralActivity extends BaseActivity implements ReferralInviteTabFragment.ReferralInviteListeners {

    public static final String REFERRAL_TYPE = "referral_type";

    private ReferralViewModel viewModel;
    private RecyclerView mRvReferrals;
    private TextView mTvNoReferrals;
    private ProgressBar mPbStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral);

        String referralType = getIntent().getExtras() != null ? getIntent().getExtras().getString(REFERRAL_TYPE) : null;
        DriverModel driver = UserSession.getInstance().getDriver();

        TextView mTvCode = findViewById(R.id.tv_referral_code);
        mTvNoReferrals = findViewById(R.id.tv_no_referrals);
        mPbStatus = findViewById(R.id.pb_referrals);
        mRvReferrals = findViewById(R.id.rv_referrals);
        mRvReferrals.setLayoutManager(new LinearLayoutManager(this));

        viewModel = new ViewModelProvider(this).get(ReferralViewModel.class);
        // With no driver the code is null, and the code view shows nothing.
        viewModel.setReferralCode(driver != null ? driver.getReferralCode() : null);
        // Also starts loading the referrals.
        viewModel.setReferralType(referralType);
        mTvCode.setText(viewModel.getReferralCode());

        // Only on first creation. After recreation the fragment manager restores the invite
        // fragment, and adding it again would duplicate it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frg_referral_invite_container, new ReferralInviteTabFragment(viewModel.getReferralCode(), referralType))
                    .commit();
        }
        registerObservers();
    }

    private void registerObservers() {
        viewModel.getDriverReferrals().observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    mPbStatus.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    mPbStatus.setVisibility(View.GONE);
                    // A null or empty list shows the placeholder instead of a new adapter.
                    boolean empty = resource.data == null || resource.data.isEmpty();
                    mTvNoReferrals.setVisibility(empty ? View.VISIBLE : View.GONE);
                    if (!empty) mRvReferrals.setAdapter(new ReferralPartnerAdapter(resource.data));
                    break;
                case ERROR:
                    mPbStatus.setVisibility(View.GONE);
                    AndroidUtils.showErrorDialog(this, resource.message);
                    break;
            }
        });
    }

    /**
     * Copies the referral code to the clipboard.
     */
    @Override
    public void referralClickListener() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // "referral_code" is the clip label. The copied text is the code itself.
        clipboard.setPrimaryClip(ClipData.newPlainText("referral_code", viewModel.getReferralCode()));
        AndroidUtils.showSnackbar(mRvReferrals, getString(R.string.referral_code_copied));
    }
}

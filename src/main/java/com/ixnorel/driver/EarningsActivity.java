/*
 * Displays a weekly earnings and wallet summary and links to the related earnings, history, wallet
 * and referral screens. init looks up views, shows 0.00 placeholders, wires each button or tile to
 * a NavigationHandler call and then observes the weekly summary from EarningsViewModel. The
 * observer shows the progress bar on LOADING, binds currency and value text on SUCCESS and shows a
 * snackbar on ERROR. onActivityResult shows a confirmation when a result with request code 9 comes
 * back successful.
 */
package com.ixnorel.driver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.controllers.EarningsViewModel;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.rest.models.responses.summary.Summary;
import com.ixnorel.driver.rest.models.responses.summary.TotalEarning;
import com.ixnorel.driver.rest.models.responses.summary.WalletBalance;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.vo.Resource;

public class EarningsActivity extends BaseActivity {

    private FrameLayout mFlEarningsDetails;
    private FrameLayout mFlTaskHistory;
    private FrameLayout mFlTransactions;
    private FrameLayout mFlBonuses;
    private FrameLayout mFlReferralPartner;
    private FrameLayout mFlReferralCustomer;

    private Button mBtnWithDraw;
    private Button mBtnTopup;
    private View mEarnings;
    private ProgressBar mLoading;
    private TextView mTvTotalEarnings;
    private TextView mTvBalance;
    private TextView textViewRecentTransactionsBalance;

    private EarningsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings);

        init();
    }

    private void init() {
        viewModel = new ViewModelProvider(this).get(EarningsViewModel.class);

        mEarnings = findViewById(R.id.earnings);
        mLoading = findViewById(R.id.earnings_pb);
        mTvTotalEarnings = findViewById(R.id.earnings_tv_total_earnings);
        mTvBalance = findViewById(R.id.earnings_tv_balance);

        textViewRecentTransactionsBalance = findViewById(R.id.textViewRecentTransactionsBalance);

        mBtnWithDraw = findViewById(R.id.earnings_btn_withdraw);
        mBtnTopup = findViewById(R.id.earnings_btn_topup);

        mFlEarningsDetails = findViewById(R.id.earnings_fl_details);
        mFlTaskHistory = findViewById(R.id.earnings_fl_task_history);
        mFlTransactions = findViewById(R.id.earnings_fl_transactions);
        mFlBonuses = findViewById(R.id.earnings_fl_bonuses);
        mFlReferralPartner = findViewById(R.id.earnings_fl_referral_partner);
        mFlReferralCustomer = findViewById(R.id.earnings_fl_referral_customer);

        // Placeholders shown until the summary arrives; they stay if the request fails or that
        // part of the summary is null.
        mTvTotalEarnings.setText("0.00");
        mTvBalance.setText("0.00");

        mBtnWithDraw.setOnClickListener(v -> goWalletWithdrawal());
        mBtnTopup.setOnClickListener(v -> goWalletTopupActivity());
        mFlEarningsDetails.setOnClickListener(v -> goWeeklyEarningsActivity());
        // A null bundle opens task history with no date passed, unlike the daily screen, which
        // passes the selected day.
        mFlTaskHistory.setOnClickListener(v -> NavigationHandler.goTaskHistoryActivity(this, null));
        mFlTransactions.setOnClickListener(v -> goTransactionHistoryActivity());
        // The bonuses tile has an empty click handler, so tapping it does nothing.
        mFlBonuses.setOnClickListener(v -> {});
        mFlReferralPartner.setOnClickListener(v -> goReferralPartner());
        mFlReferralCustomer.setOnClickListener(v -> goReferralCustomer());

        registerObservers();
    }

    private void registerObservers() {
        // The activity is the lifecycle owner, so updates arrive only while it is active; the view
        // model outlives rotation, so a recreated screen receives the latest state again.
        final LiveData<Resource<Summary>> summaryResourceLiveData = viewModel.getWeeklySummaryLiveData();
        summaryResourceLiveData.observe(this, summaryRes -> {
            switch(summaryRes.status) {
                case LOADING:
                    mLoading.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    Summary summary = summaryRes.data;
                    bindData(summary);
                    mLoading.setVisibility(View.GONE);
                    break;
                case ERROR:
                    mLoading.setVisibility(View.GONE);
                    AndroidUtils.showSnackbar(mEarnings, "Error getting data");
                    break;
                default:

            }
        });
    }

    /**
     * Each part is bound only if present, so a summary without a wallet balance leaves both
     * balance texts unchanged. Example: a total earning with currency "USD" and value "120.50" is
     * shown as "USD 120.50", and a wallet balance also fills the recent-transactions line as
     * "Balance USD ...".
     */
    private void bindData(Summary summary) {
        TotalEarning totalEarning = summary.getTotalEarning();
        WalletBalance walletBalance = summary.getWalletBalance();

        if(totalEarning != null) {
            mTvTotalEarnings.setText(totalEarning.getCurrency() + " " + totalEarning.getValue());
        }

        if(walletBalance != null) {
            mTvBalance.setText(walletBalance.getCurrency() + " " + walletBalance.getValue());
            textViewRecentTransactionsBalance.setText("Balance " + walletBalance.getCurrency() + " " + walletBalance.getValue());
        }
    }

    public void goWeeklyEarningsActivity(){
        NavigationHandler.goWeeklyEarningsActivity(this);
    }

    public void goTransactionHistoryActivity(){
        NavigationHandler.goTransactionHistoryActivity(this);
    }

    public void goWalletTopupActivity(){
        NavigationHandler.goWalletTopupActivity(this);
    }

    public void goWalletWithdrawal(){
        NavigationHandler.goWalletWithdrawal(this);
    }

    public void goReferralPartner(){
        Bundle bundle = new Bundle();
        // The referral screen receives the referral_type extra: "P" from the partner tile, "C"
        // from the customer tile.
        bundle.putString("referral_type", "P");
        NavigationHandler.goReferral(this, bundle);
    }

    public void goReferralCustomer(){
        Bundle bundle = new Bundle();
        bundle.putString("referral_type", "C");
        NavigationHandler.goReferral(this, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only successful results are handled here; super is still called afterwards for every
        // result.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                // top-up request
                case 9:
                    // Reads the amount from the topup_amount extra of the returned intent and
                    // formats it into the reload message string.
                    AndroidUtils.showConfirmDialog(this, "Reload", getString(R.string.topup_reload_successfull_msg, data.getStringExtra("topup_amount")));
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

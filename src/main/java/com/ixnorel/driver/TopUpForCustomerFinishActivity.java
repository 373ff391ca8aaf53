/*
 * Shows the outcome of a confirmed customer top-up using only the values passed in the launching
 * intent, with no request of its own. onCreate copies every extra into a field before init binds
 * the views, because init writes those fields straight into the text views. The two buttons leave
 * the flow: one goes to the earnings screen, the other starts another top-up.
 */
package com.ixnorel.driver;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnorel.driver.navigation.NavigationHandler;

public class TopUpForCustomerFinishActivity extends AppCompatActivity {
    private TextView textViewAmount, textViewBalance, textViewCustomerName, textViewStatus, textViewTopupId,
            textViewCustomerId, textViewTransactionTime, textViewAgentId, textViewAgentName;
    private Button buttonWallet, buttonAgain;
    private ProgressBar progressBarMain;
    private ImageView imageViewStatus;

    /**
     * Extra keys shared with TopUpForCustomerConfirmActivity, which fills a bundle under these
     * names before navigating here. Both sides read these constants, so a renamed value still
     * matches.
     */
    public static final String TOPUP_ID = "TOPUP_ID";
    public static final String AMOUNT = "AMOUNT";
    public static final String BALANCE = "BALANCE";
    public static final String CUSTOMER_NAME = "CUSTOMER_NAME";
    public static final String CUSTOMER_ID = "CUSTOMER_ID";
    public static final String STATUS = "STATUS";
    public static final String TRANSACTION_TIME = "TRANSACTION_TIME";
    public static final String AGENT_ID = "AGENT_ID";
    public static final String AGENT_NAME = "AGENT_NAME";

    /**
     * These strings arrive already formatted by the sender and are shown as they are.
     */
    private String topUpId, amount, balance, customerName, customerId, transactionTime, agentId, agentName;
    /**
     * Boxed so that equals(0) can compare it. It is filled by getInt, which returns 0 when the key
     * is absent, so a missing status shows as pending.
     */
    private Integer status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up_for_customer_finish);

        // The reads below need the launching intent to carry a bundle of extras.
        Bundle bundle = getIntent().getExtras();

        topUpId = bundle.getString(TOPUP_ID);
        amount = bundle.getString(AMOUNT);
        balance = bundle.getString(BALANCE);
        customerName = bundle.getString(CUSTOMER_NAME);
        customerId = bundle.getString(CUSTOMER_ID);
        transactionTime = bundle.getString(TRANSACTION_TIME);
        agentId = bundle.getString(AGENT_ID);
        agentName = bundle.getString(AGENT_NAME);
        status = bundle.getInt(STATUS);
        
        // The extras must be read before init, because init copies them into the views.
        init();
        registerObservers();
        registerListeners();
    }

    private void init(){
        progressBarMain = findViewById(R.id.pbMain);
        buttonAgain = findViewById(R.id.btn_topup_again);
        buttonWallet = findViewById(R.id.btn_my_wallet);
        textViewAmount = findViewById(R.id.textViewAmount);
        textViewBalance = findViewById(R.id.textViewBalance);
        textViewCustomerName = findViewById(R.id.textViewCustomerName);
        textViewStatus = findViewById(R.id.textViewStatus);
        textViewTopupId = findViewById(R.id.textViewTopupId);
        textViewCustomerId = findViewById(R.id.textViewCustomerId);
        textViewTransactionTime = findViewById(R.id.textViewTransactionTime);
        textViewAgentId = findViewById(R.id.textViewAgentId);
        textViewAgentName = findViewById(R.id.textViewAgentName);
        imageViewStatus = findViewById(R.id.imageViewStatus);

        textViewAmount.setText(amount);
        textViewBalance.setText(balance);

        // Status 0 shows pending with a yellow dot. Any other value, including the 1 the confirm
        // screen sends, shows claimed with a green dot.
        if(status.equals(0)){
            textViewStatus.setText(getString(R.string.pending));
            imageViewStatus.setImageResource(R.drawable.circle_status_yellow);
        }else {
            textViewStatus.setText(getString(R.string.claimed));
            imageViewStatus.setImageResource(R.drawable.circle_status_green);
        }
        textViewTopupId.setText(topUpId);
        textViewCustomerId.setText(customerId);
        textViewCustomerName.setText(customerName);
        textViewAgentId.setText(agentId);
        textViewAgentName.setText(agentName);
        textViewTransactionTime.setText(transactionTime);

    }

    private void registerListeners() {
        // Both buttons only navigate; this screen passes nothing to the next one.
        buttonWallet.setOnClickListener(v -> NavigationHandler.goEarningsActivity(this));
        buttonAgain.setOnClickListener(v -> NavigationHandler.goTopUpForCustomer(this));
    }

    private void registerObservers(){
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return false;
    }
}

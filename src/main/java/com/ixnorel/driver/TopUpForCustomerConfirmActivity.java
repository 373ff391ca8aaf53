/*
 * Shows a customer top-up looked up by its code and lets the driver confirm it. onCreate reads the
 * code from the launching intent, init binds the views, and registerObservers loads the top-up
 * through WalletRepository. Only a successful load that returns data fills the screen and attaches
 * the confirm click handler. Confirming sends the top-up id and code, then refreshes the driver's
 * wallet balance in the session and in the local database. On status 1 it passes the result to
 * TopUpForCustomerFinishActivity in a bundle; any other outcome re-enables the button and shows an
 * error.
 */
package com.ixnorel.driver;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnorel.driver.models.Cash;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.repositories.WalletRepository;
import com.ixnorel.driver.rest.models.requests.ConfirmCustomerTopupRequestModel;
import com.ixnorel.driver.rest.models.responses.CustomerTopupResponseModel;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.utils.AndroidUtils;

import java.text.SimpleDateFormat;

public class TopUpForCustomerConfirmActivity extends AppCompatActivity {
    /**
     * Detail fields that only bindData writes, once the lookup has succeeded with data.
     */
    private TextView textViewAmount, textViewBalance, textViewCustomerName, textViewStatus, textViewTopupId,
            textViewCustomerId, textViewDate, textViewExpiricyDate;
    private ImageView imageViewStatus;
    /**
     * The confirm button has no click handler until the top-up loads with data. It is disabled for
     * an empty result or for any status other than 0.
     */
    Button btnConfirm;
    private ProgressBar progressBarMain, progressBarButton;

    /**
     * The code the caller passed under BARCODE, used as the key for the lookup request.
     */
    private String barCode;
    /**
     * Formats the created, expiry and completion times as day of month, abbreviated month,
     * four-digit year and 24-hour time. Every use is inside a LiveData observer, so it runs on the
     * main thread.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy HH:mm");

    /**
     * Intent extra key under which the caller must put the top-up code; onCreate reads it with no
     * fallback.
     */
    public static final String BARCODE = "bar_code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up_for_customer_confirm);

        barCode = getIntent().getExtras().getString(BARCODE);

        // Views are bound before the observers are registered because every observer branch
        // touches the progress bars, the button or the text views.
        init();
        registerObservers();
    }

    private void init(){
        progressBarMain = findViewById(R.id.pbMain);
        progressBarButton = findViewById(R.id.pbButton);
        btnConfirm = findViewById(R.id.buttonConfirm);
        textViewAmount = findViewById(R.id.textViewAmount);
        textViewBalance = findViewById(R.id.textViewBalance);
        textViewCustomerName = findViewById(R.id.textViewCustomerName);
        textViewStatus = findViewById(R.id.textViewStatus);
        textViewTopupId = findViewById(R.id.textViewTopupId);
        textViewCustomerId = findViewById(R.id.textViewCustomerId);
        textViewDate = findViewById(R.id.textViewDate);
        textViewExpiricyDate = findViewById(R.id.textViewExpiricyDate);
        imageViewStatus = findViewById(R.id.imageViewStatus);
    }

    /**
     * Drives the screen from the lookup's status stream. LOADING shows the main spinner, SUCCESS
     * binds the data and wires the confirm handler, and ERROR hides the spinner and shows the
     * returned message in a dialog.
     */
    private void registerObservers() {
        WalletRepository.getInstance().getCustomerTopupData(barCode).observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    progressBarMain.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    if(resource.data != null){
                        bindData(resource.data);
                        // The confirm request uses the code and id from the response, not the code
                        // that came in the intent.
                        registerListener(resource.data.getCode(), resource.data.getId());
                    }else{
                        // A successful call with no body leaves nothing to confirm, so the button
                        // is turned off.
                        btnConfirm.setEnabled(false);
                    }

                    progressBarMain.setVisibility(View.INVISIBLE);
                    break;
                case ERROR:
                    progressBarMain.setVisibility(View.INVISIBLE);
                    AndroidUtils.showErrorDialog(this, resource.message);
                    break;
            }
        });
    }

    /**
     * Copies the response onto the views. Amount and wallet balance fall back to the no_set string
     * when they are missing; customer, status and both dates are read directly. Status 0 shows
     * pending with a yellow dot. Any other value shows claimed with a green dot and disables
     * confirming.
     */
    private void bindData(CustomerTopupResponseModel ctrm) {
        if(ctrm.getAmount() != null){
            textViewAmount.setText(ctrm.getAmount().getCurrency() + " " + ctrm.getAmount().getAmount());
        }else{
            textViewAmount.setText(getString(R.string.no_set));
        }
        textViewCustomerName.setText(ctrm.getCustomer().getName());
        if(ctrm.getStatus().equals(0)){
            textViewStatus.setText(getString(R.string.pending));
            imageViewStatus.setImageResource(R.drawable.circle_status_yellow);
        }else {
            textViewStatus.setText(getString(R.string.claimed));
            imageViewStatus.setImageResource(R.drawable.circle_status_green);
            btnConfirm.setEnabled(false);
        }
        textViewTopupId.setText(ctrm.getId());
        textViewCustomerId.setText(ctrm.getCustomer().getId());
        textViewDate.setText(sdf.format(ctrm.getCreatedAt()));
        textViewExpiricyDate.setText(sdf.format(ctrm.getExpiredAt()));
        // Joins currency and value with a space. For example, currency EUR and value 12.5 give
        // "Your balance: EUR 12.5"; a null balance object gives the no_set text.
        textViewBalance.setText("Your balance: " + (ctrm.getPersonnelWalletBalance() == null ?
                getString(R.string.no_set) : ctrm.getPersonnelWalletBalance().getCurrency()+" "+
                ctrm.getPersonnelWalletBalance().getValue()));
    }

    /**
     * Attaches the confirm action for the loaded top-up. The barCode parameter is the response's
     * code and shadows the field.
     */
    private void registerListener(String barCode, String topupId){
        btnConfirm.setOnClickListener(view -> {
            // The button stays disabled while a confirm call is running and is enabled again if
            // the call fails.
            btnConfirm.setEnabled(false);
            // Each click starts a new request and observes its own result stream, with this
            // activity as the lifecycle owner.
            WalletRepository.getInstance().confirmCustomerTopup(
                    new ConfirmCustomerTopupRequestModel(topupId, barCode)
            ).observe(this, resource -> {
                switch (resource.status){
                    case LOADING:
                        progressBarButton.setVisibility(View.VISIBLE);
                        break;
                    case SUCCESS:
                        progressBarButton.setVisibility(View.INVISIBLE);
                        CustomerTopupResponseModel t = resource.data;
                        // Updating Driver's balance inside app
                        if(t.getPersonnelWalletBalance() != null && t.getPersonnelWalletBalance().getValue() != null){
                            Cash driverBalance = UserSession.getInstance().getDriver().getWalletBalance();
                            driverBalance.setCurrency(t.getPersonnelWalletBalance().getCurrency());
                            driverBalance.setAmount(t.getPersonnelWalletBalance().getValue());
                            // Updating local db
                            AppExecutors.getInstance().diskIO().execute(
                                    () -> {
                                        // Runs on the disk executor so the database write stays
                                        // off the main thread. It stores only the amount, not the
                                        // currency.
                                        VelbenoApp.app.getDb().driverDao().updateDriverWalletBalanceAmount(UserSession.getInstance().getDriver().getId(), t.getPersonnelWalletBalance().getValue());
                                    }
                            );
                        }
                        // Only status 1 counts as success here. The finish screen then gets every
                        // detail as a preformatted string, plus the raw status, under the keys
                        // TopUpForCustomerFinishActivity reads back.
                        if(t.getStatus().equals(1)){

                            Bundle bundle = new Bundle();
                            bundle.putString(
                                    TopUpForCustomerFinishActivity.TOPUP_ID,
                                    t.getId());
                            bundle.putString(
                                    TopUpForCustomerFinishActivity.AMOUNT,
                                    t.getAmount().getCurrency() + " " + t.getAmount().getAmount());
                            // Builds the same text as bindData's balance line, but also falls back
                            // to no_set when the balance value is null.
                            bundle.putString(
                                    TopUpForCustomerFinishActivity.BALANCE,
                                    "Your balance: "+(t.getPersonnelWalletBalance() != null && t.getPersonnelWalletBalance().getValue() != null ?
                                    (t.getPersonnelWalletBalance().getCurrency() + " " + t.getPersonnelWalletBalance().getValue()) :
                                            getString(R.string.no_set))
                                    );
                            bundle.putString(
                                    TopUpForCustomerFinishActivity.CUSTOMER_NAME,
                                    t.getCustomer().getName());
                            bundle.putString(
                                    TopUpForCustomerFinishActivity.CUSTOMER_ID,
                                    t.getCustomer().getId());
                            bundle.putInt(
                                    TopUpForCustomerFinishActivity.STATUS,
                                    t.getStatus());
                            // The finish screen shows the completion time, not the creation time,
                            // as the transaction time.
                            bundle.putString(
                                    TopUpForCustomerFinishActivity.TRANSACTION_TIME,
                                    sdf.format(t.getCompletedAt()));
                            bundle.putString(
                                    TopUpForCustomerFinishActivity.AGENT_ID,
                                    t.getAgentId());
                            bundle.putString(
                                    TopUpForCustomerFinishActivity.AGENT_NAME,
                                    t.getAgentName());

                            NavigationHandler.goTopUpForCustomerFinishActivity(this, bundle);
                        }else{
                            // After a successful call, any status other than 1 is reported as a
                            // failed top-up, and the button is re-enabled so the driver can try
                            // again.
                            btnConfirm.setEnabled(true);
                            AndroidUtils.showErrorDialog(this, getResources().getString(R.string.topup_failed));
                        }
                        break;
                    case ERROR:
                        progressBarButton.setVisibility(View.INVISIBLE);
                        // Re-enabling the button lets the driver retry with the same id and code.
                        btnConfirm.setEnabled(true);
                        AndroidUtils.showErrorDialog(this, resource.message);
                        break;
                }
            });
        });
    }

    /**
     * The toolbar Up arrow behaves like the system Back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return false;
    }
}

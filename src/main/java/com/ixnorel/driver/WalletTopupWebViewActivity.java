/*
 * Loads the wallet top-up web page for the session's driver and waits for WebViewClientController
 * to report success or failure. On success, it hides the page, fetches the summary, copies the new
 * wallet balance into the session driver and writes the amount to the local database. It then
 * plays the success animation. On failure, it plays the failed animation. When either animation
 * ends, the screen navigates up.
 */
package com.ixnorel.driver;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixnorel.driver.controllers.WebViewClientController;
import com.ixnorel.driver.models.Cash;
import com.ixnorel.driver.repositories.SummaryRepository;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.singletons.UserSession;

public class WalletTopupWebViewActivity extends BaseActivity implements WebViewClientController.OnPageFinishedInterface {
    public static final String WALLET_TOPUP_AMOUNT = "topup_amount";
    private WebView mTopupWebView;
    private WebViewClientController mWebViewClientController;
    private UserSession userSession = UserSession.getInstance();
    private LottieAnimationView lottieAnimationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_topup_web_view);
        init();
    }

    private void init() {
        mTopupWebView = findViewById(R.id.topup_webview);
        mWebViewClientController = new WebViewClientController(this);
        mTopupWebView.setWebViewClient(mWebViewClientController);
        mTopupWebView.getSettings().setJavaScriptEnabled(true);
        // The page gets the session token and the driver's id as query parameters, so a driver
        // must already be in the session.
        mTopupWebView.loadUrl(VelbenoApp.TOPUP_URL + "?jwt=" + userSession.getToken() + "&personnelId=" + userSession.getDriver().getId());
        lottieAnimationView = findViewById(R.id.lottieSuccess);
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The success and failed animations both end here, so either result closes the
                // screen once the animation finishes.
                onNavigateUp();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    public void onProcessSuccess() {
        mTopupWebView.setVisibility(View.INVISIBLE);
        // Without a wallet balance in the summary, the stored balance is left alone, yet the
        // success animation still plays.
        SummaryRepository.getInstance().getTotalSummary().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    if (resource.data.getWalletBalance() != null) {
                        Cash currentBalance = UserSession.getInstance().getDriver().getWalletBalance();
                        String currency = resource.data.getWalletBalance().getCurrency();
                        // Mutates the session driver's Cash object directly. Currency and amount
                        // change in memory, but only the amount goes to the database.
                        currentBalance.setCurrency(currency);
                        currentBalance.setAmount(resource.data.getWalletBalance().getValue());
                        // The database write runs on the disk IO executor, off the main thread
                        // that runs this observer.
                        AppExecutors.getInstance().diskIO().execute(() -> {
                            VelbenoApp.app.getDb().driverDao().updateDriverWalletBalanceAmount(UserSession.getInstance().getDriver().getId(), resource.data.getWalletBalance().getValue());
                        });

                    }
                    lottieAnimationView.playAnimation();
                    break;
                case ERROR:
                    // Swaps in the failed animation before playing, because the success case plays
                    // whatever animation the view already holds.
                    lottieAnimationView.setAnimation(R.raw.failed);
                    lottieAnimationView.playAnimation();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onProcessFail() {
        lottieAnimationView.setAnimation(R.raw.failed);
        lottieAnimationView.playAnimation();
    }
}

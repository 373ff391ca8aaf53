package com.ixnorel.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnorel.driver.models.CoordModel;
import com.ixnorel.driver.models.DriverModel;
import com.ixnorel.driver.repositories.DriverRepository;
import com.ixnorel.driver.rest.models.requests.LocationModel;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.singletons.VelbenoApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Movement, wallet top-up, withdrawal, transaction history and customer top-up. */
public class WalletJobsTest extends AppTestBase {

    /** A driver with a balance given by operations and payout bank details, signed in. */
    private Driver richDriver(double balance) throws Exception {
        Driver d = newDriver();
        // Set before signing in, so whatever the app loads at sign-in already carries the balance
        // and bank details.
        server.updateDriver(d.id, "{\"walletBalance\":{\"amount\":" + balance + ",\"currency\":\"MYR\"},"
                + "\"payBank\":\"Maybank\",\"payName\":\"" + d.name + "\",\"payAccount\":\"1234567890\"}");
        signIn(d);
        return d;
    }

    private static double serverBalance(Driver d) {
        // The wallet amount is read as a double; the assertions compare with a 0.001 tolerance.
        return JsonParser.parseString(server.driverJson(d.id)).getAsJsonObject()
                .getAsJsonObject("walletBalance").get("amount").getAsDouble();
    }

    private static DriverModel storedDriver() throws Exception {
        // The locally stored driver row for the session's user, read off the main thread.
        return offMain(() -> VelbenoApp.app.getDb().driverDao().getDriverByUserIdSynchronus(UserSession.getInstance().getUserId()));
    }

    private static String dialogText() {
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message of the latest android.app AlertDialog, or "" when none has appeared.
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void movementShowsTheDaysLocations() throws Exception {
        Driver d = newDriver();
        signIn(d);
        // Two fixes, sent through the repository as the app reports them; the screen lists one
        // entry for each.
        for (String[] at : new String[][]{{"3.1390", "101.6869"}, {"3.1500", "101.7000"}}) {
            CoordModel coord = new CoordModel();
            coord.setLat(at[0]);
            coord.setLng(at[1]);
            LocationModel location = new LocationModel();
            location.setCoord(coord);
            location.setDriverId(d.id);
            // true means the location was accepted.
            assertTrue(offMain(() -> DriverRepository.getInstance().sendNewLocation(location)));
        }
        Activity screen = launch(MovementActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.rv_movements);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        waitFor(() -> "0".equals(((TextView) screen.findViewById(R.id.tv_movement_tasks)).getText().toString()));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_no_movements).getVisibility());
        assertTrue(screenText(screen).contains("0 km"));
        assertEquals("0 m", ((TextView) screen.findViewById(R.id.tv_movement_time)).getText().toString());
    }

    @Test
    public void topupPageSuccessRefreshesTheBalance() throws Exception {
        Driver d = newDriver();
        signIn(d);
        Activity screen = launch(WalletTopupWebViewActivity.class, new Intent());
        WebView page = screen.findViewById(R.id.topup_webview);
        String url = shadowOf(page).getLastLoadedUrl();
        // Token and personnel id go in the query, in exactly this order.
        assertEquals(VelbenoApp.TOPUP_URL + "?jwt=" + UserSession.getInstance().getToken() + "&personnelId=" + d.id, url);

        // The server's reload page refuses a negative amount, takes a payment and ends on its success address.
        assertTrue(browse(url, "amount=-5")[0].endsWith("/failed"));
        // [0] is the final address and [1] the page text, as they are used below.
        String[] done = browse(url, "amount=30");
        assertTrue(done[1], done[1].contains("MYR 30.00 added to your wallet"));
        // The shadow WebView loads nothing, so the page's arrival at the success address is
        // reported by hand.
        shadowOf(page).getWebViewClient().onPageFinished(page, done[0]);
        assertEquals(View.INVISIBLE, page.getVisibility());
        // equals on a boxed value stays false, instead of failing, while the amount is still null.
        waitFor(() -> Double.valueOf(30.0).equals(storedDriver().getWalletBalance().getAmount()));
        assertEquals(30.0, UserSession.getInstance().getDriver().getWalletBalance().getAmount(), 0.001);
        assertEquals(30.0, serverBalance(d), 0.001);
        waitFor(() -> { // the success animation plays, then the screen leaves
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return screen.isFinishing();
        });
    }

    @Test
    public void withdrawalMovesTheBalance() throws Exception {
        Driver d = richDriver(100);
        Activity screen = launch(WalletWithdrawalActivity.class, new Intent());
        TextView balance = screen.findViewById(R.id.tv_withdrawal_balance_amount);
        // The balance is shown as Double text, e.g. "MYR 100.0", not with two decimals.
        waitFor(() -> balance.getText().toString().equals("MYR 100.0"));
        assertTrue(screenText(screen).contains("Maybank"));

        EditText amount = ((TextInputLayout) screen.findViewById(R.id.textInputLayoutAmount)).getEditText();
        amount.setText("40");
        screen.findViewById(R.id.buttonConfirm).performClick();
        // 100 - 40 = 60 on screen, on the server and in the local row.
        waitFor(() -> balance.getText().toString().equals("MYR 60.0"));
        assertEquals(60.0, serverBalance(d), 0.001);
        waitFor(() -> Double.valueOf(60.0).equals(storedDriver().getWalletBalance().getAmount()));
        assertTrue(dialogText().contains("completed successfully"));
    }

    @Test
    public void withdrawalThatIsNotANumberOrOverTheBalanceIsRefused() throws Exception {
        Driver d = richDriver(20);
        Activity screen = launch(WalletWithdrawalActivity.class, new Intent());
        TextView balance = screen.findViewById(R.id.tv_withdrawal_balance_amount);
        waitFor(() -> balance.getText().toString().equals("MYR 20.0"));

        ((TextInputLayout) screen.findViewById(R.id.textInputLayoutAmount)).getEditText().setText(".");
        screen.findViewById(R.id.buttonConfirm).performClick();
        waitFor(() -> dialogText().contains("not a valid number"));

        ((TextInputLayout) screen.findViewById(R.id.textInputLayoutAmount)).getEditText().setText("20.5");
        screen.findViewById(R.id.buttonConfirm).performClick();
        waitFor(() -> dialogText().contains("can't be higher than your actual balance"));
        assertEquals(20.0, serverBalance(d), 0.001);
        // Neither refusal may create a wallet entry on the server.
        assertEquals(0, JsonParser.parseString(server.walletJson(d.id)).getAsJsonArray().size());
        assertEquals("MYR 20.0", balance.getText().toString());
    }

    @Test
    public void transactionHistoryListsTheWalletEntries() throws Exception {
        Driver d = richDriver(50);
        JsonObject me = JsonParser.parseString(server.driverJson(d.id)).getAsJsonObject();
        // Two withdrawals, 12.5 and 7.5, made straight through the API.
        for (String amount : new String[]{"12.5", "7.5"})
            api("POST", "wallet/withdraw", "{\"accountId\":" + me.get("walletId") + ",\"accountName\":\"" + d.name
                    + "\",\"bankName\":\"Maybank\",\"accountNumber\":\"1234567890\",\"amount\":" + amount + "}");

        Activity screen = launch(TransactionHistoryActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recyclerViewTransactions);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        String text = screenText(screen);
        // The newer entry, -7.50, is listed above the older one, -12.50.
        assertTrue(text, text.indexOf("MYR -7.50") < text.indexOf("MYR -12.50"));
        // Only the last four digits of the account appear: 1234567890 gives ****7890.
        assertTrue(text, text.contains("Withdrawal to Maybank ****7890") && text.contains(screen.getString(R.string.status_pending)));
    }

    @Test
    public void customerTopupIsConfirmedAndReceipted() throws Exception {
        Driver d = richDriver(50);
        String customer = server.addCustomer(d.company, "ACC-" + d.id, "Siti Aminah", "siti@mail.example", "0123456789");
        String code = server.requestCustomerTopup(customer, 12.5);
        Activity receipt = topUpCustomer(code);
        String text = screenText(receipt);
        assertTrue(text, text.contains("MYR 12.5") && text.contains("Siti Aminah") && text.contains(customer));
        // The driver pays for the customer's top-up: 50 - 12.5 = 37.5.
        assertTrue(text, text.contains("Your balance: MYR 37.5") && text.contains(d.name));
        // The customer's balance comes back as text with two decimals.
        assertEquals("12.50", JsonParser.parseString(server.customerJson(customer)).getAsJsonObject().get("walletBalance").getAsString());
        assertEquals(37.5, serverBalance(d), 0.001);
        waitFor(() -> Double.valueOf(37.5).equals(storedDriver().getWalletBalance().getAmount()));
    }

    /** Types the top-up code on the entry tab, checks the request shown, confirms; returns the receipt screen. */
    private Activity topUpCustomer(String code) throws Exception {
        Activity start = launch(TopUpForCustomerActivity.class, new Intent());
        androidx.viewpager.widget.ViewPager pager = start.findViewById(R.id.viewPager);
        // Page 1 is the code-entry tab; page 0 is the scanner.
        pager.setCurrentItem(1);
        waitFor(() -> start.findViewById(R.id.textInputLayoutId) != null);
        ((TextInputLayout) start.findViewById(R.id.textInputLayoutId)).getEditText().setText(code);
        start.findViewById(R.id.buttonNext).performClick();
        Activity confirm = nextScreen(start, TopUpForCustomerConfirmActivity.class);
        TextView status = confirm.findViewById(R.id.textViewStatus);
        waitFor(() -> status.getText().length() > 0);
        assertEquals(confirm.getString(R.string.pending), status.getText().toString());
        assertTrue(screenText(confirm).contains("MYR 12.5"));
        confirm.findViewById(R.id.buttonConfirm).performClick();
        return nextScreen(confirm, TopUpForCustomerFinishActivity.class);
    }

    /** The next screen started, launched; the scanner tab's camera permission requests are passed over. */
    private static <T extends Activity> T nextScreen(Activity from, Class<T> type) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // Drains started intents with no component, which are the camera permission requests,
            // until a screen intent or none is left.
            do next[0] = shadowOf(from).getNextStartedActivity(); while (next[0] != null && next[0].getComponent() == null);
            return next[0] != null;
        });
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return launch(type, next[0]);
    }
}

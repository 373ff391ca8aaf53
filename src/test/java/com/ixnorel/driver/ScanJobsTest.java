package com.ixnorel.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/** Bags, bulk status scans, shipping labels and counter acceptance, with codes handed to the scanner fragments. */
public class ScanJobsTest extends AppTestBase {

    @org.junit.Before
    public void allowCamera() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    /** What the camera would do: hand a decoded code to the screen's scanner fragment. */
    private static void scan(Activity a, String code) throws Exception {
        ((ZXingScannerView.ResultHandler) ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.scanner_fragment))
                .handleResult(new Result(code, null, null, BarcodeFormat.CODE_128));
        // The condition is true at once; the call is made only for the waiting it does.
        waitFor(() -> true);
    }

    /** Counter acceptance with the parcel's consignment number scanned and confirmed, at its customer details. */
    private static Activity openAcceptance(String cn) throws Exception {
        Activity screen = launch(ScanAcceptanceActivity.class, new Intent());
        scan(screen, cn);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> screen.findViewById(R.id.relativeLayoutCustomerDetails).getVisibility() == View.VISIBLE);
        return screen;
    }

    /**
     * The row is scrolled to because a position off screen has no view holder until it is laid
     * out.
     */
    private static View row(RecyclerView list, int position) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static JsonObject task(int id) {
        return JsonParser.parseString(server.taskJson(id)).getAsJsonObject();
    }

    @Test
    public void buildBagFromMasterCodeAndItems() throws Exception {
        Driver d = newDriver();
        signIn(d);
        String bag = unique("BAG"), first = unique("CN"), second = unique("CN");
        // Only the first code has a task, yet the bag also takes the second, as the stored
        // children show.
        server.createTask(d.company, "{\"cn\":\"" + first + "\"}");

        Activity bags = launch(ScanBagActivity.class, new Intent());
        bags.findViewById(R.id.btn_scan_bag_new).performClick();
        Activity left = follow(bags);
        scan(left, "B7"); // a master code shorter than five characters shows whole
        assertTrue(screenText(left).contains("**B7"));
        left.onBackPressed(); // back leaves the new bag
        assertTrue(left.isFinishing());
        bags.findViewById(R.id.btn_scan_bag_new).performClick();
        Activity details = follow(bags);
        scan(details, bag);
        scan(details, first);
        scan(details, second);
        scan(details, first); // a repeat is refused
        assertTrue(screenText(details).contains("SCANNING (2 items)"));

        details.findViewById(R.id.btn_continue).performClick(); // end scanning
        waitFor(() -> true);
        details.findViewById(R.id.btn_continue).performClick(); // submit
        waitFor(details::isFinishing);
        assertEquals("Bag uploaded!", ShadowToast.getTextOfLatestToast());

        // This takes the first checked-in master, so the checks fail if some other bag is listed
        // first.
        JsonObject stored = api("GET", "scan/masters?status=checked-in", null).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(bag, stored.get("trackingNo").getAsString());
        assertEquals(d.id, stored.get("driverId").getAsInt());
        // Children are kept in scan order, and the repeated first code is not stored twice.
        assertEquals("[{\"trackingNo\":\"" + first + "\"},{\"trackingNo\":\"" + second + "\"}]", stored.get("childrens").toString());
    }

    @Test
    public void seeCheckedOutBagAndItsContents() throws Exception {
        Driver d = newDriver();
        signIn(d);
        String bag = unique("BAG"), item = unique("CN");
        // The bag is created directly as checked out, so only the out list gets a row and the in
        // list stays empty.
        api("POST", "scan/master", "{\"number\":\"" + bag + "\",\"childNumbers\":[\"" + item + "\"],\"status\":\"check-out\"}");

        Activity bags = launch(ScanBagActivity.class, new Intent());
        ((ViewPager) bags.findViewById(R.id.vp_scan_bag)).setCurrentItem(1);
        waitFor(() -> bags.findViewById(R.id.scan_bag_rv_scan_out) != null);
        RecyclerView in = bags.findViewById(R.id.scan_bag_rv_scan_in), out = bags.findViewById(R.id.scan_bag_rv_scan_out);
        View bagRow = row(out, 0);
        waitFor(() -> in.getAdapter() != null);
        assertEquals(0, in.getAdapter().getItemCount());
        assertEquals("#" + bag, ((TextView) bagRow.findViewById(R.id.scanbag_item_title)).getText().toString());

        bagRow.performClick();
        Activity shown = follow(bags);
        waitFor(() -> true);
        String text = screenText(shown);
        assertTrue(text, text.contains("#" + bag) && text.contains("STATUS: CHECK OUT") && text.contains("#" + item));
    }

    @Test
    public void bulkStatusUpdateByScanningParcels() throws Exception {
        Driver d = newDriver();
        signIn(d);
        int one = server.createTask(d.company, unique("CN"), 12, "Shop", 3.1, 101.6, "Home", 3.2, 101.7);
        int two = server.createTask(d.company, unique("CN"), 8, "Shop", 3.1, 101.6, "Office", 3.15, 101.65);

        Activity screen = launch(ScanBulkActivity.class, new Intent());
        RecyclerView statuses = screen.findViewById(R.id.recyclerViewSelectStatus);
        waitFor(() -> statuses.getAdapter().getItemCount() > 0);
        int delivered = -1;
        // Status rows are found by their "700 - " label, and the loop stops at the first match. If
        // none matches, delivered stays -1.
        for (int i = 0; i < statuses.getAdapter().getItemCount() && delivered < 0; i++)
            if (((TextView) row(statuses, i).findViewById(R.id.tvStatus)).getText().toString().startsWith("700 - ")) delivered = i;
        row(statuses, delivered).findViewById(R.id.layoutBase).performClick();
        waitFor(() -> true);

        scan(screen, task(one).get("cn").getAsString());
        scan(screen, task(two).get("cn").getAsString());
        screen.findViewById(R.id.btn_continue).performClick();
        waitFor(() -> true);
        // Continue moves to the scanned list, which names the chosen status in words.
        assertEquals("STATUS : DELIVERED", ((TextView) screen.findViewById(R.id.textViewStatus)).getText().toString());
        screen.findViewById(R.id.btnScannedItemListSubmit).performClick();
        waitFor(() -> screen.findViewById(R.id.linearLayoutHeaderSummary).getVisibility() == View.VISIBLE);

        for (int id : new int[]{one, two}) {
            assertEquals(700, task(id).get("statusCode").getAsInt());
            assertEquals(d.id, task(id).get("driverId").getAsInt());
        }
        // Updating the status credits the driver's wallet with an earning named after each task's
        // consignment number; only the second task is checked.
        assertTrue(server.walletJson(d.id).contains("Earning for task " + task(two).get("cn").getAsString()));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void findOrderAndOpenItsShippingLabel() throws Exception {
        Driver d = newDriver();
        signIn(d);
        JsonObject order = task(server.createTask(d.company, unique("CN"), 12, "Sender Shop", 3.1, 101.6, "Ann Recipient", 3.2, 101.7));
        // what the login screen keeps for the session's company and user name
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(com.ixnorel.driver.singletons.VelbenoApp.app).edit()
                .putString("company_code", d.company).putString("phone_email", d.mobile).commit();

        Activity screen = launch(ScanPrintLabelActivity.class, new Intent());
        com.ixnorel.driver.controllers.ScanPrintLabelViewModel model = new androidx.lifecycle.ViewModelProvider((FragmentActivity) screen)
                .get(com.ixnorel.driver.controllers.ScanPrintLabelViewModel.class);
        // The lookup waits until the view model holds the order's company id, which the label
        // address carries.
        waitFor(() -> order.get("companyId").getAsString().equals(model.getCompanyId()));
        screen.findViewById(R.id.buttonEnterNo).performClick();
        ((TextView) screen.findViewById(R.id.editTextOrderNo)).setText("NO-SUCH-ORDER");
        screen.findViewById(R.id.buttonEnterNoNext).performClick();
        // An unknown number shows a dialog and starts no activity.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        ((TextView) screen.findViewById(R.id.editTextOrderNo)).setText(order.get("cn").getAsString());
        screen.findViewById(R.id.buttonEnterNoNext).performClick();
        // A one-element array lets the lambda keep the intent it took.
        Intent[] label = new Intent[1];
        waitFor(() -> (label[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, label[0].getAction());
        assertTrue(label[0].getDataString(), label[0].getDataString().endsWith("/order/" + order.get("orderId").getAsString()
                + "/label?companyId=" + order.get("companyId").getAsString()));
        // The label link carries the page address in its url query parameter, and the second
        // element returned holds the page text.
        String page = browse(label[0].getData().getQueryParameter("url"), null)[1];
        assertTrue(page, page.contains(order.get("orderId").getAsString()) && page.contains("From: Sender Shop") && page.contains("To: Ann Recipient"));
    }

    @Test
    public void acceptWalkInParcelAtTheCounter() throws Exception {
        Driver d = newDriver();
        signIn(d);
        // A null company makes the country lookup shared by all companies.
        server.addLookup(null, "country", "{\"countryCode\":\"MY\",\"name\":\"Malaysia\"}");
        server.addLookup(d.company, "itemType", "{\"name\":\"Parcel\"}");
        server.addLookup(d.company, "serviceCompany", "{\"id\":7,\"name\":\"Express\"}");
        String customer = server.addCustomer(d.company, unique("ACC"), "Walk In Ltd", "walkin@mail.example", "60123456789");
        String cn = unique("CN");
        int id = server.createTask(d.company, "{\"cn\":\"" + cn + "\",\"customerId\":" + customer + ",\"taskWaypoint\":[{\"type\":\"PICKUP\"},{\"type\":\"DROPOFF\"}]}");

        Activity screen = openAcceptance(cn);
        assertEquals("Walk In Ltd", ((TextView) screen.findViewById(R.id.editTextCustomerName)).getText().toString());
        screen.findViewById(R.id.buttonNextSubmit).performClick();

        android.widget.Spinner status = screen.findViewById(R.id.spinnerStatusCode), item = screen.findViewById(R.id.spinnerItemType);
        waitFor(() -> status.getCount() > 1 && item.getCount() > 1 && ((android.widget.Spinner) screen.findViewById(R.id.spinnerService)).getCount() > 0
                && ((android.widget.Spinner) screen.findViewById(R.id.spinnerDestinationCountry)).getCount() > 0);
        status.setSelection(1); // the lowest code, 100: booked in at the counter
        // The wait requires more than one entry, and position 1 skips the first one.
        item.setSelection(1);
        String[][] fields = {{"editTextOriginPostCode", "50450"}, {"editTextDestinationPostCode", "10200"}, {"editTextWeight", "2.5"},
                {"editTextWidth", "20"}, {"editTextHeight", "10"}, {"editTextLength", "30"}, {"editTextStatusRemarks", "Fragile"}};
        // Fields are found by their R.id names through reflection, so a renamed id throws
        // NoSuchFieldException here.
        for (String[] f : fields) ((TextView) screen.findViewById(R.id.class.getField(f[0]).getInt(null))).setText(f[1]);
        screen.findViewById(R.id.buttonNextSubmit).performClick();
        waitFor(() -> screen.findViewById(R.id.relativeLayoutSummarySubmit).getVisibility() == View.VISIBLE);
        String summary = screenText(screen);
        assertTrue(summary, summary.contains("Walk In Ltd") && summary.contains("2.5 kg") && summary.contains("Express"));

        screen.findViewById(R.id.buttonNextSubmit).performClick();
        waitFor(() -> { // the screen closes half a second after the server's answer
            // Each pass moves the main looper clock on by 100 ms, so the delayed close can fall
            // due.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return screen.isFinishing();
        });
        JsonObject t = task(id);
        assertEquals("Parcel", t.get("itemType").getAsString());
        // A zero delta requires the weight to be stored exactly as entered.
        assertEquals(2.5, t.getAsJsonObject("weight").get("value").getAsDouble(), 0);
        assertEquals(30, t.getAsJsonObject("dimension").get("length").getAsInt());
        assertEquals("Express", t.get("serviceName").getAsString());
        assertEquals("Fragile", t.get("note").getAsString());
    }

    /** A company with no services listed: Next on a filled form asks for the missing fields instead of showing a summary. */
    @Test
    public void acceptParcelWithoutServicesAsksToCompleteTheForm() throws Exception {
        Driver d = newDriver();
        signIn(d);
        server.addLookup(null, "country", "{\"countryCode\":\"MY\",\"name\":\"Malaysia\"}");
        server.addLookup(d.company, "itemType", "{\"name\":\"Parcel\"}");
        String customer = server.addCustomer(d.company, unique("ACC"), "Walk In Ltd", "walkin@mail.example", "60123456789");
        String cn = unique("CN");
        server.createTask(d.company, "{\"cn\":\"" + cn + "\",\"customerId\":" + customer + ",\"taskWaypoint\":[{\"type\":\"PICKUP\"},{\"type\":\"DROPOFF\"}]}");

        Activity screen = openAcceptance(cn);
        screen.findViewById(R.id.buttonNextSubmit).performClick();
        android.widget.Spinner status = screen.findViewById(R.id.spinnerStatusCode), item = screen.findViewById(R.id.spinnerItemType);
        // No service lookup is added, so the service spinner is awaited only for its adapter,
        // since it may stay empty.
        waitFor(() -> status.getCount() > 1 && item.getCount() > 1 && ((android.widget.Spinner) screen.findViewById(R.id.spinnerService)).getAdapter() != null);
        status.setSelection(1);
        item.setSelection(1);
        // Width, height and length are left empty and no service can be chosen.
        for (String[] f : new String[][]{{"editTextOriginPostCode", "50450"}, {"editTextDestinationPostCode", "10200"}, {"editTextWeight", "2.5"}, {"editTextStatusRemarks", "Fragile"}})
            ((TextView) screen.findViewById(R.id.class.getField(f[0]).getInt(null))).setText(f[1]);
        screen.findViewById(R.id.buttonNextSubmit).performClick();
        waitFor(() -> true);
        android.app.Dialog error = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.incomplete_form), ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // No summary appears while the form is incomplete.
        assertTrue(screen.findViewById(R.id.relativeLayoutSummarySubmit).getVisibility() != View.VISIBLE);
    }
}

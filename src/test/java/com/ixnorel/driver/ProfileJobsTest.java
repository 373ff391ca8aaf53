/*
 * Exercises the account-activation and profile screens under Robolectric against the test server.
 * Each test makes and signs in a driver, sometimes seeds server state, launches a screen, drives
 * its views and then checks the screen and the driver record the server holds. driverAtServer
 * reads that record as JSON, while type and checked write and read views. picture and
 * pickFromGallery feed an image back through the photo chooser as a gallery result. settle waits
 * out network, disk, Room and main-looper work so the next click acts on fully loaded data.
 * openFilledProfileForm prepares the profile form shared by three tests.
 */
package com.ixnorel.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnorel.driver.firebase.VelbenoFirebaseMsgService;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;

/** Account activation and profile jobs: checklist, profile, vehicles, payout, documents, guide, exam, profile screen. */
public class ProfileJobsTest extends AppTestBase {

    private static JsonObject driverAtServer(Driver d) {
        // Fields the server never set may be absent or JSON null, which is why the address check
        // below accepts either.
        return JsonParser.parseString(server.driverJson(d.id)).getAsJsonObject();
    }

    private static boolean checked(Activity a, int buttonId) {
        // A step counts as done when its button shows a left compound drawable, which is index 0
        // of getCompoundDrawables.
        return ((Button) a.findViewById(buttonId)).getCompoundDrawables()[0] != null;
    }

    /**
     * Writes through the layout's inner EditText, so inputId must name a TextInputLayout or the
     * cast fails.
     */
    private static void type(Activity a, int inputId, String text) {
        ((TextInputLayout) a.findViewById(inputId)).getEditText().setText(text);
    }

    /**
     * Waits until the screen's loads are over: no request in flight, the stored answers written and
     * read back (the app's disk executor and Room's query threads, androidx's four, have run what was
     * queued) and nothing left for the main looper; a read back can start the screen's next load.
     */
    private static void settle() throws Exception {
        // The API's call factory is cast to OkHttpClient to reach its dispatcher, whose counts
        // show running and queued requests.
        okhttp3.Dispatcher http = ((okhttp3.OkHttpClient) VelbenoApp.app.getApi().callFactory()).dispatcher();
        // All conditions are checked together on each poll, since a stage that was idle earlier
        // can get new work once another stage finishes; the thread counts passed are 1 for the
        // disk executor and 4 for Room's.
        waitFor(() -> drained(AppExecutors.getInstance().diskIO(), 1) && drained(ArchTaskExecutor.getIOThreadExecutor(), 4)
                && http.runningCallsCount() == 0 && http.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Blocks until as many tasks as the executor has threads run at once, so all queued before them has run. */
    private static boolean drained(java.util.concurrent.Executor executor, int threads) throws Exception {
        // The latch starts at the thread count, so it can only reach zero when that many of these
        // tasks run at the same time.
        java.util.concurrent.CountDownLatch all = new java.util.concurrent.CountDownLatch(threads);
        // Each task counts down and then waits for the rest; with 4 threads, if an earlier task
        // still holds one thread, only 3 run and the count sticks at 1 until that task ends.
        for (int i = 0; i < threads; i++) executor.execute(() -> {
            all.countDown();
            try {
                all.await();
            } catch (InterruptedException e) {
                // The interrupt flag is restored so the pool thread still sees it.
                Thread.currentThread().interrupt();
            }
        });
        // False after 20 seconds tells waitFor the executor is still busy, so it polls again.
        return all.await(20, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** A small picture the gallery hands back as a content uri. */
    private static Uri picture(String name) {
        // A content uri, so the app reads the image through the content resolver like a real
        // gallery pick.
        Uri uri = Uri.parse("content://gallery.example/images/" + name);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // An 8x8 bitmap compressed to PNG gives a small valid image; PNG is lossless, so the
        // quality value has no effect.
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        byte[] bytes = png.toByteArray();
        // The supplier makes a new stream over the same bytes on each open, so the image can be
        // read more than once.
        shadowOf(VelbenoApp.app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return uri;
    }

    /** Taps the photo button, picks "gallery" in the chooser and returns the picture as the gallery would. */
    private static void pickFromGallery(FragmentActivity a, int buttonId, Uri picture) throws Exception {
        // Granted before the tap so no permission request comes between the chooser and the
        // gallery request checked below.
        shadowOf(VelbenoApp.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        a.findViewById(buttonId).performClick();
        // The chooser is shown as a dialog fragment found by its tag once it has been added.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("PhotoChooserDialogFragment") != null);
        DialogFragment chooser = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("PhotoChooserDialogFragment");
        chooser.getDialog().findViewById(R.id.tv_photo_chooser_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        // The started request must carry code 6, and the reply is sent for that same intent with
        // the picture as its data uri.
        assertEquals(6, gallery.requestCode);
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picture));
    }

    @Test
    public void activationChecklistFollowsTheDriverStateAtTheServer() throws Exception {
        Driver d = newDriver();
        // Status 0 with identity, address, emergency contact and payout fields set, but no
        // vehicle, training or exam, so only the profile and payout steps should show as done.
        server.updateDriver(d.id, "{\"status\":0,\"identity\":\"880101-14-5555\",\"address1\":\"1 Jalan Besar\",\"city\":\"Shah Alam\","
                + "\"country\":\"MY\",\"emergencyContactName\":\"Aisha\",\"emergencyContactNo\":\"+60123456789\","
                + "\"payBank\":\"Maybank\",\"payAccount\":\"1140000001\"}");
        signIn(d);
        ActivityController<ActivateAccountActivity> screen = Robolectric.buildActivity(ActivateAccountActivity.class, new Intent()).setup();
        ActivateAccountActivity a = screen.get();
        // The ticks arrive with the asynchronous load, so the payout tick is waited for before the
        // others are read.
        waitFor(() -> checked(a, R.id.btn_activate_acc_pay_details));
        assertTrue(checked(a, R.id.btn_activate_acc_profile));
        assertFalse(checked(a, R.id.btn_add_vehicle));
        assertFalse(checked(a, R.id.btn_activate_acc_training));
        assertFalse(checked(a, R.id.btn_activate_acc_exam));
        a.findViewById(R.id.btn_activate_acc_continue).performClick();
        // With profile and payout done, Continue moves on to document upload.
        assertEquals(UploadDocumentsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // With a vehicle too, the vehicles arrive after the status checks; Continue still goes past
        // the furthest step done.
        api("POST", "driver/" + d.id + "/vehicle", "{\"vehicle\":{\"name\":\"Honda Wave\",\"regNo\":\"WXY 1234\"}}");
        // Pausing and resuming makes the screen load the driver again, which picks up the new
        // vehicle.
        screen.pause().resume();
        waitFor(() -> checked(a, R.id.btn_add_vehicle));
        // Both the status checks and the vehicle load must be in before Continue is read, or it
        // would act on half the data.
        settle();
        a.findViewById(R.id.btn_activate_acc_continue).performClick();
        assertEquals(UploadDocumentsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Operations put the account under review: back on the screen, Continue is blocked.
        server.updateDriver(d.id, "{\"status\":2,\"training\":1}");
        screen.pause().resume();
        // Waiting for the training tick shows the new state has loaded before the button is
        // checked.
        waitFor(() -> checked(a, R.id.btn_activate_acc_training));
        assertFalse(a.findViewById(R.id.btn_activate_acc_continue).isEnabled());
        // The pending text is shown with Continue disabled.
        assertTrue(screenText(a).contains(a.getString(R.string.activate_acc_pending)));
    }

    /** Opens the profile form and fills every required field but the identity number. */
    private static CompleteProfileActivity openFilledProfileForm(Intent intent) throws Exception {
        // A unique country code keeps this country and its state distinct from entries left by
        // other runs.
        String code = unique("K");
        server.addLookup(null, "country", "{\"countryCode\":\"" + code + "\",\"name\":\"Land " + code + "\"}");
        server.addLookup(null, "state", "{\"state\":\"North " + code + "\",\"countryCode\":\"" + code + "\"}");
        CompleteProfileActivity a = launch(CompleteProfileActivity.class, intent);
        // The form waits for the driver: fetched, stored and read back, and every read it gets
        // (the store can trigger a second one) fills the form and rebinds the lists.
        settle();
        android.widget.Spinner country = a.findViewById(R.id.spinnerCountry), state = a.findViewById(R.id.spinnerState);
        // The search below starts at position 1, so the list needs more than one entry.
        waitFor(() -> country.getAdapter() != null && country.getAdapter().getCount() > 1);
        int countryPos = 1;
        while (!("Land " + code).equals(country.getAdapter().getItem(countryPos))) countryPos++;
        // Robolectric's spinner calls the listener at once and the real one again on layout; keep only the real call.
        android.widget.AdapterView.OnItemSelectedListener onCountry = country.getOnItemSelectedListener();
        country.setOnItemSelectedListener(null);
        country.setSelection(countryPos);
        // With the listener back in place, the layout pass reports the new country once and its
        // state list loads.
        country.setOnItemSelectedListener(onCountry);
        waitFor(() -> state.getAdapter() != null && state.getAdapter().getCount() > 1);
        // Position 1 is taken as the state once the list for the chosen country has loaded.
        state.setSelection(1);
        type(a, R.id.tv_complete_profile_emergency_name, "Siti");
        ((TextView) a.findViewById(R.id.tv_complete_profile_emergency_number)).setText("123456789");
        type(a, R.id.textInputLayoutAddressLine1, "12 Jalan Mawar");
        type(a, R.id.textInputLayoutPostalCode, "40000");
        type(a, R.id.textInputLayoutCity, "Shah Alam");
        type(a, R.id.textInputLayoutUnitNo, "3A");
        // The identity number is left empty so callers can test either the missing-field refusal
        // or a full save.
        return a;
    }

    @Test
    public void completeProfileSavesTheFormAndThePhoto() throws Exception {
        Driver d = newDriver();
        signIn(d);
        CompleteProfileActivity a = openFilledProfileForm(new Intent());
        pickFromGallery(a, R.id.btn_profile_camera, picture("me.jpg"));
        // The photo is uploaded right after the pick, so the server's pic field appears before
        // Continue is pressed.
        waitFor(() -> driverAtServer(d).has("pic"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_profile_pic).getVisibility());

        // The identity number is the last required field still empty.
        type(a, R.id.tv_complete_profile_ic_number, "900202-10-1234");
        a.findViewById(R.id.btn_complete_profile_continue).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        JsonObject saved = driverAtServer(d);
        assertEquals("900202-10-1234", saved.get("identity").getAsString());
        assertTrue(saved.get("state").getAsString().startsWith("North "));
        assertEquals("Shah Alam", saved.get("city").getAsString());
        // A saved form also sets the driver's profile flag to 1.
        assertEquals(1, saved.get("profile").getAsInt());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the success dialog closes the form.
        waitFor(a::isFinishing);
    }

    @Test
    public void editAccountWithTwoDifferentNewPasswordsIsRefused() throws Exception {
        Driver d = newDriver();
        signIn(d);
        // Opened from the account screen, where the form offers a password change.
        CompleteProfileActivity a = openFilledProfileForm(new Intent().putExtra(CompleteProfileActivity.CALLER_FROM, CompleteProfileActivity.PROFILE_ACCOUNT_ACTIVITY));
        type(a, R.id.tv_complete_profile_ic_number, "900202-10-1234");
        // This tap reveals the old and new password fields that are filled next.
        a.findViewById(R.id.imageViewEditPassword).performClick();
        type(a, R.id.textInputLayoutPasswordOld, d.password);
        type(a, R.id.textInputLayoutPassword1, "newSecret1");
        type(a, R.id.textInputLayoutPassword2, "newSecret2");
        a.findViewById(R.id.btn_complete_profile_continue).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The two new passwords differ, so the dialog shows invalid_confirm_password.
        assertEquals(a.getString(R.string.invalid_confirm_password), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Continue stays enabled after the refusal so the driver can correct the passwords and try
        // again.
        assertTrue(a.findViewById(R.id.btn_complete_profile_continue).isEnabled());
    }

    @Test
    public void completeProfileRefusesAnEmptyRequiredField() throws Exception {
        Driver d = newDriver();
        signIn(d);
        CompleteProfileActivity a = openFilledProfileForm(new Intent());
        a.findViewById(R.id.btn_complete_profile_continue).performClick();
        waitFor(() -> true);
        // A single toast shows that only the empty identity field was flagged.
        assertEquals(1, ShadowToast.shownToastCount()); // only the empty identity number
        assertEquals("This field is required", ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.btn_complete_profile_continue).isEnabled());
        // With address1 absent or null at the server, nothing from the form was saved.
        assertTrue(driverAtServer(d).get("address1") == null || driverAtServer(d).get("address1").isJsonNull());
    }

    @Test
    public void addAndEditAVehicle() throws Exception {
        Driver d = newDriver();
        signIn(d);
        ProfileManageVehiclesActivity a = launch(ProfileManageVehiclesActivity.class, new Intent());
        type(a, R.id.til_vehicle_name, "Honda Wave");
        type(a, R.id.til_vehicle_reg_no, "WXY 1234");
        type(a, R.id.til_vehicle_type, "Motorcycle");
        a.findViewById(R.id.btn_vehicle_save).performClick();
        RecyclerView list = a.findViewById(R.id.rv_vehicles);
        // The saved vehicle must appear as the list's single entry.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && screenText(a).contains("Honda Wave"));
        // The server's vehicle id is kept to show later that the edit changed this vehicle rather
        // than adding one.
        int id = driverAtServer(d).get("vehicleId").getAsInt();
        settle(); // the list reload after the save has landed before the driver edits

        // Tapping the row loads that vehicle into the form for editing.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearLayoutVehicleItem).performClick();
        // The registration number showing in its field means the vehicle has loaded into the form.
        waitFor(() -> "WXY 1234".equals(((TextInputLayout) a.findViewById(R.id.til_vehicle_reg_no)).getEditText().getText().toString()));
        type(a, R.id.til_vehicle_name, "");
        a.findViewById(R.id.btn_vehicle_save).performClick();
        // Saving with an empty name is refused; idling the looper lets that refusal run before the
        // list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(screenText(a).contains("Honda Wave")); // the list still shows below a field error
        type(a, R.id.til_vehicle_name, "Honda Wave 125");
        a.findViewById(R.id.btn_vehicle_save).performClick();
        // The edited name must appear in the list.
        waitFor(() -> screenText(a).contains("Honda Wave 125"));
        JsonArray atServer = api("GET", "driver/" + d.id + "/vehicles", null).getAsJsonArray("data");
        // Still one vehicle with the same id, its name changed and its registration number kept.
        assertEquals(1, atServer.size());
        assertEquals(id, atServer.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals("Honda Wave 125", atServer.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("WXY 1234", atServer.get(0).getAsJsonObject().get("regNo").getAsString());
    }

    @Test
    public void payoutBankDetailsAreSaved() throws Exception {
        Driver d = newDriver();
        signIn(d);
        PaymentDetailsActivity a = launch(PaymentDetailsActivity.class, new Intent());
        // The progress bar is hidden once the screen's first load finishes, and typing starts only
        // after that.
        waitFor(() -> a.findViewById(R.id.pb_payment_details).getVisibility() == View.GONE);
        type(a, R.id.til_payment_bank, "CIMB");
        type(a, R.id.til_payment_account, "8000123456");
        type(a, R.id.til_payment_name, d.name);
        a.findViewById(R.id.btn_payment_details_save).performClick();
        // A successful save closes the screen.
        waitFor(a::isFinishing);
        JsonObject saved = driverAtServer(d);
        assertEquals("CIMB", saved.get("payBank").getAsString());
        assertEquals("8000123456", saved.get("payAccount").getAsString());
        assertEquals(d.name, saved.get("payName").getAsString());
        // The save also returns the driver to the activation checklist.
        assertEquals(ActivateAccountActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uploadADocumentPhoto() throws Exception {
        Driver d = newDriver();
        signIn(d);
        UploadDocumentsActivity list = launch(UploadDocumentsActivity.class, new Intent());
        // Opens the driving licence entry, which starts the detail screen.
        list.findViewById(R.id.ll_upload_docs_driving_license).performClick();
        UploadDocumentDetailActivity detail = (UploadDocumentDetailActivity) follow(list);
        pickFromGallery(detail, R.id.btn_upload_docs_detail_add, picture("licence.jpg"));
        // Each picked picture becomes one document on the server, so the count is polled.
        waitFor(() -> api("GET", "driver/" + d.id + "/docs", null).getAsJsonArray("data").size() == 1);
        JsonObject doc = api("GET", "driver/" + d.id + "/docs", null).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("USER_DRIVING_LICENSE", doc.get("type").getAsString());
        // The document is typed as a driving licence, and its url keeps the picked file's name.
        assertTrue(doc.get("url").getAsString().endsWith("licence.jpg"));
        pickFromGallery(detail, R.id.btn_upload_docs_detail_add, picture("licence-back.jpg"));
        // A second picture adds a second document for the same entry.
        waitFor(() -> api("GET", "driver/" + d.id + "/docs", null).getAsJsonArray("data").size() == 2);
        detail.findViewById(R.id.btn_upload_docs_detail_save).performClick();
        // Saving hands RESULT_OK back to the list screen.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        UploadDocumentsActivity again = launch(UploadDocumentsActivity.class, new Intent());
        // A fresh list screen must mark the driving licence as uploaded.
        waitFor(() -> again.getString(R.string.uploaded).equals(((TextView) again.findViewById(R.id.badge_upload_docs_driving_license)).getText().toString()));
        // The ID card entry, which got no pictures, must not show as uploaded.
        assertFalse(again.getString(R.string.uploaded).equals(((TextView) again.findViewById(R.id.badge_upload_docs_id_card)).getText().toString()));
    }

    @Test
    public void partnerGuideOpensFromTheChecklist() throws Exception {
        Driver d = newDriver();
        signIn(d);
        ActivateAccountActivity a = launch(ActivateAccountActivity.class, new Intent());
        a.findViewById(R.id.btn_activate_acc_training).performClick();
        Activity guide = follow(a);
        assertTrue(guide instanceof GuideActivity);
        WebView page = guide.findViewById(R.id.training_webview);
        // The guide page is loaded from the server base url with the guide path added.
        assertEquals(server.baseUrl() + "v1.0/exam/guide", shadowOf(page).getLastLoadedUrl());
        // Fetching the same url must return the guide's heading.
        assertTrue(browse(shadowOf(page).getLastLoadedUrl(), null)[1].contains("<h1>Partner guide</h1>"));
    }

    @Test
    public void examWithAFailingScoreShowsFailed() throws Exception {
        Driver d = newDriver();
        // The first question has two choices and one correct answer; the second has no choices and
        // takes a typed answer.
        server.addExamQuestion(d.company, 1, 100, "What do you check before leaving a parcel?",
                java.util.Arrays.asList("The recipient's name", "The weather"), java.util.Arrays.asList("The recipient's name"));
        server.addExamQuestion(d.company, 1, 100, "Type the word on the yellow parcel label",
                java.util.Collections.emptyList(), java.util.Arrays.asList("FRAGILE"));
        signIn(d);
        ExamActivity a = launch(ExamActivity.class, new Intent());
        // The intro text shows the server's count of two questions.
        waitFor(() -> screenText(a).contains("Exam consists of 2 objective questions"));
        a.findViewById(R.id.btnExamStart).performClick();
        waitFor(() -> screenText(a).contains("What do you check before leaving a parcel?"));

        RecyclerView options = a.findViewById(R.id.rv_exam_options);
        waitFor(() -> options.findViewHolderForAdapterPosition(0) != null);
        // Position 1 is the wrong choice, so the first answer fails.
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        a.findViewById(R.id.frgBtnExamNext).performClick();
        // The progress bar turns invisible once the answer has been checked.
        waitFor(() -> a.findViewById(R.id.pbStatus).getVisibility() == View.INVISIBLE);
        View weather = options.findViewHolderForAdapterPosition(1).itemView;
        waitFor(() -> ((TextView) weather.findViewById(R.id.tv_exam_quiz_option)).getText().length() == 0);
        // The wrong choice's text is cleared and its question text turns the error colour.
        assertEquals(a.getColor(R.color.colorError), ((TextView) weather.findViewById(R.id.tv_exam_quiz_option_question)).getCurrentTextColor());
        // Three seconds of looper time let the screen move on to the next question.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        waitFor(() -> screenText(a).contains("Type the word on the yellow parcel label"));
        type(a, R.id.textInputLayoutAnswer, "FRAGILE");
        a.findViewById(R.id.frgBtnExamNext).performClick();
        waitFor(() -> a.findViewById(R.id.tv_single_option_result).getVisibility() == View.VISIBLE);
        // The typed answer is correct, so the result mark uses the check-circle drawable.
        assertEquals(R.drawable.ic_check_circle_32dp, shadowOf(a.findViewById(R.id.tv_single_option_result).getBackground()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        waitFor(() -> screenText(a).contains("You failed!"));
        // One of two answers correct gives 50%, a fail, so the server's exam flag stays 0.
        assertEquals("50%", ((TextView) a.findViewById(R.id.textViewExamResultScore)).getText().toString());
        assertEquals(0, driverAtServer(d).get("exam").getAsInt());
        a.findViewById(R.id.btnExamDone).performClick();
        // Done returns the driver to the activation checklist.
        assertEquals(ActivateAccountActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void examThatFailsToStartKeepsTheStartButtonDisabled() throws Exception {
        Driver d = newDriver(); // the company has no exam, so the server refuses to start one
        signIn(d);
        ExamActivity a = launch(ExamActivity.class, new Intent());
        // The server's refusal message is shown in a dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("No exam for this company"));
        // Start stays disabled because no exam was started.
        assertFalse(a.findViewById(R.id.btnExamStart).isEnabled());
    }

    @Test
    public void profileShowsComplimentsBadgesAndUnreadMessages() throws Exception {
        Driver d = newDriver();
        server.addCompliment(d.id, "Mei Ling", "Parcel arrived dry in the rain");
        server.awardBadge(d.id, "speed", "Fast Rider", "badge.png");
        String chat = server.openConversation(d.id, "Operations");
        server.postOpsMessage(chat, "Dispatcher", "Please call the hub");
        signIn(d);
        // Operations' message reaches the phone as an FCM data push.
        JsonObject sent = JsonParser.parseString(server.conversationJson(chat)).getAsJsonObject().getAsJsonArray("messages").get(0).getAsJsonObject();
        android.os.Bundle push = new android.os.Bundle();
        push.putString("message", sent.toString());
        push.putString("name", "Operations");
        push.putString("last_name", "Dispatcher");
        // Robolectric creates the messaging service so its handler can be called directly.
        VelbenoFirebaseMsgService fcm = Robolectric.setupService(VelbenoFirebaseMsgService.class);
        // The push is handled off the main thread, where FCM delivers messages.
        offMain(() -> {
            fcm.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(push));
            return null;
        });
        // Picasso needs its provider for the profile screen's images, here the badge picture.
        Robolectric.setupContentProvider(PicassoProvider.class); // Robolectric starts no manifest providers
        ProfileActivity a = launch(ProfileActivity.class, new Intent());
        TextView unread = a.findViewById(R.id.tv_profile_unread);
        // The single pushed message gives an unread count of 1.
        waitFor(() -> "1".equals(unread.getText().toString()));
        // Compliment and message texts come from separate loads, so both are awaited before the
        // whole screen text is checked.
        waitFor(() -> screenText(a).contains("Parcel arrived dry in the rain") && screenText(a).contains("Please call the hub"));
        String text = screenText(a);
        assertTrue(text, text.contains("Mei Ling"));
        assertTrue(text, text.contains("Fast Rider"));
        assertTrue(text, text.contains("Please call the hub"));
        // The driver's own name must also be on the profile.
        assertTrue(text, text.contains(d.name));
    }
}

/*
 * Drives the driver app's chat and referral screens under Robolectric against the test server,
 * checking both what the server records and what the screens show. Each test creates and signs in
 * a fresh driver and seeds server-side data: a conversation, a registration, an invitation or
 * Google contacts. It then launches an activity and uses waitFor to let the asynchronous loads
 * land before asserting. The nested Contacts provider answers the phone-invite tab's two
 * address-book queries. inviteOne is the tick-and-send step shared by the phone and Gmail invite
 * tabs.
 */
package com.ixnorel.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Chat with operations, referred people, invitations to phone and Gmail contacts by referral code (on a phone-sized screen: the referral list sits below the share options). */
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
public class ChatJobsTest extends AppTestBase {

    @Test
    public void chatWithOperationsBothWays() throws Exception {
        // Picasso takes its context from this provider, so the avatar loads in the inbox and chat
        // rows need it registered before either screen opens.
        Robolectric.setupContentProvider(PicassoProvider.class); // Robolectric starts no manifest providers
        Driver d = newDriver();
        signIn(d);
        // One conversation with a single message from operations gives the inbox exactly one row
        // to wait for.
        String conversation = server.openConversation(d.id, "Operations");
        server.postOpsMessage(conversation, "Lina", "Where are you now?");

        Activity inbox = launch(InboxActivity.class, new Intent());
        RecyclerView chats = inbox.findViewById(R.id.recyclerview_generic);
        // The inbox fills its list asynchronously; the row must be bound before its text is read
        // or it is tapped.
        waitFor(() -> chats.getChildCount() == 1);
        assertTrue(screenText(inbox).contains("Where are you now?"));
        chats.getChildAt(0).performClick();

        // The tapped row starts the chat screen, and follow hands back that started activity.
        Activity chat = follow(inbox);
        waitFor(() -> screenText(chat).contains("Where are you now?"));
        EditText box = chat.findViewById(R.id.et_chatbox_message);
        box.setText("At the pickup, 5 minutes");
        chat.findViewById(R.id.btn_chatbox_send).performClick();
        // The server is checked first so the message is known to be posted, then the screen must
        // show it and have cleared the box, which happens only once the send round trip ends.
        waitFor(() -> server.conversationJson(conversation).contains("At the pickup, 5 minutes"));
        waitFor(() -> screenText(chat).contains("At the pickup, 5 minutes") && box.getText().length() == 0);
        // With the photo slider opened but no photo added, the text still goes out as a plain message.
        chat.findViewById(R.id.btn_chatbox_add).performClick();
        // Typed after the photo slider is opened with no photo picked.
        box.setText("Leaving now");
        chat.findViewById(R.id.btn_chatbox_send).performClick();
        // Waiting for the box to be enabled again shows the send has finished before back is
        // pressed.
        waitFor(() -> server.conversationJson(conversation).contains("Leaving now") && box.isEnabled() && box.getText().length() == 0);
        chat.onBackPressed(); // closes the slider first
        // The first press is taken by the open slider, so the activity is still running and only
        // the second press finishes it.
        assertFalse(chat.isFinishing());
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void referralScreenListsReferredPartners() throws Exception {
        Driver d = newDriver();
        signIn(d);
        // The code is read from the session's driver so the registration below is credited to this
        // driver.
        String code = UserSession.getInstance().getDriver().getReferralCode();
        // A registration carrying the code is what puts a row in this driver's referral list;
        // unique keeps the e-mail distinct so repeated runs do not collide.
        api("POST", "user/register", "{\"companyCode\":\"" + d.company + "\",\"name\":\"Ali Rahman\",\"email\":\"" + unique("ali")
                + "@mail.example\",\"password\":\"secret123\",\"referralCode\":\"" + code + "\"}");

        // Type "P" opens the partner referral list; the customer list below is opened with "C".
        Intent intent = new Intent().putExtra(ReferralActivity.REFERRAL_TYPE, "P");
        // Built through a controller rather than launch so the same screen can be recreated later.
        org.robolectric.android.controller.ActivityController<ReferralActivity> referral = Robolectric.buildActivity(ReferralActivity.class, intent).setup();
        Activity screen = referral.get();
        RecyclerView list = screen.findViewById(R.id.rv_referrals);
        // Exactly one row: the single registration made above.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(code, ((TextView) screen.findViewById(R.id.tv_referral_code)).getText().toString());
        String text = screenText(screen);
        assertTrue(text, text.contains("Ali Rahman") && text.contains("Registered"));
        // After a rotation the share tab still carries the code.
        Activity rotated = referral.recreate().get();
        // Tapping the SMS option starts a messaging intent whose sms_body must still carry the
        // code after recreation.
        rotated.findViewById(R.id.frameLayoutSms).performClick();
        assertTrue(shadowOf(rotated).getNextStartedActivity().getStringExtra("sms_body").contains(code));

        // An e-mail invitation of type C is enough to give the customer list a row, with no
        // registration needed.
        api("POST", "referral/invite", "{\"emails\":\"kedai.lim@mail.example\",\"type\":\"C\"}");
        Activity customers = launch(ReferralActivity.class, new Intent().putExtra(ReferralActivity.REFERRAL_TYPE, "C"));
        RecyclerView customerList = customers.findViewById(R.id.rv_referrals);
        // Only the adapter is waited for; the count is then asserted to be exactly one.
        waitFor(() -> customerList.getAdapter() != null);
        assertEquals(1, customerList.getAdapter().getItemCount());
        assertTrue(screenText(customers).contains("kedai.lim@mail.example"));
    }

    /** The device's address book: one contact with an e-mail address. */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true marks the provider as loaded.
         */
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The e-mail lookup goes to Email.CONTENT_URI; every other URI is treated as the
            // contact list query.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Email.CONTENT_URI.toString())) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Email.DATA});
                // Only id 7, the id the contact list row carries, has an address; any other id
                // gets an empty cursor.
                if ("7".equals(args[0])) c.addRow(new Object[]{"nora.friend@mail.example"});
                return c;
            }
            // The row's three values fill the caller's projection by position, so
            // MatrixCursor.addRow throws unless the projection has exactly three columns.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"7", "Nora Friend", 1});
            return c;
        }

        /**
         * Nothing can be written: inserts return null and deletes and updates report zero rows
         * changed.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void invitePhoneContactsWithTheReferralCode() throws Exception {
        Driver d = newDriver();
        signIn(d);
        // Registered under the contacts authority so the app's ContactsContract queries reach this
        // provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Without this grant the phone tab never loads contacts, as the next test relies on.
        shadowOf(VelbenoApp.app).grantPermissions(Manifest.permission.READ_CONTACTS);

        Activity screen = launch(ReferralInviteActivity.class, new Intent().putExtra(ReferralActivity.REFERRAL_TYPE, "P"));
        ((TabLayout) screen.findViewById(R.id.tl_referral_invite)).getTabAt(1).select();
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager();
        // The fragment is added under its tag before its view exists, so both must be present
        // before rows are looked up.
        waitFor(() -> fragments.findFragmentByTag("referral_invite_phone") != null && fragments.findFragmentByTag("referral_invite_phone").getView() != null);
        android.view.View phoneTab = fragments.findFragmentByTag("referral_invite_phone").getView();
        // The provider yields a single contact, so one row is expected and row 0 is ticked.
        inviteOne(phoneTab, 1, 0);
        assertTrue(screenText(screen).contains("nora.friend@mail.example"));
        // The server's referral list must now hold the invited address, not just the screen.
        assertTrue(api("GET", "driver/referral", null).toString().contains("nora.friend@mail.example"));
    }

    @Test
    public void sendingOnThePhoneTabBeforeItsContactsLoadedSendsNothing() throws Exception {
        Driver d = newDriver();
        signIn(d); // READ_CONTACTS is not granted, so the contacts never load

        Activity screen = launch(ReferralInviteActivity.class, new Intent().putExtra(ReferralActivity.REFERRAL_TYPE, "P"));
        ((TabLayout) screen.findViewById(R.id.tl_referral_invite)).getTabAt(1).select();
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager();
        waitFor(() -> fragments.findFragmentByTag("referral_invite_phone") != null && fragments.findFragmentByTag("referral_invite_phone").getView() != null);
        // Send is pressed while the contact list is still empty.
        fragments.findFragmentByTag("referral_invite_phone").getView().findViewById(R.id.btn_send_invitation).performClick();
        // With nothing selected the screen stays open.
        assertFalse(screen.isFinishing());
        // An empty data array shows no invitation reached the server.
        assertEquals(0, api("GET", "driver/referral", null).getAsJsonArray("data").size());
    }

    @Test
    public void inviteGmailContactsWithTheReferralCode() throws Exception {
        Driver d = newDriver();
        signIn(d);
        // A unique account keeps these contacts apart from other runs.
        String account = unique("friends") + "@gmail.example";
        server.google.addContact(account, "Omar Friend", "omar.friend@mail.example");
        server.google.addContact(account, "Ida Friend", "ida.friend@mail.example");

        Activity screen = launch(ReferralInviteActivity.class, new Intent().putExtra(ReferralActivity.REFERRAL_TYPE, "P"));
        // The Gmail tab opens first and signs in; Play services' account chooser answers with the account and its code.
        Intent signIn = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The account chooser's reply carries a Google account built with a code the test server
        // issued for that account, which the Gmail tab exchanges to load the contacts.
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount",
                AccountJobsTest.googleAccount(unique("g"), account, server.google.issueCode(account))));
        // After sign-in the Gmail fragment is already in place, so its view is taken directly.
        android.view.View gmailTab = ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("referral_invite_gmail").getView();
        // Two contacts make two rows, and only the second is ticked.
        inviteOne(gmailTab, 2, 1);
        // The unticked contact is still listed on screen.
        assertTrue(screenText(screen).contains("omar.friend@mail.example"));
        String referred = api("GET", "driver/referral", null).toString();
        assertTrue(referred.contains("ida.friend@mail.example"));
        // Only the ticked row's address reaches the server; the unticked one is not referred.
        assertFalse(referred.contains("omar.friend@mail.example"));
    }

    /** Waits for the tab's contact rows, ticks one and sends: the dialog reports one invitation sent. */
    private static void inviteOne(android.view.View tab, int rows, int row) throws Exception {
        // The row count must equal rows exactly, so a stray extra contact would keep the wait from
        // ending.
        RecyclerView contacts = tab.findViewById(R.id.referrals_rv_contacts);
        waitFor(() -> contacts.getChildCount() == rows);
        ((CheckBox) contacts.getChildAt(row).findViewById(R.id.referral_chk_contact)).setChecked(true);
        tab.findViewById(R.id.btn_send_invitation).performClick();
        // The dialog's message must report exactly one success and no failures for the single
        // ticked row.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("Success: 1. Failed: 0"));
    }
}

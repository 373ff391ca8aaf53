/*
 * Loads the signed-in Google user's contacts that have email addresses and lets the user pick some
 * to receive referral invitations. init binds the views and builds a Google sign-in client that
 * asks for an ID token, a server auth code, the email and read-only contacts access. With no
 * previously signed-in account, it launches sign-in, and onActivityResult hands the auth code to
 * the activity-scoped ReferralInviteViewModel. Otherwise it passes tokens stored in the default
 * SharedPreferences. Both paths observe the view model's contacts LiveData, turn each Person into
 * a Contact and build the list. The send button pushes the adapter's selection into the view model
 * and shows the result of sending.
 */
package com.ixnorel.driver;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.adapters.ReferralContactAdapter;
import com.ixnorel.driver.controllers.ReferralInviteViewModel;
import com.ixnorel.driver.models.Contact;
import com.ixnorel.driver.rest.models.responses.ReferralInviteResponseModel;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.vo.Resource;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.api.services.people.v1.model.Person;

import java.util.ArrayList;
import java.util.List;

public class ReferralInviteByGmailFragment extends Fragment implements
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks,
        ReferralContactAdapter.ReferralContactItemListener {
    /**
     * Request code given to startActivityForResult for the sign-in intent; onActivityResult only
     * reacts when the same code comes back.
     */
    private static final int RC_SIGN_IN = 1;
    private Button mBtnSendInvitation;
    private RecyclerView mRvContacts;
    private ProgressBar mLoading;
    /**
     * Scoped to the hosting activity through ViewModelProvider, so fragments of the same activity
     * that ask for ReferralInviteViewModel get this same instance.
     */
    private ReferralInviteViewModel viewModel;
    private GoogleApiClient mGoogleApiClient;
    private CheckBox checkBoxAll;
    /**
     * Stays null until the first contacts arrive and configRecyclerView runs; the send click
     * returns early while it is null.
     */
    private ReferralContactAdapter adapter;
    /**
     * Both values come from string resources in onViewCreated, before init needs them for the
     * sign-in options and the credential calls.
     */
    private String clientId;
    private String clientSecret;

    public ReferralInviteByGmailFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_referral_invite_by_gmail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before init, because init passes clientId to the sign-in options and both
        // contact paths pass the pair to the view model.
        clientId = this.getResources().getString(R.string.google_client_id);
        clientSecret = this.getResources().getString(R.string.google_client_secret);
        getActivity().setTitle(R.string.invite_gmail_contacts);

        init();
    }


    private void init() {
        viewModel = new ViewModelProvider(getActivity()).get(ReferralInviteViewModel.class);
        mLoading = (ProgressBar) getView().findViewById(R.id.invite_pb);
        mRvContacts = (RecyclerView) getView().findViewById(R.id.referrals_rv_contacts);
        mBtnSendInvitation = (Button) getView().findViewById(R.id.btn_send_invitation);
        mBtnSendInvitation.setOnClickListener(v -> onClickBtnSendInvitation());
        checkBoxAll = (CheckBox) getView().findViewById(R.id.referral_chk_select_all);
        // Select-all stays disabled while there is no adapter for its listener to call;
        // configRecyclerView enables it.
        checkBoxAll.setEnabled(false);

        // Spinner shown while contacts load; configRecyclerView hides it once a list has been
        // built.
        mLoading.setVisibility(View.VISIBLE);

        // The server auth code requested here is what onActivityResult later forwards to the view
        // model, together with the client id and secret. The extra scope asks for read-only
        // contacts access.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestServerAuthCode(clientId)
                .requestEmail()
                .requestScopes(new Scope("https://www.googleapis.com/auth/contacts.readonly"))
                .build();

        // enableAutoManage ties the client's connection to the activity's lifecycle and reports
        // unresolved connection failures to this fragment's onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .enableAutoManage(getActivity(), this)
                .addOnConnectionFailedListener(this)
                .addConnectionCallbacks(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        mGoogleApiClient.connect();

        // A cached account chooses the path: null means the user must sign in through an activity
        // result; otherwise stored tokens are used directly.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getContext());

        if (account == null) {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            startActivityForResult(signInIntent, RC_SIGN_IN);
        } else {
            // Tokens are read under the keys "gat" and "gart". A missing key yields null, which is
            // passed on unchanged along with whether the cached account has expired.
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());
            String accessToken = settings.getString("gat", null);
            String refreshToken = settings.getString("gart", null);
            boolean isExpired = account.isExpired();
            getContactsWithEmails(accessToken, refreshToken, isExpired);
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes are left to the superclass call above.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (task.isSuccessful()) {
                try {
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    String authCode = account.getServerAuthCode();

                    viewModel.setCredentialAndSaveTokens(authCode, clientId, clientSecret);
                    // The observer is bound to the view's lifecycle, so it stops receiving once
                    // the view is destroyed. A null emission is skipped. Each Person contributes
                    // only its first name's display name and its first email address.
                    viewModel.getContactsWithEmailLiveData().observe(getViewLifecycleOwner(), personList -> {
                        if (personList == null) return;

                        List<Contact> contactList = new ArrayList<>();
                        Contact contact;
                        for (Person person : personList){
                            contact = new Contact();
                            contact.setName(person.getNames().get(0).getDisplayName());
                            contact.setEmail(person.getEmailAddresses().get(0).getValue());
                            contactList.add(contact);
                        }

                        configRecyclerView(contactList);
                    });
                } catch (ApiException ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    private void getContactsWithEmails(String accessToken, String refreshToken, boolean isExpired) {
        viewModel.setCredential(clientId, clientSecret, accessToken, refreshToken, isExpired);
        viewModel.getContactsWithEmailLiveData().observe(getViewLifecycleOwner(), personList -> {
            if (personList == null) return;

            List<Contact> contactList = new ArrayList<>();
            Contact contact;
            for (Person person : personList) {
                contact = new Contact();
                contact.setName(person.getNames().get(0).getDisplayName());
                contact.setEmail(person.getEmailAddresses().get(0).getValue());
                contactList.add(contact);
            }

            configRecyclerView(contactList);
        });
    }

    /**
     * Runs on every contacts emission and replaces any earlier adapter with a new one over the
     * given list. It then re-binds select-all to that adapter, hides the spinner and enables the
     * checkbox.
     */
    private void configRecyclerView(List<Contact> contacts){
        adapter = new ReferralContactAdapter(contacts, this  );
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        mRvContacts.setLayoutManager(llm);
        DividerItemDecoration itemDecoration;
        itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        mRvContacts.addItemDecoration(itemDecoration);
        mRvContacts.setAdapter(adapter);
        checkBoxAll.setOnCheckedChangeListener((buttonView, isChecked) -> adapter.setAllChecked(isChecked));

        mLoading.setVisibility(View.INVISIBLE);
        checkBoxAll.setEnabled(true);
    }


    private void onClickBtnSendInvitation() {
        // Nothing is sent before configRecyclerView has built the adapter.
        if (adapter == null) return;
        // The selection is stored in the view model before sendInvitations is called, so the
        // request uses the contacts checked at the moment of the click.
        viewModel.setContacts(adapter.getSelected());
        viewModel.sendInvitations().observe(getViewLifecycleOwner(), this::onInvitationSended);
    }

    /**
     * Maps the send Resource onto the UI. LOADING shows the spinner. SUCCESS hides it and reports
     * the counts; with success 3 and fail 1 the dialog reads "Success: 3. Failed: 1". ERROR hides
     * it and shows the Resource message.
     */
    private void onInvitationSended(Resource<ReferralInviteResponseModel> resource) {
        switch (resource.status) {
            case LOADING:
                mLoading.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                mLoading.setVisibility(View.INVISIBLE);
                AndroidUtils.showConfirmDialog(getContext(), "Referral invitations",
                        "Invitations sent.\n" +
                                "Success: " + resource.data.getSuccess() + ". " +
                                "Failed: " + resource.data.getFail());
                break;
            case ERROR:
                mLoading.setVisibility(View.INVISIBLE);
                AndroidUtils.showErrorDialog(getContext(), resource.message);
                break;
        }
    }

    /**
     * Unchecking any single contact clears select-all. The listener is detached around
     * setChecked(false), so the change does not reach adapter.setAllChecked(false) and uncheck
     * every other contact. It is then re-attached to the current adapter. Checking a contact never
     * ticks select-all.
     */
    @Override
    public void onReferralContactChecked(Contact item, boolean checked) {
        if (!checked) {
            checkBoxAll.setOnCheckedChangeListener(null);
            checkBoxAll.setChecked(false);
            checkBoxAll.setOnCheckedChangeListener((buttonView, isChecked) -> adapter.setAllChecked(isChecked));
        }
    }

    /**
     * The three GoogleApiClient callbacks are required by the interfaces this class implements and
     * take no action.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }


    private class FetchContacts extends AsyncTask<Void, Void, ArrayList<Contact>> {
        private final String DISPLAY_NAME = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                ? ContactsContract.Contacts.DISPLAY_NAME_PRIMARY : ContactsContract.Contacts.DISPLAY_NAME;
        private final String FILTER = DISPLAY_NAME + " NOT LIKE '%@%'";
        private final String ORDER = String.format("%1$s COLLATE NOCASE", DISPLAY_NAME);
        private final String[] PROJECTION = {
                ContactsContract.Contacts._ID, DISPLAY_NAME,
                ContactsContract.Contacts.HAS_PHONE_NUMBER
        };

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<Contact> doInBackground(Void... voids) {
            try {

                ArrayList<Contact> contactList = new ArrayList<Contact>();
                ContentResolver contentResolver = getContext().getContentResolver();
                Cursor cursor = contentResolver
                        .query(ContactsContract.Contacts.CONTENT_URI, PROJECTION, FILTER, null, ORDER);

                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        String name = cursor.getString(cursor.getColumnIndex(DISPLAY_NAME));
                        Integer count = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        String email = null;
                        String phone = null;

                        Cursor cursorEmail = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{id}, null);
                        if(cursorEmail != null && cursorEmail.moveToFirst()) {
                            email = cursorEmail.getString(cursorEmail.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                            cursorEmail.close();
                        }

                        if (count > 0) {
                            Cursor cursorPhone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            if(cursorPhone != null && cursorPhone.moveToFirst()) {
                                phone = cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                cursorPhone.close();
                            }
                        }
                        if ((!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches() && !email.equalsIgnoreCase(name)) || !TextUtils.isEmpty(phone)){
                            Contact contact = new Contact();
                            contact.setName(name);
                            contact.setEmail(email);
                            contact.setPhone(phone);
                            contactList.add(contact);
                        }
                    } while (cursor.moveToNext());

                    cursor.close();
                }

                return contactList;
            } catch (Exception ex) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<Contact> contactList) {
            mLoading.setVisibility(View.INVISIBLE);
            if (contactList != null) {
                ReferralInviteByGmailFragment.this.configRecyclerView(contactList);
            } else {
                AndroidUtils.showErrorDialog(getContext(), "Error getting contacts");
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            mLoading.setVisibility(View.INVISIBLE);
        }
    }
}

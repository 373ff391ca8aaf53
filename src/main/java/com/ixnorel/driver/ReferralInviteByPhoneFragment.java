/*
 * Lists the device's contacts that have a usable email address and lets the user send referral
 * invitations to the selected ones. init binds the views, keeps select-all disabled and calls
 * requestContacts. On Android M and later, when AndroidUtils reports the read-contacts permission
 * missing, it requests it and onRequestPermissionsResult continues. Otherwise FetchContacts starts
 * right away. FetchContacts queries the contacts provider off the main thread and hands the list
 * to configRecyclerView, or shows an error. Sending uses the activity-scoped
 * ReferralInviteViewModel and the same status handling as the other invite screen.
 */
package com.ixnorel.driver;

import android.content.ContentResolver;
import android.content.pm.PackageManager;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.adapters.ReferralContactAdapter;
import com.ixnorel.driver.controllers.ReferralInviteViewModel;
import com.ixnorel.driver.models.Contact;
import com.ixnorel.driver.rest.models.responses.ReferralInviteResponseModel;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.vo.Resource;

import java.util.ArrayList;

public class ReferralInviteByPhoneFragment extends Fragment implements ReferralContactAdapter.ReferralContactItemListener {
    private ReferralInviteViewModel viewModel;
    private ProgressBar mLoading;
    private RecyclerView mRvContacts;
    private Button mBtnSendInvitation;
    private CheckBox checkBoxAll;
    /**
     * Null until FetchContacts delivers a list; the send click checks for this.
     */
    private ReferralContactAdapter adapter;

    public ReferralInviteByPhoneFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_referral_invite_by_phone_contact, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(R.string.invite_phone_contacts);
        init();
    }


    private void init() {
        viewModel = new ViewModelProvider(getActivity()).get(ReferralInviteViewModel.class);
        mLoading = (ProgressBar) getView().findViewById(R.id.invite_pb);
        mRvContacts = (RecyclerView) getView().findViewById(R.id.referrals_rv_contacts);
        mBtnSendInvitation = (Button) getView().findViewById(R.id.btn_send_invitation);
        mBtnSendInvitation.setOnClickListener(v -> onClickBtnSendInvitation());
        checkBoxAll = (CheckBox) getView().findViewById(R.id.referral_chk_select_all);
        // Disabled until configRecyclerView gives its listener an adapter to act on.
        checkBoxAll.setEnabled(false);
        requestContacts();
    }

    private void requestContacts() {
        // Below M, permissions are granted at install time, so contacts load at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                AndroidUtils.isMissingReadContactsPermission(getActivity())) {
            AndroidUtils.requestReadContactsPermission(getActivity());
        } else {
            showContacts();
        }
    }

    /**
     * Builds a new adapter over the fetched contacts, then binds select-all to it and enables the
     * checkbox. The spinner is hidden by onPostExecute instead.
     */
    private void configRecyclerView(ArrayList<Contact> contacts) {
        adapter = new ReferralContactAdapter(contacts, this);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        mRvContacts.setLayoutManager(llm);
        DividerItemDecoration itemDecoration;
        itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        mRvContacts.addItemDecoration(itemDecoration);
        mRvContacts.setAdapter(adapter);
        checkBoxAll.setOnCheckedChangeListener((buttonView, isChecked) -> adapter.setAllChecked(isChecked));
        checkBoxAll.setEnabled(true);
    }

    private void showContacts() {
        new FetchContacts().execute();
    }

    private void onClickBtnSendInvitation() {
        // Nothing is sent when the adapter reports no selection, or when the adapter has not
        // been built yet.
        if (adapter == null || adapter.getSelected() == null) return;
        // The selection is copied into the view model first, because sendInvitations sends
        // whatever contacts the view model holds.
        viewModel.setContacts(adapter.getSelected());
        viewModel.sendInvitations().observe(getViewLifecycleOwner(), this::onInvitationSended);
    }

    private void onInvitationSended(Resource<ReferralInviteResponseModel> resource) {
        // A null emission is ignored, so no dialog appears for it.
        if (resource == null) return;

        switch (resource.status) {
            case LOADING:
                mLoading.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                mLoading.setVisibility(View.INVISIBLE);
                // For success 5 and fail 0, the dialog text ends "Success: 5. Failed: 0".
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


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 9 is handled here. If it is granted, contacts load; if it is denied,
        // an error dialog appears, and the list and select-all stay empty and disabled.
        if (requestCode == 9) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showContacts();
            } else {
                String msg = "You must allow read contacts in order to retrive your contacts phone.";
                AndroidUtils.showErrorDialog(getContext(), msg);
            }
        }
    }

    @Override
    public void onReferralContactChecked(Contact item, boolean checked) {
        // Unchecking one contact clears select-all without running its listener, which would
        // otherwise call adapter.setAllChecked(false) and uncheck every contact.
        if (!checked) {
            checkBoxAll.setOnCheckedChangeListener(null);
            checkBoxAll.setChecked(false);
            checkBoxAll.setOnCheckedChangeListener((buttonView, isChecked) -> adapter.setAllChecked(isChecked));
        }
    }


    /**
     * Loads contacts on a background thread and builds the list on the main thread through
     * onPostExecute.
     */
    private class FetchContacts extends AsyncTask<Void, Void, ArrayList<Contact>> {
        /**
         * DISPLAY_NAME_PRIMARY is chosen on Honeycomb and later, and the same column serves the
         * projection, the filter and the sort.
         */
        private final String DISPLAY_NAME = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                ? ContactsContract.Contacts.DISPLAY_NAME_PRIMARY : ContactsContract.Contacts.DISPLAY_NAME;
        /**
         * Drops contacts whose display name contains "@", so entries named after an email address
         * never reach the per-contact email lookup.
         */
        private final String FILTER = DISPLAY_NAME + " NOT LIKE '%@%'";
        /**
         * Sorts by display name ignoring case, so "anna" and "Bob" list in that order rather than
         * uppercase first.
         */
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

                // A null or empty cursor skips the loop, and an empty list is returned rather than
                // null, so the screen shows an empty list instead of an error.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        String name = cursor.getString(cursor.getColumnIndex(DISPLAY_NAME));
                        String email = null;

                        // Queries the email rows for this contact's id, one extra query per
                        // contact; only the first row's address is read.
                        Cursor cursorEmail = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{id}, null);
                        if (cursorEmail != null && cursorEmail.moveToFirst()) {
                            email = cursorEmail.getString(cursorEmail.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                            cursorEmail.close();
                        }

                        if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches() && !email.equalsIgnoreCase(name)){
                            Contact contact = new Contact();
                            contact.setName(name);
                            contact.setEmail(email);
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
            // Runs on the main thread, so touching views and calling configRecyclerView here is
            // allowed.
            mLoading.setVisibility(View.INVISIBLE);
            if (contactList != null) {
                configRecyclerView(contactList);
            } else {
                AndroidUtils.showErrorDialog(getContext(), getString(R.string.error_get_contacts));
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // On cancellation onPostExecute is skipped, so the spinner is hidden here instead.
            mLoading.setVisibility(View.INVISIBLE);
        }
    }
}

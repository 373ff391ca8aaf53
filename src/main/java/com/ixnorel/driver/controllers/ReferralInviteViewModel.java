/*
 * Builds referral invitations by email and loads the user's Google contacts so emails can be
 * picked. Selected Contact objects collect in the contacts list, and sendInvitations joins their
 * emails into one comma-separated string for ReferralRepository together with referralType. Google
 * access runs in two stages: setCredentialAndSaveTokens or setCredential builds the shared
 * credential field, then requestContacts uses it to query the People API and posts people that
 * have email addresses to peopleWithEmailLiveData. Token and contact calls run on the diskIO
 * executor because they block on the network. Their IOExceptions are only printed.
 */
package com.ixnorel.driver.controllers;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.preference.PreferenceManager;

import com.ixnorel.driver.models.Contact;
import com.ixnorel.driver.repositories.ReferralRepository;
import com.ixnorel.driver.rest.models.requests.ReferralInviteRequestModel;
import com.ixnorel.driver.rest.models.responses.ReferralInviteResponseModel;
import com.ixnorel.driver.rest.utils.AbsentLiveData;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.vo.Resource;
import com.google.api.client.googleapis.auth.oauth2.GoogleAuthorizationCodeTokenRequest;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.auth.oauth2.GoogleOAuthConstants;
import com.google.api.client.googleapis.auth.oauth2.GoogleRefreshTokenRequest;
import com.google.api.client.googleapis.auth.oauth2.GoogleTokenResponse;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.people.v1.PeopleService;
import com.google.api.services.people.v1.model.EmailAddress;
import com.google.api.services.people.v1.model.ListConnectionsResponse;
import com.google.api.services.people.v1.model.Person;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReferralInviteViewModel extends ViewModel {
    ReferralRepository referralRepo;
    List<Contact> contacts;
    /**
     * Written by the credential methods and read by requestContacts; each path assigns it before
     * calling requestContacts.
     */
    GoogleCredential credential;
    /**
     * One transport and one JSON factory are created per view model and shared by every token
     * request, credential and PeopleService it builds.
     */
    HttpTransport httpTransport;
    JacksonFactory jsonFactory;
    String referralType;
    /**
     * Posted from background threads with postValue and exposed read-only through
     * getContactsWithEmailLiveData.
     */
    MutableLiveData<List<Person>> peopleWithEmailLiveData;

    public ReferralInviteViewModel() {
        contacts = new ArrayList<>();
        referralRepo = ReferralRepository.getInstance();
        peopleWithEmailLiveData = new MutableLiveData<>();
        httpTransport = new NetHttpTransport();
        jsonFactory = new JacksonFactory();
    }

    /**
     * The whole string is sent as the emails field of the request, together with the current
     * referralType, which is still null if it was never set.
     */
    public LiveData<Resource<ReferralInviteResponseModel>> sendInvitations(String emailSubject) {
        ReferralInviteRequestModel referralInviteRequestModel = new ReferralInviteRequestModel();
        referralInviteRequestModel.setEmails(emailSubject);
        referralInviteRequestModel.setType(referralType);
        return referralRepo.inviteByEmail(referralInviteRequestModel);
    }

    public LiveData<Resource<ReferralInviteResponseModel>> sendInvitations() {
        if (contacts != null && !contacts.isEmpty()) {
            StringBuilder contactsEmails = new StringBuilder();
            for (Contact c : contacts) {
                contactsEmails.append(c.getEmail()).append(",");
            }
            if (contactsEmails.length() > 0)
                contactsEmails.deleteCharAt(contactsEmails.length() - 1);

            return sendInvitations(contactsEmails.toString());
        }
        return AbsentLiveData.create();
    }

    public void setCredentialAndSaveTokens(String code, String clientId, String clientSecret) {
        // Runs on the diskIO executor because the token exchange and the contact query block on
        // the network.
        AppExecutors.getInstance().diskIO().execute(() -> {
            // The token server URL can be replaced through the google.token system property and
            // otherwise falls back to the library default. The out-of-band redirect URI must match
            // the one the code was issued for.
            try {
                // Exchange auth code for access token
                GoogleTokenResponse tokenResponse =
                        new GoogleAuthorizationCodeTokenRequest(
                                httpTransport,
                                jsonFactory,
                                System.getProperty("google.token", GoogleOAuthConstants.TOKEN_SERVER_URL),
                                clientId,
                                clientSecret,
                                code,
                                "urn:ietf:wg:oauth:2.0:oob")
                                .execute();

                String tokenRefresh = tokenResponse.getRefreshToken();
                String tokenAccess = tokenResponse.getAccessToken();

                // Both tokens are saved under the keys gart and gat. commit() writes
                // synchronously, which only blocks this background thread.
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("gart", tokenRefresh);
                editor.putString("gat", tokenAccess);
                editor.commit();

                // setFromTokenResponse copies the access token, refresh token and expiry into the
                // credential. It must be assigned before requestContacts, which reads the field.
                credential = new GoogleCredential.Builder()
                        .setTransport(httpTransport)
                        .setJsonFactory(jsonFactory)
                        .setClientSecrets(clientId, clientSecret)
                        .build()
                        .setFromTokenResponse(tokenResponse);

                requestContacts();

            } catch (IOException exception) {
                // A failed exchange happens before any assignment, so the stored tokens and the
                // credential stay unchanged and no contacts are posted.
                exception.printStackTrace();
            }
        });
    }

    /**
     * When refreshIsNull is false, the credential is built on the calling thread from the given
     * access and refresh tokens, and only the contact query goes to the background. Otherwise,
     * tokenRefresh is sent to the token server for a new access token. Only that access token is
     * saved under gat, and the credential is rebuilt from the response before contacts are
     * requested.
     */
    public void setCredential(String clientId, String clientSecret, String tokenAccess, String tokenRefresh, boolean refreshIsNull) {
        if (!refreshIsNull) {
            credential = new GoogleCredential.Builder()
                    .setTransport(httpTransport)
                    .setJsonFactory(jsonFactory)
                    .setClientSecrets(clientId, clientSecret)
                    .build()
                    .setAccessToken(tokenAccess)
                    .setRefreshToken(tokenRefresh);

            AppExecutors.getInstance().diskIO().execute(() -> {
                requestContacts();
            });

        } else {
            AppExecutors.getInstance().diskIO().execute(() -> {
                // Stays null if the refresh request throws, which the check below relies on.
                GoogleTokenResponse newTokenResponse = null;
                try {
                    newTokenResponse = new GoogleRefreshTokenRequest(
                            httpTransport,
                            jsonFactory,
                            tokenRefresh,
                            clientId,
                            clientSecret)
                            .setTokenServerUrl(new GenericUrl(System.getProperty("google.token", GoogleOAuthConstants.TOKEN_SERVER_URL)))
                            .execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // the refresh request failed, nothing to store
                if (newTokenResponse == null)
                    return;

                String tokenAccess2 = newTokenResponse.getAccessToken();

                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("gat", tokenAccess2);
                editor.commit();

                credential = new GoogleCredential.Builder()
                        .setTransport(httpTransport)
                        .setJsonFactory(jsonFactory)
                        .setClientSecrets(clientId, clientSecret)
                        .build()
                        .setFromTokenResponse(newTokenResponse);

                requestContacts();
            });
        }
    }

    /**
     * Must run off the main thread because execute() blocks. It reads the credential field, so one
     * of the credential methods has to set that field first.
     */
    private void requestContacts() {
        List<Person> contactsWithEmails = new ArrayList<>();
        //fetch a list of contacts
        PeopleService peopleService = new PeopleService
                .Builder(httpTransport, jsonFactory, credential)
                .setRootUrl(System.getProperty("google.people", PeopleService.DEFAULT_ROOT_URL))
                .build();
        try {
            // Asks for one page of up to 1000 connections of the signed-in user; only this first
            // page is read.
            ListConnectionsResponse response = peopleService.people().connections()
                    .list("people/me")
                    .setPersonFields("names,emailAddresses,phoneNumbers,photos")
                    .setPageSize(1000)
                    .execute();

            // This local list shadows the contacts field; the selected Contact list is not touched
            // here.
            List<Person> contacts = response.getConnections();

            if (contacts != null) {
                for (Person person : contacts) {
                    // A person is kept only when it has at least one field and a non-null email
                    // address list. A null connections list leaves the posted list empty.
                    if (!person.isEmpty()) {
                        List<EmailAddress> emailAddresses = person.getEmailAddresses();
                        if (emailAddresses != null) {
                            contactsWithEmails.add(person);
                        }
                    }
                }
            }
            // postValue is used because this runs on a background thread. On an IOException
            // nothing is posted, and observers keep the previous list.
            peopleWithEmailLiveData.postValue(contactsWithEmails);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String concatEmailList(List<String> emails) {
        StringBuilder sb = new StringBuilder();
        for (String s : emails) {
            sb.append(s).append(",");
        }
        if (sb.length() > 0)
            sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public void addContact(Contact contact) {
        contacts.add(contact);
    }

    public void removeContact(Contact contact) {
        // Removal uses Contact.equals, and only the first matching entry is removed.
        contacts.remove(contact);
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

    public String getReferralType() {
        return referralType;
    }

    public void setReferralType(String referralType) {
        this.referralType = referralType;
    }

    public LiveData<List<Person>> getContactsWithEmailLiveData() {
        return peopleWithEmailLiveData;
    }

}

/*
 * Shows the send-code screen of adding a company account. Its validate button opens the
 * account-activation screen from the hosting activity.
 */
package com.ixnorel.driver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.ixnorel.driver.navigation.NavigationHandler;

public class AddCompanyAccountSendCodeFragment extends Fragment {

    public AddCompanyAccountSendCodeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_add_company_account_send_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        Button mBtnCodeValidation = view.findViewById(R.id.btn_frgAddCompanyAccountCodeValid);
        // getActivity() is read at click time, when the fragment is attached to its host.
        mBtnCodeValidation.setOnClickListener(v -> {
            NavigationHandler.goActivateAccountActivity(getActivity());
        });
    }
}

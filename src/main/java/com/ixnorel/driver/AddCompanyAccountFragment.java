/*
 * Shows the first screen of adding a company account. Its Next button replaces the fragment inside
 * the add-company container with the send-code fragment.
 */
package com.ixnorel.driver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.ixnorel.driver.utils.FragmentUtils;

public class AddCompanyAccountFragment extends Fragment {

    public AddCompanyAccountFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_add_company_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        Button mBtnNext = view.findViewById(R.id.btn_frgAddCompanyAccountNext);
        // A new send-code fragment is created on every tap of Next and is passed to the shared
        // fragment helper for the swap.
        mBtnNext.setOnClickListener(v -> {
            AddCompanyAccountSendCodeFragment fragment = new AddCompanyAccountSendCodeFragment();
            FragmentUtils.changeFragment(getActivity(), R.id.frgAddCompanyContainer,
                    fragment, true, true);
        });
    }
}

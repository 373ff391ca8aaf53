/*
 * First sign-up step: asks for a company code, stores it in the activity-scoped SignupViewModel's
 * SignupModel, then replaces itself with SignupFragment in the same container. An empty field
 * shows an inline error and the user stays on this screen.
 */
package com.ixnorel.driver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.controllers.SignupViewModel;
import com.ixnorel.driver.models.SignupModel;
import com.ixnorel.driver.utils.FragmentUtils;

public class SignupPartnerFragment extends Fragment {
	private SignupViewModel signupViewModel;
	private EditText editTextUrl;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_signup_partner, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		init(view);
	}

	private void init(View view) {
		// Scoped to the activity, so SignupFragment, shown next, gets the same SignupModel with
		// the company code already set.
		signupViewModel = new ViewModelProvider(getActivity()).get(SignupViewModel.class);
		editTextUrl = view.findViewById(R.id.editTextUrl);
		view.<Button>findViewById(R.id.btn_frgSignupPartnerNext).setOnClickListener((View v) -> {
			handleBtnNextClickListener();
		});
	}

	private void handleBtnNextClickListener() {
		// Only emptiness is checked; text made only of spaces passes and is stored unchanged.
		if (!editTextUrl.getText().toString().isEmpty()) {
			SignupModel signupModel =  signupViewModel.getSignup();
			signupModel.setCompanyCode(editTextUrl.getText().toString());
			SignupFragment fragment = new SignupFragment();
			// Navigation happens only after the code has been written to the shared model.
			FragmentUtils.<SignupFragment>changeFragment(getActivity(), R.id.frgSignupContainer, fragment, true, true);
		} else {
			editTextUrl.setError(getResources().getString(R.string.empty_field_error));
		}
	}
}
